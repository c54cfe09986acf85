/*
 * Lists the phone's contacts that have a phone number, lets the user search and select them, and
 * posts the selection as clients to the server. Rows are read from the contacts provider into
 * contacts, deduplicated by name, and shown through ContactAdapter. Selected rows are also kept in
 * checkedContacts, matched by display name, so a selection survives a reload. Reading needs the
 * READ_CONTACTS permission, which is requested at start. Import runs only when the intent's from
 * extra is non-empty and posts to /crm/client/import; isEventCodeAllowed records that reply before
 * onResult handles it.
 */
package com.dorbelia.mobile.activity.comn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientBranchDelegate;
import com.dorbelia.mobile.adapter.comm.ContactAdapter;
import com.dorbelia.mobile.bean.comm.ContactsInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.client.Contact;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 联系人选择
 */
public class ContactPersonListActivity extends BaseHttpActivity {

    private TitleSimpleSelectView selectView;
    private LinearLayout backLayout;
    private ListView listView;
    private ImageView importImg;
    private TextView selectAllText;
    /**
     * Last event code seen by isEventCodeAllowed; onResult reads it, so it must be set before a
     * result arrives.
     */
    private String importPath;

    /**
     * Created in onCreate after the first load, so it is null until then.
     */
    private ContactAdapter contactsAdapter;
    /**
     * Rows shown in the list; loadContacts appends to it, so callers clear it first when only the
     * new query's rows should show.
     */
    private List<ContactsInfo> contacts = new ArrayList<>();
    /**
     * Flipped on each tap of the select-all text before toggleSelectAll reads it.
     */
    private boolean allSelected = false;
    /**
     * Selected rows, matched by name rather than identity, because each load creates new
     * ContactsInfo objects.
     */
    private List<ContactsInfo> checkedContacts = new ArrayList<>();
    /**
     * Value of the from extra; it becomes each imported client's type and picks the branch
     * delegate, and an empty value disables import.
     */
    private String fromType = "";


    /**
     * The anonymous TypeToken subclass keeps the generic arguments at runtime, so the reply can be
     * parsed as HttpResult<List<Contact>>.
     */
    protected Type responseType = new TypeToken<HttpResult<List<Contact>>>() {
    }.getType();

    /**
     * Encodes with the platform default charset and decodes the bytes as charset; null input gives
     * null.
     */
    private String convertCharset(String str, String charset) throws UnsupportedEncodingException {
        if (str != null) {

            byte[] bs = str.getBytes();

            return new String(bs, charset);
        }
        return null;
    }

