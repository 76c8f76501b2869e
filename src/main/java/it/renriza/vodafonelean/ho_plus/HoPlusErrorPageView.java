/*
 * Error screen layout with a close icon, an error icon, a title, a subtitle and a retry button.
 * The child fields are filled by HoPlusErrorPageView_ViewBinding, so the setters assume binding
 * has happened. Each content setter shows the given value or hides its view when the value is
 * null. Close and retry taps arrive as throttled RxBinding click streams that call the stored
 * listener. Detaching from the window clears both listeners.
 */
package it.renriza.vodafonelean.ho_plus;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;


import it.homobile.ho.R;

import java.util.concurrent.TimeUnit;

public class HoPlusErrorPageView extends RelativeLayout {

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnRetryListener {
        void onRetry();
    }

    private OnRetryListener retryListener;
    private OnCloseListener closeListener;

    @BindView(R.id.close_icon)
    ImageView closeIcon;

    @BindView(R.id.error_icon)
    ImageView errorIcon;

    @BindView(R.id.error_title)
    TextView errorTitle;

    @BindView(R.id.error_subtitle)
    TextView errorSubtitle;

    @BindView(R.id.retry)
    Button retryBtn;

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the listener references lets whatever object implements them be collected once
        // this view leaves the window.
        this.closeListener = null;
        this.retryListener = null;
        super.onDetachedFromWindow();
    }

    public void setErrorIcon(final Integer iconRes) {
        // iconRes is a drawable resource id. None of these setters set a view back to VISIBLE, so
        // after a null call a later non-null value stays hidden.
        if (iconRes != null) {
            this.errorIcon.setImageDrawable(getResources().getDrawable(iconRes));
        }
        else {
            this.errorIcon.setVisibility(View.GONE);
        }
    }

    public void setErrorSubtitle(final String subtitle) {
        if (subtitle != null) {
            this.errorSubtitle.setText(subtitle);
        }
        else {
            this.errorSubtitle.setVisibility(View.GONE);
        }
    }

    public void setErrorTitle(final String title) {
        if (title != null) {
            this.errorTitle.setText(title);
        }
        else {
            this.errorTitle.setVisibility(View.GONE);
        }
    }

    public void setOnCloseErrorPageClick(final OnCloseListener listener) {
        this.closeListener = listener;
        // clicks are throttled to one per second
        RxView.clicks(this.closeIcon).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(final Object o) {
                // Reads the closeListener field at click time, not the argument, so a later setter
                // call or a detach changes what this subscription calls.
                closeListener.onClose();
            }
        });
    }

    public void setOnRetryErrorPageClick(final OnRetryListener listener) {
        this.retryListener = listener;
        // Same one-second throttling as the close icon, applied to the retry button.
        RxView.clicks(this.retryBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(final Object o) {
                retryListener.onRetry();
            }
        });
    }

    protected HoPlusErrorPageView() {
        super(null);
    }

    public HoPlusErrorPageView(final Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the view is inflated from an XML layout.
     */
    public HoPlusErrorPageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
