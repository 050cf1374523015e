package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * protobuf-javalite's GeneratedMessageLite with dynamicMethod keyed by an int: ordinal + 1 of the
 * method to invoke.
 */
public abstract class StatusCodes<M extends StatusCodes<M, B>, B extends StatusCodes.Builder<M, B>>
    extends GeneratedMessageLite<M, B> {

  protected abstract Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1);

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    return dynamicMethod(method.ordinal() + 1, arg0, arg1);
  }

  public abstract static class Builder<M extends StatusCodes<M, B>, B extends Builder<M, B>>
      extends GeneratedMessageLite.Builder<M, B> {
    protected Builder(M defaultInstance) {
      super(defaultInstance);
    }
  }

  public static class DefaultInstanceParser<T extends StatusCodes<T, ?>>
      extends GeneratedMessageLite.DefaultInstanceBasedParser<T> implements Parser<T> {
    public DefaultInstanceParser(T defaultInstance) {
      super(defaultInstance);
    }
  }
}
