/*
 * Supplies the spinner item layout id, read from SpinnerAdapters on every get(), to whatever needs
 * a layout Integer.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload;

import dagger.internal.Factory;

public final class LayoutResourceFactory implements Factory<Integer> {
  /**
   * It holds no state, so create() hands out this one shared instance.
   */
  private static final LayoutResourceFactory INSTANCE = new LayoutResourceFactory();

  @Override
  public Integer get() {
    return provideValue();
  }

  public Integer provideValue() {
    return SpinnerAdapters.getSpinnerItemLayout();
  }

  public static Factory<Integer> create() {
    return INSTANCE;
  }
}
