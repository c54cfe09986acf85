/*
 * Supplies the purchase-side values for the intelligent record settings screen by overriding hooks
 * of IntellijRecordSettingFragmentBase. It returns the stored purchase record pair from the
 * activity's ownerOther, and the labels for the first, follow and refund price options, picked
 * from the owner's two multi-price flags. onViewCreated2 tags the fragment and then sets the
 * purchase description text.
 */
package com.dorbelia.mobile.activity.me.intellij_record;

import android.util.Pair;
import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

public final class IntellijRecordPurchaseFragment extends IntellijRecordSettingFragmentBase {

    /**
     * First holds the purchase record value and second the dimension purchase value, both read
     * again from settingActivity.ownerOther on every call.
     */
    @Override
    Pair<String, String> getIntelligentRecordPair() {

        String r1 = settingActivity.ownerOther.getIntelligentRecordPurchase();

        String r2 = settingActivity.ownerOther.getIntelligentRecordDimPurchase();

        return new Pair<>(r1, r2);
    }

    @Override
    String[] getFirstPriceLabels() {

        // Supplier wording is used only when both flags are true; with isMorePriceFlag true and
        // isMorePriceClientFlag false the plain product-price label is returned.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceFlag() && OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceClientFlag()) {

            return new String[]{getString(R.string.first_order_supplier_price)};
        } else {

            return new String[]{getString(R.string.first_product_price)};
        }
    }

    @Override
    String[] getFollowPriceLabels() {
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceFlag() && OwnerVO.getOwnerVO().getOwnerBizVO().isMorePriceClientFlag()) {

            return new String[]{getString(R.string.follow_order_price3),
                    getString(R.string.flow_product_multi_sale_price),
                    getString(R.string.order_product_new_multi_price2)};
        } else {

            return new String[]{getString(R.string.follow_order_price3),
                    getString(R.string.flow_product_price),
                    getString(R.string.order_product_new_price2)};
        }
    }

    @Override
    String[] getRefundPriceLabels() {
        return new String[]{getString(R.string.intellij_record_purchase_refund_better_purchase_price)};
    }

    @Override
    public void onViewCreated2(final View view) {
        // eventTag is assigned before the super call so the base setup already runs with this
        // fragment's tag.
        eventTag = IntellijRecordPurchaseFragment.class.getSimpleName();
        super.onViewCreated2(view);

        tv_attr_desc.setText(getResources().getString(R.string.intellij_record_purchase_desc));
    }

}
