/*
 * Builds and updates the screen that lists sync options for one data category, and the category is
 * chosen by the syncType string in BranchSyncModel. The constructor binds the annotated title-bar
 * and list views from the activity. updateTitle sets the title and the search button, and
 * bindHeader inflates a header holding a select-all icon and one SlideSwitch row per top info.
 * bindAdapter attaches the list adapter and calls refreshList. refreshList uses settingTypeLayout
 * and adapter, so bindHeader and bindAdapter must both run before it. Clicks and switch changes
 * only reach the listeners registered through setClickListener and setSwitchListener, and they are
 * ignored until those listeners are set.
 */
package com.dorbelia.mobile.activity.me.branch;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.BranchSyncAdapter;
import com.zalvania.base.common.bean.me.BranchSyncInfoVO;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.CollectionUtils;

/**
 * 经营数据同步的视图
 */
public class BranchPerSyncUI implements View.OnClickListener, SlideSwitch.SlideListener {
    public Activity activity;
    /**
     * Created in bindAdapter; refreshList calls notifyDataSetChanged on it, so that call fails
     * before bindAdapter has run.
     */
    BranchSyncAdapter adapter;
    /**
     * This header view and the ones below are looked up in bindHeader and stay null until that
     * method runs.
     */
    LinearLayout settingTopLayout;
    RelativeLayout settingTypeLayout;
    TextView settingTypeText;
    ImageView selectAllIcon;
    View headerView;
    /**
     * Outer listeners that receive the events this class gets; they stay null until the activity
     * registers them.
     */
    private View.OnClickListener onClickListener;
    private SlideSwitch.SlideListener slideListener;
    @BindView(R.id.title_back_img)
    LinearLayout ll_back;
    @BindView(R.id.title_name)
    TextView tv_title;
    /**
     * Bound to the ll_print id but used as the search button; updateTitle shows or hides it
     * according to the sync type.
     */
    @BindView(R.id.ll_print)
    LinearLayout ll_search;
    @BindView(R.id.iv_print)
    ImageView iv_search;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.lv_data)
    ListView lv_data;

    /**
     * ButterKnife.bind finds the annotated fields in the activity's content view, so the activity
     * must set its layout before it builds this object.
     */
    public BranchPerSyncUI(Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
    }

    /**
     * The back, search, submit and select-all views all register this object, and each click is
     * passed on unchanged so the outer listener can tell them apart by view id.
     */
    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public void bindHeader(BranchSyncModel baseModel, final Context context) {
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_branch_permission_setting, null);
        settingTopLayout = (LinearLayout) headerView.findViewById(R.id.ll_setting_top);
        settingTypeLayout = (RelativeLayout) headerView.findViewById(R.id.ll_setting_type);
        settingTypeText = (TextView) headerView.findViewById(R.id.tv_setting_type);
        selectAllIcon = (ImageView) headerView.findViewById(R.id.iv_setting_all_selected);
        // Product and client types hide the setting-type row, and the other four known types give
        // it a label. An unknown type keeps the layout's default text. refreshList later sets this
        // row's visibility again from whether items is empty.
        if ("per_setting_product".equals(baseModel.syncType) || "per_setting_client".equals(baseModel.syncType)) {
            settingTypeLayout.setVisibility(View.GONE);
        } else if ("per_setting_other_amt".equals(baseModel.syncType)) {
            settingTypeText.setText(context.getResources().getString(R.string.per_data_other_amt));
        } else if ("per_setting_amt_type".equals(baseModel.syncType)) {
            settingTypeText.setText(context.getResources().getString(R.string.per_data_amt_type));
        } else if ("per_setting_warehouse".equals(baseModel.syncType)) {
            settingTypeText.setText(context.getResources().getString(R.string.str_sync_warehouse_label));
        } else if ("per_setting_pay_account".equals(baseModel.syncType)) {
            settingTypeText.setText(context.getResources().getString(R.string.str_sync_pay_account_label));
        }
        // Select-all clicks are forwarded through onClick; the activity recognises them by the
        // iv_setting_all_selected id.
        selectAllIcon.setOnClickListener(this);

        // 绑定顶部设置
        if (CollectionUtils.isNotEmpty(baseModel.topInfos)) {
            // Each top info gets its own row. The switch tag stores the info key so a switch event
            // can be matched back to its info.
            for (BranchSyncInfoVO topInfo : baseModel.topInfos) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_branch_permission_setting_top, null);
                // 赋值
                TextView content = (TextView) view.findViewById(R.id.tv_pet_sync_content);
                SlideSwitch slideSwitch = (SlideSwitch) view.findViewById(R.id.ss_per_sync_check);
                content.setText(topInfo.getContent());
                // The switch starts in the info's stored checked state.
                slideSwitch.setState(topInfo.isCheck());
                slideSwitch.setTag(topInfo.getKey());
                slideSwitch.setSlideListener(this);
                settingTopLayout.addView(view);
            }
        }

        // Passing false makes the header not selectable as a list item. Adding it here, before
        // bindAdapter calls setAdapter, keeps to the rule on older Android versions that header
        // views be added before an adapter is set.
        lv_data.addHeaderView(headerView, null, false);
    }

    public void bindAdapter(BranchSyncModel baseModel, Context context, BranchSyncAdapter.OnSyncSelectListener onSyncSelectListener) {
        // The adapter is built from the model's sync type and items, and it reports item taps back
        // through onSyncSelectListener.
        adapter = new BranchSyncAdapter(context, baseModel.syncType, baseModel.items, onSyncSelectListener);
        lv_data.setAdapter(adapter);
        // Runs at once so the setting-type row and the select-all icon match the items the model
        // holds at bind time.
        refreshList(baseModel);
    }

    public void updateTitle(BranchSyncModel baseModel) {
        // Product and client types hide the search button, and the other four types show it with
        // the search icon. An unknown type leaves the title and the search button unchanged, but
        // submit is shown for every type.
        if ("per_setting_product".equals(baseModel.syncType)) {
            ll_search.setVisibility(View.GONE);
            tv_title.setText(activity.getResources().getString(R.string.str_per_sync_product));
        } else if ("per_setting_client".equals(baseModel.syncType)) {
            ll_search.setVisibility(View.GONE);
            tv_title.setText(activity.getResources().getString(R.string.str_per_sync_client));

        } else if ("per_setting_other_amt".equals(baseModel.syncType)) {
            ll_search.setVisibility(View.VISIBLE);
            iv_search.setImageResource(R.mipmap.v26_icon_order_sale_search);
            tv_title.setText(activity.getResources().getString(R.string.str_per_sync_other_amt));

        } else if ("per_setting_amt_type".equals(baseModel.syncType)) {
            ll_search.setVisibility(View.VISIBLE);
            iv_search.setImageResource(R.mipmap.v26_icon_order_sale_search);
            tv_title.setText(activity.getResources().getString(R.string.str_per_sync_amt_type));

        } else if ("per_setting_warehouse".equals(baseModel.syncType)) {
            ll_search.setVisibility(View.VISIBLE);
            iv_search.setImageResource(R.mipmap.v26_icon_order_sale_search);
            tv_title.setText(activity.getResources().getString(R.string.str_per_sync_warehouse));

        } else if ("per_setting_pay_account".equals(baseModel.syncType)) {
            ll_search.setVisibility(View.VISIBLE);
            iv_search.setImageResource(R.mipmap.v26_icon_order_sale_search);
            tv_title.setText(activity.getResources().getString(R.string.str_per_sync_pay_account));
        }
        ll_submit.setVisibility(View.VISIBLE);

        // All three buttons report to this object's onClick, which forwards to the activity's
        // listener.
        ll_back.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_submit.setOnClickListener(this);
    }

    public void refreshList(BranchSyncModel baseModel) {
        // The setting-type row shows only when the model has items; a search with no matches, for
        // example, hides it.
        if (CollectionUtils.isNotEmpty(baseModel.items)) {
            settingTypeLayout.setVisibility(View.VISIBLE);
        } else {
            settingTypeLayout.setVisibility(View.GONE);
        }
        updateSelectAllIcon(baseModel);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onOpen(SlideSwitch slideSwitch) {
        if (slideListener != null) {
            slideListener.onOpen(slideSwitch);
        }
    }

    @Override
    public void onClose(SlideSwitch slideSwitch) {
        if (slideListener != null) {
            slideListener.onClose(slideSwitch);
        }
    }

    /**
     * The icon reflects only the model's selectAll flag and does not check the items themselves.
     */
    public void updateSelectAllIcon(BranchSyncModel model) {
        if (model.selectAll) {
            selectAllIcon.setImageResource(R.drawable.ic_check_icon);
        } else {
            selectAllIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes onOpen and onClose ignore switch changes.
     */
    public void setSwitchListener(SlideSwitch.SlideListener listener) {
        slideListener = listener;
    }

    /**
     * Replaces any earlier listener; passing null makes onClick ignore clicks.
     */
    public void setClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }
}
