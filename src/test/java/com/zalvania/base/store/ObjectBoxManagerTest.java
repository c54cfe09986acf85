/*
 * Checks that CacheEntityModel.buildModel returns a model, and that ObjectBoxManager.init on the
 * application still leaves getBoxStore null, so in this app the store is never opened.
 */
package com.zalvania.base.store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zalvania.base.bean.CacheEntityModel;
import com.zalvania.base.frame.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ObjectBoxManagerTest {

    @Test
    public void thePhoneAppNeverOpensTheStoreThoughItsModelBuilds() {
        // the hand-built model (product and client caches) is accepted by the store's model builder
        assertNotNull(CacheEntityModel.buildModel());

        ObjectBoxManager.init(RuntimeEnvironment.getApplication());
        // Even after init with the application, callers of getBoxStore get null here.
        assertNull(ObjectBoxManager.getBoxStore());
    }
}
