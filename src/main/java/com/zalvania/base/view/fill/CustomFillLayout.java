/*
 * Lays out a vertical list of text cells, two per row, reading ViewItemModel entries in order. The
 * public setters turn strings, ThousandsEntity objects or mixed lists into ViewItemModel lists and
 * end in setItems, which clears the old rows, works out a row count and calls createRow once per
 * row. createRow advances the shared position cursor, puts one cell on the left and, unless that
 * cell is single-line, a second cell beside it. addItemViews then builds an optional expiry badge,
 * the text view and an optional tip icon. After the rows are built, the font is applied to the
 * whole tree.
 */
package com.zalvania.base.view.fill;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomFillLayout extends LinearLayout {

    /**
     * init applies these four values as this layout's own padding, not as margins. Defaults come
     * from dimension resources, and the fill* attributes can override them.
     */
    private int marginTop;
    private int marginLeft;
    private int marginRight;
    private int marginBottom;
    /**
     * createRow uses paddingTop as the top margin of every row, which sets the gap between rows.
     */
    private int paddingTop;
    private int paddingBottom;

    /**
     * Index of the next list entry to place. setItems resets it to 0, and createRow advances it by
     * one or two for each row.
     */
    private int position = 0;

    public CustomFillLayout(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public CustomFillLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public CustomFillLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }


    /**
     * Code defaults are set first, so any attribute missing from attrs keeps its default. With
     * null attrs (the one-argument constructor) only the defaults apply.
     */
    private void init(AttributeSet attrs, int defStyle, int def) {
        final Context context = getContext();
        marginTop = 0;
        marginBottom = ResourceUtils.getDimensionPixelSize(context, R.dimen.dip_5);
        marginLeft = ResourceUtils.getDimensionPixelSize(context, R.dimen.dip_12);
        marginRight = ResourceUtils.getDimensionPixelSize(context, R.dimen.dip_12);
        // getDimension returns a float and the cast truncates it, unlike the getDimensionPixelSize
        // calls above.
        paddingTop = (int) ResourceUtils.getDimension(getContext(), R.dimen.dip_5);
        paddingBottom = 0;

        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFillLayout, defStyle, def);
            try {
                marginTop = a.getDimensionPixelSize(R.styleable.CustomFillLayout_fillMarginTop, marginTop);
                marginBottom = a.getDimensionPixelSize(R.styleable.CustomFillLayout_fillMarginBottom, marginBottom);
                marginLeft = a.getDimensionPixelSize(R.styleable.CustomFillLayout_fillMarginLeft, marginLeft);
                marginRight = a.getDimensionPixelSize(R.styleable.CustomFillLayout_fillMarginRight, marginRight);
                paddingTop = a.getDimensionPixelSize(R.styleable.CustomFillLayout_fillPaddingTop, paddingTop);
                paddingBottom = a.getDimensionPixelSize(R.styleable.CustomFillLayout_fillPaddingBottom, paddingBottom);
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle();
            }
        }

        // Because the margin values become padding here, the rows sit inset from this view's
        // edges.
        setPadding(marginLeft, marginTop, marginRight, marginBottom);
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
    }

    /** The setItems form the bill screens call. */
    public void fillItems(List<ViewItemModel> list, String fontFamily) {
        setItems(list, fontFamily);
    }

    /** setItems or setEntities, by the kind of the list's entries. */
    @SuppressWarnings("unchecked")
    public void setData(List<?> list, String fontFamily) {
        // Only the first entry decides the branch, so the list must hold one kind of entry. A null
        // or empty list goes to setItems.
        if (list != null && !list.isEmpty() && list.get(0) instanceof ThousandsEntity) {
            setEntities((List<ThousandsEntity>) list, fontFamily);
        } else {
            setItems((List<ViewItemModel>) list, fontFamily);
        }
    }

    /**
     * 给外部调用的方法
     */
    public void setItems(List<ViewItemModel> list, String fontFamily) {
        // position must be reset before rebuilding, or createRow would start after the entries the
        // previous call consumed.
        position = 0;
        removeAllViews();
        if (CollectionUtils.isNotEmpty(list)) {
            // The row count starts at half the entries and is raised for single-line entries,
            // which take a row each. Example: 5 entries with none single-line give 2 + 0 + 1 = 3
            // rows. 4 entries with 2 single-line give 2 + 1 + 0 = 3. 4 entries with 1 single-line
            // take the odd branch and give 2 + 1 = 3.
            int size = list.size() / 2;
            int singleLineItemNum = 0;
            for (ViewItemModel model : list) {
                if (model.isSingleLine()) {
                    singleLineItemNum++;
                }
            }
            if (singleLineItemNum % 2 == 0) {
                size += singleLineItemNum / 2 + list.size() % 2;
            } else {
                size += singleLineItemNum;
            }
            // The last row is flagged so createTextView can stretch right-hand cells there. A row
            // built after every entry is consumed comes back empty.
            for (int i = 0; i < size; i++) {
                this.addView(createRow(i, list, i == size - 1));
            }
            // The font is applied after every row is attached, so it reaches each text view
            // created above.
            ViewUtils.applyFontToTree(null, this, fontFamily);
        }

    }


    /**
     * 给外部调用的方法
     * 将带千分位和不带千分位的数据混合放在一个列表，若字符串在thousandMap中有对应的键（所以键的设置要尽可能唯一），则千分位展示相应的值，默认没有该键时不展示千分位
     */
    public void setMixedItems(List<Object> list, String fontFamily, Map<String, Integer> thousandMap) {
        // A null or empty list returns early and keeps the current rows, unlike setTexts and
        // setStyledTexts, which always call setItems.
        if (!CollectionUtils.isListNullOrEmpty(list)) {
            List<ViewItemModel> mLists = new ArrayList<>();
            for (Object o : list) {
                // A string becomes a plain text cell and gets a thousands precision only when that
                // exact string is a key of thousandMap. A ThousandsEntity keeps only its
                // sourceData. Any other object is dropped.
                if (o instanceof String) {
                    String value = (String) o;
                    ViewItemModel itemModel = new ViewItemModel(value);
                    if (thousandMap != null && thousandMap.containsKey(value)) {
                        itemModel.setThousandsFlag(thousandMap.get(value));
                    }
                    mLists.add(itemModel);

                } else if (o instanceof ThousandsEntity) {
                    ViewItemModel itemModel = new ViewItemModel();
                    itemModel.setThousandDataList(((ThousandsEntity) o).sourceData);
                    mLists.add(itemModel);

                }

            }
            setItems(mLists, fontFamily);
        }
    }

    /**
     * 给外部调用的方法
     */
    public void setStyledTexts(List<String> list, int colorId, int textSize, String fontFamily,
                               Map<String, Integer> thousandMap) {
        // A null or empty list still reaches setItems as an empty list, which removes all rows.
        List<ViewItemModel> mLists = new ArrayList<>();
        Set<String> thousandSet = null;
        if (thousandMap != null) {
            thousandSet = thousandMap.keySet();
        }
        if (CollectionUtils.isNotEmpty(list)) {

            for (String schemeName : list) {
                ViewItemModel itemModel = new ViewItemModel(schemeName);
                // The lookup is by exact string, so equal labels get the same precision.
                if (thousandSet != null && thousandSet.contains(schemeName)) {
                    itemModel.setThousandsFlag(thousandMap.get(schemeName));
                }
                // Every cell gets the same colour resource and size. A value of 0 for either makes
                // createTextView use its defaults.
                itemModel.setColorId(colorId);
                itemModel.setTextSize(textSize);
                mLists.add(itemModel);
            }
        }
        setItems(mLists, fontFamily);
    }

    /**
     * 给外部调用的方法
     */
    public void setTexts(List<String> list, String fontFamily) {
        // A null map leaves every cell at NO_THOUSANDS.
        setTextsWithFlags(list, fontFamily, null);
    }

    /**
     * 给外部调用的方法
     */
    public void setTextsWithFlags(List<String> list, String fontFamily, Map<String, Integer> thousandMap) {
        List<ViewItemModel> mLists = new ArrayList<>();
        Set<String> thousandSet = null;
        if (thousandMap != null) {
            thousandSet = thousandMap.keySet();
        }
        if (CollectionUtils.isNotEmpty(list)) {
            for (String schemeName : list) {
                ViewItemModel itemModel = new ViewItemModel(schemeName);
                if (thousandSet != null && thousandSet.contains(schemeName)) {
                    itemModel.setThousandsFlag(thousandMap.get(schemeName));
                }
                mLists.add(itemModel);
            }
        }
        setItems(mLists, fontFamily);
    }


    public void setEntities(List<ThousandsEntity> list, String fontFamily) {
        List<ViewItemModel> mLists = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (ThousandsEntity entity : list) {

                // Each entity becomes a cell carrying its data list, so createTextView renders it
                // through ThousandsTextView when that list is non-empty.
                ViewItemModel mViewItemModel = new ViewItemModel();
                mViewItemModel.setThousandDataList(entity.sourceData);
                // An empty expire type stays null, which addItemViews treats like "normal": no
                // badge.
                if (!TextUtils.isEmpty(entity.getExpireType())) {
                    mViewItemModel.setExpireType(entity.getExpireType());
                }
                mViewItemModel.setHaveTip(entity.isHaveTip());
                mViewItemModel.setListener(entity.getListener());
                mLists.add(mViewItemModel);
            }
        }

        setItems(mLists, fontFamily);
    }


    /**
     * Builds one horizontal row tagged with its row index and takes up to two entries, starting at
     * position.
     */
    private LinearLayout createRow(int index, List<ViewItemModel> viewItemModels, boolean isLastRow) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        layoutParams.setMargins(0, paddingTop, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setTag(index);

        if (position < viewItemModels.size()) {
            ViewItemModel viewItemModelOne = viewItemModels.get(position);
            addItemViews(viewItemModelOne, position, linearLayout, true, isLastRow);
            position++;
            // A single-line first entry keeps the row to itself. Otherwise the next entry, if any,
            // joins it.
            if (!viewItemModelOne.isSingleLine() && position < viewItemModels.size()) {
                ViewItemModel viewItemModelTwo = viewItemModels.get(position);
                // A "remindDetail" entry, or one marked left, gets the left-cell layout. Any other
                // second entry is right-aligned, and only then does isLastRow affect its width.
                if ("remindDetail".equals(viewItemModels.get(position).getReportName())) {
                    addItemViews(viewItemModelTwo, position, linearLayout, true, isLastRow);
                } else if (viewItemModelTwo.isLeft()) {
                    addItemViews(viewItemModelTwo, position, linearLayout, true, isLastRow);
                } else {
                    addItemViews(viewItemModelTwo, position, linearLayout, false, isLastRow);
                }
                position++;
            }

        }
        return linearLayout;
    }


    /**
     * isEqual carries createRow's last-row flag through to createTextView.
     */
    private void addItemViews(ViewItemModel viewItemModel, int index, LinearLayout parentLayout, boolean isLeft,
                              boolean isEqual) {

        // A right-icon cell gets only the view from createRightIconView, with no text, badge or
        // tip.
        if (viewItemModel.isWithRightIcon()) {
            parentLayout.addView(createRightIconView(viewItemModel, index));
        } else {
            // The badge is added before the text so it comes first in the row. Any non-empty
            // expire type other than "normal" gets one.
            if (!TextUtils.isEmpty(viewItemModel.getExpireType()) && !"normal".equals(viewItemModel
                    .getExpireType())) {
                parentLayout.addView(createExpireView(viewItemModel, index, isLeft));
            }
            parentLayout.addView(createTextView(viewItemModel, index, isLeft, isEqual));
            // The tip icon is added after the text.
            if (viewItemModel.isHaveTip()) {
                parentLayout.addView(createTipView(viewItemModel, isLeft));
            }

        }
    }

    private RelativeLayout createRightIconView(ViewItemModel viewItemModel, int index) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());

        return relativeLayout;
    }


    private TextView createTextView(ViewItemModel viewItemModel, int index, boolean isLeft, boolean isEqual) {
        TextView textView = new TextView(getContext());

        // A ThousandsTextView replaces the plain one when the precision is above NO_THOUSANDS or a
        // data list is present. The field is read directly, so a null list counts as empty and no
        // list is created.
        if (viewItemModel.getThousandsFlag() > ViewItemModel.NO_THOUSANDS || !CollectionUtils.isListNullOrEmpty
                (viewItemModel.thousandDataList)) {
            textView = new ThousandsTextView(getContext());
            ((ThousandsTextView) textView).setPrecision(viewItemModel.getThousandsFlag());
            ((ThousandsTextView) textView).setMutilNumberFormat(true);
        }

        // A left cell with a tip wraps its text so the icon follows it directly. Without a tip it
        // takes weight 1 and fills the free width.
        if (isLeft) {
            if (viewItemModel.isHaveTip()) {
                textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT));
            } else {
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT);
                layoutParams.weight = 1;
                textView.setLayoutParams(layoutParams);
            }

        } else {
            // A right cell stretches only on the last row, and only when its expire type is not
            // expire, expired or warning. Otherwise it wraps its text.
            if (isEqual && !"expire".equals(viewItemModel.getExpireType()) && !"expired".equals
                    (viewItemModel.getExpireType())
                    && !"warning".equals(viewItemModel.getExpireType())) {
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                textView.setLayoutParams(layoutParams);
            } else {
                textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT));
            }
        }
        // Paired cells are capped at half the screen width so two fit side by side.
        if (!viewItemModel.isSingleLine()) {
            textView.setMaxWidth(DensityUtils.getScreenWidth(getContext()) / 2);
        }
        if (viewItemModel.isHtmlFlag()) {
            textView.setText(Html.fromHtml(viewItemModel.getFillText()));
        } else {
            textView.setText(viewItemModel.getFillText());
        }
        // The spannable text is the fallback when fillText is null or empty, as for models built
        // with the CharSequence constructor.
        if (TextUtils.isEmpty(viewItemModel.getFillText())) {
            if (viewItemModel.getSpannableText() != null) {
                textView.setText(viewItemModel.getSpannableText());
            }
        }
        // Sizes use the TextView default unit, scaled pixels. Zero or less means 12.
        if (viewItemModel.getTextSize() > 0) {
            textView.setTextSize(viewItemModel.getTextSize());
        } else {
            textView.setTextSize(12);
        }
        // A colorId of 0 means no colour was set, so the default colour resource is used.
        if (viewItemModel.getColorId() > 0) {
            textView.setTextColor(ResourceUtils.getColor(getContext(), viewItemModel.getColorId()));
        } else {
            textView.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_666666));
        }
        if (viewItemModel.getListener() != null) {
            textView.setOnClickListener(viewItemModel.getListener());
        }
        // Padding is changed only when one side is positive, so zero values keep the TextView's
        // own padding.
        if (viewItemModel.getPaddingTop() > 0 || viewItemModel.getPaddingBottom() > 0) {
            textView.setPadding(0, viewItemModel.getPaddingTop(), 0, viewItemModel.getPaddingBottom());
        }
        // This tag is the entry's index in the list, unlike the row index tagged on the row.
        textView.setTag(index);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(isLeft ? Gravity.LEFT : Gravity.RIGHT);
        // The thousands data is set after the plain text, so it replaces what setText put there.
        if (textView instanceof ThousandsTextView) {
            if (!CollectionUtils.isListNullOrEmpty(viewItemModel.thousandDataList)) {
                ((ThousandsTextView) textView).setThousandText(new ThousandsEntity(viewItemModel.thousandDataList));
            }
        }

        return textView;
    }

    /**
     * The margins, padding and size limits here are raw pixels, not scaled by density.
     */
    private View createTipView(ViewItemModel viewItemModel, boolean isLeft) {
        ImageView imageView = new ImageView(getContext());

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 0, 0, 0);
        imageView.setPadding(5, 2, 2, 2);
        imageView.setMaxHeight(24);
        imageView.setMaxWidth(24);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.ic_tip));
        if (viewItemModel.getListener() != null) {
            imageView.setOnClickListener(viewItemModel.getListener());
        }
        // On the left, the icon sits in a weight-1 container, so it follows the wrap-content text
        // directly and the container takes the rest of the row. On the right, the bare icon
        // follows the text.
        if (isLeft) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            layoutParams1.weight = 1;
            linearLayout.setLayoutParams(layoutParams1);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.START);
            linearLayout.addView(imageView);
            return linearLayout;
        } else {
            return imageView;
        }
    }

    /**
     * For type "warning" the badge shows the early-warning string on its background. Any other
     * type that reaches here gets the overdue string and background.
     */
    private TextView createExpireView(ViewItemModel viewItemModel, int index, boolean isLeft) {
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 5, 0);
        textView.setPadding(10, 2, 10, 2);
        textView.setLayoutParams(layoutParams);
        textView.setText("warning".equals(viewItemModel.getExpireType()) ? getResources()
                .getString(R.string.str_early_waring) : getResources().getString(R.string.str_overdue));
        textView.setTextSize(11);
        textView.setTextColor(ResourceUtils.getColor(getContext(), R.color.white));
        textView.setBackgroundResource("warning".equals(viewItemModel.getExpireType()) ? R.drawable
                .bg_early_warning : R.drawable.bg_overdue);
        textView.setGravity(isLeft ? Gravity.LEFT : Gravity.RIGHT);
        // Badge, text and tip share one listener, so a tap on any of them fires the same callback.
        if (viewItemModel.getListener() != null) {
            textView.setOnClickListener(viewItemModel.getListener());
        }
        return textView;
    }


}
