package unnamed;

/**
 * What a scheduler config is built from; handed in by the caller.
 */
public interface SchedulingContext {
}
