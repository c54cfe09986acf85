/*
 * Builds one labeled row of an order-product form whose inner layout depends on its column type.
 * The types are a tappable value box, a value box with plus and minus buttons, a yards-cut
 * variant, or a row with three texts underneath. Constructors read XML attributes into the
 * protected fields, then initCommon calls setColumnType. A subclass overrides setColumnType to
 * inflate the matching layout, make it the only child, look up the child views and finally bind
 * the title. Taps on child views go through one shared clickListener, which checks isActionable
 * and forwards to whichever listener is currently set, so listeners may be assigned after
 * construction.
 */
package com.dorbelia.mobile.view.OrderProduct;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DensityUtils;

/**
 * Holds both the configuration read from attributes and references to the inflated child views;
 * each type change re-inflates and overwrites the child references.
 */
public class BaseOrderProductColumnView extends RelativeLayout {

    /**
     * Drawable resource id put behind the modification text; 0 clears the background, because
     * setBackgroundResource(0) removes it.
     */
    protected int viewBackground;
    protected String title;
    protected String contentText;
    protected String titleHint;
    protected String contentHint;
    protected String belowLeftText;
    protected String belowMiddleText;
    protected String belowRightText;
    /**
     * Colors read from attributes use 0 as "not set": title, content and up-head/up text colors
     * are applied only when non-zero, so a fully transparent color cannot be chosen through them.
     */
    protected int titleColor;
    protected int contentTextColor;
    protected int modificationTextColor;
    /**
     * Size in sp for the value box; 0 or less keeps the layout's own size.
     */
    protected int contentTextSize;
    protected boolean needThousand;
    /**
     * 调整量（增加 / 减少）
     */
    protected String modificationText;
    protected boolean modificationVisible;

    protected String modificationUpHeadText;
    protected int modificationUpHeadTextColor;
    protected int modificationUpHeadBackground;

    protected String modificationUpText;
    protected int modificationUpTextColor;
    /**
     * Applied in sp on every layout build, defaulting to 11 when the attribute is absent.
     */
    protected int modificationUpTextSize;

    protected boolean modificationUpVisible;

    protected boolean pullVisible;
    protected LinearLayout pullLayout;
    protected ImageView pullImage;
    protected LinearLayout modificationRoot;
    protected LinearLayout modificationUpLayout;
    protected TextView modificationUpHeadView;
    protected TextView modificationUpView;
    /**
     * Attached directly to the pull layout rather than routed through clickListener; kept in a
     * field so a rebuilt layout gets it again.
     */
    protected OnClickListener pullListener;
    protected OnClickListener modificationListener;
    protected ThousandsTextView modificationView;
    protected TextView titleView;
    protected LinearLayout yardsCutAddLayout;
    /**
     * 列类型
     */
    protected OrderProductColumnType columnType;
    protected View rootView;
    protected Context context;
    /**
     * 编辑框
     */
    protected ThousandsTextView contentEditText;
    /**
     * 编辑框的容器
     */
    protected LinearLayout contentLayout;
    protected RelativeLayout columnRoot;
    /**
     * 增加按钮
     */
    protected Button addButton;
    /**
     * 减少按钮
     */
    protected Button subtractButton;
    protected ThousandsTextView leftText;
    protected ThousandsTextView middleText;
    protected ThousandsTextView rightText;
    protected NormalClickListener normalListener;
    protected PlusMinusListener plusMinusListener;
    protected BelowViewListener belowListener;
    /**
     * Dispatches by view id instead of using one listener per view; the listener fields are read
     * at tap time, so setting or replacing them needs no re-binding.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The value box is shared by several layouts; its tag, set in initContentView, says
            // which listener interface owns the tap.
            if (id == R.id.et_count) {
                // A box made non-clickable swallows the tap before either listener is consulted.
                if (!contentEditText.isClickable()) {
                    return;
                }
                // YARDS_CUT_PARALLEL tags its box NORMAL, so its taps go to normalListener; the
                // other yards-cut and plus-minus builds tag PLUS_MINUS.
                OrderProductColumnType eType = (OrderProductColumnType) view.getTag();
                // This branch returns even when the box is not enabled, so a NORMAL-tagged box
                // never falls through to the plus-minus listener.
                if (eType == OrderProductColumnType.NORMAL && normalListener != null) {
                    if (isActionable(contentEditText)) {
                        normalListener.onContentClick();
                    }
                    return;
                }

                if (eType == OrderProductColumnType.PLUS_MINUS && plusMinusListener != null) {
                    if (isActionable(contentEditText)) {
                        plusMinusListener.onContentClick();
                    }
                }
            } else if (id == R.id.tv_left) {
                if (belowListener != null && isActionable(leftText)) {
                    belowListener.onLeftClick();
                }
            } else if (id == R.id.tv_middle) {
                if (belowListener != null && isActionable(middleText)) {
                    belowListener.onMiddleClick();
                }
            } else if (id == R.id.tv_right) {
                if (belowListener != null && isActionable(rightText)) {
                    belowListener.onRightClick();
                }
            } else if (id == R.id.btn_add_button) {
                if (plusMinusListener != null && isActionable(addButton)) {
                    plusMinusListener.onAdd();
                }
            } else if (id == R.id.btn_subtraction_button) {
                if (plusMinusListener != null && isActionable(subtractButton)) {
                    plusMinusListener.onSubtract();
                }
            } else if (id == R.id.ll_pull) {
                if (pullListener != null) {
                    pullListener.onClick(view);
                }
            } else if (id == R.id.tv_modification_root) {
                if (modificationListener != null) {
                    modificationListener.onClick(view);
                }
            }
        }
    };

    /**
     * Attributes are not read here, so every configuration field starts at its Java default,
     * including the column type.
     */
    public BaseOrderProductColumnView(Context context) {
        super(context);
        initCommon(context);
    }

