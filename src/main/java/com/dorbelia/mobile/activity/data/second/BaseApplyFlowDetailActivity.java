/*
 * Shows the detail rows and totals of one purchase-apply flow entry. onCreate binds the views and
 * reads header text, activityType and two color flags from the launching Intent's extras. It then
 * loads a row list and a summary row from KeyedTransferStore under "detailVOS" and "sumVO". If
 * there are rows, the summary fills the totals layout, and the same list is handed to both a
 * PagedListLoader and a FlowDetailAdapter; otherwise only the empty view shows. initFromIntent has
 * to run before loadDetailData, because the adapter and the totals read the fields it sets.
 * Tapping the order row can open PurchaseApplyDetailActivity3 and close this screen.
 */
package com.dorbelia.mobile.activity.data.second;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.FlowDetailAdapter;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.bill.PurchaseApplyDetailActivity3;
import com.dorbelia.mobile.report.util2.PagedListLoader;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseApplyFlowDetailActivity extends BaseHttpActivity {


    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_sales_purchase_detail)
    TextView tv_salesPurchaseDetail;
    @BindView(R.id.tv_orderNumber)
    TextView tv_orderNumber;
    @BindView(R.id.tv_dataText)
    TextView tv_dataText;
    @BindView(R.id.tv_date)
    DateView tv_date;
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshView swipeRefresh;

    /**
     * Created in loadDetailData only when rows exist, so it stays null on the empty path.
     */
    private FlowDetailAdapter detailAdapter;
    /**
     * 本期详情
     */
    private List<ReportDetailVO> detailList;


    /**
     * 详细报表-分页
     */
    private PagedListLoader<ReportDetailVO> reportListController;

    /**
     * Read from the "bizType" extra and written as "type" into the bundle built in
     * openPurchaseDetail.
     */
    private String bizType;

    /**
     * The value "BranchApplyFlow" takes the title from the extras and adds the cost row to the
     * totals; any other value, including null, does neither.
     */
    private String activityType;

    /**
     * Set to this in onCreate and used as the Context for resources, permissions and the adapter,
     * so it is null until onCreate has run.
     */
    protected Activity activity2;

    /**
     * Gives the cost two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private ReportDetailVO summaryVO;
    /**
     * Taken from PrintDataManager in onCreate and used both for the total rows and by the adapter.
     */
    private OwnerVO owner;


    /**
     * Bound to both views by BaseApplyFlowDetailActivity_ViewBinding, so one method branches on
     * the clicked view id.
     */
    @OnClick({R.id.title_back_img, R.id.ll_detailOrder})
    public void onBaseApplyFlowDetailActivityClick(View view) {
        // The click is handled only when throttler.check returns false for this view id.
        if (!throttler.check(view.getId())) {

            int id = view.getId();
            if (id == R.id.title_back_img) {
                onBackPressed();
            } else if (id == R.id.ll_detailOrder) {
                openPurchaseDetail();
            }
        }
    }

    /**
     * Read with Bundle.getBoolean, so each is false when its extra is missing, and passed on to
     * the adapter's setDisplayFlags.
     */
    private boolean selectColorFlag;
    private boolean selectColorNumFlag;

    /**
     * Does nothing unless hasViewPermission returns true for "purchaseApply"; otherwise the user
     * stays on this screen.
     */
    private void openPurchaseDetail() {
        if (OrderPermissionManager.getInstance().hasViewPermission(activity2, "", "purchaseApply", true)) {
            Bundle bundle = getIntent().getExtras();
            Intent intent = new Intent();
            Bundle tmpBundle = new Bundle();
            tmpBundle.putString("orderId", bundle.getString("orderId"));
            tmpBundle.putString("id", bundle.getString("orderId"));
            tmpBundle.putString("type", bizType);
            // The launching extras are forwarded unchanged, so the detail screen receives the same
            // "orderId" this screen was given.
            intent.putExtras(bundle);
            intent.setClass(activity2, PurchaseApplyDetailActivity3.class);
            intent.putExtra("orderType", "purchaseApply");
            startActivity(intent);
            // setResult comes before finish so RESULT_OK reaches the caller when this screen
            // closes.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Returns false for every event code.
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.name = BaseApplyFlowDetailActivity.class.getSimpleName();
        // The layout must be set and bound before any @BindView field is touched; swipeRefresh is
        // null before ButterKnife.bind.
        setContentView(R.layout.activity_report_apply_flow_detail);
        ButterKnife.bind(this);
        activity2 = BaseApplyFlowDetailActivity.this;

        owner = PrintDataManager.getInstance().getOwnerInfo();

        // Built after binding because it needs the bound swipeRefresh.
        reportListController = new PagedListLoader<>(swipeRefresh);
        initFromIntent();
        loadDetailData();
    }

    /**
     * Sets the fixed labels first. When the extras are null, the title, order number and date keep
     * their layout defaults and bizType and activityType stay null.
     */
    private void initFromIntent() {
        tv_salesPurchaseDetail.setText(getResources().getString(R.string.about_purchase_apply));
        tv_dataText.setText(getResources().getString(R.string.apply_date));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bizType = bundle.getString("bizType");
            activityType = bundle.getString("activityType");
            selectColorFlag = bundle.getBoolean("selectColorFlag");
            selectColorNumFlag = bundle.getBoolean("selectColorNumFlag");
            // A branch flow shows the caller's "title" extra; every other type shows the fixed
            // purchase-apply report title.
            if ("BranchApplyFlow".equals(activityType)) {
                title_txt.setText(bundle.getString("title"));
            } else {
                title_txt.setText(getString(R.string.report_purchase_apply));
            }

            tv_orderNumber.setText(bundle.getString("orderNumber"));
            tv_date.setText(bundle.getString("date"));
        }
    }

    /**
     * Builds the totals as a list of label/value rows: total quantity, delivery quantity and
     * receive quantity, then an optional box-count row and an optional cost row. Each row is a
     * ThousandsEntity with its label entry added first. Every row is marked rich before
     * cfv_total.setData.
     */
    private void fillTotalRows(ReportDetailVO detailVO) {
        List<ThousandsEntity> fillColumnArray = new ArrayList<>();
        ThousandsEntity titleEntity = new ThousandsEntity();
        titleEntity.add(activity2.getResources().getString(R.string.totalSum), 0);

        ThousandsEntity costEntity = new ThousandsEntity();
        costEntity.add(activity2.getResources().getString(R.string.cost_tip), 0);

        ThousandsEntity cartons = new ThousandsEntity();
        cartons.add(activity2.getResources().getString(R.string.str_delivery_sum), 0);

        ThousandsEntity prices = new ThousandsEntity();
        prices.add(activity2.getResources().getString(R.string.displayInQty), 0);

        // These "0" defaults apply only when detailVO is null; loadDetailData calls this method
        // only with a non-null summary.
        String displayQty = "0";
        String costPrices = "0";
        String cartonsText = "0";
        String deliveryQty = "0";
        String prics = "0";
        if (detailVO != null) {
            displayQty = detailVO.getDisplayQty();
            // A null cost shows as "0.00"; otherwise decimalFormat rounds to two places.
            costPrices = detailVO.getCost() == null ? "0.00" : decimalFormat.format(detailVO.getCost());
            cartonsText = String.valueOf(detailVO.getCartons() == null ? "0" : BigDecimalUtils.numberFormat.format(detailVO.getCartons()));
            deliveryQty = detailVO.getDeliveryDisplayQty();
            prics = detailVO.getReceiveDisplayQty();
        }
        // Without multi-unit text the plain quantity is used. Otherwise a quantity of "0" becomes
        // "" so that only the multi-unit part is built. The entities are read from
        // ReportUtil.getCurrentDisplay() directly after buildDisplayQty, so the two calls stay
        // together.
        if (detailVO == null || detailVO.getParallelMultiUnitDisplayQty() == null) {
            titleEntity.add(displayQty, 1, true);
        } else {
            String dislpQtyStr = "0".equals(displayQty) ? "" : displayQty;
            // displayQty now holds the built text, and the yards check below compares that text
            // with "0".
            displayQty = ReportUtil.buildDisplayQty(activity2, dislpQtyStr, detailVO.getParallelMultiUnitDisplayQty());
            titleEntity.addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getEntities()));
        }

        // With the yards flag on and a non-zero quantity, the piece count is appended in an
        // opening parenthesis, e.g. a piece quantity of 3 adds "(3" followed by the R.string.pi
        // text.
        if (owner.getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty)) {
            titleEntity.add("(" + detailVO.getPieceQty() + activity2.getResources().getString(R.string.pi), 1, true);
        }

        // Same pattern for the delivery quantity: plain text, or "0" turned into "" before the
        // multi-unit build.
        if (detailVO == null || detailVO.getParallelMultiUnitDeliveryDisplayQty() == null) {
            cartons.add(deliveryQty, 1, true);
        } else {
            String deliveryQtyStr = "0".equals(deliveryQty) ? "" : deliveryQty;
            ReportUtil.buildDisplayQty(activity2, deliveryQtyStr, detailVO.getParallelMultiUnitDeliveryDisplayQty());
            cartons.addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getEntities()));
        }

        // Same pattern for the receive quantity.
        if (detailVO == null || detailVO.getParallelMultiUnitReceiveDisplayQty() == null) {
            prices.add(prics, 1, true);
        } else {
            String pricsNotNull = "0".equals(prics) ? "" : prics;
            ReportUtil.buildDisplayQty(activity2, pricsNotNull, detailVO.getParallelMultiUnitReceiveDisplayQty());
            prices.addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getEntities()));
        }

        // The cost row is built in every case, e.g. the currency symbol followed by "12.50", but
        // it is added below only for branch flows.
        costEntity.add(CurrencyUtils.getCurrencySymbol(activity2) + costPrices, 1);
        // Row order in the layout follows the order of these adds: total, delivery, receive, then
        // box count, then cost.
        fillColumnArray.add(titleEntity);
        fillColumnArray.add(cartons);
        fillColumnArray.add(prices);
        String str_total_cartons = activity2.getResources().getString(R.string.str_total_cartons);
        // The box-count row appears only when the owner's item settings have the box flag. With
        // the custom-box flag, the owner's custom title plus ":" replaces the standard label.
        if (null != this.owner && this.owner.getOwnerItemVO().isBoxFlag()) {
            String totalCartons = str_total_cartons;
            if (this.owner.getOwnerItemVO().isBoxCustFlag()) {
                totalCartons = this.owner.getOwnerItemVO().getTittltNameCn() + ":";
            }
            ThousandsEntity cartonEntity = new ThousandsEntity();
            cartonEntity.add(totalCartons, 0);
            cartonEntity.add(cartonsText, 1);
            fillColumnArray.add(cartonEntity);
        }

        if ("BranchApplyFlow".equals(activityType)) {
            fillColumnArray.add(costEntity);
        }

        // Marks every row, including the box and cost rows added after the quantity rows.
        ReportUtil.markRichFlagEntities(fillColumnArray);
        this.cfv_total.setData(fillColumnArray, "app");
    }

    /**
     * 加载本期详情数据
     */
    protected void loadDetailData() {
        KeyedTransferStore store = KeyedTransferStore.getInstance(false);
        detailList = store.getData(List.class, "detailVOS");
        summaryVO = store.getData(ReportDetailVO.class, "sumVO");

        if (detailList != null && detailList.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            if (summaryVO != null) {
                fillTotalRows(summaryVO);
            }
            // The loader and the adapter share the same list instance.
            reportListController.setItems(detailList);
            detailAdapter = new FlowDetailAdapter(detailList, activity2, owner, activityType);
            detailAdapter.setDisplayFlags(selectColorFlag, selectColorNumFlag);
            listview.setAdapter(detailAdapter);
        } else {
            // A null or empty list hides the list and shows rl_no_data.
            swipeRefresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }


    }


}
