/*
 * Shows an information screen whose title is a string resource passed in the arguments, and hands
 * every close action to the host activity. The host must implement
 * ActivationOffshelfSpidDescriptionListener. onCreateView reads the title before initViews uses
 * it.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair as UtilPair
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.ActivationOffshelfSpidDescriptionBinding

class ActivationOffshelfSpidDescriptionFragment : BaseFragment() {

    private lateinit var binding: ActivationOffshelfSpidDescriptionBinding
    private lateinit var listener: ActivationOffshelfSpidDescriptionListener
    /**
     * Stays 0 when there are no arguments or no TITLE key, since getInt returns 0 for a missing
     * key.
     */
    private var titleRes: Int = 0

    private fun onDismissClick(view: View) {
        listener.onDismiss()
    }

    /**
     * Bound to the toolbar close icon; like the understand button, it calls onDismiss.
     */
    private fun onConfirmClick(view: View) {
        listener.onDismiss()
    }


    override fun getTrackingMap(): UtilPair<String, Map<String, Any>>
            = UtilPair<String, Map<String, Any>>(
        "Lean:Attivazione:Informazioni SPID",
        linkedMapOf<String, Any>().apply {
            put("page_section", "Attivazione")
            put("page_subsection", "Informazioni")
        }
    )

    override fun initViews() {
        binding.screenTitle.setText(titleRes)
        binding.understandButton.setOnClickListener { onDismissClick(it) }
        binding.toolbarCloseIcon.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Throws when the host context lacks the listener, so this screen can only be shown by an
     * activity that handles onDismiss.
     */
    override fun onAttach(context: Context) {
        if (context is ActivationOffshelfSpidDescriptionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ActivationOffshelfSpidDescriptionListener")
        }

        super.onAttach(context)
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivationOffshelfSpidDescriptionBinding.inflate(inflater, container, false)
        // Must run before initViews, which passes titleRes to setText.
        titleRes = arguments?.getInt("TITLE") ?: 0
        initViews()
        return binding.root
    }


    companion object {
        private val CLASS_NAME: String = ActivationOffshelfSpidDescriptionFragment::class.java.name
        fun getClassName() = CLASS_NAME
    }

    interface ActivationOffshelfSpidDescriptionListener {
        fun onDismiss()
    }
}
