/*
 * Reshapes a product submission (ProdVOSubmit) in place before it is sent: its dimension list is
 * rebuilt so that each spec × colour pair has one dim, existing dims are matched back by id, local
 * tag or name, and dims or dim units flagged unavailable are pruned. Dim units carry per-unit
 * rates, purchase and sales price rows and, for parallel units, warehouse rows. They are built
 * from the product's unit list, or from the owner's parallel units when the owner's parallel-unit
 * flag is set. The normalize methods store in filterSpecColors the "spec;;;colour" keys of pairs
 * with no dim, and buildDimCombinations skips any pair whose key is in that list. Owner settings
 * come from two places: the static OwnerVO.getOwnerVO() and the cached owner from ServiceLocator's
 * ICacheDataMgrService.
 */
package com.dorbelia.biz.product.util;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdBomPartVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdInventoryBatchDetailVOSubmit;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bean.ProdWarehouseVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.sys.OwnerPriceBaseVO;
import com.zalvania.base.common.bean.sys.OwnerPriceVO;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Only static members; each mutating entry point edits the passed object and returns it, while
 * most of them return a fresh, unlinked ProdVOSubmit for null input and the two normalize methods
 * return null instead.
 */
public class ProdSubmitUtil {


    // 根据多规格颜色 拼接出ProdDimVOSubmit
    public static ProdVOSubmit buildDimCombinations(ProdVOSubmit prodVOSubmit) {
        if (prodVOSubmit == null) {
            return new ProdVOSubmit();
        }
        // Tags fall back to names here, so keys built below match those that normalizeDimensions
        // writes into filterSpecColors.
        List<ProdSpecVOSubmit> allPageSpecs = getSpecListWithNameTags(prodVOSubmit);
        List<ProdSpecVOSubmit> allPageColors = getColorListWithNameTags(prodVOSubmit);
        List<ProdDimVOSubmit> ret = new ArrayList<>();
        List<ProdDimVOSubmit> tartgetDims = prodVOSubmit.getProdDimList();
        // The padded lists are never empty, so this stays true only when the filter skipped every
        // pair.
        boolean dimEmpty = true;
        // Holds the existing dim at index 0 when some pair matched it; it is put back first once,
        // rather than appended in pair order.
        ProdDimVOSubmit emptySpecColorDim = null;
        for (int sp = 0; sp < allPageSpecs.size(); sp++) {
            ProdSpecVOSubmit spec = allPageSpecs.get(sp);
            for (int c = 0; c < allPageColors.size(); c++) {
                ProdSpecVOSubmit color = allPageColors.get(c);
                // The key uses the local tag, or the name when the tag is empty, so a pair is
                // skipped only when both parts are non-empty and, for example, "S;;;Red" is in the
                // filter list.
                if (!CollectionUtils.isListEmpty(prodVOSubmit.getFilterSpecColors())) {
                    String specTag = spec.getLocalTag();
                    String colorTag = color.getLocalTag();
                    if (TextUtils.isEmpty(specTag)) {
                        specTag = spec.getName();
                    }
                    if (TextUtils.isEmpty(colorTag)) {
                        colorTag = color.getName();
                    }
                    if (!TextUtils.isEmpty(specTag) && !TextUtils.isEmpty(colorTag) && prodVOSubmit.getFilterSpecColors().contains(joinTagKey(specTag, colorTag))) {
                        // filter matched so continue
                        continue;
                    }
                }
                ProdDimVOSubmit find = null;
                boolean findEmpty = false;
                // The first matching dim wins. It is refreshed with the pair's current names, tags
                // and colour number, so a renamed spec or colour carries over to the kept dim.
                if (!CollectionUtils.isListEmpty(tartgetDims)) {
                    for (int t = 0; t < tartgetDims.size(); t++) {
                        ProdDimVOSubmit obj = tartgetDims.get(t);
                        if (matchesDim(obj, spec, color)) {
                            find = obj;
                            obj.setLocalSpecTag(spec.getLocalTag());
                            obj.setLocalColorTag(color.getLocalTag());

                            obj.setSpec(spec.getName());
                            obj.setColor(color.getName());
                            obj.setColorNumber(color.getColorNumber());
                            takeSavedIds(obj, spec, color);

                            // Marks a match on the dim at index 0, which is held aside instead of
                            // being added here.
                            if (t == 0) {
                                findEmpty = true;
                            }

                            break;
                        }
                    }
                }
                // The new dim's units come from the product's unit list, or from the parallel
                // units, as createDefaultDim decides.
                if (find == null) {
                    // could not find, create
                    ProdDimVOSubmit emptyDim = createDefaultDim(prodVOSubmit);
                    emptyDim.setSpec(spec.getName());
                    emptyDim.setColor(color.getName());
                    emptyDim.setColorNumber(color.getColorNumber());
                    emptyDim.setLocalSpecTag(spec.getLocalTag());
                    emptyDim.setLocalColorTag(color.getLocalTag());
                    takeSavedIds(emptyDim, spec, color);

                    ret.add(emptyDim);
                } else {
                    // Dims matched at other positions are appended in spec-major pair order.
                    if (!findEmpty) {
                        ret.add(find);
                    } else {
                        emptySpecColorDim = find;
                    }
                }
                // Reached only for pairs the filter did not skip.
                dimEmpty = false;
            }
        }

        // When every pair was filtered out, the old first dim is kept as the sole entry, and
        // dimEmpty tells later steps that no real combination exists.
        if (dimEmpty) {
            prodVOSubmit.setDimEmpty(true);
            if (!CollectionUtils.isListEmpty(tartgetDims)) {
                emptySpecColorDim = tartgetDims.get(0);
            }

        } else {
            prodVOSubmit.setDimEmpty(false);
        }
        // Inserting at 0 keeps the original first dim, which carries the default unit setup, at
        // the head of the list.
        if (emptySpecColorDim != null) {
            // push to first
            ret.add(0, emptySpecColorDim);
        }

        // Guarantees at least one dim, so later steps that read get(0) have something to read.
        if (CollectionUtils.isListEmpty(ret)) {
            ret.add(createDefaultDim(prodVOSubmit));
        }

        prodVOSubmit.setProdDimList(ret);
        return prodVOSubmit;
    }

