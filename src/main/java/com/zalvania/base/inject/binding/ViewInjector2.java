/*
 * Contract for generated injectors that bind a provider from any object through a Finder.
 */
package com.zalvania.base.inject.binding;

import com.zalvania.base.inject.binding.finder.Finder;

public interface ViewInjector2<T> {

    void inject(T provider, Object obj, Finder finder);
}
