/*
 * Presents a centered dialog listing logistics customers handed in before display, each row
 * showing name, phone and the customer's logistics companies and addresses, and lets the user tick
 * at most one. Tapping a row toggles the selection flag on the shared ClientInfoVO objects,
 * refreshes the list and shows the confirm button instead of the new-customer button while a row
 * is ticked. Confirm dismisses and hands the last tapped client to the listener, new asks the
 * listener to start adding a customer, and an activity result carrying a clientModel extra is
 * forwarded to the listener together with this dialog.
 */
package com.zalvania.logistics.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.EmployUserInfoVO;
import com.zalvania.base.widget.dialog.base.BaseDialogFragment;
import com.zalvania.logistics.R;

import java.util.List;

/**
 * 物流开单选择客户
 */
public class SelectLogisticCustomerDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener{

  @BindView(R.id.dialog_select_logistic_customer_title)
  AppCompatTextView title;

  @BindView(R.id.dialog_select_logistic_customer_recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.dialog_select_logistic_customer_cancel)
  AppCompatButton btnCancel;

  @BindView(R.id.dialog_select_logistic_customer_new)
  AppCompatButton btnNew;

  @BindView(R.id.dialog_select_logistic_customer_sure)
  AppCompatButton btnSure;

  /**
   * The setter stores the caller's list itself, so row taps write selection flags into the
   * caller's objects; initView reads it only once, so it must be set before the view is created.
   */
  private List<ClientInfoVO> clientList;

  private CustomerListener listener;

  CustomerAdapter adapter;

  /**
   * Inserted into the title format string in initView; changing it later does not update the
   * title.
   */
  private String subtitle;

  /**
   * Holds the client of the last row tap, set even when that tap unticked the row, and stays null
   * until a row is tapped.
   */
  private ClientInfoVO selectedClient;

  /**
   * Attaches an empty argument bundle; the list, subtitle and listener come in through setters
   * instead.
   */
  public static SelectLogisticCustomerDialog newInstance() {
    SelectLogisticCustomerDialog dialog = new SelectLogisticCustomerDialog();
    Bundle bundle = new Bundle();
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_select_logistic_customer;
  }

  /**
   * 设置接口数据
   */
  public void setClientList(List<ClientInfoVO> clientList) {
    this.clientList = clientList;
  }

  /**
   * 设置副标题
   */
  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  /**
   * 设置监听
   */
  public void setListener(CustomerListener listener) {
    this.listener = listener;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result whose extras hold a non-null serializable under clientModel reaches the
    // listener; requestCode and resultCode are not checked.
    if (data != null) {
      Bundle bundle = data.getExtras();
      if (null != bundle) {
        ClientInfoVO clientModel = (ClientInfoVO) bundle.getSerializable("clientModel");
        if (clientModel != null && listener != null) {
          // Passing this dialog lets the listener reach the fragment that received the result.
          listener.onClientResult(clientModel, this);
        }
      }
    }
  }

