/*
 * Lists product types one tree level at a time from /prod/type/pageList. Users walk down by
 * tapping non-leaf rows, jump back through the breadcrumb indicator, search across levels, and
 * add, edit or delete types through toolbar and swipe actions. Requests from loadTypeList go out
 * through HttpManager with eventTag; isMyEvent records each response URL in requestUrl, and
 * onResultSuccess branches on it. The paths share currentType (whose children are shown),
 * currentLevel, selectedType, searchMode and the one-shot flags navigatingIntoChild and
 * shouldScrollToTop, which each non-search list response resets. The from argument decides what
 * picking a leaf does: 12 pops back with it, and 13 marks it for batch matrix creation.
 */
package com.dorbelia.pad.module.common.product_classify;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.adapter.ProdTypeAdapter;
import com.dorbelia.biz.product.bean.ProdRxbusBean;
import com.dorbelia.biz_login.ui.view.ClearEditText;
import com.dorbelia.mobile.bean.prod.BatchCreateTypeVO;
import com.dorbelia.mobile.http.prod.ProdApiService;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.BaseRefreshListFragment;
import com.dorbelia.pad.module.common.product_classify.adapter.ProductClassifyAdapter;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.view.productTypeLayout.ProdTypeHelper;
import com.zalvania.base.view.productTypeLayout.ProdTypeSelectListener;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductClassifyFragment extends BaseRefreshListFragment<ProdTypeVO> implements AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.productTypeIndicator)
    ProductTypeIndicator productTypeIndicator;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    /**
     * Depth of the list being shown, 1 for the root's children; updateIndicator sets it to the
     * breadcrumb length, and cacheTopLevelList writes only while it is 1.
     */
    private int currentLevel = 1;
    String searchKeyword;
    /**
     * Gson type that tells HttpManager how to parse list responses, a page of types; it is also
     * handed to the inherited list as responseType.
     */
    private Type pageType = new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
    }.getType();
    private Type typeBeanType = new TypeToken<HttpResult<ProdTypeVO>>() {
    }.getType();
    /**
     * Parse type for the Boolean that the delete request returns.
     */
    private Type booleanType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    /**
     * Row the user tapped last; enterChildLevel promotes it to currentType once its children
     * arrive, and updateIndicator appends it to the breadcrumb.
     */
    private ProdTypeVO selectedType;
    /**
     * Type whose children the list shows; it starts as the root built by ProdTypeHelper and
     * supplies the parent id for reloads.
     */
    private ProdTypeVO currentType;
    /**
     * "0" or empty means no preselected type. The field is also reused for the type being picked.
     */
    private String currentTypeId = "0";
    /**
     * The type being deleted. The delete URL matched in isMyEvent is built from it, so it must
     * still hold the deleted id when that response comes back.
     */
    private String deletingTypeId = "0";

    //来源：12 选择分类并返回，13 选择分类批量生成
    private int from;
    /**
     * Product ids sent with the batch matrix request, read from the prod_id_list argument.
     */
    private List<Long> prodIds= new ArrayList<>();
    /**
     * Rows currently shown. Each non-empty list response replaces the whole list, and update and
     * delete responses edit it in place, so indexes into it are adapter positions.
     */
    private List<ProdTypeVO> typeList = new ArrayList<>();
    /**
     * Row index of the type last opened for editing or deleting; the update and delete branches of
     * onResultSuccess write at this index behind a size check.
     */
    private int deletePosition = -1;

    /**
     * Tag attached to the RxBus event posted after a delete.
     */
    private String rxBusTag = "";

    /**
     * URL of the latest response, recorded by isMyEvent and read by onResultSuccess.
     */
    private String requestUrl;
    /**
     * Set just before a tapped type's children are loaded, so that a non-empty result moves down a
     * level; every non-search list response resets it.
     */
    private boolean navigatingIntoChild = false;
    /**
     * Cleared only before the reload that follows an edit, so the list keeps its scroll position;
     * set back to true after each non-search list response.
     */
    private boolean shouldScrollToTop = true;
    /**
     * True while keyword results are shown. Those results are flat across levels, so tapping a
     * non-leaf rebuilds the breadcrumb through loadAncestors instead of descending.
     */
    boolean searchMode = false;

    /**
     * Builds two 50dp swipe actions per row, edit first and delete second; onMenuItemClick in
     * initViews depends on that order, with index 0 editing and index 1 deleting.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem editItem = new SwipeMenuItem(
                    getActivity());

            editItem.setBackground(new ColorDrawable(Color.rgb(0x99, 0x99, 0x99)));
            editItem.setWidth(DensityUtils.dp2px(getActivity(), 50));
            editItem.setIcon(R.mipmap.ic_type_edit_new);
            menu.addMenuItem(editItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());

            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xfc, 0x3f, 0x2f)));
            deleteItem.setWidth(DensityUtils.dp2px(getActivity(), 50));
            deleteItem.setIcon(R.mipmap.ic_type_delete_new);
            menu.addMenuItem(deleteItem);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_classify;
    }

    /**
     * Asks the server whether the type has business data, then shows a dialog whose confirmation
     * calls deleteTypeAt. The answer only picks the dialog: with data, the message depends on
     * whether the type is a leaf; without data, or when the request fails, showDeleteFailedDialog
     * is used. The request is dropped if the fragment is destroyed.
     */
    private void confirmDeleteType(final ProdTypeVO typeVo, final int position) {
        ApiClient.getInstance().create(ProdApiService.class)
                .getFlag(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/hasBizData", String.valueOf(typeVo.getId()))))
                .compose(RxSchedulers.applySchedulers())
                .compose(AndroidLifecycle.createLifecycleProvider(ProductClassifyFragment.this).bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean hasBizData) {

                        if (hasBizData) {
                            if (typeVo.isLeaf()) {
                                showCannotDeleteDialog(getString(R.string.common_can_not_delete_type_has_product), false, position);
                            } else {
                                showCannotDeleteDialog(getString(R.string.common_can_not_delete_type_leaf_has_product), false, position);
                            }
                        } else {
                            showDeleteFailedDialog(position);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int t) {
                        showDeleteFailedDialog(position);
                    }
                });
    }


    /**
     * The URL is stored before matching, so onResultSuccess sees whichever URL last came through
     * here, matched or not.
     */
    @Override
    protected boolean isMyEvent(String eventTag) {
        requestUrl = eventTag;
        return requestUrl.contains("/prod/type/pageList") || eventTag.contains("/prod/type/update") || eventTag.contains(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/delete", deletingTypeId));
    }

    /**
     * Rebuilds the query for the inherited refresh: one page of up to 5000 types under parent
     * currentType, with the default type unless from is 12. A pending search flag is consumed
     * here, and the query then falls back to the root, parent 0.
     */
    @Override
    protected void onBeforeRequest() {
        pageParams = new ProdTypeQueryVO();
        pageParams.setPageNum(0);
        pageParams.setPageSize(5000);
        if (from != 12) {
            ((ProdTypeQueryVO) pageParams).setShowDefaultType(true);
        }
        ((ProdTypeQueryVO) pageParams).setNeedClientClasify(true);
        if (searchMode) {
            searchMode = false;
            ((ProdTypeQueryVO) pageParams).setParentId(0l);
        } else {
            ((ProdTypeQueryVO) pageParams).setParentId((int) currentType.getId());
        }

    }

    /**
     * Handles the three accepted responses, chosen by requestUrl.
     */
    @Override
    protected void onResultSuccess(HttpResult result) {
        // Search results replace the list as they are and return early, leaving the level,
        // breadcrumb, flags and cache untouched and skipping finishRefreshing.
        if (requestUrl.contains("/prod/type/pageList")) {
            hideLoading();
            if (searchMode && !TextUtils.isEmpty(searchKeyword)) {
                if (result != null && result.getData() != null) {
                    typeList = ((PageVO<ProdTypeVO>) result.getData()).getList();
                    ((ProdTypeAdapter) adapter).setProdTypes(typeList);
                }
                return;
            }
            // An empty page only switches to the no-data view; typeList and currentType keep their
            // old values, so tapping a childless non-leaf does not move down a level.
            if (result != null && result.getData() != null) {
                updateEmptyView(((PageVO<ProdTypeVO>) result.getData()).getList());
                if (((PageVO<ProdTypeVO>) result.getData()).getList().size() != 0) {
                    enterChildLevel();
                    typeList = ((PageVO<ProdTypeVO>) result.getData()).getList();
                    ((ProdTypeAdapter) adapter).setProdTypes(typeList);
                    if (shouldScrollToTop) {
                        lv_data.setSelection(0);
                    }
                    cacheTopLevelList();
                }
            }
            navigatingIntoChild = false;
            shouldScrollToTop = true;
            finishRefreshing();
            // All types arrive in one 5000-row page, so further paging is turned off after every
            // list load.
            smartRefreshLayout.setEnableLoadMore(false);
        } else if (requestUrl.contains("/prod/type/update")) {
            // deletePosition holds the row that was opened for editing, so the returned type
            // replaces that row.
            ProdTypeVO typeVO = (ProdTypeVO) result.getData();
            if (typeList.size() > deletePosition) {
                typeList.set(deletePosition, typeVO);
            }
            adapter.notifyDataSetChanged();
            cacheTopLevelList();
        } else if (requestUrl.contains(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/delete", deletingTypeId))) {
            // A false result leaves the row, the list and the cache unchanged.
            boolean deleted = (boolean) result.getData();
            if (!deleted) {
                return;
            }
            if (typeList.size() > deletePosition) {
                // Listeners get the deleted type's name, tagged with rxBusTag, before the row is
                // removed, because the name is read from that row.
                RxBus.getInstance().post(new ProdRxbusBean<>("TYPE_DELETE_CLASSIFY", typeList.get(deletePosition).getName(), rxBusTag));
                typeList.remove(deletePosition);
                cacheTopLevelList();
            }

            updateEmptyView(typeList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the arguments written by createArgs or createProdIdsArgs. A key the bundle lacks gives
     * null (0 for From), so a bundle from createProdIdsArgs leaves rxBusTag and currentTypeId
     * null. It then points the inherited list at the pageList endpoint and starts at the root
     * type.
     */
    private void initArguments() {
        rxBusTag = getArguments().getString("rxBusTag");
        from = getArguments().getInt("From", 0);
        currentTypeId = getArguments().getString("prod_type_id");
        prodIds = (List<Long>) getArguments().getSerializable("prod_id_list");

        // pageSize, responseType and apiUrl are inherited fields, set here for the base list
        // loading.
        pageSize = 5000;
        responseType = pageType;
        apiUrl = "/prod/type/pageList";
        currentType = ProdTypeHelper.createRootType(getActivity());
    }

    private void reloadList() {
        resetAndLoad();
    }

    /**
     * Batch-generation arguments hold only From and prod_id_list, so the fragment opens at the
     * root with nothing preselected.
     */
    public static Bundle createProdIdsArgs(int from, ArrayList<Long> prodIds) {
        Bundle bundle = new Bundle();
        bundle.putInt("From", from);
        bundle.putSerializable("prod_id_list", prodIds);
        return bundle;
    }

    /**
     * Arguments for picking a type; a prodTypeId that is neither empty nor "0" is preselected, and
     * its ancestors load on start.
     */
    public static Bundle createArgs(String rxBusTag, int from, String prodTypeId) {
        Bundle bundle = new Bundle();
        bundle.putString("rxBusTag", rxBusTag);
        bundle.putInt("From", from);
        bundle.putString("prod_type_id", prodTypeId);
        return bundle;
    }


    /**
     * A null list changes nothing; an empty one swaps the list for the no-data view, and any other
     * list shows the list.
     */
    private void updateEmptyView(List<ProdTypeVO> list) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            smartRefreshLayout.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Saves typeList as JSON through PrefUtils under the name prodTypeList, and only while the
     * root level is shown, so deeper levels never overwrite it.
     */
    private void cacheTopLevelList() {
        if (currentLevel == 1) {
            PrefUtils.putString(getActivity(), GsonUtils.toJson2(typeList), "prodTypeList");
        }
    }

    /**
     * Returns true and stores the trimmed text in searchKeyword only if it is non-empty and no
     * character matches the pattern below; otherwise it shows a toast and leaves searchKeyword as
     * it was.
     */
    private boolean validateSearchInput() {
        String searchString = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(searchString)) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.common_please_input_search_condition));
            return false;
        }

        //过滤表情符号
        String pattern = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
        searchString = searchString.trim();
        Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(searchString);
        if (matcher.find()) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.common_search_invaild));
            return false;
        }
        this.searchKeyword = searchString;
        return true;
    }

    /**
     * Does nothing unless from is 12; then it pops back and hands the caller the chosen type and
     * the whole visible list.
     */
    private void returnSelectedType(ProdTypeVO type) {
        if (from != 12) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ProdTypeVO", type);
        bundle.putSerializable("ProdTypeListVO", (Serializable) typeList);
        NavigationManager.getInstance().popBackInternal(getActivity(), bundle);
    }

    /**
     * Adds reset, matrix-title and add entries, plus batch generate when from is 13;
     * handleMenuClick routes clicks by comparing view.getId() with string resource ids.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.common_reset));
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.prod_type_matrix_title));
                if (13 == from) {
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.common_batch_generate));
                }
                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.pad_base_add));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menuItem) {
                switch (view.getId()) {
                    case R.string.common_batch_generate:
                        batchCreateMatrix();
                        break;
                    case R.string.common_reset:
                        NavigationManager.getInstance()
                                .with(view)
                                .popBackActivity(getActivity());
                        break;
                    // Opens the type editor with no type, to create one under currentType. With
                    // from 13, the new type is appended, marked selected and the current level
                    // reloaded; otherwise returnSelectedType gets it, which acts only when from is
                    // 12.
                    case R.string.pad_base_add:
                        NavigationManager
                                .getInstance()
                                .with(view)
                                .navigateForResult(ProductClassifyFragment.this,
                                        (Observer<Bundle>) result -> {
                                            if (result != null) {
                                                ProdTypeVO createType = (ProdTypeVO) result.getSerializable("prodTypeVO");
                                                if (createType != null) {
                                                    if (13 == from) {
                                                        typeList.add(createType);
                                                        currentTypeId = String.valueOf(createType.getId());
                                                        ((ProdTypeAdapter) adapter).setSelectedId(currentTypeId);
                                                        searchMode = false;
                                                        loadTypeList(currentType == null ? 0l : currentType.getId());
                                                    } else {
                                                        returnSelectedType(createType);
                                                    }

                                                }
                                            }
                                        },
                                        2131296371,
                                        ProductTypeFragment.buildArguments(null,currentType,from));
                        break;

                    default:
                }
                return true;
            }

        });

        toolbar.refresh();
    }

    /**
     * Only a click on btn_start acts, and it deletes the row through deleteTypeAt.
     */
    private void showCannotDeleteDialog(String content, boolean showFix, final int position) {
        MessageDialogFactory.newTitledGravityNegativeDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_start:
                        deleteTypeAt(position);
                        break;
                }
            }
        }, getString(R.string.common_hint), content, R.string.common_ok
                , R.string.common_delete, Gravity.START).show();
    }

    /**
     * Every click this listener receives calls deleteTypeAt for the row.
     */
    private void showDeleteFailedDialog(final int position) {
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTypeAt(position);
            }
        }, getResources().getString(R.string.common_delete_failed_again)).show();
    }

    /**
     * Moves down one level only when the response follows a tap on a non-leaf row: currentType
     * becomes the tapped type and is pushed onto the breadcrumb. For example, at level 1, tapping
     * type A and getting its children gives currentLevel 2 and currentType A.
     */
    private void enterChildLevel() {
        if (navigatingIntoChild) {
            currentLevel += 1;
            currentType = selectedType;
            if (productTypeIndicator != null)
                productTypeIndicator.addType(currentType);
        }
    }

    /**
     * Posts prodIds and the selected type id to the matrix endpoint. A null currentTypeId sends a
     * null typeId, and a non-numeric one makes Long.valueOf throw before any request. Success
     * leaves the activity; failure resets the breadcrumb to the root, reloads it and shows the
     * error message.
     */
    private void batchCreateMatrix() {
        BatchCreateTypeVO batchCreateTypeVO = new BatchCreateTypeVO();
        batchCreateTypeVO.setProdIds(prodIds);
        batchCreateTypeVO.setTypeId(currentTypeId != null ? Long.valueOf(currentTypeId):null);
        ApiClient.getInstance().create(ProdApiService.class)
                    .updateFlag(RequestHelper.getApiUrlWithToken("/prod/type/matrix/create"),
                            RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(batchCreateTypeVO)))
                    .compose(RxSchedulers.applySchedulers())
                    .compose(AndroidLifecycle.createLifecycleProvider(ProductClassifyFragment.this).bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(new HttpResponseObserver<Boolean>() {
                        @Override
                        public void onFailure(Throwable e, int t) {
                            updateIndicator(null);
                            hideLoading();
                            ToastUtils.showShortToast(getContext(), e.getMessage());
                        }

                        @Override
                        public void onSuccess(Boolean isFinish) {
                            NavigationManager.getInstance().popBackActivity(getActivity());
                        }
                    });
    }

    /**
     * The row index and its id are stored before the request, because onResultSuccess reads both
     * when the answer arrives.
     */
    private void deleteTypeAt(int position) {
        deletePosition = position;
        deletingTypeId = String.valueOf(typeList.get(position).getId());
        // The response is routed by the delete URL built from deletingTypeId, which is set just
        // above.
        HttpManager.getInstance().delete(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/delete", deletingTypeId), "", booleanType, eventTag);
    }

    /**
     * Posts a query for one page of up to 5000 types. In search mode with a keyword it searches by
     * keyword instead of by parent; otherwise it lists the children of id. The response comes back
     * through isMyEvent and onResultSuccess.
     */
    private void loadTypeList(long id) {
        pageParams = new ProdTypeQueryVO();
        pageParams.setPageNum(0);
        pageParams.setPageSize(5000);
        if (from != 12) {
            ((ProdTypeQueryVO) pageParams).setShowDefaultType(true);
        }
        ((ProdTypeQueryVO) pageParams).setNeedClientClasify(true);
        if (searchMode && !TextUtils.isEmpty(searchKeyword)) {
            ((ProdTypeQueryVO) pageParams).setMobileSearch(searchKeyword);
        } else {
            ((ProdTypeQueryVO) pageParams).setParentId(id);
        }

        HttpManager.getInstance().post("/prod/type/pageList", GsonUtils.toJson2(pageParams), pageType, eventTag);
        showLoading();
    }

    /**
     * Loads the ancestor chain of prodTypeId and passes it to updateIndicator, which rebuilds the
     * breadcrumb and loads the deepest level; on failure the breadcrumb falls back to the root
     * alone. prodTypeId is also stored in currentTypeId, which batch generation then sends.
     */
    private void loadAncestors(String prodTypeId) {
        currentTypeId = prodTypeId;
        showLoading();
        ApiClient.getInstance().create(ProdApiService.class)
                .listProdTypes(RequestHelper.getApiUrlWithToken(UrlUtils.fillPathParam("/prod/type/{prodTypeId}/ancestors", prodTypeId)))
                .compose(RxSchedulers.applySchedulers())
                .compose(AndroidLifecycle.createLifecycleProvider(ProductClassifyFragment.this).bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<List<ProdTypeVO>>() {
                    @Override
                    public void onFailure(Throwable e, int t) {
                        updateIndicator(null);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<ProdTypeVO> typeList) {
                        updateIndicator(typeList);
                        hideLoading();
                    }
                });
    }

    /**
     * The parameter shadows the typeList field, so this edits the ancestor list and leaves the
     * shown rows alone until the list response. For example, ancestors [A, B] with selectedType C
     * give [root, A, B, C], currentLevel 4 and a load of C's children; null with no selection
     * gives [root] and level 1.
     */
    private void updateIndicator(List<ProdTypeVO> typeList) {
        if (typeList != null) {
            typeList.add(0, ProdTypeHelper.createRootType(getActivity()));
        } else {
            typeList = new ArrayList<>();
            typeList.add(ProdTypeHelper.createRootType(getActivity()));
        }
        if (selectedType != null) {
            typeList.add(selectedType);
        }
        currentLevel = typeList.size();
        productTypeIndicator.setItem(typeList);
        searchMode = false;
        currentType = typeList.get(currentLevel - 1);
        loadTypeList(currentType.getId());
    }

    /**
     * Reads the arguments, builds the adapter over typeList, marks a preselected id, and wires row
     * taps, swipe actions, breadcrumb taps and search, then calls the inherited initViews last.
     */
    @Override
    protected void initViews() {
        initArguments();
        adapter = new ProductClassifyAdapter(getActivity(), typeList);
        if (!TextUtils.isEmpty(currentTypeId) && !currentTypeId.equals("0")) {
            ((ProdTypeAdapter) adapter).setSelectedId(currentTypeId);
        }
        lv_data.setOnItemClickListener(this);
        ((SwipeMenuListView) lv_data).setMenuCreator(menuCreator);
        ((SwipeMenuListView) lv_data).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Edit opens the editor on the swiped row and stores its index in
                        // deletePosition inside the argument expression. With from 12 the returned
                        // type replaces that row; otherwise the current level reloads and keeps
                        // its scroll position.
                        NavigationManager
                                .getInstance()
                                .with(toolbar)
                                .navigateForResult(ProductClassifyFragment.this,
                                        (Observer<Bundle>) result -> {
                                            if (result != null) {
                                                ProdTypeVO updatedInfo = (ProdTypeVO) result.getSerializable("key_prod_type");
                                                if (from == 12) {
                                                    if (typeList.size() > deletePosition) {
                                                        typeList.set(deletePosition, updatedInfo);
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                } else {
                                                    searchMode = false;
                                                    shouldScrollToTop = false;
                                                    loadTypeList(currentType == null ? 0l : currentType.getId());
                                                }
                                            }
                                        },
                                        2131296371,
                                        ProductTypeFragment.buildArguments(typeList.get(deletePosition = position),currentType,from));
                        break;
                    case 1:
                        confirmDeleteType(typeList.get(position), position);
                        break;
                }
                return false;
            }
        });

        // A breadcrumb tap takes the level and type straight from the indicator, leaves search
        // mode and reloads that level.
        productTypeIndicator.setListener(new ProdTypeSelectListener() {
            @Override
            public void onTypeSelected(int level, ProdTypeVO prodTypeVO) {
                currentLevel = level;
                currentType = prodTypeVO;
                searchMode = false;
                loadTypeList(currentType.getId());
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A valid search resets the breadcrumb and queries by keyword; returning false
                // passes the action on to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && validateSearchInput()) {
                    searchMode = true;
                    productTypeIndicator.reset();
                    loadTypeList(0l);
                }
                return false;
            }
        });
        // Clearing the search box reloads through the inherited resetAndLoad.
        et_search.setOnEditTextClearListener(() -> {
            reloadList();
        });
        super.initViews();

    }

    /**
     * eventTag must be set before any request, since every HttpManager call here passes it. A
     * preselected id starts from its ancestors so the breadcrumb shows the path; otherwise the
     * root level loads.
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        eventTag = ProductClassifyFragment.class.getSimpleName();
        initViews();
        setupToolbar();
        if (!TextUtils.isEmpty(currentTypeId) && !currentTypeId.equals("0")) {
            loadAncestors(currentTypeId);
        } else {
            loadTypeList(0l);
        }
    }

    /**
     * A non-leaf row moves down a level, or in search mode rebuilds the path through
     * loadAncestors. A leaf row is marked selected when from is 13 and otherwise goes to
     * returnSelectedType, which acts only when from is 12.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (typeList != null) {
            if (typeList.get(position) != null) {
                selectedType = typeList.get(position);
                if (!selectedType.isLeaf()) {
                    if (searchMode) {
                        loadAncestors(String.valueOf(selectedType.getId()));
                    } else {
                        navigatingIntoChild = true;
                        loadTypeList(selectedType.getId());
                    }
                } else {
                    if (from == 13) {
                        currentTypeId = String.valueOf(selectedType.getId());
                        ((ProdTypeAdapter) adapter).setSelectedId(currentTypeId);
                        adapter.notifyDataSetChanged();
                    } else {
                        returnSelectedType(selectedType);
                    }
                }
            }
        }
    }
}
