/*
 * Screen that creates or edits a branch store across two pages, a branch info page and a
 * permission page, held in a view pager switched by two tab buttons. onCreate reads a
 * BranchEditState from the launching intent, builds the pager and the dialog helper, hides the
 * submit control when the role lacks update rights, and loads the branch when editing. Every
 * BranchApi request reports back through onFinish, which dispatches on the request tag and reads
 * the response from the BranchApi cache. Submitting gathers both pages into state.branchInfo, then
 * either creates the branch, updates it at once, or first fetches the permission sync time and
 * shows a confirm dialog.
 */
package com.dorbelia.mobile.activity.me.branch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DataFragmentPagerAdapter;
import com.dorbelia.mobile.bean.me.SyncPermissionCostTimeVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.fragment.me.branch.BranchStoreInfoFragment;
import com.dorbelia.mobile.fragment.me.branch.BranchStorePermissionFragment;
import com.dorbelia.mobile.view.CustomViewPager;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.EnterpriseInfoVO;
import com.zalvania.base.common.bean.me.BranchInfoVO;
import com.zalvania.base.common.bean.me.BranchPermissionVO;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BranchStoreActivity extends BaseActivity  implements BranchApi.RequestListener, BranchDialogs.QuickBuyListener {
    @BindView(R.id.title_back_img)
    LinearLayout ll_back;

    @BindView(R.id.tv_left_button)
    TextView tv_left_button;

    @BindView(R.id.tv_right_button)
    TextView tv_right_button;

    @BindView(R.id.ll_buttons)
    LinearLayout ll_buttons;

    @BindView(R.id.ll_bill_list)
    LinearLayout ll_submit;

    @BindView(R.id.vPager)
    CustomViewPager vPager;

    BranchStorePermissionFragment permissionFragment;
    BranchStoreInfoFragment infoFragment;

    /**
     * Edit state shared with both fragments: create flag, branch id, loaded branch, short name,
     * permission snapshot and the submitted flag returned on back.
     */
    BranchEditState state;
    private List<Fragment> fragments = null;
    /**
     * Selected page, 0 for info and 1 for permissions; kept in step only by onPageChanged.
     */
    private int currentPage = 0;
    private BranchDialogs presenter;

    /**
     * Index 0 draws the left tab in the primary color with its outlined shape and the right tab in
     * white; any other index swaps the two and clears the left tab's background.
     */
    private void updateTabStyle(int index){
        if(index == 0){
            //选中第一个
            tv_left_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_left_button.setBackgroundResource(R.drawable.left_button_null_click_white_shape);
            tv_right_button.setTextColor(getResources().getColor(R.color.white));
            tv_right_button.setBackgroundResource(R.drawable.right_button_click_white_shape);
        }else {
            tv_right_button.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_right_button.setBackgroundResource(R.drawable.right_button_null_click_white_shape);
            tv_left_button.setBackground(null);
            tv_left_button.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Listener callback this activity hands to BranchDialogs in initView; it asks for a
     * verification code and sends the update from that dialog's click.
     */
    @Override
    public void onConfirm(){
        DialogFactory.showVerifyCodeDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBranchInfo();

            }
        }, "ownerBizMsg")
                .show();
    }


    /**
     * Fetches the branch only in edit mode with a positive id; a new branch has nothing to load,
     * and the result is handled in onFinish.
     */
    public void loadBranch(){
        if(!state.isCreate && state.branchId > 0){
            BranchApi.executeRequestsDefault(activity, this,
                    BranchApi.getBranch(state.branchId));
        }
    }

    /**
     * setupViewPager creates the fragments that handleBranchResult later fills, so this runs
     * before loadBranch in onCreate.
     */
    public void initView(){
        setupViewPager();
        presenter = new BranchDialogs(activity, this);
        autoInject(null);
    }

    public void setupViewPager(){
        fragments = new ArrayList<>();
        infoFragment = new BranchStoreInfoFragment();
        fragments.add(infoFragment);
        permissionFragment = new BranchStorePermissionFragment();
        fragments.add(permissionFragment);
        vPager.setAdapter(new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (2) keeps both fragments alive, so either can be read on
        // submit or page change without having been shown.
        vPager.setOffscreenPageLimit(fragments.size());
        vPager.setOnPageChangeListener(new BranchStoreActivity.PageChangeListener());
        vPager.setCurrentItem(currentPage);

    }
    /**
     * Used for edits that changed something: instead of updating at once, it asks for the
     * permission sync time, which onFinish turns into a confirm dialog.
     */
    public void submitBranch(BranchInfoVO branchInfo){
        if(branchInfo != null){
            //请求同步时间
            BranchApi.executeRequestsDefault(activity, this,
                    BranchApi.getSyncPermissionTime(branchInfo));
        }

    }

    /**
     * Sends whatever state.branchInfo holds at that moment, as filled by the last onSubmitClick.
     */
    public void sendBranchInfo(){
        BranchApi.executeRequestsDefault(activity, this,
                BranchApi.updateBranch(state.branchInfo));
    }


    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            onPageChanged(position);
            // Entering the permission page copies the short name typed on the info page into state
            // and has the permission fragment reset against that state.
            if(position == 1){
                state.branchSimpleName = infoFragment.getBranchSimpleName();
                permissionFragment.clearPermission(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int scrollState) {


        }
    }

    void onPageChanged(int pageIndex){
        currentPage = pageIndex;
        updateTabStyle(pageIndex);
    }

    /**
     * Creates branchInfo on first submit of a new branch, then pulls both pages' data; a null from
     * either builder stops the submit with no request sent.
     */
    public void onSubmitClick(){
        if(state.branchInfo == null){
            state.branchInfo = new BranchInfoVO();
        }
        BranchPermissionVO permissionVO = permissionFragment.getPermissionVO(state);
        EnterpriseInfoVO enterpriseInfoVO = infoFragment.buildEnterpriseInfo(state);
        if(permissionVO == null || enterpriseInfoVO == null){
            return;
        }
        state.branchInfo.setEnterpriseInfoVO(enterpriseInfoVO);
        state.branchInfo.setBranchPermissionVO(permissionVO);


        // New branches are created at once; edits go through the sync-time check only when the
        // state reports changes, otherwise they update directly.
        if(state.isCreate){
            BranchApi.executeRequestsDefault(activity, this,
                    BranchApi.createBranch(state.branchInfo));
        }else {
            if(state.isChanged(state)) {
                submitBranch(state.branchInfo);
            }else {
                BranchApi.executeRequestsDefault(activity, this,
                        BranchApi.updateBranch(state.branchInfo));
            }

        }
    }

    // Hides the submit button when the user lacks the update permission
    public void autoInject(View root){
        // The root argument is not used; only the submit container R.id.ll_bill_list is hidden,
        // and only when the role lacks the update right.
        boolean hasUpdate = checkUpdatePermission();
        int[] update = new int[]{R.id.ll_bill_list};
        if(!hasUpdate) ViewUtils.hideViews(getActivity2(), null, update);
    }

    /**
     * onListUpdated runs even when no tags arrive; one call may carry several tags, each handled
     * in turn against the cached responses.
     */
    @Override
    public void onFinish(String... tags) {
        onListUpdated();
        if(tags == null) return;
        for(String tag : tags){
            switch (tag){
                case "TAG_QRY_BRANCH_GET":
                    handleBranchResult(tag);
                    break;
                // Create falls through to update: both apply the returned branch and toast by
                // mode, and the toast reads isCreate before it is cleared, so a later submit
                // updates rather than creating again.
                case "TAG_QRY_BRANCH_CREATE":

                case "TAG_QRY_BRANCH_UPDATE":
                    if(handleBranchResult(tag)){
                        if(state.isCreate) {
                            ToastUtils.showShortToast(activity, getString(R.string.tip_success_create));
                        }else {
                            ToastUtils.showShortToast(activity, getString(R.string.tip_success_update));
                        }
                        state.submitted = true;
                        state.isCreate = false;
                    }
                    break;
                case "TAG_QRY_BRANCH_SYNC_TIME_GET":
                    ResponseBody responseBody = BranchApi.getCachedResult(tag);
                    // The instanceof test also rejects a missing or null data field.
                    if(responseBody != null && responseBody.getData() instanceof  SyncPermissionCostTimeVO){
                        SyncPermissionCostTimeVO costTimeVO = (SyncPermissionCostTimeVO) responseBody.getData();
                        if(costTimeVO != null){
                            int time = costTimeVO.getCostTime();
                            // The short name falls back to empty when the branch, its enterprise
                            // info or the name is missing; e.g. costTime 30 and short name East
                            // give the format arguments "30" and "East".
                            String shortName = "";
                                if(state.branchInfo != null
                                    && state.branchInfo.getEnterpriseInfoVO() != null
                                    && !TextUtils.isEmpty(state.branchInfo.getEnterpriseInfoVO().getShortName())){
                                shortName = state.branchInfo.getEnterpriseInfoVO().getShortName();
                            }
                            String message = getString(R.string.tip_branch_sync_change, String.valueOf(time), shortName );
                            presenter.showSubmitDialog(message);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 2 carries isSubmit so the caller can tell whether a create or update
        // succeeded on this screen.
        Intent intent = getIntent();
        intent.putExtra("isSubmit", state.submitted);
        setResult(2, intent);
        super.onBackPressed();
    }

    @OnClick({R.id.title_back_img, R.id.ll_bill_list, R.id.tv_left_button, R.id.tv_right_button})
    public void onClick(View v){
        // Repeated taps on the same view id within the throttle window are dropped.
        if(throttler.isFastClick(v.getId())) return;

        if (v.getId() == R.id.title_back_img) {
            onBackPressed();
        }
        if (v.getId() == R.id.ll_bill_list) {
            onSubmitClick();
        }
        if(v.getId() == R.id.tv_left_button){
            // Tab taps only move the pager; tab styling follows through onPageSelected.
            vPager.setCurrentItem(0);
        }
        if(v.getId() == R.id.tv_right_button){
            vPager.setCurrentItem(1);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_store);
        ButterKnife.bind(this);
        name = BranchStoreActivity.class.getSimpleName();
        // Must be on before any request, because onFinish and handleBranchResult read responses
        // back from the cache by tag.
        BranchApi.cacheEnabled = true;
        state = new BranchEditState();
        // State must exist before loadBranch reads its create flag and branch id.
        state.loadFromIntent(getIntent());
        initView();
        loadBranch();
    }

    @Override
    protected void onDestroy() {
        // Closes any dialogs still showing so they do not outlive the window.
        if(presenter != null){
            presenter.dismissDialogs();
        }
        super.onDestroy();
    }

    public BranchEditState getState() {
        return state;
    }

    /**
     * Returns false when the cached response is missing or not a BranchInfoVO; otherwise replaces
     * the branch and id in state, stores a copy of its sync permissions as permissionJson, then
     * refills both pages from state.
     */
    public boolean handleBranchResult(String apiTag){
        ResponseBody response = BranchApi.getCachedResult(apiTag);
        if(response == null || !(response.getData() instanceof BranchInfoVO)){
            return false;
        }
        state.branchInfo = (BranchInfoVO) response.getData();
        state.branchId = state.branchInfo.getBranchId();
        state.permissionJson = SerializeUtils
                .copyBySerialization( state.branchInfo.getBranchPermissionVO().getBranchSyncPermissionVO() );
        infoFragment.fillBranchInfo(state);
        permissionFragment.initPermissionData(state);
        return true;
    }

    /**
     * Asks the user service whether the current role holds branch:info:update; the answer drives
     * autoInject.
     */
    public boolean checkUpdatePermission(){
        IUserService userService = ServiceLocator.getInstance().getService(IUserService.class);
        return userService.updateUserInfo(getActivity2(), getRoleName(), "branch:info:update", null, false, false, false, "", "");
    }
}
