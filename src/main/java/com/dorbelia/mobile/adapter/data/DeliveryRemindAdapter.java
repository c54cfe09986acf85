/*
 * Backs an expandable list of delivery or receiving reminders. Each group is a
 * DeliveryRemindOrderVO shown as a planned date, and each child is one of its
 * DeliveryRemindDetailVO entries, drawn by a ReportProductImageDetailPickView. Callbacks, display
 * flags and the view binding are stored through setters and applied to the pick view on each child
 * bind, so they affect only rows bound after they are set. Group and child positions are stored as
 * view tags keyed by layout resource ids. remindType chooses the date label and is also passed to
 * each pick view.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.order.IdsCallback;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportViewBinding2;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.report.view.ReportProductImageDetailPickView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

public class DeliveryRemindAdapter extends BaseExpandableListAdapter {

    IdsCallback previewCallback;
    ReportProductImageDetailPickView.YardsCallback pickListener;
    ReportProductImageDetailPickView.DetailActionListener actionListener;
    ReportProductImageDetailPickView.SelectionListener statusListener;
    private Context context;
    private List<DeliveryRemindOrderVO> items;
    private boolean contrastColorNoFlag;
    private boolean colorFlag;
    private DeliveryReceivingRemindReportViewBinding2 viewBinding;
    private String remindType;
    private String dateLabel;

    private OwnerVO ownerVo;
    private String activityType;

    private boolean showSn;
    private boolean showBranch;

    /**
     * The color flags, show flags and listeners are not set here; they stay false or null until
     * their setters run.
     */
    public DeliveryRemindAdapter(Context context, List<DeliveryRemindOrderVO> items, String remindType, String activityType, OwnerVO ownerVo) {
        this.context = context;
        this.items = items;
        this.remindType = remindType;
        this.ownerVo = ownerVo;
        this.activityType = activityType;
    }

    public void setStatusListener(ReportProductImageDetailPickView.SelectionListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * These flags are applied only when a preview callback is set and the owner uses contrast
     * color numbers.
     */
    public void setContrastFlags(boolean contrastColorNoFlag, boolean colorFlag) {
        this.contrastColorNoFlag = contrastColorNoFlag;
        this.colorFlag = colorFlag;
    }

    public void setPreviewCallback(IdsCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public void setPickListener(ReportProductImageDetailPickView.YardsCallback pickListener) {
        this.pickListener = pickListener;
    }

    public void setShowBranch(boolean showBranch) {
        this.showBranch = showBranch;
    }

    public void setShowSn(boolean showSn) {
        this.showSn = showSn;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when items is null; otherwise both positions must be in range for the group
        // list and its detail list.
        if (null != items) {
            return items.get(groupPosition).getDetailVOList().get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows inflate without a parent; an existing convertView is reused and fully rebound
            // below.
            convertView = layoutInflater.inflate(R.layout.listview_delivery_receive_by_product, null);
        }
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_delivery_receive_by_product, childPosition);
        // The app font is applied to the whole row tree on every bind, recycled rows included.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        final ReportProductImageDetailPickView pickView = convertView
                .findViewById(R.id.pick_view);
        pickView.setViewBinding(viewBinding);
        pickView.setOwnerVo(ownerVo);
        pickView.setActivityType(activityType);
        if (null != previewCallback) {
            pickView.setProductImagePreviewCallBack(previewCallback);
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                pickView.setColorOptions(contrastColorNoFlag, colorFlag);
            }
        }
        // A new listener is set on each bind, capturing this row's positions, and it opens the
        // product group of that detail.
        pickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickView.openProductGroup(items.get(groupPosition).getDetailVOList().get(childPosition));
            }
        });
        DeliveryRemindDetailVO detailVO = items.get(groupPosition).getDetailVOList().get(childPosition);
        // Serial numbers show only when the flag is on and ReportUtil reports the detail as
        // SN-managed.
        pickView.setShowSN(showSn && ReportUtil.isSnManaged(detailVO));
        // WMS confirm status is always reset to false for rows in this list.
        pickView.setWmsConfirmStatus(false);
        pickView.setShowBranch(showBranch);
        pickView.bindData(groupPosition, childPosition, remindType, detailVO);
        // Each optional listener is attached only when set, so a recycled pick view keeps any
        // listener given to it on an earlier bind.
        if (pickListener != null) {
            pickView.setYardsCallback(groupPosition, childPosition, pickListener);
        }
        if (actionListener != null) {
            pickView.setActionListener(actionListener);
        }
        if (statusListener != null) {
            pickView.setSelectionListener(statusListener);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when items is null or the group's detail list is empty according to
        // ParseUtils.isEmptyList.
        if (null != items && !ParseUtils.isEmptyList(items.get(groupPosition).getDetailVOList())) {
            return items.get(groupPosition).getDetailVOList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (null != items) {
            return items.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.expandable_listview_parent_item, null);
        }
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        // Group rows store -1 under this key in place of a child position.
        convertView.setTag(R.layout.listview_delivery_receiving_item, -1);
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        TextView dateTV = (TextView) convertView.findViewById(R.id.tv_date);
        // Recomputed on each group bind: DeliveryRemind uses the planned delivery label, and any
        // other type uses the planned receive label.
        dateLabel = "DeliveryRemind".equals(remindType) ? context.getString(R.string.str_plan_delivery_date) : context.getString(R.string.str_plan_receive_date);
        String date = "";
        // A date longer than ten characters is cut to its first ten, which for a date-time keeps
        // only the day. Values of up to ten characters stay whole, and an empty date becomes "-"
        // before DateUtils formats it.
        if (!TextUtils.isEmpty(items.get(groupPosition).getDate())) {
            if (items.get(groupPosition).getDate().length() > 1) {
                date = items.get(groupPosition).getDate().substring(0, Math.min(10, items.get(groupPosition).getDate().length()));
            } else {
                date = items.get(groupPosition).getDate();
            }
        } else {
            date = "-";
        }
        dateTV.setText(dateLabel + DateUtils.formatDefaultDate(context, date));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay stable when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setViewBinding(DeliveryReceivingRemindReportViewBinding2 viewBinding) {
        this.viewBinding = viewBinding;
    }

    public void setItems(List<DeliveryRemindOrderVO> items) {
        // Replaces the data without notifying the list, so the caller must refresh the view before
        // the new groups show.
        this.items = items;
    }

    public void setActionListener(ReportProductImageDetailPickView.DetailActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
