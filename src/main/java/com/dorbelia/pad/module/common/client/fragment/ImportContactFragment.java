/*
 * Lets the user pick phone contacts from the device address book and send them to the server as
 * new customers or vendors. onViewReady sets up the toolbar, asks for contact permissions, reads
 * the "from" argument, loads contacts filtered by the search text, wires the list adapter and then
 * creates the presenter. The contacts list is one shared instance that the adapter shows and every
 * reload fills. selectedContacts holds the checked row objects, so checking rows, select-all and
 * search all edit both lists. Import turns the selection into JSON, and onClientsImported
 * refreshes the client cache and leaves the screen.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dorbelia.mobile.adapter.comm.ContactAdapter;
import com.dorbelia.mobile.bean.comm.ContactsInfo;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.pad.R;
import com.dorbelia.pad.client.adapter.ContactsAdapter;
import com.dorbelia.pad.client.presenter.ClientPresenter;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.Contact;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImportContactFragment extends BaseFragment implements ClientPresenter.ClientView {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.selectView)
    TitleSimpleSelectView selectView;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.iv_no_data)
    protected ImageView iv_no_data;
    @BindView(R.id.tv_no_data)
    protected TextView tv_no_data;

    /**
     * Created in initViews and null until then, which is why the permission callback checks it
     * before notifying.
     */
    private ContactAdapter contactAdapter;
    /**
     * Backing list for the adapter. loadContacts only appends to this same instance, so the search
     * listener clears it before reloading.
     */
    private List<ContactsInfo> contacts = new ArrayList<>();
    // 全选控制
    private boolean selectAll = false;
    // 选中数据
    private List<ContactsInfo> selectedContacts = new ArrayList<>();

    private String clientType = ""; // 客户或供应商类型
    private ClientPresenter presenter; // Presenter用于请求接口

    /**
     * Converts the JSON payload with StringUtils.convertToDefaultCharset, then replaces every
     * occurrence of one fixed character sequence with a full-width question mark before it is
     * sent.
     */
    private String sanitizeText(String text) {
        String result = StringUtils.convertToDefaultCharset(text);
        result = result.replaceAll("\uD862\uDECE", "？");
        return result;
    }

    /**
     * 初始化数据
     */
    private void initData() {
 
        // Runs after the permission request is issued and before initViews, which needs clientType
        // and the first contact list filled in.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives null, which TextUtils.isEmpty treats like an empty string, so
            // the import button then does nothing.
            clientType = bundle.getString("from"); // 客户或供应商类型
        }

        // The adapter does not exist yet, so this call only fills contacts and sets which of the
        // empty panel and the list is visible.
        loadContacts(getActivity(), selectView.getEditTextContent());

        if (selectedContacts.size() > 0) {
            selectedContacts.clear();
        }
    }

    /**
     * 获取联系人
     */
    private List<ContactsInfo> loadContacts(Context c, String name) {
        // Queries the phone data table sorted by sort_key and appends matching rows to contacts.
        // It then drops later rows whose name repeats an earlier one, sets the empty view and
        // restores check marks from selectedContacts by contact id. It returns the shared list, or
        // null when the query gives no cursor without throwing. After an exception the empty-data
        // view is still refreshed.
        Cursor cursor = null;
        boolean queryFailed = false;
        try {
            // Each row is one phone number, so a contact with two numbers yields two rows with the
            // same name, and the de-duplication below keeps only the first.
            cursor = c.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            "sort_key",
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, "sort_key");
        } catch (Exception e) {
            e.printStackTrace();
            // 查询失败时仍刷新下面的空数据视图
            queryFailed = true;
        }
        if (cursor != null) {
            try {
                //moveToNext方法返回的是一个boolean类型的数据
                while (cursor.moveToNext()) {
                    //读取通讯录的姓名
                    String name_ = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    //读取通讯录的号码
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    int id = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                    // The ContactsInfo keeps the number as stored; the digit-only form built next
                    // is used only for search matching.
                    ContactsInfo contactsInfo = new ContactsInfo(name_, number, id);
                    if (!TextUtils.isEmpty(number)) {

                        // Keeps only the digits 0-9, so "+1 (555) 010-2000" becomes "15550102000".
                        String regEx = "[0-9]"; // 表示数字
                        Matcher matcher = Pattern.compile(regEx).matcher(number);

                        StringBuilder numberStr = new StringBuilder();
                        while (matcher.find()) {//匹配数字出现的所有位置
                            numberStr.append(matcher.group());
                        }
                        number = numberStr.toString();
                    }

                    // A row matches when the search text is a substring of the digit-only number
                    // or of the display name. Both flags are false for empty search text. Example:
                    // the search "555" matches "+1 555-0100" because its digits "15550100" contain
                    // it.
                    boolean isNeedPhone = (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(name) && number.contains(name));
                    boolean isNeedName = (!TextUtils.isEmpty(name_) && !TextUtils.isEmpty(name) && name_.contains(name));

                    // Rows without a display name are never added. With empty search text, every
                    // named row is added.
                    if (!TextUtils.isEmpty(name_)) {
                        if (!TextUtils.isEmpty(name)) {
                            if (isNeedPhone || isNeedName) {
                                contacts.add(contactsInfo);
                            }
                        } else {
                            contacts.add(contactsInfo);
                        }
                    }
                }
            } catch (Exception e) {
                // A read failure keeps the rows appended so far and still goes on to
                // de-duplication and the view update; finally closes the cursor either way.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (!queryFailed) {
            // Reached only when the query returned null without throwing, so the views and the
            // check marks are left untouched.
            return null;
        }

        // 移除重复名称
        for (int i = 0; i < contacts.size(); i++) {
            for (int j = contacts.size() - 1; j > i; j--) {
                if (contacts.get(i).getName() != null) {

                    if (contacts.get(i).getName().equals(contacts.get(j).getName())) {
                        contacts.remove(j);
                    }
                }

            }
        }

        // Visibility follows the whole shared list after de-duplication, not just the rows added
        // by this call.
        if (contacts.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }

        // 比较记录中已选中的联系人Id，把相同的选中联系人设为选中
        if (!ParseUtils.isEmptyList(selectedContacts) && !ParseUtils.isEmptyList(contacts)) {
            for (ContactsInfo info : contacts) {
                for (ContactsInfo selectInfo : selectedContacts) {
                    if (info.getId() == selectInfo.getId()) {
                        info.setCheck(selectInfo.isCheck());
                    }
                }
            }
        }
        return contacts;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Sets up the empty-result panel, the search bar and the adapter, relying on initData
        // having filled clientType and contacts.
        iv_no_data.setImageResource(R.drawable.ic_empty_search);
        tv_no_data.setText(R.string.tx_no_result);

        // 搜索
        selectView.setSearchIcon(ContextCompat.getDrawable(getActivity(), com.zalvania.base.R.mipmap.lib_base_board_ic_list_search));
        // "vendor" selects the vendor hint; any other value, including an empty one, gets the
        // customer hint.
        selectView.setHintText("vendor".equals(clientType) ? getString(R.string.vendor_name_tip) : getString(R.string.customer_name_tip))
                .setBarcodeVisible(false)
                .setSearchTextListener(new TitleSimpleSelectView.SearchTextListener() {
                    @Override
                    public void onSearchTextChanged(String text) {
                        // Reads the field again instead of using text, then clears and reloads so
                        // the results reflect only the new filter.
                        String titleName = selectView.getEditTextContent();

                        if (contacts != null && contacts.size() > 0) {
                            contacts.clear();
                        }

                        loadContacts(getActivity(), titleName);
                        contactAdapter.notifyDataSetChanged();
                    }
                })
                .setTitleListener(new TitleSimpleSelectView.ClearListener() {
                    @Override
                    public void onClear() {
                        // Reloads with an empty filter without clearing first. Rows already
                        // present stay, and re-added rows with names already present are dropped
                        // by the de-duplication.
                        loadContacts(getActivity(), "");
                        contactAdapter.notifyDataSetChanged();
                    }
                });

        selectView.setBottomLineVisibility(false);
        selectView.setSearchRootBackground(R.drawable.bg_shape_canera_retrieval_blue);
        selectView.setSearchButtonHidden(true);
        selectView.setBottomLineMargin(DensityUtils.dp2px(getActivity(), 20), 0, 0, 0);

        // The adapter wraps the same contacts instance, so editing the list and then calling
        // notifyDataSetChanged is how the screen updates.
        contactAdapter = new ContactsAdapter(contacts, getActivity());
        for (int i = 0; i < contacts.size(); i++) {
            contacts.get(i).setCheck(false);
        }

        contactAdapter.setListener(new ContactAdapter.OnCheckListener() {
            @Override
            public void onCheckChanged(int position, View view, boolean checked) {
                // Flips the row's flag. Unchecking removes the first selected entry with the same
                // contact id; checking appends the row object itself. The position indexes
                // contacts, so it must match the list the adapter currently shows.
                if (contacts.get(position).isCheck()) {
                    contacts.get(position).setCheck(false);

                    // Iterator.remove drops the entry during iteration without a
                    // ConcurrentModificationException, and break stops after the first id match.
                    for (Iterator<ContactsInfo> it = selectedContacts.iterator(); it.hasNext(); ) {
                        ContactsInfo info = it.next();

                        if (info.getId() == contacts.get(position).getId()) {
                            it.remove();
                            break;
                        }
                    }
                } else {
                    contacts.get(position).setCheck(true);
                    selectedContacts.add(contacts.get(position));
                }

                contactAdapter.notifyDataSetChanged();

            }
        });
        mListView.setAdapter(contactAdapter);
    }

    /**
     * 请求读取联系人权限
     */
    private void requestContactPermission() {
        // RxPermissions emits true only when every requested permission is granted. If they are
        // already granted, the result can arrive before initViews runs, so the adapter may still
        // be null.
        new RxPermissions(this)
                .request(Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            loadContacts(getActivity(), "");

                            if (contactAdapter != null) {
                                contactAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // On denial only a toast is shown; any list already loaded stays as it
                            // is.
                            ToastUtils.showShortToast(getActivity(), getString(R.string.contact_info_permission));
                        }
                    }
                });

    }

    /**
     * 配置Toolbar
     */
    private void setupToolbar() {
        // Builds the cancel, title and import items plus a select-all item whose label follows
        // selectAll. toggleSelectAll rebuilds the toolbar so that label swaps.
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel))// 取消按钮
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.import_contacts))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.import_));// 导入按钮


                if (selectAll) {
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.unselect_all));// 取消全选按钮
                } else {
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.select_all));// 全选按钮
                }

                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                // Compares the clicked view's id with string resource ids; import runs only when
                // clientType is non-empty.
                switch (view.getId()) {
                    case R.string.cancel:
                        // 返回
                        navigateToRoot();
                        break;
                    case R.string.import_:
                        // 导入
                        if (!TextUtils.isEmpty(clientType)) {
                            submitContacts(clientType);
                        }
                        break;
                    case R.string.select_all:
                    case R.string.unselect_all:
                        // 全选
                        selectAll = !selectAll;
                        // The flag is flipped first, so toggleSelectAll and the rebuilt toolbar
                        // both see the new state.
                        toggleSelectAll();
                    default:
                        break;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * 提交需要导入的联系人信息
     */
    private void submitContacts(String type) {
        // Builds one Contact per selected entry with the trimmed name, the number with whitespace
        // removed and clientType. It serialises the list with GsonUtils, passes it through
        // sanitizeText and hands it to the presenter; the result arrives in onClientsImported.
        List<Contact> contactList = new ArrayList<>();

        // With nothing selected, a prompt is shown and no request is sent.
        if (selectedContacts.size() == 0) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.select_contact_tip));
            return;
        }

        for (int i = 0; i < selectedContacts.size(); i++) {
            Contact contact = new Contact();
            // A name equal to this fixed literal is replaced by the custom client label; every
            // other name is sent trimmed.
            if ("\\xF0\\x9F\\x9A\\x9C".equals(selectedContacts.get(i).getName().trim())) {
                contact.setClientName(getString(R.string.custom_client));
            } else {
                contact.setClientName(selectedContacts.get(i).getName().trim());
            }
            // The pattern "\\s*" removes every run of whitespace, so "138 0000 1111" becomes
            // "13800001111"; characters such as "+" or "-" stay.
            contact.setTelephone(selectedContacts.get(i).getNumber().replaceAll("\\s*", ""));
            contact.setClientType(clientType);

            contactList.add(contact);
        }

        String jsonString = sanitizeText(GsonUtils.toJson2(contactList));

        // getActivity is null once the fragment is detached, and then the request is not sent.
        if (getActivity() == null) {
            return;
        }
        presenter.importClients(jsonString, true);
    }

    /**
     * 选择全部联系人/取消全选
     */
    void toggleSelectAll() {
        // Rebuilds the toolbar first so the label matches selectAll. It then either checks every
        // row and makes selectedContacts hold exactly those row objects, or unchecks all rows and
        // empties the selection. Only the rows in the current filtered list are affected.
        toolbar.rebuild();

        if (selectAll) {
            if (selectedContacts.size() > 0) {
                selectedContacts.clear();
            }

            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).setCheck(true);
                selectedContacts.add(contacts.get(i));
            }
        } else {
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).setCheck(false);
            }

            selectedContacts.clear();
        }

        contactAdapter.notifyDataSetChanged();
    }

    /**
     * 批量导入客户结果回调
     */
    @Override
    public void onClientsImported(List<Contact> clients) {
        // A null or empty result counts as failure. On success, the vendor or customer cache is
        // refreshed according to clientType, and a bundle with refresh set to true is passed to
        // navigateToActivity.
        if (clients == null || clients.isEmpty()) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.client_import_fail));
        } else {
            ToastUtils.showShortToast(getActivity(), getString(R.string.client_import_success));

            if ("vendor".equals(clientType)) {
                // 刷新供应商缓存数据
                ClientCacheLoader.getInstance().refreshVendors();
            } else {
                ClientCacheLoader.getInstance().refreshCustomers();
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("refresh", true);
            navigateToActivity(bundle);
        }

    }

    /**
     * These ClientView callbacks are left empty here; this screen reacts only to the batch import
     * result.
     */
    @Override
    public void onClientCreated(ClientInfoVO client) {

    }

    @Override
    public void onClientUpdated() {

    }

    @Override
    public void onClientLoaded(ClientInfoVO client) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // initData must run before initViews, which reads clientType and contacts. The presenter
        // is used only by submitContacts, so creating it last is enough.
        setupToolbar();
        requestContactPermission();
        initData();
        initViews();
        presenter = new ClientPresenter(getActivity(), this, this.getClass().getSimpleName());
    }
}
