/*
 * Base fragment for a settings page where the user picks how order prices are filled in, for
 * either sales or purchase depending on whether eventTag equals the sales fragment's simple class
 * name. It shows four groups of check rows: a first-order toggle, three price sources, two
 * dimension-price options and a refund-price toggle. Each click writes the choice into the host
 * activity's ownerOther, then re-reads the current pair from the subclass and redraws both the
 * checks and the description line. The description ends in an icon span; tapping the line toggles
 * a bubble view. The bubble's background shape points its arrow at the x position the span
 * recorded while drawing.
 */
package com.dorbelia.mobile.activity.me.intellij_record;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.manager.RoleManager;

public abstract class IntellijRecordSettingFragmentBase extends BaseHttpFragment {
    @BindView(R.id.intellij_record_desc)
    protected TextView tv_attr_desc;
    @BindViews({R.id.intellij_record_setting_iv_check0})
    protected ImageView[] iv_checks_0;
    @BindViews({R.id.intellij_record_setting_iv_check1, R.id.intellij_record_setting_iv_check2,R.id.intellij_record_setting_iv_check3})
    protected ImageView[] iv_checks_1;
    @BindViews({R.id.intellij_record_setting_iv_check4, R.id.intellij_record_setting_iv_check5})
    protected ImageView[] iv_checks_2;
    @BindViews({R.id.intellij_record_setting_iv_check6})
    protected ImageView[] iv_checks_3;
    @BindViews({R.id.intellij_record_setting_tv_check0})
    protected TextView[] tv_checks_0;
    @BindViews({R.id.intellij_record_setting_tv_check1, R.id.intellij_record_setting_tv_check2,R.id.intellij_record_setting_tv_check3})
    protected TextView[] tv_checks_1;
    @BindViews({R.id.intellij_record_setting_tv_check4, R.id.intellij_record_setting_tv_check5})
    protected TextView[] tv_checks_2;
    @BindViews({R.id.intellij_record_setting_tv_check6})
    protected TextView[] tv_checks_3;
    @BindView(R.id.intellij_record_setting_desc_layout)
    LinearLayout descLayout;
    @BindView(R.id.intellij_record_setting_desc)
    TextView desc;
    @BindView(R.id.intellij_record_setting_window)
    TextView window;
    @BindView(R.id.intellij_record_setting_bottom_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.intellij_record_setting_item_3)
    RelativeLayout item3;
    @BindView(R.id.intellij_record_setting_item_7)
    protected RelativeLayout intellij_record_setting_item_7;

    /**
     * Set in onAttach, which the lifecycle runs before onCreateView, so every bound view and
     * string lookup below can use it.
     */
    protected IntellijRecordSettingActivity2 settingActivity;
    private String selectFormat = "选择%1$s，开单时产品单价显示为%2$s";

