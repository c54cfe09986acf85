/*
 * Keeps client records in an ObjectBox box of ClientInfoDBVO entities, each holding a JSON copy of
 * a ClientInfoVO, and turns that JSON back into ClientInfoVO objects on read. Every static method
 * first checks that the box store exists; when it does not, writes do nothing and reads return an
 * empty list, null or zero. Reads always match the client type case-insensitively and can also
 * match a keyword inside clientInfoTxt and the available flag. saveClientInfosAsync hands a
 * ClientInfoSaveTask to the shared scheduler. That task deletes the rows of one type, stores the
 * new list in their place and posts the stored entities to the returned LiveData.
 */
package com.dorbelia.mobile.client_supplier.cache;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zalvania.base.bean.ClientInfoDBVO;
import com.zalvania.base.bean.ClientInfoDBVO_;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.store.ObjectBoxManager;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ClientInfoCache {
    public static void saveClientInfo(ClientInfoVO clientInfoVO) {
        if (clientInfoVO != null && ObjectBoxManager.getBoxStore() != null) {
            // The VO is converted by ClientInfoDBVO.transform with a fresh Gson; a null VO is
            // ignored rather than stored.
            ObjectBoxManager.getBoxStore().boxFor(ClientInfoDBVO.class).put(ClientInfoDBVO.transform(new Gson(), clientInfoVO));
        }
    }

    public static void saveClientInfos(List<ClientInfoDBVO> clientInfos) {
        if (ObjectBoxManager.getBoxStore() == null) {
            return;
        }
        // Puts the entities as given, with no conversion or null filtering.
        ObjectBoxManager.getBoxStore().boxFor(ClientInfoDBVO.class).put(clientInfos);
    }

    public static List<ClientInfoVO> loadClientInfos(String clientType) {
        // An empty keyword turns off the text filter, and passing false means availability is not
        // filtered.
        return loadClientInfosByKeyword(clientType, "");
    }

    public static List<ClientInfoVO> loadClientInfosByKeyword(String clientType,String keyword) {
        return queryClientInfos(clientType, keyword,false);
    }

    public static List<ClientInfoVO> queryClientInfos(String clientType,String keyword, boolean available) {
        if (ObjectBoxManager.getBoxStore() == null) {
            return new ArrayList<>();
        }
        // Type matching ignores case, so "Customer" and "customer" select the same rows.
        QueryBuilder<ClientInfoDBVO> where = ObjectBoxManager.getBoxStore().boxFor(ClientInfoDBVO.class).query().equal(ClientInfoDBVO_.clientType, clientType, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        // TextUtils.isEmpty also treats null as empty, so a null keyword adds no condition;
        // otherwise this is a case-insensitive substring match on clientInfoTxt.
        if (!TextUtils.isEmpty(keyword)) {
            where = where.contains(ClientInfoDBVO_.clientInfoTxt, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        }
        // false adds no condition, so unavailable rows are included, not excluded.
        if (available) {
            where = where.equal(ClientInfoDBVO_.available, true);
        }
        Query<ClientInfoDBVO> build = where.build();
        List<ClientInfoDBVO> list = build.find();

        List<ClientInfoVO> clientInfoVOList = new ArrayList<>();

        // One bad JSON entry ends the loop: the records parsed before it are returned and the rest
        // are dropped.
        try {
            if (!ParseUtils.isEmptyList(list)) {
                for (ClientInfoDBVO clientInfoDBVO : list) {
                    clientInfoVOList.add(GsonUtils.getGson().fromJson(clientInfoDBVO.getClientInfoJson(), ClientInfoVO.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientInfoVOList;
    }


    /**
     * Both the id and the type must match. If no row matches, findFirst gives null, the
     * dereference below throws inside the try, and the method logs it and returns null.
     */
    public static ClientInfoVO loadClientInfo(Long id, String clientType) {
        if (ObjectBoxManager.getBoxStore() == null) {
            return null;
        }
        Query<ClientInfoDBVO> build = ObjectBoxManager.getBoxStore().boxFor(ClientInfoDBVO.class).query()
                .equal(ClientInfoDBVO_.clientType, clientType, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ClientInfoDBVO_.id, id)
                .build();
        ClientInfoDBVO clientInfoDBVO = build.findFirst();
        try {
            return GsonUtils.getGson().fromJson(clientInfoDBVO.getClientInfoJson(), ClientInfoVO.class);
        } catch (Exception e) {
            LogUtils.logInfo(e.toString());
            LogUtils.logDatabaseError(e.toString());
            return null;
        }
    }

    public static int countClientInfos(String clientType) {
        if (ObjectBoxManager.getBoxStore() == null) {
            return 0;
        }
        // The long count from ObjectBox is narrowed to int.
        return (int) ObjectBoxManager.getBoxStore().boxFor(ClientInfoDBVO.class).query().equal(ClientInfoDBVO_.clientType, clientType, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count();
    }

    public static void clearClientInfos() {
        if (ObjectBoxManager.getBoxStore() == null) {
            return;
        }
        // Clears the rows of every client type, not just one.
        ObjectBoxManager.getBoxStore().boxFor(ClientInfoDBVO.class).removeAll();
    }

    public static void removeClientInfosByType(String clientType) {
        if (ObjectBoxManager.getBoxStore() == null) {
            return;
        }
        // Deletes the rows whose type matches case-insensitively, the same rule the reads use.
        ObjectBoxManager.getBoxStore().boxFor(ClientInfoDBVO.class).query().equal(ClientInfoDBVO_.clientType, clientType, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }

    public static ClientInfoCache newInstance() {
        ClientInfoCache cache = new ClientInfoCache();
        return cache;
    }

    /**
     * Returns at once with an empty LiveData. It gets a value later from a background thread, and
     * none at all if the task fails.
     */
    public MutableLiveData<List<ClientInfoDBVO>> saveClientInfosAsync(String clientType, List<ClientInfoVO> clientVOS) {
        MutableLiveData<List<ClientInfoDBVO>> resultLiveData = new MutableLiveData<>();
        SchedulerProvider.getInstance().execute(new ClientInfoSaveTask(clientType,clientVOS, resultLiveData));
        return resultLiveData;
    }

    /**
     * Replaces the cached clients of one type in the background and posts the stored entities.
     */
    public class ClientInfoSaveTask implements Runnable {


        /**
         * Type whose existing rows are deleted before the new list is stored.
         */
        String clientType;
        MutableLiveData<List<ClientInfoDBVO>> resultLiveData;

        /**
         * May be null or hold null entries; toDbList skips both.
         */
        private List<ClientInfoVO> clientVOs;

        public ClientInfoSaveTask(String clientType,List<ClientInfoVO> vos, MutableLiveData<List<ClientInfoDBVO>> liveData) {
            this.clientType = clientType;
            clientVOs = vos;
            resultLiveData = liveData;
        }

        /**
         * One Gson instance serves every entry. A null or empty input gives an empty list, which
         * makes run a plain delete for the type.
         */
        List<ClientInfoDBVO> toDbList() {
            List<ClientInfoDBVO> dbs = new ArrayList<>();
            Gson gson = new Gson();
            if (!ParseUtils.isEmptyList(clientVOs)) {
                for (ClientInfoVO vo : clientVOs) {
                    if (vo != null) {
                        dbs.add(ClientInfoDBVO.transform(gson, vo));
                    }
                }
            }
            return dbs;
        }

        @Override
        public void run() {
            try {
                // Deleting first makes the save a replacement, so rows of this type that are not
                // in the new list disappear.
                removeClientInfosByType(clientType);
                List<ClientInfoDBVO> temp = toDbList();
                ClientInfoCache.saveClientInfos(temp);
                // postValue is used because run executes off the main thread.
                resultLiveData.postValue(temp);
            } catch (Exception e) {
                LogUtils.logInfo(e.toString());
                LogUtils.logDatabaseError(e.toString());
            }
        }
    }


}
