/*
 * Turns company-setting keys into the text shown for them: a type string first picks a group, then
 * the key is matched inside that group to an Android string resource. A few labels depend on state
 * outside the arguments. The backstepping label reads the static business settings stored through
 * setOwnerBizVO, and the purchase-apply print label reads owner info from the PrintDataManager
 * singleton. A key with no match is handed back unchanged, and a missing Context yields an empty
 * string. The same key can resolve differently in different groups, so callers must pass the group
 * the key belongs to.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

/**
 * Every member is static, so callers use the class directly and never create it. The only state is
 * the ownerBizVO field, which all callers share.
 */
public class CompanySettingLabels {
    /**
     * Reports whether label quantity is switched on for the given owner, reading the flag from the
     * owner's business settings.
     */
    public static boolean isLabelQtyEnabled(OwnerVO ownerVO) {
        // The && short-circuits, so a null owner gives false and getOwnerBizVO is never called on
        // it; a non-null owner's business object is read without a further check.
        return ownerVO != null && ownerVO.getOwnerBizVO().isLabelQtyFlag();
    }

    /**
     * Business settings consulted only by the amountBacksteppingFunctionFlag label. The field is
     * public and static, so the last value set by any caller is what every later lookup sees;
     * while it is null that label never gets a suffix.
     */
    public static OwnerBizVO ownerBizVO;

    /**
     * Call this once the owner's business settings are known and before building labels, otherwise
     * the backstepping label falls back to its plain text. Passing null clears the stored
     * settings.
     */
    public static void setOwnerBizVO(OwnerBizVO ownerBizVO) {
        CompanySettingLabels.ownerBizVO = ownerBizVO;
    }

