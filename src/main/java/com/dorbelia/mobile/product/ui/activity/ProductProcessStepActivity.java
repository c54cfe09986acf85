/*
 * Shows the company's process steps as a swipe-menu list, fetched as page 0 with up to 500 entries
 * and fetched again in full after any save or delete. onCreate sets the page size, response type
 * and request URL before the first loadData. onResult acts only when requestUrl12, which only
 * isEventCodeAllowed sets, holds the page-list URL, so it depends on that check having run for the
 * response. Edit and delete come from the swipe menu and create from the toolbar's add icon, each
 * gated by ProcessPermissions. The toolbar's question icon opens a full-width drop-down hint whose
 * arrow is aligned under that icon.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.helper.ProcessPermissions;
import com.dorbelia.mobile.event.ProdProcessStepRepository;
import com.dorbelia.mobile.prod.process.dialog.ProcessStepDialog;
import com.dorbelia.mobile.product.ui.adapter.ProductProcessStepAdapter;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.dorbelia.mobile.view.SwipeMenuFactory;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.DropPopup;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @Description: 产品工序列表界面
 */
public class ProductProcessStepActivity extends BaseRefreshListActivity<ProdProcessStepVO> {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Last event code passed to isEventCodeAllowed; onResult tests it to tell whether a response
     * is the step list.
     */
    private String requestUrl12;


    /**
     * Gson type for the paged step response, used both as the base class responseType and in
     * loadData's post, so the data parses as a PageVO of steps.
     */
    private Type resultType = new TypeToken<HttpResult<PageVO<ProdProcessStepVO>>>() {
    }.getType();

    /**
     * One save callback shared by every editor dialog; whatever step was saved, it reloads the
     * whole list instead of patching a row.
     */
    private ProcessStepDialog.OnSaveListener saveListener = new ProcessStepDialog.OnSaveListener() {
        @Override
        public void onSave(ProdProcessStepVO prodProcess) {
            loadData();
        }
    };


    /**
     * A null step comes from the toolbar add icon, for creating; a swiped row's step is passed for
     * editing.
     */
    public void openEditor(ProdProcessStepVO step) {
        ProcessStepDialog.create(activity)
                .setStep(step)
                .setListener(saveListener)
                .show();
    }

    @Override
    protected void onResult(HttpResult result) {
        // Responses with any other event code are ignored, including the refresh-indicator stop
        // below.
        if (requestUrl12.contains("/sys/processStep/pageList")) {
            // Cleared first so a null or empty result leaves no stale rows.
            clearData();
            if (result != null && result.getData() != null) {
                // updateEmptyView returns early on a null list, so the previous list or empty-view
                // visibility stays as it was.
                updateEmptyView(((PageVO<ProdProcessStepVO>) result.getData()).getList());
                if (((PageVO<ProdProcessStepVO>) result.getData()).getList() != null
                        && ((PageVO<ProdProcessStepVO>) result.getData()).getList().size() != 0) {
                    // dataList is replaced by the response list, so swipe positions index the same
                    // list the adapter shows.
                    dataList = ((PageVO<ProdProcessStepVO>) result.getData()).getList();
                    ((ProductProcessStepAdapter) adapter).updateData(dataList);
                }
            }
            // Runs whether or not data arrived, so the spinner stops even on a null result.
            stopRefreshAndLoading();
        }
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_warehouse_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; loadData passes it as the tag of its post.
        name = ProductProcessStepActivity.class.getName();
        super.onCreate(savedInstanceState);
        // 头部
        initToolbar();
        // Matches the 500 used in loadData; with page 0, only the first page of up to 500 steps is
        // requested.
        pageSize = 500;
        responseType = resultType;
        requestUrl = "/sys/processStep/pageList";
        loadData();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Records the code as a side effect for onResult, then accepts only the step page-list
        // code.
        requestUrl12 = eventCode;
        return eventCode.contains("/sys/processStep/pageList");
    }

