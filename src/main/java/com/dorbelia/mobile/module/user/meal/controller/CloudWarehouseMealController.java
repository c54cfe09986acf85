/*
 * Shows the owner's subscribed cloud-warehouse packages for one month and leads to the change,
 * withdraw and change-log screens. initView puts a default month into dateView, builds the list,
 * then loads: loadSubscriptions asks ApplicationRepository for that month's rows by the dateView
 * text and the owner id, and its observer turns each row into a list item by rental type,
 * recomputes canUpgrade and sets the txv_log label. The row child clicks and the dateView and
 * txv_log clicks read the shared dateView text, previousDate and canUpgrade. startUpgrade opens
 * the upgrade screen for a result and reloads when that screen reports a refresh.
 */
package com.dorbelia.mobile.module.user.meal.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.dialog.ReportDateRanges;
import com.dorbelia.mobile.module.user.meal.CloudWarehouseChangeLogActivity;
import com.dorbelia.mobile.module.user.meal.CloudWarehouseUpgradeActivity;
import com.dorbelia.mobile.module.user.meal.adapter.CloudWarehouseMealAdapter;
import com.dorbelia.mobile.module.user.meal.application.ApplicationRepository;
import com.dorbelia.mobile.module.user.meal.vo.ApplicationUpdateVO;
import com.dorbelia.mobile.module.user.meal.vo.SubscribeRentalSetRstVO;
import com.dorbelia.mobile.module.user.meal.vo.SysShipperApplication;
import com.dorbelia.mobile.widget.dialog.AppChooseDateMealDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：云仓套餐
 */
public class CloudWarehouseMealController extends BaseController {
    @BindView(R.id.txv_log)
    AppCompatTextView txvLog;
    /**
     * Holds the selected month as text. loadSubscriptions sends it unchanged and parses it with
     * DateUtils2.yearMonthFormat, so every value written here, from the default or the date
     * dialog, needs that format for the current-month check to work.
     */
    @BindView(R.id.dateView)
    AppCompatTextView dateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initRecyclerView, which initView runs before loadSubscriptions, so the load
     * observer can always call setList on it.
     */
    private CloudWarehouseMealAdapter adapter;
    /**
     * Month shown before the date dialog last opened. It is null until the first dialog, so an
     * empty result at startup leaves dateView as it is.
     */
    private String previousDate;
    /**
     * Starts true. Each non-empty load sets it back to true, then any row with rental type 8, 4,
     * 6 or 7 clears it.
     */
    private boolean canUpgrade = true;

    @Override
    public int getViewId() {
        return R.id.lay_cloud_warehouse_meal;
    }

    @Override
    public void initView(View rootView) {
        // Order matters: loadSubscriptions reads the dateView text and fills the adapter, so both
        // must exist first.
        initDateView();
        initRecyclerView();
        loadSubscriptions();
    }

    /**
     * Nothing reloads here; the list is refreshed only by the result callback in startUpgrade, a
     * successful withdraw or a new month.
     */
    @Override
    public void onStart() {

    }

