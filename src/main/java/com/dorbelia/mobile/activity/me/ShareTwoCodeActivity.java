/*
 * Shows a cloud shop's name, address and logo, with a QR code that switches between a code drawn
 * from the shop's share link and the shop's WeChat code image. loadShopInfo reads the shop from
 * the launching intent and starts a Glide load whose target builds the link code around the logo
 * bitmap. The arrows flip showQrCode, and refreshQrState redraws that mode, showing a refresh
 * panel when its data is missing. Tapping the panel refetches the shop, and onResult feeds the new
 * link and WeChat id back into refreshQrState. A long press captures the whole card and shares it.
 */
package com.dorbelia.mobile.activity.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.zxing.QrCodeGenerator;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.onekeyshare.OneKeyShare;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.io.File;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class ShareTwoCodeActivity extends BaseSaveImageActivity {
    private long wxQrCodeId;
    private Bitmap qrBitmap;
    private String shopDetailUrl;//商户Logo地址
    private String shareUrl;
    protected String logoId;
    /**
     * true selects the link QR code and false the WeChat code image; the screen starts in link
     * mode.
     */
    private boolean showQrCode = true;
    @BindView(R.id.im_qrcode)
    protected ImageView im_qrcode;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_final_code)
    LinearLayout ll_final_code;
    @BindView(R.id.im_user)
    ImageView im_user;
    @BindView(R.id.refresh_layout_qrcode)
    LinearLayout refreshLayoutQrcode;
    @BindView(R.id.rl_arrow_left)
    RelativeLayout rl_arrow_left;
    @BindView(R.id.rl_arrow_right)
    RelativeLayout rl_arrow_right;
    protected String requestPath;
    private Type cloudShopType = new TypeToken<HttpResult<CloudShopVO>>() {
    }.getType();


    private void loadShopInfo() {
        title_txt.setText(activity.getResources().getString(R.string.str_shop_two_code));
        // Requires a CloudShopVO extra under the key shopVO; the following reads dereference it
        // directly.
        CloudShopVO shopVO = (CloudShopVO) getIntent().getSerializableExtra("shopVO");
        logoId = shopVO.getLogoId();
        wxQrCodeId = ParseUtils.unboxLong(shopVO.getWxQrCodeId());
        tv_name.setText(shopVO.getName());
        // Only the first address is shown, and only when the list is non-empty and that entry is
        // non-null; otherwise the address text stays as the layout set it.
        if (shopVO.getAddressVOs() != null && shopVO.getAddressVOs().size() > 0) {
            if (shopVO.getAddressVOs().get(0) != null) {
                AddressVO address = shopVO.getAddressVOs().get(0);
                String addressStr = address.getProvince() + address.getCity() + address.getDistrict() + address.getAddressDetail();
                tv_address.setText(addressStr);
            }
        }
        // The logo download URL appends logoId, /get and the stored user token as the access_token
        // query parameter.
        shopDetailUrl = ServerUrls.getDefaultOriginalUrl() + logoId + "/get" + "?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        ImageLoader.showImageFromSource(im_user, logoId,
                R.mipmap.v26_icon_cloud_shop_logo, false);

        shareUrl = shopVO.getShareUrl();
        // A null share link shows the refresh panel at once, because link mode is the starting
        // mode.
        if (shareUrl == null) {
            refreshLayoutQrcode.setVisibility(View.VISIBLE);
        }
        rl_arrow_left.setOnClickListener(toggleListener);
        rl_arrow_right.setOnClickListener(toggleListener);

        im_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                shareQrCode();
                return true;
            }
        });

        // The target requests a 250dp square bitmap. It is assigned before loadQrImage runs below,
        // because both loads deliver into it.
        qrTarget = new SimpleTarget<Bitmap>(DensityUtils.dip2px(activity, 250f),
                DensityUtils.dip2px(activity, 250f)) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // An empty shareUrl, or the WeChat mode, draws nothing, so the image keeps its
                // previous content.
                if (showQrCode && !TextUtils.isEmpty(shareUrl)) {
                    qrBitmap = QrCodeGenerator.createQrCodeWithLogo(shareUrl, 600, resource);
                    im_qrcode.setImageBitmap(qrBitmap);
                }
            }
        };
        loadQrImage();
    }

    private SimpleTarget<Bitmap> qrTarget;

    /**
     * With a logoId the shop logo is downloaded; without one the bundled logo is loaded with a 0.1
     * thumbnail. Either bitmap reaches qrTarget, which builds the code around it.
     */
    private void loadQrImage() {
        if (logoId != null) {
            Glide.with(activity).asBitmap().load(shopDetailUrl).into(qrTarget);

        }else {
            Glide.with(activity).asBitmap().load(R.mipmap.v26_icon_cloud_shop_logo).thumbnail(0.1f).into(qrTarget);

        }
    }

    View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both arrows share this listener, so either one alternates modes: from link mode, one
            // tap shows the WeChat code and a second tap returns to the link code.
            showQrCode = !showQrCode;
            refreshQrState();
        }
    };

    /**
     * 刷新二维码的状态
     */
    private void refreshQrState() {
        if (!showQrCode) {//显示微信二维码优先从CloudShopVO获取wxQrCodeId
            // A zero id, whether from the intent or a refetch, leaves no WeChat image to show, so
            // the refresh panel appears.
            if (wxQrCodeId == 0L) {
                refreshLayoutQrcode.setVisibility(View.VISIBLE);
            } else {
                refreshLayoutQrcode.setVisibility(View.GONE);
                ImageLoader.showRoundedImageFromSource(im_qrcode, String.valueOf(wxQrCodeId),
                        R.mipmap.no_image_round, true);
            }

        } else {//显示链接二维码
            // Only null counts as missing here. An empty link hides the panel and reloads, but
            // qrTarget then draws nothing.
            if (shareUrl == null) {
                refreshLayoutQrcode.setVisibility(View.VISIBLE);
            } else {
                refreshLayoutQrcode.setVisibility(View.GONE);
                loadQrImage();
            }
        }

    }


    /**
     * 分享
     */
    private void shareQrCode() {
        // The whole card layout is captured, not just the code image, so the name, address and
        // logo are shared too.
        Bitmap bitmap = captureView(ll_final_code);
        String path = saveBitmapToFile("", bitmap);
        // An empty path means no file was saved, and nothing is shared.
        if (TextUtils.isEmpty(path)) return;

        OneKeyShare oneKeyShare = new OneKeyShare();
        LogUtils.logTaggedEvent("ch_share", "--- ShareTwoCodeActivity logoId == " + logoId);
        oneKeyShare.setPlatform("WechatMoments");
        oneKeyShare.setImagePath(path);
        oneKeyShare.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.mipmap.commn_share_save_to_photo), getResources().getString(R.string.save_to_album), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The album button deletes the file saved for sharing and saves the same bitmap
                // again through the showToast call.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                saveBitmapToFile("showToast", bitmap);
            }
        });
        oneKeyShare.show(this);
    }


    @Override
    protected boolean isEventCodeAllowed(String apiCode) {
        requestPath = apiCode;
        if (apiCode.contains("/crm/cloudshop/get")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResult(HttpResult resultBean) {
        if (requestPath.contains("/crm/cloudshop/get")) {
            CloudShopVO cloudShopVO = (CloudShopVO) resultBean.getData();
            // The refreshed shop is posted on the default EventBus before the local link and id
            // are updated.
            EventBus.getDefault().post(cloudShopVO);
            shareUrl = cloudShopVO.getShareUrl();
            wxQrCodeId = ParseUtils.unboxLong(cloudShopVO.getWxQrCodeId());
            refreshQrState();
        }
    }

    @OnClick({R.id.title_back_img, R.id.refresh_layout_qrcode})
    public void Onclcik(View view) {
        if (throttler.isFastClick(view.getId())) return;
        if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.refresh_layout_qrcode) {
            // Passing cloudShopType makes the reply deserialize as CloudShopVO, and name tags the
            // request; the reply comes back through isEventCodeAllowed and onResult.
            httpClient.get("/crm/cloudshop/get", cloudShopType, name);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        name = ShareTwoCodeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode);
        ButterKnife.bind(this);
        activity = this;
        // loadShopInfo needs the bound views and the activity field, so it runs after both are
        // set.
        loadShopInfo();
    }

}
