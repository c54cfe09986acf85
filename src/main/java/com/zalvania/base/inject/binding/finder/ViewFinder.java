/*
 * Resolves views and colours relative to a provider that must be a View, searching that View and
 * its descendants by id and reading colours from the View's Context. This is the finder
 * InjectorRegistry.inject uses.
 */
package com.zalvania.base.inject.binding.finder;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 通过View查找控件
 */
public class ViewFinder implements Finder {


  @Override
  public View findView(Object provider, int idRes) {
    return ((View) provider).findViewById(idRes);
  }

    @Override
    public TextView findTextView(Object provider, int idRes) {
        View ret = ((View) provider).findViewById(idRes);
        try {
            return (TextView)ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public ListView findListView(Object provider, int idRes) {
        // The cast to ListView is the only step inside the try, so a view of another type gives
        // null while a missing id is already null.
        View ret = ((View) provider).findViewById(idRes);
        try {
            return (ListView)ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    @Override
    public int getColor2(Object provider, int idRes) {
        return getContext5(provider).getResources().getColor(idRes);
    }

    public Context getContext5(Object provider) {
        return ((View) provider).getContext();
    }
}
