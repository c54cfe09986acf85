/*
 * Shows and edits one cloud shop's settings: its on/off state, whether visitors may visit or place
 * orders, business-hour pickers, and a list of per-field product visibility permissions.
 * setCloudShop stores the server's CloudShopVO and builds two lists of permission rows. The full
 * list keeps a fixed index order, and the list the adapter shows holds only some of those same row
 * objects, so a tap on a visible row changes the row that buildCloudShopVO later reads back by
 * index. Turning the shop off goes through a risk dialog, a password dialog and an HTTP password
 * check, and its reply flips the state in onResultSuccess. initViews, run from onCreateView, must
 * come before setCloudShop, because list building uses the adapter, the header views and ownerItem
 * that it sets up.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.adapter.me.CloudShopPermissionAdapter;
import com.dorbelia.mobile.bean.cloudShop.CloudShopPermissionsDetail;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.component.PermissionGroundingDialog;
import com.dorbelia.mobile.view.TipPopup;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.bean.OwnerCloudShopClientPermissionVO;
import com.zalvania.base.bean.OwnerCloudShopProductPermissionVO;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.OwnerPriceVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.pay.bean.CheckPassVO;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the header views, as the slide listener for three of the
 * switches, and as the date listener for the shared time picker, and tells each source apart by
 * its view id.
 */
public class CloudShopPermissionFragment extends BaseHttpFragment implements View.OnClickListener, SlideSwitch.SlideListener, DateTimePicker.DateSelectListener {
    /**
     * Rows the ListView shows, in adapter order. They are the same objects held in
     * productPermissionDetails, so toggling one here also changes the value
     * collectProductPermission reads.
     */
    private List<CloudShopPermissionsDetail> visiblePermissions = new ArrayList<>();
    private CloudShopPermissionAdapter permissionAdapter;
    /**
     * Taken from the server VO. collectProductPermission and the grounding-type picker write into
     * this object directly.
     */
    private OwnerCloudShopProductPermissionVO productPermission;
    private OwnerCloudShopClientPermissionVO clientPermission;
    private CloudShopVO cloudShop;
    /**
     * Local on/off state of the shop, written only through setCloudShopEnabled. onClick reads it
     * to choose between the close and open paths, and buildCloudShopVO saves it.
     */
    private boolean cloudShopFlag;
    /**
     * Value set by the visit switch. buildCloudShopVO uses it only after useServerVisit has been
     * cleared.
     */
    private boolean allowVisitorsVisit;
    /**
     * Value set by the take-order switch, or forced to false by the visit switch. buildCloudShopVO
     * uses it only after useServerOrder has been cleared.
     */
    private boolean allowVisitorsPlaceOrder;
    /**
     * True until the user moves the visit switch. While it is true, buildCloudShopVO takes the
     * visit flag from the server VO and ignores allowVisitorsVisit.
     */
    private boolean useServerVisit = true;
    /**
     * Same rule as useServerVisit, cleared by the take-order switch and by the visit switch, which
     * resets ordering.
     */
    private boolean useServerOrder = true;
    /**
     * Owner's multi-price setting. When false, prices two to four count as unavailable, and the
     * first price row uses a generic label.
     */
    private boolean morePriceFlag;

    private List<OwnerPriceVO> salesPriceList;
    private OwnerItemVO ownerItem;
    /**
     * Set only when morePriceFlag is true and the matching sales price entry is available. It
     * decides whether that price row is shown.
     */
    private boolean priceTwoAvailable;
    private boolean priceThreeAvailable;
    private boolean priceFourAvailable;
    /**
     * Every permission row in a fixed order of 23 entries. collectProductPermission depends on
     * indexes 0 to 21, and the grounding-type row sits at index 22.
     */
    private List<CloudShopPermissionsDetail> productPermissionDetails;

    /**
     * Built lazily on first use and reused after that. onDestroy dismisses it and drops it.
     */
    private MultiTipDialog riskDialog;//风险提示
    private MultiTipDialog payTipDialog;
    /**
     * Gson type for the password check reply. The reply's data is read as a Boolean in
     * onResultSuccess.
     */
    protected Type responseType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();//判断返回类型

    /**
     * URL of the last request that isMyEvent saw. onResultSuccess uses it to decide how to handle
     * the reply.
     */
    protected String pendingUrl;

    private DateTimePicker timePicker;
    /**
     * Set by showTimePicker and read in onDateSelected to choose whether the picked hour goes to
     * the start field or the end field.
     */
    private boolean editingEndTime;

    protected ListView dataListView;
    protected TextView yundianStartText;
    protected TextView cloudCodeText;
    protected TextView beginTimeText;
    protected TextView endTimeText;
    protected SlideSwitch setSwitch;
    protected SlideSwitch visitCheckSwitch;
    protected SlideSwitch startCheckSwitch;
    protected SlideSwitch takeOrderCheckSwitch;
    protected RelativeLayout takeOrderLayout;
    protected RelativeLayout beginTimeLayout;
    protected RelativeLayout endTimeLayout;
    protected ImageView tipImage;


