/*
 * View callbacks the fitness presenter uses to show loading, errors, data counters, the award
 * period and a history link.
 */
package it.renriza.vodafonelean.fitness

import it.renriza.vodafonelean.data.source.dto.AwardResponse

interface FitnessHelper {
    //presenter connection for the view to reference
    fun setPresenter(presenter: FitnessPresenterImpl)
    fun setLoading(loading: Boolean)
    fun showError()
    fun showHistoryUrl(url: String)
    fun showPeriod(response: AwardResponse)
    fun showCounters(gbDataVolume: Float, openPeriodOutdated: Boolean)
    fun onTokenSet()
}
