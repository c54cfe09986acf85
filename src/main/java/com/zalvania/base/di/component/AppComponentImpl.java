/*
 * Builds the application graph by hand in the shape of a Dagger component. The builder collects
 * three module objects, the constructor passes them to initialize, and each binding there is
 * wrapped in DoubleCheck.provider so its factory runs at most once and every later get() returns
 * the same instance. Factories receive earlier provider fields as arguments, so the providers are
 * created in dependency order. Nothing is actually built until a getter or inject first calls
 * get(), and that call pulls in whatever the requested object depends on.
 */
package com.zalvania.base.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.zalvania.base.core.di.module.ApiModule;
import com.zalvania.base.core.di.module.AppModule;
import com.zalvania.base.core.di.module.ApplicationModule;
import com.zalvania.base.core.di.module.ApplicationOptions;
import com.zalvania.base.core.di.module.CacheEditorModule;
import com.zalvania.base.core.di.module.CacheFileModule;
import com.zalvania.base.core.di.module.CacheStoreModule;
import com.zalvania.base.core.di.module.DispatcherModule;
import com.zalvania.base.core.di.module.GsonModule;
import com.zalvania.base.core.di.module.HttpClientFactory;
import com.zalvania.base.core.di.module.HttpFactoryModule;
import com.zalvania.base.core.di.module.NetworkClientModule;
import com.zalvania.base.core.di.module.OkHttpBuilderModule;
import com.zalvania.base.core.di.module.OkHttpClientModule;
import com.zalvania.base.core.di.module.RetrofitFactoryModule;
import com.zalvania.base.core.di.module.RetrofitModule;
import com.zalvania.base.core.di.module.RetrofitServiceModule;
import com.zalvania.base.core.manager.ActivityLifecycleCallbacks;
import com.zalvania.base.core.manager.ApplicationFactory;
import com.zalvania.base.core.manager.ApplicationFactoryModule;
import com.zalvania.base.core.manager.BaseModel;
import com.zalvania.base.core.manager.FrameServiceModule;
import com.zalvania.base.cache.Cache2;
import com.zalvania.base.frame.base.delegate.AppDelegateHelper;
import com.zalvania.base.frame.base.delegate.AppLifecycleManager;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {
    /**
     * Each field is assigned exactly once in initialize and holds a memoizing provider, so the
     * objects behind them act as singletons for the life of this component.
     */
    private Provider<ActivityLifecycleCallbacks> frameServicesProvider;
    private Provider<ApplicationFactory> cacheClientProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Retrofit.Builder> retrofitConverterProvider;
    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    private Provider<AppModule.GsonConfiguration> httpFactoryProvider;
    private Provider<Cache2<String, Object>> cacheStoreProvider;
    private Provider<Cache2.CacheFactory> cacheEditorProvider;
    private Provider<Dispatcher> dispatcherProvider;
    private Provider<File> cacheFileProvider;
    private Provider<ApiModule.RetrofitConfiguration> retrofitBuilderProvider;
    private Provider<Application> applicationProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<ApiModule.OkHttpConfiguration> okHttpClientBuilderProvider;
    private Provider<BaseModel> networkClientProvider;

    /**
     * Private, so instances come only from the builder, which has already checked the two required
     * modules.
     */
    private AppComponentImpl(AppModule appModuleParam, ApiModule clientModuleParam, ApplicationOptions componentModuleParam) {

        initialize(appModuleParam, clientModuleParam, componentModuleParam);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * The assignment order matters: a factory reads the provider fields it is given at the moment
     * it is created, so moving a line above the providers it consumes would pass in null. For
     * example, the Gson provider needs the application and http factory providers assigned just
     * before it.
     */
    private void initialize(final AppModule appModuleParam, final ApiModule clientModuleParam, final ApplicationOptions componentModuleParam) {
        this.applicationProvider = DoubleCheck.provider(ApplicationModule.create(appModuleParam));
        this.httpFactoryProvider = DoubleCheck.provider(HttpFactoryModule.create(componentModuleParam));
        this.gsonProvider = DoubleCheck.provider(GsonModule.create(appModuleParam, this.applicationProvider, this.httpFactoryProvider));
        this.retrofitBuilderProvider = DoubleCheck.provider(HttpClientFactory.create(componentModuleParam));
        this.retrofitConverterProvider = DoubleCheck.provider(RetrofitModule.create(clientModuleParam));
        this.okHttpClientBuilderProvider = DoubleCheck.provider(OkHttpBuilderModule.create(componentModuleParam));
        this.okHttpBuilderProvider = DoubleCheck.provider(RetrofitServiceModule.create(clientModuleParam));
        // Depends on the application provider and on the two OkHttp-related providers created just
        // before it.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientModule.create(clientModuleParam, this.applicationProvider, this.okHttpClientBuilderProvider, this.okHttpBuilderProvider));
        this.dispatcherProvider = DoubleCheck.provider(DispatcherModule.create(componentModuleParam));
        // Must follow the OkHttp client, dispatcher and Gson providers, as well as both
        // Retrofit-related providers, because it receives all of them.
        this.retrofitProvider = DoubleCheck.provider(RetrofitFactoryModule.create(clientModuleParam, this.applicationProvider, this.retrofitBuilderProvider, this.retrofitConverterProvider, this.okHttpClientProvider, this.dispatcherProvider, this.gsonProvider));
        this.cacheEditorProvider = DoubleCheck.provider(CacheEditorModule.create(componentModuleParam, this.applicationProvider));
        // The cache client provider is assigned inside the argument. It needs the Retrofit and
        // cache editor providers, so it must come after both, and the network client is then built
        // on top of it.
        this.networkClientProvider = DoubleCheck.provider(NetworkClientModule.create(appModuleParam, this.cacheClientProvider = DoubleCheck.provider(ApplicationFactoryModule.create(this.applicationProvider, this.retrofitProvider, this.cacheEditorProvider))));
        this.cacheFileProvider = DoubleCheck.provider(CacheFileModule.create(componentModuleParam, this.applicationProvider));
        this.cacheStoreProvider = DoubleCheck.provider(CacheStoreModule.create(appModuleParam, this.cacheEditorProvider));
        // Used only by inject; its first get() also creates the cache store and, through it, the
        // cache editor.
        this.frameServicesProvider = DoubleCheck.provider(FrameServiceModule.create(this.applicationProvider, this.cacheStoreProvider));
    }

    /**
     * The first call creates the lifecycle callbacks object; every later injection receives that
     * same instance. The returned instance is ignored by inject.
     */
    private AppLifecycleManager setupFrameServices(AppLifecycleManager instance) {
        AppDelegateHelper.setActivityLifecycle(instance, frameServicesProvider.get());
        return instance;
    }

    @Override
    public void inject(AppLifecycleManager arg0) {
        setupFrameServices(arg0);
    }

    /**
     * These getters all return the memoized instance, so repeated calls hand back the same object.
     */
    @Override
    public Gson getGson() {
        return gsonProvider.get();
    }

    @Override
    public Cache2<String, Object> getCacheStore() {
        return cacheStoreProvider.get();
    }

    @Override
    public BaseModel getNetworkClient() {
        return networkClientProvider.get();
    }

    @Override
    public Cache2.CacheFactory getCacheEditor() {
        return cacheEditorProvider.get();
    }

    /**
     * No setter for clientModule exists here, so build always falls back to a default ApiModule.
     */
    public static final class AppComponentBuilder {
        private AppModule appModule;

        private ApiModule clientModule;

        private ApplicationOptions componentModule;

        private AppComponentBuilder() {
        }

        public AppComponent build() {
            // Fails with an exception if appModule() was never called; componentModule is checked
            // the same way below.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (this.clientModule == null) {
                this.clientModule = new ApiModule();
            }
            Preconditions.checkBuilderRequirement(componentModule, ApplicationOptions.class);
            return new AppComponentImpl(appModule, clientModule, componentModule);
        }

        public AppComponentBuilder appModule(AppModule appModule) {
            // checkNotNull throws on a null argument, so the build-time checks only catch a setter
            // that was never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponentBuilder componentModule(ApplicationOptions componentModule) {
            this.componentModule = Preconditions.checkNotNull(componentModule);
            return this;
        }
    }
}
