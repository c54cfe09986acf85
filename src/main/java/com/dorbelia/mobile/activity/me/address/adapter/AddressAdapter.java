/*
 * Binds each address search result to a list row and styles it by availability. A row is treated
 * as available only when both its station flag and its delivery flag are the string "true".
 * Available rows use dark text, show highlighted text where a highlight field is present, and hide
 * the invalid icon. Other rows use grey text, plain values and a visible invalid icon. Tapping the
 * "look" text or the arrow flips the item's expand flag and redraws the list. That flag then shows
 * or hides the detail layout and picks the up or down arrow.
 */
package com.dorbelia.mobile.activity.me.address.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.util.span.HighlightSpanUtil;
import com.zalvania.logistics.bean.address.AddressQueryVO;
import com.zalvania.logistics.bean.address.AddressResultVO;

import java.util.List;

/**
 * 义乌市场地址查询结果列表适配器
 */

public class AddressAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the list passed in, not a copy, so rows reflect whatever the caller later adds to or
     * removes from it.
     */
    private List<AddressResultVO> addresses;
    private AddressQueryVO query;

    public AddressAdapter(Context context, List<AddressResultVO> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    /**
     * A new helper is made per call and turns the given highlight string into a Spannable for the
     * text views.
     */
    private Spannable highlight(String key) {
        return new HighlightSpanUtil().toSpannable(key);
    }

    public void setQuery(AddressQueryVO query) {
        this.query = query;
    }

    @Override
    public int getCount() {
        // The count comes straight from the held list, which must not be null.
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view = null;
        // Standard holder reuse: views are looked up once per inflated row and cached in its tag,
        // and recycled rows reuse that cache.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yiwu_addresses, null);
            viewHolder.nameText = (AppCompatTextView) convertView.findViewById(R.id.item_yiwu_addresses_name);
            viewHolder.addressText = (AppCompatTextView) convertView.findViewById(R.id.item_yiwu_addresses_address);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lay_item_yiwu_addresses);
            viewHolder.arrowButton = (AppCompatImageButton) convertView.findViewById(R.id.item_yiwu_addresses_arrow);
            viewHolder.lookText = (AppCompatTextView) convertView.findViewById(R.id.item_yiwu_addresses_look);
            viewHolder.directText = (AppCompatTextView) convertView.findViewById(R.id.item_yiwu_addresses_direct);
            viewHolder.transferText = (AppCompatTextView) convertView.findViewById(R.id.item_yiwu_addresses_transfer);
            viewHolder.phoneText = (AppCompatTextView) convertView.findViewById(R.id.item_yiwu_addresses_phone);
            viewHolder.invalidIcon = (AppCompatImageView) convertView.findViewById(R.id.item_yiwu_addresses_ic_invalid);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        view = convertView;
        final AddressResultVO address = addresses.get(position);

        // Listeners are set again on every bind because rows are recycled, so each click acts on
        // the item now shown in this row, not an earlier one.
        viewHolder.lookText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag alone changes nothing on screen. notifyDataSetChanged rebinds
                // the rows, and the rebind reads the flag to set the detail layout's visibility
                // and the arrow icon.
                address.setYiwuAddresses(!address.isYiwuAddresses());
                notifyDataSetChanged();
            }
        });
        viewHolder.arrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address.setYiwuAddresses(!address.isYiwuAddresses());
                notifyDataSetChanged();
            }
        });

        // equals is case-sensitive, so only the exact value "true" on both counts as available.
        // For example, "false" or "TRUE" on either flag sends the row to the grey branch.
        if (address.getStationAvail().equals("true") && address.getDeliveryAvail().equals("true")) {
            // An empty plain value shows "--" even if a highlight value exists. Otherwise the
            // highlight value wins when present. Example: company "A" with an empty highlight
            // shows plain "A".
            if (!TextUtils.isEmpty(address.getLogisticsCompany())) {
                if (!TextUtils.isEmpty(address.getLightLogisticsCompany())) {
                    viewHolder.nameText.setText(highlight(address.getLightLogisticsCompany()));
                } else {
                    viewHolder.nameText.setText(address.getLogisticsCompany());
                }
            } else {
                viewHolder.nameText.setText("--");
            }
            if (!TextUtils.isEmpty(address.getAddressDetail())) {
                if (!TextUtils.isEmpty(address.getLightAddressDetail())) {
                    viewHolder.addressText.setText(highlight(address.getLightAddressDetail()));
                } else {
                    viewHolder.addressText.setText(address.getAddressDetail());
                }
            } else {
                viewHolder.addressText.setText("--");
            }
            if (!TextUtils.isEmpty(address.getDirectDestination())) {
                if (!TextUtils.isEmpty(address.getLightDirectDestination())) {
                    // The label is set as plain text and the highlighted span is appended, so only
                    // the destination part carries the highlight.
                    viewHolder.directText.setText(context.getString(R.string.item_yiwu_addresses_direct));
                    viewHolder.directText.append(highlight(address.getLightDirectDestination()));
                } else {
                    // Label and value are joined with nothing between them; with no value the row
                    // shows the label followed by "--".
                    viewHolder.directText.setText(String.format("%s%s", context.getString(R.string.item_yiwu_addresses_direct), address.getDirectDestination()));
                }
            } else {
                viewHolder.directText.setText(String.format("%s--", context.getString(R.string.item_yiwu_addresses_direct)));
            }
            if (!TextUtils.isEmpty(address.getTransitDestination())) {
                if (!TextUtils.isEmpty(address.getLightTransitDestination())) {
                    viewHolder.transferText.setText(context.getString(R.string.item_yiwu_addresses_transfer));
                    viewHolder.transferText.append(highlight(address.getLightTransitDestination()));
                } else {
                    viewHolder.transferText.setText(String.format("%s%s", context.getString(R.string.item_yiwu_addresses_transfer), address.getTransitDestination()));
                }
            } else {
                viewHolder.transferText.setText(String.format("%s--", context.getString(R.string.item_yiwu_addresses_transfer)));
            }
            if (!TextUtils.isEmpty(address.getStationContactNo())) {
                viewHolder.phoneText.setText(String.format("%s%s", context.getString(R.string.item_yiwu_addresses_phone), address.getStationContactNo()));
            } else {
                viewHolder.phoneText.setText(String.format("%s--", context.getString(R.string.item_yiwu_addresses_phone)));
            }
            // Colours, icon and invalid marker are set on every bind in both branches. A recycled
            // row may still carry the grey styling of an unavailable item.
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.addressText.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.lookText.setTextColor(context.getResources().getColor(R.color.color_666666));
            // This down arrow is only a default; the expand-state check below overwrites it.
            viewHolder.arrowButton.setImageResource(R.drawable.item_yiwu_addresses_ic_down);
            viewHolder.directText.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.transferText.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.phoneText.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.invalidIcon.setVisibility(View.GONE);

            if (address.isYiwuAddresses()) {
                viewHolder.arrowButton.setImageResource(R.drawable.item_yiwu_addresses_ic_up);
                viewHolder.itemLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.arrowButton.setImageResource(R.drawable.item_yiwu_addresses_ic_down);
                viewHolder.itemLayout.setVisibility(View.GONE);
            }

        } else {
            // Unavailable rows ignore the highlight fields and show plain values, with "--" for
            // empty ones.
            viewHolder.nameText.setText(!TextUtils.isEmpty(address.getLogisticsCompany()) ? address.getLogisticsCompany() : "--");
            viewHolder.addressText.setText(!TextUtils.isEmpty(address.getAddressDetail()) ? address.getAddressDetail() : "--");
            if (!TextUtils.isEmpty(address.getDirectDestination())) {
                viewHolder.directText.setText(String.format("%s%s", context.getString(R.string.item_yiwu_addresses_direct), address.getDirectDestination()));
            } else {
                viewHolder.directText.setText(String.format("%s--", context.getString(R.string.item_yiwu_addresses_direct)));
            }
            if (!TextUtils.isEmpty(address.getTransitDestination())) {
                viewHolder.transferText.setText(String.format("%s%s", context.getString(R.string.item_yiwu_addresses_transfer), address.getTransitDestination()));
            } else {
                viewHolder.transferText.setText(String.format("%s--", context.getString(R.string.item_yiwu_addresses_transfer)));
            }
            if (!TextUtils.isEmpty(address.getStationContactNo())) {
                viewHolder.phoneText.setText(String.format("%s%s", context.getString(R.string.item_yiwu_addresses_phone), address.getStationContactNo()));
            } else {
                viewHolder.phoneText.setText(String.format("%s--", context.getString(R.string.item_yiwu_addresses_phone)));
            }
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
            viewHolder.addressText.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
            viewHolder.lookText.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
            // This image is always replaced just below by the grey up or down arrow, so the final
            // icon depends only on the expand flag.
            viewHolder.arrowButton.setImageResource(R.drawable.item_yiwu_addresses_checked_gray);
            viewHolder.directText.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
            viewHolder.transferText.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
            viewHolder.phoneText.setTextColor(context.getResources().getColor(R.color.color_C8C8C8));
            viewHolder.invalidIcon.setVisibility(View.VISIBLE);

            if (address.isYiwuAddresses()) {
                viewHolder.arrowButton.setImageResource(R.drawable.item_yiwu_addresses_ic_up_gray);
                viewHolder.itemLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.arrowButton.setImageResource(R.drawable.item_yiwu_addresses_ic_down_gray);
                viewHolder.itemLayout.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Caches the row's child views so getView skips repeated findViewById calls on recycled rows.
     */
    public class ViewHolder {
        AppCompatTextView nameText;
        AppCompatTextView addressText;
        LinearLayout itemLayout;
        AppCompatImageButton arrowButton;
        AppCompatTextView lookText;
        AppCompatTextView directText;
        AppCompatTextView transferText;
        AppCompatTextView phoneText;
        AppCompatImageView invalidIcon;
    }

}
