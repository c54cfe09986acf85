/*
 * Lets the user pick one spec and some colors, and removes those spec-color pairs from a
 * filtered-pair list handed in by the caller. The lists arrive through shared transfer stores.
 * initData turns each filtered entry into a spec name with its color texts, and setupAdapters
 * shows them in two three-column grids. Each submit removes the chosen pairs and rebuilds the
 * screen. Once the list is empty, or on back, the remaining list goes into TransferStore and the
 * activity returns RESULT_OK.
 */
package com.dorbelia.biz.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProductPropertyAddAdapter;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductPropertyAddActivity extends BaseActivity {
    /**
     * The intent carries no extras. The lists reach onCreate only through KeyedTransferStore, so
     * these keys must match the reads there.
     */
    public static Intent newIntent(Activity activity, List<String> filterSpecColors, List<ProdSpecVOSubmit> specList, List<ProdSpecVOSubmit> colorList) {
        Intent intent = new Intent(activity, ProductPropertyAddActivity.class);
        TransferStore.getInstance(true).putData(filterSpecColors);
        KeyedTransferStore.getInstance(true).putData(filterSpecColors, "filterSpecColors").putData(specList, "specList").putData(colorList, "colorList");
        return intent;
    }

    @BindView(R.id.rv_prod_spec)
    RecyclerView rvProdSpec;
    @BindView(R.id.rv_prod_color)
    RecyclerView rvProdColor;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.iv_color_title_status)
    ImageView ivColorTitleStatus;

    private List<ProdSpecVOSubmit> specList, colorList; // 规格列表和颜色列表
    private List<String> filterSpecColors; // 已过滤过的属性
    private HashMap<String, List<String>> specColorMap; // 规格名-颜色组
    private List<String> selectedSpecNames; // 规格名称列表
    private List<String> colorTags; // 颜色列表名称
    private ProductPropertyAddAdapter specAdapter, colorAdapter;
    boolean colorAllSelected = false;

    /**
     * Returns the local tag of the first item with this name. An empty list, an empty name or no
     * match yields name itself, e.g. M with no item named M returns M.
     */
    private String getLocalTagByName(List<ProdSpecVOSubmit> dataList, String name) {
        if (SerializeUtils.isEmpty(dataList) || TextUtils.isEmpty(name)){
            return name;
        }

        String tag = name;
        for (ProdSpecVOSubmit item : dataList) {
            if (item.getName().equals(name)) {
                tag = item.getLocalTag();
                break;
            }
        }
        return tag;
    }

    /**
     * Finds the first item with this local tag and returns its name, or its color text joined with
     * ;;; when isName is false. It falls back to localTag when nothing matches.
     */
    private String getNameOrSpecTag(boolean isName, List<ProdSpecVOSubmit> dataList, String localTag) {
        if (SerializeUtils.isEmpty(dataList) || TextUtils.isEmpty(localTag)) {
            return localTag;
        }

        String name = localTag;
        for (ProdSpecVOSubmit item : dataList) {
            if (item.getLocalTag().equals(localTag)) {
                name = isName ? item.getName() : DimColorFormatter.getSpecSubmitColorText(item, ";;;");
                break;
            }
        }

        return name;
    }

    /**
     * Builds all three working collections afresh, so a call after a submit reflects only the
     * pairs still filtered.
     */
    private void initData() {
        specColorMap = new HashMap<>();
        selectedSpecNames = new ArrayList<>();
        colorTags = new ArrayList<>();

        if (!SerializeUtils.isEmpty(filterSpecColors)) {
            for (String item : filterSpecColors) {
                // Entries with fewer than two parts are skipped, and extra parts are ignored. For
                // t1;;;t2, the color text of tag t2 joins the list under spec t1's name; the local
                // colorTags is one text, not the field.
                String[] splArr = item.split(";;;");
                if (splArr.length >= 2) {
                    String specName = getNameOrSpecTag(true, specList, splArr[0]);
                    String colorTags = getNameOrSpecTag(false, colorList, splArr[1]);
                    specColorMap = DimColorFormatter.newInstance(activity).putIntoListMap(specColorMap, specName, colorTags);
                    // Each spec name is kept once, in order of first appearance.
                    if (!selectedSpecNames.contains(specName)) {
                        selectedSpecNames.add(specName);
                    }
                }
            }
        }

        // The color grid starts with every color; choosing a spec swaps in that spec's filtered
        // colors.
        if (!SerializeUtils.isEmpty(colorList)) {
            for (ProdSpecVOSubmit color : colorList) {
                colorTags.add(DimColorFormatter.getSpecSubmitColorText(color, ";;;"));
            }
        }
    }

    /**
     * Runs again after each partial submit and builds fresh adapters. The listeners read the
     * adapter fields, so they act on the current pair.
     */
    private void setupAdapters() {
        setTitleText(getString(R.string.product_property_add));

        llSubmit.setVisibility(View.VISIBLE);

        specAdapter = new ProductPropertyAddAdapter(this, true, selectedSpecNames);
        specAdapter.setListener(new ProductPropertyAddAdapter.SpecClickListener() {
            @Override
            public void onItemClick(int position) {
                // Re-clicking the selected spec does nothing. Another spec becomes the only
                // selection and reloads the color grid, so the all-selected mark is cleared.
                if (!specAdapter.getItem(position).getLocalSelected()) {

                    specAdapter.selectOnly(position);
                    colorAdapter.resetData(specColorMap.get(specAdapter.getItem(position).getName()));

                    setColorAllSelected(false);
                }

            }
        });
        rvProdSpec.setLayoutManager(new GridLayoutManager(this, 3));
        rvProdSpec.setAdapter(specAdapter);

        colorAdapter = new ProductPropertyAddAdapter(this, false, colorTags);
        colorAdapter.setListener(new ProductPropertyAddAdapter.SpecClickListener() {
            @Override
            public void onItemClick(int position) {
                // Colors toggle only once a spec is chosen, and the header mark then follows
                // whether every color is selected.
                if (specAdapter.isNoneSelected()) {
                    ToastUtils.showShortToast(ProductPropertyAddActivity.this.activity, getResources().getString(R.string.prod_property_selected_spec_first_hint));
                    return;
                }
                colorAdapter.toggleSelected(position);
                setColorAllSelected(colorAdapter.isAllSelected());
            }
        });
        rvProdColor.setLayoutManager(new GridLayoutManager(this, 3));
        rvProdColor.setAdapter(colorAdapter);
    }

    /**
     * Keeps the flag and the header icon in step; the flag decides which way the header click
     * toggles.
     */
    public void setColorAllSelected(boolean colorAllSelected) {
        this.colorAllSelected = colorAllSelected;
        ivColorTitleStatus.setBackgroundResource(colorAllSelected ? R.drawable.ic_check_icon : R.drawable.unselected);
    }

    @Override
    public void onBackPressed() {
        // Hands back the current, possibly shrunk, list through TransferStore. The result intent
        // is empty, so the caller reads the list from the store.
        TransferStore.getInstance(true).putData(filterSpecColors);
        setResult(Activity.RESULT_OK, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_property_add);
        ButterKnife.bind(this);

        // These reads must precede initData, which needs the three lists; setupAdapters in turn
        // needs initData's output.
        filterSpecColors = KeyedTransferStore.getInstance(false).getDataList(String.class, "filterSpecColors");
        specList = KeyedTransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class, "specList");
        colorList = KeyedTransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class, "colorList");

        initData();

        setupAdapters();
    }

    @OnClick({R.id.iv_color_title_status, R.id.ll_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_color_title_status) {
            // Turning select-all on needs a chosen spec; turning it off is allowed at any time.
            if (!colorAllSelected && specAdapter.isNoneSelected()) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.prod_property_selected_spec_first_hint));
                return;
            }

            setColorAllSelected(!colorAllSelected);
            colorAdapter.selectAll(colorAllSelected);
        } else if (view.getId() == R.id.ll_submit) {
            if (SerializeUtils.isEmpty(specAdapter.getSelectedItems()) || SerializeUtils.isEmpty(colorAdapter.getSelectedItems())) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.prod_property_add_spec_color_empty_hint));
                return;
            }

            // Pairs each selected spec with each selected color, maps both names back to local
            // tags, and removes the joined key. Absent keys are ignored, so one spec and two
            // colors remove at most two entries.
            for (ProdSpecVOSubmit selectSpecItem : specAdapter.getSelectedItems()) {
                for (ProdSpecVOSubmit selectColorItem : colorAdapter.getSelectedItems()) {
                    filterSpecColors.remove(ProdSubmitUtil.joinTagKey(getLocalTagByName(specList, selectSpecItem.getName()), getLocalTagByName(colorList, selectColorItem.getName())));
                }
            }

            // With no pairs left, the screen closes through onBackPressed, which also hands back
            // the empty list.
            if (SerializeUtils.isEmpty(filterSpecColors)) {
                onBackPressed();
                return;
            }

            // Otherwise the screen is rebuilt from the remaining pairs, so the added ones
            // disappear.
            setColorAllSelected(false);
            ToastUtils.showShortToast(activity, getResources().getString(R.string.commit_sucess));

            initData();

            setupAdapters();
        }
    }
}
