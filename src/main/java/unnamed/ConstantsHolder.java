/*
 * Holds one shared CharArrayCodec constructed from a null char array.
 */
package unnamed;

public final class ConstantsHolder {
    public static final CharArrayCodec EMPTY = new CharArrayCodec((char[]) null);
}
