package com.zalvania.base.view.slidefilterview;

import com.chad.library.adapter.base.provider.BaseNodeProvider;

/**
 * Base of the slide filter's row providers, one per kind of filter row.
 */
public abstract class BaseFilterItemProvider extends BaseNodeProvider {
}
