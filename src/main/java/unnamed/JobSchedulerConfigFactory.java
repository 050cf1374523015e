/*
 * Provides a SchedulerConfig on each get() call by taking a SchedulingContext from the injected
 * provider and passing it to SchedulingModule.schedulerConfig. The static provideConfig refuses a
 * null result.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class JobSchedulerConfigFactory implements ValueProvider<SchedulerConfig> {
    private final ValueProvider<SchedulingContext> contextProvider;

    public JobSchedulerConfigFactory(ValueProvider<SchedulingContext> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SchedulerConfig provideConfig(SchedulingContext context) {
        SchedulerConfig config = SchedulingModule.schedulerConfig(context);
        // A null config fails here with NullPointerException and never reaches the caller.
        java.util.Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    public static JobSchedulerConfigFactory create(ValueProvider<SchedulingContext> contextProvider) {
        return new JobSchedulerConfigFactory(contextProvider);
    }

    @Override
    public SchedulerConfig get() {
        // Nothing is cached: each call asks the context provider again and calls schedulerConfig
        // again.
        return provideConfig(this.contextProvider.get());
    }
}
