/*
 * Shows one customer or supplier, with its payment and receipt history, on top of the parent list
 * screen, and reloads the record from "/crm/client/get" on every resume. isEventCodeAllowed stores
 * each response code in lastUrl, and onResult branches on it for the three client endpoints,
 * passing anything else to the parent. The detail response fills clientInfo, the delete and usable
 * request params, the phone numbers and the name. The later actions read those fields: toggling
 * state, deleting, creating a bill, printing and calling. When the type is "customer" the screen
 * uses sales labels, permissions and sort columns; any other value, null included, gets the
 * supplier or purchase variant.
 */
package com.dorbelia.mobile.activity.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;
import com.dorbelia.mobile.activity.data.SupplierAccountActivity;
import com.dorbelia.mobile.bean.client.ClientCreateOrderBean;
import com.dorbelia.mobile.bean.client.LocalPermissionParams;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.utility.print.CloudPrintHelper;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.client.UsableVO;
import com.zalvania.base.common.bean.crm.owner.CloudPrintClientVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/**
 * Extends PayReceiveListActivity. Fields such as clientId, type, httpClient, lastUrl, branches and
 * name are inherited, and most methods here override setup steps of that parent.
 */
public class ClientDetailsActivity extends PayReceiveListActivity {

    //尾部操作区
    @BindView(R.id.ll_bottom_operate)
    protected LinearLayout ll_bottom_operate;
    //创建单据
    @BindView(R.id.tv_create_order)
    protected TextView tv_create_order;
    //云打印
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    //单位账户
    @BindView(R.id.account_action)
    protected  TextView account_action;
    //总类别
    @BindView(R.id.client_kind)
    protected TextView client_kind;
    //总类别的标记
    @BindView(R.id.client_kind_mark)
    protected TextView client_kind_mark;
    //客户分部的名字
    @BindView(R.id.client_branch_name)
    protected TextView client_branch_name;
    //公司名字
    @BindView(R.id.companyName)
    protected TextView companyName;
    //启用 or 停用 or  复用
    @BindView(R.id.tv_state)
    protected TextView tv_state;

    /**
     * Holds only the fields copied in onResult (availability, biz-data flag, creator, branch data).
     * The other fields keep whatever a new ClientInfoVO starts with.
     */
    private ClientInfoVO clientInfo = new ClientInfoVO();

    /**
     * clientName comes from the intent and is then replaced by the detail response and by a saved
     * edit. telephone and backupTelephone are set only from the response's user info.
     */
    private String clientName, clientKind, telephone, backupTelephone;
    /**
     * Both param objects get only id and type in initQueryParams; branch id and branch list are
     * added once a detail response arrives.
     */
    private ClientInParamVOSubmit deleteParams;
    private ClientInParamVOSubmit usableParams;
    /**
     * The client's advance amount from the detail response. openCreateBill sends 0 when it is
     * still null.
     */
    private BigDecimal advanceAmount;
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    private Type usableResultType = new TypeToken<HttpResult<UsableVO>>() {
    }.getType();

    /**
     * Rebuilt on each call to openCreateBill and passed to the bill screen under the key
     * "UpdateClientInfo2".
     */
    private UpdateClientInfo2 updateClientInfo;
    /**
     * Sales user ids from the detail response. getCreateByDisplay checks the stored user id
     * against them.
     */
    private List<Long> clientSalesIds;

    /**
     * The creator name, with ",<current user name>" appended when the creator is not the current
     * user and the current user is in clientSalesIds.
     */
    private String createByText;
    /**
     * Read from the intent in readIntentExtras and updated in onActivityResult.
     * hasCreateOrderPermission reads this field.
     */
    private List<Long> branchIdList = null;
    //单据默认的分部id
    private Long defaultBranchId = null;

