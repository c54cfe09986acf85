/*
 * Builds the detail screen for a single product line of a purchase-and-sale report. It takes the
 * PSIReportVO from TransferStore and several flags from the activity's intent. The title is made
 * from the product name, followed by the spec and color text when the owner's flags enable them.
 * PurchaseSaleDetailBuilder fills a LinkedHashMap of sections, which an expandable list adapter
 * then shows. setOwner must be called before loadData, because bindReportData reads the owner's
 * flags.
 */
package com.dorbelia.mobile.report.purchaseandsale.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.PurchaseAndSaleDetailAdapter;
import com.dorbelia.mobile.bean.data2.PSIReportVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.report.view.ExtendListView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.fill.ViewItemModel;

import java.util.LinkedHashMap;
import java.util.List;

public class PurchaseAndSaleDetailViewBinding extends BaseViewDelegate {

    private OwnerVO owner;

    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;

    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    /**
     * The constructor calls initView right away, so the activity's content view is set as soon as
     * create returns.
     */
    private PurchaseAndSaleDetailViewBinding(Activity activity) {
        this.activity = activity;
        initView();
    }

    static PurchaseAndSaleDetailViewBinding create(Activity activity) {
        return new PurchaseAndSaleDetailViewBinding(activity);
    }

    private void bindReportData(LinkedHashMap<String, List<List<ViewItemModel>>> extendList) {
        PSIReportVO reportVO = TransferStore.getInstance(false).getData(PSIReportVO.class);
        // With no report data the map stays empty, and loadData then shows the no-data view.
        if (reportVO == null) {
            return;
        }

        // Intent defaults: isDayType false, selectColorFlag true, selectColorNumFlag false, and
        // viewPermission (below) true.
        boolean isDayType = activity.getIntent().getBooleanExtra("isDayType", false);
        boolean selectColorFlag = activity.getIntent().getBooleanExtra("selectColorFlag", true);
        boolean selectColorNumFlag = activity.getIntent().getBooleanExtra("selectColorNumFlag", false);
        String productName = reportVO.getProductName();
        String specifications = reportVO.getProdSpecName();
        String color = reportVO.getProdColorName();
        String colorNumber = reportVO.getColorNumber();
        String extendColor = ReportUtil.applyContrastColor(color, colorNumber, selectColorFlag, selectColorNumFlag);
        if (owner.getOwnerItemVO().isSpecFlag()) {
            // For example, name "Shirt", spec "L" and color text "Red", with both owner flags on,
            // give the title "Shirt-L-Red"; an empty spec or color adds nothing.
            specifications = TextUtils.isEmpty(specifications) ? "" : "-" + specifications;
            productName += specifications;
        }
        if (owner.getOwnerItemVO().isColorFlag()) {
            extendColor = TextUtils.isEmpty(extendColor) ? "" : "-" + extendColor;
            productName += extendColor;
        }
        title_txt.setText(productName);
        // The builder adds its sections into extendList, which the caller then inspects to choose
        // between the list and the empty view.
        PurchaseSaleDetailBuilder.addAllSections(
                activity,
                reportVO,
                activity.getIntent().getStringExtra("date"),
                extendList,
                isDayType,
                owner,
                activity.getIntent().getBooleanExtra("viewPermission", true)
        );
    }

    @OnClick(R.id.title_back_img)
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            activity.onBackPressed();
        }
    }

    @Override
    public void loadData() {
        // Swipe refresh is set up but disabled, because the data comes from TransferStore and not
        // from a reload.
        ExtendListView extendListView = new ExtendListView(srv_list_container, lv_data, rl_no_data);
        extendListView.initSwipeRefresh();
        extendListView.setEnabled(false);

        LinkedHashMap<String, List<List<ViewItemModel>>> extendList = new LinkedHashMap<>();
        bindReportData(extendList);

        // 如果没有数据，显示前端暂无数据
        if (extendList.isEmpty()) {
            srv_list_container.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            srv_list_container.setVisibility(View.VISIBLE);
            // Load-more is turned off, because all the sections are built at once.
            srv_list_container.setNoloadMoreData(false);
            rl_no_data.setVisibility(View.GONE);
        }

        // The adapter is attached even when the map is empty, so the list is always bound to the
        // current map.
        PurchaseAndSaleDetailAdapter adapter = new PurchaseAndSaleDetailAdapter(activity, extendList);
        extendListView.setAdapter(adapter);
        extendListView.expandAllGroups();
    }

    /**
     * Left empty, so returning to the screen does not rebuild the list.
     */
    public void refreshOnResume() {

    }

    // Builds the content view from the title bar and list layouts
    protected void initView() {
        // The title bar is inflated before the list, which keeps it on top in the vertical layout.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        View.inflate(activity, R.layout.fund_title_second_activity, layout);
        View.inflate(activity, R.layout.fragment_refresh_expandable_list, layout);
        activity.setContentView(layout);
    }

    public void setOwner(OwnerVO owner) {
        this.owner = owner;
    }

}
