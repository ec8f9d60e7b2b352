/*
 * Pairs a codec name from a() with stream wrappers: b wraps a stream for reading and c a stream
 * for writing. The identity codec hands streams back unchanged; the gzip codec wraps them in
 * java.util.zip GZIP streams.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses and decompresses message streams.
 */
public interface MessageCodec extends fv5, lv5 {

    /**
     * The no-op compressor that does not compress anything.
     */
    final class IdentityCompressor implements MessageCodec {
        /**
         * Shared instance; the class holds no state, so one is enough.
         */
        public static final MessageCodec INSTANCE = new IdentityCompressor();

        @Override
        public String a() {
            return "identity";
        }

        @Override
        public InputStream b(InputStream is) {
            return is;
        }

        @Override
        public OutputStream c(OutputStream os) {
            return os;
        }
    }

    /**
     * Implementation of compressor using Gzip.
     */
    final class GzipCompressor implements MessageCodec {

        @Override
        public String a() {
            return "gzip";
        }

        @Override
        public OutputStream c(OutputStream os) throws IOException {
            // GZIPOutputStream writes the gzip header as it is built, so this can throw the
            // IOException that c declares.
            return new GZIPOutputStream(os);
        }

        @Override
        public InputStream b(InputStream is) {
            try {
                // GZIPInputStream reads and checks the gzip header in its constructor, so a short
                // or non-gzip stream fails here, not on a later read.
                return new GZIPInputStream(is);
            } catch (IOException e) {
                throw rethrowUnchecked(e);
            }
        }

        // Rethrows the checked exception unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // Generic casts are erased, so this throws the original IOException unchanged even
            // though b declares no checked exception.
            throw (T) thrown;
        }
    }
}
