/*
 * Builds each address row in code as a horizontal LinearLayout. The row holds a check image, the
 * contact and address text taking the spare width, then default, edit and delete text menus and
 * two image menus. selectMode shows the check image and updateSelectionState shows the edit and
 * delete texts. showSetDefault shows the default menu only for an OnAddressClickListener. Click
 * wiring depends on the callback's kind, and the setters only change fields, so the screen must
 * refresh after calling them.
 */
package com.zalvania.logistics.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.logistics.R;

import java.util.List;

/**
 * Addresses to pick from: a check mark (localIsCheckFlag), contact and address, and the edit/delete
 * menus while editing. Screens listen through one of the {@link AddressCallback} kinds: a picker
 * ({@link AddressItemListener}) or the logistics address screen ({@link OnAddressClickListener}).
 */
public class SelectAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Edit and delete are the events both listener kinds share, so binding wires them for either
     * kind.
     */
    public interface AddressCallback {
        void onEditClick(int position);

        void onDeleteClick(int position);
    }

    public interface AddressItemListener extends AddressCallback {
        void onItemChecked(int position);

        void onItemSwipe(int direction);

        void onItemLongClick(int position);
    }

    public interface OnAddressClickListener extends AddressCallback {
        void onContentClick(int position);

        void onItemClick(int position);

        void onDefaultClick(int position);
    }

    protected final Context context;
    /**
     * Not final, because setData replaces the list; a null list shows no rows.
     */
    protected List<AddressVO> addressList;
    protected final AddressCallback callback;
    /** Edit mode: the edit and delete menus show. */
    protected boolean updateSelectionState;
    /**
     * Starts true, so the default menu shows for OnAddressClickListener callbacks until it is
     * turned off.
     */
    protected boolean showSetDefault = true;
    protected boolean selectMode;

    public SelectAddressAdapter(Context context, List<AddressVO> addressList, AddressCallback callback) {
        this.context = context;
        this.addressList = addressList;
        this.callback = callback;
    }

    /**
     * Replaces the list and the select mode together, without notifying the adapter.
     */
    public void setData(List<AddressVO> addressList, boolean selectMode) {
        this.addressList = addressList;
        this.selectMode = selectMode;
    }

    public void setEditMode(boolean editMode) {
        this.updateSelectionState = editMode;
    }

    public void setShowSetDefault(boolean showSetDefault) {
        this.showSetDefault = showSetDefault;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row has the same layout, so viewType is ignored.
        return new LogisticsDealerViewHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only creates this holder type.
        LogisticsDealerViewHolder vh = (LogisticsDealerViewHolder) holder;
        AddressVO address = addressList.get(position);
        // A null check flag reads as unchecked.
        boolean checked = Boolean.TRUE.equals(address.getLocalIsCheckFlag());
        vh.iv_address_select.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        vh.iv_address_select.setImageResource(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        // Contact and phone are joined with two spaces, and the phone part is dropped when empty.
        // Contact "A" with phone "123" gives "A  123".
        String contact = (TextUtils.isEmpty(address.getContact()) ? "" : address.getContact())
                + (TextUtils.isEmpty(address.getTelephone()) ? "" : "  " + address.getTelephone());
        // The address always goes on a second line, even when both contact parts are empty and the
        // first line is blank.
        vh.tv_address_content.setText(contact + "\n" + (TextUtils.isEmpty(address.getFullAddress()) ? "" : address.getFullAddress()));
        vh.tv_update_menu.setVisibility(updateSelectionState ? View.VISIBLE : View.GONE);
        vh.tv_delete_menu.setVisibility(updateSelectionState ? View.VISIBLE : View.GONE);
        // The image menus stay hidden in every mode; only the text menus can appear.
        vh.iv_pad_update_menu.setVisibility(View.GONE);
        vh.iv_pad_delete_menu.setVisibility(View.GONE);
        vh.tv_default_menu.setVisibility(showSetDefault && callback instanceof OnAddressClickListener ? View.VISIBLE : View.GONE);

        // Each lambda reads the holder's position at tap time, so rows shifted by inserts or
        // removals report their current index.
        View.OnClickListener edit = v -> callback.onEditClick(vh.getAdapterPosition());
        View.OnClickListener delete = v -> callback.onDeleteClick(vh.getAdapterPosition());
        vh.tv_update_menu.setOnClickListener(edit);
        vh.iv_pad_update_menu.setOnClickListener(edit);
        vh.tv_delete_menu.setOnClickListener(delete);
        vh.iv_pad_delete_menu.setOnClickListener(delete);
        // A callback that is neither subtype gets only edit and delete, and row taps do nothing.
        if (callback instanceof AddressItemListener) {
            AddressItemListener listener = (AddressItemListener) callback;
            vh.address_container.setOnClickListener(v -> listener.onItemChecked(vh.getAdapterPosition()));
            // Returning true consumes the long press, so no normal click follows it.
            vh.address_container.setOnLongClickListener(v -> {
                listener.onItemLongClick(vh.getAdapterPosition());
                return true;
            });
        } else if (callback instanceof OnAddressClickListener) {
            OnAddressClickListener listener = (OnAddressClickListener) callback;
            vh.address_container.setOnClickListener(v -> listener.onItemClick(vh.getAdapterPosition()));
            // The content text has its own listener, so a tap on the text goes to onContentClick
            // instead of onItemClick.
            vh.tv_address_content.setOnClickListener(v -> listener.onContentClick(vh.getAdapterPosition()));
            vh.tv_default_menu.setOnClickListener(v -> listener.onDefaultClick(vh.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return addressList == null ? 0 : addressList.size();
    }

    public static class LogisticsDealerViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout address_container;
        public final ImageView iv_address_select;
        public final TextView tv_address_content;
        public final TextView tv_default_menu;
        public final TextView tv_update_menu;
        public final TextView tv_delete_menu;
        public final ImageView iv_pad_update_menu;
        public final ImageView iv_pad_delete_menu;

        LogisticsDealerViewHolder(Context context) {
            super(new LinearLayout(context));
            // itemView is the LinearLayout passed to super, so this cast holds.
            address_container = (LinearLayout) itemView;
            address_container.setGravity(Gravity.CENTER_VERTICAL);
            // Converts 12dp to pixels; at density 3.0 that is 36px on each side.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            address_container.setPadding(padding, padding, padding, padding);
            iv_address_select = new ImageView(context);
            tv_address_content = new TextView(context);
            tv_default_menu = menu(context, R.string.comm_default_name);
            tv_update_menu = menu(context, R.string.edit);
            tv_delete_menu = menu(context, R.string.delete);
            iv_pad_update_menu = new ImageView(context);
            iv_pad_update_menu.setImageResource(android.R.drawable.ic_menu_edit);
            iv_pad_delete_menu = new ImageView(context);
            iv_pad_delete_menu.setImageResource(android.R.drawable.ic_menu_delete);
            address_container.addView(iv_address_select);
            // A width of 0 with weight 1 lets the text take all the width left after the check
            // image and the menus.
            address_container.addView(tv_address_content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            address_container.addView(tv_default_menu);
            address_container.addView(tv_update_menu);
            address_container.addView(tv_delete_menu);
            address_container.addView(iv_pad_update_menu);
            address_container.addView(iv_pad_delete_menu);
        }

        /**
         * Menus get 8dp of padding on the left and right and none above or below.
         */
        private static TextView menu(Context context, int textRes) {
            TextView view = new TextView(context);
            view.setText(textRes);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
            return view;
        }
    }
}