    /**
     * Built on the first tap on the grounding-type row and reused afterwards.
     */
    private PermissionGroundingDialog shelfTypeDialog;

    /**
     * Maps a shelf type to its display label: null gives an empty string, "singleProduct" gives
     * the by-product label, and any other non-null value gives the by-classify label. The same
     * label is later passed to setSelected on the grounding dialog.
     */
    private String getGroundingTypeLabel(String type) {
        if (type == null) {
            return "";
        }
        return "singleProduct".equals(type)
                ? getString(R.string.cloud_permission_grounding_by_product)
                : getString(R.string.cloud_permission_grounding_by_classify);
    }

    /**
     * Used for users without an admin role. It freezes the switches, the start button and row
     * toggling, and it needs permissionAdapter to already exist.
     */
    private void lockHeaderControls() {
        setSwitch.setSlideable(false);
        visitCheckSwitch.setSlideable(false);
        takeOrderCheckSwitch.setSlideable(false);
        startCheckSwitch.setOnClickListener(null);
        dataListView.setOnItemClickListener(null);
        permissionAdapter.setEditable(false);
        yundianStartText.setFocusable(false);
        yundianStartText.setClickable(false);
    }

    /**
     * Null and showing checks let onDestroy call this whether or not the dialog was ever created.
     */
    private void dismissRiskDialog() {
        if (riskDialog != null && riskDialog.isShowing()) {
            riskDialog.dismiss();
        }
    }

    /**
     * Same guard as dismissRiskDialog, for the pay tip dialog.
     */
    private void dismissPayTipDialog() {
        if (payTipDialog != null && payTipDialog.isShowing()) {
            payTipDialog.dismiss();
        }
    }

