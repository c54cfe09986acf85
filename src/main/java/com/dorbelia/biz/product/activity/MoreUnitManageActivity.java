/*
 * Lets the user build or edit a multi-unit group: one minimum unit plus up to ten further unit
 * rows, each with a name and a conversion rate. Names for the minimum unit and for the rows come
 * from a picker filled with the single-unit groups, and rates come from a numeric keyboard popup.
 * clickedPosition records which target the next picker or keyboard result belongs to, with -1
 * meaning the minimum unit. Rows live in the units list shared with the adapter, and edits set
 * unitsChanged. On submit, saveUnitGroup validates the rows, builds a composite group with a
 * composed name, checks that name against the other known groups and returns the group to the
 * caller as a result extra.
 */
package com.dorbelia.biz.product.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.UnitAdapter;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.service.IProUtilSErvice;
import com.dorbelia.biz.product.util.UnitPicker;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.PickerTextItem;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 增加多单位页面
 */
public class MoreUnitManageActivity extends BaseActivity implements UnitPicker.UnitSelectListener, UnitAdapter.OnUnitClickListener {
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.tv_small_unit)
    protected TextView tv_small_unit;
    @BindView(R.id.lv_more_unit)
    protected NoRollSwipeMenuListView lv_more_unit;
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    /**
     * Rows below the minimum unit, shared with UnitAdapter so notifyDataSetChanged redraws them
     * after each change; the minimum unit itself is kept only as minUnitName.
     */
    private List<ProdUnitVO> units = new ArrayList<>();
    /**
     * The add-row footer; it stays attached only while fewer than ten rows exist.
     */
    private View addFooter;

    private UnitAdapter unitAdapter;
    private UnitPicker unitGroupPicker;
    /**
     * Picker entries, one per single-unit group, numbered from 0 in list order.
     */
    private ArrayList<PickerTextItem> unitGroupOptions = new ArrayList<>();
    private InputCallback rateInputCallback;
    private NumberKeyboardPopup inputDialog;
    /**
     * Group being edited, taken from unitGroups at the intent's position; null in add mode. Its
     * parentId, ids and metadata are carried into the saved group.
     */
    private ProdUnitGroupVO editingGroup = null;

    /**
     * Target of the next picker or keyboard result: -1 for the minimum unit, otherwise an index
     * into units.
     */
    private int clickedPosition = -1;
    private String minUnitName;//最小单位名称
    /**
     * While false, submit just closes the screen without setting a result.
     */
    private boolean unitsChanged = false;

    private boolean isEditMode = false;
    private List<ProdUnitGroupVO> unitGroups;
    /**
     * Prints up to four decimals without trailing zeros, e.g. 12.0 as 12 and 2.5 as 2.5.
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.####");
    /**
     * Read from the intent; when not editing, a value of 0 or below adds a save toast on submit.
     */
    private int unitsType = -1;

    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.tv_small_unit})
    protected void unitTypeClick(View view) {
        // Repeated taps on the same view id are dropped when throttler reports them.
        if (throttler.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            saveUnitGroup();
        } else if (view.getId() == R.id.tv_small_unit) {
            // Resetting to -1 routes the picker's answer to the minimum unit in onUnitSelected.
            clickedPosition = -1;
            unitGroupPicker.setUnits(unitGroupOptions, true, null, "");
        }
    }

    /**
     * Deletes the row at the swipe-menu position but refuses when it is the last one, so at least
     * one row always stays. Dropping below ten rows puts the add footer back, only if it is
     * currently absent, so it never appears twice.
     */
    private void removeUnitAt(int index) {
        if (units.size() <= 1) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.me_unit_keep_one));
        } else {
            unitsChanged = true;
            units.remove(index);
            if (units.size() < 10 && lv_more_unit.getFooterViewsCount() == 0) {
                lv_more_unit.addFooterView(addFooter);
            }
            unitAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 判断单位名称是否重复
     * @param units 单位集合
     * @param unitName 输入的单位名称
     * @return true重复
     */
    private boolean isUnitNameDuplicate(final List<ProdUnitVO> units, final String unitName) {
        // Rows without a name are skipped, so blank rows never count as duplicates; a match shows
        // the toast here, so callers only need to return.
        if (units == null || units.isEmpty()) return false;
        for (ProdUnitVO unit : units) {
            if (TextUtils.isEmpty(unit.getName())) continue;
            if (unit.getName().equals(unitName)) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.me_unit_input_unit_same));
                return true;
            }
        }
        return false;
    }

    /***
     * 判断单位组是否重复
     * @param uniteGroups 单位组
     * @param newUnitType 输入的单位组
     * @return true重复
     */
    private boolean isUnitGroupDuplicate(final List<ProdUnitGroupVO> uniteGroups, final ProdUnitGroupVO newUnitType) {
        // Groups are compared by group name only.
        return isUnitGroupNameDuplicate(uniteGroups, newUnitType.getUnitGroupName());
    }

    /***
     * 判断单位组名称是否重复
     * @param unitGroups 单位组
     * @param unitGroupName 输入的单位组名称
     * @return true重复
     */
    private boolean isUnitGroupNameDuplicate(final List<ProdUnitGroupVO> unitGroups, final String unitGroupName) {
        // Same toast-and-return contract as the unit name check, skipping unnamed groups.
        if (unitGroups == null || unitGroups.isEmpty()) return false;
        for (ProdUnitGroupVO unitType : unitGroups) {
            if (TextUtils.isEmpty(unitType.getUnitGroupName())) continue;
            if (unitType.getUnitGroupName().equals(unitGroupName)) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.me_unit_input_unit_same));
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        ll_submit.setVisibility(View.VISIBLE);

        View footer = LayoutInflater.from(activity).inflate(R.layout.footer_add_more_unit, null);
        addFooter = footer;
        TextView tv_add_second_unit = (TextView) footer.findViewById(R.id.tv_add_second_unit);//添加第二单位
        tv_add_second_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds an empty row, given the minimum unit name and, when editing, the edited
                // group's parentId; once ten rows exist the footer removes itself, which caps the
                // rows at ten below the minimum unit.
                unitsChanged = true;
                ProdUnitVO newUnit = new ProdUnitVO();
                //设置最高最小单位
                if (!TextUtils.isEmpty(minUnitName)) {
                    newUnit.setGroupName(minUnitName);
                    if (editingGroup != null) {
                        newUnit.setParentId(editingGroup.getParentId());
                    }
                }
                units.add(newUnit);
                if (units.size() >= 10) {    //最多添加10个单位
                    lv_more_unit.removeFooterView(footer);
                }
                unitAdapter.notifyDataSetChanged();
            }
        });
        lv_more_unit.addFooterView(footer);

        unitAdapter = new UnitAdapter(activity, units);
        lv_more_unit.setAdapter(unitAdapter);
        unitAdapter.setListener(this);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem udDelete = new SwipeMenuItem(getApplicationContext());
                udDelete.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                udDelete.setWidth(DensityUtils.dpToPx(activity, 70.0F));
                udDelete.setTitle(getString(R.string.delete));
                udDelete.setTitleSize(15);
                udDelete.setTitleColor(Color.WHITE);

                // add to menu
                menu.addMenuItem(udDelete);

            }
        };

        lv_more_unit.setMenuCreator(creator);
        lv_more_unit.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the single delete item built by the creator above.
                switch (index) {
                    //删除
                    case 0:
                        removeUnitAt(position);
                        break;
                }
                return false;
            }
        });

        // The picker is created and shown against this activity once; its answers arrive in
        // onUnitSelected, and onDestroy releases it.
        unitGroupPicker = UnitPicker.newInstance();
        unitGroupPicker.show(this);
        unitGroupPicker.setUnitListener(this);

        // Options come from the service's group list when it is non-empty, otherwise from the list
        // handed over through TransferStore; only single-unit groups are offered, and the service
        // list is set to null once read.
        List<ProdUnitGroupVO> prodUnitGroupVOs = ServiceLocator.getInstance().getService(IProUtilSErvice.class).getUnitGroups();
        // This list is also used to find the group to edit and, on save, for the duplicate name
        // check.
        unitGroups = TransferStore.getInstance(false).getDataList(ProdUnitGroupVO.class);

        unitGroupOptions.clear();
        int i = 0;
        if (prodUnitGroupVOs != null && !prodUnitGroupVOs.isEmpty()) {
            for (ProdUnitGroupVO unitGroup : prodUnitGroupVOs) {
                if (unitGroup.isSingle()) {
                    unitGroupOptions.add(new PickerTextItem(i++, unitGroup.getUnitGroupName()));
                }
            }
            ServiceLocator.getInstance().getService(IProUtilSErvice.class).setUnitGroups(null);
        } else if (unitGroups != null && !unitGroups.isEmpty()) {
            for (ProdUnitGroupVO unitGroup : unitGroups) {
                if (unitGroup.isSingle()) {
                    unitGroupOptions.add(new PickerTextItem(i++, unitGroup.getUnitGroupName()));
                }
            }
        }

        // Intent extras: edit selects edit mode, position indexes unitGroups for the group to
        // edit, unitsType affects only the save toast.
        isEditMode = this.getIntent().getBooleanExtra("edit", false);
        int selectedIndex = this.getIntent().getIntExtra("position", 0);
        unitsType = this.getIntent().getIntExtra("unitsType", -1);

        if (isEditMode) {
            title_txt.setText(R.string.me_unit_edit_multiple);

            if (unitGroups != null && !unitGroups.isEmpty()) {
                // The position extra must be a valid index into unitGroups.
                editingGroup = unitGroups.get(selectedIndex);

                if (editingGroup.getUnitGroup() != null && !editingGroup.getUnitGroup().isEmpty()) {
                    int j = 0;
                    // The first unit of the stored group becomes the minimum unit; each later one
                    // becomes an editable row (j skips index 0) keeping its name, rate, id and
                    // parentId, with minUnitName as group name.
                    minUnitName = editingGroup.getUnitGroup().get(0).getName();
                    tv_small_unit.setText(minUnitName);
                    tv_small_unit.setTextColor(getResources().getColor(R.color.color_666666));
                    for (ProdUnitVO u : editingGroup.getUnitGroup()) {
                        if (j != 0) {
                            units.add(new ProdUnitVO(u.getName(), minUnitName, u.getRate(), u.getId(), u.getParentId()));
                        }
                        j++;
                    }
                    unitAdapter.notifyDataSetChanged();
                }
            }
        } else {
            title_txt.setText(R.string.me_unit_add_multiple);
            resetToAddMode();
        }
    }


    /**
     * Add mode starts with no minimum unit and two blank rows.
     */
    private void resetToAddMode() {
        tv_small_unit.setText(R.string.me_unit_please_input_mix);
        tv_small_unit.setTextColor(getResources().getColor(R.color.hint_text_color));
        minUnitName = null;
        units.clear();
        units.add(new ProdUnitVO());
        units.add(new ProdUnitVO());
        unitAdapter.notifyDataSetChanged();
    }

    /**
     * 保存多单位组
     */
    private void saveUnitGroup() {
        // A minimum unit is required even when nothing changed; with one set but no edits, the
        // screen closes without setting a result.
        if (TextUtils.isEmpty(minUnitName)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.me_unit_input_min_first));
            return;
        } else if (!unitsChanged) {
            finish();
            return;
        }

        ProdUnitGroupVO unitGroup = new ProdUnitGroupVO();
        unitGroup.setUnitGroupName(minUnitName);

        // Editing keeps the original group's canOperate, createBy and parentId; the minimum unit
        // also keeps the id and rate of the first stored unit.
        if (editingGroup != null) {
            unitGroup.setCanOperate(editingGroup.isCanOperate());
            unitGroup.setCreateBy(editingGroup.getCreateBy());
            unitGroup.setParentId(editingGroup.getParentId());
        }

        List<ProdUnitVO> productUnitVOs = new ArrayList<>();
        ProdUnitVO minUit = new ProdUnitVO(minUnitName);

        if (editingGroup != null) {
            ProdUnitVO prodUnitVO = editingGroup.getUnitGroup().get(0);
            minUit.setParentId(editingGroup.getParentId());
            minUit.setRate(prodUnitVO.getRate());
            minUit.setId(prodUnitVO.getId());
        }

        productUnitVOs.add(minUit);
        // Unnamed rows are dropped silently, while a named row with a rate of 0 or below aborts
        // the whole save with a toast. Each kept row is copied into a new object, so the saved
        // list does not hold the adapter's row objects.
        if (!units.isEmpty()) {
            for (ProdUnitVO unit : units) {
                if (TextUtils.isEmpty(unit.getName())) continue;
                if (unit.getRate() <= 0) {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.me_unit_input_rate_first));
                    return;
                }
                ProdUnitVO newUnit = new ProdUnitVO();
                newUnit.setRate(unit.getRate());
                newUnit.setName(unit.getName());
                newUnit.setId(unit.getId());
                newUnit.setParentId(unit.getParentId());
                productUnitVOs.add(newUnit);
            }
        }
        unitGroup.setUnitGroup(productUnitVOs);

        // Only the minimum unit is left, so no multi-unit group can be formed and the save stops
        // with a toast.
        if (1 == productUnitVOs.size()) {
            unitGroup.setSingle(true);
            ToastUtils.showShortToast(activity, activity.getString(R.string.me_unit_input_other_unit_first));
            return;
        } else {
            unitGroup.setSingle(false);
        }

        // The group name is the unit names joined by the char_dun separator, followed by the rates
        // joined by colons in parentheses. For units A then B whose rates format as 1 and 12, it
        // reads A, separator, B, then (1:12). Each deleteCharAt drops the one trailing character,
        // separator or colon, left by the loop.
        StringBuffer nameBuffer = new StringBuffer("");
        StringBuffer gname = new StringBuffer("(");
        for (ProdUnitVO pu : productUnitVOs) {
            nameBuffer.append(pu.getName());
            nameBuffer.append(getString(R.string.char_dun));

            gname.append(rateFormat.format(pu.getRate()));
            gname.append(":");
        }

        gname.deleteCharAt(gname.length() - 1);
        gname.append(")");

        nameBuffer.deleteCharAt(nameBuffer.length() - 1);
        nameBuffer.append(gname);

        unitGroup.setUnitGroupName(nameBuffer.toString());
        // The composite name is also stored on the minimum unit as its group name.
        if (productUnitVOs.get(0) != null) {
            productUnitVOs.get(0).setGroupName(nameBuffer.toString());
        }

        //判断单位组名称是否重复
        List<ProdUnitGroupVO> otherGroups = unitGroups == null ? null : new ArrayList<>(unitGroups);
        // The check runs on a copy so the edited group can be removed without touching unitGroups;
        // keeping an edited group's name then does not clash with its own old entry.
        if (otherGroups != null && editingGroup != null) otherGroups.remove(editingGroup);
        if (isUnitGroupDuplicate(otherGroups, unitGroup)) return;

        // The group is returned under the OwnerUnitTypeVO extra with result code 0.
        Intent result = new Intent();
        result.putExtra("OwnerUnitTypeVO", unitGroup);
        setResult(0, result);

        // Both branches close the screen; only a new group with unitsType 0 or below shows the
        // save toast first.
        if (!isEditMode && 0 >= unitsType) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.save_ok));
            finish();
        } else {
            finish();
        }
    }

    /**
     * 低单位名称选择
     *
     * @link UnitAdapter
     */
    @Override
    public void onUnitNameClick(View v, int position) {
        // Rows can be named only after the minimum unit is chosen; the row index is stored so
        // onUnitSelected writes the picked name into that row.
        unitsChanged = true;

        if (TextUtils.isEmpty(minUnitName)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.me_unit_input_min_first));
            return;
        }

        clickedPosition = position;
        unitGroupPicker.setUnits(unitGroupOptions, true, null, "");
    }

    /**
     * 输入兑换率回调
     */
    public void initRateCallback() {
        // The first string delivered to onInput is parsed as the rate and written to the row at
        // clickedPosition, which onRateClick set before showing the popup. An empty string leaves
        // the row unchanged. The popup is dismissed on every path except a parse failure, where it
        // stays open.
        rateInputCallback = new InputCallback() {
            @Override
            public void onInput(String id, String code, int type) {
                if (!TextUtils.isEmpty(id)) {
                    unitsChanged = true;
                    String result = id;
                    double rate = 1.0f;
                    try {
                        LogUtils.logTaggedEvent("ch_more_unit", "result == " + result);
                        // Rounded half-up to four decimals, e.g. "2.34567" -> 2.3457. If parsing
                        // fails, a toast asks for the rate and the row is left unchanged.
                        rate = new BigDecimal(result).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(activity, activity.getString(R.string.me_unit_input_rate_first));
                        return;
                    }
                    units.get(clickedPosition).setRate(rate);
                    unitAdapter.notifyDataSetChanged();
                }
                inputDialog.dismiss();
            }

            @Override
            public void cancel() {
                inputDialog.dismiss();
            }
        };
    }

    /**
     * 输入兑换率
     *
     * @link UnitAdapter
     */
    @Override
    public void onRateClick(int position) {
        unitsChanged = true;

        if (TextUtils.isEmpty(minUnitName)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.me_unit_input_min_first));
            return;
        }

        clickedPosition = position;
        // The field opens with the current rate formatted by rateFormat, or empty when the row has
        // no positive rate yet.
        inputDialog.setKeyboardType(1);
        String startText = "";
        if (units.get(position).getRate() > 0) {
            startText = rateFormat.format(units.get(position).getRate());
        }

        inputDialog.show(String.valueOf(position), 0, startText, getString(R.string.me_unit_input_rate),
                6);
    }

    /**
     * 单位选择回调
     *
     * @param selected     选择的值
     */
    @Override
    public void onUnitSelected(String selected, int selectedAttr) {
        // Input is trimmed first, so a name of only spaces is rejected as empty.
        if (selected != null) selected = selected.trim();
        if (TextUtils.isEmpty(selected)) {
            ToastUtils.showShortToast(this.activity, getString(R.string.me_unit_input_not_null));
            return;
        }

        unitsChanged = true;
        // For the minimum unit, the name must not equal any row name; once accepted, every row's
        // group name is updated to it.
        if (clickedPosition == -1) {   //最低单位输入
            if (isUnitNameDuplicate(units, selected)) return;
            tv_small_unit.setText(selected);
            tv_small_unit.setTextColor(getResources().getColor(R.color.color_666666));
            minUnitName = selected;
            if (units.isEmpty()) return;
            for (ProdUnitVO unit : units) {
                unit.setGroupName(minUnitName);
            }
            unitAdapter.notifyDataSetChanged();
        } else {
            // A row may not reuse the minimum unit's name or any row's name. minUnitName is
            // non-null here, because onUnitNameClick and onRateClick return before setting a row
            // index when it is empty.
            if (minUnitName.equals(selected)) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.me_unit_differ_mix_max));
                return;
            }

            if (isUnitNameDuplicate(units, selected)) return;
            units.get(clickedPosition).setName(selected);
            unitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_more_unit);
        ButterKnife.bind(this);

        // activity must be set before initViews, which uses it for inflating, the adapter and
        // toasts; the callback must exist before the popup is built, since the popup receives
        // rateInputCallback at construction.
        activity = this;
        initRateCallback();
        inputDialog = new NumberKeyboardPopup(activity, rateInputCallback, 1);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the picker shown in initViews.
        unitGroupPicker.release();

    }
}
