/*
 * Checks that HighRefreshDataCache keeps a paged HTTP answer as its list only. cacheResult takes
 * the HttpResult's PageVO and stores its list as JSON under the cache type. getObject then reads
 * it back with a list type, and removeValue clears it.
 */
package com.dorbelia.mzcommon.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataCacheTest {

    @Test
    public void aPagedAnswerIsKeptAsItsListUnderItsType() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils.putString(context, "7", "userId");
        // the data of a /prod/type/pageList answer
        PageVO<ProdTypeVO> page = GsonUtils.fromJsonType("{\"list\":[{\"id\":3,\"name\":\"Shoes\"}],\"total\":1}",
                new TypeToken<PageVO<ProdTypeVO>>() {
                }.getType());
        HttpResult<PageVO<ProdTypeVO>> answer = new HttpResult<>();
        answer.setData(page);

        HighRefreshDataCache.getInstance().cacheResult(MZDataCacheType.prodType, answer);

        String stored = HighRefreshDataCache.getInstance().getRawValue(MZDataCacheType.prodType);
        // The raw value starts with "[{", so it is the list alone, not the page object with its
        // total. The message argument prints the stored string when the check fails.
        assertTrue(stored, stored.startsWith("[{") && stored.contains("\"id\":3") && stored.contains("\"name\":\"Shoes\""));
        // Read back with a List type token, because the stored shape is the list, not PageVO.
        List<ProdTypeVO> types = HighRefreshDataCache.getInstance()
                .getObject(MZDataCacheType.prodType, new TypeToken<List<ProdTypeVO>>() {
                }.getType());
        assertEquals("Shoes", types.get(0).getName());

        HighRefreshDataCache.getInstance().removeValue(MZDataCacheType.prodType);
        // After removal the raw value reads as an empty string, not null.
        assertEquals("", HighRefreshDataCache.getInstance().getRawValue(MZDataCacheType.prodType));
    }
}
