/*
 * Shows the spec or color templates of a product, grouped by label, with the choices made earlier
 * already marked, and hands the edited choice back to the previous screen. initData reads the
 * arguments that newArguments builds. loadData then fetches the label groups, and
 * applySelectedSpecs marks the earlier and forbidden entries before the list is shown and a JSON
 * snapshot is taken. On save, buildSubmitRequest turns labelGroups into a request whose checked
 * flags copy each item's local selection. Depending on mode, the response either refreshes the
 * screen or is merged into the result and the screen pops back. isSpec decides throughout whether
 * spec lists or color lists are used.
 */
package com.dorbelia.pad.module.common.spec_color;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dorbelia.biz.product.bean.ProdSpecColorTempleSubmit;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdTemplSpecColorReq;
import com.dorbelia.biz.product.util.ProdSpecVoConverter;
import com.dorbelia.mobile.event.ProdSpecRepo;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.TransDataStore;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * PAD 商品 - 规格/颜色页面（已选过规格）
 */
public class ProductSpecColorSelectedFragment extends BaseProductSpecColorFragment {
    /**
     * Product id as text; buildSubmitRequest treats empty or "0" as no product, while
     * applySelectedSpecs checks only for empty.
     */
    private String prodId;
    /**
     * Ids of the incoming selected specs, appended by applySelectedSpecs and sent as the
     * old-verify list; nothing in this class clears it.
     */
    private List<Long> oldNeedVerifyIds = new ArrayList<>();
    /**
     * Specs chosen earlier, read from the "specColorList" argument; may be null, which
     * applySelectedSpecs tolerates.
     */
    List<ProdSpecVOSubmit> specColorList;

    /**
     * Counts distinct non-null label ids, e.g. labels 5, 5, 7 give {5, 7} and true, while all-null
     * labels give false; initData stores the result in conflictFlag.
     */
    private boolean hasMultipleLabels() {
        Set<Long> labelIds = new HashSet<>();
        for (ProdSpecVOSubmit spec : specColorList) {
            if (spec.getLabelId() != null) {
                labelIds.add(spec.getLabelId());
            }
        }
        return labelIds.size() > 1;
    }

    /**
     * Both lists are cast to Serializable, so callers must pass a serializable list such as
     * ArrayList or the cast throws ClassCastException. "prodDivideType", which initData also
     * reads, is not set here.
     */
    public static Bundle newArguments(
            String prodId,
            boolean useSpecTmpl,
            List<ProdSpecVOSubmit> specColorList,
            List<ProdSpecVOSubmit> forbidSpecList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSpec", useSpecTmpl);
        bundle.putString("prodId", prodId);
        bundle.putSerializable("specColorList", (Serializable) specColorList);
        bundle.putSerializable("forbidSpecColorList", (Serializable) forbidSpecList);
        return bundle;
    }

    /**
     * Every template whose id equals a removed spec's tmplId is marked selected and unavailable.
     * Each removed spec is checked against every template of every group. Does nothing when
     * removedSpecs is null.
     */
    private void markForbiddenSpecs(List<ProdSpecTmplLabelGroupVO> labelGroups) {
        if (removedSpecs == null) {
            return;
        }
        for (ProdSpecVOSubmit removedSpec : removedSpecs) {
            for (ProdSpecTmplLabelGroupVO labelGroup : labelGroups) {
                // isSpec picks each group's spec templates or its color templates.
                List<ProdSpecVOSubmit> specList = isSpec ? labelGroup.getProdSpecTmplVOs() : labelGroup.getProdColorTmplVOs();
                for (ProdSpecVOSubmit specTmpl : specList) {
                    if (removedSpec.getTmplId() == specTmpl.getId()) {
                        specTmpl.setLocalSelected(true);
                        specTmpl.setAvailable(false);
                    }
                }
            }
        }
    }

