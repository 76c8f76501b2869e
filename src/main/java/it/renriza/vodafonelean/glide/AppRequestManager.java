/*
 * Makes Glide's request manager hand out AppRequestBuilder instances and store its default options
 * as AppRequestOptions. The as method builds the builder directly. The asBitmap, asDrawable and
 * load methods go through the superclass, which in Glide routes through as, so their casts hold.
 */
package it.renriza.vodafonelean.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
                             RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options that already have the app type are stored unchanged.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Plain options are copied into a fresh AppRequestOptions through apply, so the stored
            // default options always carry the app type.
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Passing this manager ties the builder's requests to this manager's lifecycle.
        return new AppRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }
}
