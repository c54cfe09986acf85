/*
 * Shows the switch for multi-dimension product images in the cloud shop, plus a banner that opens
 * payment when that service has expired. applyCloudShop reads the product-detail pay and overdue
 * flags and the promote VO from a CloudShopVO, sets the switch from the VO flag and forces it off
 * when unpaid or expired. The switch listener then writes the user's choice back into the VO.
 * updateOverdueFlag refreshes the flags and banner, and resyncs the switch when pendingSwitchSync
 * is set.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.popularize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.zalvania.base.bean.CloudPromoteVO;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/*************************************************************************
 * <pre>
 * Description: 多维产品/服务展示图
 * </pre>
 **************************************************************************/
public class CloudShopMultiProdFragment extends BaseHttpFragment implements SlideSwitch.SlideListener {

    /**
     * Request code for the pay screen; public and static, -1 by default.
     */
    public static int payRequestCode = -1;

    @BindView(R.id.ll_service_expire)
    LinearLayout ll_service_expire;

    @BindView(R.id.iv_example)
    ImageView iv_example;

    @BindView(R.id.tv_example)
    TextView tv_example;

    @BindView(R.id.switch_multi_prod_img)
    SlideSwitch switch_multi_prod_img;

    private CloudPromoteVO promoteVO;

    private boolean productDetailPayFlag;
    private boolean productDetailOverdueFlag;
    private boolean pendingSwitchSync;

    @Override
    public void onOpen(SlideSwitch view) {
        // The null check covers the switch moving before applyCloudShop has loaded a VO.
        if (promoteVO != null) {
            promoteVO.setProductMultiDimensionFlag(true);
        }
    }

    public void initViews(View view) {
        switch_multi_prod_img.setSlideListener(this);
        tv_example.getPaint().setFakeBoldText(true);
    }

    @OnClick({R.id.ll_service_expire})
    protected void onClick(View view) {
        if (view.getId() == R.id.ll_service_expire) {
            // 去开通
            Map<String, String> paramMap = new HashMap<>();
            // Passes from=intentBuyMultipleImg to the pay screen together with payRequestCode.
            paramMap.put("from", "intentBuyMultipleImg");
            PayActivity2.startPayActivity(getActivity(), paramMap, payRequestCode);
        }
    }

    @Override
    protected boolean isMyEvent(String s) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews, which uses the bound switch and text.
        View view = View.inflate(getActivity(), R.layout.fragment_cloud_shop_multi_prod, null);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {

    }

    /**
     * Needs the views bound first. Missing promote data is replaced by a new VO attached to
     * cloudShopVO, so after this call the switch listener has an object to write to.
     */
    public void applyCloudShop(CloudShopVO cloudShopVO) {
        productDetailPayFlag = cloudShopVO.isProductDetailPayFlag();
        productDetailOverdueFlag = cloudShopVO.isProductDetailOverdueFlag();
        promoteVO = cloudShopVO.getCloudPromoteVO();
        if(promoteVO == null){
            promoteVO = new CloudPromoteVO();
            cloudShopVO.setCloudPromoteVO(promoteVO);
        }

        switch_multi_prod_img.setState(promoteVO.isProductMultiDimensionFlag());
        // E.g. a saved flag of true with an expired service still shows the switch off.
        if (!productDetailPayFlag || productDetailOverdueFlag) {
            switch_multi_prod_img.setState(false);
        }
        // Logs the switch state next to the saved flag so the two can be compared after the
        // override.
        LogUtils.logTagged("CRM_CLOUDSHOP_GET", "statue: " + switch_multi_prod_img.state + " --flag: " + promoteVO.isProductMultiDimensionFlag());

        if (productDetailOverdueFlag) {
            ll_service_expire.setVisibility(View.VISIBLE);
        } else {
            ll_service_expire.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves promoteVO as it is; the passed cloudShopVO's promote data is read only in the pending
     * sync branch.
     */
    public void updateOverdueFlag(CloudShopVO cloudShopVO) {
        productDetailPayFlag = cloudShopVO.isProductDetailPayFlag();
        productDetailOverdueFlag = cloudShopVO.isProductDetailOverdueFlag();

        if (productDetailOverdueFlag) {
            ll_service_expire.setVisibility(View.VISIBLE);
        } else {
            ll_service_expire.setVisibility(View.GONE);
        }

        // The pending sync applies the same rule as applyCloudShop, then clears the flag so it
        // runs only once.
        if(pendingSwitchSync){
            CloudPromoteVO cloudPromoteVO = cloudShopVO.getCloudPromoteVO();
            switch_multi_prod_img.setState(cloudPromoteVO.isProductMultiDimensionFlag());
            if (!productDetailPayFlag || productDetailOverdueFlag) {
                switch_multi_prod_img.setState(false);
            }
            pendingSwitchSync = false;
        }
    }

    @Override
    public void onClose(SlideSwitch view) {
        // Closing only clears the VO flag when a VO is loaded.
        if (promoteVO != null) {
            promoteVO.setProductMultiDimensionFlag(false);
        }
    }
}
