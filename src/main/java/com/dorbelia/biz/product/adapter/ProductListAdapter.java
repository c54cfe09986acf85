/*
 * Binds product rows in a swipeable RecyclerView, choosing per row whether to show the unit,
 * photo, SKU count, reference price, print checkbox, branch names and expiry days. Those choices
 * come from the owner's item and business settings read in the constructor. When the helper
 * service reports its helper showing on the hosting Activity, rows are inflated through that
 * service, bound through the holder's own bind, and the branch, drag and expiry views are hidden.
 * The operate button, row body and photo all share one click listener. It reads the row position
 * and an action type from view tags and forwards both to the ActionListener. The swipe, drag,
 * price and print-checkbox setters redraw all rows, while setCheckedHighlight and setRateMap do
 * not.
 */
package com.dorbelia.biz.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jauker.widget.BadgeView;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.service.IProdListAdapterHelperService;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.IProdTraditionalHelperMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuAdapter;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面的产品列表適配器
 */
public class ProductListAdapter extends SwipeMenuAdapter<ProdListVO> {
    /**
     * Null means no SKU count is shown anywhere; the badge or side text looks up the bound
     * product's id here.
     */
    private HashMap<Long, Integer> rateMap;// 存储商品id对应的SKU层次数量
    private ActionListener actionListener;
    /**
     * Prints at most six decimals and drops trailing zeros, so 12.50 prints as "12.5" and 3.0 as
     * "3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######"); // 价格格式化.
    private boolean showPrice = true;
    private boolean printCheckVisible = false; // 打印时的checkbox是否显示.
    private boolean swipeEnabled = true; //是否允许左滑
    /**
     * Takes effect only on the next bind, because its setter does not call notifyDataSetChanged.
     */
    private boolean checkedHighlight = false; //是否把 已选中 的item 高亮显示，默认不显示。
    private boolean dragEnabled = false;
    /**
     * Read once here and reused by every bind; the badge text and onCreateViewHolder call
     * OwnerVO.getOwnerVO() again instead of using this field.
     */
    private OwnerVO ownerVO;
    /**
     * May be null; each place that asks whether the helper is showing checks it first, directly or
     * through isTraditionalMode.
     */
    private IProdTraditionalHelperMgrService helperService = ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class);

    public ProductListAdapter(Context context, List<ProdListVO> items) {
        super(context, items);
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so a midpoint in the seventh decimal
        // rounds away from zero.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        ownerVO = OwnerVO.getOwnerVO();
    }
    /**
     * 为列表角标控件新建BadgeView
     */
    private BadgeView createBadge(View v) {
        // The badge is anchored at the photo's top-left with a red background, and starts GONE
        // until a bind finds a nonzero SKU count.
        BadgeView badgeView = new BadgeView(context);
        badgeView.setTargetView(v);
        badgeView.setBadgeMargin(0, 6, 5, 0);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.LEFT);
        badgeView.setBackground(9, Color.RED);
        badgeView.setTextColor(Color.parseColor("#FFFFFF"));
        badgeView.setSingleLine();
        badgeView.setVisibility(View.GONE);
        return badgeView;
    }
    private boolean isTraditionalMode() {
        // The cast needs the adapter's context to be an Activity. The check is repeated on every
        // create and bind instead of being cached.
        return null != helperService && helperService.isHelperShowing((Activity) context);
    }

    /**
     * Skips null and zero ids, so a photo list of [0, null, 57] gives "57". A null list or one
     * with no usable id gives "0", which the image loader receives together with the no-image
     * placeholder.
     */
    public String getFirstPhotoId(int position) {
        if (items.get(position).getPhotoList() != null) {
            for (Long id : items.get(position).getPhotoList()) {
                if (id != null && id != 0) {
                    return String.valueOf(id);
                }
            }
        }
        return "0";
    }

    public boolean isPrintCheckVisible() {
        return printCheckVisible;
    }

    public boolean isCheckedHighlight() {
        return checkedHighlight;
    }

    public void setRateMap(HashMap<Long, Integer> rateMap) {
        this.rateMap = rateMap;
    }

    public void setSwipeEnabled(boolean isEnabled) {
        swipeEnabled = isEnabled;
        notifyDataSetChanged();
    }

    public void setDragEnabled(boolean isEnabled) {
        this.dragEnabled = isEnabled;
        notifyDataSetChanged();
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
        notifyDataSetChanged();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setPrintCheckVisible(boolean printCheckVisible) {
        this.printCheckVisible = printCheckVisible;
        notifyDataSetChanged();
    }

    public void setCheckedHighlight(boolean checkedHighlight) {
        this.checkedHighlight = checkedHighlight;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProdListVO prodListVO = items.get(position);
        ProductListViewHolder productListViewHolder = (ProductListViewHolder) holder;
        // In helper mode the holder's own bind runs first, and the standard fields below are still
        // bound after it.
        if (isTraditionalMode()) {
            productListViewHolder.bind(prodListVO);
        }
        productListViewHolder.swipeItemLayout.setSwipeEnable(swipeEnabled);
        // Stays empty when unit display is off; an item with no unit gets just the unit_dot
        // prefix.
        String unitText = "";
        if (null != ownerVO && null != ownerVO.getOwnerItemVO() && ownerVO.getOwnerItemVO().isUnitFlag()) {
            String productUnit = TextUtils.isEmpty(prodListVO.getUnit()) ? "" : prodListVO.getUnit();
            unitText = context.getString(R.string.unit_dot) + productUnit;
        }
        //单位和 头像 是否显示
        if (null != ownerVO && null != ownerVO.getOwnerItemVO() && ownerVO.getOwnerItemVO().isImgFlag() && ownerVO.getOwnerItemVO().isProductTypeFlag()) { // 有头像，单位不另起一行
            productListViewHolder.unit.setVisibility(View.VISIBLE);
            productListViewHolder.unit2.setVisibility(View.GONE);
            productListViewHolder.unit.setText(unitText);
        } else {
            productListViewHolder.unit2.setVisibility(View.VISIBLE);
            productListViewHolder.unit.setVisibility(View.GONE);
            productListViewHolder.unit2.setText(unitText);
        }
        //控制 不显示单位
        if (null != ownerVO && null != ownerVO.getOwnerItemVO()
                && !ownerVO.getOwnerItemVO().isUnitFlag()) {
            productListViewHolder.unit2.setVisibility(View.GONE);
            productListViewHolder.unit.setVisibility(View.GONE);
        }

        //编辑、保存、取消
        if (prodListVO.isAvailable()) {
            productListViewHolder.deletBtn.setBackgroundResource(R.color.delete_btn);
            productListViewHolder.deletBtn.setText(context.getString(R.string.operate));
            productListViewHolder.deletBtn.setTag(R.id.tag_first, position);
            productListViewHolder.deletBtn.setTag(R.id.tag_second, 1);
        } else {
            productListViewHolder.deletBtn.setText(context.getString(R.string.yes));
            productListViewHolder.deletBtn.setBackgroundResource(R.color.color_00A6F5);
            productListViewHolder.deletBtn.setTag(R.id.tag_first, position);
            productListViewHolder.deletBtn.setTag(R.id.tag_second, 2);
        }

        productListViewHolder.deletBtn.setOnClickListener(clickListener);
        // A tap on the row body reports action type 4.
        productListViewHolder.ll_item_container.setTag(R.id.tag_first, position);
        productListViewHolder.ll_item_container.setTag(R.id.tag_second, 4);
        productListViewHolder.ll_item_container.setOnClickListener(clickListener);

        /* ---------------------------------------以下为显示参考价------------------------------------------------ */

        double price = items.get(position).getSalePrice();
        String priceStr = decimalFormat.format(price);
        if (TextUtils.isEmpty(priceStr)) {
            priceStr = CurrencyUtils.getCurrencySymbol(context) + "" + 0;
        }
        // Cached items never show a price. The hidden case uses INVISIBLE rather than GONE, so the
        // price keeps its space in the row.
        if (showPrice && !items.get(position).isFromCache()) {
            productListViewHolder.price.setPrecision(-1);
            productListViewHolder.price.setText(context.getString(R.string.reference_price) + CurrencyUtils.getCurrencySymbol(context) + priceStr);
            productListViewHolder.price.setVisibility(View.VISIBLE);
        } else {
            productListViewHolder.price.setVisibility(View.INVISIBLE);
        }
        if (printCheckVisible) {
            productListViewHolder.checkPrint.setVisibility(View.VISIBLE);
            // The checkbox state follows the item's isCodePrintCheck on every bind.
            productListViewHolder.checkPrint.setSelected(prodListVO.isCodePrintCheck());
        } else {
            productListViewHolder.checkPrint.setVisibility(View.GONE);
        }

        productListViewHolder.txtName.setText(items.get(position).getName());

        // With highlighting off the text color is not touched, so the name keeps the color from
        // the layout or from an earlier bind of this holder.
        if (checkedHighlight) {
            if (items.get(position).isChecked()) {
                productListViewHolder.txtName.setTextColor(ContextCompat.getColor(context, R.color.color_00a6f5));
            } else {
                productListViewHolder.txtName.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            }
        }
        // With the photo flag on, the photo reports action type 3 and the SKU count goes into the
        // badge over it. With the flag off, the count goes into the tv_rate text instead.
        if (null != ownerVO && null != ownerVO.getOwnerItemVO() && ownerVO.getOwnerItemVO().isImgFlag()) {// 显示商品头像.
            // 令其可见
            productListViewHolder.img.setVisibility(View.VISIBLE);
            ServiceLocator.getInstance().getService(ICommonUtilService.class).loadCircleImage(productListViewHolder.img, getFirstPhotoId(position),
                    R.mipmap.noimage);
            productListViewHolder.img.setTag(R.id.tag_first, position);
            productListViewHolder.img.setTag(R.id.tag_second, 3);
            productListViewHolder.img.setOnClickListener(clickListener);
            // badgeView exists only if the photo flag was on when this holder was created in
            // onCreateViewHolder.
            if (rateMap != null && productListViewHolder.badgeView != null) {// 显示SKU灰色角标.
                int dimQty = rateMap.get(prodListVO.getId());
                // A count of 0 hides the badge. Otherwise a count such as 1200 is shown as "1200",
                // or passed through ThousandsFormatUtils when the global micro-operator flag is
                // on.
                if (dimQty != 0) {
                    productListViewHolder.badgeView.setVisibility(View.VISIBLE);
                    String badgeText = String.valueOf(dimQty);

                    boolean showFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
                    productListViewHolder.badgeView.setText(showFlag ? ThousandsFormatUtils.formatNumbersInText(context, badgeText, -1) : badgeText);
                } else {
                    productListViewHolder.badgeView.setVisibility(View.GONE);
                }
            }
        } else {
            productListViewHolder.img.setVisibility(View.GONE);
            if (rateMap != null) {// 显示SKU灰色角标.
                int dimQty = rateMap.get(prodListVO.getId());
                if (dimQty != 0) {
                    productListViewHolder.tv_rate.setVisibility(View.VISIBLE);
                    String tvText = String.valueOf(dimQty);

                    boolean showFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
                    productListViewHolder.tv_rate.setText(showFlag ? ThousandsFormatUtils.formatNumbersInText(context, tvText, -1) : tvText);
                } else {
                    productListViewHolder.tv_rate.setVisibility(View.GONE);
                }
            }
        }

        //是否为仓库商品
        productListViewHolder.wmsFlagView.setVisibility(prodListVO.getWmsFlag() ? View.VISIBLE : View.GONE);

        String sku = TextUtils.isEmpty(prodListVO.getSku()) ? "" : prodListVO.getSku();
        //显示或隐藏sku
        if (null != ownerVO && null != ownerVO.getOwnerItemVO() && ownerVO.getOwnerItemVO().isSkuFlag()) {
            productListViewHolder.sku.setVisibility(View.VISIBLE);
            productListViewHolder.sku.setText(context.getResources().getString(R.string.stock_sku) + sku);
        } else {
            productListViewHolder.sku.setVisibility(View.GONE);
        }

        //是否显示分支机构名称
        if (!isTraditionalMode() && ProdOwnerManager.isMainBranch() && PermissionManager.getFactory(ProdPermissionManager.class).isBranchField()) {
            productListViewHolder.branchStoreView.setVisibility(View.VISIBLE);
            productListViewHolder.branchStoreView.setText(context.getResources().getString(R.string.prod_branch_name) + prodListVO.getBranchNames());
        } else {
            productListViewHolder.branchStoreView.setVisibility(View.GONE);
        }

        // Helper mode hides the drag handle regardless of dragEnabled.
        if (null!=helperService&&helperService.isHelperShowing((Activity) context)){
            productListViewHolder.dragView.setVisibility(View.GONE);
        }else {
            productListViewHolder.dragView.setVisibility(dragEnabled ? View.VISIBLE : View.GONE);
        }
        if (null!=helperService&&helperService.isHelperShowing((Activity) context)){
            productListViewHolder.clear2();
        }
        //过期天数
        productListViewHolder.tv_expiration_date.setMutilNumberFormat(true);
        // The text is set even when the view is hidden. For expire day 30 it reads the
        // text_expire_day string, then "30", then the day_str string.
        productListViewHolder.tv_expiration_date.setVisibility(!isTraditionalMode()&&ownerVO.getOwnerBizVO().isShelfLifeFlag() ? View.VISIBLE : View.GONE);
        productListViewHolder.tv_expiration_date.setText(String.format("%s%s%s", ResourceUtils.getAppString(R.string.text_expire_day),prodListVO.getExpireDay(),context.getString(R.string.day_str)));
        // The superclass bind runs last, after every field of this row has been set.
        super.onBindViewHolder(holder,position);
    }
    /**
     * The type is 1 for the operate button, 2 for the "yes" button, 3 for the photo and 4 for the
     * row body. The position is the one written into the tags at the last bind.
     */
    public interface ActionListener {
        void onActionClick(int position, int type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_product, parent, false);
        // In helper mode the helper service wraps the layout and builds the holder, and no badge
        // is created.
        if (isTraditionalMode()) {
            View helperLayout = helperService.inflateHelperView((Activity) context, layout);
            return ServiceLocator.getInstance().getService(IProdListAdapterHelperService.class).createViewHolder(helperLayout);
        }
        ProductListViewHolder<ProdListVO> productListViewHolder = new ProductListViewHolder<>(layout);
        // A badge is created only when the photo flag is on at creation time; holders made while
        // it was off never get one.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isImgFlag() ){
            productListViewHolder.badgeView = createBadge(productListViewHolder.img);
        }
        return productListViewHolder;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both tags are set in onBindViewHolder; views without them would fail the int casts.
            int position = (int) v.getTag(R.id.tag_first);
            int type = (int) v.getTag(R.id.tag_second);
            // Scrolling the button's parent back to (0, 0) closes the swiped-open row. For type 1
            // this happens before the listener is told, for type 2 after.
            if (1 == type) { //仅当单击编辑按钮时，操作按钮复位
                ((ViewGroup) v.getParent()).scrollTo(0, 0);
            }
            if (actionListener != null) {
                actionListener.onActionClick(position, type);
            }
            if (2 == type) { //仅当单击保存按钮时，操作按钮复位
                ((ViewGroup) v.getParent()).scrollTo(0, 0);
            }
        }
    };

}
