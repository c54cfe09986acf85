package com.zalvania.base.http;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override only calls super and casts the result to GlideRequestOptions, so chained calls
 * keep this type. Each cast holds only while the superclass returns this object or a copy of the
 * same class; otherwise it throws ClassCastException. GlideRequestManager wraps plain default
 * options in this class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideRequestOptions h(int resourceId) {
        return (GlideRequestOptions) super.h(resourceId);
    }

    @Override
    public GlideRequestOptions i(Drawable defaultDrawable) {
        return (GlideRequestOptions) super.i(defaultDrawable);
    }

    @Override
    public GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @Override
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }

    @Override
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }

    @Override
    public GlideRequestOptions T() {
        return (GlideRequestOptions) super.T();
    }

    @Override
    public GlideRequestOptions V(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.V(transformation);
    }

    @Override
    public GlideRequestOptions X(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.X(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions Y(int placeholderResourceId) {
        return (GlideRequestOptions) super.Y(placeholderResourceId);
    }

    @Override
    public GlideRequestOptions Z(Drawable placeholderDrawable) {
        return (GlideRequestOptions) super.Z(placeholderDrawable);
    }

    @Override
    public GlideRequestOptions a0(Priority priority) {
        return (GlideRequestOptions) super.a0(priority);
    }

    /**
     * Y ties the option to its value type, so a mismatched value fails to compile.
     */
    @Override
    public <Y> GlideRequestOptions f0(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.f0(option, value);
    }

    @Override
    public GlideRequestOptions g0(Key signature) {
        return (GlideRequestOptions) super.g0(signature);
    }

    @Override
    public GlideRequestOptions h0(float sizeMultiplier) {
        return (GlideRequestOptions) super.h0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions i0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.i0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions j0(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.j0(transformation);
    }

    @Override
    public GlideRequestOptions n0(boolean retain) {
        return (GlideRequestOptions) super.n0(retain);
    }

    /**
     * The argument may be any BaseRequestOptions; only the receiver's class decides whether the
     * cast holds.
     */
    @Override
    public GlideRequestOptions a(BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.a(o);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * A copy made through Object.clone keeps the runtime class, so the cast holds for clones.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions e(Class<?> resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @Override
    public GlideRequestOptions f(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions g(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }
}
