/*
 * Binds the attachment and remark section of a bill detail screen. It holds two image attachment
 * views, two file views and two remark inputs: one set for the order and one set for the wms side.
 * initView connects each widget's change callback so edits go straight into the shared
 * detailModel, where image and file ids are merged into fileInfoIdsStr or wmsFileInfoIdsStr. It
 * then limits editing by flags, permission and order status. initData loads the saved merged ids
 * through FileInfoLoader, whose callbacks return image ids and file ids separately to fill the
 * views, and also sets the expense row and remark text. A click on a positive expense is passed to
 * the listener as startExpenseActivity.
 */
package com.dorbelia.mobile.bill.viewbinding.attachment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.handler.request.BillAttachmentListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.FileInfoLoader;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.MZFileView;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 附件和备注
 */

public class BillDetailAttachmetRemarkViewBinding  extends BaseBillViewHolder {
    /**
     * Main order's image attachments; its picture callback keeps detailModel.imageIdsStr in step.
     */
    @BindView(R.id.mzav_attachment)
    MZAttachmentView mzav_attachment;

    @BindView(R.id.file_view)
    MZFileView fileView;

    @BindView(R.id.ll_file_picture_wms)
    LinearLayout ll_file_picture_wms;

    @BindView(R.id.ll_picture_top_wms)
    LinearLayout ll_picture_top_wms;

    /**
     * Wms counterpart of the attachment view, inside ll_file_picture_wms, which initView and
     * initData show only when the wms section applies.
     */
    @BindView(R.id.mzav_attachment_wms)
    MZAttachmentView mzav_attachment_wms;

    @BindView(R.id.file_view_wms)
    MZFileView fileView_wms;

    @BindView(R.id.tv_file_top_wms)
    TextView tv_file_top_wms;

    @BindView(R.id.et_remark)
    CursorLocationEdit et_remark;

    /**
     * Second remark input, saved as the order's wms remark; its hint comes from getCloudRemarkHint
     * for the order type.
     */
    @BindView(R.id.et_cloud_remark)
    CursorLocationEdit et_cloud_remark;

    @BindView(R.id.rl_wms_remark)
    RelativeLayout rl_wms_remark;

    /**
     * Expense row and its label and arrow are looked up without a required check, so they may be
     * null when the layout lacks them.
     */
    @BindView(R.id.rl_expense_2)
    RelativeLayout rl_expense_2;
    @BindView(R.id.tv_expense_2)
    TextView tv_expense_2;
    @BindView(R.id.iv_expense_arrow_2)
    ImageView iv_expense_arrow_2;


    /**
     * Receives REQUEST_ACTION values from the expense row; when null, the click is checked but
     * nothing is sent.
     */
    BillAttachmentListener actionListener;

    /**
     * startExpenseActivity is the only action this section sends.
     */
    public static enum REQUEST_ACTION {
        startExpenseActivity
    }
    /**
     * Private so callers go through create; initView runs here, so every listener and lock is in
     * place as soon as construction finishes.
     */
    private BillDetailAttachmetRemarkViewBinding(Activity activity, View customerView, BillDetailModel detailModel,BillAttachmentListener listener) {
        super(activity, customerView, detailModel);
        this.actionListener = listener;

        initView();
    }

    /**
     * Each call builds a new binding over the given view and model.
     */
    public static BillDetailAttachmetRemarkViewBinding create(Activity activity, View customerView, BillDetailModel detailModel,BillAttachmentListener listener){
        return new BillDetailAttachmetRemarkViewBinding(activity, customerView, detailModel,listener);
    }


    /**
     * Rebuilds fileInfoIdsStr as image ids then file ids, with a comma only when both are
     * non-empty; images "1,2" and files "3" give "1,2,3", no images and files "3" give "3", and
     * both null give "".
     */
    private void updateFileInfoIds() {
        StringBuilder fileInfoIds = new StringBuilder();
        String imgIds = TextUtils.isEmpty(detailModel.imageIdsStr) ? "" : detailModel.imageIdsStr;
        String fileIds = TextUtils.isEmpty(detailModel.fileIdsStr) ? "" : detailModel.fileIdsStr;
        if (!TextUtils.isEmpty(imgIds)) {
            fileInfoIds.append(imgIds);
        }
        if (!TextUtils.isEmpty(fileIds)) {
            if(fileInfoIds.length() > 0){
                fileInfoIds.append(",");
            }
            fileInfoIds.append(fileIds);
        }
        detailModel.fileInfoIdsStr = fileInfoIds.toString();
    }

