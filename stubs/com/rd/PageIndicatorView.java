/*
 * Stand-in for PageIndicatorView (com.rd), which no registry serves: one dot per page of the
 * ViewPager that the layout names with app:piv_viewPager, the current page's dot filled; a tap on
 * a dot is reported to the click listener.
 */
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.rd.draw.controller.DrawController;

/**
 * Draws one dot per page of the ViewPager named by app:piv_viewPager and fills the current page's
 * dot; unlike the library it reads no other piv_ attribute, so colours, radius, spacing and
 * animation are fixed (red selected, grey others, 4dp dots 8dp apart), and the selection jumps
 * when a page is selected instead of following the swipe.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int viewPagerId = View.NO_ID;
    private ViewPager viewPager;
    private int selection;
    private DrawController.ClickListener clickListener;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        int attr = getResources().getIdentifier("piv_viewPager", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
            viewPagerId = a.getResourceId(0, View.NO_ID);
            a.recycle();
        }
    }

    public void setClickListener(DrawController.ClickListener listener) {
        clickListener = listener;
    }

    private int getCount() {
        return viewPager != null && viewPager.getAdapter() != null
                ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null || viewPagerId == View.NO_ID) {
            return;
        }
        for (ViewParent p = getParent(); p instanceof View; p = p.getParent()) {
            View found = ((View) p).findViewById(viewPagerId);
            if (found instanceof ViewPager) {
                viewPager = (ViewPager) found;
                viewPager.addOnPageChangeListener(this);
                viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> {
                    requestLayout();
                    invalidate();
                });
                selection = viewPager.getCurrentItem();
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize((int) Math.ceil(2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFFE60000 : 0xFFBDBDBD);
            canvas.drawCircle(dotCenter(i), getHeight() / 2f, radius, paint);
        }
    }

    private float dotCenter(int i) {
        return radius + i * (2 * radius + spacing);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || clickListener == null) {
            return clickListener != null;
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (Math.abs(event.getX() - dotCenter(i)) <= radius + spacing / 2) {
                clickListener.onIndicatorClicked(i);
                break;
            }
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selection = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
