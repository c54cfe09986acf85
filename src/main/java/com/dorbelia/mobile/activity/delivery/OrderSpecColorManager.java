/*
 * Keeps the size (spec) and color choices for one order line in step with the screen, the order
 * and the server. It holds full lists of available items and shown lists of at most five of them,
 * and mirrors every selection into orderDetail, its dimension attribute object and the product's
 * own lists. Creates, edits, deletes and searches are posted through httpRequester under
 * requestTag, and each reply comes back through onRequestResult keyed by its path. Child pages get
 * and return data through Intents and TransferStore. initWith must run before any other call, and
 * refreshProduct then fills the lists. When availability display is on, availableMap keys of the
 * form "colorId@specId" decide which items of one kind are highlighted against the chosen item of
 * the other.
 */
package com.dorbelia.mobile.activity.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.OrderSpecColorMoreActivity;
import com.dorbelia.biz.product.activity.ProductSpecColorSelectedActivity;
import com.dorbelia.biz.product.bean.ProdCheckBizStatusVO;
import com.dorbelia.biz.product.bean.ProdSpecColorUpdateVO;
import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.biz.product.view.SpecColorEditDialog;
import com.dorbelia.biz.product.view.SpecColorOperateDialog;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.event.ProdSpecRepo;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.DialogCallback;
import com.zalvania.base.util.SerializableMap;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:
 * 本类作为订单中尺码颜色的功能管理类
 * 负责尺码颜色的选择、新增、编辑和删除
 */
public class OrderSpecColorManager {
    /**
     * Host activity, set in initWith, used for resources, toasts, dialogs and starting child
     * pages.
     */
    private Activity activity;
    /**
     * Binding that draws both lists and the dialogs; each list change in this class is followed by
     * a notify call on it so the adapters redraw.
     */
    private BaseOrderProductInfoViewBinding productInfoBinding;
    /**
     * Order line whose chosen spec and color ids are written here, together with the names, photo
     * id and color number in its dimension attribute object; the product's full spec and color
     * lists are also read from and written back to it.
     */
    protected OrderDetailVO orderDetail;
    /**
     * Posts every request with requestTag; replies are expected to reach onRequestResult.
     */
    protected HttpManager httpRequester;
    private OwnerVO ownerVO;
    /**
     * Product id as text; searchItems and toDisplayList parse it with Long.valueOf, so it must
     * hold a number by then.
     */
    protected String prodId;
    /**
     * Sent as prodDivideType on every create, update and delete, and used to ask productFlags
     * about strict mode; initWith reduces any value containing "process" to "process".
     */
    protected String divideType;
    /**
     * Flags that turn the spec and color sections on or off, switch strict mode (no long-press
     * menu, no add offer after an empty search) and control color number entry.
     */
    protected OrderProductFlags productFlags;

    /**
     * Gson needs these reflected generic types so each reply is parsed into an HttpResult with the
     * right payload type.
     */
    protected Type prodVoType = new TypeToken<HttpResult<ProdVO>>() {
    }.getType();

