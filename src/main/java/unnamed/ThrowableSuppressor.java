/*
 * Records suppressed exceptions per throwable in a ThrowableSet owned by this instance, rejecting
 * self-suppression and null as Throwable.addSuppressed does.
 */
package unnamed;

final class ThrowableSuppressor extends ThrowableStrategy {
    private final ThrowableSet suppressions = new ThrowableSet();

    @Override
    public final void addSuppressed(Throwable current, Throwable suppressed) {
        // The self check runs before the null check, so null for both arguments raises
        // IllegalArgumentException.
        if (suppressed == current) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        } else if (suppressed != null) {
            this.suppressions.suppressedFor(current, true).add(suppressed);
        } else {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
    }
}
