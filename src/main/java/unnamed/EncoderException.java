package unnamed;

/**
 * Thrown when a value cannot be encoded.
 */
final class EncoderException extends RuntimeException {
}
