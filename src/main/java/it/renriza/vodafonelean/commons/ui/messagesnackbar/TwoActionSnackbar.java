/*
 * Shows a dimming bottom bar over an activity's content view, with a custom layout of two labelled
 * image actions and an optional close icon. create() keeps one weakly held instance and rebuilds
 * it in place. applyBuilder copies the settings, and buildLayout makes a new Snackbar and
 * registers a dismissal callback on it. show() adds a full-size overlay on the content view. The
 * overlay goes away either through dismiss() or through that callback, so a bar closed by other
 * means also clears it.
 */
package it.renriza.vodafonelean.commons.ui.messagesnackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.view.GestureDetectorCompat;

import com.jakewharton.rxbinding2.view.RxView;

import it.homobile.ho.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * One instance per class, held weakly, with a static context; while it is in use create() rebuilds
 * this object in place, so older references drive the newest bar.
 */
public class TwoActionSnackbar {

	/**
	 * Replaced on every rebuild; the dismissal callback compares against the value held here when
	 * it fires.
	 */
	private Snackbar snackbar;
	private static WeakReference<TwoActionSnackbar> instance = new WeakReference<>(null);
	/**
	 * Shared by all instances and reset on each rebuild to the builder's application context, used
	 * for the gesture detector and the overlay.
	 */
	private static Context context;

	private int backgroundColor;
	private int duration;
	private View contentView;
	private View parentView;
	private boolean swipeable;
	private LayoutInflater inflater;
	private String firstText;
	private String secondText;
	private ActionListener firstListener;
	private ActionListener secondListener;

	/**
	 * The dimming layer over parentView while shown; null when absent, so addOverlay adds it at
	 * most once.
	 */
	private FrameLayout overlay;

	private TwoActionSnackbar(Builder builder) {
		applyBuilder(builder);
	}

	public void dismiss() {

		// Overlay removal happens only for a bar that is shown or queued; for a bar that already
		// closed, the dismissal callback has removed it.
		if (snackbar.isShownOrQueued()) {
			snackbar.dismiss();
			removeOverlay();
		}
	}

	public void show() {

		// Skipped while the bar is visible, so a repeated show() neither re-shows it nor adds a
		// second overlay.
		if (!snackbar.isShown()) {
			snackbar.show();
			addOverlay();
		}
	}

	private void applyBuilder(Builder builder) {

		backgroundColor = builder.backgroundColor;
		int gravity = builder.gravity;
		duration = builder.duration;
		contentView = builder.contentView;
		parentView = builder.parentView;
		swipeable = builder.swipeable;
		context = builder.context;
		// parentView ends as the anchor view, the activity's content view, which the bar and the
		// overlay both use.
		parentView = builder.anchorView;
		firstText = builder.firstText;
		secondText = builder.secondText;
		firstListener = builder.firstListener;
		secondListener = builder.secondListener;
		inflater = builder.inflater;

		// Runs after every field is set; with no custom view from the builder, contentView is null
		// and a fresh layout is inflated.
		buildLayout();
	}

	private void buildLayout() {

		snackbar = Snackbar.make(parentView, "", duration);
		// Runs on each dismissal of this bar whatever its cause, so the overlay does not outlive
		// the bar.
		snackbar.addCallback(new Snackbar.Callback() {
			@Override
			public void onDismissed(Snackbar transientBottomBar, int event) {
				// The field is read when the callback fires, so a bar already replaced by a
				// rebuild no longer matches and cannot remove the newer bar's overlay.
				if (transientBottomBar == snackbar) {
					removeOverlay();
				}
			}
		});
		Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

		snackbarLayout.setBackgroundColor(backgroundColor);

		if (contentView == null) {
			contentView = inflater.inflate(R.layout.message_snackbar_2action, null);

			TextView txtLeft = contentView.findViewById(R.id.txt_left);
			TextView txtRight = contentView.findViewById(R.id.txt_right);
			ImageView buttonLeft = contentView.findViewById(R.id.button_left);
			ImageView buttonRight = contentView.findViewById(R.id.button_right);

			// The close icon and fling-to-dismiss exist only for swipeable bars;
			// setSwipeable(false) leaves the two actions as the only controls.
			if (swipeable) {
				ImageView close = contentView.findViewById(R.id.close_image);
				close.setVisibility(View.VISIBLE);
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onCloseClick(view);
					}
				});

