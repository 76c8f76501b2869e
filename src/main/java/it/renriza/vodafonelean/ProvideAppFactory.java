/*
 * Supplies the application the module holds on each get(), throwing a NullPointerException if the
 * module returns null; create() builds the factory.
 */
package it.renriza.vodafonelean;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAppFactory implements Provider<VodafoneLeanApp> {
  private final AppModule module;

  public ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VodafoneLeanApp get() {
    return Preconditions.checkNotNull(module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideAppFactory create(AppModule module) {
    return new ProvideAppFactory(module);
  }
}
