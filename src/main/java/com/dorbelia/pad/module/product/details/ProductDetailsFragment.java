/*
 * Shows one product's detail and edit screen, with a second cloud-shop panel, and routes all
 * loading, saving, enabling, disabling, deleting, copying, printing and resetting through a
 * ProductDetailPresenter built over a shared ProdEditViewModel. onViewReady fixes the call order:
 * the request tag and HttpManager first, then initData (bundle, view model, permissions, presenter
 * callbacks), then the toolbar, the cloud controller and the cloud-shop observer. Presenter
 * callbacks rebuild the toolbar and re-run initRecyclerView, which replaces the adapter, sticky
 * header and keyboard listener each time. Toolbar menus are rebuilt from edit mode, permissions,
 * availability and which of layContent or layCloud is visible.
 */
package com.dorbelia.pad.module.product.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.imagepicker.bean.DownImageEvent;
import com.dorbelia.biz.product.bean.ProdBundleData;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.fragment.ProductCloudController;
import com.dorbelia.biz.product.service.IProdRepositoryService;
import com.dorbelia.biz.product.util.ProductPermissionManager;
import com.dorbelia.mobile.bean.RefreshColumnConfig;
import com.dorbelia.mobile.event.ProdCacheRepo;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.ShareImageHelper;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.view.LayoutChildCatchLinearLayoutManager;
import com.dorbelia.pad.module.product.adapter.ProductDetailAdapter;
import com.dorbelia.pad.module.product.details.viewbinding.ProductDetailRemarkViewBinding;
import com.dorbelia.pad.module.product.sticky.StickyHeaderDecoration;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.service.IProdService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.view.SwipeMenuRecyclerView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品详情页
 *
 */
