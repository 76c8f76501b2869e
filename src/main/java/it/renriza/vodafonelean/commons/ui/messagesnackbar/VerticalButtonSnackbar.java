/*
 * Shows a dimming bottom bar over an activity's content view, with a custom layout of a title, a
 * message, two stacked buttons and an optional close icon. create() keeps one weakly held instance
 * and rebuilds it in place. applyBuilder copies the settings and buildLayout makes a new Snackbar
 * and wires the buttons. show() adds a full-size overlay on the content view and dismiss() takes
 * it away. Each button runs its listener and then dismisses, while the close icon dismisses first
 * and then runs the third listener.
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
 * One instance per class, held weakly, with a static context; while it is in use create() rebuilds
 * this object in place, so older references drive the newest bar.
 */
public class VerticalButtonSnackbar {

	/**
	 * Replaced by a new Snackbar on every rebuild; show() and dismiss() act only on the latest
	 * one.
	 */
	private Snackbar snackbar;
	private static WeakReference<VerticalButtonSnackbar> instance = new WeakReference<>(null);
	/**
	 * Shared by all instances and reset on each rebuild to the builder's application context, used
	 * for the gesture detector and the overlay.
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
	private String firstText;
	private String secondText;
	private ActionListener firstListener;
	private ActionListener secondListener;
	private ActionListener thirdListener;
	private LayoutInflater inflater;

	/**
	 * The dimming layer over parentView while shown; null when absent, so addOverlay adds it at
	 * most once.
	 */
	private FrameLayout overlay;

	private VerticalButtonSnackbar(Builder builder) {
		applyBuilder(builder);
	}

	/**
	 * Guarded by isShownOrQueued: the button handlers call dismiss() after their listener, so a
	 * listener that already dismissed makes this second call only remove the overlay.
	 */
	public void dismiss() {

		if (snackbar.isShownOrQueued()) {
			snackbar.dismiss();
		}
		removeOverlay();
	}

	public void show() {

		// Skipped while the bar is visible, so repeated calls neither re-show it nor stack
		// overlays.
		if (!snackbar.isShown()) {
			snackbar.show();
			addOverlay();
		}
	}

	private void applyBuilder(Builder builder) {

		// Must run before parentView is reassigned, because removeOverlay detaches from the
		// current parentView; a create() from another activity first clears the old screen's
		// overlay.
		if (overlay != null && parentView != builder.anchorView) {
			removeOverlay();
		}

		backgroundColor = builder.backgroundColor;
		message = builder.message;
		gravity = builder.gravity;
		title = builder.title;
		duration = builder.duration;
		contentView = builder.customView;
		parentView = builder.parentView;
		swipeable = builder.swipeable;
		context = builder.context;
		parentView = builder.anchorView;
		// The texts are crossed here while the listeners are copied straight across. Together with
		// the crossing in setFirstButton and setSecondButton, the text and listener given to
		// setFirstButton end up on the bottom button, and those from setSecondButton on the top
		// button. For example, setFirstButton(a, flag, la) shows a on the bottom button, whose tap
		// calls la.
		firstText = builder.secondText;
		secondText = builder.firstText;
		firstListener = builder.firstListener;
		secondListener = builder.secondListener;
		thirdListener = builder.thirdListener;
		inflater = builder.inflater;

		// Runs after every field is set; with no custom view from the builder, contentView is null
		// and buildLayout inflates a fresh layout.
		buildLayout();
	}

