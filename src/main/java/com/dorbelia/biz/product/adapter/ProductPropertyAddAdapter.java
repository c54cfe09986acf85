/*
 * Turns a list of spec strings into selectable chips in a RecyclerView, keeping the selection
 * state on ProdSpecVOSubmit objects the adapter creates itself. fillItems builds these objects
 * and, when the owner's contrast-color-number flag is on, splits "colorNumber;;;name" entries.
 * toggleSelected, selectOnly and selectAll change the flags and redraw every row, and the query
 * methods read them back. A row tap only reports its position, so the caller decides whether it
 * means toggle or select-only.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductPropertyAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and refilled in place by fillItems; the caller's strings are converted,
     * not kept.
     */
    private List<ProdSpecVOSubmit> items = new ArrayList<>();
    private Context context;
    /**
     * When true, entries are plain names and rows show the name only. When false, color numbers
     * may be parsed and row text comes from DimColorFormatter.
     */
    private boolean useNameOnly;
    SpecClickListener listener;

    public ProductPropertyAddAdapter(Context context, boolean useNameOnly, List<String> items) {
        this.context = context;
        this.useNameOnly = useNameOnly;
        fillItems(items);
    }

    /**
     * Flips a single row's flag; a position outside the list throws from List.get.
     * notifyDataSetChanged then rebinds every row.
     */
    public void toggleSelected(int position) {
        ProdSpecVOSubmit item = getItem(position);
        item.setLocalSelected(!item.getLocalSelected());
        notifyDataSetChanged();
    }

    /**
     * Leaves exactly the given position selected; a position outside 0..size-1 clears every
     * selection.
     */
    public void selectOnly(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setLocalSelected(i == position);
        }
        notifyDataSetChanged();
    }

    public ProdSpecVOSubmit getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns a new list in display order holding the adapter's own objects, so changes made to
     * them show up in the adapter.
     */
    public List<ProdSpecVOSubmit> getSelectedItems() {
        List<ProdSpecVOSubmit> selected = new ArrayList<>();
        for (ProdSpecVOSubmit item : items) {
            if (item.getLocalSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * On an empty list this returns true, and so does isNoneSelected.
     */
    public boolean isAllSelected() {
        for (ProdSpecVOSubmit item : items) {
            if (!item.getLocalSelected()) return false;
        }
        return true;
    }

    public boolean isNoneSelected() {
        for (ProdSpecVOSubmit item : items) {
            if (item.getLocalSelected()) return false;
        }
        return true;
    }

    /**
     * Every object is rebuilt, so all previous selections are lost.
     */
    public void resetData(List<String> items) {
        fillItems(items);
        notifyDataSetChanged();
    }

    public void selectAll(boolean selected) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setLocalSelected(selected);
        }
        notifyDataSetChanged();
    }

    public void setListener(SpecClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter by itself; a direct call needs a notify afterwards, as resetData
     * does. With the contrast flag on, "A01;;;Red" gives color number "A01" and name "Red". Plain
     * "Red" stays a name. "A01;;;" splits to one part because trailing empties are dropped, so the
     * whole string becomes the name. "A;;;B;;;C" keeps only A and B.
     */
    public void fillItems(List<String> items) {
        this.items.clear();
        if (!SerializeUtils.isEmpty(items)) {
            for (String item : items) {
                ProdSpecVOSubmit vo = new ProdSpecVOSubmit();
                if (useNameOnly) {
                    vo.setName(item);
                } else {
                    if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                        // entries may carry "colorNumber;;;name"
                        if (item.contains(";;;")) {
                            String[] colorNumbers = item.split(";;;");
                            if (colorNumbers.length >= 2) {
                                // Inside this branch useNameOnly is always false, so false is what
                                // setColorNumber receives.
                                vo.setColorNumber(useNameOnly, colorNumbers[0]);
                                vo.setName(colorNumbers[1]);
                            } else {
                                vo.setName(item);
                            }
                        } else {
                            vo.setName(item);
                        }
                    } else {
                        vo.setName(item);
                    }

                }
                this.items.add(vo);
            }
        } else {
            this.items.clear();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        contentViewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.prod_list_view_item_filter_spec_color, parent, false);
        return new ContentViewHolder(view);
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.dorbelia.biz.product.R.id.specColorNameView)
        TextView specColorNameView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            ProdSpecVOSubmit item = items.get(position);
            if (item != null) {
                specColorNameView.setText(useNameOnly ? item.getName() : DimColorFormatter.getSpecSubmitColorText(item));
                // Color and background are chosen from the selection flag on every bind so that
                // recycled holders never keep another row's state.
                specColorNameView.setTextColor(context.getResources().getColor(item.getLocalSelected() ? R.color.color_FFBC51 : R.color.color_333333));
                specColorNameView.setBackground(context.getResources().getDrawable(item.getLocalSelected() ? R.drawable.prod_list_view_spec_item_selected : R.drawable.prod_list_view_spec_item));
            }
            // A fresh click listener is attached on each bind and captures the bound position.
            // This stays correct because every change here calls notifyDataSetChanged, which
            // rebinds all rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    public interface SpecClickListener {
        void onItemClick(int position);
    }
}
