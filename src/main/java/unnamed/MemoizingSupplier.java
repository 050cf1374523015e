/*
 * Wraps a ValueProvider so its get is called until it succeeds once; that result, even null, is
 * cached and returned on every later call. The delegate is dropped after success, which is also
 * how toString tells the two states apart.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class MemoizingSupplier<T> implements ValueProvider<T> {
    /**
     * Volatile, with the value written before initialized is set to true, so a thread that sees
     * initialized true without locking also sees the cached value.
     */
    private volatile ValueProvider<T> delegate;
    private volatile boolean initialized;
    @NullableDecl
    private T value;

    MemoizingSupplier(ValueProvider<T> delegate) {
        // A null delegate is rejected at construction, not at the first get.
        java.util.Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    // Double-checked locking: the delegate is queried once and then released.
    @Override
    public final T get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    ValueProvider<T> delegate = this.delegate;
                    // If the delegate throws here, initialized stays false and the delegate is
                    // kept, so the next call tries again.
                    this.value =  delegate.get();
                    this.initialized = true;
                    // Clearing the delegate after success lets it be garbage collected.
                    this.delegate = null;
                    return  this.value ;
                }
            }
        }
        return  this.value ;
    }

    @Override
    public final String toString() {
        // Read without locking: null means the value has already been computed. For example, after
        // get returned 5, this yields "Suppliers.memoize(<supplier that returned 5>)".
        Object obj = this.delegate;
        StringBuilder stringBuilder = new StringBuilder();
        if (obj == null) {
            String valueOf = String.valueOf(this.value);
            // The 25 extra characters are the 24 of the fixed prefix plus the closing ">".
            StringBuilder stringBuilder2 = new StringBuilder(25 + valueOf.length());
            stringBuilder2.append("<supplier that returned ");
            stringBuilder2.append(valueOf);
            stringBuilder2.append(">");
            obj = stringBuilder2.toString();
        }
        stringBuilder.append("Suppliers.memoize(");
        stringBuilder.append(obj);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