	private void buildLayout() {

		snackbar = Snackbar.make(parentView, "", duration);
		Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

		TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
		// INVISIBLE keeps the stock text view's place in the bar while the custom layout supplies
		// all visible content.
		textView.setVisibility(View.INVISIBLE);
		snackbarLayout.setBackgroundColor(backgroundColor);

		if (contentView == null) {
			contentView = inflater.inflate(R.layout.message_snackbar_vertical_button, null);

			Button buttonTop = contentView.findViewById(R.id.button_top);
			Button buttonDown = contentView.findViewById(R.id.button_down);

			// Only swipeable bars get the close icon, which goes through onThirdClick, and
			// fling-to-dismiss.
			if (swipeable) {
				ImageView close = contentView.findViewById(R.id.close_image);
				close.setVisibility(View.VISIBLE);
				// clicks throttled to one per second
				RxView.clicks(close).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onThirdClick);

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

			// The top button appears only when setSecondButton supplied text, and it always gets
			// the gradient background with white text.
			if (firstText != null) {
 				buttonTop.setText(firstText);
				buttonTop.setVisibility(View.VISIBLE);
				buttonTop.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						firstListener.onAction(VerticalButtonSnackbar.this);
						// Reached only if the listener returns normally; if the listener throws,
						// the bar stays shown.
						dismiss();
					}
				});
				buttonTop.setBackgroundResource(R.drawable.button_oval_gradient_nopadding);
				buttonTop.setTextColor(Color.WHITE);
			}

			// The bottom button appears only when setFirstButton supplied text, and it keeps the
			// layout's own style.
			if (secondText != null) {
				buttonDown.setText(secondText);
				buttonDown.setVisibility(View.VISIBLE);
				buttonDown.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						secondListener.onAction(VerticalButtonSnackbar.this);
						dismiss();
					}
				});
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

		// The bar's own params object gets wrap_content height and is passed again to addView, so
		// the bar and the inserted layout share one sizing.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
		params.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		snackbarLayout.addView(contentView, 0, params);
	}

	/**
	 * Dismisses before notifying, so the third listener sees a bar already closing. With no third
	 * listener set, the close icon only dismisses.
	 */
	private void onThirdClick(Object object) {

		dismiss();
		if (thirdListener != null) {
			thirdListener.onAction(this);
		}
	}

	private void addOverlay() {

		if (overlay == null) {
			ViewGroup content = (ViewGroup) parentView;

			overlay = new FrameLayout(context);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			overlay.setLayoutParams(params);
			overlay.setBackground(context.getResources().getDrawable(R.drawable.background_disabled_alpha_corner_top));
			// clicks throttled to one per second
			RxView.clicks(overlay).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onOverlayClick);

			// The overlay is added last to the content view, so it covers it entirely and absorbs
			// taps meant for the screen below.
			content.addView(overlay);
		}
	}

	private void onOverlayClick(Object object) {

		// A tap on the dim layer closes only swipeable bars; otherwise it is absorbed.
		if (swipeable) {
			dismiss();
		}
	}

	private void removeOverlay() {

		// Reached on every dismiss(), even when no overlay was added; resetting to null lets the
		// next show() add a new one.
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
			// y=300 to y=360 at 120 px/s gives 60 > 50 and 120 > 60, so it closes; a slower 40
			// px/s fling does not.
			if ((swipeable) && (e2.getY() - e1.getY() > 50) && (Math.abs(velocityY) > 60)) {
				dismiss();
				return true;
			} else {
				return false;
			}
		}
	}

	public interface ActionListener {

		void onAction(VerticalButtonSnackbar verticalButtonSnackbar);
	}

	public static final class Builder {

		/**
		 * Defaults: a white background, a start-aligned message, a swipeable bar, and a duration
		 * that lasts until dismissed.
		 */
		private int backgroundColor = Color.WHITE;
		private String message;
		private int gravity = Gravity.START;
		private String title;
		private int duration = Snackbar.LENGTH_INDEFINITE;
		private View customView;
		private boolean swipeable = true;
		private Context context;
		private View parentView;
		private View anchorView;
		private String firstText;
		private String secondText;
		private ActionListener firstListener;
		private ActionListener secondListener;
		private ActionListener thirdListener;
		private LayoutInflater inflater;

		public Builder(Activity activity) {

			// Anchors to the activity's content view, keeps the application context, and uses the
			// activity's inflater so inflated views take its theme.
			View parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			this.context = activity.getApplicationContext();
			this.anchorView = parentView;
			this.inflater = activity.getLayoutInflater();
		}

		public Builder setFirstButton(@StringRes int stringRes, boolean isGradient, ActionListener actionListener) {
			// The text goes to firstText but the listener to secondListener; the crossing in
			// applyBuilder then pairs both on the bottom button.
			this.firstText = context.getResources().getString(stringRes);
			this.secondListener = actionListener;
			return this;
		}

		public Builder setSecondButton(@StringRes int stringRes, boolean isGradient, ActionListener actionListener) {
			// The text goes to secondText but the listener to firstListener; after applyBuilder
			// both end up on the top button.
			this.secondText = context.getResources().getString(stringRes);
			this.firstListener = actionListener;
			return this;
		}

		/**
		 * The listener for the close icon, run after the bar is dismissed; it may stay null.
		 */
		public Builder setThirdAction(ActionListener actionListener) {

			this.thirdListener = actionListener;
			return this;
		}

		public Builder setSwipeable(boolean swipeable) {
			this.swipeable = swipeable;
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

		/**
		 * If the weak reference still holds an instance, that object is rebuilt with this
		 * builder's settings and returned; a new one is made only after the old one has been
		 * collected.
		 */
		public VerticalButtonSnackbar create() {

			VerticalButtonSnackbar bar = instance.get();
			if (bar == null) {
				bar = new VerticalButtonSnackbar(this);
				instance = new WeakReference<>(bar);
			} else {
				bar.applyBuilder(this);
			}

			return bar;
		}
	}
}
