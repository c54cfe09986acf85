/*
 * Shows the product-type tree one level at a time in a swipe list, with a breadcrumb indicator for
 * the path from the root. Each level is fetched by posting a query to "/prod/type/pageList" with
 * currentType's id as the parent. Tapping a non-leaf row drills down, tapping the indicator jumps
 * back up, and tapping a leaf hands it back to the caller when the screen is opened with From 12.
 * Swipe menus open the edit screen or start a delete check; with From 11, per-row switches post
 * "/prod/type/update". isEventCodeAllowed records each API key in requestUrl2, and onResult uses
 * it to choose how to handle the response.
 */
package com.dorbelia.biz.product.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProdTypeAdapter;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdRxbusBean;
import com.dorbelia.biz.product.bean.ProdTypeVOSubmit;
import com.dorbelia.biz.product.service.IProHttpHelpService;
import com.dorbelia.biz.product.util.ProductViewIdMapper;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.RequestCallback;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.view.productTypeLayout.ProdTypeHelper;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.view.productTypeLayout.ProdTypeSelectListener;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.DialogInitializer;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * httpClient, queryParams, adapter, listView, swipeRefresh, emptyLayout and name are used here
 * without being declared, so they come from BaseRefreshListActivity.
 */
public class ProductClassifyActivity extends BaseRefreshListActivity<ProdTypeVO> implements Tag {

    @BindView(R.id.productTypeIndicator)
    ProductTypeIndicator productTypeIndicator;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Holds the keyword from the search popup. It is sent only while searchMode is true and the
     * keyword is non-empty, and resetSearchFilters clears it whenever a query is built by parent
     * instead.
     */
    String searchKeyword2;

    private List<ProdTypeVO> typeList = new ArrayList<ProdTypeVO>();
    /**
     * Depth of currentType in the indicator, where 1 means the root's children are listed;
     * restoreSelectedType increments it, the indicator listener sets it, and applyTypeList sets it
     * to the path length. cacheProdTypes writes only at level 1.
     */
    private int typeLevel = 1;

    /**
     * Value of the "From" extra. 11 turns on the per-row switches; 12 makes a leaf tap return the
     * choice, makes an edit patch the row in place instead of reloading, and omits showDefaultType
     * from queries.
     */
    private int fromSource = 0;
    /**
     * Its id is the parentId of every level query; initListConfig sets it to the root type before
     * the first load.
     */
    private ProdTypeVO currentType;//当前选择出来的类型
    private ProdTypeVO selectedType;//当前点击选择的类型
    /**
     * Starts as the "prod_type_id" extra, where null, empty or "0" means start at the root.
     * deleteClassify later overwrites it, so the delete URL that isEventCodeAllowed and onResult
     * rebuild matches the request that was sent.
     */
    private String prodTypeId = "0";
    /**
     * Gson types for the three response shapes: a page of types, a single updated type, and a
     * boolean delete result.
     */
    private Type pageListType = new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {}.getType(), typeUpdateType = new TypeToken<HttpResult<ProdTypeVO>>() {}.getType(), booleanResultType = new TypeToken<HttpResult<Boolean>>() {}.getType();
    /**
     * Last API key passed to isEventCodeAllowed. onResult branches on it, so it has to describe
     * the response that is being delivered.
     */
    private String requestUrl2;
    /**
     * Row index targeted by the pending edit, toggle or delete. Responses write back to it only
     * while it is still below typeList.size().
     */
    private int selectedPosition = -1;

    /**
     * Sent with the delete event so that listeners can tell which screen posted it.
     */
    private String rxBusTag = "";

    /**
     * While true, the next non-empty, non-search list response pushes selectedType onto the
     * indicator; every non-search list response resets it.
     */
    private boolean backPending = false;//进入下级分类后待更新指示器
    /**
     * Set to false before reloads that follow an edit or a client binding, so the list keeps its
     * position; every non-search list response sets it back to true.
     */
    private boolean scrollToTop = true;

