/*
 * Hosts an editable list of label groups, each holding either spec items or color items depending
 * on isSpecMode, and routes the taps reported by ProdLabelGroupAdapter's listener to selection,
 * edit, delete, photo or group dialogs. Subclasses supply the title and data through the abstract
 * getTitleText, loadData and initOthers. onCreate binds views, builds the dialog and formatter
 * helpers, then calls loadData before setupList so the adapter is built from the loaded fields.
 * pageMode decides which branch many taps take and is changed through setPageMode, which rebuilds
 * the list. Edits change labelGroups and reach the adapter through refreshGroups or
 * notifyDataSetChanged, while server checks go through IProdSpecColorUnitRepositoryService and
 * answer through LiveData observers bound to this activity.
 */
package com.dorbelia.biz.product.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProdLabelGroupAdapter;
import com.dorbelia.biz.product.bean.ProdCheckBizStatusVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.service.IProdSpecColorUnitRepositoryService;
import com.dorbelia.biz.product.util.DimColorFormatter;
import com.dorbelia.biz.product.view.SpecColorEditDialog;
import com.dorbelia.biz.product.view.SpecColorOperateDialog;
import com.dorbelia.biz.product.view.SpecDialogFactory;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.DialogCallback;
import com.zalvania.base.view.DropPopup;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseProductSpecColorActivity extends BaseHttpActivity {
    @BindView(R.id.specListView)
    protected RecyclerView specListView;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    /**
     * Model shown by the adapter; refreshGroups replaces this reference with the list it is given,
     * so a reference held from before a refresh may no longer be the shown list.
     */
    protected List<ProdSpecTmplLabelGroupVO> labelGroups = new ArrayList();
    /**
     * Passed to the adapter's setSelectable; flipped by the eye button and the show-seq menu
     * entry, and setPageMode sets it true only for mode 4.
     */
    protected boolean seqHidden = false;
    /**
     * Chooses whether each group's spec list or color list is read and edited throughout.
     */
    protected boolean isSpecMode = true;
    /**
     * Passed to the adapter as read-only and to the add and edit dialogs; in color mode it also
     * switches on the color-number check.
     */
    protected boolean colorNumberRequired = false;
    /**
     * Selects behaviour per tap: for example mode 3 toggles selection on item taps, and mode 2
     * sends item edits to the sequence dialog and the add button to onSortRequested.
     */
    protected int pageMode = 1;

    protected ProdLabelGroupAdapter labelGroupAdapter;
    SpecDialogFactory specDialogs;
    public DimColorFormatter specUtil;
    private ImagePickerController imagePicker;
    /**
     * editGroupIndex and editItemIndex remember the item pickPhoto was opened for, because the
     * photo result arrives later in onSuccess or onActivityResult.
     */
    private int editGroupIndex;
    private int editItemIndex;
    /**
     * Items whose removal was confirmed in moveToDeleted, kept after they leave their group's
     * list.
     */
    List<ProdSpecVOSubmit> deletedItems = new ArrayList();
    /**
     * JSON of labelGroups that isDirty compares against; while it is empty isDirty reports false.
     */
    protected String savedSnapshot;
    protected String stagedValue;

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate and is later handed to the image picker in
        // initImagePicker.
        name = BaseProductSpecColorActivity.class.getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        specDialogs = SpecDialogFactory.create(this);
        specUtil = DimColorFormatter.newInstance(activity);
        // loadData runs before setupList so whatever it puts in labelGroups, pageMode or the flags
        // is read when the adapter is constructed.
        loadData();
        setupList();
        initOthers();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        dismissFocus();
        return super.dispatchTouchEvent(event);
    }

    protected abstract String getTitleText();
    protected abstract void loadData();
    protected abstract void initOthers();

    /**
     * Builds a fresh adapter and image picker from the current fields; setPageMode calls it again,
     * so the listener and picker are recreated on every mode change.
     */
    protected void setupList() {
        updateTitleAndSubmit();
        initImagePicker();
        labelGroupAdapter = new ProdLabelGroupAdapter(activity, this.pageMode, this.isSpecMode, this.labelGroups);
        labelGroupAdapter.setSelectable(seqHidden);
        labelGroupAdapter.setReadOnly(colorNumberRequired);
        specListView.setLayoutManager(new LinearLayoutManager(this));
        specListView.setAdapter(labelGroupAdapter);

        labelGroupAdapter.setListener(new ProdLabelGroupAdapter.LabelGroupListener() {
            @Override
            public void onSpecClick(int groupIdx, int itemIdx) {
                // In mode 3 an item tap toggles selection; in other modes it opens the edit and
                // delete menu.
                if (pageMode == 3) {
                    handleItemSelect(groupIdx, itemIdx);
                } else {
                    showItemActionDialog(groupIdx, itemIdx);
                }
            }

            @Override
            public void onSpecChildClick(int groupIdx, int itemIdx) {
                pickPhoto(groupIdx, itemIdx);
            }

            @Override
            public void onLabelNameClick(View view, int groupIdx) {
                showGroupActionDialog(groupIdx);
            }

            @Override
            public void onStatusClick(int groupIdx) {
                // Turning a group on while another group has selected items asks for confirmation
                // first; turning it off, or on with no other selection, applies at once and
                // recomputes multiSelected.
                boolean newState = !getLabelGroup(groupIdx).getLocalSelected();
                if (newState && hasOtherSelectedGroup(groupIdx)) {
                    confirmSelectGroup(groupIdx);
                } else {
                    setGroupSelected(groupIdx, newState);
                    updateMultiFlag();
                }
            }

            @Override
            public void onSpecAddClick(int groupIdx) {
                if (pageMode == 2) {
                    onSortRequested();
                } else {
                    addItemDialog(groupIdx);
                }
            }

            @Override
            public void onFavoriteClick(int groupIdx) {
                // Clears every default flag and then sets the tapped one, so exactly one group is
                // default afterwards.
                Iterator it = labelGroups.iterator();
                while (it.hasNext()) {
                    ((ProdSpecTmplLabelGroupVO) it.next()).setDefaultFlag(false);
                }
                labelGroups.get(groupIdx).setDefaultFlag(true);
                refreshGroups(labelGroups);
            }
        });
    }

    protected void onSortRequested() {
    }

    private void initImagePicker() {
        imagePicker = new ImagePickerController();
        imagePicker.init(activity, name, new ImagePickerController.ImagePickerView() {
            @Override
            public void onSuccess(List<FileInfoVO> fileInfos, String message) {
                // Only the first uploaded file is used and the list must not be empty; its id goes
                // to the item recorded by pickPhoto.
                long photoId = fileInfos.get(0).getId();
                getItem(editGroupIndex, editItemIndex).setPhoto(photoId);
                refreshGroups(labelGroups);
            }

            @Override
            public void onImagesSelected(ArrayList<ImageItem> images) {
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
            public void onFailed(String message) {
            }
        });
    }

    public void showGroupActionDialog(final int groupIdx) {
        final SpecColorOperateDialog dialog = new SpecColorOperateDialog(activity, R.style.spec_color_edit_dialog);
        dialog.findViewById(this.activity.getResources().getIdentifier("android:id/titleDivider", null, null)).setBackgroundColor(0);
        dialog.show();
        dialog.setCopyCreateClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showLabelGroupDialog(LABEL_COPY_CREATE, groupIdx);
                dialog.dismiss();
            }
        });
        dialog.setEditClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showLabelGroupDialog(LABEL_EDIT, groupIdx);
                dialog.dismiss();
            }
        });
        dialog.setDeleteOption(new View.OnClickListener() {
            public void onClick(View view) {
                confirmDeleteGroup(groupIdx);
                dialog.dismiss();
            }
        }, getString(pageMode == 1 || pageMode == 2 ? R.string.operate : R.string.delete));
    }

    /**
     * Modes for showLabelGroupDialog: create, copy an existing group into a new one, or rename.
     */
    private static final int LABEL_CREATE = 1;
    private static final int LABEL_COPY_CREATE = 2;
    private static final int LABEL_EDIT = 3;

    private void showLabelGroupDialog(final int mode, final int groupIdx) {
        ServiceLocator.getInstance().getService(IDialogService.class).showCustomDialog(new InputDialogListener() {
            public void setup(Context context, DialogBuilder dialogBuilder) {
                dialogBuilder.setInputType(4096);
                dialogBuilder.setResToast(R.string.str_content_not_null);
                if (mode == LABEL_EDIT) {
                    dialogBuilder.setResTitle(R.string.prod_edit_label_group);
                    // A negative index prefills an empty name.
                    dialogBuilder.setMessage(groupIdx >= 0 ? labelGroups.get(groupIdx).getName() : "");
                } else {
                    dialogBuilder.setResTitle(R.string.prod_create_label_group);
                }
                dialogBuilder.setResHint(R.string.prod_input_label_group_hint);
            }

            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog managedDialog, String inputText) {
                // Returns the helper's result, which is true when the name was rejected and false
                // after the group was created or renamed; text failing checkTextValid returns
                // false without calling either helper.
                if (specUtil.checkTextValid(inputText)) {
                    return mode == LABEL_EDIT ? renameLabelGroup(inputText, groupIdx) : createLabelGroup(inputText, mode, groupIdx);
                }
                return false;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onClear() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    protected void showMoreMenu(int mode) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.prod_popu_more_spec_color, null);
        LinearLayout ll_create_label_group = contentView.findViewById(R.id.ll_create_label_group);
        LinearLayout ll_edit_status = contentView.findViewById(R.id.ll_edit_status);
        LinearLayout ll_show_seq = contentView.findViewById(R.id.ll_show_seq);
        ImageView iv_show_seq = contentView.findViewById(R.id.iv_show_seq);
        TextView tv_show_seq = contentView.findViewById(R.id.tv_show_seq);
        iv_show_seq.setImageResource(seqHidden ? R.mipmap.ic_prod_more_popu_eye_open : R.mipmap.ic_prod_more_popu_eye_close);
        tv_show_seq.setText(getString(seqHidden ? R.string.prod_hide_seq : R.string.prod_show_seq));
        // Create is always offered; the status entry appears only in mode 3 and the sequence
        // toggle only in mode 5.
        ll_edit_status.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
        ll_show_seq.setVisibility(mode == 5 ? View.VISIBLE : View.GONE);

        final DropPopup popup = new DropPopup.Builder(activity).setContentView(contentView).setDimBackground(true).setDimAmount(0.7f).build().showAsDropDown(ll_submit, 0, 20);
        ll_create_label_group.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showLabelGroupDialog(LABEL_CREATE, -1);
                popup.dismiss();
            }
        });
        ll_edit_status.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Switching to mode 4 rebuilds the whole list through setPageMode.
                setPageMode(4);
                popup.dismiss();
            }
        });
        ll_show_seq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Flips seqHidden on the existing adapter without rebuilding it, unlike the status
                // entry.
                seqHidden = !seqHidden;
                labelGroupAdapter.setSelectable(seqHidden);
                popup.dismiss();
            }
        });
    }

    /**
     * seqHidden is set from the new mode on every call, discarding any earlier toggle.
     */
    public void setPageMode(int mode) {
        this.pageMode = mode;
        this.seqHidden = mode == 4;
        setupList();
    }

    /**
     * Adds the new group at index 0, so every existing group moves down one index. Returns true
     * when the name fails checkTextValid or checkLabelNameRepeat returns false, and false after
     * adding; mode 2 copies the items of groupIdx.
     */
    public boolean createLabelGroup(String groupName, int mode, int groupIdx) {
        boolean hasError;
        // -1 is passed here where renameLabelGroup passes the edited group's own index.
        if (!specUtil.checkTextValid(groupName) || !specUtil.checkLabelNameRepeat(groupName, -1, labelGroups)) {
            hasError = true;
        } else {
            hasError = false;
            ProdSpecTmplLabelGroupVO newGroup = new ProdSpecTmplLabelGroupVO();
            if (mode == 2) {
                // Default only when no group exists yet.
                newGroup.setDefaultFlag(labelGroups.size() == 0);
                try {
                    // Copies come from SerializeUtils.copyList and then get id, labelId and tmplId
                    // cleared and bizFlag reset. If copying throws, the trace is printed and the
                    // group is still added with whatever was set before the failure.
                    newGroup.setProdSpecTmplVOs(SerializeUtils.copyList(labelGroups.get(groupIdx).getProdSpecTmplVOs()));
                    newGroup.setProdColorTmplVOs(SerializeUtils.copyList(labelGroups.get(groupIdx).getProdColorTmplVOs()));
                    if (!SerializeUtils.isEmpty(newGroup.getProdSpecTmplVOs())) {
                        for (ProdSpecVOSubmit spec : newGroup.getProdSpecTmplVOs()) {
                            spec.setId(null);
                            spec.setLabelId(null);
                            spec.setTmplId(null);
                            spec.setBizFlag(false);
                        }
                    }
                    if (!SerializeUtils.isEmpty(newGroup.getProdColorTmplVOs())) {
                        for (ProdSpecVOSubmit color : newGroup.getProdColorTmplVOs()) {
                            color.setId(null);
                            color.setLabelId(null);
                            color.setTmplId(null);
                            color.setBizFlag(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            newGroup.setName(groupName);
            // Ensures a list for the current mode when the copy left it empty or none was set.
            if (isSpecMode) {
                if (SerializeUtils.isEmpty(newGroup.getProdSpecTmplVOs())) {
                    newGroup.setProdSpecTmplVOs(new ArrayList());
                }
            } else {
                if (SerializeUtils.isEmpty(newGroup.getProdColorTmplVOs())) {
                    newGroup.setProdColorTmplVOs(new ArrayList());
                }
            }
            labelGroups.add(0, newGroup);
            labelGroupAdapter.notifyDataSetChanged();
        }
        return hasError;
    }

    /**
     * Returns true when the name is rejected, matching createLabelGroup; the repeat check is given
     * this group's index.
     */
    public boolean renameLabelGroup(String newName, int groupIdx) {
        boolean valid = specUtil.checkTextValid(newName) && specUtil.checkLabelNameRepeat(newName, groupIdx, labelGroups);
        if (valid) {
            labelGroups.get(groupIdx).setName(newName);
            labelGroupAdapter.notifyDataSetChanged();
        }
        return !valid;
    }

    /**
     * A group with id 0 goes straight to the local removal confirm. Otherwise the id is sent to
     * saveSpecColorUnit: true shows the business-delete hint and keeps the group, false leads to
     * the local confirm, and null does nothing.
     */
    private void confirmDeleteGroup(final int groupIdx) {
        long groupId = labelGroups.get(groupIdx).getId();
        if (groupId == 0) {
            confirmRemoveGroup(groupIdx);
        } else {
            ServiceLocator.getInstance().getService(IProdSpecColorUnitRepositoryService.class).saveSpecColorUnit(isSpecMode, String.valueOf(groupId)).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean success) {
                    if (success != null) {
                        if (success) {
                            ToastUtils.showShortToastWithFallback(activity, getString(R.string.prod_label_group_biz_delete_hint));
                        } else {
                            confirmRemoveGroup(groupIdx);
                        }
                    }
                }
            });
        }
    }

    /**
     * Marks the group, then each of its items. Selecting skips an item whose name matches,
     * case-sensitively, a selected item with another id, and any such clash turns the group flag
     * back off. Example: group B holds Red and Blue while Red from group A is selected; Blue
     * becomes selected, B's Red stays unselected and B ends unselected. Deselecting leaves items
     * with bizFlag selected.
     */
    public void setGroupSelected(int groupIdx, boolean selected) {
        getLabelGroup(groupIdx).setLocalSelected(selected);
        boolean hasConflict = false;
        for (ProdSpecVOSubmit item : getItemsOfGroup(groupIdx)) {
            if (selected) {
                boolean conflict = false;
                for (ProdSpecVOSubmit selectedItem : getSelectedItems()) {
                    if (selectedItem.getName().equals(item.getName()) && selectedItem.getId() != item.getId()) {
                        conflict = true;
                        break;
                    }
                }
                if (conflict) {
                    hasConflict = true;
                    item.setLocalSelected(false);
                } else {
                    item.setLocalSelected(true);
                }
            } else if (!item.getBizFlag()) {
                item.setLocalSelected(false);
            }
        }
        if (hasConflict) {
            getLabelGroup(groupIdx).setLocalSelected(false);
        }
        refreshGroups(labelGroups);
    }

    /**
     * Same walk as getSelectedItems, but an item must also report getAvailable.
     */
    public List<ProdSpecVOSubmit> getAvailableSelected() {
        List<ProdSpecVOSubmit> result = new ArrayList();
        for (int i = 0; i < labelGroups.size(); i++) {
            for (ProdSpecVOSubmit item : getItemsOfGroup(i)) {
                if (item.getLocalSelected() && item.getAvailable()) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Walks groups and items in order, collecting every locally selected item of the current mode.
     */
    public List<ProdSpecVOSubmit> getSelectedItems() {
        List<ProdSpecVOSubmit> result = new ArrayList();
        for (int i = 0; i < labelGroups.size(); i++) {
            for (ProdSpecVOSubmit item : getItemsOfGroup(i)) {
                if (item.getLocalSelected()) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public ProdSpecTmplLabelGroupVO getLabelGroup(int groupIdx) {
        return labelGroups.get(groupIdx);
    }

    public ProdSpecVOSubmit getItem(int groupIdx, int itemIdx) {
        return getItemsOfGroup(groupIdx).get(itemIdx);
    }

    /**
     * Same lookups as getItem and getItemsOfGroup, applied to a caller-given group list.
     */
    public ProdSpecVOSubmit getItemFrom(int groupIdx, int itemIdx, List<ProdSpecTmplLabelGroupVO> groupList) {
        return getItemsOfGroupFrom(groupIdx, groupList).get(itemIdx);
    }

    /**
     * No copy is made here, so removing from the returned list edits the group.
     */
    public List<ProdSpecVOSubmit> getItemsOfGroup(int groupIdx) {
        return isSpecMode ? labelGroups.get(groupIdx).getProdSpecTmplVOs() : labelGroups.get(groupIdx).getProdColorTmplVOs();
    }

    public List<ProdSpecVOSubmit> getItemsOfGroupFrom(int groupIdx, List<ProdSpecTmplLabelGroupVO> groupList) {
        return isSpecMode ? groupList.get(groupIdx).getProdSpecTmplVOs() : groupList.get(groupIdx).getProdColorTmplVOs();
    }

    public void showItemActionDialog(final int groupIdx, final int itemIdx) {
        final SpecColorOperateDialog dialog = new SpecColorOperateDialog(activity, R.style.spec_color_edit_dialog);
        dialog.findViewById(this.activity.getResources().getIdentifier("android:id/titleDivider", null, null)).setBackgroundColor(0);
        dialog.show();
        dialog.setEditClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // In mode 2 editing goes to the sequence-only dialog; other modes open the full
                // name edit handled by NameEditCallback.
                if (pageMode == 2) {
                    editItem(groupIdx, itemIdx);
                } else {
                    showItemEdit(groupIdx, itemIdx);
                }
                dialog.dismiss();
            }
        });
        dialog.setDeleteOption(new View.OnClickListener() {
            public void onClick(View view) {
                deleteSpecItem(groupIdx, itemIdx);
                dialog.dismiss();
            }
        }, getString(pageMode == 1 || pageMode == 2 ? R.string.operate : R.string.delete));
    }

    /**
     * On confirm clears localChecked, toggles the item and recomputes multiSelected; cancel only
     * closes the dialog.
     */
    public void confirmUnselectItem(ProdSpecVOSubmit item) {
        int hintRes = isSpecMode ? R.string.prod_spec_cancel_selected_hint : R.string.prod_color_cancel_selected_hint;
        specDialogs.showConfirmDialog(getString(hintRes), new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm, String inputValue) {
                if (confirm) {
                    item.setLocalChecked(false);
                    toggleItem(item);
                    updateMultiFlag();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * On confirm toggles the item and leaves multiSelected as hasOtherSelectedGroup set it; on
     * cancel recomputes the flag from the actual selection.
     */
    public void confirmSelectItem(ProdSpecVOSubmit item) {
        int hintRes = isSpecMode ? R.string.prod_spec_selected_group_hint : R.string.prod_color_selected_group_hint;
        specDialogs.showConfirmDialog(getString(hintRes), new CustomTipDialog.ConfirmListener() {
            public void onConfirm(Dialog dialog, boolean confirm, String inputValue) {
                if (confirm) {
                    toggleItem(item);
                } else {
                    updateMultiFlag();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Same pattern for a whole group: confirm selects it through setGroupSelected, cancel
     * recomputes multiSelected.
     */
    public void confirmSelectGroup(final int groupIdx) {
        int hintRes = isSpecMode ? R.string.prod_spec_selected_group_hint : R.string.prod_color_selected_group_hint;
        specDialogs.showConfirmDialog(getString(hintRes), new CustomTipDialog.ConfirmListener() {
            public void onConfirm(Dialog dialog, boolean confirm, String inputValue) {
                if (confirm) {
                    setGroupSelected(groupIdx, true);
                } else {
                    updateMultiFlag();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Id 0 or mode 6 confirms a local removal; modes 3, 4 and 5 ask deleteSpecColorUnit; other
     * modes ask checkBizStatus with only the spec id or only the color id filled. A true answer
     * leads to moveToDeleted, false to the plain removal confirm, null to nothing.
     */
    private void deleteSpecItem(final int groupIdx, final int itemIdx) {
        long itemId = getItemsOfGroup(groupIdx).get(itemIdx).getId();
        if (itemId == 0 || pageMode == 6) {
            confirmRemoveItem(groupIdx, itemIdx);
        } else if (pageMode == 4 || pageMode == 5 || pageMode == 3) {
            ServiceLocator.getInstance().getService(IProdSpecColorUnitRepositoryService.class).deleteSpecColorUnit(isSpecMode, String.valueOf(itemId)).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean success) {
                    if (success != null) {
                        if (success) {
                            moveToDeleted(groupIdx, itemIdx);
                        } else {
                            confirmRemoveItem(groupIdx, itemIdx);
                        }
                    }
                }
            });
        } else {
            ProdCheckBizStatusVO checkVO = new ProdCheckBizStatusVO();
            if (isSpecMode) {
                checkVO.setSpecId(itemId);
                checkVO.setColorId(null);
            } else {
                checkVO.setColorId(itemId);
                checkVO.setSpecId(null);
            }
            ServiceLocator.getInstance().getService(IProdSpecColorUnitRepositoryService.class).checkBizStatus(checkVO).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean available) {
                    if (available != null) {
                        if (available) {
                            moveToDeleted(groupIdx, itemIdx);
                        } else {
                            confirmRemoveItem(groupIdx, itemIdx);
                        }
                    }
                }
            });
        }
    }

    // Reports another selected group only once in a row; the next call resets it
    public boolean hasOtherSelectedGroup(int skipGroupIdx) {
        // Groups are compared by name, not index, and only the first other group with a selected
        // item decides the result; when no such group exists the flag is cleared.
        for (int i = 0; i < labelGroups.size(); i++) {
            boolean hasSelected = false;
            for (ProdSpecVOSubmit item : getItemsOfGroup(i)) {
                if (item.getLocalSelected()) {
                    hasSelected = true;
                    break;
                }
            }
            if (hasSelected && !labelGroups.get(i).getName().equals(labelGroups.get(skipGroupIdx).getName())) {
                if (!multiSelected) {
                    multiSelected = true;
                    return true;
                }
                return false;
            }
        }
        multiSelected = false;
        return false;
    }

    /**
     * Written by hasOtherSelectedGroup and updateMultiFlag; it goes true after a first positive
     * report from hasOtherSelectedGroup or once more than one group holds a selected item.
     */
    boolean multiSelected;

    /**
     * Case-insensitive match against the selected items of all groups, including the tapped item's
     * own group.
     */
    public boolean hasSelectedName(String name) {
        for (ProdSpecVOSubmit item : getSelectedItems()) {
            if (item.getName().toLowerCase().equals(name.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when groups exist, a snapshot exists and the GsonUtils.toJson2 output differs from
     * it; the XOR with true negates equals.
     */
    public boolean isDirty() {
        boolean dirty;
        if (!SerializeUtils.isEmpty(labelGroups) && !TextUtils.isEmpty(savedSnapshot)) {
            String currentState = GsonUtils.toJson2(labelGroups);
            dirty = true ^ savedSnapshot.equals(currentState);
        } else {
            dirty = false;
        }
        return dirty;
    }

    /**
     * Checks run in order and the first match wins: a name already selected anywhere blocks
     * selecting; a selected item with bizFlag cannot be unselected; selecting while another group
     * has a selection asks first; an unselected item, or a selected one with localChecked false,
     * toggles at once; a selected and checked item asks before unselecting. Example: tapping an
     * unselected Red while red is selected only shows the repeat toast.
     */
    public void handleItemSelect(int groupIdx, int itemIdx) {
        ProdSpecVOSubmit item = getItem(groupIdx, itemIdx);
        if (!item.getLocalSelected() && hasSelectedName(item.getName())) {
            if (isSpecMode) {
                ToastUtils.showShortToastWithFallback(activity, getString(R.string.prod_spec_selected_group_repeat));
            } else {
                ToastUtils.showShortToastWithFallback(activity, getString(R.string.prod_color_selected_group_repeat));
            }
        } else if (item.getLocalSelected() && item.getBizFlag()) {
            ToastUtils.showShortToastWithFallback(activity, isSpecMode ? getString(R.string.prod_selected_spec_biz_unable_cancel) : getString(R.string.prod_selected_color_biz_unable_cancel));
        } else if (!item.getLocalSelected() && hasOtherSelectedGroup(groupIdx)) {
            confirmSelectItem(item);
        } else if (!item.getLocalSelected() || !item.getLocalChecked()) {
            toggleItem(item);
            updateMultiFlag();
        } else {
            confirmUnselectItem(item);
        }
    }

    /**
     * Flips selection, lets the formatter recompute group selection from the items, then redraws.
     */
    public void toggleItem(ProdSpecVOSubmit item) {
        item.setLocalSelected(!item.getLocalSelected());
        specUtil.refreshLabelGroupSelected(isSpecMode, labelGroups);
        refreshGroups(labelGroups);
    }

    /**
     * True in spec mode, for an empty number, or when the formatter accepts the number as content.
     */
    final boolean checkColorNumber(String colorNumber) {
        return isSpecMode || TextUtils.isEmpty(colorNumber) || specUtil.checkContentValid(isSpecMode, colorNumber);
    }

    public void showItemEdit(int groupIdx, int itemIdx) {
        List<ProdSpecVOSubmit> items = getItemsOfGroup(groupIdx);
        ProdSpecVOSubmit item = items.get(itemIdx);
        specDialogs.showEditSpecDialog(isSpecMode, colorNumberRequired, item, new NameEditCallback(this, itemIdx, items, item));
    }

    public void addItemDialog(final int groupIdx) {
        final List<ProdSpecVOSubmit> items = getItemsOfGroup(groupIdx);
        // New items are offered the next sequence after the group's maximum; a maximum of 7
        // proposes 8.
        long nextSeq = specUtil.getMaxSeq(items) + 1L;
        specDialogs.showAddSpecDialog(isSpecMode, colorNumberRequired, nextSeq, new DialogCallback() {
            public void onConfirm(final Dialog dialog, final String name, final String seq) {
                // Only SpecColorEditDialog provides a color number; other dialogs give an empty
                // string.
                String colorNumber = dialog instanceof SpecColorEditDialog ? ((SpecColorEditDialog) dialog).getColorNumber() : "";
                if (specUtil.checkContentValid(isSpecMode, name)
                        && (isSpecMode || !colorNumberRequired || checkColorNumber(colorNumber))) {
                    // A failed repeat check keeps the dialog open, and so does a failed name or
                    // number check.
                    if (specUtil.checkSpecNameRepeat(isSpecMode, name, -1, items)) {
                        // Passes whether the name is absent from the selected items, then
                        // recomputes group selection.
                        specUtil.addSpecSimple(isSpecMode, name, colorNumber, seq, !hasSelectedName(name), items);
                        specUtil.refreshLabelGroupSelected(isSpecMode, labelGroups);
                        refreshGroups(labelGroups);
                        dialog.dismiss();
                        // In color mode with the owner's image flag set, the photo picker opens
                        // for the item at the group's last index.
                        if (!isSpecMode && items.size() > 0 && OwnerVO.getOwnerVO().getOwnerItemVO().isImgFlag()) {
                            pickPhoto(groupIdx, items.size() - 1);
                        }
                    } else {
                        dismissFocus();
                    }
                }
            }
        });
    }

    final void dismissFocus() {
    }

    /**
     * Removal uses the index captured when the dialog opened.
     */
    protected void confirmRemoveItem(final int groupIdx, final int itemIdx) {
        int hintRes = isSpecMode ? R.string.product_tip_delete_spec : R.string.product_tip_delete_color;
        specDialogs.showConfirmDialog(getString(hintRes), new CustomTipDialog.ConfirmListener() {
            public void onConfirm(Dialog dialog, boolean confirm, String inputValue) {
                if (confirm) {
                    getItemsOfGroup(groupIdx).remove(itemIdx);
                    labelGroupAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
    }

    public void editItem(final int groupIdx, final int itemIdx) {
        final List<ProdSpecVOSubmit> items = getItemsOfGroup(groupIdx);
        final ProdSpecVOSubmit item = items.get(itemIdx);
        specDialogs.showEditSeqDialog(item, new DialogCallback() {
            public void onConfirm(Dialog dialog, String name, String seq) {
                // Only name and sequence change here; the color number is kept from the item.
                specUtil.updateSpec(isSpecMode, name, item.getColorNumber(), seq, items, itemIdx);
                refreshGroups(labelGroups);
                dialog.dismiss();
            }
        });
    }

    /**
     * On confirm the item is recorded in deletedItems before it leaves the group list, using the
     * index captured when the dialog opened.
     */
    protected void moveToDeleted(final int groupIdx, final int itemIdx) {
        specDialogs.showUnavailableDialog(isSpecMode, new MultiTipDialog.OnTipClickListener() {
            public void onButtonClick(Dialog dialog, boolean confirm, String inputValue, boolean extra, boolean flag) {
                if (confirm) {
                    deletedItems.add(getItem(groupIdx, itemIdx));
                    getItemsOfGroup(groupIdx).remove(itemIdx);
                    labelGroupAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * At least one group must remain; when a removal leaves exactly one, that group becomes
     * default.
     */
    protected void confirmRemoveGroup(final int groupIdx) {
        if (labelGroups.size() <= 1) {
            ToastUtils.showShortToastWithFallback(this, getString(R.string.prod_labe_group_keep_one));
        } else {
            specDialogs.showConfirmDialog(getString(R.string.prod_confirm_delete), new CustomTipDialog.ConfirmListener() {
                public void onConfirm(Dialog dialog, boolean confirm, String inputValue) {
                    if (confirm) {
                        labelGroups.remove(groupIdx);
                        if (labelGroups.size() == 1) {
                            labelGroups.get(0).setDefaultFlag(true);
                        }
                        labelGroupAdapter.notifyDataSetChanged();
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Counts groups that hold at least one selected item and stops once the count passes one.
     * Example: A selected, B none, C selected sets multiSelected true on reaching C; a single
     * selected group sets it false.
     */
    public void updateMultiFlag() {
        int selectedGroups = 0;
        for (int i = 0; i < labelGroups.size(); i++) {
            for (ProdSpecVOSubmit item : getItemsOfGroup(i)) {
                if (item.getLocalSelected()) {
                    selectedGroups++;
                    break;
                }
            }
            if (selectedGroups > 1) {
                multiSelected = true;
                return;
            }
        }
        multiSelected = false;
    }

    /**
     * Stores the given list itself as labelGroups and hands it to the adapter. null becomes a new
     * empty list, in mode 6 an empty list gets one blank group, and each group's list for the
     * current mode is replaced by a new ArrayList when empty.
     */
    public void refreshGroups(List<ProdSpecTmplLabelGroupVO> groups) {
        if (groups == null) {
            groups = new ArrayList();
        }
        if (groups.size() == 0 && pageMode == 6) {
            groups.add(new ProdSpecTmplLabelGroupVO());
        }

        for (ProdSpecTmplLabelGroupVO group : groups) {
            if (isSpecMode) {
                if (SerializeUtils.isEmpty(group.getProdSpecTmplVOs())) {
                    group.setProdSpecTmplVOs(new ArrayList());
                }
            } else if (SerializeUtils.isEmpty(group.getProdColorTmplVOs())) {
                group.setProdColorTmplVOs(new ArrayList());
            }
        }
        labelGroups = groups;
        labelGroupAdapter.setLabelGroups(groups);
    }

    /**
     * Indices are stored first because the result arrives later. A photo id of 0 counts as no
     * photo and opens the picker; otherwise the photo screen opens with request code 1011, handled
     * in onActivityResult.
     */
    private void pickPhoto(int groupIdx, int itemIdx) {
        editGroupIndex = groupIdx;
        editItemIndex = itemIdx;
        if (getItem(groupIdx, itemIdx).getPhoto() != 0L) {
            List<Long> photoIds = new ArrayList();
            photoIds.add(getItem(groupIdx, itemIdx).getPhoto());
            startActivityForResult(ProductPhotoActivity.createIntent(this, true, photoIds), 1011);
        } else {
            imagePicker.showPickerDialog(1);
        }
    }

    private void updateTitleAndSubmit() {
        ((TextView) this.findViewById(com.zalvania.base.R.id.title_txt)).setText(getTitleText());
        // The button is always shown; its icon is the eye in modes 1, 2 and 6, an add icon in mode
        // 4, and a more icon otherwise.
        ll_submit.setVisibility(View.VISIBLE);
        if (isEyeToggleMode()) {
            iv_submit.setImageResource(seqHidden ? R.mipmap.ic_prod_tab_eye_open : R.mipmap.ic_prod_tab_eye_close);
        } else if (pageMode == 4) {
            iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        } else {
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
        }
    }

    /**
     * Modes in which the submit button toggles seqHidden instead of opening a menu;
     * NameEditCallback also skips its bound-product warning in these modes.
     */
    final boolean isEyeToggleMode() {
        return pageMode == 1 || pageMode == 2 || pageMode == 6;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is forwarded to the picker only for result codes 1004 and 1005.
        if (requestCode == 100) {
            if (resultCode == 1004 || resultCode == 1005) {
                imagePicker.onActivityResult2(requestCode, resultCode, data);
            }
        } else if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            // A missing extra yields 0, which is stored as the item's photo id like any other
            // value.
            Long uploadId = data.getLongExtra("uploadPhotoId", 0L);
            getItem(editGroupIndex, editItemIndex).setPhoto(uploadId);
            refreshGroups(labelGroups);
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void specClicked(View view) {
        // A click for which throttler.check returns true is dropped.
        if (throttler.check(view.getId())) return;

        if (view.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_submit) {
            // Eye modes flip seqHidden and update the icon in place; mode 4 creates a group
            // directly; other modes open the more menu.
            if (isEyeToggleMode()) {
                seqHidden = !seqHidden;
                iv_submit.setImageResource(seqHidden ? R.mipmap.ic_prod_tab_eye_open : R.mipmap.ic_prod_tab_eye_close);
                labelGroupAdapter.setSelectable(seqHidden);
            } else if (pageMode == 4) {
                showLabelGroupDialog(LABEL_CREATE, -1);
            } else {
                showMoreMenu(pageMode);
            }
        }
    }
}
