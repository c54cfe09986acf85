/*
 * RecyclerView adapter that shows one row per label group, made of a header (name, favourite icon
 * and selection status) and a nested three-column grid of spec or colour entries drawn by
 * ProdSpecColorAdapter. viewMode decides which header parts appear and which clicks are wired, and
 * useSpecTmpl picks the spec list over the colour list. Every click goes to LabelGroupListener
 * with the group's position, plus the entry index for nested clicks. The setters for groups,
 * readOnly and selectable rebind every row so the change shows at once.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;

import java.util.List;

public class ProdLabelGroupAdapter extends RecyclerView.Adapter<ProdLabelGroupAdapter.ViewHolder> {
    protected Context context;
    protected List<ProdSpecTmplLabelGroupVO> labelGroups;
    /**
     * Click handlers call this without a null check, so it has to be set before any row can be
     * clicked.
     */
    protected LabelGroupListener listener;
    /**
     * ViewHolder compares it with the values 1, 2, 3, 5 and 6, and any other value gets the
     * default header behaviour.
     */
    protected int viewMode;
    protected boolean showImage;
    protected boolean useSpecTmpl;
    protected boolean selectable = false;

    protected boolean readOnly = false;

    public ProdLabelGroupAdapter(Context context, int viewMode, boolean useSpecTmpl, List<ProdSpecTmplLabelGroupVO> labelGroups) {
        this.context = context;
        this.labelGroups = labelGroups;
        this.viewMode = viewMode;
        this.useSpecTmpl = useSpecTmpl;
        // Read once from the cached owner, so a later change to the image flag only shows in a new
        // adapter.
        showImage = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner().getOwnerItemVO().isImgFlag();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ProdLabelGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.prod_list_view_label_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // labelGroups must not be null, or this throws.
        return labelGroups.size();
    }

    public void setLabelGroups(List<ProdSpecTmplLabelGroupVO> labelGroups) {
        this.labelGroups = labelGroups;
        notifyDataSetChanged();
    }

    /**
     * readOnly is passed to each nested adapter as its unit visibility on the next bind.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    public void setListener(LabelGroupListener listener) {
        this.listener = listener;
    }

    /**
     * selectable is passed to each nested adapter as its sequence visibility on the next bind.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_prod_label_name)
        protected TextView tvProdLabelName;
        @BindView(R.id.iv_prod_label_status)
        protected ImageView ivProdLabelStatus;
        @BindView(R.id.iv_prod_fav)
        protected ImageView ivProdFavView;
        @BindView(R.id.rv_prod_spec)
        protected RecyclerView specListView;
        @BindView(R.id.ll_prod_label_group)
        protected LinearLayout labelGroupContainerView;
        @BindView(R.id.view_only_show_dialog)
        View view_only_show_dialog;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindFavorite(final int position, ProdSpecTmplLabelGroupVO labelGroup) {
            // Hidden first because holders are recycled, so an icon shown for an earlier row would
            // otherwise stay visible.
            ivProdFavView.setVisibility(View.GONE);
            if (viewMode == 5) {
                ivProdFavView.setVisibility(View.VISIBLE);
                if (labelGroup.isDefaultFlag()) {
                    ivProdFavView.setImageResource(R.mipmap.icon_fav_selected);
                } else {
                    ivProdFavView.setImageResource(R.mipmap.icon_fav);
                }
                ivProdFavView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time is what the listener receives.
                        listener.onFavoriteClick(position);
                    }
                });
            }
        }

        public void bindLabelName(final int position, ProdSpecTmplLabelGroupVO labelGroup) {
            labelGroupContainerView.setVisibility(View.VISIBLE);
            tvProdLabelName.setText(labelGroup.getName());
            // Mode 3 shows a grey name with no click handler, and every other mode shows a blue,
            // clickable name that passes view_only_show_dialog as the anchor view.
            if (viewMode == 3) {
                tvProdLabelName.setTextColor(context.getResources().getColor(R.color.color_444444));
            } else {
                tvProdLabelName.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
                tvProdLabelName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onLabelNameClick(view_only_show_dialog, position);
                    }
                });
            }
        }

        public void bindStatus(final int position, ProdSpecTmplLabelGroupVO labelGroup) {
            // Reset for recycled holders, and only mode 3 shows the selection icon, which reflects
            // getLocalSelected.
            ivProdLabelStatus.setVisibility(View.GONE);
            if (viewMode == 3) {
                ivProdLabelStatus.setVisibility(View.VISIBLE);
                if (labelGroup.getLocalSelected()) {
                    ivProdLabelStatus.setBackgroundResource(R.drawable.ic_check_icon);
                } else {
                    ivProdLabelStatus.setBackgroundResource(R.mipmap.radio_unselected);
                }
                ivProdLabelStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onStatusClick(position);
                    }
                });
            }
        }

        public void bindSpecList(final int position, ProdSpecTmplLabelGroupVO labelGroup) {
            // Spec entries when useSpecTmpl is true, colour entries otherwise.
            List<ProdSpecVOSubmit> specVOList = useSpecTmpl ? labelGroup.getProdSpecTmplVOs()
                    : labelGroup.getProdColorTmplVOs();
            // A new nested adapter is built on every bind, so no state of the nested list is kept
            // between binds.
            ProdSpecColorAdapter adapter = new ProdSpecColorAdapter(
                    context, useSpecTmpl, viewMode, specVOList);
            adapter.setShowDimName(!useSpecTmpl);
            adapter.setShowUnit(readOnly);
            specListView.setLayoutManager(new GridLayoutManager(context, 3));
            specListView.setAdapter(adapter);
            // Photos appear only in colour lists, and only when the owner's image flag was set at
            // construction.
            adapter.setPhotoVisible(useSpecTmpl ? false : showImage);
            adapter.setSeqVisible(selectable);
            // Nested events are forwarded with the group position added, and long clicks are
            // ignored.
            adapter.setListener(new ProdSpecColorAdapter.OnSpecColorActionListener() {
                @Override
                public void onItemClick(int vi) {
                    listener.onSpecClick(position, vi);
                }

                @Override
                public void onItemLongClick(int vi) {
                }

                @Override
                public void onAddClick() {
                    listener.onSpecAddClick(position);
                }

                @Override
                public void onPhotoClick(int vi) {
                    listener.onSpecChildClick(position, vi);
                }
            });
        }

        public void bind(final int position) {
            ProdSpecTmplLabelGroupVO labelGroup = labelGroups.get(position);
            // A null group leaves the holder as it was and adds no click handlers.
            if (labelGroup != null) {
                // these view modes show only the spec list, without the label header
                if (viewMode == 1 || viewMode == 2 || viewMode == 6) {
                    this.labelGroupContainerView.setVisibility(View.GONE);
                } else {
                    bindLabelName(position, labelGroup);
                    bindFavorite(position, labelGroup);
                    bindStatus(position, labelGroup);
                }
                bindSpecList(position, labelGroup);
            }
        }
    }

    /**
     * position is the label group's index in labelGroups, and vi is the entry index inside that
     * group's nested list.
     */
    public interface LabelGroupListener {

        void onFavoriteClick(int position);

        void onStatusClick(int position);

        void onSpecClick(int position, int vi);

        void onLabelNameClick(View anchorView, int position);

        void onSpecChildClick(int position, int vi);

        void onSpecAddClick(int position);
    }

}
