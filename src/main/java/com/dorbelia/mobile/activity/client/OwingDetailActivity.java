/*
 * Shows a client's opening arrears per branch as a refreshable list with no paging, topped by a
 * header that sums the arrears, received and written-off amounts over all rows. It does this
 * through overrides of CommonRefreshListActivity. initData reads clientId and clientType from the
 * intent, initHeaderView inflates the totals header, createRequest fetches the whole list, and
 * onListDataLoaded fills the header. Tapping a row's received or write-off amount calls
 * loadPeriodOwing, which fetches that branch's period orders and passes them to the
 * ClientAmtDialog created in initToolbar. isQuerying blocks overlapping requests.
 */
package com.dorbelia.mobile.activity.client;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.client.OwingListAdapter;
import com.dorbelia.mobile.bean.client.ClientAmtRecordVO;
import com.dorbelia.mobile.bean.client.ClientOwningListItem;
import com.dorbelia.mobile.bean.client.PeriodOrderResVO;
import com.dorbelia.mobile.component.ClientAmtDialog;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.CommonRefreshListActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class OwingDetailActivity extends CommonRefreshListActivity<ClientOwningListItem> {
  /**
   * Read from the intent in initData; it is 0 when the extra is absent, and that value then goes
   * into both request paths.
   */
  Long clientId;
  /**
   * Null when the extra is absent; only the exact value "customer" marks the client as a customer
   * for the dialog, and the value is also handed to the adapter.
   */
  String clientType;
  /**
   * No grouping, at least one integer digit and exactly two decimals: 1234.5 formats as "1234.50"
   * and 0.5 as "0.50".
   */
  DecimalFormat amountFormat = new DecimalFormat("################0.00");
  ThousandsTextView amountReceivedText;
  ThousandsTextView writeOffText;
  ThousandsTextView owingPayText;
  /**
   * Created in initToolbar and used by loadPeriodOwing's result callback, so it is null until
   * initToolbar has run.
   */
  ClientAmtDialog periodOwingHelper;
  /**
   * True while a period-order request is in flight; cleared on both result and failure.
   */
  boolean isQuerying = false;

  @Override
  protected boolean canLoadMore() {
    // createRequest ignores paging and fetches a single list, so no further pages are requested.
    return false;
  }

  @Override
  protected BaseAdapter createAdapter() {
    // clientType is whatever initData has stored by the time this runs. The click handler expects
    // each clickable amount view to carry its ClientOwningListItem as its tag; an untagged view is
    // logged and ignored, and ids other than the two amount views do nothing.
    return new OwingListAdapter(dataList, clientType, this, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (v.getTag() == null) {
          LogUtils.logInfo(">>> error tag is null");
          return;
        }

        ClientOwningListItem item = (ClientOwningListItem) v.getTag();
        // The received amount opens the dialog with showWriteOff false and the write-off amount
        // with true, both for the tapped row's branch.
        if (v.getId() == R.id.tv_amount_received) {
          loadPeriodOwing(false, item.getBranchId());
        } else if (v.getId() == R.id.tv_write_off) {
          loadPeriodOwing(true, item.getBranchId());
        }
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
    clientId = getIntent().getLongExtra("clientId", 0);
    clientType = getIntent().getStringExtra("clientType");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lv_data.setCanSwipeFlag(false);
  }

  @Override
  protected void onListDataLoaded() {
    super.onListDataLoaded();
    // On an empty list the header is left unchanged, so totals from an earlier load stay on
    // screen.
    if (!ParseUtils.isEmptyList(dataList)) {
      BigDecimal totalInitialAmt = BigDecimal.ZERO;
      BigDecimal totalAmountReceived = BigDecimal.ZERO;
      BigDecimal totalWriteOff = BigDecimal.ZERO;

      // The sums use BigDecimal, so rows with paid amounts 100.10 and 50.25 give exactly 150.35,
      // shown as the currency symbol followed by "150.35".
      for (ClientOwningListItem item : dataList) {
        totalInitialAmt = totalInitialAmt.add(item.getInitialArrears());
        totalAmountReceived = totalAmountReceived.add(item.getPaidAmt());
        totalWriteOff = totalWriteOff.add(item.getWriteOffAmt());
      }

      // owingPayText shows the total of the opening arrears.
      owingPayText.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(totalInitialAmt));
      amountReceivedText.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(totalAmountReceived));
      writeOffText.setText(CurrencyUtils.getCurrencySymbol(activity) + amountFormat.format(totalWriteOff));
    }
  }

  @Override
  protected void initHeaderView(LinearLayout contentView) {
    // These three header fields are the ones onListDataLoaded writes into; they stay null until
    // this method has run.
    View headView = LayoutInflater.from(this).inflate(R.layout.owing_headview, null);
    amountReceivedText = headView.findViewById(R.id.tv_amount_received);
    writeOffText = headView.findViewById(R.id.tv_write_off);
    owingPayText = headView.findViewById(R.id.tv_owning_pay);

    contentView.addView(headView);
  }

  @Override
  protected HttpTask createRequest(boolean isRefresh) {
    // isRefresh is ignored, so every refresh fetches the full list for the same clientId again;
    // the tag is the same one loadPeriodOwing uses.
    String url = UrlUtils.fillPathParam("/crm/client/{clientId}/initialArrears/get", String.valueOf(clientId));
    return new HttpTask<>()
        .withUrl(url)
        .withResponseType(new TypeToken<HttpResult<List<ClientOwningListItem>>>() {
        }.getType())
        .withForm(false)
        .withTag("queryPeriodOwingList");
  }


  @Override
  protected void initToolbar(BaseToolbar baseToolbar) {
    baseToolbar.setConfigToolbar(new ToolbarConfigListener() {
      @Override
      public boolean apply(BaseToolbar toolbar) {
        toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.start_owing));
        return true;
      }

      @Override
      public boolean onMenuClick(View view, ToolbarMenu menu) {
        return true;
      }
    });

    baseToolbar.rebuild();

    // The dialog is created and shown here, during toolbar setup, and loadPeriodOwing relies on it
    // existing.
    periodOwingHelper = ClientAmtDialog.create();
    periodOwingHelper.show(this);
  }

  private void loadPeriodOwing(boolean showWriteOff, long branchId) {
    // 防止多次点击
    if (isQuerying) return;
    // The flag is set before the request starts, so another tap on either amount of any row
    // returns early until a callback clears it.
    isQuerying = true;

    // The template is filled one placeholder at a time, clientId first and branchId second,
    // matching their order in the path.
    String url = UrlUtils.fillPathParam("/payment/periodOrder/{clientId}/{branchId}/get",
        String.valueOf(clientId));
    url = UrlUtils.fillPathParam(url, String.valueOf(branchId));

    HttpTask task = new HttpTask<PeriodOrderResVO>()
        .withUrl(url)
        .withResponseType(new TypeToken<HttpResult<PeriodOrderResVO>>(){}.getType())
        .withForm(false)
        .withTag("queryPeriodOwingList");

    HttpContainerFactory.getActivityContainer(activity, false)
        .request(task)
        .execute(new HttpContainerCallback(){
          @Override
          public boolean onResult(HttpResult result, RequestInfo requestInfo) {
            // Cleared first, so every exit path below lets taps through again.
            isQuerying = false;
            // A null payload returns true without opening the dialog.
            if (result.getData() != null) {
              PeriodOrderResVO resVO = (PeriodOrderResVO) result.getData();
              List<ClientAmtRecordVO> paymentOrders = resVO.getPaymentOrders();
              List<ClientAmtRecordVO> writeOffOrders = resVO.getWriteOffOrders();
              // When both lists are empty, a short toast saying the data is empty is shown and
              // false is returned instead of updating the dialog.
              if (ParseUtils.isEmptyList(paymentOrders) && ParseUtils.isEmptyList(writeOffOrders)) {
                LogUtils.logInfo(">>> queryPeriodOwingList empty!");
                ToastUtils.showShortToastNoContext("数据为空");
                return false;
              }

              // The customer check is null-safe, so a null clientType counts as not a customer;
              // showWriteOff passes on which amount was tapped.
              periodOwingHelper.setData("customer".equals(clientType),
                  paymentOrders,
                  writeOffOrders,
                  showWriteOff);
            }

            return true;
          }

          @Override
          public void onFailure(RequestInfo requestInfo) {
            // Only the flag is reset here; no message is shown to the user.
            LogUtils.logInfo(">>> queryPeriodOwingList onFailed!");
            isQuerying = false;
          }
        });
  }
}
