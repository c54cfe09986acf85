/*
 * Writes one cached entry to a file when a crash or telephony event arrives. onHandleCacheData, an
 * EventBus subscriber method, picks one CrashData from dataListenerMap by a fixed priority and
 * passes it to saveCacheData. saveCacheData checks the entry on the calling thread, then writes it
 * on the shared executor. clearCache deletes the whole cache file on that same executor. The class
 * is a lazily created singleton, and dataListenerMap is a plain HashMap with no locking.
 */
package com.dorbelia.mobile.crash;

import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.util.CrashLogger;
import com.zalvania.base.util.StoragePaths;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CrashDataCache {

    /**
     * Path of the one file that all entries are written to and that clearCache deletes; it is read
     * once, when the class loads.
     */
    public static String cacheFileName = StoragePaths.getCacheDataPath();
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile CrashDataCache instance;

    /**
     * Keyed by the strings that onHandleCacheData looks up: "BaseAdvancedOrderDetailActivity", an
     * order type, or "process".
     */
    private Map<String, CrashData> dataListenerMap = new HashMap<>();

    public static CrashDataCache getInstance() {
        if (instance == null) {
            synchronized (CrashDataCache.class) {
                if (instance == null) {
                    instance = new CrashDataCache();
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        // Emits one item only so that onNext runs the deletion on the executor thread; onError is
        // empty, so a failure is not reported.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor())).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                FileNameUtil.deleteFile(cacheFileName);
            }
        });
    }

    public void saveCacheData(CrashData crashData) {
        // Index 0 is joined after the stored userId as writeLog's second argument, and index 1 is
        // the content; with userId "7" and entry {"A", "x"}, writeLog gets "7A" and "x".
        String[] cacheEntry = crashData.getCacheEntry();

        LogUtils.logTaggedEvent("dorbelia_crash", "--- orderDataMap == " + cacheEntry);

        // Skips writing when there is no entry or its content is empty; the array must hold at
        // least two elements.
        if (cacheEntry == null || TextUtils.isEmpty(cacheEntry[1])) {
            Log.v("TAG", ">>>>>>>>>>>>>>>>>>>saveCacheData error");
            return;
        }

        LogUtils.logTaggedEvent("dorbelia_crash", "--- orderDataMap[0] == " + cacheEntry[0]);
        // Wraps the single CrashData in a stream so the write runs on the shared executor;
        // getCacheEntry is called again inside, so the values written are those current at write
        // time, not the ones checked above.
        Observable.from(new CrashData[]{crashData})
                .map(new Func1<CrashData, Void>() {
                    @Override
                    public Void call(CrashData crashData) {
                        LogUtils.logTaggedEvent("dorbelia_crash",
                                "--- save cacheFileName == " +
                                        crashData.getCacheEntry()[0] +
                                        ", data == " +
                                        crashData.getCacheEntry()[1]);
                        String userId = PrefUtils.getStoredString(MyApplication.getInstance(), "userId");
                        CrashLogger.getInstance().writeLog(cacheFileName, userId + crashData.getCacheEntry()[0], crashData.getCacheEntry()[1], false);
                        return null;
                    }
                })
                .subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .subscribe();
    }

    @Subscribe
    public void onHandleCacheData(EventObject eventObject) {
        // Only events tagged "TYPE_ORDER" are handled; all others are ignored.
        if ("TYPE_ORDER".equals(eventObject.getEventTag())) {
            CrashData orderCrashDataListener = null;
            if (dataListenerMap.isEmpty()) {
                return;
            }
            // Priority: the detail-activity entry wins. Otherwise, if PrintDataManager holds an
            // order, only the entry for its order type is used, with no fallback to "process" when
            // that type is empty or not registered. "process" is used only when there is no order.
            if (dataListenerMap.containsKey("BaseAdvancedOrderDetailActivity")) {
                orderCrashDataListener = dataListenerMap.get("BaseAdvancedOrderDetailActivity");
            } else if (PrintDataManager.getInstance().getOrder() != null) {
                String tagKey = PrintDataManager.getInstance().getOrder().getOrderType();
                LogUtils.logTaggedEvent("dorbelia_crash", "--- tagKey == " + tagKey);
                if (!TextUtils.isEmpty(tagKey) && dataListenerMap.containsKey(tagKey)) {
                    orderCrashDataListener = dataListenerMap.get(tagKey);
                }
            } else if (dataListenerMap.containsKey("process")) {
                orderCrashDataListener = dataListenerMap.get("process");
            }

            LogUtils.logTaggedEvent("dorbelia_crash", "--- orderCrashDataListener == " + orderCrashDataListener);
            if (orderCrashDataListener == null) {
                return;
            }

            // Both "crash" and "telephony" trigger a save; "resume" is matched but does nothing.
            if ("crash".equals(eventObject.getEventCode()) || "telephony".equals(eventObject.getEventCode())) {
                LogUtils.logTaggedEvent("dorbelia_crash", "--- crash activity == " + (AppContextHolder.getInstance().getCurrentActivity()));
                saveCacheData(orderCrashDataListener);
            } else if ("resume".equals(eventObject.getEventCode())) {

            }
        }
    }

    /**
     * getCacheEntry may return null, or an empty second element, to have saveCacheData skip the
     * write.
     */
    public interface CrashData {
        String[] getCacheEntry();
    }
}