    @Override
    protected void initFilterViews() {
        // Built on the current dataList; the listener interface declares no methods.
        adapter = new ProductProcessStepAdapter(activity, dataList);
        ((ProductProcessStepAdapter) adapter).setItemListener(new ProductProcessStepAdapter.ItemClickListener() {
        });

        ((NoRollSwipeMenuListView) listView).setMenuCreator(SwipeMenuFactory.createSwipeMenuCreator(this));
        ((NoRollSwipeMenuListView) listView).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 edits and 1 deletes, each only after its permission check passes; a
                // denied check returns early, other indices do nothing, and every path returns
                // false.
                switch (index) {
                    case 0://编辑
                        if (!ProcessPermissions.canUpdateCompanyProcess(activity, true)) {
                            return false;
                        }
                        openEditor(dataList.get(position));
                        break;
                    case 1://删除
                        if (!ProcessPermissions.canDeleteCompanyProcess(activity, true)) {
                            return false;
                        }
                        confirmDelete(position);
                        break;
                }
                return false;
            }
        });
        super.initFilterViews();
    }

    /**
     * Builds a fresh query each call, page 0 and size 500, and posts it tagged with this
     * activity's name before calling onStart2.
     */
    private void loadData() {
        queryParams = new ProdTypeQueryVO();
        queryParams.setPageNum(0);
        queryParams.setPageSize(500);
        httpClient.post("/sys/processStep/pageList", GsonUtils.toJson2(queryParams), resultType, name);
        onStart2();
    }

    /**
     * An empty list hides swipeRefresh and shows emptyLayout, a non-empty one does the reverse;
     * null changes nothing.
     */
    private void updateEmptyView(List<ProdProcessStepVO> list) {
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

    /**
     * Adds a title menu and two icon menus, both built with 2; onMenuClick tells the icons apart
     * by comparing getId() to their icon resource ids.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(final BaseToolbar baseToolBar) {
                baseToolBar
                        .addMenu(ToolbarMenu.build(1)
                                .setResTitle(R.string.process_step))
                        .addMenu(ToolbarMenu.build(2)
                                .setIcon(R.mipmap.ic_prod_question))
                        .addMenu(ToolbarMenu.build(2).
                                setIcon(R.mipmap.v26_icon_order_add)
                        );
                return true;
            }

            @Override
            public boolean onMenuClick(View anchorView, ToolbarMenu menuItem) {
                if (menuItem.getId() == R.mipmap.ic_prod_question) {
                    //自定义布局
                    View contentView = LayoutInflater.from(ProductProcessStepActivity.this).inflate(R.layout.dialog_product_process_hint, null);
                    // The container the arrow's margin is measured against in positionArrow.
                    View contentLayout = contentView.findViewById(R.id.content_layout);
                    TextView tvProcessStepHint = (TextView) contentView.findViewById(R.id.tv_process_step_hint);
                    tvProcessStepHint.setText(getResources().getString(R.string.prod_process_popup_hint));
                    ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
                    // Screen positions exist only once the popup is laid out, so the arrow is
                    // placed on the first global layout pass, and the listener removes itself so
                    // this runs once.
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //请注意：这里是弹窗展示之后，调用
                            positionArrow(contentLayout, anchorView);
                            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    DropPopup.Builder builder = new DropPopup.Builder(activity);
                    DropPopup dropPopup = builder.setContentView(contentView)
                            .setSize(DensityUtils.getScreenWidth(activity), LinearLayout.LayoutParams.WRAP_CONTENT)
                            .build();
                    // Shown directly below the tapped icon with no vertical offset.
                    dropPopup.showAsDropDown(anchorView, 0, DensityUtils.dip2px(activity, 0.0F));

                } else if (menuItem.getId() == R.mipmap.v26_icon_order_add) {
                    if (!ProcessPermissions.canCreateCompanyProcess(activity, true)) {
                        // Still returns true, so a denied click is consumed without opening the
                        // editor.
                        return true;
                    }
                    openEditor(null);
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Asks for confirmation before deleting the step at position through the repository's
     * LiveData, observed with this activity's lifecycle; the dialog is dismissed after either
     * answer.
     */
    private void confirmDelete(final int position) {
        final CustomTipDialog confirmDialog = new CustomTipDialog(this);
        confirmDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm, String otherArgument) {
                if (isConfirm) {
                    // The step is looked up in dataList when the user confirms, not when the row
                    // was swiped.
                    ProdProcessStepRepository.getInstance()
                            .delete(dataList.get(position))
                            .observe(ProductProcessStepActivity.this, new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean aBoolean) {
                                    // Any non-null result, true or false, triggers a reload.
                                    if (aBoolean != null) {
                                        loadData();
                                    }
                                }
                            });
                }
                dialog.dismiss();
            }
        });
        confirmDialog.setCancelable(false);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentAndGravity(getResources().getString(R.string.dialog_delete));
        }
    }

    /**
     * Sets the arrow's left margin so its centre sits under the anchor's centre: content left 0,
     * anchor x 900 and width 96, arrow width 24 gives 900 - 0 + 48 - 12 = 936, putting the arrow
     * centre at 948, the anchor's centre.
     */
    private void positionArrow(View contentLayout, View anchor) {
        View arrow = contentLayout.findViewById(R.id.up_arrow);
        int[] location = new int[2];
        contentLayout.getLocationOnScreen(location);
        int contentLeft = location[0];
        anchor.getLocationOnScreen(location);
        int targetX = location[0];

        int leftMargin = targetX - contentLeft + anchor.getWidth() / 2 - arrow.getWidth() / 2;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
        lp.leftMargin = leftMargin;
        arrow.setLayoutParams(lp);
    }

}
