package com.zalvania.base.widget.view.toolbar;

/**
 * The name under which the screens hand their menus and click handling to
 * BaseToolbar.setConfigToolbar: a ToolbarConfigListener.
 */
public interface ToolbarConfig extends ToolbarConfigListener {
}
