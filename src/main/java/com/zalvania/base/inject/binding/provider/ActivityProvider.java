package com.zalvania.base.inject.binding.provider;

import android.app.Activity;

/**
 * 提供Activity的对象
 */
public interface ActivityProvider {
    /** 能提供Activity对象 */
    Activity getActivity();
}
