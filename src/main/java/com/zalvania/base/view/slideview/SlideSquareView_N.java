package com.zalvania.base.view.slideview;

import android.content.Context;
import android.widget.EditText;

import java.util.List;

import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;

/**
 * A report filter section that shows all of an item's values as squares (numeric values as a
 * from/to pair of inputs), with no folding.
 */
public class SlideSquareView_N extends BaseSlideSelectView_N {

    public SlideSquareView_N(Context context) {
        super(context);
    }

    @Override
    public void bindData(String title, SelectItemModel selectItemModel, OnItemSelectListener itemListener) {
        super.bindData(title, selectItemModel, itemListener);
        if (selectItemModel == null) {
            return;
        }
        addTitle(rootLayout, title);
        initContainer();
        buildItems(contentLayout);
        showStates();
        addDivider(rootLayout);
    }

    /** Rebuilt from the item's values and states. */
    @Override
    public void onAction() {
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            buildItems(contentLayout);
            showStates();
            applyDecorations();
        }
    }

    /** Each value's view in its checked or normal style. */
    private void showStates() {
        List<SubSelectItemModel> values = selectItemModel.getValues();
        for (int i = 0; values != null && i < values.size() && i < itemViews.size(); i++) {
            applyItemStyle(itemViews.get(i), values.get(i).isChecked());
        }
    }

    public void setRefreshViewType(int selectMode) {
        setSelectMode(selectMode);
    }

    /** The from (0) and to (1) inputs of a numeric value. */
    public EditText[] getInputEditTexts(SubSelectItemModel model) {
        return findEditTexts(model);
    }
}
