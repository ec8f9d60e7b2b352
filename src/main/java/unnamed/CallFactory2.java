/*
 * Interface for creating an RpcCall from a method, call options and channel, declared thread safe.
 */
package unnamed;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface CallFactory2 {
    public abstract <RequestT, ResponseT> RpcCall<RequestT, ResponseT> newCall(RpcMethod<RequestT, ResponseT> method, RpcCallOptions callOptions, RpcChannel channel);
}
