/*
 * Renders a quick-select filter row with SlideQuickSelectView_N and forwards the chosen index to
 * the model's callback.
 */
package com.zalvania.base.view.slidefilterview;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.R;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.view.slideview.SlideQuickSelectView_N;

public class QuickFilterItemProvider extends BaseFilterItemProvider {

    /**
     * Style passed to every bound view. It stays 0 because nothing here changes it.
     */
    private int currentStyle = 0;

    @Override
    public int getLayoutId() {
        return R.layout.slide_filter_item_quick;
    }

    @Override
    public int getItemViewType() {
        // Must equal the value getItemType returns for the "quickFilter" key.
        return 2;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        final SelectItemModel model = (SelectItemModel)item;
        SlideQuickSelectView_N quickSelectView_x = holder.findView(R.id.slide_filter_item_quick);
        // The view is re-tagged on every bind, so its tag always refers to the model it currently
        // shows.
        quickSelectView_x.setTag(model);
        quickSelectView_x.setCurrentStyleName(currentStyle);
        quickSelectView_x.bindData(model.getName(), model, new SlideQuickSelectView_N.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                // When the model has no callback, a selection is not reported anywhere by this
                // provider.
                if (model.getCallback() != null) {
                    model.getCallback().onSelected(model, index);
                }
            }
        });
    }

}
