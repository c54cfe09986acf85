/*
 * Drives the header of a yards-cut section: a column view that sums up the section, shown above a
 * nested list. setupColumns chooses the column layout and stores its children, including a toggle
 * layout, in public fields. bindData titles the header by specMode and shows the head of a queue
 * of strings as the number. It wraps the number once into a row whose switch icon shows for queues
 * of several entries. setToggleVisible and bindDataWithReset change the layout between a plus form
 * and a parallel form.
 */
package com.dorbelia.mobile.activity.shoes.viewholder;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;
import com.dorbelia.mobile.view.MyListView;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.Queue;

public class YardsCutHolder extends RecyclerView.ViewHolder {
    @BindView(9175)
    public OrderProductColumnView yards_cut_total_view;
    @BindView(9174)
    public MyListView listView;

    public TextView titleText;
    public TextView numberText;
    public ThousandsTextView countText;
    public View dividerView;
    public ImageView iconView;
    public LinearLayout toggleLayout;

    /**
     * Set once by the constructor; it picks the spec title or the color title in bindData.
     */
    public boolean specMode;

    public YardsCutHolder(View view, boolean useSpecName) {
        super(view);
        ButterKnife.bind(this, view);
        specMode = useSpecName;

        setupColumns(OrderProductColumnType.YARDS_CUT_PLUS);
    }

    /**
     * Besides the children used by the spec header, this also reads the toggle layout. All fields
     * are read again on each call so they refer to the views of the current column type.
     */
    private void setupColumns(OrderProductColumnType columnType) {
        yards_cut_total_view.changeColumnType(columnType);
        yards_cut_total_view.setModificationGravity(Gravity.CENTER);

        titleText = (TextView) yards_cut_total_view.getColumnView(OrderProductColumnView.ID_TITLE_TEXT);
        numberText = (TextView) yards_cut_total_view.getColumnView(OrderProductColumnView.ID_MODIFICATION_TEXT);
        countText = (ThousandsTextView) yards_cut_total_view.getColumnView(OrderProductColumnView.ID_CONTENT_TEXT);
        dividerView = yards_cut_total_view.getColumnView(OrderProductColumnView.ID_PULL_LAYOUT);
        iconView = (ImageView) yards_cut_total_view.getColumnView(OrderProductColumnView.ID_PULL_IMAGE);
        toggleLayout = (LinearLayout) yards_cut_total_view.getColumnView(OrderProductColumnView.ID_YARDS_CUT_ADD);

        titleText.setTextSize(11);
        // The number text takes the title's size in pixels, so both texts match at any density.
        numberText.setTextSize(COMPLEX_UNIT_PX, titleText.getTextSize());
        numberText.setTextColor(titleText.getTextColors());
        titleText.setGravity(Gravity.CENTER);
        numberText.setGravity(Gravity.CENTER);

        countText.setMutilNumberFormat(true);
        countText.setPrecision(-1);
    }

    /**
     * In parallel mode the toggle is hidden. Otherwise it is shown and given a listener that opens
     * the controller's spec dialog. Each call sets a new listener in place of the old one.
     */
    public void setToggleVisible(boolean isParallel) {
        if (isParallel) {
            toggleLayout.setVisibility(View.GONE);
        } else {
            toggleLayout.setVisibility(View.VISIBLE);
            toggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YardsCutController.getInstance().showSpecDialog();
                }
            });
        }
    }

    // Wraps the text view once into a tagged row with a switch icon; later calls only update the icon's visibility.
    private void wrapWithChangeIcon(TextView textView, final Queue<String> items) {
        Context context = textView.getContext();
        ViewParent oldParent = textView.getParent();
        // The tagged parent means the row already exists, and its second child is the icon.
        if (oldParent instanceof ViewGroup && "newRoot".equals(((ViewGroup) oldParent).getTag())) {
            ViewGroup layoutRoot = (ViewGroup) oldParent;
            // The icon becomes INVISIBLE rather than GONE, so the row keeps its width whether or
            // not the icon shows. The icon shows only for two or more entries when isCloudFlag is
            // absent or false; the context must be an Activity.
            layoutRoot.getChildAt(1).setVisibility(!((Activity) context).getIntent().getBooleanExtra("isCloudFlag", false) && items != null && items.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            return;
        }

        if (oldParent instanceof ViewGroup && !"newRoot".equals(((ViewGroup) oldParent).getTag())) {

            ViewGroup superParent = (ViewGroup) oldParent;

            // Keeping the text view's params lets the new row take the text view's sizing in the
            // old parent; the row is appended there.
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            superParent.removeView(textView);

            LinearLayout layoutRoot = new LinearLayout(context);
            layoutRoot.setTag("newRoot");
            layoutRoot.setOrientation(LinearLayout.HORIZONTAL);
            layoutRoot.setGravity(Gravity.CENTER);

            // The icon side is 1.5 glyph widths. For a 24 px glyph that gives 36 px, with an 18 px
            // left margin.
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
            iconView.setVisibility( !((Activity) context).getIntent().getBooleanExtra("isCloudFlag", false) && items != null && items.size() > 1 ? View.VISIBLE : View.INVISIBLE);


            superParent.addView(layoutRoot, params);
            // A tap on the row calls rotateQueue on the shared YardsCutController. The listener is
            // set only when the row is first built.
            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YardsCutController.getInstance().rotateQueue();
                }
            });
        }
    }

    /**
     * Clears focus on the nested list, sets the title from specMode, resets the number and count,
     * then shows the queue head as the number. billType is accepted but not read here.
     */
    public void bindData(Context context, final Queue<String> items, String billType) {
        listView.clearFocus();
        listView.setFocusable(false);

        if (specMode) {
            titleText.setText(context.getString(R.string.spect));
        } else {
            titleText.setText(context.getString(R.string.color));
        }
        numberText.setText(context.getString(R.string.stock_number));
        countText.setText("0");
        this.yards_cut_total_view.setBackgroundColor(Color.parseColor("#EFEFF4"));

        if (items == null || items.isEmpty()) {
            numberText.setText("");
            numberText.setTextColor(titleText.getTextColors());
        } else {
            // Shows the number again, or its whole wrapped row, in case setNumberVisible(false)
            // hid it during an earlier bind.
            setNumberVisible(true);

            String first = items.peek();
            numberText.setTextColor(Color.parseColor("#00A6F5"));
            numberText.setTextSize(12);
            if (first != null) {
                numberText.setText(first);
                wrapWithChangeIcon(numberText, items);
            }
            // With only one entry the number loses its highlight color and looks like the title.
            if (items.size() == 1) {
                numberText.setTextColor(this.titleText.getTextColors());
            }
        }

    }

    /**
     * With clearSettings the header is rebuilt in the parallel column layout and the count is set
     * to 11 sp; then the data is bound as usual.
     */
    public void bindDataWithReset(Context context, Queue<String> items, String billType, boolean clearSettings) {
        if (clearSettings) {
            setupColumns(OrderProductColumnType.YARDS_CUT_PARALLEL);
            countText.setTextSize(11);
        }
        bindData(context, items, billType);
    }

    public void setNumberText(String text) {
        numberText.setText(text);
    }

    /**
     * Hides or shows the tagged row when the number has been wrapped, otherwise only the text
     * view.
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
