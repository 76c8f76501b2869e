/*
 * Dagger provider that asks OfflineModule for a new presenter on each get; the component wraps it
 * so that one instance is kept.
 */
package it.renriza.vodafonelean.offline;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OfflinePresenter_Factory implements Provider<OfflinePresenter> {
  private final OfflineModule offlineModule;

  public OfflinePresenter_Factory(OfflineModule offlineModule) {
    this.offlineModule = offlineModule;
  }

  @Override
  public OfflinePresenter get() {
    return providePresenterStatic(offlineModule);
  }

  public static OfflinePresenter_Factory create(OfflineModule offlineModule) {
    return new OfflinePresenter_Factory(offlineModule);
  }

  public static OfflinePresenter providePresenterStatic(OfflineModule instance) {
    OfflinePresenter presenter = instance.providePresenter();
    // A null from providePresenter becomes a NullPointerException with this message instead of
    // being returned.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
