/*
 * Binds a YardUIVO's view fields to the views in a given layout, and later releases them. The
 * constructor looks up each view by resource id under the source view and writes it straight into
 * the target's fields. Lookups made through the required helpers fail at once if the layout lacks
 * the id, while the optional helpers and the bare findViewById calls leave the field null, so one
 * YardUIVO can serve layouts that contain only some of the yard sections. unbind must be called at
 * most once after construction; it drops the target and nulls every field the constructor set.
 */
package com.dorbelia.mobile.yard.z_model;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.yard.YardsSupportView;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.view.ThousandsTextView;

public class YardUIVO_ViewBinding implements Unbinder {
    /**
     * Holds the object whose fields are filled; it is set to null by unbind, which is also how a
     * second unbind is detected.
     */
    private YardUIVO target;

    /**
     * Every assignment below writes into the target's fields directly, so those fields must be
     * reachable from this package; the source view must already be inflated, because each id is
     * searched for under it.
     */
    public YardUIVO_ViewBinding(YardUIVO target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws IllegalStateException naming the field when the id
        // is absent or the view is not of the given class, so a layout without this view fails
        // here, not at first use.
        target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);

        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // Required but untyped, so vRightText gets the plain View found for ll_ignore_message, and
        // tvRightText gets the TextView found for tv_ignore.
        target.vRightText = Utils.findRequiredView(source, R.id.ll_ignore_message, "field 'vRightText'");
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tvRightText'", TextView.class);
        target.totalInfoView = Utils.findRequiredViewAsType(source, R.id.view_total_yards_info, "field 'totalInfoView'", TotalInfoView.class);
        target.tv_yards_sum_piece_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_name, "field 'tv_yards_sum_piece_name'", TextView.class);
        target.tv_yards_sum_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_piece_qty, "field 'tv_yards_sum_piece_qty'", TextView.class);
        target.tv_yards_sum_qty_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty_name, "field 'tv_yards_sum_qty_name'", TextView.class);
        target.tv_yards_sum_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sum_qty, "field 'tv_yards_sum_qty'", TextView.class);
        target.tv_yards_order_type = Utils.findRequiredViewAsType(source, R.id.tv_yards_order_type, "field 'tv_yards_order_type'", TextView.class);
        target.tv_yards_sales_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_sales_piece_qty, "field 'tv_yards_sales_piece_qty'", TextView.class);

        target.tv_yards_price_qty_name = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty_name, "field 'tv_yards_price_qty_name'", TextView.class);

        target.tv_yards_price_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty, "field 'tv_yards_price_qty'", TextView.class);
        target.tv_yards_price_qty_unit = Utils.findRequiredViewAsType(source, R.id.tv_yards_price_qty_unit, "field 'tv_yards_price_qty_unit'", TextView.class);


        // From here on most lookups are optional: a missing id leaves the field null, but a view
        // of the wrong class still throws, so code that uses these fields has to check for null.
        target.rl_yards_cut_out = Utils.findOptionalViewAsType(source, R.id.rl_yards_cut_out, "field 'rl_yards_cut_out'", RelativeLayout.class);

        target.ss_yards_cut_out = Utils.findOptionalViewAsType(source, R.id.ss_yards_cut_out, "field 'ss_yards_cut_out'", SlideSwitch.class);

        // A bare findViewById does no class check and returns null when the id is absent, so
        // vYards behaves like an optional binding without the descriptive error on a type
        // mismatch.
        target.vYards = source.findViewById(R.id.v_yards);
        target.tv_xima_label = Utils.findOptionalViewAsType(source, R.id.tv_xima_label, "field 'tv_xima_label'", TextView.class);

        target.et_inputYards_root = source.findViewById(R.id.et_inputYards_root);
        target.etInputYards = Utils.findOptionalViewAsType(source, R.id.et_inputYards, "field 'etInputYards'", EditText.class);
        target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);

        target.ivMoreYards = source.findViewById(R.id.iv_moreYards);


        target.yardsInput = Utils.findOptionalViewAsType(source, R.id.yards_input, "field 'yardsInput'", YardsSupportView.class);

        target.rl_yards_cut = Utils.findOptionalViewAsType(source, R.id.rl_yards_cut, "field 'rl_yards_cut'", RelativeLayout.class);
        target.tv_yards_every_cut_label = Utils.findOptionalViewAsType(source, R.id.tv_yards_every_cut_label, "field 'tv_yards_every_cut_label'", TextView.class);


        // The each-cut fields for yards and for labels are bound as ThousandsTextView even though
        // their names begin with et_, so the layout must declare that class for these ids.
        target.et_yards_every_cut = Utils.findOptionalViewAsType(source, R.id.et_yards_every_cut, "field 'et_yards_every_cut'", ThousandsTextView.class);

        target.tv_yards_type_normal = Utils.findOptionalViewAsType(source, R.id.tv_yards_type_normal, "field 'tv_yards_type_normal'", TextView.class);
        target.tv_yards_type_multiplication = Utils.findOptionalViewAsType(source, R.id.tv_yards_type_multiplication, "field 'tv_yards_type_multiplication'", TextView.class);
        target.tv_yards_type_division = Utils.findOptionalViewAsType(source, R.id.tv_yards_type_division, "field 'tv_yards_type_division'", TextView.class);


        target.rl_label_cut = Utils.findOptionalViewAsType(source, R.id.rl_label_cut, "field 'rl_label_cut'", RelativeLayout.class);


        target.et_label_every_cut = Utils.findOptionalViewAsType(source, R.id.et_label_every_cut, "field 'et_label_every_cut'", ThousandsTextView.class);

        target.tv_label_type_normal = Utils.findOptionalViewAsType(source, R.id.tv_label_type_normal, "field 'tv_label_type_normal'", TextView.class);
        target.tv_label_type_multiplication = Utils.findOptionalViewAsType(source, R.id.tv_label_type_multiplication, "field 'tv_label_type_multiplication'", TextView.class);
        target.tv_label_type_division = Utils.findOptionalViewAsType(source, R.id.tv_label_type_division, "field 'tv_label_type_division'", TextView.class);


        target.yards_search_root = source.findViewById(R.id.yards_search_root);


        target.et_search = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_barcode = Utils.findOptionalViewAsType(source, R.id.ll_barcode, "field 'll_barcode'", LinearLayout.class);
        // ll_scroll_hint is bound to the view with id et_search_scroll; the field and the id have
        // different names, and a search for one will not find the other.
        target.ll_scroll_hint = source.findViewById(R.id.et_search_scroll);
        target.tv_search = Utils.findOptionalViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);


        target.yards_range_root = source.findViewById(R.id.yards_range_root);

        // The three range inputs are bound as ThousandEditText, a different class from the
        // ThousandsTextView used by the cut fields above.
        target.yards_range_start = Utils.findOptionalViewAsType(source, R.id.yards_range_start, "field 'yards_range_start'", ThousandEditText.class);
        target.yards_range_end = Utils.findOptionalViewAsType(source, R.id.yards_range_end, "field 'yards_range_end'", ThousandEditText.class);
        target.yards_range_piece_num = Utils.findOptionalViewAsType(source, R.id.yards_range_piece_num, "field 'yards_range_piece_num'", ThousandEditText.class);


        target.tv_parallel_search = Utils.findOptionalViewAsType(source, R.id.tv_parallel_search, "field 'tv_parallel_search'", TextView.class);
        target.tv_parallel_search_normal = Utils.findOptionalViewAsType(source, R.id.tv_parallel_search_normal, "field 'tv_parallel_search_normal'", TextView.class);


        target.ll_select_unit_un_mode = Utils.findOptionalViewAsType(source, R.id.ll_select_unit_un_mode, "field 'll_select_unit_un_mode'", LinearLayout.class);
        target.ll_select_unit_mode = Utils.findOptionalViewAsType(source, R.id.ll_select_unit_mode, "field 'll_select_unit_mode'", LinearLayout.class);


        target.srv_list_container = Utils.findOptionalViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
        // lv_data is the only required lookup in this list section: its swipe-refresh container
        // and its linear container may be missing, but any layout bound here must contain the
        // ListView itself.
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        target.ll_list_container = Utils.findOptionalViewAsType(source, R.id.ll_list_container, "field 'll_list_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        YardUIVO yardUIVO = this.target;
        if (yardUIVO == null) {
            // A second unbind finds target already null and throws, so callers must keep the
            // bindings from being released twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so the object is already marked as unbound when
        // the fields are nulled.
        this.target = null;

        // The nulling list has to mirror every assignment in the constructor; a field added there
        // but not here keeps its view after unbind.
        yardUIVO.ll_submit = null;

        yardUIVO.title_txt = null;
        yardUIVO.vRightText = null;
        yardUIVO.tvRightText = null;
        yardUIVO.totalInfoView = null;
        yardUIVO.tv_yards_sum_piece_name = null;
        yardUIVO.tv_yards_sum_piece_qty = null;
        yardUIVO.tv_yards_sum_qty_name = null;
        yardUIVO.tv_yards_sum_qty = null;
        yardUIVO.tv_yards_order_type = null;
        yardUIVO.tv_yards_sales_piece_qty = null;
        yardUIVO.tv_yards_price_qty_name = null;
        yardUIVO.tv_yards_price_qty = null;
        yardUIVO.tv_yards_price_qty_unit = null;
        yardUIVO.rl_yards_cut_out = null;
        yardUIVO.ss_yards_cut_out = null;
        yardUIVO.vYards = null;
        yardUIVO.tv_xima_label = null;
        yardUIVO.et_inputYards_root = null;
        yardUIVO.etInputYards = null;
        yardUIVO.rv = null;
        yardUIVO.ivMoreYards = null;
        yardUIVO.yardsInput = null;
        yardUIVO.rl_yards_cut = null;
        yardUIVO.tv_yards_every_cut_label = null;
        yardUIVO.et_yards_every_cut = null;
        yardUIVO.tv_yards_type_normal = null;
        yardUIVO.tv_yards_type_multiplication = null;
        yardUIVO.tv_yards_type_division = null;
        yardUIVO.rl_label_cut = null;
        yardUIVO.et_label_every_cut = null;
        yardUIVO.tv_label_type_normal = null;
        yardUIVO.tv_label_type_multiplication = null;
        yardUIVO.tv_label_type_division = null;
        yardUIVO.yards_search_root = null;
        yardUIVO.et_search = null;
        yardUIVO.ll_barcode = null;
        yardUIVO.ll_scroll_hint = null;
        yardUIVO.tv_search = null;
        yardUIVO.yards_range_root = null;
        yardUIVO.yards_range_start = null;
        yardUIVO.yards_range_end = null;
        yardUIVO.yards_range_piece_num = null;
        yardUIVO.tv_parallel_search = null;
        yardUIVO.tv_parallel_search_normal = null;
        yardUIVO.ll_select_unit_un_mode = null;
        yardUIVO.ll_select_unit_mode = null;
        yardUIVO.srv_list_container = null;
        yardUIVO.lv_data = null;
        yardUIVO.ll_list_container = null;
    }
}
