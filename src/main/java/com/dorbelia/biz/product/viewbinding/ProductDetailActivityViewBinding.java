/*
 * Drives the product detail screen's header, tab switcher and bottom action bar, and forwards user
 * actions to the ProductDetailCallback given to create2. Callers call setMode first, then
 * setPageType, setPermission and the tab visibility setters; each setter recomputes the affected
 * views from the shared fields isEdit, type, pageType, permission, showGroup and showCloudShop.
 * loadData sets the title and attaches listeners, and onClick dispatches by view id after
 * clickGuard has had a chance to drop the click. The print icon opens a three-item popup that
 * prints barcodes, asks for a print count or runs a share permission check from ProdEditViewModel
 * data.
 */
package com.dorbelia.biz.product.viewbinding;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.util.OrderSpecColorOptionPopup;
import com.zalvania.base.service.IProdService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.DropPopup;
import com.zalvania.base.view.PopWinView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigInteger;

/**
 * 商品详情
 */
public class ProductDetailActivityViewBinding extends ProductViewBindingBase implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener{


    @BindView(R.id.ll_back_img)
    LinearLayout ll_back_img;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.ig_add)
    ImageView ig_add;

    @BindView(R.id.tv_product_copy)
    TextView tv_product_copy;
    @BindView(R.id.ll_bottom_operate)
    LinearLayout ll_bottom_operate;

    @BindView(R.id.ig_print)
    ImageView ig_print;

    @BindView(R.id.tv_prod_detail)
    RadioButton tv_prod_detail;
    @BindView(R.id.tv_prod_group)
    RadioButton tv_prod_group;
    @BindView(R.id.tv_prod_cloud_shop_info)
    RadioButton tv_prod_cloud_shop_info;

    @BindView(R.id.ll_switch_title)
    RadioGroup ll_switch_title;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * onClick returns early whenever check(viewId) reports true; loadData sets its depth before
     * any listener is attached.
     */
    private CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Chooses the detail or add title, which permission controls tv_commit, and whether the copy
     * button copies or goes back.
     */
    private boolean isEdit;// 编辑
    private int pageType;
    private ProdPermission permission;
    private ProductDetailCallback callback;
    private OrderSpecColorOptionPopup popup;
    private DropPopup moreMenu;
    /**
     * Defaults to "" so isSubType is false until setMode supplies "Sub"; comparing from the
     * literal also treats a null type as non-sub.
     */
    private String type = "";

    /**
     * Both flags already fold in the sub-type check, and updateTitleLayout reads them together.
     */
    private boolean showGroup, showCloudShop;

    private ProductDetailActivityViewBinding(ProductDetailCallback callback) {
        this.callback = callback;
    }

    /**
     * Clearing the reference lets showPrintMenu call this before building a new menu without
     * stacking popups; repeated calls do nothing.
     */
    private void dismissMoreMenu() {
        if (moreMenu != null) {
            moreMenu.dismiss();
            moreMenu = null;
        }
    }

    public static ProductDetailActivityViewBinding create2(ProductDetailCallback callback) {
        return new ProductDetailActivityViewBinding(callback);
    }

    private boolean isSubType() {
        return "Sub".equals(type);
    }

    /**
     * The plain title shows only when neither extra tab is visible, otherwise the radio group
     * replaces it. With both extra tabs the group is 290dp wide, else 201dp; e.g. showGroup true
     * and showCloudShop false gives 201dp and the group tab takes the right-edge background
     * because it is last, while with cloud shop after it the group tab gets the center background.
     * When the group tab is hidden its background is left untouched.
     */
    private void updateTitleLayout() {
        tv_title.setVisibility(!showGroup && !showCloudShop ? View.VISIBLE : View.GONE);
        ll_switch_title.setVisibility(showGroup || showCloudShop ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = ll_switch_title.getLayoutParams();
        if (showGroup && showCloudShop) {
            layoutParams.width = DensityUtils.dp2px(context, 290f);
        } else {
            layoutParams.width = DensityUtils.dp2px(context, 201f);
        }
        ll_switch_title.setLayoutParams(layoutParams);
        if (showGroup) {
            if (showCloudShop) {
                tv_prod_group.setBackground(ContextCompat.getDrawable(context, R.drawable.rb_prod_tab_switch_bg_center));
            } else {
                tv_prod_group.setBackground(ContextCompat.getDrawable(context, R.drawable.rb_prod_tab_switch_bg_right));
            }
        }
    }

    /**
     * Page types 11 and 13 let isEdit decide the print icon and copy label, type 12 always takes
     * the non-edit state, and other values change nothing; isEdit is read now, so setMode must
     * come first.
     */
    private void refreshCopyState() {
        if (pageType == 11 || pageType == 13) {
            updateCopyButton(isEdit);
        } else if (pageType == 12) {
            updateCopyButton(false);
        }
    }

    /**
     * Returns until a permission is set; setPermission and setPageType both call it, so the last
     * of the two to run applies the result.
     */
    private void updateOperateVisibility() {
        if (permission == null) {
            return;
        }
        if (pageType == 11 || pageType == 13) {
            ig_add.setVisibility(View.GONE);
            ll_bottom_operate.setVisibility(View.VISIBLE);

            // On types 11 and 13 copy needs create permission, and commit needs update permission
            // when editing but create permission when adding.
            tv_product_copy.setVisibility(permission.hasCreateProdPermission ? View.VISIBLE : View.GONE);
            if (isEdit) {
                tv_commit.setVisibility(permission.isHasUpdateProdPermission() ? View.VISIBLE : View.GONE);
            } else {
                tv_commit.setVisibility(permission.isHasCreateProdPermission() ? View.VISIBLE : View.GONE);
            }
        } else if (pageType == 12) {
            ig_add.setVisibility(View.VISIBLE);
            ll_bottom_operate.setVisibility(View.GONE);
            // On type 12 editing needs update-sub permission for the add icon, while adding
            // accepts either update-sub or view-sub.
            if (isEdit) {
                ig_add.setVisibility(permission.isHasUpdateSubProdPermission() ? View.VISIBLE : View.GONE);
            } else {
                ig_add.setVisibility(permission.isHasUpdateSubProdPermission() || permission.isHasViewSubProdPermission() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so only a valid confirm or the
     * cancel button closes it.
     */
    private void showPrintDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.input_deliveryqtynow_dialog, null);
        dialog.setView(layout);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // After show() the window content is replaced by a fresh inflation, so the views below are
        // looked up from the window, not from layout.
        window.setContentView(R.layout.input_deliveryqtynow_dialog);
        TextView title = window.findViewById(R.id.title);
        title.setText(R.string.prod_bar_print_title);
        title.setTextSize(15);
        title.getPaint().setFakeBoldText(true);
        final EditText editText = window.findViewById(R.id.dialog_deliveryqtynow);
        editText.setHint(R.string.prod_print_size);
        Button confirmBtn = window.findViewById(R.id.confirm);
        Button cancel = window.findViewById(R.id.cancel);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input or a lone sign gives the barcode hint; a decimal or a non-positive
                // value gives the positive-integer hint; above 999 a toast shows and the dialog
                // stays open. E.g. "12" calls setPrintCount(12), "1000" is rejected, and "2.5" or
                // "abc" fail parsing, become 0 and get the positive-integer hint.
                String targetCount = editText.getText().toString().trim();
                if (targetCount.length() > 0 && !"-".equals(targetCount) && !"+".equals(targetCount)) {
                    BigInteger bigInteger = parseBigInteger(targetCount);
                    if (targetCount.contains(".") || bigInteger.compareTo(BigInteger.ZERO) <= 0) {
                        ToastUtils.showShortToast(context, getString4(R.string.positive_integer_hint));
                    } else {
                        // Comparing as BigInteger keeps very long digit strings from overflowing
                        // before Integer.valueOf, which only runs on values 1 to 999.
                        if (bigInteger.compareTo(BigInteger.valueOf(999L)) > 0) {
                            ToastUtils.showShortToast(context, getString4(R.string.max_999));
                            return;
                        }
                        callback.setPrintCount(Integer.valueOf(targetCount));
                        dialog.dismiss();
                    }
                } else {
                    ToastUtils.showShortToast(context, getString4(R.string.prod_barcode_first_hint));
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Any parse failure yields 0, which the confirm handler rejects as not positive.
     */
    private BigInteger parseBigInteger(String targetCount) {
        try {
            return new BigInteger(targetCount);
        } catch (Exception e) {
            return BigInteger.valueOf(0);
        }
    }

    /**
     * Labels and icons pair up by index, and the listener's positions 0, 1 and 2 match that order.
     */
    private void showPrintMenu() {
        String[] array = {
                getString4(R.string.product_pop_print_desc_1),
                getString4(R.string.product_pop_print_desc_2),
                getString4(R.string.product_pop_print_desc_3)};
        int[] drawable = {
                R.mipmap.print_share,
                R.mipmap.icon_prod_barcode,
                R.mipmap.ic_prod_share};
        popup = new OrderSpecColorOptionPopup(getActivity());
        popup.setPopupBackgroud(R.drawable.popupwindow_bg);
        popup.setContentGravity(Gravity.CENTER_VERTICAL);
        popup.setItemsWithIcons(array, drawable, new PopWinView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // ViewModelProviders.of scoped to the activity returns the same ProdEditViewModel
                // instance the activity uses, and the cast needs a FragmentActivity.
                ProdEditViewModel editViewModel = ViewModelProviders.of((FragmentActivity) activity).get(ProdEditViewModel.class);
                if (position == 0) {
                    callback.printBarcode();
                } else if (position == 1) {
                    ProdEditViewModel prodEditViewModel = ViewModelProviders.of((FragmentActivity) activity).get(ProdEditViewModel.class);
                    // The print-count dialog opens only once the view model holds a non-empty
                    // barcode.
                    if (TextUtils.isEmpty(prodEditViewModel.getBarcode())) {
                        ToastUtils.showShortToast(activity, ResourceUtils.getAppString(R.string.prod_barcode_first_hint));
                    } else {
                        showPrintDialog();
                    }
                } else if (position == 2) {
                    // Passes the submitted product's name and share URL to the product service's
                    // permission check.
                    ServiceLocator.getInstance()
                            .getService(IProdService.class)
                            .checkProdPermission(activity, editViewModel.getSubmit().getName(),
                                    editViewModel.getSubmit().getShareUrl());
                }
                // Every selection, including one that only shows a toast, closes the menu.
                dismissMoreMenu();
            }
        });

        dismissMoreMenu();

        // The menu is anchored under the print icon, shifted 4dp left and 6dp down, and dims the
        // background.
        moreMenu = new DropPopup.Builder(getActivity())
                .setContentView(popup)
                .setDimBackground(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }).build().showAsDropDown(ig_print, -DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 6));
    }

    /**
     * Returns this for chaining and refreshes no views; the title, copy state and tab setters read
     * these values later.
     */
    public ProductDetailActivityViewBinding setMode(boolean isEdit, String type) {
        this.isEdit = isEdit;
        this.type = type;
        return this;
    }

    public void setCloudShopVisible(boolean cloudShopVisible) {
        // Sub-type products never show the cloud shop tab, whatever the caller passes.
        showCloudShop = !isSubType() && cloudShopVisible;
        tv_prod_cloud_shop_info.setVisibility(showCloudShop ? View.VISIBLE : View.GONE);
        updateTitleLayout();
    }

    public void setGroupVisible(boolean visible) {
        // The group tab is also hidden for sub types and whenever ProdOwnerManager.isSubBranch()
        // is true.
        showGroup = !isSubType() && visible && !ProdOwnerManager.isSubBranch();
        tv_prod_group.setVisibility(showGroup ? View.VISIBLE : View.GONE);
        updateTitleLayout();
    }

    /**
     * Edit mode shows the detail title; otherwise "Sub" selects the add-sub title and any other
     * type the plain add title.
     */
    public void updateTitle() {
        final String title = isEdit ?
                activity.getString(R.string.product_detail) :
                "Sub".equals(type) ?
                        activity.getString(R.string.product_add_sub) :
                        activity.getString(R.string.product_add);
        tv_title.setText(title);
    }

    /**
     * The parameter shadows the field; when false the copy button shows the cancel label, which
     * onClick compares against to decide between back and copy.
     */
    public void updateCopyButton(boolean isEdit) {
        ig_print.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tv_product_copy.setText(isEdit ? activity.getString(R.string.copy_create) : activity.getString(R.string.cancel));
    }

    public void setPermission(ProdPermission permission) {
        this.permission = permission;
        updateOperateVisibility();
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        refreshCopyState();
        updateOperateVisibility();
    }

    /**
     * Read by onClick to tell the cancel label from the copy label.
     */
    public String getCopyText() {
        return tv_product_copy.getText().toString().trim();
    }

    public int getLayoutId() {
        return R.layout.activity_frag_prod_detail;
    }

    /**
     * The cloud shop tab gets no click listener; its selection reaches the callback only through
     * onCheckedChanged.
     */
    @Override
    public void loadData() {
        updateTitle();
        clickGuard.setDepth(1000);
        ll_switch_title.setOnCheckedChangeListener(this);
        tv_prod_detail.setOnClickListener(this);
        tv_prod_group.setOnClickListener(this);
        ig_print.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        ig_add.setOnClickListener(this);
        tv_product_copy.setOnClickListener(this);
        ll_back_img.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The detail and group tabs are dispatched by their click listeners.
        if (i == R.id.tv_prod_cloud_shop_info) {
            // This path does not pass through clickGuard, unlike the tabs handled in onClick.
            callback.showCloudShopTab();
        }
    }

    @Override
    public void onClick(View v) {
        // Guarding by view id lets the guard track each button separately.
        if (clickGuard.check(v.getId())) {
            return;
        }
        if (v.getId() == R.id.tv_prod_detail) {
            callback.showDetailTab();
        } else if (v.getId() == R.id.tv_prod_group) {
            callback.showGroupTab();
        } else if (v.getId() == R.id.ll_back_img) {
            callback.onBack();
        } else if (v.getId() == R.id.ig_print) {
            showPrintMenu();
        } else if (v.getId() == R.id.tv_commit) {
            callback.onCommit();
        } else if (v.getId() == R.id.ig_add) {
            // The add icon and the commit button both submit through the same callback.
            callback.onCommit();
        } else if (v.getId() == R.id.tv_product_copy) {
            // In edit mode a cancel label, e.g. forced by page type 12, means back and any other
            // label means copy; in add mode the button always goes back.
            if (isEdit) {
                if (activity.getString(R.string.cancel).equals(getCopyText())) {
                    callback.onBack();
                } else {
                    callback.onCopy();
                }
            } else {
                callback.onBack();
            }
        }
    }

    /**
     * Implemented by the hosting screen; setPrintCount only ever receives a value from 1 to 999
     * from the print dialog.
     */
    public interface ProductDetailCallback {

        void onBack();

        void onCopy();

        void printBarcode();

        void setPrintCount(int mPrintCount);

        void showDetailTab();

        void showGroupTab();

        void showCloudShopTab();

        void onCommit();
    }
}
