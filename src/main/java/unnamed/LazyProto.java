/*
 * Holds a protobuf message lazily, as raw bytes, as a parsed message or both, converting on demand
 * with double-checked locking over volatile fields. getOrParse parses defaultValue the first time
 * it is asked, and toByteString returns cached or freshly serialized bytes. equals compares parsed
 * messages when either side has one, and bytes otherwise.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public class LazyProto {
    public volatile ByteData cachedBytes;
    /**
     * The serialized form supplied from outside. When set, getOrParse parses it and toByteString
     * returns it.
     */
    public ByteData defaultValue;
    public volatile ProtoMessage parsed;

    static {
        ProtoRuntime.init();
    }

    public ProtoMessage getOrParse(ProtoMessage value) {
        if (this.parsed == null) {
            synchronized (this) {
                if (this.parsed == null) {
                    try {
                        ByteData bytes = this.defaultValue;
                        if (bytes != null) {
                            this.parsed = (ProtoMessage) value.getParser().parseFrom(this.defaultValue, null);
                            this.cachedBytes = this.defaultValue;
                        } else {
                            this.parsed = value;
                            // With nothing to parse, or after a parse failure, the supplied
                            // message becomes the value and the empty ByteData becomes its bytes.
                            this.cachedBytes = ByteData.EMPTY;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        this.parsed = value;
                        this.cachedBytes = ByteData.EMPTY;
                    }
                }
            }
        }
        return this.parsed;
    }

    public ByteData toByteString() {
        if (this.cachedBytes != null) {
            return this.cachedBytes;
        }
        ByteData bytes = this.defaultValue;
        if (bytes != null) {
            return bytes;
        }
        synchronized (this) {
            if (this.cachedBytes != null) {
                return this.cachedBytes;
            }
            if (this.parsed == null) {
                // With neither bytes nor a parsed message, the empty ByteData stands for the
                // value.
                this.cachedBytes = ByteData.EMPTY;
            } else {
                this.cachedBytes = this.parsed.toByteData();
            }
            return this.cachedBytes;
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        // One hash for every instance keeps hashCode consistent with equals, whose outcome can
        // depend on parsing one side.
        return 1;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyProto)) {
            return false;
        }
        LazyProto other = (LazyProto) obj;
        ProtoMessage value1 = this.parsed;
        ProtoMessage value2 = other.parsed;
        if (value1 == null && value2 == null) {
            return toByteString().equals(other.toByteString());
        }
        if (value1 != null && value2 != null) {
            return value1.equals(value2);
        }
        if (value1 != null) {
            // When only one side is parsed, the parsed side's getSchema result serves as the other
            // side's parser source and fallback, so both sides are compared as messages.
            return value1.equals(other.getOrParse(value1.getSchema()));
        }
        return getOrParse(value2.getSchema()).equals(value2);
    }
}
