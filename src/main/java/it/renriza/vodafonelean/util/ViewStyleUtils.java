/*
 * Static helpers for view styling in three groups: text gradients that set a LinearGradient shader
 * on a TextView's Paint, backgrounds built as GradientDrawable rectangles with corner radii in dp,
 * and small layout utilities for dp conversion, screen size, scaling and margins. Hex color
 * strings all pass through parseHexColor and corner radii through dpToPx. Most background builders
 * list the second color first, so it sits at the gradient's start (bottom-left, or left in
 * setHorizontalCardBackground) and the first color at its end; setRoundedBackground keeps the
 * given order.
 */
package it.renriza.vodafonelean.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.homobile.ho.R;

public class ViewStyleUtils {

    /**
     * The shader runs horizontally from x=0 to the width of the text at call time, and CLAMP
     * extends the end colors past it, so longer text set later shows the end color beyond the old
     * width.
     */
    public static void applyGradientToViews(int startColorId, int endColorId, TextView... views){

        for(TextView carrView : views){

            int[] colors = new int[] {ContextCompat.getColor(carrView.getContext(), startColorId),ContextCompat.getColor(carrView.getContext(), endColorId)};
            LinearGradient linearGradient = new LinearGradient(0,0,
                    carrView.getPaint().measureText(carrView.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            // Setting the shader replaces any earlier one on this Paint, so a later call with
            // other colors overrides it.
            carrView.getPaint().setShader(linearGradient);
        }
    }

    public static float dpToPx(float dp, Context context){
        // densityDpi over the 160 dpi baseline: 5 dp on a 480 dpi screen is 5 * 3 = 15 px; the
        // float is not rounded.
        return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Converte hex code color string in int con alpha pieno (0 se non valida)
     */
    public static int parseHexColor(String colorString) {
        int colorInt = 0;
        // Accepts RRGGBB with or without a leading '#' and forces full alpha: "#336699" gives
        // 0xFF336699.
        if (colorString != null && !TextUtils.isEmpty(colorString)) {

            if (colorString.charAt(0) == '#') {
                colorString = colorString.substring(1, colorString.length());
            }

            try {
                // Eight digits such as 80FF0000 exceed Integer.MAX_VALUE and, like a bare '#' or
                // non-hex text, end in 0, a fully transparent color; short input is not expanded,
                // so FFF becomes 0xFF000FFF.
                colorInt = Integer.parseInt(colorString, 16) + 0xFF000000;
            } catch (NumberFormatException e) {
                colorInt = 0;
            }

        }

        return colorInt;
    }

    /**
     * Imposta bg con gradiente diagonale prendendo due colori esadecimali
     */
    public static void setCardBackground(View v,
                                         String firstGradientColor,
                                         String secondGradientColor,
                                         int elevation,
                                         boolean isFirst,
                                         boolean isLast){
        int[] colors =
                new int[]{parseHexColor(secondGradientColor), parseHexColor(firstGradientColor)};

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BL_TR, colors);
        gd.setShape(GradientDrawable.RECTANGLE);

        float radius = dpToPx( new Float(5f), v.getContext());

        // Radii come as x/y pairs for top-left, top-right, bottom-right, bottom-left: a card that
        // is not first is square, first and last rounds the top two corners, first but not last
        // rounds the bottom two.
        if(!isFirst){

            gd.setCornerRadii(new float[]{0,0,0,0,0,0,0,0});

        }else if(isFirst && isLast){

            gd.setCornerRadii(new float[]{radius,radius,radius,radius,0,0,0,0});

        }else{

            gd.setCornerRadii(new float[]{0,0,0,0,radius,radius,radius,radius});

        }
        v.setBackground(gd);

        // Elevation is used as pixels without dp conversion; zero or negative leaves the view's
        // current elevation as it was.
        if(elevation >0)
            androidx.core.view.ViewCompat.setElevation(v, elevation);

    }


    public static void setTopCornerBackground(View v,
                                         String firstGradientColor,
                                         String secondGradientColor){
        int[] colors =
                new int[]{parseHexColor(secondGradientColor), parseHexColor(firstGradientColor)};

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BL_TR, colors);
        gd.setShape(GradientDrawable.RECTANGLE);

        // 15 dp on the top two corners only; the bottom edge stays square.
        float radius = dpToPx( new Float(15f), v.getContext());

            gd.setCornerRadii(new float[]{radius,radius,radius,radius,0,0,0,0});


        v.setBackground(gd);

    }

    public static void setHorizontalCardBackground(View v,
                                                    String firstGradientColor,
                                                    String secondGradientColor,
                                         int elevation,
                                         boolean isFirst,
                                         boolean isLast){
        int[] colors =
                new int[]{parseHexColor(secondGradientColor), parseHexColor(firstGradientColor)};

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setShape(GradientDrawable.RECTANGLE);

        float radius = dpToPx( new Float(5f), v.getContext());

        if(!isFirst){

            gd.setCornerRadii(new float[]{0,0,0,0,0,0,0,0});

        }else if(isFirst && isLast){

            gd.setCornerRadii(new float[]{radius,radius,radius,radius,0,0,0,0});

        }else{

            gd.setCornerRadii(new float[]{0,0,0,0,radius,radius,radius,radius});

        }
        v.setBackground(gd);

        if(elevation >0)
            androidx.core.view.ViewCompat.setElevation(v, elevation);

    }

    /**
     * Imposta un gradiente a tre colori diagonale partendo da tre colori esadecimali passati
     */
    public static void setThreeColorBackground(View v,
                                         String firstGradientColor,
                                               String middleGradientColor,
                                         String secondGradientColor){

        // With no positions given, the three stops are spread evenly from bottom-left to top-right
        // in the order second, middle, first.
        int[] colors =
                new int[]{parseHexColor(secondGradientColor), parseHexColor(middleGradientColor),
                        parseHexColor(firstGradientColor)};

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BL_TR, colors);
        gd.setShape(GradientDrawable.RECTANGLE);


        gd.setCornerRadii(new float[]{0,0,0,0,0,0,0,0});

        v.setBackground(gd);

    }


