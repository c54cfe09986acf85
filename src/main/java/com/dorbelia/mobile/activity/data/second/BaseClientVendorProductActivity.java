/*
 * Lists the products one client bought, again using only Intent data. A ClientSalesDetailClientVO
 * arrives under the "productVOs" extra, and its product list feeds ClientSalesProductAdapter, with
 * the empty layout shown when the list is empty. Tapping a row opens BaseClientVendorDateActivity
 * for that product. That call forwards the client name and activityType, and forwards the two
 * color flags only when the owner's contrast-color setting is on. Refresh is disabled and clicks
 * are guarded by a shared CallOnceGuard.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.ClientSalesProductAdapter;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailClientVO;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsProductVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.CallOnceGuard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseClientVendorProductActivity extends BaseRefreshListActivity<ClientSalesDetailsProductVO> {
    @BindView(R.id.title_txt)
    TextView title_txt;
    /**
     * Despite the extra's key, this holds the whole client object; both the client name and the
     * product list come from it.
     */
    private ClientSalesDetailClientVO clientSalesDetail;
    private List<ClientSalesDetailsProductVO> productVOs = new ArrayList<>();
    private String clientName;
    private String activityType;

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
     * Shared by the back button and row taps, keyed by the clicked view's id.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    private boolean selectColorFlag;
    private boolean selectColorNumFlag;

    /**
     * The position indexes productVOs, the same list the adapter shows, so row and product line
     * up.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (clickGuard.check(view.getId())) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, BaseClientVendorDateActivity.class);
            Bundle bundle = new Bundle();
            // The cast means each product object must be Serializable, or this throws
            // ClassCastException.
            bundle.putSerializable("productDetail", (Serializable) productVOs.get(position));

            bundle.putString("clientName", clientName);
            bundle.putString("activityType", activityType);
            // The flag is read through OwnerVO.getOwnerVO(), not through PrintDataManager as for
            // the adapter. When it is off, the date screen falls back to its defaults of true and
            // false.
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                bundle.putBoolean("selectColorFlag", selectColorFlag);
                bundle.putBoolean("selectColorNumFlag", selectColorNumFlag);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected void onResult(HttpResult result) {
        super.onResult(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.name = BaseClientVendorProductActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.activity = this;
        this.swipeRefresh.setEnabled(false);
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(this.viewIdMap);
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_client_vendor_product);
    }

    @Override
    protected void initFilterViews() {
        // Required: a missing extra makes the next lines throw.
        clientSalesDetail = (ClientSalesDetailClientVO) getIntent().getSerializableExtra("productVOs");
        activityType = getIntent().getStringExtra("activityType");
        // This screen does not pass these flags to its own adapter; it only forwards them to the
        // date screen.
        selectColorFlag = getIntent().getBooleanExtra("selectColorFlag", true);
        selectColorNumFlag = getIntent().getBooleanExtra("selectColorNumFlag", false);

        productVOs = clientSalesDetail.getProductVOs();
        clientName = clientSalesDetail.getClientName();

        title_txt.setText(clientName);

        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        adapter = new ClientSalesProductAdapter(activity, productVOs, R.layout.list_client_sales, ownerVO, activityType);

        listView.setAdapter(adapter);

        // The list is shown only when there are products; otherwise emptyLayout replaces it.
        if (productVOs.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        
        listView.setOnItemClickListener(itemClickListener);
        // The base implementation runs after the adapter and the click listener are in place.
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
