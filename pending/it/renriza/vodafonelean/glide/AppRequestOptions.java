package it.renriza.vodafonelean.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request options of the app; every override only narrows the return type.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.e_2 implements Cloneable {
    /**
     * Each override returns the super result cast to AppRequestOptions so chained calls keep this
     * type; a super result of another class would throw ClassCastException.
     */
    @Override
    public AppRequestOptions c0(boolean flag) {
        return (AppRequestOptions) super.c0(flag);
    }

    @Override
    public AppRequestOptions d0(h_2<Bitmap> transformation) {
        return (AppRequestOptions) super.d0(transformation);
    }

    @Override
    public AppRequestOptions h0(boolean flag) {
        return (AppRequestOptions) super.h0(flag);
    }

    @Override
    public AppRequestOptions c(com.bumptech.glide.request.a<?> options) {
        return (AppRequestOptions) super.c(options);
    }

    @Override
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    /**
     * The clone is cast as well, so copies stay AppRequestOptions and keep chaining with the
     * narrowed return types.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions f(Class<?> resourceClass) {
        return (AppRequestOptions) super.f(resourceClass);
    }

    @Override
    public AppRequestOptions g(com.bumptech.glide.load.engine.h_2 strategy) {
        return (AppRequestOptions) super.g(strategy);
    }

    @Override
    public AppRequestOptions i(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.i(strategy);
    }

    /**
     * Unlike the other overrides, this ignores the super result and returns this, so the caller
     * always gets this same instance back.
     */
    @Override
    public AppRequestOptions N() {
        super.N();
        return this;
    }

    @Override
    public AppRequestOptions O() {
        return (AppRequestOptions) super.O();
    }

    @Override
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    @Override
    public AppRequestOptions Q() {
        return (AppRequestOptions) super.Q();
    }

    @Override
    public AppRequestOptions T(int width, int height) {
        return (AppRequestOptions) super.T(width, height);
    }

    @Override
    public AppRequestOptions U(Priority priority) {
        return (AppRequestOptions) super.U(priority);
    }

    @Override
    public <Y> AppRequestOptions Z(com.bumptech.glide.load.d<Y> option, Y value) {
        return (AppRequestOptions) super.Z(option, value);
    }

    @Override
    public AppRequestOptions a0(com.bumptech.glide.load.c key) {
        return (AppRequestOptions) super.a0(key);
    }

    @Override
    public AppRequestOptions b0(float multiplier) {
        return (AppRequestOptions) super.b0(multiplier);
    }
}
