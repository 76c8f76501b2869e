/*
 * Shows a loading indicator by inflating custom_loader into this FrameLayout; only the constructor
 * that takes a Drawable also replaces the background of the view with id root_view_loader.
 */
package it.renriza.vodafonelean.commons.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import it.homobile.ho.R;

public class CustomLoaderView extends FrameLayout {

    View loaderView;

    public CustomLoaderView(Context context) {
        super(context);
        initView(context, null);
    }

    public CustomLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes go to FrameLayout only; no background is applied from this constructor.
        initView(context, null);
    }

    public CustomLoaderView(Context context, Drawable background) {
        super(context);
        initView(context, background);
    }



    private void initView(Context context, Drawable background) {
        // Inflating with this as the parent attaches the layout and returns this, so loaderView
        // refers to the frame itself.
        loaderView = FrameLayout.inflate(context, R.layout.custom_loader, this);
        if(background != null)
            CustomLoaderView.this.findViewById(R.id.root_view_loader).setBackground(background);
    }
}
