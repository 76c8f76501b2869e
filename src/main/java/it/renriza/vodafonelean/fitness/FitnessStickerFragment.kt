/*
 * Shows a static sticker layout: onCreateView inflates fragment_fitness_sticker without attaching
 * it to the container, and initViews and onViewCreated add nothing beyond the base class.
 */
package it.renriza.vodafonelean.fitness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment

class FitnessStickerFragment : BaseFragment() {
    override fun initViews() {
        // nop
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fitness_sticker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
