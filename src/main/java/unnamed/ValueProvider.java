/*
 * A supplier contract: get returns a value of type V on demand.
 */
package unnamed;

public interface ValueProvider<V> {
    V get();
}
