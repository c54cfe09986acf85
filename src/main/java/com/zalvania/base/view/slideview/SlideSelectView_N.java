/*
 * init inflates the panel and wires the two headers and the confirm and cancel buttons. Sections
 * come from the add methods, and addSection sets each one to full width. addSection also keeps
 * models, sections and the container's children in the same order, so a section's position in
 * sections is also its item's position in models. indexOfItem and the lookups built on it use that
 * to find a section by its item. setItems rebuilds the whole list, choosing the section kind by
 * model type. The product-type part is separate: setProdTypes builds a ProductTypeLayout into its
 * own container, and the two headers hide and show that list.
 */
package com.zalvania.base.view.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.DateRangeBuilder;
import com.bigkoo.pickerview.e.c_2;
import com.zalvania.base.R;
import com.zalvania.base.bean.SelectDateItemModel;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SelectRangeItemModel;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.view.ActionCallback;
import com.zalvania.base.view.productTypeLayout.ProdTypeListSideBar;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.view.productTypeLayout.ProductTypeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The report filter panel of the side drawer, built from SelectItemModels: one section per item
 * (fold, quick, square, range or date select), a product-type tab, and cancel/confirm buttons that
 * go to the OnFilterActionListener. A tap on a choice is handed to the item's SelectCallback with
 * the item and the position tapped.
 */
public class SlideSelectView_N extends RelativeLayout {

    protected Context context;
    /** The inflated panel (layout_slide_view). */
    protected View itemListener;
    /** The scrolling area that holds the sections. */
    protected View rootLayout;
    /** The no-data layout shown in place of the sections. */
    protected View slideDecoration;

    private LinearLayout container;
    private TextView typeSelectHeader;
    private TextView productTypeSelectHeader;
    private ViewGroup productTypeContainer;
    private FrameLayout productTypeListContainer;
    private ProductTypeIndicator productTypeIndicator;
    private ProdTypeListSideBar prodTypeSideBar;
    private TextView prodTypeDialogText;
    private ProductTypeLayout productTypeLayout;
    /**
     * Set only by enableReportMode and read only by isReportMode; setItems and the add methods do
     * not check it.
     */
    private boolean reportMode;
    private OnFilterActionListener filterActionListener;

    /** The items shown, and the section of each, in the same order. */
    private final List<SelectItemModel> models = new ArrayList<>();
    private final List<View> sections = new ArrayList<>();

    public SlideSelectView_N(Context context) {
        super(context);
        init(context);
    }

