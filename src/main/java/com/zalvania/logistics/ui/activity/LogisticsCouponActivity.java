/*
 * Lets the user choose logistics vouchers and hands the choice back to the calling screen.
 * onCreate reads the earlier choice from the "LogisticsCouponActivity" extra, and loadVouchers
 * fetches the "WL" voucher list. Matching entries are marked through updateVoucherSelection before
 * the list goes to CouponAdapter. Taps on a row's use area run the same method; submit returns
 * every selected voucher with result code 89, while back simply finishes. Selection state lives on
 * the VoucherVO objects in their voucherSelected and voucherAvailable flags, which the adapter
 * reads to draw each row.
 */
package com.zalvania.logistics.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.logistics.R;
import com.zalvania.base.bean.PageVO;
import com.zalvania.pay.bean.VoucherVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 物流优惠券界面
 */
public class LogisticsCouponActivity extends BaseHttpActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    CouponAdapter adapter;
    /**
     * Vouchers the caller already chose, read from the intent under the same key onClick uses for
     * the result; null when the extra is absent.
     */
    private List<VoucherVO> vouchers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place for whatever the base class
        // does during its own creation.
        name = LogisticsCouponActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_activity_coupon);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            vouchers = (List<VoucherVO>) intent.getSerializableExtra("LogisticsCouponActivity");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = new CouponAdapter(this));
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item comes from the listener's adapter, but the list given to
                // updateVoucherSelection is this activity's adapter data, the objects the rows are
                // drawn from. update true then refreshes them.
                VoucherVO voucherVO = (VoucherVO) adapter.getItem(position);
                if (voucherVO != null) {
                    updateVoucherSelection(LogisticsCouponActivity.this.adapter.getData(), voucherVO, true);

                }

            }
        });
        loadVouchers();

    }


    /**
     * Applies one tap to voucherVO inside list, treating "all" and "ordinary" vouchers as
     * exclusive kinds. With an "all" voucher selected, ordinary taps do nothing, and with an
     * ordinary one selected, "all" taps do nothing. Only vouchers with status "AVAILABLE" and
     * voucherAvailable false react. update false skips the refresh so the load path can prepare
     * items before they reach the adapter.
     */
    private void updateVoucherSelection(List<VoucherVO> list, VoucherVO voucherVO, boolean update) {

        LogUtils.logInfo("voucherVO.getStatus() " + voucherVO.getStatus());
        if (voucherVO.getStatus().equals("AVAILABLE") && !voucherVO.getVoucherAvailable()) {
            boolean selectall = false;
            boolean orderarysellect = false;
            // only the first selected voucher decides which kind is in use
            for (VoucherVO vo : list) {
                if (vo.getVoucherSelected()) {
                    if (vo.getType().equals("all")) {
                        selectall = true;
                        break;
                    } else if (vo.getType().equals("ordinary")) {
                        orderarysellect = true;
                        break;
                    }
                }
            }
            if (voucherVO.getType().equals("all")) {
                if (!orderarysellect) {
                    boolean allused = false;
                    for (VoucherVO vo : list) {
                        // Flips every entry with the tapped code and sets voucherAvailable true on
                        // each ordinary voucher, which greys their use buttons.
                        if (vo.getVoucherCode().equals(voucherVO.getVoucherCode())) {
                            vo.setVoucherSelected(!vo.getVoucherSelected());
                        } else {
                            if (vo.getType().equals("ordinary")) {
                                vo.setVoucherAvailable(Boolean.TRUE);
                            }

                        }
                    }


                    // Rescan after the flip: when no "all" voucher is left selected, ordinary
                    // vouchers get voucherAvailable false again. For example, deselecting the only
                    // chosen "all" voucher re-enables every ordinary one.
                    for (VoucherVO vo : list) {
                        if (vo.getType().equals("all") && vo.getVoucherSelected()) {
                            allused = true;
                            break;
                        }
                    }
                    if (!allused) {
                        for (VoucherVO vo : list) {
                            if (vo.getType().equals("ordinary")) {
                                vo.setVoucherAvailable(Boolean.FALSE);

                            }
                        }
                    }
                    if (update) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (voucherVO.getType().equals("ordinary")) {
                if (!selectall) {
                    // With an ordinary voucher already selected, a tap can only deselect. The
                    // tapped voucher is turned off if it was on, and once it is off every voucher
                    // in the list, of either kind, has voucherAvailable cleared to false.
                    if (orderarysellect) {
                        boolean ordinaryFalse = voucherVO.getVoucherSelected();
                        if (ordinaryFalse) {
                            voucherVO.setVoucherSelected(!voucherVO.getVoucherSelected());
                        }
                        if (!voucherVO.getVoucherSelected()) {
                            for (VoucherVO vo : list) {

                                vo.setVoucherAvailable(Boolean.FALSE);
                            }
                        }
                    } else {
                        // Nothing selected yet: the tapped voucher is selected and every other
                        // voucher gets voucherAvailable true. The availability check at the top of
                        // this method then ignores taps on them until this one is deselected.
                        for (VoucherVO vo : list) {
                            if (vo.getVoucherCode().equals(voucherVO.getVoucherCode())) {
                                vo.setVoucherSelected(Boolean.TRUE);
                            } else {
                                vo.setVoucherAvailable(Boolean.TRUE);
                            }
                        }
                    }

                    if (update) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Requests the voucher list with page number 0, page size 0 and use range "WL"; the tag set on
     * the task is the key the callback switches on.
     */
    private void loadVouchers() {


        PageParams pageParams = new PageParams();
        pageParams.setPageNum(0);
        pageParams.setPageSize(0);
        pageParams.setUseRange("WL");
        HttpTask httpTask = new HttpTask<PageParams>();
        httpTask.withUrl("/bss/voucher/pageList").withResponseType(new TypeToken<HttpResult<PageVO<VoucherVO>>>() {
        }.getType()).withTag("/bss/voucher/pageList").withBody(pageParams);
        HttpContainerFactory.getActivityContainer(this, false).addTask(httpTask).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                String tag = requestInfo.tag;
                switch (tag) {
                    case "/bss/voucher/pageList":
                        PageVO<VoucherVO> voucherPageVO = (PageVO) result.getData();
                        // With a total of zero the adapter is not given a new list.
                        if (voucherPageVO.getTotal() > 0) {
                            List<VoucherVO> e = voucherPageVO.getList();
                            if (vouchers != null && vouchers.size() != 0) {
                                // Each voucher passed in is replayed against the fresh list by
                                // code, with update false because the adapter receives the list
                                // only afterwards. For example, a preselected "all" voucher flips
                                // its match in e to selected and greys the ordinary ones.
                                for (int j = 0; j < vouchers.size(); j++) {
                                    VoucherVO voucherVO = vouchers.get(j);
                                    voucherVO.setVoucherSelected(Boolean.TRUE);
                                    for (int i = 0; i < e.size(); i++) {
                                        VoucherVO voucherVO1 = e.get(i);
                                        if (voucherVO.getVoucherCode().equals(voucherVO1.getVoucherCode())) {
                                            updateVoucherSelection(e, voucherVO1, false);
                                        }
                                    }
                                }

                            }

                            adapter.setList(e);
                        }
                        break;
                }

                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }


    @Override
    protected void onResult(HttpResult result) {

    }

    @Override
    protected boolean isEventCodeAllowed(String eventcode) {
        return false;
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_back_img) {
            finish();
        } else if (i == R.id.ll_submit) {
            // Collects every selected voucher, nulling both flags on each before it is added, and
            // returns the list to the caller under the input extra key with result code 89.
            List<VoucherVO> voucherVOs = new ArrayList<>();
            List<VoucherVO> seleteds = adapter.getData();
            for (VoucherVO vo : seleteds) {
                if (vo.getVoucherSelected()) {
                    vo.setVoucherAvailable(null);
                    vo.setVoucherSelected(null);
                    voucherVOs.add(vo);

                }
            }
            Intent intent = new Intent();
            intent.putExtra("LogisticsCouponActivity", (Serializable) voucherVOs);
            setResult(89, intent);
            finish();
        }
    }

    /**
     * Rows reuse the pay-account item layout; only the use area is registered for child clicks,
     * and those reach the listener set in onCreate.
     */
    public class CouponAdapter extends BaseQuickAdapter<VoucherVO, BaseViewHolder> {
        private Context context;

        public CouponAdapter(Context context) {
            super(R.layout.dialog_select_pay_account_item);
            this.context = context;
            addChildClickViewIds(R.id.lay_dialog_select_pay_account_item_use);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoucherVO item) {
            AppCompatTextView tv_logistics_coupon_tag = (AppCompatTextView) helper.getView(R.id.dialog_select_pay_account_item_amount_title);
            AppCompatTextView tv_logistics_coupon_price = (AppCompatTextView) helper.getView(R.id.dialog_select_pay_account_item_amount);
            AppCompatTextView tv_type = (AppCompatTextView) helper.getView(R.id.dialog_select_pay_account_item_name);
            AppCompatTextView tv_all = (AppCompatTextView) helper.getView(R.id.dialog_select_pay_account_item_tip);
            AppCompatTextView date = (AppCompatTextView) helper.getView(R.id.dialog_select_pay_account_item_date);
            AppCompatTextView tv_use = (AppCompatTextView) helper.getView(R.id.dialog_select_pay_account_item_use);

            tv_logistics_coupon_tag.setText(String.format("%s", CurrencyUtils.getCurrencySymbol(context)));
            // The amount string is parsed into a BigDecimal, normalized, and printed with exactly
            // two decimal places.
            tv_logistics_coupon_price.setText(String.format("%s", new DecimalFormat("0.00").format(BigDecimalUtils.normalize(new BigDecimal(item.getAmount())))));
            tv_type.setText(context.getResources().getString(R.string.dialog_select_pay_account_item_logistic_coupons));


            // tv_type starts with the generic coupon label and gets a kind-specific suffix
            // appended; a type other than "all" or "ordinary" keeps only the label and leaves
            // tv_all unchanged.
            if (item.getType().equals("all")) {
                tv_all.setText(context.getResources().getString(R.string.dialog_select_pay_account_item_type_all));
                tv_type.append(context.getResources().getString(R.string.dialog_select_pay_account_item_type_all_title));
            } else if (item.getType().equals("ordinary")) {
                tv_all.setText(context.getResources().getString(R.string.dialog_select_pay_account_item_type_ordinary));
                tv_type.append(context.getResources().getString(R.string.dialog_select_pay_account_item_type_ordinary_title));
            }
            String text = String.format("%s至%s", DateUtils.formatDefaultDate(context, DateUtils2.toDateString(item.getStartTime())), DateUtils.formatDefaultDate(context, DateUtils2.toDateString(item.getEndTime())));
            date.setText(text);
            // The button reads as used or use according to voucherSelected. It is drawn in color
            // C8C8C8 when the status is "USED" or voucherAvailable is true, and in 00A6F5
            // otherwise.
            if (item.getVoucherSelected()) {
                tv_use.setText(context.getResources().getString(R.string.dialog_select_pay_account_item_used));
            } else {
                tv_use.setText(context.getResources().getString(R.string.dialog_select_pay_account_item_use));
            }

            if (item.getStatus().equals("USED") || item.getVoucherAvailable()) {
                tv_use.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
            } else {
                tv_use.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            }
        }
    }

}
