/*
 * Drives the search-field picker inside a SearchPopWin. It fills a flexbox RecyclerView with one
 * chip per searchable field and lets the user keep between one and five of them checked. Each
 * toggle is written back into the OrderSearchVO, and the hint text is rebuilt for the popup and
 * the callback. Options come either from OrderSearchHelper.loadSearchConfig, triggered by
 * setResultListener and clearSelection, or from reflection over a VO passed to setSearchVO. Labels
 * are resolved against a SearchString bound from the context, which must be an Activity.
 */
package com.zalvania.base.view.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zalvania.base.R;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.recyclerview.ItemClickListener;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchPresenter implements OrderSearchController {

    private SearchCallback callback;
    private SearchPopWin popup;
    /**
     * The same instance is handed to CommonSearchAdapter, so the code clears and refills it in
     * place and then notifies the adapter, rather than assigning a new list.
     */
    private List<CommonSearchBean> items = new ArrayList<>();
    private CommonSearchAdapter typeAdapter;
    private Context context;

    /**
     * Taken from the popup's extra at construction; it picks which multiName label applies to each
     * field.
     */
    private String orderTypeKey;

    private TextView searchTitle;
    private RecyclerView recyclerView;
    private OrderSearchHelper dataLoader;

    /**
     * Null until a config load or setSearchVO supplies one; buildItems and applyChecked do nothing
     * while it is null.
     */
    private OrderSearchVO orderSearchVO;

    public SearchPresenter(Context context, View root, SearchPopWin toolbarCallback) {
        this.dataLoader = new OrderSearchHelper();
        this.context = context;
        this.popup = toolbarCallback;
        // Read before initPopup and initRecycler, so the key is set before any option is built.
        this.orderTypeKey = toolbarCallback.getExtra();
        initPopup();
        initRecycler(root);
    }

    private void initRecycler(View root) {
        searchTitle = (TextView) root.findViewById(R.id.search_type_title);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_search_type);
        searchTitle.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        FlexboxLayoutManager layoutManager =new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        typeAdapter = new CommonSearchAdapter(context, items);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(typeAdapter);

        recyclerView.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final CommonSearchBean bean = items.get(position);
                // The state is flipped first so that the limit check counts this tap. If the check
                // fails, it sets the item back, and the write-back, hint and redraw are skipped.
                bean.isChecked = !bean.isChecked;
                if(!checkSelectionLimit(bean, items)){//检测选择个数
                    return;
                }
                applyChecked(bean);
                buildSearchText();
                typeAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initPopup() {
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable cd = new ColorDrawable(Color.WHITE);
        popup.setBackgroundDrawable(cd);
        popup.setAnimationStyle(0);// 设置动画
        popup.titleSelectView.selectContainer.setVisibility(View.GONE);
        popup.titleSelectView.searchRecyclerView.setVisibility(View.VISIBLE);
        popup.titleSelectView.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    @Override
    public void selectIndex(int width) {
        popup.setWidth(width);
    }

    @Override
    public void clearSelection() {
        // Replaces the VO and the option list with what the helper loads for the current order
        // type key. The hint goes to the popup and, if one is set, to the callback; buildItems is
        // not run here.
        dataLoader.loadSearchConfig(context, orderTypeKey, new OrderSearchHelper.SearchResultListener() {
            @Override
            public void onHintText(String hint) {
                popup.setHint(hint);
                if (callback != null) {
                    callback.onHintText(hint);
                }
            }

            @Override
            public void onItemsCollected(OrderSearchVO orderSearchVO, List<CommonSearchBean> items) {
                SearchPresenter.this.orderSearchVO = orderSearchVO;
                SearchPresenter.this.items.clear();
                SearchPresenter.this.items.addAll(items);
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setSearchVO(OrderSearchVO orderSearchVO) {
        // Rebuilding the items also pushes a new hint to the callback before the adapter redraws.
        this.orderSearchVO = orderSearchVO;
        buildItems();
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void reset() {
        // Recomputes the hint from the current checked states without changing any option.
        String hint = buildSearchText();
        if (callback != null) {
            callback.onHintText(hint);
        }
    }

    @Override
    public OrderSearchVO getSearchVO() {
        return orderSearchVO;
    }

    @Override
    public void setResultListener(SearchCallback callback) {
        // The callback is stored before the load so that the hint produced by the load reaches it.
        this.callback = callback;
        clearSelection();
    }

    /**
     * 限制选择5个选项
     */
    public boolean checkSelectionLimit(CommonSearchBean item, List<CommonSearchBean> total) {
        // Counts the checked items after the tap. With five checked, checking a sixth gives 6, so
        // that item is unchecked again and a toast is shown; unchecking the last checked item
        // gives 0, so it is checked again. Returns true only for counts 1 to 5.
        int count = 0;
        for (CommonSearchBean check : total) {
            if (check.isChecked) {
                count++;
            }
        }
        if (count == 0) {
            item.isChecked = true;
            ToastUtils.showShortToast(context, context.getString(R.string.common_search_no_check_toast));
            return false;
        }
        else if (count > 5) {
            item.isChecked = false;
            ToastUtils.showShortToast(context, context.getString(R.string.common_search_check_count_toast));
            return false;
        }

        return true;
    }

    public void buildItems() {
        // A null VO leaves the current options and hint untouched.
        if (orderSearchVO == null) {
            return;
        }
        items.clear();

        try {
            // getDeclaredFields covers only the fields declared on the VO's own class, not
            // inherited ones.
            Field[] fields = orderSearchVO.getClass().getDeclaredFields();
            SearchString searches = new SearchString();
            // Fills the SearchString fields from the context's resources; the cast requires the
            // context to be an Activity.
            Unbinder unbinder = ButterKnife.bind(searches, (Activity) context);

            for (Field f : fields) {
                SearchField searchField = f.getAnnotation(SearchField.class);
                if (searchField != null) {
                    int defName = searchField.defName();
                    String[] multiName = searchField.multiName();
                    int index = searchField.index();
                    // A field whose defName is zero or negative is skipped entirely.
                    if (defName > 0) {
                        String name = searches.findByDefName(defName);

                        OwnerVO ownerVO = OwnerVO.getOwnerVO();
                        boolean flag = false;
                        if(ownerVO != null && ownerVO.getOwnerItemVO() != null) {
                            flag = ownerVO.getOwnerItemVO().isProdMultiItemManagerFlag();
                        }
                        // When the owner lacks multi-item management, clientSkuFlag keeps its
                        // default label and ignores multiName.
                        if("clientSkuFlag".equals(f.getName()) && !flag){//不控制显示
                            f.setAccessible(true);
                            Boolean isChecked = (Boolean) f.get(orderSearchVO);
                            if (isChecked != null) {
                                items.add(new CommonSearchBean(name, isChecked, index));
                            }

                        }else {
                            if (multiName.length > 0) {
                                for (String mn : multiName) {
                                    if (mn.contains(":")) {
                                        // Takes the first entry whose key matches the order type
                                        // key and whose id is positive; for example, key
                                        // "purchase" on clientFlag picks "purchase:5259" and looks
                                        // up 5259.
                                        if (mn.split(":")[0].equals(orderTypeKey)) {
                                            String defNameStr = mn.split(":")[1];
                                            if (!TextUtils.isEmpty(defNameStr)) {
                                                if (Integer.parseInt(defNameStr) > 0) {
                                                    name = searches.findByDefName(Integer.parseInt(defNameStr));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                            f.setAccessible(true);
                            Boolean isChecked = (Boolean) f.get(orderSearchVO);
                            // Only non-null flags become options; a field holding null is left out
                            // of the list.
                            if (isChecked != null) {
                                items.add(new CommonSearchBean(name, isChecked, index));
                            }
                        }


                    }
                }
            }
            unbinder.unbind();

            // Sorts ascending by index; the sort is stable, so equal indexes keep field order.
            Collections.sort(items, new Comparator<CommonSearchBean>() {
                @Override
                public int compare(CommonSearchBean o1, CommonSearchBean o2) {
                    return o1.index > o2.index ? 1 : o1.index < o2.index ? -1 : 0;
                }
            });
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The hint is rebuilt and sent even when no option was added.
        String hint = buildSearchText();
        if (callback != null) {
            callback.onHintText(hint);
        }

    }

    /**
     * 更新对VO对象的设置
     */
    public void applyChecked(final CommonSearchBean bean) {
        if (orderSearchVO == null) {
            return;
        }

        try {
            Field[] fields = orderSearchVO.getClass().getDeclaredFields();
            SearchString searches = new SearchString();
            Unbinder unbinder = ButterKnife.bind(searches, (Activity) context);

            for (Field f : fields) {
                SearchField searchField = f.getAnnotation(SearchField.class);
                if (searchField != null) {
                    int defName = searchField.defName();
                    String[] multiName = searchField.multiName();
                    if (defName > 0) {
                        String name = searches.findByDefName(defName);

                        OwnerVO ownerVO = OwnerVO.getOwnerVO();
                        boolean flag = false;
                        if(ownerVO != null && ownerVO.getOwnerItemVO() != null) {
                            flag = ownerVO.getOwnerItemVO().isProdMultiItemManagerFlag();
                        }
                        // Items carry only their label, so the field is found again by resolving
                        // every label with the same rules as buildItems, joined here in one
                        // condition. Both methods must resolve labels alike, or a toggle reaches
                        // no field.
                        if (multiName.length > 0 && !("clientSkuFlag".equals(f.getName()) && !flag)) {
                            for (String mn : multiName) {
                                if (mn.contains(":")) {
                                    if (mn.split(":")[0].equals(orderTypeKey)) {
                                        String defNameStr = mn.split(":")[1];
                                        if (!TextUtils.isEmpty(defNameStr)) {
                                            if (Integer.parseInt(defNameStr) > 0) {
                                                name = searches.findByDefName(Integer.parseInt(defNameStr));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // Every field whose resolved label equals the item's name receives the new
                        // state, so two fields sharing a label would change together.
                        if (bean.name.equals(name)) {
                            f.setAccessible(true);
                            f.set(orderSearchVO, bean.isChecked);
                        }
                    }
                }
            }
            unbinder.unbind();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public String buildSearchText() {
        // The helper formats the hint from the item list; the popup gets it here, and callers
        // forward the returned value.
        String searchText = dataLoader.buildHintText(context, items);
        popup.setHint(searchText);
        return searchText;
    }
}
