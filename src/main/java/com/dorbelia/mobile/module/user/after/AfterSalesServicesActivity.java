/*
 * Shows the after-sales service list screen: a toolbar with a title and a search icon, plus a
 * header controller and a list controller obtained from the base activity. Tapping a list item
 * opens the detail screen for that item's order number. The search popup is built on first use and
 * kept in searchWindow. Its search and clear callbacks send the text and order filter to the
 * header controller. Before each show, the popup's default text is read back from the list
 * controller's current query.
 */
package com.dorbelia.mobile.module.user.after;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.activity.AfterSalesServiceDetailActivity;
import com.dorbelia.mobile.module.user.after.controller.AfterSalesServicesController;
import com.dorbelia.mobile.module.user.after.controller.AfterSalesServicesHeaderController;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceVO;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class AfterSalesServicesActivity extends BaseSupportActivity implements Tag {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Created on the first matching menu click and reused afterwards, so its listeners are
     * attached only once.
     */
    private SearchPopWin searchWindow = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sales_services;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The toolbar is set up before the controllers bind their views.
        initToolbar();
        initContent();
    }

    private void initContent() {
        AfterSalesServicesHeaderController headerController =
                getController(AfterSalesServicesHeaderController.class);
        // getController may return null, so each controller is set up only when it exists.
        if (headerController != null){
            headerController.bindViews();
        }

        AfterSalesServicesController controller =
                getController(AfterSalesServicesController.class);
        if (controller != null){
            controller.setListType(R.layout.item_after_sales_services);
            controller.setLoadMoreListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter item is cast to AfterServiceVO. A null item is ignored;
                    // otherwise its order number is passed as the service id of the detail screen.
                    AfterServiceVO item = (AfterServiceVO) adapter.getItem(position);
                    if (item != null){
                        AfterSalesServiceDetailActivity.startWithServiceId(activity, item.getOrderNum());
                    }
                }
            });
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Menus get ids 1 and 2: the first shows the after-service title text, the second
                // the search icon.
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.after_service))
                        .addMenu(ToolbarMenu.build(2)
                                .setIcon(R.mipmap.v26_icon_order_sale_search));
                return true;
            }

            @Override
            public boolean onMenuClick(View itemView, ToolbarMenu menu) {
                // The popup opens only when the clicked menu's id equals the search icon's
                // resource id.
                if(menu.getId() == R.mipmap.v26_icon_order_sale_search){
                    if (searchWindow == null) {
                        searchWindow = new SearchPopWin(getActivity2(), "after_sales_service", "orderNo");
                        OrderSearchVO orderVO = new OrderSearchVO();
                        // The first filter marks the order number as the search field, in line
                        // with the "orderNo" key given to the popup.
                        orderVO.setOrderNumberFlag(true);
                        searchWindow.setOrderResult(orderVO);

                        searchWindow.setSearchListener(new SearchPopWin.SearchListener() {
                            @Override
                            public void onSearch(String result, OrderSearchVO orderVO) {
                                getController(AfterSalesServicesHeaderController.class)
                                        .applySearch(result, orderVO);
                            }
                        });
                        searchWindow.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
                            @Override
                            public void onClear() {
                                // Clearing the title sends nulls, so the header controller drops
                                // the earlier search.
                                getController(AfterSalesServicesHeaderController.class)
                                        .applySearch(null, null);
                            }
                        });
                    }
                    // Set on every show, even when the popup is reused, so it reflects the list
                    // query's current mobile search text.
                    searchWindow.setDefaultText(getController(AfterSalesServicesController.class)
                            .getQueryVO().getMobileSearch());
                    searchWindow.showAtLocation(getWindow().getDecorView(), Gravity.END, 0, 0);
                }
                return true;
            }
        });
        toolbar.rebuild();
    }
}
