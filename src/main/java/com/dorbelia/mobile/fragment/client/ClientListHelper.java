/*
 * Static helpers between the client/supplier cache in ClientInfoCache and the selection screen.
 * mergeClientCache turns a server cache response into the full list to store. It either takes the
 * full list as sent, or applies the new, update and delete lists onto the locally cached list and
 * re-sorts the result by name. filterAvailable and filterByBranch cut a list down to what the
 * current branch may pick, removing items in place from the list passed in. The lookup methods
 * read single records from the cache and return null, or a marker string, when a record is
 * missing, has another id, is disabled or has no user info.
 */
package com.dorbelia.mobile.fragment.client;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.client_supplier.cache.ClientInfoCache;
import com.zalvania.base.bean.ClientInfoDBVO;
import com.zalvania.base.common.bean.ClientCacheInfoVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 客户（客户/供应商）本地缓存同步的工具类
 */
public class ClientListHelper {

    public static void cacheClient(ClientInfoVO clientInfoVO) {
        if (clientInfoVO == null) return;
        ClientInfoCache.saveClientInfo(clientInfoVO);
    }

    /**
     * Filtering happens only when the list is non-empty, branchId is positive and the owner has
     * the branch service flag; otherwise the list comes back untouched, disabled clients included.
     * For the owner's main branch only the client-wide available flag counts. For any other branch
     * a client stays only if it has an entry with that branch id whose own isAvailable is true.
     * Example: branchId 7, entries for branches 3 and 7, branch 7 unavailable: the client is
     * removed.
     */
    public static List<ClientInfoVO> filterByBranch(List<ClientInfoVO> list, Long branchId, Context
            context) {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        boolean branchFlag = ownerVO != null && ownerVO.getValueAddedServiceVO() != null && ownerVO
                .getValueAddedServiceVO().isBranchFlag();
        boolean mainBranchFlag = ownerVO != null && ownerVO.getMainBranchId().equals(branchId);

        if (list != null && list.size() > 0 && ParseUtils.unboxLong(branchId) > 0 && branchFlag) {
            if (!mainBranchFlag) {
                Iterator<ClientInfoVO> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ClientInfoVO clientInfoVO = iterator.next();
                    // A client with no branch entries cannot belong to a non-main branch, so it is
                    // dropped.
                    if (ParseUtils.isEmptyList(clientInfoVO.getClientBranchCacheVOList())) {
                        iterator.remove();
                        continue;
                    }
                    boolean result = false;
                    for (ClientInfoVO.ClientBranchCacheVO clientBranchVO : clientInfoVO
                            .getClientBranchCacheVOList()) {
                        if (clientBranchVO.getBranchId() > 0 && clientBranchVO.getBranchId() ==
                                ParseUtils.unboxLong(branchId)) {
                            result = true;
                            if (!clientBranchVO.isAvailable()) {
                                iterator.remove();
                            }
                            // Only the first entry for the branch is checked, and the break also
                            // keeps iterator.remove from running twice on the same element.
                            break;
                        }
                    }
                    // No entry matched the branch. When result is true, any removal has already
                    // happened inside the loop.
                    if (!result)
                        iterator.remove();
                }
            } else {
                list = filterAvailable(list);
            }
        }
        return list;
    }


    /**
     * Removes in place every client whose client-wide isAvaliable is false and returns the same
     * list object; null or empty lists come back as they are.
     */
    public static List<ClientInfoVO> filterAvailable(List<ClientInfoVO> list) {
        if (list != null && list.size() > 0) {
            Iterator<ClientInfoVO> iterator = list.iterator();
            while (iterator.hasNext()) {
                ClientInfoVO vo = iterator.next();
                if (!vo.isAvaliable()) {
                    iterator.remove();
                }
            }
        }
        return list;
    }

    private static List<ClientInfoVO> loadCachedList(String clientType) {
        return ClientInfoCache.loadClientInfos(clientType);
    }

    /**
     * Returns the name only when the record's id equals clientId, it is available and it has user
     * info. Every other case, null arguments included, gives the marker string TAG_CUSTOMER_NULL
     * rather than null.
     */
    public static String getClientNameById(ClientInfoVO clientInfoVO, Long clientId) {
        if (clientInfoVO == null || clientId == null || !clientId.equals(clientInfoVO.getId()) || !clientInfoVO.isAvaliable() || clientInfoVO.getUserInfoVO() == null) {
            return "TAG_CUSTOMER_NULL";
        }
        return clientInfoVO.getUserInfoVO().getName();
    }


    /**
     * Reads the customer record from the cache and applies the same checks as getClientNameById. A
     * missing record, one with another id, a disabled one or one without user info gives null.
     */
    public static ClientInfoVO getCustomerById(Long clientId) {
        if (clientId == null) {
            return null;
        }
        ClientInfoVO result = ClientInfoCache.loadClientInfo(clientId, "customer");
        if (result == null || !clientId.equals(result.getId()) || !result.isAvaliable() || result.getUserInfoVO() == null) {
            return null;
        }
        return result;
    }


    /**
     * Vendor counterpart of getCustomerById, with identical checks.
     */
    public static ClientInfoVO getVendorById(Long clientId) {
        if (clientId == null) {
            return null;
        }
        ClientInfoVO result = ClientInfoCache.loadClientInfo(clientId, "vendor");
        if (result == null || !clientId.equals(result.getId()) || !result.isAvaliable() || result.getUserInfoVO() == null) {
            return null;
        }
        return result;
    }

    /**
     * clientCacheInfoVO is read without a null check, so it must be non-null. Ids are unboxed with
     * longValue, so no id in the lists may be null.
     */
    public static List<ClientInfoVO> mergeClientCache(ClientCacheInfoVO clientCacheInfoVO, String type) {
        List<ClientInfoVO> result = new ArrayList<>();
        // A full response is taken in server order, with nameless entries kept. Only the partial
        // path below is merged and re-sorted.
        if (!clientCacheInfoVO.isPartial()) {
            // 全量缓存，直接使用
            result.addAll(clientCacheInfoVO.getFullList());
        } else {
            // 增量缓存，需要先从本地缓存取出，然后合并
            result.addAll(loadCachedList(type));
            // New entries are appended as they come, with no check against ids already in the
            // cached list.
            if (!ParseUtils.isEmptyList(clientCacheInfoVO.getNewList()))
                result.addAll(clientCacheInfoVO.getNewList());
            if (!ParseUtils.isEmptyList(clientCacheInfoVO.getUpdateList())) {
                // Each cached entry whose id matches an update is replaced in place, and the
                // update is marked existLocal so the next loop skips it. Example: local ids [1,2]
                // and updates [2,5] give [1, update 2], and then update 5 is appended.
                for (int i = 0; i < result.size(); i++) {
                    ClientInfoVO vo = result.get(i);
                    for (ClientInfoVO updateVO : clientCacheInfoVO.getUpdateList()) {
                        if (updateVO.getId().longValue() == vo.getId().longValue()) {
                            result.set(i, updateVO);
                            updateVO.setExistLocal(true);
                        }
                    }
                }
                for (ClientInfoVO updateVO : clientCacheInfoVO.getUpdateList()) {
                    if (!updateVO.isExistLocal()) result.add(updateVO);
                }
            }
            // Deletes run after new and updated entries are in, so a delete wins over an add or
            // update of the same id in one response.
            if (!ParseUtils.isEmptyList(clientCacheInfoVO.getDeleteList()) && !ParseUtils.isEmptyList(result)) {
                Iterator<ClientInfoVO> iterator = result.iterator();
                while (iterator.hasNext()) {
                    ClientInfoVO vo = iterator.next();
                    for (ClientInfoVO deleteVO : clientCacheInfoVO.getDeleteList()) {
                        if (deleteVO.getId().longValue() == vo.getId().longValue()) {
                            iterator.remove();
                        }
                    }
                }
            }

            // 对客户或供应商按名称排序
            List<ClientInfoVO> chars = new ArrayList<>();
            // Clients are split by first character: those StringUtils.containsSymbol flags are
            // ordered by ClientPinyinComparator, and the rest by ClientNameComparator, which come
            // first. Clients with no user info or an empty name are left out of the result
            // entirely.
            List<ClientInfoVO> digitsEnglish = new ArrayList<>();
            for (ClientInfoVO clientInfoVO : result) {
                String name = clientInfoVO.getUserInfoVO() == null ? null : clientInfoVO.getUserInfoVO().getName();
                if (TextUtils.isEmpty(name)) continue;
                String first = name.substring(0, 1);
                if (StringUtils.containsSymbol(first)) {
                    digitsEnglish.add(clientInfoVO);
                } else {
                    chars.add(clientInfoVO);
                }
            }
            Collections.sort(chars, new ClientNameComparator());
            Collections.sort(digitsEnglish, new ClientPinyinComparator());
            result.clear();
            result.addAll(chars);
            result.addAll(digitsEnglish);
        }
        LogUtils.logTaggedEvent("zy_size", "zy_size" + result.size());
        return result;
    }

    /**
     * Hands the list to ClientInfoCache for an asynchronous save and returns the LiveData from
     * saveClientInfosAsync, so callers can observe the outcome.
     */
    public static androidx.lifecycle.MutableLiveData<List<ClientInfoDBVO>> cacheClientsLiveData(String clientType, List<ClientInfoVO> list) {
        return ClientInfoCache.newInstance().saveClientInfosAsync(clientType, list);
    }
}
