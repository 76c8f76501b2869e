/*
 * Abstract touch listener that turns an ACTION_DOWN on one compound drawable of a TextView into a
 * callback. The constructor picks the drawable once from getCompoundDrawables (left, top, right,
 * bottom); onTouch asks the subclass hit test about the touch point, the drawable bounds and the
 * slop, and returns onDrawableClicked's result.
 */
package it.renriza.vodafonelean.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DrawableTouchListener implements View.OnTouchListener {

    private final int touchSlop;
    private Drawable drawable = null;

    public DrawableTouchListener(TextView view, int drawableIndex) {
        // Default slop of 10 px widens the hit area on each side.
        this(view, drawableIndex, 10);
    }

    public DrawableTouchListener(TextView view, int drawableIndex, int slop) {
        touchSlop = slop;
        Drawable[] drawables = view.getCompoundDrawables();
        // With no drawable at that index it stays null and onTouch never reports a hit.
        if (drawables != null && drawables.length == 4)
            drawable = drawables[drawableIndex];
    }

    public abstract boolean isTouchOnDrawable(int touchX, int touchY, View view, Rect drawableBounds, int touchSlop);

    public abstract boolean onDrawableClicked();

    public abstract static class RightDrawableTouchListener extends DrawableTouchListener {
        public RightDrawableTouchListener(TextView view) {
            super(view, 2);
        }

        @Override
        public boolean isTouchOnDrawable(int touchX, int touchY, View view, Rect drawableBounds, int touchSlop) {
            // Example: width 300, right padding 20, drawable 24 wide, slop 10 give an x band of
            // 246 to 290; y covers the padded content height widened by the slop.
            return touchX >= (view.getWidth() - view.getPaddingRight() - drawableBounds.width() - touchSlop) &&
                    touchX <= (view.getWidth() - view.getPaddingRight() + touchSlop) &&
                    touchY >= (view.getPaddingTop() - touchSlop) &&
                    touchY <= (view.getHeight() - view.getPaddingBottom() + touchSlop);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && drawable != null)
            if (isTouchOnDrawable((int) motionEvent.getX(), (int) motionEvent.getY(), view, drawable.getBounds(), touchSlop))
                return onDrawableClicked();
        // Any other event falls through with false, so the view's own touch handling still runs.
        return false;
    }
}
