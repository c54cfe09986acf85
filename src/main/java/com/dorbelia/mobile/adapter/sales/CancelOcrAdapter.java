/*
 * CancelOcrAdapter shows a list of OCRLogVO entries, each with its back remark as the reason text
 * and a selection icon. The icon depends on the adapter-wide mode and on each entry's status. In
 * mode "origin" every row shows the unselected icon whatever its status. In any other mode a row
 * shows the check icon only when its status is "select". Changing the mode through setMode affects
 * rows only after the list redraws them.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;

import java.util.List;

public class CancelOcrAdapter extends BaseAdapter {

    private Context context;
    private List<OCRLogVO> ocrLogs;
    /**
     * Compared with "origin" on each row bind, so it must be non-null before the first getView.
     */
    private String mode;

    public CancelOcrAdapter(Context context, List<OCRLogVO> ocrLogs, String mode) {
        this.context = context;
        this.ocrLogs = ocrLogs;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return ocrLogs.size();
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public Object getItem(int position) {
        return ocrLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and bound once through the ViewHolder. Recycled rows take the
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_cancel_ocr_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the icon, so a recycled row never keeps the check mark of the entry it
        // showed before.
        if(mode.equals("origin")){
            holder.iv_selected.setBackgroundResource(R.drawable.unselected);
        }else {
            // Status is compared as a string and must be non-null in this mode. Any value other
            // than "select" shows as unselected.
            if(ocrLogs.get(position).getStatus().equals("select")){
                holder.iv_selected.setBackgroundResource(R.drawable.ic_check_icon);
            }else {
                holder.iv_selected.setBackgroundResource(R.drawable.unselected);
            }
        }
        holder.tv_reason.setText(ocrLogs.get(position).getBackRemark());
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_selected)
        ImageView iv_selected;
        @BindView(R.id.tv_reason)
        TextView tv_reason;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
