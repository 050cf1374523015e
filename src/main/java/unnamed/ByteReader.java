package unnamed;

/**
 * Base of the readers that decode bytes.
 */
abstract class ByteReader {
}
