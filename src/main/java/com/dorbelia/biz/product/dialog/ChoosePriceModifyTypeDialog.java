/*
 * Lets the user pick one of three price modification types: on phones as a bottom wheel picker
 * with a dimmed background, on tablets as an undimmed bubble list placed next to an anchor view.
 * Callers set the current type and the listener before showing. onContentReady fills typeNames
 * from three string resources and marks the entry equal to the current type. The confirm button
 * and a tap on a list item both dismiss the dialog and report the full list plus the chosen index.
 * On tablets createConfig uses bubbleWidth as the window width, and only showAnchored sets that
 * field.
 */
package com.dorbelia.biz.product.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.dorbelia.biz.product.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.view.BubbleLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoosePriceModifyTypeDialog extends BaseDialog {

    @BindView(R.id.wheelview)
    WheelView wheelView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created only on tablets; stays null on phones.
     */
    private PriceTypeAdapter priceTypeAdapter;

    /**
     * The order fixes the reported index: 0 is the prod_modify_price_up string, 1
     * prod_modify_price_down and 2 prod_modify_price.
     */
    private List<String> typeNames = new ArrayList<>();

    /**
     * Matched by exact text against typeNames; a null or unmatched value means no wheel
     * preselection and no highlighted row.
     */
    private String currentType;

    public ChoosePriceModifyTypeDialog(Context context) {
        super(context);
    }

    /**
     * Stays 0 until showAnchored runs.
     */
    private int bubbleWidth;

    @Override
    public void showAnchored(View anchor, int yOffset) {
        // The bubble is made wider than the anchor by dip2px(4); for example, a 300 px anchor and
        // a conversion of 4 to 8 px give 308. The offset array moves it by the negative of
        // dip2px(8) on its second axis.
        bubbleWidth = anchor.getWidth() + DensityUtils.dip2px(getContext(), 4);
        super.showAnchoredAt(anchor, yOffset, 25, new int[]{0, -DensityUtils.dip2px(getContext(), 8)});
    }

    /**
     * Returns this so the setters can be chained, as the factory does.
     */
    public ChoosePriceModifyTypeDialog setCurrentType(String currentType) {
        this.currentType = currentType;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_choose_price_modify_type;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onClick(View view) {
        // Cancel only dismisses; the listener is not called.
        if (view.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (view.getId() == R.id.btn_sure) {
            // Dismisses first, then reports the wheel's current item as the index into typeNames.
            dismiss();
            if (typeSelectedListener != null)
                typeSelectedListener.onTypeSelected(typeNames, wheelView.getCurrentItem());
        }
    }

    /**
     * May be null; every call site checks it before use.
     */
    private OnPriceTypeSelectedListener typeSelectedListener;

    public ChoosePriceModifyTypeDialog setOnTypeSelectedListener(OnPriceTypeSelectedListener typeSelectedListener) {
        this.typeSelectedListener = typeSelectedListener;
        return this;
    }

    @BindView(R.id.lay_app)
    View layApp;
    @BindView(R.id.lay_pad)
    View layPad;

    @Override
    public BubbleLayout createWrapperLayout() {
        // Tablets get an arrowless bubble with rounded corners and a centred shadow; phones get
        // null.
        if (DeviceInfoUtils.isPad()) {
            BubbleLayout bubbleLayout = new BubbleLayout(getContext());
            bubbleLayout.setBubbleArrow(false);
            bubbleLayout.setBubbleRadius(DensityUtils.dip2px(context, 4));
            bubbleLayout.setShadowColor(ContextCompat.getColor(context, R.color.color_90B0B0B0));
            bubbleLayout.setLookLength(DensityUtils.dip2px(context, 8));
            bubbleLayout.setLookWidth(DensityUtils.dip2px(context, 18));
            bubbleLayout.setShadowX(0);
            bubbleLayout.setShadowY(0);
            bubbleLayout.setShadowRadius(12);
            bubbleLayout.setBubblePadding(12);
            return bubbleLayout;
        } else {
            return null;
        }
    }

    @Override
    public void onContentReady(View root) {
        typeNames.add(context.getResources().getString(R.string.prod_modify_price_up));
        typeNames.add(context.getResources().getString(R.string.prod_modify_price_down));
        typeNames.add(context.getResources().getString(R.string.prod_modify_price));

        // Phones show the wheel layout and hide the tablet list, and tablets the reverse, so only
        // one of the two pickers is ever filled.
        if (!DeviceInfoUtils.isPad()) {
            layApp.setVisibility(View.VISIBLE);
            layPad.setVisibility(View.GONE);
            wheelView.setLineSpacingMultiplier(1.f);
            wheelView.setCyclic(false);
            wheelView.setAdapter(new ArrayWheelAdapter<>(typeNames));
            // Selects the first name equal to currentType; with no match, the wheel keeps its
            // initial item.
            for (int i = 0; i < typeNames.size(); i++) {
                if (typeNames.get(i).equals(currentType)) {
                    wheelView.setCurrentItem(i);
                    break;
                }
            }

        } else {
            layApp.setVisibility(View.GONE);
            layPad.setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            priceTypeAdapter = new PriceTypeAdapter();
            recyclerView.setAdapter(priceTypeAdapter);

            // The adapter is given the same list the listener later receives, so a row's position
            // is also its index in typeNames.
            priceTypeAdapter.setList(typeNames);
            priceTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Same order as the confirm button: dismiss, then report the tapped position.
                    dismiss();
                    if (typeSelectedListener != null)
                        typeSelectedListener.onTypeSelected(typeNames, position);
                }
            });
        }
    }


    @Override
    protected DialogConfig createConfig() {
        // Tablet: bubbleWidth wide, placed from the top-left corner with no dim. Phone: full
        // width, at the bottom, dimmed.
        if (DeviceInfoUtils.isPad())
            return new DialogConfig().setWidth(bubbleWidth).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.LEFT | Gravity.TOP).setDimEnabled(false);
        else
            return new DialogConfig().setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.BOTTOM).setDimEnabled(true);
    }

    /**
     * An inner class, so convert can read the dialog's currentType.
     */
    public class PriceTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PriceTypeAdapter() {
            super(R.layout.item_choose_price_modify_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.txv_title, item);
            // Rows whose text equals currentType get the highlight colour; all others are set back
            // to white, which a reused row view needs.
            if (item.equals(currentType))
                helper.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.color_E5F6FE));
            else
                helper.itemView.setBackgroundColor(Color.WHITE);

        }
    }

    public interface OnPriceTypeSelectedListener {
        /**
         * Both the list and the index are passed so the caller can look up the chosen name as
         * types.get(currentIndex).
         */
        void onTypeSelected(List<String> types, int currentIndex);
    }
}
