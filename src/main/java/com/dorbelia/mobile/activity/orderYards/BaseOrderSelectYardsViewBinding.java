/*
 * Runs the screen where the user builds a list of yards entries for one order line. It binds the
 * layout's views, validates what is typed into etInputYards as either a single value or a
 * "count*value" pair, and puts each accepted entry at the front of a horizontal list that cannot
 * be scrolled. Tapping an entry selects it, and the Delete key then removes it. The order type,
 * the product flags and the flags passed to setYardsSummary decide the labels, which rows are
 * hidden and whether the input area can be edited. Every list change is reported to the
 * TagsChangeListener, and button clicks are forwarded to the presenter. setOrderType must run
 * before loadData, and setFormatAndFlags must run before updateYardsInputState.
 */
package com.dorbelia.mobile.activity.orderYards;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderYards.h.YardsAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesVO;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.TagsEditText;
import com.zalvania.base.view.recyclerview.ItemClickListener;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单多码页面ViewBinding
 */
public class BaseOrderSelectYardsViewBinding<T extends YardsSelectListener> extends BaseViewDelegate {
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_yards_every_cut)
    TextView et_yards_every_cut;
    @BindView(R.id.slide_view)
    SlideSelectView slide_view;
    @BindView(R.id.iv_clear_text)
    ImageView iv_clear_text;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.srv_list_container)
    SwipeRefreshView srv_list_container;
    @BindView(R.id.ll_list_container)
    LinearLayout ll_list_container;
    @BindView(R.id.rl_yards_cut)
    RelativeLayout rl_yards_cut;
    @BindView(R.id.rl_yards_cut_out)
    RelativeLayout rl_yards_cut_out;
    @BindView(R.id.ss_yards_cut_out)
    SlideSwitch ss_yards_cut_out;
    /**
     * The field where entries are typed; loadData gives it the Delete-key and Done-action
     * listeners that hold the validation rules.
     */
    @BindView(R.id.et_inputYards)
    EditText etInputYards;
    /**
     * Shown only while some entries do not fit in the list row; refreshYardsState sets this, and a
     * tap opens YardsMoreActivity.
     */
    @BindView(R.id.iv_moreYards)
    View ivMoreYards;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ll_barcode)
    LinearLayout ll_barcode;
    /**
     * The input container whose background, visibility and enabled state are set only by
     * updateYardsInputState.
     */
    @BindView(R.id.v_yards_editor)
    View vYards;
    @BindView(R.id.et_inputYards_root)
    View et_inputYards_root;
    @BindView(R.id.vRightText)
    View vRightText;

    @BindView(R.id.tv_yards_sales_piece_qty)
    TextView tv_yards_sales_piece_qty;
    @BindView(R.id.tv_yards_sales_piece_qty_unit)
    TextView tv_yards_sales_piece_qty_unit;
    @BindView(R.id.tv_yards_price_qty)
    TextView tv_yards_price_qty;
    @BindView(R.id.tv_yards_price_qty_unit)
    TextView tv_yards_price_qty_unit;
    @BindView(R.id.tv_yards_sum_piece_qty)
    TextView tv_yards_sum_piece_qty;
    @BindView(R.id.tv_yards_sum_piece_qty_unit)
    TextView tv_yards_sum_piece_qty_unit;
    @BindView(R.id.tv_yards_sum_qty)
    TextView tv_yards_sum_qty;
    @BindView(R.id.tv_yards_sum_qty_unit)
    TextView tv_yards_sum_qty_unit;
    @BindView(R.id.tv_yards_type_normal)
    TextView tv_yards_type_normal;
    @BindView(R.id.tv_yards_type_multiplication)
    TextView tv_yards_type_multiplication;
    @BindView(R.id.tv_yards_type_division)
    TextView tv_yards_type_division;
    @BindView(R.id.tv_yards_order_type)
    TextView tv_yards_order_type;
    @BindView(R.id.tv_yards_sum_piece_name)
    TextView tv_yards_sum_piece_name;
    @BindView(R.id.tv_yards_sum_qty_name)
    TextView tv_yards_sum_qty_name;
    @BindView(R.id.tv_yards_price_qty_name)
    TextView tv_yards_price_qty_name;
    /**
     * Formats plain single-value entries and the per-line price quantity; setFormatAndFlags can
     * replace this default instance.
     */
    public YCDecimalFormat yardsFormat = YCDecimalFormat.newInstance();

    /**
     * Gets every button action in onClick and is dereferenced without a check, so setPresenter
     * must run before the first click.
     */
    protected T presenter;
    /**
     * 主单位
     */
    protected String mainUnit;
    /**
     * 允许录入多码
     */
    protected boolean yardsInputAllowed;
    /**
     * 多码只读
     */
    protected boolean yardsReadOnly;


    /**
     * The empty default matches none of the branches in loadData, setSumQty or setSalesQty, so the
     * layout's own labels stay.
     */
    public String orderType = "";

    /**
     * Stays null until setFormatAndFlags runs; isZeroQtyRestricted reads it whenever owner order
     * preferences exist.
     */
    protected OrderProductFlags productFlags;
    protected String pageSource;
    protected com.dorbelia.mobile.adapter.sales.YardsAdapter salesAdapter;

    /**
     * Has no grouping, at least one integer digit and at most six fraction digits, and drops
     * trailing zeros: 12.5000 gives "12.5", 3 gives "3", and 1.23456789 rounds to "1.234568".
     */
    protected DecimalFormat qtyFormat = new DecimalFormat("############0.######");
    /**
     * Formats the value part of "count*value" entries; setYardsSummary sets it to the owner's
     * order-count digits.
     */
    private YCDecimalFormat priceFormat = new YCDecimalFormat();

    /**
     * Does nothing unless the input method service is active and the activity has a focused view
     * with a window token; otherwise it hides the keyboard using that view's application window
     * token.
     */
    public static void hideSoftInput(Activity context) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && context.getCurrentFocus() != null) {
            if (context.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * Reads the owner preferences again on every call. It returns true only when order preferences
     * exist, the product is in yards mode, and at least one of the four zero-quantity preference
     * flags is set.
     */
    private boolean isZeroQtyRestricted() {
        OwnerPreferencesOrderVO ownerPreferencesOrderVO = new OwnerPreferencesVO(OwnerVO.getOwnerVO().getPreferencesVO()).getOwnerPreferencesOrderVO();
        boolean noQtyFlag = ownerPreferencesOrderVO != null && productFlags.isYardsMode() && ownerPreferencesOrderVO.isNoQtyNoOrderFlag();
        boolean usedAndInRoadFlag = ownerPreferencesOrderVO != null && productFlags.isYardsMode() && ownerPreferencesOrderVO.isUsedAndInRoadThenZeroFlag();
        boolean usedFlag = ownerPreferencesOrderVO != null && productFlags.isYardsMode() && ownerPreferencesOrderVO.isUsedThenZeroFlag();
        boolean invAndInRoadFlag = ownerPreferencesOrderVO != null && productFlags.isYardsMode() && ownerPreferencesOrderVO.isInvAndInRoadThenZeroFlag();
        return noQtyFlag || usedAndInRoadFlag || usedFlag || invAndInRoadFlag;
    }

    /**
     * showSoftInput acts on a focused view, so each caller first calls requestFocus on
     * etInputYards.
     */
    void showSoftInput2() {
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInputYards, 0);
    }

    /**
     * 选中的item
     */
    int selectedIndex = -1;

    /**
     * The newest entry goes to position 0, which moves every older entry right by one; that is why
     * the selection is cleared here. The input is emptied, the listener gets the new list, and
     * focus is requested 360 ms later through postDelayed rather than at once.
     */
    void addYardsItem(String content) {
        yardsAdapter.getDataList().add(0, content);
        selectedIndex = -1;
        yardsAdapter.setSelectedPosition(false, -1);
        yardsAdapter.notifyDataSetChanged();
        etInputYards.setText(null);
        if (tagsChangeListener != null) {
            tagsChangeListener.onTagsChanged(yardsAdapter.getDataList());
        }
        etInputYards.postDelayed(new Runnable() {
            @Override
            public void run() {
                etInputYards.requestFocus();
            }
        }, 360);
    }

    /**
     * In the restricted case, any order type other than sales, delivery, purchaseRefund and
     * transfer is always editable; those four are editable if yardsInputAllowed is set and hidden
     * if not, and yardsReadOnly is ignored. In the unrestricted case, yardsReadOnly gives a grey,
     * disabled area. For example, a restricted "purchase" order stays editable even when input is
     * not allowed. Hiding the area leaves the enabled states as they were.
     */
    void updateYardsInputState() {
        if (isZeroQtyRestricted()) {
            if (!("sales".equals(orderType) || "delivery".equals(orderType)
                    || "purchaseRefund".equals(orderType) || "transfer".equals(orderType))) {
                vYards.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
                vYards.setVisibility(View.VISIBLE);
                vYards.setEnabled(true);
                etInputYards.setEnabled(true);
                rv.setEnabled(true);
            } else {
                if (yardsInputAllowed) {
                    vYards.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
                    vYards.setVisibility(View.VISIBLE);
                    vYards.setEnabled(true);
                    etInputYards.setEnabled(true);
                    rv.setEnabled(true);
                } else {
                    vYards.setVisibility(View.GONE);
                }
            }
        } else {
            if (yardsReadOnly) {
                vYards.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_EFEFF4));
                vYards.setVisibility(View.VISIBLE);
                vYards.setEnabled(false);
                etInputYards.setEnabled(false);
                rv.setEnabled(false);
            } else {
                vYards.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
                vYards.setVisibility(View.VISIBLE);
                vYards.setEnabled(true);
                etInputYards.setEnabled(true);
                rv.setEnabled(true);
            }
        }
    }

    /**
     * Created in loadData; refreshYardsState uses it to find which entries are fully visible.
     */
    LinearLayoutManager layoutManager;

    /**
     * 多码列表变化的监听
     */
    TagsEditText.TagsChangeListener tagsChangeListener;

    /**
     * The hint shows only when the list is empty. The check runs in rv.post so it measures the
     * finished layout. With 8 entries and position 4 as the last one fully shown, the more button
     * appears and label mode turns off. With an empty list the position is -1, which equals total
     * - 1, so the button hides and label mode turns on.
     */
    public void refreshYardsState() {
        if (yardsAdapter.getItemCount() > 0) {
            etInputYards.setHint(null);
        } else {
            etInputYards.setHint(R.string.edit_yards_click_enter);
        }
        rv.post(new Runnable() {
            @Override
            public void run() {
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                int total = yardsAdapter.getItemCount();
                setMoreYardsVisibility((last != (total - 1)) ? View.VISIBLE : View.GONE);
                setLabelMode(last == (total - 1));
            }
        });
    }


    /**
     * The views exist only after this runs ButterKnife.bind, so every setter that touches a view
     * needs loadData first. A missing or empty "mainUnit" extra becomes "", so later unit text is
     * never null. Purchase, salesRefund and purchaseRefund orders hide the cut-out row; transfer
     * orders hide the cut row and rename the price quantity label.
     */
    @Override
    public void loadData() {
        super.loadData();
        ButterKnife.bind(activity);
        title_txt.setText(activity.getString(R.string.yards_quantity_title));
        ll_submit.setVisibility(View.VISIBLE);

        mainUnit = getActivity().getIntent().getStringExtra("mainUnit");
        if (TextUtils.isEmpty(mainUnit)) {
            mainUnit = "";
        }
        if ("sales".equals(orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_sales_piece_qty_label));
        } else if ("purchase".equals(orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_purchase_piece_qty_label));
            rl_yards_cut_out.setVisibility(View.GONE);
        } else if ("salesRefund".equals(orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_sales_refund_piece_qty_label));
            rl_yards_cut_out.setVisibility(View.GONE);
        } else if ("purchaseRefund".equals(orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_purchase_refund_piece_qty_label));
            rl_yards_cut_out.setVisibility(View.GONE);
        } else if ("transfer".equals(orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.yards_requisition_piece_qty_label));
            tv_yards_price_qty_name.setText(activity.getString(R.string.yards_requisition_qty_label));
            rl_yards_cut.setVisibility(View.GONE);
        }

        // Horizontal scrolling is turned off, so entries past the row's width cannot be swiped
        // into view; the more button and YardsMoreActivity are the only way to reach them.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rv.setLayoutManager(layoutManager);
        yardsAdapter = new YardsAdapter(activity, R.layout.item_yards);
        yardsAdapter.setEditMode(false);
        // Selecting a position and opening the keyboard prepares the next Delete press to remove
        // that entry instead of editing text.
        rv.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedIndex = position;
                yardsAdapter.setSelectedPosition(false, position);
                yardsAdapter.notifyDataSetChanged();
                etInputYards.requestFocus();
                showSoftInput2();
            }
        });
        rv.setAdapter(yardsAdapter);

        // Only ACTION_DOWN is handled, so one press removes one entry. With no selection it
        // returns false, so Delete still edits the typed text as usual.
        etInputYards.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (selectedIndex != -1) {
                            yardsAdapter.getDataList().remove(selectedIndex);

                            selectedIndex = -1;
                            yardsAdapter.setSelectedPosition(false, -1);
                            yardsAdapter.notifyDataSetChanged();
                            hideSoftInput(activity);

                            if (tagsChangeListener != null) {
                                tagsChangeListener.onTagsChanged(yardsAdapter.getDataList());
                            }
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            }
        });

        // Only IME_ACTION_DONE is handled. Empty input is ignored, and the action is still
        // consumed.
        etInputYards.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String et = etInputYards.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(et)) {
                        // A limit of 0 or less turns this check off; with a limit of 20 and 20
                        // entries, the toast appears and nothing is added.
                        if (yardsLimit > 0 && yardsAdapter.getItemCount() >= yardsLimit) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_tip));
                            return false;
                        }
                        // A null adapter list is replaced by a new one set on the adapter, so the
                        // add in addYardsItem has a list to use.
                        List<String> yardsList = yardsAdapter.getDataList();
                        if (yardsList == null) {
                            yardsList = new ArrayList<>();
                            yardsAdapter.setDataList(yardsList);
                        }
                        // The input is split on a literal asterisk. "3*2.5" gives ["3", "2.5"].
                        // "3*" gives one part because trailing empty strings are dropped, "3*2*1"
                        // gives three parts, and both are rejected. "*2" passes the split but
                        // fails the empty check.
                        if (et.contains("*")) {
                            String[] arr = et.split("\\*");
                            if (arr.length != 2) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                            } else {
                                String amount = arr[0].trim();
                                String price = arr[1].trim();
                                if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(price)) {
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                                } else {
                                    // The count must be a whole number as typed; "1.5*2" is
                                    // rejected before parsing.
                                    if (amount.contains(".")) {
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                                    } else {
                                        BigDecimal amountDecimal;
                                        BigDecimal priceDecimal;
                                        // A count or value that cannot be parsed shows the error
                                        // and consumes the action without adding anything.
                                        try {
                                            amountDecimal = new BigDecimal(amount);
                                            priceDecimal = new BigDecimal(price);
                                        } catch (NumberFormatException ex) {
                                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                                            return true;
                                        }
                                        // compareTo ignores scale, so "3*0.00" counts as zero and
                                        // is rejected.
                                        if (priceDecimal.compareTo(BigDecimal.ZERO) == 0) {
                                            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error_0));
                                        } else {
                                            // Only the integer digits are counted, because
                                            // toBigInteger truncates: 123456.78 counts as 6
                                            // digits, which are compared with
                                            // max_yards_integer_length.
                                            if (priceDecimal.toBigInteger().toString().length()
                                                    > activity.getResources().getInteger(R.integer.max_yards_integer_length)) {
                                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_too_large));
                                            } else {
                                                // Each existing entry counts as one, and the new
                                                // count is added to that. With 10 entries and "5*2",
                                                // the total of 15 is compared with max_yards_amount.
                                                BigDecimal currentAmount = new BigDecimal(yardsList.size());
                                                currentAmount = currentAmount.add(amountDecimal);
                                                BigDecimal maxAmount = new BigDecimal(activity.getResources().getInteger(R.integer.max_yards_amount));
                                                if (currentAmount.compareTo(maxAmount) > 0) {
                                                    ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_max_tip));
                                                } else {
                                                    // The count is stored as typed, and the value is
                                                    // stored as priceFormat renders it.
                                                    String yards = amount + "*" + priceFormat.format(priceDecimal);
                                                    addYardsItem(yards);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The plain form catches every exception, not only number-format ones,
                            // and shows the generic input error.
                            try {
                                BigDecimal priceDecimal = new BigDecimal(et);
                                if (priceDecimal.compareTo(BigDecimal.ZERO) == 0) {
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_error_0));
                                } else {
                                    if (priceDecimal.toBigInteger().toString().length()
                                            > activity.getResources().getInteger(R.integer.max_yards_integer_length)) {
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_yards_too_large));
                                    } else {
                                        int maxAmount = activity.getResources().getInteger(R.integer.max_yards_amount);
                                        // Rejects only when the entry count is exactly
                                        // max_yards_amount.
                                        if (yardsList.size() == maxAmount) {
                                            ToastUtils.showShortToast(activity, activity.getString(R.string.text_yards_limit_max_tip));
                                        } else {
                                            // Plain entries use yardsFormat, while paired entries
                                            // use priceFormat.
                                            String yards = yardsFormat.format(priceDecimal);
                                            addYardsItem(yards);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_label_error));
                            }
                        }
                    }
                    // Done is consumed even when the input is rejected; the text is cleared only
                    // on success, so it stays for correction.
                    return true;
                }
                return false;
            }
        });
        // Tapping anywhere on the input row focuses the field; this does not open the keyboard.
        et_inputYards_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInputYards.requestFocus();
            }
        });
    }

    /**
     * A click that helper.isRepeatClick reports for the same view id is dropped. Otherwise each id
     * is sent to one presenter method.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.et_yards_every_cut, R.id.tv_yards_type_normal, R.id.tv_yards_type_multiplication, R.id.tv_yards_type_division,
            R.id.iv_moreYards, R.id.tv_xima_label})
    public void onClick(View v) {
        if (helper.isRepeatClick(v.getId())) {
            return;
        }
        int i = v.getId();
        if (i == R.id.title_back_img) {//返回
            presenter.onYardsConfirm();
        } else if (i == R.id.ll_submit) {//确定
            presenter.onYardsCancel();
        } else if (i == R.id.et_yards_every_cut) {//每剪多少
            presenter.view_onYardsEveryCut(v);
        } else if (i == R.id.tv_yards_type_normal) {// 普通
            presenter.onYardsReset();
        } else if (i == R.id.tv_yards_type_multiplication) {// 乘
            presenter.onYardsSwitch();
        } else if (i == R.id.tv_yards_type_division) {// 除
            presenter.onYardsUpdate();
        } else if (i == R.id.iv_moreYards) {
            // Acts only when not every entry fits. When the list is enabled, it opens for a result
            // with request code 1013; otherwise it opens view-only. The cast requires the
            // adapter's list to be an ArrayList, so lists passed to setYardsList must be
            // ArrayLists too.
            if (!labelMode) {
                if (rv.isEnabled()) {
                    YardsMoreActivity.startForResult(getActivity(), (ArrayList<String>) getYardsList(), 1013);
                } else {
                    YardsMoreActivity.startViewOnly(getActivity(), (ArrayList<String>) getYardsList());
                }
            }
        } else if (i == R.id.tv_xima_label) {
            // This label opens the input only in label mode, when every entry already fits in the
            // row.
            if (labelMode) {
                etInputYards.requestFocus();
                showSoftInput2();
            }
        }
    }

    public List<String> getYardsList() {
        return yardsAdapter.getDataList();
    }

    /**
     * 合计件数与数量
     *
     * @param sumQty
     * @param sumPriceQty
     */
    public void setSumQty(String sumQty, String sumPriceQty, double sumPriceQtyWithPrecision) {
        // A true "isBatch" intent extra shows "--" for both sums. Transfer orders format the
        // double with qtyFormat instead of using the given string, so 2.50000001 shows as "2.5".
        boolean isBatch = getActivity().getIntent().getBooleanExtra("isBatch", false);
        tv_yards_sum_piece_qty.setText(isBatch ? "--" : sumQty);//合计件数
        if (!"transfer".equals(orderType)) {
            tv_yards_sum_qty.setText(isBatch ? "--" : sumPriceQty);//合计数量
        } else {
            // 调拨单强制转化成double
            tv_yards_sum_qty.setText(isBatch ? "--" : qtyFormat.format(sumPriceQtyWithPrecision));//合计数量
        }
    }

    /**
     * 明细总件数与数量
     */
    public void setSalesQty(BigDecimal salesQty, BigDecimal priceQty, boolean setUnit, OrderDetailVO orderDetailVO) {
        // When setUnit is false, orderDetailVO is not read and may be null; when it is true, it
        // must have a dimension unit VO. Only transfer orders also get mainUnit as the sum unit.
        tv_yards_sales_piece_qty.setText(qtyFormat.format(salesQty));
        tv_yards_sales_piece_qty_unit.setText(activity.getString(R.string.text_piece_unit));
        tv_yards_price_qty.setText(yardsFormat.format(priceQty));
        if (setUnit) {
            if ("transfer".equals(orderType)) {
                tv_yards_sum_qty_unit.setText(mainUnit);
            }
            tv_yards_price_qty_unit.setText(orderDetailVO.getProdDimUnitVO().getUnitName());
        }
    }

    /**
     * 合计件数、合计数量、调整类型、状态
     */
    public void setYardsSummary(String sum, String count, String type, boolean yardsInputAllowed, boolean yardsReadOnly) {
        // The flags are stored before updateYardsInputState because that method reads them.
        // priceFormat is reset afterwards, so paired entries added before the first call use its
        // earlier settings.
        this.yardsInputAllowed = yardsInputAllowed;
        this.yardsReadOnly = yardsReadOnly;
        setYardsType(type);//调整类型
        tv_yards_sum_piece_qty.setText(sum);
        tv_yards_sum_qty.setText(count);
        updateYardsInputState();
        CustomDigitsVO customDigitsVO = OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO();
        priceFormat
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(customDigitsVO);
    }

    /**
     * All three buttons are first reset to unselected and then at most one is highlighted; a null
     * or unknown type leaves none selected. "plusOrMinus" highlights the normal button.
     */
    public void setYardsType(String type) {
        tv_yards_type_normal.setBackgroundResource(R.drawable.bg_yards_type);
        tv_yards_type_normal.setTextColor(activity.getResources().getColor(R.color.color_333333));

        tv_yards_type_multiplication.setBackgroundResource(R.drawable.bg_yards_type);
        tv_yards_type_multiplication.setTextColor(activity.getResources().getColor(R.color.color_333333));

        tv_yards_type_division.setBackgroundResource(R.drawable.bg_yards_type);
        tv_yards_type_division.setTextColor(activity.getResources().getColor(R.color.color_333333));

        if ("plusOrMinus".equals(type)) {// 加减
            tv_yards_type_normal.setBackgroundResource(R.drawable.bg_yards_type_selected);
            tv_yards_type_normal.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
        } else if ("times".equals(type)) {
            tv_yards_type_multiplication.setBackgroundResource(R.drawable.bg_yards_type_selected);
            tv_yards_type_multiplication.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
        } else if ("division".equals(type)) {
            tv_yards_type_division.setBackgroundResource(R.drawable.bg_yards_type_selected);
            tv_yards_type_division.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * Must run before updateYardsInputState whenever owner order preferences exist, because
     * isZeroQtyRestricted then reads productFlags.
     */
    public void setFormatAndFlags(YCDecimalFormat yardsFormat, OrderProductFlags productFlags) {
        this.yardsFormat = yardsFormat;
        this.productFlags = productFlags;
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    /**
     * Takes a DrawerLayout lock mode constant and passes it straight to the drawer.
     */
    public void setDrawerLockMode(int drawerLockMode) {
        drawer_layout.setDrawerLockMode(drawerLockMode);
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }


    /**
     * refreshYardsState also sets this after each layout check, which can overwrite a value set
     * here.
     */
    public void setMoreYardsVisibility(int visibility) {
        ivMoreYards.setVisibility(visibility);
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSlideListener(SlideSwitch.SlideListener slideListener) {
        this.ss_yards_cut_out.setSlideListener(slideListener);
    }

    public void setEveryCutText(String text) {
        et_yards_every_cut.setText(text);
    }

    /**
     * True when every entry fits in the row; refreshYardsState sets it, and it decides whether the
     * more button or the label tap responds.
     */
    boolean labelMode;

    public void setLabelMode(boolean labelMode) {
        this.labelMode = labelMode;
    }

    public void setTagsChangeListener(TagsEditText.TagsChangeListener tagsChangeListener) {
        this.tagsChangeListener = tagsChangeListener;
    }

    /**
     * Created in loadData; every list method here dereferences it, so they need loadData to have
     * run.
     */
    YardsAdapter yardsAdapter;

    /**
     * The default 0 leaves the Done handler's limit check off until setYardsLimit sets a positive
     * value.
     */
    int yardsLimit;

    /**
     * The content view is set before super.bindActivity so the layout exists when loadData later
     * binds the views.
     */
    @Override
    public BaseViewDelegate bindActivity(Activity activity) {
        activity.setContentView(R.layout.activity_order_yards);
        return super.bindActivity(activity);
    }

    public void setCutOutState(boolean isSelect) {
        ss_yards_cut_out.setState(isSelect);
    }

    public void setPriceUnitVisible(boolean isVisible) {
        tv_yards_price_qty_unit.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setSumPieceName(String newType) {
        tv_yards_sum_piece_name.setText(newType);
    }

    public void setSumQtyName(String newType) {
        tv_yards_sum_qty_name.setText(newType);
    }

    /**
     * A true "isBatch" extra always hides the unit, whatever the argument.
     */
    public void setSumQtyUnitVisible(boolean isVisible) {
        tv_yards_sum_qty_unit.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        boolean isBatch = getActivity().getIntent().getBooleanExtra("isBatch", false);
        if (isBatch) {
            tv_yards_sum_qty_unit.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the whole list with a new one-element ArrayList. Unlike setYardsList, it keeps
     * selectedIndex and does not call updateYardsInputState.
     */
    public void addSingleYards(String yards) {
        List<String> list = new ArrayList<>();
        list.add(yards);
        yardsAdapter.setDataList(list);
        yardsAdapter.notifyDataSetChanged();
        if (tagsChangeListener != null) {
            tagsChangeListener.onTagsChanged(yardsAdapter.getDataList());
        }
    }

    /**
     * Clearing the selection stops an old index from pointing into the new list. The input state
     * is applied again afterwards.
     */
    public void setYardsList(List<String> yardsList) {
        yardsAdapter.setDataList(yardsList);
        selectedIndex = -1;
        yardsAdapter.setSelectedPosition(false, -1);
        yardsAdapter.notifyDataSetChanged();
        if (tagsChangeListener != null) {
            tagsChangeListener.onTagsChanged(yardsAdapter.getDataList());
        }
        updateYardsInputState();
    }

    /**
     * A positive value caps how many entries the Done action accepts; 0 or less means no cap.
     */
    public void setYardsLimit(int yardsLimit) {
        this.yardsLimit = yardsLimit;
    }


}
