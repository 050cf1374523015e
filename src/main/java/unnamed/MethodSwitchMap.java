/*
 * Builds a lookup table, once at class load, from the protobuf lite MethodToInvoke constants to
 * fixed case numbers 1 through 7.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

/**
 * Maps MethodToInvoke.ordinal() to the case numbers of the messages' dynamicMethod switch.
 */
final class MethodSwitchMap {
  /**
   * Sized to the enum's constant count; any constant not set below keeps 0.
   */
  static final int[] values = new int[MethodToInvoke.values().length];

  static {
    values[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    values[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
    values[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
    values[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
    values[MethodToInvoke.GET_PARSER.ordinal()] = 5;
    values[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
    values[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
  }
}
