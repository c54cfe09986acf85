/*
 * Presents a dialog-style wheel picker of servers and reports the chosen server's name and id.
 * show builds the picker with a custom layout and keeps references to its views. updateServers
 * then fills the wheel, preselects the current server and shows the picker, so show must run
 * first. Confirm calls returnData, which feeds the select callback that looks the row up in
 * serverBeans and calls the listener; cancel only dismisses. Either way, dismissal runs
 * hideKeyboard.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.dorbelia.mobile.R;
import com.dorbelia.biz_login.bean.ServerVO;
import com.dorbelia.biz_login.bean.PickerItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServerPickerDialog {
    private com.bigkoo.pickerview.view.OptionsPickerView picker;
    private TextView cancelView;
    private TextView finishView;
    private TextView unitLabel;
    private LinearLayout optionsLayout;
    private ServerPickerDialog.ServerSelectListener listener;
    private Activity activity;
    private boolean softInputVisible = false;
    /**
     * Holds the items in wheel order. The select callback indexes into this list, so it must match
     * what setPicker received.
     */
    private ArrayList<PickerItem> serverBeans = new ArrayList<>();

    /**
     * Returns the index of the first server whose id matches. It returns 0 when serverId is not
     * positive, the list is empty or no id matches. Example: ids [5, 9, 12] with serverId 9 give
     * 1, while serverId 7 gives 0.
     */
    private int findSelectedIndex(List<ServerVO> serverList, long serverId) {
        int selectedIndex = 0;
        if (serverId > 0L && serverList != null && serverList.size() > 0) {
            for (int i = 0; i < serverList.size(); i++) {
                if (serverList.get(i).getId() == serverId) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        return selectedIndex;
    }

    /**
     * Acts only when softInputVisible is set. It then toggles the soft input and clears the flag,
     * so a repeated dismiss does not toggle it back open.
     */
    private void hideKeyboard() {
        if (this.activity == null) {
            return;
        }
        if (!this.softInputVisible) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
        this.softInputVisible = false;
    }

    public static ServerPickerDialog newInstance() {
        return new ServerPickerDialog();
    }

    public void show(Activity activity) {
        this.activity = activity;
        this.picker = (new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Out-of-range positions, such as from an empty wheel, are ignored.
                if (ServerPickerDialog.this.listener != null && options1 >= 0 && options1 < serverBeans.size()) {
                    ServerPickerDialog.this.listener.onServerSelected(((PickerItem) serverBeans.get(options1)).getPickerViewText(), ((PickerItem) serverBeans.get(options1)).getId());
                }

            }
        })).setLayoutRes(R.layout.dialog_unit, new CustomListener() {
            public void customLayout(View v) {
                ServerPickerDialog.this.cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                ServerPickerDialog.this.finishView = (TextView) v.findViewById(R.id.tv_finish);
                ServerPickerDialog.this.unitLabel = (TextView) v.findViewById(R.id.tv_unit);
                ServerPickerDialog.this.unitLabel.setText(ServerPickerDialog.this.activity.getString(R.string.server_internet));
                // The unit row of the shared layout is hidden; only the label, the two buttons and
                // the wheel are used.
                v.findViewById(R.id.ll_unit).setVisibility(View.GONE);
                ServerPickerDialog.this.optionsLayout = (LinearLayout) v.findViewById(R.id.optionspicker);
                ServerPickerDialog.this.finishView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ServerPickerDialog.this.picker.returnData();
                        ServerPickerDialog.this.picker.dismiss();
                    }
                });
                ServerPickerDialog.this.cancelView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ServerPickerDialog.this.picker.dismiss();
                    }
                });
            }
        }).isDialog(true).setOutSideCancelable(false).build();
        this.picker.setOnDismissListener(new OnDismissListener() {
            public void onDismiss(Object object) {
                ServerPickerDialog.this.hideKeyboard();
            }
        });
    }

    public void setServerSelectListener(ServerPickerDialog.ServerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * serverBeans is cleared and refilled alongside items, holding the same PickerItem objects in
     * the same order. An empty list hides the wheel area but still shows the dialog with the
     * prompt text, and confirming then reports nothing.
     */
    public void updateServers(List<ServerVO> serverList, Long serverId, String promptText) {
        this.serverBeans.clear();
        ArrayList<PickerItem> items = new ArrayList();
        if (serverList.size() > 0) {
            this.optionsLayout.setVisibility(View.VISIBLE);
            Iterator serverIterator = serverList.iterator();

            while (serverIterator.hasNext()) {
                ServerVO server = (ServerVO) serverIterator.next();
                PickerItem item = new PickerItem(server.getId(), server.getName());
                items.add(item);
                this.serverBeans.add(item);
            }
        } else {
            this.optionsLayout.setVisibility(View.GONE);
        }

        this.picker.setPicker(items);
        this.picker.setSelectOptions(this.findSelectedIndex(serverList, serverId));
        this.unitLabel.setText(promptText);
        this.finishView.setText(this.activity.getString(R.string.ok));
        this.cancelView.setText(this.activity.getString(R.string.cancel));
        this.picker.show();
    }

    public interface ServerSelectListener {
        void onServerSelected(String serverName, long serverId);
    }
}
