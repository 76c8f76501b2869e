/*
 * Runs the voucher or hashtag code step of an off-shelf SIM activation. The user types a code,
 * which is formatted and checked on the device, then sent for verification, and the result decides
 * what the step saves before it moves on. Each text change re-runs isCodeComplete and restyles the
 * Verify and Next buttons. A Verify click sends the code to the presenter with the product and
 * operator ids saved by earlier steps, and the OffShelfVerifyView callbacks then show success or
 * error and set Next's label. onNextClick reads that label to choose what to save through the
 * host, then picks a route from activationWhere; while activationWhere is unset, the default route
 * and channel id 26 apply.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import androidx.core.util.Pair;
import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.VerifyCodeResponseDTO;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfVerifyPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfVerifyView;
import it.renriza.vodafonelean.sim_activation.offshelf.VerifyCodePresenterImpl;
import it.renriza.vodafonelean.util.InputFieldStyler;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfActivationVoucherCodeFragment extends BaseFragment implements OffShelfVerifyView, CountProvider {


    public static final String TAG = OffShelfActivationVoucherCodeFragment.class.getName();

    /**
     * Length of a complete voucher code, dashes included: 4 chars, '-', 6 chars, '-', 6 chars
     * gives 4+1+6+1+6 = 18. Text starting with '#' is never measured against it.
     */
    private static int codeLength = 18;
    @BindView(R.id.voucherCodeVerifyTitle)
    TextView voucherCodeVerifyTitle;
    @BindView(R.id.voucherCodeVerifyDescription)
    TextView voucherCodeVerifyDescription;
    @BindView(R.id.codeEdit)
    TextInputEditText codeEdit;
    @BindView(R.id.btn_verify)
    Button btnVerify;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.voucherCodeInputLayout)
    TextInputLayout voucherCodeInputLayout;
    /**
     * Created in onCreateView, may be replaced through onResult, and released in onDestroy.
     */
    OffShelfVerifyPresenter presenter;
    private OffShelfVoucherHost host;
    private ActivationWhereEnum activationWhere;
    private boolean isSpid;
    /**
     * Text length captured in beforeTextChanged, so the watcher can tell typing (length grew) from
     * deleting (length shrank).
     */
    private int previousLength;
    private String appReturnUrl;

    /**
     * Implemented by the host Activity, which onAttach checks; the three next methods are the
     * routes onNextClick chooses from after saving.
     */
    public interface OffShelfVoucherHost extends ActivationFlowHost, ActivationTrackingListener {
        void onKioskNext();

        void onDefaultNext();

        void onAppNext(String returnUrl);
    }

    /**
     * Sends the code only when both the offer-selection and the operator-selection steps have
     * saved data under the current flow key. Otherwise the click does nothing and no loader is
     * shown. Once shown, the loader stays until showVerifyPrice or setVerifyLoading hides it.
     */
    private void onVerifiedProceed() {
        if (host.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", host.getFlowKey()) != null
                && host.getSaveData("OFF_SHELF_OPERATOR_SELECTION_FRAG", host.getFlowKey()) != null) {
            // The null checks above ensure getProductId and getOloId are never called on a null
            // result.
            Integer productId = host.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", host.getFlowKey()).getProductId();
            Integer oloId = host.getSaveData("OFF_SHELF_OPERATOR_SELECTION_FRAG", host.getFlowKey()).getOloId();
            this.showLoader();
            // The text is trimmed, so surrounding spaces never reach verification.
            presenter.verifyCode(getChannelId(), codeEdit.getText().toString().trim(), productId, oloId);
        }
    }

    /**
     * RxView.clicks sets the button's click listener, so each subscription here replaces the one
     * installed before, and the state set last decides what a Verify click does. When enabled, a
     * click verifies. When disabled, a click re-runs isCodeComplete, then either switches to the
     * enabled state (so the following click verifies) or shows the not-verified error.
     */
    private void setVerifyButtonState(boolean enabled) {

        if (enabled) {
            TextViewCompat.setTextAppearance(btnVerify, R.style.Button_Mini_White);
            btnVerify.setBackground(getContext().getDrawable(R.drawable.button_selector_solid_dark_opacity));
            RxView.clicks(btnVerify).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    onVerifiedProceed();
                }
            });
        } else {
            TextViewCompat.setTextAppearance(btnVerify, R.style.Button_Mini_Transparent_BorderWhite);
            btnVerify.setBackground(getContext().getDrawable(R.drawable.button_oval_white_white_bordered));
            RxView.clicks(btnVerify).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    if (isCodeComplete()) {
                        setVerifyButtonState(true);
                        setNextButtonState(false);
                    } else {
                        disableVerifyButton();
                        setNextButtonState(true);
                        setVerifyLoading(false);
                    }
                }
            });
        }
        // Undoes the half opacity set by disableVerifyButton.
        btnVerify.setAlpha(1f);
    }

    /**
     * Only restyles the button; Next stays clickable in both states, and onNextClick acts on its
     * label, not on this style.
     */
    private void setNextButtonState(boolean enabled) {
        if (enabled) {
            TextViewCompat.setTextAppearance(btnNext, R.style.Button_Mini_White);
            btnNext.setBackground(getContext().getDrawable(R.drawable.button_selector_solid_dark_opacity));
        } else {
            TextViewCompat.setTextAppearance(btnNext, R.style.Button_Mini_Transparent_BorderWhite);
            btnNext.setBackground(getContext().getDrawable(R.drawable.button_oval_white_white_bordered));
        }
    }

    /**
     * Has a side effect: resetErrorState hides any shown message and resets the field style, so
     * each check clears the last verification result. A leading '#' marks a hashtag, judged by
     * TextFormatUtils.isValidHashtag; any other text, including empty text, falls to the length
     * check.
     */
    private boolean isCodeComplete() {
        resetErrorState();
        if (codeEdit.getText().length() > 0 && codeEdit.getText().charAt(0) == '#') {
            return TextFormatUtils.isValidHashtag(codeEdit.getText().toString());
        } else {
            return isCodeLengthValid();
        }
    }

    /**
     * Dashes count, so a formatted code such as ABCD-EFGHIJ-KLMNOP passes at exactly 18
     * characters, and anything shorter or longer fails.
     */
    private boolean isCodeLengthValid() {
        return codeEdit.length() == codeLength ? true :
                codeEdit.length() == codeLength ? true : false;
    }

    private Integer getChannelId() {
        // APP maps to 9 and KIOSK to 10; every other value, including an unset null, maps to 26.
        return (activationWhere == ActivationWhereEnum.APP) ? 9 : (activationWhere == ActivationWhereEnum.KIOSK) ? 10 : 26;
    }

    /**
     * The code is saved only when Next shows the "proceed" label, which showVerifyPrice sets after
     * a successful verification. With the "skip" label the step is saved without a code.
     */
    private void onNextClick() {
        if (btnNext.getText().equals(getString(R.string.proceed))) {
            // The leading '#' decides which of the two code fields receives the trimmed text, and
            // the other field is set to null explicitly.
            if (codeEdit.getText().toString().startsWith("#")) {
                OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
                builder.withVoucherCode(null);
                builder.withMgmCode(codeEdit.getText().toString().trim());
                // Saved with step index 3 here, against 1 in showVerifyCodeResult; both use the
                // same landing tag.
                host.saveAndNavigate(builder.build(), "ACTIVATION_OTS_LANDING_FRAG", 3);
            } else {
                OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
                builder.withMgmCode(null);
                builder.withVoucherCode(codeEdit.getText().toString().trim());
                host.saveAndNavigate(builder.build(), "ACTIVATION_OTS_LANDING_FRAG", 3);
            }
        } else {
            // An empty builder, so nothing the user typed is kept when the step is skipped.
            host.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().build(), "ACTIVATION_OTS_LANDING_FRAG", 3);
        }

        // Restores the ADJUST_RESIZE mode before leaving, undoing the ADJUST_PAN set in
        // onCreateView.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // KIOSK and APP have their own routes, and only APP passes appReturnUrl; null or any other
        // value takes the default route.
        if (activationWhere == ActivationWhereEnum.KIOSK) {
            host.onKioskNext();
        } else if (activationWhere == ActivationWhereEnum.APP) {
            host.onAppNext(appReturnUrl);
        } else {
            host.onDefaultNext();
        }
    }

    /**
     * Arguments start as an empty Bundle, so getArguments() in onCreateView is not null; without
     * an isSpid key, Bundle.getBoolean returns false.
     */
    public static OffShelfActivationVoucherCodeFragment newInstance() {
        Bundle args = new Bundle();
        OffShelfActivationVoucherCodeFragment fragment = new OffShelfActivationVoucherCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from isCodeComplete on every check, so it runs on each keystroke.
     */
    private void resetErrorState() {
        voucherCodeVerifyTitle.setVisibility(View.GONE);
        voucherCodeVerifyDescription.setVisibility(View.GONE);


        showFieldFocus(codeEdit, voucherCodeInputLayout);
    }

    /**
     * Keeps the enabled style at half opacity. The empty consumer replaces the click listener, so
     * Verify ignores clicks until setVerifyButtonState installs a new one.
     */
    private void disableVerifyButton() {
        TextViewCompat.setTextAppearance(btnVerify, R.style.Button_Mini_White);
        btnVerify.setBackground(getContext().getDrawable(R.drawable.button_selector_solid_dark_opacity));
        btnVerify.setAlpha(0.5f);
        RxView.clicks(btnVerify).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        });
    }

    /**
     * Both styling helpers only forward to InputFieldStyler with the fragment's context.
     */
    private void showFieldFocus(EditText field, TextInputLayout inputLayout) {
        InputFieldStyler.resetInputStyle(getContext(), field, inputLayout);
    }

    private void showFieldError(EditText field, TextInputLayout inputLayout) {
        InputFieldStyler.showErrorStyle(getContext(), field, inputLayout);
    }

    /**
     * Read when needed by getChannelId, getTitleRes and onNextClick, so it only has to be set
     * before those run.
     */
    public void setActivationWhere(ActivationWhereEnum v) {
        this.activationWhere = v;
    }

    @Override
    public int getTitleRes() {
        // TABACCAI gets the step-3 title; every other value, null included, gets the voucher
        // title.
        if (activationWhere == ActivationWhereEnum.TABACCAI) {
            return R.string.ofs_title_step3;
        }
        return R.string.voucher_code_title_fragment;
    }

    /**
     * Passed unchanged to onAppNext when activationWhere is APP; it may stay null.
     */
    public void setAppReturnUrl(String appReturnUrl) {
        this.appReturnUrl = appReturnUrl;
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        // Values are read from the host at call time; the first element of the returned pair is
        // the page name.
        Map<String, Object> map = new HashMap<>();
        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Hashtag " + host.getPurchaseFlow());
        map.put("activation_type", host.getActivationType2());
        map.put("purchase_channel", host.getPurchaseChannel());
        map.put("visitor_previous_operator_id", host.getPreviousOperatorId());
        map.put("purchase_flow", host.getPurchaseFlow());
        map.put("purchase_type", host.getPurchaseType());
        map.put("&&products", host.getProducts());
        return new Pair<>("Lean:Scelgo pagamento:Inserisci Hashtag o codice sconto", map);
    }


    @Override
    public void showVerifyCodeResult(VerifyCodeResponseDTO verifyCodeResponseDTO) {

        // Saves the verified code under step index 1. A hashtag also stores the campaign id taken
        // from getVerifyIgmCode(), while a voucher sets the campaign id to null.
        if (codeEdit.getText().toString().startsWith("#")) {
            OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
            builder.withVoucherCode(null);
            builder.withMgmCode(codeEdit.getText().toString().trim());
            builder.withMgmCampaignId(verifyCodeResponseDTO.getVerifyIgmCode().getIgmCampaignId());
            host.saveAndNavigate(builder.build(), "ACTIVATION_OTS_LANDING_FRAG", 1);
        } else {
            OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
            builder.withMgmCode(null);
            builder.withVoucherCode(codeEdit.getText().toString().trim());
            builder.withMgmCampaignId(null);
            host.saveAndNavigate(builder.build(), "ACTIVATION_OTS_LANDING_FRAG", 1);
        }

    }

    /**
     * Shows the failed-verification state: true selects the max-requests-reached texts and false
     * the not-verified texts. In both cases the loader is hidden and the field gets error styling.
     * Next is relabelled skip, so onNextClick saves no code. Verify stays dimmed until the text
     * changes.
     */
    @Override
    public void setVerifyLoading(boolean i) {
        this.hideLoader();
        //Error code
        codeEdit.clearFocus();
        showFieldError(codeEdit, voucherCodeInputLayout);
        if (i) {
            voucherCodeVerifyTitle.setText(R.string.voucher_code_title_error_max_request_reached);
            voucherCodeVerifyDescription.setText(R.string.voucher_code_message_error_max_request_reached);
        } else {
            voucherCodeVerifyTitle.setText(R.string.voucher_code_not_verified_title);
            voucherCodeVerifyDescription.setText(R.string.voucher_code_not_verified_description);
        }
        voucherCodeVerifyTitle.setVisibility(View.VISIBLE);
        voucherCodeVerifyDescription.setVisibility(View.VISIBLE);
        btnNext.setText(R.string.skip_voucher_code);
        disableVerifyButton();
        setNextButtonState(true);
        voucherCodeVerifyTitle.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.attenzione), null, null, null);
    }

    /**
     * Both loader helpers cast the Activity to BaseActivity; requireActivity throws
     * IllegalStateException if the fragment is not attached.
     */
    public void showLoader() {
        ((BaseActivity) requireActivity()).setLoaderVisibleWithBackground(true);
    }

    public void hideLoader() {
        ((BaseActivity) requireActivity()).setLoaderVisibleWithBackground(false);
    }


    /**
     * Voucher text is kept in the form XXXX-XXXXXX-XXXXXX, while text starting with '#' is never
     * reformatted. The initial Verify listener and the throttled Next listener are also installed
     * here.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {
        //Disable text selection for textbox
        codeEdit.setTextIsSelectable(false);
        //Format
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // When typing forward and the text reaches 4 or 11 characters, the dash is
                // appended at once. For example, typing the fourth character gives 'ABCD-'. The
                // nested setText re-enters the watcher, and length 5 with '-' at index 4 while
                // growing leaves it unchanged.
                if (previousLength < s.length()) {
                    //Separator for voucher code
                    if (!codeEdit.getText().toString().startsWith("#")) {
                        if (codeEdit.getText().length() == 4 || codeEdit.getText().length() == 11) {
                            codeEdit.setText(codeEdit.getText().append("-"));
                        }
                    }
                }
                // setText moves the cursor to the start, so after every change it is put back at
                // the end.
                codeEdit.setSelection(codeEdit.getText().length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textLength = s.length();
                // Dash handling applies only to non-empty text that does not start with '#'.
                if (textLength > 0 && s.charAt(0) != '#') {
                    //Remove a typed "-" outside the separator positions
                    if (previousLength < textLength && s.charAt(textLength - 1) == '-' && textLength != 5 && textLength != 12) {
                        codeEdit.setText(s.toString().substring(0, textLength - 1));
                    }
                    //ATFER 4 DIGITS INS. -
                    if (textLength == 5) {
                        // A fifth character typed where the dash belongs gets the dash put in
                        // front of it, so 'ABCDE' becomes 'ABCD-E'. Deleting back to 'ABCD-'
                        // removes the dash as well, giving 'ABCD', so backspace never stops on a
                        // lone dash.
                        if (s.charAt(4) != '-') {
                            codeEdit.setText(s.subSequence(0, 4).toString() + "-" + s.charAt(4));
                        } else {
                            if (previousLength > textLength) {
                                codeEdit.setText(s.subSequence(0, 4).toString());
                            }

                        }
                    }
                    //ATFER 11 DIGITS INS. -
                    else if (textLength == 12) {
                        // The same rule applies at the second dash, index 11: 'ABCD-EFGHIJK'
                        // becomes 'ABCD-EFGHIJ-K'.
                        if (s.charAt(11) != '-') {
                            codeEdit.setText(s.subSequence(0, 11).toString() + "-" + s.charAt(11));
                        } else {
                            if (previousLength > textLength) {
                                codeEdit.setText(s.subSequence(0, 11).toString());
                            }

                        }
                    }
                }
                //always skip button display
                btnNext.setText(R.string.skip_voucher_code);
                // Every keystroke first resets to the skip, unverified state, so any edit to a
                // verified code requires a new verification. A complete code then enables Verify
                // and dims Next.
                setVerifyButtonState(false);
                setNextButtonState(true);
                if (isCodeComplete()) {
                    setVerifyButtonState(true);
                    setNextButtonState(false);
                }
            }
        });
        // No verification message is shown until a result arrives.
        voucherCodeVerifyTitle.setVisibility(View.GONE);
        voucherCodeVerifyDescription.setVisibility(View.GONE);

        btnNext.setText(R.string.skip_voucher_code);
        // Starting Verify listener; it acts like the disabled state's handler until a text change
        // replaces it through setVerifyButtonState.
        RxView.clicks(btnVerify).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (isCodeComplete()) {
                    setVerifyButtonState(true);
                    setNextButtonState(false);
                } else {
                    disableVerifyButton();
                    setNextButtonState(true);
                    setVerifyLoading(false);
                }
            }
        });

        // Throttled to one click per second, so a double tap does not save and route twice.
        RxView.clicks(btnNext).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                onNextClick();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once if the Activity lacks the host interface, since verification, saving,
        // routing and tracking all go through host.
        if (context instanceof OffShelfVoucherHost) {
            this.host = (OffShelfVoucherHost) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OffShelfActivationVoucherCodeFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter gets this fragment as its view and the session repository from the app's
        // data component.
        DataComponent dataComponent = VodafoneLeanApp.getInstance(requireContext()).getDataSource();
        presenter = new VerifyCodePresenterImpl(this, dataComponent.getSessionRepository());
        // Pan mode while this step is shown; onNextClick switches back to ADJUST_RESIZE.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The activity puts the "isSpid" key into the arguments (spidFlow) before creation.
        isSpid = getArguments().getBoolean("isSpid");
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_activation_voucher_code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreateView has created a
        // presenter.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        // The step indicator is updated only when the Activity provides a
        // MetroIndicatorController. In the isSpid flow this step is shown as step 2; otherwise
        // step 2 is marked complete and this step is step 3.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController.ControllerProvider controllerProvider = (MetroIndicatorController.ControllerProvider) getActivity();
            if (isSpid) {
                MetroIndicatorController controller = controllerProvider.getController();
                controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
                controller.bindFragment(this);
                controller.refreshViews();
                controller.updateStep2(MetroIndicatorController.Status.CURRENT);
            } else {
                MetroIndicatorController controller = controllerProvider.getController();
                controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
                controller.bindFragment(this);
                controller.refreshViews();
                controller.updateStep2(MetroIndicatorController.Status.COMPLETE);
                controller.updateStep3(MetroIndicatorController.Status.CURRENT);
            }
        }
        super.onResume();
    }


    /**
     * Success callback. The title depends on whether the code is a hashtag or a voucher, and the
     * description with the formatted price and euro label appears only when price is non-null.
     * Setting Next's label to proceed is what makes onNextClick save the code.
     */
    @Override
    public void showVerifyPrice(Float price) {
        this.hideLoader();
        //Success code
        codeEdit.clearFocus();
        if (codeEdit.getText().toString().startsWith("#")) {
            voucherCodeVerifyTitle.setText(R.string.voucher_code_verified_title_hashtag);
        } else {
            voucherCodeVerifyTitle.setText(R.string.voucher_code_verified_title_voucher);
        }
        voucherCodeVerifyTitle.setVisibility(View.VISIBLE);
        if (price != null) {
            if (codeEdit.getText().toString().startsWith("#")) {
                voucherCodeVerifyDescription.setText(getString(R.string.voucher_code_verified_description_hashtag, TextFormatUtils.formatCurrencyTrimmed(price.floatValue()), getString(R.string.euro)));
            } else {
                voucherCodeVerifyDescription.setText(getString(R.string.voucher_code_verified_description_voucher, TextFormatUtils.formatCurrencyTrimmed(price.floatValue()), getString(R.string.euro)));
            }

            voucherCodeVerifyDescription.setVisibility(View.VISIBLE);
        } else {
            voucherCodeVerifyDescription.setVisibility(View.GONE);
        }
        //Change button style
        TextViewCompat.setTextAppearance(btnVerify, R.style.Button_Mini_White);
        // Dims Verify so the same code is not sent again; any edit re-enables it through the
        // TextWatcher.
        disableVerifyButton();
        setNextButtonState(true);
        btnNext.setText(R.string.proceed);
        voucherCodeVerifyTitle.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.picked_white), null, null, null);
    }

    /**
     * The binding calls this both when focus is gained and when it is lost. Only gaining focus
     * resets the style, so an error style stays after focus leaves.
     */
    @OnFocusChange(R.id.codeEdit)
    public void onTextPromoCodeFocusChange() {
        if (codeEdit.hasFocus()) {
            showFieldFocus(codeEdit, voucherCodeInputLayout);
        }
    }

    @Override
    public void onResult(OffShelfVerifyPresenter presenter) {
        this.presenter = presenter;
    }
}
