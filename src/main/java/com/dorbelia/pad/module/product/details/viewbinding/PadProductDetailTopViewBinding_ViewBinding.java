/*
 * Binds the views of the product detail header for PadProductDetailTopViewBinding through
 * ButterKnife. The constructor looks up each required view and assigns it to the target's field.
 * For the main photo, the two child photos and the barcode image, it also installs a click
 * listener that forwards to productClick. These four clickable views are kept in this object so
 * unbind can detach their listeners after nulling the target's fields. unbind may run only once,
 * and a second call throws.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.pad.R;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.TagsEditText;

public class PadProductDetailTopViewBinding_ViewBinding implements Unbinder {
    private PadProductDetailTopViewBinding target;

    private View productPhotoView;
    private View childPhoto1View;
    private View childPhoto2View;
    private View zxingView;

    public PadProductDetailTopViewBinding_ViewBinding(final PadProductDetailTopViewBinding target, View source) {
        this.target = target;

        View view;
        target.forbiddenFrameView = Utils.findRequiredViewAsType(source, R.id.forbiddenFrameView, "field 'forbiddenFrameView'", ForbiddenFrameView.class);
        target.ll_product_img = Utils.findRequiredViewAsType(source, R.id.ll_product_img, "field 'll_product_img'", LinearLayout.class);
        // findRequiredView and castView are split so the same View can be stored in the field and
        // also given a listener; the description string names the field and method in the error
        // raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_product_photo, "field 'iv_product_photo' and method 'productClick'");
        target.iv_product_photo = Utils.castView(view, R.id.iv_product_photo, "field 'iv_product_photo'", ImageView.class);
        productPhotoView = view;
        // DebouncingOnClickListener ignores a click that follows too closely after another
        // debounced click, which limits repeated taps. The clicked view is passed on so
        // productClick can tell the four images apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.productClick(clicked);
            }
        });
        // Same wiring as the main photo; all four images share productClick.
        view = Utils.findRequiredView(source, R.id.iv_product_child_photo1, "field 'iv_product_child_photo1' and method 'productClick'");
        target.iv_product_child_photo1 = Utils.castView(view, R.id.iv_product_child_photo1, "field 'iv_product_child_photo1'", ImageView.class);
        childPhoto1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.productClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_product_child_photo2, "field 'iv_product_child_photo2' and method 'productClick'");
        target.iv_product_child_photo2 = Utils.castView(view, R.id.iv_product_child_photo2, "field 'iv_product_child_photo2'", ImageView.class);
        childPhoto2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.productClick(clicked);
            }
        });
        // The text, tag, list and switch views below get no listeners, so only their references
        // are stored.
        target.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", ProdRemarkEditTextCompat.class);
        target.et_product_no = Utils.findRequiredViewAsType(source, R.id.et_product_no, "field 'et_product_no'", ProdRemarkEditTextCompat.class);
        target.tv_product_zxing = Utils.findRequiredViewAsType(source, R.id.tv_product_zxing, "field 'tv_product_zxing'", ProdRemarkEditTextCompat.class);
        view = Utils.findRequiredView(source, R.id.iv_product_zxing, "field 'iv_product_zxing' and method 'productClick'");
        target.iv_product_zxing = Utils.castView(view, R.id.iv_product_zxing, "field 'iv_product_zxing'", ImageView.class);
        zxingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.productClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tag_product_label = Utils.findRequiredViewAsType(source, R.id.tag_product_label, "field 'tag_product_label'", TagsEditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", CursorLocationEdit.class);
        target.slideProdCloudStore = Utils.findRequiredViewAsType(source, R.id.slide_prod_cloud_store, "field 'slideProdCloudStore'", SlideSwitch.class);
        target.rlProdCloudStoreSwitch = Utils.findRequiredViewAsType(source, R.id.rl_prod_cloud_store_switch, "field 'rlProdCloudStoreSwitch'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PadProductDetailTopViewBinding target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forbiddenFrameView = null;
        target.ll_product_img = null;
        target.iv_product_photo = null;
        target.iv_product_child_photo1 = null;
        target.iv_product_child_photo2 = null;
        target.et_product_name = null;
        target.et_product_no = null;
        target.tv_product_zxing = null;
        target.iv_product_zxing = null;
        target.recyclerView = null;
        target.tag_product_label = null;
        target.etRemark = null;
        target.slideProdCloudStore = null;
        target.rlProdCloudStoreSwitch = null;

        // Listeners are detached so the views no longer call back into the released target.
        productPhotoView.setOnClickListener(null);
        productPhotoView = null;
        childPhoto1View.setOnClickListener(null);
        childPhoto1View = null;
        childPhoto2View.setOnClickListener(null);
        childPhoto2View = null;
        zxingView.setOnClickListener(null);
        zxingView = null;
    }
}
