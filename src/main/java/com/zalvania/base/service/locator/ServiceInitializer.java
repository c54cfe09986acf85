/*
 * Implemented by generated services; ServiceLocator calls init on each one before caching it.
 */
package com.zalvania.base.service.locator;

public interface ServiceInitializer {
    void init();
}
