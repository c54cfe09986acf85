/*
 * Shows a payment QR code for either a sales order or a payment record, and lets the user share or
 * save a capture of it. A static launcher picks the screen and fills the intent extras. onCreate
 * reads source and payAmt, then setupViews branches on source. For "sales" it reads the order and
 * branch ids, takes the cached default online pay way and asks QrCodePayComponent for a code,
 * whose listener draws the bitmap and the expiry text. For "payment" it draws the code passed in
 * the intent. Editing the amount updates payAmount, payWay and remark, then requests a new code.
 */
package com.dorbelia.mobile.activity.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseSaveImageActivity;
import com.dorbelia.mobile.onekeyshare.OneKeyShare;
import com.dorbelia.mobile.utility.label.QrCodeUtils;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.pay.QrCodePayComponent;
import com.zalvania.pay.bean.AccountGetQrCode;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PayQrCodeActivity extends BaseSaveImageActivity implements View.OnClickListener {

    @BindView(R.id.pay_qr_code_shop_name)
    TextView payQrCodeShopName;
    @BindView(R.id.pay_qr_code_client_name)
    TextView payQrCodeClientName;
    @BindView(R.id.pay_qr_code_img)
    ImageView payQrCodeImg;
    @BindView(R.id.pay_qr_code_money)
    TextView payQrCodeMoney;
    @androidx.annotation.Nullable
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.pay_qr_code_layout)
    View payQrCodeLayout;
    @BindView(R.id.qr_code_bottom_layout)
    View qrCodeBottomLayout;
    @BindView(R.id.qr_code_expire_time)
    TextView qrCodeExpireTime;
    @BindView(R.id.pay_qr_code_reset)
    TextView pay_qr_code_reset;
    @BindView(R.id.pay_qr_alipay)
    View pay_qr_alipay;
    @BindView(R.id.line_middle)
    View line_middle;

    /**
     * Either "sales" or "payment", read from the "source" extra in onCreate; any other value runs
     * neither branch of setupViews, so the QR image stays empty.
     */
    protected String source = null;

    /**
     * Read from the "payAmt" extra and replaced by the edit-amount result; a null or zero value
     * hides the expiry text in setupViews, and the value is passed unchanged to executePay.
     */
    protected BigDecimal payAmount;
    /**
     * orderId and branchId are filled only on the sales path and remark only by the edit result;
     * payWay comes from the cache, the intent or the edit result, and all of them feed executePay
     * or the edit screen.
     */
    protected Long branchId;
    protected PayWayVO payWay;
    protected long orderId;
    protected String remark;

    private String clientName;
    private String payQrCode;
    private String expireDate;

    /**
     * Always two decimals, so 12.5 is shown as 12.50 after the ￥ sign.
     */
    protected DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * Created on the first requestQrCode and reused afterwards, so each amount edit calls
     * executePay on the same component with the same listener.
     */
    QrCodePayComponent payService;

    /**
     * Called only on the single-page onCreate path; the dialog subclass returns before reaching
     * it.
     */
    private void initTitle() {
        titleTxt.setText(R.string.qr_code_pay);
    }

    /**
     * 销售单跳转
     *
     * @param activity
     * @param clientName
     * @param orderId
     * @param amt
     * @param branchId
     */
    public static void startSalesQrCode(Activity activity, String clientName, long orderId, BigDecimal amt, Long branchId) {
        Intent i = new Intent(activity, PayQrCodeActivity.class);
        // On tablets the dialog subclass is launched instead with the same extras; the payment
        // launcher below always opens the single-page screen.
        if (DeviceInfoUtils.isPad()) {
            i = new Intent(activity, PayQrCodeDialogActivity.class);
        }
        i.putExtra("clientName", clientName);
        i.putExtra("orderId", orderId);
        i.putExtra("payAmt", amt);
        i.putExtra("branchId", branchId);
        // Selects the sales branch of setupViews, which starts with no code and requests one from
        // the server.
        i.putExtra("source", "sales");
        activity.startActivity(i);
    }

    /**
     * 付款单跳转
     *
     * @param activity
     * @param clientName
     * @param payQrCode
     * @param expireDate
     */
    public static void startPaymentQrCode(Activity activity, String clientName, String payQrCode, String expireDate, BigDecimal payAmt, PayWayVO payWayVO) {
        // The code content and its expiry arrive ready-made, so no request is made; payWayVO
        // travels as a Serializable extra and decides whether the Alipay icon is shown.
        Intent i = new Intent(activity, PayQrCodeActivity.class);
        i.putExtra("clientName", clientName);
        i.putExtra("payQrCode", payQrCode);
        i.putExtra("expireDate", expireDate);
        i.putExtra("payAmt", payAmt);
        i.putExtra("source", "payment");
        i.putExtra("payWayVO", payWayVO);
        activity.startActivity(i);
    }

    protected void setupViews() {

        // Without extras neither path has any data, so the screen closes at once.
        if (getIntent().getExtras() == null) {
            LogUtils.logInfo("error >>> getExtras() == null");
            finish();
            return;
        }

        payQrCodeShopName.setText(getString(R.string.online_set_receive_payway) + " " + OwnerVO.getOwnerVO().getEnterpriseInfoVO().getName());
        clientName = getIntent().getStringExtra("clientName");
        // The amount label and the expiry text are shown only for a non-null, non-zero amount;
        // otherwise the label keeps its layout text.
        if (BigDecimalUtils.isNullOrZero(payAmount)) {
            qrCodeExpireTime.setVisibility(View.INVISIBLE);
        } else {
            qrCodeExpireTime.setVisibility(View.VISIBLE);
            payQrCodeMoney.setText("￥" + moneyFormat.format(payAmount));
        }

        // Hidden by default; each path shows it only when the pay way or the returned code
        // category is ALIPAY.
        pay_qr_alipay.setVisibility(View.GONE);

        if ("sales".equals(source)) {
            // Missing extras default to 0, so branchId becomes a boxed 0 rather than null.
            orderId = getIntent().getLongExtra("orderId", 0);
            branchId = getIntent().getLongExtra("branchId", 0);
            payWay = HighRefreshDataCache.getInstance().getDefaultOnlinePayWay();
            // A zero amount is painted red until an edit returns a non-zero amount, which restores
            // the normal colour.
            if (payAmount.doubleValue() == 0) {
                payQrCodeMoney.setTextColor(getResources().getColor(R.color.red));
            }
            // Only the sales path can change the amount, so the reset button and its divider are
            // shown here and hidden on the payment path.
            pay_qr_code_reset.setVisibility(View.VISIBLE);
            line_middle.setVisibility(View.VISIBLE);
            requestQrCode();
        } else if ("payment".equals(source)) {
            payQrCode = getIntent().getStringExtra("payQrCode");
            expireDate = getIntent().getStringExtra("expireDate");
            payWay = (PayWayVO) getIntent().getSerializableExtra("payWayVO");
            pay_qr_code_reset.setVisibility(View.GONE);
            line_middle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(payQrCode)) {
                // Drawn at 220 by 220, the same size requestQrCode uses; with an empty code the
                // image and the expiry text stay blank.
                Bitmap qrCodeBitmap = QrCodeUtils.createQrCodeBitmap(payQrCode, 220, 220);
                payQrCodeImg.setImageBitmap(qrCodeBitmap);
                qrCodeExpireTime.setText(expireDate);
            }

            //在线支付走支付宝 判断显示支付宝图标
            if (payWay != null && "ALIPAY".equals(payWay.getRealPayWayCategory())) {
                pay_qr_alipay.setVisibility(View.VISIBLE);
            } else {
                pay_qr_alipay.setVisibility(View.GONE);
            }
        }

        // The client line is shown only when a name was passed; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(clientName)) {
            payQrCodeClientName.setVisibility(View.VISIBLE);
            payQrCodeClientName.setText(getString(R.string.clientname_tip) + " " + clientName);
        }

        payQrCodeImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                shareQrCode();
                return false;
            }
        });
    }

    /**
     * Hides the bottom bar while capturing payQrCodeLayout, so the image holds only the code card.
     * It then saves the capture to a file and opens the share sheet preset to WechatMoments. If
     * saving yields no path, nothing is shared. The extra save-to-album button deletes that first
     * file and saves the same bitmap again with "showToast".
     */
    protected void shareQrCode() {
        qrCodeBottomLayout.setVisibility(View.INVISIBLE);
        final Bitmap captureBitmap = captureView(payQrCodeLayout);
        final String savedPath = saveBitmapToFile("", captureBitmap);
        // Restored before the early return, so a failed save never leaves the bar hidden.
        qrCodeBottomLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(savedPath)) {
            return;
        }
        OneKeyShare oneKeyShare = new OneKeyShare();
        oneKeyShare.setPlatform("WechatMoments");
        oneKeyShare.setImagePath(savedPath);  //图片路径
        oneKeyShare.addCustomButton(BitmapFactory.decodeResource(this.getResources(), R.mipmap.commn_share_save_to_photo), getResources().getString(R.string.save_to_album), new View.OnClickListener() { //添加保存图片按钮

            @Override
            public void onClick(View v) {
                File file = new File(savedPath);
                if (file.exists()) {
                    file.delete();
                }
                saveBitmapToFile("showToast", captureBitmap);
            }
        });
        oneKeyShare.show(this);
    }

    /**
     * Attaches a listener on the first call, then asks for a code for orderId and payAmount with
     * the current pay way id (null when there is none), remark and source. The listener ignores a
     * null reply or empty content, draws the bitmap and fills the expiry text. Each new reply
     * overwrites the previous image.
     */
    void requestQrCode() {
        if (payService == null) {
            payService = QrCodePayComponent.create().attach(new QrCodePayComponent.QrCodeListener() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void onQrCodeReady(AccountGetQrCode qrCode) {
                    if (qrCode == null) return;
                    String content = qrCode.getQrCode();
                    String expireTime = qrCode.getExpireDate();

                    if (!TextUtils.isEmpty(content)) {
                        qrCodeExpireTime.setVisibility(View.VISIBLE);
                        Bitmap qrCodeBitmap = QrCodeUtils.createQrCodeBitmap(content, 220, 220);
                        payQrCodeImg.setImageBitmap(qrCodeBitmap);
                        String validTime = qrCode.getEffectiveTime();
                        if (!TextUtils.isEmpty(validTime)) {
                            // 有效时长以分钟计，拆成天和余下的小时
                            int day = Integer.parseInt(validTime) / 1440;
                            // Example: "2940" gives 2 in day and 1 in hour; a remainder under an
                            // hour leaves only the day part. A non-numeric value throws
                            // NumberFormatException.
                            int hour = Integer.parseInt(validTime) % 1440 / 60;
                            // With no leftover hours only the day part remains, and a value under
                            // a day still shows the day unit, so "30" gives 0 days.
                            String dayStr = day + activity.getString(R.string.str_days);
                            validTime = dayStr + (hour > 0 ? (String.valueOf(hour) + activity.getString(R.string.str_hours)) : "");
                        }
                        // An empty effective time passes through unchanged into the format string,
                        // alongside the expire date rendered as month, day and time.
                        qrCodeExpireTime.setText(getString(R.string.qr_code_expire_time, validTime, DateUtils2.toChineseMonthDayTime(expireTime)));
                        //在线支付走支付宝 判断显示支付宝图标
                        if ("ALIPAY".equals(qrCode.getCategory())) {
                            pay_qr_alipay.setVisibility(View.VISIBLE);
                        } else {
                            pay_qr_alipay.setVisibility(View.GONE);
                        }
                    }
                }
            }, this);
        }
        payService.executePay(orderId, payAmount, payWay == null ? null : payWay.getId(), remark, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog subclasses stop after the base setup and then set up their own layout, binding
        // and views.
        if (isDialogStyle()) {
            return;
        }
        setContentView(R.layout.activity_pay_qr_code);
        ButterKnife.bind(this);
        initTitle();
        // source and payAmount must be set before setupViews, which branches on the one and
        // formats the other.
        source = getIntent().getExtras().getString("source");
        payAmount = (BigDecimal) getIntent().getSerializableExtra("payAmt");
        setupViews();
    }

    @OnClick({R.id.title_back_img, R.id.pay_qr_code_reset, R.id.pay_qr_code_save})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            // The edit screen returns a new amount, pay way and remark; a null result means
            // nothing changed, and no new code is requested.
            case R.id.pay_qr_code_reset:
                //修改支付金额
                PayModifyAmtActivity.startForResult(this
                        , orderId
                        , branchId
                        , payAmount
                        , new ResultCallback<PayModifyAmtActivity.PayModifyAmtResult>() {
                            @Override
                            public void call(PayModifyAmtActivity.PayModifyAmtResult resultDTO) {
                                if (resultDTO != null) {
                                    payAmount = resultDTO.payAmt;
                                    payWay = resultDTO.payWayVO;
                                    remark = resultDTO.remark;
                                    payQrCodeMoney.setText("￥" + moneyFormat.format(payAmount));
                                    // Only a non-zero amount clears the red used for zero; a new
                                    // zero amount leaves the label colour as it was.
                                    if (BigDecimalUtils.isNotZero(payAmount)) {
                                        payQrCodeMoney.setTextColor(getResources().getColor(R.color.color_333333));
                                    }
                                    //重新请求二维码
                                    requestQrCode();
                                }
                            }
                        });
                break;
            case R.id.pay_qr_code_save:
            // The image id is not in this annotation; here the image shares through its long-press
            // listener, while the dialog subclass also routes image clicks to this case.
            case R.id.pay_qr_code_img:
                shareQrCode();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 是否为对话框模式
     *
     * @return false：单页模式，true：对话框模式
     */
    protected boolean isDialogStyle() {
        // Returning false lets onCreate build the single-page layout itself; the dialog subclass
        // returns true and takes over.
        return false;
    }

}
