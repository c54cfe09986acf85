/*
 * A popup list chooser configured by a DialogBuilder. bindContent builds the toolbar, then the
 * list with its ChooseAdapter, then the optional search bar. A row tap goes first to the builder's
 * item listener, then to the ChooseDialogListener. In multi mode the tap then toggles the row; in
 * single mode it closes the popup. Typed search text passes through SearchTextWatcher, which
 * rejects input matching the builder's pattern and asks the listener to filter the adapter. Items
 * and listener are set before the content is bound, and showing and dismissing are reported to the
 * listener.
 */
package com.zalvania.base.widget.dialog.pad;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.R;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.ChooseItem;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PadChooseDialog extends BasePopupDialog {

    /**
     * These view fields are filled by PadChooseDialog_ViewBinding from the layout and set back to
     * null by its unbind.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.lay_searchBar)
    View laySearchBar;
    @BindView(R.id.edt_search)
    AppCompatEditText edtSearch;
    @BindView(R.id.txv_subTitle)
    AppCompatTextView txvSubTitle;
    @BindView(R.id.pad_choose_dialog_recyclerView)
    RecyclerView recyclerView;
    /**
     * Click, show and dismiss handlers read this field at event time. SearchTextWatcher, however,
     * keeps the value the field had when initSearchBar ran.
     */
    private ChooseDialogListener listener;
    private DialogBuilder builder;
    private ChooseAdapter adapter;
    /**
     * These rows reach the adapter only in initRecyclerView. setItemsFromArray replaces this list,
     * while setItems refills it in place.
     */
    private List<ChooseItem> items = new ArrayList<>();

    /**
     * The builder is only stored here; its settings are read later by createOptions and while
     * binding.
     */
    public PadChooseDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before initSearchBar runs, because that method hands it to
        // SearchTextWatcher.
        adapter = new ChooseAdapter(getHostContext(), builder);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item stops every step below. Otherwise the order is the builder listener,
                // then the dialog listener, then the toggle or dismiss.
                ChooseItem item = (ChooseItem) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (builder.getOnItemClickListener() != null) {
                    builder.getOnItemClickListener().onItemClick(adapter, view, position);
                }
                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
                // Multi mode flips the checked flag only for CommonItem rows; other ChooseItem
                // types are redrawn unchanged. Single mode leaves the flag alone and closes the
                // popup.
                if (builder.isMulti()) {
                    if (item instanceof CommonItem) {
                        ((CommonItem) item).setItemChecked(!item.isItemChecked());
                    }
                    adapter.notifyItemChanged(position);
                } else {
                    dismiss();
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checkbox taps arrive here because ChooseAdapter registers the checkbox as a
                // child click view. They toggle the row only in multi mode and never reach either
                // item-click listener.
                ChooseItem item = (ChooseItem) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (builder.isMulti()) {
                    if (item instanceof CommonItem) {
                        ((CommonItem) item).setItemChecked(!item.isItemChecked());
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });
        DividerBuilder divider = new DividerBuilder(view.getContext());
        recyclerView.addItemDecoration(divider.setColor(view.getContext().getResources().getColor(R.color.color_D8D8D8)).setSize(2).setMargin(DensityUtils.dp2px(getHostContext(), 20)).build());
        // A non-zero max-lines value fixes the list height at 44 dp per row, so 5 lines give 220
        // dp. The cast assumes the list's layout params are LinearLayout params.
        if (builder.getMaxLines() != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = builder.getMaxLines() * DensityUtils.dp2px(getHostContext(), 44);
            recyclerView.setLayoutParams(layoutParams);
        }
        // This is the only place the shown code hands the items list to the adapter.
        adapter.setList(items);
    }

    /**
     * 初始化搜索栏
     */
    private void initSearchBar(View view) {
        // Either a search flag or a non-empty subtitle shows the bar. Otherwise the bar is hidden
        // and no text watcher is attached.
        if (builder.isSearchBar() || !TextUtils.isEmpty(builder.getSubTitle())) {
            laySearchBar.setVisibility(View.VISIBLE);
            // The watcher captures the current listener, adapter and subtitle view at this moment.
            edtSearch.addTextChangedListener(SearchTextWatcher.create(getHostContext(), builder, listener, adapter, txvSubTitle));
            if (!TextUtils.isEmpty(builder.getMessage())) {
                // The preset text is set after the watcher is attached, so it is pattern-checked
                // and filtered just like typed text.
                edtSearch.setText(builder.getMessage());
            }
            if (!TextUtils.isEmpty(builder.getSubTitle())) {
                txvSubTitle.setText(builder.getSubTitle());
                // A tap on the subtitle passes the current search text to the listener.
                txvSubTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSubTitleClick(PadChooseDialog.this, v, edtSearch.getText().toString());
                        }
                    }
                });
            }
            edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE
                            && event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                        event.getAction();
                    }
                    // Returning false leaves the editor action to the default handling.
                    return false;
                }
            });
            // The field takes focus first, and the soft keyboard is opened 100 ms later from a
            // posted runnable.
            if (builder.isAutoKeyboard()) {
                edtSearch.requestFocus();
                edtSearch.setFocusable(true);
                edtSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showSoftInput(getHostContext());
                    }
                }, 100);
            }
        } else {
            laySearchBar.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化titlebar
     */
    private void initToolbar(View view) {
        // The toolbar is hidden only when there is neither a resource title nor a text title. When
        // both are set, the resource title wins.
        if (builder.getResTitle() == 0 && TextUtils.isEmpty(builder.getTitle())) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setBackground(getHostContext().getResources().getDrawable(R.drawable.pad_choose_dialog_title_bg));
            toolbar.setConfigToolbar(new ToolbarConfigListener() {
                @Override
                public boolean apply(BaseToolbar toolbar) {
                    if (builder.getResTitle() != 0) {
                        // The title becomes menu id 1 with text size 16. Any extra menus from the
                        // builder are appended after it in list order.
                        toolbar.addMenu(ToolbarMenu.build(1).setTextSize(16).setResTitle(builder.getResTitle()));
                    } else if (!TextUtils.isEmpty(builder.getTitle())) {
                        toolbar.addMenu(ToolbarMenu.build(1).setTextSize(16).setTitle(builder.getTitle()));
                    }
                    if (builder.getToolbarMenus().size() != 0) {
                        for (ToolbarMenu menu : builder.getToolbarMenus()) {
                            toolbar.addMenu(menu);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onMenuClick(View v, ToolbarMenu menu) {
                    // Without a builder toolbar listener, true is returned for every menu tap.
                    if (builder.getOnDialogToolbarItemClickListener() != null) {
                        return builder.getOnDialogToolbarItemClickListener().onMenuItemClick(PadChooseDialog.this, v, menu);
                    }
                    return true;
                }
            });
            // rebuild is called last, after the config listener and the left-view flag are set.
            toolbar.getLeftView().setDefaultBack(false);
            toolbar.rebuild();
        }
    }

    @Override
    public void showWithAnchor(View anchorView, int gravity, int offset, int[] xyOffset) {
        super.showWithAnchor(anchorView, gravity, offset, xyOffset);
        // The listener is told only after the superclass has shown the popup. By default onRefresh
        // forwards to onShow.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * 获取列表中全部选项，以CommonItem形式返回
     */
    public <T extends CommonItem> List<T> getCheckedItems() {
        // Every adapter row is returned, checked or not, and callers filter with isItemChecked.
        // The result holds the same row objects, not copies. A row that is not a CommonItem throws
        // ClassCastException.
        List<T> checkedItems = new ArrayList<>();
        List<ChooseItem> oldItems = adapter.getData();
        for (ChooseItem item : oldItems) {
            CommonItem choosesItem = (CommonItem) item;
            // Each field is copied from the item onto itself, so values stay the same. The one
            // exception is that a non-zero resource title also overwrites the id through
            // setItemResTitle.
            choosesItem.setItemChecked(item.isItemChecked());
            choosesItem.setItemId(item.getItemId());
            choosesItem.setItemTitle(item.getItemTitle());
            choosesItem.setItemIcon(item.getItemIcon());
            choosesItem.setItemResTitle(item.getItemResTitle());
            choosesItem.setItemCheckedImageResource(item.getItemCheckedImageResource());
            // This cast to T is unchecked. Because of erasure, a row that is not a T fails only
            // later, where the caller reads it as T.
            checkedItems.add((T) choosesItem);
        }
        return checkedItems;
    }

    /**
     * Returns null until bindContent has run initRecyclerView.
     */
    public ChooseAdapter getAdapter() {
        return adapter;
    }

    /**
     * 设置回调
     */
    public PadChooseDialog setListener(ChooseDialogListener listener) {
        // Set the listener before the content is bound so the search watcher receives it.
        this.listener = listener;
        return this;
    }

    /**
     * 设置弹窗选择项
     * description : 弹窗选择项，以资源数组方式传入
     */
    public PadChooseDialog setItemsFromArray(int itemsResId) {
        // A resource id of 0 keeps the current items. Otherwise each string becomes a CommonItem
        // whose id is its index, so an array of A and B gives ids 0 and 1.
        if (itemsResId != 0) {
            String[] items = getHostContext().getResources().getStringArray(itemsResId);
            List<ChooseItem> oldItems = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                oldItems.add(new CommonItem().setItemId(i).setItemTitle(items[i]));
            }
            this.items = oldItems;
        }
        return this;
    }

    /**
     * 设置弹窗选择项
     * description : 弹窗选择项，以List<>方式传入
     */
    public PadChooseDialog setItems(List<? extends ChooseItem> items) {
        // A null list leaves the rows unchanged. Otherwise the given entries replace the current
        // ones inside the same list object.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        return this;
    }

    @Override
    public void onHeightChanged(int newWidth, int newHeight) {
        // The recycler view absorbs the change in the dialog's height. For example, 600 before and
        // 500 after super gives addHeight 100, and a 400 px list becomes 300 px. A negative
        // difference grows the list instead, and the result is clamped at 0.
        int height = getHeight();
        super.onHeightChanged(newWidth, newHeight);
        int addHeight = height - getHeight();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        int newRecyclerViewHeight = Math.max(0, recyclerView.getMeasuredHeight() - addHeight);
        params.height = newRecyclerViewHeight;
        recyclerView.setLayoutParams(params);
    }

    @Override
    public void bindContent(View view) {
        // The order matters: initSearchBar needs the adapter that initRecyclerView creates.
        initToolbar(view);
        initRecyclerView(view);
        initSearchBar(view);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (listener != null) {
            // The last search text is reported even when the search bar was hidden.
            listener.onDismiss4(edtSearch.getText().toString());
        }
    }

    @Override
    protected BasePopupDialog.PopupOptions createOptions() {
        // A builder width of 0 falls back to 300 dp.
        return new BasePopupDialog.PopupOptions()
                .setWidth(DensityUtils.dp2px(getHostContext(), builder.getDialogWidth() != 0 ? builder.getDialogWidth() : 300.0F))
                .setMargin(builder.getDelayed())
                .setFocusable(builder.isFocusable())
                .setOutsideTouchable(builder.isCanceledOnTouchOutside())
                .setRegisterWithManager(builder.isDialogManager());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_dialog_choose;
    }

    /**
     * Sits in front of the builder's own TextWatcher. It rejects changes whose resulting text
     * matches builder.getPattern() and forwards all three callbacks. After each accepted change it
     * asks the listener to filter the adapter, then shows or hides the given view according to the
     * answer.
     */
    public static class SearchTextWatcher implements TextWatcher {

        private Context context;
        private DialogBuilder builder;
        private ChooseDialogListener listener;
        private BaseQuickAdapter adapter;
        private View view;

        /**
         * These record the span the latest change occupies in the new text; beforeTextChanged sets
         * them and afterTextChanged deletes that span on rejection.
         */
        private int startIndex;
        private int endIndex;

        private SearchTextWatcher(Context context, DialogBuilder builder, ChooseDialogListener listener, BaseQuickAdapter adapter, View view) {
            this.context = context;
            this.builder = builder;
            this.listener = listener;
            this.adapter = adapter;
            this.view = view;
        }

        public static SearchTextWatcher create(Context context, DialogBuilder builder, ChooseDialogListener listener, BaseQuickAdapter adapter, View view) {
            return new SearchTextWatcher(context, builder, listener, adapter, view);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text skips the pattern check and is always accepted.
            if (!TextUtils.isEmpty(s.toString())) {
                String input = s.toString();
                Pattern pattern = builder.getPattern();
                if (pattern != null) {
                    Matcher matcher = pattern.matcher(input);
                    if (matcher.find()) {
                        // This removes only the text just inserted. For example, typing one
                        // character at position 2 records the span 2..3, and only that character
                        // is deleted. The delete itself re-enters this watcher, and the shorter
                        // text is checked again.
                        s.delete(startIndex, endIndex);
                        ToastUtils.showShortToast(context, context.getString(R.string.edit_fine_words));
                        // A rejected change skips the builder's afterTextChanged and the filter.
                        // Its beforeTextChanged and onTextChanged were already forwarded.
                        return;
                    }
                }
            }
            if (builder.getTextWatcher() != null) {
                builder.getTextWatcher().afterTextChanged(s);
            }
            if (listener != null) {
                // A true result shows the view, and a non-empty getInputText result replaces its
                // text. A false result hides the view. The view is cast to TextView.
                boolean result = listener.filterItem(adapter, s);
                view.setVisibility(result ? View.VISIBLE : View.GONE);
                if (result) {
                    String text = listener.getInputText(view);
                    if (!TextUtils.isEmpty(text)) {
                        ((TextView) view).setText(text);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            startIndex = start;
            // start + after is where the inserted text ends once the change is applied.
            endIndex = start + after;
            if (builder.getTextWatcher() != null) {
                builder.getTextWatcher().beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (builder.getTextWatcher() != null) {
                builder.getTextWatcher().onTextChanged(s, start, before, count);
            }
        }
    }

    /**
     * Every method has a default, so an implementation overrides only what it uses.
     */
    public interface ChooseDialogListener {

        /**
         * 列表项点击回调
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        /**
         * Each of the hooks below also goes by a second name (filterItem/onTextChanged,
         * onRefresh/onShow, onDismiss4/onDismiss, onSubTitleClick/onConfirm, getInputText/getConfirmText):
         * a listener implements either, the dialog calls the first.
         */
        default boolean filterItem(BaseQuickAdapter adapter, Editable editable) {
            return onTextChanged(adapter, editable);
        }

        default void onRefresh() {
            onShow();
        }

        default void onDismiss4(String lastInputText) {
            onDismiss(lastInputText);
        }

        default void onSubTitleClick(DialogManager.ManagedDialog dialog, View view, String searchKey) {
            onConfirm(dialog, view, searchKey);
        }

        default String getInputText(View v) {
            return getConfirmText(v);
        }

        default boolean onTextChanged(BaseQuickAdapter adapter, Editable editable) {
            // The default false hides the subtitle view after every accepted text change.
            return false;
        }

        default void onShow() {
        }

        default void onDismiss(String lastInputText) {
        }

        default void onConfirm(DialogManager.ManagedDialog dialog, View view, String searchKey) {
        }

        default String getConfirmText(View v) {
            return null;
        }

        default void onCancel() {
        }

        default String getTitle(View anchor) {
            return null;
        }

    }

    /**
     * Draws one row per ChooseItem. The checkbox is registered as a child click view, so taps on
     * it go to the dialog's child-click handler.
     */
    public static class ChooseAdapter extends BaseQuickAdapter<ChooseItem, BaseViewHolder> {

        private Context context;
        private DialogBuilder builder;

        public ChooseAdapter(Context context, DialogBuilder builder) {
            super(R.layout.pad_item_dialog_choose);
            this.context = context;
            this.builder = builder;
            addChildClickViewIds(R.id.pad_item_dialog_choose_chk);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseItem item) {
            AppCompatTextView titleView = helper.getView(R.id.pad_item_dialog_choose_title);
            // A resource title takes precedence over a text title. A row with neither throws while
            // it is being bound.
            if (item.getItemResTitle() != 0) {
                titleView.setText(context.getString(item.getItemResTitle()));
            } else if (!TextUtils.isEmpty(item.getItemTitle())) {
                titleView.setText(item.getItemTitle());
            } else {
                throw new NullPointerException("item must have a title!");
            }
            // The max width is applied to every row.
            if (builder.getMaxWidth() != 0) {
                titleView.setMaxWidth(DensityUtils.dp2px(context, builder.getMaxWidth()));
            }
            AppCompatImageView imageView = helper.getView(R.id.pad_item_dialog_choose_icon);
            // A zero icon both hides the image and clears it, so a recycled holder never shows the
            // previous row's icon.
            if (item.getItemIcon() != 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(item.getItemIcon());
            } else {
                imageView.setVisibility(View.GONE);
                imageView.setImageResource(0);
            }
            AppCompatTextView subTitleView = helper.getView(R.id.pad_item_dialog_choose_subTitle);
            if (!TextUtils.isEmpty(item.getItemSubTitle())) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(item.getItemSubTitle());
            } else {
                subTitleView.setVisibility(View.GONE);
            }
            AppCompatCheckBox chk = helper.getView(R.id.pad_item_dialog_choose_chk);
            // The row's own check image wins; otherwise the drawable depends on multi or single
            // mode.
            if (item.getItemCheckedImageResource() != 0) {
                chk.setButtonDrawable(item.getItemCheckedImageResource());
            } else if (builder.isMulti()) {
                chk.setButtonDrawable(R.drawable.pad_ic_item_multi);
            } else {
                chk.setButtonDrawable(R.drawable.pad_ic_item_choose);
            }
            // The checked colour takes precedence, and the gray colour applies only to unchecked
            // rows.
            if (item.isItemChecked()) {
                titleView.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
                chk.setChecked(true);
            } else {
                if (item.isItemGray()) {
                    titleView.setTextColor(context.getResources().getColor(R.color.color_999999));
                } else {
                    titleView.setTextColor(context.getResources().getColor(R.color.color_333333));
                }
                chk.setChecked(false);
            }
            // In single mode the check mark is visible only on the checked row; in multi mode it
            // is always shown.
            if (builder.isMulti() || item.isItemChecked()) {
                chk.setVisibility(View.VISIBLE);
            } else {
                chk.setVisibility(View.GONE);
            }
        }
    }
}
