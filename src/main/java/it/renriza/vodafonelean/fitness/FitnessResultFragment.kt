/*
 * Shows one of three cards from the fragment arguments: a permission request, a step counter
 * result, or a card for switching phone. The counter compares the step total divided by 10000 with
 * the gbDataVolume argument. That comparison sets the colours, the face icon, the width of a
 * two-part bar and the state used for analytics. Three question sections expand and collapse with
 * a rotating arrow; flags that the animator callbacks update block taps while an arrow is still
 * turning. Button and link taps are throttled and passed to the host activity, which must
 * implement FitnessResultListener.
 */
package it.renriza.vodafonelean.fitness

import android.animation.Animator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.PiuPassiGigaCounterBinding
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.ViewStyleUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import net.cachapa.expandablelayout.util.FastOutSlowInInterpolator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * binding is assigned in onCreateView and read by every show, expand, collapse and span method, so
 * none of them may run before the view exists.
 */
class FitnessResultFragment : BaseFragment() {

    /**
     * Set only by showCounterResult. It stays START on the permission and switch-phone cards, and
     * it picks the analytics names in trackCounterEvent and trackCounterDiscoverEvent.
     */
    private var state = FitnessResultState.START

    private lateinit var binding: PiuPassiGigaCounterBinding
    private var listener: FitnessResultListener? = null

    /**
     * Each animating flag is true between its arrow's onAnimationStart and onAnimationEnd. Each
     * expanded flag records the target state, set before the animation starts, so a toggle sees
     * the new state at once.
     */
    private var firstSectionAnimating = false
    private var firstSectionExpanded = false
    private var secondSectionAnimating = false
    private var secondSectionExpanded = false
    private var thirdSectionAnimating = false
    private var thirdSectionExpanded = false

    /**
     * Holds steps divided by 10000; for example, 8500 steps becomes 0.85. showCounterResult later
     * overwrites both values with the numbers parsed back from the displayed text.
     */
    private var stepsProgress = 0f
    private var gbDataVolume = 0f

    /**
     * In milliseconds. Used both for the arrow rotation and as the delay before scrolling after a
     * collapse.
     */
    private val animationDuration = 400

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any context that does not implement FitnessResultListener makes attach fail with a
        // RuntimeException, so this fragment can only live in a host that implements the
        // interface.
        if (context is FitnessResultListener) {
            listener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = PiuPassiGigaCounterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Every notify method calls listener with a safe call, so a tap or span click that arrives
        // after detach reaches no host.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Steps are scaled by 10000 to be compared with the GB data volume
        arguments?.let {
            // Missing arguments or a missing key leave 0. showCounterResult may still replace this
            // value with FitnessConstants.stepsCount.
            stepsProgress = it.getInt("totalSteps", 0).toFloat().div(10000)
        }

        arguments?.let {
            gbDataVolume = it.getFloat("gbDataVolume", 0f)
        }

        arguments?.let {
            // Missing flags default to permission granted and counter visible, so a bundle with
            // only the numeric values shows the counter. Each branch leaves exactly one of the two
            // cards visible.
            val isPermissionGranted = it.getBoolean("isPermissionGranted", true)
            if (!isPermissionGranted) {
                binding.smartphoneCard.visibility = View.VISIBLE
                binding.resultsCard.visibility = View.GONE
                showPermissionRequest()
            } else {
                val visible = it.getBoolean("isCounterVisible", true)
                if (visible) {
                    binding.smartphoneCard.visibility = View.GONE
                    binding.resultsCard.visibility = View.VISIBLE
                    showCounterResult()
                } else {
                    binding.smartphoneCard.visibility = View.VISIBLE
                    binding.resultsCard.visibility = View.GONE
                    showSwitchPhoneCard()
                }
            }
        }

        // These run whichever card was chosen above.
        setupRoutesLabel()
        bindClickListeners()
    }

    override fun initViews() {}


    fun expandFirstSection() {
        // Does nothing while the arrow is still rotating or when the section is already open.
        // Rotation 0 marks the expanded state and -180 the collapsed one.
        if (!firstSectionAnimating && !firstSectionExpanded) {
            firstSectionExpanded = true
            binding.arrowQuestionOne.animate()
                    .rotation(0f)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(animationDuration.toLong())
                    .setListener(firstSectionListener)
                    .start()

            binding.gigaPassiAnswerQuestionOne.expand()
        }
    }

