/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which no registry serves. The
 * menu layout is inflated behind the activity's root view, and opening the menu slides and scales
 * the root view aside to show it.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlidingRootNavBuilder {

    private final Activity activity;
    private int menuLayoutRes;
    private int dragDistance = 180;
    private float rootViewScale = 0.65f;
    private int rootViewElevation = 8;
    private int rootViewYTranslation;
    private SlideGravity gravity = SlideGravity.LEFT;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutResId) {
        this.menuLayoutRes = layoutResId;
        return this;
    }

    /** In pixels. */
    public SlidingRootNavBuilder withDragDistance(int dragDistance) {
        this.dragDistance = dragDistance;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        this.rootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder withRootViewElevation(int elevation) {
        this.rootViewElevation = elevation;
        return this;
    }

    public SlidingRootNavBuilder withRootViewYTranslation(int translation) {
        this.rootViewYTranslation = translation;
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Puts the menu behind the content view set on the activity.
     */
    public SlidingRootNav inject() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View rootView = content.getChildAt(content.getChildCount() - 1);
        View menuView = LayoutInflater.from(activity).inflate(menuLayoutRes, content, false);
        menuView.setVisibility(View.INVISIBLE); // closed: not seen behind the page, not read out
        content.addView(menuView, 0);
        rootView.setElevation(rootViewElevation);
        int direction = gravity == SlideGravity.RIGHT ? -1 : 1;
        return new SlidingRootNav(rootView, menuView, direction * dragDistance, rootViewScale, rootViewYTranslation);
    }
}
