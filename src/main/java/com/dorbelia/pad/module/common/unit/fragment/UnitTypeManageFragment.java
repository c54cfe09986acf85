/*
 * Lets the user manage product unit groups. The presenter loads the groups into an editable list,
 * where the user can add, rename or delete groups or open them for multi-unit editing, and the
 * save action sends the differences back through the presenter. Loaded groups are held twice:
 * unitGroups for the screen and originalUnitGroups as the loaded snapshot. Saving compares the two
 * to split the groups into creations, updates and deletions. Row actions pass their row through
 * shared position fields, which are set before a dialog or MoreUnitManageActivity opens and read
 * when it returns.
 */
package com.dorbelia.pad.module.common.unit.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.activity.MoreUnitManageActivity;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitQueryVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.UnitSaveVO;
import com.dorbelia.biz.product.util.ProdSpecVoConverter;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.unit.UnitHeadViewBinding;
import com.dorbelia.pad.module.common.unit.presenter.UnitPresenter;
import com.dorbelia.pad.module.common.unit.bridge.UnitHeadViewBindingRequest;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadInputDialog;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.TransDataStore;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class UnitTypeManageFragment
        extends BaseFragment
        implements UnitPresenter.UnitView, UnitHeadViewBindingRequest {

    /**
     * Backed directly by unitGroups, so every change to that list needs a notifyDataSetChanged
     * call before the screen shows it.
     */
    protected ArrayAdapter<ProdUnitGroupVO> unitAdapter;
    protected UnitPresenter unitPresenter;

    /**
     * Comes from initHeadBinding. A subclass may return null, and initListView then skips the
     * title bar setup.
     */
    private BaseBillView headBinding;

    @BindView(R.id.slide_reject)
    protected SlideSwitch slide_reject;

    @BindView(R.id.lv_unit)
    protected SwipeMenuListView lv_unit;

    @BindView(R.id.ll_add_unit)
    protected LinearLayout ll_add_unit;

    @BindView(R.id.rl_open_more_unit)
    protected RelativeLayout rl_open_more_unit;

    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;


    // 单位组列表
    private List<ProdUnitGroupVO> unitGroups = new ArrayList<>();

    // 远程原始的单位组列表，用于与界面上的unitGroups比较，确定需要删除的单位组
    private List<ProdUnitGroupVO> originalUnitGroups = new ArrayList<>();

    // 需要编辑的单位组位置，-1=新增
    private int currentPosition = 0;

    // 反审核 弹窗
    private MultiTipDialog verifyDialog;

    // 判断多单位是打开还是关闭
    protected boolean multiUnitFlag = false;

    // 0=编辑页面，默认值
    private int unitsType = 0;
    /**
     * Row picked for deletion from the swipe menu. deleteUnitGroup removes this index, so it must
     * be set before either delete dialog opens.
     */
    private int deletePosition = -1;
    /**
     * Used by onClick to drop any click whose id clickFilter.check reports.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();

    // 编辑名称的位置：-1=新增
    private int editPosition;

    public UnitTypeManageFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.lay_unit_manage_ab_pad;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        this.unitPresenter = UnitPresenter.create(getActivity(), this, UnitTypeManageFragment.class.getSimpleName());
        headBinding = initHeadBinding();
        initListView();
        // initListView has already created unitAdapter, which the showUnitGroups callback for this
        // load notifies.
        this.unitPresenter.loadUnitGroups(new ProdUnitQueryVO());
    }

    /**
     * Overridable hook. Returning null leaves the title bar unbound.
     */
    protected BaseBillView initHeadBinding() {
        return UnitHeadViewBinding.create(this, this);
    }

    protected void initListView() {
        // 绑定标题栏
        if (headBinding != null) {
            headBinding.initView();
        }

        // 列表
        unitAdapter = new ArrayAdapter<ProdUnitGroupVO>(this.getActivity(), R.layout.lay_unit_manage_item_ab_pad, unitGroups) {
            // Null rows get view type 0, single-unit groups 2 and multi-unit groups 3.
            @Override
            public int getItemViewType(int position) {
                if (getItem(position) == null) {
                    return 0;
                }
                return getItem(position).isSingle() ? 2 : 3;
            }
        };
        lv_unit.setAdapter(unitAdapter);
        lv_unit.setMenuCreator(createSwipeMenuCreator());
        lv_unit.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu in, int index) {
                // Both actions require the row to be non-null and operable. A row with bizFlag set
                // must pass showVerifyDialog before it is edited or deleted.
                ProdUnitGroupVO unitVO = unitGroups.get(position);
                // Menu items are told apart by title, so the titles set in createSwipeMenuCreator
                // must stay the edit and delete strings.
                if (getString(R.string.edit).equals(in.getMenuItem(index).getTitle())) { // 修改
                    if (unitVO != null && unitVO.isCanOperate()) {
                        if (unitVO.getBizFlag()) {
                            showVerifyDialog(getString(R.string.tip_edit_unit), true, position);
                        } else {
                            editUnitGroup(position);
                        }
                    } else {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.alert_owner_data_cant_operate));
                    }
                } else if (getString(R.string.delete).equals(in.getMenuItem(index).getTitle())) { // 删除
                    if (unitVO != null && unitVO.isCanOperate()) {
                        // Stored before either dialog, because deleteUnitGroup reads
                        // deletePosition rather than the position carried in the dialog extra.
                        deletePosition = position;
                        if (unitVO.getBizFlag()) {
                            showVerifyDialog(getString(R.string.tip_delete_unit), false, position);
                        } else {
                            showDeleteConfirm();
                        }
                    } else {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.alert_owner_data_cant_operate));
                    }
                }
                return false;
            }
        });

        // 判断多单位是打开还是关闭
        this.multiUnitFlag = getArguments() != null && getArguments().getBoolean("nultiUnitFlag", false);
        slide_reject.setState(multiUnitFlag);
        // The switch only updates multiUnitFlag. The flag leaves this screen only through
        // onSaveSuccess.
        slide_reject.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                multiUnitFlag = true;
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                multiUnitFlag = false;
            }
        });
    }

    protected SwipeMenuCreator createSwipeMenuCreator() {
        // Builds the same two items for every row: edit at index 0 and delete at index 1, each 90
        // dp wide.
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 编辑
                SwipeMenuItem editItem = new SwipeMenuItem(getActivity());
                editItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                editItem.setWidth(DensityUtils.dip2px(getContext(), 90.0F));
                editItem.setTitle(R.string.edit);
                editItem.setTitleSize(14);
                editItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(editItem);

                // 删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                deleteItem.setWidth(DensityUtils.dip2px(getContext(), 90.0F));
                deleteItem.setTitle(R.string.delete);
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
    }

    @Override
    public Object onAction(UnitHeadViewBindingRequest.REQUEST_ACTION action, Object... params) {
        // Back leaves without saving. Save runs only while unitsType is 0. The return value is
        // null for every action.
        switch (action) {
            case ACTION_BACK:
                NavigationManager.getInstance().popBackActivity(getActivity());
                break;
            case ACTION_SAVE:
                if (unitsType == 0) { // 编辑页面
                    saveUnitGroups();
                }
                break;
            default:
                break;
        }
        return null;
    }

    @OnClick({2131300557, 2131300555})
    protected void onClick(View view) {
        // A click whose id clickFilter.check flags is dropped before dispatch.
        if (clickFilter.check(view.getId())) {
            return;
        }
        int id = view.getId();
        // These ids match the two views that UnitTypeManageFragment_ViewBinding wires to this
        // method.
        if (id == 2131300557) { // 新增单位
            showNameInputDialog(false, -1);
        } else if (id == 2131300555) { // 启用多单位
            openMoreUnitPage();
        }
    }

    /**
     * 展示反审核弹窗
     *
     * @param content  用来显示内容
     * @param editFlag 用来区分是编辑还是删除
     *                 true：编辑、false：删除
     */
    protected void showVerifyDialog(String content, boolean editFlag, int position) {
        // The dialog and its listener are built once and reused. Content and extra are replaced
        // each time the dialog is shown.
        if (verifyDialog == null) {
            verifyDialog = new MultiTipDialog(getActivity()).setPositiveText(getString(R.string.fix)).setNegativeText(getString(R.string.remove)).
                    setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog view, boolean left, String extra, boolean check, boolean checkCanTouch) {
                            if (left) { // 左按钮
                                // The extra is built as editFlag + "/" + position. For example,
                                // "true/3" splits into ["true", "3"] and edits row 3, while
                                // "false/3" deletes using the deletePosition set by the menu
                                // handler.
                                String[] strings = extra.split("/");
                                if (strings != null && strings.length > 1) {
                                    int editPosition = Integer.valueOf(strings[1]);
                                    if ("true".equals(strings[0])) { // 编辑
                                        editUnitGroup(editPosition);
                                    } else { // 删除
                                        deleteUnitGroup();
                                    }
                                    view.dismiss();
                                }

                            } else { // 右按钮：取消
                                view.dismiss();
                            }
                        }
                    });
            verifyDialog.setCancelable(false);
        }
        // A request made while the dialog is already showing is ignored, so the dialog keeps the
        // extra of the first row.
        if (!verifyDialog.isShowing()) {
            verifyDialog.show();
            verifyDialog.setContent(content);
            verifyDialog.setExtra(editFlag + "/" + position);
            verifyDialog.setTitle(getString(R.string.app_tip));
        }
    }

    @Override
    public void showUnitGroups(List<ProdUnitGroupVO> unitGroupVOList) {
        Log.d("ProdChange", "query unitList succ");
        // Both lists are refilled with the same element objects. An in-place edit to a group
        // therefore shows in originalUnitGroups too, which is read only for ids in buildDeleteIds.
        unitGroups.clear();
        originalUnitGroups.clear();
        if (unitGroupVOList != null && !unitGroupVOList.isEmpty()) {
            unitGroups.addAll(unitGroupVOList);
            originalUnitGroups.addAll(unitGroupVOList);
        }
        unitAdapter.notifyDataSetChanged();
        refreshEmptyState();
    }

    @Override
    public void onSaveSuccess() {
        Toast.makeText(getContext(), R.string.txt_save_success, Toast.LENGTH_SHORT).show();
        Bundle params = new Bundle();
        // Hands the switch state back under the key read by initListView.
        params.putBoolean("nultiUnitFlag", multiUnitFlag);
        NavigationManager.getInstance().popBackInternal(getActivity(), params);
    }

    protected void openMoreUnitPage() {
        // The value -1 tells onActivityResult that the returned group is new and belongs at the
        // top.
        currentPosition = -1;
        Intent intent = new Intent();
        intent.setClass(getActivity(), MoreUnitManageActivity.class);
        // The whole list travels through TransDataStore rather than the intent. Request code 1 is
        // the only code onActivityResult handles.
        TransDataStore.getInstance(true).putData(unitGroups);

        intent.putExtra("unitsType", unitsType);
        startActivityForResult(intent, 1);//启动页面并返回参数
    }

    protected void showDeleteConfirm() {
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the row stored in deletePosition by the menu handler.
                deleteUnitGroup();
            }
        }, getString(R.string.confim_delete)).show();
    }

    protected void saveUnitName(int position, String unitGroupName) {
        // A position above -1 renames the existing group and every unit in it, setting both each
        // unit's group name and its own name to the new name.
        if (position > -1) {
            // 编辑，更新名称
            unitGroups.get(position).setUnitGroupName(unitGroupName);

            // 修改单位组下单位的名称
            List<ProdUnitVO> unitVOList = unitGroups.get(position).getUnitGroup();
            if (unitVOList != null && !unitVOList.isEmpty()) {
                for (ProdUnitVO unitVO : unitVOList) {
                    unitVO.setGroupName(unitGroupName);
                    unitVO.setName(unitGroupName);
                }
            }
        } else {
            // 新增单位组
            ProdUnitGroupVO addUnitGroupVO = new ProdUnitGroupVO();
            addUnitGroupVO.setUnitGroupName(unitGroupName);
            addUnitGroupVO.setSingle(true);
            addUnitGroupVO.setCanOperate(true);
            List<ProdUnitVO> unitVOList = new ArrayList<>();

            // 默认单位
            ProdUnitVO defaultUnitVO = new ProdUnitVO(addUnitGroupVO.getUnitGroupName());
            unitVOList.add(defaultUnitVO);

            addUnitGroupVO.setUnitGroup(unitVOList);
            unitGroups.add(0, addUnitGroupVO);
        }
        refreshEmptyState();
        unitAdapter.notifyDataSetChanged();
    }

    protected void deleteUnitGroup() {
        // At least one group must remain, so the delete is refused when one row is left. Because
        // the list never empties on this path, the empty view needs no refresh.
        if (unitGroups.size() <= 1) {
            Toast.makeText(getActivity(), R.string.tip_at_least_one_title, Toast.LENGTH_SHORT).show();
            return;
        }
        unitGroups.remove(deletePosition);
        unitAdapter.notifyDataSetChanged();
    }

    protected void editUnitGroup(int position) {
        // Stored for onActivityResult, which writes the returned data back to this row.
        currentPosition = position;
        if (unitGroups.get(position).isSingle()) { // 如果是单单位，则弹出输入框修改
            showNameInputDialog(true, position);
        } else {
            // 如果是多单位组，则打开多单位编辑页面
            Intent intent = new Intent();
            intent.setClass(getActivity(), MoreUnitManageActivity.class);
            TransDataStore.getInstance(true).putData(unitGroups);
            // The position and edit=true extras let MoreUnitManageActivity pick this group out of
            // the list placed in TransDataStore.
            intent.putExtra("position", position);
            intent.putExtra("edit", true);
            intent.putExtra("unitsType", unitsType);
            startActivityForResult(intent, 1);//启动页面并返回参数
        }
    }

    /**
     * 新增/编辑单位，编辑则显示修改前的单位名称
     *
     * @param editFlag true=编辑
     * @param position 编辑的位置
     */
    protected void showNameInputDialog(boolean editFlag, int position) {
        // The callback below saves to editPosition rather than to the position parameter.
        editPosition = position;
        PadDialogFactory.createInputDialog(getActivity(), new PadInputDialog.InputCallbackAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setDialogWidth(300)
                        .setTitle(getDialogTitle(editFlag))
                        .setSubTitle(context.getString(R.string.unit_group_name))
                        .setHint(context.getString(R.string.enter_unit_name))
                        .setMessage(editFlag ? unitGroups.get(position).getUnitGroupName() : "")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setNeedThousands(false);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String inputText) {
                // The trimmed text is what gets validated and saved. Null or blank input is
                // refused with the empty-name toast.
                if (inputText != null) {
                    inputText = inputText.trim();
                }
                // Each refusal shows a toast and returns true. Only a saved name returns false.
                if (TextUtils.isEmpty(inputText)) {
                    Toast.makeText(getActivity(), R.string.unit_name_empty, Toast.LENGTH_SHORT).show();
                    return true;
                } else if (Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(inputText).find()) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.wrap_product_input_emoji));
                    return true;
                } else if (isDuplicateName(inputText, editPosition)) {
                    Toast.makeText(getActivity(), R.string.unit_name_exist, Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    saveUnitName(editPosition, inputText);
                    // Only additions get a success toast here. An edit just updates the list.
                    if (editPosition == -1) {
                        Toast.makeText(getActivity(), R.string.txt_save_success, Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            }
        }).show();
    }

    protected String getDialogTitle(boolean edit) {
        return getString(edit ? R.string.edit_unit : R.string.prod_unit_add);
    }

    /**
     * 判断单位组是否重复
     */
    private boolean isDuplicateName(String unitGroupName, int position) {
        // When editing, groups whose name equals the edited row's current name are skipped, so
        // keeping the same name passes. For example, editing row 2 named Box with input Box finds
        // no clash, but input Bag clashes if another group is called Bag. Adding passes -1, which
        // leaves the name empty and checks every group.
        String currentUnitGroupName = "";
        if (position >= 0) {
            currentUnitGroupName = unitGroups.get(position).getUnitGroupName();
        }

        for (ProdUnitGroupVO unitGroup : unitGroups) {
            if (TextUtils.isEmpty(currentUnitGroupName) || !unitGroup.getUnitGroupName().equals(currentUnitGroupName)) {
                if (unitGroup.getUnitGroupName().equals(unitGroupName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 提交单位组列表
     */
    private void saveUnitGroups() {
        // Works on a copy of unitGroups. An empty list sends a UnitSaveVO with no create, delete
        // or update list set.
        List<ProdUnitGroupVO> currentList = new ArrayList<>();
        if (!unitGroups.isEmpty()) {
            currentList.addAll(unitGroups);
        }

        UnitSaveVO saveVO = new UnitSaveVO();
        if (!currentList.isEmpty()) {
            // For example, original ids {5, 7} and current rows [new with id 0, id 7] give create
            // [new], update [7] and delete [5].
            saveVO.setCreate(buildCreateList(currentList));
            saveVO.setDelete(buildDeleteIds(currentList));
            saveVO.setUpdate(buildUpdateList(currentList));
        }

        unitPresenter.saveUnit(saveVO);
    }

    /**
     * 构建新增的列表
     */
    private List<ProdUnitGroupVOSubmit> buildCreateList(List<ProdUnitGroupVO> unitGroupVOList) {
        List<ProdUnitGroupVOSubmit> createList = new ArrayList<>();
        for (ProdUnitGroupVO prodUnitGroupVO : unitGroupVOList) {
            // Id 0 marks a group that has never been saved.
            if (prodUnitGroupVO.getId() == 0) {
                createList.add(ProdSpecVoConverter.toUnitGroupSubmit(prodUnitGroupVO));
            }
        }
        return createList;
    }

    /**
     * 构建删除id的列表
     */
    private List<Long> buildDeleteIds(List<ProdUnitGroupVO> unitGroupVOList) {
        List<Long> deleteIdList = new ArrayList<>();
        // Any original id missing from the current list is sent for deletion.
        for (ProdUnitGroupVO prodUnitGroupVO : originalUnitGroups) {
            boolean isDeleted = true;
            for (ProdUnitGroupVO unitGroup : unitGroupVOList) {
                if (unitGroup.getId() == prodUnitGroupVO.getId()) {
                    isDeleted = false;
                    break;
                }
            }
            if (isDeleted) {
                deleteIdList.add(prodUnitGroupVO.getId());
            }
        }
        return deleteIdList;
    }

    /**
     * 构建更新的列表
     */
    private List<ProdUnitGroupVOSubmit> buildUpdateList(List<ProdUnitGroupVO> unitGroupVOList) {
        List<ProdUnitGroupVOSubmit> updateList = new ArrayList<>();
        for (ProdUnitGroupVO prodUnitGroupVO : unitGroupVOList) {
            // Every group with an id is resent, whether or not it changed.
            if (prodUnitGroupVO.getId() != 0) {
                updateList.add(ProdSpecVoConverter.toUnitGroupSubmit(prodUnitGroupVO));
            }
        }
        return updateList;
    }

    /**
     * 刷新空页面
     */
    public void refreshEmptyState() {
        if (unitGroups != null && unitGroups.size() > 0) {
            rl_no_data.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 0 and non-null data is handled. The group comes
        // back in the serializable extra OwnerUnitTypeVO.
        if (1 == requestCode && resultCode == 0 && data != null) {
            if (data.getSerializableExtra("OwnerUnitTypeVO") != null) {
                ProdUnitGroupVO unitGroupVO = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
                // currentPosition picks the target. A row index from editUnitGroup updates that
                // row, and -1 from openMoreUnitPage inserts a new group.
                if (currentPosition > -1) { // 编辑返回
                    ProdUnitGroupVO unitGroup = unitGroups.get(currentPosition);
                    // When the returned name equals the row's name, only the returned units are
                    // applied.
                    if (unitGroupVO.getUnitGroupName().equals(unitGroup.getUnitGroupName())) {
                        unitGroup.setUnitGroup(unitGroupVO.getUnitGroup());
                        unitAdapter.notifyDataSetChanged();
                        return;
                    }
                    unitGroup.setUnitGroupName(unitGroupVO.getUnitGroupName());
                    unitGroup.setUnitGroup(unitGroupVO.getUnitGroup());
                } else { // 新增返回
                    // Returned new groups are made operable and placed at the top, like groups
                    // added by name.
                    unitGroupVO.setCanOperate(true);
                    unitGroups.add(0, unitGroupVO);
                }
                refreshEmptyState();
                unitAdapter.notifyDataSetChanged();
            }
        }
    }
}
