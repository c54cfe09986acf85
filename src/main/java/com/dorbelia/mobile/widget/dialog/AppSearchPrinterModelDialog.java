/*
 * A full-screen search dialog for picking a printer model. On content ready it sets up the search
 * field, then the list, then starts observing the model list from CloudPrinterViewModel. Every
 * text change and every new list from the view model runs filterPrinterModels, which shows either
 * the whole list or the models containing the typed text. Tapping a row dismisses the dialog and
 * hands the click to the listener set on the DialogBuilder.
 */
package com.dorbelia.mobile.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.setting.print.viewmodel.CloudPrinterViewModel;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;
import com.zalvania.base.widget.view.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AppSearchPrinterModelDialog extends BaseDialog {

    @BindView(R.id.edt_search)
    AppCompatEditText edtSearch;
    @BindView(R.id.btn_clear)
    AppCompatImageButton btnClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Latest list received from the view model. It stays null until the first update arrives.
     */
    private List<String> printerModels;

    private PrinterModelAdapter adapter;
    private DialogBuilder builder;

    public AppSearchPrinterModelDialog(Context context, DialogBuilder builder) {
        super(context);

        this.builder = builder;
    }


    private void loadPrinterModels() {
        // Each update replaces printerModels and re-applies the keyword currently typed.
        getModel(CloudPrinterViewModel.class).getPrinterModels().observeForever(new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> t) {
                printerModels = t;
                // Reads edtSearch here, so the search field must already be bound when the first
                // value is delivered.
                filterPrinterModels(edtSearch.getText().toString());
            }
        });

    }

    /**
     * Matching is a case-sensitive substring test. The keyword "58" keeps "A58" and "B58-2" and
     * drops "C80". An empty keyword shows the unfiltered list, which can be null before any data
     * has arrived.
     */
    private void filterPrinterModels(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            List<String> filteredList = new ArrayList<>();
            if (printerModels != null && !TextUtils.isEmpty(keyword)) {
                for (String model : printerModels) {
                    if (model.contains(keyword)) {
                        filteredList.add(model);
                    }
                }
            }
            adapter.setList(filteredList);
        } else {
            adapter.setList(printerModels);
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = new PrinterModelAdapter());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Position indexes the list currently shown, which may be filtered, so the
                // builder's listener should read the model through adapter.getItem(position)
                // rather than index printerModels.
                String item = (String) adapter.getItem(position);

                if (item != null) {
                    // The dialog is dismissed before the listener runs, so the listener cannot
                    // rely on the dialog still showing.
                    dismiss();
                    if (builder.getOnItemClickListener() != null) {
                        builder.getOnItemClickListener().onItemClick(adapter, v, position);
                    }
                }
            }
        });
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(context)
                .setColor(context.getResources().getColor(R.color.color_EFEFF4))
                .setDividerHeight(DensityUtils.dp2px(context, 1.0F))
                .build());
    }

    private void initSearchInput() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while there is text to clear.
                if (s.length() != 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }

                filterPrinterModels(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search and done keys filter again with the current text. Returning false
                // lets the editor still carry out its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    filterPrinterModels(v.getText().toString());
                }
                return false;
            }
        });
        focusSearchInput();
    }

    private void focusSearchInput() {
        edtSearch.requestFocus();
        // The keyboard is shown 100 ms after requestFocus rather than right away.
        edtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(getContext());
            }
        }, 100);
    }

    @Override
    public void onContentReady(View v) {
        // Casts context to Activity, so this dialog must be built with an Activity context. The
        // search bar is used as the title bar, and the status bar gets dark icons.
        ImmersionBar.with((Activity) context, this).titleBar(contentView.findViewById(R.id.lay_search)).statusBarDarkFont(true).init();

        initSearchInput();
        // Must run before loadPrinterModels: observeForever can deliver a current value at once,
        // and that path calls adapter.setList.
        initRecyclerView();
        loadPrinterModels();
    }

    @OnClick(R.id.txv_close)
    public void onClick(View view) {
        if (view.getId() == R.id.txv_close) {
            dismiss();
        }
    }

    @Override
    protected DialogConfig createConfig() {
        // Covers the whole screen, pinned to the top.
        return new DialogConfig()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.TOP)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_search_printer_model;
    }

    public static class PrinterModelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PrinterModelAdapter() {
            // Reuses the staff-picker row layout, filling only its name text.
            super(R.layout.item_choose_staff);
        }

        @Override
        protected void convert(BaseViewHolder helper, String printerModel) {
            helper.setText(R.id.txv_name, printerModel);
        }
    }
}
