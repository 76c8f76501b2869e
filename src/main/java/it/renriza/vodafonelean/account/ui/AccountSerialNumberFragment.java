/*
 * Shows a SIM serial number passed in through the arguments, with a close button and an underlined
 * "copy" text. The host activity must implement AccountSerialNumberFragmentListener, which
 * receives close taps. initViews fills the serial from the arguments and looks up the clipboard
 * service. The copy handler uses that clipboard service, so it needs initViews to have run.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

import java.util.concurrent.TimeUnit;

public class AccountSerialNumberFragment extends BaseFragment {
    private AccountSerialNumberFragmentListener listener;
    @BindView(R.id.close_cta)
    Button closeButton;
    @BindView(R.id.serial_number_value)
    TextView serialNumbrValue;
    @BindView(R.id.serial_number_value_copy)
    TextView copySimSerial;
    /**
     * Looked up in initViews; the copy handler depends on it being set.
     */
    private ClipboardManager clipboardManager;
    public AccountSerialNumberFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the serial under "SERIAL_NUMBER". Creating the fragment here guarantees the non-null
     * arguments that initViews reads.
     */
    public static AccountSerialNumberFragment newInstance(String serialNumber) {
        AccountSerialNumberFragment fragment = new AccountSerialNumberFragment();
        Bundle args = new Bundle();
        args.putString("SERIAL_NUMBER", serialNumber);
        fragment.setArguments(args);
        return fragment;
    }
    @OnClick(R.id.serial_number_value_copy)
    public void OnClipClick (){
        // Copies the displayed text without leading or trailing whitespace, under the label
        // "serial_number".
        ClipData clip = ClipData.newPlainText("serial_number",serialNumbrValue.getText().toString().trim());
        clipboardManager.setPrimaryClip(clip);
    }
    @Override
    protected void initViews() {
        // Only the first tap in each 1000 ms window reaches the listener, so a double tap closes
        // once.
        RxView.clicks(closeButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object t) {
                        listener.onCloseClicked();

                    }
                });
        // With a null serial, the layout's own text is kept.
        if (getArguments().getString("SERIAL_NUMBER")!= null) {
            serialNumbrValue.setText(getArguments().getString("SERIAL_NUMBER"));
        }
        // ORing in the underline flag keeps the paint flags already set on the text.
        copySimSerial.setPaintFlags(copySimSerial.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the listener.
        if (context instanceof AccountSerialNumberFragmentListener) {
            listener = (AccountSerialNumberFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AccountSerialNumberFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_account_serial_number);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no activity reference outlives the attachment.
        listener = null;
    }


    public interface AccountSerialNumberFragmentListener {
        void onCloseClicked();
    }
}
