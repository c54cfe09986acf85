package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorbelia.padcommon.R;

import java.util.List;

public class CustomerContentBehavior extends HeaderScrollingViewBehavior {
    private Context context;

    public CustomerContentBehavior() {
    }

    public CustomerContentBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    private boolean isHeaderView(View view) {
        // Only the view with id lay_customer_header counts as the header, both in findFirstDependency and as the
        // dependency.
        return view != null && view.getId() == R.id.lay_customer_header;
    }

    @Override
    View findFirstDependency(List<View> list) {
        for (View view : list) {
            if (isHeaderView(view)) {
                return view;
            }
        }
        return null;
    }

    @Override
    int getScrollRange(View view) {
        // Header height less the dp_44 dimension, e.g. 300px - 132px = 168px; uses the header
        // view's context.
        return view.getMeasuredHeight() - view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_44);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        return isHeaderView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        // Copies the header's vertical offset so this view moves in step with it.
        view.setTranslationY(dependency.getTranslationY());
        return false;
    }
}
