/*
 * The constructor is private, so instances come only from the two factories, each with its fixed
 * message; both are checked IOExceptions.
 */
package unnamed;

import java.io.IOException;

/**
 * Thrown when encoded input claims sizes it cannot have.
 */
final class ProtocolException extends IOException {
    private ProtocolException(String message) {
        super(message);
    }

    static ProtocolException limitExceeded() {
        return new ProtocolException("A nested limit reaches past the enclosing limit.");
    }

    static ProtocolException negativeSize() {
        return new ProtocolException("The input claimed a negative size.");
    }
}
