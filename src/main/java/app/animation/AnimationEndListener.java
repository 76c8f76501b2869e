/*
 * Defines a single-method callback interface that implementers supply as a notification hook.
 */
package app.animation;

public interface AnimationEndListener {
	/**
	 * Takes no arguments and returns nothing, so implementers get no context.
	 */
	void onAnimationEnd();
}
