/*
 * Wraps a bigkoo OptionsPickerView with a custom layout so the user can pick one server from a
 * ServerVO list. show must run first: it builds the picker and captures the layout's views.
 * setServers then fills the items, preselects one, sets the button texts and displays the picker.
 * The finish button reports the chosen server's name and id to OnServerSelectedListener, and every
 * dismissal calls hideKeyboard.
 */
package server.select;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.biz_login.bean.PickerItem;
import com.dorbelia.biz_login.bean.ServerVO;
import com.zalvania.biz_login.R;

import java.util.ArrayList;
import java.util.List;

public class ServerSelectDialog {
    private Activity activity;

    private OptionsPickerView pickerView;
    private TextView cancelText;
    private TextView finishText;
    private TextView unitText;
    private LinearLayout optionsLayout;
    private boolean keyboardShown = false;
    private OnServerSelectedListener listener;

    public interface OnServerSelectedListener {
        void onServerSelected(String serverName, long serverId);
    }

    /**
     * Mirrors the picker's items so a selected index can be mapped back to a name and id; it is
     * rebuilt on each setServers call.
     */
    private ArrayList<PickerItem> serverItems = new ArrayList<>();

    /**
     * Returns the position whose id equals serverId, and 0 otherwise. Example: ids [3, 7, 9] with
     * serverId 7 gives 1, while serverId 5, a non-positive id, or a null or empty list gives 0.
     */
    private int indexOfServer(List<ServerVO> serverList, long serverId) {
        if (serverId > 0 && serverList != null && serverList.size() > 0) {
            for (int i = 0; i < serverList.size(); i++) {
                if (serverList.get(i).getId() == serverId) {
                    return i;
                }
            }
            return 0;
        }
        return 0;
    }

    private void hideKeyboard() {
        if (activity == null) return;
        // Acts only while keyboardShown is set. toggleSoftInput with HIDE_NOT_ALWAYS hides the
        // input, then the flag is cleared so repeated dismissals do nothing.
        if (!keyboardShown) return;

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        keyboardShown = false;
    }

    public static ServerSelectDialog newInstance() {
        return new ServerSelectDialog();
    }

    /**
     * Builds the picker but does not display it; setServers calls pickerView.show().
     */
    public void show(Activity activity) {
        this.activity = activity;

        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                // The bounds check means an empty server list, or an index outside serverItems,
                // reports nothing to the listener.
                if (listener != null && options1 >= 0 && options1 < serverItems.size()) {
                    listener.onServerSelected(serverItems.get(options1).getPickerViewText(), serverItems.get(options1).getId());
                }
            }
        }).setLayoutRes(R.layout.dialog_server_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                cancelText = v.findViewById(R.id.tv_cancel);
                finishText = v.findViewById(R.id.tv_finish);
                unitText = v.findViewById(R.id.tv_unit);
                // This text is placeholder only: the unit row is hidden just below, and setServers
                // overwrites unitText.
                unitText.setText(activity.getString(R.string.server_internet));

                v.findViewById(R.id.ll_unit).setVisibility(View.GONE);

                optionsLayout = v.findViewById(R.id.optionspicker);
                finishText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position before
                        // the dialog closes; cancel dismisses without calling it.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        }).isDialog(true).setOutSideCancelable(false).build();
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideKeyboard();
            }
        });
    }

    public void setOnServerSelectedListener(OnServerSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Needs show to have run first, since optionsLayout, pickerView, unitText and the button views
     * are assigned there. An empty list hides the options area but still shows the dialog.
     */
    public void setServers(List<ServerVO> servers, Long selectId, String unitName) {
        serverItems.clear();
        ArrayList<PickerItem> serverNameList = new ArrayList<>();

        if (servers.size() > 0) {
            optionsLayout.setVisibility(View.VISIBLE);
            for (ServerVO server : servers) {
                PickerItem item = new PickerItem(server.getId(), server.getName());
                serverNameList.add(item);
                serverItems.add(item);
            }
        } else {
            optionsLayout.setVisibility(View.GONE);
        }

        pickerView.setPicker(serverNameList);
        // Preselects the item matching selectId, falling back to the first entry.
        pickerView.setSelectOptions(indexOfServer(servers, selectId));

        unitText.setText(unitName);
        finishText.setText(activity.getString(R.string.ok));
        cancelText.setText(activity.getString(R.string.cancel));
        pickerView.show();
    }
}
