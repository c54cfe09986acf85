/*
 * Bottom-anchored dialog that lets the user pick one option from a three-column grid and reports
 * its type to a listener. The caller supplies the title, the option list and the listener.
 * onCreate sets the layout, wires the buttons, title and grid through initViews, then stretches
 * the window to full width at the bottom with an animation. The adapter receives the same list
 * instance the submit button scans for the selected flag, so selection state lives on the items
 * themselves.
 */
package com.dorbelia.mobile.module.user.after.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.AfterSalesServiceDetailFragment;
import com.dorbelia.mobile.module.user.after.adapter.AfterServiceSelectAdapter;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceSelectedVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ProcessFlowSelectDialog extends Dialog {

    /**
     * The empty default is replaced by the list passed to the constructor.
     */
    List<AfterServiceSelectedVO> selectedItems = new ArrayList<>();
    AfterServiceSelectAdapter adapter;
    Context context;
    String title;
    RecyclerView recyclerView;
    AfterSalesServiceDetailFragment.OptionSelectedListener listener;

    public ProcessFlowSelectDialog(Context context, String title, List<AfterServiceSelectedVO> selectedItems, AfterSalesServiceDetailFragment.OptionSelectedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.selectedItems = selectedItems;
        this.listener = listener;
    }

    /**
     * Must run after setContentView, because every lookup here searches the dialog's content view.
     */
    void initViews() {
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list, submit does nothing and the dialog stays open. Only the
                // first selected item is reported; if none is selected the dialog closes without
                // calling the listener.
                if (!ParseUtils.isEmptyList(selectedItems)) {
                    for (AfterServiceSelectedVO item : selectedItems) {
                        if (item.isSelected()) {
                            listener.onSelected(item.getType());
                            break;
                        }
                    }
                    dismiss();
                }
            }
        });

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        recyclerView = findViewById(R.id.rv_container);
        // Three options per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AfterServiceSelectAdapter(selectedItems, context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_process_flow);
        initViews();

        // Window changes follow setContentView so they apply to the created window; zero decor
        // padding plus MATCH_PARENT width lets the sheet reach both screen edges.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        //将属性设置给窗体
        getWindow().setAttributes(lp);

        getWindow().setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
    }
}
