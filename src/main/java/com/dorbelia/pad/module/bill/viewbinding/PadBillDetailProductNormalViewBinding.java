/*
 * Binds one order-detail row of the pad bill table: a number cell, a product-name label, a
 * horizontally scrolling strip of cells built from the row's tableColumn list, and swipe-menu
 * actions for delete, copy, child product and gift. bindProduct is the entry point: it applies
 * menu visibility, fills the number and label, builds or reuses the column cells in buildColumns,
 * then wires the menu buttons. Taps on editable cells reach handleColumnClick, which checks OCR
 * state, product presence, gift status and price permissions before opening the editor, keypad,
 * picker or dialog for that column key. Edits are written into the item's OrderDetailVO and the
 * model's details list, then reported to actionListener as REQUEST_ACTION values, mostly
 * EDIT_PRODUCT posted through refreshRow. State shared across calls includes adapterProduct,
 * columnViews, maxColumnWidth, swipeCloseDelay and clickState.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.dorbelia.pad.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.ProductPermissionManager;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceResultVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceVO;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.controller.ProdPhotoController;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.RecentPriceHelper;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.pad.OrderProdStatus;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.pad.keyboard.NumberKeypadHelper;
import com.dorbelia.pad.matrix.PadMatrixSalesActivity;
import com.dorbelia.pad.module.bill.PadBillFiveSalePriceFragment;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterProduct;
import com.dorbelia.pad.module.bill.bean.ProTableItem;
import com.dorbelia.pad.module.bill.controller.ProductNormalRequestCallback;
import com.dorbelia.pad.module.bill.helper.BarcodeProductSearch;
import com.dorbelia.pad.module.bill.helper.ClientSkuEditor;
import com.dorbelia.pad.module.bill.helper.ColumnWidthHelper;
import com.dorbelia.pad.module.bill.helper.OrderProdEditor;
import com.dorbelia.pad.module.bill.helper.PictureUrlHelper;
import com.dorbelia.pad.module.bill.helper.ProdNamePicker;
import com.dorbelia.pad.module.bill.helper.ProdUnitPicker;
import com.dorbelia.pad.module.bill.helper.ProductCellEditor;
import com.dorbelia.pad.module.bill.helper.SpecChangeListener;
import com.dorbelia.pad.module.bill.helper.SpecColorPicker;
import com.dorbelia.pad.module.common.imagepicket.PadImageSourceHelper;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;
import com.dorbelia.pad.widget.view.PadNavigationMenu;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.RoleNames;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.FlagAndTextCallback;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.layout.LayoutScrollHelper;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

// 订单明细的每一个Product
public class PadBillDetailProductNormalViewBinding extends BaseBillViewHolder implements LayoutScrollHelper.CheckChildScrollListener, SwipeItemLayout.ScrollDurationListener {

    /**
     * Actions sent to actionListener.dispatchRequest2. This binding itself sends ITEM_DELETE,
     * ITEM_COPY, ITEM_CHILD, ITEM_GIFT, EDIT_PRODUCT and add_scan_product; the other constants are
     * shared with callers of the same callback.
     */
    public enum REQUEST_ACTION {
        ITEM_CLICK,
        ITEM_DELETE,
        ITEM_COPY,
        ITEM_GIFT,
        ITEM_CHILD,
        EDIT_PRODUCT,
        EDIT_UNIT,
        List_Sort_positive,
        List_Sort_inverted,
        List_Sort_reset,
        Adapter_datachanged,
        add_scan_product,
        Refresh_ave_price,
        //客户货号
        EDIT_SKU,
    }

    /**
     * Gift toggle icon. It is shown and given a click handler in bindProduct only when the gift
     * flag, order type, permissions, menuMode and OCR state all allow it.
     */
    @BindView(R.id.iv_gift)
    ImageView iv_gift;

    /**
     * Containers whose visibility applyMenuState sets from menuMode; the clickable images inside
     * them get their listeners in bindProduct.
     */
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_copy)
    LinearLayout ll_copy;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;

    /**
     * Holds one inflated cell per table column from tableColumn index 2 onward. Each child carries
     * its column key under R.id.tag_column_name, so buildColumns can tell whether the header
     * changed since the last bind.
     */
    @BindView(R.id.pro_content)
    LinearLayout pro_content;
    @BindView(R.id.delete_menu)
    ImageView delete_menu;
    @BindView(R.id.copy_menu)
    ImageView copy_menu;

    /**
     * Child-product menu entry. Its click is dispatched at once, without waiting for the swipe
     * close delay.
     */
    @BindView(R.id.child_product_menu)
    TextView child_product_menu;

    /**
     * Horizontal scroller around pro_content. buildColumns stores the adapter position in its tag,
     * and canChildScroll reports its scroll state to the swipe layout.
     */
    @BindView(R.id.nest_scroll)
    NestHorizontalScrollView nest_scroll;
    /**
     * Swipe container for the row menu. Every menu click closes it before any other step.
     */
    @BindView(R.id.swipe_layout)
    SwipeItemLayout swipe_layout;

    /**
     * Product-name label. It is handed to ProdNamePicker, and bindProduct sets its width from
     * column 1's key, capped at maxColumnWidth.
     */
    @BindView(R.id.tvLabel)
    TextView tvLabel;

    @BindView(R.id.etLabel)
    EditText etLabel;

    /**
     * Shows the row number from column 0, or the gift text in red when the row is a gift and the
     * gift feature is on.
     */
    @BindView(R.id.tvNumber)
    TextView tvNumber;

    /**
     * Product most recently passed to bindProduct. Click handlers, savePrice and
     * orderDetailListener read it, so they act on whichever row was bound last.
     */
    PadBillAdapterProduct adapterProduct;

    ProductNormalRequestCallback actionListener;

    /**
     * Optional barcode search helper; handleBarcode skips the search when it is null.
     */
    BarcodeProductSearch barcodeHandler;
    /**
     * Client SKU editor. bindProductInfo calls setCallback on it with no null check, so
     * setEditHandler must run before the first bindProduct.
     */
    ClientSkuEditor editHandler;
    // 菜单模式
    public int menuMode = 0;
    /**
     * When true, applyMenuState colours the copy button with pad_copy_btn_bg2 in mode 1 instead of
     * copy_btn_bg.
     */
    public boolean highlightCopyMenu = false;

    /**
     * Name-cell picker bound to tvLabel; bindProductInfo feeds it the label text, row position and
     * orderDetailListener on each bind.
     */
    ProdNamePicker productInfoPresenter;

    /**
     * The text or image view of each cell, in pro_content order, so entry i belongs to tableColumn
     * index i + 2. It is cleared and refilled only when buildColumns rebuilds the cells, and is
     * reused as is on other binds.
     */
    List<View> columnViews = new ArrayList<>();

    private Fragment fragment;

    /**
     * Tap state for the unit-price cell: 0 idle, 1 first tap waiting out the 500 ms window, 2
     * while a double tap is being handled. handlePriceEdit reads it to choose between the
     * recent-price dialog and the plain editor.
     */
    private int clickState;
    /**
     * Handler bound to the looper of the thread that builds this binding. Only the pending
     * single-tap runnable is posted here, and handleUnitPriceTap clears all of its messages on a
     * second tap.
     */
    private Handler handler = new Handler();

    /**
     * Pixel cap for column and label widths, computed in bindProduct before buildColumns runs.
     * While it is 0, or any value up to 100, buildColumns applies no cap.
     */
    int maxColumnWidth = 0;

    /**
     * Registers this binding as the swipe layout's child-scroll check, so the swipe gesture
     * consults canChildScroll, then creates the name picker on tvLabel with the shared detail
     * model.
     */
    protected PadBillDetailProductNormalViewBinding(Activity activity, View itemView, ProductNormalRequestCallback callback, BillDetailModel detailModel) {
        super(activity, itemView, detailModel);
        this.actionListener = callback;

        initView();
        swipe_layout.setCheckChildScrollListener(this);

        productInfoPresenter = new ProdNamePicker(this.activity, 1F, tvLabel, this.detailModel);
    }

    /**
     * Factory returning a new binding; the fluent setters below are meant to be chained on its
     * result.
     */
    public static PadBillDetailProductNormalViewBinding create(Activity activity, View itemView, ProductNormalRequestCallback callback, BillDetailModel detailModel) {
        return new PadBillDetailProductNormalViewBinding(activity, itemView, callback, detailModel);
    }

    /**
     * Stores the mode only; it takes effect at the next bindProduct, which passes it to
     * applyMenuState.
     */
    public PadBillDetailProductNormalViewBinding setMenuMode(int menuMode) {
        this.menuMode = menuMode;
        return this;
    }

    /**
     * Fragment that hosts the five-sale-price dialog opened on a double tap of the unit-price
     * cell, so it must be set before that path runs.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each case changes only the views it names, and this row view is reused, so anything a case
     * leaves out keeps its state from an earlier bind: mode -3 hides the child-product entry but
     * leaves copy and delete as they were. No case makes child_product_menu visible again, and any
     * value without a case changes nothing.
     */
    public void applyMenuState(Context context, int menuMode) {
        switch (menuMode) {
            case -2:
                ll_copy.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
                child_product_menu.setVisibility(View.GONE);
                break;
            case -1:
                ll_copy.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
                break;
            case -3:
                child_product_menu.setVisibility(View.GONE);
                break;
            case 1:
                ll_copy.setVisibility(View.VISIBLE);
                ll_delete.setVisibility(View.VISIBLE);

                // The copy button colour depends on highlightCopyMenu, which must therefore be set
                // before bindProduct calls this method.
                if (highlightCopyMenu) {
                    copy_menu.setBackgroundColor(context.getResources().getColor(R.color.pad_copy_btn_bg2));
                } else {
                    copy_menu.setBackgroundColor(context.getResources().getColor(R.color.copy_btn_bg));
                }
                delete_menu.setBackgroundColor(context.getResources().getColor(R.color.delete_btn_red));
                break;
            case 0:
                ll_copy.setVisibility(View.GONE);
                ll_delete.setVisibility(View.VISIBLE);
                delete_menu.setBackgroundColor(context.getResources().getColor(R.color.delete_btn_red));
                break;
        }

    }


    /**
     * Fluent setter; without it the barcode lookup in handleBarcode is skipped.
     */
    public PadBillDetailProductNormalViewBinding setBarcodeHandler(BarcodeProductSearch barcodeHandler) {
        this.barcodeHandler = barcodeHandler;
        return this;
    }

    /**
     * Fluent setter; required before binding because bindProductInfo dereferences the handler.
     */
    public PadBillDetailProductNormalViewBinding setEditHandler(ClientSkuEditor editHandler) {
        this.editHandler = editHandler;
        return this;
    }

    /**
     * Fluent setter, read only in menu mode 1 of applyMenuState.
     */
    public PadBillDetailProductNormalViewBinding setHighlightCopyMenu(boolean highlightCopyMenu) {
        this.highlightCopyMenu = highlightCopyMenu;
        return this;
    }

    /**
     * Tag used as viewTag in the log lines of buildColumns and as the owner tag when the image
     * picker starts.
     */
    @Override
    protected String initViewTag() {
        return "PadBillDetailProductNormalViewBinding";
    }

    /**
     * Exposes this row's horizontal scroller to callers.
     */
    public NestHorizontalScrollView getNestScroll() {
        return nest_scroll;
    }

    /**
     * Column 0 of tableColumn is the row number and column 1 the product name; only index 2 onward
     * become cells here. The first half rebuilds pro_content when its children no longer match the
     * columns; the second half runs on every bind and refreshes values, enabled state, colours and
     * click listeners of the current cells.
     */
    void buildColumns(PadBillAdapterProduct product, int position) {
        nest_scroll.setTag(position);

        boolean needToRebuild = false;
        // 变更了表头，需要重组
        if (product.tableColumn.get(0).type == 1) {
            for (int i = 2; i < product.tableColumn.size(); i++) {
                int j = i - 2;
                if (j < pro_content.getChildCount()) {
                    Object tag = pro_content.getChildAt(j).getTag(R.id.tag_column_name);
                    if (!(tag instanceof String) || !((String) tag).equals(product.tableColumn.get(i).key)) {
                        needToRebuild = true;
                        break;
                    }
                }
            }
        }


        // Rebuild when a key mismatched, pro_content is empty, or its child count differs from
        // tableColumn.size() - 2, with Math.max keeping the expected count at 0 for lists of two
        // or fewer columns. For example, 7 columns expect 5 cells, so 4 existing children trigger
        // a rebuild.
        if ((needToRebuild || (pro_content.getChildCount() == 0)) || pro_content.getChildCount() != Math.max(0, product.tableColumn.size() - 2)) {
            Log.e(viewTag, ">>>  add view to pro_content " + position + " pro_content: " + pro_content.toString()
                    + " and childCount: " + pro_content.getChildCount() + " - " + product.tableColumn.size());
            pro_content.removeAllViews();

            // After the rebuilt cells are laid out, the scroller is moved back to its scrollX and
            // scrollY fields once; the listener removes itself so it fires a single time.
            nest_scroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    nest_scroll.scrollTo(nest_scroll.scrollX, nest_scroll.scrollY);
                    nest_scroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            columnViews.clear();

            // Padding spreads spare screen width evenly over the cells, and is skipped for 100 or
            // more columns. At density 1, with a 500 dp column sum, the menu on (137 dp) and 7
            // columns, marginPx = 500 + 137 + 14 = 651 px; on a 1200 px screen each of the 5 cells
            // gets (1200 - 651) / 5 = 109 px extra. The sum w includes column 1, the label, but
            // the spare width is shared only among the cells.
            int padding = 0;
            if (product.tableColumn.size() < 100) {
                int w = 0;
                for (int i = 1; i < product.tableColumn.size(); i++) {
                    w += ColumnWidthHelper.getWidth(product.tableColumn.get(i).key, detailModel);
                }
                int menuWidth;
                // The reserved menu width is 97 + 40 dp or 45 + 40 dp, chosen by a boolean
                // preference stored under PadNavigationMenu's simple class name, which defaults to
                // true.
                if (PrefUtils.getBooleanOrDefault(activity, PadNavigationMenu.class.getSimpleName(), true)) {
                    menuWidth = 97 + 40;
                } else {
                    menuWidth = 45 + 40;
                }
                int widthPx = DensityUtils.dip2px(activity, w);
                int marginPx = widthPx + DensityUtils.dip2px(activity, menuWidth + product.tableColumn.size() * 2);
                if (DensityUtils.getScreenWidth(activity) > marginPx && product.tableColumn.size() > 2) {
                    padding = (DensityUtils.getScreenWidth(activity) - marginPx) / (product.tableColumn.size() - 2);
                }
            }

            for (int i = 2; i < product.tableColumn.size(); i++) {

                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.pad_view_bill_column_number, pro_content, false);
                TextView v = itemView.findViewById(R.id.text);
                ImageView iv = itemView.findViewById(com.dorbelia.pad.R.id.image);
                //设置宽度
                itemView.getLayoutParams().width = DensityUtils.dip2px(activity, ColumnWidthHelper.getWidth(product.tableColumn.get(i).key, detailModel)) + padding;

                // Cell width is the column's dp width plus padding, capped at maxColumnWidth only
                // when that cap is above 100 px.
                int tmpWidth = DensityUtils.dip2px(activity, ColumnWidthHelper.getWidth(product.tableColumn.get(i).key, detailModel)) + padding;
                if (tmpWidth > maxColumnWidth && maxColumnWidth > 100)
                    tmpWidth = maxColumnWidth;

                itemView.getLayoutParams().width = tmpWidth;


                // Gravity code 5 right-aligns and 4 left-aligns the text, both vertically centred;
                // any other code keeps the layout's own gravity.
                int gravity = product.tableColumn.get(i).gravity;
                switch (gravity) {
                    case 5:
                        v.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        break;
                    case 4:
                        v.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        break;
                }

                // A picture column shows the ImageView and stores it in columnViews; other columns
                // store the TextView. In both branches the item's columnView field is the
                // TextView.
                if ("TABLE_PICTURE".equals(product.tableColumn.get(i).key)) {
                    v.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    columnViews.add(itemView.findViewById(com.dorbelia.pad.R.id.image));
                    product.tableColumn.get(i).columnView = v;
                } else {
                    v.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                    columnViews.add(itemView.findViewById(R.id.text));
                    product.tableColumn.get(i).columnView = v;
                }
                // Recording the key here is what the next bind's header comparison reads.
                itemView.setTag(R.id.tag_column_name, product.tableColumn.get(i).key);


                pro_content.addView(itemView);
            }
        } else {
            Log.e(viewTag, ">>>  has ----  add view to pro_content " + position);
        }

        // 绑定数据和监听
        for (int i = 0; i < columnViews.size(); i++) {
            View v = columnViews.get(i);
            ProTableItem item = product.tableColumn.get(i + 2);
            v.setTag(R.id.tag_columnItem, item);
            View parent = pro_content.getChildAt(i);
            TextView textView = parent.findViewById(R.id.text);
            ImageView imgView = parent.findViewById(com.dorbelia.pad.R.id.image);

            // Non-picture cells are disabled when the order cannot be edited; picture edit rights
            // are decided later in handleColumnClick and handlePicture.
            if (!"TABLE_PICTURE".equals(item.key)) {
                // 图片可编辑在handleColumnClick里控制
                if (!canEdit(false)) {
                    textView.setEnabled(false);
                    imgView.setEnabled(false);
                }
            }

            // 赠品
            if (product.orderDetailVO.isGift()) {
                if ("TABLE_DISCOUNT_PRICE".equals(item.key)
                        || "TABLE_UNIT_PRICE".equals(item.key)
                        || "TABLE_AMT".equals(item.key)
                        || "TABLE_DISCOUNT".equals(item.key)) {
                    ((TextView) v).setText("-");
                    continue;
                }
            }

            // The unit-rate columns show "-" and are disabled when: the row is a gift (this check
            // applies only to the min-rate-price column), the product is not multi-unit, the
            // chosen unit equals the main unit, or the unit id is 0 or less. For example, a
            // multi-unit product with its main unit selected shows "-"; otherwise the cell is
            // re-enabled with the editable background.
            if (("TAB_UNIT_RATE".equals(item.key) || "TAB_UNIT_MIN_RATE_PRICE".equals(item.key))) {
                if ((product.orderDetailVO.isGift() && !"TAB_UNIT_RATE".equals(item.key))
                        || !product.orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()
                        || (!TextUtils.isEmpty(product.orderDetailVO.getProdDimUnitVO().getMainUnitName())
                        && product.orderDetailVO.getProdDimUnitVO().getMainUnitName().equals(product.orderDetailVO.getProdDimUnitVO().getUnitName()))
                        || product.orderDetailVO.getProdDimUnitVO().getUnitId() <= 0) {
                    ((TextView) v).setText("-");
                    v.setEnabled(false);
                    v.setBackgroundResource(R.drawable.bg_base_et_disable2);
                    continue;
                } else {
                    v.setEnabled(true);
                    v.setBackgroundResource(R.drawable.pad_bg_shape_stroke_light_gray);
                }
            }

            // A null or empty value is shown as an empty string. ThousandsTextView cells get
            // thousands separators only for numeric columns, and only when the owner's global
            // setting turns them on.
            if (v instanceof TextView) {
                String value = TextUtils.isEmpty(item.value) ? "" : item.value;
                if (v instanceof ThousandsTextView) {
                    ThousandsTextView tv = (ThousandsTextView) v;
                    tv.setPrecision(-1);
                    tv.setMutilNumberFormat(true);
                    if (isNumericColumn(item.key)) {
                        tv.setNeedThousands(OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag());
                    } else {
                        tv.setNeedThousands(false);
                    }
                }
                ((TextView) v).setText(value);

                // Colour depends on the column key and the row's quantities; see resolveCellColor.
                int color = resolveCellColor(product, item);

                ((TextView) v).setTextColor(color);
            } else if (v instanceof ImageView) {
                // Picture cells load the URL held in the column value, falling back to the default
                // logo.
                ImageLoader.showImageWithPlaceholder((ImageView) v, product.tableColumn.get(i + 2).value, R.drawable.pc_right_default_logo);
            }

            // Only items marked editable reach handleColumnClick; taps on the rest are ignored.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProTableItem item = (ProTableItem) v.getTag(R.id.tag_columnItem);
                    if (item.isEditable()) {
                        handleColumnClick(item, v);
                    }
                }
            });
        }

    }


    /**
     * Refuses editing for a stopped order (with a toast when showToast is true), when the local
     * order permission lacks edit rights, or when the user's role name equals the investment staff
     * role. Only the stopped-order refusal shows a toast.
     */
    boolean canEdit(boolean showToast) {
        if ("stop".equals(detailModel.orderDetailVo.getOrderStatus())) {
            if (showToast) {
                showToast(getString5(R.string.forbid_edit_order));
            }
            return false;
        }
        if (!detailModel.localOrderPermission.isEditOrderPermission()) return false;
        if (RoleNames.getInvestmentStaffRole(activity).equals(detailModel.roleName)) return false;
        return true;
    }

    /**
     * Fills the number from column 0 and the name picker from column 1. The name picker and the
     * SKU editor share orderDetailListener, so a product picked through either one goes through
     * the same update path.
     */
    protected void bindProductInfo(PadBillAdapterProduct product) {
        tvNumber.setText(product.tableColumn.get(0).value);

        productInfoPresenter.setTextAndPosition(product.tableColumn.get(1).value, product.position);
        productInfoPresenter.setPosition(product.position);
        productInfoPresenter.setDetailListener(orderDetailListener);
        editHandler.setCallback(orderDetailListener);

    }

    /**
     * Order matters: maxColumnWidth is computed before buildColumns because the cell width cap
     * reads it. The menu listeners capture this product, so they act on the row bound here.
     */
    public void bindProduct(PadBillAdapterProduct product, boolean isOverlay, boolean isBundleParent, int position) {
        this.adapterProduct = product;

        applyMenuState(activity, menuMode);

        bindProductInfo(product);
        // With a 1280 px screen at density 2, payoutWidth is 80 + 192 = 272 px, and maxColumnWidth
        // is (1280 - 272) * 0.9 = 907 px after the int cast.
        int payoutWidth = DensityUtils.dip2px(activity, 40) + DensityUtils.dip2px(activity, 96);
        maxColumnWidth = (int) ((DensityUtils.getScreenWidth(activity) - payoutWidth) * 0.9);
        LogUtils.logInfo(">>> maxWColumnWidth 1 = " + maxColumnWidth);

        buildColumns(product, position);


        // The label and its edit field share column 1's width, capped at the same maximum as the
        // cells.
        int labelWidth = DensityUtils.dip2px(activity, ColumnWidthHelper.getWidth(product.tableColumn.get(1).key, detailModel));

        if (labelWidth > maxColumnWidth)
            labelWidth = maxColumnWidth;
        tvLabel.getLayoutParams().width = labelWidth;
        etLabel.getLayoutParams().width = labelWidth;


        // Disables the label but never re-enables it here, so a reused row keeps its disabled
        // state from an earlier bind.
        if (!canEdit(false)) {
            tvLabel.setEnabled(false);
            etLabel.setEnabled(false);
        }


        // The swipe menu is closed first, even when editing is refused. The delete is then
        // dispatched only after the menu's close animation duration, reported through
        // onScrollDuration.
        if (delete_menu != null)
            delete_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipe_layout.close();
                    if (!canEdit(true)) return;
                    Log.e("TAG", ">>>  closeSwipeMenuDuration = " + swipeCloseDelay);
                    // A fresh Handler is used instead of the field, so the tap-state reset in
                    // handleUnitPriceTap cannot cancel a pending delete.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            actionListener.dispatchRequest2(REQUEST_ACTION.ITEM_DELETE, product.position, product);
                        }
                    }, swipeCloseDelay);
                }
            });
        // This checks copy_menu's own visibility, not ll_copy's; applyMenuState changes only the
        // container.
        if (copy_menu != null && copy_menu.getVisibility() == View.VISIBLE) {
            copy_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipe_layout.close();
                    if (!canEdit(true)) return;
                    Log.e("TAG", ">>>  closeSwipeMenuDuration = " + swipeCloseDelay);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            actionListener.dispatchRequest2(REQUEST_ACTION.ITEM_COPY, product.position, product);
                        }
                    }, swipeCloseDelay);
                }
            });
        }
        // Sends the OrderDetailVO instead of the adapter product, and does not wait for the swipe
        // close animation.
        if (child_product_menu != null)
            child_product_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipe_layout.close();
                    if (!canEdit(true)) return;
                    actionListener.dispatchRequest2(REQUEST_ACTION.ITEM_CHILD, product.position, product.orderDetailVO);
                }
            });
        // The gift feature applies only when the choose-gift flag is on and the order type is one
        // of the six listed types; otherwise the number cell keeps the value set in
        // bindProductInfo.
        if (detailModel.orderProductFlags.isOrderChooseGiftFlag()
                && (detailModel.orderType.equals("sales") || detailModel.orderType.equals("salesRefund")
                || detailModel.orderType.equals("delivery") || detailModel.orderType.equals("purchase")
                || detailModel.orderType.equals("purchaseRefund") || detailModel.orderType.equals("receive"))) {
            if (product.orderDetailVO.isGift()) {
                tvNumber.setText(getString5(R.string.gift));
                tvNumber.setTextColor(ResourceUtils.getAppColor(R.color.red));
                iv_gift.setImageDrawable(ResourceUtils.getDrawable(R.drawable.pad_ic_gift_red));
            } else {
                tvNumber.setText(product.tableColumn.get(0).value);
                tvNumber.setTextColor(ResourceUtils.getAppColor(com.dorbelia.pad.R.color.black));
                iv_gift.setImageDrawable(ResourceUtils.getDrawable(R.drawable.pad_ic_gift_blue));
            }

            // The gift entry needs edit permission, the set-gift permission, a menuMode other than
            // -4 and no OCR state. For delivery and receive orders ll_gift is shown but the icon
            // inside it is hidden.
            if (detailModel.localOrderPermission.isEditOrderPermission() && ProductPermissionManager.hasSetGiftPermission(getActivity()) && menuMode != -4 && !detailModel.isOCRFlag) {
                ll_gift.setVisibility(View.VISIBLE);
                iv_gift.setVisibility(detailModel.orderType.equals("delivery") || detailModel.orderType.equals("receive") ? View.GONE : View.VISIBLE);
                iv_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!canEdit(true)) return;
                        // A row with no chosen product cannot be made a gift; the menu is closed
                        // and nothing is dispatched.
                        if (product.orderDetailVO.getProdId() == 0) {
                            showToast(getString5(R.string.you_have_not_inputed_product_name));
                            swipe_layout.close();
                            return;
                        }
                        // Turning the gift off restores the number cell and sends ITEM_GIFT with
                        // 1. This handler does not call setGift(false) itself.
                        if (product.orderDetailVO.isGift()) {
                            tvNumber.setText(product.tableColumn.get(0).value);
                            tvNumber.setTextColor(ResourceUtils.getAppColor(com.dorbelia.pad.R.color.black));
                            iv_gift.setImageDrawable(ResourceUtils.getDrawable(R.drawable.pad_ic_gift_blue));
                            actionListener.dispatchRequest2(REQUEST_ACTION.ITEM_GIFT, product.position, product.orderDetailVO, 1);
                        } else {
                            // Turning the gift on marks the row, zeroes unit price, original price
                            // and discount, then sends ITEM_GIFT with 0.
                            product.orderDetailVO.setGift(true);
                            tvNumber.setText(getString5(R.string.gift));
                            tvNumber.setTextColor(ResourceUtils.getAppColor(R.color.red));
                            iv_gift.setImageDrawable(ResourceUtils.getDrawable(R.drawable.pad_ic_gift_red));

                            product.orderDetailVO.setUnitPrice(BigDecimal.ZERO);
                            product.orderDetailVO.setOriginalPrice(BigDecimal.ZERO);
                            product.orderDetailVO.setDiscount(BigDecimal.ZERO);
                            actionListener.dispatchRequest2(REQUEST_ACTION.ITEM_GIFT, product.position, product.orderDetailVO, 0);
                        }

                        swipe_layout.close();
                    }
                });

            }
        }

    }

    /**
     * Close duration reported by the swipe layout. It stays 0 until the first report, so until
     * then delete and copy are posted with no delay.
     */
    long swipeCloseDelay;

    @Override
    public void onScrollDuration(long duration) {
        // Stored for the delayed delete and copy dispatches set up in bindProduct.
        this.swipeCloseDelay = duration;
    }

    @Override
    public boolean canChildScroll() {
        // Returns true while the cell strip can still scroll left, that is, when it is not at its
        // leftmost position.
        return nest_scroll.canScrollHorizontally(-1);

    }


    protected void refreshRow(final ProTableItem item) {
        // Posting defers the EDIT_PRODUCT dispatch to a later turn of the main looper, after the
        // current click or dialog callback has returned. The empty string is the value argument.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                actionListener.dispatchRequest2(REQUEST_ACTION.EDIT_PRODUCT, item, "");
            }
        });
    }

    protected void refreshRowWithQty(final ProTableItem item, BigDecimal qty) {
        // Same as refreshRow but passes the quantity as a string; a null qty would throw inside
        // the posted runnable, not here.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                actionListener.dispatchRequest2(REQUEST_ACTION.EDIT_PRODUCT, item, qty.toString());
            }
        });
    }


    /**
     * An empty string becomes "0"; other text must parse as a BigDecimal or this throws. The price
     * is rounded through ycPriceFormat, or through dfour for the each-price column. priceType 0 is
     * the sale price and 1 the purchase price (non-unit-price keys map to 1 at the call sites);
     * any other value only refreshes the row.
     */
    protected void savePrice(int priceType, String strPrice, ProTableItem item) {
        strPrice = TextUtils.isEmpty(strPrice) ? "0" : strPrice;
        BigDecimal price = new BigDecimal(detailModel.ycPriceFormat.format(new BigDecimal(strPrice)));
        if ("TABLE_EACH_PRICE".equals(item.key)) {
            price = new BigDecimal(detailModel.dfour.format(new BigDecimal(strPrice)));
        }
        if (priceType == 0) {//售价

            // processIn orders change only the unit price and skip the multi-unit recalculation.
            if ("processIn".equals(detailModel.orderType)) {
                item.orderDetailVO.setUnitPrice(price);
            } else {

                // With discounts on for sales or purchase orders, only the original price is set
                // and prodController derives the rest; otherwise original and unit price become
                // equal.
                if (detailModel.orderDetailVo.getLocalOrderProductFlags().isDiscountFlag()
                        && ("sales".equals(detailModel.orderType)
                        || "purchase".equals(detailModel.orderType))) {
                    item.orderDetailVO.setOriginalPrice(price);
                    detailModel.getPadBillBundDataModel().prodController.modifOriginalPrice(item.orderDetailVO);
                } else {
                    item.orderDetailVO.setOriginalPrice(price);
                    item.orderDetailVO.setUnitPrice(price);
                }

                // The multi-unit recalculation reads adapterProduct's unit data, the row last
                // bound, not the item's. unitRate is true unless the proportion is fixed, and
                // unitRateAmt is true when either the unit price or the parent price is zero: a
                // unit price of 0 gives unitRateAmt true.
                if (detailModel.orderProductFlags.isUnitFlag() &&
                        adapterProduct.orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag() &&
                        !TextUtils.isEmpty(adapterProduct.orderDetailVO.getProdDimUnitVO().getMainUnitName()) &&
                        !adapterProduct.orderDetailVO.getProdDimUnitVO().getMainUnitName().equals(adapterProduct.orderDetailVO.getProdDimUnitVO().getUnitName())
                        && isMulUnitPriceFlow()
                ) {
                    boolean unitRate = detailModel.orderProductFlags.isProportionUnchanged() ? false : true;
                    boolean unitRateAmt = item.orderDetailVO.getUnitPrice().compareTo(BigDecimal.ZERO) != 0 && item.orderDetailVO.getUnitParentPrice().compareTo(BigDecimal.ZERO) != 0 ? false : true;
                    OrderProductHelper.calculateByOriginalPrice(item.orderDetailVO, item.orderDetailVO.getOriginalPrice(), unitRateAmt, unitRate);
                }

            }

        } else if (priceType == 1) {
            item.orderDetailVO.setPurchasePrice(price);
        }


        refreshRow(item);
    }


    /**
     * Checks run in this order: OCR state, product presence, gift lock, price-update permission,
     * then discount editability. Only if all pass is the column's editor chosen by key.
     */
    void handleColumnClick(ProTableItem item, View v) {
        boolean isOCR = detailModel.isOCRFlag;
        // In OCR state only the picture column responds.
        if (isOCR && !"TABLE_PICTURE".equals(item.key)) {
            return;
        }

        //除了选择货品/货号外，其他功能在未选择货品时都予以提示
        if (item.orderDetailVO.getProdId() == 0 && !isOCR
                && !"TABLE_PRODUCT".equals(item.key)
                && !"TABLE_CLIENT_SKU".equals(item.key)
                && !"TABLE_BARCODE".equals(item.key)) {
            showToast(getString5(R.string.you_have_not_inputed_product_name));
            return;
        }

        // The switch relies on fall-through: a client SKU without multi-item management falls into
        // the barcode check, and both may fall into the shared ProductCellEditor group below.
        String key = item.key;

        /*** 赠品 ***/
        if (item.orderDetailVO.isGift()
                && ("TABLE_DISCOUNT_PRICE".equals(key)
                || "TABLE_UNIT_PRICE".equals(key)
                || "TABLE_AMT".equals(key)
                || "TABLE_DISCOUNT".equals(key)
        )) {
            return;
        }

        // Without price-update permission the unit price, amount and both unit-rate columns are
        // locked.
        if (!OrderPricePermission.getInstance().hasUpdatePricePermission(getActivity(), detailModel.orderType)) {
            if (("TABLE_UNIT_PRICE".equals(key)
                    || "TABLE_AMT".equals(key))
                    || "TAB_UNIT_RATE".equals(key)
                    || "TAB_UNIT_MIN_RATE_PRICE".equals(key)
            ) {
                return;
            }
        }

        if (!OrderProductUtil.isDiscountEditable(detailModel.orderType, detailModel.orderProductFlags)) {
            if ("TABLE_DISCOUNT_PRICE".equals(key) || "TABLE_DISCOUNT".equals(key)) {
                return;
            }
        }

        switch (key) {
            case "TABLE_CLIENT_SKU":
                // With multi-item management on, the client SKU goes to editHandler; otherwise it
                // falls through to the cell editor.
                if (detailModel.orderProductFlags.isProdMultiItemManagerFlag()) {
                    handleClientSkuEdit(item, (TextView) v);
                    break;
                }
            case "TABLE_BARCODE":
                // A barcode that is already set and marked not editable stays locked; any other
                // barcode falls through to the cell editor.
                if ("TABLE_BARCODE".equals(item.key)
                        && !item.orderDetailVO.getBarcodeCanEdit() && !TextUtils.isEmpty(item.orderDetailVO.getBarcode())) {
                    break;
                }
            case "TABLE_REMARK":
            case "TAB_UNIT_MIN_RATE_PRICE":
            case "TAB_UNIT_RATE":
                // The unit rate is redrawn to 4 decimal places before editing so the editor starts
                // from the same precision that is stored.
                if (item.key.equals("TAB_UNIT_RATE")) {
                    // 换算率根据保留4位处理
                    ((TextView) v).setText(DecimalFormatUtil.formatWithDigits(item.orderDetailVO.getUnitRate(), 4));
                }
                ProductCellEditor editor = new ProductCellEditor(activity, item.key, detailModel);
                editor.setPosition(item.position);
                editor.setAnchorView((TextView) v);
                editor.setValueListener(new ProductCellEditor.ValueListener() {
                    @Override
                    public void onValueChanged(String key, String value) {
                        switch (key) {
                            case "TABLE_REMARK":
                                item.orderDetailVO.setRemark(value);
                                break;
                            case "TABLE_CLIENT_SKU":
                                item.orderDetailVO.setClientSku(value);
                                break;
                            // A new parent-unit price is rounded, the unit price is recomputed
                            // from it, the original price is rederived, and the VO is written back
                            // at item.position before the refresh. An empty value throws when
                            // parsed.
                            case "TAB_UNIT_MIN_RATE_PRICE": {
                                BigDecimal unitPrice = new BigDecimal(detailModel.ycPriceFormat.format(new BigDecimal(value)));
                                item.orderDetailVO.setUnitParentPrice(unitPrice);
                                OrderProductHelper.calculateUnitPrice(item.orderDetailVO, isMulUnitPriceFlow(), detailModel.orderProductFlags.isDiscountFlag(), detailModel.orderType, detailModel.ycPriceFormat);

                                detailModel.getPadBillBundDataModel().getProdController().modifOriginalPrice(item.orderDetailVO);
                                List<OrderDetailVO> details = detailModel.orderDetailVo.getDetails();
                                details.set(item.position, item.orderDetailVO);

                                refreshRow(item);
                                break;
                            }
                            case "TABLE_BARCODE":
                                // 有货品的话直接填写条形码
                                if (item.orderDetailVO.getProdId() > 0) {
                                    item.orderDetailVO.setBarcode(value);
                                    item.orderDetailVO.setBarcodeCanEdit(Boolean.TRUE);
                                } else {
                                    handleBarcode(value, item, (TextView) v);
                                }
                                break;
                            case "TAB_UNIT_RATE": {
                                // The rate is rounded to 4 digits. A value of 0 or 1000000 and
                                // above is refused: the row is refreshed to restore the old value
                                // and a toast is shown.
                                BigDecimal unitRate = DecimalFormatUtil.roundToDigits(new BigDecimal(value), 4);
                                if (unitRate.compareTo(BigDecimal.ZERO) == 0) {
                                    refreshRow(item);
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.err_unitrate_zero));
                                    return;
                                }
                                if (unitRate.compareTo(BigDecimal.valueOf(Long.valueOf(1000000))) >= 0) {
                                    refreshRow(item);
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.err_unitrate_not_less_than_1million));
                                    return;
                                }
                                item.orderDetailVO.setUnitRate(unitRate);

                                OrderProductHelper.calculateUnitPrice(item.orderDetailVO, isMulUnitPriceFlow(), detailModel.orderProductFlags.isDiscountFlag(), detailModel.orderType, detailModel.ycPriceFormat);

                                detailModel.getPadBillBundDataModel().getProdController().modifOriginalPrice(item.orderDetailVO);
                                List<OrderDetailVO> details = detailModel.orderDetailVo.getDetails();
                                details.set(item.position, item.orderDetailVO);
                                // Gift rows keep zero prices even after the rate recalculation
                                // changes them.
                                if (item.orderDetailVO.isGift()) {
                                    item.orderDetailVO.setOriginalPrice(BigDecimal.ZERO);
                                    item.orderDetailVO.setUnitPrice(BigDecimal.ZERO);
                                    item.orderDetailVO.setUnitParentPrice(BigDecimal.ZERO);
                                }
                                refreshRow(item);
                                break;
                            }
                        }
                    }
                });
                editor.show();
                break;
            case "TABLE_WEIGHT":
            case "TABLE_OUT_SIZE":
            case "TABLE_WIDTH":
            case "TABLE_HEIGHT":
            case "TABLE_LENGTH":
            case "TABLE_EACH_BOX_COUNT":
            case "TABLE_DISCOUNT":

                // An empty entry counts as "0", and the raw value is sent in EDIT_PRODUCT for the
                // listener to apply.
                NumberKeypadHelper.showKeypadDefault(getActivity(), true, true, (TextView) v, new NumberKeypadHelper.ValueCallback2() {
                    @Override
                    public void accept(String value) {
                        if (TextUtils.isEmpty(value)) {
                            value = "0";
                        }
                        // 这些规格直接更新
                        actionListener.dispatchRequest2(REQUEST_ACTION.EDIT_PRODUCT, item, value);
                    }
                });
                break;
            case "TABLE_AMT":
                // The amount is editable only when amount back-calculation is on; otherwise the
                // tap does nothing.
                if (detailModel.orderProductFlags.isAmountBacksteppingFlag()) {
                    editDeliveryCount(item, (TextView) v);
                }
                break;
            case "TABLE_DISCOUNT_PRICE":
            case "TABLE_PURCHASE_SUM":
            case "TABLE_BOX_COUNT":
            case "TABLE_TOTAL_COUNT":
            case "TABLE_DELIVERY_COUNT":
            case "TABLE_DELIVERY_NOW_COUNT":
            case "TABLE_EXPENSE":
                editDeliveryCount(item, (TextView) v);
                break;
            case "TABLE_DELIVERY_HSA_COUNT":
                // Without the logistics flag the received count is edited like the other counts.
                // With it, only the box dialog path is allowed, which needs box delivery on and
                // non-zero cartons.
                if (!detailModel.orderProductFlags.isLogisticsFlag()) {
                    editDeliveryCount(item, (TextView) v);
                    break;
                }
                if (detailModel.orderProductFlags.isBoxDeliveryReceiveFlag()
                        && !BigDecimalUtils.isZero(item.orderDetailVO.getCartons())) {
                    editDeliveryCount(item, (TextView) v);
                }
                break;
            case "TABLE_WAREHOUSE":
                showWarehouseDialog(item, v);
                break;

            case "TABLE_PICTURE":
                handlePicture(item);
                break;
            case "TABLE_COLOR":
                showSpecColorEditor(false, item, (TextView) v);
                break;
            case "TABLE_SPECIAL":
                showSpecColorEditor(true, item, (TextView) v);
                break;
            case "TABLE_UNIT":
                // The picker returns a replacement VO, which replaces both the item's VO and the
                // details entry at the reported position.
                new ProdUnitPicker(activity, (TextView) v, detailModel.getPadBillBundDataModel())
                        .setPosition(item.position)
                        .setListener(new ProdUnitPicker.UnitChangeListener() {
                            @Override
                            public void onItemChanged(int pos, OrderDetailVO orderDetailVO) {
                                item.orderDetailVO = orderDetailVO;
                                detailModel.orderDetailVo.getDetails().set(pos, orderDetailVO);
                                refreshRow(item);
                            }
                        })
                        .show();
                break;

            case "TABLE_IN_PRICE":
            case "TABLE_EACH_PRICE":
            case "TABLE_UNIT_PRICE":
                // Unit price taps go through double-tap detection; the other price columns open
                // the editor at once.
                if ("TABLE_UNIT_PRICE".equals(item.key)) {
                    handleUnitPriceTap(item, v);
                    return;
                }

                handlePriceEdit(item, v);
                break;
        }
    }

    /**
     * Hands the cell and item to the SKU editor, which reports back through the callback set in
     * bindProductInfo.
     */
    private void handleClientSkuEdit(ProTableItem item, TextView v) {
        editHandler.startEditing(v, item);
    }

    /**
     * Empty input is ignored. A lookup runs only when the barcode flag is on and a handler is set,
     * and its completion refreshes the row.
     */
    private void handleBarcode(String value, ProTableItem item, TextView v) {

        if (TextUtils.isEmpty(value)) {
            return;
        }
        // 是否需要根据条形码填入一些信息
        if (detailModel.orderProductFlags.isOrderBarcodeFlag()) {
            if (barcodeHandler != null) {
                barcodeHandler.search(value, item.position, v, orderDetailListener, () -> refreshItem(item));
            }
        }

    }

    private void refreshItem(ProTableItem item) {
        refreshRow(item);
    }


    /**
     * If the product has no main photos and no photo for its current colour, strict mode asks for
     * a main image, while loose mode lets the user upload one, unless the role is investment staff
     * or OCR is on. Otherwise the existing photos open in the editor. Both paths report results
     * through ProdPhotoController, update the VO with PictureUrlHelper and refresh the row.
     */
    private void handlePicture(ProTableItem item) {
        List<Long> photos = item.orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoIdList();
        long colorPhoto = item.orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId();
        long colorId = item.orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorId();

        boolean hasColorName = !TextUtils.isEmpty(item.orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorName());
        // The photo is attached to the colour when a colour name exists and either a colour photo
        // exists or the product has no photos at all.
        boolean isChooseColor = hasColorName && (colorPhoto > 0 || PictureUrlHelper.isEmpty(photos));
        // 非严格模式
        boolean isLooseMode = !detailModel.orderProductFlags.isStrictModeFlag(detailModel.orderType);

        // 若货品无主图或无当前颜色主图，严格模式提示上传主图，非严格模式走拍照逻辑
        if (PictureUrlHelper.isEmpty(photos) && (!hasColorName || colorPhoto <= 0)) {
            if (!isLooseMode) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.please_upload_main_image));
                return;
            }
            if (RoleNames.getInvestmentStaffRole(activity).equals(detailModel.roleName))
                return;
            if (detailModel.isOCRFlag) { // 单据ocr状态时不可编辑图片
                return;
            }
            PadImageSourceHelper imageSourceHelper = new PadImageSourceHelper();
            imageSourceHelper.init(getActivity(), viewTag, new ImagePickerController.ImagePickerView() {
                @Override
                public void onImagesUpdated(ArrayList<ImageItem> images) {
                }

                @Override
                public void onReset() {
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void onSuccess(List<FileInfoVO> response, String respString) {
                    imageSourceHelper.dismissLoading();
                    // Only the first uploaded file is used, identified by its id.
                    if (response != null && response.size() > 0 && response.get(0) != null) {
                        String simplePhotoUrl = String.valueOf(response.get(0).getId());
                        ProdPhotoController controller = new ProdPhotoController();
                        controller.attach(getActivity(), new FlagAndTextCallback() {
                            @Override
                            public void onResult(boolean success, String photoId) {
                                PictureUrlHelper.updatePhoto(!success, item.orderDetailVO, photoId);
                                refreshRow(item);
                            }
                        });

                        // 无颜色名称时追加占位的0
                        String newPhotoUrls = !hasColorName ? simplePhotoUrl + "," + 0 + "," + 0 : simplePhotoUrl;
                        Intent intent = new Intent();
                        intent.putExtra("uploadPhotoId", newPhotoUrls);
                        controller.setChooseColor(isChooseColor);
                        // The target id is the colour id when the photo goes to the colour,
                        // otherwise the product id.
                        controller.handleImageResult(102, Activity.RESULT_OK, intent, isChooseColor ? colorId : item.orderDetailVO.getProdId(), colorId);
                    }
                }

                @Override
                public void onFailed(String message) {
                    imageSourceHelper.dismissLoading();
                }

                @Override
                public void onImagesSelected(ArrayList<ImageItem> images) {

                }
            });
            imageSourceHelper.showPickerDialog(1);

        } else {
            ProdPhotoController controller = new ProdPhotoController();
            controller.attach(getActivity(), new FlagAndTextCallback() {
                @Override
                public void onResult(boolean success, String photoId) {
                    PictureUrlHelper.updatePhoto(!success, item.orderDetailVO, photoId);
                    refreshRow(item);
                }
            });
            // OCR不允许编辑图片
            boolean chooseColor = !detailModel.isOCRFlag && isLooseMode && canEdit(false) ? true : false;
            controller.openImageEditor(photos, colorPhoto, item.orderDetailVO.getProdId()
                    , colorId, isChooseColor, chooseColor);
        }
    }


    /**
     * Picking the current warehouse again does nothing. A new choice stores its id and name, marks
     * the row ChangeProdWH, has OrderProdEditor update the warehouse with a price refresh, and
     * writes the returned VO back into the item and the details list.
     */
    private void showWarehouseDialog(ProTableItem item, View v) {
        // show dialog
        PadDialogFactory.createChooseDialogWithId(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WarehouseListVO vo = (WarehouseListVO) adapter.getItem(position);
                if (vo != null) {
                    if (item.orderDetailVO.getProdWHId() == ParseUtils.unboxLong(vo.getId())) {
                        return;
                    }
                    item.orderDetailVO.setProdWHId(vo.getId());
                    item.orderDetailVO.setProdWHDescr(vo.getName());

                    OrderProdEditor editor2 = new OrderProdEditor(getActivity(), detailModel.getPadBillBundDataModel());
                    detailModel.getPadBillBundDataModel().refreshOrderProdSatatus(item.position, OrderProdStatus.ChangeProdWH);

                    editor2.updateWarehouse(item.position);
                    editor2.setRefreshPrice(true);
                    editor2.setCallback(new OrderProdEditor.ProdChangeCallback() {
                        @Override
                        public void onProdChanged(int position, OrderDetailVO orderDetailVO) {
                            item.orderDetailVO = orderDetailVO;

                            detailModel.orderDetailVo.getDetails().set(position, orderDetailVO);

                            refreshRow(item);
                        }
                    });
                }
            }
        }, R.string.title_debugger_change_warehouse, item.orderDetailVO.getProdWHId()).showAt(v, 9);
    }


    /**
     * Unit price needs the unit-price edit right and a non-gift row (checked on adapterProduct);
     * other price columns need either the cost-price or the purchase-price right. Text-input
     * columns use the cell editor, or the recent-price dialog on a double-tapped unit price; the
     * remaining columns use the number keypad.
     */
    private void handlePriceEdit(ProTableItem item, View v) {
        if ("TABLE_UNIT_PRICE".equals(item.key)) {
            // 售价，判断赠品
            if (!OrderProductUtil.canEditUnitPrice(activity, detailModel.orderType) || adapterProduct.orderDetailVO.isGift())
                return;
        } else { // 成本价
            if (!OrderProductUtil.hasCostPricePermission(activity, false) &&
                    !OrderProductUtil.hasPurchasePricePermission(activity, false)) {
                return;
            }
        }
        if (PictureUrlHelper.isTextInputColumn(item.key, detailModel.orderProductFlags)) {
            if ("TABLE_UNIT_PRICE".equals(item.key) && clickState == 2) {
                PadBillDetailProductNormalViewBinding binding = PadBillDetailProductNormalViewBinding.this;
                // Fetches recent prices for the detail at item.position; the flag is true because
                // only the unit-price key reaches this branch.
                binding.detailModel.getPadBillBundDataModel().prodController.getMultiPrice(binding.detailModel.getPadBillBundDataModel().getOrderDetail(item.position), item.key.equals("TABLE_UNIT_PRICE"), null, new ResultCallback<OrderRecentPriceResultVO>() {
                    @Override
                    public void call(OrderRecentPriceResultVO orderRecentPriceResultVO) {
                        // A null result gives null lists; both are filtered for the order type and
                        // row before display.
                        List<OrderRecentPriceVO> salesPiceList = orderRecentPriceResultVO != null ? orderRecentPriceResultVO.getSalesPriceList() : null;
                        List<OrderRecentPriceVO> purchasePiceList = orderRecentPriceResultVO != null ? orderRecentPriceResultVO.getPurchasePriceList() : null;
                        RecentPriceHelper.filterRecentPrices(activity, detailModel.orderType, detailModel.orderProductFlags, adapterProduct.orderDetailVO, salesPiceList, purchasePiceList);
                        // Title is the name, then spec, then colour number and colour: "Shirt"
                        // with spec "L", colour number "05" and colour "Red" becomes
                        // "Shirt-L-05Red".
                        String title = adapterProduct.orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName();
                        if (detailModel.orderProductFlags.isSpecFlag()) {
                            String specName = adapterProduct.orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecName();
                            if (!TextUtils.isEmpty(specName)) {
                                title = title + "-" + specName;
                            }
                        }

                        if (detailModel.orderProductFlags.isColorFlag()) {
                            String colorName = adapterProduct.orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorName();
                            if (!TextUtils.isEmpty(colorName)) {
                                String colorNo = "";
                                if (detailModel.orderProductFlags.isContrastColorNoFlag()) {
                                    colorNo = adapterProduct.orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorNumber();
                                }
                                title = title + "-" + (!TextUtils.isEmpty(colorNo) ? colorNo : "") + colorName;
                            }
                        }
                        Bundle bundle = PadBillFiveSalePriceFragment.createArguments(title, detailModel.orderProductFlags.isDiscountFlag() && OrderProductUtil.canEditDiscountFor(detailModel.orderType, detailModel.orderProductFlags), detailModel.orderType, salesPiceList, purchasePiceList);

                        new BaseDialogActivity.Builder().navigationId(R.navigation.nav_bill_five_sale_price).width(DensityUtils.dp2px(getActivity(), 640f)).startDestination(R.id.bill_sale_price_fragment_id).callBack(new ActivityResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int request, int result, Intent data) {
                                if (data != null) {
                                    // With price-update permission, the picked discount is copied
                                    // only when the discount right and discount flag allow it,
                                    // then the original price (discount on) or the unit price
                                    // (discount off) is saved. Without it, only the discount can
                                    // change, followed by a price recalculation.
                                    OrderRecentPriceVO value = (OrderRecentPriceVO) data.getSerializableExtra("key_price_value");
                                    if (value != null) {
                                        boolean hasUpdatePerm = OrderPricePermission.getInstance().hasUpdatePricePermission(activity, detailModel.orderType);
                                        boolean updateDiscount = ("sales".equals(detailModel.orderType) && OrderProductUtil.hasSalesDiscountPermission(activity, false) || "purchase".equals(detailModel.orderType) && OrderProductUtil.hasPurchaseDiscountPermission(activity, false));
                                        if (hasUpdatePerm) {
                                            if (updateDiscount) {
                                                if (detailModel.orderProductFlags.isDiscountFlag()) {
                                                    item.orderDetailVO.setDiscount(value.getDiscount());
                                                }
                                            }

                                            if (detailModel.orderProductFlags.isDiscountFlag()) {
                                                savePrice(0, String.valueOf(value.getOriginalPrice()), item);
                                            } else {
                                                savePrice(0, String.valueOf(value.getUnitPrice()), item);
                                            }

                                        } else {
                                            if (updateDiscount) {
                                                item.orderDetailVO.setDiscount(value.getDiscount());

                                                detailModel.getPadBillBundDataModel().prodController.modifPrice(item.orderDetailVO);
                                            }
                                        }
                                    }
                                }
                            }
                        }).show(fragment, bundle, 8);
                    }
                }, true);
            } else {
                ProductCellEditor editor = new ProductCellEditor(activity, item.key, detailModel);
                editor.setPosition(item.position);
                editor.setAnchorView((TextView) v);
                editor.setValueListener(new ProductCellEditor.ValueListener() {
                    @Override
                    public void onValueChanged(String key, String value) {
                        // Any key other than the unit price saves as purchase price.
                        savePrice(!key.equals("TABLE_UNIT_PRICE") ? 1 : 0, value, item);
                    }
                });
                editor.show();
            }
        } else {
            NumberKeypadHelper.showKeypadDefault(getActivity(), true, true, (TextView) v, new NumberKeypadHelper.ValueCallback2() {
                @Override
                public void accept(String strPrice) {
                    savePrice(!item.key.equals("TABLE_UNIT_PRICE") ? 1 : 0, strPrice, item);
                }
            });
        }
    }

    private void handleUnitPriceTap(ProTableItem item, View v) {
        // 单击延迟处理，双击时查看最近成交价
        if (clickState == 0) {
            clickState = 1;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handlePriceEdit(item, v);
                    clickState = 0;
                }
            }, 500);
        } else if (clickState == 1) {
            handler.removeCallbacksAndMessages(null);
            clickState = 2;
            handlePriceEdit(item, v);
            clickState = 0;// 需要立即恢复
        }
    }


    /**
     * True only when the owner's unit price type equals "mulUnitPriceFlowRadio".
     */
    private boolean isMulUnitPriceFlow() {
        return detailModel.orderProductFlags.getUnitPriceType().equals("mulUnitPriceFlowRadio");
    }

    /**
     * Delivery-type counts with box delivery on and non-zero cartons use the quantity dialog with
     * type 101 for the delivery count, 103 for the received count and 102 for the current count.
     * The dialog's completion refreshes the row with the displayed quantity. All other counts use
     * the simple keypad and are sent in EDIT_PRODUCT.
     */
    private void editDeliveryCount(ProTableItem a, TextView v) {
        if (("TABLE_DELIVERY_COUNT".equals(a.key) || "TABLE_DELIVERY_NOW_COUNT".equals(a.key) || "TABLE_DELIVERY_HSA_COUNT".equals(a.key))
                && detailModel.orderProductFlags.isBoxDeliveryReceiveFlag()
                && !BigDecimalUtils.isZero(a.orderDetailVO.getCartons())) {
            int type = 101;
            if ("TABLE_DELIVERY_COUNT".equals(a.key))
                type = 101;
            else if ("TABLE_DELIVERY_HSA_COUNT".equals(a.key))
                type = 103;
            else
                type = 102;

            detailModel.padBillBundDataModel.prodController.showQuantityInputDialog(getActivity(), "sales".equals(detailModel.orderType), a.orderDetailVO, type, new Runnable() {
                @Override
                public void run() {
                    if ("TABLE_DELIVERY_COUNT".equals(a.key) || "TABLE_DELIVERY_NOW_COUNT".equals(a.key)) {
                        refreshRowWithQty(a, a.orderDetailVO.getDisplayDelyQtyNow());
                    } else {
                        refreshRowWithQty(a, a.orderDetailVO.getDisplayDeldQty());
                    }

                }
            });
        } else {
            NumberKeypadHelper.showKeypadSimple(getActivity(), v, new NumberKeypadHelper.ValueCallback2() {
                @Override
                public void accept(String value) {
                    // Empty input counts as "0", and count columns are rounded with ycCountFormat.
                    if (TextUtils.isEmpty(value)) {
                        value = "0";
                    }

                    if ("TABLE_TOTAL_COUNT".equals(a.key)
                            || "TABLE_DELIVERY_COUNT".equals(a.key)
                            || "TABLE_DELIVERY_HSA_COUNT".equals(a.key)
                            || "TABLE_DELIVERY_NOW_COUNT".equals(a.key)) {
                        value = detailModel.ycCountFormat.format(new BigDecimal(value));
                    }


                    if ("TABLE_DELIVERY_COUNT".equals(a.key)
                            || "TABLE_DELIVERY_HSA_COUNT".equals(a.key)
                            || "TABLE_DELIVERY_NOW_COUNT".equals(a.key)
                    ) {
                        value = detailModel.ycCountFormat.format(new BigDecimal(value));

                        // If isQtySignChanged returns false for the entered count, the entry is
                        // replaced by the row's local use quantity.
                        if (!OrderProductHelper.isQtySignChanged(a.orderDetailVO, new BigDecimal(value))) {
                            value = a.orderDetailVO.getLocalUseQty().toString();
                        }
                    }
                    // Entering a plain quantity zeroes the matching carton fields, so the quantity
                    // alone defines the count.
                    if ("TABLE_DELIVERY_HSA_COUNT".equals(a.key)) {
                        a.orderDetailVO.setDisplayDeldQty(new BigDecimal(value));
                        a.orderDetailVO.setDisplayDeldCartons(BigDecimal.ZERO);
                        a.orderDetailVO.setDisplayDelyEachCartonsNow(BigDecimal.ZERO);
                    }
                    if ("TABLE_DELIVERY_COUNT".equals(a.key) || "TABLE_DELIVERY_NOW_COUNT".equals(a.key)) {
                        a.orderDetailVO.setDisplayDelyQtyNow(new BigDecimal(value));
                        a.orderDetailVO.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                        a.orderDetailVO.setDisplayDelyEachCartonsNow(BigDecimal.ZERO);
                    }

                    actionListener.dispatchRequest2(REQUEST_ACTION.EDIT_PRODUCT, a, value);
                }
            });
        }
    }


    /**
     * A changed spec or colour replaces the VO, marks it changed and writes it back at the
     * position the picker reports before the refresh.
     */
    private void showSpecColorEditor(boolean isSpec, ProTableItem item, TextView v) {
        SpecColorPicker picker = new SpecColorPicker(activity, isSpec, detailModel);
        picker.setInputView(v)
                .setPosition(item.position)
                .setListener(new SpecColorPicker.SpecListener() {
                    @Override
                    public void onSpecChanged(int pos, OrderDetailVO orderDetailVO) {
                        item.orderDetailVO = orderDetailVO;
                        orderDetailVO.setChangeSpecrOrColor(true);
                        detailModel.orderDetailVo.getDetails().set(pos, orderDetailVO);
                        refreshRow(item);
                    }
                }).loadSpecsAndShow();
    }

    // 订单的规格/颜色做了修改
    SpecChangeListener orderDetailListener = new SpecChangeListener() {

        // Shared by the name picker, the SKU editor and the barcode search. With a product chosen,
        // the new VO replaces adapterProduct's, column 1's and the details entry, and the row
        // refreshes. The matrix price rights are recomputed, and the matrix screen opens when the
        // matrix setting and the spec and colour flags are on and the product has specs or
        // colours. With no product, only the refresh runs.
        @Override
        public void onSpecChanged(int position, OrderDetailVO orderDetailVO) {
            if (orderDetailVO.getProdId() != 0) {
                orderDetailVO.setInit(true);
                adapterProduct.orderDetailVO = orderDetailVO;
                adapterProduct.tableColumn.get(1).orderDetailVO = orderDetailVO;
                detailModel.orderDetailVo.getDetails().set(position, orderDetailVO);
                refreshRow(adapterProduct.tableColumn.get(1));

                detailModel.hasMatrixViewPricePermission = OrderPricePermission.getInstance().hasPricePermission(activity, detailModel.orderType)
                        && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isMatrixOrderPrice();
                detailModel.hasMatrixEditPricePermission = OrderPricePermission.getInstance().hasUpdatePricePermission(activity, detailModel.orderType)
                        && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isMatrixOrderPrice();
                // 开启矩阵单功能且开启规格、颜色时进入矩阵单界面
                if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getMatrixOrderFlag()
                        || detailModel.orderDetailVo.isMatrixProductFlag()) {
                    if (detailModel.orderProductFlags.isSpecFlag()
                            && detailModel.orderProductFlags.isColorFlag()
                            && orderDetailVO.getProduct() != null
                            && (!SerializeUtils.isEmpty(orderDetailVO.getProduct().getSpecList())
                            || !SerializeUtils.isEmpty(orderDetailVO.getProduct().getColorList()))) { // 货品已开启规格/颜色
                        // The detail model travels to the matrix screen through PrintDataManager
                        // and is read back on return, replacing this binding's detailModel
                        // reference before the refresh.
                        PrintDataManager.getInstance().setBillDetail(detailModel);
                        ActivityResultRequest.getInstance((FragmentActivity) activity)
                                .startForResult(PadMatrixSalesActivity.createIntent(activity, position), new ActivityResultRequest.Callback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                        if (PrintDataManager.getInstance().getBillDetail() != null) {
                                            detailModel = PrintDataManager.getInstance().getBillDetail();
                                            refreshRow(adapterProduct.tableColumn.get(1));
                                        }
                                    }
                                });
                    }
                }
            } else {
                refreshRow(adapterProduct.tableColumn.get(1));
            }

        }
    };

    /**
     * Starts from the default value colour. Inventory uses prodController's colour unless it
     * returns -1, and a total count of 0 or less is red. For delivery counts, a delivered total
     * above the local use quantity or a count of 0 or less is red: local 10, delivered 6 and now 5
     * give 11 > 10, so the cell turns red.
     */
    private int resolveCellColor(PadBillAdapterProduct product, ProTableItem item) {
        int color = getActivity().getResources().getColor(R.color.color_product_table_column_value);

        if ("TABLE_AVAILABLE_INVENTORY".equals(item.key)) {
            int inventoryColor = detailModel.getPadBillBundDataModel().prodController.findInventorySize(product.orderDetailVO);
            if (inventoryColor != -1) {
                color = inventoryColor;
            }
        }
        if ("TABLE_TOTAL_COUNT".equals(item.key)
                && product.orderDetailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) <= 0) {
            color = Color.RED;
        }
        if ("TABLE_DELIVERY_COUNT".equals(item.key)
                || "TABLE_DELIVERY_NOW_COUNT".equals(item.key)
                || "TABLE_DELIVERY_HSA_COUNT".equals(item.key)) {
            BigDecimal now = BigDecimal.ZERO;
            BigDecimal count = BigDecimal.ZERO;
            if ("TABLE_DELIVERY_HSA_COUNT".equals(item.key)) {
                now = product.orderDetailVO.getDisplayDeldQty();
                count = product.orderDetailVO.getDisplayDeldQty();
            } else {
                // For the current and delivery counts, the total adds the current and delivered
                // quantities. The count checked for zero is the delivered quantity under OCR and
                // the current quantity otherwise.
                now = product.orderDetailVO.getDisplayDelyQtyNow().add(product.orderDetailVO.getDisplayDeldQty());
                if (detailModel.isOCRFlag)
                    count = product.orderDetailVO.getDisplayDeldQty();
                else
                    count = product.orderDetailVO.getDisplayDelyQtyNow();
            }
            if (now.compareTo(product.orderDetailVO.getLocalUseQty()) > 0
                    || count.compareTo(BigDecimal.ZERO) <= 0) {
                color = Color.RED;
            }

        }

        return color;
    }

    /**
     * Columns whose values may show thousands separators when the owner's global setting allows
     * it.
     */
    private boolean isNumericColumn(String key) {
        return "TABLE_AVAILABLE_INVENTORY".equals(key) ||
                "TABLE_INVENTORY_COUNT".equals(key) ||
                "TABLE_WEIGHT".equals(key) ||
                "TABLE_LENGTH".equals(key) ||
                "TABLE_WIDTH".equals(key) ||
                "TABLE_HEIGHT".equals(key) ||
                "TABLE_TOTAL_COUNT".equals(key) ||
                "TAB_UNIT_MIN_RATE_PRICE".equals(key) ||
                "TABLE_UNIT_PRICE".equals(key) ||
                "TABLE_DISCOUNT_PRICE".equals(key) ||
                "TABLE_AMT".equals(key) ||
                "TABLE_OUT_SIZE".equals(key) ||
                "TABLE_DELIVERY_COUNT".equals(key) ||
                "TABLE_DELIVERY_NOW_COUNT".equals(key) ||
                "TABLE_DELIVERY_HSA_COUNT".equals(key) ||
                "TABLE_IN_PRICE".equals(key) ||
                "TABLE_EACH_PRICE".equals(key) ||
                "TABLE_PURCHASE_SUM".equals(key) ||
                "TABLE_PIECE_COUNT".equals(key) ||
                "TABLE_BOX_COUNT".equals(key) ||
                "TABLE_EACH_BOX_COUNT".equals(key) ||
                "TABLE_INVENTORY_OUT".equals(key) ||
                "TABLE_YARDS".equals(key) ||
                "TABLE_DISCOUNT".equals(key) ||
                "TABLE_YARDS_BALANCE".equals(key);
    }

    // 添加扫描到的货品
    public void addScannedProduct(List<ProdVO> prods) {
        // Only the first scanned product is used, and an empty list throws. A new detail is
        // inserted at index 0, marked New_FirstHandle and loaded by OrderProdEditor, and a change
        // report triggers add_scan_product.
        ProdVO prod = prods.get(0);

        OrderDetailVO vo = new OrderDetailVO();
        vo.setProdId(prod.getId());
        detailModel.orderDetailVo.getDetails().add(0, vo);

        OrderProdEditor editor = new OrderProdEditor(activity, detailModel.getPadBillBundDataModel());
        detailModel.getPadBillBundDataModel().refreshOrderProdSatatus(0, OrderProdStatus.New_FirstHandle);
        editor.loadProduct(0, true);
        editor.setCallback(new OrderProdEditor.ProdChangeCallback() {
            @Override
            public void onProdChanged(int position, OrderDetailVO orderDetailVO) {
                actionListener.dispatchRequest2(REQUEST_ACTION.add_scan_product);
            }
        });


    }
}
