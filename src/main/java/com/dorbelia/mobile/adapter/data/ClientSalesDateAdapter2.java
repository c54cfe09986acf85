/*
 * Lists products, each row showing a product description and a nested list of that product's dated
 * records. The description joins the spec name, a colour text from ReportUtil.applyContrastColor
 * and, in detailed yards mode, the batch number, using "-" separators. Each getView builds a fresh
 * ClientSalesDateAdapter over the product's date records and sets it on the row's nested list,
 * passing on owner and bizType.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsProductVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.CustomListView;

import java.util.List;

public class ClientSalesDateAdapter2 extends BaseAdapter {
    private Context context;
    private List<ClientSalesDetailsProductVO> productList;
    private int layoutId;
    private OwnerVO owner;
    private String bizType;
    /**
     * Both flags start false and only feed the colour text. Set them through setDisplayFlags
     * before rows are drawn, since rows already drawn keep their text until redrawn.
     */
    private boolean showColorNumber;
    private boolean showBatchNumber;

    public ClientSalesDateAdapter2(Context context, List<ClientSalesDetailsProductVO> productList,
                                   int layoutId, OwnerVO owner, String bizType) {
        this.context = context;
        this.productList = productList;
        this.layoutId = layoutId;
        this.owner = owner;
        this.bizType = bizType;
    }

    public void setDisplayFlags(boolean showColorNumber, boolean showBatchNumber) {
        this.showColorNumber = showColorNumber;
        this.showBatchNumber = showBatchNumber;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ClientSalesDetailsProductVO productVO = productList.get(position);
        StringBuilder buffer = new StringBuilder();
        String scm = "";
        // The spec name leads only when the owner has specs enabled and the name is non-empty.
        if (owner.getOwnerItemVO().isSpecFlag()
                && !TextUtils.isEmpty(productVO.getProdSpecName())) {
            buffer.append(productVO.getProdSpecName());
        }
        if (owner.getOwnerItemVO().isColorFlag()) {
            scm = ReportUtil.applyContrastColor(productVO.getProdColorName(),
                    productVO.getColorNumber(), showColorNumber, showBatchNumber);
            // Traced: spec "L" with colour "Red" gives "-Red" after "L"; no spec with "Red" keeps
            // "Red". An empty or null colour text becomes "", so "null" is never appended.
            if (buffer.length() > 0 && !TextUtils.isEmpty(scm)) {
                scm = "-" + scm;
            }else if(buffer.length() > 0 || TextUtils.isEmpty(scm)){
                scm = "";
            }
        }
        buffer.append(scm);
        // Both batch branches give "-" plus the batch number whenever it is non-empty, whatever
        // the colour name. With nothing before it, the text starts with the dash, e.g. "-B7".
        if("detailed".equals(owner.getOwnerBizVO().getYardsMode())) {
            if (!TextUtils.isEmpty(productVO.getProdColorName()) && !TextUtils.isEmpty(productVO.getInvBatchNumber())) {
                scm = "-" + productVO.getInvBatchNumber();
            } else if (TextUtils.isEmpty(productVO.getProdColorName()) && !TextUtils.isEmpty(productVO.getInvBatchNumber())) {
                scm = "-" + productVO.getInvBatchNumber();
            } else {
                scm = "";
            }
            buffer.append(scm);
        }
        viewHolder.tv_productDetail.setText(buffer.toString());

        // A new child adapter is created on every bind with a fixed row layout, so the nested list
        // always shows the current product's dates.
        ClientSalesDateAdapter adapter = new ClientSalesDateAdapter(context,
                productVO.getDateVOs(), R.layout.listview_client_vendor_date_2, owner, bizType);
        viewHolder.lv_data.setAdapter(adapter);

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_productDetail)
        TextView tv_productDetail;
        @BindView(R.id.lv_data)
        CustomListView lv_data;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
