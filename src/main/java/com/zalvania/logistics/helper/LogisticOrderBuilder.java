/*
 * Assembles a logistics order from a sales-side parameter object and keeps it in the
 * SpeciallineSelectionCache singleton rather than in the builder. buildOrder replaces the cached
 * order, builds its detail from the weight, volume and box totals, copies the related sales order,
 * then fills sender data from the current owner and receiver data from the client. Every method
 * reaches the order through getCurrentOrder, so all of them act on whatever the cache holds.
 * fillReceiverInfo can be called later on its own, but only once the cache holds an order with a
 * detail.
 */
package com.zalvania.logistics.helper;

import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.EmployUserInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LogisticOrderDetailVO;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.ui.activity.SpeciallineSelectionCache;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class LogisticOrderBuilder {
    /**
     * No grouping and up to six decimals with trailing zeros dropped, so 12.5 gives "12.5" and
     * 3.1234567 rounds to "3.123457" before becoming a BigDecimal.
     */
    protected DecimalFormat decimalFormat=new DecimalFormat("############0.######");
    /**
     * At most two decimals, so a box total of 3.0 gives "3" and 2.456 gives "2.46".
     */
    private DecimalFormat quantityFormat=new DecimalFormat("0.##");

    public LogisticOrderBuilder(){
        super();
    }

    public static LogisticOrderBuilder create(){
        LogisticOrderBuilder builder=new LogisticOrderBuilder();
        return builder;
    }

    public LogisticOrderVO getCurrentOrder(){
        return SpeciallineSelectionCache.getInstance().getOrder();
    }

    public LogisticOrderVO buildOrder(LocalLogisticsParam param){
        // Discards any earlier cached order; it must run first because the fill steps reach the
        // order through the cache.
        SpeciallineSelectionCache.getInstance().setOrder(new LogisticOrderVO());
        // Must precede fillSenderInfo, which writes into the detail object created here.
        fillGoodsDetail(param);
        getCurrentOrder().setDeclared(true);
        getCurrentOrder().setRelateOrderNo(param.getSalesOrderNumber());
        getCurrentOrder().setRelateOrderId(param.getSalesOrderId());
        getCurrentOrder().setOrderStatus(null);
        fillSenderInfo(param);
        return getCurrentOrder();
    }

    private void fillGoodsDetail(LocalLogisticsParam param){
        LogisticOrderDetailVO vo=new LogisticOrderDetailVO();
        // A null weight is stored as null, while a null volume or box total leaves that detail
        // field unset.
        vo.setGoodsWeight(param.getTotalWeight()!=null?new BigDecimal(decimalFormat.format(param.getTotalWeight())):null);
        if(param.getTotalVolume()!=null) {
            vo.setGoodsVolume(new BigDecimal(decimalFormat.format(param.getTotalVolume())));
        }
        if(param.getTotalBox()!=null) {
            vo.setGoodsQty(quantityFormat.format(param.getTotalBox()));
        }
        getCurrentOrder().setDetailVO(vo);
    }

    private void fillSenderInfo(LocalLogisticsParam param){
        LogisticOrderVO vo=getCurrentOrder();
        OwnerVO ownerVO=OwnerVO.getOwnerVO();
        if(ownerVO!=null) {
            // Assumes the owner has enterprise info. Only the first address becomes the delivery
            // address, and its id is kept as the last default send address id.
            List<AddressVO> addressVOList = ownerVO.getEnterpriseInfoVO().getAddressVOs();
            if (addressVOList != null && !addressVOList.isEmpty()) {
                vo.getDetailVO().setDelyAddressVO(addressVOList.get(0));
                if(vo.getDetailVO()!=null&&vo.getDetailVO().getDelyAddressVO()!=null){
                    vo.getDetailVO().setLocalLastDefaultSendAddressId(vo.getDetailVO().getDelyAddressVO().getId());
                }
            }
            vo.getDetailVO().setConsignor(ownerVO.getEnterpriseInfoVO().getName());
            vo.getDetailVO().setConsignorContactNo(ownerVO.getEnterpriseInfoVO().getContactNo());
        }
        if(param.getClientInfoVO()!=null){
            fillReceiverInfo(param.getClientInfoVO());
        }
    }

    public LogisticOrderVO fillReceiverInfo(ClientInfoVO vo){
        LogisticOrderVO orderVO=getCurrentOrder();
        orderVO.setClientId(vo.getId());
        List<AddressVO> addressVOList = vo.getAddressVOs();
        if (addressVOList != null && !addressVOList.isEmpty()) {
            // With no client address the receiver address is reset to null, so a previous
            // receiver's address does not remain. Consignee and client name change only when user
            // info is present.
            orderVO.getDetailVO().setRecvAddressVO(addressVOList.get(0));
        } else {
            orderVO.getDetailVO().setRecvAddressVO(null);
        }
        EmployUserInfoVO userInfoVO=vo.getUserInfoVO();
        if(userInfoVO!=null){
            orderVO.getDetailVO().setConsignee(userInfoVO.getName());
            orderVO.getDetailVO().setConsigneeContactNo(userInfoVO.getTelephone());
            orderVO.setClientName(userInfoVO.getName());
        }

        return orderVO;
    }
}
