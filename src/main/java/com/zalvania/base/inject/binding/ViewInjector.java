/*
 * Contract for generated injectors that bind a provider using an Activity and a View.
 */
package com.zalvania.base.inject.binding;

import android.app.Activity;
import android.view.View;

public interface ViewInjector<T> {

    void inject(T provider, Activity activity, View view);
}
