/*
 * Stand-in for PageIndicatorView's DrawController (com.rd), which no registry serves: only its
 * click listener type, which the app hands to PageIndicatorView.setClickListener.
 */
package com.rd.draw.controller;

public class DrawController {

    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
