package com.zalvania.base.widget.controller;

import android.view.View;

import com.zalvania.base.frame.base.BaseController;

/**
 * Base of the controllers of a list screen's filter bar (filter and sort buttons). The bar's views
 * are bound from the screen's content; when the page's view is made, initView and then
 * onViewCreated run.
 */
public abstract class BaseFilterBarController extends BaseController {

    @Override
    public int getViewId() {
        return android.R.id.content;
    }

    @Override
    public void onPageViewCreated(View view) {
        initView(view);
        onViewCreated(view);
    }

    /** Sets up the bar's views. */
    public void initView(View view) {
    }

    /** The bar's views are set up. */
    public void onViewCreated(View view) {
    }
}
