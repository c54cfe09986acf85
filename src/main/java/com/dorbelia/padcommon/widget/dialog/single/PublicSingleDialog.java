/*
 * Shows a bubble-shaped popup with an optional title and a vertical list of selectable items.
 * initViews wires the RecyclerView, its adapter and dividers, so it must have run before setItems.
 * setItems copies the items into one shared list, sizes the popup height from the item count and
 * hands the list to the adapter. When the popup's location is computed, onLocationComputed turns
 * the arrow toward the anchor, places it along the bubble edge and lets a PositionListener adjust
 * it. A click on an item calls the item listener, then the onItemSelected hook, then dismisses the
 * popup.
 */
package com.dorbelia.padcommon.widget.dialog.single;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.padcommon.R;
import com.zalvania.base.widget.dialog.BasePopupWindow;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;
import com.zalvania.base.widget.view.BubbleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自适应材料(箭头+背景)
 */
@Deprecated
public class PublicSingleDialog extends BasePopupWindow {


    @BindView(R.id.bubbleLayout)
    BubbleLayout bubbleLayout;
    @BindView(R.id.lay_single)
    LinearLayout laySingle;
    @BindView(R.id.lay_single_top)
    RelativeLayout layTop;
    @BindView(R.id.dialog_single_title)
    AppCompatTextView title;
    @BindView(R.id.dialog_single_right)
    AppCompatTextView right;
    @BindView(R.id.recyclerViewSingle)
    RecyclerView recyclerView;
    PublicSingleItemAdapter adapter;
    /**
     * items is the one list given to the adapter; setItems refills it in place instead of
     * replacing it.
     */
    List<SelectableItem> items;

    public interface SelectableItem {
        String getItemTitle();

        boolean isItemChecked();

        boolean isSelectable();
    }


    private PositionListener positionListener;
    private ItemClickListener itemClickListener;

    /**
     * The click handler in initViews passes the clicked SelectableItem through a raw listener, so
     * if T does not match the items that were set, the call fails with ClassCastException.
     */
    public interface ItemClickListener<T extends SelectableItem> {
        void onItemClick(BaseQuickAdapter adapter, int position, T data);
    }

