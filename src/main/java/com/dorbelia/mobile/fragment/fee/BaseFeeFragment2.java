/*
 * Runs one cash-flow entry screen in four modes, chosen by fragmentType: income, expense, transfer
 * between two accounts ("interchange"), and "feeDetail", which loads one saved record for editing
 * or deletion. initViews reads permissions, fixes the mode, branch and default pay way, and then
 * either loads the record or asks for an order number and the category list. Every server reply
 * handled by httpManager comes back through onResultSuccess, which picks its branch from
 * lastRequestUrl, the last URL recorded by isMyEvent. Pickers for category, detail, pay way,
 * employee and branch report back through onActivityResult. Most state lives in shared fields
 * (categories, details, selected ids, amounts) that submitFee finally packs into a create or
 * update request.
 */
package com.dorbelia.mobile.fragment.fee;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.fee.CategoryMoreActivity;
import com.dorbelia.mobile.activity.fee.EmployeeActivity;
import com.dorbelia.mobile.activity.fee.FeeActivity;
import com.dorbelia.mobile.activity.fee.FeeListActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.fee.TypeDetailActivity;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.adapter.me.PayWayListAdapter2;
import com.dorbelia.mobile.adapter.fee.CashFlowCategoryGridAdapter;
import com.dorbelia.mobile.bean.fee.CheckCategoryVO;
import com.dorbelia.mobile.bean.fee.Status;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.dorbelia.mobile.module.user.staff.vo.PageListUserVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.dorbelia.mobile.permission.PayWayPermissionManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.view.EditDialog;
import com.dorbelia.mobile.view.MyGridView;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserTokenCache;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.me.BranchSyncPermissionVO;
import com.zalvania.base.common.bean.sys.CashFlowByCategoryIDDetailIdVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryByCashFlowTypeVO;
import com.zalvania.base.common.bean.sys.CashFlowCategorySaveListVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryVO;
import com.zalvania.base.common.bean.sys.CashFlowCheckHttpResult;
import com.zalvania.base.common.bean.sys.CashFlowDetailByCategoryIdVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailVO;
import com.zalvania.base.common.bean.sys.CashFlowVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.common.bean.sys.PayWayQueryVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.inject.binding.InjectorRegistry;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CursorLocationThousandsEdit;
import com.zalvania.base.view.DropPopup;
import com.zalvania.base.view.FileInfoLoader;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.MZFileView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

//综合 页面
public class BaseFeeFragment2 extends BaseHttpFragment implements View.OnClickListener, DateTimePicker.DateSelectListener {
    /**
     * Never assigned in this class, yet initViews and resolveFragmentType call equals on it, so it
     * has to be non-null before initViews runs. The values compared are "feeDetail", "income",
     * "expensePayment" and "interchange".
     */
    protected String fragmentType;// 用于判断 综合费用 是收入还是支出
    /**
     * Set by loadCashFlow; when true, the next record reply only refreshes the print count and
     * skips the full form fill.
     */
    private AtomicBoolean reloadPending = new AtomicBoolean(false);
    /**
     * True for account-to-account transfers. It decides which layout is shown, whether
     * validateInterchange or the category checks run, and which pay-way fields are sent.
     */
    protected boolean interchangeMode = false;
    /**
     * Full category list, taken from the server or from the more-categories screen; the grid's
     * visibleCategories is rebuilt from it by refreshVisibleCategories.
     */
    private List<CashFlowCategoryVO> categories = new ArrayList<>();// 类别list
    /**
     * Holds at most the first five entries of categories in the same order, so a grid position is
     * also a valid index into categories.
     */
    private ArrayList<CashFlowCategoryVO> visibleCategories = new ArrayList<>();// 动态类别list
    private ArrayList<CashFlowDetailVO> details = new ArrayList<>();// 类别明细list
    /**
     * -1 until a category is picked. In feeDetail mode a value of -1 makes the detail-list reply
     * restore the record's own detail name instead of choosing the first detail.
     */
    private int selectedCategoryPosition = -1; // 选中类别position
    /**
     * Read when the delete dialog is confirmed: -1 deletes the whole cash flow, any other value is
     * the index of the category to delete.
     */
    private int pendingDeletePosition = -1;// 删除类别position
    private CustomTipDialog confirmDialog;
    private Calendar calendar = Calendar.getInstance();// 当前时间
    private View rootView;
    /**
     * Filled from the loaded record in transfer mode only; submitFee sends inId and swaps in
     * cashFlowRecordId as the id when updating.
     */
    private Long inId = null;
    private Long cashFlowRecordId = null;
    private CashFlowVO cashFlow;
    private String currentCashFlowType;

    @BindView(R.id.fragment)
    RelativeLayout fragment;
    @BindView(R.id.rl_fee_num) // 受控单号
    RelativeLayout rl_fee_num;
    @BindView(R.id.tv_print_number) // 打印份数
    TextView tv_print_number;
    @BindView(R.id.tv_fee_num) // 单号
    CursorLocationEdit tv_fee_num;
    @BindView(R.id.iv_batch_shop_right)
    ImageView iv_batch_shop_right;
    @BindView(R.id.rl_batch_shop)
    RelativeLayout rl_batch_shop;
    @BindView(R.id.tv_batch_shop)
    TextView tv_batch_shop;
    @BindView(R.id.tv_fee_data) // 日期
    DateView tv_fee_data;
    @BindView(R.id.type_linear)
    MyGridView type_linear;
    @BindView(R.id.type)
    RelativeLayout type; // 更多
    @BindView(R.id.tv_fee_detail)
    TextView tv_fee_detail;
    // 收支信息 START
    @BindView(R.id.layoutIncomeOutlay)
    View layoutIncomeOutlay;
    @BindView(R.id.type_name)
    TextView type_name; // 类型
    @BindView(R.id.et_amt)
    CursorLocationThousandsEdit et_amt; // 金额
    @BindView(R.id.tv_fee_type)
    TextView tv_fee_type; // 付款方式
    @BindView(R.id.tv_pay_way_mark)
    TextView tv_pay_way_mark;
    @BindView(R.id.tv_pay_way_charge_mark)
    TextView tv_pay_way_charge_mark;
    @BindView(R.id.tv_receive_way_mark)
    TextView tv_receive_way_mark;
    @BindView(R.id.tv_fee_people)  // 经办人
    TextView tv_fee_people;
    /**
     * 缓存的初始类型
     */
    private String categoryName;
    /**
     * 用于被删除的类型更新
     */
    protected String categoryDeletedFlag;
    private String payWayName;
    /**
     * 打开日期选择前的日期文本
     */
    private String dateText;
    private String fileInfoIds;
    // 收支信息 END

