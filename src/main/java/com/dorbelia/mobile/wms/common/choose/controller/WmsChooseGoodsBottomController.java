/*
 * Runs the bottom bar: a confirm button that returns the checked cargos to the caller, and a red
 * badge on the cart icon that counts the checked rows. The list controller calls updateBadge after
 * every toggle and after every loaded page. The badge is created in onViewCreated, so updateBadge
 * must not run before that point.
 */
package com.dorbelia.mobile.wms.common.choose.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.view.badgeview.QBadgeView;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.util.ArrayList;

/**
 * 库存选择底部控制器
 */
public class WmsChooseGoodsBottomController extends BaseController {

    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;

    @BindView(R.id.img_shop_cart)
    AppCompatImageView imgShopCart;

    /**
     * Stays null until onViewCreated has run.
     */
    private QBadgeView cartBadge;

    @Override
    public void onStart() {

    }

    @Override
    public void onViewCreated(View rootView) {
        // The badge is anchored to the top-right corner of the cart icon, drawn in white on red
        // with no shadow.
        cartBadge = new QBadgeView(getActivity3());
        cartBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        cartBadge.bindTarget(imgShopCart);
        cartBadge.setBadgeBackgroundColor(Color.RED);
        cartBadge.setBadgeTextColor(Color.WHITE);
        cartBadge.setShowShadow(false);
    }

    @Override
    public int getViewId() {
        return R.id.lay_bottomBar;
    }

    @OnClick({R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            // The result is cast to ArrayList so it can travel as a Serializable extra. Only
            // checked rows already loaded into the adapter are returned, under the "wmsCargoVOS"
            // key with RESULT_OK, and then the activity finishes.
            ArrayList<WMSCargoVO> checkedCargos = (ArrayList<WMSCargoVO>) ((BaseSupportActivity) getActivity3()).getController(WmsChooseGoodsController.class).getCheckedCargos();
            Intent intent = new Intent();
            intent.putExtra("wmsCargoVOS", checkedCargos);
            getActivity3().setResult(Activity.RESULT_OK, intent);
            getActivity3().finish();
        }
    }

    /**
     * A count of zero makes the badge invisible. Any other count is formatted with
     * ThousandsFormatUtils in mode -1 and shown as the badge text.
     */
    public void updateBadge(int count) {
        if(count == 0) {
            cartBadge.setVisibility(View.INVISIBLE);
        }else {
            cartBadge.setVisibility(View.VISIBLE);
            String countText = ThousandsFormatUtils.formatNumbersInText(getContext2(), String.valueOf(count), -1);
            cartBadge.setBadgeText(countText);
        }
    }
}
