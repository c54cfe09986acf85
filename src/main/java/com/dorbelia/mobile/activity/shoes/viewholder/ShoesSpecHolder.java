/*
 * Drives the header of a shoe spec section: a column view that sums up the section, shown above a
 * nested list. The constructor binds the views and calls setupColumns, which chooses the column
 * layout and stores its children in public fields. bindData fills those fields, and the head of a
 * queue of strings becomes the number text. The number is wrapped once into a clickable row with a
 * switch icon, and the icon shows only when the queue holds several entries. bindDataWithReset can
 * rebuild the columns first.
 */
package com.dorbelia.mobile.activity.shoes.viewholder;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.Queue;

public class ShoesSpecHolder extends RecyclerView.ViewHolder {
    @BindView(5978)
    public LinearLayout llShoesSpec;
    @BindView(7136)
    public OrderProductColumnView shoes_spec_total_view;
    @BindView(7135)
    public RecyclerView listView;

    public TextView titleText;
    public TextView numberText;
    public ThousandsTextView countText;
    public View dividerView;
    public ImageView iconView;

    public ShoesSpecHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        setupColumns(OrderProductColumnType.TWO_TITLE_PLUS);
    }

    /**
     * Switches the column layout, then reads each child again by its column id so the fields match
     * the new layout before they are styled; the results are cast, so the layout must supply these
     * view types.
     */
    private void setupColumns(OrderProductColumnType columnType) {
        shoes_spec_total_view.changeColumnType(columnType);
        shoes_spec_total_view.setModificationGravity(Gravity.CENTER);

        titleText = (TextView) shoes_spec_total_view.getColumnView(OrderProductColumnView.ID_TITLE_TEXT);
        numberText = (TextView) shoes_spec_total_view.getColumnView(OrderProductColumnView.ID_MODIFICATION_TEXT);
        countText = (ThousandsTextView) shoes_spec_total_view.getColumnView(OrderProductColumnView.ID_CONTENT_TEXT);
        dividerView = shoes_spec_total_view.getColumnView(OrderProductColumnView.ID_PULL_LAYOUT);
        iconView = (ImageView) shoes_spec_total_view.getColumnView(OrderProductColumnView.ID_PULL_IMAGE);

        titleText.setTextSize(11);
        // getTextSize returns pixels, so passing it with COMPLEX_UNIT_PX copies the title's 11 sp
        // exactly: at a scale of 2 both texts are 22 px.
        numberText.setTextSize(COMPLEX_UNIT_PX, titleText.getTextSize());
        numberText.setTextColor(titleText.getTextColors());
        titleText.setGravity(Gravity.CENTER);
        numberText.setGravity(Gravity.CENTER);

        countText.setMutilNumberFormat(true);
        countText.setPrecision(-1);
    }

    // Wraps the text view once into a tagged row with a switch icon; later calls only update the icon's visibility.
    private void wrapWithChangeIcon(TextView textView, final Queue<String> items) {
        Context context = textView.getContext();
        ViewParent oldParent = textView.getParent();
        // Already wrapped: the parent is the tagged row and child 1 is the icon added below, so
        // only the icon's visibility is refreshed.
        if (oldParent instanceof ViewGroup && "newRoot".equals(((ViewGroup) oldParent).getTag())) {
            ViewGroup layoutRoot = (ViewGroup) oldParent;
            // The icon shows only when the hosting Activity's intent has isCloudFlag false and the
            // queue has two or more entries; otherwise it is GONE and takes no space. The view's
            // context must be an Activity or the cast throws.
            layoutRoot.getChildAt(1).setVisibility(!((Activity) context).getIntent().getBooleanExtra("isCloudFlag", false) && items != null && items.size() > 1 ? View.VISIBLE : View.GONE);
            return;
        }

        // First call. A text view with no parent is left as it is. Its layout params are kept
        // before removal so the new row can take its sizing in the parent.
        if (oldParent instanceof ViewGroup && !"newRoot".equals(((ViewGroup) oldParent).getTag())) {

            ViewGroup superParent = (ViewGroup) oldParent;

            ViewGroup.LayoutParams params = textView.getLayoutParams();
            superParent.removeView(textView);

            LinearLayout layoutRoot = new LinearLayout(context);
            layoutRoot.setTag("newRoot");
            layoutRoot.setOrientation(LinearLayout.HORIZONTAL);
            layoutRoot.setGravity(Gravity.CENTER);

            // The icon is a square 1.5 times the width of one CJK glyph in the text's paint. A
            // glyph of 20 px gives a 30 px icon with a 15 px left margin.
            int iconWidth = Math.round(textView.getPaint().measureText("字") * 1.5F);
            int paddingTop = DensityUtils.dip2px(context, 2f);
            int paddingRight = DensityUtils.dip2px(context, 4f);
            ImageView iconView = new ImageView(context);
            iconView.setPadding(0, paddingTop, paddingRight, 0);
            iconView.setImageResource(R.mipmap.process_order_change);

            layoutRoot.addView(textView);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);
            imgParams.leftMargin = iconWidth / 2;

            layoutRoot.addView(iconView, imgParams);
            iconView.setVisibility( !((Activity) context).getIntent().getBooleanExtra("isCloudFlag", false) && items != null && items.size() > 1 ? View.VISIBLE : View.GONE);


            superParent.addView(layoutRoot, params);
            // A tap anywhere on the row calls refreshYardItems on the shared ShoesSpecController.
            // The row is built only once, so the listener is set only once.
            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoesSpecController.getInstance().refreshYardItems();
                }
            });
        }
    }

    public String getNumberText() {
        return TextUtils.isEmpty(numberText.getText().toString()) ? "" : numberText.getText().toString();
    }

    /**
     * Resets the title, number and count to their defaults, uses a different title for processIn
     * and processOut bills, and shows the queue head as the number. billType must not be null.
     */
    public void bindData(Context context, final Queue<String> items, String billType) {
        listView.clearFocus();
        listView.setFocusable(false);

        titleText.setText(context.getString(R.string.spect));
        numberText.setText(context.getString(R.string.stock_number));
        countText.setText("0");
        this.shoes_spec_total_view.setBackgroundColor(Color.parseColor("#EFEFF4"));


        if (billType.equals("processIn")) {
            titleText.setText(context.getString(R.string.label_process_in_spec));
        }else if (billType.equals("processOut")) {
            titleText.setText(context.getString(R.string.label_process_out_spec));
        }

        // A null or empty queue leaves the number blank, in the title's colors.
        if (items == null || items.isEmpty()) {
            numberText.setText("");
            numberText.setTextColor(titleText.getTextColors());
        } else {
            String first = items.peek();
            numberText.setTextColor(Color.parseColor("#00A6F5"));
            numberText.setTextSize(12);
            if (first != null) {
                numberText.setText(first);
                wrapWithChangeIcon(numberText, items);
            }
            // A single entry cannot be switched, so it drops the highlight color and looks like
            // the title; the wrap call above has already hidden its icon.
            if (items.size() == 1) {
                numberText.setTextColor(this.titleText.getTextColors());
            }
        }

    }

    /**
     * With clearSettings the columns are rebuilt as NORMAL and the count is set to 11 sp before
     * binding; otherwise the current layout is kept.
     */
    public void bindDataWithReset(Context context, Queue<String> items, String billType, boolean clearSettings) {
        if (clearSettings) {
            setupColumns(OrderProductColumnType.NORMAL);
            countText.setTextSize(11);
        }
        bindData(context, items, billType);
    }


    /**
     * A bill is invalid only if it is a transfer and its number text differs from the
     * warehouse_out_number string; every other case returns true.
     */
    public boolean isNumberValid(String billType) {
        String originNumberText = numberText.getText().toString();
        if (billType.equals("transfer") && !originNumberText.equals(numberText.getContext().getString(R.string.warehouse_out_number))) {
            return false;
        }
        return true;
    }

    public void setNumberText(String text) {
        numberText.setText(text);
    }

    /**
     * After wrapping, the whole tagged row, icon included, is shown or hidden; before that only
     * the text view is.
     */
    public void setNumberVisible(boolean visible) {
        ViewParent parent = numberText.getParent();
        if (parent instanceof ViewGroup && "newRoot".equals(((ViewGroup) parent).getTag())) {
            ((ViewGroup) parent).setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            numberText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
