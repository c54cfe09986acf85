/*
 * Edits which client classifies a product type is available to, shown as a three-column grid with
 * a select-all box. onCreate reads the type from the intent and requests its detail.
 * isEventCodeAllowed records each event URL in currentUrl, which onResult reads to tell the detail
 * reply from the update reply. The detail reply builds the grid, and submit posts the type back
 * with the chosen classify ids, then finishes with RESULT_OK. ignoreCheckChange keeps programmatic
 * changes to the select-all box from toggling every item.
 */
package com.dorbelia.biz.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ClientClassifyAdapter;
import com.dorbelia.biz.product.bean.ProdTypeVOSubmit;
import com.dorbelia.biz.product.util2.ProductTemplateUtil;
import com.dorbelia.biz.product.view.SpacingItemDecoration;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudProductBindClientActivity extends BaseHttpActivity implements CompoundButton.OnCheckedChangeListener, ClientClassifyAdapter.OnClassifyClickListener {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.select_all)
    CheckBox selectAll;
    @BindView(R.id.product_classify_title)
    TextView productClassifyTitle;
    @BindView(R.id.client_list)
    RecyclerView clientList;
    private Type prodTypeResultType = new TypeToken<HttpResult<ProdTypeVO>>() {
    }.getType();
    /**
     * Set just before the code changes selectAll, so onCheckedChanged skips its bulk update once;
     * it is set only when the state will actually change, so the listener consumes it.
     */
    private boolean ignoreCheckChange = false;
    private List<ClientClassifyVO> clientClassifies = new ArrayList<>();
    private ProdTypeVO productType;
    private ClientClassifyAdapter clientAdapter;
    private String detailUrl = "";
    /**
     * Last event URL passed to isEventCodeAllowed; onResult depends on it being set there first.
     */
    private String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_product_bind_client);
        ButterKnife.bind(this);
        name = CloudProductBindClientActivity.class.getSimpleName();
        loadProductType();
        initToolbar();
    }

    /**
     * Requires the "product_classify_vo" extra, since its id is read at once. The id is filled
     * into the path template, and detailUrl is kept to recognise the reply.
     */
    private void loadProductType() {
        productType = (ProdTypeVO) getIntent().getSerializableExtra("product_classify_vo");
        detailUrl = ProductTemplateUtil.fillPathParam("/prod/type/{prodTypeId}/get", String.valueOf(productType.getId()));
        Type closeResultType = new TypeToken<HttpResult<ProdTypeVO>>() {
        }.getType();

        httpClient.get(detailUrl, closeResultType, name);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                int resTitle = R.string.product_classify_client_title;
                ToolbarMenu syncProdType = ToolbarMenu.build(1).setResTitle(resTitle);
                toolbar.addMenu(syncProdType);
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * The box is checked from canAllClientClassify before the listener is attached, so this first
     * setChecked does not select every item.
     */
    private void initClientList() {
        if (productType.isCanAllClientClassify()) {
            selectAll.setChecked(true);
        }
        selectAll.setOnCheckedChangeListener(this);
        productClassifyTitle.setText(productType.getName());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        clientList.setLayoutManager(gridLayoutManager);
        clientList.setHasFixedSize(true);
        clientList.setItemAnimator(new DefaultItemAnimator());
        clientList.addItemDecoration(new SpacingItemDecoration(3, DensityUtils.dp2px(this, 15.0F)));
        clientAdapter = new ClientClassifyAdapter(clientClassifies, activity);
        clientAdapter.setListener(this);
        clientList.setAdapter(clientAdapter);
    }


    @Override
    protected void onResult(HttpResult result) {
        if (currentUrl.contains("/prod/type/update")) {
            clearData();
            ToastUtils.showShortToastNoContext(getResources().getString(R.string.save_ok));
            setResult(RESULT_OK);
            finish();
        } else if (currentUrl.contains(detailUrl)) {
            ProdTypeVO detail = (ProdTypeVO) result.getData();
            if (detail != null && detail.getClientClassifies() != null) {
                productType = detail;
                clientClassifies = productType.getClientClassifies();
                initClientList();
            }
        }
    }

    /**
     * Toggles one item. Unchecking an item while select-all is on clears the box without
     * deselecting the others, and updateSelectAllState then checks the box again once every item
     * is selected.
     */
    @Override
    public void onItemClick(View view, int position) {
        clientClassifies.get(position).setSelectFlag(!clientClassifies.get(position).isSelectFlag());
        if (!clientClassifies.get(position).isSelectFlag() && selectAll.isChecked()) {
            ignoreCheckChange = true;
            selectAll.setChecked(false);
        }
        clientAdapter.notifyDataSetChanged();
        updateSelectAllState();
    }

    /**
     * An empty list leaves the box unchanged.
     */
    private void updateSelectAllState() {
        if (clientClassifies.size() > 0) {
            boolean isSelectedAll = true;
            for (ClientClassifyVO classifyVO : clientClassifies) {
                if (!classifyVO.isSelectFlag()) {
                    isSelectedAll = false;
                    break;
                }
            }
            if (!isSelectedAll && selectAll.isChecked()) {
                ignoreCheckChange = true;
                // 当有未选不是全选状态时
                selectAll.setChecked(false);
            } else if (isSelectedAll && !selectAll.isChecked()){
                ignoreCheckChange = true;
                // 当全部选中, 但是全选未勾选时
                selectAll.setChecked(true);
            }
        }
    }

    /**
     * A user change of the box sets every item to the same state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ignoreCheckChange) {
            ignoreCheckChange = false;
            return;
        }
        for (ClientClassifyVO classifyVO : clientClassifies) {
            classifyVO.setSelectFlag(isChecked);
        }
        if (clientAdapter != null) {
            clientAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Also records the URL as a side effect. Only the update call and this type's detail call
        // are let through.
        currentUrl = eventCode;
        return currentUrl.contains("/prod/type/update") || currentUrl.contains(detailUrl);
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked() {
        // Submit is ignored until the detail reply has built the adapter.
        if (clientAdapter == null) {
            return;
        }
        ProdTypeVOSubmit prodTypeVOSubmit = new ProdTypeVOSubmit();
        prodTypeVOSubmit.setId(productType.getId());
        // All other fields are copied from the loaded type; canAllClientClassify follows the box
        // and the ids follow the items.
        prodTypeVOSubmit.setCanAllClientClassify(selectAll.isChecked());
        prodTypeVOSubmit.setParentId(productType.getParentId());
        prodTypeVOSubmit.setName(productType.getName());
        prodTypeVOSubmit.setCanSale(productType.isCanSale());
        prodTypeVOSubmit.setCanPurchase(productType.isCanPurchase());
        prodTypeVOSubmit.setCanShopDisplay(productType.isCanShopDisplay());
        prodTypeVOSubmit.setRemark(productType.getRemark());
        prodTypeVOSubmit.setUsedFlag(productType.isUsedFlag());

        prodTypeVOSubmit.setClientClassifyIds(getSelectedClientIds());

        String json = GsonUtils.toJson2(prodTypeVOSubmit);
        onStart2();
        httpClient.postJson("/prod/type/update", json, prodTypeResultType, name);
    }

    /**
     * Ids of the selected items in list order; empty when none is selected.
     */
    private List<Long> getSelectedClientIds() {
        List<Long> ids = new ArrayList<>();
        for (ClientClassifyVO classifyVO: clientClassifies) {
            if (classifyVO.isSelectFlag()) {
                ids.add(classifyVO.getId());
            }
        }
        return ids;
    }

    @Override
    protected void showPackingError(MZResponsePacking packing) {
        // clearData runs before the base error handling for a failed packed response.
        clearData();
        super.showPackingError(packing);
    }
}
