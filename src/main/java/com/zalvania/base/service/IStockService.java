/*
 * Declares a stock service type that adds nothing to ServiceInitializer.
 */
package com.zalvania.base.service;

import com.zalvania.base.service.locator.ServiceInitializer;

public interface IStockService extends ServiceInitializer {
}
