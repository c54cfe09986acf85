/*
 * Resolves views and colours for generated injectors by treating the provider object as an
 * Activity. A provider of any other type makes the cast to Activity throw ClassCastException, and
 * that cast is not caught.
 */
package com.zalvania.base.inject.binding.finder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 通过Activity查找控件
 */
public class ActivityFinder implements Finder {

  @Override
  public View findView(Object provider, int idRes) {
    return ((Activity) provider).findViewById(idRes);
  }

    @Override
    public TextView findTextView(Object provider, int idRes) {
        // Only the narrowing cast sits in the try: a view of another type yields null after its
        // stack trace is printed, and a missing id yields null directly.
        View ret = ((Activity) provider).findViewById(idRes);
        try {
            return (TextView)ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public ListView findListView(Object provider, int idRes) {
        View ret = ((Activity) provider).findViewById(idRes);
        try {
            return (ListView)ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    @Override
    public int getColor2(Object provider, int idRes) {
        return getContext(provider).getResources().getColor(idRes);
    }

    public Context getContext(Object provider) {
        return (Activity)provider;
    }
}
