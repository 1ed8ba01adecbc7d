package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload;

import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;

import unnamed.vs;
import unnamed.vw;
import unnamed.zw;

/**
 * Builds a new handshake adapter on every call, from the context and layout id its two providers
 * supply. b() simply delegates to createAdapter, with nothing cached.
 */
public final class HandshakeAdapterFactory implements vs {
  private final zw<AppCompatActivity> contextProvider;

  private final zw<Integer> resourceIdProvider;

  public HandshakeAdapterFactory(zw<AppCompatActivity> contextProvider,
      zw<Integer> resourceIdProvider) {
    this.contextProvider = contextProvider;
    this.resourceIdProvider = resourceIdProvider;
  }

  @Override
  public Object b() {
    return createAdapter();
  }

  public static vs<ArrayAdapter> create(zw<AppCompatActivity> contextProvider,
      zw<Integer> resourceIdProvider) {
    return new HandshakeAdapterFactory(contextProvider, resourceIdProvider);
  }

  public ArrayAdapter createAdapter() {
    return vw.a(SpinnerAdapters.createHandshakeAdapter(contextProvider.b(), resourceIdProvider.b().intValue()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
