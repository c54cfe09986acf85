/*
 * Paged picker of process steps built on SimpleRefreshListActivity, which loads pages from
 * "/sys/processStep/pageList" and parses them by the type given here. Each page is checked against
 * the "stepId" extra to mark the current step before it is shown. A tap returns that step's id and
 * name with RESULT_OK and closes the screen.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.SimpleRefreshListActivity;
import com.dorbelia.mobile.product.ui.adapter.ProductProcessStepAdapter;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Picks the process step of a process order from the company's steps. The current step comes in as
 * the "stepId" extra; the chosen one goes back as processStepId and processStepName.
 */
public class ProcessingProcedureActivity extends SimpleRefreshListActivity<ProdProcessStepVO> {

    @Override
    public BaseAdapter createAdapter() {
        return new ProductProcessStepAdapter(this, dataList);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.process_step);
    }

    @Override
    public Type getBeanType() {
        // The anonymous subclass keeps the full generic type, so the page parser can build
        // ProdProcessStepVO items and not untyped maps.
        return new TypeToken<HttpResult<PageVO<ProdProcessStepVO>>>() {
        }.getType();
    }

    @Override
    public String getApiUrl() {
        return "/sys/processStep/pageList";
    }

    @Override
    protected void applyData(List<ProdProcessStepVO> datas) {
        // A missing or unparsable extra gives 0, in which case only a step whose id reads as 0 is
        // marked.
        long stepId = ParseUtils.parseLong(getIntent().getStringExtra("stepId"), 0L);
        if (datas != null) {
            for (ProdProcessStepVO step : datas) {
                // Each loaded page is marked before it is passed to the base class, so a matching
                // step on a later page is still marked.
                step.setSelected(ParseUtils.unboxLong(step.getId()) == stepId);
            }
        }
        super.applyData(datas);
    }

    @Override
    public void onItemClick2(int position) {
        // position indexes dataList directly, so it must match the list the adapter shows.
        ProdProcessStepVO step = dataList.get(position);
        Intent data = new Intent();
        // The id goes back as a long, and the name as it is stored on the step, which may be null.
        data.putExtra("processStepId", ParseUtils.unboxLong(step.getId()));
        data.putExtra("processStepName", step.getName());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