    /**
     * Builds all rows from the server's product permission VO and the owner settings, and then
     * pushes the shop's state into the header. Nothing is built and the header is left untouched
     * unless the owner has a price VO with at least four sales price entries.
     */
    private void buildPermissionList() {
        morePriceFlag = this.loadCurrentOwner().getOwnerBizVO().isMorePriceFlag();
        if (this.loadCurrentOwner().getPriceVO() != null) {
            salesPriceList = this.loadCurrentOwner().getPriceVO().getSalesPriceList();
            // The code below reads sales price entries 0 to 3, so fewer than four entries would
            // overflow the list.
            if (salesPriceList != null && salesPriceList.size() >= 4) {
                // Example: with morePriceFlag false, all three flags become false, so the price
                // two to four rows stay hidden whatever the list says.
                priceTwoAvailable = morePriceFlag ? salesPriceList.get(1).isAvailable() : false;
                priceThreeAvailable = morePriceFlag ? salesPriceList.get(2).isAvailable() : false;
                priceFourAvailable = morePriceFlag ? salesPriceList.get(3).isAvailable() : false;

                clientPermission = cloudShop.getClientPermissionVO();
                productPermission = cloudShop.getProductPermissionVO();

                // Every row is added here unconditionally so the indexes used by
                // collectProductPermission never shift. Whether a row is shown is decided
                // separately for visiblePermissions.
                productPermissionDetails = new ArrayList<>();
                CloudShopPermissionsDetail hasPhoto = new CloudShopPermissionsDetail();
                hasPhoto.setPermissionName(getString(R.string.view_ProductPhoto));
                hasPhoto.setSelectFlag(productPermission.isViewProductPhoto());
                productPermissionDetails.add(hasPhoto);
                // Owner item settings decide whether the photo row is shown. The row is still kept
                // in the full list either way.
                if (ownerItem.isImgFlag()) {
                    visiblePermissions.add(hasPhoto);
                }

                CloudShopPermissionsDetail spec = new CloudShopPermissionsDetail();
                spec.setPermissionName(getString(R.string.view_ProductSpec));
                spec.setSelectFlag(productPermission.isViewProductSpec());
                productPermissionDetails.add(spec);
                if (ownerItem.isSpecFlag()) {
                    visiblePermissions.add(spec);
                }

                CloudShopPermissionsDetail colorNum = new CloudShopPermissionsDetail();
                colorNum.setPermissionName(getString(R.string.view_ColorNum));
                colorNum.setSelectFlag(productPermission.isViewProductColorNumber());
                productPermissionDetails.add(colorNum);
                if (ownerItem.isContrastColorNoFlag()) {
                    visiblePermissions.add(colorNum);
                }

                CloudShopPermissionsDetail spect2 = new CloudShopPermissionsDetail();
                spect2.setPermissionName(getString(R.string.view_ProductColor));
                spect2.setSelectFlag(productPermission.isViewProductColor());
                productPermissionDetails.add(spect2);
                if (ownerItem.isColorFlag()) {
                    visiblePermissions.add(spect2);
                }

                CloudShopPermissionsDetail unit = new CloudShopPermissionsDetail();
                unit.setPermissionName(getString(R.string.view_ProductUnit));
                unit.setSelectFlag(productPermission.isViewProductUnit());
                productPermissionDetails.add(unit);
                if (ownerItem.isUnitFlag()) {
                    visiblePermissions.add(unit);
                }

                CloudShopPermissionsDetail meas = new CloudShopPermissionsDetail();
                meas.setPermissionName(getString(R.string.view_ProductMeas));
                meas.setSelectFlag(productPermission.isViewProductMeas());
                productPermissionDetails.add(meas);
                if (ownerItem.isMeasFlag()) {
                    visiblePermissions.add(meas);
                }

                CloudShopPermissionsDetail price1 = new CloudShopPermissionsDetail();
                // With multi-price on, the label uses the show name of sales price entry 0.
                // Otherwise it uses the generic sell price string.
                String priceName1 = morePriceFlag ? salesPriceList.get(0).getShowName() : getString(R.string.prod_group_sell);
                price1.setPermissionName(getString(R.string.str_view_Product)
                        + priceName1);
                price1.setSelectFlag(productPermission.isViewProductSalesPriceOne());
                productPermissionDetails.add(price1);
                // The first price row is hidden only when both multi-price and multi-price-client
                // are on. That is exactly the case where the client classify price row further
                // down is shown, so the two never appear together.
                if (!(this.loadCurrentOwner().getOwnerBizVO().isMorePriceFlag() && this.loadCurrentOwner().getOwnerBizVO().isMorePriceClientFlag())) {
                    visiblePermissions.add(price1);
                }

                CloudShopPermissionsDetail price2 = new CloudShopPermissionsDetail();
                price2.setPermissionName(getString(R.string.str_view_Product) + salesPriceList.get(1).getShowName());
                price2.setSelectFlag(productPermission.isViewProductSalesPriceTwo());
                productPermissionDetails.add(price2);
                // Shown only when the price is available, which already requires multi-price, and
                // client-classify pricing is off. The same rule applies to prices three and four.
                if (priceTwoAvailable && !this.loadCurrentOwner().getOwnerBizVO().isMorePriceClientFlag()) {
                    visiblePermissions.add(price2);
                }

                CloudShopPermissionsDetail price3 = new CloudShopPermissionsDetail();
                price3.setPermissionName(getString(R.string.str_view_Product) + salesPriceList.get(2).getShowName());
                price3.setSelectFlag(productPermission.isViewProductSalesPriceThree());
                productPermissionDetails.add(price3);
                if (priceThreeAvailable && !this.loadCurrentOwner().getOwnerBizVO().isMorePriceClientFlag()) {
                    visiblePermissions.add(price3);
                }

                CloudShopPermissionsDetail price4 = new CloudShopPermissionsDetail();
                price4.setPermissionName(getString(R.string.str_view_Product) + salesPriceList.get(3).getShowName());
                price4.setSelectFlag(productPermission.isViewProductSalesPriceFour());
                productPermissionDetails.add(price4);
                if (priceFourAvailable && !this.loadCurrentOwner().getOwnerBizVO().isMorePriceClientFlag()) {
                    visiblePermissions.add(price4);
                }

                CloudShopPermissionsDetail hasCategory = new CloudShopPermissionsDetail();
                hasCategory.setPermissionName(getString(R.string.view_ProductClassify));
                hasCategory.setSelectFlag(productPermission.isViewProductClassify());
                productPermissionDetails.add(hasCategory);
                if (ownerItem.isProductTypeFlag()) {
                    visiblePermissions.add(hasCategory);
                }

                CloudShopPermissionsDetail hasSku = new CloudShopPermissionsDetail();
                hasSku.setPermissionName(getString(R.string.view_ProductSku));
                hasSku.setSelectFlag(productPermission.isViewProductSku());
                productPermissionDetails.add(hasSku);
                if (ownerItem.isSkuFlag()) {
                    visiblePermissions.add(hasSku);
                }

                CloudShopPermissionsDetail hasBarCode = new CloudShopPermissionsDetail();
                hasBarCode.setPermissionName(getString(R.string.view_ProductBarcode));
                hasBarCode.setSelectFlag(productPermission.isViewProductBarcode());
                // The barcode, label, remark, inventory, quantity, last price, create date and
                // stock rule rows are always shown, regardless of owner item flags.
                visiblePermissions.add(hasBarCode);
                productPermissionDetails.add(hasBarCode);

                CloudShopPermissionsDetail label = new CloudShopPermissionsDetail();
                label.setPermissionName(getString(R.string.view_ProductLabel));
                label.setSelectFlag(productPermission.isViewProductLabel());
                productPermissionDetails.add(label);
                visiblePermissions.add(label);

                CloudShopPermissionsDetail remarks = new CloudShopPermissionsDetail();
                remarks.setPermissionName(getString(R.string.view_ProductRemark));
                remarks.setSelectFlag(productPermission.isViewProductRemark());
                productPermissionDetails.add(remarks);
                visiblePermissions.add(remarks);

                CloudShopPermissionsDetail inventory = new CloudShopPermissionsDetail();
                inventory.setPermissionName(getString(R.string.view_ProductInInventory));
                inventory.setSelectFlag(productPermission.isViewProductInInventory());
                productPermissionDetails.add(inventory);
                visiblePermissions.add(inventory);

                CloudShopPermissionsDetail productCount = new CloudShopPermissionsDetail();
                productCount.setPermissionName(getString(R.string.view_ProductInventoryQty));
                productCount.setSelectFlag(productPermission.isViewProductInventoryQty());
                productPermissionDetails.add(productCount);
                visiblePermissions.add(productCount);

                CloudShopPermissionsDetail weight = new CloudShopPermissionsDetail();
                weight.setPermissionName(getString(R.string.view_ProductWeight));
                weight.setSelectFlag(productPermission.isViewProductWeight());
                productPermissionDetails.add(weight);
                if (ownerItem.isWeightFlag()) {
                    visiblePermissions.add(weight);
                }

                CloudShopPermissionsDetail latesPrice = new CloudShopPermissionsDetail();
                latesPrice.setPermissionName(getString(R.string.view_ProductLastPrice));
                latesPrice.setSelectFlag(productPermission.isViewProductLastPrice());
                productPermissionDetails.add(latesPrice);
                visiblePermissions.add(latesPrice);

                CloudShopPermissionsDetail custemprice = new CloudShopPermissionsDetail();
                custemprice.setPermissionName(getString(R.string.view_ClientClassifyPrice));
                custemprice.setSelectFlag(productPermission.isViewClientClassifyPrice());
                productPermissionDetails.add(custemprice);
                if (this.loadCurrentOwner().getOwnerBizVO().isMorePriceFlag() && this.loadCurrentOwner().getOwnerBizVO().isMorePriceClientFlag()) {
                    visiblePermissions.add(custemprice);
                }

                CloudShopPermissionsDetail additionDate = new CloudShopPermissionsDetail();
                additionDate.setPermissionName(getString(R.string.view_viewProductCreateDate));
                additionDate.setSelectFlag(productPermission.isViewProductCreateDate());
                productPermissionDetails.add(additionDate);
                visiblePermissions.add(additionDate);

                CloudShopPermissionsDetail inventoryStaute = new CloudShopPermissionsDetail();
                inventoryStaute.setPermissionName(getString(R.string.stock_qty_less_than_0_is_not_sales));
                inventoryStaute.setSelectFlag(productPermission.isNoQtyNoOrderFlag());
                productPermissionDetails.add(inventoryStaute);
                visiblePermissions.add(inventoryStaute);

                // This row carries a text content instead of a select flag. The item click
                // listener opens the type picker for it rather than toggling it.
                CloudShopPermissionsDetail groundingType = new CloudShopPermissionsDetail();
                groundingType.setPermissionName(getString(R.string.cloud_permission_grounding_type));
                groundingType.setContent(getGroundingTypeLabel(productPermission.getShelfProductsType()));
                productPermissionDetails.add(groundingType);
                visiblePermissions.add(groundingType);

                // The adapter receives the same list instance that the item click listener indexes
                // into.
                permissionAdapter.setDetails(visiblePermissions);
                cloudCodeText.setText(cloudShop.getCode());
                // Sets cloudShopFlag, the start switch and the start button style from the server
                // state before the switches below are set.
                setCloudShopEnabled(cloudShop.isCloudShopFlag());
                setSwitchState(visitCheckSwitch, cloudShop.getClientPermissionVO().isAllowVisitorsVisit());
                setSwitchState(startCheckSwitch, cloudShop.isCloudShopFlag());
                setSwitchState(takeOrderCheckSwitch, cloudShop.getClientPermissionVO().isAllowVisitorsPlaceOrder());
                // The take-order row is shown only when the server already allows visitors to
                // visit.
                setTakeOrderVisible(cloudShop.getClientPermissionVO().isAllowVisitorsVisit());
            }
        }
    }

