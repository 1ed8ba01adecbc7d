/*
 * Supplies the spinner row layout id taken from SpinnerAdapters.getSpinnerItemLayout.
 */
package unnamed;

import dagger.internal.Factory;

public final class LayoutResourceFactory implements Factory {
  /**
   * One stateless shared instance; create always returns it.
   */
  private static final LayoutResourceFactory INSTANCE = new LayoutResourceFactory();

  @Override
  public Object get() {
    return provideLayoutRes();
  }

  public Integer provideLayoutRes() {
    return SpinnerAdapters.getSpinnerItemLayout();
  }

  public static Factory<Integer> create() {
    return INSTANCE;
  }
}
