/*
 * Orders clients by the pinyin of the first character of their names, for the group
 * mergeClientCache puts last. Null clients sort last and empty names first. Equal names, or first
 * characters with the same reading, compare equal, so a stable sort keeps their input order.
 */
package com.dorbelia.mobile.fragment.client;

import android.text.TextUtils;

import com.zalvania.base.common.bean.ClientInfoVO;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ClientPinyinComparator implements Comparator<ClientInfoVO> {
    /**
     * Joins every reading of one character. Null input, which pinyin4j returns for characters it
     * has no reading for, yields an empty string.
     */
    private String toPinyinString(String[] strArr) {
        StringBuffer stringBuffer = new StringBuffer();
        if (strArr != null && strArr.length > 0) {
            for (int i = 0; i < strArr.length; i++) {
                stringBuffer.append(strArr[i]);
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public int compare(ClientInfoVO clientInfoVO, ClientInfoVO clientInfoVO2) {
        if (clientInfoVO == null) {
            return 1;
        }
        if (clientInfoVO2 == null) {
            return -1;
        }
        if (clientInfoVO == clientInfoVO2) {
            return 0;
        }
        String name = clientInfoVO.getUserInfoVO().getName();
        String name2 = clientInfoVO2.getUserInfoVO().getName();
        if (TextUtils.isEmpty(name)) {
            return TextUtils.isEmpty(name2) ? 0 : -1;
        }
        if (TextUtils.isEmpty(name2)) {
            return 1;
        }
        if (name.equals(name2)) {
            return 0;
        }
        // Only the first character counts. Example: a name starting with 李 gives "li3" and one
        // with 张 gives "zhang1", so the first sorts earlier; characters with no reading give ""
        // and sort before both.
        return toPinyinString(PinyinHelper.toHanyuPinyinStringArray(name.charAt(0))).compareTo(toPinyinString(PinyinHelper.toHanyuPinyinStringArray(name2.charAt(0))));
    }
}
