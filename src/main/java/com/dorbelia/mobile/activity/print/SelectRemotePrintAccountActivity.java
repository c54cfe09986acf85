/*
 * Shows the accounts returned by /sys/user/listLoginMzHelper as a checklist and turns the checked
 * ones into RemotePrintUser entries. onCreate binds the views, reads the extras and issues the
 * GET. onResult fills accountList and, when opened with from "order", resets every check to the
 * users passed in. Tapping a row flips its printAsstFlag, which doubles as the checked state. On
 * submit, the "order" path returns the list under "userList" with RESULT_OK, while other callers
 * post it to /crm/owner/settings/print/emp/update and finish only when the server answers true.
 */
package com.dorbelia.mobile.activity.print;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.MZRemotePrintUserVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.CommonListAdapter;
import com.zalvania.base.view.ItemViewHolder;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectRemotePrintAccountActivity extends BaseHttpActivity {
    /**
     * Holds the last url passed to isEventCodeAllowed; onResult uses it to tell the two responses
     * apart.
     */
    private String lastRequestUrl;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.lv_print_remote_account)
    protected ListView lv_print_remote_account;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.tv_select_remote_print_account_tip)
    protected TextView tv_select_remote_print_account_tip;

    private CommonListAdapter accountAdapter;
    /**
     * Backing list of the adapter; it is refilled in place, so the adapter keeps the same
     * reference.
     */
    List<MZRemotePrintUserVO> accountList = new ArrayList<>();
    /**
     * The "from" extra; only "order" changes behaviour. It is null when the screen is opened
     * through start.
     */
    private String fromSource;
    /**
     * Users chosen earlier, used only in the "order" path to preset the checks.
     */
    private List<RemotePrintUser> selectedUsers = new ArrayList<>();


    private void initViews() {
        title_txt.setText(R.string.str_confirm_remote_print_account);
        ll_submit.setVisibility(View.VISIBLE);
        tv_select_remote_print_account_tip.setText(Html.fromHtml(getString(R.string.str_select_remote_print_account_tip)));
        accountAdapter = new CommonListAdapter<MZRemotePrintUserVO>(activity, accountList, R.layout.item_select_remote_print_account) {
            @Override
            public void convert(ItemViewHolder itemViewHolder, MZRemotePrintUserVO item) {

                TextView tv_print_title = (TextView) itemViewHolder.getView(R.id.tv_print_title);
                // 获取原始文本
                String originalText = item.getUsername();

                // A null name becomes "" so its length can serve as the span start below.
                if (TextUtils.isEmpty(originalText)) {
                    originalText = "";
                }
                // Accounts not logged in get grey text with a tip appended. Example: name "abc"
                // has length 3, so the smaller style covers only the characters from 3 to the end,
                // which is the tip.
                if (!item.isLoginMzHelper()) {
                    String newText = originalText + SelectRemotePrintAccountActivity.this.getString(R.string.str_not_open_assistant_tip);
                    SpannableStringBuilder builder = new SpannableStringBuilder(newText);
                    TextAppearanceSpan redSpan = new TextAppearanceSpan(activity, R.style.adapter_small_font);
                    builder.setSpan(redSpan, originalText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_print_title.setTextColor(getResources().getColor(R.color.color_999999));
                    tv_print_title.setText(builder);
                } else {
                    tv_print_title.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_print_title.setText(originalText);
                }
                // printAsstFlag decides the check icon, so a row tap only needs to flip the flag
                // and redraw.
                if (item.isPrintAsstFlag()) {
                    ((ImageView) itemViewHolder.getView(R.id.iv_print_box)).setImageResource(R.drawable.ic_check_icon);
                } else {
                    ((ImageView) itemViewHolder.getView(R.id.iv_print_box)).setImageResource(R.mipmap.stuff_unselected);
                }
            }
        };
        lv_print_remote_account.setAdapter(accountAdapter);
        lv_print_remote_account.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean flag = accountList.get(position).isPrintAsstFlag();
                accountList.get(position).setPrintAsstFlag(!flag);
                accountAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void remoteClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            submitPrintAccounts();
        }
    }

    private void submitPrintAccounts() {
        ArrayList<RemotePrintUser> seletedsAccount = new ArrayList<>();
        // Users are built from the checked rows in list order; none checked gives an empty list.
        for (MZRemotePrintUserVO userVO : accountList) {
            if (userVO.isPrintAsstFlag()) {
                seletedsAccount.add(new RemotePrintUser(userVO.getId(), userVO.getUsername()));
            }
        }
        // The "order" path makes no server call and hands the list back to the caller, which reads
        // it in onActivityResult.
        if ("order".equals(fromSource)) {
            ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.update_ok));
            Intent intent = new Intent();
            intent.putExtra("userList", seletedsAccount);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showLoading();
            Type type = new TypeToken<HttpResult<Boolean>>() {
            }.getType();
            // Posts the users as a JSON array; the Boolean answer is handled in onResult.
            httpClient.postJson("/crm/owner/settings/print/emp/update", GsonUtils.toJson2(seletedsAccount), type, name);
        }
    }


    @Override
    protected boolean isEventCodeAllowed(String url) {
        // Only these two endpoints are accepted.
        lastRequestUrl = url;
        return url.contains("/crm/owner/settings/print/emp/update") ||
                url.contains("/sys/user/listLoginMzHelper");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name tags both requests this screen sends.
        name = SelectRemotePrintAccountActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_print_remote_account);
        ButterKnife.bind(this);
        initViews();
        // The extras are read before the GET is sent, so selectedUsers is ready when onResult
        // presets the checks.
        readIntentExtras();
        showLoading();
        String url = "/sys/user/listLoginMzHelper";
        Type type = new TypeToken<HttpResult<List<MZRemotePrintUserVO>>>() {
        }.getType();
        httpClient.get(url, type, name);

    }

    /**
     * Opens the screen without extras, so submit always takes the server path.
     */
    static public void start(Context context) {
        context.startActivity(new Intent(context, SelectRemotePrintAccountActivity.class));
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. selectedUsers may be
     * null.
     */
    static public void startForResult(Context context, List<RemotePrintUser> selectedUsers, int requestCode, String from) {
        Intent intent = new Intent(context, SelectRemotePrintAccountActivity.class);
        intent.putExtra("userList", (Serializable) selectedUsers);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private void readIntentExtras() {
        fromSource = getIntent().getStringExtra("from");
        // Outside the "order" path, no preselection is read.
        if ("order".equals(fromSource)) {
            List<RemotePrintUser> users = (List<RemotePrintUser>) getIntent().getSerializableExtra("userList");
            selectedUsers.clear();
            if (users != null) {
                selectedUsers.addAll(users);
            }
        }

    }

    @Override
    protected void onResult(HttpResult result) {
        // Picks the branch by the last recorded url.
        if (lastRequestUrl.contains("/sys/user/listLoginMzHelper")) {
            List<MZRemotePrintUserVO> listPrintUsers = (List<MZRemotePrintUserVO>) result.getData();
            accountList.clear();
            // A null list leaves the checklist empty.
            if (null != listPrintUsers) {
                accountList.addAll(listPrintUsers);
            }
            // Only the "order" path overrides the flags; other callers keep the server's flags as
            // the initial checks.
            if ("order".equals(fromSource)) {
                if (selectedUsers.isEmpty()) {//默认未选中
                    for (MZRemotePrintUserVO userVO : accountList) {
                        userVO.setPrintAsstFlag(false);
                    }
                } else {
                    // Each account is cleared first, then checked if its id equals any preselected
                    // user's id. Example: preselected ids {5}, accounts 4 and 5 give 4 unchecked
                    // and 5 checked.
                    for (MZRemotePrintUserVO userVO : accountList) {
                        userVO.setPrintAsstFlag(false);
                        for (RemotePrintUser remotePrintUser : selectedUsers) {
                            if (userVO.getId().equals(remotePrintUser.getId())) {
                                userVO.setPrintAsstFlag(true);
                            }
                        }
                    }
                }
            }
            accountAdapter.notifyDataSetChanged();
        } else if (lastRequestUrl.contains("/crm/owner/settings/print/emp/update")) {
            Boolean data = (Boolean) result.getData();
            // Only TRUE closes the screen; false or null shows the failure toast and stays.
            if (Boolean.TRUE.equals(data)) {
                ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.update_ok));
                finish();
            } else {
                ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.update_fail));
            }
        }
    }
}
