/*
 * Lists clients for picking one, showing each client's name and telephone and coloring the row
 * whose id matches a chosen id. The adapter reads the caller's list directly and keeps the
 * selection as a string set through setSelectedId. getView compares that string with each client's
 * id every time a row is bound. Rows reuse a holder stored in the view's tag, so the child views
 * are looked up only when a row is first inflated.
 */
package com.dorbelia.mobile.adapter.client;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

/**
 * 客户选择adapter
 */

public class ClientSelectAdapter extends BaseAdapter {

    /**
     * Cached child views of one row, created once per inflated row and read back through the view
     * tag when the row is reused.
     */
    public class ClientItemHolder {
        TextView nameView;
        TextView phoneView;
        TextView phoneLabelView;
    }

    private List<ClientInfoVO> clients;
    private Context context;
    /**
     * Selected client id as text; null, empty or "0" all mean that no row is highlighted.
     */
    private String selectedId;

    public ClientSelectAdapter(Context context, List<ClientInfoVO> clients) {
        this.clients = clients;
        this.context = context;
    }

    /**
     * Does not refresh the list by itself, so rows already drawn keep their colors until the
     * caller triggers a redraw.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return clients.size();
    }

    @Override
    public Object getItem(int position) {
        return clients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClientItemHolder holder;
        if (convertView == null) {
            holder = new ClientItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_select_client, null);
            holder.nameView = convertView.findViewById(R.id.tv_client_name);
            holder.phoneView = convertView.findViewById(R.id.tv_client_phone);
            holder.phoneLabelView = convertView.findViewById(R.id.tv_client_phone_label);
            convertView.setTag(holder);
        } else {
            holder = (ClientItemHolder)convertView.getTag();
        }
        // Runs on every bind, for recycled rows as well as newly inflated ones.
        ViewUtils.applyFontToTree(context, (ViewGroup)convertView, "app");
        // A client without user info gets empty name and phone text instead of a null dereference.
        holder.nameView.setText(clients.get(position).getUserInfoVO() != null ? clients.get(position).getUserInfoVO().getName() :"");
        holder.phoneView.setText(clients.get(position).getUserInfoVO() != null ? clients.get(position).getUserInfoVO().getTelephone() :"");
        // Colors are set in every branch because a recycled row may still carry the highlight of
        // another client.
        if (TextUtils.isEmpty(selectedId) || "0".equals(selectedId)) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.phoneView.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.phoneLabelView.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            // Matches by text: a client whose getId() is 42 is highlighted only when selectedId is
            // exactly "42".
            if (selectedId.equals(String.valueOf(clients.get(position).getId()))) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
                holder.phoneView.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
                holder.phoneLabelView.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.phoneView.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.phoneLabelView.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }
        return convertView;
    }
}
