/*
 * Renders a visitor's browsing log grouped by view date. Each row shows the date as a header above
 * an expandable block listing the category levels and products browsed that day. The expanded
 * state lives in each item's up flag rather than in the view, so getView restores it whenever a
 * recycled row is rebound, and the header click toggles both the flag and the visible block.
 * formatTypeNames and formatProdNames build the quoted, 、-separated name lists that become
 * single-line ViewItemModel entries for the CustomFillLayout.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.cloudShop.CloudShopViewLogDetailListVO;
import com.dorbelia.mobile.bean.cloudShop.CloudShopViewLogWithProdNameVO;
import com.dorbelia.mobile.bean.cloudShop.CloudShopViewLogWithProdTypeLevelVO;
import com.dorbelia.mobile.bean.cloudShop.CloudShopViewLogWithViewDateVO;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudVisitorDetailAdapter extends BaseListAdapter<CloudShopViewLogWithViewDateVO> {

    public CloudVisitorDetailAdapter(Context context, List<CloudShopViewLogWithViewDateVO> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    /**
     * Quotes at most the first five category names and joins them with 、, then cuts off the
     * trailing 、 and adds 等 when the list has more than four entries. For example, two entries A
     * and B give “A”、“B”, while six entries give the first five followed by 等.
     */
    private String formatTypeNames(List<CloudShopViewLogDetailListVO> viewDetailLogListCommands) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < viewDetailLogListCommands.size(); i++) {
            if (i<=4){
                stringBuilder.append("“" + viewDetailLogListCommands.get(i).getProdTypeName()).append("”、");
            }
        }
        String result;
        if (viewDetailLogListCommands.size() > 4){
            result = stringBuilder.toString().substring(0, stringBuilder.toString().length()-1) + "等";
        }else {
            result = stringBuilder.toString().substring(0, stringBuilder.toString().length()-1);
        }
        return result;
    }

    private ViewItemModel buildLevelItem(CloudShopViewLogWithProdTypeLevelVO vo, String levelText) {
        ViewItemModel model = new ViewItemModel();
        model.setSingleLine(true);
        // Produces text such as 浏览了二级分类：“A”、“B” for a level-two group.
        model.setFillText("浏览了" + levelText + "级分类：" + formatTypeNames(vo.getViewDetailLogListCommands()));
        return model;
    }

    /**
     * Same formatting as formatTypeNames but over plain product names; getView only calls it with
     * a non-empty list.
     */
    private String formatProdNames(List<String> viewDetailLogListCommands) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < viewDetailLogListCommands.size(); i++) {
            if (i<=4){
                stringBuilder.append("“" + viewDetailLogListCommands.get(i)).append("”、");
            }
        }
        String result;
        if (viewDetailLogListCommands.size() > 4){
            result = stringBuilder.toString().substring(0, stringBuilder.toString().length()-1) + "等";
        }else {
            result = stringBuilder.toString().substring(0, stringBuilder.toString().length()-1);
        }
        return result;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The listener is attached anew on every bind, so it captures this position's item and
        // holder rather than those of an earlier item the recycled row showed.
        final ViewHolder capturedViewHolder = viewHolder;
        final CloudShopViewLogWithViewDateVO item = items.get(i);
        viewHolder.rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling updates the views directly and stores the new state in the item, so a
                // later rebind of the same item shows it the same way.
                if (item.isUp()){
                    capturedViewHolder.cfv_record.setVisibility(View.GONE);
                    capturedViewHolder.iv_arrow.setImageResource(R.mipmap.downarrow);
                    capturedViewHolder.tv_time.setTextColor(Color.parseColor("#333333"));
                    item.setUp(false);
                }else {
                    capturedViewHolder.cfv_record.setVisibility(View.VISIBLE);
                    capturedViewHolder.iv_arrow.setImageResource(R.mipmap.uparrow);
                    capturedViewHolder.tv_time.setTextColor(Color.parseColor("#999999"));
                    item.setUp(true);
                }
            }
        });
        viewHolder.tv_time.setText(item.getViewDate());
        // Applies the stored state on each bind, because a recycled row may still show the
        // expansion of another item.
        if (item.isUp()){
            viewHolder.cfv_record.setVisibility(View.VISIBLE);
            viewHolder.iv_arrow.setImageResource(R.mipmap.uparrow);
            viewHolder.tv_time.setTextColor(Color.parseColor("#999999"));
        }else {
            viewHolder.cfv_record.setVisibility(View.GONE);
            viewHolder.iv_arrow.setImageResource(R.mipmap.downarrow);
            viewHolder.tv_time.setTextColor(Color.parseColor("#333333"));
        }

        List<ViewItemModel> models = new ArrayList<>();
        List<String> productNames = new ArrayList<>();
        if (!CollectionUtils.isListNullOrEmpty(item.getViewLogWithProdTypeLevelCommands())){
            for (CloudShopViewLogWithProdTypeLevelVO vo : item.getViewLogWithProdTypeLevelCommands()) {
                // Level codes 1 to 5 map to Chinese numerals, and any other code adds no row. The
                // level rows keep the order of the source list.
                if ("1".equals(vo.getProdTypeLevel())){
                    models.add(buildLevelItem(vo, "一"));
                }
                if ("2".equals(vo.getProdTypeLevel())){
                    models.add(buildLevelItem(vo, "二"));
                }
                if ("3".equals(vo.getProdTypeLevel())){
                    models.add(buildLevelItem(vo, "三"));
                }
                if ("4".equals(vo.getProdTypeLevel())){
                    models.add(buildLevelItem(vo, "四"));
                }
                if ("5".equals(vo.getProdTypeLevel())){
                    models.add(buildLevelItem(vo, "五"));
                }
            }
        }
        if (!CollectionUtils.isListNullOrEmpty(item.getViewLogWithProdCommands())){
            for (CloudShopViewLogWithProdNameVO vo : item.getViewLogWithProdCommands()) {
                productNames.add(vo.getProdName());
            }
        }
        // All product names go into one row, placed after every level row. That row is added only
        // when at least one name was collected.
        ViewItemModel product = new ViewItemModel();
        product.setSingleLine(true);
        if (!CollectionUtils.isListNullOrEmpty(productNames)){
            product.setFillText("浏览产品：" + formatProdNames(productNames));
            models.add(product);
        }
        viewHolder.cfv_record.setItems(models, "app");

        // With nothing to expand, the arrow is hidden and the header stops reacting. setClickable
        // must run after setOnClickListener above, since attaching a listener makes the view
        // clickable again.
        if (CollectionUtils.isListNullOrEmpty(item.getViewLogWithProdTypeLevelCommands()) && CollectionUtils.isListNullOrEmpty(item.getViewLogWithProdCommands())){
            viewHolder.iv_arrow.setVisibility(View.GONE);
            viewHolder.rl_time.setClickable(false);
        }else {
            viewHolder.iv_arrow.setVisibility(View.VISIBLE);
            viewHolder.rl_time.setClickable(true);
        }

        return view;
    }

    public class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;
        @BindView(R.id.rl_time)
        RelativeLayout rl_time;
        @BindView(R.id.cfv_record)
        CustomFillLayout cfv_record;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
