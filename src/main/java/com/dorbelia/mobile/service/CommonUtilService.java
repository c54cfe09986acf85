/*
 * Implements ICommonUtilService as a bridge from the base module to app helpers for cloud
 * printing, image loading, report filters and sorts, image sharing, id parsing and URLs. Most
 * methods delegate one to one. printList asks for a copy count in a dialog before it builds
 * barcode print jobs. runIfAvailable refreshes the product-type cache for the session branch and
 * runs the caller's task only after that refresh. getFlagValue needs the flags service to be this
 * app's OrderProductFLagsService, because it reads that class's package-visible flags field.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.mobile.activity.print.printCode.BarCodeBluetoothDeviceActivity;
import com.dorbelia.mobile.bean.print.PrintBarCode4030Bean;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderSortOptions;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.SearchHintUtil;
import com.dorbelia.mobile.utility.ShareImageHelper;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.view.dialog.BarcodePrintDialog;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.crm.owner.BaseCloudPrintVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.IOrderProductFLagsService;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CompletionListener;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonUtilService implements ICommonUtilService {
    @Override
    public void printCloudOrder(String printId, String url, String orderType, String printName, String printUrl, String printTitle, Context context, BaseCloudPrintVO printVO) {
        CloudPrintHelper2.printReportInternal(printId, url, orderType, printName, printUrl, printTitle, context, printVO);
    }

    @Override
    public void loadImage(ImageView view, String url, boolean flag) {
        ImageLoader.showImageWithSourceFlag(view, url, flag);
    }

    @Override
    public List<SelectItemModel> buildSelectItems(Context context, String branchId, boolean flag, List<SelectItemModel> extras, String name, boolean filter) {
        return ReportFilterFactory.buildReportFilters(context, branchId, flag, extras, name, filter);
    }

    @Override
    public void handleResult(String imagePath, Activity activity, CompletionListener listener) {
        // The error and success callbacks both end in listener.onComplete, so the caller is
        // notified whichever outcome the share helper reports and cannot tell the two apart.
        ShareImageHelper.shareImage(imagePath, activity, new ShareImageHelper.ShareCallback() {
            @Override
            public void onError() {
                listener.onComplete();
            }

            @Override
            public void onComplete() {
                listener.onComplete();
            }
        });
    }

    @Override
    public List<SelectItemModel> filterSelectItems(Context context, String formKey, boolean flag, List<SelectItemModel> items, String keyword, boolean filter) {
        return ReportFilterFactory.buildDefaultReportFilters(context, formKey, flag, items, keyword, filter);
    }

    @Override
    public List<Long> parseIdList(String idString) {
        // How empty or malformed id strings are handled is up to ParseUtils.splitToLongList.
        return ParseUtils.splitToLongList(idString);
    }

    @Override
    public String getPrinterName(Context context, String id) {
        // Returns the search hint that SearchHintUtil gives for this id.
        return SearchHintUtil.getSearchHint(context, id);
    }

    @Override
    public long getFlagValue(IOrderProductFLagsService orderService) {
        // The cast reaches the package-visible flags field; any other IOrderProductFLagsService
        // implementation throws ClassCastException here.
        return OrderProductHelper.getDefaultWarehouseId(((OrderProductFLagsService) orderService).flags);
    }

    @Override
    public void printList(Activity context, List<? extends BaseVO> items, String jobId, int copyCount) {
        // The dialog shows jobId and copyCount as its tip. Only onConfirm builds jobs, so closing
        // the dialog without confirming prints nothing.
        new BarcodePrintDialog(context)
                .setTipText(jobId, copyCount)
                .setListener(new BarcodePrintDialog.PrintNumberListener() {
                    @Override
                    public void onConfirm(int count) {
                        // Builds one bean per item, each set to the confirmed count. For example,
                        // three items with count 2 give three beans that each carry 2, not six
                        // beans.
                        List<PrintBarCode4030Bean> barbodelist = new ArrayList<>();
                        for (int b = 0; b < items.size(); b++) {
                            PrintBarCode4030Bean printBarCode4030Bean = new PrintBarCode4030Bean();
                            // The parameter accepts any BaseVO subtype, but every item must be a
                            // ProdListVO or this cast throws ClassCastException.
                            ProdListVO prodListVO = (ProdListVO) items.get(b);
                            printBarCode4030Bean.setBarcode(prodListVO.getBarcode());  //条码
                            printBarCode4030Bean.setCount(count); //打印次数
                            printBarCode4030Bean.setProdName(prodListVO.getName());//商品名称
                            barbodelist.add(printBarCode4030Bean);
                        }
                        // The whole list goes to the Bluetooth barcode print activity in a single
                        // call.
                        BarCodeBluetoothDeviceActivity.startBarCodeListPrint(context, barbodelist);
                    }
                })
                .createDialog()
                .show();
    }

    @Override
    public void runIfAvailable(Activity context, final Runnable runnable) {
        // Only the product-type cache is refreshed before the task runs; types added to this array
        // are refreshed as well.
        MZDataCacheType[] args = new MZDataCacheType[]{
                MZDataCacheType.prodType

        };
        IMZService mzService = ServiceLocator.getInstance().getService(IMZService.class);
        // Keeps the given activity's screen on while the refresh runs.
        mzService.setKeepScreenOn(true, context);

        // The refresh is scoped to the branch id from PrintDataManager. The callback runs the task
        // only when every requested type refreshed successfully, so after a failed refresh the
        // runnable is not run.
        HighRefreshDataCache.getInstance().refreshByIdWithCallback(true,
                new DataCache.DataCacheCallback() {
                    @Override
                    public void onComplete(MZDataCacheType type, boolean isAllRefreshSuccessful) {
                        if (isAllRefreshSuccessful) {
                            if (runnable != null)
                                runnable.run();
                        }
                    }
                }, PrintDataManager.getInstance().getBranchId(), args);
    }

    @Override
    public List<SortModel> getSortModels(Context context, String branchId) {
        return ReportFilterFactory.buildSortModels(context, branchId);
    }

    @Override
    public String getUserAgent() {
        // Returns the value of ServerUrls.getBaseUrl2.
        return ServerUrls.getBaseUrl2();
    }

    @Override
    public List<ProdTypeVO> getProdTypes(Context context) {
        return OrderSortOptions.getProdTypes(context);
    }

    @Override
    public void init() {

    }

    @Override
    public void loadImageWithPlaceholder(ImageView view, String url, int resId) {
        ImageLoader.showImageAbsolute(view, url, resId);
    }

    @Override
    public void loadCircleImage(ImageView view, String url, int resId) {
        ImageLoader.showImageWithPlaceholder(view, url, resId);
    }

    @Override
    public String formatAmount(String data) {
        // Returns ServerUrls.getOriginalUrl applied to the string; no number formatting happens
        // here.
        return ServerUrls.getOriginalUrl(data);
    }
}
