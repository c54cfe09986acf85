/*
 * Loads the list of product unit groups, lets the user add, rename, edit and delete them in
 * memory, and then submits all the changes in one save request. onCreate binds the views, builds
 * the swipe list in initView and posts "/prod/unit/list". onResult then fills both `units`, the
 * editable list behind the adapter, and `originalUnits`, the snapshot as loaded. Single units are
 * named in an input dialog. Multi units go to MoreUnitManageActivity through TransferStore and
 * come back in onActivityResult, where editPosition decides whether the result replaces an entry
 * or is added at the top. Saving compares `units` with `originalUnits` by id to build the create,
 * update and delete lists, and a successful save closes the screen.
 */
package com.dorbelia.biz.product.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitQueryVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.UnitSaveVO;
import com.dorbelia.biz.product.util.ProdSpecVoConverter;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UnitTypeManageActivity extends BaseHttpActivity {

    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.lv_unit)
    protected SwipeMenuListView lv_unit;
    @BindView(R.id.ll_add_unit)
    protected LinearLayout ll_add_unit;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.tv_add_more_unit)
    protected TextView tv_add_more_unit;
    /**
     * Backs unitAdapter directly, so every add, remove or rename here must be followed by
     * notifyDataSetChanged. New entries go in at index 0, and an id of 0 marks an entry the server
     * has not stored yet.
     */
    private List<ProdUnitGroupVO> units = new ArrayList<>();
    /**
     * Holds the same objects as `units` after loading, not copies, so renames also show up here.
     * That does not matter, because collectDeletedIds only compares ids.
     */
    private List<ProdUnitGroupVO> originalUnits = new ArrayList<>();
    private ArrayAdapter<ProdUnitGroupVO> unitAdapter;
    /**
     * Gson target type for the list response. It is also passed for the save request, whose data
     * is never read.
     */
    private Type responseType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();
    /**
     * Last event code seen by isEventCodeAllowed. onResult branches on whether it contains the
     * list or save path.
     */
    private String requestUrl;
    /**
     * Index of the entry being edited, or -1 when the next MoreUnitManageActivity result should be
     * inserted as a new group.
     */
    private int editPosition = 0;
    /**
     * Stays 0 in the code shown. While it is 0, ll_submit saves and the add dialog shows close/add
     * buttons. It is also forwarded to MoreUnitManageActivity.
     */
    private int unitsType = 0;
    /**
     * Built once on first use and reused, so its listener is fixed and the per-call data travels
     * through setExtra.
     */
    private MultiTipDialog confirmDialog;
    /**
     * Index chosen from the swipe menu's delete item. removeUnit reads it later, after a dialog
     * confirms.
     */
    private int deletePosition = -1;
    /**
     * Read from the launching intent. It controls whether the multi-unit entry is shown and what
     * queryMulti the list request sends.
     */
    private boolean isMultiOpen = false;

    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.tv_add_unit, R.id.tv_add_more_unit})
    protected void unitTypeClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            if (unitsType == 0) {
                saveUnits();
            }
        } else if (view.getId() == R.id.tv_add_unit) {
            showUnitNameDialog(false, -1);
        } else if (view.getId() == R.id.tv_add_more_unit) {
            openMultiUnitActivity();
        }
    }

    /**
     * Sets editPosition to -1 so that onActivityResult treats the returned group as new. The whole
     * current list goes through TransferStore, and request code 1 is the one onActivityResult
     * accepts.
     */
    private void openMultiUnitActivity() {
        editPosition = -1;
        Intent editIntent = new Intent();
        editIntent.setClass(activity, MoreUnitManageActivity.class);
        TransferStore.getInstance(true).putData(units);
        editIntent.putExtra("unitsType", unitsType);
        startActivityForResult(editIntent, 1);
    }

    /**
     * Refuses to remove the last remaining entry, which is why no updateEmptyView call is needed
     * here. For example, with 3 units and deletePosition 1, the second unit is removed and 2
     * remain.
     */
    private void removeUnit() {
        if (units.size() <= 1) {
            ToastUtils.showShortToast(activity, getString(R.string.me_unit_keep_one));
        } else {
            units.remove(deletePosition);
            unitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single groups are renamed in place through the name dialog. Multi groups open
     * MoreUnitManageActivity with the position and edit=true, and the result is written back over
     * units[position].
     */
    private void openUnitEditor(int position) {
        editPosition = position;
        if (units.get(position).isSingle()) {
            showUnitNameDialog(true, position);
        } else {
            Intent editIntent = new Intent();
            editIntent.setClass(activity, MoreUnitManageActivity.class);
            TransferStore.getInstance(true).putData(units);
            editIntent.putExtra("position", position);
            editIntent.putExtra("edit", true);
            editIntent.putExtra("unitsType", unitsType);
            startActivityForResult(editIntent, 1);
        }
    }

    /**
     * An id of 0 means the group was added on this screen, so each such group is converted to a
     * create entry.
     */
    private List<ProdUnitGroupVOSubmit> collectCreatedUnits(List<ProdUnitGroupVO> unitGroupVOS) {
        List<ProdUnitGroupVOSubmit> create = new ArrayList<>();
        for (ProdUnitGroupVO unitGroup : unitGroupVOS) {
            if (unitGroup.getId() == 0) {
                create.add(ProdSpecVoConverter.toUnitGroupSubmit(unitGroup));
            }
        }
        return create;
    }

    /**
     * Returns every id from originalUnits that no longer appears in the current list. For example,
     * original ids 5, 7, 9 and current ids 7, 0 give delete = [5, 9].
     */
    private List<Long> collectDeletedIds(List<ProdUnitGroupVO> unitGroupVOS) {
        List<Long> delete = new ArrayList<>();
        for (ProdUnitGroupVO unitGroup : originalUnits) {
            boolean isDeleted = true;
            for (ProdUnitGroupVO current : unitGroupVOS) {
                if (current.getId() == unitGroup.getId()) {
                    isDeleted = false;
                    break;
                }
            }
            if (isDeleted) {
                delete.add(unitGroup.getId());
            }
        }
        return delete;
    }

    /**
     * Every group with a non-zero id is sent as an update, whether or not it was changed.
     */
    private List<ProdUnitGroupVOSubmit> collectUpdatedUnits(List<ProdUnitGroupVO> unitGroupVOS) {
        List<ProdUnitGroupVOSubmit> update = new ArrayList<>();
        for (ProdUnitGroupVO unitGroup : unitGroupVOS) {
            if (unitGroup.getId() != 0) {
                update.add(ProdSpecVoConverter.toUnitGroupSubmit(unitGroup));
            }
        }
        return update;
    }

    private void initView() {
        ll_submit.setVisibility(View.VISIBLE);
        title_txt.setText(getString(R.string.company_setting_item_unitUnify));

        isMultiOpen = getIntent().getBooleanExtra("isOpenMultiFlag", false);
        if (isMultiOpen) {
            tv_add_more_unit.setVisibility(View.VISIBLE);
        } else {
            tv_add_more_unit.setVisibility(View.GONE);
        }

        // The adapter wraps `units` itself rather than a copy, and shows each group with its
        // toString() in the single-text item layout.
        unitAdapter = new ArrayAdapter<>(activity, R.layout.item_simple_list, units);
        lv_unit.setAdapter(unitAdapter);
        // Builds two buttons per row. Menu index 0 is edit and 1 is delete, which matches the
        // switch in the click listener below.
        SwipeMenuCreator mMenuCreator1 = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                //编辑
                SwipeMenuItem cheduItem1 = new SwipeMenuItem(getApplicationContext());
                cheduItem1.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
                cheduItem1.setWidth(DensityUtils.dip2px(activity, 90f));
                cheduItem1.setTitle(getString(R.string.product_edit));
                cheduItem1.setTitleSize(14);
                // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white, the same as the delete
                // item's Color.WHITE.
                cheduItem1.setTitleColor(-1);
                menu.addMenuItem(cheduItem1);

                //删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                deleteItem.setWidth(DensityUtils.dip2px(activity, 90f));
                deleteItem.setTitle(getString(R.string.delete));
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        lv_unit.setMenuCreator(mMenuCreator1);
        lv_unit.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                ProdUnitGroupVO unit = units.get(position);
                switch (index) {
                    case 0:
                        // Groups that are missing or not operable cannot be edited. Groups with
                        // bizFlag set need confirmation in showConfirmDialog first, and the rest
                        // open the editor at once.
                        if (unit == null || !unit.isCanOperate()) {
                            ToastUtils.showShortToast(activity, getString(R.string.me_unit_modify_no_auth));
                        } else if (unit.getBizFlag()) {
                            showConfirmDialog(getString(R.string.company_setting_unit_edit), true, position);
                        } else {
                            openUnitEditor(position);
                        }
                        break;
                    case 1:
                        if (unit == null || !unit.isCanOperate()) {
                            ToastUtils.showShortToast(activity, getString(R.string.me_unit_modify_no_auth));
                        } else {
                            // Stored before either dialog opens, because both confirmation paths
                            // end in removeUnit, which reads this field and not a parameter.
                            deletePosition = position;
                            if (unit.getBizFlag()) {
                                showConfirmDialog(getString(R.string.company_setting_unit_delete), false, position);
                            } else {
                                showDeleteDialog();
                            }

                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Builds one UnitSaveVO holding three diff lists computed against originalUnits. The list is
     * copied first so the diff works on a fixed view of `units`.
     */
    private void saveUnits() {
        showLoading();
        List<ProdUnitGroupVO> currentUnits = new ArrayList<>();
        if (!units.isEmpty()) {
            currentUnits.addAll(units);
        }
        UnitSaveVO saveVO = new UnitSaveVO();
        saveVO.setProdDivideType("ownerCfg");
        // When the list is empty, create, delete and update are left unset, so only the divide
        // type is sent. In practice removeUnit keeps at least one entry once data has loaded.
        if (!currentUnits.isEmpty()) {
            saveVO.setCreate(collectCreatedUnits(currentUnits));
            saveVO.setDelete(collectDeletedIds(currentUnits));
            saveVO.setUpdate(collectUpdatedUnits(currentUnits));
        }
        String json = GsonUtils.toJson2(saveVO);
        LogUtils.logTaggedEvent("ch_unit", "data == " + json);
        // The reply arrives in onResult's save branch, which shows a toast and finishes.
        httpClient.post("/prod/unit/save", json, responseType, name);
    }

    /**
     * Exact, case-sensitive comparison against every entry, including the one being renamed. So
     * resubmitting a group's current name in edit mode is also rejected as a duplicate.
     */
    private boolean isUnitNameExists(String unitName) {
        boolean exist = false;
        for (ProdUnitGroupVO unitGroup : units) {
            if (unitGroup.getUnitGroupName().equals(unitName)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * position is -1 for a new group, or the index to rename when isEdit is true. The edit case
     * pre-fills the dialog with the current name.
     */
    private void showUnitNameDialog(boolean isEdit, final int position) {
        ServiceLocator.getInstance().getService(IDialogService.class)
                .showCustomDialog(new InputDialogListener() {
                    @Override
                    public void setup(Context context, DialogBuilder dialogBuilder) {
                        dialogBuilder.setResToast(R.string.info_no_null);
                        if (isEdit) {
                            dialogBuilder.setResTitle(R.string.me_unit_edit_unit);
                            dialogBuilder.setMessage(units.get(position).getUnitGroupName());
                        } else {
                            dialogBuilder.setResTitle(R.string.me_unit_new_unit);
                        }
                        dialogBuilder.setResHint(R.string.me_unit_input_unit);
                        dialogBuilder.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                        // Only the add dialog gets close/add labels, and only while unitsType is
                        // 0.
                        if (!isEdit && unitsType == 0) {
                            dialogBuilder.setNegativeButtonResText(R.string.close);
                            dialogBuilder.setPositiveButtonResText(R.string.str_add);
                        }
                    }

                    @Override
                    public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog managedDialog, String content) {
                        // On a duplicate name, a toast is shown and the list is left unchanged.
                        if (isUnitNameExists(content)) {
                            ToastUtils.showShortToast(activity, getString(R.string.me_unit_input_same_tips));
                            return true;
                        } else {
                            // A rename also rewrites groupName and name on every unit inside the
                            // group, so its members follow the new group name.
                            if (position > -1) {
                                units.get(position).setUnitGroupName(content);
                                List<ProdUnitVO> unitGroup = units.get(position).getUnitGroup();
                                if (unitGroup != null && !unitGroup.isEmpty()) {
                                    for (ProdUnitVO unit : unitGroup) {
                                        unit.setGroupName(content);
                                        unit.setName(content);
                                    }
                                }
                            } else {
                                // A new single group is marked operable and holds one unit named
                                // after it. No id is set here, and it goes in at the top of the
                                // list.
                                ProdUnitGroupVO defaultVO = new ProdUnitGroupVO();
                                defaultVO.setUnitGroupName(content);
                                defaultVO.setSingle(true);
                                defaultVO.setCanOperate(true);
                                List<ProdUnitVO> unitList = new ArrayList<>();
                                unitList.add(new ProdUnitVO(defaultVO.getUnitGroupName()));
                                defaultVO.setUnitGroup(unitList);

                                units.add(0, defaultVO);
                            }
                            updateEmptyView();
                            unitAdapter.notifyDataSetChanged();
                        }
                        // The "saved" toast appears only when adding. The change stays local until
                        // saveUnits is run.
                        if (position == -1) {
                            ToastUtils.showShortToast(activity, getString(R.string.save_ok));
                        }
                        return false;
                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onClear() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showDeleteDialog() {
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeUnit();
            }
        }, getString(R.string.product_tip_delete_unit)).show();
    }

    /**
     * Relies on requestUrl, which isEventCodeAllowed sets, to tell the list reply from the save
     * reply.
     */
    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl.contains("/prod/unit/list")) {
            clearData();
            // Unchecked cast. It relies on responseType having been used to parse the data.
            List<ProdUnitGroupVO> unitList = (List<ProdUnitGroupVO>) result.getData();
            units.clear();
            originalUnits.clear();
            if (unitList != null && !unitList.isEmpty()) {
                units.addAll(unitList);
                originalUnits.addAll(unitList);
                unitAdapter.notifyDataSetChanged();
            }
            // Runs even when the reply is empty or null, so the no-data view appears in that case.
            updateEmptyView();
        } else if (requestUrl.contains("/prod/unit/save")) {
            clearData();
            ToastUtils.showShortToast(activity, getString(R.string.save_ok));
            finish();
        }
    }

    public void updateEmptyView() {
        if (units != null && units.size() > 0) {
            rl_no_data.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the event code as a side effect so onResult can branch on it. Only the list and save
     * paths are accepted.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestUrl = eventCode;
        return eventCode.contains("/prod/unit/list") || eventCode.contains("/prod/unit/save");
    }

    /**
     * The shared dialog carries its context in the "isEdit/position" extra. For example, "true/3"
     * leads to openUnitEditor(3), while "false/2" leads to removeUnit, which deletes at
     * deletePosition rather than the parsed index.
     */
    protected void showConfirmDialog(String content, boolean isEdit, int position) {
        if (confirmDialog == null) {
            confirmDialog = new MultiTipDialog(activity)
                    .setPositiveText(getString(R.string.continues))
                    .setNegativeText(getString(R.string.think))
                    .setListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean isButtonClick, String extra, boolean flagOne, boolean flagTwo) {
                            if (isButtonClick) {
                                // extra is encoded as "isEdit/position"
                                String[] strs = extra.split("/");
                                if (strs != null && strs.length > 1) {
                                    // The position is parsed only after the split gives at least
                                    // two parts. Otherwise the dialog stays open.
                                    int pos = Integer.valueOf(strs[1]);
                                    if ("true".equals(strs[0])) {
                                        openUnitEditor(pos);
                                    } else {
                                        removeUnit();
                                    }
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            confirmDialog.setCancelable(false);
        }

        // When the dialog is already visible, the call is ignored, so the first pending action
        // wins. Content, extra and title are reapplied on every show.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContent(content);
            confirmDialog.setExtra(isEdit + "/" + position);
            confirmDialog.setTitle(activity.getString(R.string.risk_tip));
        }
    }

    /**
     * Accepts only request code 1 with result code 0 and a non-null "OwnerUnitTypeVO" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && resultCode == 0) {
            if (data != null) {
                if (data.getSerializableExtra("OwnerUnitTypeVO") != null) {
                    ProdUnitGroupVO unit = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
                    // When editing, the name and member list are copied onto the existing object
                    // so its id is kept and it is sent as an update. A new group is inserted at
                    // the top and marked operable.
                    if (editPosition > -1) {
                        ProdUnitGroupVO originUnit = units.get(editPosition);
                        originUnit.setUnitGroupName(unit.getUnitGroupName());
                        originUnit.setUnitGroup(unit.getUnitGroup());
                    } else {
                        unit.setCanOperate(true);
                        units.add(0, unit);
                    }
                    updateEmptyView();
                    unitAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is used as the request tag for both posts.
        name = UnitTypeManageActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_type);
        ButterKnife.bind(this);

        // activity must be set before initView, which uses it for the adapter, toasts and the
        // swipe menu widths.
        activity = this;
        initView();

        showLoading();
        ProdUnitQueryVO pvo = new ProdUnitQueryVO();
        // The filter is left null when multi units are enabled, and set to false otherwise.
        // isMultiOpen is already set by initView at this point.
        if (isMultiOpen) {
            pvo.setQueryMulti(null);
        } else {
            pvo.setQueryMulti(false);
        }

        httpClient.post("/prod/unit/list", GsonUtils.toJson2(pvo), responseType, name);
    }
}
