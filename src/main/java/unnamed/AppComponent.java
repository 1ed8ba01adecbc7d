package unnamed;

import android.app.Application;

import dagger.android.DaggerApplication;

import xyz.gardator.embedded.arduinohexupload.AndroidApplication;

/**
 * The app-wide object graph, built by AppComponentImpl.builder().
 */
public interface AppComponent {
  void inject(AndroidApplication application);

  void inject(DaggerApplication host);

  /**
   * The application is the one required input.
   */
  interface Builder {
    Builder application(Application application);

    AppComponent build();
  }
}
