/*
 * Shows one visitor's browsing detail in a Cloud Shop: counts for yesterday, today and the last
 * seven days, the visitor's name and phone, and a refreshable list of dated view records.
 * initFilterViews sets up the base list screen with the browseDetail URL, the adapter and a query
 * built from the intent's userId and date range. onResume goes back to the first page and requests
 * data each time the screen shows. isEventCodeAllowed records each event code and admits only
 * browseDetail responses, which onResult unpacks. Tapping the phone row checks or requests
 * CALL_PHONE, then shows a dialog that can place the call.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.CloudVisitorDetailAdapter;
import com.dorbelia.mobile.bean.cloudShop.CloudShopBrowseDetailVO;
import com.dorbelia.mobile.bean.cloudShop.CloudShopQueryVO;
import com.dorbelia.mobile.bean.cloudShop.CloudShopViewLogWithViewDateVO;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class CloudVisitorDetailActivity extends BaseRefreshListActivity<CloudShopViewLogWithViewDateVO> {

    @BindView(7391)
    TextView title_txt;

    @BindView(8586)
    TextView tv_tel;

    @BindView(8785)
    TextView tv_yesterday;

    @BindView(8603)
    TextView tv_today;
    @BindView(8074)
    TextView tv_oneweek;
    @BindView(8037)
    TextView tv_name;
    /**
     * Holds the last value passed to showCallDialog.
     */
    private boolean callPermissionGranted;
    private String currentEventCode;
    /**
     * Stays empty until a detail response arrives, so a call started before then dials a bare
     * "tel:" URI.
     */
    private String telephone = "";

    /**
     * Fills the header from one detail record and keeps the untrimmed phone number for dialling;
     * the dialog text is read back from tv_tel instead.
     */
    private void showBrowseDetail(CloudShopBrowseDetailVO cloudShopBrowseDetailVO) {
        this.tv_yesterday.setText(cloudShopBrowseDetailVO.getYesterdayNum());
        this.tv_today.setText(cloudShopBrowseDetailVO.getTodayViewNum());
        this.tv_oneweek.setText(cloudShopBrowseDetailVO.getLast7dayViewNum());
        this.tv_name.setText(cloudShopBrowseDetailVO.getUserName());
        this.tv_tel.setText(cloudShopBrowseDetailVO.getTelePhone());
        this.telephone = cloudShopBrowseDetailVO.getTelePhone();
    }

    @OnClick({7386, 6006})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back_img) {
            onBackPressed();
        } else if (id == R.id.ll_tel) {
            // A result other than 0 (PackageManager.PERMISSION_GRANTED) means the permission is
            // not held, so the system prompt is shown and its answer comes back to
            // onRequestPermissionsResult with request code 88.
            if (ContextCompat.checkSelfPermission(this.activity, "android.permission.CALL_PHONE") != 0) {
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CALL_PHONE"}, 88);
            } else {
                showCallDialog(true);
            }
        }
    }

    @Override
    protected void initFilterViews() {
        this.emptyHintVisible = true;
        this.title_txt.setText(getString(R.string.visitor_details));
        this.requestUrl = "/crm/cloudshop/browseDetail";
        this.adapter = new CloudVisitorDetailAdapter(this.activity, this.dataList, R.layout.listview_cloud_browse_records);
        this.responseType = new TypeToken<HttpResult<PageVO<CloudShopBrowseDetailVO>>>() {
        }.getType();
        // A missing userId extra becomes 0 and missing date extras become null; every field is set
        // before super.initFilterViews so the base setup sees them.
        this.queryParams = new CloudShopQueryVO();
        ((CloudShopQueryVO) this.queryParams).setUserId(getIntent().getLongExtra("userId", 0L));
        ((CloudShopQueryVO) this.queryParams).setBeginCreateDate(getIntent().getStringExtra("beginCreateDate"));
        ((CloudShopQueryVO) this.queryParams).setEndCreateDate(getIntent().getStringExtra("endCreateDate"));
        super.initFilterViews();
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_cloud_visitor_detail);
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(this.viewIdMap);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The name (which routes the answers) and tag are set before super.onCreate so they are in place during the base setup.
        this.name = this.tag = CloudVisitorDetailActivity.class.getSimpleName();
        super.onCreate(bundle);
        ButterKnife.bind(this);
        this.activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 88) {
            // An empty grantResults array, as when the prompt is cancelled, counts as denial and
            // gives the single-button dialog.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                showCallDialog(true);
            } else {
                showCallDialog(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting pageNum to 0 makes every return to this screen reload from the first page
        // instead of continuing to page.
        this.pageNum = 0;
        requestData();
    }

    @Override
    protected void onResult(HttpResult httpResult) {
        // currentEventCode holds the last code accepted by isEventCodeAllowed.
        if (this.currentEventCode.contains("/crm/cloudshop/browseDetail")) {
            PageVO pageVO = (PageVO) httpResult.getData();
            List<CloudShopBrowseDetailVO> list = null;
            if (pageVO != null && pageVO.getList() != null) {
                list = pageVO.getList();
            }
            // Only the first detail record is used: its view-date entries become the list rows and
            // its fields fill the header. With a null page or no record, an empty list still goes
            // to onDataLoaded and the header keeps its previous text.
            if (list == null || list.isEmpty()) {
                onDataLoaded(new ArrayList<CloudShopViewLogWithViewDateVO>());
                return;
            }
            onDataLoaded(list.get(0).getViewDateCommands());
            showBrowseDetail(list.get(0));
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Stored for every code asked about, accepted or not; onResult tests this field rather
        // than the response itself.
        this.currentEventCode = eventCode;
        return eventCode.contains("/crm/cloudshop/browseDetail");
    }

    public void showCallDialog(boolean granted) {
        this.callPermissionGranted = granted;
        // With permission, the confirm dialog dials telephone through ACTION_CALL; without it, a
        // single-button dialog only shows the trimmed number and its button does nothing.
        if (granted) {
            MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CloudVisitorDetailActivity.this.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + CloudVisitorDetailActivity.this.telephone)));
                }
            }, this.tv_tel.getText().toString().trim()).show();
        } else {
            MessageDialogFactory.newAlertSingleButtonDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }, this.tv_tel.getText().toString().trim(), true).show();
        }
    }
}
