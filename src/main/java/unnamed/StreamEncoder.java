/*
 * Pairs an encoding name with a way to wrap an OutputStream; wrapping may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamEncoder {
    String getEncodingName();

    OutputStream wrap(OutputStream outputStream) throws IOException;
}
