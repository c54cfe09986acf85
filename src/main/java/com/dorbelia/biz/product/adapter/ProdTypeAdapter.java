/*
 * Lists product types with a name, an optional remark, an arrow for non-leaf entries, and
 * selection states for purchase, sale and cloud-shop display. setProdTypes sorts the given list
 * with PinyinComparator and removes entries hidden from the current role before it stores and
 * redraws. getView binds each row: it colors the selected id, shows a client-classify summary when
 * enabled, and forwards clicks on the row's layouts to ProdTypeListener with the row position. The
 * other setters only store flags and never redraw, so their effect appears at the next bind.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.service.IBuildConfigService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.productTypeLayout.PinyinComparator;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ProdTypeAdapter extends BaseListAdapter<ProdTypeVO> {

    /**
     * Parsed as a long and compared with each item's id. While it is null or empty, getView leaves
     * the name color as the view already had it.
     */
    protected String selectedId;
    private ProdTypeListener listener;
    /**
     * Shows or hides the whole radio container on each bind.
     */
    private boolean radioContainerShown;
    private boolean showClientClassify;
    /**
     * Changes which flag decides whether a row's client-classify line appears, and shows or hides
     * the cloud-shop switch.
     */
    private boolean showCloudShop;

    public ProdTypeAdapter(Context context, List<ProdTypeVO> list, int listViewRowLayout) {
        super(context, list, listViewRowLayout);
    }

    class ProdTypeViewHolder {
        TextView nameView;
        TextView contentView;
        TextView openView;
        TextView forbidView;
        TextView cloudView;
        ImageView forbidIcon;
        ImageView openIcon;
        SelectRadio cloudRadio;
        ImageView arrowIcon;
        LinearLayout machiningRadioLayout;
        LinearLayout groupRadioLayout;
        View radioContainer;
        LinearLayout clientClassifyLayout;
        TextView clientClassifyContent;
        LinearLayout showCloudShopLayout;
    }

    /**
     * Returns true when the list is null or empty, or when no entry has its select flag set. For
     * example, flags [false, false] give true and [false, true] give false.
     */
    private boolean hasNoSelectedClientClassify(ProdTypeVO item) {
        if (item.getClientClassifies() == null || item.getClientClassifies().isEmpty()) {
            return true;
        }
        for (ClientClassifyVO vo : item.getClientClassifies()) {
            if (vo.isSelectFlag()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Users for whom RoleManager's isLaoBan returns true see every entry. For others, holding role
     * "superPurchaseStaff" or "purchaseStaff" drops entries that cannot be sold, and isCaiGou
     * drops entries that cannot be purchased. The second test runs on entries the first keeps, so
     * with both roles an item that can be sold but not purchased is still removed.
     */
    public void setProdTypes(List<ProdTypeVO> prodTypes) {
        boolean hasPermission = RoleManager.getInstance().isLaoBan();
        boolean validSuperPurchase = false;
        boolean isPurchase = false;
        if (!hasPermission) {
            validSuperPurchase = RoleManager.getInstance().isRoles("superPurchaseStaff", "purchaseStaff");
            boolean caigou = RoleManager.getInstance().isCaiGou();
            if (caigou) {
                isPurchase = true;
            }
        }
        // A list of zero or one entry is already in order, so sorting is skipped.
        if (prodTypes != null && prodTypes.size() > 1) {
            Collections.sort(prodTypes, new PinyinComparator());
        }

        if (prodTypes != null) {
            // Iterator.remove lets entries be dropped during the walk without a
            // ConcurrentModificationException. This changes the caller's own list, so that list
            // must support removal.
            Iterator<ProdTypeVO> iterator = prodTypes.iterator();
            while (iterator.hasNext()) {
                ProdTypeVO it = iterator.next();
                if (validSuperPurchase && !it.isCanSale()) {
                    iterator.remove();
                } else if (isPurchase && !it.isCanPurchase()) {
                    iterator.remove();

                }
            }
        }
        // A null list is stored as given, and getView then returns rows unbound.
        this.items = prodTypes;
        notifyDataSetChanged();
    }

    public void setListener(ProdTypeListener listener) {
        this.listener = listener;
    }

    public void setRadioContainerShown(boolean radioContainerShown) {
        this.radioContainerShown = radioContainerShown;
    }

    public void setClientClassifyShown(boolean shown) {
        showClientClassify = shown;
    }

    public void setSelectedId(String id) {
        this.selectedId = id;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for default-flag entries and 0 for the rest. Both types are built from the
        // same layout in getView.
        return items.get(position).isDefaultFlag() ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProdTypeViewHolder prodViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_classify, null);
            prodViewHolder = new ProdTypeViewHolder();
            prodViewHolder.nameView = convertView.findViewById(R.id.tv_name);
            prodViewHolder.contentView = convertView.findViewById(R.id.tv_content);
            prodViewHolder.openView = convertView.findViewById(R.id.tv_open);
            prodViewHolder.forbidView = convertView.findViewById(R.id.tv_forbid);
            prodViewHolder.forbidIcon = convertView.findViewById(R.id.iv_forbid);
            prodViewHolder.openIcon = convertView.findViewById(R.id.iv_open);
            prodViewHolder.cloudView = convertView.findViewById(R.id.tv_cloud);
            prodViewHolder.cloudRadio = convertView.findViewById(R.id.iv_cloud);
            prodViewHolder.arrowIcon = convertView.findViewById(R.id.iv_arrow_right);
            prodViewHolder.showCloudShopLayout = convertView.findViewById(R.id.ll_showcloud_shop);
            prodViewHolder.groupRadioLayout = convertView.findViewById(R.id.ll_group_radiobutton);
            prodViewHolder.machiningRadioLayout = convertView.findViewById(R.id.ll_machining_radiobutton);
            prodViewHolder.radioContainer = convertView.findViewById(R.id.radio_container);
            prodViewHolder.clientClassifyLayout = convertView.findViewById(R.id.classify_client_layout);
            prodViewHolder.clientClassifyContent = convertView.findViewById(R.id.classify_client_content);
            convertView.setTag(prodViewHolder);
        } else {
            prodViewHolder = (ProdTypeViewHolder)convertView.getTag();
        }
        // The font for the build type is applied to the whole row tree on every bind, new or
        // recycled. The build type comes from the IBuildConfigService found through
        // ServiceLocator.
        if (convertView instanceof ViewGroup) {
            ViewUtils.applyFontToTree(context, (ViewGroup)convertView,
                    ServiceLocator.getInstance().getService(IBuildConfigService.class).getBuildType());
        }
        // The row is returned before any text or handler is set, so a recycled view keeps its
        // earlier content.
        if (items == null || items.get(position) == null) {
            return convertView;
        }
        if (!TextUtils.isEmpty(items.get(position).getName())) {
            prodViewHolder.nameView.setText(items.get(position).getName());
        } else {
            prodViewHolder.nameView.setText("");
        }
        // For example, with selectedId "42" the item whose id is 42 gets color_00A6F5 and every
        // other item gets color_333333. selectedId must be a string that Long.valueOf can parse.
        if (!TextUtils.isEmpty(selectedId)) {
            prodViewHolder.nameView.setTextColor(context.getResources().getColor(
                    Long.valueOf(selectedId).longValue() == items.get(position).getId() ? R.color.color_00A6F5 : R.color.color_333333));
        }
        if (TextUtils.isEmpty(items.get(position).getRemark())) {
            prodViewHolder.contentView.setVisibility(View.GONE);
        } else {
            prodViewHolder.contentView.setVisibility(View.VISIBLE);
            prodViewHolder.contentView.setText(items.get(position).getRemark());
        }
        // Only non-leaf entries show the arrow.
        prodViewHolder.arrowIcon.setVisibility(items.get(position).isLeaf() ? View.GONE : View.VISIBLE);
        // The position is kept in the tag and read back in onClick, so the handler reports the
        // row's latest position.
        prodViewHolder.machiningRadioLayout.setTag(position);
        prodViewHolder.machiningRadioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMachiningClick((int) v.getTag());
            }
        });
        prodViewHolder.groupRadioLayout.setTag(position);
        prodViewHolder.groupRadioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onGroupClick((int) v.getTag());
            }
        });
        prodViewHolder.showCloudShopLayout.setTag(position);
        prodViewHolder.showCloudShopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCloudShopClick((int) v.getTag());
            }
        });
        if (radioContainerShown) {
            prodViewHolder.radioContainer.setVisibility(View.VISIBLE);
        } else {
            prodViewHolder.radioContainer.setVisibility(View.GONE);
        }

        if (showCloudShop) {
            prodViewHolder.showCloudShopLayout.setVisibility(View.VISIBLE);
        } else {
            prodViewHolder.showCloudShopLayout.setVisibility(View.GONE);
        }

        // The line appears only when enabled and the entry is allowed for the current mode: sale
        // outside cloud-shop mode, and shop display inside it. Its text is the "all" string when
        // every client classify is allowed, empty when none is selected, and the "part of" string
        // otherwise.
        if (showClientClassify) {
            if ((!showCloudShop && items.get(position).isCanSale()) || (showCloudShop && items.get(position).isCanShopDisplay())) {
                prodViewHolder.clientClassifyLayout.setVisibility(View.VISIBLE);
                if (items.get(position).isCanAllClientClassify()) {
                    prodViewHolder.clientClassifyContent.setText(R.string.product_classify_all);
                } else if (hasNoSelectedClientClassify(items.get(position))) {
                    prodViewHolder.clientClassifyContent.setText("");
                } else {
                    prodViewHolder.clientClassifyContent.setText(R.string.product_classify_client_part_of);
                }
                prodViewHolder.clientClassifyLayout.setTag(position);
                // The click handler is attached only while the line is visible; a hidden line
                // keeps any handler from an earlier bind.
                prodViewHolder.clientClassifyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onClientClassifyClick((int) v.getTag());
                    }
                });
            } else {
                prodViewHolder.clientClassifyLayout.setVisibility(View.GONE);
            }
        } else {
            prodViewHolder.clientClassifyLayout.setVisibility(View.GONE);
        }

        // Each selected state is set on every bind, so recycled rows always match the entry.
        // forbidIcon follows canPurchase, openIcon follows canSale and cloudRadio follows
        // canShopDisplay.
        prodViewHolder.forbidIcon.setSelected(items.get(position).isCanPurchase());
        prodViewHolder.openIcon.setSelected(items.get(position).isCanSale());
        prodViewHolder.cloudRadio.setSelected(items.get(position).isCanShopDisplay());
        return convertView;
    }

    public void setShowCloudShop(boolean showCloudShop) {
        this.showCloudShop = showCloudShop;
    }

    /**
     * Each callback gets the adapter position of the row whose layout was clicked.
     */
    public interface ProdTypeListener {
        void onMachiningClick(int position);

        void onGroupClick(int position);

        void onClientClassifyClick(int position);

        void onCloudShopClick(int position);
    }

}
