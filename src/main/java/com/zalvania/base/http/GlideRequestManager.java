/*
 * Glide request manager that hands out GlideRequestBuilder for every request, so chains started
 * from asBitmap, asDrawable or load keep the custom builder type. Default options are normalised
 * to GlideRequestOptions before Glide stores them. as is the single place that constructs a
 * builder.
 */
package com.zalvania.base.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions defaultOptions) {
        // super.setRequestOptions only ever receives a GlideRequestOptions; any other options are first
        // applied to a fresh GlideRequestOptions.
        if (defaultOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(defaultOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(defaultOptions));
        }
    }

    /**
     * The builder methods below cast what super returns. Those casts hold only when super gets its
     * builder through this as.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are protected fields of the base RequestManager; passing this ties the
        // builder's requests to this manager's lifecycle.
        return new GlideRequestBuilder<>(this.glide,
                this, resourceClass, this.context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The base asBitmap goes through as(Bitmap.class), so the object cast here was built by
        // the method above.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Drawable drawable) {
        // Each load overload starts from asDrawable, so the loaded resource is a Drawable.
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

}
