/*
 * Shows an error screen whose title and HTML message come from string resources the caller picks.
 * newInstance stores both resource ids in the arguments, onCreate copies them into fields, and
 * initViews resolves and renders them once the views are bound. The close button reports to the
 * host activity through CloseListener, which onAttach requires the host to implement.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

public class MnpAfterErrorMessageFragment extends BaseFragment {

    private CloseListener listener;

    /**
     * Raw resource text before HTML parsing, set in initViews.
     */
    String messageHtml;
    /**
     * Both resource ids stay 0 when the arguments lack them.
     */
    int titleResId;
    int messageResId;

    @BindView(R.id.mnp_after_error_message)
    TextView textViewMnpAfterErrorMessage;

    @BindView(R.id.mnp_after_error_title)
    TextView textViewMnpAfterErrorTitle;

    public interface CloseListener {
        void onCloseBtnClick();
    }

    public static MnpAfterErrorMessageFragment newInstance(int title, int message) {
        MnpAfterErrorMessageFragment fragment = new MnpAfterErrorMessageFragment();
        Bundle args = new Bundle();
        args.putInt("TITLE_KEY", title);
        args.putInt("MESSAGE_KEY", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        String message;
        // Without a context the message falls back to the empty string, which renders as empty
        // text.
        if (getContext() != null) {
            message = getContext().getResources().getString(this.messageResId);
        } else {
            message = "";
        }
        this.messageHtml = message;

        Spanned spanned;

        // From Android N the overload with flags is used, where 0 selects legacy mode; older
        // versions only offer the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(message, 0);
        } else {
            spanned = Html.fromHtml(message);
        }

        // LinkMovementMethod lets links in the parsed HTML respond to taps.
        this.textViewMnpAfterErrorMessage.setMovementMethod(LinkMovementMethod.getInstance());
        this.textViewMnpAfterErrorMessage.setText(spanned);

        // setText with an int treats it as a string resource id.
        this.textViewMnpAfterErrorTitle.setText(this.titleResId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof CloseListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement SelectedBlockedOloFragmentistener");
        }
        listener = (CloseListener) context;
    }

    @OnClick(R.id.close_btn)
    public void onCloseBtnClick() {
        listener.onCloseBtnClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            this.titleResId = bundle.getInt("TITLE_KEY", 0);
            this.messageResId = bundle.getInt("MESSAGE_KEY", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,
                R.layout.fragment_mnp_after_error);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the activity is not referenced after detaching.
        listener = null;
    }
}
