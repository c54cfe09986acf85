/*
 * Base for the preference screens of PreferenceSettingActivity: the fragment's whole view is a
 * RecyclerView whose rows are EventObjects produced by a subclass. Setup flows from onAttach,
 * which stores the activity, to onCreateView, which builds the list and calls setupRecyclerView;
 * that creates the subclass's adapter and runs the first refreshAdapter. Every refresh asks
 * buildPreferenceItems for a new row list, swaps it into the adapter and redraws all rows. The
 * nested holders bind their views through ButterKnife and apply the app font; subclasses choose
 * which holders they create.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.prefersetting.PreferenceSettingActivity;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.util.ArrayList;

public abstract class PreferenceSettingFragment extends BaseHttpFragment {

    protected RecyclerView recyclerView;
    protected PreferenceSettingAdapter adapter;
    /**
     * Set in onAttach by casting the context, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    protected PreferenceSettingActivity activity6;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity6 = (PreferenceSettingActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is created in code, with no layout file, and becomes the fragment's root view.
        recyclerView = new RecyclerView(container.getContext());
        setupRecyclerView(recyclerView);
        return recyclerView;
    }

    public void setupRecyclerView(View view) {
        Context context = getContext();
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, 1, ContextCompat.getColor(context, R.color.color_666666)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created before the first refresh because refreshAdapter writes into
        // adapter.items.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        refreshAdapter();
    }

    protected abstract PreferenceSettingAdapter createAdapter();

    /**
     * Replaces the whole row list and notifies a full data change, so every visible row rebinds
     * with fresh values and listeners; it needs both adapter and activity6 to be set.
     */
    protected void refreshAdapter() {
        adapter.items = buildPreferenceItems();
        adapter.notifyDataSetChanged();
    }

    protected abstract class PreferenceSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty, so the count is 0 until the first refresh assigns a list; refreshAdapter
         * replaces this reference rather than editing the list.
         */
        protected ArrayList<EventObject> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    class PreferenceSettingViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_preference_name)
        TextView name;
        @BindView(R.id.tv_right)
        DateView rightText;

        PreferenceSettingViewHolder1(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class before the font pass;
            // the font is applied only when the row root is a ViewGroup.
            ButterKnife.bind(this, view);
            if (view instanceof ViewGroup) {
                ViewUtils.applyFontToTree(view.getContext(), (ViewGroup) view, "app");
            }
        }
    }

    class PreferenceSettingViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.preference_title)
        TextView name;
        @BindView(R.id.preference_box)
        SelectRadio image;

        PreferenceSettingViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (view instanceof ViewGroup) {
                ViewUtils.applyFontToTree(view.getContext(), (ViewGroup) view, "app");
            }
        }
    }

    class PreferenceSettingViewHolder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.preference_title_3)
        TextView name;
        PreferenceSettingViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (view instanceof ViewGroup) {
                ViewUtils.applyFontToTree(view.getContext(), (ViewGroup) view, "app");
            }
        }
    }

    class PreferenceSettingViewHolder4 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_first)
        LinearLayout llFirst;
        @BindView(R.id.ll_second)
        LinearLayout llSecond;
        @BindView(R.id.radio_first)
        RadioButton radioFirst;
        @BindView(R.id.radio_second)
        RadioButton radioSecond;

        PreferenceSettingViewHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (view instanceof ViewGroup) {
                ViewUtils.applyFontToTree(view.getContext(), (ViewGroup) view, "app");
            }
        }

        /**
         * selectSecond and selectFirst each set both buttons, so exactly one stays checked
         * whatever the previous state.
         */
        public void selectSecond() {
            radioFirst.setChecked(false);
            radioSecond.setChecked(true);
        }

        public void selectFirst() {
            radioFirst.setChecked(true);
            radioSecond.setChecked(false);
        }
    }

    class PreferenceSettingViewHolder5 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_preference_name)
        TextView name;
        @BindView(R.id.tv_add)
        TextView nameAdd;

        PreferenceSettingViewHolder5(View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (view instanceof ViewGroup) {
                ViewUtils.applyFontToTree(view.getContext(), (ViewGroup) view, "app");
            }
        }
    }

    /**
     * ButterKnife.bind in the parent constructor picks the binding by the runtime class, so a
     * ViewHolder6 gets its ViewHolder6 binding, which fills name, image and help.
     */
    class PreferenceSettingViewHolder6 extends PreferenceSettingViewHolder2 {
        @BindView(R.id.iv_yue_tip)
        ImageView help;

        PreferenceSettingViewHolder6(View view) {
            super(view);
        }
    }

    public abstract ArrayList<EventObject> buildPreferenceItems();

    /**
     * Returns false for every event name.
     */
    @Override
    protected boolean isMyEvent(String event) {
        return false;
    }

    /**
     * Ignores every HTTP result.
     */
    @Override
    protected void onResultSuccess(HttpResult result) {

    }

}
