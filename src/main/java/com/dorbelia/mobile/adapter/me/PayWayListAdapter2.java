/*
 * Shows payment ways in a list, one row each, with a balance, an operate or disable button, an
 * edit button, a default star and optional branch details. The list passed to the constructor is
 * only a source. Rows come from displayItems, which only notifyDataSetChanged fills, so nothing
 * shows until that method runs after construction or after any change to the source. In branch
 * mode, with the owner's online payment flag on, online ways are grouped under a header row ahead
 * of the offline ones. Both buttons share one click listener, which reads the record and an action
 * code from view tags and passes them to the operate listener. The star passes its record to the
 * favourite listener.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchSyncPermissionVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayWayListAdapter2 extends BaseAdapter {

    public boolean enabled = true;
    private Context context;
    /**
     * Source records, kept as the same list the caller passed in and read only by
     * notifyDataSetChanged and hasSingleOnlinePayWay.
     */
    private List<PayWayVO> payWays;
    /**
     * Width of the right-hand button area in pixels. It stays 0 unless setRightWidth runs on API
     * level 20 or above.
     */
    private int rightWidth = 0;
    /**
     * Balances are shown with exactly two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Indexes the displayed list, so a position that holds a section header returns a
     * PayWaySectionHeader, not a real payment way.
     */
    public PayWayVO getPayWay(int pos)
    {
        return displayItems.get(pos);
    }
    /**
     * Rows as displayed: source records with header markers placed between groups. getCount,
     * getItem, getPayWay and getView all read from this list.
     */
    private final List<PayWayVO> displayItems=new ArrayList<>();

    /**
     * Counts online ways in the full source list, not the displayed one. The result is true only
     * when the owner's online payment flag is on and exactly one online way exists, so two online
     * ways give false. payWays must not be null here.
     */
    public boolean hasSingleOnlinePayWay() {
        List<PayWayVO> onLinePayWayList = new ArrayList<>();

        for (PayWayVO payWayVO : payWays) {
            if (payWayVO.isOnlinePayWay()) {
                onLinePayWayList.add(payWayVO);
            }
        }

        return OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag() && onLinePayWayList.size() == 1;

    }

    public void setFavClickListener(OnFavouriteClickListener favListener) {
        this.favListener = favListener;
    }

    public void setOperateClickListener(OnOperateClickListener operateListener) {
        this.operateListener = operateListener;
    }

    private OnFavouriteClickListener favListener;
    private OnOperateClickListener operateListener;
    private final boolean isBranchMode;

    /**
     * True only when all of these hold: branch value-added is enabled, the current branch is not
     * the main one, the way is linked to at least two branch ids, and at least one of the three
     * sync settings (all data, pay ways, shared balance) is off. For example, a way linked to two
     * branches, viewed from a sub-branch with balance sharing off, gives true, and getView then
     * shows "-" for its balance.
     */
    public static boolean isSharedAcrossBranches(PayWayVO payWay) {
        BranchSyncPermissionVO branchSyncPermissionVO = PrintDataManager.getInstance().getOwnerInfo().getBranchPermissionVO().getBranchSyncPermissionVO();

        boolean isSyncAllBranch = branchSyncPermissionVO.getSyncDataFlag();
        boolean isSyncPayWay = branchSyncPermissionVO.getSyncPayWayFlag();
        boolean isAllBranchHaveSameBalance = branchSyncPermissionVO.getSyncTypePayWayVO().getSharedAccountBalance();

        // A null, empty or single-entry branch id list counts as not being in several branches.
        boolean isPayWayInMultiBranch = !CollectionUtils.isListNullOrEmpty(payWay.getBranchIds()) && payWay.getBranchIds().size() > 1;

        return PrintDataManager.getInstance().hasBranchValueAdded() && !PrintDataManager.getInstance().isMainBranch()
                && isPayWayInMultiBranch
                && (!isSyncAllBranch || !isSyncPayWay || !isAllBranchHaveSameBalance);
    }

    /**
     * The int passed here is the action code taken from tag_second, not the row position: 1 for
     * operate, 4 for disable, 2 for the button on an unavailable way, 3 for edit.
     */
    public interface OnOperateClickListener {
        void onOperateClick(PayWayVO payWay, int pos);
    }

    public interface OnFavouriteClickListener {
        void onFavouriteClick(PayWayVO payWay);
    }

    /**
     * Leaves displayItems empty; the caller must call notifyDataSetChanged before any rows appear.
     */
    public PayWayListAdapter2(Context context, List<PayWayVO> payWays, boolean isBranchMode) {
        super();
        this.context = context;
        this.payWays = payWays;
        this.isBranchMode = isBranchMode;
    }

    @Override
    public int getCount() {
        return displayItems.size();
    }

    @Override
    public Object getItem(int position) {
        return displayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * On API level 19 and below the value is ignored, because the older layout is inflated and no
     * width is applied to it.
     */
    public void setRightWidth(int rightWidth) {

        if (Build.VERSION.SDK_INT > 19) {
            this.rightWidth = rightWidth;
        }
    }
    /**
     * Matched against String.valueOf(payWay.getId()). An empty value or "0" means no row is
     * highlighted.
     */
    private String selectedId;
    public void setSelectedId(String id){
        this.selectedId=id;
    }
    /**
     * Only has an effect in branch mode when the current branch is the main one.
     */
    private boolean showBelongStore = false;

    public void setShowBelongStore(boolean showBelongStore) {
        this.showBelongStore = showBelongStore;
    }

    /**
     * Shared by the operate/disable button and the edit button of every row. Each click reads the
     * record from tag_first and the action code from tag_second.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            PayWayVO payWayVO = (PayWayVO) v.getTag(R.id.tag_first);
            int position = (Integer) v.getTag(R.id.tag_second);
            // Scrolls the button's grandparent back to its origin before the callback, so the row
            // is shown from its start again.
            ViewGroup viewGroup = (ViewGroup) (v.getParent().getParent());
            viewGroup.scrollTo(0, 0);

            if (operateListener != null) {
                operateListener.onOperateClick(payWayVO, position);
            }

        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        // 在线/线下支付方式section标题
        if (displayItems.get(position) instanceof PayWaySectionHeader) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.pay_account_title, null);
            TextView online_tv = (TextView) view.findViewById(R.id.payway_online_title);

            if (((PayWaySectionHeader) displayItems.get(position)).online)
                online_tv.setText(context.getString(R.string.online_payway_title));
            else
                online_tv.setText(context.getString(R.string.offline_payway_title));

            return view;
        }

        ViewHolder holder = null;

        // 复用convertView
        if (convertView != null && convertView.getTag()instanceof ViewHolder) {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        } else {
            // API level 20 and above uses the second menu layout, the one whose widths are set
            // below.
            if (Build.VERSION.SDK_INT > 19) {
                view = LayoutInflater.from(context).inflate(R.layout.pay_account_menu2, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.pay_account_menu, null);
            }

            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        final PayWayVO payWay = displayItems.get(position);

        // 付款账户
        holder.tv_list_pay_title.setText(payWay.getAccount());
        holder.tv_list_payaccount_remark.setText(payWay.getRemark());
        // Red text and the formatted balance are set again on every bind, because the
        // shared-balance case below turns this view into a black "-", and a reused row would
        // otherwise keep that.
        holder.tv_list_accountBalance.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(payWay.getAccountBalance()));
        holder.tv_list_accountBalance.setTextColor(Color.RED);


        // The content fills the row and the right button area gets exactly rightWidth, so a width
        // of 0 leaves the buttons hidden until it is set.
        if (Build.VERSION.SDK_INT > 19) {
            LinearLayout.LayoutParams left_param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            holder.ll_item_container.setLayoutParams(left_param);

            LinearLayout.LayoutParams right_param = new LinearLayout.LayoutParams(rightWidth, LayoutParams.MATCH_PARENT);
            holder.ll_right.setLayoutParams(right_param);
        }


        int btnBgResId = 0;
        int green_button = R.color.green_button;
        int redBtn = R.color._red;

        // 是否可用
        if (payWay.isAvailable()) {
            btnBgResId = redBtn;

            // 线上支付的 设置 为 不可用 改为停用
            if (payWay.isOnlinePayWay()) {
                holder.deletBtn.setText(context.getString(R.string.disable));
                holder.deletBtn.setTag(R.id.tag_second, 4);

            } else {
                holder.deletBtn.setText(context.getString(R.string.operate));
                holder.deletBtn.setTag(R.id.tag_second, 1);
            }

            holder.deletBtn.setBackgroundResource(btnBgResId);
            holder.deletBtn.setTag(R.id.tag_first, payWay);
        } else {
            btnBgResId = green_button;
            holder.deletBtn.setBackgroundResource(btnBgResId);
            holder.deletBtn.setText(context.getString(R.string.yes));
            holder.deletBtn.setTag(R.id.tag_first, payWay);
            holder.deletBtn.setTag(R.id.tag_second, 2);
        }

        holder.deletBtn.setOnClickListener(clickListener);

        holder.editBtn.setTag(R.id.tag_first, payWay);
        holder.editBtn.setTag(R.id.tag_second, 3);
        holder.editBtn.setOnClickListener(clickListener);

        if (payWay.isDefaultFlag()) {
            holder.iv_fav.setImageResource(R.mipmap.icon_fav_selected);
        } else {
            holder.iv_fav.setImageResource(R.mipmap.icon_fav);
        }

        // A new listener is made on each bind so that it captures this row's record rather than
        // the one from the view's earlier use.
        holder.ll_fav.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (favListener != null) {
                    favListener.onFavouriteClick(payWay);
                }
            }
        });

        // Both store views are hidden first so a reused row does not keep them visible; the branch
        // block below can show them again.
        holder.tv_store_name.setVisibility(View.GONE);
        holder.tv_store_balance.setVisibility(View.GONE);

        if (PrintDataManager.getInstance().hasBranchValueAdded() && isBranchMode) {

            if (PrintDataManager.getInstance().isMainBranch() && showBelongStore) {

                holder.tv_store_name.setVisibility(View.VISIBLE);
                holder.tv_store_name.setText(context.getResources().getString(R.string.belong_to_shop) + ("：")
                        + (TextUtils.isEmpty(payWay.getBranchName()) ? "" : payWay.getBranchName()));
            }

            holder.tv_store_balance.setVisibility(View.VISIBLE);
            holder.tv_store_balance.setText(context.getResources().getString(R.string.store_branch_balance) + "："
                    + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(payWay.getBranchBalance()));
        }

        // Outside branch mode the remark is shown and the balance hidden but still takes up space
        // (INVISIBLE). The star and store views are removed, whatever the branch block set.
        if (!isBranchMode) {
            holder.tv_list_payaccount_remark.setVisibility(View.VISIBLE);
            holder.tv_list_accountBalance.setVisibility(View.INVISIBLE);
            holder.ll_fav.setVisibility(View.GONE);
            holder.tv_store_name.setVisibility(View.GONE);
            holder.tv_store_balance.setVisibility(View.GONE);
        }


        // Runs after the mode handling, so a shared balance is shown as a black "-" even in the
        // branch layout.
        if (isSharedAcrossBranches(payWay)) {

            holder.tv_list_accountBalance.setText("-");
            holder.tv_list_accountBalance.setTextColor(Color.BLACK);
        }

        // Both colours are set in every branch so that a reused row loses an earlier highlight.
        if(TextUtils.isEmpty(selectedId) || "0".equals(selectedId)){

            holder.tv_list_pay_title.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.tv_list_payaccount_remark.setTextColor(context.getResources().getColor(R.color.color_666666));
        }else{
            if(selectedId.equals(String.valueOf(payWay.getId()))) {
                holder.tv_list_pay_title.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
                holder.tv_list_payaccount_remark.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            }else{
                holder.tv_list_pay_title.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.tv_list_payaccount_remark.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }

        // The category label is shown only when it is non-empty; otherwise it is removed so that a
        // reused row does not keep old text.
        if(!TextUtils.isEmpty(payWay.getPayWayCategory())){
            holder.mark_tai_long.setVisibility(View.VISIBLE);
            holder.mark_tai_long.setText(payWay.getPayWayCategory());
        }else{
            holder.mark_tai_long.setVisibility(View.GONE);
        }

        view.setTag(R.id.tag_is_single_menu, false);

        holder.deletBtn.setVisibility(View.VISIBLE);

        return view;
    }

    public class ViewHolder {
        @BindView(R.id.mark_tai_long) TextView mark_tai_long;
        @BindView(R.id.deleteBtn) TextView deletBtn;
        @BindView(R.id.editBtn) TextView editBtn;
        @BindView(R.id.tv_list_pay_title) TextView tv_list_pay_title;
        @BindView(R.id.tv_list_payaccount_remark) TextView tv_list_payaccount_remark;
        @BindView(R.id.tv_list_accountBalance) TextView tv_list_accountBalance;
        @BindView(R.id.ll_lay) LinearLayout ll_lay;
        @BindView(R.id.ll_item_container) LinearLayout ll_item_container;
        @BindView(R.id.ll_right) LinearLayout ll_right;
        @BindView(R.id.iv_fav) ImageView iv_fav;
        @BindView(R.id.tv_store_name) TextView tv_store_name;
        @BindView(R.id.tv_store_balance) TextView tv_store_balance;
        @BindView(R.id.ll_fav) LinearLayout ll_fav;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rebuilds displayItems from payWays before telling the list to refresh. Example: online [W1]
     * and offline [C1, C2] give [online header, W1, offline header, C1, C2]. Only offline ways
     * give [C1, C2] with no header, and only online ways give [online header, W1]. When grouping
     * applies and the source is empty, nothing is shown.
     */
    @Override
    public void notifyDataSetChanged() {
        displayItems.clear();

        if(isBranchMode&&OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag()) {
            if (!ParseUtils.isEmptyList(payWays)) {
                List<PayWayVO> onlineList = new ArrayList<>();
                List<PayWayVO> offlineList = new ArrayList<>();
                for (PayWayVO payWayVO : payWays) {
                    if (payWayVO.isOnlinePayWay()) {
                        onlineList.add(payWayVO);
                    } else {
                        offlineList.add(payWayVO);
                    }
                }

                if (!ParseUtils.isEmptyList(onlineList)) {

                    PayWaySectionHeader item = new PayWaySectionHeader(true);
                    displayItems.add(item);
                    displayItems.addAll(onlineList);
                }

                if (!ParseUtils.isEmptyList(offlineList)) {
                    if (!ParseUtils.isEmptyList(onlineList)) {
                        PayWaySectionHeader item = new PayWaySectionHeader(false);
                        displayItems.add(item);
                    }
                    displayItems.addAll(offlineList);
                }
            }
        }else{
            // Outside branch mode, or with the online payment flag off, source records are shown
            // ungrouped in their original order.
            displayItems.addAll(payWays);
        }
        // Called only after the rebuild, so the view reads the new count and rows.
        super.notifyDataSetChanged();
    }

    /**
     * A marker row that extends PayWayVO so it can sit in the same list. getView detects it with
     * instanceof and reads only the online flag.
     */
    private class PayWaySectionHeader extends PayWayVO {
        public boolean online = false;

        public PayWaySectionHeader(boolean b) {
            this.online = b;
        }
    }
}
