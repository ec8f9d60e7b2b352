/*
 * Message type with an int version_ under field number 1 and a KeyValueList keyValue_ under field
 * number 3; keyValue_ starts as KeyValueList.EMPTY. The static setKeyValue replaces the list.
 * dynamicMethod answers MessageBase's requests by Method ordinal with the default instance, a
 * layout naming both fields, new instances and builders, or a lazily built parser. The static
 * initializer registers the default instance in MessageBase.defaultInstanceMap.
 */
package unnamed;

public final class VersionedKeyValue extends MessageBase<VersionedKeyValue, VersionedKeyValue.Builder>
    implements MessageOrBuilder {
  public VersionedKeyValue() {
  }
  public static final int VERSION_FIELD_NUMBER = 1;
  public int version_;
  public static final int KEY_VALUE_FIELD_NUMBER = 3;
  public KeyValueList keyValue_ = KeyValueList.EMPTY;
  public static void setKeyValue(VersionedKeyValue message, KeyValueList value) {
    // null check
    value.getClass();
    message.keyValue_ = value;
  }
  @Override
  public final Object dynamicMethod(
      MessageBase.Method method,
      Object arg0, Object arg1) {
    // The case labels follow the ordinal positions of MessageBase.Method, so they must stay
    // aligned with that enum's order.
    switch (method.ordinal()) {
      case 5: { // default instance
        return DEFAULT_INSTANCE;
      }
      case 2: { // message info
          Object[] objects = new Object[] {
            "version_",
            "keyValue_",
          };
          String info = "";
          return new MessageLayout(DEFAULT_INSTANCE, info, objects);
      }
      case 3: { // new mutable instance
        return new VersionedKeyValue();
      }
      case 4: { // new builder
        return new Builder();
      }
      case 6: { // parser
        // Double-checked locking on the volatile PARSER field means at most one DefaultParser is
        // ever published.
        Parser<VersionedKeyValue> parser = PARSER;
        if (parser == null) {
          synchronized (VersionedKeyValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultParser<VersionedKeyValue>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    case 0: { // memoized is-initialized state
      // Always reports the message as initialized.
      return (byte) 1;
    }
    case 1: {
      return null;
    }
  }
  // Any ordinal outside 0–6 ends here with an exception.
  throw new UnsupportedOperationException();
}
  public static final class Builder extends
      MessageBase.BuilderBase<
        VersionedKeyValue, Builder>
      implements
      MessageOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  public static final VersionedKeyValue DEFAULT_INSTANCE;
  static {
    VersionedKeyValue defaultInstance = new VersionedKeyValue();
    // Registered in the shared map before DEFAULT_INSTANCE is assigned, so the map and Builder
    // refer to one instance.
    MessageBase.defaultInstanceMap.put(VersionedKeyValue.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
  public static volatile Parser<VersionedKeyValue> PARSER;
}
