/*
 * Collects the goods name, box count, weight and volume for a logistics order detail passed in
 * through the intent, and returns the edited detail to the caller as the activity result. onCreate
 * binds the views, reads the intent extras, builds the number keyboard popup and then prefills the
 * fields from the detail. Tapping a numeric field opens the popup, and its callback writes the
 * formatted value into the field chosen by type code 0, 1 or 2. The save and visit buttons run the
 * same submit path; the visitGetPrice flag, set just before, relaxes the required-field checks and
 * is returned with the detail.
 */
package com.zalvania.logistics.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LogisticOrderDetailVO;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsGoodsInfoActivity extends BaseActivity {

    /**
     * Read from the "goodsInfo" extra and changed in place by submitGoodsInfo. If the extra is
     * missing it stays null and fillGoodsInfo does nothing.
     */
    private LogisticOrderDetailVO orderDetail;

    @BindView(R.id.et_goods_name)
    protected EditText et_goods_name;
    @BindView(R.id.et_goods_total_box)
    protected ThousandEditText et_goods_total_box;
    @BindView(R.id.et_weight)
    protected ThousandsTextView et_weight;
    @BindView(R.id.et_volume)
    protected ThousandsTextView et_volume;

    /**
     * When this is empty, the layout's own label and hint for the quantity field are kept.
     */
    private String totalBoxLabel;

    @BindView(R.id.tv_goods_total_box_label)
    protected TextView tv_goods_total_box_label;

    @BindColor(R.color.color_333333)
    protected int color_333333;
    @BindColor(R.color.color_EFEFF4)
    protected int color_EFEFF4;
    @BindColor(R.color.color_FDBB00)
    protected int color_FDBB00;

    protected Unbinder unbinder = null;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * One popup serves all three numeric fields. The type codes passed by showNumberInput (0, 1,
     * 2) match the extraParam1 branches in numberInputListener.
     */
    protected NumberKeyboardPopup inputHelper;
    protected InputCallback numberInputListener;
    InputMethodManager inputMethodManager;
    private Activity activity;

    /**
     * Has no grouping and allows up to six fraction digits, dropping trailing zeros and the point.
     * So 12.500 formats as "12.5" and 3.000 as "3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##################0.######");

    /**
     * Set by the click handler just before submitGoodsInfo. When true, the quantity and
     * weight/volume checks are skipped. It is returned as "toVisitGetPrice".
     */
    private boolean visitGetPrice = false;

    private void initInputViews() {
        if (!TextUtils.isEmpty(totalBoxLabel)) {
            tv_goods_total_box_label.setText(totalBoxLabel);
            String hint = activity.getString(R.string.hint_input) + totalBoxLabel;
            et_goods_total_box.setHint(hint);
        }
        et_weight.setHint(getString(R.string.str_input));
        et_volume.setHint(getString(R.string.str_input));
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        numberInputListener = new InputCallback() {
            @Override
            public void onInput(String value, String remark, int extraParam1) {
                // Passing the value through BigDecimal normalises it, so "05.10" becomes "5.1". An
                // empty value leaves both the field and the popup as they are.
                if (extraParam1 == 0) {
                    if (!TextUtils.isEmpty(value)) {
                        BigDecimal b = new BigDecimal(value);
                        et_goods_total_box.setText(decimalFormat.format(b));
                        inputHelper.dismiss();
                    }
                } else if (extraParam1 == 1) {
                    if (!TextUtils.isEmpty(value)) {
                        BigDecimal b = new BigDecimal(value);
                        et_weight.setText(decimalFormat.format(b));
                        inputHelper.dismiss();
                    }
                } else if (extraParam1 == 2) {
                    if (!TextUtils.isEmpty(value)) {
                        BigDecimal b = new BigDecimal(value);
                        et_volume.setText(decimalFormat.format(b));
                        inputHelper.dismiss();
                    }
                }
            }

            @Override
            public void cancel() {
                inputHelper.dismiss();
            }
        };
        inputHelper = new NumberKeyboardPopup(activity, numberInputListener, 1);
    }

    /**
     * Each field is written into orderDetail as soon as its check passes. A later failed check
     * therefore leaves the earlier fields already updated.
     */
    private void submitGoodsInfo() {
        String goodsName = et_goods_name.getText().toString().trim();
        String goodsTotalBox = et_goods_total_box.getText().toString().trim();
        String weight = et_weight.getText().toString().trim();
        String volume = et_volume.getText().toString().trim();

        if (TextUtils.isEmpty(goodsName)) {
            ToastUtils.showShortToast(activity, getString(R.string.please_edit_name));
            return;
        }
        orderDetail.setGoodsName(goodsName);

        if (!visitGetPrice && (TextUtils.isEmpty(goodsTotalBox) || "0".equals(goodsTotalBox))) {
            ToastUtils.showShortToast(activity, getString(R.string.please_write_all_goods_info));
            return;
        }
        if (!TextUtils.isEmpty(goodsTotalBox)) {
            // A trailing point is trimmed, so "12." becomes "12". A count that ends up as exactly
            // "0", such as "0.", is stored as null.
            if (goodsTotalBox.endsWith(".")) {
                goodsTotalBox = goodsTotalBox.substring(0, goodsTotalBox.length() - 1);
            }
            if ("0".equals(goodsTotalBox)) {
                goodsTotalBox = null;
            }
        }
        orderDetail.setGoodsQty(goodsTotalBox);

        // In save mode, this rejects every case where neither weight nor volume holds a non-empty
        // value other than the literal "0". For example, weight "" with volume "2.5" passes.
        if (!visitGetPrice && ((TextUtils.isEmpty(weight) && TextUtils.isEmpty(volume))
                || (TextUtils.isEmpty(weight) && "0".equals(volume))
                || ("0".equals(weight) && TextUtils.isEmpty(volume))
                || ("0".equals(weight) && "0".equals(volume)))) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.str_input_weight_or_volume));
            return;
        }
        // Stored at scale 6, rounded half up, so "1.2345675" becomes 1.234568. An empty field is
        // stored as zero, which fillGoodsInfo later shows as blank.
        if (!TextUtils.isEmpty(weight)) {
            orderDetail.setGoodsWeight(new BigDecimal(weight).setScale(6, BigDecimal.ROUND_HALF_UP));

        } else {
            orderDetail.setGoodsWeight(BigDecimal.ZERO);
        }
        if (!TextUtils.isEmpty(volume)) {
            orderDetail.setGoodsVolume(new BigDecimal(volume).setScale(6, BigDecimal.ROUND_HALF_UP));
        } else {
            orderDetail.setGoodsVolume(BigDecimal.ZERO);
        }

        // The launching intent is reused, so its original extras go back along with the updated
        // "goodsInfo" and "toVisitGetPrice".
        final Intent resultIntent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsInfo", orderDetail);
        bundle.putBoolean("toVisitGetPrice", visitGetPrice);
        resultIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, resultIntent);

        // finish runs 200 ms later and is skipped if the activity is already finishing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !isFinishing()) {
                    finish();
                }
            }
        }, 200);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.pro_info));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.applyConfig();
    }

    /**
     * Must run before initInputViews and fillGoodsInfo, which read totalBoxLabel and orderDetail.
     */
    public void readIntentData() {
        totalBoxLabel = getIntent().getStringExtra("totalBoxLabel");
        orderDetail = (LogisticOrderDetailVO) getIntent().getSerializableExtra("goodsInfo");
    }

    /**
     * Only non-empty, nonzero values are shown. A quantity of "0" clears the box field, while a
     * zero or null weight or volume leaves its field untouched.
     */
    public void fillGoodsInfo() {
        if (orderDetail == null) {
            return;
        }
        et_goods_name.setText(orderDetail.getGoodsName());
        if (!TextUtils.isEmpty(orderDetail.getGoodsQty()) && !"0".equals(orderDetail.getGoodsQty())) {
            et_goods_total_box.setText(decimalFormat.format(new BigDecimal(orderDetail.getGoodsQty())));
        } else {
            et_goods_total_box.setText("");
        }
        if (orderDetail.getGoodsWeight() != null && orderDetail.getGoodsWeight().compareTo(BigDecimal.ZERO) != 0) {
            et_weight.setText(decimalFormat.format(orderDetail.getGoodsWeight()));
        }
        if (orderDetail.getGoodsVolume() != null && orderDetail.getGoodsVolume().compareTo(BigDecimal.ZERO) != 0) {
            et_volume.setText(decimalFormat.format(orderDetail.getGoodsVolume()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(true);
        setContentView(R.layout.pop_logistics_goods_info);
        // Binding must come before initToolbar and initInputViews, which use the bound views.
        // activity must be assigned before initInputViews dereferences it.
        ButterKnife.bind(this);
        initToolbar();
        activity = this;
        readIntentData();
        initInputViews();
        loadGoodsInfo();
    }

    @OnClick({R.id.tv_save, R.id.tv_visit, R.id.et_goods_total_box, R.id.et_weight, R.id.et_volume})
    protected void onLogisticsGoodsInfoClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_save) {
            visitGetPrice = false;
            submitGoodsInfo();
        } else if (id == R.id.tv_visit) {
            visitGetPrice = true;
            submitGoodsInfo();
        } else if (id == R.id.et_goods_total_box) {
            // The box field uses its current hint as the popup title, so the caller's label
            // appears there. Weight and volume pass an empty title.
            showNumberInput(et_goods_total_box.getHint().toString(), 0, et_goods_total_box, 1, 1);
        } else if (id == R.id.et_weight) {
            showNumberInput("", 1, et_weight, 1, 1);
        } else if (id == R.id.et_volume) {
            showNumberInput("", 2, et_volume, 1, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onGoodsInfoRefresh(EventObject busObject) {
        // The event tag is taken as the new detail. Refilling does not clear weight or volume when
        // the new detail holds zero for them.
        if (!"preOrderGoodsName".equals(busObject.getEventCode())) {
            return;
        }
        orderDetail = (LogisticOrderDetailVO)busObject.getEventTag();
        fillGoodsInfo();
    }

    /**
     * Hides the system keyboard, then opens the popup with the field's current text as its
     * starting value. etView is only read here; the callback does the writing.
     */
    protected void showNumberInput(String title, int type, TextView etView, int keyboardType, int IMEOptions) {
        inputMethodManager.hideSoftInputFromWindow(etView.getWindowToken(), 0); //强制隐藏键盘
        inputHelper.setKeyboardType(keyboardType);
        inputHelper.show("", type, String.valueOf(etView.getText()), title, IMEOptions);
    }

    public void loadGoodsInfo() {
        fillGoodsInfo();
    }

}
