/*
 * Shows and edits a company's basic profile: text fields, a logo image and a list of addresses.
 * Data arrives through onOwnerInfoUpdated, which fills the fields and replaces the address list,
 * and leaves through collectEnterpriseInfo, which writes the fields back and validates them.
 * Address create, update, delete and logistics lookups are sent as HTTP requests tagged with
 * eventTag; responses come back through EventBus subscribers, and onResultSuccess picks a branch
 * from the URL that isMyEvent last stored in currentUrl. The fields editingIndex, deletePosition,
 * refreshPosition and currentAddress are set before a request so that its response can find the
 * row it belongs to. Logo uploads use requestTag instead, so their events reach only the upload
 * handlers.
 */
package com.dorbelia.mobile.fragment.me.company;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.adapter.AddressListAdapter;
import com.dorbelia.mobile.fragment.ImagePickerFragment;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.view.TipPopup;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.common.bean.crm.owner.EnterpriseInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业信息 - 基本信息
 */
public class CompanyBasicFragment extends ImagePickerFragment implements View.OnClickListener, CompanyInfoActivity.OwnerVoConsumer {

    /**
     * Stays null until an owner carrying enterprise info arrives; while it is null,
     * collectEnterpriseInfo skips every write and check and returns null.
     */
    private EnterpriseInfoVO enterpriseInfo = null;// 企业信息

    /**
     * The adapter is built on this exact list, so it is only changed in place (clear, add, set,
     * remove) and then followed by notifyDataSetChanged. collectEnterpriseInfo also hands this
     * same list to the enterprise object.
     */
    private List<AddressVO> addressList = new ArrayList<>();
    /**
     * Holds a snapshot of addressList, taken each time owner info is applied.
     */
    private List<AddressVO> addressListCopy = new ArrayList<>();
    private AddressListAdapter addressAdapter;
    /**
     * -1 means the next address saved from a dialog is created; any other value is the row being
     * edited. A row click sets it, the add button resets it, and refreshAddressCount resets it
     * after each list change.
     */
    private AtomicInteger editingIndex = new AtomicInteger(-1);

    // 企业基本信息控件
    protected ScrollView scrollView;
    protected EditText companyNameEdit;//公司名称
    protected CursorLocationEdit boothNumberEdit;//商铺号
    protected CursorLocationEdit contactPersonEdit, phoneEdit, qqEdit, faxEdit, emailEdit;//联系人，联系电话，qq，传真,email
    protected EditText nameEnglishEdit;
    protected ListView addressListView;
    protected ImageView addAddressButton;
    protected TextView addressCountText;
    protected RelativeLayout userImageLayout;//点击的区域
    protected ImageView userImageView;//用户头像
    protected TextView idText;//标题的ID
    protected TextView branchNameTitle;//商铺名title
    protected LinearLayout branchSimpleLayout;//商铺简称layout
    protected EditText branchSimpleEdit;//商铺简称textview
    protected ImageView branchSimpleTipIcon;

    /**
     * File id of the logo; an empty string means no logo. It comes either from the enterprise info
     * or from a finished upload.
     */
    private String logoId = "";
    private String enterpriseId;
    protected String currentUrl;

    private CustomTipDialog deleteDialog;//删除地址提示框
    private CustomTipDialog refreshDialog;//刷新地址提示框

    /**
     * Each request passes one of these tokens, which gives the generic result type its response
     * should be parsed into.
     */
    private Type addressListType = new TypeToken<HttpResult<List<AddressVO>>>() {
    }.getType();
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    private Type logisticsResultType = new TypeToken<HttpResult<LogisticsIntelligentFillingVO>>() {
    }.getType();
    private Type addressResultType = new TypeToken<HttpResult<AddressVO>>() {
    }.getType();

    /**
     * Row the pending delete request refers to; it goes back to -1 once the row has been removed.
     */
    private int deletePosition = -1;//当前删除地址位置
    /**
     * Row the pending logistics refresh refers to; it is set on an address tap and cleared once
     * the refreshed address replaces that row.
     */
    private int refreshPosition = -1;//当前刷新地址位置
    /**
     * Address last tapped for a logistics lookup; isMyEvent and onResultSuccess build both
     * logistics URLs from its ids.
     */
    private AddressVO currentAddress;//当前操作地址

