/*
 * Message with an optional int field 1 (version, default 6), a repeated ItemMessage field 2
 * (items), a repeated int field 31 (ids) and extensions. Instances come from the parsing
 * constructor, through PARSER, or from PackedIntMessageBuilder.buildMessage. getSerializedSize and
 * isInitialized cache their results in memo fields. writeTo relies on getSerializedSize having
 * filled its cache. The builder shares lists with the messages it reads and builds, and tracks in
 * its bitField which lists it owns and may change in place.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class PackedIntMessage extends BaseMessage.ExtendableMessage<PackedIntMessage> implements MessageOrBuilder {
    /**
     * Entry point for parsing: each call runs the parsing constructor, which attaches a partly
     * read message to any InvalidProtocolBufferException it throws.
     */
    public static MessageParser<PackedIntMessage> PARSER = new AbstractMessageParser<PackedIntMessage>() {
        @Override
        public PackedIntMessage parsePartial(MessageInput input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            return new PackedIntMessage(input, extensionRegistry, null);
        }
    };
    /**
     * Shared empty message: version 6, both lists empty, bitField 0, so it reports version as
     * unset.
     */
    public static final PackedIntMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 means version was set explicitly; writeTo and getSerializedSize count field 1 only
     * then.
     */
    public int bitField;
    public List<Integer> ids;
    public List<ItemMessage> items;
    /**
     * -1 means not yet checked, 0 means not initialized, 1 means initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; any other value is the cached byte size.
     */
    public int memoizedSerializedSize;
    public int version;
    public final ByteData unknownFields;

    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Message.Builder toBuilder() {
        PackedIntMessageBuilder builder = new PackedIntMessageBuilder();
        builder.mergeMessage(this);
        return builder;
    }

    @Override
    public int getSerializedSize() {
        // The cached size is reused; it stays valid because the message's fields are not changed
        // after it is built.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField & 1) == 1) {
            size2 = 0 + CodedOutputStream.c(1, this.version);
        }
        for (int i = 0; i < this.items.size(); i++) {
            size2 += CodedOutputStream.e(2, this.items.get(i));
        }
        int dataSize = 0;
        for (int i2 = 0; i2 < this.ids.size(); i2++) {
            // Only the value bytes are summed here; the field 31 tags are added next, since 31 <<
            // 3 = 248 exceeds 127 and needs a two-byte varint tag per entry.
            dataSize += CodedOutputStream.d(this.ids.get(i2).intValue());
        }
        // each entry of field 31 takes a two-byte tag
        int size3 = size2 + dataSize + (this.ids.size() * 2) + extensionsSerializedSize();
        // Bytes kept from unknown fields during parsing count toward the size and are written back
        // unchanged.
        int size4 = size3 + this.unknownFields.size();
        this.memoizedSerializedSize = size4;
        return size4;
    }

    @Override
    public Message.Builder newBuilderForType() {
        return new PackedIntMessageBuilder();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // Any uninitialized item makes the whole message uninitialized, and that answer is cached
        // as 0.
        for (int i = 0; i < this.items.size(); i++) {
            if (!this.items.get(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        // Called only to fill memoizedSerializedSize before writing; the returned size is not used
        // here.
        getSerializedSize();
        BaseMessage.ExtendableMessage.ExtensionWriter extensionWriter = newExtensionWriter();
        if ((this.bitField & 1) == 1) {
            output.p(1, this.version);
        }
        for (int i = 0; i < this.items.size(); i++) {
            output.r(2, this.items.get(i));
        }
        for (int i2 = 0; i2 < this.ids.size(); i2++) {
            // Each id goes out separately with field number 31, never as one packed block, which
            // matches the per-entry tag counted in getSerializedSize.
            output.p(31, this.ids.get(i2).intValue());
        }
        // Extensions are written after the regular fields, bounded by field number 19000, and the
        // kept unknown bytes come last.
        extensionWriter.writeUntil(19000, output);
        output.u(this.unknownFields);
    }

    static {
        DEFAULT_INSTANCE = new PackedIntMessage();
        DEFAULT_INSTANCE.version = 6;
        DEFAULT_INSTANCE.items = Collections.emptyList();
        DEFAULT_INSTANCE.ids = Collections.emptyList();
    }

    public PackedIntMessage() {
        // Leaves version, items and ids unset; the static initializer fills them for
        // DEFAULT_INSTANCE.
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteData.EMPTY;
    }

    /**
     * Parses fields until tag 0 or until parseUnknownField returns false. The collected lists and
     * unknown bytes are frozen on both the normal and the failure path.
     */
    public PackedIntMessage(MessageInput input, ExtensionRegistry extensionRegistry, InitMarker marker) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.version = 6;
        this.items = Collections.emptyList();
        this.ids = Collections.emptyList();
        ByteData.Output unknownFields = ByteData.newOutput();
        CodedOutputStream unknownFieldsOutput = CodedOutputStream.k(unknownFields, 1);
        boolean done = false;
        // Bit 2 means items has been replaced by a new ArrayList and bit 4 the same for ids; until
        // then each still points at the shared empty list.
        int mutable_bitField0_ = 0;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Tags combine field number and wire type as number << 3 | type: 8 is
                        // field 1 as varint, 18 is field 2 length-delimited, 248 is field 31 as
                        // varint and 250 is field 31 packed.
                        if (tag == 8) {
                            // Repeated field 1 entries overwrite, so the last version read wins.
                            this.bitField |= 1;
                            this.version = input.readInt();
                        } else if (tag != 18) {
                            if (tag != 248) {
                                if (tag != 250) {
                                    if (!parseUnknownField(input, unknownFieldsOutput, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                } else {
                                    // packed encoding of field 31
                                    int length = input.readInt();
                                    // Restricts reading to the packed block's byte length, so the
                                    // inner loop stops at the block's end.
                                    int oldLimit = input.pushLimit(length);
                                    // An empty packed block leaves ids as the shared empty list
                                    // instead of creating a list.
                                    if ((mutable_bitField0_ & 4) != 4 && input.bytesUntilLimit() > 0) {
                                        this.ids = new ArrayList();
                                        mutable_bitField0_ |= 4;
                                    }
                                    while (input.bytesUntilLimit() > 0) {
                                        this.ids.add(Integer.valueOf(input.readInt()));
                                    }
                                    // Restores the outer limit saved by pushLimit, so reading
                                    // continues after the packed block.
                                    input.currentLimit = oldLimit;
                                    input.recomputeBufferSize();
                                }
                            } else {
                                // The first id replaces the shared empty list; later ids, whether
                                // single or packed, append to it.
                                if ((mutable_bitField0_ & 4) != 4) {
                                    this.ids = new ArrayList();
                                    mutable_bitField0_ |= 4;
                                }
                                this.ids.add(Integer.valueOf(input.readInt()));
                            }
                        } else {
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.items = new ArrayList();
                                mutable_bitField0_ |= 2;
                            }
                            this.items.add(input.readMessage(ItemMessage.PARSER, extensionRegistry));
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the message read so far, so readAndMerge can keep the fields parsed
                    // before the error.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    // Plain I/O errors are turned into InvalidProtocolBufferException carrying the
                    // partial message.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                    invalidProtocolBufferException.unfinishedMessage = this;
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable th) {
                // The failure path freezes the same state as success, so the partial message
                // handed out with the exception cannot be changed through its lists.
                if ((mutable_bitField0_ & 2) == 2) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                if ((mutable_bitField0_ & 4) == 4) {
                    this.ids = Collections.unmodifiableList(this.ids);
                }
                try {
                    unknownFieldsOutput.j();
                } catch (IOException e3) {
                } finally {
                    // The finally block stores the unknown bytes collected so far even if the call
                    // before it throws.
                    this.unknownFields = unknownFields.toByteData();
                }
                extensions.makeImmutable();
                throw th;
            }
        }
        if ((mutable_bitField0_ & 2) == 2) {
            this.items = Collections.unmodifiableList(this.items);
        }
        if ((mutable_bitField0_ & 4) == 4) {
            this.ids = Collections.unmodifiableList(this.ids);
        }
        // An IOException from this call is ignored, and the finally block still keeps the bytes
        // gathered.
        try {
            unknownFieldsOutput.j();
        } catch (IOException e4) {
        } finally {
            this.unknownFields = unknownFields.toByteData();
        }
        extensions.makeImmutable();
    }

    /**
     * Only the unknown fields come from the builder here; buildMessage copies version, bitField
     * and the lists afterwards.
     */
    public PackedIntMessage(BaseMessage.ExtendableBuilder builder2, InitMarker marker) {
        super(builder2);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder2.unknownFields;
    }

    /**
     * Builder whose bitField bit 1 marks version as set, bit 2 that it owns a mutable items list
     * and bit 4 that it owns a mutable ids list. Lists without an ownership bit may be shared with
     * built or merged messages and are copied before any change.
     */
    public static final class PackedIntMessageBuilder extends BaseMessage.ExtendableBuilder<PackedIntMessage, PackedIntMessageBuilder> implements MessageOrBuilder {
        public int bitField;
        /**
         * Starts from the same values as DEFAULT_INSTANCE.
         */
        public int version = 6;
        public List<ItemMessage> items = Collections.emptyList();
        public List<Integer> ids = Collections.emptyList();

        @Override
        public Message.Builder mergeFrom(MessageInput input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            readAndMerge(input, extensionRegistry);
            return this;
        }

        @Override
        public BaseMessage getDefaultBaseInstance() {
            return PackedIntMessage.DEFAULT_INSTANCE;
        }

        @Override
        public Message build() {
            // Throws UninitializedMessageException when any item or extension is not initialized;
            // buildMessage alone does not check this.
            PackedIntMessage buildPartial = buildMessage();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw new UninitializedMessageException();
        }

        @Override
        public AbstractMessage.Builder mergePartialFrom(MessageInput input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            readAndMerge(input, extensionRegistry);
            return this;
        }

        @Override
        public Object clone() {
            PackedIntMessageBuilder builder = new PackedIntMessageBuilder();
            // Goes through buildMessage, which freezes the current lists, so the clone and this
            // builder copy before adding and never change each other's lists.
            builder.mergeMessage(buildMessage());
            return builder;
        }

        @Override
        public BaseMessage.Builder copyBuilder() {
            PackedIntMessageBuilder builder = new PackedIntMessageBuilder();
            builder.mergeMessage(buildMessage());
            return builder;
        }

        @Override
        public BaseMessage.Builder mergeFromBase(BaseMessage message) {
            mergeMessage((PackedIntMessage) message);
            return this;
        }

        @Override
        public final boolean isInitialized() {
            for (int i = 0; i < this.items.size(); i++) {
                if (!this.items.get(i).isInitialized()) {
                    return false;
                }
            }
            // Unlike the message, the builder does not cache this result, because its fields can
            // still change.
            return areExtensionsInitialized();
        }

        @Override
        public Message getDefaultInstanceForType() {
            return PackedIntMessage.DEFAULT_INSTANCE;
        }

        /**
         * Hands its lists to the result after wrapping them as unmodifiable and clearing the
         * ownership bits (-3 clears 2, -5 clears 4). Example: builder bitField 7 gives result
         * bitField 1, and the builder's bitField becomes 1, so a later merge copies a list before
         * appending.
         */
        public PackedIntMessage buildMessage() {
            PackedIntMessage result = new PackedIntMessage((BaseMessage.ExtendableBuilder) this, (InitMarker) null);
            int from_bitField0_ = this.bitField;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
                to_bitField0_ = 0 | 1;
            }
            result.version = this.version;
            result.bitField = to_bitField0_;
            if ((this.bitField & 2) == 2) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= -3;
            }
            result.items = this.items;
            if ((this.bitField & 4) == 4) {
                this.ids = Collections.unmodifiableList(this.ids);
                this.bitField &= -5;
            }
            result.ids = this.ids;
            return result;
        }

        public PackedIntMessageBuilder mergeMessage(PackedIntMessage other) {
            // Identity check: merging the shared default changes nothing, not even the unknown
            // fields.
            if (other == PackedIntMessage.DEFAULT_INSTANCE) {
                return this;
            }
            // Version is copied only when set explicitly in other, so an unset default 6 never
            // overwrites a value set here.
            if ((other.bitField & 1) == 1) {
                int i = other.version;
                this.bitField |= 1;
                this.version = i;
            }
            if (!other.items.isEmpty()) {
                // An empty builder list simply takes other's list, which is not owned; a second
                // merge then copies it. Example: empty items, merge [a] shares it; merge [b]
                // copies to [a] and appends, giving [a, b] with bit 2 set.
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    this.bitField &= -3;
                } else {
                    if ((this.bitField & 2) != 2) {
                        this.items = new ArrayList(this.items);
                        this.bitField |= 2;
                    }
                    this.items.addAll(other.items);
                }
            }
            if (!other.ids.isEmpty()) {
                if (this.ids.isEmpty()) {
                    this.ids = other.ids;
                    this.bitField &= -5;
                } else {
                    if ((this.bitField & 4) != 4) {
                        this.ids = new ArrayList(this.ids);
                        this.bitField |= 4;
                    }
                    this.ids.addAll(other.ids);
                }
            }
            mergeExtensionFields(other);
            // Unknown bytes from both sides are kept, with this builder's first.
            this.unknownFields = this.unknownFields.concat(other.unknownFields);
            return this;
        }

        /**
         * Used by both mergeFrom and mergePartialFrom: parses a whole message through PARSER and
         * merges it field by field.
         */
        public PackedIntMessageBuilder readAndMerge(MessageInput input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            PackedIntMessage parsedMessage;
            PackedIntMessage partialMessage = null;
            try {
                try {
                    parsedMessage = PackedIntMessage.PARSER.parsePartial(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    partialMessage = (PackedIntMessage) e.unfinishedMessage;
                    throw e;
                }
            } catch (Throwable th) {
                // keep whatever was read before the failure
                if (partialMessage != null) {
                    // If the exception carries a partial message, its fields are merged before the
                    // exception is rethrown, so the builder keeps what was read.
                    mergeMessage(partialMessage);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeMessage(parsedMessage);
            }
            return this;
        }
    }
}
