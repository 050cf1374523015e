package unnamed;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * The clock a scheduler config is built from; handed in by the caller.
 */
public interface SchedulingContext extends Clock {
}