    // Indexes follow the order in which buildPermissionList fills productPermissionDetails
    private OwnerCloudShopProductPermissionVO collectProductPermission() {
        // Copies each row's select flag back into the server's VO and returns that same object.
        // Hidden rows still hold their server values because they can't be tapped. The
        // grounding-type row at index 22 is not read here, since its picker writes the shelf type
        // directly.
        productPermission.setViewProductPhoto(productPermissionDetails.get(0).isSelectFlag());
        productPermission.setViewProductSpec(productPermissionDetails.get(1).isSelectFlag());
        productPermission.setViewProductColorNumber(productPermissionDetails.get(2).isSelectFlag());
        productPermission.setViewProductColor(productPermissionDetails.get(3).isSelectFlag());
        productPermission.setViewProductUnit(productPermissionDetails.get(4).isSelectFlag());
        productPermission.setViewProductMeas(productPermissionDetails.get(5).isSelectFlag());
        productPermission.setViewProductSalesPriceOne(productPermissionDetails.get(6).isSelectFlag());
        productPermission.setViewProductSalesPriceTwo(productPermissionDetails.get(7).isSelectFlag());
        productPermission.setViewProductSalesPriceThree(productPermissionDetails.get(8).isSelectFlag());
        productPermission.setViewProductSalesPriceFour(productPermissionDetails.get(9).isSelectFlag());
        productPermission.setViewProductClassify(productPermissionDetails.get(10).isSelectFlag());
        productPermission.setViewProductSku(productPermissionDetails.get(11).isSelectFlag());
        productPermission.setViewProductBarcode(productPermissionDetails.get(12).isSelectFlag());
        productPermission.setViewProductLabel(productPermissionDetails.get(13).isSelectFlag());
        productPermission.setViewProductRemark(productPermissionDetails.get(14).isSelectFlag());
        productPermission.setViewProductInInventory(productPermissionDetails.get(15).isSelectFlag());
        productPermission.setViewProductInventoryQty(productPermissionDetails.get(16).isSelectFlag());
        productPermission.setViewProductWeight(productPermissionDetails.get(17).isSelectFlag());
        productPermission.setViewProductLastPrice(productPermissionDetails.get(18).isSelectFlag());
        productPermission.setViewClientClassifyPrice(productPermissionDetails.get(19).isSelectFlag());
        productPermission.setViewProductCreateDate(productPermissionDetails.get(20).isSelectFlag());
        productPermission.setNoQtyNoOrderFlag(productPermissionDetails.get(21).isSelectFlag());

        return productPermission;
    }

