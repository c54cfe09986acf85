/*
 * Edits label groups of specs or colors, where each group holds a list of ProdSpecVOSubmit entries
 * and isSpec decides whether every group's spec list or color list is read and written.
 * onViewReady runs initData, then setupList (toolbar, image picker, adapter), then loadData, and
 * refreshList normalizes a list and makes it the shown labelGroups. User actions arrive through
 * the toolbar menu and the adapter listener, open dialogs from SpecDialogFactory, and on
 * confirmation change labelGroups in place before the adapter is refreshed. Before deleting,
 * ProdSpecRepo is asked whether the item is in use, and a used spec or color is moved into
 * removedSpecs. mode chooses the toolbar items, click behaviour and delete checks, while
 * conflictFlag carries the cross-group selection state from one click to the next.
 */
package com.dorbelia.pad.module.common.spec_color;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.biz.product.adapter.ProdLabelGroupAdapter;
import com.dorbelia.biz.product.bean.ProdCheckBizStatusVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.biz.product.view.SpecColorEditDialog;
import com.dorbelia.biz.product.view.SpecColorOperateDialog;
import com.dorbelia.biz.product.view.SpecDialogFactory;
import com.dorbelia.mobile.event.ProdSpecRepo;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.imagepicket.PadImageSourceHelper;
import com.dorbelia.pad.module.common.spec_color.adapter.SpecLabelGroupAdapter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.DialogCallback;
import com.zalvania.base.view.dialog.InputDialog;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * setupList reads mode, isSpec, editMode and needsColorNumber to build the adapter and toolbar, so
 * they must hold their values by the time initData returns. setMode rebuilds both when the mode
 * changes later.
 */
