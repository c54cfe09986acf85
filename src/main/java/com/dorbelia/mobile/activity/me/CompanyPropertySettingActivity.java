/*
 * Drives a settings screen where the owner switches business attributes on and off. Each attribute
 * is a CompanyIndustryBean in industries and selectedList, and the choices are mirrored into the
 * OwnerBizVO bizVO that arrives through the intent. A click toggles an item, may open an option
 * dialog whose callback writes detail fields into bizVO, and calls linkFlagDependencies to gray
 * out or release attributes that conflict with it. Saving starts in saveSettings, which compares
 * the live selections with the *FlagOn values captured at load and may first ask the server about
 * yards or product data. confirmNextChange then shows one confirmation per call until
 * saveBizSettings posts bizVO. originalBizVO, a JSON copy taken at load, and parallelVO from the
 * unit screen feed the parallel-unit checks and restores.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.bean.prod.InitProdDataMessageVO;
import com.dorbelia.mobile.bean.prod.InitProdQueryVO;
import com.dorbelia.mobile.captcha.CaptchaDownloader;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.CompanySettingLabels;
import com.dorbelia.mobile.view.BaseDialog2;
import com.dorbelia.mobile.view.TaxPriceDialog;
import com.dorbelia.mobile.view.dialog.BillTipModeDialog;
import com.dorbelia.mobile.view.dialog.CostTypeDialog;
import com.dorbelia.mobile.view.dialog.GrossFormulaDialog;
import com.dorbelia.mobile.view.dialog.InventoryWarningDialog;
import com.dorbelia.mobile.view.dialog.SingleChoiceDialog;
import com.dorbelia.mobile.view.dialog.StrictModeDialog;
import com.dorbelia.mobile.view.dialog.UnitDisplayDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.crm.owner.StrictPsiVO;
import com.zalvania.base.common.bean.sys.ValidCodeVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.util.ValidCodeGenerator;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.bean.CheckPassVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 企业属性设置页
 */
public class CompanyPropertySettingActivity extends BaseCompanyIndustrySettingActivity {

    /**
     * Working copy of the business settings, read from the "bizVO" intent extra. Dialog callbacks
     * and collectSettingsToBiz write into it, and saveBizSettings posts it. onActivityResult
     * replaces the whole object when a child screen sends one back.
     */
    OwnerBizVO bizVO;
    /**
     * Independent copy of bizVO made by a JSON round trip in loadSelectedTypes, so later edits to
     * bizVO do not reach it. It is the baseline unit list for the parallel-unit risk check and for
     * restores.
     */
    OwnerBizVO originalBizVO;
    /**
     * Copy of the settings returned by the parallel-unit screen, and null until that screen
     * returns RESULT_OK. The same object is also stored in salesParallelVO when yards was selected
     * at that moment, otherwise in purchaseParallelVO. syncParallelUnitLocks compares references
     * against those two fields to tell which mode produced the list.
     */
    OwnerBizVO parallelVO;
    OwnerBizVO salesParallelVO;
    OwnerBizVO purchaseParallelVO;
    /**
     * Each dialog is created on its first show and reused afterwards. The yards and composite
     * dialogs are set back to null by their own listeners and are released again in onDestroy.
     */
    private UnitDisplayDialog yardsDialog;
    private UnitDisplayDialog compositeProcessingDialog;
    private TaxPriceDialog taxPriceDialog;
    private MultiTipDialog shoesHatsDialog;
    private MultiTipDialog ownInvRemarkDialog;
    private InventoryWarningDialog inventoryWarningDialog;
    private SingleChoiceDialog morePriceDialog;
    private StrictModeDialog strictModeDialog;
    private BillTipModeDialog salesAbovePurchaseDialog;
    private BillTipModeDialog backSteppingDialog;
    private CostTypeDialog costTypeDialog;
    /**
     * arrearsType (trimmed) and yardsMode hold the values read from the intent.
     * isYardsModeChanged(true) turns a null yardsMode into "". originalYardsMode and
     * originalCompositeType are the snapshots restored when the yards item is deselected or back
     * is pressed.
     */
    private String arrearsType, yardsMode, originalYardsMode, originalCompositeType;
    /**
     * Change markers that saveSettings recomputes and confirmNextChange consumes. Each marker is
     * cleared when its confirmation dialog is shown.
     */
    boolean yardsModeChanged, compositeChanged, shelfLifeChanged, snManagerChanged;
    /**
     * Each *FlagOn records an attribute's selection as loadIndustryList found it, so comparing it
     * with the live selection shows what the user changed. cloudStoreEnabled and branchEnabled
     * come from the owner's service settings and keep certain attributes locked.
     */
    private boolean logisticsFlagOn = false, orderCancelFlagOn = false, separateWareFlagOn = false,
            yardsFlagOn = false, compositeFlagOn = false, parallUnitFlagOn = false,
            shelfLifeFlagOn = false, snManagerFlagOn = false, cloudStoreEnabled,
            branchEnabled;
    /**
     * Set to true by saveSettings when an attribute differs from its loaded state. Cleared one by
     * one as confirmNextChange walks through its dialogs.
     */
    boolean orderCancelChanged = false, logisticsChanged = false, separateWareChanged = false,
            yardsChanged = false, amountTypeChanged = false, parallUnitChanged = false;
    /**
     * Set by requestInitProdData. True means the next init-prod reply is only a pre-check that
     * leads back into confirmNextChange. False means that reply decides whether to save.
     */
    private boolean reloadProdData = false;
    /**
     * Becomes true once the init-prod pre-check reports related orders or products, and it stays
     * true for the life of the screen. It decides whether parallel-unit and serial-number changes
     * need confirmation, and whether a final init-prod call comes before saving.
     */
    private boolean relatedOrderExists = false;
    /**
     * True when the pending changes touch product data: shelf life or serial numbers being turned
     * on, shelf life turned off while serials are selected, or a parallel-unit switch under yards.
     * saveSettings recomputes it.
     */
    private boolean needProdCheck = false;
    /**
     * Gson type tokens that httpClient uses to parse the boolean reply of the yards check and the
     * InitProdDataMessageVO reply of the init-prod request.
     */
    protected Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type initProdResultType = new TypeToken<HttpResult<InitProdDataMessageVO>>() {
    }.getType();
    /**
     * Holds the locally generated captcha code. onSecondaryAction skips the password dialog
     * whenever this object's validcode field is non-empty.
     */
    private ValidCodeVO validCodeVO = new ValidCodeVO();

    /**
     * Request code that opens the custom digits screen. onActivityResult recognises that screen's
     * reply by a resultCode of 6.
     */
    private int customDigitsRequestCode = 6;
    /**
     * Request code of the parallel-unit screen, which onActivityResult matches against
     * requestCode.
     */
    private int parallUnitRequestCode = 7;
    private int inventoryWarningIndex = -1;

    /**
     * Callback of the yards mode dialog. On confirm, a checked primary option stores "countSum"
     * and an unchecked one stores "detailed". On cancel, the yards item, the locks that depend on
     * it and bizVO's yards flag are all turned off and the dialog is closed.
     */
    private UnitDisplayDialog.OnUnitConfirmListener yardCheckedListener = new UnitDisplayDialog.OnUnitConfirmListener() {
        @Override
        public void onConfirm(Dialog dialog, boolean confirm, boolean isChecked, String content) {
            if (confirm) {
                // While composite processing is selected in "combinationAddSubproductsDown" mode,
                // confirming with the primary option unchecked only shows a toast. The mode is not
                // written and the dialog is not dismissed.
                if (isSubproductsDownMode() && !isChecked) {
                        ToastUtils.showShortToast(getBaseContext(), getString(R.string.str_tip_select_yard_detail_in_SubproductsDownState));
                } else {
                    if (isChecked) {
                        bizVO.setYardsMode("countSum");
                    } else {
                        bizVO.setYardsMode("detailed");
                    }

                    // Selecting yards locks shelf life and serial numbers through
                    // linkFlagDependencies. dismiss happens only after that, on this accepted
                    // path.
                    setIndustrySelected("yardsFlag", true);
                    linkFlagDependencies(true, "yardsFlag");
                    dialog.dismiss();
                }

                // Both confirm paths, refused or accepted, drop the reference and set bizVO's
                // yards flag to true.
                yardsDialog = null;
                bizVO.setYardsFlag(true);
            } else {
                // Cancel is the only path that sets yards to false, and it releases shelf life
                // again through linkFlagDependencies.
                setIndustrySelected("yardsFlag", false);
                linkFlagDependencies(false, "yardsFlag");
                dialog.dismiss();
                yardsDialog = null;
                bizVO.setYardsFlag(false);
            }
        }
    };

    /**
     * Callback of the composite processing dialog. A checked primary option stores
     * "sumCompositeInventory" and an unchecked one stores "combinationAddSubproductsDown". Confirm
     * turns composite on. Cancel turns off both composite and process flow and releases their
     * locks.
     */
    private UnitDisplayDialog.OnUnitConfirmListener compositeProcessingCheckedListener = new UnitDisplayDialog.OnUnitConfirmListener() {
        @Override
        public void onConfirm(Dialog dialog, boolean confirm, boolean isChecked, String content) {
            if (confirm) {
                if (isChecked) {
                    bizVO.setCompositeProcessingType("sumCompositeInventory");
                } else {
                    bizVO.setCompositeProcessingType("combinationAddSubproductsDown");
                }

                // The flag is set before linkFlagDependencies runs, because some unlock rules in
                // that method read bizVO's composite flag rather than the item.
                bizVO.setCompositeProcessingFlag(true);
                linkFlagDependencies(true, "compositeProcessingFlag");
                // Re-applies the process-flow lock with its current value, so a flow switched
                // inside the dialog locks or frees the parallel-unit item.
                linkFlagDependencies(bizVO.isProcessFlowFlag(), "processFlowFlag");
                setIndustrySelected("compositeProcessingFlag", true);
                dialog.dismiss();
                compositeProcessingDialog = null;
            } else {
                // Process flow cannot stay on without composite, so both are cleared before their
                // locks are released.
                bizVO.setCompositeProcessingFlag(false);
                bizVO.setProcessFlowFlag(false);
                linkFlagDependencies(false, "compositeProcessingFlag");
                linkFlagDependencies(false, "processFlowFlag");
                setIndustrySelected("compositeProcessingFlag", false);
                dialog.dismiss();
                compositeProcessingDialog = null;
            }
        }
    };