    /**
     * Rebuilds every dim's unit list from the product units through
     * ProdSubmitConverter.buildDimUnits. Returns the input unchanged when the unit list is null,
     * there are no dims, the first dim is null, or the first dim has no units, because the first
     * dim's first unit is the fallback template.
     */
    public static ProdVOSubmit rebuildDimUnits(ProdVOSubmit result) {
        if (result == null) {
            return new ProdVOSubmit();
        }
        List<ProdUnitVOSubmit> unitList = result.getUnitList();
        if (unitList == null) {
            return result;
        }
        List<ProdDimVOSubmit> tartgetDims = result.getProdDimList();
        if (tartgetDims == null || tartgetDims.isEmpty()) {
            return result;
        }

        ProdDimVOSubmit template_0 = tartgetDims.get(0);
        if (template_0 == null) {
            return result;
        }

        List<ProdDimensionUnitVOSubmit> prodDimUnitList_that_need_unit_info = template_0.getProdDimUnitList();
        if (prodDimUnitList_that_need_unit_info == null || prodDimUnitList_that_need_unit_info.isEmpty()) {
            return result;
        }
        ProdDimensionUnitVOSubmit first_obj_in_prodDimUnitList = prodDimUnitList_that_need_unit_info.get(0);

        for (ProdDimVOSubmit obj : tartgetDims) {
            // rebuild the dim units of every dim
            List<ProdUnitVOSubmit> datasForBuidDimUnit;
            // An empty product unit list still yields one blank row, so the converter always gets
            // at least one unit to build from.
            if (unitList.isEmpty()) {
                datasForBuidDimUnit = new ArrayList<>();
                datasForBuidDimUnit.add(new ProdUnitVOSubmit());
            } else {
                // The copy is read by index in step with unitList, so it must keep the same size
                // and order; padUnitLocalTag is set back from each source unit so the units in
                // every dim share the product unit's tag.
                datasForBuidDimUnit = SerializeUtils.copyList(unitList);
                int i = 0;
                for (ProdUnitVOSubmit src : unitList) {
                    ProdUnitVOSubmit obj_that_need_pad_tag = datasForBuidDimUnit.get(i);
                    obj_that_need_pad_tag.setPadUnitLocalTag(src.getPadUnitLocalTag());
                    i++;
                }
            }

            // 以当前dim的第一个单位为模板，没有则用第一个dim的第一个单位
            ProdDimensionUnitVOSubmit use_this_first_unit_obj;
            // Each dim prefers its own first unit as the template, so its prices and settings
            // survive the rebuild; dims without units, or with a null first entry, borrow the
            // first dim's.
            if (CollectionUtils.isListEmpty(obj.getProdDimUnitList())) {
                use_this_first_unit_obj = first_obj_in_prodDimUnitList;
            } else {
                use_this_first_unit_obj = (obj.getProdDimUnitList().get(0));
                if (use_this_first_unit_obj == null) {
                    use_this_first_unit_obj = first_obj_in_prodDimUnitList;
                }

            }

            List<ProdDimensionUnitVOSubmit> newDimUnitObjs = ProdSubmitConverter.getInstance()
                    .buildDimUnits(use_this_first_unit_obj, datasForBuidDimUnit);
            obj.setProdDimUnitList(newDimUnitObjs);
        }
        return result;

    }


    /**
     * Makes the first unit of every dim mirror the first product unit (name, rate, pad tag) and
     * marks it available. Null dims and dims without units are skipped, and the input is returned
     * unchanged when there are no product units or no dims.
     */
    public static ProdVOSubmit syncFirstDimUnitWithUnits(ProdVOSubmit result) {
        if (result == null) {
            return new ProdVOSubmit();
        }

        List<ProdUnitVOSubmit> unitList = result.getUnitList();
        if (unitList == null || unitList.isEmpty()) {
            return result;
        }

        List<ProdDimVOSubmit> tartgetDims = result.getProdDimList();
        if (tartgetDims == null || tartgetDims.isEmpty()) {
            return result;
        }

        // dim unit list的第一个和商品单位同步
        for (int i = 0; i < tartgetDims.size(); i++) {//规格颜色的
            ProdDimVOSubmit obj = tartgetDims.get(i);
            if (obj == null) {
                continue;
            }
            //规格单位的
            if (obj.getProdDimUnitList() != null && !obj.getProdDimUnitList().isEmpty()) {
                //第一个
                ProdDimensionUnitVOSubmit first = obj.getProdDimUnitList().get(0);
                first.setName(unitList.get(0).getName());
                first.setRate(unitList.get(0).getRate());
                first.setPadUnitLocalTag(unitList.get(0).getPadUnitLocalTag());
                first.setUnitAvailable(true);
            }
        }
        return result;
    }

