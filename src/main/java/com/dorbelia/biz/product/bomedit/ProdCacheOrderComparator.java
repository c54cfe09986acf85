/*
 * Orders cached products by the owner's preferred list order, read from the cache service on every
 * comparison: by name, by sequence, or otherwise by id descending.
 */
package com.dorbelia.biz.product.bomedit;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdCacheVO;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.util.Comparator;

public class ProdCacheOrderComparator implements Comparator<ProdCacheVO> {


    @Override
    public int compare(ProdCacheVO data1, ProdCacheVO data2) {
        // A null on either side counts as equal, and so does an empty order setting.
        if (data1 == null ||  data2 == null) {
            return 0;
        }
        String orderModelType = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner().getPreferencesVO().getOwnerPreferencesProdVO().getListOrderWay();
        if (!TextUtils.isEmpty(orderModelType)) {
                if (orderModelType.equals("listNameOrder")) {
                    return StringUtils.compareStrings(data1.getName(), data2.getName());
                } else if (orderModelType.equals("listSeqOrder")) {
                    Integer size1 = data1.getSequence();
                    Integer size2 = data2.getSequence();
                    // Lower sequence sorts first, e.g. 2 before 5.
                    return ParseUtils.unboxInt(size1) - ParseUtils.unboxInt(size2);
                } else {
                    // Larger ids sort first: with ids 9 and 4, the item with id 9 comes ahead.
                    return data2.getId() > data1.getId() ? 1 : (data2.getId() < data1.getId() ? -1 : 0);
                }
            }
        return 0;

    }
}
