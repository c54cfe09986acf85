/*
 * Lets the user pick one spec and one or more colors among spec–color pairs that the product has
 * no dim entry for yet, and returns their tags to the previous screen. buildDimensionGrid builds
 * every spec×color pair from the shared product, removes pairs already in the dim list, and shows
 * only the specs and colors found in a remaining pair. Each click then narrows the other grid.
 * Picking a spec keeps only colors paired with it. Picking colors keeps only specs paired with all
 * of them. Selection lives both in each item's local flag and in selectedSpecTag and
 * selectedColorTags, and confirm requires a spec plus at least one color.
 */
package com.dorbelia.pad.module.product.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.adapter.ProductSpecAdapter;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductDimFragment extends BaseFragment implements ProductSpecAdapter.OnSpecClickListener {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.specGridView)
    GridView specGridView;
    @BindView(R.id.colorGridView)
    GridView colorGridView;
    @BindView(R.id.selectRadio)
    SelectRadio selectRadio;

    /**
     * Tag of the single selected spec; "" means none is selected.
     */
    private String selectedSpecTag = "";
    /**
     * Selected color tags, with no duplicates because each add checks contains first.
     */
    private List<String> selectedColorTags = new ArrayList<>();
    /**
     * Free pairs keyed "specTag@colorTag"; filtering only checks whether a key is present.
     */
    private Map<String, String> comboIndexMap = new HashMap<>();
    /**
     * Full filtered spec list from the build; each later filtering starts again from this list.
     */
    private List<ProdSpecVOSubmit> specItems = new ArrayList<>();
    private List<ProdSpecVOSubmit> colorItems = new ArrayList<>();

    /**
     * Marks only the spec whose tag matches selectedSpecTag. If none of the given specs match, for
     * example because color filtering hid the selected spec, the selection is cleared so confirm
     * cannot send a spec that is no longer shown.
     */
    private void updateSpecSelection(List<ProdSpecVOSubmit> specs) {
        boolean hasSelected = false;
        for (ProdSpecVOSubmit spec : specs) {
            String tag = spec.getPadLocalTag();
            if (selectedSpecTag.equals(tag)) {
                spec.setLocalSelected(true);
                hasSelected = true;
            } else {
                spec.setLocalSelected(false);
            }
        }
        if (!hasSelected) {
            selectedSpecTag = "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pad_product_dim_act;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        setupToolbar();
        buildDimensionGrid();
        selectRadio.setRadioFormat(new SelectRadio.RadioFormat() {
            @Override
            public int[] getCheckIcons() {
                return new int[]{2131231369, 2131231368};
            }

            @Override
            public int[] getSingleSelectIcons() {
                return new int[]{2131624257, 2131624366};
            }
        });
    }

    private void buildDimensionGrid() {
        // With no product in PrintDataManager, both grids open empty.
        ProdVOSubmit prodSubmit = PrintDataManager.getInstance().getProdSubmit();
        List<ProdSpecVOSubmit> allSpecs = new ArrayList<>();
        List<ProdSpecVOSubmit> allColors = new ArrayList<>();
        Map<String, String> allComboMap = new LinkedHashMap<>();
        if (prodSubmit != null) {
            List<ProdSpecVOSubmit> specList = prodSubmit.getSpecList();
            List<ProdSpecVOSubmit> colorList = prodSubmit.getColorList();
            List<ProdDimVOSubmit> dimList = prodSubmit.getProdDimList();
            // Missing lists are treated as empty, so no pairs are produced from them.
            if (specList == null) {
                specList = new ArrayList<>();
            }
            if (colorList == null) {
                colorList = new ArrayList<>();
            }
            if (dimList == null) {
                dimList = new ArrayList<>();
            }

            // Clears leftover local selection flags on the shared items before they are shown.
            clearSelectedFlags(specList);
            clearSelectedFlags(colorList);
            for (int s = 0; s < specList.size(); s++) {
                ProdSpecVOSubmit spec = specList.get(s);
                for (int c = 0; c < colorList.size(); c++) {
                    ProdSpecVOSubmit color = colorList.get(c);
                    // Keys use tags and values use list positions. For example, specs [S, M] and
                    // colors [Red] give "S@Red"→"0@0" and "M@Red"→"1@0". A repeated tag pair
                    // overwrites the earlier entry.
                    allComboMap.put(spec.getPadLocalTag() + "@" + color.getPadLocalTag(), s + "@" + c);
                }
            }

            // Pairs that already exist as dims are taken out, so they cannot be offered again.
            for (ProdDimVOSubmit dim : dimList) {
                String key = dim.getPadLocalSpecTag() + "@" + dim.getPadLocalColorTag();
                if (allComboMap.get(key) != null) {
                    allComboMap.remove(key);
                }
            }
            // Filled only here, so the map holds the pairs still free when the view was created.
            comboIndexMap.putAll(allComboMap);

            // The map is a LinkedHashMap, so specs keep their list order and colors appear in the
            // order their first free pair is met. For example, free pairs (0,1) and (1,0) give
            // colors [color1, color0].
            for (Map.Entry<String, String> entry : allComboMap.entrySet()) {
                String value = entry.getValue();
                String[] parts = value.split("@");
                if (parts.length == 2) {
                    // Values are always two integers joined by "@", so the -1 fallback and range
                    // check guard only against malformed values.
                    int specIndex = ProductFormatUtil.parseIntOr(parts[0], -1);
                    int colorIndex = ProductFormatUtil.parseIntOr(parts[1], -1);
                    if (specIndex >= 0 && colorIndex >= 0) {
                        // contains stops a spec or color that belongs to several free pairs from
                        // being listed twice.
                        if (!allSpecs.contains(specList.get(specIndex))) {
                            allSpecs.add(specList.get(specIndex));
                        }
                        if (!allColors.contains(colorList.get(colorIndex))) {
                            allColors.add(colorList.get(colorIndex));
                        }
                    }
                }
            }
        }
        showDimensionGrids(allSpecs, allColors);
    }

    private void showDimensionGrids(List<ProdSpecVOSubmit> specs, List<ProdSpecVOSubmit> colors) {
        // The spec grid's adapter gets true and the color grid's gets false, and both report
        // clicks to this fragment.
        ProductSpecAdapter specAdapter = new ProductSpecAdapter(getActivity(), specs, true);
        specAdapter.setOnSpecClickListener(this);
        specGridView.setAdapter(specAdapter);

        ProductSpecAdapter colorAdapter = new ProductSpecAdapter(getActivity(), colors, false);
        colorAdapter.setOnSpecClickListener(this);
        colorGridView.setAdapter(colorAdapter);

        // Saves the lists just shown as the base for later filtering; later adapters get new
        // filtered lists.
        specItems.clear();
        specItems.addAll(specs);
        colorItems.clear();
        colorItems.addAll(colors);
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.product_detail_cancel))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.action_select))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.pad_tip_action_confirm));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                // Cancel pops back with no data; confirm returns the selection. Any other item,
                // including select, is consumed with no action.
                int id = v.getId();
                if (id == R.string.product_detail_cancel) {
                    NavigationManager.getInstance().bindView(v).popBackActivity(getActivity());
                } else if (id == R.string.pad_tip_action_confirm) {
                    // Without a spec and at least one color, a toast is shown and the screen stays
                    // open.
                    if (TextUtils.isEmpty(selectedSpecTag) || CollectionUtils.isListNullOrEmpty(selectedColorTags)) {
                        ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.tip_cannot_single_dim));
                        return true;
                    }
                    // The single spec is wrapped in a list so both results go back as string array
                    // lists under "selectedSpec" and "selectedColor".
                    ArrayList<String> selectedSpecs = new ArrayList<>();
                    selectedSpecs.add(selectedSpecTag);
                    ArrayList<String> selectedColors = new ArrayList<>(selectedColorTags);
                    Bundle data = new Bundle();
                    data.putStringArrayList("selectedSpec", selectedSpecs);
                    data.putStringArrayList("selectedColor", selectedColors);
                    NavigationManager.getInstance().bindView(v).popBackInternal(getActivity(), data);
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void clearSelectedFlags(List<ProdSpecVOSubmit> items) {
        // A null or empty list is skipped.
        if (!CollectionUtils.isListNullOrEmpty(items)) {
            for (ProdSpecVOSubmit spec : items) {
                spec.setLocalSelected(Boolean.FALSE);
            }
        }
    }

    @Override
    public void onSpecClick(ProductSpecAdapter adapter, boolean isSpecDim, ProdSpecVOSubmit item) {
        if (getActivity() == null) {
            return;
        }
        // A color cannot be newly selected before a spec is chosen, but an already selected color
        // can still be deselected.
        if (!isSpecDim && TextUtils.isEmpty(selectedSpecTag) && !item.getLocalSelected()) {
            ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.tip_single_dim));
            return;
        }
        // Toggled before branching, so both branches read the new state.
        item.setLocalSelected(!item.getLocalSelected());
        if (isSpecDim) {
            if (item.getLocalSelected()) {
                selectedSpecTag = item.getPadLocalTag();
            } else {
                selectedSpecTag = "";
            }
            // Colors are filtered from the full colorItems list, not the current grid, so
            // deselecting the spec brings back every color. For example, with spec S selected and
            // only "S@Red" free, the color grid shows just Red.
            List<ProdSpecVOSubmit> colorItemList = new ArrayList<>(colorItems);
            if (!TextUtils.isEmpty(selectedSpecTag)) {
                for (ProdSpecVOSubmit color : colorItems) {
                    String key = selectedSpecTag + "@" + color.getPadLocalTag();
                    if (!comboIndexMap.containsKey(key)) {
                        colorItemList.remove(color);
                    }
                }
            }
            // Keeps a single spec selected: clicking B while A is selected sets selectedSpecTag to
            // B, and this pass clears A's flag.
            updateSpecSelection(adapter.getSpecs());
            // The new color adapter reuses the same item objects, so colors that stay visible keep
            // their selected flags.
            ProductSpecAdapter colorAdapter = new ProductSpecAdapter(getActivity(), colorItemList, false);
            colorAdapter.setOnSpecClickListener(this);
            colorGridView.setAdapter(colorAdapter);
        } else {
            if (item.getLocalSelected()) {
                if (!selectedColorTags.contains(item.getPadLocalTag())) {
                    selectedColorTags.add(item.getPadLocalTag());
                }
            } else {
                selectedColorTags.remove(item.getPadLocalTag());
            }
            // A spec stays only if it is paired with every selected color. For example, with Red
            // and Blue selected and "M@Blue" already a dim, M is hidden. Deselecting all colors
            // restores every spec.
            List<ProdSpecVOSubmit> specItemList = new ArrayList<>(specItems);
            if (!CollectionUtils.isListNullOrEmpty(selectedColorTags)) {
                for (ProdSpecVOSubmit spec : specItems) {
                    for (String colorTag : selectedColorTags) {
                        String key = spec.getPadLocalTag() + "@" + colorTag;
                        if (!comboIndexMap.containsKey(key)) {
                            specItemList.remove(spec);
                        }
                    }
                }
            }
            // If the selected spec was filtered out here, this clears selectedSpecTag.
            updateSpecSelection(specItemList);
            ProductSpecAdapter specAdapter = new ProductSpecAdapter(getActivity(), specItemList, true);
            specAdapter.setOnSpecClickListener(this);
            specGridView.setAdapter(specAdapter);
        }
        // Redraws the grid that was clicked to show the toggled flag.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.selectRadio})
    public void onClick(View view) {
        SelectRadio checkBox = (SelectRadio) view;
        // Toggled first and reverted below when no spec is selected, so the radio never stays
        // checked without a spec.
        checkBox.setSelected(!checkBox.isSelected());
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(selectedSpecTag) && checkBox.isSelected()) {
            ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.tip_single_dim));
            checkBox.setSelected(false);
            return;
        }
        // Applies only to the colors now in the grid, which may already be narrowed by the
        // selected spec.
        if (colorGridView.getAdapter() instanceof ProductSpecAdapter) {
            ProductSpecAdapter adapter = (ProductSpecAdapter) colorGridView.getAdapter();
            List<ProdSpecVOSubmit> items = adapter.getSpecs();
            if (!CollectionUtils.isListNullOrEmpty(items)) {
                for (ProdSpecVOSubmit spec : items) {
                    // Every visible color takes the radio's state, so unchecking it deselects all
                    // visible colors.
                    spec.setLocalSelected(checkBox.isSelected());
                    if (spec.getLocalSelected()) {
                        if (!selectedColorTags.contains(spec.getPadLocalTag())) {
                            selectedColorTags.add(spec.getPadLocalTag());
                        }
                    } else {
                        selectedColorTags.remove(spec.getPadLocalTag());
                    }
                }
                adapter.notifyDataSetChanged();
                // Narrows specs in the same way as a color click in onSpecClick.
                List<ProdSpecVOSubmit> specItemList = new ArrayList<>(specItems);
                if (!CollectionUtils.isListNullOrEmpty(selectedColorTags)) {
                    for (ProdSpecVOSubmit spec : specItems) {
                        for (String colorTag : selectedColorTags) {
                            String key = spec.getPadLocalTag() + "@" + colorTag;
                            if (!comboIndexMap.containsKey(key)) {
                                specItemList.remove(spec);
                            }
                        }
                    }
                }
                updateSpecSelection(specItemList);
                ProductSpecAdapter specAdapter = new ProductSpecAdapter(getActivity(), specItemList, true);
                specAdapter.setOnSpecClickListener(this);
                specGridView.setAdapter(specAdapter);
            }
        }
    }

}
