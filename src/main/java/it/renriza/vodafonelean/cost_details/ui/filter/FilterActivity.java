/*
 * Lets the user edit the cost-detail filters held in the shared CostDetailFilters instance: six
 * traffic category cards, two switches and a FROM/TO date range. initViews fills a missing start
 * or end date with a default, builds both date pickers with their min and max limits, and paints
 * every control from the stored selection. Each card tap or switch change updates the view and the
 * instance together, then recolours the reset label from hasDifferentSize() and enables apply from
 * isModified(). Date picks are staged through setCustomStartDate and setCustomEndDate, and the
 * other end of the range is moved to stay in step. Applying calls applySelection() and closes the
 * screen.
 */
package it.renriza.vodafonelean.cost_details.ui.filter;

import com.jakewharton.rxbinding2.view.RxView;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.data.cost_details.CostDetailFilters;
import it.renriza.vodafonelean.data.cost_details.TrafficDetailFiltersEnum;
import it.renriza.vodafonelean.data.source.LeanApiConstants;
import it.renriza.vodafonelean.util.DateUtils;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener for both date dialogs; onDateSet tells them apart by the DatePicker that
 * fired.
 */
public class FilterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

	@BindView(R.id.root_viewgroup)
	CoordinatorLayout rootViewGroup;
	@BindView(R.id.toolbar_arrow_ic)
	ImageView backbutton;
	@BindView(R.id.toolbar_reset_text)
	TextView resetButton;
	@BindView(R.id.page_title)
	TextView pageTitle;
	@BindView(R.id.data_image)
	ImageView dataImage;
	@BindView(R.id.call_image)
	ImageView callImage;
	@BindView(R.id.sms_image)
	ImageView smsImage;
	@BindView(R.id.other_image)
	ImageView otherImage;
	@BindView(R.id.italy_image)
	ImageView italyImage;
	@BindView(R.id.foreign_image)
	ImageView foreignImage;
	@BindView(R.id.free_operations_switching_button)
	SwitchButton freeOperationSwithButton;
	@BindView(R.id.maskered_phonenumber_switching_button)
	SwitchButton maskedPhoneNumberSwitchButton;
	@BindView(R.id.apply_btn)
	CircularProgressButtonCustom applyButton;

	@BindView(R.id.date_from)
	Button fromButton;
	@BindView(R.id.date_to)
	Button toButton;

	@BindDrawable(R.drawable.check_true_card)
	Drawable selectedDrawable;
	@BindDrawable(R.drawable.check_card)
	Drawable notSelectedDrawable;
	@BindDrawable(R.drawable.select_on)
	Drawable switchOnDrawable;
	@BindDrawable(R.drawable.toggle_x)
	Drawable switchOffDrawable;

	@BindString(R.string.from)
	String from;
	@BindString(R.string.to)
	String to;

	/**
	 * Cached CostDetailFilters instance, set in onCreate and fetched again by the switch handlers
	 * if still null; several other methods skip it and call getInstance() directly.
	 */
	private CostDetailFilters costDetailsRepository;
	private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
	/**
	 * Written only in onDateSet, where it can end up sharing the picked calendar or the now
	 * calendar.
	 */
	private Calendar selectedCalendar;

	/**
	 * Hands BaseActivity the coordinator layout as the root container.
	 */
	@Override protected ViewGroup getRootContainer() {
		return rootViewGroup;
	}

	@Override protected boolean isSideMenuEnabled() {
		return false;
	}

	/**
	 * Must run before either date button is tapped, because it creates both dialogs that
	 * onDateFromClick and onDateToClick show.
	 */
	@Override protected void initViews() {
		backbutton.setVisibility(View.VISIBLE);

		// Start falls back to the first day of the month and end to the current time in Rome; both
		// are written back to the shared instance so every later read sees them.
		if(CostDetailFilters.getInstance().getStartDate() == null) {
			CostDetailFilters.getInstance().setStartDate(DateUtils.getFirstDayOfMonth());
		}

		if(CostDetailFilters.getInstance().getEndDate() == null) {
			CostDetailFilters.getInstance().setEndDate(DateUtils.getNowInRome());
		}

		// Both calendars start from getMaxTimeCalendar(), but setTime replaces their whole instant
		// with the stored dates, so the dialogs open on and the labels show the stored range.
		final Calendar startCalendar = DateUtils.getMaxTimeCalendar();
		startCalendar.setTime(CostDetailFilters.getInstance().getStartDate());
		final Calendar endCalendar = DateUtils.getMaxTimeCalendar();
		endCalendar.setTime(CostDetailFilters.getInstance().getEndDate());

		// Initialize TO datepicker
		final Calendar upcomingStartMaxCalendar = DateUtils.getMaxTimeCalendar();
		// The TO picker opens on the stored end date and cannot go past the
		// DateUtils.getMaxTimeCalendar() date.
		toDatePickerDialog = new DatePickerDialog(this, R.style.MyDialogDatePicker, this, endCalendar.get(Calendar.YEAR), endCalendar.get
			(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
		// Labels are the to or from string, a space, then the dash-formatted date; onDateSet
		// rebuilds them the same way.
		toButton.setText(String.format("%s %s", to, TextFormatUtils.formatDateDashes(endCalendar.getTime())));
		toDatePickerDialog.getDatePicker().setMaxDate(upcomingStartMaxCalendar.getTimeInMillis());

		// Initialize FROM datepicker
		Calendar maxDateAllowedMinusThreeMonths = DateUtils.getMaxTimeCalendar();
		// FROM opens on the stored start date. Its upper limit is one day before the max date (-30
		// then +29). For example, with 31 Mar it caps at 30 Mar.
		maxDateAllowedMinusThreeMonths.add(Calendar.DATE, -30);
		fromDatePickerDialog = new DatePickerDialog(this, R.style.MyDialogDatePicker, this, startCalendar.get(Calendar.YEAR), startCalendar.get
			(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
		fromButton.setText(String.format("%s %s", from, TextFormatUtils.formatDateDashes(startCalendar.getTime())));
		maxDateAllowedMinusThreeMonths.add(Calendar.DATE, 29);
		fromDatePickerDialog.getDatePicker().setMaxDate(maxDateAllowedMinusThreeMonths.getTimeInMillis());

		// Limit MIN date allowed for FROM and TO pickers
		Calendar minDateDatePickerCalendar = DateUtils.getMaxTimeCalendar();
		// Worked example: if getMaxTimeCalendar() gives 31 Mar, minus six months gives 30 Sep of
		// the year before, because Calendar clamps to the month's last day, and that becomes
		// FROM's earliest day.
		minDateDatePickerCalendar.add(Calendar.MONTH, -6);
		fromDatePickerDialog.getDatePicker().setMinDate(minDateDatePickerCalendar.getTimeInMillis());
		// The same calendar is reused, so TO's earliest day is exactly one day after FROM's; in
		// the example above, 1 Oct.
		minDateDatePickerCalendar.add(Calendar.DATE, 1);
		toDatePickerDialog.getDatePicker().setMinDate(minDateDatePickerCalendar.getTimeInMillis());

		// Paints cards and switches from the stored selection after the pickers exist.
		updateFilterViews();

		//handle apply button
		RxView.clicks(applyButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
			.subscribe(new Consumer<Object>() {
				// throttleFirst lets only the first tap in each one-second window through, so a
				// double tap cannot run applySelection() and close the screen twice.
				@Override public void accept(final Object o) throws Exception {
					applyAndClose();
				}
			});
	}

	/**
	 * Commits the staged selection with applySelection(), then leaves through the superclass back
	 * handling; it relies on the field set in onCreate.
	 */
	public void applyAndClose() {
		costDetailsRepository.applySelection();
		super.onBackPressed();
	}

	/**
	 * Calls resetSelection() first, then reads each flag. The card drawables set here are the
	 * state the tap handlers later read back, so the views and the instance must start out
	 * matched.
	 */
	private void updateFilterViews() {
		CostDetailFilters costDetailFilters = CostDetailFilters.getInstance();
		costDetailFilters.resetSelection();

		//update reset button
		updateResetButtonColor(costDetailFilters.hasDifferentSize());

		//update filter buttons
		if(costDetailFilters.isSelected(TrafficDetailFiltersEnum.DATA)) {
			dataImage.setImageDrawable(selectedDrawable);
		} else {
			dataImage.setImageDrawable(notSelectedDrawable);
		}
		if(costDetailFilters.isSelected(TrafficDetailFiltersEnum.CALL)) {
			callImage.setImageDrawable(selectedDrawable);
		} else {
			callImage.setImageDrawable(notSelectedDrawable);
		}
		if(costDetailFilters.isSelected(TrafficDetailFiltersEnum.SMS)) {
			smsImage.setImageDrawable(selectedDrawable);
		} else {
			smsImage.setImageDrawable(notSelectedDrawable);
		}
		if(costDetailFilters.isSelected(TrafficDetailFiltersEnum.OTHER)) {
			otherImage.setImageDrawable(selectedDrawable);
		} else {
			otherImage.setImageDrawable(notSelectedDrawable);
		}

		if(costDetailFilters.isSelected(TrafficDetailFiltersEnum.ITALY)) {
			italyImage.setImageDrawable(selectedDrawable);
		} else {
			italyImage.setImageDrawable(notSelectedDrawable);
		}
		if(costDetailFilters.isSelected(TrafficDetailFiltersEnum.FOREIGN)) {
			foreignImage.setImageDrawable(selectedDrawable);
		} else {
			foreignImage.setImageDrawable(notSelectedDrawable);
		}

		//update switch buttons
		if(costDetailFilters.isSelected(TrafficDetailFiltersEnum.FREE)) {
			// setChecked may fire onFreeOperationSwitchClick through the bound listener when the
			// state changes, which writes the same flag back and refreshes the thumb, the reset
			// colour and the apply button.
			freeOperationSwithButton.setChecked(true);
		} else {
			freeOperationSwithButton.setChecked(false);
		}
		if(costDetailFilters.isSelected(TrafficDetailFiltersEnum.MASKED_NUMBERS)) {
			maskedPhoneNumberSwitchButton.setChecked(true);
		} else {
			maskedPhoneNumberSwitchButton.setChecked(false);
		}
	}

	/**
	 * Shows the all-selected look: every card checked and both switches off with the off thumb. It
	 * only touches views; onResetClick updates the filters itself.
	 */
	private void resetFilterViews() {
		dataImage.setImageDrawable(selectedDrawable);
		callImage.setImageDrawable(selectedDrawable);
		smsImage.setImageDrawable(selectedDrawable);
		otherImage.setImageDrawable(selectedDrawable);

		italyImage.setImageDrawable(selectedDrawable);
		foreignImage.setImageDrawable(selectedDrawable);

		freeOperationSwithButton.setChecked(false);
		freeOperationSwithButton.setThumbDrawable(switchOffDrawable);
		maskedPhoneNumberSwitchButton.setChecked(false);
		maskedPhoneNumberSwitchButton.setThumbDrawable(switchOffDrawable);
	}

	/**
	 * Black when the caller passes true (most callers pass hasDifferentSize()), grey otherwise.
	 */
	private void updateResetButtonColor(boolean hasChanges) {
		if(hasChanges) {
			resetButton.setTextColor(Color.BLACK);
		} else {
			resetButton.setTextColor(Color.GRAY);
		}
	}

	/**
	 * Closes without calling applySelection(), so staged changes are not committed on this path.
	 */
	@OnClick(R.id.toolbar_arrow_ic)
	public void onCloseClick() {
		super.onBackPressed();
	}

	@OnClick(R.id.toolbar_reset_text)
	public void onResetClick() {
		// Views are reset before selectAll(); the setChecked(false) calls inside may fire the
		// switch handlers, which write FREE and MASKED_NUMBERS before selectAll() runs.
		resetFilterViews();
		costDetailsRepository.selectAll();
		updateResetButtonColor(false);
		// Apply stays enabled only if isModified() still reports a change after the reset.
		applyButton.setEnabled(costDetailsRepository.isModified());
	}

	@OnClick(R.id.data_image)
	public void onDataImageClick() {
		// The card's state is read from its drawable: only the bound notSelectedDrawable instance
		// counts as unselected, any other drawable as selected. View and filter are flipped
		// separately, so they stay matched only because updateFilterViews set both from the same
		// source.
		if(dataImage.getDrawable().equals(notSelectedDrawable)) {
			dataImage.setImageDrawable(selectedDrawable);
		} else {
			dataImage.setImageDrawable(notSelectedDrawable);
		}
		// toggle() flips the stored flag; the reset colour and apply state are then recomputed
		// from the instance, not from the views.
		costDetailsRepository.toggle(TrafficDetailFiltersEnum.DATA);
		updateResetButtonColor(costDetailsRepository.hasDifferentSize());
		applyButton.setEnabled(costDetailsRepository.isModified());
	}

	/**
	 * Same flip, toggle and refresh as the data card; each of the six card handlers follows it
	 * with its own enum value.
	 */
	@OnClick(R.id.call_image)
	public void onCallImageClick() {
		if(callImage.getDrawable().equals(notSelectedDrawable)) {
			callImage.setImageDrawable(selectedDrawable);
		} else {
			callImage.setImageDrawable(notSelectedDrawable);
		}
		costDetailsRepository.toggle(TrafficDetailFiltersEnum.CALL);
		updateResetButtonColor(costDetailsRepository.hasDifferentSize());
		applyButton.setEnabled(costDetailsRepository.isModified());
	}

	@OnClick(R.id.other_image)
	public void onOtherImageClick() {
		if(otherImage.getDrawable().equals(notSelectedDrawable)) {
			otherImage.setImageDrawable(selectedDrawable);
		} else {
			otherImage.setImageDrawable(notSelectedDrawable);
		}
		costDetailsRepository.toggle(TrafficDetailFiltersEnum.OTHER);
		updateResetButtonColor(costDetailsRepository.hasDifferentSize());
		applyButton.setEnabled(costDetailsRepository.isModified());
	}

	@OnClick(R.id.sms_image)
	public void onSmsImageClick() {
		if(smsImage.getDrawable().equals(notSelectedDrawable)) {
			smsImage.setImageDrawable(selectedDrawable);
		} else {
			smsImage.setImageDrawable(notSelectedDrawable);
		}
		costDetailsRepository.toggle(TrafficDetailFiltersEnum.SMS);
		updateResetButtonColor(costDetailsRepository.hasDifferentSize());
		applyButton.setEnabled(costDetailsRepository.isModified());
	}

	@OnClick(R.id.italy_image)
	public void onItalyImageClick() {
		if(italyImage.getDrawable().equals(notSelectedDrawable)) {
			italyImage.setImageDrawable(selectedDrawable);
		} else {
			italyImage.setImageDrawable(notSelectedDrawable);
		}
		costDetailsRepository.toggle(TrafficDetailFiltersEnum.ITALY);
		updateResetButtonColor(costDetailsRepository.hasDifferentSize());
		applyButton.setEnabled(costDetailsRepository.isModified());
	}

	@OnClick(R.id.foreign_image)
	public void onForeignImageClick() {
		if(foreignImage.getDrawable().equals(notSelectedDrawable)) {
			foreignImage.setImageDrawable(selectedDrawable);
		} else {
			foreignImage.setImageDrawable(notSelectedDrawable);
		}
		costDetailsRepository.toggle(TrafficDetailFiltersEnum.FOREIGN);
		updateResetButtonColor(costDetailsRepository.hasDifferentSize());
		applyButton.setEnabled(costDetailsRepository.isModified());
	}

	@OnCheckedChanged(R.id.free_operations_switching_button)
	public void onFreeOperationSwitchClick(boolean checked) {
		// The thumb drawable is swapped by hand to match the new state.
		if(checked) {
			freeOperationSwithButton.setThumbDrawable(switchOnDrawable);
		} else {
			freeOperationSwithButton.setThumbDrawable(switchOffDrawable);
		}
		// Passes the state the switch already reports, so this call does not change it.
		freeOperationSwithButton.setChecked(checked);
		// Fetches the instance if the field is still unset, since this listener can also run from
		// setChecked calls elsewhere in this class.
		if(costDetailsRepository == null) {
			costDetailsRepository = CostDetailFilters.getInstance();
		}
		// Unlike the cards, the switch writes the explicit state with setSelected() instead of
		// toggling, so a repeated event cannot flip the flag twice.
		costDetailsRepository.setSelected(TrafficDetailFiltersEnum.FREE, checked);
		updateResetButtonColor(costDetailsRepository.hasDifferentSize());
		applyButton.setEnabled(costDetailsRepository.isModified());
	}

	/**
	 * Mirrors onFreeOperationSwitchClick for the MASKED_NUMBERS flag and its switch.
	 */
	@OnCheckedChanged(R.id.maskered_phonenumber_switching_button)
	public void onMaskedSwitchClick(boolean checked) {
		if(checked) {
			maskedPhoneNumberSwitchButton.setThumbDrawable(switchOnDrawable);
		} else {
			maskedPhoneNumberSwitchButton.setThumbDrawable(switchOffDrawable);
		}
		maskedPhoneNumberSwitchButton.setChecked(checked);
		if(costDetailsRepository == null) {
			costDetailsRepository = CostDetailFilters.getInstance();
		}
		costDetailsRepository.setSelected(TrafficDetailFiltersEnum.MASKED_NUMBERS, checked);
		updateResetButtonColor(costDetailsRepository.hasDifferentSize());
		applyButton.setEnabled(costDetailsRepository.isModified());
	}

	/**
	 * Both dialogs exist only once initViews has run.
	 */
	@OnClick(R.id.date_from)
	public void onDateFromClick() {
		fromDatePickerDialog.show();
	}

	@OnClick(R.id.date_to)
	public void onDateToClick() {
		toDatePickerDialog.show();
	}

	/**
	 * The picked day is set on a getMaxTimeCalendar() base, so every field other than year, month
	 * and day keeps that calendar's value.
	 */
	@Override public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// Any date pick enables apply, without asking isModified().
		applyButton.setEnabled(true);
		Calendar myCalendar = DateUtils.getMaxTimeCalendar();
		myCalendar.set(Calendar.YEAR, year);
		myCalendar.set(Calendar.MONTH, month);
		myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		Calendar nowCalendar = DateUtils.getMaxTimeCalendar();
		selectedCalendar = DateUtils.getMaxTimeCalendar();
		Calendar max30DaysCalendar = DateUtils.getMaxTimeCalendar();
		// Both dialogs share this listener, so the source DatePicker decides which end was picked;
		// a picker matching neither changes nothing but the apply button.
		if(view.equals(fromDatePickerDialog.getDatePicker())) {
			/* FROM date picked */
			CostDetailFilters.getInstance().setCustomStartDate(myCalendar.getTime());
			// selectedCalendar now shares myCalendar, so the 30-day add below moves myCalendar
			// too; the start date and FROM label have already been taken from it.
			selectedCalendar = myCalendar;
			fromButton.setText(String.format("%s %s", from, TextFormatUtils.formatDateDashes(myCalendar.getTime())));
			// With now on 20 May, FROM 1 Mar gives a diff of 30 or more, so TO becomes 31 Mar;
			// FROM 10 May gives a smaller diff, so TO becomes 20 May.
			long diff = DateUtils.daysBetween(myCalendar.getTime(), nowCalendar.getTime());
		/* Se la data di inizio dista almeno 30 giorni da oggi imposto automaticamente la seconda data a massimo 30 giorni successivi */
			if(diff >= 30) {
				selectedCalendar.add(Calendar.DATE, 30);
				/* controllo che la data calcolata sia minore della data attuale, altrimenti assegno la data attuale */
				if(selectedCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
					selectedCalendar = nowCalendar;
				}
				// The TO picker, its label and the staged end date move together, so the dialog
				// reopens on the date shown.
				toDatePickerDialog.getDatePicker()
					.updateDate(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));
				toButton.setText(String.format("%s %s", to, TextFormatUtils.formatDateDashes(selectedCalendar.getTime())));
				CostDetailFilters.getInstance().setCustomEndDate(selectedCalendar.getTime());
			} else {
				/* Altrimenti la setto con la data odierna */
				toDatePickerDialog.getDatePicker()
					.updateDate(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
				toButton.setText(String.format("%s %s", to, TextFormatUtils.formatDateDashes(nowCalendar.getTime())));
				CostDetailFilters.getInstance().setCustomEndDate(nowCalendar.getTime());
			}
		} else if(view.equals(toDatePickerDialog.getDatePicker())) {
			/* TO date picked */
			CostDetailFilters.getInstance().setCustomEndDate(myCalendar.getTime());
			toButton.setText(String.format("%s %s", to, TextFormatUtils.formatDateDashes(myCalendar.getTime())));

			// Check TO date against the six months limit
			Calendar upcomingStartMinCalendar = DateUtils.getMaxTimeCalendar();
			// The same six-month limit used for the FROM picker's minimum, recomputed here.
			upcomingStartMinCalendar.add(Calendar.MONTH, -6);
			// If TO is on or before the limit, FROM is left as it was.
			if(myCalendar.getTime().after(upcomingStartMinCalendar.getTime())) {
				// All ok
				myCalendar.add(Calendar.DATE, -30);
				// FROM goes to TO - 30 days, but never before the limit. With a limit of 30 Sep,
				// TO 10 Oct gives 10 Sep, which is clamped to 30 Sep. The picker, label and staged
				// start date move together.
				if(myCalendar.getTime().before(upcomingStartMinCalendar.getTime())) {
					// FROM date is too old
					fromDatePickerDialog.getDatePicker().updateDate(upcomingStartMinCalendar.get(Calendar.YEAR), upcomingStartMinCalendar.get(Calendar.MONTH),
						upcomingStartMinCalendar.get(Calendar.DAY_OF_MONTH));
					fromButton.setText(String.format("%s %s", from, TextFormatUtils.formatDateDashes(upcomingStartMinCalendar.getTime())));
					CostDetailFilters.getInstance().setCustomStartDate(upcomingStartMinCalendar.getTime());
				} else {
					fromDatePickerDialog.getDatePicker().updateDate(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
					fromButton.setText(String.format("%s %s", from, TextFormatUtils.formatDateDashes(myCalendar.getTime())));
					CostDetailFilters.getInstance().setCustomStartDate(myCalendar.getTime());
				}

			}

		}
	}

	/**
	 * Inflates the layout and plays the slide-up entry animation; the filter instance is cached
	 * after the base onCreate returns.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		overridePendingTransition(R.anim.slide_from_down, R.anim.do_not_move);
		costDetailsRepository = CostDetailFilters.getInstance();
	}

	@Override protected void onResume() {
		super.onResume();
	}

	/**
	 * Sets the slide-down exit animation before the base pause runs.
	 */
	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down);
		super.onPause();
	}

	/**
	 * Opens this screen with the request code LeanApiConstants.OPEN_FILTER_ACTIVITY, which is the
	 * code the calling activity's onActivityResult receives.
	 */
	public static void startForResult(BaseActivity activity) {
		activity.startActivityForResult(new Intent(activity, FilterActivity.class), LeanApiConstants.OPEN_FILTER_ACTIVITY);
	}
}
