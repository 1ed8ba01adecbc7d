/*
 * Sets MainViewModel's ui scheduler, work scheduler and context fields after construction;
 * MainViewModelFactory calls all three before returning a view model.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel;

import android.content.Context;

import io.reactivex.Scheduler;

public final class MainViewModelInjector {
  public static void injectUiScheduler(MainViewModel instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectWorkScheduler(MainViewModel instance, Scheduler workScheduler) {
    instance.workScheduler = workScheduler;
  }

  public static void injectContext(MainViewModel instance, Context context) {
    instance.context = context;
  }
}
