/*
 * Stand-in for loading-button-android's CircularProgressButton (br.com.simplepass), which no
 * registry serves: a button that hides its text and draws a spinning arc while it works.
 */
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {

    private enum State { IDLE, PROGRESS, STOPPED }

    private State state = State.IDLE;
    private CharSequence idleText;
    private boolean idleClickable;
    private float angle;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Hides the text, stops taking clicks and shows the spinner. */
    public void startAnimation() {
        if (state != State.IDLE) {
            return;
        }
        idleText = getText();
        idleClickable = isClickable();
        setText("");
        setClickable(false);
        state = State.PROGRESS;
        invalidate();
    }

    /** Stops the spinner; the button keeps its loading look until reverted. */
    public void stopAnimation() {
        if (state == State.PROGRESS) {
            state = State.STOPPED;
            invalidate();
        }
    }

    /** Back to the idle button with its text. */
    public void revertAnimation() {
        if (state == State.IDLE) {
            return;
        }
        state = State.IDLE;
        setText(idleText);
        setClickable(idleClickable);
        invalidate();
    }

    public boolean isAnimating() {
        return state == State.PROGRESS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state != State.PROGRESS) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float stroke = Math.max(2f, size / 10f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcBounds.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke,
                cy + size / 2 - stroke);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(getCurrentTextColor());
        canvas.drawArc(arcBounds, angle, 270f, false, arcPaint);
        angle = (angle + 8f) % 360f;
        postInvalidateOnAnimation();
    }
}
