/*
 * Shows the company's print settings as one list, with toggle rows for print modes followed by one
 * row for each order type the user may edit, ending with barcode printing. refreshPrintItems
 * builds the list once both the owner and the print configuration have arrived through
 * onOwnerInfoUpdated and onAllPrintVOLoaded. A toggle first changes the row in onSwitchChange and
 * asks the hosting CompanyInfoActivity to save the flag. The activity's answer comes back through
 * handlePrintResult, which undoes the toggle on failure or, on success, writes the flag into the
 * cached print info from PrintDataManager. The hosting activity must be a CompanyInfoActivity,
 * since it is cast to one.
 */
package com.dorbelia.mobile.fragment.me.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyPrintSettingActivity2;
import com.dorbelia.mobile.activity.print.SelectRemotePrintAccountActivity;
import com.dorbelia.mobile.activity.print.printCode.PrintCodeActivity;
import com.dorbelia.mobile.adapter.me.PrintSettingAdapter2;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.module.user.setting.print.CloudPrintManagementActivity;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintSettingFragment extends BaseUserFragment implements PrintSettingAdapter2.OnSwitchChangeListener, CompanyInfoActivity.OwnerVoConsumer {

    protected ListView listView;
    private PrintSettingAdapter2 adapter;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; replacing it with a new list would leave the adapter showing stale
     * rows.
     */
    private List<CompanyIndustryBean> industryList = new ArrayList<>();
    /**
     * Position of the last toggle from onSwitchChange, read by handlePrintResult to find the row
     * it reports on; it starts at 0.
     */
    private int selectedIndex = 0;
    /**
     * Scratch list filled by refreshPrintItems and copied into industryList only after sorting and
     * the attach check.
     */
    private List<CompanyIndustryBean> printItems = new ArrayList<>();
    /**
     * Set only by onOwnerInfoUpdated; refreshPrintItems needs it to be non-null before it runs at
     * all.
     */
    private OwnerVO ownerVO;
    /**
     * Print configuration from onAllPrintVOLoaded; its sales entry supplies every toggle value in
     * refreshPrintItems.
     */
    private OwnerALLPrintVO allPrintVO;
    /**
     * Checked with the clicked view's id to drop clicks the guard rejects, such as rapid repeats.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Order-type key to sequence number, rebuilt on every refresh; the number becomes the row's
     * seq and so fixes its position after sorting.
     */
    HashMap<String, Integer> operationCodes = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root view's layout parameters from the XML are not applied.
        return inflater.inflate(R.layout.fragment_print_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view);
    }

    /**
     * Binds the adapter to industryList, registers this fragment for switch changes, and sends row
     * taps to account selection, cloud print management, barcode printing or the per-order-type
     * settings screen.
     */
    public void initListView(View v) {
        listView = v.findViewById(R.id.lv_all_print_setting);
        adapter = new PrintSettingAdapter2(getActivity(), industryList);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click rejected by the guard does nothing at all.
                if (clickGuard.check(view.getId())) return;
                // Rows whose isHide() is false are the toggles; only the remote and cloud ones
                // open a screen on tap, and any other toggle row ignores the tap.
                if (!industryList.get(position).isHide()) {
                    if ("remotePrintFlag".equals(industryList.get(position).getCompanyIndustryName())) {
                        SelectRemotePrintAccountActivity.start(getActivity());
                    }else if ("cloudPrintFlag".equals(industryList.get(position).getCompanyIndustryName())) {
                        CloudPrintManagementActivity.start(getActivity(), industryList.get(position).isSelected());
                    }
                    return;
                }
                // The barcode row opens only when printBarcodeView(true) grants it; without the
                // permission the tap ends here.
                if("printCode".equals(industryList.get(position).getCompanyIndustryName())) {
                    //打印条码
                    if(PermissionManager.getFactory(UserPermissionManager.class).printBarcodeView(true)){
                        PrintCodeActivity.start(getContext());
                    }
                    return;
                }
                //进入单据类型明细设置
                Intent intent = new Intent(getActivity(), CompanyPrintSettingActivity2.class);
                // Every other row passes its name as printType to the detail screen, for example
                // "sales" or "purchaseRefund".
                intent.putExtra("printType", industryList.get(position).getCompanyIndustryName());
                // Product types chosen in the hosting activity go along only when it has a list;
                // otherwise the extra is left out.
                if (((CompanyInfoActivity) getActivity()).getSelectedList() != null) {
                    intent.putExtra("productSelectedTypes", (Serializable) ((CompanyInfoActivity) getActivity()).getSelectedList());
                }
                startActivity(intent);
            }
        });

    }

    /**
     * Assumes industryList has not been rebuilt since the matching onSwitchChange, because the row
     * is found again by selectedIndex.
     */
    public void handlePrintResult(boolean isSuccess) {
        boolean isSelected = industryList.get(selectedIndex).isSelected();
        // The row already shows the new value, so on failure it is flipped back: a switch turned
        // on that fails to save ends up off again.
        if (!isSuccess) {
            industryList.get(selectedIndex).setSelected(!isSelected);
            adapter.notifyDataSetChanged();
        } else {
            String name = industryList.get(selectedIndex).getCompanyIndustryName();
            LogUtils.logTaggedEvent("tag", "handleOperatePrintResult: " + name);
            // The print assistant branch returns early, so it never reaches the shared
            // updatePrintFlag call at the end.
            if ("printAsstFlag".equals(name)) {
                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.operation_ok));
                OwnerALLPrintVO allPrintVOFormNet = PrintDataManager.getInstance().getPrintInfo(baseActivity);
                if (allPrintVOFormNet != null && allPrintVOFormNet.getSales() != null) {
                    allPrintVOFormNet.getSales().setPrintAsstFlag(isSelected);
                    // Turning the assistant off also hides the remote print row, so remote
                    // printing has to be dealt with here.
                    if (!isSelected) {
                        // If remote printing was already off, only the cached flag is cleared and
                        // saved, and the list is rebuilt without the remote row.
                        if (!isRemotePrintSelected()) {
                            updatePrintFlag("remotePrintFlag", false);
                            refreshPrintItems();
                            return;
                        }
                        // If remote printing was on, the activity is asked to switch it off as
                        // well before the cache is saved.
                        resetRemotePrintFlag();
                    }
                }
                // Saves the cache with the new assistant flag, then rebuilds the list so the
                // remote row appears or disappears.
                PrintDataManager.getInstance().savePrintInfo(baseActivity, allPrintVOFormNet);
                refreshPrintItems();
                return;
            }
            if ("remotePrintFlag".equals(name)) {
                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.operation_ok));
            } else if (name.equals("quickPrintFlag")) {
                // Turning quick print on shows an explanation the user must confirm; turning it
                // off only shows the success toast.
                if (isSelected) {
                    MessageDialogFactory.newAlertResButtonSingleDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //点击了按钮


                        }
                    }, getResources().getString(R.string.print_setting_info), true, R.string.str_i_know).show();

                } else {
                    ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.operation_ok));

                }
            } else if (name.equals("superQuickPrintFlag")) {
                if (isSelected) {
                    MessageDialogFactory.newAlertResButtonSingleDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //点击了按钮


                        }
                    }, getString(R.string.me_supper_quick_print_hint_new), true, R.string.str_i_know).show();

                } else {
                    ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.operation_ok));

                }
            } else if (name.equals("bluetoothPrintFlag")) {
                // The A4 warning depends on whether the sales or the delivery template is a custom
                // Excel one; a missing parameter counts as false.
                OwnerPrintParamVO sales = PrintUrlBuilder.getPrintParam("sales");
                OwnerPrintParamVO delivery = PrintUrlBuilder.getPrintParam("delivery");
                boolean salesIsCustomExcelTmplFlag = sales != null ? sales.isCustomExcelTmplFlag() : false;
                boolean deliveryIsCustomExcelTmplFlag = delivery != null ? delivery.isCustomExcelTmplFlag() : false;
                // Warns only when switching on and at least one of the two templates is custom;
                // every other case just shows the toast.
                if (isSelected && (salesIsCustomExcelTmplFlag || deliveryIsCustomExcelTmplFlag)) {
                    MessageDialogFactory.newAlertResButtonSingleDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //点击了按钮


                        }
                    }, getResources().getString(R.string.a4_effect_remind), true, R.string.str_i_know).show();

                } else {
                    ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.operation_ok));

                }

            }else if("cloudPrintFlag".equals(name)){
                // Turning cloud print on opens its management screen right away; turning it off
                // only shows the toast.
                if (isSelected) {
                    CloudPrintManagementActivity.start(getActivity(), true);
                }
                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.operation_ok));
            }

            // Every successful toggle apart from the assistant ends by writing the new value into
            // the cached print info and saving it.
            updatePrintFlag(name, isSelected);
            // After remote printing is switched on, the user is taken straight to choosing the
            // remote accounts.
            if("remotePrintFlag".equals(name) && isSelected) {
                SelectRemotePrintAccountActivity.start(getActivity());
            }


        }

    }

    /**
     * Does nothing until both ownerVO and allPrintVO are set, so whichever arrives second triggers
     * the first build.
     */
    private void refreshPrintItems() {
        if (ownerVO != null && allPrintVO != null) {
            printItems.clear();
            operationCodes.clear();

            OwnerPrintParamVO sales = allPrintVO.getSales();
            boolean quickPrintFlag = sales.isFastPrintFlag();//快捷打印开关
            boolean allPrinitFlag = sales.isPinFlag(); //全打印开关
            boolean superQuickPrintFlag = sales.isHeatPreviewFlag();//一键打印开关
            boolean printAsstFlag = sales.isPrintAsstFlag();//打印助手开关
            boolean remotePrintFlag = sales.isRemotePrintFlag();//远程打印开关
            boolean bluetoothPrintFlag = sales.isBluetoothPrintFlag();//蓝牙打印开关
            boolean cloudPrintFlag = sales.isCloudPrintFlag();//云打印

            // Toggle rows get seq 0, so the sort below keeps them ahead of every order-type row,
            // in the order they are added here.
            printItems.add(new CompanyIndustryBean("quickPrintFlag", quickPrintFlag, 0));
            printItems.add(new CompanyIndustryBean("superQuickPrintFlag", superQuickPrintFlag, 0));
            printItems.add(new CompanyIndustryBean("printAsstFlag", printAsstFlag, 0));
            //打印助手开启时显示远程打印
            if (printAsstFlag) {
                // The remote row exists only while the assistant is on, and its label joins the
                // remote account names onto the remote print string.
                List<RemotePrintUser> remoteUsers = sales.getRemoteUsers();
                // Leaving here when detached keeps the rows already on screen, since industryList
                // is only replaced at the end.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                String remoteName = getActivity().getString(R.string.str_remote_print);
                CompanyIndustryBean remoteBean = new CompanyIndustryBean("remotePrintFlag", remotePrintFlag, 0);
                remoteBean.setCustName(CloudPrintHelper2.appendUserNames(remoteName, remoteUsers));
                printItems.add(remoteBean);
            }
            printItems.add(new CompanyIndustryBean("cloudPrintFlag", cloudPrintFlag, 0));

            //单据修改权限
            boolean isIndustryCommerceAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("sales");
            // Each order type needs update permission for its key; several also need the matching
            // business switch below before their row is added.
            boolean isIndustryProduceAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("purchase");
            boolean isIndustrySaleReturnAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("salesRefund");
            boolean isIndustryPurchaseReturnAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("purchaseRefund");
            boolean isIndustryDeliveryAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("delivery");
            boolean isIndustryReceiveAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("receive");
            boolean isIndustryTransferAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("transfer");
            boolean isIndustryProcessAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("process");
            boolean isIndustryCusAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("customer");
            boolean isIndustryVenderAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("vendor");
            boolean isIndustryPurchaseApplyAuthory = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyOrderUpdate("purchaseApply");
            //业务开关状态
            boolean orderCancelFlag = false  ;
            // The business switches stay false unless the current owner from loadCurrentOwner has
            // business settings.
            boolean compositeProcessingFlag =false;
            boolean separateWareFlag = false;
            boolean logisticsFlag = false;
            OwnerVO ownerVO = loadCurrentOwner();
            if (ownerVO != null && ownerVO.getOwnerBizVO() != null) {
                orderCancelFlag = ownerVO.getOwnerBizVO().isOrderCancelFlag();
                compositeProcessingFlag = ownerVO.getOwnerBizVO().isCompositeProcessingFlag();
                separateWareFlag = ownerVO.getOwnerBizVO().isSeparateWareFlag();
                logisticsFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();
            }

            // Waybill, return, process and transfer rows need both the business switch and the
            // permission; for example, with logistics off the delivery and receive rows are left
            // out whatever the permissions say.
            boolean isSaleWaybillShow =  (logisticsFlag && isIndustryDeliveryAuthory )? true :false ;
            boolean isReceiveWaybillShow = (logisticsFlag && isIndustryReceiveAuthory) ? true :false ;
            boolean isSaleReturnShow  = (orderCancelFlag && isIndustrySaleReturnAuthory) ? true :false;
            boolean isPurchaseReturnShow = (orderCancelFlag && isIndustryPurchaseReturnAuthory )? true :false ;
            boolean isProcessWaybillShow =(compositeProcessingFlag && isIndustryProcessAuthory) ? true:false;
            boolean isOuterTransferWaybillShow = (separateWareFlag && isIndustryTransferAuthory) ? true:false;
            if (isIndustryCommerceAuthory){
                operationCodes.put("sales", 1);
            }
            if (isSaleWaybillShow) { operationCodes.put("delivery", 7);}
            if (isSaleReturnShow) { operationCodes.put("salesRefund", 3);}
            if (isOuterTransferWaybillShow){ operationCodes.put("transfer", 9);}
            if (isIndustryProduceAuthory){ operationCodes.put("purchase", 2);}
            if (isPurchaseReturnShow) { operationCodes.put("purchaseRefund", 4);}

            // Purchase requests also need the branch value-added service reported by
            // PrintDataManager.
            if (PrintDataManager.getInstance().hasBranchValueAdded() && isIndustryPurchaseApplyAuthory){
                operationCodes.put("purchaseApply", 5);      }
            if (isReceiveWaybillShow) {operationCodes.put("receive", 8);}
            if (isProcessWaybillShow) {operationCodes.put("process", 6);}

            if (isIndustryCusAuthory){operationCodes.put("clientStatement", 10);}
            if (isIndustryVenderAuthory){ operationCodes.put("vendorStatement", 11);}
            //打印条形码
            operationCodes.put("printCode", 12);
            // HashMap iteration order is undefined, so these rows enter in any order and only the
            // sort places them, from sales at 1 up to barcode printing at 12.
            for (Map.Entry<String, Integer> entry : operationCodes.entrySet()) {
                printItems.add(new CompanyIndustryBean(entry.getKey(),true, true, entry.getValue()
                ));
            }
            // Collections.sort is stable, so rows with equal seq, the toggles at 0, keep the order
            // they were added in.
            Collections.sort(printItems, new Comparator<CompanyIndustryBean>() {
                @Override
                public int compare(CompanyIndustryBean m1, CompanyIndustryBean m2) {
                    return Integer.compare(m1.getSeq(), m2.getSeq());
                }
            });
            // Checked again because the permission and owner lookups come between the first check
            // and the list update.
            if (getActivity() == null || !isAdded()) {
                return;
            }
            industryList.clear();
            // If printItems is empty the list is simply left cleared and the adapter shows no
            // rows.
            if (!printItems.isEmpty()) {
                industryList.addAll(printItems);
            }
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * New owner data rebuilds the list, though the business switches are read from
     * loadCurrentOwner rather than from this value.
     */
    @Override
    public void onOwnerInfoUpdated(OwnerVO u) {
        this.ownerVO = u;
        refreshPrintItems();
    }

    // 设置打印配置并刷新
    public void onAllPrintVOLoaded(OwnerALLPrintVO u) {
        // A configuration that arrives before the owner is stored and used once onOwnerInfoUpdated
        // runs.
        this.allPrintVO = u;
        refreshPrintItems();
    }

    /**
     * Called by the adapter when a switch is flipped: the row changes at once, and the save result
     * returns later through handlePrintResult.
     */
    @Override
    public void onSwitchChange(int position, boolean isChecked) {
        industryList.get(position).setSelected(isChecked);
        adapter.notifyDataSetChanged();
        // Recorded so that handlePrintResult can find this row again when the activity reports
        // back.
        selectedIndex = position;
        String key = industryList.get(position).getCompanyIndustryName();
        // The activity takes the flag as the text "true" or "false", not as a boolean.
        String value = isChecked ? "true" : "false";
        ((CompanyInfoActivity) getActivity()).updatePrintFlag(key, value);
    }

    /**
     * Writes one toggle into the cached print info and saves it; a name it does not handle, such
     * as printAsstFlag, changes nothing but is still saved.
     */
    private void updatePrintFlag(String name, boolean isSelected) {
        OwnerALLPrintVO allfoo = PrintDataManager.getInstance().getPrintInfo(baseActivity);
        // Without cached info or its sales entry nothing is written or saved.
        if (allfoo == null || allfoo.getSales() == null) {
            return;
        }
        if (name.equals("quickPrintFlag")) {
            allfoo.getSales().setFastPrintFlag(isSelected);
        } else if (name.equals("superQuickPrintFlag")) {
            allfoo.getSales().setHeatPreviewFlag(isSelected);
        } else if (name.equals("remotePrintFlag")) {
            allfoo.getSales().setRemotePrintFlag(isSelected);
        } else if (name.equals("cloudPrintFlag")) {
            allfoo.getSales().setCloudPrintFlag(isSelected);   //云打印
        } else if (name.equals("bluetoothPrintFlag")) {
            allfoo.getSales().setBluetoothPrintFlag(isSelected);
        }
        // Remote printing applies to every order type, so the flag is also set on each of the
        // eight other entries that exist, skipping any that are null.
        if(name.equals("remotePrintFlag")){
            if (allfoo.getPurchase() != null) {  //采购入库
                allfoo.getPurchase().setRemotePrintFlag(isSelected);
            }
            if (allfoo.getPurchaseApply() != null) {  //采购申请
                allfoo.getPurchaseApply().setRemotePrintFlag(isSelected);
            }
            if (allfoo.getDelivery() != null) {  //销售出库
                allfoo.getDelivery().setRemotePrintFlag(isSelected);
            }
            if (allfoo.getReceive() != null) {  //销售入库
                allfoo.getReceive().setRemotePrintFlag(isSelected);
            }
            if (allfoo.getSalesRefund() != null) { //销售退货
                allfoo.getSalesRefund().setRemotePrintFlag(isSelected);
            }
            if (allfoo.getPurchaseRefund() != null) { //采购退货
                allfoo.getPurchaseRefund().setRemotePrintFlag(isSelected);
            }
            if (allfoo.getProcess() != null) { //加工
                allfoo.getProcess().setRemotePrintFlag(isSelected);
            }
            if (allfoo.getTransfer() != null) { //仓库运输
                allfoo.getTransfer().setRemotePrintFlag(isSelected);
            }
        }

        // Saves even when only the sales entry changed, so the cache always holds the latest
        // toggle values.
        PrintDataManager.getInstance().savePrintInfo(baseActivity, allfoo);
    }

    /**
     * Sends the change through the activity instead of only changing the cache, unlike the
     * updatePrintFlag in this fragment.
     */
    private void resetRemotePrintFlag() {
        ((CompanyInfoActivity) getActivity()).updatePrintFlag("remotePrintFlag", "false");
    }

    // 是否选中了远程打印
    private boolean isRemotePrintSelected() {
        // Returns the state of the first remote row, and false when there is none, which is the
        // case whenever the assistant row was off at the last refresh.
        for (CompanyIndustryBean bean : industryList) {
            if (bean.getCompanyIndustryName().equals("remotePrintFlag")) {
                return bean.isSelected();
            }
        }
        return false;
    }
}
