/*
 * Process-wide holder, created lazily by getInstance, for one special-line selection: source and
 * target ids, a flag, unload and match lists, and an order. clear resets everything except the
 * order. The getters return the live lists, so changes made by one caller are seen by all later
 * callers.
 */
package com.zalvania.logistics.ui.activity;

import com.zalvania.logistics.bean.EnterpriseSpeciallineUnloadVO;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.bean.SpeciallineMatchVO;

import java.util.ArrayList;
import java.util.List;

public class SpeciallineSelectionCache {
    private static SpeciallineSelectionCache instance;
    private boolean flag = false;
    private Long sourceId;
    private Long targetId;
    List<EnterpriseSpeciallineUnloadVO> unloadVOs = new ArrayList();
    private List<SpeciallineMatchVO> matchVOs = new ArrayList();
    private LogisticOrderVO order;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static SpeciallineSelectionCache getInstance() {
        if (instance == null) {
            synchronized (SpeciallineSelectionCache.class) {
                if (instance == null) {
                    instance = new SpeciallineSelectionCache();
                }
            }
        }
        return instance;
    }

    /**
     * order is left as it is.
     */
    public void clear() {
        this.unloadVOs.clear();
        this.matchVOs.clear();
        this.sourceId = null;
        this.targetId = null;
        this.flag = false;
    }

    public Long getTargetId() {
        return this.targetId;
    }

    public Long getSourceId() {
        return this.sourceId;
    }

    public List<EnterpriseSpeciallineUnloadVO> getUnloadVOs() {
        return this.unloadVOs;
    }

    public LogisticOrderVO getOrder() {
        return this.order;
    }

    public List<SpeciallineMatchVO> getMatchVOs() {
        return this.matchVOs;
    }

    public int getUnloadCount() {
        return this.unloadVOs.size();
    }

    public boolean isFlag() {
        return this.flag;
    }

    /**
     * Checks for null because setMatchVOs may store a null list.
     */
    public boolean hasMatchVOs() {
        return this.matchVOs != null && !this.matchVOs.isEmpty();
    }

    /**
     * Takes the target id first and the source id second.
     */
    public void setIds(Long targetId, Long sourceId) {
        this.targetId = targetId;
        this.sourceId = sourceId;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setOrder(LogisticOrderVO order) {
        this.order = order;
    }

    /**
     * Replaces the list reference instead of copying into it, unlike clear, which empties the
     * existing lists.
     */
    public void setMatchVOs(List<SpeciallineMatchVO> list) {
        this.matchVOs = list;
    }
}
