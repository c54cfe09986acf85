/*
 * Shows the product's unit groups in a swipeable list, searches them, creates, renames or deletes
 * them, and returns the tapped group to the calling screen. Every list and save request is posted
 * through HttpManager under this fragment's eventTag, and isMyEvent records the request URL so
 * onResultSuccess can tell a list response from a save response. Before each save the code sets
 * pendingAction, and currentGroup for create and update. The save response then refreshes the list
 * and either pops back with the saved group or posts a delete event on RxBus under the caller's
 * rxBusTag. unitType picks single units (1) or multi-unit groups (2) for the query field, the
 * toolbar buttons and which part of the response is shown.
 */
package com.dorbelia.pad.module.common.unit.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdRxbusBean;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitQueryVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.UnitSaveVO;
import com.dorbelia.biz.product.util.ProdSpecVoConverter;
import com.dorbelia.biz_login.ui.view.ClearEditText;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.unit.adapter.UnitGroupAdapter;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.view.dialog.BaseInputDialog;
import com.zalvania.base.view.dialog.ConfirmDialog;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * PAD版-选择产品单位/规格
 */
public class PadProductSelectUnitFragment extends BaseHttpFragment {
    @BindView(R.id.lv_unit)
    SwipeMenuListView lv_unit;
    @BindView(R.id.et_product_unit_search)
    ClearEditText et_product_unit_search;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.ll_unit_data_list)
    LinearLayout ll_unit_data_list;
    /**
     * Created in setupListeners over displayList; refreshUnitList calls it, so that method must
     * not run before initData has set up the listeners.
     */
    private UnitGroupAdapter unitAdapter;
    /**
     * Group last sent in a create or update; the save response copies a parentId into it and hands
     * it back through openUnitDetail.
     */
    private ProdUnitGroupVO currentGroup;
    /**
     * Set in isMyEvent and read in onResultSuccess to tell list results from save results.
     */
    private String lastRequestUrl;
    /**
     * Holds createAction, updateAction or deleteAction for the save in flight and decides what
     * onResultSuccess does after it.
     */
    private int pendingAction;//prt update del
    private String selectedUnitName;
    /**
     * Codes for pendingAction; they are only compared with each other.
     */
    private final int createAction = 11;
    private final int updateAction = 12;
    private final int deleteAction = 13;
    /**
     * Caller's tag from the arguments, attached to the TYPE_DELETE_UNIT event posted after a
     * delete.
     */
    private String rxBusTag;
    /**
     * Written only by validateKeyword once a keyword passes its checks.
     */
    private String searchKeyword;
    /**
     * Matches characters in the two surrogate-pair ranges and U+2600 to U+27FF; validateKeyword
     * rejects any search keyword containing one.
     */
    private Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Gson type shared by list and save requests: both responses carry a list of unit groups,
     * which is why a save also refreshes the list.
     */
    private Type resultType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();
    /**
     * Row of the last swipe-menu click; deleteSelectedUnit and the multi-unit edit callback read
     * it instead of a passed-in position.
     */
    private int selectedIndex;
    /**
     * Built once on first use and reused; each show passes its own state through the dialog's
     * extra string.
     */
    private MultiTipDialog confirmDialog;
    private ConfirmDialog inputDialog;
    /**
     * True only when unitType is 2; refreshUnitList then shows groupUnits instead of singleUnits.
     */
    private boolean isGroupView = false;
    /**
     * Handed to the adapter with unitType on every refresh.
     */
    private Long unitId;
    /**
     * Defaults to 0 from the arguments; deleteUnit sends it only when positive.
     */
    private Long prodId;
    private int unitType = 1;

    /**
     * The adapter holds this exact list, so refreshUnitList clears and refills it rather than
     * replacing it; it takes either singleUnits or groupUnits.
     */
    private List<ProdUnitGroupVO> displayList = new ArrayList();
    /**
     * Whole last response, single and multi-unit groups together; passed to PrintDataManager
     * before the multi-unit edit screen opens.
     */
    private List<ProdUnitGroupVO> allUnitGroups = new ArrayList();
    private List<ProdUnitGroupVO> singleUnits = new ArrayList();
    private List<ProdUnitGroupVO> groupUnits = new ArrayList();
    protected CallOnceGuard callOnceGuard = new CallOnceGuard();


    /**
     * Sends vo as the only entry of the create list in a /prod/unit/save request, with empty
     * delete and update lists; currentGroup is kept so the response can fill in its parentId and
     * return it.
     */
    private void createUnitGroup(ProdUnitGroupVO vo) {
        pendingAction = createAction;
        currentGroup = vo;
        UnitSaveVO saveVO = new UnitSaveVO();
        saveVO.setDelete(new ArrayList());
        saveVO.setUpdate(new ArrayList());

        List<ProdUnitGroupVOSubmit> creates = new ArrayList();
        creates.add(ProdSpecVoConverter.toUnitGroupSubmit(vo));
        saveVO.setCreate(creates);
        saveVO.setProdDivideType("product");
        HttpManager.getInstance().post("/prod/unit/save", GsonUtils.toJson2(saveVO), resultType, eventTag);
    }

    /**
     * Used when unitType isn't 1: stores the single units in TransferStore, opens the multi-unit
     * manage screen for that type, and creates whatever group it returns.
     */
    private void showManageUnitMenu(View anchor) {
        pendingAction = createAction;
        TransferStore.getInstance(true).putData(singleUnits);
        NavigationManager.getInstance()
                .bindView(anchor)
                .navigateForResult(this, new Observer<Bundle>() {
                    @Override
                    public void onChanged(Bundle data) {
                        // A null bundle or a missing OwnerUnitTypeVO entry means nothing came
                        // back, so no request is sent.
                        if (data != null) {
                            ProdUnitGroupVO result =
                                    (ProdUnitGroupVO) data.getSerializable("OwnerUnitTypeVO");
                            if (result != null) {
                                createUnitGroup(result);
                            }
                        }
                    }
                }, 2131296360, PadMultipleUnitManageFragment.createUnitsTypeArgs(unitType));
    }


    /**
     * Builds a save request whose only non-empty list holds groupId; pendingAction is set so the
     * response posts the delete event instead of leaving the screen.
     */
    private void deleteUnit(Long groupId) {
        UnitSaveVO saveVO = new UnitSaveVO();
        pendingAction = deleteAction;
        saveVO.setCreate(new ArrayList());
        saveVO.setUpdate(new ArrayList());

        //删除
        List<Long> ids = new ArrayList();
        ids.add(groupId);
        saveVO.setDelete(ids);

        saveVO.setProdDivideType("product");
        // The arguments default prodId to 0, so a product id is attached only when the caller
        // supplied a positive one.
        if (ParseUtils.unboxLong(prodId) > 0) {
            saveVO.setProdId(ParseUtils.unboxLong(prodId));
        }
        HttpManager.getInstance().post("/prod/unit/save", GsonUtils.toJson2(saveVO), resultType, eventTag);
    }

    /**
     * Keeps the row name before deleting, because the success handler puts it in the
     * TYPE_DELETE_UNIT event; the row comes from selectedIndex, set by the swipe menu.
     */
    private void deleteSelectedUnit() {
        selectedUnitName = displayList.get(selectedIndex).getUnitGroupName();
        deleteUnit(displayList.get(selectedIndex).getId());
    }

    /**
     * Single-unit groups are renamed through the name dialog; any other group opens the multi-unit
     * manage screen in edit mode, with allUnitGroups handed over through PrintDataManager and
     * displayList through TransferStore.
     */
    private void manageUnitGroup(int index) {
        pendingAction = updateAction;
        if (displayList.get(index).isSingle()) {
            // 单一单位组,弹出编辑单位组名称
            showUnitNameDialog(true, index);
        } else {
            // 多单位的单位组, 跳转到单位组管理页面
            PrintDataManager.getInstance().setUnitGroups(allUnitGroups);
            TransferStore.getInstance(true).putData(displayList);

            NavigationManager.getInstance().bindView(toolbar).navigateForResult(this, new Observer<Bundle>() {
                @Override
                public void onChanged(Bundle data) {
                    if (data != null) {
                        ProdUnitGroupVO temp = (ProdUnitGroupVO) data.getSerializable("OwnerUnitTypeVO");
                        // Reads selectedIndex, not index; both hold the swiped row when reached
                        // from the swipe menu or the confirm dialog.
                        ProdUnitGroupVO unitGroup = displayList.get(selectedIndex);
                        // 如果单位组名改变, 保存单位名
                        if (temp != null && unitGroup != null && !temp.getUnitGroupName().equals(unitGroup.getUnitGroupName())) {
                            unitGroup.setUnitGroupName(temp.getUnitGroupName());
                            unitGroup.setUnitGroup(temp.getUnitGroup());
                            updateUnitGroup(unitGroup);
                        }
                    }
                }
            }, 2131296360, PadMultipleUnitManageFragment.createEditArgs(index, true, unitType));
        }
    }

    /**
     * 查询单位列表
     */
    private void loadUnits(String text) {
        // Requests the first page of up to 200 groups; unitType 1 filters by unit name, unitType 2
        // by group name, and any other type sends no filter text. Callers pass an empty string for
        // the unfiltered reload.
        ProdUnitQueryVO query = new ProdUnitQueryVO();
        query.setPageNum(0);
        query.setPageSize(200);
        if (unitType == 1) {
            query.setName(text);
        } else if (unitType == 2) {
            query.setGroupName(text);
        }
        HttpManager.getInstance().post("/prod/unit/list", GsonUtils.toJson2(query), resultType, eventTag);
    }

    /**
     * Reads the arguments written by createArguments. setupListeners must run before loadUnits,
     * because the response handler uses the adapter created there.
     */
    private void initData() {
        rxBusTag = getArguments().getString("rxBusTag");
        // A missing key falls back to 1, the single-unit view.
        unitType = getArguments().getInt("unitTypes", 1);
        isGroupView = unitType == 2;
        unitId = getArguments().getLong("unitId", 0);
        prodId = getArguments().getLong("prodId", 0);
        setupListeners();
        onEmptyData();   //空页面资源设置

        loadUnits("");
    }

    private void setupListeners() {
        // Searches only on editor action 3 and only when the keyword passes validateKeyword;
        // returning false leaves the event unconsumed.
        et_product_unit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 3 && validateKeyword()) {
                    loadUnits(searchKeyword);
                }
                return false;
            }
        });
        // Clearing the field reloads the unfiltered list.
        et_product_unit_search.setOnEditTextClearListener(new ClearEditText.OnEditTextClearListener() {
            @Override
            public void onClear() {
                loadUnits("");
            }
        });

        unitAdapter = new UnitGroupAdapter(getActivity(), displayList, R.layout.margin_item_product_unit_list_item);
        lv_unit.setAdapter(unitAdapter);
        lv_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row returns that group to the calling screen.
                openUnitDetail(displayList.get(position));
            }
        });
        // 侧滑菜单：修改、删除
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem modifyItem = new SwipeMenuItem(getActivity());
                modifyItem.setBackground(new ColorDrawable(Color.rgb(0x99, 0x99, 0x99)));
                modifyItem.setWidth(DensityUtils.dp2px(getActivity(), 50));
                modifyItem.setIcon(R.mipmap.ic_unit_modify);
                menu.addMenuItem(modifyItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFC, 0x3F, 0x2F)));
                deleteItem.setWidth(DensityUtils.dp2px(getActivity(), 50));
                deleteItem.setIcon(R.mipmap.ic_unit_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        lv_unit.setMenuCreator(creator);

        // 菜单事件监听
        lv_unit.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Stored for deleteSelectedUnit and the multi-unit edit callback, which read it
                // after the dialogs close.
                selectedIndex = position;
                ProdUnitGroupVO selected = displayList.get(position);
                switch (index) {
                    case 0: // 修改单位组
                        // A group with bizFlag set goes through the confirm dialog first, which
                        // calls manageUnitGroup or deleteSelectedUnit once confirmed.
                        if (selected.getBizFlag()) {
                            // 已有业务关联时先弹窗确认
                            showConfirmDialog(getString(R.string.multi_tip_modify_unit), true, position);
                            return false;
                        }
                        manageUnitGroup(position);
                        break;
                    case 1: // 删除
                        if (selected.getBizFlag()) {
                            showConfirmDialog(getString(R.string.multi_tip_delete_unit), false, position);
                            return false;
                        }
                        // Groups without bizFlag still get a delete alert before any request.
                        showDeleteConfirm();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Builds the Bundle initData reads; a null prodId is left out, so initData falls back to 0 and
     * deleteUnit sends no product id.
     */
    public static Bundle createArguments(String rxBusTag, Serializable unitId, int unitTypes, Long prodId) {
        Bundle args = new Bundle();
        args.putString("rxBusTag", rxBusTag);
        args.putSerializable("unitId", unitId);
        args.putInt("unitTypes", unitTypes);
        if (null != prodId) {
            args.putLong("prodId", prodId);
        }
        return args;
    }

    /**
     * A null list leaves every list and view unchanged and returns the current displayList.
     * Otherwise each entry goes to singleUnits when it is null or single and to groupUnits
     * otherwise, and displayList takes one of the two by isGroupView. Example: a response [A
     * single, B multi] shows [A] for unitType 1 and [B] for unitType 2, while allUnitGroups keeps
     * both.
     */
    private List<ProdUnitGroupVO> refreshUnitList(List<ProdUnitGroupVO> unitList) {
        if (unitList != null) {
            displayList.clear();
            singleUnits.clear();
            groupUnits.clear();
            allUnitGroups.clear();
            allUnitGroups.addAll(unitList);//包含多单位 + 单个单位

            for (ProdUnitGroupVO vo : unitList) {
                if (vo == null || vo.isSingle()) {
                    singleUnits.add(vo);
                } else {
                    groupUnits.add(vo);
                }
            }
            if (isGroupView) {
                displayList.addAll(groupUnits);
            } else {
                displayList.addAll(singleUnits);
            }
            unitAdapter.setSelection(unitType, unitId);
            unitAdapter.notifyDataSetChanged();
            if (!displayList.isEmpty()) {
                rl_no_data.setVisibility(View.GONE);
                lv_unit.setVisibility(View.VISIBLE);
            } else {
                lv_unit.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            }
        }
        // Returns displayList, so the save handler searches only the kind of group currently
        // shown.
        return displayList;
    }

    /**
     * Trims the field; an empty keyword or one matched by emojiPattern gets a toast and false. A
     * failing keyword leaves searchKeyword at the last valid search.
     */
    private boolean validateKeyword() {
        String keyword = et_product_unit_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.enter_product_name_unit_bar_code_unit_groups));
            return false;
        }

        if (emojiPattern.matcher(keyword).find()) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.multi_tip_invalid_char));
            return false;
        }
        searchKeyword = keyword;
        return true;
    }

    /**
     * Returns the group to the caller under the key OwnerUnitTypeVO and pops this screen; used for
     * row taps and after a successful create or update.
     */
    private void openUnitDetail(ProdUnitGroupVO unit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OwnerUnitTypeVO", unit);


        // 返回选中的单位
        NavigationManager.getInstance().popBackInternal(getActivity(), bundle);
    }

    /**
     * Menus 0, 1 and 2 get cancel, add or manage, and save titles; the click handler matches
     * optionView ids against those title string resources rather than the menu numbers.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.multi_cancel));
                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.app_save));
                // The third button reads add for single units and manage for groups; any other
                // unitType gets only cancel and save.
                if (unitType == 1) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.multi_add));
                } else if (unitType == 2) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.multi_manage));
                }

                return true;
            }

            @Override
            protected boolean handleMenuClick(View optionView, ToolbarMenu menu) {
                switch (optionView.getId()) {
                    case R.string.multi_cancel:
                        // Cancel calls popBackActivity, unlike row taps, which hand a bundle to
                        // popBackInternal.
                        NavigationManager.getInstance().popBackActivity(getActivity());
                        break;
                    // With unitType 1, save (or multi add) asks for a new single unit name;
                    // otherwise it (or multi manage) opens the multi-unit manage screen.
                    case R.string.multi_add:
                    case R.string.multi_manage:
                    case R.string.app_save:
                        if (unitType == 1) {
                            showUnitNameDialog(false, -1);
                        } else {
                            showManageUnitMenu(optionView);
                        }
                        break;
                }
                return true;
            }

        });
        toolbar.rebuild();
    }

    /**
     * 显示确认提示框
     */
    protected void showConfirmDialog(String message, final boolean isEdit, final int index) {
        if (confirmDialog == null) {
            confirmDialog = new MultiTipDialog(getActivity());
            confirmDialog.setTitle(getActivity().getResources().getString(R.string.common_tip))
                    .setNegativeText(getActivity().getResources().getString(R.string.app_known))
                    .setListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean isOk, String extra, boolean fromDialog, boolean needReFetch) {
                            if (isOk) {// 处理修改单位
                                String[] strArr = extra.split("/");
                                if (strArr != null && strArr.length > 1) {
                                    // Used only in the edit branch; deletion reads selectedIndex
                                    // instead.
                                    int index = Integer.valueOf(strArr[1]).intValue();
                                    if ("true".equals(strArr[0])) {
                                        manageUnitGroup(index);
                                    } else {
                                        deleteSelectedUnit();
                                    }
                                    dialog.dismiss();
                                }
                            } else {
                                // The negative button only dismisses, sending no request.
                                dialog.dismiss();
                            }
                        }
                    });
            confirmDialog.setCancelable(false);
        }

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContent(message);
            confirmDialog.setExtra(String.valueOf(isEdit) + "/" + index);
            // Replaces the common_tip title set when the dialog was built.
            confirmDialog.setTitle(getString(R.string.multi_tip_prompt));
        }
    }

    /**
     * 显示单位输入弹出框
     */
    private void showUnitNameDialog(boolean isEdit, int index) {
        if (inputDialog == null) {
            String title = getResources().getString(R.string.multi_new_measure_unit);//单位
            String negative = getResources().getString(R.string.multi_cancel);//取消
            inputDialog = new ConfirmDialog(getActivity());
            inputDialog.setTitle(title).setNegativeText(negative);
            inputDialog.setListener(new BaseInputDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isOk, String text, String extra) {
                    if (isOk) {
                        String[] strArr = extra.split(":");
                        int index = Integer.parseInt(strArr[0]);
                        Integer.parseInt(strArr[1]);
                        if (text != null) {
                            text = text.trim();
                        }
                        if (!TextUtils.isEmpty(text)) {
                            if (index > -1) { //只处理单一单位组的修改
                                ProdUnitGroupVO vo = displayList.get(index);
                                vo.setUnitGroupName(text);
                                // Keeps the group name and its first unit's name equal, as the
                                // create branch below does.
                                vo.getUnitGroup().get(0).setName(text);
                                updateUnitGroup(vo);
                            } else {
                                List<ProdUnitVO> newSpecList = new ArrayList<ProdUnitVO>();
                                ProdUnitVO unit = new ProdUnitVO();
                                unit.setName(text);
                                unit.setRate(1.0);
                                newSpecList.add(unit);

                                // 新建单一单位组
                                ProdUnitGroupVO unitGroup = new ProdUnitGroupVO();
                                unitGroup.setUnitGroup(newSpecList);
                                unitGroup.setSingle(true);
                                unitGroup.setUnitGroupName(text);
                                createUnitGroup(unitGroup);
                            }
                            // The dialog closes only on valid input; empty input keeps it open and
                            // shows a toast.
                            dialog.dismiss();
                        } else {
                            ToastUtils.showShortToast(getActivity(), getString(R.string.multi_tip_enter_unit_name));
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            inputDialog.setCancelable(false);
        }

        if (!inputDialog.isShowing()) {
            inputDialog.show();
            inputDialog.setExtra(index + ":" + unitType);
            inputDialog.setContent(getString(R.string.product_unit_name));
            inputDialog.hideCloseButton();
            inputDialog.setHint(getString(R.string.product_enter_a_unit_name));
            // Edit prefills the current group name; create starts empty.
            if (isEdit) {
                inputDialog.setPositiveText(getString(R.string.app_edit));
                inputDialog.setInput(displayList.get(index).getUnitGroupName());
            } else {
                inputDialog.setPositiveText(getString(R.string.multi_create));
                inputDialog.setInput("");
            }
        }
    }

    /**
     * 删除
     */
    private void showDeleteConfirm() {
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteSelectedUnit();
            }
        }, getString(R.string.multi_delete_unit)).show();

    }

    /**
     * Same request as createUnitGroup with vo in the update list instead; currentGroup is set so
     * the response can return it to the caller.
     */
    private void updateUnitGroup(ProdUnitGroupVO vo) {
        // group编辑逻辑
        currentGroup = vo;
        pendingAction = updateAction;
        UnitSaveVO saveVO = new UnitSaveVO();
        saveVO.setDelete(new ArrayList());
        saveVO.setCreate(new ArrayList());

        List<ProdUnitGroupVOSubmit> update = new ArrayList();
        update.add(ProdSpecVoConverter.toUnitGroupSubmit(vo));
        saveVO.setUpdate(update);
        saveVO.setProdDivideType("product");
        HttpManager.getInstance().post("/prod/unit/save", GsonUtils.toJson2(saveVO), resultType, eventTag);
    }

    @Override
    protected boolean isMyEvent(String tag) {
        lastRequestUrl = tag;
        return tag.contains("/prod/unit/list") || tag.contains("/prod/unit/save");
    }

    @Override
    protected void onResultSuccess(HttpResult httpResult) {
        if (lastRequestUrl.contains("/prod/unit/list")) {
            refreshUnitList((List<ProdUnitGroupVO>) httpResult.getData());
        } else if (lastRequestUrl.contains("/prod/unit/save")) {
            List<ProdUnitGroupVO> groups = refreshUnitList((List<ProdUnitGroupVO>) httpResult.getData());
            if (pendingAction == createAction || pendingAction == updateAction) {
                // 按单位组名回填 parentId
                for (ProdUnitGroupVO g : groups) {
                    if (g != null && g.getUnitGroup() != null && !g.getUnitGroup().isEmpty()) {
                        // Takes the first shown group with a non-empty unit list and the same
                        // name; saving "Box" copies the parentId of the first such "Box", and with
                        // no match parentId stays as it was.
                        if (currentGroup.getUnitGroupName().equals(g.getUnitGroupName())) {
                            currentGroup.setParentId(g.getParentId());
                            break;
                        }
                    }
                }

                ToastUtils.showShortToast(getActivity(), getString(R.string.app_save_success));

                // Create and update end the screen here; a delete stays on the refreshed list.
                openUnitDetail(currentGroup);
            } else if (pendingAction == deleteAction) {
                RxBus.getInstance().post(new ProdRxbusBean<String>("TYPE_DELETE_UNIT", selectedUnitName, rxBusTag));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = PadProductSelectUnitFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit_data_list;
    }

    @Override
    public void onViewReady(View v, Bundle savedInstanceState) {
        initData();
        setupToolbar();
    }
}
