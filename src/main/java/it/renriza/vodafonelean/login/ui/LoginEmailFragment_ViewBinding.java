/*
 * Binds LoginEmailFragment's two email fields, their layout, the next button and two button
 * drawables from a root view. It forwards text changes on both fields, and the editor action on
 * the confirmation field, to fragment methods. The constructor runs once and binds everything;
 * unbind runs once, clears the view fields and removes the listeners it added.
 */
package it.renriza.vodafonelean.login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;

public class LoginEmailFragment_ViewBinding implements Unbinder {
	private LoginEmailFragment target;

	/**
	 * The views and their watchers are kept in pairs so unbind can remove each watcher from the
	 * view it was added to.
	 */
	private View emailEditView;
	private TextWatcher emailTextWatcher;
	private View emailConfirmEditView;
	private TextWatcher emailConfirmTextWatcher;

	public LoginEmailFragment_ViewBinding(final LoginEmailFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.login_email_edit, "field 'emailEdit' and method 'onEmailTextChanged'");
		target.emailEdit = Utils.castView(view, R.id.login_email_edit, "field 'emailEdit'", TextInputEditText.class);
		emailEditView = view;
		// Unlike some bindings, this one passes the new text p0 through to the fragment handler.
		emailTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onEmailTextChanged(p0);
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(emailTextWatcher);
		// Only the confirmation field gets an editor-action listener, so the keyboard action on
		// the first email field never reaches onNextKeyboardClick.
		view = Utils.findRequiredView(source, R.id.login_email_confirm_edit, "field 'emailConfirmEdit', method 'onNextKeyboardClick', and method 'onEmailConfirmTextChanged'");
		target.emailConfirmEdit = Utils.castView(view, R.id.login_email_confirm_edit, "field 'emailConfirmEdit'", TextInputEditText.class);
		emailConfirmEditView = view;
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
				return target.onNextKeyboardClick();
			}
		});
		emailConfirmTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onEmailConfirmTextChanged(p0);
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(emailConfirmTextWatcher);
		// The layout is needed by the fragment to read and change the confirmation field's
		// visibility.
		target.emailConfirmEditLayout = Utils.findRequiredViewAsType(source, R.id.login_email_confirm_editlayout, "field 'emailConfirmEditLayout'", TextInputLayout.class);
		target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
		// Both drawables are loaded once, with the root view's context, when binding happens.
		Context context = source.getContext();
		target.buttonEmailDisabled = ContextCompat.getDrawable(context, R.drawable.button_oval_disabled);
		target.buttonEmailNormalSelector = ContextCompat.getDrawable(context, R.drawable.button_oval_white);
	}

	@Override
	public void unbind() {
		LoginEmailFragment target = this.target;
		// A second unbind throws because target was nulled by the first.
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Only the view fields are cleared; the drawable fields are left as they are.
		target.emailEdit = null;
		target.emailConfirmEdit = null;
		target.emailConfirmEditLayout = null;
		target.nextBtn = null;

		((TextView) emailEditView).removeTextChangedListener(emailTextWatcher);
		emailTextWatcher = null;
		emailEditView = null;
		((TextView) emailConfirmEditView).setOnEditorActionListener(null);
		((TextView) emailConfirmEditView).removeTextChangedListener(emailConfirmTextWatcher);
		emailConfirmTextWatcher = null;
		emailConfirmEditView = null;
	}
}
