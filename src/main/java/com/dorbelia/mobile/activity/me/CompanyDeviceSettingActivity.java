/*
 * Edits the device-level switches of a DevicePropertyVO, shown as CompanyIndustryBean rows, and
 * saves them to the server. onItemClick toggles most rows in place but opens
 * QSScannerSettingActivity for the Bluetooth row, whose checked state is reloaded from
 * PrintDataManager in onResume. saveSettings copies the two known flags into the device property
 * and posts it; onResult stores it locally, shows a toast and closes the screen.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.barcode.QSScannerSettingActivity;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.crm.owner.DevicePropertyVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyDeviceSettingActivity extends BaseCompanyIndustrySettingActivity {
    /**
     * Taken from the intent in loadSelectedTypes, then replaced by PrintDataManager's copy on each
     * onResume; saveSettings writes into whichever object is current.
     */
    private DevicePropertyVO deviceProperty;

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        CompanyIndustryBean companyIndustryBean = this.selectedList.get(position);
        // A negative index means the name is not in industries and the click does nothing more.
        // loadIndustryList fills selectedList with the same objects, so setting the industries
        // entry flips the clicked row too, e.g. a checked androidExceptionSignOutFlag becomes
        // unchecked.
        int indexOfIndustry = indexOfIndustry(companyIndustryBean.getCompanyIndustryName());
        if (indexOfIndustry > -1) {
            if (!companyIndustryBean.getCompanyIndustryName().equals("blueToothSetFlag")) {
                this.industries.get(indexOfIndustry).setSelected(!companyIndustryBean.isSelected());
                this.adapter.setItems(this.selectedList);
            } else {
                // The Bluetooth row is not toggled here; request code 11 reaches onActivityResult,
                // which only calls super, and the row is updated in onResume.
                startActivityForResult(new Intent(this, QSScannerSettingActivity.class), 11);
            }
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.select_company_setting_device;
    }

    @Override
    protected void loadIndustryList(boolean refresh) {
        // The refresh flag is not read; with no industries, selectedList keeps its previous
        // contents.
        if (this.industries.isEmpty()) {
            return;
        }
        this.selectedList.clear();
        for (CompanyIndustryBean companyIndustryBean : this.industries) {
            this.selectedList.add(companyIndustryBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        this.name = this.tag = CompanyDeviceSettingActivity.class.getSimpleName();
        // Set before super.onCreate together with name and tag; it types the save response as
        // HttpResult<Boolean>.
        this.resultType = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.deviceProperty = PrintDataManager.getInstance().getDeviceProperty();
        int indexOfIndustry = indexOfIndustry("blueToothSetFlag");
        // Copies the stored Bluetooth flag onto its row, if that row exists, so a change made in
        // the scanner settings screen shows on return.
        if (this.deviceProperty.isBlueToothSetFlag()) {
            if (indexOfIndustry > -1) {
                this.industries.get(indexOfIndustry).setSelected(true);
            }
        } else if (indexOfIndustry > -1) {
            this.industries.get(indexOfIndustry).setSelected(false);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResult(HttpResult httpResult) {
        if (this.requestUrl.contains("/sys/mobileCrashLog/createOrUpdate")) {
            PrintDataManager.getInstance().saveDeviceProperty(this.deviceProperty);
            ToastUtils.showShortToast(this.activity, getString(R.string.operation_ok));
            finish();
        }
    }

    /**
     * EventBus delivers this on the main thread, ahead of subscribers with lower priority, since
     * it redraws the adapter.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void refreshBTState(EventObject eventObject) {
        if ("refresh_qsscanner_state".equals(eventObject.getEventCode())) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void saveSettings() {
        DevicePropertyVO devicePropertyVO = this.deviceProperty;
        if (devicePropertyVO != null) {
            // Only these two named rows are written into the device property; other rows'
            // selections are not copied.
            for (CompanyIndustryBean companyIndustryBean : this.industries) {
                String companyIndustryName = companyIndustryBean.getCompanyIndustryName();
                if ("androidExceptionSignOutFlag".equals(companyIndustryName)) {
                    this.deviceProperty.setAndroidExceptionSignOutFlag(companyIndustryBean.isSelected());
                }
                if ("blueToothSetFlag".equals(companyIndustryName)) {
                    this.deviceProperty.setBlueToothSetFlag(companyIndustryBean.isSelected());
                }
            }
        }
        showLoading();
        // The body is the whole device property as JSON, including fields this screen does not
        // edit.
        this.httpClient.post("/sys/mobileCrashLog/createOrUpdate", GsonUtils.toJson2(this.deviceProperty), this.resultType, this.tag);
    }

    @Override
    protected void loadSelectedTypes() {
        this.adapter.setMode("device");
        super.loadSelectedTypes();
        if (getIntent().getSerializableExtra("deviceVO") != null) {
            this.deviceProperty = (DevicePropertyVO) getIntent().getSerializableExtra("deviceVO");
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Accepts the save URL on top of whatever the base class allows.
        return super.isEventCodeAllowed(eventCode) || eventCode.contains("/sys/mobileCrashLog/createOrUpdate");
    }
}
