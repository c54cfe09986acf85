/*
 * Hosts a three-step form for a WeChat payment application, with each step a fragment inside a
 * pager that cannot be swiped. The steps share state through getWechatVerifyVO and
 * getApplymentRequest. onCreate reads the intent extras before it builds the pager, because step 3
 * is built with the re-apply flag. Moving between steps happens only through the step buttons in
 * onClick. Image picker results go to the visible step, and back asks for confirmation when any
 * step reports input.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.imagepicker.ImagePicker;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.bean.cloudShop.XsWechatApplymentRequestVO;
import com.dorbelia.mobile.bean.me.CloudShopWechatVerifyVO;
import com.dorbelia.mobile.view.CustomViewPager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class CloudShopPayMaterialActivity extends BaseHttpActivity {
    private CloudShopWechatVerifyVO wechatVerifyVO;
    /**
     * The request the steps fill in. After initIntentData it is either the applyment carried
     * inside wechatVerifyVO, marked with setCreate(false), or a new empty request.
     */
    private XsWechatApplymentRequestVO applymentRequest;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.viewPager1)
    CustomViewPager viewPager;

    private List<Fragment> fragments;

    /**
     * Read from the "reApplyFlag" extra and passed to step 3 as its retry mode.
     */
    private boolean reApplyFlag = false;

    /**
     * 初始化传递数据
     */
    private void initIntentData() {
        this.wechatVerifyVO = (CloudShopWechatVerifyVO) getIntent().getSerializableExtra("wechatVerifyVO");
        this.reApplyFlag = getIntent().getBooleanExtra("reApplyFlag", false);

        // With a verify VO that has applyment JSON, that object is reused as an existing
        // application; with a VO but no JSON, or with no VO at all, a new request is created.
        if (wechatVerifyVO != null) {
            if (wechatVerifyVO.getApplymentJSON() != null) {
                applymentRequest = wechatVerifyVO.getApplymentJSON();
                applymentRequest.setCreate(false);
            } else {
                applymentRequest = new XsWechatApplymentRequestVO();
            }
        } else if (applymentRequest == null) {
            applymentRequest = new XsWechatApplymentRequestVO();
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new CloudShopPayMaterialStep1Fragment());
        fragments.add(new CloudShopPayMaterialStep2Fragment());
        // Relies on initIntentData having already run, or retry mode would always be false.
        fragments.add(new CloudShopPayMaterialStep3Fragment().setRetryMode(reApplyFlag));

        DataFragmentPagerAdapter dataFragmentPagerAdapter = new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(dataFragmentPagerAdapter);
        // A limit of 3 keeps all three step fragments alive whichever step is shown, so entered
        // data survives moving between steps and onBackPressed can query every fragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // Swiping is off, so the step buttons in onClick are the only way to change steps.
        viewPager.setPagingEnabled(false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.cloud_shop_pay_mate_title)
                );


                return true;
            }

            @Override
            public boolean onMenuClick(View menuView, ToolbarMenu menu) {
                // The back item is recognised by its drawable id and sent to onBackPressed, so it
                // gets the same unsaved-input check as the system back key.
                if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                    onBackPressed();
                    return false;
                }

                return true;
            }
        });
        toolbar.rebuild();
    }


    /**
     * Needs a fragment attached to an activity, since the intent is built from getActivity(). The
     * result comes back to that fragment's onActivityResult with reqCode.
     */
    public static void start(Fragment fragment, CloudShopWechatVerifyVO wechatVerifyVO, boolean reApplyFlag, int reqCode) {
        Intent intent = new Intent(fragment.getActivity(), CloudShopPayMaterialActivity.class);
        intent.putExtra("wechatVerifyVO", wechatVerifyVO);
        intent.putExtra("reApplyFlag", reApplyFlag);
        fragment.startActivityForResult(intent, reqCode);
    }


    public CloudShopWechatVerifyVO getWechatVerifyVO() {
        return wechatVerifyVO;
    }

    public XsWechatApplymentRequestVO getApplymentRequest() {
        return applymentRequest;
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are sent only to the step on screen. Steps 1 and 2 receive them through
        // onImageActivityResult, and on step 3 nothing is forwarded.
        Fragment currentFrag = fragments.get(viewPager.getCurrentItem());
        if (currentFrag instanceof CloudShopPayMaterialStep1Fragment) {
            CloudShopPayMaterialStep1Fragment fragment1 = (CloudShopPayMaterialStep1Fragment) currentFrag;
            fragment1.onImageActivityResult(requestCode, resultCode, data);
        } else if (currentFrag instanceof CloudShopPayMaterialStep2Fragment) {
            CloudShopPayMaterialStep2Fragment fragment2 = (CloudShopPayMaterialStep2Fragment) currentFrag;
            fragment2.onImageActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        boolean hasDataInput = false;
        // Stops at the first step that reports input, and each step uses its own check:
        // isInputValid, hasInputData or isFormValid.
        for (Fragment fragment : fragments) {
            if ((fragment instanceof CloudShopPayMaterialStep1Fragment) && ((CloudShopPayMaterialStep1Fragment) fragment).isInputValid()) {
                hasDataInput = true;
                break;
            } else if (fragment instanceof CloudShopPayMaterialStep2Fragment && ((CloudShopPayMaterialStep2Fragment) fragment).hasInputData()) {
                hasDataInput = true;
                break;
            } else if (fragment instanceof CloudShopPayMaterialStep3Fragment && ((CloudShopPayMaterialStep3Fragment) fragment).isFormValid()) {
                hasDataInput = true;
                break;
            }
        }

        if (hasDataInput) {
            // Leaves the activity only if the user confirms in the dialog; otherwise the form
            // stays open.
            MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, getString(R.string.exit_will_lose_information)).show();
        } else {
            finish();
        }
    }

    public void onClick(View view) {
        KeyboardUtils.hideSoftInput(this);

        if (view.getId() == R.id.tv_step_last) {
            // On the first step (index 0) this selects max(0, -1) = 0, so going back from step 1
            // stays on step 1.
            viewPager.setCurrentItem(Math.max(0, viewPager.getCurrentItem() - 1));
        } else if (view.getId() == R.id.tv_step_next) {
            // From index 1, next selects min(3, 2) = 2, the last step.
            viewPager.setCurrentItem(Math.min(fragments.size(), viewPager.getCurrentItem() + 1));
        } else {
            return;
        }
    }


    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Returns false for every event code.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloud_shop_pay_mate);
        ButterKnife.bind(this);

        // Sets compression on the shared ImagePicker instance for as long as this screen lives, so
        // the images the steps pick are compressed.
        ImagePicker.getInstance().setNeedCompress(true);
        initIntentData();
        initToolbar();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        // Turns compression back off on the shared instance before teardown, so it does not carry
        // over to other screens that use the picker.
        ImagePicker.getInstance().setNeedCompress(false);
        super.onDestroy();
    }
}
