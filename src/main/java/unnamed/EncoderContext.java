package unnamed;

import java.io.IOException;

/**
 * Receives the named fields of an encoded value; handed in by the caller.
 */
interface EncoderContext {
    void add(String name, String value) throws IOException;
}
