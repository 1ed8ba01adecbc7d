package unnamed;

/**
 * Supplies the subscribe scheduler, which is passed as the first scheduler argument to both view
 * model factories.
 */
public final class FirstSchedulerFactory implements Factory<Scheduler> {
  private final ServiceModule serviceModule;

  public FirstSchedulerFactory(ServiceModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        serviceModule.provideSubscribeScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ServiceModule serviceModule) {
    return new FirstSchedulerFactory(serviceModule);
  }
}