    /**
     * Passes str through toUtf8 and replaces one fixed surrogate pair with a full-width question
     * mark; an unsupported charset yields an empty string.
     */
    private String sanitizeUtf8(String str) {
        String data = "";
        try {
            data = toUtf8(str).replaceAll("\uD862\uDECE", "？");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactpersonlist);
        activity = this;
        // The permission callback also loads contacts, and it checks contactsAdapter for null
        // because the adapter is only created further down.
        requestContactPermission();
        initViews();
        selectView.setHintText(activity.getResources().getString(R.string.please_edit_name_phone_find))
                .setBarcodeVisible(false)
                .setSearchClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Search replaces the list: it is cleared, then reloaded with only rows
                        // whose name or digit-only number contains the text.
                        String name = selectView.getEditTextContent();
                        contacts.clear();
                        loadContacts(activity, name);
                        contactsAdapter.notifyDataSetChanged();
                    }
                })
                .setTitleListener(new TitleSimpleSelectView.ClearListener() {
                    @Override
                    public void onClear() {
                        // loadContacts only appends, so the list is cleared before the full reload.
                        contacts.clear();
                        loadContacts(activity, "");
                        contactsAdapter.notifyDataSetChanged();
                    }
                });
        fromType = getIntent().getStringExtra("from");
        // The first load filters by whatever is already in the search box.
        loadContacts(activity, selectView.getEditTextContent());
        contactsAdapter = new ContactAdapter(contacts, this);
        // Every loaded row starts unchecked.
        for (int i = 0; i < contacts.size(); i++) {
            contacts.get(i).setCheck(false);
        }
        contactsAdapter.setListener(new ContactAdapter.OnCheckListener() {
            @Override
            public void onCheckChanged(int position, View v, boolean isChecked) {
                // The row's own flag decides the toggle, not isChecked, so the row and
                // checkedContacts change together on each tap.
                if (contacts.get(position).isCheck()) {
                    contacts.get(position).setCheck(false);
                    removeChecked(contacts.get(position));
                } else {
                    contacts.get(position).setCheck(true);
                    checkedContacts.add(contacts.get(position));
                }
                contactsAdapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(contactsAdapter);
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSelected = !allSelected;
                toggleSelectAll();
            }
        });
        importImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导入客户
                if (!TextUtils.isEmpty(fromType)) {
                    importContacts(fromType);
                }
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //每次进入前都必须清空一下！！
        if (checkedContacts.size() > 0) {
            checkedContacts.clear();
        }
    }

    /**
     * 设置选中状态
     */
    private List<ContactsInfo> syncCheckedState() {
        // For each loaded row, copies the flag from every selected entry with the same non-empty
        // name, so the last match wins; nothing changes when either list is empty.
        if (!ParseUtils.isEmptyList(contacts) && !ParseUtils.isEmptyList(checkedContacts)) {
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i) != null) {
                    ContactsInfo info = contacts.get(i);
                    for (ContactsInfo info1 : checkedContacts) {
                        if (!TextUtils.isEmpty(info1.getName()) && info1.getName().equals(info.getName())) {
                            info.setCheck(info1.isCheck());
                        }
                    }
                }
            }
        }
        return contacts;
    }

    private List<ContactsInfo> loadContacts(Context context, String search) {

        Cursor phoneCursor = null;
        try {
            // Reads phone-number rows sorted by sort_key; a contact with several numbers gives one
            // row per number.
            phoneCursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,                                // 电话
                    new String[]{
                            "display_name",//名称
                            "sort_key",//排序
                            "contact_id",
                            ContactsContract.CommonDataKinds.Phone.NUMBER//电话号码
                    },
                    null,//搜索条件
                    null,
                    "sort_key");//排序规则（这里是默认升序）
            if (phoneCursor == null) {
                // A null cursor returns before deduplication and sync; no caller here uses the
                // return value.
                return null;
            }
            while (phoneCursor.moveToNext()) {

                String contactName = phoneCursor.getString(phoneCursor.getColumnIndex("display_name"));
                // data1 is the column that Phone.NUMBER names, so this reads the projected number.
                String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(("data1")));
                long contactid = phoneCursor.getInt(phoneCursor
                        .getColumnIndex("contact_id"));                      //获取联系人id
                // The ContactsInfo keeps the number as read; the digit-only copy below is used
                // only for matching.
                ContactsInfo info = new ContactsInfo(contactName, phoneNumber, contactid);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Keeps only digits, e.g. "(555) 010-2" becomes "5550102", so a digit search
                    // matches regardless of spaces or dashes.
                    String regEx = "[0-9]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(phoneNumber);
                    StringBuilder builder = new StringBuilder();
                    while (m.find()) {
                        builder.append(m.group());
                    }
                    phoneNumber = builder.toString();
                }
                boolean containNum = (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(search) && phoneNumber.contains(search));
                boolean containName = (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(search) && contactName.contains(search));
                // Rows without a name are dropped; with search text a row is kept only if its name
                // or digits contain it, and otherwise every named row is kept.
                if (!TextUtils.isEmpty(contactName)) {
                    if (!TextUtils.isEmpty(search)) {
                        if (containNum || containName) {
                            contacts.add(info);
                        }
                    } else {
                        contacts.add(info);
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }

        // Removes later rows whose name equals an earlier one, scanning j downward so removals
        // don't shift indexes still to visit; e.g. names A, B, A, A become A, B. Only the first
        // number of a multi-number contact survives, and rows repeated by a second load are
        // collapsed.
        for (int i = 0; i < contacts.size(); i++) {
            for (int j = contacts.size() - 1; j > i; j--) {
                if (contacts.get(i).getName() == null) continue;
                if (contacts.get(i).getName().equals(contacts.get(j).getName())) {
                    contacts.remove(j);
                }
            }
        }
        // Puts the check flags from checkedContacts back onto the new row objects.
        syncCheckedState();
        return contacts;
    }

    private void initViews() {
        selectView = (TitleSimpleSelectView) findViewById(R.id.select_view);
        backLayout = (LinearLayout) findViewById(R.id.title_back_img);
        TextView title_txt = (TextView) findViewById(R.id.title_txt);
        listView = (ListView) findViewById(R.id.list_contacts);
        importImg = (ImageView) findViewById(R.id.daoru_img);
        LinearLayout ll_ignore_message = (LinearLayout) findViewById(R.id.ll_ignore_message);
        selectAllText = (TextView) findViewById(R.id.tv_ignore);
        selectAllText.setText(getResources().getString(R.string.all_select));
        ll_ignore_message.setVisibility(View.VISIBLE);
        title_txt.setText(getResources().getString(R.string.load_correspondence));
    }

    /**
     * 转换字符编码
     */
    public String toUtf8(String str) throws UnsupportedEncodingException {
        String result = convertCharset(str, "UTF-8");
        return result;
    }

    /**
     * 从选择中去除
     */
    private void removeChecked(ContactsInfo info) {
        // Removes only the first entry with the same name; the break also ends the for-each right
        // after the removal, which that loop form needs.
        if (!ParseUtils.isEmptyList(checkedContacts)) {
            for (ContactsInfo item : checkedContacts) {
                if (item == null || TextUtils.isEmpty(item.getName())) continue;
                if (item.getName().equals(info.getName())) {
                    checkedContacts.remove(item);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Rows are cleared before the screen closes.
        if (contacts.size() > 0) {
            contacts.clear();
        }
        super.onBackPressed();
    }
    private void requestContactPermission() {
        // 获取联讯录权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // On a grant the list is reloaded and the adapter refreshed if it exists; on a denial only
        // a toast naming the contacts permission and the app is shown.
        rxPermissions.request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            loadContacts(activity, "");
                            if (contactsAdapter != null) {
                                contactsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showShortToast(ContactPersonListActivity.this, getString(R.string.str_permission_tip, getString(R.string.str_permission_contacts), getString(R.string.mz_app_name)));
                        }
                    }
                });
    }
    /**
     * 导入联系人中选中的客户
     */
    private void importContacts(String type) {
        List<Contact> contactList = new ArrayList<>();
        // An empty selection only shows a toast and sends nothing.
        if (0 == checkedContacts.size()) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.contact_load));
        } else {
            ArrayList<Long> branchIdList = new ArrayList<>();
            // The delegate class is chosen by whether fromType equals "customer".
            ClientBranchDelegate.obtainDelegate(ClientBranchDelegate.ClientBranchImportDelegate.class,"customer".equals(fromType)).branchDefaultCheck(branchIdList);
            for (int i = 0; i < checkedContacts.size(); i++) {
                Contact contact = new Contact();
                // A name equal to this literal text is imported with the unidentified label; any
                // other name is sent trimmed.
                if ("\\xF0\\x9F\\x9A\\x9C".equals(checkedContacts.get(i).getName().trim())) {
                    contact.setClientName(getString(R.string.unidentified));
                } else {
                    contact.setClientName(checkedContacts.get(i).getName().trim());
                }
                // The pattern \s* strips all whitespace, e.g. "138 0000 1111" becomes
                // "13800001111".
                contact.setTelephone(checkedContacts.get(i).getNumber().replaceAll("\\s*", ""));
                contact.setClientType(fromType);
                contact.setSkipFlag(false);
                contact.setImportSourceType("mobile");
                // When present, the branchId extra must be a decimal long string, or
                // Long.parseLong throws NumberFormatException.
                if (null != getIntent().getStringExtra("branchId")) {
                    contact.setBranchId(Long.parseLong(getIntent().getStringExtra("branchId")));
                }
                contactList.add(contact);
            }
            if (activity == null) {
                return;
            }
            // The JSON of the whole list goes through sanitizeUtf8 before it is posted.
            String jsonbuffer = sanitizeUtf8(GsonUtils.toJson2(contactList));
            onStart2();
            httpClient.postJson("/crm/client/import", jsonbuffer, responseType, name);
        }
    }

    @Override
    protected void onResult(HttpResult result) {
        // Relies on isEventCodeAllowed having stored the code for this result. A non-empty data
        // list counts as success: RESULT_OK (-1) goes to the caller and the screen closes; a null
        // or empty list only shows the failure toast.
        if(importPath.contains("/crm/client/import")) {
            List contactsAfterImports = (List) result.getData();
            if (contactsAfterImports == null || contactsAfterImports.isEmpty()) {
                ToastUtils.showShortToast(activity, getString(R.string.load_correspondence_fail));
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.load_correspondence_ok));
                setResult(-1);
                finish();
            }
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Records every event code, accepted or not, and accepts only the import endpoint.
        importPath=eventCode;
        return eventCode.contains("/crm/client/import");
    }

    /**
     * Selecting adds every shown, not yet checked contact to checkedContacts. Clearing removes one same-name entry
     * for each shown contact.
     */
    void toggleSelectAll() {
        if (allSelected) {
            selectAllText.setText(getResources().getString(R.string.cancel));
            for (int i = 0; i < contacts.size(); i++) {
                if (!contacts.get(i).isCheck()) {
                    contacts.get(i).setCheck(true);
                    checkedContacts.add(contacts.get(i));
                }
            }
        } else {
            selectAllText.setText(getResources().getString(R.string.all_select));
            for (int i = 0; i < contacts.size(); i++) {
                contacts.get(i).setCheck(false);
                removeChecked(contacts.get(i));
            }
        }
        // The list is refreshed once after the loop rather than once per row.
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }
}
