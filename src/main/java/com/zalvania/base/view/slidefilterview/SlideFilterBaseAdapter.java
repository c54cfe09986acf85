package com.zalvania.base.view.slidefilterview;

import com.chad.library.adapter.base.BaseNodeAdapter;

/**
 * Base of the slide filter's node adapter (groups and their options in one grid).
 */
public abstract class SlideFilterBaseAdapter extends BaseNodeAdapter {
}