    /**
     * Wraps labelGroups for the active type, and adds prodId and the divide type only for a real
     * product id; Long.valueOf throws NumberFormatException on non-numeric text. After conversion
     * it copies localSelected into each submit item by index, so the converter's groups and items
     * must line up one-to-one with labelGroups.
     */
    public ProdSpecTmplLabelGroupListAndProdIdVOSubmit buildSubmitRequest() {

        ProdSpecTmplLabelGroupListAndProdIdVO specTmpl = new ProdSpecTmplLabelGroupListAndProdIdVO();
        if (isSpec) {
            specTmpl.setSpecTmplLabelGroupVOList(labelGroups);
        } else {
            specTmpl.setColorTmplLabelGroupVOList(labelGroups);
        }
        if (!TextUtils.isEmpty(prodId) && !prodId.equals("0")) {
            specTmpl.setProdId(Long.valueOf(prodId));
            if (!TextUtils.isEmpty(subtitle)) {
                specTmpl.setProdDivideType(subtitle);
            }
        }
        ProdSpecTmplLabelGroupListAndProdIdVOSubmit submitVO = ProdSpecVoConverter.toSubmit(specTmpl);
        // Any exception while copying flags, such as an index mismatch, is logged and swallowed,
        // and the request is still returned with the flags set so far.
        try {
            if (isSpec) {
                for (int i = 0; i < submitVO.getSpecTmplLabelGroupVOList().size(); i++) {
                    ProdSpecTmplLabelGroupVOSubmit labelGroupVOSubmit = submitVO.getSpecTmplLabelGroupVOList().get(i);
                    if (SerializeUtils.isEmpty(labelGroupVOSubmit.getProdSpecTmplVOs())) {
                        continue;
                    }
                    for (int j = 0; j < labelGroupVOSubmit.getProdSpecTmplVOs().size(); j++) {
                        ProdSpecColorTempleSubmit submit = labelGroupVOSubmit.getProdSpecTmplVOs().get(j);
                        // Only spec entries receive setColorNumber(true, null); color entries keep
                        // what the converter produced.
                        submit.setColorNumber(true, null);
                        submit.setChecked(this.labelGroups.get(i).getProdSpecTmplVOs().get(j).getLocalSelected());
                    }
                }
            } else {
                for (int i = 0; i < submitVO.getColorTmplLabelGroupVOList().size(); i++) {
                    ProdSpecTmplLabelGroupVOSubmit labelGroupVOSubmit = submitVO.getColorTmplLabelGroupVOList().get(i);
                    if (SerializeUtils.isEmpty(labelGroupVOSubmit.getProdColorTmplVOs())) {
                        continue;
                    }
                    for (int j = 0; j < labelGroupVOSubmit.getProdColorTmplVOs().size(); j++) {
                        ProdSpecColorTempleSubmit submit = labelGroupVOSubmit.getProdColorTmplVOs().get(j);
                        submit.setChecked(this.labelGroups.get(i).getProdColorTmplVOs().get(j).getLocalSelected());
                    }
                }

            }
        } catch (Exception e) {
            Log.e(eventTag, e.toString());
        }
        // The old-verify ids are attached only when present, under the spec or the color field as
        // isSpec says.
        if (!SerializeUtils.isEmpty(oldNeedVerifyIds)) {
            if (isSpec) {
                submitVO.setOldNeedVerifyProdSpecIdList(oldNeedVerifyIds);
            } else {
                submitVO.setOldNeedVerifyProdColorIdList(oldNeedVerifyIds);
            }
        }

        return submitVO;
    }

    /**
     * Copies group-level and item-level localSelected from the current labelGroups onto the saved
     * response, matching by index, then shows the response. Each response group needs a
     * counterpart in labelGroups with at least as many items. A null or empty response leaves the
     * screen unchanged.
     */
    public void restoreSelections(List<ProdSpecTmplLabelGroupVO> response) {
        if (SerializeUtils.isEmpty(response)) {
            return;
        }
        for (int i = 0; i < response.size(); ++i) {
            response.get(i).setLocalSelected(this.labelGroups.get(i).getLocalSelected());
            for (int j = 0; j < this.getSpecList(i).size(); ++j) {
                this.getSpecFrom(i, j, response).setLocalSelected(this.getSpec(i, j).getLocalSelected());
            }
        }
        refreshList(response);
    }

    /**
     * For each earlier spec it records the spec's id and marks the template with the same tmplId
     * as selected, storing the spec id in localId and setting localChecked when prodId is
     * non-empty. Example: spec id 11 with tmplId 3 against templates 3 and 4, where 4 is
     * unavailable, marks 3 selected with localId 11 and also marks 4 selected. Forbidden specs are
     * marked next, then specManager is synced.
     */
    public void applySelectedSpecs(List<ProdSpecTmplLabelGroupVO> labelGroups) {
        if (this.specColorList != null) {
            for (ProdSpecVOSubmit selectedSpec : this.specColorList) {
                oldNeedVerifyIds.add(selectedSpec.getId());
                for (ProdSpecTmplLabelGroupVO labelGroup : labelGroups) {
                    List<ProdSpecVOSubmit> specList = isSpec ? labelGroup.getProdSpecTmplVOs() : labelGroup.getProdColorTmplVOs();
                    for (ProdSpecVOSubmit specTmpl : specList) {
                        if (selectedSpec.getTmplId() == specTmpl.getId()) {
                            specTmpl.setLocalSelected(true);
                            specTmpl.setLocalId(selectedSpec.getId());
                            if (!TextUtils.isEmpty(prodId)) {
                                specTmpl.setLocalChecked(true);
                            }
                        } else {
                            // Unavailable templates are marked selected only inside the
                            // earlier-spec loop, so a null or empty specColorList leaves them
                            // untouched.
                            if (specTmpl.getAvailable() == false) {
                                specTmpl.setLocalSelected(true);
                            }
                        }
                    }
                }
            }
        }

        markForbiddenSpecs(labelGroups);
        // Pushes the marked groups to specManager so its label-group selection state matches the
        // list.
        this.specManager.refreshLabelGroupSelected(isSpec, labelGroups);
    }

    @Override
    protected int getTitleResId() {
        return isSpec ? 2131889924 : 2131889825;
    }

