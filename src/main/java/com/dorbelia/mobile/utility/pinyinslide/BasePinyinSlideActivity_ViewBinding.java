/*
 * Binds and releases the four views of BasePinyinSlideActivity by id. Each lookup throws if the
 * view is missing or has another type. unbind nulls the fields and throws if called a second time.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.util.pinyinslide.PinYinSlideView;

public class BasePinyinSlideActivity_ViewBinding implements Unbinder {
    private BasePinyinSlideActivity target;

    public BasePinyinSlideActivity_ViewBinding(BasePinyinSlideActivity target, View source) {
        this.target = target;

        // source is the root view searched; the string names the field in any error message.
        target.rv_international_call_prefix = Utils.findRequiredViewAsType(source, R.id.rv_international_call_prefix, "field 'rv_international_call_prefix'", RecyclerView.class);
        target.tv_call_prefix_header = Utils.findRequiredViewAsType(source, R.id.tv_call_prefix_header, "field 'tv_call_prefix_header'", TextView.class);
        target.slide_view_pinyin = Utils.findRequiredViewAsType(source, R.id.slide_view_pinyin, "field 'slide_view_pinyin'", PinYinSlideView.class);
        target.tv_slide_view_letter = Utils.findRequiredViewAsType(source, R.id.tv_slide_view_letter, "field 'tv_slide_view_letter'", TextView.class);
    }

    @Override
    public void unbind() {
        BasePinyinSlideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat call fail the check above.
        this.target = null;
        
        target.rv_international_call_prefix = null;
        target.tv_call_prefix_header = null;
        target.slide_view_pinyin = null;
        target.tv_slide_view_letter = null;
    }
}
