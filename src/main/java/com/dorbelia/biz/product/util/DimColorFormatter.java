/*
 * Formats color numbers and names into display text, and validates, deduplicates and orders size
 * or color spec entries while they are being edited. Most static text helpers put the color number
 * in front of the name only when the number is non-empty and an owner-level flag from OwnerVO or a
 * boolean argument allows it. The Context given to newInstance is used only by the check methods,
 * to show a toast saying why a check failed. The list methods change the lists and beans passed to
 * them, and addSpec places each new entry by its seq through findInsertIndex.
 */
package com.dorbelia.biz.product.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdBomPartVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdTraditionalListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DimColorFormatter {
    /**
     * Used only by the check methods, for string resources and toast messages.
     */
    private Context context;

    public static DimColorFormatter newInstance(Context context) {
        return new DimColorFormatter(context);
    }

    private DimColorFormatter(Context context) {
        this.context = context;
    }


    /**
     * Reads the optional separator from the varargs: returns the first element, or "" when none
     * was passed, so callers can leave it out.
     */
    public static String firstOrEmpty(String... allowFillEmpty) {
        String allowFill = "";
        if (allowFillEmpty != null && allowFillEmpty.length > 0) {
            allowFill = allowFillEmpty[0];
        }
        return allowFill;
    }

    /**
     * Returns "" for both null and empty text, so concatenating the result cannot add the text
     * null.
     */
    public static String emptyIfNull(String text) {
        if (TextUtils.isEmpty(text))
            return "";
        return text;
    }

    /**
     * Returns "" when the owner's color flag is off. Otherwise the color number is put in front,
     * with no separator, only when allowFillEmpty is true and the number is non-empty, e.g. "A01"
     * and "Red" give "A01Red".
     */
    public static String getTraditionalColorText(ProdTraditionalListVO traditional, boolean allowFillEmpty) {
        String text = "";
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            if (allowFillEmpty && !TextUtils.isEmpty(traditional.getColorNumber())) {
                text = traditional.getColorNumber() + traditional.getColor();
            } else {
                text = traditional.getColor();
            }
        }
        return text;
    }

    /**
     * When the owner's contrast color number flag is on and the number is non-empty, this joins
     * number, optional separator and name, e.g. "A01", "-" and "Red" give "A01-Red". Otherwise it
     * returns just the name, or "" when the name is null. The three helpers below apply the same
     * rule to their own fields.
     */
    public static String getDimColorText(ProdDimVOSubmit dim, String... allowFillEmpty) {
        String text = "";
        String allowFill = firstOrEmpty(allowFillEmpty);
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag() && !TextUtils.isEmpty(dim.getColorNumber())) {
            text = dim.getColorNumber() + allowFill + emptyIfNull(dim.getColor());
        } else {
            text = emptyIfNull(dim.getColor());
        }
        return text;
    }

    /**
     * Unlike getDimColorText, the number prefix depends only on the allowFillEmpty argument, not
     * on owner settings, and no separator is inserted.
     */
    public static String getDimAttrColorText(ProdDimAttrVO dimAttr, boolean allowFillEmpty) {
        String text = "";
        if (allowFillEmpty && !TextUtils.isEmpty(dimAttr.getColorNumber())) {
            text = dimAttr.getColorNumber() + emptyIfNull(dimAttr.getColorName());
        } else {
            text = emptyIfNull(dimAttr.getColorName());
        }
        return text;
    }

    /**
     * Uses the sub-product's color number and color, under the same rule as getDimColorText.
     */
    public static String getBomPartColorText(ProdBomPartVOSubmit spec, String... allowFillEmpty) {
        String text = "";
        String allowFill = firstOrEmpty(allowFillEmpty);
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag() && !TextUtils.isEmpty(spec.getSubProdColorNumber())) {
            text = spec.getSubProdColorNumber() + allowFill + emptyIfNull(spec.getSubProdColor());
        } else {
            text = emptyIfNull(spec.getSubProdColor());
        }
        return text;
    }

    public static String getSpecColorText(ProdSpecColorVO spec, String... allowFillEmpty) {
        String text = "";
        String allowFill = firstOrEmpty(allowFillEmpty);
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag() && !TextUtils.isEmpty(spec.getColorNumber())) {
            text = spec.getColorNumber() + allowFill + emptyIfNull(spec.getName());
        } else {
            text = emptyIfNull(spec.getName());
        }
        return text;
    }

    public static String getSpecSubmitColorText(ProdSpecVOSubmit spec, String... allowFillEmpty) {
        String text = "";
        String allowFill = firstOrEmpty(allowFillEmpty);
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag() && !TextUtils.isEmpty(spec.getColorNumber())) {
            text = spec.getColorNumber() + allowFill + emptyIfNull(spec.getName());
        } else {
            text = emptyIfNull(spec.getName());
        }
        return text;
    }


    /**
     * Returns "" unless colorFlag is set, and prodId decides whether a non-empty color number goes
     * in front. Unlike the text helpers, a null name is not turned into "".
     */
    public static String getDimAttrDisplayName(ProdDimAttrVO dim, boolean colorFlag, boolean prodId) {
        String colorNumAndName = "";
        if (colorFlag) {
            if (prodId && !TextUtils.isEmpty(dim.getColorNumber())) {
                colorNumAndName = dim.getColorNumber() + dim.getColorName();
            } else {
                colorNumAndName =  dim.getColorName();
            }
        }
        return colorNumAndName;
    }

    /**
     * Same rule as getDimAttrDisplayName, applied to a spec's number and name.
     */
    public static String getSpecDisplayName(ProdSpecVOSubmit spec, boolean colorFlag, boolean prodId) {
        String colorNumAndName = "";
        if (colorFlag) {
            if (prodId && !TextUtils.isEmpty(spec.getColorNumber())) {
                colorNumAndName = spec.getColorNumber() + spec.getName();
            } else {
                colorNumAndName = spec.getName();
            }
        }
        return colorNumAndName;
    }

    /**
     * General form of the display-name rules above, for loose values: "" when allowColorFlag is
     * false, colorNumber + name when allowFillEmpty is set and the number is non-empty, otherwise
     * name.
     */
    public static String combineColorAndName(String name, String colorNumber, boolean allowColorFlag, boolean allowFillEmpty) {
        String colorNumAndName="";
        if (allowColorFlag) {
            if (allowFillEmpty && !TextUtils.isEmpty(colorNumber)) {
                colorNumAndName = colorNumber + name;
            } else {
                colorNumAndName = name;
            }
        }
        return colorNumAndName;
    }

    /**
     * 尺寸名称合法性校验
     * @param isSize 是否是尺寸
     */
    public boolean checkContentValid(boolean isSize, String dimName) {
        // The checks run in order, and the first failure shows its toast and returns false: empty
        // text, then a match of the pattern in the trimmed text, then a length over 32 chars
        // counted on the untrimmed text. isSize only picks the empty-text message. The pattern is
        // compiled again on every call.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        if (TextUtils.isEmpty(dimName)) {
            ToastUtils.showShortToast(context, context.getResources().getString(isSize ? R.string.content_cant_none : R.string.content_color_cant_none));
            return false;
        }

        Matcher emojiMatcher = emoji.matcher(dimName.trim());
        if (emojiMatcher.find()) {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.edit_fine_words));
            return false;
        }
        if (dimName.length() > 32) {
            ToastUtils.showShortToastWithFallback(context, context.getResources().getString(R.string.str_input_content_too_large));
            return false;
        }
        return true;
    }

    /**
     * Same three checks as checkContentValid, always with the generic empty-content message.
     */
    public boolean checkTextValid(String dimName) {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        if (TextUtils.isEmpty(dimName)) {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.content_cant_none));
            return false;
        }

        Matcher emojiMatcher = emoji.matcher(dimName.trim());
        if (emojiMatcher.find()) {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.edit_fine_words));
            return false;
        }
        if (dimName.length() > 32) {
            ToastUtils.showShortToastWithFallback(context, context.getResources().getString(R.string.str_input_content_too_large));
            return false;
        }
        return true;
    }




    /**
     * 尺寸名称重复性校验
     * @param isSize 是否是尺寸
     * @param position 正在编辑的尺寸的 position，小于 0 表示不是在编辑已有的尺寸
     */
    public boolean checkSpecNameRepeat(boolean isSize, String dimName, int position, List<ProdSpecVOSubmit> speList) {
        // Compares names case-insensitively against every entry except the one at position. A
        // negative position checks the whole list, while editing entry 2 lets it keep its own
        // name. When SerializeUtils.isEmpty reports the list empty, the name passes.
        if (!SerializeUtils.isEmpty(speList)) {
            for (int i = 0; i < speList.size(); i++) {
                if (i != position) {
                    if (dimName.toLowerCase().equals(speList.get(i).getName().toLowerCase())) {
                        ToastUtils.showShortToast(context, context.getResources().getString(isSize ? R.string.sku_spe_is_repeat2 : R.string.sku_spe_is_repeat3));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 分类名称重复性校验
     * @param position 正在编辑的分类的 position，小于 0 表示不是在编辑已有的分类
     */
    public boolean checkLabelNameRepeat(String dimName, int position, List<ProdSpecTmplLabelGroupVO> labList) {
        // Same rule as checkSpecNameRepeat, except that an empty candidate name or an empty entry
        // name never counts as a duplicate.
        if (!SerializeUtils.isEmpty(labList)) {
            for (int i = 0; i < labList.size(); i++) {
                if (i != position) {
                    if (!TextUtils.isEmpty(dimName) && !TextUtils.isEmpty(labList.get(i).getName())
                            && dimName.toLowerCase().equals(labList.get(i).getName().toLowerCase())) {
                        ToastUtils.showShortToast(context, context.getResources().getString(R.string.prod_label_exist));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取最大排序值
     */
    public long getMaxSeq(List<ProdSpecVOSubmit> specList) {
        // Starts at 0, so an empty list, or one holding only non-positive seqs, yields 0.
        long seq = 0;
        if (!SerializeUtils.isEmpty(specList)) {
            for (ProdSpecVOSubmit spec : specList) {
                if (seq < spec.getSeq()) {
                    seq = spec.getSeq();
                }
            }
        }
        // Caps the result: a maximum of 99999 or 120000 returns 99998, while 99998 itself is
        // returned unchanged.
        if (seq >= 99999) {
            seq = 99998;
        }
        return seq;
    }

    /**
     * 更新label-group 本地选择状态
     */
    public void refreshLabelGroupSelected(boolean isSize, List<ProdSpecTmplLabelGroupVO> labelCategoryList) {
        // For each group, picks the size or color template list by isSize, and marks the group
        // selected only when every entry in it is locally selected.
        for (ProdSpecTmplLabelGroupVO group : labelCategoryList) {
            List<ProdSpecVOSubmit> sizeList = isSize ? group.getProdSpecTmplVOs() : group.getProdColorTmplVOs();
            int sizeCount = 0;
            for (ProdSpecVOSubmit size : sizeList) {
                if (size.getLocalSelected()) {
                    sizeCount++;
                }
            }
            // sizeCount != 0 keeps a group with an empty list unselected; the equality test alone
            // would mark it selected.
            boolean categoryChecked = sizeCount == sizeList.size() && sizeCount != 0;
            group.setLocalSelected(categoryChecked);
        }
    }

    /**
     * Builds a new list. Each entry of prodSpecVOSubmitList whose id equals an entry's tmplId in
     * mergeProdSpecVOSubmitList copies its color number, name and label onto that entry, which is
     * then added unchecked, in input order. Matched entries are removed from prodSpecVOSubmitList,
     * so the caller's list keeps only the unmatched ones. Those are then added as new checked
     * specs, sorted in by seq, with their id used as tmplId when it is positive.
     */
    public List<ProdSpecVOSubmit> mergeSpecList(boolean isColorAndNumber, List<ProdSpecVOSubmit> prodSpecVOSubmitList, List<ProdSpecVOSubmit> mergeProdSpecVOSubmitList) {
        List<ProdSpecVOSubmit> specInfoList = new ArrayList<>();
        Iterator it = prodSpecVOSubmitList.iterator();
        while (it.hasNext()) {
            ProdSpecVOSubmit infoRequest = (ProdSpecVOSubmit) it.next();
            for (ProdSpecVOSubmit standardRequest : mergeProdSpecVOSubmitList) {
                // Only the first matching merge entry is used. getTmplId() is unboxed here, so
                // every merge entry must have a non-null tmplId.
                if (infoRequest.getId() == standardRequest.getTmplId().longValue()) {
                    standardRequest.setColorNumber(isColorAndNumber, infoRequest.getColorNumber());
                    standardRequest.setName(infoRequest.getName());
                    standardRequest.setLabelId(infoRequest.getLabelId());
                    standardRequest.setLocalChecked(false);
                    specInfoList.add(standardRequest);
                    // Removing through the iterator avoids a ConcurrentModificationException and
                    // leaves only unmatched entries for the second loop.
                    it.remove();
                    break;
                }
            }
        }
        for (ProdSpecVOSubmit infoRequest : prodSpecVOSubmitList) {
            specInfoList = addSpec(isColorAndNumber, infoRequest.getName(), infoRequest.getColorNumber(), String.valueOf(infoRequest.getSeq()), infoRequest.getPhoto(), infoRequest.getLabelId(), infoRequest.getId(), true, specInfoList);
        }
        return specInfoList;
    }

    /**
     * Appends value to the list under key, creating the map when it is null and the list when it
     * is absent or null. Callers must use the returned map, which is a new one when null was
     * passed. Duplicate values are kept.
     */
    public HashMap<String, List<String>> putIntoListMap(HashMap<String, List<String>> dataHashMap, String key, String value) {
        if (dataHashMap == null) dataHashMap = new HashMap<>();
        if (dataHashMap.containsKey(key)) {
            if (dataHashMap.get(key) == null) {
                dataHashMap.put(key, new ArrayList<String>());
            }
            dataHashMap.get(key).add(value);
        } else {
            List<String> values = new ArrayList<>();
            values.add(value);
            dataHashMap.put(key, values);
        }
        return dataHashMap;
    }

    /**
     * 添加规格列表
     *
     * @param dimName    规格名称
     * @param dimSeq     / 排序
     * @param isChecked  是否选中
     * @param photo      图片id
     * @param labelId    标签分组id
     * @param tmplId     规格模板id
     * @param dimension  规格列表
     */
    public List<ProdSpecVOSubmit> addSpec(boolean isColorNo, String dimName, String dimNumber, String dimSeq, long photo, long labelId, long tmplId, boolean isChecked, List<ProdSpecVOSubmit> dimension) {
        // Each new spec gets a random UUID localTag and starts locally unchecked and available.
        // Photo, labelId and tmplId are set only when positive, so 0 leaves them unset.
        ProdSpecVOSubmit addSpec = new ProdSpecVOSubmit();
        addSpec.setName(dimName);
        addSpec.setLocalTag(UUID.randomUUID().toString());
        addSpec.setColorNumber(isColorNo, dimNumber);
        addSpec.setLocalSelected(isChecked);
        addSpec.setLocalChecked(false);
        if (photo > 0) {
            addSpec.setPhoto(photo);
        }
        if (labelId > 0) {
            addSpec.setLabelId(labelId);
        }
        if (tmplId > 0) {
            addSpec.setTmplId(tmplId);
        }
        // An empty dimSeq defaults to 1. Any other value must parse as a long, or Long.valueOf
        // throws NumberFormatException.
        long  specSeq = Long.valueOf(TextUtils.isEmpty(dimSeq) ? "1" : dimSeq);
        addSpec.setSeq(specSeq);
        addSpec.setAvailable(true);

        // fromSeq -1 and fromPosition -1 make findInsertIndex scan from index 0 for the first seq
        // >= specSeq. For example, seqs [1, 3, 5] and new seq 3 give index 1, just before the
        // existing 3; when no such entry exists, the spec is appended at the end.
        int index = findInsertIndex(-1, specSeq, dimension, -1);
        dimension.add(index, addSpec);
        return dimension;
    }

    /**
     * 添加规格列表
     *
     * @param dimName    规格名称
     * @param isChecked  是否选中
     * @param dimSeq     / 排序
     * @param specList     规格列表
     */
    public List<ProdSpecVOSubmit> addSpecSimple(boolean isColorNo, String dimName, String dimNumber, String dimSeq, boolean isChecked, List<ProdSpecVOSubmit> specList) {
        // Passes 0 for the photo, label and template ids, which addSpec leaves unset.
        return addSpec(isColorNo, dimName, dimNumber, dimSeq, 0, 0, 0, isChecked, specList);
    }

    /**
     * 修改规格列表
     *
     * @param dimName     规格名称
     * @param dimSeq      排序
     * @param specList      规格列表
     * @param editPosition 修改位置
     */
    public List<ProdSpecVOSubmit> updateSpec(boolean isColorNo, String dimName, String dimNumber, String dimSeq, List<ProdSpecVOSubmit> specList, int editPosition) {
        // An out-of-range editPosition leaves the list untouched. An empty name or seq keeps the
        // old value, but the color number is always overwritten, even with an empty one. The entry
        // is not moved when its seq changes.
        if (editPosition >= 0 && editPosition < specList.size()) {
            ProdSpecVOSubmit dimApply = specList.get(editPosition);
            if (!TextUtils.isEmpty(dimName)) {
                dimApply.setName(dimName);
            }
            if (!TextUtils.isEmpty(dimSeq)) {
                dimApply.setSeq(Long.valueOf(dimSeq));
            }
            dimApply.setColorNumber(isColorNo,dimNumber);

        }
        return specList;
    }

    /**
     * 返回合适的插入 index
     * 列表为空 返回list.size()
     * if  fromSeq <  toSeq 返回列表index 需要 查找出第一个大于等于toSeq的元素index 找不到返回list.size()
     * if  fromSeq > toSeq 返回列表index  查找出第一个小于等于toSeq的元素后一个index 找不到返回 0
     *   fromSeq =toSeq 不用移动了 返回-1
     */
    private int findInsertIndex(long fromSeq, long toSeq, List<ProdSpecVOSubmit> list, int fromPosition) {
        // The upward scan starts just after fromPosition. The downward scan walks back from just
        // before fromPosition and inserts after the first entry whose seq is <= toSeq. For
        // example, seqs [1, 4, 6, 9] with fromPosition 3 and toSeq 5 stop at the 4 (index 1) and
        // return 2.
        int index = -1;
        if (SerializeUtils.isEmpty(list)) {
            return list.size();
        } else if (fromSeq <= toSeq) {
            if (fromSeq == toSeq) return -1;
            for (int i = fromPosition + 1; i < list.size(); i++) {
                if (list.get(i).getSeq() >= toSeq) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                index = list.size();
            }
            return index;
        }else {
            for (int i = fromPosition - 1; i >= 0; i--) {
                if (list.get(i).getSeq() <= toSeq) {
                    index = i + 1;
                    break;
                }
            }
            if (index == -1) {
                index = 0;
            }
            return index;
        }
    }


}
