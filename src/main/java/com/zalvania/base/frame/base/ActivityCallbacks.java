/*
 * Callbacks a page uses to reach its host: root, messages, finishing and back.
 */
package com.zalvania.base.frame.base;

public interface ActivityCallbacks {

    Object getRoot();

    void showMessage(Message message);

    void onFinishRequested();

    void onBackPressed2();
}