    public static void setCornerBackgroundFromRes(View v,
                                              int firstGradientColor,
                                              int secondGradientColor,
                                                  float topLeft,
                                                  float topRight,
                                                  float bottomLeft,
                                                  float bottomRight){
        // The colors go into the drawable as they are, so they must already be resolved ARGB ints,
        // not resource ids.
        int[] colors =
                new int[]{secondGradientColor, firstGradientColor};

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BL_TR, colors);
        gd.setShape(GradientDrawable.RECTANGLE);

        // Each corner is converted from dp on its own, so a 0 argument gives a square corner.
        float sTopLeft = dpToPx(topLeft, v.getContext());
        float sTopRight = dpToPx(topRight, v.getContext());
        float sBottomLeft = dpToPx(bottomLeft, v.getContext());
        float sBottomRight = dpToPx(bottomRight, v.getContext());

            gd.setCornerRadii(new float[]{sTopLeft, sTopLeft, sTopRight, sTopRight, sBottomLeft, sBottomLeft, sBottomRight, sBottomRight});

            v.setBackground(gd);

    }

    /**
     * Imposta un GradientDrawable sulla view: un gradiente diagonale tra i due colori
     * passati e bordi arrotondati
     */
    public static void setRoundedBackground(View v,
                                            String gradientColor1,
                                            String gradientColor2,
                                            float dp){
        // Here the first argument is the start color at the bottom-left, and all four corners
        // share one converted radius.
        int[] colors =
                new int[]{parseHexColor(gradientColor1), parseHexColor(gradientColor2)};

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BL_TR, colors);
        gd.setShape(GradientDrawable.RECTANGLE);
        float sDp = dpToPx(dp, v.getContext());

            gd.setCornerRadii(new float[]{sDp,sDp,sDp,sDp,sDp,sDp,sDp,sDp});
            v.setBackground(gd);
    }

    /**
     * setta un background passando 4 raggi
     */
    public static void setCustomCornerBackground(View v,
                                                  String firstGradientColor,
                                                  String secondGradientColor,
                                                  float topLeft,
                                                  float topRight,
                                                  float bottomLeft,
                                                  float bottomRight){
        int[] colors =
                new int[]{parseHexColor(secondGradientColor), parseHexColor(firstGradientColor)};

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BL_TR, colors);
        gd.setShape(GradientDrawable.RECTANGLE);

        // Same corner handling as setCornerBackgroundFromRes, with hex strings in place of color
        // ints.
        float sTopLeft = dpToPx(topLeft, v.getContext());
        float sTopRight = dpToPx(topRight, v.getContext());
        float sBottomLeft = dpToPx(bottomLeft, v.getContext());
        float sBottomRight = dpToPx(bottomRight, v.getContext());

            gd.setCornerRadii(new float[]{sTopLeft, sTopLeft, sTopRight, sTopRight, sBottomLeft, sBottomLeft, sBottomRight, sBottomRight});

        v.setBackground(gd);

    }


    /**
     * Imposta un GradientDrawable sulla view: un gradiente diagonale tra i due colori
     * passati, bordi arrotondati di 8dp ed elevation
     */
    public static void setRoundedBackgroundWithElevation(View v,
                                                         String gradientColor1,
                                                         String gradientColor2,
                                                         int elevation){
        int[] colors =
                new int[]{parseHexColor(gradientColor2), parseHexColor(gradientColor1)};

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BL_TR, colors);
        gd.setShape(GradientDrawable.RECTANGLE);
        // Fixed 8 dp radius; the elevation, in pixels, is applied even when 0, replacing any
        // previous value.
        float sDp = dpToPx(8f, v.getContext());

        gd.setCornerRadii(new float[]{sDp,sDp,sDp,sDp,sDp,sDp,sDp,sDp});
        v.setBackground(gd);
        androidx.core.view.ViewCompat.setElevation(v, elevation);
    }

    /**
     * Ritorna la diagonale dello schermo in pollici
     */
    public static double getScreenDiagonalInches(Context context){

        Resources res = context.getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();

        // Pixels over physical dots per inch give inches per axis: 1080 x 1920 at 420 dpi gives
        // about 2.57 and 4.57, so the diagonal is about 5.24.
        float x = (float) displayMetrics.widthPixels / displayMetrics.xdpi;
        float y = (float) displayMetrics.heightPixels / displayMetrics.ydpi;

        return Math.hypot(x, y);
    }


    public static void animateScale(View v, float from, float to, int duration){

        // Pivots at the view's center, and fillAfter keeps the final scale after the animation
        // ends; as a view animation it changes drawing only, not the layout size.
        ScaleAnimation scale = new ScaleAnimation(from, to, from, to,Animation.RELATIVE_TO_SELF,0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setFillAfter(true);
        scale.setDuration(duration);
        v.startAnimation(scale);

    }


    public static void setMargins(View v, int l, int t, int r, int b) {
        // Other layout params types are left untouched; requestLayout makes the new pixel margins
        // take effect in the next layout pass.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Applica un gradiente lineare sul testo della view passata
     * tra i due colori passati
     */
    public static void applyTextGradient(TextView v, int startColor, int endColor){
        int[] colors = new int[] {startColor,endColor};
            // The gradient line runs from the text's right end at the top (width, 0) to the left
            // edge at text-size height, so startColor sits top-right and endColor bottom-left.
            LinearGradient linearGradient = new LinearGradient(
                    v.getPaint().measureText(v.getText().toString()), 0f,
                    0f,  v.getTextSize(),
                    colors, null, Shader.TileMode.CLAMP);
            v.getPaint().setShader(linearGradient);
    }

    public static void applyTextGradientFromHex(TextView v, String startColor, String endColor){
        // An invalid hex string becomes 0, so that end of the gradient fades to transparent.
        applyTextGradient(v, parseHexColor(startColor), parseHexColor(endColor));
    }

    public static void applyHexTextGradient(TextView v, String hexString, String hexString2){
            int[] colors = new int[] {parseHexColor(hexString),parseHexColor(hexString2)};
            // Horizontal over the measured text width, like applyGradientToViews, but for one view
            // and hex strings.
            LinearGradient linearGradient = new LinearGradient(0,0, v.getPaint().measureText(v.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            v.getPaint().setShader(linearGradient);
    }


    public static void applyDefaultTextGradient(TextView v){
        int[] colors = new int[] {
                parseHexColor("#65177c"),
                parseHexColor("#1f59a8"),
        };
        // The span is fixed at 450 px wide and one text size tall, independent of the text width,
        // so short text shows mostly the first color.
        LinearGradient linearGradient = new LinearGradient(0,0, 450, v.getPaint().getTextSize(),
                colors, null, Shader.TileMode.CLAMP);
        v.getPaint().setShader(linearGradient);
    }

    /**
     * This and the helpers below repeat the horizontal, text-width shader of applyGradientToViews
     * with a fixed pair of color resources, resolved through each view's own Context.
     */
    public static void applyWarmGradient(TextView ...views){
        for (TextView carrView : views) {

            int[] colors = new int[] {ContextCompat.getColor(carrView.getContext(), R.color.warm_purple), ContextCompat.getColor(carrView.getContext(), R.color.mid_blue)};
            LinearGradient linearGradient = new LinearGradient(0,0, carrView.getPaint().measureText(carrView.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            carrView.getPaint().setShader(linearGradient);
        }
    }

    /**
     * Applica un gradiente lineare orizzontale tra due colori in struttura res puntati dagli id passati
     */
    public static void applyGradientColorsToViews (int startColor, int endColor, TextView... views){
        // Behaves the same as applyGradientToViews; both take color resource ids.
        for (TextView carrView : views) {

            int[] colors = new int[]{ContextCompat.getColor(carrView.getContext(), startColor), ContextCompat.getColor(carrView.getContext(), endColor)};
            LinearGradient linearGradient = new LinearGradient(0, 0, carrView.getPaint().measureText(carrView.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            carrView.getPaint().setShader(linearGradient);
        }
    }

    /**
     * Applica il gradiente lineare orizzontale al testo delle views passate tra coloro fitness green
     */
    public static void applyFitnessGreenGradient (TextView... views){
        // An empty argument list styles nothing.
        for (TextView carrView : views) {

            int[] colors = new int[]{ContextCompat.getColor(carrView.getContext(), R.color.fitness_green_start), ContextCompat.getColor(carrView.getContext(), R.color.fitness_green_end)};
            LinearGradient linearGradient = new LinearGradient(0, 0, carrView.getPaint().measureText(carrView.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            carrView.getPaint().setShader(linearGradient);
        }
    }

    /**
     * Applica il gradiente lineare orizzontale al testo delle views passate tra coloro fitness purple
     */
    public static void applyFitnessPurpleGradient (TextView... views){
        for (TextView carrView : views) {
            int[] colors = new int[]{ContextCompat.getColor(carrView.getContext(), R.color.fitness_purple_start), ContextCompat.getColor(carrView.getContext(), R.color.fitness_purple_end)};
            LinearGradient linearGradient = new LinearGradient(0, 0, carrView.getPaint().measureText(carrView.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            carrView.getPaint().setShader(linearGradient);
        }
    }

    /**
     * Applica il gradiente lineare orizzontale al testo delle views passate tra coloro fitness red
     */
    public static void applyFitnessRedGradient (TextView... views){
        for (TextView carrView : views) {
            int[] colors = new int[]{ContextCompat.getColor(carrView.getContext(), R.color.fitness_red_start), ContextCompat.getColor(carrView.getContext(), R.color.fitness_red_end)};
            LinearGradient linearGradient = new LinearGradient(0, 0, carrView.getPaint().measureText(carrView.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            carrView.getPaint().setShader(linearGradient);
        }
    }

    /**
     * Applica specifico gradiente lineare para TreeDom
     */
    public static void applyTreedomGradient (TextView... views){
        for (TextView carrView : views) {
            int[] colors = new int[]{ContextCompat.getColor(carrView.getContext(), R.color.treedom_start), ContextCompat.getColor(carrView.getContext(), R.color.treedom_end)};
            LinearGradient linearGradient = new LinearGradient(0, 0, carrView.getPaint().measureText(carrView.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            carrView.getPaint().setShader(linearGradient);
        }
    }

    /**
     * Applica il gradiente lineare orizzontale al testo delle views passate tra i colori Pacchetto Illimitato
     */
    public static void applyUnlimitedBundleGradient (TextView... views) {
        for (TextView carrView : views) {
            int[] colors = new int[]{ContextCompat.getColor(carrView.getContext(), R.color.unlimited_bundle_start), ContextCompat.getColor(carrView.getContext(), R.color.unlimited_bundle_end)};
            LinearGradient linearGradient = new LinearGradient(0, 0, carrView.getPaint().measureText(carrView.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            carrView.getPaint().setShader(linearGradient);
        }
    }


    public static void applyStrongPinkGradient (TextView... views) {
        for (TextView carrView : views) {
            // Runs from strong_pink to dusk_blue across each view's measured text.
            int[] colors = new int[]{ContextCompat.getColor(carrView.getContext(), R.color.strong_pink), ContextCompat.getColor(carrView.getContext(), R.color.dusk_blue)};
            LinearGradient linearGradient = new LinearGradient(0, 0, carrView.getPaint().measureText(carrView.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            carrView.getPaint().setShader(linearGradient);
        }
    }


    public static void applyReddishPinkGradient (TextView... views) {
        for (TextView carrView : views) {
            // The end color is the same yellow_orange resource that showErrorStyle uses as its
            // error tint.
            int[] colors = new int[]{ContextCompat.getColor(carrView.getContext(), R.color.reddish_pink), ContextCompat.getColor(carrView.getContext(), R.color.yellow_orange)};
            LinearGradient linearGradient = new LinearGradient(0, 0, carrView.getPaint().measureText(carrView.getText().toString()), 0f,
                    colors, null, Shader.TileMode.CLAMP);
            carrView.getPaint().setShader(linearGradient);
        }
    }


}
