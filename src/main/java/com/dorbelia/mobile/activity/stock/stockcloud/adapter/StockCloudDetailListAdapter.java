/*
 * Supplies ListView rows that each show a warehouse name above a column of labelled stock figures
 * drawn by a CustomFillLayout. getView recycles rows through a ViewHolder kept as the row's tag.
 * It rebuilds the shared fillModels list from the row's SkuStorageListBean and hands that list to
 * the layout. Numbers pass through numberFormat, and their thousands flag follows a global setting
 * that the constructor reads once from OwnerVO.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.SkuStorageListBean;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockCloudDetailListAdapter extends BaseAdapter {
    /**
     * Shared by every getView call: it is cleared and refilled for the row being bound, so it only
     * ever holds the latest row's entries.
     */
    List<ViewItemModel> fillModels = new ArrayList<>();
    private List<SkuStorageListBean> skuStorageList;
    private Context context;
    /**
     * At least one integer digit, up to six decimals, no grouping, trailing zeros dropped: 12.50
     * prints "12.5", 3.0 prints "3", 0.1234567 prints "0.123457".
     */
    public DecimalFormat numberFormat = new DecimalFormat("############0.######");
    /**
     * Chooses the thousands flag on the numeric fill items: -1 when set, -2 otherwise.
     */
    boolean showMicrOperator;

    public StockCloudDetailListAdapter(Context context, List<SkuStorageListBean> skuStorageList) {
        this.skuStorageList = skuStorageList;
        this.context = context;
        // Read once here, so a later change to the global setting only appears in a newly created
        // adapter.
        showMicrOperator = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    }

    @Override
    public SkuStorageListBean getItem(int position) {
        // Throws for a position outside the list; the ListView only asks for positions below
        // getCount.
        return skuStorageList.get(position);
    }

    public int getCount() {
        // A null list counts as empty, so the ListView never calls getItem on it.
        return skuStorageList == null ? 0 : skuStorageList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and bound only when no recycled view is offered; otherwise its
        // ViewHolder is taken back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.stock_item_stock_cloud, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Must come before the adds below, or entries from the previously bound row would stay in
        // the list.
        fillModels.clear();
        SkuStorageListBean skuStorageListBean = getItem(position);
        // The image is hidden on every bound row, recycled ones included.
        if (viewHolder.iv_product != null) {
            viewHolder.iv_product.setVisibility(View.GONE);
        }
        // For a null item only the image is hidden; the name and fill content keep whatever the
        // recycled view last showed.
        if (skuStorageListBean != null) {
            viewHolder.tvProductName.setText(skuStorageListBean.getWarehouseName());
            ViewItemModel itemModel;
            itemModel = new ViewItemModel();
            // Measure is appended as it is, without numberFormat and without a thousands flag.
            itemModel.setFillText(ResourceUtils.getString(R.string.total_means)+skuStorageListBean.getMeasure());
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(ResourceUtils.getString(R.string.stock_cartons)+numberFormat.format(skuStorageListBean.getStorageCartons()));
            itemModel.setThousandsFlag(showMicrOperator ?  -1 : -2);
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            // Only this label gets a colon added between it and the value.
            itemModel.setFillText(ResourceUtils.getString(R.string.stock_each_cartons)+":"+numberFormat.format(skuStorageListBean.getVolume()));
            itemModel.setThousandsFlag(showMicrOperator ? -1 : -2);
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(context.getString(R.string.str_each_carton_sum)+ numberFormat.format(skuStorageListBean.getEachCarton()));
            itemModel.setThousandsFlag(showMicrOperator ? -1 : -2);
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(ResourceUtils.getString(R.string.stock_each_weight)+ numberFormat.format(skuStorageListBean.getWeight()));
            itemModel.setThousandsFlag(showMicrOperator ? -1 : -2);
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(context.getString(R.string.stock_num)+numberFormat.format(skuStorageListBean.getStorageQty()));
            itemModel.setThousandsFlag(showMicrOperator ? -1 : -2);
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            // defaultIfEmpty covers a missing production date; this item gets no thousands flag,
            // unlike the numeric ones above.
            itemModel.setFillText(context.getString(R.string.text_prod_date)+ StringUtils.defaultIfEmpty(skuStorageListBean.getProduceDate()));
            fillModels.add(itemModel);

            // Hands over the seven items in the order they were added.
            viewHolder.cfvContent.setItems(fillModels, "app");
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tvProductName;//仓库名
        @BindView(R.id.liststock_image)
        RoundAngleImageView iv_product;//图片
        @BindView(R.id.cfv_content)
        CustomFillLayout cfvContent;

        ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }

}
