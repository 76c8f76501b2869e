/*
 * Shows a dimming, tap-blocking bottom bar over an activity's content view. The bar holds a custom
 * layout with an optional title, message, close icon and one action button. A Builder collects
 * settings from an activity, and create() either builds the class's single weakly held instance or
 * rebuilds it in place through applyBuilder. applyBuilder copies the settings and calls
 * buildLayout to make a fresh Snackbar. show() displays the bar and lays a full-size overlay on
 * the content view, while dismiss() hides it and removes the overlay. Close taps, downward flings
 * and overlay taps all end in dismiss().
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
import android.widget.Button;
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
 * One instance per class, held weakly, and a static context: while the instance is in use every
 * create() rebuilds this same object and older references end up driving the newest bar.
 */
public class MnpSnackbar {

	/**
	 * Replaced by a new Snackbar on every rebuild, so show() and dismiss() act only on the latest
	 * one; the rebuild does not dismiss the earlier bar.
	 */
	private Snackbar snackbar;
	private static WeakReference<MnpSnackbar> instance = new WeakReference<>(null);
	/**
	 * Shared by all instances and reset on each rebuild to the builder's application context,
	 * which the gesture detector and the overlay are built from.
	 */
	private static Context context;

	private int backgroundColor;
	private String message;
	private int gravity;
	private String title;
	private int duration;
	private View contentView;
	private View parentView;
	private boolean swipeable;
	private boolean gradientButton;
	private String buttonText;
	private LayoutInflater inflater;
	private ActionListener actionListener;

	/**
	 * The dimming layer over parentView while the bar is shown; null when absent, and that null
	 * check is what makes addOverlay add it at most once.
	 */
	private FrameLayout overlay;

	private MnpSnackbar(Builder builder) {
		applyBuilder(builder);
	}

	/**
	 * Dismisses the bar only if it is shown or queued, so close taps, flings and overlay taps can
	 * overlap without harm; the overlay is removed in any case.
	 */
	public void dismiss() {

		if (snackbar.isShownOrQueued()) {
			snackbar.dismiss();
		}
		removeOverlay();
	}

	/**
	 * Skipped while the bar is already on screen; addOverlay also checks for null, so repeated
	 * calls never stack overlays.
	 */
	public void show() {

		if (!snackbar.isShown()) {
			snackbar.show();
			addOverlay();
		}
	}

	/**
	 * Every field is overwritten, then a new Snackbar is built last because buildLayout reads
	 * them; an overlay left on another screen is first removed from it.
	 */
	private void applyBuilder(Builder builder) {

		// Must run before parentView is reassigned below, because removeOverlay detaches from the
		// current parentView; a create() from another activity thus first clears the old screen's
		// dim layer.
		if (overlay != null && parentView != builder.anchorView) {
			removeOverlay();
		}

		backgroundColor = builder.backgroundColor;
		message = builder.message;
		gravity = builder.gravity;
		title = builder.title;
		duration = builder.duration;
		contentView = builder.customView;
		// Overwritten a few lines down by the anchor view, the activity's content view, which is
		// the value buildLayout and the overlay use.
		parentView = builder.parentView;
		swipeable = builder.swipeable;
		gradientButton = builder.gradientButton;
		context = builder.context;
		parentView = builder.anchorView;
		buttonText = builder.buttonText;
		actionListener = builder.actionListener;
		inflater = builder.inflater;

		// contentView was just taken from the builder, which leaves it null when no custom view
		// was given, so buildLayout inflates a fresh layout instead of reusing the previous bar's
		// views.
		buildLayout();
	}

