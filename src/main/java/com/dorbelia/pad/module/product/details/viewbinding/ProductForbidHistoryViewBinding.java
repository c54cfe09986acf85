/*
 * Shows disabled specs and colors in two grids and lets the user restore one of them.
 * bindGridAdapters builds one adapter per list, and both report clicks back to this class.
 * onColorClick asks for confirmation in a dialog, then passes ENABLE_SPEC or ENABLE_COLOR with the
 * clicked item to the request bridge. initView adds the toolbar menus after the base setup. The
 * notify and visibility methods only refresh views that are already bound.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dorbelia.biz.product.bean.ProdSpecColorVO;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.adapter.ProdSpecColorAdapter2;
import com.dorbelia.pad.module.product.bridge.IProdForbidVBindingRequest;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.List;

/**
 * 已停用的规格、颜色列表，点击可恢复
 */
public class ProductForbidHistoryViewBinding extends BaseBillView implements ProdSpecColorAdapter2.ColorClickListener {

    /**
     * Both adapters stay null until bindGridAdapters runs, so notifyColorChanged and
     * notifySpecChanged must not be called before it.
     */
    protected ProdSpecColorAdapter2 colorAdapter;
    protected ProdSpecColorAdapter2 specAdapter;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.gV_spec)
    GridView specGridView;
    @BindView(R.id.gV_color)
    GridView colorGridView;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Receives the enable actions after the user confirms a restore in the dialog.
     */
    private IProdForbidVBindingRequest request;

    public ProductForbidHistoryViewBinding(Fragment fragment, IProdForbidVBindingRequest request) {
        super(fragment);
        this.request = request;
    }

    public static ProductForbidHistoryViewBinding newInstance(Fragment fragment, IProdForbidVBindingRequest closeModuleRequest) {
        return new ProductForbidHistoryViewBinding(fragment, closeModuleRequest);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {

            @Override
            protected boolean buildToolbar(BaseToolbar toolbarBinding) {
                // Two menus with ids 0 and 1 are added to the toolbar.
                toolbarBinding.addMenu(ToolbarMenu.build(0).setResTitle(R.string.close_module))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.restore));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu toolbarMenu) {
                if (view.getId() == R.string.close_module) {
                    ProductForbidHistoryViewBinding.this.getActivity().finish();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }


    public void bindGridAdapters(List<ProdSpecColorVO> specDeletedList, List<ProdSpecColorVO> colorDeletedList) {
        // 颜色、规格
        specAdapter = new ProdSpecColorAdapter2(getActivity(), specDeletedList, true);
        // Both grids share this one listener, and onColorClick uses its isSpec argument to tell
        // them apart.
        specAdapter.setOnColorClickListener(this);
        specGridView.setAdapter(specAdapter);

        // Each call replaces both adapters with new ones built from the lists passed in.
        colorAdapter = new ProdSpecColorAdapter2(getActivity(), colorDeletedList, false);
        colorAdapter.setOnColorClickListener(this);
        colorGridView.setAdapter(colorAdapter);
    }

    public void notifyColorChanged() {
        colorAdapter.notifyDataSetChanged();
    }

    public void notifySpecChanged() {
        specAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
    }

    public void setContentHidden(boolean hide) {
        // GONE removes the content from the layout instead of just hiding it, so it takes no
        // space.
        ll_content.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getBindViewID() {
        return R.id.prod_forbid_history_items_view;
    }

    @Override
    protected String initBindViewTAG() {
        return "ProductForbidHistoryViewBinding";
    }

    @Override
    public void onColorClick(ProdSpecColorAdapter2 adapter, boolean isSpec, ProdSpecColorVO vo) {

        // The grid click only opens the dialog; the request is sent from the dialog's click
        // listener.
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSpec and vo are captured from the enclosing call and choose which enable
                // action is sent with which item.
                if (isSpec) {
                    request.request(IProdForbidVBindingRequest.REQUEST_ACTION.ENABLE_SPEC, vo);
                } else {
                    request.request(IProdForbidVBindingRequest.REQUEST_ACTION.ENABLE_COLOR, vo);
                }
            }
        }, getString(R.string.label_recover_confirm_message)).show();
    }
}
