/*
 * Screen for creating a product type or editing one, including choosing its parent from a type
 * tree. onCreate reads the edited type and the preselected parent from the intent, builds the
 * views, then fetches the tree, whose last entry becomes the default parent. Submitting checks the
 * name, then creates, asks before moving the type to another parent, or updates. For branch users
 * outside the main branch, saves first pass through a server duplicate-name check handled by
 * ProdTypeCheckCallback and RepeatConfirmListener, which call back into the package-private
 * methods here.
 */
package com.dorbelia.biz.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdTypeCheckResultVO;
import com.dorbelia.biz.product.bean.ProdTypeVOSubmit;
import com.dorbelia.biz.product.service.IProHttpHelpService;
import com.dorbelia.mzcommon.cache.UserTokenCache;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.RequestCallback;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.view.productTypeLayout.ProdTypeHelper;
import com.zalvania.base.view.productTypeLayout.ProdTypeSelectListener;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.view.productTypeLayout.ProductTypeLayout;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductTypeActivity extends BaseHttpActivity {
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_remark)
    ProdRemarkEditTextCompat etRemark;
    @BindView(R.id.fl_product_type_container)
    FrameLayout flProductTypeContainer;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.tv_top_product_type)
    TextView tvParentProductType; // 上级产品类别
    @BindView(R.id.layout_product_type_indicator)
    ProductTypeIndicator productTypeIndicator;

    /**
     * Null means the screen creates a new type; non-null means it edits this one.
     */
    private ProdTypeVO currentProdType; // 当前产品类别
    /**
     * Starts as the intent's value, then is replaced by the last entry of the loaded tree and by
     * each accepted selection; its id is sent as the parent id on save.
     */
    private ProdTypeVO parentProdType; // 父级产品类别(上级产品类别)

    ProductTypeLayout productTypeLayout;

    /**
     * Either argument may be null, and a null product opens the screen in create mode; onCreate
     * reads both back under the same keys.
     */
    public static Intent newIntent(Context context, ProdTypeVO product, ProdTypeVO topProductType) {
        Intent intent = new Intent(context, ProductTypeActivity.class);
        intent.putExtra("key_current_prod_type", product);
        intent.putExtra("key_parent_prod_type", topProductType);
        return intent;
    }


    @Override
    protected void onResult(HttpResult result) {

    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        // Rejects every event code passed to this check.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_type);
        // Binding must happen before initViews, which uses the bound views.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            currentProdType = (ProdTypeVO) getIntent().getSerializableExtra("key_current_prod_type");
            parentProdType = (ProdTypeVO) getIntent().getSerializableExtra("key_parent_prod_type");
        }
        // initViews must run before loadParentTypes, because the fetch callback fills
        // productTypeLayout, which initViews creates.
        initViews();
        loadParentTypes();
    }

    /**
     * 用于加载上级产品类别列表
     * 根据当前的产品类别id来加载对应的父级产品类别
     */
    private void loadParentTypes() {
        showLoading();

        // Chooses the id to fetch with: the edited type's id, else the preselected parent's id,
        // else 0; creating under a parent with id 12 sends "12".
        long pid = 0L;
        if (currentProdType != null) {
            pid = currentProdType.getId();
        } else {
            if (parentProdType != null) {
                pid = parentProdType.getId();
            }
        }
        String id = String.valueOf(pid);
        ServiceLocator.getInstance().
                getService(IProHttpHelpService.class).fetchProdType(activity, lifecycleProvider, id, new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        List<ProdTypeVO> list = null;
                        if (data != null) {
                            // The data is cast to a list of types without checking its elements.
                            list = (List<ProdTypeVO>) data;
                        }
                        populateTypeList(list);
                        clearData();
                    }

                    @Override
                    public void onError(Throwable e, int id) {
                        // A failed fetch still builds the tree, holding only the root entry.
                        populateTypeList(null);
                        clearData();
                    }
                });
    }

    /**
     * 初始化控件事件
     */
    private void initViews() {
        setTitleText(currentProdType == null ? getResources().getString(R.string.product_classify_add)
                : getResources().getString(R.string.product_classify_edit));
        llSubmit.setVisibility(View.VISIBLE);
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

        if (currentProdType != null) {
            etProductName.setText(currentProdType.getName());
            etRemark.setText(currentProdType.getRemark());
        }

        productTypeLayout = new ProductTypeLayout(this, new ArrayList<ProdTypeVO>(), R.layout.prod_item_create_product_type);
        productTypeLayout.setListener(new ProdTypeSelectListener() {
            @Override
            public void onTypeSelected(int level, ProdTypeVO prodType) {
                // Types at level 5 or deeper cannot become the parent; the selection is refused
                // and parentProdType and the label keep their earlier values.
                if (prodType.getLevel() >= 5) {
                    ToastUtils.showShortToast(ProductTypeActivity.this, getString(R.string.pro_type_selected_large_max));
                    return;
                }
                parentProdType = prodType;
                // An id of 0 shows an empty label.
                tvParentProductType.setText(prodType.getId() == 0 ? "" : prodType.getName());
            }
        });
        if (currentProdType != null) {
            productTypeLayout.setExcludedType(currentProdType);
        }

        // 设置指示器
        productTypeLayout.bindIndicator(productTypeIndicator);

        productTypeLayout.setMode(2);
        productTypeLayout.setMaxLevel(4);
        flProductTypeContainer.addView(productTypeLayout.getView());

        // if in default type, make it can't be edited
        if (currentProdType != null && currentProdType.isDefaultFlag()) {
            etProductName.setEnabled(false);
            productTypeLayout.setEnabled(false);
        }
    }



    /**
     * 校验表单的有效性
     */
    private void submitForm() {
        String productName = etProductName.getText().toString();
        String remarkText = etRemark.getText().toString();
        // A name made only of whitespace counts as empty.
        if (TextUtils.isEmpty(productName.trim())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.info_no_null));
            return;
        }
        // Runs on the untrimmed name and rejects it if any character falls in the listed ranges.
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(productName);
        boolean isCheck = matcher.find();
        if (isCheck) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.edit_fine_words));
            return;
        }

        // Only the existing default category may carry the default category name. The comparison
        // uses the trimmed text.
        if (((currentProdType == null) || !currentProdType.isDefaultFlag()) && getResources().getString(R.string.default_product_classify).equals(productName.trim())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.tip_forbid_create_default_classify));
            return;
        }

        // Three outcomes, all given the trimmed name and raw remark: with no edited type it
        // creates; if the stored parent id differs from the selected parent's id (for example 3
        // against 7) it asks first; otherwise it updates directly.
        if (currentProdType == null) { // 新增
            createNewType(productName.trim(), remarkText);
        } else if (currentProdType.getParentId() != parentProdType.getId()) { // 修改 需要调整级别
            confirmLevelChange(productName.trim(), remarkText);
        } else { // 修改 不需要调整级别
            updateType(productName.trim(), remarkText);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (productTypeLayout != null) {
            // Stops the tree's pending requests when the screen is destroyed.
            productTypeLayout.cancelRequests();
        }
    }


    private void createNewType(String productName, String remark) {
        showLoading();
        ProdTypeVOSubmit submit = new ProdTypeVOSubmit();
        submit.setName(productName);
        submit.setRemark(remark);
        // Top-level defaults: purchase, sale, shop display and all client classifications are
        // allowed.
        submit.setCanPurchase(true);
        submit.setCanSale(true);
        submit.setCanShopDisplay(true);
        submit.setCanAllClientClassify(true);
        // Under a parent, the purchase, sale and shop-display flags come from it; the
        // all-client-classify flag stays true.
        if (parentProdType != null) {
            submit.setParentId(parentProdType.getId());
            submit.setCanPurchase(parentProdType.isCanPurchase());
            submit.setCanSale(parentProdType.isCanSale());
            submit.setCanShopDisplay(parentProdType.isCanShopDisplay());
        }
        // Only a branch user outside the main branch gets the duplicate-name check; everyone else
        // creates at once.
        if (UserTokenCache.getInstance().isBranchService() && !UserTokenCache.getInstance().isMainBranch()) {
            checkRepeatThenSave(submit, false);
        } else {
            createProdType(submit);
        }
    }

    private void checkRepeatThenSave(ProdTypeVOSubmit submit, boolean update) {
        showLoading();
        // newAdd is set on the object returned by copyBySerialization, and that object is what
        // saveProdType receives, while the callback keeps the original submit.
        ProdTypeVOSubmit sub = SerializeUtils.copyBySerialization(submit);
        sub.setNewAdd(!update);
        ServiceLocator.getInstance().getService(IProHttpHelpService.class).saveProdType(activity, lifecycleProvider, sub,
                new ProdTypeCheckCallback(ProductTypeActivity.this, submit, update));
    }


    /**
     * Package-private so ProdTypeCheckCallback can call it. It does not call showLoading; both
     * outcomes call clearData. On success the form is emptied and the tree reloaded, so another
     * type can be created without leaving the screen.
     */
    final void createProdType(ProdTypeVOSubmit submit) {
        ServiceLocator.getInstance().getService(IProHttpHelpService.class)
                .addProdType(activity, lifecycleProvider, submit, new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        clearData();
                        ToastUtils.showShortToast(activity, getString(R.string.warehouse_create_ok));
                        etProductName.setText("");
                        etRemark.setText("");
                        productTypeLayout.reload(true);
                    }

                    @Override
                    public void onError(Throwable ex, int id) {
                        clearData();
                        ToastUtils.showShortToast(activity, ex.getMessage());
                    }
                });
    }

    /**
     * Package-private for ProdTypeCheckCallback. On success the returned type, or null, goes back
     * under "key_prod_type" with RESULT_OK and the screen closes.
     */
    final void submitEdit(ProdTypeVOSubmit submit) {
        ServiceLocator.getInstance().getService(IProHttpHelpService.class).
                updateProdType(activity, lifecycleProvider, submit, new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ProdTypeVO prodTypeVO = null;
                        if (data != null) {
                            prodTypeVO = (ProdTypeVO) data;
                        }
                        ToastUtils.showShortToast(activity, getString(R.string.warehouse_edit_ok));
                        Intent intent = new Intent();
                        intent.putExtra("key_prod_type", prodTypeVO);
                        setResult(RESULT_OK, intent);
                        finish();
                        clearData();
                    }

                    @Override
                    public void onError(Throwable e, int id) {
                        ToastUtils.showShortToast(activity, e.getMessage());
                        clearData();
                    }
                });
    }


    private void updateType(String productName, String remark) {
        showLoading();

        // Built from the edited type, so its purchase, sale, shop-display, used and
        // client-classify settings are sent unchanged; only name, remark and parent come from the
        // form.
        ProdTypeVOSubmit submit = new ProdTypeVOSubmit();
        submit.setId(currentProdType.getId());
        submit.setCanPurchase(currentProdType.isCanPurchase());
        submit.setCanSale(currentProdType.isCanSale());
        submit.setCanShopDisplay(currentProdType.isCanShopDisplay());
        submit.setUsedFlag(currentProdType.isUsedFlag());
        // A null parent is sent as parent id 0.
        submit.setParentId(parentProdType == null ? 0 : parentProdType.getId());

        submit.setCanAllClientClassify(currentProdType.isCanAllClientClassify());
        List<ClientClassifyVO> classifies = currentProdType.getClientClassifies();
        List<Long> ids = collectClassifyIds(classifies);
        submit.setClientClassifyIds(ids);

        submit.setName(productName);
        submit.setRemark(remark);

        if (UserTokenCache.getInstance().isBranchService() && !UserTokenCache.getInstance().isMainBranch()) {
            // On a non-main branch the duplicate check runs only if the name changed; the
            // comparison is exact, so "Shoes" to "shoes" counts as a change.
            if (currentProdType == null || !currentProdType.getName().equals(productName)) {
                checkRepeatThenSave(submit, true);
                return;
            }
        }
        submitEdit(submit);
    }

    /**
     * Keeps the ids of classifications whose select flag is set; a null or empty input gives an
     * empty list, never null.
     */
    private List<Long> collectClassifyIds(List<ClientClassifyVO> classifies) {
        List<Long> ids = new ArrayList<>();
        if (classifies != null && classifies.size() > 0) {
            for (ClientClassifyVO classifyVO : classifies) {
                if (classifyVO.isSelectFlag()) {
                    ids.add(classifyVO.getId());
                }
            }
        }
        return ids;
    }


    private void populateTypeList(final List<ProdTypeVO> typeList) {
        List<ProdTypeVO> list = typeList;
        // A non-null list passed in is itself modified below.
        list = list == null ? new ArrayList<ProdTypeVO>() : typeList;
        ProdTypeVO itemProdType = ProdTypeHelper.createRootType(this);
        // The root entry is always placed at index 0.
        list.add(0, itemProdType);

        // 添加传递过来的类别
        if (currentProdType == null && parentProdType != null && parentProdType.getId() != 0) {
            list.add(parentProdType);
        }

        // tree structure
        productTypeLayout.restoreTypes(list);

        // The last entry becomes the parent: the appended preselected parent, else the last
        // fetched type, else the root. Editing with a fetch of [A, B] gives [root, A, B] and
        // selects B.
        parentProdType = list.get(list.size() - 1);
        refreshParentLabel();
    }

    private void refreshParentLabel() {
        tvParentProductType.setText(parentProdType != null && parentProdType.getId() != 0 ? parentProdType.getName() : "");
    }

    /**
     * 修改 选择的级别不一样
     */
    private void confirmLevelChange(final String productName, final String remark) {
        // The tip is formatted with the selected parent's name.
        String modifyTip = getString(R.string.prod_type_change_level, parentProdType.getName(), parentProdType.getName());
        MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update runs from the dialog's click listener.
                updateType(productName, remark);
            }
        }, modifyTip).show();
    }

    /**
     * Called from RepeatConfirmListener on confirmation: it sends only the name and the type id
     * from the check result, not the full submission.
     */
    final void createAfterCheck(String productName, ProdTypeCheckResultVO resultVO) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", productName);
        map.put("prodTypeId", resultVO.getProdTypeId());
        showLoading();
        ServiceLocator.getInstance().getService(IProHttpHelpService.class).
                submitProdTypes(activity, lifecycleProvider, map, new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        clearData();
                        Object o = data;
                        // The form is reset only when the reply wraps a ProdTypeVO; any other
                        // reply just ends loading.
                        if (o instanceof HttpResult && ((HttpResult) data).getData() instanceof ProdTypeVO) {
                            ToastUtils.showShortToast(activity, getString(R.string.warehouse_create_ok));
                            etProductName.setText("");
                            etRemark.setText("");
                            productTypeLayout.reload(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int id) {
                        clearData();
                        ToastUtils.showShortToast(activity, e.getMessage());
                    }
                });
    }
}
