/*
 * Decides which order-list columns appear and how wide each one is. filterVisible keeps shown
 * columns with known names in their input order. It drops ownByName unless the owner's
 * sales-person preference, read when the helper is constructed, is true. applyColumnWidths writes
 * a per-column width, converted from dp to pixels, onto each VO in place. createDivider makes the
 * half-dp lines that separate cells.
 */
package com.dorbelia.pad.module.purchase.column;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnLayoutHelper {

    private ColumnLayoutHelper(){
        // Read once per instance; with no OwnerVO the flag stays null and ownByName is filtered
        // out.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            salesManFlag = ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag();
        }
    }

    private Boolean salesManFlag;


    /**
     * Returns a new object on every call rather than a shared one, so each caller gets the
     * preference as it stands at that moment.
     */
    public static ColumnLayoutHelper getInstance(){
        return new ColumnLayoutHelper();
    }

    public View createDivider(Context context) {
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                DensityUtils.dp2px(context,0.5f),LinearLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        return view;
    }

    /**
     * Returns a new list and leaves the input unchanged. A VO whose name is null makes the string
     * switch throw NullPointerException.
     */
    public List<UserPagePropertyCustomVO.PagePropertyVO> filterVisible(List<UserPagePropertyCustomVO.PagePropertyVO> list) {
        List<UserPagePropertyCustomVO.PagePropertyVO> pageProperties = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            UserPagePropertyCustomVO.PagePropertyVO vo = list.get(i);
            if (!vo.isShow()) {
                continue;
            }
            switch (vo.getName()) {
                case "contractAmt":
                case "orderStatus":
                case "deldAmt":
                case "delyDate":
                case "orderDate":
                case "createByName":
                case "planCashDate":
                case "orderPaidStatus":
                case "operation":
                case "orderNumber":
                case "unpaidAmt":
                case "paidAmt":
                case "remark":
                case "clientName":
                    pageProperties.add(vo);
                    break;
                case "ownByName":
                    //订单列表的销售人员根据商家偏好的【选择销售人员】项是否显示
                    if (Boolean.TRUE.equals(salesManFlag)) {
                        pageProperties.add(vo);
                    }
                    break;
                default:
                    break;
            }
        }

        return pageProperties;
    }

    public List<UserPagePropertyCustomVO.PagePropertyVO> applyColumnWidths(Context context, List<UserPagePropertyCustomVO.PagePropertyVO> list){
        for (int i = 0; i < list.size(); i++) {
            UserPagePropertyCustomVO.PagePropertyVO vo = list.get(i);
            if (vo != null) {
                // Mutates each VO and returns the same list, skipping null entries. For example,
                // 98.1 dp on a screen with density 2 becomes a width of about 196 px.
                vo.setWidth(DensityUtils.dp2px(context,getColumnWidth(vo)));
            }
        }

        return list;
    }

    private float getColumnWidth(UserPagePropertyCustomVO.PagePropertyVO vo) {
        switch (vo.getName()) {
            case "contractAmt":
            case "orderStatus":
            case "deldAmt":
            case "delyDate":
            case "orderDate":
            case "createByName":
            case "planCashDate":
            case "orderPaidStatus":
            case "unpaidAmt":
            case "paidAmt":
            case "remark":
            case "ownByName":
                return 98.1f;
            case "orderNumber":
                return 152.59999f;
            case "clientName":
                return 163.5f;
            case "operation":
                return 141.7f;
            default:
                break;
        }

        // Unknown names get width 0, which would make their cell zero pixels wide.
        return 0;
    }
}
