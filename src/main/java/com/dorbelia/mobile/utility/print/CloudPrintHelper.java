/*
 * Answers cloud-print questions from the session's user token and from a printer list, turning any
 * exception, such as one from a null token, into false.
 */
package com.dorbelia.mobile.utility.print;

import android.content.Context;

import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.session2.PrintDataManager;

public class CloudPrintHelper {

    public static boolean isCloudPrintEnabled(Context context) {
        try {
            return PrintDataManager.getInstance().getUserToken().isCloudPrintFlag();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isCloudPrintAuthorized() {
        try {
            return PrintDataManager.getInstance().getUserToken().isCloudPrintAuthFlag();
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * True only for exactly one printer; a null info or null list throws inside the try and leaves
     * false.
     */
    public static boolean hasSinglePrinter(CloudPrinterInfoVO cloudPrintInfo){
        boolean flag = false;
           try {
               flag = cloudPrintInfo.getList().size() == 1;
           }catch (Exception e){

           }
        return flag;
    }

}
