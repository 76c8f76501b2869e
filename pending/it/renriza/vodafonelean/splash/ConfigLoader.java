package it.renriza.vodafonelean.splash;

import io.reactivex.f_2;

import it.renriza.vodafonelean.data.source.config.UpdateConfig;

/**
 * Source of the update configuration for the splash screen, plus a fixed task id.
 */
public interface ConfigLoader {

    f_2<UpdateConfig> loadConfig();

    int getTaskId();
}
