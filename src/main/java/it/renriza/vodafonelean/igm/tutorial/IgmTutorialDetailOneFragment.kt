/*
 * A tutorial page with no behavior of its own. It inflates a fixed layout through
 * BaseFragment.inflateAndBind and requires its host context to implement OnDetailOneListener.
 */
package it.renriza.vodafonelean.igm.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment

class IgmTutorialDetailOneFragment : BaseFragment() {

    interface OnDetailOneListener

    companion object {
        /**
         * newInstance takes no arguments, so the fragment carries no Bundle state.
         */
        fun newInstance(): IgmTutorialDetailOneFragment {
            return IgmTutorialDetailOneFragment()
        }
    }

    private var listener: OnDetailOneListener? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host check runs on every attach. A host that does not implement OnDetailOneListener
        // makes attaching fail with a RuntimeException instead of leaving listener null.
        if (context is OnDetailOneListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_igm_tutorial_detail_one)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
