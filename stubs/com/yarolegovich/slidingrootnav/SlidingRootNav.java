/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which no registry serves. The
 * menu layout is inflated behind the activity's root view, and opening the menu slides and scales
 * the root view aside to show it.
 */
package com.yarolegovich.slidingrootnav;

import android.view.View;

import com.yarolegovich.slidingrootnav.f.c;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub only openMenu and closeMenu move the root view, unlike SlidingRootNav, where the
 * user can also drag the content view aside with a finger to open or close the menu.
 */
public class SlidingRootNav {

    private final View rootView;
    private final View menuView;
    private final int translationX;
    private final float scale;
    private final int translationY;
    private final List<c> closeListeners = new ArrayList<>();
    private boolean menuOpened;
    private boolean menuLocked;

    SlidingRootNav(View rootView, View menuView, int translationX, float scale, int translationY) {
        this.rootView = rootView;
        this.menuView = menuView;
        this.translationX = translationX;
        this.scale = scale;
        this.translationY = translationY;
    }

    public boolean isMenuClosed() {
        return !menuOpened;
    }

    public boolean isMenuOpened() {
        return menuOpened;
    }

    public boolean isMenuLocked() {
        return menuLocked;
    }

    /** A locked menu doesn't open. */
    public void setMenuLocked(boolean locked) {
        this.menuLocked = locked;
    }

    public void openMenu() {
        openMenu(true);
    }

    public void openMenu(boolean animated) {
        if (menuLocked || menuOpened) {
            return;
        }
        menuOpened = true;
        menuView.setVisibility(View.VISIBLE);
        moveRootView(translationX, scale, translationY, animated);
    }

    public void closeMenu() {
        closeMenu(true);
    }

    public void closeMenu(boolean animated) {
        if (!menuOpened) {
            return;
        }
        menuOpened = false;
        menuView.setVisibility(View.INVISIBLE);
        moveRootView(0, 1f, 0, animated);
        for (c listener : new ArrayList<>(closeListeners)) {
            listener.a();
        }
    }

    /** Adds a listener told each time the menu closes. */
    public void L0(c listener) {
        closeListeners.add(listener);
    }

    private void moveRootView(float x, float s, float y, boolean animated) {
        if (animated) {
            rootView.animate().translationX(x).translationY(y).scaleX(s).scaleY(s).setDuration(200).start();
        } else {
            rootView.setTranslationX(x);
            rootView.setTranslationY(y);
            rootView.setScaleX(s);
            rootView.setScaleY(s);
        }
    }
}
