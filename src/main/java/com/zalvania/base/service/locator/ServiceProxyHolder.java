package com.zalvania.base.service.locator;

/**
 * Handed to each "$$ServiceImpl" constructor, which puts the service it creates into it.
 */
public class ServiceProxyHolder {

    public Object service;
}
