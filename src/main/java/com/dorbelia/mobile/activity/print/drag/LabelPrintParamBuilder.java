/*
 * Turns one product print request plus the measured on-screen label preview into a list of printer
 * parameter objects, one per product tag. buildParams reads each preview view's window position
 * relative to the label container and its measured size, then attaches a code label, an optional
 * remark, a watermark tip and one text label per draggable panel item. getRelativeLocation does
 * the coordinate conversion, and the other private helpers resolve template fonts, the owner
 * address and the product type text. layoutLabels then restacks the item labels vertically by
 * wrapped line count, so the preview must be laid out and measured before buildParams is called.
 */
package com.dorbelia.mobile.activity.print.drag;

import android.text.TextUtils;
import android.view.View;

import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.drag.bean.PrintLabelItemBean;
import com.dorbelia.mobile.bean.print.ProdPrintTagVO;
import com.dorbelia.mobile.utility.print.PrintLabel;
import com.dorbelia.mobile.utility.print.PrintLabelParam;
import com.dorbelia.mobile.utility.print.tsc.TscUtils;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.LabelPrintTemplatePropVO;
import com.zalvania.base.common.bean.crm.owner.LabelPrintTemplateVO;
import com.zalvania.base.common.bean.crm.owner.LabelPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdTagParallelUnitQtyVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.util.ArrayList;
import java.util.List;

import thermal.Gravity;

/**
 * Stateless holder of static helpers; nothing is cached between calls, so every call reads the
 * current view measurements again.
 */
