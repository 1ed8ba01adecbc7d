/*
 * Supplies the two RxJava schedulers: subscribe work runs on the io pool, observation on the
 * Android main thread.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ServiceModule {
  public Scheduler provideSubscribeScheduler() {
    return Schedulers.io();
  }

  public Scheduler provideObserveScheduler() {
    return AndroidSchedulers.mainThread();
  }
}
