package unnamed;

import java.util.Map;

/**
 * Supplies ViewModelFactoryImpl. Each call to b reads the creators map from its provider again and
 * builds a new factory.
 */
public final class ViewModelFactoryModule implements Factory {
  private final Provider<Map<Class<? extends android.arch.lifecycle.r>, Provider<android.arch.lifecycle.r>>> creatorsProvider;

  public ViewModelFactoryModule(
      Provider<Map<Class<? extends android.arch.lifecycle.r>, Provider<android.arch.lifecycle.r>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public Object b() {
    return provideFactory();
  }

  public static Factory<ViewModelFactoryImpl> create(
      Provider<Map<Class<? extends android.arch.lifecycle.r>, Provider<android.arch.lifecycle.r>>> creatorsProvider) {
    return new ViewModelFactoryModule(creatorsProvider);
  }

  public ViewModelFactoryImpl provideFactory() {
    return new ViewModelFactoryImpl(creatorsProvider.b());
  }
}
