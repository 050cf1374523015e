/*
 * Supplies the datatransport library's default scheduler config, built on the given context's
 * clock.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

final class SchedulingModule {
    static SchedulerConfig schedulerConfig(SchedulingContext context) {
        return SchedulerConfig.getDefault(context);
    }
}
