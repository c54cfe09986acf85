/*
 * Shows a price name from the intent and a list of permission rows with a select-all row. initView
 * fills the list with four fixed rows, two unselected and two selected. Tapping the select-all row
 * sets every row to the opposite of allSelected. Row changes reported by the adapter recompute
 * allSelected, which keeps the header icon in step. Submit and HTTP results do nothing here.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.CloudShopSetPriceAdapter;
import com.dorbelia.mobile.bean.cloudShop.CloudShopPermissionsDetail;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class CloudShopSetPriceActivity extends BaseHttpActivity implements CloudShopSetPriceAdapter.SelectionListener {

    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.All)
    TextView All;
    @BindView(R.id.tv_priceName)
    TextView tv_priceName;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    private CloudShopSetPriceAdapter adapter;
    private List<CloudShopPermissionsDetail> permissionList = new ArrayList<>();
    /**
     * True when every row is selected. It sets the header icon and decides what the next
     * select-all tap does.
     */
    private boolean allSelected;
    private String requestUrl;

    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.rl_cloud_muti_price})
    public void OnClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_submit) {
            submit();
        } else if (view.getId() == R.id.rl_cloud_muti_price) {
            // Passing the current state inverts it: when all rows are selected every row is
            // cleared, otherwise every row is selected.
            toggleSelectAll(allSelected);
        }
    }

    private void submit() {
    }

    /**
     * When unselect is true, every row is cleared and the empty check icon is shown; when false,
     * every row is selected. Afterwards allSelected is the opposite of unselect.
     */
    private void toggleSelectAll(boolean unselect) {
        for (CloudShopPermissionsDetail permission : permissionList) {
            permission.setSelectFlag(!unselect);
        }
        if (unselect) {
            iv_select.setImageResource(R.drawable.ic_check_icon_normal);
        } else {
            iv_select.setImageResource(R.drawable.ic_check_icon);
        }
        adapter.notifyDataSetChanged();
        allSelected = !unselect;
    }

    /**
     * Rebuilds the list in place because the adapter holds this same instance. The two
     * official_partner rows start unselected and the two top_sponsor rows start selected, so the
     * initial false of allSelected matches.
     */
    private void loadPermissions() {
        permissionList.clear();
        for (int i = 0; i < 2; i++) {
            CloudShopPermissionsDetail detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.official_partner));
            detail.setSelectFlag(false);
            permissionList.add(detail);
        }
        for (int i = 0; i < 2; i++) {
            CloudShopPermissionsDetail detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.top_sponsor));
            detail.setSelectFlag(true);
            permissionList.add(detail);
        }
        adapter.notifyDataSetChanged();
    }

    protected void initView() {
        adapter = new CloudShopSetPriceAdapter(activity, permissionList, R.layout.listview_authoritysetting);
        adapter.setListener(this);
        lv_data.setAdapter(adapter);
        All.setText(activity.getResources().getString(R.string.all));
        title_txt.setText(activity.getResources().getString(R.string.str_set_price));
        ll_submit.setVisibility(View.VISIBLE);
        tv_priceName.setText(getIntent().getStringExtra("priceName"));
        loadPermissions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = CloudShopSetPriceActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_shop_set_price);
        ButterKnife.bind(this);
        // activity has to be set before initView, which passes it to the adapter.
        activity = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestUrl = eventCode;
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {
    }

    /**
     * Counts the selected rows in the list the adapter reports. Example: three of four selected
     * gives 3 != 4, so the empty icon shows. An empty list gives 0 == 0 and counts as all
     * selected.
     */
    @Override
    public void onSelectionChanged(List<CloudShopPermissionsDetail> selectedPermissions) {
        int count = 0;
        for (CloudShopPermissionsDetail p : selectedPermissions) {
            if (p.isSelectFlag()) {
                count++;
            }
        }
        if (count == selectedPermissions.size()) {
            allSelected = true;
            iv_select.setImageResource(R.drawable.ic_check_icon);
        } else {
            allSelected = false;
            iv_select.setImageResource(R.drawable.ic_check_icon_normal);
        }
    }
}
