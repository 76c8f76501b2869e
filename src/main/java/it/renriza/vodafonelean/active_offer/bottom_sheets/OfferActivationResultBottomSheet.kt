/*
 * Shows the result of activating or deactivating a SCAP or PLUS offer in a themed bottom sheet,
 * chosen by the event passed at construction. The instance holds a second BottomSheetDialog, which
 * is the one actually displayed. Init inflates the binding into that inner dialog, pins it
 * expanded and non-draggable, wires the close button, and fills the content once. Each event
 * branch picks strings and passes them to one of three content setters, which toggle views, bind
 * the main button to an action and decide whether the sheet can be closed. show and dismiss are
 * routed to the inner dialog.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.OfferActivationResultBottomSheetBinding
import it.renriza.vodafonelean.dashboard.DashBoardActivity
import java.util.concurrent.TimeUnit

/**
 * Suppresses the lint warning about ignoring the Disposable returned by each subscribe call below,
 * since none of those results is stored.
 */
@SuppressLint("CheckResult")
abstract class OfferActivationResultBottomSheet(context: Context, private val event: OfferActivationResultBottomSheetEvent, private val date: String = "") :
    BottomSheetDialog(context) {

    /**
     * Inflated with this instance's layoutInflater, but the root is attached to the inner dialog,
     * not to this one.
     */
    private val binding = OfferActivationResultBottomSheetBinding.inflate(layoutInflater)
    /**
     * The styled inner dialog is what appears on screen, because show and dismiss below operate
     * only on it.
     */
    private val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
    /**
     * Stays null unless setListener is called; it is invoked only from dismissAndNotify.
     */
    private var listener: ActionListener? = null

    private fun configureBehavior() {
        // design_bottom_sheet is the container BottomSheetDialog builds in setContentView, so this
        // must run after content is set; if it is missing, the method returns and the default
        // behavior stays.
        val sheetInternal =
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheetInternal)
        sheetInternal.layoutParams = sheetInternal.layoutParams
        // Opening fully expanded with dragging disabled means a swipe cannot collapse or hide the
        // sheet, so only buttons, back or outside taps can close it.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
    }

    private fun dismissDialog() {
        dialog.dismiss()
    }

    private fun dismissAndNotify() {
        dismissDialog()
        // With no listener registered this just dismisses.
        listener?.onAction()
    }

    private fun dismissAndOpenDashboard() {
        dismissDialog()
        val intent = Intent(context, DashBoardActivity::class.java)
        // NEW_TASK lets the start work from a non-Activity context; CLEAR_TOP removes activities
        // above an existing dashboard instead of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("RELOAD_PHONE_DATA", true)
        intent.putExtra("LOGIN_HAS_CIRCULAR_ANIM", false)
        ContextCompat.startActivity(context, intent, null)
    }

    init {
        // Content must be set before configureBehavior so that the bottom-sheet container exists
        // to look up.
        dialog.setContentView(binding.root)
        configureBehavior()
        // Clicks are throttled so repeated taps within a second are ignored
        RxView.clicks(binding.closeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            // cancel fires any cancel listener on the inner dialog and then dismisses it. The
            // content setters later assign closeButton.isClickable, and installing a click
            // listener makes a view clickable, so that assignment only holds because this
            // subscription comes first.
            dialog.cancel()
        }
        // Runs once per instance, so each button gets exactly one click subscription.
        initContent()
    }

    private fun initContent() {
        // Every enum constant has a branch, so each event fills the sheet.
        when (event) {
            // SCAP
            OfferActivationResultBottomSheetEvent.HO_SCAP_ACTIVATION_SUCCESS -> {
                val titleString = context.getString(R.string.scap_activation_success_title)
                val descriptionString = context.getText(R.string.scap_activation_success_description)
                // Records a first-time renewal flag in private prefs; apply writes asynchronously.
                context.getSharedPreferences("HO_PLUS_SCAP_RENEWAL_PREF", Context.MODE_PRIVATE)
                    .edit().putBoolean("HO_SCAP_RENEWAL_FIRST_TIME", true).apply()
                // Not closable, so the OK button, whose default action opens the dashboard, is the
                // only way out.
                setSuccessContent(titleString, descriptionString,
                    closable = false
                )
            }
            OfferActivationResultBottomSheetEvent.HO_SCAP_ACTIVATION_KO -> {
                val titleString = context.getString(R.string.scap_activation_ko_title)
                val descriptionString = context.getText(R.string.scap_activation_ko_description)
                val cancelButtonText = context.getString(R.string.offer_activation_result_success_button)
                setErrorContent(
                    titleString,
                    descriptionString,
                    cancelButtonText,
                    {
                        // Both the SCAP and PLUS activation KO cases route their single button to
                        // a dashboard reload rather than a plain dismiss.
                        dismissAndOpenDashboard()
                    },
                    closable = false
                )
            }
            OfferActivationResultBottomSheetEvent.HO_SCAP_ACTIVATION_PAYMENT_KO -> {
                val titleString = context.getString(R.string.scap_activation_ko_payment_title)
                val descriptionString = context.getText(R.string.scap_activation_ko_payment_description)
                val cancelButtonText = context.getString(R.string.offer_deactivation_result_error_button)
                // Uses the defaults: the sheet stays closable and the button only dismisses.
                setErrorContent(titleString, descriptionString, cancelButtonText)
            }
            OfferActivationResultBottomSheetEvent.HO_SCAP_ACTIVATION_BLACKLIST_KO -> {
                val titleString = context.getString(R.string.scap_activation_ko_blacklist_title)
                val descriptionString = context.getText(R.string.scap_activation_ko_blacklist_description)
                val cancelButtonText = context.getString(R.string.offer_deactivation_result_error_button)
                setErrorContent(titleString, descriptionString, cancelButtonText)
            }
            OfferActivationResultBottomSheetEvent.HO_SCAP_DEACTIVATION_SUCCESS -> {
                val titleString = context.getString(R.string.scap_deactivation_success_title)
                var partialDescriptionString = date
                // An empty date is replaced by the missing_date text, so the format argument is
                // never blank.
                if(partialDescriptionString.isEmpty()) partialDescriptionString = context.getString(R.string.missing_date)
                // getString with a format argument returns a plain String, so any styling in this
                // description is lost, unlike the getText descriptions.
                val descriptionString = context.getString(R.string.scap_deactivation_success_description, partialDescriptionString)

                val cancelButtonText = context.getString(R.string.offer_deactivation_result_success_button)
                // Shown through the cancel-button layout with the sad icon; the button dismisses
                // and then notifies the listener.
                setErrorContent(
                    titleString,
                    descriptionString,
                    cancelButtonText,
                    {
                        dismissAndNotify()
                    },
                    closable = false
                )
            }
            OfferActivationResultBottomSheetEvent.HO_SCAP_DEACTIVATION_KO -> {
                val titleString = context.getString(R.string.scap_deactivation_ko_title)
                val descriptionString = context.getText(R.string.scap_deactivation_ko_description)
                val cancelButtonText = context.getString(R.string.offer_activation_result_close_button)
                setErrorContent(titleString, descriptionString, cancelButtonText)
            }

            // PLUS
            OfferActivationResultBottomSheetEvent.HO_PLUS_ACTIVATION_SUCCESS -> {
                // Parts 1 and 3 go into the two title text views inside titleWithGradient.
                val titleString1 = context.getString(R.string.plus_activation_success_title_part_1)
                val titleString3 = context.getString(R.string.plus_activation_success_title_part_3)
                val descriptionString = context.getText(R.string.plus_activation_success_description)
                context.getSharedPreferences("HO_PLUS_SCAP_RENEWAL_PREF", Context.MODE_PRIVATE)
                    .edit().putBoolean("HO_PLUS_RENEWAL_FIRST_TIME", true).apply()
                // Same non-closable flow as the SCAP success case, but it uses the split gradient
                // title instead of the plain title.
                setSuccessContentWithTitle(titleString1, titleString3, descriptionString,
                    closable = false
                )
            }
            OfferActivationResultBottomSheetEvent.HO_PLUS_ACTIVATION_KO -> {
                val titleString = context.getString(R.string.plus_activation_ko_title)
                val descriptionString = context.getText(R.string.plus_activation_ko_description)
                val cancelButtonText = context.getString(R.string.offer_activation_result_success_button)
                setErrorContent(
                    titleString,
                    descriptionString,
                    cancelButtonText,
                    {
                        dismissAndOpenDashboard()
                    },
                    closable = false
                )
            }
            OfferActivationResultBottomSheetEvent.HO_PLUS_ACTIVATION_PAYMENT_KO -> {
                val titleString = context.getString(R.string.plus_activation_ko_payment_title)
                val descriptionString = context.getText(R.string.plus_activation_ko_payment_description)
                val cancelButtonText = context.getString(R.string.offer_deactivation_result_error_button)
                setErrorContent(titleString, descriptionString, cancelButtonText)
            }
            OfferActivationResultBottomSheetEvent.HO_PLUS_ACTIVATION_BLACKLIST_KO -> {
                val titleString = context.getString(R.string.plus_activation_ko_blacklist_title)
                val descriptionString = context.getText(R.string.plus_activation_ko_blacklist_description)
                val cancelButtonText = context.getString(R.string.offer_deactivation_result_error_button)
                setErrorContent(titleString, descriptionString, cancelButtonText)
            }
            OfferActivationResultBottomSheetEvent.HO_PLUS_DEACTIVATION_SUCCESS -> {
                val titleString = context.getString(R.string.plus_deactivation_success_title)
                var partialDescriptionString = date
                // Same empty-date fallback as the SCAP deactivation branch.
                if(partialDescriptionString.isEmpty()) partialDescriptionString = context.getString(R.string.missing_date)
                val descriptionString = context.getString(R.string.plus_deactivation_success_description, partialDescriptionString)

                val cancelButtonText = context.getString(R.string.offer_deactivation_result_success_button)
                setErrorContent(
                    titleString,
                    descriptionString,
                    cancelButtonText,
                    {
                        dismissAndNotify()
                    },
                    closable = false
                )
            }
            OfferActivationResultBottomSheetEvent.HO_PLUS_DEACTIVATION_KO -> {
                val titleString = context.getString(R.string.plus_deactivation_ko_title)
                val descriptionString = context.getText(R.string.plus_deactivation_ko_description)
                val cancelButtonText = context.getString(R.string.offer_activation_result_close_button)
                setErrorContent(titleString, descriptionString, cancelButtonText)
            }
        }
    }

    /**
     * Lays out the one-button variant: sad icon, plain title, cancel button visible and OK hidden.
     */
    private fun setErrorContent(
        title: String,
        description: CharSequence,
        cancelButtonText: String,
        buttonAction: () -> Unit = this::dismissDialog,
        closable: Boolean = true
    ) {

        binding.faceIcon.setImageResource(R.drawable.icon_emoticon_triste)
        binding.titleWithGradient.visibility = View.GONE
        binding.title.visibility = View.VISIBLE
        binding.title.text = title
        binding.description.text = description

        binding.cancelButton.visibility = View.VISIBLE
        binding.cancelButton.text = cancelButtonText
        binding.okButton.visibility = View.GONE
        // Throttled like the close button, so a double tap runs buttonAction once per second.
        RxView.clicks(binding.cancelButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { buttonAction() }
        // INVISIBLE, not GONE, keeps the close button's layout space so the header does not shift.
        binding.closeButton.visibility = if(closable) View.VISIBLE else View.INVISIBLE
        binding.closeButton.isClickable = closable
        // When closable is false, both outside taps and back are ignored, leaving the bound button
        // as the only exit.
        dialog.setCanceledOnTouchOutside(closable)
        dialog.setCancelable(closable)
    }

    /**
     * Plain-title success layout: smile icon, OK button only.
     */
    private fun setSuccessContent(
        titleString: String,
        descriptionString: CharSequence,
        buttonAction: () -> Unit = this::dismissAndOpenDashboard,
        closable: Boolean = true
    ) {
        binding.faceIcon.setImageResource(R.drawable.smile_gradient)
        binding.titleWithGradient.visibility = View.GONE
        binding.title.visibility = View.VISIBLE
        binding.title.text = titleString
        binding.description.text = descriptionString
        binding.cancelButton.visibility = View.GONE
        binding.okButton.visibility = View.VISIBLE
        // OK label is fixed here, unlike the error variant, which takes its button text from the
        // caller.
        binding.okButton.text = context.getString(R.string.offer_activation_result_success_button)
        RxView.clicks(binding.okButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { buttonAction() }
        binding.closeButton.visibility = if(closable) View.VISIBLE else View.INVISIBLE
        binding.closeButton.isClickable = closable
        dialog.setCanceledOnTouchOutside(closable)
        dialog.setCancelable(closable)
    }

    /**
     * Success layout that shows the gradient title block and hides the plain title.
     */
    private fun setSuccessContentWithTitle(
        textPart1: String,
        textPart3: String,
        descriptionString: CharSequence,
        buttonAction: () -> Unit = this::dismissAndOpenDashboard,
        closable: Boolean = true
    ) {
        // Exactly one of titleWithGradient and title is visible at a time across the three
        // setters.
        binding.titleWithGradient.visibility = View.VISIBLE
        binding.title.visibility = View.GONE
        binding.titlePart1.text = textPart1
        binding.titlePart3.text = textPart3
        binding.faceIcon.setImageResource(R.drawable.smile_gradient)
        binding.description.text = descriptionString
        binding.cancelButton.visibility = View.GONE
        binding.okButton.visibility = View.VISIBLE
        binding.okButton.text = context.getString(R.string.offer_activation_result_success_button)
        RxView.clicks(binding.okButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { buttonAction() }
        binding.closeButton.visibility = if(closable) View.VISIBLE else View.INVISIBLE
        binding.closeButton.isClickable = closable
        dialog.setCanceledOnTouchOutside(closable)
        dialog.setCancelable(closable)
    }

    /**
     * Closes only the inner dialog; dismissDialog and the button actions use the same dialog.
     */
    override fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun show() {
        // A second show while already visible does nothing.
        if (dialog.isShowing) return else dialog.show()
    }

    /**
     * Replaces any earlier listener, and may be called before or after show.
     */
    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * onAction runs after the sheet is dismissed on the deactivation-success paths.
     */
    interface ActionListener{
        fun onAction()
    }

    /**
     * Six SCAP and six PLUS events, each selecting one branch of initContent.
     */
    enum class OfferActivationResultBottomSheetEvent{
        HO_SCAP_ACTIVATION_SUCCESS,
        HO_SCAP_ACTIVATION_PAYMENT_KO,
        HO_SCAP_ACTIVATION_BLACKLIST_KO,
        HO_SCAP_ACTIVATION_KO,
        HO_SCAP_DEACTIVATION_SUCCESS,
        HO_SCAP_DEACTIVATION_KO,
        HO_PLUS_ACTIVATION_SUCCESS,
        HO_PLUS_ACTIVATION_PAYMENT_KO,
        HO_PLUS_ACTIVATION_BLACKLIST_KO,
        HO_PLUS_ACTIVATION_KO,
        HO_PLUS_DEACTIVATION_SUCCESS,
        HO_PLUS_DEACTIVATION_KO
    }
}
