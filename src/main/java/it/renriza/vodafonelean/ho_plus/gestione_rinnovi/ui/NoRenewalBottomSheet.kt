/*
 * Builds a themed bottom sheet offering to reactivate a Ho Plus or Ho ScaP subscription, with text
 * chosen by the event type and by whether this is the first time that sheet has been built. All
 * setup runs from the constructor. The layout is inflated into a separate inner dialog, the sheet
 * is expanded and locked, throttled click streams are wired to the buttons, a private
 * shared-preferences flag picks first-access or repeat text, and clickable links are added to the
 * terms line. The public show and dismiss act on that inner dialog. Outcomes go to an optional
 * callback set through setListener, which handlers read only at click time.
 */
package it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.RenewalB1FirstAccessBottomSheetBinding
import it.renriza.vodafonelean.dashboard.DashBoardActivity
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit

/**
 * NoRenewalBottomSheet: Bottom Sheet Dialog for Lean Ho+/Ho ScaP service
 *
 @param context Context
 @param event enum Ho Plus/Ho ScaP to show different messages
 @param price price for service
 */
 sealed class NoRenewalBottomSheet(context: Context, private val event:NoRenewalBottomSheetEvent,private val price:Float) :
  BottomSheetDialog(context) {


  /**
   * data type to assign binding data from xml layout to kotlin objects.
   */
  private val binding= RenewalB1FirstAccessBottomSheetBinding.inflate(layoutInflater)

   /**
    * Read only when a button or link fires, so when it is null the callback is skipped while the
    * dialog still closes.
    */
   private var listener: NoRenewalBottomSheetCallback?=null

  /**
   * Placed after binding and listener because Kotlin runs property initialisers and init blocks in
   * declaration order; above them, setup would see an uninitialised binding.
   */
  init {
    setupDialog(context)
  }

  /**
   * Data type to manage BottomSheetDialog
   */
  private lateinit var dialog: BottomSheetDialog


  /*
  Expand BottomSheet (disable drag status) in order to view the contents
   */
  private fun expandAndLockSheet(){
    // The sheet container exists only after setContentView on the inner dialog, so this must run
    // after it; if the container is missing, nothing is expanded.
    val bottomSheet: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
    bottomSheet?.let { sheet ->
      val sheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheet)
      val layoutParams = sheet.layoutParams
      sheet.layoutParams = layoutParams
      // Fully expanded and non-draggable, so all content shows at once and the user cannot slide
      // the sheet down.
      sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      sheetBehavior.isDraggable = false //disable manual slide
    }
  }

  /*
  Update bottom sheet content (text, button) according to the type of service passed in
   */
  private fun updateContent(isScap:Boolean, isFirstAccess:Boolean){
    // One formatted price feeds the button label and, in every branch below, the description.
    val formattedPrice=TextFormatUtils.formatCurrencyItalian(this.price)
    val versamento= String.format(context.getString(R.string.hoplus_no_rinnovo_first_access_bottomsheet_button_riattiva),formattedPrice).toString()
    binding.reactivateButton.text = versamento

    // ScaP hides the benefits and terms rows; Plus shows them and logs an analytics view that
    // tells first access apart from the repeat case.
    if (isScap) {
      binding.historyBenefits.visibility = View.GONE
      binding.termsDescription.visibility=View.GONE
      if (isFirstAccess){
        val firstTitle = context.getString(R.string.hoplus_no_rinnovo_first_access_ho_turbo_bottomsheet_title)
        binding.title.text=firstTitle
        binding.description.text=String.format(context.getString(R.string.hoplus_no_rinnovo_first_access_ho_turbo_bottomsheet_description),formattedPrice).toString()
      }else{
        binding.title.text= context.getString(R.string.hoplus_no_rinnovo_ho_turbo_bottomsheet_title)
        binding.description.text= String.format(context.getString(R.string.hoplus_no_rinnovo_ho_turbo_bottomsheet_description),formattedPrice).toString()
      }
    }else{
      //HO_PLUS: mostro il tasto salta per ora a seconda dfel tipo di bottomsheet passata
      binding.historyBenefits.visibility = View.VISIBLE
      binding.termsDescription.visibility=View.VISIBLE
      if(isFirstAccess){
        binding.title.text= String.format(context.getString(R.string.hoplus_no_rinnovo_first_access_bottomsheet_title),formattedPrice).toString()
        binding.description.text=String.format(context.getString(R.string.hoplus_no_rinnovo_first_access_bottomsheet_description),formattedPrice).toString()
        AnalyticsTracker.instance.trackView("Lean:Plus:Abbonamento non più attivo")

      }else{
        binding.title.text=String.format(context.getString(R.string.hoplus_no_rinnovo_b2_bottomsheet_title),formattedPrice).toString()
        binding.description.text=String.format(context.getString(R.string.hoplus_no_rinnovo_b2_bottomsheet_description),formattedPrice).toString()
        AnalyticsTracker.instance.trackView("Lean:Plus:Abbonamento non più attivo:No grace period")


      }
    }
  }

  /*
  Crete the intent in order to start DashboardActivity
   */
  private fun startDashboard() {
    val i = Intent(context, DashBoardActivity::class.java)
    // NEW_TASK allows starting from a non-activity context; CLEAR_TOP returns to an existing
    // dashboard instead of stacking a new one.
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    i.putExtra("RELOAD_PHONE_DATA", true)
    i.putExtra("LOGIN_HAS_CIRCULAR_ANIM", false)

    ContextCompat.startActivity(context, i, null)
  }

  /*
  Set up BottomSheet for different use cases
   */
  @SuppressLint("CheckResult")
  private fun setupDialog(context: Context) {
    // Content lives in this separately themed dialog rather than in the inherited one, which is
    // why show and dismiss are overridden below.
    this.dialog= BottomSheetDialog(context,R.style.AppBottomSheetDialogTheme)
    dialog.setContentView(binding.rootView)
    dialog.setCanceledOnTouchOutside(true)
    dialog.setCancelable(true)
    expandAndLockSheet()

    // throttleFirst passes the first tap and drops further taps for one second, so a double tap
    // cannot dismiss twice or fire a callback twice.
    RxView.clicks(binding.closeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
      .subscribe { onDismissClicked(it) }
    RxView.clicks(binding.reactivateButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
      .subscribe { onReactivateClicked(it) }
    RxView.clicks(binding.gotoHomeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
      .subscribe { onActivateClicked(it) }
    RxView.clicks(binding.historyBenefits).throttleFirst(1000L, TimeUnit.MILLISECONDS)
      .subscribe { onNotNowClicked(it) }
    // Content is applied after the click wiring, and setupLinkText then replaces whatever terms
    // text the layout held.
    applyRenewalPreferences()
    setupLinkText()

  }



  private fun onDismissClicked(o: Any){
    dialog.dismiss()
  }

  /**
   * Dismisses before notifying, so the listener runs with the sheet already closing.
   */
  private fun onReactivateClicked(o: Any){
    dialog.dismiss()
    listener?.onReactivate()
  }

  private fun onActivateClicked(o: Any){
    dialog.dismiss()
    startDashboard()
  }

  private fun onNotNowClicked(o: Any){
    dialog.dismiss()
    listener?.onNotNow()
  }

  private fun applyRenewalPreferences() {
    // Each flag defaults to true when absent. The first instance for an event reads true, shows
    // first-access text and stores false. Later instances read false and show the repeat text
    // until the preference is cleared.
    val sp = context.getSharedPreferences("HO_PLUS_SCAP_RENEWAL_PREF", Context.MODE_PRIVATE)

    when (event) {
      NoRenewalBottomSheetEvent.HO_PLUS_REACTIVATION -> {
        val shownbefore= sp.getBoolean("HO_PLUS_RENEWAL_FIRST_TIME", true)
        // apply writes in the background; the value needed here was already read on the line
        // above.
        sp.edit().putBoolean("HO_PLUS_RENEWAL_FIRST_TIME",false).apply()
        updateContent(isScap = false,isFirstAccess = shownbefore)
      }
      NoRenewalBottomSheetEvent.HO_SCAP_REACTIVATION -> {
        val shownbefore= sp.getBoolean("HO_SCAP_RENEWAL_FIRST_TIME", true)
        sp.edit().putBoolean("HO_SCAP_RENEWAL_FIRST_TIME",false).apply()
        updateContent(isScap = true,isFirstAccess = shownbefore)
      }
    }
  }

  private fun setupLinkText() {

    val builder = SpannableStringBuilder()
     builder.append( context.getString(R.string.ho_plus_activate_now_description))
    // The span hands its URL to onLinkOpened instead of opening it, so the listener decides how
    // links open.
    val conditions: ClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        listener?.onLinkOpened("https://www.operator.example/condizioni-generali.html#condizioniGeneraliTurbo")


      }
      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // super keeps the default link styling, such as the underline; the colour and medium font
        // then override the rest.
        ds.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.gothamrnd_medium), Typeface.NORMAL)
        ds.color = ContextCompat.getColor(context, R.color.ho_plus_conditions)
        ds.typeface = (ResourcesCompat.getFont(context,R.font.gothamrnd_medium))
      }
    }

    val privacy: ClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        listener?.onLinkOpened("https://www.operator.example/privacy-cliente.html?icmp=HP_Footer_8")
      }
      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.gothamrnd_medium), Typeface.NORMAL)
        ds.color = ContextCompat.getColor(context, R.color.ho_plus_conditions)
        ds.typeface = (ResourcesCompat.getFont(context,R.font.gothamrnd_medium))
      }
    }

    // Fixed character offsets into the resource text: characters 22 to 41 become the conditions
    // link. Edits or translations of that string must keep these positions aligned, and text
    // shorter than 94 characters makes the next setSpan throw.
    builder.setSpan(
      conditions, 22, 42,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Ends at length minus one, so the final character stays outside the privacy link.
    builder.setSpan(
      privacy, 94, builder.length-1,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    binding.termsDescription.setText(builder)
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
    binding.termsDescription.movementMethod = LinkMovementMethod.getInstance()

  }

  /**
   * Checks the inner dialog first, so repeated dismiss or show calls do nothing when it is already
   * in that state.
   */
  override fun dismiss(){
    if (dialog.isShowing)
      dialog.dismiss()
  }

  fun setListener(listener: NoRenewalBottomSheetCallback?) {
    this.listener = listener
  }
  override fun show() {
    if (!dialog.isShowing)
      dialog.show()
  }

  /**
   * onReactivate comes from the reactivate button and onNotNow from the benefits row; the close
   * and home buttons never call into it.
   */
  interface NoRenewalBottomSheetCallback {
    fun onNotNow()
    fun onReactivate()
    fun onLinkOpened(url: String)
  }

  /**
   * Selects the preference key, the ScaP or Plus branch and the matching texts.
   */
  enum class NoRenewalBottomSheetEvent {
    HO_SCAP_REACTIVATION,
    HO_PLUS_REACTIVATION,
  }
}
