/*
 * Builds the business-menu grid for a role-based home screen and routes each tapped entry to the
 * matching screen. buildDataList fills the shared dataList with entries allowed by the owner's
 * feature flags and the user's permissions. reloadData then decides whether the trailing
 * quick-sales entry stays in the grid or moves to a separate icon. The click handler picks a
 * destination by each entry's icon resource, not its position. Tapping quick sales opens an image
 * source dialog; the picker's result comes back through onActivityResult and opens the quick sales
 * detail screen with the chosen images.
 */
package com.dorbelia.mobile.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorbelia.biz.product.activity.ProductListActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientBranchPermissionManager;
import com.dorbelia.mobile.activity.client.PayReceiveListActivity;
import com.dorbelia.mobile.activity.fee.FeeActivity;
import com.dorbelia.mobile.activity.fee.FeeListActivity;
import com.dorbelia.mobile.activity.me.logistics.LogisticsListOrderActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.activity.stock.StockListMain.StockListDetailActivity;
import com.dorbelia.mobile.adapter.sales.SaleGridAdapter;
import com.dorbelia.mobile.bean.comm.DataSortModel;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.client_supplier.base.BaseClientSupplierActivity;
import com.dorbelia.mobile.fragment.data.DataFragment;
import com.dorbelia.mobile.module.business.approval.ApprovalPagerActivity;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ItemClickCallback;
import com.dorbelia.mobile.utility.ItemClickDebouncer;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.zalvania.base.util.StoragePaths;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu fragment whose grid content comes from the inherited dataList; the views are looked up in
 * onActivityCreated, so every method touching gridView, salesMenuAdapter or quickSalesIcon expects
 * that call to have happened first.
 */
