/*
 * Abstracts how generated injectors look up views and colour resources by id on a provider object,
 * so one injector can work against Activities, Views or other holders.
 */
package com.zalvania.base.inject.binding.finder;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 通用查找接口
 */
public interface Finder {

  public View findView(Object provider, int idRes);
  public ListView findListView(Object provider, int idRes);
  public TextView findTextView(Object provider, int idRes);
  public int getColor2(Object provider, int idRes);

  /** The name the injectors call. */
  default int getColor(Object provider, int idRes) {
    return getColor2(provider, idRes);
  }
}
