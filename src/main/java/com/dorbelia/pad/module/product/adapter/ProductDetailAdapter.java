/*
 * Feeds a RecyclerView with a product detail page made of one top section, one dimension header
 * row, any number of dimension rows and one remark section, each held as a DimensionState whose
 * dimType (1 to 4) also serves as the view type. rebuildItems builds a new list on a background
 * scheduler from the model's dim list and swaps it into items on the UI thread, after which a
 * callback usually clears the header bind flag and calls notifyDataSetChanged. The top, header and
 * remark holders are created once and reused, while row holders are created as needed. Every
 * registered horizontal scroll view is kept in scrollViews so that onLayoutChanged can copy one
 * view's horizontal scroll to the others. Edits raised by the header and rows come back through
 * listener callbacks that write into the rows' submit objects; the build steps dereference
 * productModel, so setProductData has to be called before any refresh.
 */
package com.dorbelia.pad.module.product.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.mobile.bean.RefreshColumnConfig;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.details.PadProdDimRefreshEvent;
import com.dorbelia.pad.module.product.details.ProductDetailsFragment;
import com.dorbelia.pad.module.product.details.ProductDimHelper;
import com.dorbelia.pad.module.product.details.ProductFormatUtil;
import com.dorbelia.pad.module.product.details.d.DimensionRow;
import com.dorbelia.pad.module.product.details.d.DimensionRowBuilder;
import com.dorbelia.pad.module.product.details.d.DimensionState;
import com.dorbelia.pad.module.product.details.viewbinding.PadProductDetailTopViewBinding;
import com.dorbelia.pad.module.product.details.viewbinding.ProductBaseViewHolder;
import com.dorbelia.pad.module.product.details.viewbinding.ProductDetailDimHeadViewBinding;
import com.dorbelia.pad.module.product.details.viewbinding.ProductDetailDimItemViewBinding;
import com.dorbelia.pad.module.product.details.viewbinding.ProductDetailRemarkViewBinding;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;
import com.dorbelia.pad.widget.view.ViewLayoutListener;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailAdapter extends RecyclerView.Adapter<ProductBaseViewHolder> implements ViewLayoutListener, ProductDetailDimHeadViewBinding.DimHeadListener, ProductDetailDimItemViewBinding.DimItemListener {

    /**
     * Static, so each new adapter overwrites it for all: the constructor sets it to screen height
     * over a 40dp row plus two, e.g. 1600 px high with 40dp = 80 px gives 1600 / 80 + 2 = 22.
     */
    public static int visibleRowCount = 24;
    /**
     * Null until setProductData; the holders created before that receive null.
     */
    private ProdEditViewModel productModel;
    /**
     * Bound to the thread that constructs the adapter; refreshWithDelay posts its 100 ms follow-up
     * rebuild here.
     */
    private Handler handler = new Handler();
    private ProductDetailsFragment detailsFragment;
    private Activity activity;
    /**
     * The same list instance is handed to ProductDimHelper, so rebuilds replace its contents with
     * clear/addAll rather than assigning a new list, keeping the helper's reference current.
     */
    private List<DimensionState> items = new ArrayList<>();
    /**
     * Keys are only added (applyDimSelection) and never removed here; rebuildItems uses them to
     * filter rows when includeNameColumn is true.
     */
    private Map<String, String> selectedKeys = new HashMap<>();
    private List<ProdDimVOSubmit> originalDims = new ArrayList<>();
    /**
     * Color tag string to id, refilled on every rebuild from detailHelper.mapSpecPhotos and read
     * as each row's dimensionId.
     */
    private Map<String, Long> colorValues = new HashMap<>();
    /**
     * Width handed to header and row holders on every bind; onColumnConfigChanged replaces it.
     */
    private int leftMenuWidth = 96;
    /**
     * Master switch: while false, every isXxxMode check below returns false, whatever mode holds.
     */
    private boolean batchOperation = false;
    /**
     * Read by isNormalMode (1), isSpecMode (2), isColorMode (3), isSizeMode (4) and isPriceMode
     * (5).
     */
    private int mode = 1;
    private PadProductDetailTopViewBinding topBinding;
    private ProductDetailDimHeadViewBinding dimHeadBinding;
    private ProductDetailRemarkViewBinding remarkBinding;
    private ProductDimHelper detailHelper;
    /**
     * Shared with the RecyclerView through attachViewPool; the constructor caps view type 3 at
     * visibleRowCount.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * Runs on the UI thread at the end of every rebuild, after the new items are in place, and
     * calls clearSession on the located IMZService.
     */
    private Runnable serviceRefresher = new Runnable() {
        @Override
        public void run() {
            ServiceLocator.getInstance().getService(IMZService.class).clearSession();
        }
    };
    /**
     * Keyed by view type: true for 1 or 4 means that section's one-time binding is done; refresh
     * callbacks set 2 back to false, and onColumnConfigChanged clears all entries.
     */
    private SparseBooleanArray bindFlags = new SparseBooleanArray();
    /**
     * Horizontal scroll views that receive scroll mirroring; recycled rows are removed and
     * re-added when bound again.
     */
    private List<NestHorizontalScrollView> scrollViews = new ArrayList<>();

    /**
     * Registers with EventBus, so unregisterBus must be called to stop event delivery to this
     * adapter.
     */
    public ProductDetailAdapter(Activity activity, ProductDetailsFragment detailsFragment) {
        this.activity = activity;
        this.detailsFragment = detailsFragment;
        this.detailHelper = new ProductDimHelper(activity, this, items);
        EventBus.getDefault().register(this);

        // Integer division drops the fraction; the +2 covers partly visible rows at the top and
        // bottom.
        visibleRowCount = activity.getResources().getDisplayMetrics().heightPixels / DensityUtils.dip2px(activity, 40.0F) + 2;
        viewPool.setMaxRecycledViews(3, visibleRowCount);
        refreshDetail();
    }

    /**
     * Asks IMZService to turn keep-screen-on off for the activity; any exception is swallowed so a
     * failing service call never stops a refresh.
     */
    private void refreshDetail() {
        try {
            ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(false, activity);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Dropping a recycled row's scroll view stops it from receiving mirrored scrolls while
     * detached; onBindViewHolder registers it again when the row is reused.
     */
    @Override
    public void onViewRecycled(ProductBaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ProductDetailDimItemViewBinding) {
            scrollViews.remove(((ProductDetailDimItemViewBinding) holder).getNetScrollView());
        }
    }

    /**
     * A new view adopts the offset of the first registered view that has scrolled right. With
     * views at scrollX 0 and 120, it takes 120 and that view's scrollY; if all are at 0 it keeps
     * its own values.
     */
    private void registerScrollView(NestHorizontalScrollView scrollView) {
        if (null != scrollViews) {
            int scrollX = 0;
            int scrollY = 0;
            for (NestHorizontalScrollView nestScrollView : scrollViews) {
                scrollX = nestScrollView.scrollX;
                if (scrollX > 0) {
                    scrollY = nestScrollView.scrollY;
                    break;
                }
            }
            if (scrollX > 0) {
                scrollView.scrollX = scrollX;
                scrollView.scrollY = scrollY;
            }
            scrollViews.add(scrollView);
        }
    }

    /**
     * Positions past the end give -1, which onCreateViewHolder and onBindViewHolder both fall
     * through to default for.
     */
    @Override
    public int getItemViewType(int position) {
        if (null != items && position <= items.size() - 1) {
            return items.get(position).dimType;
        }
        return -1;
    }

    /**
     * Types 1, 2 and 4 return the single cached holder, so each of those sections exists only
     * once; type 3 inflates a new row every call; unknown types return null.
     */
    @Override
    public ProductBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        long startTime = System.currentTimeMillis();
        ProductBaseViewHolder currentVBinding = null;
        View rootView;
        switch (viewType) {
            case 1:  //设置头部
                Log.e("detailAdapter", "onCreateViewHolder TAG_TOP>>> start");
                // Built once, so a later request for type 1 returns the same holder.
                if (null == topBinding) {
                    rootView = View.inflate(parent.getContext(), R.layout.pad_product_detail_top_layout, null);
                    topBinding = new PadProductDetailTopViewBinding(activity, rootView, productModel, detailsFragment);
                }
                currentVBinding = topBinding;
                Log.e("detailAdapter", "onCreateViewHolder TAG_TOP>>> endTime:" + (System.currentTimeMillis() - startTime));
                break;
            case 2: //表头
                Log.e("detailAdapter", "onCreateViewHolder TAG_DIM_HEAD>>> start");
                // The header's scroll view is wired and registered only on first creation, so it
                // is registered once.
                if (null == dimHeadBinding) {
                    rootView = View.inflate(parent.getContext(), R.layout.pad_product_detail_dim_head_layout, null);
                    dimHeadBinding = new ProductDetailDimHeadViewBinding(activity, rootView, productModel);
                    dimHeadBinding.setFragment(detailsFragment);
                    dimHeadBinding.setListener(this);
                    NestHorizontalScrollView nestHorizontalScrollView = dimHeadBinding.getNetScrollView();
                    nestHorizontalScrollView.setNestScrollViewListener(this);
                    registerScrollView(nestHorizontalScrollView);
                }
                currentVBinding = dimHeadBinding;
                Log.e("detailAdapter", "onCreateViewHolder TAG_DIM_HEAD>>> endTime:" + (System.currentTimeMillis() - startTime));
                break;
            case 3: //表格body
                Log.e("detailAdapter", "onCreateViewHolder TAG_DIM_ITEM>>> start");
                rootView = View.inflate(parent.getContext(), R.layout.pad_product_detail_dim_item_layout, null);
                ProductDetailDimItemViewBinding binding = new ProductDetailDimItemViewBinding(activity, rootView, productModel);
                binding.setListener(this);
                binding.initSwipeLayout();
                viewPool.putRecycledView(binding);
                Log.e("detailAdapter", "onCreateViewHolder cachePool>>> count:" + viewPool.getRecycledViewCount(3));
                // Registration aligns the new row with the current horizontal offset and lets its
                // scrolls reach the other views.
                NestHorizontalScrollView nestHorizontalScrollView = binding.getNetScrollView();
                nestHorizontalScrollView.setNestScrollViewListener(this);
                registerScrollView(nestHorizontalScrollView);
                currentVBinding = binding;
                Log.e("detailAdapter", "onCreateViewHolder TAG_DIM_ITEM>>> endTime:" + (System.currentTimeMillis() - startTime));
                break;
            case 4: //备注
                if (null == remarkBinding) {
                    rootView = View.inflate(parent.getContext(), R.layout.pad_product_detail_remark_layout, null);
                    remarkBinding = new ProductDetailRemarkViewBinding(activity, rootView, productModel);
                    remarkBinding.setFragment(detailsFragment);
                }
                currentVBinding = remarkBinding;
                break;
            default:
                break;
        }
        return currentVBinding;
    }

    @Override
    public void onBindViewHolder(ProductBaseViewHolder baseViewHolder, int position) {
        long startTime = System.currentTimeMillis();
        switch (getItemViewType(position)) {
            case 1: {
                Log.e("detailAdapter", "onBindViewHolder TAG_TOP>>> start");
                // initBinding runs only once, until clearTopBound or onColumnConfigChanged clears
                // the flag.
                if (!isBound(1)) {
                    topBinding = (PadProductDetailTopViewBinding) baseViewHolder;
                    topBinding.initBinding();
                    bindFlags.put(1, true);
                }
                Log.e("detailAdapter", "onBindViewHolder TAG_TOP>>> endTime:" + (System.currentTimeMillis() - startTime));
                break;
            }
            case 2: {
                Log.e("detailAdapter", "onBindViewHolder TAG_DIM_HEAD>>> start");
                // The header rebinds on every pass so it picks up the current width and header
                // state.
                dimHeadBinding = (ProductDetailDimHeadViewBinding) baseViewHolder;
                dimHeadBinding.setDimHeadWidth(leftMenuWidth);
                dimHeadBinding.bind(items.get(position), position);
                bindFlags.put(2, true);
                Log.e("detailAdapter", "onBindViewHolder TAG_DIM_HEAD>>> endTime:" + (System.currentTimeMillis() - startTime));
                break;
            }
            case 3: {
                Log.e("detailAdapter", "onBindViewHolder TAG_DIM_ITEM>>> start");
                ProductDetailDimItemViewBinding binding = (ProductDetailDimItemViewBinding) baseViewHolder;
                NestHorizontalScrollView rowScrollView = binding.getNetScrollView();
                if (!scrollViews.contains(rowScrollView)) {
                    // A recycled row missed the scrolls made while it was out of the list.
                    rowScrollView.scrollX = 0;
                    registerScrollView(rowScrollView);
                    rowScrollView.scrollTo(rowScrollView.scrollX, rowScrollView.scrollY);
                }
                // Rows receive the same leftMenuWidth as the header so their columns line up with
                // it.
                binding.setPosition(leftMenuWidth);
                binding.bindDimData(items.get(position), position);
                Log.e("detailAdapter", "onBindViewHolder TAG_DIM_ITEM>>> endTime:" + (System.currentTimeMillis() - startTime));
                break;
            }
            case 4: {
                // Only the reference is recorded; nothing else is bound for the remark section.
                if (!isBound(4)) {
                    remarkBinding = (ProductDetailRemarkViewBinding) baseViewHolder;
                    bindFlags.put(4, true);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Unlike onCreateViewHolder, builds a new header holder on every call and does not store it in
     * dimHeadBinding; returns null for any view type other than 2.
     */
    public ProductBaseViewHolder createDimHead(ViewGroup parent, int viewType) {
        if (viewType != 2) {
            return null;
        }
        long startTime = System.currentTimeMillis();
        Log.e("detailAdapter", "onCreateViewHolder TAG_DIM_HEAD>>> start");
        View rootView = View.inflate(parent.getContext(), R.layout.pad_product_detail_dim_head_layout, null);
        ProductDetailDimHeadViewBinding binding = new ProductDetailDimHeadViewBinding(activity, rootView, productModel);
        binding.setFragment(detailsFragment);
        binding.setListener(this);
        NestHorizontalScrollView nestHorizontalScrollView = binding.getNetScrollView();
        nestHorizontalScrollView.setNestScrollViewListener(this);
        registerScrollView(nestHorizontalScrollView);
        Log.e("detailAdapter", "onCreateViewHolder TAG_DIM_HEAD>>> endTime:" + (System.currentTimeMillis() - startTime));
        return binding;
    }


    /**
     * Binds only when the position holds the header and the holder is a header binding; any other
     * combination does nothing.
     */
    public void bindDimHead(ProductBaseViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 2: {
                if (viewHolder instanceof ProductDetailDimHeadViewBinding) {
                    ProductDetailDimHeadViewBinding binding = (ProductDetailDimHeadViewBinding) viewHolder;
                    binding.setDimHeadWidth(leftMenuWidth);
                    binding.bind(items.get(position), position);
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * SparseBooleanArray returns false for keys never put, so an unbound type counts as not bound.
     */
    private boolean isBound(int tag) {
        return bindFlags.get(tag);
    }

    @Override
    public void setDimEnabled(boolean batchFlag) {
        this.batchOperation = batchFlag;
    }

    @Override
    public boolean isDimSwitchOn() {
        return this.batchOperation;
    }

    /**
     * The switch must be on and mode must match; these four gate how far onDimValueChanged spreads
     * an edit.
     */
    private boolean isNormalMode() {
        return isDimSwitchOn() && 1 == mode;
    }

    private boolean isColorMode() {
        return isDimSwitchOn() && 3 == mode;
    }

    private boolean isSpecMode() {
        return isDimSwitchOn() && 2 == mode;
    }

    private boolean isSizeMode() {
        return isDimSwitchOn() && 4 == mode;
    }

    /**
     * Also releases the top holder's Rx subscriptions when it exists.
     */
    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
        if (topBinding != null) {
            topBinding.unregisterRxBus();
        }
    }

    @Override
    public void setOperateType(int modeValue) {
        this.mode = modeValue;
    }

    /**
     * Full rebuild without filtering, then the header flag is reset and the whole list redrawn.
     */
    @Override
    public void onDeleteVisibilityChanged(boolean flag) {
        refreshItems(false, new Runnable() {
            @Override
            public void run() {
                bindFlags.put(2, false);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * On the UI thread, the helper first syncs the dims against the originalDims snapshot, then
     * the list is rebuilt from the model.
     */
    @Override
    public void reloadDims() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detailHelper.syncDimensions(originalDims);
                refreshItems(false, new Runnable() {
                    @Override
                    public void run() {
                        bindFlags.put(2, false);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Sets the flag on every item, including top, header and remark, and redraws without
     * rebuilding.
     */
    @Override
    public void onDimSelected(boolean selectable) {
        for (DimensionState ds : items) {
            ds.setSelected(selectable);
        }
        notifyDataSetChanged();
    }

    /**
     * Non-silent, so refreshDetail runs before the background rebuild.
     */
    public void refreshItems(boolean filterSelected, Runnable callback) {
        refreshAsync(false, filterSelected, callback);
    }

    /**
     * The next bind of the top section will call initBinding again.
     */
    public void clearTopBound() {
        bindFlags.put(1, false);
    }

    /**
     * originalDims holds the same dim objects as the model list in a separate list, so later
     * changes to the model list do not alter it. The batch flag is reloaded from owner preferences
     * and overrides any earlier setDimEnabled.
     */
    public void setProductData(ProdEditViewModel model) {
        this.productModel = model;
        detailHelper.setProductModel(model);
        originalDims.clear();
        originalDims.addAll(model.prodSubmit.getProdDimList());
        batchOperation = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().isBatchOperationFlag();
    }

    /**
     * Only rows (type 3) that are selected count; with none selected a toast is shown and nothing
     * else happens.
     */
    @Override
    public void resetDims() {
        final List<DimensionState> selected = new ArrayList<>();
        for (DimensionState ds : items) {
            if (ds.dimType == 3) {
                if (ds.isSelected()) {
                    selected.add(ds);
                }
            }
        }
        if (CollectionUtils.isListNullOrEmpty(selected)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.please_select_delete_spec_dimension));
        } else {
            String msg = activity.getString(R.string.confirm_delete_spec_dimension);
            MessageDialogFactory.newTitledGravityDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at confirm time, so the last remaining row with a single unit cannot
                    // be removed this way.
                    if (isDimComplete()) {
                        ToastUtils.showShortToast(activity, activity.getString(R.string.please_delete_dim));
                        return;
                    }
                    // The helper removes the selected dims; the header is then put back to its
                    // default operation before the rebuild.
                    detailHelper.rebuildDimensions(selected);
                    if (null != dimHeadBinding) {
                        dimHeadBinding.selectDefaultOperate();
                    }
                    refreshItems(false, new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            }, activity.getString(R.string.confirm_again), Html.fromHtml(msg), 3).show();
        }
    }


    /**
     * Mirrors the scroll of the view that moved to every other registered view with a tag. The
     * source's tag must be an Integer. E.g. source tag 5 moved to l = 200: views tagged 2 and 7
     * scroll to 200, the view tagged 5 and untagged views are skipped.
     */
    @Override
    public void onLayoutChanged(View view, int l, int t, int oldL, int oldT) {
        if (!ParseUtils.isEmptyList(scrollViews)) {
            int tag = (Integer) view.getTag();
            for (NestHorizontalScrollView scrollView : scrollViews) {
                if (scrollView.getTag() == null) {
                    continue;
                }
                if (tag == ((Integer) scrollView.getTag())) {
                    continue;
                }
                scrollView.scrollX = ((NestHorizontalScrollView) view).scrollX;
                scrollView.scrollTo(l, t);
            }
        }
    }

    /**
     * Same rebuild-and-redraw sequence as the other dim callbacks.
     */
    public void notifyDimChanged() {
        refreshItems(false, new Runnable() {
            @Override
            public void run() {
                bindFlags.put(2, false);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Writes an edit into the edited row and, depending on mode, into other rows; nothing happens
     * until the header holder exists.
     */
    @Override
    public void onDimValueChanged(ProdDimVOSubmit dim, String data, String key, ProdDimensionUnitVOSubmit unitSubmit) {
        if (null == dimHeadBinding) {
            return;
        }
        boolean isMultiUnit = productModel.prodSubmit.isMultiUnitFlag();
        // Passed through to applyInput together with the multi-unit flag.
        boolean isUnitConversionPrice = OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()
                && "mulUnitPriceOwn".equals(OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType());
        boolean isColumnMode = false;
        // Set when the loop reaches the edited row, so rows after it see true and rows before it
        // see false.
        boolean found = false;
        for (DimensionState ds : items) {
            if (ds.dimType != 3) {
                continue;
            }
            if (dim == ds.submit) {
                found = true;
                // Index 2 is the first row (0 is top, 1 is header); once set it stays true for the
                // rest of the loop.
                if (items.indexOf(ds) == 2) {
                    isColumnMode = true;
                }
            }
            // A row takes part if it is the edited row, in normal mode any row, in spec or color
            // mode a row with the same spec or color tag, in size mode any row.
            if (dim == ds.submit || isNormalMode()
                    || isSpecMode() && StringUtils.equalsNullSafe(dim.getPadLocalSpecTag(), ds.getSpecValue())
                    || isColorMode() && StringUtils.equalsNullSafe(dim.getPadLocalColorTag(), ds.getColorValue())
                    || isSizeMode()) {
                //选中的Item、同规格、同颜色、同尺码
                for (DimensionRow dr : ds.rows) {
                    if (key.equals(dr.key)) {
                        // Color mode example, edited row at index 4 with color C: a C row at index
                        // 3 (found false) gets the value only if key is a price key, rows at 4 and
                        // 5 get it fully. If the edited row is at index 2, isColumnMode makes
                        // every taking-part row take the value.
                        if (isColumnMode || isNormalMode() || (isColorMode() || isSpecMode()) && found) {
                            DimensionRowBuilder.applyInput(dr, dr.submit, data, unitSubmit, isMultiUnit, isUnitConversionPrice, false);
                            DimensionRowBuilder.fillRowText(dr, dr.submit);
                        } else if (null != ds.priceKeys && ds.priceKeys.contains(dr.key)) {
                            DimensionRowBuilder.applyInput(dr, dr.submit, data, unitSubmit, isMultiUnit, isUnitConversionPrice, false);
                            DimensionRowBuilder.fillRowText(dr, dr.submit);
                        } else if (dim == ds.submit) {
                            DimensionRowBuilder.applyInput(dr, dr.submit, data, unitSubmit, isMultiUnit, isUnitConversionPrice, false);
                            DimensionRowBuilder.fillRowText(dr, dr.submit);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Marks as common every unit whose local tag equals tag and clears it on the rest; the
     * comparison is null-safe, so a null tag marks units whose tag is also null.
     */
    @Override
    public void onUnitSelected(DimensionState state, String tag) {
        ProdDimVOSubmit submit = state.submit;
        if (submit != null) {
            List<ProdDimensionUnitVOSubmit> dimUnitList = submit.getProdDimUnitList();
            if (!CollectionUtils.isListNullOrEmpty(dimUnitList)) {
                for (ProdDimensionUnitVOSubmit duv : dimUnitList) {
                    duv.setCommonFlag(StringUtils.equalsNullSafe(tag, duv.getPadUnitLocalTag()));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onPhotoClick(DimensionState state, ProdDimensionUnitVOSubmit unitSubmit) {
        // Same one-row, single-unit guard as the delete confirmation, applied before the helper's
        // business status check.
        if (isDimComplete()) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.please_delete_dim));
            return;
        }
        detailHelper.checkBizStatus(state, unitSubmit);
    }

    /**
     * Merges the selection, puts back dims whose keys are in resetKeys, then rebuilds showing only
     * selected rows. resetKeys is emptied of the keys matched in originalDims, so the caller's map
     * is changed.
     */
    @Override
    public void applyDimSelection(Map<String, String> selectedKeys, Map<String, String> resetKeys) {
        this.selectedKeys.putAll(selectedKeys);
        List<ProdDimVOSubmit> currentDims = new ArrayList<>(productModel.prodSubmit.getProdDimList());
        LinkedHashMap<String, ProdDimVOSubmit> specDimMap = new LinkedHashMap<>();
        // Spec and color maps keyed by local tag, used to build dims for keys that no original dim
        // matches.
        LinkedHashMap<String, ProdSpecVOSubmit> specMap = detailHelper.mapSpecByTag(productModel.prodSubmit.getSpecList());
        LinkedHashMap<String, ProdSpecVOSubmit> colorMap = detailHelper.mapSpecByTag(productModel.prodSubmit.getColorList());
        for (ProdDimVOSubmit submit : productModel.prodSubmit.getProdDimList()) {
            if (!TextUtils.isEmpty(submit.getPadLocalSpecTag())) {
                // Put overwrites, so a spec tag maps to the last dim carrying it in list order.
                specDimMap.put(submit.getPadLocalSpecTag(), submit);
            }
        }
        Iterator<ProdDimVOSubmit> iterator = originalDims.iterator();
        while (iterator.hasNext()) {
            ProdDimVOSubmit submit = iterator.next();
            String key = ProductFormatUtil.localTagKey(submit);
            if (resetKeys.containsKey(key)) {
                // The restored dim gets a fresh unit list built from the product units before the
                // helper resets it.
                submit.setProdDimUnitList(detailHelper.toDimUnitList(productModel.prodSubmit.getUnitList()));
                detailHelper.resetDimension(submit);
                int index = currentDims.indexOf(specDimMap.get(submit.getPadLocalSpecTag()));
                // Inserts right after the dim of the same spec, e.g. [A(s1), B(s2)] with s1 gives
                // [A, new, B]; when that dim is absent or last, the new dim goes at the end.
                if (index >= 0 && index + 1 < currentDims.size()) {
                    currentDims.add(index + 1, submit);
                } else {
                    currentDims.add(submit);
                }
                resetKeys.remove(key);
            }
        }
        // keys not found in the original dimensions are built from color@spec
        if (!resetKeys.isEmpty()) {
            for (Map.Entry<String, String> entry : resetKeys.entrySet()) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    String[] keys = key.split("@");
                    // "c1@s2" gives color c1 and spec s2; a key without "@" gives an empty spec
                    // key, and the entry is skipped whenever either lookup is null.
                    String colorKey = keys.length > 0 ? keys[0] : "";
                    String specKey = keys.length > 1 ? keys[1] : "";
                    ProdSpecVOSubmit color = colorMap.get(colorKey);
                    ProdSpecVOSubmit spec = specMap.get(specKey);
                    if (null == spec || null == color) {
                        continue;
                    }
                    ProdDimVOSubmit dim = ProdSubmitUtil.createDimVO(spec, color, productModel.prodSubmit.getUnitList());
                    int index = currentDims.indexOf(specDimMap.get(spec.getPadLocalTag()));
                    if (index >= 0 && index + 1 < currentDims.size()) {
                        currentDims.add(index + 1, dim);
                    } else {
                        currentDims.add(dim);
                    }
                }
            }
        }
        // The model now holds the new list; the rebuild filters on selectedKeys, so only selected
        // rows appear.
        productModel.prodSubmit.setProdDimList(currentDims);
        refreshItems(true, new Runnable() {
            @Override
            public void run() {
                bindFlags.put(2, false);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Must be called so the RecyclerView uses the pool sized in the constructor.
     */
    public void attachViewPool(RecyclerView recyclerView) {
        recyclerView.setRecycledViewPool(viewPool);
    }

    public void scheduleRefresh() {
        refreshOnUiThread();
    }

    /**
     * Synchronous placeholder list with top, header and remark but no rows, shown before the
     * background rebuild finishes.
     */
    private void buildBaseItems() {
        items.clear();
        DimensionState dimTop = new DimensionState();
        dimTop.dimType = 1;
        items.add(dimTop);
        DimensionState dimHead = DimensionRowBuilder.buildRows(activity, productModel.getPermission(), isPriceMode(), isMultiUnit());
        dimHead.dimType = 2;
        items.add(dimHead);
        DimensionState dimRemark = new DimensionState();
        dimRemark.dimType = 4;
        items.add(dimRemark);
    }

    /**
     * Four items means exactly one row between header and remark.
     */
    private boolean isDimComplete() {
        return 4 == items.size() && detailHelper.hasSingleUnit(items.get(2));
    }

    /**
     * Both the owner's unit setting and the product's multi-unit flag must be on.
     */
    public boolean isMultiUnit() {
        return OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag() && productModel.prodSubmit.isMultiUnitFlag();
    }

    public boolean isPriceMode() {
        return isDimSwitchOn() && 5 == mode;
    }

    /**
     * synchronized so overlapping background rebuilds do not interleave their work on colorValues;
     * the new list is assembled off the UI thread and only swapped in on it.
     */
    private synchronized void rebuildItems(final boolean includeNameColumn, final Runnable callback) {
        ProdVOSubmit submit = productModel.getSubmit();
        final boolean hasSubmit = null != submit;
        final List<DimensionState> newItems = new ArrayList<>();
        colorValues.clear();
        DimensionState dimTop = new DimensionState();
        dimTop.dimType = 1;
        newItems.add(dimTop);
        DimensionState dimHead = DimensionRowBuilder.buildRows(activity, productModel.getPermission(), isPriceMode(), isMultiUnit());
        dimHead.dimType = 2;
        newItems.add(dimHead);
        if (null != submit) {
            colorValues.putAll(detailHelper.mapSpecPhotos(submit.getColorList()));
            List<ProdDimVOSubmit> dims = submit.getProdDimList();
            if (CollectionUtils.isListNullOrEmpty(dims)) {
                ProdDimVOSubmit createDim = ProdSubmitUtil.createDimFromUnits(productModel.prodSubmit.getUnitList());
                // dims is the model's own list, so the default dim built from the units is added
                // to the product itself, not just to the display.
                dims.add(createDim);
            }
            for (int i = 0; i < dims.size(); i++) {
                ProdDimVOSubmit dim = dims.get(i);
                // Each row is cloned from the header state, so rows carry the header's column
                // layout.
                DimensionState dimItem = DimensionRowBuilder.cloneState(dimHead, dim);
                dimItem.dimType = 3;
                dimItem.setColorValue(dim.getPadLocalColorTag());
                dimItem.setSpecValue(dim.getPadLocalSpecTag());
                dimItem.submit = dim;
                // Keyed by String.valueOf, so a null color tag looks up the key "null".
                dimItem.dimensionId = colorValues.get(String.valueOf(dim.getPadLocalColorTag()));
                if (includeNameColumn) {
                    if (selectedKeys.containsKey(ProductFormatUtil.localTagKey(dim))) {
                        newItems.add(dimItem);
                    }
                } else {
                    newItems.add(dimItem);
                }
            }
        }
        DimensionState dimRemark = new DimensionState();
        dimRemark.dimType = 4;
        newItems.add(dimRemark);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // items is changed only here, on the UI thread, and the callback runs after the
                // swap so notifyDataSetChanged sees the new list.
                items.clear();
                items.addAll(newItems);
                if (hasSubmit) {
                    detailHelper.updateDimFlags();
                }
                serviceRefresher.run();
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * silentRefresh skips refreshDetail; the nanoTime suffix gives each scheduled task a distinct
     * name.
     */
    public void refreshAsync(final boolean silentRefresh, final boolean includeNameColumn, Runnable callback) {
        if (!silentRefresh) {
            refreshDetail();
        }
        SchedulerProvider.getInstance().execute(ProductDetailAdapter.class.getSimpleName() + System.nanoTime(), new Runnable() {
            @Override
            public void run() {
                rebuildItems(includeNameColumn, callback);
            }
        });
    }

    /**
     * The callback runs twice: right after the placeholder list is built and again after the
     * background rebuild started 100 ms later.
     */
    public void refreshWithDelay(final Runnable callback) {
        buildBaseItems();
        if (null != callback) {
            callback.run();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshAsync(true, false, callback);
            }
        }, 100);
    }

    @Override
    public int getOperateType() {
        return this.mode;
    }

    /**
     * Inflates against the parent without attaching; unlike the header path in onCreateViewHolder,
     * this one does not register the scroll view or set a scroll listener.
     */
    public ProductDetailDimHeadViewBinding createDimHeadBinding(ViewGroup parent) {
        if (null == dimHeadBinding) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_product_detail_dim_head_layout, parent, false);
            dimHeadBinding = new ProductDetailDimHeadViewBinding(activity, rootView, productModel);
            dimHeadBinding.setFragment(detailsFragment);
            dimHeadBinding.setListener(this);
        }
        return dimHeadBinding;
    }

    /**
     * Returns the cached remark holder when one exists, so it is shared with onCreateViewHolder.
     */
    public ProductDetailRemarkViewBinding createRemarkBinding(ViewGroup parent) {
        if (null == remarkBinding) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_product_detail_remark_layout, parent, false);
            remarkBinding = new ProductDetailRemarkViewBinding(activity, rootView, productModel);
            remarkBinding.setFragment(detailsFragment);
        }
        return remarkBinding;
    }

    /**
     * Shares the cached top holder with onCreateViewHolder.
     */
    public PadProductDetailTopViewBinding createTopBinding(ViewGroup parent) {
        if (null == topBinding) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pad_product_detail_top_layout, parent, false);
            topBinding = new PadProductDetailTopViewBinding(activity, rootView, productModel, detailsFragment);
        }
        return topBinding;
    }

    /**
     * EventBus subscriber; topBinding is dereferenced without a check, so the top holder must
     * already exist. reloadDims moves the rebuild onto the UI thread.
     */
    @Subscribe
    public void refreshByForbid(PadProdDimRefreshEvent event) {
        topBinding.refreshAdapter();
        reloadDims();
    }

    /**
     * Clearing all flags makes the top and remark one-time bindings run again with the new width.
     */
    public void onColumnConfigChanged(RefreshColumnConfig item) {
        this.leftMenuWidth = item.leftMenuWidth;
        bindFlags.clear();
        notifyDataSetChanged();
    }

    /**
     * Posts the standard rebuild-and-redraw sequence to the UI thread, so it can be called from
     * any thread.
     */
    public void refreshOnUiThread() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshItems(false, new Runnable() {
                    @Override
                    public void run() {
                        bindFlags.put(2, false);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
