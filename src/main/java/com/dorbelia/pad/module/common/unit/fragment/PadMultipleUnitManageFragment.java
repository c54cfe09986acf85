/*
 * Lets the user build or edit a unit group, made of one smallest unit plus larger units that each
 * have a conversion rate, and hands the finished group back to the previous screen. initView fills
 * the picker from single-unit groups, then either loads the group at the argument position (edit
 * mode) or starts with two blank rows. The smallest-unit label and the list rows share one picker
 * dialog, and selectedPosition tells onUnitSelected which of them opened it, with -1 meaning the
 * smallest unit. saveUnitGroup validates the rows, composes the group name, checks it against the
 * other groups and pops back with the group in a bundle.
 */
package com.dorbelia.pad.module.common.unit.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.adapter.UnitAdapter;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.unit.adapter.ProdUnitAdapter;
import com.dorbelia.pad.widget.dialog.UnitSelectDialog;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.PickerTextItem;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.dialog.BaseInputDialog;
import com.zalvania.base.view.dialog.InputDialog;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.base.BubbleDialog;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PadMultipleUnitManageFragment extends BaseFragment
        implements UnitSelectDialog.OnUnitSelectedListener, UnitAdapter.OnUnitClickListener {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tv_small_unit)
    TextView tv_small_unit;
    @BindView(R.id.lv_more_unit)
    protected NoRollSwipeMenuListView lv_more_unit;
    /**
     * Created on first use by showUnitTypePicker and then reused; it reports each choice to
     * onUnitSelected.
     */
    private UnitSelectDialog unitTypeDialog;
    /**
     * Editable rows for the larger units only; the smallest unit lives in smallUnitName, not here.
     * The adapter shares this list, so every change is followed by notifyDataSetChanged.
     */
    private List<ProdUnitVO> units = new ArrayList<>();
    /**
     * Picker entries built from single-unit group names, each tagged with a counter that starts at
     * 0 and rises only for kept groups.
     */
    private ArrayList<PickerTextItem> unitTypeItems = new ArrayList<>();
    /**
     * Group being edited, taken from unitGroups in edit mode; it stays null when creating, and
     * saveUnitGroup then copies no ids, owner or parent fields.
     */
    private ProdUnitGroupVO editingGroup = null;
    private ProdUnitAdapter unitAdapter;
    private String smallUnitName;
    private InputDialog rateDialog;
    /**
     * Which control opened a dialog: -1 is the smallest-unit label, any other value is an index
     * into units, read when the picker or rate dialog returns.
     */
    private int selectedPosition = -1;
    /**
     * Set by any row tap or dialog confirm; while still false, save just leaves the screen without
     * returning a group.
     */
    private boolean modified = false;
    private List<ProdUnitGroupVO> unitGroups;
    private boolean editMode = false;
    /**
     * Shows at most four decimals and drops trailing zeros: 12.5 shows as 12.5, 3.0 as 3, 0.33333
     * as 0.3333.
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.####");
    /**
     * Taken from the arguments; -1 when the key is absent.
     */
    private int unitsType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pad_multi_unit;
    }

    /**
     * Arguments for creating a group; with no edit flag, initView starts from blank rows.
     */
    public static Bundle createUnitsTypeArgs(int unitsType) {
        Bundle bundle = new Bundle();
        bundle.putInt("unitsType", unitsType);
        return bundle;
    }

    /**
     * Arguments for editing: pos indexes unitGroups, the list initView reads from the
     * TransferStore.
     */
    public static Bundle createEditArgs(int pos, boolean isEdit, int unitsType) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        bundle.putBoolean("edit", isEdit);
        bundle.putInt("unitsType", unitsType);
        return bundle;
    }

    /**
     * Reads getArguments() without a null check, so the fragment must be created with one of the
     * bundles built above.
     */
    private void initView() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_add_unit, null);
        RelativeLayout rl_add_unit = footerView.findViewById(R.id.rl_add_unit);
        rl_add_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modified = true;
                // Adding is refused while any row still lacks a name, so with the two blank
                // default rows both must be named before a third can be added.
                if (hasEmptyUnitName(units)) {
                    ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_please_input_unitname));
                    return;
                }
                ProdUnitVO vo = new ProdUnitVO();
                // The new row takes the smallest unit's name as its group name and, in edit mode,
                // the group's parent id; before a smallest unit is chosen it gets neither.
                if (!TextUtils.isEmpty(smallUnitName)) {
                    vo.setGroupName(smallUnitName);
                    if (editingGroup != null)
                        vo.setParentId(editingGroup.getParentId());
                }
                units.add(vo);
                unitAdapter.notifyDataSetChanged();
            }
        });
        lv_more_unit.addFooterView(footerView);
        unitAdapter = new ProdUnitAdapter(getActivity(), units);
        lv_more_unit.setAdapter(unitAdapter);
        unitAdapter.setListener(this);

        // Each row gets one swipe action, a delete button 50 dp wide, and its index 0 is what the
        // listener below maps to removeUnit.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(getActivity());
                item.setBackground(new ColorDrawable(Color.rgb(0xFC, 0x3F, 0x2F)));
                item.setWidth(DensityUtils.dip2px(getActivity(), 50.0F));
                item.setIcon(R.drawable.ic_swipe_delete);
                menu.addMenuItem(item);
            }
        };
        lv_more_unit.setMenuCreator(creator);
        lv_more_unit.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        removeUnit(position);
                        break;
                }
                return false;
            }
        });

        // A list left in PrintDataManager takes priority for the picker and is cleared after use,
        // so it feeds only one opening of this screen; unitGroups is still kept for the edit
        // lookup and the duplicate check.
        List<ProdUnitGroupVO> tmpList = PrintDataManager.getInstance().getUnitGroups();
        unitGroups = TransferStore.getInstance(false).getDataList(ProdUnitGroupVO.class);
        unitTypeItems.clear();
        if (tmpList != null && !tmpList.isEmpty()) {
            int i = 0;
            for (ProdUnitGroupVO vo : tmpList) {
                // Only single-unit groups become picker entries; multi-unit groups are skipped and
                // do not advance the counter.
                if (vo.isSingle()) {
                    unitTypeItems.add(new PickerTextItem(i, vo.getUnitGroupName()));
                    i++;
                }
            }
            PrintDataManager.getInstance().setUnitGroups(null);
        } else if (unitGroups != null && !unitGroups.isEmpty()) {
            int i = 0;
            for (ProdUnitGroupVO vo : unitGroups) {
                if (vo.isSingle()) {
                    unitTypeItems.add(new PickerTextItem(i, vo.getUnitGroupName()));
                    i++;
                }
            }
        }
        editMode = getArguments().getBoolean("edit", false);
        int position = getArguments().getInt("position", 0);
        unitsType = getArguments().getInt("unitsType", -1);
        // In edit mode the stored group is split: its first unit becomes the smallest unit and the
        // rest become rows. If unitGroups is null or empty, nothing loads and the screen stays
        // blank.
        if (editMode) {
            if (unitGroups != null && !unitGroups.isEmpty()) {
                // position must be a valid index into unitGroups; an out-of-range value throws.
                editingGroup = unitGroups.get(position);
                if (editingGroup.getUnitGroup() != null && !editingGroup.getUnitGroup().isEmpty()) {
                    int i = 0;
                    smallUnitName = editingGroup.getUnitGroup().get(0).getName();
                    tv_small_unit.setText(smallUnitName);
                    // the first entry is the smallest unit itself
                    for (ProdUnitVO vo : editingGroup.getUnitGroup()) {
                        if (i != 0) {
                            // Copied rows keep their id and parent id, which saveUnitGroup carries
                            // over into the returned group.
                            units.add(new ProdUnitVO(vo.getName(), smallUnitName, vo.getRate(), vo.getId(), vo.getParentId()));
                        }
                        i++;
                    }
                    unitAdapter.notifyDataSetChanged();
                }
            }
        } else {
            resetToDefaultUnits();
        }
    }

    /**
     * True when any row has a null or empty name; a null or empty list gives false.
     */
    private boolean hasEmptyUnitName(List<ProdUnitVO> units) {
        if (units == null || units.isEmpty()) {
            return false;
        }
        for (ProdUnitVO vo : units) {
            if (TextUtils.isEmpty(vo.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * No smallest unit and two empty rows, ready for names and rates.
     */
    private void resetToDefaultUnits() {
        tv_small_unit.setText("");
        smallUnitName = null;
        units.clear();
        units.add(new ProdUnitVO());
        units.add(new ProdUnitVO());
        unitAdapter.notifyDataSetChanged();
    }

    /**
     * After the smallest-unit check, each failure shows a toast and stays on screen: a named row
     * whose rate is not above zero, no named rows at all, then a name clash with another group.
     * Rows with no name are dropped silently, even when they carry a rate.
     */
    private void saveUnitGroup() {
        ProdUnitGroupVO vo;
        if (TextUtils.isEmpty(smallUnitName)) {
            ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_choose_smallest));
            return;
        }
        // Nothing was touched, so the screen closes with no result bundle.
        if (!modified) {
            NavigationManager.getInstance().popBackActivity(getActivity());
            return;
        }
        vo = new ProdUnitGroupVO();
        vo.setUnitGroupName(smallUnitName);
        if (editingGroup != null) {
            vo.setCanOperate(editingGroup.isCanOperate());
            vo.setCreateBy(editingGroup.getCreateBy());
            vo.setParentId(editingGroup.getParentId());
        }
        List<ProdUnitVO> uvs = new ArrayList<>();
        ProdUnitVO uvSmallest = new ProdUnitVO(smallUnitName);
        // When editing, the smallest unit keeps the old first unit's id and rate along with the
        // group's parent id.
        if (editingGroup != null) {
            ProdUnitVO tmp = editingGroup.getUnitGroup().get(0);
            uvSmallest.setParentId(editingGroup.getParentId());
            uvSmallest.setRate(tmp.getRate());
            uvSmallest.setId(tmp.getId());
        }
        uvs.add(uvSmallest);
        if (!units.isEmpty()) {
            ProdUnitVO uv;
            for (ProdUnitVO vo1 : units) {
                if (!TextUtils.isEmpty(vo1.getName())) {
                    // One bad row stops the whole save, not just that row.
                    if (vo1.getRate() <= 0) {
                        ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_no_rate));
                        return;
                    }
                    uv = new ProdUnitVO();
                    uv.setRate(vo1.getRate());
                    uv.setName(vo1.getName());
                    uv.setId(vo1.getId());
                    uv.setParentId(vo1.getParentId());
                    uvs.add(uv);
                }
            }
        }
        vo.setUnitGroup(uvs);
        // Only the smallest unit remained, so there is no multi-unit group to return.
        if (1 == uvs.size()) {
            vo.setSingle(true);
            ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_only_smallest));
            return;
        }
        vo.setSingle(false);
        // group name: unit names joined by a separator, followed by the rates in parentheses
        StringBuffer sb = new StringBuffer("");
        StringBuffer sb2 = new StringBuffer("(");
        for (ProdUnitVO vo1 : uvs) {
            sb.append(vo1.getName());
            sb.append(getString(R.string.prod_col_color_symbol));
            sb2.append(rateFormat.format(vo1.getRate()));
            sb2.append(":");
        }
        // Each deleteCharAt drops one trailing character, the last separator or colon. If the
        // separator string is "/", units pcs, box and case at rates 1, 12 and 144 give
        // pcs/box/case(1:12:144).
        sb2.deleteCharAt(sb2.length() - 1);
        sb2 = sb2.append(")");
        sb.deleteCharAt(sb.length() - 1);
        String unitGroupName = sb.append(sb2).toString();
        vo.setUnitGroupName(unitGroupName);
        // The composed name is also stored on the smallest unit as its group name.
        if (uvs.get(0) != null)
            uvs.get(0).setGroupName(unitGroupName);

        // A name equal to any other group in unitGroups stops the save. The check shows its own toast.
        List<ProdUnitGroupVO> otherGroups = unitGroups == null ? null : new ArrayList<>(unitGroups);
        // The edited group is dropped from a copy so it does not clash with its own old name;
        // unitGroups itself stays unchanged.
        if (otherGroups != null && editingGroup != null) otherGroups.remove(editingGroup);
        if (checkGroupDuplicate(otherGroups, vo)) {
            return;
        }

        if (!editMode && unitsType <= 0) {
            ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_exists));
        }

        // The previous screen receives the group under the key OwnerUnitTypeVO.
        Bundle bundle = new Bundle();
        bundle.putSerializable("OwnerUnitTypeVO", vo);
        NavigationManager.getInstance().popBackInternal(getActivity(), bundle);
    }

    /**
     * Compares exact names; a clash shows its own toast, so callers just return.
     */
    private boolean checkUnitNameDuplicate(List<ProdUnitVO> units, String unitName) {
        if (units == null || units.isEmpty())
            return false;
        for (ProdUnitVO vo : units) {
            if (!TextUtils.isEmpty(vo.getName()) && vo.getName().equals(unitName)) {
                ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_has_exists));
                return true;
            }
        }

        return false;
    }

    /**
     * Groups clash by composed name only, so pcs/box(1:12) and pcs/box(1:10) count as different.
     */
    private boolean checkGroupDuplicate(List<ProdUnitGroupVO> groups, ProdUnitGroupVO vo) {
        return checkGroupNameDuplicate(groups, vo.getUnitGroupName());
    }

    private boolean checkGroupNameDuplicate(List<ProdUnitGroupVO> groups, String groupName) {
        if (groups == null || groups.isEmpty())
            return false;
        for (ProdUnitGroupVO vo : groups) {
            if (!TextUtils.isEmpty(vo.getUnitGroupName()) && vo.getUnitGroupName().equals(groupName)) {
                ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_exists));
                return true;
            }
        }

        return false;
    }

    /**
     * The last remaining row cannot be swiped away, so this path never empties units.
     */
    private void removeUnit(int position) {
        if (units.size() <= 1) {
            ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_should_be_more_than_1));
            return;
        }
        modified = true;
        units.remove(position);
        unitAdapter.notifyDataSetChanged();
    }

    /**
     * Cancel and save are the actionable menus; the third entry's title depends on editMode, which
     * initView has already set.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel));
                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.save));
                if (editMode)
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.prod_unit_group_manage));
                else
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.unit_add_group));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                // The clicked view's id is compared with the string resource ids; any other id,
                // such as the title entry's, does nothing.
                switch (view.getId()) {
                    case R.string.cancel:
                        // Leaves without saving or returning a result, whatever was modified.
                        NavigationManager.getInstance().from(view).navigateUp();
                        break;
                    case R.string.save:
                        saveUnitGroup();
                        break;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Built once and reused; its listener writes into units at selectedPosition as it stands when
     * the user confirms.
     */
    private void showRateInputDialog(String rate) {
        if (rateDialog == null) {
            rateDialog = new InputDialog(getActivity());
            rateDialog.setTitleText(getResources().getString(R.string.input_unit_rate))
                    .setNegativeText(getResources().getString(R.string.cancel))
                    .setOnInputListener(new BaseInputDialog.OnInputListener() {
                        @Override
                        public void onInput(Dialog dialog, boolean isPositiveClick, String content, String extra) {
                            // Confirming with empty text does nothing, and since the dialog is not
                            // cancelable it stays open.
                            if (isPositiveClick) {
                                if (!TextUtils.isEmpty(content)) {
                                    modified = true;
                                    double rate = 1;
                                    try {
                                        // Rounded half up to four places, so "2.34567" becomes
                                        // 2.3457. Text BigDecimal cannot parse throws, shows a
                                        // toast and leaves the row untouched with the dialog open;
                                        // zero or negative values pass here and are refused at
                                        // save.
                                        rate = new BigDecimal(content).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_no_rate));
                                        return;
                                    }
                                    units.get(selectedPosition).setRate(rate);
                                    unitAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });

            rateDialog.setCancelable(false);
        }
        // Hint, input type, label, prefix and prefilled text are applied on every showing, so a
        // reused dialog shows the tapped row's current rate.
        if (!rateDialog.isShowing()) {
            rateDialog.show();
            rateDialog.setHint(getString(R.string.ex_input_rate));
            rateDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            rateDialog.setLabel(getString(R.string.prod_conversion_rate) + ":");
            rateDialog.setPrefixText(getString(R.string.ex_input_prefix));
            rateDialog.setContent(rate);
        }
    }

    @Override
    public void onUnitNameClick(View v, int position) {
        modified = true;
        if (TextUtils.isEmpty(smallUnitName)) {
            ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_choose_smallest));
            return;
        }
        selectedPosition = position;
        showUnitTypePicker(v, unitTypeItems, R.string.select_unit);
    }

    @Override
    public void onRateClick(int position) {
        modified = true;
        if (TextUtils.isEmpty(smallUnitName)) {
            ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_choose_smallest));
            return;
        }
        selectedPosition = position;
        String rate;
        // A positive rate prefills the dialog through rateFormat, so 12.0 appears as 12; zero or
        // less gives an empty field.
        if (units.get(position).getRate() > 0) {
            rate = rateFormat.format(units.get(position).getRate());
        } else {
            rate = "";
        }
        showRateInputDialog(rate);
    }

    @Override
    public void onUnitSelected(String input, int position) {
        if (input != null)
            input = input.trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.input_unit));
            return;
        }
        modified = true;
        // -1 means the smallest-unit label opened the picker: the name must not match any row, and
        // every row's group name is updated to it.
        if (selectedPosition == -1) {
            if (checkUnitNameDuplicate(units, input)) {
                return;
            }
            tv_small_unit.setText(input);
            smallUnitName = input;
            if (units.isEmpty())
                return;
            for (ProdUnitVO uv : units) {
                uv.setGroupName(smallUnitName);
            }
            unitAdapter.notifyDataSetChanged();
        } else {
            // smallUnitName is non-null here because the row taps that set selectedPosition return
            // early without it.
            if (smallUnitName.equals(input)) {
                ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.unit_conflict_with_smallest));
                return;
            }
            if (checkUnitNameDuplicate(units, input)) {
                return;
            }
            units.get(selectedPosition).setName(input);
            unitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reuses one bubble dialog anchored below the tapped view; title, items and anchor are
     * refreshed on every call, and a call while it is showing does not reopen it.
     */
    public void showUnitTypePicker(View view, ArrayList<PickerTextItem> list, int resTitle) {
        if (unitTypeDialog == null) {
            unitTypeDialog = new UnitSelectDialog(getActivity(), true, null, "");
            unitTypeDialog
                    .setBubbleLayout(ViewUtils.applyAdaptiveBubbleStyle(new BubbleLayout(getActivity()), getActivity()))
                    .setPosition(BubbleDialog.Position.BOTTOM);
            unitTypeDialog.setCanceledOnTouchOutside(false);
            unitTypeDialog.setListener(this);
        }
        unitTypeDialog.setTitle(resTitle);
        unitTypeDialog.setItems(list);
        unitTypeDialog.setClickedView(view);
        if (!unitTypeDialog.isShowing())
            unitTypeDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initView();
        initToolbar();
    }

    @OnClick(R.id.tv_small_unit)
    protected void unitTypeClick(View view) {
        switch (view.getId()) {
            case R.id.tv_small_unit:
                // Resetting to -1 makes the next picker result set the smallest unit instead of a
                // row.
                selectedPosition = -1;
                showUnitTypePicker(view, unitTypeItems, R.string.unit_select_manage_smallest);
                break;
        }
    }
}
