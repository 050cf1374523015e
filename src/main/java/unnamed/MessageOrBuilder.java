package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/** protobuf's MessageLiteOrBuilder under this package's name. */
public interface MessageOrBuilder extends MessageLiteOrBuilder {}
