/*
 * Shows the spec or color labels already chosen for a product as a single group, lets the user
 * open the selection screen to change them, and hands the result back on back press. createIntent
 * puts the mode, product id and sync flag into the intent and the list into TransferStore.
 * loadData reads them back, keeps a JSON snapshot of the list and builds group 0 from it.
 * Reselection goes out with request code 101 and comes back in onActivityResult, which rebuilds
 * group 0 from the returned list. onBackPressed sends group 0 back through TransferStore and the
 * flags in the result extras.
 */
package com.dorbelia.biz.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品综合 - 规格和颜色 页面
 */
public class ProductSpecColorActivity extends BaseProductSpecColorActivity {
    private List<ProdSpecVOSubmit> specList; //用于判断规格或者颜色标签是否发生变化
    private boolean syncFlag; //是否开启了 多规格、多颜色 同步开关
    private String prodId; //判断是否是从商品进入
    /**
     * JSON of the list as it arrived, taken in loadData before any edit and compared with group 0
     * on back press.
     */
    private String originalSnapshot;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.slide_switch)
    SlideSwitch speTypeSwitch;
    @BindView(R.id.tv_switch_title)
    TextView switchTitleView;
    @BindView(R.id.ll_owner_container)
    protected View ownerSwitchContainer;

    /**
     * 根据传递的参数 启动
     *
     * @param isSpec 是否是规格，false 则为 颜色
     */
    public static Intent createIntent(Context context, String prodId, boolean isSpec, boolean syncFlag, List<ProdSpecVOSubmit> specList) {
        Intent intent = new Intent(context, ProductSpecColorActivity.class);
        //是否是规格
        intent.putExtra("isSpec", isSpec);
        //商品ID
        intent.putExtra("prodId", prodId);
        //同步开关
        intent.putExtra("syncSpecColorFlag", syncFlag);
        //规格列表
        TransferStore.getInstance(true).putData(specList);
        return intent;
    }


    @Override
    protected void onSortRequested() {
        // Opens the selection screen with group 0's current items and deletedItems as the
        // forbidden ones; 101 must match the request code checked in onActivityResult.
        Intent intent = ProductSpecColorSelectedActivity.createIntentWithForbidden(activity, prodId, isSpecMode, getItemsOfGroup(0), deletedItems);
        startActivityForResult(intent, 101);
    }


    @Override
    protected String getTitleText() {
        if (isSpecMode) {
            return getString(R.string.company_setting_item_spec);
        }
        return getString(R.string.company_setting_item_color);
    }

    @Override
    protected void loadData() {
        isSpecMode = getIntent().getBooleanExtra("isSpec", true);
        syncFlag = getIntent().getBooleanExtra("syncSpecColorFlag", false);
        specList = TransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class);
        prodId = getIntent().getStringExtra("prodId");
        // Mode 2 when the owner has the shoes-and-hats module, otherwise 1; only mode 1 shows the
        // sync switch and returns syncFlag.
        pageMode = OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag() ? 2 : 1;
        originalSnapshot = GsonUtils.toJson2(specList);
        // Color numbers are required only in color mode and only when the owner's contrast color
        // number flag is on.
        colorNumberRequired = !isSpecMode && OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag();
        //用户传递的规格或者颜色标签数据，是放在第一个组的
        fillTemplateGroup(specList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_spec;
    }

    @Override
    protected void setupList() {
        super.setupList();
        if (pageMode == 1) {
            switchTitleView.setText(getString(isSpecMode ? R.string.syn_setting_uniform_spec : R.string.syn_setting_uniform_colors));
            ownerSwitchContainer.setVisibility(View.VISIBLE);
            // The switch starts from the flag passed in, and the listener keeps syncFlag in step,
            // so the value returned on back press is the user's last choice.
            speTypeSwitch.setState(syncFlag);
            speTypeSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void onClose(SlideSwitch slideSwitch) {
                    syncFlag = false;
                }

                @Override
                public void onOpen(SlideSwitch slideSwitch) {
                    syncFlag = true;
                    ToastUtils.showToastSafely(activity, isSpecMode ? activity.getString(R.string.product_spec_sync) : activity.getString(R.string.product_color_sync));
                }
            });
        } else {
            ownerSwitchContainer.setVisibility(View.GONE);
        }
        refreshGroups(labelGroups);
    }

    @Override
    protected void initOthers() {

    }

    /**
     * 将规格颜色模板维护的数据传递过来，显示在第一个分组上
     */
    private void fillTemplateGroup(List<ProdSpecVOSubmit> tmplList) {
        // Copies into a new list so group 0 does not share the caller's list object; labelGroups
        // is cleared first, so after this call it holds exactly one group.
        List<ProdSpecVOSubmit> items = new ArrayList<>();
        items.addAll(tmplList);
        labelGroups.clear();
        ProdSpecTmplLabelGroupVO labelGroup = new ProdSpecTmplLabelGroupVO();
        if (isSpecMode) {
            labelGroup.setProdSpecTmplVOs(items);
        } else {
            labelGroup.setProdColorTmplVOs(items);
        }
        labelGroups.add(labelGroup);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            List<ProdSpecVOSubmit> newList = TransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class);
            // Keeps server ids across the reselection: a returned item with id 0 takes the id of
            // the earlier item with the same tmplId when that id is positive. Example: old {tmplId
            // 7, id 42} and new {tmplId 7, id 0} leave the new item with id 42, while a new item
            // with id 15 keeps 15.
            if (!SerializeUtils.isEmpty(newList)
                    && !SerializeUtils.isEmpty(specList)){
                for (ProdSpecVOSubmit oldSpec : specList){
                    for (ProdSpecVOSubmit newSpec : newList){
                        if (oldSpec.getTmplId().equals(newSpec.getTmplId())){
                            if (newSpec.getId() == 0 && oldSpec.getId() > 0) {
                                newSpec.setId(oldSpec.getId());
                            }
                        }
                    }
                }
            }
            fillTemplateGroup(newList);
            refreshGroups(labelGroups);
        }
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // Group 0 goes back through TransferStore, the same way the caller sent the list in.
        TransferStore.getInstance(true).putData(getItemsOfGroup(0));
        // syncSpecColorFlag is only added in mode 1, the only mode where the switch was shown.
        if (pageMode == 1) {
            bundle.putBoolean("syncSpecColorFlag", syncFlag);
        }
        bundle.putBoolean("isSpecColorChanged", !TextUtils.isEmpty(originalSnapshot)
                && originalSnapshot.equals(GsonUtils.toJson2(getItemsOfGroup(0))));
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
