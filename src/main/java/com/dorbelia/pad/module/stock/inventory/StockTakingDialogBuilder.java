/*
 * Turns one inventory record into the editable rows of a stock-taking dialog and turns the edited
 * rows back into a submit object. buildDialogItems produces rows in a fixed order: one quantity
 * row, then one cost row per stock unit, then one remark row. buildSubmitVO relies on that order
 * when it reads the quantity from the first row and the remark from the last. When one unit's cost
 * is edited, updateCostValues rescales every unit's cost from a main-unit base. Owner settings
 * from OwnerVO and permission checks through IUserService decide which rows are shown and which
 * can be edited.
 */
package com.dorbelia.pad.module.stock.inventory;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.InventoryExtVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.bean.prod.StockTakingVOSubmit;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.conts.StockConts;
import com.dorbelia.pad.module.stock.entity.DialogStockInventoryVO;
import com.zalvania.base.bean.BaseInventoryExtVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockTakingDialogBuilder {
    /**
     * Supplies string resources, the stored role name and the context for the permission checks.
     */
    Activity activity;
    /**
     * Formats at most six decimals with US symbols and no grouping, so the output can always be
     * parsed by new BigDecimal; for example 1234.5678900 becomes "1234.56789". DecimalFormat
     * rounds half-even by default.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));


    public StockTakingDialogBuilder(Activity activity) {
        this.activity = activity;
    }


    /**
     * Returns the name of the first non-null unit flagged as main, or "" when the owner has
     * multi-unit turned off or the list is empty. Unlike getUnitLabel, this does not null-check
     * OwnerVO.
     */
    private String getMainUnitName(List<ProdDimensionUnitVO> list){
        String mainUnitName="";
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()) {
            if (!SerializeUtils.isEmpty(list)) {//多单位
                for(ProdDimensionUnitVO unitVO:list){
                    if(unitVO!=null &&unitVO.isMainUnitFlag()){
                        mainUnitName=unitVO.getName();
                        break;
                    }
                }
            }
        }

        return mainUnitName;

    }

    /**
     * Any exception, such as an index past the end of the list, yields 0. Callers treat 0 as
     * meaning the row has no unit.
     */
    private long getUnitIdAt(List<InventoryExtVO> list,int index){
        long id=0;
        try{
            id=list.get(index).getUnitId();
        }catch (Exception e){
            e.printStackTrace();
        }


        return id;
    }


    /**
     * Builds a suffix such as "(Box)" for the cost row at index. The index is only used for bounds
     * and null checks across the two parallel lists; the unit itself is found by matching unitId.
     * The result is "" when multi-unit is off, the checks fail, nothing matches, or the matching
     * unit has no name.
     */
    private String getUnitLabel(List<ProdDimensionUnitVO> list,List<InventoryExtVO> extVOList, int index) {
        String unitLabel = "";
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null && ownerVO.getOwnerItemVO().isUnitFlag() && !ParseUtils.isEmptyList(list) && list.size() > index && list.get(index) != null && getUnitIdAt(extVOList, index) != 0l) {
            // the last matching unit decides the label
            for (ProdDimensionUnitVO prodDimensionUnitVO : list) {
                if (prodDimensionUnitVO != null && prodDimensionUnitVO.getUnitId() == getUnitIdAt(extVOList,index)) {
                    if (!TextUtils.isEmpty(prodDimensionUnitVO.getName())) {
                        unitLabel = prodDimensionUnitVO.getName();
                    } else {
                        unitLabel = "";
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(unitLabel)) {
            unitLabel = "(" + unitLabel + ")";
        }
        return unitLabel;
    }

    /**
     * Creates one cost row per stock entry, in list order, and carries each entry's unitId so
     * edits can be matched back later. Visibility is not set here; buildDialogItems sets it.
     */
    private List<DialogStockInventoryVO> buildCostItems(List<InventoryExtVO> inventoryExtVOS,List<ProdDimensionUnitVO> list, boolean switchEnable) {
        List<DialogStockInventoryVO> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(inventoryExtVOS)) {


            for(int i=0;i<inventoryExtVOS.size();i++){
                    BigDecimal unitCost = BigDecimal.ZERO;
                BaseInventoryExtVO baseInventoryExtVO=inventoryExtVOS.get(i);
                DialogStockInventoryVO dialogStockInventoryVO = new DialogStockInventoryVO();
                dialogStockInventoryVO.setUnitId(baseInventoryExtVO.getUnitId()); //推荐传入单位id
                // A null average cost shows as 0. Otherwise trailing zeros are stripped, so
                // 12.5000 displays as 12.5.
                if (baseInventoryExtVO.getAvgCost() != null) {
                    String temp = baseInventoryExtVO.getAvgCost().stripTrailingZeros().toPlainString();
                    unitCost = new BigDecimal(String.valueOf(temp));
                }
                dialogStockInventoryVO.setValue(unitCost);
                // The label is the cost string, the unit suffix and a colon, for example cost text
                // + "(Box)" + ":".
                dialogStockInventoryVO.setLabel(String.format("%s%s%s", activity.getString(R.string.stock_cost),getUnitLabel(list, inventoryExtVOS,i), ":"));

                // A cost row is editable only when the caller allows it and the owner's final cost
                // type is not the fixed purchase price method.
                if (switchEnable) {
                    if (!"fixedPurchasePriceMethod".equals(OwnerVO.getOwnerVO().getOwnerBizVO().getFinalCostType())) {
                        dialogStockInventoryVO.setEnable(true);
                    } else {
                        dialogStockInventoryVO.setEnable(false);
                    }
                } else {
                    dialogStockInventoryVO.setEnable(false);
                }
                dialogStockInventoryVO.setType(StockConts.StockInventoryShowType.cost);
                result.add(dialogStockInventoryVO);
            }
        }
        return result;
    }

    //构建成本信息
    private List<DialogStockInventoryVO> buildCostList(InventoryListVO item) {
        // The update-average-price permission decides whether the cost rows can be edited. View
        // permission only affects visibility, which buildDialogItems handles.
        boolean permission = false;
        List<DialogStockInventoryVO> result = new ArrayList<>();
        permission = checkUserPermission("biz:inventory:update:avePrice", item.getCreateBy(), false, false);

        List<InventoryExtVO> listInventorVO=item.getInventoryExtVOS();


        if(OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()){
            List<InventoryExtVO> dimList=new ArrayList<>();
            // With multi-unit on, the stock entries are regrouped into the order of the unit list.
            // An entry whose unitId matches no unit is dropped, and an entry matched by two units
            // appears twice. If either list is empty, the entries are used unchanged.
            if(!SerializeUtils.isEmpty(item.getProdDimensionUnitVOs())&&!SerializeUtils.isEmpty(item.getInventoryExtVOS())) {
                for (ProdDimensionUnitVO prodDimensionUnitVO : item.getProdDimensionUnitVOs()) {//如果启用了多单位，那么就要根据从服务器返回的渠单位少列表来命名成本字段
                    for (InventoryExtVO inventoryExtVO:item.getInventoryExtVOS()) {
                        if(ParseUtils.unboxLong(inventoryExtVO.getUnitId())==ParseUtils.unboxLong(prodDimensionUnitVO.getUnitId())){
                            dimList.add(inventoryExtVO);
                        }
                    }
                }
                listInventorVO=dimList;
            }
        }


        List<DialogStockInventoryVO> costList = buildCostItems(listInventorVO,item.getProdDimensionUnitVOs(), permission);
        result.addAll(costList);

        return result;
    }

    private DialogStockInventoryVO buildQtyItem(InventoryListVO item) {
        DialogStockInventoryVO dialogStockInventoryVO = new DialogStockInventoryVO();
        // A main unit name is appended in parentheses when one exists, for example qty text +
        // "(Piece)".
        String mainUnit=getMainUnitName(item.getProdDimensionUnitVOs());

        if(!TextUtils.isEmpty(mainUnit)){
            dialogStockInventoryVO.setLabel(String.format("%s%s", ResourceUtils.getAppString(R.string
                    .stock_qty),"("+mainUnit+")"));
        }else{
            dialogStockInventoryVO.setLabel(ResourceUtils.getAppString(R.string.stock_qty));
        }

        // The quantity passes through decimalFormat, so it is cut to at most six decimals before
        // becoming a BigDecimal.
        String temp = decimalFormat.format(item.getQty());
        dialogStockInventoryVO.setValue(new BigDecimal(String.valueOf(temp)));
        // Whether the quantity can be edited depends only on the stock-count update permission.
        // The edit type starts as normal, meaning the value is submitted as-is.
        if (StockPermissionManager.getInstance().hasUpdateStockCountPermission(activity, false)) {
            dialogStockInventoryVO.setEnable(true);
        } else {
            dialogStockInventoryVO.setEnable(false);
        }
        dialogStockInventoryVO.setEditType(StockConts.StockInventoryEditType.normal);
        dialogStockInventoryVO.setType(StockConts.StockInventoryShowType.qty);
        dialogStockInventoryVO.setVisible(true);
        return dialogStockInventoryVO;
    }

    private DialogStockInventoryVO buildRemarkItem(InventoryListVO item) {
        // Visibility follows the owner's inventory-remark flag, while editability depends on
        // InventoryUtil with the stored role name.
        boolean showRemark = OwnerVO.getOwnerVO().getOwnerBizVO().isOwnInvRemarkFlag();
        DialogStockInventoryVO dialogStockInventoryVO = new DialogStockInventoryVO();
        dialogStockInventoryVO.setLabel(activity.getString(R.string.stocking_remark));
        dialogStockInventoryVO.setRemark(item.getProdRemark());
        String roleName = PrefUtils.getStoredString(activity, "roleName");
        if (InventoryUtil.canEditInvRemark(activity, OwnerVO.getOwnerVO(), roleName)) {
            dialogStockInventoryVO.setEnable(true);
        } else {
            dialogStockInventoryVO.setEnable(false);
        }
        dialogStockInventoryVO.setType(StockConts.StockInventoryShowType.remark);
        if (showRemark) {
            dialogStockInventoryVO.setVisible(true);
        } else {
            dialogStockInventoryVO.setVisible(false);
        }
        return dialogStockInventoryVO;
    }


    //构建库存信息item列表（仅含控件需要展示的字段）
    public List<DialogStockInventoryVO> buildDialogItems(InventoryListVO item) {
        // All three builders run before any row is added. The quantity row always comes first and
        // the remark row always comes last, which is the layout buildSubmitVO reads.
        List<DialogStockInventoryVO> result = new ArrayList<>();
        DialogStockInventoryVO quantity = buildQtyItem(item);
        List<DialogStockInventoryVO> costs = buildCostList(item);
        DialogStockInventoryVO remark = buildRemarkItem(item);
        if (quantity != null) {
            result.add(quantity);
        }

        if (CollectionUtils.isNotEmpty(costs)) {
            // Cost rows are shown if the user may either update or view the average price, and
            // hidden otherwise. Hidden rows are still returned and are still submitted.
            boolean hasUpdatePermission = checkUserPermission("biz:inventory:update:avePrice", item.getCreateBy(), false, false)
                    || checkUserPermission("biz:inventory:view:avePrice", item.getCreateBy(), false, false);
            for (DialogStockInventoryVO temp : costs) {
                if (hasUpdatePermission) {
                    temp.setVisible(true);
                } else {
                    temp.setVisible(false);
                }
            }
            result.addAll(costs);
        }

        if (remark != null) {
            result.add(remark);
        }
        return result;
    }

    //构造提交值
    public StockTakingVOSubmit buildSubmitVO(Context context, InventoryListVO item, List<DialogStockInventoryVO> dialogItems) {
        // Returns null for an empty row list. It also returns null after showing a toast when
        // multi-unit flow pricing finds inconsistent costs, so callers must treat null as "do not
        // submit".
        if (!CollectionUtils.isNotEmpty(dialogItems)) {
            return null;
        }
        StockTakingVOSubmit stockTakingVOSubmit = new StockTakingVOSubmit();
        stockTakingVOSubmit.setId(item.getId());

        // The first row is read as the quantity only if its type says so. A plus or minus edit
        // type adds or subtracts the entered amount through adjustQty instead of replacing the
        // value.
        DialogStockInventoryVO qty = dialogItems.get(0);
        if (qty.getType() == StockConts.StockInventoryShowType.qty) {
            if(qty.getEditType()==StockConts.StockInventoryEditType.normal){
                stockTakingVOSubmit.setQty(qty.getValue());
            }else if(qty.getEditType()==StockConts.StockInventoryEditType.plus){
                stockTakingVOSubmit.setQty(adjustQty(qty,true));
            }else if(qty.getEditType()==StockConts.StockInventoryEditType.minus){
                stockTakingVOSubmit.setQty(adjustQty(qty,false));
            }
        }

        // The last row is read as the remark only if its type is remark; otherwise no remark is
        // set.
        DialogStockInventoryVO remark = dialogItems.get(dialogItems.size() - 1);
        if (remark.getType() == StockConts.StockInventoryShowType.remark) {
            stockTakingVOSubmit.setRemark(remark.getRemark());
        }

        List<DialogStockInventoryVO> costList = new ArrayList<>();
        for (DialogStockInventoryVO dialogStockInventoryVO : dialogItems) {
            if (dialogStockInventoryVO.getType() == StockConts.StockInventoryShowType.cost) {
                costList.add(dialogStockInventoryVO);
            }
        }
        // Cost rows are picked by type wherever they sit in the list. Each one is converted
        // against the record's original stock entries to keep their ids.
        if (CollectionUtils.isNotEmpty(costList)) {
            List<InventoryExtVO> inventoryExtVO = toInventoryExtList(item,costList);
            if (CollectionUtils.isNotEmpty(inventoryExtVO)) {
                // Under multi-unit flow pricing, every unit's cost must equal the main unit's cost
                // scaled by its rate before the list is attached.
                if ( OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio")) {
                    if (!checkAvgCostConsistent(item, inventoryExtVO)) {
                        ToastUtils.showShortToast(context, context.getString(R.string.ava_cost_ratio_limit));
                        return null;
                    }
                    stockTakingVOSubmit.setInventoryExtVOList(inventoryExtVO);
                }else{
                    stockTakingVOSubmit.setInventoryExtVOList(inventoryExtVO);
                }
            }
        }

        return stockTakingVOSubmit;
    }

    /**
     * Copies each matching unit's rate onto the submitted entries, changing the passed list in
     * place. It takes the base cost from the entry whose unit is main; if several match, the last
     * one wins. It returns true when there are no units, no entries, or a null or zero base cost.
     */
    public boolean checkAvgCostConsistent(InventoryListVO vo, List<InventoryExtVO> sublist) {
        if (!SerializeUtils.isEmpty(vo.getProdDimensionUnitVOs())&&!SerializeUtils.isEmpty(sublist)) {
            BigDecimal baseUnitCost = null;
            for (ProdDimensionUnitVO prodDimensionUnitVO : vo.getProdDimensionUnitVOs()) {
                for (InventoryExtVO inventoryExtVO : sublist) {
                    if(ParseUtils.unboxLong(inventoryExtVO.getUnitId())==ParseUtils.unboxLong(prodDimensionUnitVO.getUnitId())){
                        inventoryExtVO.setRate(prodDimensionUnitVO.getRate());
                        if (prodDimensionUnitVO.isMainUnitFlag()) {
                            baseUnitCost = inventoryExtVO.getAvgCost();
                        }
                    }
                }
            }
            if (baseUnitCost == null || BigDecimal.ZERO.compareTo(baseUnitCost) == 0) {

            } else {
                for (InventoryExtVO inventoryExtVO : sublist) {
                    // Each entry's cost divided by its rate, at six places half-up, must equal the
                    // base by compareTo, so scale is ignored. For example, a main cost of 2 and a
                    // box at rate 12 costing 24 gives 24/12 = 2.000000, which is consistent. A box
                    // costing 25 gives 2.083333, which fails.
                    BigDecimal baseUnitAvgCost = inventoryExtVO.getAvgCost().divide(new BigDecimal(inventoryExtVO.getRate()), 6, BigDecimal.ROUND_HALF_UP);
                    if (baseUnitCost.compareTo(baseUnitAvgCost) != 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    //当多单位时，如果更改了成本，则联动其他单位的成本
    public List<DialogStockInventoryVO> updateCostValues(List<DialogStockInventoryVO> list, List<ProdDimensionUnitVO> prodDimensionUnitVOs, List<InventoryExtVO> inventoryExtVOS,DialogStockInventoryVO dialogStockInventoryVO) {
            // Non-cost edits return the list untouched. For a cost edit, the rows in the given
            // list are updated in place and that same list is returned.
            if (dialogStockInventoryVO.getType() != StockConts.StockInventoryShowType.cost)
            return list;
        //复制单位信息列别
            List<BaseInventoryExtVO> newInventoryExtVOS=new ArrayList<>();

            // Works on copies made through SerializeUtils, so the rate, main flag and new costs
            // are set on the copies and not on the caller's stock entries. Entries whose unit is
            // not listed get no copy and are never updated.
            if (!SerializeUtils.isEmpty(prodDimensionUnitVOs)&&!SerializeUtils.isEmpty(inventoryExtVOS)) {
                for (ProdDimensionUnitVO prodDimensionUnitVO : prodDimensionUnitVOs) {
                    for (BaseInventoryExtVO inventoryExtVO : inventoryExtVOS) {
                        if(ParseUtils.unboxLong(inventoryExtVO.getUnitId())==ParseUtils.unboxLong(prodDimensionUnitVO.getUnitId())){
                            BaseInventoryExtVO newVO=(BaseInventoryExtVO)SerializeUtils.copyBySerialization(inventoryExtVO);
                            newVO.setRate(prodDimensionUnitVO.getRate());
                            if(prodDimensionUnitVO.isMainUnitFlag()){
                                newVO.setMainUnit(true);
                            }
                            newInventoryExtVOS.add(newVO);
                        }
                    }
                }

            }

            BaseInventoryExtVO targetExtVO = null;
            BigDecimal  baseAvgCost=null;
            if (CollectionUtils.isNotEmpty(inventoryExtVOS)) {

                    for (BaseInventoryExtVO inventoryExtVO : newInventoryExtVOS) {
                        // If several copies share the edited unitId, the last one becomes the
                        // target.
                        if (dialogStockInventoryVO.getUnitId() == ParseUtils.unboxLong(inventoryExtVO.getUnitId())) {
                            targetExtVO = inventoryExtVO;
                        }
                    }

                    if (targetExtVO != null) {
                        targetExtVO.setAvgCost(dialogStockInventoryVO.getValue());
                        // A main-unit edit is the base directly. Another unit's cost is divided by
                        // its rate at six places half-up, and is skipped when the rate is not
                        // positive, which leaves every cost unchanged.
                        if(targetExtVO.isMainUnit()){// 主单位
                            baseAvgCost=targetExtVO.getAvgCost();
                        }else{//辅助单位，先主化
                            if(0<targetExtVO.getRate()){
                                baseAvgCost=targetExtVO.getAvgCost().divide(new BigDecimal(targetExtVO.getRate()), 6, BigDecimal.ROUND_HALF_UP);
                            }
                        }

                        //算出基准单位成本，然后反算各单位成本
                        if(null!=baseAvgCost){
                            for (BaseInventoryExtVO inventoryExtVO : newInventoryExtVOS) {
                                if(0<inventoryExtVO.getRate()){
                                    // Each unit with a positive rate gets base × rate, passed
                                    // through decimalFormat. For example, editing a box at rate 12
                                    // to 30 gives a base of 2.500000, so a piece at rate 1 becomes
                                    // 2.5 and a pack at rate 6 becomes 15.
                                    inventoryExtVO.setAvgCost(new BigDecimal(decimalFormat.format(baseAvgCost.multiply(new BigDecimal(inventoryExtVO.getRate())))));
                                }
                            }

                        }
                    }


                    List<DialogStockInventoryVO> result = new ArrayList<>();
                    result.addAll(buildCostItems(inventoryExtVOS,prodDimensionUnitVOs, true));
                    //复制到老列表
                        if (CollectionUtils.isNotEmpty(inventoryExtVOS) && CollectionUtils.isNotEmpty(list)) {
                            for (BaseInventoryExtVO inventoryExtVO : newInventoryExtVOS) {
                                for (DialogStockInventoryVO dialogStockVO : list) {
                                    // The recomputed costs are written onto dialog rows with the
                                    // same unitId, with trailing zeros stripped. Rows for other
                                    // units keep their old values.
                                    if (ParseUtils.unboxLong(inventoryExtVO.getUnitId()) == dialogStockVO.getUnitId()) {
                                        BigDecimal unitCost = BigDecimal.ZERO;
                                        if (inventoryExtVO.getAvgCost() != null) {
                                            String temp = inventoryExtVO.getAvgCost().stripTrailingZeros().toPlainString();
                                            unitCost = new BigDecimal(String.valueOf(temp));
                                        }
                                        dialogStockVO.setValue(unitCost);
                                    }
                                }
                            }
                        }

                }



        return list;
    }


    //构造提交值
    public List<InventoryExtVO> toInventoryExtList(InventoryListVO inventoryListVO, List<DialogStockInventoryVO> dialogItems) {
        // Produces one entry per row. A row with no matching stock entry yields a blank
        // InventoryExtVO instead of being skipped, and a null row list yields an empty list.
        List<InventoryExtVO> result = new ArrayList<>();
        if (dialogItems == null) {
            return result;
        }
        for (DialogStockInventoryVO item : dialogItems) {
            result.add(buildInventoryExt(inventoryListVO,item));
        }
        return result;
    }

    /**
     * Matches by unitId against the record's own stock entries and returns the first hit, or null
     * when there are no entries, no row, or no match.
     */
    public InventoryExtVO findMatchingInventoryExt(InventoryListVO inventoryListVO, DialogStockInventoryVO item) {
        if (!CollectionUtils.isNotEmpty(inventoryListVO.getInventoryExtVOS())) {
            return null;
        }
        if (item == null) {
            return null;
        }
        for (InventoryExtVO inventoryExtVO : inventoryListVO.getInventoryExtVOS()) {
            if (item.getUnitId() == ParseUtils.unboxLong(inventoryExtVO.getUnitId())) {
                return inventoryExtVO;
            }
        }
        return null;
    }

    /**
     * Copies the ids and unit from the matched original and takes the label and cost from the row.
     * The cost goes through decimalFormat, so at most six decimals are submitted.
     */
    public InventoryExtVO buildInventoryExt(InventoryListVO inventoryListVO, DialogStockInventoryVO item) {
        InventoryExtVO inventoryExtVO = new InventoryExtVO();
        InventoryExtVO matchingInventoryExt = findMatchingInventoryExt(inventoryListVO, item);
        if (matchingInventoryExt == null) {
            return inventoryExtVO;
        }
        inventoryExtVO.setId(matchingInventoryExt.getId());
        inventoryExtVO.setUnitId(matchingInventoryExt.getUnitId());
        inventoryExtVO.setProdDimId(matchingInventoryExt.getProdDimId());
        inventoryExtVO.setInvId(matchingInventoryExt.getInvId());
        inventoryExtVO.setLabel(item.getLabel());
        inventoryExtVO.setAvgCost(new BigDecimal(decimalFormat.format(item.getValue())));
        return inventoryExtVO;
    }


    /**
     * Returns two tip strings; a null item gives an array holding two nulls. The first is three
     * resource strings joined, with the product name in the first.
     */
    public String[] buildTipTexts(Context context, InventoryListVO item) {
        String[] result = new String[2];
        if (item == null) {
            return result;
        }
        boolean isShowSpec = false;
        boolean isShowColor = false;
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            isShowSpec = ownerVO.getOwnerItemVO().isSpecFlag();
            isShowColor = ownerVO.getOwnerItemVO().isColorFlag();
        }
        StringBuffer transferHouse = new StringBuffer(context.getString(R.string.prod_productHouse, item.getProdName()))
                .append(context.getString(R.string.prod)).append(context.getString(R.string.no_product));

        String specAndColor = "";
        // The spec-only text is the fallback, so it is also used when neither the spec nor the
        // color flag is on.
        if (isShowSpec && isShowColor) {
            specAndColor = context.getString(R.string.stocking_spec_color, item.getProdName());
        } else if (isShowColor) {
            specAndColor = context.getString(R.string.stocking_color, item.getProdName());
        } else {
            specAndColor = context.getString(R.string.stocking_spec, item.getProdName());
        }

        result[0] = new String(transferHouse);
        result[1] = specAndColor;
        return result;
    }

    public String getDisplayProdName(InventoryListVO vo) {
        // Each present part after the name gets a leading "-". With every flag on, "Shirt", spec
        // "L", color "Red" and number "07" give "Shirt-L-07Red". Without the contrast color number
        // flag they give "Shirt-L-Red".
        String name = TextUtils.isEmpty(vo.getProdName()) ? "" : vo.getProdName();
        String colorName = TextUtils.isEmpty(vo.getColorName()) ? "" : "-" + vo.getColorName();
        String contrastNo = TextUtils.isEmpty(vo.getColorNumber()) ? "" : "-" + vo.getColorNumber();
        String specName = TextUtils.isEmpty(vo.getSpecName()) ? "" : "-" + vo.getSpecName();

        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        boolean isContrastColorNoFlag = ownerVO != null && ownerVO.getOwnerItemVO().isContrastColorNoFlag();
        boolean isSpecFlag = ownerVO != null && ownerVO.getOwnerItemVO().isSpecFlag();
        boolean isColorFlag = ownerVO != null && ownerVO.getOwnerItemVO().isColorFlag();

        if (isContrastColorNoFlag) {
            if (colorName.contains("-")) {
                // The color part always starts with "-", so the split's first element is empty and
                // array[1] is the rest of the color name. "Dark-Red" therefore stays "Dark-Red".
                // The color number is then put before it.
                String[] array = colorName.split("-", 2);
                if (array.length > 1) {
                    colorName = array[1];
                }
            }
            colorName = contrastNo + colorName;
        }

        // With neither the spec nor the color flag on, only the product name is returned.
        if (isSpecFlag && isColorFlag) {
            name += specName + colorName;
        } else if (isSpecFlag && !isColorFlag) {
            name += specName;
        } else if (!isSpecFlag && isColorFlag) {
            name += colorName;
        }

        return name;
    }

    /**
     * The role name comes from stored preferences, and the decision is delegated to
     * IUserService.updateUserInfo.
     */
    public boolean checkUserPermission(String permissionCode, String createPerson, boolean uncheckOwnFlag, boolean canUncheckBySelf) {
        String roleName = "";
        roleName = PrefUtils.getStoredString(activity, "roleName");
        IUserService userService = ServiceLocator.getInstance().getService(IUserService.class);
        // The two flags are passed in the reverse of this method's parameter order,
        // canUncheckBySelf before uncheckOwnFlag, so keep the mapping when changing either
        // signature.
        return userService.updateUserInfo(activity, roleName, permissionCode, createPerson, canUncheckBySelf, uncheckOwnFlag, false, "", "");
    }

    //进行数量为增加或者减少量的处理
    public BigDecimal adjustQty(DialogStockInventoryVO qty,boolean increase){
        // With no entered amount, the row value is returned unchanged.
        if(!TextUtils.isEmpty(qty.getQtyTypeValue())){
            BigDecimal lastQty=BigDecimal.ZERO;
            try{
                // Unparseable text falls back to 0, so the submitted quantity equals the row
                // value.
                lastQty=new BigDecimal(qty.getQtyTypeValue());
            }catch (Exception e){
                e.printStackTrace();
            }


            // For example, a value of 10 with entered text "3" gives 13 when increasing and 7 when
            // decreasing.
            if(increase){
                return qty.getValue().add(lastQty);
            }else{
                return qty.getValue().subtract(lastQty);
            }

        }
        return qty.getValue();
    }


}
