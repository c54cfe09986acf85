/*
 * Decides whether a page size key can be used with a cloud printer's brand and model, and builds
 * the matching reminder text. isSupported returns true for "CUSTOM" and for any brand or model it
 * does not list. For the listed models it either rejects the four keys A4Cross, BT80, BT110 and
 * A42Cross, or accepts only BT80 and BT110. getUnsupportedMessage follows the same brand and model
 * branches and returns a formatted string naming the printer, or an empty string when no reminder
 * applies.
 */
package com.dorbelia.mobile.module.user.setting.print.support;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;

/**
 * 定义每款云打印机支持的页面尺寸
 */

public class PrinterSupport {

    public static boolean isSupported(String pageSize, String brand, String model) {

        // "CUSTOM" is accepted before any brand check, so it passes for every printer.
        if ("CUSTOM".equals(pageSize)) {
            return true;
        }

        // Despite its name, this is true when the size is none of the four keys. For example, "A4"
        // gives true and "BT80" gives false.
        boolean isSupportA4Cross = !"A4Cross".equals(pageSize) && !"BT80".equals(pageSize) && !"BT110".equals(pageSize) && !"A42Cross".equals(pageSize);
        // A model under this brand that matches neither branch falls through to the final return
        // true.
        if ("fendario".equals(brand)) {
            if ("DS-1900Y(\u9488\u5f0f)".equals(model)) {
                return isSupportA4Cross;
            } else if ("TL-200Y(\u5c0f\u7968)".equals(model)) {
                // This model is the inverse case, accepting only BT80 and BT110.
                return "BT80".equals(pageSize) || "BT110".equals(pageSize);
            }
        } else if ("jolimark".equals(brand)) {
            return isSupportA4Cross;
        }

        return true;
    }

    /**
     * printerInfo must be non-null, since its brand is read first. Each message is a string
     * resource formatted with the printer's name.
     */
    public static String getUnsupportedMessage(Context context, String pageSize, CloudPrinterInfoVO.PrinterInfo printerInfo) {

        if ("fendario".equals(printerInfo.getBrand())) {
            if ("DS-1900Y(\u9488\u5f0f)".equals(printerInfo.getModel())) {
                if ("A4Cross".equals(pageSize)) {
                    return context.getString(R.string.cloud_printer_a4Cross_remind, printerInfo.getName());
                } else if ("BT80".equals(pageSize) || "BT110".equals(pageSize)) {
                    return context.getString(R.string.sorry_not_support_80_110_message, printerInfo.getName());
                } else if ("A42Cross".equals(pageSize)) {
                    return context.getString(R.string.sorry_not_support_a42cross_message, printerInfo.getName());
                }

            } else if ("TL-200Y(\u5c0f\u7968)".equals(printerInfo.getModel())) {
                // For example, "A4" on this model gives the reminder, while "BT80" falls through
                // to "".
                if (!"BT80".equals(pageSize) && !"BT110".equals(pageSize)) {
                    return context.getString(R.string.cloud_printer_ds_a4_remind, printerInfo.getName());
                }
            }
        } else if ("jolimark".equals(printerInfo.getBrand())) {
            if ("A4Cross".equals(pageSize)) {
                return context.getString(R.string.cloud_printer_a4Cross_remind, printerInfo.getName());
            } else if ("BT80".equals(pageSize) || "BT110".equals(pageSize)) {
                return context.getString(R.string.sorry_not_support_80_110_message, printerInfo.getName());
            } else if ("A42Cross".equals(pageSize)) {
                return context.getString(R.string.sorry_not_support_a42cross_message, printerInfo.getName());
            }
        }

        // An empty string means no reminder, including for sizes these branches do not cover.
        return "";
    }
}