    fun collapseFirstSection() {
        // Unlike expand, this has no expanded check, so calling it on a closed section replays the
        // rotation and the collapse.
        if (!firstSectionAnimating) {
            firstSectionExpanded = false
            binding.arrowQuestionOne.animate()
                    .rotation(-180f)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(animationDuration.toLong())
                    .setListener(firstSectionListener)
                    .start()

            binding.gigaPassiAnswerQuestionOne.collapse()

            // Waits one animationDuration so the answer has finished shrinking. It then posts to
            // the scroll view so the distance is measured after the next layout pass.
            Handler().postDelayed(Runnable {
                binding.scrollView.post { binding.scrollView.scrollToBottom() }
            }, animationDuration.toLong())
        }
    }

    /**
     * The second section drives the question-three arrow and answer, and the third section below
     * drives question two.
     */
    fun expandSecondSection() {
        if (!secondSectionAnimating && !secondSectionExpanded) {
            secondSectionExpanded = true
            binding.arrowQuestionThree.animate()
                    .rotation(0f)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(animationDuration.toLong())
                    .setListener(secondSectionListener)
                    .start()

            binding.gigaPassiAnswerQuestionThree.expand()
        }
    }

    fun collapseSecondSection() {
        if (!secondSectionAnimating) {
            secondSectionExpanded = false
            binding.arrowQuestionThree.animate()
                    .rotation(-180f)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(animationDuration.toLong())
                    .setListener(secondSectionListener)
                    .start()

            binding.gigaPassiAnswerQuestionThree.collapse()

            Handler().postDelayed(Runnable {
                binding.scrollView.post { binding.scrollView.scrollToBottom() }
            }, animationDuration.toLong())
        }
    }

    fun expandThirdSection() {
        if (!thirdSectionAnimating && !thirdSectionExpanded) {
            thirdSectionExpanded = true
            binding.arrowQuestionTwo.animate()
                    .rotation(0f)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(animationDuration.toLong())
                    .setListener(thirdSectionListener)
                    .start()

            binding.gigaPassiAnswerQuestionTwo.expand()
        }
    }

    fun collapseThirdSection() {
        if (!thirdSectionAnimating) {
            thirdSectionExpanded = false
            binding.arrowQuestionTwo.animate()
                    .rotation(-180f)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(animationDuration.toLong())
                    .setListener(thirdSectionListener)
                    .start()

            binding.gigaPassiAnswerQuestionTwo.collapse()

            Handler().postDelayed(Runnable {
                binding.scrollView.post { binding.scrollView.scrollToBottom() }
            }, animationDuration.toLong())
        }
    }

    /**
     * Picks a branch from the expanded flag. During the 400 ms rotation the chosen method does
     * nothing, so taps in that window are dropped.
     */
    fun toggleFirstSection() {
        if (firstSectionExpanded) {
            collapseFirstSection()
        } else {
            expandFirstSection()
        }
    }

    fun toggleSecondSection() {
        if (secondSectionExpanded) {
            collapseSecondSection()
        } else {
            expandSecondSection()
        }
    }

    fun toggleThirdSection() {
        if (thirdSectionExpanded) {
            collapseThirdSection()
        } else {
            expandThirdSection()
        }
    }

    private val currentMonthName: String
        get() {
            // Pattern M formats the month number without a leading zero, 1 to 12, which is matched
            // to an Italian month name. Any other output gives an empty label.
            val sdf = SimpleDateFormat("M")
            return when (sdf.format(Calendar.getInstance().time)) {
                "1" -> "Gennaio"
                "2" -> "Febbraio"
                "3" -> "Marzo"
                "4" -> "Aprile"
                "5" -> "Maggio"
                "6" -> "Giugno"
                "7" -> "Luglio"
                "8" -> "Agosto"
                "9" -> "Settembre"
                "10" -> "Ottobre"
                "11" -> "Novembre"
                "12" -> "Dicembre"
                else -> ""
            }
        }

