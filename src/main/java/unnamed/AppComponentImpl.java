/*
 * Wires the app's object graph with Dagger's runtime classes. initialize builds a chain of
 * providers, most wrapped in DoubleCheck so each yields one shared instance. The chain runs from
 * the Application through SharedPreferences and settings storage to config objects, schedulers,
 * the USB device manager, the serial uploader, repositories and view models. Each of the two
 * activity kinds gets a subcomponent, made on demand through builder providers held in a
 * class-keyed dispatching map, and each activity subcomponent maps one fragment class to its own
 * nested subcomponent. The inject methods push these objects into the application, activities and
 * fragments through static setter helpers. A component must come from builder(), with an
 * application set, before any injection.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import xyz.gardator.embedded.arduinohexupload.AndroidApplication;
import xyz.gardator.embedded.arduinohexupload.AndroidApplicationInjector;
import xyz.gardator.embedded.arduinohexupload.BaseActivityInjector;
import xyz.gardator.embedded.arduinohexupload.BaseFragmentInjector;
import xyz.gardator.embedded.arduinohexupload.InjectableFragmentInjector;
import xyz.gardator.embedded.arduinohexupload.UsbUploadActivityInjector;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.FragmentHolder;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.MainActivity;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.BaudRateAdapterFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.CloseAdapterFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.DataSizeAdapterFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.HandshakeAdapterFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.LayoutResourceFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.McuAdapterFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.ParityAdapterFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.PostOpenAdapterFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.PreOpenAdapterFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.ProtocolAdapterFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.StopBitAdapterFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.UploadFirmwareFragment;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.UploadFirmwareFragmentInjector;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel.MainViewModel;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel.MainViewModelFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel.SettingViewModel;
import xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel.SettingViewModelFactory;
import xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel.UsbSettingViewModel;
import xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel.UsbSettingViewModelFactory;
import xyz.gardator.embedded.device.UsbDeviceManager;

@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {
  /**
   * Returns a new MainActivitySubcomponentBuilder on every get, so each activity injection gets
   * its own builder and subcomponent.
   */
  private Provider<MainActivityBinding.Factory.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<SettingActivityBinding.Factory.Builder>
      settingActivitySubcomponentBuilderProvider;

  /**
   * Holds the exact Application passed to the builder; every provider below that needs a Context
   * reaches it through contextProvider.
   */
  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SettingsMapper> settingsMapperProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<SettingsRepositoryContract> settingsRepositoryContractProvider;

  private Provider<ConfigSource> configSourceProvider;

  private Provider<ConfigSaver> configSaverProvider;

  private Provider<Scheduler> subscribeSchedulerProvider;

  private Provider<Scheduler> observeSchedulerProvider;

  /**
   * Not cached, so every get goes through UsbSettingViewModelFactory afresh instead of reusing an
   * earlier view model.
   */
  private Provider<UsbSettingViewModel> usbSettingViewModelProvider;

  private Provider<UsbDeviceManager> deviceProvider;

  private Provider<PortNameParser> portNameParserProvider;

  private Provider<UsbSerialHelperContract> usbSerialHelperProvider;

  private Provider<SerialPortUploaderContract> serialPortUploaderProvider;

  private Provider<DeviceRepository> deviceRepositoryProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  /**
   * Maps each view-model class to the provider that builds it; initialize fills it with three
   * entries.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactories;

  /**
   * One ViewModelFactoryImpl for the whole component, built over viewModelFactories; every
   * activity and fragment injection below takes this same object.
   */
  private Provider<ViewModelFactoryImpl> viewModelStoreProvider;

  /**
   * All providers are set here, so the instance is complete once the constructor returns; only
   * Builder.build calls it.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers set an application on the returned builder, then call build; skipping the application
   * makes build throw.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Builder<? extends Activity>>>
      activityInjectors() {
    // MainActivity and SettingActivity map to their subcomponent builder providers; the raw
    // Provider casts let the concrete builder providers stand in for the wildcard type, and
    // newMapBuilder(2) sizes the map for exactly these two entries.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Builder<? extends Activity>>>newMapBuilder(2)
        .put(
            MainActivity.class,
            (Provider) mainActivitySubcomponentBuilderProvider)
        .put(
            SettingActivity.class,
            (Provider) settingActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Builds a new dispatcher on every call from the two-entry activity map; the second map passed
   * is empty, so only the class-keyed entries can match.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance((Map) activityInjectors(), Collections.emptyMap());
  }

  /**
   * This dispatcher and the fragment, service and content-provider ones below are built from empty
   * maps, so they hold no injector for any class.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> receiverInjector() {
    return DispatchingAndroidInjector_Factory.newInstance((Map)
        Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Builder<? extends BroadcastReceiver>>>
            emptyMap(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newInstance((Map)
        Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Builder<? extends Fragment>>>
            emptyMap(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newInstance((Map)
        Collections.<Class<? extends Service>, Provider<AndroidInjector.Builder<? extends Service>>>emptyMap(),
        Collections.emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider> providerInjector() {
    return DispatchingAndroidInjector_Factory.newInstance((Map)
        Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Builder<? extends ContentProvider>>>
            emptyMap(), Collections.emptyMap());
  }

  /**
   * Order matters: each provider is created after every provider passed into it, because the
   * factories capture the references given at creation, and a field not yet assigned would be
   * handed in as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Plain anonymous providers, not cached, since a builder holds the single activity seeded into
    // it and must not be shared between injections.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<MainActivityBinding.Factory.Builder>() {
          @Override
          public MainActivityBinding.Factory.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.settingActivitySubcomponentBuilderProvider =
        new Provider<SettingActivityBinding.Factory.Builder>() {
          @Override
          public SettingActivityBinding.Factory.Builder get() {
            return new SettingActivitySubcomponentBuilder();
          }
        };
    // InstanceFactory returns the same Application given to the builder on every get;
    // Builder.build has already rejected a missing one.
    this.applicationProvider =
        InstanceFactory.<Application>create(builder.application);
    // The raw cast reuses the Application object as the Context binding; DoubleCheck caches the
    // first result, which here is that same object.
    this.contextProvider =
        DoubleCheck.provider((Provider) applicationProvider);
    // SharedPreferences is obtained once from the context and a name supplied by
    // SharedPreferencesNameModule, then shared by the settings chain below.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            SharedPreferencesModule_ProvideSharedPreferencesFactory.create(
                contextProvider,
                SharedPreferencesNameModule_ProvideNameFactory.create()));
    this.settingsMapperProvider =
        DoubleCheck.provider(SettingsMapperModule_ProvideSettingsMapperFactory
            .create());
    // The repository is built once from the cached preferences and mapper; the contract provider
    // wraps that single repository and is what ConfigSource and ConfigSaver receive.
    this.settingsRepositoryProvider =
        DoubleCheck.provider(
            SettingsRepositoryModule_ProvideSettingsRepositoryFactory.create(
                sharedPreferencesProvider, settingsMapperProvider));
    this.settingsRepositoryContractProvider =
        DoubleCheck.provider(
            SettingsBindingModule_ProvideSettingsRepositoryContractFactory.create(
                settingsRepositoryProvider));
    // ConfigSource and ConfigSaver both draw on the same cached contract instance, so they act on
    // one settings repository.
    this.configSourceProvider =
        DoubleCheck.provider(ConfigSourceFactory.create(settingsRepositoryContractProvider));
    this.configSaverProvider =
        DoubleCheck.provider(ConfigSaverFactory.create(settingsRepositoryContractProvider));
    // UsbSettingViewModelFactory takes the subscribe scheduler first, MainViewModelFactory the
    // observe one first (ui, then work).
    this.subscribeSchedulerProvider =
        DoubleCheck.provider(SubscribeSchedulerFactory.create(builder.serviceModule));
    // Both scheduler providers read the ServiceModule held by the builder, which build creates;
    // DoubleCheck keeps one Scheduler object for each.
    this.observeSchedulerProvider =
        DoubleCheck.provider(ObserveSchedulerFactory.create(builder.serviceModule));
    // Without DoubleCheck, a second request for UsbSettingViewModel produces a new view model
    // rather than the first one.
    this.usbSettingViewModelProvider =
        UsbSettingViewModelFactory.create(
            configSourceProvider,
            configSaverProvider,
            subscribeSchedulerProvider,
            observeSchedulerProvider);
    // One UsbDeviceManager for the whole component: the same object goes to the serial helper
    // below and to every MainActivity as its USB service.
    this.deviceProvider =
        DoubleCheck.provider(UsbDeviceModule_ProvideUsbDeviceManagerFactory
            .create(contextProvider));
    this.portNameParserProvider =
        DoubleCheck.provider(PortNameParserModule_ProvidePortNameParserFactory
            .create());
    // The serial helper and the uploader share the single cached PortNameParser, and the uploader
    // is built over that one helper.
    this.usbSerialHelperProvider =
        DoubleCheck.provider(
            UsbSerialHelperModule_ProvideUsbSerialHelperFactory.create(
                contextProvider,
                deviceProvider,
                portNameParserProvider));
    this.serialPortUploaderProvider =
        DoubleCheck.provider(
            SerialPortUploaderModule_ProvideUploaderFactory.create(
                usbSerialHelperProvider,
                portNameParserProvider));
    // Device and upload repositories are separate cached objects built over the same uploader
    // instance.
    this.deviceRepositoryProvider =
        DoubleCheck.provider(DeviceRepositoryFactory.create(serialPortUploaderProvider));
    this.uploadRepositoryProvider =
        DoubleCheck.provider(UploadRepositoryFactory.create(serialPortUploaderProvider));
    // Also not wrapped in DoubleCheck. It takes the schedulers in observe (ui), subscribe (work)
    // order, then the context.
    this.mainViewModelProvider =
        MainViewModelFactory.create(
            deviceRepositoryProvider,
            uploadRepositoryProvider,
            observeSchedulerProvider,
            subscribeSchedulerProvider,
            contextProvider);
    // Three view-model entries; the SettingViewModel entry uses
    // SettingViewModelFactory.getInstance() instead of a provider built in this method.
    this.viewModelFactories =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
            .put(
                SettingViewModel.class,
                (Provider) SettingViewModelFactory.getInstance())
            .put(UsbSettingViewModel.class, (Provider) usbSettingViewModelProvider)
            .put(MainViewModel.class, (Provider) mainViewModelProvider)
            .build();
    // One factory object for the app; activity and fragment injections below all receive this same
    // instance.
    this.viewModelStoreProvider =
        DoubleCheck.provider(
            ViewModelFactoryModule.create(viewModelFactories));
  }

  /**
   * The application receives only the activity injector. The other injector kinds are set through
   * the DaggerApplication path.
   */
  @Override
  public void inject(AndroidApplication application) {
    injectApplication(application);
  }

  /**
   * Sets all five of the host's dispatchers through Dagger's members injector, unlike the
   * AndroidApplication path above.
   */
  @Override
  public void inject(DaggerApplication host) {
    injectDispatcher(host);
  }

  /**
   * Returns the same instance it receives, after setting a freshly built activity dispatcher on
   * it.
   */
  private AndroidApplication injectApplication(AndroidApplication instance) {
    AndroidApplicationInjector.setActivityInjector(instance, activityInjector());
    return instance;
  }

  /**
   * All five injectors are set before DaggerApplication_MembersInjector.injectSetInjected runs on
   * the host.
   */
  private DaggerApplication injectDispatcher(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, receiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, providerInjector());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Holds the inputs for one component: application is required, serviceModule gets a default.
   */
  private static final class Builder implements AppComponent.Builder {
    private ServiceModule serviceModule;

    private Application application;

    @Override
    public AppComponent.Builder application(Application application) {
      return setApplication(application);
    }

    @Override
    public AppComponent build() {
      // This builder has no serviceModule setter, so build creates the ServiceModule that both
      // scheduler factories read.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // Checked after the default above; calling build without application() throws
      // IllegalStateException and no component is made.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * A null argument fails at once with NullPointerException from checkNotNull, so build's own
     * check only catches a builder whose setter was never called.
     */
    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Made fresh for each MainActivity injection; the dispatcher seeds the activity, then calls
   * build, and build refuses to run unseeded.
   */
  private final class MainActivitySubcomponentBuilder
      extends MainActivityBinding.Factory.Builder {
    private MainActivity mainActivity;

    @Override
    public AndroidInjector build() {
      return buildFactory();
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // The cast changes nothing for a MainActivity argument; the setter rejects null.
      setMainActivity((MainActivity) instance);
    }

    /**
     * Throws IllegalStateException if seedInstance was never called; otherwise the new
     * subcomponent reads mainActivity from this builder in its constructor.
     */
    public MainActivityBinding.Factory buildFactory() {
      if (mainActivity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    public void setMainActivity(MainActivity mainActivity) {
      this.mainActivity = Preconditions.checkNotNull(mainActivity);
    }
  }

  /**
   * Same seed-then-build flow as the MainActivity builder, for SettingActivity.
   */
  private final class SettingActivitySubcomponentBuilder
      extends SettingActivityBinding.Factory.Builder {
    private SettingActivity settingActivity;

    @Override
    public AndroidInjector build() {
      return buildFactory();
    }

    @Override
    public void seedInstance(SettingActivity instance) {
      setSettingActivity((SettingActivity) instance);
    }

    public SettingActivityBinding.Factory buildFactory() {
      if (settingActivity == null) {
        throw new IllegalStateException(SettingActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingActivitySubcomponentImpl(this);
    }

    public void setSettingActivity(SettingActivity settingActivity) {
      this.settingActivity = Preconditions.checkNotNull(settingActivity);
    }
  }

  /**
   * Scope for one MainActivity: it caches that activity as an AppCompatActivity and maps the
   * upload fragment to a nested subcomponent, while view models and the USB manager come from the
   * enclosing component's app-level providers.
   */
  private final class MainActivitySubcomponentImpl implements MainActivityBinding.Factory {
    private Provider<FragmentHolder.UploadFirmwareFragmentSubcomponent.Builder>
        uploadFragmentSubcomponentBuilderProvider;

    private Provider<MainActivity> mainActivityProvider;

    private Provider<AppCompatActivity> activityProvider;

    @SuppressWarnings("unchecked")
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends android.support.v4.app.Fragment>,
        Provider<AndroidInjector.Builder<? extends android.support.v4.app.Fragment>>>
        fragmentInjectors() {
      // Only UploadFirmwareFragment has an entry, so any other support fragment has no injector in
      // this activity's dispatcher.
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Builder<? extends android.support.v4.app.Fragment>>>singletonMap(
              UploadFirmwareFragment.class,
              (Provider) uploadFragmentSubcomponentBuilderProvider);
    }

    /**
     * Built anew on every call; the activity and each upload fragment receive separate dispatcher
     * objects over the same builder provider.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectors(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // A fresh builder on every get, since each builder is seeded with a single fragment.
      this.uploadFragmentSubcomponentBuilderProvider =
          new Provider<FragmentHolder.UploadFirmwareFragmentSubcomponent.Builder>() {
            @Override
            public FragmentHolder.UploadFirmwareFragmentSubcomponent.Builder get() {
              return new UploadFragmentSubcomponentBuilder();
            }
          };
      // Reads the activity seeded into the builder; buildFactory has already checked that it is
      // not null.
      this.mainActivityProvider = InstanceFactory.<MainActivity>create(builder.mainActivity);
      // The same activity object seen as an AppCompatActivity; the fragment adapters below get it
      // from this provider as their context.
      this.activityProvider =
          DoubleCheck.provider((Provider) mainActivityProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * viewModelStoreProvider and deviceProvider are DoubleCheck providers of the enclosing
     * component, so every MainActivity receives the same factory and the same UsbDeviceManager.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivityInjector.setFragmentInjector(instance, fragmentInjector());
      BaseActivityInjector.setViewModelFactory(instance, viewModelStoreProvider.get());
      UsbUploadActivityInjector.setUsbService(instance, deviceProvider.get());
      return instance;
    }

    /**
     * Same seed-then-build flow as the activity builders, for the upload fragment.
     */
    private final class UploadFragmentSubcomponentBuilder
        extends FragmentHolder.UploadFirmwareFragmentSubcomponent.Builder {
      private UploadFirmwareFragment uploadFirmwareFragment;

      @Override
      public AndroidInjector build() {
        return buildFactory();
      }

      @Override
      public void seedInstance(UploadFirmwareFragment instance) {
        setUploadFirmwareFragment((UploadFirmwareFragment) instance);
      }

      public FragmentHolder.UploadFirmwareFragmentSubcomponent buildFactory() {
        if (uploadFirmwareFragment == null) {
          throw new IllegalStateException(
              UploadFirmwareFragment.class.getCanonicalName() + " must be set");
        }
        return new UploadFragmentSubcomponentImpl(this);
      }

      public void setUploadFirmwareFragment(UploadFirmwareFragment uploadFirmwareFragment) {
        this.uploadFirmwareFragment = Preconditions.checkNotNull(uploadFirmwareFragment);
      }
    }

    /**
     * Scope for one upload fragment injection: the dispatcher gets a new builder each time, so
     * each injection makes a new instance, and the DoubleCheck adapters below are cached only
     * within it.
     */
    private final class UploadFragmentSubcomponentImpl implements FragmentHolder.UploadFirmwareFragmentSubcomponent {
      private Provider<Integer> layoutResProvider;

      private Provider<ArrayAdapter> baudRateAdapterProvider;

      private Provider<ArrayAdapter> dataSizeAdapterProvider;

      private Provider<ArrayAdapter> stopBitAdapterProvider;

      private Provider<ArrayAdapter> parityAdapterProvider;

      private Provider<ArrayAdapter> handshakeAdapterProvider;

      private Provider<ArrayAdapter> mcuAdapterProvider;

      private Provider<ArrayAdapter> protocolAdapterProvider;

      private Provider<ArrayAdapter> preOpenAdapterProvider;

      private Provider<ArrayAdapter> postOpenAdapterProvider;

      private Provider<ArrayAdapter> closeAdapterProvider;

      @SuppressWarnings("unchecked")
      private UploadFragmentSubcomponentImpl(UploadFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final UploadFragmentSubcomponentBuilder builder) {
        // One layout id, computed once per subcomponent and shared by all ten adapters; the
        // (Provider) casts drop its type argument before it is passed to each adapter factory.
        this.layoutResProvider =
            DoubleCheck.provider(LayoutResourceFactory.create());
        // Each adapter gets the hosting activity as its context; a fragment injected a second time
        // goes through a new subcomponent and so receives new adapters.
        this.baudRateAdapterProvider =
            DoubleCheck.provider(BaudRateAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.dataSizeAdapterProvider =
            DoubleCheck.provider(DataSizeAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.stopBitAdapterProvider =
            DoubleCheck.provider(StopBitAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.parityAdapterProvider =
            DoubleCheck.provider(ParityAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.handshakeAdapterProvider =
            DoubleCheck.provider(HandshakeAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.mcuAdapterProvider =
            DoubleCheck.provider(McuAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.protocolAdapterProvider =
            DoubleCheck.provider(ProtocolAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.preOpenAdapterProvider =
            DoubleCheck.provider(PreOpenAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.postOpenAdapterProvider =
            DoubleCheck.provider(PostOpenAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.closeAdapterProvider =
            DoubleCheck.provider(CloseAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
      }

      @Override
      public void inject(UploadFirmwareFragment fragment) {
        injectUploadFirmwareFragment(fragment);
      }

      /**
       * The view-model factory is the app-wide instance, and each adapter field receives the
       * single instance cached in this subcomponent.
       */
      private UploadFirmwareFragment injectUploadFirmwareFragment(UploadFirmwareFragment instance) {
        InjectableFragmentInjector.setViewModelFactory(instance, viewModelStoreProvider.get());
        // Inside this inner class, fragmentInjector() resolves to the enclosing activity
        // subcomponent's method, so the fragment gets a dispatcher that also maps
        // UploadFirmwareFragment.
        InjectableFragmentInjector.setFragmentInjector(instance, fragmentInjector());
        UploadFirmwareFragmentInjector.injectBaudAdapter(instance, baudRateAdapterProvider.get());
        UploadFirmwareFragmentInjector.injectDataSizeAdapter(instance, dataSizeAdapterProvider.get());
        UploadFirmwareFragmentInjector.injectStopBitAdapter(instance, stopBitAdapterProvider.get());
        UploadFirmwareFragmentInjector.injectParityAdapter(instance, parityAdapterProvider.get());
        UploadFirmwareFragmentInjector.injectHandshakeAdapter(instance, handshakeAdapterProvider.get());
        UploadFirmwareFragmentInjector.injectMcuAdapter(instance, mcuAdapterProvider.get());
        UploadFirmwareFragmentInjector.injectProtocolAdapter(instance, protocolAdapterProvider.get());
        UploadFirmwareFragmentInjector.injectPreOpenAdapter(instance, preOpenAdapterProvider.get());
        UploadFirmwareFragmentInjector.injectPostOpenAdapter(instance, postOpenAdapterProvider.get());
        UploadFirmwareFragmentInjector.injectCloseAdapter(instance, closeAdapterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Scope for one SettingActivity, shaped like the MainActivity scope, but its one fragment entry
   * is UsbSettingFragment and its injection sets no USB service.
   */
  private final class SettingActivitySubcomponentImpl implements SettingActivityBinding.Factory {
    private Provider<FragmentBinding.UsbSettingFragmentComponent.Builder>
        settingFragmentSubcomponentBuilderProvider;

    private Provider<SettingActivity> settingActivityProvider;

    private Provider<AppCompatActivity> activityProvider;

    @SuppressWarnings("unchecked")
    private SettingActivitySubcomponentImpl(SettingActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends android.support.v4.app.Fragment>,
        Provider<AndroidInjector.Builder<? extends android.support.v4.app.Fragment>>>
        fragmentInjectors() {
      // Only UsbSettingFragment can be injected through this activity's dispatcher.
      return Collections
          .<Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Builder<? extends android.support.v4.app.Fragment>>>singletonMap(
              UsbSettingFragment.class,
              (Provider) settingFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance((Map) fragmentInjectors(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingActivitySubcomponentBuilder builder) {
      this.settingFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBinding.UsbSettingFragmentComponent.Builder>() {
            @Override
            public FragmentBinding.UsbSettingFragmentComponent.Builder get() {
              return new SettingFragmentSubcomponentBuilder();
            }
          };
      this.settingActivityProvider =
          InstanceFactory.<SettingActivity>create(builder.settingActivity);
      this.activityProvider =
          DoubleCheck.provider((Provider) settingActivityProvider);
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    /**
     * Only the fragment dispatcher and the shared view-model factory are set; unlike MainActivity,
     * no UsbDeviceManager is passed in.
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      BaseActivityInjector.setFragmentInjector(instance, fragmentInjector());
      BaseActivityInjector.setViewModelFactory(instance, viewModelStoreProvider.get());
      return instance;
    }

    private final class SettingFragmentSubcomponentBuilder
        extends FragmentBinding.UsbSettingFragmentComponent.Builder {
      private UsbSettingFragment usbSettingFragment;

      @Override
      public AndroidInjector build() {
        return buildFactory();
      }

      @Override
      public void seedInstance(UsbSettingFragment instance) {
        setUsbSettingFragment((UsbSettingFragment) instance);
      }

      public FragmentBinding.UsbSettingFragmentComponent buildFactory() {
        if (usbSettingFragment == null) {
          throw new IllegalStateException(
              UsbSettingFragment.class.getCanonicalName() + " must be set");
        }
        return new SettingFragmentSubcomponentImpl(this);
      }

      public void setUsbSettingFragment(UsbSettingFragment usbSettingFragment) {
        this.usbSettingFragment = Preconditions.checkNotNull(usbSettingFragment);
      }
    }

    /**
     * Scope for one settings fragment injection, with five adapters over the SettingActivity; as
     * with the upload scope, each injection makes a new instance.
     */
    private final class SettingFragmentSubcomponentImpl implements FragmentBinding.UsbSettingFragmentComponent {
      private Provider<Integer> layoutResProvider;

      private Provider<ArrayAdapter> baudeAdapterProvider;

      private Provider<ArrayAdapter> dataSizeAdapterProvider;

      private Provider<ArrayAdapter> stopBitAdapterProvider;

      private Provider<ArrayAdapter> parityAdapterProvider;

      private Provider<ArrayAdapter> handshakeAdapterProvider;

      @SuppressWarnings("unchecked")
      private SettingFragmentSubcomponentImpl(SettingFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SettingFragmentSubcomponentBuilder builder) {
        // The unnamed. prefix is needed because the single-type imports of same-named factories
        // from the upload package would otherwise take precedence; BaudeAdapterFactory has no such
        // import and resolves to this package without it.
        this.layoutResProvider =
            DoubleCheck.provider(unnamed.LayoutResourceFactory.create());
        this.baudeAdapterProvider =
            DoubleCheck.provider(BaudeAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.dataSizeAdapterProvider =
            DoubleCheck.provider(unnamed.DataSizeAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.stopBitAdapterProvider =
            DoubleCheck.provider(unnamed.StopBitAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.parityAdapterProvider =
            DoubleCheck.provider(unnamed.ParityAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
        this.handshakeAdapterProvider =
            DoubleCheck.provider(unnamed.HandshakeAdapterFactory.create(
                activityProvider, (Provider) layoutResProvider));
      }

      @Override
      public void inject(UsbSettingFragment fragment) {
        injectUsbSettingFragment(fragment);
      }

      /**
       * No fragment dispatcher is set here, so only the view-model factory and the five adapters
       * are pushed into the fragment.
       */
      private UsbSettingFragment injectUsbSettingFragment(UsbSettingFragment instance) {
        BaseFragmentInjector.setViewModelFactory(instance, viewModelStoreProvider.get());
        AdapterInjector.injectBaudeAdapter(instance, baudeAdapterProvider.get());
        AdapterInjector.injectDataSizeAdapter(instance, dataSizeAdapterProvider.get());
        AdapterInjector.injectStopBitAdapter(instance, stopBitAdapterProvider.get());
        AdapterInjector.injectParityAdapter(instance, parityAdapterProvider.get());
        AdapterInjector.injectHandshakeAdapter(instance, handshakeAdapterProvider.get());
        return instance;
      }
    }
  }
}
