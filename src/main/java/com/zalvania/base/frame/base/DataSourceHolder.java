/*
 * Gives access to an AppComponent from whatever implements it.
 */
package com.zalvania.base.frame.base;

import com.zalvania.base.di.component.AppComponent;

public interface DataSourceHolder {
    AppComponent getDataSource();
}
