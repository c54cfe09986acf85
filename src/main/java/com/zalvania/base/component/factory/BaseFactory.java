/*
 * Abstract base for factories that FactoryManager creates reflectively; init is final, so every
 * subclass keeps the Application it is given there.
 */
package com.zalvania.base.component.factory;

import android.app.Application;

import com.zalvania.base.frame.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFactory implements Factory {

    private  Application application;

    private Map<String, BasePresenter> factories = new HashMap<>();

    @Override
    public final void init(Application application) {
        this.application = application;
    }
}
