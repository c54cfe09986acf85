/*
 * Lets the user pick company industry settings from a three-column grid, while subclasses supply
 * the title, the list loading and the save action. onCreate inflates the layout, binds views,
 * builds the toolbar, creates the adapter over selectedList, then reads the "allSelectedTypes"
 * intent extra into industries and asks the subclass to load. The toolbar save icon sets modified
 * and calls saveSettings, and onDestroy uses that flag when it posts the access log. Three dialogs
 * are built on first use and then reused, and their buttons call overridable hooks. A password
 * input dialog posts a check request; its reply reaches onResult, which calls onPasswordPassed on
 * success.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.CompanyIndustryAdapter;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.view.ItemClickListener;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.pay.bean.CheckPassVO;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseCompanyIndustrySettingActivity extends BaseHttpActivity implements ItemClickListener {

    @BindView(R.id.toolbar)
    protected BaseToolbar toolbar;
    @BindView(R.id.rv_container)
    protected RecyclerView rv_container;

    protected CompanyIndustryAdapter adapter;
    /**
     * Backs the adapter. initRecyclerView hands this same instance to CompanyIndustryAdapter and
     * loadSelectedTypes clears it, so it has to be cleared in place rather than reassigned.
     */
    protected List<CompanyIndustryBean> selectedList = new ArrayList();
    /**
     * The full industry list, taken from the intent extra. It stays null until loadSelectedTypes
     * finds that extra, and indexOfIndustry treats null or empty as no match.
     */
    protected List<CompanyIndustryBean> industries;

    /**
     * Custom label for the confirm dialog's negative button; when it is empty the standard cancel
     * string is used. It is read only when the confirm dialog is first built.
     */
    protected String cancelText;
    protected Type resultType;

    /**
     * These dialogs are created lazily and reused across calls; onDestroy dismisses them and drops
     * the references.
     */
    private CustomTipDialog alertDialog;
    private MultiTipDialog confirmDialog;
    private MultiTipDialog thinkDialog;

    /**
     * Holds the last event code passed to isEventCodeAllowed, so onResult can tell which request
     * replied.
     */
    protected String requestUrl;
    /**
     * Gson type for the password check reply, whose data field is a Boolean.
     */
    protected Type httpResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    /**
     * Set when the save icon is tapped. It only chooses the action label of the access log posted
     * in onDestroy.
     */
    private boolean modified;

    /**
     * Each dialog is dismissed only if it exists and is showing, so dialogs that were never built
     * are passed over.
     */
    private void dismissDialogs() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (thinkDialog != null && thinkDialog.isShowing()) {
            thinkDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Adds a title menu and a save icon, then rebuilds the toolbar so they appear. Clicks are
     * matched by comparing the menu id with drawable resource ids: the back arrow leaves only when
     * canGoBack allows it, and the save icon marks the screen modified before handing off to
     * saveSettings.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(getTitleResId()))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                if (toolbarMenu.getId() == R.drawable.app_toolbar_ic_back) {
                    if (canGoBack()) {
                        BaseCompanyIndustrySettingActivity.this.onBackPressed();
                    }
                } else if (toolbarMenu.getId() == R.drawable.v26_icon_order_goods_save) {
                    modified = true;
                    saveSettings();
                }
                // Every click, matched or not, is reported as handled.
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    protected void onResult(HttpResult result) {
        // Only replies to the password check are handled here. A true data value calls
        // onPasswordPassed with null, and false shows the password error toast.
        if (requestUrl.contains("/sys/common/passowrd/check")) {
            Boolean checkResult = (Boolean) result.getData();
            if (checkResult) {
                onPasswordPassed(null);
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.password_error));
            }
        }
    }

    /**
     * Hook that lets subclasses block leaving through the toolbar back arrow; by default leaving
     * is always allowed.
     */
    protected boolean canGoBack() {
        return true;
    }

    /**
     * The confirm dialog's negative button calls this when closeOnNegative is set. By default
     * positiveClick is ignored, and when needSave is true the selection encoded in code is applied
     * again.
     */
    protected void handleConfirmResult(boolean positiveClick, boolean needSave, String code) {
        if (needSave) {
            applySelection(code);
        }
    }

    protected CheckPassVO createCheckPassVO(String password) {
        CheckPassVO vo = new CheckPassVO();
        vo.setPassword(password);
        return vo;
    }

    /**
     * Linear, case-sensitive search by industry name that returns the first matching index. It
     * returns -1 when the list is null, empty or holds no match.
     */
    protected int indexOfIndustry(String industry) {
        if (industries == null || industries.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < industries.size(); i++) {
            if (industries.get(i).getCompanyIndustryName().equals(industry)) {
                return i;
            }
        }
        return -1;
    }

    // code has the form "mode;type" or "mode;type,secondaryType"
    protected void applySelection(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }

        // Example: "2;boxFlag,unitFlag" splits into "2" and "boxFlag,unitFlag". That gives
        // secondary "unitFlag" and base "boxFlag". Anything before the first semicolon is ignored.
        String[] segments = code.split(";");
        // A code without a semicolon, such as a bare mode like "1", carries no type and is
        // dropped.
        if (segments.length < 2) {
            return;
        }
        String base = segments[1];
        String secondary = null;
        if (base.contains(",")) {
            // Only the first two comma parts are used; any further parts are ignored.
            String[] parts = base.split(",");
            secondary = parts[1];
            base = parts[0];
        }

        // The secondary type is deselected before the base type is selected, so onItemSelected
        // sees the calls in that order.
        if (!TextUtils.isEmpty(secondary)) {
            onItemSelected(secondary, false);
        }
        onItemSelected(base, true);
    }

    /**
     * Clears the selection first. If the intent carries the list, that list becomes industries,
     * the subclass loads, and selectedList is pushed to the adapter. Without the extra, industries
     * stays null and the adapter keeps the emptied list.
     */
    protected void loadSelectedTypes() {
        selectedList.clear();
        Serializable data = getIntent().getSerializableExtra("allSelectedTypes");
        if (data != null) {
            // The extra is cast without any check of its element types.
            industries = (List<CompanyIndustryBean>) data;
            loadIndustryList(true);
            adapter.setItems(selectedList);
        }
    }

    /**
     * Three fixed-size columns. The adapter is built over the live selectedList and reports clicks
     * back to this activity as its ItemClickListener.
     */
    protected void initRecyclerView() {
        rv_container.setLayoutManager(new GridLayoutManager(activity, 3));
        rv_container.setHasFixedSize(true);
        rv_container.setItemAnimator(new DefaultItemAnimator());
        adapter = new CompanyIndustryAdapter(activity, selectedList);
        rv_container.setAdapter(adapter);
        adapter.setListener(this);
    }

    /**
     * Changes the flag on the matching entry of industries, not of selectedList, then redraws the
     * whole grid even when nothing matched.
     */
    protected void setIndustrySelected(String industry, boolean selected) {
        int index = indexOfIndustry(industry);
        if (index >= 0 && index < industries.size()) {
            industries.get(index).setSelected(selected);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Turning select-all on puts the adapter into read-only mode; turning it off makes it editable
     * again.
     */
    public void setSelectAll(boolean selectAll) {
        adapter.setReadOnly(selectAll);
    }

    protected void initContentView() {
        setContentView(R.layout.activity_company_industry_setting);
    }

    /**
     * The dialog and its listener are built once, so the cancel text is fixed at the first call.
     * Later calls refresh the dialog only while it is hidden; a call made while it is showing
     * changes nothing. displayMode 2 turns the confirm countdown on, 3 switches to HTML with risk
     * style and no countdown, and other values show plain text.
     */
    protected void showConfirmDialog(final String code, String content, int displayMode, boolean flagOne, boolean flagTwo) {
        if (confirmDialog == null) {
            confirmDialog = new MultiTipDialog(activity)
                    .setPositiveText(activity.getResources().getString(R.string.dialog_confirm))
                    .setNegativeText(TextUtils.isEmpty(cancelText) ? activity.getResources().getString(R.string.cancel) : cancelText)
                    .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean positiveClick, String actionCode, boolean closeOnConfirm, boolean closeOnNegative) {
                            // On the positive button, closeOnConfirm picks between onConfirmAction
                            // and onSecondaryAction, and the latter receives the dialog's extra
                            // code.
                            if (positiveClick) {
                                dialog.dismiss();
                                if (closeOnConfirm) {
                                    onConfirmAction();
                                } else {
                                    onSecondaryAction(actionCode);
                                }
                            } else {
                                // On the negative button, handleConfirmResult runs only when
                                // closeOnNegative is set, and it receives closeOnConfirm as its
                                // positiveClick argument.
                                dialog.dismiss();
                                if (closeOnNegative) {
                                    handleConfirmResult(closeOnConfirm, closeOnNegative, actionCode);
                                }
                                // a selected unit flag turns off the box flag
                                int unitIndex = indexOfIndustry("unitFlag");
                                if (unitIndex >= 0 && unitIndex < industries.size() && industries.get(unitIndex).isSelected()) {
                                    int boxIndex = indexOfIndustry("boxFlag");
                                    industries.get(boxIndex).setSelected(false);
                                }
                            }
                        }
                    });
            // The dialog cannot be cancelled, so the user has to pick one of its buttons.
            confirmDialog.setCancelable(false);
        }
        if (!confirmDialog.isShowing()) {
            // show() runs before the setters below, which then update the dialog that is already
            // on screen.
            confirmDialog.show();
            if (displayMode == 2) {
                confirmDialog.setConfirmCountdown(true);
                confirmDialog.setHtmlEnabled(false);
            } else {
                confirmDialog.setConfirmCountdown(false);
                confirmDialog.setHtmlEnabled(false);
            }
            // Example: mode 2 with code "close_ShelfLife" gives "2;close_ShelfLife", which is the
            // form applySelection parses.
            String actionCode = String.valueOf(displayMode);
            if (!TextUtils.isEmpty(code)) {
                actionCode += ";" + code;
            }
            // Only this code gets formatted content; every other code is set as plain content.
            if ("close_ShelfLife".equals(code)) {
                confirmDialog.setContentFormatted(content, true);
                confirmDialog.setRiskColors(false);
            } else {
                confirmDialog.setContent(content);
                confirmDialog.setRiskColors(false);
            }
            confirmDialog.setExtra(actionCode);
            confirmDialog.setFlagOne(flagOne);
            confirmDialog.setFlagTwo(flagTwo);
            confirmDialog.setTitle(activity.getString(R.string.risk_tip));
            // Mode 3 overrides the countdown and HTML settings made above and sets the content a
            // second time.
            if (displayMode == 3) {
                confirmDialog.setHtmlEnabled(true);
                confirmDialog.setConfirmCountdown(false);
                confirmDialog.setContent(content);
                confirmDialog.setRiskStyle(true);
            }
        }
    }

    /**
     * The listener captures onConfirm and onCancel from the first call only, because the dialog is
     * built once. Later calls change the content but still run the first callbacks. Each callback
     * runs before the dialog is dismissed, and a null callback is skipped.
     */
    protected void showThinkDialog(String content, Runnable onConfirm, Runnable onCancel) {
        if (thinkDialog == null) {
            thinkDialog = new MultiTipDialog(activity)
                    .setPositiveText(activity.getResources().getString(R.string.dialog_confirm))
                    .setNegativeText(getString(R.string.think))
                    .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean positiveClick, String actionCode, boolean closeOnConfirm, boolean closeOnNegative) {
                            if (positiveClick) {
                                if (onConfirm != null) {
                                    onConfirm.run();
                                }
                                dialog.dismiss();
                            } else {
                                if (onCancel != null) {
                                    onCancel.run();
                                }
                                dialog.dismiss();
                            }
                        }
                    });
            thinkDialog.setCancelable(false);
        }
        if (!thinkDialog.isShowing()) {
            thinkDialog.show();
            thinkDialog.setContent(content);
            thinkDialog.setFlagOne(true);
            thinkDialog.setFlagTwo(true);
            thinkDialog.setTitle(activity.getString(R.string.risk_tip));
        }
    }

    /**
     * As with the think dialog, the callbacks from the first call stay bound. Each call that finds
     * the dialog hidden refreshes its content, text colour and title. The chosen callback runs
     * before the dismiss.
     */
    protected void showAlertDialog(String content, Runnable onConfirm, Runnable onCancel, int textColor) {
        if (alertDialog == null) {
            alertDialog = new CustomTipDialog(activity);
            alertDialog.setCancelable(false);
            alertDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean positiveClick, String actionCode) {
                    if (positiveClick) {
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                    } else {
                        if (onCancel != null) {
                            onCancel.run();
                        }
                    }
                    dialog.dismiss();
                }
            });
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
            alertDialog.setContentAndGravity(content);
            alertDialog.setContentTextColor(textColor);
            alertDialog.setTitle(activity.getString(R.string.title_alert));
        }
    }

    /**
     * The entered text is fully trimmed and checked with isPasswordValid. A valid password is
     * wrapped in CheckPassVO, serialized to JSON and posted. The reply returns through
     * isEventCodeAllowed and onResult. validateInput returns false after posting and true when the
     * password is not valid.
     */
    protected void showPasswordDialog() {
        DialogFactory.showInputDialog(this, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setPassword(true)
                        .setResTitle(R.string.edit_password)
                        .setResToast(R.string.password_not_null);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String text) {
                String password = StringUtils.trimFully(text);
                if (StringUtils.isPasswordValid(activity, password)) {
                    String json = GsonUtils.toJson2(createCheckPassVO(password));
                    httpClient.post("/sys/common/passowrd/check", json, httpResultType, name);
                    return false;
                }
                return true;
            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views are bound before the toolbar and grid use them, and the adapter
        // must exist before loadSelectedTypes calls setItems on it.
        super.onCreate(savedInstanceState);
        initContentView();
        ButterKnife.bind(this);
        setupToolbar();
        initRecyclerView();
        loadSelectedTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialogs();
        confirmDialog = null;
        thinkDialog = null;
        alertDialog = null;
        long nowTime = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, nowTime, "商户设置", modified ? "编辑" : "查看", 18L);
    }

    /**
     * Records every event code as requestUrl, but accepts only the password check path, the path
     * onResult then looks for.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestUrl = eventCode;
        return eventCode.contains("/sys/common/passowrd/check");
    }

    /**
     * Default hooks that do nothing; subclasses override the ones they use.
     */
    protected void onPasswordPassed(String data) {
    }

    protected void onConfirmAction() {
    }

    protected void onSecondaryAction(String actionCode) {
    }

    /**
     * loadSelectedTypes calls this with true after it sets industries and before the adapter
     * receives selectedList.
     */
    protected abstract void loadIndustryList(boolean preloadSelected);

    protected abstract int getTitleResId();

    protected abstract void saveSettings();

    protected void onItemSelected(String type, boolean selected) {
    }

    public void onSelectAllChanged(boolean selectAll) {
    }

    @Override
    public void onItemClick(View v, int position) {
    }
}
