/*
 * Shows one branch's product stock data read-only: a header with warehouse, discounts, customer
 * SKUs, labels and remark, then one list row per dimension from ProdStoreDimAdapter. onViewReady
 * reads the branch and the minimum unit name from the arguments, inflates the header, lets
 * HeaderViewHolder bind and fill it, and only then adds it to the list and sets the adapter. Which
 * header sections appear depends on OwnerVO flags for separate warehouses, discounts and
 * multi-item management. HeaderViewHolder reads branchInfo from the enclosing fragment, so the
 * arguments must be read before the holder is built.
 */
package com.dorbelia.biz.product.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProdStoreDimAdapter;
import com.dorbelia.biz.product.bean.ProdBranchVO;
import com.dorbelia.biz.product.bean.ProdDiscountVOSubmit;
import com.dorbelia.biz.product.bean.ProdLabelVOSubmit;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.view.TagsEditText;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.List;

public class ProdBranchStoreInfoFragment extends BaseUserFragment {
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    /**
     * Comes from the "key_branch_info" argument and is dereferenced without a null check, so
     * callers must always supply it.
     */
    ProdBranchVO branchInfo;
    String minUnitName;
    @Override
    public int getLayoutId() {
        return R.layout.activity_prod_store_info;
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // Must run before HeaderViewHolder is created, because its constructor fills the header
        // from this field.
        branchInfo = (ProdBranchVO) getArguments().getSerializable("key_branch_info");
        minUnitName = getArguments().getString("key_min_unit_name");
       // Inflated with no parent, so the layout_ attributes on the header's root are not applied
       // against a container.
       View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.prod_store_info_header,null);
        // The holder binds and fills the header in its constructor; the instance is not kept,
        // since the views already hold the data.
        new HeaderViewHolder(headerView);

        // The header is added before setAdapter, since ListView on older API levels rejects
        // addHeaderView after an adapter is set.
        lv_data.addHeaderView(headerView);
        ProdStoreDimAdapter adapter = new ProdStoreDimAdapter(getActivity(), branchInfo.getProdDimList(), minUnitName);
        lv_data.setAdapter(adapter);

