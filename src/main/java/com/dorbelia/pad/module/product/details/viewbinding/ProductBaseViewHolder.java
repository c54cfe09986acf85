/*
 * Base RecyclerView holder for product edit rows. It keeps the hosting activity and the shared
 * ProdEditViewModel for subclasses, and binds annotated views inside its own constructor.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.zalvania.base.inject.binding.provider.ActivityProvider;

public class ProductBaseViewHolder extends RecyclerView.ViewHolder implements ActivityProvider {

    protected Activity activity;

    protected ProdEditViewModel presenter;

    public ProductBaseViewHolder(Activity activity, View view, ProdEditViewModel presenter) {
        super(view);
        this.activity = activity;
        this.presenter = presenter;
        // Runs before subclass field initializers. A subclass field declared with an initializer
        // would overwrite the view ButterKnife just bound.
        bindViews(view);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    void bindViews(View view) {
        ButterKnife.bind(this, view);
    }
}
