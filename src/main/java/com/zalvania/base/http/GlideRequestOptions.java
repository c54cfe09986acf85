/*
 * Request options subclass whose chaining methods return GlideRequestOptions, so an options chain
 * built here can be passed on without casts. GlideRequestManager converts any plain RequestOptions
 * into this type. Every override calls super and casts; the cast holds because the inherited
 * methods return this object or a copy, and a copy made by clone keeps the runtime class.
 */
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

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public GlideRequestOptions error(Drawable defaultDrawable) {
        return (GlideRequestOptions) super.error(defaultDrawable);
    }

    @Override
    public GlideRequestOptions fitCenter() {
        // Scales the image to fit inside the target, keeping its aspect ratio: 400 by 200 into 100
        // by 100 becomes 100 by 50.
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        // The optional transformations skip resource types they cannot transform instead of
        // throwing.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        // Fixes the target size in pixels instead of using the view's measured size.
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions placeholder(int placeholderResourceId) {
        return (GlideRequestOptions) super.placeholder(placeholderResourceId);
    }

    @Override
    public GlideRequestOptions placeholder(Drawable placeholderDrawable) {
        return (GlideRequestOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // The accepted range is 0 to 1; Glide throws IllegalArgumentException outside it.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean retain) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(retain);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> o) {
        // Options that o has set override the same ones here: applying o with only a placeholder
        // replaces this object's placeholder but keeps its diskCacheStrategy.
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // After autoClone, each later change works on a copy and returns it, leaving this object
        // unchanged; the casts above still hold for those copies.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        // Scales the image to fill the target and crops the overflow: 400 by 200 into 100 by 100
        // scales to 200 by 100, then keeps the middle 100 by 100.
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }
}