        // With either unit flag set, the rows are separated by thicker, coloured dividers of
        // dip2px(6); otherwise the list keeps its default divider.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()||OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag()) {
            lv_data.setDivider(new ColorDrawable(getResources().getColor(R.color.color_F0EFF6)));
            lv_data.setDividerHeight(DensityUtils.dip2px(getActivity(), 6));
        }
    }

    /**
     * Not static, so it can read branchInfo and call the fragment's getActivity and getString.
     */
    class HeaderViewHolder {

        View rootView;
        @BindView(R.id.tv_product_warehouse_title)
        TextView tvProductWarehouseTitle;
        @BindView(R.id.tv_product_warehouse)
        TextView tvProductWarehouse;
        @BindView(R.id.rl_product_warehouse)
        RelativeLayout rlProductWarehouse;

        @BindView(R.id.tv_product_discount_title)
        TextView tvProductDiscountTitle;
        @BindView(R.id.rl_discount_switch_container)
        LinearLayout rlDiscountSwitchContainer;


        @BindView(R.id.tv_client_sku_title)
        TextView tvClientSkuTitle;
        @BindView(R.id.tag_client_sku)
        TagsEditText tagClientSku;
        @BindView(R.id.rl_product_client_sku)
        RelativeLayout rlProductClientSku;


        @BindView(R.id.tv_remark_title)
        TextView tvRemarkTitle;
        @BindView(R.id.tv_remark)
        TextView tvRemark;

        @BindView(R.id.tv_product_label)
        TextView tvProductLabel;
        @BindView(R.id.tag_product_label)
        TagsEditText tagProductLabel;

        /**
         * Binding comes before bindData, because bindData uses the bound fields.
         */
        public HeaderViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, this.rootView);
            bindData();
        }

        /**
         * Three cases: discounts off hides both title and container; a branch with its own
         * discounts gets one row per entry; otherwise a single row shows the default discount. A
         * rate of 0.85 becomes 85 before formatSixDecimals, and the text ends in that value
         * followed by %.
         */
        private void bindDiscounts() {
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isDiscountFlag()) {
                if (branchInfo.isDiscountFlag()) {
                    List<ProdDiscountVOSubmit> discountList = branchInfo.getDiscountList();
                    // If the list is empty, no rows are added but the discount title stays
                    // visible.
                    if (!ParseUtils.isEmptyList(discountList)) {
                        for (ProdDiscountVOSubmit discountVO : discountList) {
                            String discountDesc = discountVO.getDesc();
                            // A null rate is shown as 100%.
                            String discountRate = "100";
                            if (discountVO.getRate() != null)
                                discountRate = DecimalFormatUtil.formatSixDecimals(discountVO.getRate().multiply(new BigDecimal("100")));
                            // Inflated without attaching, then added to the container by hand,
                            // once per discount entry.
                            View discountItemView = LayoutInflater.from(getActivity()).inflate(R.layout.prod_store_discount_item, null, false);
                            TextView tvSaleDiscount = discountItemView.findViewById(R.id.tv_sale_discount);
                            TextView etProductSaleDiscount = (TextView) discountItemView.findViewById(R.id.et_product_sale_discount);
                            // Each row joins the client-kinds label with the entry's description.
                            tvSaleDiscount.setText(getString(R.string.client_kinds) + discountDesc);
                            etProductSaleDiscount.setText(getString(R.string.prod_branch_discount_title) + discountRate + "%");
                            rlDiscountSwitchContainer.addView(discountItemView);
                        }
                    }
                } else {
                    View discountItemView = LayoutInflater.from(getActivity()).inflate(R.layout.prod_store_discount_item, null, false);
                    TextView tvSaleDiscount = discountItemView.findViewById(R.id.tv_sale_discount);
                    TextView etProductSaleDiscount = (TextView) discountItemView.findViewById(R.id.et_product_sale_discount);
                    // The single default row hides its category text, leaving only the rate.
                    tvSaleDiscount.setVisibility(View.GONE);
                    String discountRate = "100";
                    if (branchInfo.getDefaultDiscount() != null)
                        discountRate = DecimalFormatUtil.formatSixDecimals(branchInfo.getDefaultDiscount().multiply(new BigDecimal("100")));
                    etProductSaleDiscount.setText(getString(R.string.prod_branch_discount_title) + discountRate + "%");
                    rlDiscountSwitchContainer.addView(discountItemView);
                }
            } else {
                // Without the discount feature the whole section, title included, is hidden.
                rlDiscountSwitchContainer.setVisibility(View.GONE);
                tvProductDiscountTitle.setVisibility(View.GONE);
            }
        }

        /**
         * Fills the sections in order: warehouse, discounts, customer SKUs, labels, remark; each
         * one is shown or hidden by its own owner flag or data.
         */
        public void bindData() {
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag()) {
                tvProductWarehouse.setText(branchInfo.getProdWarehouseName());
            } else {
                rlProductWarehouse.setVisibility(View.GONE);
                tvProductWarehouseTitle.setVisibility(View.GONE);
            }

            bindDiscounts();

            if (OwnerVO.getOwnerVO().getOwnerItemVO().isProdMultiItemManagerFlag()) {
                // The SKU strings become tags, and disabling the field keeps them read-only.
                tagClientSku.setTags(branchInfo.getCustomerSkuListString().toArray(new String[0]));
                tagClientSku.setEnabled(false);
            } else {
                tagClientSku.setVisibility(View.GONE);
                rlProductClientSku.setVisibility(View.GONE);
                tvClientSkuTitle.setVisibility(View.GONE);
            }

            List<ProdLabelVOSubmit> labelList = branchInfo.getLabelList();
            // A null or empty label list leaves the label field as inflated, without tags and
            // still enabled.
            if (labelList != null && !labelList.isEmpty()) {
                String[] tags = new String[labelList.size()];
                for (int i = 0; i < labelList.size(); i++) {
                    tags[i] = labelList.get(i).getName();
                }
                LogUtils.logTaggedEvent("ch_label", "---File.separator == " + tags);
                tagProductLabel.setTags(tags);
                tagProductLabel.setEnabled(false);
            }

            // The remark is always set, whatever the flags.
            tvRemark.setText(branchInfo.getRemark());

        }
    }
}
