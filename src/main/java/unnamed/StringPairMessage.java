package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class StringPairMessage extends GeneratedMessageLite<StringPairMessage, StringPairMessage.Builder>
    implements MessageLiteOrBuilder {
  private static final StringPairMessage DEFAULT_INSTANCE;
  private int bitField0_;
  private String firstValue_ = "";
  private String secondValue_ = "";
  private static volatile Parser<StringPairMessage> PARSER;

  private StringPairMessage() {}

  public final String getFirstValue() {
    return firstValue_;
  }
  
  public final String getSecondValue() {
    return secondValue_;
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (MethodSwitchMap.values[methodToInvoke.ordinal()]) {
      case 1:
        return new StringPairMessage();
      case 2:
        return new StringPairMessage.Builder();
      case 3:
        {
          Object[] os = {"bitField0_", "firstValue_", "secondValue_"};
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001", os);
        }
        
      case 4:
        return DEFAULT_INSTANCE;
        
      case 5:
        {
          Parser<StringPairMessage> parser = PARSER;
          if (parser == null) {
            synchronized (StringPairMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class Builder
      extends GeneratedMessageLite.Builder<StringPairMessage, Builder>
      implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  
  static {
    StringPairMessage defaultInstance = new StringPairMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(StringPairMessage.class, defaultInstance);
  }
}
