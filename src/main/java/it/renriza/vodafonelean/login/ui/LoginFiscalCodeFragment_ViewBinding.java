/*
 * Binds LoginFiscalCodeFragment's fiscal code field and next button from a root view, and forwards
 * the field's text changes to onFiscalCodeTextChanged. The constructor and unbind each run once; a
 * second unbind throws.
 */
package it.renriza.vodafonelean.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;

public class LoginFiscalCodeFragment_ViewBinding implements Unbinder {
	private LoginFiscalCodeFragment target;

	private View fiscalCodeEditView;
	/**
	 * Kept so that unbind removes exactly the watcher that was added.
	 */
	private TextWatcher fiscalCodeTextWatcher;

	public LoginFiscalCodeFragment_ViewBinding(final LoginFiscalCodeFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.login_fiscal_code_edit, "field 'fiscalCodeEditText' and method 'onFiscalCodeTextChanged'");
		target.fiscalCodeEditText = Utils.castView(view, R.id.login_fiscal_code_edit, "field 'fiscalCodeEditText'", TextInputEditText.class);
		fiscalCodeEditView = view;
		fiscalCodeTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				// No text is passed; the fragment reads the field itself.
				target.onFiscalCodeTextChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(fiscalCodeTextWatcher);
		target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
	}

	@Override
	public void unbind() {
		LoginFiscalCodeFragment target = this.target;
		// A null target means unbind has already run.
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// The fields are nulled before the watcher is removed; the saved view reference makes that
		// order work.
		target.fiscalCodeEditText = null;
		target.nextButton = null;

		((TextView) fiscalCodeEditView).removeTextChangedListener(fiscalCodeTextWatcher);
		fiscalCodeTextWatcher = null;
		fiscalCodeEditView = null;
	}
}
