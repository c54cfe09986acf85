/*
 * Form for one package request: either an upgrade request or a change of next month's scheduled
 * volume or amount. The caller sets upgradeMode, changeType and subscribeRental through the
 * setters before initView, which reads them once to pick the label, input rules, tip and visible
 * panel. In change mode with a subscription it also loads next month's set detail into the list.
 * onClick checks the input with validateSubmit, builds an ApplicationCreateVO and, on success,
 * returns refresh=true to the caller and finishes.
 */
package com.dorbelia.mobile.module.user.meal.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.adapter.CurrentMealAdapter;
import com.dorbelia.mobile.module.user.meal.application.ApplicationRepository;
import com.dorbelia.mobile.module.user.meal.vo.ApplicationCreateVO;
import com.dorbelia.mobile.module.user.meal.vo.BssSetDetailVO;
import com.dorbelia.mobile.module.user.meal.vo.BssSetResultVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalSetRstVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DecimalInputWatcher;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.List;

/**
 * 功能：云仓升级套餐
 */
public class CloudWarehouseUpgradeController extends BaseController {
    @BindView(R.id.txv_tips)
    AppCompatTextView txvTips;
    @BindView(R.id.lay_upgrade)
    View layUpgrade;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txv_predeterminedVolume)
    AppCompatTextView txvPredeterminedVolume;
    @BindView(R.id.edt_predeterminedVolume)
    AppCompatEditText edtPredeterminedVolume;
    @BindView(R.id.edt_remark)
    AppCompatEditText edtRemark;

    /**
     * Shows the set detail rows, only in change mode.
     */
    private CurrentMealAdapter adapter;
    // 是否套餐升级
    private boolean upgradeMode = false;
    // 云仓订阅详情
    private SubscribeRentalSetRstVO subscribeRental;

    /**
     * 0 means volume and 5 means amount, the same values as the meal list's item types. It
     * defaults to 0; any other value leaves the label, input watcher, tip and request type unset.
     */
    private int changeType;

    @Override
    public int getViewId() {
        return R.id.lay_cloud_warehouse_upgrade;
    }

    @Override
    public void initView(View rootView) {
        /**
         * 设置数据类型
         */
        if (changeType == 0) {
            // Volume and amount use different DecimalInputWatcher settings on the same field.
            txvPredeterminedVolume.setText(getContext2().getString(R.string.predetermined_volume_colon));
            edtPredeterminedVolume.addTextChangedListener(new DecimalInputWatcher(getContext2()));
        } else if (changeType == 5){
            txvPredeterminedVolume.setText(getContext2().getString(R.string.predetermined_amount_colon));
            edtPredeterminedVolume.addTextChangedListener(new DecimalInputWatcher(getContext2(),13,2));
        }
        initRecyclerView();
        // Upgrade mode shows only the upgrade panel; change mode hides it and shows the current
        // set detail list.
        if (upgradeMode) {
            layUpgrade.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            txvTips.setText(R.string.tip_after_submitting_upgrade_package_requirement);
        } else {
            layUpgrade.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (changeType == 0){
                txvTips.setText(R.string.tip_change_package_next_month);
            }else if (changeType == 5){
                txvTips.setText(R.string.tip_change_package_next_month_amount);
            }
            /**
             * 加载云仓套餐
             */
            if (subscribeRental != null) {
                getController(ApplicationRepository.class).getSetDetail(subscribeRental.getPackageGroupVO().getNextMonthPackageVO().getSetId())
                        .observeForever(new Observer<BssSetResultVO>() {
                    @Override
                    public void onChanged(BssSetResultVO bssSetResultVO) {
                        if (bssSetResultVO != null) {
                            List<BssSetDetailVO> setDetailVOList = bssSetResultVO.getSetDetailVOList();
                            if (setDetailVOList != null && setDetailVOList.size() != 0) {
                                adapter.setMode(bssSetResultVO.getType());
                                adapter.setList(setDetailVOList);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onStart() {

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2(), RecyclerView.VERTICAL, false));
        adapter = new CurrentMealAdapter();
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.txv_submit})
    public void onClick(View v) {
        if (v.getId() == R.id.txv_submit) {
            if (validateSubmit(R.id.txv_submit)) {
                ApplicationCreateVO applicationCreateVO = new ApplicationCreateVO();
                // The amount in amount mode also goes into newVolume; the request type tells the
                // two apart.
                applicationCreateVO.setNewVolume(BigDecimalUtils.toBigDecimal(edtPredeterminedVolume.getText().toString()));
                applicationCreateVO.setRemark(edtRemark.getText().toString());
                applicationCreateVO.setCreateBy(PrefUtils.getStoredString(getContext2(), "userName"));
                applicationCreateVO.setOperator(PrefUtils.getStoredString(getContext2(), "Name"));
                //申请类型
                if (upgradeMode) {
                    applicationCreateVO.setType("UPGRADE_SET");
                } else {
                    //体积
                    if (changeType == 0){
                        applicationCreateVO.setType("UPDATE_VOLUME");
                        //计费金额
                    }else if (changeType == 5){
                        applicationCreateVO.setType("UPDATE_AMT");
                    }
                }
                applicationCreateVO.setXsOwnerId(OwnerVO.getOwnerVO().getOwnerId());
                // Only a change of an existing subscription sends subscribeId, when
                // subscribeRental is set.
                if (!upgradeMode && subscribeRental != null){
                    applicationCreateVO.setSubscribeId(subscribeRental.getPackageGroupVO().getNextMonthPackageVO().getSubscribeId());
                }
                getController(ApplicationRepository.class)
                        .createApplication(Message.obtain(getHost()), applicationCreateVO)
                        .observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean success) {
                        // A null result is ignored, and false does nothing here either, so the
                        // screen stays open with the input kept.
                        if(success == null ){
                            return;
                        }
                        if (success) {
                            if (upgradeMode) {
                                getHost().showMessage(Message.fromText(getContext2().getString(R.string.upgrade_request_submitted_successfully)));
                            } else {
                                getHost().showMessage(Message.fromText(getContext2().getString(R.string.change_request_submitted_successfully)));
                            }
                            // The caller's result callback reloads only when refresh is true in
                            // this intent.
                            Intent intent = new Intent();
                            intent.putExtra("refresh", true);
                            getActivity3().setResult(Activity.RESULT_OK, intent);
                            getActivity3().finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Rejects empty input with a message that fits changeType. In change mode with a subscription
     * it also rejects a value equal to next month's locked value, compared as numbers: lockVolume
     * 10 with input 10 is refused, 12 passes. Upgrade mode skips that check.
     */
    private boolean validateSubmit(int id) {
        if (TextUtils.isEmpty(edtPredeterminedVolume.getText().toString())) {
            if (changeType == 0){
                //请填写下月预定体积
                getHost().showMessage(Message.fromText(getContext2().getString(R.string.please_fill_scheduled_volume_next_month)));
            }else if (changeType == 5){
                //请填写下月预定金额
                getHost().showMessage(Message.fromText(getContext2().getString(R.string.please_fill_scheduled_amount_next_month)));
            }
            return false;
        }
        if (subscribeRental != null) {
            if (!upgradeMode) {
                if (changeType == 0){
                    // Both volume and amount are checked against getLockVolume.
                    if(BigDecimalUtils.compare(subscribeRental.getPackageGroupVO().getNextMonthPackageVO().getLockVolume()
                            ,BigDecimalUtils.toBigDecimal(edtPredeterminedVolume.getText().toString())
                    )==0){
                        //变更体积与原预定体积相同
                        getHost().showMessage(Message.fromText(getContext2().getString(R.string.changed_volume_same_original_scheduled_volume)));
                        return false;
                    }
                }else if (changeType == 5){
                    if (BigDecimalUtils.compare(subscribeRental.getPackageGroupVO().getNextMonthPackageVO().getLockVolume(),
                            BigDecimalUtils.toBigDecimal(edtPredeterminedVolume.getText().toString()))==0) {
                        //变更金额与原预定金额相同
                        getHost().showMessage(Message.fromText(getContext2().getString(R.string.changed_amount_same_original_scheduled_amount)));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Must be set before initView, which uses it to load set detail, and before submit, which
     * reads its subscribe id.
     */
    public void setSubscribeRental(SubscribeRentalSetRstVO subscribeRental) {
        this.subscribeRental = subscribeRental;
    }

    /**
     * Must be set before initView, which reads it once for the label and input rules.
     */
    public void setChangeType(int changeType){
        this.changeType = changeType;
    }

    /**
     * Read in initView and again on submit and in its result, so it must not change between them.
     */
    public void setUpgradeMode(boolean upgradeMode) {
        this.upgradeMode = upgradeMode;
    }
}
