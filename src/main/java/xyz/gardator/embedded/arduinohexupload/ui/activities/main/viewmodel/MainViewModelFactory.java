/*
 * Creates MainViewModel instances for Dagger. Each get() builds a new view model from the two
 * repository providers, then fills its scheduler and context fields through MainViewModelInjector.
 * The schedulers are set only after the constructor returns, so the view model's load and upload
 * methods depend on this step having run.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import unnamed.DeviceRepository;
import unnamed.UploadRepository;

public final class MainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> workSchedulerProvider;

  private final Provider<Context> contextProvider;

  public MainViewModelFactory(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> workSchedulerProvider,
      Provider<Context> contextProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainViewModel get() {
    return createViewModel();
  }

  /**
   * Every provider is asked on each call, so two calls give two separate view models. Whether
   * those share repositories or schedulers depends on how the providers are scoped.
   */
  public MainViewModel createViewModel() {
    MainViewModel instance = new MainViewModel(deviceRepositoryProvider.get(), uploadRepositoryProvider.get());
    MainViewModelInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    MainViewModelInjector.injectWorkScheduler(instance, workSchedulerProvider.get());
    MainViewModelInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static Factory<MainViewModel> create(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> workSchedulerProvider,
      Provider<Context> contextProvider) {
    return new MainViewModelFactory(deviceRepositoryProvider, uploadRepositoryProvider, uiSchedulerProvider, workSchedulerProvider, contextProvider);
  }
}
