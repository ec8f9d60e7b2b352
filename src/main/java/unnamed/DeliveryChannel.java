/*
 * Declares a channel that dispatches outbound messages with a delivery status and acknowledges
 * inbound channel handles.
 */
package unnamed;

public interface DeliveryChannel extends ResponseStreamSource {

  /**
   * Delivery status
   */
  public enum DeliveryStatus {
    PROCESSED,
    REFUSED,
    DROPPED;
  }

  void dispatch(OutboundMessage message, DeliveryChannel.DeliveryStatus listener,
      ChannelHandle reusableInbound);

  void acknowledge(ChannelHandle inboundChannel);
}
