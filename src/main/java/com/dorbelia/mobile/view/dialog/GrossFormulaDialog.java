/*
 * Shows two gross-profit formula texts, one with tax and one without. Each is built by
 * SalesFlowExpressionUtil.buildGrossProfitSpans from the stored OwnerBizVO. The listener given to
 * the constructor goes into a field inherited from BaseDialog2.
 */
package com.dorbelia.mobile.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.util2.SalesFlowExpressionUtil;
import com.dorbelia.mobile.view.BaseDialog2;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;

public class GrossFormulaDialog extends BaseDialog2 {

    private TextView grossFormulaHasTaxText;
    private TextView grossFormulaNoTaxText;

    private OwnerBizVO ownerBizVO;


    public GrossFormulaDialog(Context context, GrossProfitTypeListener listener) {
        super(context);
        this.listener = listener;
    }



    @Override
    protected void initViews(String title) {
        super.initViews(title);
        grossFormulaHasTaxText =  (TextView) findViewById(R.id.tv_gross_foluma_has_tax);
        grossFormulaNoTaxText = (TextView) findViewById(R.id.tv_gross_foluma_no_has_tax);

        // ownerBizVO is read only here, so setOwnerBizVO has an effect only if it is called before
        // initViews runs.
        grossFormulaHasTaxText.setText(SalesFlowExpressionUtil.buildGrossProfitSpans(getContext(), ownerBizVO, "setting_have_tax"));
        grossFormulaNoTaxText.setText(SalesFlowExpressionUtil.buildGrossProfitSpans(getContext(), ownerBizVO, "setting_no_tax"));
    }

    public GrossFormulaDialog setOwnerBizVO(OwnerBizVO ownerBizVO) {
        this.ownerBizVO = ownerBizVO;
        return this;
    }

}
