/*
 * Shows the result screen for a steps-versus-data-volume goal and reports views and clicks to
 * AnalyticsTracker. onAttach requires the host to implement FitnessAwardListener, and onCreateView
 * creates the binding. onViewCreated then reads the arguments bundle and calls updateUi, which
 * needs both. updateUi fills texts, cards, icons and gradients from the awarded flag and contact
 * type, then sizes the two halves of the progress bar. When the values differ, it calls
 * updateProgressWeights to split the bar in proportion to stepsRatio and gbDataVolume.
 */
package it.renriza.vodafonelean.fitness

import com.jakewharton.rxbinding2.view.RxView

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FitnessAwardBinding
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.ViewStyleUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import java.util.concurrent.TimeUnit

class FitnessAwardFragment : BaseFragment() {

    private var awarded: Boolean = false
    /**
     * Assigned only when the "contactType" argument is present; the when in updateUi reads it, so
     * a missing argument throws UninitializedPropertyAccessException there.
     */
    private lateinit var contactType: ContactType
    /**
     * Total steps divided by 10000, so 35000 steps gives 3.5; updateUi may replace it with
     * FitnessConstants.secondValue or with the parsed display text.
     */
    private var stepsRatio: Float = 0f
    /**
     * Keeps 4 only when there is no arguments bundle; with a bundle lacking the key,
     * Bundle.getFloat yields 0.
     */
    private var gbDataVolume: Float = 4F
    private var listener: FitnessAwardListener? = null
    private lateinit var binding: FitnessAwardBinding

