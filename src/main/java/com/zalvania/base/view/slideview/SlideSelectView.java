/*
 * A side-drawer filter panel that inflates a fixed layout into itself and lets callers stack
 * filter sections (fold lists, square grids, a range input, a quick-select row) in a vertical
 * container inside a scroll view. Each add method first reveals the content area if it is hidden,
 * then builds the section, appends or inserts it, and records it twice: in an ordered list used
 * for bulk reset and in a name-keyed map used for lookup and removal. The confirm and cancel
 * buttons are wired by either setConfirmListener or setRangeListener, and whichever is called last
 * replaces the other's handlers. A second tab holds a product-type list with a side bar and
 * indicator, filled by showProductTypeList.
 */
package com.zalvania.base.view.slideview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.view.ActionCallback;
import com.zalvania.base.view.productTypeLayout.ProdTypeListSideBar;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.view.productTypeLayout.ProductTypeLayout;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlideSelectView extends RelativeLayout {
    private ScrollView contentScrollView;
    private RelativeLayout noDataLayout;
    private Button confirmButton;
    private Button cancelButton;
    private LinearLayout container;
    /**
     * Sections in the order they were added; every entry receives onAction when resetAllViews
     * runs, including entries already taken out of the container.
     */
    private List<ActionCallback> slideViews = new ArrayList<>();
    /**
     * Sections keyed by the name passed to the add methods; adding a second section with the same
     * name overwrites the map entry, while the list keeps both.
     */
    private HashMap<String, View> slideViewMap = new HashMap<>();
    /**
     * Assigned at the end of initViews and read by every add method and by applyPlatformStyle.
     */
    private Context context;
    /**
     * Holds only the most recently added range view; the confirm handler from setRangeListener
     * reads its range.
     */
    private SlideRangeView rangeView;
    /**
     * Holds only the most recently added quick-select view, which is the one dismissQuickSelect
     * acts on.
     */
    private SlideQuickSelectView quickSelectView;

    //flPTSlideView
    private FrameLayout productTypeListContainer;
    //tvProdTypeSlideDialog
    private TextView prodTypeDialogText;
    //llProductType
    private ViewGroup productTypeContainer;
    //layoutProductTypeIndicator
    private ProductTypeIndicator productTypeIndicator;
    //layoutProdTypeSlideBar
    private ProdTypeListSideBar prodTypeSideBar;
    /**
     * inflate with attachToRoot true returns the root passed in, so this is the panel itself;
     * builder-style methods return it for chaining.
     */
    private SlideSelectView rootView;
    private RelativeLayout filterTitleLayout;
    private ProductTypeLayout productTypeLayout;

    private TitleClickListener titleClickListener;
    private TextView typeSelectHeader;
    private TextView productTypeSelectHeader;
    private RelativeLayout slideRootLayout;
    private View titleCrossLine;
    private TextView slideTitleView;

    public SlideSelectView(Context context) {
        super(context);
        initViews(context);
    }

    public SlideSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Passed to fold and quick-select sections only when they are created, so it must be set
     * before adding them; the value 1001 also restyles the panel's own header.
     */
    private int platformStyle = 0;

    /**
     * Needs the views found by initViews. Makes the title bar full width and 44dp tall, switches
     * to white and light-gray backgrounds, shows the divider and title, and turns the type header
     * into a 16sp cancel label with a 12dp left margin.
     */
    private void applyPlatformStyle() {
        RelativeLayout.LayoutParams filterTitleLayoutParams = (LayoutParams) filterTitleLayout.getLayoutParams();
        filterTitleLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        filterTitleLayoutParams.height = DensityUtils.dp2px(context, 44f);
        filterTitleLayout.setLayoutParams(filterTitleLayoutParams);
        //设置抽屉的背景
        slideRootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        //设置头部置顶背景色
        filterTitleLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f7f7f7));
        //设置分割线
        titleCrossLine.setVisibility(View.VISIBLE);
        //恢复按钮
        cancelButton.setTextColor(context.getResources().getColor(R.color.color_333333));
        cancelButton.setBackground(context.getResources().getDrawable(R.drawable.bg_slide_cancel_button));

        //标题
        slideTitleView.setVisibility(View.VISIBLE);

        //heard 文字大小、间隔缩小
        RelativeLayout.LayoutParams lp = (LayoutParams) typeSelectHeader.getLayoutParams();
        lp.setMargins(DensityUtils.dip2px(context, 12f), 0, 0, 0);
        typeSelectHeader.setLayoutParams(lp);

        typeSelectHeader.setText(context.getString(R.string.cancel));
        typeSelectHeader.setTextSize(16f);
    }

    /**
     * Keeps the scroll view and the no-data layout mutually exclusive: exactly one of them is
     * visible.
     */
    private void setContentVisible(boolean isVisible) {
        contentScrollView.setVisibility(isVisible ? VISIBLE : GONE);
        noDataLayout.setVisibility(!isVisible ? VISIBLE : GONE);
    }

    /**
     * The casts assume the view types declared in layout_slide_view; a mismatch throws
     * ClassCastException during construction.
     */
    private void initViews(Context context) {
        rootView = (SlideSelectView) LayoutInflater.from(context).inflate(R.layout.layout_slide_view, this, true);
        container = (LinearLayout) rootView.findViewById(R.id.linear);
        confirmButton = (Button) rootView.findViewById(R.id.bt_confirm);
        cancelButton = (Button) rootView.findViewById(R.id.bt_cancel);
        contentScrollView = (ScrollView) rootView.findViewById(R.id.sv_content);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_data);
        filterTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_filter_title);

        productTypeListContainer = (FrameLayout) rootView.findViewById(R.id.fl_product_type_list_view);
        prodTypeDialogText = (TextView) rootView.findViewById(R.id.tv_prod_type_slide_dialog);
        productTypeContainer = (ViewGroup) rootView.findViewById(R.id.ll_product_type);
        productTypeIndicator = (ProductTypeIndicator) rootView.findViewById(R.id.layout_product_type_indicator);
        prodTypeSideBar = (ProdTypeListSideBar) rootView.findViewById(R.id.layout_prod_type_slide_bar);
        typeSelectHeader = (TextView) rootView.findViewById(R.id.tv_type_select_header);
        productTypeSelectHeader = (TextView) rootView.findViewById(R.id.tv_product_type_select_header);
        slideRootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_slide_root);
        slideTitleView = (TextView) rootView.findViewById(R.id.tv_slide_title);
        titleCrossLine = rootView.findViewById(R.id.view_title_cross_line);

        // Tapping the type header switches to the type tab and then notifies the optional title
        // listener; the product-type header has no listener hook.
        typeSelectHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTypeTab();
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick();
                }
            }
        });
        productTypeSelectHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectProductTypeTab();
            }
        });
        this.context = context;
    }

    /**
     * Highlights the product-type header, dims the other one, and shows the product-type
     * container.
     */
    private void selectProductTypeTab() {
        productTypeSelectHeader.setTextColor(getResources().getColor(R.color.color_00A6F5));
        typeSelectHeader.setTextColor(getResources().getColor(R.color.color_666666));
        productTypeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of selectProductTypeTab: highlights the type header and hides the product-type
     * container.
     */
    public void selectTypeTab() {
        typeSelectHeader.setTextColor(getResources().getColor(R.color.color_00A6F5));
        productTypeSelectHeader.setTextColor(getResources().getColor(R.color.color_666666));
        productTypeContainer.setVisibility(View.GONE);
    }

    /**
     * Chaining wrapper; the created section is discarded, and a null array adds nothing.
     */
    public SlideSelectView addFoldSelect(final String foldName, final String[] array, final int defaultPos, final FoldSelectListener listener) {
        addFoldView(foldName, array, listener, defaultPos);
        return rootView;
    }

    /**
     * Always builds the section folded and appends it.
     */
    public SlideSelectView addFoldSelectWithPositions(final String foldName, final String[] array, final int defaultPos, final FoldSelectListener listener, int[] defaultPositions) {
        addFoldViewFolded(foldName, array, listener, defaultPos, defaultPositions);
        return rootView;
    }

    public SlideSelectView addFoldSelectCleanable(final String foldName, final String[] array, final int defaultPos, final FoldSelectListener listener, int[] defaultPositions, boolean cleanDefault) {
        addFoldViewCleanDefault(foldName, array, listener, defaultPos, defaultPositions, cleanDefault);
        return rootView;
    }

    public SlideSelectView addFoldSelectFolded(String foldName, String[] array, int defaultPos, FoldSelectListener listener, int[] defaultPositions, boolean fold) {
        addFoldViewWithFold(foldName, array, listener, defaultPos, defaultPositions, fold);
        return rootView;
    }

    public SlideSelectView addFoldSelectAtIndex(String foldName, String[] array, int defaultPos, FoldSelectListener listener, int[] defaultPositions, boolean fold, int index) {
        addFoldViewAtIndex(foldName, array, listener, defaultPos, defaultPositions, fold, index);
        return rootView;
    }

    /**
     * Returns null and adds nothing when array is null. Unlike addFoldViewAtIndex, it sets no
     * default positions, fold state or plain view tag, so it is reached through the name map
     * rather than the tag-based helpers.
     */
    public SlideFoldSelectView addFoldView(final String foldName, final String[] array, final FoldSelectListener listener, int defaultPos) {
        if (array == null) {
            return null;
        }

        if (contentScrollView.getVisibility() != View.VISIBLE) {
            //内容区未显示时，切换为显示
            setContentVisible(true);
        }


        SlideFoldSelectView foldSelectView = new SlideFoldSelectView(context);
        foldSelectView.setCurrentStyleName(platformStyle);
        foldSelectView.bindData(foldName, array, new BaseSlideSelectView.FoldCallback() {
            @Override
            public void onSelectChanged(int type, HashMap<Integer, Boolean> selectArray) {
                if (listener != null) {
                    listener.onFoldChanged(type, selectArray);
                }
            }
        });
        foldSelectView.setRefreshViewType(defaultPos);
        foldSelectView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        container.addView(foldSelectView);
        slideViews.add(foldSelectView);
        slideViewMap.put(foldName, foldSelectView);
        return foldSelectView;
    }

    /**
     * Equivalent to addFoldViewWithFold with fold fixed to true.
     */
    public SlideFoldSelectView addFoldViewFolded(final String foldName, final String[] array, final FoldSelectListener listener, int defaultPos, int[] defaultPositions) {
        return addFoldViewWithFold(foldName, array, listener, defaultPos, defaultPositions, true);
    }

    /**
     * addFoldViewFolded always returns a new view, so the result is used without a null check.
     */
    public SlideFoldSelectView addFoldViewCleanDefault(final String foldName, final String[] array, final FoldSelectListener listener, int defaultPos, int[] defaultPositions, boolean cleanDefault) {
        SlideFoldSelectView slideFoldSelectView = addFoldViewFolded(foldName, array, listener, defaultPos, defaultPositions);
        slideFoldSelectView.setCleanDefaultState(cleanDefault);
        return slideFoldSelectView;
    }

    @SuppressWarnings("unused")
    public SlideFoldSelectView addFoldViewWithFold(final String foldName, final String[] array, final FoldSelectListener listener, int defaultPos, int[] defaultPositions, boolean fold) {
        // Index -1 makes addFoldViewAtIndex append at the end.
        return addFoldViewAtIndex(foldName, array, listener, defaultPos, defaultPositions, fold, -1);
    }

    @SuppressWarnings("unused")
    public void setKeepStateWhenSwitch(boolean keepStateWhenSwitch) {
        // Only fold sections that already exist get the flag; sections added afterwards keep their
        // own default.
        if (ParseUtils.isEmptyList(slideViews)) {
            return;
        }
        for (ActionCallback actionCallback : slideViews) {
            if (actionCallback instanceof SlideFoldSelectView) {
                ((SlideFoldSelectView) actionCallback).setRestoreSelection(keepStateWhenSwitch);
            }
        }
    }

    @SuppressWarnings("unused")
    public void setPlatformStyle(int platformStyle) {
        this.platformStyle = platformStyle;
        if (platformStyle == 1001) {
            applyPlatformStyle();
        }
    }

    @SuppressWarnings("unused")
    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public SlideFoldSelectView addFoldViewAtIndex(final String foldName, final String[] array, final FoldSelectListener listener, int defaultPos, int[] defaultPositions, boolean fold, int index) {
        // There is no null check on array here, unlike addFoldView. The plain tag is set to
        // foldName, so findSlideViewByTag, indexOfSlideView and removeViewByTag can locate this
        // section.
        if (contentScrollView.getVisibility() != View.VISIBLE) {
            //内容区未显示时，切换为显示
            setContentVisible(true);
        }

        SlideFoldSelectView foldSelectView = new SlideFoldSelectView(context);
        foldSelectView.setCurrentStyleName(platformStyle);
        foldSelectView.setDefaultPositions(defaultPositions);
        foldSelectView.setFold(fold);
        foldSelectView.setTag(foldName);
        foldSelectView.bindData(foldName, array, new BaseSlideSelectView.FoldCallback() {
            @Override
            public void onSelectChanged(int type, HashMap<Integer, Boolean> selectArray) {
                if (listener != null) {
                    listener.onFoldChanged(type, selectArray);
                }
            }
        });
        foldSelectView.setRefreshViewType(defaultPos);
        foldSelectView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // An out-of-range index appends. For example, with 3 children, index 3 or 5 appends, while
        // index 1 inserts before the current second child. slideViews still records insertion
        // order, not container position.
        if (index < 0 || index >= container.getChildCount()) {
            container.addView(foldSelectView);
        } else {
            container.addView(foldSelectView, index);
        }

        slideViews.add(foldSelectView);
        slideViewMap.put(foldName, foldSelectView);
        return foldSelectView;
    }

    @SuppressWarnings("unused")
    public SlideSelectView addSquareViewSimple(final String foldName, final String[] array, final int defaultPos, final FoldSelectListener listener, int[] defaultPositions) {
        addSquareView(foldName, array, listener, false, defaultPos, defaultPositions);
        return rootView;
    }


    /**
     * Square sections do not receive platformStyle.
     */
    public SlideSquareView addSquareView(final String foldName, final String[] array, final FoldSelectListener listener, boolean isPadding, int defaultPos, int[] defaultPositions) {
        if (contentScrollView.getVisibility() != View.VISIBLE) {
            //内容区未显示时，切换为显示
            setContentVisible(true);
        }

        SlideSquareView slideSquareView = new SlideSquareView(context, isPadding);
        // Uses keyed tags only: tag_first stores the section's position in slideViews at creation
        // (0 for the first section) and view_key stores the name. The plain tag stays unset, so
        // findViewWithTag-based helpers do not match square sections.
        slideSquareView.setTag(R.id.tag_first, slideViews.size());
        slideSquareView.setTag(R.id.view_key, foldName);
        slideSquareView.setDefaultPositions(defaultPositions);
        slideSquareView.bindData(foldName, array, new BaseSlideSelectView.FoldCallback() {
            @Override
            public void onSelectChanged(int type, HashMap<Integer, Boolean> selectArray) {
                if (listener != null) {
                    listener.onFoldChanged(type, selectArray);
                }
            }
        });
        slideSquareView.setRefreshViewType(defaultPos);
        slideSquareView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(slideSquareView);
        slideViews.add(slideSquareView);
        slideViewMap.put(foldName, slideSquareView);

        return slideSquareView;
    }

    /**
     * 显示产品类型列表
     */
    public void showProductTypeList(List<ProdTypeVO> typeList) {
        // Clears any earlier list so that repeated calls replace it. A new ProductTypeLayout is
        // built each time, so the previous selection is dropped.
        productTypeListContainer.removeAllViews();

        productTypeLayout = new ProductTypeLayout(context, typeList, R.layout.prod_item_slide_product_type);
        productTypeLayout.setMode(1);
        // The side bar receives its dialog text view before it is bound to the layout.
        prodTypeSideBar.setTextView(prodTypeDialogText);
        productTypeLayout.bindSideBar(prodTypeSideBar);
        productTypeLayout.bindIndicator(productTypeIndicator);
        productTypeListContainer.addView(productTypeLayout.getView());

        // The indicator is reset after binding, and the product-type header is made visible; the
        // list container stays hidden until that tab is chosen.
        productTypeIndicator.reset();
        productTypeSelectHeader.setVisibility(View.VISIBLE);
    }

    public List<ProdTypeVO> getSelectedProdType() {
        // Null until showProductTypeList has been called at least once.
        return (productTypeLayout != null) ? productTypeLayout.getSelectedTypes() : null;
    }

    public interface FoldSelectListener {
        void onFoldChanged(int type, HashMap<Integer, Boolean> selectArray);
    }

    public interface ConfirmCancelListener {
        void onConfirm();

        void onCancel();
    }

    public interface QuickSelectListener {
        void onItemSelected(int position);
    }

    /**
     * onRangeConfirm receives the latest range view's getRange result, or null when no range view
     * was ever added.
     */
    public interface RangeSelectListener {
        void onRangeConfirm(String[] range);

        void onCancel();
    }

    public interface TitleClickListener {
        void onTitleClick();
    }

    public SlideRangeView addRangeView(final String key, final String hintStart, final String hintEnd, final String kind, final String[] values) {
        if (contentScrollView.getVisibility() != View.VISIBLE) {
            //内容区未显示时，切换为显示
            setContentVisible(true);
        }
        this.rangeView = new SlideRangeView(context);
        // Preset values apply only when exactly two are given; any other length leaves the view's
        // defaults.
        if (values != null && values.length == 2) {
            rangeView.setValues(values[0], values[1]);
        }

        rangeView.setup(key, hintStart, hintEnd, kind);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rangeView.setLayoutParams(layoutParams);
        // From here on, the container is focusable, including in touch mode; nothing in this class
        // reverts that.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.addView(rangeView);
        slideViews.add(rangeView);
        slideViewMap.put(key, rangeView);
        return rangeView;
    }

    /**
     * Returns the panel rather than the new section, unlike addRangeView;
     * addQuickSelectViewDefault passes -1 as the default index.
     */
    public SlideSelectView addQuickSelectView(String key, String[] actionArr, int defaultIndex, final QuickSelectListener listener) {
        if (contentScrollView.getVisibility() != View.VISIBLE) {
            //内容区未显示时，切换为显示
            setContentVisible(true);
        }
        quickSelectView = new SlideQuickSelectView(context);
        quickSelectView.setCurrentStyleName(platformStyle);
        quickSelectView.setDefaultPosition(defaultIndex);
        quickSelectView.bindData(key, actionArr, new SlideQuickSelectView.SelectListener() {
            @Override
            public void onSelect(int position) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        quickSelectView.setLayoutParams(layoutParams);
        container.addView(quickSelectView);
        slideViews.add(quickSelectView);
        slideViewMap.put(key, quickSelectView);
        return rootView;
    }

    public SlideSelectView addQuickSelectViewDefault(String key, String[] actionArr, final QuickSelectListener listener) {
        return addQuickSelectView(key, actionArr, -1, listener);
    }

    /**
     * Calls the same onAction used by resetAllViews, but only on the latest quick-select view.
     */
    public void dismissQuickSelect() {
        if (this.quickSelectView != null) {
            this.quickSelectView.onAction();
        }
    }

    public void resetProductTypeSelection() {
        // Does nothing if the product-type list was never shown.
        if (productTypeLayout != null) {
            productTypeLayout.loadRoot();
        }
    }

    public void resetAllViews() {
        if (slideViews == null) return;
        // Resets run in insertion order.
        for (int i = 0; i < slideViews.size(); i++) {
            slideViews.get(i).onAction();
        }
    }

    public void collapseAllFolds() {
        // Walks the container's direct children, not slideViews, so only fold sections still
        // attached are collapsed.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof SlideFoldSelectView) {
                ((SlideFoldSelectView) childView).collapse();
            }
        }
    }

    /**
     * Afterwards the no-data layout shows; the next add call reveals the content area again.
     */
    public void clearAndHideContent() {
        removeAllSlideViews();
        setContentVisible(false);
    }

    public void removeAllSlideViews() {
        // rangeView and quickSelectView still point at the removed views, so a range confirm keeps
        // reading the detached range view until another one is added.
        this.container.removeAllViews();
        this.slideViewMap.clear();
        this.slideViews.clear();
    }

    @SuppressWarnings("unused")
    public View findSlideViewByTag(String tag) {
        // Searches the container and its descendants for the first view whose plain tag equals the
        // argument, returning null when none matches.
        return container.findViewWithTag(tag);
    }

    public int indexOfSlideView(String tag) {
        // If the match is nested deeper than a direct child, indexOfChild returns -1, the same as
        // when nothing is found.
        View view = container.findViewWithTag(tag);
        if (view != null) {
            return container.indexOfChild(view);
        }
        return -1;
    }

    @SuppressWarnings("unused")
    public void removeSlideView(String tag) {
        // Null or empty tags are ignored. Removal goes through the name map and updates the
        // container and the map, but slideViews keeps the section, so resets still reach it.
        if (TextUtils.isEmpty(tag)) return;
        if (slideViewMap != null && slideViewMap.containsKey(tag)) {
            container.removeView(slideViewMap.get(tag));
            slideViewMap.remove(tag);
        }
    }

    public void removeViewByTag(String tag) {
        // Removes the view from the container only; the name map and slideViews keep it.
        View view = container.findViewWithTag(tag);
        if (view != null) {
            container.removeView(view);
        }
    }

    public HashMap<String, View> getSlideViewMap() {
        // Returns the live map, so callers' changes alter this panel's own lookups and removals.
        return slideViewMap;
    }

    @SuppressWarnings("unused")
    public boolean isSlideChecked(String tag) {
        // Reports isFold for a fold section found by plain tag; returns false for missing views
        // and for every other section type.
        View foldView = findSlideViewByTag(tag);
        if (foldView instanceof SlideFoldSelectView) {
            return ((SlideFoldSelectView) foldView).isFold();
        }
        return false;
    }

    public SlideSelectView setDecorationByTag(String tag, BaseSlideSelectView.SlideDecoration mMarkBgDecoration) {
        // The cast requires the registered section to be a BaseSlideSelectView; any other entry
        // type makes it throw ClassCastException.
        if (slideViewMap.containsKey(tag)) {
            BaseSlideSelectView rangeView = (BaseSlideSelectView) slideViewMap.get(tag);
            if (rangeView != null) {
                rangeView.setSlideDecoration(mMarkBgDecoration);
            }
        }
        return rootView;
    }

    public SlideSelectView setConfirmListener(final ConfirmCancelListener confirmListener) {
        // A View holds one click listener, so these handlers replace any set by setRangeListener,
        // and a later setRangeListener call replaces them in turn.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, cancel does nothing, not even the reset; otherwise every
                // section is reset before onCancel is delivered.
                if (confirmListener != null) {
                    resetAllViews();
                    confirmListener.onCancel();
                }
            }
        });
        return rootView;
    }

    public SlideSelectView setRangeListener(final RangeSelectListener rangeListener) {
        // Replaces the button handlers installed by setConfirmListener. Confirm reports the latest
        // range view's values, or null when none exists.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rangeListener != null) {
                    rangeListener.onRangeConfirm(rangeView != null ? rangeView.getRange() : null);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rangeListener != null) {
                    resetAllViews();
                    rangeListener.onCancel();
                }
            }
        });
        return rootView;
    }
}