    @Override
    public void onLocationComputed(PopupLocation location) {
        if (location.getDirection() == 1 || location.getDirection() == 3) {
            //箭头向下或向上时高度 +12
            getParams().setHeight2(getParams().getHeight() + 12);
        }
        switch (location.getDirection()) {
            case 0:
                bubbleLayout.setLook(BubbleLayout.Look.RIGHT); //箭头向右
                break;
            case 1:
                bubbleLayout.setLook(BubbleLayout.Look.BOTTOM); //箭头向下
                break;
            case 2:
                bubbleLayout.setLook(BubbleLayout.Look.LEFT); //箭头向左
                break;
            case 3:
                bubbleLayout.setLook(BubbleLayout.Look.TOP);//箭头向上
                break;
            default:
                break;
        }
        // adjustedX is the arrow's offset along the bubble edge: half the popup's length on that
        // edge minus half the arrow width centres it, and when the popup would pass the screen
        // edge the overshoot is added. Example for direction 1: popupWidth 600, lookWidth 40, posX
        // 500, screenWidth 1000 gives 300 - 20 + 100 = 380, plus offsetX.
        int adjustedX;
        switch (location.getDirection()) {
            case 1:
                adjustedX = (location.getPosX() + location.getPopupWidth() > location.getScreenWidth())
                        ? (location.getPopupWidth() / 2 - bubbleLayout.getLookWidth() / 2 + (location.getPosX() + location.getPopupWidth() - location.getScreenWidth()))
                        : (location.getPopupWidth() / 2 - bubbleLayout.getLookWidth() / 2);
                location.setAdjustedX(adjustedX + location.getOffsetX());
                break;
            case 3:
                adjustedX = (location.getPosX() + location.getPopupWidth() > location.getScreenWidth())
                        ? (location.getPopupWidth() / 2 - bubbleLayout.getLookWidth() / 2 + (location.getPosX() + location.getPopupWidth() - location.getScreenWidth()))
                        : (location.getPopupWidth() / 2 - bubbleLayout.getLookWidth() / 2);
                location.setAdjustedX(adjustedX + location.getOffsetX());
                break;
            // For side arrows (2 and 0) the same formula runs on the vertical axis with posY,
            // popup height, screen height and offsetY, but the result is still stored through
            // setAdjustedX.
            case 2:
                adjustedX = (location.getPosY() + location.getPopupHeight() > location.getScreenHeight())
                        ? (location.getPopupHeight() / 2 - bubbleLayout.getLookWidth() / 2 + (location.getPosY() + location.getPopupHeight() - location.getScreenHeight()))
                        : (location.getPopupHeight() / 2 - bubbleLayout.getLookWidth() / 2);
                location.setAdjustedX(adjustedX + location.getOffsetY());
                break;
            case 0:
                adjustedX = (location.getPosY() + location.getPopupHeight() > location.getScreenHeight())
                        ? (location.getPopupHeight() / 2 - bubbleLayout.getLookWidth() / 2 + (location.getPosY() + location.getPopupHeight() - location.getScreenHeight()))
                        : (location.getPopupHeight() / 2 - bubbleLayout.getLookWidth() / 2);
                location.setAdjustedX(adjustedX + location.getOffsetY());
                break;
            default:
                break;
        }
        // adjustedY is set to the arrow width whatever the direction.
        location.setAdjustedY(bubbleLayout.getLookWidth());

        // The listener runs after these defaults are set and before getAdjustedX is read back for
        // setLookPosition, so it sees the computed values and can change what is read.
        if (this.positionListener != null) {
            this.positionListener.onPositionChanged(location);
        }

        bubbleLayout.setLookPosition(location.getAdjustedX());
        bubbleLayout.invalidate();
    }

    public interface PositionListener {
        void onPositionChanged(PopupLocation loc);
    }

    /**
     * maxWidth caps the popup height in wrap-content mode, and only when it is above 10; it is
     * public and not set in this class.
     */
    public int maxWidth;
    private int width = 300;
    private int maxVisibleItems = 5;
    /**
     * itemHeight is in dp and is used both for each item row and for the title row.
     */
    private int itemHeight = 44;
    private boolean hasTitle = true;
    private boolean wrapContent = false;
    private boolean hasRightMargin = false;

    public PublicSingleDialog(Context context) {
        this(context, 300);
    }

    public PublicSingleDialog(Context context, int width) {
        super(context, DensityUtils.dp2px(context, width), 0);
        this.width = width;
    }

    /**
     * Defaults containRightMargin to true, so outside wrap mode a list longer than maxVisibleItems
     * gets the height of maxVisibleItems rows.
     */
    public void setItems(List<? extends SelectableItem> dataList) {
        setItems(dataList, true);
    }

