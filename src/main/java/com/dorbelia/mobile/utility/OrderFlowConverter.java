package com.dorbelia.mobile.utility;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdTagDetailVO;
import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderFlowGroupVO;
import com.dorbelia.mobile.bean.order2.OrderFlowSubVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.OrderStepVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderFlowGroupVO;
import com.dorbelia.mobile.bean.order2.PostOrderFlowSubVO;
import com.dorbelia.mobile.bean.order2.PostOrderStepVO;
import com.dorbelia.mobile.bill.bean.PostProcedureEntity;
import com.dorbelia.mobile.bill.bean.PostProcessFlowSubVOListBean;
import com.dorbelia.mobile.bill.bean.PostProdProcessStepVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.common.bean.crm.owner.ProdTagParallelUnitQtyVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderFlowConverter {
    /**
     * 复制工序编码及每个子工序第一个步骤的名称和步骤ID
     */
    public static OrderFlowGroupVO simplifyFlowGroup(OrderFlowGroupVO source) {
        // Null in gives null. A null or empty sub list gives a group whose sub list is empty, not
        // null.
        if (source == null) {
            return null;
        }

        OrderFlowGroupVO ofModel = new OrderFlowGroupVO();
        ofModel.setFlowCode(source.getFlowCode());
        List<OrderFlowSubVO> subVOList = source.getOrderFlowSubVOList();
        List<OrderFlowSubVO> subList = new ArrayList<>();
        if (subVOList != null && subVOList.size() > 0){
            for (int i = 0; i < subVOList.size(); i++){
                // Only the name and step ids of the first step are kept; sub and group ids, types
                // and later steps are dropped.
                OrderFlowSubVO subVO = new OrderFlowSubVO();
                OrderFlowSubVO vo = subVOList.get(i);
                OrderStepVO stepVO = new OrderStepVO();
                List<OrderStepVO> list = new ArrayList<>();
                // Assumes every sub flow has a non-null, non-empty step list; otherwise this
                // get(0) throws.
                OrderStepVO aVO = vo.getOrderStepVOList().get(0);
                stepVO.setName(aVO.getName());
                stepVO.setStepIdList(aVO.getStepIdList());
                list.add(stepVO);

                subVO.setOrderStepVOList(list);
                subList.add(subVO);
            }
        }
        ofModel.setOrderFlowSubVOList(subList);

        return ofModel;
    }

    /**
     * Returns null, not an empty list, when the model, its order or its detail list is missing or
     * empty. Otherwise it returns a list, which is empty when no line is chosen for labels.
     */
    public static List<ProdTagVO> toProdTagList(BillDetailModel billDetailModel) {
        List<ProdTagVO> list = new ArrayList<>();

        if (billDetailModel == null) {
            return null;
        }
        if (billDetailModel.orderDetailVo == null) {
            return null;
        }

        if (ParseUtils.isEmptyList(billDetailModel.orderDetailVo.getDetails())) {
            return null;
        }

        for (OrderDetailVO detailVO : billDetailModel.orderDetailVo.getDetails()) {
            // Only lines marked for labels become tags, and they keep detail order.
            if (detailVO.isSelectLabel()) {
                ProdTagVO tagVO = new ProdTagVO();
                tagVO.setProdId(detailVO.getProdDimUnitVO().getProdDimAttrVO().getProdId());
                tagVO.setProdName(detailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName());
                tagVO.setProdSpecId(detailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecId());
                tagVO.setProdSpecName(detailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecName());
                tagVO.setProdColorId(detailVO.getProdDimUnitVO().getProdDimAttrVO().getColorId());
                tagVO.setProdColorName(detailVO.getProdDimUnitVO().getProdDimAttrVO().getColorName());
                tagVO.setColorNumber(detailVO.getProdDimUnitVO().getProdDimAttrVO().getColorNumber());
                tagVO.setSku(detailVO.getProdDimUnitVO().getProdDimAttrVO().getProdSku());
                tagVO.setBatchId(detailVO.getInvBatchId());
                tagVO.setBatchNumber(detailVO.getInvBatchDescr());
                tagVO.setYards(detailVO.getYards());
                // Here and below, each BigDecimal quantity is turned into a double, so each must
                // be non-null.
                tagVO.setPieceQty(detailVO.getPieceQty().doubleValue());

                // Quantity and valuation quantity both take the local use quantity. Further down,
                // both balance quantities take getBalanceQty, both balance signs take
                // getInputBalanceSign, and both unit names take the main unit name.
                tagVO.setQty(detailVO.getLocalUseQty().doubleValue());
                tagVO.setValuationQty(detailVO.getLocalUseQty().doubleValue());
                tagVO.setExpectedOutboundQty(detailVO.getExpectedOutboundQty().doubleValue());
                tagVO.setOutboundBalanceQty(detailVO.getBalanceQty().doubleValue());
                tagVO.setLabelQty(detailVO.getLabelQty().doubleValue());
                tagVO.setCalculationUnitId(detailVO.getValuationUnitId());
                tagVO.setOutboundBalanceSign(detailVO.getInputBalanceSign());
                tagVO.setBalanceSign(detailVO.getInputBalanceSign());
                tagVO.setBalanceQty(detailVO.getBalanceQty().doubleValue());
                tagVO.setMainUnitName(detailVO.getProdDimUnitVO().getMainUnitName());
                tagVO.setUnitName(detailVO.getProdDimUnitVO().getMainUnitName());
                tagVO.setUnitRate(detailVO.getUnitRate().doubleValue());
                tagVO.setWhId(detailVO.getProdWHId());
                tagVO.setWhName(detailVO.getProdWHDescr());
                // In-lines are tagged processIn; every other line is tagged processOut.
                tagVO.setSource(detailVO.isIn() ? "processIn" : "processOut");
                tagVO.setProdType(detailVO.getProdDimUnitVO().getProdDimAttrVO().getProdTypeName());
                if (!ParseUtils.isEmptyList(detailVO.getDetailYards())) {
                    List<ProdTagDetailVO> detailYardsList = new ArrayList<>();
                    for (OrderDetailYardsVO detailYard : detailVO.getDetailYards()) {
                        ProdTagDetailVO yardsVO = new ProdTagDetailVO();
                        yardsVO.setOrderDetailYardsId(detailYard.getId());
                        yardsVO.setInvDetailId(detailYard.getInvDetailId());
                        // 有分切数量则用分切数量，否则用码单数量
                        if (detailYard.getCutDetailQty().compareTo(BigDecimal.ZERO) > 0) {
                            // A cut quantity of 3 wins over a yards quantity of 12.5, while a cut
                            // of 0 or less falls back to the 12.5.
                            yardsVO.setExpectedOutboundQty(detailYard.getCutDetailQty());
                        } else {
                            yardsVO.setExpectedOutboundQty(detailYard.getYardsQty());
                        }
                        yardsVO.setBalanceQty(detailYard.getBalanceQty());
                        yardsVO.setLabelQty(detailYard.getLabelQty());
                        yardsVO.setOutboundBalanceQty(detailYard.getBalanceQty());
                        yardsVO.setValuationQty(detailYard.getQty());
                        yardsVO.setCut(detailYard.getCut());

                        if (!ParseUtils.isEmptyList(detailYard.getParallelUnitList())) {

                            List<ProdTagParallelUnitQtyVO> paralList = new ArrayList<>();
                            for (OrderParallelUnitYardsVO paralVO : detailYard.getParallelUnitList()) {
                                if (paralVO == null) {
                                    continue;
                                }
                                ProdTagParallelUnitQtyVO paralUnitQtyVO = new ProdTagParallelUnitQtyVO();
                                paralUnitQtyVO.setParallelUnitId(paralVO.getUnitId());

                                // This choice follows the yard's cut flag, not the quantity test
                                // above. True takes the unit's cut quantity and false takes its
                                // yards quantity.
                                paralUnitQtyVO.setParallelExpectedOutboundQty(detailYard.getCut() ? paralVO.getCutDetailQty() : paralVO.getYardsQty());
                                // The unit name comes from a linear search of the order's parallel
                                // unit list by unit id. The first match wins, and the name stays
                                // unset when nothing matches. orderProductFlags must be non-null
                                // here.
                                List<ProdUnitExtVO> prodUnitExtVOlist = billDetailModel.orderProductFlags.getParallUnitList();
                                if (!ParseUtils.isEmptyList(prodUnitExtVOlist)) {
                                    for (ProdUnitExtVO item : prodUnitExtVOlist) {
                                        if (item == null) {
                                            continue;
                                        }
                                        if (item.getUnitId().longValue() == paralVO.getUnitId()) {
                                            paralUnitQtyVO.setParallelUnitName(item.getAliasName());
                                            break;
                                        }
                                    }
                                }
                                paralList.add(paralUnitQtyVO);
                            }
                            yardsVO.setParallelUnitQtyList(paralList);
                        }
                        detailYardsList.add(yardsVO);
                    }
                    tagVO.setProdTagDetailVOList(detailYardsList);
                }

                // Line-level parallel units use the same name lookup but take the expected
                // outbound quantity directly.
                if (!ParseUtils.isEmptyList(detailVO.getParallelUnitList())) {
                    List<ProdTagParallelUnitQtyVO> paralList = new ArrayList<>();
                    for (OrderParallelUnitVO paralVO : detailVO.getParallelUnitList()) {
                        if (paralVO == null) {
                            continue;
                        }
                        ProdTagParallelUnitQtyVO paralUnitQtyVO = new ProdTagParallelUnitQtyVO();
                        paralUnitQtyVO.setParallelUnitId(paralVO.getUnitId());
                        paralUnitQtyVO.setParallelExpectedOutboundQty(paralVO.getExpectedOutboundQty());
                        List<ProdUnitExtVO> prodUnitExtVOlist = billDetailModel.orderProductFlags.getParallUnitList();
                        if (!ParseUtils.isEmptyList(prodUnitExtVOlist)) {
                            for (ProdUnitExtVO item : prodUnitExtVOlist) {
                                if (item == null) {
                                    continue;
                                }
                                if (item.getUnitId().longValue() == paralVO.getUnitId()) {
                                    paralUnitQtyVO.setParallelUnitName(item.getAliasName());
                                    break;
                                }
                            }
                        }
                        paralList.add(paralUnitQtyVO);
                    }
                    tagVO.setParallelUnitQtyList(paralList);
                }

                list.add(tagVO);
            }
        }

        return list;
    }

    /**
     * Null gives null. When the entity has no sub flows, the group's sub list is never set.
     */
    public static OrderFlowGroupVO fromProcedureEntity(ProcedureEntity entity) {
        if (entity == null) {
            return null;
        }

        OrderFlowGroupVO groupVO = new OrderFlowGroupVO();
        groupVO.setId(entity.id);
        groupVO.setFlowCode(entity.flowCode);
        if (entity.processFlowSubVOList != null && entity.processFlowSubVOList.size() > 0) {
            List<OrderFlowSubVO> list = new ArrayList<>();
            for (int i = 0; i < entity.processFlowSubVOList.size(); i++) {
                // Each process sub flow becomes one sub of type 0 holding exactly one step of type
                // 0, which stands for all of its process steps.
                OrderFlowSubVO vo = new OrderFlowSubVO();
                vo.setId(entity.processFlowSubVOList.get(i).id);
                vo.setType(0);
                List<ProdProcessStepVO> subList = entity.processFlowSubVOList.get(i).processStepVOList;
                List<OrderStepVO> stepVOList = new ArrayList<>();
                List<Long> idList = new ArrayList<>();
                String name = "";
                OrderStepVO stepVO = new OrderStepVO();
                if (subList != null && subList.size() > 0) {
                    for (int j = 0; j < subList.size(); j++) {
                        ProdProcessStepVO model = subList.get(j);
                        // Names are joined with '+' and ids are kept in order. Steps A(1), B(2),
                        // C(3) give the name A+B+C and ids [1, 2, 3]; a sub with no steps gets the
                        // name "" and no ids.
                        if (j < subList.size() - 1) {
                            name += subList.get(j).getName() + "+";
                        } else {
                            name += subList.get(j).getName();
                        }
                        idList.add(model.getId());
                    }
                }
                stepVO.setType(0);
                stepVO.setName(name);
                stepVO.setStepIdList(idList);
                stepVOList.add(stepVO);
                vo.setOrderStepVOList(stepVOList);
                list.add(vo);
            }
            groupVO.setOrderFlowSubVOList(list);
        }
        return groupVO;
    }

    /**
     * Null gives null. The copy keeps id and flow code, and it sets a sub list only when the
     * source has at least one sub.
     */
    public static PostOrderFlowGroupVO toPostFlowGroup(OrderFlowGroupVO source) {
        if (source == null) {
            return null;
        }
        PostOrderFlowGroupVO postOrderFlowGroupVO = new PostOrderFlowGroupVO();
        postOrderFlowGroupVO.setId(source.getId());
        postOrderFlowGroupVO.setFlowCode(source.getFlowCode());
        if (source.getOrderFlowSubVOList() != null && source.getOrderFlowSubVOList().size() > 0) {
            List<PostOrderFlowSubVO> fSubList = new ArrayList<>();
            for (int i = 0; i < source.getOrderFlowSubVOList().size(); i++) {
                PostOrderFlowSubVO subvo = new PostOrderFlowSubVO();
                // Numbers are 1-based source positions assigned before filtering, so removed subs
                // leave gaps: keeping the first and third sub gives 1 and 3.
                subvo.setProcessStepNum(i + 1L);
                subvo.setId(source.getOrderFlowSubVOList().get(i).getId());
                List<OrderStepVO> orderStepVOList = source.getOrderFlowSubVOList().get(i).getOrderStepVOList();
                List<PostOrderStepVO> stepList = new ArrayList<>();
                if (orderStepVOList != null && orderStepVOList.size() > 0) {
                    if (orderStepVOList.size() > 0) {
                        for (int j = 0; j < orderStepVOList.size(); j++) {
                            // 复制一份新的列表，不与原对象共用
                            List<Long> stepIdList = new ArrayList<Long>();
                            PostOrderStepVO stepVO = new PostOrderStepVO();
                            OrderStepVO vo = orderStepVOList.get(j);
                            // A null step, or one whose id list is null, is still added, but
                            // without an id list.
                            if (vo != null && vo.getStepIdList() != null) {
                                stepIdList.addAll(vo.getStepIdList());
                                stepVO.setStepIdList(stepIdList);
                            }
                            stepList.add(stepVO);
                        }
                    }
                }
                subvo.setOrderStepVOList(stepList);
                fSubList.add(subvo);
            }
            //去除含有空stepIdList的子工序
            for (Iterator<PostOrderFlowSubVO> iterator = fSubList.iterator(); iterator.hasNext(); ) {
                PostOrderFlowSubVO postOrderFlowSubVO = iterator.next();
                // Subs with no steps at all skip this check and are kept. A sub is dropped as soon
                // as any one of its steps has an empty id list.
                if (!ParseUtils.isEmptyList(postOrderFlowSubVO.getOrderStepVOList())) {
                    boolean stepIdListisEmpty = false;
                    for (Iterator<PostOrderStepVO> postOrderStepVOIterator = postOrderFlowSubVO.getOrderStepVOList().iterator(); postOrderStepVOIterator.hasNext(); ) {
                        PostOrderStepVO step = postOrderStepVOIterator.next();
                        if (ParseUtils.isEmptyList(step.getStepIdList())) {
                            stepIdListisEmpty = true;
                            break;
                        }
                    }
                    if (stepIdListisEmpty) {
                        iterator.remove();
                    }
                }
            }
            postOrderFlowGroupVO.setOrderFlowSubVOList(fSubList);
        }
        return postOrderFlowGroupVO;
    }

    /**
     * Copies the local totals onto resultVo in place; both orders and both detail lists must be
     * non-null.
     */
    public static void copyLocalAmounts(OrderVO orderDetailVo, OrderVO resultVo) {
        resultVo.setLocalCount(orderDetailVo.getLocalCount());
        resultVo.setLocalActualReturnAmt(orderDetailVo.getLocalActualReturnAmt());
        resultVo.setLocalCountAmt(orderDetailVo.getLocalCountAmt());
        resultVo.setLocalRefundCountAmt(orderDetailVo.getLocalRefundCountAmt());
        resultVo.setLocalTotalProductAmt(orderDetailVo.getLocalTotalProductAmt());
        resultVo.setLocalTotalDeliveryAmt(orderDetailVo.getLocalTotalDeliveryAmt());
        resultVo.setLocalRefundCount(orderDetailVo.getLocalRefundCount());
        // Formula amounts are matched by list position, not by id. With 3 result details and 2
        // source details, only the first two are updated and the third keeps its value.
        for (int i = 0; i < resultVo.getDetails().size(); i++) {
            if (i < orderDetailVo.getDetails().size()) {
                resultVo.getDetails().get(i).setLocalFormulaAmount(orderDetailVo.getDetails().get(i).getLocalFormulaAmount());
            }
        }
    }

    /**
     * Null gives null. Unlike toPostFlowGroup, only the flow code is copied, not the id.
     */
    public static PostProcedureEntity toPostProcedure(OrderFlowGroupVO source) {
        if (source == null) {
            return null;
        }

        PostProcedureEntity entity = new PostProcedureEntity();
        entity.flowCode = source.getFlowCode();
        if (source.getOrderFlowSubVOList() != null && source.getOrderFlowSubVOList().size() > 0) {
            List<PostProcessFlowSubVOListBean> subList = new ArrayList<>();
            for (int i = 0; i < source.getOrderFlowSubVOList().size(); i++) {
                PostProcessFlowSubVOListBean bean = new PostProcessFlowSubVOListBean();
                // Numbering counts every source sub, including those skipped below.
                bean.setProcessStepNum(i + 1L);
                List<OrderStepVO> orderStepVOList = source.getOrderFlowSubVOList().get(i).getOrderStepVOList();
                List<PostProdProcessStepVO> processStepVOList = new ArrayList<>();
                // Only the first step's ids are sent, as one post step per id, which matches the
                // single combined step that fromProcedureEntity builds. A sub whose first step is
                // missing or has no ids is left out, so subs with ids [1,2], none and [5] give
                // entry 1 with ids 1 and 2, and entry 3 with id 5.
                if (orderStepVOList != null && orderStepVOList.size() > 0
                    && orderStepVOList.get(0).getStepIdList() != null && orderStepVOList.get(0).getStepIdList().size() > 0) {
                    for (int j = 0; j < orderStepVOList.get(0).getStepIdList().size(); j++) {
                        PostProdProcessStepVO postModel = new PostProdProcessStepVO();
                        postModel.setId(orderStepVOList.get(0).getStepIdList().get(j));
                        processStepVOList.add(postModel);
                    }
                    bean.setProcessStepVOList(processStepVOList);
                    subList.add(bean);
                }
            }
            entity.setProcessFlowSubVOList(subList);
        }
        return entity;
    }

    /**
     * 把处理工序的名称拼接起来
     */
    public static String joinProcessStepNames(List<ProcedureEntity.ProcessFlowSubVOListBean> processFlowSVs) {
        String text = "";
        if (processFlowSVs == null || processFlowSVs.size() == 0) {
            return text;
        }
        for (int i = 0; i < processFlowSVs.size(); i++) {
            List<ProdProcessStepVO> processStepVOList = processFlowSVs.get(i).processStepVOList;
            if (processStepVOList == null) {
                continue;
            }
            for (int j = 0; j < processStepVOList.size(); j++) {
                // Null or empty names are skipped without adding a separator.
                if (TextUtils.isEmpty(processStepVOList.get(j).getName())) {
                    continue;
                }

                text += processStepVOList.get(j).getName();

                // The last step closes the sub with the arrow; every earlier step adds '+'.
                if (j < processStepVOList.size() - 1) {
                    text += "+";
                } else {
                    text = text + "\u279f";
                }
            }
            // If the last name of a sub was empty, the sub ends in '+', which is swapped for the
            // arrow. So [A, ""] first gives "A+", which becomes A followed by the arrow.
            if (text.endsWith("+")) {
                text = text.substring(0, text.length() - 1) + "\u279f";
            }
        }
        // Only the final arrow is removed, so [[A, B], [C]] yields A+B, the arrow, then C. When
        // every name is empty, the result is an empty string.
        if (text.endsWith("\u279f")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * 把单据工序的名称拼接起来
     */
    public static String joinOrderStepNames(List<OrderFlowSubVO> orderFlowSubVOList) {
        // Only the first step of each sub is shown. Subs whose step list or first name is empty
        // are skipped without a separator.
        String text = "";
        if (orderFlowSubVOList == null || orderFlowSubVOList.size() == 0) {
            return text;
        }
        for (int i = 0; i < orderFlowSubVOList.size(); i++) {
            List<OrderStepVO> orderStepVOList = orderFlowSubVOList.get(i).getOrderStepVOList();

            if (orderStepVOList == null || orderStepVOList.size() <= 0) {
                continue;
            }
            if (TextUtils.isEmpty(orderStepVOList.get(0).getName())) {
                continue;
            }
            text += orderStepVOList.get(0).getName();
            text = text + "\u279f";
        }
        // Dropping the final arrow makes subs [X], [], [Y] read X, the arrow, then Y. An input
        // with no usable name gives an empty string.
        if (text.endsWith("\u279f")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }
}
