/*
 * Binds one product line of a bill to a row view. It picks the product image and display name,
 * places a badge, and shows or hides the swipe menu actions and the selection radio according to a
 * numeric mode. setProductFlags must run before bindProduct, because bindProduct reads
 * productFlags and subclasses use the two number formats that setProductFlags builds. initView
 * creates the badge, and bindProduct later chooses the view it attaches to. The class is abstract,
 * so the rest of the holder's behaviour comes from subclasses and the base holder.
 */
package com.dorbelia.mobile.bill.viewbinding.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jauker.widget.BadgeView;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BillGoodsItemViewBinding extends BaseBillViewHolder {


    /**
     * Created in initView and reattached by bindProduct to whichever view is showing; its text is
     * set outside this class.
     */
    public BadgeView badge;
    /**
     * Set by setProductFlags and read by bindProduct for its image flag, so it stays null until
     * that call.
     */
    public OrderProductFlags productFlags;
    public boolean showCheckbox = true;
    public boolean showMenu = true;
    public int menuMode = 0;
    /**
     * Read only in mode 1 of updateMenuVisibility to colour the copy action, so a change shows
     * only when that method runs again.
     */
    public boolean selected = false;
    List<ViewItemModel> itemsBelow = new ArrayList<>();
    List<ViewItemModel> itemsRight = new ArrayList<>();
    List<ViewItemModel> items = new ArrayList<>();

    public boolean expanded = false;
    @BindView(R.id.cfv_image_below)
    CustomFillLayout cfv_image_below;
    @BindView(R.id.cfv_image_right)
    CustomFillLayout cfv_image_right;
    @BindView(R.id.child_product_menu)
    TextView child_product_menu;
    @BindView(R.id.copy_menu)
    TextView copy_menu;
    @BindView(R.id.delete_menu)
    TextView delete_menu;
    @BindView(R.id.gift_product_menu)
    TextView giftProductMenu;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.lv_select)
    LinearLayout lv_select;
    @BindView(R.id.iv_product_img)
    RoundAngleImageView iv_product_img;
    @BindView(R.id.rl_product_img)
    RelativeLayout rl_product_img;
    @BindView(R.id.tv_product_name_number)
    TextView tv_product_name_number;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.swipe_layout)
    SwipeItemLayout swipe_layout;
    @BindView(R.id.ll_SelectRadio)
    LinearLayout ll_SelectRadio;
    @BindView(R.id.iv_select)
    SelectRadio iv_select;

    /**
     * Both formats are built by setProductFlags from the flags' custom digit settings, one for
     * order prices and one for order counts, and are null before that call.
     */
    protected YCDecimalFormat priceFormat2;
    protected YCDecimalFormat countFormat;

    protected BillGoodsItemViewBinding(Activity activity, View itemView, BillDetailModel model) {
        super(activity, itemView, model);
    }

    @Override
    public void initView() {
        super.initView();

        // The badge needs the activity, so it is made here after the base initView; its target
        // view is chosen only in bindProduct.
        badge = new BadgeView(activity);
        badge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badge.setBackground(9, Color.parseColor("#E7F6FE"));
        badge.setTextColor(Color.parseColor("#00A6F5"));
        badge.setSingleLine();
        badge.setTextSize(12f);
    }

    /**
     * Chooses the image and name for one order line. The image id is stored in loginUrl as a
     * string: the colour photo id when both the colour id and that photo id are positive,
     * otherwise the first positive id in the photo list. For example, with no colour and a list of
     * 0, 17, 23 the loop keeps 17, because the empty check on loginUrl stops later matches from
     * overwriting it. The name is the product's chenName unless that is empty, in which case the
     * attribute's product name is used.
     */
    public void bindProduct(OrderDetailVO orderDetailVO) {
        ProdVO prod = orderDetailVO.getProduct();
        String loginUrl = "";
        // 商品图片
        if (productFlags.isImgFlag()) {
            iv_product_img.setVisibility(View.VISIBLE);
            rl_product_img.setVisibility(View.VISIBLE);
            // With the image shown, the badge sits on the image container.
            badge.setTargetView(rl_product_img);
        } else {
            iv_product_img.setVisibility(View.GONE);
            rl_product_img.setVisibility(View.GONE);

            // Without an image, the badge moves onto the name-number text with a right margin of
            // 6.
            badge.setTargetView(tv_product_name_number);
            badge.setBadgeMargin(0, 0, 6,0);
        }

        // 商品颜色图片
        if (orderDetailVO.getColorId() > 0 && orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId() > 0) {
            loginUrl = String.valueOf(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId());
        }


        if (orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoIdList() != null) {

            // 没有颜色图片时，取商品图片列表中第一个有效的图片
            if (TextUtils.isEmpty(loginUrl)) {

                for (int i = 0; i < orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoIdList().size(); i++) {

                    if (!ParseUtils.isEmptyList(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoIdList())
                            && ParseUtils.unboxLong(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoIdList().get(i)) > 0
                            && TextUtils.isEmpty(loginUrl)) {
                        loginUrl = String.valueOf(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoIdList().get(i));
                    }

                }

            }
            // The image loads only when the flags made the view visible; an empty loginUrl is
            // passed as it is, with noimage as the placeholder argument.
            if (iv_product_img.getVisibility() == View.VISIBLE) {
                ImageLoader.showRoundedImage(iv_product_img, loginUrl, R.mipmap.noimage);
            }
            if (TextUtils.isEmpty(prod.getChenName())) {
                tv_product_name.setText(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName());
            } else {
                tv_product_name.setText(prod.getChenName());
            }
        } else {
            // With a null photo list, only the colour photo can be shown. The placeholder is set
            // first, whether or not the image view is visible.
            iv_product_img.setImageResource(R.mipmap.noimage);
            if (!TextUtils.isEmpty(loginUrl) && iv_product_img.getVisibility() == View.VISIBLE) {
                ImageLoader.showRoundedImage(iv_product_img, loginUrl, R.mipmap.noimage);
            }
            if (TextUtils.isEmpty(prod.getChenName())) {
                tv_product_name.setText(orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName());
            } else {
                tv_product_name.setText(prod.getChenName());
            }
        }
    }

    /**
     * Stores the display flags and builds both number formats from the same custom digit settings,
     * so it must be called before bindProduct. The two booleans are only stored here.
     */
    public void setProductFlags(OrderProductFlags productFlags, boolean showCheckbox, boolean showMenu) {
        this.productFlags = productFlags;

        this.showCheckbox = showCheckbox;
        this.showMenu = showMenu;

        countFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(productFlags.getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        priceFormat2 = YCDecimalFormat.newInstance().setOrderDecimalFormat(productFlags.getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
    }

    /**
     * Shows or hides the swipe actions for a mode from -3 to 1. Each case changes only the views
     * it names and leaves the rest as they were, so earlier settings carry over: only -3 shows the
     * selection radio, no case hides it again, and -1 keeps the child-product action as it was.
     * Any other value changes nothing. The parameter, not the menuMode field, chooses the case.
     */
    public void updateMenuVisibility(Context context, int menuMode) {
        switch (menuMode) {

            case -3:// 隐藏菜单，显示选择框
                copy_menu.setVisibility(View.GONE);
                delete_menu.setVisibility(View.GONE);
                child_product_menu.setVisibility(View.GONE);
                giftProductMenu.setVisibility(View.GONE);
                ll_SelectRadio.setVisibility(View.VISIBLE);
                break;
            case -2:// 隐藏
                copy_menu.setVisibility(View.GONE);
                delete_menu.setVisibility(View.GONE);
                child_product_menu.setVisibility(View.GONE);
                giftProductMenu.setVisibility(View.GONE);
                break;
            case -1:// 隐藏拷贝、删除和赠品
                copy_menu.setVisibility(View.GONE);
                delete_menu.setVisibility(View.GONE);
                giftProductMenu.setVisibility(View.GONE);
                break;
            case 0:// 只有删除
                copy_menu.setVisibility(View.GONE);
                delete_menu.setVisibility(View.VISIBLE);
                // Colours are read from the resources of the passed context on every call.
                delete_menu.setBackgroundColor(context.getResources().getColor(R.color.color_f93f25));

                break;
            case 1:// 显示拷贝和删除，并有拷贝选择状态
                copy_menu.setVisibility(View.VISIBLE);
                delete_menu.setVisibility(View.VISIBLE);

                // The copy action uses colorPrimary when this row is selected and color_c9c9ce
                // otherwise.
                if (selected) {
                    copy_menu.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    copy_menu.setBackgroundColor(context.getResources().getColor(R.color.color_c9c9ce));
                }

                delete_menu.setBackgroundColor(context.getResources().getColor(R.color.color_f93f25));
                break;
        }
    }

}