public class LabelPrintParamBuilder {
    /**
     * Returns null when the request has no product tags; otherwise returns one PrintLabelParam per
     * tag, in tag order. The views under root must already be measured, because positions and
     * sizes come from getMeasuredWidth, getMeasuredHeight and getLocationInWindow. The panel
     * supplies the user-arranged text items, and their rects decide where each text label goes.
     */
    public static ArrayList<PrintLabelParam> buildParams(ProdPrintTagVO prodPrintTagVO, View root, PrintLabelPanel panel) {
        LabelPrintVO labelPrintVO = prodPrintTagVO.getLabelPrintVO();
        List<ProdTagVO> prodTagVOS = prodPrintTagVO.getProdTagVOS();
        boolean parallelFlag = ParseUtils.unboxBoolean(prodPrintTagVO.getParallUnitFlag());
        List<ProdUnitExtVO> unitVOS = prodPrintTagVO.getUnitList();

        // Its measured size becomes each PrintLabelParam's canvas size and also the full-width
        // fallback for the code and remark labels.
        View root_holder = root.findViewById(R.id.ll_print_label_real_holder);
        ArrayList<PrintLabelParam> ret = new ArrayList<>();

        // This check runs after ret is created, so an empty tag list gives null rather than an
        // empty list, and callers must handle both.
        if (ParseUtils.isEmptyList(prodTagVOS)) {
            return null;
        }
        for (ProdTagVO prodTagVO : prodTagVOS) {
            // Read inside the loop but from the same view, so every tag gets the same canvas size.
            int holderWidth = root_holder.getMeasuredWidth();
            int holderHeight = root_holder.getMeasuredHeight();

            PrintLabelParam param = new PrintLabelParam(holderWidth, holderHeight);
            param.setTemplateSize(labelPrintVO.getPrintTagSize());
            param.setPrintCount(labelPrintVO.getPrintCount());

            List<PrintLabel> labels = new ArrayList<>();

            // Any code type other than "NONE" puts the watermark tip on the left side; "NONE" uses
            // the right-side tip view instead. The remark label is only built inside this branch.
            if (!"NONE".equals(labelPrintVO.getPrintCodeType())) {
                // The code image is a fixed 135dp square, converted to pixels for the current
                // screen density.
                int codeSize = DensityUtils.dip2px(root.getContext(), 135.0F);
                // Positions are taken relative to ll_print_label_container, the same reference
                // used for the remark and watermark labels.
                int[] codeLoc = LabelPrintParamBuilder.getRelativeLocation(root
                        .findViewById(R.id.iv_code), root.findViewById(R.id.ll_print_label_container));
                // With no panel items the barcode spans the whole holder width and is centered;
                // with items it keeps the 135dp width and is left aligned so the text can sit
                // beside it.
                if ("BARCODE".equals(labelPrintVO.getPrintCodeType())) {
                    // A missing barcode becomes an empty string, so the label is still created and
                    // attached.
                    String barcode = TextUtils.isEmpty(prodTagVO.getBarcode()) ? "" : prodTagVO.getBarcode();
                    PrintLabel codeLabel = new PrintLabel(barcode, codeLoc[0], codeLoc[1],
                            panel.getItems().isEmpty() ? root.findViewById(R.id.ll_print_label_real_holder).getMeasuredWidth() : codeSize, codeSize, labelPrintVO.getPrintCodeType());
                    codeLabel.setGravity(panel.getItems().isEmpty() ? Gravity.CENTER : Gravity.LEFT);
                    param.setCodeLabel(codeLabel);
                } else if ("QRCODE".equals(labelPrintVO.getPrintCodeType())) {
                    // A QR code always uses the square codeSize and leaves the gravity unset,
                    // unlike the barcode.
                    String barcodeUrl = TextUtils.isEmpty(prodTagVO.getQrCodeUrl()) ? "" : prodTagVO.getQrCodeUrl();
                    PrintLabel qrLabel = new PrintLabel(barcodeUrl, codeLoc[0], codeLoc[1], codeSize, codeSize, labelPrintVO.getPrintCodeType());

                    param.setQRLabel(qrLabel);
                }
                if (labelPrintVO.isPrintRemarkFlag()) {
                    View remarkView = root.findViewById(R.id.tv_print_remark);
                    int[] remarkLoc = getRelativeLocation(remarkView, root.findViewById(R.id.ll_print_label_container));
                    String remark = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_remark),
                            TextUtils.isEmpty(labelPrintVO.getPrintRemark()) ? "" : labelPrintVO.getPrintRemark());
                    // Font size and style come from the "printRemarkFlag" prop of the first
                    // template, which means getTemplates() must hold at least one entry whenever
                    // the remark flag is on. If no such prop exists, the fallback is "SMALL" and
                    // "NORMAL".
                    LabelPrintTemplatePropVO borderProp = findTemplateProp("printRemarkFlag", labelPrintVO.getTemplates().get(0));
                    // Without panel items the remark takes the full holder width. Otherwise it
                    // takes the left column width minus 30dp, converted to pixels.
                    int width = panel.getItems().isEmpty() ?
                            root.findViewById(R.id.ll_print_label_real_holder).getMeasuredWidth() :
                            root.findViewById(R.id.ll_left).getMeasuredWidth() - DensityUtils.dip2px(root_holder.getContext(), 30.0F);
                    PrintLabel remarkLabel = new PrintLabel(remark, remarkLoc[0], remarkLoc[1],
                            width,
                            remarkView.getMeasuredHeight(), 2, borderProp == null ? "SMALL" : borderProp.getFontSize(), borderProp == null ? "NORMAL" : borderProp.getFontStyle());
                    remarkLabel.setGravity(panel.getItems().isEmpty() ? Gravity.CENTER : Gravity.LEFT);
                    param.setRemarkLabel(remarkLabel);
                }

                // The watermark text is the same string resource in both branches; only the source
                // view and its column width (ll_left or ll_right) differ.
                View mzpfTip = root.findViewById(R.id.tv_mz_tip_left);
                int[] mzpfTipLoc = getRelativeLocation(mzpfTip, root.findViewById(R.id.ll_print_label_container));
                String mzpfTipValue = ResourceUtils.getString(R.string.print_label_mz_tip);
                PrintLabel mzpfTipLabel = new PrintLabel(mzpfTipValue, mzpfTipLoc[0], mzpfTipLoc[1], root.findViewById(R.id.ll_left).getMeasuredWidth(), mzpfTip.getMeasuredHeight(), 1);

                param.setWaterMark(mzpfTipLabel);
            } else {
                View mzpfTip = root.findViewById(R.id.tv_mz_tip_right);
                int[] mzpfTipLoc = getRelativeLocation(mzpfTip, root.findViewById(R.id.ll_print_label_container));
                String mzpfTipValue = ResourceUtils.getString(R.string.print_label_mz_tip);
                PrintLabel mzpfTipLabel = new PrintLabel(mzpfTipValue, mzpfTipLoc[0], mzpfTipLoc[1], root.findViewById(R.id.ll_right).getMeasuredWidth(), mzpfTip.getMeasuredHeight(), 1);

                param.setWaterMark(mzpfTipLabel);
            }
            // Called before any item.getRect() is read below, so the rects used for label
            // placement come after this refresh.
            panel.updateItemRects();
            // Stays -1 when the panel has no items, which skips layoutLabels. Otherwise it is
            // labels.size() taken before any item label is added; since labels is new for each
            // tag, that value is 0.
            int price_index = -1;
            if (!ParseUtils.isEmptyList(panel.getItems())) {
                price_index = labels.size();
                for (PrintLabelItemBean item : panel.getItems()) {
                    // Default value for every field that has no usable data, for example a spec id
                    // of 0 or an empty batch number.
                    String str = String.format("%s", "--");
                    // Each recognised prop adds exactly one label placed at the item's rect, using
                    // the item's own font size and style. A prop string not listed here adds
                    // nothing, and the item is silently skipped.
                    switch (item.getProp()) {
                        case "printNameFlag":
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_name),
                                    TextUtils.isEmpty(prodTagVO.getProdName()) ? "" : prodTagVO.getProdName());
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 2, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printSpecFlag":
                            // Both the id and the name are required: the name is used only when
                            // the id is non-zero and the name is not empty, otherwise the field
                            // prints "--". The spec, color, batch and warehouse cases follow this
                            // same rule.
                            if (prodTagVO.getProdSpecId().longValue() != 0 && !TextUtils.isEmpty(prodTagVO.getProdSpecName())) {
                                str = prodTagVO.getProdSpecName();
                            }
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_spec), str);
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printColorFlag":
                            if (prodTagVO.getProdColorId().longValue() != 0 && !TextUtils.isEmpty(prodTagVO.getProdColorName())) {
                                str = prodTagVO.getProdColorName();
                            }
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_color), str);
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printInvBatchFlag":
                            if (prodTagVO.getBatchId().longValue() != 0 && !TextUtils.isEmpty(prodTagVO.getBatchNumber())) {
                                str = prodTagVO.getBatchNumber();
                            }
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_batch), str);
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printColorNumberFlag":
                            // Color number has no id check; only an empty string falls back to
                            // "--".
                            if (!TextUtils.isEmpty(prodTagVO.getColorNumber())) {
                                str = prodTagVO.getColorNumber();
                            }
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_color_num), str);
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printOutboundBalanceQtyFlag":
                            // The prefix depends on the tag source. "processIn" and "purchase" get
                            // the inbound gap text, and every other source, including null, gets
                            // the outbound gap text. The quantity formatting is the same for both.
                            if ("processIn".equals(prodTagVO.getSource()) || "purchase".equals(prodTagVO.getSource())) {
                                str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_in_gap),
                                        ThousandsFormatUtils.formatThousands(AppContextHolder.getInstance().getContext(), BigDecimalUtils.decimalFormat.
                                                format(prodTagVO.getOutboundBalanceQty()), -1));
                            } else {
                                str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_out_gap),
                                        ThousandsFormatUtils.formatThousands(AppContextHolder.getInstance().getContext(), BigDecimalUtils.decimalFormat.
                                                format(prodTagVO.getOutboundBalanceQty()), -1));
                            }

                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printValuationQtyFlag":
                            // The quantity goes through decimalFormat first and formatThousands
                            // second, which is the same two-step formatting used for the other
                            // quantity fields.
                            str = BigDecimalUtils.decimalFormat.format(prodTagVO.getValuationQty());
                            str = ThousandsFormatUtils.formatThousands(AppContextHolder.getInstance().getContext(), str, -1);
                            StringBuffer priceFlag = new StringBuffer();
                            // Only when the parallel-unit flag is set does it append the alias of
                            // the first non-null, available unit bound to "valuationQty". The
                            // alias follows the number with no separator; for example, an alias
                            // "m" yields prefix + number + "m".
                            if (parallelFlag && !ParseUtils.isEmptyList(unitVOS)) {
                                for (ProdUnitExtVO prodUnitExtVO : unitVOS) {
                                    if (prodUnitExtVO != null && "valuationQty".equals(prodUnitExtVO.getBindQty())
                                            && prodUnitExtVO.isAvailable()) {
                                        priceFlag.append(TextUtils.isEmpty(prodUnitExtVO.getAliasName()) ? "" : prodUnitExtVO.getAliasName());
                                        break;
                                    }
                                }
                            }
                            str = String.format("%s%s%s", ResourceUtils.getString(R.string.label_setting_price_yard),
                                    str, priceFlag);
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printForecastOutQtyFlag":
                            List<ProdTagParallelUnitQtyVO> parallelEntries = prodTagVO.getParallelUnitQtyList();
                            // Uses the same source rule as the outbound balance case: "processIn"
                            // or "purchase" choose the inbound text, and any other source chooses
                            // the outbound text.
                            String outType = "processIn".equals(prodTagVO.getSource()) || "purchase".equals(prodTagVO.getSource()) ?
                                    ResourceUtils.getString(R.string.label_setting_in_yard) :
                                    ResourceUtils.getString(R.string.label_setting_out_yard);
                            String yard = "";
                            // In parallel mode the text is built from every checked unit entry,
                            // and an empty entry list leaves yard as "". In non-parallel mode it
                            // is the single expected outbound quantity.
                            if (parallelFlag) {
                                if (!ParseUtils.isEmptyList(parallelEntries)) {

                                    List<ThousandsEntity.InnerTData> tDatas = new ArrayList<>();
                                    for (ProdTagParallelUnitQtyVO prodTagParallelUnitQtyVO : parallelEntries) {
                                        if (prodTagParallelUnitQtyVO != null) {
                                            // Entries that are not checked add nothing, so only
                                            // units marked as checked appear on the label.
                                            if (prodTagParallelUnitQtyVO.getParallelCheckedUnit()) {
                                                // When the owner's global setting flag is on, each
                                                // checked entry adds a pair to tDatas: the quantity
                                                // with flag 1 and the unit name with flag 0. These
                                                // pairs are rendered together later instead of being
                                                // concatenated here.
                                                if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
                                                    String expect = BigDecimalUtils.decimalFormat.format(prodTagParallelUnitQtyVO.getParallelExpectedOutboundQty());
                                                    tDatas.add(new ThousandsEntity.InnerTData(expect, 1));

                                                    String alias = TextUtils.isEmpty(prodTagParallelUnitQtyVO.getParallelUnitName()) ? "" : prodTagParallelUnitQtyVO.getParallelUnitName();
                                                    tDatas.add(new ThousandsEntity.InnerTData(alias, 0));

                                                } else {
                                                    // When the global setting flag is off, each checked
                                                    // entry's quantity and unit name are appended back
                                                    // to back. For example, 10 "m" followed by 5 "kg"
                                                    // gives "10m5kg".
                                                    yard += String.format("%s%s", BigDecimalUtils.decimalFormat.format(prodTagParallelUnitQtyVO
                                                                    .getParallelExpectedOutboundQty()),
                                                            TextUtils.isEmpty(prodTagParallelUnitQtyVO.getParallelUnitName()) ? "" : prodTagParallelUnitQtyVO
                                                    .getParallelUnitName());
                                                }
                                            }
                                        }
                                    }

                                    // If any pairs were collected, the rendered spanned text
                                    // replaces yard completely, and only its plain string form is
                                    // kept for printing.
                                    if (!CollectionUtils.isListEmpty(tDatas)) {
                                        yard = ThousandsFormatUtils.toSpannedText(AppContextHolder.getInstance().getContext(), new ThousandsEntity(tDatas)).toString();
                                    }

                                }
                            } else {
                                yard = ThousandsFormatUtils.formatThousands(AppContextHolder.getInstance().getContext(), BigDecimalUtils.decimalFormat.format(prodTagVO.getExpectedOutboundQty()), -1);
                            }
                            str = String.format("%s%s", outType, yard);
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printClassifyFlag":
                            // formatProdType maps an empty type, or the default-client text, to
                            // "--".
                            String type = formatProdType(prodTagVO.getProdType());
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_classify), type);
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printWareFlag":
                            if (prodTagVO.getWhId().longValue() != 0 && !TextUtils.isEmpty(prodTagVO.getWhName())) {
                                str = prodTagVO.getWhName();
                            }
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_warehouse), str);
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printLabelNumberFlag":
                            // Same pattern as the valuation quantity, but it binds the alias of
                            // the first available unit whose bind quantity is "labelQty". Here the
                            // thousands formatting is applied after the alias search rather than
                            // before it.
                            str = BigDecimalUtils.decimalFormat.format(prodTagVO.getLabelQty());
                            StringBuffer labelQtyFlag = new StringBuffer();
                            if (parallelFlag && !ParseUtils.isEmptyList(unitVOS)) {
                                for (ProdUnitExtVO prodUnitExtVO : unitVOS) {
                                    if (prodUnitExtVO != null && "labelQty".equals(prodUnitExtVO.getBindQty())
                                            && prodUnitExtVO.isAvailable()) {
                                        labelQtyFlag.append(TextUtils.isEmpty(prodUnitExtVO.getAliasName()) ? "" : prodUnitExtVO.getAliasName());
                                        break;
                                    }
                                }
                            }
                            str = ThousandsFormatUtils.formatThousands(AppContextHolder.getInstance().getContext(), str, -1);
                            str = String.format("%s%s%s", ResourceUtils.getString(R.string.label_setting_label_yard),
                                    str, labelQtyFlag);
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printTelFlag":
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_phone),
                                    TextUtils.isEmpty(labelPrintVO.getPrintTel()) ? "" : labelPrintVO.getPrintTel());
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printEmptyErrorFlag":
                            // Balance quantity gets the same decimalFormat then formatThousands
                            // treatment, under the gap prefix.
                            str = BigDecimalUtils.decimalFormat.format(prodTagVO.getBalanceQty());
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_gap),
                                    ThousandsFormatUtils.formatThousands(AppContextHolder.getInstance().getContext(), str, -1));
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 1, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printOwnerAddressFlag":
                            // The address comes from the owner's enterprise address list, not from
                            // the tag, so it is the same on every tag's label.
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_address),
                                    getOwnerAddress(labelPrintVO));
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 3, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printRemarkFlag":
                            // This is separate from the fixed remark label above: it is a panel
                            // item, so it uses the item's rect and font instead of the remark
                            // view's position.
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_remark),
                                    TextUtils.isEmpty(labelPrintVO.getPrintRemark()) ? "" : labelPrintVO.getPrintRemark());
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 2, item.getFontSize(), item.getFontStyle()));
                            break;
                        case "printOwnerNameFlag":
                            str = String.format("%s%s", ResourceUtils.getString(R.string.label_setting_ownerName),
                                    TextUtils.isEmpty(labelPrintVO.getPrintOwnerName()) ? "" : labelPrintVO.getPrintOwnerName());
                            labels.add(new PrintLabel(str, item.getRect().left,
                                    item.getRect().top, item.getRect().width(),
                                    item.getRect().height(), 2, item.getFontSize(), item.getFontStyle()));
                            break;

                    }
                }

            }
            // Labels are attached before layoutLabels runs, so the y positions on these same
            // PrintLabel objects are changed after they have been handed to param.
            param.setLabels(labels);
            if (price_index > -1) {
                layoutLabels(labels, price_index);
            }
            ret.add(param);
        }

        // Params are in the same order as prodTagVOS, and each one shares the code, remark and
        // watermark geometry.
        return ret;
    }

    /**
     * Returns the first prop whose name equals prop, or null if the template has no props or none
     * match. The template itself must not be null.
     */
    private static LabelPrintTemplatePropVO findTemplateProp(String prop, LabelPrintTemplateVO template) {
        if (!ParseUtils.isEmptyList(template.getProps())) {
            for (LabelPrintTemplatePropVO p : template.getProps()) {
                if (prop.equals(p.getProp())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Falls back to "--" when the owner has no addresses, when the chosen id matches no address,
     * or when the first entry is null in the default case.
     */
    private static String getOwnerAddress(LabelPrintVO labelPrintVO) {
        String address = "--";
        long id = ParseUtils.unboxLong(labelPrintVO.getAddressId());
        List<AddressVO> vos = OwnerVO.getOwnerVO().getEnterpriseInfoVO().getAddressVOs();
        if (!ParseUtils.isEmptyList(vos)) {
            if (id == 0) { // 未选择地址id则取多地址列表中的第一个
                if (vos.get(0) != null) {
                    address = vos.get(0).getFullAddress();
                }
            } else {
                // Only non-null entries are compared, and the first one whose unboxed id equals
                // the chosen id wins.
                for (AddressVO vo : vos) {
                    if (vo != null && ParseUtils.unboxLong(vo.getId()) == id) {
                        address = vo.getFullAddress();
                        break;
                    }
                }
            }
        }
        return address;
    }

    /**
     * Converts src's window position into coordinates relative to dist by subtracting dist's
     * window position. For example, src at (120, 300) and dist at (20, 100) give (100, 200). The
     * array filled with src's position is the one returned, and both views must already be
     * attached and laid out.
     */
    public static int[] getRelativeLocation(View src, View dist) {
        int[] loc = new int[2];
        int[] distLoc = new int[2];
        src.getLocationInWindow(loc);
        dist.getLocationInWindow(distLoc);
        loc[0] -= distLoc[0];
        loc[1] -= distLoc[1];

        return loc;
    }

    /**
     * 重新根据次序和文字行数，分配文字y坐标
     */
    private static void layoutLabels(List<PrintLabel> labels, int startIndex) {
        // Holds the y of the label placed last, and each following label is positioned from it.
        int orderIndex = -1;
        if (!ParseUtils.isEmptyList(labels)) {
            for (int i = startIndex; i < labels.size(); i++) {
                PrintLabel label = labels.get(i);
                // Labels whose code type is "NONE" lose 50 px of width. Because the width is
                // reduced here before the next iteration wraps this label's text, each label is
                // wrapped using its narrower width.
                if ("NONE".equals(label.getCodeType())) {
                    label.setWidth(label.getWidth() - 50);
                }
                // The first label keeps the y from its panel rect, and it becomes the anchor for
                // everything stacked below it.
                if (i == startIndex) {
                    orderIndex = label.getY();
                } else {
                    PrintLabel last = labels.get(i - 1);
                    // The previous label's font name sets the line-height multiplier: SMALL is 1,
                    // MEDIUM is 2, LARGE is 3. Any other or null font size counts as 1.
                    int fontSize = 1;
                    if ("SMALL".equals(last.getFontSize())) {
                        fontSize = 1;
                    } else if ("MEDIUM".equals(last.getFontSize())) {
                        fontSize = 2;
                    } else if ("LARGE".equals(last.getFontSize())) {
                        fontSize = 3;
                    }
                    // The previous label's text is wrapped at its width with that multiplier to
                    // find how many lines it occupies.
                    List<String> lines = TscUtils.wrapText(last.getWidth(), last.getPrintValue(), fontSize);
                    // The line count is capped by the label's maxLines, so text that would be
                    // truncated does not push the next label further down.
                    int lineSize = Math.min(last.getMaxLines(), lines.size());
                    // Each line takes 24 px times the multiplier plus 6 px of spacing. For
                    // example, a previous y of 100 with MEDIUM font and 3 wrapped lines capped to
                    // 2 gives 100 + 2*24*2 + 2*6 = 208.
                    label.setY(orderIndex + lineSize * 24 * fontSize + lineSize * 6);
                    orderIndex = label.getY();
                }
            }
        }
    }

    private static String formatProdType(String prodType) {
        // The default-client string resource is treated like an empty value, so that type never
        // prints as text and shows "--" instead.
        if (TextUtils.isEmpty(prodType) || ResourceUtils.getString(R.string.default_client).equals(prodType)) {
            return "--";
        } else {
            return prodType;
        }
    }


}
