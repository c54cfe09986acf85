/*
 * Edits a product's spec list or colour list. newArguments stores the flags in a bundle and parks
 * the list in TransDataStore. initData takes the list back, picks mode 2 when the owner's
 * shoes-and-hats flag is set and mode 1 otherwise, snapshots the list as JSON, and wraps it in a
 * single label group. setupList shows the sync switch only in mode 1. Multi-select opens
 * ProductSpecColorSelectedFragment; on return, the group is rebuilt from the returned list, and
 * matching template ids keep their existing record ids. Saving stores the current list in
 * TransDataStore and pops back with flags.
 */
package com.dorbelia.pad.module.common.spec_color;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.TransDataStore;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecColorFragment extends BaseProductSpecColorFragment {

    @BindView(R.id.sst_spe_type)
    SlideSwitch speTypeSwitch;
    @BindView(R.id.tv_title_name)
    TextView switchTitleView;
    @BindView(R.id.ll_for_show_algorithm)
    protected View ownerSwitchContainer;

    /**
     * Starts from the argument and follows the switch; it is sent back only in mode 1.
     */
    private boolean syncSpecColorFlag;
    private String prodId;
    /**
     * JSON of the list as it was on entry, compared with the current list on save.
     */
    private String originalSpecJson;
    private List<ProdSpecVOSubmit> originalSpecs;

    /**
     * The list goes into TransDataStore rather than the bundle, and initData takes it back out, so
     * each call here must be paired with one entry into this fragment.
     */
    public static Bundle newArguments(String prodId, boolean isSpec, boolean syncFlag, List<ProdSpecVOSubmit> groupVOList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSpec", isSpec);
        bundle.putBoolean("syncSpecColorFlag", syncFlag);
        bundle.putString("prodId", prodId);
        TransDataStore.getInstance(true).putData(groupVOList);
        return bundle;
    }

    @Override
    protected int getTitleResId() {
        return isSpec ? R.string.pro_spec_manage : R.string.pro_pp_pro_color_manage;
    }

    private boolean pendingFlag = false;

    @Override
    protected void initData() {
        // getArguments() must not be null. isSpec defaults to true and syncSpecColorFlag to false
        // when absent.
        isSpec = getArguments().getBoolean("isSpec", true);
        syncSpecColorFlag = getArguments().getBoolean("syncSpecColorFlag", false);
        originalSpecs = TransDataStore.getInstance(false).takeListOptional(ProdSpecVOSubmit.class, false);
        prodId = getArguments().getString("prodId");
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag()) {
            mode = 2;
        } else {
            mode = 1;
        }
        originalSpecJson = GsonUtils.toJson2(originalSpecs);
        // A colour number is never needed for specs; for colours it follows the owner item's
        // contrast-colour-number flag.
        needsColorNumber = isSpec ? false : OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag();
        rebuildSpecGroup(originalSpecs);
    }

    /**
     * The group gets its own list instance while sharing the items. Clearing labelGroups first
     * keeps exactly one group in it. newList must not be null, or addAll throws.
     */
    private void rebuildSpecGroup(List<ProdSpecVOSubmit> newList) {
        List<ProdSpecVOSubmit> list = new ArrayList<>();
        list.addAll(newList);
        labelGroups.clear();
        ProdSpecTmplLabelGroupVO labelGroupVO = new ProdSpecTmplLabelGroupVO();
        if (isSpec) {
            labelGroupVO.setProdSpecTmplVOs(list);
        } else {
            labelGroupVO.setProdColorTmplVOs(list);
        }
        labelGroups.add(labelGroupVO);
    }


    /**
     * Nothing is fetched here; initData has already built labelGroups from the passed list.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void setupList() {
        super.setupList();

        // The sync switch and its title appear only in mode 1; in mode 2 the container is hidden.
        if (mode == 1) {
            switchTitleView.setText(getString(isSpec ? R.string.pp_pro_sale_pur_sync_spec : R.string.pp_pro_sale_pur_sync_color));
            ownerSwitchContainer.setVisibility(View.VISIBLE);
            speTypeSwitch.setState(syncSpecColorFlag);
            speTypeSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void onOpen(SlideSwitch slideSwitch) {
                    // Turning sync on also shows the prod_spece_can_not_delete_tip or
                    // prod_color_can_not_delete_tip toast; turning it off only clears the flag.
                    syncSpecColorFlag = true;
                    Toast.makeText(getActivity(), isSpec ? R.string.prod_spece_can_not_delete_tip : R.string.prod_color_can_not_delete_tip, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onClose(SlideSwitch slideSwitch) {
                    syncSpecColorFlag = false;
                }
            });
        } else {
            ownerSwitchContainer.setVisibility(View.GONE);
        }

        refreshList(labelGroups);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pad_fra_product_spec_color;
    }

    @Override
    protected void onMultiSelectTapped() {
        // Opens the selection screen in R.id.container with the current list and removedSpecs; the
        // result comes back through the observer.
        NavigationManager.getInstance().bindView(getView()).navigateForResult(ProductSpecColorFragment.this,
                new Observer<Bundle>() {
                    @Override
                    public void onChanged(Bundle data) {
                        // A null bundle leaves the list as it is.
                        if (data != null) {
                            List<ProdSpecVOSubmit> submits = TransDataStore.getInstance(false).takeList(ProdSpecVOSubmit.class);
                            if (!SerializeUtils.isEmpty(submits) && !SerializeUtils.isEmpty(originalSpecs)) {
                                for (ProdSpecVOSubmit oldSpec : originalSpecs) {
                                    for (ProdSpecVOSubmit newSpec : submits) {
                                        // Carries ids over. For example, an original spec with
                                        // tmplId 5 and id 42, and a returned spec with tmplId 5
                                        // and id 0, leave the returned spec with id 42. An
                                        // original tmplId must not be null, or equals throws.
                                        if (oldSpec.getTmplId().equals(newSpec.getTmplId()) && newSpec.getId() == 0 && oldSpec.getId() > 0) {
                                            newSpec.setId(oldSpec.getId());
                                        }
                                    }
                                }
                            }
                            rebuildSpecGroup(submits);
                            refreshList(labelGroups);
                        }
                    }
                }, R.id.container,
                ProductSpecColorSelectedFragment.newArguments(prodId, isSpec, getSpecList(0), removedSpecs));
    }

    @Override
    protected void onSaveClicked() {
        // The current list travels back through TransDataStore; the bundle carries only the flags.
        Bundle args = new Bundle();
        TransDataStore.getInstance(true).putData(getSpecList(0));
        if (mode == 1) {
            args.putBoolean("syncSpecColorFlag", syncSpecColorFlag);
        }
        // The flag is true exactly when the snapshot is non-empty and equals the JSON of the
        // current list.
        args.putBoolean("isSpecColorChanged", !TextUtils.isEmpty(originalSpecJson) && originalSpecJson.equals(GsonUtils.toJson2(getSpecList(0))));
        NavigationManager.getInstance().popBackInternal(getActivity(), args);
    }

    @Override
    public NavigationBuilder buildRequestOptions(boolean async) {
        Bundle args = new Bundle();
        TransDataStore.getInstance(true).putData(getSpecList(0));
        if (mode == 1) {
            args.putBoolean("syncSpecColorFlag", syncSpecColorFlag);
        }
        args.putBoolean("isSpecColorChanged", !TextUtils.isEmpty(originalSpecJson) && originalSpecJson.equals(GsonUtils.toJson2(getSpecList(0))));
        NavigationManager.getInstance().popBackInternal(getActivity(), args);
        return NavigationBuilder.create().setFinishCurrent(true);
    }
}
