/*
 * Lets the user pick, type or create a specification or a color (chosen by isSpecMode) for the
 * order line at the inherited position. loadSpecsAndShow fetches the product's options into
 * specList and opens a dropdown chooser under inputView. Typing filters that list, clicking an
 * entry goes to selectSpec, and confirming or dismissing goes to applyInputText. Typed text that
 * matches no available entry is sent to the server to be created, and blank text clears the line.
 * Each change is written into the line's OrderDetailVO, its status is refreshed, OrderProdEditor
 * updates the item, and that editor's callback reaches the SpecListener.
 */
package com.dorbelia.pad.module.bill.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.biz.product.util.ProdSubmitConverter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;
import com.dorbelia.mobile.event.ProdSpecRepo;
import com.dorbelia.mobile.orderProduct.pad.OrderProdStatus;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.pad.PadChooseDialog;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性、颜色选择
 */
public class SpecColorPicker extends BaseBillEditor {
    protected Activity activity;
    /**
     * Options for the current product, replaced on each loadSpecsAndShow response; null until the
     * first response arrives.
     */
    protected List<ProdSpecVOSubmit> specList;
    /**
     * Fixed at construction; it decides which id, name and availability fields every method reads
     * and writes.
     */
    private boolean isSpecMode;//是否是属性模式，否则为颜色模式
    /**
     * Holds the order lines, looked up by the inherited position on nearly every call, so
     * setPosition should point at the intended line before anything runs.
     */
    protected PadBillBundDataModel billDataModel;
    protected BillDetailModel detailModel;
    /**
     * Optional; the OrderProdEditor callbacks skip notification when it is null, and selectSpec
     * reapplies the quantity only when it is set.
     */
    SpecListener listener;
    /**
     * True only while showChooser builds the dialog, which makes filterSpecs list every named
     * entry instead of filtering by the current text.
     */
    private boolean dialogShowing = false;

    /**
     * detailModel must be non-null, since its bundled data model is read here.
     */
    public SpecColorPicker(Activity activity, boolean isSpecMode, BillDetailModel detailModel) {
        this.activity = activity;
        this.isSpecMode = isSpecMode;
        this.detailModel = detailModel;
        this.billDataModel = detailModel.getPadBillBundDataModel();
    }

    private List<ProdSpecVOSubmit> getSpecList() {
        return specList;
    }

    /**
     * Does nothing when the line's id for this mode is already 0. Otherwise it resets name, id and
     * availability on the attribute object and nulls the line's own id; color mode also clears the
     * color number and photo id.
     */
    private void clearSelection() {
        if (isSpecMode) {
            if (billDataModel.getOrderDetail(position).getSpecId() == 0) {
                return;
            }
            billDataModel.getOrderDetail(position).getProdDimUnitVO().getProdDimAttrVO().setSpecName("");
            billDataModel.getOrderDetail(position).getProdDimUnitVO().getProdDimAttrVO().setSpecId(0l);
            billDataModel.getOrderDetail(position).getProdDimUnitVO().getProdDimAttrVO().setSpecAvailable(false);
            billDataModel.getOrderDetail(position).setSpecId(null);
        } else {
            if (billDataModel.getOrderDetail(position).getColorId() == 0) {
                return;
            }
            billDataModel.getOrderDetail(position).getProdDimUnitVO().getProdDimAttrVO().setColorName("");
            billDataModel.getOrderDetail(position).getProdDimUnitVO().getProdDimAttrVO().setColorNumber(null);
            billDataModel.getOrderDetail(position).getProdDimUnitVO().getProdDimAttrVO().setColorId(0l);
            billDataModel.getOrderDetail(position).getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0l);
            billDataModel.getOrderDetail(position).getProdDimUnitVO().getProdDimAttrVO().setColorAvailable(false);
            billDataModel.getOrderDetail(position).setColorId(null);
        }


