package unnamed;

/**
 * Base of the operations.
 */
abstract class AbstractOperation {
}
