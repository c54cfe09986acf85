/*
 * Drives the header row of a product's dimension table. It shows an enable switch, an operation
 * chooser and one column per dimension row, and it reports user actions to a DimHeadListener. bind
 * is the entry point. It builds the operation menu items once from owner flags, rebuilds or reuses
 * the column views in bindDimContent, and then syncs the operation label and the delete and add
 * views with the switch state. Operation type and switch state live in the listener and are read
 * back from it, so setListener must be called before bind, onClick or onActivityResult, which call
 * it without a null check. setFragment must be called before the add-dimension dialog can be
 * shown.
 */
package com.dorbelia.pad.module.product.details.viewbinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.details.ProductFormatUtil;
import com.dorbelia.pad.module.product.details.d.DimensionColumns;
import com.dorbelia.pad.module.product.details.d.DimensionRow;
import com.dorbelia.pad.module.product.details.d.DimensionState;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.dialog.callback.ChooseItem;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailDimHeadViewBinding extends ProductBaseViewHolder implements SwipeItemLayout.ScrollDurationListener {

    @BindView(R.id.forbiddenFrameView)
    protected ForbiddenFrameView forbiddenFrameView;

    @BindView(R.id.dim_head_layout)
    protected LinearLayout dimHeadLayout;

    @BindView(R.id.netScrollView)
    protected NestHorizontalScrollView netScrollView;
    @BindView(R.id.dim_content_layout)
    protected LinearLayout dimContentLayout;
    /**
     * Holds one value view per column: a SelectRadio for the TABLE_SELECT column and a TextView
     * for the others. It is index-aligned with both the current rows and the children of
     * dimContentLayout, and it is refilled only when the columns are rebuilt.
     */
    private List<View> contentViews = new ArrayList<>();
    @BindView(R.id.swipeItemLayout)
    SwipeItemLayout swipeItemLayout;
    @BindView(R.id.operate_content)
    TextView operateContent;
    @BindView(R.id.prod_dim_switch)
    SlideSwitch prodDimSwitch;
    @BindView(R.id.prod_add_dim_view)
    View prodAddDimView;
    @BindView(R.id.relateView)
    View deleteRelateView;
    /**
     * Operation menu entries, filled once by initOperateItems. Ids 1 and 5 are always present, and
     * id 5 is always the last entry.
     */
    private List<ChooseItem> operateItems = new ArrayList<>();
    private Fragment fragment;
    /**
     * Width of the fixed head column in dp, converted with dpToPx before it is subtracted from the
     * screen width.
     */
    private int dimHeadWidth = 96;
    private DimHeadListener listener;

    /**
     * Callback owner of the dimension state. This binding keeps no operate type or switch flag of
     * its own and asks the listener through getOperateType and isDimSwitchOn each time.
     */
    public interface DimHeadListener {
        void applyDimSelection(Map<String, String> allDimKeys, Map<String, String> addedDimKeys);

        int getOperateType();

        boolean isDimSwitchOn();

        void onDeleteVisibilityChanged(boolean visible);

        void onDimSelected(boolean selected);

        void reloadDims();

        void resetDims();

        void setDimEnabled(boolean enabled);

        void setOperateType(int operateType);
    }

    public ProductDetailDimHeadViewBinding(Activity activity, View view, ProdEditViewModel presenter) {
        super(activity, view, presenter);
    }

    /**
     * Direction -1 asks whether the strip can still scroll toward its start, which is true once it
     * has been scrolled away from the left edge.
     */
    @Override
    public boolean canChildScroll() {
        return this.netScrollView.canScrollHorizontally(-1);
    }

    /**
     * Results without extras, or with a result code other than -1 (Activity.RESULT_OK), are
     * dropped. Only request 10002 leads to reloadDims.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (resultCode != -1) {
            return;
        }
        if (requestCode == 10002) {
            this.listener.reloadDims();
        }
    }

    @OnClick({R.id.prod_add_dim_view, R.id.operate_type, R.id.reset_button, R.id.delete_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_button /* 2131299422 */:
                // The delete button does nothing when no listener is set.
                if (this.listener != null) {
                    this.listener.resetDims();
                    return;
                }
                return;
            case R.id.operate_type /* 2131299418 */:
                showOperateMenu(view);
                return;
            case R.id.prod_add_dim_view /* 2131299408 */:
                showDimSelectDialog();
                return;
            case R.id.reset_button /* 2131299421 */:
                // Applies the first menu entry exactly as if it were picked from the menu.
                // operateItems must already be filled by bind, or get(0) throws on the empty list.
                onOperateItemSelected(this.operateItems.get(0));
                return;
            default:
                return;
        }
    }

    /**
     * Opens the dimension selection dialog only when some color and spec combination is still
     * missing. When the dialog returns, it sends the full and the newly added key sets to the
     * listener.
     */
    private void showDimSelectDialog() {
        List<ProdSpecVOSubmit> colorList = this.presenter.prodSubmit.getColorList();
        List<ProdSpecVOSubmit> specList = this.presenter.prodSubmit.getSpecList();
        List<ProdDimVOSubmit> prodDimList = this.presenter.prodSubmit.getProdDimList();
        // The lists returned as null are treated as empty, so the size check below cannot throw.
        if (colorList == null) {
            colorList = new ArrayList<>();
        }
        if (specList == null) {
            specList = new ArrayList<>();
        }
        if (prodDimList == null) {
            prodDimList = new ArrayList<>();
        }
        // With 3 colors and 2 specs there are 6 possible combinations. If prodDimList already has
        // 6 entries, or either list is empty so the product is 0, only a toast is shown.
        if (colorList.size() * specList.size() == 0 || colorList.size() * specList.size() == prodDimList.size()) {
            ToastUtils.showShortToast(getActivity(), getActivity().getString(2131889888));
        } else {
            // The shared PrintDataManager instance receives the current submit object before the
            // dialog is opened.
            PrintDataManager.getInstance().setProdSubmit(this.presenter.prodSubmit);
            new BaseDialogActivity.Builder().navigationId(2131689474).startDestination(R.id.product_dim_select_dialog).callBack(new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(int resultCode, int resultType, Intent data) {
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> selectedSpecs = data.getStringArrayListExtra("selectedSpec");
                    ArrayList<String> selectedColors = data.getStringArrayListExtra("selectedColor");
                    // Nothing is applied unless both a spec and a color were selected.
                    if (CollectionUtils.isListNullOrEmpty(selectedSpecs) || CollectionUtils.isListNullOrEmpty(selectedColors)) {
                        return;
                    }
                    List<ProdDimVOSubmit> existingDims = ProductDetailDimHeadViewBinding.this.presenter.prodSubmit.getProdDimList();
                    if (existingDims == null) {
                        existingDims = new ArrayList<>();
                    }
                    HashMap allDimKeys = new HashMap();
                    // Only the first selected spec is used. Each selected color is paired with it,
                    // so colors red and blue with spec M give two new keys.
                    String spec = selectedSpecs.get(0);
                    if (TextUtils.isEmpty(spec)) {
                        return;
                    }
                    // The maps serve as key sets, with empty-string values. allDimKeys gets every
                    // existing dimension plus the new pairs, and addedDimKeys gets only the new
                    // pairs. A pair that already exists just overwrites its own key.
                    for (int i = 0; i < existingDims.size(); i++) {
                        allDimKeys.put(ProductFormatUtil.localTagKey(existingDims.get(i)), "");
                    }
                    HashMap addedDimKeys = new HashMap();
                    for (String color : selectedColors) {
                        allDimKeys.put(ProductFormatUtil.joinTags(color, spec), "");
                        addedDimKeys.put(ProductFormatUtil.joinTags(color, spec), "");
                    }
                    if (ProductDetailDimHeadViewBinding.this.listener != null) {
                        ProductDetailDimHeadViewBinding.this.listener.applyDimSelection(allDimKeys, addedDimKeys);
                    }
                }
            }).show(this.fragment, new Bundle(), 34);
        }
    }

    /**
     * The early return keeps the entries from being duplicated when bind runs again on the same
     * holder.
     */
    private void initOperateItems() {
        if (!this.operateItems.isEmpty()) {
            return;
        }
        this.operateItems.add(new CommonItem().setItemTitle(getActivity().getString(2131886248)).setItemId(1L));
        // Entries 2 and 3 need both the spec and the color flag, and entry 4 needs the unit flag.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag() && OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
            this.operateItems.add(new CommonItem().setItemTitle(getActivity().getString(2131889860)).setItemId(2L));
            this.operateItems.add(new CommonItem().setItemTitle(getActivity().getString(2131889851)).setItemId(3L));
        }
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()) {
            this.operateItems.add(new CommonItem().setItemTitle(getActivity().getString(2131892541)).setItemId(4L));
        }
        this.operateItems.add(new CommonItem().setItemTitle(getActivity().getString(2131886415)).setItemId(5L));
        String batchOperationType = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().getBatchOperationType();
        boolean isBatchOperationFlag = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().isBatchOperationFlag();
        // When the owner's batch-operation preference is on, the preferred type is pushed to the
        // listener. This happens only if the matching entry exists, so "color" with the spec or
        // color flag off changes nothing.
        if (!isBatchOperationFlag) {
            return;
        }
        for (ChooseItem item : this.operateItems) {
            if (item.getItemId() == 3 && "color".equals(batchOperationType) && isBatchOperationFlag) {
                this.listener.setOperateType(3);
            }
            if (item.getItemId() == 2 && "spec".equals(batchOperationType) && isBatchOperationFlag) {
                this.listener.setOperateType(2);
            }
            if (item.getItemId() == 4 && "unit".equals(batchOperationType) && isBatchOperationFlag) {
                this.listener.setOperateType(4);
            }
        }
    }

    /**
     * Refreshes the label from the listener's current type before showing the menu. The dialog
     * gets a copy, so trimming it leaves operateItems intact.
     */
    private void showOperateMenu(View target) {
        for (ChooseItem item : this.operateItems) {
            if (item.getItemId() == this.listener.getOperateType()) {
                this.operateContent.setText(item.getItemTitle());
            }
        }
        ArrayList arrayList = new ArrayList(this.operateItems);
        // When type 5 is active and the switch is on, the last copied entry is removed, which is
        // always entry 5.
        if (this.listener.getOperateType() == 5 && this.listener.isDimSwitchOn()) {
            arrayList.remove(arrayList.size() - 1);
        }
        PadDialogFactory.createSimpleChooseDialog(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseItem item2 = (ChooseItem) adapter.getItem(position);
                if (item2 != null) {
                    ProductDetailDimHeadViewBinding.this.onOperateItemSelected(item2);
                }
            }
        }, arrayList).showAtOffset(target, 0);
    }

    /**
     * Visibility is read before and after the update, so onDeleteVisibilityChanged fires only when
     * the delete view actually flips. visibility2 == 0 means it became visible.
     */
    private void onOperateItemSelected(ChooseItem item) {
        this.operateContent.setText(item.getItemTitle());
        this.listener.setOperateType((int) item.getItemId());
        int visibility = this.deleteRelateView.getVisibility();
        updateDeleteRelateVisibility();
        int visibility2 = this.deleteRelateView.getVisibility();
        if (this.listener != null && visibility != visibility2) {
            this.listener.onDeleteVisibilityChanged(visibility2 == 0);
        }
    }

    /**
     * The delete view is shown (0) only when the switch is on and the type is 5. Otherwise it is
     * gone (8), and the add view always takes the opposite state. This overrides the flag-based
     * add-view visibility that bind sets earlier.
     */
    private void updateDeleteRelateVisibility() {
        this.deleteRelateView.setVisibility(this.prodDimSwitch.state && this.listener.getOperateType() == 5 ? 0 : 8);
        this.prodAddDimView.setVisibility(this.deleteRelateView.getVisibility() == 0 ? 8 : 0);
    }

    private void bindDimContent(final DimensionState singleDimShow) {
        // The column views are rebuilt only when their keys no longer match the rows
        boolean needsRebuild = false;
        // The existing columns are reused only when the child count matches the row count and each
        // child's all_dim_key tag equals its row's key, in order.
        if (this.dimContentLayout.getChildCount() == singleDimShow.rows.size()) {
            int i = 0;
            while (true) {
                if (i >= this.dimContentLayout.getChildCount()) {
                    break;
                } else if (!singleDimShow.rows.get(i).key.equals(this.dimContentLayout.getChildAt(i).getTag(R.id.all_dim_key))) {
                    needsRebuild = true;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            needsRebuild = true;
        }
        if (needsRebuild) {
            // A one-shot layout listener re-applies the scroll view's stored scrollX and scrollY
            // after the rebuild and then unregisters itself, so it runs for a single layout pass.
            this.netScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Restore the scroll position kept by the scroll view after the relayout
                    ProductDetailDimHeadViewBinding.this.netScrollView.scrollTo(ProductDetailDimHeadViewBinding.this.netScrollView.scrollX, ProductDetailDimHeadViewBinding.this.netScrollView.scrollY);
                    ProductDetailDimHeadViewBinding.this.netScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            this.contentViews.clear();
            this.dimContentLayout.removeAllViews();
            // Column widths come in dp from DimensionColumns.columnWidth and are summed before
            // being converted.
            int totalWidth = 0;
            for (int i = 0; i < singleDimShow.rows.size(); i++) {
                totalWidth += DimensionColumns.columnWidth(singleDimShow.rows.get(i).key);
            }
            int fixedWidth = DensityUtils.dpToPx(this.activity, this.dimHeadWidth) + DensityUtils.dpToPx(this.activity, totalWidth);
            // Leftover screen width in px is shared equally among the columns. For example, a
            // screen of 1200 px, a fixed width of 1000 px and 4 rows give 50 px extra per column.
            // If the content is wider than the screen, nothing is added.
            int extraWidth = DensityUtils.getScreenWidth(this.activity) > fixedWidth ? (DensityUtils.getScreenWidth(this.activity) - fixedWidth) / singleDimShow.rows.size() : 0;
            for (int i = 0; i < singleDimShow.rows.size(); i++) {
                View dimView = LayoutInflater.from(getActivity()).inflate(2131494080, this.dimContentLayout, false);
                LinearLayout linearLayout = (LinearLayout) dimView.findViewById(R.id.view_bg);
                SelectRadio selectRadio = (SelectRadio) dimView.findViewById(R.id.select_radio);
                TextView textView = (TextView) dimView.findViewById(R.id.text);
                ImageView imageView = (ImageView) dimView.findViewById(R.id.image);
                selectRadio.setRadioFormat(new SelectRadio.RadioFormat() {
                    @Override
                    public int[] getCheckIcons() {
                        return new int[]{2131231369, 2131231368};
                    }

                    @Override
                    public int[] getSingleSelectIcons() {
                        return new int[]{2131624257, 2131624366};
                    }
                });
                // The final width is the column's own dp width in px plus the shared extra.
                dimView.getLayoutParams().width = DensityUtils.dpToPx(this.activity, DimensionColumns.columnWidth(singleDimShow.rows.get(i).key)) + extraWidth;
                // The row's width field acts as an alignment code here. Codes 4 and 5 set
                // different text gravities, code 6 also sets the wrapper's gravity, and other
                // codes keep the layout defaults.
                int alignment = singleDimShow.rows.get(i).width;
                if (alignment != 4) {
                    if (alignment != 5) {
                        if (alignment == 6) {
                            textView.setGravity(17);
                            linearLayout.setGravity(17);
                        }
                    } else {
                        textView.setGravity(21);
                    }
                } else {
                    textView.setGravity(19);
                }
                // The TextView tag carries the row object even in the selection column, where the
                // text view is hidden.
                textView.setTag(singleDimShow.rows.get(i));
                // The TABLE_SELECT column shows the radio wrapper without a background and stores
                // the SelectRadio as its value view.
                if ("TABLE_SELECT".equals(singleDimShow.rows.get(i).key)) {
                    textView.setVisibility(8);
                    imageView.setVisibility(8);
                    linearLayout.setVisibility(0);
                    linearLayout.setBackground(null);
                    this.contentViews.add(selectRadio);
                } else {
                    textView.setVisibility(0);
                    linearLayout.setVisibility(8);
                    // The style branch reads the first row's type, so every column gets the same
                    // background and line limit.
                    if (singleDimShow.rows.get(0).type == 2) {
                        textView.setBackgroundResource(2131100134);
                        textView.setMaxLines(1);
                    } else {
                        dimView.setBackgroundResource(2131100136);
                        textView.setMaxLines(2);
                        textView.setBackgroundResource(2131231610);
                    }
                    this.contentViews.add(textView);
                }
                // This key tag is what the reuse check compares against on the next bind.
                dimView.setTag(R.id.all_dim_key, singleDimShow.rows.get(i).key);
                this.dimContentLayout.addView(dimView);
            }
        }
        // This pass runs on every bind, including reused columns, so texts and radio state always
        // follow the current rows. It relies on contentViews having exactly one entry per row.
        for (int i = 0; i < this.contentViews.size(); i++) {
            View view = this.contentViews.get(i);
            final DimensionRow dimensionRow = singleDimShow.rows.get(i);
            view.setTag(R.id.dim_content_view, dimensionRow);
            View childAt = this.dimContentLayout.getChildAt(i);
            final SelectRadio rowRadio = (SelectRadio) childAt.findViewById(R.id.select_radio);
            TextView rowText = (TextView) childAt.findViewById(R.id.text);
            ImageView rowImage = (ImageView) childAt.findViewById(R.id.image);
            if (view instanceof TextView) {
                String text = dimensionRow.text;
                // A null row text is shown as an empty string.
                if (text == null) {
                    text = "";
                }
                ((TextView) view).setText(text);
                ((TextView) view).setTextColor(getDimTextColor(singleDimShow, dimensionRow));
            } else if (view instanceof SelectRadio) {
                // The radio mirrors the state's selection flag. A tap toggles it locally and then
                // reports the new value to the listener.
                rowRadio.setSelected(singleDimShow.isSelected());
                rowRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode without update permission, taps on the radio are ignored.
                        if (ProductDetailDimHeadViewBinding.this.presenter.getBundleData().isEdit && !ProductDetailDimHeadViewBinding.this.presenter.getPermission().isHasUpdateProdPermission()) {
                            return;
                        }
                        SelectRadio selectRadio3 = rowRadio;
                        selectRadio3.setSelected(!selectRadio3.isSelected());
                        if (ProductDetailDimHeadViewBinding.this.listener != null) {
                            ProductDetailDimHeadViewBinding.this.listener.onDimSelected(rowRadio.isSelected());
                        }
                    }
                });
            } else if (view instanceof ImageView) {
                ImageLoader.showRoundedImage((ImageView) view, singleDimShow.rows.get(i).text, 2131231127);
            }
        }
    }

    public void bind(DimensionState singleDimShow, int position) {
        // Blocks touches on the frame in edit mode without update permission. This method never
        // turns the block off.
        if (this.presenter.getBundleData().isEdit && !this.presenter.getPermission().isHasUpdateProdPermission()) {
            this.forbiddenFrameView.setTouchBlocked(true);
        }
        this.itemView.setTag(R.id.first, Boolean.TRUE);
        this.dimHeadLayout.setVisibility(0);
        this.prodDimSwitch.setState(this.listener.isDimSwitchOn());
        boolean isSpecFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag();
        boolean isColorFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag();
        this.prodAddDimView.setVisibility((isSpecFlag && isColorFlag) ? 0 : 8);
        // When the swipe layout has more than one child, its first child is removed.
        if (this.swipeItemLayout.getChildCount() > 1) {
            this.swipeItemLayout.removeViewAt(0);
        }
        this.swipeItemLayout.setBackgroundColor(0);
        this.netScrollView.setTag(Integer.valueOf(position));
        // Returning true marks every touch as handled, so the strip's own touch scrolling does not
        // run. Its position changes only through calls such as scrollTo.
        this.netScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // initOperateItems must run before the label loop, because it may set the operate type
        // from owner preferences.
        initOperateItems();
        bindDimContent(singleDimShow);
        for (ChooseItem chooseItem : this.operateItems) {
            if (chooseItem.getItemId() == this.listener.getOperateType()) {
                this.operateContent.setText(chooseItem.getItemTitle());
            }
        }
        // Runs after the add view was set from the spec and color flags, so the switch and type
        // rule has the final word on its visibility.
        updateDeleteRelateVisibility();
        // On open, a toast is shown unless the type is 5, with a separate message for type 1. Both
        // callbacks then recompute visibility and notify the listener only if the delete view
        // flipped.
        this.prodDimSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                ProductDetailDimHeadViewBinding.this.listener.setDimEnabled(true);
                if (ProductDetailDimHeadViewBinding.this.listener.getOperateType() != 5) {
                    if (ProductDetailDimHeadViewBinding.this.listener.getOperateType() == 1) {
                        ToastUtils.showShortToast(ProductDetailDimHeadViewBinding.this.getActivity(), ProductDetailDimHeadViewBinding.this.getActivity().getString(2131889785));
                    } else {
                        ToastUtils.showShortToast(ProductDetailDimHeadViewBinding.this.getActivity(), ProductDetailDimHeadViewBinding.this.getActivity().getString(2131889952));
                    }
                }
                int visibility = ProductDetailDimHeadViewBinding.this.deleteRelateView.getVisibility();
                ProductDetailDimHeadViewBinding.this.updateDeleteRelateVisibility();
                int visibility2 = ProductDetailDimHeadViewBinding.this.deleteRelateView.getVisibility();
                if (ProductDetailDimHeadViewBinding.this.listener != null && visibility != visibility2) {
                    ProductDetailDimHeadViewBinding.this.listener.onDeleteVisibilityChanged(visibility2 == 0);
                }
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                ProductDetailDimHeadViewBinding.this.listener.setDimEnabled(false);
                int visibility = ProductDetailDimHeadViewBinding.this.deleteRelateView.getVisibility();
                ProductDetailDimHeadViewBinding.this.updateDeleteRelateVisibility();
                int visibility2 = ProductDetailDimHeadViewBinding.this.deleteRelateView.getVisibility();
                if (ProductDetailDimHeadViewBinding.this.listener != null && visibility != visibility2) {
                    ProductDetailDimHeadViewBinding.this.listener.onDeleteVisibilityChanged(visibility2 == 0);
                }
            }
        });
    }

    public NestHorizontalScrollView getNetScrollView() {
        return this.netScrollView;
    }

    /**
     * Ignores both arguments and returns ViewCompat.MEASURED_STATE_MASK, 0xFF000000, which as a
     * color is opaque black.
     */
    private int getDimTextColor(DimensionState singleDimShow, DimensionRow dim) {
        return ViewCompat.MEASURED_STATE_MASK;
    }

    public void setListener(DimHeadListener listener) {
        this.listener = listener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Value in dp. It affects only columns built after this call.
     */
    public void setDimHeadWidth(int dimHeadWidth) {
        this.dimHeadWidth = dimHeadWidth;
    }

    /**
     * Resets to the first menu entry like the reset button, but it does not notify
     * onDeleteVisibilityChanged. operateItems must be non-empty.
     */
    public void selectDefaultOperate() {
        ChooseItem chooseItem = this.operateItems.get(0);
        this.operateContent.setText(chooseItem.getItemTitle());
        this.listener.setOperateType((int) chooseItem.getItemId());
        updateDeleteRelateVisibility();
    }
}
