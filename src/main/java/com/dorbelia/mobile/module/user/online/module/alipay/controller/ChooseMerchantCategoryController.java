/*
 * Lists the merchant categories under one parent code and drives a three-level drill-down. Each
 * level runs in its own ChooseMerchantCategoryActivity. Tapping an item at level 1 or 2 marks it
 * checked and starts the next level with that item's code. Tapping at level 3 returns the item as
 * the "item" extra with RESULT_OK. Every level that gets such a result back relays it to its own
 * caller and finishes, so the chain unwinds to the first caller. setLevel and setCode must run
 * before onPageViewCreated, which reads both.
 */
package com.dorbelia.mobile.module.user.online.module.alipay.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.ui.alipay.adapter.BusinessCategoryAdapter;
import com.dorbelia.mobile.module.user.online.ui.alipay.repository.AlipayRepository;
import com.dorbelia.mobile.module.user.online.module.alipay.activity.ChooseMerchantCategoryActivity;
import com.dorbelia.mobile.module.user.online.vo.BusinessCategoryVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.controller.BaseRecyclerController;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;

import java.util.List;

public class ChooseMerchantCategoryController extends BaseRecyclerController<BusinessCategoryAdapter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String code;
    /**
     * Expected to be 1, 2 or 3. It stays 0 if setLevel was never called; the item handler then
     * treats it like levels 1 and 2 and starts level 1.
     */
    private int level;

    @Override
    protected void setUpRefresh() {

    }

    @Override
    protected void setUpRecycler() {

    }

    @Override
    protected BusinessCategoryAdapter createAdapter() {
        return new BusinessCategoryAdapter();
    }

    @Override
    public void onStart() {

    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void onPageViewCreated(View contentView) {
        super.onPageViewCreated(contentView);

        setupAdapter();

        // Uses code as the parent category, so a null code reaches the repository unchanged.
        loadCategories();
    }

    private void setupAdapter() {
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            // Pull-to-refresh and load-more are switched off, so the list comes only from
            // loadCategories, with no paging.
            refreshLayout.setEnableRefresh(false);
            this.refreshLayout.setEnableLoadMore(false);
        }

        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BusinessCategoryVO vo = (BusinessCategoryVO) adapter.getItem(position);
                    if (vo != null) {
                        // Level 3 is the last one: hand the chosen category back
                        if (level == 3) {
                            Intent intent = new Intent();
                            intent.putExtra("item", vo);
                            getActivity3().setResult(Activity.RESULT_OK, intent);
                            getActivity3().finish();
                        } else {
                            // Clearing every row first leaves at most one checked item, and then
                            // the whole list is redrawn.
                            for (BusinessCategoryVO vo1 : ChooseMerchantCategoryController.this.adapter.getData()) {
                                vo1.setChecked(false);
                            }
                            vo.setChecked(true);
                            ChooseMerchantCategoryController.this.adapter.notifyDataSetChanged();

                            Intent intent = new Intent(getContext2(), ChooseMerchantCategoryActivity.class);
                            // Example: a tap at level 2 opens level 3, which lists the children of
                            // the tapped item's code.
                            intent.putExtra("level", level + 1);
                            intent.putExtra("code", vo.getCode());
                            ActivityResultRequest.getInstance(getActivity3()).startForResult(intent, new ActivityResultRequest.Callback() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // If the child closes without an "item" extra, for example
                                    // through back, nothing happens. This level then stays open
                                    // and keeps its checked row.
                                    if (data != null && data.hasExtra("item")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("item", data.getSerializableExtra("item"));
                                        getActivity3().setResult(Activity.RESULT_OK, intent);
                                        getActivity3().finish();
                                    }
                                }
                            });
                        }
                    }

                }
            });

            // Reads level at this moment, so setLevel must already have run.
            adapter.setMode(level);
        }
    }

    private void loadCategories() {
        // observeForever delivers values regardless of the page lifecycle. A null list is ignored,
        // and any non-null list replaces the whole adapter content.
        getController(AlipayRepository.class).getBusinessCategories(Message.obtain(getHost()), code)
                .observeForever(new Observer<List<BusinessCategoryVO>>() {
                    @Override
                    public void onChanged(List<BusinessCategoryVO> businessCategoryVOS) {
                        if (businessCategoryVOS != null) {
                            adapter.setList(businessCategoryVOS);
                        }
                    }
                });
    }
}