public abstract class BaseProductSpecColorFragment extends BaseHttpFragment {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.rv_spec_list)
    protected RecyclerView specListView;

    protected SpecLabelGroupAdapter specAdapter;
    /**
     * refreshList replaces this reference with the list it is given, so read the groups through
     * this field rather than keeping an older reference.
     */
    protected List<ProdSpecTmplLabelGroupVO> labelGroups = new ArrayList<>();


    protected String subtitle;

    /**
     * Flipped by the plain-mode toolbar toggle and forced by setMode to true exactly in mode 4; it
     * is passed to the adapter as its selectable state.
     */
    protected boolean editMode = false;
    protected boolean isSpec = true;
    /**
     * When set, a color entry's number goes through checkColorNumber on add and edit, and the
     * adapter is put into read-only state.
     */
    protected boolean needsColorNumber = false;

    /**
     * Values 1, 2 and 6 count as plain mode. Modes 3 to 5 check template use before deleting, mode
     * 6 deletes without a check, and mode 4 turns on editMode.
     */
    protected int mode = 1;

    SpecDialogFactory dialogs;
    /**
     * Collects entries that archiveSpec has taken out of their group's list.
     */
    List<ProdSpecVOSubmit> removedSpecs = new ArrayList<>();
    public DimColorFormatter specManager;

    /**
     * JSON to compare against in isLabelChanged; while it is empty, isLabelChanged reports no
     * change.
     */
    protected String originalSnapshot;
    /**
     * Set by updateConflictFlag when two or more groups hold selected entries, and by
     * hasConflictingSelection when it reports a conflict, so the next check does not report the
     * same conflict again.
     */
    boolean conflictFlag;

    protected abstract void loadData();

    protected abstract void initData();

    protected abstract int getTitleResId();

    protected abstract void onSaveClicked();

    /**
     * Only a color with a non-empty number is validated; for specs, or for an empty number, this
     * returns true.
     */
    final boolean checkColorNumber(String colorNo) {
        if (!isSpec && !TextUtils.isEmpty(colorNo)) {
            return specManager.checkContentValid(isSpec, colorNo);
        }
        return true;
    }

    @Override
    protected boolean isMyEvent(String eventName) {
        return false;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * A group whose id is 0 goes straight to removeLabelGroup without the use check;
     * removeLabelGroup still shows its own confirmation or refusal.
     */
    private void checkAndRemoveGroup(final int groupPos) {
        ProdSpecTmplLabelGroupVO group = getLabelGroup(groupPos);
        long labelId = group.getId();
        if (labelId == 0) {
            removeLabelGroup(groupPos);
        } else {
            // The observer follows this fragment's lifecycle. A null answer leaves the group in
            // place, true blocks the delete with a toast, and false continues to removeLabelGroup.
            ProdSpecRepo.getInstance().checkLabelGroupUsed(isSpec, String.valueOf(labelId))
                    .observe(this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean isUsed) {
                            if (isUsed != null) {
                                if (isUsed) {
                                    //阻止删除
                                    ToastUtils.showShortToastWithFallback(getActivity(), getString(2131889871));
                                } else {
                                    removeLabelGroup(groupPos);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * An id of 0, or mode 6, deletes directly. Modes 3 to 5 ask whether the template is used, and
     * other modes ask whether products use the spec or color. A used entry goes to archiveSpec, an
     * unused one to removeSpec, and a null answer does nothing. Example: mode 1 with spec id 42
     * sends a status query with specId 42 and colorId null.
     */
    private void checkAndRemoveSpec(final int groupPos, final int specPos) {
        long specId = getSpec(groupPos, specPos).getId();
        if (specId == 0 || mode == 6) {
            removeSpec(groupPos, specPos);
        } else {
            if (mode == 4 || mode == 5 || mode == 3) {
                ProdSpecRepo.getInstance().checkTemplateUsed(isSpec, String.valueOf(specId))
                        .observe(this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isUsed) {
                                if (isUsed != null) {
                                    if (isUsed) {
                                        //需要归档
                                        archiveSpec(groupPos, specPos);
                                    } else {
                                        removeSpec(groupPos, specPos);
                                    }
                                }
                            }
                        });
            } else {
                // The query carries the id in exactly one of its two fields, chosen by isSpec, and
                // the other field is null.
                ProdCheckBizStatusVO vo = new ProdCheckBizStatusVO();
                if (isSpec) {
                    vo.setSpecId(specId);
                    vo.setColorId(null);
                } else {
                    vo.setSpecId(null);
                    vo.setColorId(specId);
                }
                ProdSpecRepo.getInstance().checkProdStatusUsed(vo)
                        .observe(this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isUsed) {
                                if (isUsed != null) {
                                    if (isUsed) {
                                        //需要归档
                                        archiveSpec(groupPos, specPos);
                                    } else {
                                        removeSpec(groupPos, specPos);
                                    }
                                }
                            }
                        });
            }
        }
    }

    //------------------------------------------------------
    // Section: PadImagePicker
    //------------------------------------------------------
    private PadImageSourceHelper photoPicker;
    /**
     * Positions, not references, of the entry whose photo is being picked. pickSpecPhoto sets them
     * and the picker callback and onActivityResult read them, so they must still match the list
     * when the result arrives.
     */
    private int photoGroupIndex;
    private int photoSpecIndex;

    /**
     * Needs eventTag, which onViewReady assigns before setupList calls this.
     */
    private void initImagePicker() {
        photoPicker = new PadImageSourceHelper();
        photoPicker.init(getActivity(), eventTag, new ImagePickerController.ImagePickerView() {
            @Override
            public void onSuccess(List<FileInfoVO> fileList, String stringFileList) {
                // Only the first returned file is used; its id becomes the photo of the entry
                // recorded by pickSpecPhoto.
                long photoId = fileList.get(0).getId();
                getSpec(photoGroupIndex, photoSpecIndex).setPhoto(photoId);
                refreshList(labelGroups);
            }

            @Override
            public void onImagesSelected(ArrayList<ImageItem> items) {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onImagesUpdated(ArrayList<ImageItem> images) {

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    //------------------------------------------------------
    // Section: Configuration
    //------------------------------------------------------

    final boolean isPlainMode() {
        // Plain modes get the edit toggle in the toolbar, and SpecEditCallback skips its
        // bound-product confirmation in these modes.
        return mode == 1 ||
            mode == 2 ||
            mode == 6;
    }

    /**
     * Items are added in a fixed order: back, title, the mode-dependent items, then save.
     * handleMenuClick compares menu.getId() against the same numbers passed to setResTitle or
     * setIcon here.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(2131886687));
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(getTitleResId()));

                // The single toggle item changes its title with editMode; the toggle handler calls
                // toolbar.rebuild, so buildToolbar runs again and the other title appears.
                if (isPlainMode()) {
                    if (editMode) {
                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890756));
                    } else {
                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890757));
                    }
                } else if (mode == 4) {
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131889831));
                } else {
                    // In modes that are neither plain nor 4, the following items are linked by
                    // setLinkId to the first one, and mode 3 adds one more linked item.
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131888750));
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131889830).setIcon(2131624454).setLinkId(2131888750));
                    if (mode == 3) {
                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131888568).setIcon(2131624076).setLinkId(2131888750));
                    }
                }

                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131890452));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                switch (menu.getId()) {
                    case 2131624076:
                        // setMode(4) also turns on editMode and reruns setupList, rebuilding
                        // toolbar and adapter.
                        setMode(4);
                        break;
                    case 2131624454:
                    case 2131889831:
                        // Type 1 with group -1 opens the group dialog with an empty name, and a
                        // confirmed name becomes a new group at the top.
                        showEditDialog(1, -1);
                        break;
                    case 2131886687:
                        NavigationManager.getInstance().bindView(view).popBackActivity(getActivity());
                        break;
                    case 2131890452:
                        onSaveClicked();
                        break;
                    case 2131890756:
                    case 2131890757:
                        // Flips selectable state on the adapter and rebuilds the toolbar so the
                        // toggle shows its other title.
                        editMode = !editMode;
                        specAdapter.setSelectable(editMode);
                        toolbar.rebuild();
                        break;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    public ProdSpecTmplLabelGroupVO getLabelGroup(int groupPos) {
        return labelGroups.get(groupPos);
    }

    /**
     * Walks all groups in list order and keeps entries that are both selected and available;
     * getAllSelectedSpecs drops the availability test.
     */
    public List<ProdSpecVOSubmit> getSelectedSpecs() {
        List<ProdSpecVOSubmit> specList = new ArrayList<>();
        for (int i = 0; i < labelGroups.size(); i++) {
            for (ProdSpecVOSubmit spec : getSpecList(i)) {
                if (spec.getLocalSelected() && spec.getAvailable()) {
                    specList.add(spec);
                }
            }
        }
        return specList;
    }

    public List<ProdSpecVOSubmit> getAllSelectedSpecs() {
        List<ProdSpecVOSubmit> specList = new ArrayList<>();
        for (int i = 0; i < labelGroups.size(); i++) {
            for (ProdSpecVOSubmit spec : getSpecList(i)) {
                if (spec.getLocalSelected()) {
                    specList.add(spec);
                }
            }
        }
        return specList;
    }

    /**
     * Positions index the spec list or the color list depending on isSpec, for all getSpec and
     * getSpecList variants.
     */
    public ProdSpecVOSubmit getSpec(int groupPos, int specPos) {
        return getSpecList(groupPos).get(specPos);
    }


    /**
     * Same lookup as getSpec, but against the given list instead of labelGroups.
     */
    public ProdSpecVOSubmit getSpecFrom(int groupPos, int specPos, List<ProdSpecTmplLabelGroupVO> list) {
        return getSpecListFrom(groupPos, list).get(specPos);
    }

    public List<ProdSpecVOSubmit> getSpecList(int groupPos) {
        if (isSpec) {
            return labelGroups.get(groupPos).getProdSpecTmplVOs();
        }
        return labelGroups.get(groupPos).getProdColorTmplVOs();
    }

    public List<ProdSpecVOSubmit> getSpecListFrom(int groupPos, List<ProdSpecTmplLabelGroupVO> list) {
        if (isSpec) {
            return list.get(groupPos).getProdSpecTmplVOs();
        }
        return list.get(groupPos).getProdColorTmplVOs();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 goes to the image picker, which only receives result codes 1004 and 1005.
        // Request 1011 comes from the photo activity started by pickSpecPhoto, and its
        // uploadPhotoId extra (0 when absent) becomes the entry's photo.
        if (requestCode == 100) {
            if (resultCode == 1004
                || resultCode == 1005) {
                photoPicker.onActivityResult2(requestCode, resultCode, data);
            }
        } else if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            Long id = data.getLongExtra("uploadPhotoId", 0L);
            getSpec(photoGroupIndex, photoSpecIndex).setPhoto(id);
            refreshList(labelGroups);
        }
    }

    //------------------------------------------------------
    // Section: Lifecycle
    //------------------------------------------------------

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // The tag joins the class name with the current time, so instances created at different
        // moments get different tags.
        eventTag = ProductSpecColorFragment.class.getSimpleName() + System.currentTimeMillis();
        dialogs = SpecDialogFactory.create(getActivity());
        // dialogs and specManager exist before initData runs, so setup code there can already use
        // them.
        specManager = DimColorFormatter.newInstance(getActivity());

        // initData runs first so its state is in place when setupList reads it. loadData runs last
        // because refreshList needs specAdapter to exist.
        initData();
        setupList();
        loadData();
    }

    /**
     * setMode calls this again, which builds a new toolbar setup, image picker and adapter from
     * the current labelGroups.
     */
    protected void setupList() {
        setupToolbar();
        initImagePicker();

        specAdapter = new SpecLabelGroupAdapter(getActivity(), mode, isSpec, labelGroups);
        specAdapter.setSelectable(editMode);
        specAdapter.setReadOnly(needsColorNumber);
        specListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        specListView.setAdapter(specAdapter);
        specAdapter.setListener(new ProdLabelGroupAdapter.LabelGroupListener() {
            @Override
            public void onLabelNameClick(View view, int groupPos) {
                showGroupMenu(view, groupPos);
            }

            @Override
            public void onStatusClick(int groupPos) {
                // A click flips the group's selection. Selecting while another group already holds
                // selections asks first through confirmSelectGroup; anything else applies at once
                // and recomputes conflictFlag.
                boolean selected = !getLabelGroup(groupPos).getLocalSelected();
                if (selected && hasConflictingSelection(groupPos)) {
                    confirmSelectGroup(groupPos);
                } else {
                    setGroupSelected(groupPos, selected);
                    updateConflictFlag();
                }
            }

            @Override
            public void onSpecAddClick(int groupPos) {
                // In mode 2 the add button goes to onMultiSelectTapped, which is empty here unless
                // a subclass overrides it.
                if (mode == 2) {
                    onMultiSelectTapped();
                } else {
                    addSpec(groupPos);
                }
            }

            @Override
            public void onSpecClick(int groupPos, int specPos) {
                // Mode 3 treats a tap as select or deselect; other modes open the edit and delete
                // options.
                if (mode == 3) {
                    onSpecClicked(groupPos, specPos);
                } else {
                    showSpecOptions(groupPos, specPos);
                }
            }

            @Override
            public void onSpecChildClick(int groupPos, int specPos) {
                pickSpecPhoto(groupPos, specPos);
            }

            @Override
            public void onFavoriteClick(int groupPos) {
                // Only one group keeps the default flag: every group is cleared, then the tapped
                // one is set.
                for (ProdSpecTmplLabelGroupVO group : labelGroups) {
                    group.setDefaultFlag(false);
                }
                getLabelGroup(groupPos).setDefaultFlag(true);
                refreshList(labelGroups);
            }
        });
    }

    //------------------------------------------------------
    // Section: List Manipulation
    //------------------------------------------------------

    protected void onMultiSelectTapped() {

    }

    /**
     * A null list becomes an empty one, and an empty list in mode 6 gets one blank group. Each
     * group's spec or color list (chosen by isSpec) is replaced by a new ArrayList when
     * SerializeUtils.isEmpty is true for it, so later code can add to it. The given list object
     * itself then becomes labelGroups and is handed to the adapter.
     */
    public void refreshList(List<ProdSpecTmplLabelGroupVO> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        if (list.size() == 0 && mode == 6) {
            list.add(new ProdSpecTmplLabelGroupVO());
        }

        for (ProdSpecTmplLabelGroupVO groupVO : list) {
            if (isSpec) {
                if (SerializeUtils.isEmpty(groupVO.getProdSpecTmplVOs())) {
                    groupVO.setProdSpecTmplVOs(new ArrayList<ProdSpecVOSubmit>());
                }
            } else {
                if (SerializeUtils.isEmpty(groupVO.getProdColorTmplVOs())) {
                    groupVO.setProdColorTmplVOs(new ArrayList<ProdSpecVOSubmit>());
                }
            }
        }

        labelGroups = list;
        specAdapter.setLabelGroups(list);
    }

    public void onSpecClicked(int groupPos, int specPos) {
        // Checks run in order and the first match wins. Selecting a name that is already selected
        // (case-insensitive) is refused with a toast, and deselecting an entry with bizFlag is
        // refused. Selecting while another group holds selections asks through confirmSelectSpec,
        // and deselecting a checked entry asks through confirmUncheckSpec. Otherwise the selection
        // flips.
        ProdSpecVOSubmit specVO = getSpec(groupPos, specPos);
        if (!specVO.getLocalSelected() && hasSpecNamed(specVO.getName())) {
            if (isSpec) {
                ToastUtils.showShortToastWithFallback(getActivity(), getString(2131889923));
            } else {
                ToastUtils.showShortToastWithFallback(getActivity(), getString(2131889824));
            }
        } else if (specVO.getLocalSelected() && specVO.getBizFlag()) {
            ToastUtils.showShortToastWithFallback(getActivity(), getString(isSpec ? 2131889899 : 2131889897));
        } else if (!specVO.getLocalSelected() && hasConflictingSelection(groupPos)) {
            confirmSelectSpec(specVO);
        } else if (specVO.getLocalSelected() && specVO.getLocalChecked()) {
            confirmUncheckSpec(specVO);
        } else {
            toggleSelection(specVO);
            updateConflictFlag();
        }
    }

    public void confirmUncheckSpec(final ProdSpecVOSubmit spec) {
        String msg = getString(isSpec ? 2131889917 : 2131889818);
        dialogs.showConfirmDialog(msg, new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm, String msg) {
                // On confirm, the checked flag is cleared before the selection flips; cancel
                // leaves both as they were.
                if (confirm) {
                    spec.setLocalChecked(false);
                    toggleSelection(spec);
                    updateConflictFlag();
                }
                dialog.dismiss();
            }
        });
    }

    public void toggleSelection(ProdSpecVOSubmit spec) {
        spec.setLocalSelected(!spec.getLocalSelected());
        // After the flip, specManager recomputes the groups' selected state from labelGroups, and
        // the list is refreshed.
        specManager.refreshLabelGroupSelected(isSpec, labelGroups);
        refreshList(labelGroups);
    }

    //------------------------------------------------------
    // Section: Conflict Handling
    //------------------------------------------------------

    // Reports a conflict only once while another group already holds a selection; conflictFlag remembers that it was reported.
    public boolean hasConflictingSelection(int excludeGroupPos) {
        // Finds the first group in list order that has any selected entry and a name different
        // from the group at excludeGroupPos. Groups are compared by name, so a same-named group
        // never counts.
        for (int i = 0; i < labelGroups.size(); i++) {
            boolean flag = false;
            for (ProdSpecVOSubmit spec : getSpecList(i)) {
                if (spec.getLocalSelected()) {
                    flag = true;
                    break;
                }
            }
            if (flag && !labelGroups.get(i).getName().equals(labelGroups.get(excludeGroupPos).getName())) {
                // Example: groups A and B, B has a selected entry, and A is tapped. The first call
                // returns true and a dialog opens. If the user confirms, the flag stays set; if
                // the user cancels, updateConflictFlag clears it again because only B holds
                // selections, so the next tap asks again.
                if (!conflictFlag) {
                    conflictFlag = true;
                    return true;
                } else {
                    return false;
                }
            }
        }
        // Reached only when no other group holds a selection, which clears the flag.
        conflictFlag = false;
        return false;
    }

    public void updateConflictFlag() {
        // Counts groups with at least one selected entry and stops once the count passes 1. Two or
        // more such groups set the flag; zero or one clear it.
        int count = 0;
        for (int i = 0; i < labelGroups.size(); i++) {
            boolean flag = false;
            for (ProdSpecVOSubmit spec : getSpecList(i)) {
                if (spec.getLocalSelected()) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                count++;
            }
            if (count > 1) {
                conflictFlag = true;
                return;
            }
        }
        conflictFlag = false;
    }

    public void confirmSelectGroup(final int groupPos) {
        String msg = getString(isSpec ? 2131889922 : 2131889823);
        dialogs.showConfirmDialog(msg, new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm, String msg) {
                // Confirm selects the whole group. Cancel recomputes conflictFlag from the actual
                // selections, undoing the flag that hasConflictingSelection set.
                if (confirm) {
                    setGroupSelected(groupPos, true);
                } else {
                    updateConflictFlag();
                }
                dialog.dismiss();
            }
        });
    }

    public void confirmSelectSpec(final ProdSpecVOSubmit spec) {
        String msg = getString(isSpec ? 2131889922 : 2131889823);
        dialogs.showConfirmDialog(msg, new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm, String msg) {
                // Same pattern as confirmSelectGroup, but for a single entry: confirm flips its
                // selection, cancel recomputes the flag.
                if (confirm) {
                    toggleSelection(spec);
                } else {
                    updateConflictFlag();
                }
                dialog.dismiss();
            }
        });
    }

    //------------------------------------------------------
    // Section: Group Operation
    //------------------------------------------------------

    public void showGroupMenu(View anchor, final int groupPos) {
        PadDialogFactory.createLayoutChooseDialog(getActivity(), mode, new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0, 1 and 2 map to copy (type 2), rename (type 3) and delete;
                // PadDialogFactory builds the choice list for the current mode.
                switch (position) {
                    case 0:
                        showEditDialog(2, groupPos);
                        break;
                    case 1:
                        showEditDialog(3, groupPos);
                        break;
                    case 2:
                        checkAndRemoveGroup(groupPos);
                        break;
                }
            }
        }).showAtOffset(anchor, 3);
    }

    private void showEditDialog(final int type, final int groupPos) {
        // When groupPos is below 0 the dialog starts with an empty name. The dialog stays open
        // when the name fails checkTextValid, and also when renameLabelGroup or addLabelGroup
        // reject it, because those dismiss only on success.
        String name = groupPos >= 0 ? labelGroups.get(groupPos).getName() : "";
        dialogs.showLabelGroupDialog(type, name, new InputDialog.InputCallback() {
            @Override
            public void onConfirm(Dialog dialog, boolean ok, String name, String extra) {
                // Type 3 renames; every other type adds a group.
                if (ok) {
                    if (specManager.checkTextValid(name)) {
                        if (type == 3) {
                            renameLabelGroup(dialog, name, groupPos);
                        } else {
                            addLabelGroup(dialog, name, type, groupPos);
                        }
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    public void renameLabelGroup(Dialog dialog, String name, int groupPos) {
        // The repeat check gets groupPos here, while addLabelGroup passes -1.
        if (specManager.checkTextValid(name)
            && specManager.checkLabelNameRepeat(name, groupPos, labelGroups)) {
            labelGroups.get(groupPos).setName(name);
            specAdapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }

    public void addLabelGroup(Dialog dialog, String name, int type, int groupPos) {
        if (specManager.checkTextValid(name) && specManager.checkLabelNameRepeat(name, -1, labelGroups)) {

            ProdSpecTmplLabelGroupVO group = new ProdSpecTmplLabelGroupVO();

            //若为复制标签组
            if (type == 2) {
                // The copy becomes the default only when no groups exist yet.
                group.setDefaultFlag(labelGroups.size() == 0 ? true : false);
                // Both lists are copied with SerializeUtils.copyList. Each copy has its id, label
                // id and template id cleared and bizFlag reset, so no copy keeps the source
                // entries' ids. A failure while copying is only printed, and the group is still
                // added with whatever lists it has.
                try {
                    group.setProdSpecTmplVOs(SerializeUtils.copyList(labelGroups.get(groupPos).getProdSpecTmplVOs()));
                    group.setProdColorTmplVOs(SerializeUtils.copyList(labelGroups.get(groupPos).getProdColorTmplVOs()));
                    if (!SerializeUtils.isEmpty(group.getProdSpecTmplVOs())) {
                        for (ProdSpecVOSubmit vo : group.getProdSpecTmplVOs()) {
                            vo.setId(null);
                            vo.setLabelId(null);
                            vo.setTmplId(null);
                            vo.setBizFlag(false);
                        }
                    }
                    if (!SerializeUtils.isEmpty(group.getProdColorTmplVOs())) {
                        for (ProdSpecVOSubmit vo : group.getProdColorTmplVOs()) {
                            vo.setId(null);
                            vo.setLabelId(null);
                            vo.setTmplId(null);
                            vo.setBizFlag(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            group.setName(name);
            // Makes sure the list for the current kind exists before the adapter sees the group.
            if (isSpec) {
                if (SerializeUtils.isEmpty(group.getProdSpecTmplVOs())) {
                    group.setProdSpecTmplVOs(new ArrayList<ProdSpecVOSubmit>());
                }
            } else {
                if (SerializeUtils.isEmpty(group.getProdColorTmplVOs())) {
                    group.setProdColorTmplVOs(new ArrayList<ProdSpecVOSubmit>());
                }
            }
            // New groups go to position 0, which shifts every existing group's position by one.
            labelGroups.add(0, group);
            specAdapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }

    protected void removeLabelGroup(final int groupPos) {
        // The last remaining group cannot be removed, and a toast is shown instead.
        if (labelGroups.size() > 1) {
            dialogs.showConfirmDialog(getString(2131889829), new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm, String msg) {
                    if (confirm) {
                        labelGroups.remove(groupPos);
                        // When the removal leaves exactly one group, that group becomes the
                        // default.
                        if (labelGroups.size() == 1) {
                            labelGroups.get(0).setDefaultFlag(true);
                        }
                        specAdapter.notifyDataSetChanged();
                    }
                    dialog.dismiss();
                }
            });
        } else {
            ToastUtils.showShortToastWithFallback(getActivity(), getString(2131889869));
        }
    }

    //------------------------------------------------------
    // Section: Spec Operation
    //------------------------------------------------------

    /**
     * 当前规格或颜色名称是否在已选列表中
     */
    public boolean hasSpecNamed(String name) {
        for (ProdSpecVOSubmit spec : getAllSelectedSpecs()) {
            // Compares names in lower case against every selected entry in all groups, including
            // unavailable ones. Example: a selected "Red" makes hasSpecNamed("RED") true.
            if (spec.getName().toLowerCase().equals(name.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selecting marks each entry selected unless another selected entry with the same name
     * (case-sensitive here) and a different id exists. Such an entry stays unselected, and the
     * group itself is deselected again while its other entries stay selected. Deselecting clears
     * every entry except those with bizFlag set.
     */
    public void setGroupSelected(int groupPos, boolean selected) {
        ProdSpecTmplLabelGroupVO group = getLabelGroup(groupPos);
        group.setLocalSelected(selected);

        boolean showError = false;
        for (ProdSpecVOSubmit spec : getSpecList(groupPos)) {
            if (selected) {
                boolean conflicting = false;
                // getAllSelectedSpecs is read again for each entry, so entries of this group
                // selected earlier in the loop also count.
                for (ProdSpecVOSubmit selectedSpec : getAllSelectedSpecs()) {
                    if (selectedSpec.getName().equals(spec.getName())
                        && selectedSpec.getId() != spec.getId()) {
                        conflicting = true;
                        break;
                    }
                }
                if (conflicting) {
                    spec.setLocalSelected(false);
                    showError = true;
                } else {
                    spec.setLocalSelected(true);
                }
            } else if (!spec.getBizFlag()) {
                spec.setLocalSelected(false);
            }
        }
        if (showError) {
            group.setLocalSelected(false);
        }

        refreshList(labelGroups);
    }

    public void addSpec(final int groupPos) {
        final List<ProdSpecVOSubmit> specList = getSpecList(groupPos);
        // The sequence field starts at the list's maximum sequence plus 1.
        dialogs.showAddSpecDialog(isSpec, needsColorNumber, specManager.getMaxSeq(specList) + 1L,
            new DialogCallback() {
                @Override
                public void onConfirm(Dialog dialog, String name, String seq) {
                    // Only SpecColorEditDialog carries a color number; any other dialog gives an
                    // empty string.
                    String colorNumber = dialog instanceof SpecColorEditDialog ? ((SpecColorEditDialog) dialog).getColorNumber() : "";

                    // The name must be valid, a color that needs a number must pass
                    // checkColorNumber, and the name must not repeat within this group (position
                    // -1). On failure the dialog stays open.
                    if (specManager.checkContentValid(isSpec, name)
                        && (isSpec || !needsColorNumber || checkColorNumber(colorNumber))
                        && specManager.checkSpecNameRepeat(isSpec, name, -1, specList)) {
                        // The last argument is true only when no selected entry anywhere has this
                        // name.
                        specManager.addSpecSimple(isSpec, name, colorNumber, seq, !hasSpecNamed(name), specList);
                        specManager.refreshLabelGroupSelected(isSpec, labelGroups);
                        refreshList(labelGroups);
                        dialog.dismiss();

                        // 若是颜色，弹出照片选择框
                        if (!isSpec && specList.size() > 0 && owner.getOwnerItemVO().isImgFlag()) {
                            pickSpecPhoto(groupPos, specList.size() - 1);
                        }
                    }
                }
            });
    }

    public void renameSpec(int groupPos, int specPos) {
        final List<ProdSpecVOSubmit> specList = getSpecList(groupPos);
        final ProdSpecVOSubmit spec = specList.get(specPos);
        dialogs.showEditSeqDialog(spec, new DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog, String name, String seq) {
                // Keeps the entry's current color number and applies the dialog values directly,
                // without the checks that editSpec runs through SpecEditCallback.
                specManager.updateSpec(isSpec, name, spec.getColorNumber(), seq, specList, specPos);
                refreshList(labelGroups);
                dialog.dismiss();
            }
        });
    }

    public void editSpec(int groupPos, int specPos) {
        final List<ProdSpecVOSubmit> specList = getSpecList(groupPos);
        final ProdSpecVOSubmit spec = specList.get(specPos);
        // Validation and the bound-product confirmation happen in SpecEditCallback, which works on
        // this fragment, the position and this group's list.
        dialogs.showEditSpecDialog(isSpec, needsColorNumber, spec, new SpecEditCallback(this, specPos, specList, spec));
    }

    protected void removeSpec(final int groupPos, final int specPos) {
        String msg = getString(isSpec ? 2131887297 : 2131887296);
        dialogs.showConfirmDialog(msg, new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm, String msg) {
                if (confirm) {
                    // Positions were captured when the dialog opened, and the entry at specPos is
                    // removed on confirm.
                    getSpecList(groupPos).remove(specPos);
                    specAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
    }

    protected void archiveSpec(final int groupPos, final int specPos) {
        dialogs.showUnavailableDialog(isSpec, new MultiTipDialog.OnTipClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean confirm, String msg, boolean ok1, boolean ok2) {
                if (confirm) {
                    // The entry is kept in removedSpecs before it leaves its group; of the tip
                    // dialog's flags, only confirm is read.
                    removedSpecs.add(getSpec(groupPos, specPos));
                    getSpecList(groupPos).remove(specPos);
                    specAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
    }

    public void showSpecOptions(final int groupPos, final int specPos) {
        final SpecColorOperateDialog dialog = new SpecColorOperateDialog(getActivity(), 2131952556);
        // The system title divider is looked up by its resource name and made transparent before
        // the dialog is shown.
        dialog.findViewById(getActivity().getResources().getIdentifier("android:id/titleDivider", null, null)).setBackgroundColor(Color.TRANSPARENT);
        dialog.show();
        dialog.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 edits through renameSpec, the other modes through editSpec; the delete
                // label differs between modes 1 and 2 and the rest.
                if (mode == 2) {
                    renameSpec(groupPos, specPos);
                } else {
                    editSpec(groupPos, specPos);
                }
                dialog.dismiss();
            }
        });
        dialog.setDeleteOption(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndRemoveSpec(groupPos, specPos);
                dialog.dismiss();
            }
        }, getString(mode == 1 || mode == 2 ?
            2131889035 : 2131887502));
    }


    //------------------------------------------------------
    // Section: Photo / Image Picker
    //------------------------------------------------------
    private void pickSpecPhoto(final int groupPos, final int specPos) {
        photoGroupIndex = groupPos;
        photoSpecIndex = specPos;
        // An entry that already has a photo opens ProductPhotoActivity with that one id under
        // request 1011. An entry without one opens the picker dialog, whose result arrives in the
        // picker callback.
        if (getSpec(groupPos, specPos).getPhoto() != 0) {
            List<Long> ids = new ArrayList<>();
            ids.add(getSpec(groupPos, specPos).getPhoto());
            startActivityForResult(ProductPhotoActivity.createIntent(getActivity(), true, ids), 1011);
        } else {
            photoPicker.showPickerDialog(1);
        }
    }

    //------------------------------------------------------
    // Section: Save / Dirty Check
    //------------------------------------------------------

    public boolean isLabelChanged() {
        // A new JSON of labelGroups is compared with originalSnapshot. An empty group list or an
        // empty snapshot counts as unchanged.
        if (!SerializeUtils.isEmpty(labelGroups) && !TextUtils.isEmpty(originalSnapshot)) {
            String json = GsonUtils.toJson2(labelGroups);
            return !originalSnapshot.equals(json);
        }
        return false;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // editMode follows mode 4 exactly, so leaving mode 4 turns it off; setupList then rebuilds
        // toolbar, picker and adapter.
        this.editMode = (mode == 4);
        setupList();
    }


}
