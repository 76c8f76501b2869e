/*
 * Forwards Glide's option and component setup to one HoGlideModule made in the constructor,
 * excludes no other module classes, and has Glide build its request managers as AppRequestManager
 * instances.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import it.renriza.vodafonelean.glide.AppRequestManager;
import it.renriza.vodafonelean.glide.HoGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for the app's module: Glide looks this class up
 * by name, applies HoGlideModule's registrations and hands out AppRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final HoGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new HoGlideModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether Glide also reads modules declared in the manifest is left to HoGlideModule.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no module class is skipped.
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // The constructor reference serves as the factory, so each request manager Glide asks for is a
    // new AppRequestManager.
    return AppRequestManager::new;
  }
}
