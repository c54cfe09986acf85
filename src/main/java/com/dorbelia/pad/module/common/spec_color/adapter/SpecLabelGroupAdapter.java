/*
 * Adapts the tablet label-group list, where each group row holds a nested grid of
 * PadProdSpecColorAdapter tiles. The row holder sets its margins and spacing once. bindStatus
 * shows a selection icon only in viewMode 3, while bindSpecList builds a fresh child adapter on
 * each bind. Child events are passed on to the group listener together with the group position.
 */
package com.dorbelia.pad.module.common.spec_color.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.adapter.ProdLabelGroupAdapter;
import com.dorbelia.biz.product.adapter.ProdSpecColorAdapter;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

/**
 * PAD 规格/颜色，标签组列表适配器
 */
public class SpecLabelGroupAdapter extends ProdLabelGroupAdapter {

    public SpecLabelGroupAdapter(Context context, int viewMode, boolean cameraVisible, List<ProdSpecTmplLabelGroupVO> labelGroups) {
        super(context, viewMode, cameraVisible, labelGroups);
    }

    @Override
    public ProdLabelGroupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LabelGroupViewHolder(LayoutInflater.from(context).inflate(2131494189, parent, false));
    }

    class LabelGroupViewHolder extends ProdLabelGroupAdapter.ViewHolder {

        public LabelGroupViewHolder(@NonNull View itemView) {
            super(itemView);

            // The decoration is added only when none is present, so item offsets are not applied
            // twice.
            if (specListView.getItemDecorationCount() == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) specListView.getLayoutParams();
                // Spec rows get no side margin and color rows get 20dp on each side; both get 10dp
                // at the bottom.
                if (useSpecTmpl) {
                    layoutParams.setMargins(DensityUtils.toPxInt(context, 0.0F), 0, DensityUtils.toPxInt(context, 0.0F), DensityUtils.toPxInt(context, 10.0F));
                } else {
                    layoutParams.setMargins(DensityUtils.toPxInt(context, 20.0F), 0, DensityUtils.toPxInt(context, 20.0F), DensityUtils.toPxInt(context, 10.0F));
                }
                specListView.addItemDecoration(new SpecListSpacingDecoration(useSpecTmpl));
            }
        }

        @Override
        public void bindStatus(int position, ProdSpecTmplLabelGroupVO labelGroup) {
            // The status icon stays hidden unless viewMode is 3.
            ivProdLabelStatus.setVisibility(View.GONE);

            // Its background follows the group's localSelected, and a click reports this group's
            // position captured at bind time.
            if (viewMode == 3) {
                ivProdLabelStatus.setVisibility(View.VISIBLE);
                if (labelGroup.getLocalSelected()) {
                    ivProdLabelStatus.setBackgroundResource(2131624272);
                } else {
                    ivProdLabelStatus.setBackgroundResource(2131624304);
                }
                ivProdLabelStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onStatusClick(position);
                    }
                });
            }
        }

        @Override
        public void bindSpecList(int position, ProdSpecTmplLabelGroupVO labelGroup) {
            // Each bind creates a new child adapter and grid layout manager, with 3 columns for
            // specs and 4 for colors. The spec or color list of the group is passed in, and the
            // group's viewMode becomes the child's mode.
            List<ProdSpecVOSubmit> specList = useSpecTmpl
                    ? labelGroup.getProdSpecTmplVOs()
                    : labelGroup.getProdColorTmplVOs();
            ProdSpecColorAdapter specAdapter = new PadProdSpecColorAdapter(context, useSpecTmpl, viewMode, specList);
            // Dimension names show only for colors, and units show only when readOnly is set.
            specAdapter.setShowDimName(!useSpecTmpl);
            specAdapter.setShowUnit(readOnly);
            specListView.setLayoutManager(new GridLayoutManager(context, useSpecTmpl ? 3 : 4));
            specListView.setAdapter(specAdapter);
            // Spec tiles never show photos, while color tiles follow showImage; sequence numbers
            // follow selectable.
            specAdapter.setPhotoVisible(useSpecTmpl ? false : showImage);
            specAdapter.setSeqVisible(selectable);
            // Each callback adds the group position so the outer listener knows which group the
            // child index belongs to.
            specAdapter.setListener(new ProdSpecColorAdapter.OnSpecColorActionListener() {
                @Override
                public void onPhotoClick(int itemPosition) {
                    listener.onSpecChildClick(position, itemPosition);
                }

                // Long clicks on a tile are ignored.
                @Override
                public void onItemLongClick(int position) {

                }

                @Override
                public void onItemClick(int itemPosition) {
                    listener.onSpecClick(position, itemPosition);
                }

                @Override
                public void onAddClick() {
                    listener.onSpecAddClick(position);
                }
            });
        }
    }

    /**
     * Spec tiles get 20dp on the left and right, while color tiles get 10dp on the left only;
     * every tile gets 10dp below. Example: inside a color row's 20dp margins, each tile adds
     * another 10dp on its left.
     */
    public class SpecListSpacingDecoration extends RecyclerView.ItemDecoration {

        private boolean useSpecTmpl;

        public SpecListSpacingDecoration(boolean useSpecTmpl) {
            this.useSpecTmpl = useSpecTmpl;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (useSpecTmpl) {
                outRect.left = DensityUtils.toPxInt(context, 20.0F);
                outRect.right = DensityUtils.toPxInt(context, 20.0F);
            } else {
                outRect.left = DensityUtils.toPxInt(context, 10.0F);
            }
            outRect.bottom = DensityUtils.toPxInt(context, 10.0F);
        }
    }
}