    private fun showPermissionRequest() {
        binding.smartphoneTitle.text = getString(R.string.fitness_permission_title)
        // The four numbers are character indices into the resolved string, so changing that
        // resource's wording shifts which characters are styled.
        applyStyledSpans(R.string.fitness_permission_message, binding.smartphoneMessage, 74, 120, 136, 146)
        binding.ctaUseThisSmartphone.text = getString(R.string.fitness_go_to_setting_permission_cta)
        // throttleFirst passes the first click and drops further clicks for 1000 ms, so a double
        // tap reaches the host only once.
        binding.ctaUseThisSmartphone.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { notifyPermissionSettingsClicked() }
        binding.discover2.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { notifyDiscoverClicked() }
        ViewStyleUtils.applyFitnessPurpleGradient(binding.discoverText2)
        AnalyticsTracker.trackView("Lean:Passi Giga:Rimando consenso")
    }

    private fun showCounterResult() {
        // A non-null customMessage replaces the default string resource.
        FitnessConstants.customMessage?.let {
            binding.gigaPassiMessage.text = it
        } ?: run {
            binding.gigaPassiMessage.text = getString(R.string.fitness_gigapassi_message)
        }

        // A non-null shared stepsCount takes precedence over the totalSteps argument read in
        // onViewCreated.
        FitnessConstants.stepsCount?.let {
            stepsProgress = it.toFloat().div(10000)
        }

        binding.discover.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { notifyCounterDiscover() }

        // Both sides go through the same one-decimal formatter, and the branches below compare the
        // values at that displayed precision.
        binding.gigaPassiValue.text = TextFormatUtils.formatOneDecimalTrimmed(stepsProgress)

        binding.gigaPassiValueDx.text = TextFormatUtils.formatOneDecimalTrimmed(gbDataVolume)

        binding.month.text = currentMonthName

        ViewStyleUtils.applyFitnessPurpleGradient(binding.discoverText)

        hideCounterHint()

        ViewStyleUtils.applyFitnessPurpleGradient(binding.gigaPassiValueDx)
        ViewStyleUtils.applyFitnessPurpleGradient(binding.discoverText)
        ViewStyleUtils.applyFitnessGreenGradient(binding.gigaPassiSectionMessage)

        // There are three outcomes. Steps strictly ahead is POSITIVE. Both exactly zero is START.
        // Everything else, including equal non-zero values such as 1.0 and 1.0, is NEGATIVE.
        if (stepsProgress > gbDataVolume) {

            ViewStyleUtils.applyFitnessGreenGradient(binding.gigaPassiValue)
            binding.percentageLeft.background = resources.getDrawable(R.drawable.button_oval_gradient_green, activity?.theme)
            binding.face.setImageResource(R.drawable.fitness_icon_smiling)
            binding.gigaPassiSectionMessage.text = getString(R.string.fitness_counter_steps_more_than_giga)
            ViewStyleUtils.applyFitnessGreenGradient(binding.gigaPassiSectionMessage)
            // Compare the values as shown on screen
            stepsProgress = binding.gigaPassiValue.text.toString().replace(",", ".").toFloat()
            // Replacing the comma with a dot lets a comma decimal separator parse. String.toFloat
            // throws NumberFormatException for text it cannot read as a number.
            gbDataVolume = binding.gigaPassiValueDx.text.toString().replace(",", ".").toFloat()
            // When the displayed values match, the bar is split evenly instead of going through
            // adjustWeights.
            if (stepsProgress == gbDataVolume) {
                (binding.percentageLeft.layoutParams as LinearLayout.LayoutParams).weight = 0.5f
                (binding.percentageRight.layoutParams as LinearLayout.LayoutParams).weight = 0.5f
            } else {
                adjustWeights()
            }
            state = FitnessResultState.POSITIVE
        } else if (stepsProgress == gbDataVolume && gbDataVolume == 0f) {

            ViewStyleUtils.applyFitnessGreenGradient(binding.gigaPassiValue)
            binding.percentageLeft.background = resources.getDrawable(R.drawable.button_oval_gradient_green, activity?.theme)
            // The start state hides the face icon and always splits the bar 50/50.
            binding.face.visibility = View.INVISIBLE

            binding.gigaPassiSectionMessage.text = getString(R.string.fitness_counter_steps_equal_to_giga)
            ViewStyleUtils.applyFitnessGreenGradient(binding.gigaPassiSectionMessage)
            (binding.percentageLeft.layoutParams as LinearLayout.LayoutParams).weight = 0.5f
            (binding.percentageRight.layoutParams as LinearLayout.LayoutParams).weight = 0.5f
            state = FitnessResultState.START

        } else {
            ViewStyleUtils.applyFitnessRedGradient(binding.gigaPassiValue)
            binding.percentageLeft.background = resources.getDrawable(R.drawable.button_oval_gradient_red, activity?.theme)
            binding.face.setImageResource(R.drawable.fitness_icon_sad)
            binding.gigaPassiSectionMessage.text = getString(R.string.fitness_counter_giga_more_than_steps)
            ViewStyleUtils.applyFitnessRedGradient(binding.gigaPassiSectionMessage)
            // Same re-parse as the positive branch. For example, 1.0 against 1.0 arrives here and
            // ends with equal 0.5 weights.
            stepsProgress = binding.gigaPassiValue.text.toString().replace(",", ".").toFloat()
            gbDataVolume = binding.gigaPassiValueDx.text.toString().replace(",", ".").toFloat()
            if (stepsProgress == gbDataVolume) {
                (binding.percentageLeft.layoutParams as LinearLayout.LayoutParams).weight = 0.5f
                (binding.percentageRight.layoutParams as LinearLayout.LayoutParams).weight = 0.5f
            } else {
                adjustWeights()
            }
            // Only the negative outcome changes the month section background.
            binding.monthSection.background = resources.getDrawable(R.drawable.background_gradient_fitness_loosing, activity?.theme)
            state = FitnessResultState.NEGATIVE
        }
        // daysLeftInMonth is read twice, and each read recomputes the value from the current date.
        binding.daysLeft.text = "${daysLeftInMonth}"
        // Only a count of 1 switches to the singular text; any other count keeps the text set in
        // the layout.
        if (daysLeftInMonth == 1) {
            binding.daysLeftText.text = getString(R.string.fitness_counter_day_left_text)
        }

        // Runs after state is set above, so the tracked view name matches the chosen outcome.
        trackCounterEvent()
    }

