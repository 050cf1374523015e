/*
 * Writes a connection info value into an encoder context as named string fields.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements ValueEncoder<ConnectionInfo> {
  @Override
  public void encode(Object value, Object param) throws EncoderException, IOException {
    ConnectionInfo networkConnectionInfo = (ConnectionInfo)value;
    EncoderContext objectEncoderContext = (EncoderContext)param;
    // A field whose getter returns null is left out entirely, and enum values are written by
    // name().
    if (networkConnectionInfo.getMobileSubtype() != null) {
      objectEncoderContext.add("mobileSubtype", networkConnectionInfo.getMobileSubtype().name());
    }
    if (networkConnectionInfo.getNetworkType() != null) {
      objectEncoderContext.add("networkType", networkConnectionInfo.getNetworkType().name());
    }
  }
}
