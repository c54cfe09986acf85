/*
 * Shows a dimmed drop-down of report actions (print, email, search, share picture) below an
 * anchor. Each show inflates a fresh view, binds one click listener to all four entries, makes
 * them visible, notifies the ShowListener, then builds and shows the popup. A click dismisses the
 * popup first and then calls the MoreActionListener method that matches the clicked view's id.
 * With no action listener set, a click only dismisses the popup.
 */
package com.dorbelia.mobile.report.util2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.DropPopup;

/**
 * 更多操作弹窗（打印、邮件、打开查询条件）
 */
public class ReportMorePopup {

    private DropPopup actionPanel;
    private View popupView;
    /**
     * Read at click time, so it can be set before or after show.
     */
    private MoreActionListener actionListener;
    private ShowListener showListener;

    private ReportMorePopup() {
    }

    public static ReportMorePopup create() {
        return new ReportMorePopup();
    }

    /**
     * Null until the first show; each show replaces it with a newly inflated view.
     */
    public View getView() {
        return popupView;
    }

    /**
     * 绑定弹窗按钮点击事件
     */
    protected void bindClicks(View view) {
        // Dismissal comes before dispatch, so the panel closes even when no action listener is
        // set.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionPanel != null) {
                    actionPanel.dismiss();
                }

                int viewId = v.getId();
                if (viewId == R.id.ll_print) {
                    if (actionListener != null) {
                        actionListener.onPrint();
                    }
                } else if (viewId == R.id.ll_email) {
                    if (actionListener != null) {
                        actionListener.onEmail();
                    }
                } else if (viewId == R.id.ll_search) {
                    if (actionListener != null) {
                        actionListener.onSearch();
                    }
                } else if (viewId == R.id.ll_share_picture) {
                    if (actionListener != null) {
                        actionListener.onSharePicture();
                    }
                }
            }
        };

        view.findViewById(R.id.ll_print).setOnClickListener(listener);
        view.findViewById(R.id.ll_email).setOnClickListener(listener);
        view.findViewById(R.id.ll_search).setOnClickListener(listener);
        view.findViewById(R.id.ll_share_picture).setOnClickListener(listener);
    }

    /**
     * 设置操作点击监听
     */
    public void setActionListener(MoreActionListener listener) {
        actionListener = listener;
    }

    /**
     * 设置展示事件监听
     */
    public void setShowListener(ShowListener listener) {
        showListener = listener;
    }

    /**
     * 展示弹窗
     */
    public void show(Activity activity, View anchor) {
        popupView = LayoutInflater.from(activity).inflate(R.layout.popwindow_data_2, null);
        bindClicks(popupView);

        // These views are made visible before the ShowListener runs, so the listener can still
        // hide any of them through getView.
        popupView.findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.view_sperate_line_1).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.view).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);

        if (showListener != null) {
            showListener.onShow();
        }

        // A new popup is built on every show, and the previous actionPanel reference is
        // overwritten.
        actionPanel = new DropPopup.Builder(activity)
                .setContentView(popupView)
                .setDimAmount(0.7f)
                .setDimBackground(true)
                .build()
                .showAsDropDown(anchor, -90, -30);
    }

    /**
     * 展示事件监听
     */
    public interface ShowListener {
        void onShow();
    }

    /**
     * 操作点击监听
     */
    public interface MoreActionListener {
        void onPrint();

        void onEmail();

        void onSearch();

        void onSharePicture();
    }
}
