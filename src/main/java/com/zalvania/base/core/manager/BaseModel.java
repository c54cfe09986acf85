package com.zalvania.base.core.manager;

/**
 * The model a presenter is given (BasePresenter.setModel): its way to the network services.
 */
public class BaseModel {

    private final ApplicationFactory factory;

    public BaseModel(ApplicationFactory factory) {
        this.factory = factory;
    }

    public <T> T obtainRetrofitService(Class<T> service) {
        return factory.obtainRetrofitService(service);
    }
}
