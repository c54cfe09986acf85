/*
 * Screen for editing the shared spec or color templates, built on BaseProductSpecColorActivity.
 * The intent chooses spec or color mode and whether color numbers are required. initOthers loads
 * the template label groups for that mode and records a JSON snapshot of them. The save button
 * sends the edited groups in the matching field and closes on a non-null reply, while back asks
 * before leaving when isDirty reports changes.
 */
package com.dorbelia.biz.product.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdTemplSpecColorReq;
import com.dorbelia.biz.product.service.IProdSpecColorUnitRepositoryService;
import com.dorbelia.biz.product.util.ProdSpecVoConverter;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

public class ProductUnifiedSpecColorActivity extends BaseProductSpecColorActivity {


    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;


    /**
     * 统一设置 不同的模式
     *
     * @param isSpec              true:规格 false:颜色
     * @param isColorNumberEnable true:显示颜色编码
     */
    public static Intent newSpecColorIntent(Context context, boolean isSpec, boolean isColorNumberEnable) {
        Intent intent = new Intent(context, ProductUnifiedSpecColorActivity.class);
        intent.putExtra("isSpec", isSpec);
        intent.putExtra("isColorNumberEnable", isColorNumberEnable);
        return intent;
    }

    @Override
    protected String getTitleText() {
        return isSpecMode ?
                getString(R.string.prod_unified_spec_title) :
                getString(R.string.company_setting_item_colorUnify_title);
    }

    @Override
    protected void loadData() {
        // A missing extra opens spec mode with color numbers required.
        isSpecMode = getIntent().getBooleanExtra("isSpec", true);
        colorNumberRequired = getIntent().getBooleanExtra("isColorNumberEnable", true);

        // pageMode depends only on the owner's shoes-and-hats module flag.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag()) {
            pageMode = 5;
        } else {
            pageMode = 6;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.prod_activity_unified_spec;
    }

    @Override
    protected void setupList() {
        // The base list setup runs first; the print button is then shown with a save icon and used
        // as the save action.
        super.setupList();
        ll_print.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.drawable.v26_icon_order_goods_save);
        ll_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存数据
                ProdSpecTmplLabelGroupListAndProdIdVO submitVO = new ProdSpecTmplLabelGroupListAndProdIdVO();
                // labelGroups goes into either the spec list or the color list, so the other list
                // is left unset.
                if (isSpecMode) {
                    submitVO.setSpecTmplLabelGroupVOList(labelGroups);
                } else {
                    submitVO.setColorTmplLabelGroupVOList(labelGroups);
                }

                // In spec mode every template inside each group gets setColorNumber(true, null)
                // before sending; groups with no templates are skipped.
                if (isSpecMode && !CollectionUtils.isListNullOrEmpty(submitVO.getSpecTmplLabelGroupVOList())) {
                    for (int i = 0; i < submitVO.getSpecTmplLabelGroupVOList().size(); i++) {
                        ProdSpecTmplLabelGroupVO labelGroupVO = submitVO.getSpecTmplLabelGroupVOList().get(i);
                        if (SerializeUtils.isEmpty(labelGroupVO.getProdSpecTmplVOs())) {
                            continue;
                        }
                        for (int k = 0; k < labelGroupVO.getProdSpecTmplVOs().size(); k++) { // 标签组下的每个数据
                            labelGroupVO.getProdSpecTmplVOs().get(k).setColorNumber(
                                    true, null);
                        }
                    }
                }
                // ProdSpecVoConverter turns the VO into the request; the observer is tied to this
                // activity's lifecycle.
                ServiceLocator.getInstance()
                        .getService(IProdSpecColorUnitRepositoryService.class)
                        .loadSpecTmplLabelGroups(isSpecMode, ProdSpecVoConverter.toSubmit(submitVO))
                        .observe(ProductUnifiedSpecColorActivity.this, new Observer<ProdSpecTmplLabelGroupListAndProdIdVO>() {
                            @Override
                            public void onChanged(ProdSpecTmplLabelGroupListAndProdIdVO data) {
                                // A null reply leaves the screen open with no message.
                                if (data != null) {
                                    ToastUtils.showShortToast(activity, getResources().getString(R.string.save_ok));
                                    finish();

                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void initOthers() {
        showLoading();
        // The query carries a newly built, unfilled ProdTemplSpecColorReq together with the mode.
        ServiceLocator.getInstance()
                .getService(IProdSpecColorUnitRepositoryService.class)
                .queryTemplSpecColor(isSpecMode, new ProdTemplSpecColorReq())
                .observe(ProductUnifiedSpecColorActivity.this, new Observer<List<ProdSpecTmplLabelGroupVO>>() {
                    @Override
                    public void onChanged(List<ProdSpecTmplLabelGroupVO> data) {
                        // Loading ends for every reply, including null.
                        clearData();
                        if (data != null) {
                            refreshGroups(data);
                            // The snapshot is taken after refreshGroups so it holds the groups as
                            // loaded; a null reply leaves labelGroups and savedSnapshot as they
                            // were.
                            savedSnapshot = GsonUtils.toJson2(labelGroups);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, confirming the dialog closes the screen without saving.
        if (isDirty()) {
            MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, getString(R.string.tip_no_save_info)).show();
        } else {
            super.onBackPressed();
        }
    }


}