    public SlideSelectView_N(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with attach set to true returns this view itself, so itemListener is this view
        // and the lookups below search its inflated children.
        itemListener = LayoutInflater.from(context).inflate(R.layout.layout_slide_view, this, true);
        rootLayout = itemListener.findViewById(R.id.sv_content);
        slideDecoration = itemListener.findViewById(R.id.rl_no_data);
        container = (LinearLayout) itemListener.findViewById(R.id.linear);
        typeSelectHeader = (TextView) itemListener.findViewById(R.id.tv_type_select_header);
        productTypeSelectHeader = (TextView) itemListener.findViewById(R.id.tv_product_type_select_header);
        productTypeContainer = (ViewGroup) itemListener.findViewById(R.id.ll_product_type);
        productTypeListContainer = (FrameLayout) itemListener.findViewById(R.id.fl_product_type_list_view);
        productTypeIndicator = (ProductTypeIndicator) itemListener.findViewById(R.id.layout_product_type_indicator);
        prodTypeSideBar = (ProdTypeListSideBar) itemListener.findViewById(R.id.layout_prod_type_slide_bar);
        prodTypeDialogText = (TextView) itemListener.findViewById(R.id.tv_prod_type_slide_dialog);
        // The filter header hides the product-type list; the product-type header below shows it.
        typeSelectHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareOpen();
            }
        });
        productTypeSelectHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                productTypeContainer.setVisibility(VISIBLE);
            }
        });
        // Confirm and cancel are only forwarded; the panel applies or clears nothing itself.
        itemListener.findViewById(R.id.bt_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterActionListener != null) {
                    filterActionListener.onConfirm();
                }
            }
        });
        itemListener.findViewById(R.id.bt_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterActionListener != null) {
                    filterActionListener.onCancel();
                }
            }
        });
    }

    public void setOnFilterActionListener(OnFilterActionListener listener) {
        this.filterActionListener = listener;
    }

    /** Report screens show every item as a square section (setItems). */
    public void enableReportMode() {
        reportMode = true;
    }

    public boolean isReportMode() {
        return reportMode;
    }

    /**
     * Empties the container and both lists together. The empty or content view state and the
     * product types are left as they are.
     */
    public void clearViews() {
        container.removeAllViews();
        models.clear();
        sections.clear();
    }

    /** Hands a tap in item's section to its callback. */
    private BaseSlideSelectView_N.OnItemSelectListener selectListener(final SelectItemModel item, final SelectCallback callback) {
        // The listener's own SelectItemModel argument is ignored, and the item captured here is
        // reported instead. With a null callback, taps are dropped.
        return new BaseSlideSelectView_N.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, SelectItemModel selectItemModel) {
                if (callback != null) {
                    callback.onSelect(item, position);
                }
            }
        };
    }

    private void addSection(SelectItemModel item, View view, int index) {
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An out-of-range index appends. Otherwise the view goes in front of the section now at
        // that index, in the container and in both lists: with sections A, B, C and index 1 the
        // order becomes A, new, B, C.
        if (index < 0 || index >= sections.size()) {
            container.addView(view);
            models.add(item);
            sections.add(view);
        } else {
            container.addView(view, container.indexOfChild(sections.get(index)));
            models.add(index, item);
            sections.add(index, view);
        }
        // Any added section switches the panel from the no-data layout to the sections.
        showContentView();
    }

    public SlideFoldSelectView_N addFoldSelectView(SelectItemModel item, SelectCallback callback, int selectMode, boolean isInputEnabled, boolean expanded) {
        // Index -1 always appends.
        return addFoldSelectViewAt(item, callback, selectMode, isInputEnabled, expanded, -1);
    }

    public SlideFoldSelectView_N addFoldSelectViewAt(SelectItemModel item, SelectCallback callback, int selectMode, boolean isInputEnabled, boolean expanded, int index) {
        SlideFoldSelectView_N view = new SlideFoldSelectView_N(context);
        // expanded true means the section starts unfolded.
        view.setFold(!expanded);
        view.setRefreshViewType(selectMode);
        view.setEnabled(isInputEnabled);
        view.bindData(item.getName(), item, selectListener(item, callback));
        addSection(item, view, index);
        return view;
    }

    public SlideQuickSelectView_N addSelectView(final SelectItemModel item, final SelectCallback callback, int selectMode, boolean isInputEnabled) {
        SlideQuickSelectView_N view = new SlideQuickSelectView_N(context);
        view.setEnabled(isInputEnabled);
        // The quick section reports only a position, so the item is added here before the tap
        // reaches the callback.
        view.setData(item.getName(), item, new SlideQuickSelectView_N.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (callback != null) {
                    callback.onSelect(item, position);
                }
            }
        });
        // Quick sections are always appended at the end.
        addSection(item, view, -1);
        return view;
    }

    public SlideSquareView_N addSquareView(SelectItemModel item, SelectCallback callback, int selectMode) {
        SlideSquareView_N view = new SlideSquareView_N(context);
        view.setRefreshViewType(selectMode);
        view.bindData(item.getName(), item, selectListener(item, callback));
        addSection(item, view, -1);
        return view;
    }

    /** values: the start and end shown, when two are given. */
    public SlideRangeView2 addRangeView(SelectItemModel item, String hintStart, String hintEnd, String kind, String[] values) {
        SlideRangeView2 view = new SlideRangeView2(context);
        view.setup(item.getName(), hintStart, hintEnd, kind);
        if (item instanceof SelectRangeItemModel) {
            SelectRangeItemModel range = (SelectRangeItemModel) item;
            view.setSelectRangeItemModel(range);
            view.setValues(range.getStart(), range.getEnd());
        }
        // The start and end come from the range item first. Two explicit values then override
        // them, and an array of any other length is ignored: {"10", "20"} shows 10 and 20 whatever
        // the item held.
        if (values != null && values.length == 2) {
            view.setValues(values[0], values[1]);
        }
        addSection(item, view, -1);
        return view;
    }

    /** A tap on the date opens the picker on the chosen range, or goes to the item's click listener. */
    public SlideDateSelectView addDateView(final SelectDateItemModel item) {
        final SlideDateSelectView view = new SlideDateSelectView(context);
        // The item is given this view as its date listener before binding.
        item.setDateSelectListener(view);
        DateRangeBuilder builder = item.getDatePickerBuilder();
        // An item without its own builder gets a dialog-style DateRangeBuilder.
        if (builder == null) {
            builder = new DateRangeBuilder(context, null).setDialog();
        }
        view.bindModel(item.getName(), item.getHint(), builder, item, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's own click listener takes the tap, together with the picker view.
                // Otherwise the picker is set to the start and end dates held by the view's date
                // ops.
                if (item.getOnClickListener() != null) {
                    item.getOnClickListener().onClick(v, view.getPickerView());
                } else {
                    SlideDateSelectView.MzDatePickerOps ops = view.getMzDatePickerOps();
                    ((c_2) view.getPickerView()).setDates(ops.startDate, ops.endDate);
                }
            }
        });
        addSection(item, view, -1);
        return view;
    }

    /** Report mode: a date, range or square section for each item. */
    public void setItems(List<SelectItemModel> items) {
        clearViews();
        for (SelectItemModel item : items) {
            // Date models are checked first, then range models. Everything else becomes a square
            // section, with the item's own callback and the mode
            // StatementFilterUtils.getFilterType gives for it.
            if (item instanceof SelectDateItemModel) {
                addDateView((SelectDateItemModel) item);
            } else if (item instanceof SelectRangeItemModel) {
                // Range sections get empty hints and kind, and no explicit values, so they start
                // from the range item's own start and end.
                addRangeView(item, "", "", "", null);
            } else {
                addSquareView(item, item.getCallback(), StatementFilterUtils.getFilterType(item));
            }
        }
    }

    public void setItemDecoration(String name, BaseSlideSelectView_N.SlideDecoration decoration) {
        // Every section whose item has this name gets the decoration, as long as it is a
        // BaseSlideSelectView_N; a null name matches none.
        for (int i = 0; i < models.size(); i++) {
            if (name != null && name.equals(models.get(i).getName()) && sections.get(i) instanceof BaseSlideSelectView_N) {
                ((BaseSlideSelectView_N) sections.get(i)).setSlideDecoration(decoration);
            }
        }
    }

    public int indexOfItem(SelectItemModel item) {
        for (int i = 0; i < models.size(); i++) {
            // Compares identity, not equals, so an equal but distinct item is not found.
            if (models.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    public void removeItem(SelectItemModel item) {
        int index = indexOfItem(item);
        if (index >= 0) {
            // sections.remove returns the view, which is then taken off the container. The no-data
            // layout is not shown, even when the last section goes.
            container.removeView(sections.remove(index));
            models.remove(index);
        }
    }

    private View sectionOf(SelectItemModel item) {
        int index = indexOfItem(item);
        return index < 0 ? null : sections.get(index);
    }

    public SlideFoldSelectView_N getFoldSelectView(SelectItemModel item) {
        View view = sectionOf(item);
        // Null when the item has no section or its section is of another kind; getSquareView works
        // the same way.
        return view instanceof SlideFoldSelectView_N ? (SlideFoldSelectView_N) view : null;
    }

    public SlideSquareView_N getSquareView(SelectItemModel item) {
        View view = sectionOf(item);
        return view instanceof SlideSquareView_N ? (SlideSquareView_N) view : null;
    }

    /** Redraws item's section from the item. */
    public void updateItem(SelectItemModel item) {
        View view = sectionOf(item);
        // A section that does not implement ActionCallback is left unchanged.
        if (view instanceof ActionCallback) {
            ((ActionCallback) view).onAction();
        }
    }

    /** Every section back to its items' states. */
    public void resetViews() {
        for (View view : sections) {
            if (view instanceof ActionCallback) {
                ((ActionCallback) view).onAction();
            }
        }
    }

    /** The product types back to none chosen. */
    public void refreshSelectState() {
        if (productTypeLayout != null) {
            // Before setProdTypes there is nothing to reset.
            productTypeLayout.loadRoot();
        }
    }

    public void refreshViews() {
        container.requestLayout();
        container.invalidate();
    }

    /** Opens on the filter sections, the product-type list closed. */
    public void prepareOpen() {
        productTypeContainer.setVisibility(GONE);
    }

    public void showEmptyView() {
        rootLayout.setVisibility(GONE);
        slideDecoration.setVisibility(VISIBLE);
    }

    public void showContentView() {
        rootLayout.setVisibility(VISIBLE);
        slideDecoration.setVisibility(GONE);
    }

    public void setProdTypes(List<ProdTypeVO> types) {
        // A second call replaces the previous list. The side bar, its letter TextView and the
        // indicator are wired to the new layout, the indicator is reset and the product-type
        // header is shown.
        productTypeListContainer.removeAllViews();
        productTypeLayout = new ProductTypeLayout(context, types, R.layout.prod_item_slide_product_type);
        productTypeLayout.setMode(1);
        prodTypeSideBar.setTextView(prodTypeDialogText);
        productTypeLayout.bindSideBar(prodTypeSideBar);
        productTypeLayout.bindIndicator(productTypeIndicator);
        productTypeListContainer.addView(productTypeLayout.getView());
        productTypeIndicator.reset();
        setProdTypeVisible(true);
    }

    /** Shows or hides the product-type tab. */
    public void setProdTypeVisible(boolean visible) {
        productTypeSelectHeader.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) {
            // Hiding the header also closes an open list, so the list cannot stay open without its
            // header.
            productTypeContainer.setVisibility(GONE);
        }
    }

    /** null before setProdTypes. */
    public List<ProdTypeVO> getSelectedProdType() {
        return productTypeLayout != null ? productTypeLayout.getSelectedTypes() : null;
    }

    public interface OnFilterActionListener {
        void onCancel();

        void onConfirm();
    }

    /** A tap on one of item's choices, at position. */
    public interface SelectCallback {
        void onSelect(SelectItemModel item, int position);

        /** The form the filter grid calls. */
        default void onSelected(SelectItemModel item, int position) {
            // Routes the grid's call to onSelect.
            onSelect(item, position);
        }
    }

    /** The same callback in the form some screens write it. */
    public interface OnItemSelectCallback extends SelectCallback {
        void onItemSelected(SelectItemModel item, int position);

        @Override
        default void onSelect(SelectItemModel item, int position) {
            // Lets a screen implement onItemSelected alone.
            onItemSelected(item, position);
        }
    }

    /** The same callback; screens implement one of its two forms. */
    public interface OnItemSelectListener extends SelectCallback {
        default void onItemSelected(SelectItemModel item, int position) {
        }

        default void onItemSelect(SelectItemModel item, int position) {
        }

        /**
         * Both defaults are empty, so a screen that overrides either one gets the tap. A screen
         * that overrides both gets it twice, onItemSelected first.
         */
        @Override
        default void onSelect(SelectItemModel item, int position) {
            onItemSelected(item, position);
            onItemSelect(item, position);
        }
    }
}