public class BusinessFragment extends RoleDataFragment {
    protected GridView gridView;
    protected LinearLayout gridViewLayout;
    protected SaleGridAdapter salesMenuAdapter;
    /**
     * Request code for the system camera intent started from onRequestPermissionsResult; it is
     * static, so all instances of this fragment share it.
     */
    private static int cameraRequestCode = 1;
    /**
     * Reused list handed to the quick sales screen; it is cleared on every activity result, so it
     * only ever holds the latest picker selection.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    protected ImageView quickSalesIcon;
    /**
     * Raw list read from the picker's result extra; it may be null when the extra is missing, and
     * then only the cleared selectedImages list is forwarded.
     */
    private ArrayList<ImageItem> resultImages = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the superclass's
        // onCreate runs.
        eventKey = DataFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    public void initViews(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the child views are not read from this view but found later
        // through the activity in onActivityCreated.
        View view = View.inflate(getActivity(), R.layout.business_fragment, null);
        initViews(view);
        // Runs on every view creation, so the shared picker settings are reset each time this
        // fragment's view is rebuilt.
        configureImagePicker();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up through the activity's view tree, which by this point contains this fragment's
        // inflated layout.
        quickSalesIcon = (ImageView) getActivity().findViewById(R.id.iv_quick_create_sales_order);
        gridViewLayout = (LinearLayout) getActivity().findViewById(R.id.gridViewLayout);
        gridView = (GridView) getActivity().findViewById(R.id.gridView);
        // The adapter holds the same dataList instance that buildDataList and
        // updateQuickSalesEntry change in place, which is why reloadData only needs
        // notifyDataSetChanged.
        salesMenuAdapter = new SaleGridAdapter(getActivity(), gridViewLayout, dataList);
        gridView.setAdapter(salesMenuAdapter);
        gridView.setOnItemClickListener(new ItemClickDebouncer(new ItemClickCallback() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All permission flags are read again on every tap, so a change in permissions
                // takes effect without rebuilding the menu.
                boolean isHasSales = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "sales", false);
                boolean isHasPurchase = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "purchase", false);
                boolean isHasPurchaseApply = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "purchaseApply", false);
                boolean isHasRefundSales = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "salesRefund", false);
                boolean isHasRefundPurChase = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "purchaseRefund", false);
                boolean isHasRefund = isHasRefundSales || isHasRefundPurChase;
                boolean isHasTransfer = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "transfer", false);
                boolean isHasLogistics = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "logistic", false);
                boolean isHasProcess = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "process", false);
                boolean hasCostCreatePermission = CostPermissionManager.getInstance().hasCreatePermission(getActivity(), "", false);
                boolean hasCreateExpensePayPermission = CostPermissionManager.getInstance().hasCreateBranchExpensePayPermission(getActivity(), false);
                OrderPermissionManager.getInstance().hasCreateBranchPaymentOrderPermission(getActivity(), false);
                boolean hasCreateBranchOrderPer = OrderPermissionManager.getInstance().hasCreateBranchOrderPer(getActivity(), null);
                boolean isHasTransferBranchOrder = OrderPermissionManager.getInstance().hasCreateTransferBranchOrderPermission(getContext(), false);
                // Entries are matched by icon resource id, so reordering or skipping entries in
                // buildDataList does not break routing; an icon with no matching branch does
                // nothing. Users who can create a bill go to the create screen, and users who can
                // only view go to the list.
                if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_sales) { //销售单列表
                    // Branch order creation alone is enough to open the sales create screen, as
                    // with the refund entry below.
                    if (isHasSales || hasCreateBranchOrderPer) {
                        Intent intent = new Intent(getActivity(), CreateBillActivity3.class);
                        intent.putExtra("orderType", "sales");
                        startActivity(intent);
                    } else {
                        BillListSortActivity.startWithOrderType(getActivity(), "", "sales", false);
                    }
                    // Runs after either sales branch, whether the create screen or the list was
                    // opened.
                    StoragePaths.refresh();
                } else if (dataList.get(position).getModelIcon() == R.mipmap.icon_purchase_apply) { //采购申请单
                    if (isHasPurchaseApply) {
                        Intent intent = new Intent(getActivity(), CreateBillActivity3.class);
                        intent.putExtra("orderType", "purchaseApply");
                        startActivity(intent);
                    } else {
                        BillListSortActivity.startWithOrderId(getActivity(), "", "purchaseApply", "", true);
                    }
                } else if (dataList.get(position).getModelIcon() == R.mipmap.icon_branch_list) {
                    // The branch-application entry always opens the purchase apply list, with no
                    // create check, unlike the purchase apply entry above.
                    BillListSortActivity.startWithOrderId(getActivity(), "", "purchaseApply", "", true);
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_purchase) {//采购单列表
                    if (isHasPurchase) {
                        Intent intent = new Intent(getActivity(), CreateBillActivity3.class);
                        intent.putExtra("orderType", "purchase");
                        startActivity(intent);
                    } else {
                        BillListSortActivity.startWithOrderId(getActivity(), "", "purchase", "", false);
                    }
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_customer) {//客户列表
                    // Customer and supplier entries open the same activity and differ only in the
                    // queryType extra.
                    Intent intent = new Intent();
                    intent.putExtra("queryType", "customer");
                    intent.setClass(getActivity(), BaseClientSupplierActivity.class);
                    startActivity(intent);
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_vendor) {//供应商列表
                    Intent intent = new Intent();
                    intent.putExtra("queryType", "supplier");
                    intent.setClass(getActivity(), BaseClientSupplierActivity.class);
                    startActivity(intent);
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_product) {//商品列表
                    startActivity(new Intent(getActivity(), ProductListActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_stock) {//库存列表
                    startActivity(new Intent(getActivity(), StockListDetailActivity.class));
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_cost) {//成本列表
                    // Any one of the three create permissions opens the fee screen; without all
                    // three the user gets only the fee list.
                    if (hasCostCreatePermission || hasCreateExpensePayPermission || hasCreateBranchOrderPer) {
                        startActivity(new Intent(getActivity(), FeeActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), FeeListActivity.class));
                    }

                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_delivery) { //送货单列表
                    BillListSortActivity.startWithOrderType(getActivity(), "", "delivery", true);
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_receive) {
                    BillListSortActivity.startWithOrderId(getActivity(), "", "receive", "", true);
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_refund) {//退货单列表
                    // The refund create screen always opens with the salesRefund type, even when
                    // only the purchase refund permission is held.
                    if (isHasRefund || hasCreateBranchOrderPer) {
                        Intent intent = new Intent(getActivity(), CreateBillActivity3.class);
                        intent.putExtra("orderType", "salesRefund");
                        startActivity(intent);
                    } else {
                        // View-only users get the bill list intent built with an empty first
                        // argument instead of a fixed order type.
                        startActivity(BillListSortActivity.createOrderTypeIntent(getActivity(), ""));
                    }
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_process) {//加工单列表
                    if (isHasProcess) {
                        Intent intent = new Intent(getActivity(), CreateBillActivity3.class);
                        intent.putExtra("orderType", "process");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), ProcessListActivity.class));
                    }

                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_transfer) { //调拨单列表
                    // Either the normal transfer create permission or the branch transfer create
                    // permission opens the create screen.
                    if (isHasTransfer || isHasTransferBranchOrder) {
                        Intent intent = new Intent(getActivity(), CreateBillActivity3.class);
                        intent.putExtra("orderType", "transfer");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), RequisitionListActivity.class));
                    }

                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_logistics) {//物流单列表
                    // With create permission the logistics detail screen opens in list mode with
                    // an empty order id list; without it, only the logistics order list opens.
                    if (isHasLogistics) {
                        //打开物流详情页
                        Intent intent = new Intent(getActivity(), LogisticsDetailActivity.class);
                        LocalLogisticsParam localLogisticsParam = new LocalLogisticsParam();
                        localLogisticsParam.setDelyWay("ydcfoLogistic");
                        localLogisticsParam.setFromTag("list");
                        localLogisticsParam.setLogisticOrderIds(new ArrayList<>());
                        Bundle bundle = new Bundle();
                        // The parameter object travels as a Serializable extra under the key
                        // LocalLogisticsParam, which the detail screen must read with the same
                        // key.
                        bundle.putSerializable("LocalLogisticsParam", localLogisticsParam);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), LogisticsListOrderActivity.class));
                    }
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_quick_sales) {//快速开单
                    // The grid entry and the separate quick-sales icon below both lead into the
                    // same image source dialog.
                    showImageSourceDialog();
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_gathering) {//收款
                    // Receipts and payments share one list activity, chosen by the customer or
                    // vendor party type.
                    PayReceiveListActivity.start(getActivity(), "customer", null, null);
                } else if (dataList.get(position).getModelIcon() == R.mipmap.v26_icon_main_business_payment) {//付款
                    PayReceiveListActivity.start(getActivity(), "vendor", null, null);
                } else if (dataList.get(position).getModelIcon() == R.drawable.app_ic_menu_approval) {//审批
                    Intent intent = new Intent(getActivity(), ApprovalPagerActivity.class);
                    startActivity(intent);
                }
            }
        }));
        //快速创建销售单菜单
        quickSalesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageSourceDialog();
            }
        });
    }


    /**
     * 快速开单菜单
     */
    private void showImageSourceDialog() {
        // Both dialog choices start ImageGridActivity with request code 100; the chosen images
        // come back through onActivityResult.
        DialogFactory.createPhotoSourceDialog(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0://拍照
                        // The picker is a shared singleton, so each choice sets its own select
                        // limit: 1 for the camera, 5 for the gallery. Without this, a camera pick
                        // would leave the limit at 1 for a later gallery pick.
                        ImagePicker.getInstance().setSelectLimit(1);
                        // The loader is set again only when the shared picker has none, so the
                        // loader set in configureImagePicker is kept.
                        if (ImagePicker.getInstance().getImageLoader() == null) {
                            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                        }
                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                        // The TAKE extra marks the camera choice; the gallery intent below omits
                        // it.
                        intent.putExtra("TAKE", true);  // 是否是直接打开相机
                        startActivityForResult(intent, 100);
                        break;
                    case 1://从图片库选择
                        ImagePicker.getInstance().setSelectLimit(5);
                        if (ImagePicker.getInstance().getImageLoader() == null) {
                            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                        }
                        Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                        startActivityForResult(intent1, 100);
                        break;
                }
            }
        }).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intent is built on every result but started only in the branch below.
        Intent intent = new Intent(getActivity(), QuickSalesDetailActivity3_N.class);
        selectedImages.clear();
        // Only result code 1004 with a non-null data intent opens the quick sales screen. Any
        // other result code, including one from the camera request, falls through after just
        // clearing selectedImages.
        if (resultCode == 1004 && data != null) {
            //选择图片返回
            resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            selectedImages.clear();
            if (resultImages != null) {
                // A missing result extra still opens the quick sales screen, but with an empty
                // image list.
                selectedImages.addAll(resultImages);
            }
            intent.putExtra("selImageList", selectedImages);
            // isNewOrder is always true here, so the quick sales screen is always opened for a new
            // order from this path.
            intent.putExtra("isNewOrder",true);
            startActivity(intent);
        }
    }

    /**
     * 配置图片选择器
     */
    private void configureImagePicker() {
        // Settings set here stay on the shared instance, so later changes such as the select limit
        // in showImageSourceDialog carry over to every later use.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(true);  //是否按矩形区域保存
        imagePicker.setSelectLimit(5);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度
        imagePicker.setFocusHeight(800);  //裁剪框的高度
        imagePicker.setOutPutX(1000);     //保存文件的宽度
        imagePicker.setOutPutY(1000);     //保存文件的高度
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 222 is handled here; every other code goes to the superclass.
        if (requestCode == 222) {
            // An empty grantResults array counts as a denial, so the toast for a refused
            // permission is shown and the camera is not opened.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限申请成功
                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.opening_camera));
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, cameraRequestCode);
            } else {
                //权限申请失败
                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.opened_photos_permission));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void reloadData(String action) {
        super.reloadData(action);
        // The isEmpty check keeps size() - 1 from reaching index -1 when no entry was allowed.
        // This check relies on buildDataList adding quick sales last.
        boolean showQuickSales = !dataList.isEmpty() && dataList.get(dataList.size() - 1).getModelIcon() == R.mipmap.v26_icon_main_business_quick_sales;
        boolean showGrid = false;
        // The quick-sales entry moves to the separate icon only when there are more than 8 entries
        // and the count is odd. With 9 entries it moves and 8 stay in the grid; with 10 it stays
        // in the grid; with 8 or fewer it stays no matter the parity.
        if (showQuickSales && dataList.size() > 8) {
            showGrid = dataList.size() % 2 != 0;
        }
        // Must run before notifyDataSetChanged so the adapter redraws the list after the possible
        // removal.
        updateQuickSalesEntry(showGrid);
        salesMenuAdapter.notifyDataSetChanged();
    }

    /**
     * 控制快速销售入口显示
     */
    private void updateQuickSalesEntry(boolean showGrid) {
        // Removing the last item is safe only because showGrid is true just when reloadData has
        // confirmed that the last entry is quick sales.
        if (showGrid) {
            quickSalesIcon.setVisibility(View.VISIBLE);
            dataList.remove(dataList.size() - 1);
        } else {
            // When the icon is hidden the quick-sales entry is left in dataList, so the grid still
            // shows it.
            quickSalesIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void buildDataList() {
        // Cleared first so repeated calls rebuild the list instead of adding duplicate entries.
        dataList.clear();
        boolean logistics = false; // 物流
        boolean orderCancel = false; // 退货退款
        boolean separateWare = false; // 分仓
        // With no owner, processing stays enabled while logistics, refunds, separate warehouses
        // and approval stay off.
        boolean processing = true; // 加工
        boolean menuApproval = false; // 审批
        OwnerVO owner = getOwner();
        // Every flag comes from the owner's business and value-added service objects, read only
        // when the owner exists.
        if (owner != null) {
            logistics = owner.getOwnerBizVO().isLogisticsFlag();
            orderCancel = owner.getOwnerBizVO().isOrderCancelFlag();
            separateWare = owner.getOwnerBizVO().isSeparateWareFlag();
            processing = owner.getOwnerBizVO().isCompositeProcessingFlag();
            menuApproval = owner.getValueAddedServiceVO().getApprovalFlag();
        }
        //销售
        boolean hasSalesViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "sales", false);
        boolean hasSalesCreatePermission = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "sales", false);
        // Create permission counts as view permission for deciding whether the sales entry is
        // shown; the same merge is done for purchase and purchase apply.
        hasSalesViewPermission = hasSalesViewPermission || hasSalesCreatePermission;
        boolean hasPurchaseViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "purchase", false);
        boolean hasPurchaseCreatePermission = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "purchase", false);
        hasPurchaseViewPermission = hasPurchaseViewPermission || hasPurchaseCreatePermission;
        boolean hasPurchaseApplyViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "purchaseApply", false);
        boolean hasPurchaseApplyCreatePermission = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "purchaseApply", false);
        boolean hasPurchaseApplyPermission = hasPurchaseApplyViewPermission || hasPurchaseApplyCreatePermission;

        boolean hasSalesRefundViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "salesRefund", false);
        boolean hasPurchaseRefundViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "purchaseRefund", false);
        // The refund entry is shown for either sales refund or purchase refund view permission.
        hasSalesRefundViewPermission = hasSalesRefundViewPermission || hasPurchaseRefundViewPermission;
        boolean hasDeliverViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "delivery", false);
        boolean hasReceiveViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "receive", false);
        boolean hasTransferViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "transfer", false); //调拨单权限
        boolean hasTransferCreatePermission = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "transfer", false);
        OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "logistic", false);
        boolean hasProcessViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "process", false);
        boolean hasCustomerViewPermission = ClientPermissionManager.getInstance().hasViewPermission(getActivity(), "", "customer", false);
        boolean hasCustomerCreatePermission = ClientPermissionManager.getInstance().hasCreatePermission(getActivity(), "customer", false);
        boolean hasVendorViewPermission = ClientPermissionManager.getInstance().hasViewPermission(getActivity(), "", "vendor", false);
        boolean hasVendorCreatePermission = ClientPermissionManager.getInstance().hasCreatePermission(getActivity(), "vendor", false);
        boolean hasProdViewPermission = PermissionManager.getFactory(ProdPermissionManager.class).viewProdModule();
        boolean hasCostPermission = CostPermissionManager.getInstance().hasViewPermission(getActivity(), "", "", false)
                || CostPermissionManager.getInstance().hasCreateExpensePayPermission(getActivity());
        boolean hasSalesPayViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "salespay", false);
        boolean hasPurchasePayViewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "purchasepay", false);
        boolean hasCustomerBranchViewPermission = ClientBranchPermissionManager.instance.hasViewBranchPermission(getActivity(), "customer", false);
        boolean hasViewBranchOrderPermission = OrderPermissionManager.getInstance().hasViewBranchOrderPermission(getActivity(), null);
        boolean isHasPurchaseApplyViewPermission = OrderPermissionManager.getInstance().hasViewPurchaseApplyOrderPermission(getActivity(), false);
        boolean hasProdViewBranchPermission = new ProdPermissionManager().prodViewBranch();
        boolean hasExpensePayCreatePermission = CostPermissionManager.getInstance().hasCreateBranchExpensePayPermission(getActivity(), false);
        boolean hasCreateBranchPaymentOrderPermission = OrderPermissionManager.getInstance().hasCreateBranchPaymentOrderPermission(getActivity(), false);
        boolean hasCreateBranchOrderPer = OrderPermissionManager.getInstance().hasCreateBranchOrderPer(getActivity(), null);
        // Either viewing or creating branch orders counts as branch order permission for the
        // sales, wallet and refund entries.
        boolean hasBranchOrderPermission = hasViewBranchOrderPermission || hasCreateBranchOrderPer;
        boolean isHastranOrderView = OrderPermissionManager.getInstance().hasViewTransferBranchOrderPermission(getContext(), false); //分店调拨单权限
        boolean isHastranOrderCreate = OrderPermissionManager.getInstance().hasCreateTransferBranchOrderPermission(getContext(), false); //分店调拨单权限
        // Customer view also covers customer create and customer branch view; this merged flag
        // also decides whether the receipts entry is hidden.
        hasCustomerViewPermission = hasCustomerViewPermission || hasCustomerCreatePermission || hasCustomerBranchViewPermission;
        //主营业务
        if (logistics) {//开启物流
            // The delivery entry appears only when logistics is on and the user can view
            // deliveries but has neither the sales entry nor branch order permission.
            if (!hasSalesViewPermission && !hasBranchOrderPermission && hasDeliverViewPermission) {
                dataList.add(new DataSortModel(1, getResources().getString(R.string.delivery), R.mipmap.v26_icon_main_business_delivery));
            }
            // Likewise, receiving appears only without the purchase entry, and only when the
            // branch service is off or this is the main branch.
            if (!hasPurchaseViewPermission && hasReceiveViewPermission) {
                if (!PrintDataManager.getInstance().hasBranchValueAdded() || PrintDataManager.getInstance().isMainBranch()) {//未开通分店或为总店
                    dataList.add(new DataSortModel(2, getResources().getString(R.string.receiving), R.mipmap.v26_icon_main_business_receive));
                }
            }
        }
        // The first constructor argument is a distinct number per entry, 1 to 18 in the order they
        // are added.
        if (hasSalesViewPermission || hasBranchOrderPermission) {//销售
            dataList.add(new DataSortModel(3, getResources().getString(R.string.menu_xiaoshou), R.mipmap.v26_icon_main_business_sales));
        }
        if (hasPurchaseViewPermission) {//采购
            if (!PrintDataManager.getInstance().hasBranchValueAdded() || PrintDataManager.getInstance().isMainBranch()) {//未开通分店或为总店
                dataList.add(new DataSortModel(4, getResources().getString(R.string.menu_caigou), R.mipmap.v26_icon_main_business_purchase));
            }
        }
        // Purchase apply shows only for a branch that is not the main one while the branch service
        // is on; the purchase entry above covers the other cases.
        if (hasPurchaseApplyPermission && PrintDataManager.getInstance().hasBranchValueAdded() && !PrintDataManager.getInstance().isMainBranch()) {//采购申请
            dataList.add(new DataSortModel(5, getResources().getString(R.string.purchase_apply), R.mipmap.icon_purchase_apply));
        }
        // Since && binds tighter than ||, this is: no customer view, and either both pay view
        // permissions, branch payment creation or branch order view. For example, a user with only
        // branch order view and no customer access gets the receipts entry.
        if (!hasCustomerViewPermission && (hasPurchasePayViewPermission && hasSalesPayViewPermission || hasCreateBranchPaymentOrderPermission || hasViewBranchOrderPermission)) {//收款
            dataList.add(new DataSortModel(6, getResources().getString(R.string.shoukuan), R.mipmap.v26_icon_main_business_gathering));
        }
        // Payment needs both pay view permissions and no vendor view permission, with no branch
        // alternative.
        if (!hasVendorViewPermission && hasPurchasePayViewPermission && hasSalesPayViewPermission) {//付款
            dataList.add(new DataSortModel(7, getResources().getString(R.string.paid), R.mipmap.v26_icon_main_business_payment));
        }

        //基础业务
        if (hasCustomerViewPermission) {//客户
            dataList.add(new DataSortModel(8, getResources().getString(R.string.menu_kehu), R.mipmap.v26_icon_main_business_customer));
        }
        if (hasVendorViewPermission || hasVendorCreatePermission) {//供应商
            dataList.add(new DataSortModel(9, getResources().getString(R.string.menu_gongyshang), R.mipmap.v26_icon_main_business_vendor));
        }
        if (hasProdViewPermission || hasProdViewBranchPermission) {//商品
            dataList.add(new DataSortModel(10, getResources().getString(R.string.product), R.mipmap.v26_icon_main_business_product));
        }
        if (PermissionManager.getFactory(StockPermissionManager.class).viewStockModule()) {//库存
            dataList.add(new DataSortModel(11, getResources().getString(R.string.stock), R.mipmap.v26_icon_main_business_stock));
        }
        if (hasCostPermission || hasBranchOrderPermission || hasExpensePayCreatePermission) {//账包
            dataList.add(new DataSortModel(12, getResources().getString(R.string.menu_wallet), R.mipmap.v26_icon_main_business_cost));
        }

        //增值业务
        if ((hasSalesRefundViewPermission || hasBranchOrderPermission) && orderCancel) {//退货单
            dataList.add(new DataSortModel(13, getResources().getString(R.string.refund), R.mipmap.v26_icon_main_business_refund));
        }
        if (hasProcessViewPermission && processing) {//加工单
            dataList.add(new DataSortModel(14, getResources().getString(R.string.machining), R.mipmap.v26_icon_main_business_process));
        }
        //总店查看分店申请
        if ((isHasPurchaseApplyViewPermission || hasPurchaseApplyViewPermission) && PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
            dataList.add(new DataSortModel(15, getResources().getString(R.string.branch_shop_apply), R.mipmap.icon_branch_list));
        }
        // Transfers need the separate-warehouse flag plus any of the normal or branch transfer
        // view or create permissions.
        if ((hasTransferViewPermission || hasTransferCreatePermission || isHastranOrderView || isHastranOrderCreate) && separateWare) {//分仓
            dataList.add(new DataSortModel(16, getResources().getString(R.string.menu_transfer), R.mipmap.v26_icon_main_business_transfer));
        }
        //审批
        if (menuApproval && PermissionManager.hasPermission("approval:manage:view")) {
            dataList.add(new DataSortModel(17, getResources().getString(R.string.approval_management), R.drawable.app_ic_menu_approval));
        }
        // Added last so that reloadData can find quick sales at the end of the list and move it to
        // the separate icon.
        if (hasSalesCreatePermission || hasCreateBranchOrderPer) {//快速开单
            dataList.add(new DataSortModel(18, getResources().getString(R.string.quick_order), R.mipmap.v26_icon_main_business_quick_sales));
        }
    }
}
