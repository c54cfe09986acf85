/*
 * A popup listing coupons that the user toggles and then confirms. The constructor inflates the
 * layout with the application context, copies the given coupons into its own list and attaches a
 * DiscountAdapter. It also sets the list height, and each row tap flips that coupon's localSelect
 * flag. Save collects every coupon whose flag is TRUE, hands them to the CouponSelectListener and
 * dismisses the popup. setSelectedIds presets the flags from coupon ids, and release unbinds the
 * views.
 */
package com.zalvania.logistics.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.DiscountVO;
import com.zalvania.logistics.ui.adapter.DiscountAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectLogisticsCouponPopWin extends PopupWindow {
	@BindView(R.id.lv_logistics_coupon_list) protected ListView lv_logistics_coupon_list;
	private CouponSelectListener selectListener;

  protected Unbinder unbinder = null;
  private Context context;

  private List<DiscountVO> coupons = new ArrayList<>();
	private DiscountAdapter couponAdapter;


	public SelectLogisticsCouponPopWin(List<DiscountVO> coupons) {
    context = AppContextHolder.getInstance().getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View layout = inflater.inflate(R.layout.pop_select_logistics_coupon, null);
    unbinder = ButterKnife.bind(this, layout);

    // Only references are copied, so toggling localSelect changes the caller's DiscountVO objects
    // as well.
    this.coupons.clear();
    if (coupons != null && !coupons.isEmpty()){
      this.coupons.addAll(coupons);
    }
    couponAdapter = new DiscountAdapter(context, this.coupons);
    lv_logistics_coupon_list.setAdapter(couponAdapter);
    lv_logistics_coupon_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isSelect = false;
        // localSelect is a Boolean that may be null. Null counts as unselected, so the first tap
        // sets it to true.
        if (SelectLogisticsCouponPopWin.this.coupons.get(position).getLocalSelect() != null) {
          isSelect = SelectLogisticsCouponPopWin.this.coupons.get(position).getLocalSelect();
        }
        SelectLogisticsCouponPopWin.this.coupons.get(position).setLocalSelect(!isSelect);
        couponAdapter.notifyDataSetChanged();
      }
    });
    adjustListHeight(lv_logistics_coupon_list);


    this.setOutsideTouchable(true);
    // A finger lifted above the top of pop_layout, in the transparent area, dismisses the popup.
    // Returning true consumes every touch that reaches the root layout.
    layout.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        int height = v.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (y < height) {
            dismiss();
          }
        }
        return true;
      }
    });

    this.setContentView(layout);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.take_photo_anim);
		// A fully transparent background, so only the inflated layout is drawn.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setFocusable(true);
		this.setBackgroundDrawable(dw);
	}

  /**
   * Close and save share one handler, which branches on the view id.
   */
  @OnClick({R.id.rl_close, R.id.tv_save})
	protected void onLogisticsGoodsInfoClick(View view) {
	  int i = view.getId();
	  if (i == R.id.rl_close) {
      this.dismiss();
    } else if (i == R.id.tv_save) {
      confirmSelection();
    }
	}


	public void setSelectListener(CouponSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * Boolean.TRUE.equals treats null flags as unselected. setSelectListener must have been called
	 * before save is pressed, because the listener is used without a check.
	 */
	private void confirmSelection() {
	  List<DiscountVO> selectedCoupons = new ArrayList<>();
	  for (DiscountVO couponVO:coupons){
	    if (Boolean.TRUE.equals(couponVO.getLocalSelect())){
	      selectedCoupons.add(couponVO);
      }
    }
		selectListener.onCouponsSelected(selectedCoupons);
		this.dismiss();
	}

	public interface CouponSelectListener {
		void onCouponsSelected(List<DiscountVO> selectedCoupons);
	}

  /**
   * Measures each row unconstrained (measure(0, 0)), sums the heights and adds one divider between
   * each pair of rows. Example: three 80 px rows with 2 px dividers give 244 before clampHeight.
   * The result is then capped at dip_100.
   */
  private void adjustListHeight(ListView listView){
    ListAdapter listAdapter = lv_logistics_coupon_list.getAdapter();
    if (listAdapter == null) {
      return;
    }
    int totalHeight = 0;
    for (int i = 0; i < listAdapter.getCount(); i++ ) {
      View listItem = listAdapter.getView(i, null, listView);
      listItem.measure(0, 0);
      totalHeight += listItem.getMeasuredHeight();
    }

    totalHeight += lv_logistics_coupon_list.getDividerHeight() * (listAdapter.getCount() - 1);
    int h = DensityUtils.clampHeight(context, totalHeight);
    int maxH = context.getResources().getDimensionPixelOffset(R.dimen.dip_100);
    ViewGroup.LayoutParams params = lv_logistics_coupon_list.getLayoutParams();
    if (h > maxH) {
      params.height = maxH;
    } else {
      params.height = h;
    }
    lv_logistics_coupon_list.setLayoutParams(params);
  }

  /**
   * Clears the bound views through the unbinder and drops the context.
   */
  public void release(){
    unbinder.unbind();
    context = null;
  }

  /**
   * Does nothing when there are no coupons or the id list is null or empty, so existing flags
   * stay. Otherwise every coupon is reset, then selected if its id equals any non-null id in the
   * list, and the list is re-measured.
   */
  public void setSelectedIds(List<Long> selectedIds){
    if (coupons.isEmpty()) return;
    if (selectedIds == null || selectedIds.size() == 0){
      return;
    }
    for (DiscountVO couponVO:coupons){
      couponVO.setLocalSelect(false);
      for (Long selectId:selectedIds){
        if (selectId != null && selectId.equals(couponVO.getId())){
          couponVO.setLocalSelect(true);
        }
      }
    }
    couponAdapter.notifyDataSetChanged();
    adjustListHeight(lv_logistics_coupon_list);
  }
}
