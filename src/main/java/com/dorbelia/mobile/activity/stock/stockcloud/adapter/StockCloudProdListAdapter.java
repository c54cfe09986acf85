/*
 * Feeds a ListView with one row per stock product: getView inflates or recycles a row, keeps its
 * ViewHolder in the view tag, and fills an image, a name line and two CustomFillLayout blocks
 * built from ViewItemModel lists. The thumbnail URL and the photo preview both come from the
 * comma-separated id string in getProdFileInfos, the first id for the thumbnail and every id for
 * the preview. The two item lists are fields reused by each getView call, and the display flag is
 * read once from the owner's global settings when the adapter is built.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockInventoryProdVO;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StockCloudProdListAdapter extends BaseAdapter {

    List<ViewItemModel> topFillItems = new ArrayList<>();
    List<ViewItemModel> bottomFillItems = new ArrayList<>();
    /**
     * Drops grouping and trailing zeros, keeps at least one integer digit and at most six fraction
     * digits, so 12.5000 prints as 12.5 and 0.1234567 as 0.123457.
     */
    public DecimalFormat quantityFormat = new DecimalFormat("############0.######");
    private List<StockInventoryProdVO> prodList;
    /**
     * Read only in the constructor, so a settings change made later is not seen by this adapter;
     * it picks one of two thousands-flag values for every bottom item.
     */
    boolean microOperatorShowFlag;
    private Context context;

    public StockCloudProdListAdapter(Context context, List<StockInventoryProdVO> prodList) {
        this.prodList = prodList;
        this.context = context;
        microOperatorShowFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    }

    /**
     * Returns "" for null or empty text, else the text behind a dash, so "Red" becomes "-Red" and
     * absent parts of the name line leave no stray dash.
     */
    public static String prefixDash(String suffixText) {
        if (TextUtils.isEmpty(suffixText)) return "";
        StringBuilder sb = new StringBuilder();
        sb.append("-").append(suffixText);
        return sb.toString();
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem has no null guard, so it depends on being called
        // only for positions below getCount.
        return prodList == null ? 0 : prodList.size();
    }

    @Override
    public StockInventoryProdVO getItem(int position) {
        return prodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; a recycled row already
        // carries its ViewHolder in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.stock_item_stock_cloud, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both shared lists are emptied on each call so they hold just this row's items when
        // handed to setItems.
        bottomFillItems.clear();
        topFillItems.clear();
        final StockInventoryProdVO prodVO = getItem(position);
        // A null item leaves a recycled row showing whatever it showed before.
        if (prodVO != null) {
            ImageLoader.showImageWithPlaceholder(viewHolder.mImage, getThumbnailUrl(prodVO), R.mipmap.noimage);
            viewHolder.mImage.setOnClickListener(v -> openProductPhotos(prodVO, v));
            // For name "Shirt", spec "L" and color "Red" the line reads "Shirt-L-Red"; with no
            // spec it reads "Shirt-Red".
            viewHolder.tvProductName.setText(prodVO.getProdName() + prefixDash(prodVO.getProdSpecName()) + prefixDash(prodVO.getProdColorName()));
            ViewItemModel viewItemModel = new ViewItemModel();
            viewItemModel.setTextSize(10);
            viewItemModel.setFillText(context.getString(R.string.scan_barcode) + ":" + StringUtils.defaultIfEmpty(prodVO.getProdBarCode()));
            topFillItems.add(viewItemModel);
            ViewItemModel viewItemModel1 = new ViewItemModel();
            viewItemModel1.setTextSize(10);
            viewItemModel1.setFillText(context.getString(R.string.sku_name_tip) + StringUtils.defaultIfEmpty(prodVO.getProdSku()));
            topFillItems.add(viewItemModel1);
            viewHolder.topContent.setItems(topFillItems, "app");
            // The bottom block gets seven items in this order: total stock, cartons, available,
            // occupied, measure, the stock_each_cartons value taken from getVolume, and weight,
            // all at text size 10 with the same thousands flag.
            ViewItemModel stockSumModel = new ViewItemModel();
            stockSumModel.setTextSize(10);
            stockSumModel.setFillText(context.getString(R.string.stock_sum) + quantityFormat.format(prodVO.getTotalQty()));
            stockSumModel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
            bottomFillItems.add(stockSumModel);
            ViewItemModel inventoryCartonsmodel = new ViewItemModel();
            inventoryCartonsmodel.setTextSize(10);
            inventoryCartonsmodel.setFillText(context.getString(R.string.goods_inventory_cartons_count) + quantityFormat.format(prodVO.getInventoryCartons()));
            inventoryCartonsmodel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
            bottomFillItems.add(inventoryCartonsmodel);
            ViewItemModel inventoryModel = new ViewItemModel();
            inventoryModel.setTextSize(10);
            inventoryModel.setFillText(context.getString(R.string.available_inventory) + quantityFormat.format(prodVO.getAvailableQty()));
            inventoryModel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
            bottomFillItems.add(inventoryModel);
            ViewItemModel occupiedQtyModel = new ViewItemModel();
            occupiedQtyModel.setTextSize(10);
            occupiedQtyModel.setFillText(context.getString(R.string.stock_cloud_occupied_qty) + quantityFormat.format(prodVO.getOccupiedQty()));
            occupiedQtyModel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
            bottomFillItems.add(occupiedQtyModel);
            ViewItemModel measModel = new ViewItemModel();
            measModel.setTextSize(10);
            measModel.setFillText(context.getString(R.string.meas) + prodVO.getMeasure(quantityFormat));
            measModel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
            bottomFillItems.add(measModel);
            ViewItemModel volumeModel = new ViewItemModel();
            volumeModel.setTextSize(10);
            volumeModel.setFillText(ResourceUtils.getAppString(R.string.stock_each_cartons) + ":" + quantityFormat.format(prodVO.getVolume()));
            volumeModel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
            bottomFillItems.add(volumeModel);
            ViewItemModel weightModel = new ViewItemModel();
            weightModel.setTextSize(10);
            weightModel.setFillText(ResourceUtils.getAppString(R.string.stock_each_weight) + quantityFormat.format(prodVO.getWeight()));
            weightModel.setThousandsFlag(microOperatorShowFlag ? -1 : -2);
            bottomFillItems.add(weightModel);
            viewHolder.cfvContent.setItems(bottomFillItems, "app");
        }
        return view;
    }

    /**
     * Returns null when there are no file ids; otherwise one trailing comma is removed and the
     * first id goes into the thumbnail path, e.g. "101,102," gives the resolved base +
     * "thumbnail/101/?access_token=" + the string stored under SP_USER_TOKEN.
     */
    String getThumbnailUrl(StockInventoryProdVO prodVO) {
        if (TextUtils.isEmpty(prodVO.getProdFileInfos()))
            return null;
        String fileIds = prodVO.getProdFileInfos();
        // The empty check above keeps this test from matching a string with no comma, since
        // lastIndexOf gives -1 and length - 1 is -1 only for an empty string.
        if (fileIds.lastIndexOf(",") == fileIds.length() - 1) {
            fileIds = fileIds.substring(0, fileIds.length() - 1);
        }
        String[] photoArr = fileIds.split(",");
        List<String> photArray = Arrays.asList(photoArr);
        StringBuilder builder = new StringBuilder();
        IMZService mzService = ServiceLocator.getInstance().getService(IMZService.class);
        StringBuilder url = builder.append(mzService.resolveUrl("wms-down"))
                .append("thumbnail/")
                .append(photArray.get(0))
                .append("/?access_token=")
                .append(PrefUtils.getStoredString(context, "SP_USER_TOKEN"));
        return url.toString();
    }

    /**
     * The context must be an Activity, as it is cast to one to turn off the transition; the
     * preview opens only when ParseUtils.isEmptyList reports the id list as not empty.
     */
    private void openProductPhotos(StockInventoryProdVO prodVO, View v) {
        List<Long> fileIds = getProdPhotoIds(prodVO);
        if (!ParseUtils.isEmptyList(fileIds)) {
            ProductPhotoActivity.startPreview(context, fileIds, "wms-down");
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * String.split drops trailing empty strings, so "101,102," gives [101, 102]; an entry that is
     * not a whole number makes Long.parseLong throw NumberFormatException out of the image click.
     */
    List<Long> getProdPhotoIds(StockInventoryProdVO prodVO) {
        if (TextUtils.isEmpty(prodVO.getProdFileInfos()))
            return null;
        List<Long> imgs = new ArrayList<>();
        String[] photoArr = prodVO.getProdFileInfos().split(",");
        for (String photoName : photoArr) {
            long photoId = Long.parseLong(photoName);
            imgs.add(photoId);
        }
        return imgs;
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * StockCloudProdListAdapter$ViewHolder_ViewBinding, which needs all four ids to be present in
     * stock_item_stock_cloud.
     */
    class ViewHolder {

        @BindView(R.id.liststock_image)
        RoundAngleImageView mImage;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.cfv_content)
        CustomFillLayout cfvContent;
        @BindView(R.id.top_content)
        CustomFillLayout topContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
