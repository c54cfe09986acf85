package com.zalvania.base.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Same pattern as GlideRequestOptions: each override calls super and casts to GlideRequestBuilder,
 * so chains keep this type. A cast fails with ClassCastException if the superclass returns a
 * builder of another class.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private. GlideRequestManager.d creates builders through this constructor.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass,  context);
    }

    /**
     * Derives a builder for another transcode class from an existing one; v0 uses it for File.
     */
    GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> o0(RequestListener<TranscodeType> targetListener) {
        return (GlideRequestBuilder<TranscodeType>) super.o0(targetListener);
    }

    /**
     * Accepts any BaseRequestOptions subtype; the cast depends only on this builder's class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> a(BaseRequestOptions<?> o) {
        return (GlideRequestBuilder<TranscodeType>) super.a(o);
    }

    /**
     * The cast holds because a copy made through Object.clone keeps the runtime class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.h(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(Drawable defaultDrawable) {
        return (GlideRequestBuilder<TranscodeType>) super.i(defaultDrawable);
    }

    /**
     * The only override that builds instead of casting: it makes a File builder from this one and
     * chains a with the inherited E. No cast is needed because a is overridden above to return
     * GlideRequestBuilder.
     */
    @Override
    protected GlideRequestBuilder<File> v0() {
        return new GlideRequestBuilder<>(File.class, this).a(E);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> D0(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.D0(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> E0(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.E0(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> F0(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.F0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> G0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.G0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> H0(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.H0(string);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> R() {
        return (GlideRequestBuilder<TranscodeType>) super.R();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S() {
        return (GlideRequestBuilder<TranscodeType>) super.S();
    }


    @Override
    public GlideRequestBuilder<TranscodeType> T() {
        return (GlideRequestBuilder<TranscodeType>) super.T();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> X(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.X(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Y(int placeholderResourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.Y(placeholderResourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z(Drawable placeholderDrawable) {
        return (GlideRequestBuilder<TranscodeType>) super.Z(placeholderDrawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(priority);
    }

    /**
     * Y ties the option to its value type, so a mismatched value fails to compile.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> f0(Option<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.f0(option, value);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> g0(Key signature) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(signature);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> h0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.h0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(skipMemoryCache);
    }

    /**
     * Takes a float like h0, but unlike h0 it has no counterpart in GlideRequestOptions.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> L0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.L0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j0(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.j0(transformation);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> n0(boolean retain) {
        return (GlideRequestBuilder<TranscodeType>) super.n0(retain);
    }

}
