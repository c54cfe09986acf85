/*
 * Lets the user tick spec or color template items across label groups and saves the choice to the
 * server before returning it. loadData reads the previous selection from TransferStore and the
 * mode flags from the intent. initOthers loads the template groups, marks previously chosen and
 * forbidden items, displays them and snapshots labelGroups. The save button sends
 * buildSubmitRequest through the repository service; on a reply the user's ticks are copied onto
 * the returned groups, and unless pageMode is 4 the merged selection is passed back through
 * TransferStore and the screen finishes. Leaving with unsaved changes asks for confirmation first.
 */
package com.dorbelia.biz.product.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecColorTempleSubmit;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdTemplSpecColorReq;
import com.dorbelia.biz.product.service.IProdSpecColorUnitRepositoryService;
import com.dorbelia.biz.product.util.ProdSpecVoConverter;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品综合 - 规格和颜色 页面
 */
public class ProductSpecColorSelectedActivity extends BaseProductSpecColorActivity {
    List<ProdSpecVOSubmit> selectedSpecs; //用于回显上次选择的数据
    private List<Long> oldVerifyIds; //规格颜色之前校验过的id
    private String prodId; //判断是否是从商品进入
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;

    public ProductSpecColorSelectedActivity() {
        super();
        // Created here so applySelectedState can add to it without a null check.
        oldVerifyIds = new ArrayList<>();
    }

    /**
     * 根据传递的参数 启动
     *
     * @param isSpec 是否是规格，false 则为 颜色
     */
    public static Intent createIntentWithForbidden(Context context, String prodId, boolean isSpec, List<ProdSpecVOSubmit> tmplList, List<ProdSpecVOSubmit> forbiddenList) {
        Intent intent = new Intent(context, ProductSpecColorSelectedActivity.class);
        //是否是规格
        intent.putExtra("isSpec", isSpec);
        //商品ID
        intent.putExtra("prodId", prodId);
        //禁选的列表
        intent.putExtra("forbidSpecColorList", (Serializable) forbiddenList);
        //规格列表
        TransferStore.getInstance(true).putData(tmplList);
        return intent;
    }

    public static Intent createIntentWithDivideType(Context context, String prodDivideType, String prodId, boolean isSpec, List<ProdSpecVOSubmit> tmpl, Boolean isContrastColorNo) {
        Intent intent = new Intent(context, ProductSpecColorSelectedActivity.class);
        //是否是规格
        intent.putExtra("isSpec", isSpec);
        //商品ID
        intent.putExtra("prodId", prodId);
        intent.putExtra("prodDivideType", prodDivideType);
        intent.putExtra("isContrastColorNoFlag", isContrastColorNo);
        //规格列表
        TransferStore.getInstance(true).putData(tmpl);
        return intent;
    }

    /**
     * 获取颜色或者规格是否有多个标签
     */
    private boolean hasMultipleLabels() {
        // Counts distinct non-null label ids among the previous selection: labels 1, 1, 2 give two
        // distinct ids, so the result is true; an empty list or items without labels give false.
        Set<Object> labels = new HashSet<>();
        for (ProdSpecVOSubmit spec : selectedSpecs) {
            if (spec.getLabelId() != null) {
                labels.add(spec.getLabelId());
            }
        }
        return labels.size() > 1;
    }

    @Override
    protected String getTitleText() {
        if (isSpecMode) {
            return getString(R.string.prod_spec_selected_title);
        }
        return getString(R.string.prod_color_selected_title);
    }

    @Override
    protected void loadData() {
        isSpecMode = getIntent().getBooleanExtra("isSpec", true);
        selectedSpecs = TransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class);
        prodId = getIntent().getStringExtra("prodId");
        stagedValue = getIntent().getStringExtra("prodDivideType");
        deletedItems = (List<ProdSpecVOSubmit>) getIntent().getSerializableExtra("forbidSpecColorList");
        // Mode 3 is the selection mode; the save reply in setupList treats mode 4 as save-only and
        // switches back to 3.
        pageMode = 3;
        multiSelected = hasMultipleLabels();
        // Without a divide type, or with "product", the owner's contrast color number flag
        // decides; any other divide type uses the flag passed by createIntentWithDivideType. Spec
        // mode never requires color numbers.
        if (TextUtils.isEmpty(stagedValue) || stagedValue.equals("product")) {
            colorNumberRequired = !isSpecMode && OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag();
        } else {
            colorNumberRequired = !isSpecMode && getIntent().getBooleanExtra("isContrastColorNoFlag", false);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.prod_activity_unified_spec;
    }

