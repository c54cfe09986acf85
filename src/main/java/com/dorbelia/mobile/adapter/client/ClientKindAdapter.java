/*
 * Binds a list of client classification entries into rows and marks the entry whose id matches the
 * chosen one. Callers supply the entries through the constructor or setKinds, and choose the
 * marked entry with setSelectedKind; getView reads both each time a row is bound. When
 * DeviceInfoUtils.isPad() is true, the match shows a check icon. Otherwise the match is shown only
 * by a different text color. setSelectedKind does not refresh the list, so the mark moves on the
 * next redraw.
 */
package com.dorbelia.mobile.adapter.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientKindAdapter extends BaseAdapter {
    protected Context context;
    protected int itemLayout = R.layout.listview_client_kinds;
    /**
     * When passed to the first constructor this is the caller's own list, held by reference;
     * setKinds later clears and refills that same object.
     */
    protected List<ClientClassifyVO> kinds;
    protected ClientClassifyVO selectedKind;

    public ClientKindAdapter(Context context, List<ClientClassifyVO> kinds) {
        this.kinds = kinds;
        this.context = context;
    }

    public ClientKindAdapter(Context context) {
        this.context = context;
    }

    public void setKinds(List<ClientClassifyVO> kinds) {
        // A null argument is ignored: current entries stay and no refresh is triggered.
        if (kinds == null) return;
        // Copy before clearing: if the caller passes the very list this adapter already holds,
        // clear() below would empty it before addAll could read from it.
        List<ClientClassifyVO> newKinds = new ArrayList<>(kinds);
        if (this.kinds == null) {
            this.kinds = new ArrayList<>();
        } else {
            // Reuses the existing list object rather than replacing it, so a list handed to the
            // constructor is emptied and refilled in place.
            this.kinds.clear();
        }
        this.kinds.addAll(newKinds);
        super.notifyDataSetChanged();
    }

    /**
     * Only stores the choice; callers must call notifyDataSetChanged (or setKinds) for rows to
     * show it.
     */
    public void setSelectedKind(ClientClassifyVO kind) {
        this.selectedKind = kind;
    }

    @Override
    public int getCount() {
        // Zero when no list has been given yet (second constructor), so the list renders empty
        // instead of throwing.
        return kinds == null ? 0 : kinds.size();
    }


    @Override
    public Object getItem(int position) {
        return kinds.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(itemLayout, null);
            holder.kindText = convertView.findViewById(R.id.item_clients_kind);
            holder.checkedIcon = convertView.findViewById(R.id.iv_client_type_checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.kindText.setText(kinds.get(position).getClientClassify());

        if (DeviceInfoUtils.isPad()) {
            holder.checkedIcon.setImageResource(R.drawable.pad_ic_choose_checked);
            // Entries are matched by equals on getId(), not by object identity, so each entry's
            // getId() must be non-null here.
            if (selectedKind != null && kinds.get(position).getId().equals(selectedKind.getId())) {
                holder.checkedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkedIcon.setVisibility(View.GONE);
            }
        } else {
            if (selectedKind != null && kinds.get(position).getId().equals(selectedKind.getId())) {
                holder.kindText.setTextColor(ContextCompat.getColor(context, R.color.color_26B3F6));
            } else {
                holder.kindText.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            }
        }

        return convertView;
    }


    public class ViewHolder {
        public TextView kindText;
        public ImageView checkedIcon;

        protected ViewHolder() {}
    }
}