    // Returns the display label for a setting key within the given group; unknown keys are returned as is.
    public static String getSettingLabel(Context context, String key, String type) {
        // Without a Context no resource can be loaded, so an empty string is returned here rather
        // than the key, unlike the unknown-key fallback at the end.
        if (context == null) {
            return "";
        }
        // The type is dereferenced at once, so it must not be null; the key is dereferenced only
        // once a group matches. All matching uses case-sensitive equals, so "Print" or "BIZ"
        // selects no group and the key comes back unchanged.
        if (type.equals("industry")) {
            // Industry keys each map to one resource; a key that matches none of these leaves the
            // chain and reaches the final return of the key.
            if (key.equals("metalMachineryFlag")) {
                return context.getString(R.string.company_setting_industry_metalMachinery);
            } else if (key.equals("plasticFlag")) {
                return context.getString(R.string.company_setting_industry_plastic);
            } else if (key.equals("toyFlag")) {
                return context.getString(R.string.company_setting_industry_toy);
            } else if (key.equals("scarfDressFlag")) {
                return context.getString(R.string.company_setting_industry_scarfDress);
            } else if (key.equals("hatBoxFlag")) {
                // hatBoxFlag, hatFlag (64) and boxFlag (66) are separate keys with separate
                // labels; equals never matches one key against part of another.
                return context.getString(R.string.company_setting_industry_hatBox);
            } else if (key.equals("glassClockFlag")) {
                // The resource name here differs from the key's spelling, so a search for the key
                // text alone will not find the resource it uses.
                return context.getString(R.string.company_setting_industry_glassClockh);
            } else if (key.equals("stationeryFlag")) {
                return context.getString(R.string.company_setting_industry_stationery);
            } else if (key.equals("packagePaperFlag")) {
                return context.getString(R.string.company_setting_industry_packagePaper);
            } else if (key.equals("rainGearFlag")) {
                return context.getString(R.string.company_setting_industry_rainGear);
            } else if (key.equals("otherFlag")) {
                // otherFlag is an ordinary key with its own label, not a catch-all; unmatched keys
                // still go to the final fallback.
                return context.getString(R.string.company_setting_industry_other);
            } else if (key.equals("beautyFlag")) {
                return context.getString(R.string.company_setting_industry_beauty);
            } else if (key.equals("beddingFlag")) {
                return context.getString(R.string.company_setting_industry_beddin);
            } else if (key.equals("electronicFlag")) {
                return context.getString(R.string.company_setting_industry_electronic);
            } else if (key.equals("homeApplianceFlag")) {
                return context.getString(R.string.company_setting_industry_homeAppliance);
            } else if (key.equals("dailyArticlesFlag")) {
                return context.getString(R.string.company_setting_industry_dailyArticles);
            } else if (key.equals("textileFlag")) {
                return context.getString(R.string.company_setting_industry_textile);
            } else if (key.equals("lightAccessFlag")) {
                // Key and resource names differ here too, so check R references rather than key
                // text when renaming either.
                return context.getString(R.string.company_setting_industry_lighting_accessories);
            } else if (key.equals("furnitDecoratFlag")) {
                return context.getString(R.string.company_setting_industry_furnitDecorat);
            } else if (key.equals("hatFlag")) {
                return context.getString(R.string.company_setting_industry_hat);
            } else if (key.equals("boxFlag")) {
                return context.getString(R.string.company_setting_industry_box);
            } else if (key.equals("lineLaceFlag")) {
                return context.getString(R.string.company_setting_industry_line_lace);
            } else if (key.equals("decorationFlag")) {
                return context.getString(R.string.company_setting_industry_decoration);
            } else if (key.equals("doorWinProcessFlag")) {
                return context.getString(R.string.company_setting_industry_door_win_process);
            } else if (key.equals("materialsBuildingFlag")) {
                return context.getString(R.string.company_setting_industry_materials_building);
            } else if (key.equals("leatherFlag")) {
                return context.getString(R.string.company_setting_industry_leather);
            } else if (key.equals("foreignFlag")) {
                return context.getString(R.string.company_setting_industry_foreign);
            } else if (key.equals("foodFlag")) {
                return context.getString(R.string.company_setting_industry_food);
            } else if (key.equals("drugFlag")) {
                return context.getString(R.string.company_setting_industry_drug);
            } else if (key.equals("frozenFlag")) {
                return context.getString(R.string.company_setting_industry_frozen);
            } else if (key.equals("jewelleryFlag")) {
                return context.getString(R.string.company_setting_industry_jewellery);
            } else if (key.equals("agriculProductFlag")) {
                return context.getString(R.string.company_setting_industry_agriculture);
            }else if (key.equals("mobileDigitalFlag")) {
                return context.getString(R.string.company_setting_industry_mobileDigitalFlag);
            }else if (key.equals("threeCParts")) {
                return context.getString(R.string.company_setting_industry_threeCParts);
            }else if (key.equals("highConsumerFlag")) {
                return context.getString(R.string.company_setting_industry_highConsumerFlag);
            }
        } else if (type.equals("biz")) {
            if (key.equals("contractAmount")) {
                return context.getString(R.string.company_setting_biz_contractAmount);
            } else if (key.equals("deliveryAmount")) {
                return context.getString(R.string.company_setting_biz_deliveryAmount);
            } else if (key.equals("custNoFlag")) {
                return context.getString(R.string.company_setting_biz_custNo);
            } else if (key.equals("logisticsFlag")) {
                return context.getString(R.string.company_setting_biz_logistics);
            } else if (key.equals("orderCancelFlag")) {
                return context.getString(R.string.company_setting_biz_orderCancel);
            } else if (key.equals("fastPurchaseFlag")) {
                return context.getString(R.string.company_setting_biz_fastPurchase);
            } else if (key.equals("custFormulaFlag")) {
                return context.getString(R.string.company_setting_biz_custFormula);
            } else if (key.equals("separateWareFlag")) {
                return context.getString(R.string.company_setting_biz_separateWare);
            } else if (key.equals("yardsFlag")) {
                // This biz key borrows a resource named with the item prefix. The same yardsFlag
                // value, read from ownerBizVO, also decides whether the backstepping label can get
                // its by-number suffix.
                return context.getString(R.string.company_setting_item_yards);
            } else if (key.equals("strictModeFlag")) {
                return context.getString(R.string.company_setting_biz_strict_mode);
            } else if (key.equals("salesAbovePurchaseFlag")) {
                return context.getString(R.string.company_setting_biz_sales_above_purchase);
            } else if (key.equals("compositeProcessingFlag")) {
                return context.getString(R.string.company_setting_biz_compositeProcessingFlag);
            } else if (key.equals("morePriceFlag")) {
                return context.getString(R.string.company_setting_biz_multi_price);
            } else if (key.equals("customDigitsFlag")) {
                return context.getString(R.string.company_setting_biz_custom_digit);
            } else if (key.equals("inventoryWarningFlag")) {
                return context.getString(R.string.company_setting_biz_stock_warning);
            } else if (key.equals("ownInvRemarkFlag")) {
                return context.getString(R.string.company_setting_biz_independent_inventory);
            } else if (key.equals("shoesHatsModuleFlag")) {
                return context.getString(R.string.company_setting_biz_shoes_and_hats);
            } else if (key.equals("automaticRecDelFlag")) {
                return context.getString(R.string.company_setting_biz_automatic_RecDel);
            } else if (key.equals("taxPriceType")) {
                return context.getString(R.string.company_setting_biz_tax_PriceType);
            } else if (key.equals("orderChooseGiftFlag")) {
                return context.getString(R.string.company_setting_biz_order_choose_gift);
            } else if (key.equals("shelfLifeFlag")) {
                return context.getString(R.string.company_setting_biz_shelfLifeFlag);
            } else if (key.equals("parallUnitFlag")) {
                // The key is spelled parallUnitFlag, and its label comes from a general resource
                // rather than one under the company_setting_biz prefix.
                return context.getString(R.string.parallel_unit);
            } else if (key.equals("finalCostType")) {
                return context.getString(R.string.company_setting_biz_final_cost_type);
            } else if (key.equals("bindSalesManFlag")) {
                return context.getString(R.string.company_setting_biz_bind_sales_man_flag);
            }else if (key.equals("snManagerFlag")) {
                return context.getString(R.string.company_setting_biz_bind_sn_manager_flag);
            }else if (key.equals("expenseIncomeAveragePriceFlag")) {
                return context.getString(R.string.company_setting_biz_expenseIncomeAveragePriceFlag);
            }else if (key.equals("amountBacksteppingFunctionFlag")) {
                // Both the null check and the enabled flag must pass before the function type is
                // looked at. If setOwnerBizVO was never called, or the feature is off, the plain
                // label is used.
                if(ownerBizVO!=null&&ownerBizVO.isAmountBacksteppingFunctionFlag()) {
                    // The price mode is tested first and ignores the serial-number and yards
                    // flags, so it gets its suffix whatever those are. The literal goes on the
                    // left of equals, so a null type simply fails the test.
                    if("backsteppingPrice".equals(ownerBizVO.getAmountBacksteppingFunctionType())) {
                        // The result is the base label, a line break, then the mode text in
                        // parentheses. If the base text were X and the price text P, the label
                        // would read X on one line and (P) on the next.
                        return context.getString(R.string.company_setting_biz_amountBacksteppingFunctionFlag)+ "\n("+context.getString(R.string.back_step_dialog_by_price)+")";
                    }else  if("backsteppingNumber".equals(ownerBizVO.getAmountBacksteppingFunctionType())&&!ownerBizVO.isSnManagerFlag()&&!ownerBizVO.isYardsFlag()){
                        return context.getString(R.string.company_setting_biz_amountBacksteppingFunctionFlag)+ "\n("+context.getString(R.string.back_step_dialog_by_number)+")";
                    }else {
                        return context.getString(R.string.company_setting_biz_amountBacksteppingFunctionFlag);
                    }
                }else {
                    // Reached when no business settings are stored or the backstepping feature is
                    // off.
                    return context.getString(R.string.company_setting_biz_amountBacksteppingFunctionFlag);
                }
            }else if (key.equals("onlinePaymentFlag")) {
                return context.getString(R.string.company_setting_online_pay);
            }else if (key.equals("grossProfitType")) {
                return context.getString(R.string.gross_profit_type_flag);
            }
        } else if (type.equals("item")) {

            // Product-item keys. Some key names also appear in other groups, and the type chosen
            // above decides which label they get.
            if (key.equals("specFlag")) {
                return context.getString(R.string.company_setting_item_spec);
            } else if (key.equals("boxFlag")) {
                return context.getString(R.string.company_setting_item_box);
            } else if (key.equals("skuFlag")) {
                return context.getString(R.string.company_setting_item_sku);
            } else if (key.equals("colorFlag")) {
                return context.getString(R.string.company_setting_item_color);
            } else if (key.equals("remarkFlag")) {
                return context.getString(R.string.company_setting_item_remark);
            } else if (key.equals("weightFlag")) {
                return context.getString(R.string.company_setting_item_weight);
            } else if (key.equals("barcodeFlag")) {
                return context.getString(R.string.company_setting_item_barcode);
            } else if (key.equals("boxCustFlag")) {
                return context.getString(R.string.company_setting_item_boxCust);
            } else if (key.equals("colorUnifyFlag")) {
                return context.getString(R.string.company_setting_item_colorUnify);
            } else if (key.equals("specUnifyFlag")) {
                return context.getString(R.string.company_setting_item_specUnify);
            } else if (key.equals("measFlag")) {
                return context.getString(R.string.company_setting_item_meas);
            } else if (key.equals("size")) {
                return context.getString(R.string.company_setting_item_size);
            } else if (key.equals("volume")) {
                return context.getString(R.string.company_setting_item_volume);
            } else if (key.equals("disInvCountFlag")) {
                return context.getString(R.string.company_setting_item_disInvCount);
            } else if (key.equals("unitFlag")) {
                return context.getString(R.string.company_setting_item_unit);
            } else if (key.equals("shortcutBilling")) {
                return context.getString(R.string.company_setting_item_shortcutBilling);
            } else if (key.equals("imgFlag")) {
                return context.getString(R.string.company_setting_item_img);
            } else if (key.equals("unitUnifyFlag")) {
                return context.getString(R.string.company_setting_item_unitUnify);
            } else if (key.equals("discountFlag")) {
                return context.getString(R.string.company_setting_item_discount);
            } else if (key.equals("productTypeFlag")) {
                return context.getString(R.string.company_setting_product_classify);
            } else if (key.equals("prodMultiItemManagerFlag")) {
                return context.getString(R.string.company_setting_product_much_sku);
            } else if (key.equals("barCodeSearchFlag")) {
                return context.getString(R.string.setting_item_barcode);
            }


        } else if (type.equals("print")) {
            // Print options, paper layouts and bill types are all resolved in this one group.
            // Matching stops at the first equal key, and a key found nowhere in the chain falls
            // through to the final return.
            if (key.equals("englishFlag")) {
                return context.getString(R.string.company_setting_print_englishzh);
            } else if (key.equals("printPriceFlag")) {
                return context.getString(R.string.company_setting_print_price);
            } else if (key.equals("printContractAmountFlag")) {
                return context.getString(R.string.company_setting_print_printContractAmountFlag);
            } else if (key.equals("printTotalAmountFlag")) {
                return context.getString(R.string.company_setting_print_printTotalAmountFlag);
            } else if (key.equals("printNameNoFlag")) {
                return context.getString(R.string.company_setting_print_NameNo);
            } else if (key.equals("printProductFeeFlag")) {
                return context.getString(R.string.company_setting_print_noproductFee);
            } else if (key.equals("printNoProductFeeFlag")) {
                return context.getString(R.string.company_setting_print_noProduct_fee);
            } else if (key.equals("printNoProductFeeSumFlag")) {
                return context.getString(R.string.company_setting_print_noProduct_fee_sum);
            } else if (key.equals("printPictureFlag")) {
                return context.getString(R.string.company_setting_print_main);
            } else if (key.equals("printPictureAllFlag")) {
                return context.getString(R.string.company_setting_print_all_pic);
            } else if (key.equals("printTermFlag")) {
                return context.getString(R.string.company_setting_print_item);
            } else if (key.equals("printAttachment")) {
                return context.getString(R.string.company_setting_print_Attachment);
            } else if (key.equals("printWeightFlag")) {
                return context.getString(R.string.company_setting_print_weight);
            } else if (key.equals("printDeliveryProductFlag")) {
                return context.getString(R.string.company_setting_print_DeliveryProduct);
            } else if (key.equals("printReceiveProductFlag")) {
                return context.getString(R.string.company_setting_print_only_ReceiveProduct);
            } else if (key.equals("printDeliveryQtyFlag")) {
                return context.getString(R.string.company_setting_print_DeliveryQty);
            } else if (key.equals("printReceiveQtyFlag")) {
                // This print key takes a resource from the me_setting family instead of the
                // company_setting_print family used around it.
                return context.getString(R.string.me_setting_receive_num_print);
            } else if (key.equals("printPaymentRecordFlag")) {
                return context.getString(R.string.company_setting_print_PaymentRecord);
            } else if (key.equals("printItemFlag")) {
                return context.getString(R.string.company_setting_print_item);

            } else if (key.equals("sumDebt")) {
                return context.getString(R.string.company_setting_print_sumDebt);
            } else if (key.equals("printPresentFlag")) {
                return context.getString(R.string.company_setting_print_present);
            } else if (key.equals("barCodeFlag")) {
                return context.getString(R.string.company_setting_print_barCode);
            } else if (key.equals("printPaymentRecordDetailFlag")) {
                return context.getString(R.string.company_setting_print_PaymentRecordDetail);
            } else if (key.equals("printTimeFlag")) {
                return context.getString(R.string.company_setting_print_time);
            } else if (key.equals("printSkuFlag")) {
                return context.getString(R.string.company_setting_print_sku);
            } else if (key.equals("printDeputyUnitFlag")) {
                return context.getString(R.string.company_setting_print_DeputyUnit);
            } else if (key.equals("printProductDiscountFlag")) {
                return context.getString(R.string.product_discount);
            } else if (key.equals("printSpecFlag")) {
                return context.getString(R.string.company_setting_print_spec);
            } else if (key.equals("printColorFlag")) {
                return context.getString(R.string.company_setting_print_color);
            } else if (key.equals("printColorNumberFlag")) {
                return context.getString(R.string.company_setting_print_color_number);
            } else if (key.equals("printMergeSpecFlag")) {
                return context.getString(R.string.company_setting_print_MergeSpec);
            } else if (key.equals("printMergeColorFlag")) {
                return context.getString(R.string.company_setting_print_MergeColor);
            } else if (key.equals("printWareFlag")) {
                return context.getString(R.string.company_setting_print_Ware);
            } else if (key.equals("printReceiveWareFlag")) {
                return context.getString(R.string.company_setting_print_receive_Ware);
            } else if (key.equals("printOrderDiscountFlag")) {
                return context.getString(R.string.order_discount);
            } else if (key.equals("printSubproductFlag")) {
                return context.getString(R.string.company_setting_print_sub_product);
            } else if (key.equals("printOnlinePaymentFlag")) {
                return context.getString(R.string.company_setting_print_receive_amt_qcode);
            } else if (key.equals("printLotNoFlag")) {
                return context.getString(R.string.company_setting_print_lot_no);
            } else if (key.equals("printEmptyErrorFlag")) {
                return context.getString(R.string.company_setting_print_empty_error);
            } else if (key.equals("printLabelEmptyErrorFlag")) {
                // printLabelEmptyErrorFlag and printEmptyErrorFlag (294) are separate keys with
                // separate labels.
                return context.getString(R.string.company_setting_printLabelEmptyErrorFlag);
            } else if (key.equals("printForecastOutQtyFlag")) {
                return context.getString(R.string.company_setting_print_forecast_out_qty);

            } else if (key.equals("printLabelNumberFlag")) {
                return context.getString(R.string.company_setting_printLabelNumberFlag);

            } else if (key.equals("printValuationQtyFlag")) {
                return context.getString(R.string.company_setting_printValuationQtyFlag);

            } else if (key.equals("printdeliveryCratonFlag")) {
                return context.getString(R.string.company_setting_print_delivery_carton);
            } else if (key.equals("printUnitRadioFlag")) {
                return context.getString(R.string.company_setting_print_unit_radio);
            } else if (key.equals("printFlowFlag")) {
                return context.getString(R.string.company_setting_print_flow);
            } else if (key.equals("printYardsFlag")) {
                return context.getString(R.string.print_yards);
            } else if (key.equals("printRowSumFlag")) {
                return context.getString(R.string.print_row_total);
            } else if (key.equals("printYardsCommonMergeFlag")) {
                return context.getString(R.string.me_company_setting_yards_merge);
            } else if (key.equals("printYardsTenFlag")) {
                return context.getString(R.string.me_company_setting_yards_ten);
            } else if (key.equals("printYardsOneFlag")) {
                return context.getString(R.string.me_company_setting_yards_one);
            } else if (key.equals("printRemarkFlag")) {
                return context.getString(R.string.me_company_setting_print_remark);
            } else if (key.equals("printUnitSummaryFlag")) {
                return context.getString(R.string.me_company_setting_print_unit);
            } else if (key.equals("printAllCodeFlag")) {
                return context.getString(R.string.printAllCodeFlag);
            } else if (key.equals("printEffectiveFlag")) {
                return context.getString(R.string.printEffectiveFlag);
            } else if (key.equals("printPageNumberFlag")) {
                return context.getString(R.string.printPageNumberFlag);
            } else if (key.equals("printProduceDateFlag")) {
                return context.getString(R.string.printProduceDateFlag);
            } else if (key.equals("printExpireDayFlag")) {
                return context.getString(R.string.printExpireDayFlag);
            } else if (key.equals("printMinUnitRadioFlag")) {
                return context.getString(R.string.print_min_unit_radio);
            } else if (key.equals("printValuationUnitFlag")) {
                return context.getString(R.string.company_setting_print_valuation_unit);
            } else if (key.equals("printParallelUnitOneFlag") ||
                    key.equals("printParallelUnitTwoFlag") ||
                    key.equals("printParallelUnitThreeFlag")) {
                return context.getString(R.string.company_setting_print_unit);
            } else if (key.equals("printSnCodeFlag")) {
                return context.getString(R.string.print_sn);
            } else if (key.equals("printBranchInfoFlag")) {
                return context.getString(R.string.print_branch_info);
            } else if (key.equals("BT110")) {
                return "110mm";
            } else if (key.equals("BT80")) {
                return "80mm";
            } else if (key.equals("A4")) {
                return "A4";
            } else if (key.equals("A42")) {
                // The remaining paper-layout keys use resources, so their text follows the device
                // language.
                return context.getString(R.string.company_setting_A42);
            } else if (key.equals("A43")) {
                return context.getString(R.string.company_setting_A43);
            } else if (key.equals("A4Cross")) {
                return context.getString(R.string.company_setting_A4Cross);
            } else if (key.equals("A42Cross")) {
                return context.getString(R.string.company_setting_A42Cross);
            } else if (key.equals("A40")) {
                return context.getString(R.string.company_setting_A40);
            } else if (key.equals("quickPrintFlag")) {
                return context.getString(R.string.company_setting_quickPrint);
            } else if (key.equals("superQuickPrintFlag")) {
                return context.getString(R.string.me_supper_quick_print);
            } else if (key.equals("printAsstFlag")) {
                return context.getString(R.string.str_print_assistant);
            } else if (key.equals("bluetoothPrintFlag")) {
                return context.getString(R.string.str_blue_print);
            } else if (key.equals("remotePrintFlag")) {
                return context.getString(R.string.str_remote_print);
            } else if (key.equals("printFarFlag")) {
                return context.getString(R.string.str_print_far);
            } else if (key.equals("pinBtFlag")) {
                return context.getString(R.string.company_setting_pinBtPointer);
            } else if (key.equals("sales")) {
                // The print group also maps bill-type keys such as sales, purchase, delivery,
                // receive and transfer. Their labels come from resources shared with other screens
                // rather than the company_setting prefix.
                return context.getString(R.string.menu_xiaoshoudan);
            } else if (key.equals("purchase")) {
                return context.getString(R.string.menu_caigoudan);
            } else if (key.equals("process")) {
                return context.getString(R.string.menu_process);
            } else if (key.equals("clientStatement")) {
                return context.getString(R.string.client_account);
            } else if (key.equals("vendorStatement")) {
                return context.getString(R.string.supplier_account);
            } else if (key.equals("salesRefund")) {
                return context.getString(R.string.company_setting_salesRefund);
            } else if (key.equals("purchaseRefund")) {
                return context.getString(R.string.company_setting_purchaseRefund);
            } else if (key.equals("delivery")) {
                return context.getString(R.string.print_send_order);
            } else if (key.equals("receive")) {
                return context.getString(R.string.print_receive_order);
            } else if (key.equals("transfer")) {
                return context.getString(R.string.allot_name);
            } else if (key.equals("printCode")) {
                return context.getString(R.string.print_code);
            } else if (key.equals("printBusinessManagerFlag")) {
                return context.getString(R.string.print_salesman);
            } else if (key.equals("cloudPrintFlag")) {
                return context.getString(R.string.company_info_setting_cloud_print);
            } else if (key.equals("purchaseApply")) {
                // This label reads owner info from the PrintDataManager singleton instead of
                // ownerBizVO, so that singleton must already hold owner info when the label is
                // built.
                if(PrintDataManager.getInstance().getOwnerInfo().isMainBranchFlag()){
                    // When the owner is flagged as the main branch, the branch-apply print title
                    // is used.
                    return context.getString(R.string.bill_branch_apply_print);
                }
                // Owners not flagged as main branch get the purchase-apply title.
                return context.getString(R.string.bill_purchase_apply);
            }
        } else if (type.equals("assistant")) {
            // Assistant entries. These keys name setting screens rather than on/off flags, but
            // they are resolved the same way.
            if (key.equals("repertory")) {
                return context.getString(R.string.company_setting_repertory);
            } else if (key.equals("payAccount")) {
                return context.getString(R.string.company_setting_pay_account2);
            } else if (key.equals("productClassify")) {
                return context.getString(R.string.company_setting_product_classify);
            } else if (key.equals("intelligentRecord")) {
                return context.getString(R.string.intellij_record);
            } else if (key.equals("morePriceFlag")) {
                // morePriceFlag here returns the ...multi_price2 resource, while the same key
                // under biz (122) returns ...multi_price, so the type decides which text appears.
                return context.getString(R.string.company_setting_biz_multi_price2);
            } else if (key.equals("preferenceSetting")) {
                return context.getString(R.string.company_setting_biz_preference_setting);
            } else if (key.equals("processStep")) {
                return context.getString(R.string.process_step);
            } else if (key.equals("processFlow")) {
                return context.getString(R.string.process_flows);
            }else if (key.equals("infoSetting")) {
                return context.getString(R.string.info_setting);
            }
        } else if (type.equals("service")) {
            // Only two service keys are known; any other key in this group is returned as passed.
            if (key.equals("mzLogisticsFlag")) {
                return context.getString(R.string.company_setting_service_logistics);
            } else if (key.equals("mzWmsHouseFlag")) {
                return context.getString(R.string.title_mz_wms);
            }
        } else if (type.equals("customDigits")) {
            // Labels for the digit choices offered by the customDigitsFlag business setting; these
            // keys are recognised only when the type is customDigits.
            if (key.equals("bits")) {
                return context.getString(R.string.bits);
            } else if (key.equals("ten")) {
                return context.getString(R.string.ten);
            } else if (key.equals("oneHundredBit")) {
                return context.getString(R.string.oneHundredBit);
            } else if (key.equals("tenths")) {
                return context.getString(R.string.tenths);
            }
        } else if (type.equals("device")) {
            // Device-level switches. This group and valueAdded below hold just two keys each.
            if (key.equals("androidExceptionSignOutFlag")) {
                return context.getString(R.string.company_setting_android_exception_out_flag);
            } else if (key.equals("blueToothSetFlag")) {
                return context.getString(R.string.company_setting_bluetooth_set_flag);
            }
        }else if (type.equals("valueAdded")){
            // Value-added keys: branch-shop and approval switches, each with its own resource.
            if (key.equals("branchFlag")) {
                return context.getString(R.string.company_setting_biz_branch_shop_flag);
            } else if (key.equals("approvalFlag")) {
                return context.getString(R.string.company_setting_examine_and_approve_flag);
            }
        }
        // Reached when the group matched but the key did not, or when no group matched at all. In
        // the second case the key was never dereferenced, so even a null key is returned as is.
        return key;
    }
}
