/*
 * Renders one row per dated sales or purchase record, filling date, amount, carton, quantity and
 * unit price texts. Labels are chosen from the owner's item and business settings and from
 * bizType. The quantity line is assembled as a list of segments for a thousands-formatting view,
 * optionally using ReportUtil for multi-unit quantities. Amount and price are shown or hidden
 * together according to a view permission looked up on each getView call. Views are recycled
 * through holders kept in their tags.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsDateVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.DecimalFormat;
import java.util.List;

public class ClientSalesDateAdapter extends BaseAdapter {
  private Context context;
  private List<ClientSalesDetailsDateVO> items;
  private int layoutId;
  private OwnerVO owner;
  /**
   * Exactly "ClientSales" selects sales wording and the sales price permission; any other value
   * gets purchase wording. The price label check calls equals on this field, so it must be
   * non-null.
   */
  private String bizType;
  /**
   * Amounts get two fixed decimals with no grouping, e.g. 1234.5 becomes "1234.50"; piece counts
   * are rounded to whole numbers, e.g. 12.6 becomes "13".
   */
  private DecimalFormat amountFormat = new DecimalFormat("0.00");
  private DecimalFormat quantityFormat = new DecimalFormat("0");

  public ClientSalesDateAdapter(Context context, List<ClientSalesDetailsDateVO> items,
                                int layoutId, OwnerVO owner, String bizType) {
    this.context = context;
    this.items = items;
    this.layoutId = layoutId;
    this.owner = owner;
    this.bizType = bizType;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;
    String quantityUnit;
    // A new row view is inflated and bound once; recycled rows return their holder from the tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(layoutId, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    // The permission key follows bizType; the result is applied only at the end, to amount and
    // price together.
    boolean showPrice;
    if ("ClientSales".equals(bizType)) {
      showPrice = ReportPermissionManager.getInstance().hasViewPermission(context,
              "biz:prod:view:salesPrice", true);
    } else {
      showPrice = ReportPermissionManager.getInstance().hasViewPermission(context,
              "biz:prod:view:purchasePrice", true);
    }

    // Carton section visibility depends on the owner setting alone, so it is the same for every
    // row.
    if(owner.getOwnerItemVO().isBoxFlag()){
      viewHolder.ll_carton.setVisibility(View.VISIBLE);
    }else{
      viewHolder.ll_carton.setVisibility(View.GONE);
    }
    ClientSalesDetailsDateVO dateVO = items.get(position);
    viewHolder.tv_date.setText(dateVO.getDate());
    // A null amount clears tv_amt's text.
    if (dateVO.getRawTotalAmt() != null) {
      // The currency symbol is prefixed to the two-decimal amount, e.g. "$1234.50" for a "$"
      // symbol.
      viewHolder.tv_amt.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(dateVO.getRawTotalAmt()));
    } else {
      viewHolder.tv_amt.setText("");
    }
    // With custom carton naming the owner's title name becomes the label, e.g. "Boxes:12";
    // otherwise the string resource label is used, and a null carton count prints a dash.
    if(owner.getOwnerItemVO().isBoxCustFlag()){
      if(dateVO.getCartons() != null){
        viewHolder.tv_totalCarton.setText(owner.getOwnerItemVO().getTittltNameCn()+ ":" + dateVO.getCartons().toString());
      }else{
        viewHolder.tv_totalCarton.setText(owner.getOwnerItemVO().getTittltNameCn()+":-");
      }
    }else {
      if (dateVO.getCartons() != null) {
        viewHolder.tv_totalCarton.setText(context.getString(R.string.totalboxsum_tip)+dateVO.getCartons().toString());
      } else {
        viewHolder.tv_totalCarton.setText(context.getString(R.string.totalboxsum_tip)+"-");
      }
    }
    // The per-carton line takes one of three shapes: a dash when there is no per-carton value, the
    // value alone, or, in yards mode with a piece quantity, the value followed by "(", the rounded
    // piece count and the pi string.
    if(dateVO.getEachCarton() != null){
      if(owner.getOwnerBizVO().isYardsFlag()){
        if (dateVO.getPieceQty() != null) {
          if(owner.getOwnerItemVO().isBoxCustFlag()){
            viewHolder.tv_eachCarton.setText(owner.getOwnerItemVO().getDetailNameCn() +":" + dateVO.getEachCarton().toString() + "("
                    + quantityFormat.format(dateVO.getPieceQty()) + context.getString(R.string.pi));
          }else{
            viewHolder.tv_eachCarton.setText(context.getString(R.string.str_each_carton_sum) + dateVO.getEachCarton().toString() + "("
                    + quantityFormat.format(dateVO.getPieceQty()) + context.getString(R.string.pi));
          }
        } else {
          if(owner.getOwnerItemVO().isBoxCustFlag()){
            viewHolder.tv_eachCarton.setText(owner.getOwnerItemVO().getDetailNameCn()+":" + dateVO.getEachCarton().toString());
          }else{
            viewHolder.tv_eachCarton.setText(context.getString(R.string.str_each_carton_sum) + dateVO.getEachCarton().toString());
          }
        }
      }else {
        if(owner.getOwnerItemVO().isBoxCustFlag()){
          viewHolder.tv_eachCarton.setText(owner.getOwnerItemVO().getDetailNameCn()+":" + dateVO.getEachCarton().toString());
        }else {
          viewHolder.tv_eachCarton.setText(context.getString(R.string.str_each_carton_sum) + dateVO.getEachCarton().toString());
        }
      }
    }else {
      if(owner.getOwnerItemVO().isBoxCustFlag()){
        viewHolder.tv_eachCarton.setText(owner.getOwnerItemVO().getDetailNameCn()+":-");
      }else {
        viewHolder.tv_eachCarton.setText(context.getString(R.string.str_each_carton_sum)+"-");
      }
    }

    viewHolder.tv_totalQty.setPrecision(-1);
    // Quantity text is built as a list of segments: the total label first, then the quantity
    // parts.
    ThousandsEntity thousandsEntity = new ThousandsEntity();
    thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.totalSum)));
    // Quick entries show only a dash after the label and skip the quantity and piece lookups.
    if (dateVO.isQuickFlag()) {
      thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData("-",
              0, false));
    } else {
      String quantityValue = "-";
      if (!TextUtils.isEmpty(dateVO.getDisplayQty())) {
        quantityValue = dateVO.getDisplayQty();
      }
      // With parallel multi-unit data, a "0" or "-" quantity is passed as empty so only the other
      // units are built. The segments are then read from ReportUtil.getCurrentDisplay(), so that
      // read must stay right after buildDisplayQty. The returned text replaces quantityValue,
      // which the pieces check below uses.
      if (dateVO.getParallelMultiUnitDisplayQty() != null) {
        quantityValue = ReportUtil.buildDisplayQty(context, ("0".equals(quantityValue) || "-".equals(quantityValue)) ? "" : quantityValue, dateVO.getParallelMultiUnitDisplayQty());
        thousandsEntity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayQtyData());
      } else {
        thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(quantityValue,
                0, false));
      }
      // The piece segment is added only in yards mode, for a quantity other than "0" and a
      // non-null piece count; e.g. 12 pieces add "(12" plus the pi string.
      if (owner.getOwnerBizVO().isYardsFlag()&&!"0".equals(quantityValue)) {
        if (dateVO.getPieceQty() != null) {
          quantityUnit = "(" + quantityFormat.format(dateVO.getPieceQty()) + context.getString(R.string.pi);
          thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(quantityUnit,
                  1, false));
        }
      }
    }
    viewHolder.tv_totalQty.setThousandText(thousandsEntity);

    // Price is labelled as sales or purchase by bizType; a null unit price shows the currency
    // symbol followed by a dash.
    if(bizType.equals("ClientSales")){
      if(dateVO.getUnitPrice() != null){
        viewHolder.tv_price.setText(context.getString(R.string.str_sales_price)+ CurrencyUtils.getCurrencySymbol(context) + dateVO.getUnitPrice().toString());
      }else{
        viewHolder.tv_price.setText(context.getString(R.string.str_sales_price)+ CurrencyUtils.getCurrencySymbol(context)+"-");
      }
    }else{
      if(dateVO.getUnitPrice() != null){
        viewHolder.tv_price.setText(context.getString(R.string.str_purchase_price)+ CurrencyUtils.getCurrencySymbol(context) + dateVO.getUnitPrice().toString());
      }else{
        viewHolder.tv_price.setText(context.getString(R.string.str_purchase_price)+ CurrencyUtils.getCurrencySymbol(context) +"-");
      }
    }

    // Both branches set visibility, so a recycled view never keeps the state from an earlier bind.
    if (showPrice) {
      viewHolder.tv_amt.setVisibility(View.VISIBLE);
      viewHolder.tv_price.setVisibility(View.VISIBLE);
    } else {
      viewHolder.tv_amt.setVisibility(View.GONE);
      viewHolder.tv_price.setVisibility(View.GONE);
    }

    return convertView;
  }

  public class ViewHolder {
    @BindView(R.id.tv_date)
    DateView tv_date;
    @BindView(R.id.tv_amt)
    TextView tv_amt;
    @BindView(R.id.tv_totalCarton)
    TextView tv_totalCarton;
    @BindView(R.id.tv_eachCarton)
    TextView tv_eachCarton;
    @BindView(R.id.tv_totalQty)
    ThousandsTextView tv_totalQty;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_carton)
    LinearLayout ll_carton;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

  }
}
