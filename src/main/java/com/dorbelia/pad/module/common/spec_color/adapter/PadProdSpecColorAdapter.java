/*
 * Spec/color tile adapter for the tablet layout, with view type 1 for the add tile and type 2 for
 * a spec or color tile. Each holder reads parent fields such as initFlag, photoVisible, mode and
 * listener. initFlag and photoVisible are read once in the constructor, so they must be set before
 * views are created. Later changes do not reach existing holders.
 */
package com.dorbelia.pad.module.common.spec_color.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.adapter.ProdSpecColorAdapter;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.pad.R;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

public class PadProdSpecColorAdapter extends ProdSpecColorAdapter {

    public PadProdSpecColorAdapter(Context context, boolean cameraVisible, int mode, List<ProdSpecVOSubmit> items) {
        super(context, cameraVisible, mode, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add tile needs no per-position binding because PadAddViewHolder sets it up in its
        // constructor. Content tiles subtract getExtraCount so that positions taken by leading
        // extra tiles do not shift the index into items.
        if (getItemViewType(position) == 1) {

        } else if (getItemViewType(position) == 2) {
            ((SpecColorViewHolder) holder).bind(position - getExtraCount());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new PadAddViewHolder(LayoutInflater.from(context).inflate(2131494059, parent, false));
        } else if (viewType == 2) {
            return new SpecColorViewHolder(LayoutInflater.from(context).inflate(2131494187, parent, false));
        }

        return null;
    }

    /**
     * The photo is full width and 90dp tall. The name view is 40dp with up to two lines and side
     * padding when initFlag is set, and otherwise 28dp with a 6dp top margin. The existing layout
     * params are changed in place.
     */
    public class SpecColorViewHolder extends ContentViewHolder {
        public SpecColorViewHolder(@NonNull View itemView) {
            super(itemView);

            colorPhotoView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.toPx(context, 90.0F)));

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) specColorNameView.getLayoutParams();
            layoutParams.height = DensityUtils.toPx(context, initFlag ? 40.0F : 28.0F);
            if(!initFlag) {
                layoutParams.setMargins(0, DensityUtils.toPx(context, 6.0F), 0, 0);
            } else {
                specColorNameView.setMaxLines(2);
                // setPadding takes raw pixels, unlike the dp values converted with DensityUtils
                // above.
                specColorNameView.setPadding(10, 0, 10, 0);
            }
            specColorNameView.setBackground(context.getResources().getDrawable(2131230888));

            seqNumberView.setBackgroundResource(2131230933);
        }

        @Override
        public void bind(int position) {
            super.bind(position);

            ProdSpecVOSubmit item = items.get(position);
            if (item != null) {
                // Only in mode 3, mode 4 or styleDefault do the name's text color and background
                // follow localSelected; other modes keep what super.bind and the constructor set.
                if (mode == 3 || mode == 4 || mode == styleDefault) {
                    specColorNameView.setTextColor(context.getResources().getColor(item.getLocalSelected() ? 2131099724 : 2131099737));
                    specColorNameView.setBackground(context.getResources().getDrawable(item.getLocalSelected() ? 2131230855 : 2131230888));
                }

            }
        }
    }

    /**
     * The add tile shows the picture variant with text when photoVisible is true, and a plain
     * icon otherwise. Its height follows the same initFlag rule as the name view so both tiles
     * line up.
     */
    public class PadAddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_color_add_with_pic)
        RoundAngleImageView rlColorAddWithPic;
        @BindView(R.id.iv_prod_color_add)
        ImageView ivProdColorAdd;
        @BindView(R.id.tv_prod_spec_color_add)
        TextView tvProdSpecColorAdd;

        public PadAddViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The picture and text show together when photoVisible is set, and the plain icon
            // shows otherwise.
            rlColorAddWithPic.setVisibility(photoVisible ? View.VISIBLE : View.GONE);
            tvProdSpecColorAdd.setVisibility(photoVisible ? View.VISIBLE : View.GONE);
            ivProdColorAdd.setVisibility(!photoVisible ? View.VISIBLE : View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivProdColorAdd.getLayoutParams();
            layoutParams.height = DensityUtils.toPx(context, initFlag ? 40.0F : 28.0F);
            if(!initFlag) {
                layoutParams.setMargins(0, DensityUtils.toPx(context, 6.0F), 0, 0);
            }

            // A click reaches onAddClick only when a listener has been set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        }
    }
}