    private fun adjustWeights() {
        var leftPercent: Float
        var rightPercent: Float
        // Each weight is that side's share of the sum, so the two add up to 1. For example, 1.5
        // and 0.25 give about 0.857 and 0.143. Callers reach this only when the two parsed values
        // differ.
        leftPercent = stepsProgress / (stepsProgress + gbDataVolume)
        rightPercent = gbDataVolume / (stepsProgress + gbDataVolume)
        Log.d("left", leftPercent.toString())
        Log.d("right", rightPercent.toString())
        // A side below 20% is widened to 20/80 so it stays visible
        if(leftPercent != rightPercent && leftPercent >= 0f && leftPercent < 0.2){
            leftPercent = 0.2f
            rightPercent = 0.8f
        }
        else if(leftPercent != rightPercent && rightPercent >= 0f && rightPercent < 0.2){
            leftPercent = 0.8f
            rightPercent = 0.2f
        }
        (binding.percentageLeft.layoutParams as LinearLayout.LayoutParams).weight = leftPercent
        (binding.percentageRight.layoutParams as LinearLayout.LayoutParams).weight = rightPercent
        // These hide the empty side and the center piece when a weight ends at exactly zero.
        if(leftPercent == 0f && rightPercent > 0f){
            binding.percentageLeft.visibility = View.GONE
            binding.percentageCenter.visibility = View.GONE
        }
        if (rightPercent == 0f && leftPercent > 0f){
            binding.percentageRight.visibility = View.GONE
            binding.percentageCenter.visibility = View.GONE
        }
    }

    private fun showSwitchPhoneCard() {
        // The same two buttons as on the permission card get different handlers and analytics
        // names here.
        binding.ctaUseThisSmartphone.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { notifySwitchPhoneUse() }
        binding.discover2.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { notifySwitchPhoneDiscover() }
        ViewStyleUtils.applyFitnessPurpleGradient(binding.discoverText2)

        AnalyticsTracker.trackView("Lean:Passi Giga:Cambio smartphone")
    }

