package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class JobSchedulerConfigFactory implements ValueProvider2<SchedulerConfig> {
    private final ValueProvider2<SchedulingContext> contextProvider;

    public JobSchedulerConfigFactory(ValueProvider2<SchedulingContext> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SchedulerConfig provideConfig(SchedulingContext context) {
        SchedulerConfig config = SchedulingModule.schedulerConfig(context);
        // The provided type is not nullable, so a null from the module fails here rather than in
        // whatever receives it.
        java.util.Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    public static JobSchedulerConfigFactory create(ValueProvider2<SchedulingContext> contextProvider) {
        return new JobSchedulerConfigFactory(contextProvider);
    }

    @Override
    public SchedulerConfig get() {
        // Each call builds a new config from a fresh context; nothing is cached here.
        return provideConfig(this.contextProvider.get());
    }
}
