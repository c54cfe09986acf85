/*
 * Backs a two-level expandable help menu: each top-level HelpHttpResult is a group, and its
 * getChilds list supplies that group's rows. It holds one selection as a group and child position
 * pair, where a child of -1 marks a childless group chosen by itself. It also keeps a set of
 * expanded group positions, which decides the arrow image a group row shows. Each state change
 * (new items, selection, expand or collapse) calls notifyDataSetChanged, so visible rows are
 * rebound with the selected colours, bold typeface and arrow state. Group and child rows reuse
 * recycled views through holders stored in each view's tag.
 */
package com.dorbelia.pad.module.user.fragment.help;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.dorbelia.pad.R;

import java.util.ArrayList;
import java.util.List;

public class HelpMenuAdapter extends BaseExpandableListAdapter {
    private Context context;

    private List<HelpHttpResult> helpItems;

    private int normalTextColor;
    private int selectedTextColor;
    private int normalBackground;
    private int selectedBackground;

    /**
     * -1 means nothing is selected; a childless group is selected with selectedChild left at -1,
     * which no child row can match.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    /**
     * Group positions kept as decimal strings; a position is present while the list has reported
     * that group expanded and not yet collapsed.
     */
    private List<String> expandedGroups = new ArrayList<>();

    public HelpMenuAdapter(Context context) {
        this.context = context;
        normalTextColor = Color.parseColor("#333333");
        selectedTextColor = Color.parseColor("#00A6F5");
        normalBackground = Color.WHITE;
        selectedBackground = Color.parseColor("#E4F5FE");
    }

    /**
     * The contains check keeps each position only once and skips a needless rebind when it is
     * already recorded.
     */
    public void markGroupExpanded(int groupPosition) {
        if (!expandedGroups.contains(String.valueOf(groupPosition))) {
            expandedGroups.add(String.valueOf(groupPosition));
            notifyDataSetChanged();
        }
    }

    public List<HelpHttpResult> getHelpItems() {
        return helpItems;
    }

    public int getSelectedChild() {
        return selectedChild;
    }

    public int getSelectedGroup() {
        return selectedGroup;
    }

    public void markGroupCollapsed(int groupPosition) {
        if (expandedGroups.contains(String.valueOf(groupPosition))) {
            // Because the argument is a String, this calls List.remove(Object) and removes the
            // matching entry, not the element at that index.
            expandedGroups.remove(String.valueOf(groupPosition));
            notifyDataSetChanged();
        }
    }

    public void setHelpItems(List<HelpHttpResult> helpItems) {
        // The list is stored as given, not copied, and the controller keeps a reference to the
        // same list.
        this.helpItems = helpItems;
        notifyDataSetChanged();
    }

    public void selectItem(int groupPosition, int childPosition) {
        this.selectedGroup = groupPosition;
        this.selectedChild = childPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Null items count as an empty menu, so the list can be attached before any data arrives.
        return helpItems == null ? 0 : helpItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<HelpHttpResult> childs = helpItems.get(groupPosition).getChilds();
        return childs == null ? 0 : childs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return helpItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return helpItems.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        List<HelpHttpResult> childs = helpItems.get(groupPosition).getChilds();
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131494047, parent, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Selection colouring is applied only to childless groups, since only they can be selected
        // directly; a group with children shows the arrow instead.
        if (childs == null || childs.size() == 0) {
            viewHolder.arrowIcon.setVisibility(View.GONE);

            if (selectedGroup == groupPosition) {
                viewHolder.title.setTextColor(selectedTextColor);
                viewHolder.itemView.setBackgroundColor(selectedBackground);
                viewHolder.title.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                viewHolder.title.setTextColor(normalTextColor);
                viewHolder.itemView.setBackgroundColor(normalBackground);
                viewHolder.title.setTypeface(Typeface.DEFAULT);
            }
        } else {
            viewHolder.arrowIcon.setVisibility(View.VISIBLE);
            // The arrow picks one of two image resources by whether this position is in
            // expandedGroups, for example position 2 after markGroupExpanded(2).
            if (expandedGroups.contains(String.valueOf(groupPosition)))
                viewHolder.arrowIcon.setImageResource(2131624270);
            else viewHolder.arrowIcon.setImageResource(2131624269);
        }

        viewHolder.title.setText(helpItems.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131494048, parent, false);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        HelpHttpResult child = (HelpHttpResult) getChild(groupPosition, childPosition);
        viewHolder.title.setText(child.getTitle());

        // Both positions must match, so a selection with child -1, made on a childless group,
        // highlights no child row.
        if (groupPosition == selectedGroup && childPosition == selectedChild) {
            viewHolder.title.setTextColor(selectedTextColor);
            viewHolder.itemView.setBackgroundColor(selectedBackground);
            viewHolder.title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            viewHolder.title.setTextColor(normalTextColor);
            viewHolder.itemView.setBackgroundColor(normalBackground);
            viewHolder.title.setTypeface(Typeface.DEFAULT);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children count as selectable only under a group with a non-empty child list, which is
        // also the only case where child rows exist.
        List<HelpHttpResult> childs = helpItems.get(groupPosition).getChilds();
        return childs != null && childs.size() > 0;
    }

    /**
     * Caches a group row's root, title and arrow views so recycled rows skip repeated view
     * lookups.
     */
    static class GroupViewHolder {
        private View itemView;
        private TextView title;
        private ImageView arrowIcon;

        public GroupViewHolder(View itemView) {
            this.itemView = itemView;
            title = (TextView) itemView.findViewById(2131301123);
            arrowIcon = (ImageView) itemView.findViewById(R.id.arrow_icon);
        }
    }

    static class ChildViewHolder {
        private View itemView;
        private TextView title;

        public ChildViewHolder(View itemView) {
            this.itemView = itemView;
            title = (TextView) itemView.findViewById(2131301730);
        }
    }

}
