/*
 * Keeps the product's dimension rows in step with the spec, color and unit lists of the submit
 * object held by ProdEditViewModel, and runs the confirmation flow for deleting a row or a row's
 * unit. Deletion starts in checkBizStatus, which may ask ProdSpecRepo about the row's spec or
 * color ids and then opens one of two dialogs. Each confirm path ends in removeSpecAndRefresh,
 * which edits both the model's prodDimList and the shared DimensionState list, then fixes common
 * units, row flags and the adapter. syncDimensions and rebuildDimensions reconcile the rows
 * against the spec, color and unit lists. setProductModel must run before any method that reads
 * productModel.
 */
package com.dorbelia.pad.module.product.details;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.dorbelia.biz.product.bean.ProdCheckBizStatusVO;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVOSubmit;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.mobile.event.ProdSpecRepo;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.adapter.ProductDetailAdapter;
import com.dorbelia.pad.module.product.details.d.DimensionState;
import com.dorbelia.pad.module.product.details.fragment.ProductForbidHistoryFragment;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Works on the activity, adapter and row list passed in. removeSpecAndRefresh is the only method
 * here that notifies the adapter of data changes; rebuildDimensions and syncDimensions change data
 * without notifying it.
 */
public class ProductDimHelper {
    private Activity activity;
    private ProductDetailAdapter adapter;
    /**
     * Stored by reference, so every removal and flag change made here is visible to whoever holds
     * the same list.
     */
    private List<DimensionState> dimList;
    /**
     * Null until setProductModel is called, and most instance methods dereference it.
     */
    private ProdEditViewModel productModel;

    public ProductDimHelper(Activity activity, ProductDetailAdapter adapter, List<DimensionState> dimList) {
        this.activity = activity;
        this.adapter = adapter;
        this.dimList = dimList;
    }

    /**
     * Returns {specCount, colorCount}. Only dimType 3 rows count, and only when their value is
     * non-empty and equal to the value on d. d counts itself when it is such a row, so callers
     * read a count of 1 as "d is the last row with this value". Example: spec values A, A, B with
     * d on A gives specCount 2.
     */
    private int[] countSameTags(DimensionState d) {
        int specCount = 0;
        int colorCount = 0;
        for (DimensionState temp : dimList) {
            if (temp.dimType == 3) {
                if (!TextUtils.isEmpty(temp.getSpecValue()) && StringUtils.equalsNullSafe(temp.getSpecValue(), d.getSpecValue()))
                    specCount++;
                if (!TextUtils.isEmpty(temp.getColorValue()) && StringUtils.equalsNullSafe(temp.getColorValue(), d.getColorValue()))
                    colorCount++;
            }
        }
        return new int[]{specCount, colorCount};
    }

