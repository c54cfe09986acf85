/*
 * Builds the header row of the matrix, one column per product spec, where each column shows a
 * display inventory name, a spec label and a unit label. setData turns the specs into
 * MatrixTitleBeans, and each bean holds its own queue of names built from the doc type, the flags
 * and the stored role name. Tapping any column calls its bean's onInventoryChange, refreshes the
 * header and tells the change listener. setFlags must be called before binding, because each bind
 * reads the box flag from it.
 */
package com.dorbelia.pad.matrix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.pad.R;
import com.dorbelia.pad.matrix.bean.MatrixTitleBean;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class MatrixTitleAdapter extends RecyclerView.Adapter<MatrixTitleAdapter
        .TitleViewHolder> {
    private List<MatrixTitleBean> titles = new ArrayList<>();
    private Context context;
    private Drawable icon;
    /**
     * Tints a mutated copy, taken from the constant state when one exists, so the blue tint does
     * not spread to other users of the same resource.
     */
    private Drawable tintDrawable(Drawable drawable) {
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable newDrawable = constantState != null ? constantState.newDrawable() : drawable;
        Drawable wrapped = DrawableCompat.wrap(newDrawable).mutate();
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, R.color.color3D8ED3));
        return wrapped;
    }
    private TitleChangeListener changeListener;

    public MatrixTitleAdapter(Context context) {
        this.context = context;
        this.icon = context.getResources().getDrawable(R.drawable.ic_arrow_blue);
        // Tinted once and shared by every column's arrow.
        icon = tintDrawable(icon);
    }

    public List<MatrixTitleBean> getTitles() {
        return titles;
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        holder.titleView.setText(titles.get(position).getDisplayInventoryName());
        holder.arrowView.setImageDrawable(icon);
        // viewType 0 hides the spec line, 2 shows the spec as color text, and any other value
        // shows the spec name.
        if(viewType==0){
            holder.specView.setText("总数量");
            holder.specView.setVisibility(View.GONE);
        }else if(viewType==2){
            holder.specView.setText(DimColorFormatter.getSpecSubmitColorText(titles.get(position).getProdSpec()));
        }else{
            holder.specView.setText(titles.get(position).getProdSpec().getName());
        }
        if (showExtra) {
            holder.extraView.setVisibility(View.VISIBLE);
        } else {
            holder.extraView.setVisibility(View.GONE);
        }
        // Box packing takes precedence over the doc type's unit label.
        if(flags.isBoxFlag()){
            holder.typeView.setText(context.getResources().getText(R.string.box_pack));
        }else if("sales".equals(docType)) {
            holder.typeView.setText(context.getResources().getText(R.string.sell_singular_unit));
        }else if("purchase".equals(docType)) {
            holder.typeView.setText(context.getResources().getText(R.string.purchase_unit));
        }

        if (titles.get(position).enableChange()) {
            ((ViewGroup) holder.arrowView.getParent()).setVisibility(View.VISIBLE);
            // The width of one measured glyph is doubled here and halved below, so the arrow is a
            // square one glyph wide: a 24 px glyph gives 48, and then a 24 × 24 arrow.
            int textSize = Math.round(holder.titleView.getPaint().measureText("字")*2.0f);
            ViewGroup.LayoutParams params = holder.arrowView.getLayoutParams();
            params.height = params.width = textSize/2;
            holder.arrowView.setLayoutParams(params);
        } else if(titles.get(position).getInventoryNameQueue().size()==1){
            holder.arrowView.setVisibility(View.GONE);
        }else{
            ((ViewGroup) holder.arrowView.getParent()).setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; notifyDataSetChanged rebinds every
                // column so the new name shows.
                MatrixTitleBean bean = titles.get(position);
                bean.onInventoryChange();
                notifyDataSetChanged();
                if (changeListener != null) {
                    changeListener.onTitleChanged(bean);
                }
            }
        });
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_matrix_title, parent,
                false);
        int reduction = 0;
        if(this.viewType == 0){
            reduction = DensityUtils.dip2px(context,394);
        }else if(this.viewType == 4){
            reduction = DensityUtils.dip2px(context,112);
        }
        // Uses the same sizing rule as the sales cells but with a 203 dp threshold: (80% of screen
        // − reduction − 40 dp) / column count, applied only when it is larger.
        int width = (int) ((DensityUtils.getScreenWidth(context) * 0.8F - reduction - DensityUtils.dip2px(context, 40)) / titles.size());
        if (width > DensityUtils.dip2px(context, 203)) {
            view.getLayoutParams().width = width;
        }
        return new TitleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    public void setChangeListener(TitleChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView titleView;
        TextView specView;
        ImageView arrowView;
        TextView typeView;
        TextView extraView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_container);
            titleView = itemView.findViewById(R.id.tv_inventory_name);
            specView = itemView.findViewById(R.id.tv_spec_name);
            arrowView = itemView.findViewById(R.id.iv_change_icon);
            typeView = itemView.findViewById(R.id.tv_title);
            extraView = itemView.findViewById(R.id.tv_extra_content);
        }
    }

    public interface TitleChangeListener {
        void onTitleChanged(MatrixTitleBean item);
    }

    private boolean showExtra;
    private OrderProductFlags flags;

    public void setFlags(OrderProductFlags flags) {
        // Kept apart from the flags passed to setData, which only reach the beans.
        this.flags = flags;
    }

    public void setShowExtra(boolean showExtra){
        this.showExtra = showExtra;
    }

    private int viewType = 4;

    public void setViewType(int viewType){
        this.viewType = viewType;
    }

    private String docType;

    public void setData(List<ProdSpecVOSubmit> specs,String docType,OrderProductFlags flags) {
        this.docType = docType;
        // Built once per call and copied into each bean.
        Queue<String> queue = InventoryUtil.buildQtyTypeQueue(docType, flags, PrefUtils.getStoredString(AppContextHolder.getInstance().getContext(),"roleName"));
        List<MatrixTitleBean> beans = new ArrayList<>();
        for (ProdSpecVOSubmit submit : specs) {
            MatrixTitleBean bean = new MatrixTitleBean(docType,flags);
            // Each bean gets its own copy with capacity 5, so changes to one bean's queue leave
            // the others alone; addAll throws IllegalStateException if the source holds more than
            // five names.
            ArrayBlockingQueue<String> inventoryNameQueue = new ArrayBlockingQueue<>(5);
            inventoryNameQueue.addAll(queue);
            bean.setInventoryNameQueue(inventoryNameQueue);
            bean.setProdSpec(submit);
            beans.add(bean);
        }
        // Replaces the contents in place, so the list returned by getTitles stays current.
        titles.clear();
        titles.addAll(beans);
        notifyDataSetChanged();
    }
}
