/*
 * Screen where the user enters an email address and submits it. It builds its presenter through a
 * component, then forwards text edits, keyboard actions and send taps to that presenter. The
 * presenter answers through the SendBillView methods: it fills the email field, enables the send
 * button, toggles the loading animation, or leaves for the splash or dashboard screen. The
 * presenter field is set only through onResult, so onCreate builds and injects the component
 * before presenter.start() runs, and onDestroy hands the presenter its cleanup before the activity
 * goes away.
 */
package it.renriza.vodafonelean.recharge.send_bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.splash.SplashActivity;

public class SendBillActivity extends BaseActivity implements SendBillView {

	@BindView(R.id.toolbar_menu_ic)
	ImageView menuButton;
	@BindView(R.id.page_title)
	TextView pageTitle;
	@BindView(R.id.toolbar_arrow_ic)
	ImageView backButton;
	@BindView(R.id.root_viewgroup)
	CoordinatorLayout rootViewGroup;
	@BindView(R.id.email_edit)
	EditText editTextEmail;
	@BindView(R.id.button_send)
	CircularProgressButtonCustom buttonSend;

	/**
	 * Assigned only in onResult and null until then, so every handler that uses it relies on
	 * injection having happened in onCreate.
	 */
	SendBillPresenter presenter;

	@Override
	public void setEmail(String email) {
		editTextEmail.setText(email);
	}

	@Override
	public void setSendEnabled(boolean enabled) {
		buttonSend.setEnabled(enabled);
	}

	@Override
	protected boolean isSideMenuEnabled() {
		return false;
	}

	@Override
	protected ViewGroup getRootContainer() {
		return rootViewGroup;
	}

	@Override
	protected void initViews() {
		// The new screen slides in from the right while the previous one stays still; onPause
		// plays the reverse pair.
		overridePendingTransition(R.anim.slide_from_right_fast, R.anim.do_not_move);
		getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_white));
		// The menu icon is hidden but keeps its space (INVISIBLE, not GONE), and the back arrow
		// and title are shown in its place, in line with isSideMenuEnabled returning false.
		menuButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.VISIBLE);
		pageTitle.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoader() {
		setSaveEnabled(true);
	}

	@Override
	public void setLoading(boolean enable) {
        Log.d("LoginPresenter", "showloader: " + enable);
		// True starts the send button's progress animation; false stops it and reverts the button
		// to its normal look; in both cases the inherited loading dialog is shown or hidden to
		// match.
		if (enable) {
			buttonSend.startAnimation();
		} else {
			buttonSend.stopAnimation();
			buttonSend.revertAnimation();
		}
		setLoadingDialogVisible(enable);
	}

	@Override
	public void goToSplash() {
		SplashActivity.start(this);
	}

	@OnClick(R.id.toolbar_arrow_ic)
	public void onBackArrowClick() {
		setSaveEnabled(false);
		onBackPressed();
	}

	@OnClick(R.id.button_send)
	public void onButtonSendClick() {
		// Sends the field's current text. The presenter ignores any text that is not a valid
		// email, so a tap with a bad address starts nothing.
		presenter.onSendClick(editTextEmail.getText().toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			RechargeTarget rechargeTarget = extras.getParcelable("ARG_CONTACT_MODEL");
			RechargeItem rechargeItem = extras.getParcelable("ARG_RECHARGE_MODEL");
		}


		setContentView(R.layout.activity_send_bill);

		// Builds the component from the app's data source and a module that wraps this activity as
		// the SendBillView, then injects this activity; the presenter comes back through onResult.
		SendBillComponentImpl.builder()
				.dataSource(VodafoneLeanApp.getInstance(this).getDataSource())
				.module(new SendBillModule(this))
				.build()
				.inject(this);

		pageTitle.setText(getResources().getString(R.string.recharge_send_bill_title));

		// Either fills the email from the current account, calls showLoader when the account has
		// no email, or goes to splash when there is no account.
		presenter.start();
	}

	@OnTextChanged(R.id.email_edit)
	public void onEmailextChanged(CharSequence text) {
		// Runs on every change, so the send button's enabled state always follows whether the
		// current text is a valid email.
		presenter.onEmailChanged(text.toString());
	}

	@OnEditorAction(R.id.email_edit)
	public boolean onNextKeyboardClick() {
		// Any editor action on the field, not only Next, acts like a tap on send; returning true
		// marks the action as handled.
		onButtonSendClick();
		return true;
	}

	@Override
	public void onPause() {
		// Exit animation: this screen slides out to the right while the previous screen stays
		// still.
		overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_right_fast);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Lets the presenter dispose its pending request first, so no result callback reaches a
		// destroyed screen.
		presenter.onDestroy();
		super.onDestroy();
	}

	@Override
	public void goToDashboard() {
		Intent intent = new Intent(this, DashBoardActivity.class);
		intent.putExtra("LOGIN_HAS_CIRCULAR_ANIM", false);
		intent.putExtra("RELOAD_PHONE_DATA", true);
		// CLEAR_TOP closes any activities stacked above an existing dashboard in the task, so the
		// dashboard opens with the reload extras instead of adding another copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// This screen finishes two seconds later instead of at once. The Handler uses the current
		// thread's looper, which is the main thread here because the presenter's success callback
		// is observed there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 2000L);
	}

    @Override
    public void onResult(SendBillPresenter data) {
        presenter = data;
    }
}