        // Marks the line as changed in spec/color, redraws it through a fresh OrderProdEditor and
        // routes that editor's change callback to the listener.
        OrderProdEditor prodEditor = new OrderProdEditor(activity, billDataModel);
        billDataModel.refreshOrderProdSatatus(position, OrderProdStatus.ChangeSpecColor);
        prodEditor.updateItem(position);
        prodEditor.setCallback(new OrderProdEditor.ProdChangeCallback() {
            @Override
            public void onProdChanged(int pos, OrderDetailVO orderDetailVO) {
                if (listener != null) listener.onSpecChanged(pos, orderDetailVO);
            }
        });
    }

    @Override
    protected void showChooser() {
        // Opens the dropdown with the current text and an unfiltered list. The flag goes back to
        // false right after showAsDropDown returns, so later keystrokes filter normally.
        dialogShowing = true;

        super.showChooser();
        PadChooseDialog dialog = PadDialogFactory.createTitledChooseDialog(activity,
                new PadChooseDialog.ChooseDialogListener() {

                    @Override
                    public void onDismiss(String text) {
                        // Restores the normal background. If the chooser closes with empty text
                        // while the field still shows a value, that empty text is applied, which
                        // clears the selection.
                        inputView.setBackgroundResource(R.drawable.prod_edittext_bg);
                        if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(inputView.getText().toString())) {
                            applyInputText(text);
                        }
                    }

                    @Override
                    public void onConfirm(DialogManager.ManagedDialog dialog, View anchor,
                                          String inputText) {
                        // A persistent dialog is closed explicitly before the confirmed text is
                        // applied.
                        if (dialog.isPersistent()) {
                            dialog.dismiss2();
                        }

                        applyInputText(inputText);
                    }

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes the adapter's current, filtered data, not specList.
                        selectSpec((ProdSpecVOSubmit) adapter.getData().get(position));
                    }

                    @Override
                    public void onShow() {
                        inputView.setBackgroundResource(R.drawable.prod_edittext_bg_focus);
                    }

                    @Override
                    public String getTitle(View anchor) {
                        return null;
                    }

                    @Override
                    public boolean onTextChanged(BaseQuickAdapter adapter, Editable s) {
                        // Refilters on each keystroke. Once showChooser has returned dialogShowing
                        // is false, so entries are matched against the typed text.
                        List<ProdSpecVOSubmit> data = filterSpecs(dialogShowing, s.toString(), getSpecList());
                        if (adapter != null) adapter.setList(data);
                        // True only when the text is non-empty and equals no entry's formatted or
                        // raw name, for example a new color name not yet in the list.
                        return !TextUtils.isEmpty(s.toString()) && findMatchingSpec(s.toString(), getSpecList()) == null;
                    }
                }, isSpecMode, inputView.getText().toString(), filterSpecs(dialogShowing, inputView.getText().toString(), getSpecList()));

        dialog.showAsDropDown(inputView);
        dialogShowing = false;
    }

    /**
     * Apply the entered text
     */
    protected void applyInputText(String text) {
        // Does nothing when no line exists at position. Empty text clears the line, and text
        // matching an available entry selects it. Text matching an unavailable entry or nothing
        // goes to requestSpecFromServer, whose rejections come back here with empty text and clear
        // the line.
        if (billDataModel.getOrderDetail(position) == null) return;
        if (TextUtils.isEmpty(text)) {
            clearSelection();
        } else {
            ProdSpecVOSubmit spec = findMatchingSpec(text, getSpecList());
            if (spec != null) {
                if (spec.getAvailable()) {
                    selectSpec(spec);
                } else {
                    requestSpecFromServer(text);
                }
            } else {
                requestSpecFromServer(text);
            }
        }
    }

    /**
     * 格式化名称
     */
    protected String formatSpecName(ProdSpecVOSubmit spec) {
        // The text used for filtering, matching and item titles. It is protected, so an override
        // changes what filterSpecs and findMatchingSpec compare against.
        return DimColorFormatter.getSpecSubmitColorText(spec);
    }

    /**
     * 按输入过滤，完全匹配的排在最前
     */
    public List<ProdSpecVOSubmit> filterSpecs(boolean dialogShowing, String text,
                                              List<ProdSpecVOSubmit> list) {
        // Keeps named entries whose formatted name contains the text, ignoring case; with
        // dialogShowing true it tests against an empty string, so all named entries are kept. Each
        // kept entry gets its title and a checked mark when its id equals the line's current
        // non-zero id.
        List<ProdSpecVOSubmit> plist = new ArrayList<>();
        if (!SerializeUtils.isEmpty(list)) {
            for (ProdSpecVOSubmit spec : list) {
                if (TextUtils.isEmpty(spec.getName())) {
                    continue;
                }
                if (formatSpecName(spec).toLowerCase().contains(dialogShowing ? "" : text.toLowerCase())) {
                    spec.setItemTitle(formatSpecName(spec));
                    long containId = 0;
                    if (isSpecMode) {
                        containId = billDataModel.getOrderDetail(position).getSpecId();
                    } else {
                        containId = billDataModel.getOrderDetail(position).getColorId();
                    }
                    if (containId > 0 && spec.getId() == containId) {
                        spec.setItemChecked(true);
                    }
                    // Gray entries are still listed, but selectSpec ignores them.
                    spec.setItemGray(!spec.getLocalDimAvailable());
                    // Exact matches that ignore case are inserted at index 0, so the last one seen
                    // ends up first. For example, formatted names Red, Dark Red and red filtered
                    // by "red" give red, Red, Dark Red.
                    if (!TextUtils.isEmpty(text)) {
                        if (formatSpecName(spec).toLowerCase().equals(text.toLowerCase())) {
                            plist.add(0, spec);
                            continue;
                        }
                    }
                    plist.add(spec);
                }
            }
        }
        return plist;
    }

    /**
     * Returns the first named entry whose formatted or raw name equals text exactly, or null.
     * Unlike filterSpecs this is case-sensitive, so "red" does not match an entry formatted as
     * "Red".
     */
    public ProdSpecVOSubmit findMatchingSpec(String text, List<ProdSpecVOSubmit> list) {
        if (!SerializeUtils.isEmpty(list)) {
            for (ProdSpecVOSubmit spec : list) {
                if (TextUtils.isEmpty(spec.getName())) {
                    continue;
                }
                if (formatSpecName(spec).equals(text) || spec.getName().equals(text)) {
                    return spec;
                }
            }
        }
        return null;
    }

    /**
     * Request creating the specification or color
     */
    protected void requestSpecFromServer(String text) {
        // 如果产品id <= 0
        if (billDataModel.getOrderDetail(position).getProdId() <= 0) {
            // With no product on the line, the typed text is dropped and the selection is cleared.
            applyInputText("");
            return;
        }

        // 严格模式
        if (detailModel.orderProductFlags.isStrictModeFlag(detailModel.orderType)) {
            // In strict mode for this order type, the selection is cleared and a toast is shown
            // instead of creating an entry.
            applyInputText("");
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.no_search_permission_data));
            return;
        }

        // 鞋帽
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag()) {
            // When the owner's business has the shoes/hats module flag, creation is skipped the
            // same way, with a spec or color hint.
            applyInputText("");
            if (isSpecMode) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.hats_spec_tips));
            } else {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.hats_color_tips));
            }
            return;
        }

        // A loading dialog covers the request and is dismissed in the observer on either outcome.
        DialogHelper.getInstance().showLoadingDialog(false);

        // Sends the mode, the data model's order type, the line's product id as a string and the
        // typed text.
        ProdSpecRepo.getInstance()
                .createSpec(isSpecMode,
                        billDataModel.orderType,
                        String.valueOf(billDataModel.getProdId(position)),
                        text).observeForever(new Observer<ProdSpecVOSubmit>() {

            @Override
            public void onChanged(ProdSpecVOSubmit specVO) {
                DialogHelper.getInstance().dismissLoadingDialog();
                // A non-null result is announced and selected as if picked from the list; null
                // clears the selection.
                if (specVO != null) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.new_create_success));
                    selectSpec(specVO);
                } else {
                    applyInputText("");
                }
            }
        });
    }


    /**
     * Apply the chosen specification or color
     */
    protected void selectSpec(ProdSpecVOSubmit spec) {
        // Entries that are not locally available are ignored, and picking the id the line already
        // has returns early, so no refresh or callback fires.
        if (!spec.getLocalDimAvailable()) return;
        OrderDetailVO orderDetailVO = billDataModel.getOrderDetail(position);
        // Copies id, name and availability from the entry to both the line and its attribute
        // object; color mode also copies the color number and photo.
        if (isSpecMode) {
            if (orderDetailVO.getSpecId() == spec.getId()) return;
            orderDetailVO.setSpecId(spec.getId());
            // 更新规格
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecId(spec.getId());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecName(spec.getName());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecAvailable(spec.getAvailable());
        } else {
            if (orderDetailVO.getColorId() == spec.getId()) return;
            orderDetailVO.setColorId(spec.getId());
            // 更新颜色
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(spec.getId());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(spec.getName());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorAvailable(spec.getAvailable());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(spec.getColorNumber());
            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(spec.getPhoto());
        }

        // Same refresh sequence as clearSelection, except that the callback first reapplies the
        // line's local quantity through the prod controller, and only when a listener is set.
        OrderProdEditor prodEditor = new OrderProdEditor(activity, billDataModel);
        billDataModel.refreshOrderProdSatatus(position, OrderProdStatus.ChangeSpecColor);
        prodEditor.updateItem(position);
        prodEditor.setCallback(new OrderProdEditor.ProdChangeCallback() {
            @Override
            public void onProdChanged(int pos, OrderDetailVO orderDetailVO) {
                if (listener != null) {
                    billDataModel.prodController.applyAmountInput(orderDetailVO, orderDetailVO.getLocalUseQty());
                    listener.onSpecChanged(pos, orderDetailVO);
                }
            }
        });
    }

    /**
     * Returns this so calls chain, for example
     * setInputView(v).setPosition(p).setListener(l).loadSpecsAndShow().
     */
    public SpecColorPicker setInputView(TextView inputView) {
        this.inputView = inputView;
        return this;
    }

    /**
     * 获取规格颜色信息后显示选择框
     */
    public void loadSpecsAndShow() {
        // Refuses to open and shows a toast when the line has no product (id 0).
        if (billDataModel.getProdId(position) == 0) {
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.no_select_product));
            return;
        }
        ProdSpecColorVO prodSpecColorVO = new ProdSpecColorVO();
        // The owner id comes from a stored preference and is set only when non-empty; it is parsed
        // with Long.valueOf.
        if (!TextUtils.isEmpty(PrefUtils.getStoredString(activity, "SP_JPUSH_USER_ID"))) {
            prodSpecColorVO.setOwnerId(Long.valueOf(PrefUtils.getStoredString(activity, "SP_JPUSH_USER_ID")));
        }
        prodSpecColorVO.setProdId(billDataModel.getProdId(position));
        prodSpecColorVO.setType(isSpecMode ? "spec" : "color");
        // Narrows the query by the other dimension: spec mode sends the line's color id, and color
        // mode sends its spec id.
        if (isSpecMode) {
            prodSpecColorVO.setColorId(billDataModel.getOrderDetail(position).getColorId());
        } else {
            prodSpecColorVO.setSpecId(billDataModel.getOrderDetail(position).getSpecId());
        }
        prodSpecColorVO.setGray(true);
        ProdSpecRepo.getInstance()
                .listSpecColors(prodSpecColorVO)
                .observeForever(new Observer<List<ProdSpecColorVO>>() {

                    @Override
                    public void onChanged(List<ProdSpecColorVO> prodSpecColorVOList) {
                        // Converted list replaces specList before the chooser opens, so the
                        // chooser always filters the latest response.
                        specList = ProdSubmitConverter.getInstance()
                                .toSpecSubmitList(isSpecMode, prodSpecColorVOList);
                        showChooser();
                    }
                });
    }

    public SpecColorPicker setListener(SpecListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Selects the order line that every other method works on; set it before loadSpecsAndShow.
     */
    public SpecColorPicker setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Same shape as SpecChangeListener but declared separately; setListener takes this one.
     */
    public interface SpecListener {
        /**
         * Notify when specification or color are changed
         */
        void onSpecChanged(int position, OrderDetailVO orderDetailVO);
    }
}
