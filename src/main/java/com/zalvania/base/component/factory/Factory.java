/*
 * Contract for factories: FactoryManager calls init with the stored Application right after
 * creating one.
 */
package com.zalvania.base.component.factory;

import android.app.Application;

public interface Factory {

    void init(Application application);
}
