/*
 * Edits a cloud shop's profile (logo, name, contact, phone, description and a list of addresses)
 * and keeps the address list in step with the server. Adding, editing and deleting an address each
 * send a request through httpManager tagged with eventTag. Responses come back through EventBus
 * subscribers filtered by that tag, isMyEvent records the event code in requestUrl, and
 * onResultSuccess routes on it. Separate index fields remember which row a pending request
 * concerns. The host loads data with fillCloudShop and applyCloudShopFlag and reads it back with
 * collectCloudShop. Logo uploads use ImagePickerFragment hooks on their own requestTag.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CloudShopVisitorAnalyseActivity;
import com.dorbelia.mobile.adapter.AddressListAdapter;
import com.dorbelia.mobile.fragment.ImagePickerFragment;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.bean.CloudShopVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudShopInformationFragment extends ImagePickerFragment {

    @BindView(R.id.cle_cloud_name)
    CursorLocationEdit cle_cloud_name;
    @BindView(R.id.cle_cloud_contract_name)
    CursorLocationEdit cle_cloud_contract_name;
    @BindView(R.id.cle_cloud_shop_phone)
    CursorLocationEdit cle_cloud_shop_phone;
    @BindView(R.id.tv_address_count)
    TextView tv_address_count;
    @BindView(R.id.lv_address)
    ListView lv_address;
    @BindView(R.id.cle_cloud_describe)
    EditText cle_cloud_describe;
    @BindView(R.id.sv_view)
    ScrollView sv_view;
    @BindView(R.id.ll_cloud_shop_add_address)
    LinearLayout ll_cloud_shop_add_address;
    @BindView(R.id.iv_cloud_shop_logo)
    ImageView iv_cloud_shop_logo;

    private AddressListAdapter addressAdapter;
    /**
     * Backs the adapter and is changed only in place (clear, addAll, set, remove), so the adapter
     * keeps the same list reference.
     */
    private List<AddressVO> addressList = new ArrayList<>();
    /**
     * Copy of the addresses as loaded by fillCloudShop.
     */
    private List<AddressVO> originalAddressList = new ArrayList<>();
    /**
     * -1 means the address dialog creates a new address. Otherwise it holds the position of the
     * row being edited. It is set by a row click and reset by the add button and by
     * refreshAddressCount.
     */
    private AtomicInteger editingIndex = new AtomicInteger(-1);
    /**
     * Position of the row awaiting a delete response, or -1 when none is pending.
     */
    private int deletingIndex = -1;
    /**
     * Position of the row whose update request was last sent.
     */
    private int updatingIndex = -1;
    /**
     * Event code most recently passed to isMyEvent; onResultSuccess decides which request answered
     * by checking this string.
     */
    private String requestUrl;
    protected CallOnceGuard callOnceGuard = new CallOnceGuard();
    private CloudShopVO cloudShop = null;
    /**
     * Empty until fillCloudShop loads a logo or an upload succeeds; collectCloudShop sends it as
     * is.
     */
    private String logoId = "";
    private boolean cloudShopEnabled;

    /**
     * TypeTokens keep the generic arguments so Gson can parse the wrapped list and boolean
     * results.
     */
    private Type addressListType = new TypeToken<HttpResult<List<AddressVO>>>(){}.getType();
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>(){}.getType();

    /**
     * Used when the user lacks update permission. The logo can't be tapped, the text fields can't
     * take focus, the add row is hidden and the adapter is told not to allow edits.
     */
    private void disableEditing() {
        iv_cloud_shop_logo.setClickable(false);
        cle_cloud_name.setFocusable(false);
        cle_cloud_shop_phone.setFocusable(false);
        ll_cloud_shop_add_address.setVisibility(View.GONE);
        cle_cloud_describe.setFocusable(false);
        addressAdapter.setEditable(false);
        cle_cloud_contract_name.setFocusable(false);
    }

    private void setupListeners() {
        //客户地址信息
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recorded before the dialog opens so saveAddress sends an update for this row
                // instead of a create.
                editingIndex.set(position);
                DialogFactory.showChooseAddressDialogWithTab(getContext(),
                        new ChooseAddressController.OnAddressSelectedListener() {
                            @Override
                            public void onAddressSelected(AddressVO addressVO) {
                                if (addressVO != null){
                                    saveAddress(addressVO);
                                }
                            }
                        }, addressList.get(position), -1, false).show();

            }
        });

        //长按删除地址
        lv_address.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position) != null) {
                    MessageDialogFactory.newAlertDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //已开通云店时至少保留一个地址
                            if(cloudShopEnabled&&addressList.size()<=1){
                                ToastUtils.showShortToast(getActivity(),getString(R.string.str_open_cloudshop_address_less_one));
                                return;
                            }
                            // The position is kept so the delete response removes the right row; a
                            // second delete before the response overwrites it.
                            deletingIndex = position;
                            long addrId = addressList.get(deletingIndex).getId();
                            List<Long> addrIds = new ArrayList<>();
                            addrIds.add(addrId);
                            httpManager.delete("/sys/address/delete", GsonUtils.toJson2(addrIds), booleanResultType, eventTag);
                        }
                    }, getResources().getString(R.string.dialog_delete)).show();
                }

                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });

    }

    /**
     * Sizes the ListView to show all rows, since it sits inside a ScrollView. The height is the
     * sum of each row's unconstrained measured height plus one divider between each pair of rows.
     * For example, 3 rows of 120px with a 2px divider give 360 + 2 × 2 = 364.
     */
    private void adjustListHeight() {
        ListAdapter adapter = lv_address.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lv_address);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lv_address.getLayoutParams();
        params.height = totalHeight + (lv_address.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        lv_address.setLayoutParams(params);
    }

    @Override
    protected void onUploadReset() {
        // Menu type 0 and the placeholder image restore the no-logo state after a failed or
        // cancelled upload.
        menuType = 0;
        buildMenuItems();

        // 重置选择图片数据
        imageItems.clear();
        iv_cloud_shop_logo.setImageResource(R.mipmap.meuser);
    }

    @Override
    protected void onUploadSuccess2(List<FileInfoVO> files) {
        if (files != null && !files.isEmpty()){
            //云店logo id
            logoId = String.valueOf(files.get(0).getId());
            ImageLoader.showImageAbsoluteCached(iv_cloud_shop_logo,imageItems.get(imageItems.size() - 1).path,R.mipmap.meuser,true);
            imageItems.clear();
        }
    }

    @Override
    protected void onLookPhotos() {
        super.onLookPhotos();
        //查看图片
        FileViewNavigator.openImage(getActivity(), String.valueOf(logoId));
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Stored before the parent check, so every event code seen here, including ones the parent
        // claims, becomes the routing key.
        requestUrl = eventCode;

        if (super.isMyEvent(eventCode)) {
            return true;
        } else if (eventCode.contains("/sys/address/cloudshop/create")) {

            return true;
        } else if (eventCode.contains("/sys/address/update")) {
            return true;
        } else if (eventCode.contains("/sys/address/delete")) {
            return true;
        }

        return false;
    }

    public void saveAddress(AddressVO addressVO) {
        // -1 creates: the id is cleared so the server assigns one. Otherwise the row position is
        // copied into updatingIndex, because refreshAddressCount resets editingIndex before later
        // taps.
        if (editingIndex.get() == -1) {
            addressVO.setId(null);
            List<AddressVO> addressVOs = new ArrayList<>();
            addressVOs.add(addressVO);
            httpManager.post("/sys/address/cloudshop/create",GsonUtils.toJson2(addressVOs),addressListType,eventTag);
        } else {
            updatingIndex = editingIndex.get();
            List<AddressVO> addressVOs = new ArrayList<>();
            addressVOs.add(addressVO);
            httpManager.post("/sys/address/update",GsonUtils.toJson2(addressVOs),addressListType,eventTag);

        }
    }


    /**
     * 是否开通云店(判断是否可以删除地址)
     */
    public void applyCloudShopFlag(CloudShopVO cloudShopVO) {
        // This flag drives the keep-one-address rule in the delete dialog.
        cloudShopEnabled = cloudShopVO.isCloudShopFlag();
    }

    public boolean checkEditPermission() {
        // Without this permission the fields are locked. The result is also returned so callers
        // can act on it.
        boolean hasPermission = PermissionManager.hasPermission("base:company:cloudshop:update");
        if (!hasPermission) {
            disableEditing();
        }
        return hasPermission;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        if (requestUrl.contains("/sys/address/cloudshop/create")) {
            // The first returned address is appended, and the merged list is copied back into the
            // same list object the adapter holds.
            List<AddressVO> requestResult = (List<AddressVO>) result.getData();
            if (requestResult != null && requestResult.size() > 0) {
                List<AddressVO> addressList = new ArrayList<>();
                addressList.addAll(this.addressList);
                addressList.add(requestResult.get(0));
                this.addressList.clear();
                this.addressList.addAll(addressList);
                refreshAddressCount();
            }

        } else if (requestUrl.contains("/sys/address/update")) {

            List<AddressVO> requestResult = (List<AddressVO>) result.getData();
            if (requestResult != null && requestResult.size() > 0) {
                // Replaces the row recorded when the update was sent. refreshAddressCount then
                // resets the edit index to -1.
                addressList.set(updatingIndex, requestResult.get(0));
                refreshAddressCount();
            }

        } else if (requestUrl.contains("/sys/address/delete")) {
            Boolean success = (Boolean) result.getData();
            // A row is removed only when the server returns true and a delete is pending. The
            // count label then shows "(n)", or is blank when no rows remain, and the list height
            // is recomputed.
            if (success == true && deletingIndex != -1) {
                addressList.remove(deletingIndex);
                addressAdapter.notifyDataSetChanged();

                if (addressList.size() > 0) {
                    tv_address_count.setText("(" + addressList.size() + ")");
                } else {
                    tv_address_count.setText("");
                }

                adjustListHeight();
                deletingIndex = -1;
            }
        }
    }

    public void initViews(View rootView) {
        // Starts paging at page 1 in the base class.
        resetPaging(1);

        cle_cloud_name.setOnFocusChangeListener(new NameFocusListener());
        cle_cloud_contract_name.setOnFocusChangeListener(new NameFocusListener());
        cle_cloud_shop_phone.setOnFocusChangeListener(new NameFocusListener());

        // Caps the description at 1000 characters.
        String maxLengthStr = "1000";
        cle_cloud_describe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxLengthStr))});

        setupListeners();

        addressAdapter = new AddressListAdapter(getActivity(), addressList);
        lv_address.setAdapter(addressAdapter);

        // 权限控制
        checkEditPermission();
    }

    /**
     * Builds a CloudShopVO from the fields. It returns null after a toast when the name is empty
     * or only spaces, so callers must treat null as invalid input. The address list is handed over
     * as the live list, not a copy.
     */
    public CloudShopVO collectCloudShop() {
        //云店基本信息
        CloudShopVO cloudShopVO = new CloudShopVO();
        cloudShopVO.setLogoId(logoId);
        String name = "";
        if (cle_cloud_name != null) {
            name = cle_cloud_name.getText().toString();
        }
        cloudShopVO.setName(name);
        cloudShopVO.setLegalPerson(cle_cloud_contract_name.getText().toString());
        cloudShopVO.setContactNo(cle_cloud_shop_phone.getText().toString());
        cloudShopVO.setDescription(cle_cloud_describe.getText().toString());
        cloudShopVO.setAddressVOs(addressList);

        if(name.trim().equals("")){
            ToastUtils.showShortToast( getActivity(), getResources().getString(R.string.str_me_cloud_shop_name_null));
            cloudShopVO = null;
        }
        return cloudShopVO;

    }

    /**
     * A null argument is ignored. An empty logoId shows the default icon and leaves menuType
     * alone, while a set logo switches menuType to 2 before the menu is rebuilt. The address list
     * and count label are replaced only when the VO has a non-null list.
     */
    public void fillCloudShop(CloudShopVO cloudShopVO) {
        if (cloudShopVO != null) {
            cloudShop = cloudShopVO;
            //云店LOGO
            logoId = cloudShopVO.getLogoId();
            if (TextUtils.isEmpty(logoId)) {
                iv_cloud_shop_logo.setImageResource(R.mipmap.v26_icon_cloud_shop_logo);
            }else {
                menuType = 2;
                ImageLoader.showImageFromSource(iv_cloud_shop_logo, logoId, R.mipmap.v26_icon_cloud_shop_logo,true);
            }

            // 初始化弹框
            buildMenuItems();
            //云店名称
            cle_cloud_name.setText(cloudShopVO.getName());
            //联系人
            cle_cloud_contract_name.setText(cloudShopVO.getLegalPerson());
            //手机号
            cle_cloud_shop_phone.setText(cloudShopVO.getContactNo());
            //说明
            cle_cloud_describe.setText(cloudShopVO.getDescription());
            //客户地址列表
            if ( cloudShopVO.getAddressVOs() != null) {
                if (cloudShopVO.getAddressVOs().size() > 0) {
                    tv_address_count.setText("(" + cloudShopVO.getAddressVOs().size() + ")");
                } else {
                    tv_address_count.setText("");
                }

                List<AddressVO> addressVOList = cloudShopVO.getAddressVOs();
                addressList.clear();

                addressList.addAll(addressVOList);
                originalAddressList.clear();
                originalAddressList.addAll(addressList);
                addressAdapter.notifyDataSetChanged();
            }
            // Runs even when the VO carried no address list, so the height always matches the
            // current rows.
            adjustListHeight();
        }
    }

    /**
     * Shows "(n)" or a blank label and refreshes the rows. The height is recomputed only after a
     * create, when editingIndex is still -1, since an update keeps the row count. The edit index
     * is then reset for the next dialog.
     */
    public void refreshAddressCount() {
        if (addressList.size() > 0) {
            tv_address_count.setText("(" + addressList.size() + ")");
        } else {
            tv_address_count.setText("");
        }
        addressAdapter.notifyDataSetChanged();
        if (editingIndex.get() == -1) {
            adjustListHeight();
        }
        editingIndex.set(-1);
    }

    @OnClick({R.id.ll_cloud_shop_add_address,R.id.iv_cloud_shop_logo,R.id.rl_visitor_analyse})
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.ll_cloud_shop_add_address) {//添加地址
            // Forces the next saveAddress to create a new address.
            editingIndex.set(-1);
            DialogFactory.showChooseAddressDialogWithTab(getContext(),
                    new ChooseAddressController.OnAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(AddressVO addressVO) {
                            if (addressVO != null){
                                saveAddress(addressVO);
                            }
                        }
                    }, null, -1, false).show();

        }else if (viewId == R.id.iv_cloud_shop_logo) {//云店LOGO
            showImageSourceDialog(3);

        }else if (viewId == R.id.rl_visitor_analyse) {//云店访客分析
            startActivity(new Intent(getActivity(), CloudShopVisitorAnalyseActivity.class));
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs; the subscribers below drop any event whose tag
        // differs from it.
        eventTag = CloudShopInformationFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_cloud_shop_information, null);
        ButterKnife.bind(this, rootView);
        initViews(rootView);
        return rootView;
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {
        // Drops events for other tags or with no event code. A failure whose exception message is
        // "http_limit" is ignored without calling onHttpError.
        if (event == null || event.getEventTag() == null || !eventTag.equals(event.getEventTag()) || TextUtils.isEmpty(event.getEventCode())) {
            return;
        }

        //http请求过于频繁，则不调用onHttpError方法
        if (event.getException() != null && "http_limit".equals(event.getException().getMessage())) {
            return;
        }
        onHttpError(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        if (packing == null
                || packing.getEventTag() == null
                || !eventTag.equals(packing.getEventTag())
                || TextUtils.isEmpty(packing.getEventCode())) {
            return;
        }

        handleNetResponse(packing);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onUploadFailed(HttpErrorEvent event){
        // Upload events are matched on requestTag, not eventTag, so upload and address responses
        // are handled separately.
        if (event == null || event.getEventTag() == null || !requestTag.equals(event.getEventTag()) || TextUtils.isEmpty(event.getEventCode())) {
            return;
        }

        onUploadError(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> packing) {
        if (packing == null || packing.getEventTag() == null || !requestTag.equals(packing.getEventTag()) || TextUtils.isEmpty(packing.getEventCode())) {
            return;
        }

        onUploadResult(packing);
    }

    @Override
    protected void onSelectionChanged() {
        // A new picked image switches the menu to type 2 and rebuilds it.
        menuType = 2;
        buildMenuItems();
    }

    /**
     * Attached to three fields but acts only for cle_cloud_name. Losing focus with an empty name
     * shows a toast, and a name over 100 characters shows a length toast on any focus change.
     */
    public class NameFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v,boolean hasFocus) {
            if (cle_cloud_name == null) {
                return;
            }

            String s;

            if (v.getId() == R.id.cle_cloud_name) {
                if(hasFocus == false) {
                    if(cle_cloud_name.getText().toString().isEmpty()){
                        ToastUtils.showShortToast( getActivity(), getResources().getString(R.string.str_me_cloud_shop_name_null));
                    }
                }

                s = cle_cloud_name.getText().toString();
                if ( s.length() > 100) {
                    ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.the_length_of_the_name_is_100));
                    hideLoading();
                }
            }
        }
    }
}
