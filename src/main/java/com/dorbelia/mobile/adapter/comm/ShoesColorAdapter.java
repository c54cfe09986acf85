/*
 * Shows product specs as tappable chips, each with a badge whose text is looked up by spec id in
 * the text map. A spec's own local selected flag sets the chip colours, and taps go to the
 * OnItemSelectListener as a position. setFlags must be called before the first bind, since binding
 * reads the flags to build the label. setTextMap and setSelectedMap refresh the whole list.
 */
package com.dorbelia.mobile.adapter.comm;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jauker.widget.BadgeView;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoesColorAdapter extends RecyclerView.Adapter<ShoesColorAdapter.ShoesColorViewHolder> {

    private Context context;

    private List<ProdSpecVOSubmit> specs;

    /**
     * Keyed by the spec id as a string, and the values are badge texts.
     */
    private Map<String, String> textMap = new HashMap<String, String>();

    /**
     * Used only by getItemCount, which shortens the list by its count.
     */
    private Map<String, Boolean> selectedMap = new HashMap<String, Boolean>();

    private OnItemSelectListener listener;

    private OrderProductFlags flags;

    public ShoesColorAdapter(Context context, List<ProdSpecVOSubmit> specs, Map<String, Boolean> selectedMap) {
        this.context = context;
        this.specs = specs;
        this.selectedMap = selectedMap;
    }

    /**
     * 单个item点击事件回调
     */
    private void onItemTap(int position, View view) {
        if(listener!=null){
            listener.onItemSelected(position);
        }
    }

    @Override
    public void onBindViewHolder(ShoesColorViewHolder holder, final int position){
        ProdSpecVOSubmit spec = specs.get(position);
        String text = DimColorFormatter.getSpecDisplayName(spec, flags.isColorFlag(), flags.isContrastColorNoFlag());

        holder.item.setText(text);

        if (spec.getLocalSelected()) {
            holder.item.setBackgroundResource(R.drawable.selectedshape);
            holder.item.setTextColor(context.getResources().getColor(R.color.color_FFBC51));
        } else {
            holder.item.setBackgroundResource(R.drawable.whiteshape);
            holder.item.setTextColor(context.getResources().getColor(R.color.black));
        }

        // A missing or empty entry shows as "0", so every chip has a visible badge.
        String countText = textMap.get(String.valueOf(spec.getId()));
        if (TextUtils.isEmpty(countText)) {
            countText="0";
        }

        // When getMicrOperatorShowFlag is true, the badge text goes through
        // ThousandsFormatUtils.formatNumbersInText first.
        if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
            countText = ThousandsFormatUtils.formatNumbersInText(context, countText, -1);
        }

        holder.badge.setText(countText);
        holder.badge.setVisibility(View.VISIBLE);

        // Captures the bound position, not the holder's current one, so a tap after items move
        // reports the position from the last bind.
        holder.rl_root.setOnClickListener(v->onItemTap(position, v));
    }

    @Override
    public ShoesColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params in the XML are dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.shoes_color_grid_item, null);
        ShoesColorViewHolder viewHolder = new ShoesColorViewHolder(context, view);

        // One badge per holder is attached to rl_root here, so binds only change its text and
        // visibility.
        BadgeView badgeView = new BadgeView(context);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setBackground(9, Color.parseColor("#FFBC51"));
        badgeView.setSingleLine();
        badgeView.setTextSize(12);
        badgeView.setTargetView(viewHolder.rl_root);

        viewHolder.badge = badgeView;
        return viewHolder;
    }

    public void setTextMap(Map<String, String> textMap) {
        this.textMap = textMap;
        notifyDataSetChanged();
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setFlags(OrderProductFlags flags) {
        this.flags = flags;
    }

    public void setSelectedMap(Map<String, Boolean> selectedMap) {
        this.selectedMap = selectedMap;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        if (CollectionUtils.isNotEmpty(specs)) {
            int count = specs.size();
            // Only the first specs.size() minus countTrue(selectedMap) specs are bound. With 5
            // specs and a count of 2, positions 0 to 2 show and the last two specs are left out.
            return count - OrderProductHelper.countTrue(selectedMap);
        } else {
            return 0;
        }
    }

    class ShoesColorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        TextView item;

        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        BadgeView badge;

        public ShoesColorViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
