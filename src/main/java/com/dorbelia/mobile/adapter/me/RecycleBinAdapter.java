/*
 * Lists deleted orders from a recycle bin. Each row is a CustomFillLayout holding eight text
 * lines, each line built as a ViewItemModel with its own colour and size. getView decides the
 * order of the lines, and buildFieldModel turns each field key into a label, a value and a style.
 * Whether the amount gets thousands formatting depends on a global setting that is read once, when
 * the adapter is created.
 */
package com.dorbelia.mobile.adapter.me;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.OrderRecycleBinVO;
import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecycleBinAdapter extends BaseListAdapter<OrderRecycleBinVO> {

    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Read once, when the adapter is created, so a later change to the global setting only takes
     * effect in a new adapter.
     */
    private boolean showMicroOperator = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();


    public RecycleBinAdapter(Context context, List<OrderRecycleBinVO> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Reads from the base adapter's items list, so the position must be within its size.
        final OrderRecycleBinVO vo = items.get(position);

        // The order added here is the order shown: type, order number, client, amount, order date,
        // order creator, deletion date, operator.
        List<ViewItemModel> models = new ArrayList<>();

        models.add(buildFieldModel("bizType", vo));
        models.add(buildFieldModel("orderNo", vo));
        models.add(buildFieldModel("companyName", vo));
        models.add(buildFieldModel("totalAmt", vo));
        models.add(buildFieldModel("orderCreateDate", vo));
        models.add(buildFieldModel("orderCreateBy", vo));
        models.add(buildFieldModel("createDate", vo));
        models.add(buildFieldModel("createBy", vo));

        // The models are rebuilt and passed in on every bind, so a reused row shows only the
        // current record.
        vh.cfl_detail.setItems(models, "app");

        return convertView;
    }

    /**
     * Maps a field key to a styled line of the form label + ":" + value. Type and number use 13sp
     * dark text; the rest use 12sp lighter text. An unknown key returns an empty model with
     * nothing set.
     */
    private ViewItemModel buildFieldModel(String sign, OrderRecycleBinVO vo) {
        ViewItemModel vim = new ViewItemModel();
        switch (sign) {
            case "bizType":
                vim.setColorId(R.color.color_333333);
                vim.setTextSize(13);
                // Casts the context to Activity, so this adapter must be created with an Activity
                // context or binding throws ClassCastException.
                vim.setFillText(context.getString(R.string.str_order_type_category) + ":" + OrderLabelUtils.getOrderTypeTitle(vo.getOrderType(), (Activity) context));
                break;
            case "orderNo":
                vim.setColorId(R.color.color_333333);
                vim.setTextSize(13);
                // An empty or null order number shows as an empty value rather than "null".
                vim.setFillText(context.getString(R.string.order_number_sort) + ":" + (TextUtils.isEmpty(vo.getOrderNumber()) ? "" : vo.getOrderNumber()));
                break;
            case "companyName":
                vim.setColorId(R.color.color_666666);
                vim.setTextSize(12);
                // The client name is not checked, so a null name shows as the text "null".
                vim.setFillText(context.getString(R.string.str_company_name) + ":" + vo.getClientName());
                break;
            case "orderCreateDate":
                vim.setColorId(R.color.color_666666);
                vim.setTextSize(12);
                vim.setFillText(context.getString(R.string.str_create_date) + ":" + (TextUtils.isEmpty(vo.getOrderCreateDate()) ? "" : vo.getOrderCreateDate()));
                break;
            case "orderCreateBy":
                vim.setColorId(R.color.color_666666);
                vim.setTextSize(12);
                vim.setFillText(context.getString(R.string.str_create_by) + ":" + (TextUtils.isEmpty(vo.getOrderCreateBy()) ? "" : vo.getOrderCreateBy()));
                break;
            case "totalAmt":
                vim.setColorId(R.color.color_666666);
                vim.setTextSize(12);
                // The contract amount always has two decimals; 1234.5 shows as the currency symbol
                // followed by "1234.50".
                String amtStr = context.getString(R.string.str_order_amt) + ":" + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(vo.getContractAmt());
                if (showMicroOperator) {
                    // When the setting is on, the whole text and the formatted number are passed
                    // to ThousandsFormatUtils, and its result replaces the plain text.
                    amtStr = ThousandsFormatUtils.formatThousandsTemplate(context, amtStr, -1, amountFormat.format(vo.getContractAmt()));
                }
                vim.setFillText(amtStr);
                break;
            case "createBy":
                vim.setColorId(R.color.color_666666);
                vim.setTextSize(12);
                vim.setFillText(context.getString(R.string.str_operator_man) + ":" + (TextUtils.isEmpty(vo.getCreateBy()) ? "" : vo.getCreateBy()));
                break;
            case "createDate":
                vim.setColorId(R.color.color_666666);
                vim.setTextSize(12);
                // The record's createDate is shown under the deletion date label.
                vim.setFillText(context.getString(R.string.str_delete_date) + ":" + (TextUtils.isEmpty(vo.getCreateDate()) ? "" : vo.getCreateDate()));
                break;
            default:
                break;
        }
        return vim;
    }

    public class ViewHolder {

        @BindView(R.id.cfl_detail) CustomFillLayout cfl_detail;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