    /**
     * Runs from refactorState only when the client is available. The dialog's listener asks for
     * the flipped availability, so an available client is sent as unavailable.
     */
    protected void confirmDisable(String message) {
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStart2();
                updateUsableStatus(!clientInfo.isAvaliable());
            }
        }, message).show();
    }

    /**
     * The dialog's listener only sends the request; onResult's delete branch shows the outcome and
     * closes the screen on success.
     */
    protected void confirmDelete(String message) {
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClient();
            }
        }, message).show();
    }

    /**
     * The name is read before the parent reads its extras. The branch list is cast from a
     * Serializable extra without a check, so the sender must put a List<Long>.
     */
    @Override
    public void readIntentExtras() {
        if (getIntent().getExtras() != null) {
           clientName = getIntent().getExtras().getString("name");
        }
        super.readIntentExtras();

        if(getIntent().getSerializableExtra("branchIdList")!=null){
            branchIdList = (List<Long>) getIntent().getSerializableExtra("branchIdList");
        }

    }


    /**
     * Returns the parent's pay way names unchanged.
     */
    @Override
    protected List<String> loadPayWayNames() {

        List<String> payWayList = super.loadPayWayNames();

        return payWayList;
    }


    //获取分部列表
    @Override
    protected void  loadBranchesIfMain(){
        // After the parent fills branches, and only at the main branch with a non-empty branch
        // cache and canViewAllBranches, the list is narrowed to the cached branches whose id is in
        // the intent's branchIdList. It keeps the cache order: a cache of ids 1, 2, 3 and a list
        // [3, 1] give branches 1 and 3, and a list with no match leaves it empty.
        super.loadBranchesIfMain();
        if(getIntent().getSerializableExtra("branchIdList")!=null){
            List<Long> branchId = (List<Long>) getIntent().getSerializableExtra("branchIdList");
            if (OwnerVO.getOwnerVO().isMainBranch() && !ParseUtils.isEmptyList(OwnerVO.getOwnerVO().getBranchCacheVOList()) && canViewAllBranches) {
                branches.clear();
                Iterator iterator = OwnerVO.getOwnerVO().getBranchCacheVOList().iterator();
                while (iterator.hasNext()) {
                    BranchCacheVO branch = (BranchCacheVO)iterator.next();
                    if(branchId.contains(branch.getId())){
                        branches.add(branch);
                    }

                }
            }
        }

    }

    /**
     * Depends on clientId and type already being set; both param objects start with the same id
     * and type.
     */
    @Override
    public void initQueryParams() {
        super.initQueryParams();
        deleteParams = new ClientInParamVOSubmit();
        deleteParams.setId(clientId);
        deleteParams.setClientType(type);

        usableParams = new ClientInParamVOSubmit();
        usableParams.setId(clientId);
        usableParams.setClientType(type);
    }

    /**
     * The print entry is always shown. The English title shows only for a non-Chinese locale.
     */
    @Override
    protected void initFilterViews() {
        super.initFilterViews();

        ll_print.setVisibility(View.VISIBLE);

        //追加英文标题
        View viewEn = findViewById(R.id.title_playment_history_en);
        if (viewEn != null) {
            if (LocaleUtils.isNonChineseLocale(this, "app")) {
                viewEn.setVisibility(View.VISIBLE);
            }
        }

       // The branch name row shows only for customers whose user has branch view permission for
       // that type.
       if(!TextUtils.isEmpty(type) && "customer".equals(type)){
           if(ClientBranchPermissionManager.instance.hasViewBranchPermission(this, type, false)){
               client_branch_name.setVisibility(View.VISIBLE);
           }else {
               client_branch_name.setVisibility(View.GONE);
           }
       }else {
           client_branch_name.setVisibility(View.GONE);
       }

        // The account entry is governed by the "clientBill" report permission for customers and by
        // "supplierBill" for every other type.
        if(!TextUtils.isEmpty(type) && "customer".equals(type)){
            if(ReportPermissionManager.getInstance().hasViewPermission(getActivity2(),"clientBill")){
                account_action.setVisibility(View.VISIBLE);

            }else {
                account_action.setVisibility(View.GONE);
            }
        }else{
            if(ReportPermissionManager.getInstance().hasViewPermission(getActivity2(),"supplierBill")){
                account_action.setVisibility(View.VISIBLE);
            }else {
                account_action.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the parent's listCacheKey and queryType. Customers use "orderReceivePaymentAmt"; any
     * other type, empty included, uses "orderPayPaymentAmt" and the supplier titles.
     */
    @Override
    protected void updateTitleAndQueryType() {

        if (!TextUtils.isEmpty(type) && "customer".equals(type)) {
            titleText.setText(getResources().getString(R.string.client_details));
            tv_create_order.setText(getResources().getString(R.string.create_saleOrder));
            listCacheKey = "ClientDetailActivity";
            queryType = "orderReceivePaymentAmt";

        } else {
            titleText.setText(getResources().getString(R.string.supplier_details));
            tv_create_order.setText(getResources().getString(R.string.create_purchaseOrder));
            listCacheKey = "SupplierDetailActivity";
            queryType = "orderPayPaymentAmt";

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already false while the parent's onCreate
        // runs. name is set afterwards and serves as log tag and request tag.
        useOrderLayout = false;
        super.onCreate(savedInstanceState);
        name = ClientDetailsActivity.class.getSimpleName();

    }

    @Override
    protected void initParams() {
        // Only sets the layout that the bound views come from.
        setContentView(R.layout.draweractivity_clientdetails);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 119 is the request code used by openEditClient. A cancelled edit with no data changes
        // nothing; a saved one is shown here and tells the list, which reloads on RESULT_OK.
        if (requestCode == 119 && data != null) {
            setResult(RESULT_OK);
            clientName = data.getStringExtra("companyName");
            clientKind = data.getStringExtra("clientKindStr");
            companyName.setText(clientName);
            showClientKind(clientKind);


            // Writes the edited list back into the intent, because loadBranchesIfMain and
            // checkBranchAndCreateOrder read it from there. The field copy is what
            // hasCreateOrderPermission reads. Filters are then applied and refreshed.
            if(data.getSerializableExtra("branchIdList")!=null){
                getIntent().putExtra("branchIdList", data.getSerializableExtra("branchIdList"));
                branchIdList = (List<Long>) data.getSerializableExtra("branchIdList");
                applyFilters();
                refreshFilters();
            }

        }

    }

    /**
     * Repeated fast taps on the same view id are dropped before any branch runs.
     */
    @OnClick({ R.id.title_back_img, R.id.im_phone, R.id.editClientInfoButton, R.id.tv_create_order, R.id.ll_submit,R.id.account_action})
    @Override
    public void onClick(View view) {
        if (clickFilter.isFastClick(view.getId())) return;
        int id = view.getId();
        if (id == R.id.title_back_img) {//返回
            onBackPressed();
        } else if (id == R.id.im_phone) {//电话

            callClient();

        } else if (id == R.id.editClientInfoButton) {//编辑客户、供应商

            openEditClient();

        } else if (id == R.id.tv_create_order) {//创建订单
            onCreateOrderClick();
        } else if (id == R.id.ll_submit) {
            showSearchPopup();
        } else if (id == R.id.account_action) {
            //单位账户
            if(!TextUtils.isEmpty(type) && "customer".equals(type)){
                ClientAccountActivity.openClientAccount(this,clientId);
            }else {
                SupplierAccountActivity.launch(this,clientId);
            }
        }

    }







    /**
     * After the parent's teardown, posts a "查看" access log entry. It carries "客户" and code 1 for
     * customers, "供应商" and 2 otherwise, and System.currentTimeMillis() as its second argument.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        //上报分析 客户、供应商详情点击
        long duration =  System.currentTimeMillis();
        AccessLogHelper.postAccessLog(
                activity
                ,duration
                ,"customer".equals(type)?"客户":"供应商"
                , "查看"
                ,"customer".equals(type)?1L:2L);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the data is current again after returning from the edit,
        // bill or account screens.
        requestClientDetail();
    }

    /**
     * Dispatches on lastUrl, which isEventCodeAllowed sets. Each branch casts getData() to the
     * type that the matching request declared.
     */
    @Override
    protected void onResult(HttpResult result) {
        Log.i(name, result.toString());

        if (lastUrl.contains("/crm/client/get")) {
            ClientInfoVO data = (ClientInfoVO) result.getData();
            // The branch data is copied into both param objects so that later delete and status
            // requests carry the client's branch scope.
            deleteParams.setBranchIdList(data.getBranchIdList());
            deleteParams.setBranchId(data.getBranchId());
            usableParams.setBranchIdList(data.getBranchIdList());
            usableParams.setBranchId(data.getBranchId());

            clientSalesIds = data.getClientSalesIds();

            createByText = data.getCreateBy();
            if (createByText != null && !createByText.equals(this.getUserName2()))
                createByText += getCreateByDisplay();

            // Only these fields reach clientInfo; refactorState, refactorPrint and the permission
            // checks read them from here.
            clientInfo.setAvaliable(data.isAvaliable());
            clientInfo.setBizDataFlag(data.isBizDataFlag());
            clientInfo.setCreateBy(data.getCreateBy());
            clientInfo.setBranchIdList(data.getBranchIdList());
            clientInfo.setBranchId(data.getBranchId());
            clientInfo.setBranchName(data.getBranchName());
            advanceAmount = data.getAdvanceAmt();

            // When user info is missing, the previous name and numbers stay.
            if (data.getUserInfoVO() != null) {
                clientName = data.getUserInfoVO().getName();
                telephone = data.getUserInfoVO().getTelephone();
                backupTelephone=data.getUserInfoVO().getBackupTelephone();
            }

            if (data.getClientClassifyVO() != null) {
                clientKind = data.getClientClassifyVO().getClientClassify();
                showClientKind(clientKind);
            }

            companyName.setText(clientName);

            // Chooses among three labels with the same test refactorState uses. Without biz data
            // it shows delete; otherwise an available client gets "noes" and an unavailable one
            // "yes".
            if (!data.isBizDataFlag()) {
                tv_state.setText(getResources().getString(R.string.delete));
            } else {
                if (data.isAvaliable()) {
                    tv_state.setText(getResources().getString(R.string.noes));
                } else {
                    tv_state.setText(getResources().getString(R.string.yes));
                }
            }

            // The state button and the create button share one visibility: both show if the user
            // may create orders or may delete this client, and both hide otherwise.
            boolean warn = hasCreateOrderPermission();
            boolean hasDeletePermission = ClientBranchPermissionManager.instance.hasDeletePermission(LocalPermissionParams.build(activity, clientInfo.getCreateBy(),type,false,clientInfo.getBranchIdList()));
            if(warn || hasDeletePermission){
                tv_state.setVisibility(View.VISIBLE);
                tv_create_order.setVisibility(View.VISIBLE);
            }else {
                tv_state.setVisibility(View.GONE);
                tv_create_order.setVisibility(View.GONE);
            }

            client_branch_name.setText(data.getBranchName());


        } else if (lastUrl.contains("/crm/client/delete")) {
            // A true result shows a toast, sets RESULT_OK so the caller knows the client is gone,
            // and closes the screen. false only shows a toast.
            boolean data = (boolean) result.getData();
            if (data) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.delete_ok));
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.delete_no));
            }

        } else if (lastUrl.contains("/crm/client/status/usable/update")) {
            // The returned availability sets the toast and the label. It is stored in clientInfo
            // so the next tap on the state button takes the opposite path.
            UsableVO data = (UsableVO) result.getData();
            if (data.isAvaliable()) {
                if (!TextUtils.isEmpty(type) && "customer".equals(type)) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.custom_yes_ok));
                } else {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.vendor_yes_ok));
                }
                tv_state.setText(getResources().getString(R.string.noes));
            } else {
                if (!TextUtils.isEmpty(type) && "customer".equals(type)) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.custom_noes_ok));
                } else {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.vendor_noes_ok));
                }
                tv_state.setText(getResources().getString(R.string.yes));
            }
            clientInfo.setAvaliable(data.isAvaliable());

        } else {
            super.onResult(result);
        }

    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        // lastUrl is overwritten for every code, including codes the parent handles, so onResult
        // always sees the most recent one.
        lastUrl = code;
        if (code.contains("/crm/client/get")
                || code.contains("/crm/client/delete")
                || code.contains("/crm/client/status/usable/update")) {
            return true;
        }

        return super.isEventCodeAllowed(code);
    }

    //请求客户、供应商详情的数据
    private void requestClientDetail() {

        // A fresh request body is built each time, with only id and type.
        ClientInParamVOSubmit reqVO = new ClientInParamVOSubmit();
        reqVO.setId(clientId);
        reqVO.setClientType(type);

        // From here on this local hides the inherited type field, so setClientType must stay above
        // it.
        Type type = new TypeToken<HttpResult<ClientInfoVO>>() {
        }.getType();

        onStart2();
        httpClient.request("/crm/client/get", GsonUtils.toJson2(reqVO), type, name);
    }

    private void deleteClient() {

        // Sends deleteParams, which holds branch data only after a detail response has arrived.
        httpClient.post("/crm/client/delete", GsonUtils.toJson2(deleteParams), booleanResultType, name);
    }

    private void updateUsableStatus(boolean usable) {
        // Stores the target state in the shared usableParams before sending, so each call
        // overwrites the previous value.
        usableParams.setAvaliable(usable);
        httpClient.request("/crm/client/status/usable/update", GsonUtils.toJson2(usableParams), usableResultType, name);
    }




    /**
     * Without create permission the button is greyed and made unclickable before the parent wires
     * clicks. The print and state buttons are bound by method name, so renaming refactorPrint or
     * refactorState must be matched in these strings.
     */
    @Override
    public void setupItemClick() {

        // 检测创建权限
        if (!hasCreateOrderPermission()) {
            tv_create_order.setBackgroundColor(activity.getResources().getColor(R.color.default_back));
            tv_create_order.setClickable(false);
        }

        super.setupItemClick();

        bindDebouncedClick(ll_print, "refactorPrint");
        bindDebouncedClick(tv_state, "refactorState");
    }

    /**
     * Builds the report URL from the base URL, clientId and type; for example client 42 of type
     * "customer" gives "…CXF/rs/custom/print/client/42/customer/xx.pdf". resetRequestCancelled
     * runs at once when cloud print is enabled, and again 200 ms later in every case.
     */
    public void refactorPrint() {

        String baseUrl = ServerUrls.getBaseUrl2();
        String reportName = "CXF/rs/custom/print/client/" + clientId + "/" + type + "/xx.pdf";
        String url = baseUrl + reportName;
        CloudPrintClientVO argsVO = new CloudPrintClientVO(clientInfo.getCreateBy(), url, type, clientName);
        CloudPrintHelper2.printCxfReport(clientName, "client", String.valueOf(clientId), type, activity, argsVO);

        if (CloudPrintHelper.isCloudPrintEnabled(this)) {
            resetRequestCancelled();
        }

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetRequestCancelled();
            }
        }, 200);
    }

    /**
     * Does nothing for an empty type. The delete permission is checked against the creator and
     * branch list stored from the last detail response.
     */
    public void refactorState() {

        if (TextUtils.isEmpty(type)) return;

        LocalPermissionParams params = LocalPermissionParams.build(activity, clientInfo.getCreateBy(), type, false, clientInfo.getBranchIdList());
        boolean hasDeletePermission = ClientBranchPermissionManager.instance.hasDeletePermission(params);
        OwnerVO.getOwnerVO();

        // With biz data, an available client needs delete permission and a confirmation before
        // being disabled. An unavailable one is re-enabled at once, without either: avaliable
        // false sends true.
        if (clientInfo.isBizDataFlag()) {
            if (clientInfo.isAvaliable()) {
                //  删除权限
                if (hasDeletePermission) {
                    confirmDisable("customer".equals(type) ?  getString(R.string.is_disable_client) :  getString(R.string.is_disable_supplier));
                } else {
                    ToastUtils.showLongToastNoContext("缺少禁用权限");
                }
            } else {
                onStart2();
                updateUsableStatus(!clientInfo.isAvaliable());
                resetRequestCancelled();
            }
        } else {
            // Without biz data the only action is delete, and it requires delete permission.
            if (!hasDeletePermission) {
                ToastUtils.showLongToastNoContext("缺少删除权限");
                resetRequestCancelled();
                return;
            }
            if ("customer".equals(type)) {
                confirmDelete(getResources().getString(R.string.is_delete_client));
            } else {
                confirmDelete(getResources().getString(R.string.is_delete_supplier));
            }
        }

    }

    // 创建单据
    private void onCreateOrderClick() {

        if (clientInfo.isAvaliable()) {

            if (TextUtils.isEmpty(type) || !"customer".equals(type)) {
                openCreateBill(null);
                return;
            }

            if(ClientBranchDelegate.isMainBranch()){  //总部单据判断是否有分配分部
                checkBranchAndCreateOrder();
            }else {
                openCreateBill(null);
            }

        } else {
            if ("customer".equals(type)) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.cannot_create_saledata));
            } else {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.cannot_create_purchasedata));
            }
        }
    }

    //创建单据时取默认分部,有默认分部时先请求该分部的配置再跳转到单据界面
    private void checkBranchAndCreateOrder(){

        if(getIntent().getSerializableExtra("branchIdList")!=null){
            List<Long>  myBranchIdList = (List<Long>) getIntent().getSerializableExtra("branchIdList");
            ClientCreateOrderBean result = ClientBranchDelegate.getDefaultBranchForCreateSales("sales", myBranchIdList);
            // Kept in a field because openCreateBill sends it as clientBranchId.
            defaultBranchId = result.getDefaultOrderBranchId();
            if (defaultBranchId != null) {
                HttpTask task = new HttpTask();
                // The branch id fills the {branchId} path placeholder of the settings URL.
                task.withUrl(UrlUtils.fillPathParam("/crm/owner/settings/info/{branchId}/get", String.valueOf(defaultBranchId)))
                        .withResponseType(new TypeToken<HttpResult<OwnerPreferencesVO>>(){}.getType()).withForm(false);
                HttpContainerFactory.getActivityContainer(getActivity2(), false)
                        .request(task)
                        .callback(new HttpContainerCallback() {
                            @Override
                            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                                // On success the branch settings go to the bill screen; the
                                // callback returns false.
                                OwnerPreferencesVO ownerAllPreferencesVO = (OwnerPreferencesVO) result.getData();
                                openCreateBill(ownerAllPreferencesVO);
                                return false;
                            }

                            @Override
                            public void onFailure(RequestInfo requestInfo) {
                                // On failure an empty settings object carries the marker
                                // "REQ_BRANCH_CFG_FAIL" in orderListJson, which openCreateBill
                                // turns into a bundle flag.
                                OwnerPreferencesVO ownerAllPreferencesVO = new OwnerPreferencesVO();
                                ownerAllPreferencesVO.orderListJson = "REQ_BRANCH_CFG_FAIL";
                                openCreateBill(ownerAllPreferencesVO);
                            }
                        });


            } else {
                // No default branch and an id the user may not sell from means only a toast. When
                // neither id is set, the bill opens with no settings.
                if (result.getNoHasPermissionOrderBranchId() != null) {
                    //无开销售单权限
                    ToastUtils.showShortToast(activity, getString(R.string.str_no_create_sales_order_permission));
                } else {
                    openCreateBill(null);
                }
            }

        }
    }

    /**
     * Null settings add nothing. The failure marker becomes a "REQ_BRANCH_CFG_FAIL" extra, and
     * real settings are handed over through TransferStore. clientKind goes in as the client type
     * and type as the type.
     */
    private void openCreateBill( OwnerPreferencesVO ownerAllPreferencesVO){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        updateClientInfo = new UpdateClientInfo2();
        updateClientInfo.setClientType(clientKind);
        updateClientInfo.setId(clientId);
        updateClientInfo.setClientName(clientName);
        updateClientInfo.setType(type);
        updateClientInfo.setAdvanceAmt(advanceAmount == null ? 0 : advanceAmount.doubleValue());

        bundle.putSerializable("UpdateClientInfo2", updateClientInfo);
        if (ownerAllPreferencesVO != null) {
            if(("REQ_BRANCH_CFG_FAIL").equals(ownerAllPreferencesVO.getOrderListJson())){
                bundle.putSerializable("REQ_BRANCH_CFG_FAIL","REQ_BRANCH_CFG_FAIL");
            }else {
                TransferStore.getInstance(false).putData(ownerAllPreferencesVO);
            }
        }
        intent.setClass(activity, CreateBillActivity3.class);

        // Every type other than "customer", empty included, opens a purchase bill.
        if (TextUtils.isEmpty(type) || !"customer".equals(type)) {
            intent.putExtra("orderType", "purchase");
        } else {
            intent.putExtra("orderType", "sales");
        }

        // A null default branch is sent as 0.
        bundle.putLong("clientBranchId",defaultBranchId==null?0:defaultBranchId);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Suppliers need purchase create permission. Customers need sales create permission, and a
     * non-empty branch list narrows that. Take branchIdList [5, 7] with main branch id 1: the
     * branch check result replaces the sales result. A list [1, 5] keeps the sales result and ORs
     * the branch check into it, and an empty or null list leaves the sales result alone.
     */
    private boolean hasCreateOrderPermission() {
        boolean warn = false;
        if(TextUtils.isEmpty(type) || !"customer".equals(type)) {
            // 采购
            if (OrderPermissionManager.getInstance().hasCreatePermission(activity, "purchase", false)) {
                warn = true;
            }
        } else {

            if (OrderPermissionManager.getInstance().hasCreatePermission(activity, "sales", false)) {
                warn = true;
            }
            // 判断客户分部信息，若已选择分部，只有有权限的分部才能开销售单
            if (!ParseUtils.isEmptyList(branchIdList)) {
                if (branchIdList.contains(OwnerVO.getOwnerVO().getMainBranchId())) {
                    warn = warn || OrderPermissionManager.getInstance().hasCreateBranchOrderPer(activity, branchIdList, null);
                } else {
                    warn = OrderPermissionManager.getInstance().hasCreateBranchOrderPer(activity, branchIdList, null);
                }
            }
        }

        return warn;
    }

    //打开编辑客户
    private void openEditClient() {

        // The edit screen returns with request code 119, which onActivityResult handles.
        Intent intent = new Intent(this, EditClientsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", clientId);
        // The remark is taken from clientInfo's user info, or "" when that is null.
        bundle.putString("remark", clientInfo.getUserInfoVO() != null ? clientInfo.getUserInfoVO().getRemark() : "");
        if (!TextUtils.isEmpty(type) && "customer".equals(type)) {
            bundle.putString("Client", "editClient");
        } else if (!TextUtils.isEmpty(type) && "vendor".equals(type)) {
            bundle.putString("Client", "editSupplier");
        } else {
            return;
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 119);



    }

    //打电话
    private void callClient() {

        // With both numbers empty there is nothing to call, so a toast shows and no permission is
        // requested.
        if (TextUtils.isEmpty(backupTelephone) && TextUtils.isEmpty(telephone)) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.no_telephone_called));
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(this);
        // The call starts only after CALL_PHONE is granted; a denial shows a permission hint
        // naming the app.
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            @SuppressLint("MissingPermission")
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // The main number is tried first. If it is empty or contains Chinese or
                    // letters, the backup number is used. If the chosen number is empty or still
                    // has Chinese or letters, only a toast shows.
                    String callPhone = telephone;
                    if(TextUtils.isEmpty(callPhone)){
                        callPhone=backupTelephone;
                    }else{
                        if(StringUtils.containsChineseOrLetter(callPhone)){
                            callPhone=backupTelephone;
                        }
                    }

                    if(TextUtils.isEmpty(callPhone) || StringUtils.containsChineseOrLetter(callPhone)){
                        ToastUtils.showShortToast(activity, getString(R.string.nonlicet_phone));
                        return;
                    }

                    Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone));
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.str_permission_tip, getString(R.string.str_permission_call), getString(R.string.mz_app_name)));
                }
            }
        });
    }


    //显示总类别和标记
    private void showClientKind(String kind) {
        // An empty kind leaves the previous text and visibility as they were. The mark is the
        // first character, so "VIP" shows "V".
        if (!TextUtils.isEmpty(kind)) {
            client_kind.setText(kind);
            client_kind.setVisibility(View.VISIBLE);
            client_kind_mark.setVisibility(View.VISIBLE);
            String mark=String.valueOf(kind).substring(0,1);
            client_kind_mark.setText(mark);
        }

    }


    /**
     * Returns "" when no userId is stored or the stored id is not in clientSalesIds. Otherwise it
     * returns "," and the current user's name, for example ",Li" when the stored id is one of the
     * sales ids. A stored id that is not numeric makes Long.parseLong throw.
     */
    String getCreateByDisplay()
    {
        String s = "";
        String userIdStr = PrefUtils.getStoredString(this.getActivity2(), "userId");
        if(TextUtils.isEmpty(userIdStr)) return s;
        Long userId = Long.parseLong(userIdStr);

        if( clientSalesIds==null || !clientSalesIds.contains(userId) ) return s;

        String createBy = this.getUserName2();
        if( !TextUtils.isEmpty(createBy) ) s =  "," + createBy;

        return s;
    }

    /**
     * Left empty so the parent's classify filter is not set up on this screen.
     */
    @Override
    public void setupClassifyFilter() {
        //不显示
    }

    /**
     * Customers sort by receipt columns and get an extra branch name column; every other type uses
     * the payment columns only.
     */
    @Override
    public void setupSortColumns() {


        String[] sort = getResources().getStringArray(R.array.receive_detail_list_sort);
        String[] sortPay = getResources().getStringArray(R.array.pay_detail_list_sort);
        if (!TextUtils.isEmpty(type) && "customer".equals(type)) {
            sortNames = sort;
            addBranchNameSort();
        } else {
            sortNames = sortPay;
        }
    }
}
