/*
 * Lets the user pick one color or one spec of a product from a grid, and add, edit, search or
 * delete entries through server calls. The lists come from intent extras or, failing that, from a
 * map held in TransferStore. sourceList holds the full set, while displayList is the list the
 * adapter shows, narrowed by searches. Every action posts a request. isEventCodeAllowed records
 * the URL, and onResult branches on it to change the lists. Leaving by item click, back or submit
 * runs saveSelectionResult, which reorders the lists, writes them to TransferStore and sets
 * RESULT_OK. With showAvailable on, each item is flagged by looking up a composite id key in
 * availableColorSpecMap.
 */
package com.dorbelia.biz.product.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProdSpecColorAdapter;
import com.dorbelia.biz.product.bean.ProdCheckBizStatusVO;
import com.dorbelia.biz.product.bean.ProdSpecColorUpdateVO;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.biz.product.view.SpecColorEditDialog;
import com.dorbelia.biz.product.view.SpecColorOperateDialog;
import com.dorbelia.biz.product.view.SpecDialogFactory;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.DialogCallback;
import com.zalvania.base.util.SerializableMap;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSpecColorMoreActivity extends BaseHttpActivity {

    @BindView(R.id.layout_search_view)
    TitleSimpleSelectView layoutSearchView;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rv_prod_spec)
    RecyclerView rvProdSpec;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    /**
     * Full set of entries for the current dimension. New entries are inserted at its head,
     * deletions remove from it, and it is replaced wholesale on return from the selector screen.
     */
    private List<ProdSpecVOSubmit> sourceList;
    /**
     * Entries of the other dimension. They are read only by addAvailableCombos, which pairs each
     * of them with a newly created entry.
     */
    private List<ProdSpecVOSubmit> colorOrSpecList;
    /**
     * The same list instance is handed to the adapter, so the code edits it in place and then
     * calls setItems or notifyDataSetChanged.
     */
    private List<ProdSpecVOSubmit> displayList = new ArrayList<>();

    /**
     * Index into displayList of the long-pressed item. Edit, delete, update and the used check all
     * read it, and removeCurrentItem resets it to -1.
     */
    protected int selectedPosition;
    /**
     * onResult relies on this holding the URL of the response being handled; isEventCodeAllowed
     * assigns it.
     */
    protected String requestUrl;
    private ProdSpecColorAdapter colorAdapter;
    private SpecColorEditDialog editDialog;
    private String productId;
    private String orderType;
    private String from;
    /**
     * Id preselected when the grid is first built and again after returning from the selector
     * screen.
     */
    private long selectedId;
    private boolean strictEntry;
    private String source;
    private boolean contrastColorNoFlag = false;
    /**
     * When non-empty at startup, it is typed into the search bar and a search is posted at once.
     */
    protected String searchContent;

    // 可用组合的数据
    private long selectedColorSpecId;
    /**
     * Only the keys are read, through containsKey. addAvailableCombos stores empty strings as
     * values.
     */
    private Map<String, String> availableColorSpecMap;
    /**
     * 当前是否为规格（否则为颜色）
     */
    private boolean specMode;
    /**
     * 是否显示可选颜色、规格
     */
    private boolean showAvailable;

    /**
     * Gson result types handed to httpClient.post, one per endpoint. Both create endpoints return
     * a single ProdSpecVOSubmit, the list endpoint returns a list, and the rest return a Boolean.
     */
    protected Type specListType = new TypeToken<HttpResult<ProdSpecVOSubmit>>() {
    }.getType();
    protected Type colorCreateType = new TypeToken<HttpResult<ProdSpecVOSubmit>>() {
    }.getType();
    protected Type statusCheckType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type deleteType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type specColorListType = new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
    }.getType();

    protected Type updateType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tag passed as the last argument of every httpClient.post call in this class.
        name = OrderSpecColorMoreActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_spec_color_more);
        ButterKnife.bind(this);
        // initData must run before initViews. The adapter is built from displayList and the mode
        // flags, and a startup search needs productId and from.
        initData();
        initViews();
    }

    /**
     * Fills all state from extras first. For the lists and the availability map it falls back to
     * the TransferStore map, then to empty collections, so nothing after this is null.
     */
    private void initData() {

        // 获取转储数据
        SerializableMap storedList = TransferStore.getInstance(false).getData(SerializableMap.class);
        if (storedList == null) {
            storedList = new SerializableMap();
        }
        if (storedList.getMap() == null) {
            storedList.setMap(new HashMap<>());
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Extras win over the stored map. The stored map is read only for keys missing from the
        // bundle.
        sourceList = (List<ProdSpecVOSubmit>)bundle.getSerializable("list");
        if (sourceList == null) {
            sourceList = (List<ProdSpecVOSubmit>)storedList.getMap().get("list");
        }
        if (sourceList == null) {
            sourceList = new ArrayList<>();
        }

        colorOrSpecList = (List<ProdSpecVOSubmit>)bundle.getSerializable("colorOrSpecList");
        if (colorOrSpecList == null) {
            colorOrSpecList = (List<ProdSpecVOSubmit>)storedList.getMap().get("colorOrSpecList");
        }
        if (colorOrSpecList == null) {
            colorOrSpecList = new ArrayList<>();
        }

        from = bundle.getString("from", "");

        orderType = bundle.getString("orderType", "");

        // Any orderType containing "process" is collapsed to exactly "process" before it is sent
        // as the divide type.
        if (!TextUtils.isEmpty(orderType) && orderType.contains("process")) {
            this.orderType = "process";
        }

        productId = bundle.getString("productId", "");
        selectedId = bundle.getLong("selectedId", 0);
        strictEntry = bundle.getBoolean("isStrictEntry", false);
        source = bundle.getString("source", "");
        searchContent = bundle.getString("searchContent", "");
        // Only the exact value "spec" selects spec mode. Any other value, including empty, is
        // treated as color.
        specMode = "spec".equals(from);

        showAvailable = bundle.getBoolean("isShowAvailableColorSpec", false);
        selectedColorSpecId = bundle.getLong("selectedColorSpecId", 0);
        contrastColorNoFlag = bundle.getBoolean("isContrastColorNoFlag", false);
        // 根据可用标记，获取对应色号、规格是否可用的map
        SerializableMap storedMap = (SerializableMap)bundle.getSerializable("availableColorSpecMap");
        if (storedMap == null) {
            storedMap = (SerializableMap)storedList.getMap().get("availableColorSpecMap");
        }
        // A missing map becomes an empty HashMap. With a non-zero selectedColorSpecId, every item
        // then reads as unavailable.
        availableColorSpecMap = storedMap != null ? storedMap.getMap() : new HashMap<>();

        // Copies references only, so flags set on displayList items are also seen through
        // sourceList.
        displayList.addAll(sourceList);
        if (showAvailable) {
            refreshAvailableFlags();
        }
    }

    private void initViews() {

        // The title shows the spec or color label depending on specMode.
        titleTxt.setText(activity.getResources().getString(specMode ? R.string.spect : R.string.color));

        llSubmit.setVisibility(View.VISIBLE);

        setupSearchView();
        setupRecyclerView();
    }

    /**
     * Wires the search bar. A search asks the server for matching entries, and clearing restores
     * displayList from sourceList.
     */
    private void setupSearchView() {
        layoutSearchView.setBarcodeVisible(false)
                .setSearchClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String searchText = layoutSearchView.getEditTextContent();
                        // An empty search shows a toast. An empty sourceList returns silently, so
                        // there is nothing to search.
                        if (TextUtils.isEmpty(searchText)) {
                            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.edit_if_contents));
                            return;
                        }
                        if (sourceList.size() <= 0) {
                            return;
                        } else {
                            requestSpecColorList(searchText);
                        }
                    }
                })
                .setTitleListener(new TitleSimpleSelectView.ClearListener() {
                    @Override
                    public void onClear() {
                        // Refills in place instead of assigning a new list, so the adapter keeps
                        // the same instance.
                        displayList.clear();
                        displayList.addAll(sourceList);
                        colorAdapter.setItems(displayList);
                    }
                });
        // Spec mode gets the spec hint, colors with contrast color numbers get the second color
        // hint, and other colors get the plain color hint.
        if (specMode) {
            layoutSearchView.setHintText(activity.getResources().getString(R.string.edit_spec_find));
        } else if (contrastColorNoFlag) {
            layoutSearchView.setHintText(activity.getResources().getString(R.string.input_color_for_search2));
        } else {
            layoutSearchView.setHintText(activity.getResources().getString(R.string.edit_color_find));
        }
        if (!TextUtils.isEmpty(searchContent)) {
            layoutSearchView.setSearchText(searchContent);
            requestSpecColorList(searchContent);
        }
    }

    private void setupRecyclerView() {
        colorAdapter = new ProdSpecColorAdapter(activity, displayList, showAvailable);
        colorAdapter.setShowDimName(!specMode);
        colorAdapter.setShowAddItem(!strictEntry);
        colorAdapter.setPhotoVisible(false);
        colorAdapter.setShowUnit(contrastColorNoFlag);
        // Column count: 3 by default. With the size preference on, "middle" gives 2 and "big"
        // gives 1, and any other type keeps 3.
        int spacnCount = 3;
        if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderShowSizeFlag()) {
            if ("middle".equals(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getOrderShowSizeType())) {
                spacnCount = 2;
            }
            if ("big".equals(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getOrderShowSizeType())) {
                spacnCount = 1;
            }
        } else {
            spacnCount = 3;
        }
        rvProdSpec.setLayoutManager(new GridLayoutManager(this, spacnCount));
        rvProdSpec.setAdapter(colorAdapter);

        colorAdapter.setListener(new ProdSpecColorAdapter.OnSpecColorActionListener() {
            @Override
            public void onPhotoClick(int position) {
            }

            @Override
            public void onAddClick() {
                //判断是否是鞋帽
                if (OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag()) {
                    startSpecColorSelect(specMode);
                } else {
                    showEditDialog(true, specMode, "", "");
                }
            }

            @Override
            public void onItemLongClick(int position) {
                // A long press is allowed when source is "product" or entry is not strict. The
                // position is stored before the bounds check, and only in-range items go on to the
                // used check, whose reply opens the operate dialog.
                if ("product".equals(source) || !strictEntry) {
                    selectedPosition = position;
                    if (position >= displayList.size()) {
                        return;
                    }
                    checkSpecUsed();
                }
            }

            @Override
            public void onItemClick(int position) {
                // A tap selects the item, writes the result and closes the screen immediately.
                colorAdapter.toggleSelected(position);
                saveSelectionResult();
                finish();
            }
        });

        colorAdapter.selectById(selectedId);
    }

    private void startSpecColorSelect(boolean isSpec) {
        // Request code 55 is the one onActivityResult matches to read the adjusted list back.
        startActivityForResult(ProductSpecColorSelectedActivity.createIntentWithDivideType(
                activity, orderType, String.valueOf(productId), isSpec, sourceList, contrastColorNoFlag), 55);
    }

    /**
     * Used entries get the unavailable dialog, where the cancel-side button triggers the delete.
     * Unused entries get a plain confirmation whose text is "delete this" + title + question mark.
     */
    private void confirmDelete(String title, boolean isUsed) {
        if (isUsed) {
            SpecDialogFactory.create(activity).showUnavailableDialog(specMode, new MultiTipDialog.OnTipClickListener() {
                @Override
                public void onButtonClick(Dialog dialog, boolean isButtonCancel, String editText, boolean isCheck, boolean isNeedUpgrade) {
                    if (isButtonCancel) {
                        deleteCurrent();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            showDeleteConfirm(activity.getResources().getString(R.string.is_delete_this) + title + getString(R.string.str_question), "false");
        }
    }

    /**
     * Builds the add or edit dialog. In edit mode it prefills from displayList at
     * selectedPosition, so that index must be valid.
     */
    private void showEditDialog(boolean isAdd, boolean isSpec, String content, String colorNumber) {
        editDialog = new SpecColorEditDialog(activity, R.style.spec_color_edit_dialog);
        // Looks up the platform title divider of the dialog and makes it transparent.
        int dividerResId = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = editDialog.findViewById(dividerResId);
        divider.setBackgroundColor(Color.TRANSPARENT);

        List<ProdSpecVOSubmit> list = displayList;

        String dialogTitle;
        String dialogCurrentNumber;
        String dialogContent = null;
        String dialogName = null;
        String dialogColorNumberHint = null;
        String dialogColorNumberText = null;
        if (isAdd) {
            dialogTitle = getString(isSpec ? R.string.product_add_spec : R.string.add_color);

            if (TextUtils.isEmpty(content)) {
                content = getString(isSpec ? R.string.input_sku_spec : R.string.product_tip_input_color_info);
            }
            dialogContent = content;

            if (TextUtils.isEmpty(colorNumber)) {
                dialogColorNumberHint = activity.getResources().getString(R.string.input_color_number);
            } else {
                dialogColorNumberText = colorNumber;
            }

            // The proposed sequence number is one above the highest in the shown list. For
            // example, a maximum of 7 shows 8.
            dialogCurrentNumber = String.valueOf(DimColorFormatter.newInstance(activity).getMaxSeq(list) + 1);
        } else {
            ProdSpecVOSubmit curSpecVO = list.get(selectedPosition);
            dialogCurrentNumber = curSpecVO.getSeq().toString();
            dialogName = curSpecVO.getName();
            dialogColorNumberText = curSpecVO.getColorNumber();
            dialogTitle = getString(isSpec ? R.string.product_edit_spec : R.string.product_edit_color);
        }
        //判断是否是鞋帽
        if (!OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag()) {
            editDialog.setNameTitle(getString(isSpec ? R.string.spect : R.string.color) + ":");
        }
        // The color-number field only applies to colors when contrastColorNoFlag is set.
        boolean isContrastColorNo = contrastColorNoFlag && !isSpec;
        if (!isSpec && isContrastColorNo) {
            editDialog.setColorNumberTitle(activity.getResources().getString(R.string.color_num) + ":");
        }
        editDialog.setDialogTitle(dialogTitle);
        editDialog.setNumberValue(dialogCurrentNumber);
        editDialog.setNameHint(TextUtils.isEmpty(dialogContent) ? "" : dialogContent);
        editDialog.setNameValue(TextUtils.isEmpty(dialogName) ? "" : dialogName);
        editDialog.setColorNumberHint(TextUtils.isEmpty(dialogColorNumberHint) ? "" : dialogColorNumberHint);
        editDialog.setColorNumberValue(TextUtils.isEmpty(dialogColorNumberText) ? "" : dialogColorNumberText);
        editDialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog, String name, String number) {
                // Add path. An empty name shows a toast chosen by from and keeps the dialog open.
                // A duplicate name closes the dialog without a request, but hasDuplicateName has
                // already selected the existing entry.
                if (isAdd) {
                    if ("".equals(name)) {
                        if ("color".equals(from)) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.content_color_cant_none));
                        } else if ("spec".equals(from)) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.product_tip_input_spec));
                        }
                        return;
                    } else if (hasDuplicateName(name)) {
                        if (!isSpec) {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.sku_spe_is_repeat3));
                        } else {
                            ToastUtils.showShortToast(activity, activity.getString(R.string.sku_spe_is_repeat2));
                        }
                        editDialog.dismiss();
                        return;
                    } else {
                        String colorNumberText = "";
                        if (isSpec) {
                            createSpec(name, number);
                        } else {
                            // The color number is read from the dialog only in contrast mode.
                            // Otherwise an empty string is sent.
                            if (isContrastColorNo) {
                                colorNumberText = editDialog.getColorNumber();
                            }
                            createColor(name, colorNumberText, number);
                        }
                    }
                } else {
                    // Edit path. A clone is sent so the shown item stays unchanged until the
                    // server confirms. onResult then copies the values from the dialog again.
                    if (TextUtils.isEmpty(name)) {
                        if (isSpec) {
                            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.input_sku_spec));
                        } else {
                            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.content_color_cant_none));
                        }
                        return;
                    } else {
                        ProdSpecVOSubmit specVOSubmit = displayList.get(selectedPosition).clone();
                        if (editDialog.isColorNumberVisible()) {
                            specVOSubmit.setColorNumber(isSpec, editDialog.getColorNumberOrDefault());
                        }
                        specVOSubmit.setName(name);
                        // An empty sequence becomes 0. Otherwise the text is parsed as a long.
                        specVOSubmit.setSeq(TextUtils.isEmpty(number) ? 0 : Long.parseLong(number));
                        updateSpecOrColor(specVOSubmit);
                    }
                }
                editDialog.dismiss();
            }
        });

        editDialog.show();
    }

    /**
     * Offers edit or delete for the long-pressed item. The delete button is labelled with the noes
     * string when the entry is in use, and with delete otherwise.
     */
    private void showOperateDialog(boolean isUsed) {
        SpecColorOperateDialog operateDialog = new SpecColorOperateDialog(activity, R.style.spec_color_edit_dialog);
        int dividerResId = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = operateDialog.findViewById(dividerResId);
        divider.setBackgroundColor(Color.TRANSPARENT);
        operateDialog.show();
        operateDialog.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateDialog.dismiss();
                showEditDialog(false, specMode, "", "");
            }
        }).setDeleteOption(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateDialog.dismiss();
                confirmDelete(getString(specMode ? R.string.spect : R.string.color), isUsed);
            }
        }, getString(isUsed ? R.string.noes : R.string.delete));
    }

    /**
     * Sends only the fields the update endpoint takes. The endpoint is picked by from, which
     * matches specMode, and only colors carry the photo.
     */
    private void updateSpecOrColor(ProdSpecVOSubmit prodSpecVOSubmit) {
        ProdSpecColorUpdateVO colorVO = new ProdSpecColorUpdateVO();
        colorVO.setName(prodSpecVOSubmit.getName());
        colorVO.setSeq(prodSpecVOSubmit.getSeq());
        colorVO.setId(prodSpecVOSubmit.getId());
        colorVO.setProdId(prodSpecVOSubmit.getProdId());
        colorVO.setColorNumber(prodSpecVOSubmit.getColorNumber());
        colorVO.setProdDivideType(orderType);
        if ("spec".equals(from)) {
            httpClient.post("/prod/spec/update", GsonUtils.toJson2(colorVO), updateType, name);
        } else {
            colorVO.setPhoto(prodSpecVOSubmit.getPhoto());
            httpClient.post("/prod/color/update", GsonUtils.toJson2(colorVO), updateType, name);
        }
    }

    /**
     * Creates a color on the server. productId must parse as a long, an empty sequence becomes 0,
     * and the reply is handled in onResult.
     */
    private void createColor(String name, String colorNumber, String seq) {
        ProdSpecVOSubmit color = new ProdSpecVOSubmit();
        color.setProdId(Long.valueOf(productId));
        color.setName(name);
        color.setAvailable(true);
        color.setSeq(TextUtils.isEmpty(seq) ? 0 : Long.valueOf(seq));
        color.setColorNumber(false, colorNumber);
        color.setProdDivideType(orderType);
        httpClient.post("/prod/color/create", GsonUtils.toJson2(color), colorCreateType, this.name);
    }

    private void createSpec(String name, String seq) {
        ProdSpecVOSubmit spec = new ProdSpecVOSubmit();
        spec.setProdId(Long.valueOf(productId));
        spec.setName(name);
        spec.setAvailable(true);
        spec.setSeq(TextUtils.isEmpty(seq) ? 0 : Long.valueOf(seq));
        spec.setProdDivideType(orderType);
        httpClient.post("/prod/spec/create", GsonUtils.toJson2(spec), specListType, this.name);
    }

    /**
     * 是否与当前选中的另一维度存在可用组合；另一维度未选中时视为可用
     */
    private boolean hasAvailableCombination(long selectedDimensionId, ProdSpecVOSubmit currentDimension) {
        // Key example with selected 12 and current 34: spec mode gives "12@34" and color mode
        // gives "34@12". The other dimension's id comes first in spec mode, matching the key order
        // addAvailableCombos writes.
        boolean result = false;
        if (selectedDimensionId == 0) {
            result = true;
        } else {
            String compositeKey = specMode ? selectedDimensionId + "@" + currentDimension.getId() : currentDimension.getId() + "@" + selectedDimensionId;
            if (availableColorSpecMap != null && availableColorSpecMap.containsKey(compositeKey)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Asks the server whether the long-pressed spec or color is in use. Only one of the two checks
     * is set, according to the mode.
     */
    private void checkSpecUsed() {
        ProdCheckBizStatusVO checkBizStatusVO = new ProdCheckBizStatusVO();
        if (specMode) {
            checkBizStatusVO.setCheckSpec(true);
            checkBizStatusVO.setSpecId(displayList.get(selectedPosition).getId());
        } else {
            checkBizStatusVO.setCheckColor(true);
            checkBizStatusVO.setColorId(displayList.get(selectedPosition).getId());
        }
        httpClient.post("/prod/status/used/check", GsonUtils.toJson2(checkBizStatusVO), statusCheckType, name);
    }

    /**
     * Only matches that are locally available count as duplicates. As a side effect, the first
     * match is selected in the adapter if it was not already.
     */
    private boolean hasDuplicateName(String name) {
        List<ProdSpecVOSubmit> list = displayList;
        boolean result = false;
        for (int i = 0; i < list.size(); i++) {
            ProdSpecVOSubmit prodSpecVOSubmit = list.get(i);
            if (prodSpecVOSubmit.getName().equals(name) && prodSpecVOSubmit.getLocalDimAvailable()) {
                result = true;
                if (!prodSpecVOSubmit.getLocalSelected()) {
                    colorAdapter.toggleSelected(i);
                }
                break;
            }
        }
        return result;
    }

    /**
     * Matches by id and returns the first index. It returns -1 for a null or empty list, or when
     * no id matches.
     */
    private int indexOfSpec(ProdSpecVOSubmit spec, List<ProdSpecVOSubmit> list) {
        if (!CollectionUtils.isListNullOrEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ProdSpecVOSubmit curSpec = list.get(i);
                if (curSpec.getId() == spec.getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the id of the first locally selected item in displayList, or 0 when none is
     * selected.
     */
    private long findSelectedId() {
        long selectedId = 0;
        for (ProdSpecVOSubmit prodSpecVOSubmit : displayList) {
            if (prodSpecVOSubmit.getLocalSelected()) {
                selectedId = prodSpecVOSubmit.getId();
                break;
            }
        }
        return selectedId;
    }

    private void requestSpecColorList(String searchText) {
        ProdSpecColorVO prodSpecColorVO = new ProdSpecColorVO();
        // A stored preference string, when present, is parsed as a long and sent as the owner id.
        String jpushUserId = PrefUtils.getStoredString(activity, "SP_JPUSH_USER_ID");
        if (!TextUtils.isEmpty(jpushUserId)) {
            prodSpecColorVO.setOwnerId(Long.valueOf(jpushUserId));
        }
        prodSpecColorVO.setProdId(Long.valueOf(productId));
        prodSpecColorVO.setName(searchText);
        prodSpecColorVO.setType(from);
        // Uses the service's current owner, or the static OwnerVO when the service returns null.
        // The owner actually sent is a new OwnerVO carrying only the six sub-objects copied here.
        OwnerVO ownerVO = ServiceLocator.getInstance().getService(IMZService.class).getCurrentOwner();
        if (null == ownerVO) {
            ownerVO = OwnerVO.getOwnerVO();
        }
        prodSpecColorVO.setOwnerVO(ownerVO);
        OwnerVO copyOwnerVO = new OwnerVO();
        copyOwnerVO.setOwnerBizVO(ownerVO.getOwnerBizVO());
        copyOwnerVO.setOwnerItemVO(ownerVO.getOwnerItemVO());
        copyOwnerVO.setOwnerIndustryVO(ownerVO.getOwnerIndustryVO());
        copyOwnerVO.setOwnerOtherVO(ownerVO.getOwnerOtherVO());
        copyOwnerVO.setOwnerMZServiceVO(ownerVO.getOwnerMZServiceVO());
        copyOwnerVO.setPriceVO(ownerVO.getPriceVO());
        prodSpecColorVO.setOwnerVO(copyOwnerVO);
        onStart2();
        httpClient.post("/prod/specColor/list", GsonUtils.toJson2(prodSpecColorVO), specColorListType, name);
    }

    private void handleDeleteResult(boolean isDeleted) {
        if (isDeleted) {
            // Success removes the item locally. Failure only shows a toast, and the lists stay
            // unchanged.
            removeCurrentItem();
        } else {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.do_fail_please_again));
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onViewClicked(View view) {
        // Back and submit do the same thing: write the selection result, then finish.
        if (view.getId() == R.id.title_back_img) {
            saveSelectionResult();
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            saveSelectionResult();
            finish();
        }
    }

    /**
     * The delete request carries only the id at selectedPosition and the divide type.
     */
    protected void deleteCurrent() {
        onStart2();
        ProdSpecVOSubmit deleteParam = new ProdSpecVOSubmit();
        deleteParam.setId(displayList.get(selectedPosition).getId());
        deleteParam.setProdDivideType(orderType);
        if (specMode) {
            httpClient.post("/prod/spec/delete", GsonUtils.toJson2(deleteParam), deleteType, name);
        } else {
            httpClient.post("/prod/color/delete", GsonUtils.toJson2(deleteParam), deleteType, name);
        }
    }

    protected void removeCurrentItem() {
        // sourceList must be searched first, because the match reads displayList at
        // selectedPosition before that item is removed. The match is by name, not id, and only the
        // first equal name is removed.
        for (int i = 0; i < sourceList.size(); i++) {
            if (displayList.get(selectedPosition).getName().equals(sourceList.get(i).getName())) {
                sourceList.remove(i);
                break;
            }
        }
        displayList.remove(selectedPosition);
        colorAdapter.setItems(displayList);

        selectedPosition = -1;
        ToastUtils.showShortToast(activity, getResources().getString(R.string.operation_ok));
    }

    @Override
    protected void onResult(HttpResult result) {
        // A new spec is inserted at index 0 of both lists as the same object and flagged
        // available. It is paired with every entry of the other dimension, then selected.
        if (requestUrl.contains("/prod/spec/create")) {
            ProdSpecVOSubmit newSpec = (ProdSpecVOSubmit)result.getData();
            // 新增的规格默认可用
            newSpec.setLocalDimAvailable(true);

            sourceList.add(0, newSpec);
            displayList.add(0, newSpec);
            // 新增规格并自动选中时，需加入显示列表，并更新可用规格和色号关系列表
            if (showAvailable) {
                addAvailableCombos(true, newSpec);
            }
            colorAdapter.setItems(displayList);
            colorAdapter.toggleSelected(0);
            colorAdapter.notifyDataSetChanged();
        } else if (requestUrl.contains("/prod/color/create")) {
            ProdSpecVOSubmit newColor = (ProdSpecVOSubmit)result.getData();
            // 新增的色号默认可用
            newColor.setLocalDimAvailable(true);
            sourceList.add(0, newColor);
            displayList.add(0, newColor);
            // 新增颜色并自动选中时，需加入显示列表，并更新可用规格和色号关系列表
            if (showAvailable) {
                addAvailableCombos(false, newColor);
            }
            colorAdapter.toggleSelected(0);
            colorAdapter.notifyDataSetChanged();
        } else if (requestUrl.contains("/prod/status/used/check")) {
            // The used flag only decides which operate dialog appears. Deleting happens later,
            // through confirmDelete.
            boolean isUsed = (boolean)result.getData();
            showOperateDialog(isUsed);
        } else if (requestUrl.contains("/prod/spec/delete") || requestUrl.contains("/prod/color/delete")) {
            // The base-class clearData runs before the Boolean result is handled.
            clearData();
            boolean isDeleted = (boolean)result.getData();
            handleDeleteResult(isDeleted);
        } else if (requestUrl.contains("/prod/specColor/list")) {
            List<ProdSpecColorVO> specColorVOS = (List<ProdSpecColorVO>)result.getData();
            if (displayList != null && displayList.size() >= 0) {
                // The selected id is taken before clearing. convertToSubmitList then marks that
                // entry selected and moves it to the front of the search results.
                long currentSelectedId = findSelectedId();
                displayList.clear();
                displayList.addAll(convertToSubmitList(specColorVOS, currentSelectedId));
                colorAdapter.setItems(displayList);
            }
            colorAdapter.notifyDataSetChanged();
        } else if (requestUrl.contains("/prod/spec/update") || requestUrl.contains("/prod/color/update")) {
            boolean isUpdate = (boolean)result.getData();
            if (isUpdate) {
                ToastUtils.showShortToast(activity, getResources().getString(specMode ? R.string.prod_edit_spec_success : R.string.prod_edit_color_success));
                // The clone sent for the update is not kept, so the name, sequence and color
                // number are read again from the edit dialog. The list is then re-sorted by
                // ProdSpecVOSubmit's natural order.
                ProdSpecVOSubmit prodSpecVOSubmit = displayList.get(selectedPosition);
                prodSpecVOSubmit.setName(editDialog.getName());
                prodSpecVOSubmit.setSeq(TextUtils.isEmpty(editDialog.getNumber()) ? 0 : Long
                        .parseLong(editDialog.getNumber()));
                prodSpecVOSubmit.setColorNumber(specMode, editDialog.getColorNumberOrDefault());
                Collections.sort(displayList);
                colorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps search results to submit items. Photo and color number are set only when from is
     * "color", and availability only when showAvailable is on.
     */
    protected List<ProdSpecVOSubmit> convertToSubmitList(List<ProdSpecColorVO> colorVOS, long selectedId) {
        List<ProdSpecVOSubmit> result = new ArrayList<>();

        if (colorVOS != null && colorVOS.size() > 0) {
            int selectedCount = 0;
            for (int i = 0; i < colorVOS.size(); i++) {
                ProdSpecColorVO prodSpecColorVO = colorVOS.get(i);
                ProdSpecVOSubmit submit = new ProdSpecVOSubmit();
                submit.setId(prodSpecColorVO.getId());
                submit.setName(prodSpecColorVO.getName());
                submit.setProdId(Long.valueOf(productId));
                submit.setAvailable(prodSpecColorVO.getAvailable());
                if ("color".equals(from)) {
                    submit.setPhoto(prodSpecColorVO.getPhoto());
                    submit.setColorNumber(false, prodSpecColorVO.getColorNumber());
                }
                if (showAvailable) {
                    submit.setLocalDimAvailable(hasAvailableCombination(selectedColorSpecId, submit));
                }
                // If several entries share the selected id, the last one decides selectedCount.
                if (submit.getId() == selectedId) {
                    submit.setLocalSelected(true);
                    selectedCount = i;
                } else {
                    submit.setLocalSelected(false);
                }
                result.add(submit);
            }
            // Moves the selected entry to index 0. For example, ids [5,8,9] with 9 selected become
            // [9,8,5]. With no match, selectedCount stays 0, so the swap does nothing.
            Collections.swap(result, selectedCount, 0);
        }

        return result;
    }

    /**
     * Each caller finishes or goes back right after this runs, because it drains sourceList. Every
     * shown entry found there by id is moved into allList in display order, and the rest of
     * sourceList follows it.
     */
    public void saveSelectionResult() {
        List<ProdSpecVOSubmit> allList = new ArrayList<>();
        List<ProdSpecVOSubmit> selectedSpecList = SerializeUtils.copyList(colorAdapter.getItems());
        if (selectedSpecList == null) {
            selectedSpecList = new ArrayList<>();
        }

        ProdSpecVOSubmit selectedSpec = null;
        if (!CollectionUtils.isListNullOrEmpty(selectedSpecList)) {
            for (ProdSpecVOSubmit prodSpecVOSubmit : selectedSpecList) {
                int index = indexOfSpec(prodSpecVOSubmit, sourceList);
                if (index >= 0) {
                    allList.add(sourceList.remove(index));
                }
            }
        }
        allList.addAll(sourceList);

        // Prefers the adapter's selected item. Otherwise it takes the first locally selected entry
        // of allList.
        if (colorAdapter.getSelectedItem() == null) {
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getLocalSelected()) {
                    selectedSpec = allList.get(i);
                    break;
                }
            }
        } else {
            selectedSpec = colorAdapter.getSelectedItem();
        }
        if (selectedSpec != null) {

            // 将选中的移到全部列表的第一位
            int selectedIndex = indexOfSpec(selectedSpec, allList);
            if (selectedIndex >= 0 && allList.size() > 0) {
                allList.remove(selectedIndex);
                allList.add(0, selectedSpec);
            }
            // 将选中的放在选中列表的第一位
            selectedIndex = indexOfSpec(selectedSpec, selectedSpecList);
            if (selectedIndex >= 0 && selectedSpecList.size() > 0) {
                selectedSpecList.remove(selectedIndex);
            }

            if (selectedSpecList.isEmpty()) {
                selectedSpecList.add(selectedSpec);
            } else {
                selectedSpecList.add(0, selectedSpec);
            }
        }
        // Reuses the launching intent as the result. "check" is true only when something is
        // selected and allList is not empty.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        if (selectedSpec != null && allList.size() > 0) {
            bundle.putBoolean("check", true);
        } else {
            bundle.putBoolean("check", false);
        }
        SerializableMap storedMap = new SerializableMap();
        storedMap.setMap(availableColorSpecMap);
        intent.putExtras(bundle);
        // 将剩余的填充满五个放在选中列表里
        if (selectedSpecList.size() < 5) {
            if (!CollectionUtils.isListNullOrEmpty(allList)) {
                for (ProdSpecVOSubmit prodSpecVOSubmit : allList) {
                    if (indexOfSpec(prodSpecVOSubmit, selectedSpecList) == -1) {
                        selectedSpecList.add(prodSpecVOSubmit);
                    }
                    if (selectedSpecList.size() >= 5) {
                        break;
                    }
                }
            }
        }
        // Stored under "list" and "availableColorSpecMap", the keys initData reads back, plus
        // "displayList". A serialized copy is stored, so later edits here do not change it.
        Map<String, Object> storeMap = new HashMap<>();
        storeMap.put("list", allList);
        storeMap.put("displayList", selectedSpecList);
        storeMap.put("availableColorSpecMap", storedMap);
        SerializableMap storedList = new SerializableMap();
        storedList.setMap(storeMap);
        TransferStore.getInstance(true).putData(SerializeUtils.copyBySerialization(storedList));
        setResult(Activity.RESULT_OK, intent);
    }

    protected void showDeleteConfirm(String title, String isNoShow) {
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCurrent();
                    }
                }, title)
                .show();
    }

    /**
     * 新增可用的颜色规格组合
     */
    public void addAvailableCombos(boolean isAddSpec, ProdSpecVOSubmit newDimension) {
        // Pairs the new entry with every entry of colorOrSpecList. A new spec 40 with colors 1 and
        // 2 adds "1@40" and "2@40". A new color 7 with spec 3 adds "7@3".
        if (availableColorSpecMap == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(colorOrSpecList)) {
            for (ProdSpecVOSubmit submit : colorOrSpecList) {
                String compositeKey = isAddSpec ? submit.getId() + "@" + newDimension.getId() : newDimension.getId() + "@" + submit.getId();
                availableColorSpecMap.put(compositeKey, "");
            }
        }
    }

    /**
     * 若批量新增颜色或规格，都放入可用列表中
     */
    public void addAvailableCombosForList(boolean isSpec, List<ProdSpecVOSubmit> submitList) {
        // Calls addAvailableCombos once per entry, with the same mode flag for each. An empty or
        // null list adds nothing.
        if (CollectionUtils.isNotEmpty(submitList)) {
            for (ProdSpecVOSubmit curSubmit : submitList) {
                addAvailableCombos(isSpec, curSubmit);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 55 && resultCode == RESULT_OK) {
            // The selector screen leaves its adjusted list in TransferStore. newSpecList must be
            // computed before displayList is cleared, because the util reads the old displayed
            // contents.
            List<ProdSpecVOSubmit> adjustList = TransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class);
            List<ProdSpecVOSubmit> newSpecList = ProdSubmitUtil.excludeSpecsById(displayList, adjustList);
            displayList.clear();
            displayList.addAll(adjustList);
            // Adds key pairs for the entries in newSpecList, then recomputes every flag against
            // the current selection.
            if (showAvailable) {
                // 这里仅需处理新增项
                addAvailableCombosForList(specMode, newSpecList);
                refreshAvailableFlags();
            }
            colorAdapter.setItems(displayList);
            colorAdapter.selectById(selectedId);
            // Both lists end up holding the same adjusted entries.
            sourceList.clear();
            sourceList.addAll(adjustList);
        }
    }

    /**
     * 重新判断当前每项是否可用
     */
    private void refreshAvailableFlags() {
        // Sets each shown item's flag from hasAvailableCombination. A selectedColorSpecId of 0
        // marks every item available.
        for (ProdSpecVOSubmit curSubmit : displayList) {
            curSubmit.setLocalDimAvailable(hasAvailableCombination(selectedColorSpecId, curSubmit));
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // does not receive it.
        saveSelectionResult();
        super.onBackPressed();
    }

    @Override
    protected boolean isEventCodeAllowed(String requestUrl) {
        // Stores the URL for onResult. Only the eight endpoints posted here are accepted, matched
        // by substring.
        this.requestUrl = requestUrl;
        boolean result = requestUrl.contains("/prod/color/create")
                || requestUrl.contains("/prod/spec/create")
                || requestUrl.contains("/prod/status/used/check")
                || requestUrl.contains("/prod/spec/delete")
                || requestUrl.contains("/prod/color/delete")
                || requestUrl.contains("/prod/specColor/list")
                || requestUrl.contains("/prod/spec/update")
                || requestUrl.contains("/prod/color/update");
        return result;
    }
}
