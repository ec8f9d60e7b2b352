package unnamed;

public class StringTableDecoder {

    static {
        String property = null;
        try {
            property = System.getProperty("kotlin.jvm.serialization.use8to7");
        } catch (SecurityException e) {
        }
        "true".equals(property);
    }

    // drops the leading marker character of the first string
    public static String[] stripPrefix(String[] strings) {
        // The clone leaves the caller's array unchanged; the first string must be non-empty, which
        // decode checks before calling.
        String[] result = strings.clone();
        result[0] = result[0].substring(1);
        return result;
    }
    public static byte[] decode(String[] strings) {
        // An empty array or an empty first string skips both marker checks and goes straight to
        // the 7-bit path.
        if (strings.length > 0 && !strings[0].isEmpty()) {
            char firstChar = strings[0].charAt(0);
            if (firstChar == (char) 0) {
                String[] data = stripPrefix(strings);
                NullChecks.checkNotNullParameter(data, "strings");

                // each char holds one byte as is
                int totalSize = 0;
                for (String s : data) totalSize += s.length();
                byte[] bytes = new byte[totalSize];
                int index = 0;
                for (String s : data) {
                    // count is the last index, so an empty string gives -1 and is skipped; the
                    // byte cast keeps each char's low 8 bits.
                    int count = s.length() - 1;
                    if (count >= 0) {
                        int j = 0;
                        while (true) {
                            bytes[index++] = (byte) s.charAt(j);
                            if (j == count) break;
                            j++;
                        }
                    }
                }
                // index equals totalSize by construction; this assertion runs only when
                // AssertionFlags.ENABLED is set.
                if (AssertionFlags.ENABLED && index != totalSize) {
                    throw new AssertionError("Should have reached the end");
                }

                return bytes;
            } else if (firstChar == '\uFFFF') {
                strings = stripPrefix(strings);
            }
        }

        int totalSize = 0;
        for (String s : strings) {
            totalSize += s.length();
        }

        byte[] bytes = new byte[totalSize];
        int index = 0;
        for (String s : strings) {
            int count = s.length();
            for (int j = 0; j < count; j++) {
                bytes[index++] = (byte) s.charAt(j);
            }
        }

        // Adding 127 and masking works as subtracting 1 modulo 128, so a char of 1 becomes 0 and a
        // char of 0 becomes 127.
        for (int i = 0; i < totalSize; i++) {
            // shift each value by 127 and keep only the low seven bits
            bytes[i] = (byte) ((bytes[i] + 127) & 0x7F);
        }

        // pack the 7-bit values back into full bytes
        int newSize = totalSize * 7 / 8;
        // Example: 16 chars give 14 bytes; a partial group is truncated, so 10 chars give 70 / 8 =
        // 8 bytes.
        byte[] result = new byte[newSize];
        int high = 0;
        int off = 0;
        // Each output byte takes the current value shifted down by high, plus the low high + 1
        // bits of the next value placed above them. Example: result[0] is bytes[0] plus bit 0 of
        // bytes[1] at bit 7. result[6] is bytes[6] >>> 6 plus all seven bits of bytes[7] shifted
        // left by 1. At that point bytes[7] is used up, so off skips past it and high resets to 0.
        for (int i = 0; i < newSize; i++) {
            int val = (bytes[off] & 0xFF) >>> high;
            byte b = bytes[++off];
            int next = high + 1;
            result[i] = (byte) (val + ((b & ((1 << next) - 1)) << (7 - high)));
            if (high == 6) {
                off++;
                high = 0;
            } else {
                high = next;
            }
        }
        return result;
    }
}
