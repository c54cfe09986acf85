/*
 * Edits each ProdUnitExtVO of the list in place, so getData returns the same objects with the
 * user's changes. The two checkboxes update their unit on click, and the three text fields update
 * it through watchers created once per holder. The sales and purchase radios make the clicked unit
 * the only one flagged, then redraw every row. Each holder's bound field ties its watchers to the
 * unit it shows; binding sets bound to null while filling the views and to the unit afterwards.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;

import java.util.List;

/**
 * The company's parallel units on the unit settings screen: each row edits a unit's availability, alias, bind quantity
 * (yards mode only), locked table header and whether it is the one sales or purchase unit. Edits go straight into the
 * list, which the screen saves through getData().
 */
public class ProdUnitAdapter extends RecyclerView.Adapter<ProdUnitAdapter.UnitHolder> {
    /**
     * Shared with the caller and changed directly by the rows.
     */
    private final List<ProdUnitExtVO> units;
    private final Context context;
    /**
     * Only its yards flag is read, to show or hide the bind quantity field.
     */
    private final OwnerBizVO bizVO;

    public ProdUnitAdapter(List<ProdUnitExtVO> units, Context context, OwnerBizVO bizVO) {
        this.units = units;
        this.context = context;
        this.bizVO = bizVO;
    }

    /**
     * Returns the same list instance, with the edits already applied.
     */
    public List<ProdUnitExtVO> getData() {
        return units;
    }

    @Override
    public UnitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnitHolder(LayoutInflater.from(context).inflate(R.layout.item_prod_unit_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(UnitHolder holder, int position) {
        final ProdUnitExtVO unit = units.get(position);
        // Cleared so that the setText calls below, which trigger the watchers, do not write this
        // unit's values into the unit the recycled holder showed before.
        holder.bound = null;
        holder.available.setText(unit.getUnitName());
        holder.available.setChecked(unit.isAvailable());
        holder.alias.setText(unit.getAliasName());
        // The field is hidden, not removed, so it still receives the unit's value and keeps its
        // watcher.
        holder.bindQty.setVisibility(bizVO.isYardsFlag() ? View.VISIBLE : View.GONE);
        holder.bindQty.setText(unit.getBindQty());
        holder.locked.setChecked(unit.isLocked());
        holder.lockedName.setText(unit.getLockedName());
        holder.sales.setChecked(unit.isSalesUnit());
        holder.purchase.setChecked(unit.isPurchaseUnit());
        // From here on, typing in this row edits this unit.
        holder.bound = unit;
        // These listeners are replaced on each bind, so they act on the unit now shown. By the
        // time onClick runs, the checkbox has already toggled, so isChecked is the new state.
        holder.available.setOnClickListener(v -> unit.setAvailable(holder.available.isChecked()));
        holder.locked.setOnClickListener(v -> unit.setLocked(holder.locked.isChecked()));
        holder.sales.setOnClickListener(v -> {
            // Example: with units A, B and C, clicking B's radio sets B true and A and C false,
            // leaving exactly one sales unit.
            for (ProdUnitExtVO other : units) {
                other.setSalesUnit(other == unit);
            }
            // Redraws every row, so the other rows' radios show as unchecked.
            notifyDataSetChanged();
        });
        holder.purchase.setOnClickListener(v -> {
            // Follows the same single-choice rule as sales but separately, so one unit can be
            // both.
            for (ProdUnitExtVO other : units) {
                other.setPurchaseUnit(other == unit);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return units == null ? 0 : units.size();
    }

    static class UnitHolder extends RecyclerView.ViewHolder {
        final CheckBox available;
        final EditText alias;
        final EditText bindQty;
        final CheckBox locked;
        final EditText lockedName;
        final RadioButton sales;
        final RadioButton purchase;
        /**
         * The unit the watchers write to, or null while the holder is being bound.
         */
        ProdUnitExtVO bound;

        UnitHolder(View view) {
            super(view);
            available = view.findViewById(R.id.cb_unit_available);
            alias = view.findViewById(R.id.et_unit_alias);
            bindQty = view.findViewById(R.id.et_unit_bind_qty);
            locked = view.findViewById(R.id.cb_unit_locked);
            lockedName = view.findViewById(R.id.et_unit_locked_name);
            sales = view.findViewById(R.id.rb_unit_sales);
            purchase = view.findViewById(R.id.rb_unit_purchase);
            // Watchers are added once here, not on each bind, so recycling never stacks several on
            // one field.
            alias.addTextChangedListener(new Watcher() {
                @Override
                void changed(ProdUnitExtVO unit, String text) {
                    unit.setAliasName(text);
                }
            });
            bindQty.addTextChangedListener(new Watcher() {
                @Override
                void changed(ProdUnitExtVO unit, String text) {
                    unit.setBindQty(text);
                }
            });
            lockedName.addTextChangedListener(new Watcher() {
                @Override
                void changed(ProdUnitExtVO unit, String text) {
                    unit.setLockedName(text);
                }
            });
        }

        /**
         * Declared as an inner class so that each change reads the enclosing holder's current
         * bound.
         */
        abstract class Watcher implements TextWatcher {
            abstract void changed(ProdUnitExtVO unit, String text);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignores the changes onBindViewHolder makes while bound is null.
                if (bound != null) {
                    changed(bound, s.toString());
                }
            }
        }
    }
}
