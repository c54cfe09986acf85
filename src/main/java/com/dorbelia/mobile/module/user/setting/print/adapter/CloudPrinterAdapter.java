/*
 * Shows a list of cloud printers as rows the user can tick, and tracks which ones are ticked.
 * setPrinters replaces the whole list and pre-ticks every printer that is both available and
 * flagged common. A tap on a row toggles that printer in or out of the selection and redraws all
 * rows, and onBindViewHolder paints each row's colours, type icon and tick from that state.
 * getSelectedPrinters hands the selection back to the caller.
 */
package com.dorbelia.mobile.module.user.setting.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;

import java.util.ArrayList;
import java.util.List;

public class CloudPrinterAdapter extends RecyclerView.Adapter<CloudPrinterAdapter.PrinterViewHolder> {

    private Context context;
    /**
     * Null until setPrinters runs, and getItemCount reports zero rows until then.
     */
    private List<CloudPrinterInfoVO.PrinterInfo> allPrinters;
    /**
     * Membership is tested with contains, so it relies on PrinterInfo equality. Each setPrinters
     * call replaces this with a fresh list.
     */
    private List<CloudPrinterInfoVO.PrinterInfo> selectedPrinters = new ArrayList<>();

    public CloudPrinterAdapter(Context context){
        this.context = context;
    }

    /**
     * Returns the field itself, not a copy, so later taps change the list the caller holds.
     */
    public List<CloudPrinterInfoVO.PrinterInfo> getSelectedPrinters(){
        try {
            return selectedPrinters;
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public PrinterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_cloud_printer,parent,false);
        final PrinterViewHolder holder = new PrinterViewHolder(view);
        // The listener is attached once per holder and reads the position at click time, because a
        // recycled holder shows different rows over its life.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                CloudPrinterInfoVO.PrinterInfo printer = allPrinters.get(pos);
                if(selectedPrinters.contains(printer)){
                    selectedPrinters.remove(printer);
                }else {
                    selectedPrinters.add(printer);
                }
                // Only the tick icon changes, but every row is rebound.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PrinterViewHolder holder, int position) {
        final CloudPrinterInfoVO.PrinterInfo printer = allPrinters.get(position);
        String defaultName = context.getResources().getString(R.string.cloud_printer_ym_name);
        // Available printers get dark text and a bind icon; others get grey text and an unbind
        // icon.
        if(printer.isAvailable()){
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.modelText.setTextColor(context.getResources().getColor(R.color.color_333333));
            // The ym icon is used when the model equals the cloud_printer_ym_name string or
            // isDsBrand is true; any other printer gets the wsyl icon.
            if(defaultName.equals(printer.getModel()) || printer.isDsBrand()){
                holder.typeIcon.setImageResource(R.mipmap.ic_cloud_printer_ym_bind);
            }else {
                holder.typeIcon.setImageResource(R.mipmap.ic_cloud_printer_wsyl_bind);
            }
        }else{
            holder.nameText.setTextColor(context.getResources().getColor(R.color.c_999999));
            holder.modelText.setTextColor(context.getResources().getColor(R.color.c_999999));
            if(defaultName.equals(printer.getModel()) || printer.isDsBrand()){
                holder.typeIcon.setImageResource(R.mipmap.ic_cloud_printer_ym_unbind);
            }else {
                holder.typeIcon.setImageResource(R.mipmap.ic_cloud_printer_wsyl_unbind);
            }
        }
        holder.nameText.setText(printer.getName());
        holder.modelText.setText(printer.getModel());
        if(selectedPrinters.contains(printer)){
            holder.selectedIcon.setImageResource(R.drawable.ic_check_icon);
        }else {
            holder.selectedIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }
    }

    /**
     * printers must not be null, because the loop walks it directly. Earlier ticks are dropped.
     * For example, a list holding an available common printer and an unavailable common one starts
     * with only the first ticked.
     */
    public void setPrinters(List<CloudPrinterInfoVO.PrinterInfo> printers){
        allPrinters = printers;
        selectedPrinters = new ArrayList<>();
        // 默认选中可用且常用的打印机
        for(CloudPrinterInfoVO.PrinterInfo printer : allPrinters){
            if(printer.isAvailable() && printer.isCommonFlag()){
                selectedPrinters.add(printer);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return allPrinters == null ? 0 : allPrinters.size();
    }

    static class PrinterViewHolder extends RecyclerView.ViewHolder{

        ImageView typeIcon, selectedIcon;
        TextView modelText, nameText;

        public PrinterViewHolder(View view){
            super(view);
            typeIcon = (ImageView) view.findViewById(R.id.iv_printer_type);
            selectedIcon = (ImageView) view.findViewById(R.id.iv_item_selected);
            modelText = (TextView) view.findViewById(R.id.tv_printer_model);
            nameText = (TextView) view.findViewById(R.id.tv_printer_name);
        }
    }

}
