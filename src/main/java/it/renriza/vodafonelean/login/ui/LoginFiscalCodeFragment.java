/*
 * Shows a single fiscal code field and reports each edit and each submit to the host, which must
 * implement FiscalCodeInteractionListener or onAttach throws. initViews forces uppercase input and
 * throttles the next button. Each text change calls onFiscalCodeChanged, and each accepted click
 * calls onFiscalCodeSubmitted, both with the field's current text.
 */
package it.renriza.vodafonelean.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class LoginFiscalCodeFragment extends BaseFragment implements ProgressButtonProvider {

	@BindView(R.id.login_fiscal_code_edit)
	TextInputEditText fiscalCodeEditText;

	@BindView(R.id.next_btn)
	CircularProgressButton nextButton;

	private FiscalCodeInteractionListener listener;

	@Override
	public CircularProgressButton getProgressButton() {
		return nextButton;
	}

	@Override
	protected void initViews() {
		// setFilters replaces any existing filters with AllCaps, so typed or pasted letters are
		// stored uppercased; for example, "abc" becomes "ABC", and every callback sees the
		// uppercase form.
		fiscalCodeEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

		// Only the first click in any 1000 ms window is submitted.
		RxView.clicks(nextButton)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) {
						listener.onFiscalCodeSubmitted(fiscalCodeEditText.getText().toString());
					}
				});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The attach context must be the host implementing the listener, or the fragment cannot
		// report anything.
		if (context instanceof FiscalCodeInteractionListener) {
			listener = (FiscalCodeInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement LoginFiscalCodeInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_login_fiscal_code);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@OnTextChanged(R.id.login_fiscal_code_edit)
	public void onFiscalCodeTextChanged() {
		listener.onFiscalCodeChanged(fiscalCodeEditText.getText().toString());
	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated
	 */
	public interface FiscalCodeInteractionListener {
		void onFiscalCodeSubmitted(String fiscalCode);
		void onFiscalCodeChanged(String fiscalCode);
	}
}
