/*
 * Detects soft-keyboard visibility by comparing, on each measure pass, the height the layout is
 * offered with the height of its visible area on screen, and reports changes to a registered
 * KeyboardListener. The listener fires only on transitions tracked by keyboardShown, and nothing
 * is computed while no listener is set.
 */
package com.dranetor.connect.connectclient;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KeyboardFrameLayout extends FrameLayout {

    /**
     * Last reported state, so repeated measures with the same result do not fire the listener
     * again.
     */
    private boolean keyboardShown = false;
    private KeyboardListener keyboardListener;


    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    public KeyboardFrameLayout(Context context) {
        super(context);
        setKeyboardListener(getKeyboardListener());
    }

    public KeyboardFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (keyboardListener != null) {

            int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
            int rootViewHeight = 0;
            Rect r = new Rect();
            this.getGlobalVisibleRect(r);
            rootViewHeight = r.bottom - r.top;
            // A positive difference means the offered height shrank, e.g. visible rect 1800 tall,
            // offered 1100, difference 700, keyboard visible; equal heights mean hidden.
            int diff = rootViewHeight - proposedHeight;
            boolean keyboardVisible = diff > 0;

            // Only a change from the previous state is reported.
            if (keyboardShown != keyboardVisible) {
                keyboardListener.onKeyboardVisibilityChanged(keyboardVisible);
            }
            keyboardShown = keyboardVisible;
        }

        // Measurement proceeds normally whether or not a listener is set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
