/*
 * Shows a product's customer or vendor codes and lets the user delete entries before saving them
 * back. buildIntent packs the list and the type as extras. onCreate reads them, builds the toolbar
 * and the grid over skuList, and routes a cell tap to showDeleteDialog. Deletion removes from
 * skuList itself. Only the save menu returns the list; the back menu finishes without setting a
 * result.
 */
package com.dorbelia.biz.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProductSkuAdapter;
import com.dorbelia.biz.product.view.SpecColorOperateDialog;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;

/**
 * The customer (type 10) or vendor (type 11) codes of a product in a three-column grid; a code
 * can be deleted, and saving hands the list back as "sku_list".
 */
public class ProductSkuActivity extends BaseActivity {
    /**
     * 10 selects the sales wording, and any other value selects the purchase wording.
     */
    private int loadType = 10;
    /**
     * Stays empty when the Intent carries no list; otherwise it is replaced by the extra's list,
     * which both the adapter and the save result use.
     */
    private ArrayList<String> skuList = new ArrayList<>();
    private ProductSkuAdapter skuAdapter;

    public static Intent buildIntent(Context context, ArrayList<String> skuList, int loadType) {
        Intent intent = new Intent(context, ProductSkuActivity.class);
        intent.putStringArrayListExtra("sku_list", skuList);
        intent.putExtra("load_type", loadType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_product_sku);
        ArrayList<String> list = getIntent().getStringArrayListExtra("sku_list");
        if (list != null) {
            skuList = list;
        }
        // A missing load_type falls back to 10.
        loadType = getIntent().getIntExtra("load_type", 10);
        // Must follow the loadType read, because menu 1's title depends on it.
        setupToolbar();
        RecyclerView recyclerView = findViewById(R.id.rv_product_sku);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        skuAdapter = new ProductSkuAdapter(skuList, this);
        recyclerView.setAdapter(skuAdapter);
        skuAdapter.setListener(new ProductSkuAdapter.OnSkuClickListener() {
            @Override
            public void onSkuClick(int position) {
                showDeleteDialog(position);
            }
        });
    }

    private void setupToolbar() {
        BaseToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(loadType == 10 ? R.string.product_label_sales : R.string.product_label_purchase));
                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.save));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Menus are matched by resource id. The back drawable closes without a result, and
                // the save string returns the edited list as RESULT_OK.
                if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                    finish();
                    return false;
                } else if (menu.getId() == R.string.save) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra("sku_list", skuList);
                    setResult(RESULT_OK, data);
                    finish();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * position is fixed when the dialog opens and is used later, when the alert is confirmed.
     */
    private void showDeleteDialog(final int position) {
        final SpecColorOperateDialog dialog = new SpecColorOperateDialog(this, R.style.spec_color_edit_dialog);
        dialog.show();
        dialog.setDeleteOnlyOption(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The code goes only after the alert is confirmed.
                MessageDialogFactory.newAlertDialog(ProductSkuActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter was built over skuList, so removing here and notifying
                        // redraws the grid.
                        skuList.remove(position);
                        skuAdapter.notifyDataSetChanged();
                    }
                }, getString(loadType == 10 ? R.string.product_sku_fragment_text_1 : R.string.product_sku_fragment_text_2)).show();
            }
        }, getString(R.string.operate));
    }
}
