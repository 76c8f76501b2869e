/*
 * Static helpers that switch an EditText inside a TextInputLayout between its normal and error
 * look by swapping the layout's error icon, the field's background drawable and its background
 * tint, and in most variants by showing or hiding a separate label TextView. Each show and reset
 * method touches a different subset of these properties, so undoing an error look needs a reset
 * that covers exactly what was changed: showErrorStyle pairs with resetInputStyle, which restores
 * icon, background and tint together.
 */
package it.renriza.vodafonelean.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;

public class InputFieldStyler {

    public static void resetInputStyle(Context ctx, EditText et, TextInputLayout til){

        // reset error icon red
        til.setErrorIconDrawable(null);

        // reset border gradient
        et.setBackground(ctx.getResources().getDrawable(R.drawable.edittext_gradient_selector));

        // reset white background
        et.setBackgroundTintList(ColorStateList.valueOf(ctx.getResources().getColor(R.color.white)));

    }

    /**
     * Leaves the background tint as it is, so a tint set by showErrorStyle or showHashtagError
     * stays.
     */
    public static void resetInputStyleHideError(Context ctx, EditText et, TextInputLayout til, AppCompatTextView tv){

        // reset error icon red
        til.setErrorIconDrawable(null);

        // hide errore label
        tv.setVisibility(View.GONE);

        // reset border gradient
        et.setBackground(ctx.getResources().getDrawable(R.drawable.edittext_gradient_selector));

    }

    /**
     * Restores the tint to black, not the white used by resetInputStyle, and keeps the current
     * background drawable.
     */
    public static void resetInputTintHideError(Context ctx, EditText et, TextInputLayout til, AppCompatTextView tv){

        // reset error icon red
        til.setErrorIconDrawable(null);

        // hide errore label
        tv.setVisibility(View.GONE);

        // reset black tint
        et.setBackgroundTintList(ColorStateList.valueOf(ctx.getResources().getColor(R.color.black)));

    }

    public static void showErrorStyle(Context ctx, EditText et, TextInputLayout til){

        // set error icon red
        til.setErrorIconDrawable(ctx.getResources().getDrawable(R.drawable.istitutional_copy_2));

        // set border error
        et.setBackground(ctx.getResources().getDrawable(R.drawable.state_list_error_input_text));

        // set yellow background
        et.setBackgroundTintList(ColorStateList.valueOf(ctx.getResources().getColor(R.color.yellow_orange)));

    }


    /**
     * Does not change the tint; a null error still shows the label, with empty text.
     */
    public static void showErrorWithMessage(Context ctx, EditText et, TextInputLayout til, AppCompatTextView tv, InputDataErrorsEnum error){

        // set error icon red
        til.setErrorIconDrawable(ctx.getResources().getDrawable(R.drawable.istitutional_copy_2));

        tv.setVisibility(View.VISIBLE);

        String errString = "";

        if(error!=null)
            errString = ctx.getResources().getString(error.getStringRes());

        tv.setText(errString);

        // set border error
        et.setBackground(ctx.getResources().getDrawable(R.drawable.state_list_error_input_text));

    }

    /**
     * Differs from showErrorWithMessage in icon and border drawable and by also setting a tint,
     * which only resetInputStyle or resetInputTintHideError restore.
     */
    public static void showHashtagError(Context ctx, EditText et, TextInputLayout til, AppCompatTextView tv, InputDataErrorsEnum error){

        // set error icon hashtag
        til.setErrorIconDrawable(ctx.getResources().getDrawable(R.drawable.ic_hashtag_error));

        tv.setVisibility(View.VISIBLE);

        String errString = "";

        if(error!=null)
            errString = ctx.getResources().getString(error.getStringRes());

        tv.setText(errString);

        // set border error
        et.setBackground(ctx.getResources().getDrawable(R.drawable.state_list_error_input_text_hashtag));


        //hashtag
        et.setBackgroundTintList(ColorStateList.valueOf(ctx.getResources().getColor(R.color.error_color)));

    }



}
