/*
 * Shows a list of rooms in a bottom sheet and hands the chosen room to the hosting context. The
 * constructor does all the setup. It builds an inner BottomSheetDialog from the theme id, sets the
 * inflated layout as its content, sizes it, wires the list and buttons, and logs an analytics
 * view. The outer dialog only wraps that inner one: show and dismiss are passed on to it, so with
 * a theme id of -1 neither call does anything. When Continue is pressed, the context receives the
 * adapter's current selection.
 */
package it.renriza.vodafonelean.ho_for_home.bottom_sheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.renriza.vodafonelean.binding.RoomSelectorBottomSheetBinding
import it.renriza.vodafonelean.ho_for_home.adapter.RoomSelectorAdapter
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeLocation
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker

class HoForHomeSpeedTestRoomSelectorBottomSheet(context: Context, themeResId :Int, selectedRoom: String?) : BottomSheetDialog(context) {

    /**
     * This is the dialog that is actually displayed. It stays null when the theme id is -1, which
     * turns every dialog?. call below into a no-op.
     */
    private var dialog: BottomSheetDialog? = null
    private lateinit var listener : RoomSelectedListener
    private lateinit var adapter: RoomSelectorAdapter
    /**
     * Inflated with the outer dialog's layoutInflater but attached as the content of the inner
     * dialog.
     */
    private val binding = RoomSelectorBottomSheetBinding.inflate(layoutInflater)

    init {
        setupView(context, themeResId, selectedRoom)
    }

    // Keeps the sheet expanded as soon as the user starts dragging it
    private fun setupBottomSheetCallback() {
        try {
            // The looked-up field is only made accessible and is not read. The callback is
            // registered only if this lookup does not throw; otherwise the stack trace is printed
            // and the sheet keeps its default drag behavior.
            val behaviorField = dialog?.javaClass?.getDeclaredField("behavior")
            behaviorField?.isAccessible = true
            dialog?.behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Both heights are 90% of the screen height, e.g. 2000 px gives 1800, so the sheet opens at
     * its full allowed height.
     */
    private fun computeMaxHeight(context: Context) = (context.resources.displayMetrics.heightPixels * 0.9).toInt()

    private fun computePeekHeight(context: Context) = (context.resources.displayMetrics.heightPixels * 0.9).toInt()


    private fun createTrackingEvent() =
        Pair<String, MutableMap<String, Any>>(
            "Lean:Casa cvm:scegli stanza",
            HashMap<String, Any>().apply {
                this["page_section"] = "Speed test"
                this["page_subsection"] = "scegli stanza"
            }
        )

    @SuppressLint("CheckResult")
    private fun setupView(context: Context, themeResId :Int, selectedRoom: String?) {

        if(themeResId != -1)
            dialog = BottomSheetDialog(context, themeResId)

        dialog?.setContentView(binding.rootView)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        dialog?.behavior?.maxHeight = computeMaxHeight(context)
        dialog?.behavior?.peekHeight = computePeekHeight(context)
        // Throws ClassCastException if the context does not implement RoomSelectedListener.
        listener = context as RoomSelectedListener

        setupBottomSheetCallback()

        // A preselected room enables Continue at once; otherwise the button keeps its layout state
        // until the adapter's selection callback runs.
        if(selectedRoom != null && selectedRoom.isNotEmpty())
            binding.continueButton.isEnabled = true
        setupRecyclerView(selectedRoom)
        setupClickListeners()
        // Logged during construction, so each instance counts one view even if it is never shown.
        AnalyticsTracker.trackViewWithData(createTrackingEvent())
    }

    private fun setupRecyclerView(selectedRoom: String?) {
        // Room labels follow the enum's declaration order and are resolved to strings through the
        // current context.
        val contextItems = HoForHomeLocation.values().map { context.getString(it.stringValue) }
        adapter = RoomSelectorAdapter(context, contextItems, selectedRoom)
        {
            binding.continueButton.isEnabled = true
        }
        binding.roomList.layoutManager = LinearLayoutManager(context)
        binding.roomList.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.closeIcon.setOnClickListener { onBackClick(this) }
        binding.continueButton.setOnClickListener { onConfirmClick(this) }
    }

    private fun onBackClick(bottomSheet: HoForHomeSpeedTestRoomSelectorBottomSheet) {
        bottomSheet.dialog?.dismiss()
    }

    private fun onConfirmClick(bottomSheet: HoForHomeSpeedTestRoomSelectorBottomSheet) {
        bottomSheet.dialog?.dismiss()
        // Passes whatever the adapter currently holds, which may be null.
        bottomSheet.listener.onRoomSelected(bottomSheet.adapter.selectedRoom)
    }

    override fun dismiss() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun show() {
        if (dialog?.isShowing == false) {
            dialog?.show()
        }
    }

    interface RoomSelectedListener {
        fun onRoomSelected(room: String?)
    }
}
