/*
 * Supplies the sales-side values for the intelligent record settings screen by overriding hooks of
 * IntellijRecordSettingFragmentBase. It returns the stored sales record pair from the activity's
 * ownerOther, and the labels for the first, follow and refund price options, picked from the
 * owner's two multi-price flags. onViewCreated2 tags the fragment and then sets the sales
 * description text.
 */
package com.dorbelia.mobile.activity.me.intellij_record;

import android.util.Pair;
import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

public final class IntellijRecordSalesFragment extends IntellijRecordSettingFragmentBase {

    /**
     * First holds the sales record value and second the dimension sales value, read again on each
     * call.
     */
    @Override
    Pair<String, String> getIntelligentRecordPair() {

        String r1 = settingActivity.ownerOther.getIntelligentRecordSales();

        String r2 = settingActivity.ownerOther.getIntelligentRecordDimSales();

        return new Pair<>(r1, r2);
    }

    @Override
    String[] getFirstPriceLabels() {

        // Client wording needs both flags true; if either is false the shared product-price label
        // is returned.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceFlag() && OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceClientFlag()) {

            return new String[]{getString(R.string.first_order_client_price)};
        } else {

            return new String[]{getString(R.string.first_product_price)};
        }
    }

    @Override
    String[] getFollowPriceLabels() {
        // Both branches return three labels and share follow_order_price2 as the first; only the
        // second and third switch to the multi-price strings.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceFlag() && OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceClientFlag()) {

            return new String[]{getString(R.string.follow_order_price2),
                    getString(R.string.flow_product_multi_price),
                    getString(R.string.order_product_new_multi_price1)};
        } else {

            return new String[]{getString(R.string.follow_order_price2),
                    getString(R.string.flow_product_sale_price),
                    getString(R.string.order_product_new_price1)};
        }
    }

    @Override
    String[] getRefundPriceLabels() {
        return new String[]{getString(R.string.intellij_record_sale_refund_better_sale_price)};
    }

    @Override
    public void onViewCreated2(final View view) {
        // Set before super so the base setup sees the sales tag.
        eventTag = IntellijRecordSalesFragment.class.getSimpleName();
        super.onViewCreated2(view);

        tv_attr_desc.setText(getResources().getString(R.string.intellij_record_sales_desc));
    }

}
