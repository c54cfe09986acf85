/*
 * Creates or edits a settlement account (a PayWayVO with name, initial balance, remark and branch
 * ids). initData reads the intent extras and the session data from PrintDataManager to choose the
 * title, prefill the fields and decide which rows are visible. onSubmit validates the form, builds
 * a PayWayVO and either posts it at once or first asks the server whether the name is taken. A
 * taken name on create opens a confirm dialog that calls the sync endpoint; otherwise submitPayWay
 * posts create or update, and the reply comes back through onResult, which finishes with
 * RESULT_OK. Row visibility set in initData later decides what onSubmit validates and sends.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.dorbelia.mobile.permission.PayWayPermissionManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.me.BranchSyncPermissionVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditPaywayActivity extends BaseHttpActivity{

    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.tv_payway_name)        // 结算账户名称
    CursorLocationEdit tv_payway_name;

    @BindView(R.id.tv_payway_init_balance) // 初期余额
    CursorLocationEdit tv_payway_init_balance;

    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    @BindView(R.id.ll_payway_store_root)
    LinearLayout ll_payway_store_root;
    @BindView(R.id.tv_payway_store)
    TextView tv_payway_store;
    @BindView(R.id.ll_payway_store)
    LinearLayout ll_payway_store;

    @BindView(R.id.ll_payway_init_balance)
    LinearLayout ll_payway_init_balance;

    /**
     * Account being edited, read from the "payWayVO" extra; null means create mode, and many
     * branches below switch on that.
     */
    private PayWayVO payWay;
    /**
     * When false, the screen was opened from branch selection: the store row is hidden, requests
     * carry module "order", and excludedBranchIds is filled from the intent.
     */
    private boolean fromSetting; // 是否从设置编辑结算账户
    /**
     * Path recorded by isEventCodeAllowed and read by onResult to tell create or update replies
     * apart from other events.
     */
    private String requestPath;
    /**
     * True only when the "hideAmt" extra is set and an account is being edited, so create mode
     * always offers the balance row unless branch rules hide it.
     */
    private boolean hideAmount; // 是否隐藏金额

    /**
     * Branches the account applies to. It is prefilled in initData, replaced by the chooser
     * result, and turned into branch ids on submit.
     */
    private ArrayList<BranchInfoListVO> selectedBranches = new ArrayList<>(); // 选中的可用机构
    /**
     * Branch ids passed in by a non-settings caller. They are always kept by getAvailableBranches,
     * and when there is exactly one it overrides the branch ids sent on create and name check.
     */
    private ArrayList<Long> excludedBranchIds = new ArrayList<>();

    /**
     * US symbols keep a dot as the decimal separator whatever the device locale, so 1234.5 shows
     * as "1234.50", which the balance watcher and the BigDecimal parse both accept.
     */
    private DecimalFormat balanceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The simple class name is set before super.onCreate and is later passed as the request
        // tag in submitPayWay.
        name = EditPaywayActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_payway);
        // Views must be bound before initData, which reads and changes every bound view.
        ButterKnife.bind(this);
        activity = this;

        initData();
    }

    public void initData(){
        payWay = (PayWayVO) getIntent().getSerializableExtra("payWayVO");
        // Computed before the branch rules, which may hide the balance row further but only reveal
        // it when hideAmount is false.
        hideAmount = getIntent().getBooleanExtra("hideAmt", false) && payWay != null;

        ll_submit.setVisibility(View.VISIBLE);
        ll_payway_init_balance.setVisibility(hideAmount ? View.GONE : View.VISIBLE);

        fromSetting = getIntent().getBooleanExtra("isFromSetting", false);

        // Watchers are attached before the fields are prefilled, so setting the stored balance
        // text and remark also passes through their length and format rules.
        tv_payway_init_balance.addTextChangedListener(balanceWatcher);
        et_remark.addTextChangedListener(remarkWatcher);

        if (payWay != null){
            title_txt.setText(getResources().getString(R.string.pay_way_update));
            et_remark.setText(TextUtils.isEmpty(payWay.getRemark()) ? "" : payWay.getRemark());
            tv_payway_name.setText(payWay.getAccount());
            if(payWay.getInitBalance() != null) {
                // A zero balance is left empty with a hint, so the user types over nothing; a
                // blank field parses back to zero on submit.
                if (BigDecimalUtils.isZero(payWay.getInitBalance())) {
                    tv_payway_init_balance.setHint("0.00"); //为0的时候，默认展示改变
                } else {
                    tv_payway_init_balance.setText(balanceFormat.format(payWay.getInitBalance())); //初期余额
                }
            }

            selectedBranches.clear();
            // Rebuilt from the owner's branch cache, so ids of this account that are missing from
            // the cache are dropped.
            selectedBranches.addAll(getPayWayBranches());

            if (!PrintDataManager.getInstance().hasBranchValueAdded()) { // 单机构
                // 结算账户编辑 不显示门店
            }else { // 多机构
                fillBranchName();

                // A non-main branch hides the balance first; the checks below may show it again.
                if (!PrintDataManager.getInstance().isMainBranch()) {
                    ll_payway_init_balance.setVisibility(View.GONE);
                    BranchSyncPermissionVO syncPermissionVO = PrintDataManager.getInstance().getOwnerInfo()
                            .getBranchPermissionVO().getBranchSyncPermissionVO();
                    boolean syncDataFlag = syncPermissionVO.getSyncDataFlag();
                    boolean syncPayWayFlag = syncPermissionVO.getSyncPayWayFlag();
                    boolean sharedAccountBalance = syncPermissionVO.getSyncTypePayWayVO().getSharedAccountBalance();
                    // An account with null, empty or one branch id counts as single-branch. Its
                    // balance row follows only hideAmount, while a shared account shows it only
                    // when data sync, pay-way sync and shared balance are all on.
                    boolean singleBranchPayWay = CollectionUtils.isListNullOrEmpty(payWay.getBranchIds()) || payWay.getBranchIds().size() <= 1;
                    if (singleBranchPayWay) { // 未被多个机构共享的账户
                        ll_payway_init_balance.setVisibility(hideAmount ? View.GONE : View.VISIBLE);
                    }else { // 多个机构共享的账户
                        if (syncDataFlag && syncPayWayFlag) { // 根据是否是共享账户来决定
                            if (sharedAccountBalance) {
                                ll_payway_init_balance.setVisibility(hideAmount ? View.GONE : View.VISIBLE);
                            }
                        }

                    }
                }else {
                    // The main branch sees the store row, with the name filled in by
                    // fillBranchName when the account had none.
                    ll_payway_store_root.setVisibility(View.VISIBLE);
                    tv_payway_store.setText(payWay.getBranchName());
                }
            }
        }else { // 新增
            title_txt.setText(getResources().getString(R.string.pay_way_create));
            tv_payway_init_balance.setHint("0.00");
            if (!fromSetting) {
                // Ids the caller asked to keep; a missing extra becomes an empty list so later
                // size checks need no null test.
                ArrayList<Long> list = (ArrayList<Long>) getIntent().getSerializableExtra("notSettingSelectBranchIds");
                if (list == null) {
                    list = new ArrayList<>();
                }
                excludedBranchIds.addAll(list);
            }

            if (!PrintDataManager.getInstance().hasBranchValueAdded()) { // 单机构
                // 新增 不显示门店
            }else { // 多机构
                if (PrintDataManager.getInstance().isMainBranch()) {
                    ll_payway_store_root.setVisibility(View.VISIBLE);
                    selectedBranches.clear();
                    // A new account on the main branch starts with every branch that
                    // getAvailableBranches accepts, and their names are shown joined by commas.
                    selectedBranches.addAll(getAvailableBranches());
                    tv_payway_store.setText(joinBranchNames(selectedBranches));
                }else {
                    // 新建手动选择子机构的时候，没有门店选择项
                }
            }
        }

        // Runs after both modes, so it overrides any store row shown above.
        if (!fromSetting) {
            // 机构选择创建，不显示门店选择
            ll_payway_store_root.setVisibility(View.GONE);
        }

        // 没有查看机构结算账户的权限, 门店字段不可见
        if (!PayWayPermissionManager.getInstance().hasViewBranchPayWayPermission(activity)) {
            ll_payway_store_root.setVisibility(View.GONE);
        }

    }

    /**
     * On losing focus it checks the name in advance and only warns; nothing is saved here. Empty
     * or emoji-bearing names are skipped silently, and a bad balance only shows a toast.
     */
    private View.OnFocusChangeListener nameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {

            if (!hasFocus) {
                if (TextUtils.isEmpty(tv_payway_name.getText().toString())) {
                    return;
                }

                //禁止Emoji
                Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                String input = tv_payway_name.getText().toString().trim();
                Matcher m = p.matcher(input);
                if (m.find()) {
                    return;
                }

                String initbalance;
                BigDecimal number = BigDecimal.ZERO;
                if (ll_payway_init_balance.getVisibility() == View.VISIBLE) {
                    initbalance = tv_payway_init_balance.getText().toString();
                    if (TextUtils.isEmpty(initbalance)) {
                        initbalance = "0";
                    }

                    try {
                        number = new BigDecimal(initbalance);
                    } catch (NumberFormatException e) {
                        ToastUtils.showShortToast(activity, getString(R.string.me_recharge_please_input_correct));
                        return;
                    }
                }

                List<Long> branchIds = new ArrayList<>();
                for (BranchInfoListVO branch : selectedBranches) {
                    branchIds.add(branch.getBranchId());
                }

                final PayWayVO payWayVO = new PayWayVO();
                // A null id makes the name check treat this as a new account, even in edit mode.
                payWayVO.setId(null);
                payWayVO.setAccount(input);
                payWayVO.setInitBalance(number);
                payWayVO.setRemark(et_remark.getEditableText().toString());
                payWayVO.setBranchIds(branchIds);

                checkPayWayName(payWayVO, new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (result) {
                            // The dialog here only warns; cancelling clears the name, confirming
                            // keeps it.
                            showDuplicateTip(payWayVO);
                        }
                    }
                });

            }
        }
    };

    /**
     * A true result means the name already exists. On create the user may sync the existing
     * account through the confirm dialog; on edit only a toast is shown and nothing is saved.
     * False goes straight to submitPayWay.
     */
    private void checkNameThenSave(final PayWayVO payWayVO) {

        checkPayWayName(payWayVO, new ResultCallback<Boolean>() {
            @Override
            public void call(Boolean result) {
                if (result) {
                    if (payWay == null) {
                        showSyncConfirm(payWayVO);
                    }else { // 编辑不提供跨机构同步功能
                        ToastUtils.showShortToastNoContext(getString(R.string.tip_edit_payway,
                                payWayVO.getAccount(),
                                payWayVO.getAccount(),
                                payWayVO.getAccount()));
                    }
                    return;
                }
                submitPayWay(payWayVO);
            }
        });
    }

    private void checkPayWayName(PayWayVO payWay, final ResultCallback<Boolean> callback) {

        // The request body is the object returned by SerializeUtils.copyBySerialization, so
        // setting module and branch ids below changes only the request body, not the caller's VO.
        PayWayVO vo = SerializeUtils.copyBySerialization(payWay);

        if (!fromSetting) {
            vo.setModule("order");

            // With exactly one preset branch the check is made against that branch alone; with
            // zero or several, the selected ids stay.
            if (!ParseUtils.isEmptyList(excludedBranchIds) && excludedBranchIds.size() == 1) {
                vo.setBranchIds(Collections.singletonList(excludedBranchIds.get(0)));
            }
        }

        HttpTask httpTask = new HttpTask<>();
        httpTask.withUrl("/sys/payWay/name/check")
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withBody(vo);
        HttpContainerFactory.getActivityContainer(activity, false)
                .setTask(httpTask)
                .setLoading(true)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        if (callback != null) {
                            // Anything but a Boolean true, including null data, is reported as
                            // false, meaning the name is free.
                            callback.call(result.getData() instanceof Boolean && (Boolean) result.getData());
                        }
                        return true;
                    }

                    // On failure the callback is not called, so neither the tip nor the save runs.
                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                    }
                });
    }

    @Override
    protected void onResult(HttpResult result) {
        // Only create and update replies reach here, as isEventCodeAllowed admits only those
        // paths; both toast, refresh the list and close with RESULT_OK.
        if (requestPath.contains("/sys/payWay/create")
                || requestPath.contains("/sys/payWay/update")) {
            onListUpdated();
            if (payWay == null) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.warehouse_create_ok));
            } else {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.warehouse_edit_ok));
            }
            finishWithResult();
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        // Records every code it is asked about, so requestPath holds the last path the base class
        // checked.
        requestPath = code;
        return code.contains("/sys/payWay/create")
                || code.contains("/sys/payWay/update");
    }

    /**
     * Checks run in this order and each failure stops with a toast: empty name, name matching the
     * pattern, store row shown with no branch, then a balance that does not parse.
     */
    protected void onSubmit() {
        if (TextUtils.isEmpty(tv_payway_name.getText().toString())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.pay_way_input));
            return;
        }

        //禁止Emoji
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        final String input = tv_payway_name.getText().toString().trim();
        Matcher m = p.matcher(input);
        if (m.find()) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.edit_fine_words));
            return;
        }

        List<Long> branchIds = new ArrayList<>();
        for (BranchInfoListVO branch : selectedBranches) {
            branchIds.add(branch.getBranchId());
        }

        // Branches are required only when the user can see the store row; otherwise an empty list
        // is sent.
        if (ll_payway_store_root.getVisibility() == View.VISIBLE) {
            if (CollectionUtils.isListNullOrEmpty(branchIds)) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.please_select_branch_shop));
                return;
            }
        }

        String initbalance;
        BigDecimal number = BigDecimal.ZERO;
        if (ll_payway_init_balance.getVisibility() == View.VISIBLE) {
            initbalance = tv_payway_init_balance.getText().toString();
            if (TextUtils.isEmpty(initbalance)) {
                initbalance = "0";
            }

            // Grouping commas are removed before parsing, so "1,234.50" becomes 1234.50.
            if (initbalance.contains(",")) {
                initbalance = initbalance.replace(",", "");
            }

            try {
                number = new BigDecimal(initbalance);
            } catch (NumberFormatException e) {
                // A lone "-", which the watcher keeps, is no amount.
                ToastUtils.showShortToast(activity, getString(R.string.me_recharge_please_input_correct));
                return;
            }
        }else {
            // With the balance row hidden, an edit resends the stored balance unchanged and a
            // create sends zero.
            if (payWay != null) {
                number = payWay.getInitBalance();
            }
        }

        final PayWayVO payWayVO = new PayWayVO();
        if (payWay != null) {
            payWayVO.setId(payWay.getId());
            // Edit keeps the id and the available flag, so update targets the same account with
            // the same flag.
            payWayVO.setAvailable(payWay.isAvailable());
        } else {
            payWayVO.setId(null);
        }
        payWayVO.setAccount(input);
        payWayVO.setInitBalance(number);
        payWayVO.setRemark(et_remark.getEditableText().toString());
        payWayVO.setBranchIds(branchIds);

        // Name checking is done only on multi-branch setups.
        if (PrintDataManager.getInstance().hasBranchValueAdded()) { // 多机构校验名称
            checkNameThenSave(payWayVO);
        }else { // 单机构不校验名称
            submitPayWay(payWayVO);
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_payway_store, R.id.ll_submit})
    protected void onClick(final View view) {
        // Repeated fast taps on the same view are dropped, so a double tap cannot submit twice.
        if (throttler.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.title_back_img) {
            onBackPressed();
        } else if (id == R.id.ll_submit) {
            onSubmit();
        } else if (id == R.id.ll_payway_store) {
            Intent intent = new Intent(EditPaywayActivity.this, ChooseShopActivity.class);

            intent.putExtra("key_multi", true);
            // Preselects only selected branches whose available flag is set.
            intent.putExtra("key_ids", getSelectedBranchIds());
            intent.putExtra("from", 5);

            if (ll_payway_store_root.getVisibility() == View.VISIBLE) {
                // key_type is 1 when the store row is visible and 0 otherwise.
                intent.putExtra("key_type", 1);
            }else {
                intent.putExtra("key_type", 0);
            }

            ActivityResultRequest.getInstance(EditPaywayActivity.this).startForResult(intent, new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        // A null result becomes an empty list, which clears the selection and the
                        // shown names.
                        List<BranchInfoListVO> branchInfoList = (List<BranchInfoListVO>) data.getSerializableExtra("key_checked");

                        branchInfoList = branchInfoList == null ? new ArrayList<>() : branchInfoList;

                        // The chooser result is matched back against the owner's branch cache, so
                        // the list follows cache order and skips unavailable, expired or unknown
                        // branches; for example, checked ids 7 and 3 with cache order 3, 7 give
                        // [3, 7].
                        selectedBranches.clear();
                        OwnerVO owner = PrintDataManager.getInstance().getOwnerInfo();
                        if (owner != null && !CollectionUtils.isListNullOrEmpty(owner.getBranchCacheVOList())) {
                            for (BranchCacheVO item : owner.getBranchCacheVOList()) {
                                if (!item.getAvailable() || item.getExpireFlag()) { // 过滤掉 不可用和已过期机构
                                    continue;
                                }

                                for (BranchInfoListVO branchItem : branchInfoList) {
                                    if (ParseUtils.unboxLong(branchItem.getBranchId()) == item.getId()) {
                                        selectedBranches.add(toBranchInfo(item));
                                        break;
                                    }
                                }
                            }
                        }

                        tv_payway_store.setText(joinBranchNames(selectedBranches));
                    }
                }
            });
        }

    }

    private void submitPayWay(PayWayVO payWayVO) {
        String url;
        if (payWay != null) {
            url = "/sys/payWay/update";
        } else {
            url = "/sys/payWay/create";

            // For create, module and branch overrides go onto the object returned by
            // copyBySerialization, leaving the caller's VO as built; update sends the VO as
            // passed.
            payWayVO = SerializeUtils.copyBySerialization(payWayVO);

            if (!fromSetting) {
                payWayVO.setModule("order");

                if (!ParseUtils.isEmptyList(excludedBranchIds) && excludedBranchIds.size() == 1) {
                    payWayVO.setBranchIds(Collections.singletonList(excludedBranchIds.get(0)));
                }
            }
        }

        Type type = new TypeToken<HttpResult<PayWayVO>>() {
        }.getType();
        String json = GsonUtils.toJson2(payWayVO);
        showLoading();
        // The reply comes back through onResult with the path recorded in requestPath.
        httpClient.post(url, json, type, name);
    }

    // 初期余额
    private TextWatcher balanceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        // Reformats the balance as the user types: at most one leading minus, a 0 before a leading
        // dot, one dot, two decimals and 17 integer digits. The listener is removed while editing
        // so the changes made here do not re-enter this method.
        @Override
        public void afterTextChanged(Editable editable) {

            if (TextUtils.isEmpty(editable.toString())) {
                tv_payway_init_balance.setHint("0.00");
            }
            tv_payway_init_balance.removeTextChangedListener(this);

            String temp = editable.toString();

            // 非首位输入"-"号时，删除最后一位
            int posDot0 = temp.lastIndexOf("-");
            // A minus after the first position is assumed to be the character just typed, so the
            // last character is dropped: "12-" becomes "12".
            if (posDot0>0){
                temp = temp.substring(0, temp.length() - 1);
                editable.clear();
                editable.append(temp);
            }
            // A leading minus is stripped, the digits are processed, and the minus is put back at
            // the end: "-.5" becomes ".5", then "0.5", then "-0.5".
            boolean isFirst = temp.startsWith("-");
            if (isFirst) {
                temp = temp.replaceAll("-", "");
                editable.clear();
                editable.append(temp);
            }

            // Measured before the "0" is added and before any dot handling; it is used only when
            // there is no dot.
            int length = temp.length();

            if (temp.indexOf(".") == 0) {
                temp = "0" + temp;
                editable.clear();
                editable.append(temp);
            }

            if (temp.contains(".")) {

                // 防止连续小数点问题
                int posDot = temp.indexOf(".");
                int posDot2 = temp.lastIndexOf(".");

                // With two dots, a dot just typed at the end is dropped ("1.2." gives "1.2"),
                // otherwise the last dot is removed and its sides joined ("1.2.3" gives "1.23").
                if (posDot != posDot2) {
                    // 如果输入框内容最后一位是小数点
                    if (posDot2 == temp.length() - 1) {
                        // 删除最后一位
                        temp = temp.substring(0, temp.length() - 1);
                        editable.clear();
                        editable.append(temp);
                    } else {
                        // 删除第2次出现的小数点
                        String startingStr = temp.substring(0, temp.lastIndexOf("."));
                        String endingStr = temp.substring(temp.lastIndexOf(".") + 1);

                        editable.clear();
                        editable.append(startingStr);
                        editable.append(endingStr);
                    }
                }
                temp = editable.toString();

                int posDot1 = temp.length();//总长度
                int posDot3 = temp.indexOf(".");//小数点位置

                // 只保留两位小数
                if ((posDot1 - posDot3) > 3) {
                    temp = temp.substring(0, posDot3 + 3);
                    editable.clear();
                    editable.append(temp);
                }

                // 整数部分超过17位时，则只截取17位数
                if (posDot3 > 17) {
                    String decimStr = editable.toString();
                    String startingStrDecim = decimStr.substring(posDot3);
                    String startingStr = decimStr.substring(0, 17);

                    editable.clear();
                    editable.append(startingStr);
                    editable.append(startingStrDecim);
                }

            } else {
                // Without a dot the value is cut to 17 digits.
                if (length > 17) { // 整数最多只能17位
                    temp = temp.substring(0, 17);
                    editable.clear();
                    editable.append(temp);
                }
            }

            //恢复"-"号
            if (isFirst) {
                temp = editable.toString();
                editable.clear();
                editable.append("-");
                editable.append(temp);
            }

            // Reattached last so the next keystroke is checked again.
            tv_payway_init_balance.addTextChangedListener(this);
        }
    };

    private TextWatcher remarkWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (TextUtils.isEmpty(editable.toString())) {
                et_remark.setHint(getResources().getString(R.string.remark));
            }

            String temp = editable.toString();

            // Remarks are cut to 64 characters. The listener stays attached, so the edit runs this
            // method once more, and that pass finds 64 or fewer and stops.
            if (temp.length() > 64) {
                temp = temp.substring(0, 64); // 最多64个字符
                editable.clear();
                editable.append(temp);
            }
        }
    };

    /**
     * The short name fills both name and short name, so joinBranchNames shows short names.
     */
    private BranchInfoListVO toBranchInfo(BranchCacheVO item) {
        BranchInfoListVO vo = new BranchInfoListVO();

        vo.setBranchId(item.getId());
        vo.setSeq(item.getSeq());
        vo.setName(item.getShortName());
        vo.setShortName(item.getShortName());
        vo.setAvailable(item.getAvailable());

        return vo;
    }

    private void finishWithResult() {
        // An empty RESULT_OK intent tells the caller only that something was saved.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Sends the VO to the sync endpoint; the screen closes only when the server returns Boolean
     * true, and a false reply or a failure leaves it open.
     */
    private void syncPayWay(final PayWayVO payWayVO) {
        HttpTask httpTask = new HttpTask<>();
        httpTask.withUrl("/sys/payWay/synch/payWay")
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withBody(payWayVO);
        HttpContainerFactory.getActivityContainer(activity, false)
                .setTask(httpTask)
                .setLoading(true)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        if (result.getData() instanceof Boolean && (Boolean) result.getData()) {
                            if (payWay == null) {
                                ToastUtils.showShortToast(activity, getResources().getString(R.string.warehouse_create_ok));
                            } else {
                                ToastUtils.showShortToast(activity, getResources().getString(R.string.warehouse_edit_ok));
                            }
                            finishWithResult();
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                    }
                });
    }

    private void showRepeatDialog(CustomTipDialog.ConfirmListener confirmListener) {
        CustomTipDialog dialog = new CustomTipDialog(activity);
        // Not cancelable, so the user must pick confirm or cancel and the listener always runs.
        dialog.setCancelable(false);
        dialog.setConfirmListener(confirmListener);
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContentAndGravity(activity.getString(R.string.check_payway_repeat_tip));
            dialog.setTitleText(activity.getString(R.string.title_alert));
        }
    }

    /**
     * Confirm syncs; cancel clears the name so the user can type a different one. The dialog is
     * dismissed either way.
     */
    private void showSyncConfirm(final PayWayVO payWayVO) {
        showRepeatDialog(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm, String pwd) {
                if (isConfirm) {
                    syncPayWay(payWayVO);
                }else {
                    tv_payway_name.setText("");
                }
                dialog.dismiss();
            }
        });
    }

    private void showDuplicateTip(PayWayVO payWayVO) {
        showRepeatDialog(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm, String pwd) {
                if (!isConfirm) {
                    tv_payway_name.setText("");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Joins names with commas and no trailing comma; an empty list gives "".
     */
    private String joinBranchNames(List<BranchInfoListVO> branches) {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < branches.size(); i++) {
            names.append(branches.get(i).getName());
            names.append(i == branches.size() - 1 ? "" : ",");
        }
        return names.toString();
    }

    /**
     * Skips unavailable or expired branches. For a non-settings caller a preset branch is always
     * kept. Of the rest, it keeps the owner's own branch and any branch with data and pay-way sync
     * on, syncing from the owner's branch, and new-default-sync set.
     */
    private List<BranchInfoListVO> getAvailableBranches() {
        List<BranchInfoListVO> result = new ArrayList<>();
        OwnerVO owner = PrintDataManager.getInstance().getOwnerInfo();

        if (owner != null && !CollectionUtils.isListNullOrEmpty(owner.getBranchCacheVOList())) {
            for (BranchCacheVO item : owner.getBranchCacheVOList()) {
                if (!item.getAvailable() || item.getExpireFlag()) { // 过滤掉 不可用和已过期机构
                    continue;
                }
                if (!fromSetting && excludedBranchIds.contains(item.getId())) {
                    result.add(toBranchInfo(item));
                    continue;
                }

                BranchSyncPermissionVO syncPermissionVO = item.getBranchPermissionVO().getBranchSyncPermissionVO();
                boolean syncDataFlag = syncPermissionVO.getSyncDataFlag();
                boolean syncPayWayFlag = syncPermissionVO.getSyncPayWayFlag();

                if (item.getId().longValue() == owner.getBranchId().longValue()) {
                    result.add(toBranchInfo(item));
                }else if (syncDataFlag
                        && ParseUtils.unboxLong(syncPermissionVO.getBranchId()) == owner.getBranchId()
                        && syncPayWayFlag
                        && syncPermissionVO.getSyncTypePayWayVO().getNewDefaultSync()) {
                    result.add(toBranchInfo(item));
                }
            }
        }

        return result;
    }

    /**
     * Only available branches are returned; this list preselects the chooser.
     */
    private ArrayList<Long> getSelectedBranchIds() {
        ArrayList<Long> result = new ArrayList<>();
        for (BranchInfoListVO item : selectedBranches) {
            if (!item.isAvailable()) { // 不可用
                continue;
            }

            result.add(item.getBranchId());
        }
        return result;
    }

    /**
     * Returns the cached branches whose id is in the account's branch ids, in cache order, each
     * added once even if the id repeats.
     */
    private ArrayList<BranchInfoListVO> getPayWayBranches() {
        ArrayList<BranchInfoListVO> result = new ArrayList<>();
        OwnerVO owner = PrintDataManager.getInstance().getOwnerInfo();
        if (owner != null && !CollectionUtils.isListNullOrEmpty(owner.getBranchCacheVOList())) {
            for (BranchCacheVO item : owner.getBranchCacheVOList()) {

                for (Long itemId : payWay.getBranchIds()) {

                    if (ParseUtils.unboxLong(itemId) == item.getId()) {
                        result.add(toBranchInfo(item));
                        break;
                    }

                }

            }
        }

        return result;
    }

    /**
     * Runs only when the account has no branch name yet but has branch entries; otherwise it
     * returns with the name unchanged.
     */
    private void fillBranchName() {
        if (payWay == null || !TextUtils.isEmpty(payWay.getBranchName()) || ParseUtils.isEmptyList(payWay.getPayWayBranchVOS())) {
            return;
        }
        // Keyed by the id's string form so cache ids and entry ids match even when they are boxed
        // differently.
        Map<String, String> map = new HashMap<>();
        OwnerVO owner = PrintDataManager.getInstance().getOwnerInfo();
        if (owner != null && !CollectionUtils.isListNullOrEmpty(owner.getBranchCacheVOList())) {
            for (BranchCacheVO item : owner.getBranchCacheVOList()) {
                map.put(String.valueOf(ParseUtils.unboxLong(item.getId())), item.getShortName());
            }
        }
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < payWay.getPayWayBranchVOS().size(); i++) {
            String branchName = map.get(String.valueOf(ParseUtils.unboxLong(payWay.getPayWayBranchVOS().get(i).getBranchId())));
            // Entries whose branch is not in the cache are skipped: with entries 1, 2 mapping to
            // A, B the result is "A,B".
            if (!TextUtils.isEmpty(branchName)) {
                names.append(branchName);
                names.append(i == payWay.getPayWayBranchVOS().size() - 1 ? "" : ",");
            }
        }
        payWay.setBranchName(names.toString());
    }
}
