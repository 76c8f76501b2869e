/*
 * A ViewPager that ignores every touch, so pages change only through code. It also swaps in its
 * own scroller so each programmatic page scroll takes a fixed time.
 */
package it.renriza.vodafonelean.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initScroller();
    }

    // Replaces ViewPager's private scroller (looked up by its field name, or its shrunk name) to fix the page scroll duration
    private void initScroller() {
        try {
            Field scrollerField;
            try {
                scrollerField = ViewPager.class.getDeclaredField("mScroller");
            } catch (NoSuchFieldException notFound) {
                // If neither field name exists, this lookup's NoSuchFieldException reaches the
                // outer catch and the pager keeps its default scroller.
                scrollerField = ViewPager.class.getDeclaredField("n");
            }
            scrollerField.setAccessible(true);

            Scroller scroller = new FixedDurationScroller(getContext());
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false in both touch handlers means swipes are neither intercepted from children
     * nor consumed, so the user cannot drag between pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }


    public class FixedDurationScroller extends Scroller {

        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }


        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {

            // Whatever duration the pager asks for, the scroll always lasts 350 ms, decelerating
            // toward the target page.
            int newDuration = 350;

            super.startScroll(startX, startY, dx, dy, newDuration);
        }
    }
}
