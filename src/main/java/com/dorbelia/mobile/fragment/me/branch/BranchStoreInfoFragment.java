/*
 * Lets the user view and edit a branch store's details, including name, number, short name,
 * contacts, logo, manager and a list of addresses. fillBranchInfo copies the EnterpriseInfoVO held
 * in the host activity's BranchEditState into the bound views. buildEnterpriseInfo validates the
 * views and writes them back into that same object. When the state marks a new branch (isCreate),
 * address adds, edits and deletes change only the local addressList. For a saved branch each
 * change is first sent through BranchApi, and the list changes only in the response callback. The
 * views must be bound before initViews runs, and addressAdapter must exist before the permission
 * check disables editing.
 */
package com.dorbelia.mobile.fragment.me.branch;

import com.dorbelia.mobile.utility.DoubleClickGuard;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.branch.BranchApi;
import com.dorbelia.mobile.activity.me.branch.BranchDialogs;
import com.dorbelia.mobile.activity.me.branch.BranchEditState;
import com.dorbelia.mobile.activity.me.branch.BranchStoreActivity;
import com.dorbelia.mobile.adapter.AddressListAdapter;
import com.dorbelia.mobile.fragment.ImagePickerFragment;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.module.user.staff.ChooseStaffActivity;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.view.TipPopup;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.common.bean.crm.owner.EnterpriseInfoVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BranchStoreInfoFragment extends ImagePickerFragment implements BranchDialogs.BranchDialogListener {
    /**
     * Keyed by view id, so onClick drops a tap that repeats one just made on the same view.
     */
    private final DoubleClickGuard clickGuard = DoubleClickGuard.create();
    @BindView(R.id.email)
    CursorLocationEdit email;
    @BindView(R.id.et_branch_booth_Number)
    CursorLocationEdit et_branch_booth_Number;
    @BindView(R.id.et_branch_contact)
    CursorLocationEdit et_branch_contact;
    @BindView(R.id.et_branch_english)
    EditText et_branch_english;
    @BindView(R.id.et_branch_name)
    EditText et_branch_name;
    @BindView(R.id.et_branch_number)
    EditText et_branch_number;
    @BindView(R.id.et_branch_phone)
    CursorLocationEdit et_branch_phone;
    @BindView(R.id.et_branch_simple)
    EditText et_branch_simple;
    @BindView(R.id.fax)
    CursorLocationEdit fax;
    @BindView(R.id.companyQQ)
    CursorLocationEdit companyQQ;
    @BindView(R.id.iv_branch_logo)
    ImageView iv_branch_logo;
    @BindView(R.id.rl_branch_image)
    RelativeLayout rl_branch_image;
    @BindView(R.id.tv_branch_id)
    TextView tv_branch_id;
    @BindView(R.id.tv_branch_manager)
    TextView tv_branch_manager;
    @BindView(R.id.sv_view)
    ScrollView sv_view;
    @BindView(R.id.rl_branch_manager)
    RelativeLayout rl_branch_manager;
    @BindView(R.id.iv_branch_manager_right)
    ImageView iv_branch_manager_right;
    @BindView(R.id.iv_branch_address_add)
    ImageView iv_branch_address_add;
    @BindView(R.id.lv_branch_address)
    CustomListView lv_branch_address;
    @BindView(R.id.tv_branch_address_count)
    TextView tv_branch_address_count;
    @BindView(R.id.iv_branch_number_tip)
    ImageView iv_branch_number_tip;
    @BindView(R.id.iv_branch_simple_tip)
    ImageView iv_branch_simple_tip;

    /**
     * Created in initViews with this fragment as its listener, so delete and refresh confirmations
     * come back through onBranchDeleteConfirmed and onAddressRefreshConfirmed.
     */
    private BranchDialogs branchPresenter;

    private AddressListAdapter addressAdapter;
    /**
     * Shared by fillBranchInfo, which adopts the state's object, and buildEnterpriseInfo, which
     * writes the form into it; a new one is made only when nothing was filled first.
     */
    private EnterpriseInfoVO enterpriseInfo;

    /**
     * Set after an upload succeeds, so the next fillBranchInfo keeps the uploaded logo instead of
     * reloading the server's logoId; fillBranchInfo clears it again.
     */
    private boolean logoChanged = false;
    /**
     * An empty value means no logo; it is sent as-is through setLogoId and used to open the image
     * viewer.
     */
    private String logoId = "";

    /**
     * 分支机构的地址列表，本地缓存
     */
    private List<AddressVO> addressList = new ArrayList<>();

    /**
     * 当前选择的地址的索引
     */
    private AtomicInteger selectedAddressIndex = new AtomicInteger(-1);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, and ButterKnife.bind must follow at once because
        // initViews reads the bound views.
        View view = View.inflate(getActivity(), R.layout.fragment_branch_store_info, null);
        ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so addressAdapter already exists when checkUpdatePermission may
        // make it read-only.
        applyPermissionVisibility(null);
    }

    public void initViews() {
        resetPaging(1);
        // The dialogs helper must exist before the long-click handler set up in initAddressList
        // can open a delete dialog.
        branchPresenter = new BranchDialogs(getActivity(), this);

        initAddressList();
        buildMenuItems();

        et_branch_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 去掉编号开头的0
                String str = et_branch_number.getText().toString();
                // Only text longer than one character is trimmed, so a lone "0" stays; "007"
                // becomes "7". setText triggers this watcher again, but the second pass finds no
                // leading zero and stops.
                if (!TextUtils.isEmpty(str) && str.length() > 1) {
                    if (str.startsWith("0")) {
                        str = str.replaceAll("^(0+)", "");
                        et_branch_number.setText(str);
                        // Replacing the text resets the cursor, so it is moved back to the end.
                        et_branch_number.setSelection(str.length());
                    }
                }
            }
        });

        // Assumes the host is BranchStoreActivity; a new branch gets the next free sequence number
        // prefilled.
        BranchEditState state = ((BranchStoreActivity)getActivity()).getState();
        if(state != null && state.isCreate) {
            setBranchNumber(state.nextSeq);
        }
    }

    /**
     * 检查是否有编辑门店信息的权限
     */
    public boolean checkUpdatePermission() {
        // When the update permission is missing, the address rows are also made non-editable as a
        // side effect of the check.
        boolean isGranted = checkPermission("branch:info:update", null);
        if(!isGranted) {
            disableAddressEditing();
        }

        return isGranted;
    }

    /**
     * 禁止修改地址信息
     */
    private void disableAddressEditing() {
        addressAdapter.setEditable(false);
    }

    private void fitAddressListHeight() {
        // No adapter means there are no rows to measure, so the height is left unchanged.
        ListAdapter listAdapter = lv_branch_address.getAdapter();
        if(listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is measured with unspecified size (measure(0, 0)) and the heights are summed,
        // so the list inside the ScrollView can show every row without scrolling itself.
        for(int i=0;i< listAdapter.getCount();i++) {
            View view = listAdapter.getView(i, null, lv_branch_address);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lv_branch_address.getLayoutParams();
        // Dividers sit only between rows; for example, three rows of 100px with a 2px divider give
        // 300 + 2 × 2 = 304. Math.max keeps an empty list at 0 instead of minus one divider.
        params.height = totalHeight + (lv_branch_address.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

        lv_branch_address.setLayoutParams(params);
    }

    /**
     * Returns whether a logo path was given; fillBranchInfo uses true to set menuType to 2.
     */
    private boolean loadLogoImage(String imagePath) {
        if(TextUtils.isEmpty(imagePath)) {
            if(iv_branch_logo != null) {
                iv_branch_logo.setImageResource(R.mipmap.noimage);
                return false;
            }
        }

        ImageLoader.showImageFromSource(iv_branch_logo, imagePath, R.mipmap.noimage, true);
        return true;
    }

    @Override
    protected void clearSelection() {
        super.clearSelection();

        // Dropping the selection also forgets the logo id, so a later buildEnterpriseInfo sends an
        // empty logo.
        this.logoId = "";
        loadLogoImage("");
    }

    @Override
    protected void onLookPhotos() {
        super.onLookPhotos();

        // Opens the logo by its stored id, not by a local file path.
        FileViewNavigator.openImage(getActivity(), String.valueOf(logoId));
    }

    /**
     * 选择分支机构的负责人
     */
    public void chooseBranchManager() {
        // The picked staff arrives through the ActivityResultRequest callback under
        // "key_choose_staff"; the id goes into the shared state and the name into the view, and
        // buildEnterpriseInfo reads both when creating.
        Intent intent = new Intent(getContext(), ChooseStaffActivity.class);
        ActivityResultRequest.getInstance(getActivity()).startForResult(intent, new ActivityResultRequest.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if(data != null) {
                    UsernameVO vo = (UsernameVO) data.getSerializableExtra("key_choose_staff");
                    if(vo != null) {
                        BranchEditState state = ((BranchStoreActivity)getActivity()).getState();
                        if(state != null) {
                            state.ownerUserId = vo.getUserId();
                            tv_branch_manager.setText(vo.getName());
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void onUploadReset() {
        // Returns the menu to type 0 and drops pending picked images, leaving the placeholder
        // logo.
        menuType = 0;
        buildMenuItems();

        imageItems.clear();
        iv_branch_logo.setImageResource(R.mipmap.noimage);
    }

    @Override
    protected void onUploadSuccess2(List<FileInfoVO> list) {
        // An empty upload result leaves the current logo and logoId alone.
        if(list == null || list.isEmpty()) {
            return;
        }

        logoChanged = true;
        // Only the first uploaded file's id is kept as the logo.
        logoId = String.valueOf(list.get(0).getId());

        // Shows the last picked local image path; this must run before imageItems.clear, which
        // removes that item.
        ImageLoader.showImageAbsoluteCached(iv_branch_logo, imageItems.get(imageItems.size() - 1).path,R.mipmap.meuser,true);
        imageItems.clear();
    }

    @Override
    protected void onSelectionChanged() {
        // Uses the same menuType that fillBranchInfo sets when a logo exists.
        menuType = 2;
        buildMenuItems();
    }

    @OnClick({R.id.iv_branch_number_tip,R.id.iv_branch_simple_tip,R.id.iv_branch_address_add,R.id.iv_branch_logo,R.id.rl_branch_manager})
    public void onClick(View v) {
        if(clickGuard.isRepeatClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.iv_branch_number_tip) {
            TipPopup tipPopup = new TipPopup(getContext(),iv_branch_number_tip,getResources().getString(R.string.tip_branch_store_number),true);
            tipPopup.show();
        } else if(v.getId() == R.id.iv_branch_simple_tip){
            TipPopup tipPopup = new TipPopup(getContext(),iv_branch_simple_tip,getResources().getString(R.string.tip_branch_store_simple),true);
            tipPopup.show();
        } else if (v.getId() == R.id.iv_branch_address_add) {
            // A null address tells showAddressChooser to add a new address instead of editing one.
            showAddressChooser(null);
        } else if (v.getId() == R.id.iv_branch_logo) {
            showImageSourceDialog(1);
        } else if(v.getId() == R.id.rl_branch_manager) {
            chooseBranchManager();
        }
    }

    /**
     * 初始化地址列表控件
     */
    public void initAddressList() {
        // The adapter gets the same list instance that later methods change in place with clear,
        // addAll, set and remove, followed by notifyDataSetChanged.
        this.addressAdapter = new AddressListAdapter(getActivity(), this.addressList);
        lv_branch_address.setAdapter(addressAdapter);

        AddressListAdapter.AddressClickListener addressClickListener = new AddressListAdapter.AddressClickListener() {
            @Override
            public void onAddressClick(AddressVO vo, int position) {
                // Only an address that carries a logistics address id can be checked for newer
                // logistics data.
                if(SerializeUtils.isEmpty(vo)) {
                    return;
                }

                if(SerializeUtils.isEmpty(position)) {
                    return;
                }

                if(SerializeUtils.isEmpty(vo.getLogisticAddrId())) {
                    return;
                }

                fillLogisticsAddress(vo.getLogisticAddrId(), position);
            }
        };

        if (addressAdapter != null) {
            addressAdapter.setAddressClickListener(addressClickListener);
        }

        lv_branch_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index is stored before the dialog opens, because the chooser's callback
                // reads it later to know which row to update.
                AddressVO addressVO = addressList.get(position);
                selectedAddressIndex.set(position);

                showAddressChooser(addressVO);
            }
        });

        lv_branch_address.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AddressVO addressVO = addressList.get(position);
                if(addressVO != null) {
                    // The delete dialog gets only the position; the removal happens in
                    // onBranchDeleteConfirmed.
                    branchPresenter.showDeleteDialog(position);
                }

                // Returning true consumes the long press, so the item-click edit does not also
                // start.
                return true;
            }
        });
    }

    /**
     * 查询物流地址信息，有结果时弹出确认刷新地址的对话框
     *
     * @param logisAddressId
     * @param position
     */
    public void fillLogisticsAddress(long logisAddressId, final int position) {

        // Only a LogisticsIntelligentFillingVO result that formats to a non-empty message opens
        // the refresh dialog, and position is passed on so the confirmation comes back to
        // onAddressRefreshConfirmed.
        OrderProdQueryManager.executeRequestWithRefresh(getActivity(), BranchApi.queryLogisticsInfo(logisAddressId),
                true, new ResultCallback<HttpResult>() {
                    @Override
                    public void call(HttpResult httpResult) {
                        if(httpResult != null && httpResult.getData() instanceof LogisticsIntelligentFillingVO) {
                            LogisticsIntelligentFillingVO vo = (LogisticsIntelligentFillingVO) httpResult.getData();
                            if(vo == null) {
                                return;
                            }

                            String msg = branchPresenter.formatAddress(vo);
                            if(!SerializeUtils.isEmpty(msg)) {
                                branchPresenter.showAddressRefreshDialog(msg, position);
                            }
                        }
                    }
                });

    }

    @Override
    public void onAddressRefreshConfirmed(final int index) {
        // An empty list has no row to refresh.
        if(!CollectionUtils.isNotEmpty(addressList)) {
            return;
        }

        AddressVO addressVO = addressList.get(index);
        if(SerializeUtils.isEmpty(addressVO)) {
            return;
        }

        if(SerializeUtils.isEmpty(addressVO.getId())) {
            return;
        }

        // Asks the server to refresh the address by its own id; the returned AddressVO replaces
        // the row at the same index.
        OrderProdQueryManager.executeRequestWithRefresh(getActivity(), BranchApi.refreshLogisticsAddress(addressVO.getId()),
                true, new ResultCallback<HttpResult>() {
                    @Override
                    public void call(HttpResult httpResult) {
                        if(httpResult != null && httpResult.getData() instanceof AddressVO) {
                            AddressVO vo = (AddressVO) httpResult.getData();
                            if(vo == null) {
                                return;
                            }

                            addressList.set(index, vo);
                            // The row count is unchanged, so the list height is not measured
                            // again.
                            refreshAddressList(false);
                        }
                    }
                });
    }

    @Override
    public void onBranchDeleteConfirmed(final int index) {
        // An empty list has nothing to delete.
        if(!CollectionUtils.isNotEmpty(addressList)) {
            return;
        }

        AddressVO vo = addressList.get(index);
        if(SerializeUtils.isEmpty(vo)) {
            return;
        }

        BranchEditState state = ((BranchStoreActivity)getActivity()).getState();
        // A saved branch deletes on the server first, sending a one-item id list. A null state or
        // a branch still being created only removes the row locally.
        if (state != null && !state.isCreate) {
            // 已保存的机构，从服务端删除地址
            if (SerializeUtils.isEmpty(vo.getId())) {
                return;
            }

            List<Long> longList = new ArrayList<>();
            longList.add(vo.getId());

            OrderProdQueryManager.executeRequestWithRefresh(getActivity(), BranchApi.deleteAddresses(longList),
                    true, new ResultCallback<HttpResult>() {
                        @Override
                        public void call(HttpResult httpResult) {
                            if(httpResult != null && httpResult.getData() instanceof Boolean) {
                                // The row is removed only when the server answers Boolean true;
                                // any other answer leaves the list as it was.
                                if((Boolean)httpResult.getData()) {
                                    addressList.remove(index);
                                    refreshAddressList(true);
                                }
                            }
                        }
                    });
        } else {
            // 新建的机构，只删除本地地址
            addressList.remove(index);
            // The row count changed, so the list height is fitted again.
            refreshAddressList(true);
        }

    }

    /**
     * 返回填充后的EnterpriseInfo
     */
    public EnterpriseInfoVO buildEnterpriseInfo(BranchEditState state) {
        // The local part must start with a letter or digit, followed by at least one more letter
        // or digit, each optionally preceded by a single '-', '|' or '.'. The domain is one or
        // more labels ending in '.', each label optionally holding one hyphen group, then a
        // top-level part of at least two letters.
        String parten = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern pattern = Pattern.compile(parten);
        Matcher matcher = pattern.matcher(email.getText().toString().trim());
        boolean isEmail = matcher.matches();
        // Checks run in order: email (only when not blank), name, number, short name, then manager
        // (only when creating). The first failure shows a toast and returns null, so callers must
        // not save on null.
        if (!email.getText().toString().trim().equals("") && isEmail == false) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.email_format_incorrect));
            return null;
        } else if (et_branch_name.getText().toString().trim().equals("")) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.tip_branch_name_null));
            return null;
        } else if (et_branch_number.getText().toString().trim().equals("")) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.tip_branch_number_null));
            return null;
        } else if (et_branch_simple.getText().toString().trim().equals("")) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.tip_branch_simple_null));
            return null;
        } else if (state.isCreate && tv_branch_manager.getText().toString().trim().equals("")) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.tip_branch_manager_null));
            return null;
        }

        // A null here means fillBranchInfo never adopted an object, so a blank one is used.
        if(enterpriseInfo == null) {
            enterpriseInfo = new EnterpriseInfoVO();
        }

        enterpriseInfo.setLogoId(logoId);
        enterpriseInfo.setName(et_branch_name.getText().toString());
        // The number text is parsed as an integer; the watcher in initViews has already removed
        // leading zeros.
        enterpriseInfo.setSeq(Integer.valueOf(et_branch_number.getText().toString()));
        enterpriseInfo.setShortName(et_branch_simple.getText().toString());
        // Owner name and id are sent only for a new branch, matching fillBranchInfo, which shows
        // the manager row only then.
        if (state.isCreate) {
            enterpriseInfo.setBranchOwnerUserName(tv_branch_manager.getText().toString());
            enterpriseInfo.setBranchOwnerUserId(state.ownerUserId);
        }

        enterpriseInfo.setLegalPerson(et_branch_contact.getText().toString());
        enterpriseInfo.setBoothCode(et_branch_booth_Number.getText().toString());
        enterpriseInfo.setFax(fax.getText().toString());
        enterpriseInfo.setQqNumber(companyQQ.getText().toString());
        enterpriseInfo.setContactNo(et_branch_phone.getText().toString());
        // The VO receives the fragment's own list instance.
        enterpriseInfo.setAddressVOs(addressList);
        enterpriseInfo.setEmail(email.getText().toString());
        enterpriseInfo.setNameEnglish(et_branch_english.getText().toString());

        return enterpriseInfo;
    }

    /**
     * 填充分支机构信息
     */
    public void fillBranchInfo(BranchEditState state) {
        // Without branch info or its enterprise info the form is left as it is.
        if(state.branchInfo == null || state.branchInfo.getEnterpriseInfoVO() == null) {
            return ;
        }
        enterpriseInfo = state.branchInfo.getEnterpriseInfoVO();

        tv_branch_id.setText(state.branchInfo.getCode());

        // After an upload, the uploaded logoId and image are kept; otherwise the server's logo is
        // loaded, and a non-empty one switches the menu to type 2.
        if(logoChanged == false) {
            logoId = enterpriseInfo.getLogoId();
            boolean ret = loadLogoImage(logoId);
            if(ret) {
                menuType = 2;
            }
        }

        // The upload flag lasts for one fill only, so a later fill reloads the server logo.
        logoChanged = false;
        buildMenuItems();

        et_branch_name.setText(enterpriseInfo.getName());
        // The sequence number is converted to text, which the number watcher then passes through.
        et_branch_number.setText(String.valueOf(enterpriseInfo.getSeq()));
        et_branch_simple.setText(enterpriseInfo.getShortName());
        et_branch_english.setText(enterpriseInfo.getNameEnglish());
        // The manager can be chosen only while creating a branch.
        if(state.isCreate) {
            rl_branch_manager.setVisibility(View.VISIBLE);
        } else {
            rl_branch_manager.setVisibility(View.GONE);
        }
        et_branch_booth_Number.setText(enterpriseInfo.getBoothCode());
        et_branch_contact.setText(enterpriseInfo.getLegalPerson());
        et_branch_phone.setText(enterpriseInfo.getContactNo());
        companyQQ.setText(enterpriseInfo.getQqNumber());
        fax.setText(enterpriseInfo.getFax());
        email.setText(enterpriseInfo.getEmail());

        // Contents are replaced in place, keeping the adapter's list instance, and the height is
        // refitted for the new row count.
        addressList.clear();
        if(enterpriseInfo != null && enterpriseInfo.getAddressVOs() != null) {
            addressList.addAll(enterpriseInfo.getAddressVOs());
        }

        refreshAddressList(true);
    }


    public void addBranchAddress(AddressVO addressVO) {
        BranchEditState state = ((BranchStoreActivity)getActivity()).getState();
        // Applies only to a saved branch with a positive id; showAddressChooser sends new-branch
        // additions to appendAddress instead.
        if(state == null || state.isCreate || state.branchId <= 0) {
            return;
        }

        // The id is cleared so the server treats the address as new, and the branch id ties it to
        // this branch.
        addressVO.setId(null);
        addressVO.setBranchId(state.branchId);

        List<AddressVO> addressVOList = new ArrayList<AddressVO>();
        addressVOList.add(addressVO);

        OrderProdQueryManager.executeRequestWithRefresh(getActivity(), BranchApi.createOwnerAddresses(addressVOList),
                true, new ResultCallback<HttpResult>() {
                    @Override
                    public void call(HttpResult httpResult) {
                        if(httpResult != null && httpResult.getData() instanceof List) {
                            List<AddressVO> addrVOList = (List<AddressVO>)httpResult.getData();
                            // An empty response leaves the list unchanged.
                            if(!CollectionUtils.isNotEmpty(addrVOList)) {
                                return;
                            }

                            // The server-returned first address is appended by copying, clearing
                            // and refilling, which keeps the same list instance for the adapter.
                            List<AddressVO> tmpList = new ArrayList<AddressVO>();
                            tmpList.addAll(addressList);

                            tmpList.add(addrVOList.get(0));

                            addressList.clear();
                            addressList.addAll(tmpList);

                            refreshAddressList(true);
                        }
                    }
                });

    }

    /**
     * 刷新地址列表的显示
     *
     * @param fitHeight 是否需要伸展地址列表的显示
     */
    public void refreshAddressList(boolean fitHeight) {
        // Shows the count in brackets, for example "(3)", or nothing when the list is empty.
        if (addressList.size() > 0) {
            tv_branch_address_count.setText("(" + addressList.size() + ")");
        } else {
            tv_branch_address_count.setText("");
        }
        addressAdapter.notifyDataSetChanged();

        // Height fitting is requested only by callers that change the row count; callers that
        // replace a row pass false.
        if(fitHeight) {
            fitAddressListHeight();
        }
    }

    public void setBranchNumber(int number) {
        // The field may not be bound yet, so a null view skips the update.
        if(et_branch_number != null) {
            et_branch_number.setText(String.valueOf(number));
        }
    }

    /**
     * 获取输入的简称
     */
    public String getBranchSimpleName() {
        // Returns an empty string if the view is not bound yet.
        return et_branch_simple==null?"":et_branch_simple.getText().toString();
    }

    /**
     * 在本地地址列表末尾追加地址
     */
    public void appendAddress(AddressVO addressVO) {
        // A null address is ignored. Otherwise it is appended by copy and refill, keeping the
        // adapter's list instance.
        if(addressVO != null) {

            List<AddressVO> tmpList = new ArrayList<AddressVO>();
            tmpList.addAll(addressList);
            tmpList.add(addressVO);

            addressList.clear();
            addressList.addAll(tmpList);

            refreshAddressList(true);
        }
    }

    /**
     * 打开地址选择对话框，selectedVo为空时新增地址，否则修改当前选中的地址
     * @param selectedVo
     */
    public void showAddressChooser(final AddressVO selectedVo) {
        // The callback picks one of four routes. A new address is appended locally when there is
        // no state or the branch is being created; otherwise it is created on the server. An
        // edited address is updated on the server at selectedAddressIndex for a saved branch;
        // otherwise it is replaced locally.
        DialogFactory.showChooseAddressDialog(this.getContext(), new ChooseAddressController.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressVO addressVO) {
                if(addressVO != null) {
                    boolean isNew = (selectedVo == null);

                    BranchEditState state = ((BranchStoreActivity)getActivity()).getState();

                    if(isNew) {
                        if(state == null || state.isCreate) {
                            appendAddress(addressVO);
                        } else {
                            addBranchAddress(addressVO);
                        }
                    } else {
                        if(state != null && !state.isCreate) {
                            updateAddress(addressVO, selectedAddressIndex.get());
                        } else {
                            replaceAddress(addressVO, selectedAddressIndex.get());
                        }

                    }
                }
            }
        },selectedVo, -1).show();
    }

    /**
     * Local-only edit for a branch still being created; the row count is unchanged, so there is no
     * height refit.
     */
    public void replaceAddress(AddressVO addressVO, int index) {
        if(addressVO != null) {

            addressList.set(index, addressVO);

            refreshAddressList(false);
        }
    }

    /**
     * Server-side edit for a saved branch; the first returned address replaces the row at index
     * only after the response arrives.
     */
    public void updateAddress(AddressVO addressVO, final int index) {
        List<AddressVO> addressVOList = new ArrayList<AddressVO>();
        addressVOList.add(addressVO);

        OrderProdQueryManager.executeRequestWithRefresh(getActivity(), BranchApi.updateAddresses(addressVOList),
                true, new ResultCallback<HttpResult>() {
                    @Override
                    public void call(HttpResult httpResult) {
                        if(httpResult != null && httpResult.getData() instanceof List) {
                            List<AddressVO> addrVOList = (List<AddressVO>)httpResult.getData();
                            if(!CollectionUtils.isNotEmpty(addrVOList)) {
                                return;
                            }

                            addressList.set(index, addrVOList.get(0));

                            refreshAddressList(false);
                        }
                    }
                });

    }

    public void applyPermissionVisibility(View actionView) {
        // A granted permission leaves every view as it is. Without it, the add button is hidden,
        // address row clicks are disabled, and the logo and manager rows stop responding to
        // clicks.
        boolean isPrivileged = checkUpdatePermission();

        int[] idViews = new int[] {R.id.iv_branch_address_add};
        int[] clickViews = new int[] {R.id.iv_branch_logo, R.id.rl_branch_manager};
        int[] listView = new int[] {R.id.lv_branch_address};

        if(!isPrivileged) {
            ViewUtils.hideViews(getActivity(), actionView, idViews);

            ViewUtils.disableItemClicks(getActivity(), actionView, listView);
            ViewUtils.disableClickListeners(getActivity(), actionView, clickViews);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The event tag is set before super.onCreate so it is already in place when the inherited
        // onCreate runs.
        eventTag = BranchStoreInfoFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN,priority = 100)
    public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> responsePacking) {
        if(responsePacking != null && responsePacking.getEventTag() != null && requestTag.equals(responsePacking.getEventTag())) {
            if(!TextUtils.isEmpty(responsePacking.getEventCode())) {
                onUploadResult(responsePacking);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN,priority = 100)
    public void onUploadFailed(HttpErrorEvent errorEvent) {
        if(errorEvent != null && errorEvent.getEventTag() != null && requestTag.equals(errorEvent.getEventTag())) {
            if(!TextUtils.isEmpty(errorEvent.getEventCode())) {
                onUploadError(errorEvent);
            }
        }
    }
}
