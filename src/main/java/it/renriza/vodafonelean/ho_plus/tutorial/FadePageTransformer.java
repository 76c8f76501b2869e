/*
 * ViewPager calls transformPage for each visible page with its offset from the current page, and
 * the transformer maps that offset to an alpha value.
 */
package it.renriza.vodafonelean.ho_plus.tutorial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

 // Fades pages out as they move away from the centre position.
 public class FadePageTransformer implements ViewPager.PageTransformer {

     @Override
     public void transformPage(View view, float position) {
         if (position < -1 || position > 1) {
             view.setAlpha(0);
         } else if (position <= 0 || position <= 1) {
             // Alpha is 1 minus the distance from centre: an offset of -0.25 gives 0.75, and 0.6
             // gives 0.4.
             view.setAlpha(position <= 0 ? 1 + position : 1 - position);
         } else if (position == 0) {
             view.setAlpha(1);
         }
     }
 }
