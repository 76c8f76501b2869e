package it.renriza.vodafonelean.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container the dashboard puts around its recharge and restart buttons. The dashboard binds
 * it by type and calls nothing on it, so it lays its content out as a plain frame.
 */
public class ShimmerLayout extends FrameLayout {

    public ShimmerLayout(Context context) {
        super(context);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