    public void setItems(List<? extends SelectableItem> dataList, boolean containRightMargin) {
        // A null list is ignored and keeps the current items, while an empty list clears them.
        // adapter must already exist, so initViews must have run.
        if (dataList != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }
            updateBubbleSize(dataList.size(), containRightMargin);
            this.items.addAll(dataList);
            adapter.setList(this.items);
        }
    }

    /**
     * Sets the popup height in pixels. The parameter hasRightMargin picks the container padding
     * (maxVisibleItems - 1 or size - 1 dp) and, outside wrap mode, whether the row count is
     * capped; the extra 46 dp margin instead follows the field of the same name.
     */
    private void updateBubbleSize(int size, boolean hasRightMargin) {
        int margin = this.hasRightMargin ? DensityUtils.dp2px(getContext(), 46.0F) : 0;
        // Wrap mode always reserves maxVisibleItems rows whatever the list size, adds the title
        // row if there is one and the bubble padding twice, then caps the total at maxWidth.
        if (wrapContent) {
            int containerPadding = DensityUtils.dp2px(getContext(), hasRightMargin ? maxVisibleItems - 1 : size - 1);
            int itemsHeight = containerPadding + DensityUtils.dp2px(getContext(), itemHeight * maxVisibleItems) + margin;
            if (hasTitle) {
                itemsHeight += DensityUtils.dp2px(getContext(), itemHeight) + bubbleLayout.getBubblePadding();
            } else {
                itemsHeight += bubbleLayout.getBubblePadding();
            }
            itemsHeight += bubbleLayout.getBubblePadding();

            if (itemsHeight > maxWidth && maxWidth > 10) {
                itemsHeight = maxWidth;
            }
            getParams().setHeight2(itemsHeight);
        } else {
            int containerPadding = DensityUtils.dp2px(getContext(), hasRightMargin ? maxVisibleItems - 1 : size - 1);
            // Example with itemHeight 44 and maxVisibleItems 5: size 7 with hasRightMargin true
            // gives dp2px(4) + dp2px(220); size 3 with false gives dp2px(2) + dp2px(132). A title
            // adds dp2px(44), and both cases add the bubble padding twice.
            int itemsHeight = containerPadding + DensityUtils.dp2px(getContext(), hasRightMargin && size > maxVisibleItems ? maxVisibleItems * itemHeight : size * itemHeight) + margin;
            if (hasTitle) {
                getParams().setHeight2(itemsHeight + DensityUtils.dp2px(getContext(), itemHeight) + bubbleLayout.getBubblePadding() * 2);
            } else {
                getParams().setHeight2(itemsHeight + bubbleLayout.getBubblePadding() * 2);
            }
        }
    }

    public <T extends SelectableItem> void setItemClickListener(ItemClickListener<T> clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * title must already be bound, so call this after the views are initialised; it returns this
     * for chaining.
     */
    public PublicSingleDialog setTitle(String titleText) {
        title.setText(titleText);
        return this;
    }

    @Override
    public void initViews(View rootView) {
        ViewUtils.applyAdaptiveBubbleStyle(bubbleLayout, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new PublicSingleItemAdapter(getContext()));
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapterView, View view, int pos) {
                SelectableItem selectableItem = (SelectableItem) adapterView.getItem(pos);
                // A null item is ignored: no listener call, and the popup stays open.
                if (selectableItem != null) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(adapterView, pos, selectableItem);
                    }
                    // The caller's listener runs first, then the onItemSelected hook, and the
                    // popup is dismissed last.
                    onItemSelected();
                    dismiss();
                }
            }
        });
        recyclerView.addItemDecoration(new DividerBuilder(rootView.getContext())
                .setColor(rootView.getContext().getResources().getColor(R.color.public_gray1))
                .setDividerHeight(2)
                .setMargin(DensityUtils.dp2px(getContext(), 20.0F))
                .build());
    }

    /**
     * Empty hook for subclasses, called after each accepted click and before dismiss.
     */
    protected void onItemSelected() {

    }

    @Override
    protected PopupParams createParams() {
        return new PopupParams()
                .setWidth2(DensityUtils.dp2px(getContext(), 300.0F))
                .setOutsideTouchable2(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_dialog_single;
    }

    /**
     * This takes effect at the next setItems, since only updateBubbleSize reads it;
     * setMaxVisibleItems works the same way.
     */
    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;

    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public PublicSingleDialog setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        return this;
    }

    public static class SimpleItem implements SelectableItem {
        long itemId;
        String title;
        boolean checked;

        public SimpleItem(String title) {
            this(0L, title, false);
        }

        public SimpleItem(long id, String title, boolean checked) {
            this.itemId = id;
            this.title = title;
            this.checked = checked;
        }

        /**
         * selectable starts false and no method here changes it, so isSelectable returns false for
         * SimpleItem unless the field is set from within the package.
         */
        boolean selectable = false;

        @Override
        public boolean isSelectable() {
            return selectable;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public String getItemTitle() {
            return title;
        }

        @Override
        public boolean isItemChecked() {
            return checked;
        }
    }
}