    // 账户信息 START
    @BindView(R.id.layoutInterchange)
    View layoutInterchange;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.tvPayBalance)
    ThousandsTextView tvPayBalance;
    @BindView(R.id.et_interchange_amt)
    CursorLocationThousandsEdit etInterchangeAmt;
    @BindView(R.id.tvReceiveWay)
    TextView tvReceiveWay;
    @BindView(R.id.tvReceiveBalance)
    ThousandsTextView tvReceiveBalance;
    // 账户信息 END

    @BindView(R.id.et_remark)
    CursorLocationEdit remark; // 备注
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.mzav_attachment)
    protected MZAttachmentView mzav_attachment;
    @BindView(R.id.file_view)
    protected MZFileView file_view;
    @BindView(R.id.tv_pay_label)
    TextView tv_pay_label; // 付款、支付

    /**
     * Created at the end of initViews and released in onDestroy.
     */
    protected DateTimePicker datePicker;
    private Long payAccountId;
    /**
     * The chained assignment starts both transfer accounts at -1, which validateInterchange reads
     * as "no account chosen".
     */
    private Long receiveAccountId = payAccountId = -1L;
    private Long originalPayAccountId;
    /**
     * Both start at 0 and are overwritten with the saved record's accounts; a balance is adjusted
     * by historyAmount only when the chosen account equals one of these.
     */
    private Long originalReceiveAccountId = originalPayAccountId = 0L;
    private String payAccountName;
    private String receiveAccountName;
    private PayWayVO selectedPayWay;
    private List<PayWayVO> payWays = new ArrayList<>(); // 付款方式
    /**
     * Set to "Y" by submitWithPermissionCheck. After a successful save, or a packing error on
     * update, "Y" sends the user to FeeActivity instead of the record detail screen.
     */
    private String saveAndReturnFlag = "";
    private String pageTitle = "";
    private Long payWayId;
    protected Long categoryId;
    private long branchId;
    private String categoryAction;
    private Long detailId;
    private boolean mainBranchFlag = false;
    private Date orderDate;
    protected String orderNumber;

    protected Long selectedCategoryId;
    private String detailName;
    private EditDialog categoryEditDialog;
    private String editedOrderNumber;
    private PageListUserVO selectedEmployee;
    private CashFlowDetailVO selectedDetail;
    private String pendingAction;
    private String requestBody;
    private int deleteCategoryIndex;
    private int updateCategoryIndex;
    private String cashFlowTypeCode;
    /**
     * Saved amount of the loaded record, set in the record reply; it is sent as the history amount
     * on update and used to adjust displayed balances.
     */
    private BigDecimal historyAmount;
    private String feeType;
    private DropPopup typePopup; // 删除、添加类别弹出
    protected String lastRequestUrl;
    private BigDecimal amount;
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String remarkText;
    private String formattedDate;
    protected Long cashFlowId;
    private boolean createPermissionFlag;
    private boolean updatePermissionFlag;
    private boolean deletePermissionFlag;
    private boolean updateOwnFlag;
    private boolean deleteOwnFlag;
    private long resumeTime;
    private CashFlowCategoryGridAdapter categoryAdapter;
    /**
     * Always two decimals, without grouping: 1234.5 is shown as "1234.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * The grid has one more child than there are categories; tapping the last child opens the
     * new-category editor. With three categories on screen the grid has four children, so position
     * 3 opens the editor and positions 0 to 2 select a category.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            // Returns early when helper.isFastClick reports this tap, so the selection and its
            // detail request are not repeated.
            if (helper.isFastClick(view.getId())) {
                return;
            }
            selectedCategoryPosition = position;
            if (categories != null && categories.size() != 0) {
                if (parent.getChildCount() - 1 == position) { // 添加总会显示多一个
                    showCategoryEditor(-1);
                } else {
                    // Clearing the chosen detail makes submitFee fall back to detailId or the
                    // first detail of the newly loaded list.
                    selectedDetail = null;
                    // A grid position is used directly as an index into categories; this holds
                    // because visibleCategories is always a prefix of categories.
                    categoryId = categories.get(selectedCategoryPosition).getId();
                    type_name.setText(categories.get(selectedCategoryPosition).getName());
                    categoryAdapter.setSelectedPosition(selectedCategoryPosition);
                    categoryAdapter.notifyDataSetChanged();
                    // The reply replaces details and, outside feeDetail mode, selects the first
                    // detail of the new category.
                    loadCategoryDetails(categoryId);
                }
            } else {
                showCategoryEditor(-1);
            }
        }
    };
    /**
     * Only positions that hold a real category open the edit/delete menu; the trailing add cell is
     * ignored. Returning false leaves the event unconsumed.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
            if (position < visibleCategories.size()) {
                showCategoryMenu(position);
            }
            return false;
        }
    };
    DoubleClickGuard submitClickGuard = DoubleClickGuard.create();

    /**
     * Every URL checked here is stored in lastRequestUrl, and onResultSuccess and onPackingError
     * branch on that stored value. The get and delete URLs are built with the current cashFlowId,
     * so they match only while cashFlowId still holds the id the request was sent with.
     */
    @Override
    protected boolean isMyEvent(String url) {
        lastRequestUrl = url;
        return url.contains("/sys/cashFlow/category/list")
                || url.contains("/sys/cashFlow/category/detail/list") // 类别明细列表
                || url.contains("/sys/cashFlow/category/save") // 类别保存、更新
                || url.contains("/sys/cashFlow/name/check") // 类别：新建编辑完判断下是否存在类似的重复
                || url.contains("/sys/cashFlow/synch/category")
                || url.contains("/sys/cashFlow/category/used/check") // 类别：删除时判断是否被引用
                || url.contains("/sys/common/number/get") // 流水单号
                || url.contains("/sys/cashFlow/create") // 新建-综合
                || url.contains("/sys/cashFlow/update") // 修改-综合
                || url.contains(UrlUtils.fillPathParam("/sys/cashFlow/{cashFlowId}/get", String.valueOf(cashFlowId)))
                || url.contains(UrlUtils.fillPathParam("/sys/cashFlow/{cashFlowId}/delete", String.valueOf(cashFlowId)))
                || url.contains(RequestHelper.getApiUrl("/sys/payWay/pageList"))
                || url.contains("/sys/payWay/branch/list");
    }

    /**
     * On a failed update with saveAndReturnFlag "Y", the user is still taken back to FeeActivity
     * for the record's cash-flow type; other failures only close the loading dialog.
     */
    @Override
    protected void onPackingError(MZResponsePacking packing) {
        super.onPackingError(packing);
        DialogHelper.getInstance().dismissLoadingDialog();
        if (lastRequestUrl.contains("/sys/cashFlow/update")) {
            if (saveAndReturnFlag != null && saveAndReturnFlag.equals("Y")) {
                Intent intent = new Intent(getActivity(), FeeActivity.class);
                intent.putExtra("cashFlowType", cashFlow.getCashFlowType());
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Dispatches each bound tap by view id. Request codes for child screens are 1 more categories,
     * 2 details, 3 employee, 4 pay account, 5 receive account and 6 pay way; onActivityResult
     * reads the replies with the same numbers.
     */
    @Override
    @OnClick({R.id.rl_fee_detail, R.id.rl_fee_type, R.id.rl_fee_people,
            R.id.type, R.id.rl_fee_data, R.id.tv_cancel, R.id.tv_submit,
            R.id.layout_pay, R.id.layout_receive})
    public void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        int viewId = view.getId();
        if (viewId == R.id.rl_fee_detail) {
            // The detail screen needs a selected category, so with an empty category list only a
            // hint is shown.
            if (categories.size() > 0) {
                Intent intent = new Intent(getActivity(), TypeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", details);
                bundle.putString("typeId", String.valueOf(categoryId));
                bundle.putLong("detailId", ParseUtils.unboxLong(detailId));
                bundle.putString("cashFlowType", feeType);
                // The branch id is sent only when positive; the same rule appears in every request
                // that carries a branch.
                if (branchId > 0) {
                    bundle.putLong("branchId", branchId);
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
            } else {
                ToastUtils.showShortToast(getActivity(), getString(R.string.type_hints));
            }
        } else if (viewId == R.id.rl_fee_type) {
            Intent intent = new Intent(getActivity(), PayWayListActivity.class);
            intent.putExtra("titleStr", pageTitle); // 标题
            intent.putExtra("branchId", branchId); // 单据所属门店ID
            intent.putExtra("payWayId", String.valueOf(payWayId));
            startActivityForResult(intent, 6);
        } else if (viewId == R.id.rl_fee_people) {
            Intent intent = new Intent(getActivity(), EmployeeActivity.class);
            intent.putExtra("employeeName", tv_fee_people.getText().toString());
            intent.putExtra("branchId", branchId);
            intent.putExtra("from", "order");
            startActivityForResult(intent, 3);
        } else if (viewId == R.id.type) {
            // The category list goes to the more-categories screen through TransferStore rather
            // than the bundle; the edited list comes back the same way in the result-code-1
            // branch.
            TransferStore.getInstance(true).putData(categories);
            Intent intent = new Intent(getActivity(), CategoryMoreActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fragmentType", fragmentType);
            // -1 (nothing picked yet) is sent as 0, so the screen always receives a usable index.
            if (selectedCategoryPosition == -1) {
                bundle.putLong("selectPos", 0);
            } else {
                bundle.putLong("selectPos", selectedCategoryPosition);
            }
            bundle.putLong("branchId", branchId);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        } else if (viewId == R.id.rl_fee_data) {
            // The current date text is kept before the picker opens, and the picker is shown with
            // orderDate and that text.
            dateText = String.valueOf(tv_fee_data.getText());
            try {
                datePicker.show("", orderDate, dateText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.tv_cancel) {
            // In feeDetail mode this button reads "delete" (set in initViews) and removes the
            // record; in every other mode it just closes the screen.
            if (fragmentType.equals("feeDetail")) {
                // Resetting to -1 makes the confirm dialog delete the cash flow instead of a
                // category.
                pendingDeletePosition = -1;
                // 跨所增强，总店可以删除分店单据功能
                if (OwnerVO.getOwnerVO().isMainBranch() && cashFlow != null && (cashFlow.getBranchId() != OwnerVO.getOwnerVO().getMainBranchId().longValue())) {
                    // 有删除分店权限
                    if (OrderPermissionManager.getInstance().hasDeleteBranchOrderPermission(getActivity(), false)) {
                        showDeleteConfirm(getString(R.string.sure_delete));
                    } else {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.str_delete_fee));
                    }
                } else {
                    // A non-branch record can be deleted with the general delete permission or
                    // with the delete-own permission.
                    if (deletePermissionFlag) {
                        showDeleteConfirm(getString(R.string.sure_delete));
                    } else if (deleteOwnFlag) {
                        showDeleteConfirm(getString(R.string.sure_delete));
                    } else {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.str_delete_fee));
                    }
                }
            } else {
                getActivity().finish();
            }
        } else if (viewId == R.id.tv_submit) {
            // Returns when submitClickGuard reports a repeated tap on submit, so one tap sends one
            // save request.
            if (submitClickGuard.isRepeatClick(R.id.tv_submit)) {
                return;
            }
            // A non-null cashFlowId means an existing record is being edited. initViews reads it
            // with a default of 0 in feeDetail mode, so a missing argument still takes this update
            // path.
            if (cashFlowId != null) {
                if (updatePermissionFlag) {
                    submitFee();
                } else if (updateOwnFlag) {
                    submitFee();
                } else {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.str_update_fee));
                }
            } else {
                if (createPermissionFlag) {
                    submitFee();
                } else {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.str_update_fee));
                }
            }
        } else if (viewId == R.id.layout_pay) {
            pageTitle = getResources().getString(R.string.paid);
            // The boolean returned here, asked with the "branch:payaccount:view" key, is later
            // combined with mainBranchFlag to decide showAllFlag.
            boolean showAllFlag = ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(getActivity(), getClientType2(), "branch:payaccount:view", null, false, false);

            Intent intent = new Intent(getActivity(), PayWayListActivity.class);
            intent.putExtra("titleStr", pageTitle);
            intent.putExtra("payWayId", String.valueOf(payAccountId));
            intent.putExtra("type", "pay");
            intent.putExtra("branchId", branchId);// 单据所属门店ID
            // Evaluates to true only when both mainBranchFlag and showAllFlag are true; for
            // example, mainBranchFlag false sends false whatever the service returned.
            intent.putExtra("showAllFlag", !mainBranchFlag || !showAllFlag ? false : true);
            startActivityForResult(intent, 4);
        } else if (viewId == R.id.layout_receive) {
            pageTitle = getResources().getString(R.string.shoukuan);
            boolean showAllFlag = ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(getActivity(), getClientType2(), "branch:payaccount:view", null, false, false);

            Intent intent = new Intent(getActivity(), PayWayListActivity.class);
            intent.putExtra("titleStr", pageTitle);
            // The current receive account id is passed so the list can mark it; -1 means none has
            // been chosen yet.
            intent.putExtra("payWayId", String.valueOf(receiveAccountId));
            intent.putExtra("type", "receive");
            intent.putExtra("branchId", branchId);// 单据所属门店ID
            intent.putExtra("showAllFlag", !mainBranchFlag || !showAllFlag ? false : true);
            startActivityForResult(intent, 5);
        }
    }

    /**
     * Attachment and file views see every result first, since they may have started their own
     * pickers. The branch chooser (request 10049) is handled next and returns. RESULT_OK pay-way
     * replies are routed by request code, while the category, detail and employee screens report
     * with result codes 1, 2 and 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mzav_attachment != null) {
            mzav_attachment.handleActivityResult(requestCode, resultCode, data);
        }
        if (file_view != null) {
            file_view.onPickerResult(requestCode, resultCode, data);
        }
        if (Activity.RESULT_OK == resultCode && 10049 == requestCode) {
            BranchInfoListVO branchInfo = (BranchInfoListVO) data.getSerializableExtra("key_checked");
            if (branchInfo == null) return;
            // Only a different branch triggers a reset. Detail, pay way, attachments, files,
            // remark and employee are all cleared, because they belong to the previous branch, and
            // the order number, categories and pay ways are then fetched again for the new branch.
            if (!branchInfo.getBranchId().equals(branchId)) {
                tv_batch_shop.setText(branchInfo.getMainFlag() ? getString(R.string.str_main_branch) : branchInfo.getShortName());
                branchId = branchInfo.getBranchId();
                mainBranchFlag = branchInfo.getMainFlag();

                tv_fee_detail.setText("");
                payWayId = 0L;
                payWayName = "";
                tv_fee_type.setText(payWayName);
                ViewUtils.setTextOrHide(null, tv_pay_way_mark);
                mzav_attachment.clearImages();
                file_view.setFileDatas("");
                remark.setText("");
                selectedEmployee = null;
                tv_fee_people.setText("");

                // In transfer mode both accounts go back to -1 (not chosen) and the amount to
                // 0.00; otherwise only the amount field is cleared.
                if (interchangeMode) {
                    // 账户互转
                    tvPayWay.setText("");
                    tvPayBalance.setText("");
                    tvReceiveWay.setText("");
                    tvReceiveBalance.setText("");
                    etInterchangeAmt.setText("");
                    payAccountId = -1L;
                    receiveAccountId = -1L;
                    payAccountName = "";
                    receiveAccountName = "";
                    this.amount = BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_HALF_UP);
                } else {
                    et_amt.setText("");
                }

                loadOrderNumber(); //重新拉取流水编号
                // Transfer mode uses neither categories nor a single pay way, so only the order
                // number is reloaded.
                if (!fragmentType.equals("interchange")) {
                    loadCategories();
                    loadPayWays();//重新拉取付款方式
                }
            }
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // Only replies that carry a payWayVo are handled; balance text defaults to "--" for
            // hidden balances.
            if (null != data && data.getSerializableExtra("payWayVo") != null) {
                selectedPayWay = (PayWayVO) data.getSerializableExtra("payWayVo");
                String balance = "--";
                // 交互
                if (requestCode == 4) {
                    // The same account cannot be on both sides, so a pay account equal to the
                    // receive account is refused with a toast.
                    if (receiveAccountId.equals(selectedPayWay.getId())) {
                        showToast(R.string.interchange_choose_diff_account);
                    } else {
                        payAccountId = selectedPayWay.getId();
                        payAccountName = selectedPayWay.getAccount();
                        tvPayWay.setText(selectedPayWay.getAccount());
                        ViewUtils.setTextOrHide(selectedPayWay.getDisplayPayWayCategory(), tv_pay_way_charge_mark);
                        BigDecimal payBalance = selectedPayWay.getAccountBalance();
                        // When the chosen pay account is the record's original pay account, the
                        // saved amount is added back: a balance of 500.00 with a saved amount of
                        // 100.00 is shown as 600.00.
                        payBalance = payAccountId.equals(originalPayAccountId) ? payBalance.add(historyAmount) : payBalance;

                        // Balances that isBranchBalanceHidden says must be hidden show "--"
                        // instead of the number.
                        tvPayBalance.setText(isBranchBalanceHidden(selectedPayWay) ? balance : amountFormat.format(payBalance));
                    }
                } else if (requestCode == 5) {
                    if (payAccountId.equals(selectedPayWay.getId())) {
                        showToast(R.string.interchange_choose_diff_account);
                    } else {
                        receiveAccountId = selectedPayWay.getId();
                        receiveAccountName = selectedPayWay.getAccount();
                        tvReceiveWay.setText(selectedPayWay.getAccount());
                        ViewUtils.setTextOrHide(selectedPayWay.getDisplayPayWayCategory(), tv_receive_way_mark);
                        // The receive side tests isSharedAcrossBranches instead of
                        // isBranchBalanceHidden before hiding the balance.
                        if (PayWayListAdapter2.isSharedAcrossBranches(selectedPayWay)) {
                            tvReceiveBalance.setText(balance);
                        } else {
                            BigDecimal receiveBalance = selectedPayWay.getAccountBalance();
                            // The receive side does the opposite adjustment: 800.00 with a saved
                            // amount of 100.00 is shown as 700.00 when the account is the record's
                            // original receive account.
                            receiveBalance = receiveAccountId.equals(originalReceiveAccountId) ? receiveBalance.subtract(historyAmount) : receiveBalance;
                            tvReceiveBalance.setText(amountFormat.format(receiveBalance));
                        }
                    }
                } else if (requestCode == 6) {
                    // Request 6 is the ordinary pay way used by income and expense entries.
                    payWayId = selectedPayWay.getId();
                    payWayName = selectedPayWay.getAccount();
                    tv_fee_type.setText(payWayName);
                    ViewUtils.setTextOrHide(selectedPayWay.getDisplayPayWayCategory(), tv_pay_way_mark);
                }
            }
        } else if (resultCode == 1) {
            // 更多类别返回
            if (data == null || data.getExtras() == null) {
                return;
            }
            // The edited list comes back through TransferStore; it is copied into a new ArrayList
            // before categories is refilled, and a missing list yields an empty category list.
            List<CashFlowCategoryVO> list = TransferStore.getInstance(false).getData(ArrayList.class);
            if (list == null) {
                list = new ArrayList<>();
            } else {
                list = new ArrayList<>(list);
            }
            categories.clear();
            categories.addAll(list);
            // Any fragmentType other than "income" writes to the expense cache.
            if (fragmentType.equals("income")) {
                HighRefreshDataCache.getInstance().setValue(MZDataCacheType.feeIncome, GsonUtils.toJson2(categories));
            } else {
                HighRefreshDataCache.getInstance().setValue(MZDataCacheType.expensePayment, GsonUtils.toJson2(categories));
            }

            // The categoryDel extra overwrites categoryDeletedFlag only when present. While the
            // flag is not "Y", the first category becomes the selected type.
            if (data.getStringExtra("categoryDel") != null) {
                categoryDeletedFlag = data.getStringExtra("categoryDel");
            }
            if (!categoryDeletedFlag.equals("Y")) {
                if (categories.size() > 0) {
                    type_name.setText(categories.get(0).getName());
                    categoryId = categories.get(0).getId();
                } else {
                    type_name.setText("");
                }
            }
            // The visible five must be rebuilt before the adapter is notified, since the adapter
            // shows visibleCategories.
            refreshVisibleCategories();
            if (categories.size() > 0) {
                // Details are always reloaded for the first category when any exist.
                loadCategoryDetails(categories.get(0).getId());

                if (!categoryDeletedFlag.equals("Y")) {
                    categoryAdapter.setSelectedPosition(0);
                }
                categoryAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 2) {
            // 收支明细返回
            if (data == null || data.getExtras() == null) {
                return;
            }
            // The detail screen returns both the chosen detail and the full list, and the list
            // replaces details wholesale.
            details.clear();
            selectedDetail = (CashFlowDetailVO) data.getSerializableExtra("detail");
            if (selectedDetail != null) {
                detailId = selectedDetail.getId();
            }
            details.addAll((List) data.getSerializableExtra("detailList"));
            // With no chosen detail and an empty list the field is blanked; with no chosen detail
            // but a known detailName that name is kept; otherwise the chosen detail's name is
            // shown.
            if (selectedDetail == null && details.size() <= 0) {
                tv_fee_detail.setText("");
            } else if (selectedDetail == null && !TextUtils.isEmpty(detailName)) {
                tv_fee_detail.setText(detailName);
            } else {
                if (selectedDetail != null) {
                    tv_fee_detail.setText(selectedDetail.getName());
                } else {
                    tv_fee_detail.setText("");
                }
            }
        } else if (resultCode == 3) {
            // 经办人返回
            if (data == null || data.getExtras() == null) {
                return;
            }
            // A null employee clears the handler field, and submitFee then sends no user.
            selectedEmployee = (PageListUserVO) data.getSerializableExtra("userVO");
            if (selectedEmployee != null) {
                tv_fee_people.setText(selectedEmployee.getName());
            } else {
                tv_fee_people.setText("");
            }
        }
    }

    /**
     * orderDate is stored even when null, but the label only changes for a real date.
     */
    @Override
    public void onDateSelected(String dateValue, Date date) {
        this.orderDate = date;
        if (date == null) {
            return;
        }
        tv_fee_data.setText(dateFormat.format(date));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the form layout and hands it to initViews, which binds views and starts the
        // first requests.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fee_detail_fragment, container, false);
        initViews(view);
        return view;
    }

    /**
     * 页面停留时间
     */
    @Override
    public void onDestroy() {
        // Seconds between the last onResume and destruction, truncated by long division: resumed
        // at 10,000 ms and destroyed at 75,500 ms gives 65.
        long times = (System.currentTimeMillis() - resumeTime) / 1000L;
        if (getActivity() == null) {
            return;
        }
        AccessLogHelper.postAccessLog(getActivity(), times, getString(R.string.fee_income), getString(R.string.fee_income), (long) 13);

        // Unbinds this fragment's key from InjectorRegistry before the superclass teardown.
        InjectorRegistry.unbindKey(this, BaseFeeFragment2.class.getName());
        super.onDestroy();
        // The delete dialog is dismissed and dropped, and the pending category index is reset so
        // nothing survives into a later instance.
        dismissConfirmDialog();
        datePicker.release();
        confirmDialog = null;
        pendingDeletePosition = -1;
    }

    @Override
    public void onDestroyView() {
        // Attachment and file views are released before the view hierarchy is torn down.
        mzav_attachment.release();
        file_view.release();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start time for the stay duration logged in onDestroy.
        resumeTime = System.currentTimeMillis();

    }

    /**
     * Order matters here: views are bound first, permission flags are read, resolveFragmentType
     * sets interchangeMode before applyDefaultPayWay checks it, and the grid adapter is attached
     * before any request whose reply updates it.
     */
    public void initViews(View view) {
        ButterKnife.bind(this, view);
        mzav_attachment.setup("DORBELIA", getActivity());
        file_view.attach("DORBELIA", getActivity());
        rootView = view;
        // Starts from the cached pay-way list when one exists.
        List<PayWayVO> list = HighRefreshDataCache.getInstance().getPayWayList();
        if (list != null) {
            payWays = list;
        }

        if (OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag() && OwnerVO.getOwnerVO().isMainBranchFlag()
                && !CostPermissionManager.getInstance().hasCreatePermission(getActivity())
                && !PayWayPermissionManager.getInstance().hasViewBranchPayWayPermission(getActivity())) {
            // A main-branch user with the branch service who has neither create permission nor
            // branch pay-way view permission gets no pay-way list, so applyDefaultPayWay leaves
            // the pay way empty.
            payWays = null;
        }


        // The order number is editable only when the owner's custom-number flag is on;
        // fillFromCashFlow applies the same rule after a record loads.
        if (null != owner && owner.getOwnerBizVO().isCustNoFlag()) {
            tv_fee_num.setFocusable(true);
        } else {
            tv_fee_num.setFocusable(false);
        }

        // Captured once here; refreshEditPermission later overwrites updatePermissionFlag for the
        // loaded record.
        createPermissionFlag = CostPermissionManager.getInstance().hasCreateExpensePayPermission(getActivity());
        updatePermissionFlag = CostPermissionManager.getInstance().hasUpdatePermission(getActivity(), "", "", false);
        deletePermissionFlag = CostPermissionManager.getInstance().hasDeletePermission(getActivity(), "", "", false);
        updateOwnFlag = PermissionUtil.hasPermission(getActivity(), "", "fms:expensepay:update:own", "", true, false);
        deleteOwnFlag = PermissionUtil.hasPermission(getActivity(), "", "fms:expensepay:delete:own", "", true, false);

        resolveFragmentType();

        applyDefaultPayWay(payWays);

        categoryEditDialog = new EditDialog(getActivity());
        remark.setSizeSum(1000);
        categoryAdapter = new CashFlowCategoryGridAdapter(getActivity(), visibleCategories);
        type_linear.setAdapter(categoryAdapter);
        type_linear.setOnItemClickListener(itemClickListener);
        type_linear.setOnItemLongClickListener(itemLongClickListener);

        // feeDetail mode reads the record id, detail id and cash-flow type from the arguments; a
        // type that is neither income nor expense switches to transfer mode.
        if (fragmentType.equals("feeDetail")) {
            if (getArguments() != null) {
                cashFlowId = getArguments().getLong("cashFlowId", 0);
                detailId = getArguments().getLong("detailId", 0);

                feeType = getArguments().getString("cashFlowType");

                if (!TextUtils.isEmpty(feeType)) {
                    if ("feeIncome".equals(feeType)) {
                        pageTitle = getResources().getString(R.string.shoukuan);
                    } else if ("expensePayment".equals(feeType)) {
                        pageTitle = getResources().getString(R.string.paid);
                    } else {
                        // OTHER
                        interchangeMode = true;
                    }
                }
            }
            // The cancel button becomes delete, and the branch arrow is hidden because a saved
            // record's branch is not changed here.
            tv_cancel.setText(getString(R.string.delete));
            iv_batch_shop_right.setVisibility(View.GONE);

            // false asks for a full form fill, not just a print-count refresh.
            loadCashFlow(false);
        } else {
            // A new entry first fixes branchId, because the number and category requests below
            // include it.
            initBranchSelector();

            if (fragmentType.equals("income")) {
                feeType = "feeIncome";
                pageTitle = getResources().getString(R.string.shoukuan);
            } else if (fragmentType.equals("expensePayment")) {
                feeType = "expensePayment";
                pageTitle = getResources().getString(R.string.paid);
            } else {
                // Any other fragmentType is treated as a transfer with the type code "Interturn".
                interchangeMode = true;
                feeType = "Interturn";
            }

            tv_fee_data.setText(formatDate(new Date()));
            tv_cancel.setText(getActivity().getResources().getString(R.string.cancel));
            loadOrderNumber();
            // Transfers do not use categories, so none are requested.
            if (!fragmentType.equals("interchange")) {
                loadCategories();
            }
        }

        // Exactly one of the two input blocks is visible: income/expense fields or transfer
        // accounts.
        layoutIncomeOutlay.setVisibility(interchangeMode ? View.GONE : View.VISIBLE);
        layoutInterchange.setVisibility(interchangeMode ? View.VISIBLE : View.GONE);

        tv_pay_label.setText(getResources().getString(R.string.pay_label));

        // The picker is created last and reports back through onDateSelected.
        datePicker = DateTimePicker.create();
        datePicker.init(getActivity(), false, false);
        datePicker.setSelectListener(this);
    }

    @Override
    protected void onHttpError(HttpErrorEvent event) {
        // Closes the loading dialog opened by submitFee when a request fails.
        super.onHttpError(event);
        DialogHelper.getInstance().dismissLoadingDialog();
    }

    /**
     * 应用权限样式
     */
    public void applyPermissionStyle(View rootView) {
        // Editing rights come from refreshEditPermission, which also turns attachments and files
        // read-only when there is no right.
        boolean hasPermission = refreshEditPermission();

        int[] layoutIds = {
                // 备注
                // 类别编辑区域
                // 收支明细
                // 付款账户
                // 经办人
                // 日期
                R.id.et_remark, R.id.type_area, R.id.rl_fee_detail, R.id.rl_fee_type, R.id.rl_fee_people, R.id.rl_fee_data
        };

        int[] iconIds = new int[]{
                // 类别更多
                // 收支明细
                // 付款账户
                // 经办人
                // 日期
                R.id.left_icon, R.id.iv_right_arrow_fee_detail, R.id.iv_right_arrow_fee_type,
                R.id.iv_right_arrow_fee_people, R.id.iv_right_arrow_fee_date
        };

        int[] tvIds = new int[]{};

        // Without the right, arrow icons are hidden and the listed rows lose their click
        // listeners; tvIds is empty, so no text is recolored.
        if (!hasPermission) {
            //箭头
            ViewUtils.hideViews(getActivity(), rootView, iconIds);

            //edit
            ViewUtils.disableClickListeners(getActivity(), rootView, layoutIds);
            //text
            ViewUtils.setTextColorByIds(getActivity(), rootView, tvIds, R.color.color_666666);
        }
    }

    /**
     * 刷新是否有编辑权限
     */
    public boolean refreshEditPermission() {
        // A record from another branch, viewed by the main branch, needs the branch edit
        // permission; any other record is checked against the general update permission and the
        // record's creator.
        boolean editEnabled;
        // 跨所增强，总店可以编辑分店单据功能
        if (OwnerVO.getOwnerVO().isMainBranch() && cashFlow != null && (cashFlow.getBranchId() != OwnerVO.getOwnerVO().getMainBranchId().longValue())) {
            // 有编辑分店权限
            editEnabled = OrderPermissionManager.getInstance().hasEditBranchOrderPermission(getActivity(), false);
        } else {
            editEnabled = CostPermissionManager.getInstance().hasUpdatePermission(getActivity(), cashFlow == null ? "" : cashFlow.getCreateBy(), "", false);
        }
        // Overwrites the flag read at startup, so the submit button follows the loaded record's
        // rights.
        updatePermissionFlag = editEnabled;
        if (!updatePermissionFlag) {
            mzav_attachment.setOnlyShowImagesFlag(true);
            file_view.setOnlyShowFilesFlag(true);
        }
        return editEnabled;
    }

    public void loadCashFlow(boolean isNeedRefreshPrint) {
        // Stored before the request so the reply knows whether to refresh only the print count.
        this.reloadPending.set(isNeedRefreshPrint);
        String requstUrl = UrlUtils.fillPathParam("/sys/cashFlow/{cashFlowId}/get", String.valueOf(cashFlowId));
        Type type = new TypeToken<HttpResult<CashFlowVO>>() {
        }.getType();
        httpManager.get(requstUrl, type, eventTag);
    }

    @Override
    protected void onResultSuccess(final HttpResult result) {
        // After a create or update, a "Y" saveAndReturnFlag leads to FeeActivity for the saved
        // type; otherwise the detail screen opens for the saved id. Both skip navigation when the
        // activity is already finishing or destroyed.
        if (lastRequestUrl.contains("/sys/cashFlow/create") || lastRequestUrl.contains("/sys/cashFlow/update")) {
            DialogHelper.getInstance().dismissLoadingDialog();
            CashFlowVO o = (CashFlowVO) result.getData();
            if (!o.equals("{}")) {
                Long savedCashFlowId = o.getId();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.save_ok));
                if (saveAndReturnFlag != null && saveAndReturnFlag.equals("Y")) {
                    if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                        LogUtils.logTaggedEvent(eventTag, ">>>  startActivityFeeActivity  isFinishing");
                    } else {
                        Intent intent = new Intent(getActivity(), FeeActivity.class);
                        intent.putExtra("cashFlowType", o.getCashFlowType());
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else {
                    if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                        LogUtils.logTaggedEvent(eventTag, ">>>  startActivityFeelistDetailActivity  isFinishing");
                    } else {
                        Intent intent = new Intent(getActivity(), FeelistDetailActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putLong("cashFlowId", savedCashFlowId);
                        bundle.putString("cashFlowType", o.getCashFlowType());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }
        } else if (lastRequestUrl.contains("/sys/common/number/get")) { // 获取流水编号
            // The fetched number is also kept in orderNumber so submitFee can send it as the
            // comparison number next to the edited one.
            orderNumber = (String) result.getData();
            tv_fee_num.setText(orderNumber);
        } else if (lastRequestUrl.contains("/sys/cashFlow/category/list")) {
            List list = (List) (result.getData());
            if (list.equals("[]") && list.size() <= 0) {
                return;
            }
            // Categories are rebuilt as fresh objects holding only cash-flow type, id and name.
            categories.clear();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                CashFlowCategoryVO vo = (CashFlowCategoryVO) iterator.next();
                CashFlowCategoryVO cVo = new CashFlowCategoryVO();
                cVo.setCashFlowType(vo.getCashFlowType());
                cVo.setId(vo.getId());
                cVo.setName(vo.getName());
                categories.add(cVo);
            }
            if (fragmentType.equals("income")||feeType.equals("feeIncome")) {
                HighRefreshDataCache.getInstance().setValue(MZDataCacheType.feeIncome, GsonUtils.toJson2(categories));
            } else {
                HighRefreshDataCache.getInstance().setValue(MZDataCacheType.expensePayment, GsonUtils.toJson2(categories));
            }
            // For a new entry the first category is selected and its details requested.
            if (!fragmentType.equals("feeDetail")) {
                if (categories.size() > 0) {
                    selectedCategoryPosition = 0;//默认选中第一行
                    categoryId = categories.get(0).getId();
                    type_name.setText(categories.get(0).getName());
                    loadCategoryDetails(categoryId);//默认选中类别第一项时需要加载该项对应的收支明细
                    categoryAdapter.setSelectedPosition(0);
                } else {
                    type_name.setText("");
                }
            } else {
                //管理端修改了类别，但未同步时，开单页面做类型容错
                if (categoryId != -1) {
                    boolean flag = false;
                    for (int i = 0; i < categories.size(); i++) {
                        if (categoryId.equals(categories.get(i).getId())) {
                            new CashFlowCategoryVO();
                            CashFlowCategoryVO categoryVO = categories.get(i);
                            categories.remove(i);
                            categories.add(0, categoryVO);
                            if (categoryName.equals(categories.get(0).getName())) {
                                categoryAdapter.setSelectedPosition(0);
                            } else {
                                categoryDeletedFlag = "Y";
                            }
                            flag = true;
                        }
                    }
                    // When the record's category is no longer in the list, a placeholder built
                    // from the record's category id and name is inserted at the front and
                    // selected.
                    if (!flag) {
                        //添加已删除的类别名称
                        CashFlowCategoryVO categoryVO1 = new CashFlowCategoryVO();
                        categoryVO1.setCashFlowType(cashFlow.getCashFlowType());
                        categoryVO1.setId(cashFlow.getCategoryId());
                        categoryVO1.setName(cashFlow.getCategoryName());
                        categories.add(0, categoryVO1);
                        categoryAdapter.setSelectedPosition(0);
                    }
                } else {
                    // A category id of -1 means the record has no category, so the user is told
                    // and the first category, if any, is selected with its details.
                    ToastUtils.showShortToast(getActivity(), getString(R.string.str_type_has_deleted));
                    categoryAdapter.setSelectedPosition(0);
                    if (categories.size() > 0) {
                        type_name.setText(categories.get(0).getName());
                        categoryId = categories.get(0).getId();
                        loadCategoryDetails(categoryId);
                    }
                }
            }
            categoryAdapter.notifyDataSetChanged();
            refreshVisibleCategories();
        } else if (lastRequestUrl.contains("/sys/cashFlow/name/check")) {
            // When the server reports a similar existing name, the user is asked whether to sync;
            // otherwise the stored save body is posted.
            CheckCategoryVO vo = (CheckCategoryVO) result.getData();
            boolean existedFlag = vo.isFlag();

            if (existedFlag) {
                showSyncCategoryConfirm();
            } else {
                saveCategory();
            }
        } else if (lastRequestUrl.contains("/sys/cashFlow/synch/category")) {// 判断是否有相似 按确定后执行
            // After a sync the list is fetched again to show the merged categories.
            loadCategories();// 需要更新记录
        } else if (lastRequestUrl.contains("/sys/cashFlow/category/save")) {
            CashFlowCategorySaveListVO vo = (CashFlowCategorySaveListVO) result.getData();
            // pendingAction tells the two save callers apart: "deleteCategoryConfirm" from the
            // delete dialog and "noDelete" from the editor.
            if (!TextUtils.isEmpty(pendingAction)) {
                if (pendingAction.equals("deleteCategoryConfirm")) { // 删除类型
                    ToastUtils.showShortToast(getActivity(), getString(R.string.delete_type_ok));
                    // deleteCategoryIndex is a grid position, valid in categories because the
                    // visible list is a prefix of it.
                    categories.remove(deleteCategoryIndex);
                    refreshVisibleCategories();
                    if (visibleCategories.size() == 0) {
                        type_name.setText("");
                    } else {
                        // categories and visibleCategories share their first element, so the id
                        // and name come from the same category.
                        categoryId = categories.get(0).getId();
                        type_name.setText(visibleCategories.get(0).getName());
                        loadCategoryDetails(categoryId);
                    }
                    categoryAdapter.setSelectedPosition(0);
                    categoryAdapter.notifyDataSetChanged();

                } else { // 新建修改保存
                    if ((!vo.getCreateCashFlowCategoryVOs().equals("[]") || vo.getCreateCashFlowCategoryVOs().size() > 0)
                            && !TextUtils.isEmpty(categoryAction)) {
                        // A create inserts every returned category at the front; an update removes
                        // the entry at selectedCategoryPosition and inserts the returned ones
                        // there.
                        if (categoryAction.equals("create")) {
                            for (CashFlowCategoryVO v : vo.getCreateCashFlowCategoryVOs()) {
                                CashFlowCategoryVO cVo = new CashFlowCategoryVO();
                                cVo.setCashFlowType(v.getCashFlowType());
                                cVo.setId(v.getId());
                                cVo.setName(v.getName());
                                categories.add(0, cVo);
                            }
                        } else {
                            List<CashFlowCategoryVO> updateList = vo.getUpdateCashFlowCategoryVOs();
                            categories.remove(selectedCategoryPosition);
                            for (CashFlowCategoryVO v : updateList) {
                                CashFlowCategoryVO cVo = new CashFlowCategoryVO();
                                cVo.setCashFlowType(v.getCashFlowType());
                                cVo.setId(v.getId());
                                cVo.setName(v.getName());
                                categories.add(selectedCategoryPosition, cVo);
                            }
                        }
                        refreshVisibleCategories();

                        // updateCategoryIndex is -1 for a create, so the new first category is
                        // selected; an update keeps the edited position selected.
                        if (updateCategoryIndex == -1) {
                            selectedCategoryPosition = 0;
                            categoryId = categories.get(0).getId();
                            type_name.setText(categories.get(0).getName());
                            categoryAdapter.setSelectedPosition(0);
                        } else {
                            categoryId = categories.get(updateCategoryIndex).getId();
                            type_name.setText(categories.get(updateCategoryIndex).getName());
                            categoryAdapter.setSelectedPosition(updateCategoryIndex);
                        }
                        loadCategoryDetails(categoryId);
                        categoryAdapter.setCategories(visibleCategories);
                    }
                }
            }
            // Any category save refreshes the cached fee category data.
            HighRefreshDataCache.getInstance().refreshCache(PrintDataManager.getInstance().getContext(), MZDataCacheType.fee_in_expense);
        } else if (lastRequestUrl.contains("/sys/cashFlow/category/detail/list")) { // 加载类别明细
            List list = (List) result.getData();
            // A null or empty reply leaves details empty and blanks the detail field.
            details.clear();
            if (list != null && list.size() > 0) {
                details.addAll(list);

                // New entries select the first detail; feeDetail with no category picked yet
                // restores the record's own detail name; feeDetail after a category pick selects
                // the first detail.
                if (!fragmentType.equals("feeDetail")) {
                    tv_fee_detail.setText(details.get(0).getName());
                    detailId = details.get(0).getId();
                    detailName = details.get(0).getName();// 为了恢复初始值
                } else if (selectedCategoryPosition == -1) {
                    //将初始detail恢复
                    tv_fee_detail.setText(detailName);
                } else {
                    detailId = details.get(0).getId();
                    detailName = details.get(0).getName();
                    tv_fee_detail.setText(details.get(0).getName());
                }
            } else {
                tv_fee_detail.setText("");
            }
        } else if (lastRequestUrl.contains("/sys/cashFlow/category/used/check")) { // 判断是否被引用
            CashFlowCheckHttpResult serverVo = (CashFlowCheckHttpResult) result.getData();
            boolean usedFlag = serverVo.isStatus();
            // Both outcomes open the same confirm dialog, with a generic text or the server's
            // message. pendingDeletePosition was set by checkCategoryUsed, so confirming deletes
            // the category.
            if (usedFlag) {
                showDeleteConfirm(getString(R.string.is_delete));
            } else {
                showDeleteConfirm(serverVo.getMessage());
            }
        } else if (lastRequestUrl.contains(UrlUtils.fillPathParam("/sys/cashFlow/{cashFlowId}/get", String.valueOf(cashFlowId)))) {
            cashFlow = (CashFlowVO) result.getData();
            // The record's branch replaces the current branchId, so later requests use the
            // record's branch.
            this.branchId = cashFlow.getBranchId();

            // A print refresh reply only updates the count and skips the full form fill.
            if (reloadPending != null && reloadPending.get()) {
                reloadPending.set(false);
                refreshPrintCount(cashFlow);
                return;
            }

            // 交换数据处理
            if (interchangeMode) {
                payAccountId = cashFlow.getPayWayId();
                receiveAccountId = cashFlow.getInPayWayId();
                payAccountName = cashFlow.getPayWay();
                receiveAccountName = cashFlow.getInPayWay();
                originalPayAccountId = cashFlow.getPayWayId();
                originalReceiveAccountId = cashFlow.getInPayWayId();
                inId = cashFlow.getInId();
                cashFlowRecordId = cashFlow.getId();

            } else {
                categoryId = cashFlow.getCategoryId();
                categoryName = cashFlow.getCategoryName();
                detailId = cashFlow.getDetailId();
                detailName = cashFlow.getDetailName();
                payWayId = cashFlow.getPayWayId();

                // Details are requested only for a record that has a category.
                if (categoryId != -1) {
                    loadCategoryDetails(categoryId);
                }
            }

            currentCashFlowType = cashFlow.getCashFlowType();
            // The saved amount is rounded to two places as a BigDecimal, so it always carries two
            // decimals. For example, 100 becomes 100.00. Both balance adjustments and the update
            // request use this value.
            historyAmount = BigDecimal.valueOf(cashFlow.getAmt()).setScale(2, BigDecimal.ROUND_HALF_UP);

            // Permission styling runs before the fill, so the edit rights are set when fields are
            // populated.
            applyPermissionStyle(null);

            fillFromCashFlow(cashFlow);

            fillOrderDate(cashFlow);

        } else if (lastRequestUrl.contains(UrlUtils.fillPathParam("/sys/cashFlow/{cashFlowId}/delete", String.valueOf(cashFlowId)))) {
            // The delete reply is a Status whose data must equal the string "true"; on success the
            // list screen opens and this one closes.
            boolean ret = "true".equals(((Status) result).getData());
            if (ret) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.delete_ok));
                // 返回综合费用列表页面
                startActivity(new Intent(getActivity(), FeeListActivity.class));
                getActivity().finish();
            } else {
                ToastUtils.showShortToast(getActivity(), getString(R.string.delete_no));
            }
        } else if (lastRequestUrl.contains(RequestHelper.getApiUrl("/sys/payWay/branch/list"))) {
            // For the two chosen transfer accounts, balances that isBranchBalanceHidden says to
            // hide are replaced with "--" after the fill showed numbers.
            List<PayWayVO> payList = (List<PayWayVO>) result.getData();
            if (payList != null && payList.size() > 0) {
                for (PayWayVO p : payList) {
                    if (p.getId().longValue() == payAccountId.longValue()) {
                        if (isBranchBalanceHidden(p)) {
                            tvPayBalance.setText("--");
                        }
                    } else if (p.getId().equals(receiveAccountId)) {
                        if (isBranchBalanceHidden(p)) {
                            tvReceiveBalance.setText("--");
                        }
                    }
                }
            }
        }
    }

    /**
     * Two passes pick the default: first an available pay way marked default, then any available
     * pay way. When the owner has online payment on, online pay ways are skipped in both passes.
     * For example, [online default, cash, bank default] gives bank default with online payment on
     * and online default without it.
     */
    private void applyDefaultPayWay(List<PayWayVO> payWaysList) {
        // FMS: 综合费用新增的时候，默认付款方式/收款方式，按照设置默认字段进行初始化（没有设置默认的取列表第一个）
        PayWayVO defaultPayway = null;
        OwnerVO owner = OwnerVO.getOwnerVO();
        int isOnlineOpen = 0;
        if (null != owner && owner.getOwnerBizVO().isOnlinePaymentFlag()) {
            isOnlineOpen = 1;
        }

        if (payWaysList != null && payWaysList.size() > 0) {
            for (int i = 0; i < payWaysList.size(); i++) {
                if (payWaysList.get(i).isAvailable() && payWaysList.get(i).isDefaultFlag()) {
                    if (0 == isOnlineOpen) {
                        defaultPayway = payWaysList.get(i);
                        break;
                    } else if (!payWaysList.get(i).isOnlinePayWay()) {
                        defaultPayway = payWaysList.get(i);
                        break;
                    }
                }
            }
            if (null == defaultPayway) {
                for (int i = 0; i < payWaysList.size(); i++) {
                    if (payWaysList.get(i).isAvailable()) {
                        if (0 == isOnlineOpen) {
                            defaultPayway = payWaysList.get(i);
                            break;
                        } else if (!payWaysList.get(i).isOnlinePayWay()) {
                            defaultPayway = payWaysList.get(i);
                            break;
                        }
                    }
                }
            }
        }
        // Only income/expense use this single pay way; transfers leave it unchanged. With no
        // candidate the pay way is cleared to id 0 and an empty name.
        if (null != defaultPayway) {
            if (!interchangeMode) {
                payWayId = defaultPayway.getId();
                payWayName = defaultPayway.getAccount();
                tv_fee_type.setText(payWayName);
                ViewUtils.setTextOrHide(defaultPayway.getDisplayPayWayCategory(), tv_pay_way_mark);
            }
        } else {
            if (!interchangeMode) {
                payWayName = "";
                payWayId = 0L;
                tv_fee_type.setText(payWayName);
                ViewUtils.setTextOrHide(null, tv_pay_way_mark);
            }
        }

    }

    /**
     * 获取args参数
     */
    private void resolveFragmentType() {
        if (fragmentType.equals("feeDetail")) {
            // The condition also assigns feeType from the arguments. A type other than "feeIncome"
            // or "expensePayment" switches to transfer mode with the collection title.
            if (getArguments() != null && !TextUtils.isEmpty(feeType = getArguments().getString("cashFlowType"))) {
                if (!"feeIncome".equals(feeType) && !"expensePayment".equals(feeType)) {
                    // 如果不是收入和支出默认进入互转的样式
                    pageTitle = this.getResources().getString(R.string.shoukuan);
                    interchangeMode = true;
                }
            }
        } else {
            // Outside feeDetail, any fragmentType other than "income" or "expensePayment" means
            // transfer mode.
            if (!("income".equals(fragmentType)) && !("expensePayment".equals(fragmentType))) {
                // 如果不是收入和支出默认进入互转的样式
                interchangeMode = true;
            }
        }
    }

    private void refreshPrintCount(CashFlowVO cashFlow) {
        // A null print count is shown as "0".
        if (cashFlow.getPrintCount() != null) {
            tv_print_number.setText(cashFlow.getPrintCount().toString());
        } else {
            tv_print_number.setText("0");
        }
    }

    private void initBranchSelector() {
        // 跨所增强，总店新增单据选择门店功能
        if (!PrintDataManager.getInstance().hasBranchValueAdded()) {
            mainBranchFlag = false;
            rl_batch_shop.setVisibility(View.GONE);
            branchId = OwnerVO.getOwnerVO().getBranchId();
        } else {
            if (PrintDataManager.getInstance().isMainBranch()) {
                rl_batch_shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        showBranchChooser();
                    }
                });
                boolean hasCreatePermission = CostPermissionManager.getInstance().hasCreatePermission(getActivity());
                boolean hasCreateBranchOrderPermission = OrderPermissionHelper.hasMainBranchCreateRight()
                        && CostPermissionManager.getInstance().hasCreateBranchExpensePayPermission(getActivity());

                // mainBranchFlag is true when the user may create normally, or lacks the
                // branch-create right; it later limits showAllFlag in the account pickers.
                mainBranchFlag = hasCreatePermission || !hasCreateBranchOrderPermission;
                // 拥有新建分店费用单权限时显示门店选择
                if (hasCreateBranchOrderPermission) {
                    rl_batch_shop.setVisibility(View.VISIBLE);
                } else {
                    rl_batch_shop.setVisibility(View.GONE);
                }

                BranchCacheVO branchCacheVO = OrderPermissionHelper.findMainOrderBranch();

                // The main branch is the default unless the user lacks create permission, holds
                // the branch-create right and a branch is found: with create false, branch-create
                // true and a found branch, that branch's id and short name are used.
                if (hasCreatePermission || !hasCreateBranchOrderPermission || branchCacheVO == null) {
                    // 主门店
                    branchId = OwnerVO.getOwnerVO().getBranchId();
                    tv_batch_shop.setText(getString(R.string.str_main_branch));
                } else {
                    tv_batch_shop.setText(branchCacheVO.getShortName());
                    branchId = branchCacheVO.getId();
                }

            } else {
                mainBranchFlag = false;
                rl_batch_shop.setVisibility(View.GONE);
                branchId = OwnerVO.getOwnerVO().getBranchId();
            }
        }
    }

    private void showDeleteConfirm(String tipMsg) {
        // The dialog is built once and reused. At confirm time its listener reads
        // pendingDeletePosition to decide between deleting a category and deleting the record, and
        // resets it to -1 after either button.
        if (confirmDialog == null) {
            (confirmDialog = new CustomTipDialog(getActivity()).setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm, String editMsg) {
                    if (isConfirm) {
                        if (pendingDeletePosition != -1) {
                            deleteCategory("deleteCategoryConfirm", pendingDeletePosition);
                        } else {
                            deleteCashFlow();
                        }
                    }
                    pendingDeletePosition = -1;
                    confirmDialog.dismiss();
                }
            })).setCancelable(false);
        }
        // A new message is shown only when the dialog is not already open; while open, the call
        // has no effect.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentAndGravity(tipMsg);
        }
    }

    private void showCategoryMenu(final int position) {
        // Inflates the update/delete menu, wires it to this position and keeps the popup so its
        // buttons can dismiss it.
        View viewType = LayoutInflater.from(getActivity()).inflate(R.layout.pop_fee_type, null);
        bindCategoryMenu(viewType, position);
        typePopup = new DropPopup.Builder(getActivity()).setContentView(viewType).setDimBackground(true).setDimAmount(0.7f).build().showAtLocation(fragment, 17, 0, 0);
    }

    /**
     * 显示门店选择器
     */
    private void showBranchChooser() {
        // Shows a confirmation alert first; only its confirm button opens the single-choice branch
        // chooser, whose reply arrives with request code 10049.
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChooseShopActivity.class);
                intent.putExtra("key_multi", false);
                intent.putExtra("key_type", 1);
                intent.putExtra("key_ids", branchId);
                intent.putExtra("from", 1);
                intent.putExtra("", 7);
                // Whether the main branch is offered depends on the general create permission.
                intent.putExtra("show_main_branch", CostPermissionManager.getInstance().hasCreatePermission(getActivity()));
                startActivityForResult(intent, 10049);
            }
        }, getString(R.string.select_branch_tip)).show();
    }

    private void showSyncCategoryConfirm() {
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Confirming posts the save body stored by checkCategoryName to the sync endpoint;
                // its reply reloads the categories.
                syncCategory();
            }
        }, getString(R.string.tip_category_check)).show();
    }

    private void showToast(int messageResId) {
        ToastUtils.showShortToast(getActivity(), getString(messageResId));
    }

    private void syncCategory() {
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        // Reuses requestBody stored by checkCategoryName, so it must follow a name check.
        httpManager.post("/sys/cashFlow/synch/category", requestBody, type, eventTag);
    }

    private void checkCategoryName(String requestBody, int position, String categoryAction) {
        // Action, position and body are stored for the reply, which either syncs or saves this
        // same body; the save reply reads categoryAction and updateCategoryIndex.
        this.categoryAction = categoryAction;
        this.updateCategoryIndex = position;
        this.requestBody = requestBody;
        Type type = new TypeToken<HttpResult<CheckCategoryVO>>() {
        }.getType();
        httpManager.post("/sys/cashFlow/name/check", requestBody, type, eventTag);
    }

    private boolean validateInterchange() {
        // -1 on either side means that account was never chosen.
        if (payAccountId == -1) {
            showToast(R.string.interchange_choose_pay_account);
            return false;
        }
        if (receiveAccountId == -1) {
            showToast(R.string.interchange_choose_receive_account);
            return false;
        }
        if (receiveAccountId.equals(payAccountId)) {
            showToast(R.string.interchange_choose_diff_account);
            return false;
        }
        try {
            // Text is parsed and rounded half up to two places: "12.345" becomes 12.35, and
            // unparseable text becomes 0.00, which the next check rejects.
            this.amount = new BigDecimal(String.valueOf(etInterchangeAmt.getOrigialText()).trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            e.printStackTrace();
            this.amount = BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            showToast(R.string.interchange_input_legal_amt);
            return false;
        }
        return true;
    }

    private void checkCategoryUsed(String categoryAction, int position) {
        // Stored so that confirming the dialog deletes this category rather than the record.
        this.pendingDeletePosition = position;
        CashFlowByCategoryIDDetailIdVO vo = new CashFlowByCategoryIDDetailIdVO();
        // "category" sends the entry's id as a category id; any other action sends the same list
        // entry's id as a detail id.
        if (categoryAction.equals("category")) {
            vo.setCashFlowCategoryId(categories.get(position).getId());
        } else {
            vo.setCashFlowDetailId(categories.get(position).getId());
        }
        if (branchId > 0) {
            vo.setBranchIds(Arrays.asList(branchId));
        }
        String requestBody = GsonUtils.toJson2(vo);
        Type type = new TypeToken<HttpResult<CashFlowCheckHttpResult>>() {
        }.getType();
        httpManager.post("/sys/cashFlow/category/used/check", requestBody, type, eventTag);
    }

    private void deleteCategory(String action, int position) {
        // pendingAction "deleteCategoryConfirm" makes the save reply remove deleteCategoryIndex
        // from the list.
        this.pendingAction = action;
        this.deleteCategoryIndex = position;
        CashFlowCategorySaveListVO vo = new CashFlowCategorySaveListVO();
        CashFlowCategoryVO cashFlowVo = new CashFlowCategoryVO();
        // The delete request carries only the category's id and, when positive, the branch.
        cashFlowVo.setId(categories.get(position).getId());
        if (branchId > 0) {
            cashFlowVo.setBranchIds(Arrays.asList(branchId));
        }//根据分店id准确删除类别
        List<CashFlowCategoryVO> list = new ArrayList<>();
        list.add(cashFlowVo);
        vo.setDeleteCashFlowCategoryVOs(list);
        String requestBody = GsonUtils.toJson2(vo);
        Type type = new TypeToken<HttpResult<CashFlowCategorySaveListVO>>() {
        }.getType();
        httpManager.post("/sys/cashFlow/category/save", requestBody, type, eventTag);
    }

    private void deleteCashFlow() {
        String requstUrl = UrlUtils.fillPathParam("/sys/cashFlow/{cashFlowId}/delete", String.valueOf(cashFlowId));
        // The delete is a GET whose reply is parsed as a Status and read in onResultSuccess.
        Type type = new TypeToken<Status>() {
        }.getType();
        httpManager.get(requstUrl, type, eventTag);
    }

    private void loadCategoryDetails(Long categoryId) {
        CashFlowDetailByCategoryIdVO vo = new CashFlowDetailByCategoryIdVO();
        List<Long> idsList = new ArrayList<>();
        idsList.add(categoryId);
        vo.setCategoryId(idsList);
        // Records which category the detail request was made for.
        selectedCategoryId = categoryId;

        // Branch ids are added only in branch-service mode.
        if (UserTokenCache.getInstance().isBranchService()) {
            vo.setBranchIds(Arrays.asList(branchId));
        }

        String requestBody = GsonUtils.toJson2(vo);
        Type type = new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {
        }.getType();
        httpManager.post("/sys/cashFlow/category/detail/list", requestBody, type, eventTag);
    }

    /**
     * 查询付款方式
     */
    private void loadPayWays() {
        PayWayQueryVO payWayQueryVO = new PayWayQueryVO();
        if (branchId > 0) {
            payWayQueryVO.setBranchIds(Arrays.asList(branchId));
            payWayQueryVO.setOrderBranchId(branchId);
        }

        // Sent through an activity task container, not httpManager, so the reply goes to this
        // callback instead of onResultSuccess. Failures do nothing, so a pay way cleared by a
        // branch change stays blank.
        HttpTask httpTask = new HttpTask();
        httpTask.withUrl("/sys/payWay/pageList").withResponseType(new TypeToken<HttpResult<PageVO<PayWayVO>>>() {
        }.getType()).withBody(payWayQueryVO);

        HttpContainerCallback callback = new HttpContainerCallback() {
            @Override
            public void onFailure(RequestInfo requestInfo) {
            }

            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // Only a PageVO reply is used; its list then feeds applyDefaultPayWay.
                if (result.getData() instanceof PageVO) {
                    List<PayWayVO> dataList = ((PageVO<PayWayVO>) result.getData()).getList();
                    applyDefaultPayWay(dataList);

                }
                return true;
            }
        };


        HttpContainerFactory.getActivityContainer(getActivity(), false)
                .addTask(httpTask).setAutoCancel(true).execute(callback);
    }

    /**
     * 加载 类别
     */
    private void loadCategories() {
        CashFlowCategoryByCashFlowTypeVO vo = new CashFlowCategoryByCashFlowTypeVO();
        List<String> typeList = new ArrayList<>();
        // Categories are asked for by feeType, so income and expense lists stay separate.
        typeList.add(feeType);
        vo.setCashFlowTypes(typeList);

        if (UserTokenCache.getInstance().isBranchService()) {
            vo.setBranchIds(Arrays.asList(branchId));
        }
        String requestBody = GsonUtils.toJson2(vo);
        Type type = new TypeToken<HttpResult<List<CashFlowCategoryVO>>>() {
        }.getType();
        httpManager.post("/sys/cashFlow/category/list", requestBody, type, eventTag);
    }

    /**
     * 获取流水编号
     */
    private void loadOrderNumber() {
        // The row is hidden first and shown again only when a number is fetched. Owners without
        // custom numbers who create numbers after save get no number here.
        rl_fee_num.setVisibility(View.GONE);
        // FMS:非控制单号 并且保存后才生成订单号 的租户 此字段隐藏
        boolean isCustOrderNumFlag = owner.getOwnerBizVO().isCustNoFlag();
        boolean calcOrderNumFlag = owner.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag();
        if (!isCustOrderNumFlag && calcOrderNumFlag) {
            return;
        }
        rl_fee_num.setVisibility(View.VISIBLE);
        NumberGetVO vo = new NumberGetVO();
        // The prefix depends on fragmentType, with four as the requested length.
        vo.setLength("4");
        if (fragmentType.equals("income")) {
            vo.setPrefix("SR");
        } else if (fragmentType.equals("expensePayment")) {
            vo.setPrefix("ZC");
        } else {
            vo.setPrefix("HZ");
        }

        if (branchId > 0) {
            vo.setBranchId(branchId);
        }
        String requestBody = GsonUtils.toJson2(vo);
        Type type = new TypeToken<HttpResult<String>>() {
        }.getType();
        httpManager.post("/sys/common/number/get", requestBody, type, eventTag);
    }

    /**
     * 判断是否隐藏门店账户余额
     */
    public static boolean isBranchBalanceHidden(PayWayVO bo) {
        // All three sync settings come from the owner's branch permission data held by
        // PrintDataManager.
        BranchSyncPermissionVO branchSyncPermissionVO = PrintDataManager.getInstance().getOwnerInfo().getBranchPermissionVO().getBranchSyncPermissionVO();
        boolean syncDataFlag = branchSyncPermissionVO.getSyncDataFlag();
        boolean syncPayWayFlag = branchSyncPermissionVO.getSyncPayWayFlag();
        boolean sharedAccountBalance = branchSyncPermissionVO.getSyncTypePayWayVO().getSharedAccountBalance();
        // 付款方式关联了多个门店
        boolean payWaysFlag = !CollectionUtils.isListNullOrEmpty(bo.getBranchIds()) && bo.getBranchIds().size() > 1;

        // The balance is hidden only for a non-main branch with the branch service, a pay way
        // shared by several branches, and at least one sync setting off. For example, a branch
        // user with a two-branch pay way, data and pay-way sync on but shared balance off sees
        // "--".
        return PrintDataManager.getInstance().hasBranchValueAdded()//开启值增
                && !PrintDataManager.getInstance().isMainBranch()
                && payWaysFlag
                && (
                !syncDataFlag//没有勾选同步数据项
                        || !syncPayWayFlag//没有勾选同步付款方式项
                        || !sharedAccountBalance//不显示门店余额
        );
    }

    private String formatDate(Date date) {
        // Formats with the shared DateUtils2 pattern; used for today's date on new entries.
        return DateUtils2.dateFormat.format(date);
    }

    private void fillFromCashFlow(CashFlowVO cashFlow) {
        refreshPrintCount(cashFlow);

        // The branch names row is shown only with the branch-order view permission.
        if (OrderPermissionManager.getInstance().hasViewBranchOrderPermission(getActivity(), null)) {
            tv_batch_shop.setText(cashFlow.getBranchNames());
            rl_batch_shop.setVisibility(View.VISIBLE);
        } else {
            rl_batch_shop.setVisibility(View.GONE);
        }

        fileInfoIds = cashFlow.getFileInfoIds();
        System.out.println("fileInfoIds" + fileInfoIds);
        // The saved id list is split by FileInfoLoader: plain files go to file_view, photo ids go
        // to the attachment view with the service base URL. Load failures are ignored.
        FileInfoLoader.getInstance().loadFileInfo(getActivity(), fileInfoIds, new FileInfoLoader.FileInfoCallback() {
            @Override
            public void onIdsLoaded(String newFileIds) {
                //加载文件
                file_view.setFileDatas(newFileIds);
            }

            @Override
            public void onFilteredIdsLoaded(String filterIds) {
                //加载拍照图片
                String host = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("");
                mzav_attachment.loadFileIds(filterIds, host);
            }

            @Override
            public void onLoadFailed() {
            }
        });

        // selectedEmployee is rebuilt from the record so an unchanged save sends the same handler
        // again.
        amount = BigDecimal.valueOf(cashFlow.getAmt());
        selectedEmployee = new PageListUserVO();
        if (cashFlow.getUserId() != null) {
            selectedEmployee.setUserid(cashFlow.getUserId());
        }
        selectedEmployee.setName(cashFlow.getUserName());
        if (interchangeMode) {
            // 账户互转
            etInterchangeAmt.setText(amountFormat.format(new BigDecimal(String.valueOf(amount))));
            tvPayWay.setText(payAccountName);
            ViewUtils.setTextOrHide(cashFlow.getDisplayPayWayCategory(), tv_pay_way_charge_mark);

            tvReceiveWay.setText(receiveAccountName);
            ViewUtils.setTextOrHide(cashFlow.getDisplayInPayWayCategory(), tv_receive_way_mark);

            double rawPayWayBalance = cashFlow.getPayWayBalance();
            double rawInPayWayBalance = cashFlow.getInPayWayBalance();
            // Same adjustment as in onActivityResult, done in double: original pay balance 500.0
            // with a saved amount of 100.00 shows 600.00, original receive balance 800.0 shows
            // 700.00.
            double payWayBalance = payAccountId.equals(originalPayAccountId) ? (rawPayWayBalance + historyAmount.doubleValue()) : rawPayWayBalance;
            double inPayWayBalance = receiveAccountId.equals(originalReceiveAccountId) ? (rawInPayWayBalance - historyAmount.doubleValue()) : rawInPayWayBalance;

            tvPayBalance.setText(amountFormat.format(payWayBalance));
            tvReceiveBalance.setText(amountFormat.format(inPayWayBalance));

            // Fetches branch pay ways so that hidden balances can be masked after this fill.
            updateBranchPayWays();
        } else {
            // Loading categories here lets their reply move the record's category to the front.
            loadCategories();//加载类别
            if (categoryId != -1) {
                tv_fee_detail.setText(detailName);
                type_name.setText(cashFlow.getCategoryName()); // 类型
            }
            cashFlowTypeCode = cashFlow.getCashFlowType();
            et_amt.setText(amountFormat.format(new BigDecimal(String.valueOf(amount))));
            this.payWayName = cashFlow.getPayWay();
            tv_fee_type.setText(this.payWayName); // 付款方式
            ViewUtils.setTextOrHide(cashFlow.getDisplayPayWayCategory(), tv_pay_way_mark);
        }
        tv_fee_people.setText(cashFlow.getUserName());

        orderNumber = cashFlow.getOrderNumber();
        tv_fee_num.setText(orderNumber);
        // The order number field is editable only with the owner's custom-number flag.
        if (null != owner && owner.getOwnerBizVO().isCustNoFlag()) {
            tv_fee_num.setFocusable(true);
        } else {
            tv_fee_num.setFocusable(false);
        }
        remarkText = cashFlow.getRemark();
        this.remark.setText(this.remarkText);
    }

    private void fillOrderDate(CashFlowVO cashFlow) {
        // setOrderDate does nothing until cashFlow is set; it then writes the normalized date back
        // into the record and the label.
        setOrderDate(cashFlow.getOrderDate());
        try {
            // Parses the date again so orderDate and formattedDate match the label; parse errors
            // only get printed.
            if (!TextUtils.isEmpty(cashFlow.getOrderDate())) {
                orderDate = dateFormat.parse(cashFlow.getOrderDate());
                formattedDate = dateFormat.format(orderDate);
                tv_fee_data.setText(formattedDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void updateBranchPayWays() {
        Type type = new TypeToken<HttpResult<List<PayWayVO>>>() {
        }.getType();
        PayWayQueryVO bo = new PayWayQueryVO();
        // Requests branch pay ways with the amount-measure flag off; the reply is handled in
        // onResultSuccess.
        bo.setMeasureAmtFlag(false);
        String requestBody = GsonUtils.toJson2(bo);
        httpManager.post("/sys/payWay/branch/list", requestBody, type, eventTag);
    }

    private void bindCategoryMenu(View menuView, final int position) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The popup is closed before acting on the choice.
                if (typePopup != null) {
                    typePopup.dismiss();
                }
                if (v.getId() == R.id.tv_update) {
                    showCategoryEditor(position);
                } else if (v.getId() == R.id.tv_delete) {
                    // Delete first asks the server whether the category is in use; the reply opens
                    // the confirm dialog.
                    checkCategoryUsed("category", position);
                }
            }
        };
        menuView.findViewById(R.id.tv_update).setOnClickListener(clickListener);
        menuView.findViewById(R.id.tv_delete).setOnClickListener(clickListener);
    }



    private void setOrderDate(String orderDateText) {

        if (cashFlow == null) {
            return;
        }
        if (TextUtils.isEmpty(orderDateText)) {
            // An empty date falls back to calendar's time, which is captured when this fragment is
            // created.
            orderDate = calendar.getTime();
            orderDateText = dateFormat.format(orderDate);
        } else {
            //解析订单日期
            try {
                // Parsing and formatting again rewrites the date in the yyyy-MM-dd pattern; on a
                // parse error the text is kept unchanged.
                orderDate = dateFormat.parse(orderDateText);
                orderDateText = dateFormat.format(orderDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        cashFlow.setOrderDate(orderDateText);
        tv_fee_data.setText(orderDateText);
    }

    /**
     * 关闭 弹框
     */
    private void dismissConfirmDialog() {
        // Dismisses only a dialog that exists and is showing.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 保存类别
     */
    private void saveCategory() {
        Type type = new TypeToken<HttpResult<CashFlowCategorySaveListVO>>() {
        }.getType();
        // Posts the body stored by checkCategoryName; pendingAction is "noDelete" at this point,
        // so the reply updates the list.
        httpManager.post("/sys/cashFlow/category/save", requestBody, type, eventTag);
    }

    /**
     * 类别-编辑对话框
     */
    private void showCategoryEditor(int position) {
        // Marks the coming save reply as an edit or create, not a deletion.
        pendingAction = "noDelete";
        // A position of 0 or more edits that category; -1 creates a new one.
        if (position >= 0) {
            categoryEditDialog.setTitle(getString(R.string.edit_type));
            categoryEditDialog.setInputText(categories.get(position).getName());
        } else {
            categoryEditDialog.setTitle(getString(R.string.add_type));
            categoryEditDialog.setInputText("");
        }
        categoryEditDialog.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                CashFlowCategoryVO vo = new CashFlowCategoryVO();
                vo.setName(categoryEditDialog.getInputText());
                if (position >= 0) {
                    vo.setId(categories.get(position).getId());
                }
                vo.setCashFlowType(feeType);
                // Names that are blank after trimming are refused.
                if (categoryEditDialog.getInputText().trim().equals("")) {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.type_not_null));
                    return;
                }
                if (categories.size() > 0) {
                    // The trimmed name must not equal any other category's name; the edited entry
                    // itself is skipped. Editing position 2 and keeping its own name is allowed;
                    // reusing the name at position 0 is refused.
                    for (int i = 0; i < categories.size(); i++) {
                        if ((position < 0 || position != i)
                                && categoryEditDialog.getInputText().trim().equals(categories.get(i).getName())) {
                            ToastUtils.showShortToast(getActivity(), getString(R.string.type_existed));
                            return;
                        }
                    }
                }

                //跨所增强，在指定门店下添加类别需要指定门店id
                if (branchId > 0) {
                    vo.setBranchIds(Arrays.asList(branchId));
                }

                List<CashFlowCategoryVO> categoryList = new ArrayList<>();
                categoryList.add(vo);

                CashFlowCategorySaveListVO saveList = new CashFlowCategorySaveListVO();
                // The editor closes after the name check request is sent; a create or update is
                // stored in the matching list of the save body.
                if (position >= 0) {
                    saveList.setUpdateCashFlowCategoryVOs(categoryList);
                    checkCategoryName(GsonUtils.toJson2(saveList), position, "update");
                } else {
                    saveList.setCreateCashFlowCategoryVOs(categoryList);
                    checkCategoryName(GsonUtils.toJson2(saveList), position, "create");
                }
                dialog.dismiss();
            }
        });
        categoryEditDialog.setNegativeButton(getActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        categoryEditDialog.create().show();
    }

    private void refreshVisibleCategories() {
        // At most five categories are shown, and the "more" entry appears only above five: seven
        // categories show the first five with "more" visible, five show all with it hidden.
        visibleCategories.clear();
        int maxShowCount = 5;
        if (categories.size() > maxShowCount) {
            type.setVisibility(View.VISIBLE);
            for (int i = 0; i < maxShowCount; i++) {
                visibleCategories.add(categories.get(i));
            }
        } else {
            type.setVisibility(View.GONE);
            visibleCategories.addAll(categories);
        }
    }

    public void submitFee() {
        // 互转
        if (interchangeMode) {
            if (!validateInterchange()) {
                return;
            }
        } else {
            // 类型名称
            categoryName = String.valueOf(this.type_name.getText()).trim();
            if (TextUtils.isEmpty(categoryName)) {
                if (fragmentType.equals("income")) {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.add_income_type));
                } else {
                    // expensePayment
                    ToastUtils.showShortToast(getActivity(), getString(R.string.add_expense_type));
                }
                tv_submit.setClickable(true);
                return;
            }
            // 金额
            try {
                // Parsed and rounded half up to two places; unparseable text becomes 0.00. Only
                // zero is refused here.
                amount = new BigDecimal(String.valueOf(this.et_amt.getOrigialText()).trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                e.printStackTrace();
                amount = BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_HALF_UP);
            }

            if (amount.compareTo(BigDecimal.ZERO) == 0) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.edit_jine));
                tv_submit.setClickable(true);
                return;
            }

            // 付款
            payWayName = String.valueOf(this.tv_fee_type.getText()).trim();
            if (TextUtils.isEmpty(payWayName)) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.select_pay_way));
                tv_submit.setClickable(true);
                return;
            }
        }

        //1, 合并附件ids(mzav_attachment，file_view)
        StringBuilder fileIds = new StringBuilder();
        String cameraFileIds = mzav_attachment.getSelectedNames();
        String selectFileIds = file_view.getFileIds();
        if (!TextUtils.isEmpty(cameraFileIds)) {
            fileIds.append(cameraFileIds);
        }
        if (!TextUtils.isEmpty(selectFileIds)) {
            if (fileIds.length() > 0) {
                fileIds.append(",");
            }
            fileIds.append(selectFileIds);
        }
        fileInfoIds = fileIds.toString();

        // 备注
        remarkText = String.valueOf(this.remark.getText()).trim();

        CashFlowVO cashFlowVo = new CashFlowVO();
        cashFlowVo.setCashFlowType(feeType);

        //初始化当前编辑框中的单号
        this.editedOrderNumber = tv_fee_num.getText().toString();
        cashFlowVo.setOrderNumber(this.editedOrderNumber);
        cashFlowVo.setCompareOrderNumber(orderNumber);
        // 流水单号不能为空 根据是否保存后生成单号来判空
        boolean calcOrderNumFlag = owner.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag();
        // An empty number is refused unless numbers are created after save; more than 32
        // characters is always refused.
        if ((TextUtils.isEmpty(this.editedOrderNumber)) && !calcOrderNumFlag) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.ordernumber_not_null));
            tv_submit.setClickable(true);
            return;
        } else if (this.editedOrderNumber.length() > 32) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.order_number_length_hints));
            tv_submit.setClickable(true);
            return;
        }
        // Every early return above comes before this loading dialog, which the success and error
        // handlers close.
        DialogHelper.getInstance().showLoadingDialogOnActivity(false, getActivity());

        if (selectedEmployee != null) {
            // A user id of 0 is sent as null.
            cashFlowVo.setUserId(selectedEmployee.getUserid() != 0 ? selectedEmployee.getUserid() : null);
            cashFlowVo.setUserName(selectedEmployee.getName());
        }

        cashFlowVo.setAmt(amount.doubleValue());

        cashFlowVo.setOrderDate(tv_fee_data.getText().toString());

        cashFlowVo.setRemark(remarkText);
        cashFlowVo.setFileInfoIds(fileInfoIds);

        if (interchangeMode) {
            // 互转
            cashFlowVo.setPayWay(payAccountName);
            cashFlowVo.setPayWayId(payAccountId);
            cashFlowVo.setInPayWay(receiveAccountName);
            cashFlowVo.setInPayWayId(receiveAccountId);
        } else {
            // 不是互转
            if (selectedDetail != null) {
                cashFlowVo.setDetailId(selectedDetail.getId());
            } else if (ParseUtils.unboxLong(detailId) > 0) {
                cashFlowVo.setDetailId(detailId);
            } else if (details.size() > 0) {
                cashFlowVo.setDetailId(details.get(0).getId());
            }
            cashFlowVo.setDetailName(String.valueOf(this.tv_fee_detail.getText()).trim());
            cashFlowVo.setCategoryId(categoryId);
            cashFlowVo.setPayWayId(payWayId);
            cashFlowVo.setCategoryName(String.valueOf(this.type_name.getText()).trim());
        }
        String requstUrl = "";
        // Updates send the id and the saved amount; a transfer with inId sends the loaded record's
        // own id in place of cashFlowId.
        if (cashFlowId != null) {
            cashFlowVo.setId(cashFlowId);
            cashFlowVo.setHistoryAmt(historyAmount);
            if (inId != null) {
                cashFlowVo.setInId(inId);
                if (cashFlowRecordId != null) {
                    cashFlowVo.setId(cashFlowRecordId);
                }
            }
            if (branchId > 0) {
                cashFlowVo.setBranchId(branchId);
            }

            requstUrl = "/sys/cashFlow/update"; // 修改编辑保存
        } else {
            if (branchId > 0) {
                cashFlowVo.setBranchId(branchId);
            }
            requstUrl = "/sys/cashFlow/create"; // 新建保存
        }

        String requestBody = GsonUtils.toJson2(cashFlowVo);
        tv_submit.setClickable(true);
        Type type = new TypeToken<HttpResult<CashFlowVO>>() {
        }.getType();
        httpManager.post(requstUrl, requestBody, type, eventTag);

    }

    public void submitWithPermissionCheck() {
        // Marks this save as save-and-return, so success leads back to FeeActivity.
        saveAndReturnFlag = "Y";
        // 跨所增强，总店可以编辑分店单据功能
        if (OwnerVO.getOwnerVO().isMainBranch() && (cashFlow != null) && (cashFlow.getBranchId() != OwnerVO.getOwnerVO().getMainBranchId().longValue())) {
            // 有编辑分店权限
            if (!OrderPermissionManager.getInstance().hasUpdateBranchOrderPermission(getActivity(), false)) {
                Intent intent = new Intent(getActivity(), FeeActivity.class);
                intent.putExtra("cashFlowType", cashFlow.getCashFlowType());
                startActivity(intent);
                getActivity().finish();
                return;
            }
        }
        submitFee();
    }

}
