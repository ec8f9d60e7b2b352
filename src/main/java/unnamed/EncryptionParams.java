/*
 * Message type with one int field, ivSize_, under field number 1. Its single dispatch method,
 * dynamicMethod, answers MessageBase's requests by Method ordinal: it returns the shared default
 * instance, a layout naming the field, fresh instances and builders, or a parser that is created
 * lazily. The static initializer registers the default instance in MessageBase.defaultInstanceMap
 * as the class loads, and Builder relies on that instance.
 */
package unnamed;

public final class EncryptionParams extends MessageBase<EncryptionParams, EncryptionParams.Builder>
    implements MessageOrBuilder {
  public EncryptionParams() {
  }
  public static final int IV_SIZE_FIELD_NUMBER = 1;
  public int ivSize_;
  @Override
  public final Object dynamicMethod(
      MessageBase.Method method,
      Object arg0, Object arg1) {
    // The case labels follow the ordinal positions of MessageBase.Method, so they must stay in
    // step with that enum's declaration order.
    switch (method.ordinal()) {
      case 5: { // default instance
        return DEFAULT_INSTANCE;
      }
      case 2: { // message info
          Object[] objects = new Object[] {
            "ivSize_",
          };
          String info = "";
          return new MessageLayout(DEFAULT_INSTANCE, info, objects);
      }
      case 3: { // new mutable instance
        return new EncryptionParams();
      }
      case 4: { // new builder
        return new Builder();
      }
      case 6: { // parser
        // Double-checked locking on the volatile PARSER field means at most one DefaultParser is
        // built, even when threads race here.
        Parser<EncryptionParams> parser = PARSER;
        if (parser == null) {
          synchronized (EncryptionParams.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultParser<EncryptionParams>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    case 0: { // memoized is-initialized state
      // Always reports the message as initialized, whatever the field holds.
      return (byte) 1;
    }
    case 1: {
      return null;
    }
  }
  // Any ordinal outside 0–6 falls through to this exception.
  throw new UnsupportedOperationException();
}
  public static final class Builder extends
      MessageBase.BuilderBase<
        EncryptionParams, Builder>
      implements
      MessageOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  public static final EncryptionParams DEFAULT_INSTANCE;
  static {
    EncryptionParams defaultInstance = new EncryptionParams();
    // The instance goes into the shared map before DEFAULT_INSTANCE is assigned, so map lookups
    // and Builder find the same object.
    MessageBase.defaultInstanceMap.put(EncryptionParams.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
  public static volatile Parser<EncryptionParams> PARSER;
}
