/*
 * Resolves views and colours for a provider that may be an Activity, View, Fragment, Window or
 * Dialog, checking those types in that order and returning null, or colour 0, for anything else.
 * The typed lookups reuse findView, so they handle each provider type the same way it does.
 */
package com.zalvania.base.inject.binding.finder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * 适用于几种常见对象
 */
public class GenericFinder implements Finder {

  @Override
  public View findView(Object provider, int idRes) {
    if(provider instanceof Activity)
        return ((Activity)provider).findViewById(idRes);
    if(provider instanceof View)
        return ((View)provider).findViewById(idRes);
    // A Fragment whose view is not created yet or already destroyed has no view; it then matches
    // none of the later checks and falls through to null.
    if(provider instanceof Fragment){
        if(((Fragment)provider).getView() != null)
            return ((Fragment)provider).getView().findViewById(idRes);
    }
    if(provider instanceof Window){
        return ((Window)provider).findViewById(idRes);
    }
    if(provider instanceof Dialog){
        return ((Dialog)provider).findViewById(idRes);
    }

    return null;
  }

    @Override
    public TextView findTextView(Object provider, int idRes) {
        View ret = findView(provider, idRes);
        try {
            return (TextView)ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public ListView findListView(Object provider, int idRes) {
        View ret = findView(provider, idRes);
        try {
            return (ListView)ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int getColor2(Object provider, int idRes) {
        // A null context, e.g. from a Fragment that is not attached or from an unsupported
        // provider type, gives 0 instead of a resource lookup.
        return getContext4(provider)==null?0:getContext4(provider).getResources().getColor(idRes);
    }

    public Context getContext4(Object provider) {
        if(provider instanceof Activity)
            return (Activity)provider;
        if(provider instanceof View)
            return ((View)provider).getContext();
        if(provider instanceof Fragment)
            return ((Fragment)provider).getContext();
        if(provider instanceof Window)
            return ((Window)provider).getContext();
        if(provider instanceof Dialog)
            return ((Dialog)provider).getContext();

        return null;
    }
}