	private void buildLayout() {

		// The empty text is hidden just below; what the bar shows comes only from the custom
		// layout inserted at the end of this method.
		snackbar = Snackbar.make(parentView, "", duration);
		Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

		TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
		// INVISIBLE rather than GONE, so the stock text view keeps its place in the bar's layout
		// while showing nothing.
		textView.setVisibility(View.INVISIBLE);
		snackbarLayout.setBackgroundColor(backgroundColor);

		if (contentView == null) {
			// Inflated without a parent; it gets the bar's own layout params when it is added at
			// index 0 at the end.
			contentView = inflater.inflate(R.layout.message_snackbar_mnp, null);
			// The close icon and fling-to-dismiss exist only for swipeable bars; this Builder has
			// no setter for the flag, so it stays at its default true.
			if (swipeable) {
				ImageView close = contentView.findViewById(R.id.close_image);
				close.setVisibility(View.VISIBLE);
				// clicks throttled to one per second
				RxView.clicks(close).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onCloseClick);

				// SwipeListener.onDown returns true, so the detector keeps receiving the rest of
				// the gesture and can report a fling.
				final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new SwipeListener());
				snackbarLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				});

			}

			// The button stays hidden unless setButton or setButtonRes supplied its text.
			if (buttonText != null) {
				Button button = contentView.findViewById(R.id.button);
				button.setText(buttonText);
				button.setVisibility(View.VISIBLE);
				// clicks throttled to one per second
				RxView.clicks(button).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onActionClick);
				if (gradientButton) {
					button.setBackgroundResource(R.drawable.button_oval_gradient_nopadding);
					button.setTextColor(Color.WHITE);
				}
			}
		}

		if (title != null) {
			TextView text = contentView.findViewById(butterknife.R.id.title);
			text.setText(title);
			text.setVisibility(View.VISIBLE);
		}

		if (message != null) {
			TextView text = contentView.findViewById(R.id.message);
			text.setText(message);
			text.setVisibility(View.VISIBLE);
			text.setGravity(gravity);
		}

		// The bar's own params object is reused: its height becomes wrap_content and the same
		// object is passed to addView, so both the bar and the inserted content size to the
		// content's height.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
		params.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		// Index 0 places the custom layout before the stock text and action views inside the bar.
		snackbarLayout.addView(contentView, 0, params);
	}

	private void onCloseClick(Object object) {

		dismiss();
	}

	private void onActionClick(Object object) {

		// The listener receives this instance so it can call dismiss() itself; a button tap does
		// not close the bar here.
		actionListener.onAction(this);
	}

	private void addOverlay() {

		if (overlay == null) {
			// Added last to the content view, so it draws above every existing child and catches
			// taps meant for the screen below.
			ViewGroup content = (ViewGroup) parentView;

			overlay = new FrameLayout(context);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			overlay.setLayoutParams(params);
			overlay.setBackground(context.getResources().getDrawable(R.drawable.background_disabled_alpha_corner_top));
			// clicks throttled to one per second
			RxView.clicks(overlay).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onOverlayClick);

			content.addView(overlay);
		}
	}

	private void onOverlayClick(Object object) {

		// Taps on the dim layer close the bar only when swipeable; otherwise the overlay just
		// swallows them and the screen stays blocked.
		if (swipeable) {
			dismiss();
		}
	}

	/**
	 * Also reached from dismiss() when no overlay was added; resetting the field to null lets the
	 * next show() add a new one.
	 */
	private void removeOverlay() {

		ViewGroup content = (ViewGroup) parentView;
		content.removeView(overlay);
		overlay = null;
	}

	private class SwipeListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// Claiming the down event is required; without it GestureDetector never sees the moves
			// it needs to report onFling.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// Closes only on a downward fling of more than 50 px with a vertical speed above 60
			// px/s. For example, moving from y=200 to y=280 at 400 px/s gives 80 > 50 and 400 >
			// 60, so the bar closes. An upward fling gives a negative difference and is ignored.
			if ((swipeable) && (e2.getY() - e1.getY() > 50) && (Math.abs(velocityY) > 60)) {
				dismiss();
				return true;
			} else {
				return false;
			}
		}
	}

	public interface ActionListener {

		void onAction(MnpSnackbar mnpSnackbar);
	}

	public static final class Builder {

		/**
		 * Defaults: a white background, a start-aligned message, and a bar that stays until
		 * dismissed.
		 */
		private int backgroundColor = Color.WHITE;
		private String message;
		private int gravity = Gravity.START;
		private String title;
		private int duration = Snackbar.LENGTH_INDEFINITE;
		private View customView;
		private boolean swipeable = true;
		private boolean gradientButton = false;
		private Context context;
		private View parentView;
		private View anchorView;
		private String buttonText;
		private ActionListener actionListener;
		private LayoutInflater inflater;

		public Builder(Activity activity) {

			// Anchors to the activity's content view. The application context goes to the shared
			// static field, while the inflater comes from the activity, so inflated views use the
			// activity's theme.
			View parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			this.context = activity.getApplicationContext();
			this.anchorView = parentView;
			this.inflater = activity.getLayoutInflater();
		}

		/**
		 * Resolves the label through the builder's application context, then passes on to
		 * setButton.
		 */
		public Builder setButtonRes(@StringRes int resId, boolean isGradient, ActionListener actionListener) {
			setButton(context.getResources().getString(resId), isGradient, actionListener);
			return this;
		}

		public Builder setButton(String buttonText, boolean isGradient, ActionListener actionListener) {
			this.buttonText = buttonText;
			setGradientButton(isGradient);
			this.actionListener = actionListener;
			return this;
		}

		public Builder setGradientButton(boolean gradientButton) {
			this.gradientButton = gradientButton;
			return this;
		}

		public Builder setMessageRes(@StringRes int messageRes) {

			setMessage(context.getString(messageRes));
			return this;
		}

		public Builder setMessage(String message) {

			this.message = message;
			return this;
		}

		public Builder setTitleRes(@StringRes int messageRes) {

			setTitle(context.getString(messageRes));
			return this;
		}

		public Builder setTitle(String title) {

			this.title = title;
			return this;
		}

		/**
		 * If the weak reference still holds an instance, that same object is rebuilt with this
		 * builder's settings and returned. A new one is made only after the old one has been
		 * collected, so two create() calls in a row return the same object.
		 */
		public MnpSnackbar create() {

			MnpSnackbar bar = instance.get();
			if (bar == null) {
				bar = new MnpSnackbar(this);
				instance = new WeakReference<>(bar);
			} else {
				bar.applyBuilder(this);
			}

			return bar;
		}
	}
}
