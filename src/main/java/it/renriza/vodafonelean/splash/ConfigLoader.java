/*
 * Contract for fetching the update configuration as a stream, plus a numeric task id.
 */
package it.renriza.vodafonelean.splash;


import it.renriza.vodafonelean.data.source.config.UpdateConfig;
import io.reactivex.Observable;

public interface ConfigLoader {

    Observable<UpdateConfig> loadConfig();

    int getTaskId();
}
