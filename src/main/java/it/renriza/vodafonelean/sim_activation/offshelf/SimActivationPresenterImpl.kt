package it.renriza.vodafonelean.sim_activation.offshelf

import android.util.Pair
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.a
import io.reactivex.f_2
import io.reactivex.schedulers.Schedulers
import it.renriza.vodafonelean.data.sim_activation.ActivationData
import it.renriza.vodafonelean.data.source.activation.ActivationRepository

class SimActivationPresenterImpl(
    private val view: SimActivationView,
    private val simActivationInteractor: ActivationRepository
) : SimActivationPresenter {

    private val disposables = a()



    override fun loadLocations() {

        // The combiner puts getDocumentTypes first and getOperators second in the Pair. Only
        // pair.second, the getOperators list, is passed to showProvinces.
        disposables.b(
            f_2.N(
                simActivationInteractor.getDocumentTypes(),
                simActivationInteractor.getOperators(),
                { stateList: List<ActivationData>, provinceList: List<ActivationData> ->
                    Pair(stateList, provinceList)
                }
            )
                .y(5L)
                .H(Schedulers.b())
                .t(AndroidSchedulers.mainThread())
                .D({ pair ->
                    this.view.showProvinces(pair.second)
                },{})
        )
    }

    /**
     * This asks getCities for one province and leaves the second argument null. The empty error
     * handler leaves the view unchanged if the call fails.
     */
    override fun loadCities(province: String?) {
        disposables.b(
            simActivationInteractor.getCities(province, null)
                .H(Schedulers.b())
                .t(AndroidSchedulers.mainThread())
                .D({ this.view.showCities(it) }, { })
        )
    }

    /**
     * This makes the same getCities call with the arguments swapped: province is null and cap is
     * set. The result goes to showStates, not showCities.
     */
    override fun loadStates(cap: String) {
        disposables.b(
            simActivationInteractor.getCities(null, cap)
                .H(Schedulers.b())
                .t(AndroidSchedulers.mainThread())
                .D({ this.view.showStates(it) }, { })
        )
    }


}
