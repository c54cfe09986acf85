/*
 * Hosts a product's detail and edit screen with three tabs (product info, sub-products and cloud
 * shop), each a fragment added once into a shared container and afterwards only shown or hidden.
 * onCreate builds the view binding, copies the launch extras into a ProdBundleData for the
 * activity-scoped ProdEditViewModel, and opens the info tab. Binding callbacks such as commit,
 * copy, back, print and tab clicks are routed by currentTab to the fragment that handles them.
 * Permissions and cloud-tab visibility arrive later through LiveData observers bound to this
 * activity's lifecycle.
 */
package com.dorbelia.biz.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdBundleData;
import com.dorbelia.biz.product.bean.ProdGroupChangeEvent;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.fragment.ProdDetailFragment;
import com.dorbelia.biz.product.fragment.ProdGroupFragment;
import com.dorbelia.biz.product.fragment.ProductCloudFragment;
import com.dorbelia.biz.product.service.IProActivityService;
import com.dorbelia.biz.product.service.IProdRepositoryService;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.biz.product.viewbinding.ProductDetailActivityViewBinding;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;

/**
 * 产品详情/编辑
 */

public class ProductDetailActivity extends BaseActivity implements ProductDetailActivityViewBinding.ProductDetailCallback {

    // 当前页签：11 详情，12 子产品，13 云店
    public int currentTab = 11;
    /**
     * Created by the first switchTab(11) in onCreate, so callbacks that use it without a null
     * check depend on that call having run.
     */
    public ProdDetailFragment productInfoFragment;
    public ProdGroupFragment groupFragment;
    public ProductCloudFragment cloudShopFragment;
    /**
     * Overwritten with the wall-clock time on every onResume.
     */
    long resumeTime;
    /**
     * Stays null until the view model's permission LiveData first emits, and showGroupTab lets the
     * switch through while it is null.
     */
    ProdPermission permission;
    private ProductDetailActivityViewBinding binding;

