package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies the observe scheduler, which AppComponentImpl passes as the second scheduler argument
 * to UsbSettingViewModelFactory and as the first (ui) one to MainViewModelFactory.
 */
public final class ObserveSchedulerFactory implements Factory<Scheduler> {
  private final ServiceModule serviceModule;

  public ObserveSchedulerFactory(ServiceModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        serviceModule.provideObserveScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ServiceModule serviceModule) {
    return new ObserveSchedulerFactory(serviceModule);
  }
}