    /**
     * GONE rather than INVISIBLE, so the header takes no space for the take-order row when it is
     * hidden.
     */
    private void setTakeOrderVisible(boolean visible) {
        if (visible) {
            takeOrderLayout.setVisibility(View.VISIBLE);
        } else {
            takeOrderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pattern shared by the picker start date and the hour extraction. The
     * substring offsets in onDateSelected depend on it.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Records which field the next picked date belongs to before showing the picker, which starts
     * on a fixed literal date. A parse failure is only printed, and in that case no picker is
     * shown.
     */
    private void showTimePicker(boolean isEnd) {
        editingEndTime = isEnd;
        try {
            Date date = dateTimeFormat.parse("2020-4-21 8:00:00");
            String title = isEnd ? "结束时间" : "开始时间";
            timePicker.showWithOptions("", date, title, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built and given its listener only on the first call. Every call shows it through
     * setCancelable and resets the highlighted choice.
     */
    private void showGroundingTypePicker(final int index) {
        // Created and shown only on the first call. The listener keeps the index from this call,
        // which works because the grounding row is always the last row added to
        // visiblePermissions.
        if (shelfTypeDialog == null) {
            shelfTypeDialog = new PermissionGroundingDialog();
            shelfTypeDialog.show(getActivity());
            shelfTypeDialog.setListener(new PermissionGroundingDialog.GroundingSelectListener() {
                @Override
                public void onSelected(String label, String type) {
                    // The chosen type goes straight into productPermission, and the label into the
                    // row, so the list shows the new choice.
                    productPermission.setShelfProductsType(type);
                    visiblePermissions.get(index).setContent(label);
                    permissionAdapter.notifyDataSetChanged();
                }
            });
        }
        shelfTypeDialog.setCancelable();
        // Highlights the current type by its label. A null type passes an empty string.
        shelfTypeDialog.setSelected(getGroundingTypeLabel(productPermission.getShelfProductsType()));
    }

    /**
     * Row taps either open the grounding-type picker or toggle a row's select flag.
     */
    AdapterView.OnItemClickListener permissionItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position 0 is the header view
            final int index = position != 0 ? position - 1 : 0;
            CloudShopPermissionsDetail item = visiblePermissions.get(index);
            // The grounding row is recognized by its display name, not by its position.
            if (item.getPermissionName() != null
                    && item.getPermissionName().equals(getString(R.string.cloud_permission_grounding_type))) {
                showGroundingTypePicker(index);
                return;
            }
            // Flips the flag on the shared row object, and the change reaches
            // collectProductPermission through productPermissionDetails.
            if (!visiblePermissions.get(index).isSelectFlag()) {
                visiblePermissions.get(index).setSelectFlag(true);
            } else {
                visiblePermissions.get(index).setSelectFlag(false);
            }
            permissionAdapter.notifyDataSetChanged();
        }
    };

    private void setSwitchState(SlideSwitch switchButton, boolean isOn) {
        switchButton.setState(isOn);
    }

    /**
     * Wraps the password with the "cloudFlag" check type. showPasswordDialog turns this into JSON
     * and posts it.
     */
    protected CheckPassVO buildCheckPassVO(String password) {
        CheckPassVO passVO = new CheckPassVO();
        passVO.setCheckPasswordType("cloudFlag");
        passVO.setPassword(password);
        return passVO;
    }

    /**
     * Passes if the user has either the administrator role or the branch admin role. Otherwise the
     * header controls are locked. initViews calls this after the adapter and the row listener are
     * set, so the lock removes them and they are not set again afterwards.
     */
    public boolean checkAdminPermission() {
        RoleManager roleManagerProxy = PermissionManager.getProxy(RoleManager.class);
        boolean isAdmin = roleManagerProxy.isRoles("administrator", "branchAdmin");
        if (!isAdmin) {
            lockHeaderControls();
        }
        return isAdmin;
    }


    @Override
    public void onDateSelected(String type, Date date) {
        try {
            // Only the hour is used. In the "yyyy-MM-dd HH:mm:ss" pattern, characters 11 and 12
            // are the hour, so 14:35:20 yields "14" and the field shows "14:00".
            String result = dateTimeFormat.format(date);
            String hourOfDay = result.substring(11, 13);
            // An end time is checked against the start text. A start time is written without
            // checking it against the current end time.
            if (editingEndTime) {
                Date now = new Date();
                SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
                // If the start text can't be parsed as HH:mm, for example when it is empty, a
                // ParseException skips both branches and the end field keeps its old value.
                Date beginDate = hourFormat.parse(beginTimeText.getText().toString());
                // Example: start "09:00" with 08 picked shows the toast and keeps the old end
                // time. Picking 09 gives equal times, compareTo returns 0, and the end field
                // becomes "09:00".
                if (beginDate.compareTo(hourFormat.parse(hourOfDay + ":00")) == 1) {
                    ToastUtils.showShortToast(getContext(), "结束时间不可小于开始时间");
                } else {
                    endTimeText.setText(hourOfDay + ":00");
                }
            } else {
                beginTimeText.setText(hourOfDay + ":00");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the views in the order later calls need. ownerItem is loaded for buildPermissionList,
     * the header is added before the adapter, and the admin check comes after the listeners it may
     * remove.
     */
    public void initViews(View view) {
        ownerItem = this.loadCurrentOwner().getOwnerItemVO();
        dataListView = (ListView) view.findViewById(R.id.lv_data);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.includ_cloudshop_header_layout, null);
        yundianStartText = (TextView) headerView.findViewById(R.id.tv_yundian_start);
        cloudCodeText = (TextView) headerView.findViewById(R.id.tv_cloud_code);
        beginTimeText = (TextView) headerView.findViewById(R.id.tv_beginTime);
        endTimeText = (TextView) headerView.findViewById(R.id.tv_endTime);
        setSwitch = headerView.findViewById(R.id.switch_set);
        visitCheckSwitch = headerView.findViewById(R.id.visit_check);
        startCheckSwitch = headerView.findViewById(R.id.start_check);
        takeOrderCheckSwitch = headerView.findViewById(R.id.take_order_check);
        takeOrderLayout = headerView.findViewById(R.id.rl_take_order_check);
        beginTimeLayout = headerView.findViewById(R.id.rl_set_begin);
        endTimeLayout = headerView.findViewById(R.id.rl_set_end);
        tipImage = (ImageView) headerView.findViewById(R.id.iv_tip);

        yundianStartText.setOnClickListener(this);
        // The header is added as not selectable, and this is why the item click listener subtracts
        // one from each position.
        dataListView.addHeaderView(headerView, null, false);
        ViewUtils.checkLayoutAnimation(dataListView);

        // The adapter is given visiblePermissions itself, so rows added later by
        // buildPermissionList appear once setDetails is called.
        permissionAdapter = new CloudShopPermissionAdapter(getActivity(), visiblePermissions);
        dataListView.setAdapter(permissionAdapter);

        setSwitch.setSlideListener(this);
        visitCheckSwitch.setSlideListener(this);
        startCheckSwitch.setOnClickListener(this);
        beginTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        tipImage.setOnClickListener(this);
        // The start switch can't be slid, so every change of the shop state goes through onClick
        // and its pay or password checks.
        startCheckSwitch.setSlideable(false);
        takeOrderCheckSwitch.setSlideListener(this);
        dataListView.setOnItemClickListener(permissionItemClickListener);
        checkAdminPermission();
        // One picker instance serves both the start field and the end field. editingEndTime tells
        // onDateSelected which field it is filling.
        timePicker = DateTimePicker.create();
        timePicker.setSelectListener(this);
        timePicker.init(getActivity(), true, false);
        timePicker.setDecorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePicker.setShowTime(true);
            }
        });
    }

    /**
     * 设置云店的状态
     */
    protected void setCloudShopEnabled(boolean isOn) {
        // Keeps the flag, the start switch and the start button in step. The button switches
        // between two drawable, colour and text sets.
        cloudShopFlag = isOn;
        startCheckSwitch.setState(isOn);
        if (isOn) {
            yundianStartText.setBackgroundResource(R.drawable.circle_shape_3);
            yundianStartText.setTextColor(getResources().getColor(R.color.military_exploits_name));
            yundianStartText.setText(getResources().getString(R.string.yundian_close));
        } else {
            yundianStartText.setBackgroundResource(R.drawable.circle_unselected_shape);
            yundianStartText.setTextColor(getResources().getColor(R.color.color_00A6F5));
            yundianStartText.setText(getResources().getString(R.string.yundian_start));
        }

    }

    /**
     * Builds a fresh VO for saving. Product permissions come from the edited rows. Each client
     * flag is the server value until a switch that sets it has been moved.
     */
    public CloudShopVO buildCloudShopVO() {
        // A fresh VO is built each time. Only the code is copied from the server VO, and all other
        // values come from the current screen state.
        CloudShopVO cloudShopVO = new CloudShopVO();
        cloudShopVO.setCode(cloudShop.getCode());
        cloudShopVO.setCloudShopFlag(cloudShopFlag);
        // collectProductPermission returns the server's own product permission object after
        // writing the edited flags into it.
        cloudShopVO.setProductPermissionVO(collectProductPermission());

        OwnerCloudShopClientPermissionVO clientPermissionVO = new OwnerCloudShopClientPermissionVO();
        // Example: the server allows visits and the user never moves the visit switch, so the
        // saved value is the server's true. If the user closed the switch, useServerVisit is false
        // and the saved value is false.
        if(useServerVisit) {
            allowVisitorsVisit = cloudShop.getClientPermissionVO().isAllowVisitorsVisit();
        }
        clientPermissionVO.setAllowVisitorsVisit(allowVisitorsVisit);

        // The visit switch also clears useServerOrder. So moving the visit switch saves ordering
        // as false unless the take-order switch is opened afterwards.
        if(useServerOrder){
            allowVisitorsPlaceOrder = cloudShop.getClientPermissionVO().isAllowVisitorsPlaceOrder();
        }
        clientPermissionVO.setAllowVisitorsPlaceOrder(allowVisitorsPlaceOrder);

        cloudShopVO.setClientPermissionVO(clientPermissionVO);
        return cloudShopVO;
    }

    public void setCloudShop(CloudShopVO cloudShop) {
        // A null VO is ignored, so the existing rows and header stay as they are.
        if (cloudShop != null) {
            this.cloudShop = cloudShop;
            buildPermissionList();
        }
    }

    /**
     * Built once and not cancelable. Its positive button leads to the password dialog. The
     * content, extra and flags are refreshed only when the dialog is not already showing, and the
     * extra is passed as its decimal string.
     */
    protected void showRiskDialog(String content, int extra, boolean flagOne, boolean flagTwo) {
        if (riskDialog == null) {
            riskDialog = new MultiTipDialog(getActivity())
                    .setPositiveText(getResources().getString(R.string.ok))
                    .setNegativeText(getString(R.string.think))
                    .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean isPositive, String inputString, boolean flagOne, boolean flagTwo) {
                            // Both buttons dismiss the dialog, and only the positive one goes on
                            // to the password check.
                            if (isPositive) {
                                dialog.dismiss();
                                showPasswordDialog();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            riskDialog.setCancelable(false);
        }
        if (!riskDialog.isShowing()) {
            riskDialog.show();
            riskDialog.setContent(content);
            riskDialog.setExtra(String.valueOf(extra));
            riskDialog.setFlagOne(flagOne);
            riskDialog.setFlagTwo(flagTwo);
            riskDialog.setTipTitle(getString(R.string.risk_tip));
        }
    }

    /**
     * The password is trimmed and validated. A valid one is posted under eventTag, and the reply
     * comes back through isMyEvent and onResultSuccess. The return value is false after posting
     * and true for an invalid password, and its effect is defined by the input dialog.
     */
    protected void showPasswordDialog() {
        DialogFactory.showInputDialog(getActivity(), new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setPassword(true).setResTitle(R.string.edit_password).setResToast(R.string.password_not_null);
            }

            @Override
            public boolean validateInput(AppCompatEditText ifEditText, DialogManager.ManagedDialog managed, String inputString) {
                String password = StringUtils.trimFully(inputString);
                if (StringUtils.isPasswordValid(getActivity(), password)) {
                    httpManager.post("/sys/common/passowrd/check", GsonUtils.toJson2(buildCheckPassVO(password)), responseType, eventTag);
                    return false;
                }
                return true;
            }
        }).show();
    }

    /**
     * Shown when the shop can't be opened because cloud pay is missing or has run out. Built once
     * and not cancelable.
     */
    protected void showPayOnlineDialog() {
        if (payTipDialog == null) {
            payTipDialog = new MultiTipDialog(getActivity())
                    .setPositiveText(getString(R.string.str_i_know))
                    .setNegativeText(getResources().getString(R.string.quick_buy))
                    .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean isPositive, String inputString, boolean flagOne, boolean flagTwo) {
                            // The positive button only closes the dialog, while the negative one
                            // also opens the pay screen with null and -1.
                            if (isPositive) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                PayActivity2.startPayActivity(getActivity(), null, -1);
                            }
                        }
                    });

            payTipDialog.setCancelable(false);
        }
        if (!payTipDialog.isShowing()) {
            payTipDialog.show();
            payTipDialog.setContent(getString(R.string.pay_online_service_tip));
            payTipDialog.setTipTitle(getString(R.string.risk_tip));
        }
    }

    @Override
    protected boolean isMyEvent(String url) {
        // Every URL is recorded, even ones this fragment doesn't handle. Only the password check
        // path is claimed as its own.
        pendingUrl = url;
        if (url.contains("/sys/common/passowrd/check")) {
            return true;
        }
        return false;
    }

    @Override
    public void onOpen(SlideSwitch switchButton) {
        //开
        if (switchButton.getId() == R.id.visit_check) {
            useServerVisit = false;
            useServerOrder = false;
            allowVisitorsVisit = true;
            allowVisitorsPlaceOrder = false;
            setTakeOrderVisible(true);
            //下单默认关
            setSwitchState(takeOrderCheckSwitch,false);
        } else if (switchButton.getId() == R.id.take_order_check) {
            // Only the ordering flag stops following the server value here, and the visit flag is
            // unchanged.
            useServerOrder = false;
            allowVisitorsPlaceOrder = true;
        } else if (switchButton.getId() == R.id.switch_set) {
            // The business hour rows react to taps only while this switch is open.
            beginTimeLayout.setClickable(true);
            endTimeLayout.setClickable(true);
        }
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // Only the password check reply is handled. A true result flips the shop state, and
        // because this path starts only when the shop is on, it turns the shop off. A false result
        // shows an error toast and leaves the state as it was.
        if (pendingUrl.contains("/sys/common/passowrd/check")) {
            Boolean allow = (Boolean) result.getData();
            if (allow) {
                setCloudShopEnabled(!cloudShopFlag);
            } else {
                ToastUtils.showShortToast(getActivity(), getString(R.string.password_error));
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view id are dropped before any dialog or picker opens.
        if (helper.isRepeatClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.start_check) {
            // When the shop is on, a tap starts the risk dialog, then the password dialog, then
            // the server check, instead of closing the shop directly.
            if (cloudShopFlag) {
                showRiskDialog(getResources().getString(R.string.cloud_shop_open_closed_details_tip_dialog_more), 1, false, false);
            } else {
                if (OwnerVO.getOwnerVO() != null ) {
                    // The shop opens only if the owner has the cloud pay flag and its status is
                    // not over. Every other case, including a missing owner, shows the pay tip
                    // dialog.
                    if(ParseUtils.unboxBoolean(OwnerVO.getOwnerVO().getCloudPayFlag())
                            && !ParseUtils.unboxBoolean(OwnerVO.getOwnerVO().getCloudPayStatusIsOver())){
                        setCloudShopEnabled(!cloudShopFlag);
                    }else {
                        showPayOnlineDialog();
                    }
                }else {
                    showPayOnlineDialog();
                }
            }
        } else if (view.getId() == R.id.iv_tip){
            TipPopup tipPopup = new TipPopup(getContext(), tipImage, getResources().getString(R.string.tip_set_business_hours), true);
            tipPopup.showTip();
        } else if (view.getId() == R.id.rl_set_begin){
            showTimePicker(false);
        }  else if (view.getId() == R.id.rl_set_end){
            showTimePicker(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the tag is already set when the base class's onCreate
        // runs, and it is the tag the password check is posted under.
        eventTag = CloudShopPermissionFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is bound with ButterKnife and then wired by initViews before the view is
        // returned, so every view field is set once this method has run.
        View view = View.inflate(getActivity(), R.layout.fg_my_cloudshop_permission, null);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Both dialogs are closed and then dropped, so a later show call would build new ones.
        super.onDestroy();
        dismissPayTipDialog();
        dismissRiskDialog();

        payTipDialog = null;
        riskDialog = null;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base behaviour.
        super.onResume();
    }

    @Override
    public void onClose(SlideSwitch switchButton) {
        // Closing the visit switch takes both client flags from the screen, sets both to false and
        // hides the take-order row. The take-order switch itself is not reset here.
        if (switchButton.getId() == R.id.visit_check) {
            useServerVisit = false;
            useServerOrder = false;
            allowVisitorsVisit = false;
            allowVisitorsPlaceOrder = false;
            setTakeOrderVisible(false);
        } else if (switchButton.getId() == R.id.take_order_check) {
            // Stops following the server's ordering flag and saves ordering as off.
            useServerOrder = false;
            allowVisitorsPlaceOrder = false;
        } else if (switchButton.getId() == R.id.switch_set) {
            // Tapping the hour rows no longer does anything while this switch is closed.
            beginTimeLayout.setClickable(false);
            endTimeLayout.setClickable(false);
        }
    }
}