    /**
     * 以编辑模式打开产品详情
     */
    public static void startForEdit(Context context, String id) {
        // Only "id" and "isEdit" are set, so initData reads the other extras at their defaults:
        // null strings, false flags and 0 for the branch and warehouse ids.
        Intent intent = new Intent(context, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isEdit", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Each call builds one transaction. A tab's first visit adds its fragment under a tag, and
     * later visits show it and refresh it. The other existing fragments are hidden, not removed,
     * so they keep their state. For example, 11 then 12 adds the group fragment and hides info;
     * going back to 11 shows info, calls refreshView and hides group.
     */
    private void switchTab(int checkId) {
        currentTab = checkId;
        binding.setPageType(checkId);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Runs before every switch, including a switch into tab 12 itself.
        if (groupFragment != null) {
            groupFragment.updateBomParts();
        }

        switch (checkId) {
            case 11:
                if (productInfoFragment == null) {
                    productInfoFragment = new ProdDetailFragment();
                    fragmentTransaction.add(R.id.fl_content, productInfoFragment, "detail");
                } else {
                    fragmentTransaction.show(productInfoFragment);
                    productInfoFragment.refreshView();
                }
                if (groupFragment != null)
                    fragmentTransaction.hide(groupFragment);

                if (cloudShopFragment != null)
                    fragmentTransaction.hide(cloudShopFragment);
                break;

            case 12:
                if (groupFragment == null) {
                    groupFragment = new ProdGroupFragment();
                    fragmentTransaction.add(R.id.fl_content, groupFragment, "group");
                } else {
                    fragmentTransaction.show(groupFragment);
                    groupFragment.reloadBomViews();
                }
                if (productInfoFragment != null)
                    fragmentTransaction.hide(productInfoFragment);

                if (cloudShopFragment != null)
                    fragmentTransaction.hide(cloudShopFragment);
                break;

            case 13:
                if (cloudShopFragment == null) {
                    cloudShopFragment = new ProductCloudFragment();
                    // productInfoFragment already exists here because onCreate opened tab 11. Each
                    // ProdVOSubmit it emits replaces the cloud fragment's arguments with that
                    // value's detail photos and description.
                    productInfoFragment.observeProdVO(new Observer<ProdVOSubmit>() {
                        @Override
                        public void onChanged(ProdVOSubmit submit) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(ProductCloudFragment.imageKey, (Serializable)submit.getDetailPhotos());
                            bundle.putString(ProductCloudFragment.descKey, submit.getDescription());
                            cloudShopFragment.setArguments(bundle);
                        }
                    });
                    fragmentTransaction.add(R.id.fl_content, cloudShopFragment, "cloud_shop");
                } else {
                    fragmentTransaction.show(cloudShopFragment);
                }
                if (groupFragment != null)
                    fragmentTransaction.hide(groupFragment);

                if (productInfoFragment != null)
                    fragmentTransaction.hide(productInfoFragment);
                break;
        }
        // commit() is applied asynchronously, so a newly added fragment is attached after this
        // method returns.
        fragmentTransaction.commit();
    }

    /**
     * Shows the cloud tab only when the shop flag is set, the product-detail period is not overdue
     * and multi-dimension promotion is on. This code never hides the tab again.
     */
    private void checkMultiDimensionPromotion() {
        ServiceLocator.getInstance().getService(IProdRepositoryService.class).getCloudShop().observe(this, new Observer<CloudShopVO>() {
            @Override
            public void onChanged(CloudShopVO vo) {
                if(vo != null && vo.isCloudShopFlag()) {
                    if(!vo.isProductDetailOverdueFlag()) {
                        if (vo.getCloudPromoteVO().isProductMultiDimensionFlag()) {
                            binding.setCloudShopVisible(true);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        ProdBundleData data = new ProdBundleData();
        // A missing extra falls back to the default given here: false, null or 0L.
        data.isEdit = getIntent().getBooleanExtra("isEdit", false);
        data.productId = getIntent().getStringExtra("id");
        data.from = getIntent().getStringExtra("from");
        data.stockResult = getIntent().getStringExtra("result");
        data.resultLocation = getIntent().getBooleanExtra("resultLocation", false);
        data.branchIdFromBill = getIntent().getLongExtra("branchIdFromBill", 0L);
        data.warehouseIdFromBill = getIntent().getLongExtra("warehouseIdFromBill", 0L);

        boolean stockResultsTip = getIntent().getBooleanExtra("resultsTip", false);
        // The product value object is fetched from TransferStore by class rather than carried in
        // the intent.
        data.prodVOSubmit = TransferStore.getInstance(false).getData(ProdVOSubmit.class);

        if (stockResultsTip) {
            ToastUtils.showShortToast(this, getString(R.string.scan_result_tip));
        }

        binding.bindActivity(this);
        binding.setMode(data.isEdit, data.from).loadData();
        // The group tab is offered only when not editing and the owner has composite processing
        // enabled; refreshTitleType can later override this.
        binding.setGroupVisible(!data.isEdit && OwnerVO.getOwnerVO().getOwnerBizVO().isCompositeProcessingFlag());
        // Scoped to this activity, so setPrintCount and any fragment asking for the same class
        // share this instance and its bundle data.
        ProdEditViewModel viewModel = ViewModelProviders.of(ProductDetailActivity.this).get(ProdEditViewModel.class);
        viewModel.setBundleData(data);
        viewModel.getPermissionLiveData().observe(this, new Observer<ProdPermission>() {
            @Override
            public void onChanged(ProdPermission prodPermission) {
                permission = prodPermission;
                binding.setPermission(prodPermission);
            }
        });

        checkMultiDimensionPromotion();
    }

    @Override
    public void setPrintCount(int printCount) {
        // Same activity-scoped instance that initData filled, passed along with the print count.
        ProdEditViewModel viewModel = ViewModelProviders.of(ProductDetailActivity.this).get(ProdEditViewModel.class);
        ServiceLocator.getInstance().getService(IProActivityService.class).openProdDetail(this, printCount, viewModel);
    }

    @Override
    public void onCommit() {
        // On tab 11 the info fragment applies its pending edits directly.
        if (currentTab == 11) {
            productInfoFragment.applyPending();
        } else if (currentTab == 12) {
            // Safe to dereference: currentTab becomes 12 only through switchTab(12), which creates
            // groupFragment. On this tab only the add icon is shown: it picks the sub-products.
            groupFragment.openSubProductPicker();
        } else if (currentTab == 13) {
            // Cloud-shop fields are copied into the info fragment first so that the following
            // applyPending includes them.
            productInfoFragment.applyCloudInfo(cloudShopFragment.getCloudInfo());
            productInfoFragment.applyPending();
        }
    }

    @Override
    public void onCopy() {
        // Cloud edits are merged only while the cloud tab is visible, then the detail is refreshed
        // on every tab.
        if (currentTab == 13) {
            productInfoFragment.applyCloudInfo(cloudShopFragment.getCloudInfo());
        }
        productInfoFragment.refreshDetail();
    }

    @Override
    public void onBack() {
        productInfoFragment.onPrepare();
    }

    @Override
    public void showDetailTab() {
        // Avoids re-running the transaction and refreshView when the tab is already showing.
        if (currentTab == 11) {
            return;
        }
        switchTab(11);
    }

    @Override
    public void printBarcode() {
        if (currentTab == 11 || currentTab == 13) {
            productInfoFragment.commitDetail();
        }
    }

    @Override
    public void showGroupTab() {
        // 无子产品的增加，子产品权限限制
        if (permission != null
                && !permission.isHasViewSubProdPermission()
                && !permission.isHasUpdateSubProdPermission()) {
            // Blocked only when permissions are known and grant neither view nor update of
            // sub-products.
            ToastUtils.showShortToast(this, getString(R.string.permission_add_sub));
            return;
        }
        if (currentTab == 12) {
            return;
        }
        switchTab(12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 goes to the visible info or cloud fragment and code 101 only to the cloud
        // fragment; any other tab drops the result.
        if (requestCode == 100) {
            if (currentTab == 11) {
                productInfoFragment.forwardActivityResult(requestCode, resultCode, data);
            }
            if (currentTab == 13) {
                cloudShopFragment.onActivityResult(requestCode, resultCode, data);
            }

        } else if (requestCode == 101) {
            if (currentTab == 13) {
                cloudShopFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is handed to the info fragment; super is not called here, so the default
        // finishing does not run from this method.
        productInfoFragment.onPrepare();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initData, which binds callbacks and mode, and before
        // switchTab, which sets the page type.
        binding = ProductDetailActivityViewBinding.create2(this);
        setContentView(binding.getLayoutId());
        initData();
        switchTab(11);
    }

    @Override
    protected void onDestroy() {
        // Posts the access log with the destroy time before the superclass teardown.
        AccessLogHelper.postAccessLog(this, System.currentTimeMillis(), "产品", "查看", 3L);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Recorded before the superclass resume runs.
        resumeTime = System.currentTimeMillis();
        super.onResume();
    }

    /**
     * Event-bus handler that replaces the group-tab visibility set in initData with the event's
     * flag; null events are ignored.
     */
    @Subscribe
    public void refreshTitleType(ProdGroupChangeEvent event) {
        if (event != null)
            binding.setGroupVisible(event.isShowProdGroup);
    }

    /**
     * Returns early when the cloud tab is already current, otherwise builds the tab on its first
     * visit.
     */
    @Override
    public void showCloudShopTab() {
        if (currentTab == 13)
            return;
        switchTab(13);
    }
}
