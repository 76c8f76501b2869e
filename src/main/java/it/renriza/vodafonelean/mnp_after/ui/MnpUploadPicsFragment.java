/*
 * Photo-upload instruction page of the number-porting flow. It shows a formatted description and a
 * next button, and passes both the next tap and any auto-advance request to the host activity
 * through its listener. The flag follows the same path as on the other pages: the factory sets it,
 * onCreate reloads it from the arguments, and each onResume checks it. The next button is also
 * exposed through ProgressButtonProvider so code outside the fragment can reach it.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.util.TextUtils2;

import java.util.concurrent.TimeUnit;

public class MnpUploadPicsFragment extends BaseFragment implements ProgressButtonProvider {

    @BindView(R.id.upload_pics_description)
    TextView description;
    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;

    /**
     * Set in onAttach, before the click stream and onResume can use it.
     */
    private MnpUploadPicsFragmentListener listener;
    /**
     * This is set on the instance by the factory and kept in the arguments.
     */
    boolean autoAdvance;

    public interface MnpUploadPicsFragmentListener {
        void onNextClicked();
        void onResumeRequested();
    }

    public static MnpUploadPicsFragment createWithAutoAdvance(boolean autoAdvance) {
        MnpUploadPicsFragment fragment = new MnpUploadPicsFragment();
        Bundle args = new Bundle();
        fragment.autoAdvance = autoAdvance;
        args.putBoolean("autoAdvance", autoAdvance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }

    @Override
    protected void initViews() {
        // Only the first tap of each one-second window reaches the listener, so a quick double tap
        // advances once.
        RxView.clicks(nextBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onNextClicked();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MnpUploadPicsFragmentListener) {
            listener = (MnpUploadPicsFragmentListener) context;
        } else {
            // Fails fast when the host cannot receive the callbacks this page sends.
            throw new RuntimeException(context.toString()
                    + " must implement MnpUploadPicsFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory also puts the flag in the arguments, so a page the system recreates keeps it.
        if (getArguments() != null) {
            // A missing key keeps the value already in the field.
            autoAdvance = getArguments().getBoolean("autoAdvance", autoAdvance);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mnp_upload_pics);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to the page with the flag set asks to move on
        // again.
        if(autoAdvance) {
            listener.onResumeRequested();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done in onViewCreated because the description view exists only after onCreateView has
        // inflated the layout.
        TextUtils2.Companion.setFormattedText(description, requireContext().getString(R.string.mnp_upload_pics_description), true);
    }

}