    /**
     * @param mealType 调整套餐跳转至云仓套餐调整申请
     */
    private void startUpgrade(CloudWarehouseMealAdapter.MealType mealType) {
        // The "upgrade" extra carries canUpgrade, which the upgrade screen uses to choose between
        // an upgrade request and a next-month change. From txv_log mealType is null, so only that
        // flag is sent.
        Intent startIntent = new Intent(getActivity3(),
                CloudWarehouseUpgradeActivity.class);
        startIntent.putExtra("upgrade", canUpgrade);
        if (mealType != null) {
            startIntent.putExtra("type", mealType.getType());
            startIntent.putExtra("item", mealType.getSubscribeRentalSetRstVO());
        }
        // requestCode and resultCode are ignored; the list reloads only when the returned intent
        // has refresh set, which CloudWarehouseUpgradeController puts there after a successful
        // submit.
        ActivityResultRequest.getInstance(getActivity3()).startForResult(startIntent,
                new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (data != null && data.getBooleanExtra("refresh", false)) {
                            loadSubscriptions();
                        }
                    }
                });
    }

    /**
     * 获取已订阅套餐
     */
    private void loadSubscriptions() {
        // Each emitted result rebuilds the whole list; nothing is merged with the rows already
        // shown.
        getController(ApplicationRepository.class)
                .getRentalSubscribeSets(Message.obtain(getHost())
                        , dateView.getText().toString()
                        , OwnerVO.getOwnerVO().getOwnerId()
                ).observeForever(new Observer<List<SubscribeRentalSetRstVO>>() {
            @Override
            public void onChanged(List<SubscribeRentalSetRstVO> subscribeRentalSetRstVOS) {
                // Set only when the result is null or empty; that case skips the whole rebuild
                // below, so the list keeps its previous rows.
                boolean isShow = false;
                if (subscribeRentalSetRstVOS == null || subscribeRentalSetRstVOS.size() == 0) {
                    isShow = true;
                }else {
                    // 涉及多个仓库时显示标题
                    boolean showTitle = false;
                    // Counts rows per non-null warehouse id, but only to spot a second id: the
                    // loop stops as soon as the map holds two keys. For ids A, A, B the third row
                    // makes the size 2 and showTitle true; rows with no warehouse id are not
                    // counted.
                    Map<Object, Integer> countWarehouse = new HashMap<>();
                    for (SubscribeRentalSetRstVO subscribeRental : subscribeRentalSetRstVOS){
                        if (subscribeRental.getWmsWarehouseId() != null){
                            Integer count = countWarehouse.get(subscribeRental.getWmsWarehouseId());
                            if (count != null){
                                count += 1;
                                countWarehouse.put(subscribeRental.getWmsWarehouseId(),count);
                            }else {
                                // 设置默认值
                                countWarehouse.put(subscribeRental.getWmsWarehouseId(),1);
                            }
                        }
                        if (countWarehouse.size() > 1){
                            showTitle = true;
                            break;
                        }
                    }
                    // Defaults to true, so a month text that fails to parse is treated as the
                    // current month.
                    boolean isCurrentMonth = true;
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(DateUtils2.yearMonthFormat.parse(dateView.getText().toString()));
                        boolean isSameYear = calendar.get(Calendar.YEAR) == DateUtils2.getCurrentYear();
                        // Calendar.MONTH counts from 0, so a March value gives 2 and the +1
                        // matches DateUtils2.getCurrentMonth's 3.
                        boolean isSameMonth = (calendar.get(Calendar.MONTH) + 1) == DateUtils2.getCurrentMonth();
                        isCurrentMonth = isSameYear && isSameMonth;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Rental type to item type: 8 gives 5, 4 or 6 give 0, 3 gives 1 only with a
                    // value volume, 7 gives 2 only with a container package, 5 gives 3 only with a
                    // container count. Each row adds at most one item, and any other type, or a
                    // missing sub-object, adds none. The click handlers treat item type 0 as
                    // scheduled volume and 5 as scheduled amount.
                    List<CloudWarehouseMealAdapter.MealType> mealTypes = new ArrayList<>();
                    // Reset before the loop, so canUpgrade and the txv_log text depend only on
                    // the rows of this load.
                    canUpgrade = true;
                    for (SubscribeRentalSetRstVO item : subscribeRentalSetRstVOS) {
                        if (item.getRentalType() == 8) {
                            // Types 8, 4 and 6 clear canUpgrade; type 7 clears it only when the
                            // row also has a container package.
                            canUpgrade = false;
                            mealTypes.add(CloudWarehouseMealAdapter.MealType.build()
                                    .setType(5)
                                    .setSubscribeRentalSetRstVO(item)
                                    .setShowTitle(showTitle)
                                    .setLocalCurrentMonth(isCurrentMonth));
                        }
                        if (item.getRentalType() == 4 || item.getRentalType() == 6) {
                            canUpgrade = false;
                            mealTypes.add(CloudWarehouseMealAdapter.MealType.build().setType(0).setSubscribeRentalSetRstVO(item).setShowTitle(showTitle).setLocalCurrentMonth(isCurrentMonth));
                        }
                        if (item.getRentalType() == 3 && item.getValueVolumeVO() != null) {
                            mealTypes.add(CloudWarehouseMealAdapter.MealType.build().setType(1).setSubscribeRentalSetRstVO(item).setShowTitle(showTitle).setLocalCurrentMonth(isCurrentMonth));
                        }
                        if (item.getRentalType() == 7 && item.getContainerPackageVO() != null) {
                            canUpgrade = false;
                            mealTypes.add(CloudWarehouseMealAdapter.MealType.build().setType(2).setSubscribeRentalSetRstVO(item).setShowTitle(showTitle).setLocalCurrentMonth(isCurrentMonth));
                        }
                        if (item.getRentalType() == 5 && item.getContainerCountVO() != null) {
                            mealTypes.add(CloudWarehouseMealAdapter.MealType.build().setType(3).setSubscribeRentalSetRstVO(item).setShowTitle(showTitle).setLocalCurrentMonth(isCurrentMonth));
                        }
                    }
                    adapter.setList(mealTypes);
                    // txv_log is shown only for the current month. Its text follows canUpgrade the
                    // same way onClick does: upgrade_package leads to the upgrade check,
                    // change_log to the change-log screen.
                    if (isCurrentMonth) {
                        txvLog.setVisibility(View.VISIBLE);
                        txvLog.setText(canUpgrade ? R.string.upgrade_package : R.string.change_log);
                    } else {
                        txvLog.setVisibility(View.GONE);
                    }
                }
                // A month with no packages puts the prior month text back, but the list is not
                // reloaded, so it still shows the rows of the month that was on screen.
                if (isShow) {
                    //所选月份无已购套餐使用
                    if (!TextUtils.isEmpty(previousDate)) {
                        dateView.setText(previousDate);
                    }
                    // The alert's button listener adds no action of its own.
                    MessageDialogFactory.newAlertSingleButtonDialog(getActivity3(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, getContext2().getString(R.string.there_no_package_usage_selected_month), true).show();
                }
            }
        });
    }

    private void initDateView() {
        dateView.setText(ReportDateRanges.getDefaultDate("meal"));
    }

    private void initRecyclerView() {
        // Vertical list, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2(), RecyclerView.VERTICAL, false));
        adapter = new CloudWarehouseMealAdapter();
        recyclerView.setAdapter(adapter);
        // Child clicks are dispatched by the id of the clicked view; the row item is the MealType
        // built in loadSubscriptions.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                final CloudWarehouseMealAdapter.MealType mealType = (CloudWarehouseMealAdapter.MealType) adapter.getItem(position);
                if (mealType != null) {
                    if (view.getId() == R.id.txv_nextAlter) {
                        //调整套餐
                        SysShipperApplication applyDataVO = mealType.getPackageGroupVO().getNextMonthPackageVO().getApplyDataVO();
                        if (applyDataVO == null) {
                            startUpgrade(mealType);
                        }else {
                            if (applyDataVO.getStatus() != 1){
                                startUpgrade(mealType);
                            }
                        }
                    } else if (view.getId() == R.id.txv_nextCancel) {
                        //取消申请
                        String message = null;
                        if (mealType.getType() == 0) {
                            message = getContext2().getString(R.string.whether_confirm_cancellation_application_scheduled_volume);
                        } else if (mealType.getType() == 5) {
                            message = getContext2().getString(R.string.whether_confirm_cancellation_application_scheduled_amount);
                        }
                        MessageDialogFactory.createConfirmDialog(getActivity3(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApplicationUpdateVO applicationUpdateVO = new ApplicationUpdateVO();
                                // The withdraw names the next-month application by id, and a true
                                // result reloads the list so the row shows the new state. A false
                                // or null result changes nothing.
                                applicationUpdateVO.setAction("WITHDRAW");
                                applicationUpdateVO.setSource("XS");
                                applicationUpdateVO.setApplicationId(mealType.getPackageGroupVO().getNextMonthPackageVO().getApplyDataVO().getId());
                                // createBy comes from the stored "userName" and operator from the
                                // stored "Name", the same keys the upgrade controller uses.
                                applicationUpdateVO.setCreateBy(PrefUtils.getStoredString(getContext2(), "userName"));
                                applicationUpdateVO.setOperator(PrefUtils.getStoredString(getContext2(), "Name"));
                                getController(ApplicationRepository.class)
                                        .withdrawApplication(Message.obtain(getHost()), applicationUpdateVO).observeForever(new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(Boolean success) {
                                        if (success != null && success) {
                                            loadSubscriptions();
                                        }
                                    }
                                });
                            }
                        }, message).show();
                    } else if (view.getId() == R.id.txv_nextStatus) {
                        //变更记录
                        if (mealType.getPackageGroupVO() != null &&
                                mealType.getPackageGroupVO().getNextMonthPackageVO() != null &&
                                mealType.getPackageGroupVO().getNextMonthPackageVO().getApplyDataVO() != null &&
                                mealType.getPackageGroupVO().getNextMonthPackageVO().getApplyDataVO().getStatus() == 3) {
                            // Opens the change log only when every link down to the next-month
                            // application exists and its status is 3; otherwise the click does
                            // nothing.
                            getActivity3().startActivity(new Intent(getActivity3(), CloudWarehouseChangeLogActivity.class));
                        }
                    } else if (view.getId() == R.id.lay_nextGuaranteeFee) {
                        //保底费用
                        String content = null;
                        if (mealType.getType() == 0) {
                            int useDays = mealType.getPackageGroupVO().getNextMonthPackageVO().getUseDays();
                            if (useDays != 0) {
                                content = "预定体积*" + useDays + "*折后单价";
                            } else {
                                content = "预定体积*月自然天数*折后单价";
                            }
                        } else if (mealType.getType() == 5) {
                            int useDays = mealType.getPackageGroupVO().getNextMonthPackageVO().getUseDays();
                            if (useDays != 0) {
                                content = "预定金额*" + useDays;
                            } else {
                                content = "预定金额*月自然天数";
                            }
                        }
                        DialogFactory.showBubbleTextDialog(getActivity3(), content).showAtAnchor(view,3);
                    }
                }
            }
        });
    }

    @OnClick({R.id.dateView, R.id.txv_log})
    public void onClick(View v) {
        if (v.getId() == R.id.dateView) {
            // Saved before the dialog opens, so loadSubscriptions can put it back if the new month
            // has no packages.
            previousDate = dateView.getText().toString();
            DialogFactory.showChooseMealDateDialog(getActivity3(), new AppChooseDateMealDialog.OnMealDateSelectedListener() {
                @Override
                public void onDateSelected(String date) {
                    // The text is set before loading, since loadSubscriptions reads the month from
                    // dateView.
                    dateView.setText(date);
                    loadSubscriptions();
                }
            }).showWithDate(dateView.getText().toString());
        } else if (v.getId() == R.id.txv_log) {
            // When canUpgrade is true the server is asked whether an upgrade request already
            // exists. A true answer shows a toast, while false or null opens the upgrade screen
            // with no row. When canUpgrade is false the click goes straight to the change log.
            if (canUpgrade) {
                getController(ApplicationRepository.class)
                        .isUpgradeSetExist(Message.obtain(getHost()), OwnerVO.getOwnerVO().getOwnerId()
                        ).observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean success) {
                        if (success != null && success) {
                            ToastUtils.showShortToast(getContext2(), getContext2().getString(R.string.change_request_submitted_successfully_you_processing_record));
                        } else {
                            startUpgrade(null);
                        }
                    }
                });
            } else {
                getActivity3().startActivity(new Intent(getActivity3(), CloudWarehouseChangeLogActivity.class));
            }
        }
    }
}
