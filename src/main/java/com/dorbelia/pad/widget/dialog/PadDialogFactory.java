/*
 * Static factory methods that assemble ready-to-use dialogs for the pad screens. Each method
 * configures a DialogBuilder with width, title, delay, search and listener settings. Where needed
 * it also builds, filters or marks a list of choice items from its arguments, the current owner
 * settings, stored preferences and permission checks, then hands builder and items to a dialog
 * class. None of the returned dialogs is shown here; the caller decides when to show them. A few
 * methods also wire behaviour into callbacks: an order-reject request, sending and checking a
 * verification code, and launching an address lookup screen whose result fills the address
 * controller.
 */
package com.dorbelia.pad.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdCacheVO;
import com.dorbelia.mobile.widget.dialog.AppVerifyCodeDialog;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.ProductPermissionManager;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.product.OrderProductPresenter;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.widget.dialog.AppSortDialog;
import com.dorbelia.mobile.widget.dialog.adapter.AppSortAdapter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.adapter.BillTableBuilder;
import com.dorbelia.pad.module.common.cost.bean.PayWayVOCheckable;
import com.dorbelia.pad.module.stock.inventory.StockTakingDialogBuilder;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter;
import com.dorbelia.padcommon.widget.dialog.single.PublicSingleDialog;
import com.dorbelia.padcommon.widget.dialog.single.PublicSingleEditDialog;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.comn.ValidateCodeResultVO;
import com.zalvania.base.common.RoleNames;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.common.controller.VerifyCodeController;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.ValidCodeGenerator;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.dialog.base.BubbleDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.ChooseItem;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.callback.ToolbarItemClickListener;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.dialog.pad.PadChooseDialog;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Holds only static methods and no fields, so calls share no state; owner configuration is read
 * through OwnerVO.getOwnerVO() on each call. It extends MessageDialogFactory, whose
 * newTitledDialog is used inside the verification-code flow.
 */
public class PadDialogFactory extends MessageDialogFactory {

