/*
 * Shows a dimming bottom bar over an activity's content view, with a custom layout for a title, a
 * message, a close icon and one action button, wired with plain click listeners. The Snackbar, the
 * single instance and the context are static. create() builds the instance once and afterwards
 * rebuilds it in place through applyBuilder and buildLayout. buildLayout also watches the content
 * view: when it leaves the window, the static instance and Snackbar are cleared. From then on,
 * show() on an old reference does nothing and dismiss() only tries to remove an overlay.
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

import it.homobile.ho.R;

/**
 * One instance per class: the Snackbar, instance and context are static, so each create() rebuilds
 * this object and older references drive the newest bar until the bar's screen goes away.
 */
public class PaymentMethodsSnackbar {

	/**
	 * Shared by every reference and set to null when the content view detaches, which is why
	 * show() and dismiss() test it for null.
	 */
	private static Snackbar snackbar;
	/**
	 * A strong reference that lives until the detach listener in buildLayout clears it.
	 */
	private static PaymentMethodsSnackbar instance = null;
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
	 * The dimming layer over parentView while the bar is shown; null when absent, so addOverlay
	 * adds it at most once.
	 */
	private FrameLayout overlay;

	private PaymentMethodsSnackbar(Builder builder) {
		applyBuilder(builder);
	}

	/**
	 * Dismisses the bar only if it is shown or queued, so close, fling and overlay taps may
	 * overlap; the overlay goes away in any case.
	 */
	public void dismiss() {

		if (snackbar != null && snackbar.isShownOrQueued()) {
			snackbar.dismiss();
		}
		removeOverlay();
	}

	public void show() {

		// Does nothing after the content view has detached, and nothing while the bar is already
		// visible.
		if (snackbar != null && !snackbar.isShown()) {
			snackbar.show();
			addOverlay();
		}
	}

	private void applyBuilder(Builder builder) {

		// Must run before parentView is reassigned, because removeOverlay detaches from the
		// current parentView; moving to another activity first clears the old screen's overlay.
		if (overlay != null && parentView != builder.anchorView) {
			removeOverlay();
		}

		backgroundColor = builder.backgroundColor;
		message = builder.message;
		gravity = builder.gravity;
		title = builder.title;
		duration = builder.duration;
		contentView = builder.customView;
		// Overwritten two lines later by the anchor view, the activity's content view.
		parentView = builder.parentView;
		swipeable = builder.swipeable;
		gradientButton = builder.gradientButton;
		context = builder.context;
		parentView = builder.anchorView;
		buttonText = builder.buttonText;
		actionListener = builder.actionListener;
		inflater = builder.inflater;

		// contentView was just taken from the builder, so without a custom view buildLayout
		// inflates a fresh layout for each rebuild.
		buildLayout();
	}

	private void buildLayout() {

		snackbar = Snackbar.make(parentView, "", duration);
		// Each rebuild registers another listener on the content view, and every one removes
		// itself on the first detach.
		parentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View view) {
			}

			@Override
			public void onViewDetachedFromWindow(View view) {
				view.removeOnAttachStateChangeListener(this);
				// Clears state only if the current instance still belongs to the detached view, so
				// a listener left from an earlier screen cannot wipe an instance rebuilt for a
				// newer one.
				if (instance != null && instance.parentView == view) {
					// With both cleared, the next create() makes a new instance instead of
					// rebuilding this one.
					instance = null;
					snackbar = null;
				}
			}
		});
		Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

		TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
		// INVISIBLE keeps the stock text view's place in the bar while the custom layout supplies
		// all visible content.
		textView.setVisibility(View.INVISIBLE);
		snackbarLayout.setBackgroundColor(backgroundColor);

		if (contentView == null) {
			contentView = inflater.inflate(R.layout.message_snackbar_payment_methods, null);
			// With setSwipeable(false) there is no close icon and no fling handling, and overlay
			// taps do nothing, so only the action button or code can close the bar.
			if (swipeable) {
				ImageView close = contentView.findViewById(R.id.close_image);
				close.setVisibility(View.VISIBLE);
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onCloseClick(view);
					}
				});

				// SwipeListener.onDown returns true so the detector receives the whole gesture and
				// can report a fling.
				final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new SwipeListener());
				snackbarLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				});

			}

			// The button stays hidden unless setButton or setButtonRes gave it text.
			if (buttonText != null) {
				Button button = contentView.findViewById(R.id.button);
				button.setText(buttonText);
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onActionClick(view);
					}
				});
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

		// The bar's own params object gets wrap_content height and is passed again to addView, so
		// the bar and the inserted content share the same sizing.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
		params.height = FrameLayout.LayoutParams.WRAP_CONTENT;

		snackbarLayout.addView(contentView, 0, params);
	}

	private void onCloseClick(View view) {

		dismiss();
	}

	private void onActionClick(View view) {

		// The listener gets this instance and decides whether to dismiss; the tap alone leaves the
		// bar shown.
		actionListener.onAction(this);
	}

	private void addOverlay() {

		if (overlay == null) {
			// The overlay is added last to the content view, so it covers all of it and absorbs
			// taps meant for the screen below.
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

		// Only swipeable bars close from a tap on the dim layer; otherwise the tap is absorbed and
		// nothing changes.
		if (swipeable) {
			dismiss();
		}
	}

	private void removeOverlay() {

		// Also called from dismiss() when no overlay was added; setting the field to null lets the
		// next show() add a fresh one.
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

			// Needs a downward move of more than 50 px and a vertical speed above 60 px/s. For
			// example, y=100 to y=190 at 250 px/s gives 90 > 50 and 250 > 60, so it closes. A 30
			// px drag fails the first test.
			if ((swipeable) && (e2.getY() - e1.getY() > 50) && (Math.abs(velocityY) > 60)) {
				dismiss();
				return true;
			} else {
				return false;
			}
		}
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
		private boolean gradientButton = false;
		private Context context;
		private View parentView;
		private View anchorView;
		private String buttonText;
		private ActionListener actionListener;
		private LayoutInflater inflater;

		public Builder(Activity activity) {

			// Anchors to the activity's content view. The application context is stored for
			// resources, and the activity's inflater gives inflated views the activity's theme.
			View parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			this.context = activity.getApplicationContext();
			this.anchorView = parentView;
			this.inflater = activity.getLayoutInflater();
		}

		public Builder setButtonRes(@StringRes int resId, ActionListener actionListener) {
			setButton(context.getResources().getString(resId), actionListener);
			return this;
		}

		public Builder setButton(String buttonText, ActionListener actionListener) {
			this.buttonText = buttonText;
			this.actionListener = actionListener;
			return this;
		}

		public Builder setSwipeable(boolean swipeable) {
			this.swipeable = swipeable;
			return this;
		}

		public Builder setMessage(String message) {

			this.message = message;
			return this;
		}

		public Builder setTitle(String title) {

			this.title = title;
			return this;
		}

		/**
		 * Returns the one static instance, rebuilt with this builder's settings if it exists; once
		 * the detach listener has cleared it, a new instance is made.
		 */
		public PaymentMethodsSnackbar create() {

			if (instance == null) {
				instance = new PaymentMethodsSnackbar(this);
			} else {
				instance.applyBuilder(this);
			}

			return instance;
		}
	}

	public interface ActionListener {

		void onAction(PaymentMethodsSnackbar paymentMethodsSnackbar);
	}
}
