package com.zalvania.base.service;

/**
 * The cloud-store module's addresses, asked for when IMZService has none. Optional: callers
 * check for null, since ServiceLocator finds no implementation in this app.
 */
public interface ICloudStoreService extends IAppBaseService {

    String getWmsUrl();
}
