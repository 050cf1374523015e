package unnamed;

import java.io.IOException;

/**
 * Writes the fields of a value of type T to the context it is given.
 */
interface ValueEncoder<T> {
    void encode(Object value, Object param) throws EncoderException, IOException;
}
