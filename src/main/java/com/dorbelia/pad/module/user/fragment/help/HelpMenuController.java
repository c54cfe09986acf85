/*
 * Connects an ExpandableListView to a HelpMenuAdapter and turns taps into document selections.
 * setupListView creates the adapter and registers this object for group clicks, child clicks,
 * expand and collapse, so it must run before setHelpItems, which forwards to that adapter. A tap
 * on a childless group or on a child selects it in the adapter. When a listener is set, the tap
 * also reports a document address, a fixed base address followed by the item's doc URL, together
 * with its video URL. Expand and collapse events are mirrored into the adapter so group arrows
 * follow the list's state.
 */
package com.dorbelia.pad.module.user.fragment.help;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.dorbelia.mobile.bean.me.HelpHttpResult;

import java.util.List;

public class HelpMenuController implements
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupExpandListener,
        ExpandableListView.OnGroupCollapseListener {

    private OnDocSelectedListener listener;
    private ExpandableListView listView;
    private Context context;
    private HelpMenuAdapter adapter;
    /**
     * The same list handed to the adapter; onGroupClick reads it for the children check.
     */
    private List<HelpHttpResult> helpItems;

    public HelpMenuController(ExpandableListView listView, Context context) {
        this.listView = listView;
        this.context = context;
    }

    private boolean hasChildren(int groupPosition, List<HelpHttpResult> helpItems) {
        List<HelpHttpResult> childs = helpItems.get(groupPosition).getChilds();
        return childs != null && childs.size() > 0;
    }

    public void setHelpItems(List<HelpHttpResult> helpItems) {
        this.helpItems = helpItems;
        adapter.setHelpItems(helpItems);
    }

    public void setListener(OnDocSelectedListener listener) {
        this.listener = listener;
    }

    public void setupListView() {
        // The guard makes repeated calls harmless, so the adapter and listeners are set up once
        // per controller.
        if (adapter != null) return;
        adapter = new HelpMenuAdapter(context);
        listView.setAdapter(adapter);

        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupCollapseListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        boolean hasChildren = hasChildren(groupPosition, helpItems);
        if (adapter.getSelectedGroup() == groupPosition) {
            return !hasChildren;
        } else {
            if (!hasChildren) {
                adapter.selectItem(groupPosition, -1);
                if (listener != null) {
                    HelpHttpResult result = adapter.getHelpItems().get(groupPosition);
                    String docUrl = "https://www.docs.example/" + result.getDocUrl();
                    listener.onDocSelected(docUrl, result.getVideoUrl());
                }
            }
            return !hasChildren;
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        adapter.markGroupExpanded(groupPosition);

    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        adapter.markGroupCollapsed(groupPosition);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Tapping the selected child again is ignored, so the same document is not reported twice.
        // Returning false leaves the list's default child-click handling in place.
        if (adapter.getSelectedGroup() == groupPosition && adapter.getSelectedChild() == childPosition) return false;
        adapter.selectItem(groupPosition, childPosition);
        if (listener != null) {
            HelpHttpResult result = adapter.getHelpItems().get(groupPosition).getChilds().get(childPosition);
            String docUrl = "https://www.docs.example/" + result.getDocUrl();
            listener.onDocSelected(docUrl, result.getVideoUrl());
        }

        return false;
    }

    public interface OnDocSelectedListener {
        void onDocSelected(String docUrl, String videoUrl);
    }
}
