/*
 * Lists the disabled specs and colors of one product and lets the user re-enable them by swiping a
 * row and tapping its single menu item. onCreate first reads the product id and any stored
 * ProdVOSubmit, then binds adapters to specList and colorList, then posts "/prod/specColor/list".
 * isEventCodeAllowed records each event code in requestPath, and onResult branches on it: a list
 * response refills both lists, and an enable response moves the chosen item into prodSubmit.
 * enableSpec and enableColor store the row position and id before posting, and onResult reads them
 * back when the reply arrives. On back, if any enable reply came in, both submit lists are handed
 * back through KeyedTransferStore with RESULT_OK.
 */
package com.dorbelia.biz.product.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProdSpecColorAdapter2;
import com.dorbelia.biz.product.bean.ProdColorVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductForbiddenHistoryActivity extends BaseHttpActivity implements View.OnClickListener {
    @BindView(R.id.ll_forbid_spec)
    LinearLayout ll_forbid_spec;
    @BindView(R.id.ll_forbid_color)
    LinearLayout ll_forbid_color;
    @BindView(R.id.lv_spec)
    NoRollSwipeMenuListView lv_spec;
    @BindView(R.id.lv_color)
    NoRollSwipeMenuListView lv_color;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.title_back_img)
    LinearLayout ll_back;

    /**
     * Parsed as a long when the list request is built, so it must hold a numeric id.
     */
    protected String productId;
    protected String requestPath;
    protected Type specColorListType = new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
    }.getType();
    protected Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected List<ProdSpecColorVO> specList = new ArrayList<>();
    protected List<ProdSpecColorVO> colorList = new ArrayList<>();
    /**
     * Row positions of the last enable request; onResult removes the item at these indexes.
     */
    protected int specPosition, colorPosition;
    /**
     * Ids of the last enable request; they fill the enable paths matched in isEventCodeAllowed and
     * onResult.
     */
    protected String specId = "", colorId = "";
    protected ProdSpecColorAdapter2 specAdapter, colorAdapter;
    /**
     * Starts empty and is replaced in initData by a stored product when one exists; enabled items
     * are appended to its lists.
     */
    protected ProdVOSubmit prodSubmit = new ProdVOSubmit();
    /**
     * Set by any enable reply, successful or not, and decides in onBackPressed whether a result is
     * returned.
     */
    private boolean dataChanged = false;

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Stores the code for onResult. The enable paths are built from the current specId and
        // colorId, so only replies for the most recent enable request of each kind match.
        requestPath = eventCode;
        return eventCode.contains("/prod/specColor/list")
                || eventCode.contains(UrlUtils.fillPathParam("/prod/color/{colorId}/enable", colorId))
                || eventCode.contains(UrlUtils.fillPathParam("/prod/spec/{specId}/enable", specId));
    }

    @Override
    protected void onResult(HttpResult result) {
        if (requestPath.contains("/prod/specColor/list")) {
            // The cast relies on the list request being posted with specColorListType.
            List<ProdSpecColorVO> tmpList = (List<ProdSpecColorVO>) result.getData();
            specList.clear();
            colorList.clear();
            for (ProdSpecColorVO item : tmpList) {
                if (item == null) {
                    continue;
                }
                // Items typed "color" go to colorList only if the owner's color flag is set, and
                // items typed "spec" go to specList only if the spec flag is set. Null items and
                // other types are dropped.
                if (!item.getType().equals("color")) {
                    if (item.getType().equals("spec") && OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag()) {
                        specList.add(item);
                    }
                } else if (OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
                    colorList.add(item);
                }
            }
            // Refreshes the sections before notifying, because the adapters share these same list
            // instances.
            updateEmptyViews();
            specAdapter.notifyDataSetChanged();
            colorAdapter.notifyDataSetChanged();
        } else if (requestPath.contains(UrlUtils.fillPathParam("/prod/color/{colorId}/enable", colorId))) {
            dataChanged = true;
            // Unboxes the reply data, which comes typed through booleanResultType. A false reply
            // only shows a toast and leaves the list as it is.
            if ((boolean) result.getData()) {
                ProdColorVOSubmit colorVO = new ProdColorVOSubmit();
                // colorPosition was set by enableColor just before the request.
                ProdSpecColorVO speccolor = colorList.get(colorPosition);
                if (speccolor == null) {
                    return;
                }
                colorVO.setColorNumber(false, speccolor.getColorNumber());
                colorVO.setName(speccolor.getName());
                // A zero photo or id is sent as null rather than 0.
                colorVO.setPhoto(speccolor.getPhoto() == 0 ? null : speccolor.getPhoto());
                colorVO.setBizFlag(true);
                colorVO.setId(speccolor.getId() == 0 ? null : speccolor.getId());
                colorVO.setSeq(speccolor.getSeq());
                colorVO.setLabelId(speccolor.getLabelId());
                colorVO.setAvailable(true);
                colorVO.setTmplId(speccolor.getTmplId());
                prodSubmit.getColorList().add(colorVO);
                // Removal happens after the copy because it shifts the indexes of later rows.
                colorList.remove(colorPosition);
                updateEmptyViews();
                colorAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortToast(this, getString(R.string.enable_fail));
            }
        } else if (requestPath.contains(UrlUtils.fillPathParam("/prod/spec/{specId}/enable", specId))) {
            dataChanged = true;
            if ((boolean) result.getData()) {
                ProdSpecVOSubmit specVO = new ProdSpecVOSubmit();
                // specPosition was set by enableSpec just before the request.
                ProdSpecColorVO speccolor = specList.get(specPosition);
                if (speccolor == null) {
                return;
            }
            specVO.setName(speccolor.getName());
            // A zero id is sent as null.
            specVO.setId(speccolor.getId() == 0 ? null : speccolor.getId());
            specVO.setSeq(speccolor.getSeq());
            specVO.setLabelId(speccolor.getLabelId());
                specVO.setTmplId(speccolor.getTmplId());
                specVO.setAvailable(true);
                prodSubmit.getSpecList().add(specVO);
                // Removing the row hides it from this screen; the copy added above is what goes
                // back to the caller.
                specList.remove(specPosition);
                updateEmptyViews();
                specAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortToast(this, getString(R.string.enable_fail));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // name is the tag passed with every request this screen posts.
        name = ProductForbiddenHistoryActivity.class.getSimpleName();
        setContentView(R.layout.activity_product_forbid_history);
        ButterKnife.bind(this);
        ll_back.setOnClickListener(this);
        tv_title.setText(getResources().getText(R.string.product_forbid_title));
        // The order matters. initData supplies productId for the request, and the adapters must
        // exist before a reply calls notifyDataSetChanged on them.
        initData();
        initAdapters();
        loadForbiddenList();
    }

    private void initData() {
        // Read from the "proID" extra. If the extra is missing or not numeric, Long.parseLong in
        // loadForbiddenList throws.
        productId = getIntent().getStringExtra("proID");
        // Replaces the empty default with the product being edited, when the store holds one.
        ProdVOSubmit stored = TransferStore.getInstance(false).getData(ProdVOSubmit.class);
        if (stored != null) {
            prodSubmit = stored;
        }
    }

    private void loadForbiddenList() {
        ProdSpecVOSubmit prodSpecVOSubmit = new ProdSpecVOSubmit();
        // Asks for both kinds ("both") with available set to false, which returns the disabled
        // items.
        prodSpecVOSubmit.setProdId(Long.parseLong(productId));
        prodSpecVOSubmit.setType("both");
        prodSpecVOSubmit.setAvailable(false);
        httpClient.post("/prod/specColor/list", GsonUtils.toJson2(prodSpecVOSubmit), specColorListType, name);
    }

    private void initAdapters() {
        // Each adapter wraps the field list itself, so onResult only needs to mutate the list and
        // notify.
        specAdapter = new ProdSpecColorAdapter2(this, true, specList, R.layout.listview_product_unit);
        lv_spec.setAdapter(specAdapter);
        colorAdapter = new ProdSpecColorAdapter2(this, false, colorList, R.layout.listview_product_unit);
        lv_color.setAdapter(colorAdapter);
        setSpecListListeners();
        setColorListListeners();
    }

    private void setSpecListListeners() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                buildSwipeMenuItem(menu, getResources().getString(R.string.yes));
            }
        };
        // Every row gets the same single menu item, labelled with R.string.yes.
        lv_spec.setMenuCreator(creator);
        lv_spec.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item that buildSwipeMenuItem adds.
                switch (index) {
                    case 0:
                        enableSpec(position);
                        break;
                }
                return false;
            }
        });

        // 打开和关闭 监听器
        lv_spec.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // Closes any open color menu, so only one list has an open menu at a time.
                lv_color.closeMenu();
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
    }

    /**
     * Refuses the request if prodSubmit already has a spec with the same name, using a
     * case-sensitive equals and skipping entries with a null name. Otherwise it records the row
     * and id and posts the enable call.
     */
    private void enableSpec(int position) {
        if (prodSubmit != null) {
            List<ProdSpecVOSubmit> data = prodSubmit.getSpecList();
            if (data != null) {
                for (ProdSpecVOSubmit p : data) {
                    if (p == null || p.getName() == null) continue;
                    if (p.getName().equals(specList.get(position).getName())) {
                        ToastUtils.showShortToast(this, getString(R.string.product_spec_repeat));
                        return;
                    }
                }
            }
        }
        specPosition = position;
        // For example, an id of 42 becomes "42". That same string fills the path here and is
        // matched again in isEventCodeAllowed and onResult.
        specId = String.valueOf(specList.get(position).getId());
        httpClient.post(UrlUtils.fillPathParam("/prod/spec/{specId}/enable", specId), GsonUtils.toJson2(specId), booleanResultType, name);
    }

    private void setColorListListeners() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                buildSwipeMenuItem(menu, getResources().getString(R.string.yes));
            }
        };
        lv_color.setMenuCreator(creator);
        lv_color.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        enableColor(position);
                        break;
                }
                return false;
            }
        });

        // 打开和关闭 监听器
        lv_color.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // Closes any open spec menu, so only one list has an open menu at a time.
                lv_spec.closeMenu();
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
    }

    /**
     * Mirrors enableSpec for colors, checking names against prodSubmit's color list before
     * recording colorPosition and colorId.
     */
    private void enableColor(int position) {
        if (prodSubmit != null) {
            List<ProdSpecVOSubmit> data = prodSubmit.getColorList();
            if (data != null) {
                for (ProdSpecVOSubmit p : data) {
                    if (p == null || p.getName() == null) continue;
                    if (p.getName().equals(colorList.get(position).getName())) {
                        ToastUtils.showShortToast(this, getString(R.string.product_color_repeat));
                        return;
                    }
                }
            }
        }
        colorPosition = position;
        colorId = String.valueOf(colorList.get(position).getId());
        httpClient.post(UrlUtils.fillPathParam("/prod/color/{colorId}/enable", colorId), GsonUtils.toJson2(colorId), booleanResultType, name);
    }

    private void buildSwipeMenuItem(SwipeMenu menu, String title) {
        // 启用
        SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
        // 1. 设置背景色
        openItem.setBackground(R.color.main_top_tab_color_3);
        // 2. 设置item的宽度
        openItem.setWidth(DensityUtils.dip2px(getApplicationContext(), 90.0F));
        // 3. 需要设置文本
        openItem.setTitle(title);
        // 4. 设置文字的大小
        openItem.setTitleSize(14);
        // 5. 需要文本的颜色
        openItem.setTitleColor(Color.WHITE);
        // 6. 将当前的条目添加到菜单中
        menu.addMenuItem(openItem);
    }

    /**
     * Shows the empty view only when both lists are empty, and hides each section whose list is
     * empty. For example, 0 specs and 2 colors leaves rl_no_data gone, the color section visible
     * and the spec section gone.
     */
    private void updateEmptyViews() {
        // 没有禁用数据的提示
        int vid = (specList.size() == 0 && colorList.size() == 0) ? View.VISIBLE : View.GONE;
        rl_no_data.setVisibility(vid);
        vid = (colorList.size() == 0) ? View.GONE : View.VISIBLE;
        ll_forbid_color.setVisibility(vid);
        vid = (specList.size() == 0) ? View.GONE : View.VISIBLE;
        ll_forbid_spec.setVisibility(vid);
    }

    @Override
    public void onBackPressed() {
        // Without a change, no result is set and the caller gets the default result.
        if (dataChanged) {
            // The caller reads these lists under the keys "ColorList" and "SpecList".
            KeyedTransferStore.getInstance(true).putData(prodSubmit.getColorList(), "ColorList").
                    putData(prodSubmit.getSpecList(), "SpecList");
            Intent intent = new Intent();
            intent.putExtra("result", dataChanged);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the title back button is registered with this listener.
        if (v.getId() == R.id.title_back_img) {
            onBackPressed();
        }
    }
}
