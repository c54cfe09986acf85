/*
 * Checks ServiceLocator's lookup. After initLocator, getService for an interface returns an
 * instance of its implementing class from the app module, and a second call returns the same
 * object. An interface with no implementation gives null.
 */
package com.zalvania.base.service.locator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.service.BuildConfigService;
import com.dorbelia.mobile.service.module.StockService;
import com.zalvania.base.service.IBuildConfigService;
import com.zalvania.base.service.IStockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Services: each interface is served by the class its $$ServiceImpl names, once. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {

    @Test
    public void findsTheImplementationNamedByItsServiceImplAndKeepsIt() {
        ServiceLocator.initLocator();
        IBuildConfigService service = ServiceLocator.getInstance().getService(IBuildConfigService.class);

        assertTrue(service instanceof BuildConfigService);
        // assertSame shows the instance is kept rather than built again on each call.
        assertSame(service, ServiceLocator.getInstance().getService(IBuildConfigService.class));
    }

    /** An interface that no $$ServiceImpl serves. */
    interface UnservedService extends ServiceInitializer {
    }

    @Test
    public void anImplementationThatIsMissingGivesNull() {
        ServiceLocator.initLocator();
        // A second served interface resolves in the same way before the unserved one is tried.
        assertTrue(ServiceLocator.getInstance().getService(IStockService.class) instanceof StockService);
        // UnservedService has no implementation, so the lookup returns null instead of throwing.
        assertNull(ServiceLocator.getInstance().getService(UnservedService.class));
    }
}