    public BaseOrderProductColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initCommon, because the layout built there takes its
        // texts, colors and visibility from these fields.
        readAttributes(context, attrs);
        initCommon(context);
    }

    public BaseOrderProductColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initCommon(context);
    }

    /**
     * 读取OrderProductColumnView的自定义属性
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderProductColumnView);
        // The enum attribute stores an ordinal, so its declared values must follow the declaration
        // order of OrderProductColumnType; an absent attribute means DEFAULT.
        columnType = OrderProductColumnType.values()[typedArray.getInt(R.styleable.OrderProductColumnView_columnType, OrderProductColumnType.DEFAULT.ordinal())];
        title = typedArray.getString(R.styleable.OrderProductColumnView_titleText);
        contentText = typedArray.getString(R.styleable.OrderProductColumnView_contentText);
        belowLeftText = typedArray.getString(R.styleable.OrderProductColumnView_belowLeftText);
        belowMiddleText = typedArray.getString(R.styleable.OrderProductColumnView_belowMiddleText);
        belowRightText = typedArray.getString(R.styleable.OrderProductColumnView_belowRightText);
        titleHint = typedArray.getString(R.styleable.OrderProductColumnView_titleTextHint);
        titleColor = typedArray.getColor(R.styleable.OrderProductColumnView_titleTextColor, 0);
        contentHint = typedArray.getString(R.styleable.OrderProductColumnView_contentTextHint);
        contentTextSize = typedArray.getInt(R.styleable.OrderProductColumnView_contentTextSize, 0);
        modificationText = typedArray.getString(R.styleable.OrderProductColumnView_modificationText);
        modificationVisible = typedArray.getBoolean(R.styleable.OrderProductColumnView_modificationVisible, false);

        modificationUpHeadText = typedArray.getString(R.styleable.OrderProductColumnView_modificationUpHeadText);
        modificationUpHeadTextColor = typedArray.getColor(R.styleable.OrderProductColumnView_modificationUpHeadTextColor, 0);
        modificationUpHeadBackground = typedArray.getResourceId(R.styleable.OrderProductColumnView_modificationUpHeadBackground, 0);

        modificationUpText = typedArray.getString(R.styleable.OrderProductColumnView_modificationUpText);
        modificationUpTextColor = typedArray.getColor(R.styleable.OrderProductColumnView_modificationUpTextColor, 0);
        modificationUpTextSize = typedArray.getInt(R.styleable.OrderProductColumnView_modificationUpTextSize, 11);
        modificationUpVisible = typedArray.getBoolean(R.styleable.OrderProductColumnView_modificationUpVisible, false);

        pullVisible = typedArray.getBoolean(R.styleable.OrderProductColumnView_pullVisible, false);

        contentTextColor = typedArray.getColor(R.styleable.OrderProductColumnView_contentTextColor, 0);
        modificationTextColor = typedArray.getColor(R.styleable.OrderProductColumnView_modificationTextColor, 0);
        viewBackground = typedArray.getResourceId(R.styleable.OrderProductColumnView_viewBackground, 0);

        // Recycled once every value is copied into a field; the typed array must not be read after
        // this.
        typedArray.recycle();
    }

    /**
     * 初始化一些通用属性
     */
    protected void initCommon(Context context) {
        // Stored before setColumnType, because the layout builders inflate with this field.
        this.context = context;


        // Fills in a gray default before any layout reads the color; a non-zero attribute value is
        // kept.
        if (modificationTextColor == 0) {
            modificationTextColor = getContext().getResources().getColor(R.color.color_666666);
        }

        // A subclass override runs here, inside the base constructor, so it must not rely on
        // subclass instance fields having been initialized yet.
        setColumnType(columnType);
    }

    /***
     * 列下方带左、中、右三个文本
     */
    protected void initBelowColumn() {
        // Three-text layout: inflated without a parent, so the layout root's own layout attributes
        // are dropped and addView in refreshRootView gives it the container's defaults.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_order_product_column_has_below, null);
        refreshRootView();
        /*tv_left*/
        leftText = (ThousandsTextView) rootView.findViewById(R.id.tv_left);
        leftText.setText(belowLeftText);
        // Each of the three texts is wired to the shared dispatcher and takes the thousands flag
        // as it stands at build time.
        leftText.setOnClickListener(clickListener);
        leftText.setPrecision(-1);
        leftText.setMutilNumberFormat(true);
        leftText.setNeedThousands(needThousand);

        /*tv_middle*/
        middleText = (ThousandsTextView) rootView.findViewById(R.id.tv_middle);
        middleText.setText(belowMiddleText);
        middleText.setOnClickListener(clickListener);
        middleText.setPrecision(-1);
        middleText.setMutilNumberFormat(true);
        middleText.setNeedThousands(needThousand);

        /*tv_right*/
        rightText = (ThousandsTextView) rootView.findViewById(R.id.tv_right);
        rightText.setText(belowRightText);
        rightText.setOnClickListener(clickListener);
        rightText.setPrecision(-1);
        rightText.setMutilNumberFormat(true);
        rightText.setNeedThousands(needThousand);
    }

    /**
     * Same content as the plus-minus column, but configurePlusMinus(true) restyles it into a
     * compact box; the order inflate, content, buttons, modification matters because
     * configurePlusMinus uses contentLayout and the layout params rootView gets once attached.
     */
    protected void initNewPlusMinusColumn() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_order_product_column_normal, null);
        refreshRootView();
        initContentView(R.layout.include_update_count, OrderProductColumnType.PLUS_MINUS);
        configurePlusMinus(true);
        initModificationViews();
    }

    /**
     * Content box without buttons; taps on it reach normalListener.
     */
    protected void initNormalColumn() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_order_product_column_normal, null);
        refreshRootView();
        initContentView(R.layout.include_click_box, OrderProductColumnType.NORMAL);
        initModificationViews();
    }

    protected void initPlusMinusColumn() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_order_product_column_normal, null);
        refreshRootView();
        initContentView(R.layout.include_update_count, OrderProductColumnType.PLUS_MINUS);
        configurePlusMinus(false);
        initModificationViews();

        // TWO_TITLE_PLUS shares this builder and differs only in centering the modification row;
        // OrderProductColumnView.setColumnType makes its modification text visible before calling
        // here.
        if (columnType == OrderProductColumnType.TWO_TITLE_PLUS) {
            setModificationGravity(Gravity.CENTER);
        }
    }

    /**
     * Runs after every layout build. It also applies contentTextColor and looks up columnRoot,
     * which setDisabledStyle and setBackgroundColor rely on. It returns early while no layout has
     * ever been inflated.
     */
    protected void bindTitle() {
        if (rootView == null) return;
        titleView = (TextView) rootView.findViewById(R.id.tv_text);
        titleView.setText(title);
        if (titleColor != 0)
            titleView.setTextColor(titleColor);
        if (contentTextColor != 0)
            contentEditText.setTextColor(contentTextColor);
        titleView.setHint(titleHint);
        columnRoot = (RelativeLayout) rootView.findViewById(R.id.rl_column);
    }

    /**
     * Parallel yards-cut uses the plain click box; the other yards-cut type gets the plus-minus
     * box with standard button styling.
     */
    protected void initYardsCutColumn() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_order_product_yards_cut_column, null);
        refreshRootView();
        if (columnType == OrderProductColumnType.YARDS_CUT_PARALLEL) {
            initContentView(R.layout.include_click_box, OrderProductColumnType.NORMAL);
        } else {
            initContentView(R.layout.include_update_count, OrderProductColumnType.PLUS_MINUS);
            configurePlusMinus(false);
        }
        // Yards-cut layouts use their own view lookup, which also finds the extra add layout.
        initYardsCutViews();
    }

    /**
     * 设置列为不可点击状态
     */
    protected void setDisabledStyle() {
        // Greys out and blocks the parts of the current type: only NORMAL, PLUS_MINUS and
        // BELOW_THREE change their children, and every other type only disables columnRoot.
        // setClickable(false) works together with isActionable in clickListener to stop
        // forwarding.
        columnRoot.setEnabled(false);
        switch (columnType) {
            case NORMAL:
                contentEditText.setTextColor(context.getResources().getColor(R.color.color_999999));
                contentEditText.setOnClickListener(null);
                break;

            case PLUS_MINUS:
                contentEditText.setTextColor(context.getResources().getColor(R.color.color_999999));
                addButton.setClickable(false);
                subtractButton.setClickable(false);
                contentEditText.setOnClickListener(null);
                break;

            case BELOW_THREE:
                leftText.setTextColor(context.getResources().getColor(R.color.color_999999));
                middleText.setTextColor(context.getResources().getColor(R.color.color_999999));
                rightText.setTextColor(context.getResources().getColor(R.color.color_999999));
                leftText.setClickable(false);
                middleText.setClickable(false);
                rightText.setClickable(false);
                break;

            default:
                break;
        }
    }

    /**
     * The base only records the type; OrderProductColumnView overrides this to rebuild the layout.
     */
    protected void setColumnType(OrderProductColumnType newType) {
        this.columnType = newType;
    }

    /**
     * Needs a built layout containing tv_modification_root; rootView is null before the first
     * build.
     */
    public void setModificationGravity(int gravity) {
        LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.tv_modification_root);
        ll.setGravity(gravity);
    }

    /**
     * 设置是否需要千分位
     */
    public void setNeedThousand(boolean need) {
        // Only stores the flag; views already built keep their setting until the next layout build
        // reads it.
        this.needThousand = need;
    }

    /**
     * Finds the two buttons and routes them through clickListener. With isNew it also strips the
     * box frame and divider lines and resizes everything to a fixed compact size.
     */
    private void configurePlusMinus(boolean isNew) {
        addButton = (Button) rootView.findViewById(R.id.btn_add_button);
        addButton.setOnClickListener(clickListener);
        subtractButton = (Button) rootView.findViewById(R.id.btn_subtraction_button);
        subtractButton.setOnClickListener(clickListener);

        if (isNew) {
            LinearLayout rootContainer = (LinearLayout) rootView.findViewById(R.id.root_container);
            rootContainer.setBackground(null);
            rootView.findViewById(R.id.line_1).setVisibility(GONE);
            rootView.findViewById(R.id.line_2).setVisibility(GONE);
            addButton.setBackgroundResource(R.mipmap.add_new);
            subtractButton.setBackgroundResource(R.mipmap.subtraction_new);

            // Sizes come from DensityUtils.dip2px. The value box gets half of what the row leaves
            // after one button: if the conversions give 250 and 40, it gets (250 - 40) / 2 = 105,
            // and the whole view is 40 * 3 / 2 = 60 in integer arithmetic.
            int rootWidth = DensityUtils.dip2px(getContext(), 125f);
            int rootHeight = DensityUtils.dip2px(getContext(), 20f);
            int btnWidth = DensityUtils.dip2px(getContext(), 20f);
            setViewWidth(rootView.findViewById(R.id.et_count), (rootWidth - btnWidth) / 2);
            setViewWidth(addButton, btnWidth);
            setViewWidth(subtractButton, btnWidth);
            setViewHeight(rootContainer, rootHeight);
            setViewHeight(rootView, rootHeight * 3 / 2);
            setViewHeight(rootView.findViewById(R.id.tv_text), ViewGroup.LayoutParams.WRAP_CONTENT);
            setViewHeight(rootView.findViewById(R.id.tv_modification), ViewGroup.LayoutParams.WRAP_CONTENT);
            // contentLayout is set by initContentView, which is why that call must come first.
            contentLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Drops the previous layout so each type change leaves exactly one inflated child.
     */
    private void refreshRootView() {
        removeAllViews();
        addView(rootView);
    }

    /**
     * Binds the pull and modification rows of the normal and plus-minus layouts; each inflation
     * creates fresh child views, so this must run after every rebuild.
     */
    private void initModificationViews() {
        pullLayout = (LinearLayout) rootView.findViewById(R.id.ll_pull);
        pullImage = (ImageView) rootView.findViewById(R.id.ll_pull_image);
        // pullListener is still null during construction; setOnPullListener attaches it later, and
        // a rebuild reattaches whatever is stored.
        pullLayout.setOnClickListener(pullListener);

        // Only looked up here; the modification listener is attached by setOnModificationListener
        // and not by a rebuild.
        modificationRoot = (LinearLayout) rootView.findViewById(R.id.tv_modification_root);

        modificationView = (ThousandsTextView) rootView.findViewById(R.id.tv_modification);
        // The modification amount never gets thousands grouping, unlike the value box.
        modificationView.setNeedThousands(false);
        modificationView.setPrecision(-1);
        modificationView.setMutilNumberFormat(true);
        modificationView.setText(modificationText);
        modificationView.setBackgroundResource(viewBackground);
        modificationView.setTextColor(modificationTextColor);
        modificationView.setVisibility(modificationVisible ? VISIBLE : GONE);
        pullLayout.setVisibility(pullVisible ? VISIBLE : GONE);

        modificationUpLayout = (LinearLayout) rootView.findViewById(R.id.ll_modification_up);
        modificationUpLayout.setVisibility(modificationUpVisible ? VISIBLE : GONE);
        modificationUpHeadView = (TextView) rootView.findViewById(R.id.tv_modification_up_head);
        modificationUpHeadView.setText(modificationUpHeadText);
        if (modificationUpHeadTextColor != 0)
            modificationUpHeadView.setTextColor(modificationUpHeadTextColor);
        // A background id of 0 removes the up head's background.
        modificationUpHeadView.setBackgroundResource(modificationUpHeadBackground);
        modificationUpView = (TextView) rootView.findViewById(R.id.tv_modification_up);
        modificationUpView.setText(modificationUpText);
        if (modificationUpTextColor != 0)
            modificationUpView.setTextColor(modificationUpTextColor);
        modificationUpView.setTextSize(modificationUpTextSize);
    }

    /**
     * Inflates the given content layout into ll_content and binds et_count from it, so every
     * layout passed here must contain a ThousandsTextView with that id; the tag tells the
     * dispatcher which listener to use.
     */
    private void initContentView(int layoutId, OrderProductColumnType type) {
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        // Inflated without a parent, so the content root's own layout attributes are dropped and
        // the container's defaults apply.
        contentLayout.addView(LayoutInflater.from(context).inflate(layoutId, null));
        contentEditText = (ThousandsTextView) rootView.findViewById(R.id.et_count);
        contentEditText.setText(contentText);
        contentEditText.setHint(contentHint);
        contentEditText.setOnClickListener(clickListener);
        contentEditText.setTag(type);
        contentEditText.setPrecision(-1);
        contentEditText.setMutilNumberFormat(true);
        contentEditText.setNeedThousands(needThousand);
        // Only positive sizes are applied, in sp.
        if (contentTextSize > 0)
            contentEditText.setTextSize(contentTextSize);
    }

    /**
     * Same binding as initModificationViews for yards-cut layouts, plus the add layout that
     * OrderProductColumnView.getColumnView returns for ID_YARDS_CUT_ADD.
     */
    private void initYardsCutViews() {
        pullLayout = (LinearLayout) rootView.findViewById(R.id.ll_pull);
        pullImage = (ImageView) rootView.findViewById(R.id.ll_pull_image);
        pullLayout.setOnClickListener(pullListener);
        pullLayout.setVisibility(pullVisible ? VISIBLE : GONE);

        yardsCutAddLayout = (LinearLayout) rootView.findViewById(R.id.ll_yards_cut_add);

        modificationRoot = (LinearLayout) rootView.findViewById(R.id.tv_modification_root);

        modificationView = (ThousandsTextView) rootView.findViewById(R.id.tv_modification);
        modificationView.setNeedThousands(false);
        modificationView.setPrecision(-1);
        modificationView.setMutilNumberFormat(true);
        modificationView.setText(modificationText);
        modificationView.setBackgroundResource(viewBackground);
        modificationView.setTextColor(modificationTextColor);
        modificationView.setVisibility(modificationVisible ? VISIBLE : GONE);
        modificationUpLayout = (LinearLayout) rootView.findViewById(R.id.ll_modification_up);
        modificationUpLayout.setVisibility(modificationUpVisible ? VISIBLE : GONE);
        modificationUpHeadView = (TextView) rootView.findViewById(R.id.tv_modification_up_head);
        modificationUpHeadView.setText(modificationUpHeadText);
        if (modificationUpHeadTextColor != 0)
            modificationUpHeadView.setTextColor(modificationUpHeadTextColor);
        modificationUpHeadView.setBackgroundResource(modificationUpHeadBackground);
        modificationUpView = (TextView) rootView.findViewById(R.id.tv_modification_up);
        modificationUpView.setText(modificationUpText);
        if (modificationUpTextColor != 0)
            modificationUpView.setTextColor(modificationUpTextColor);
        modificationUpView.setTextSize(modificationUpTextSize);
    }

    /**
     * 判断控件是否可相应点击事件
     */
    private boolean isActionable(View view) {
        // A view counts as tappable only when it is both clickable and enabled, so either
        // setViewClickable(false) or setViewEnabled(false) silences its listener.
        return view.isClickable() && view.isEnabled();
    }

    /**
     * Requires the view to already have layout params from its parent; rootView gets them in
     * refreshRootView.
     */
    private void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Same precondition as setViewHeight.
     */
    private void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Receives taps on the box of NORMAL-tagged columns.
     */
    public interface NormalClickListener {
        void onContentClick();
    }

    /**
     * Receives box taps, minus and plus for PLUS_MINUS-tagged columns; each fires only while its
     * view is actionable.
     */
    public interface PlusMinusListener {
        void onContentClick();

        void onSubtract();

        void onAdd();
    }

    /**
     * Receives taps on the three texts of a BELOW_THREE column.
     */
    public interface BelowViewListener {
        void onLeftClick();

        void onMiddleClick();

        void onRightClick();
    }

    /**
     * Carries one long value for each of the three below positions.
     */
    public interface LongValueListener {
        void onLeftValue(long value);

        void onMiddleValue(long value);

        void onRightValue(long value);
    }
}
