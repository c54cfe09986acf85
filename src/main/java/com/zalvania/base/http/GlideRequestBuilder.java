/*
 * Glide request builder whose chaining methods return GlideRequestBuilder instead of the base
 * RequestBuilder, so a chain such as load(url).placeholder(id).error(id) keeps the subclass type
 * to the end. Each override calls super and casts the result. The cast holds because the inherited
 * methods return this builder or a copy of the same class. GlideRequestManager creates these
 * builders.
 */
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

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private. GlideRequestManager.as creates builders through this constructor.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass,  context);
    }

    /**
     * Derives a builder for another transcode class from an existing one; getDownloadOnlyRequest uses it for File.
     */
    GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> targetListener) {
        // Sets the listener that hears whether the load succeeded or failed, replacing any
        // listener set earlier.
        return (GlideRequestBuilder<TranscodeType>) super.listener(targetListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> o) {
        // Options that o has set take precedence over the same options already on this builder;
        // options o leaves unset are kept.
        return (GlideRequestBuilder<TranscodeType>) super.apply(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The copy keeps the runtime class, so the cast holds; it lets one configured builder be
        // branched into two requests.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Decides which data, source or transformed, Glide keeps on disk for this request.
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        // Chooses how the source is scaled down while decoding to fit the target size.
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        // Sets what is shown in place of the image when the load fails.
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(Drawable defaultDrawable) {
        return (GlideRequestBuilder<TranscodeType>) super.error(defaultDrawable);
    }

    /**
     * The only override that builds instead of casting: it makes a File builder from this one and
     * applies the inherited DOWNLOAD_ONLY_OPTIONS. No cast is needed because apply is overridden above to return
     * GlideRequestBuilder.
     */
    @Override
    protected GlideRequestBuilder<File> getDownloadOnlyRequest() {
        return new GlideRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        // The Integer is read as an Android resource id.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        // Accepts any model type; the typed overloads around it narrow this for Drawable, Uri,
        // resource id and String.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        // Shrinks only images larger than the target, keeping the aspect ratio: 400 by 200 into
        // 100 by 100 becomes 100 by 50, while 50 by 50 stays as it is. As an optional variant, it
        // skips resource types it cannot transform instead of failing.
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }


    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Requests the image at this size in pixels instead of the view's measured size, for
        // example override(200, 100).
        return (GlideRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int placeholderResourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(placeholderResourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable placeholderDrawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(placeholderDrawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        // Orders this request against the others waiting in Glide's queue.
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // Sets one typed Option; a second call for the same option replaces its value.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key signature) {
        // The signature is part of the cache key, so changing it makes Glide load again instead of
        // reusing the cached result.
        return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Glide accepts values from 0 to 1 and throws outside that range; for example, 0.5 with a
        // 200 by 100 target loads at 100 by 50.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // true bypasses the memory cache for this request only; disk caching still follows
        // diskCacheStrategy.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Takes a float like sizeMultiplier, but unlike it, thumbnail has no counterpart in GlideRequestOptions.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // Loads the same model at that fraction of the target size as a quick preview until the
        // full image is ready.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // A required transformation: unlike the optional variants, it fails for resource types it
        // cannot transform.
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean retain) {
        // Runs source loads for this request on Glide's unbounded source executor instead of the
        // bounded default.
        return (GlideRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(retain);
    }

}
