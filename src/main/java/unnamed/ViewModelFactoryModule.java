/*
 * Injection factory for ViewModelFactoryImpl, built from a provider of the class-to-provider map.
 */
package unnamed;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies ViewModelFactoryImpl. Each call to get reads the creators map from its provider again and
 * builds a new factory.
 */
public final class ViewModelFactoryModule implements Factory {
  /**
   * Supplies the map of view model classes to providers, so view models themselves are only
   * created when ViewModelFactoryImpl.create asks.
   */
  private final Provider<Map<Class<? extends android.arch.lifecycle.ViewModel>, Provider<android.arch.lifecycle.ViewModel>>> creatorsProvider;

  public ViewModelFactoryModule(
      Provider<Map<Class<? extends android.arch.lifecycle.ViewModel>, Provider<android.arch.lifecycle.ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public Object get() {
    // Untyped get for the raw Factory interface, delegating to provideFactory.
    return provideFactory();
  }

  public static Factory<ViewModelFactoryImpl> create(
      Provider<Map<Class<? extends android.arch.lifecycle.ViewModel>, Provider<android.arch.lifecycle.ViewModel>>> creatorsProvider) {
    return new ViewModelFactoryModule(creatorsProvider);
  }

  public ViewModelFactoryImpl provideFactory() {
    return new ViewModelFactoryImpl(creatorsProvider.get());
  }
}
