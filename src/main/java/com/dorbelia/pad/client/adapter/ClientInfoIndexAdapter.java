/*
 * Lists clients with alphabetical section headers taken from the first letter of each name's
 * pinyin. Calling notifyDataSetChanged sorts the shared list in place and rebuilds a
 * letter-to-first-position map and an ordered letter list. getView and getPositionForLetter then
 * read that map. Until notifyDataSetChanged has run, the map is empty, so no headers appear and
 * every lookup returns -1.
 */
package com.dorbelia.pad.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.widget.utils.TextCheckUtil;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人索引匹配首字母
 */

public class ClientInfoIndexAdapter extends BaseAdapter {
    private List<ClientInfoVO> clientInfos;
    /**
     * Maps each initial letter to the first position it occupies in the sorted list.
     */
    private Map<String, Integer> indexPositions = new HashMap<>();
    /**
     * Distinct initial letters in the order they first appear in the sorted list, for an index
     * bar.
     */
    private ArrayList<String> indexLetters = new ArrayList<>();
    private Context context;
    private String selectedId;

    public ClientInfoIndexAdapter(List<ClientInfoVO> clientInfoVOS, Context context) {
        this.clientInfos = clientInfoVOS;
        this.context = context;
    }

    // 提取出姓名首字母
    private String initialLetter(String namePinYin) {
        String letter = "#";
        if (!TextUtils.isEmpty(namePinYin) && TextCheckUtil.isLetter(namePinYin.substring(0, 1))) {
            letter = namePinYin.substring(0, 1).toUpperCase();
        }
        return letter;
    }


    public ArrayList<String> getIndexLetters() {
        return indexLetters;
    }

    /**
     * Returns -1 for a letter with no entry, such as one no client starts with.
     */
    public int getPositionForLetter(String letter) {
        return indexPositions.get(letter) == null ? -1 : indexPositions.get(letter);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return clientInfos == null ? 0 : clientInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return clientInfos != null ? clientInfos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ClientInfoViewHolder holder;
        // A new row is inflated and its views cached in a holder only when there is no recycled
        // view. The holder is then always read back from the tag.
        if (convertView == null) {
            holder = new ClientInfoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pad_listview_client_contact_item, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tvSubtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            holder.tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
            holder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        }
        holder = (ClientInfoViewHolder) convertView.getTag();

        ClientInfoVO clientInfoVO = (ClientInfoVO) clientInfos.get(position);

        // Reapplies the app font to the whole row tree on every bind, including recycled rows.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        String initialLetter = initialLetter(clientInfoVO.getUserInfoVO() != null ? clientInfoVO.getUserInfoVO().getNamePinYin() : "");
        int index = indexPositions.get(initialLetter) == null ? -1 : indexPositions.get(initialLetter);
        // A header is shown only on the row that is the recorded first position for its letter.
        // With sorted letters A, A, B, row 0 shows "A" with no divider, row 1 shows a divider, and
        // row 2 shows "B".
        if (index == position) {
            holder.divider.setVisibility(View.GONE);
            holder.tvIndex.setText(initialLetter);
            holder.tvIndex.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.tvIndex.setVisibility(View.GONE);
        }
        holder.tvName.setText(clientInfoVO.getUserInfoVO() != null ? clientInfoVO.getUserInfoVO().getName() : "");
        holder.tvPhone.setText(clientInfoVO.getUserInfoVO() != null ? clientInfoVO.getUserInfoVO().getTelephone() : "");
        // Empty or "0" means nothing is selected. Otherwise the selection matches when it equals
        // the client's id as a string.
        if (!TextUtils.isEmpty(selectedId) && !"0".equals(selectedId) && selectedId.equals(String.valueOf(clientInfoVO.getId()))) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.main_blue_day));
            holder.tvPhone.setTextColor(context.getResources().getColor(R.color.main_blue_day));
            holder.tvSubtitle.setTextColor(context.getResources().getColor(R.color.main_blue_day));
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_444444));
            holder.tvPhone.setTextColor(context.getResources().getColor(R.color.color_555555));
            holder.tvSubtitle.setTextColor(context.getResources().getColor(R.color.color_555555));
            holder.ivSelected.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        indexPositions.clear();
        indexLetters.clear();
        // 首字母为#的排在最后
        Collections.sort(clientInfos, new Comparator<ClientInfoVO>() {
            @Override
            public int compare(ClientInfoVO p1, ClientInfoVO p2) {
                String letter1 = initialLetter(p1.getUserInfoVO() == null ? "" : p1.getUserInfoVO().getNamePinYin());
                String letter2 = initialLetter(p2.getUserInfoVO() != null ? p2.getUserInfoVO().getNamePinYin() : "");
                // Returns 0 when both names are "#" or both start with a letter.
                if ("#".equals(letter1) == "#".equals(letter2)) {
                    return 0;
                } else if ("#".equals(letter2)) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        for (int i = 0; i < clientInfos.size(); i++) {
            ClientInfoVO clientInfoVO = (ClientInfoVO) clientInfos.get(i);
            String initialLetter = initialLetter(clientInfoVO.getUserInfoVO() == null ? "" : clientInfoVO.getUserInfoVO().getNamePinYin());
            // Only the first occurrence of a letter is recorded, so later rows with the same
            // letter get no header.
            if (!indexPositions.containsKey(initialLetter)) {
                indexPositions.put(initialLetter, i);
            }
            if (!indexLetters.contains(initialLetter)) {
                indexLetters.add(initialLetter);
            }
        }
        // The parent is notified only after sorting and indexing, so the list redraws against the
        // new order.
        super.notifyDataSetChanged();
    }

    public static class ClientInfoViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvSubtitle;
        TextView tvIndex;
        ImageView ivSelected;
        View divider;
    }
}
