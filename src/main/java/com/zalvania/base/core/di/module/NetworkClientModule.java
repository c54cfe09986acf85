/*
 * Each get builds a new BaseModel around the ApplicationFactory that its provider returns at that
 * moment.
 */
package com.zalvania.base.core.di.module;

import com.zalvania.base.core.manager.ApplicationFactory;
import com.zalvania.base.core.manager.BaseModel;

import javax.inject.Provider;

/** Provides the model presenters reach the network through. */
public final class NetworkClientModule {

    public static Provider<BaseModel> create(AppModule module, final Provider<ApplicationFactory> factory) {
        return () -> new BaseModel(factory.get());
    }
}
