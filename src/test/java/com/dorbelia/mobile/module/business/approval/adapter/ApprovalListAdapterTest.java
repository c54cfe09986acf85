/*
 * Checks how the approval list adapter fills one row for each page type. A single approval record
 * parsed from ROW is bound into a real RecyclerView under Robolectric, and then the row's
 * TextViews are read back. A static owner carrying a currency type is set before each test and
 * cleared after it, so every binding sees the same owner. The two tests show that txv_trial and
 * txv_submitter carry different fields on the waiting page and on the applied page.
 */
package com.dorbelia.mobile.module.business.approval.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleVO;
import com.google.gson.Gson;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.locator.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ApprovalListAdapterTest {

    /**
     * One record whose applied and approved dates differ, and whose operation and applied users
     * differ, so each assertion can tell which field ended up in which view.
     */
    private static final String ROW = "{\"orderNumber\":\"XS-0001\",\"bizType\":\"sales\",\"contractAmt\":12.5,"
            + "\"clientName\":\"Acme\",\"appliedDate\":\"2024-05-01\",\"approvedDate\":\"2024-05-02\","
            + "\"operationUser\":\"Ann\",\"appliedUser\":\"Bo\",\"state\":\"underReview\"}";

    /**
     * The same themed context inflates the rows and resolves the expected strings, so both sides
     * read the same resources.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);

    @Before
    public void setOwner() {
        // The locator is initialised before the owner is set, and this runs before every test so
        // each binding starts from the same owner.
        ServiceLocator.initLocator();
        // Only the currency type is given; every other owner field keeps Gson's default.
        OwnerVO.setOwnerVO(new Gson().fromJson("{\"ownerOtherVO\":{\"currencyType\":\"CNY\"}}", OwnerVO.class));
    }

    @After
    public void clearOwner() {
        // The owner is static, so it is reset here to keep it from reaching later tests.
        OwnerVO.setOwnerVO(null);
    }

    /**
     * The page type is set before binding so the adapter reads it when it binds. Position 0 is
     * then created and bound by hand instead of waiting for a layout pass.
     */
    private BaseViewHolder bind(String pageType) {
        ApprovalListAdapter adapter = new ApprovalListAdapter();
        adapter.setPageType(pageType);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setList(Collections.singletonList(new Gson().fromJson(ROW, ApproveExampleVO.class)));
        // The view type comes from the adapter, so the holder matches the one the adapter would
        // build for that row.
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private String text(BaseViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }

    /**
     * Each expected text is a string resource, a colon and the record's value.
     */
    @Test
    public void waitingPageShowsTheSubmitterAndTheReviewState() {
        BaseViewHolder row = bind("waitReviewPageList");
        assertEquals(context.getString(R.string.wait_approval), text(row, R.id.txv_status));
        assertEquals(context.getString(R.string.review_date) + ":2024-05-01", text(row, R.id.txv_trial));
        assertEquals(context.getString(R.string.value_submitter) + ":Bo", text(row, R.id.txv_submitter));
    }

    @Test
    public void appliedPageShowsTheApproverAndTheApprovalDate() {
        BaseViewHolder row = bind("appliedPageList");
        // On the applied page the same two views are reused: txv_trial shows the operation user
        // and txv_submitter shows the approved date.
        assertEquals(context.getString(R.string.value_approver) + ":Ann", text(row, R.id.txv_trial));
        assertEquals(context.getString(R.string.approval_date) + ":2024-05-02", text(row, R.id.txv_submitter));
    }
}
