/*
 * Glide's RequestManagerRetriever calls this factory to create request managers, so each manager
 * it hands out is the app's GlideRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zalvania.base.http.GlideRequestManager;

/**
 * Written as Glide's annotation processor writes it: request managers are GlideRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treenode, Context context) {
        // All four arguments are passed on unchanged.
        return new GlideRequestManager(glide, lifecycle, treenode, context);
    }
}