    /**
     * Same merge for the wms ids, writing wmsFileInfoIdsStr instead.
     */
    private void updateWmsFileInfoIds() {
        StringBuilder fileInfoIds = new StringBuilder();
        String imgIds = TextUtils.isEmpty(detailModel.wmsImageIdsStr) ? "" : detailModel.wmsImageIdsStr;
        String fileIds = TextUtils.isEmpty(detailModel.wmsFileIdsStr) ? "" : detailModel.wmsFileIdsStr;
        if (!TextUtils.isEmpty(imgIds)) {
            fileInfoIds.append(imgIds);
        }
        if (!TextUtils.isEmpty(fileIds)) {
            if(fileInfoIds.length() > 0){
                fileInfoIds.append(",");
            }
            fileInfoIds.append(fileIds);
        }
        detailModel.wmsFileInfoIdsStr = fileInfoIds.toString();
    }

    /**
     * Maps the order type to its hint string resource; any other type gets an empty hint.
     */
    private String getCloudRemarkHint(String orderType) {
        if (orderType.equals("sales")) {
            return activity.getResources().getString(R.string.mz_sales_cloud_remark_hint);
        } else if (orderType.equals("purchase")) {
            return activity.getResources().getString(R.string.mz_purchase_cloud_remark_hint);
        } else if (orderType.equals("receive")) {
            return activity.getResources().getString(R.string.mz_receive_cloud_remark_hint);
        } else if (orderType.equals("delivery")) {
            return activity.getResources().getString(R.string.mz_delivery_cloud_remark_hint);
        } else if (orderType.equals("process")) {
            return activity.getResources().getString(R.string.mz_process_cloud_remark_hint);
        } else if (orderType.equals("purchaseRefund")) {
            return activity.getResources().getString(R.string.mz_purchaseRefund_cloud_remark_hint);
        } else if (orderType.equals("salesRefund")) {
            return activity.getResources().getString(R.string.mz_salesRefund_cloud_remark_hint);
        } else if (orderType.equals("transfer")) {
            return activity.getResources().getString(R.string.mz_transfer_cloud_remark_hint);
        }
        return "";
    }

    /**
     * The wms section applies only off tablets, when the house flag is set and the sync mode is
     * not "manualMode".
     */
    private boolean isWmsEnabled(){
        if (DeviceInfoUtils.isPad()) {
            return false;
        }
        return detailModel.orderProductFlags.isMaWmsHouseFlag() && !"manualMode".equals(detailModel.orderProductFlags.getWmsSyncMode());
    }

    @Override
    public void initView() {
        super.initView();
        // Both remark inputs are limited to 1000 through setSizeSum.
        et_remark.setSizeSum(1000);
        et_cloud_remark.setSizeSum(1000);

        // purchaseApply orders never show the wms remark or wms attachments, even with wms
        // enabled.
        if (!DeviceInfoUtils.isPad() && isWmsEnabled() && !"purchaseApply".equals(detailModel.orderType)) {
            rl_wms_remark.setVisibility(View.VISIBLE);
            ll_file_picture_wms.setVisibility(View.VISIBLE);
        } else {
            rl_wms_remark.setVisibility(View.GONE);
            ll_file_picture_wms.setVisibility(View.GONE);
        }

        et_cloud_remark.setHint(getCloudRemarkHint(detailModel.orderType));

        // Each picture callback stores the new ids and re-merges, so the combined id string always
        // reflects what the view currently holds.
        mzav_attachment.setup("DORBELIA", activity);
        mzav_attachment.setPictureCallback(new MZAttachmentView.PictureChangeListener() {
            @Override
            public void onPictureChanged(String imageIds) {
                detailModel.imageIdsStr = imageIds;
                updateFileInfoIds();
            }
        });

        mzav_attachment_wms.setup("DORBELIA", activity);
        mzav_attachment_wms.setPictureCallback(new MZAttachmentView.PictureChangeListener() {
            @Override
            public void onPictureChanged(String imageIds) {
                detailModel.wmsImageIdsStr = imageIds;
                updateWmsFileInfoIds();
            }
        });

        // Adding and removing files take the same path: both callbacks overwrite fileIdsStr with
        // the ids passed in and re-merge.
        fileView.attach("DORBELIA", activity);
        fileView.setFileCallback(new MZFileView.FileChangeListener() {
            @Override
            public void onFileIdsChanged(String fileIds) {
                detailModel.fileIdsStr = fileIds;
                updateFileInfoIds();
            }

            @Override
            public void onFileIdsRemoved(String fileIds) {
                detailModel.fileIdsStr = fileIds;
                updateFileInfoIds();
            }
        });

        fileView_wms.attach("DORBELIA", activity);
        fileView_wms.setHideEdit(true);
        fileView_wms.setFileCallback(new MZFileView.FileChangeListener() {
            @Override
            public void onFileIdsChanged(String fileIds) {
                detailModel.wmsFileIdsStr = fileIds;
                updateWmsFileInfoIds();
            }

            @Override
            public void onFileIdsRemoved(String fileIds) {
                detailModel.wmsFileIdsStr = fileIds;
                updateWmsFileInfoIds();
            }
        });

        // Remark text is written into orderDetailVo on each change, so the model holds the latest
        // text without reading the input later.
        et_remark.setInputListener(new CursorLocationEdit.InputChangeListener() {
            @Override
            public void onInputChanged(String text) {
                detailModel.orderDetailVo.setRemark(text);
            }
        });
        et_cloud_remark.setInputListener(new CursorLocationEdit.InputChangeListener() {
            @Override
            public void onInputChanged(String text) {
                detailModel.orderDetailVo.setWmsRemark(text);
            }
        });

        // OCR and cloud orders lock both remarks and make all four attachment views show-only.
        // Each check below only ever locks and never unlocks, so their order does not change the
        // final state.
        if(detailModel.isOCRFlag || detailModel.isCloudFlag){

            et_remark.setEnabled(false);

            et_cloud_remark.setEnabled(false);

            mzav_attachment.setOnlyShowImagesFlag(true);
            fileView.setOnlyShowFilesFlag(true);

            mzav_attachment_wms.setOnlyShowImagesFlag(true);
            fileView_wms.setOnlyShowFilesFlag(true);
        }

        //判断操作权限
        if(!OrderPermissionHelper.canUpdateOrderWithStatus(activity,detailModel.createBy,detailModel.orderType,false,detailModel.orderDetailVo.simpleBranchVO.getBranchId(),
                OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo,detailModel.orderType))){
            // Without update permission, both remarks and the main attachment views are locked;
            // the wms attachment views keep whatever state earlier checks gave them.
            et_remark.setEnabled(false);

            et_cloud_remark.setEnabled(false);

            mzav_attachment.setOnlyShowImagesFlag(true);
            fileView.setOnlyShowFilesFlag(true);
        }

