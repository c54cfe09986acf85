/*
 * Presents a form for creating or editing a customer or a supplier, chosen by the "Client" extra,
 * and sends it to the /crm/client endpoints. onCreate reads the extras, builds the submit
 * parameter and the file-id lists, adapts the views to the mode, and in edit modes requests the
 * client so that onResult can fill the form. A JSON snapshot of the form is kept so that leaving
 * with changes asks for confirmation. Addresses live in one list shown by the adapter: in add
 * modes they change locally, while in edit modes each create, update or delete goes to the server
 * first and the list changes in onResult. Saving runs from the toolbar through an optional sync
 * step, a check of initial arrears against paid and written-off amounts, input validation, and a
 * post to the create or update path chosen while the JSON is built.
 */
package com.dorbelia.mobile.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.AddressListAdapter;
import com.dorbelia.mobile.bean.client.ClientAmtRecordVO;
import com.dorbelia.mobile.bean.client.ClientWriteoffCheckParam;
import com.dorbelia.mobile.bean.client.LocalPermissionParams;
import com.dorbelia.mobile.bean.client.PeriodOrderResVO;
import com.dorbelia.mobile.client_supplier.PurchaseStaffListActivity;
import com.dorbelia.mobile.component.ClientAmtDialog;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.EmployUserInfoVO;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.SysUserVO;
import com.zalvania.base.inject.binding.InjectorRegistry;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CursorLocationThousandsEdit;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.MZFileView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class EditClientsActivity extends BaseHttpActivity {
    /**
     * The view fields below are bound by ButterKnife.bind in onCreate, so no method may touch them
     * before setContentView and bind have run.
     */
    @BindView(R.id.et_clientName)
    protected EditText et_clientName;
    @BindView(R.id.et_client_phone)
    protected EditText et_client_phone;
    @BindView(R.id.et_client_back_phone)
    protected CursorLocationEdit et_client_back_phone;
    @BindView(R.id.et_client_remark)
    protected CursorLocationEdit et_client_remark;
    @BindView(R.id.et_client_fax)
    protected CursorLocationEdit et_client_fax;
    @BindView(R.id.et_client_email)
    protected CursorLocationEdit et_client_email;


    @BindView(R.id.textName)
    protected TextView text_Names;
    @BindView(R.id.client_kind)
    protected TextView client_kind;
    @BindView(R.id.client_kind_text)
    protected TextView client_kind_text;
    @BindView(R.id.listView)
    protected ListView listView;
    @BindView(R.id.address_count)
    protected TextView address_count;
    @BindView(R.id.fileView)
    protected MZFileView fileView;
    @BindView(R.id.mzAttachmentView)
    protected MZAttachmentView mzAttachmentView;
    @BindView(R.id.bind_purchase)
    protected TextView bind_purchase;

    @BindView(R.id.bind_purchase_text)
    protected TextView bind_purchase_text;

    @BindView(R.id.line_bind_purchase)
    protected View line_bind_purchase;
    @BindView(R.id.bind_purchase_rightarrow)
    protected ImageView bind_purchase_rightarrow;
    @BindView(R.id.rl_bind_purchase_part)
    protected RelativeLayout rl_bind_purchase_part;
    @BindView(R.id.rl_bind_purchase)
    protected RelativeLayout rl_bind_purchase;
    @BindView(R.id.ll_et_client_address)
    protected LinearLayout ll_et_client_address;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Initial arrears input. buildClientJson and validateOwingAndSave read its getOrigialText and
     * parse it with new BigDecimal, while fillClientInfo writes the loaded value through
     * amountFormat.
     */
    @BindView(R.id.et_start_owing)
    CursorLocationThousandsEdit etStartOwing;
    /**
     * Tapping this line or the write-off line calls loadPeriodOwing, with the write-off tab as
     * default only for the write-off line.
     */
    @BindView(R.id.tv_amount_received)
    ThousandsTextView tvAmountReceived;
    @BindView(R.id.tv_write_off)
    ThousandsTextView tvWriteOff;
    /**
     * Row holding the arrears figures. setupViewsByMode shows it only in the two edit modes, and
     * fillClientInfo hides it again when both paid and written-off amounts are zero.
     */
    @BindView(R.id.ll_owing)
    LinearLayout ll_owing;
    /**
     * String form of the loaded user-info id. It is empty until fillClientInfo sets it, and while
     * it is empty neither new addresses nor the submitted user info take an id from it.
     */
    private String userIdText = "";

    /**
     * Backing list shared with addressAdapter. Every change must be followed by
     * notifyDataSetChanged, which refreshAddressCount also does, so the ListView stays in step.
     * The positions kept in editIndex, deletePosition and refreshPosition all index into this
     * list.
     */
    private List<AddressVO> addresses = new ArrayList();


    /**
     * 客户分类
     **/
    private String clientKind;
    /**
     * 客户分类vo
     **/
    private ClientClassifyVO clientClassify;
    /**
     * Passed by reference to the branch delegate in supportUI and sent as branchIdList;
     * onClientLoaded refills it in place, so the same list object must be kept.
     */
    private List<Long> branchIds = new ArrayList<>();
    /**
     * Null until setupViewsByMode preselects the current user, fillClientInfo loads the bound ids
     * or result 137 replaces them; buildClientJson sends it as clientSalesIds.
     */
    private List<Long> salesIds;
    /**
     * Mode from the "Client" extra: "editClient", "editSupplier", "addSupplier", or any other
     * value, which is treated as adding a customer. Many checks use contains("add"),
     * contains("Client") or startsWith("edit") instead of exact equality, so new mode names must
     * keep these parts.
     */
    private String clientMode;
    private Long clientId;
    private String clientType;
    private Long branchId;
    private String tag2;
    /**
     * Holds only the client id and type; loadClientDetail posts it as the body of the client get
     * request.
     */
    private ClientInParamVOSubmit submitParam;
    /**
     * Created in initSubmitParam, refilled by the attachment callbacks and by loadFileInfos;
     * buildClientJson joins pictures first, then files, into fileInfoIds.
     */
    private List<Long> fileIds;
    private List<Long> pictureIds;

    private String fromSource;

    /**
     * -1 means the address chooser creates a new address; any other value is the list position
     * that the chosen address replaces. Item clicks set it, the add-address row and
     * refreshAddressCount reset it to -1.
     */
    private AtomicInteger editIndex = new AtomicInteger(-1);

    /**
     * The anonymous TypeToken subclasses keep the generic HttpResult payload types, which erasure
     * would otherwise lose, so the HTTP layer can parse answers into the right classes.
     */
    private Type addressListType = new TypeToken<HttpResult<List<AddressVO>>>() {
    }.getType();
    private Type booleanType = new com.google.gson.reflect.TypeToken<HttpResult<Boolean>>() {
    }.getType();
    private Type logisticsType = new TypeToken<HttpResult<LogisticsIntelligentFillingVO>>() {
    }.getType();
    private Type addressType = new TypeToken<HttpResult<AddressVO>>() {
    }.getType();
    /**
     * 地址更新接口
     */
    private static final String URL_ADDRESS_UPDATE = "/sys/address/update";
    /**
     * 地址删除
     */
    private static final String URL_ADDRESS_DELETE = "/sys/address/delete";
    /**
     * 客户地址创建
     */
    private static final String URL_CLIENT_ADDRESS_CREATE = "/sys/address/client/create";

    private static final String URL_CLIENT_CREATE = "/crm/client/create";
    /**
     * 编辑提交客户或供应商
     */
    private static final String URL_CLIENT_UPDATE = "/crm/client/update";

    /**
     * 获取客户或供应商
     */
    private static final String URL_CLIENT_GET = "/crm/client/get";

    /**
     * Event code of the latest answer, written by isEventCodeAllowed and read by onResult to pick
     * the matching branch.
     */
    private String requestUrl;

    private ClientInfoVO clientInfo;
    /**
     * Written by buildClientJson as the update path in edit modes and the create path otherwise;
     * submitClient and postClientJson post to it, so the JSON must be built before each post.
     */
    protected String apiPath = "";
    private Type clientInfoType = new TypeToken<HttpResult<ClientInfoVO>>() {
    }.getType();
    /**
     * Position waiting for the server to confirm a delete; -1 when no delete is pending.
     */
    private int deletePosition = -1;

    private AddressListAdapter addressAdapter;
    /**
     * Set by the adapter's address click together with refreshPosition; both build the logistic
     * URLs matched in onResult and isEventCodeAllowed, and are cleared after a successful refresh.
     */
    private AddressVO selectedAddress;
    /**
     * Checked with the view id in onClick and the list item click, so a repeated tap on the same
     * view is dropped.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    private int refreshPosition = -1;
    /**
     * JSON of the form, built without validation after loading; onBackPressed compares the current
     * JSON with it to detect unsaved changes.
     */
    private String originalSnapshot;

    /**
     * Needs clientMode from readIntentExtras and the file-id lists from initSubmitParam, because
     * the callbacks registered here clear those lists. Remark input is capped at 1000 and email at
     * 500 through setSizeSum.
     */
    private void setupViewsByMode() {
        // The same listener class is attached to three fields, but it acts only on focus changes
        // of the name field.
        et_clientName.setOnFocusChangeListener(new NameFocusListener());
        et_client_phone.setOnFocusChangeListener(new NameFocusListener());
        et_client_back_phone.setOnFocusChangeListener(new NameFocusListener());
        et_client_remark.setSizeSum(1000);
        et_client_email.setSizeSum(500);
        ll_owing.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(clientMode)) {
            if ("editClient".equals(clientMode)) {
                text_Names.setText(getResources().getString(R.string.clientname));
                et_clientName.setHint(getResources().getString(R.string.editclient_name));
                client_kind.setText(getResources().getString(R.string.clientkindsname));
                clientType = "customer";
                // The bind-purchase row appears only when the owner's business setting allows
                // binding sales users; the hidden arrow signals that the row cannot open the
                // picker, and onClick checks canBindPurchase again.
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()) {
                    rl_bind_purchase_part.setVisibility(View.VISIBLE);
                    line_bind_purchase.setVisibility(View.VISIBLE);
                    bind_purchase.setText(getString(R.string.bingpurchase));

                    if (!canBindPurchase()) {
                        bind_purchase_rightarrow.setVisibility(View.INVISIBLE);
                    }
                }
                ll_owing.setVisibility(View.VISIBLE);
            } else if ("editSupplier".equals(clientMode)) {
                text_Names.setText(getResources().getString(R.string.suppliername));
                client_kind.setText(getResources().getString(R.string.supplierkindsname));
                et_clientName.setHint(getResources().getString(R.string.editsupplier_name));
                clientType = "vendor";
                ll_owing.setVisibility(View.VISIBLE);
            } else if ("addSupplier".equals(clientMode)) {
                client_kind.setText(getResources().getString(R.string.supplierkindsname));
                text_Names.setText(getResources().getString(R.string.suppliername));
                et_clientName.setHint(getResources().getString(R.string.editsupplier_name));
                clientType = "vendor";

            } else {
                client_kind.setText(getResources().getString(R.string.clientkindsname));
                text_Names.setText(getResources().getString(R.string.clientname));
                et_clientName.setHint(getResources().getString(R.string.editclient_name));

                clientType = "customer";
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()) {
                    rl_bind_purchase_part.setVisibility(View.VISIBLE);
                    line_bind_purchase.setVisibility(View.VISIBLE);
                    bind_purchase.setText(getString(R.string.bingpurchase));
                    // isLaoBan is true for any one of the four roles tested here.
                    boolean isLaoBan = RoleManager.getInstance().isYeWu() || RoleManager.getInstance().isSuperPurchaseStaff() ||
                            RoleManager.getInstance().isLaoBan() || RoleManager.getInstance().isBranchAdmin();

                    // For these roles without batch-bind permission the current user from the
                    // PrintDataManager token becomes the only bound sales user, so a new customer
                    // is submitted with that id in clientSalesIds; any other role only loses the
                    // arrow.
                    if (isLaoBan) {
                        if (!canBindPurchase()) {
                            salesIds = new ArrayList<>();
                            bind_purchase_text.setText(PrintDataManager.getInstance().getUserToken().getName());
                            salesIds.add(PrintDataManager.getInstance().getUserToken().getUserId());
                            bind_purchase_rightarrow.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        bind_purchase_rightarrow.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // owingHelper is created only when the owing row is visible at this point, which happens
        // in editClient and editSupplier modes. loadPeriodOwing creates it when it is missing.
        if (ll_owing.getVisibility() == View.VISIBLE) {
            // The dialog is created and shown here so it exists before any arrears tap;
            // loadPeriodOwing only fills it.
            owingHelper = ClientAmtDialog.create();
            owingHelper.show(this);
        }

        // The adapter must exist before fillClientInfo or fillFromIntentClient call
        // notifyDataSetChanged, and setupAddressListeners attaches its click listener only when it
        // is non-null.
        addressAdapter = new AddressListAdapter(this, addresses);
        listView.setAdapter(addressAdapter);
        setupAddressListeners();

        mzAttachmentView.setup("DORBELIA", this);
        mzAttachmentView.setPictureCallback(new MZAttachmentView.PictureChangeListener() {

            @Override
            public void onPictureChanged(String photoIds) {
                // The callback passes all current picture ids as one comma-separated string, so
                // the list is rebuilt each time. Example: "12,34" gives [12, 34], "12" gives [12]
                // and "" leaves it empty.
                pictureIds.clear();
                if (!photoIds.isEmpty()) {
                    if (photoIds.contains(",")) {
                        String[] photoArray = photoIds.split(",");
                        for (String s : photoArray) {
                            pictureIds.add(Long.valueOf(s));
                        }
                    } else {
                        pictureIds.add(Long.valueOf(photoIds));
                    }
                }
            }
        });

        fileView.attach("DORBELIA", this);
        fileView.setFileCallback(new MZFileView.FileChangeListener() {

            @Override
            public void onFileIdsChanged(String fileIds) {
                // The qualified name is needed because the fileIds parameter hides the field of
                // the same name.
                EditClientsActivity.this.fileIds.clear();
                if (!fileIds.isEmpty()) {
                    if (fileIds.contains(",")) {
                        String[] fileArray = fileIds.split(",");
                        for (String s : fileArray) {
                            EditClientsActivity.this.fileIds.add(Long.valueOf(s));
                        }
                    } else {
                        EditClientsActivity.this.fileIds.add(Long.valueOf(fileIds));
                    }
                }
            }

            @Override
            public void onFileIdsRemoved(String fileIds) {
                // Removal also passes the full remaining id string, so the list is rebuilt the
                // same way as on a change.
                EditClientsActivity.this.fileIds.clear();
                if (!fileIds.isEmpty()) {
                    if (fileIds.contains(",")) {
                        String[] fileArray = fileIds.split(",");
                        for (String s : fileArray) {
                            EditClientsActivity.this.fileIds.add(Long.valueOf(s));
                        }
                    } else {
                        EditClientsActivity.this.fileIds.add(Long.valueOf(fileIds));
                    }
                }
            }
        });
    }

    /**
     * Fills the form from a loaded client; called from onResult for the client get and from
     * onClientLoaded after a sync. It ends by taking the snapshot so loaded values count as
     * unchanged.
     */
    private void fillClientInfo(ClientInfoVO data) {
        // Runs first so fields become disabled when editing is not allowed; canEdit reads
        // clientInfo, which callers assign before calling this method.
        autoInject(null);
        // The bind-purchase row is clickable only when the user may update a client with this
        // creator and type.
        if (!ClientPermissionManager.getInstance().hasUpdatePermission(activity, data == null ? "" : data.getCreateBy(), data.getClientType(), false)) {
            rl_bind_purchase.setEnabled(false);
        } else {
            rl_bind_purchase.setEnabled(true);
        }
        clientClassify = data.getClientClassifyVO();
        et_clientName.setText(data.getUserInfoVO().getName());
        et_client_email.setText(data.getUserInfoVO().getEmail());
        et_client_phone.setText(data.getUserInfoVO().getTelephone());
        et_client_back_phone.setText(data.getUserInfoVO().getBackupTelephone());
        et_client_remark.setText(data.getUserInfoVO().getRemark());
        et_client_fax.setText(data.getUserInfoVO().getFax());
        userIdText = String.valueOf(data.getUserInfoVO().getId());

        // Example: paid 0 and written off 0 hide the row; paid 100 and written off 0 show it with
        // only the received line, because each line is hidden when its own amount is zero.
        // Customers use the received format, suppliers the paid format.
        if (BigDecimalUtils.isZero(data.getPaidAmt())
                && BigDecimalUtils.isZero(data.getWriteOffAmt())) {
            ll_owing.setVisibility(View.GONE);
        } else {
            ll_owing.setVisibility(View.VISIBLE);
            String formatKey;
            if ("customer".equals(clientType)) {
                formatKey = getString(R.string.fmt_amount_received_format);
            } else {
                formatKey = getString(R.string.fmt_amount_padi_format);
            }
            tvAmountReceived.setText(String.format(formatKey,
                    CurrencyUtils.getCurrencySymbol(this),
                    amountFormat.format(data.getPaidAmt())));
            tvWriteOff.setText(String.format(getString(R.string.str_write_off_format),
                    CurrencyUtils.getCurrencySymbol(this),
                    amountFormat.format(data.getWriteOffAmt())));
            tvAmountReceived.setVisibility(BigDecimalUtils.isZero(data.getPaidAmt()) ? View.GONE : View.VISIBLE);
            tvWriteOff.setVisibility(BigDecimalUtils.isZero(data.getWriteOffAmt()) ? View.GONE : View.VISIBLE);
        }

        // amountFormat gives no grouping and two decimals, so 1234.5 becomes "1234.50" and zero
        // becomes "0.00".
        etStartOwing.setText(amountFormat.format(data.getInitialArrears()));

        clientKind = data.getClientClassifyVO().getClientClassify();
        client_kind_text.setText(clientKind);

        List<AddressVO> list = data.getAddressVOs();
        addresses.clear();
        if (null != list && !list.isEmpty()) {
            addresses.addAll(list);
        }
        // Shows "(n)" even for zero, unlike refreshAddressCount, which shows the address label
        // when the list is empty.
        address_count.setText("(" + addresses.size() + ")");
        addressAdapter.notifyDataSetChanged();

        // Ids and display text come from different fields: clientSalesIds feeds salesIds, while
        // clientSalesList, with names and locked state, feeds the label.
        salesIds = new ArrayList<>();
        bind_purchase_text.setText(buildSalesNames(data.getClientSalesList(), bind_purchase_text.getPaint()));
        if (!ParseUtils.isEmptyList(data.getClientSalesIds())) {
            salesIds.addAll(data.getClientSalesIds());
        }

        // Edit permission decides whether the add-address row appears and whether the picture and
        // file views accept changes or only display.
        if (canEdit()) {
            ll_et_client_address.setVisibility(View.VISIBLE);
            mzAttachmentView.setOnlyShowImagesFlag(false);
            fileView.setOnlyShowFilesFlag(false);
        } else {
            mzAttachmentView.setOnlyShowImagesFlag(true);
            fileView.setOnlyShowFilesFlag(true);
        }

        // With file ids present, loadFileInfos fetches their details and retakes the snapshot when
        // they arrive; without them both views are emptied.
        if (!ParseUtils.isEmptyList(data.getFileInfoIds())) {
            loadFileInfos(data.getFileInfoIds());
        } else {
            mzAttachmentView.clearImages();
            fileView.clearFiles();
        }
        boolean customer = "customer".equals(clientType);
        // The delegate receives the loaded data and, as last argument, whether the mode starts
        // with "edit".
        ClientBranchDelegate.obtainDelegate(ClientBranchDelegate.ClientBranchEditDelegate.class, customer)
                .withBranchId(branchId)
                .supportUI(this, getWindow().getDecorView(), branchIds, data, !TextUtils.isEmpty(clientMode)
                        && clientMode.startsWith("edit"));
        originalSnapshot = validateAndBuildJson(false);
    }

    /**
     * Full permission check: forNormal false, so branch roles also go through the branch
     * update-permission check.
     */
    private boolean canEdit() {
        return hasEditPermission(false, false);
    }


    /**
     * Uses clientId and clientType from readIntentExtras, and must run before setupViewsByMode,
     * whose callbacks clear the lists created here. In onCreate clientInfo is still null when the
     * delegate receives it.
     */
    private void initSubmitParam() {
        submitParam = new ClientInParamVOSubmit();
        submitParam.setId(clientId);
        submitParam.setClientType(clientType);
        fileIds = new ArrayList<>();
        pictureIds = new ArrayList<>();


        boolean customer = "customer".equals(clientType);

        ClientBranchDelegate.obtainDelegate(ClientBranchDelegate.ClientBranchEditDelegate.class, customer)
                .withBranchId(branchId)
                .supportUI(this, getWindow().getDecorView(), branchIds, clientInfo, !TextUtils.isEmpty(clientMode)
                        && clientMode.startsWith("edit"));
    }

    /**
     * Wires three address interactions: the adapter's own click starts a logistic lookup, an item
     * tap edits the address, and a long press deletes it.
     */
    private void setupAddressListeners() {
        AddressListAdapter.AddressClickListener clickListener = new AddressListAdapter.AddressClickListener() {
            @Override
            public void onAddressClick(AddressVO addressVO, int index) {
                if (SerializeUtils.isEmpty(addressVO)) {
                    return;
                }
                if (SerializeUtils.isEmpty(index)) {
                    return;
                }
                // Position and address are kept so the refresh answer can replace the right entry;
                // the lookup answer then offers a refresh dialog.
                selectedAddress = addressVO;
                refreshPosition = index;
                loadLogisticAddress(selectedAddress.getLogisticAddrId());
            }
        };
        if (null != addressAdapter) {
            addressAdapter.setAddressClickListener(clickListener);
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                //======重复点击处理 start ========
                if (clickFilter.check(parent.getId())) {
                    return;
                }
                //======重复点击处理 end   ========

                AddressVO mAddressVO = addresses.get(position);
                // Keeping the position makes the chooser's result replace this entry instead of
                // adding a new one.
                editIndex.set(position);
                openAddressChooser(mAddressVO);

            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                           long id) {
                Object mAddressVO = parent.getItemAtPosition(position);
                if (null == mAddressVO) {
                    return true;
                }
                // Without edit permission the press is consumed and no dialog appears.
                if (!canEdit()) {
                    return true;
                }
                MessageDialogFactory.newAlertDialog(EditClientsActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // In add modes nothing exists on the server, so the address is removed at
                        // once; in edit modes a one-id list is sent and the entry is removed in
                        // onResult only after the server reports success. Returning true consumes
                        // the long press so the item click does not also fire.
                        if (clientMode.contains("add")) {
                            if (null != addresses && addresses.size() > 0) {
                                addresses.remove(position);
                                addressAdapter.notifyDataSetChanged();
                                address_count.setText("(" + addresses.size() + ")");
                            }
                        } else {
                            if (null != addresses && addresses.size() > 0) {
                                deletePosition = position;
                                long id = addresses.get(deletePosition).getId();
                                List<Long> ids = new ArrayList<>();
                                ids.add(id);

                                String jsonDelete = GsonUtils.toJson2(ids);
                                httpClient.postJson(URL_ADDRESS_DELETE, jsonDelete, booleanType, tag2);

                            }
                        }
                    }
                }, getString(R.string.dialog_delete)).show();
                return true;
            }
        });
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so branchId is 0 unless the caller passes one,
     * and clientId stays null in both add modes.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        fromSource = intent.getStringExtra("from");


        Bundle bundle = getIntent().getExtras();
        clientMode = bundle.getString("Client");
        branchId = bundle.getLong("branchId");
        if (!TextUtils.isEmpty(clientMode)) {
            if ("editClient".equals(clientMode)) {
                clientId = bundle.getLong("id");
                clientType = "customer";
            } else if ("editSupplier".equals(clientMode)) {
                clientId = bundle.getLong("id");
                clientType = "vendor";
            } else if ("addSupplier".equals(clientMode)) {
                clientType = "vendor";
            } else {
                clientType = "customer";
            }
        }
    }

    /**
     * Only the two edit modes fetch the client; the answer arrives in onResult's client-get
     * branch, which fills the form.
     */
    private void loadClientDetail() {
        if (!TextUtils.isEmpty(clientMode)) {
            if ("editClient".equals(clientMode) || "editSupplier".equals(clientMode)) {
                onStart2();
                httpClient.postJson(URL_CLIENT_GET, GsonUtils.toJson2(submitParam), clientInfoType, tag2);
            }
        }
    }

    private void handleClientKindResult(Intent intent) {
        // Two result shapes: a delete notice with the deleted kind's id, or a chosen kind's name
        // and value object.
        boolean deleteKinds = intent.getBooleanExtra("deleteKinds", false);
        if (deleteKinds) {
            Long deleteId = intent.getLongExtra("deleteKindId", 0L);
            // The selection is kept only when a different kind was deleted. Example: selected id 7
            // and deleted 9 keeps it, deleted 7 clears it; with nothing selected it is cleared
            // anyway.
            if (clientClassify != null && !clientClassify.getId().equals(deleteId)) {
                return;
            }

            clientKind = null;
            clientClassify = null;
            client_kind_text.setText("");
        } else {
            clientKind = intent.getStringExtra("clientKindsValue");
            clientClassify = (ClientClassifyVO) intent.getSerializableExtra("clientKinds");
            client_kind_text.setText(clientKind);
        }
    }

    /**
     * 获取物流地址全称
     * <p>
     * 格式为：交货地点-物流公司-省份+城市+区县+详细地址-联系电话
     */
    public String buildLogisticAddress(LogisticsIntelligentFillingVO serviceBillVO) {
        // Empty parts are skipped; province, city, district and detail are joined without
        // separators. Example: destination A, company B, province P, city C, district D, detail X,
        // phone 1 gives "A-B-PCDX-1"; without a destination it starts with "-B".
        String logisticAddress = "";
        //交货地点
        if (!SerializeUtils.isEmpty(serviceBillVO.getDirectDestination())) {
            logisticAddress = serviceBillVO.getDirectDestination();
        }
        //物流公司
        if (!SerializeUtils.isEmpty(serviceBillVO.getLogisticsCompany())) {
            logisticAddress += "-" + serviceBillVO.getLogisticsCompany();
        }
        //省
        if (!SerializeUtils.isEmpty(serviceBillVO.getProvince())) {
            logisticAddress += "-" + serviceBillVO.getProvince();
        }
        //市
        if (!SerializeUtils.isEmpty(serviceBillVO.getCity())) {
            logisticAddress += serviceBillVO.getCity();
        }
        //区
        if (!SerializeUtils.isEmpty(serviceBillVO.getDistrict())) {
            logisticAddress += serviceBillVO.getDistrict();
        }
        //详细地址
        if (!SerializeUtils.isEmpty(serviceBillVO.getAddressDetail())) {
            logisticAddress += serviceBillVO.getAddressDetail();
        }
        //电话号码
        if (!SerializeUtils.isEmpty(serviceBillVO.getStationContactNo())) {
            logisticAddress += "-" + serviceBillVO.getStationContactNo();
        }
        return logisticAddress;
    }

    @Override
    protected void onResult(HttpResult result) {
        // Branches use contains on the recorded event code, so each endpoint must stay distinct
        // enough not to match another's path.
        if (requestUrl.contains(URL_CLIENT_GET)) {
            clearData();
            clientInfo = (ClientInfoVO) result.getData();
            fillClientInfo(clientInfo);
            // When editing is not allowed the toolbar is rebuilt through the config listener from
            // setupToolbar.
            if (!canEdit()) {
                toolbar.rebuild();
            }
        } else if (requestUrl.contains(URL_CLIENT_CREATE)) {
            clearData();
            ClientInfoVO base = (ClientInfoVO) result.getData();
            ToastUtils.showShortToast(activity, getResources().getString(R.string.add_ok));
            Intent backSupplier = new Intent();
            Bundle mBundle1 = new Bundle();
            // A non-empty source always returns the created client as clientModel, and also as
            // supplier when the source is "purchase"; with no source only the two add modes set
            // RESULT_OK, without data.
            if (!TextUtils.isEmpty(fromSource)) {
                if ("purchase".equals(fromSource)) {
                    mBundle1.putSerializable("supplier", base);
                }
                mBundle1.putSerializable("clientModel", base);
                backSupplier.putExtras(mBundle1);
                setResult(Activity.RESULT_OK, backSupplier);
            } else {
                if ("addSupplier".equals(clientMode) || "addClient".equals(clientMode)) {
                    setResult(Activity.RESULT_OK);
                }
            }
            finish();
        } else if (requestUrl.contains(URL_CLIENT_UPDATE)) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.update_ok));
            // A successful update returns through returnWithResult with result code 119.
            returnWithResult();
        } else if (requestUrl.contains(URL_CLIENT_ADDRESS_CREATE)) {
            // The server's first returned address is appended at the end, while a local add in add
            // modes inserts at position 0.
            List<AddressVO> list = (List<AddressVO>) result.getData();
            if (null != list && list.size() > 0) {
                List<AddressVO> temp = new ArrayList<>();
                temp.addAll(addresses);
                temp.add(list.get(0));
                addresses.clear();
                addresses.addAll(temp);
                refreshAddressCount();
            }
        } else if (requestUrl.contains(URL_ADDRESS_UPDATE)) {
            List<AddressVO> list = (List<AddressVO>) result.getData();
            if (null != list && list.size() > 0) {
                //refresh
                addresses.set(editIndex.get(), list.get(0));
                refreshAddressCount();
            }
        } else if (requestUrl.contains(URL_ADDRESS_DELETE)) {
            boolean isSuccess = (boolean) result.getData();
            if (isSuccess) {
                // Removes the entry whose delete was confirmed; an empty list shows an empty count
                // here, not the address label that refreshAddressCount would show.
                if (deletePosition != -1) {
                    //删除当前位置的
                    addresses.remove(deletePosition);
                    addressAdapter.notifyDataSetChanged();

                    if (addresses.size() > 0) {
                        address_count.setText("(" + addresses.size() + ")");
                    } else {
                        address_count.setText("");
                    }

                    deletePosition = -1;
                }
            }
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/sys/address/logistic/{datasetId}", String.valueOf(selectedAddress.getLogisticAddrId())))) {
            clearData();
            LogisticsIntelligentFillingVO serviceBillVO = (LogisticsIntelligentFillingVO) result.getData();
            if (null == serviceBillVO) {
                return;
            }
            String logisticAddress = buildLogisticAddress(serviceBillVO);
            if (!SerializeUtils.isEmpty(logisticAddress)) {
                //显示物流刷新弹框
                showLogisticRefreshDialog(logisticAddress);
            }
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/sys/address/logistic/refresh/{id}", String.valueOf(selectedAddress.getId())))) {
            clearData();
            //刷新物流信息成功
            AddressVO addressVO = (AddressVO) result.getData();
            // Replaces the refreshed entry, clears the selection and stores the updated list in
            // PrintDataManager.
            if (null != addressVO && refreshPosition != -1) {
                addresses.set(refreshPosition, addressVO);
                refreshAddressCount();
                selectedAddress = null;
                refreshPosition = -1;
                PrintDataManager.getInstance().saveAddressList(addresses);
            }
        }
    }


    /**
     * forDetail is passed on to the branch check; forNormal makes admin roles rely on the
     * sales-handler check alone.
     */
    public boolean hasEditPermission(boolean forDetail, boolean forNormal) {

        //老板
        if (RoleManager.getInstance().isLaoBan()) {
            return true;
        }
        //销售处理权人
        boolean isYeWuOrSalesManger = RoleManager.getInstance().isYeWu() || RoleManager.getInstance().isSuperPurchaseStaff();
        boolean isBoss = isYeWuOrSalesManger || RoleManager.getInstance().isLaoBan();
        //管理员
        boolean isAdmin = isBoss || RoleManager.getInstance().isBranchAdmin();

        // Because ?: binds looser than &&, the four conditions together choose the branch: only
        // for a client mode, with sales binding on, bound sales ids present and a YeWu or super
        // purchase role, is the result whether the list holds the current user's id; in all other
        // cases it is true.
        List<Long> clientSalesIds = clientInfo == null ? null : clientInfo.getClientSalesIds();
        //客户是否有销售处理权限（如果非客户返回TRUE）
        boolean hasSalesHandlerPer = clientMode.contains("Client") && OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()
                && !ParseUtils.isEmptyList(clientSalesIds)
                && isYeWuOrSalesManger ? clientSalesIds.contains(PrintDataManager.getInstance().getUserToken().getUserId()) : true;

        //管理类角色做普通校验时只看销售处理权限
        if (isAdmin && forNormal) {
            // Admin-type roles doing a normal check skip the branch permission check.
            return hasSalesHandlerPer;
        }
        // Other cases need both the branch update permission built from the loaded client's
        // creator, type, branch list and creating branch, and the sales-handler check.
        return ClientBranchPermissionManager.instance.hasUpdatePer(
                LocalPermissionParams.build(activity, clientInfo.getCreateBy(),
                        clientInfo.getClientType(), forDetail,
                        clientInfo.getBranchIdList(),
                        clientInfo.getCreatedBranchId()))
                && hasSalesHandlerPer;

    }

    /**
     * action is true only on the submit path; it also picks apiPath, which the later post uses.
     */
    protected String buildClientJson(boolean action) {
        ClientInfoVoSubmit clientInfoVo = new ClientInfoVoSubmit();
        if (isEditMode()) {
            clientInfoVo.setId(clientId);
            apiPath = URL_CLIENT_UPDATE;
        } else {
            apiPath = URL_CLIENT_CREATE;
        }

        // Left unset when the field is empty, so no initial arrears value is sent.
        if (!TextUtils.isEmpty(etStartOwing.getOrigialText().toString())) {
            clientInfoVo.setInitialArrears(new BigDecimal(etStartOwing.getOrigialText().toString()));
        }


        String clientEmail = et_client_email.getText().toString().trim();

        String companyName = et_clientName.getText().toString().trim();
        List<AddressVO> addressVOS = addresses;

        // On submit, local display fields are cleared on the shared AddressVO objects themselves,
        // so the list shown afterwards has lost them.
        if (action) {
            for (AddressVO vo : addressVOS) {
                vo.setLocalIsCheckFlag(null);
                vo.setAddressStr(null);
                vo.setFlag(null);
            }
        }

        clientInfoVo.setAddressVOs(addressVOS);

        UserInfoVoSubmit userInfoVoSubmit = new UserInfoVoSubmit();
        // The loaded user info is copied by a Gson round trip into the submit type, keeping its
        // other fields; an id of zero or less is sent as null, and the availability flag is always
        // dropped.
        if (null != clientInfo) {
            EmployUserInfoVO userInfoVo = clientInfo.getUserInfoVO();
            userInfoVoSubmit = (UserInfoVoSubmit) GsonUtils.fromJsonType(GsonUtils.toJson2(userInfoVo),
                    new TypeToken<UserInfoVoSubmit>() {
                    }.getType());
            if (userInfoVo.getId() <= 0) {
                userInfoVoSubmit.setId(null);
            }
            userInfoVoSubmit.setAvaliable(null);
        }
        if (null != clientClassify) {
            // A classify without a type gets one from the mode; with no classify selected an empty
            // one is sent.
            if (TextUtils.isEmpty(clientClassify.getClientType())) {
                if (clientMode.contains("Client")) {
                    clientClassify.setClientType("customer");
                } else {
                    clientClassify.setClientType("vendor");
                }
            }
            clientInfoVo.setClientClassifyVO(clientClassify);
        } else {
            ClientClassifyVO classifyVo = new ClientClassifyVO();
            clientInfoVo.setClientClassifyVO(classifyVo);
        }

        userInfoVoSubmit.setTelephone(et_client_phone.getText().toString().trim());
        userInfoVoSubmit.setName(companyName);
        userInfoVoSubmit.setFax(et_client_fax.getText().toString().trim());
        userInfoVoSubmit.setEmail(clientEmail);
        userInfoVoSubmit.setBackupTelephone(et_client_back_phone.getText().toString());

        // The user id from fillClientInfo overrides the copied one when present.
        if (!TextUtils.isEmpty(userIdText)) {
            userInfoVoSubmit.setId(Long.valueOf(userIdText));
        }

        userInfoVoSubmit.setRemark(et_client_remark.getText().toString().trim());

        clientInfoVo.setUserInfoVO(userInfoVoSubmit);
        clientInfoVo.setClientType(clientType);

        clientInfoVo.setClientSalesIds(salesIds);


        // Pictures come first, then files; an empty combined list is sent as null.
        List<Long> fileInfoIds = new ArrayList<>();
        fileInfoIds.addAll(pictureIds);
        fileInfoIds.addAll(fileIds);
        if (!fileInfoIds.isEmpty()) {
            clientInfoVo.setFileInfoIds(fileInfoIds);
        } else {
            clientInfoVo.setFileInfoIds(null);
        }
        clientInfoVo.setBranchIdList(branchIds);

        // The branch name is read straight from the tv_branch view, so it reflects what the
        // delegate displays.
        TextView branchTv = findViewById(R.id.tv_branch);

        clientInfoVo.setBranchName(branchTv.getText().toString());


        // Unlike the other delegate calls, the second argument here is the edit-mode flag, not the
        // customer flag.
        boolean isEditMode = (!TextUtils.isEmpty(clientMode) && clientMode.startsWith("edit"));

        ClientBranchDelegate.obtainDelegate(ClientBranchDelegate.ClientBranchEditDelegate.class, isEditMode)
                .withBranchId(branchId)
                .supportCreateByOrder(clientInfoVo);


        return GsonUtils.toJson2(clientInfoVo);
    }


    protected boolean canBindPurchase() {
        return ClientPermissionManager.getInstance().hasBatchBindPurchasePermission(this, clientType, false);
    }

    /**
     * With type false nothing is validated and the JSON is always built, which the snapshot and
     * back check need. With type true the name, the branch input and the email are checked, and
     * null means stop.
     */
    protected String validateAndBuildJson(boolean type) {
        if (type) {
            onStart2();
            String clientEmail = et_client_email.getText().toString().trim();
            // An empty name shows the client or supplier name hint as a toast and stops.
            if (TextUtils.isEmpty(et_clientName.getText().toString().trim())) {
                ToastUtils.showShortToast(this.activity, "editClient".equals(clientMode) || "addClient".equals(clientMode) ? getResources().getString(R.string.editclient_name) :
                        getResources().getString(R.string.editsupplier_name));
                clearData();
                return null;
            }

            boolean isCustomer = "customer".equals(clientType);
            // The delegate validates the branch part of the form; a false result stops without
            // building JSON.
            boolean checkResult = ClientBranchDelegate.obtainDelegate(ClientBranchDelegate.ClientBranchEditDelegate.class, isCustomer)
                    .withBranchId(branchId)
                    .checkInput(this, getWindow().getDecorView());
            if (!checkResult) {
                return null;
            }

            // checkEmailAndSubmit returns false in both branches, so a non-empty email always
            // makes this method return null; the post then happens from the email check's onNext
            // through postClientJson.
            if (!TextUtils.isEmpty(clientEmail))
                if (!checkEmailAndSubmit(type, clientEmail)) return null;
        }

        return buildClientJson(type);
    }

    /**
     * Shows the count, or the address label for an empty list, redraws the list and resets
     * editIndex so the next chooser use adds a new address.
     */
    public void refreshAddressCount() {
        if (addresses.size() > 0) {
            address_count.setText("(" + addresses.size() + ")");
        } else {
            address_count.setText(getResources().getString(R.string.address));
        }
        addressAdapter.notifyDataSetChanged();
        editIndex.set(-1);
    }

    /**
     * 刷新物流信息
     */
    public void refreshLogisticAddress() {
        // Needs the address chosen by the adapter click and its id; otherwise no request is made.
        if (SerializeUtils.isEmpty(selectedAddress)) {
            return;
        }
        if (SerializeUtils.isEmpty(selectedAddress.getId())) {
            return;
        }
        // The answer matches onResult's refresh branch, which uses refreshPosition to replace the
        // entry.
        String url = UrlUtils.fillPathParam("/sys/address/logistic/refresh/{id}", String.valueOf(selectedAddress.getId()));
        onStart2();
        httpClient.get(url, addressType, tag2);
    }

    /**
     * 物流信息刷新界面
     */
    public void showLogisticRefreshDialog(String logisticAddress) {
        // The confirm button starts the refresh; the message places the built logistic address
        // between two fixed texts.
        MessageDialogFactory.newTitledDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //物流信息刷新
                refreshLogisticAddress();
            }
        }, getString(R.string.str_address_refresh),
                getString(R.string.tip_address_refresh_left) + logisticAddress + getString(R.string.tip_address_refresh_right)).show();

    }

    /**
     * 打开地址选择器
     */
    public void openAddressChooser(AddressVO mAddressVO) {
        // Address type for the chooser: 1 for customers, 2 for suppliers, 0 when clientType is
        // neither.
        int type = 0;
        if ("customer".equals(clientType)) {
            type = 1;
        } else if ("vendor".equals(clientType)) {
            type = 2;
        }
        DialogFactory.showChooseAddressDialog(this, new ChooseAddressController.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressVO address) {
                if (address == null) {
                    return;
                }
                // New address: its id is cleared and the user id attached; add modes insert
                // locally at the top, edit modes post a create and add it in onResult.
                if (editIndex.get() == -1) {
                    address.setId(null);
                    if (!TextUtils.isEmpty(userIdText)) {
                        address.setUserInfoId(Long.parseLong(userIdText));
                    }

                    if (clientMode.contains("add")) {
                        addresses.add(0, address);
                        refreshAddressCount();
                    } else {
                        List<AddressVO> addressVOs = new ArrayList<>();
                        addressVOs.add(address);
                        String jsonCreate = GsonUtils.toJson2(addressVOs);
                        httpClient.postJson(URL_CLIENT_ADDRESS_CREATE, jsonCreate, addressListType, tag2);
                    }
                } else {
                    // Existing address: add modes replace it locally when the position is in
                    // range; edit modes post an update and replace it in onResult.
                    if (clientMode.contains("add")) {
                        if (null != addresses && addresses.size() > editIndex.get()) {
                            addresses.set(editIndex.get(), address);
                            refreshAddressCount();
                        }
                    } else {
                        List<AddressVO> addressVOs = new ArrayList<>();
                        addressVOs.add(address);
                        String jsonAddress = GsonUtils.toJson2(addressVOs);
                        httpClient.postJson(URL_ADDRESS_UPDATE, jsonAddress, addressListType, tag2);
                    }
                }
            }
        }, mAddressVO, type).show();
    }

    /**
     * Runs only on view ids, through ViewUtils; the lists below differ, so the address row is
     * disabled but keeps its colour, and the branch row only loses its click.
     */
    public void autoInject(View view) {
        boolean hasEditPer = canEdit();

        int[] editableTextViews = new int[]{
                R.id.et_clientName,
                R.id.client_kind_text,
                R.id.et_client_phone,
                R.id.et_client_back_phone,
                R.id.et_client_fax,
                R.id.et_client_email,
                R.id.et_client_remark,
                R.id.ll_et_client_address
        };
        int[] forbiddenColorTextViews = new int[]{
                R.id.et_clientName,
                R.id.client_kind_text,
                R.id.et_client_phone,
                R.id.et_client_back_phone,
                R.id.et_client_fax,
                R.id.et_client_email,
                R.id.et_client_remark

        };
        int forbiddenColorRes = R.color.color_666666;
        int[] disabledClickScope = new int[]{
                R.id.ll_et_client_address,
                R.id.ll_branch
        };
        int[] disabledItemClickList = new int[]{R.id.listviewAddress};
        // Nothing is re-enabled here, so views disabled once stay disabled for the activity's
        // life.
        if (!hasEditPer) {
            ViewUtils.disableViews(this, null, editableTextViews);
            ViewUtils.setTextColorByIds(this, null, forbiddenColorTextViews, forbiddenColorRes);
            ViewUtils.disableClickListeners(this, null, disabledClickScope);
            ViewUtils.disableItemClicks(this, null, disabledItemClickList);
        }
    }

    /**
     * Exact-match check; unlike the startsWith("edit") tests elsewhere, other modes starting with
     * "edit" do not count.
     */
    private boolean isEditMode() {
        return !TextUtils.isEmpty(clientMode)
                && ("editClient".equals(clientMode) || "editSupplier".equals(clientMode));
    }

    /**
     * Prefills name, phone and addresses from a client passed in the intent and keeps it as
     * clientInfo; it needs the adapter from setupViewsByMode.
     */
    private void fillFromIntentClient() {
        Intent intent = getIntent();
        ClientInfoVO serializableExtra = (ClientInfoVO) intent.getSerializableExtra("clientInfoVO");
        if (null != serializableExtra) {
            clientInfo = serializableExtra;
            et_clientName.setText(serializableExtra.getUserInfoVO().getName());
            et_client_phone.setText(serializableExtra.getUserInfoVO().getTelephone());
            List<AddressVO> list = serializableExtra.getAddressVOs();
            addresses.clear();

            if (null != list && list.size() != 0) {
                addresses.addAll(list);
            }

            address_count.setText("(" + addresses.size() + ")");
            addressAdapter.notifyDataSetChanged();
        }
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                // Menu 1 is a title chosen by mode; menu 2, the save icon, is always added.
                if (!TextUtils.isEmpty(clientMode)) {
                    boolean isEdit = clientMode.equals("editClient");
                    boolean isEditS = clientMode.equals("editSupplier");
                    boolean isAddS = clientMode.equals("addSupplier");
                    if (isEdit) {
                        baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.look_client));
                    } else if (isEditS) {
                        baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.look_supplier));
                    } else if (isAddS) {
                        baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.new_supplier));
                    } else {
                        baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.new_client));
                    }
                }
                baseToolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save));

                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // The save action is recognised by comparing the menu id with the save icon's
                // drawable id.
                if (menu.getId() == R.drawable.v26_icon_order_goods_save) {
                    // Built without validation, for the sync step below.
                    String json = validateAndBuildJson(false);
                    // A loaded or synced client needs update permission in the forNormal sense;
                    // otherwise saving stops with a toast.
                    if (clientInfo != null) {
                        boolean updatePermission = hasEditPermission(false, true);
                        if (!updatePermission) {
                            ToastUtils.showShortToastNoContext(getString(R.string.str_edit_permission_no));
                            return true;
                        }
                    }

                    // When editing and the name equals the loaded name, the sync step is skipped.
                    // Example: loaded "Acme" and still "Acme" goes straight to
                    // validateOwingAndSave; "Acme Ltd" goes through supportSyncClient.
                    boolean nameNoChange = !TextUtils.isEmpty(clientMode)
                            && clientMode.startsWith("edit")
                            && clientInfo != null && et_clientName.getText().toString().equals(clientInfo.getUserInfoVO().getName());

                    if (nameNoChange) {
                        validateOwingAndSave();
                        return true;
                    }

                    boolean isCustomer = "customer".equals(clientType);

                    TypeToken<ClientInfoVoSubmit> typeToken = new TypeToken<ClientInfoVoSubmit>() {
                    };

                    // The delegate gets the unvalidated JSON parsed back into the submit type, a
                    // callback that continues to validateOwingAndSave, and one that loads a
                    // returned client into the form.
                    ClientBranchDelegate.obtainDelegate(ClientBranchDelegate.ClientBranchEditDelegate.class, isCustomer)
                            .withBranchId(branchId)
                            .supportSyncClient(EditClientsActivity.this, (ClientInfoVoSubmit) GsonUtils.fromJsonType(json, typeToken.getType()), () -> onSaveConfirmed(), vo -> onClientLoaded(vo),
                                    !TextUtils.isEmpty(clientMode)
                                            && clientMode.startsWith("edit"));

                    return true;
                }
                // Back is handled through onBackPressed so the unsaved-changes check runs.
                if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                    onBackPressed();
                    return false;
                }
                return true;
            }

            private void onSaveConfirmed() {
                validateOwingAndSave();
            }

            // After this callback the activity is in editClient mode with the loaded id, so the
            // next save posts an update; branch ids and name are copied only when the client has
            // branches.
            private void onClientLoaded(ClientInfoVO clientInfoVo) {
                clientInfo = clientInfoVo;
                fillClientInfo(clientInfoVo);
                if (!ParseUtils.isEmptyList(clientInfoVo.getBranchIdList())) {
                    branchIds.clear();
                    branchIds.addAll(clientInfoVo.getBranchIdList());
                    TextView branchTv = findViewById(R.id.tv_branch);
                    if (null != branchTv) {
                        branchTv.setText(clientInfoVo.getBranchName());
                    }
                }
                clientMode = "editClient";
                clientId = clientInfoVo.getId();
                toolbar.rebuild();
            }
        });
        toolbar.rebuild();
    }

    /**
     * Only an edit with a loaded client checks arrears; every other case submits directly.
     */
    private void validateOwingAndSave() {
        if (isEditMode() && clientInfo != null) {
            // Example: paid 100 and written off 50 give 150; an empty field or 150 is refused with
            // a toast, 200 goes on to the server check. With a total of zero this check is
            // skipped.
            BigDecimal oldTotal = clientInfo.getPaidAmt().add(clientInfo.getWriteOffAmt());

            if (!BigDecimalUtils.isEqual(oldTotal, BigDecimal.ZERO)) {
                if (TextUtils.isEmpty(etStartOwing.getOrigialText().toString())
                        || BigDecimalUtils.isEqual(oldTotal, new BigDecimal(etStartOwing.getOrigialText().toString()))) {
                    String toastString;
                    if ("editClient".equals(clientMode)) {
                        toastString = activity.getString(R.string.client_money_check_error);
                    } else {
                        toastString = activity.getString(R.string.vender_money_check_error);
                    }
                    ToastUtils.showShortToastNoContext(toastString);
                    // Only for a negative total is the field reset to the loaded initial arrears.
                    if (BigDecimalUtils.isNegative(oldTotal)) {
                        etStartOwing.setText(amountFormat.format(clientInfo.getInitialArrears()));
                    }
                    return;
                }
            }
            // A non-empty field is first checked by the server; an empty one submits at once.
            if (!TextUtils.isEmpty(etStartOwing.getOrigialText().toString())) {
                ClientWriteoffCheckParam checkParam = new ClientWriteoffCheckParam(clientId, clientType, new BigDecimal(etStartOwing.getOrigialText().toString()));
                HttpTask task = new HttpTask<>()
                        .withUrl("/payment/periodOrder/checkRecoi")
                        .withResponseType(new com.google.gson.reflect.TypeToken<HttpResult<Boolean>>() {
                        }.getType())
                        .withBody(checkParam)
                        .withTag("URL_CHECK_RECOI");
                HttpContainerFactory.getActivityContainer(activity, false)
                        .setTask(task).execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // A true answer asks for confirmation and submits only when the pressed
                        // button's id is btn_close; false submits directly; an answer without data
                        // submits nothing.
                        if (result.getData() != null) {
                            if ((boolean) result.getData()) {
                                String message;
                                if ("editClient".equals(clientMode)) {
                                    message = activity.getString(R.string.client_money_check_receive);
                                } else {
                                    message = activity.getString(R.string.client_money_check_pay);
                                }
                                MessageDialogFactory
                                        .newOkCancelDialog(activity, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getId() == R.id.btn_close) {
                                                    submitClient();
                                                }
                                            }
                                        }, message)
                                        .show();
                                return false;
                            }
                            submitClient();
                            LogUtils.logInfo(">>> URL_CHECK_RECOI empty!");
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // A failed check does not block saving: the client is submitted anyway.
                        LogUtils.logInfo(">>> URL_CHECK_RECOI onFailed!");
                        submitClient();
                    }
                });
            } else {
                submitClient();
            }
            return;
        }
        submitClient();
    }

    /**
     * Validates and builds the JSON, which also sets apiPath; a null result, including the one
     * caused by a non-empty email, stops here.
     */
    private void submitClient() {
        String json = validateAndBuildJson(true);

        if (TextUtils.isEmpty(json)) {
            clearData();
            return;
        }

        httpClient.postJson(apiPath, json, clientInfoType, tag2);
    }

    /**
     * Used by the email check's callback; it calls clearData only while loadingDialog is showing.
     */
    private void postClientJson(String json) {
        if (TextUtils.isEmpty(json)) {
            if (loadingDialog.isShowing()) {
                clearData();
            }
            return;
        }

        httpClient.postJson(apiPath, json, clientInfoType, tag2);
    }

    /**
     * Validation runs on the executor from SchedulerProvider, and the result is handled on the
     * main thread, where a valid email builds and posts the JSON itself.
     */
    private boolean checkEmailAndSubmit(final boolean type, final String clientEmail) {
        if (type) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    emitter.onNext(String.valueOf(StringUtils.isValidCode(clientEmail)));
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            // The emitted value is the string form of the boolean from
                            // StringUtils.isValidCode, so only "false" counts as invalid.
                            if ("false".equals(s)) {      //email格式错误
                                ToastUtils.showShortToast(activity, getResources().getString(R.string.email_is_wrong));
                                clearData();
                            } else {
                                postClientJson(buildClientJson(type));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            return false;
        }
        return false;
    }

    /**
     * Returns the name, kind text and branch ids to the caller with result code 119.
     */
    private void returnWithResult() {
        Bundle mBundle = new Bundle();
        Intent backSupplier = new Intent();
        mBundle.putString("companyName", et_clientName.getText().toString().trim());
        mBundle.putString("clientKindStr", clientKind);
        mBundle.putSerializable("branchIdList", (Serializable) branchIds);
        backSupplier.putExtras(mBundle);
        setResult(119, backSupplier);
        finish();
    }

    /**
     * Ids are joined into one comma-separated value for the file info page request. Example: [5,
     * 9] gives "5,9"; the trailing comma is cut.
     */
    private void loadFileInfos(List<Long> fileIds) {
        if (ParseUtils.isEmptyList(fileIds)) {
            return;
        }
        StringBuilder fileIdText = new StringBuilder();
        for (Long id : fileIds) {
            fileIdText.append(id);
            fileIdText.append(",");
        }
        if (fileIdText.toString().endsWith(",")) {
            fileIdText.replace(fileIdText.length() - 1, fileIdText.length(), "");
        }
        Map<String, StringBuilder> params = new HashMap<>();
        params.put("fileIds", fileIdText);
        HttpTask task = new HttpTask<>()
                .withUrl("/sys/common/file/info/pageList")
                .withResponseType(new com.google.gson.reflect.TypeToken<HttpResult<PageVO<FileInfoVO>>>() {
                }.getType())
                .withBody(params)
                .withTag("/sys/common/file/info/pageList");
        HttpContainerFactory.getActivityContainer(activity, false)
                .setTask(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                PageVO<FileInfoVO> pageVO = (PageVO<FileInfoVO>) result.getData();
                List<FileInfoVO> files = new ArrayList<>();
                if (pageVO != null && pageVO.getList() != null) {
                    StringBuilder fileIdText = new StringBuilder();
                    StringBuilder picIdText = new StringBuilder();
                    // Both id lists are rebuilt from the answer; entries without a show name are
                    // skipped, images by file name go to pictures, all others to files.
                    pictureIds.clear();
                    EditClientsActivity.this.fileIds.clear();
                    for (FileInfoVO f : pageVO.getList()) {
                        String showName = f.getShowName();
                        if (TextUtils.isEmpty(showName)) {
                            continue;
                        }
                        if (FileNameUtil.isImageFile(showName.toLowerCase())) {
                            picIdText.append(f.getId());
                            pictureIds.add(f.getId());
                            picIdText.append(",");
                        } else {
                            fileIdText.append(f.getId());
                            EditClientsActivity.this.fileIds.add(f.getId());
                            fileIdText.append(",");
                            files.add(f);
                        }
                    }
                    if (fileIdText.toString().endsWith(",")) {
                        fileIdText.replace(fileIdText.length() - 1, fileIdText.length(), "");
                    }
                    if (picIdText.toString().endsWith(",")) {
                        picIdText.replace(picIdText.length() - 1, picIdText.length(), "");
                    }


                    // Only non-image files go to the file view; pictures load into the attachment
                    // view by id, with the base URL from IMZService.resolveUrl("").
                    fileView.showFiles(files, true);
                    IMZService mzService = ServiceLocator.getInstance().getService(IMZService.class);
                    String queryUrl = mzService.resolveUrl("");
                    mzAttachmentView.loadFileIds(picIdText.toString(), queryUrl);
                    // The snapshot is retaken because the file ids are part of the JSON and have
                    // just changed.
                    originalSnapshot = validateAndBuildJson(false);
                }
                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }

    /**
     * Each click first goes through clickFilter with the view's id.
     */
    @OnClick({R.id.ll_et_client_address, R.id.rl_client_kinds, R.id.rl_bind_purchase
            , R.id.tv_amount_received, R.id.tv_write_off
            , R.id.tv_owning_pay
    })
    public void onClick(View v) {
        //======重复点击处理 start ========
        if (clickFilter.check(v.getId())) {
            return;
        }
        //======重复点击处理 end   ========
        if (v.getId() == R.id.ll_et_client_address) {
            // Opening the chooser with -1 and no address makes the result a new address.
            editIndex.set(-1);
            openAddressChooser(null);
        } else if (v.getId() == R.id.rl_client_kinds) {
            // The kind screen answers with request code 136; flag 1 is for customer modes, 2 for
            // the others.
            Intent clientKindsIntent = new Intent(activity, EditClientKindsActivity.class);
            if (!TextUtils.isEmpty(clientMode)) {
                if ("addClient".equals(clientMode) || "editClient".equals(clientMode)) {
                    clientKindsIntent.putExtra("flag", 1);
                } else {
                    clientKindsIntent.putExtra("flag", 2);
                }
            }
            clientKindsIntent.putExtra("mClientTypeValue", clientKind);
            clientKindsIntent.putExtra("client", clientMode);
            clientKindsIntent.putExtra("clientKinds", clientClassify);
            clientKindsIntent.putExtra("customerCreateBy", clientInfo == null ? "" : clientInfo.getCreateBy());
            // In add modes the flag is true without consulting canEdit.
            boolean flag = clientMode.contains("add") || canEdit();
            clientKindsIntent.putExtra("updatePermission", flag);
            startActivityForResult(clientKindsIntent, 136);
        } else if (v.getId() == R.id.rl_bind_purchase) {
            // Only client modes with batch-bind permission open the staff picker, preselected with
            // the current sales ids; its result comes back as request code 137.
            if (clientMode.contains("Client")) {
                if (canBindPurchase()) {
                    ClientInParamVO paramVO = new ClientInParamVO();
                    paramVO.setAvaliable(true);
                    paramVO.setClientType("customer");
                    paramVO.setBindClientSalesType("createClient");
                    List<Long> mIdList = new ArrayList<>();
                    if (!ParseUtils.isEmptyList(salesIds)) {
                        for (Long salesId : salesIds) {
                            mIdList.add(salesId);
                        }
                    }
                    PurchaseStaffListActivity.start(this, paramVO, mIdList, false, 137);
                }
            }

        } else if (v.getId() == R.id.tv_amount_received) {
            // false opens the arrears dialog on the payment side, true on the write-off side.
            loadPeriodOwing(false);
        } else if (v.getId() == R.id.tv_write_off) {
            loadPeriodOwing(true);
        } else if (v.getId() == R.id.tv_owning_pay) {
            // Arrears details open only while the branch row is visible and in an edit mode.
            if (ll_branch_cont.getVisibility() == View.VISIBLE) {
                if (clientMode != null && clientMode.startsWith("edit")) {
                    Intent intent = new Intent(this, OwingDetailActivity.class);
                    intent.putExtra("clientId", clientId);
                    intent.putExtra("clientType", clientType);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Joins sales names into one line no wider than 230dp, marking each name whose locked value is
     * not "N" with a drawn label span; 20px per label is added to the measured width for its
     * padding.
     */
    private SpannableStringBuilder buildSalesNames(List<SysUserVO> clientSalesList, TextPaint paint) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (ParseUtils.isEmptyList(clientSalesList)) {
            return builder;
        }

        float dimension = TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 230, getResources().getDisplayMetrics());

        int labelCount = 0;
        int startSpanIndex = 0;
        for (int i = 0; i < clientSalesList.size(); i++) {
            SysUserVO sysUserVO = clientSalesList.get(i);
            if (!TextUtils.isEmpty(sysUserVO.getRealName())) {
                // Names after the first are prefixed with a comma and two spaces.
                String name = ",  " + sysUserVO.getRealName();
                if (TextUtils.isEmpty(builder)) {
                    name = sysUserVO.getRealName();
                }
                builder.append(name);

                // Width includes a trailing "..." as if truncation were needed, plus the room
                // taken by earlier labels.
                float textWidth = paint.measureText(builder.toString() + "...") + labelCount * 20;
                if (textWidth > dimension) {
                    // Overflow cuts at most the last six characters and ends the list. Example: ",
                    // Alice" has 8 characters, so its last 6, " Alice", become "...".
                    int lengthLimit = Math.min(name.length(), 6);
                    builder.replace(builder.length() - lengthLimit, builder.length(), "...");
                    break;
                }
                // Names with locked "N" get no label; result 137 sets "N" for every picked user,
                // so picked names show no labels.
                if (!"N".equals(sysUserVO.getLocked())) {
                    labelCount++;
                    String remark = getDisabledLabel(name);

                    builder.append(remark);
                    textWidth = paint.measureText(builder.toString() + "...") + labelCount * 20;
                    if (textWidth > dimension) {
                        // When the label makes the line too wide, both the name and its label are
                        // replaced by "..." and the loop ends.
                        int lengthLimit = (name + remark).length();
                        builder.replace(builder.length() - lengthLimit, builder.length(), "...");
                        break;
                    }
                    // The span covers only the label text, from the end of the name to the end of
                    // the builder.
                    builder.setSpan(new DynamicDrawableSpan() {
                        private int width;

                        @Override
                        public Drawable getDrawable() {
                            return ContextCompat.getDrawable(EditClientsActivity.this, R.drawable.bg_disable_purchase);
                        }
                        @Override
                        public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
                            // Span width is the label's text width plus 6dp of padding on each
                            // side.
                            width = (int) paint.measureText(charSequence, start, end) + DensityUtils.dpToPx(EditClientsActivity.this, 6f) * 2;
                            return width;
                        }

                        @Override
                        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                            Drawable b = getDrawable();
                            // The background reaches 2dp above the ascent and 2dp below the
                            // descent; the text is drawn 6dp in, in the color_F1252C colour.
                            b.setBounds((int) x, (int) (y + paint.ascent() - DensityUtils.dpToPx(EditClientsActivity.this, 2f)), (int) (width + x), (int) (y + paint.descent() + DensityUtils.dpToPx(EditClientsActivity.this, 2f)));
                            b.draw(canvas);
                            paint.setColor(ContextCompat.getColor(EditClientsActivity.this, R.color.color_F1252C));
                            canvas.drawText(text, start, end, x + DensityUtils.dpToPx(EditClientsActivity.this, 6f), y, paint);

                        }
                    }, startSpanIndex + name.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The next label's span start is measured from here.
                startSpanIndex = builder.length();
            }
        }
        return builder;
    }

    /**
     * Returns the same fixed label for every argument.
     */
    private String getDisabledLabel(String text) {
        return "禁用";
    }

    public class NameFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On leaving the name field empty a toast asks for a name; on any focus change a name
            // longer than 100 characters shows the length toast.
            if (v.getId() == R.id.et_clientName) {
                if (!hasFocus) {
                    if (et_clientName.getText().toString().isEmpty()) {
                        ToastUtils.showShortToast(activity, getResources().getString(R.string.name_nonull));
                    }
                }
                if (et_clientName.getText().toString().length() > 100) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.the_length_of_the_name_is_100));
                    setLoadingSuppressed(false);
                    clearData();
                }
            }
        }
    }

    /**
     * Builds the JSON without validation and compares it with the snapshot; any difference asks
     * before leaving.
     */
    @Override
    public void onBackPressed() {
        String checkData = validateAndBuildJson(false);
        if (TextUtils.isEmpty(checkData))
            return;
        if(!checkData.equals(originalSnapshot)){ //如果当前输入信息与原输入信息不一致，提示未保存
            showUnsavedDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirming finishes the activity without saving.
     */
    private void showUnsavedDialog(){
        MessageDialogFactory
                .newAlertDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, getString(R.string.str_info_is_saved))
                .show();
    }

    /**
     * Created in setupViewsByMode when the arrears row is visible, otherwise on the first arrears
     * answer.
     */
    ClientAmtDialog owingHelper;

    /**
     * Sixteen optional digits and one required integer digit with two fixed decimals, so there is
     * never a grouping separator.
     */
    DecimalFormat amountFormat = new DecimalFormat("################0.00");
    /**
     * Blocks a second arrears request until the first succeeds or fails.
     */
    boolean periodOwingLoading = false;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    /**
     * Branch row; its visibility gates the arrears detail screen in onClick.
     */
    @BindView(R.id.ll_branch)
    View ll_branch_cont;
    @BindView(R.id.tv_owning_pay)
    TextView tv_owning_pay;

    private void loadPeriodOwing(boolean defaultWriteOff) {
        if (periodOwingLoading == true) {
            return;
        }
        periodOwingLoading = true;
        // Uses the client's branch when it is above zero, otherwise the owner's branch. Example: a
        // client branch of 0 or null falls back to the owner's.
        Long branchId = ParseUtils.unboxLong(clientInfo.getBranchId()) > 0
                ? clientInfo.getBranchId()
                : OwnerVO.getOwnerVO().getBranchId();
        HttpTask task = new HttpTask<>()
                .withUrl(UrlUtils.fillTwoPathParams("/payment/periodOrder/{clientId}/{branchId}/get", String.valueOf(clientId), String.valueOf(branchId)))
                .withResponseType(new com.google.gson.reflect.TypeToken<HttpResult<PeriodOrderResVO>>() {
                }.getType())
                .withForm(false)
                .withTag("queryPeriodOwingList");

        HttpContainerFactory.getActivityContainer(activity, false)
                .setTask(task).execute(new HttpContainerCallback() {
            @Override
            public void onFailure(RequestInfo requestInfo) {
                LogUtils.logInfo(">>> queryPeriodOwingList onFailed!");
                periodOwingLoading = false;
            }

            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                periodOwingLoading = false;
                if (result.getData() != null) {
                    PeriodOrderResVO resVO = (PeriodOrderResVO) result.getData();
                    List<ClientAmtRecordVO> paymentOrderList = resVO.getPaymentOrders();
                    List<ClientAmtRecordVO> writeOffOrderList = resVO.getWriteOffOrders();
                    // Empty payment and write-off lists show a toast and leave the dialog
                    // unchanged.
                    if (ParseUtils.isEmptyList(paymentOrderList) && ParseUtils.isEmptyList(writeOffOrderList)) {
                        LogUtils.logInfo(">>> queryPeriodOwingList empty!");
                        ToastUtils.showShortToastNoContext("数据为空");
                        return false;
                    }
                    if (owingHelper == null) {
                        owingHelper = ClientAmtDialog.create();
                        owingHelper.show(EditClientsActivity.this);
                    }
                    // The dialog receives whether the client is a customer, both lists, and which
                    // side to open first.
                    owingHelper.setData("customer".equals(clientType),
                            paymentOrderList, writeOffOrderList, defaultWriteOff);
                }
                return true;
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file view sees every result before the checks below, so picker results without
        // extras still reach it.
        fileView.onPickerResult(requestCode, resultCode, data);

        if (data == null || data.getExtras() == null) {
            return;
        }

        // Only RESULT_OK results with extras reach the request codes below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case 1015:
                // Address result from request 1015, handled like openAddressChooser's callback:
                // editIndex -1 adds, any other value replaces.
                AddressVO addressVO = (AddressVO) data.getSerializableExtra("addressInfo");
                if (null != addressVO) {
                    if (editIndex.get() == -1) {
                        addressVO.setId(null);
                        if (!TextUtils.isEmpty(userIdText)) {
                            addressVO.setUserInfoId(Long.parseLong(userIdText));
                        }

                        if (clientMode.contains("add")) {
                            addresses.add(0, addressVO);
                            refreshAddressCount();
                        } else {
                            List<AddressVO> listAddressVo = new ArrayList<>();
                            listAddressVo.add(addressVO);
                            String jsonCreate = GsonUtils.toJson2(listAddressVo);
                            httpClient.postJson(URL_CLIENT_ADDRESS_CREATE, jsonCreate, addressListType, tag2);
                        }
                    } else {
                        if (clientMode.contains("add")) {
                            if (null != addresses && addresses.size() > editIndex.get()) {
                                addresses.set(editIndex.get(), addressVO);
                                refreshAddressCount();
                            }
                        } else {
                            List<AddressVO> listAddressVo = new ArrayList<>();
                            listAddressVo.add(addressVO);
                            String jsonAddress = GsonUtils.toJson2(listAddressVo);
                            httpClient.postJson(URL_ADDRESS_UPDATE, jsonAddress, addressListType, tag2);
                        }
                    }
                }
                break;
            // Kind screen result, requested with code 136 in onClick.
            case 136:
                handleClientKindResult(data);
                break;
            case 137:

                // Staff picker result: the ids replace salesIds, and the names are shown without
                // labels; an empty pick clears both.
                List<EmployUserVO> resultList = (List<EmployUserVO>) data.getSerializableExtra("resultList");
                List<SysUserVO> clientSalesList = new ArrayList<>();
                salesIds = new ArrayList<>();
                if (!ParseUtils.isEmptyList(resultList)) {
                    for (EmployUserVO employUserVO : resultList) {
                        salesIds.add(employUserVO.getId());
                        SysUserVO user = new SysUserVO();
                        user.setRealName(employUserVO.getRealName());
                        user.setLocked("N");
                        clientSalesList.add(user);
                    }
                    bind_purchase_text.setText(buildSalesNames(clientSalesList, bind_purchase_text.getPaint()));
                } else {
                    salesIds.clear();
                    bind_purchase_text.setText("");
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Its requests carry tag2, and BaseHttpActivity hands on only the answers tagged with name.
        name = tag2 = EditClientsActivity.class.getSimpleName();
        // The tags are set before super.onCreate, so they exist before the base class starts its
        // work.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editclient);
        ButterKnife.bind(this);
        activity = this;
        // Order matters: extras give the mode and ids, initSubmitParam creates the lists that
        // setupViewsByMode's callbacks clear, the adapter exists before any fill, and the snapshot
        // of the empty form is taken before the intent client fills it.
        readIntentExtras();
        initSubmitParam();
        setupViewsByMode();
        loadClientDetail();
        originalSnapshot = validateAndBuildJson(false);
        fillFromIntentClient();
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both attachment views release their resources after super.onDestroy.
        fileView.release();
        mzAttachmentView.release();
        InjectorRegistry.unbindKey(this, EditClientsActivity.class.getName());
        //埋点 编辑
        long enterEndTime = System.currentTimeMillis();
        // Any mode other than editClient is logged with the supplier label and code 2.
        AccessLogHelper.postAccessLog(activity, enterEndTime, "editClient".equals(clientMode) ? "客户" : "供应商", "编辑", "editClient".equals(clientMode) ? 1L : 2L);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // The event code is stored for every answer, accepted or not, and onResult reads it.
        requestUrl = eventCode;
        return (eventCode.contains(URL_CLIENT_GET) ||
                eventCode.contains(URL_CLIENT_CREATE) ||
                eventCode.contains(URL_CLIENT_UPDATE) ||
                eventCode.contains(URL_CLIENT_ADDRESS_CREATE) ||
                eventCode.contains(URL_ADDRESS_UPDATE) ||
                eventCode.contains(URL_ADDRESS_DELETE) ||
                eventCode.contains(UrlUtils.fillPathParam("/sys/address/logistic/{datasetId}", String.valueOf(selectedAddress.getLogisticAddrId()))) ||
                eventCode.contains(UrlUtils.fillPathParam("/sys/address/logistic/refresh/{id}", String.valueOf(selectedAddress.getId())))
        );

    }


    /**
     * A missing id makes no request; the answer goes to onResult's logistic branch, which offers
     * the refresh dialog.
     */
    public void loadLogisticAddress(Long id) {
        if (SerializeUtils.isEmpty(id)) {
            return;
        }
        String url = UrlUtils.fillPathParam("/sys/address/logistic/{datasetId}", String.valueOf(id));
        onStart2();
        httpClient.get(url, logisticsType, tag2);
    }
}
