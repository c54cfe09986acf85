/*
 * Contract that adds no methods to ServiceInitializer.
 */
package com.dorbelia.biz.product.service;

import com.zalvania.base.service.locator.ServiceInitializer;

public interface IProdSpecColorHelperService extends ServiceInitializer {
}
