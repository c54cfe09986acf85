/*
 * Drives special-line matching for a logistics order through two POST requests and the shared
 * SpeciallineSelectionCache singleton. requestMatch and requestFeeQuery send the order's addresses
 * through the HttpManager given to init. The host routes each response through matchesRequestPath
 * and then handleResult. A match response only records whether any line matched. A fee response
 * replaces the cached match list, and selectUnload flattens every match's unload points into one
 * cached list, marking the saved unload id as selected. Every rebuild ends in postUnloadSelection,
 * which posts the selected unload, or null, on EventBus as "unloadVO" with param "onlyRefreshUI".
 */
package com.zalvania.logistics.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.logistics.bean.EnterpriseSpeciallineUnloadVO;
import com.zalvania.logistics.bean.EnterpriseSpeciallineVO;
import com.zalvania.logistics.bean.LogisticDefaultVO;
import com.zalvania.logistics.bean.LogisticFeeQueryVO;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.bean.SpeciallineMatchQueryVO;
import com.zalvania.logistics.bean.SpeciallineMatchVO;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpeciallineMatchHelper {
    private boolean selectionPending = false;
    protected String requestTag;
    private boolean firstSearch = true;
    /**
     * Both requests use this type, so each response body is parsed as a list of
     * SpeciallineMatchVO.
     */
    private Type matchResultType = new TypeToken<HttpResult<List<SpeciallineMatchVO>>>() {
    }.getType();
    private boolean unloadVisible = true;
    private Activity activity;
    /**
     * Must be set by init before requestMatch or requestFeeQuery; after clearHttpCaller those
     * methods cannot post.
     */
    private HttpManager httpCaller = null;
    private String currentPath;

    public static SpeciallineMatchHelper newInstance() {
        return new SpeciallineMatchHelper();
    }

    public void setFirstSearch(boolean status) {
        this.firstSearch = status;
    }

    public void init(Activity activity, HttpManager httpCaller, String requestTag) {
        this.activity = activity;
        this.httpCaller = httpCaller;
        this.requestTag = requestTag;
    }

    public void clearHttpCaller() {
        this.httpCaller = null;
    }

    /**
     * Bounds-checked read of the cached unload list; -1 or any out-of-range index returns null.
     */
    public EnterpriseSpeciallineUnloadVO getUnloadItem(int unloadIndex) {
        List<EnterpriseSpeciallineUnloadVO> unloadItems = getUnloadList();
        if (unloadIndex >= 0 && unloadIndex < unloadItems.size()) {
            return unloadItems.get(unloadIndex);
        }
        return null;
    }

    /**
     * Clears every flag first, so at most one item ends up selected, and an out-of-range index
     * leaves none selected.
     */
    public void selectUnloadAt(int unloadIndex) {
        List<EnterpriseSpeciallineUnloadVO> unloadItems = getUnloadList();
        for (EnterpriseSpeciallineUnloadVO unloadItem : unloadItems) {
            unloadItem.setLocalSelectFlag(Boolean.FALSE);
        }
        if (unloadIndex >= 0 && unloadIndex < unloadItems.size()) {
            unloadItems.get(unloadIndex).setLocalSelectFlag(Boolean.TRUE);
        }
    }

    /**
     * Stores the path even when it does not match; handleResult branches on this stored value, so
     * this must be called first for each response.
     */
    public boolean matchesRequestPath(String path) {
        this.currentPath = path;
        return path.contains("/order/logistic/specialline/match") || path.contains("/order/logistic/speciallineAndFee/query");
    }

    public List<EnterpriseSpeciallineUnloadVO> getUnloadList() {
        return SpeciallineSelectionCache.getInstance().getUnloadVOs();
    }

    /**
     * Returns the minCost of the first cached match whose special-line id equals the order's. The
     * result is zero when the order has no id, the cache is empty, nothing matches or the matched
     * cost is null.
     */
    public BigDecimal getMinCost(LogisticOrderVO order) {
        BigDecimal minCost = BigDecimal.ZERO;
        List<SpeciallineMatchVO> matchVOList = SpeciallineSelectionCache.getInstance().getMatchVOs();
        if (order.getEnterpriseSpeciallineId() != null && matchVOList != null && matchVOList.size() > 0) {
            Iterator<SpeciallineMatchVO> iterator = matchVOList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                SpeciallineMatchVO matchVO = iterator.next();
                if (order.getEnterpriseSpeciallineId().equals(matchVO.getEnterpriseSpeciallineId())) {
                    minCost = matchVO.getMinCost();
                    break;
                }
            }
        }
        if (minCost == null) {
            return BigDecimal.ZERO;
        }
        return minCost;
    }

    public int getMatchCount() {
        return SpeciallineSelectionCache.getInstance().getUnloadCount();
    }

    /**
     * A non-empty default list replaces the cached matches; otherwise the cached list is used.
     * With no unload id given, selectUnload rebuilds the unload list without a forced reload and
     * posts the event.
     */
    public EnterpriseSpeciallineUnloadVO loadDefaultSpecialline(LogisticDefaultVO defaultVO) {
        List<SpeciallineMatchVO> matchVOList = SpeciallineSelectionCache.getInstance().getMatchVOs();
        if (defaultVO.getSpeciallineMatchVOList() != null && !defaultVO.getSpeciallineMatchVOList().isEmpty()) {
            this.selectionPending = true;
            matchVOList = defaultVO.getSpeciallineMatchVOList();
            SpeciallineSelectionCache.getInstance().setMatchVOs(matchVOList);
        }
        if (matchVOList == null || matchVOList.isEmpty()) {
            return null;
        }
        return getUnloadItem(selectUnload(null, null, false));
    }

    public void setUnloadVisible(boolean flag) {
        this.unloadVisible = flag;
    }

    /**
     * Replaces the cached matches with the response. It then selects the unload whose id was saved
     * by syncSelectedUnload or saveSelectedUnload, forcing a reload of the unload list. The saved
     * ids are cleared afterwards, so they apply to one fee response only. A null list clears the
     * matches, and the forced reload then empties the unload list too.
     */
    protected int applyMatchList(List<SpeciallineMatchVO> matchVOList) {
        List<SpeciallineMatchVO> targetList = SpeciallineSelectionCache.getInstance().getMatchVOs();
        targetList.clear();
        this.selectionPending = true;
        if (matchVOList != null) {
            targetList.addAll(matchVOList);
        }
        int currentSelect = selectUnload(SpeciallineSelectionCache.getInstance().getSourceId(), SpeciallineSelectionCache.getInstance().getTargetId(), true);
        if (this.firstSearch) {
            this.firstSearch = false;
        }
        SpeciallineSelectionCache.getInstance().setIds(null, null);
        return currentSelect;
    }

    /**
     * The match path is tested first. Its result only sets the cache flag: true for a non-empty
     * list, false for null or empty. Paths matching neither endpoint return false so the host can
     * handle them.
     */
    public boolean handleResult(HttpResult httpResult) {
        if (this.currentPath.contains("/order/logistic/specialline/match")) {
            List<SpeciallineMatchVO> matchVOList = (List) httpResult.getData();
            SpeciallineSelectionCache.getInstance().setFlag(matchVOList != null && !matchVOList.isEmpty());
            return true;
        } else if (!this.currentPath.contains("/order/logistic/speciallineAndFee/query")) {
            return false;
        } else {
            List<SpeciallineMatchVO> feeMatchVOList = (List) httpResult.getData();
            // Captured before applyMatchList, which clears firstSearch, so the activity learns
            // whether this response answered the first search.
            boolean isFirst = this.firstSearch;
            int currentSelect = applyMatchList(feeMatchVOList);
            Activity currentActivity = this.activity;
            if (currentActivity instanceof LogisticsDetailActivity) {
                ((LogisticsDetailActivity) currentActivity).handleUnloadResult(currentSelect, isFirst);
            }
            return true;
        }
    }

    /**
     * Saves the order's enterprise id and unload id for the next applyMatchList; a null order
     * leaves the saved ids unchanged.
     */
    public void syncSelectedUnload(LogisticOrderVO orderVO) {
        if (orderVO != null) {
            Long targetId = orderVO.getEnterpriseSpeciallineUnloadId();
            Long sourceId = orderVO.getEnterpriseVO() != null ? orderVO.getEnterpriseVO().getId() : null;
            SpeciallineSelectionCache.getInstance().setIds(sourceId, targetId);
        }
    }

    /**
     * Runs only when the order has both an unload id and an enterprise. It rebuilds the cached
     * matches from the enterprise's special lines, using the order's unload address and distance.
     * The enterprise must have at least one special line, because applyDefaultMatch reads the
     * first element.
     */
    public void loadFromOrder(LogisticOrderVO orderVO) {
        if (orderVO.getEnterpriseSpeciallineUnloadId() != null && orderVO.getEnterpriseVO() != null) {
            List<SpeciallineMatchVO> matchVOList = SpeciallineSelectionCache.getInstance().getMatchVOs();
            matchVOList.clear();
            for (EnterpriseSpeciallineVO specialLineVO : orderVO.getEnterpriseVO().getEnterpriseSpeciallineVOList()) {
                specialLineVO.setEnterpriseName(orderVO.getEnterpriseVO().getName());
                matchVOList.add(SpeciallineMatchVO.transferTo(specialLineVO, orderVO.getDetailVO().getUnloadAddressVO(), orderVO.getDetailVO().getDistance()));
            }
            this.selectionPending = true;
            applyDefaultMatch(matchVOList);
        }
    }

    public boolean hasSpeciallineMatch() {
        return SpeciallineSelectionCache.getInstance().isFlag();
    }

    public boolean hasSpeciallineFee() {
        return SpeciallineSelectionCache.getInstance().hasMatchVOs();
    }

    /**
     * Only false has an effect, switching off both unload visibility and the first-search state;
     * true leaves both as they are.
     */
    public void resetFlags(boolean enableQuery) {
        if (!enableQuery) {
            this.unloadVisible = false;
            this.firstSearch = false;
        }
    }

    public boolean getUnloadVisible() {
        return this.unloadVisible;
    }

    public boolean getFirstSearch() {
        return this.firstSearch;
    }

    public void openSelectProvider(Activity activity, boolean foCheckFlag, boolean foSelectFlag, LogisticOrderVO orderVO) {
        SelectLogisticProviderActivity.start(activity, getUnloadList(), foCheckFlag, foSelectFlag, orderVO);
        this.selectionPending = false;
    }

    public boolean requestMatch(LogisticOrderVO orderVO) {
        SpeciallineMatchQueryVO queryVO = new SpeciallineMatchQueryVO();
        queryVO.setFromAddressVO(orderVO.getDetailVO().getDelyAddressVO());
        queryVO.setToAddressVO(orderVO.getDetailVO().getRecvAddressVO());
        // Returns false without posting when either address is missing.
        if (queryVO.getFromAddressVO() == null || queryVO.getToAddressVO() == null) {
            return false;
        }
        // Both address objects have these two fields set to null before serialization.
        queryVO.getFromAddressVO().setFlag(null);
        queryVO.getFromAddressVO().setLocalIsCheckFlag(null);
        queryVO.getToAddressVO().setFlag(null);
        queryVO.getToAddressVO().setLocalIsCheckFlag(null);
        this.httpCaller.post("/order/logistic/specialline/match", GsonUtils.toJson2(queryVO), this.matchResultType, this.requestTag);
        return true;
    }

    public boolean requestFeeQuery(LogisticOrderVO orderVO) {
        LogisticFeeQueryVO queryVO = new LogisticFeeQueryVO();
        queryVO.setFromAddressVO(orderVO.getDetailVO().getDelyAddressVO());
        queryVO.setToAddressVO(orderVO.getDetailVO().getRecvAddressVO());
        queryVO.setDoorQuotn(orderVO.isDoorQuotn());
        // Empty quantity text becomes 0; otherwise the text is parsed as a decimal, so "12.5"
        // gives 12.5 and non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(orderVO.getDetailVO().getGoodsQty())) {
            queryVO.setGoodsQty(BigDecimal.valueOf(0.0d));
        } else {
            queryVO.setGoodsQty(new BigDecimal(orderVO.getDetailVO().getGoodsQty()));
        }
        queryVO.setGoodsWeight(orderVO.getDetailVO().getGoodsWeight());
        queryVO.setGoodsVolume(orderVO.getDetailVO().getGoodsVolume());
        // The address check comes after the body is built but still before any post, with the same
        // false result.
        if (queryVO.getFromAddressVO() == null || queryVO.getToAddressVO() == null) {
            return false;
        }
        queryVO.getFromAddressVO().setFlag(null);
        queryVO.getFromAddressVO().setLocalIsCheckFlag(null);
        queryVO.getToAddressVO().setFlag(null);
        queryVO.getToAddressVO().setLocalIsCheckFlag(null);
        this.httpCaller.post("/order/logistic/speciallineAndFee/query", GsonUtils.toJson2(queryVO), this.matchResultType, this.requestTag);
        return true;
    }

    public void postUnloadSelection(List<EnterpriseSpeciallineUnloadVO> unloadItems, boolean forceReload) {
        EnterpriseSpeciallineUnloadVO selectedItem = null;
        List<EnterpriseSpeciallineUnloadVO> targetItems = getUnloadList();
        // A forced reload always empties the cached list. A non-forced call replaces it only when
        // new items are given, so a non-forced call with an empty list keeps the previous items
        // and their selection.
        if (forceReload) {
            targetItems.clear();
        } else if (unloadItems != null && !unloadItems.isEmpty()) {
            targetItems.clear();
        }
        if (unloadItems != null && !unloadItems.isEmpty()) {
            targetItems.addAll(unloadItems);
        }
        // The first item whose flag is TRUE becomes the event payload; if none is flagged, null is
        // posted.
        Iterator<EnterpriseSpeciallineUnloadVO> iterator = targetItems.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            EnterpriseSpeciallineUnloadVO unloadItem = iterator.next();
            if (unloadItem.getLocalSelectFlag() != null && unloadItem.getLocalSelectFlag()) {
                selectedItem = unloadItem;
                break;
            }
        }
        EventObject eventObject = new EventObject("unloadVO", selectedItem);
        eventObject.setEventParam("onlyRefreshUI");
        EventBus.getDefault().post(eventObject);
    }

    /**
     * Flattens the unload points of every cached match in match order. collectUnloadItems resets
     * each flag to FALSE, so only the matched id ends up selected. For items with ids 5 and 7 and
     * a requested id of 7, the index goes 0 then 1 and 1 is returned. A requested id that is
     * missing or null gives -1, but the list is still posted.
     */
    public int selectUnload(Long enterpriseId, Long specialLineUnloadId, boolean refreshAll) {
        List<EnterpriseSpeciallineUnloadVO> resultList = new ArrayList<>();
        List<SpeciallineMatchVO> matchVOList = SpeciallineSelectionCache.getInstance().getMatchVOs();
        if (matchVOList == null || matchVOList.isEmpty()) {
            // With no matches, an empty list is posted, which empties the cache only when
            // refreshAll is true.
            postUnloadSelection(resultList, refreshAll);
            return -1;
        }
        for (SpeciallineMatchVO matchVO : matchVOList) {
            if (matchVO.getEnterpriseSpeciallineUnloadVOList() != null && !matchVO.getEnterpriseSpeciallineUnloadVOList().isEmpty()) {
                resultList = collectUnloadItems(matchVO, resultList);
            }
        }
        int selectedIndex = -1;
        if (specialLineUnloadId != null) {
            Iterator<EnterpriseSpeciallineUnloadVO> iterator = resultList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // no item matched: mark the index as not found
                    selectedIndex = resultList.size();
                    break;
                }
                EnterpriseSpeciallineUnloadVO unloadVO = iterator.next();
                selectedIndex++;
                if (specialLineUnloadId.equals(unloadVO.getId())) {
                    unloadVO.setLocalSelectFlag(Boolean.TRUE);
                    break;
                }
            }
        }
        postUnloadSelection(resultList, refreshAll);
        if (specialLineUnloadId == null || resultList == null || resultList.size() <= 0 || selectedIndex == resultList.size()) {
            return -1;
        }
        return selectedIndex;
    }

    /**
     * Mutates the unload objects in place, copying the parent match's id, name and fee onto each
     * one.
     */
    private List<EnterpriseSpeciallineUnloadVO> collectUnloadItems(SpeciallineMatchVO matchVO, List<EnterpriseSpeciallineUnloadVO> resultList) {
        for (EnterpriseSpeciallineUnloadVO unloadVO : matchVO.getEnterpriseSpeciallineUnloadVOList()) {
            unloadVO.setLocalSelectFlag(Boolean.FALSE);
            unloadVO.setLocalEnterpriseId(matchVO.getId());
            unloadVO.setLocalEnterpriseName(matchVO.getName());
            unloadVO.setLocalFeeVO(matchVO.getLogisticFeeVO());
            resultList.add(unloadVO);
        }
        return resultList;
    }

    /**
     * The list must be non-empty. The first unload of the first match is marked selected, and the
     * unload cache is then forced to that match's unloads alone. If those are null or empty, the
     * cache is cleared and a null selection is posted.
     */
    public void applyDefaultMatch(List<SpeciallineMatchVO> matchVOList) {
        if (matchVOList.get(0).getEnterpriseSpeciallineUnloadVOList() != null && !matchVOList.get(0).getEnterpriseSpeciallineUnloadVOList().isEmpty()) {
            EnterpriseSpeciallineUnloadVO unloadVO = matchVOList.get(0).getEnterpriseSpeciallineUnloadVOList().get(0);
            unloadVO.setLocalSelectFlag(Boolean.TRUE);
            unloadVO.setLocalEnterpriseId(matchVOList.get(0).getId());
            unloadVO.setLocalEnterpriseName(matchVOList.get(0).getName());
        }
        postUnloadSelection(matchVOList.get(0).getEnterpriseSpeciallineUnloadVOList(), true);
    }

    /**
     * Same as syncSelectedUnload, but orderVO must be non-null.
     */
    public void saveSelectedUnload(LogisticOrderVO orderVO) {
        Long targetId = orderVO.getEnterpriseSpeciallineUnloadId();
        Long sourceId = orderVO.getEnterpriseVO() != null ? orderVO.getEnterpriseVO().getId() : null;
        SpeciallineSelectionCache.getInstance().setIds(sourceId, targetId);
    }
}