    /**
     * Searchable product-cache picker. The selected text is given to the builder as its message,
     * and the subtitle comes from the group_sales resource. Items are passed on as given, and none
     * is checked here. createProdCacheDialogNoSearch differs only in its empty subtitle, disabled
     * search bar and setDialogManager(false).
     */
    public static PadChooseDialog createProdCacheDialog(Context context, PadChooseDialog.ChooseDialogListener listener,
                                                        ItemClickListener clickListener, List<ProdCacheVO> items, String selected) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(500)
                .setResTitle(R.string.bill_item_label)
                .setSubTitle(context.getString(R.string.group_sales))
                .setDelayed(400)
                .setMessage(selected)
                .setMaxLines(5)
                .setAutoKeyboard(true)
                .setSearchBar(true)
                .setOnItemClickListener(clickListener);
        return new PadChooseDialog(context, builder).setListener(listener).setItems(items);
    }

    /**
     * Bare choose dialog with no title. Items go to the dialog unchanged, so any checked state
     * must already be set on them by the caller.
     */
    public static PadChooseDialog createSimpleChooseDialog(Context context, ItemClickListener clickListener, List<ChooseItem> items) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDelayed(400)
                .setDialogWidth(200)
                .setOnItemClickListener(clickListener);
        return new PadChooseDialog(context, builder).setItems(items);
    }

    /**
     * Price picker for a product with several prices. Focus is turned off, and touching outside
     * does not cancel it, so the user has to choose through the list or close it explicitly.
     */
    public static PadChooseDialog createMultiPriceChooseDialog(Context context, ItemClickListener clickListener, String title, List<ProdMultiPriceVOSubmit> items, int selectPriceIndex) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setTitle(title)
                .setDelayed(400)
                .setDialogWidth(300)
                .setFocusable(false)
                .setCanceledOnTouchOutside(false)
                .setOnItemClickListener(clickListener);
        // Each price becomes a CommonItem titled with its showName, a colon, then the price run
        // through DecimalFormatUtil.formatSixDecimals. A null items list gives an empty dialog,
        // not an error.
        List<ChooseItem> commonItems = new ArrayList<>();
        if (items != null) {
            for (int index = 0; index < items.size(); index++) {
                CommonItem commonItem = new CommonItem();
                commonItem.setItemTitle(items.get(index).getShowName() + ":" + DecimalFormatUtil.formatSixDecimals(items.get(index).getPrice()));
                // Only the entry at selectPriceIndex is checked. A negative index, or one at or
                // past the list size, leaves every entry unchecked. For example, index 1 with
                // three prices checks the second entry only.
                if (selectPriceIndex >= 0) {
                    if (index == selectPriceIndex) {
                        commonItem.setItemChecked(true);
                    }
                }
                commonItems.add(commonItem);
            }
        }
        return new PadChooseDialog(context, builder).setItems(commonItems);
    }

    /**
     * Variant of createProdCacheDialog for places where search is unwanted: the search bar is off,
     * the subtitle is an empty string and setDialogManager(false) is applied. The title, message,
     * line limit and keyboard settings stay the same.
     */
    public static PadChooseDialog createProdCacheDialogNoSearch(Context context, PadChooseDialog.ChooseDialogListener listener,
                                                        ItemClickListener clickListener, List<ProdCacheVO> items, String selected) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(500)
                .setResTitle(R.string.bill_item_label)
                .setSubTitle("")
                .setDelayed(400)
                .setMessage(selected)
                .setMaxLines(5)
                .setAutoKeyboard(true)
                .setSearchBar(false)
                .setDialogManager(false)
                .setOnItemClickListener(clickListener);
        return new PadChooseDialog(context, builder).setListener(listener).setItems(items);
    }

    /**
     * Wraps plain strings as CommonItem entries for a searchable list titled with the
     * select-customer resource. The selected value doubles as the builder message and as the value
     * that marks the checked entry.
     */
    public static PadChooseDialog createStringChooseDialog(Context context, PadChooseDialog.ChooseDialogListener listener,
                                                           ItemClickListener clickListener, List<String> collection, String selected) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(300)
                .setResTitle(R.string.title_select_customer)
                .setDelayed(400)
                .setMessage(selected)
                .setMaxLines(5)
                .setAutoKeyboard(true)
                .setSearchBar(true)
                .setOnItemClickListener(clickListener);

        // A null collection yields an empty dialog. Otherwise list order is kept, one item per
        // string.
        List<ChooseItem> commonItems = new ArrayList<>();
        if (collection != null) {
            for (int i = 0; i < collection.size(); i++) {
                CommonItem commonItem = new CommonItem();
                commonItem.setItemTitle(collection.get(i));
                // The match is an exact, case-sensitive equals. Every duplicate equal to selected
                // is checked, and a null selected checks none, since equals(null) is false.
                if (collection.get(i).equals(selected)) {
                    commonItem.setItemChecked(true);
                }
                commonItems.add(commonItem);
            }
        }
        return new PadChooseDialog(context, builder).setListener(listener).setItems(commonItems);
    }

    public static PadChooseDialog createTitledChooseDialog(Context context, PadChooseDialog.ChooseDialogListener listener,
                                                           boolean isSales, String selected, List<? extends ChooseItem> items) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(isSales ? R.string.bill_customer_label : R.string.bill_supplier_label)
                .setSubTitle(context.getString(isSales ? R.string.activity_sales_show : R.string.activity_supplier_buy_order))
                .setDelayed(400)
                .setMessage(selected)
                // emoji and symbol characters
                .setPattern(Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE))
                .setMaxLines(5)
                .setAutoKeyboard(true);
        return new PadChooseDialog(context, builder).setListener(listener).setItems(items);
    }

    /**
     * The keeper dialog gets its selectedIds when it is created through newInstance, and the
     * listener is attached afterwards on the returned instance.
     */
    public static PadChooseWarehouseKeeperDialog createWarehouseKeeperDialog(Context context, PadChooseWarehouseKeeperDialog.KeeperSelectListener listener, ArrayList<Long> selectedIds) {
        return PadChooseWarehouseKeeperDialog
                .newInstance(context, DialogBuilder.newDialogBuilder(), selectedIds)
                .setListener(listener);
    }

    /**
     * Builds the column-order dialog for one grid, named by key. Columns are split into a visible
     * list and list1, a list of removed columns, by the owner's feature flags and the user's
     * permissions. Kept columns get display titles, and some also get canHide and an explanatory
     * message. key must be non-null because equals is called on it.
     */
    public static PadColumnSortDialog createColumnSortDialog(Context context, View.OnClickListener listener, List<UserPagePropertyCustomVO.PagePropertyVO> objects, String key) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setOnClickPositiveListener(listener);
        // Filtering and retitling act on the list returned by copyList. list1 starts empty and
        // receives a deep copy of every column taken out of that list.
        List<UserPagePropertyCustomVO.PagePropertyVO> list = SerializeUtils.copyList(objects);
        List<UserPagePropertyCustomVO.PagePropertyVO> list1 = new ArrayList<>();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // With a null list, both lists reach the dialog as null and empty. With a key other than
        // the three handled, the copied list passes through untouched and list1 stays empty.
        if (list != null) {
            // Product grid: there is no default case, so any name not listed keeps its starting
            // isDelete value and stays visible. prodTypeName, expireDay, branchNames and operation
            // are always removed here.
            if (key.equals("ProdGrid")) {
                Iterator<UserPagePropertyCustomVO.PagePropertyVO> iterator = list.iterator();
                while (iterator.hasNext()) {
                    UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO = iterator.next();
                    // isDelete starts true only for an empty name, and each case may overwrite it.
                    // The three grids all follow this pattern.
                    boolean isDelete = TextUtils.isEmpty(pagePropertyVO.getName());
                    switch (pagePropertyVO.getName()) {
                        case "photo":
                            pagePropertyVO.setTitle(context.getString(R.string.title_img));
                            // The image column survives only while the owner's image flag is on.
                            // Flags turned off at owner level remove their column from the choices
                            // entirely.
                            isDelete = !ownerVO.getOwnerItemVO().isImgFlag();
                            break;
                        case "name":
                            pagePropertyVO.setTitle(context.getString(R.string.prod_name));
                            // The name column is pinned: it cannot be hidden, and its message
                            // tells the user why.
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.str_prod_name_msg));
                            break;
                        case "sku":
                            pagePropertyVO.setTitle(context.getString(R.string.prod_sku2));
                            isDelete = !ownerVO.getOwnerItemVO().isSkuFlag();
                            break;
                        case "barcode":
                            pagePropertyVO.setTitle(context.getString(R.string.prod_bar_code));
                            break;
                        case "prodTypeName":
                            isDelete = true;
                            break;
                        case "unit":
                            pagePropertyVO.setTitle(context.getString(R.string.label_unit));
                            isDelete = !ownerVO.getOwnerItemVO().isUnitFlag();
                            break;
                        case "salePrice":
                            pagePropertyVO.setTitle(context.getString(R.string.prod_sales_price));
                            break;
                        case "expireDay":
                            isDelete = true;
                            break;
                        case "remark":
                            pagePropertyVO.setTitle(context.getString(R.string.title_remark));
                            break;
                        case "branchNames":
                            isDelete = true;
                            break;
                        case "sequence":
                            pagePropertyVO.setTitle(context.getString(R.string.title_sort_code));
                            break;
                        case "operation":
                            isDelete = true;
                            break;
                    }
                    // Removal goes through the iterator, because calling remove on the list while
                    // a for-each loop is running would throw ConcurrentModificationException.
                    // Remaining columns therefore keep their original relative order.
                    if (isDelete) {
                        list1.add(SerializeUtils.deepCopy(pagePropertyVO));
                        iterator.remove();
                    }
                }
            } else if (key.equals("buyOrderGrid")) {
                Iterator<UserPagePropertyCustomVO.PagePropertyVO> iterator = list.iterator();
                while (iterator.hasNext()) {
                    UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO = iterator.next();
                    boolean isDelete = TextUtils.isEmpty(pagePropertyVO.getName());
                    switch (pagePropertyVO.getName()) {
                        case "orderNumber":
                            pagePropertyVO.setTitle(context.getString(R.string.order_no_11));
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.str_order_no_msg));
                            break;
                        case "orderPaidStatus":
                            pagePropertyVO.setTitle(context.getString(R.string.title_paid_status));
                            break;
                        case "contractAmt":
                            pagePropertyVO.setTitle(context.getString(R.string.title_contract_amt));
                            break;
                        case "paidAmt":
                            pagePropertyVO.setTitle(context.getString(R.string.title_paid_amt));
                            break;
                        case "unpaidAmt":
                            pagePropertyVO.setTitle(context.getString(R.string.statement_unpaid_amt));
                            break;
                        case "planCashDate":
                            pagePropertyVO.setTitle(context.getString(R.string.active_plan_date));
                            break;
                        case "orderDate":
                            pagePropertyVO.setTitle(context.getString(R.string.title_order_start_date));
                            break;
                        case "delyDate":
                            pagePropertyVO.setTitle(context.getString(R.string.date_order_show));
                            break;
                        case "ownByName":
                            pagePropertyVO.setTitle(context.getString(R.string.sales_man));
                            // For example, with isSelectSalesManFlag false, isDelete becomes true
                            // and the ownByName column goes to list1 even though it was just given
                            // a title.
                            isDelete = !ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag();
                            break;
                        case "createByName":
                            pagePropertyVO.setTitle(context.getString(R.string.table_emp_name));
                            break;
                        case "remark":
                            pagePropertyVO.setTitle(context.getString(R.string.title_remark));
                            break;
                        case "deldAmt":
                            pagePropertyVO.setTitle(context.getString(R.string.title_all_received));
                            break;
                        case "orderStatus":
                            pagePropertyVO.setTitle(context.getString(R.string.order_status));
                            break;
                        case "clientName":
                            pagePropertyVO.setTitle(context.getString(R.string.title_sup_name));
                            break;
                        case "operation":
                            pagePropertyVO.setTitle(context.getString(R.string.title_operation));
                            break;
                        default:
                            isDelete = true;
                            break;
                    }
                    if (isDelete) {
                        list1.add(SerializeUtils.deepCopy(pagePropertyVO));
                        iterator.remove();
                    }
                }
            } else if (key.equals("InventoryGrid")) {
                builder.setSubTitle(context.getString(R.string.inv_choose_column_hint));
                Iterator<UserPagePropertyCustomVO.PagePropertyVO> iterator = list.iterator();
                while (iterator.hasNext()) {
                    UserPagePropertyCustomVO.PagePropertyVO pagePropertyVO = iterator.next();
                    boolean isDelete = TextUtils.isEmpty(pagePropertyVO.getName());
                    switch (pagePropertyVO.getName()) {
                        case "photoList":
                            pagePropertyVO.setTitle(context.getString(R.string.title_img));
                            isDelete = !ownerVO.getOwnerItemVO().isImgFlag();
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.str_file_msg));
                            break;
                        case "prodName":
                            pagePropertyVO.setTitle(context.getString(R.string.prod_name));
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.str_prod_name_msg));
                            break;
                        case "showSalePrice":
                            pagePropertyVO.setTitle(context.getString(R.string.prod_sales_price));
                            // Visibility of the sale-price column comes from
                            // IUserService.updateUserInfo, called with the stored roleName and the
                            // permission string. The column is kept only when that call returns
                            // true. context is cast to Activity, so callers reaching this case
                            // must pass an Activity.
                            isDelete = !ServiceLocator.getInstance().getService(IUserService.class)
                                    .updateUserInfo((Activity) context, PrefUtils.getStoredString(context, "roleName"),
                                            "biz:prod:view:salesPrice", "", false, false, false, "", "");
                            pagePropertyVO.setCanHide(true);
                            break;
                        case "showQty":
                            pagePropertyVO.setTitle(context.getString(R.string.inv_in_stock_qty));
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.inv_quantity_hint));
                            break;
                        case "availableQty":
                            pagePropertyVO.setTitle(context.getString(R.string.inv_available_qty));
                            // All three conditions must hold: inventory counts shown, the
                            // available-quantity type flag on, and InventoryUtil granting the view
                            // for the stored role. For example, counts shown but the available
                            // flag off deletes the column.
                            isDelete = !(ownerVO.getOwnerItemVO().isDisInvCountFlag()
                                    && ownerVO.getOwnerItemVO().getInvQtyTypeVO().isInvAvailableFlag()
                                    && InventoryUtil.canViewAvailableQtyByOwner(context, ownerVO, PrefUtils.getStoredString(context, "roleName")));
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.inv_available_qty_hint));
                            break;
                        case "transportationQty":
                            pagePropertyVO.setTitle(context.getString(R.string.inv_transport_qty));
                            // Same three-part rule as availableQty, but with the in-transit flag
                            // and the transport-quantity view check.
                            isDelete = !(ownerVO.getOwnerItemVO().isDisInvCountFlag()
                                    && ownerVO.getOwnerItemVO().getInvQtyTypeVO().isInvRoadFlag()
                                    && InventoryUtil.canViewTransportQtyByOwner(context, ownerVO, PrefUtils.getStoredString(context, "roleName")));
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.inv_transport_qty_hint));
                            break;
                        case "specName":
                            pagePropertyVO.setTitle(context.getString(R.string.inv_sp));
                            isDelete = !ownerVO.getOwnerItemVO().isSpecFlag();
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.sp_spec_color_hint));
                            break;
                        case "colorName":
                            pagePropertyVO.setTitle(context.getString(R.string.title_color));
                            isDelete = !ownerVO.getOwnerItemVO().isColorFlag();
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.color_hint));
                            break;
                        case "eachCarton":
                            // With isBoxCustFlag on, the owner's custom detail name replaces the
                            // default carton title. The message is built from
                            // inv_each_carton_hint, that same label and carton_hint, so title and
                            // hint always name the column alike.
                            pagePropertyVO.setTitle(ownerVO.getOwnerItemVO().isBoxCustFlag() ? ownerVO.getOwnerItemVO().getDetailNameCn() : context.getString(R.string.title_each_carton));
                            isDelete = !ownerVO.getOwnerItemVO().isBoxFlag();
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.inv_each_carton_hint) + (ownerVO.getOwnerItemVO().isBoxCustFlag() ? ownerVO.getOwnerItemVO().getDetailNameCn() : context.getString(R.string.title_each_carton)) + context.getString(R.string.carton_hint));
                            break;
                        case "totalCartons":
                            // Same pattern as eachCarton, but with the owner's custom title name
                            // or the package-unit resource. Both box columns share the isBoxFlag
                            // condition, so they appear or vanish together.
                            pagePropertyVO.setTitle(ownerVO.getOwnerItemVO().isBoxCustFlag() ? ownerVO.getOwnerItemVO().getTittltNameCn() : context.getString(R.string.prod_pkg_unit));
                            isDelete = !ownerVO.getOwnerItemVO().isBoxFlag();
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.inv_each_carton_hint) + (ownerVO.getOwnerItemVO().isBoxCustFlag() ? ownerVO.getOwnerItemVO().getTittltNameCn() : context.getString(R.string.prod_pkg_unit)) + context.getString(R.string.carton_hint));
                            break;
                        case "pieceQty":
                            pagePropertyVO.setTitle(context.getString(R.string.prod_yards));
                            isDelete = !ownerVO.getOwnerBizVO().isYardsFlag();
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.inv_piece_qty_hint));
                            break;
                        case "prodRemark":
                            pagePropertyVO.setTitle(context.getString(R.string.title_remark));
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.inv_remark_hint));
                            break;
                        case "warnMaxQty":
                            pagePropertyVO.setTitle(context.getString(R.string.inv_warn_max_qty));
                            // The max-warning column needs inventory warnings on overall and the
                            // above-max option on. warnMinQty below mirrors it with the below-min
                            // option.
                            isDelete = !(ownerVO.getOwnerBizVO().isInventoryWarningFlag()
                                    && ownerVO.getOwnerBizVO().getInventoryWarningVO().isAboveMaxWarningFlag());
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.inv_warn_max_qty_hint));
                            break;
                        case "warnMinQty":
                            pagePropertyVO.setTitle(context.getString(R.string.inv_warn_min_qty));
                            isDelete = !(ownerVO.getOwnerBizVO().isInventoryWarningFlag()
                                    && ownerVO.getOwnerBizVO().getInventoryWarningVO().isBelowMinWarningFlag());
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.inv_warn_min_qty_hint));
                            break;
                        case "lastUpdateDate":
                            pagePropertyVO.setTitle(context.getString(R.string.inv_last_update_date));
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.inv_last_update_date_hint));
                            break;
                        case "prodTypeName":
                            pagePropertyVO.setTitle(context.getString(R.string.prod_type));
                            isDelete = !ownerVO.getOwnerItemVO().isProductTypeFlag();
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.product_type_hint));
                            break;
                        case "showAvgCost":
                            pagePropertyVO.setTitle(context.getString(R.string.title_ave_price));
                            // Same permission test as the sale-price column, with the
                            // average-price permission string. This call passes null instead of an
                            // empty string as the fourth argument.
                            isDelete = !ServiceLocator.getInstance().getService(IUserService.class)
                                    .updateUserInfo((Activity) context, PrefUtils.getStoredString(context, "roleName"),
                                            "biz:inventory:view:avePrice", null, false, false, false, "", "");

                            pagePropertyVO.setCanHide(true);
                            break;
                        case "prodWHName":
                            pagePropertyVO.setTitle(context.getString(R.string.label_won_warehouse));
                            isDelete = !ownerVO.getOwnerBizVO().isSeparateWareFlag();
                            pagePropertyVO.setCanHide(false);
                            pagePropertyVO.setMessage(context.getString(R.string.warehouse_name_hint));
                            break;
                        default:
                            isDelete = true;
                            break;
                    }
                    if (isDelete) {
                        list1.add(SerializeUtils.deepCopy(pagePropertyVO));
                        iterator.remove();
                    }
                }
            }
        }
        // The dialog receives the filtered visible list, the removed columns and the key, so it
        // can tell which grid it edits.
        return new PadColumnSortDialog(context, builder, list, list1, key);

    }

    /**
     * Cost-type editor titled with the product name. The initial type and amount are applied to
     * the dialog after the listener, through chained setters.
     */
    public static PadCostTypeDialog createCostTypeDialog(Context context, PadCostTypeDialog.CostTypeListener listener,
                                                         String prodName, String initialType, String initialAmount) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(300)
                .setTitle(prodName);
        return new PadCostTypeDialog(context, builder).setListener(listener).setInitialType(initialType).setInitialAmount(initialAmount);
    }

    /**
     * Small action menu for list screens. When the current selection is delete or batch_add_ploy,
     * only cancel is offered, so the user can leave that mode. Otherwise cancel and delete are
     * offered, plus batch_add_ploy when allowed.
     */
    public static PadChooseDialog createOperationChooseDialog(Context context, ItemClickListener clickListener, String type, int selectedResId) {
        List<CommonItem> items = new ArrayList<>();
        if (selectedResId == R.string.delete
            || selectedResId == R.string.batch_add_ploy
        ) { // 已经选中删除
            items.add(new CommonItem().setItemResTitle(R.string.cancel));
        } else {
            items.add(new CommonItem().setItemResTitle(R.string.cancel));
            items.add(new CommonItem().setItemResTitle(R.string.delete));
            // 销售单位批量移出/分配业务员权限
            if (type.equals("customer")
                    && OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()
                    && ClientPermissionManager.getInstance().hasBatchBindPurchasePermission(context, "customer", false)) {

                // Added only when type equals "customer", the owner's bind-salesman flag is on and
                // the batch-bind permission check passes. type must be non-null because equals is
                // called on it.
                items.add(new CommonItem().setItemResTitle(R.string.batch_add_ploy));
            }
        }
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(200)
                .setDelayed(400)
                .setOnItemClickListener(clickListener);
        return new PadChooseDialog(context, builder).setItems(items);
    }

    /**
     * Thin alias for createPickerDialog with the same arguments, so date and plain picker dialogs
     * are configured identically.
     */
    public static PadPickerDialog createDatePicker(Context context, String title, View view, OnTimeSelectListener dateParseListener, boolean[] showType, BubbleDialog.Position position) {
        return createPickerDialog(context, title, view, dateParseListener, showType, position);
    }

    /**
     * Builds a PadTimePickerDialog from the shared options and setup helpers. The cast back holds
     * because setUpPicker returns the very instance it was given.
     */
    public static PadTimePickerDialog createTimePicker(Context context, String title, View view, OnTimeSelectListener dateParseListener, boolean[] showType, BubbleDialog.Position position) {
        return (PadTimePickerDialog) setUpPicker(new PadTimePickerDialog(context, pickerOptions(dateParseListener, showType)), context, title, view, position);
    }

    /**
     * Options shared by the time picker: the selection listener, seven visible rows, and the
     * column mask when one is given.
     */
    private static PickerOptions pickerOptions(OnTimeSelectListener dateParseListener, boolean[] showType) {
        PickerOptions builder = new PickerOptions(2);
        builder.timeSelectListener = dateParseListener;
        builder.itemsVisibleCount = 7;
        // A null showType keeps the default type array of PickerOptions instead of clearing it.
        if (showType != null) {
            builder.type = showType;
        }
        return builder;
    }

    /**
     * Applies the title, anchor view and adaptive bubble layout. A null or empty title falls back
     * to the confirm_pick_time string, and a null position leaves the dialog's own default
     * position.
     */
    private static PadPickerDialog setUpPicker(PadPickerDialog dialog, Context context, String title, View view, BubbleDialog.Position position) {
        dialog.setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.confirm_pick_time) : title)
                .setAnchor(view)
                .setBubble(ViewUtils.applyAdaptiveBubbleStyle(new BubbleLayout(context), context));
        if (position != null) {
            dialog.setPosition(position);
        }
        return dialog;
    }

    /**
     * Performs the same option and setup steps as pickerOptions and setUpPicker, inline, for a
     * plain PadPickerDialog. The cast is needed because setTitle's declared return type is not
     * PadPickerDialog.
     */
    public static PadPickerDialog createPickerDialog(Context context, String title, View view, OnTimeSelectListener dateParseListener, boolean[] showType, BubbleDialog.Position position) {
        PickerOptions builder = new PickerOptions(2);
        builder.timeSelectListener = dateParseListener;
        builder.itemsVisibleCount = 7;
        if (showType != null) {
            builder.type = showType;
        }
        PadPickerDialog dialog = (PadPickerDialog) new PadPickerDialog(context, builder).setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.confirm_pick_time) : title)
                .setAnchor(view)
                .setBubble(ViewUtils.applyAdaptiveBubbleStyle(new BubbleLayout(context), context));
        if (position != null) {
            dialog.setPosition(position);
        }
        return dialog;
    }

    /**
     * Date range dialog with quick presets. Each preset maps a label resource id to a provider
     * that returns a two-element array of start and end date strings, formatted with DateUtils2.
     */
    public static PadChooseDateRangeDialog createPresetDateRangeDialog(Context context, PadChooseDateRangeDialog.DateRangeListener listener, String title) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setTitle(title);
        // The LinkedHashMap keeps insertion order, so presets are offered in the order they are
        // put here. The double-brace block creates an anonymous subclass whose initializer fills
        // the map.
        LinkedHashMap<Integer, PadChooseDateRangeDialog.DateRangeProvider> items =
                new LinkedHashMap<Integer, PadChooseDateRangeDialog.DateRangeProvider>() {
            {
                // Providers are lambdas, so their dates are computed each time one is called, not
                // when the dialog is built. A dialog left open past midnight still yields the
                // current day. Today uses the same date for start and end.
                put(R.string.today, () -> {
                    return new String[]{DateUtils2.dateFormat.format(new Date()), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.range_this_week, () -> {
                    Calendar weekStart = Calendar.getInstance();
                    // Steps back to the calendar's first day of the week. On a Wednesday
                    // (DAY_OF_WEEK 4) with Sunday first (1), (4 - 1 + 7) % 7 = 3 goes back to
                    // Sunday. With Monday first (2), it is 2. On the first day itself it is 0, and
                    // the + 7 keeps the result non-negative.
                    weekStart.add(Calendar.DAY_OF_MONTH, -((weekStart.get(Calendar.DAY_OF_WEEK) - weekStart.getFirstDayOfWeek() + 7) % 7));
                    return new String[]{DateUtils2.dateFormat.format(weekStart.getTime()), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.yesterday, () -> {
                    return new String[]{DateUtils2.getYesterdayDate(), DateUtils2.getYesterdayDate()};
                });
                put(R.string.range_this_month, () -> {
                    return new String[]{DateUtils2.getFirstDayOfCurrentMonth(), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.range_this_year, () -> {
                    // When getYearRange(0) returns an empty list, the year's start falls back to
                    // today, so the range is never left without a start date.
                    return new String[]{ParseUtils.isEmptyList(DateUtils2.getYearRange(0)) ? DateUtils2.dateFormat.format(new Date())
                            : (String) DateUtils2.getYearRange(0).get(0), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.range_this_quarter, () -> {
                    // Same fallback for the quarter: the first element of the quarter range, or
                    // today when that range is empty.
                    return new String[]{DateUtils2.getCurrentQuarterRange().size() > 0 ?
                            (String) DateUtils2.getCurrentQuarterRange().get(0) : DateUtils2.dateFormat.format(new Date()), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.range_last_seven_days, () -> {
                    return new String[]{DateUtils2.getDateAfterDays(-6), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.range_last_14_days, () -> {
                    return new String[]{DateUtils2.getDateAfterDays(-13), DateUtils2.dateFormat.format(new Date())};
                });
                put(R.string.range_last_21_days, () -> {
                    return new String[]{DateUtils2.getDateAfterDays(-20), DateUtils2.dateFormat.format(new Date())};
                });
            }
        };
        // The presets map is handed over as built; the dialog decides how it shows and applies
        // them.
        return new PadChooseDateRangeDialog(context, builder).setListener(listener).setPresets(items);
    }

    /**
     * Same dialog as createPresetDateRangeDialog but without presets, so only a manually chosen
     * range is possible.
     */
    public static PadChooseDateRangeDialog createDateRangeDialog(Context context, PadChooseDateRangeDialog.DateRangeListener listener, String title) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setTitle(title);
        return new PadChooseDateRangeDialog(context, builder).setListener(listener);
    }

    /**
     * File chooser with a default builder; only the listener is configured here.
     */
    public static PadFileChooseDialog createFileChooseDialog(Context context, PadFileChooseDialog.FileChooseListener listener) {
        return new PadFileChooseDialog(context, DialogBuilder.newDialogBuilder()).setListener(listener);
    }

    /**
     * Filter dialog configured by the given filter types and a default builder.
     */
    public static PadFilterDialog createFilterDialog(Context context, PadFilterDialog.FilterListener listener, List<PadFilterAdapter.FilterType> types) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return new PadFilterDialog(context, builder, types).setListener(listener);
    }

    public static PadImageChooseDialog createImageChooseDialog(Context context, PadImageChooseDialog.ImageChooseListener listener) {
        return new PadImageChooseDialog(context, DialogBuilder.newDialogBuilder()).setListener(listener);
    }

    /**
     * Input dialog with the darker background option; results reach the caller through the
     * InputDialogListener.
     */
    public static PadInputDialog createInputDialog(Context context, InputDialogListener listener) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDarker(true)
                ;
        return new PadInputDialog(context, builder).setCallback(listener);
    }

    /**
     * Stock-taking dialog. StockTakingDialogBuilder supplies both the display product name used as
     * title and the item rows built from the same inventory record. The confirm listener is
     * attached as the positive button action.
     */
    public static PadStockInventoryDialog createStockInventoryDialog(Activity activity, InventoryListVO inventoryListVO, View.OnClickListener confirmListener) {
        StockTakingDialogBuilder dialogBuilder = new StockTakingDialogBuilder(activity);
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(300)
                .setTitle(dialogBuilder.getDisplayProdName(inventoryListVO))
                .setOnClickPositiveListener(confirmListener);
        return new PadStockInventoryDialog(activity, builder).setInventoryList(inventoryListVO).setDialogItems(dialogBuilder.buildDialogItems(inventoryListVO));
    }

    /**
     * Template list chosen by categoryCode: 1 and 2 use the purchase template array, and every
     * other code falls back to the sales array.
     */
    public static PadChooseDialog createLayoutChooseDialog(Context context, int categoryCode, ItemClickListener listener) {
        int arrayId = R.array.bill_template_sales;
        switch (categoryCode) {
            case 1:
            case 2:
                arrayId = R.array.bill_template_purchase;
                break;
        }
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(200)
                .setDelayed(400)
                .setOnItemClickListener(listener);
        return new PadChooseDialog(context, builder).setItemsFromArray(arrayId);
    }

    /**
     * Multi-select warehouse list with a toolbar action. Toolbar clicks reach the caller through
     * the ToolbarItemClickListener.
     */
    public static PadChooseDialog createWarehouseChooseDialog(Context context, ToolbarItemClickListener listener, List<WarehouseListVO> warehouses) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDelayed(300)
                .setMulti(true)
                .setMaxLines(5)
                .setResTitle(R.string.warehouse_label)
                .addToolbarMenus(ToolbarMenu.build(2).setTextSize(16).setResTitle(R.string.hide_no_stock).setColor(R.color.blue_108ee9))
                .setOnDialogToolbarItemClickListener(listener);
        // Unavailable warehouses are removed from the caller's own list, not from a copy. The
        // caller sees that list shrink after this call. warehouses must be non-null.
        for (Iterator<WarehouseListVO> iterator = warehouses.iterator(); iterator.hasNext(); ) {
            WarehouseListVO warehouse = iterator.next();
            if (!warehouse.isAvailable()) {
                iterator.remove();
            }
        }
        List<CommonItem> list = new ArrayList<>();
        // Each remaining warehouse is serialization-copied, then its checked state, id, title,
        // icon, title resource and checked image are set explicitly from the original, so the copy
        // shows the same state the caller prepared.
        for (CommonItem item : warehouses) {
            CommonItem warehouse = (WarehouseListVO) SerializeUtils.copyBySerialization(item);
            warehouse.setItemChecked(item.isItemChecked());
            warehouse.setItemId(item.getItemId());
            warehouse.setItemTitle(item.getItemTitle());
            warehouse.setItemIcon(item.getItemIcon());
            warehouse.setItemResTitle(item.getItemResTitle());
            warehouse.setItemCheckedImageResource(item.getItemCheckedImageResource());
            list.add(warehouse);
        }
        return new PadChooseDialog(context, builder).setItems(list);
    }

    /**
     * Account entry dialog; submission is reported through the SubmitListener.
     */
    public static PadPayAccountDialog createPayAccountDialog(Context context, PadPayAccountDialog.SubmitListener listener) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(300)
                .setResTitle(R.string.account);
        return new PadPayAccountDialog(context, builder).setSubmitListener(listener);
    }

    /**
     * Payment-way picker; items are passed as given, so their checked state must already be set.
     */
    public static PadChooseDialog createPayWayChooseDialog(Context context, ItemClickListener listener, int titleResId, List<PayWayVOCheckable> items) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(titleResId)
                .setDelayed(400)
                .setMaxWidth(130)
                .setOnItemClickListener(listener);
        return new PadChooseDialog(context, builder).setItems(items);
    }

    /**
     * Product-screen operations menu, built from owner flags, preferences and product permissions.
     * The result depends on selectedResId, the operation currently active. Item order is fixed:
     * type, create, delete, merge, sort, admin type, shelf, batch shelf.
     */
    public static PadChooseDialog createProdOperationDialog(Context context, ItemClickListener listener, int selectedResId) {
        // 0、产品分类/1、添加产品/2、删除产品/3、合并产品/4、销售排序/5、后台管理分类/6、商品上下架/7、批量上架
        List<CommonItem> items = new ArrayList<>();

        // When one of these six operations is active, the menu offers the usual entries except the
        // active one. For example, with merge_prod active, merge is left out while type, create
        // and delete still depend on their flags and permissions.
        if (R.string.menu_prod_type == selectedResId ||
            R.string.create_prod == selectedResId ||
            R.string.batch_delete == selectedResId ||
            R.string.merge_prod == selectedResId ||
            R.string.shelf_prod_oper == selectedResId ||
            R.string.batch_shelf_prod_oper == selectedResId) {

            if (R.string.menu_prod_type != selectedResId && OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag()) {
                items.add(new CommonItem().setItemResTitle(R.string.menu_prod_type));
            }

            // Create is offered with either the create or the update product permission, so a user
            // who can only update still gets this entry.
            if (R.string.create_prod != selectedResId && (ProductPermissionManager.getInstance().hasCreatePermission(context, "prod", false) ||
                    ProductPermissionManager.getInstance().hasUpdatePermission(context, null, "prod", false))) {
                items.add(new CommonItem().setItemResTitle(R.string.create_prod));
            }

            if (R.string.batch_delete != selectedResId && ProductPermissionManager.getInstance().hasDeletePermission(context, "", "prod", false)) {
                items.add(new CommonItem().setItemResTitle(R.string.batch_delete));
            }

            if (R.string.merge_prod != selectedResId) {
                items.add(new CommonItem().setItemResTitle(R.string.merge_prod));
            }

            // sort is not one of the six, so it is added whenever list ordering is listSeqOrder,
            // regardless of which operation is active.
            if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().getListOrderWay().equals("listSeqOrder")) {
                items.add(new CommonItem().setItemResTitle(R.string.sort));
            }
            // The administrator check is a substring test on the stored role name, so a stored
            // value that contains the administrator role name among others also matches.
            if (PrefUtils.getStoredString(context, "roleName").contains(RoleNames.getAdministratorRole(context))) {
                items.add(new CommonItem().setItemResTitle(R.string.admin_set_type));
            }

            // Both shelf entries need the owner's cloud-shop flag and the singleProduct shelf
            // type. Each one is then left out only when it is itself the active operation.
            if (OwnerVO.getOwnerVO().getOwnerOtherVO().isCloudShopFlag() && "singleProduct".equals(OwnerVO.getOwnerVO().getProductPermissionVO().getShelfProductsType())) {

                if (R.string.shelf_prod_oper != selectedResId) {
                    items.add(new CommonItem().setItemResTitle(R.string.shelf_prod_oper));
                }

                if (R.string.batch_shelf_prod_oper != selectedResId) {
                    items.add(new CommonItem().setItemResTitle(R.string.batch_shelf_prod_oper));
                }
            }
        } else if (R.string.sort == selectedResId) {
            if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().getListOrderWay().equals("listSeqOrder")) {
                items.add(new CommonItem().setItemResTitle(R.string.sort));
            }
        } else if (R.string.admin_set_type == selectedResId) {
            if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().getListOrderWay().equals("listSeqOrder")) {
                items.add(new CommonItem().setItemResTitle(R.string.sort));
            }
        } else {
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag()) {
                items.add(new CommonItem().setItemResTitle(R.string.menu_prod_type));
            }

            if (ProductPermissionManager.getInstance().hasCreatePermission(context, "prod", false) ||
                    ProductPermissionManager.getInstance().hasUpdatePermission(context, null, "prod", false)) {
                items.add(new CommonItem().setItemResTitle(R.string.create_prod));
            }

            if (ProductPermissionManager.getInstance().hasDeletePermission(context, "", "prod", false)) {
                items.add(new CommonItem().setItemResTitle(R.string.batch_delete));
            }

            items.add(new CommonItem().setItemResTitle(R.string.merge_prod));

            if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().getListOrderWay().equals("listSeqOrder")) {
                items.add(new CommonItem().setItemResTitle(R.string.sort));
            }
            if (PrefUtils.getStoredString(context, "roleName").contains(RoleNames.getAdministratorRole(context))) {
                items.add(new CommonItem().setItemResTitle(R.string.admin_set_type));
            }

            if (OwnerVO.getOwnerVO().getOwnerOtherVO().isCloudShopFlag() && "singleProduct".equals(OwnerVO.getOwnerVO().getProductPermissionVO().getShelfProductsType())) {
                items.add(new CommonItem().setItemResTitle(R.string.shelf_prod_oper));

                items.add(new CommonItem().setItemResTitle(R.string.batch_shelf_prod_oper));
            }
        }
        // Narrow list dialog; clicks are routed to the listener, which receives one of the
        // resource-titled items above.
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(200)
                .setDelayed(400)
                .setOnItemClickListener(listener);
        return new PadChooseDialog(context, builder).setItems(items);
    }

    /**
     * Batch price editor for the given products; the positive button runs the caller's listener.
     */
    public static PadProdPriceBatchModifyDialog createProdPriceBatchModifyDialog(Context context, View.OnClickListener listener, List<ProdListVO> products) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setOnClickPositiveListener(listener)
                ;
        return new PadProdPriceBatchModifyDialog(context, builder, products);
    }

    @Deprecated
    public static PublicSingleDialog createSingleDialog(Context context, String title) {
        PublicSingleDialog dialog = new PublicSingleDialog(context);
        dialog.setTitle(title);
        return dialog;
    }

    /**
     * The edit variant is marked to stay open before its title is set. It is returned under the
     * PublicSingleDialog type, so callers needing edit-specific methods must cast.
     */
    @Deprecated
    public static PublicSingleDialog createSingleEditDialog(Context context, String title) {
        PublicSingleEditDialog dialog = new PublicSingleEditDialog(context);
        dialog.markKeepOpen();
        dialog.setTitle(title);
        return dialog;
    }

    /**
     * Reject dialog for an order. Confirming posts the entered remark and the order id, and only a
     * true result closes the dialog and notifies the listener.
     */
    public static PadRejectDialog createRejectDialog(Context context, View.OnClickListener listener, String orderId) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(300)
                .setResTitle(R.string.ocr_reject_title)
                .setResHint(R.string.please_input)
                ;
        return new PadRejectDialog(context, builder).setCallback(new PadRejectDialog.RejectCallback() {
            @Override
            public void onConfirm(View v, DialogManager.ManagedDialog dialog, String rejectRemark) {
                // With a null dialog reference, confirm does nothing and sends no request.
                if (dialog != null) {
                    // The request body uses two form keys: refusedRemark holds the text typed by
                    // the user, and id holds the orderId captured from the factory call.
                    Map map = new HashMap();
                    map.put("refusedRemark", rejectRemark);
                    map.put("id", orderId);

                    // The response type is built with a Gson TypeToken, so the result data is
                    // parsed as HttpResult<Boolean>. The task is tagged ocrReject and sent as a
                    // form.
                    HttpTask task = new HttpTask<>();
                    task.withUrl("/order/ocr/reject")
                            .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                            }.getType())
                            .withBody(map)
                            .withTag("ocrReject")
                            .withForm(true);
                    // The container is created from the Activity, so context must be an Activity
                    // for the reject request to run.
                    HttpContainerFactory.getActivityContainer((Activity) context, false)
                            .setTask(task)
                            .execute(new HttpContainerCallback() {

                                @Override
                                public boolean onResult(HttpResult result, RequestInfo info) {
                                    // Success needs non-null data that is Boolean true. Then the
                                    // dialog is dismissed, a success toast is shown and the
                                    // listener runs with the clicked view. Any other result leaves
                                    // the dialog open with no message.
                                    Object data = result.getData();
                                    if (data != null && (Boolean) data) {
                                        dialog.dismiss2();
                                        ToastUtils.showShortToast(context, context.getString(R.string.ocr_reject_success));
                                        if (listener != null) {
                                            listener.onClick(v);
                                        }
                                    }
                                    return false;
                                }

                                @Override
                                public void onFailure(RequestInfo info) {

                                }
                            });
                }

            }
        });
    }

    /**
     * Modifies the caller's builder in place: five max lines, a delay, and the choose_options
     * title, which replaces any title already set on that builder.
     */
    public static PadChooseDialog createMaxLinesChooseDialog(Context context, DialogBuilder builder, List<? extends ChooseItem> items) {
        builder.setMaxLines(5)
                .setResTitle(R.string.choose_options)
                .setDelayed(400);

        return new PadChooseDialog(context, builder).setItems(items);
    }

    /**
     * Multi-select list of bill display options, each a checkbox item carrying a fixed id: 3 and 4
     * for the two box options, 5 for the product label and 6 for cost. Options may be skipped, so
     * the id, not the position, identifies an entry.
     */
    public static PadChooseDialog createBillItemOptionsDialog(Context context, ToolbarItemClickListener clickListener, BillDetailModel billDetailModel, OwnerVO ownerVO) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDelayed(400)
                .setResTitle(R.string.bill_item_options)
                .addToolbarMenus(ToolbarMenu.build(2).setTextSize(16).setResTitle(R.string.hide_no_stock).setColor(R.color.blue_108ee9))
                .setMulti(true)
                .setOnDialogToolbarItemClickListener(clickListener)
                ;
        // The product controller is read up front for the cost permission checks below. The bill
        // model's pad data model must therefore be non-null.
        OrderProductPresenter controller = billDetailModel.getPadBillBundDataModel().prodController;
        List<CommonItem> items = new ArrayList<>();
        // A new order reads the box and measurement flags from the ownerVO argument. An existing
        // order reads them from the owner configuration returned by its order detail. In both
        // cases the checked state comes from orderProductFlags.
        if (billDetailModel.isNewOrder) {
            if (ownerVO.getOwnerItemVO().isBoxFlag()) {
                items.add(new CommonItem()
                        .setItemId(3L)
                        .setItemTitle("货品装箱")
                        .setItemChecked(billDetailModel.orderProductFlags.isBoxFlag())
                        .setItemCheckedImageResource(R.drawable.checkbox_checked)
                );
            }
            if (ownerVO.getOwnerItemVO().isMeasFlag()) {
                items.add(new CommonItem()
                        .setItemId(4L)
                        .setItemTitle("外箱尺寸")
                        .setItemChecked(billDetailModel.orderProductFlags.isMeasFlag())
                        .setItemCheckedImageResource(R.drawable.checkbox_checked)
                );
            }
        } else {
            if (billDetailModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isBoxFlag()) {
                items.add(new CommonItem()
                        .setItemId(3L)
                        .setItemTitle("货品装箱")
                        .setItemChecked(billDetailModel.orderProductFlags.isBoxFlag())
                        .setItemCheckedImageResource(R.drawable.checkbox_checked)
                );
            }
            if (billDetailModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isMeasFlag()) {
                items.add(new CommonItem()
                        .setItemId(4L)
                        .setItemTitle("外箱尺寸")
                        .setItemChecked(billDetailModel.orderProductFlags.isMeasFlag())
                        .setItemCheckedImageResource(R.drawable.checkbox_checked)
                );
            }
        }
        // Transfer orders get no product label option. For other types, the label text comes from
        // BillTableBuilder and depends on the flags and the order type.
        if (!"transfer".equals(billDetailModel.orderType)) {
            String productLabel = BillTableBuilder.getProductLabel(context, billDetailModel.orderProductFlags, billDetailModel.orderType);
            items.add(new CommonItem()
                    .setItemId(5L)
                    .setItemTitle(productLabel)
                    .setItemChecked(billDetailModel.orderProductFlags.isPrintOfGoodsFlag())
                    .setItemCheckedImageResource(R.drawable.checkbox_checked)
            );
        }
        // The cost option appears only on sales orders where the controller grants either
        // permission. Its title depends on the fast-purchase flag. A new order takes its checked
        // state from isCostFlag, an existing one from isOrderCostFlag.
        if (billDetailModel.isNewOrder) {
            if ("sales".equals(billDetailModel.orderType) && (controller.hasPermission() || controller.checkPurchasePricePermission())) {
                items.add(new CommonItem()
                        .setItemId(6L)
                        .setItemTitle(!billDetailModel.orderProductFlags.isFastPurchaseFlag() ? "均价" : "进价")
                        .setItemChecked(billDetailModel.orderProductFlags.isCostFlag())
                        .setItemCheckedImageResource(R.drawable.checkbox_checked)
                );
            }
        } else {
            if ("sales".equals(billDetailModel.orderType) && (controller.hasPermission() || controller.checkPurchasePricePermission())) {
                items.add(new CommonItem()
                        .setItemId(6L)
                        .setItemTitle(!billDetailModel.orderProductFlags.isFastPurchaseFlag() ? "均价" : "进价")
                        .setItemChecked(billDetailModel.orderProductFlags.isOrderCostFlag())
                        .setItemCheckedImageResource(R.drawable.checkbox_checked)
                );
            }
        }
        return new PadChooseDialog(context, builder).setItems(items);
    }

    /**
     * Single-choice dialog; items are passed as given, with their existing checked state.
     */
    public static PadSingleChooseDialog createSingleChooseDialog(Context context, ItemClickListener listener, List<CommonItem> items) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(300)
                .setOnItemClickListener(listener)
        ;
        return new PadSingleChooseDialog(context, builder).setItems(items);
    }

    /**
     * Title is two resources joined with no separator. setDialogManager(false) is applied, as in
     * createProdCacheDialogNoSearch.
     */
    public static PadSmartConversionDialog createSmartConversionDialog(Context context, PadSmartConversionDialog.ConversionCallback callback) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogManager(false)
                .setDialogWidth(300)
                .setTitle(context.getString(R.string.smart_conversion) + context.getString(R.string.unit));
        return new PadSmartConversionDialog(context, builder).setCallback(callback);
    }

    public static PadSortDialog createSortDialog(Context context, AppSortDialog.OnSortChangedListener listener, List<AppSortAdapter.SortItem> items) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();

        return new PadSortDialog(context, builder, items).setSortListener(listener);
    }

    /**
     * Close-history dialog created through newInstance, then bound to the order id.
     */
    public static PadStockCloseHistoryDialog createStockCloseHistoryDialog(Context context, long orderId) {
        return PadStockCloseHistoryDialog.newInstance(context, DialogBuilder.newDialogBuilder()).setOrderId(orderId);
    }

    /**
     * Dialog for picking deleted spec or color entries, with sourceType used as the initially
     * selected index.
     */
    public static StockDeletedSpecColorDialog createDeletedSpecColorDialog(Activity context, InventoryListVO inventoryVO, int sourceType, StockDeletedSpecColorDialog.SpecColorSelectListener listener) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(300);

        String[] tipTexts = new StockTakingDialogBuilder(context).buildTipTexts(context, inventoryVO);
        // Title and message are set only when buildTipTexts returns exactly two strings. A null or
        // other-sized result leaves the builder without them.
        if(tipTexts != null && tipTexts.length == 2){
            builder.setTitle(tipTexts[0]);
            builder.setMessage(tipTexts[1]);
        }
        return new StockDeletedSpecColorDialog(context, builder).setListener(listener).setSelectedIndex(sourceType);
    }

    /**
     * Details dialog created through newInstance, then given the book, product name, product id
     * and inventory type parameters.
     */
    public static PadStockDetailsDialog createStockDetailsDialog(Context context, Long bookId, String prodNameWithSku, Long prodId, String inventoryType) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return PadStockDetailsDialog.newInstance(context, builder).setParams(bookId, prodNameWithSku, prodId, inventoryType);
    }

    /**
     * Builds the inner details dialog from the inventory record. isInner is passed straight to its
     * constructor.
     */
    public static PadStockDetailsInnerDialog createStockDetailsInnerDialog(Context context, ItemClickListener listener, InventoryListVO inventoryVO, boolean isInner) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setOnItemClickListener(listener);
        return new PadStockDetailsInnerDialog(context, builder, inventoryVO, isInner);
    }

    /**
     * Tip dialog: showSpec drives setShowValues and showCost drives setShowTotalPrice. The
     * inventory result is applied last, after both display flags are set.
     */
    public static PadStockTipDialog createStockTipDialog(Context context, InventoryResultVO invResult, boolean showSpec, boolean showCost) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return PadStockTipDialog.create(context, builder).setShowValues(showSpec).setShowTotalPrice(showCost).setInventoryResult(invResult);
    }

    /**
     * Choice list from a string array resource under the prod_cost title. An entry is checked when
     * it equals selected exactly. A null or empty selected leaves every entry unchecked.
     */
    public static PadChooseDialog createStringArrayChooseDialog(Context context, ItemClickListener clickListener, int arrayId, String selected) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDelayed(400)
                .setResTitle(R.string.prod_cost)
                .setOnItemClickListener(clickListener);
        List<ChooseItem> items = new ArrayList<>();
        String[] stringArray = context.getResources().getStringArray(arrayId);
        for (String str : stringArray) {
            if (!TextUtils.isEmpty(selected)) {
                if (selected.equals(str)) {
                    items.add(new CommonItem().setItemTitle(str).setItemChecked(true));
                } else {
                    items.add(new CommonItem().setItemTitle(str));
                }
            } else {
                items.add(new CommonItem().setItemTitle(str));
            }
        }
        return new PadChooseDialog(context, builder).setItems(items);
    }

    /**
     * Undo-conversion dialog with a fixed width; the listener receives the result.
     */
    public static PadUndoConversionDialog createUndoConversionDialog(Context context, PadUndoConversionDialog.UndoConversionListener listener) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder().setDialogWidth(300);
        return new PadUndoConversionDialog(context, builder).setListener(listener);
    }

    /**
     * Builds a code-verification dialog. The user confirms sending a code, the code goes by SMS
     * when a telephone is on the token and by email otherwise, and a correct entry dismisses the
     * dialog and runs the listener.
     */
    public static AppVerifyCodeDialog createVerifyCodeDialog(Context context, View.OnClickListener listener, boolean showServerDialog) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        new ValidCodeGenerator(context);
        // The value from ValidCodeGenerator.generate() is turned into a string and given to the
        // dialog through setPhone.
        String captchaKey = String.valueOf(ValidCodeGenerator.generate());
        // The token is read once here. Both listeners capture that same object, so a token
        // replaced later in PrintDataManager is not seen by this dialog.
        UserTokenVO userToken = PrintDataManager.getInstance().getUserToken();
        String url = RequestHelper.getApiUrlWithToken("/direct/sys/user/phone/get");
        VerifyCodeController.OnVerifiedListener verifiedListener = new VerifyCodeController.OnVerifiedListener() {
            @Override
            public void onVerified(VerifyCodeController controller, String target) {
                String message, title = context.getString(target.contains("@") ? R.string.str_email_title_2 : R.string.str_phone_title_2);
                message = target.contains("@")
                        ? String.format(context.getString(R.string.str_email_to), target)
                        : String.format(context.getString(R.string.str_phone_to), target);
                // The send request happens only after the user accepts this titled dialog, not as
                // soon as verification starts.
                MessageDialogFactory.newTitledDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userToken != null) {
                            // A token with neither telephone nor email only shows a toast asking
                            // for a phone first, and no code is sent.
                            if (TextUtils.isEmpty(userToken.getTelephone()) && TextUtils.isEmpty(userToken.getEmail())) {
                                ToastUtils.showShortToast(context, context.getString(R.string.edit_phone_request_first));
                            } else {
                                String sendPhoneCodeUrl;
                                // The phone takes precedence, and email is used only when the
                                // telephone is empty. onConfirm picks its check endpoint by the
                                // same test, so the code is checked through the same channel it
                                // was sent by.
                                if (TextUtils.isEmpty(userToken.getTelephone())) {
                                    sendPhoneCodeUrl = RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/email/send/");
                                } else {
                                    sendPhoneCodeUrl = RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/sms/send");
                                }
                                controller.sendVerifyCode(sendPhoneCodeUrl, null);
                            }

                        }
                    }
                }, title, message).show();

            }
        };
        AppVerifyCodeDialog.VerifyConfirmListener verifyListener = new AppVerifyCodeDialog.VerifyConfirmListener() {
            @Override
            public void onConfirm(View v, DialogManager.ManagedDialog dialog, VerifyCodeController controller) {
                // Nothing happens on confirm when the token is null. The check endpoint follows
                // the same telephone-empty test as the send step.
                if (userToken != null) {
                    String url = TextUtils.isEmpty(userToken.getTelephone())
                            ? RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/email/check")
                            : RequestHelper.getApiUrlWithToken("/direct/sys/common/validcode/sms/check");
                    controller.validateCode(url, null)
                            .observeForever(new Observer<ValidateCodeResultVO>() {
                                @Override
                                public void onChanged(ValidateCodeResultVO res) {
                                    // Success with a listener dismisses the dialog and runs the
                                    // listener. Success with a null listener leaves the dialog
                                    // open. A null or failed result refreshes the code so the user
                                    // can try again.
                                    if (res != null && res.isSuccess()) {
                                        if (listener != null) {
                                            dialog.dismiss2();
                                            listener.onClick(v);
                                        }
                                    } else {
                                        controller.refreshCode();
                                    }
                                }
                            });
                }
            }
        };
        // The generated value, token, phone lookup URL and both listeners are attached to the
        // dialog in one chain.
        return new AppVerifyCodeDialog(context, builder)
                .setPhone(captchaKey)
                .setUserToken(userToken)
                .setVerifyType(url)
                .setVerifyCallback(verifiedListener)
                .setConfirmListener(verifyListener);

    }

    /**
     * Selection is by warehouse id rather than by title. The id is given to the dialog through
     * setWarehouseId.
     */
    public static WarehouseSelectDialog createChooseDialogWithId(Context context, ItemClickListener clickListener, int titleResId, long selectedId) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDelayed(400)
                .setResTitle(titleResId)
                .setOnItemClickListener(clickListener);
        return WarehouseSelectDialog.create(context, builder).setWarehouseId(selectedId);
    }

    /**
     * Like createMaxLinesChooseDialog, this changes the caller's builder, but it keeps whatever
     * title the builder already has.
     */
    public static PadChooseDialog createMaxLinesDelayedDialog(Context context, DialogBuilder builder, List<? extends ChooseItem> items) {
        builder.setMaxLines(5).setDelayed(400);
        return new PadChooseDialog(context, builder).setItems(items);
    }

    /**
     * 选择地址
     */
    public static PadChooseAddressDialog createAddressDialog(Context context, ChooseAddressController.OnAddressSelectedListener listener, AddressVO addressVO, int selectType) {
        // Uses a fresh builder and always shows the tab.
        return createAddressDialogWithBuilder(context, DialogBuilder.newDialogBuilder(), listener, addressVO, selectType, true);
    }

    /**
     * Address chooser. The subtitle depends on the address's owner type, or on selectType when
     * that type is not 1, 2 or 3. A search click opens a lookup screen whose result fills the
     * address controller.
     */
    public static PadChooseAddressDialog createAddressDialogWithBuilder(Context context, DialogBuilder builder, ChooseAddressController.OnAddressSelectedListener listener, AddressVO addressVO, int selectType, boolean showTab) {
        int subTitleId = 0;
        // Owner types 1, 2 and 3 pick the client, branch and supplier subtitles, and take
        // precedence over selectType. For example, owner type 2 with selectType 1 still gives the
        // branch subtitle. Any other case falls to selectType, whose default is the supplier
        // subtitle.
        if (addressVO != null && (ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 1 || ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 2 || ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 3)) {
            if (ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 1) {
                subTitleId = R.string.sub_title_choose_client;
            } else if (ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 2) {
                subTitleId = R.string.sub_title_choose_branch;
            } else if (ParseUtils.unboxLong(addressVO.getAddrOwnerType()) == 3) {
                subTitleId = R.string.sub_title_choose_supplier;
            }
        } else {
            switch (selectType) {
                case 1:
                    subTitleId = R.string.sub_title_choose_client;
                    break;
                case 2:
                    subTitleId = R.string.sub_title_choose_branch;
                    break;
                case 3:
                    subTitleId = R.string.sub_title_choose_supplier;
                    break;
                default:
                    subTitleId = R.string.sub_title_choose_supplier;
                    break;
            }
        }
        // Index 1 is used only for owner type 4, else 0. The null checks let a null address, or a
        // null owner type, safely give 0.
        builder
                .setIndex(addressVO != null && addressVO.getAddrOwnerType() != null && addressVO.getAddrOwnerType() == 4 ? 1 : 0)
                .setSubTitle(context.getResources().getString(subTitleId))
                .setShowTab(showTab);

        // The dialog receives the address-parse URL through setTitle and the
        // administrative-division URL through setSubTitle, both built with
        // RequestHelper.getApiUrlWithToken.
        return new PadChooseAddressDialog(context, builder, addressVO)
                .setAddressListener(listener)
                .setTitle(RequestHelper.getApiUrlWithToken("/sys/address/address/parse"))
                .setSubTitle(RequestHelper.getApiUrlWithToken("/direct/sys/common/administrative/division/get"))
                .setDataListener(new ChooseAddressController.OnSearchClickListener() {
                    @Override
                    public void onSearchClick(ChooseAddressController controller, Context context, String keywords, Long destinationId) {
                        // The keywords always go into the bundle. The destination id is added as a
                        // string only when it is non-null and non-zero.
                        Bundle bundle = new Bundle();
                        bundle.putString("destinationStr", keywords);
                        if (destinationId != null && destinationId != 0) {
                            bundle.putString("destinationId", String.valueOf(destinationId));
                        }
                        // Opens the intelligent-filling screen with request code 19, and the
                        // callback accepts only that code. context must be a FragmentActivity for
                        // the show call.
                        new BaseDialogActivity.Builder()
                                .navigationId(R.navigation.nav_logistics_intelligent_filling)
                                .startDestination(R.id.intelligent_filling_fragment)
                                .callBack(new ActivityResultRequest.Callback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                        // A result is applied only when it carries a non-null
                                        // destinationInfo. Anything else leaves the controller's
                                        // fields unchanged.
                                        if (requestCode == 19 && data != null) {
                                            LogisticsIntelligentFillingVO tempVO = (LogisticsIntelligentFillingVO) data.getSerializableExtra("destinationInfo");
                                            if (tempVO != null) {
                                                controller.fillFromIntelligent(tempVO);
                                            }
                                        }
                                    }
                                })
                                .show((FragmentActivity) context, bundle, 19);
                    }
                });
    }

    /**
     * Batch label dialog; the confirm listener receives the result.
     */
    public static PadBatchLabelDialog createBatchLabelDialog(Context context, PadBatchLabelDialog.OnLabelConfirmListener listener) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder();
        return new PadBatchLabelDialog(context, builder).setListener(listener);
    }

    /**
     * Marks the item whose title equals selectStr and passes the same list to the dialog.
     */
    public static PadChooseDialog createCheckedItemDialog(Context context, ItemClickListener clickListener, int titleResId, List<? extends CommonItem> items, String selectStr) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDelayed(400)
                .setResTitle(titleResId)
                .setOnItemClickListener(clickListener);
        // The caller's items are changed in place: every item is set checked or unchecked, so
        // earlier checked states are overwritten. A null selectStr clears them all. Each item's
        // title must be non-null.
        for (CommonItem item : items) {
            if (item.getItemTitle().equals(selectStr)) {
                item.setItemChecked(true);
            } else {
                item.setItemChecked(false);
            }
        }
        return new PadChooseDialog(context, builder).setItems(items);
    }

    /**
     * Shortcut that keeps the day unsplit and starts with no selected time.
     */
    public static PadChooseAfterTimeDialog createAfterTimeDialog(Context context, PadChooseAfterTimeDialog.OnTimeChosenListener listener, boolean timeEnabled, String selectedDate) {
        return createAfterTimeDialogFull(context, listener, false, timeEnabled, selectedDate, null);
    }

    /**
     * The title switches between the delay and the choose delivery resources by timeEnabled. The
     * remaining arguments go to the dialog through setters.
     */
    public static PadChooseAfterTimeDialog createAfterTimeDialogFull(Context context, PadChooseAfterTimeDialog.OnTimeChosenListener listener, boolean splitDay, boolean timeEnabled, String selectedDate, String selectedTime) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(timeEnabled ? R.string.delay_delivery_time : R.string.choose_delivery_time);
        return new PadChooseAfterTimeDialog(context, builder)
                .setSplitDay(splitDay)
                .setTimeEnabled(timeEnabled)
                .setListener(listener)
                .setSelectedDate(selectedDate)
                .setSelectedTime(selectedTime)
                ;
    }

    /**
     * Narrow list dialog with a delay; items are passed as given.
     */
    public static PadChooseDialog createCompactChooseDialog(Context context, ItemClickListener clickListener, List<? extends ChooseItem> items) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(200)
                .setDelayed(400)
                .setOnItemClickListener(clickListener);
        return new PadChooseDialog(context, builder).setItems(items);
    }

    /**
     * "customer" selects the client title and customer subtitle. Any other type, including null,
     * gets the supplier pair because the literal is the receiver of equals. The emoji pattern and
     * search settings match createTitledChooseDialog.
     */
    public static PadChooseDialog createCustomerOrSupplierDialog(Context context, PadChooseDialog.ChooseDialogListener listener,
                                                                 String type, ItemClickListener clickListener,
                                                                 String selected, List<? extends ChooseItem> items) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(422)
                .setResTitle("customer".equals(type) ? R.string.client_sevicer : R.string.supplier)
                .setSubTitle(context.getString("customer".equals(type) ? R.string.prod_choose_customer : R.string.prod_choose_supplier))
                .setDelayed(400)
                .setMessage(selected)
                // emoji and symbol characters
                .setPattern(Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE))
                .setMaxLines(5)
                .setAutoKeyboard(true)
                .setOnItemClickListener(clickListener);
        return new PadChooseDialog(context, builder).setListener(listener).setItems(items);
    }
}
