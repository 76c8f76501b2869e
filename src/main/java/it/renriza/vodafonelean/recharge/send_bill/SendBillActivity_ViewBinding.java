/*
 * Connects SendBillActivity's fields and handlers to the views of its layout. The constructor
 * looks up each required view by id, casts it to the field's type, and attaches listeners that
 * call the activity's annotated methods. It keeps the views that carry listeners so that unbind
 * can detach exactly those listeners later. unbind clears every field it set, removes the
 * listeners, then passes on to the base binding, and it can run only once per binding.
 */
package it.renriza.vodafonelean.recharge.send_bill;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public class SendBillActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a null target means the bindings have already been released.
     */
    private SendBillActivity target;

    /**
     * The email field, kept so that unbind can remove both its editor listener and its text
     * watcher.
     */
    private View view2131362620;

    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher view2131362620TextWatcher;

    /**
     * This field and the next hold the send button and the back arrow, kept so that unbind can
     * clear their click listeners.
     */
    private View view2131362267;

    private View view2131364294;

    public SendBillActivity_ViewBinding(final SendBillActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The findRequired lookups fail with the given description when the id is missing from the
        // layout, so a missing view shows up at bind time and not later as a null field.
        target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
        // One lookup serves the field and both listeners, because all three bind to the same id.
        view = Utils.findRequiredView(source, R.id.email_edit, "field 'editTextEmail', method 'onNextKeyboardClick', and method 'onEmailextChanged'");
        target.editTextEmail = Utils.castView(view, R.id.email_edit, "field 'editTextEmail'", EditText.class);
        view2131362620 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Passes back the activity's result, which is always true, so every editor action
                // on the field is consumed.
                return target.onNextKeyboardClick();
            }
        });
        // Only onTextChanged forwards anything; it passes the whole current text to the activity
        // on every edit, and the other two callbacks stay empty.
        view2131362620TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onEmailextChanged(p0);
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131362620TextWatcher);
        view = Utils.findRequiredView(source, R.id.button_send, "field 'buttonSend' and method 'onButtonSendClick'");
        target.buttonSend = Utils.castView(view, R.id.button_send, "field 'buttonSend'", CircularProgressButtonCustom.class);
        view2131362267 = view;
        // The debouncing listener drops clicks that come in before the previous one has settled,
        // so a fast double tap on send calls onButtonSendClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonSendClick();
            }
        });
        target.menuButton = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'backButton' and method 'onBackArrowClick'");
        target.backButton = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'backButton'", ImageView.class);
        view2131364294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackArrowClick();
            }
        });
    }

    @Override
    public void unbind() {
        SendBillActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so this binding no longer holds the activity.
        this.target = null;

        target.rootViewGroup = null;
        target.editTextEmail = null;
        target.buttonSend = null;
        target.menuButton = null;
        target.pageTitle = null;
        target.backButton = null;

        ((TextView) view2131362620).setOnEditorActionListener(null);
        ((TextView) view2131362620).removeTextChangedListener(view2131362620TextWatcher);
        view2131362620TextWatcher = null;
        view2131362620 = null;
        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the activity.
        view2131362267.setOnClickListener(null);
        view2131362267 = null;
        view2131364294.setOnClickListener(null);
        view2131364294 = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
