package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies the subscribe scheduler, which is passed as the first scheduler argument to
 * UsbSettingViewModelFactory and as the second (work) one to MainViewModelFactory.
 */
public final class SubscribeSchedulerFactory implements Factory<Scheduler> {
  private final ServiceModule serviceModule;

  public SubscribeSchedulerFactory(ServiceModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        serviceModule.provideSubscribeScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ServiceModule serviceModule) {
    return new SubscribeSchedulerFactory(serviceModule);
  }
}