  @OnClick({R.id.dialog_select_logistic_customer_cancel,
      R.id.dialog_select_logistic_customer_new,
      R.id.dialog_select_logistic_customer_sure})
  public void onClick(View view) {
    int viewId = view.getId();
    // Cancel dismisses and notifies no one.
    if (viewId == R.id.dialog_select_logistic_customer_cancel) {
      dismiss();
    } else if (viewId == R.id.dialog_select_logistic_customer_new){
      //新增客户
      if (listener != null) {
        // Leaves the dialog open and hands it to the listener.
        listener.onNewClick(this);
      }
    } else if (viewId == R.id.dialog_select_logistic_customer_sure) {
      // Dismisses before notifying; the client passed on is null if no row was ever tapped.
      dismiss();
      if (listener != null) {
        listener.onSureClick(selectedClient);
      }
    }
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      dismiss();
    }
    return false;
  }

  @Override
  public void initView(Bundle savedInstanceState, View view) {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    adapter = new CustomerAdapter();
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The item comes from the adapter while the loops below walk clientList by the same index,
        // so both must hold the clients in the same order.
        ClientInfoVO clientInfoVO = (ClientInfoVO) baseQuickAdapter.getItem(i);
        if (clientInfoVO != null) {
          selectedClient = clientInfoVO;
          //修改数据选中状态
          for (int n = 0; n < clientList.size(); n++) {
            ClientInfoVO model = clientList.get(n);
            // Tapping the ticked row unticks it, tapping another ticks it and clears the rest:
            // with rows 0 to 2 and row 1 ticked, a tap on 1 leaves none ticked and a tap on 2
            // leaves only 2.
            if (n == i) {
              model.setSelectedClientInfoVO(!model.isSelectedClientInfoVO());
            } else {
              model.setSelectedClientInfoVO(false);
            }
          }
          // Rebinds every row so convert redraws each checkbox from the updated flags.
          baseQuickAdapter.notifyDataSetChanged();

          //设置按钮显示
          boolean isChecked = false;
          for (int n = 0; n < clientList.size(); n++) {
            if (clientList.get(n).isSelectedClientInfoVO()) {
              isChecked = true;
              break;
            }
          }

          // With a row ticked only confirm is offered, with none only new-customer, so after a tap
          // that unticks the last row confirm is gone and cannot be pressed.
          if (isChecked) {
            btnNew.setVisibility(View.GONE);
            btnSure.setVisibility(View.VISIBLE);
          } else {
            btnNew.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.GONE);
          }
        }
      }
    });

    // A null or empty list leaves the adapter without rows.
    if (clientList != null && clientList.size() != 0) {
      adapter.setList(clientList);
    }
    // The subtitle fills the placeholder in the title string resource.
    title.setText(String.format(getResources().getString(R.string.dialog_select_logistic_customer_title), subtitle));
  }

  @Override
  protected Params createParams() {
    return new Params()
        .width(ViewGroup.LayoutParams.MATCH_PARENT)
        .height(ViewGroup.LayoutParams.WRAP_CONTENT)
        .gravity(Gravity.CENTER)
        .canceledOnTouchOutside(false)
        .windowAnimations(R.style.DialogEmptyAnimation);
  }

  public interface CustomerListener {

    /**
     * 选中客户点击确认触发
     */
    void onSureClick(ClientInfoVO clientModel);

    /**
     * 点击新增触发
     */
    void onNewClick(Fragment dialog);

    /**
     * 通过新增，选中时触发
     */
    void onClientResult(ClientInfoVO clientModel,
        DialogFragment sourceFragment);

  }


  /**
   * Binds one ClientInfoVO per row; convert sets every view on each bind, so a reused row never
   * keeps a previous client's text or tick.
   */
  public class CustomerAdapter extends BaseQuickAdapter<ClientInfoVO, BaseViewHolder> {

    public CustomerAdapter() {
      super(R.layout.dialog_select_logistic_customer_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClientInfoVO clientInfoVO) {
      TextView tvName = (AppCompatTextView) holder.getView(R.id.dialog_select_logistic_customer_item_name);
      TextView tvPhone = (AppCompatTextView) holder.getView(R.id.dialog_select_logistic_customer_item_phone);
      TextView tvLogistic = (AppCompatTextView) holder.getView(R.id.dialog_select_logistic_customer_item_logistic);
      CheckBox checkBox = (AppCompatCheckBox) holder.getView(R.id.logistic_item_convert_sales_checked);
      EmployUserInfoVO userInfoVO = clientInfoVO.getUserInfoVO();
      // Null user info blanks both name and phone; a null or empty telephone also shows as empty
      // text.
      if (userInfoVO != null) {
        tvName.setText(userInfoVO.getName());
        tvPhone.setText(!TextUtils.isEmpty(userInfoVO.getTelephone()) ? userInfoVO.getTelephone() : "");
      } else {
        tvName.setText("");
        tvPhone.setText("");
      }

      // Each address becomes one line of company, five spaces, then full address, skipping empty
      // parts: addresses (A, X) and (no company, Y) give A followed by five spaces and X, a
      // newline, then Y.
      List<AddressVO> addressVOs = clientInfoVO.getAddressVOs();
      if (addressVOs != null && addressVOs.size() != 0) {
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < addressVOs.size(); i++) {
          AddressVO addressVO = addressVOs.get(i);
          if (i != 0) {
            sBuilder.append("\n");
          }
          if (!TextUtils.isEmpty(addressVO.getLogisticsCompany())) {
            sBuilder.append(addressVO.getLogisticsCompany());
            sBuilder.append("     ");
          }
          if (!TextUtils.isEmpty(addressVO.getFullAddress())) {
            sBuilder.append(addressVO.getFullAddress());
          }
        }
        tvLogistic.setText(sBuilder.toString());
      } else {
        tvLogistic.setText("");
      }

      if (clientInfoVO.isSelectedClientInfoVO()) {
        checkBox.setChecked(true);
      } else {
        checkBox.setChecked(false);
      }
    }
  }
}