    /**
     * Fails fast with a RuntimeException unless the host context implements FitnessAwardListener,
     * which the redeem button relies on.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FitnessAwardListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated here, before onViewCreated calls updateUi, which reads it.
        binding = FitnessAwardBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the redeem click, which uses a safe call, does nothing once the fragment is
        // detached.
        listener = null
    }

    /**
     * Left empty; all view setup runs from onViewCreated through updateUi.
     */
    override fun initViews() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt gives 0 for a missing key, making stepsRatio 0.
        arguments?.let { stepsRatio = it.getInt("totalSteps").toFloat().div(10000) }
        arguments?.let { gbDataVolume = it.getFloat("gbDataVolume") }
        arguments?.let { awarded = it.getBoolean("isAwarded", false) }
        arguments?.getSerializable("contactType")
            ?.let { contactType = it as ContactType }
        updateUi()
    }

    private fun updateUi() {
        ViewStyleUtils.applyFitnessPurpleGradient(binding.dontStopGradient)
        // When FitnessConstants.secondValue is non-null, it overrides the argument value, scaled
        // by the same 10000 divisor.
        FitnessConstants.secondValue?.toInt()?.let {
            stepsRatio = FitnessConstants.secondValue!!.toFloat().div(10000)
        }
        // This text is parsed again in the bar branches below, so the weights use the displayed
        // rounding rather than the raw floats.
        binding.gigaPassiValue.text = TextFormatUtils.formatOneDecimalTrimmed(stepsRatio)
        binding.gigaPassiValueDx.text = TextFormatUtils.formatOneDecimalTrimmed(gbDataVolume)
        ViewStyleUtils.applyFitnessPurpleGradient(binding.gigaPassiValue)
        ViewStyleUtils.applyFitnessPurpleGradient(binding.gigaPassiValueDx)

        // Awarded shows the animation, the sticker card and the smile face; otherwise it shows the
        // continue button and the lose card. This is also where the matching view event is
        // tracked.
        if (awarded) {
            binding.lottieAnimation.visibility = View.VISIBLE
            binding.titleAwarded.text = getString(R.string.fitness_goal_reached)
            binding.ctaContinue.visibility = View.GONE
            binding.messageEncourage.text = getString(R.string.fitness_reach_goal_next_month_also)
            binding.surpriseCard.root.visibility = View.VISIBLE
            // Click stream throttled to one event per second
            RxView.clicks(binding.surpriseCard.ctaGoToStickers).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                listener?.onRedeem()
                AnalyticsTracker.instance.trackEvent("Lean:Passi Giga:Pop up vittoria:Riscatta gli sticker")
            }
            binding.looseCard.visibility = View.GONE
            binding.face.setImageResource(R.drawable.icons_purple_smile_fitness)
            AnalyticsTracker.instance.trackView("Lean:Passi Giga:Pop up vittoria")
        } else {
            binding.lottieAnimation.visibility = View.GONE
            binding.titleAwarded.text = getString(R.string.fitness_goal_not_reached)
            binding.ctaContinue.visibility = View.VISIBLE
            // Throttled like the redeem button; it closes the hosting activity instead of calling
            // the listener.
            RxView.clicks(binding.ctaContinue).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                activity?.finish()
                AnalyticsTracker.instance.trackEvent("Lean:Passi Giga:Pop up sconfitta:Continua")
            }
            binding.messageEncourage.text = getString(R.string.fitness_message_encourage)
            binding.surpriseCard.root.visibility = View.GONE
            binding.looseCard.visibility = View.VISIBLE
            binding.face.setImageResource(R.drawable.icon_purple_sad_fitness)
            AnalyticsTracker.instance.trackView("Lean:Passi Giga:Pop up sconfitta")
        }

        // Picks the bar style from how stepsRatio compares with gbDataVolume and from the awarded
        // flag. For example, 3.5 against 4 and not awarded falls to the final else branch with red
        // styling.
        if (stepsRatio > gbDataVolume && awarded) {
            ViewStyleUtils.applyFitnessGreenGradient(binding.gigaPassiValue)
            binding.percentageLeft.background =
                resources.getDrawable(R.drawable.button_oval_gradient_green, activity?.theme)
            // Reparses the displayed text, swapping a comma for a dot so it parses, so that values
            // which look equal on screen count as equal and get a half split.
            stepsRatio = binding.gigaPassiValue.text.toString().replace(",", ".").toFloat()
            gbDataVolume = binding.gigaPassiValueDx.text.toString().replace(",", ".").toFloat()

            if (stepsRatio == gbDataVolume) {
                (binding.percentageLeft.layoutParams as LinearLayout.LayoutParams).weight =
                    0.5f
                (binding.percentageRight.layoutParams as LinearLayout.LayoutParams).weight =
                    0.5f
            } else {
                updateProgressWeights()
            }
        } else if (stepsRatio == gbDataVolume && awarded) {
            ViewStyleUtils.applyFitnessGreenGradient(binding.gigaPassiValue)
            binding.percentageLeft.background =
                resources.getDrawable(R.drawable.button_oval_gradient_green, activity?.theme)
            binding.face.setImageResource(R.drawable.icons_purple_smile_fitness)
            ViewStyleUtils.applyFitnessGreenGradient(binding.gigaPassiValue)
            (binding.percentageLeft.layoutParams as LinearLayout.LayoutParams).weight =
                0.5f
            (binding.percentageRight.layoutParams as LinearLayout.LayoutParams).weight =
                0.5f
        } else if (stepsRatio == gbDataVolume && !awarded) {
            ViewStyleUtils.applyFitnessGreenGradient(binding.gigaPassiValue)
            binding.percentageLeft.background =
                resources.getDrawable(R.drawable.button_oval_gradient_red, activity?.theme)
            binding.face.setImageResource(R.drawable.icon_purple_sad_fitness)
            ViewStyleUtils.applyFitnessRedGradient(binding.gigaPassiValue)
            (binding.percentageLeft.layoutParams as LinearLayout.LayoutParams).weight =
                0.5f
            (binding.percentageRight.layoutParams as LinearLayout.LayoutParams).weight =
                0.5f
        }


        else {
            // Covers unequal values other than awarded-and-ahead; only the not-awarded case
            // changes the bar, so awarded with stepsRatio below gbDataVolume keeps the layout's
            // weights.
            if (!awarded) {
                ViewStyleUtils.applyFitnessRedGradient(binding.gigaPassiValue)
                binding.percentageLeft.background =
                    resources.getDrawable(R.drawable.button_oval_gradient_red, activity?.theme)
                binding.face.setImageResource(R.drawable.icon_purple_sad_fitness)
                stepsRatio = binding.gigaPassiValue.text.toString().replace(",", ".").toFloat()
                gbDataVolume = binding.gigaPassiValueDx.text.toString().replace(",", ".").toFloat()

                if (stepsRatio == gbDataVolume) {
                    (binding.percentageLeft.layoutParams as LinearLayout.LayoutParams).weight =
                        0.5f
                    (binding.percentageRight.layoutParams as LinearLayout.LayoutParams).weight =
                        0.5f
                } else {
                    updateProgressWeights()
                }
            }
        }


        // Sets the sms or email icon on both cards but writes text only on the card that matches
        // awarded; other enum values leave the layout defaults.
        when (contactType) {
            ContactType.sms -> {
                binding.surpriseCard.mailIcon.setImageResource(R.drawable.icon_fitness_sms)
                binding.looseCardMailIcon.setImageResource(R.drawable.icon_fitness_sms)
                if (awarded)
                    binding.surpriseCard.surpriseCardText.text = TextFormatUtils.styleBoldText(context, getString(R.string.fitness_awarded_you_will_receive_sms))
                else
                    binding.surpriseLooseCardText.text = TextFormatUtils.styleBoldText(context, getString(R.string.fitness_you_will_receive_sms))
            }
            ContactType.email -> {
                binding.surpriseCard.mailIcon.setImageResource(R.drawable.icon_fitness_email)
                binding.looseCardMailIcon.setImageResource(R.drawable.icon_fitness_email)
                if (awarded)
                    binding.surpriseCard.surpriseCardText.text = TextFormatUtils.styleBoldText(context, getString(R.string.fitness_awarded_you_will_receive_email))
                else
                    binding.surpriseLooseCardText.text = TextFormatUtils.styleBoldText(context, getString(R.string.fitness_you_will_receive_email))
            }
            else -> {}
        }

        // Set in every case, even when the sticker card is hidden.
        binding.surpriseCard.shoeStickerText.text =
            TextFormatUtils.styleBoldText(context, getString(R.string.fitness_you_will_receive_stickers))
    }

    /**
     * Splits the bar in proportion to the two values. Callers invoke it only when the values
     * differ, so the equal case, 0 and 0 included, takes the half-split path instead.
     */
    private fun updateProgressWeights() {
        // With stepsRatio 3 and gbDataVolume 4, left is 3/7 ≈ 0.43 and right ≈ 0.57; the two
        // always sum to 1.
        var left = stepsRatio / (stepsRatio + gbDataVolume)
        var right = gbDataVolume / (stepsRatio + gbDataVolume)

        Log.d("left", left.toString())
        Log.d("right", right.toString())

        // Keep the smaller side at least 20% wide
        if (left != right) {
            // With stepsRatio 0.5 and gbDataVolume 4, left ≈ 0.11 is raised to 0.2 and right drops
            // to 0.8, so the pair still sums to 1.
            if (left >= 0f && left < 0.2) {
                left = 0.2f
                right = 0.8f
            } else if (right >= 0f && right < 0.2) {
                right = 0.2f
                left = 0.8f
            }
        }
        (binding.percentageLeft.layoutParams as LinearLayout.LayoutParams).weight =
            left
        (binding.percentageRight.layoutParams as LinearLayout.LayoutParams).weight =
            right
        if (left == 0f && right > 0.0f) {
            binding.percentageLeft.visibility = View.GONE
            binding.percentageCenter.visibility = View.GONE
        }
        if (right == 0f && left > 0f) {
            binding.percentageRight.visibility = View.GONE
            binding.percentageCenter.visibility = View.GONE
        }
    }

    /**
     * Implemented by the host context, as onAttach enforces; onRedeem fires on a throttled tap of
     * the sticker button in the awarded state.
     */
    interface FitnessAwardListener {
        fun onRedeem()
    }


}