    /**
     * Edit is always added as menu index 0. Delete is added as index 1 only when
     * menu.getPosition() is 0, and onMenuItemClick's case 1 relies on that order.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "edit" item
            SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
            // set item background
            editItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
            // set item width
            editItem.setWidth(DensityUtils.dpToPx(activity, 70));
            // set item title
            editItem.setTitle(getString(R.string.product_edit));
            // set item title fontsize
            editItem.setTitleSize(15);
            // set item title font color
            editItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(editItem);

            if (menu.getPosition() == 0) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // set item width
                deleteItem.setWidth(DensityUtils.dpToPx(activity, 70));
                // set item title
                deleteItem.setTitle(getString(R.string.delete));
                // set item title fontsize
                deleteItem.setTitleSize(15);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }

        }
    };

    @Override
    protected void initViewIdMap() {
        ProductViewIdMapper.putViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        // Only the layout is set here; the intent extras were already read in onCreate, before the
        // base setup.
        setContentView(R.layout.activity_product_classify);

    }

    @Override
    protected void resetSearchFilters() {
        // loadTypesByParent calls this for every parent-based query, so a keyword left over from
        // search is dropped once the user browses by level.
        searchKeyword2 = "";
    }

    @Override
    protected boolean isEventCodeAllowed(String apiKey) {
        // Besides filtering, this stores the key for onResult. The delete key matches only while
        // prodTypeId still holds the id that deleteClassify used.
        requestUrl2 = apiKey;
        return apiKey.contains("/prod/type/pageList")
                || apiKey.contains("/prod/type/update")
                || apiKey.contains(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/delete", prodTypeId));
    }

    @Override
    protected void onFilterReset() {
        // Fetches a whole level in one 5000-row page and always asks for default types. It never
        // sets a keyword, and it reads currentType, which must be non-null.
        queryParams = new ProdTypeQueryVO();
        queryParams.setPageNum(0);
        queryParams.setPageSize(5000);
        searchMode = false;
        ((ProdTypeQueryVO) queryParams).setShowDefaultType(true);
        ((ProdTypeQueryVO) queryParams).setNeedClientClasify(true);
        ((ProdTypeQueryVO) queryParams).setParentId(currentType.getId());
    }

    // 是否是搜索模式
    boolean searchMode = false;

    @Override
    protected void initFilterViews() {

        // The owner's cloud-shop flag decides which switches the adapter shows in From 11 mode.
        boolean showCloudShop = OwnerVO.getOwnerVO().getOwnerOtherVO().isCloudShopFlag();
        adapter = new ProdTypeAdapter(activity, typeList, R.layout.item_simple_list);

        // Highlights the type passed in through prod_type_id, if one was given.
        if (!TextUtils.isEmpty(prodTypeId) && !prodTypeId.equals("0")) {
            ((ProdTypeAdapter) adapter).setSelectedId(prodTypeId);
        }

        // In From 11 mode the cloud-shop switch is hidden when the shelf type is "singleProduct",
        // while the client-classify entry shows whenever cloud shop is enabled.
        if (fromSource == 11) {
            String shelfProductsType = OwnerVO.getOwnerVO().getProductPermissionVO().getShelfProductsType();
            ((ProdTypeAdapter) adapter).setRadioContainerShown(true);
            ((ProdTypeAdapter) adapter).setShowCloudShop(showCloudShop && !"singleProduct".equals(shelfProductsType));
            ((ProdTypeAdapter) adapter).setClientClassifyShown(showCloudShop);
            ((ProdTypeAdapter) adapter).setListener(new ProdTypeAdapter.ProdTypeListener() {
                @Override
                public void onGroupClick(int index) {
                    // Flips only canPurchase and keeps canSale and canShopDisplay as they are.
                    submitClassifyUpdate(index, typeList.get(index).isCanSale(), !typeList.get(index).isCanPurchase(), typeList.get(index).isCanShopDisplay());
                }

                @Override
                public void onClientClassifyClick(int index) {
                    // Opens the client-classify binding screen for this row; result code 103
                    // reloads the current level.
                    Intent intent = new Intent(activity, CloudProductBindClientActivity.class);
                    intent.putExtra("product_classify_vo", (Serializable) typeList.get(index));
                    startActivityForResult(intent, 103);
                }

                @Override
                public void onMachiningClick(int index) {
                    // Flips canSale. If that makes it false, submitClassifyUpdate also turns
                    // canShopDisplay off.
                    submitClassifyUpdate(index, !typeList.get(index).isCanSale(), typeList.get(index).isCanPurchase(), typeList.get(index).isCanShopDisplay());
                }

                @Override
                public void onCloudShopClick(int index) {
                    // 点击云小店，分类的状态
                    submitClassifyUpdate(index, typeList.get(index).isCanSale(), typeList.get(index).isCanPurchase(), !typeList.get(index).isCanShopDisplay());
                }
            });
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null == typeList || null == typeList.get(position)) {
                    return;
                }
                selectedType = typeList.get(position);
                // A non-leaf row found by search can sit at any depth, so its path is rebuilt from
                // the server. Otherwise backPending makes the coming response push the row onto
                // the indicator. A leaf goes to returnSelectedType, which acts only in picker
                // mode.
                if (!selectedType.isLeaf()) {
                    if (searchMode) {
                        loadTypeListForId(String.valueOf(selectedType.getId()));
                    } else {
                        backPending = true;
                        loadTypesByParent(selectedType.getId());
                    }

                } else {
                    returnSelectedType(selectedType);
                }
            }
        });

        ((NoRollSwipeMenuListView) listView).setMenuCreator(swipeMenuCreator);
        ((NoRollSwipeMenuListView) listView).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Sub-branch users without update/delete permission get a toast and nothing else.
                // The toast uses index 0 for edit and 1 for delete, matching swipeMenuCreator.
                if (ProdOwnerManager.isSubBranch() && !OwnerVO.getOwnerVO().getBranchPermissionVO().getBranchProdPermissionVO().getBranchProdUpdateDel()) {
                    ToastUtils.showShortToastNoContext("您没有" + (index == 0 ? "编辑" : "删除") + "产品分类权限");
                    return false;

                }
                switch (index) {
                    case 0:
                        selectedPosition = position;
                        // The edit screen gets the row and its parent; its result comes back as
                        // request 102.
                        startActivityForResult(ProductTypeActivity.newIntent(ProductClassifyActivity.this, typeList.get(position), currentType), 102);
                        break;
                    case 1:
                        checkDeleteClassify(typeList.get(position), position);
                        break;

                }
                return false;
            }
        });

        productTypeIndicator.setListener(new ProdTypeSelectListener() {
            @Override
            public void onTypeSelected(int level, ProdTypeVO item) {
                // Jumping back through the indicator leaves search mode and reloads the children
                // of the chosen type, and typeLevel follows the indicator so caching stays
                // correct.
                typeLevel = level;

                currentType = item;
                searchMode = false;

                loadTypesByParent(currentType.getId());
            }
        });

        // The base setup runs only after the adapter exists and the listeners are attached.
        super.initFilterViews();

    }

    /**
     * The update body copies name, remark, id, usedFlag, parent and client classifies from the
     * current row, so only the three flags change on the server.
     */
    private void submitClassifyUpdate(int index, boolean isMachining, boolean isProcurement, boolean isCloudShop) {
        selectedPosition = index;
        // Example: onMachiningClick on a row with canSale true and canShopDisplay true sends
        // canSale false and canShopDisplay false.
        if (!isMachining) {
            // 如果没有打开工艺开关，云小店的开关必须关闭
            isCloudShop = false;
        }

        ProdTypeVOSubmit requestBody = new ProdTypeVOSubmit();
        requestBody.setName(typeList.get(index).getName());
        requestBody.setRemark(typeList.get(index).getRemark());
        requestBody.setId(typeList.get(index).getId());
        requestBody.setUsedFlag(typeList.get(index).isUsedFlag());
        requestBody.setParentId(typeList.get(index).getParentId());

        //关系修改
        requestBody.setCanPurchase(isProcurement);
        requestBody.setCanSale(isMachining);
        requestBody.setCanShopDisplay(isCloudShop);
        // Switching shop display on for a row where it was off grants all client classifies. In
        // every other case the row's own canAllClientClassify value is kept.
        if (isCloudShop && !typeList.get(index).isCanShopDisplay()) {//从未使用到开启
            requestBody.setCanAllClientClassify(true);
        } else {
            requestBody.setCanAllClientClassify(typeList.get(index).isCanAllClientClassify());
        }
        // Only client classifies whose selectFlag is set are sent as ids.
        requestBody.setClientClassifyIds(collectSelectedClientIds(typeList.get(index).getClientClassifies()));
        requestBody.setClientClassifies(typeList.get(index).getClientClassifies());

        // 请求接口
        String jsonRequest = GsonUtils.toJson2(requestBody);
        // The reply reaches onResult's update branch, which writes the returned type into
        // selectedPosition.
        httpClient.post("/prod/type/update", jsonRequest, typeUpdateType, name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 is an edit. In picker mode the row is replaced locally and the cache
        // rewritten; otherwise the current level is reloaded without jumping to the top.
        if (requestCode == 102) {
            if (resultCode == RESULT_OK && data != null) {
                //编辑分类的时候返回值
                ProdTypeVO resultVO = (ProdTypeVO) data.getSerializableExtra("key_prod_type");
                if (fromSource == 12) {
                    if (typeList.size() > selectedPosition) {
                        typeList.set(selectedPosition, resultVO);
                    }
                    adapter.notifyDataSetChanged();
                    cacheProdTypes();
                } else {
                    searchMode = false;
                    scrollToTop = false;
                    loadTypesByParent(currentType == null ? 0 : currentType.getId());
                }

            }
        }

        // Request 101 is an add. It reloads whatever the result code, and because scrollToTop
        // stays true the list returns to its first row.
        if (requestCode == 101) {
            searchMode = false;
            loadTypesByParent(currentType == null ? 0 : currentType.getId());

        }

        // Request 103 is the client binding. Only RESULT_OK reloads, and it keeps the scroll
        // position.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            searchMode = false;
            scrollToTop = false;
            loadTypesByParent(currentType != null ? currentType.getId() : 0);
        }

    }

    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl2.contains("/prod/type/pageList")) {
            clearData();
            // Search results replace the list, but they do not touch the empty view, the
            // indicator, the cache or the backPending and scrollToTop flags.
            if (searchMode && !TextUtils.isEmpty(searchKeyword2)) {
                if (null != result && null != result.getData()) {
                    typeList = ((PageVO<ProdTypeVO>) result.getData()).getList();
                    ((ProdTypeAdapter) adapter).setProdTypes(typeList);
                }
            } else {
                if (null != result && null != result.getData()) {
                    // The empty view follows any non-null list. An empty list leaves typeList, the
                    // adapter and the indicator unchanged.
                    updateEmptyView(((PageVO<ProdTypeVO>) result.getData()).getList());
                    if (((PageVO<ProdTypeVO>) result.getData()).getList().size() != 0) {
                        // Runs before typeList is replaced and only for non-empty results, so a
                        // drilled-into type joins the indicator once its children arrive.
                        restoreSelectedType();
                        typeList = ((PageVO<ProdTypeVO>) result.getData()).getList();
                        ((ProdTypeAdapter) adapter).setProdTypes(typeList);
                        if (scrollToTop) {
                            listView.setSelection(0);
                        }
                        cacheProdTypes();
                    }
                }
                backPending = false;
                scrollToTop = true;
                stopRefreshAndLoading();
            }

        } else if (requestUrl2.contains("/prod/type/update")) {
            // The returned type replaces the row that the switch came from.
            ProdTypeVO updatedType = (ProdTypeVO) result.getData();
            if (typeList.size() > selectedPosition) {
                typeList.set(selectedPosition, updatedType);
            }
            adapter.notifyDataSetChanged();
            cacheProdTypes();

        } else if (requestUrl2.contains(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/delete", prodTypeId))) {
            // A false result leaves everything unchanged. On true, the deleted type's name is
            // broadcast with rxBusTag before its row is removed.
            if (!(Boolean) result.getData()) return;
            if (typeList.size() > selectedPosition) {
                RxBus.getInstance().post(new ProdRxbusBean<ProdTypeVO>("TYPE_DELETE_CLASSIFY", typeList.get(selectedPosition).getName(), rxBusTag));
                typeList.remove(selectedPosition);
                cacheProdTypes();
            }
            updateEmptyView(typeList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name tags this screen's HTTP requests. The extras are read before super.onCreate so the
        // base setup already sees fromSource and prodTypeId.
        name = ProductClassifyActivity.class.getName();
        readIntentExtras();
        super.onCreate(savedInstanceState);
        setupToolbar();
        initListConfig();
        // A starting type id loads its path first; otherwise the root's children load with parent
        // 0.
        if (!TextUtils.isEmpty(prodTypeId) && !prodTypeId.equals("0")) {
            loadTypeListForId(prodTypeId);
        } else {
            loadTypesByParent(0L);
        }
    }

    /**
     * A null list leaves the views as they are; an empty list hides the swipe list and shows the
     * empty layout.
     */
    private void updateEmptyView(List<ProdTypeVO> list) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            swipeRefresh.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showSearchPopup() {
        ServiceLocator.getInstance().getService(IDialogService.class).showMessageDialog(new DialogInitializer() {
            @Override
            public void init(Context context, DialogBuilder builder) {
                builder.setHint(context.getString(R.string.prod_type_search_hint));
            }

            @Override
            public void onResult(String searchKey) {
                // The keyword is stored before it is checked. A rejected keyword leaves searchMode
                // as it was, and a load with parent 0 runs either way. Example: an empty keyword
                // passes validation, but loadTypesByParent then sees it empty and lists the root's
                // children.
                searchKeyword2 = searchKey;
                if (validateSearchText()) {
                    searchMode = true;
                    productTypeIndicator.reset();
                }
                loadTypesByParent(0L);
            }

            @Override
            public boolean isEnabled() {
                return false;
            }
        }, searchKeyword2);
    }

    private boolean validateSearchText() {
        // The keyword is rejected if any character falls in the pattern's ranges; an empty keyword
        // always passes.
        Pattern emojiPattern = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // Check search keyword
        if (!TextUtils.isEmpty(searchKeyword2) && emojiPattern.matcher(searchKeyword2).find()) {
            ToastUtils.showShortToast(activity, getString(R.string.edit_fine_words));
            return false;
        }
        return true;
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                // The toolbar has a title, a search icon and an add icon. Add appears for
                // non-sub-branch owners, and for sub-branch users only with create permission.
                baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.product_classify_name))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_search));//新增分类的权限
                if (ProdOwnerManager.isSubBranch()) {
                    if (OwnerVO.getOwnerVO().getBranchPermissionVO().getBranchProdPermissionVO().getBranchProdTypeCreate()) {
                        baseToolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_add));
                    }
                } else {
                    baseToolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_add));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Menus are told apart by comparing menu.getId() with the icon resource ids. Add
                // opens ProductTypeActivity with no type and currentType as the parent, under
                // request 101.
                if (menu.getId() == R.mipmap.v26_icon_order_sale_search) {
                    showSearchPopup();
                } else if (menu.getId() == R.mipmap.v26_icon_order_add) {
                    if (menu.getId() == R.mipmap.v26_icon_order_sale_search) {
                        showSearchPopup();

                    } else if (menu.getId() == R.mipmap.v26_icon_order_add) {
                        startActivityForResult(ProductTypeActivity.newIntent(ProductClassifyActivity.this, null, currentType), 101);
                    }
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void cacheProdTypes() {
        // Only level-1 lists are cached under prodType, as JSON, so deeper levels never overwrite
        // the top-level cache.
        if (typeLevel == 1) {
            HighRefreshDataCache.getInstance().setValue(MZDataCacheType.prodType, GsonUtils.toJson2(typeList));
        }
    }

    private void restoreSelectedType() {
        // Only a drill-down from a row tap sets backPending, so indicator jumps and reloads do not
        // push a type.
        if (backPending) {
            typeLevel++;
            currentType = selectedType;
            if (null != productTypeIndicator) {
                productTypeIndicator.addType(currentType);
            }
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Any of these extras may be absent; the prodTypeId checks in onCreate and initFilterViews
        // treat null like "0".
        rxBusTag = intent.getStringExtra("rxBusTag");

        fromSource = intent.getIntExtra("From", 0);
        prodTypeId = intent.getStringExtra("prod_type_id");
    }

    private void loadTypesByParent(long parentId) {
        queryParams = new ProdTypeQueryVO();
        queryParams.setPageNum(0);
        queryParams.setPageSize(5000);
        // Picker mode (From 12) leaves showDefaultType unset.
        if (fromSource != 12) {
            ((ProdTypeQueryVO) queryParams).setShowDefaultType(true);
        }
        ((ProdTypeQueryVO) queryParams).setNeedClientClasify(true);
        // A search sends the keyword instead of a parentId, so the results are not limited to one
        // level.
        if (searchMode && !TextUtils.isEmpty(searchKeyword2)) {
            ((ProdTypeQueryVO) queryParams).setMobileSearch(searchKeyword2);
        } else {
            resetSearchFilters();
            ((ProdTypeQueryVO) queryParams).setParentId(parentId);
        }
        httpClient.post("/prod/type/pageList", GsonUtils.toJson2(queryParams), pageListType, name);
        onStart2();
    }

    /**
     * Returns an empty list, never null, when the input is null or empty.
     */
    private List<Long> collectSelectedClientIds(List<ClientClassifyVO> clientClassifies) {
        List<Long> clientClassifyIds = new ArrayList<Long>();
        if (clientClassifies != null && clientClassifies.size() > 0) {
            for (ClientClassifyVO classifyVO : clientClassifies) {
                if (classifyVO.isSelectFlag()) {
                    clientClassifyIds.add(classifyVO.getId());

                }
            }
        }
        return clientClassifyIds;
    }

    private void loadTypeListForId(String prodTypeId) {
        this.prodTypeId = prodTypeId;
        onStart2();
        // Both success and error go through applyTypeList, so the indicator always holds at least
        // the root.
        ServiceLocator.getInstance().getService(IProHttpHelpService.class).queryProdType(activity, lifecycleProvider, prodTypeId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                List<ProdTypeVO> prodTypeList = null;
                if (null != data) {
                    prodTypeList = (List<ProdTypeVO>) data;
                }
                applyTypeList(prodTypeList);
                clearData();
            }

            @Override
            public void onError(Throwable throwable, int id) {
                applyTypeList(null);
                clearData();
            }
        });
    }

    private void applyTypeList(List<ProdTypeVO> prodTypeList) {
        if (null != prodTypeList) {
            // The root goes first in the list the service returned, and that list is then changed
            // in place.
            prodTypeList.add(0, ProdTypeHelper.createRootType(this));
        } else {
            prodTypeList = new ArrayList<>();
            prodTypeList.add(ProdTypeHelper.createRootType(this));
        }
        if (null != selectedType) {//非空时放在最后
            prodTypeList.add(selectedType);
        }
        // Example: the service returns [A, B] and selectedType is null, giving the path [root, A,
        // B], typeLevel 3, currentType B, and B's children load next.
        typeLevel = prodTypeList.size();
        productTypeIndicator.setItem(prodTypeList);
        searchMode = false;
        currentType = prodTypeList.get(typeLevel - 1);
        loadTypesByParent(currentType.getId());
    }

    private void returnSelectedType(ProdTypeVO item) {
        // Only picker mode returns a result: it sends the chosen type and the current level's
        // list, then finishes. In other modes a leaf tap does nothing.
        if (fromSource == 12) {
            Intent intent = new Intent();
            intent.putExtra("ProdTypeVO", item);
            intent.putExtra("ProdTypeListVO", (Serializable) typeList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initListConfig() {
        // The base class pages with 5000 rows against pageList, and currentType starts at the root
        // so onFilterReset has a parent.
        pageSize = 5000;
        responseType = pageListType;
        requestUrl = "/prod/type/pageList";
        currentType = ProdTypeHelper.createRootType(this);
    }

    private void checkDeleteClassify(final ProdTypeVO current, final int position) {
        // moveProdType's boolean picks the warning. True shows a risk dialog whose text depends on
        // whether the type is a leaf; false or an error shows the plain confirm. Either path
        // deletes only after the user confirms.
        ServiceLocator.getInstance().getService(IProHttpHelpService.class).moveProdType(activity, lifecycleProvider, current, position, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if ((boolean) data) {
                    if (current.isLeaf()) {
                        showRiskDialog(getString(R.string.delete_biz_classify), false, position);
                    } else {
                        showRiskDialog(getString(R.string.delete_biz_classify_has_leaf), false, position);
                    }
                } else {
                    showDeleteConfirm(position);
                }
            }

            @Override
            public void onError(Throwable throwable, int id) {
                showDeleteConfirm(position);
            }
        });

    }

    private void showDeleteConfirm(final int position) {
        MessageDialogFactory.newAlertDialog(ProductClassifyActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClassify(position);
            }
        }, (getResources().getString(R.string.product_classify_delete_tip))).show();
    }

    private void deleteClassify(int position) {
        // selectedPosition and prodTypeId are set before the request because onResult rebuilds the
        // delete URL from prodTypeId and removes the row at selectedPosition.
        selectedPosition = position;
        prodTypeId = String.valueOf(typeList.get(position).getId());
        httpClient.delete(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/delete", prodTypeId), "", booleanResultType, name);
    }

    private MultiTipDialog confirmDialog;

    protected void showRiskDialog(String tip, boolean forceSync, final int position) {
        // The dialog cannot be cancelled. The positive button deletes, and either button dismisses
        // it.
        confirmDialog = new MultiTipDialog(activity)
                .setPositiveText(getString(R.string.ok))
                .setNegativeText(getString(R.string.think))
                .setListener(new MultiTipDialog.OnTipClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, boolean positive, String extra, boolean needConfirm, boolean netUsing) {
                        if (positive) {
                            deleteClassify(position);
                        }
                        dialog.dismiss();
                    }
                });
        confirmDialog.setCancelable(false);

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            // Content, extra and title are set after show. The extra joins forceSync and position,
            // e.g. "false/3".
            confirmDialog.setContent(tip);
            confirmDialog.setExtra(String.valueOf(forceSync) + "/" + position);
            confirmDialog.setTitle(getString(R.string.risk_tip));
        }


    }

}
