/*
 * Abstract AbstractOperation subtype that adds only a package-private no-argument constructor.
 */
package unnamed;

abstract class BaseOperation extends AbstractOperation {
    BaseOperation() {
    }
}
