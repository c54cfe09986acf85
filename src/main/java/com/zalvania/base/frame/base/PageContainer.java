/*
 * Contract of a page container: its named page map, a data cache and app component injection.
 */
package com.zalvania.base.frame.base;

import com.zalvania.base.cache.Cache2;
import com.zalvania.base.di.component.AppComponent;

import java.util.Map;

public interface PageContainer {


    Map<String, Page> getPages();

    Cache2<String, Object> getDataCache();

    void setAppComponent(AppComponent appComponent);

}