    /**
     * Icon edge in pixels, used both as the span's drawable bounds and to place the bubble arrow,
     * so the arrow stays aligned with the drawn icon; e.g. 18dp at density 2 is 36 px.
     */
    private int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, MyApplication.getAppContext().getResources().getDisplayMetrics());
    /**
     * Inset of the bubble path from the canvas edges; also the arrow's base offset, since the
     * description text starts that far in.
     */
    private int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, MyApplication.getAppContext().getResources().getDisplayMetrics());
    /**
     * Pixel x of the description icon, written by DescImageSpan.draw and read by BubbleShape.draw;
     * it stays 0 until the span has drawn once.
     */
    int descOffset = 0;

    /**
     * Mirrors the sales or purchase first-order flag from ownerOther; updateChecks reads it, so it
     * must be loaded before that call.
     */
    boolean firstOrderFlag = false;
    boolean refundFlag = false;

    /**
     * Called from onCreateView right after inflation; binding must come first because every later
     * step touches bound views.
     */
    public void onViewCreated2(View view) {
        ButterKnife.bind(this, view);

        if (OwnerVO.getOwnerVO().getOwnerBizVO().isOrderCancelFlag()) {
            intellij_record_setting_item_7.setVisibility(View.VISIBLE);
        } else {
            intellij_record_setting_item_7.setVisibility(View.GONE);
        }

        // Each label array must be at least as long as the views indexed here: one, three, two and
        // one entries.
        String[] list = getFirstPriceLabels();
        tv_checks_0[0].setText(list[0]);

        list = getFollowPriceLabels();
        tv_checks_1[0].setText(list[0]);
        tv_checks_1[1].setText(list[1]);
        tv_checks_1[2].setText(list[2]);

        list = getDimLabels();
        tv_checks_2[0].setText(list[0]);
        tv_checks_2[1].setText(list[1]);

        list = getRefundPriceLabels();
        tv_checks_3[0].setText(list[0]);

        Pair<String,String> pair  = getIntelligentRecordPair();
        // Picks the sales or purchase pair of flags; any eventTag other than the sales fragment's
        // name is treated as purchase.
        if(eventTag.equals(IntellijRecordSalesFragment.class.getSimpleName())) {
            firstOrderFlag = settingActivity.ownerOther.isFirstOrderFlowClientFlagSales();
            refundFlag =  settingActivity.ownerOther.isSalesRefundPriceFlowSalesPrice();
        } else {
            firstOrderFlag = settingActivity.ownerOther.isFirstOrderFlowClientFlagPurchase();
            refundFlag =  settingActivity.ownerOther.isPurchaseRefundPriceFlowPurchasePrice();
        }

        // Runs after both flags are loaded, because updateChecks reads them to decide which icons
        // to mark.
        updateChecks(pair.first,pair.second);

        // A null-free view that is not item 7 makes updateDesc use the price texts instead of the
        // refund text.
        updateDesc(false,view);
    }

    /**
     * Bubble background: a rounded rectangle inset by padding, with a triangle on its top edge
     * under the description icon.
     */
    class BubbleShape extends Shape {

        @Override
        public void draw(Canvas canvas, Paint paint) {

            // All three sizes are 12dp; the stroke width also sets the blur radius (half of it) of
            // the shadow pass.
            float arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, settingActivity.getResources().getDisplayMetrics());
            float arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, settingActivity.getResources().getDisplayMetrics());
            float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, settingActivity.getResources().getDisplayMetrics());

            paint.setAntiAlias(true);
            paint.setDither(true);

            paint.setColor(ContextCompat.getColor(settingActivity,R.color.white));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(lineWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);

            // Shadow pass copies the fill paint and only changes colour and blur, so the shadow
            // has the same stroke and join settings.
            Paint backgroundPaint = new Paint();
            backgroundPaint.set(paint);
            backgroundPaint.setColor(ContextCompat.getColor(settingActivity,R.color.hint_font_bg));
            backgroundPaint.setStrokeWidth(lineWidth);
            backgroundPaint.setMaskFilter(new BlurMaskFilter(lineWidth / 2, BlurMaskFilter.Blur.NORMAL));

            final int width = canvas.getWidth();
            final int height = canvas.getHeight();
            final Path bubble = new Path();
            // The body's top edge sits at arrowHeight + arrowWidth (48 px at density 2). The path
            // runs down the left side, across the bottom and up the right, then back left along
            // the top.
            bubble.moveTo(0 + padding, arrowHeight + arrowWidth);
            bubble.lineTo(0 + padding, height - padding);
            bubble.lineTo(width - padding, height - padding);
            bubble.lineTo(width - padding, arrowHeight + arrowWidth);

            // 箭头跟随说明文字中图标的位置
            int px_5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, MyApplication.getAppContext().getResources().getDisplayMetrics());
            // Traces the arrow from right base to tip to left base. At density 2 with descOffset
            // 100, iconSize 36, padding 32 and px_5 8, the points are x 160.36, then 142 at y 24,
            // then 123.64, all on the y 48 baseline.
            bubble.lineTo(padding + descOffset + iconSize *1.01f - px_5, arrowHeight + arrowWidth);
            bubble.lineTo(padding + descOffset + iconSize *0.5f - px_5, 0 + arrowWidth);
            bubble.lineTo(padding + descOffset - iconSize *0.01f - px_5, arrowHeight + arrowWidth);

            bubble.close();

            // Blurred shadow first, then the white fill over it, so only the soft edge of the
            // shadow shows.
            canvas.drawPath(bubble, backgroundPaint);
            canvas.drawPath(bubble, paint);
        }
    }

    /**
     * Returns the current (price type, dimension type) pair; onViewCreated2, getPriceTexts and
     * every click handler call it to redraw.
     */
    abstract Pair<String,String> getIntelligentRecordPair();

    /**
     * The two dimension labels are shared by subclasses unless overridden.
     */
    protected String[] getDimLabels() {
        return new String[] {settingActivity.getString(R.string.intellij_record_dim_string_1),settingActivity.getString(R.string.intellij_record_dim_string_2)};
    }

    abstract String[] getFirstPriceLabels();

    abstract String[] getFollowPriceLabels();

    abstract String[] getRefundPriceLabels();

    /**
     * Maps the current pair to (description, bubble) text. There are three price types by two
     * dimension types, with a separate string for each side.
     */
    private Pair<String,String> getPriceTexts() {
        Pair<String,String> pair = getIntelligentRecordPair();
        String price_type = pair.first;
        String dim_type = pair.second;

        String flag = "";
        String bubble = "";
        // The sales string is chosen when eventTag matches the sales fragment; otherwise the
        // purchase variant is used.
        boolean sales_flag = eventTag.equals(IntellijRecordSalesFragment.class.getSimpleName());
        // Switching on a null price_type or dim_type throws NullPointerException. Values outside
        // the listed cases leave both texts empty.
        switch (price_type) {
            case "orderProductNewPrice":
                switch (dim_type) {
                    case "consistentDimPrice":
                        flag = sales_flag ? getString(R.string.intellij_record_addition_string_5) : getString(R.string.intellij_record_addition_string_5_1);
                        bubble = sales_flag ? getString(R.string.intellij_record_addition_bubble_string_5) : getString(R.string.intellij_record_addition_bubble_purchase_string_5);
                        break;
                    case "differentDimPrice":
                        flag = sales_flag ? getString(R.string.intellij_record_addition_string_6) : getString(R.string.intellij_record_addition_string_6_1);
                        bubble = sales_flag ? getString(R.string.intellij_record_addition_bubble_string_6) : getString(R.string.intellij_record_addition_bubble_purchase_string_6);
                        break;
                }
                break;
            case "flowOrderPrice":
                switch (dim_type) {
                    case "consistentDimPrice":
                        flag = sales_flag ? getString(R.string.intellij_record_addition_string_1) : getString(R.string.intellij_record_addition_string_1_1);
                        bubble = sales_flag ? getString(R.string.intellij_record_addition_bubble_string_1) : getString(R.string.intellij_record_addition_bubble_purchase_string_1);
                        break;
                    case "differentDimPrice":
                        flag = sales_flag ? getString(R.string.intellij_record_addition_string_2) : getString(R.string.intellij_record_addition_string_2_1);
                        bubble = sales_flag ? getString(R.string.intellij_record_addition_bubble_string_2) : getString(R.string.intellij_record_addition_bubble_purchase_string_2);
                        break;
                }
                break;
            case "flowProductPrice":
                switch (dim_type) {
                    case "consistentDimPrice":
                        flag = sales_flag ? getString(R.string.intellij_record_addition_string_3) : getString(R.string.intellij_record_addition_string_3_1);
                        bubble = sales_flag ? getString(R.string.intellij_record_addition_bubble_string_3) : getString(R.string.intellij_record_addition_bubble_purchase_string_3);
                        break;
                    case "differentDimPrice":
                        flag = sales_flag ? getString(R.string.intellij_record_addition_string_4) : getString(R.string.intellij_record_addition_string_4_1);
                        bubble = sales_flag ? getString(R.string.intellij_record_addition_bubble_string_4) : getString(R.string.intellij_record_addition_bubble_purchase_string_4);
                        break;
                }
                break;
        }

        // 采购时把文案中的客户换成供应商
        if ((eventTag.equals(IntellijRecordPurchaseFragment.class.getSimpleName()))) {
            flag = flag.replace(getString(R.string.client), getString(R.string.supplier));
        }
        return new Pair<>(flag,bubble);
    }

    /**
     * Image span that draws its drawable at iconSize and centres it vertically on the text rather
     * than on the baseline.
     */
    class CenteredImageSpan extends ImageSpan {
        CenteredImageSpan(Context context, int drawableId) {
            super(context, drawableId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            b.setBounds(new Rect(0,0,iconSize,iconSize));
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // Midpoint of ascent and descent around baseline y, minus half the icon height. With y
            // 50, ascent -30, descent 8 and a 36 px icon: (100 - 22) / 2 - 18 = 21.
            int transformationY =  (y + y + metricsInt.descent + metricsInt.ascent) / 2 - b.getBounds().bottom / 2;
            // Save and restore undo the translate, so later text on the same canvas is not
            // shifted.
            canvas.save();
            canvas.translate(x, transformationY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Icon span that also feeds the bubble: after drawing, it either records its x for the arrow
     * or asks for the description to be rebuilt.
     */
    class DescImageSpan extends CenteredImageSpan {
        private  View anchorView;

        DescImageSpan(Context context, int drawableId,View anchorView) {
            super(context, drawableId);
            this.anchorView = anchorView;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);

            // 图标离右边界太近时换行重排，否则记录位置供气泡箭头使用
            if (desc.getRight() - x < 190) {
                // Sets new text from inside a draw pass; the rebuilt span draws at the start of
                // the next line, where the gap is normally larger, so the else branch then runs.
                updateDesc(true,this.anchorView);
            } else {
                descOffset = (int) x;
                // The bubble is redrawn so its arrow moves to the newly recorded descOffset.
                window.invalidate();
            }
        }
    }

    /**
     * Rebuilds the description with a trailing icon span, resets the click toggle and replaces the
     * bubble text and background. The view argument decides whether the refund text is shown.
     */
    final void updateDesc(boolean text_1_2_line,View view) {
        Pair<String,String> pair = getPriceTexts();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = pair.first;
        String bubble = pair.second;

        // Clicks on item 7 override the price texts with the refund texts, chosen for sales or
        // purchase.
        if (view != null && view.getId() == R.id.intellij_record_setting_item_7) {
            if (eventTag.equals(IntellijRecordSalesFragment.class.getSimpleName()) ) {
                text = getString(R.string.intellij_record_addition_string_7);
                bubble = getString(R.string.intellij_record_addition_bubble_string_7);
            } else {
                text = getString(R.string.intellij_record_addition_string_7_1);
                bubble = getString(R.string.intellij_record_addition_bubble_string_7_1);
            }
        }
        if(text_1_2_line) {
            // The wrapped form appends a newline and spaces; the last space becomes the icon. The
            // single-line form appends one placeholder character for the span to cover.
            builder.append(text + "\n   ");
        } else {
            builder.append(text + "i");
        }
        // Span covers only the final character, so that character is drawn as the icon instead of
        // as text.
        builder.setSpan(new DescImageSpan(settingActivity,R.mipmap.intellij_setting_resouces_2,view), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        desc.setText(builder);
        // Each rebuild installs a fresh listener that flips the bubble between GONE and VISIBLE.
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window.getVisibility() == View.GONE) {
                    window.setVisibility(View.VISIBLE);
                    // Posting with a delay runs the scroll after this click returns, by which time
                    // layout for the newly visible bubble can have run. 10000 px scrolls as far as
                    // the content allows.
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.smoothScrollBy(0, 10000);
                        }
                    }, 200);
                } else {
                    window.setVisibility(View.GONE);
                }
            }
        });

        // BlurMaskFilter in BubbleShape is not drawn under hardware acceleration on many API
        // levels, so this view renders in software.
        window.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        window.setText(bubble);
        // A new ShapeDrawable is set on each rebuild; its shape reads descOffset on every draw.
        Drawable drawable = new ShapeDrawable(new BubbleShape());
        window.setBackground(drawable);
    }

    /**
     * First resets every icon to unselected, then applies the disabled icon, then the selections.
     * A later step overrides an earlier one, so a selected third price option shows selected even
     * when disabled.
     */
    protected void updateChecks(String price_type,String dim_type) {
        for (ImageView view : iv_checks_0) {
            view.setImageResource(R.drawable.unselected);
        }

        for (ImageView view : iv_checks_1) {
            view.setImageResource(R.drawable.unselected);
        }

        for (ImageView view : iv_checks_2) {
            view.setImageResource(R.drawable.unselected);
        }

        for (ImageView view : iv_checks_3) {
            view.setImageResource(R.drawable.unselected);
        }

        // Both owner flags together mark the third price option as unavailable; onResume applies
        // the same test to block clicks on it.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceFlag()
                && OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceClientFlag()) {
            iv_checks_1[2].setImageResource(R.mipmap.stuff_unenabled);
        }

        if (firstOrderFlag) {
            iv_checks_0[0].setImageResource(R.drawable.ocr_select);
        }

        if(refundFlag) {
            iv_checks_3[0].setImageResource(R.drawable.ocr_select);
        }

        // An unknown price type leaves all three price icons unselected.
        switch (price_type) {
            case "orderProductNewPrice":
                iv_checks_1[2].setImageResource(R.drawable.ocr_select);
                break;
            case "flowOrderPrice":
                iv_checks_1[0].setImageResource(R.drawable.ocr_select);
                break;
            case "flowProductPrice":
                iv_checks_1[1].setImageResource(R.drawable.ocr_select);
                break;
        }

        switch (dim_type) {
            case "consistentDimPrice":
                iv_checks_2[0].setImageResource(R.drawable.ocr_select);
                break;
            case "differentDimPrice":
                iv_checks_2[1].setImageResource(R.drawable.ocr_select);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not IntellijRecordSettingActivity2 makes this cast throw
        // ClassCastException.
        settingActivity = (IntellijRecordSettingActivity2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sub_intellij_record, container, false);

        // Setup runs here rather than in onViewCreated, so views are bound and filled before the
        // view is returned.
        onViewCreated2(view);
        return view;
    }

    /**
     * Handles the three price-source rows; it does nothing when the role check is true.
     */
    @OnClick({R.id.intellij_record_setting_item_1, R.id.intellij_record_setting_item_2, R.id.intellij_record_setting_item_3})
    protected void subSelectClick(View view) {

        boolean ret = RoleManager.getInstance().isEqualsTouZi();

        if (ret) return;

        // priceLocked is only set in onResume, so before the first resume item 3 can still be
        // chosen here.
        if ( priceLocked && view.getId() == R.id.intellij_record_setting_item_3) return;

        OwnerOtherVO ownerOther = settingActivity.ownerOther;
        String type = "";
        // The click listener is bound only to these three ids, so type is always one of the three
        // values below.
        if (view.getId() == R.id.intellij_record_setting_item_1) {
            type = "flowOrderPrice";
        } else if (view.getId() == R.id.intellij_record_setting_item_2) {
            type =  "flowProductPrice";
        } else if (view.getId() == R.id.intellij_record_setting_item_3 ) {
            type = "orderProductNewPrice";
        }

        // Writes into the activity's shared ownerOther; the fragment keeps no copy of the price
        // type.
        if(eventTag.equals(IntellijRecordSalesFragment.class.getSimpleName()) ) {
            ownerOther.setIntelligentRecordSales(type);
        } else {
            ownerOther.setIntelligentRecordPurchase(type);
        }

        // The checks are redrawn from the subclass's pair, not from type, so they show whatever
        // getIntelligentRecordPair returns after the write.
        Pair<String,String> pair = getIntelligentRecordPair();
        updateChecks(pair.first, pair.second);
        // Passing the clicked view means the refund text is never chosen here, because these ids
        // are not item 7.
        updateDesc(false,view);
    }

    @OnClick(R.id.intellij_record_setting_item_0)
    protected void subSelectClick0(View view) {
        boolean ret = RoleManager.getInstance().isEqualsTouZi();

        if (ret) return;

        OwnerOtherVO ownerOther = settingActivity.ownerOther;
        // Local state is toggled first and then written to ownerOther, so the field and the stored
        // flag stay equal.
        firstOrderFlag = !firstOrderFlag;

        if(eventTag.equals(IntellijRecordSalesFragment.class.getSimpleName()) ) {
            ownerOther.setFirstOrderFlowClientFlagSales(firstOrderFlag);
        } else {
            ownerOther.setFirstOrderFlowClientFlagPurchase(firstOrderFlag);
        }

        Pair<String,String> pair = getIntelligentRecordPair();
        updateChecks(pair.first,pair.second);
        updateDesc(false,view);
    }

    @OnClick({R.id.intellij_record_setting_item_4, R.id.intellij_record_setting_item_5})
    protected void subSelectClick2(View view) {
        boolean ret = RoleManager.getInstance().isEqualsTouZi();

        if (ret) return;

        OwnerOtherVO ownerOther = settingActivity.ownerOther;

        // Same pattern as the price rows, but writes the dimension type for sales or purchase.
        String type = "";
        if (view.getId() == R.id.intellij_record_setting_item_4) {
            type = "consistentDimPrice";
        } else if (view.getId() == R.id.intellij_record_setting_item_5) {
            type = "differentDimPrice";
        }

        if(eventTag.equals(IntellijRecordSalesFragment.class.getSimpleName())) {
            ownerOther.setIntelligentRecordDimSales(type);
        } else {
            ownerOther.setIntelligentRecordDimPurchase(type);
        }

        Pair<String,String> pair = getIntelligentRecordPair();
        updateChecks(pair.first,pair.second);
        updateDesc(false,view);
    }

    @OnClick({R.id.intellij_record_setting_item_7})
    protected void refundPriceSelectClick(View view) {
        boolean ret = RoleManager.getInstance().isEqualsTouZi();

        if (ret) return;

        refundFlag = !refundFlag;

        OwnerOtherVO ownerOther = settingActivity.ownerOther;

        if(eventTag.equals(IntellijRecordSalesFragment.class.getSimpleName()) ) {
            ownerOther.setSalesRefundPriceFlowSalesPrice(refundFlag);
        } else {
            ownerOther.setPurchaseRefundPriceFlowPurchasePrice(refundFlag);
        }

        Pair<String,String> pair = getIntelligentRecordPair();
        updateChecks(pair.first,pair.second);

        // Only turning the flag on shows the refund text; turning it off redraws the checks but
        // leaves the previous description.
        if (refundFlag) {
            updateDesc(false,view);
        }
    }

    /**
     * Set once in onResume and never cleared in this class; subSelectClick reads it to ignore item
     * 3.
     */
    boolean priceLocked = false;

    @Override
    public void onResume() {
        super.onResume();

        // Greys out and disables the third price option whenever both owner flags are set;
        // updateChecks draws the same disabled icon.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceFlag()
                && OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceClientFlag()) {
            item3.setClickable(false);
            priceLocked = true;
            tv_checks_1[2].setTextColor(getResources().getColor(R.color.color_999999));
            iv_checks_1[2].setImageResource(R.mipmap.stuff_unenabled);
        }
    }

    /**
     * Required by BaseHttpFragment; this fragment handles no HTTP result.
     */
    @Override
    protected void onResultSuccess(HttpResult result) {

    }

    @Override
    protected boolean isMyEvent(String tag) {
        return false;
    }
}
