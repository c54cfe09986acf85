/*
 * Decides at construction whether the title bar's FullLook action is offered, using the page code
 * and, for account pages, the type. updateTitle applies that decision. When the action is offered,
 * its click is forwarded to the callback, which is read at click time and may be set after
 * updateTitle; otherwise the action is hidden. setEnabledState overrides the decision and applies
 * it again at once.
 */
package com.dorbelia.mobile.report.util2;

import android.text.TextUtils;

import com.zalvania.base.view.slideview.SlideTitleView;

/**
 * 标题栏辅助类
 * <p>
 * 管理标题栏 FullLook 按钮的显示/隐藏逻辑
 * <p>
 * 使用示例：
 * <pre>
 *   TitleHelper mTitleHelper = TitleHelper.create(slideTitleView, pagerCode, type);
 *   mTitleHelper.updateTitle();
 * </pre>
 */
public class TitleHelper {

    private SlideTitleView titleView;
    private TitleClickCallback callback;
    private boolean enabled;

    private TitleHelper(SlideTitleView titleView, String pagerCode, String type) {
        this.titleView = titleView;
        this.enabled = shouldShowFilter(pagerCode, type);
    }

    public static TitleHelper create(SlideTitleView titleView, String pagerCode, String type) {
        return new TitleHelper(titleView, pagerCode, type);
    }

    /**
     * 标题点击回调接口
     */
    public interface TitleClickCallback {
        void onTitleClick();
    }

    /**
     * 根据页面编码和类型判断是否显示 FullLook 按钮
     */
    private boolean shouldShowFilter(String pagerCode, String type) {
        // Seven page codes always enable the action; client and supplier account pages enable it
        // only for the summary type. Example: clientAccount with type sumStatement gives true,
        // with a null type false, and any unlisted code gives false.
        switch (pagerCode) {
            case "Income":
            case "FundFlowReportActivity":
            case "ReceivingDetail":
            case "Expense":
            case "PurchaseArrears":
            case "SaleDebt":
            case "deliveryDetail":
                return true;
            case "clientAccount":
            case "supplierAccount":
                if (!TextUtils.isEmpty(type) && "sumStatement".equals(type)) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * 更新标题栏（显示/隐藏 FullLook 按钮并设置点击监听）
     */
    public void updateTitle() {
        if (enabled) {
            this.titleView.setFullLookListener(new SlideTitleView.FullLookClickListener() {
                @Override
                public void onFullLookClick() {
                    if (callback != null) {
                        callback.onTitleClick();
                    }
                }
            });
        } else {
            this.titleView.hideFullLook();
        }
    }

    /**
     * 设置标题栏点击回调
     */
    public void setCallback(TitleClickCallback callback) {
        this.callback = callback;
    }

    /**
     * 更新启用状态
     */
    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        updateTitle();
    }
}