    /**
     * Secondary switch inside the yards dialog. It writes labelQtyFlag straight into bizVO.
     * collectSettingsToBiz later clears labelQtyFlag whenever yards ends up off.
     */
    private CompoundButton.OnCheckedChangeListener yardsCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            bizVO.setLabelQtyFlag(b);
        }
    };

    /**
     * Switch inside the composite dialog that asks before process flow changes in either
     * direction. Each answer writes the chosen value into bizVO and then sets the switch to match
     * it.
     */
    private CompoundButton.OnCheckedChangeListener processFlowCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (!b) {
                // Switching off: the first action keeps process flow off, the second restores it
                // to on.
                showThinkDialog(getString(R.string.company_setting_process_flow_close_tip), new Runnable() {
                    @Override
                    public void run() {
                        // The listener is detached around setChecked so the programmatic change
                        // does not call this method again and open a second dialog. It is
                        // reattached right after.
                        compoundButton.setOnCheckedChangeListener(null);
                        bizVO.setProcessFlowFlag(false);
                        compoundButton.setChecked(bizVO.isProcessFlowFlag());
                        compoundButton.setOnCheckedChangeListener(processFlowCheckedListener);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        compoundButton.setOnCheckedChangeListener(null);
                        bizVO.setProcessFlowFlag(true);
                        compoundButton.setChecked(bizVO.isProcessFlowFlag());
                        compoundButton.setOnCheckedChangeListener(processFlowCheckedListener);
                    }
                });
            } else {
                // Switching on: the first action keeps process flow on, the second puts it back to
                // off.
                showAlertDialog(getString(R.string.company_setting_process_flow_open_tip),
                        new Runnable() {
                            @Override
                            public void run() {
                                compoundButton.setOnCheckedChangeListener(null);
                                bizVO.setProcessFlowFlag(true);
                                compoundButton.setChecked(bizVO.isProcessFlowFlag());
                                compoundButton.setOnCheckedChangeListener(processFlowCheckedListener);
                            }
                        }, new Runnable() {

                            @Override
                            public void run() {
                                compoundButton.setOnCheckedChangeListener(null);
                                bizVO.setProcessFlowFlag(false);
                                compoundButton.setChecked(bizVO.isProcessFlowFlag());
                                compoundButton.setOnCheckedChangeListener(processFlowCheckedListener);
                            }
                        }, getResources().getColor(R.color.color_333333));
            }
        }
    };

    // 同步并上锁的副计量单位同时关联
    private void syncParallelUnitLocks() {
        // With parallel units not selected, the loaded unit list from originalBizVO is put back on
        // bizVO and no unit is locked.
        if (!isParallUnitSelected()) {
            useBizParallelUnits();
            return;
        }
        // First case: yards is being turned on, or stays on while the unit list was last edited
        // with yards deselected, so parallelVO is the purchase copy. Every unit is locked, bound
        // to "expectedQty" and has its calculation flag cleared.
        if (!yardsFlagOn && isYardsSelected() || (yardsFlagOn && isYardsSelected() && parallelVO != null && parallelVO == purchaseParallelVO)) {
            // A list last edited while yards was selected is the sales copy, and it is left as it
            // is.
            if ((parallelVO != null && salesParallelVO == parallelVO))
                return;
            for (ProdUnitExtVO prodUnitExtVO : bizVO.getParallUnitList()) {
                prodUnitExtVO.setLocked(true);
                prodUnitExtVO.setBindQty("expectedQty");
                prodUnitExtVO.setCalculation(false);
                // Available units with an empty alias or locked name get the unit name, so neither
                // name is empty after locking.
                if (prodUnitExtVO.isAvailable()) {
                    // 防止为空
                    if (TextUtils.isEmpty(prodUnitExtVO.getAliasName()))
                        prodUnitExtVO.setAliasName(prodUnitExtVO.getUnitName());
                    if (TextUtils.isEmpty(prodUnitExtVO.getLockedName()))
                        prodUnitExtVO.setLockedName(prodUnitExtVO.getUnitName());
                }
            }
            // Only the first unit keeps the calculation role. An empty list skips this step.
            if (bizVO.getParallUnitList().size() > 0) {
                bizVO.getParallUnitList().get(0).setCalculation(true);
            }
        } else if (yardsFlagOn && !isYardsSelected() || (!yardsFlagOn && !isYardsSelected() && parallelVO != null && parallelVO == salesParallelVO)) {
            // A list last edited while yards was deselected is the purchase copy, and it is left
            // unchanged.
            if ((parallelVO != null && purchaseParallelVO == parallelVO))
                return;
            for (ProdUnitExtVO prodUnitExtVO : bizVO.getParallUnitList()) {
                prodUnitExtVO.setSalesUnit(false);
                prodUnitExtVO.setPurchaseUnit(false);
                prodUnitExtVO.setLocked(true);
                if (prodUnitExtVO.isAvailable()) {
                    // 防止为空
                    if (TextUtils.isEmpty(prodUnitExtVO.getAliasName()))
                        prodUnitExtVO.setAliasName(prodUnitExtVO.getUnitName());
                    if (TextUtils.isEmpty(prodUnitExtVO.getLockedName()))
                        prodUnitExtVO.setLockedName(prodUnitExtVO.getUnitName());
                }
            }
            // Unit 0 becomes both the sales and the purchase unit, and only when the list is not
            // empty.
            if (bizVO.getParallUnitList().size() > 0) {
                bizVO.getParallUnitList().get(0).setSalesUnit(true);
                bizVO.getParallUnitList().get(0).setPurchaseUnit(true);
            }
        }
    }

    /**
     * Shows progress, generates a code locally and stores it in validCodeVO. It then downloads the
     * matching captcha text on the shared executor. Back on the main thread, the stored data is
     * cleared and the verify-code dialog is shown. The observable emits a single value.
     */
    private void sendValidCode() {
        onStart2();
        new ValidCodeGenerator(activity);
        final String validCode = ValidCodeGenerator.generate().toString();
        validCodeVO.setCode(validCode);

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String bitmapCode = CaptchaDownloader.create().downloadCaptcha(validCode);
                subscriber.onNext(bitmapCode);
            }
        })
                .subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String bitmapCode) {
                        clearData();
                        showConfirmDialog(bitmapCode);
                    }
                });
    }

    /**
     * Shows at most one confirmation per call, in a fixed order: arrears type, then refund and
     * logistics together, refund, logistics, composite, shelf life, separate warehouse, serial
     * numbers, and last the parallel-unit risk tip. Each branch clears the marker it handles.
     * handleConfirmResult and onConfirmAction call back into this method, so repeated calls work
     * through the list. The fourth dialog argument is true exactly when a later marker is still
     * pending. When none remain, it saves.
     */
    private void confirmNextChange() {
        // needRelateCheck is folded into needAny. Parallel-unit and serial changes count only
        // after the pre-check found related orders. Example: only shelfLifeChanged true gives
        // needAny true, so the close_ShelfLife dialog appears with a fourth argument of false.
        boolean needRelateCheck = orderCancelChanged || logisticsChanged, needAny = needRelateCheck ||
                orderCancelChanged || separateWareChanged || compositeChanged || shelfLifeChanged
                || parallUnitChanged && relatedOrderExists || snManagerChanged && relatedOrderExists;
        // A changed arrears type always comes first. Its fourth argument reports whether any other
        // confirmation is still queued.
        if (amountTypeChanged) {
            amountTypeChanged = false;
            if (needAny)
                showConfirmDialog("change_arreas", getString(R.string.company_setting_arreas_change_tip), 1, true, true);
            else
                showConfirmDialog("change_arreas", getString(R.string.company_setting_arreas_change_tip), 1, false, true);
        } else if (needAny) {
            // When refund and logistics are both being closed, one combined dialog covers them and
            // both markers are cleared together.
            if (orderCancelChanged && logisticsChanged) {
                showConfirmDialog("close_refund,close_logistics", getString(R.string.company_setting_logistic_refund_close_tip)
                        , 1, separateWareChanged || compositeChanged || shelfLifeChanged || parallUnitChanged && relatedOrderExists || snManagerChanged && relatedOrderExists, true);
                orderCancelChanged = false;
                logisticsChanged = false;
            } else if (orderCancelChanged) {
                showConfirmDialog("close_refund", getString(R.string.company_setting_refund_close_tip), 1, separateWareChanged || compositeChanged || shelfLifeChanged || parallUnitChanged && relatedOrderExists || snManagerChanged && relatedOrderExists, true);
                orderCancelChanged = false;
            } else if (logisticsChanged) {
                showConfirmDialog("close_logistics", getString(R.string.company_setting_logistic_close_tip), 1, separateWareChanged || compositeChanged || shelfLifeChanged || parallUnitChanged && relatedOrderExists || snManagerChanged && relatedOrderExists, true);
                logisticsChanged = false;
            } else if (compositeChanged) {
                showConfirmDialog("close_CompositeProcessing", getString(R.string.company_setting_composite_processing_close_tip), 1, separateWareChanged || shelfLifeChanged || parallUnitChanged && relatedOrderExists || snManagerChanged && relatedOrderExists, true);
                compositeChanged = false;
            } else if (shelfLifeChanged) {
                showConfirmDialog("close_ShelfLife", getString(R.string.company_setting_shelf_life_close_tip), 1, separateWareChanged || (parallUnitChanged && relatedOrderExists) || (snManagerChanged && relatedOrderExists), true);
                shelfLifeChanged = false;
            } else if (separateWareChanged) {
                showConfirmDialog("close_separateWare", getString(R.string.company_setting_ware_house_close_tip), 1, ( parallUnitChanged && relatedOrderExists ) || (snManagerChanged && relatedOrderExists), true);
                separateWareChanged = false;
            } else if (snManagerChanged && relatedOrderExists) {
                showConfirmDialog("close_sn", getString(R.string.company_setting_sn_close_tip), 1, (parallUnitChanged && relatedOrderExists), true);
                snManagerChanged = false;
            } else {
                parallUnitChanged = false;
                showParallelUnitRiskTip();
            }
        } else {
            // Nothing left to confirm. A final init-prod call comes before the save when product
            // data is affected and related orders exist; otherwise the settings are saved
            // directly.
            if (needProdCheck && relatedOrderExists) {
                requestInitProdData(false);
            } else {
                saveBizSettings();
            }
        }
    }

    /**
     * Uses kind 3 dialogs. It warns about the changed unit bindings when isParallelUnitChanged is
     * false and hasParallelUnitRisk finds a risk. Otherwise it warns about closing or opening
     * parallel units, depending on whether they were on at load.
     */
    private void showParallelUnitRiskTip() {
        if (!isParallelUnitChanged() && hasParallelUnitRisk()) {
            showConfirmDialog("change_parallel_unit_risk", getString(R.string.company_setting_parallel_unit_change_tip_risk), 3, false, true);
        } else {
            if (parallUnitFlagOn)
                showConfirmDialog("close_parallel_unit_risk", getString(R.string.company_setting_parallel_unit_close_tip_risk2), 3, false, true);
            else
                showConfirmDialog("open_parallel_unit_risk", getString(R.string.company_setting_parallel_unit_open_tip_risk2), 3, false, true);
        }
    }

    // 有序化或无序化状态变化
    private void handleYardsCheck() {
        // Runs after the server allowed the yards operation. An on/off switch shows the open/close
        // tip whether or not the mode also changed. Otherwise only the mode changed, and the
        // loaded mode picks the direction: loaded "countSum" means moving to detailed.
        if (yardsChanged && yardsModeChanged)
            showYardsCloseOpenTip();
        else if (yardsChanged)
            showYardsCloseOpenTip();
        else if ("countSum".equals(yardsMode))
            showConfirmDialog("yards_to_detail", "yards_to_detail", 2, false, true);
        else
            showConfirmDialog("yards_to_count", "yards_to_count", 2, false, true);
    }

    /**
     * Closes the yards dialog if it is showing and drops the reference, so the next
     * showYardsDialog builds a new one.
     */
    private void dismissYardsDialog() {
        if (yardsDialog != null && yardsDialog.isShowing()) {
            yardsDialog.dismiss();
        }

        yardsDialog = null;
    }

    /**
     * Same pattern as dismissYardsDialog for the composite dialog.
     */
    private void dismissCompositeDialog() {
        if (compositeProcessingDialog != null && compositeProcessingDialog.isShowing()) {
            compositeProcessingDialog.dismiss();
        }

        compositeProcessingDialog = null;
    }

    private boolean isAmountTypeChanged() {
        // The selected type is derived from the contractAmount item alone: selected means
        // "contractAmount", missing or unselected means "deliveryAmount". Example: loaded
        // "deliveryAmount" with contractAmount now selected returns true. A null arrearsType
        // always counts as changed.
        int index = indexOfIndustry("contractAmount");
        boolean contract = index > -1 && industries.get(index).isSelected();
        return !(contract ? "contractAmount" : "deliveryAmount").equals(arrearsType);
    }

    private boolean isCompositeSelected() {
        // This and the other is*Selected helpers return false when the attribute is not in the
        // list.
        int index = indexOfIndustry("compositeProcessingFlag");
        if (index > -1)
            return industries.get(index).isSelected();
        return false;
    }

    private boolean isFlagChanged(String tag) {
        // Reports only a switch from on at load to off now; turning an attribute on does not
        // count. Tags not listed fall back to the loaded orderCancelFlag value, which is also what
        // "orderCancelFlag" itself uses. Example: logisticsFlagOn true and the logistics item now
        // deselected returns true.
        boolean flagOn = orderCancelFlagOn;
        if ("logisticsFlag".equals(tag))
            flagOn = logisticsFlagOn;
        else if ("separateWareFlag".equals(tag))
            flagOn = separateWareFlagOn;
        else if ("yardsFlag".equals(tag))
            flagOn = yardsFlagOn;
        else if ("compositeProcessingFlag".equals(tag))
            flagOn = compositeFlagOn;
        else if ("shelfLifeFlag".equals(tag))
            flagOn = shelfLifeFlagOn;
        else if ("parallUnitFlag".equals(tag))
            flagOn = parallUnitFlagOn;
        else if ("snManagerFlag".equals(tag))
            flagOn = snManagerFlagOn;
        int index = indexOfIndustry(tag);
        return index > -1 && !industries.get(index).isSelected() && flagOn;
    }

    private boolean hasParallelUnitRisk() {
        // Checked only when parallel units were on at load, are still selected, and the unit
        // screen has returned a list.
        if (parallUnitFlagOn && isParallUnitSelected() && parallelVO != null) {   // 已开启，无变化，判是否涉及计量精度风险
            // With yards on both at load and now, unit i of originalBizVO is compared with unit i
            // of parallelVO. The loop runs over the original list's length and expects
            // parallelVO's list to be at least that long.
            if (yardsFlagOn && isYardsSelected()) {   // 原/现为开序
                for (int i = 0; i < originalBizVO.getParallUnitList().size(); i++) {
                    String originBindQty = originalBizVO.getParallUnitList().get(i).getBindQty();
                    String parallelBindQty = parallelVO.getParallUnitList().get(i).getBindQty();
                    if (originalBizVO.getParallUnitList().get(i).isAvailable() && parallelVO.getParallUnitList().get(i).isAvailable()) {   // 原副计量单位启用
                        // A unit available in both lists counts as a risk when its "expectedQty"
                        // binding was added or removed. Example: originally bound to "expectedQty"
                        // and now bound to null gives true.
                        if (originBindQty != null && originBindQty.equals("expectedQty")  // 原绑定null/最小单位，现绑定销售单位
                                && (parallelBindQty == null || !parallelBindQty.equals("expectedQty")))
                            return true;
                        if ((originBindQty == null || !originBindQty.equals("expectedQty"))
                                && (parallelBindQty != null && parallelBindQty.equals("expectedQty")))  // 原绑定销售单位，现绑定null/最小单位
                            return true;
                    } else if (originalBizVO.getParallUnitList().get(i).isAvailable() || parallelVO.getParallUnitList().get(i).isAvailable()) {  // 原/现有副计量单位启用
                        // A unit available in only one of the two lists counts as a risk if either
                        // side binds it to "expectedQty".
                        if ((originBindQty != null && originBindQty.equals("expectedQty"))
                                || (parallelBindQty != null && parallelBindQty.equals("expectedQty")))    // 原/现仅有一个副计量单位启用且绑定销售单位，有风险
                            return true;
                    }
                }
            } else {   //原/现为无序
                // Without yards on both times, bizVO's list is compared with the original. A
                // different size counts as a risk; with equal sizes, a different availability at
                // index 2 does too, which needs at least three units.
                if (originalBizVO.getParallUnitList().size() != bizVO.getParallUnitList().size()) //原/现开序单位不同
                    return true;
                else if (originalBizVO.getParallUnitList().get(2).isAvailable() != bizVO.getParallUnitList().get(2).isAvailable())    //采购启用状态不同
                    return true;
            }
        }
        return false;
    }

    private boolean isParallelUnitChanged() {
        // Counts an on/off switch of parallel units only while yards was on at load and is still
        // selected. In every other yards state it returns false.
        if (yardsFlagOn && isYardsSelected()) {
            int index = indexOfIndustry("parallUnitFlag");
            if (index > -1) {
                boolean d = industries.get(index).isSelected() != parallUnitFlagOn;
                return d;
            }
        }
        return false;
    }

    private boolean isParallUnitSelected() {
        int index = indexOfIndustry("parallUnitFlag");
        if (index > -1)
            return industries.get(index).isSelected();
        return false;
    }

    private boolean isShelfLifeSelected() {
        int index = indexOfIndustry("shelfLifeFlag");
        if (index > -1)
            return industries.get(index).isSelected();
        return false;
    }

    private boolean isSnManagerChanged() {
        // Unlike isFlagChanged, this detects a switch in either direction, both turning serials on
        // and turning them off.
        int index = indexOfIndustry("snManagerFlag");
        if (index > -1) {
            boolean d = industries.get(index).isSelected() != snManagerFlagOn;
            return d;
        }
        return false;
    }

    private boolean isSnManagerSelected() {
        int index = indexOfIndustry("snManagerFlag");
        if (index > -1)
            return industries.get(index).isSelected();
        return false;
    }

    private boolean isSubproductsDownMode() {
        // True only when composite is selected and its stored type is
        // "combinationAddSubproductsDown". The yards dialog and the composite dialog use this to
        // restrict the yards mode.
        if (isCompositeSelected() && "combinationAddSubproductsDown".equals(bizVO.getCompositeProcessingType())) {
            return true;
        }
        return false;
    }

    private boolean isYardsModeChanged(boolean onlyBizData) {
        // The onlyBizData mode compares the loaded mode, with null stored back as "", against
        // bizVO's current mode. Example: both null compares "" with null and returns true.
        if (onlyBizData) {  // 仅要从设置页面返回后用来处理计量库存单位
            String yards = bizVO.getYardsMode();
            yardsMode = yardsMode == null ? "" : yardsMode;
            return !yardsMode.equals(yards);
        } else {  // 要判断库存计量单位变化且需保存
            // The other mode reports only whether the yards item's selection differs from its
            // state at load.
            int index = indexOfIndustry("yardsFlag");
            if (index > -1) {
                if (industries.get(index).isSelected() != yardsFlagOn) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isYardsSelected() {
        int index = indexOfIndustry("yardsFlag");
        if (index > -1)
            return industries.get(index).isSelected();
        return false;
    }

    private void onYardsSwitched(boolean log) {
    }

    // 同步副计量单位list,防止保存后副计量单位设置退回
    private void syncParallelUnitList() {
        // Prefers the list returned by the unit screen, and otherwise falls back to the loaded
        // list. If neither exists, bizVO keeps its own. Runs after the init-prod pre-check and
        // after a failed init-prod or save request.
        if (parallelVO != null && parallelVO.getParallUnitList() != null) {
            bizVO.setParallUnitList(parallelVO.getParallUnitList());
        } else if (originalBizVO != null && originalBizVO.getParallUnitList() != null) {
            bizVO.setParallUnitList(originalBizVO.getParallUnitList());
        }
    }

    /**
     * 取消开启，直接使用原始业务属性副计量单位
     */
    private void useBizParallelUnits() {
        // Puts the loaded unit list back on bizVO; a null loaded list leaves bizVO's list as it
        // is.
        if (originalBizVO.getParallUnitList() != null)
            bizVO.setParallUnitList(originalBizVO.getParallUnitList());
    }

    /**
     * Final step of saving: sync the parallel-unit locks, copy every item selection into bizVO,
     * show progress and post bizVO. onResult handles the reply. A null bizVO makes this do
     * nothing.
     */
    private void saveBizSettings() {
        if (bizVO != null) {
            syncParallelUnitLocks();
            collectSettingsToBiz();
            onStart2();
            httpClient.post("/crm/owner/settings/biz/update", GsonUtils.toJson2(bizVO),
                    resultType, name);
        }
    }

    /**
     * Copies each known item's selection into the matching bizVO flag. The arrears type is written
     * only from whichever of the two amount items is selected; with neither selected, bizVO keeps
     * its previous type. Items not named here, such as taxPriceType and finalCostType, leave bizVO
     * untouched, because their dialogs write bizVO directly.
     */
    private void collectSettingsToBiz() {
        if (bizVO != null) {
            for (CompanyIndustryBean item : industries) {
                if ("contractAmount".equals(item.getCompanyIndustryName()) || "deliveryAmount".equals(item.getCompanyIndustryName())) {
                    if (item.isSelected())
                        bizVO.setArrearsType(item.getCompanyIndustryName());
                } else if ("custNoFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setCustNoFlag(item.isSelected());
                } else if ("logisticsFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setLogisticsFlag(item.isSelected());
                } else if ("orderCancelFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setOrderCancelFlag(item.isSelected());
                } else if ("fastPurchaseFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setFastPurchaseFlag(item.isSelected());
                } else if ("custFormulaFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setCustFormulaFlag(item.isSelected());
                } else if ("separateWareFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setSeparateWareFlag(item.isSelected());
                } else if ("yardsFlag".equals(item.getCompanyIndustryName())) {
                    // Turning yards off also clears labelQtyFlag, the secondary switch from the
                    // yards dialog.
                    bizVO.setYardsFlag(item.isSelected());
                    if (!bizVO.isYardsFlag()) {
                        bizVO.setLabelQtyFlag(false);
                    }
                } else if ("strictModeFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setStrictModeFlag(item.isSelected());
                }  else if ("salesAbovePurchaseFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setSalesAbovePurchaseFlag(item.isSelected());
                }  else if ("compositeProcessingFlag".equals(item.getCompanyIndustryName())) {
                    // Composite off forces process flow off as well.
                    bizVO.setCompositeProcessingFlag(item.isSelected());
                    if (!bizVO.isCompositeProcessingFlag()) {
                        bizVO.setProcessFlowFlag(false);
                    }
                } else if ("morePriceFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setMorePriceFlag(item.isSelected());
                }  else if ("automaticRecDelFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setAutomaticRecDelFlag(item.isSelected());
                }  else if ("customDigitsFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setCustomDigitsFlag(item.isSelected());
                }  else if ("inventoryWarningFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setInventoryWarningFlag(item.isSelected());
                } else if ("ownInvRemarkFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setOwnInvRemarkFlag(item.isSelected());
                }  else if ("orderChooseGiftFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setOrderChooseGiftFlag(item.isSelected());
                }  else if ("shoesHatsModuleFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setShoesHatsModuleFlag(item.isSelected());
                }  else if ("shelfLifeFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setShelfLifeFlag(item.isSelected());
                }  else if ("parallUnitFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setParallUnitFlag(item.isSelected());
                }  else if ("bindSalesManFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setBindSalesManFlag(item.isSelected());
                }  else if ("snManagerFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setSnManagerFlag(item.isSelected());
                }  else if ("onlinePaymentFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setOnlinePaymentFlag(item.isSelected());
                }  else if ("amountBacksteppingFunctionFlag".equals(item.getCompanyIndustryName())) {
                    bizVO.setAmountBacksteppingFunctionFlag(item.isSelected());
                }else if ("grossProfitType".equals(item.getCompanyIndustryName())){
                    bizVO.setGrossProfitType(item.getCustName());
                }
            }

            // The more-price client binding is cleared whenever more-price itself ends up off.
            if (!bizVO.isMorePriceFlag()) {
                bizVO.setMorePriceClientFlag(false);
            }
        }
    }

    /**
     * Locking deselects the item and grays it. Unlocking only removes the gray and leaves the
     * selection as it is, so a released item stays off until it is clicked. Unknown tags are
     * ignored. The adapter is reset with the whole list on every call.
     */
    private void setFlagLocked(boolean lock, String tag) {
        int index = indexOfIndustry(tag);
        if (index > -1) {
            if (!lock) {
                industries.get(index).setGray(false);
            } else {
                industries.get(index).setSelected(false);
                industries.get(index).setGray(true);
            }
            adapter.setItems(selectedList);
        }
    }

    /**
     * The callback's isClose reports the close action and confirm reports OK. isCustomer true
     * stores "backsteppingNumber" and false stores "backsteppingPrice". Confirm or cancel then
     * sets both the item and bizVO's flag to confirm, and locks or releases the deliveryAmount
     * item to match.
     */
    private void showBackSteppingDialog() {
        if (backSteppingDialog == null) {
            backSteppingDialog = new BillTipModeDialog(activity, new BillTipModeDialog.ResultCallback() {
                @Override
                public void onResult(Dialog dialog, boolean confirm, boolean isCustomer, boolean isClose) {
                    if (isClose) {
                        setIndustrySelected("amountBacksteppingFunctionFlag", false);
                        bizVO.setAmountBacksteppingFunctionFlag(false);
                        // Close returns before linkFlagDependencies, so the lock state of
                        // deliveryAmount is left as it was.
                        return;
                    } else if (confirm) {
                            if (isCustomer)
                                bizVO.setAmountBacksteppingFunctionType("backsteppingNumber");
                            else
                                bizVO.setAmountBacksteppingFunctionType("backsteppingPrice");
                            linkFlagDependencies(true, "amountBacksteppingFunctionFlag");
                    } else {
                        linkFlagDependencies(false, "amountBacksteppingFunctionFlag");
                    }
                    setIndustrySelected("amountBacksteppingFunctionFlag", confirm);
                    bizVO.setAmountBacksteppingFunctionFlag(confirm);
                }
            });
        }
        if (!backSteppingDialog.isShowing()) {
            backSteppingDialog.setCancelable(false);
            backSteppingDialog.show();
            backSteppingDialog.setDialogTitle(getString(R.string.back_step_dialog_title));
            backSteppingDialog.setItemTitles(new String[]{getResources().getString(R.string.back_step_dialog_by_number), getResources().getString(R.string.back_step_dialog_by_price)});
            //停用、启用序列号和计量库存单位 单号回溯按单号不可选
            if (bizVO.isSnManagerFlag() || bizVO.isYardsFlag()) {
                backSteppingDialog.setItemEnabled(false);
                backSteppingDialog.setRadioSelected(false);
            } else {
                backSteppingDialog.setItemEnabled(true);
                // Otherwise the first option is preselected unless the stored type is
                // "backsteppingPrice". A null type therefore preselects it.
                backSteppingDialog.setRadioSelected(!"backsteppingPrice".equals(bizVO.getAmountBacksteppingFunctionType()));
            }
        }
    }
    /**
     * isPunch true stores "prohibitBilling" and false stores "reminderOnly". Only the item
     * selection changes here; the flag itself reaches bizVO through collectSettingsToBiz when
     * saving.
     */
    private void showSalesAbovePurchaseDialog() {
        if (salesAbovePurchaseDialog == null) {
            salesAbovePurchaseDialog = new BillTipModeDialog(activity, new BillTipModeDialog.ResultCallback() {
                @Override
                public void onResult(Dialog dialog, boolean confirm, boolean isPunch, boolean isClose) {
                    // Close only deselects the item and leaves the stored type alone.
                    if (isClose) {
                        setIndustrySelected("salesAbovePurchaseFlag", false);
                        return;
                    } else if (confirm) {
                            if (isPunch)
                                bizVO.setSalesAbovePurchaseType("prohibitBilling");
                            else
                                bizVO.setSalesAbovePurchaseType("reminderOnly");
                    }

                    setIndustrySelected("salesAbovePurchaseFlag", confirm);
                }
            });
        }
        if (!salesAbovePurchaseDialog.isShowing()) {
            salesAbovePurchaseDialog.setCancelable(false);
            salesAbovePurchaseDialog.show();
            salesAbovePurchaseDialog.setDialogTitle(getString(R.string.bill_tip_mode_dialog_title));
            salesAbovePurchaseDialog.setItemTitles(new String[]{getResources().getString(R.string.bill_tip_mode_dialog_forbid_create), getResources().getString(R.string.bill_tip_mode_dialog_only_shot_tip)});
            // A null stored type preselects the first option, forbidding billing.
            salesAbovePurchaseDialog.setRadioSelected(!"reminderOnly".equals(bizVO.getSalesAbovePurchaseType()));
        }
    }

    /**
     * Because the instance is reused, the checked state, the process-flow restriction and the
     * switch listener are applied again on every show.
     */
    private void showCompositeDialog(String content, boolean isChecked) {
        if (compositeProcessingDialog == null) {
            compositeProcessingDialog = new UnitDisplayDialog(activity, content)
                    .setListener(compositeProcessingCheckedListener);
            compositeProcessingDialog.setCancelable(false);
        }
        if (!compositeProcessingDialog.isShowing()) {
            compositeProcessingDialog.show();
            compositeProcessingDialog.setPrimaryChecked(isChecked);
            // Process flow is forbidden while yards is selected in "detailed" mode or the branch
            // service is on. The dialog also receives the current process-flow, parallel-unit and
            // serial flags.
            boolean processForbid = (isYardsSelected() && "detailed".equals(bizVO.getYardsMode())) || branchEnabled;
            compositeProcessingDialog.updateState(processForbid, bizVO.isProcessFlowFlag(), bizVO.isParallUnitFlag(), bizVO.isSnManagerFlag());
            compositeProcessingDialog.setProcessCheckedListener(processFlowCheckedListener);
        }
    }

    /**
     * The initial type is passed when the dialog is built, and setType refreshes it on every later
     * show because the instance is reused. Only confirm writes the chosen type into bizVO.
     */
    private void showCostTypeDialog() {
        if (costTypeDialog == null) {
            costTypeDialog = new CostTypeDialog(activity, bizVO.getFinalCostType(), new CostTypeDialog.TypeCallback() {
                @Override
                public void onResult(Dialog dialog, boolean confirm, String type) {
                    if (confirm) {
                        bizVO.setFinalCostType(type);
                    }
                }
            });
            costTypeDialog.setCancelable(false);
        }

        if (!costTypeDialog.isShowing()) {
            costTypeDialog.setType(bizVO.getFinalCostType());
            costTypeDialog.show();
            costTypeDialog.updateSelection();
        }
    }

    /**
     * Shows the verify-code dialog for "ownerBizMsg". Its action repeats the choice saveSettings
     * made: the init-prod pre-check when product, parallel-unit or serial changes are pending,
     * otherwise the next confirmation.
     */
    private void showConfirmDialog(String content) {
        DialogFactory.showVerifyCodeDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needProdCheck || parallUnitChanged || isSnManagerChanged()) {
                    requestInitProdData(true);
                } else {
                    confirmNextChange();
                }
            }
        }, "ownerBizMsg").show();
    }

    /**
     * The warning flag is on when at least one of the below-minimum and above-maximum warnings is
     * checked. Confirming with both unchecked turns it off. Cancel deselects the item without
     * touching bizVO's warning values. After show, applyInventoryWarning loads the given settings
     * into the reused dialog.
     */
    private void showInventoryWarningDialog(String content, OwnerBizVO biz) {
        if (inventoryWarningDialog == null) {
            inventoryWarningDialog = new InventoryWarningDialog(activity, content)
                    .setListener(new InventoryWarningDialog.InventoryWarningListener(){

                        @Override
                        public void onResult(Dialog dialog, boolean confirm, boolean isMinChecked, boolean isMaxChecked) {
                            if(confirm){
                                bizVO.getInventoryWarningVO().setBelowMinWarningFlag(isMinChecked);
                                bizVO.getInventoryWarningVO().setAboveMaxWarningFlag(isMaxChecked);
                                if(!bizVO.getInventoryWarningVO().isBelowMinWarningFlag() && !bizVO.getInventoryWarningVO().isAboveMaxWarningFlag())
                                    bizVO.setInventoryWarningFlag(false);
                                else
                                    bizVO.setInventoryWarningFlag(true);
                                setIndustrySelected("inventoryWarningFlag", bizVO.isInventoryWarningFlag());
                                dialog.dismiss();
                            }else{
                                setIndustrySelected("inventoryWarningFlag", false);
                                dialog.dismiss();
                            }
                        }
                    });
            inventoryWarningDialog.setCancelable(false);
        }
        if (!inventoryWarningDialog.isShowing()) {
            inventoryWarningDialog.show();
            inventoryWarningDialog.applyInventoryWarning(biz);
        }
    }

    /**
     * Cancel deselects the item and clears the client binding. Otherwise the item follows confirm,
     * and confirm writes the checked state into morePriceClientFlag.
     */
    private void showMorePriceDialog() {
        if (morePriceDialog == null) {
            morePriceDialog = new SingleChoiceDialog(activity, getString(R.string.is_multi_price_bind_client),
                    new SingleChoiceDialog.SingleChoiceCallback() {

                        @Override
                        public void onResult(Dialog dialog, boolean confirm, boolean checked, boolean cancel) {
                            if (cancel) {
                                bizVO.setMorePriceClientFlag(false);
                                setIndustrySelected("morePriceFlag", false);
                            } else {
                                if (confirm) {
                                    if (checked) {
                                        bizVO.setMorePriceClientFlag(true);
                                    } else {
                                        bizVO.setMorePriceClientFlag(false);
                                    }
                                }
                                setIndustrySelected("morePriceFlag", confirm);
                            }
                        }
                    });
        }
        if (!morePriceDialog.isShowing()) {
            morePriceDialog.setCancelable(false);
            morePriceDialog.show();
            morePriceDialog.setDialogTitle(getString(R.string.select_multi_price_model));
            morePriceDialog.setSelected(bizVO.isMorePriceClientFlag());
            // The confirm requirement follows the owner's cloud-shop flag.
            boolean isCloudShop = OwnerVO.getOwnerVO().getOwnerOtherVO().isCloudShopFlag();
            morePriceDialog.setConfirmRequired(isCloudShop);
        }
    }

    /**
     * Confirm stores the StrictPsiVO built by the dialog, and the item follows confirm. The owner
     * settings are handed to the dialog after show on every open.
     */
    private void showStrictModeDialog(OwnerBizVO biz) {
        if (strictModeDialog == null) {
            strictModeDialog = new StrictModeDialog(activity, new StrictModeDialog.StrictModeCallback() {
                @Override
                public void onResult(Dialog dialog, boolean confirm, StrictPsiVO psiVO) {
                    if (confirm) {
                        bizVO.setStrictPsiVO(psiVO);
                    }

                    setIndustrySelected("strictModeFlag", confirm);
                }
            });
        }
        if (!strictModeDialog.isShowing()) {
            strictModeDialog.setCancelable(false);
            strictModeDialog.show();
            strictModeDialog.setDialogTitle(getString(R.string.strict_mode_setting));
            strictModeDialog.setOwnerBizVO(biz);
        }
    }


    /**
     * pre_tax stores "preTex", otherwise "afterTex", and the chosen unit string becomes the
     * default tax. Later opens reuse the first instance and only reset the pre-tax choice.
     */
    private void showTaxPriceDialog(OwnerBizVO biz, boolean isPreTax) {
        if (taxPriceDialog == null) {
            taxPriceDialog = new TaxPriceDialog(activity, biz).setCallback(new TaxPriceDialog.TaxSelectListener() {
                @Override
                public void onTaxConfirmed(Dialog dialog, boolean confirm, String unit, boolean pre_tax, String tax) {
                    if (confirm) {
                        if (pre_tax) {
                            bizVO.setTaxPriceType("preTex");
                        } else {
                            bizVO.setTaxPriceType("afterTex");
                        }
                        bizVO.setDefaultTax(unit);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            taxPriceDialog.setCancelable(false);
        }

        if (!taxPriceDialog.isShowing()) {
            taxPriceDialog.show();
            taxPriceDialog.setPreTaxSelected(isPreTax);
        }
    }

    /**
     * The primary check preselects "countSum". The secondary switch shows labelQtyFlag and writes
     * back through yardsCheckedListener.
     */
    private void showYardsDialog(String content, boolean isChecked) {
        if (yardsDialog == null) {
            yardsDialog = new UnitDisplayDialog(activity, content)
                    .setListener(yardCheckedListener);
            yardsDialog.setCancelable(false);
        }
        if (!yardsDialog.isShowing()) {
            yardsDialog.show();
            yardsDialog.setPrimaryChecked(isChecked);
            yardsDialog.setProcessChecked(bizVO.isLabelQtyFlag());
            yardsDialog.setProcessCheckedListener(yardsCheckedListener);
        }
    }

    private void showYardsCloseOpenTip() {
        // Tag and content are the same string, chosen by whether yards was on at load.
        if (yardsFlagOn){
            showConfirmDialog("close_yards", "close_yards", 2, false, true);
        } else {
            showConfirmDialog("open_yards", "open_yards", 2, false, true);
        }
    }

    /**
     * 级联相关
     */
    private void linkFlagDependencies(boolean selected, String tag) {
        // Several release checks read bizVO flags rather than item selection, so callers update
        // bizVO before calling with false.
        switch (tag) {
            // The cloud store and branch cases only lock, and they run from loadSelectedTypes when
            // those services are enabled.
            case "cloudStoreFlag":
                if (selected) {
                    setFlagLocked(true, "parallUnitFlag");
                    setFlagLocked(true, "snManagerFlag");
                    setFlagLocked(true, "yardsFlag");
                }
                break;
            case "processFlowFlag":
                if (selected) {
                    setFlagLocked(true, "parallUnitFlag");
                } else {
                    // Process flow off frees parallel units unless serials are selected or cloud
                    // store is on. Branch does not block this release.
                    if (!isSnManagerSelected() && !cloudStoreEnabled)
                        setFlagLocked(false, "parallUnitFlag");
                }
                break;
            case "compositeProcessingFlag":
                // Composite on locks serials. Composite off releases serials only when yards,
                // parallel units, custom formula, cloud store and branch are all inactive.
                if (selected) {
                    setFlagLocked(true, "snManagerFlag");
                    break;
                } else if (!isYardsSelected() && !isParallUnitSelected() && !bizVO.isCustFormulaFlag() && !cloudStoreEnabled && !branchEnabled)
                    setFlagLocked(false, "snManagerFlag");
                break;
            case "yardsFlag":
                // Yards on locks both shelf life and serial numbers. Yards off always frees shelf
                // life, while serials are freed only when nothing else excludes them.
                if (selected) {
                    setFlagLocked(true, "shelfLifeFlag");
                    setFlagLocked(true, "snManagerFlag");
                } else {
                    setFlagLocked(false, "shelfLifeFlag");
                    if (!bizVO.isCompositeProcessingFlag() && !isParallUnitSelected() && !bizVO.isCustFormulaFlag() && !cloudStoreEnabled && !branchEnabled)
                        setFlagLocked(false, "snManagerFlag");
                }
                break;
            case "snManagerFlag":
                if (selected) {
                    setFlagLocked(true, "parallUnitFlag");
                    setFlagLocked(true, "yardsFlag");
                    setFlagLocked(true, "compositeProcessingFlag");
                } else {
                    // Composite is released unconditionally when serials go off.
                    setFlagLocked(false, "compositeProcessingFlag");
                    if (!bizVO.isCompositeProcessingFlag() && !bizVO.isProcessFlowFlag() && !cloudStoreEnabled && !branchEnabled) {
                        setFlagLocked(false, "parallUnitFlag");
                    }
                    if (!isShelfLifeSelected() && !cloudStoreEnabled && !branchEnabled) {
                        setFlagLocked(false, "yardsFlag");
                    }
                }
                break;

            case "parallUnitFlag":
                if (selected) {
                    setFlagLocked(true, "snManagerFlag");
                } else {
                    if (!bizVO.isCompositeProcessingFlag() && !isYardsSelected() && !bizVO.isCustFormulaFlag() && !cloudStoreEnabled && !branchEnabled) {
                        setFlagLocked(false, "snManagerFlag");
                    }
                }
                break;

            case "shelfLifeFlag":
                if (selected) {
                    setFlagLocked(true, "yardsFlag");
                } else {
                    if (!isSnManagerSelected() && !cloudStoreEnabled && !branchEnabled) {
                        setFlagLocked(false, "yardsFlag");
                    }
                }
                break;
            // Delivery-based arrears and amount back-stepping lock each other.
            case "deliveryAmount":
                if (selected) {
                    setFlagLocked(true, "amountBacksteppingFunctionFlag");
                } else {
                    setFlagLocked(false, "amountBacksteppingFunctionFlag");
                }
                break;
            case "amountBacksteppingFunctionFlag":
                if (selected) {
                    setFlagLocked(true, "deliveryAmount");
                } else {
                    setFlagLocked(false, "deliveryAmount");
                }
                break;
            case "branchFlag":
                if (selected) {
                    setFlagLocked(true, "snManagerFlag");
                    setFlagLocked(true, "yardsFlag");
                    setFlagLocked(true, "shelfLifeFlag");
                    setFlagLocked(true, "compositeProcessingFlag");
                }
                break;
        }
    }

    /**
     * isCheckSubmit true marks a pre-check whose reply leads back into confirmNextChange; false
     * marks the final call whose reply may lead to saving. The query reports whether shelf life is
     * being turned on and whether parallel units open, close or stay, after refreshing bizVO from
     * the item selections.
     */
    private void requestInitProdData(boolean isCheckSubmit) {
        reloadProdData = isCheckSubmit;
        InitProdQueryVO initProdQueryVO = new InitProdQueryVO();
        initProdQueryVO.setOpenOnShelfLife(!shelfLifeFlagOn && isShelfLifeSelected());
        collectSettingsToBiz();
        initProdQueryVO.setNewOwnerBizVO(bizVO);
        // When parallel units are being closed, the locks are synced first, which puts the loaded
        // unit list back on bizVO before the request is built into JSON.
        if (parallUnitFlagOn && !isParallUnitSelected()) {
            syncParallelUnitLocks();
            initProdQueryVO.setOperationOnParallelUnit("close");
        } else if (!parallUnitFlagOn && isParallUnitSelected()) {
            initProdQueryVO.setOperationOnParallelUnit("open");
        } else {
            initProdQueryVO.setOperationOnParallelUnit("noChange");
        }
        httpClient.post("/prod/initProdData/process", GsonUtils.toJson2(initProdQueryVO),
                initProdResultType, name);
    }

    @Override
    protected void onResult(final HttpResult result) {
        // Save succeeded: store the returned settings for printing, save the arrears type in
        // preferences with the type as both key and value, show a toast and close.
        if (requestUrl.contains("/crm/owner/settings/biz/update")) {
            OwnerBizVO bizVO = (OwnerBizVO) result.getData();
            GsonUtils.toJson2(OwnerVO.getOwnerVO());

            PrintDataManager.getInstance().saveOwnerBiz(bizVO);

            if (bizVO != null && !TextUtils.isEmpty(bizVO.getArrearsType())) {
                PrefUtils.putString(activity, bizVO.getArrearsType(), bizVO.getArrearsType());
            }
            ToastUtils.showShortToast(activity, getString(R.string.operation_ok));
            finish();
        } else if (requestUrl.contains("/sys/common/prodOrderData/check")) {
            // Reply to the yards operation check. True goes on to the yards confirmation, false
            // skips it and continues with the next confirmation.
            boolean canOpt = (boolean) result.getData();
            if (canOpt)
            {
                handleYardsCheck();
            } else {
                confirmNextChange();
            }
        } else if (requestUrl.contains("/prod/initProdData/process")) {
            // A reply without data ends the flow here with no save.
            if (result.getData() == null) {
                return;
            }

            final InitProdDataMessageVO messageVO = (InitProdDataMessageVO) result.getData();
            // Pre-check reply: the flag is cleared, the unit list is synced, and related orders
            // are recorded before the next confirmation. Both branches continue with
            // confirmNextChange.
            if (reloadProdData) {
                reloadProdData = false;

                syncParallelUnitList();
                if (messageVO.isRelatedOrderOrProdFlag()) {
                    relatedOrderExists = true;
                    confirmNextChange();
                } else {
                    confirmNextChange();
                }
            } else {
                // More than 10000 affected product records triggers a question first. The first
                // action saves and shows the handling message. The second undoes the selections
                // that touch product data and does not save.
                if (messageVO.getAmount() > 10000) { // 大于一万条产品数据
                    showAlertDialog(messageVO.getMessage(), new Runnable() {
                                @Override
                                public void run() {
                                    saveBizSettings();
                                    ToastUtils.showShortToastWithFallback(activity, messageVO.getHandleMessage());
                                }
                            }
                            , new Runnable() {
                                @Override
                                public void run() {
                                    // Turning serials on is undone by restoring the loaded
                                    // selection and re-applying its locks.
                                    if (!snManagerFlagOn && isSnManagerSelected()) {    // 开启序列号管理
                                        int index = indexOfIndustry("snManagerFlag");
                                        if (index >= 0) {
                                            industries.get(index).setSelected(snManagerFlagOn);
                                            adapter.notifyDataSetChanged();
                                            linkFlagDependencies(snManagerFlagOn, "snManagerFlag");
                                        }
                                    }
                                    // Turning shelf life on, or turning it off while serials are
                                    // selected, is undone the same way.
                                    if ((!shelfLifeFlagOn && isShelfLifeSelected())
                                            || (isSnManagerSelected() && shelfLifeFlagOn && !isShelfLifeSelected())) {//开启保质期管理、序列号管理已开启，关闭保质期管理
                                        int index = indexOfIndustry("shelfLifeFlag");
                                        if (index >= 0) {
                                            industries.get(index).setSelected(shelfLifeFlagOn);
                                            adapter.notifyDataSetChanged();
                                            linkFlagDependencies(shelfLifeFlagOn, "shelfLifeFlag");
                                        }
                                    }
                                    // Any parallel-unit switch is reverted to its state at load.
                                    if ((!parallUnitFlagOn && isParallUnitSelected()) || (parallUnitFlagOn && !isParallUnitSelected())) {//开启或关闭多计量单位
                                        int index = indexOfIndustry("parallUnitFlag");
                                        if (index >= 0) {
                                            industries.get(index).setSelected(parallUnitFlagOn);
                                            adapter.notifyDataSetChanged();
                                            linkFlagDependencies(parallUnitFlagOn, "parallUnitFlag");
                                        }
                                    }
                                }
                            }
                            , Color.BLACK);
                } else {
                    // At most 10000 records: save directly.
                    saveBizSettings();
                }
            }
        } else {
            super.onResult(result);
        }
    }

    @Override
    protected void handleConfirmResult(boolean confirm, boolean check, String content) {
        // After the base has handled the dialog result, a confirmed dialog moves on to the next
        // confirmation. A declined one triggers nothing more here.
        super.handleConfirmResult(confirm, check, content);
        if (confirm) {
            confirmNextChange();
        }
    }

    @Override
    protected void onPasswordPassed(String password) {
        // Password accepted: the final init-prod call runs first when product data is affected and
        // related orders exist, otherwise the settings are saved directly.
        if (needProdCheck && relatedOrderExists) {
            requestInitProdData(false);
        } else {
            saveBizSettings();
        }
    }

    @Override
    protected void onConfirmAction() {
        confirmNextChange();
    }

    @Override
    protected void onSecondaryAction(String event) {
        super.onSecondaryAction(event);

        // Routing uses only the first character of the event. A null or empty event becomes "o"
        // and so takes the last branch.
        event = TextUtils.isEmpty(event) ? "o" : event;
        String eventCode = event.substring(0, 1);
        // "0" saves, going through the final init-prod call when needed.
        if ("0".equals(eventCode)) {
            if (needProdCheck && relatedOrderExists) {
                requestInitProdData(false);
            } else {
                saveBizSettings();
            }
        } else if ("2".equals(eventCode)) {
            sendValidCode();
        } else if ("3".equals(eventCode)) {
            if (!TextUtils.isEmpty(validCodeVO.getValidcode())) {
                onPasswordPassed(null);
            } else {
                showPasswordDialog();
            }
        } else {
            if (!TextUtils.isEmpty(validCodeVO.getValidcode())) {
                onPasswordPassed(null);
            } else {
                showPasswordDialog();
            }
        }
    }

    @Override
    protected CheckPassVO createCheckPassVO(String password) {
        CheckPassVO vo = super.createCheckPassVO(password);
        // Marks the password check as the business-settings password.
        vo.setCheckPasswordType("ownerBizPwd");
        return vo;
    }

    @Override
    protected void loadIndustryList(boolean firstLoad) {
        // An empty list leaves everything untouched, including selectedList.
        if (industries.isEmpty())
            return;
        // selectedList is rebuilt from industries in the same order and holds the same bean
        // objects. A change made through one list is therefore visible through the other, and one
        // index addresses the same item in both.
        selectedList.clear();
        for (CompanyIndustryBean item : industries) {
            if ("logisticsFlag".equals(item.getCompanyIndustryName())) {
                // Each tracked attribute's selection is captured as its loaded state, which the
                // change checks in saveSettings compare against.
                logisticsFlagOn = item.isSelected();
            }
            if ("orderCancelFlag".equals(item.getCompanyIndustryName())) {
                orderCancelFlagOn = item.isSelected();
            }
            if ("separateWareFlag".equals(item.getCompanyIndustryName())) {
                separateWareFlagOn = item.isSelected();
            }
            if ("yardsFlag".equals(item.getCompanyIndustryName())) {
                yardsFlagOn = item.isSelected();
            }
            if ("compositeProcessingFlag".equals(item.getCompanyIndustryName())) {
                compositeFlagOn = item.isSelected();
            }
            if ("shelfLifeFlag".equals(item.getCompanyIndustryName())) {
                shelfLifeFlagOn = item.isSelected();
            }
            if ("parallUnitFlag".equals(item.getCompanyIndustryName())) {
                parallUnitFlagOn = item.isSelected();
            }
            if ("snManagerFlag".equals(item.getCompanyIndustryName())) {
                snManagerFlagOn = item.isSelected();
            }

            selectedList.add(item);
        }
        // After the snapshot, the locks implied by the current yards and shelf-life selections are
        // applied.
        int index = indexOfIndustry("yardsFlag");
        if (index > -1) {
            onYardsSwitched(industries.get(index).isSelected());
            linkFlagDependencies(industries.get(index).isSelected(), "yardsFlag");
        }

        int shelfLifeIndex = indexOfIndustry("shelfLifeFlag");
        if (shelfLifeIndex > -1) {
            linkFlagDependencies(industries.get(shelfLifeIndex).isSelected(), "shelfLifeFlag");
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.select_business_attribute;
    }

    @Override
    protected void loadSelectedTypes() {
        // Reads bizVO and takes the baseline copy before the base class builds the list.
        // Afterwards it applies every lock implied by the loaded settings and by the owner's
        // cloud-store and branch services. The code after super dereferences bizVO without a
        // check, so the "bizVO" extra is required.
        adapter.setMode("biz");
        cancelText = getString(R.string.think);
        if (getIntent().getSerializableExtra("bizVO") != null) {
            bizVO = (OwnerBizVO) getIntent().getSerializableExtra("bizVO");
            CompanySettingLabels.setOwnerBizVO(bizVO);
            String ownerBizVO = GsonUtils.toJson2(bizVO);
            // The JSON round trip builds new objects, so later edits to bizVO leave originalBizVO
            // intact.
            originalBizVO = GsonUtils.fromJson2(ownerBizVO, OwnerBizVO.class);
            if (!TextUtils.isEmpty(bizVO.getArrearsType())) {
                arrearsType = bizVO.getArrearsType().trim();
            }
            if (!TextUtils.isEmpty(bizVO.getYardsMode())) {
                yardsMode = bizVO.getYardsMode();
            }
        }

        super.loadSelectedTypes();

        // Snapshots restored later: the yards mode when the yards item is deselected, and the
        // composite type on back press.
        originalYardsMode = yardsMode;
        originalCompositeType = bizVO.getCompositeProcessingType();
        // With detailed yards on at load and composite off, the type defaults to
        // "sumCompositeInventory", so the composite dialog opens with its primary option checked.
        // onBackPressed puts the loaded type back.
        if (yardsFlagOn && "detailed".equals(bizVO.getYardsMode()) && !compositeFlagOn) {
            bizVO.setCompositeProcessingType("sumCompositeInventory");
        }
        if (bizVO.isCompositeProcessingFlag()) {
            linkFlagDependencies(true, "compositeProcessingFlag");
            if (bizVO.isProcessFlowFlag()) {
                linkFlagDependencies(true, "processFlowFlag");
            }
        }

        // Parallel units, yards, composite or custom formula each lock the serial item. The
        // "parallUnitFlag" case is used here only because its true branch performs exactly that
        // lock.
        if (bizVO.isParallUnitFlag() || bizVO.isYardsFlag() || bizVO.isCompositeProcessingFlag() ||
                bizVO.isCustFormulaFlag()) {
            linkFlagDependencies(true, "parallUnitFlag");
        }

        if (bizVO.isSnManagerFlag()) {
            linkFlagDependencies(true, "snManagerFlag");
        }

        // Cloud store and branch are read from the owner's service settings and lock their
        // conflicting items.
        cloudStoreEnabled = OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag();
        if (cloudStoreEnabled) {
            linkFlagDependencies(true, "cloudStoreFlag");
        }

        branchEnabled = OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag();
        if (branchEnabled)
            linkFlagDependencies(true, "branchFlag");
        // Custom formula or delivery-based arrears locks the amount back-stepping item.
        if (bizVO.isCustFormulaFlag() || "deliveryAmount".equals(bizVO.getArrearsType())) {
            linkFlagDependencies(true, "deliveryAmount");
        }

        if(bizVO.isAmountBacksteppingFunctionFlag())
            linkFlagDependencies(true,"amountBacksteppingFunctionFlag");

    }

    @Override
    protected void onItemSelected(String dialogTag, boolean confirm) {
        // Maps a confirmation tag to the attribute it concerns and to show, the selection that
        // attribute receives. Close tags set show to true and reselect the item. Open tags leave
        // show false and deselect it. Unknown tags return early, and so does change_arreas when no
        // arrears type was loaded.
        String flag = null;
        boolean show = false;

        if ("change_arreas".equals(dialogTag)) {
            show = true;
            flag = arrearsType;
        } else if ("close_logistics".equals(dialogTag)) {
            flag = "logisticsFlag";
            show = true;
        } else if ("close_refund".equals(dialogTag)) {
            flag = "orderCancelFlag";
            show = true;
        } else if ("close_CompositeProcessing".equals(dialogTag)) {
            flag = "compositeProcessingFlag";
            show = true;
        } else if ("close_ShelfLife".equals(dialogTag)) {
            flag = "shelfLifeFlag";
            show = true;
        } else if ("close_separateWare".equals(dialogTag)) {
            flag = "separateWareFlag";
            show = true;
        } else if ("close_yards".equals(dialogTag)) {
            flag = "yardsFlag";
            show = true;
        } else if ("open_yards".equals(dialogTag)) {
            flag = "yardsFlag";
        } else if ("close_parallel_unit".equals(dialogTag) || "close_parallel_unit_risk".equals(dialogTag)) {    //取消开启副计量单位
            flag = "parallUnitFlag";
            show = true;
        } else if ("open_parallel_unit_risk".equals(dialogTag)) {
            flag = "parallUnitFlag";
        } else if ("close_sn".equals(dialogTag)) {
            flag = "snManagerFlag";
            show = true;
        }

        if (TextUtils.isEmpty(flag)) {
            return;
        }
        int index = indexOfIndustry(flag);
        if (index > -1) {
            // selectedList is indexed with the same index as industries, which holds because
            // loadIndustryList fills it in the same order.
            CompanyIndustryBean item = selectedList.get(index);
            // For change_arreas the loaded arrears type is reselected, the other amount item is
            // deselected, and the delivery/back-stepping lock is set to match.
            if ("contractAmount".equals(flag) || "deliveryAmount".equals(flag)) {
                item.setSelected(true);
                if ("contractAmount".equals(flag)) {
                    int index2 = indexOfIndustry("deliveryAmount");
                    selectedList.get(index2).setSelected(false);
                    linkFlagDependencies(false, "deliveryAmount");
                } else {
                    int index2 = indexOfIndustry("contractAmount");
                    selectedList.get(index2).setSelected(false);
                    linkFlagDependencies(true, "deliveryAmount");
                }
            } else if ("yardsFlag".equals(flag)) {
                // Yards takes the value of show, and shelf life is un-grayed and reset to its
                // loaded state. If shelf life was on at load, the yards item itself is grayed.
                // linkFlagDependencies then runs with show, and with show true it locks shelf life
                // again.
                item.setSelected(show);
                int index2 = indexOfIndustry("shelfLifeFlag");
                if (index2 > -1 && index2 < selectedList.size()) {
                    selectedList.get(index2).setGray(false);
                    selectedList.get(index2).setSelected(shelfLifeFlagOn);
                    if (shelfLifeFlagOn)
                        item.setGray(true);
                }
            } else {
                item.setSelected(show);
            }
            linkFlagDependencies(show, flag);
        }
        // The adapter is refreshed only for a confirmed result.
        if (confirm) {
            adapter.setItems(selectedList);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Grayed items ignore clicks. item and the entry in industries are the same object, so
        // after a toggle later reads of item.isSelected() in the same branch see the new value.
        // Several branches open a dialog when switching on, and its callback may overwrite the
        // selection later.
        super.onItemClick(view, position);

        CompanyIndustryBean item = selectedList.get(position);
        int index = indexOfIndustry(item.getCompanyIndustryName());
        if (index > -1) {
            if (item.isGray())
                return;
            // Clicking the amount item that is already selected does nothing. Selecting one
            // deselects the other and sets the delivery/back-stepping lock to match.
            if ("contractAmount".equals(item.getCompanyIndustryName()) || "deliveryAmount".equals(item.getCompanyIndustryName())) {
                if (item.isSelected())
                    return;
                industries.get(index).setSelected(!item.isSelected());
                int otherIndex;
                if ("contractAmount".equals(item.getCompanyIndustryName())) {
                    otherIndex = indexOfIndustry("deliveryAmount");
                    linkFlagDependencies(false, "deliveryAmount");
                } else
                {
                    otherIndex = indexOfIndustry("contractAmount");
                    linkFlagDependencies(true, "deliveryAmount");
                }
                if (otherIndex > -1) {
                    CompanyIndustryBean opItem = industries.get(otherIndex);
                    if (opItem.isSelected() && item.isSelected()) {
                        industries.get(otherIndex).setSelected(!opItem.isSelected());
                    }
                }
            } else if ("yardsFlag".equals(item.getCompanyIndustryName())) {
                // Switching yards on opens the mode dialog, with the primary option checked when
                // the mode is empty or "countSum". Switching it off also clears bizVO's serial
                // flag.
                if (!item.isSelected()) {
                    showYardsDialog(activity.getResources().getString(R.string.select_yards_mode)
                            , TextUtils.isEmpty(bizVO.getYardsMode()) || "countSum".equals(bizVO.getYardsMode()));
                } else {
                    bizVO.setSnManagerFlag(false);
                }
                industries.get(index).setSelected(!item.isSelected());
                // When yards ends deselected, the loaded mode is restored both in the field and in
                // bizVO.
                if (!industries.get(index).isSelected()) {
                    yardsMode = originalYardsMode;
                    bizVO.setYardsMode(originalYardsMode);
                }
                onYardsSwitched(item.isSelected());
                linkFlagDependencies(item.isSelected(), "yardsFlag");
            } else if ("compositeProcessingFlag".equals(item.getCompanyIndustryName())) {
                // Switching composite on opens its dialog, which confirms or reverts the toggle
                // below. Switching it off clears composite and process flow at once and releases
                // their locks.
                if (!item.isSelected()) {
                    showCompositeDialog(activity.getResources().getString(R.string.select_composite_processing_model)
                            , bizVO.getCompositeProcessingType().equals("sumCompositeInventory"));
                } else {
                    bizVO.setCompositeProcessingFlag(false);
                    bizVO.setProcessFlowFlag(false);
                    linkFlagDependencies(false, "compositeProcessingFlag");
                    linkFlagDependencies(false, "processFlowFlag");
                }
                industries.get(index).setSelected(!item.isSelected());
            } else if ("shelfLifeFlag".equals(item.getCompanyIndustryName())) {
                // Shelf life toggles and then applies its lock on yards using the new value.
                industries.get(index).setSelected(!item.isSelected());
                linkFlagDependencies(item.isSelected(), "shelfLifeFlag");
            } else if ("customDigitsFlag".equals(item.getCompanyIndustryName())) {
                // Opens the custom digits screen with bizVO, whose reply replaces bizVO in
                // onActivityResult. The item is forced to selected.
                Intent intent = new Intent();
                intent.setClass(activity, CustomDigitsActivity.class);
                intent.putExtra("customBizVO", bizVO);
                startActivityForResult(intent, customDigitsRequestCode);
                industries.get(index).setSelected(true);
            }else if ("inventoryWarningFlag".equals(item.getCompanyIndustryName())){
                // Switching the inventory warning on opens its dialog. The toggle below applies
                // immediately, and the dialog later sets the final state.
                if(!item.isSelected())
                    showInventoryWarningDialog(activity.getResources().getString(R.string.select_stock_warning_model), bizVO);

                inventoryWarningIndex = index;
                industries.get(index).setSelected(!item.isSelected());
            } else if ("ownInvRemarkFlag".equals(item.getCompanyIndustryName())) {
                // Switching independent-inventory remark off asks in a risk dialog, whose buttons
                // set the final state.
                if (item.isSelected()) {
                    showOwnInvRemarkDialog(index);
                }

                industries.get(index).setSelected(!item.isSelected());
            } else if ("shoesHatsModuleFlag".equals(item.getCompanyIndustryName())) {
                // Switching the shoes-and-hats module off asks the same way.
                if (item.isSelected()) {
                    showShoesHatsDialog(index);
                }

                industries.get(index).setSelected(!item.isSelected());
            } else if ("taxPriceType".equals(item.getCompanyIndustryName())) {
                // The tax dialog opens preset to the stored pre-tax choice, and the item always
                // stays selected.
                boolean isPreTax = "preTex".equals(bizVO.getTaxPriceType());
                showTaxPriceDialog(bizVO, isPreTax);
                industries.get(index).setSelected(true);
            } else if ("morePriceFlag".equals(item.getCompanyIndustryName())) {
                if (!item.isSelected()) {
                    showMorePriceDialog();
                }
                industries.get(index).setSelected(!item.isSelected());
            } else if ("strictModeFlag".equals(item.getCompanyIndustryName())) {
                if (!item.isSelected()) {
                    showStrictModeDialog(bizVO);
                }
                industries.get(index).setSelected(!item.isSelected());
            } else if ("parallUnitFlag".equals(item.getCompanyIndustryName())) {    // 多计量单位
                // Toggled first, so item now holds the new state.
                industries.get(index).setSelected(!item.isSelected());
                if (item.isSelected()) {   // 开启
                    // Switching on marks bizVO and warns when the owner's box or unit flag is set.
                    // bizVO's yards flag is then set to the current selection so the unit screen
                    // sees it, and the unit screen's result is handled in onActivityResult.
                    bizVO.setParallUnitFlag(true);
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isBoxFlag() || OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag())
                        ToastUtils.showShortToast(activity, getString(R.string.open_parallel_warning));
                    Intent intent = new Intent(activity, MuchUnitSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bizVO.setYardsFlag(isYardsSelected());
                    bundle.putSerializable("parallelBizVO", bizVO);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, parallUnitRequestCode);
                } else { // 关闭
                    bizVO.setParallUnitFlag(false);
                }
                linkFlagDependencies(item.isSelected(), "parallUnitFlag");
            } else if ("finalCostType".equals(item.getCompanyIndustryName())) {
                // Opens the cost type dialog, and the item always stays selected.
                showCostTypeDialog();
                industries.get(index).setSelected(true);
            } else if ("snManagerFlag".equals(item.getCompanyIndustryName())) {
                // bizVO's serial flag follows the toggle before linkFlagDependencies runs, because
                // the unlock rules read bizVO flags.
                if (!item.isSelected()) {
                    bizVO.setSnManagerFlag(true);
                } else {
                    bizVO.setSnManagerFlag(false);
                }
                industries.get(index).setSelected(!item.isSelected());
                linkFlagDependencies(item.isSelected(), "snManagerFlag");
            } else if ("separateWareFlag".equals(item.getCompanyIndustryName())) {
                // Separate warehouse cannot be switched off while cloud store is enabled. The
                // click is dropped without refreshing the adapter.
                if (item.isSelected() && cloudStoreEnabled) {
                    ToastUtils.showShortToast(activity, getString(R.string.tip_please_close_cloud_store_first));
                    return;
                }
                industries.get(index).setSelected(!item.isSelected());
            }else if ("salesAbovePurchaseFlag".equals(item.getCompanyIndustryName())) {
                // Switching on opens the sales-above-purchase dialog, whose callback sets the
                // final selection.
                if(!item.isSelected())
                    showSalesAbovePurchaseDialog();
                industries.get(index).setSelected(!item.isSelected());
            }else if ("amountBacksteppingFunctionFlag".equals(item.getCompanyIndustryName())) {
                // Switching back-stepping on opens its dialog. Switching it off releases the
                // deliveryAmount lock. bizVO follows the toggle at once, and the dialog may set it
                // again.
                if(!item.isSelected())
                    showBackSteppingDialog();
                else
                    linkFlagDependencies(false,"amountBacksteppingFunctionFlag");
                bizVO.setAmountBacksteppingFunctionFlag(!item.isSelected());
                industries.get(index).setSelected(!item.isSelected());
            }else if("grossProfitType".equals(item.getCompanyIndustryName())){
                // Copies the current selections into bizVO so the gross profit dialog sees them.
                // Choosing "previous" stores "allDataCompute" and any other choice stores
                // "avgCostIsZeroNotCompute".
                collectSettingsToBiz();
                new GrossFormulaDialog(activity, new BaseDialog2.GrossProfitTypeListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean confirm, String typeTag, String typeName) {
                        if(confirm){
                            if("previous".equals(typeTag)){
                                industries.get(index).setCustName("allDataCompute");
                                bizVO.setGrossProfitType("allDataCompute");
                            } else {
                                industries.get(index).setCustName("avgCostIsZeroNotCompute");
                                bizVO.setGrossProfitType("avgCostIsZeroNotCompute");
                            }
                            industries.get(index).setSelected(!TextUtils.isEmpty(item.getCustName()));
                        }
                    }
                }).setOwnerBizVO(bizVO).setAllDataComputeSelected("allDataCompute".equals(industries.get(index).getCustName())).show();
                // Selection follows whether custName is non-empty, both right after show and again
                // on confirm. Once a formula is stored, the item stays selected.
                industries.get(index).setSelected(!TextUtils.isEmpty(item.getCustName()));
            } else {
                industries.get(index).setSelected(!item.isSelected());
            }
            adapter.setItems(selectedList);
        }
    }

    @Override
    protected void saveSettings() {
        indexOfIndustry("logisticsFlag");
        indexOfIndustry("orderCancelFlag");
        // Entry point of saving. Every marker is reset and then recomputed against the loaded
        // state. Next comes the server yards check, the init-prod pre-check, or the first
        // confirmation, whichever applies first.
        orderCancelChanged = false;
        logisticsChanged = false;
        separateWareChanged = false;
        compositeChanged = false;
        shelfLifeChanged = false;
        amountTypeChanged = false;
        yardsChanged = false;
        yardsModeChanged = false;
        parallUnitChanged = false;
        reloadProdData = false;
        needProdCheck = false;
        snManagerChanged = false;
        orderCancelChanged = isFlagChanged("orderCancelFlag");
        logisticsChanged = isFlagChanged("logisticsFlag");
        separateWareChanged = isFlagChanged("separateWareFlag");
        compositeChanged = isFlagChanged("compositeProcessingFlag");
        shelfLifeChanged = isFlagChanged("shelfLifeFlag");
        snManagerChanged = isFlagChanged("snManagerFlag");
        amountTypeChanged = isAmountTypeChanged();
        // yardsChanged is an on/off switch of yards. yardsModeChanged is a switch between detailed
        // and summed counting.
        yardsChanged = isYardsModeChanged(false); //开闭序切换
        yardsModeChanged = isYardsModeChanged(true);  //详细与累加间的切换
        // Parallel units count as changed when they were switched under yards, or when the unit
        // bindings carry a risk.
        parallUnitChanged = isParallelUnitChanged() || hasParallelUnitRisk(); //多计量单位相关
        // Example: shelfLifeFlagOn false with shelf life now selected makes needProdCheck true.
        needProdCheck = (!shelfLifeFlagOn && isShelfLifeSelected()) //开启保质期
                || (isSnManagerSelected() && shelfLifeFlagOn && !isShelfLifeSelected()) //序列号管理已选，关闭保质期
                || (!snManagerFlagOn && isSnManagerSelected()) //开启序列号管理
                || isParallelUnitChanged();

        // A mode change matters only while yards is selected.
        if (yardsChanged || (isYardsSelected() && yardsModeChanged)) {
            onStart2();
            // A yards switch sends "close" when yards was on at load and "open" otherwise; a mode
            // change alone sends "change". Example: yards on at load and now deselected gives
            // "close".
            String operation = yardsChanged ? yardsFlagOn ? "close" : "open" : "change";
            Map map = new HashMap();
            map.put("ownerOperation", operation);
            httpClient.post("/sys/common/prodOrderData/check", GsonUtils.toJson2(map),
                    booleanResultType, name);
        } else {
            // Same choice as the verify-code dialog: a pre-check when product data may be
            // affected, otherwise straight to the confirmations.
            if (needProdCheck || parallUnitChanged || isSnManagerChanged()) {
                requestInitProdData(true);
            } else {
                confirmNextChange();
            }
        }
    }

    /**
     * The right button turns the flag off and the other button turns it on. Item and adapter then
     * follow bizVO. The listener is built only on the first call, so the index from that call is
     * the one used afterwards.
     */
    protected void showOwnInvRemarkDialog(final int index) {
        if (ownInvRemarkDialog == null) {
            ownInvRemarkDialog = new MultiTipDialog(activity)
                    .setPositiveText(getString(R.string.tip_confirm))
                    .setNegativeText(getString(R.string.think))
                    .setTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dlg, boolean right, String subTitle, boolean on, boolean tipOn) {
                            bizVO.setOwnInvRemarkFlag(!right);
                            industries.get(index).setSelected(bizVO.isOwnInvRemarkFlag());
                            adapter.notifyDataSetChanged();
                            dlg.dismiss();
                        }
                    });
            ownInvRemarkDialog.setCancelable(false);
        }
        if (!ownInvRemarkDialog.isShowing()) {
            ownInvRemarkDialog.show();
            ownInvRemarkDialog.setContentFormatted(getString(R.string.str_remove_independent_inventory_tip), true);
            ownInvRemarkDialog.setTitle(getString(R.string.risk_tip));
        }
    }

    /**
     * Same pattern as showOwnInvRemarkDialog, applied to the shoes-and-hats module flag.
     */
    protected void showShoesHatsDialog(final int index) {
        if (shoesHatsDialog == null) {
            shoesHatsDialog = new MultiTipDialog(activity)
                    .setPositiveText(getString(R.string.tip_confirm))
                    .setNegativeText(getString(R.string.think))
                    .setTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dlg, boolean right, String subTitle, boolean on, boolean tipOn) {
                            bizVO.setShoesHatsModuleFlag(!right);
                            industries.get(index).setSelected(bizVO.isShoesHatsModuleFlag());
                            adapter.notifyDataSetChanged();
                            dlg.dismiss();
                        }
                    });
            shoesHatsDialog.setCancelable(false);
        }
        if (!shoesHatsDialog.isShowing()) {
            shoesHatsDialog.show();
            shoesHatsDialog.setContentFormatted(getString(R.string.str_remove_shoes_hats_tip), true);
            shoesHatsDialog.setTitle(getString(R.string.risk_tip));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The custom digits reply is recognised by a resultCode of 6 and replaces bizVO when data
        // is present.
        if (resultCode == 6) {
            if (data != null) {
                bizVO = (OwnerBizVO) data.getSerializableExtra("customBizVO");

            }
        } else if (requestCode == parallUnitRequestCode) {
            // From the unit screen, OK replaces bizVO with the returned settings. Cancel turns
            // parallel units off on both bizVO and the item.
            if (data != null && resultCode == RESULT_OK) {
                bizVO = (OwnerBizVO) data.getSerializableExtra("parallelBizVO");
                // Both fields point to one new JSON copy, so syncParallelUnitLocks can tell from
                // the reference whether the list was edited with yards selected.
                if (isYardsSelected()) parallelVO = salesParallelVO = GsonUtils.fromJson2(GsonUtils.toJson2(bizVO), OwnerBizVO.class);
                else parallelVO = purchaseParallelVO = GsonUtils.fromJson2(GsonUtils.toJson2(bizVO), OwnerBizVO.class);
            }
            else if(resultCode == RESULT_CANCELED){
                int index = indexOfIndustry("parallUnitFlag");
                bizVO.setParallUnitFlag(false);
                if (index > -1){
                    selectedList.get(index).setSelected(false);
                    adapter.setItems(selectedList);
                }

            }
            // The parallel-unit lock on serials is applied again from bizVO's flag after any reply
            // from the unit screen.
            linkFlagDependencies(bizVO.isParallUnitFlag(), "parallUnitFlag");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The composite type captured at load is put back on bizVO after the base has handled
        // back.
        bizVO.setCompositeProcessingType(originalCompositeType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the request tag and the Gson type of the save reply before the base onCreate runs.
        name = CompanyPropertySettingActivity.class.getSimpleName();
        resultType = new TypeToken<HttpResult<OwnerBizVO>>() {
        }.getType();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the two dialogs that are kept in fields, so none stays attached to a destroyed
        // activity.
        dismissYardsDialog();
        dismissCompositeDialog();
    }

    @Override
    protected boolean isEventCodeAllowed(String URL) {
        // Adds this screen's save, yards check, verification code and init-prod URLs to those the
        // base allows, matched by substring.
        return super.isEventCodeAllowed(URL) || URL.contains("/crm/owner/settings/biz/update")
                || URL.contains("/sys/common/prodOrderData/check")
                || URL.contains("/direct/sys/common/validcode/sms/send")
                || URL.contains("/direct/sys/common/validcode/email/send/")
                || URL.contains("/direct/sys/common/validcode/sms/check")
                || URL.contains("/direct/sys/common/validcode/email/check")
                || URL.contains("/prod/initProdData/process");
    }

    @Override
    protected void showPackingError(MZResponsePacking packing) {
        // After the base shows the error, a failed code send falls back to a locally generated
        // captcha. A failed verification check does nothing more here.
        super.showPackingError(packing);
        if (requestUrl.contains("/direct/sys/common/validcode/sms/send") || requestUrl.contains("/direct/sys/common/validcode/email/send/")) {
            sendValidCode();
        } else if (requestUrl.contains("/direct/sys/common/validcode/sms/check")
                || requestUrl.contains("/direct/sys/common/validcode/email/check")) {

        } else if (requestUrl.contains("/prod/initProdData/process")
                || requestUrl.contains("/crm/owner/settings/biz/update")) {
            // A failed init-prod or save request puts the returned unit list, or else the loaded
            // one, back on bizVO.
            syncParallelUnitList();
        }

    }
}
