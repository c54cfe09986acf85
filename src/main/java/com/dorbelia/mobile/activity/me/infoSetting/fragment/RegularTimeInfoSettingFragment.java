/*
 * Edits a list of InfoSettingVO push settings: whether each item goes to system and to phone, a
 * delayed push time per item with a global default, and a list of day offsets stored as numeric
 * strings. setData hands the list to a MessageSettingAdapter and registers the fragment as its
 * check, point and content listener. Those callbacks open an HourPicker, a PushDaySelectDialog or
 * a SpecColorOperateDialog, write the results straight into the shared list, and then call
 * notifyDataSetChanged. setData uses the bound views and the attached activity, so it must run
 * after onCreateView and before any callback fires.
 */
package com.dorbelia.mobile.activity.me.infoSetting.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorbelia.biz.product.view.SpecColorOperateDialog;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.infoSetting.adapter.MessageSettingAdapter;
import com.dorbelia.mobile.activity.me.infoSetting.adapter.PushTimePointAdapter;
import com.dorbelia.mobile.activity.me.infoSetting.bean.InfoSettingVO;
import com.dorbelia.mobile.component.HourPicker;
import com.dorbelia.mobile.view.TipPopup;
import com.dorbelia.mobile.view.dialog.PushDaySelectDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

import java.util.List;

