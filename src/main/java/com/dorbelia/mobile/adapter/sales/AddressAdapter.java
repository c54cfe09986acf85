/*
 * AddressAdapter feeds a list widget, one row per AddressVO, and shows each address as a single
 * line of text. getView reuses a row's AddressViewHolder through the view tag, sets the row height
 * from itemHeight in dp, then builds the text from province, city, district and detail. It falls
 * back to the full address, adds an optional type prefix, and puts a separator after every row but
 * the last. The address list and the row height can be swapped through the setters; the rows
 * change only when the list is redrawn.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero rows.
     */
    private List<AddressVO> addresses;
    private Context context;
    /**
     * Row height in dp, not pixels; getView converts it for the current screen density on every
     * call.
     */
    private int itemHeight = 50;
    public AddressAdapter(Context context, List<AddressVO> addresses) {
        this.context = context;
        this.addresses = addresses;
    }
    /**
     * Protected so a subclass can supply another row layout, provided it still has tv_address and
     * iv_right_icon.
     */
    protected int getLayoutId() {
        return R.layout.address_list_item;
    }

    /**
     * Only swaps the reference. The list does not redraw until the owner notifies it that the data
     * changed.
     */
    public void setAddresses(List<AddressVO> addresses) {
        this.addresses = addresses;
    }
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;

        // First use of a row: inflate it, cache its child views in a holder, and store the holder
        // in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new AddressViewHolder();

            convertView = LayoutInflater.from(context).inflate(getLayoutId(), null);

            holder.addressText = (TextView) convertView
                    .findViewById(R.id.tv_address);
            holder.rightIcon = (ImageView) convertView
                    .findViewById(R.id.iv_right_icon);
            convertView.setTag(holder);

        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        //动态设置 item 的高度
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,itemHeight)));
        // Null parts count as empty, so province "A", city "B", a null district and detail "C"
        // give "ABC".
        String address=(addresses.get(position).getProvince() == null ? "" : addresses.get(position).getProvince())
                + (addresses.get(position).getCity() == null ? "" : addresses.get(position).getCity())
                + (addresses.get(position).getDistrict() == null ? "" : addresses.get(position).getDistrict())
                + (addresses.get(position).getAddressDetail() == null ? "" : addresses.get(position).getAddressDetail());
        // The full address is used only when all four parts are null or empty and it is itself
        // non-empty.
        if (TextUtils.isEmpty(addresses.get(position).getProvince()) && TextUtils.isEmpty(addresses.get(position).getCity()) && TextUtils.isEmpty(addresses.get(position).getDistrict()) && TextUtils.isEmpty(addresses.get(position).getAddressDetail()) && !TextUtils.isEmpty(addresses.get(position).getFullAddress())) {
            address =addresses.get(position).getFullAddress();
        }
        if (!TextUtils.isEmpty(addresses.get(position).getAddressType())) {
            // An address type "Home" on "ABC" gives "(Home)ABC".
            address ="(" + addresses.get(position).getAddressType() + ")" +address;
        }
        // Every row except the last ends with ";", so the rows read as one list. An empty address
        // gets no separator.
        if (addresses.size()>0 && position != addresses.size() - 1 && !TextUtils.isEmpty(address)) {
            holder.addressText.setText(address + ";");
        } else {
            holder.addressText.setText(address);
        }



        return convertView;

    }

    public class AddressViewHolder {
        TextView addressText;
        ImageView rightIcon;
    }
}
