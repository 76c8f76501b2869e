/*
 * Collects an email address and an optional confirmation copy of it, and reports each edit and
 * each submit to the host, which must implement EmailInteractionListener or onAttach throws.
 * newInstance packs the initial email and the confirm flag into arguments. onCreate reads them
 * back, and initViews applies them: it prefills the email, moves focus to the confirmation field,
 * and hides that field when no confirmation is wanted. Every callback passes whether the
 * confirmation field is currently visible. The host can change the screen through showEmailConfirm
 * and setNextButtonEnabled.
 */
package it.renriza.vodafonelean.login.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class LoginEmailFragment extends BaseFragment implements ProgressButtonProvider {

	/**
	 * The argument keys must match the ones read in onCreate. A null email leaves pendingEmail
	 * null, so nothing is prefilled.
	 */
	public static LoginEmailFragment newInstance(String email, boolean withConfirm) {

		Bundle args = new Bundle();
		args.putSerializable("ARG_EMAIL", email);
		args.putSerializable("ARG_WITH_CONFIRM", withConfirm);
		LoginEmailFragment fragment = new LoginEmailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@BindView(R.id.login_email_edit)
	TextInputEditText emailEdit;
	@BindView(R.id.login_email_confirm_edit)
	TextInputEditText emailConfirmEdit;
	@BindView(R.id.login_email_confirm_editlayout)
	TextInputLayout emailConfirmEditLayout;

	@BindView(R.id.next_btn)
	CircularProgressButton nextBtn;

	@BindDrawable(R.drawable.button_oval_disabled)
	Drawable buttonEmailDisabled;

	@BindDrawable(R.drawable.button_oval_white)
	Drawable buttonEmailNormalSelector;


	/**
	 * Visibility, not the withConfirm argument, is what callbacks report. After
	 * showEmailConfirm(true), this returns true even if the fragment was created with withConfirm
	 * false.
	 */
	private boolean isEmailConfirmVisible() {
		return emailConfirmEditLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * These stay at null and false when the fragment has no arguments.
	 */
	private String pendingEmail;
	private boolean withConfirm;

	private EmailInteractionListener listener;

	@Override
	public CircularProgressButton getProgressButton() {
		return nextBtn;
	}

	@Override
	protected void initViews() {
		emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		emailConfirmEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		// A prefilled email means only the confirmation is left to type, so focus jumps there.
		if (pendingEmail != null) {
			emailEdit.setText(pendingEmail);
			emailConfirmEdit.requestFocus();
		}

		// INVISIBLE keeps the field's space in the layout, so hiding it does not shift the button.
		if (!withConfirm)
			emailConfirmEditLayout.setVisibility(View.INVISIBLE);

		// throttleFirst passes the first click and drops any others within the next 1000 ms. For
		// example, clicks at 0, 400 and 1200 ms deliver only the ones at 0 and 1200.
		RxView.clicks(nextBtn)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) {
						listener.onEmailSubmitted(emailEdit.getText().toString(), emailConfirmEdit.getText().toString(), isEmailConfirmVisible());
					}
				});
	}

	/**
	 * The null check lets the host call this before the views are bound, or after they are
	 * cleared, without failing.
	 */
	public void setNextButtonEnabled(boolean enabled) {
		if (nextBtn != null) {
			if (enabled) {
				nextBtn.setBackground(buttonEmailNormalSelector);
				nextBtn.setTextColor(getResources().getColor(R.color.black_light));
			} else {
				nextBtn.setBackground(buttonEmailDisabled);
				nextBtn.setTextColor(getResources().getColor(R.color.color_button_txt_disabled));
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity arrives as the attach context; any other context type fails fast here.
		if (context instanceof EmailInteractionListener) {
			listener = (EmailInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement LoginEmailInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			pendingEmail = getArguments().getString("ARG_EMAIL");
			withConfirm = getArguments().getBoolean("ARG_WITH_CONFIRM");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_login_email);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment holds no reference to a detached activity.
		listener = null;
	}

	@OnTextChanged(R.id.login_email_confirm_edit)
	public void onEmailConfirmTextChanged(CharSequence s) {
		// s is the new confirmation text; the main email is read fresh from its field.
		listener.onEmailChanged(emailEdit.getText().toString(), s.toString(), isEmailConfirmVisible());
	}

	@OnEditorAction(R.id.login_email_confirm_edit)
	public boolean onNextKeyboardClick() {
		listener.onEmailSubmitted(emailEdit.getText().toString(), emailConfirmEdit.getText().toString(), isEmailConfirmVisible());
		// Returning true consumes every editor action on the confirmation field, whatever its
		// action ID.
		return true;
	}

	@OnTextChanged(R.id.login_email_edit)
	public void onEmailTextChanged(CharSequence s) {
		listener.onEmailChanged(s.toString(), emailConfirmEdit.getText().toString(), isEmailConfirmVisible());
	}

	/**
	 * Showing the field also switches the button to the disabled background but leaves its text
	 * colour as it was; setNextButtonEnabled sets both.
	 */
	public void showEmailConfirm(boolean show) {
		if (show) {
			emailConfirmEditLayout.setVisibility(View.VISIBLE);
			emailConfirmEdit.requestFocus();
			nextBtn.setBackground(buttonEmailDisabled);
		} else {
			emailConfirmEditLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * In both methods, the withConfirm argument carries the confirmation field's current
	 * visibility.
	 */
	public interface EmailInteractionListener {
		void onEmailSubmitted(String email, String confirmEmail, boolean withConfirm);

		void onEmailChanged(String email, String emailConfirm, boolean withConfirm);
	}
}
