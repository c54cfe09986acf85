/*
 * Lets the user choose how an order is printed (item flags, paper size, header/footer template,
 * remote-print recipients and an optional online-payment entry), then either returns that choice
 * to the caller or saves it to the server first. onCreate reads the intent extras and builds the
 * title bar; readPrintType then loads the OwnerPrintVO template and owner config, and
 * initPrintData fills the header/footer list and the remote-print row. Submitting passes through
 * the cloud-printer authorization and printer-support checks into syncFlags, which returns the
 * settings directly in batch mode or posts them to /order/printCfg/update through savePrintConfig.
 * The reply reaches onResult only after isEventCodeAllowed has stored its key in lastMessage. Most
 * working state, such as ownerPrintVO, itemMap, printSetting and printType, is held in base-class
 * fields that several methods here change in place.
 */
package com.dorbelia.mobile.activity.print;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.me.ReceiveAmtDialog;
import com.dorbelia.mobile.adapter.sales.PrintHeaderFooterAdapter;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.utility.print.CloudPrintHelper;
import com.dorbelia.mobile.utility.print.CloudPrintTool;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.dorbelia.mobile.view.SlideItemView;
import com.dorbelia.mobile.view.dialog.AuthorizeDialog;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.PaymentInfoVO;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: 打印详细设置界面
 */
public class PrintDetailSettingActivity extends BasePrintCheckActivity {
    @BindView(R.id.print_layout)
    protected LinearLayout print_layout;
    /**
     * Header/footer section label, which initTitle makes visible.
     */
    @BindView(R.id.tv_header_footer)
    protected TextView tv_header_footer;
    /**
     * Row holding the remote-print switch. initTitle shows it, and initPrintData may hide it again
     * in share mode, in email mode, or when the saved print setting has no assist flag.
     */
    @BindView(R.id.ll_print_remote)
    protected LinearLayout ll_print_remote;
    /**
     * List of header/footer templates. Tapping an entry makes it the template whose uniSign is
     * stored on ownerPrintVO.
     */
    @BindView(R.id.lv_header_footer)
    protected CustomListView lv_header_footer;
    /**
     * Remote-print switch row. Its label is the remote-print string with the chosen user names
     * appended through CloudPrintHelper2.appendUserNames.
     */
    @BindView(R.id.siv_remote_print)
    protected SlideItemView siv_remote_print;
    /**
     * Created once in initListViews and backed by headerFooterItems, so refreshing the list needs
     * only notifyDataSetChanged.
     */
    protected PrintHeaderFooterAdapter headerFooterAdapter;
    /**
     * Order total from the "orderTotalMoney" extra, or null if the extra is absent.
     * selectOnlinePayment uses it as the amount in the payment dialog when online payment is not
     * yet selected.
     */
    protected String orderTotalMoney;
    /**
     * Read from the "showAuthorize" extra. When true, submitting opens the cloud-printer
     * authorization dialog before any support check, and the value goes back to the caller as
     * "ignoreAuth".
     */
    private boolean authorizeFlag; // 是否显示打印设置页授权提示框
    /**
     * A non-null value switches the screen to email mode: the title changes, the remote-print row
     * is hidden, and a successful save opens SendEmailActivity instead of returning a result.
     */
    protected EmailData emailData;
    /**
     * Cloud printer from the "printerInfo" extra. While it is null, the submit paths skip the
     * size-support check and call syncFlags directly.
     */
    private CloudPrinterInfoVO.PrinterInfo printerInfo;      // 云端打印代理信息
    /**
     * From the "isShare" extra. It hides the remote-print row and is echoed back to the caller as
     * "isShare".
     */
    protected boolean shareMode;
    /**
     * Created on first use in showCloudPrinterAuthorize and reused on later submits.
     */
    private AuthorizeDialog authorizeDialog;            // 授权对话框
    /**
     * Filled by PrinterSupport.getUnsupportedMessage just before showAuthorizeAlert, which shows
     * it.
     */
    private String printerAuthMessage;                  // 打印机不支持时的提示信息
    /**
     * Set by the slide switch or restored from printSetting. When it is true and cloud printing is
     * off, syncFlags refuses to continue until at least one remote user is chosen.
     */
    private boolean remotePrintFlag;                    // 远程打印标志


    /**
     * Response type for the update post. onResult relies on it, because it casts the reply data to
     * Boolean.
     */
    protected Type printUpdateType = new TypeToken<HttpResult<Boolean>>() {
    }.getType(); // 更新打印设置类型
    /**
     * Null until readPrintType fills it from the intent or from printSetting. It is replaced by
     * the picker result under request code 1007. savePrintConfig sends an empty list when it is
     * still null.
     */
    protected List<RemotePrintUser> remoteUserList = null;

    /**
     * The same list instance is handed to the adapter in initListViews. Loaders therefore clear
     * and refill it in place rather than reassign it, which would leave the adapter showing a
     * stale list.
     */
    protected List<PrintHeaderFooterVO> headerFooterItems = new ArrayList<>();

    /**
     * Layout passed to setContentView in onCreate.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_print_setting;
    }

    /**
     * Batch-print exit, which returns the settings without saving them. It uses the same extra
     * keys as the success branch of onResult, so the caller reads both results the same way.
     * setResult must run before onBackPressed, or the result is not delivered.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("ownerPrintVO", ownerPrintVO);
        intent.putExtra("printSize", printTitleText);
        intent.putExtra("isShare", shareMode);
        intent.putExtra("remotePrint", remotePrintFlag);
        intent.putExtra("remoteUsers", (Serializable) remoteUserList);
        intent.putExtra("ignoreAuth", authorizeFlag);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    /**
     * Chooses where the template list comes from. For a branch other than the owner's main branch,
     * with the branch-info flag checked and printType one of sales, delivery, salesRefund,
     * transfer or purchaseApply, it fetches the list for that branch from the server. Otherwise it
     * uses printSetting's stored list, or an empty list. For example, a "sales" print from branch
     * 12 with the flag on, where the main branch is 3, triggers the request. The callback always
     * receives a non-null list.
     */
    private void loadHeaderFooterList(boolean checked,
                                      ResultCallback<List<PrintHeaderFooterVO>> callback) {
        // Defaults to 0 when the caller did not pass "branchId".
        Long branchId = getIntent().getLongExtra("branchId", 0L);
        if (!isMainBranchOfOwner(branchId, ownerVO) && checked
                && ("sales".equals(printType)
                || "delivery".equals(printType)
                || "salesRefund".equals(printType)
                || "transfer".equals(printType)
                || "purchaseApply".equals(printType))) {
            requestHeaderFooterList(branchId, printType, callback);
            return;
        }
        // A null printSetting or a null/empty stored list both end up as a fresh empty list.
        List<PrintHeaderFooterVO> headerFooterList = printSetting != null ? printSetting.getHeaderFooterList() : null;
        if (CollectionUtils.isListNullOrEmpty(headerFooterList)) {
            callback.call(new ArrayList<>());
            return;
        }
        callback.call(headerFooterList);
    }

