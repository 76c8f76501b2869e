package it.renriza.vodafonelean.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.h_2;
import com.bumptech.glide.l.m;

public class AppRequestManager extends h_2 {

    public AppRequestManager(com.bumptech.glide.c glide, com.bumptech.glide.l.h_2 lifecycle,
                             m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void t(com.bumptech.glide.request.e_2 options) {
        // super.t always receives an AppRequestOptions; any other options are first passed to c on
        // a fresh AppRequestOptions.
        if (options instanceof AppRequestOptions) {
            super.t(options);
        } else {
            super.t(new AppRequestOptions().c(options));
        }
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> h(Class<ResourceType> resourceClass) {
        // Builds the app's own builder so requests started here keep its narrowed return types.
        return new AppRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    /**
     * These casts throw ClassCastException if super returns a builder of another class.
     */
    @Override
    public AppRequestBuilder<Bitmap> i() {
        return (AppRequestBuilder<Bitmap>) super.i();
    }

    @Override
    public AppRequestBuilder<Drawable> j() {
        return (AppRequestBuilder<Drawable>) super.j();
    }

    @Override
    public AppRequestBuilder<Drawable> o(String string) {
        return (AppRequestBuilder<Drawable>) super.o(string);
    }
}
