package com.dorbelia.mobile.activity.fee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.fee.FeeDetailFragment;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.DropPopup;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class FeelistDetailActivity extends BaseFeeActivity {

    protected DropPopup popupWindow;
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    private FeeDetailFragment detailFragment;
    private AtomicBoolean printPending = new AtomicBoolean(false);

    private String[] buildPrintOptions() {
        String search_order = "%20";
        byte[] search_order_bt = search_order.getBytes();
        String search_inquiry = Base64.encodeToString(search_order_bt, Base64.DEFAULT);
        String search_final = search_inquiry.replace("/", "").replace("+", "").replace("=", "").replace("\n", "");
        String sp_token = PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        String[] templateTypes = new String[2];
        if (feeType.equals("expensePayment")) {
            templateTypes[0] = getResources().getString(R.string.fee_expense);
        } else {
            templateTypes[0] = getResources().getString(R.string.fee_income);
        }
        templateTypes[1] = ServerUrls.getBaseUrl2() + "page/print/printHtml2.jsp?reportName=CostOut&costOutId="
                + branchId.toString() + "&printType=pdf"
                + "&mobileSearch=" + search_final
                + "&access_token=" + sp_token;
        return templateTypes;
    }

    @Override
    protected void initViews() {
        //禁用滑动手势
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        String orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            branchId = getIntent().getLongExtra("cashFlowId", 0);
        } else {
            branchId = TextUtils.isEmpty(orderId) ? 0 : Long.parseLong(orderId);
        }
        selectedId = getIntent().getLongExtra("detailId", 0);
        feeType = getIntent().getStringExtra("cashFlowType");
        //只保留单据明细
        ll_pageChange.setVisibility(View.GONE);
        title_txt.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
        ll_print.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
        ll_submit.setVisibility(View.VISIBLE);
        if (feeType.equals("expensePayment")) {
            title_txt.setText(getResources().getString(R.string.fee_expense));
        } else if (feeType.equals("feeIncome")) {
            title_txt.setText(getResources().getString(R.string.fee_income_money));
        } else {
            title_txt.setText(getString(R.string.fee_interchange));
        }
        ll_fragment_containner.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPrintClick() {
        //点击跳转到费用列表

        Intent intent = new Intent(activity, FeeListActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onSubmitClick() {
        showPopupWindow(ll_submit);
    }

    private void onSaveCreateClicked() {
        // 保存并新建
        detailFragment.submitWithPermissionCheck();
    }

    private void shareAsPicture() {
        String url = buildPrintOptions()[1];
        FileViewNavigator.openImageList(FeelistDetailActivity.this,
                1009, title, url);
    }

    protected void bindPopupButtons(final View view) {
        //点击按钮后消失
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (clickFilter.check(v.getId())) {
                    return;
                }
                if (v.getId() == R.id.ll_print) {
                    printPending.set(true);
                    detailFragment.printCostOut();
                } else if (v.getId() == R.id.ll_save_create) {
                    onSaveCreateClicked();
                } else if (v.getId() == R.id.ll_share_picture) {
                    shareAsPicture();
                }
            }
        };
        ((TextView) view.findViewById(R.id.tv_print)).setText(getResources().getString(R.string.share_print));
        view.findViewById(R.id.ll_print).setOnClickListener(onClickListener);
        view.findViewById(R.id.ll_email).setVisibility(View.GONE);
        view.findViewById(R.id.email_line).setVisibility(View.GONE);
        view.findViewById(R.id.line).setVisibility(View.GONE);
        if (CostPermissionManager.getInstance().hasCreateExpensePayPermission(activity)) {
            view.findViewById(R.id.ll_save_create).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_save_create).setOnClickListener(onClickListener);
            view.findViewById(R.id.view_sperate_line_1).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_save_create).setVisibility(View.GONE);
            view.findViewById(R.id.view_sperate_line_1).setVisibility(View.GONE);
        }
        view.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);
        view.findViewById(R.id.ll_share_picture).setOnClickListener(onClickListener);
    }

    protected void showPopupWindow(View anchor) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popu_window, null);
        bindPopupButtons(contentView);

        popupWindow = new DropPopup.Builder(activity)
                .setContentView(contentView)
                .setDimAmount(0.7f)
                .setDimBackground(true)
                .build()
                .showAsDropDown(anchor, -90, -30);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (1004 == resultCode
                || 1005 == resultCode
                || Activity.RESULT_OK == resultCode) {
            if (detailFragment == null) {
                return;
            }
            detailFragment.onActivityResult(requestCode, resultCode, data);
        } else if (1009 == requestCode && Activity.RESULT_OK == resultCode) {
            if (detailFragment == null) {
                return;
            }
            detailFragment.loadCashFlow(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        name = FeelistDetailActivity.class.getSimpleName();
        title = "feeDetail";
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            FragmentManager manage = getSupportFragmentManager();
            FragmentTransaction ft = manage.beginTransaction();
            // 费用详情 Fragment
            detailFragment = FeeDetailFragment.newInstance(branchId, selectedId, feeType);
            ft.add(R.id.ll_fragment_containner, detailFragment).commit();
        } else {
            detailFragment = (FeeDetailFragment) getSupportFragmentManager().findFragmentById(R.id.ll_fragment_containner);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (printPending != null && printPending.get()) {
            printPending.set(false);
            if (detailFragment == null) {
                return;
            }
            detailFragment.loadCashFlow(true);
        }
    }
}
