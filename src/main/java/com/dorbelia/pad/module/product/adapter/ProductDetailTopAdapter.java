/*
 * Drives the top section of a product form as a RecyclerView list, where each entry of itemTypes
 * picks one row: category, warehouse, SKU, units, spec, color, sale discount, purchase discount,
 * customer SKUs or vendor SKUs. Every row reads from and writes to the shared ProdEditViewModel,
 * so a bind shows the current state of its submit object. Taps on the navigation rows go through
 * one shared ItemClickListener to the host's ProductDetailListener. The two discount rows either
 * call the host or open the numeric keypad through inputDiscount, depending on their switch.
 * refreshData arms one-shot flags so that the next bind of each discount row reloads its text from
 * the model in edit or copy mode, and each discount bind recomputes permissions through
 * refreshPermission.
 */
package com.dorbelia.pad.module.product.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.bean.ProdBundleData;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.biz.product.util.ProductPermissionManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.keyboard.NumberKeypadHelper;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared model behind every row: each bindData reads getSubmit() from it, and the listeners
     * and keypad callback write changes back through its setters.
     */
    private ProdEditViewModel productManager;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Row order and type ids: position n shows the row for itemTypes.get(n). The constructor keeps
     * this reference rather than a copy, so changes to the list need a notify call.
     */
    private List<Integer> itemTypes;
    /**
     * One listener instance shared by all navigation rows; it tells rows apart by the id of the
     * clicked view.
     */
    private ItemClickListener clickListener;
    private ProdOwnerManager ownerManager;
    private ProdBundleData bundleData;
    /**
     * Sale discount as a percentage string without the trailing '%', e.g. "85". It is filled by
     * inputDiscount or by the pending reload in ViewHolderSaleDiscount, and shown only while the
     * discount switch is off.
     */
    private String saleDiscountText = "";
    /**
     * Purchase counterpart of saleDiscountText, with the same format and the same two writers.
     */
    private String purchaseDiscountText = "";
    /**
     * Host hooks, both optional; they are set by setCallback and setUnitListener and checked for
     * null at each use.
     */
    protected ProductDetailListener callback;
    protected UnitChangeListener unitListener;
    /**
     * Read once in the constructor and passed to DimColorFormatter for color names; a later change
     * in the owner settings is not seen by this adapter.
     */
    private boolean contrastColorFlag = false;
    private boolean unitSwitchPending = false;
    /**
     * One-shot flags armed by refreshData. The next bind of each discount row reloads its text
     * from the model and clears its flag, so later rebinds while scrolling keep what the user
     * entered.
     */
    private boolean saleDiscountPending = false;
    private boolean purchaseDiscountPending = false;

    public ProductDetailTopAdapter(Activity activity, List<Integer> itemTypes, ProdEditViewModel productManager) {
        this.itemTypes = itemTypes;
        this.activity = activity;
        this.productManager = productManager;
        // Owner settings and launch data are fetched once here; bindData uses these cached
        // references rather than asking productManager again.
        ownerManager = productManager.getOwnerManager();
        bundleData = productManager.getBundleData();
        inflater = LayoutInflater.from(activity);
        clickListener = new ItemClickListener();
        // 是否开启对色流程
        contrastColorFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag();
    }

    /**
     * Opens the numeric keypad on tv. On accept, it normalises the entered discount percentage,
     * shows it with a '%' and stores it in the sale or purchase fields of the model.
     */
    private void inputDiscount(TextView tv, boolean isSale) {
        NumberKeypadHelper.showKeypadAt(activity, false, false, tv, new NumberKeypadHelper.ValueCallback2() {
            @Override
            public void accept(String string) {
                if (TextUtils.isEmpty(string)) {
                    return;
                }

                // Drops the last character when the text holds a '%' and anything else: "12.5%"
                // becomes "12.5".
                if (string.contains("%") && string.length() > 1) {
                    string = string.substring(0, string.length() - 1);
                }
                // Negative input is turned positive here, so "-20" is handled as 20.
                double v = Math.abs(Double.valueOf(string));

                // Both branches reject values above 1000 by clearing the field and showing a
                // toast, leaving the model untouched; only decimals are also cut to two fraction
                // digits.
                if (string.contains(".")) {
                    int partLen = string.length();
                    int i = string.indexOf(".");
                    if(v < 0 || v > 1000){
                        ToastUtils.showShortToast(activity, ResourceUtils.getAppString(2131891325));
                        tv.setText("");
                        return;
                    }
                    // partLen - i counts the dot plus the fraction digits, so more than 3 means
                    // more than two decimals. The value is cut, not rounded: "12.345" has partLen
                    // 6 and i 2, giving 4, and becomes 12.34.
                    if (partLen - i > 3) {
                        ToastUtils.showShortToast(activity, ResourceUtils.getAppString(2131891350));
                        v = Double.valueOf(string.substring(0, i + 3));
                    }
                } else {
                    if(v < 0 || v > 1000){
                        ToastUtils.showShortToast(activity, ResourceUtils.getAppString(2131891325));
                        tv.setText("");
                        return;
                    }
                }
                // Pattern "0.##" keeps at most two decimals and no trailing zeros: input "85.00"
                // gives v 85.0, which is shown as "85%" and stored as "85".
                String discountStr = new DecimalFormat("0.##").format(v);
                tv.setText(discountStr + "%");

                // The cached text is updated along with the model so that turning the discount
                // switch off later redisplays this value.
                if (isSale) {
                    saleDiscountText = discountStr;
                    productManager.setDefaultDiscount(discountStr);
                } else {
                    purchaseDiscountText = discountStr;
                    productManager.setDefaultDiscountPur(discountStr);
                }
            }
        }, 2);
    }

    /**
     * Joins names with the '、' separator and no trailing one: ["A","B","C"] gives "A、B、C", and an
     * empty list gives an empty text.
     */
    private void showJoinedNames(List<String> names, TextView tv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.get(i));
            if (i < names.size() - 1) {
                sb.append("、");
            }
        }
        tv.setText(sb.toString());
    }

    /**
     * Same joining as showJoinedNames, for spec or color entries; a null list shows as empty text.
     * Specs show their name, while colors go through DimColorFormatter with contrastColorFlag.
     */
    private void showSpecNames(List<ProdSpecVOSubmit> specs, TextView tv, boolean isSpec) {
        if (specs == null) {
            specs = new ArrayList<>();
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < specs.size(); i++) {
            if (isSpec) {
                // 规格
                sb.append(specs.get(i).getName());
            } else {
                // 颜色
                sb.append(DimColorFormatter.getSpecDisplayName(specs.get(i), true, contrastColorFlag));
            }

            if (i < specs.size() - 1) {
                sb.append("、");
            }
        }
        tv.setText(sb.toString());
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    /**
     * Recomputes all six product permission flags for the product's creator, writes them back into
     * the model and returns the same object; both discount rows call it on every bind.
     */
    public ProdPermission refreshPermission() {
        String creator = productManager.getCreator(activity);
        //权限相关
        ProdPermission permission = productManager.getPermission();
        permission.setHasCreateProdPermission(ProductPermissionManager.getInstance().hasPermission(activity, "biz:prod:create", creator));
        permission.setHasUpdateProdPermission(ProductPermissionManager.getInstance().hasOwnPermission(activity, "biz:prod:update", creator, true));
        //销售折扣权限
        permission.setHasEditProductDiscountPer(ProductPermissionManager.getInstance().hasPermission(activity, "biz:prod:update:discount", creator));
        permission.setHasViewProductDiscountPer(ProductPermissionManager.getInstance().hasPermission(activity, "biz:prod:view:discount", creator));

        //采购折扣权限
        permission.setHasEditProductPurchaseDiscountPer(ProductPermissionManager.getInstance().hasPermission(activity, "update:product:purchase:discount", creator));
        permission.setHasViewProductPurchaseDiscountPer(ProductPermissionManager.getInstance().hasPermission(activity, "view:product:purchase:discount", creator));
        productManager.setPermission(permission);
        return permission;
    }

    /**
     * Arms the discount reload flags before a full rebind. Call it once the model holds its
     * default discount values, since the reload reads them.
     */
    public void refreshData() {
        saleDiscountPending = true;
        purchaseDiscountPending = true;
        notifyDataSetChanged();
    }

    public void setCallback(ProductDetailListener callback) {
        this.callback = callback;
    }

    /**
     * Every holder built by onCreateViewHolder extends ProductViewHolder, so this cast holds and
     * each row fills itself from the shared model.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductViewHolder) holder).bindData(itemTypes.get(position));
    }

    /**
     * Type ids 10 to 19 each select one holder class; this pairing must match the values the
     * caller puts in itemTypes.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 10) { // 产品分类
            return new ViewHolderClassify(inflater.inflate(2131493646, null));
        } else if (viewType == 11) { // 默认仓库
            return new ViewHolderWareHouse(inflater.inflate(2131493653, null));
        } else if (viewType == 12) {  // sku
            return new ViewHolderSku(inflater.inflate(2131493650, null));
        } else if (viewType == 13) { // 单位
            return new ViewHolderUnit(inflater.inflate(2131493652, null));
        } else if (viewType == 14) { // 规格
            return new ViewHolderSpec(inflater.inflate(2131493651, null));
        } else if (viewType == 15) { // 颜色
            return new ViewHolderColor(inflater.inflate(2131493647, null));
        } else if (viewType == 16) { // 销售折扣
            return new ViewHolderSaleDiscount(inflater.inflate(2131493649, null));
        } else if (viewType == 17) { // 采购折扣
            return new ViewHolderPurchaseDiscount(inflater.inflate(2131493648, null));
        } else if (viewType == 18) { // 客户产品sku
            return new ViewHolderCustomerSku(inflater.inflate(2131493645, null));
        } else if (viewType == 19) { // 供货产品sku
            return new ViewHolderVendorSku(inflater.inflate(2131493655, null));
        }
        return null;
    }

    public void setUnitListener(UnitChangeListener unitListener) {
        this.unitListener = unitListener;
    }

    /**
     * Host callbacks for taps the adapter does not handle itself. Every call site checks callback
     * for null, so until setCallback is called, taps on these rows do nothing.
     */
    public interface ProductDetailListener {
        /**
        * @description 产品分类
        */
        void onClassifyClick();

        /**
        * @description 默认仓库
        */
        void onWarehouseClick();

        /**
        * @description 多单位
        */
        void onUnitClick();

        /**
        * @description 销售折扣
        */
        void onSaleDiscountClick();

        /**
        * @description 采购折扣
        */
        void onPurchaseDiscountClick();

        /**
        * @description 规格
        */
        void onSpecClick();

        /**
        * @description 颜色
        */
        void onColorClick();

        /**
        * @description 客户sku
        */
        void onCustomerSkuClick();

        /**
        * @description 供货sku
        */
        void onVendorSkuClick();
    }

    /**
     * The text and the arrow of a row map to the same callback; ids not listed here, including
     * those of the discount rows, fall through without action.
     */
    class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_product_classify:
                case R.id.iv_arrow_product_classify:
                    // 产品分类
                    if (callback != null) {
                        callback.onClassifyClick();
                    }
                    break;
                case R.id.tv_product_warehouse:
                case R.id.iv_arrow_product_warehouse:
                    // 默认仓库
                    if (callback != null) {
                        callback.onWarehouseClick();
                    }
                    break;
                case R.id.tv_unit:
                case R.id.iv_arrow_product_unit:
                    // 多单位
                    if (callback != null) {
                        callback.onUnitClick();
                    }
                    break;
                case R.id.tv_product_specification_type:
                case R.id.iv_arrow_product_specification_type:
                    // 规格
                    if (callback != null) {
                        callback.onSpecClick();
                    }
                    break;
                case R.id.tv_product_color:
                case R.id.iv_arrow_product_color:
                    // 颜色
                    if (callback != null) {
                        callback.onColorClick();
                    }
                    break;
                case R.id.tv_product_customer_sku:
                case R.id.iv_arrow_product_customer_sku:
                    // 客户产品sku
                    if (callback != null) {
                        callback.onCustomerSkuClick();
                    }
                    break;
                case R.id.tv_product_vendor_sku:
                case R.id.iv_arrow_product_vendor_sku:
                    // 供货产品sku
                    if (callback != null) {
                        callback.onVendorSkuClick();
                    }
                    break;
            }
        }
    }

    /**
     * Base for all rows. bindData runs on every bind, including rebinds of recycled holders, so
     * each subclass sets every view and listener it uses each time.
     */
    public abstract class ProductViewHolder extends RecyclerView.ViewHolder {

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(int typeId);
    }

    /**
     * Category row; it shows the submit's type name, and a null or empty name shows as empty text.
     */
    public class ViewHolderClassify extends ProductViewHolder {

        @BindView(R.id.tv_product_classify)
        protected TextView tv_product_classify;

        @BindView(R.id.iv_arrow_product_classify)
        protected ImageView iv_arrow_product_classify;

        public ViewHolderClassify(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int typeId) {
            // 产品分类
            tv_product_classify.setText(TextUtils.isEmpty(productManager.getSubmit().getProdTypeName()) ? "" : productManager.getSubmit().getProdTypeName());
            tv_product_classify.setOnClickListener(clickListener);
            iv_arrow_product_classify.setOnClickListener(clickListener);
        }
    }

    public class ViewHolderWareHouse extends ProductViewHolder {

        @BindView(R.id.tv_product_warehouse)
        protected TextView tv_product_warehouse;

        @BindView(R.id.iv_arrow_product_warehouse)
        protected ImageView iv_arrow_product_warehouse;

        public ViewHolderWareHouse(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * In copy mode, a warehouse that the submit marks unavailable is cleared in the model by
         * applying an empty WarehouseListVO, and the text is blanked; other modes just show the
         * stored name.
         */
        @Override
        public void bindData(int typeId) {
            // 默认仓库
            // 复制产品时，默认仓库不可用则清空
            if (bundleData.from.equals("copyProduct")) {
                if (productManager.getSubmit().getProdWarehouseAvailable()) {
                    tv_product_warehouse.setText(TextUtils.isEmpty(productManager.getSubmit().getProdWarehouseName()) ? "" : productManager.getSubmit().getProdWarehouseName());
                } else {
                    productManager.applyWarehouse(new WarehouseListVO());
                    tv_product_warehouse.setText("");
                }
            } else {
                tv_product_warehouse.setText(TextUtils.isEmpty(productManager.getSubmit().getProdWarehouseName()) ? "" : productManager.getSubmit().getProdWarehouseName());
            }
            tv_product_warehouse.setOnClickListener(clickListener);
            iv_arrow_product_warehouse.setOnClickListener(clickListener);
        }
    }

    public class ViewHolderSku extends ProductViewHolder {

        @BindView(R.id.et_product_suk)
        protected ProdRemarkEditTextCompat et_product_suk;

        public ViewHolderSku(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The SKU field writes each text change straight to the model through setSku, and it is
         * editable only when the owner's product number flag is on.
         */
        @Override
        public void bindData(int typeId) {
            et_product_suk.setSizeSum(50);
            // sku
            et_product_suk.setText(TextUtils.isEmpty(productManager.getSubmit().getSku()) ? "" : productManager.getSubmit().getSku());
            // Installed after setText, so the initial load of the stored SKU is not passed through
            // this bind's listener.
            et_product_suk.setTextListener(new ProdRemarkEditTextCompat.OnTextChangedListener() {
                @Override
                public void onTextChanged2(String string) {
                    productManager.setSku(string);
                }
            });
            if (ownerManager.isProductNumberFlag()) {
                et_product_suk.setEnabled(true);
            } else {
                et_product_suk.setEnabled(false);
            }
        }
    }

    public class ViewHolderUnit extends ProductViewHolder {

        @BindView(R.id.tv_unit)
        protected TextView tv_unit;

        @BindView(R.id.slide_reject)
        protected SlideSwitch slide_reject;

        @BindView(R.id.rl_product_unit_manage)
        protected RelativeLayout rl_product_unit_manage;

        @BindView(R.id.iv_arrow_product_unit)
        protected ImageView iv_arrow_product_unit;

        public ViewHolderUnit(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The multi-unit switch row is visible only when the owner allows multiple units; in edit
         * or copy mode the switch state comes from the submit's multiUnitFlag.
         */
        @Override
        public void bindData(int typeId) {
            // 多单位
            if (ownerManager.isProductUnitMoreFlag()) {
                if (unitSwitchPending && ownerManager.isProductUnitFlag() && ownerManager.isProductUnitMoreFlag()) {
                    slide_reject.setState(true);
                    unitSwitchPending = false;
                }

                if (bundleData != null && (bundleData.isEdit || bundleData.from.equals("copyProduct"))) {
                    slide_reject.setState(productManager.getSubmit().isMultiUnitFlag());
                }
                // Either direction resets the unit data in the model, clears the shown unit name
                // and then notifies unitListener if one is set.
                slide_reject.setSlideListener(new SlideSwitch.SlideListener() {
                    @Override
                    public void onOpen(SlideSwitch slideSwitch) {
                        // 已打开
                        productManager.resetUnits(true);
                        tv_unit.setText("");
                        if(null!=unitListener){
                            unitListener.onUnitChanged();
                        }
                    }

                    @Override
                    public void onClose(SlideSwitch slideSwitch) {
                        // 已关闭
                        productManager.resetUnits(false);
                        tv_unit.setText("");
                        if(null!=unitListener){
                            unitListener.onUnitChanged();
                        }
                    }
                });
                rl_product_unit_manage.setVisibility(View.VISIBLE);
            } else {
                rl_product_unit_manage.setVisibility(View.GONE);
            }

            // Runs whether or not the switch row is shown; a null main container name shows as
            // empty text.
            tv_unit.setText(productManager.getSubmit().getMainContainerName() == null ? "" : productManager.getSubmit().getMainContainerName());
            tv_unit.setOnClickListener(clickListener);
            iv_arrow_product_unit.setOnClickListener(clickListener);
        }
    }

    /**
     * Spec row; it shows the names in the submit's spec list joined by '、'.
     */
    public class ViewHolderSpec extends ProductViewHolder {

        @BindView(R.id.tv_product_specification_type)
        protected TextView tv_product_specification_type;

        @BindView(R.id.iv_arrow_product_specification_type)
        protected ImageView iv_arrow_product_specification_type;

        public ViewHolderSpec(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int typeId) {
            // 规格
            showSpecNames(productManager.getSubmit().getSpecList(), tv_product_specification_type, true);
            tv_product_specification_type.setOnClickListener(clickListener);
            iv_arrow_product_specification_type.setOnClickListener(clickListener);
        }
    }

    /**
     * Color names are built by DimColorFormatter with the contrast flag read in the constructor.
     */
    public class ViewHolderColor extends ProductViewHolder {

        @BindView(R.id.tv_product_color)
        protected TextView tv_product_color;

        @BindView(R.id.iv_arrow_product_color)
        protected ImageView iv_arrow_product_color;

        public ViewHolderColor(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int typeId) {
            // 颜色
            showSpecNames(productManager.getSubmit().getColorList(), tv_product_color, false);
            tv_product_color.setOnClickListener(clickListener);
            iv_arrow_product_color.setOnClickListener(clickListener);
        }
    }

    /**
     * Sale discount row, where a switch picks between two modes. With the flag on, taps go to the
     * host through onSaleDiscountClick and the text is blank; with it off, taps open the keypad
     * and the text shows saleDiscountText with a '%'.
     */
    public class ViewHolderSaleDiscount extends ProductViewHolder {

        @BindView(R.id.rl_product_sale_discount)
        protected RelativeLayout rlProductSaleDiscount;

        @BindView(R.id.ll_switch_sale_discount)
        protected LinearLayout ll_switch_sale_discount;

        @BindView(R.id.switch_discounts_sale)
        protected SlideSwitch switchDiscountsSale;

        @BindView(R.id.iv_sale_discount_right)
        protected ImageView ivSaleDiscountRight;

        @BindView(R.id.et_product_sale_discount)
        protected TextView et_product_sale_discount;

        /**
         * Named like the adapter's shared listener, so inside this holder clickListener means
         * SaleDiscountClickListener.
         */
        private SaleDiscountClickListener clickListener;

        public ViewHolderSaleDiscount(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            clickListener = new SaleDiscountClickListener();
        }

        /**
         * The pending reload runs once after refreshData, and only in edit or copy mode with a
         * non-null default discount; otherwise the flag stays armed. The model value is scaled by
         * 100, so 0.85 is passed to formatWithDigits as 85.0 with 2 digits.
         */
        @Override
        public void bindData(int typeId) {
            // 销售折扣
            if (saleDiscountPending && bundleData != null &&
                    (bundleData.isEdit || bundleData.from.equals("copyProduct")) &&
                    productManager.getSubmit().getDefaultDiscount() != null) {
                saleDiscountText = DecimalFormatUtil.formatWithDigits(BigDecimalUtils.toBigDecimal(productManager.getSubmit().getDefaultDiscount()).doubleValue() * 100, 2);
                updateSaleDiscount(productManager.getSubmit().isDiscountFlag());
                saleDiscountPending = false;
            }
            switchDiscountsSale.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void onOpen(SlideSwitch slideSwitch) {
                    updateSaleDiscount(true);
                }

                @Override
                public void onClose(SlideSwitch slideSwitch) {
                    updateSaleDiscount(false);
                }
            });

            et_product_sale_discount.setOnClickListener(clickListener);
            ivSaleDiscountRight.setOnClickListener(clickListener);
            // The switch reflects the model flag on every bind, so a recycled holder does not keep
            // the state of an earlier row.
            switchDiscountsSale.setState(productManager.getSubmit().isDiscountFlag());

            // With edit denied but view granted, the switch cannot slide and the text is disabled;
            // with no view permission the switch area is hidden, whatever the edit flag says.
            ProdPermission permission = refreshPermission();
            if (!permission.hasEditProductDiscountPer && permission.hasViewProductDiscountPer) {
                switchDiscountsSale.setSlideable(false);
                et_product_sale_discount.setEnabled(false);
            } else {
                switchDiscountsSale.setSlideable(true);
                et_product_sale_discount.setEnabled(true);
            }

            if (!permission.hasViewProductDiscountPer) {
                ll_switch_sale_discount.setVisibility(View.GONE);
            } else {
                ll_switch_sale_discount.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Writes the flag to the model, then swaps the hint and the arrow. Turning the flag on
         * blanks the text; turning it off restores the cached percentage or leaves the text empty.
         */
        private void updateSaleDiscount(boolean checked) {
            productManager.setDiscountFlag(checked);
            et_product_sale_discount.setHint(checked ? 2131890393 : 2131890032);
            ivSaleDiscountRight.setVisibility(checked ? View.VISIBLE : View.GONE);
            if (checked) {
                et_product_sale_discount.setText("");
            } else {
                if (TextUtils.isEmpty(saleDiscountText)) {
                    et_product_sale_discount.setText("");
                } else {
                    et_product_sale_discount.setText(saleDiscountText + "%");
                }
            }
        }

        /**
         * Reads the model flag at click time, not the switch, so it follows whatever
         * updateSaleDiscount last stored.
         */
        class SaleDiscountClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                if (productManager.getSubmit().isDiscountFlag()) {
                    if (callback != null) {
                        callback.onSaleDiscountClick();
                    }
                } else {
                    inputDiscount(et_product_sale_discount, true);
                }
            }
        }
    }

    /**
     * Purchase discount row, with the same two-mode behaviour as the sale row but using the
     * purchase fields of the model and purchaseDiscountText.
     */
    public class ViewHolderPurchaseDiscount extends ProductViewHolder {

        @BindView(R.id.rl_product_purchase_discount)
        protected RelativeLayout rlProductPurchaseDiscount;

        @BindView(R.id.ll_switch_purchase_discount)
        protected LinearLayout ll_switch_purchase_discount;

        @BindView(R.id.switch_discounts_purchase)
        protected SlideSwitch switchDiscountsPurchase;

        @BindView(R.id.iv_purchase_discount_right)
        protected ImageView ivPurchaseDiscountRight;

        @BindView(R.id.et_product_purchase_discount)
        protected TextView et_product_purchase_discount;

        private PurchaseDiscountClickListener clickListener;

        public ViewHolderPurchaseDiscount(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            clickListener = new PurchaseDiscountClickListener();
        }

        /**
         * Unlike the sale row, the pending flag is cleared once edit or copy mode is seen, even
         * when no default purchase discount exists, so a null value is not retried on later binds.
         */
        @Override
        public void bindData(int typeId) {
            // 采购折扣
            if (purchaseDiscountPending && bundleData != null &&
                    (bundleData.isEdit || bundleData.from.equals("copyProduct"))) {
                if (productManager.getSubmit().getDefaultDiscountPur() != null) {
                    purchaseDiscountText = DecimalFormatUtil.formatWithDigits(BigDecimalUtils.toBigDecimal(productManager.getSubmit().getDefaultDiscountPur()).doubleValue() * 100, 2);
                    updatePurchaseDiscount(productManager.getSubmit().getDiscountFlagPur());
                }
                purchaseDiscountPending = false;
            }
            switchDiscountsPurchase.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void onOpen(SlideSwitch slideSwitch) {
                    updatePurchaseDiscount(true);
                }

                @Override
                public void onClose(SlideSwitch slideSwitch) {
                    updatePurchaseDiscount(false);
                }
            });

            et_product_purchase_discount.setOnClickListener(clickListener);
            ivPurchaseDiscountRight.setOnClickListener(clickListener);
            switchDiscountsPurchase.setState(productManager.getSubmit().getDiscountFlagPur());

            // Same read-only and hiding rules as the sale row, driven by the purchase discount
            // permissions.
            ProdPermission permission = refreshPermission();
            if (!permission.hasEditProductPurchaseDiscountPer && permission.hasViewProductPurchaseDiscountPer) {
                switchDiscountsPurchase.setSlideable(false);
                et_product_purchase_discount.setEnabled(false);
            } else {
                switchDiscountsPurchase.setSlideable(true);
                et_product_purchase_discount.setEnabled(true);
            }

            if (!permission.hasViewProductPurchaseDiscountPer) {
                ll_switch_purchase_discount.setVisibility(View.GONE);
            } else {
                ll_switch_purchase_discount.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Mirror of updateSaleDiscount for the purchase flag and purchaseDiscountText.
         */
        private void updatePurchaseDiscount(boolean checked) {
            productManager.setDiscountFlagPur(checked);
            et_product_purchase_discount.setHint(checked ? 2131890026 : 2131890028);
            ivPurchaseDiscountRight.setVisibility(checked ? View.VISIBLE : View.GONE);
            if (checked) {
                et_product_purchase_discount.setText("");
            } else {
                if (TextUtils.isEmpty(purchaseDiscountText)) {
                    et_product_purchase_discount.setText("");
                } else {
                    et_product_purchase_discount.setText(purchaseDiscountText + "%");
                }
            }
        }

        /**
         * Chooses the host callback or the keypad from the model's purchase flag at click time.
         */
        class PurchaseDiscountClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                if (productManager.getSubmit().getDiscountFlagPur()) {
                    if (callback != null) {
                        callback.onPurchaseDiscountClick();
                    }
                } else {
                    inputDiscount(et_product_purchase_discount, false);
                }
            }
        }
    }

    public class ViewHolderCustomerSku extends ProductViewHolder {
        @BindView(R.id.tv_product_customer_sku)
        protected TextView tv_product_customer_sku;

        @BindView(R.id.iv_arrow_product_customer_sku)
        protected ImageView iv_arrow_product_customer_sku;

        public ViewHolderCustomerSku(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Listeners and the arrow are set only for a non-empty list. The else branch removes them
         * again because a recycled holder may still carry them from an earlier bind.
         */
        @Override
        public void bindData(int typeId) {
            // 客户产品sku
            if (productManager.getSubmit().getCustomerSkuList() != null && productManager.getSubmit().getCustomerSkuList().size() > 0) {
                showJoinedNames(productManager.getSubmit().getCustomerSkuList(), tv_product_customer_sku);
                tv_product_customer_sku.setOnClickListener(clickListener);
                iv_arrow_product_customer_sku.setOnClickListener(clickListener);
                iv_arrow_product_customer_sku.setVisibility(View.VISIBLE);
            } else {
                tv_product_customer_sku.setText("");
                tv_product_customer_sku.setOnClickListener(null);
                iv_arrow_product_customer_sku.setOnClickListener(null);
                iv_arrow_product_customer_sku.setVisibility(View.GONE);
            }
        }
    }

    public class ViewHolderVendorSku extends ProductViewHolder {
        @BindView(R.id.tv_product_vendor_sku)
        protected TextView tv_product_vendor_sku;

        @BindView(R.id.iv_arrow_product_vendor_sku)
        protected ImageView iv_arrow_product_vendor_sku;

        public ViewHolderVendorSku(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Same rule as the customer SKU row: a null or empty vendor list leaves the row blank,
         * without an arrow and not clickable.
         */
        @Override
        public void bindData(int typeId) {
            // 供货产品sku
            if (productManager.getSubmit().getVendorSkuList() != null && productManager.getSubmit().getVendorSkuList().size() > 0) {
                showJoinedNames(productManager.getSubmit().getVendorSkuList(), tv_product_vendor_sku);
                tv_product_vendor_sku.setOnClickListener(clickListener);
                iv_arrow_product_vendor_sku.setOnClickListener(clickListener);
                iv_arrow_product_vendor_sku.setVisibility(View.VISIBLE);
            } else {
                tv_product_vendor_sku.setText("");
                tv_product_vendor_sku.setOnClickListener(null);
                iv_arrow_product_vendor_sku.setOnClickListener(null);
                iv_arrow_product_vendor_sku.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Notified after each toggle of the multi-unit switch, once resetUnits has run and the unit
     * text is cleared.
     */
    public interface UnitChangeListener {
        void onUnitChanged();
    }
}
