/*
 * Builds the header bar of the unit management screen. It inflates a bill detail header layout,
 * shows the submit area and sets the title. Back and save taps go to the
 * UnitHeadViewBindingRequest supplied at creation. The protected view fields are assigned by
 * UnitHeadViewBinding_ViewBinding.
 */
package com.dorbelia.pad.module.common.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.unit.bridge.UnitHeadViewBindingRequest;

public class UnitHeadViewBinding extends BaseBillView {
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    /**
     * Receives every header action. It is used without a null check, so a null request fails on
     * the first tap.
     */
    private UnitHeadViewBindingRequest request;

    protected UnitHeadViewBinding(Fragment frag, UnitHeadViewBindingRequest r) {
        super(frag);
        request = r;
    }

    public static UnitHeadViewBinding create(Fragment frag, UnitHeadViewBindingRequest r){
        return new UnitHeadViewBinding(frag, r);
    }

    @Override
    public void initView() {
        super.initView();
        ll_submit.setVisibility(View.VISIBLE);
        title_txt.setText(getString(R.string.manage_unit));

    }

    @Override
    protected int getBindViewID() {
        // The bound layout must contain title_txt, ll_submit, iv_submit and header_left_btn,
        // because the binding class looks each of them up as required.
        return R.layout.bill_detail_app_header;
    }

    @Override
    protected String initBindViewTAG() {
        return "UnitHeadViewBinding";
    }

    @OnClick({R.id.header_left_btn, R.id.ll_submit})
    protected void onClick(View view) {
        if (view.getId() == R.id.header_left_btn) {
            // The request is notified before the activity finishes, so it can react while the
            // screen still exists.
            request.onAction(UnitHeadViewBindingRequest.REQUEST_ACTION.ACTION_BACK);
            getActivity().finish();
        } else if(view.getId() == R.id.ll_submit){
            request.onAction(UnitHeadViewBindingRequest.REQUEST_ACTION.ACTION_SAVE);
        }
    }
}