    /**
     * tip1 and tip2 are used only as switches here. A non-empty tip1 means the color entry tagged
     * with d's color value is dropped from the color list. A non-empty tip2 does the same for the
     * spec list. Only the first matching entry is removed.
     */
    private void removeSpecAndRefresh(DimensionState d, ProdDimensionUnitVOSubmit u, String tip1, String tip2) {
        removeDimension(d, u);
        boolean colorRemoved = false;
        //同时删除规格和颜色后补充一条维度
        if (!TextUtils.isEmpty(tip1) && !SerializeUtils.isEmpty(productModel.prodSubmit.getColorList())) {
            List<ProdSpecVOSubmit> s = productModel.prodSubmit.getColorList();
            Iterator<ProdSpecVOSubmit> it = s.iterator();
            while (it.hasNext()) {
                ProdSpecVOSubmit local = it.next();
                if (StringUtils.equalsNullSafe(local.getPadLocalTag(), d.getColorValue())) {
                    it.remove();
                    colorRemoved = true;
                    break;
                }
            }
        }

        boolean specRemoved = false;
        // The spec list is checked only when the dialog reported that this row was the last one
        // using its spec.
        if (!TextUtils.isEmpty(tip2) && !SerializeUtils.isEmpty(productModel.prodSubmit.getSpecList())) {
            List<ProdSpecVOSubmit> s = productModel.prodSubmit.getSpecList();
            Iterator<ProdSpecVOSubmit> it = s.iterator();
            while (it.hasNext()) {
                ProdSpecVOSubmit local = it.next();
                if (StringUtils.equalsNullSafe(local.getPadLocalTag(), d.getSpecValue())) {
                    it.remove();
                    specRemoved = true;
                    break;
                }
            }
        }
        List<ProdDimVOSubmit> prodDimList = productModel.getSubmit().getProdDimList();
        // If removing the row emptied the list, a default row is built from the product's unit
        // list, so the model keeps at least one dimension. The adapter then gets notifyDimChanged
        // instead of a full refresh.
        if (CollectionUtils.isListNullOrEmpty(prodDimList)) {
            ProdDimVOSubmit prodDimVOSubmit = ProdSubmitUtil.createDimFromUnits(productModel.prodSubmit.getUnitList());
            prodDimList.add(prodDimVOSubmit);
            ensureCommonUnit();
            updateDimFlags();
            if (colorRemoved || specRemoved) {
                // clearTopBound runs only when a color or spec entry was actually removed, not
                // just a row.
                adapter.clearTopBound();
            }
            adapter.notifyDimChanged();
        } else {
            ensureCommonUnit();
            updateDimFlags();
            if (colorRemoved || specRemoved) {
                adapter.clearTopBound();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When u is given, only that unit is removed, and the row itself goes only if its unit list
     * ends up empty. Example: units [box, piece] with u = piece leaves the row holding [box]. When
     * u is null, the whole row is removed. Rows are removed from prodDimList by their submit
     * object and from dimList by the DimensionState.
     */
    private void removeDimension(DimensionState d, ProdDimensionUnitVOSubmit u) {
        List<ProdDimVOSubmit> prodDimList = productModel.getSubmit().getProdDimList();
        if (prodDimList == null) return;

        if (u != null) {
            List<ProdDimensionUnitVOSubmit> list2 = d.submit.getProdDimUnitList();
            if (!CollectionUtils.isListNullOrEmpty(list2))
                list2.remove(u);

            // Also true when the row had no units to begin with, so such a row is removed even
            // though u was given.
            if (CollectionUtils.isListNullOrEmpty(list2)) {
                prodDimList.remove(d.submit);
                dimList.remove(d);
            }
        } else {
            prodDimList.remove(d.submit);
            dimList.remove(d);
        }
    }

    /**
     * Builds the message for a row whose spec or color ids ProdSpecRepo answered true for. It
     * starts from a base text and appends a spec part and/or a color part when this row is the
     * last holder of that value, each followed by its own closing text. When neither applies, the
     * base is replaced by a different text.
     */
    private void confirmDeleteDimension(DimensionState d, ProdDimensionUnitVOSubmit u) {
        String colorName = d.submit.getColor();
        String specName = d.submit.getSpec();
        int[] countSame = countSameTags(d);//1:颜色相同 0:规格相同
        String tip2 = "", tip1 = "";

        // Index 1 is the color count and index 0 is the spec count, matching the order returned by
        // countSameTags.
        if (countSame[1] == 1) {
            tip1 = activity.getString(2131890273) + colorName + activity.getString(2131887045) + colorName + activity.getString(2131887046);
        }

        if (countSame[0] == 1) {
            tip2 = activity.getString(2131890273) + specName + activity.getString(2131890758) + specName + activity.getString(2131890759);
        }

        String content = activity.getString(2131888042);
        if (!TextUtils.isEmpty(tip2) && !TextUtils.isEmpty(tip1)) {
            content += tip2 + tip1 + activity.getString(2131889817);
        } else if (!TextUtils.isEmpty(tip1) && TextUtils.isEmpty(tip2)) {
            content += tip1 + activity.getString(2131889826);
        } else if (TextUtils.isEmpty(tip1) && !TextUtils.isEmpty(tip2)) {
            content += tip2 + activity.getString(2131889925);
        } else {
            content = activity.getString(2131889828);
        }
        // tip1 and tip2 are reassigned above, so the anonymous listener needs these unchanged
        // copies to capture them.
        String finalTip = tip1;
        String finalTip1 = tip2;
        MultiTipDialog del = new MultiTipDialog(activity).setPositiveText(activity.getString(2131887333))
                .setNegativeText(activity.getString(2131892180));
        del.setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isLeft, String text, boolean isRightChecked, boolean rightShow) {
                if (isLeft) {
                    // Only the left button deletes. Any button press dismisses the dialog.
                    removeSpecAndRefresh(d, u, finalTip, finalTip1);
                }
                dialog.dismiss();
            }
        });
        // Not cancelable, so the dialog closes only through one of its buttons.
        del.setCancelable(false);
        if (!del.isShowing()) {
            del.show();
            del.setContent(content);
            del.setTitle(activity.getString(2131890371));
        }
    }

