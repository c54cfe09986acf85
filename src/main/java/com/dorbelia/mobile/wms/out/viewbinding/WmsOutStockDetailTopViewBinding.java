/*
 * Drives the header of the outbound stock detail screen: client, receiver address, planned date,
 * warehouse and related order, all kept in the shared StockDetailData. After the views are bound,
 * onPostBind chooses labels and visibility from data.orderType and creates the date picker and the
 * address adapter. initData then copies stored values into the views and starts mirroring the two
 * text fields back into data. Selections go out to the TopActionHandler as REQUEST_ACTION values,
 * and results come back through onActivityResult, which updates data and the views.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.utility.DateUtils;
import com.dorbelia.mobile.wms.out.StockDetailData;
import com.dorbelia.mobile.wms.out.StockDetailViewHolder;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Also listens to its own date picker, so chosen dates arrive in onDateSelected.
 */
public class WmsOutStockDetailTopViewBinding extends StockDetailViewHolder implements
    DateTimePicker.DateSelectListener {
  /**
   * Any view field may be null, because the companion binder looks each one up as optional.
   */
  @BindView(R.id.tv_client_name)
  TextView tv_client_name;
  @BindView(R.id.tv_client_tel)
  TextView tv_client_tel;

  @BindView(R.id.tv_client_type)
  TextView tv_client_type;

  @BindView(R.id.ll_client)
  LinearLayout ll_client;
  @BindView(R.id.rl_client)
  RelativeLayout rl_client;
  @BindView(R.id.rl_client2)
  RelativeLayout rl_client2;
  @BindView(R.id.rl_address2)
  RelativeLayout rl_address2;

  @BindView(R.id.iv_im_address_right)
  ImageView iv_im_address_right;
  @BindView(R.id.address_listView)
  ListView address_listView;
  @BindView(R.id.tv_no_item)
  TextView tv_no_item;
  @BindView(R.id.rl_address)
  RelativeLayout rl_address;
  @BindView(R.id.out_stock_path)
  ImageView out_stock_path;
  @BindView(R.id.ll_out_stock_path)
  LinearLayout ll_out_stock_path;
  @BindView(R.id.tv_out_stock_date)
  DateView tv_out_stock_date; // 出库日期
  @BindView(R.id.rl_out_stock_date)
  RelativeLayout rl_out_stock_date;

  @BindView(R.id.tv_out_stock_date_label)
  TextView tv_out_stock_date_label;
  @BindView(R.id.tv_warehouse_label)
  TextView tv_warehouse_label;
  @BindView(R.id.iv_warehouse_path)
  ImageView iv_warehouse_path;
  @BindView(R.id.ll_warehouse_path)
  LinearLayout ll_warehouse_path;
  @BindView(R.id.tv_warehouse)
  TextView tv_warehouse;
  @BindView(R.id.rl_warehouse)
  RelativeLayout rl_warehouse;

  @BindView(R.id.et_client)
  EditText et_client;
  @BindView(R.id.et_address)
  EditText et_address;

  @BindView(R.id.related_order)
  View related_order;
  @BindView(R.id.tv_related_order_label)
  TextView tv_related_order_label;
  @BindView(R.id.tv_related_order)
  TextView tv_related_order;

  /**
   * Receives selection requests; the open and select helpers skip the call when it is unset.
   */
  private TopActionHandler actionHandler;
  /**
   * Created in onPostBind; onViewClicked and onDateSelected use it without a null check, so
   * onPostBind must run first.
   */
  private DateTimePicker datePicker;

  /**
   * Created in onPostBind over data.defaultAddresses; showClientInfo and the address result both
   * notify it.
   */
  private AddressAdapter adapter;
  /**
   * Supplied by setRecyclerView and dereferenced whenever exactly one default address is present,
   * so it must be set before then.
   */
  private RecyclerView recyclerView;

  /**
   * This class sends selectAddress, selectClient, getClientJson and selectWarehouse; it never
   * sends refreshPage or refreshProduct itself.
   */
  public enum REQUEST_ACTION {
    selectAddress,
    selectClient,
    getClientJson,
    selectWarehouse,
    refreshPage,
    refreshProduct;
  }

  public WmsOutStockDetailTopViewBinding(Activity activity, View itemView, StockDetailData data) {
    super(activity, itemView, data);
  }

  /**
   * Both selector openers only forward a request, and do nothing when no handler is set.
   */
  private void openAddressSelector() {
    if (actionHandler != null) {
      actionHandler.handleTopAction(REQUEST_ACTION.selectAddress);
    }
  }

  private void openClientSelector() {
    if (actionHandler != null) {
      actionHandler.handleTopAction(REQUEST_ACTION.selectClient);
    }
  }

  /**
   * The client is shown first, so the view updates even when no handler is set to receive
   * getClientJson.
   */
  private void onClientSelected(ClientInfoVO client) {
    showClientInfo(client);
    if (actionHandler != null) {
      actionHandler.handleTopAction(REQUEST_ACTION.getClientJson);
    }
  }

  /**
   * Round-trips the string through DateUtils2.dateFormat so it is shown in that format; an
   * unparsable value shows as an empty string instead of raising.
   */
  private String formatDate(String originDate) {
    try {
      return DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(originDate));
    } catch (ParseException e) {
      return "";
    }
  }

  @Override
  protected String getPageTag() {
    return WmsOutStockDetailTopViewBinding.class.getName();
  }

  /**
   * Chooses one of three layouts from data.orderType, then builds the date picker and address
   * adapter that later methods rely on.
   */
  @Override
  public void onPostBind() {
    // With no order type the warehouse arrow becomes INVISIBLE, so its space is kept, and the
    // related-order row is hidden, while the receiver rows and the expected-date label are shown.
    if (TextUtils.isEmpty(data.orderType)) {
      ll_warehouse_path.setVisibility(View.INVISIBLE);
      related_order.setVisibility(View.GONE);
      rl_client2.setVisibility(View.VISIBLE);
      rl_address2.setVisibility(View.VISIBLE);
      et_client.setHint(getStringSafely(R.string.str_please_input_receiver));
      et_address.setHint(getStringSafely(R.string.please_revice_address));
      tv_out_stock_date_label.setText(getStringSafely(R.string.tip_expected_date));
    } else {
      ll_warehouse_path.setVisibility(View.VISIBLE);
      related_order.setVisibility(View.VISIBLE);
      // Sales and purchaseRefund share the receiver layout and expected-date label and differ only
      // in the related-order label.
      if ("sales".equals(data.orderType)
          || "purchaseRefund".equals(data.orderType)) {
        rl_client2.setVisibility(View.VISIBLE);
        rl_address2.setVisibility(View.VISIBLE);
        et_client.setHint(getStringSafely(R.string.str_please_input_receiver));
        et_address.setHint(getStringSafely(R.string.please_revice_address));
        tv_out_stock_date_label.setText(getStringSafely(R.string.tip_expected_date));
        String relatedLabelText = "sales".equals(data.orderType)
            ? getStringSafely(R.string.related_sale_order) : getStringSafely(R.string.related_purchase_refund_order);
        tv_related_order_label.setText(relatedLabelText);
      } else {
        // Any other non-empty type gets the sender layout and the receive-date label, and that
        // label also switches off the past-date check in onDateSelected.
        rl_client2.setVisibility(View.GONE);
        rl_address2.setVisibility(View.GONE);
        et_client.setHint(getStringSafely(R.string.please_input_delivery_people));//请输入发货人
        et_address.setHint(getStringSafely(R.string.please_input_delivery_address));//请输入发货地址
        tv_out_stock_date_label.setText(getStringSafely(R.string.expect_receive_goods_date));

        // Only "purchase" gets the purchase-order label; every other type that reaches here gets
        // the sale-refund label.
        String relatedLabelText = "purchase".equals(data.orderType)
            ? getStringSafely(R.string.related_purchase_order) : getStringSafely(R.string.related_sale_refund_order);
        tv_related_order_label.setText(relatedLabelText);
      }
    }
    // Type and telephone stay hidden in every layout, because showClientInfo folds the phone into
    // the name line instead.
    tv_client_type.setVisibility(View.GONE);
    tv_client_tel.setVisibility(View.GONE);

    // Each onPostBind run replaces any earlier picker; tapping the picker's decor switches time
    // display off.
    datePicker = DateTimePicker.create();
    datePicker.setSelectListener(this);
    datePicker.init(activity, false, false);
    datePicker.setDecorClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        datePicker.setShowTime(false);
      }
    });

    // onActivityResult refills data.defaultAddresses in place rather than reassigning it, and then
    // notifies this adapter.
    adapter = new AddressAdapter(activity, data.defaultAddresses);
    address_listView.setAdapter(adapter);
  }

  /**
   * Past dates are refused only while the label shows the expected-date text, which means an empty
   * type, sales or purchaseRefund. On refusal a toast appears and data.planDate stays unchanged.
   * The tag argument is ignored.
   */
  @Override
  public void onDateSelected(String tag, Date date) {
    if (getStringSafely(R.string.tip_expected_date).equals(tv_out_stock_date_label.getText().toString())
        && DateUtils.isBeforeToday(new SimpleDateFormat("yyyy-MM-dd").format(date))) {
      ToastUtils.showLongToastNoContext("期望发货时间必须大于等于当前时间");
      return;
    }
    // Stored in DateUtils2.dateFormat, the same format onViewClicked parses when it reopens the
    // picker.
    data.planDate = DateUtils2.dateFormat.format(date);
    tv_out_stock_date.setText(data.planDate);
    datePicker.setShowTime(false);
  }

  /**
   * Builds the name line with a phone in parentheses when one exists: name A with an empty
   * telephone and backup 123 shows A(123). A null client or null user info gives an empty line.
   */
  public void showClientInfo(ClientInfoVO orderVO) {
    String name = "";
    if (null != orderVO && null != orderVO.getUserInfoVO()) {
      name = orderVO.getUserInfoVO().getName();
    }
    tv_client_name.setText(name);

    String tel = "";
    if (null != orderVO && null != orderVO.getUserInfoVO()) {
      String mobile = orderVO.getUserInfoVO().getTelephone();
      String phone = orderVO.getUserInfoVO().getBackupTelephone();
      // The main telephone wins, and the backup is used only when the main one is empty.
      if (!TextUtils.isEmpty(mobile)) {
        tel = mobile;
      } else if (!TextUtils.isEmpty(phone)) {
        tel = phone;
      }
    }
    if (!TextUtils.isEmpty(tel)) {
      tv_client_name.setText(name + "(" + tel + ")");
    }

    // Needs the adapter from onPostBind; the address list itself is not changed here.
    adapter.notifyDataSetChanged();
    List<AddressVO> defaultAddresses = data.defaultAddresses;
    if (null != defaultAddresses) {
      // With exactly one default address, the recycler view is asked not to intercept touches, so
      // setRecyclerView must have been called.
      if (defaultAddresses.size() == 1) {
        recyclerView.requestDisallowInterceptTouchEvent(true);
      }
    }
  }

  public void setRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  public void setActionHandler(TopActionHandler actionHandler) {
    this.actionHandler = actionHandler;
  }

  /**
   * Copies the warehouse, planned date and related order number into the views, and starts
   * mirroring the client and address fields into data on every edit. Each call adds another pair
   * of watchers.
   */
  public void initData() {
    tv_warehouse.setText(data.warehouseName);
    tv_out_stock_date.setText(formatDate(data.planDate));

    et_client.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Overwrites data.receiverName after every edit with the field's full current text.
        data.receiverName = s.toString();
      }
    });
    et_address.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        data.receiverAddress = s.toString();
      }
    });

    // An empty order number leaves whatever text the related-order view already had.
    if (!TextUtils.isEmpty(data.orderNumber)) {
      tv_related_order.setText(data.orderNumber);
    }
  }

  /**
   * Here the data parameter is the result Intent and hides the field; this.data is the shared
   * StockDetailData.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The 10003 result carries the chosen client under clientModel, which is stored before it is
    // shown.
    if (10003 == requestCode) {

      ClientInfoVO client = (ClientInfoVO) data.getSerializableExtra("clientModel");
      this.data.client = client;
      onClientSelected(client);
    } else if (10002 == requestCode) {
      // The 10002 result is used only when the intent and its address extra are present. Both
      // address lists are cleared and refilled in place, so the adapter sees the new contents.
      if (null != data && null != data.getSerializableExtra("address")) {
        List<AddressVO> defaultAddresses = (List<AddressVO>) data.getSerializableExtra("address");
        List<AddressVO> addressVOS = (List<AddressVO>) data.getSerializableExtra("allAddress");
        this.data.defaultAddresses.clear();
        this.data.addresses.clear();
        this.data.defaultAddresses.addAll(defaultAddresses);
        this.data.addresses.addAll(addressVOS);

        adapter.notifyDataSetChanged();

        if (null != this.data.defaultAddresses) {
          if (this.data.defaultAddresses.size() == 1) {
            recyclerView.requestDisallowInterceptTouchEvent(true);
          }
        }
      }
    } else if (10007 == requestCode) {
      // The 10007 result carries a WarehouseListVO, whose id and name replace the current
      // warehouse.
      WarehouseListVO warehouse = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
      this.data.warehouseId = warehouse.getId();
      this.data.warehouseName = warehouse.getName();
      tv_warehouse.setText(this.data.warehouseName);
    }
  }


  @OnClick({R.id.rl_client, R.id.rl_address, R.id.rl_out_stock_date, R.id.rl_warehouse})
  @Optional
  public void onViewClicked(View view) {
    if (view.getId() == R.id.rl_client) {
      openClientSelector();
    } else if (view.getId() == R.id.rl_address) {
      openAddressSelector();
    } else if (view.getId() == R.id.rl_out_stock_date) {
      try {
        String pickerTag = "outStock";
        String showTitle = String.valueOf(tv_out_stock_date_label.getText());
        String dateStr = data.planDate;
        // The picker opens on the stored planDate, or on today when none is set, with the current
        // date label as its title. A parse failure is printed and the picker is not shown.
        String datePickerInitState = TextUtils.isEmpty(dateStr) ? DateUtils2.dateFormat.format(new Date()) : dateStr;
        datePicker.show(pickerTag, DateUtils2.dateFormat.parse(datePickerInitState), showTitle);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else if (view.getId() == R.id.rl_warehouse) {

      // 无单据类型时不允许选择仓库
      if (TextUtils.isEmpty(this.data.orderType)) {
        // Matches onPostBind, which makes the warehouse arrow invisible in the same case.
        return;
      }
      actionHandler.handleTopAction(REQUEST_ACTION.selectWarehouse);
    }
  }
}
