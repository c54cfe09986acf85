/*
 * Renders each bill-of-materials part of a product as one list row and forwards the user's taps on
 * that row to a single ProdBomPartListener. The owner configuration is loaded once at
 * construction, and its flags decide which optional blocks appear: box quantity, spec, color,
 * photo, unit, size or volume, and weight. The ProdPermission decides whether the price views are
 * clickable or hidden, and whether the add, delete and field rows react to taps. getView inflates
 * a row once, caches its views in a ViewHolder stored as the view's tag, and rebinds text,
 * visibility and click handlers on every call.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdBomPartVOSubmit;
import com.dorbelia.biz.product.bean.ProdPermission;
import com.dorbelia.biz.product.bean.ProdUnitVOSubmit;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.biz.product.view.BaseMultiPriceView;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class ProdBomPartAdapter extends BaseListAdapter<ProdBomPartVOSubmit> {
    /**
     * Formats quantities with up to six decimals and no trailing zeros once the constructor sets
     * HALF_UP, so 3.0 prints as "3", 2.5 as "2.5" and 1.23456789 as "1.234568".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("0.######");

    private ProdBomPartListener listener;
    /**
     * Holds a default instance until setPermission is called, so getView can read permission flags
     * without a null check unless a caller passes null.
     */
    private ProdPermission permission = new ProdPermission();
    /**
     * Read once in the constructor and never refreshed, so owner setting changes made later only
     * show up in a newly created adapter; may stay null, and every use in getView checks for that.
     */
    private OwnerVO ownerInfo;

    /**
     * Sets the rounding mode before the first format call, so every number this adapter prints
     * rounds half up.
     */
    public ProdBomPartAdapter(Context context, List<ProdBomPartVOSubmit> items, int itemLayoutResId) {
        super(context, items, itemLayoutResId);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        ownerInfo = loadOwnerInfo();
    }

    /**
     * Asks the cache data manager service first and falls back to the UserDataCache entry stored
     * under sp_ownerInfo only when that returns null; the result can still be null if neither
     * source has an owner.
     */
    private OwnerVO loadOwnerInfo() {
        OwnerVO owner = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner();
        if (owner == null && context != null) {
            owner = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        }
        return owner;
    }

    // 没有单位组时视为包含
    private boolean containsUnitName(ProdBomPartVOSubmit item, String unitName) {
        if (item == null || CollectionUtils.isListEmpty(item.getUnitGroup())) {
            return true;
        }
        boolean contains = false;
        // Compares names exactly and case-sensitively; unitName must not be null because equals is
        // called on it, which holds for the single caller since it passes "" in place of a null
        // name.
        for (ProdUnitVOSubmit unit : item.getUnitGroup()) {
            if (unitName.equals(unit.getName())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Walks the part's photo id list and returns the first id that is neither null nor zero, as
     * text; with no list, an empty list or only null or zero ids it returns "0". Throws if
     * position is outside the item list.
     */
    public String getFirstPhotoId(int position) {
        String photoId = "0";
        if (items.get(position).getPhotoList() != null) {
            for (Long pid : items.get(position).getPhotoList()) {
                if (pid != null && pid.longValue() != 0) {
                    photoId = String.valueOf(pid);
                    break;
                }
            }
        }
        return photoId;
    }

    /**
     * Swaps in the caller's list reference without copying it, so later changes to that list show
     * up the next time rows are drawn.
     */
    public void updateList(List<ProdBomPartVOSubmit> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setListener(ProdBomPartListener listener) {
        this.listener = listener;
    }

    /**
     * Read only inside getView, so rows already on screen keep their old click behaviour until
     * they are bound again.
     */
    public void setPermission(ProdPermission permission) {
        this.permission = permission;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row arrives with its ViewHolder in the tag; only a new row pays for inflation
        // and the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_prod_group, null);
            holder = new ViewHolder();

            holder.rateLayout = (RelativeLayout) convertView.findViewById(R.id.rl_rate);
            holder.specLayout = (RelativeLayout) convertView.findViewById(R.id.rl_spec);
            holder.colorLayout = (RelativeLayout) convertView.findViewById(R.id.rl_color);
            holder.unitLayout = (RelativeLayout) convertView.findViewById(R.id.rl_unit);

            holder.salePrice = (BaseMultiPriceView) convertView.findViewById(R.id.multi_sale_price);
            holder.purchasePrice = (BaseMultiPriceView) convertView.findViewById(R.id.multi_purchase_price);

            holder.addButton = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.productPhoto = (ImageView) convertView.findViewById(R.id.iv_product_photo);

            holder.rate = (TextView) convertView.findViewById(R.id.tv_rate);
            holder.spec = (TextView) convertView.findViewById(R.id.tv_spec);
            holder.color = (TextView) convertView.findViewById(R.id.tv_color);
            holder.rateTitle = (TextView) convertView.findViewById(R.id.tv_rate_title);
            holder.unitLayout = (RelativeLayout) convertView.findViewById(R.id.rl_unit);
            holder.unit = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.titleName = (TextView) convertView.findViewById(R.id.tv_title_name);

            holder.eachCartonLayout = (RelativeLayout) convertView.findViewById(R.id.rl_each_carton);
            holder.eachCarton = (TextView) convertView.findViewById(R.id.tv_each_carton);
            holder.eachCartonTitle = (TextView) convertView.findViewById(R.id.tv_each_carton_title);

            holder.productPhotoLayout = (LinearLayout) convertView.findViewById(R.id.ll_product_photo);

            holder.productWeightLayout = (RelativeLayout) convertView.findViewById(R.id.rl_product_weight);
            holder.outerSizeLayout = (LinearLayout) convertView.findViewById(R.id.rl_product_outer_size);
            holder.productWeight = (TextView) convertView.findViewById(R.id.tv_product_weight);
            holder.longEdit = (TextView) convertView.findViewById(R.id.long_edit);
            holder.widthEdit = (TextView) convertView.findViewById(R.id.width_edit);
            holder.heightEdit = (TextView) convertView.findViewById(R.id.height_edit);
            holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.processWasteRateLayout = (RelativeLayout) convertView.findViewById(R.id.rl_process_waste_rate);
            holder.processWasteRate = (TextView) convertView.findViewById(R.id.tv_process_waste_rate);
            holder.volume = (TextView) convertView.findViewById(R.id.tv_volume);
            holder.productWeightLabel = (TextView) convertView.findViewById(R.id.tv_product_weight_label);
            holder.productVolumeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_product_volume);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Leaves the row as inflated or recycled for a null list or null entry, so a recycled row
        // may still show the previous part's data.
        if (items == null || items.get(position) == null) {
            return convertView;
        }

        final ProdBomPartVOSubmit itemBean = items.get(position);
        holder.titleName.setText(TextUtils.isEmpty(itemBean.getSubProdName()) ? "" : itemBean.getSubProdName());
        // The box-quantity row appears only when the owner enables box mode; a null box quantity
        // shows as an empty string instead of "0".
        if (ownerInfo != null && ownerInfo.getOwnerItemVO() != null && ownerInfo.getOwnerItemVO().isBoxFlag()) {
            holder.eachCartonLayout.setVisibility(View.VISIBLE);
            String eachCartonText = itemBean.getSubProdEachCarton() == null ? "" : decimalFormat.format(itemBean.getSubProdEachCarton());
            final String defaultBoxTitle = context.getString(R.string.every_boxsum);
            String boxTitle = defaultBoxTitle;
            // With custom box naming on, the owner's detail name becomes the row title, falling
            // back to the default string when that name is empty.
            if (ownerInfo.getOwnerItemVO().isBoxCustFlag()) {
                boxTitle = TextUtils.isEmpty(ownerInfo.getOwnerItemVO().getDetailNameCn()) ? context.getString(R.string.every_boxsum) : ownerInfo.getOwnerItemVO().getDetailNameCn();
            }
            holder.eachCartonTitle.setText(boxTitle);
            holder.eachCarton.setText(eachCartonText);
        } else {
            holder.eachCartonLayout.setVisibility(View.GONE);
        }

        // Spec and color visibility change only when owner settings exist; without them, each
        // layout keeps whatever visibility the layout file or an earlier bind left.
        if (ownerInfo != null && ownerInfo.getOwnerItemVO() != null) {
            holder.specLayout.setVisibility(ownerInfo.getOwnerItemVO().isSpecFlag() ? View.VISIBLE : View.GONE);
        }
        holder.spec.setText(TextUtils.isEmpty(itemBean.getSubProdSpec()) ? "" : itemBean.getSubProdSpec());
        if (ownerInfo != null && ownerInfo.getOwnerItemVO() != null) {
            holder.colorLayout.setVisibility(ownerInfo.getOwnerItemVO().isColorFlag() ? View.VISIBLE : View.GONE);
        }
        // Color text comes from DimColorFormatter, which builds it from the whole part rather than
        // a single field.
        holder.color.setText(DimColorFormatter.getBomPartColorText(itemBean));

        holder.rate.setText(itemBean.getPartRate() == null ? "" : decimalFormat.format(itemBean.getPartRate()));

        // Each price view learns its row position before binding the JSON price data, so its own
        // handling can tell which row it belongs to.
        holder.salePrice.setOutPosition(position);
        holder.salePrice.bindPrices(itemBean.getSalePriceJson());
        holder.purchasePrice.setOutPosition(position);
        holder.purchasePrice.bindPrices(itemBean.getPurchasePriceJson());

        //显示第一张图片,有颜色图片时优先显示颜色图片
        if (ownerInfo != null && ownerInfo.getOwnerItemVO() != null && ownerInfo.getOwnerItemVO().isImgFlag()) {
            holder.productPhotoLayout.setVisibility(View.VISIBLE);
            holder.rateTitle.setVisibility(View.GONE);
            String itemPhotoId = getFirstPhotoId(position);
            // A color photo replaces the first list photo only when the part has a color name and
            // a positive color photo id; otherwise the id from getFirstPhotoId is loaded, with
            // R.mipmap.noimage as the placeholder.
            if (!TextUtils.isEmpty(itemBean.getSubProdColor()) && itemBean.getColorPhoto() > 0) {
                itemPhotoId = String.valueOf(itemBean.getColorPhoto());
            } else if (TextUtils.isEmpty(itemPhotoId)) {
                itemPhotoId = "";
            }
            ServiceLocator.getInstance().getService(ICommonUtilService.class).loadCircleImage(holder.productPhoto, itemPhotoId, R.mipmap.noimage);
        } else {
            // With photos off, the rate title is shown instead, so exactly one of the two is
            // visible.
            holder.productPhotoLayout.setVisibility(View.GONE);
            holder.rateTitle.setVisibility(View.VISIBLE);
        }

        if (ownerInfo != null && ownerInfo.getOwnerItemVO() != null) {
            holder.unitLayout.setVisibility(ownerInfo.getOwnerItemVO().isUnitFlag() ? View.VISIBLE : View.GONE);
        }

        // Builds the unit label, e.g. unit "box", main unit "pcs" and rate 12 give "box(12pcs)";
        // the suffix is added only for multi-unit parts whose unit is in the unit group (or that
        // have no group), when both names are non-empty and differ.
        String unitName = TextUtils.isEmpty(itemBean.getSubProdUnitName()) ? "" : itemBean.getSubProdUnitName();
        if (itemBean.getMultiUnitFlag() && containsUnitName(itemBean, unitName)) {
            String mainUnit = TextUtils.isEmpty(itemBean.getMainUnitName()) ? "" : itemBean.getMainUnitName();
            // A missing rate becomes 0, which prints as "box(0pcs)" rather than skipping the
            // suffix.
            double unitRate = itemBean.getSubProdUnitRate() == null ? 0 : itemBean.getSubProdUnitRate().doubleValue();
            if (!TextUtils.isEmpty(mainUnit) && !TextUtils.isEmpty(unitName)) {
                if (!unitName.equals(mainUnit)) {
                    unitName = unitName + "(" + decimalFormat.format(unitRate) + mainUnit + ")";
                }
            }
        }
        holder.unit.setText(unitName);
        // The weight label gets the owner's weight unit in parentheses when one is set, e.g.
        // "(kg)", and otherwise uses the plain weight string.
        String weightUnit = "";
        if (ownerInfo != null && ownerInfo.getOwnerItemVO() != null
                && !TextUtils.isEmpty(ownerInfo.getOwnerItemVO().getWeightUnit())) {
            weightUnit = "(" + ownerInfo.getOwnerItemVO().getWeightUnit() + ")";
        }
        String weightText = context.getString(R.string.weight) + weightUnit;
        holder.productWeightLabel.setText(weightText);
        holder.productWeight.setText(DecimalFormatUtil.formatSixDecimals(itemBean.getSubProdWeight()));
        holder.remark.setText(itemBean.getSubProdRemark());
        // The remark handler is replaced on every bind and captures this call's position, so a
        // recycled row reports the row it currently shows.
        holder.remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRemarkClick(position);
                }
            }
        });

        // Measurement blocks appear only when measurement is enabled with a non-empty type; the
        // type "size" shows length, width and height, and any other type shows the volume row.
        if (ownerInfo != null && ownerInfo.getOwnerItemVO() != null) {
            if (ownerInfo.getOwnerItemVO().isMeasFlag() && !TextUtils.isEmpty(ownerInfo.getOwnerItemVO().getMeasType())) {
                if ("size".equals(ownerInfo.getOwnerItemVO().getMeasType())) {
                    holder.outerSizeLayout.setVisibility(View.VISIBLE);
                    holder.longEdit.setText(DecimalFormatUtil.formatSixDecimals(itemBean.getSubProdExtent()));
                    holder.widthEdit.setText(DecimalFormatUtil.formatSixDecimals(itemBean.getSubProdWidth()));
                    holder.heightEdit.setText(DecimalFormatUtil.formatSixDecimals(itemBean.getSubProdHeight()));
                    // Each dimension field reports its own callback with the bound position, so
                    // the listener knows which value to edit.
                    holder.longEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onLongEditClick(position);
                            }
                        }
                    });
                    holder.widthEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onWidthEditClick(position);
                            }
                        }
                    });
                    holder.heightEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onHeightEditClick(position);
                            }
                        }
                    });
                } else {
                    // Any measurement type other than "size" is treated as volume, with the whole
                    // volume row as the tap target.
                    holder.productVolumeLayout.setVisibility(View.VISIBLE);
                    holder.volume.setText(DecimalFormatUtil.formatSixDecimals(itemBean.getSubProdVolume()));
                    holder.productVolumeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onVolumeClick(position);
                            }
                        }
                    });
                }
            }
            // The weight row is hidden when the owner's weight flag is off; its tap handler is set
            // only when it is shown.
            if (ownerInfo.getOwnerItemVO().isWeightFlag()) {
                holder.productWeightLayout.setVisibility(View.VISIBLE);
                holder.productWeightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onWeightClick(position);
                        }
                    }
                });
            } else {
                holder.productWeightLayout.setVisibility(View.GONE);
            }
        }

        // One handler is shared by the loss-rate row and its text, so a tap on either reports the
        // same position.
        View.OnClickListener processWasteRateClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProcessWasteRateClick(position);
                }
            }
        };
        holder.processWasteRateLayout.setOnClickListener(processWasteRateClick);
        holder.processWasteRate.setOnClickListener(processWasteRateClick);
        // The loss rate is stored as a fraction and shown as a percentage: a stored 0.05 becomes
        // 5.00 before six-decimal formatting.
        holder.processWasteRate.setText(DecimalFormatUtil.formatSixDecimals(itemBean.getLossRate().multiply(new BigDecimal(100))));

        // Sales prices are clickable only with both the edit-sales and update-part permissions;
        // edit without update leaves them visible but inert, and neither edit nor view hides them.
        if (permission.isHasEditSalesPer()) {
            if (permission.isHasUpdateSubProdPermission()) {
                //有修改价格权限
                holder.salePrice.setOutPosition(position);
                holder.salePrice.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
                    @Override
                    public void onPriceClick(String priceName) {
                        if (listener != null) {
                            listener.onSalePriceClick(priceName);
                        }
                    }
                });
            }
        } else if (!permission.isHasViewSalesPer()) {
            holder.salePrice.setVisibility(View.GONE);
        }

        // Purchase prices follow the same three cases as sales prices, using the purchase
        // permissions.
        if (permission.isHasEditPurchasePer()) {
            if (permission.isHasUpdateSubProdPermission()) {
                //有修改价格权限
                holder.purchasePrice.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
                    @Override
                    public void onPriceClick(String priceName) {
                        if (listener != null) {
                            listener.onPurchasePriceClick(priceName);
                        }
                    }
                });
            }
        } else if (!permission.isHasViewPurchasePer()) {
            holder.purchasePrice.setVisibility(View.GONE);
        }

        // Field rows and buttons respond only with the update-part permission; each stores the
        // bound position in its tag and reads it back on click, so a recycled view reports the row
        // it currently shows.
        if (permission.isHasUpdateSubProdPermission()) {
            holder.addButton.setTag(position);
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int tag = (int) v.getTag();
                        listener.onAddClick(tag);
                    }
                }
            });

            holder.deleteButton.setTag(position);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int tag = (int) v.getTag();
                        listener.onDeleteClick(tag);
                    }
                }
            });

            holder.specLayout.setTag(position);
            holder.specLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int tag = (int) v.getTag();
                        listener.onSpecClick(tag);
                    }
                }
            });

            holder.colorLayout.setTag(position);
            holder.colorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int tag = (int) v.getTag();
                        listener.onColorClick(tag);
                    }
                }
            });

            holder.rateLayout.setTag(position);
            holder.rateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int tag = (int) v.getTag();
                        listener.onRateClick(tag);
                    }
                }
            });

            holder.unitLayout.setTag(position);
            holder.unitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int tag = (int) v.getTag();
                        listener.onUnitClick(tag);
                    }
                }
            });

            holder.eachCartonLayout.setTag(position);
            holder.eachCartonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int tag = (int) v.getTag();
                        listener.onEachCartonClick(tag);
                    }
                }
            });

            holder.productPhotoLayout.setTag(position);
            holder.productPhotoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int tag = (int) v.getTag();
                        listener.onPhotoClick(tag);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Caches one row's child views so rebinding skips repeated view lookups; a row keeps one
     * instance for its whole life through the view's tag.
     */
    class ViewHolder {
        BaseMultiPriceView salePrice;
        BaseMultiPriceView purchasePrice;

        ImageView deleteButton;
        ImageView addButton;
        ImageView productPhoto;

        TextView titleName;
        TextView eachCarton;
        TextView eachCartonTitle;
        TextView spec;
        TextView color;
        TextView rate;
        TextView rateTitle;
        TextView unit;

        RelativeLayout eachCartonLayout;
        RelativeLayout specLayout;
        RelativeLayout colorLayout;
        RelativeLayout rateLayout;
        RelativeLayout unitLayout;
        LinearLayout productPhotoLayout;

        //外形形状
        LinearLayout outerSizeLayout;
        TextView longEdit;
        TextView widthEdit;
        TextView heightEdit;
        TextView remark;
        TextView processWasteRate;
        RelativeLayout processWasteRateLayout;
        RelativeLayout productWeightLayout;
        TextView productWeight;
        TextView productWeightLabel;

        //体积
        RelativeLayout productVolumeLayout;
        TextView volume;
    }

    /**
     * Receives taps from rows; every position argument is an index into the adapter's current item
     * list at bind time.
     */
    public interface ProdBomPartListener {
        void onAddClick(int position);

        void onDeleteClick(int position);

        void onSpecClick(int position);

        void onColorClick(int position);

        void onRateClick(int position);

        void onUnitClick(int position);

        void onEachCartonClick(int position);

        void onLongEditClick(int position);

        void onWidthEditClick(int position);

        void onHeightEditClick(int position);

        void onRemarkClick(int position);

        void onProcessWasteRateClick(int position);

        /**
         * Price callbacks pass the tapped price's name, not a row position, as supplied by
         * BaseMultiPriceView.
         */
        void onSalePriceClick(String priceName);

        void onPurchasePriceClick(String priceName);

        void onPhotoClick(int position);

        void onWeightClick(int position);

        void onVolumeClick(int position);

    }
}
