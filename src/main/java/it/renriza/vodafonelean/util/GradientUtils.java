/*
 * The preset methods map fixed pairs of colour resources onto text gradients through applyColors.
 * The other helpers hand their work to ViewStyleUtils or set view properties directly, and none of
 * them keeps state between calls.
 */
package it.renriza.vodafonelean.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.homobile.ho.R;

/**
 * Gradients of the invite-friends and offer cards: coloured texts, gradient backgrounds with
 * their corner radii, and the small view helpers those screens share.
 */
public class GradientUtils {

    /** The app's default text gradient. */
    public static void applyGradient(TextView view) {
        ViewStyleUtils.applyDefaultTextGradient(view);
    }

    /**
     * A left-to-right gradient background; the radii go clockwise from the top-left corner.
     */
    public static void applyGradient(View view, String startColor, String endColor,
                                     float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{parseColor(startColor), parseColor(endColor)});
        // GradientDrawable takes an x and a y radius for each corner, so each value is repeated;
        // radii of 16, 16, 0, 0 round only the top corners.
        background.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        view.setBackground(background);
    }

    /** "#1f59a8" or "1f59a8" as an opaque colour; 0 when it can't be read. */
    public static int parseColor(String color) {
        // An unreadable colour comes back as 0, which as an ARGB value is fully transparent, so
        // that end of the gradient fades out.
        return ViewStyleUtils.parseHexColor(color);
    }

    /**
     * Each preset passes its start colour resource first and its end colour resource second.
     */
    public static void applyGradientRecharge(TextView... views) {
        applyColors(R.color.strong_pink, R.color.warm_purple, views);
    }

    public static void applyGradientBonus(TextView... views) {
        applyColors(R.color.mid_blue, R.color.dusk_blue, views);
    }

    public static void applyGradientCharity(TextView... views) {
        applyColors(R.color.treedom_start, R.color.treedom_end, views);
    }

    public static void applyRewardGradient(TextView view) {
        applyColors(R.color.yellow_orange, R.color.strong_pink, view);
    }

    public static void applyBonusGradient(TextView view) {
        applyGradientBonus(view);
    }

    public static void underlineViews(TextView[] views) {
        for (TextView view : views) {
            // OR-ing keeps the flags already set, such as strike-through, while it adds the
            // underline.
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public static void animateAlpha(View view, float from, float to, int duration) {
        // Setting the start alpha first makes the fade begin at from even when the view showed
        // another alpha; the duration is in milliseconds.
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(duration).start();
    }

    public static float dpToPx(int dp, Context context) {
        return ViewStyleUtils.dpToPx(dp, context);
    }

    private static void applyColors(int startColorRes, int endColorRes, TextView... views) {
        for (TextView view : views) {
            // Colours are resolved through each view's own context; when no views are passed,
            // nothing happens.
            ViewStyleUtils.applyTextGradient(view, ContextCompat.getColor(view.getContext(), startColorRes), ContextCompat.getColor(view.getContext(), endColorRes));
        }
    }
}
