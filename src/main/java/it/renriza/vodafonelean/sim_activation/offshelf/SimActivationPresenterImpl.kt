/*
 * Fetches location lists from ActivationRepository on the io scheduler and passes the results to
 * the view on the main thread. Every subscription is kept in one CompositeDisposable that
 * onDestroy disposes. Errors go to empty handlers, so the view gets no callback when a load fails.
 */
package it.renriza.vodafonelean.sim_activation.offshelf

import android.util.Pair
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import it.renriza.vodafonelean.data.sim_activation.ActivationData
import it.renriza.vodafonelean.data.source.activation.ActivationRepository

class SimActivationPresenterImpl(
    private val view: SimActivationView,
    private val simActivationInteractor: ActivationRepository
) : SimActivationPresenter {

    private val disposables = CompositeDisposable()



    override fun loadLocations() {

        // zip waits for one item from each source, and only the second list reaches the view as
        // provinces. A failure in either source resubscribes both, up to five retries.
        disposables.add(
            Observable.zip(
                simActivationInteractor.getDocumentTypes(),
                simActivationInteractor.getOperators(),
                { stateList: List<String>, provinceList: List<ActivationData> ->
                    Pair(stateList, provinceList)
                }
            )
                .retry(5L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair ->
                    this.view.showProvinces(pair.second)
                },{})
        )
    }

    override fun loadCities(province: String?) {
        disposables.add(
            simActivationInteractor.getCities(province, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.view.showCities(it) }, { })
        )
    }

    /**
     * Passes cap as the second getCities argument with a null province, the reverse of what
     * loadCities does.
     */
    override fun loadStates(cap: String) {
        disposables.add(
            simActivationInteractor.getCities(null, cap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.view.showStates(it) }, { })
        )
    }

    override fun start() {
    }

    /**
     * After dispose, the composite disposes anything added to it, so loads started later never
     * reach the view.
     */
    override fun onDestroy() {
        disposables.dispose()
    }
}
