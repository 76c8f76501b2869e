/*
 * Shows a full-page error made of an icon, a title, a subtitle and a retry button, inflated from
 * error_page_layout into this view, with the four children bound by ButterKnife. Builder collects
 * the optional values, and build creates the view and then applies them in one pass through
 * applyBuilder; the public setters can also be called later. A missing icon or text hides that
 * child (GONE) instead of leaving it empty. Retry clicks are throttled and forwarded to an
 * OnRetryListener.
 */
package it.renriza.vodafonelean.commons.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;

import java.util.concurrent.TimeUnit;

public class ErrorPageView extends RelativeLayout {
    @BindView(R.id.error_icon)
    ImageView errorIcon;
    @BindView(R.id.error_title)
    TextView errorTitle;
    @BindView(R.id.error_subtitle)
    TextView errorSubtitle;
    @BindView(R.id.retry)
    Button retryBtn;

    ViewGroup rootLayout;

    public ErrorPageView(Context context) {
        super(context);
        this.inflateLayout(context);
    }
    /**
     * Holds the values until build; nothing reaches a view before build is called.
     */
    public static final class Builder {
        private Context context;
        private Integer icon;
        private Integer titleRes;
        private Integer subtitleRes;
        private OnRetryListener retryListener;

        public Builder(Context context) {
            this.context = context;
        }

        public ErrorPageView build() {
            ErrorPageView epView = new ErrorPageView(context);
            epView.applyBuilder(this);
            return epView;
        }

        public Builder setIcon(Integer icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitleRes(Integer titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setSubtitleRes(Integer subtitleRes) {
            this.subtitleRes = subtitleRes;
            return this;
        }

        public Builder setRetryListener(OnRetryListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

    }

    /**
     * Title and subtitle are string resource ids, resolved through this view's resources before
     * being passed on as text.
     */
    private void applyBuilder(Builder builder) {
        this.setErrorIcon(builder.icon);
        this.setErrorTitle(this.getResources().getString(builder.titleRes));
        this.setErrorSubtitle(this.getResources().getString(builder.subtitleRes));
        this.setOnRetryErrorPageClick(builder.retryListener);
    }

    private void inflateLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's children are added under this view and inflate
        // returns this view, so rootLayout is the view itself.
        rootLayout = (ViewGroup) layoutInflater.inflate(R.layout.error_page_layout, this, true);
        setBackgroundResource(R.color.white); // an opaque page over the one it stands on, which takes its taps
        setClickable(true);
        // Binding must follow inflation so that the four ids exist; otherwise the binding
        // constructor throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The icon is a drawable resource id. Once hidden by a null call, the icon is not made visible
     * again by a later non-null call, which only sets the drawable.
     */
    public void setErrorIcon(Integer icon) {
        if (icon != null) {
            this.errorIcon.setImageDrawable(this.getResources().getDrawable(icon));
        } else {
            errorIcon.setVisibility(GONE);
        }
    }

    public void setErrorSubtitle(String subtitle) {
        if (subtitle != null) {
            this.errorSubtitle.setText(subtitle);
        } else {
            this.errorSubtitle.setVisibility(GONE);
        }
    }

    public void setErrorTitle(String title) {
        if (title != null) {
            this.errorTitle.setText(title);
        } else {
            this.errorTitle.setVisibility(GONE);
        }
    }

    /**
     * Each call adds a new subscription. Under throttleFirst the first tap passes and later taps
     * within 1000 ms are dropped: taps at 0, 400 and 1200 ms call onRetry at 0 and 1200.
     */
    public void setOnRetryErrorPageClick(OnRetryListener retryListener) {
        // clicks on the retry button, throttled to one per second
        com.jakewharton.rxbinding2.view.RxView.clicks(retryBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(v -> retryListener.onRetry());
    }

    /**
     * The callback run when a retry tap passes the throttle.
     */
    public interface OnRetryListener{
        void onRetry();
    }
}
