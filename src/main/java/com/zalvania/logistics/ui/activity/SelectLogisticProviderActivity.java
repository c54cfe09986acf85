/*
 * Screen for picking one logistics provider from a list of EnterpriseSpeciallineUnloadVO items and
 * returning it to the caller. start opens it for a result, passing the list and flags. onCreate
 * either shows the passed list directly or, with autoJump, has a SpeciallineMatchHelper query fees
 * and fills the list when onResult gets a response the helper accepts. The selection lives both in
 * each item's local flag and in selectedIndex; onDealerSelect toggles them together and
 * locateSelected sets the index from the flags. Saving returns the chosen item and its position.
 */
package com.zalvania.logistics.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.EnterpriseSpeciallineUnloadVO;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.ui.adapter.LogisticsDealerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectLogisticProviderActivity extends BaseHttpActivity implements LogisticsDealerAdapter.OnDealerSelectListener {
    private LogisticsDealerAdapter logisticsAdapter;
    /**
     * Created only in the autoJump path; while it is null, onResult ignores responses and
     * isEventCodeAllowed refuses every code.
     */
    private SpeciallineMatchHelper logisticService;
    @BindView(3396)
    protected RecyclerView rv_logistics_container;
    @BindView(3511)
    BaseToolbar toolbar;
    /**
     * Handed to the adapter in setupRecycler and refilled in place by replaceUnloadVOs.
     */
    List<EnterpriseSpeciallineUnloadVO> unloadVOs = new ArrayList();
    /**
     * -1 means nothing is selected; any other value is an index into unloadVOs.
     */
    private int selectedIndex = -1;

    /**
     * A null list just leaves the screen empty.
     */
    private void replaceUnloadVOs(List<EnterpriseSpeciallineUnloadVO> list) {
        this.unloadVOs.clear();
        if (list != null) {
            this.unloadVOs.addAll(list);
        }
        this.logisticsAdapter.notifyDataSetChanged();
    }

    /**
     * With a selection, returns the item and its index with RESULT_OK (-1) and finishes; with
     * none, stays open and shows a toast.
     */
    private void confirmSelection() {
        int position = this.selectedIndex;
        if (position >= 0) {
            EnterpriseSpeciallineUnloadVO enterpriseSpeciallineUnloadVO = this.unloadVOs.get(position);
            Intent intent = new Intent();
            intent.putExtra("unloadVO", enterpriseSpeciallineUnloadVO);
            intent.putExtra("position", position);
            setResult(-1, intent);
            finish();
            return;
        }
        ToastUtils.showShortToast(this.activity, getString(R.string.please_select_supplier_address));
    }

    /**
     * Takes the first item whose flag is TRUE, with null flags counting as unset; if none is
     * flagged, selectedIndex keeps its previous value. Example: flags null, false, true, true give
     * index 2.
     */
    private void locateSelected() {
        Iterator<EnterpriseSpeciallineUnloadVO> it = this.unloadVOs.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            EnterpriseSpeciallineUnloadVO next = it.next();
            if (next.getLocalSelectFlag() != null && next.getLocalSelectFlag().booleanValue()) {
                this.selectedIndex = i;
                break;
            }
            i++;
        }
    }

    private void setupToolbar() {
        this.toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.str_select_logistic_provider));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                return true;
            }
        });
        this.toolbar.rebuild();
    }

    /**
     * context must be an Activity and list must be Serializable, or the casts throw; the result
     * comes back under request code 1008.
     */
    public static void start(Context context, List<EnterpriseSpeciallineUnloadVO> list, boolean toVisitGetPrice, boolean autoJump, LogisticOrderVO logisticOrderVO) {
        Intent intent = new Intent(context, SelectLogisticProviderActivity.class);
        intent.putExtra("enterpriseSpeciallineUnloadVOList", (Serializable) list);
        intent.putExtra("toVisitGetPrice", toVisitGetPrice);
        intent.putExtra("autoJump", autoJump);
        intent.putExtra("logisticOrderVO", logisticOrderVO);
        ((Activity) context).startActivityForResult(intent, 1008);
    }

    @Override
    protected void onResult(HttpResult httpResult) {
        // Only a response the helper accepts replaces the list and re-derives the selection.
        if (this.logisticService != null && this.logisticService.handleResult(httpResult)) {
            replaceUnloadVOs(this.logisticService.getUnloadList());
            locateSelected();
        }
    }

    protected void setupRecycler() {
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        this.rv_logistics_container.setLayoutManager(linearLayoutManager);
        // The divider is 3 dp converted to pixels.
        this.rv_logistics_container.addItemDecoration(new DividerBuilder(this).setColor(getResources().getColor(R.color.color_EBEAF2)).setSize(DensityUtils.dp2px(this, 3.0f)).build());
        LogisticsDealerAdapter logisticsDealerAdapter = new LogisticsDealerAdapter(this.activity, this.unloadVOs, this);
        this.logisticsAdapter = logisticsDealerAdapter;
        this.rv_logistics_container.setAdapter(logisticsDealerAdapter);
        this.rv_logistics_container.setNestedScrollingEnabled(false);
    }

    /**
     * A tap selects the item exclusively, and a tap on the already selected item clears every
     * flag. Example: with item 1 selected, tapping 1 leaves all false and the index at -1, while
     * tapping 3 leaves only item 3 true and the index at 3.
     */
    @Override
    public void onDealerSelect(int position) {
        // The flag may still be unset on freshly loaded items
        boolean wasSelected = Boolean.TRUE.equals(this.unloadVOs.get(position).getLocalSelectFlag());
        for (EnterpriseSpeciallineUnloadVO enterpriseSpeciallineUnloadVO : this.unloadVOs) {
            enterpriseSpeciallineUnloadVO.setLocalSelectFlag(Boolean.FALSE);
        }
        this.unloadVOs.get(position).setLocalSelectFlag(Boolean.valueOf(!wasSelected));
        this.logisticsAdapter.notifyDataSetChanged();
        if (!wasSelected) {
            this.selectedIndex = position;
        } else {
            this.selectedIndex = -1;
        }
    }

    @OnClick(3650)
    protected void logisticProviderClick(View view) {
        if (view.getId() == R.id.tv_save) {
            confirmSelection();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // name is set before super.onCreate and is later passed to the helper's init.
        this.name = SelectLogisticProviderActivity.class.getSimpleName();
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_logistic_provider);
        ButterKnife.bind(this);
        setupToolbar();
        // setupRecycler must run before the toVisitGetPrice flag is set and before any list is
        // loaded, since both use logisticsAdapter.
        setupRecycler();
        boolean toVisitGetPrice = getIntent().getBooleanExtra("toVisitGetPrice", false);
        this.logisticsAdapter.setToVisitGetPrice(toVisitGetPrice);
        // In autoJump mode the list is not read from the intent; a loading indicator is shown and
        // the fee query's response arrives through onResult.
        if (getIntent().getBooleanExtra("autoJump", false)) {
            LogisticOrderVO logisticOrderVO = (LogisticOrderVO) getIntent().getSerializableExtra("logisticOrderVO");
            this.logisticService = SpeciallineMatchHelper.newInstance();
            this.logisticService.init(this, this.httpClient, this.name);
            showLoading();
            this.logisticService.requestFeeQuery(logisticOrderVO);
            this.logisticService.saveSelectedUnload(logisticOrderVO);
            return;
        }
        // A missing extra yields null, which replaceUnloadVOs treats as an empty list.
        replaceUnloadVOs((List) getIntent().getSerializableExtra("enterpriseSpeciallineUnloadVOList"));
        locateSelected();
    }

    /**
     * With no helper, no event code is allowed; with one, the helper decides by request path.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        if (this.logisticService != null) {
            return this.logisticService.matchesRequestPath(eventCode);
        }
        return false;
    }
}