    /**
     * Fetches the templates configured for one print type and branch. For printType "sales" and
     * branchId 12 the URL is /crm/owner/settings/headerFooterCfg/sales/12/get. The callback gets
     * an empty list on failure or on empty data, so callers never see null. It is static so that
     * other screens can call it.
     */
    public static void requestHeaderFooterList(Long branchId, String printType,
                                               final ResultCallback<List<PrintHeaderFooterVO>> callback) {
        HttpTask<List<PrintHeaderFooterVO>> task = new HttpTask<>();
        task
                .withUrl(String.format(Locale.getDefault(), "/crm/owner/settings/headerFooterCfg/%s/%d/get", printType, branchId))
                .withResponseType(new TypeToken<HttpResult<List<PrintHeaderFooterVO>>>() {
                }.getType())
                .withForm(false);
        // Runs on a container bound to the current foreground activity from AppContextHolder, with
        // a loading indicator.
        HttpContainerFactory.getActivityContainer(AppContextHolder.getInstance().getCurrentActivity(), false)
                .addTask(task)
                .setShowLoading(true)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // A null or empty payload is replaced by a new empty list before it is
                        // handed on.
                        List<PrintHeaderFooterVO> headerFooterList = (List<PrintHeaderFooterVO>) result.getData();
                        if (CollectionUtils.isListNullOrEmpty(headerFooterList)) {
                            headerFooterList = new ArrayList<>();
                        }
                        if (callback != null) {
                            callback.call(headerFooterList);
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // A failed request still calls back with an empty list, so a caller that
                        // cleared its list before loading ends up with an empty list instead of
                        // being left waiting.
                        if (callback != null) {
                            callback.call(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * Returns the uniSign of the first template whose commonFlag is set, or null for a null or
     * empty list or when no entry is flagged. For example, in [A(false), B(true), C(true)] it
     * returns B's sign.
     */
    public static String findCommonUniSign(List<PrintHeaderFooterVO> headerFooterList) {
        if (CollectionUtils.isListNullOrEmpty(headerFooterList)) {
            return null;
        }
        for (PrintHeaderFooterVO headerFooterVO : headerFooterList) {
            if (headerFooterVO.isCommonFlag()) {
                return headerFooterVO.getUniSign();
            }
        }
        return null;
    }

    /**
     * Clears first because the load may finish later, on a network reply, and
     * applyHeaderFooterList appends to the list instead of replacing it.
     */
    private void reloadHeaderFooter(boolean checked) {
        headerFooterItems.clear();
        loadHeaderFooterList(checked, headerFooterList -> applyHeaderFooterList(headerFooterList));
    }

    /**
     * Checks the order's branch id with the same rule as isMainBranchOfOwner.
     */
    public static boolean isMainBranchOrder(OrderVO orderVO) {
        return isMainBranchOfOwner(orderVO.getBranchId(), orderVO.getOwnerCfg());
    }

    /**
     * True only when the branch value-added service is on, the current global owner is flagged as
     * the main branch, and tBranchId equals that owner's branch id after unboxing. For example,
     * with the service on, the main flag set and both ids 5, it is true. Any one of the three
     * failing makes it false. All three facts come from OwnerVO.getOwnerVO().
     */
    public static boolean isMainBranchOfOwner(Long tBranchId, OwnerVO ownerCfgVO) {
        boolean isBranchFlagServiceOn = OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag();
        boolean isMainBranch = OwnerVO.getOwnerVO().isMainBranchFlag();
        return isBranchFlagServiceOn && isMainBranch
                && ParseUtils.unboxLong(tBranchId)
                == ParseUtils.unboxLong(OwnerVO.getOwnerVO().getBranchId());
    }

    /**
     * Called at the end of readPrintType, after ownerPrintVO, printSetting, shareMode and
     * emailData are set.
     */
    @Override
    protected void initPrintData() {
        super.initPrintData();
        // The template's branch-info flag decides whether the per-branch template list is fetched.
        reloadHeaderFooter(ownerPrintVO.isPrintBranchInfoFlag());

        // 初始化远程打印标志
        if (shareMode || emailData != null) {
            // Remote printing is not offered when sharing or emailing, so remotePrintFlag keeps
            // its default false here.
            ll_print_remote.setVisibility(View.GONE);
        } else {
            // A missing printSetting counts as no assist flag and hides the row.
            if (printSetting != null ? printSetting.isPrintAsstFlag() : false) {
                // Restores the saved remote flag and moves the switch to match, without firing the
                // selection screen.
                remotePrintFlag = printSetting.isRemotePrintFlag();
                siv_remote_print.setSlideState(remotePrintFlag);
            } else {
                ll_print_remote.setVisibility(View.GONE);
            }
        }
        // The label is refreshed even when the row is hidden, so it is already correct if
        // initTitle or a later change shows it.
        String remoteItemName = CloudPrintHelper2.appendUserNames(getString(R.string.str_remote_print), remoteUserList);
        siv_remote_print.setItemText(remoteItemName);
    }

    /**
     * Stores the fetched list with PrintUrlBuilder, even when ownerPrintVO is null or the list is
     * empty, and then shows it. When the template already has a uniSign, the entry with that sign
     * becomes the only one marked common. The flags are changed on the list returned by
     * SerializeUtils.copyList before it is appended to headerFooterItems.
     */
    private void applyHeaderFooterList(List<PrintHeaderFooterVO> headerFooterList) {
        PrintUrlBuilder.saveHeaderFooter(printType, headerFooterList);
        // On this early return headerFooterItems stays as the caller left it, which is empty after
        // reloadHeaderFooter.
        if (ownerPrintVO == null || ParseUtils.isEmptyList(headerFooterList)) {
            return;
        }
        List<PrintHeaderFooterVO> headerFooterCopy = SerializeUtils.copyList(headerFooterList);
        String uniSign = ownerPrintVO.getUniSign();
        // With no saved sign, the common flags arrive as the server or setting sent them.
        if (!TextUtils.isEmpty(uniSign)) {
            int tempIndex = -1;
            // The loop does not stop at the first match, so if two entries share the sign, the
            // later index wins.
            for (int i = 0; i < headerFooterCopy.size(); i++) {
                PrintHeaderFooterVO item = headerFooterCopy.get(i);
                if (item == null) {
                    continue;
                }
                if (uniSign.equals(item.getUniSign())) {
                    tempIndex = i;
                }
            }
            // For example, uniSign "B" in [A, B, C] gives flags false, true, false. If no entry
            // matches, the flags are left untouched.
            if (tempIndex != -1) {
                for (int i = 0; i < headerFooterCopy.size(); i++) {
                    PrintHeaderFooterVO item = headerFooterCopy.get(i);
                    item.setCommonFlag(tempIndex == i);
                }
            }
        }
        // Appends, relying on the caller having cleared the list, then redraws the adapter over
        // the shared list.
        headerFooterItems.addAll(headerFooterCopy);
        headerFooterAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the PostOrderVO for /order/printCfg/update: order id, type, print flags, remote users
     * and owner config. Long.parseLong throws if clientSkuCode (the "printId" extra) is null or
     * not numeric.
     */
    private void savePrintConfig(String printSize) {
        PostOrderVO postOrderVO = new PostOrderVO();
        postOrderVO.setId(Long.parseLong(clientSkuCode));
        postOrderVO.setOrderType(printType);
        // buildOwnerPrintVO writes every flag into both a new object and the ownerPrintVO field,
        // and it reassigns ownerVO from PrintDataManager. That object is replaced by ownerPrintVO
        // a few lines down, but the call is still needed for its side effects. The ownerVO used
        // below is the one it loaded, or the intent's when PrintDataManager has none.
        postOrderVO.setPrint(buildOwnerPrintVO(printSize));
        // The request always carries a list, an empty one when no remote user was chosen.
        if (remoteUserList != null) {
            postOrderVO.setRemoteUsers(remoteUserList);
        } else {
            postOrderVO.setRemoteUsers(new ArrayList<>());
        }
        // Nulls the client-SKU flag on the owner item config that is sent. This changes the shared
        // ownerVO object in place.
        ownerVO.getOwnerItemVO().setClientSkuFlag(null);
        postOrderVO.setOwnerCfg(ownerVO);
        // Runs after buildOwnerPrintVO has written the flags and before the body is serialized, so
        // any change it makes to ownerPrintVO is included in the request.
        onExtraFlagsSaved();
        postOrderVO.setPrint(ownerPrintVO);

        onStart2();
        LogUtils.logTaggedEvent("ch_print_detail", "--- print model == " + GsonUtils.toJson2(postOrderVO));
        // The body is posted as JSON and tagged with name. The reply only reaches onResult because
        // isEventCodeAllowed accepts this URL.
        httpClient.postJson("/order/printCfg/update", GsonUtils.toJsonSafe(true, postOrderVO), printUpdateType, name);
    }

    /**
     * Copies each setting-list switch into a new OwnerPrintVO and also into the ownerPrintVO
     * field. For most keys a present item gives its selected state and a missing item gives false.
     * The exceptions are the yard flags near the end and the type-specific groups, which leave
     * flags untouched for other print types. The parameter name hides the field of the same name
     * and is used only as the print size. The new object is returned.
     */
    private OwnerPrintVO buildOwnerPrintVO(String name) {
        OwnerPrintVO ownerPrintVO1 = new OwnerPrintVO();

        if (itemMap.get("printPictureFlag") != null) {//打印图片
            ownerPrintVO1.setPrintPictureFlag(itemMap.get("printPictureFlag").isSelected());
            ownerPrintVO.setPrintPictureFlag(itemMap.get("printPictureFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintPictureFlag(false);
            ownerPrintVO.setPrintPictureFlag(false);
        }


        if (itemMap.get("printValuationUnitFlag") != null) {//打印计价单位
            ownerPrintVO1.setPrintValuationUnitFlag(itemMap.get("printValuationUnitFlag").isSelected());
            ownerPrintVO.setPrintValuationUnitFlag(itemMap.get("printValuationUnitFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintValuationUnitFlag(false);
            ownerPrintVO.setPrintValuationUnitFlag(false);
        }


        if (itemMap.get("printParallelUnitOneFlag") != null) {//打印副单位一
            ownerPrintVO1.setPrintParallelUnitOneFlag(itemMap.get("printParallelUnitOneFlag").isSelected());
            ownerPrintVO.setPrintParallelUnitOneFlag(itemMap.get("printParallelUnitOneFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintParallelUnitOneFlag(false);
            ownerPrintVO.setPrintParallelUnitOneFlag(false);
        }


        if (itemMap.get("printParallelUnitTwoFlag") != null) {//打印副单位二
            ownerPrintVO1.setPrintParallelUnitTwoFlag(itemMap.get("printParallelUnitTwoFlag").isSelected());
            ownerPrintVO.setPrintParallelUnitTwoFlag(itemMap.get("printParallelUnitTwoFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintParallelUnitTwoFlag(false);
            ownerPrintVO.setPrintParallelUnitTwoFlag(false);
        }


        if (itemMap.get("printParallelUnitThreeFlag") != null) {//打印副单位三
            ownerPrintVO1.setPrintParallelUnitThreeFlag(itemMap.get("printParallelUnitThreeFlag").isSelected());
            ownerPrintVO.setPrintParallelUnitThreeFlag(itemMap.get("printParallelUnitThreeFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintParallelUnitThreeFlag(false);
            ownerPrintVO.setPrintParallelUnitThreeFlag(false);
        }


        if (itemMap.get("printPictureAllFlag") != null) {//打印所有图片
            ownerPrintVO1.setPrintPictureAllFlag(itemMap.get("printPictureAllFlag").isSelected());
            ownerPrintVO.setPrintPictureAllFlag(itemMap.get("printPictureAllFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintPictureAllFlag(false);
            ownerPrintVO.setPrintPictureAllFlag(false);
        }

        // The item key "englishFlag" drives the print English flag.
        if (itemMap.get("englishFlag") != null) {//英文单据
            ownerPrintVO1.setPrintEnglishFlag(itemMap.get("englishFlag").isSelected());
            ownerPrintVO.setPrintEnglishFlag(itemMap.get("englishFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintEnglishFlag(false);
            ownerPrintVO.setPrintEnglishFlag(false);
        }

        if (itemMap.get("printPriceFlag") != null) {//产品单价
            ownerPrintVO1.setPrintPriceFlag(itemMap.get("printPriceFlag").isSelected());
            ownerPrintVO.setPrintPriceFlag(itemMap.get("printPriceFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintPriceFlag(false);
            ownerPrintVO.setPrintPriceFlag(false);
        }

        if (itemMap.get("printWeightFlag") != null) {//产品重量
            ownerPrintVO1.setPrintWeightFlag(itemMap.get("printWeightFlag").isSelected());
            ownerPrintVO.setPrintWeightFlag(itemMap.get("printWeightFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintWeightFlag(false);
            ownerPrintVO.setPrintWeightFlag(false);
        }

        // Receive and delivery prints read the non-product fee key and also set the fee-sum flag.
        if ("receive".equals(printType) || "delivery".equals(printType)) {
            if (itemMap.get("printNoProductFeeFlag") != null) {//打印非产品费用
                ownerPrintVO1.setPrintNonProductCostFlag(itemMap.get("printNoProductFeeFlag").isSelected());
                ownerPrintVO.setPrintNonProductCostFlag(itemMap.get("printNoProductFeeFlag").isSelected());
            } else {
                ownerPrintVO1.setPrintNonProductCostFlag(false);
                ownerPrintVO.setPrintNonProductCostFlag(false);
            }

            if (itemMap.get("printNoProductFeeSumFlag") != null) {//打印所有费用之和
                ownerPrintVO1.setPrintNonProductCostSumFlag(itemMap.get("printNoProductFeeSumFlag").isSelected());
                ownerPrintVO.setPrintNonProductCostSumFlag(itemMap.get("printNoProductFeeSumFlag").isSelected());
            } else {
                ownerPrintVO1.setPrintNonProductCostSumFlag(false);
                ownerPrintVO.setPrintNonProductCostSumFlag(false);
            }
        } else {
            // Other types fill the same non-product cost flag from the "printProductFeeFlag" key
            // and leave the sum flag as it was.
            if (itemMap.get("printProductFeeFlag") != null) {//打印产品费用
                ownerPrintVO1.setPrintNonProductCostFlag(itemMap.get("printProductFeeFlag").isSelected());
                ownerPrintVO.setPrintNonProductCostFlag(itemMap.get("printProductFeeFlag").isSelected());
            } else {
                ownerPrintVO1.setPrintNonProductCostFlag(false);
                ownerPrintVO.setPrintNonProductCostFlag(false);
            }
        }
        // The "printNameNoFlag" item drives the client-SKU print flag.
        if (itemMap.get("printNameNoFlag") != null) {//打印客户品名编号
            ownerPrintVO1.setPrintClientSkuFlag(itemMap.get("printNameNoFlag").isSelected());
            ownerPrintVO.setPrintClientSkuFlag(itemMap.get("printNameNoFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintClientSkuFlag(false);
            ownerPrintVO.setPrintClientSkuFlag(false);
        }
        // The "printItemFlag" item drives the term print flag.
        if (itemMap.get("printItemFlag") != null) {//打印条款
            ownerPrintVO1.setPrintTermFlag(itemMap.get("printItemFlag").isSelected());
            ownerPrintVO.setPrintTermFlag(itemMap.get("printItemFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintTermFlag(false);
            ownerPrintVO.setPrintTermFlag(false);
        }
        if (itemMap.get("printAttachment") != null) { //打印附件
            ownerPrintVO1.setPrintAttachmentFlag(itemMap.get("printAttachment").isSelected());
            ownerPrintVO.setPrintAttachmentFlag(itemMap.get("printAttachment").isSelected());
        } else {
            ownerPrintVO1.setPrintAttachmentFlag(false);
            ownerPrintVO.setPrintAttachmentFlag(false);
        }

        // The "barCodeFlag" item drives the barcode flag.
        if (itemMap.get("barCodeFlag") != null) { //打印二维码
            ownerPrintVO1.setPrintBarCodeFlag(itemMap.get("barCodeFlag").isSelected());
            ownerPrintVO.setPrintBarCodeFlag(itemMap.get("barCodeFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintBarCodeFlag(false);
            ownerPrintVO.setPrintBarCodeFlag(false);
        }


        // Only sales, salesRefund and delivery prints touch the total-balance flag. For other
        // types ownerPrintVO keeps its previous value and the new object keeps its default.
        if ("sales".equals(printType) ||
                "salesRefund".equals(printType) ||
                "delivery".equals(printType)) {// 打印客户当前总欠款
            if (itemMap.get("sumDebt") != null) {
                ownerPrintVO1.setPrintTotalBalanceFlag(itemMap.get("sumDebt").isSelected());
                ownerPrintVO.setPrintTotalBalanceFlag(itemMap.get("sumDebt").isSelected());
            } else {
                ownerPrintVO1.setPrintTotalBalanceFlag(false);
                ownerPrintVO.setPrintTotalBalanceFlag(false);
            }
        }

        if (itemMap.get("printColorFlag") != null) { //打印颜色尺码
            ownerPrintVO1.setPrintColorFlag(itemMap.get("printColorFlag").isSelected());
            ownerPrintVO.setPrintColorFlag(itemMap.get("printColorFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintColorFlag(false);
            ownerPrintVO.setPrintColorFlag(false);
        }
        if (itemMap.get("printColorNumberFlag") != null) { //打印颜色尺码编号
            ownerPrintVO1.setPrintColorNumberFlag(itemMap.get("printColorNumberFlag").isSelected());
            ownerPrintVO.setPrintColorNumberFlag(itemMap.get("printColorNumberFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintColorNumberFlag(false);
            ownerPrintVO.setPrintColorNumberFlag(false);
        }
        if (itemMap.get("printMergeColorFlag") != null) { //合并相同颜色尺码
            ownerPrintVO1.setPrintMergeColorFlag(itemMap.get("printMergeColorFlag").isSelected());
            ownerPrintVO.setPrintMergeColorFlag(itemMap.get("printMergeColorFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintMergeColorFlag(false);
            ownerPrintVO.setPrintMergeColorFlag(false);
        }
        if (itemMap.get("printSpecFlag") != null) { //打印其他属性
            ownerPrintVO1.setPrintSpecFlag(itemMap.get("printSpecFlag").isSelected());
            ownerPrintVO.setPrintSpecFlag(itemMap.get("printSpecFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintSpecFlag(false);
            ownerPrintVO.setPrintSpecFlag(false);
        }
        if (itemMap.get("printMergeSpecFlag") != null) { //合并相同其他属性
            ownerPrintVO1.setPrintMergeSpecFlag(itemMap.get("printMergeSpecFlag").isSelected());
            ownerPrintVO.setPrintMergeSpecFlag(itemMap.get("printMergeSpecFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintMergeSpecFlag(false);
            ownerPrintVO.setPrintMergeSpecFlag(false);
        }

        if (itemMap.get("printPaymentRecordDetailFlag") != null) { //打印还款详情
            ownerPrintVO1.setPrintPaymentRecordDetailFlag(itemMap.get("printPaymentRecordDetailFlag").isSelected());
            ownerPrintVO.setPrintPaymentRecordDetailFlag(itemMap.get("printPaymentRecordDetailFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintPaymentRecordDetailFlag(false);
            ownerPrintVO.setPrintPaymentRecordDetailFlag(false);
        }

        if (itemMap.get("printAllCodeFlag") != null) { //打印所有编号
            ownerPrintVO1.setPrintAllCodeFlag(itemMap.get("printAllCodeFlag").isSelected());
            ownerPrintVO.setPrintAllCodeFlag(itemMap.get("printAllCodeFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintAllCodeFlag(false);
            ownerPrintVO.setPrintAllCodeFlag(false);
        }
        if (itemMap.get("printEffectiveFlag") != null) { //打印生效日期
            ownerPrintVO1.setPrintEffectiveFlag(itemMap.get("printEffectiveFlag").isSelected());
            ownerPrintVO.setPrintEffectiveFlag(itemMap.get("printEffectiveFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintEffectiveFlag(false);
            ownerPrintVO.setPrintEffectiveFlag(false);
        }
        if (itemMap.get("printTimeFlag") != null) { //打印时间
            ownerPrintVO1.setPrintTimeFlag(itemMap.get("printTimeFlag").isSelected());
            ownerPrintVO.setPrintTimeFlag(itemMap.get("printTimeFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintTimeFlag(false);
            ownerPrintVO.setPrintTimeFlag(false);
        }

        if (PrintDataManager.getInstance().getOwnerInfo() != null) {
            ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        }
        // The warehouse flags are written only when the owner keeps separate warehouses. Otherwise
        // both objects keep their current values.
        if (ownerVO != null && ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
            if (itemMap.get("printWareFlag") != null) { //打印仓库
                ownerPrintVO1.setPrintWareFlag(itemMap.get("printWareFlag").isSelected());
                ownerPrintVO.setPrintWareFlag(itemMap.get("printWareFlag").isSelected());
            } else {
                ownerPrintVO1.setPrintWareFlag(false);
                ownerPrintVO.setPrintWareFlag(false);
            }

            if (itemMap.get("printReceiveWareFlag") != null) { //打印入库仓库
                ownerPrintVO1.setPrintReceiveWareFlag(itemMap.get("printReceiveWareFlag").isSelected());
                ownerPrintVO.setPrintReceiveWareFlag(itemMap.get("printReceiveWareFlag").isSelected());
            } else {
                ownerPrintVO1.setPrintReceiveWareFlag(false);
                ownerPrintVO.setPrintReceiveWareFlag(false);
            }
        }

        if (itemMap.get("printSkuFlag") != null) { //打印打印属性
            ownerPrintVO1.setPrintSkuFlag(itemMap.get("printSkuFlag").isSelected());
            ownerPrintVO.setPrintSkuFlag(itemMap.get("printSkuFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintSkuFlag(false);
            ownerPrintVO.setPrintSkuFlag(false);
        }

        if (itemMap.get("printDeputyUnitFlag") != null) { //打印副单位
            ownerPrintVO1.setPrintDeputyUnitFlag(itemMap.get("printDeputyUnitFlag").isSelected());
            ownerPrintVO.setPrintDeputyUnitFlag(itemMap.get("printDeputyUnitFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintDeputyUnitFlag(false);
            ownerPrintVO.setPrintDeputyUnitFlag(false);
        }

        if (itemMap.get("printUnitRadioFlag") != null) { //打印单位比例
            ownerPrintVO1.setPrintUnitRadioFlag(itemMap.get("printUnitRadioFlag").isSelected());
            ownerPrintVO.setPrintUnitRadioFlag(itemMap.get("printUnitRadioFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintUnitRadioFlag(false);
            ownerPrintVO.setPrintUnitRadioFlag(false);
        }

        if (itemMap.get("printProductDiscountFlag") != null) { //打印产品折扣
            ownerPrintVO1.setPrintProductDiscountFlag(itemMap.get("printProductDiscountFlag").isSelected());
            ownerPrintVO.setPrintProductDiscountFlag(itemMap.get("printProductDiscountFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintProductDiscountFlag(false);
            ownerPrintVO.setPrintProductDiscountFlag(false);
        }
        if (itemMap.get("printOrderDiscountFlag") != null) { //打印订单折扣
            ownerPrintVO1.setPrintOrderDiscountFlag(itemMap.get("printOrderDiscountFlag").isSelected());
            ownerPrintVO.setPrintOrderDiscountFlag(itemMap.get("printOrderDiscountFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintOrderDiscountFlag(false);
            ownerPrintVO.setPrintOrderDiscountFlag(false);
        }

        if (itemMap.get("printSubproductFlag") != null) { //打印子产品明细
            ownerPrintVO1.setPrintSubproductFlag(itemMap.get("printSubproductFlag").isSelected());
            ownerPrintVO.setPrintSubproductFlag(itemMap.get("printSubproductFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintSubproductFlag(false);
            ownerPrintVO.setPrintSubproductFlag(false);
        }

        if (itemMap.get("printOnlinePaymentFlag") != null) { //打印线上支付标志
            ownerPrintVO1.setPrintOnlinePaymentFlag(itemMap.get("printOnlinePaymentFlag").isSelected());
            ownerPrintVO.setPrintOnlinePaymentFlag(itemMap.get("printOnlinePaymentFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintOnlinePaymentFlag(false);
            ownerPrintVO.setPrintOnlinePaymentFlag(false);
        }

        if (itemMap.get("printLotNoFlag") != null) { //打印批号
            ownerPrintVO1.setPrintLotNoFlag(itemMap.get("printLotNoFlag").isSelected());
            ownerPrintVO.setPrintLotNoFlag(itemMap.get("printLotNoFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintLotNoFlag(false);
            ownerPrintVO.setPrintLotNoFlag(false);
        }
        if (itemMap.get("printEmptyErrorFlag") != null) { //空白标志位
            ownerPrintVO1.setPrintEmptyErrorFlag(itemMap.get("printEmptyErrorFlag").isSelected());
            ownerPrintVO.setPrintEmptyErrorFlag(itemMap.get("printEmptyErrorFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintEmptyErrorFlag(false);
            ownerPrintVO.setPrintEmptyErrorFlag(false);
        }
        if (itemMap.get("printLabelEmptyErrorFlag") != null) { //空白标志位
            ownerPrintVO1.setPrintLabelEmptyErrorFlag(itemMap.get("printLabelEmptyErrorFlag").isSelected());
            ownerPrintVO.setPrintLabelEmptyErrorFlag(itemMap.get("printLabelEmptyErrorFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintLabelEmptyErrorFlag(false);
            ownerPrintVO.setPrintLabelEmptyErrorFlag(false);
        }

        if (itemMap.get("printForecastOutQtyFlag") != null) { //打印预出货
            ownerPrintVO1.setPrintForecastOutQtyFlag(itemMap.get("printForecastOutQtyFlag").isSelected());
            ownerPrintVO.setPrintForecastOutQtyFlag(itemMap.get("printForecastOutQtyFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintForecastOutQtyFlag(false);
            ownerPrintVO.setPrintForecastOutQtyFlag(false);
        }

        if (itemMap.get("printLabelNumberFlag") != null) {// 打印 按订单打印标工
            ownerPrintVO1.setPrintLabelNumberFlag(itemMap.get("printLabelNumberFlag").isSelected());
            ownerPrintVO.setPrintLabelNumberFlag(itemMap.get("printLabelNumberFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintLabelNumberFlag(false);
            ownerPrintVO.setPrintLabelNumberFlag(false);
        }
        if (itemMap.get("printValuationQtyFlag") != null) {// 打印计价单位用量
            ownerPrintVO1.setPrintValuationQtyFlag(itemMap.get("printValuationQtyFlag").isSelected());
            ownerPrintVO.setPrintValuationQtyFlag(itemMap.get("printValuationQtyFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintValuationQtyFlag(false);
            ownerPrintVO.setPrintValuationQtyFlag(false);
        }
        if (itemMap.get("printFlowFlag") != null) {// 打印流程
            ownerPrintVO1.setPrintFlowFlag(itemMap.get("printFlowFlag").isSelected());
            ownerPrintVO.setPrintFlowFlag(itemMap.get("printFlowFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintFlowFlag(false);
            ownerPrintVO.setPrintFlowFlag(false);
        }


        // Sales, purchase and process prints set the payment-record, delivery-quantity and
        // only-delivered flags. Other types leave them unchanged.
        if ("sales".equals(printType) ||
                "purchase".equals(printType) ||
                "process".equals(printType)) {
            if (itemMap.get("printPaymentRecordFlag") != null) {//打印之前的还款记录
                ownerPrintVO1.setPrintPaymentRecordFlag(itemMap.get("printPaymentRecordFlag").isSelected());
                ownerPrintVO.setPrintPaymentRecordFlag(itemMap.get("printPaymentRecordFlag").isSelected());
            } else {
                ownerPrintVO1.setPrintPaymentRecordFlag(false);
                ownerPrintVO.setPrintPaymentRecordFlag(false);
            }
            if (itemMap.get("printDeliveryQtyFlag") != null) {//打印出库
                ownerPrintVO1.setPrintDeliveryQtyFlag(itemMap.get("printDeliveryQtyFlag").isSelected());
                ownerPrintVO.setPrintDeliveryQtyFlag(itemMap.get("printDeliveryQtyFlag").isSelected());
            } else {
                ownerPrintVO1.setPrintDeliveryQtyFlag(false);
                ownerPrintVO.setPrintDeliveryQtyFlag(false);
            }
            // The "printDeliveryProductFlag" item drives the only-delivery flag.
            if (itemMap.get("printDeliveryProductFlag") != null) {//仅打印出货产品
                ownerPrintVO1.setPrintOnlyDeliveryFlag(itemMap.get("printDeliveryProductFlag").isSelected());
                ownerPrintVO.setPrintOnlyDeliveryFlag(itemMap.get("printDeliveryProductFlag").isSelected());
            } else {
                ownerPrintVO1.setPrintOnlyDeliveryFlag(false);
                ownerPrintVO.setPrintOnlyDeliveryFlag(false);
            }
        }

        // The "printYardsFlag" item drives setPrintYards.
        if (itemMap.get("printYardsFlag") != null) {//米数规格
            ownerPrintVO1.setPrintYards(itemMap.get("printYardsFlag").isSelected());
            ownerPrintVO.setPrintYards(itemMap.get("printYardsFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintYards(false);
            ownerPrintVO.setPrintYards(false);
        }

        if (itemMap.get("printYardsCommonMergeFlag") != null) {//米数规格相同合并
            ownerPrintVO1.setPrintYardsCommonMergeFlag(itemMap.get("printYardsCommonMergeFlag").isSelected());
            ownerPrintVO.setPrintYardsCommonMergeFlag(itemMap.get("printYardsCommonMergeFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintYardsCommonMergeFlag(false);
            ownerPrintVO.setPrintYardsCommonMergeFlag(false);
        }

        // Unlike the other flags, a missing item defaults to true here.
        if (itemMap.get("printYardsTenFlag") != null) {//米数规格10码
            ownerPrintVO1.setPrintYardsTenFlag(itemMap.get("printYardsTenFlag").isSelected());
            ownerPrintVO.setPrintYardsTenFlag(itemMap.get("printYardsTenFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintYardsTenFlag(true);
            ownerPrintVO.setPrintYardsTenFlag(true);
        }

        // When the one-yard item is missing, it takes the opposite of the ten-yard flag just
        // written. With neither item present, that gives ten = true and one = false. With a
        // ten-yard item present but unselected, it gives ten = false and one = true.
        if (itemMap.get("printYardsOneFlag") != null) {//米数规格1码
            ownerPrintVO1.setPrintYardsOneFlag(itemMap.get("printYardsOneFlag").isSelected());
            ownerPrintVO.setPrintYardsOneFlag(itemMap.get("printYardsOneFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintYardsOneFlag(!ownerPrintVO1.isPrintYardsTenFlag());
            // Both objects read the new object's ten-yard flag, so they end up with the same
            // value.
            ownerPrintVO.setPrintYardsOneFlag(!ownerPrintVO1.isPrintYardsTenFlag());
        }

        if (itemMap.get("printRemarkFlag") != null) {//打印备注
            ownerPrintVO1.setPrintRemarkFlag(itemMap.get("printRemarkFlag").isSelected());
            ownerPrintVO.setPrintRemarkFlag(itemMap.get("printRemarkFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintRemarkFlag(false);
            ownerPrintVO.setPrintRemarkFlag(false);
        }
        if (itemMap.get("printUnitSummaryFlag") != null) {//打印按单位汇总
            ownerPrintVO1.setPrintUnitSummaryFlag(itemMap.get("printUnitSummaryFlag").isSelected());
            ownerPrintVO.setPrintUnitSummaryFlag(itemMap.get("printUnitSummaryFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintUnitSummaryFlag(false);
            ownerPrintVO.setPrintUnitSummaryFlag(false);
        }
        if (itemMap.get("printPageNumberFlag") != null) {//打印页数序号
            ownerPrintVO1.setPrintPageNumberFlag(itemMap.get("printPageNumberFlag").isSelected());
            ownerPrintVO.setPrintPageNumberFlag(itemMap.get("printPageNumberFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintPageNumberFlag(false);
            ownerPrintVO.setPrintPageNumberFlag(false);
        }

        //打印生产日期
        if (itemMap.get("printProduceDateFlag") != null) {
            ownerPrintVO1.setPrintProduceDateFlag(itemMap.get("printProduceDateFlag").isSelected());
            ownerPrintVO.setPrintProduceDateFlag(itemMap.get("printProduceDateFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintProduceDateFlag(false);
            ownerPrintVO.setPrintProduceDateFlag(false);
        }

        //打印过期日期
        if (itemMap.get("printExpireDayFlag") != null) {
            ownerPrintVO1.setPrintExpireDayFlag(itemMap.get("printExpireDayFlag").isSelected());
            ownerPrintVO.setPrintExpireDayFlag(itemMap.get("printExpireDayFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintExpireDayFlag(false);
            ownerPrintVO.setPrintExpireDayFlag(false);
        }

        if (itemMap.get("printMinUnitRadioFlag") != null) { //单位比例转换成最小单位
            ownerPrintVO1.setPrintMinUnitRadioFlag(itemMap.get("printMinUnitRadioFlag").isSelected());
            ownerPrintVO.setPrintMinUnitRadioFlag(itemMap.get("printMinUnitRadioFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintMinUnitRadioFlag(false);
            ownerPrintVO.setPrintMinUnitRadioFlag(false);
        }

        if (itemMap.get("printBusinessManagerFlag") != null) {//打印业务员和制单
            ownerPrintVO1.setPrintBusinessManagerFlag(itemMap.get("printBusinessManagerFlag").isSelected());
            ownerPrintVO.setPrintBusinessManagerFlag(itemMap.get("printBusinessManagerFlag").isSelected());
        } else {
            ownerPrintVO1.setPrintBusinessManagerFlag(false);
            ownerPrintVO.setPrintBusinessManagerFlag(false);
        }


        //打印有赠明细
        if ("sales".equals(printType) ||
                "salesRefund".equals(printType) ||
                "delivery".equals(printType)) {
            if (itemMap.get("printPresentFlag") != null) {
                ownerPrintVO1.setPrintPresentFlag(itemMap.get("printPresentFlag").isSelected());
                ownerPrintVO.setPrintPresentFlag(itemMap.get("printPresentFlag").isSelected());
            } else {
                ownerPrintVO1.setPrintPresentFlag(false);
                ownerPrintVO.setPrintPresentFlag(false);
            }
        }

        // The print size goes onto both objects, so a later ownerPrintVO-only path, such as
        // onResult, still carries it.
        ownerPrintVO1.setPrintSize(name);
        ownerPrintVO.setPrintSize(name);

        // Runs after every flag is set, so it sees the final state.
        ensureForecastUnit();

        return ownerPrintVO1;
    }

    /**
     * Runs in onCreate before readPrintType. It shows the remote row and sets a plain label, and
     * initPrintData may later hide the row and append user names.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        tv_header_footer.setVisibility(View.VISIBLE);
        ll_print_remote.setVisibility(View.VISIBLE);
        siv_remote_print.setItemText(getString(R.string.str_remote_print));
        // Turning the switch on opens the remote-user picker at once. Turning it off only clears
        // the flag and keeps the chosen users.
        siv_remote_print.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                remotePrintFlag = true;
                // Request code 1007 is the one onActivityResult handles to store the picked users.
                SelectRemotePrintAccountActivity.startForResult(activity, remoteUserList, 1007, "order");
            }

            @Override
            public void onClose(SlideSwitch ss) {
                remotePrintFlag = false;
            }
        });
    }

    /**
     * Creates the adapter only once, so calling this again rebinds the same adapter and list.
     */
    @Override
    protected void initListViews() {
        super.initListViews();

        if (headerFooterAdapter == null) {
            headerFooterAdapter = new PrintHeaderFooterAdapter(activity);
            headerFooterAdapter.setItems(headerFooterItems);
        }
        lv_header_footer.setAdapter(headerFooterAdapter);
        lv_header_footer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the tap against an empty list.
                if (ParseUtils.isEmptyList(headerFooterItems)) {
                    return;
                }
                PrintHeaderFooterVO headerFooterVO = headerFooterItems.get(position);
                // Clears every flag and then toggles the tapped one. Because the tapped item was
                // just cleared, the toggle always sets it to true, so exactly one entry stays
                // selected and tapping the selected entry keeps it selected.
                for (PrintHeaderFooterVO item : headerFooterItems) {
                    item.setCommonFlag(false);
                }
                headerFooterVO.setCommonFlag(!headerFooterVO.isCommonFlag());
                // The chosen sign is kept on the template, so it is saved and
                // applyHeaderFooterList can reselect it later.
                ownerPrintVO.setUniSign(headerFooterVO.getUniSign());
                headerFooterAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Online payment is not toggled through the base class. Its selected state changes only
     * through the payment dialog's callbacks. The branch-info switch also reloads the template
     * list.
     */
    @Override
    protected void toggleItem(String name) {
        if (TextUtils.equals("printOnlinePaymentFlag", name)) {
            // Passes the state from before the tap, which selectOnlinePayment uses to choose
            // between the order total and the saved amount.
            selectOnlinePayment(itemMap.get("printOnlinePaymentFlag").isSelected());
        } else {
            super.toggleItem(name);
            // After the base toggle, the item holds the new state, which decides whether
            // per-branch templates are fetched.
            if (TextUtils.equals("printBranchInfoFlag", name)) {
                headerFooterItems.clear();
                loadHeaderFooterList(itemMap.get(name).isSelected(), new ResultCallback<List<PrintHeaderFooterVO>>() {
                    @Override
                    public void call(List<PrintHeaderFooterVO> headerFooterList) {
                        // Unlike applyHeaderFooterList, this drops the old uniSign and takes the
                        // first entry the source marks common, or null if none is marked.
                        ownerPrintVO.setUniSign(findCommonUniSign(headerFooterList));
                        PrintUrlBuilder.saveHeaderFooter(printType, headerFooterList);
                        headerFooterItems.addAll(headerFooterList);
                        headerFooterAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Reads the extras this screen needs and derives the print setting. "printSettingTemplate" and
     * "ownerCompanyVO" are dereferenced here and in initPrintData, so a caller must pass both. It
     * ends by calling initPrintData, which needs every field set above.
     */
    @Override
    protected void readPrintType() {
        super.readPrintType();
        ownerPrintVO = (OwnerPrintVO) getIntent().getSerializableExtra("printSettingTemplate");
        remoteUserList = (List<RemotePrintUser>) getIntent().getSerializableExtra("remoteUsers");
        clientSkuCode = getIntent().getStringExtra("printId");

        // Must be non-null, because the next line reads its business config.
        ownerVO = (OwnerVO) getIntent().getSerializableExtra("ownerCompanyVO");
        // Falls back to the global owner's parallel unit list when the passed config has none.
        if (ownerVO.getOwnerBizVO().getParallUnitList() == null) {
            ownerVO.getOwnerBizVO().setParallUnitList(OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList());
        }
        emailData = (EmailData) getIntent().getSerializableExtra("emailData");
        shareMode = getIntent().getBooleanExtra("isShare", false);
        simplePrintFlag = getIntent().getBooleanExtra("batchPrint", false);
        deliveryCountZero = getIntent().getBooleanExtra("deliveryCountZero", false);
        // May be null when nothing is stored for this print type. Later code checks for that.
        printSetting = PrintUrlBuilder.getPrintParam(printType);

        // Falls back to the saved recipients when the caller passed none or an empty list.
        if (ParseUtils.isEmptyList(remoteUserList) && printSetting != null) {
            remoteUserList = printSetting.getRemoteUsers();
        }

        OwnerItemVO ownerItemVO = ownerVO.getOwnerItemVO();
        // Adds extra product columns according to the owner's item config.
        if (ownerItemVO.isImgFlag()) { //显示产品图片
            printOfGoodsList.add("imgFlag");
        }
        if (ownerItemVO.isWeightFlag()) {// 显示产品重量
            printOfGoodsList.add("weightFlag");
        }
        // The client-SKU flag is a nullable Boolean, so it is checked for null before unboxing.
        if (ownerItemVO.isClientSkuFlag() != null && ownerItemVO.isClientSkuFlag()) { //打印客户品名编号
            printOfGoodsList.add("printOfGoodsFlag");
        }
        if (emailData != null) {
            title_txt.setText(getResources().getString(R.string.email_setting));
        }
        // Requires ownerPrintVO to be non-null. The adapter shows any payment already attached to
        // the template.
        settingAdapter.setPaymentInfo(ownerPrintVO.getPaymentInfoVO());
        initPrintData();
    }

    /**
     * Handles the back button, the submit button and a tap on the remote-print row.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.siv_remote_print})
    protected void printClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_back_img) {
            onBackPressed();
        } else if (viewId == R.id.ll_submit) {
            // With cloud printing on, submitting goes through authorization, then the size-support
            // check, then syncFlags. With it off, syncFlags runs directly.
            if (CloudPrintHelper.isCloudPrintEnabled(this)) {
                if (authorizeFlag) { // 显示授权对话框
                    showCloudPrinterAuthorize();
                } else { // 检查打印机是否支持所选尺寸
                    // With no printer info there is nothing to check against, so the flags are
                    // applied as they are.
                    if (printerInfo == null) {
                        syncFlags();
                        return;
                    }

                    // An unsupported size only shows a warning. Nothing is saved or returned, and
                    // the user must pick another size.
                    if (!PrinterSupport.isSupported(getSelectedSize(), printerInfo.getBrand(), printerInfo.getModel())) {
                        printerAuthMessage = PrinterSupport.getUnsupportedMessage(this, getSelectedSize(), printerInfo);
                        showAuthorizeAlert();
                    } else {
                        syncFlags();
                    }
                }
            } else {
                syncFlags();
            }
        } else if (viewId == R.id.siv_remote_print) {
            // A tap on the row opens the same picker as the switch.
            SelectRemotePrintAccountActivity.startForResult(activity, remoteUserList, 1007, "order");
        }
    }

    /**
     * After the base sync, it stops when remote printing is on without cloud printing and no user
     * is chosen. Otherwise it returns the settings in batch mode or saves them to the server.
     */
    @Override
    protected void syncFlags() {
        super.syncFlags();

        if (remotePrintFlag && !CloudPrintHelper.isCloudPrintEnabled(this)) {
            if (remoteUserList == null || remoteUserList.isEmpty()) {
                ToastUtils.showShortToastWithFallback(activity, getString(R.string.str_please_set_remote_users));
                return;
            }
        }

        // Batch mode returns the chosen size and flags without a server round trip.
        if (simplePrintFlag) {
            ownerPrintVO.setPrintSize(getSelectedSize());
            finishWithResult();
        } else {
            // The assignment inside the argument stores the size in printTitleText, which onResult
            // later returns.
            savePrintConfig(printTitleText = getSelectedSize());
        }
    }

    /**
     * Repeats the submit checks of printClick, so the two should be kept in step.
     */
    protected void checkAuthorizeThenPrint() {
        if (CloudPrintHelper.isCloudPrintEnabled(this)) {
            if (authorizeFlag) { // 显示授权对话框
                showCloudPrinterAuthorize();
            } else { // 检查打印机是否支持所选尺寸
                if (printerInfo == null) {
                    syncFlags();
                    return;
                }

                if (!PrinterSupport.isSupported(getSelectedSize(), printerInfo.getBrand(), printerInfo.getModel())) {
                    printerAuthMessage = PrinterSupport.getUnsupportedMessage(this, getSelectedSize(), printerInfo);
                    showAuthorizeAlert();
                } else {
                    syncFlags();
                }
            }
        } else {
            syncFlags();
        }
    }

    /**
     * 显示打印机授权对话框。
     */
    private void showCloudPrinterAuthorize() {
        // The dialog is reused, so the listeners set below replace those from the previous show.
        if (authorizeDialog == null) {
            authorizeDialog = new AuthorizeDialog(this);
        }
        // Shown before its options are set, with the remember box pre-checked and a reject button
        // that only closes it.
        authorizeDialog.show();
        authorizeDialog
                .setRemindChecked(true)
                .setNegativeButton(getResources().getString(R.string.cloud_printer_authorize_reject), null)
                .setPositiveButton(getResources().getString(R.string.cloud_printer_authorize_approve), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored authorization is written only when the remember choice
                        // differs from what is already saved.
                        if (CloudPrintHelper.isCloudPrintAuthorized() != authorizeDialog.isRemindChecked()) {
                            CloudPrintTool.getInstance().updateCloudPrintAuth(authorizeDialog.isRemindChecked());
                        }
                        // 检查打印机信息
                        if (PrintDetailSettingActivity.this.printerInfo == null) {
                            // After approval, the flow continues with the same printer-support
                            // check as a direct submit.
                            syncFlags();
                            return;
                        }
                        if (!PrinterSupport.isSupported(getSelectedSize(), printerInfo.getBrand(), printerInfo.getModel())) {
                            printerAuthMessage = PrinterSupport.getUnsupportedMessage(PrintDetailSettingActivity.this, getSelectedSize(), printerInfo);
                            showAuthorizeAlert();
                        } else {
                            syncFlags();
                        }
                    }
                });
    }

    /**
     * 显示打印机不支持告警。
     */
    private void showAuthorizeAlert() {
        // A single-button notice that only dismisses itself. The save or return is not continued
        // from here.
        final CustomTipDialog tipDialog = new CustomTipDialog(this);
        tipDialog.setCancelable(true);
        tipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isLeft, String content) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        tipDialog.setTitle(getResources().getString(R.string.title_alert));
        // An empty right label together with the hidden negative button leaves only the
        // acknowledge button.
        tipDialog.setButtonTexts(getResources().getString(R.string.str_i_know), "");
        tipDialog.setNegativeVisible(false);
        tipDialog.setContentAndGravity(printerAuthMessage);
        tipDialog.setContentGravity(Gravity.CENTER);
    }

    /**
     * Only replies to the update URL are handled. A true result means the save worked.
     */
    @Override
    protected void onResult(HttpResult result) {
        // lastMessage was set by isEventCodeAllowed for this reply.
        if (lastMessage.contains("/order/printCfg/update")) {
            if ((Boolean) result.getData()) {
                ToastUtils.showShortToast(activity, getString(R.string.save_ok));
                // Writes the saved template and size into the shared SalesPrintModel, so other
                // screens print with the new settings.
                SalesPrintModel salesPrintModel = PrintDataManager.getInstance().getSalesPrintModel();
                if (salesPrintModel != null) {
                    salesPrintModel.setOwnerPrintVO(ownerPrintVO);
                    salesPrintModel.setPrintSize(printTitleText);
                    PrintDataManager.getInstance().setSalesPrintModel(salesPrintModel);
                }
                // Email mode hands the size to the email screen and closes without setting a
                // result.
                if (emailData != null) {
                    emailData.setPrintSize(printTitleText);
                    Intent intent = new Intent(getApplicationContext(), SendEmailActivity.class);
                    intent.putExtra("emailData", emailData);
                    startActivity(intent);
                    onBackPressed();
                    return;
                }
                // These are the same extras as in finishWithResult, so both exits look the same to
                // the caller.
                Intent intent = new Intent();
                intent.putExtra("ownerPrintVO", ownerPrintVO);
                intent.putExtra("printSize", printTitleText);
                intent.putExtra("isShare", shareMode);
                intent.putExtra("remotePrint", remotePrintFlag);
                intent.putExtra("remoteUsers", (Serializable) remoteUserList);
                intent.putExtra("ignoreAuth", authorizeFlag);
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();

            } else {
                // On a false reply the screen stays open, so the user can try again.
                ToastUtils.showShortToast(activity, getString(R.string.save_fail));
            }
        }
    }

    /**
     * Clears the payment in all three places it is kept: the template, the adapter and the setting
     * item.
     */
    protected void clearOnlinePayment() {
        ownerPrintVO.setPaymentInfoVO(null);
        ownerPrintVO.setPrintOnlinePaymentFlag(false);
        settingAdapter.setPaymentInfo(null);
        itemMap.get("printOnlinePaymentFlag").setSelected(false);
        settingAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the pay ways for the branch (0 when the "branchId" extra is missing) and opens the
     * amount dialog. checked is the item's selected state before the tap.
     */
    protected void selectOnlinePayment(boolean checked) {
        Long branchId = getIntent().getLongExtra("branchId", 0L);
        PayWayController payWayController = PayWayController.newInstance(activity);
        payWayController.loadPayWays(
                branchId, Boolean.TRUE, true, payWayVO -> {
                    // When no pay way comes back, an empty PayWayVO is used, so the dialog still
                    // opens.
                    if (payWayVO == null) {
                        payWayVO = new PayWayVO();
                    }
                    // An already selected payment reopens with its saved pay way. Otherwise the
                    // loaded one is used.
                    ReceiveAmtDialog receiveAmtDialog = new ReceiveAmtDialog(activity, checked && ownerPrintVO.getPaymentInfoVO() != null ? ownerPrintVO.getPaymentInfoVO().getPayWayVO() : payWayVO, branchId);
                    // Unselected gives the order total. Selected with saved info gives its
                    // formatted amount. Selected without info gives "0". For example, an
                    // unselected item on an order whose total extra is "120.00" shows 120.00.
                    receiveAmtDialog.setAmountText(!checked ? orderTotalMoney : ownerPrintVO.getPaymentInfoVO() != null ? BigDecimalUtils.format(ownerPrintVO.getPaymentInfoVO().getPayAmt()) : "0");
                    // Whenever the dialog's dismiss callback fires, the online payment is cleared.
                    receiveAmtDialog.setDismissCallback(new Runnable() {
                        @Override
                        public void run() {
                            clearOnlinePayment();
                        }
                    });
                    receiveAmtDialog.setPaymentCallback(new ResultCallback<PaymentInfoVO>() {
                        @Override
                        public void call(PaymentInfoVO vo) {
                            // A null result is ignored. A non-null one is stored and marks the
                            // item selected.
                            if (vo != null) {
                                ownerPrintVO.setPaymentInfoVO(vo);
                                ownerPrintVO.setPrintOnlinePaymentFlag(true);
                                settingAdapter.setPaymentInfo(vo);
                                itemMap.get("printOnlinePaymentFlag").setSelected(true);
                                settingAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    receiveAmtDialog.show();
                });
    }

    /**
     * Request 1007 is the remote-user picker. Any other code goes to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1007 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // On RESULT_OK, data is expected to hold "userList". Cancelling keeps the previous
                // list and leaves remotePrintFlag as it was.
                remoteUserList = (List<RemotePrintUser>) data.getSerializableExtra("userList");
                String remoteItemName = CloudPrintHelper2.appendUserNames(getString(R.string.str_remote_print), remoteUserList);
                siv_remote_print.setItemText(remoteItemName);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Besides filtering, this stores the key in lastMessage, which onResult reads. Only the update
     * URL is accepted.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventKey) {
        lastMessage = eventKey;
        return lastMessage.contains("/order/printCfg/update");
    }

    /**
     * Binds the views before initTitle and readPrintType touch them, then runs initTitle before
     * readPrintType so that initPrintData can hide the remote row that initTitle showed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs. It is later passed as the tag of the update request.
        name = PrintDetailSettingActivity.class.getSimpleName();

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Reads only the extras needed before the rest of the setup. The remaining extras are read
        // in readPrintType.
        if (getIntent() != null) {
            authorizeFlag = getIntent().getBooleanExtra("showAuthorize", false);
            if (getIntent().getStringExtra("orderTotalMoney") != null) {
                orderTotalMoney = getIntent().getStringExtra("orderTotalMoney");
            }
            if (getIntent().getSerializableExtra("printerInfo") != null) {
                printerInfo = (CloudPrinterInfoVO.PrinterInfo) getIntent().getSerializableExtra("printerInfo");
            }
        }
        initTitle();
        readPrintType();
    }
}
