package unnamed;

final class ThrowableSuppressor extends ThrowableStrategy {
    private final ThrowableSet suppressions = new ThrowableSet();

    @Override
    public final void addSuppressed(Throwable current, Throwable visited) {
        // Checked before null, so passing null for both arguments raises the self-suppression
        // error.
        if (visited == current) {
            throw new IllegalArgumentException("Self suppression is not allowed.", visited);
        } else if (visited != null) {
            this.suppressions.suppressedFor(current, true).add(visited);
        } else {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
    }
}