				// SwipeListener.onDown returns true, so the detector keeps the whole gesture and
				// can report a fling.
				final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new SwipeListener());
				snackbarLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				});
			}

			// The left action appears only after setFirstAction; its image is made visible, and
			// its label only gets the text.
			if (firstText != null) {
				txtLeft.setText(firstText);
				buttonLeft.setVisibility(View.VISIBLE);
				// clicks throttled to one per second
				RxView.clicks(buttonLeft).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onFirstClick);
			}

			// The right action likewise appears only after setSecondAction.
			if (secondText != null) {
				txtRight.setText(secondText);
				buttonRight.setVisibility(View.VISIBLE);
				// clicks throttled to one per second
				RxView.clicks(buttonRight).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onSecondClick);
			}
		}

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
		params.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		// Index 0 places the custom layout before the bar's stock children, using the bar's own
		// params with wrap_content height.
		snackbarLayout.addView(contentView, 0, params);
	}

	private void onCloseClick(View view) {

		dismiss();
	}

	private void onFirstClick(Object object) {

		// The listener receives this instance and decides whether to dismiss; the tap alone leaves
		// the bar shown.
		firstListener.onAction(this);
	}

	private void onSecondClick(Object object) {

		secondListener.onAction(this);
	}

	private void addOverlay() {

		if (overlay == null) {
			// The overlay is added last to the content view, so it covers the whole screen area
			// and absorbs taps.
			ViewGroup content = (ViewGroup) parentView;

			overlay = new FrameLayout(context);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			overlay.setLayoutParams(params);
			overlay.setBackground(context.getResources().getDrawable(R.drawable.background_disabled_alpha_corner_top));
			overlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onOverlayClick(view);
				}
			});

			content.addView(overlay);
		}
	}

	private void onOverlayClick(View view) {

		// A tap on the dim layer closes only swipeable bars; otherwise it is absorbed and nothing
		// happens.
		if (swipeable) {
			dismiss();
		}
	}

	private void removeOverlay() {

		// Called from create() whenever the anchor changes, even if no overlay exists; resetting
		// to null lets the next show() add one.
		ViewGroup content = (ViewGroup) parentView;
		content.removeView(overlay);
		overlay = null;
	}

	private class SwipeListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {

			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// Needs a downward move over 50 px with a vertical speed over 60 px/s. For example,
			// 120 to 200 px at 500 px/s closes the bar, while an upward fling gives a negative
			// difference and is ignored.
			if ((swipeable) && (e2.getY() - e1.getY() > 50) && (Math.abs(velocityY) > 60)) {
				dismiss();
				return true;
			} else {
				return false;
			}
		}
	}

	public interface ActionListener {

		void onAction(TwoActionSnackbar twoActionSnackbar);
	}

	public static final class Builder {

		/**
		 * Defaults: a white background, a swipeable bar, and a duration that lasts until
		 * dismissed.
		 */
		private int backgroundColor = Color.WHITE;
		private int gravity = Gravity.START;
		private int duration = Snackbar.LENGTH_INDEFINITE;
		private View contentView;
		private boolean swipeable = true;
		private Context context;
		private View parentView;
		private View anchorView;
		private String firstText;
		private String secondText;
		private ActionListener firstListener;
		private ActionListener secondListener;
		private LayoutInflater inflater;

		public Builder(Activity activity) {

			// Anchors to the activity's content view, keeps the application context, and uses the
			// activity's inflater so the layout takes the activity's theme.
			View parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			this.context = activity.getApplicationContext();
			this.anchorView = parentView;
			this.inflater = activity.getLayoutInflater();
		}

		public Builder setFirstAction(@StringRes int stringRes, String text, ActionListener actionListener) {
			// A non-null text wins; only when text is null is the string resource looked up. For
			// example, passing a resource id with the text Ok shows Ok and never reads the
			// resource.
			this.firstText = text != null ? text : context.getString(stringRes);
			this.firstListener = actionListener;
			return this;
		}

		public Builder setSecondAction(@StringRes int stringRes, String text, ActionListener actionListener) {
			this.secondText = text != null ? text : context.getString(stringRes);
			this.secondListener = actionListener;
			return this;
		}

		public Builder setSwipeable(boolean swipeable) {
			this.swipeable = swipeable;
			return this;
		}

		public TwoActionSnackbar create() {

			TwoActionSnackbar bar = instance.get();
			if (bar == null) {
				bar = new TwoActionSnackbar(this);
				instance = new WeakReference<>(bar);
			} else {
				// Runs before applyBuilder replaces parentView, because removeOverlay detaches
				// from the current parentView; a bar moving to another activity thus clears the
				// old screen's overlay.
				if (bar.parentView != anchorView) {
					bar.removeOverlay();
				}
				bar.applyBuilder(this);
			}

			return bar;
		}
	}
}
