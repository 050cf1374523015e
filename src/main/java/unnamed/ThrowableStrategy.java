package unnamed;

/**
 * How a throwable records the throwables suppressed on its behalf.
 */
abstract class ThrowableStrategy {
    public abstract void addSuppressed(Throwable current, Throwable suppressed);
}
