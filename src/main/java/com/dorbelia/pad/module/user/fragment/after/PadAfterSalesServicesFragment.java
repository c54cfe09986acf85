/*
 * Shows the tablet list of after-sales services: onViewReady configures the toolbar first and then
 * wires the controllers found among the fragment's pages. The header controller is bound, and the
 * list controller gets a card layout and a tap handler that opens the detail screen with only the
 * order number. The search icon lazily creates one SearchPopWin, whose search and clear callbacks
 * send the query to the header controller's applySearch. Each time the popup opens, its text is
 * seeded from the list controller's current query.
 */
package com.dorbelia.pad.module.user.fragment.after;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.module.user.after.controller.AfterSalesServicesController;
import com.dorbelia.mobile.module.user.after.controller.AfterSalesServicesHeaderController;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.user.fragment.after.controller.PadAfterSalesServicesHeaderController;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class PadAfterSalesServicesFragment extends BaseFragment {

    /**
     * Assigned by PadAfterSalesServicesFragment_ViewBinding, so it is usable only between binding
     * and unbind.
     */
    @BindView(R.id.tb_after_service)
    BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.pad_fragment_after_sales_services;
    }

    private void initControllers() {
        // The page is looked up under the mobile header controller's simple class name but cast to
        // the pad subclass; when no page is found, binding is skipped.
        PadAfterSalesServicesHeaderController head = (PadAfterSalesServicesHeaderController) getPageByName(PadAfterSalesServicesHeaderController.class, AfterSalesServicesHeaderController.class.getSimpleName());
        if (head!=null) {
            head.bindViews();
        }
        AfterSalesServicesController servicesController = getPageByClass(AfterSalesServicesController.class);
        if (servicesController != null) {
            // Layout and listener are set before bindViews so the list is built with the card
            // layout and tap handling in place.
            servicesController.setListType(R.layout.item_after_sales_service_list_card);
            // Tapping a card sends only the order number under "key_sales_service_id", so the
            // detail screen's readIntentVo sets the order number and returns a null vo.
            servicesController.setLoadMoreListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    AfterServiceVO vo = (AfterServiceVO) adapter.getItem(pos);
                    if (vo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_sales_service_id", vo.getOrderNum());
                        navigateTo(R.id.action_after_service_detail, bundle);
                    }
                }
            });
            servicesController.bindViews();
        }

    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initToolbar();
        initControllers();
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler(3) {
            @Override
            protected boolean buildToolbar(BaseToolbar baseToolbarHandler) {
                baseToolbarHandler
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.after_services))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.drawable.ic_search_tb));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                if (view.getId() == R.drawable.ic_search_tb) {
                    // The popup and its listeners are created on the first search tap only and
                    // reused afterwards.
                    if (searchPopup == null) {
                        searchPopup = new SearchPopWin(getActivity(), "after_sales_service", "orderNo");
                        OrderSearchVO searchVO = new OrderSearchVO();
                        searchVO.setOrderNumberFlag(true);
                        searchPopup.setOrderResult(searchVO);
                        searchPopup.setSearchListener(new SearchPopWin.SearchListener() {
                            @Override
                            public void onSearch(String key, OrderSearchVO result) {
                                AfterSalesServicesHeaderController head = (PadAfterSalesServicesHeaderController) getPageByName(PadAfterSalesServicesHeaderController.class, AfterSalesServicesHeaderController.class.getSimpleName());
                                // The typed key and search result go to the header controller's
                                // applySearch.
                                head.applySearch(key, result);
                            }
                        });
                        searchPopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
                            @Override
                            public void onClear() {
                                AfterSalesServicesHeaderController head = (PadAfterSalesServicesHeaderController) getPageByName(PadAfterSalesServicesHeaderController.class, AfterSalesServicesHeaderController.class.getSimpleName());
                                // Clearing the title calls applySearch with null key and result.
                                head.applySearch(null, null);
                            }
                        });
                    }
                    // Each opening reloads the default text from the list controller's current
                    // mobileSearch, so the popup reflects the active query.
                    searchPopup.setDefaultText(getPageByClass(AfterSalesServicesController.class).getQueryVO().getMobileSearch());
                    searchPopup.showAtLocation(getView(), Gravity.END, 0, 0);
                }
                return true;
            }

        });
        // The left view's default back behaviour is turned off before the rebuild applies the
        // menus.
        toolbar.getLeftView().setDefaultBack(false);
        toolbar.rebuild();
    }

    /**
     * Stays null until the first search tap creates the popup.
     */
    private SearchPopWin searchPopup = null;

}
