/*
 * Blocks a request that repeats within 500 ms of the last accepted identical request. Each request
 * is keyed by a hash of path plus params, and a shared map remembers when each key was last
 * accepted. A repeat that comes too soon is logged, a "cancel_loading" event is posted, and a
 * packing with errorMessage HTTP_LIMIT_MSG is returned. Checking is off until setEnabled(true) is
 * called. Requests with needCheckRepeat false, or whose path contains an excluded fragment, always
 * pass.
 */
package com.zalvania.base.http.focus.interceptor;

import android.app.Activity;
import android.text.TextUtils;

import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.util.FileLogger;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.HashUtils;
import com.zalvania.base.widget.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 拦截短时间内的重复请求
 *
 */
public class RepeatRequestInterceptor implements RequestInterceptor {
    private static RepeatRequestInterceptor instance;
    /**
     * Maps a hashed key to the Long millis of the last accepted request. The raw type means values
     * are cast back to Long on read, and entries are never removed, so the map gains one entry per
     * distinct path plus params.
     */
    private volatile LinkedHashMap lastRequestTimes = new LinkedHashMap(20);
    /**
     * 排除的路径,重复拦截时排除
     */
    private final List<String> excludedPaths = Arrays.asList(
            "/direct/sys/user/token/get",
            "/direct/sys/common/thirdLogin/getConfigInfo",
            "/prod/inventory/list",
            "bss/account/wallet/balance/get",
            "/crm/client/cacheListByVersion",
            "/order/sales/pageList",
            "/order/cloudshop/",
            "/sys/common/file/info/pageList",
            "/prod/tag/query/prodTagByBarcode",
            "/sys/processStep/pageList",
            "/payWay/pageList"
    );

    /**
     * 是否启用拦截
     */

    private boolean enabled = false;

    /**
     * Must be called with true before intercept checks anything; until then every request passes.
     */
    public void setEnabled(boolean trueOrFalse) {
        this.enabled = trueOrFalse;
    }

    public RepeatRequestInterceptor() {
        if (false) {
            // 关闭拦截
            enabled = false;
        }
    }

    public static RepeatRequestInterceptor getInstance() {
        if (instance == null) {
            synchronized (RepeatRequestInterceptor.class) {
                if (instance == null) {
                    instance = new RepeatRequestInterceptor();
                }
            }
        }

        return instance;
    }

    @Override
    public synchronized MZResponsePacking intercept(RequestBody requestBody) {
        // The check-then-put on lastRequestTimes runs under the class lock, so two threads cannot
        // both see a key as absent and both pass.
        synchronized (RepeatRequestInterceptor.class) {
            if(enabled) {
                if(!requestBody.isNeedCheckRepeat()) {
                    return null;
                }

                for (String excludePath : excludedPaths) {
                    // Once checking is enabled, getPath() must be non-null here, because contains
                    // is called on it.
                    if (requestBody.getPath().contains(excludePath)) {
                        return null;
                    }
                }

                // Same path with different params gives a different key, so only exact repeats are
                // compared.
                String key = HashUtils.hash(requestBody.getPath() + requestBody.getParamsData());

                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (lastRequestTimes.containsKey(key)) {
                    long lastTime = (Long) lastRequestTimes.get(key);
                    long diffTime = currentTime - lastTime;

                    // Example: an accepted call at t=1000 stores 1000. A repeat at 1400 differs by
                    // 400, which is not above 500, so it is blocked and 1000 stays stored. A
                    // repeat at 1600 differs by 600, so it passes and stores 1600. A gap of
                    // exactly 500 is blocked, and blocked attempts never move the stored time.
                    if (diffTime > 500L) {
                        lastRequestTimes.put(key, currentTime);
                        return null;
                    }

                    // Builds the message "limit request: ", then the activity's simple name and
                    // the tag when present (each followed by "---"), then the path, " >>> " and
                    // the gap in ms.
                    StringBuffer requestInfo = new StringBuffer();
                    requestInfo.append("limit request: ");
                    Activity curActivity = AppContextHolder.getInstance().getCurrentActivity();
                    if (curActivity != null) {
                        requestInfo.append(curActivity.getClass().getSimpleName());
                        requestInfo.append("---");
                    }
                    if (!TextUtils.isEmpty(requestBody.getTag())) {
                        requestInfo.append(requestBody.getTag());
                        requestInfo.append("---");
                    }
                    requestInfo.append(requestBody.getPath());
                    requestInfo.append(" >>> ");
                    requestInfo.append(diffTime);
                    LogUtils.logTaggedEvent("ch_request", requestInfo.toString());

                    // Logging failures are caught and printed, so they never stop the blocking
                    // packing from being returned.
                    try {
                        FileLogger.getInstance().collectDeviceInfo(AppContextHolder2.obtain(null));
                        FileLogger.getInstance().logHttpLimit(requestInfo.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new EventObject("cancel_loading"));//取消loading
                    return new MZResponsePacking(MZResponsePacking.HTTP_LIMIT_MSG);
                } else {
                    // The first time a key is seen, its time is recorded and the request passes.
                    lastRequestTimes.put(key, currentTime);
                    return null;
                }
            }
            return null;
        }
    }
}
