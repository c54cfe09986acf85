/*
 * Backs a list of cut records, each row showing the cut quantity, the remaining quantity, the
 * order number and the order date. The constructor reads the owner's parallel-unit settings once
 * into parallelUnits. getView then picks one of two displays: plain text, or multi-unit entities
 * built by buildCutEntity and buildBalanceEntity. Both builders walk parallelUnits in order and
 * take matching quantities from the record's own unit list. One shared DecimalFormat rounds every
 * quantity half-up to at most six decimals.
 */
package com.dorbelia.mobile.adapter.stock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderInvDetailUseParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderInvDetailUseVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CutItemAdapter extends BaseAdapter {
    private Context context;
    private List<OrderInvDetailUseVO> details;
    /**
     * Units enabled for this owner, filled once by the constructor; whether this list is empty is
     * what switches getView into multi-unit display.
     */
    public List<ProdUnitExtVO> parallelUnits = new ArrayList<>();
    /**
     * Up to six fractional digits with trailing zeros dropped: 3.0 prints "3", and 0.1234567
     * prints "0.123457" once HALF_UP is set in the constructor.
     */
    private DecimalFormat format = new DecimalFormat("0.######");

    /**
     * Views looked up once per inflated row and stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    public class CutViewHolder {
        //裁剪数量
        ThousandsTextView cutText;
        //剩余数量
        ThousandsTextView balanceText;
        //订单号
        TextView orderNumberText;
        //时间
        TextView dateText;
    }

    public CutItemAdapter(Context context, List<OrderInvDetailUseVO> details) {
        // Rounding must be set before any row is formatted; DecimalFormat otherwise rounds
        // HALF_EVEN.
        format.setRoundingMode(RoundingMode.HALF_UP);
        this.details = details;
        this.context = context;
        loadParallelUnits();
    }

    /**
     * Leaves parallelUnits empty when the owner has parallel units turned off or lists none, and
     * skips null entries. In yards mode a unit is kept only if it is available and its bindQty is
     * exactly "expectedQty"; otherwise availability alone decides.
     */
    private void loadParallelUnits() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (!ownerVO.getOwnerBizVO().isParallUnitFlag()) {
            return;
        }
        parallelUnits.clear();
        List<ProdUnitExtVO> parallUnitList = ownerVO.getOwnerBizVO().getParallUnitList();
        if (ParseUtils.isEmptyList(parallUnitList)) {
            return;
        }

        for (ProdUnitExtVO vo : parallUnitList) {
            if (vo == null) {
                continue;
            }
            boolean available = false;
            if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                available = "expectedQty".equals(vo.getBindQty()) && vo.isAvailable();
            } else {
                available = vo.isAvailable();
            }

            if (available) {
                parallelUnits.add(vo);
            }
        }
    }

    /**
     * Produces the balance label, then a quantity/alias pair for each configured unit that also
     * appears in the record's list, ordered by parallelUnits rather than by the record's list.
     * Example: parallelUnits [m (id 5), kg (id 7)] and record units [{7, usable 2.5}, {5, usable
     * 10}] give label, "10", "m", "2.5", "kg". A record with no units yields an empty entity, and
     * one with no matches yields only the label.
     */
    public ThousandsEntity buildBalanceEntity(OrderInvDetailUseVO detailUseVO) {
        ThousandsEntity balanceEntity = new ThousandsEntity();
        if (CollectionUtils.isNotEmpty(detailUseVO.getParallelUnitList())) {
            ThousandsEntity.InnerTData innerTData = new ThousandsEntity.InnerTData(context.getString(R.string.str_balance));
            balanceEntity.getSourceData().add(innerTData);
            for (ProdUnitExtVO pUnit : parallelUnits) {
                for (OrderInvDetailUseParallelUnitVO unit : detailUseVO.getParallelUnitList()) {
                    // A unit with id 0 is never matched; a configured unit missing from the record
                    // contributes nothing.
                    if (pUnit.getUnitId() == 0 || !pUnit.getUnitId().equals(unit.getUnitId())) {
                        continue;
                    }
                    String qtyStr = format.format(unit.getUsableQty());
                    if (qtyStr == null) {
                        qtyStr = "0";
                    }
                    innerTData = new ThousandsEntity.InnerTData(qtyStr, 1, false);
                    balanceEntity.getSourceData().add(innerTData);
                    innerTData = new ThousandsEntity.InnerTData(pUnit.getAliasName());
                    balanceEntity.getSourceData().add(innerTData);
                    // Only the first record entry with a matching id is used.
                    break;
                }
            }
        }
        return balanceEntity;
    }

    /**
     * Same walk as buildBalanceEntity, but with the cut label and each unit's cut quantity in
     * place of its usable quantity.
     */
    public ThousandsEntity buildCutEntity(OrderInvDetailUseVO detailUseVO) {
        ThousandsEntity cutEntity = new ThousandsEntity();
        if (CollectionUtils.isNotEmpty(detailUseVO.getParallelUnitList())) {
            ThousandsEntity.InnerTData innerTData = new ThousandsEntity.InnerTData(context.getString(R.string.yards_length_of_cut_label));
            cutEntity.getSourceData().add(innerTData);

            for (ProdUnitExtVO pUnit : parallelUnits) {
                for (OrderInvDetailUseParallelUnitVO unit : detailUseVO.getParallelUnitList()) {
                    if (pUnit.getUnitId() == 0 || !pUnit.getUnitId().equals(unit.getUnitId())) {
                        continue;
                    }
                    String qtyStr = format.format(unit.getCutQty());
                    if (qtyStr == null) {
                        qtyStr = "0";
                    }
                    innerTData = new ThousandsEntity.InnerTData(qtyStr, 1, false);
                    cutEntity.getSourceData().add(innerTData);
                    innerTData = new ThousandsEntity.InnerTData(pUnit.getAliasName());
                    cutEntity.getSourceData().add(innerTData);
                    break;
                }
            }
        }
        return cutEntity;
    }


    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CutViewHolder cutViewHolder;
        if (convertView == null) {
            cutViewHolder = new CutViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_cut_item, null);
            cutViewHolder.cutText = (ThousandsTextView) convertView.findViewById(R.id.tv_cut_num);
            cutViewHolder.balanceText = (ThousandsTextView) convertView.findViewById(R.id.tv_remain);
            cutViewHolder.orderNumberText = (TextView) convertView.findViewById(R.id.tv_order_number);
            cutViewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(cutViewHolder);
        } else {
            cutViewHolder = (CutViewHolder) convertView.getTag();
        }

        OrderInvDetailUseVO detailUseVO = details.get(position);
        // A null record returns the view untouched, so a recycled row keeps whatever it last
        // displayed.
        if (detailUseVO == null) {
            return convertView;
        }
        // The choice follows the adapter-wide unit list, not the record: with units configured, a
        // record whose own list is empty gets empty entities in both fields. Without configured
        // units, each field is its label plus the record's single quantity, e.g. label + "12.5".
        if (CollectionUtils.isNotEmpty(parallelUnits)) {
            cutViewHolder.cutText.setThousandText(buildCutEntity(detailUseVO));
            cutViewHolder.balanceText.setThousandText(buildBalanceEntity(detailUseVO));
        } else {
            cutViewHolder.cutText.setText(context.getString(R.string.yards_length_of_cut_label) + format.format(detailUseVO.getCutQty()));
            cutViewHolder.balanceText.setText(context.getString(R.string.str_balance) + format.format(detailUseVO.getUsableQty()));
        }
        // Empty or null values are set as blank text, so a recycled row does not keep the previous
        // order number or date.
        cutViewHolder.orderNumberText.setText(TextUtils.isEmpty(detailUseVO.getOrderNumber()) ? "" : detailUseVO.getOrderNumber());
        cutViewHolder.dateText.setText(!TextUtils.isEmpty(detailUseVO.getOrderDate()) ? DateUtils2.toDateString(detailUseVO.getOrderDate()) : "");

        return convertView;
    }
}
