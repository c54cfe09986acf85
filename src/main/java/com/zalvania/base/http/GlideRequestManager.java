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

/**
 * Hands out GlideRequestBuilder and GlideRequestOptions in place of Glide's base types, so callers
 * can chain the narrowed overrides.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void A(RequestOptions defaultOptions) {
        // super.A only ever receives a GlideRequestOptions; any other options are first passed to
        // a on a fresh GlideRequestOptions.
        if (defaultOptions instanceof GlideRequestOptions) {
            super.A(defaultOptions);
        } else {
            super.A(new GlideRequestOptions().a(defaultOptions));
        }
    }

    /**
     * The builder methods below cast what super returns. Those casts hold only when super gets its
     * builder through this d.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> d(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(this.d,
                this, resourceClass, this.e);
    }

    @Override
    public GlideRequestBuilder<Bitmap> f() {
        return (GlideRequestBuilder<Bitmap>) super.f();
    }

    @Override
    public GlideRequestBuilder<Drawable> h() {
        return (GlideRequestBuilder<Drawable>) super.h();
    }

    @Override
    public GlideRequestBuilder<Drawable> r(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.r(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> s(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.s(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> t(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.t(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> u(Object model) {
        return (GlideRequestBuilder<Drawable>) super.u(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> v(String url) {
        return (GlideRequestBuilder<Drawable>) super.v(url);
    }

}