public class RegularTimeInfoSettingFragment extends Fragment implements MessageSettingAdapter.CheckChangeListener, PushTimePointAdapter.PointClickListener, MessageSettingAdapter.ContentClickListener {
    @BindView(R.id.info_setting_list)
    RecyclerView infoSettingList;
    @BindView(R.id.default_push_time_tile)
    TextView defaultPushTimeTitle;
    @BindView(R.id.default_push_time)
    TextView defaultPushTime;
    @BindView(R.id.default_time_layout)
    LinearLayout defaultTimeLayout;
    @BindView(R.id.tip_window_2)
    TextView tipWindow2;
    @BindView(R.id.tip_window)
    TextView tipWindow;
    @BindView(R.id.icon_tip_regular)
    ImageView iconTipRegular;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private MessageSettingAdapter adapter;
    /**
     * The same list object the caller passed to setData, so every edit made here is visible to the
     * caller without copying.
     */
    private List<InfoSettingVO> infoSettings;
    private Activity activity;
    private HourPicker delayTimePicker;
    private PushDaySelectDialog daySelectDialog;
    private SpecColorOperateDialog specColorDialog;
    private TipPopup tipPopup;
    /**
     * True while the tip popup is open, so repeated taps do not show it twice. The dismiss
     * listener and onDestroyView reset it.
     */
    boolean tipShowing = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_regular_time_info_setting, null);
        // Binding must come before initTipWindow, which uses tipWindow2 and iconTipRegular.
        unbinder = ButterKnife.bind(this, root);
        initTipWindow();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The popup was anchored to the old icon view, so it is dropped. The flag is reset so that
        // a popup built for the new view can show.
        tipPopup = null;
        tipShowing = false;
        if (null != delayTimePicker) {
            delayTimePicker.release();
        }
    }

    @OnClick(R.id.default_push_time)
    public void onViewClicked() {
        // A position of -1 tells showDelayPicker to edit the global default rather than one item.
        showDelayPicker(-1);
    }

    @Override
    public void onAddClick(int position) {
        // A new offset starts at day 0. The subPosition of -1 is not read when isNew is true.
        showDaySelector(0, true, position, -1);
    }

    /**
     * Reads the on-screen text, which setData and the default-time picker keep in step with the
     * items.
     */
    public String getDefaultPushTime() {
        return defaultPushTime.getText().toString();
    }

    public void setData(List<InfoSettingVO> data) {
        infoSettings = data;
        // The default is taken from the first item's global delayed time. An empty list leaves the
        // text as it was.
        if (infoSettings.size() > 0) {
            defaultPushTime.setText(infoSettings.get(0).getGlobalDelayedTime());
        }
        // A fresh adapter and layout manager are installed on every call, replacing any earlier
        // ones.
        adapter = new MessageSettingAdapter(activity, infoSettings);
        adapter.setCheckChangeListener(this);
        adapter.setPointClickListener(this);
        adapter.setContentClickListener(this);
        infoSettingList.setLayoutManager(new LinearLayoutManager(activity));
        infoSettingList.setAdapter(adapter);
        updateDefaultTimeVisibility();
    }

    @Override
    public void onCheckChanged(int position, int id, boolean isSelect) {
        // Unchecking system also clears mobile, so this path never leaves phone push on with
        // system off. Checking phone copies the current default time into that item; for example,
        // a default of "9" becomes the item's delayed time.
        if (id == R.id.check_box_system) {
            infoSettings.get(position).setSystem(isSelect);
            if (!isSelect) {
                infoSettings.get(position).setMobile(false);
            }
        } else if (id == R.id.check_box_phone) {
            infoSettings.get(position).setMobile(isSelect);
            if (isSelect) {
                infoSettings.get(position).setDelayedTime(defaultPushTime.getText().toString());
            }
        }
        // Visibility is recomputed before the redraw because either flag change can empty the
        // phone or system side.
        updateDefaultTimeVisibility();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPointClick(int subPosition, int position) {
        // The dialog is built once and reused, so the title divider is hidden only on first
        // creation.
        if (null == specColorDialog) {
            specColorDialog = new SpecColorOperateDialog(activity, R.style.spec_color_edit_dialog);
            // hide the system dialog title divider
            int divierId = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = specColorDialog.findViewById(divierId);
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        specColorDialog.show();
        // Both listeners are replaced on every click so that they capture this call's position and
        // subPosition, not those of an earlier tap.
        specColorDialog.setDeleteOption(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specColorDialog.dismiss();
                showDeleteConfirm(subPosition, position);
            }
        }, getString(R.string.delete));
        specColorDialog.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specColorDialog.dismiss();
                // Conditions are stored as strings and parsed back to int here; a non-numeric
                // entry would throw NumberFormatException.
                showDaySelector(Integer.valueOf(infoSettings.get(position).getConditions().get(subPosition)), false, position, subPosition);
            }
        });
    }

    private void showDeleteConfirm(final int subPosition, final int position) {
        // The confirmation text is formatted now from the entry still in the list. Removal by
        // index happens only when the dialog's click listener runs.
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoSettings.get(position).getConditions().remove(subPosition);
                adapter.notifyDataSetChanged();
            }
        }, getString(R.string.delete_day_confirm_tip, formatDelayText(infoSettings.get(position).getConditions().get(subPosition)))).show();
    }

    @Override
    public void onContentClick(int position) {
        showDelayPicker(position);
    }

    /**
     * day seeds the dialog, and the item's existing offsets are passed in with it. On confirm, a
     * new day is appended to the end, while an edit replaces the entry at subPosition; both are
     * stored as String.valueOf(day).
     */
    private void showDaySelector(int day, final boolean isNew, final int position, final int subPosition) {
        if (null == daySelectDialog) {
            daySelectDialog = new PushDaySelectDialog(activity, null);
        }
        daySelectDialog.show();
        daySelectDialog.setNew(isNew);
        daySelectDialog.setDay(day);
        daySelectDialog.setExistingDays(infoSettings.get(position).getConditions());
        daySelectDialog.setListener(new PushDaySelectDialog.OnDaySelectedListener() {
            @Override
            public void onDaySelected(Dialog dialog, boolean confirmed, int day) {
                if (confirmed) {
                    if (isNew) {
                        infoSettings.get(position).getConditions().add(String.valueOf(day));
                    } else {
                        infoSettings.get(position).getConditions().set(subPosition, String.valueOf(day));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * With position -1 the picker starts at the default time, and a choice overwrites every item's
     * delayed time as well as the default text, replacing any per-item choices. Any other position
     * edits only that item.
     */
    private void showDelayPicker(final int position) {
        if (null == delayTimePicker) {
            delayTimePicker = new HourPicker();
            delayTimePicker.init(getActivity());
        }
        delayTimePicker.show();
        delayTimePicker.selectHour(position == -1 ? defaultPushTime.getText().toString() : infoSettings.get(position).getDelayedTime());
        delayTimePicker.setListener(new HourPicker.HourSelectListener() {
            @Override
            public void onHourSelected(String hour) {
                if (position == -1) {
                    for (InfoSettingVO info : infoSettings) {
                        info.setDelayedTime(hour);
                    }
                    defaultPushTime.setText(hour);
                } else {
                    infoSettings.get(position).setDelayedTime(hour);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    // the default time row is shown only when some item pushes to phone and some to system
    private void updateDefaultTimeVisibility() {
        // For example, items {system on, mobile off} and {system on, mobile on} clear both flags,
        // so the row shows. If no item has mobile set, noPush stays true and the row is hidden.
        boolean noPush = true;
        boolean noSystem = true;
        for (InfoSettingVO vo : infoSettings) {
            if (vo.isMobile()) {
                noPush = false;
            }
            if (vo.isSystem()) {
                noSystem = false;
            }
        }
        if (noPush || noSystem) {
            defaultTimeLayout.setVisibility(View.GONE);
        } else {
            defaultTimeLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The sign of the offset picks the text. -2 gives delay_day + "2" + day_string, 3 gives
     * forward_day + "3" + day_string, and 0 gives today. A non-numeric string throws
     * NumberFormatException.
     */
    private String formatDelayText(String day) {
        int delay = Integer.valueOf(day);
        if (delay < 0) {
            return activity.getString(R.string.delay_day) + Math.abs(delay) + activity.getString(R.string.day_string);
        } else if (delay > 0) {
            return activity.getString(R.string.forward_day) + delay + activity.getString(R.string.day_string);
        } else {
            return activity.getString(R.string.today);
        }
    }

    /**
     * The inline tip text is set at once, while the popup is built lazily on the first tap and
     * reused after that.
     */
    private void initTipWindow() {
        tipWindow2.setText(R.string.push_time_tip);
        iconTipRegular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == tipPopup) {
                    tipPopup = new TipPopup(activity, iconTipRegular, getString(R.string.push_time_tip));
                    tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tipShowing = false;
                            // The icon is disabled for 200 ms after dismissal, so a tap that lands
                            // in that window is ignored instead of reopening the tip straight
                            // away.
                            iconTipRegular.setEnabled(false);
                            iconTipRegular.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    iconTipRegular.setEnabled(true);
                                }
                            }, 200);
                        }
                    });
                }
                if (!tipShowing) {
                    tipShowing = true;
                    tipPopup.showTip();
                }
            }
        });
    }
}
