/*
 * Binds an Activity into a provider object through a generated class named after the provider's
 * class plus $$Injector2. That class is created by reflection once per provider class and then
 * reused from a static map keyed by the provider's class name.
 */
package com.zalvania.base.inject;

import android.app.Activity;

import com.zalvania.base.inject.binding.ViewInjector;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class ButterKnife2 {

    private static Map<String, ViewInjector> injectors = new HashMap<>();

    public static void inject(final Object provider, final Activity activity) {
        String targetClassName = provider.getClass().getName();
        String finderClassName = targetClassName + "$$Injector2";
        LogUtils.logTaggedEvent("ch_ttch", "--- YCButterKnife " + finderClassName);
        try {
            //拉取缓存的 viewInjector ，防止重复初始化耗时
            ViewInjector viewInjector = injectors.get(targetClassName);
            // Only the first call for a class pays for Class.forName and newInstance, which needs
            // an accessible no-argument constructor; a loaded class that is not a ViewInjector
            // makes the cast throw, and the generic catch logs it.
            if (viewInjector == null) {
                Class<?> finderClass = Class.forName(finderClassName);
                viewInjector = (ViewInjector) finderClass.newInstance();
                injectors.put(targetClassName, viewInjector);
            }

            // The view argument is always null on this path, so injectors reached here must find
            // views through the activity.
            viewInjector.inject(provider, activity, null);
        } catch (ClassNotFoundException e) {
            LogUtils.logTaggedEvent("ch_ttch", "--- YCButterKnife class not found finderClassName == " + finderClassName);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logTaggedEvent("ch_ttch", "--- YCButterKnife exception == " + e.getMessage());
        }
    }

}
