/*
 * Shows the dimension rows of one product bought by one client, using only data passed in the
 * Intent. The previous screen, BaseClientVendorProductActivity, puts the product under
 * "productDetail" along with the client name, activityType and optionally two color flags.
 * initFilterViews feeds the product's dimension list to ClientSalesDateAdapter2 and switches
 * between the list and the empty layout. Pull-to-refresh is turned off, row taps do nothing, and
 * the back button is guarded by a CallOnceGuard.
 */
package com.dorbelia.mobile.activity.data.second;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.ClientSalesDateAdapter2;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsDateVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsProductVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.CallOnceGuard;

import java.util.ArrayList;
import java.util.List;

public class BaseClientVendorDateActivity extends BaseRefreshListActivity<ClientSalesDetailsDateVO> {
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_excision)
    LinearLayout ll_excision;
    /**
     * Read from the "productDetail" extra; it must be present, because initFilterViews
     * dereferences it straight away.
     */
    private ClientSalesDetailsProductVO productDetail;
    private List<ClientSalesDetailsProductVO> dimensionVOs = new ArrayList<>();
    private String clientName;
    private String productName;
    private String activityType;

    /**
     * Returns early whenever clickGuard.check reports the id, so only unreported clicks reach
     * onBackPressed.
     */
    @OnClick({R.id.title_back_img})
    public void onClick(View v) {
        if (clickGuard.check(v.getId())){
            return;
        }

        int i = v.getId();
        if (i == R.id.title_back_img) {
            onBackPressed();

        }
    }

    /**
     * Declared after onClick but initialized when the object is constructed, so it is ready before
     * any click.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * When the extras are absent, these fall back to true and false. That happens when the product
     * screen skips them because the owner's contrast-color setting is off.
     */
    private boolean selectColorFlag;
    private boolean selectColorNumFlag;

    /**
     * Attached to the list in initFilterViews, but it does nothing, so tapping a row has no
     * effect.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        }
    };

    @Override
    protected void onResult(HttpResult result) {
        super.onResult(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // runs.
        this.name = BaseClientVendorDateActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.activity = this;
        // Refresh is disabled because nothing is reloaded; the rows come only from the Intent.
        this.swipeRefresh.setEnabled(false);
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(this.viewIdMap);
    }

    @Override
    protected void initParams() {
        // Uses the same layout as BaseClientVendorProductActivity, which is why ll_excision is
        // hidden in initFilterViews.
        setContentView(R.layout.activity_client_vendor_product);
    }

    @Override
    protected void initFilterViews() {
        ll_excision.setVisibility(View.GONE);
        productDetail = (ClientSalesDetailsProductVO) getIntent().getSerializableExtra("productDetail");
        clientName = getIntent().getStringExtra("clientName");
        activityType = getIntent().getStringExtra("activityType");
        selectColorFlag = getIntent().getBooleanExtra("selectColorFlag", true);
        selectColorNumFlag = getIntent().getBooleanExtra("selectColorNumFlag", false);

        // Replaces the initial empty list with the product's own list, and the adapter receives
        // that list.
        dimensionVOs = productDetail.getDimensionVOS();
        productName = productDetail.getProductName();

        // The title joins the two names with a hyphen, e.g. "A-B" for client A and product B.
        title_txt.setText(clientName + "-" + productName);

        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        adapter = new ClientSalesDateAdapter2(activity, dimensionVOs, R.layout.listview_client_vendor_date, ownerVO, activityType);
        ((ClientSalesDateAdapter2) adapter).setDisplayFlags(selectColorFlag, selectColorNumFlag);

        listView.setAdapter(adapter);

        if (dimensionVOs.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        
        listView.setOnItemClickListener(itemClickListener);
        // The base implementation runs last, after the adapter and visibility are set.
        super.initFilterViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return super.isEventCodeAllowed(eventCode);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