    /**
     * Set after a logo upload succeeds, so that later owner updates don't replace the newly
     * uploaded logo with the server's old one.
     */
    private boolean logoChanged = false;

    /**
     * 显示删除确认对话框
     */
    private void showDeleteDialog(int position) {
        // The dialog is built once and reused; the row position travels through its extra data as
        // a string and is parsed back when the user confirms.
        if (deleteDialog == null) {
            deleteDialog = new CustomTipDialog(getActivity());
            deleteDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isClickConfirm, String extraData) {
                    if (isClickConfirm) {
                        int position = Integer.valueOf(extraData);
                        //从地址列表里面取出对应的地址id传过去，参数为List
                        deletePosition = position;
                        // The delete endpoint takes a JSON list of ids, here with one entry.
                        // deletePosition is kept so that the success branch can remove the same
                        // row once the server answers true.
                        long addDelId = addressList.get(deletePosition).getId();
                        List<Long> longList = new ArrayList<>();
                        longList.add(addDelId);
                        httpManager.requestDelete("/sys/address/delete", GsonUtils.toJson2(longList), booleanResultType, eventTag);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            deleteDialog.setCancelable(false);
        }
        // Showing is skipped while the dialog is already open; content and position are set after
        // show on each new opening.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            deleteDialog.setContentAndGravity(getResources().getString(R.string.dialog_delete));
            deleteDialog.setExtraData(String.valueOf(position));
        }
    }

    /**
     * Used when the user may not edit: hides the add control and makes the adapter non-editable.
     */
    private void hideAddButton() {
        addAddressButton.setVisibility(View.GONE);
        addressAdapter.setEditable(false);
    }

    /****** ScrollView和ListView嵌套，listView高度自适应*******/
    private void updateListViewHeight() {
        ListAdapter adapter = addressListView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, addressListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = addressListView.getLayoutParams();
        // Math.max keeps an empty list from giving a negative divider total.
        int dividerHeights = addressListView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        params.height = totalHeight + dividerHeights;
        addressListView.setLayoutParams(params);
    }

    /**
     * Returns false only when the id is empty and the view exists, after showing the default
     * image; otherwise it starts loading the id with the same default as placeholder and returns
     * true. onOwnerInfoUpdated uses the result to pick the menu type.
     */
    private boolean loadUserImage(String logoId) {
        if (TextUtils.isEmpty(logoId) && userImageView != null) {
            userImageView.setImageResource(R.mipmap.meuser);
            return false;
        } else {
            ImageLoader.showImageFromSource(userImageView, logoId, R.mipmap.meuser, true);
            return true;
        }
    }

    /**
     * Besides the inherited reset, this drops the logo back to the default and clears logoChanged,
     * so the next owner update may load the server's logo again.
     */
    @Override
    protected void clearSelection() {
        super.clearSelection();
        logoId = "";
        loadUserImage("");
        logoChanged = false;
    }

