/*
 * Lets the user switch company product options on or off, confirm changes, and send the result to
 * the server. Options come from the inherited industries list and are split into two grids. The
 * main grid, selectedList, shows child options only while their parent is on. The second grid,
 * hiddenItems, holds the remark, barcode, yards and barcode-search toggles. Taps flip a bean's
 * selected state and may open dialogs that write sub-settings into ownerItem. Some taps rebuild
 * both lists through loadIndustryList. Saving asks for confirmation when spec, color or unit
 * options were switched off, and submitSettings copies the selections into ownerItem and posts it
 * to /crm/owner/settings/prod/update.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.ProductUnifiedSpecColorActivity;
import com.dorbelia.biz.product.activity.UnitTypeManageActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.CompanyIndustryAdapter;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.bean.me.EncasementBean;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.view.EncasementSettingDialog;
import com.dorbelia.mobile.view.ItemClickListener;
import com.dorbelia.mobile.view.dialog.DiscountDialog;
import com.dorbelia.mobile.view.dialog.InventorySettingDialog;
import com.dorbelia.mobile.view.dialog.SettingUnitModelDialog;
import com.dorbelia.mobile.view.dialog.SingleChoiceDialog;
import com.dorbelia.mobile.view.dialog.UnitDisplayDialog;
import com.dorbelia.mobile.view.dialog.WeightSettingDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.bean.CheckPassVO;

import java.util.ArrayList;
import java.util.List;

public class CompanyProductSettingActivity extends BaseCompanyIndustrySettingActivity {

    @BindView(R.id.rv_print_container)
    RecyclerView rv_print_container;
    @BindView(R.id.tv_tip_print_size)
    TextView tv_tip_print_size;
    @BindView(R.id.tv_tip_effect_pro)
    TextView tv_tip_effect_pro;

    /**
     * Settings object that is edited and finally posted. loadSelectedTypes replaces it from the
     * "itemVO" intent extra when that extra is present; every dialog callback writes its
     * sub-settings here.
     */
    protected OwnerItemVO ownerItem;

    /**
     * Working copy of the encasement label names. initEncasementBean seeds it from the global
     * OwnerVO, and a confirmed encasement dialog updates it, so the next opening starts from the
     * last confirmed values.
     */
    private EncasementBean encasementBean = new EncasementBean();

    private EncasementSettingDialog encasementDialog;
    /**
     * weightUnit holds "kg" or "g" and measureMethod holds "single" or "container". They come from
     * preferences, then from ownerItem, then from the weight dialog, and they preset that dialog
     * each time it opens.
     */
    private String weightUnit, measureMethod;
    private WeightSettingDialog weightDialog;

    /**
     * 规格弹出框是否显示过
     */
    private boolean specDialogShown = false;
    /**
     * 颜色弹出框是否显示过
     */
    private boolean colorDialogShown = false;

    /**
     * 计量单位弹出框是否显示过
     */
    private boolean unitDialogShown = false;

    /**
     * 保存前关闭规格生效隐患检查, 颜色是否处于打开状态
     */
    private boolean lastColorOpen = false;

    /**
     * 保存前关闭规格生效隐患检查, 规格是否处于打开状态
     */
    private boolean lastSpecOpen = false;

    /**
     * 保存前关闭计量单位生效隐患检查, 计量单位是否处于打开状态
     */
    private boolean lastUnitOpen = false;

    /**
     * Mirror ownerItem's product and order discount sub-flags. submitSettings reapplies them when
     * discountFlag is on, and the discount dialog is preset from them.
     */
    private boolean productDiscountOpen = false;
    private boolean orderDiscountOpen = false;

    private DiscountDialog discountDialog;

    /**
     * 库存设置
     */
    private InventorySettingDialog inventoryCountDialog;
    /**
     * 颜色对照单号模式
     */
    private UnitDisplayDialog colorModelDialog;

    private SettingUnitModelDialog unitModelDialog;

    private SingleChoiceDialog fastScanDialog;

    private UnitDisplayDialog boxDeliveryTypeDialog;

    private UnitDisplayDialog barCodeSearchDialog;

    /**
     * Adapter for the second grid; it shares itemClickListener and shows hiddenItems.
     */
    protected CompanyIndustryAdapter adapter2;
    /**
     * Beans moved out of the main grid by loadIndustryList. They are the same objects held in
     * industries, so toggling one here also changes industries.
     */
    protected List<CompanyIndustryBean> hiddenItems = new ArrayList<>();

    /**
     * Walks every industry bean and copies its selected state into the matching ownerItem field,
     * applying dependent resets on the way. It then serialises ownerItem with Gson and posts it;
     * onResult handles the reply. Names that no branch matches, such as yardsFlag or
     * printPriceFlag, leave ownerItem unchanged.
     */
    private void submitSettings() {
        // 打开或关闭后, 产品原型开关状态
        resultType = new TypeToken<HttpResult<OwnerItemVO>>() {
        }.getType();
        for (CompanyIndustryBean entity : industries) {
            if ("measFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setMeasFlag(entity.isSelected());
            } else if ("specFlag".equals(entity.getCompanyIndustryName())) {// 规格
                ownerItem.setSpecFlag(entity.isSelected());
            } else if ("barcodeFlag".equals(entity.getCompanyIndustryName())) {// 条码
                ownerItem.setBarcodeFlag(entity.isSelected());
            } else if ("disInvCountFlag".equals(entity.getCompanyIndustryName())) {// 库存管理
                ownerItem.setDisInvCountFlag(entity.isSelected());
            } else if ("boxCustFlag".equals(entity.getCompanyIndustryName())) {// 客户自定义箱规
                ownerItem.setBoxCustFlag(entity.isSelected());
            } else if ("boxFlag".equals(entity.getCompanyIndustryName())) {// 装箱
                // Turning boxing off also clears the box delivery/receive flag, so it is not kept
                // on without boxing.
                if (!entity.isSelected()) {
                    ownerItem.setBoxDeliveryReceiveFlag(false);
                }
                ownerItem.setBoxFlag(entity.isSelected());
            } else if ("colorFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setColorFlag(entity.isSelected());
                // Turning color off also clears the contrast color number mode chosen in the color
                // model dialog.
                if (!entity.isSelected()) {
                    ownerItem.setContrastColorNoFlag(false);
                }
            } else if ("colorUnifyFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setColorUnifyFlag(entity.isSelected());
            } else if ("unitUnifyFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setUnitUnifyFlag(entity.isSelected());
                // This reads ownerItem's unitFlag as it stands at this point in the loop. The
                // unitFlag branch repeats the clearing, so with units off, unitUnifyFlag always
                // ends false whichever entry the loop meets first.
                if (!ownerItem.isUnitFlag()) {
                    ownerItem.setUnitUnifyFlag(false);
                }
            } else if ("weightFlag".equals(entity.getCompanyIndustryName())) {    // 重量单位
                ownerItem.setWeightFlag(entity.isSelected());
            } else if ("skuFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setSkuFlag(entity.isSelected());
            } else if ("specUnifyFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setSpecUnifyFlag(entity.isSelected());
            } else if ("remarkFlag".equals(entity.getCompanyIndustryName())) {   // 修改产品备注联动打印单备注
                ownerItem.setRemarkFlag(entity.isSelected());
            } else if ("unitFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setUnitFlag(entity.isSelected());
                // Turning units off also clears both the unified-unit flag and the multi-unit
                // flag.
                if (!ownerItem.isUnitFlag()) {
                    ownerItem.setUnitUnifyFlag(false);
                    ownerItem.setMultiUnitFlag(false);
                }
            } else if ("imgFlag".equals(entity.getCompanyIndustryName())) {// 图片显示开关
                ownerItem.setImgFlag(entity.isSelected());
            } else if ("size".equals(entity.getCompanyIndustryName())
                    || "volume".equals(entity.getCompanyIndustryName())) {
                // size and volume act as a pair of choices. measType takes the name of whichever
                // is selected. If neither is selected, measType keeps its earlier value.
                if (entity.isSelected()) {
                    ownerItem.setMeasType(entity.getCompanyIndustryName());
                }
            } else if ("discountFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setDiscountFlag(entity.isSelected());
                // When discounts are on, the sub-flags are taken from the fields the discount
                // dialog maintains; when discounts are off, both are forced false.
                if (ownerItem.isDiscountFlag()) {
                    ownerItem.setOrderDiscountFlag(orderDiscountOpen);
                    ownerItem.setProductDiscountFlag(productDiscountOpen);
                } else {
                    ownerItem.setOrderDiscountFlag(false);
                    ownerItem.setProductDiscountFlag(false);
                }
            } else if ("productTypeFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setProductTypeFlag(entity.isSelected());
            } else if ("prodMultiItemManagerFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setProdMultiItemManagerFlag(entity.isSelected());
            } else if ("barCodeSearchFlag".equals(entity.getCompanyIndustryName())) {
                ownerItem.setBarCodeSearchFlag(entity.isSelected());
            }
        }
        String ownerItemVO = GsonUtils.toJson2(ownerItem);
        showLoading();
        // name, set in onCreate, is passed as the last argument of the request.
        httpClient.sendPostRequest("/crm/owner/settings/prod/update", ownerItemVO, resultType, name);
    }

    /**
     * Reads the stored weight unit and measuring method. syncOwnerItemSettings may overwrite both
     * later in loadSelectedTypes.
     */
    private void loadWeightSettings() {
        weightUnit = PrefUtils.getStoredString(activity, "prodUnit");
        measureMethod = PrefUtils.getStoredString(activity, "prodWeightWay");
    }

    private void dismissEncasementDialog() {
        if (encasementDialog != null && encasementDialog.isShowing()) {
            encasementDialog.dismiss();
        }
    }

    /**
     * Copies the encasement title, detail, delivery and receive names from the global OwnerVO's
     * item into encasementBean. When no OwnerVO exists, the bean keeps its defaults. Only Chinese
     * names exist for the delivered and received carton fields.
     */
    private void initEncasementBean() {
        OwnerVO vo = OwnerVO.getOwnerVO();
        if (vo != null) {
            encasementBean.setEncasementUnitsZh(vo.getOwnerItemVO().getTittltNameCn());
            encasementBean.setEncasementUnitsEn(vo.getOwnerItemVO().getTittltNameEn());
            encasementBean.setEncasementDetailsZh(vo.getOwnerItemVO().getDetailNameCn());
            encasementBean.setEncasementDetailsEn(vo.getOwnerItemVO().getDetailNameEn());
            encasementBean.setDeliveryCratonsNameCn(vo.getOwnerItemVO().getDeliveryCratonsNameCn());
            encasementBean.setDeliveryCratonsNameEn(vo.getOwnerItemVO().getDeliveryCratonsNameEn());
            encasementBean.setReceiveCratonsNameCn(vo.getOwnerItemVO().getReceiveCratonsNameCn());
            encasementBean.setReceiveCratonsNameEn(vo.getOwnerItemVO().getReceiveCratonsNameEn());
            encasementBean.setDeliveryedCratonsNameCn(vo.getOwnerItemVO().getDeliveryedCratonsNameCn());
            encasementBean.setReceivedCratonsNameCn(vo.getOwnerItemVO().getReceivedCratonsNameCn());
        }
    }

    private void syncOwnerItemSettings() {
        // The discount sub-flags are always read from ownerItem. The weight values are taken
        // only when both weight unit and measuring method are non-empty; otherwise the stored
        // weight preferences stay in use.
        if (ownerItem != null) {
            productDiscountOpen = ownerItem.isProductDiscountFlag();
            orderDiscountOpen = ownerItem.isOrderDiscountFlag();
        }
        if (ownerItem != null && !TextUtils.isEmpty(ownerItem.getWeightUnit()) && !TextUtils.isEmpty(ownerItem.getMeasurMethod())) {
            weightUnit = ownerItem.getWeightUnit();
            measureMethod = ownerItem.getMeasurMethod();
            // PrefUtils.putString takes the value before the key, here "prodUnit" and
            // "prodWeightWay", which are the keys loadWeightSettings reads back.
            PrefUtils.putString(activity, weightUnit, "prodUnit");
            PrefUtils.putString(activity, measureMethod, "prodWeightWay");
        }
    }

    @Override
    protected void loadSelectedTypes() {
        loadWeightSettings();
        initEncasementBean();
        adapter.setMode("item");
        adapter2.setMode("item");
        super.loadSelectedTypes();
        if (getIntent().getSerializableExtra("itemVO") != null) {
            ownerItem = (OwnerItemVO) getIntent().getSerializableExtra("itemVO");
        }
        syncOwnerItemSettings();
    }

    @Override
    protected int getTitleResId() {
        return R.string.select_pro_attribute;
    }

    @Override
    protected void initRecyclerView() {
        cancelText = getString(R.string.dialog_think);
        tv_tip_effect_pro.setVisibility(View.VISIBLE);
        tv_tip_print_size.setVisibility(View.VISIBLE);
        tv_tip_print_size.setText(getString(R.string.only_order_attributes));
        rv_print_container.setVisibility(View.VISIBLE);
        rv_print_container.setLayoutManager(new GridLayoutManager(activity, 3));
        rv_print_container.setHasFixedSize(true);
        rv_print_container.setItemAnimator(new DefaultItemAnimator());
        adapter2 = new CompanyIndustryAdapter(activity, hiddenItems);
        rv_print_container.setAdapter(adapter2);
        adapter2.setListener(itemClickListener);
        super.initRecyclerView();
    }

    @Override
    protected void loadIndustryList(boolean isFirst) {
        hiddenItems.clear();
        if (industries.isEmpty()) {
            return;
        }
        boolean isSpecOpen = false;
        boolean isColorOpen = false;
        boolean isUnitOpen = false;
        boolean isMeasOpen = false;
        boolean isBoxOpen = false;
        // With parallel units on, unit and boxing are forced off and grayed. The main click
        // handler ignores grayed items, so the user cannot turn them back on.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
            int index = indexOfIndustry("unitFlag");
            if (index > -1) {
                industries.get(index).setSelected(false);
                industries.get(index).setGray(true);
            }
            index = indexOfIndustry("boxFlag");
            if (index > -1) {
                industries.get(index).setSelected(false);
                industries.get(index).setGray(true);
            }
        }
        for (CompanyIndustryBean s : industries) {
            if ("specFlag".equals(s.getCompanyIndustryName())) {
                isSpecOpen = s.isSelected();
                if (isFirst) {
                    // Recorded only on the first load, so later rebuilds do not move the baseline
                    // that saveSettings uses to detect a switch-off.
                    lastSpecOpen = isSpecOpen;
                }
                selectedList.add(s);
            } else if ("specUnifyFlag".equals(s.getCompanyIndustryName())) {
                if (isSpecOpen) {
                    selectedList.add(s);
                }
            } else if ("colorFlag".equals(s.getCompanyIndustryName())) {
                isColorOpen = s.isSelected();
                if (isFirst) {
                    lastColorOpen = isColorOpen;
                }
                selectedList.add(s);
            } else if ("colorUnifyFlag".equals(s.getCompanyIndustryName())) {
                if (isColorOpen) {
                    selectedList.add(s);
                }
            } else if ("printPriceFlag".equals(s.getCompanyIndustryName())) {//--订货单打印单价
                boolean isPrint = s.isSelected();
                selectedList.add(s);
            } else if ("unitFlag".equals(s.getCompanyIndustryName())) {
                isUnitOpen = s.isSelected();
                if (isFirst) {
                    lastUnitOpen = isUnitOpen;
                }
                selectedList.add(s);
            } else if ("unitUnifyFlag".equals(s.getCompanyIndustryName())) {
                if (isUnitOpen) {
                    selectedList.add(s);
                }
            } else if ("boxFlag".equals(s.getCompanyIndustryName())) {
                isBoxOpen = s.isSelected();
                selectedList.add(s);
            } else if ("measFlag".equals(s.getCompanyIndustryName())) {
                isMeasOpen = s.isSelected();
                selectedList.add(s);
            } else if ("boxCustFlag".equals(s.getCompanyIndustryName())) {
                if (isBoxOpen) {
                    selectedList.add(s);
                }
            } else if ("size".equals(s.getCompanyIndustryName()) || "volume".equals(s.getCompanyIndustryName())) {
                if (isMeasOpen) {
                    selectedList.add(s);
                }
            } else if ("disInvCountFlag".equals(s.getCompanyIndustryName())) {
                // The inventory management entry is forced selected on every rebuild. A tap on it
                // therefore opens the inventory dialog in onItemClick instead of toggling it.
                s.setSelected(true);
                selectedList.add(s);
            } else if ("weightFlag".equals(s.getCompanyIndustryName())) {
                selectedList.add(s);
            } else if ("remarkFlag".equals(s.getCompanyIndustryName())
                    || "barcodeFlag".equals(s.getCompanyIndustryName())
                    || "yardsFlag".equals(s.getCompanyIndustryName())
                    || "barCodeSearchFlag".equals(s.getCompanyIndustryName())){
                // These four options go to the second grid instead of the main one. adapter2 is
                // refreshed with each one added.
                hiddenItems.add(s);
                adapter2.setItems(hiddenItems);
            } else {
                selectedList.add(s);
            }
        }
    }

    @Override
    protected void onSecondaryAction(String action) {
        // Any secondary action asks for the password. onPasswordPassed then submits through
        // submitSettings.
        showPasswordDialog();
    }

    @Override
    protected CheckPassVO createCheckPassVO(String password) {
        CheckPassVO vo = super.createCheckPassVO(password);
        // Marks the password check as the owner-item password type.
        vo.setCheckPasswordType("ownerItemPwd");
        return vo;
    }

    @Override
    protected void onPasswordPassed(String password) {
        submitSettings();
    }

    @Override
    protected void saveSettings() {

        int index = indexOfIndustry("colorFlag");
        boolean colorOpen = true;
        if (index > -1) {
            colorOpen = industries.get(index).isSelected();
        }
        index = indexOfIndustry("specFlag");
        boolean specOpen = true;
        if (index > -1) {
            specOpen = industries.get(index).isSelected();
        }
        index = indexOfIndustry("unitFlag");
        boolean unitOpen = true;
        if (index > -1) {
            unitOpen = industries.get(index).isSelected();
        }
        // 鞋帽模块下不允许关闭统一颜色、统一规格
        int indexColorUnify = indexOfIndustry("colorUnifyFlag");
        int indexSpecUnify = indexOfIndustry("specUnifyFlag");
        boolean isColorUnifyOpen = true;
        boolean isSpecUnifyOpen = true;
        if (indexColorUnify > -1)
            isColorUnifyOpen = industries.get(indexColorUnify).isSelected();
        if (indexSpecUnify > -1)
            isSpecUnifyOpen = industries.get(indexSpecUnify).isSelected();
        // In the shoes and hats module, saving is refused with a toast if either unified color or
        // unified spec is off.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag()) {
            if (isColorUnifyOpen == false || isSpecUnifyOpen == false) {
                ToastUtils.showShortToast(this, getString(R.string.str_tip_close_color_spec_in_shoes_module));
                return;
            }
        }

        LogUtils.logTaggedEvent("ch_testc", "---lastProductColorOpen == " + lastColorOpen + ", productColor == " + colorOpen + ", lastProductSpecOpen == " + lastSpecOpen
                + ", productSpe == " + specOpen + ", specDialogFlag == " + specDialogShown + ", colorDialogFlag == " + colorDialogShown +
                ",unitDialogFlag == " + unitDialogShown);

        boolean specStateChanged = false;
        boolean colorStateChanged = false;
        boolean unitStateChanged = false;

        // A state counts as changed only when it was on at the first load and is now off. For
        // example, lastSpecOpen true and specOpen false gives true; turning an option on never
        // triggers a prompt.
        if (lastSpecOpen != specOpen && !specOpen) {
            specStateChanged = true;
        }
        if (lastColorOpen != colorOpen && !colorOpen) {
            colorStateChanged = true;
        }
        if (lastUnitOpen != unitOpen && !unitOpen) {
            unitStateChanged = true;
        }

        // Prompts are chosen by priority: spec and color together, then spec, then color, then
        // unit. The unit prompt appears only when neither spec nor color was closed, so closing
        // spec and unit together shows just the spec prompt. The codes passed here are handled in
        // onItemSelected.
        if (!specStateChanged && !colorStateChanged && !unitStateChanged) {
            //未改变规格状态
            submitSettings();
        } else if (specStateChanged && colorStateChanged) {
            //两个都关了
            showConfirmDialog("TP_CLOSE_SPEC,TP_CLOSE_COLOR", getString(R.string.company_setting_spec_color_close_tip), 0, false, true);
        } else if (specStateChanged) {
            //关规格
            showConfirmDialog("TP_CLOSE_SPEC", getString(R.string.company_setting_spec_close_tip), 0, false, true);
        } else if (colorStateChanged) {
            //关颜色
            showConfirmDialog("TP_CLOSE_COLOR", getString(R.string.company_setting_color_close_tip), 0, false, true);
        } else if (unitStateChanged) {
            //关计量单位
            showConfirmDialog("TP_CLOSE_UNIT", getString(R.string.company_setting_unit_close_tip), 0, false, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the encasement dialog if it is still showing, so it is not left attached to
        // the destroyed activity window.
        dismissEncasementDialog();
    }

    /**
     * Click handler for the second grid. It toggles the tapped bean and its industries entry, then
     * reacts to the options that need more input.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            CompanyIndustryBean item = hiddenItems.get(position);
            int index = indexOfIndustry(item.getCompanyIndustryName());
            if (index > -1) {
                boolean selected = !item.isSelected();
                item.setSelected(selected);
                industries.get(index).setSelected(selected);
                adapter2.notifyDataSetChanged();
                // Turning yards on also turns boxing off if boxing is on. The main list is then
                // rebuilt, so boxing's children, such as boxCustFlag, disappear.
                if ("yardsFlag".equals(item.getCompanyIndustryName())) {
                    if (item.isSelected()) {
                        boolean isSelectBox;
                        int boxFlag = indexOfIndustry("boxFlag");
                        isSelectBox =  industries.get(boxFlag).isSelected();
                        if (isSelectBox){
                            industries.get(boxFlag).setSelected(false);
                            selectedList.clear();
                            loadIndustryList(false);
                            adapter.setItems(selectedList);
                        }
                    }
                }
                if ("barcodeFlag".equals(item.getCompanyIndustryName()) && item.isSelected()) {
                    // Created once. The callback keeps the item and index of the first tap; only
                    // barcodeFlag reaches here, so they still refer to that entry.
                    if(fastScanDialog == null){
                        fastScanDialog = new SingleChoiceDialog(activity, getString(R.string.open_fast_scan), new SingleChoiceDialog.SingleChoiceCallback() {
                            @Override
                            public void onResult(Dialog dialog, boolean confirm, boolean select, boolean showTip) {
                                // Confirm stores the dialog's choice as fastBarcodeFlag. Cancel
                                // flips the barcode toggle back off, undoing the tap.
                                if (confirm) {
                                    if (select) {
                                        ownerItem.setFastBarcodeFlag(true);
                                    } else {
                                        ownerItem.setFastBarcodeFlag(false);
                                    }
                                } else {
                                    boolean selected = !item.isSelected();
                                    item.setSelected(selected);
                                    industries.get(index).setSelected(selected);
                                    adapter2.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    // The dialog cannot be cancelled by touch or back, so only its buttons end it.
                    // It is preset with the current fastBarcodeFlag.
                    if(!fastScanDialog.isShowing()){
                        fastScanDialog.setCancelable(false);
                        fastScanDialog.show();
                        fastScanDialog.setDialogTitle(getString(R.string.fast_scan_setting));
                        fastScanDialog.setSelected(ownerItem.isFastBarcodeFlag());
                        fastScanDialog.setConfirmRequired(false);
                    }
                }
                if ("barCodeSearchFlag".equals(item.getCompanyIndustryName()) && item.isSelected()) {
                    showBarCodeSearchDialog(item, index);
                }
            }

        }

    };

    /**
     * Asks which barcode search mode to use when barcode search is turned on. The dialog is built
     * once and then reused.
     */
    private void showBarCodeSearchDialog(CompanyIndustryBean item, int index) {
        if(barCodeSearchDialog == null){
            barCodeSearchDialog = new UnitDisplayDialog(activity, getString(R.string.setting_bar_code_search_mode));
            barCodeSearchDialog.setListener(new UnitDisplayDialog.OnUnitConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm, boolean modifyFlag, String showType) {
                    // The primary choice, modifyFlag true, maps to "LastXBitSearchMatchingProduct"
                    // and the other to "PreciseSearchMatchingProducts". Cancel reverts the toggle.
                    // The dialog closes in every case.
                    if (confirm) {
                        if(modifyFlag) {
                            ownerItem.setBarCodeSearchType("LastXBitSearchMatchingProduct");
                        } else {
                            ownerItem.setBarCodeSearchType("PreciseSearchMatchingProducts");
                        }
                    } else {
                        boolean selected = !item.isSelected();
                        item.setSelected(selected);
                        industries.get(index).setSelected(selected);
                        adapter2.notifyDataSetChanged();
                    }
                    dialog.dismiss();
                }
            });
            barCodeSearchDialog.setCancelable(false);
        }
        if(!barCodeSearchDialog.isShowing()){
            barCodeSearchDialog.show();
            // Preselects the primary choice only when the stored type is already the last-X-bit
            // mode.
            barCodeSearchDialog.setPrimaryChecked("LastXBitSearchMatchingProduct".equals(ownerItem.getBarCodeSearchType()));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        CompanyIndustryBean item = selectedList.get(position);
        if (item.isGray()) {
            return;
        }
        int index = indexOfIndustry(item.getCompanyIndustryName());
        if (index > -1) {
            // size and volume work like radio buttons. Tapping the selected one does nothing.
            // Tapping the unselected one selects it and deselects the other; for example, with
            // size on, tapping volume gives volume on and size off.
            if ("size".equals(item.getCompanyIndustryName())
                    || "volume".equals(item.getCompanyIndustryName())) {
                if (!item.isSelected()) {
                    boolean selected = !item.isSelected();
                    industries.get(index).setSelected(selected);
                    int nextIndex;
                    if ("size".equals(item.getCompanyIndustryName())) {
                        nextIndex = indexOfIndustry("volume");
                    } else {
                        nextIndex = indexOfIndustry("size");
                    }
                    if (nextIndex > -1) {
                        CompanyIndustryBean item1 = industries.get(nextIndex);
                        if (item1.isSelected() && item.isSelected()) {
                            industries.get(nextIndex).setSelected(!item1.isSelected());
                        }
                    }
                }
            } else if ("disInvCountFlag".equals(item.getCompanyIndustryName())) {// 库存管理
                // The inventory option stays selected and the tap opens its dialog. It is toggled
                // only in the unusual case that it is currently unselected.
                if (item.isSelected()) {
                    showInventoryCountDialog();
                } else {
                    boolean selected = !item.isSelected();
                    item.setSelected(selected);
                    industries.get(index).setSelected(selected);
                }
            } else {
                boolean selected = !item.isSelected();
                item.setSelected(selected);
                industries.get(index).setSelected(selected);
            }

            if ("colorUnifyFlag".equals(item.getCompanyIndustryName())) {
                if (item.isSelected()) {
                    // Opens the unified color screen with the first argument false, passing the
                    // contrast color number mode. The unified spec branch below passes true and
                    // false.
                    Intent intent = ProductUnifiedSpecColorActivity.newSpecColorIntent(activity, false, ownerItem.isContrastColorNoFlag());
                    startActivity(intent);
                }
            } else if ("specUnifyFlag".equals(item.getCompanyIndustryName())) {
                if (item.isSelected()) {
                    Intent intent = ProductUnifiedSpecColorActivity.newSpecColorIntent(activity, true, false);
                    startActivity(intent);
                }
            } else if ("unitUnifyFlag".equals(item.getCompanyIndustryName())) {
                if (item.isSelected()) {
                    Intent it = new Intent(activity, UnitTypeManageActivity.class);
                    it.putExtra("isOpenMultiFlag", ownerItem.isMultiUnitFlag());
                    startActivity(it);
                }
            } else if ("boxCustFlag".equals(item.getCompanyIndustryName())) {
                if (item.isSelected()) {
                    showEncasementDialog();
                }
            } else if ("boxFlag".equals(item.getCompanyIndustryName())) {
                // Boxing and units exclude each other, so turning boxing on turns units off. With
                // SN management on, the delivery type is fixed to quantity delivery; otherwise the
                // user chooses in a dialog. Turning boxing off clears the box delivery/receive
                // flag.
                if (item.isSelected()) {
                    // 当开启装箱时需要关闭计量单位
                    int index1 = indexOfIndustry("unitFlag");
                    CompanyIndustryBean item1 = industries.get(index1);
                    if (item1.isSelected()) {
                        industries.get(index1).setSelected(!item1.isSelected());
                    }
                    if (OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag()) {
                        ownerItem.setDeliveryType("qtyDelivery");
                    } else {
                        showBoxDeliveryTypeDialog("qtyDelivery".equals(ownerItem.getDeliveryType()));
                    }
                } else {
                    ownerItem.setBoxDeliveryReceiveFlag(false);
                }
                // The list is rebuilt so boxCustFlag appears or disappears with boxing.
                selectedList.clear();
                loadIndustryList(false);
            } else if ("unitFlag".equals(item.getCompanyIndustryName())) {
                // Turning units on turns boxing off. The unit model dialog then opens, preset from
                // ownerItem's current unit settings.
                if (item.isSelected()) {
                    // 当开启计量单位时需要关闭装箱
                    int index1 = indexOfIndustry("boxFlag");
                    CompanyIndustryBean item1 = industries.get(index1);
                    if (item1.isSelected()) {
                        industries.get(index1).setSelected(!item1.isSelected());
                    }
                    showUnitModelDialog("showOnlySelectUnit".equals(ownerItem.getShowUnitType()),
                            "mulUnitPriceOwn".equals(ownerItem.getUnitPriceType()),
                            ownerItem.isOrderShowMinUnitRadio(), ownerItem.getUnitModifyDeputy(), ownerItem.isMultiUnitFlag());
                }
                selectedList.clear();
                loadIndustryList(false);
            } else if ("specFlag".equals(item.getCompanyIndustryName())
                    || "colorFlag".equals(item.getCompanyIndustryName()) || "measFlag".equals(item.getCompanyIndustryName())) {
                // These parents control which children are shown, so the list is rebuilt. Turning
                // color on also opens the color model dialog.
                if ("colorFlag".equals(item.getCompanyIndustryName())) {
                    if (item.isSelected()) {
                        showColorModelDialog();
                    }
                }
                selectedList.clear();
                loadIndustryList(false);
            } else if ("discountFlag".equals(item.getCompanyIndustryName())) {
                if (item.isSelected()) {
                    // If neither discount sub-flag is on, product discount is switched on first,
                    // so the dialog opens with at least one choice checked.
                    if (!productDiscountOpen && !orderDiscountOpen) {
                        ownerItem.setProductDiscountFlag(true);
                        productDiscountOpen = ownerItem.isProductDiscountFlag();
                    }
                    showDiscountDialog();
                }
            } else if ("weightFlag".equals(item.getCompanyIndustryName())) {
                if (item.isSelected()) {
                    ownerItem.setWeightFlag(true);
                    showWeightDialog();
                }
            }
            // Refreshes the main grid. Branches that rebuilt selectedList show the new list; the
            // others show the same beans with their toggled state.
            adapter.setItems(selectedList);
        }
    }

    /**
     * isContainer is true when the current delivery type is "qtyDelivery", so the primary choice
     * is preselected only for other types. For example, qtyDelivery gives the primary choice
     * unchecked.
     */
    private void showBoxDeliveryTypeDialog(boolean isContainer) {
        if (boxDeliveryTypeDialog == null) {
            boxDeliveryTypeDialog = new UnitDisplayDialog(activity, getResources().getString(R.string.setting_item_box_delivery_type_title));
            boxDeliveryTypeDialog.setListener((dialog, confirm, modifyFlag, showType) -> onBoxDeliveryTypeResult(dialog, confirm, modifyFlag, showType));
        }
        if (!boxDeliveryTypeDialog.isShowing()) {
            boxDeliveryTypeDialog.show();
            boxDeliveryTypeDialog.setPrimaryChecked(!isContainer);
        }
    }

    /**
     * Confirm sets "cartonDelivery" for the primary choice and "qtyDelivery" otherwise. boxFlag's
     * selection is set to confirm, so cancel turns boxing back off; units, switched off by the
     * earlier tap, stay off. Both grids are then rebuilt.
     */
    private void onBoxDeliveryTypeResult(Dialog dialog, boolean confirm, boolean modifyFlag, String showType) {
        if (confirm) {
            if (modifyFlag) {
                ownerItem.setDeliveryType("cartonDelivery");
            } else {
                ownerItem.setDeliveryType("qtyDelivery");
            }
        }
        setIndustrySelected("boxFlag", confirm);
        selectedList.clear();
        loadIndustryList(false);
        adapter.setItems(selectedList);
        dialog.dismiss();
    }

    /**
     * Asks whether color uses contrast color numbers. The dialog field is set to null after every
     * result, so a new dialog is built each time and is preset from contrastColorNoFlag.
     */
    private void showColorModelDialog() {
        if (colorModelDialog == null) {
            String title = getString(R.string.dialog_setting_color_model);
            colorModelDialog = new UnitDisplayDialog(activity, title);
            colorModelDialog.setListener(new UnitDisplayDialog.OnUnitConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm, boolean modifyFlag, String showType) {
                    if (confirm) {
                        // The toggle state is read before the field is set to null, because the
                        // listener reads it through that field.
                        ownerItem.setContrastColorNoFlag(colorModelDialog.isFirstToggleChecked());
                        colorModelDialog = null;
                    } else {
                        colorModelDialog = null;
                    }
                    // Cancel turns color back off. The list is rebuilt so colorUnifyFlag follows
                    // that state.
                    setIndustrySelected("colorFlag", confirm);
                    selectedList.clear();
                    loadIndustryList(false);
                    adapter.setItems(selectedList);
                    dialog.dismiss();
                }
            });
            colorModelDialog.setCancelable(false);
        }
        if (!colorModelDialog.isShowing()) {
            colorModelDialog.setToggleEnabled(true);
            colorModelDialog.setFirstToggleChecked(ownerItem.isContrastColorNoFlag());
            colorModelDialog.show();
        }
    }

    /**
     * Asks which discount kinds apply. The dialog is built once and preset from the two mirror
     * fields each time it is shown.
     */
    private void showDiscountDialog() {
        if (discountDialog == null) {
            discountDialog = new DiscountDialog(activity);
            discountDialog.setListener(new DiscountDialog.OnDiscountConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm, boolean modifyFlag, boolean modifyOrderFlag, String showType) {
                    if (confirm) {
                        // Confirm needs at least one kind checked. Otherwise a toast appears and
                        // the dialog stays open. Cancel turns discounts back off.
                        if (modifyFlag || modifyOrderFlag) {
                            ownerItem.setProductDiscountFlag(modifyFlag);
                            ownerItem.setOrderDiscountFlag(modifyOrderFlag);
                            productDiscountOpen = modifyFlag;
                            orderDiscountOpen = modifyOrderFlag;
                            setIndustrySelected("discountFlag", true);
                            dialog.dismiss();
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.company_discount_selected_tip));
                        }

                    } else {
                        setIndustrySelected("discountFlag", false);
                        dialog.dismiss();
                    }
                }
            });
            discountDialog.setCancelable(false);
        }
        if (!discountDialog.isShowing()) {
            discountDialog.show();
            discountDialog.setDiscountChecked(productDiscountOpen, orderDiscountOpen);
        }
    }

    /**
     * Edits the encasement label names. The callback parameter hides the encasementBean field,
     * which is why the field is reached through the outer class reference.
     */
    private void showEncasementDialog() {
        if (encasementDialog == null) {
            encasementDialog = new EncasementSettingDialog(activity, R.style.dialog, new EncasementSettingDialog.OnEncasementConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm, EncasementBean encasementBean) {
                    // On confirm, the same ten names are copied into both the working bean and
                    // ownerItem. boxCustFlag's selection is then set to confirm, so cancel turns
                    // it off.
                    if (confirm) {
                        CompanyProductSettingActivity.this.encasementBean.setEncasementDetailsEn(encasementBean.getEncasementDetailsEn());
                        CompanyProductSettingActivity.this.encasementBean.setEncasementDetailsZh(encasementBean.getEncasementDetailsZh());
                        CompanyProductSettingActivity.this.encasementBean.setEncasementUnitsEn(encasementBean.getEncasementUnitsEn());
                        CompanyProductSettingActivity.this.encasementBean.setEncasementUnitsZh(encasementBean.getEncasementUnitsZh());
                        CompanyProductSettingActivity.this.encasementBean.setDeliveryCratonsNameCn(encasementBean.getDeliveryCratonsNameCn());
                        CompanyProductSettingActivity.this.encasementBean.setDeliveryCratonsNameEn(encasementBean.getDeliveryCratonsNameEn());
                        CompanyProductSettingActivity.this.encasementBean.setReceiveCratonsNameCn(encasementBean.getReceiveCratonsNameCn());
                        CompanyProductSettingActivity.this.encasementBean.setReceiveCratonsNameEn(encasementBean.getReceiveCratonsNameEn());
                        CompanyProductSettingActivity.this.encasementBean.setDeliveryedCratonsNameCn(encasementBean.getDeliveryedCratonsNameCn());
                        CompanyProductSettingActivity.this.encasementBean.setReceivedCratonsNameCn(encasementBean.getReceivedCratonsNameCn());
                        ownerItem.setTittltNameCn(encasementBean.getEncasementUnitsZh());
                        ownerItem.setTittltNameEn(encasementBean.getEncasementUnitsEn());
                        ownerItem.setDetailNameCn(encasementBean.getEncasementDetailsZh());
                        ownerItem.setDetailNameEn(encasementBean.getEncasementDetailsEn());
                        ownerItem.setDeliveryCratonsNameCn(encasementBean.getDeliveryCratonsNameCn());
                        ownerItem.setDeliveryCratonsNameEn(encasementBean.getDeliveryCratonsNameEn());
                        ownerItem.setReceiveCratonsNameCn(encasementBean.getReceiveCratonsNameCn());
                        ownerItem.setReceiveCratonsNameEn(encasementBean.getReceiveCratonsNameEn());
                        ownerItem.setDeliveryedCratonsNameCn(encasementBean.getDeliveryedCratonsNameCn());
                        ownerItem.setReceivedCratonsNameCn(encasementBean.getReceivedCratonsNameCn());
                    }
                    setIndustrySelected("boxCustFlag", confirm);
                    dialog.dismiss();
                }
            });
        }
        if (!encasementDialog.isShowing()) {
            encasementDialog.showEncasement(encasementBean, ownerItem.isBoxDeliveryReceiveFlag());
        }
    }

    /**
     * Shows the inventory dialog and hands it ownerItem after showing. No result listener is
     * attached here, and the inventory toggle itself is not changed.
     */
    private void showInventoryCountDialog() {
        if (inventoryCountDialog == null) {
            inventoryCountDialog = new InventorySettingDialog(activity);
            inventoryCountDialog.setCancelable(false);
        }
        if (!inventoryCountDialog.isShowing()) {
            inventoryCountDialog.show();
            inventoryCountDialog.setOwnerItem(ownerItem);
        }
    }

    /**
     * Asks for the weight unit and measuring method. The dialog is built once and preset from
     * weightUnit and measureMethod each time it opens.
     */
    private void showWeightDialog() {
        if (weightDialog == null) {
            weightDialog = new WeightSettingDialog(activity);
            weightDialog.setListener(new WeightSettingDialog.OnWeightConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm, String checked, String hide) {
                    if (confirm) {
                        if (checked != null) checked = checked.trim();
                        if (!TextUtils.isEmpty(checked)) {
                            // 格式为 "是否千克:是否单个计量"
                            String strs[] = checked.split(":");
                            if ("true".equals(strs[0])) {
                                weightUnit = "kg";
                            } else {
                                weightUnit = "g";

                            }
                            if ("true".equals(strs[1])) {
                                measureMethod = "single";
                            } else {
                                measureMethod = "container";
                            }
                            ownerItem.setWeightUnit(weightUnit);
                            ownerItem.setMeasurMethod(measureMethod);
                            // weightFlag stays selected only after a confirmed non-empty answer. A
                            // confirm with an empty string leaves the dialog open, and cancel
                            // turns weightFlag off.
                            setIndustrySelected("weightFlag", true);
                            dialog.dismiss();
                        }
                    } else {
                        setIndustrySelected("weightFlag", false);
                        dialog.dismiss();
                    }
                }
            });
            weightDialog.setCancelable(false);
        }
        if (!weightDialog.isShowing()) {
            weightDialog.show();
            boolean isKG = "kg".equals(weightUnit);
            boolean isSingle = "single".equals(measureMethod);
            weightDialog.setWeightSettings(isKG, isSingle);
        }
    }

    /**
     * Collects the unit display, pricing, minimum-ratio and multi-unit options. The dialog is
     * built once and preset from the arguments each time it is shown.
     */
    private void showUnitModelDialog(boolean onlySelect, boolean mulPriceOwn, boolean showMinRatio, String remainProportionType, boolean mulUnitFlag) {
        if (unitModelDialog == null) {
            unitModelDialog = new SettingUnitModelDialog(activity);
            unitModelDialog.setListener(new SettingUnitModelDialog.OnUnitModelSelectedListener() {
                @Override
                public void onUnitModelSelected(Dialog dialog, boolean confirm, boolean isOnlySelectUnit, boolean isMulUnitPriceOwn,
                                                boolean isShowMinUnitRatio, boolean remainProportionConfig, boolean isMulUnitState) {
                    if (confirm) {
                        // Booleans are stored as codes: showOnlySelectUnit or
                        // showSelectAndDeputyUnit, and mulUnitPriceOwn or mulUnitPriceFlowRadio.
                        ownerItem.setShowUnitType(isOnlySelectUnit ? "showOnlySelectUnit" : "showSelectAndDeputyUnit");
                        ownerItem.setUnitPriceType(isMulUnitPriceOwn ? "mulUnitPriceOwn" : "mulUnitPriceFlowRadio");
                        ownerItem.setOrderShowMinUnitRadio(isShowMinUnitRatio);
                        // The deputy-unit rule is written only under flow-ratio pricing. With own
                        // pricing, the earlier unitModifyDeputy value is kept.
                        if (!isMulUnitPriceOwn) {
                            ownerItem.setUnitModifyDeputy(
                                    remainProportionConfig ? "proportionUnchanged" : "mainContainerUnitPriceUnchanged");
                        }
                        ownerItem.setMultiUnitFlag(isMulUnitState);
                    }
                    // Cancel turns units back off; boxing, already switched off by the tap, stays
                    // off. The list is rebuilt so unitUnifyFlag follows that state.
                    setIndustrySelected("unitFlag", confirm);
                    selectedList.clear();
                    loadIndustryList(false);
                    adapter.setItems(selectedList);
                    dialog.dismiss();
                }
            });
        }
        if (!unitModelDialog.isShowing()) {
            unitModelDialog.show();
            unitModelDialog.setSettings(onlySelect, mulPriceOwn, showMinRatio, remainProportionType, mulUnitFlag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before the base onCreate runs. submitSettings later passes it as the last
        // argument of the request.
        name = CompanyProductSettingActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
    }

    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl.contains("/crm/owner/settings/prod/update")) {
            // This local hides the ownerItem field and holds the server's copy, not the edited
            // one.
            OwnerItemVO ownerItem = (OwnerItemVO) result.getData();
            PrintDataManager.getInstance().saveOwnerItem(ownerItem);
            if (ownerItem != null) {
                PrefUtils.putByObjectKey(activity, ownerItem.isRemarkFlag(), "remarkFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isUnitFlag(), "unitFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isWeightFlag(), "weightFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isSkuFlag(), "skuFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isColorFlag(), "colorFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isBoxFlag(), "boxFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isSpecFlag(), "specFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isMeasFlag(), "measFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isBarcodeFlag(), "barcodeFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isSpecUnifyFlag(), "specUnifyFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isColorUnifyFlag(), "colorUnifyFlag");
                PrefUtils.putByObjectKey(activity, ownerItem.isBoxCustFlag(), "boxCustFlag");
            }
            ToastUtils.showShortToast(activity, getResources().getString(R.string.operation_ok));
            finish();
        } else {
            super.onResult(result);
        }

    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Adds the product settings update URL to the event codes the base class accepts.
        return super.isEventCodeAllowed(eventCode)
                || eventCode.contains("/crm/owner/settings/prod/update");
    }

    @Override
    protected void onItemSelected(String index, boolean isSelected) {
        String targetCode = null;
        if ("TP_CLOSE_SPEC".equals(index)) {
            targetCode = "specFlag";
        } else if ("TP_CLOSE_COLOR".equals(index)) {
            targetCode = "colorFlag";
        } else if ("TP_CLOSE_UNIT".equals(index)) {
            targetCode = "unitFlag";
        }
        if (TextUtils.isEmpty(targetCode))
            return;
        int colorIndustryIndex = indexOfIndustry(targetCode);
        if (colorIndustryIndex > -1) {
            industries.get(colorIndustryIndex).setSelected(true);
        }
        if (isSelected) {
            selectedList.clear();
            loadIndustryList(false);
            adapter.setItems(selectedList);
        }
    }
}
