/*
 * Edits four strict-mode settings for sales and purchases, each a three-way choice shown as radio
 * icons, and hands the edited StrictPsiVO back through StrictModeCallback. The settings start as a
 * copy built from the StrictPsiVO inside the given OwnerBizVO, or a blank StrictPsiVO when there
 * is none, so edits go into that copy rather than the owner's object. Each click handler writes
 * one string value into psiConfig and then calls refreshOptionIcons, which redraws all twelve
 * icons from psiConfig, so the icons always follow the model. Either bottom button passes
 * psiConfig to the callback and dismisses.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.StrictPsiVO;

/**
 * 严格模式设置
 */
public class StrictModeDialog extends Dialog {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.sale_new_client_no)
    ImageView saleNewClientNo;
    @BindView(R.id.sale_new_client_yes)
    ImageView saleNewClientYes;
    @BindView(R.id.sale_new_product_no)
    ImageView saleNewProductNo;
    @BindView(R.id.sale_new_product_yes)
    ImageView saleNewProductYes;
    @BindView(R.id.purchase_new_supplier_no)
    ImageView purchaseNewSupplierNo;
    @BindView(R.id.purchase_new_supplier_yes)
    ImageView purchaseNewSupplierYes;
    @BindView(R.id.purchase_new_product_no)
    ImageView purchaseNewProductNo;
    @BindView(R.id.purchase_new_product_yes)
    ImageView purchaseNewProductYes;


    @BindView(R.id.purchase_new_product_tip)
    ImageView purchaseNewProductTip;
    @BindView(R.id.purchase_new_supplier_tip)
    ImageView purchaseNewSupplierTip;
    @BindView(R.id.sale_new_product_tip)
    ImageView saleNewProductTip;
    @BindView(R.id.sale_new_client_tip)
    ImageView saleNewClientTip;

    /**
     * May be null; both buttons check it before reporting.
     */
    private StrictModeCallback callback;
    /**
     * Stored, but only used for the header text.
     */
    private String title;
    /**
     * Source of the initial values; read only while psiConfig is null.
     */
    private OwnerBizVO ownerBizVO;
    /**
     * Working settings the icons are drawn from; null until refreshOptionIcons first builds it,
     * and non-null from then on, which the click handlers rely on.
     */
    private StrictPsiVO psiConfig;

    public interface StrictModeCallback {
        void onResult(Dialog dialog, boolean isOk, StrictPsiVO psiConfig);
    }

    public StrictModeDialog(Context context, StrictModeCallback callback) {
        super(context, R.style.Dialog);
        this.callback = callback;
    }

    /**
     * Builds psiConfig if needed, then marks one icon per setting as selected. Each setting maps
     * "directCreate" to the yes icon and "windowRemind" to the tip icon. Any other value,
     * including null and "forbidCreate", maps to the no icon. Needs the views bound by onCreate.
     */
    private void refreshOptionIcons() {
        if (psiConfig == null) {
            if (ownerBizVO != null && ownerBizVO.getStrictPsiVO() != null) {
                psiConfig = new StrictPsiVO();
                psiConfig.setSalesDirectCreateClient(ownerBizVO.getStrictPsiVO().getSalesDirectCreateClient());
                psiConfig.setSalesDirectCreateProd(ownerBizVO.getStrictPsiVO().getSalesDirectCreateProd());
                psiConfig.setPurchaseDirectCreateProd(ownerBizVO.getStrictPsiVO().getPurchaseDirectCreateProd());
                psiConfig.setPurchaseDirectCreateClient(ownerBizVO.getStrictPsiVO().getPurchaseDirectCreateClient());
            } else {
                // A blank StrictPsiVO is used when the owner or its settings are missing; any
                // field that is neither "directCreate" nor "windowRemind" then draws as the no
                // option.
                psiConfig = new StrictPsiVO();
            }
        }

        if ("directCreate".equals(psiConfig.getPurchaseDirectCreateProd())) {
            purchaseNewProductTip.setImageResource(R.mipmap.radio_unselected);
            purchaseNewProductNo.setImageResource(R.mipmap.radio_unselected);
            purchaseNewProductYes.setImageResource(R.mipmap.v26_icon_staff_select);
        } else if ("windowRemind".equals(psiConfig.getPurchaseDirectCreateProd())) {
            purchaseNewProductTip.setImageResource(R.mipmap.v26_icon_staff_select);
            purchaseNewProductNo.setImageResource(R.mipmap.radio_unselected);
            purchaseNewProductYes.setImageResource(R.mipmap.radio_unselected);
        } else {
            purchaseNewProductTip.setImageResource(R.mipmap.radio_unselected);
            purchaseNewProductNo.setImageResource(R.mipmap.v26_icon_staff_select);
            purchaseNewProductYes.setImageResource(R.mipmap.radio_unselected);
        }

        // The purchase client value drives the supplier row's icons.
        if ("directCreate".equals(psiConfig.getPurchaseDirectCreateClient())) {
            purchaseNewSupplierTip.setImageResource(R.mipmap.radio_unselected);
            purchaseNewSupplierYes.setImageResource(R.mipmap.v26_icon_staff_select);
            purchaseNewSupplierNo.setImageResource(R.mipmap.radio_unselected);
        } else if ("windowRemind".equals(psiConfig.getPurchaseDirectCreateClient())) {
            purchaseNewSupplierTip.setImageResource(R.mipmap.v26_icon_staff_select);
            purchaseNewSupplierYes.setImageResource(R.mipmap.radio_unselected);
            purchaseNewSupplierNo.setImageResource(R.mipmap.radio_unselected);
        } else {
            purchaseNewSupplierTip.setImageResource(R.mipmap.radio_unselected);
            purchaseNewSupplierYes.setImageResource(R.mipmap.radio_unselected);
            purchaseNewSupplierNo.setImageResource(R.mipmap.v26_icon_staff_select);
        }

        // Example: salesDirectCreateClient "windowRemind" selects saleNewClientTip and clears yes
        // and no; after tapping no it becomes "forbidCreate" and the else branch selects
        // saleNewClientNo.
        if ("directCreate".equals(psiConfig.getSalesDirectCreateClient())) {
            saleNewClientTip.setImageResource(R.mipmap.radio_unselected);
            saleNewClientYes.setImageResource(R.mipmap.v26_icon_staff_select);
            saleNewClientNo.setImageResource(R.mipmap.radio_unselected);
        } else if ("windowRemind".equals(psiConfig.getSalesDirectCreateClient())) {
            saleNewClientTip.setImageResource(R.mipmap.v26_icon_staff_select);
            saleNewClientYes.setImageResource(R.mipmap.radio_unselected);
            saleNewClientNo.setImageResource(R.mipmap.radio_unselected);
        } else {
            saleNewClientTip.setImageResource(R.mipmap.radio_unselected);
            saleNewClientYes.setImageResource(R.mipmap.radio_unselected);
            saleNewClientNo.setImageResource(R.mipmap.v26_icon_staff_select);
        }

        if ("directCreate".equals(psiConfig.getSalesDirectCreateProd())) {
            saleNewProductTip.setImageResource(R.mipmap.radio_unselected);
            saleNewProductYes.setImageResource(R.mipmap.v26_icon_staff_select);
            saleNewProductNo.setImageResource(R.mipmap.radio_unselected);
        } else if ("windowRemind".equals(psiConfig.getSalesDirectCreateProd())) {
            saleNewProductTip.setImageResource(R.mipmap.v26_icon_staff_select);
            saleNewProductYes.setImageResource(R.mipmap.radio_unselected);
            saleNewProductNo.setImageResource(R.mipmap.radio_unselected);
        } else {
            saleNewProductTip.setImageResource(R.mipmap.radio_unselected);
            saleNewProductYes.setImageResource(R.mipmap.radio_unselected);
            saleNewProductNo.setImageResource(R.mipmap.v26_icon_staff_select);
        }
    }

    /**
     * Dropping psiConfig forces the refresh to copy from the new owner, discarding any edits made
     * so far; the refresh touches views, so call after show().
     */
    public void setOwnerBizVO(OwnerBizVO ownerBizVO) {
        this.ownerBizVO = ownerBizVO;
        psiConfig = null;
        refreshOptionIcons();
    }

    /**
     * Needs tvDialogTitle bound, so call after show().
     */
    public void setDialogTitle(String title) {
        this.title = title;
        tvDialogTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_strict_mode);
        ButterKnife.bind(this);
        // Builds psiConfig here if no owner was set earlier, so the click handlers find it
        // non-null.
        refreshOptionIcons();
    }

    /**
     * Cancel and confirm both pass the current psiConfig; only isOk tells the caller whether to
     * apply it.
     */
    @OnClick({R.id.negativeButton, R.id.positiveButton})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.negativeButton) {
            if (callback != null) {
                callback.onResult(StrictModeDialog.this, false, psiConfig);
            }
            dismiss();
        } else if (id == R.id.positiveButton) {
            if (callback != null) {
                callback.onResult(StrictModeDialog.this, true, psiConfig);
            }
            dismiss();
        }
    }

    @OnClick({R.id.sale_new_client_no, R.id.sale_new_client_yes, R.id.sale_new_client_tip})
    public void onSaleNewClientClicked(View view) {
        // The three ids map to "forbidCreate", "directCreate" and "windowRemind"; any other id
        // leaves the value unchanged but still redraws.
        int id = view.getId();
        if (id == R.id.sale_new_client_no) {
            psiConfig.setSalesDirectCreateClient("forbidCreate");
        } else if (id == R.id.sale_new_client_yes) {
            psiConfig.setSalesDirectCreateClient("directCreate");
        } else if (id == R.id.sale_new_client_tip) {
            psiConfig.setSalesDirectCreateClient("windowRemind");
        }

        refreshOptionIcons();
    }

    @OnClick({R.id.sale_new_product_no, R.id.sale_new_product_yes, R.id.sale_new_product_tip})
    public void onSaleNewProductClicked(View view) {
        int id = view.getId();
        if (id == R.id.sale_new_product_no) {
            psiConfig.setSalesDirectCreateProd("forbidCreate");
        } else if (id == R.id.sale_new_product_yes) {
            psiConfig.setSalesDirectCreateProd("directCreate");
        } else if (id == R.id.sale_new_product_tip) {
            psiConfig.setSalesDirectCreateProd("windowRemind");
        }

        refreshOptionIcons();
    }

    @OnClick({R.id.purchase_new_supplier_no, R.id.purchase_new_supplier_yes, R.id.purchase_new_supplier_tip})
    public void onPurchaseNewSupplierClicked(View view) {
        // Writes the purchase client field, which the supplier row shows.
        int id = view.getId();
        if (id == R.id.purchase_new_supplier_no) {
            psiConfig.setPurchaseDirectCreateClient("forbidCreate");
        } else if (id == R.id.purchase_new_supplier_yes) {
            psiConfig.setPurchaseDirectCreateClient("directCreate");
        } else if (id == R.id.purchase_new_supplier_tip) {
            psiConfig.setPurchaseDirectCreateClient("windowRemind");
        }

        refreshOptionIcons();
    }

    @OnClick({R.id.purchase_new_product_no, R.id.purchase_new_product_yes, R.id.purchase_new_product_tip})
    public void onPurchaseNewClientClicked(View view) {
        // Writes purchaseDirectCreateProd, which the purchase product row shows.
        int id = view.getId();
        if (id == R.id.purchase_new_product_no) {
            psiConfig.setPurchaseDirectCreateProd("forbidCreate");
        } else if (id == R.id.purchase_new_product_yes) {
            psiConfig.setPurchaseDirectCreateProd("directCreate");
        } else if (id == R.id.purchase_new_product_tip) {
            psiConfig.setPurchaseDirectCreateProd("windowRemind");
        }

        refreshOptionIcons();
    }
}
