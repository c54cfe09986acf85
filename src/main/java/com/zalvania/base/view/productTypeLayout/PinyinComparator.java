/*
 * Orders product types for the index list. The entry whose name matches the default_client string,
 * ignoring case, and any entry whose pinyin is already "#" both go after all other entries. The
 * rest are ordered by pinyin, ignoring case. Two entries with the same first pinyin character
 * compare as equal, so a stable sort keeps their original relative order. Comparing also tags the
 * default-client entry with "#" as a side effect. When no application context is available, every
 * pair compares equal.
 */
package com.zalvania.base.view.productTypeLayout;

import android.content.Context;

import com.zalvania.base.R;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.util.AppContextHolder;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ProdTypeVO> {

    @Override
    public int compare(ProdTypeVO product1, ProdTypeVO product2) {
        Context context = AppContextHolder.getInstance().getContext();

        if (context == null) {
            return 0;
        }

        String nameDefaultClient = context.getResources().getString(R.string.default_client);

        String pinyin1 = product1.getName();
        String pinyin2 = product2.getName();

        // The default client is matched by name, ignoring case. It is tagged "#" as a side effect
        // and sorts after any item that is not also the default client.
        if (pinyin1.equalsIgnoreCase(nameDefaultClient)) {
            product1.setNamePinYin("#");
            product1.setNamePY("#");
            return pinyin2.equalsIgnoreCase(nameDefaultClient) ? 0 : 1;
        } else if (pinyin2.equalsIgnoreCase(nameDefaultClient)) {
            product2.setNamePinYin("#");
            product2.setNamePY("#");
            return -1;
        } else {
            if (product1.getNamePinYin().equals("#")) {
                return product2.getNamePinYin().equals("#") ? 0 : 1;
            } else if (product2.getNamePinYin().equals("#")) {
                return -1;
            } else if (product1.getNamePinYin().substring(0, 1).equals(product2.getNamePinYin().substring(0, 1))) {
                return 0;
            } else {
                return product1.getNamePinYin().compareToIgnoreCase(product2.getNamePinYin());
            }
        }
    }
}
