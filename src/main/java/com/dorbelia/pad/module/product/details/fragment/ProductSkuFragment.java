/*
 * Shows a product's SKU strings in a three-column grid and lets the user delete them. The
 * arguments built by newInstance supply the list and a load type. Tapping a cell opens an options
 * dialog whose delete option leads to a confirm alert, and confirming removes that entry and
 * refreshes the adapter. The load type chooses the toolbar and confirm-message texts. The toolbar
 * can go back to the previous screen with the edited list in a bundle.
 */
package com.dorbelia.pad.module.product.details.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorbelia.biz.product.view.SpecColorOperateDialog;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.adapter.ProductSkuAdapter;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.base.navigation.NavigationManager;

import java.util.ArrayList;

public class ProductSkuFragment extends BaseUserFragment {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.rv_product_sku)
    protected RecyclerView rv_product_sku;

    /**
     * Compared with 10 to choose between two sets of texts; it is overwritten from the "load_type"
     * argument, which reads as 0 when the key is absent.
     */
    private int loadType = 10;
    private ArrayList<String> skuList = new ArrayList<>();
    private ProductSkuAdapter skuAdapter;

    @Override
    public int getLayoutId() {
        return 2131493734;
    }


    @Override
    public void onViewReady(View view, Bundle fragmentArgs) {
        initRecyclerView();
    }


    private void initRecyclerView() {
        // Arguments are required here. The list read here is the one the adapter is given, the one
        // deletions remove from and the one the toolbar returns.
        skuList = getArguments().getStringArrayList("sku_list");
        loadType = getArguments().getInt("load_type");

        // Must run after loadType is read, because buildToolbar picks the middle menu title from
        // it.
        initToolbar();
        rv_product_sku.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        skuAdapter = new ProductSkuAdapter(skuList, getActivity());
        rv_product_sku.setAdapter(skuAdapter);
        skuAdapter.setOnSkuClickListener(new ProductSkuAdapter.OnSkuClickListener() {
            @Override
            public void onSkuClick(int position) {
                showDeleteDialog(position);
            }
        });
    }

    public static Bundle newInstance(ArrayList<String> skuList, int loadType) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putStringArrayList("sku_list", skuList);
        fragmentArgs.putInt("load_type", loadType);
        return fragmentArgs;
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(2131886687));
                if (loadType == 10){
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(2131889977));
                }else {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(2131890056));
                }
                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890452));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                // One case leaves the activity; the other goes back carrying the current skuList
                // under "sku_list", so the caller receives the list after any deletions.
                switch (menu.getId()) {
                    case 2131886687:
                        NavigationManager.getInstance().bindView(view).popBackActivity(getActivity());
                        break;
                    case 2131890452:
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("sku_list", skuList);
                        NavigationManager.getInstance().bindView(view).popBackInternal(getActivity(), bundle);
                        break;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void showDeleteDialog(int position) {
        SpecColorOperateDialog dialog = new SpecColorOperateDialog(getActivity(), 2131952556);
        // Makes the dialog's platform title divider transparent, looking it up by its framework
        // resource name.
        dialog.findViewById(getActivity().getResources().getIdentifier("android:id/titleDivider", null, null)).setBackgroundColor(0x00000000);
        dialog.show();

        dialog.setDeleteOnlyOption(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by index with remove(int), using the position captured when the
                        // cell was tapped.
                        skuList.remove(position);
                        skuAdapter.notifyDataSetChanged();
                    }
                }, loadType == 10 ? getString(2131889975) : getString(2131890054)).show();
            }
        }, getString(2131889035));
    }


}
