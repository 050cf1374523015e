package unnamed;

/** protobuf's Parser under this package's name. */
public interface Parser<T> extends com.google.protobuf.Parser<T> {}
