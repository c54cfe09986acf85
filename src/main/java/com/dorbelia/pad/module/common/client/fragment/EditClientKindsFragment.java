/*
 * Shows the client classifies for a customer or vendor in a list with swipe actions, so the user
 * can pick, edit, delete or add a classify and return the choice to the calling screen.
 * onViewReady reads the arguments, builds the toolbar and swipe menu, then gives the shared
 * kindList to ClientKindsPresenter and asks it to reload. The presenter answers through
 * onClassifiesLoaded, onClassifySaved and onClassifyMissingId. The load and save callbacks refill
 * kindList in place through filterKinds and cache the raw list as JSON under the customer or
 * vendor key. isAdding, selectedPosition, targetPosition and defaultKindSelected record the last
 * operation, and buildRequestOptions uses them to decide which classify to return when the screen
 * closes.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.dorbelia.mobile.adapter.client.ClientKindAdapter;
import com.dorbelia.mobile.utility.ClientLogicHelper;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.pad.R;
import com.dorbelia.pad.client.adapter.ClientClassifyAdapter;
import com.dorbelia.pad.client.presenter.ClientKindsPresenter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadInputDialog;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.DialogManager.ManagedDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class EditClientKindsFragment extends BaseFragment implements ClientKindsPresenter.ClientKindsView {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.listview_kind)
    protected NoRollSwipeMenuListView listview_kind;

    /**
     * Created in onViewReady; every presenter callback and the delete action depend on it being
     * set.
     */
    protected ClientKindsPresenter presenter;
    /**
     * A true result from check, keyed by the clicked view's id, makes the item click return
     * without selecting anything.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    private ClientKindAdapter adapter;
    /**
     * The same instance goes to the presenter and the adapter, and filterKinds refills it in
     * place, so all three see the same contents. It is replaced only when it is null.
     */
    private List<ClientClassifyVO> kindList = new ArrayList<>();

    /**
     * Read from the "flag" argument; 1 and 2 pick different toolbar and dialog strings, and any
     * other value sets no dialog texts.
     */
    private int mode = 0; //传过来的分类模式

    /**
     * Stays -1 until a delete runs. It then holds the value returned by presenter.deleteClassify,
     * which the item click and buildRequestOptions compare against.
     */
    private int targetPosition = -1; //删除时保存返回的位置
    private boolean isAdding = false; //true: 编辑已有分类, false: 新增分类
    private int operationType = 0; //0：新增, 1：编辑, 2：删除
    /**
     * Decides whether the toolbar gets the add menu.
     */
    private boolean hasPermission = false;
    /**
     * Set only when an existing entry is edited, and read by buildRequestOptions on that path.
     */
    private int selectedPosition; // 选中位置
    /**
     * Cleared only by onClassifyMissingId, which makes closing the screen return the first
     * remaining classify.
     */
    private boolean defaultKindSelected = true;
    private ClientClassifyVO selectedKind; // 选中分类
    /**
     * Holds the trimmed dialog input until submit; buildRequestOptions later overwrites it with
     * the value it returns.
     */
    private String kindValue; // 客户分类名称

    /**
     * Either "customer" or "vendor". It picks the permission check and the cache key.
     */
    private String clientType;

    private String clientAction;
    private String clientTypeValue;

    @Override
    public int getLayoutId() {
        return R.layout.layout_pad_edit_client_kinds;
    }

    @Override
    public void onViewReady(View contentView, Bundle savedInstanceState) {
        readArguments();
        setupToolbar();
        setupListeners();
        presenter = new ClientKindsPresenter(getActivity(), this, getClass().getSimpleName());
        presenter.setData(clientType, kindList);
        presenter.reloadClassifies();
    }

    /**
     * clientType defaults to "customer". "addClient" and "editClient" keep it, and any other
     * non-empty action switches it to "vendor". With no creator argument the create permission is
     * checked; otherwise the update permission for that creator is checked.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mode = args.getInt("flag");
            clientAction = args.getString("client");
            // Null when the key is absent; the adapter and the returned result then start with no
            // selection.
            selectedKind = (ClientClassifyVO) args.get("clientKinds");
            clientTypeValue = args.getString("mClientTypeValue");
            clientType = "customer";
            if (!TextUtils.isEmpty(clientAction)) {
                if ("addClient".equals(clientAction)
                        || "editClient".equals(clientAction)) {
                    clientType = "customer";
                } else {
                    clientType = "vendor";

                }
            }
            String customerCreateBy = args.getString("customerCreateBy");
            if (TextUtils.isEmpty(customerCreateBy)) {
                hasPermission = ClientPermissionManager.getInstance().hasCreatePermission(getActivity(), clientType, false);
            } else {
                hasPermission = ClientPermissionManager.getInstance().hasUpdatePermission(getActivity(), customerCreateBy, clientType, false);
            }
        }
    }

    /**
     * Builds the adapter only on the first load. Later loads rely on kindList being changed in
     * place, so the missing-id and save callbacks expect a load to have finished first.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new ClientClassifyAdapter(getActivity(), kindList);
            adapter.setSelectedKind(selectedKind);
            listview_kind.setAdapter(adapter);
        }
    }

    private void setupListeners() {
        // Every row gets two swipe buttons, each 70dp wide: a grey one first and a red one second.
        // Their order gives the menu indexes handled below.
        final SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem dealRecordDisabled = new SwipeMenuItem(getContext());
                dealRecordDisabled.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                dealRecordDisabled.setWidth(DensityUtils.dip2px(getContext(), 70.0F));
                dealRecordDisabled.setIcon(2131624287);
                menu.addMenuItem(dealRecordDisabled);
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth(DensityUtils.dip2px(getContext(), 70.0F));
                deleteItem.setIcon(2131624286);
                menu.addMenuItem(deleteItem);
            }
        };
        listview_kind.setMenuCreator(creator);

        // listener item click event
        listview_kind.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Index 0 is the grey button, which opens the edit dialog for that row.
                        editKindAt(position);
                        break;
                    case 1:
                        MessageDialogFactory.newAlertDialog(getActivity(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //开始删除
                                        operationType = 2;
                                        targetPosition = presenter.deleteClassify(position);
                                    }
                                }, getResources()
                                        .getString(R.string.msg_confirm_del_kind))
                                .show();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        //分类点击事件
        listview_kind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickGuard.check(view.getId())) {
                    return;
                }
                // When the tapped row is the one recorded by the last delete, the first entry is
                // selected instead. For example, with targetPosition 3, tapping row 3 selects
                // kindList.get(0).
                if (targetPosition == position && kindList != null && kindList.size() > 0) {
                    ClientClassifyVO kind = kindList.get(0);
                    selectKind(kind);
                } else {
                    ClientClassifyVO kind = kindList.get(position);
                    selectKind(kind);
                }
            }
        });
    }

    /**
     * Opens the input dialog in edit mode, prefilled with this row's name.
     */
    private void editKindAt(int position) {
        showKindInputDialog(true, position);
    }

    /**
     * Records the position only for edits, so buildRequestOptions can return that row. The name
     * sent is kindValue, set by validateInput just before.
     */
    private void submitKind(boolean isAdding, int position) {
        if (isAdding) {
            selectedPosition = position;
        }
        presenter.editClassify(isAdding, position, kindValue);
    }

    @Override
    public void onClassifiesLoaded(List<ClientClassifyVO> clientClassifies) {
        kindList = filterKinds(clientClassifies, kindList);
        setupAdapter();
        if ("customer".equals(clientType)) {
            HighRefreshDataCache.getInstance().setValue(MZDataCacheType.customer_classify,GsonUtils.toJson2(clientClassifies));
        } else if ("vendor".equals(clientType)) {
            HighRefreshDataCache.getInstance().setValue(MZDataCacheType.vendor_classify,GsonUtils.toJson2(clientClassifies));

        }

    }

    @Override
    public void onClassifyMissingId(int id) {
        kindList.remove(id);
        defaultKindSelected = false;
        adapter.setSelectedKind(selectedKind);
        adapter.notifyDataSetChanged();
        ToastUtils.showShortToast(getActivity(), getString(R.string.fail_to_delete));
    }

    @Override
    public void onClassifySaved(List<ClientClassifyVO> clientClassifies) {
        if (clientClassifies != null) {
            kindList = filterKinds(clientClassifies, kindList);
            adapter.setSelectedKind(selectedKind);
            adapter.notifyDataSetChanged();
            switch (operationType) {
                case 0:
                    ToastUtils.showShortToast(getActivity(), getString(R.string.edit_succeed));
                    break;
                case 1:
                    ToastUtils.showShortToast(getActivity(), getString(R.string.added_succs));
                    break;
                case 2:
                    ToastUtils.showShortToast(getActivity(), getString(R.string.fail_to_delete));
                    break;
            }
            if ("customer".equals(clientType)) {
                HighRefreshDataCache.getInstance().setValue(MZDataCacheType.customer_classify,GsonUtils.toJson2(clientClassifies));
            } else if ("vendor".equals(clientType)) {
                HighRefreshDataCache.getInstance().setValue(MZDataCacheType.vendor_classify,GsonUtils.toJson2(clientClassifies));
            }
        }
    }

    /**
     * A null target gives a new empty list. A null or empty loaded list leaves the target
     * unchanged, not cleared. Otherwise the target is cleared and refilled in order, skipping
     * classifies that isDefaultClientLogic reports and keeping null entries. For example, loaded
     * [A, D, null] with D default gives [A, null].
     */
    private List<ClientClassifyVO> filterKinds(List<ClientClassifyVO> loaded, List<ClientClassifyVO> kindList) {
        if (kindList == null) {
            return new ArrayList<>();
        } else if (loaded == null) {
            return kindList;
        } else {

            if (loaded.size() > 0) {
                kindList.clear();
                for (int i = 0; i < loaded.size(); i++) {
                    ClientClassifyVO kind = loaded.get(i);
                    if (kind != null) {
                        if (ClientLogicHelper.isDefaultClientLogic(getActivity(), kind.getClientClassify())) {
                            continue;
                        } else {
                            kindList.add(kind);
                        }
                    } else {
                        kindList.add(kind);
                    }
                }
            }

            return kindList;
        }
    }

    @Override
    public NavigationBuilder buildRequestOptions(boolean finish) {
        if (finish) {
            Bundle args = new Bundle();
            // Builds the result when the screen closes. An edit returns the classify at
            // selectedPosition, or empty if that index is gone. After a delete the result is
            // cleared. Otherwise the passed-in value is kept, unless a missing-id removal
            // happened, in which case the first classify, if any, is returned.
            if (!isAdding) {
                if (defaultKindSelected) {
                    if (targetPosition > -1) {
                        kindValue = "";
                        selectedKind = null;
                    } else {
                        kindValue = clientTypeValue;
                    }
                } else if (kindList.size() > 0) {
                    kindValue = kindList.get(0).getClientClassify();
                    selectedKind = kindList.get(0);
                } else {
                    kindValue = "";
                    selectedKind = null;
                }
            } else {
                // The size check covers an edited row that a later reload removed; that case
                // returns an empty value.
                if (kindList != null && kindList.size() > selectedPosition) {
                    kindValue = kindList.get(selectedPosition).getClientClassify();
                    selectedKind = kindList.get(selectedPosition);
                } else {
                    kindValue = "";
                    selectedKind = null;
                }
            }

            // These keys match those written by selectKind, and "clientKinds" matches the key
            // readArguments reads.
            args.putSerializable("clientKinds", selectedKind);
            args.putString("clientKindsValue", kindValue);

            // Tells the caller that no classifies remain.
            boolean clear = false;
            if (kindList == null || kindList.size() == 0) {
                clear = true;
            }

            args.putBoolean("clear", clear);

            //赋值
            NavigationManager.getInstance().bindView(toolbar)
                    .setResult(args);
            // The result is set before the pop so it travels back with it.
            NavigationManager.getInstance().bindView(toolbar).popBackActivity(getActivity());
        }

        return NavigationBuilder.create()
                .setFinishCurrent(true);
    }

    /**
     * Sets the result at once but does not close the screen. Closing later rebuilds the result:
     * with no edit, delete or missing-id removal, it keeps this selectedKind but sends
     * clientTypeValue as the value.
     */
    private void selectKind(ClientClassifyVO kind) {
        this.selectedKind = kind;
        Bundle bundle = new Bundle();
        bundle.putSerializable("clientKinds", kind);
        bundle.putString("clientKindsValue", kind.getClientClassify());
        //赋值
        NavigationManager.getInstance().bindView(toolbar)
                .setResult(bundle);
    }

    /**
     * The toolbar always has menu 0 (cancel) and menu 1, whose title depends on mode. Menu 2 (add)
     * appears only when hasPermission is true.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel))
                        .addMenu(ToolbarMenu.build(1)
                                .setResTitle(mode == 2 ? R.string.os_categories : R.string.save_categories));
                if (hasPermission) {
                    toolbar.addMenu(ToolbarMenu.build(2)
                            .setResTitle(R.string.add));
                }
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu action) {
                // Matches the clicked view's id against the title string resources. Menu 1 and any
                // other id just return true.
                switch (v.getId()) {
                    case R.string.cancel:
                        // buildRequestOptions always sets finishCurrent to true, so this case
                        // returns false after closing.
                        return !buildRequestOptions(true).isFinishCurrent();
                    case R.string.add:
                        showKindInputDialog(false, -1);
                        break;
                }

                return true;
            }
        });

        toolbar.rebuild();
    }

    /**
     * addFlag true edits the entry at position, and false adds a new one with position -1.
     * isAdding and operationType are set before the dialog opens so the later callbacks see the
     * right values.
     */
    private void showKindInputDialog(final boolean addFlag, final int position) {
        this.isAdding = addFlag;
        operationType = addFlag ? 1 : 0;

        PadDialogFactory.createInputDialog(getActivity(), new PadInputDialog.InputCallbackAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                int subTitle = 0, hint = 0;
                String msg = "";
                if (mode == 2) {
                    subTitle = R.string.os_categories_tag_name;
                    hint = R.string.os_categories_hint;
                    // Only an edit prefills the field with the current name; an add starts empty.
                    msg = addFlag ? kindList.get(position).getClientClassify() : "";
                } else if (mode == 1) {
                    subTitle = R.string.save_categories_tag_name;
                    hint = R.string.please_input;
                    msg = addFlag ? kindList.get(position).getClientClassify() : "";
                }

                int title = 0;
                if (mode == 2) {
                    title = addFlag ? R.string.edit_category : R.string.add_classification;
                } else if (mode == 1) {
                    title = addFlag ? R.string.edit : R.string.add_categories;
                }

                builder.setResTitle(title)
                        .setSubTitle(context.getString(subTitle))
                        .setHint(context.getString(hint))
                        .setMessage(msg)
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setNeedThousands(false);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, ManagedDialog dialog, String input) {
                // Returns true after showing an error toast and false otherwise. The trimmed value
                // is stored in kindValue before any check, so submitKind sends exactly what was
                // checked.
                kindValue = input.trim();
                String regEx = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
                // Input containing any character from these ranges is rejected with the emoji
                // toast.
                Pattern p = Pattern.compile(regEx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                if (TextUtils.isEmpty(kindValue)) {
                    ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.name_cannot_be_empty));
                    return true;
                } else if (addFlag && kindValue.equals(kindList.get(position).getClientClassify())) { // 名称未修改, 不做校验
                    return false;
                } else {
                    // Each entry is checked for a duplicate name. The pattern and reserved-name
                    // checks are repeated after the loop so that an empty list still gets them.
                    for (int i = 0; i < kindList.size(); i++) {
                        if (kindValue.equals(kindList.get(i).getClientClassify())) {
                            ToastUtils.showShortToast(getActivity(), getString(R.string.sameKindErrorTip));
                            return true;
                        } else if (p.matcher(kindValue).find()) {
                            ToastUtils.showShortToast(getActivity(), getString(R.string.contain_emoji_unValid));
                            return true;
                        } else if (getString(R.string.entrepreneurial_fund).equals(kindValue)) {
                            ToastUtils.showShortToast(getActivity(), getString(R.string.tips_of_entrepreneurial_fund));
                            return true;
                        }
                    }
                    if (p.matcher(kindValue).find()) {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.contain_emoji_unValid));
                        return true;
                    } else if (getString(R.string.entrepreneurial_fund).equals(kindValue)) {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.tips_of_entrepreneurial_fund));
                        return true;
                    }

                    // Reached only after every check passes, so only accepted names reach the
                    // presenter.
                    submitKind(isAdding, position);
                }

                return false;
            }
        }).show();
    }
}
