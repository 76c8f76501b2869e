/*
 * Reusable error panel view that inflates its own layout and shows an optional icon, title and
 * subtitle, with close and retry actions. The nested builder collects resource ids and listeners.
 * build() creates the view, whose constructor inflates the layout and binds the child views, and
 * then bindConfig pushes each builder value through the public setters. Clicks on the close icon
 * and retry button go through throttled RxView streams that read the current listener field when a
 * click arrives. Clearing those fields in onDetachedFromWindow therefore stops callbacks once the
 * view leaves the window.
 */
package it.renriza.vodafonelean.stickers;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;


import it.homobile.ho.R;

import java.util.concurrent.TimeUnit;

public class StickerErrorPageView extends RelativeLayout {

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

    public StickerErrorPageView(Context context) {
        super(context);
        inflateLayout(context);
    }

    /**
     * Holds the value returned by inflate, which with attachToRoot set to true is this view
     * itself.
     */
    ViewGroup viewContainer;
    private ErrorPageRetryListener retryListener;
    private ErrorPageCloseListener closeListener;


    /**
     * Must run after inflation, because the setters write to views bound in inflateLayout; title
     * and subtitle ids are resolved to strings here before they reach the setters.
     */
    private void bindConfig(StickerErrorPageViewBuilder erroPageViewBuilder) {
        setErrorIcon(erroPageViewBuilder.errorIconRes);
        setErrorTitle(getResources().getString(erroPageViewBuilder.errorTitleRes));
        setErrorSubtitle(getResources().getString(erroPageViewBuilder.errorSubtitleRes));
        setOnRetryErrorPageClick(erroPageViewBuilder.retryListener);
        setOnCloseErrorPageClick(erroPageViewBuilder.closeListener);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot set to true adds the inflated layout as a child of this RelativeLayout.
        viewContainer = (ViewGroup) inflater.inflate(R.layout.sticker_error_page_layout,
                this,
                true);
        // Must follow inflation; binding any earlier would fail to find the child ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the listeners makes any later throttled click a no-op and releases the callers
        // held by this view.
        closeListener = null;
        retryListener = null;
        super.onDetachedFromWindow();
    }

    //    region setter

    public void setErrorIcon(Integer errorIcon) {
        // Null hides the icon instead of leaving the layout's default image; the title and
        // subtitle setters apply the same null-to-GONE rule.
        if (errorIcon != null)
            this.errorIcon.setImageDrawable(getResources().getDrawable(errorIcon));
        else
            this.errorIcon.setVisibility(View.GONE);
    }

    public void setErrorSubtitle(String errorSubtitle) {
        if (errorSubtitle != null)
            this.errorSubtitle.setText(errorSubtitle);
        else
            this.errorSubtitle.setVisibility(View.GONE);

    }

    public void setErrorTitle(String errorTitle) {
        if (errorTitle != null)
            this.errorTitle.setText(errorTitle);
        else
            this.errorTitle.setVisibility(View.GONE);

    }

    public void setOnCloseErrorPageClick(ErrorPageCloseListener closeListener) {
        this.closeListener = closeListener;
        // throttleFirst(1000 ms) passes the first click and drops the rest of that second. For
        // example, taps at 0 ms, 400 ms and 1200 ms reach the listener at 0 ms and 1200 ms only.
        RxView.clicks(closeIcon)
                  .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                  .subscribe(new io.reactivex.functions.Consumer<Object>() {
                      @Override
                      public void accept(Object o) {
                          // The field is read at click time, so whichever listener was set or
                          // cleared last is the one that applies.
                          ErrorPageCloseListener listener = StickerErrorPageView.this.closeListener;
                          if (listener != null)
                              listener.onClose();
                      }
                  });
    }

    public void setOnRetryErrorPageClick(ErrorPageRetryListener retryListener) {
        this.retryListener = retryListener;
        RxView.clicks(retryBtn)
                  .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                  .subscribe(new io.reactivex.functions.Consumer<Object>() {
                      @Override
                      public void accept(Object o) {
                          ErrorPageRetryListener listener = StickerErrorPageView.this.retryListener;
                          if (listener != null)
                              listener.onRetry();
                      }
                  });
    }

    // endregion

    public interface ErrorPageCloseListener {
        void onClose();
    }

    public interface ErrorPageRetryListener {
        void onRetry();
    }

    /**
     * An unset icon reaches setErrorIcon as null and hides the icon view. Listeners may also be
     * left null, in which case clicks do nothing.
     */
    public final static class StickerErrorPageViewBuilder {
        private Context context;
        private Integer errorIconRes;
        private Integer errorTitleRes;
        private Integer errorSubtitleRes;

        private ErrorPageRetryListener retryListener;
        private ErrorPageCloseListener closeListener;

        public StickerErrorPageViewBuilder(Context context) {
            this.context = context;
        }

        public StickerErrorPageViewBuilder withErrorIcon(Integer errorIconRes) {
            this.errorIconRes = errorIconRes;
            return this;
        }

        public StickerErrorPageViewBuilder withErrorTitle(Integer errorTitleRes) {
            this.errorTitleRes = errorTitleRes;
            return this;
        }

        public StickerErrorPageViewBuilder withErrorSubtitle(Integer errorSubtitleRes) {
            this.errorSubtitleRes = errorSubtitleRes;
            return this;
        }

        public StickerErrorPageViewBuilder withRetryListener(ErrorPageRetryListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        public StickerErrorPageViewBuilder withCloseListener(ErrorPageCloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        /**
         * Configuration is applied once at build time; later changes to the builder do not affect
         * a view that was already built.
         */
        public StickerErrorPageView build() {
            StickerErrorPageView errorPageView = new StickerErrorPageView(this.context);
            errorPageView.bindConfig(this);
            return errorPageView;

        }


    }
}