    /**
     * Variant used when there is no server result to act on, or ProdSpecRepo answered false. The
     * default text is cleared whenever a spec or color part is added, and each part goes on its
     * own line, spec first. Example: only the color is unique, so info becomes "" + "\n" + tip1.
     */
    private void confirmDeleteSimple(DimensionState d, ProdDimensionUnitVOSubmit u) {
        String colorName = d.submit.getColor();
        String specName = d.submit.getSpec();
        int[] countSame = countSameTags(d);
        String content = activity.getString(2131889829);
        String tip1 = "", tip2 = "";
        // 是否有相同颜色
        if (countSame[1] == 1) {
            // The format string takes the color name twice.
            tip1 = activity.getString(2131889834, colorName, colorName);
            content = "";
        }

        //是否有相同规格
        if (countSame[0] == 1) {
            tip2 = activity.getString(2131889835, specName, specName);
            content = "";
        }

        String finalTip = tip1;
        String finalTip1 = tip2;
        String info = content;
        if (!TextUtils.isEmpty(tip2)) {
            info += "\n" + tip2;
        }
        if (!TextUtils.isEmpty(tip1)) {
            info += "\n" + tip1;
        }
        CustomTipDialog de = new CustomTipDialog(activity);
        de.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isLeft, String text) {
                if (isLeft) {//确定
                    // The same tips are passed on, so a unique spec or color is also removed from
                    // the product's lists.
                    removeSpecAndRefresh(d, u, finalTip, finalTip1);
                }
                dialog.dismiss();
            }
        });
        de.setCancelable(false);
        if (!de.isShowing()) {
            de.show();
            de.setContentAndGravity(info);
        }
    }

    /**
     * Does nothing unless the model grants update-product permission. Otherwise it puts the submit
     * object into TransferStore and opens the forbid-history destination with request code 1002,
     * and results come back through call.
     */
    public static void openForbidHistory(Fragment f, ActivityResultRequest.Callback call, ProdEditViewModel model) {
        if (!model.getPermission().isHasUpdateProdPermission()) return;
        TransferStore.getInstance(true).putData(model.prodSubmit);
        Bundle bundle = ProductForbidHistoryFragment.newInstance(model.getBundleData().productId);
        new BaseDialogActivity.Builder()
                .navigationId(2131689474)
                .startDestination(R.id.forbid_history)
                .callBack(call)
                .show(f, bundle, 1002);
    }

    /**
     * True only when the row has exactly one unit. A null list, an empty list or two or more units
     * all give false.
     */
    public boolean hasSingleUnit(DimensionState d) {
        List<ProdDimensionUnitVOSubmit> unitList = d.submit.getProdDimUnitList();
        boolean hasSingleUnit = !CollectionUtils.isListNullOrEmpty(unitList) && unitList.size() == 1;
        return hasSingleUnit;
    }

    /**
     * Clears box, initial piece and quantity, warning limits and every sale and purchase price on
     * every unit. Defaults are set after the clearing so they override it: with the owner's
     * inventory-warning flag on, the limits become 0 to 1000.
     */
    public void resetDimension(ProdDimVOSubmit d) {
        d.setProdDimBox(null);
        d.setInitPieceQty(null);
        d.setInitQty(null);
        d.setWarnMinQty(null);
        d.setWarnMaxQty(null);
        List<ProdDimensionUnitVOSubmit> unitList = d.getProdDimUnitList();
        if (!CollectionUtils.isListNullOrEmpty(unitList)) {
            for (ProdDimensionUnitVOSubmit item : unitList) {
                List<ProdMultiPriceVOSubmit> sList = item.getProdSalePriceVOList();
                if (!CollectionUtils.isListNullOrEmpty(sList)) {
                    for (ProdMultiPriceVOSubmit s : sList) {
                        s.setPrice(null);
                    }
                }
                List<ProdMultiPriceVOSubmit> pList = item.getProdPurchasePriceVOList();
                if (!CollectionUtils.isListNullOrEmpty(pList)) {
                    for (ProdMultiPriceVOSubmit s : pList) {
                        s.setPrice(null);
                    }
                }
            }
        }
        //开启库存预警时设置默认上下限
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null && ownerVO.getOwnerBizVO() != null && ownerVO.getOwnerBizVO().isInventoryWarningFlag()) {
            d.setWarnMaxQty(new BigDecimal(1000));
            d.setWarnMinQty(BigDecimal.ZERO);
        }
    }

    /**
     * Copies id, name, group, parent, rate and local tag. The common flag is left to the caller,
     * as toDimUnitList does.
     */
    public ProdDimensionUnitVOSubmit toDimUnit(ProdUnitVOSubmit u) {
        ProdDimensionUnitVOSubmit ret = ProdSubmitUtil.newDimUnit();
        ret.setUnitId(u.getId());
        ret.setName(u.getName());
        ret.setGroupName(u.getGroupName());
        ret.setParentId(u.getParentId());
        ret.setRate(u.getRate());
        ret.setPadUnitLocalTag(u.getPadUnitLocalTag());
        return ret;
    }

    /**
     * Never returns an empty list: null or empty input is replaced by one blank unit. Only the
     * first entry is marked common. Example: [box, piece] gives box common and piece not. The
     * replacement list is local, so the caller's list is not changed.
     */
    public List<ProdDimensionUnitVOSubmit> toDimUnitList(List<ProdUnitVOSubmit> list) {
        if (CollectionUtils.isListNullOrEmpty(list)) {
            list = new ArrayList<>();
            list.add(new ProdUnitVOSubmit());
        }
        List<ProdDimensionUnitVOSubmit> ret = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ProdDimensionUnitVOSubmit n = toDimUnit(list.get(i));
            n.setCommonFlag(i == 0);
            ret.add(n);
        }
        return ret;
    }

    public void checkBizStatus(DimensionState d, ProdDimensionUnitVOSubmit u) {
        // Rows with zero or several units skip the server check. The empty tips mean only the unit
        // u, or the row once its units run out, is removed, and never a spec or color entry.
        if (!hasSingleUnit(d)) {
            CustomTipDialog de = new CustomTipDialog(activity);
            de.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isLeft, String text) {
                    if (isLeft) {//确定
                        removeSpecAndRefresh(d, u, "", "");
                    }
                    dialog.dismiss();
                }
            });
            de.setCancelable(false);
            if (!de.isShowing()) {
                de.show();
                de.setContentAndGravity(activity.getString(2131889829));
            }
        } else {
            // Ids are sent only when the name is non-empty and the id is positive. If neither spec
            // nor color qualifies, the check is skipped and the simple confirmation is shown.
            ProdCheckBizStatusVO vo = new ProdCheckBizStatusVO();
            boolean validParam = false;
            if (!TextUtils.isEmpty(d.submit.getSpec()) && d.submit.getSpecId() > 0) {
                validParam = true;
                vo.setSpecId(d.submit.getSpecId());
            }
            if (!TextUtils.isEmpty(d.submit.getColor()) && d.submit.getColorId() > 0) {
                validParam = true;
                vo.setColorId(d.submit.getColorId());
            }
            if (!validParam) {
                confirmDeleteSimple(d, u);
                return;
            }

            // Called with false before the query starts. clearSession is then called when the
            // result arrives.
            ServiceLocator
                    .getInstance()
                    .getService(IMZService.class)
                    .setKeepScreenOn(false, activity);
            // observeForever does not depend on a lifecycle owner, so onChanged can fire after the
            // screen is gone.
            ProdSpecRepo.getInstance().checkProdStatusUsed(vo).observeForever(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    ServiceLocator
                            .getInstance()
                            .getService(IMZService.class)
                            .clearSession();
                    // A null result opens no dialog. true leads to the detailed confirmation and
                    // false to the simple one.
                    if (aBoolean == null) return;
                    if (aBoolean) {
                        confirmDeleteDimension(d, u);
                    } else {
                        confirmDeleteSimple(d, u);
                    }
                }
            });
        }
    }

    /**
     * Keys are String.valueOf of the tag, so a null tag becomes the key "null". Later entries with
     * an equal tag overwrite earlier photos. HashMap gives no order.
     */
    public Map<String, Long> mapSpecPhotos(List<ProdSpecVOSubmit> specList) {
        Map<String, Long> set = new HashMap<>();
        if (!CollectionUtils.isListNullOrEmpty(specList)) {
            for (ProdSpecVOSubmit item : specList) {
                set.put(String.valueOf(item.getPadLocalTag()), item.getPhoto());
            }
        }
        return set;
    }

    /**
     * Keeps the list order. For a repeated tag, the later entry wins but keeps the first entry's
     * position. A null tag is allowed as a key.
     */
    public LinkedHashMap<String, ProdSpecVOSubmit> mapSpecByTag(List<ProdSpecVOSubmit> specList) {
        LinkedHashMap<String, ProdSpecVOSubmit> specMap = new LinkedHashMap<>();
        if (!CollectionUtils.isListNullOrEmpty(specList)) {
            for (ProdSpecVOSubmit spec : specList) {
                specMap.put(spec.getPadLocalTag(), spec);
            }
        }
        return specMap;
    }

    /**
     * Same rules as mapSpecByTag, keyed by the unit's local tag.
     */
    public LinkedHashMap<String, ProdUnitVOSubmit> mapUnitByTag(List<ProdUnitVOSubmit> unitList) {
        LinkedHashMap<String, ProdUnitVOSubmit> unitMap = new LinkedHashMap<>();
        if (!CollectionUtils.isListNullOrEmpty(unitList)) {
            for (ProdUnitVOSubmit u : unitList) {
                unitMap.put(u.getPadUnitLocalTag(), u);
            }
        }
        return unitMap;
    }

    /**
     * Removes each row in otherList completely. It then drops colors and specs that no remaining
     * row references, and restores a default row if none are left. It does not notify the adapter
     * itself.
     */
    public void rebuildDimensions(List<DimensionState> otherList) {
        List<ProdDimVOSubmit> prodDimList = productModel.getSubmit().getProdDimList();
        // With no dimension list there is nothing to prune, but the row flags are still refreshed.
        if (prodDimList == null) {
            updateDimFlags();
            return;
        }

        for (DimensionState item : otherList) {
            removeDimension(item, null);
        }

        boolean hasRemoved = false;
        Map<String, String> colorTagRemove = new HashMap<>();
        Map<String, String> specTagRemove = new HashMap<>();
        // Only the key sets matter. Each map holds the tags still referenced by some row, with
        // empty strings as values.
        for (ProdDimVOSubmit item : prodDimList) {
            colorTagRemove.put(item.getPadLocalColorTag(), "");
            specTagRemove.put(item.getPadLocalSpecTag(), "");
        }

        if (!SerializeUtils.isEmpty(productModel.prodSubmit.getColorList())) {
            Iterator<ProdSpecVOSubmit> it = productModel.prodSubmit.getColorList().iterator();
            while (it.hasNext()) {
                ProdSpecVOSubmit local = it.next();
                // Tags are compared as String.valueOf(tag). Example: rows use color c1 and the
                // color list is [c1, c2], so c2 is removed and hasRemoved is set.
                if (!colorTagRemove.containsKey(String.valueOf(local.getPadLocalTag()))) {
                    it.remove();
                    hasRemoved = true;
                }
            }
        }

        if (!SerializeUtils.isEmpty(productModel.prodSubmit.getSpecList())) {
            Iterator<ProdSpecVOSubmit> it = productModel.prodSubmit.getSpecList().iterator();
            while (it.hasNext()) {
                ProdSpecVOSubmit local = it.next();
                if (!specTagRemove.containsKey(String.valueOf(local.getPadLocalTag()))) {
                    it.remove();
                    hasRemoved = true;
                }
            }
        }

        // Same fallback as removeSpecAndRefresh: an empty list gets one row built from the
        // product's units.
        if (CollectionUtils.isListNullOrEmpty(prodDimList)) {
            ProdDimVOSubmit prodDimVOSubmit = ProdSubmitUtil.createDimFromUnits(productModel.prodSubmit.getUnitList());
            prodDimList.add(prodDimVOSubmit);
        }

        ensureCommonUnit();
        updateDimFlags();

        if (hasRemoved) {
            adapter.clearTopBound();
        }
    }

    /**
     * Reconciles every row with the current spec, color and unit lists, keeping otherList in step
     * with prodDimList. It renames surviving rows, drops rows whose tags vanished and patches unit
     * entries. It then creates rows for specs or colors that no row uses yet, and hands the unit
     * lists of removed placeholder rows to the rows now at the same index.
     */
    public void syncDimensions(List<ProdDimVOSubmit> otherList) {
        LinkedHashMap<String, ProdSpecVOSubmit> specMap = mapSpecByTag(productModel.prodSubmit.getSpecList());
        LinkedHashMap<String, ProdSpecVOSubmit> colorMap = mapSpecByTag(productModel.prodSubmit.getColorList());
        LinkedHashMap<String, ProdUnitVOSubmit> unitMap = mapUnitByTag(productModel.prodSubmit.getUnitList());
        // These copies start full and lose each tag a surviving row uses. Whatever is left
        // afterwards is new and needs rows.
        LinkedHashMap<String, ProdSpecVOSubmit> remainSpec = new LinkedHashMap<>(specMap);
        LinkedHashMap<String, ProdSpecVOSubmit> remainColor = new LinkedHashMap<>(colorMap);
        LinkedHashMap<String, ProdUnitVOSubmit> remainUnit = new LinkedHashMap<>(unitMap);
        List<ProdDimVOSubmit> deletedDim = new ArrayList<>();
        LinkedHashMap<String, ProdDimVOSubmit> tempDimMap = new LinkedHashMap<>();
        // Spec and color checks below run only when the owner has these flags on.
        boolean specFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag();
        boolean colorFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag();

        List<ProdDimVOSubmit> prodDimList = productModel.prodSubmit.getProdDimList();
        // Iterates a copy because rows are removed from prodDimList inside the loop.
        List<ProdDimVOSubmit> dimListCopy = new ArrayList<>(prodDimList);
        for (int i = 0; i < dimListCopy.size(); i++) {
            ProdDimVOSubmit dim = dimListCopy.get(i);
            // A row with neither a spec nor a color tag, while specs or colors exist, is a
            // placeholder. It is removed but kept in deletedDim so its units can be reused at the
            // end.
            boolean isDeleted = TextUtils.isEmpty(dim.getPadLocalSpecTag()) && TextUtils.isEmpty(dim.getPadLocalColorTag()) && (!specMap.isEmpty() || !colorMap.isEmpty());
            if (isDeleted) {
                prodDimList.remove(dim);
                otherList.remove(dim);
                deletedDim.add(dim);
                continue;
            }
            if (specFlag) {
                if (!TextUtils.isEmpty(dim.getPadLocalSpecTag())) {
                    ProdSpecVOSubmit s = specMap.get(dim.getPadLocalSpecTag());
                    // The row's spec no longer exists, so the row is dropped without being saved
                    // to deletedDim.
                    if (s == null) {
                        prodDimList.remove(dim);
                        otherList.remove(dim);
                        continue;
                    } else {
                        dim.setSpec(s.getName());
                    }
                } else if (!specMap.isEmpty()) {
                    // An untagged row while specs exist is treated like a placeholder and saved to
                    // deletedDim.
                    prodDimList.remove(dim);
                    otherList.remove(dim);
                    deletedDim.add(dim);
                    continue;
                }
            }

            if (colorFlag) {
                if (!TextUtils.isEmpty(dim.getPadLocalColorTag())) {
                    ProdSpecVOSubmit c = colorMap.get(dim.getPadLocalColorTag());
                    if (c == null) {
                        prodDimList.remove(dim);
                        otherList.remove(dim);
                        continue;
                    } else {
                        dim.setColor(c.getName());
                        dim.setColorNumber(c.getColorNumber());
                    }
                } else if (!colorMap.isEmpty()) {
                    prodDimList.remove(dim);
                    otherList.remove(dim);
                    deletedDim.add(dim);
                    continue;
                }
            }

            // Only rows that survived every check mark their spec and color as used.
            remainSpec.remove(dim.getPadLocalSpecTag());
            remainColor.remove(dim.getPadLocalColorTag());
            List<ProdDimensionUnitVOSubmit> dimUnitList = dim.getProdDimUnitList();
            // Iterates a copy because unmatched units are removed from the real list.
            List<ProdDimensionUnitVOSubmit> dimUnitListCopy = new ArrayList<>(dimUnitList);
            if (!CollectionUtils.isListNullOrEmpty(dimUnitListCopy)) {
                for (ProdDimensionUnitVOSubmit item : dimUnitListCopy) {
                    if (!TextUtils.isEmpty(item.getPadUnitLocalTag())) {
                        ProdUnitVOSubmit u = unitMap.get(item.getPadUnitLocalTag());
                        if (u == null) {
                            // The size is read at this point, after earlier removals. The last
                            // remaining unit is blanked instead of removed, so the row keeps one
                            // unit entry.
                            if (dimUnitList.size() == 1) {
                                item.setUnitId(null);
                                item.setName(null);
                                item.setGroupName(null);
                                item.setParentId(null);
                            } else {
                                dimUnitList.remove(item);
                            }
                        } else {
                            item.setName(u.getName());
                            item.setGroupName(u.getGroupName());
                            item.setRate(u.getRate());
                            remainUnit.remove(u.getPadUnitLocalTag());
                        }
                    }
                }
                // remainUnit is shared across rows. Each row gets the units that neither it nor
                // any earlier row has matched so far.
                if (!remainUnit.isEmpty()) {
                    for (Map.Entry<String, ProdUnitVOSubmit> item : remainUnit.entrySet()) {
                        ProdDimensionUnitVOSubmit u = toDimUnit(item.getValue());
                        dimUnitList.add(u);
                    }
                }
            }
            // Maps a spec tag to the last surviving row with that tag. It is used below to place
            // new colors next to their spec.
            if (!TextUtils.isEmpty(dim.getPadLocalSpecTag())) {
                tempDimMap.put(dim.getPadLocalSpecTag(), dim);
            }
        }

        if (!remainSpec.isEmpty()) {
            // Example: new spec S3 with colors C1 and C2 gives rows S3/C1 and S3/C2 at the end.
            // With no colors, each new spec gets a single row. When new specs exist, only this
            // branch runs, pairing them with every color, new ones included.
            if (colorMap.isEmpty()) {
                // 新增规格，无颜色
                Iterator<Map.Entry<String, ProdSpecVOSubmit>> iterator = remainSpec.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ProdSpecVOSubmit> next = iterator.next();
                    ProdSpecVOSubmit spec = next.getValue();
                    ProdDimVOSubmit newDim = ProdSubmitUtil.createDimVO(spec, null, productModel.prodSubmit.getUnitList());
                    prodDimList.add(newDim);
                    otherList.add(newDim);
                }
            } else {
                for (Map.Entry<String, ProdSpecVOSubmit> spec : remainSpec.entrySet()) {
                    ProdSpecVOSubmit specSub = spec.getValue();
                    for (Map.Entry<String, ProdSpecVOSubmit> color : colorMap.entrySet()) {
                        ProdSpecVOSubmit colorSub = color.getValue();
                        ProdDimVOSubmit newDim = ProdSubmitUtil.createDimVO(specSub, colorSub, productModel.prodSubmit.getUnitList());
                        prodDimList.add(newDim);
                        otherList.add(newDim);
                    }
                }
            }
        } else if (!remainColor.isEmpty()) {
            // No specs, so each new color gets its own row at the end.
            if (specMap.isEmpty()) {
                for(Map.Entry<String, ProdSpecVOSubmit> color : remainColor.entrySet()) {
                    ProdSpecVOSubmit colorSub = color.getValue();
                    ProdDimVOSubmit newDim = ProdSubmitUtil.createDimVO(null, colorSub, productModel.prodSubmit.getUnitList());
                    prodDimList.add(newDim);
                    otherList.add(newDim);
                }
            } else {
                for (Map.Entry<String, ProdSpecVOSubmit> spec : specMap.entrySet()) {
                    ProdSpecVOSubmit specSub = spec.getValue();
                    // When the spec has no surviving row, indexOf gives -1 and the new rows go at
                    // the end.
                    ProdDimVOSubmit specDim = tempDimMap.get(specSub.getPadLocalTag());
                    int specDimIndex = prodDimList.indexOf(specDim);
                    for (Map.Entry<String, ProdSpecVOSubmit> color : remainColor.entrySet()) {
                        ProdSpecVOSubmit colorSub = color.getValue();
                        ProdDimVOSubmit newDim = ProdSubmitUtil.createDimVO(specSub, colorSub, productModel.prodSubmit.getUnitList());
                        // Each new color is inserted right after the spec's row, so several new
                        // colors end up in reverse order. Example: spec row at 0 with new colors
                        // C2 then C3 gives S, S/C3, S/C2. Appending is used when the spec row is
                        // missing or is the last row.
                        if (specDimIndex < 0 || specDimIndex + 1 >= prodDimList.size()) {
                            prodDimList.add(newDim);
                            otherList.add(newDim);
                        } else {
                            // The same index is used on otherList, so the two lists are expected
                            // to hold rows in the same order.
                            prodDimList.add(specDimIndex + 1, newDim);
                            otherList.add(specDimIndex + 1, newDim);
                        }
                    }
                }

            }
        }

        // The i-th removed placeholder's unit list is put on the row now at index i, if such a row
        // exists. Example: one placeholder removed and new rows S1 and S2 added, so S1 gets the
        // placeholder's units.
        if (!CollectionUtils.isListNullOrEmpty(deletedDim)) {
            for (int i = 0; i < deletedDim.size(); i++) {
                ProdDimVOSubmit unit = deletedDim.get(i);
                if (prodDimList.size() > i) {
                    ProdDimVOSubmit dim = prodDimList.get(i);
                    dim.setProdDimUnitList(unit.getProdDimUnitList());
                }
            }
        }
    }

    /**
     * Only for multi-unit products: any row with units but none marked common gets its first unit
     * marked. Rows with no units are left alone.
     */
    public void ensureCommonUnit() {
        boolean isMultiUnit = productModel.getSubmit().isMultiUnitFlag();
        if (isMultiUnit) {
            for (ProdDimVOSubmit d : productModel.prodSubmit.getProdDimList()) {
                List<ProdDimensionUnitVOSubmit> unitList = d.getProdDimUnitList();
                if (!CollectionUtils.isListNullOrEmpty(unitList)) {
                    boolean commonFlag = false;
                    for (ProdDimensionUnitVOSubmit item : unitList) {
                        if (item.isCommonFlag()) {
                            commonFlag = true;
                            break;
                        }
                    }
                    if (!commonFlag) {
                        unitList.get(0).setCommonFlag(true);
                    }
                }
            }
        }
    }

    /**
     * Every row is reset first, then index 2 becomes editable and the last row becomes required.
     * Example: with 4 rows, index 2 is editable and index 3 required. With 3 rows, index 2 is
     * both. With 1 row, that row is only required.
     */
    public void updateDimFlags() {
        for (int i = 0; i < dimList.size(); i++) {
            dimList.get(i).editable = false;
            dimList.get(i).required = false;
            if (i == 2) {
                dimList.get(i).editable = true;
            }
            if (i == dimList.size() - 1) {
                dimList.get(i).required = true;
            }
        }
    }

    /**
     * Must be called before any method that reads productModel, such as the delete flow,
     * rebuildDimensions or syncDimensions.
     */
    public void setProductModel(ProdEditViewModel productModel) {
        this.productModel = productModel;
    }
}
