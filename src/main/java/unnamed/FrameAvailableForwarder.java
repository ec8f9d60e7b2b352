package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;

/*
 * An OnFrameAvailableListener that forwards the call to the textureOwner's handler.
 */
public class FrameAvailableForwarder implements SurfaceTexture.OnFrameAvailableListener {

  public final TextureOwner textureOwner;

  public FrameAvailableForwarder(TextureOwner textureOwner) {
    this.textureOwner = textureOwner;
  }

  @Override
  public void onFrameAvailable(SurfaceTexture texture) {
    // Post message 4 to the textureOwner's handler.
    Handler handler = textureOwner.handler;
    // The frame is handled later on the handler's thread; the texture argument is not passed
    // along.
    handler.sendMessage(handler.obtainMessage(4));
  }
}
