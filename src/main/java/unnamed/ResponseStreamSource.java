/*
 * Source that takes Stream2 listeners and can be closed; a Stream2 returns the next InputStream,
 * which may be null.
 */
package unnamed;

import java.io.InputStream;

import javax.annotation.Nullable;

public interface ResponseStreamSource
{
    void addListener( Stream2 stream2 );

    void close();

    interface Stream2
    {
        @Nullable
        InputStream next();
    }
}