    protected Type deleteResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type specCreateType = new TypeToken<HttpResult<ProdSpecVOSubmit>>() {
    }.getType();
    protected Type colorCreateType = new TypeToken<HttpResult<ProdSpecVOSubmit>>() {
    }.getType();
    protected Type specColorListType = new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
    }.getType();
    protected Type updateResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    /**
     * Full lists hold only available items (addColorItem and addSpecItem drop the rest); shown
     * lists hold at most five of them. Both usually share the same objects, so a selection flag
     * set through one list shows in the other.
     */
    public List<ProdSpecVOSubmit> colorList = new ArrayList<>();
    public List<ProdSpecVOSubmit> specList = new ArrayList<>();
    public List<ProdSpecVOSubmit> displayColorList = new ArrayList<>();
    public List<ProdSpecVOSubmit> displaySpecList = new ArrayList<>();
    /**
     * Position in the shown list of the last long-pressed item; pressedItem, deleteSelected and
     * deleteItem read it, so they must only run after a long-press has set it. Stays -1 until
     * then.
     */
    private int selectedIndex = -1;
    /**
     * True when the long-pressed item is a spec; set in checkBizStatus and read later by the edit,
     * update and delete steps to pick the spec or color endpoint.
     */
    private boolean specMode = false;
    /**
     * "spec" or "color", set through setItemType; chooses which section searchItems, the search
     * reply and the add dialog work on. Empty by default, in which case refreshByType does
     * nothing.
     */
    private String itemType = "";


    protected String requestTag = null;

    /**
     * Latest edit dialog; the update replies read the name, number and color number back from it,
     * so it has to stay the same dialog between sending an update and handling its reply.
     */
    private SpecColorEditDialog specColorEditDialog;
    /**
     * Built once on first use and reused; its listener reads itemType at click time.
     */
    protected MultiTipDialog addDialog;

    /**
     * When true, refreshProduct first clears order selections that are no longer available.
     */
    private boolean autoSelectFlag = false;
    /**
     * Listener told about selection changes; the selection paths check it for null first.
     */
    SelectionListener callback;

    /**
     * Chooses the create flow: when true, names are checked only within the same list and a new
     * item is inserted after the head without selection; when false, a duplicate name selects the
     * existing item and a new item becomes the selection.
     */
    private Boolean nameCheckFlag = Boolean.FALSE;

    /**
     * Availability keys of the form "colorId@specId" (values are empty strings and unused); null
     * leaves every item unhighlighted by isPairAvailable once the other kind is chosen. Set by
     * setAvailableMap or from a child page result.
     */
    private Map<String, String> availableMap;

    // 判断是否显示可用颜色和可用尺码
    private boolean showAvailableFlag;

    /**
     * Adds the item returned by a create reply as the new selection: clears the flags in both
     * lists of that kind, puts it first in both, trims the shown list back to five, writes it into
     * the order and copies the full list into the product. Example: with five colors shown, the
     * new one makes six and the old fifth at index 5 is dropped from the shown list only.
     */
    private void applyCreatedItem(boolean isSpec, HttpResult data) {
        ProdSpecVOSubmit ps;
        if (isSpec) {
            ps = (ProdSpecVOSubmit) data.getData();
            // clearSelectionFlags returns the same list object, so the binding keeps pointing at
            // the list it was given.
            displaySpecList = clearSelectionFlags(displaySpecList);
            specList = clearSelectionFlags(specList);
            ps.setLocalSelected(true);
            specList.add(0, ps);
            displaySpecList.add(0, ps);
            if (displaySpecList.size() > 5) {
                displaySpecList.remove(5);
            }
            productInfoBinding.notifySpecListChanged();
            orderDetail.setSpecId(ps.getId());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(ps.getId());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(ps.getName());
            // replaceList clears the product's list and refills it from specList; it may return a
            // new list when the product's was empty, hence the setter.
            orderDetail.getProduct().setSpecList(replaceList(orderDetail.getProduct().getSpecList(), specList));
            updateMoreButton(true);
            if (callback != null) {
                callback.onSpecChanged();
            }
        } else {
            ps = (ProdSpecVOSubmit) data.getData();
            displayColorList = clearSelectionFlags(displayColorList);
            colorList = clearSelectionFlags(colorList);
            ps.setLocalSelected(true);
            colorList.add(0, ps);
            displayColorList.add(0, ps);
            if (displayColorList.size() > 5) {
                displayColorList.remove(5);
            }
            productInfoBinding.notifyColorListChanged();
            orderDetail.setColorId(ps.getId());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(ps.getPhoto());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(ps.getId());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(ps.getName());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(ps.getColorNumber());
            orderDetail.getProduct().setColorList(replaceList(orderDetail.getProduct().getColorList(), colorList));
            updateMoreButton(false);
            // A color change notifies both listeners, matching selectColor.
            if (callback != null) {
                callback.onColorChanged();
                callback.onSpecChanged();
            }
        }

        // Pairs the new item with every item of the other kind in availableMap, then recomputes
        // the other kind's highlight against the new id.
        if (showAvailableFlag) {
            recordAvailablePair(isSpec, ps);
            if (isSpec) {
                updateColorAvailability(ps.getId(), displayColorList);
            } else {
                updateSpecAvailability(ps.getId(), displaySpecList);
            }
        }

        // Sets the flag again after the availability steps and before the cut controller is told
        // about the change.
        ps.setLocalSelected(true);
        notifyCacheChanged();
    }

    /**
     * Rebuilds both color lists from the product's color list: sorts it with the order's color
     * first, clears both lists, then adds each available item through addColorItem with its
     * selection flag set from the order's color id, and finally sets visibility and the click
     * handlers.
     */
    private void refreshColorList() {
        ProdVO product = orderDetail.getProduct();
        List<ProdSpecVOSubmit> allColorList = product.getColorList();
        // Sorts the product's own list in place, so the product keeps the new order too.
        sortSelectedFirst(allColorList, true);
        colorList.clear();
        displayColorList.clear();

        // Zero stands for nothing chosen; markSelected and the availability checks treat it that
        // way.
        long specId = 0;
        long colorId = 0;

        if (null != orderDetail) {
            colorId = orderDetail.getColorId();
            specId = orderDetail.getSpecId();
        }

        // An empty or missing product list is replaced with a new empty list so later replaceList
        // and setter calls have a list to work on.
        if (SerializeUtils.isEmpty(allColorList)) {
            product.setColorList(new ArrayList<ProdSpecVOSubmit>());
        } else {
            if (null != this.colorList && this.colorList.size() > 0) {
                List<ProdSpecVOSubmit> temp = this.colorList;
                prioritizeSelected(temp, colorId, false, true);
                for (ProdSpecVOSubmit item : temp) {
                    item = markSelected(item, colorId);
                    updateColorAvailability(specId, displayColorList);
                    addColorItem(item);
                }
            } else {
                // Moves the chosen color into the first five when it sits lower, and clears the
                // order's color when its id is not in the list.
                prioritizeSelected(allColorList, colorId, false, true);
                for (ProdSpecVOSubmit item : allColorList) {
                    item = markSelected(item, colorId);
                    // Recomputes the highlight of every product color against the current spec on
                    // each pass before the item is added.
                    updateColorAvailability(specId, allColorList);
                    addColorItem(item);
                }
            }
        }

        productInfoBinding.notifyColorListChanged();
        // The click handlers are only installed when the color section is on.
        if (!productFlags.isColorFlag()) {
            productInfoBinding.setColorVisible(false);
        } else {
            productInfoBinding.setColorVisible(true);
            productInfoBinding.setColorItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A position one past the last shown item opens the add flow: the selection
                    // page in the shoes-and-hats module, otherwise an empty add dialog.
                    if (i == displayColorList.size()) {
                        if (ownerVO.getOwnerBizVO().isShoesHatsModuleFlag()) {
                            openSelectActivity(false);
                        } else {
                            showEditDialog(true, false, "", "");
                        }
                    } else {
                        // Same index for the full and shown list, since the shown list is the head
                        // of the full list here.
                        selectColor(i, i);
                    }
                }
            });

            // Long-press edit and delete is offered only outside strict mode.
            if (!productFlags.isStrictModeFlag(divideType)) {
                productInfoBinding.setColorItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
                        // Indices from the shown list are later matched to colorList and
                        // specList by id, since a search can replace the shown list with other
                        // items. selectedIndex stays set for the edit and delete that follow.
                        if (i < displayColorList.size()) {
                            selectedIndex = i;
                            checkBizStatus(false);
                        }

                        return true;
                    }
                });
            }
        }
    }

    /**
     * Sets each color's local availability flag from isPairAvailable against the given spec id;
     * spec id 0 marks every color available. Does nothing when availability display is off, the
     * list is empty or the map is null, and redraws the color list otherwise.
     */
    private void updateColorAvailability(long specId, List<ProdSpecVOSubmit> colors) {
        if (!showAvailableFlag) {
            return;
        }
        if (CollectionUtils.isNotEmpty(colors) && null != availableMap) {
            for (ProdSpecVOSubmit colorVO : colors) {
                colorVO.setLocalDimAvailable(isPairAvailable(specId, colorVO, false));
            }
            productInfoBinding.notifyColorListChanged();
        }
    }

    /**
     * Mirror of updateColorAvailability for specs, checked against a color id and redrawing the
     * spec list.
     */
    private void updateSpecAvailability(long colorId, List<ProdSpecVOSubmit> specs) {
        if (!showAvailableFlag) {
            return;
        }
        if (CollectionUtils.isNotEmpty(specs) && null != availableMap) {
            for (ProdSpecVOSubmit specVO : specs) {
                specVO.setLocalDimAvailable(isPairAvailable(colorId, specVO, true));
            }
            productInfoBinding.notifySpecListChanged();
        }
    }

    /**
     * Builds the spec list and its more button when the spec section is on, and only hides the
     * section otherwise.
     */
    private void refreshSpecSection() {
        if (productFlags.isSpecFlag()) {
            refreshSpecList();
            updateMoreButton(true);
        } else {
            productInfoBinding.setSpecVisible(false);
        }
    }

    /**
     * 根据库里是否有这对颜色尺码来决定是否要标亮这个颜色或尺码的背景
     * isSpec == true 的时候，changedId 是颜色 id，submitObj 是尺码
     */
    private boolean isPairAvailable(long changedId, ProdSpecVOSubmit submitObj, boolean isSpec) {
        // Example: color id 12 chosen and a spec with id 30 under check (isSpec true) gives key
        // "12@30"; the item counts as available only if the map holds that key. With a null map
        // and a nonzero id the result is false.
        boolean flag = true;
        // 只比较选中了颜色或尺码的，没有选择颜色或者尺码的时候，都视为可用
        if (0 != changedId) {
            String key = isSpec ? changedId + "@" + submitObj.getId() : submitObj.getId() + "@" + changedId;
            flag = null != availableMap && availableMap.containsKey(key);
        }
        return flag;
    }

    /**
     * Spec counterpart of refreshColorList: sorts the product's specs with the chosen one first,
     * rebuilds both spec lists from available items with flags from the order's spec id, then sets
     * visibility and handlers.
     */
    private void refreshSpecList() {
        ProdVO product = orderDetail.getProduct();
        List<ProdSpecVOSubmit> allSpecList = product.getSpecList();
        sortSelectedFirst(allSpecList, false);
        specList.clear();
        displaySpecList.clear();

        long specId = 0;
        long colorId = 0;

        if (null != orderDetail) {
            specId = orderDetail.getSpecId();
            colorId = orderDetail.getColorId();
        }

        if (SerializeUtils.isEmpty(allSpecList)) {
            product.setSpecList(new ArrayList<ProdSpecVOSubmit>());
        } else {
            if (null != this.specList && this.specList.size() > 0) {
                List<ProdSpecVOSubmit> temp = this.specList;
                prioritizeSelected(temp, specId, true, true);
                for (ProdSpecVOSubmit item : temp) {
                    item = markSelected(item, specId);
                    updateSpecAvailability(colorId, displaySpecList);
                    addSpecItem(item);
                }
            } else {
                // Moves the chosen spec into the first five when it sits lower, and clears the
                // order's spec when its id is not found.
                prioritizeSelected(allSpecList, specId, true, true);
                for (ProdSpecVOSubmit item : allSpecList) {
                    item = markSelected(item, specId);
                    // Highlights every product spec against the chosen color on each pass.
                    updateSpecAvailability(colorId, allSpecList);
                    addSpecItem(item);
                }
            }
        }

        productInfoBinding.notifySpecListChanged();
        if (!productFlags.isSpecFlag()) {
            productInfoBinding.setSpecVisible(false);
        } else {
            productInfoBinding.setSpecVisible(true);
            productInfoBinding.setSpecItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position after the last shown spec opens the add flow, as for colors.
                    if (i == displaySpecList.size()) {
                        if (ownerVO.getOwnerBizVO().isShoesHatsModuleFlag()) {
                            openSelectActivity(true);
                        } else {
                            showEditDialog(true, true, "", "");
                        }
                    } else {
                        // Same index for both lists, since the shown specs are the head of the
                        // full list here.
                        selectSpec(i, i);
                    }
                }
            });

            // Long-press edit and delete only outside strict mode.
            if (!productFlags.isStrictModeFlag(divideType)) {
                productInfoBinding.setSpecItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
                        if (i < displaySpecList.size()) {
                            selectedIndex = i;
                            // Asks whether the spec is in use before the edit and delete menu
                            // opens.
                            checkBizStatus(true);
                        }
                        return true;
                    }
                });
            }
        }

    }

    /**
     * Case-insensitive name match within one list, lowering both sides with the default locale;
     * items with a null name are skipped, and inputName must not be null.
     */
    private boolean hasNameIn(List<ProdSpecVOSubmit> vos, String inputName) {
        boolean has = false;
        for (ProdSpecVOSubmit item : vos) {
            if (null != item.getName() && item.getName().toLowerCase().equals(inputName.toLowerCase())) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * The flag is read inverted: true scans colorList and false scans specList. showEditDialog
     * passes !isSpec, so an added spec is checked against specList and an added color against
     * colorList.
     */
    private boolean hasDuplicateName(boolean isSpec, String inputName) {
        boolean has = false;
        if (isSpec) {
            for (ProdSpecVOSubmit item : colorList) {
                if (null != item.getName() && item.getName().toLowerCase().equals(inputName.toLowerCase())) {
                    has = true;
                    break;
                }
            }
        } else {
            for (ProdSpecVOSubmit item : specList) {
                if (null != item.getName() && item.getName().toLowerCase().equals(inputName.toLowerCase())) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    /**
     * Sends only the pressed item's id, with the other id null, and asks the repository whether it
     * is in use; each non-null answer opens the operate dialog with that result. specMode is
     * stored before the asynchronous answer so the dialog and the later edit and delete know the
     * kind.
     */
    private void checkBizStatus(boolean isDeleteSpec) {
        ProdCheckBizStatusVO checkBizStatusVO = new ProdCheckBizStatusVO();

        if (isDeleteSpec) {
            checkBizStatusVO.setSpecId(pressedItem(true).getId());
            checkBizStatusVO.setColorId(null);
        } else {
            checkBizStatusVO.setColorId(pressedItem(false).getId());
            checkBizStatusVO.setSpecId(null);
        }

        specMode = isDeleteSpec;

        ProdSpecRepo.getInstance().checkProdStatusUsed(checkBizStatusVO).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isUsed) {
                if (isUsed != null) {
                    showDeleteDialog(isUsed);
                }
            }
        });
    }

    /**
     * Resets the order's id and the matching attribute fields only when an id is set (greater than
     * 0); with nothing chosen it does nothing.
     */
    private void clearSelectedId(boolean isSpec) {
        if (isSpec) {
            if (orderDetail.getSpecId() > 0) {
                orderDetail.setSpecId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
            }
        } else {
            if (orderDetail.getColorId() > 0) {
                orderDetail.setColorId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
            }
        }
    }

    // 按名称查找颜色在显示列表中的位置，找不到时返回 0
    private int indexOfColorName(String inputName) {
        // Unlike hasNameIn, every shown item must have a non-null name, since its name is lowered
        // without a check.
        int index = 0;
        for (ProdSpecVOSubmit item : displayColorList) {
            if (item.getName().toLowerCase().equals(inputName.toLowerCase())) {
                return index;
            }

            index++;
        }
        return 0;
    }

    /**
     * Offers edit and delete for the pressed item. When the item is in use the delete button gets
     * the R.string.noes label and pressing it shows a tip instead of a delete confirmation.
     */
    private void showDeleteDialog(boolean isUsed) {
        final SpecColorOperateDialog operateDialog = new SpecColorOperateDialog(activity, R.style.spec_color_edit_dialog);
        int titleDividerId = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = operateDialog.findViewById(titleDividerId);
        // Makes the platform title divider of the dialog transparent.
        titleDivider.setBackgroundColor(Color.TRANSPARENT);
        operateDialog.show();
        operateDialog.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operateDialog.dismiss();
                // Edit reopens the edit dialog for the same pressed item (isAdd false) of the kind
                // stored in specMode.
                showEditDialog(false, specMode, "", "");
            }
        }).setDeleteOption(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operateDialog.dismiss();
                String type = specMode ? activity.getResources().getString(R.string.spect) : activity.getResources().getString(R.string.color);
                // isUsed is passed as isFinish: an item in use only gets a tip, an unused one gets
                // the delete confirmation.
                showUnavailableTip(type, isUsed);
            }
        }, isUsed ? activity.getResources().getString(R.string.noes) : activity.getResources().getString(R.string.delete));
        operateDialog.setCanceledOnTouchOutside(true);
    }

    // 按名称查找尺码在显示列表中的位置，找不到时返回 0
    private int indexOfSpecName(String inputName) {
        // Returns 0 when no shown spec has the name, so callers then use the first shown position;
        // names must be non-null.
        int index = 0;
        for (ProdSpecVOSubmit item : displaySpecList) {
            if (item.getName().toLowerCase().equals(inputName.toLowerCase())) {
                return index;
            }

            index++;
        }

        return 0;
    }


    /**
     * Sorts the list by the natural order of ProdSpecVOSubmit, then moves the order's chosen item
     * to index 0. The chosen item is found before sorting, by the order's color or spec id; an
     * empty or missing list is left alone.
     */
    private void sortSelectedFirst(List<ProdSpecVOSubmit> items, boolean isColor) {
        // 先判断一下商品是不是有规格颜色
        if (ParseUtils.isEmptyList(items)) {
            return;
        }

        // 重新排一下顺序，把当前单据被选中的颜色或者尺码放在最前面显示
        ProdSpecVOSubmit currentSelected = null;
        for (ProdSpecVOSubmit item : items) {
            long selectedId = isColor ? orderDetail.getColorId() : orderDetail.getSpecId();
            if (item.getId() == selectedId) {
                currentSelected = item;
                break;
            }
        }

        Collections.sort(items);

        if (null != currentSelected) {
            items.remove(currentSelected);

            if (items.isEmpty()) {
                items.add(currentSelected);
            } else {
                items.add(0, currentSelected);
            }
        }
    }

    private int indexOfId(List<ProdSpecVOSubmit> displayOrAllSpecList, long id) {
        // 得到该规格颜色在列表中的序号
        if (!displayOrAllSpecList.isEmpty()) {
            for (int i = 0; i < displayOrAllSpecList.size(); i++) {
                if (displayOrAllSpecList.get(i).getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Resolves selectedIndex through the shown list and returns the full-list object with the same
     * id, so edits land on the instance that is later copied into the product; falls back to the
     * shown object when the full list lacks that id.
     */
    private ProdSpecVOSubmit pressedItem(boolean isSpec) {
        ProdSpecVOSubmit shown = (isSpec ? displaySpecList : displayColorList).get(selectedIndex);
        List<ProdSpecVOSubmit> all = isSpec ? specList : colorList;
        int i = indexOfId(all, shown.getId());
        return i != -1 ? all.get(i) : shown;
    }

    /**
     * Plain constructor; initWith must follow before any other call.
     */
    public static OrderSpecColorManager newInstance() {
        OrderSpecColorManager msg = new OrderSpecColorManager();
        return msg;
    }

    /**
     * Copies the editable fields into an update object, adding the photo only for colors, and
     * posts to the spec or color update endpoint by specMode. The loading dialog shown here is
     * closed in the update branches of onRequestResult.
     */
    private void updateItem(ProdSpecVOSubmit item) {
        DialogHelper.getInstance().showLoadingDialog(false);
        ProdSpecColorUpdateVO vo = new ProdSpecColorUpdateVO();
        vo.setName(item.getName());
        vo.setSeq(item.getSeq());
        vo.setColorNumber(item.getColorNumber());
        if (!specMode) {
            vo.setPhoto(item.getPhoto());
        }
        vo.setId(item.getId());
        vo.setProdId(item.getProdId());
        vo.setProdDivideType(divideType);
        if (specMode) {
            httpRequester.post("/prod/spec/update", GsonUtils.toJson2(vo), updateResultType, requestTag);
        } else {
            httpRequester.post("/prod/color/update", GsonUtils.toJson2(vo), updateResultType, requestTag);
        }
    }

    /**
     * On success removes the pressed item locally and tells the cut controller; otherwise shows a
     * retry toast and keeps the lists unchanged.
     */
    private void handleDeleteResult(boolean isSuccess) {
        if (isSuccess) {
            deleteItem();
            notifyCacheChanged();
        } else {
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.do_fail_please_again));
        }
    }

    /**
     * true picks the color duplicate text, false the spec one.
     */
    private void showDuplicateToast(boolean isColor) {
        if (isColor) {
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.sku_spe_is_repeat3));
        } else {
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.sku_spe_is_repeat2));
        }
    }

    /**
     * Inverted flag as in hasDuplicateName: true scans colorList. For the first case-insensitive
     * match it toasts, stops if the item is already chosen, selects it in place if it is among the
     * first five and highlighted, or else moves it to the front of the full list and replays it as
     * a selection-page result with check set so it becomes chosen. Example: a match at full index
     * 7 is moved to 0 and applyActivityResult then selects it and rebuilds the lists.
     */
    private void handleDuplicateName(boolean isSpec, String inputName) {
        int index = 0;
        Intent data1 = null;
        if (isSpec) {
            for (ProdSpecVOSubmit item : colorList) {
                if (item.getName().toLowerCase().equals(inputName.toLowerCase())) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.sku_spe_is_repeat3));

                    if (item.getLocalSelected()) {
                        break;
                    }

                    if (index < 5) {
                        // An index equal to the shown size behaves like a tap on the add cell and
                        // opens an empty add dialog.
                        if (index == displayColorList.size()) {
                            showEditDialog(true, false, "", "");
                        } else {
                            if (item.getLocalDimAvailable()) {
                                // Passes the full-list index and the shown index found by name;
                                // indexOfColorName returns 0 when the name is not shown.
                                int dindex = indexOfColorName(item.getName());
                                selectColor(index, dindex);
                            }
                        }
                    } else {
                        colorList.remove(item);
                        colorList.add(0, item);
                        data1 = new Intent();
                        data1.putExtra("list", new ArrayList<>(colorList));
                        data1.putExtra("from", "color");
                        data1.putExtra("check", true);
                        // fromMorePage is false, so the shown list is rebuilt from the full list
                        // alone.
                        applyActivityResult(data1, false);
                    }

                    break;
                }

                index++;
            }
        } else {
            for (ProdSpecVOSubmit item : specList) {
                if (item.getName().toLowerCase().equals(inputName.toLowerCase())) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.sku_spe_is_repeat2));

                    if (item.getLocalSelected()) {
                        break;
                    }

                    if (index < 5) {
                        // Index equal to the shown spec count opens an empty spec add dialog, as
                        // for colors.
                        if (index == displaySpecList.size()) {
                            showEditDialog(true, true, "", "");
                        } else {
                            if (item.getLocalDimAvailable()) {
                                int dindex = indexOfSpecName(item.getName());
                                // Full-list index and the shown index by name; 0 when the name is
                                // not shown.
                                selectSpec(index, dindex);
                            }
                        }
                    } else {
                        specList.remove(item);
                        specList.add(0, item);
                        data1 = new Intent();
                        data1.putExtra("list", new ArrayList<>(specList));
                        data1.putExtra("from", "spec");
                        data1.putExtra("check", true);
                        // Replays the moved spec as a selection-page result with check set, so it
                        // becomes chosen and shown first.
                        applyActivityResult(data1, false);
                    }

                    break;
                }

                index++;
            }
        }
    }

    private void openSelectActivity(boolean isSpec) {
        // Passes a copy of the current full list to the selection page. On a successful return the
        // changed list is read from TransferStore, each item's selected flag is set from its
        // checked flag, new pairs are recorded, and the full and product lists are replaced before
        // the section is rebuilt.
        final List<ProdSpecVOSubmit> displayList = new ArrayList<>();

        if (isSpec) {
            displayList.addAll(specList);
        } else {
            displayList.addAll(colorList);
        }

        Intent intent = ProductSpecColorSelectedActivity.createIntentWithDivideType(
                activity, divideType, String.valueOf(orderDetail.getProdId()), isSpec, displayList,
                productFlags.isContrastColorNoFlag());
        SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {

                    // 直接替换本地缓存后更新UI
                    List<ProdSpecVOSubmit> changedList = TransferStore.getInstance(false).getDataList(ProdSpecVOSubmit.class);
                    for (ProdSpecVOSubmit vo : changedList) {
                        if (null == vo) {
                            continue;
                        }
                        vo.setLocalSelected(vo.getLocalChecked());
                    }

                    // The kind is read from the result extras and shadows the method's parameter
                    // inside this handler.
                    boolean isSpec = data.getBooleanExtra("isSpec", false);
                    // 记录新选中的尺码颜色组合，已存在的不重复记录
                    if (showAvailableFlag) {
                        // Runs before the full list is replaced below, because it compares the
                        // changed list against the old contents.
                        List<ProdSpecVOSubmit> realRecordItems = ProdSubmitUtil.excludeSpecsById(isSpec ? specList : colorList, changedList);
                        markAvailablePairs(isSpec, realRecordItems);
                    }

                    if (isSpec) {
                        specList.clear();
                        specList.addAll(changedList);
                        ProdVO product = orderDetail.getProduct();
                        product.setSpecList(replaceList(orderDetail.getProduct().getSpecList(), specList));

                        refreshSpecSection();
                    } else {
                        colorList.clear();
                        colorList.addAll(changedList);
                        ProdVO product = orderDetail.getProduct();
                        product.setColorList(replaceList(orderDetail.getProduct().getColorList(), colorList));

                        refreshColorSection();
                    }
                }
            }
        });
    }

    // 选中的尺码或颜色已不可用时，清除订单中的选中项
    private void refreshByDetailSelection() {
        // An id counts as still valid only when it is nonzero, matches an item and that item is
        // available; otherwise clearSelectedId resets it, which itself acts only when the id is
        // set.
        if (null != orderDetail && null != orderDetail.getProduct()) {
            long selectSpecId = orderDetail.getSpecId();
            boolean isSpecExisted = false;
            if (null != orderDetail.getProduct().getSpecList()) {
                for (ProdSpecVOSubmit spec : orderDetail.getProduct().getSpecList()) {
                    if (0 != selectSpecId && selectSpecId == spec.getId() && spec.getAvailable()) {
                        isSpecExisted = true;
                    }
                }
            }

            if (!isSpecExisted) {
                clearSelectedId(true);
            }

            long selectColorId = orderDetail.getColorId();
            boolean isColorExisted = false;

            if (null != orderDetail.getProduct().getColorList()) {
                for (ProdSpecVOSubmit color : orderDetail.getProduct().getColorList()) {
                    if (0 != selectColorId && selectColorId == color.getId() && color.getAvailable()) {
                        isColorExisted = true;
                    }
                }
            }

            if (!isColorExisted) {
                clearSelectedId(false);
            }
        }
    }

    private void notifyCacheChanged() {
        // The controller singleton may be absent, in which case nothing is updated.
        YardsCutController cutController = YardsCutController.getInstance();
        if (null != cutController) {
            cutController.updateSwitchVisibility();
        }
    }

    private void openMoreActivity(String classify) {
        // The search text is passed only when the section the binding names matches the page kind:
        // a section titled with the color string maps to "color", anything else to "spec".
        // Example: color section with classify "color" passes the text, classify "spec" passes "".
        String searchContent = (activity.getString(R.string.color).equals(productInfoBinding.getSpecName()) ? "color" : "spec")
                .equals(classify) ? productInfoBinding.getSearchText() : "";

        Intent intent = new Intent(activity, OrderSpecColorMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromOrder", true);
        bundle.putString("from", classify);
        bundle.putString("orderType", divideType);
        bundle.putString("productId", String.valueOf(orderDetail.getProdId()));
        bundle.putBoolean("isStrictEntry", productFlags.isStrictModeFlag(divideType));
        bundle.putString("searchContent", searchContent);
        bundle.putBoolean("isContrastColorNoFlag", productFlags.isContrastColorNoFlag());
        List<ProdSpecVOSubmit> colorOrSpecList = new ArrayList<>();
        List<ProdSpecVOSubmit> list = new ArrayList<>();
        // The page gets its own kind's full list plus the other kind's list and the availability
        // map so it can highlight pairs; selectedId is the chosen id of its own kind.
        if ("spec".equals(classify)) {
            list.addAll(specList);
            colorOrSpecList.addAll(colorList);
            bundle.putLong("selectedId", orderDetail.getSpecId());
        } else {
            list.addAll(colorList);
            colorOrSpecList.addAll(specList);
            bundle.putLong("selectedId", orderDetail.getColorId());
        }
        // selectedColorSpecId is the chosen id of the other kind; the Long results are unboxed.
        bundle.putLong("selectedColorSpecId", "spec".equals(classify) ? (long) getSelectedColorId() : (long) getSelectedSpecId());
        bundle.putBoolean("isShowAvailableColorSpec", showAvailableFlag);
        SerializableMap<String, String> availableMapBean = new SerializableMap<>();
        availableMapBean.setMap(availableMap);

        intent.putExtras(bundle);

        Map<String, Object> params = new HashMap<>();
        params.put("list", list);
        params.put("colorOrSpecList", colorOrSpecList);
        params.put("availableColorSpecMap", availableMapBean);

        SerializableMap<String, Object> transferMap = new SerializableMap<>();
        transferMap.setMap(params);

        // Serializes a deep copy into TransferStore, so the page works on copies and changes
        // return only through the result.
        transferMap = SerializeUtils.copyBySerialization(transferMap);
        TransferStore.getInstance(true)
                .putData(transferMap);

        SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // fromMorePage true lets the page's displayList replace the shown list.
                    applyActivityResult(data, true);
                }
            }
        });
    }

    private void createColor(String colorName, String colorNumber, String colorNo) {
        // colorNo must be numeric text, since it is parsed with Long.valueOf; empty means sequence
        // 0. The reply is handled in the color create branch of onRequestResult.
        DialogHelper.getInstance().showLoadingDialog(false);
        ProdSpecVOSubmit vo = new ProdSpecVOSubmit();
        vo.setProdId(orderDetail.getProdId());
        vo.setName(colorName);
        vo.setAvailable(true);
        vo.setProdDivideType(divideType);
        vo.setSeq(TextUtils.isEmpty(colorNo) ? 0 : Long.valueOf(colorNo));
        vo.setColorNumber(false, colorNumber);

        httpRequester.post("/prod/color/create", GsonUtils.toJson2(vo), colorCreateType, requestTag);
    }

    private void createSpec(String specName, String specNo) {
        // specNo must be numeric text or empty (sequence 0); the reply is handled in the spec
        // create branch of onRequestResult.
        DialogHelper.getInstance().showLoadingDialog(false);
        ProdSpecVOSubmit vo = new ProdSpecVOSubmit();
        vo.setProdId(orderDetail.getProdId());
        vo.setName(specName);
        vo.setAvailable(true);
        vo.setProdDivideType(divideType);
        vo.setSeq(TextUtils.isEmpty(specNo) ? 0 : Long.valueOf(specNo));

        httpRequester.post("/prod/spec/create", GsonUtils.toJson2(vo), specCreateType, requestTag);
    }

    private ProdSpecVOSubmit markSelected(ProdSpecVOSubmit item, long currentId) {
        // Only a positive id rewrites the flag; with 0 the item's current flag is kept. Example:
        // currentId 5 sets the flag on the item with id 5 and clears it on all others.
        if (currentId > 0) {
            item.setLocalSelected(false);
            if (item.getId() == currentId) {
                item.setLocalSelected(true);
            }
        }
        return item;
    }

    private void markAvailablePairs(boolean isSpec, List<ProdSpecVOSubmit> item) {
        // Records every given item against all items of the other kind; an empty or null list
        // records nothing.
        if (CollectionUtils.isNotEmpty(item)) {
            for (ProdSpecVOSubmit vo : item) {
                recordAvailablePair(isSpec, vo);
            }
        }
    }

    /**
     * Used when nameCheckFlag is on (a new line). It inserts after the current head (first on a
     * product with none yet) without selecting the new item and leaves the order's ids untouched.
     */
    private void insertCreatedItem(boolean isSpec, HttpResult data) {
        ProdSpecVOSubmit ps;
        if (isSpec) {
            ps = (ProdSpecVOSubmit) data.getData();
            displaySpecList = clearSelectionFlags(displaySpecList);
            specList = clearSelectionFlags(specList);
            // Math.min(1, size) puts the item first in an empty list and second otherwise.
            // Example: with three specs it lands at index 1, after the current head.
            specList.add(Math.min(1, specList.size()), ps);
            displaySpecList.add(Math.min(1, displaySpecList.size()), ps);
            if (displaySpecList.size() > 5) {
                displaySpecList.remove(5);
            }
            // After the flags were cleared above, restores them from the order's spec id, which is
            // unchanged.
            for (ProdSpecVOSubmit item : specList) {
                markSelected(item, orderDetail.getSpecId());
            }
            for (ProdSpecVOSubmit item : displaySpecList) {
                markSelected(item, orderDetail.getSpecId());
            }
            orderDetail.getProduct().setSpecList(replaceList(orderDetail.getProduct().getSpecList(), specList));
            productInfoBinding.notifySpecListChanged();
            updateMoreButton(true);
        } else {
            ps = (ProdSpecVOSubmit) data.getData();
            displayColorList = clearSelectionFlags(displayColorList);
            colorList = clearSelectionFlags(colorList);
            colorList.add(Math.min(1, colorList.size()), ps);
            displayColorList.add(Math.min(1, displayColorList.size()), ps);
            if (displayColorList.size() > 5) {
                displayColorList.remove(5);
            }
            // Restores the flags from the order's color id, which stays unchanged in this flow.
            for (ProdSpecVOSubmit item : colorList) {
                markSelected(item, orderDetail.getColorId());
            }
            for (ProdSpecVOSubmit item : displayColorList) {
                markSelected(item, orderDetail.getColorId());
            }
            orderDetail.getProduct().setColorList(replaceList(orderDetail.getProduct().getColorList(), colorList));
            productInfoBinding.notifyColorListChanged();
            updateMoreButton(false);
        }

        // The new item goes to the cut controller; no selection listener is called because the
        // selection did not change.
        YardsCutController cutController = YardsCutController.getInstance();
        if (null != cutController) {
            cutController.addSubmit(ps);
        }
    }

    // 超过 5 个时显示“更多”按钮
    protected void updateMoreButton(boolean isSpec) {
        // Uses the full list size, so the more button shows whenever there are more than five
        // available items, whatever the shown list holds.
        if (isSpec) {
            productInfoBinding.setSpecMoreVisible(specList.size() > 5);
        } else {
            productInfoBinding.setColorMoreVisible(colorList.size() > 5);
        }
    }


    public void showConfirmDialog(String count, String action, boolean isFinish) {
        // The action text has the form "a/b": "true" first deletes the pressed item, "true" second
        // calls onAltConfirmed, anything else also deletes. Example: "false/false" from
        // showUnavailableTip deletes. The dialog is dismissed for either answer.
        productInfoBinding.showConfirmDialog(count, action, isFinish, new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean res, String action) {
                if (res) {
                    String[] splts = action.split("/");

                    if (splts != null && splts.length > 1) {
                        if ("true".equals(splts[0])) {
                            //删除多规格
                            deleteSelected();
                        } else if ("true".equals(splts[1])) {
                            callback.onAltConfirmed();
                        } else {
                            //删除多规格
                            deleteSelected();
                        }
                    }
                }

                dialog.dismiss();
            }
        });
    }

    protected void showUnavailableTip(String msg, boolean isFinish) {
        // msg is compared with the spec string to pick the spec or color tip; otherwise it names
        // the item in the delete question.
        if (isFinish) {
            if (activity.getResources().getString(R.string.spect).equals(msg)) {
                showTipDialog(activity.getResources().getString(R.string.order_spec_unavailable_tip), "false", false);
            } else {
                showTipDialog(activity.getResources().getString(R.string.order_color_unavailable_tip), "false", false);
            }
        } else {
            showConfirmDialog(activity.getResources().getString(R.string.is_delete_this) + msg + activity.getResources().getString(R.string.str_question), "false/false", false);
        }

    }


    protected void showTipDialog(String count, String action, boolean isFinish) {
        // The tips opened here pass "false" with no slash, so split yields one part and a confirm
        // only dismisses. Example: "false".split("/") gives ["false"], length 1.
        productInfoBinding.showTipDialog(count, action, isFinish, new MultiTipDialog.OnTipClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean res, String action, boolean isOKClick, boolean isSecondActionOk) {
                if (res) {
                    String[] splts = action.split("/");

                    if (splts != null && splts.length > 1) {
                        if ("true".equals(splts[0])) {
                            //删除多规格
                            deleteSelected();
                        } else if ("true".equals(splts[1])) {

                        } else {
                            //删除多规格
                            deleteSelected();
                        }
                    }

                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }


    // 新建或编辑尺码颜色时，初始化弹框的值
    public void showEditDialog(boolean isAdd, boolean isSpec, String value, String colorNumber) {
        // In add mode the number field proposes the last full-list item's sequence plus one, e.g.
        // last sequence 7 gives "8", or "1" for an empty list; in edit mode the fields come from
        // the pressed item. A dialog is built fresh on each call and kept in the field for the
        // update reply.
        specColorEditDialog = new SpecColorEditDialog(activity, R.style.spec_color_edit_dialog);
        String number = null;
        String title = null;
        String nameHint = null;
        String nameValue = null;
        String colorNumberHint = null;
        String colorNumberValue = colorNumber;

        List<ProdSpecVOSubmit> list = isSpec ? specList : colorList;

        if (isAdd) {
            title = activity.getResources().getString(isSpec ? R.string.product_add_spec : R.string.add_color);

            if (!TextUtils.isEmpty(value)) {
                nameValue = value;
            } else {
                nameHint = activity.getResources().getString(isSpec ? R.string.input_sku_spec : R.string.product_tip_input_color_info);
            }

            if (TextUtils.isEmpty(colorNumber)) {
                colorNumberHint = activity.getResources().getString(R.string.input_color_number);
            }

            if (!ParseUtils.isEmptyList(list)) {
                number = String.valueOf(list.get(list.size() - 1).getSeq() + 1);
            } else {
                number = "1";
            }
        } else {
            ProdSpecVOSubmit item = pressedItem(isSpec);
            // getSeq returns a boxed value whose text fills the number field.
            number = item.getSeq().toString();
            nameValue = item.getName();
            colorNumberValue = item.getColorNumber();
            title = activity.getResources().getString(isSpec ? R.string.product_edit_spec : R.string.product_edit_color);

            if (!isSpec) {
                colorNumberValue = item.getColorNumber();
            }
        }

        // The name label is set only outside the shoes-and-hats module.
        if (!OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag()) {
            specColorEditDialog.setNameTitle(activity.getResources().getString(isSpec ? R.string.spect : R.string.color) + ":");
        }

        // The color number field is labelled only for colors when the contrast-color-number flag
        // is on; createColor reads the number only in that case.
        boolean isShowColorNameFlag = productFlags.isContrastColorNoFlag() && !isSpec;

        if (isShowColorNameFlag) {
            specColorEditDialog.setColorNumberTitle(activity.getResources().getString(R.string.color_num) + ":");
        }
        specColorEditDialog.setDialogTitle(title);
        specColorEditDialog.setNumberValue(number);
        specColorEditDialog.setNameHint(TextUtils.isEmpty(nameHint) ? "" : nameHint);
        specColorEditDialog.setNameValue(TextUtils.isEmpty(nameValue) ? "" : nameValue);
        specColorEditDialog.setColorNumberHint(TextUtils.isEmpty(colorNumberHint) ? "" : colorNumberHint);
        specColorEditDialog.setColorNumberValue(TextUtils.isEmpty(colorNumberValue) ? "" : colorNumberValue);

        specColorEditDialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog, String name, String value) {
                if (isAdd) {
                    // An empty name only toasts and returns before dismiss, so the dialog stays
                    // open for input.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShortToast(activity, isSpec ? activity.getResources().getString(R.string.input_sku_spec) : activity.getResources().getString(R.string.content_color_cant_none));
                        return;
                    }

                    // With nameCheckFlag a duplicate only toasts; otherwise the existing item of
                    // the same name is selected through handleDuplicateName.
                    if (nameCheckFlag) {
                        if (hasNameIn(isSpec ? specList : colorList, name)) {
                            showDuplicateToast(!isSpec);
                            specColorEditDialog.dismiss();
                            return;
                        }
                    } else {
                        if (hasDuplicateName(!isSpec, name)) {
                            handleDuplicateName(!isSpec, name);
                            specColorEditDialog.dismiss();
                            return;
                        }
                    }

                    if (isSpec) {
                        createSpec(name, value);
                    } else {
                        // The color number field is read only when shown; otherwise an empty
                        // number is sent.
                        String inputColorNumber = isShowColorNameFlag ? specColorEditDialog.getColorNumber() : "";
                        createColor(name, inputColorNumber, value);
                    }
                } else {
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShortToast(activity, isSpec ? activity.getResources().getString(R.string.input_sku_spec) : activity.getResources().getString(R.string.content_color_cant_none));
                        return;
                    }
                    // Edits a clone so the local lists stay unchanged until the update reply
                    // confirms success; the number must be numeric text, since it is parsed with
                    // Long.parseLong.
                    ProdSpecVOSubmit editItem = pressedItem(isSpec).clone();
                    if (specColorEditDialog.isColorNumberVisible()) {
                        editItem.setColorNumber(isSpec, specColorEditDialog.getColorNumberOrDefault());
                    }
                    editItem.setName(name);
                    editItem.setSeq(TextUtils.isEmpty(value) ? 0 : Long.parseLong(value));

                    updateItem(editItem);
                }

                specColorEditDialog.dismiss();
            }
        });

        specColorEditDialog.show();
    }


    protected void deleteSelected() {
        // The index is checked against the shown list and the id is taken from the shown item; the
        // reply reaches handleDeleteResult and then deleteItem.
        productInfoBinding.showLoading();
        final ProdSpecVOSubmit ps = new ProdSpecVOSubmit();
        ps.setProdDivideType(divideType);
        if (specMode) {
            if (selectedIndex >= displaySpecList.size()) {
                return;
            }

            ps.setId(displaySpecList.get(selectedIndex).getId());
            httpRequester.post("/prod/spec/delete", GsonUtils.toJson2(ps), deleteResultType, requestTag);
        } else {
            if (selectedIndex >= displayColorList.size()) {
                return;
            }

            ps.setId(displayColorList.get(selectedIndex).getId());
            httpRequester.post("/prod/color/delete", GsonUtils.toJson2(ps), deleteResultType, requestTag);
        }
    }


    public void showAddDialog(final boolean isSpec) {
        // The positive button is labelled cancel and the negative add, so a false res means add
        // was chosen. The kind for the add comes from itemType at click time; isSpec only picks
        // the message text.
        if (addDialog == null) {
            addDialog = new MultiTipDialog(activity)
                    .setPositiveText(activity.getResources().getString(R.string.cancel))
                    .setNegativeText(activity.getResources().getString(R.string.str_add))
                    .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean res, String action, boolean isOKClick, boolean isSecondActionOk) {
                            dialog.dismiss();
                            if (!res) {
                                if (ownerVO.getOwnerBizVO().isShoesHatsModuleFlag()) {
                                    openSelectActivity(itemType.equals("spec"));
                                } else {
                                    // The add dialog starts with the current search text as the
                                    // name.
                                    showEditDialog(true, itemType.equals("spec"), productInfoBinding.getSearchText(), "");
                                }
                            }
                        }
                    });
            addDialog.setCancelable(false);
        }

        // The content is reset only when the dialog is not already showing.
        if (!addDialog.isShowing()) {
            addDialog.show();
            String str = activity.getResources().getString(isSpec ? R.string.prod_search_spec_empty_hint : R.string.prod_search_color_empty_hint);
            addDialog.setContent(str);
            addDialog.setTitle(activity.getResources().getString(R.string.title_alert));
            addDialog.setContentCentered();
        }
    }


    //打开颜色详情
    public void openColorMore() {
        // Opens the more page only when more than five items exist, the same rule as the more
        // button.
        if (colorList.size() > 5) {
            openMoreActivity("color");
        }
    }


    //打开尺码详情
    public void openSpecMore() {
        if (specList.size() > 5) {
            openMoreActivity("spec");
        }
    }


    //获取选中的颜色对象
    public ProdSpecVOSubmit getSelectedColor() {
        // Returns the first flagged item of the full list, or null when none is flagged.
        for (ProdSpecVOSubmit item : colorList) {
            if (item != null && item.getLocalSelected()) {
                return item;
            }
        }

        return null;
    }


    //获取选中的颜色 colorId
    public Long getSelectedColorId() {
        // Returns 0 when no color is flagged.
        Long ret = 0L;

        for (ProdSpecVOSubmit item : colorList) {
            if (item != null && item.getLocalSelected()) {
                ret = item.getId();
                break;
            }
        }

        return ret;
    }

    //获取选中颜色的图片
    public Long getSelectedColorPhoto() {
        // Returns 0 when no color is flagged.
        Long photo = 0L;

        for (ProdSpecVOSubmit item : colorList) {
            if (item != null && item.getLocalSelected()) {
                photo = item.getPhoto();
                break;
            }
        }

        return photo;
    }

    //获取选中的尺码对象
    public ProdSpecVOSubmit getSelectedSpec() {
        // Returns the first flagged spec of the full list, or null when none is flagged.
        for (ProdSpecVOSubmit item : specList) {
            if (item != null && item.getLocalSelected()) {
                return item;
            }
        }

        return null;
    }

    //获取选中的规格
    public Long getSelectedSpecId() {
        // Returns 0 when no spec is flagged.
        Long ret = 0L;

        for (ProdSpecVOSubmit item : specList) {
            if (item != null && item.getLocalSelected()) {
                ret = item.getId();
                break;
            }
        }

        return ret;
    }


    public void searchItems(String search) {
        // 搜索内容为空时恢复默认列表
        if (TextUtils.isEmpty(search)) {
            if (itemType.equals("spec")) {
                refreshSpecSection();
            } else {
                refreshColorSection();
            }
        } else {
            ProdSpecColorVO vo = new ProdSpecColorVO();
            // The stored user id is parsed as a number and sent only when present.
            if (!TextUtils.isEmpty(PrefUtils.getStoredString(activity, "SP_JPUSH_USER_ID"))) {
                vo.setOwnerId(Long.valueOf(PrefUtils.getStoredString(activity, "SP_JPUSH_USER_ID")));
            }
            vo.setProdId(Long.valueOf(prodId));
            vo.setName(search);
            vo.setType(itemType);

            // Uses the order's real owner config when it has one, else the global one, and sends a
            // new owner object carrying only these six parts.
            OwnerVO ownerVO = PrintDataManager.getInstance().getOrder().getRealOwnerCfg();
            if (null == ownerVO) {
                ownerVO = OwnerVO.getOwnerVO();
            }

            OwnerVO filterOwnerVO = new OwnerVO();
            filterOwnerVO.setOwnerBizVO(ownerVO.getOwnerBizVO());
            filterOwnerVO.setOwnerItemVO(ownerVO.getOwnerItemVO());
            filterOwnerVO.setOwnerIndustryVO(ownerVO.getOwnerIndustryVO());
            filterOwnerVO.setOwnerOtherVO(ownerVO.getOwnerOtherVO());
            filterOwnerVO.setOwnerMZServiceVO(ownerVO.getOwnerMZServiceVO());
            filterOwnerVO.setPriceVO(ownerVO.getPriceVO());
            vo.setOwnerVO(filterOwnerVO);

            productInfoBinding.showLoading();
            httpRequester.post("/prod/specColor/list", GsonUtils.toJson2(vo), specColorListType, requestTag);
        }
    }


    public void selectColor(int newIndex, int oldIndex) {
        // newIndex is the position in the full list, oldIndex the position in the shown list.
        // Tapping the color that is already chosen clears it, so a tap toggles.
        colorList = clearSelectionFlags(colorList);
        displayColorList = clearSelectionFlags(displayColorList);

        ProdSpecVOSubmit item = displayColorList.get(oldIndex);

        if (item.getId() == orderDetail.getColorId()) {
            item.setLocalSelected(false);
            orderDetail.setColorId(0L);
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(null);
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
            // After a clear, colors are highlighted against the chosen spec.
            updateColorAvailability(orderDetail.getSpecId(), displayColorList);
        } else {
            item.setLocalSelected(true);
            orderDetail.setColorId(item.getId());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(item.getColorNumber());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(item.getName());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(item.getPhoto());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(item.getId());
        }

        // Specs are highlighted against the new color id; 0 after a clear marks all specs
        // available.
        updateSpecAvailability(orderDetail.getColorId(), displaySpecList);

        // The shown item keeps its position; only its flag and the order change.
        displayColorList.remove(item);
        displayColorList.add(oldIndex, item);

        // The item is removed from the full list by id and inserted at newIndex. Example:
        // selectColor(2, 2) on an item already at full index 2 leaves the order of the list
        // unchanged.
        final int i = indexOfId(colorList, item.getId());

        if (i != -1) {
            colorList.remove(i);
        }

        colorList.add(newIndex, item);

        productInfoBinding.notifyColorListChanged();

        if (callback != null) {
            callback.onColorChanged();
            callback.onSpecChanged();
        }
    }


    public void selectSpec(int newIndex, int oldIndex) {
        // Spec counterpart of selectColor: tapping the chosen spec clears it, the shown position
        // stays, and the full list gets the item at newIndex.
        specList = clearSelectionFlags(specList);
        displaySpecList = clearSelectionFlags(displaySpecList);

        ProdSpecVOSubmit item = displaySpecList.get(oldIndex);

        if (item.getId() == orderDetail.getSpecId()) {
            item.setLocalSelected(false);
            orderDetail.setSpecId(0L);
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
            // After a clear, specs are highlighted against the chosen color.
            updateSpecAvailability(orderDetail.getColorId(), displaySpecList);
        } else {
            item.setLocalSelected(true);
            orderDetail.setSpecId(item.getId());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(item.getName());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(item.getId());
        }

        // Colors are highlighted against the new spec id, or against 0 after a clear.
        updateColorAvailability(orderDetail.getSpecId(), displayColorList);

        displaySpecList.remove(item);
        displaySpecList.add(oldIndex, item);

        final int i = indexOfId(specList, item.getId());

        if (i != -1) {
            specList.remove(i);
        }

        specList.add(newIndex, item);

        productInfoBinding.notifySpecListChanged();

        if (callback != null) {
            // Only onSpecChanged fires, whereas color changes fire both listeners.
            callback.onSpecChanged();
        }
    }


    public boolean onRequestResult(String filter, HttpResult result) {
        // Matches filter by substring against the paths posted here; returns false for any other
        // reply so the caller can handle it.
        if (filter.contains("/prod/spec/delete") || filter.contains("/prod/color/delete")) {
            handleDeleteResult((Boolean) result.getData());
        } else if (filter.contains("/prod/spec/create")) {
            DialogHelper.getInstance().dismissLoadingDialog();

            // Chooses the insert-without-selecting flow or the select-new flow by nameCheckFlag.
            if (nameCheckFlag) {
                insertCreatedItem(true, result);
            } else {
                applyCreatedItem(true, result);
            }
        } else if (filter.contains("/prod/color/create")) {
            DialogHelper.getInstance().dismissLoadingDialog();
            if (nameCheckFlag) {
                insertCreatedItem(false, result);
            } else {
                applyCreatedItem(false, result);
            }
        } else if (filter.contains("/prod/specColor/list")) {
            List<ProdSpecColorVO> items = (List) result.getData();

            // No results: strict mode only toasts; otherwise the add dialog offers to create the
            // searched name.
            if (null == items || items.size() == 0) {
                if (productFlags.isStrictModeFlag(divideType)) {
                    updateMoreButton(false);

                    int resId = itemType.equals("spec") ? (R.string.tip_new_spec_strictMode) : R.string.tip_new_color_strictMode;
                    String tip = activity.getString(resId);
                    ToastUtils.showShortToast(activity, tip);
                } else {
                    showAddDialog(itemType.equals("spec"));
                }
            } else {
                // Copies the search text of the section named by itemType into the shared search
                // text.
                String txt = itemType.equals("spec") ? productInfoBinding.getSpecSearchText() : productInfoBinding.getColorSearchText();
                productInfoBinding.setSearchText(txt);

                if (itemType.equals("spec")) {
                    // Keeps the chosen shown spec visible: its match is moved to the front of the
                    // results before they are trimmed to five, then flagged again, since
                    // toDisplayList makes new objects. Example: eight results with the chosen one
                    // at index 6 become five shown with it first. Only the shown list is replaced;
                    // specList stays as it was.
                    ProdSpecVOSubmit spec = null;
                    for (ProdSpecVOSubmit tempItem : displaySpecList) {
                        if (tempItem != null && tempItem.getLocalSelected()) {
                            spec = tempItem.clone();
                            break;
                        }
                    }
                    if (null != spec) {
                        for (ProdSpecColorVO item : items) {
                            if (item.getId() == spec.getId()) {
                                // The loop breaks right after moving the item, so iteration does
                                // not go on over the changed list.
                                items.remove(item);
                                items.add(0, item);
                                break;
                            }
                        }
                    }
                    displaySpecList.clear();
                    // Takes at most five results, and never more than exist.
                    displaySpecList.addAll(toDisplayList(items, itemType, items.size() <= 5 ? items.size() : 5));
                    if (null != spec) {
                        for (ProdSpecVOSubmit item : displaySpecList) {
                            if (item != null && item.getId() == spec.getId()) {
                                item.setLocalSelected(true);
                            }
                        }
                    }

                    updateSpecAvailability(getSelectedColorId(), displaySpecList);
                    productInfoBinding.setSpecData(displaySpecList, specList);
                    updateMoreButton(true);
                } else if (itemType.equals("color")) {
                    // Same as for specs: the chosen color is moved to the front of the results and
                    // flagged again after conversion.
                    ProdSpecVOSubmit color = null;
                    for (ProdSpecVOSubmit tempItem : displayColorList) {
                        if (tempItem != null && tempItem.getLocalSelected()) {
                            color = tempItem.clone();
                            break;
                        }
                    }
                    if (null != color) {
                        for (ProdSpecColorVO item : items) {
                            if (item.getId() == color.getId()) {
                                items.remove(item);
                                items.add(0, item);
                                break;
                            }
                        }
                    }
                    displayColorList.clear();
                    displayColorList.addAll(toDisplayList(items, itemType, items.size() <= 5 ? items.size() : 5));
                    if (null != color) {
                        for (ProdSpecVOSubmit item : displayColorList) {
                            if (item != null && item.getId() == color.getId()) {
                                item.setLocalSelected(true);
                            }
                        }
                    }

                    updateColorAvailability(getSelectedSpecId(), displayColorList);

                    productInfoBinding.setColorData(displayColorList, colorList);

                    updateMoreButton(false);
                }
            }
        } else if (filter.contains("/prod/spec/update")) {
            DialogHelper.getInstance().dismissLoadingDialog();
            boolean isSuccess = (Boolean) result.getData();
            if (isSuccess) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.prod_edit_spec_success));
                // Applies the name and number from the edit dialog to the pressed full-list item,
                // then rebuilds both spec lists from the product's list.
                ProdSpecVOSubmit update = pressedItem(true);
                update.setName(specColorEditDialog.getName());
                update.setSeq(!TextUtils.isEmpty(specColorEditDialog.getNumber()) ? Long.parseLong(specColorEditDialog.getNumber()) : 0);

                replaceList(specList, orderDetail.getProduct().getSpecList());
                refreshSpecSection();
            }
        } else if (filter.contains("/prod/color/update")) {
            DialogHelper.getInstance().dismissLoadingDialog();
            boolean isSuccess = (Boolean) result.getData();
            if (isSuccess) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.prod_edit_color_success));
                // As for specs, and also applies the color number from the dialog before
                // rebuilding the color lists.
                ProdSpecVOSubmit update = pressedItem(false);
                update.setName(specColorEditDialog.getName());
                update.setSeq(!TextUtils.isEmpty(specColorEditDialog.getNumber()) ? Long.parseLong(specColorEditDialog.getNumber()) : 0);
                update.setColorNumber(false, specColorEditDialog.getColorNumberOrDefault());

                replaceList(colorList, orderDetail.getProduct().getColorList());
                refreshColorSection();
            }
        } else {
            return false;
        }

        return true;
    }


    // 处理选择页或更多页返回的尺码颜色数据
    void applyActivityResult(Intent data, boolean fromMorePage) {
        // list, displayList and the availability map are read from the Intent first, then from the
        // TransferStore map, then default to empty. Any "from" other than "spec" is treated as
        // color. check true makes the first full-list item the order's selection; the listener
        // fires only when the chosen id actually changes.
        SerializableMap transferMap = TransferStore.getInstance(false).getData(SerializableMap.class);
        if (transferMap == null) {
            transferMap = new SerializableMap<>();
        }
        if (transferMap.getMap() == null) {
            transferMap.setMap(new HashMap<>());
        }
        List<ProdSpecVOSubmit> list = (List<ProdSpecVOSubmit>) data.getSerializableExtra("list");
        if (list == null) {
            list = (List<ProdSpecVOSubmit>) transferMap.getMap().get("list");
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        List<ProdSpecVOSubmit> displayList = (List<ProdSpecVOSubmit>) data.getSerializableExtra("displayList");
        if (displayList == null) {
            displayList = (List<ProdSpecVOSubmit>) transferMap.getMap().get("displayList");
        }
        if (displayList == null) {
            displayList = new ArrayList<>();
        }
        String from = data.getStringExtra("from");
        boolean check = data.getBooleanExtra("check", false);
        SerializableMap availableMapBean = (SerializableMap) data.getSerializableExtra("availableColorSpecMap");
        if (availableMapBean == null) {
            availableMapBean = (SerializableMap) transferMap.getMap().get("availableColorSpecMap");
        }
        // The stored availability map is replaced only by a non-empty one.
        if (availableMapBean != null && availableMapBean.getMap() != null && availableMapBean.getMap().size() > 0) {
            availableMap = availableMapBean.getMap();
        }

        if ("spec".equals(from)) {
            if (list.size() > 0) {
                displaySpecList.clear();
                specList.clear();
                // Items are rebuilt through addSpecItem, so only available ones stay and the first
                // five are shown.
                for (ProdSpecVOSubmit item : list) {
                    item.setLocalSelected(false);
                    addSpecItem(item);
                }
                // With check set, the returned list must contain at least one available item,
                // since the first of each list is flagged.
                if (check) {
                    displaySpecList.get(0).setLocalSelected(true);
                    specList.get(0).setLocalSelected(true);
                }
            }
            // From the more page, the shown list is replaced by the first five of the page's
            // displayList.
            if (fromMorePage) {
                displaySpecList.clear();
                if (!CollectionUtils.isListEmpty(displayList)) {
                    if (displayList.size() <= 5) {
                        displaySpecList.addAll(displayList);
                    } else {
                        displaySpecList.addAll(displayList.subList(0, 5));
                    }
                    if (check) {
                        // The flag lands on the shared object that was just copied into
                        // displaySpecList.
                        displayList.get(0).setLocalSelected(true);
                    }
                }
            }
            long oldSpecId = orderDetail.getSpecId();
            if (check) {
                // With check the first full-list spec becomes the order's spec; without it the
                // order's spec is cleared.
                orderDetail.setSpecId(specList.get(0).getId());
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(specList.get(0).getId());
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(specList.get(0).getName());
            } else {
                orderDetail.setSpecId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
            }
            if (showAvailableFlag) {
                updateSpecAvailability(getSelectedColorId(), displaySpecList);
            }
            productInfoBinding.notifySpecListChanged();
            orderDetail.getProduct().setSpecList(replaceList(orderDetail.getProduct().getSpecList(), specList));
            if (oldSpecId != orderDetail.getSpecId()) {
                if (callback != null) {
                    callback.onSpecChanged();
                }
            }
            updateMoreButton(true);
            // prioritize false: nothing is moved, the order's spec is only cleared when its id is
            // missing from the list.
            prioritizeSelected(specList, orderDetail.getSpecId(), true, false);
            long firstDisplayId = !CollectionUtils.isListEmpty(displaySpecList) ? displaySpecList.get(0).getId() : 0L;
            // Colors are highlighted against the first shown spec when one was chosen, otherwise
            // against 0, which marks all available.
            updateColorAvailability(check ? firstDisplayId : 0L, displayColorList);
        } else {
            if (list.size() > 0) {
                displayColorList.clear();
                colorList.clear();
                for (ProdSpecVOSubmit item : list) {
                    item.setLocalSelected(false);
                    if (showAvailableFlag) {
                        // Each returned color gets its highlight against the chosen spec before it
                        // is added.
                        item.setLocalDimAvailable(isPairAvailable(getSelectedSpecId(), item, false));
                    }
                    addColorItem(item);
                }
                if (check) {
                    displayColorList.get(0).setLocalSelected(true);
                    colorList.get(0).setLocalSelected(true);
                }
            }
            if (fromMorePage) {
                displayColorList.clear();
                if (!CollectionUtils.isListEmpty(displayList)) {
                    if (displayList.size() <= 5) {
                        displayColorList.addAll(displayList);
                    } else {
                        displayColorList.addAll(displayList.subList(0, 5));
                    }
                    if (check) {
                        displayList.get(0).setLocalSelected(true);
                    }
                }
            }
            long oldColorId = orderDetail.getColorId();
            if (check) {
                // With check the first full-list color becomes the order's color, with its photo,
                // name and number.
                orderDetail.setColorId(colorList.get(0).getId());
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(colorList.get(0).getPhoto());
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(colorList.get(0).getId());
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(colorList.get(0).getName());
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(colorList.get(0).getColorNumber());
            } else {
                orderDetail.setColorId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
            }
            if (showAvailableFlag) {
                updateColorAvailability(getSelectedSpecId(), displayColorList);
            }
            productInfoBinding.notifyColorListChanged();
            orderDetail.getProduct().setColorList(replaceList(orderDetail.getProduct().getColorList(), colorList));
            if (oldColorId != orderDetail.getColorId()) {
                if (callback != null) {
                    callback.onColorChanged();
                    callback.onSpecChanged();
                }
            }
            updateMoreButton(false);
            prioritizeSelected(colorList, orderDetail.getColorId(), false, false);
            long firstDisplayId = !CollectionUtils.isListEmpty(displayColorList) ? displayColorList.get(0).getId() : 0L;
            // Specs are highlighted against the first shown color when one was chosen, otherwise
            // against 0.
            updateSpecAvailability(check ? firstDisplayId : 0L, displaySpecList);
        }
    }


    protected List<ProdSpecVOSubmit> clearSelectionFlags(List<ProdSpecVOSubmit> target) {
        // Clears every item's flag and returns the same list object.
        if (!target.isEmpty()) {
            for (ProdSpecVOSubmit item : target) {
                item.setLocalSelected(false);
            }
        }

        return target;
    }


    /**
     * 把搜索结果的前 size 条转换为显示用的尺码颜色对象
     */
    protected List<ProdSpecVOSubmit> toDisplayList(List<ProdSpecColorVO> sourceData, String type, int size) {
        // Builds new objects carrying id, name, product id and availability, plus photo and color
        // number for colors. Returns an empty list when the source holds fewer than size items,
        // which is why callers pass at most the result count.
        List<ProdSpecVOSubmit> list = new ArrayList<>();
        if (null != sourceData && sourceData.size() > 0) {

            if (sourceData.size() >= size) {
                // 只截取前 size 条
                for (int i = 0; i <= (size - 1); i++) {
                    ProdSpecColorVO item = sourceData.get(i);

                    ProdSpecVOSubmit temp = new ProdSpecVOSubmit();
                    temp.setId(item.getId());
                    temp.setName(item.getName());
                    temp.setProdId(Long.valueOf(prodId));
                    temp.setAvailable(item.getAvailable());

                    if ("color".equals(type)) {
                        temp.setPhoto(item.getPhoto());

                        temp.setColorNumber(false, item.getColorNumber());
                    }

                    list.add(temp);
                }
            }
        }

        return list;
    }


    public void setAvailableMap(Map<String, String> availableMap) {
        // Stored as given, so recordAvailablePair writes new pairs into the caller's map.
        this.availableMap = availableMap;
    }


    public void setNameCheckFlag(Boolean nameCheckFlag) {
        // Must not be null, since it is unboxed when the edit dialog and create replies read it.
        this.nameCheckFlag = nameCheckFlag;
    }


    // 只有一个可用的尺码或颜色且未选择时，自动选中它
    public void autoSelectSingle() {
        // Spec step runs only when no spec is chosen, the spec section is on and the product has
        // specs. If exactly one spec is available it becomes the order's spec and is flagged; if
        // it is among the shown items both lists get it at that index and the listener fires.
        if (0 >= orderDetail.getSpecId() && productFlags.isSpecFlag() && null != orderDetail.getProduct()
                && null != orderDetail.getProduct().getSpecList() && !orderDetail.getProduct().getSpecList().isEmpty()) {
            // 可用的尺码
            List<ProdSpecVOSubmit> availableList = new ArrayList<>();
            for (ProdSpecVOSubmit spec : orderDetail.getProduct().getSpecList()) {
                if (spec.getAvailable()) {
                    availableList.add(spec);
                }
            }
            if (availableList.size() == 1) {
                ProdSpecVOSubmit submit = availableList.get(0);
                // submit was taken from this same list, so this is its position in the product's
                // list.
                int index = orderDetail.getProduct().getSpecList().indexOf(submit);

                int i = 0;
                while (true) {
                    if (i >= displaySpecList.size()) {
                        i = -1;
                        break;
                    }
                    if (displaySpecList.get(i).getId() == submit.getId()) {
                        break;
                    }
                    i++;
                }

                if (-1 != index) {
                    orderDetail.setSpecId((orderDetail.getProduct().getSpecList().get(index).getId()));
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName((orderDetail.getProduct().getSpecList().get(index).getName()));
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId((orderDetail.getProduct().getSpecList().get(index).getId()));

                    submit.setLocalSelected(true);
                }

                if (-1 != i) {
                    displaySpecList.set(i, submit);

                    // Uses the shown index for the full list too, which lines up when both lists
                    // were filled in one pass by addSpecItem.
                    specList.set(i, submit);

                    productInfoBinding.notifySpecListChanged();

                    if (callback != null) {
                        callback.onSpecChanged();
                    }
                }
            }
        }

        // Color step with the same rule: exactly one available product color while none is chosen
        // makes it the order's color; the last shown match gives the index for both lists.
        if (0 >= orderDetail.getColorId() && productFlags.isColorFlag()
                && null != orderDetail.getProduct().getColorList() && !orderDetail.getProduct().getColorList().isEmpty()) {
            // 可用的颜色
            List<ProdSpecVOSubmit> availableList = new ArrayList<>();
            for (ProdSpecVOSubmit color : orderDetail.getProduct().getColorList()) {
                if (color.getAvailable()) {
                    availableList.add(color);
                }
            }
            if (availableList.size() == 1) {
                ProdSpecVOSubmit submit = availableList.get(0);
                int index = orderDetail.getProduct().getColorList().indexOf(submit);

                int i = -1;
                for (int j = 0; j <= (displayColorList.size() - 1); j++) {
                    if (displayColorList.get(j).getId() == submit.getId()) {
                        i = j;
                    }
                }

                if (-1 != index) {
                    orderDetail.setColorId((orderDetail.getProduct().getColorList().get(index).getId()));
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName((orderDetail.getProduct().getColorList().get(index).getName()));
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(orderDetail.getProduct().getColorList().get(index).getColorNumber());
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId((orderDetail.getProduct().getColorList().get(index).getPhoto()));
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId((orderDetail.getProduct().getColorList().get(index).getId()));

                    submit.setLocalSelected(true);
                }

                if (-1 != i) {
                    displayColorList.set(i, submit);

                    colorList.set(i, submit);

                    productInfoBinding.notifyColorListChanged();

                    if (callback != null) {
                        callback.onColorChanged();
                        callback.onSpecChanged();
                    }
                }
            }
        }
    }


    public void setAutoSelect(boolean autoSelectFlag) {
        // Read only by refreshProduct, so it takes effect on the next refresh.
        this.autoSelectFlag = autoSelectFlag;
    }


    public void setCallback(SelectionListener callback) {
        // Replaces any earlier listener; null turns notifications off.
        this.callback = callback;
    }


    public void setOrderDetail(OrderDetailVO orderDetail) {
        // Only swaps the order; the lists keep their old contents until refreshProduct runs.
        this.orderDetail = orderDetail;
    }


    public void updateOrderDetail(OrderDetailVO orderDetail) {
        // Same as setOrderDetail: the lists are not rebuilt here.
        this.orderDetail = orderDetail;
    }


    public List<ProdSpecVOSubmit> replaceList(List<ProdSpecVOSubmit> target, List<ProdSpecVOSubmit> source) {
        // Clears target and fills it from source, treating a null source as empty. A null or empty
        // target is swapped for a new list, so callers must use the returned list.
        if (ParseUtils.isEmptyList(target)) {
            target = new ArrayList<>();
        }

        if (ParseUtils.isEmptyList(source)) {
            source = new ArrayList<>();
        }

        target.clear();
        target.addAll(source);

        return target;
    }


    public void refreshByType() {
        // Refreshes the other kind: itemType "color" rebuilds the spec section and "spec" the
        // color section; any other value does nothing.
        if (itemType.equals("color")) {
            refreshSpecSection();
        } else if (itemType.equals("spec")) {
            refreshColorSection();
        }
    }


    public List<ProdSpecVOSubmit> prioritizeSelected(List<ProdSpecVOSubmit> items, long selectedId, boolean isSpec, boolean prioritizeSelected) {
        // Finds the last position with the chosen id (only when the id is positive). With the flag
        // on, an item found past the fifth position moves to the front, e.g. index 6 goes to 0 and
        // index 3 stays. When no match is found the order's selection of that kind is cleared. A
        // null or empty list is returned unchanged.
        if (null != items && items.size() > 0) {
            // 查找被选中的尺码或颜色在 items 中的位置
            int selectedIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                if (0 < selectedId && items.get(i).getId() == selectedId) {
                    selectedIndex = i;
                }
            }
            // 被选中的尺码或颜色不在前 5 位时，移到最前面
            if (prioritizeSelected) {
                if (-1 < selectedIndex && selectedIndex > 4) {
                    ProdSpecVOSubmit submit = items.get(selectedIndex);
                    items.remove(selectedIndex);
                    items.add(0, submit);
                }
            }
            // 原数据中的颜色或者尺码已经被删除
            if (selectedIndex == -1) {
                clearSelectedId(isSpec);
            }
        }

        return items;
    }


    public void recordAvailablePair(boolean isSpec, ProdSpecVOSubmit submit) {
        // Pairs the item with every item of the other kind's full list. Example: new spec 30 with
        // colors 12 and 15 adds "12@30" and "15@30". Does nothing without a map.
        if (null == availableMap) {
            return;
        }
        if (isSpec) {
            if (CollectionUtils.isNotEmpty(colorList)) {
                for (ProdSpecVOSubmit vo : colorList) {
                    String key = vo.getId() + "@" + submit.getId();
                    availableMap.put(key, "");
                }
            }
        } else {
            if (CollectionUtils.isNotEmpty(specList)) {
                for (ProdSpecVOSubmit vo : specList) {
                    String key = submit.getId() + "@" + vo.getId();
                    availableMap.put(key, "");
                }
            }
        }
    }


    public void setItemType(String itemType) {
        // Must be "spec" or "color" for searches and the add dialog to pick a kind.
        this.itemType = itemType;
    }

    protected void refreshColorSection() {
        // Builds the color list and its more button when the color section is on, and only hides
        // the section otherwise.
        if (productFlags.isColorFlag()) {
            refreshColorList();
            updateMoreButton(false);
        } else {
            productInfoBinding.setColorVisible(false);
        }
    }

    /**
     * Told when the order's color or spec changes; color changes also fire onSpecChanged.
     * onAltConfirmed comes from a confirm dialog whose second action part is "true".
     */
    public interface SelectionListener {

        void onColorChanged();

        void onAltConfirmed();

        void onSpecChanged();

    }

    public void initWith(Activity activity, String divideType, BaseOrderProductInfoViewBinding productInfoBinding,
                         String productId, OrderDetailVO orderDetailVO, OrderProductFlags productFlags,
                         HttpManager requester, String requestTag) {
        // Must be called first. Stores the collaborators, reduces divideType (e.g. "process_in"
        // becomes "process", empty stays as is), decides availability display and hands the list
        // objects to the binding; the lists stay empty until refreshProduct.
        this.activity = activity;
        this.productInfoBinding = productInfoBinding;
        this.orderDetail = orderDetailVO;
        this.prodId = productId;
        this.productFlags = productFlags;
        this.ownerVO = OwnerVO.getOwnerVO();
        this.requestTag = requestTag;
        this.httpRequester = requester;
        this.divideType = TextUtils.isEmpty(divideType)
                ? divideType
                : divideType.contains("process") ? "process" : divideType;

        showAvailableFlag = OrderProductHelper.isShowEffectiveSpecColor(productFlags);

        // Binds the list objects themselves, which is why code that resets flags reuses the same
        // list objects.
        refreshViews();

    }

    protected void addColorItem(ProdSpecVOSubmit addItem) {
        // An unavailable item is dropped from both lists; an available one always joins the full
        // list and the shown list only while it has fewer than five.
        if (addItem.getAvailable()) {
            colorList.add(addItem);
        }
        if (displayColorList.size() < 5 && addItem.getAvailable()) {
            displayColorList.add(addItem);
        }
    }

    public void refreshProduct() {
        // Does nothing without a product. Stale selections are cleared first when auto-select is
        // on, then specs and colors are rebuilt in that order.
        if (orderDetail.getProduct() == null) {
            return;
        }

        if (autoSelectFlag) {
            refreshByDetailSelection();
        }

        refreshSpecSection();
        refreshColorSection();
    }


    protected void addSpecItem(ProdSpecVOSubmit submitItem) {
        // An unavailable spec is dropped from both lists; the shown list takes only the first five
        // available ones.
        if (submitItem.getAvailable()) {
            specList.add(submitItem);
        }
        if (displaySpecList.size() < 5 && submitItem.getAvailable()) {
            displaySpecList.add(submitItem);
        }
    }

    public void refreshViews() {
        // Hands the current list objects to the binding.
        productInfoBinding.setColorData(displayColorList,colorList);
        productInfoBinding.setSpecData(displaySpecList,specList);
    }

    /**
     * Removes the shown item at the index, and the same item, found by id, from the full list.
     * The order's selection is cleared first if it pointed at the removed item.
     */
    protected void deleteItem() {
        if (specMode) {
            // pressedItem reads the shown list at selectedIndex, so every use of it here comes
            // before the shown item is removed; removing first would shift the index.
            if (pressedItem(true).getId() == orderDetail.getSpecId()) {
                orderDetail.setSpecId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
            }
            specList.remove(pressedItem(true));
            displaySpecList.remove(selectedIndex);

            orderDetail.getProduct().setSpecList(replaceList(orderDetail.getProduct().getSpecList(), specList));
            productInfoBinding.notifySpecListChanged();
        } else {
            if (pressedItem(false).getId() == orderDetail.getColorId()) {
                orderDetail.setColorId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorNumber(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
            }
            colorList.remove(pressedItem(false));
            displayColorList.remove(selectedIndex);

            orderDetail.getProduct().setColorList(replaceList(orderDetail.getProduct().getColorList(), colorList));
            productInfoBinding.notifyColorListChanged();
        }

        // The more button is updated for the kind that was deleted.
        updateMoreButton(specMode);
        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.operation_ok));

        // 删除了的尺码或者颜色 如果 此时orderDetail的尺码或者颜色还没有选择的话，重新走一次自动选择的逻辑
        if (0 >= orderDetail.getSpecId() || 0 >= orderDetail.getColorId()) {
            autoSelectSingle();
        }
    }
}
