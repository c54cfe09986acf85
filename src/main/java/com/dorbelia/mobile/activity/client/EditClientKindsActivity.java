/*
 * Shows, adds, renames and deletes client or supplier classifications and returns the chosen one
 * to the calling screen. readExtras fixes clientType from the extras, and every permission check
 * and request uses it. loadKinds fetches the list. onResult merges the reply into kinds and builds
 * the adapter, and isEventCodeAllowed records which request a reply belongs to. Adds, renames and
 * server deletes each go through saveKind. The save reply updates the selection and cache and then
 * finishes the screen through finishWithKind. Entries that have no server id are removed only
 * locally. onBackPressed rebuilds a result from updateIndex, selectedIndex and unchanged.
 */
package com.dorbelia.mobile.activity.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.client.ClientKindAdapter;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.utility.ClientLogicHelper;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientClassifyConverter;
import com.zalvania.base.common.bean.crm.client.ClientClassifyVOSubmit;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.client.SaveClassifyVOSubmit;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class EditClientKindsActivity extends BaseHttpActivity {

    @BindView(R.id.listview_kind)
    protected NoRollSwipeMenuListView listview_kind;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private ClientKindAdapter kindAdapter;

    private String kindValue;
    /**
     * Set only in saveKindInput on a rename, so a value of 0 or more tells onBackPressed to return
     * that entry.
     */
    private int updateIndex = -1;
    private String clientSource;
    private ClientClassifyVO selectedKind;
    private String initialKindValue;
    private String clientType;
    private String eventCode;
    /**
     * Distinct codes passed to saveKind. saveKind copies the code into actionType, and
     * finishWithKind checks it for the delete case.
     */
    private final int actionAdd = 11;
    private final int actionDelete = 12;
    private final int actionUpdate = 13;

    private List<ClientClassifyVO> kinds = new ArrayList<>();

    private int kindType = 0;
    private int selectedIndex = -1;          // -1 表示未删除过已有分类

    private boolean isUpdate = false;
    private int dialogIndex;
    private boolean unchanged = true; // 列表是否未被本地修改

    private String pendingKindName;
    /**
     * Captures the generic type so the reply is parsed as HttpResult<List<ClientClassifyVO>> and
     * not a raw list.
     */
    protected Type listType = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
    }.getType();
    protected Type saveType = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
    }.getType();


    /**
     * Shared by list taps through check(view id). A true result means the tap is ignored.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();

    int actionType = actionAdd;
    Long selectedKindId = 0L;

    private void onKindSelected(int index) {
        // An entry with a null id exists only on the device, because server entries come back with
        // ids.
        if (kinds.get(index).getId() == null) {  // 请求后无后台id即是新增信息，以本地删除
            deleteKind(index);
        } else {   // 有后台id即是已有的信息，从后台提交删除。
            showLoading();
            // Recorded before the request. onBackPressed reads selectedIndex and finishWithKind
            // sends selectedKindId back when the delete reply arrives.
            selectedIndex = index;
            selectedKindId = kinds.get(index).getId();
            saveKind(kinds.get(index), actionDelete);
        }
    }

    private void updateKind(int index) {
        showKindInputDialog(true, index);
    }


    private void loadKinds() {
        //从后台获取客户分类
        ClientInParamVOSubmit param = new ClientInParamVOSubmit();
        // The server filters classifications by this type, which is either "customer" or "vendor"
        // as set in readExtras.
        param.setClientType(clientType);
        httpClient.sendRequest("/crm/client/classify/list", GsonUtils.toJson2(param), listType, name);
    }

    /**
     * Puts the converted entry into exactly one of the add, delete or update lists and leaves the
     * other two empty.
     */
    private void saveKind(ClientClassifyVO station, int action) {

        SaveClassifyVOSubmit param = new SaveClassifyVOSubmit();
        param.setClientType(clientType);

        ClientClassifyVOSubmit classifyVOSubmit = ClientClassifyConverter.toSubmit(station);
        List<ClientClassifyVOSubmit> addList = new ArrayList<>();
        List<ClientClassifyVOSubmit> deleteList = new ArrayList<ClientClassifyVOSubmit>();
        List<ClientClassifyVOSubmit> updateList = new ArrayList<>();

        // Stored before sending so the reply handling and finishWithKind can tell a delete from an
        // add or rename.
        actionType = action;
        if (action == actionAdd) {
            addList.add(classifyVOSubmit);
            // Only adds record the name. onResult uses it to pick the new server entry, which has
            // an id, as the selection.
            pendingKindName = classifyVOSubmit.getClientClassify();
        } else if (action == actionDelete) {
            deleteList.add(classifyVOSubmit);
        } else if (action == actionUpdate) {
            updateList.add(classifyVOSubmit);
        }

        param.setDeleteList(deleteList);	//删除参数
        param.setAddList(addList);	//添加参数
        param.setUpdateList(updateList);//修改参数

        ClientBranchDelegate
                .obtainDelegate(ClientBranchDelegate.ClientKindsBranchDelegate.class, "customer".equals(clientType))
                .supportSyncClientKinds(this, param, () -> doSaveKinds(param));

    }

    private void bindKinds() {
        // The adapter is created lazily on the first list reply, so deleteKind and onResult only
        // touch it after bindKinds has run.
        if (kindAdapter == null) {
            kindAdapter = new ClientKindAdapter(activity);
            listview_kind.setAdapter(kindAdapter);
        }
        kindAdapter.setSelectedKind(selectedKind);
        kindAdapter.setKinds(kinds);
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Without the branch edit permission no menu items are added, so rows cannot be
                // swiped to rename or delete.
                if (!ClientBranchDelegate.obtainDelegate(ClientBranchDelegate.ClientBranchPermissionDelegate.class, "customer".equals(clientType))
                        .supportEditClassifyPermission()) {
                    return;
                }

                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
                        0xC9, 0xCE)));
                // set item width
                openItem.setWidth(DensityUtils.dp2px(activity, 70));
                // set item title
                openItem.setTitle(getResources().getString(R.string.other_swipe_update));
                // set item title fontsize
                openItem.setTitleSize(15);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtils.dp2px(activity, 70));

                deleteItem.setTitle(getResources().getString(R.string.other_swipe_delete));
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };

        // set creator
        listview_kind.setMenuCreator(creator);

        listview_kind.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                              int index) {
                // The menu index follows the order items were added in create: 0 is rename and 1
                // is delete, which asks for confirmation first.
                switch (index) {
                    case 0:
                        updateKind(position);
                        break;

                    case 1:
                        confirmDelete(getResources().getString(R.string.delete_type), position);
                        break;
                }
                return false;

            }
        });

    }

    private void initListView() {
        initSwipeMenu();
    }

    private void doSaveKinds(SaveClassifyVOSubmit param) {
        httpClient.sendRequest("/crm/client/classify/save", GsonUtils.toJson2(param), saveType, name);
    }

    /**
     * Removing an entry locally sets unchanged to false, and onBackPressed then returns the first
     * remaining entry.
     */
    private void deleteKind(int index) {
        kinds.remove(index);
        unchanged = false;
        kindAdapter.setKinds(kinds);
        ToastUtils.showShortToast(activity, getResources().getString(R.string.delete_ok));
    }

    private void saveKindInput(boolean isUpdate, int index) {
        ClientClassifyVO station = new ClientClassifyVO();
        if (isUpdate) {
            // updateIndex is recorded so onBackPressed can return the renamed entry. The entry
            // keeps its id, so the server updates it instead of creating a new one.
            updateIndex = index;
            station.setId(kinds.get(index).getId());
            station.setClientType(clientType);
            station.setClientClassify(kindValue);
            saveKind(station, actionUpdate);
        } else {  // add
            // An add sends a null id, and the server reply supplies the real one.
            station.setId(null);
            station.setClientClassify(kindValue);
            station.setClientType(clientType);
            saveKind(station, actionAdd);
        }
    }


    private void readExtras() {
        // 读取传入的参数
        Bundle extras = this.getIntent().getExtras();
        clientSource = extras.getString("client");
        selectedKind = (ClientClassifyVO) extras.get("clientKinds");
        initialKindValue = extras.getString("mClientTypeValue");

        // The type is "customer" when the source extra is empty, "addClient" or "editClient", and
        // "vendor" for any other value; for example, "x" gives "vendor".
        clientType = "customer";
        if (!TextUtils.isEmpty(clientSource)) {
            clientType = "addClient".equals(clientSource) || "editClient".equals(clientSource) ? "customer" : "vendor";
        }

    }

    /**
     * 用服务端分类替换本地列表，过滤掉默认客户分类
     */
    private List<ClientClassifyVO> mergeKinds(List<ClientClassifyVO> netData, List<ClientClassifyVO> localData) {
        // The list is changed in place and the same list is returned. A null local list gives a
        // new empty list, and a null or empty reply leaves the local list as it was.
        if (localData == null) {
            return new ArrayList<>();
        }

        if (netData == null) {
            return localData;
        }

        if (netData.size() > 0) {
            localData.clear();
            // For example, a reply of [A, default, B] leaves the local list as [A, B]. Null items
            // are kept because the default check is skipped for them.
            for (int i = 0; i < netData.size(); i++) {
                ClientClassifyVO clientClassifyVO = netData.get(i);
                if (clientClassifyVO == null
                        || !ClientLogicHelper.isDefaultClientLogic(activity, clientClassifyVO.getClientClassify())) {
                    localData.add(clientClassifyVO);
                }
            }
        }
        return localData;
    }

    private void finishWithKind(ClientClassifyVO kind) {

        // The updatePermission extra defaults to true. When it is false, nothing is returned and
        // the screen stays open.
        if (getIntent().getBooleanExtra("updatePermission", true)) {
            selectedKind = kind;
            Intent intent = new Intent();
            // A delete returns only a flag and the deleted id. Otherwise the kind and its name are
            // returned, or "" when kind is null.
            if (actionType == actionDelete) {
                intent.putExtra("deleteKinds", true);
                intent.putExtra("deleteKindId", selectedKindId);
            } else {
                intent.putExtra("clientKinds", kind);
                intent.putExtra("clientKindsValue", kind != null ? kind.getClientClassify() : "");
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // A flag of 2 picks the supplier title, and any other value picks the client
                // title.
                kindType = getIntent().getExtras().getInt("flag");
                if (2 == kindType) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.supplierkindsname));
                } else {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.clientkindsname));
                }

                String customerCreateBy = getIntent().getExtras().getString("customerCreateBy");
                boolean hasPermission;
                // With no creator in the extras the create permission is checked; otherwise the
                // update permission is checked against that creator. The add icon needs this
                // permission and the branch permission together.
                if (TextUtils.isEmpty(customerCreateBy)) {
                    hasPermission = ClientPermissionManager.getInstance().hasCreatePermission(activity, clientType, false);
                } else {
                    hasPermission = ClientPermissionManager.getInstance().hasUpdatePermission(activity, customerCreateBy, clientType, false);
                }
                boolean createPermission = ClientBranchDelegate.obtainDelegate(ClientBranchDelegate.ClientBranchPermissionDelegate.class, "customer".equals(clientType))
                        .supportCreateClassifyPermission();
                if (hasPermission && createPermission) {
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_add));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View menuView, ToolbarMenu menu) {
                // Back returns false after running onBackPressed. The add icon opens the dialog
                // with index -1, which means a new entry.
                if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                    onBackPressed();
                    return false;
                } else if (menu.getId() == R.mipmap.v26_icon_order_add) {
                    showKindInputDialog(false, -1);
                }
                return true;
            }
        });
        toolbar.rebuild();


    }

    private void showKindInputDialog(boolean isUpdate, int selectedIndex) {
        // Stored in fields because validateInput runs later and reads these values, not the
        // arguments.
        this.isUpdate = isUpdate;
        this.dialogIndex = selectedIndex;
        AppInputDialog.InputListenerAdapter inputListenerAdapter = new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder dialogBuilder) {
                dialogBuilder.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                // Only kindType 1 and 2 set a title and hint. A rename pre-fills the message with
                // the entry's current name, read at index selectedIndex.
                if (EditClientKindsActivity.this.kindType == 2){
                    if (isUpdate) {
                        dialogBuilder.setTitle(getString(R.string.update_supplier_kinds));
                        dialogBuilder.setMessage(kinds.get(selectedIndex).getClientClassify()).setHint(getString(R.string.update_supplier_kinds));
                    } else {
                        dialogBuilder.setTitle(getString(R.string.create_supplier_kinds));
                        dialogBuilder.setHint(getString(R.string.create_supplier_kinds));
                    }
                }else if (kindType == 1){
                    if (isUpdate) {
                        dialogBuilder.setTitle(getString(R.string.update_client_kinds));
                        dialogBuilder.setMessage(kinds.get(selectedIndex).getClientClassify()).setHint(getString(R.string.update_client_kinds));
                    } else {
                        dialogBuilder.setTitle(getString(R.string.create_client_kinds));
                        dialogBuilder.setHint(getString(R.string.create_client_kinds));
                    }
                }

            }

            @Override
            public boolean validateInput(AppCompatEditText appCompatEditText, DialogManager.ManagedDialog dialog, String input) {
                // All whitespace is removed, not just the ends, so "A B" becomes "AB".
                kindValue = input.trim().replaceAll("\\s*", "");
                String match = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
                if (kindValue.equals("") || kindValue == null || kindValue.length() == 0) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.input_is_empty));
                    return true;
                } else {
                    Pattern pattern = Pattern.compile(match, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    // These checks run once per existing entry. With an empty list only the checks
                    // after the loop run, and an equal name found earlier takes precedence over
                    // the other checks.
                    for (int i = 0; i < kinds.size(); i++) {
                        // Renaming to a name that is already in the list just dismisses the dialog
                        // without saving, while adding such a name shows a duplicate warning.
                        if (kindValue.equals(kinds.get(i).getClientClassify())) {
                            if (EditClientKindsActivity.this.isUpdate) {
                                dialog.dismiss2();
                                return true;
                            } else {
                                ToastUtils.showShortToast(activity, getString(R.string.typeName_is_repeat));
                                return true;
                            }
                        } else if (pattern.matcher(kindValue).find()) {
                            ToastUtils.showShortToast(activity, getString(R.string.edit_fine_words));
                            return true;

                        } else if (getString(R.string.default_client_logic).equals(kindValue)) {
                            ToastUtils.showShortToast(activity, getString(R.string.typeName_is_default_client));
                            return true;
                        }
                    }
                    // Every rejection returns true. Only the path that calls saveKindInput returns
                    // false.
                    if (pattern.matcher(kindValue).find()) {
                        ToastUtils.showShortToast(activity, getString(R.string.edit_fine_words));
                        return true;
                    } else if (getString(R.string.default_client_logic).equals(kindValue)) {
                        ToastUtils.showShortToast(activity, getString(R.string.typeName_is_default_client));
                        return true;
                    }
                    saveKindInput(EditClientKindsActivity.this.isUpdate, dialogIndex);
                    return false;
                }

            }
        };
        DialogFactory.showInputDialog(this, inputListenerAdapter).show();
    }

    @Override
    protected void onStringResult(String result) {

    }

    @Override
    protected void onResult(HttpResult result) {
        // eventCode is assigned only in isEventCodeAllowed, so these branches use the code stored
        // there for the current reply.
        if (eventCode.contains("/crm/client/classify/save")) {
            List<ClientClassifyVO> data = (List<ClientClassifyVO>) result.getData();
            if (data != null) {
                kinds = mergeKinds(data, kinds);
                if (getIntent().getBooleanExtra("updatePermission", true)) {
                    for (ClientClassifyVO item : data) {
                        // A newly added name wins at once and ends the search. Otherwise an entry
                        // whose positive id equals the current selection's id replaces the
                        // selection with the server's copy.
                        if (!TextUtils.isEmpty(pendingKindName) && pendingKindName.equals(item.getClientClassify())) {
                            selectedKind = item;
                            break;
                        } else if (item.getId() != null && item.getId() > 0 && selectedKind != null && item.getId().equals(selectedKind.getId())) {
                            selectedKind = item;
                        }
                    }
                    kindAdapter.setSelectedKind(selectedKind);
                }
                kindAdapter.setKinds(kinds);
                ToastUtils.showShortToast(activity, getResources().getString(R.string.commit_sucess));

                if ("customer".equals(clientType)) {
                    // The raw reply is cached per client type, so it may include default entries
                    // that were filtered out of kinds.
                    HighRefreshDataCache.getInstance().setValue(MZDataCacheType.customer_classify, GsonUtils.toJson2(data));
                } else if ("vendor".equals(clientType)) {
                    HighRefreshDataCache.getInstance().setValue(MZDataCacheType.vendor_classify, GsonUtils.toJson2(data));
                }
                // A successful save always ends the screen through finishWithKind, which may
                // return the chosen kind or the deleted id.
                finishWithKind(selectedKind);
            }
        } else if (eventCode.contains("/crm/client/classify/list") && result != null && result.getData() != null) {
            List<ClientClassifyVO> data = (List<ClientClassifyVO>) result.getData();
            kinds = mergeKinds(data, kinds);
            bindKinds();
            if ("customer".equals(clientType)) {
                HighRefreshDataCache.getInstance().setValue(MZDataCacheType.customer_classify, GsonUtils.toJson2(data));
            } else if ("vendor".equals(clientType)) {
                HighRefreshDataCache.getInstance().setValue(MZDataCacheType.vendor_classify, GsonUtils.toJson2(data));
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The rename case applies only when the last dialog was a rename that passed validation.
        // Otherwise the result depends on local deletes and server deletes.
        if (!isUpdate || updateIndex < 0) {
            // unchanged is still true when nothing was deleted locally. A recorded server delete
            // then clears the result, and otherwise the name passed in is returned.
            if (unchanged) {    // 若无有效更改
                if (selectedIndex > -1) {  // 已删除过已有分类
                    kindValue = "";  //修改为空
                    selectedKind = null;
                } else {    // 否则返回原先的
                    kindValue = initialKindValue;
                }
            } else {            // 若有更改
                // After a local delete the first remaining entry is returned as the selection.
                kindValue = kinds.get(0).getClientClassify();
                selectedKind = kinds.get(0);
            }
        } else {
            kindValue = kinds.get(updateIndex).getClientClassify();
            selectedKind = kinds.get(updateIndex);
        }
        intent.putExtra("clientKinds", selectedKind);
        intent.putExtra("clientKindsValue", kindValue);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is the tag passed to every sendRequest call, so it is set before any request is
        // made.
        name = EditClientKindsActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients_kinds);
        ButterKnife.bind(this);
        activity = this;
        // The extras are read first because the toolbar, swipe menu and list request all depend on
        // clientType.
        readExtras();
        initToolbar();
        initListView();
        loadKinds();

        listview_kind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickGuard.check(view.getId())) {
                    return;
                }
                // Tapping the row whose index was recorded for a server delete returns the first
                // entry instead.
                if (selectedIndex == position && kinds != null && kinds.size() > 0) {
                    finishWithKind(kinds.get(0));
                } else {
                    finishWithKind(kinds.get(position));
                }
            }
        });

    }

    /**
     * 删除前弹出确认框
     */
    protected void confirmDelete(String title, final int selectedIndex) {
        // The index comes from the parameter, which hides the field of the same name. The dialog's
        // confirm click passes it to onKindSelected.
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            public void onClick(View v) {
                onKindSelected(selectedIndex);
            }
        }, title).show();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // The code is stored as a side effect, and only list and save replies are accepted.
        this.eventCode = eventCode;
        return eventCode.contains("/crm/client/classify/list") || eventCode.contains("/crm/client/classify/save");
    }

}
