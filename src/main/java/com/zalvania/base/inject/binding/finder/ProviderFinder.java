/*
 * Resolves views and colours through the Activity returned by an ActivityProvider, so an object
 * that is not itself an Activity can be bound against its host Activity's layout. The provider
 * must implement ActivityProvider and getActivity must return non-null, or the lookups throw.
 */
package com.zalvania.base.inject.binding.finder;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvania.base.inject.binding.provider.ActivityProvider;

/**
 * 通过Activity查找控件
 */
public class ProviderFinder implements Finder {

  @Override
  public View findView(Object provider, int idRes) {
    return ((ActivityProvider) provider).getActivity().findViewById(idRes);
  }

    @Override
    public TextView findTextView(Object provider, int idRes) {
        // A view of the wrong type yields null after its stack trace is printed, as in the other
        // finders.
        View ret = ((ActivityProvider) provider).getActivity().findViewById(idRes);
        try {
            return (TextView)ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public ListView findListView(Object provider, int idRes) {
        View ret = ((ActivityProvider) provider).getActivity().findViewById(idRes);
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
        return ((ActivityProvider) provider).getActivity();
    }
}