public class ProductDetailsFragment extends BaseHttpFragment {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.layContent)
    View layContent;
    /**
     * Its visibility decides which menu set buildToolbar adds: the full action list while it is
     * GONE, only the submit action while it is shown.
     */
    @BindView(R.id.layCloud)
    View layCloud;
    @BindView(R.id.layout_top)
    LinearLayout topView;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    /**
     * Restored from saved state or arguments in initData and written back in onSaveInstanceState,
     * so a recreated fragment keeps the same product id and mode.
     */
    ProdBundleData bundleData;
    private HttpManager requestManager;
    private ProdEditViewModel viewModel;
    private ProductDetailPresenter presenter;
    /**
     * Kept so that the next initRecyclerView can remove the old decoration before adding a new
     * one.
     */
    private StickyHeaderDecoration topViewController = null;
    /**
     * Registered with observeForever, which is not tied to a lifecycle, so onDestroyView removes
     * it by this reference.
     */
    private Observer<CloudShopVO> cloudShopObserver = null;
    /**
     * Kept so that repeated initRecyclerView calls replace the listener instead of stacking
     * copies.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = null;
    /**
     * Built in onViewReady from the class name plus the current milliseconds, then handed to the
     * presenter together with requestManager.
     */
    private String requestTag = null;
    /**
     * Set to true by the cloud-shop observer; this class never sets it back to false, so the
     * two-tab title stays once enabled.
     */
    private boolean multiDimensionEnabled = false;

    /**
     * Replaced on every initRecyclerView call, so other members must re-read it rather than cache
     * it.
     */
    ProductDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.mz_product_detail_fragment;
    }

    /**
     * 停用启用（禁用启用）
     */
    private void switchMode(boolean to) {
        // The toolbar is rebuilt only after the presenter runs the callback, so the disable entry
        // and the enable entry swap to match the new availability.
        presenter.confirmToggleAvailable(to, new Runnable() {
            @Override
            public void run() {
                toolbar.rebuild();
            }
        });
    }

    private void copyProduct() {
        presenter.copyProduct();
    }

    /**
     * A Long id of 42 becomes "42", which buildBundle treats as an edit of an existing product.
     */
    public static Bundle buildProductArguments(Long id, String from) {
        return ProductDetailsFragment.buildBundle(String.valueOf(id), from, "", false, false);
    }

    /**
     * Both this fragment and buildBundleFromIntent store the ProdBundleData under "bundleData" and
     * the one-shot toast flag under "resultsTip", the keys initData reads back.
     */
    public static Bundle buildBundle(
            String id, String from, String stockResult, boolean resultLocation, boolean resultsTip) {

        ProdBundleData bundleData = new ProdBundleData();
        // Edit mode holds only when the id resolves to a non-zero long: "42" gives isEdit true,
        // while an id resolved to 0, such as "0", gives false and the screen acts as an add form.
        bundleData.isEdit = !ParseUtils.equalLong(ProductFormatUtil.parseLongOr(id, 0L), 0L);
        bundleData.productId = id;
        bundleData.from = from;
        bundleData.stockResult = stockResult;
        bundleData.resultLocation = resultLocation;

        Bundle bundle = new Bundle();
        bundle.putBoolean("resultsTip", resultsTip);
        bundle.putSerializable("bundleData", bundleData);
        return bundle;
    }

    /**
     * An empty id and origin make this a new-product bundle that only carries the stock result and
     * its location flag.
     */
    public static Bundle buildStockResultBundle(String stockResult,
                                                boolean resultLocation) {
        return ProductDetailsFragment.buildBundle("", "", stockResult, resultLocation, false);
    }

    /**
     * Only the "from" extra is taken from the intent; every other field is reset, so the target
     * screen opens as a new, non-edit product.
     */
    public static Bundle buildBundleFromIntent(Intent intent) {
        ProdBundleData bundleData = new ProdBundleData();
        bundleData.isEdit = false;
        bundleData.productId = "";
        bundleData.from = intent.getStringExtra("from");
        bundleData.stockResult = "";
        bundleData.resultLocation = false;

        Bundle bundle = new Bundle();
        bundle.putBoolean("resultsTip", false);
        bundle.putSerializable("bundleData", bundleData);
        return bundle;
    }

    /**
     * 删除成功后的回调：刷新产品缓存并返回上一页
     */
    private void showDeleteResult() {
        // The callback refreshes the product cache before popping back, so the previous screen
        // reads updated product data.
        presenter.toggleAvailableOrDelete(new Runnable() {
            @Override
            public void run() {
                // 产品缓存刷新
                ProdCacheRepo.getInstance().syncCache(getActivity());

                NavigationManager.getInstance()
                        .bindActivity(getActivity(), R.id.nav_host_fragment)
                        .popBack();
            }
        });

    }

    /**
     * 在线产品推广是否开启
     */
    private void observeCloudShop() {
        IProdRepositoryService prodRepoService = ServiceLocator.getInstance().getService(IProdRepositoryService.class);
        // Multi-dimension mode is turned on only when the cloud-shop flag is set, the detail is
        // not overdue and the promote settings allow multiple dimensions; a null value is ignored.
        cloudShopObserver = new Observer<CloudShopVO>() {
            @Override
            public void onChanged(CloudShopVO cloudShopVO) {
                if (cloudShopVO == null) {
                    return;
                }
                if (cloudShopVO.isCloudShopFlag() && !cloudShopVO.isProductDetailOverdueFlag()) {
                    if (cloudShopVO.getCloudPromoteVO().isProductMultiDimensionFlag()) {
                        multiDimensionEnabled = true;
                        toolbar.rebuild();
                    }
                }
            }
        };
        // The shared LiveData may deliver a current value right away, and that can rebuild the
        // toolbar before any user action.
        prodRepoService.getCloudShop().observeForever(cloudShopObserver);

        // Fills the cloud panel's photos and description from the product that initData took out
        // of the TransferStore.
        if (bundleData.prodVOSubmit != null) {
            getPageByClass(ProductCloudController.class).setData(bundleData.prodVOSubmit.getDetailPhotos(), bundleData.prodVOSubmit.getDescription());
        }
    }

    private void initData(Bundle savedInstanceState) {
        // Saved state wins over arguments for bundleData, but resultsTip is always read from the
        // arguments bundle.
        Bundle bundle = this.getArguments();
        if (bundle == null) bundle = new Bundle();
        bundleData = (ProdBundleData) bundle.getSerializable("bundleData");
        if (savedInstanceState != null) {
            bundleData = (ProdBundleData) savedInstanceState.getSerializable("bundleData");
        }

        if (bundleData == null) {
            bundleData = new ProdBundleData();
        }

        // The product handed over through the TransferStore replaces any prodVOSubmit stored in
        // bundleData, including one restored from saved state.
        TransferStore store = TransferStore.getInstance(false);
        ProdVOSubmit prodVOSubmit = store.getData(ProdVOSubmit.class);
        bundleData.prodVOSubmit = prodVOSubmit;

        boolean resultsTip = bundle.getBoolean("resultsTip", false);
        if (resultsTip) {
            Toast.makeText(this.getActivity(), R.string.mz_lab_stock_result_success, Toast.LENGTH_LONG).show();
            // Clearing the flag in the arguments keeps the success toast from showing again when
            // the view is rebuilt from the same arguments.
            bundle.putBoolean("resultsTip", false);
        }

        // The view model must be set up before loadPermissions, which reads the creator and
        // prodSubmit from it, and before the presenter is built around it.
        viewModel = ViewModelProviders.of(this).get(ProdEditViewModel.class);
        viewModel.setBundleData(bundleData);
        viewModel.init();
        loadPermissions();

        presenter = new ProductDetailPresenter(viewModel);
        presenter.initWithFragment(this, requestManager, requestTag);
        presenter.setParentFragment(this);
        presenter.initData();
        // The first runnable pops this screen after a save; the second reloads permissions, then
        // rebuilds the toolbar and the list so both show the saved state.
        presenter.saveWithCallbacks(new Runnable() {
            @Override
            public void run() {
                NavigationManager.getInstance()
                        .bindActivity(getActivity(), R.id.nav_host_fragment)
                        .popBack();
            }
        }, new Runnable() {
            @Override
            public void run() {
                loadPermissions();
                toolbar.rebuild();
                initRecyclerView();
            }
        });
        presenter.setRefreshAction(new Runnable() {
            @Override
            public void run() {
                initRecyclerView();
            }
        });
        // The presenter's intent is turned into a fresh new-product bundle, and single-top keeps
        // this destination from stacking on top of itself.
        presenter.setIntentCallback(new ResultCallback<Intent>() {
            @Override
            public void call(Intent intent) {
                NavigationManager.getInstance()
                        .bindActivity(getActivity(), R.id.nav_host_fragment)
                        .navigate(
                                R.id.productDetailsFragment,
                                buildBundleFromIntent(intent),
                                new NavOptions.Builder()
                                        .setLaunchSingleTop(true)
                                        .build());
            }
        });

        // Every load ends by rebuilding the toolbar and replacing the whole list, since menus
        // depend on the loaded availability and permissions.
        presenter.setLoadCallback(new Runnable() {
            @Override
            public void run() {
                toolbar.rebuild();
                initRecyclerView();
            }
        });

        presenter.setSelectCallback(new Runnable() {
            @Override
            public void run() {
                toolbar.rebuild();
            }
        });

        // After each save the cloud panel is refilled from the saved product's detail photos and
        // description.
        presenter.setOnSavedListener(new Observer<ProdVOSubmit>() {
            @Override
            public void onChanged(ProdVOSubmit submit) {
                getPageByClass(ProductCloudController.class).setData(submit.getDetailPhotos(), submit.getDescription());
            }
        });
    }

    private void resetProduct() {
        presenter.reset();
    }

    private void printProduct() {
        presenter.printProduct();
    }

    private void submitCloudPromotion() {
        // The permission-checked flag is cleared first so that this save goes through the
        // permission check again; the cloud panel data is applied before the duplicate check and
        // save, so it becomes part of what is saved.
        presenter.setPermissionChecked(false);
        presenter.applyCloudInfo(getPageByClass(ProductCloudController.class).getProdCloudInfo());
        presenter.checkRepeatThenSave();
    }

    private void setupCloudController() {
        ProductCloudController controller = getPageByClass(ProductCloudController.class);
        // Configured only when the page exists: six images per row, with this screen's item layout
        // and upload drawable.
        if (controller != null) {
            controller.bindViews();

            controller.setSpanCount(6);
            controller.setItemLayoutRes(R.layout.mz_product_detail_cloud_info_layout);
            controller.setUploadImageRes(R.drawable.selector_edittext_line_edit);
        }
    }

    /**
     * Runs at each load, refresh and post-save callback, so every step first removes what the
     * previous run attached.
     */
    private void initRecyclerView() {

        final LayoutChildCatchLinearLayoutManager layoutManager = new LayoutChildCatchLinearLayoutManager(getActivity()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return super.getExtraLayoutSpace(state);
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        if (topViewController != null) {
            recyclerView.removeItemDecoration(topViewController);
        }
        // The pinned header is drawn in the separate topView container: it is emptied on every
        // change and refilled only while a header is sticky.
        topViewController = new StickyHeaderDecoration(new StickyHeaderDecoration.StickyHeaderListener() {
            @Override
            public void onStickyChanged(View topView, boolean isTopView) {
                ProductDetailsFragment.this.topView.removeAllViews();
                if (isTopView) {
                    ProductDetailsFragment.this.topView.addView(topView);
                }
            }
        });
        recyclerView.addItemDecoration(topViewController);

        adapter = new ProductDetailAdapter(getActivity(), this);
        adapter.attachViewPool(recyclerView);
        adapter.setProductData(viewModel);
        // The adapter is attached inside a delayed callback, and the null check covers the case
        // where the view binding is cleared before it runs.
        adapter.refreshWithDelay(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    //绑定视图
                    recyclerView.setAdapter(adapter);
                }
            }
        });

        final Activity activity = getActivity();
        if (activity != null) {

            // 判断是否键盘收起
            if (keyboardLayoutListener != null) {
                // Removing the old listener first keeps exactly one keyboard listener on the tree
                // after repeated rebuilds.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            }
            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (recyclerView != null) {
                        Rect r = new Rect();
                        recyclerView.getGlobalVisibleRect(r);
                        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                        // The keyboard height is taken as the gap between the screen height and
                        // the list's visible bottom: with a screen of 1600 and a bottom of 1000 it
                        // is 600, so the keyboard counts as open.
                        int keyboardHeight = Math.abs(screenHeight - r.bottom);
                        // Because of Math.abs the screen counts as collapsed only when the list
                        // bottom equals the screen height exactly.
                        boolean isCollapsed = keyboardHeight <= 0;

                        View rightView = activity.findViewById(R.id.view_std_size);
                        if (rightView != null) {
                            // The standard-size view appears only while the keyboard is open and
                            // the product has the spec-color disable flag; the remark row in the
                            // next step uses the opposite keyboard state.
                            rightView.setVisibility(!isCollapsed && viewModel.prodSubmit.isSpecColorDisableFlag() ? View.VISIBLE : View.GONE);
                        }

                        ProductDetailRemarkViewBinding bindingRemark = adapter.createRemarkBinding(recyclerView);
                        if (bindingRemark != null) {
                            // 软键盘隐藏且数据不全才显示
                            bindingRemark.setRemarkVisible(isCollapsed && viewModel.prodSubmit.isSpecColorDisableFlag());
                        }
                    }
                }
            };
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

            // The click opens the forbid history screen, and its result is passed to the
            // dimension-header binding of the adapter that is current at that moment.
            activity.findViewById(R.id.view_std_size).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDimHelper.openForbidHistory(ProductDetailsFragment.this, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            if (ProductDetailsFragment.this.adapter != null) {
                                ProductDetailsFragment.this.adapter.createDimHeadBinding(recyclerView).onActivityResult(requestCode, resultCode, data);
                            }
                        }
                    }, viewModel);
                }
            });
        }
    }

    /**
     * 配置Toolbar
     */
    private void configToolbar() {
        // buildToolbar runs on every rebuild(), so menus are derived fresh each time from
        // multiDimensionEnabled, edit mode, permissions, availability and the layCloud visibility.
        toolbar.setConfigToolbar(new PadToolbarHandler(3) {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                ProductDetailsFragment.this.toolbar.getTitleView().setTabStyle(1);
                // In multi-dimension mode two title tabs let the user switch between the edit
                // panel and the cloud-shop panel; otherwise there is a single title that reads
                // edit or add.
                if (multiDimensionEnabled) {
                    ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(1)
                            .setResTitle(R.string.mz_title_prod_edit));
                    ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(1)
                            .setResTitle(R.string.sync_cloud_shop));
                } else {
                    ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(1).setResTitle(viewModel.getBundleData().isEdit ? R.string.mz_title_prod_edit : R.string.mz_title_add_product));
                }

                if (layCloud.getVisibility() == View.GONE) {
                    if (viewModel.getBundleData().isEdit) {
                        // Set when a copy or a disable/enable/delete entry is added, and it
                        // controls whether the trailing tips icon is appended.
                        boolean more = false;
                        if (viewModel.getPermission().isHasCreateProdPermission()) {
                            ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.mz_lab_product_document_copy).setTextSize(13).setColor(R.color.mz_title_black).setLinkId(R.drawable.selector_tips));
                            more = true;
                        }
                        ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.mz_product_shareProduct).setTextSize(13).setColor(R.color.mz_title_black).setLinkId(R.drawable.selector_tips));
                        ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.mz_product_printProduct).setTextSize(13).setColor(R.color.mz_title_black));
                        if (viewModel.getPermission().isHasUpdateProdPermission()) {
                            ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_submit).setColor(R.color.mz_button_blue).setTextSize(13));
                        }
                        ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.mz_product_resetProduct).setColor(R.color.mz_button_blue).setTextSize(13));

                        if (viewModel.getSubmit().isAvailable()) {
                            if (viewModel.getPermission().isHasDeleteProdPermission()) {
                                more = true;
                                // With delete permission on an available product, a permitted
                                // presenter gives a disable entry that goes to switchMode(false);
                                // otherwise the entry goes to showDeleteResult.
                                if (presenter.isPermitted()) {
                                    ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.mz_title_prod_delete).setLinkId(R.drawable.selector_tips).setTextSize(13));
                                } else {
                                    ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.mz_unused).setLinkId(R.drawable.selector_tips).setTextSize(13));
                                }
                            }
                        } else {
                            // An unavailable product always gets the enable entry, with no
                            // permission check.
                            ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.mz_title_prod_using).setLinkId(R.drawable.selector_tips).setTextSize(13));
                            more = true;
                        }
                        if (more) {
                            ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.selector_tips));
                        }
                    } else {
                        ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_submit).setColor(R.color.mz_button_blue).setTextSize(13));
                    }
                } else {
                    // While the cloud panel is shown, an edit needs update permission before
                    // submit appears, but a new product always gets submit.
                    if (viewModel.getBundleData().isEdit) {
                        if (viewModel.getPermission().isHasUpdateProdPermission()) {
                            ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_submit).setColor(R.color.mz_button_blue).setTextSize(13));
                        }
                    } else {
                        ProductDetailsFragment.this.toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_submit).setColor(R.color.mz_button_blue).setTextSize(13));
                    }
                }
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                // Menu ids are the title string or drawable resources given when the menus were
                // built, so a renamed resource must change in both places.
                switch (menu.getId()) {
                    case R.string.mz_title_prod_edit:
                        layContent.setVisibility(View.VISIBLE);
                        layCloud.setVisibility(View.GONE);
                        ProductDetailsFragment.this.toolbar.rebuild();
                        break;
                    case R.string.mz_product_shareProduct: //分享产品
                        ServiceLocator.getInstance().getService(IProdService.class)
                                .checkProdPermission(getActivity(), viewModel.getSubmit().getName(), viewModel.getSubmit().getShareUrl());
                        break;
                    case R.string.sync_cloud_shop: //同步产品到在线商店
                        layContent.setVisibility(View.GONE);
                        layCloud.setVisibility(View.VISIBLE);
                        ProductDetailsFragment.this.toolbar.rebuild();
                        break;
                    case R.string.mz_title_prod_delete: //停用
                    case R.string.mz_title_prod_using: //启用
                        // Both ids share one branch, and the boolean is true only for the enable
                        // entry.
                        switchMode(menu.getId() == R.string.mz_title_prod_using);
                        break;
                    case R.string.mz_unused:
                        showDeleteResult();
                        break;
                    case R.string.mz_product_printProduct: //打印产品信息
                        printProduct();
                        break;
                    case R.string.mz_product_resetProduct: //重设产品信息
                        resetProduct();
                        break;
                    case R.drawable.pad_toolbar_ic_back:
                        // buildRequestOptions(true) shows the leave-confirm dialog when there are
                        // changes, and this returns false then and true otherwise.
                        return !buildRequestOptions(true).isFinishCurrent();
                    case R.string.share_submit:
                        submitCloudPromotion();
                        break;
                    case R.string.mz_lab_product_document_copy:
                        copyProduct();
                        break;
                    default:
                        break;
                }
                return true;
            }

        });
        toolbar.rebuild();
    }

    public ProductDetailAdapter getAdapter(){
        return adapter;
    }


    /**
     * 权限验证
     */
    public boolean checkPermission(String permission, String roleId, String userId, boolean isEdit) {
        // Unlike the two methods below, the caller's isEdit is passed through as PermissionUtil's
        // isEdit, with role-ignoring off.
        return PermissionUtil.checkPermission(getActivity(), roleId, permission, userId, isEdit, false, false, "", "");
    }

    public boolean checkPermissionDefault(String permission, String roleId, String userId, boolean isEdit) {
        // The fourth argument is forwarded as checkPermissionWithFlags' ignoreRole, and isEdit is
        // fixed at false.
        return checkPermissionWithFlags(permission, roleId, userId, isEdit, false);
    }

    public boolean checkPermissionWithFlags(String permission, String roleId, String userId, boolean ignoreRole,
                                            boolean isEdit) {
        // The argument order differs from this method's signature: roleId comes before permission,
        // and isEdit before ignoreRole.
        return PermissionUtil.checkPermission(getActivity(),
                roleId, permission, userId, isEdit, ignoreRole, false, "", "");
    }

    /**
     * 加载权限
     */
    public void loadPermissions() {
        // Runs in initData and again after each successful save, and each run replaces the view
        // model's permission object with a newly built one.
        String userId = viewModel.getCreator(getActivity());
        String roleName = PrefUtils.getStoredString(getActivity(), "roleName");

        ProdPermission permission = new ProdPermission();
        permission.setHasCreateProdPermission(checkPermissionDefault("biz:prod:create", roleName, userId, false));
        permission.setHasUpdateProdPermission(checkPermission("biz:prod:update", roleName, userId, true));
        permission.setHasUpdateSubProdPermission(ProductPermissionManager.getInstance().hasUpdateSubProdPermission(getActivity(), roleName, userId));
        permission.setHasViewSubProdPermission(ProductPermissionManager.getInstance().hasViewSubProdPermission(getActivity(), roleName, userId));
        permission.setHasEditPurchasePer(checkPermissionDefault("biz:prod:update:purchasePrice", roleName, userId, false));
        // The purchase-price view check is the only check here made without a user id.
        permission.setHasViewPurchasePer(checkPermissionDefault("biz:prod:view:purchasePrice", roleName, null, false));
        permission.setHasEditSalesPer(checkPermissionDefault("biz:prod:update:salesPrice", roleName, userId, false));
        permission.setHasViewSalesPer(checkPermissionDefault("biz:prod:view:salesPrice", roleName, userId, false));
        permission.setHasProductInitVolumeByPer(checkPermissionDefault("biz:prod:update:initInventory", roleName, userId, false));
        permission.setHasEditProductDiscountPer(checkPermissionDefault("biz:prod:update:discount", roleName, userId, false));
        permission.setHasViewProductDiscountPer(checkPermissionDefault("biz:prod:view:discount", roleName, userId, false));
        permission.setHasEditProductPurchaseDiscountPer((checkPermissionDefault("update:product:purchase:discount", roleName, userId, false)));
        permission.setHasViewProductPurchaseDiscountPer((checkPermissionDefault("view:product:purchase:discount", roleName, userId, false)));

        // Delete permission is checked only once the view model holds a product; otherwise it
        // keeps ProdPermission's default.
        if (viewModel.prodSubmit != null) {
            permission.setHasDeleteProdPermission(ProductPermissionManager.getInstance().hasDeletePermission(getActivity(), userId, "biz:prod:delete", false));
        }
        viewModel.setPermission(permission);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these request codes go to the top binding of the current adapter: for example 23
        // and 2003 are forwarded, while 26 and 2005 are not.
        if (requestCode == 101
                || requestCode == 102
                || requestCode == 2006
                || requestCode == 2008
                || (requestCode >= 22 && requestCode <= 25)
                || (requestCode >= 2001 && requestCode <= 2004)) {
            if (adapter != null) {
                adapter.createTopBinding(recyclerView).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is cancelled here in onDestroy, while the request manager, event bus
            // and observer are released earlier, in onDestroyView.
            presenter.onCancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the manager after release matters because onViewReady fetches it again when the
        // view is recreated.
        if (requestManager != null) {
            requestManager.release();
            requestManager = null;
        }
        if (adapter != null) {
            adapter.unregisterBus();
        }
        // Needed because observeForever does not remove itself when the view is destroyed.
        if (cloudShopObserver != null) {
            ServiceLocator.getInstance().getService(IProdRepositoryService.class).getCloudShop().removeObserver(cloudShopObserver);
            cloudShopObserver = null;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDownImage(DownImageEvent event) {
        // Only events tagged "downImage" are handled, and the loading dialog is dismissed on both
        // the error and the complete paths.
        if (event != null && "downImage".equals(event.getEventTag())) {
            DialogHelper.getInstance().showLoadingDialogOnActivity(false, getActivity());
            ShareImageHelper.shareImage(event.getImagePath(), getActivity(), new ShareImageHelper.ShareCallback() {
                @Override
                public void onError() {
                    DialogHelper.getInstance().dismissLoadingDialog();
                }

                @Override
                public void onComplete() {
                    DialogHelper.getInstance().dismissLoadingDialog();
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The stored bundleData takes priority over the arguments the next time initData runs.
        outState.putSerializable("bundleData", bundleData);

    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        // Must be set before initData, which passes this tag and the manager on to the presenter.
        requestTag = ProductDetailsFragment.class.getSimpleName() + System.currentTimeMillis();
        requestManager = HttpManager.getInstance();

        ProductFormatUtil.initFormats();
        initData(savedInstanceState);
        // The toolbar is configured after initData because buildToolbar reads the view model, the
        // presenter and the permissions.
        configToolbar();
        setupCloudController();
        // Placed after setupCloudController so that the cloud page is bound before this call fills
        // it with photos and a description.
        observeCloudShop();
    }

    @Subscribe
    public void refreshColumnConfig(RefreshColumnConfig refreshColumnConfig) {
        // Before the first initRecyclerView there is no adapter, so a column-config event that
        // arrives then is dropped.
        if (adapter != null) {
            adapter.onColumnConfigChanged(refreshColumnConfig);
        }
    }

    @Override
    public void onBackPressed2() {
        onEmptyData();
    }

    @Override
    public void onFinishRequested() {
        hideLoading();
    }

    @Override
    protected void onResultSuccess(HttpResult result) {


    }

    @Override
    protected boolean isMyEvent(String event) {
        // Returns false for every event tag.
        return false;
    }

    @Override
    public NavigationBuilder buildRequestOptions(boolean showConfirm) {
        // Here "needToExit" means the view model reports changes; with showConfirm set, the
        // dialog's confirm pops this screen.
        boolean needToExit = !viewModel.isUnchanged();
        if (showConfirm && needToExit) {
            MessageDialogFactory.newAlertDialog(getContext(),
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationManager.getInstance()
                            .bindActivity(getActivity(), R.id.nav_host_fragment)
                            .popBack();
                }
            }, getString(com.dorbelia.pad.R.string.exit_tip)).show();
        }
        // The finish-current flag carries the changed state back to callers such as the back-menu
        // handler.
        return NavigationBuilder.create().setFinishCurrent(needToExit);
    }

}
