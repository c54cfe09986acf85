/*
 * Base holder for every row of the stock detail list: its constructor stores the activity and the
 * shared data, binds the annotated views with ButterKnife, and then asks the subclass for its page
 * tag.
 */
package com.dorbelia.mobile.wms.out;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalvania.base.inject.binding.provider.ActivityProvider;
import com.zalvania.base.util.CallOnceGuard;

public abstract class StockDetailViewHolder extends RecyclerView.ViewHolder implements ActivityProvider {
    protected String pageTag = null;
    protected CallOnceGuard helper = new CallOnceGuard();

    /**
     * Returns null rather than the string once the activity is finishing or destroyed, so callers
     * must handle null.
     */
    public String getStringSafely(int resId) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity.getString(resId);
        } else {
            return null;
        }
    }


    protected Activity activity;
    protected StockDetailData data;

    protected StockDetailViewHolder(Activity activity, View itemView, StockDetailData data) {
        super(itemView);
        this.activity = activity;
        this.data = data;
        bindViews(itemView);
        // getPageTag runs inside the superclass constructor, before any subclass field
        // initializers have run.
        pageTag = getPageTag();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    protected abstract String getPageTag();

    /**
     * No-op hook that the adapter calls after it creates a holder and sets its handlers.
     */
    public void onPostBind() {
    }

    void bindViews(View inflate) {
        ButterKnife.bind(this, inflate);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