    /**
     * 信息刷新提示框
     */
    public void showRefreshDialog(String info) {
        // Built once; confirming sends the refresh request for currentAddress, and cancelling only
        // closes the dialog.
        if (refreshDialog == null) {
            refreshDialog = new CustomTipDialog(getActivity());
            refreshDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isClickConfirm, String extraData) {
                    if (isClickConfirm) {
                        requestRefreshAddress();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            refreshDialog.setCancelable(false);
        }
        if (!refreshDialog.isShowing()) {
            refreshDialog.show();
            // The message is the built logistics summary placed between two fixed strings.
            refreshDialog.setContentAndGravity(getString(R.string.tip_address_refresh_left) + info + getString(R.string.tip_address_refresh_right));
            refreshDialog.setTitle(getString(R.string.str_address_refresh));
        }
    }

    /**
     * 显示地址编辑对话框
     */
    public void showAddressDialog(AddressVO addressInfo) {
        // Owner type 4 is passed only when the given address itself has owner type 4; a new
        // address (null) or any other value gives 3.
        int ownerType;
        if (addressInfo != null && !SerializeUtils.isEmpty(addressInfo.getAddrOwnerType()) && addressInfo.getAddrOwnerType() == 4L) {
            ownerType = 4;
        } else {
            ownerType = 3;
        }

        DialogFactory.showChooseAddressDialog(getActivity(), new ChooseAddressController.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressVO address) {
                if (address != null) {
                    // A create clears the id so the server assigns one. Both branches send a
                    // one-element list, and both responses are parsed as a list of addresses.
                    if (editingIndex.get() == -1) {//新增
                        address.setId(null);
                        List<AddressVO> addressVOList = new ArrayList<>();
                        addressVOList.add(address);
                        httpManager.requestPost("/sys/address/owner/create", GsonUtils.toJson2(addressVOList), addressListType, eventTag);
                    } else {//修改
                        List<AddressVO> addressVOList = new ArrayList<>();
                        addressVOList.add(address);
                        httpManager.requestPost("/sys/address/update", GsonUtils.toJson2(addressVOList), addressListType, eventTag);
                    }
                }
            }
        }, addressInfo, ownerType).show();
    }

    /**
     * Goes back to the creation menu (type 0) and the default image, and drops any picked images.
     */
    @Override
    protected void onUploadReset() {
        menuType = 0;
        buildMenuItems();
        imageItems.clear();
        userImageView.setImageResource(R.mipmap.meuser);
    }

    /**
     * The first returned file's id becomes the logo id. The image shown is the last picked local
     * path, not a download of the new id, and imageItems is then cleared.
     */
    @Override
    protected void onUploadSuccess2(List<FileInfoVO> list) {
        if (list != null && !list.isEmpty()) {
            logoChanged = true;
            FileInfoVO vo = list.get(0);
            logoId = String.valueOf(vo.getId());

            ImageLoader.showImageAbsoluteCached(userImageView, imageItems.get(imageItems.size() - 1).path, R.mipmap.meuser, true);
            imageItems.clear();
        }
    }

    @Override
    protected void onLookPhotos() {
        super.onLookPhotos();
        // Opens the image viewer for the current logo id.
        FileViewNavigator.openImage(getActivity(), String.valueOf(logoId));
    }

    @Override
    public void onOwnerInfoUpdated(OwnerVO owner) {
        // An owner without enterprise info keeps the earlier enterpriseInfo, so the fields are
        // refilled from it.
        if (owner != null && owner.getEnterpriseInfoVO() != null) {
            enterpriseInfo = owner.getEnterpriseInfoVO();
        }
        if (enterpriseInfo != null) {
            // logoId is replaced by the server's value only when no local upload has happened.
            // When that id loads, the menu switches to type 2; otherwise menuType is left as it
            // was.
            if (!logoChanged && loadUserImage(logoId = enterpriseInfo.getLogoId())) {
                //type == 0 创建时
                //type == 2 修改时
                menuType = 2;
            }
            buildMenuItems();

            companyNameEdit.setText(enterpriseInfo.getName());
            boothNumberEdit.setText(enterpriseInfo.getBoothCode());
            phoneEdit.setText(enterpriseInfo.getContactNo());
            contactPersonEdit.setText(enterpriseInfo.getLegalPerson());
            qqEdit.setText(enterpriseInfo.getQqNumber());
            faxEdit.setText(enterpriseInfo.getFax());
            emailEdit.setText(enterpriseInfo.getEmail());
            nameEnglishEdit.setText(enterpriseInfo.getNameEnglish());
            enterpriseId = String.valueOf(enterpriseInfo.getId());
            if (enterpriseInfo != null && enterpriseInfo.getAddressVOs() != null) {
                if (enterpriseInfo.getAddressVOs().size() > 0) {
                    addressCountText.setText("(" + enterpriseInfo.getAddressVOs().size() + ")");
                } else {
                    addressCountText.setText("");//显示一个空
                }
                // The list is refilled in place rather than reassigned, because the adapter keeps
                // a reference to addressList itself.
                List<AddressVO> list = enterpriseInfo.getAddressVOs();
                addressList.clear();
                addressList.addAll(list);

                addressListCopy.clear();
                addressListCopy.addAll(addressList);

                addressAdapter.notifyDataSetChanged();
            }
            //判断是否是总店
            if (owner != null) {
                // Only a non-main branch shows and fills the short-name field; for a main branch
                // the layout is left unchanged.
                if (!owner.isMainBranchFlag()) {
                    branchSimpleLayout.setVisibility(View.VISIBLE);
                    branchNameTitle.setText(getResources().getString(R.string.str_branch_store_name));

                    branchSimpleEdit.setText(enterpriseInfo.getShortName());
                }
            }
            // Run after the list contents may have changed, so the ListView fits its rows inside
            // the ScrollView.
            updateListViewHeight();
        }
        if (owner != null && owner.getCode() != null) {
            idText.setText(owner.getCode());
        }
    }

    @Override
    protected boolean isMyEvent(String eventTag) {
        // Side effect: stores the tag being checked, and onResultSuccess later uses it to choose
        // its branch. The two logistics paths are matched using currentAddress's ids.
        currentUrl = eventTag;
        return super.isMyEvent(eventTag) ||
                eventTag.contains("/sys/address/owner/create") ||
                eventTag.contains("/sys/address/update") || eventTag.contains("/sys/address/delete") ||
                eventTag.contains(UrlUtils.fillPathParam("/sys/address/logistic/{datasetId}", String.valueOf(currentAddress.getLogisticAddrId()))) ||
                eventTag.contains(UrlUtils.fillPathParam("/sys/address/logistic/refresh/{id}", String.valueOf(currentAddress.getId())));
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // Create: the first address returned is appended at the end of the list.
        // refreshAddressCount then resizes the list because editingIndex is still -1, and the list
        // is saved to PrintDataManager.
        if (currentUrl.contains("/sys/address/owner/create")) {
            List<AddressVO> addressList1 = (List<AddressVO>) result.getData();
            if (addressList1 != null && addressList1.size() > 0) {
                List<AddressVO> list = new ArrayList<>();
                list.addAll(addressList);
                list.add(addressList1.get(0));
                addressList.clear();
                addressList.addAll(list);
                refreshAddressCount();
                PrintDataManager.getInstance().saveAddressList(addressList);
            }
        } else if (currentUrl.contains("/sys/address/update")) {
            List<AddressVO> addressList1 = (List<AddressVO>) result.getData();
            if (addressList1 != null && addressList1.size() > 0) {
                // Update: the returned address replaces the row at editingIndex. This must happen
                // before refreshAddressCount, which resets that index to -1.
                addressList.set(editingIndex.get(), addressList1.get(0));
                refreshAddressCount();
                PrintDataManager.getInstance().saveAddressList(addressList);
            }
        } else if (currentUrl.contains("/sys/address/delete")) {
            // Delete: the row is removed only when the server reports true and a position is
            // pending. The count text and list height are then refreshed by hand here.
            boolean isDelete = (Boolean) result.getData();
            if (isDelete) {
                if (deletePosition != -1) {
                    addressList.remove(deletePosition);
                    addressAdapter.notifyDataSetChanged();
                    if (addressList.size() > 0) {
                        addressCountText.setText("(" + addressList.size() + ")");
                    } else {
                        addressCountText.setText("");//显示一个空
                    }
                    updateListViewHeight();
                    deletePosition = -1;
                    PrintDataManager.getInstance().saveAddressList(addressList);
                }
            }

        } else if (currentUrl.contains(UrlUtils.fillPathParam("/sys/address/logistic/{datasetId}", String.valueOf(currentAddress.getLogisticAddrId())))) {
            // Logistics lookup: the returned data is joined into a summary, and the refresh dialog
            // is offered only when that summary is not empty.
            hideLoading();
            LogisticsIntelligentFillingVO vo = (LogisticsIntelligentFillingVO) result.getData();
            if (vo == null) {
                return;
            }
            String info = buildLogisticsAddress(vo);

            if (!SerializeUtils.isEmpty(info)) {
                showRefreshDialog(info);
            }
        } else if (currentUrl.contains(UrlUtils.fillPathParam("/sys/address/logistic/refresh/{id}", String.valueOf(currentAddress.getId())))) {
            hideLoading();
            AddressVO addressVO = (AddressVO) result.getData();
            if (addressVO != null && refreshPosition != -1) {
                addressList.set(refreshPosition, addressVO);
                refreshAddressCount();
                currentAddress = null;
                refreshPosition = -1;

                PrintDataManager.getInstance().saveAddressList(addressList);
            }
        }
    }

    /*******************************************************************************************
     * 定义每个界面特有的功能方法
     ******************************************************************************************/
    public void scrollToAddressList(View view) {
        // Without edit permission, every control under the given view is disabled except the
        // address ListView, so addresses stay clickable.
        boolean hasEditPermission = checkEditPermission();
        // 无编辑权限时禁用界面控件，地址列表除外
        int[] excludeIds = {R.id.listView};
        if (!hasEditPermission) {
            ViewUtils.disableViews(getActivity(), view, excludeIds);
        }
    }

    /**
     * Edit rights come from being the boss or holding the company-info update permission. When the
     * user has neither, the add control is hidden here as a side effect.
     */
    public boolean checkEditPermission() {
        boolean isBoss = RoleManager.getInstance().isLaoBan(); // 是否是老板
        boolean hasAuth = PermissionManager.getFactory(UserPermissionManager.class).baseCompanyInformationUpdate(); // 是否有基础信息修改的权限

        if (!isBoss && !hasAuth) {
            hideAddButton();
        }

        boolean hasEditPermission = false;
        hasEditPermission = isBoss || hasAuth;
        return hasEditPermission;
    }


    public void initListeners() {
        // 列表项的点击事件
        AddressListAdapter.AddressClickListener listener = new AddressListAdapter.AddressClickListener() {
            @Override
            public void onAddressClick(AddressVO addressVO, int position) {
                // Empty address or position inputs are ignored without sending any request.
                if (SerializeUtils.isEmpty(addressVO)) {
                    return;
                }
                if (SerializeUtils.isEmpty(position)) {
                    return;
                }
                currentAddress = addressVO;
                refreshPosition = position;
                requestLogisticsInfo(currentAddress.getLogisticAddrId());
            }
        };
        if (null != addressAdapter) {
            addressAdapter.setAddressClickListener(listener);
        }

        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 根据位置取出对应的地址
                AddressVO addressInfo = addressList.get(position);
                // The index is set before the dialog opens, so saving it sends an update for this
                // row instead of a create.
                editingIndex.set(position);
                showAddressDialog(addressInfo);
            }
        });

        // A long press asks whether to delete the row. Returning true consumes the gesture, so the
        // normal click does not fire as well.
        addressListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (addressList.get(position) != null) {
                    showDeleteDialog(position);
                }
                return true;
            }
        });
    }


    public void initViews(View view) {
        // Paging is reset to 1 before the views are bound.
        resetPaging(1);

        companyNameEdit = (EditText) findView(view, R.id.companyName);
        boothNumberEdit = (CursorLocationEdit) findView(view, R.id.booth_Number);
        contactPersonEdit = (CursorLocationEdit) findView(view, R.id.contact_person);
        phoneEdit = (CursorLocationEdit) findView(view, R.id.phoneNumber);
        qqEdit = (CursorLocationEdit) findView(view, R.id.companyQQ);
        userImageView = (ImageView) findView(view, R.id.userImg);
        userImageLayout = (RelativeLayout) findView(view, R.id.setting_userimage);
        faxEdit = (CursorLocationEdit) findView(view, R.id.fax);
        emailEdit = (CursorLocationEdit) findView(view, R.id.email);
        addressListView = (ListView) findView(view, R.id.listView);
        addAddressButton = (ImageView) findView(view, R.id.addAddress);
        addressCountText = (TextView) findView(view, R.id.count_address);
        nameEnglishEdit = (EditText) findView(view, R.id.nameEnglish);
        scrollView = (ScrollView) findView(view, R.id.sv_view);
        idText = (TextView) findView(view, R.id.mz_id_text);
        branchNameTitle = (TextView) findView(view, R.id.shop_name_title);
        branchSimpleLayout = (LinearLayout) findView(view, R.id.ll_branch_simple_name);
        branchSimpleEdit = (EditText) findView(view, R.id.et_branch_simple);
        branchSimpleTipIcon = (ImageView) findView(view, R.id.iv_branch_simple_tip);

        // The adapter must exist before checkEditPermission, because hideAddButton calls
        // setEditable on it.
        addressAdapter = new AddressListAdapter(getActivity(), addressList);
        addressListView.setAdapter(addressAdapter);
        checkEditPermission();
        userImageLayout.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);
        branchSimpleTipIcon.setOnClickListener(this);
        // Listeners are attached after the adapter is created, since the address click listener is
        // set on the adapter.
        initListeners();
        scrollToAddressList(view);
    }

    /**
     * Writes the on-screen values into the same enterpriseInfo object, then validates. On a failed
     * check it shows a toast and returns null. The fields are written before the checks, so the
     * object is changed even when null is returned.
     */
    public EnterpriseInfoVO collectEnterpriseInfo() {
        if (enterpriseInfo != null) {
            enterpriseInfo.setLogoId(this.logoId);//LogoId
            enterpriseInfo.setLegalPerson(contactPersonEdit.getText().toString());
            enterpriseInfo.setBoothCode(boothNumberEdit.getText().toString());
            enterpriseInfo.setName(companyNameEdit.getText().toString());
            enterpriseInfo.setFax(faxEdit.getText().toString());
            enterpriseInfo.setQqNumber(qqEdit.getText().toString());
            enterpriseInfo.setContactNo(phoneEdit.getText().toString());
            enterpriseInfo.setAddressVOs(addressList);
            enterpriseInfo.setEmail(emailEdit.getText().toString());
            enterpriseInfo.setNameEnglish(nameEnglishEdit.getText().toString());

            // The short name is written only for a non-main branch, and cloud-shop owners must
            // have a contact number.
            if (owner != null) {
                if (!owner.isMainBranchFlag()) {
                    enterpriseInfo.setShortName(branchSimpleEdit.getText().toString());
                }

                if (owner.getOwnerOtherVO().isCloudShopFlag()) {
                    if (TextUtils.isEmpty(enterpriseInfo.getContactNo())) {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.str_phone_no));
                        return null;
                    }
                }
            }

            // An empty email is allowed; a non-empty one must match this pattern after trimming.
            // Example: "a.b-c@x-y.com" passes, as a single '-' or '.' may stand between local-part letters or digits,
            // the local part must end in a letter or digit, and the top-level domain needs at
            // least 2 letters.
            String regex = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern pattern = Pattern.compile(regex);
            Matcher m = pattern.matcher(emailEdit.getText().toString().trim());

            // A blank email skips the pattern check.
            if (!emailEdit.getText().toString().trim().equals("") && !m.matches()) {
                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.email_format_incorrect));

                return null;
            }

            // The company name is required; a name of only spaces counts as empty.
            if (companyNameEdit.getText().toString().trim().equals("")) {
                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.company_not_null));
                return null;
            }
        }
        return enterpriseInfo;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addAddress) {//添加地址
            // Resetting the index makes the dialog's save create a new address instead of updating
            // the last row edited.
            editingIndex.set(-1);
            showAddressDialog(null);
        } else if (v.getId() == R.id.setting_userimage) {//用户信息
            showImageSourceDialog(1);
        } else if (v.getId() == R.id.iv_branch_simple_tip) {
            TipPopup tipPopup = new TipPopup(getContext(),branchSimpleTipIcon,getResources().getString(R.string.tip_branch_store_simple),true);
            tipPopup.show();
        }
    }

    /**
     * The count shows as "(n)" and stays blank for zero. The height is recomputed only when the
     * index is -1, because an update replaces a row without changing the row count. The index is
     * reset at the end so the next dialog defaults to create.
     */
    public void refreshAddressCount() {
        if (addressList.size() > 0) {
            addressCountText.setText("(" + addressList.size() + ")");//显示地址的个数
        } else {
            addressCountText.setText("");//显示一个空
        }
        addressAdapter.notifyDataSetChanged();
        if (editingIndex.get() == -1) {//新增，更新高度
            updateListViewHeight();
        }
        editingIndex.set(-1);
    }

    /**
     * 在用户选中新的用户图片后，更新界面
     */
    @Override
    protected void onSelectionChanged() {
        // After a new image is picked, the menu switches to type 2 and is rebuilt.
        menuType = 2;
        buildMenuItems();
    }

    /**
     * Needs a tapped address that has an id. onEmptyData is called just before the request is
     * sent, and the response is parsed as a single address.
     */
    public void requestRefreshAddress() {
        if (SerializeUtils.isEmpty(currentAddress)) {
            return;
        }
        if (SerializeUtils.isEmpty(currentAddress.getId())) {
            return;
        }
        String refreshAddress = UrlUtils.fillPathParam("/sys/address/logistic/refresh/{id}", String.valueOf(currentAddress.getId()));
        //需要清空数据
        onEmptyData();
        httpManager.requestGet(refreshAddress, addressResultType, eventTag);
    }

    /**
     * The lookup uses the address's logistics id, not its own id, and returns early when that id
     * is empty.
     */
    public void requestLogisticsInfo(Long id) {
        if (SerializeUtils.isEmpty(id)) {
            return;
        }
        String newAddress = UrlUtils.fillPathParam("/sys/address/logistic/{datasetId}", String.valueOf(id));
        //需要清空数据
        onEmptyData();
        httpManager.requestGet(newAddress, logisticsResultType, eventTag);
    }

    /**
     * Destination, company and province are joined with "-", while city, district and detail are
     * appended with no separator. A station contact number follows after another "-". Example:
     * destination "A", company "B", province "P", city "C", district "D", detail "X", contact
     * "123" gives "A-B-PCDX-123". An empty destination makes the result start with "-".
     */
    public String buildLogisticsAddress(LogisticsIntelligentFillingVO vo) {
        String info = "";
        if (!SerializeUtils.isEmpty(vo.getDirectDestination())) {
            info = info + vo.getDirectDestination();
        }

        if (!SerializeUtils.isEmpty(vo.getLogisticsCompany())) {
            info = info + "-" + vo.getLogisticsCompany();
        }

        if (!SerializeUtils.isEmpty(vo.getProvince())) {
            info = info + "-" + vo.getProvince();
        }

        if (!SerializeUtils.isEmpty(vo.getCity())) {
            info = info + vo.getCity();
        }
        if (!SerializeUtils.isEmpty(vo.getDistrict())) {
            info = info + vo.getDistrict();
        }
        if (!SerializeUtils.isEmpty(vo.getAddressDetail())) {
            info = info + vo.getAddressDetail();
        }

        if (!SerializeUtils.isEmpty(vo.getStationContactNo())) {
            info = info + "-" + vo.getStationContactNo();
        }

        return info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // An address returned under request code 1015 is saved just as in the dialog: created
            // when editingIndex is -1, updated otherwise.
            case 1015:
                if (Activity.RESULT_OK == resultCode && null != intent) {
                    AddressVO addressInfo = (AddressVO) intent.getSerializableExtra("addressInfo");
                    if (null != addressInfo) {
                        if (editingIndex.get() == -1) {//新增
                            addressInfo.setId(null);
                            List<AddressVO> addressVOList = new ArrayList<>();
                            addressVOList.add(addressInfo);
                            httpManager.requestPost("/sys/address/owner/create", GsonUtils.toJson2(addressVOList), addressListType, eventTag);

                        } else {//修改
                            List<AddressVO> addressVOList = new ArrayList<>();
                            addressVOList.add(addressInfo);
                            httpManager.requestPost("/sys/address/update", GsonUtils.toJson2(addressVOList), addressListType, eventTag);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is assigned before super.onCreate, so it is already set while the superclass
        // runs its setup.
        eventTag = CompanyBasicFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and views, adapter, permissions and listeners
        // are bound before the menu is built.
        View view = View.inflate(getActivity(), R.layout.fragment_company_basic, null);
        initViews(view);
        buildMenuItems();
        return view;
    }

    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent event) {
        // Failure events that carry another screen's tag, or an empty event code, are ignored.
        if (event == null || event.getEventTag() == null || !eventTag.equals(event.getEventTag()) || TextUtils.isEmpty(event.getEventCode())) {
            return;
        }
        onHttpError(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        // Java erases generic types and EventBus matches on the raw class, so this method and
        // onUploadSuccess both receive every packing. Comparing tags (eventTag here, requestTag
        // there) is what keeps requests and uploads apart.
        if (packing == null || packing.getEventTag() == null || !eventTag.equals(packing.getEventTag()) || TextUtils.isEmpty(packing.getEventCode())) {
            return;
        }
        handleNetResponse(packing);
    }



    // 上传失败
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onUploadFailed(HttpErrorEvent event) {
        // Upload events carry requestTag, so they are routed to the upload error handling and not
        // to onHttpError.
        if (event == null || event.getEventTag() == null || !requestTag.equals(event.getEventTag()) || TextUtils.isEmpty(event.getEventCode())) {
            return;
        }
        onUploadError(event);
    }

    // 上传成功
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> packing) {
        // Only packings tagged with requestTag are passed on as upload results; all others are
        // left for the request handler.
        if (packing == null || packing.getEventTag() == null || !requestTag.equals(packing.getEventTag()) || TextUtils.isEmpty(packing.getEventCode())) {
            return;
        }
        onUploadResult(packing);
    }

}
