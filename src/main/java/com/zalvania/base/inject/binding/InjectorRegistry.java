/*
 * Binds a target object through a generated injector whose class name is the target's class name,
 * or a caller-given identifier, plus $$Injector. Each injector is created by reflection once and
 * cached in a static map under that same name, and unbinding only drops the cache entry, so the
 * next injection loads the class again. Failures are logged and swallowed, so callers never see an
 * exception.
 */
package com.zalvania.base.inject.binding;

import android.text.TextUtils;
import android.view.View;

import com.zalvania.base.inject.binding.finder.ActivityFinder;
import com.zalvania.base.inject.binding.finder.Finder;
import com.zalvania.base.inject.binding.finder.ProviderFinder;
import com.zalvania.base.inject.binding.finder.ViewFinder;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * View注入工具类
 * 
 */
public class InjectorRegistry {
  private static final ActivityFinder activityFinder = new ActivityFinder();
  private static final ViewFinder viewFinder         = new ViewFinder();
  private static final ProviderFinder providerFinder = new ProviderFinder();

  private static Map<String, ViewInjector2> injectors = new HashMap<>();

  public static void inject(final Object target, final View view, String iden) {
    injectWith(target, view, viewFinder, iden);
  }

  public static void injectWith(final Object target, final Object fc,
      final Finder finder, String iden) {
    String targetClassName;
    // TextUtils.isEmpty treats null and "" alike; e.g. a target of class com.a.Foo with a null
    // iden loads com.a.Foo$$Injector, while iden "com.a.Bar" loads com.a.Bar$$Injector whatever
    // the target's class.
    if(TextUtils.isEmpty(iden)) targetClassName = target.getClass().getName();
    else
        targetClassName = iden;
    String finderClassName = targetClassName + "$$Injector";
    LogUtils.logTaggedEvent("ch_ttch", "--- YCButterKnife " + finderClassName);
    try {
        //拉取缓存的 viewInjector ，防止重复初始化耗时
        ViewInjector2 viewInjector = injectors.get(targetClassName);
        if (viewInjector == null) {
            Class<?> finderClass =  Class.forName(finderClassName);
            viewInjector = (ViewInjector2)finderClass.newInstance();
            injectors.put(targetClassName, viewInjector);
        }

        // The finder decides how ids are resolved against fc; inject passes a ViewFinder, so fc
        // must be a View on that path.
        viewInjector.inject(target, fc, finder);
    } catch (ClassNotFoundException e) {
        LogUtils.logTaggedEvent("ch_ttch", "--- YCButterKnife class not found finderClassName == " + finderClassName);
        e.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
        LogUtils.logTaggedEvent("ch_ttch", "--- YCButterKnife exception == " + e.getMessage());
    }
  }

  public static void unbind(final Object target) {
    unbindKey(target, null);
  }

  public static void unbindKey(Object target, String iden) {
    String targetClassName;
    if(TextUtils.isEmpty(iden)) targetClassName = target.getClass().getName();
    else
        targetClassName = iden;

    if(injectors.containsKey(targetClassName))
        injectors.remove(targetClassName);
  }
}