    private fun setupRoutesLabel() {
        // Applies a gradient to the routes label, running from the start colour resource to the
        // end colour resource.
        ViewStyleUtils.applyGradientToViews(R.color.fitness_health_routes_label_start_color,
                R.color.fitness_health_routes_label_end_color, binding.healthRoutesCardLabel)

        // Routes taps are throttled like the other buttons and forwarded to the host.
        binding.healthRoutesCard.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { notifyRoutesClicked() }
    }

    private fun bindClickListeners() {
        // Question one toggles the first section, question two the third, and question three the
        // second, which matches the views each section animates.
        binding.gigaPassiQuestionOneSection.setOnClickListener { onFirstToggleClick() }
        binding.gigaPassiQuestionTwoSection.setOnClickListener { onThirdToggleClick() }
        binding.gigaPassiQuestionThreeSection.setOnClickListener { onSecondToggleClick() }

        // Characters 31 to 56 of the first answer become a tappable link that asks the host to
        // open a fixed URL.
        applyLinkSpan(R.string.fitness_question_one_answer, binding.gigaPassiAnswerOne, 31, 56,
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        listener?.openUrl("https://www.operator.example/piupassichegiga")
                    }
                })

        // One clickable range, 267 to 291, opens settings through the host. The ranges 217 to 228
        // and 361 to 375 are only set in bold.
        applyTwoLinkSpans(R.string.fitness_question_two_answer, binding.gigaPassiAnswerTwo, 267, 291,
                217, 228, 361, 375, object : ClickableSpan() {
            override fun onClick(view: View) {
                listener?.onOpenSettings()
            }
        })
    }

    private fun onFirstToggleClick() {
        toggleFirstSection()
    }

    private fun onThirdToggleClick() {
        toggleThirdSection()
    }

    private fun onSecondToggleClick() {
        toggleSecondSection()
    }

    private fun notifyRoutesClicked() {
        listener?.onRoutesClicked()
    }

    private fun notifyCounterDiscover() {
        // Notifies the host first, then tracks the event under the name for the current state.
        listener?.onDiscoverClicked()
        trackCounterDiscoverEvent()
    }

    private fun trackCounterDiscoverEvent() {
        // The when covers all three enum values, so it needs no else branch.
        val event = when (state) {
            FitnessResultState.POSITIVE -> "Lean:Passi Giga:Contatore positivo:Scopri"
            FitnessResultState.NEGATIVE -> "Lean:Passi Giga:Contatore negativo:Scopri"
            FitnessResultState.START -> "Lean:Passi Giga:Contatore start:Scopri"
        }

        AnalyticsTracker.trackEvent(event)
    }

    private fun hideCounterHint() {
        // Applies the purple gradient to the gigapassi label and changes nothing else on it.
        ViewStyleUtils.applyFitnessPurpleGradient(binding.gigapassi)
    }

    private fun notifyPermissionSettingsClicked() {
        // Same host callback as the settings link in the second answer, but only this path is
        // tracked.
        listener?.onOpenSettings()

        AnalyticsTracker.trackEvent("Lean:Passi Giga:Rimando consenso:Impostazioni")
    }

    private fun notifySwitchPhoneUse() {
        // Reached only from the switch-phone card's main button.
        listener?.onUseThisPhone()

        AnalyticsTracker.trackEvent("Lean:Passi Giga:Cambio smartphone:Usa questo smartphone")
    }

    private fun notifySwitchPhoneDiscover() {
        // The discover callback is shared by all three cards; the event name tells the
        // switch-phone card apart.
        listener?.onDiscoverClicked()

        AnalyticsTracker.trackEvent("Lean:Passi Giga:Cambio smartphone:Scopri")
    }

    private fun notifyDiscoverClicked() {
        listener?.onDiscoverClicked()
        AnalyticsTracker.trackEvent("Lean:Passi Giga:Rimando consenso:Scopri")
    }

    private fun trackCounterEvent() {
        val event = when (state) {
            FitnessResultState.POSITIVE -> "Lean:Passi Giga:Contatore positivo"
            FitnessResultState.NEGATIVE -> "Lean:Passi Giga:Contatore negativo"
            FitnessResultState.START -> "Lean:Passi Giga:Contatore start"
        }

        // The counter outcome is recorded as a view, while the discover taps are recorded as
        // events.
        AnalyticsTracker.trackView(event)
    }

    /**
     * Implemented by the host activity, as checked in onAttach. openUrl comes only from the first
     * answer's link. onOpenSettings comes from the permission button and the second answer's link.
     * onDiscoverClicked comes from the discover button on each card.
     */
    interface FitnessResultListener {
        fun openUrl(url: String)
        fun onRoutesClicked()
        fun onUseThisPhone()
        fun onDiscoverClicked()
        fun onOpenSettings()
    }

    /**
     * Shared by both rotations of the first arrow. The flag blocks expand and collapse from
     * onAnimationStart to onAnimationEnd; cancel and repeat leave the flag untouched.
     */
    private val firstSectionListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            firstSectionAnimating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            firstSectionAnimating = false
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Same role as firstSectionListener, for the question-three arrow.
     */
    private val secondSectionListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            secondSectionAnimating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            secondSectionAnimating = false
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Same role as firstSectionListener, for the question-two arrow.
     */
    private val thirdSectionListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            thirdSectionAnimating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            thirdSectionAnimating = false
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    fun ScrollView.scrollToBottom() {
        // Scrolls by the gap between the last child's bottom plus bottom padding and the visible
        // bottom edge. For example, a bottom of 2000 with scrollY 500 and height 1200 scrolls by
        // 300; a negative gap scrolls up. A ScrollView with no child makes getChildAt return null.
        smoothScrollBy(0, getChildAt(childCount - 1).bottom + paddingBottom - (scrollY + height))
    }

    fun applyStyledSpans(textId: Int, view: TextView, mediumStart: Int, mediumEnd: Int, boldStart: Int, boldEnd: Int) {
        // Medium font and purple colour cover mediumStart to mediumEnd, and bold covers boldStart
        // to boldEnd. Ends are exclusive, and setSpan throws if a range lies outside the string.
        val spannable = Spannable.Factory.getInstance().newSpannable(resources.getString(textId))
        spannable.setSpan(CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).mediumFont), mediumStart, mediumEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).boldFont), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The Resources.getColor overload that takes a theme exists only from API 23, so older
        // versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.warm_purple, activity?.theme)), mediumStart, mediumEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.warm_purple)), mediumStart, mediumEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
    }

    fun applyLinkSpan(textId: Int, view: TextView, linkStart: Int, linkEnd: Int, clickSPan: ClickableSpan) {
        val spannable = Spannable.Factory.getInstance().newSpannable(resources.getString(textId))
        // The clickable span, medium font and purple colour all share one range, so the link text
        // looks distinct from the rest.
        spannable.setSpan(clickSPan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).mediumFont), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.warm_purple, activity?.theme)), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.warm_purple)), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable

        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    fun applyTwoLinkSpans(textId: Int, view: TextView, linkStart: Int, linkEnd: Int, boldStart1: Int,
                          boldEnd1: Int, boldStart2: Int, boldEnd2: Int, clickSPan: ClickableSpan) {
        val spannable = Spannable.Factory.getInstance().newSpannable(resources.getString(textId))
        // Only linkStart to linkEnd is clickable and purple; the two bold ranges are styling only.
        spannable.setSpan(clickSPan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).mediumFont), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).boldFont), boldStart1, boldEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).boldFont), boldStart2, boldEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.warm_purple, activity?.theme)), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.warm_purple)), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable

        // As in applyLinkSpan, this lets the clickable range receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    val daysLeftInMonth: Int
        get() {
            val calendar = Calendar.getInstance()
            // getActualMaximum gives the length of the current month, 28 to 31. For example, on
            // day 28 of a 30-day month the result is 2, and on the last day it is 0.
            val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val currentDay = calendar[Calendar.DAY_OF_MONTH]
            return days - currentDay
        }

    enum class FitnessResultState {
        /**
         * START covers a counter where both values are zero, and it is also the value left on the
         * permission and switch-phone cards, which never show the counter.
         */
        START, POSITIVE, NEGATIVE
    }
}