    @Override
    protected void setupList() {
        super.setupList();
        ll_print.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.drawable.v26_icon_order_goods_save);
        ll_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                // The request carries the current ticks, and the reply is observed with this
                // activity as the lifecycle owner.
                ServiceLocator.getInstance().getService(IProdSpecColorUnitRepositoryService.class).loadSpecTmplLabelGroups(isSpecMode, buildSubmitRequest()).observe(ProductSpecColorSelectedActivity.this, new Observer<ProdSpecTmplLabelGroupListAndProdIdVO>() {
                    @Override
                    public void onChanged(ProdSpecTmplLabelGroupListAndProdIdVO data) {
                        hideLoading();
                        // A null reply only hides the loading view, so the screen stays open.
                        if (data != null) {
                            // Copied first so the user's ticks carry over onto the groups returned
                            // by the server.
                            syncSelectedState(isSpecMode ? data.getSpecTmplLabelGroupVOList() : data.getColorTmplLabelGroupVOList());
                            if (pageMode == 4) {
                                ToastUtils.showShortToast(activity, getResources().getString(R.string.save_ok));
                                setPageMode(3);
                            } else {
                                // Merges the available ticked items with the previous selection
                                // through specUtil.
                                List<ProdSpecVOSubmit> selectedItems = specUtil.mergeSpecList(isSpecMode, getAvailableSelected(), selectedSpecs);
                                // With a divide type other than "product", new items (id 0) take
                                // the id of the returned item with the same tmplId. Example: a
                                // ticked item with tmplId 9 and id 0, and a returned item with
                                // tmplId 9 and id 31, leave the ticked item with id 31; nonzero
                                // ids are kept.
                                if (!TextUtils.isEmpty(stagedValue) && !stagedValue.equals("product")) {
                                    //id 为 0 的规格或者颜色，取返回数据中的 id
                                    List<ProdSpecVOSubmit> oldList;
                                    oldList = isSpecMode ? data.getSpecList() : data.getColorList();
                                    for (ProdSpecVOSubmit spec : selectedItems) {
                                        //判断规格或者颜色的 id 是否是新的
                                        if (!SerializeUtils.isEmpty(oldList)) {
                                            for (ProdSpecVOSubmit item : oldList) {
                                                if (spec.getTmplId().equals(item.getTmplId())) {
                                                    if (spec.getId() == 0) {
                                                        spec.setId(item.getId());
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                                // The selection goes back through TransferStore, where the
                                // caller's onActivityResult reads it; only the mode flag is in the
                                // result intent.
                                TransferStore.getInstance(true).putData(selectedItems);
                                Intent intent = new Intent();
                                intent.putExtra("isSpec", isSpecMode);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                });
            }
        });

    }


    @Override
    protected void initOthers() {
        showLoading();
        ServiceLocator.getInstance().getService(IProdSpecColorUnitRepositoryService.class).queryTemplSpecColor(isSpecMode, new ProdTemplSpecColorReq(prodId)).observe(this, new Observer<List<ProdSpecTmplLabelGroupVO>>() {
            @Override
            public void onChanged(List<ProdSpecTmplLabelGroupVO> groups) {
                hideLoading();
                if (groups != null) {
                    // Selection flags are applied before refreshGroups so the first display
                    // already shows them, and the snapshot of labelGroups is taken last.
                    applySelectedState(groups);
                    refreshGroups(groups);
                    savedSnapshot = GsonUtils.toJson2(labelGroups);
                }
            }
        });
    }

    /**
     * 上次选择的列表
     */
    public void applySelectedState(List<ProdSpecTmplLabelGroupVO> groups) {
        if (selectedSpecs != null) {
            for (ProdSpecVOSubmit spec : selectedSpecs) {
                //记录下数据id,用于校验
                oldVerifyIds.add(spec.getId());
                for (ProdSpecTmplLabelGroupVO group : groups) {
                    List<ProdSpecVOSubmit> optionList = isSpecMode ? group.getProdSpecTmplVOs() : group.getProdColorTmplVOs();
                    for (ProdSpecVOSubmit item : optionList) {
                        // A previous item matches a template item when its tmplId equals the
                        // template item's id; the template item then also stores the previous
                        // item's id as localId.
                        if (spec.getTmplId().longValue() == item.getId()) {
                            //回显选中数据
                            item.setLocalSelected(true);
                            item.setLocalId(spec.getId());
                            // localChecked is only set when a product id was passed in.
                            if (!TextUtils.isEmpty(prodId)) {
                                item.setLocalChecked(true);
                            }
                        } else {
                            //非启用的数据，自动勾选
                            if (!item.getAvailable()) {
                                item.setLocalSelected(true);
                            }
                        }
                    }
                }
            }
        }
        // Runs after the previous-selection pass, so forbidden items are ticked and disabled
        // whatever that pass set; it runs even when selectedSpecs is null.
        markForbiddenSelected(groups);
        specUtil.refreshLabelGroupSelected(isSpecMode, groups);
    }

    /**
     * Ticks, and marks unavailable, each template item whose id equals the tmplId of an item in
     * deletedItems; does nothing when no forbidden list was passed.
     */
    private void markForbiddenSelected(List<ProdSpecTmplLabelGroupVO> groups) {
        if (deletedItems != null) {
            for (ProdSpecVOSubmit spec : deletedItems) {
                for (ProdSpecTmplLabelGroupVO group : groups) {
                    List<ProdSpecVOSubmit> optionList = isSpecMode ? group.getProdSpecTmplVOs() : group.getProdColorTmplVOs();
                    for (ProdSpecVOSubmit item : optionList) {
                        if (spec.getTmplId().longValue() == item.getId()) {
                            item.setLocalSelected(true);
                            item.setAvailable(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 将获取的选中数据回显,更新到界面上
     */
    public void syncSelectedState(List<ProdSpecTmplLabelGroupVO> groups) {
        if (!SerializeUtils.isEmpty(groups)) {
            for (int i = 0; i < groups.size(); i++) {
                // Groups and items are paired by position, so the returned groups must come in the
                // same order as labelGroups; items past the end of a shorter returned group are
                // skipped.
                groups.get(i).setLocalSelected(labelGroups.get(i).getLocalSelected());
                for (int item = 0; item < getItemsOfGroup(i).size(); item++) {
                    if (getItemsOfGroupFrom(i, groups).size() > item) {
                        //保存用户选择的状态
                        getItemFrom(i, item, groups).setLocalSelected(getItem(i, item).getLocalSelected());
                    }
                }
            }
            refreshGroups(groups);
        }
    }

    /**
     * 用户选择修改后，构建提交的结构
     */
    public ProdSpecTmplLabelGroupListAndProdIdVOSubmit buildSubmitRequest() {
        // The live labelGroups go into the request before conversion; ticks are then written again
        // onto the converted items from labelGroups by matching indexes.
        ProdSpecTmplLabelGroupListAndProdIdVO reqVO = new ProdSpecTmplLabelGroupListAndProdIdVO();
        if (isSpecMode) {
            reqVO.setSpecTmplLabelGroupVOList(labelGroups);
        } else {
            reqVO.setColorTmplLabelGroupVOList(labelGroups);
        }
        // prodId is parsed with Long.valueOf, so when non-empty it must be numeric text; the
        // divide type is sent only together with a product id.
        if (!TextUtils.isEmpty(prodId)) {
            reqVO.setProdId(Long.valueOf(prodId));
            if (!TextUtils.isEmpty(stagedValue)) {
                reqVO.setProdDivideType(stagedValue);
            }
        }
        ProdSpecTmplLabelGroupListAndProdIdVOSubmit reqSubmit = ProdSpecVoConverter.toSubmit(reqVO);
        // Indexes i and a are reused on labelGroups, so the converted groups and items must keep
        // their order; any exception is logged and the request is still returned with whatever
        // ticks were set.
        try {
            if (isSpecMode) {
                for (int i = 0; i < reqSubmit.getSpecTmplLabelGroupVOList().size(); i++) {
                    ProdSpecTmplLabelGroupVOSubmit groupVOSubmit = reqSubmit.getSpecTmplLabelGroupVOList().get(i);
                    if (!SerializeUtils.isEmpty(groupVOSubmit.getProdSpecTmplVOs())) {
                        for (int a = 0; a < groupVOSubmit.getProdSpecTmplVOs().size(); a++) {
                            ProdSpecColorTempleSubmit tmplSubmit = groupVOSubmit.getProdSpecTmplVOs().get(a);
                            tmplSubmit.setColorNumber(true, null);
                            tmplSubmit.setChecked(labelGroups.get(i).getProdSpecTmplVOs().get(a).getLocalSelected());
                        }
                    }
                }
            } else {
                for (int i = 0; i < reqSubmit.getColorTmplLabelGroupVOList().size(); i++) {
                    ProdSpecTmplLabelGroupVOSubmit groupVOSubmit = reqSubmit.getColorTmplLabelGroupVOList().get(i);
                    if (!SerializeUtils.isEmpty(groupVOSubmit.getProdColorTmplVOs())) {
                        for (int a = 0; a < groupVOSubmit.getProdColorTmplVOs().size(); a++) {
                            ProdSpecColorTempleSubmit tmplSubmit = groupVOSubmit.getProdColorTmplVOs().get(a);
                            tmplSubmit.setChecked(labelGroups.get(i).getProdColorTmplVOs().get(a).getLocalSelected());
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logTaggedEvent(name, e.toString());
        }
        // Previous ids are attached only when there are any, under the spec or color field that
        // matches the mode.
        if (!SerializeUtils.isEmpty(oldVerifyIds)) {
            if (isSpecMode) {
                reqSubmit.setOldNeedVerifyProdSpecIdList(oldVerifyIds);
            } else {
                reqSubmit.setOldNeedVerifyProdColorIdList(oldVerifyIds);
            }
        }
        return reqSubmit;
    }

    @Override
    public void onBackPressed() {
        // Confirming the dialog finishes without setting a result, so RESULT_OK is not returned
        // and the caller's onActivityResult skips its 101 branch.
        if (isDirty()) {
            MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }, getString(R.string.tip_no_save_info)).show();
        } else {
            super.onBackPressed();
        }
    }
}
