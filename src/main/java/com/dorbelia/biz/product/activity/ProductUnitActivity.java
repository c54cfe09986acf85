/*
 * Lists unit groups so the caller can pick one, and lets the user create, rename, edit or delete
 * them through the "/prod/unit/list" and "/prod/unit/save" endpoints. Each response comes back
 * through onResult, which rebuilds the single and composite lists and shows one of them according
 * to unitsType. The operationType and currentGroup fields carry the pending action from a request
 * to its response. selectedPosition carries the swiped row into the dialogs and into
 * onActivityResult. Single units are named in an input dialog here, while composite groups are
 * edited in MoreUnitManageActivity and sent back for saving. Tapping a row, or a successful create
 * or update, returns the group as "OwnerUnitTypeVO" and finishes.
 */
package com.dorbelia.biz.product.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.UnitGroupAdapter;
import com.dorbelia.biz.product.bean.ProdRxbusBean;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitQueryVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.UnitSaveVO;
import com.dorbelia.biz.product.service.IProUtilSErvice;
import com.dorbelia.biz.product.util.ProdSpecVoConverter;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.DialogInitializer;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ProductUnitActivity extends BaseHttpActivity implements Tag {
    /**
     * Action codes stored in operationType; onResult and onActivityResult branch on them to decide
     * what to do with the returned data.
     */
    private final int createOpCode = 11;
    private final int updateOpCode = 12;
    private final int deleteOpCode = 13;
    private MultiTipDialog riskDialog;
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Row chosen from the swipe menu, read later by deleteSelectedGroup and by the update branch
     * of onActivityResult, so it must still index displayedGroups when those run.
     */
    private int selectedPosition;
    private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Gson type for the responses of both endpoints: a list of unit groups, which onResult casts
     * back from result.getData().
     */
    private Type responseType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();
    @BindView(3550)
    protected TextView title_txt;
    @BindView(3190)
    protected LinearLayout ll_submit;
    @BindView(3084)
    protected ImageView iv_submit;
    @BindView(3231)
    protected SwipeMenuListView lv_unit;
    @BindView(3128)
    protected LinearLayout ll_add_unit;
    @BindView(3357)
    protected RelativeLayout rl_no_data;
    @BindView(3171)
    protected LinearLayout ll_print;
    @BindView(3056)
    protected ImageView iv_print;

    private Long unitId;
    /**
     * True only when unitsType is 2; it decides whether composite or single groups are shown.
     */
    private boolean showCompositeOnly = false;
    /**
     * 1 means single units and 2 composite groups; read from the "unitTypes" extra, defaulting to
     * 1.
     */
    private int unitsType = 1;
    /**
     * 被删除的单位名称
     */
    private String deletedGroupName = "";
    /**
     * displayedGroups is the list the adapter holds, so it is cleared and refilled in place rather
     * than replaced; allGroups, singleGroups and compositeGroups hold the last server list and its
     * two partitions.
     */
    private List<ProdUnitGroupVO> displayedGroups = new ArrayList<>();
    private List<ProdUnitGroupVO> allGroups = new ArrayList<>();
    private List<ProdUnitGroupVO> singleGroups = new ArrayList<>();
    private List<ProdUnitGroupVO> compositeGroups = new ArrayList<>();
    private String searchKeyword;
    private UnitGroupAdapter unitAdapter;
    CustomTipDialog deleteDialog;
    /**
     * Last event code passed to isEventCodeAllowed; onResult uses it to tell which endpoint
     * answered.
     */
    private String requestUrl;
    private String prodId;
    private String rxBusTag;
    private int operationType;
    /**
     * Group being created or updated; onResult copies the server's parentId onto it and returns it
     * to the caller.
     */
    private ProdUnitGroupVO currentGroup;

    /**
     * Sends one new group in the create list with empty update and delete lists, and remembers it
     * in currentGroup for onResult.
     */
    private void saveUnitGroup(ProdUnitGroupVO unitGroupVO) {
        operationType = createOpCode;
        currentGroup = unitGroupVO;
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        unitSaveVO.setDelete(new ArrayList<>());
        unitSaveVO.setUpdate(new ArrayList<>());

        List<ProdUnitGroupVOSubmit> createList = new ArrayList<>();
        createList.add(ProdSpecVoConverter.toUnitGroupSubmit(unitGroupVO));
        unitSaveVO.setCreate(createList);
        unitSaveVO.setProdDivideType("product");
        httpClient.post("/prod/unit/save", GsonUtils.toJson2(unitSaveVO), responseType, name);
    }

    /**
     * Hands the single-unit groups to MoreUnitManageActivity through TransferStore; because
     * operationType is set to create here, the group it returns is saved as new in
     * onActivityResult.
     */
    private void openUnitManageForCreate() {
        operationType = createOpCode;
        Intent intent = new Intent();
        intent.setClass(activity, MoreUnitManageActivity.class);
        TransferStore.getInstance(true).putData(singleGroups);
        intent.putExtra("unitsType", unitsType);
        startActivityForResult(intent, 1);
    }


    /**
     * Deletes one group by id. prodId is added only when non-empty and must parse as a long, or
     * Long.valueOf throws NumberFormatException. On success onResult announces the deleted name on
     * RxBus.
     */
    private void deleteUnitGroup(Long unitId) {
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        operationType = deleteOpCode;

        unitSaveVO.setCreate(new ArrayList<>());
        unitSaveVO.setUpdate(new ArrayList<>());

        List<Long> deleteList = new ArrayList<>();
        deleteList.add(unitId);
        unitSaveVO.setDelete(deleteList);
        if (!TextUtils.isEmpty(prodId)) {
            unitSaveVO.setProdId(Long.valueOf(prodId));
        }
        unitSaveVO.setProdDivideType("product");
        httpClient.post("/prod/unit/save", GsonUtils.toJson2(unitSaveVO), responseType, name);
    }

    /**
     * 删除选中的单位
     */
    private void deleteSelectedGroup() {
        // The name is kept before the request so onResult can still post it after the row has left
        // the refreshed list.
        deletedGroupName = displayedGroups.get(selectedPosition).getUnitGroupName();
        deleteUnitGroup(displayedGroups.get(selectedPosition).getId());
    }

    /**
     * Single groups are renamed through the name dialog. Composite groups open
     * MoreUnitManageActivity with the full list in the util service, the displayed list in
     * TransferStore and the row position, so the edited group comes back to onActivityResult.
     */
    private void editUnitGroup(int position) {
        operationType = updateOpCode;
        if (displayedGroups.get(position).isSingle()) {
            showUnitNameDialog(true, position);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, MoreUnitManageActivity.class);
            IProUtilSErvice utilService = ServiceLocator.getInstance().getService(IProUtilSErvice.class);
            utilService.setUnitGroups(allGroups);
            TransferStore.getInstance(true).putData(displayedGroups);
            intent.putExtra("position", position);
            intent.putExtra("edit", true);
            intent.putExtra("unitsType", unitsType);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Requests up to 200 groups from page 0; the keyword goes to name for single units or to
     * groupName for composite ones, and any other unitsType sends no filter. onCreate passes an
     * empty keyword.
     */
    private void queryUnitList(String unitName) {
        ProdUnitQueryVO unitQueryVO = new ProdUnitQueryVO();
        unitQueryVO.setPageNum(0);
        unitQueryVO.setPageSize(200);
        if (unitsType == 1) {
            unitQueryVO.setName(unitName);
        } else if (unitsType == 2) {
            unitQueryVO.setGroupName(unitName);
        }
        httpClient.post("/prod/unit/list", GsonUtils.toJson2(unitQueryVO), responseType, name);
    }

    private void dismissDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Reuses the header buttons: ll_submit becomes add and ll_print becomes search, while
     * ll_add_unit is hidden.
     */
    private void initListView() {
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        ll_add_unit.setVisibility(View.GONE);

        ll_print.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);

        unitAdapter = new UnitGroupAdapter(activity, displayedGroups, R.layout.item_simple_list_text);
        lv_unit.setAdapter(unitAdapter);
        lv_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain tap returns the tapped group to the caller and closes this screen.
                returnResult(displayedGroups.get(position));
            }
        });

        // 设置swipelist的菜单属性
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row gets two swipe buttons, edit at index 0 and delete at index 1, matching
                // the indices checked in onMenuItemClick.
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
                openItem.setWidth(DensityUtils
                        .dip2px(activity, 70.0F));
                // set item title
                openItem.setTitle(getString(R.string.product_edit));
                // set item title fontsize
                openItem.setTitleSize(15);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249,
                        63, 37)));
                // set item width
                deleteItem.setWidth(DensityUtils
                        .dip2px(activity, 70.0F));
                deleteItem.setTitle(getString(R.string.delete));
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        lv_unit.setMenuCreator(creator);

        // swipelist菜单监听

        lv_unit.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                selectedPosition = position;
                ProdUnitGroupVO unitGroupVO = displayedGroups.get(position);
                if (index == 0) {
                    // Groups with bizFlag set go through the risk dialog first, which calls the
                    // same edit or delete path on confirm.
                    if (unitGroupVO.getBizFlag()) {
                        showRiskDialog(getString(R.string.company_setting_unit_edit), true, position);
                    } else {
                        editUnitGroup(position);
                    }
                } else if (index == 1) {
                    if (unitGroupVO.getBizFlag()) {
                        showRiskDialog(getString(R.string.company_setting_unit_delete), false, position);
                    } else {
                        showDeleteDialog();
                    }
                }

                return false;
            }
        });
    }


    /**
     * Rebuilds all lists from a server response and returns displayedGroups; a null response
     * leaves everything as it was. A null entry fails the composite check and lands in
     * singleGroups. For example, with [A single, B composite, C single], unitsType 1 shows [A, C]
     * and unitsType 2 shows [B]; the empty view appears when the shown list is empty.
     */
    private List<ProdUnitGroupVO> refreshUnitList(List<ProdUnitGroupVO> unitGroupVOs) {
        if (unitGroupVOs != null) {
            displayedGroups.clear();
            singleGroups.clear();
            compositeGroups.clear();
            allGroups.clear();
            allGroups.addAll(unitGroupVOs);
            // 分离单一单位和组合单位
            for (ProdUnitGroupVO unitGroupVO : unitGroupVOs) {
                if (unitGroupVO != null && !unitGroupVO.isSingle()) {
                    compositeGroups.add(unitGroupVO);
                    continue;
                }
                singleGroups.add(unitGroupVO);
            }

            if (showCompositeOnly) {
                displayedGroups.addAll(compositeGroups);
            } else {
                displayedGroups.addAll(singleGroups);
            }
            // Passes the caller's unitsType and unitId to the adapter before redrawing.
            unitAdapter.setSelection(unitsType, unitId);
            unitAdapter.notifyDataSetChanged();

            if (!displayedGroups.isEmpty()) {
                rl_no_data.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
            }
        }
        return displayedGroups;
    }


    /**
     * Compares exact names against the shown groups only, so renaming a group to its own current
     * name also counts as a duplicate.
     */
    private boolean hasSameUnitName(String unitGroupName) {
        for (ProdUnitGroupVO each : displayedGroups) {
            if (each.getUnitGroupName().equals(unitGroupName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result is set with RESULT_OK and the extra "OwnerUnitTypeVO" before finishing.
     */
    private void returnResult(ProdUnitGroupVO unitGroupVO) {
        Intent intent = new Intent();
        intent.putExtra("OwnerUnitTypeVO", unitGroupVO);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Position -1 means create a new single unit; any other position renames that displayed group.
     */
    private void showUnitNameDialog(boolean isModify, int position) {
        IDialogService dialogService = ServiceLocator.getInstance().getService(IDialogService.class);
        dialogService.showCustomDialog(new InputDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void setup(Context context, DialogBuilder builder) {
                if (isModify) {
                    builder.setResTitle(R.string.me_unit_edit_unit);
                    builder.setMessage(displayedGroups.get(position).getUnitGroupName());
                } else {
                    builder.setResTitle(R.string.me_unit_new_unit);
                }
                builder.setResHint(R.string.me_unit_input_unit);
                builder.setInputType(4096);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String value) {
                // On a duplicate name a toast is shown, no request is sent and true is returned to
                // the dialog service.
                if (hasSameUnitName(value)) {
                    ToastUtils.showShortToast(activity, getString(R.string.me_unit_input_same_tips));
                    return true;
                }
                // Renaming changes the group name and its first unit's name in place, so
                // getUnitGroup() must hold at least one unit.
                if (position > -1) {
                    ProdUnitGroupVO unitGroupVO = displayedGroups.get(position);
                    unitGroupVO.setUnitGroupName(value);
                    unitGroupVO.getUnitGroup().get(0).setName(value);
                    updateUnitGroup(unitGroupVO);
                } else {
                    // A new single unit is a group holding one unit at rate 1.0, with the group
                    // name equal to the unit name.
                    List<ProdUnitVO> unitVOs = new ArrayList<>();
                    ProdUnitVO unitVO = new ProdUnitVO();
                    unitVO.setName(value);
                    unitVO.setRate(1.0);
                    unitVOs.add(unitVO);

                    ProdUnitGroupVO unitGroupVO = new ProdUnitGroupVO();
                    unitGroupVO.setUnitGroup(unitVOs);
                    unitGroupVO.setSingle(true);
                    unitGroupVO.setUnitGroupName(value);
                    saveUnitGroup(unitGroupVO);
                }
                return false;
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClear() {

            }
        });
    }

    /**
     * The last keyword is prefilled; the entered text becomes the new keyword and the list is
     * queried again with it.
     */
    private void showSearchDialog() {
        IDialogService dialogService = ServiceLocator.getInstance().getService(IDialogService.class);
        dialogService.showMessageDialog(new DialogInitializer() {
            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public void init(Context context, DialogBuilder builder) {
                builder.setHint(context.getString(R.string.search_by_unit)).setPattern(Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE));
            }

            @Override
            public void onResult(String s) {
                searchKeyword = s;
                queryUnitList(searchKeyword);
            }
        }, searchKeyword);
    }

    /**
     * Same as saveUnitGroup but with the group in the update list; onResult handles its success
     * the same way.
     */
    private void updateUnitGroup(ProdUnitGroupVO unitGroupVO) {
        currentGroup = unitGroupVO;
        operationType = updateOpCode;
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        unitSaveVO.setDelete(new ArrayList<>());
        unitSaveVO.setCreate(new ArrayList<>());

        List<ProdUnitGroupVOSubmit> updateList = new ArrayList<>();
        updateList.add(ProdSpecVoConverter.toUnitGroupSubmit(unitGroupVO));
        unitSaveVO.setUpdate(updateList);
        unitSaveVO.setProdDivideType("product");
        httpClient.post("/prod/unit/save", GsonUtils.toJson2(unitSaveVO), responseType, name);
    }

    private void showDeleteDialog() {
        // The dialog is built once and reused; its confirm listener deletes whatever row
        // selectedPosition points to at that time.
        if (deleteDialog == null) {
            deleteDialog = new CustomTipDialog(this);
            deleteDialog.setConfirmListener((dialog, confirm, name) -> {
                if (confirm) {
                    deleteSelectedGroup();
                }
                dialog.dismiss();
            });
            deleteDialog.setCancelable(false);
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            deleteDialog.setContentAndGravity(getString(R.string.product_tip_delete_unit));
        }
    }

    @Override
    protected void onResult(HttpResult result) {
        // Both endpoints return the full group list, so each response refreshes the screen before
        // any action-specific step.
        if (requestUrl.contains("/prod/unit/list")) {
            refreshUnitList((List<ProdUnitGroupVO>) result.getData());
        } else if (requestUrl.contains("/prod/unit/save")) {
            List<ProdUnitGroupVO> newUnitList = refreshUnitList((List<ProdUnitGroupVO>) result.getData());
            if (operationType == createOpCode || operationType == updateOpCode) {
                // The server's copy of the saved group is found by name among the refreshed
                // displayed groups, skipping entries with no units, and only its parentId is taken
                // before the group is returned.
                for (ProdUnitGroupVO groupVO : newUnitList) {
                    if (groupVO != null && groupVO.getUnitGroup() != null && !groupVO.getUnitGroup().isEmpty()
                            && currentGroup.getUnitGroupName().equals(groupVO.getUnitGroupName())) {
                        currentGroup.setParentId(groupVO.getParentId());
                        break;
                    }
                }
                ToastUtils.showShortToast(activity, getString(R.string.save_ok));
                returnResult(currentGroup);
            } else {
                if (operationType == deleteOpCode) {
                    // A delete keeps the screen open and broadcasts the removed name with the
                    // caller's rxBusTag.
                    RxBus.getInstance().post(new ProdRxbusBean<>("TYPE_DELETE_UNIT", deletedGroupName, rxBusTag));
                }
            }
        }
    }


    /**
     * The dialog is built once; each show rewrites its extra as "isEdit/position", e.g. "true/3",
     * which the listener splits to choose editing row 3 or deleting.
     */
    protected void showRiskDialog(String content, boolean isEdit, int position) {
        if (riskDialog == null) {
            riskDialog = new MultiTipDialog(activity)
                    .setPositiveText(activity.getResources().getString(R.string.continues))
                    .setNegativeText(activity.getResources().getString(R.string.think))
                    .setListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean confirm, String extra, boolean checkboxFlag, boolean radioFlag) {
                            if (confirm) {
                                // extra格式: 是否编辑/位置
                                String[] extras = extra.split("/");
                                if (extras != null && extras.length > 1) {
                                    // This local hides the field: edit uses the position from
                                    // extra, while delete reads the field set by the swipe menu.
                                    int selectedPosition = Integer.valueOf(extras[1]);
                                    if ("true".equals(extras[0])) {
                                        editUnitGroup(selectedPosition);
                                    } else {
                                        deleteSelectedGroup();
                                    }
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            riskDialog.setCancelable(false);
        }
        if (!riskDialog.isShowing()) {
            riskDialog.show();
            riskDialog.setContent(content);
            riskDialog.setExtra(String.valueOf(isEdit) + "/" + String.valueOf(position));
            riskDialog.setTitle(getString(R.string.risk_tip));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理单位管理页返回的单位
        if (1 == requestCode && resultCode == Activity.RESULT_CANCELED) {
            // Nothing happens unless the intent carries a group under "OwnerUnitTypeVO".
            if (data == null || data.getSerializableExtra("OwnerUnitTypeVO") == null)
                return;
            ProdUnitGroupVO returnVO = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
            // operationType, set before the manage screen was opened, decides whether the returned
            // group is created or applied to the swiped row.
            if (operationType == createOpCode) {
                saveUnitGroup(returnVO);
            } else if (operationType == updateOpCode) {
                // Only the name and units are copied onto the displayed group, so its id and other
                // fields go out unchanged in the update.
                ProdUnitGroupVO originGroup = displayedGroups.get(selectedPosition);
                originGroup.setUnitGroupName(returnVO.getUnitGroupName());
                originGroup.setUnitGroup(returnVO.getUnitGroup());
                updateUnitGroup(originGroup);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is the tag passed with every request and is set before super.onCreate.
        name = ProductUnitActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_type);
        ButterKnife.bind(this);
        title_txt.setText(R.string.product_select_unit);
        activity = this;
        rxBusTag = getIntent().getStringExtra("rxBusTag");
        unitsType = getIntent().getIntExtra("unitTypes", 1);
        showCompositeOnly = unitsType == 2;
        unitId = getIntent().getLongExtra("unitId", 0L);
        prodId = getIntent().getStringExtra("prodId");
        // initListView must run before queryUnitList, since refreshUnitList uses unitAdapter when
        // the response arrives.
        initListView();
        onStart2();
        queryUnitList("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDeleteDialog();
    }

    @OnClick({3548, 3190, 3171})
    protected void unitTypeClick(View view) {
        // Clicks are dropped when clickGuard.check reports the view id.
        if (clickGuard.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            // Single units are added through the name dialog, composite groups through the manage
            // screen.
            if (unitsType == 1) {
                showUnitNameDialog(false, -1);
            } else {
                openUnitManageForCreate();
            }
        } else if (view.getId() == R.id.ll_print) {
            showSearchDialog();
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Stores the event code for onResult and accepts only the two unit endpoints.
        requestUrl = eventCode;
        return eventCode.contains("/prod/unit/list") ||
                eventCode.contains("/prod/unit/save");
    }
}
