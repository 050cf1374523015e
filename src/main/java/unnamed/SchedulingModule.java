package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.g;

final class SchedulingModule {
    static g schedulerConfig(SchedulingContext context) {
        return new g(context);
    }
}
