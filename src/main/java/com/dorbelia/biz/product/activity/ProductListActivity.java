/*
 * Specializes the shared product list screen. Tapping an item opens ProductDetailActivity in edit
 * mode for request code 2. Resetting the filter also clears the buy flag, and more data is enabled
 * when the user may view or update sales prices. Back closes an open drawer first, and the time
 * since the last resume is logged when the screen is destroyed.
 */
package com.dorbelia.biz.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.ParseUtils;

public class ProductListActivity extends BaseProductListActivity {

    private long startTime;

    @Override
    protected void onProductItemSelected(int position) {
        // Skips taps whose position is past the end of the loaded list, or when the list is empty.
        if (!ParseUtils.isEmptyList(productListViewModel.getProdList()) && productListViewModel.getProdList().size() > position) {
            Intent prodDetailIntent = new Intent(activity, ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            //这里传值的id不能直接用long 传String
            bundle.putString("id", String.valueOf(((ProdListVO) productListViewModel.getProdList().get(position)).getId()));
            bundle.putBoolean("isEdit", true);
            prodDetailIntent.putExtras(bundle);
            // Keeps paging on and remembers the tapped row, so the list can return to the same
            // position.
            productListFragment.setPagingEnabled(true);
            productListFragment.setScrollPosition(position);
            startActivityForResult(prodDetailIntent, 2);
        }
    }

    @Override
    protected void onFilterReset() {
        super.onFilterReset();
        ((ProdQueryVO) queryParams).setBuyFlag(false);
    }

    @Override
    protected void initFilterViews() {
        title_txt.setText(getString(R.string.product));
        super.initFilterViews();
        // More data is enabled only for users who have at least one of the two sales price
        // permissions.
        productListViewModel.setHasMoreData(hasSalesPricePermission());
    }

    /**
     * Checks the view and the update permission codes through two tryAutoLogin calls; true from
     * either one is enough.
     */
    protected boolean hasSalesPricePermission() {
        boolean canView = ServiceLocator.getInstance().getService(IUserService.class)
                .tryAutoLogin(activity, getRoleName(), "biz:prod:view:salesPrice", "", false, false);
        boolean canUpdate = ServiceLocator.getInstance().getService(IUserService.class)
                .tryAutoLogin(activity, getRoleName(), "biz:prod:update:salesPrice", "", false, false);
        return canView || canUpdate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.draweractivity_product2;
    }

    //重写返回键
    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it and the activity stays.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
            super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // startTime is reset on each onResume, so this measures whole seconds since the most
        // recent resume, truncated. For example, 125400 ms gives 125.
        long totalTime = (System.currentTimeMillis() - startTime) / 1000;
        AccessLogHelper.postAccessLog(activity, totalTime, getString(R.string.product), getString(R.string.product),
                5L);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer that onDestroy reports.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onProductDetailClick(String keyword, boolean flag) {
        openProductDetail(keyword, flag);
    }
}
