/*
 * Drives a ListView of product types that the user drills into level by level. A click on a
 * non-leaf item below maxLevel either reuses a cached child list (mode 1) or posts a request for
 * the children. On a non-empty response, the layout caches the current list, advances the level,
 * adds a crumb to the bound indicator and shows the new list. Leaf items, and items at maxLevel,
 * toggle their selection instead. applyTypes sorts the list, removes the excluded type and items
 * the current role may not see, and rebuilds the side-bar letters. typeCache maps a parent id to
 * the list shown under it, so that getSelectedTypes can gather selections from every level
 * visited.
 */
package com.zalvania.base.view.productTypeLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.R;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.HttpCallback2;
import com.zalvania.base.http.HttpRequestManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.view.ProdTypeAdapter;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductTypeLayout {
    private Context context;
    private ProdTypeAdapter adapter;
    /**
     * Set by an item click before it loads children. pushLevel acts only while it is true, so
     * reloads, root loads and indicator navigation never advance the level.
     */
    private boolean loading = false;
    private HttpRequestManager httpManager;
    private ProdTypeSelectListener listener;
    private List<ProdTypeVO> types = new ArrayList<>();
    /**
     * The depth of the list shown now. The root list is level 1.
     */
    private int level = 1;
    private ProdTypeVO currentParent;
    private ProdTypeListSideBar sideBar;
    private View rootView;

    /**
     * Filled while navigating only in mode 1. getSelectedTypes stores into it in every mode.
     */
    private Map<Long, List<ProdTypeVO>> typeCache = new HashMap<>();
    /**
     * An item at this depth or deeper is toggled rather than opened.
     */
    private int maxLevel = 5;
    private ProdTypeVO clickedType;
    @BindView(3048)
    ListView lvProductType;
    private ProductTypeIndicator indicator;
    ProdTypeVO excludedType;
    Long branchId;
    /**
     * Mode 1 enables cached navigation. Mode 2 leaves out the default-type flag in queries.
     */
    private int mode = 0;
    boolean canSaleOnly = false;
    boolean canPurchaseOnly = false;// 是否类型，只能查找可采购商品
    ContextType contextType = null;

    public enum ContextType {
        BaseProductListActivity, StockListActivity,
    }


    public ProductTypeLayout(Context context, List<ProdTypeVO> types, int level, ProdTypeSelectListener prodTypeSelectListener) {
        this(context, types, level);
        listener = prodTypeSelectListener;
    }

    /**
     * A fresh cache drops the selections remembered for other levels, and the current items are
     * unselected.
     */
    private void resetSelection() {
        typeCache = new HashMap<>();
        if (types != null) {
            for (ProdTypeVO type : types) {
                type.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The level argument goes only to the adapter. The current parent starts as the root type.
     */
    public ProductTypeLayout(Context context, List<ProdTypeVO> types, int level) {
        this.context = context;
        this.types = types;
        this.currentParent = ProdTypeHelper.createRootType(context);
        httpManager = HttpRequestManager.create();
        httpManager.attach(context);
        initListView(level);
    }

    // 缓存当前的列表，下级列表处理缓存，为下次返回保存数据
    private void cacheCurrentTypes() {
        if (this.mode == 1 && typeCache != null) {
            typeCache.put(currentParent.getId(), types);
        }
    }

    /**
     * Moves one level down into the item clicked last and adds it to the breadcrumb. It must run
     * before the child list is applied, so that adapter.setData receives the new level.
     */
    private void pushLevel() {
        if (loading) {
            level++;
            currentParent = clickedType;
            if (indicator != null) {
                indicator.addType(clickedType);
            }
        }
    }

    private void onItemClicked(int i) {
        adapter.setSelectedPosition(i);
        // The listener is called right after the click. On the network path this happens before
        // the response arrives, so the listener gets the old level. On the cached path, pushLevel
        // has already run, so it gets the new level.
        if (types != null && types.get(i) != null) {
            clickedType = types.get(i);
            if (level < maxLevel && !clickedType.isLeaf()) {
                loading = true;

                if (mode == 1) {
                    // A cached child list is shown at once, without a request.
                    if (typeCache.get(clickedType.getId()) != null) {
                        pushLevel();
                        setTypes(typeCache.get(clickedType.getId()));
                        loading = false;
                    } else {
                        loadChildren(clickedType.getId(), true);
                    }
                } else {
                    loadChildren(clickedType.getId(), true);
                }
            } else {
                adapter.toggleSelected(clickedType);
            }
            if (listener != null && clickedType != null) {
                listener.onTypeSelected(level, clickedType);
            }
        }
    }

    private void initListView(int level) {
        Context context = this.context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_product_type, null);
        ButterKnife.bind(this, rootView);
        adapter = new ProdTypeAdapter(context, types, level);
        lvProductType.setAdapter(adapter);
        lvProductType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onItemClicked(i);
            }
        });
    }

    private void loadChildren(long id, boolean dialog) {
        requestTypes(true, id, dialog);
    }

    /**
     * Asks for up to 5000 children of parentId in one page. An empty or missing list leaves the
     * level, breadcrumb and shown list unchanged. loading is cleared on success and on failure, so
     * a later click can drill down again.
     */
    private void requestTypes(final boolean resetPosition, long parentId, final boolean dialog) {
        httpManager.post(new RequestBody("/prod/type/pageList", GsonUtils.toJson2(buildQuery(parentId)),
                new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
                }.getType()), new HttpCallback2<PageVO<ProdTypeVO>>() {
                    @Override
                    public void onFailure(String s) {
                        httpManager.hideDialogIfNeeded();
                        loading = false;
                        ToastUtils.showShortToast(context, s);
                    }

                    @Override
                    public void onSuccess(String s, PageVO<ProdTypeVO> vo) {
                        if (vo.getList() != null && vo.getList().size() > 0) {
                            // The order matters: the outgoing list is cached under the current
                            // parent before pushLevel replaces currentParent.
                            cacheCurrentTypes();
                            pushLevel();
                            applyTypes(resetPosition, vo.getList());
                        }
                        loading = false;
                    }
                });
    }


    /**
     * Goes back to level 1 under a new root type, clears all remembered selections and requests
     * the root children. loading is not set, so the level is not pushed.
     */
    public void loadRoot() {
        level = 1;
        currentParent = ProdTypeHelper.createRootType(context);
        resetSelection();
        loadChildren((int) currentParent.getId(), false);

    }

    public void clearSelection() {
        adapter.setSelectedPosition(-1);
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setCanPurchaseOnly(boolean canPurchaseOnly) {
        this.canPurchaseOnly = canPurchaseOnly;
    }

    public void setCanSaleOnly(boolean canSaleOnly) {
        this.canSaleOnly = canSaleOnly;
    }

    public void setContextType(ContextType contextType) {
        this.contextType = contextType;
    }

    public void setEnabled(boolean enabled) {
        lvProductType.setEnabled(enabled);
        if (indicator != null) {
            indicator.setEnabled(enabled);
        }
    }

    // 绑定指示器，当切换层级时动态的加入/删减
    public void bindIndicator(ProductTypeIndicator productTypeIndicator) {
        // Applies the current list once, before the indicator is stored.
        setTypes(types);
        indicator = productTypeIndicator;
        indicator.setListener(new ProdTypeSelectListener() {
            @Override
            public void onTypeSelected(int level, ProdTypeVO type) {
                // Saves the outgoing list, then jumps straight to the crumb's level and type. The
                // list comes from the cache in mode 1 when present, and from a request otherwise.
                cacheCurrentTypes();
                ProductTypeLayout.this.level = level;
                currentParent = type;

                if (mode == 1 && typeCache.get(type.getId()) != null) {
                    setTypes(typeCache.get(type.getId()));
                } else {
                    loadChildren(currentParent.getId(), true);
                }

                if (listener != null && currentParent != null) {
                    listener.onTypeSelected(ProductTypeLayout.this.level, currentParent);
                }
            }
        });
    }

    // 可配置最大选择级数
    public void setMaxLevel(int maxL) {
        // The adapter is told as well, since it receives the same limit.
        this.maxLevel = maxL;
        adapter.setMaxLevel(maxLevel);
    }

    public void setExcludedType(ProdTypeVO excludedType) {
        this.excludedType = excludedType;
    }

    public void setListener(ProdTypeSelectListener productTypeListener) {
        this.listener = productTypeListener;
    }

    public void adjustListMargin() {
        // Assumes the list view sits in a RelativeLayout. Only the margin values are changed here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lvProductType.getLayoutParams();
        layoutParams.setMargins(DensityUtils.dp(context, 20), 0, 0, 0);
    }

    public void setMode(int prodStyleMode) {
        this.mode = prodStyleMode;
        adapter.setStyle(prodStyleMode);
    }

    public void bindSideBar(ProdTypeListSideBar prodTypeSideBar) {
        this.sideBar = prodTypeSideBar;
        sideBar.setOnTouchingLetterChangedListener(new ProdTypeListSideBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String s) {
                // Scrolls so that the first item for the touched letter is at the top. A letter
                // with no match leaves the list where it is.
                int position = adapter.findPositionByPinyin(s);
                if (position != -1) {
                    adapter.notifyDataSetChanged();
                    lvProductType.setSelectionFromTop(position, 0);
                }
            }
        });
    }

    public void setTypes(List<ProdTypeVO> types) {
        applyTypes(true, types);
    }


    // 排序、过滤并显示类型列表，同时更新侧边索引
    public void applyTypes(boolean resetPosition, List<ProdTypeVO> productTypeVOS) {
        if (productTypeVOS != null) {
            if (productTypeVOS.size() > 1) {
                Collections.sort(productTypeVOS, new PinyinComparator());
            } else if (productTypeVOS.size() == 1) {
                String nameDefaultClient = context.getString(R.string.default_client);

                if (productTypeVOS.get(0).getName().equalsIgnoreCase(nameDefaultClient)) {
                    productTypeVOS.get(0).setNamePinYin("#");
                    productTypeVOS.get(0).setNamePY("#");
                }
            }
        }

        types = productTypeVOS;
        ArrayList<String> headers = new ArrayList<>();

        boolean includeDefaultClient = false;

        // @ROLE
        boolean isJingJi = false;
        boolean isCaiGou = false;
        // Role filtering applies only in the two listed screens, and only when isLaoBan() is
        // false.
        if ((ContextType.BaseProductListActivity == contextType || ContextType.StockListActivity == contextType) && !RoleManager.getInstance().isLaoBan()) {
            isJingJi = RoleManager.getInstance().isRoles("superPurchaseStaff", "purchaseStaff") == true;// 经纪人
            isCaiGou = RoleManager.getInstance().isCaiGou();// 采购员
        }

        if (types != null) {
            Iterator<ProdTypeVO> clientIter = types.iterator();
            while (clientIter.hasNext()) {
                ProdTypeVO client = clientIter.next();
                // 移除目标层级的当前上下文
                if (excludedType != null && client.getId() == excludedType.getId()) {
                    clientIter.remove();
                } else if (isJingJi && !client.isCanSale()) {
                    // 经纪人角色 过滤 不可销售商品
                    clientIter.remove();
                } else if (isCaiGou && !client.isCanPurchase()) {
                    clientIter.remove();
                } else {
                    // Each kept item's pinyin is reset from getNamePY(), which the comparator also
                    // set to "#" for the default client.
                    client.setNamePinYin(client.getNamePY());
                    if (!headers.contains(client.getFirstPinyin())) {
                        // "#" is kept out of the letter list here and added at the end after
                        // sorting. First letters B, A, #, B give the side bar A, B, #.
                        if (client.getFirstPinyin().equals("#")) {
                            includeDefaultClient = true;
                        } else {
                            headers.add(client.getFirstPinyin());
                        }
                    }
                }
            }
        }

        if (this.sideBar != null) {
            Collections.sort(headers);
            if (includeDefaultClient) {
                headers.add("#");
            }

            if (headers.size() > 0) {
                this.sideBar.setIndexText(headers);
                this.sideBar.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.sideBar.getLayoutParams();
                // The side bar is 18dp tall per letter, so three letters make it 54dp.
                layoutParams.height = DensityUtils.dp(context, 18) * headers.size();
            } else {
                this.sideBar.setVisibility(View.GONE);
            }
        }

        if (resetPosition) {
            adapter.setSelectedPosition(-1);

        }
        // Selection is cleared only when resetPosition is true. The list always scrolls back to
        // the top.
        adapter.setData(level, types);
        lvProductType.setSelection(0);
    }

    public void cancelRequests() {
        httpManager.release();
    }

    /**
     * The list must be non-empty and an indicator must already be bound. The last type becomes the
     * parent, the list size becomes the level, and that type's children are requested.
     */
    public void restoreTypes(List<ProdTypeVO> types) {
        currentParent = types.get(types.size() - 1);
        level = types.size();
        indicator.setItem(types);
        loadChildren(currentParent.getId(), true);
    }

    protected ProdTypeQueryVO buildQuery(long parentId) {
        ProdTypeQueryVO queryVO = new ProdTypeQueryVO();
        queryVO.setPageNum(0);
        queryVO.setPageSize(5000);
        // This value is replaced below by parentId.
        queryVO.setParentId(0L);
        if (mode != 2) {
            queryVO.setShowDefaultType(true);
        }
        if (canSaleOnly) {
            queryVO.setCanSale(true);
        }
        if (canPurchaseOnly) {
            queryVO.setCanPurchase(true);
        }
        queryVO.setParentId(parentId);
        // A branch id is sent only when the owner's value-added service has the branch flag set,
        // and the branch is neither 0 nor the main branch.
        if (OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag()) {
            if (ParseUtils.unboxLong(this.branchId) != 0 && ParseUtils.unboxLong(this.branchId) != OwnerVO.getOwnerVO().getMainBranchId().longValue()) {
                queryVO.setBranchId(this.branchId);
            }
        }
        return queryVO;
    }

    public View getView() {
        return rootView;
    }

    public List<ProdTypeVO> getSelectedTypes() {
        // The current list is stored first so that selections on the visible level are counted.
        // The result follows the map's iteration order, not the order of the levels.
        typeCache.put(currentParent.getId(), types);

        List<ProdTypeVO> selectedProdTypes = new ArrayList<>();
        for (List<ProdTypeVO> pcvs : typeCache.values()) {
            if (pcvs != null && pcvs.size() > 0) {
                for (ProdTypeVO productTypeVO : pcvs) {
                    if (productTypeVO.isSelected()) {
                        selectedProdTypes.add(productTypeVO);
                    }
                }
            }
        }

        return selectedProdTypes;
    }


    /**
     * Asks again for the children of the current parent. loading is not set, so the level and
     * breadcrumb stay the same.
     */
    public void reload(boolean resetPosition) {
        if (currentParent != null) {
            requestTypes(resetPosition, currentParent.getId(), true);
        }
    }
}
