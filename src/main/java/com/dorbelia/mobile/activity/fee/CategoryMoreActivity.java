/*
 * Lets the user pick, add, rename and delete cash-flow categories in a grid, then returns the list
 * to the caller. initViews copies the list from TransferStore and reads the branch, fragment type
 * and preselection from the intent. A tap selects a category, and a tap one past the last category
 * opens the add dialog. A long press offers edit or delete, and a delete first asks the server
 * whether the category is used. Each request stores its context (pendingAction, saveMode,
 * positions) in fields before sending. isEventCodeAllowed records which endpoint answered, and
 * onResult uses these to update the list. Submit moves the chosen category to the front, stores
 * the list back and finishes.
 */
package com.dorbelia.mobile.activity.fee;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.fee.CashFlowCategoryGridAdapter;
import com.dorbelia.mobile.view.EditDialog;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.sys.CashFlowByCategoryIDDetailIdVO;
import com.zalvania.base.common.bean.sys.CashFlowCategorySaveListVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.DropPopup;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryMoreActivity extends BaseHttpActivity {
    @BindView(R.id.mgv_category)
    GridView mgv_category;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    @BindView(R.id.ll_category)
    LinearLayout ll_category;

    @BindView(R.id.title_txt)
    TextView title_txt;
    /**
     * Grid adapter over the same categories list. List changes only show after
     * notifyDataSetChanged.
     */
    private CashFlowCategoryGridAdapter categoryAdapter;
    private List<CashFlowCategoryVO> categories = new ArrayList<>();
    /**
     * Index sent in the last delete request. onResult removes the row at this index.
     */
    private int deletePosition;
    /**
     * Index of the highlighted category, or -1 for none. Inserts and deletes keep it in step with
     * the list.
     */
    private int editPosition = -1;
    private DropPopup popupWindow;
    /**
     * Either "create" or "update" while a save is in flight, and "" once its reply is handled.
     */
    private String saveMode;
    /**
     * Position of the category being saved. -1 for a new category.
     */
    private int savePosition = -1;
    /**
     * Event code of the latest response, written by isEventCodeAllowed and read by onResult to
     * pick a branch.
     */
    private String requestUrl;
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    private Long initialSelectPos;
    private long branchId = 0L;

    private String fragmentType;
    /**
     * Row index from the last usage check. The delete confirmation deletes this row.
     */
    private int selectedPosition;
    /**
     * Set to "deleteCategoryConfirm" by a delete request, so onResult treats the next save reply
     * as a deletion. It is then reset to "".
     */
    private String pendingAction;
    /**
     * Result code passed to setResult when the activity finishes.
     */
    private int resultCode = 1;
    private EditDialog editDialog;

    private void requestCategoryUsedCheck(String action, int position) {
        // The index is remembered so the confirm dialog shown on the reply knows which row to
        // delete.
        selectedPosition = position;
        CashFlowByCategoryIDDetailIdVO checkCategory = new CashFlowByCategoryIDDetailIdVO();
        // "category" sends the id as a category id. Any other action puts the same id in the
        // detail-id slot.
        if (action.equals("category")) {
            checkCategory.setCashFlowCategoryId(categories.get(position).getId());
        } else {
            checkCategory.setCashFlowDetailId(categories.get(position).getId());
        }
        // A branchId of 0 (the intent default) sends no branch filter.
        if (branchId > 0)
            checkCategory.setBranchIds(Arrays.asList(branchId));
        String checkPro = GsonUtils.toJson2(checkCategory);
        Type type = new TypeToken<HttpResult<CashFlowByCategoryIDDetailIdVO>>() {
        }.getType();
        httpClient.request("/sys/cashFlow/category/used/check", checkPro, type, name);
    }

    private void requestCategoryDelete(String action, int position) {
        // Both fields are read back when the save endpoint replies.
        pendingAction = action;
        deletePosition = position;
        CashFlowCategorySaveListVO categorys = new CashFlowCategorySaveListVO();
        CashFlowCategoryVO cashByCategoryVO = new CashFlowCategoryVO();
        // "income" sends type "feeIncome". Any other fragment type sends "expensePayment".
        if (fragmentType.equals("income")) {
            cashByCategoryVO.setCashFlowType("feeIncome");
        } else {
            cashByCategoryVO.setCashFlowType("expensePayment");
        }
        cashByCategoryVO.setId(categories.get(position).getId());
        if (branchId > 0)
            cashByCategoryVO.setBranchIds(Arrays.asList(branchId));

        List<CashFlowCategoryVO> cashFlowCategoryVOs = new ArrayList<>();
        cashFlowCategoryVOs.add(cashByCategoryVO);
        categorys.setDeleteCashFlowCategoryVOs(cashFlowCategoryVOs);
        String deleteCategory = GsonUtils.toJson2(categorys);
        Type type = new TypeToken<HttpResult<CashFlowCategorySaveListVO>>() {
        }.getType();
        httpClient.request("/sys/cashFlow/category/save", deleteCategory, type, name);
    }

    private void bindPopupActions(View view, final int position) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the guard check, so even a dropped click closes the
                // menu.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (clickGuard.check(view.getId())) {
                    return;
                }
                if (view.getId() == R.id.tv_update) {
                    showEditDialog(position);
                } else if (view.getId() == R.id.tv_delete) {
                    // Delete goes through the usage check first. The actual delete request is only
                    // sent from the confirm dialog.
                    requestCategoryUsedCheck("category", position);
                }
            }
        };
        view.findViewById(R.id.tv_update).setOnClickListener(listener);
        view.findViewById(R.id.tv_delete).setOnClickListener(listener);
    }

    private void requestCategorySave(String save, int position, String type) {
        // Recorded so onResult knows whether the reply holds created or updated categories, and at
        // which row.
        saveMode = type;
        savePosition = position;
        Type type2 = new TypeToken<HttpResult<CashFlowCategorySaveListVO>>() {
        }.getType();
        httpClient.request("/sys/cashFlow/category/save", save, type2, name);
    }

    /**
     * 编辑界面
     */
    private void showEditDialog(final int position) {
        // A negative position means a new category and opens an empty dialog. Otherwise the
        // current name is prefilled.
        if (position < 0) {
            editDialog.setTitle(getString(R.string.add_type));
            editDialog.setContent("");
        } else {
            editDialog.setTitle(getString(R.string.edit_type));
            editDialog.setContent(categories.get(position).getName());
        }
        editDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CashFlowCategoryVO saveCategory = new CashFlowCategoryVO();
                saveCategory.setName(editDialog.getContent());
                if (position >= 0) {
                    CashFlowCategoryVO category = categories.get(position);
                    saveCategory.setId(category.getId());
                }
                if (fragmentType.equals("income")) {
                    saveCategory.setCashFlowType("feeIncome");
                } else {
                    saveCategory.setCashFlowType("expensePayment");
                }
                // Blank or whitespace-only input shows a toast and sends nothing.
                if (editDialog.getContent().trim().equals("")) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.type_not_null));
                    return;
                }
                if (categories.size() > 0) {
                    int count = 0;
                    // The trimmed text is compared with every name, including the one being
                    // edited. Renaming "Rent" to "Rent" therefore counts 1 and is rejected as
                    // already existing. The name sent is the untrimmed text.
                    for (int m = 0; m < categories.size(); m++) {
                        if (editDialog.getContent().trim().equals((categories.get(m)).getName())) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        ToastUtils.showShortToast(activity, getResources().getString(R.string.type_existed));
                        return;
                    }
                }
                if (branchId > 0)
                    saveCategory.setBranchIds(Arrays.asList(branchId));
                List<CashFlowCategoryVO> cashFlowCategoryVOs = new ArrayList<>();
                cashFlowCategoryVOs.add(saveCategory);

                CashFlowCategorySaveListVO categorys = new CashFlowCategorySaveListVO();

                // An edit goes in the update list and a new category in the create list, each with
                // a single entry.
                if (position >= 0) {
                    categorys.setUpdateCashFlowCategoryVOs(cashFlowCategoryVOs);
                    String updateCategory = GsonUtils.toJson2(categorys);
                    requestCategorySave(updateCategory, position, "update");
                } else {
                    categorys.setCreateCashFlowCategoryVOs(cashFlowCategoryVOs);
                    String createCategory = GsonUtils.toJson2(categorys);
                    requestCategorySave(createCategory, position, "create");
                }
                dialogInterface.dismiss();
            }
        });
        editDialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        editDialog.create().show();
    }

    private void showDeleteConfirm(String content) {
        MessageDialogFactory.newAlertDialog(activity,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes selectedPosition, the row whose usage was just checked.
                        requestCategoryDelete("deleteCategoryConfirm", selectedPosition);
                    }
                }, content).show();
    }

    private void showPopupMenu(final int position) {
        final View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.pop_fee_type, null);
        // Listeners are bound before the popup exists. They dismiss it through the popupWindow
        // field, which build/show assigns below.
        bindPopupActions(contentView, position);
        popupWindow = new DropPopup.Builder(activity)
                .setContentView(contentView)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build()
                .showAtLocation(ll_category, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onResult(HttpResult result) {
        // Save replies cover both deletes and create/update. pendingAction being set marks a
        // delete.
        if (requestUrl.contains("/sys/cashFlow/category/save")) {
            CashFlowCategorySaveListVO categorys = (CashFlowCategorySaveListVO) result.getData();
            if (!TextUtils.isEmpty(pendingAction)) {
                if (pendingAction.equals("deleteCategoryConfirm")) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.delete_type_ok));
                    // The selection follows the removal. With editPosition 3 and deletePosition 1
                    // it becomes 2. Deleting the selected row itself clears the selection.
                    categories.remove(deletePosition);
                    if (editPosition == deletePosition) {
                        editPosition = -1;
                        categoryAdapter.setSelectedPosition(-1);
                    } else if (editPosition > deletePosition) {
                        editPosition--;
                        categoryAdapter.setSelectedPosition(editPosition);
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
                // Cleared so the next save reply is read as a create or update.
                pendingAction = "";
            } else if ((!categorys.getCreateCashFlowCategoryVOs().equals("[]") || categorys.getCreateCashFlowCategoryVOs().size() > 0)
                    && !TextUtils.isEmpty(saveMode)) {
                // Each created category is inserted at index 0, so a multi-item reply ends up in
                // reverse order at the front. The selection moves down by the count, so 2 becomes
                // 3 for one new item.
                if (saveMode.equals("create")) {
                    List<CashFlowCategoryVO> createCategoryVO = categorys.getCreateCashFlowCategoryVOs();
                    for (CashFlowCategoryVO cat : createCategoryVO) {
                        CashFlowCategoryVO categoryVO = new CashFlowCategoryVO();
                        categoryVO.setCashFlowType(cat.getCashFlowType());
                        categoryVO.setId(cat.getId());
                        categoryVO.setName(cat.getName());
                        categories.add(0, categoryVO);
                    }
                    if (editPosition >= 0) {
                        editPosition += createCategoryVO.size();
                        categoryAdapter.setSelectedPosition(editPosition);
                    }
                } else {
                    List<CashFlowCategoryVO> updateCategoryVO = categorys.getUpdateCashFlowCategoryVOs();
                    // The old entry is removed and the returned one is inserted at the same index,
                    // so the row keeps its place.
                    categories.remove(savePosition);
                    for (CashFlowCategoryVO cat : updateCategoryVO) {
                        CashFlowCategoryVO categoryVO = new CashFlowCategoryVO();
                        categoryVO.setCashFlowType(cat.getCashFlowType());
                        categoryVO.setId(cat.getId());
                        categoryVO.setName(cat.getName());
                        categories.add(savePosition, categoryVO);
                    }
                }
                saveMode = "";
                categoryAdapter.notifyDataSetChanged();
            }
        } else if (requestUrl.contains("/sys/cashFlow/category/used/check")) {
            CashFlowByCategoryIDDetailIdVO checkCategoryVO = (CashFlowByCategoryIDDetailIdVO) result.getData();
            // Both outcomes open the confirm dialog: a general prompt when status is true, the
            // server's message otherwise.
            if (checkCategoryVO.isStatus()) {
                showDeleteConfirm(getResources().getString(R.string.is_delete));
            } else {
                showDeleteConfirm(checkCategoryVO.getMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate. It is also the tag passed with each httpClient request.
        this.name = CategoryMoreActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_more);
        ButterKnife.bind(this);
        activity = this;
        initViews();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Every event code is stored before filtering. Only codes containing one of the two
        // category endpoints are accepted.
        requestUrl = eventCode;
        if (eventCode.contains("/sys/cashFlow/category/save")
                || eventCode.contains("/sys/cashFlow/category/used/check")) {
            return true;
        }
        return false;
    }

    public void initViews() {
        ll_submit.setVisibility(View.VISIBLE);
        title_txt.setText(getResources().getString(R.string.fee_type));
        mgv_category.setVerticalScrollBarEnabled(false);
        // The stored list is copied into a new ArrayList, so adding or removing categories here
        // leaves the returned list object unchanged. A null result gives an empty grid.
        List<CashFlowCategoryVO> list = TransferStore.getInstance(false).getData(ArrayList.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        categories = new ArrayList<>(list);

        branchId = getIntent().getLongExtra("branchId", 0);
        fragmentType = getIntent().getStringExtra("fragmentType");
        // With no extra, the default 0 preselects the first category. A caller passes -1 to select
        // nothing.
        initialSelectPos = getIntent().getLongExtra("selectPos", 0);


        editDialog = new EditDialog(activity);
        categoryAdapter = new CashFlowCategoryGridAdapter(activity, categories);
        mgv_category.setAdapter(categoryAdapter);
        // This sets only the adapter highlight, not editPosition. A preselected category is
        // therefore moved to the front on submit only after the user taps it.
        if (initialSelectPos > -1) {
            selectCategory(initialSelectPos);
        }

        mgv_category.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long presses on the cell past the last category (the add cell) are ignored, but
                // the event is still consumed.
                if (position < categories.size()) {
                    showPopupMenu(position);
                }
                return true;
            }
        });
        mgv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickGuard.check(view.getId())) {
                    return;
                }
                // A tap at index equal to the list size opens the add dialog with position -1.
                if (categories.size() == position) {
                    showEditDialog(-1);
                } else {
                    editPosition = position;
                    categoryAdapter.setSelectedPosition(position);
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void selectCategory(Long selectPosition) {
        // The Long is converted through its string form, so the value must fit in an int.
        categoryAdapter.setSelectedPosition(Integer.valueOf(selectPosition.toString()));
        categoryAdapter.notifyDataSetChanged();
    }

    public void saveAndFinish() {
        Intent category = new Intent();
        Bundle bundle = new Bundle();
        // Moves the selected category to the front. For [A,B,C] with editPosition 2 the list
        // becomes [C,A,B]. An out-of-range or -1 selection leaves the order as it is.
        if (categories != null && categories.size() > 0 && editPosition >= 0 && editPosition < categories.size()) {
            CashFlowCategoryVO categoryVO = categories.get(editPosition);
            categories.remove(editPosition);
            categories.add(0, categoryVO);
        }
        // The list goes back through TransferStore. The result intent carries only the
        // "categoryDel" marker.
        TransferStore.getInstance(true).putData(categories);
        bundle.putString("categoryDel", "categoryDel");
        category.putExtras(bundle);
        setResult(resultCode, category);
        finish();
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        if (clickGuard.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            // Back leaves through onBackPressed without calling setResult here. Submit returns the
            // list through saveAndFinish.
            onBackPressed();
        } else if (view.getId() == R.id.ll_submit) {
            saveAndFinish();
        }
    }
}
