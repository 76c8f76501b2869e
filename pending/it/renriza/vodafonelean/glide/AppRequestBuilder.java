package it.renriza.vodafonelean.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Builder returned by AppRequestManager.h; every override narrows the return type to
 * AppRequestBuilder so chained calls keep it.
 */
public class AppRequestBuilder<TranscodeType> extends g_2<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only code in this package, such as AppRequestManager, creates instances.
     */
    AppRequestBuilder(com.bumptech.glide.c glide,
                      h_2 requestManager,
                      Class<TranscodeType> transcodeClass,
                      Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * These overrides cast the super result; if super returned a builder of another class, the
     * cast would throw ClassCastException.
     */
    @Override
    public AppRequestBuilder<TranscodeType> c(com.bumptech.glide.request.a<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.c(options);
    }

    /**
     * The clone is cast too, so copies keep the narrowed type and can be chained the same way.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> f(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> g(com.bumptech.glide.load.engine.h_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i(DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.i(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k() {
        return (AppRequestBuilder<TranscodeType>) super.k();
    }

    /**
     * v0, w0 and i0 ignore the super result and return this, so the chain always continues on this
     * same builder instance.
     */
    @Override
    public AppRequestBuilder<TranscodeType> v0(Object model) {
        super.v0(model);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> w0(String string) {
        super.w0(string);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> O() {
        return (AppRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public AppRequestBuilder<TranscodeType> P() {
        return (AppRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    public AppRequestBuilder<TranscodeType> Q() {
        return (AppRequestBuilder<TranscodeType>) super.Q();
    }

    @Override
    public AppRequestBuilder<TranscodeType> T(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.T(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> U(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.U(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> Z(com.bumptech.glide.load.d<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.Z(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0(com.bumptech.glide.load.c key) {
        return (AppRequestBuilder<TranscodeType>) super.a0(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b0(float multiplier) {
        return (AppRequestBuilder<TranscodeType>) super.b0(multiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> c0(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.c0(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> d0(com.bumptech.glide.load.h_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.d0(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> h0(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.h0(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i0(com.bumptech.glide.request.d<TranscodeType> listener) {
        super.i0(listener);
        return this;
    }
}
