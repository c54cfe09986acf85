/*
 * Holds the remark row of the product detail screen. setRemarkVisible shows or hides the remark
 * view. A tap on that view asks ProductDimHelper to open the forbid history for the presenter,
 * passing the stored fragment and a result callback that ignores whatever comes back. The fragment
 * stays null until setFragment is called, so setFragment should come before any tap.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.details.ProductDimHelper;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;

public class ProductDetailRemarkViewBinding extends ProductBaseViewHolder {

    private Fragment fragment;

    public ProductDetailRemarkViewBinding(Activity activity, View view, ProdEditViewModel presenter) {
        super(activity, view, presenter);
    }


    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setRemarkVisible(boolean visible) {
        itemView.findViewById(R.id.tv_remark).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_remark) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_remark:
                ProductDimHelper.openForbidHistory(fragment, new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    }
                }, presenter);
                break;
        }
    }


}