    @Override
    protected void initData() {
        // Defaults to spec mode when the argument is absent.
        isSpec = getArguments().getBoolean("isSpec", true);
        this.specColorList = (List<ProdSpecVOSubmit>) getArguments().getSerializable("specColorList");
        prodId = getArguments().getString("prodId");
        subtitle = getArguments().getString("prodDivideType");
        removedSpecs = (List<ProdSpecVOSubmit>) getArguments().getSerializable("forbidSpecColorList");
        mode = 3;
        // Must run after specColorList is read, because hasMultipleLabels iterates it.
        conflictFlag = hasMultipleLabels();
        // Color numbers are needed only in color mode, and only when the owner's item flag is set.
        needsColorNumber = !isSpec
            && OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag();
    }

    @Override
    protected void loadData() {
        this.onEmptyData();
        ProdSpecRepo.getInstance().listSpecTemplates(isSpec, new ProdTemplSpecColorReq(prodId)).observe(this, new Observer<List<ProdSpecTmplLabelGroupVO>>() {
            @Override
            public void onChanged(List<ProdSpecTmplLabelGroupVO> prodSpecTmplLabelGroupVOS) {
                ProductSpecColorSelectedFragment.this.hideLoading();
                // A null list only hides the loading state and leaves the screen as it was.
                if (prodSpecTmplLabelGroupVOS != null) {
                    ProductSpecColorSelectedFragment.this.applySelectedSpecs(prodSpecTmplLabelGroupVOS);
                    ProductSpecColorSelectedFragment.this.refreshList(prodSpecTmplLabelGroupVOS);
                    // The snapshot is taken after marking and refreshing, so it records the state
                    // the user starts editing from.
                    ProductSpecColorSelectedFragment.this.originalSnapshot = GsonUtils.toJson2(ProductSpecColorSelectedFragment.this.labelGroups);
                }
            }
        });
    }

    @Override
    protected void onSaveClicked() {
        this.onEmptyData();
        // The observer is bound to the fragment's lifecycle.
        ProdSpecRepo.getInstance().saveSpecTemplate(isSpec, this.buildSubmitRequest()).observe(this, new Observer<ProdSpecTmplLabelGroupListAndProdIdVO>() {
            @Override
            public void onChanged(ProdSpecTmplLabelGroupListAndProdIdVO response) {
                ProductSpecColorSelectedFragment.this.hideLoading();
                if (response != null) {
                    ProductSpecColorSelectedFragment.this.restoreSelections(isSpec
                        ? response.getSpecTmplLabelGroupVOList()
                        : response.getColorTmplLabelGroupVOList());
                    // In mode 4 a toast is shown and mode goes back to 3, so the user stays on the
                    // screen. Any other mode returns the result and leaves the screen.
                    if (ProductSpecColorSelectedFragment.this.mode == 4) {
                        ToastUtils.showShortToast(ProductSpecColorSelectedFragment.this.getActivity(), getResources().getString(2131890458));
                        ProductSpecColorSelectedFragment.this.setMode(3);
                    }else {
                        // specManager merges the currently selected specs with the earlier list.
                        List<ProdSpecVOSubmit> collectedStyles = specManager.mergeSpecList(isSpec, getSelectedSpecs(),  specColorList);
                        // Only for a non-empty divide type other than "product", entries with id 0
                        // take the id of the response entry with the same tmplId. Example: a
                        // merged entry with tmplId 3 and id 0 and a response entry with tmplId 3
                        // and id 57 give id 57. getTmplId must not be null here because equals is
                        // called on it.
                        if(!TextUtils.isEmpty(subtitle) && !subtitle.equals("product")) {
                            List<ProdSpecVOSubmit> tmpl = isSpec ? response.getSpecList() : response.getColorList();
                            for (ProdSpecVOSubmit collectStyle : collectedStyles) {
                                if(!SerializeUtils.isEmpty(tmpl)) {
                                    for (ProdSpecVOSubmit tempSubmit : tmpl) {
                                        if (collectStyle.getTmplId().equals(tempSubmit.getTmplId()) && collectStyle.getId() == 0) {
                                            collectStyle.setId(tempSubmit.getId());
                                        }
                                    }
                                }
                            }
                        }
                        // The merged list travels through TransDataStore, and the result bundle
                        // carries only isSpec, so the receiving screen must read the list from the
                        // store.
                        TransDataStore.getInstance(true).putData(collectedStyles);
                        Bundle result = new Bundle();
                        result.putBoolean("isSpec", isSpec);
                        NavigationManager.getInstance().popBackWithResult(result);
                    }
                }
            }
        });
    }

    @Override
    public NavigationBuilder buildRequestOptions(boolean sticky) {
        // When isLabelChanged reports a change, an alert whose button pops back is shown, and the
        // builder is told to finish the current screen; otherwise finish stays false.
        boolean labelChanged = isLabelChanged();
        if (labelChanged) {
            MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationManager.getInstance().bindView(getView()).popBack();
                }
            }, getString(2131892342)).show();
        }
        return NavigationBuilder.create().setFinishCurrent(labelChanged);
    }

    @Override
    public int getLayoutId() {
        return 2131493457;
    }
}
