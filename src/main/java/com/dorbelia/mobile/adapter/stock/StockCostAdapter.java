/*
 * Lists a product's inventory rows, one per unit, each showing an average cost with the unit name
 * in its label. With the owner's multi-unit setting on, the constructor keeps only rows whose unit
 * matches a dimension unit. When cost editing is on, tapping a cost opens CostEditClickListener's
 * dialog, whose confirm path calls updateAvgCost. That call stores the new cost, may recompute the
 * other units' costs from their rates, and refreshes the list. Owner settings come from
 * PrintDataManager, with the user data cache as fallback.
 */
package com.dorbelia.mobile.adapter.stock;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.bean.BaseInventoryExtVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockCostAdapter extends BaseAdapter {
	
	/**
	 * Package-private, like format, so the dialog listeners in this package can read it.
	 */
	Context	context;
	private List<BaseInventoryExtVO> items;
	private int itemLayout;
	private boolean costEditable;

	private boolean editable = true;
	private boolean focusable = true;
	private List<ProdDimensionUnitVO> dimensionUnits;
	private List<InventoryUnitVO> inventoryUnits;

    /**
     * Uses US symbols so the decimal separator is always ".", which lets new BigDecimal parse the
     * formatted text back. The pattern allows at most six decimals and no grouping. Callers use it
     * to round costs before they are stored and before they are shown as hints.
     */
    DecimalFormat format = new DecimalFormat("0.######", new DecimalFormatSymbols(Locale.US));
    private boolean highlighted;

    /**
     * When true, formatDisplay adds thousands separators.
     */
    private boolean showMicroOperator = false; //微操作标志

	/**
	 * items is a raw List assigned to a typed field, so its elements are assumed to be
	 * BaseInventoryExtVO.
	 */
	public StockCostAdapter(Context context, List items, List<ProdDimensionUnitVO> dimensionUnits, List<InventoryUnitVO> inventoryUnits, int itemLayout, boolean costEditable, boolean highlighted) {
        // Must come before any formatting, since DecimalFormat otherwise rounds HALF_EVEN.
        format.setRoundingMode(RoundingMode.HALF_UP);
		this.context = context;
		this.items = items;
		this.itemLayout = itemLayout;
		this.costEditable = costEditable;
		this.highlighted = highlighted;
		this.dimensionUnits = dimensionUnits;
		this.inventoryUnits = inventoryUnits;
		// When SerializeUtils reports the list empty, it is replaced with a new ArrayList, so
		// later calls index a list this adapter owns.
		if (SerializeUtils.isEmpty(items)) {
			this.items = new ArrayList<BaseInventoryExtVO>();
		}

		// 拿到 微操作标志
		showMicroOperator = getOwner().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();

		//多单位：只保留与规格单位匹配的条目
		if (getOwner().getOwnerItemVO().isUnitFlag()) {
			// Rows are collected in dimension-unit order, not the original order. A row is added
			// once for each dimension unit with the same id, and rows with no match are dropped.
			// For example, dimensions [A, B] with rows [B-row, A-row] give [A-row, B-row].
			List<BaseInventoryExtVO> items_2 = new ArrayList<>();
			// If either list is empty, filtering is skipped and the rows stay as given.
			if (!SerializeUtils.isEmpty(dimensionUnits) && !SerializeUtils.isEmpty(this.items)) {
				for (ProdDimensionUnitVO dimensionUnitVO : dimensionUnits) {
					for (BaseInventoryExtVO baseInventoryExtVO : this.items) {
						if (ParseUtils.unboxLong(baseInventoryExtVO.getUnitId()) == ParseUtils.unboxLong(dimensionUnitVO.getUnitId())) {
							items_2.add(baseInventoryExtVO);
						}
					}
				}
				this.items = items_2;
			}
		}
	}

	/**
	 * Prefers the owner held by PrintDataManager and falls back to the cached copy only when
	 * context is set; otherwise the first result is returned even when it is null.
	 */
	private OwnerVO getOwner(){
		OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
		if (null==ownerVO&&null!=context){
			return UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
		}
		return ownerVO;
	}

	
	public class CostViewHolder {
		TextView costLabel;
		TextView costEdit;
		LinearLayout container;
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

	/**
	 * The row's cost can itself be null. Any exception, such as an out-of-range position, is
	 * printed and 0 is returned.
	 */
	private BigDecimal getAvgCostAt(int position) {
		BigDecimal avgCost = new BigDecimal(0);
		try {
			avgCost =  items.get(position).getAvgCost();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return avgCost;
	}

	/**
	 * Any exception while reading the unit id yields 0, which getUnitSuffix treats as no unit.
	 */
	private long getUnitIdAt(int position) {
		long unitId = 0;
		try {
			unitId =  items.get(position).getUnitId();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return unitId;
	}
	/**
	 * Builds the bracketed unit suffix for the cost label. With multi-unit on, the row's unit id
	 * is matched against dimensionUnits; otherwise, with parallel units on, it is matched against
	 * inventoryUnits. Later matches overwrite earlier ones and an empty name clears the text. No
	 * match or unit id 0 gives an empty string, so no brackets appear. For example, unit name
	 * "box" gives "(box)".
	 */
	private String getUnitSuffix(int position){
		String unitTxt = "";
		OwnerVO ownerVO = getOwner();
		if (ownerVO != null) {
			if (ownerVO.getOwnerItemVO().isUnitFlag()) {
				//多单位规格
				if (!ParseUtils.isEmptyList(dimensionUnits) && dimensionUnits.size() > position && dimensionUnits.get(position) != null && getUnitIdAt(position) != 0) {
					for (ProdDimensionUnitVO dimensionUnitVO : dimensionUnits) {
						if (dimensionUnitVO != null && dimensionUnitVO.getUnitId() == getUnitIdAt(position)) {
							if (!TextUtils.isEmpty(dimensionUnitVO.getName())) {
								unitTxt = dimensionUnitVO.getName();
							} else {
								unitTxt = "";
							}
						}
					}
				}
			}else{
				if (ownerVO.getOwnerBizVO().isParallUnitFlag() && getUnitIdAt(position) != 0 && !ParseUtils.isEmptyList(inventoryUnits)) {
					for (InventoryUnitVO unitVO : inventoryUnits) {
						if (unitVO != null && unitVO.getUnitId() == getUnitIdAt(position)) {
							if (!TextUtils.isEmpty(unitVO.getUnitName())) {
								unitTxt = unitVO.getUnitName();
							} else {
								unitTxt = "";
							}
						}
					}
				}
			}
		}
		if (!TextUtils.isEmpty(unitTxt)){

			unitTxt = "("+unitTxt+")";
		}
		return unitTxt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CostViewHolder holder;
		
		// The constructor's itemLayout must contain stock_costavg_edit, stock_costavg_txt and
		// editstock_ll, or the holder fields are null.
		if (convertView == null) {
			holder = new CostViewHolder();
			convertView = LayoutInflater.from(context).inflate(itemLayout, null);
			holder.costEdit = (TextView) convertView.findViewById(R.id.stock_costavg_edit);
			holder.costLabel = (TextView) convertView.findViewById(R.id.stock_costavg_txt);
			holder.container = (LinearLayout) convertView.findViewById(R.id.editstock_ll);
			convertView.setTag(holder);
		} else {
			holder = (CostViewHolder)convertView.getTag();
		}

		//设置整个条目 焦点/点击
		holder.container.setFocusable(focusable);
		holder.container.setEnabled(editable);

		BigDecimal avgCost = getAvgCostAt(position);
		// For example, 12.50 becomes "12.5", and 100 stays "100" instead of "1E+2" because
		// toPlainString avoids exponent form. A null cost shows "0".
		String costVal = avgCost == null ? "0" : avgCost.stripTrailingZeros().toPlainString();

		// 处理微操作
		holder.costEdit.setText(formatDisplay(costVal));
		// Each branch sets visibility, colors and clickability explicitly because holder views are
		// recycled across rows. The listener captures this bind's cost and position.
		if (costEditable) {
			holder.costEdit.setTextColor(context.getResources().getColor(R.color.color_333333));
			holder.costEdit.setVisibility(View.VISIBLE);
			holder.costEdit.setClickable(true);
			holder.costEdit.setOnClickListener(new CostEditClickListener(this, avgCost, position));
			holder.costLabel.setTextColor(context.getResources().getColor(R.color.color_333333));
		} else {
			holder.costEdit.setClickable(false);
			if (highlighted) {
				holder.costEdit.setVisibility(View.VISIBLE);
				holder.costLabel.setTextColor(context.getResources().getColor(R.color.addressee));
				holder.costEdit.setTextColor(context.getResources().getColor(R.color.addressee));
			} else {
				holder.costEdit.setVisibility(View.GONE);
				holder.costLabel.setTextColor(context.getResources().getColor(R.color.color_333333));
				holder.costEdit.setTextColor(context.getResources().getColor(R.color.color_333333));
			}
		}
		// This runs after the branch above and overrides it. The listener stays attached; only
		// clickability is turned off and the addressee color applied.
		if ("fixedPurchasePriceMethod".equals(getOwner().getOwnerBizVO().getFinalCostType())) {//当库存成本取固定采购价的时候该条目不可编辑
			holder.costEdit.setClickable(false);
			holder.costEdit.setTextColor(context.getResources().getColor(R.color.addressee));
		}
		// The label is the average-cost string followed directly by the unit suffix, e.g. label
		// text plus "(box)".
		String unit_avgCostTxt = String.format("%s%s",context.getString(R.string.inventory_average_cost),getUnitSuffix(position));
		holder.costLabel.setText(unit_avgCostTxt);
		return convertView;
	}

	/**
	 * ConfirmClickListener calls this with an already rounded value. The cost is stored,
	 * recalcUnitCosts propagates it to the other unit rows, and notifyDataSetChanged rebinds the
	 * rows. An exception is printed and swallowed, and the refresh is then skipped.
	 */
	final void updateAvgCost(int position, BigDecimal avgCost) {
		try {
			items.get(position).setAvgCost(avgCost);

			recalcUnitCosts(position);

            notifyDataSetChanged();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Runs only when the unit price type is mulUnitPriceFlowRadio, read through
     * OwnerVO.getOwnerVO() rather than getOwner(). With more than one row, it first copies each
     * dimension unit's rate and main-unit flag onto matching rows. The edited cost is then turned
     * into a base cost and multiplied by each other row's rate. For example, rate 12 and cost 24
     * give a base cost of 2, so a row with rate 6 gets 12. Rows with a rate of 0 or less are never
     * changed.
     */
    private void recalcUnitCosts(int position) {
        if (OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio")) {
            if (!ParseUtils.isEmptyList(dimensionUnits) && !SerializeUtils.isEmpty(this.items) && items.size() > 1) {
                for (ProdDimensionUnitVO dimensionUnitVO : dimensionUnits) {
                    for (BaseInventoryExtVO item : items) {
                        if (dimensionUnitVO.getUnitId() == ParseUtils.unboxLong(item.getUnitId())) {
                            item.setRate(dimensionUnitVO.getRate());
                            // The main-unit flag is only ever set to true here, never cleared.
                            if (dimensionUnitVO.isMainUnitFlag()) {
                                item.setMainUnit(true);
                            }
                        }
                    }
                }
            }

            BigDecimal baseUnitCost = null;
            // A main-unit row's cost is already the base cost. A non-main row with a rate of 0 or
            // less leaves baseUnitCost null, and nothing is propagated.
            if (items.get(position).isMainUnit()) {
                baseUnitCost = items.get(position).getAvgCost();
            } else if (items.get(position).getRate() > 0){
                // The division keeps six decimals with HALF_UP, matching the precision of format.
                baseUnitCost = items.get(position).getAvgCost().divide(new BigDecimal(items.get(position).getRate()), 6,  RoundingMode.HALF_UP);
            }

            if (baseUnitCost != null) {
                for (int i = 0; i < items.size(); i++) {
                    BaseInventoryExtVO unit = items.get(i);
                    if (unit.getRate() > 0 && i != position) {
                        // Each derived cost is rounded through format to at most six decimals
                        // before it is stored.
                        unit.setAvgCost(new BigDecimal(format.format(baseUnitCost.multiply(new BigDecimal(unit.getRate())))));
                    }
                }
            }
        }
    }

    /**
     * With the micro-operation flag on, the text gets thousands separators from
     * ThousandsFormatUtils; otherwise it is returned unchanged. Both row text and the dialog hint
     * use this.
     */
    final String formatDisplay(String rawVal) {
		return this.showMicroOperator ? ThousandsFormatUtils.formatThousands(context, rawVal, -1) : rawVal;
	}

	/**
	 * Read in getView, so the change applies at the next bind; no refresh is triggered here.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * Like setEditable, this takes effect only when rows are next bound.
	 */
	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	/**
	 * false replaces the rows with a new empty list, and true does nothing. Neither calls
	 * notifyDataSetChanged, so the list view shows the change on its next refresh.
	 */
	public void setItemsEnabled(boolean enabled) {

        if (!enabled) {
            items = new ArrayList<>();
        }
	}
}
