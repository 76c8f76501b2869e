/*
 * Shows the history of saved speed tests held by an activity-scoped view model. Once the view
 * exists, the fragment asks the view model to load every speed test, then collects summaryFlow
 * while the view is at least STARTED. An empty list shows the no-data layout; otherwise a fresh
 * adapter gets the list and the pair's optional second test. Tapping a row navigates to the result
 * screen with that test's value and room label.
 */
package it.renriza.vodafonelean.ho_for_home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.ResultHistoryBinding
import it.renriza.vodafonelean.commons.database.entity.LocalSpeedTest
import it.renriza.vodafonelean.ho_for_home.HoForHomeSpeedTestViewModel
import it.renriza.vodafonelean.ho_for_home.adapter.SpeedTestAdapter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HoForHomeResultHistoryFragment: BaseFragment(), SpeedTestAdapter.SpeedTestClickListener {

    private lateinit var binding: ResultHistoryBinding
    /**
     * Assigned only when a non-empty list arrives, so it stays uninitialised while the history is
     * empty.
     */
    private lateinit var resultHistoryAdapter: SpeedTestAdapter
    private lateinit var navController: NavController
    /**
     * Scoped to the hosting activity, so it is shared with other fragments of that activity.
     */
    private val viewModel: HoForHomeSpeedTestViewModel by activityViewModels()

    /**
     * Requires testLocation to be non-null, or the !! throws; its stringValue is resolved as a
     * string resource for the room label.
     */
    override fun onSpeedTestSelected(localSpeedTest: LocalSpeedTest) {
        val result: Bundle = bundleOf(
            "ARG_RESULT_TYPE" to localSpeedTest.speedTestValue,
            "ARG_ROOM" to requireContext().getString(localSpeedTest.testLocation!!.stringValue)
        )
        navController.navigate(R.id.action_hoForHomeResultHistory_to_hoForHomeSpeedTestResult, result)
    }

    /**
     * Pairs the tracked page name with its section and subsection map.
     */
    override fun getTrackingMap(): androidx.core.util.Pair<String, Map<String, Any>> {
        return androidx.core.util.Pair(
            "Lean:Casa cvm:speed test:storico",
            hashMapOf<String, Any>(
                Pair("page_section", "Speed test"),
                Pair("page_subsection", "storico")
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Resolved before the view exists, so it is ready before any row can be tapped.
        navController = NavHostFragment.findNavController(this)
        binding = ResultHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only starts the load; the results reach this fragment through summaryFlow.
        viewModel.getAllSpeedTest()

        setObserver()
        initViews()
    }

    fun onPostSetup() {

    }

    override fun initViews() {

    }

    /**
     * Rebuilds the adapter and layout manager on every emission, handing pair.second to the
     * adapter alongside the list in pair.first.
     */
    private fun bindResults(pair: Pair<List<LocalSpeedTest>, LocalSpeedTest?>) {
        resultHistoryAdapter = SpeedTestAdapter(this, pair.second)
        binding.recyclerView.adapter = resultHistoryAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        resultHistoryAdapter.submitList(pair.first)
    }

    private fun setObserver(){
        this.viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts from scratch each time the view returns
            // to STARTED.
            this@HoForHomeResultHistoryFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.summaryFlow.collect { pair ->
                    if(pair.first.isEmpty()){
                        binding.recyclerView.visibility = View.GONE
                        binding.resultHistoryNoDataLayout.visibility = View.VISIBLE
                    }else{
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.resultHistoryNoDataLayout.visibility = View.GONE
                        bindResults(pair)
                    }
                }
            }
        }
    }
}
