package unnamed;

/**
 * The component builder has no setter for this, so the component always creates its own.
 */
public final class ServiceModule {
  public Scheduler provideSubscribeScheduler() {
    return SubscribeSchedulers.scheduler();
  }

  public Scheduler provideObserveScheduler() {
    return ObserveSchedulers.scheduler();
  }
}
