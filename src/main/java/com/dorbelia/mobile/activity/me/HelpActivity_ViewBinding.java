/*
 * Connects HelpActivity's views to its fields and routes the back button's clicks to its onClick
 * method. The constructor looks up the three required views in the source view, and unbind clears
 * them again together with the click listener.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    /**
     * The back view is kept so that unbind can remove the click listener it was given.
     */
    private View backView;

    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        View view;
        // The same title_back_img view serves both as the back field and as the click source, so
        // it is looked up once and reused.
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.title_back_img, "field 'back'", LinearLayout.class);
        backView = view;
        // Clicks go through a DebouncingOnClickListener before reaching target.onClick, which then
        // checks the view id and finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.listView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