    // 从list中去掉id已在ids中出现的规格
    public static List<ProdSpecVOSubmit> excludeSpecsById(List<ProdSpecVOSubmit> ids, List<ProdSpecVOSubmit> list) {
        if (CollectionUtils.isNotEmpty(ids) && CollectionUtils.isNotEmpty(list)) {
            List<ProdSpecVOSubmit> result = new ArrayList<>();
            for (ProdSpecVOSubmit obj : list) {
                boolean flag = false;
                for (ProdSpecVOSubmit id : ids) {
                    if (ParseUtils.unboxLong(obj.getId()) == ParseUtils.unboxLong(id.getId())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    result.add(obj);
                }
            }
            return result;
        }
        return list;
    }


    /**
     * Same steps as normalizeDimensions, but tags missing from specs, colours and dims are filled
     * from ids (String.valueOf of the id) instead of names. Every kept dim unit also has its
     * unitId and unitAvailable reset to null; this variant leaves initQty alone.
     */
    public static ProdVOSubmit normalizeDimensionsById(ProdVOSubmit result) {
        if (result == null) {
            return result;
        }

        // 1.确保dim最少一个 ：前端没选规格及颜色，尺寸，亦需要一个dim放单位等信息
        // 2.确保第一个dim有一个单位 ：一个dim单位一定有一个单位
        // 3.dim去掉已删减的单位

        List<ProdDimVOSubmit> tartgetDims = result.getProdDimList();

        // 1.
        if (CollectionUtils.isListEmpty(tartgetDims)) {
            // A null list is replaced and attached to result first, so the later removals work on
            // the list that result holds.
            if (tartgetDims == null) {
                tartgetDims = new ArrayList<>();
                result.setProdDimList(tartgetDims);
            }
            tartgetDims.add(createDefaultDim(result));
            result.setDimEmpty(true);
        }
        // 2.确保最少有单位
        if (!SerializeUtils.isEmpty(result.getProdDimList())) {
            // Only the first dim is given a default unit when it has none; later dims may stay
            // without units.
            if (result.getProdDimList().get(0) != null) {
                if (SerializeUtils.isEmpty(result.getProdDimList().get(0).getProdDimUnitList())) {
                    List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOS = new ArrayList<>();
                    prodDimensionUnitVOS.add(newDimUnit());
                    result.getProdDimList().get(0).setProdDimUnitList(prodDimensionUnitVOS);
                }
            }
        }

        // 所有规格颜色组合，已有dim的组合会被移除
        List<String> allPageSpecs = new ArrayList<>();
        // These helpers already fill empty tags from ids and pad empty lists, so there is always
        // at least one pair.
        List<ProdSpecVOSubmit> tempAllPageSpecs = getSpecListWithTags(result);
        List<ProdSpecVOSubmit> tempAllPageColors = getColorSpecsWithTags(result);

        for (int i = 0; i < tempAllPageSpecs.size(); i++) {
            ProdSpecVOSubmit spec = tempAllPageSpecs.get(i);
            if (TextUtils.isEmpty(spec.getLocalTag())) {
                spec.setLocalTag(String.valueOf(spec.getId()));
            }
            for (int j = 0; j < tempAllPageColors.size(); j++) {
                ProdSpecVOSubmit color = tempAllPageColors.get(j);
                if (TextUtils.isEmpty(color.getLocalTag())) {
                    color.setLocalTag(String.valueOf(color.getId()));
                }
                // For spec id 12 and colour id 34 with no local tags, the key is "12;;;34".
                if (!TextUtils.isEmpty(spec.getLocalTag()) && !TextUtils.isEmpty(color.getLocalTag()))
                    allPageSpecs.add(joinTagKey(spec.getLocalTag(), color.getLocalTag()));
            }
        }

        List<ProdDimVOSubmit> objs = tartgetDims;
        // Removing by index with i-- keeps the element that slides into position i from being
        // skipped.
        for (int i = 0; i < objs.size(); i++) {
            ProdDimVOSubmit obj = objs.get(i);
            if (obj != null &&
                    !obj.isAvailable()) {
                objs.remove(i);
                i--;
                continue;
            }

            if (obj == null) {
                continue;
            }

            // Missing dim tags come from specId and colorId, the same source the spec tags used,
            // so a saved dim yields the same key as its pair.
            if (TextUtils.isEmpty(obj.getLocalSpecTag())) {
                obj.setLocalSpecTag(String.valueOf(obj.getSpecId()));
            }
            if (TextUtils.isEmpty(obj.getLocalColorTag())) {
                obj.setLocalColorTag(String.valueOf(obj.getColorId()));
            }

            // List.remove(Object) drops only the first equal key, so if two pairs share a key, one
            // copy stays in the filter.
            if (!TextUtils.isEmpty(obj.getLocalSpecTag()) && !TextUtils.isEmpty(obj.getLocalColorTag())
                    && !SerializeUtils.isEmpty(allPageSpecs)) {
                allPageSpecs.remove(joinTagKey(obj.getLocalSpecTag(), obj.getLocalColorTag()));
            }
        }

        // Units flagged dim-unavailable are dropped from every dim, with the same
        // index-and-decrement pattern.
        for (int i = 0; i < objs.size(); i++) {
            ProdDimVOSubmit dim = objs.get(i);
            if (dim != null) {
                List<ProdDimensionUnitVOSubmit> units = dim.getProdDimUnitList();
                if (units != null && !units.isEmpty()) {
                    for (int u = 0; u < units.size(); u++) {
                        ProdDimensionUnitVOSubmit vo = units.get(u);
                        if (vo != null) {
                            // 移除不可用的规格单位
                            if (!vo.getDimUnitAvailable()) {
                                units.remove(u);
                                u--;
                                continue;
                            }
                            vo.setUnitId(null);
                            vo.setUnitAvailable(null);
                        }
                    }
                }
            }
        }


        // What remains are keys of pairs that no available dim covers; buildDimCombinations skips
        // those pairs.
        result.setFilterSpecColors(allPageSpecs);

        // In BOM parts, ids and colour photos that ParseUtils.unboxLong reads as 0 are sent as
        // null rather than 0.
        List<ProdBomPartVOSubmit> prodBomPartList = result.getProdBomPartList();
        if (prodBomPartList == null) return result;
        for (int z = 0; z < prodBomPartList.size(); z++) {
            ProdBomPartVOSubmit itemVOSubmit = prodBomPartList.get(z);
            if (itemVOSubmit == null) continue;
            itemVOSubmit.setSubProdColorId(ParseUtils.unboxLong(itemVOSubmit.getSubProdColorId()) == 0 ? null : itemVOSubmit.getSubProdColorId());
            itemVOSubmit.setSubProdSpecId(ParseUtils.unboxLong(itemVOSubmit.getSubProdSpecId()) == 0 ? null : itemVOSubmit.getSubProdSpecId());
            itemVOSubmit.setColorPhoto(ParseUtils.unboxLong(itemVOSubmit.getColorPhoto()) == 0 ? null : itemVOSubmit.getColorPhoto());
        }
        return result;
    }

    /**
     * Name-based counterpart of normalizeDimensionsById: tags missing from specs, colours and dims
     * are filled from names, and removals go through iterators. When the owner uses parallel
     * units, initQty is cleared on every kept dim, and dim units keep their unitId.
     */
    public static ProdVOSubmit normalizeDimensions(ProdVOSubmit result) {
        if (result == null) {
            return result;
        }

        // 1.确保dim最少一个 ：前端没选规格及颜色，尺寸，亦需要一个dim放单位等信息
        // 2.确保第一个dim有一个单位 ：一个dim单位一定有一个单位
        // 3.dim去掉已删减的单位

        List<ProdDimVOSubmit> tartgetDims = result.getProdDimList();

        // 1.
        if (CollectionUtils.isListEmpty(tartgetDims)) {
            if (tartgetDims == null) {
                tartgetDims = new ArrayList<>();
                result.setProdDimList(tartgetDims);
            }
            // The added default dim is flagged through dimEmpty, so later steps know the product
            // has no real combination.
            tartgetDims.add(createDefaultDim(result));
            result.setDimEmpty(true);
        }
        // 2.确保最少有单位
        if (!CollectionUtils.isListEmpty(result.getProdDimList())) {
            if (result.getProdDimList().get(0) != null) {
                if (CollectionUtils.isListEmpty(result.getProdDimList().get(0).getProdDimUnitList())) {
                    List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOS = new ArrayList<>();
                    prodDimensionUnitVOS.add(newDimUnit());
                    result.getProdDimList().get(0).setProdDimUnitList(prodDimensionUnitVOS);
                }
            }
        }

        // 所有规格颜色组合，已有dim的组合会被移除
        List<String> allPageSpecs = new ArrayList<>();
        // Both lists are padded to one entry, so at least one pair is considered; pairs whose spec
        // or colour tag is still empty after the name fallback contribute no key.
        List<ProdSpecVOSubmit> tempAllPageSpecs = getSpecListWithNameTags(result);
        List<ProdSpecVOSubmit> tempAllPageColors = getColorListWithNameTags(result);

        for (int i = 0; i < tempAllPageSpecs.size(); i++) {
            ProdSpecVOSubmit spec = tempAllPageSpecs.get(i);
            if (TextUtils.isEmpty(spec.getLocalTag())) {
                spec.setLocalTag(spec.getName());
            }
            for (int j = 0; j < tempAllPageColors.size(); j++) {
                ProdSpecVOSubmit color = tempAllPageColors.get(j);
                if (TextUtils.isEmpty(color.getLocalTag())) {
                    color.setLocalTag(color.getName());
                }
                if (!TextUtils.isEmpty(spec.getLocalTag()) && !TextUtils.isEmpty(color.getLocalTag()))
                    allPageSpecs.add(joinTagKey(spec.getLocalTag(), color.getLocalTag()));
            }
        }

        List<ProdDimVOSubmit> objs = tartgetDims;
        // Iterator.remove is used so unavailable dims can be dropped during the walk without
        // skipping or failing on the next element.
        for (Iterator<ProdDimVOSubmit> iterator = objs.iterator(); iterator.hasNext(); ) {
            ProdDimVOSubmit obj = iterator.next();
            if (obj != null &&
                    !obj.isAvailable()) {
                iterator.remove();
                continue;
            }

            if (obj == null) {
                continue;
            }

            // A dim without local tags falls back to its spec and colour names, matching the name
            // fallback used for the pair keys above.
            if (TextUtils.isEmpty(obj.getLocalSpecTag())) {
                obj.setLocalSpecTag(obj.getSpec());
            }
            if (TextUtils.isEmpty(obj.getLocalColorTag())) {
                obj.setLocalColorTag(obj.getColor());
            }

            if (!TextUtils.isEmpty(obj.getLocalSpecTag()) && !TextUtils.isEmpty(obj.getLocalColorTag())
                    && !CollectionUtils.isListEmpty(allPageSpecs)) {
                allPageSpecs.remove(joinTagKey(obj.getLocalSpecTag(), obj.getLocalColorTag()));
            }
            // 并行单位不设置期初数量
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                obj.setInitQty(null);
            }
        }

        if (objs != null) {
            for (Iterator<ProdDimVOSubmit> iteratorOBJ = objs.iterator(); iteratorOBJ.hasNext(); ) {
                ProdDimVOSubmit dim = iteratorOBJ.next();
                if (dim != null) {
                    List<ProdDimensionUnitVOSubmit> units = dim.getProdDimUnitList();
                    if (units != null && !units.isEmpty()) {
                        for (Iterator<ProdDimensionUnitVOSubmit> it = units.iterator(); it.hasNext(); ) {
                            ProdDimensionUnitVOSubmit vo = it.next();
                            if (vo != null) {
                                // 移除不可用的规格单位
                                if (!vo.getDimUnitAvailable()) {
                                    it.remove();
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Holds the keys of pairs without an available dim, in the name-based form that
        // buildDimCombinations also builds.
        result.setFilterSpecColors(allPageSpecs);

        List<ProdBomPartVOSubmit> prodBomPartList = result.getProdBomPartList();
        if (prodBomPartList == null) return result;
        for (int z = 0; z < prodBomPartList.size(); z++) {
            ProdBomPartVOSubmit itemVOSubmit = prodBomPartList.get(z);
            if (itemVOSubmit == null) continue;
            itemVOSubmit.setSubProdColorId(ParseUtils.unboxLong(itemVOSubmit.getSubProdColorId()) == 0 ? null : itemVOSubmit.getSubProdColorId());
            itemVOSubmit.setSubProdSpecId(ParseUtils.unboxLong(itemVOSubmit.getSubProdSpecId()) == 0 ? null : itemVOSubmit.getSubProdSpecId());
            itemVOSubmit.setColorPhoto(ParseUtils.unboxLong(itemVOSubmit.getColorPhoto()) == 0 ? null : itemVOSubmit.getColorPhoto());
        }
        return result;
    }

    /**
     * Both null and "" come back as "", so callers can concatenate the result directly.
     */
    public static String emptyIfNull(String a) {
        return TextUtils.isEmpty(a) ? "" : a;
    }

    /**
     * Returns a new list, empty when the owner's parallel-unit flag is off or there are no
     * parallel units, otherwise the units that isUnitVisible accepts and that are available, in
     * the owner's order.
     */
    public static List<ProdUnitExtVO> getAvailableParallUnits() {
        List<ProdUnitExtVO> ret = new ArrayList<>();
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()
                && !CollectionUtils.isListEmpty(OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList())
        ) {
            for (ProdUnitExtVO obj : OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList()) {
                if (isUnitVisible(obj) && obj.isAvailable()) {
                    ret.add(obj);
                }
            }
        }
        return ret;
    }

    // 拼接所有可用并行单位的名称
    public static String getParallUnitNames() {
        // TextUtils.isEmpty on the buffer tells whether a name was already written, so the "、 "
        // separator goes only between names: aliases "A" and "B" give "A、 B".
        StringBuffer sb = new StringBuffer();
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()
                && !CollectionUtils.isListEmpty(OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList())
        ) {
            for (ProdUnitExtVO obj : OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList()) {
                if (isUnitVisible(obj) && obj.isAvailable()) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("、 ");
                    }
                    sb.append(obj.getAliasName());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Type 11 selects the owner's purchase prices and 12 the sales prices; any other type, or a
     * null owner price object, gives an empty list. The getter's result is returned as it is,
     * which is why buildMultiPrices checks for null.
     */
    private static List<OwnerPriceVO> getPriceListByType(int type, OwnerPriceBaseVO o) {
        List<OwnerPriceVO> ret = new ArrayList<>();
        if (o != null) {
            if (type == 11) {
                ret = o.getPurchasePriceList();
            } else if (type == 12) {
                ret = o.getSalesPriceList();
            }

        }
        return ret;
    }

    /**
     * addAll puts the product's own colour objects into a new list, so tags written here stay on
     * the product's colours; getColorList must not be null. An empty list gets one blank entry, so
     * pair loops still run once.
     */
    public static List<ProdSpecVOSubmit> getColorSpecsWithTags(ProdVOSubmit prodItem) {
        List<ProdSpecVOSubmit> objs = new ArrayList<>();
        objs.addAll(prodItem.getColorList());
        if (objs.size() == 0) {
            objs.add(new ProdSpecVOSubmit());
        }
        for (ProdSpecVOSubmit obj : objs) {
            if (TextUtils.isEmpty(obj.getLocalTag())) {
                obj.setLocalTag(String.valueOf(obj.getId()));
            }
        }
        return objs;
    }

    /**
     * Spec counterpart of getColorSpecsWithTags: empty tags are filled from ids, and an empty list
     * is padded to one blank spec.
     */
    public static List<ProdSpecVOSubmit> getSpecListWithTags(ProdVOSubmit prodItem) {
        List<ProdSpecVOSubmit> objs = new ArrayList<>();
        objs.addAll(prodItem.getSpecList());
        if (objs.size() == 0) {
            objs.add(new ProdSpecVOSubmit());
        }
        for (ProdSpecVOSubmit obj : objs) {
            if (TextUtils.isEmpty(obj.getLocalTag())) {
                obj.setLocalTag(String.valueOf(obj.getId()));
            }
        }
        return objs;
    }

    /**
     * Like getColorSpecsWithTags, but empty tags are filled from the colour name instead of the
     * id.
     */
    public static List<ProdSpecVOSubmit> getColorListWithNameTags(ProdVOSubmit prodItem) {
        List<ProdSpecVOSubmit> objs = new ArrayList<>();
        objs.addAll(prodItem.getColorList());
        if (objs.size() == 0) {
            objs.add(new ProdSpecVOSubmit());
        }
        for (ProdSpecVOSubmit obj : objs) {
            if (TextUtils.isEmpty(obj.getLocalTag())) {
                obj.setLocalTag(obj.getName());
            }
        }
        return objs;
    }

    /**
     * Makes one zero-quantity batch row for each visible, available parallel unit, labelled with
     * its unit id and alias. If there are none, or parallel units are off, it returns one blank
     * row, so the list is never empty.
     */
    public static List<ProdInventoryBatchDetailVOSubmit> createInventoryBatchDetails() {
        List<ProdInventoryBatchDetailVOSubmit> dimBatchVOs = new ArrayList<>();
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()
                && !CollectionUtils.isListEmpty(OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList())) {
            for (ProdUnitExtVO unitExtVO : OwnerVO.getOwnerVO().getOwnerBizVO().getParallUnitList()) {
                if (ProdSubmitUtil.isUnitVisible(unitExtVO) && unitExtVO.isAvailable()) {
                    ProdInventoryBatchDetailVOSubmit dimBatchVO = new ProdInventoryBatchDetailVOSubmit();
                    dimBatchVO.setUnitId(unitExtVO.getUnitId());
                    dimBatchVO.setUnitName(unitExtVO.getAliasName());
                    dimBatchVO.setDetailQty(BigDecimal.ZERO);
                    dimBatchVOs.add(dimBatchVO);
                }
            }
        }
        if (CollectionUtils.isListEmpty(dimBatchVOs))
            dimBatchVOs.add(new ProdInventoryBatchDetailVOSubmit());
        return dimBatchVOs;
    }

    /**
     * Like getSpecListWithTags, but empty tags are filled from the spec name instead of the id.
     */
    public static List<ProdSpecVOSubmit> getSpecListWithNameTags(ProdVOSubmit prodItem) {
        List<ProdSpecVOSubmit> objs = new ArrayList<>();
        objs.addAll(prodItem.getSpecList());
        if (objs.size() == 0) {
            objs.add(new ProdSpecVOSubmit());
        }
        for (ProdSpecVOSubmit obj : objs) {
            if (TextUtils.isEmpty(obj.getLocalTag())) {
                obj.setLocalTag(obj.getName());
            }
        }
        return objs;
    }

    /**
     * Null parts become "", so ("S", null) gives "S;;;"; the ";;;" separator means the spec tag
     * and colour tag land on either side of one fixed marker.
     */
    public static String joinTagKey(String tagA, String tagB) {
        return emptyIfNull(tagA) + ";;;" + emptyIfNull(tagB);
    }

    /**
     * Empties the product unit list and blanks the name of every dim unit; the units themselves
     * stay, with their rates and prices. Dims that are null or have no units are passed over.
     */
    public static ProdVOSubmit clearUnitNames(ProdVOSubmit result) {
        if (result == null) {
            return new ProdVOSubmit();
        }
        List<ProdDimVOSubmit> objs = result.getProdDimList();

        // clear the common units
        if (result.getUnitList() != null) {
            result.getUnitList().clear();
        }

        // clear dim unit names as well
        if (objs != null) {
            for (int i = 0; i < objs.size(); i++) {
                ProdDimVOSubmit dim = objs.get(i);
                if (dim != null) {
                    List<ProdDimensionUnitVOSubmit> units = dim.getProdDimUnitList();
                    if (units != null && !units.isEmpty()) {
                        for (ProdDimensionUnitVOSubmit vo : units) {
                            vo.setName("");
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reduces each dim to its first unit, stripped of unitId, name, group and parent, and
     * expresses its prices per base unit. The product unit list is emptied as well. Dims that are
     * null or have no units are left as they are.
     */
    public static ProdVOSubmit convertPricesToBaseUnit(ProdVOSubmit result) {
        if (result == null) {
            return new ProdVOSubmit();
        }
        List<ProdDimVOSubmit> objs = result.getProdDimList();

        // clear the common units
        if (result.getUnitList() != null) {
            result.getUnitList().clear();
        }


        if (objs != null) {
            for (int i = 0; i < objs.size(); i++) {
                ProdDimVOSubmit dim = objs.get(i);
                if (dim != null) {
                    List<ProdDimensionUnitVOSubmit> units = dim.getProdDimUnitList();
                    if (units != null && !units.isEmpty()) {

                        // 只保留第一个规格单位，其价格除以转换率
                        if (!CollectionUtils.isListNullOrEmpty(dim.getProdDimUnitList())) {
                            ProdDimensionUnitVOSubmit dimUnit = dim.getProdDimUnitList().get(0);
                            dimUnit.setUnitId(null);
                            dimUnit.setName(null);
                            dimUnit.setGroupName(null);
                            dimUnit.setParentId(null);
                            BigDecimal rate;
                            // A null or zero rate counts as 1, which leaves prices unchanged and
                            // avoids a divide-by-zero ArithmeticException.
                            if (dimUnit.getRate() == null || BigDecimalUtils.isZero(dimUnit.getRate())) {
                                rate = BigDecimal.ONE;
                            } else {
                                rate = dimUnit.getRate();
                            }

                            List<ProdMultiPriceVOSubmit> p1 = dimUnit.getProdSalePriceVOList();
                            if (!CollectionUtils.isListNullOrEmpty(p1)) {
                                for (ProdMultiPriceVOSubmit price : p1) {
                                    // Prices are divided at 6 decimals, rounding half up: price 10
                                    // with rate 3 becomes 3.333333, and price 12 with rate 12
                                    // becomes 1.000000. Each price must be non-null.
                                    price.setPrice(price.getPrice().divide(rate, 6, BigDecimal.ROUND_HALF_UP));
                                }
                            }

                            List<ProdMultiPriceVOSubmit> p2 = dimUnit.getProdPurchasePriceVOList();
                            if (!CollectionUtils.isListNullOrEmpty(p2)) {
                                for (ProdMultiPriceVOSubmit price : p2) {
                                    price.setPrice(price.getPrice().divide(rate, 6, BigDecimal.ROUND_HALF_UP));
                                }
                            }

                            // The local reference keeps dimUnit alive across clear(), so each dim
                            // ends with exactly that one unit.
                            dim.getProdDimUnitList().clear();
                            dim.getProdDimUnitList().add(dimUnit);
                        } else {
                            // 补一个默认单位结构
                            dim.getProdDimUnitList().add(newDimUnit());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Divides sale and purchase prices of each dim's first unit by its rate, but only when the
     * rate is above 1: rate 6 turns 30 into 5.000000, while a rate of 1, below 1, or null leaves
     * the prices alone. Unlike convertPricesToBaseUnit, other units and the product unit list are
     * not touched.
     */
    public static void dividePricesByRate(ProdVOSubmit prodVOSubmit) {
        if (prodVOSubmit == null) {
            return;
        }

        // 第一个规格单位的转换率大于1时，价格除以转换率
        if (!ParseUtils.isEmptyList(prodVOSubmit.getProdDimList())) {
            for (ProdDimVOSubmit prodDimVO : prodVOSubmit.getProdDimList()) {
                if (ParseUtils.isEmptyList(prodDimVO.getProdDimUnitList())) {
                    continue;
                }
                ProdDimensionUnitVOSubmit prodDimUnitVOSubmit = prodDimVO.getProdDimUnitList().get(0);
                if (prodDimUnitVOSubmit == null || prodDimUnitVOSubmit.getRate() == null || prodDimUnitVOSubmit.getRate().compareTo(BigDecimal.ONE) <= 0) {
                    continue;
                }
                if (!ParseUtils.isEmptyList(prodDimUnitVOSubmit.getProdSalePriceVOList())) {
                    for (ProdMultiPriceVOSubmit priceVOSubmit : prodDimUnitVOSubmit.getProdSalePriceVOList()) {
                        priceVOSubmit.setPrice(priceVOSubmit.getPrice().divide(prodDimUnitVOSubmit.getRate(), 6, BigDecimal.ROUND_HALF_UP));
                    }
                }
                if (!ParseUtils.isEmptyList(prodDimUnitVOSubmit.getProdPurchasePriceVOList())) {
                    for (ProdMultiPriceVOSubmit priceVOSubmit : prodDimUnitVOSubmit.getProdPurchasePriceVOList()) {
                        priceVOSubmit.setPrice(priceVOSubmit.getPrice().divide(prodDimUnitVOSubmit.getRate(), 6, BigDecimal.ROUND_HALF_UP));
                    }
                }
            }
        }
    }

    /**
     * Seeds empty price rows (config id, key name, show name; no amount) from the cached owner's
     * price setup for the given type (11 purchase, 12 sales). With multi-price on, it adds one row
     * per non-null available price; otherwise it adds only the first configured price, whatever
     * its availability. A missing owner, business settings or price list gives an empty list.
     */
    public static List<ProdMultiPriceVOSubmit> buildMultiPrices(int type) {
        OwnerVO ownerVO = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner();
        List<ProdMultiPriceVOSubmit> priceVOS = new ArrayList<>();
        if (ownerVO == null || ownerVO.getOwnerBizVO() == null
        ) {
            return priceVOS;
        }
        if (ownerVO.getOwnerBizVO().isMorePriceFlag()) {
            List<OwnerPriceVO> datas = getPriceListByType(type, ownerVO.getPriceVO());
            if (datas == null || datas.size() == 0) {
                return priceVOS;
            }
            for (int i = 0; i < datas.size(); i++) {
                OwnerPriceVO ownerPriceVO = datas.get(i);
                if (ownerPriceVO == null) continue;
                if (!ownerPriceVO.isAvailable()) continue;
                ProdMultiPriceVOSubmit price = new ProdMultiPriceVOSubmit();
                price.setPriceCfgId(ownerPriceVO.getPriceCfgId());
                price.setKeyName(ownerPriceVO.getKeyName());
                price.setShowName(ownerPriceVO.getShowName());
                priceVOS.add(price);
            }
        } else {
            // The multi-price branch needs no such check, since getPriceListByType already turns a
            // null price object into an empty list.
            if (ownerVO.getPriceVO() == null) return priceVOS;

            List<OwnerPriceVO> datas = getPriceListByType(type, ownerVO.getPriceVO());
            if (datas == null || datas.size() == 0) {
                return priceVOS;
            }
            //保留索引为0的价格
            OwnerPriceVO ownerPriceVO = datas.get(0);

            ProdMultiPriceVOSubmit price = new ProdMultiPriceVOSubmit();
            price.setPriceCfgId(ownerPriceVO.getPriceCfgId());
            price.setKeyName(ownerPriceVO.getKeyName());
            price.setShowName(ownerPriceVO.getShowName());
            priceVOS.add(price);
        }
        return priceVOS;
    }

    /**
     * Each new unit is marked available at both levels, gets fresh purchase and sales rows, and
     * gets a random UUID pad tag, so units stay distinguishable until a caller copies a product
     * unit's tag over it.
     */
    public static ProdDimensionUnitVOSubmit newDimUnit() {
        ProdDimensionUnitVOSubmit dimUnit = new ProdDimensionUnitVOSubmit();
        dimUnit.setDimUnitAvailable(true);
        dimUnit.setUnitAvailable(true);
        dimUnit.setProdPurchasePriceVOList(buildMultiPrices(11));
        dimUnit.setProdSalePriceVOList(buildMultiPrices(12));
        dimUnit.setPadUnitLocalTag(UUID.randomUUID().toString());
        return dimUnit;
    }

    /**
     * Builds one available dim for an optional spec and colour. There is one dim unit per matched
     * unit, taking its id, rate, names, pad tag and parent, with only the first flagged common; a
     * single blank unit is used when none match. When the cached owner has inventory warnings on,
     * warning bounds are set to 0 and 1000.
     */
    public static ProdDimVOSubmit createDimVO(ProdSpecVOSubmit spec, ProdSpecVOSubmit color, List<ProdUnitVOSubmit> matchedUnits) {
        List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOS = new ArrayList<>();
        if (CollectionUtils.isListNullOrEmpty(matchedUnits)) {
            prodDimensionUnitVOS.add(newDimUnit());
        } else {
            int i = 0;
            for (ProdUnitVOSubmit unit : matchedUnits) {
                ProdDimensionUnitVOSubmit dimUnitVO = newDimUnit();
                dimUnitVO.setUnitId(unit.getId());
                dimUnitVO.setRate(unit.getRate());
                dimUnitVO.setName(unit.getName());
                dimUnitVO.setGroupName(unit.getGroupName());
                dimUnitVO.setPadUnitLocalTag(unit.getPadUnitLocalTag());
                dimUnitVO.setParentId(unit.getParentId());
                dimUnitVO.setCommonFlag(i == 0);
                prodDimensionUnitVOS.add(dimUnitVO);
                i++;
            }
        }
        ProdDimVOSubmit dimVO = new ProdDimVOSubmit();
        if (spec != null) {
            dimVO.setSpecId(spec.getId());
            dimVO.setSpec(spec.getName());
            dimVO.setPadLocalSpecTag(spec.getPadLocalTag());
        }
        if (color != null) {
            dimVO.setColorId(color.getId());
            dimVO.setColor(color.getName());
            dimVO.setColorNumber(color.getColorNumber());
            dimVO.setPadLocalColorTag(color.getPadLocalTag());
        }
        dimVO.setAvailable(true);
        dimVO.setProdDimUnitList(prodDimensionUnitVOS);
        dimVO.setProdDimBox(ProdSizeDefaultUtil.applyDefaultExtent(null));
        OwnerVO ownerVO = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner();

        if (ownerVO != null && ownerVO.getOwnerBizVO() != null && ownerVO.getOwnerBizVO().isInventoryWarningFlag()) {
            dimVO.setWarnMaxQty(new BigDecimal(1000));
            dimVO.setWarnMinQty(BigDecimal.ZERO);
        }

        return dimVO;
    }

    /**
     * A dim with no spec and no colour, whose units come from the given list.
     */
    public static ProdDimVOSubmit createDimFromUnits(List<ProdUnitVOSubmit> prodUnitVOSubmits) {
        return createDimVO(null, null, prodUnitVOSubmits);
    }

    /**
     * Builds an available dim with no spec or colour. Its units come from the owner's parallel
     * units when the static OwnerVO's flag is set, and the product's unit list is then ignored;
     * otherwise they come from the product units. A null product leaves the unit list unset.
     * Warning bounds of 0 and 1000 come from the cached owner's settings.
     */
    public static ProdDimVOSubmit createDefaultDim(ProdVOSubmit prodVOSubmit) {
        ProdDimVOSubmit dimVO = new ProdDimVOSubmit();
        dimVO.setAvailable(true);
        if (prodVOSubmit != null) {
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
                dimVO.setProdDimUnitList(buildParallDimUnits());
            } else {
                dimVO.setProdDimUnitList(buildDimUnits(prodVOSubmit.getUnitList()));
            }
        }
        dimVO.setProdDimBox(ProdSizeDefaultUtil.applyDefaultExtent(null));
        OwnerVO ownerVO = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner();

        if (ownerVO != null && ownerVO.getOwnerBizVO() != null && ownerVO.getOwnerBizVO().isInventoryWarningFlag()) {
            dimVO.setWarnMaxQty(new BigDecimal(1000));
            dimVO.setWarnMinQty(BigDecimal.ZERO);
        }

        return dimVO;
    }

    /**
     * Always starts with one newDimUnit, which the first parallel unit fills; each further
     * parallel unit appends a fresh one, and zero parallel units leave one blank unit. Each filled
     * unit gets a warehouse row with the unit id and alias, plus warning bounds when warnings are
     * on. getUnitId must be non-null, because longValue is called on it.
     */
    private static List<ProdDimensionUnitVOSubmit> buildParallDimUnits() {
        List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOS = new ArrayList<>();
        prodDimensionUnitVOS.add(newDimUnit());
        List<ProdUnitExtVO> units = getAvailableParallUnits();

        for (int i = 0; i < units.size(); i++) {
            ProdUnitExtVO unit = units.get(i);
            ProdDimensionUnitVOSubmit obj;
            if (i == 0) {
                obj = prodDimensionUnitVOS.get(i);
            } else {
                obj = newDimUnit();
                prodDimensionUnitVOS.add(obj);
            }
            obj.setName(unit.getAliasName());
            obj.setUnitId(unit.getUnitId().longValue());
            ProdWarehouseVO warehouseVO = new ProdWarehouseVO();
            warehouseVO.setUnitId(unit.getUnitId().longValue());
            warehouseVO.setUnitName(unit.getAliasName());

            if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO().isInventoryWarningFlag()) {
                warehouseVO.setWarnMaxQty(new BigDecimal(1000));
                warehouseVO.setWarnMinQty(BigDecimal.ZERO);
            }
            obj.setWarehouseVO(warehouseVO);
        }

        return prodDimensionUnitVOS;
    }

    /**
     * Same fill-or-append pattern for product units: units [piece rate 1, box rate 12] give two
     * dim units, with piece as the common one. A unit keeps the newDimUnit UUID when its source
     * has no pad tag, and a null or empty list yields one blank unit.
     */
    private static List<ProdDimensionUnitVOSubmit> buildDimUnits(List<ProdUnitVOSubmit> unitList) {
        List<ProdDimensionUnitVOSubmit> prodDimensionUnitVOS = new ArrayList<>();
        prodDimensionUnitVOS.add(newDimUnit());

        if (unitList != null && !unitList.isEmpty()) {
            for (int i = 0; i < unitList.size(); i++) {
                ProdUnitVOSubmit unit = unitList.get(i);
                ProdDimensionUnitVOSubmit obj;
                if (i == 0) {
                    obj = prodDimensionUnitVOS.get(i);
                } else {
                    obj = newDimUnit();
                    prodDimensionUnitVOS.add(obj);
                }
                obj.setName(unit.getName());
                obj.setRate(unit.getRate());
                obj.setUnitId(unit.getId());
                if (!TextUtils.isEmpty(unit.getPadUnitLocalTag())) {
                    obj.setPadUnitLocalTag(unit.getPadUnitLocalTag());
                }
                obj.setCommonFlag(i == 0);

            }
        }
        return prodDimensionUnitVOS;
    }

    /**
     * When the owner's yards flag is off, every unit is visible; when it is on, only units whose
     * bindQty is "expectedQty" are.
     */
    private static boolean isUnitVisible(ProdUnitExtVO ext) {
        return (!TextUtils.isEmpty(ext.getBindQty()) && "expectedQty".equals(ext.getBindQty())) || !OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag();
    }

    // 规格或颜色名称为空时视为匹配
    /**
     * A dim made or kept for a saved spec or colour takes its id, by which matchesDim and the tablet's form
     * (getPadLocalSpecTag, which prefers the id to the local tag) find it again; a new one keeps its local tag alone.
     */
    private static void takeSavedIds(ProdDimVOSubmit dim, ProdSpecVOSubmit spec, ProdSpecVOSubmit color) {
        // Ids of 0 or below leave the dim's ids untouched, so a reused dim keeps any id it already
        // had.
        if (spec.getId() > 0) {
            dim.setSpecId(spec.getId());
        }
        if (color.getId() > 0) {
            dim.setColorId(color.getId());
        }
    }

    /**
     * Spec and colour are checked separately with the same order of preference: a positive id on
     * the pair must equal the dim's id, else matching local tags decide, else the names must be
     * equal. So spec id 5 against a dim with specId 7 fails even when the names match. A pair with
     * no id, where only one side has a tag, falls through to comparing names.
     */
    private static boolean matchesDim(ProdDimVOSubmit out, ProdSpecVOSubmit spec, ProdSpecVOSubmit color) {
        boolean specResult = true;
        boolean colorResult = true;

        if (!TextUtils.isEmpty(spec.getName()) && !TextUtils.isEmpty(out.getSpec())) {
            if (spec.getId() > 0) {
                specResult = out.getSpecId() != null && out.getSpecId().equals(spec.getId());
            } else if (!TextUtils.isEmpty(out.getLocalSpecTag()) && !TextUtils.isEmpty(spec.getLocalTag())) {
                specResult = out.getLocalSpecTag().equals(spec.getLocalTag());
            } else if (!TextUtils.isEmpty(out.getSpec()) && !TextUtils.isEmpty(spec.getName())) {
                specResult = out.getSpec().equals(spec.getName());
            }
        }

        if (!TextUtils.isEmpty(color.getName()) && !TextUtils.isEmpty(out.getColor())) {
            if (color.getId() > 0) {
                colorResult = out.getColorId() != null && out.getColorId().equals(color.getId());
            } else if (!TextUtils.isEmpty(out.getLocalColorTag()) && !TextUtils.isEmpty(color.getLocalTag())) {
                colorResult = out.getLocalColorTag().equals(color.getLocalTag());
            } else if (!TextUtils.isEmpty(out.getColor()) && !TextUtils.isEmpty(color.getName())) {
                colorResult = out.getColor().equals(color.getName());
            }
        }

        return colorResult && specResult;
    }


}
