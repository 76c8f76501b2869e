/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which no registry serves. The
 * menu layout is inflated behind the activity's root view, and opening the menu slides and scales
 * the root view aside to show it.
 */
package com.yarolegovich.slidingrootnav;

public enum SlideGravity {
    LEFT, RIGHT
}
