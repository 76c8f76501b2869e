/*
 * Shows the third tutorial page. It inflates IgmTutorialThreeBinding in onCreateView, keeps it in
 * binding, and fills the description with styled text in onViewCreated. Attaching requires a host
 * that implements OnDetailThreeListener.
 */
package it.renriza.vodafonelean.igm.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.IgmTutorialThreeBinding
import it.renriza.vodafonelean.util.TextFormatUtils

class IgmTutorialDetailThreeFragment : BaseFragment() {

    interface OnDetailThreeListener

    private var listener: OnDetailThreeListener? = null

    /**
     * Assigned in onCreateView. Android calls that before onViewCreated, so the description write
     * never meets an uninitialized binding.
     */
    private lateinit var binding: IgmTutorialThreeBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnDetailThreeListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IgmTutorialThreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The string resource is passed with the fragment's context through
        // TextFormatUtils.styleBoldText, and the result replaces any text set in the layout.
        binding.description.text = TextFormatUtils.styleBoldText(context, getString(R.string.igm_tutorial_page_three_description))
    }
}
