/*
 * Lets the user create a product category or edit an existing one, and choose its parent from a
 * picker that works one level at a time. initViews reads the current type, parent type and source
 * code from the arguments, fills the form and builds the picker. onViewReady then sets up the
 * toolbar and loads the ancestor chain, which onAncestorsLoaded uses to restore the picker's path.
 * Save runs submitProductType, which checks the name and sends either a create or an update
 * request. parentType is state shared by the picker listener, the ancestor load and both requests.
 */
package com.dorbelia.pad.module.common.product_classify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;

import com.dorbelia.biz.product.bean.ProdTypeVOSubmit;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.http.prod.ProdApiService;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.ActionCallback;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.view.productTypeLayout.ProdTypeHelper;
import com.zalvania.base.view.productTypeLayout.ProdTypeSelectListener;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.view.productTypeLayout.ProductTypeLayout;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.view.BubbleLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductTypeFragment extends BaseHttpFragment {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_remark)
    ProdRemarkEditTextCompat etRemark;
    @BindView(R.id.fl_product_type_container)
    FrameLayout flProductTypeContainer;
    @BindView(R.id.tv_parent_product_type)
    TextView tvParentProductType;
    @BindView(R.id.product_type_indicator)
    ProductTypeIndicator productTypeIndicator;
    @BindView(R.id.classify_bubbleLayout)
    BubbleLayout classify_bubbleLayout;

    // 当前分类（新增的为null）
    private ProdTypeVO currentType;

    // 上级分类
    private ProdTypeVO parentType;

    /**
     * Caller code read from the "from" argument; only 12 and 13 make a successful create return
     * the new type to the previous screen.
     */
    private int sourceType;

    /**
     * Picker built in initViews and added to the container; onDestroy cancels its requests.
     */
    ProductTypeLayout productTypeLayout;

    /**
     * The keys here must match those read in initViews, and a null currentType puts the screen in
     * create mode. from is stored as a boxed Integer and read back with getInt.
     */
    public static Bundle buildArguments(ProdTypeVO currentType, ProdTypeVO parentType, int from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_current_prod_type", currentType);
        bundle.putSerializable("key_parent_prod_type", parentType);
        bundle.putSerializable("from", from);
        return bundle;
    }

    /**
     * Keeps the ids of entries whose select flag is set, in list order; null or empty input gives
     * an empty list, never null.
     */
    private List<Long> getSelectedClientClassifyIds(List<ClientClassifyVO> list) {
        List<Long> ids = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ClientClassifyVO item : list) {
                if (item.isSelectFlag()) {
                    ids.add(item.getId());
                }
            }
        }
        return ids;
    }

    /**
     * Checks run in order: empty name, pattern match, then the reserved default name; the first
     * one that fails shows a toast and stops. With no current type a create is sent; otherwise the
     * confirmation dialog appears only when the chosen parent differs from the stored parent id.
     */
    private void submitProductType() {
        String productName = etProductName.getText().toString().trim();
        String remark = etRemark.getText().toString();
        if (TextUtils.isEmpty(productName)) {
            Toast.makeText(this.getActivity(), getResources().getString(R.string.prod_type_name_need_input), Toast.LENGTH_SHORT).show();
            return;
        }
        // The empty, pattern and reserved-name checks all run on the trimmed text, which is also
        // the name that is sent.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(productName);
        // Any match anywhere in the name rejects it, not only a full match.
        if (emojiMatcher.find()) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.emoji_filter_tip));
            return;
        }
        // The reserved default name is accepted only when editing a type that already has the
        // default flag; a new type or any other type cannot take it.
        if ((currentType == null || !currentType.isDefaultFlag()) && getResources().getString(R.string.comm_default_name).equals(productName)) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.prod_type_default_name_tip));
            return;
        }

        if (currentType == null) {
            createProductType(productName.trim(), remark);
        } else {
            // For example, a type stored under parent 7 and moved to parent 9 goes through the
            // dialog; one left under 7 is updated directly.
            if (currentType.getParentId() != parentType.getId()) {
                confirmUpdate(productName.trim(), remark);
            } else {
                updateProductType(productName.trim(), remark);
            }
        }

    }

    /**
     * Shows loading, then asks the server for the ancestors of a type; the LiveData later receives
     * the list, or null on failure.
     */
    private MutableLiveData<List<ProdTypeVO>> loadAncestors() {
        onEmptyData();
        MutableLiveData<List<ProdTypeVO>> liveData = new MutableLiveData<>();
        // Edit mode uses the current type's id; create mode uses the parent's id, or 0 with no
        // parent, so a new type under parent 9 asks for the ancestors of 9.
        long prodTypeId = currentType == null ? (parentType == null ? 0 : parentType.getId()) : currentType.getId();
        String urlPath = UrlUtils.fillPathParam("/prod/type/{prodTypeId}/ancestors", String.valueOf(prodTypeId));
        ApiClient.getInstance().getService(ProdApiService.class).listProdTypes(RequestHelper.getApiUrlWithToken(urlPath))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<List<ProdTypeVO>>() {
                    @Override
                    public void onFailure(Throwable throwable, int code) {
                        liveData.setValue(null);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<ProdTypeVO> result) {
                        liveData.setValue(result);
                        hideLoading();
                    }
                });
        return liveData;
    }

    /**
     * A new type defaults to purchasable, saleable and shop-visible. With a parent it takes the
     * parent's id and copies these three flags instead; with no parent, no parent id is set.
     */
    private void createProductType(String productName, String remark) {
        onEmptyData();
        ProdTypeVOSubmit req = new ProdTypeVOSubmit();
        req.setName(productName);
        req.setRemark(remark);
        req.setCanPurchase(true);
        req.setCanSale(true);
        req.setCanShopDisplay(true);

        if (parentType != null) {
            req.setParentId(parentType.getId());
            req.setCanPurchase(parentType.isCanPurchase());
            req.setCanSale(parentType.isCanSale());
            req.setCanShopDisplay(parentType.isCanShopDisplay());
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(req));
        ApiClient.getInstance().getService(ProdApiService.class).saveProdType(RequestHelper.getApiUrlWithToken("/prod/type/create"), requestBody)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<ProdTypeVO>() {
                    @Override
                    public void onFailure(Throwable throwable, int code) {
                        hideLoading();
                        ToastUtils.showShortToast(getActivity(), throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(ProdTypeVO result) {
                        hideLoading();
                        ToastUtils.showShortToast(getActivity(), getString(R.string.create_success));
                        etProductName.setText("");
                        etRemark.setText("");
                        // The form is cleared and the picker reloaded after every success, so
                        // another type can be added right away; sources 12 and 13 also leave the
                        // screen and hand back the new type under "prodTypeVO".
                        productTypeLayout.reload(true);
                        if (13 == sourceType || 12 == sourceType) {
                            Bundle result1 = new Bundle();
                            result1.putSerializable("prodTypeVO", result);
                            NavigationManager.getInstance().popBackWithResult(result1);
                        }

                    }
                });
    }

    /**
     * Sends the full record: the flags, used flag and client-classify settings come unchanged from
     * currentType, and only name, remark and parent come from the form. A missing parent is sent
     * as id 0.
     */
    private void updateProductType(String productName, String remark) {
        onEmptyData();
        ProdTypeVOSubmit req = new ProdTypeVOSubmit();
        req.setId(currentType.getId());
        req.setCanPurchase(currentType.isCanPurchase());
        req.setCanSale(currentType.isCanSale());
        req.setCanShopDisplay(currentType.isCanShopDisplay());
        req.setUsedFlag(currentType.isUsedFlag());
        req.setParentId(parentType == null ? 0 : parentType.getId());
        req.setCanAllClientClassify(currentType.isCanAllClientClassify());
        req.setClientClassifyIds(getSelectedClientClassifyIds(currentType.getClientClassifies()));
        req.setName(productName);
        req.setRemark(remark);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(req));
        ApiClient.getInstance().getService(ProdApiService.class).saveProdType(RequestHelper.getApiUrlWithToken("/prod/type/update"), requestBody)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new HttpResponseObserver<ProdTypeVO>() {
                    @Override
                    public void onFailure(Throwable throwable, int code) {
                        ToastUtils.showShortToast(getActivity(), throwable.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ProdTypeVO result) {
                        hideLoading();
                        ToastUtils.showShortToast(getActivity(), getString(R.string.update_success));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_prod_type", result);
                        // The saved type goes back to the previous screen under "key_prod_type".
                        NavigationManager.getInstance().popBackWithResult(bundle);
                    }
                });
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {

            @Override
            protected boolean buildToolbar(BaseToolbar baseToolbar) {
                // Menu ids are 0 for close, 2 for save and 1 for add, whose title depends on
                // whether a type is being edited.
                baseToolbar.addToolbarMenu(ToolbarMenu.build(0).setResTitle(R.string.close));
                baseToolbar.addToolbarMenu(ToolbarMenu.build(2).setResTitle(R.string.save));
                if (currentType == null) {
                    baseToolbar.addToolbarMenu(ToolbarMenu.build(1).setResTitle(R.string.add));
                } else {
                    baseToolbar.addToolbarMenu(ToolbarMenu.build(1).setResTitle(R.string.clipwrap_type_add_sub_tip));
                }
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                // 菜单视图的id为其标题的资源id
                int i = v.getId();
                if (i == R.string.close) {
                    NavigationManager.getInstance().popBack();
                } else if (i == R.string.save) {
                    submitProductType();
                }
                // Returning true marks every click as handled.
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Puts the root type first so the path always starts at the top level. In create mode with a
     * real parent, the parent is added as the last step. The last entry then becomes parentType,
     * so [root, A, B] makes B the parent, and a failed load with no parent leaves only root.
     */
    private void onAncestorsLoaded(List<ProdTypeVO> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, ProdTypeHelper.createRootType(getActivity()));
        if (currentType == null && parentType != null && parentType.getId() != 0) {
            list.add(parentType);
        }
        productTypeLayout.restoreTypes(list);
        parentType = list.get(list.size() - 1);
        refreshParentName();
    }

    private void refreshParentName() {
        // No parent, or id 0, shows an empty label instead of a name.
        tvParentProductType.setText(parentType == null || parentType.getId() == 0 ? "" : parentType.getName());
    }

    private void confirmUpdate(String name, String remark) {
        // The update runs only if the user confirms; the message names the current type and the
        // new parent.
        DialogHelper.showMessageDialog(getString(R.string.prod_type_update_parent_tip, currentType.getName(), parentType.getName()), new ActionCallback() {
            @Override
            public void run() {
                updateProductType(name, remark);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pad_fragment_product_type;
    }

    /**
     * Must run before initToolbar and loadAncestors, because both read the currentType and
     * parentType set here.
     */
    public void initViews() {
        if (getArguments() != null) {
            currentType = (ProdTypeVO) getArguments().getSerializable("key_current_prod_type");
            parentType = (ProdTypeVO) getArguments().getSerializable("key_parent_prod_type");
            sourceType = getArguments().getInt("from");
        }
        productTypeIndicator.setBottomLineVisibility(false);
        classify_bubbleLayout.setShadowRadius(0);
        classify_bubbleLayout.setShadowColor(R.color.ppx_white_color);
        // Posted so that the width is read after layout; a width of 600 puts the look position at
        // 500.
        classify_bubbleLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = classify_bubbleLayout.getWidth();
                classify_bubbleLayout.setLookPosition(width - 100);
                classify_bubbleLayout.invalidate();
            }
        });

        if (currentType != null) {
            etProductName.setText(currentType.getName());
            etRemark.setText(currentType.getRemark());
        }

        productTypeLayout = new ProductTypeLayout(getActivity(), new ArrayList<>(), R.layout.product_type_level);
        productTypeLayout.setListener(new ProdTypeSelectListener() {
            @Override
            public void onTypeSelected(int requestCode, ProdTypeVO type) {
                // 第5级及以下的分类不能再作为上级分类
                if (type.getLevel() >= 5) {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.prod_type_add_limit));
                } else {
                    // Picking a type only changes parentType and the label; nothing is sent until
                    // save.
                    parentType = type;
                    tvParentProductType.setText(type.getId() == 0 ? "" : type.getName());
                }
            }
        });
        if (currentType != null) {
            productTypeLayout.setExcludedType(currentType);
        }
        productTypeLayout.bindIndicator(productTypeIndicator);
        productTypeLayout.setMode(2);
        productTypeLayout.setMaxLevel(4);
        productTypeLayout.adjustListMargin();
        flProductTypeContainer.addView(productTypeLayout.getView());
    }


    @Override
    protected void onResultSuccess(HttpResult result) {

    }

    @Override
    protected boolean isMyEvent(String type) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = ProductTypeFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null if the view was never built; cancelling stops the picker's pending
        // requests once the fragment is gone.
        if (productTypeLayout != null) {
            productTypeLayout.cancelRequests();
        }
    }

    @Override
    public void onViewReady(View v, Bundle savedInstanceState) {
        initViews();
        initToolbar();
        // observe ties delivery to this fragment's lifecycle, so onAncestorsLoaded runs on the
        // main thread only while the fragment is active.
        loadAncestors().observe(this, this::onAncestorsLoaded);
    }
}
