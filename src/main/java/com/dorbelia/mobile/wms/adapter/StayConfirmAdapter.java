/*
 * Shows stock product lines as editable rows, where each row's fields write straight back into its
 * WmsStockProductDetailVO. getView binds a ButterKnife ViewHolder and loads a picture from the
 * first non-"0" entry of the item's file info string. It wires icon and select clicks to
 * OnItemActionListener. For each EditText it tags the current item and adds a TextWatcher that
 * writes edits to whichever item the tag holds at that moment. Select mode only shows or hides the
 * select control, because the selected flags live on the items themselves.
 */
package com.dorbelia.mobile.wms.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.bean.wms.WmsStockProductDetailVO;
import com.zalvania.base.view.SelectRadio;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class StayConfirmAdapter extends BaseAdapter {
    private Context context;
    private List<WmsStockProductDetailVO> items;
    /**
     * Up to six decimals with trailing zeros dropped: 12.50 becomes "12.5" and 3 becomes "3".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");

    /**
     * Without a comma the whole string comes back unchanged, even "0". Otherwise it returns the
     * first entry that is not exactly "0": "0,a.jpg,b.jpg" gives "a.jpg", and "0,0" gives "". The
     * caller passes only non-empty strings.
     */
    public String firstValidPart(String csv) {
        if (!csv.contains(",")) {
            return csv;
        }
        String result = "";
        String[] arr = csv.split(",");
        for (String value : arr) {
            if ("0".equals(value)) {
                continue;
            }
            result = value;
            break;
        }
        return result;
    }

    private OnItemActionListener listener;

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public StayConfirmAdapter(Context context, List<WmsStockProductDetailVO> items) {
        this.context = context;
        this.items = items;
    }


    private boolean selectMode;

    /**
     * Only the select control's visibility depends on this. Item selected flags are left as they
     * are.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_stay_confirm_product, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WmsStockProductDetailVO vo = items.get(i);
        // Null or empty file info shows the placeholder image without calling the loader.
        if (TextUtils.isEmpty(vo.getXsFileInfos())) {
            holder.iv_stay_icon.setImageResource(R.mipmap.noimage);
        } else {
            ImageLoader.showImageWithPlaceholder(holder.iv_stay_icon, firstValidPart(vo.getXsFileInfos()), R.mipmap.noimage);
        }
        // A fresh listener is set on every bind and captures this bind's position, so a recycled
        // icon always reports the row it currently shows.
        holder.iv_stay_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StayConfirmAdapter.this.listener != null) {
                    StayConfirmAdapter.this.listener.onIconClick(i);
                }
            }
        });
        if (selectMode) {
            holder.iv_stay_select.setVisibility(View.VISIBLE);
            holder.iv_stay_select.setSelected(vo.isSelect());
        } else {
            holder.iv_stay_select.setVisibility(View.GONE);
        }
        // Toggles the item captured in this bind, redraws so the control shows the new state, and
        // then tells the listener the selection changed.
        holder.iv_stay_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vo.setSelect(!vo.isSelect());
                notifyDataSetChanged();
                if (StayConfirmAdapter.this.listener != null) {
                    StayConfirmAdapter.this.listener.onSelectionChanged();
                }
            }
        });
        // 仓库
        holder.tv_stay_warehouse.setText(context.getString(R.string.allot_ware_house_name)
                + vo.getWmsWarehouseName());
        // 品名
        holder.et_stay_remark.setTag(vo);
        // The watcher reads the tag when the text changes rather than capturing vo. The tag is set
        // before setText, so the write-back triggered by setText lands on this row's item and not
        // on the item a recycled view showed before.
        holder.et_stay_remark.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                ((WmsStockProductDetailVO) holder.et_stay_remark.getTag()).setProdName(editable.toString());
            }
        });
        holder.et_stay_remark.setText(vo.getProdName());
        // 单位
        holder.et_stay_unit.setTag(vo);
        holder.et_stay_unit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                ((WmsStockProductDetailVO) holder.et_stay_unit.getTag()).setUnitName(editable.toString());
            }
        });
        holder.et_stay_unit.setText(vo.getUnitName());
        // 规格
        holder.et_stay_spec.setTag(vo);
        holder.et_stay_spec.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                ((WmsStockProductDetailVO) holder.et_stay_spec.getTag()).setProdSpecName(editable.toString());
            }
        });
        holder.et_stay_spec.setText(vo.getProdSpecName());
        // 箱数
        holder.et_stay_box_num.setTag(vo);
        holder.et_stay_box_num.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                WmsStockProductDetailVO taggedVO = (WmsStockProductDetailVO) holder.et_stay_box_num.getTag();
                // Empty text is ignored, so clearing the field keeps the previous carton count
                // instead of zeroing it.
                if (!TextUtils.isEmpty(editable.toString())) {
                    try {
                        taggedVO.setCartons(new BigDecimal(editable.toString()));
                    } catch (NumberFormatException e) {
                        // Text that does not parse yet, such as "." or "-", keeps the previous count.
                    }
                }
            }
        });
        // setText fires the watcher, which parses the formatted text back into the item. A stored
        // 2.50 is shown as "2.5" and stored back as BigDecimal 2.5.
        holder.et_stay_box_num.setText(quantityFormat.format(vo.getCartons()));
        // Sku
        holder.et_stay_sku.setTag(vo);
        holder.et_stay_sku.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                ((WmsStockProductDetailVO) holder.et_stay_sku.getTag()).setProductSku(editable.toString());
            }
        });
        holder.et_stay_sku.setText(vo.getProductSku());
        // 颜色
        holder.et_stay_color.setTag(vo);
        holder.et_stay_color.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                ((WmsStockProductDetailVO) holder.et_stay_color.getTag()).setProdColorName(editable.toString());
            }
        });
        holder.et_stay_color.setText(vo.getProdColorName());
        // 标准数量
        holder.et_stay_qty.setTag(vo);
        holder.et_stay_qty.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                WmsStockProductDetailVO taggedVO = (WmsStockProductDetailVO) holder.et_stay_qty.getTag();
                // As with cartons, empty text keeps the previous quantity.
                if (!TextUtils.isEmpty(editable.toString())) {
                    try {
                        taggedVO.setQty(new BigDecimal(editable.toString()));
                    } catch (NumberFormatException e) {
                        // Text that does not parse yet keeps the previous quantity.
                    }
                }
            }
        });
        // Like the carton count, the displayed text is parsed back into qty through the watcher,
        // so the stored value takes the formatted form.
        holder.et_stay_qty.setText(quantityFormat.format(vo.getQty()));
        return view;
    }

    /**
     * No-op TextWatcher, so the row watchers only need to override afterTextChanged.
     */
    class EmptyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * onIconClick gets the row position. onSelectionChanged fires after an item's select flag has
     * been flipped and a redraw requested.
     */
    public interface OnItemActionListener {
        void onIconClick(int position);

        void onSelectionChanged();
    }

    /**
     * One instance is created per inflated row and stored in its tag. ButterKnife fills the
     * annotated fields from that row's view in the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.iv_stay_icon)
        ImageView iv_stay_icon;
        @BindView(R.id.iv_stay_select)
        SelectRadio iv_stay_select;
        @BindView(R.id.tv_stay_warehouse)
        TextView tv_stay_warehouse;
        @BindView(R.id.et_stay_remark)
        EditText et_stay_remark;
        @BindView(R.id.et_stay_unit)
        EditText et_stay_unit;
        @BindView(R.id.et_stay_spec)
        EditText et_stay_spec;
        @BindView(R.id.et_stay_box_num)
        EditText et_stay_box_num;
        @BindView(R.id.et_stay_sku)
        EditText et_stay_sku;
        @BindView(R.id.et_stay_color)
        EditText et_stay_color;
        @BindView(R.id.et_stay_qty)
        EditText et_stay_qty;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