        //终止订单的时候图片、文件能查看，不能编辑删除
        if("stop".equals(detailModel.orderDetailVo.getOrderStatus())){
            mzav_attachment.setOnlyShowImagesFlag(true);
            fileView.setOnlyShowFilesFlag(true);
        }

        // Cloud orders hide the main attachments entirely, on top of the show-only flags set
        // above.
        if(detailModel.isCloudFlag){
            mzav_attachment.setVisibility(View.GONE);
            fileView.setVisibility(View.GONE);
        }

        // 采购申请（主机构）时图片、文件不可编辑，待收货时备注不可修改
        if ("purchaseApply".equals(detailModel.orderType) && PrintDataManager.getInstance().isMainBranch()) {
            if ("waitReceive".equals(detailModel.orderDetailVo.getOrderApplyStatus())) {
                et_remark.setEnabled(false);
                et_cloud_remark.setEnabled(false);
            }
            mzav_attachment.setOnlyShowImagesFlag(true);
            fileView.setOnlyShowFilesFlag(true);

            mzav_attachment_wms.setOnlyShowImagesFlag(true);
            fileView_wms.setOnlyShowFilesFlag(true);
        }
    }

    @OnClick(R.id.rl_expense_2)
    @Optional
    protected void baseRemarkDetailActivityClick(View view) {
        // Drops repeated fast taps on the same view id.
        if(antiShake.isFastClick(view.getId())){
            return;
        }

        if (view.getId() == R.id.rl_expense_2) {
            LogUtils.logTaggedEvent(viewTag,  ">>> click rl_expense_2");
            // BigDecimal.compareTo returns 1 only when the expense is greater than zero. For
            // example, 0.00 gives 0, which shows the empty-cost toast and sends nothing, while
            // 12.50 gives 1 and goes on to the listener.
            if (detailModel.orderDetailVo.getExpense().compareTo(BigDecimal.ZERO) !=1 ) {
                ToastUtils.showShortToastNoContext(getString5(R.string.value_cost_list_empty));
                return;
            }
            if(actionListener != null){
                actionListener.onAttachmentAction(REQUEST_ACTION.startExpenseActivity);
            }
        }
    }

    /**
     * Tag used in this section's log lines, such as the expense-row click.
     */
    @Override
    protected String initViewTag() {
        return "BillDetailAttachmetRemarkViewBinding";
    }

    /**
     * Locks every remark and attachment view at once, the same set the OCR and cloud branch locks
     * in initView.
     */
    public void setReadOnly() {
        mzav_attachment.setOnlyShowImagesFlag(true);
        fileView.setOnlyShowFilesFlag(true);

        et_remark.setEnabled(false);

        mzav_attachment_wms.setOnlyShowImagesFlag(true);
        fileView_wms.setOnlyShowFilesFlag(true);

        et_cloud_remark.setEnabled(false);

    }
    @Override
    public void initData() {
        super.initData();
        // On tablets the expense row's visibility is left as the layout sets it.
        if (!DeviceInfoUtils.isPad()) {
            // Shown only with the average-price flag and the other-amount permission, and for
            // either a transfer order or a purchaseApply order from the main branch. Because &&
            // binds tighter than ||, the main-branch check applies only to purchaseApply.
            if(detailModel.orderProductFlags.isExpenseIncomeAveragePriceFlag() && ("transfer".equals(detailModel.orderType) || "purchaseApply".equals(detailModel.orderType) && PrintDataManager.getInstance().isMainBranch()) && OrderPermissionManager.getInstance().hasOrderOtherAmtPermission(activity)){
                rl_expense_2.setVisibility(View.VISIBLE);
                tv_expense_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getExpense()));
            }else{
                rl_expense_2.setVisibility(View.GONE);
            }
        }

        // Loads the merged id string. The filtered-ids callback returns image ids and refills the
        // image view, and the ids callback returns file ids for the file view. A failed load
        // leaves both views as they were.
        FileInfoLoader.getInstance().loadFileInfo(activity, detailModel.fileInfoIdsStr, new FileInfoLoader.FileInfoCallback() {
            @Override
            public void onFilteredIdsLoaded(String imgFileIds) {
                detailModel.imageIdsStr = imgFileIds;
                String cloudShopImages = detailModel.cloudShopFileInfoIds;
                // Clearing first makes a reload replace the shown images rather than add to them.
                // Cloud-shop images, resolved against the "cloudShop" URL, go in before the
                // order's own images, which use the default URL. refreshList then redraws once
                // after both.
                mzav_attachment.clearItems();
                IMZService imzService = ServiceLocator.getInstance().getService(IMZService.class);
                String dorbeliaUrl = imzService.resolveUrl("cloudShop");
                mzav_attachment.showImagesWithFlag(cloudShopImages, "cloudShop", dorbeliaUrl,false);
                dorbeliaUrl = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("");
                mzav_attachment.showImagesWithFlag(detailModel.imageIdsStr, "",dorbeliaUrl,false);
                mzav_attachment.refreshList();
            }

            @Override
            public void onIdsLoaded(String fileInfoIdsStr) {
                detailModel.fileIdsStr = fileInfoIdsStr;

                fileView.setFileDatas(detailModel.fileIdsStr);
            }

            @Override
            public void onLoadFailed() {
            }
        });

        // Same load for the wms ids, with no cloud-shop images.
        FileInfoLoader.getInstance().loadFileInfo(activity, detailModel.wmsFileInfoIdsStr, new FileInfoLoader.FileInfoCallback() {
            @Override
            public void onFilteredIdsLoaded(String imgFileIds) {
                detailModel.wmsImageIdsStr = imgFileIds;
                mzav_attachment_wms.clearItems();
                IMZService imzService = ServiceLocator.getInstance().getService(IMZService.class);
                String dorbeliaUrl = imzService.resolveUrl("");
                mzav_attachment_wms.showImagesWithFlag(detailModel.wmsImageIdsStr, "",dorbeliaUrl,false);
                mzav_attachment_wms.refreshList();
            }

            @Override
            public void onIdsLoaded(String fileInfoIdsStr) {
                detailModel.wmsFileIdsStr = fileInfoIdsStr;

                fileView_wms.setFileDatas(detailModel.wmsFileIdsStr);
            }

            @Override
            public void onLoadFailed() {

            }
        });

        // An empty remark leaves the input untouched, so its hint stays visible.
        if (!TextUtils.isEmpty(detailModel.orderDetailVo.getRemark())) {
            et_remark.setText(detailModel.orderDetailVo.getRemark());
        }

        // Repeats the visibility rule from initView and fills the wms remark only when the section
        // is shown.
        if (!DeviceInfoUtils.isPad() && isWmsEnabled()) {

            if (!"purchaseApply".equals(detailModel.orderType)) {
                rl_wms_remark.setVisibility(View.VISIBLE);
                ll_file_picture_wms.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getWmsRemark())) {
                    et_cloud_remark.setText(detailModel.orderDetailVo.getWmsRemark());
                }
            }
        } else {
            rl_wms_remark.setVisibility(View.GONE);
            ll_file_picture_wms.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: this section does nothing with activity results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
