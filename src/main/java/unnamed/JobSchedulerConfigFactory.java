package unnamed;

public final class JobSchedulerConfigFactory implements ValueProvider2<com.google.android.datatransport.runtime.scheduling.jobscheduling.g> {
    private final ValueProvider2<SchedulingContext> contextProvider;

    public JobSchedulerConfigFactory(ValueProvider2<SchedulingContext> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static com.google.android.datatransport.runtime.scheduling.jobscheduling.g provideConfig(SchedulingContext context) {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.g config = SchedulingModule.schedulerConfig(context);
        // The provided type is not nullable, so a null from the module fails here rather than in
        // whatever receives it.
        java.util.Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    public static JobSchedulerConfigFactory create(ValueProvider2<SchedulingContext> contextProvider) {
        return new JobSchedulerConfigFactory(contextProvider);
    }

    @Override
    public com.google.android.datatransport.runtime.scheduling.jobscheduling.g get() {
        // Each call builds a new config from a fresh context; nothing is cached here.
        return provideConfig(this.contextProvider.get());
    }
}
