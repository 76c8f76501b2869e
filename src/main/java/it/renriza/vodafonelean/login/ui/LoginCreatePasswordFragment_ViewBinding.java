/*
 * Binds the create-password screen's views from a root view into LoginCreatePasswordFragment's
 * fields, and routes the password field's editor action and text changes and two container clicks
 * to fragment methods. The constructor does all lookups and listener wiring in one pass, and
 * unbind undoes them. These must be called in that order, exactly once each. The `target` field
 * doubles as the bound/unbound flag, so a second unbind throws instead of silently doing nothing.
 */
package it.renriza.vodafonelean.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class LoginCreatePasswordFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind checks it to detect a repeated call.
	 */
	private LoginCreatePasswordFragment target;

	/**
	 * The views that received listeners are kept here because unbind nulls the fragment's fields
	 * before detaching listeners. The ricordami layout has no fragment field at all, so this is
	 * its only reference.
	 */
	private View passwordEditView;
	private TextWatcher passwordTextWatcher;
	private View show_password_containerView;
	private View ricordamiLayoutView;

	public LoginCreatePasswordFragment_ViewBinding(final LoginCreatePasswordFragment target,
			View source) {
		this.target = target;

		View view;
		// The description string names every field and method bound to this view, so a missing
		// view produces an error message that says what depended on it.
		view = Utils.findRequiredView(source, R.id.login_password_edit, "field 'passwordEdit', method 'onNextKeyboardClick', and method 'onTextChanged'");
		// Checks that the found view is a TextInputEditText before storing it in the fragment.
		target.passwordEdit = Utils.castView(view, R.id.login_password_edit, "field 'passwordEdit'", TextInputEditText.class);
		passwordEditView = view;
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
				// The fragment's boolean is returned unchanged, which tells the TextView whether
				// the editor action was consumed.
				return target.onNextKeyboardClick();
			}
		});
		// Held in a field because removeTextChangedListener needs this same instance during
		// unbind.
		passwordTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				// No text or positions are forwarded; the fragment must read the field itself.
				target.onTextChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(passwordTextWatcher);
		// Lookup and type check are done in one call for views that only need a field and no
		// listener.
		target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginButton'", CircularProgressButton.class);
		target.show_password = Utils.findRequiredViewAsType(source, R.id.show_password_imageview, "field 'show_password'", ImageView.class);
		// This container is bound both to a field and to the click handler below, so the view is
		// found once and reused for both.
		view = Utils.findRequiredView(source, R.id.show_password_container, "field 'show_password_container' and method 'onShowPasswordClick'");
		target.show_password_container = Utils.castView(view, R.id.show_password_container, "field 'show_password_container'", FrameLayout.class);
		show_password_containerView = view;
		// The debouncing listener drops rapid repeat clicks before doClick runs, so
		// onShowPasswordClick is not fired twice for one tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onShowPasswordClick();
			}
		});
		target.ricordamiImage = Utils.findRequiredViewAsType(source, R.id.ricordami_image, "field 'ricordamiImage'", ImageView.class);
		target.password_has_num_image = Utils.findRequiredViewAsType(source, R.id.password_has_number_imageView, "field 'password_has_num_image'", ImageView.class);
		target.password_has_num_text = Utils.findRequiredViewAsType(source, R.id.password_has_number_textView, "field 'password_has_num_text'", TextView.class);
		target.password_has_num_text_bold = Utils.findRequiredViewAsType(source, R.id.password_has_number_textView_bold, "field 'password_has_num_text_bold'", TextView.class);
		target.password_has_length_image = Utils.findRequiredViewAsType(source, R.id.password_has_length_imageView, "field 'password_has_length_image'", ImageView.class);
		target.password_has_length_text = Utils.findRequiredViewAsType(source, R.id.password_has_length_textView, "field 'password_has_length_text'", TextView.class);
		target.password_has_length_text_bold = Utils.findRequiredViewAsType(source, R.id.password_has_length_textView_bold, "field 'password_has_length_text_bold'", TextView.class);
		target.password_has_char_image = Utils.findRequiredViewAsType(source, R.id.password_has_char_imageView, "field 'password_has_char_image'", ImageView.class);
		target.password_has_char_text = Utils.findRequiredViewAsType(source, R.id.password_has_char_textView, "field 'password_has_char_text'", TextView.class);
		target.password_has_char_text_bold = Utils.findRequiredViewAsType(source, R.id.password_has_char_textView_bold, "field 'password_has_char_text_bold'", TextView.class);
		target.createPwdTitle = Utils.findRequiredViewAsType(source, R.id.login_createpwd_title, "field 'createPwdTitle'", TextView.class);
		// Only a click method is bound here, so nothing is stored in the fragment.
		view = Utils.findRequiredView(source, R.id.ricordami_layout, "method 'onRicordmiLayoutClick'");
		ricordamiLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRicordmiLayoutClick();
			}
		});
	}

	@Override
	public void unbind() {
		// The field is copied locally and then cleared, so any later call sees null and throws.
		LoginCreatePasswordFragment target = this.target;
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Clearing these lets the fragment outlive its view hierarchy without holding on to the
		// views.
		target.passwordEdit = null;
		target.loginButton = null;
		target.show_password = null;
		target.show_password_container = null;
		target.ricordamiImage = null;
		target.password_has_num_image = null;
		target.password_has_num_text = null;
		target.password_has_num_text_bold = null;
		target.password_has_length_image = null;
		target.password_has_length_text = null;
		target.password_has_length_text_bold = null;
		target.password_has_char_image = null;
		target.password_has_char_text = null;
		target.password_has_char_text_bold = null;
		target.createPwdTitle = null;

		((TextView) passwordEditView).setOnEditorActionListener(null);
		((TextView) passwordEditView).removeTextChangedListener(passwordTextWatcher);
		// The watcher reference is dropped only after it has been removed from the field.
		passwordTextWatcher = null;
		passwordEditView = null;
		// The stored view references are used to detach the click listeners that unbind has no
		// fragment field for.
		show_password_containerView.setOnClickListener(null);
		show_password_containerView = null;
		ricordamiLayoutView.setOnClickListener(null);
		ricordamiLayoutView = null;
	}
}
