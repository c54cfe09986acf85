/*
 * Shows a product's dimension rows (spec and color combinations) in a list and lets the user edit
 * each row's quantities, box measurements and warning limits through one shared number keyboard,
 * or open fine-code and serial-code screens for a row. loadProduct takes the product from
 * TransferStore, and its row list becomes dimList. Each keyboard entry is written into a row
 * object, and applyBatchValue may then copy the edited field to other rows according to batchMode,
 * which the four switches set. Deleting a row may first ask a repository service whether its spec
 * or color is in business use, then asks for confirmation before removeDimAt. On back, the rows,
 * spec and color lists and filter keys go back to the caller through KeyedTransferStore.
 */
package com.dorbelia.biz.product.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProdDimAdapter;
import com.dorbelia.biz.product.bean.ProdCheckBizStatusVO;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.bean.ProdWarehouseVO;
import com.dorbelia.biz.product.service.IProdSpecColorUnitRepositoryService;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.biz.product.util.ProdDimSyncUtil;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the adapter's DimClickListener. Each row click handler either opens the number keyboard
 * with an encoded row position and a dialog id, or starts another activity whose result comes back
 * through onActivityResult.
 */
public class ProductPropertyActivity extends BaseActivity implements ProdDimAdapter.DimClickListener {
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    @BindView(R.id.batchAll)
    SlideSwitch batchAllSwitch;
    @BindView(R.id.specBatch)
    SlideSwitch specTypeSwitch;
    @BindView(R.id.unitBatch)
    SlideSwitch unitSwitch;
    @BindView(R.id.colorBatch)
    SlideSwitch colorSwitch;
    @BindView(R.id.rlBatchAllType)
    RelativeLayout rlBatchAllType;
    @BindView(R.id.rlUnitType)
    RelativeLayout rlUnitType;
    @BindView(R.id.rlSpeType)
    RelativeLayout rlSpeType;
    @BindView(R.id.rlColorType)
    RelativeLayout rlColorType;

    /**
     * Set to true in initSwitches when the owner uses color or spec, and never set back to false.
     * It is passed to the adapter, so initViews must run initSwitches before setupAdapter.
     */
    private boolean hasColorOrSpec;

    /**
     * Rows currently shown. At first it is the product's own row list, so edits change the product
     * directly. applyBatchValue and the property-add result can replace it, and setupAdapter hands
     * whatever list is current to a new adapter.
     */
    private List<ProdDimVOSubmit> dimList;
    private ProdVOSubmit prodSubmit;
    /**
     * Taken from the launching intent and true when the extra is missing. It only controls whether
     * the adapter shows the inventory column.
     */
    private boolean initVolumeByPer;
    private NumberKeyboardPopup inputPanel;
    private ProdDimAdapter adapter;
    /**
     * 0 means no batch sync, 11 is by color, 12 by spec, 13 all rows and 14 by unit. The switches
     * and restoreBatchMode write it, and applyBatchValue reads it after every edit.
     */
    private int batchMode = 0;
    /**
     * Read once from the owner's business settings. When true, quantity edits go to the selected
     * unit's warehouse object instead of the row, and the unit batch switch is shown.
     */
    private boolean parallelUnitFlag;
    /**
     * Keys of the form specTag;;;colorTag. removeDimAt appends the key of each deleted row, the
     * add screen returns a replacement list, and the list is handed to
     * ProdSubmitUtil.buildDimCombinations and back to the caller.
     */
    private List<String> filterSpecColors;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.view_div_unit)
    View view_div_unit;
    @BindView(R.id.view_div_spec)
    View view_div_spec;
    @BindView(R.id.view_div_color)
    View view_div_color;

    /**
     * Each code tells onActivityResult which startActivityForResult call a result answers. Results
     * for 11 and 12 are handled the same way: the returned row replaces the one at dimPosition.
     */
    private final int fineCodeRequestCode = 11;
    private final int snCodeRequestCode = 12;
    private final int propertyAddRequestCode = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored, so backing out of a child screen leaves the rows
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == fineCodeRequestCode) {
            // -1 is the fallback when the extra is missing. Together with a false isDataChange it
            // makes the method return without touching dimList.
            int dimPosition = data.getIntExtra("dimPosition", -1);
            // Reads the edited row from TransferStore, the same channel onUnitPriceEdit and
            // onUnitInventoryEdit used to send it.
            ProdDimVOSubmit comVO = TransferStore.getInstance(false).getData(ProdDimVOSubmit.class);
            boolean isDataChange = data.getBooleanExtra("isDataChange", false);
            if (dimPosition == -1 || !isDataChange) {
                return;
            }
            dimList.set(dimPosition, comVO);
            // Field type 21 is the same value as the mode that opens the fine-code screen.
            // unitIndex -1 marks the change as row-level, so batch sync can spread the returned
            // data to other rows before the refresh.
            applyBatchValue(dimPosition, 21, -1);
            adapter.notifyDataSetChanged();
        } else if (requestCode == propertyAddRequestCode) {
            // The add screen returns a new key list that replaces the old one. The product's rows
            // are then rebuilt from it, and initViews recreates the switches, keyboard and adapter
            // so the list shows the rebuilt rows.
            filterSpecColors = TransferStore.getInstance(false)
                    .getDataList(String.class);
            prodSubmit.setFilterSpecColors(filterSpecColors);
            prodSubmit.setProdDimList(dimList);
            ProdSubmitUtil.buildDimCombinations(prodSubmit);
            dimList = prodSubmit.getProdDimList();
            initViews();
        } else if (requestCode == snCodeRequestCode) {
            int dimPosition = data.getIntExtra("dimPosition", -1);
            ProdDimVOSubmit comVO = TransferStore.getInstance(false).getData(ProdDimVOSubmit.class);
            boolean isDataChange = data.getBooleanExtra("isDataChange", false);
            if (dimPosition == -1 || !isDataChange) {
                return;
            }
            dimList.set(dimPosition, comVO);
            applyBatchValue(dimPosition, 21, -1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // saveAndReturn sets the result data before the activity closes, so the caller receives
        // the edited rows on every back press.
        saveAndReturn();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_manager);
        ButterKnife.bind(this);
        // Must run before setupToolbar and initViews, because both read prodSubmit, dimList and
        // parallelUnitFlag.
        loadProduct();
        setupToolbar();
        initViews();
    }

    private void loadProduct() {
        // Expects the caller to have placed a ProdVOSubmit in TransferStore. There is no fallback,
        // so the rows list read on the next step depends on it.
        prodSubmit = TransferStore.getInstance(false).getData(ProdVOSubmit.class);
        dimList = prodSubmit.getProdDimList();
        initVolumeByPer = getIntent().getBooleanExtra("hasProductInitVolumeByPer", true);
        filterSpecColors = prodSubmit.getFilterSpecColors();
        parallelUnitFlag = OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag();
    }

    private void initViews() {
        initSwitches();
        initInputPanel();
        setupAdapter();
    }


    private void setupAdapter() {
        ViewUtils.checkLayoutAnimation(lv_data);
        // A new adapter is built on every initViews call, including after the property-add result,
        // so it always wraps the current dimList.
        adapter = new ProdDimAdapter(this.activity, dimList, hasColorOrSpec);
        adapter.setShowInventory(initVolumeByPer);

        adapter.setClickListener(this);
        lv_data.setAdapter(adapter);
        // An empty row list hides the ListView and shows the no-data placeholder instead.
        if (!SerializeUtils.isEmpty(dimList)) {
            lv_data.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        } else {
            lv_data.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void saveAndReturn() {
        Intent data = new Intent();
        // The result Intent carries only a marker extra. The actual data travels through
        // KeyedTransferStore under four keys that the caller must read with the same names.
        KeyedTransferStore.getInstance(true)
                .putData(dimList, "ProdDim")
                .putData(prodSubmit.getColorList(), "ColorList")
                .putData(prodSubmit.getSpecList(), "SpecList")
                .putData(filterSpecColors, "FilterDimList");
        data.putExtra("product_property_list", "temp");
        setResult(RESULT_OK, data);
        finish();
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // The parallel-unit title is used only when parallel units are on and the owner
                // uses neither spec nor color. Every other combination shows the attribute manager
                // title.
                if (parallelUnitFlag && !OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag() && !OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag()) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.parallel_unit));
                } else {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.attribute_manager));
                }

                // The add menu appears only when the owner uses both spec and color and the
                // product already has at least one of each. Without it the property-add request
                // can never start.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag() && OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag() && !SerializeUtils.isEmpty(prodSubmit.getSpecList()) && !SerializeUtils.isEmpty(prodSubmit.getColorList())) {
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.product_property_add));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // The back menu returns false after onBackPressed has already saved the result and
                // finished the activity. The other menus return true.
                if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                    onBackPressed();
                    return false;
                } else if (menu.getId() == R.string.product_property_add) {
                    // Pruning runs first so keys for specs or colors deleted since the last visit
                    // are not sent to the add screen. If nothing is left, a hint toast is shown
                    // instead of opening the screen.
                    pruneFilterColors(prodSubmit.getSpecList(), prodSubmit.getColorList());
                    if (SerializeUtils.isEmpty(filterSpecColors)) {
                        ToastUtils.showShortToast(activity, getResources().getString(R.string.prod_property_fill_hint));
                    } else {
                        startActivityForResult(ProductPropertyAddActivity.newIntent(activity, filterSpecColors, prodSubmit.getSpecList(), prodSubmit.getColorList()), propertyAddRequestCode);
                    }

                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Collects the local tags of the current specs and colors, then removes every filter key whose
     * spec part or color part is not among them. For example, with spec tags [s1] and color tags
     * [c1, c2], the key s1;;;c2 stays, s2;;;c1 is dropped, and a key that splits into fewer than
     * two parts, such as s1;;; (trailing empty parts are discarded by split), is kept untouched.
     */
    private void pruneFilterColors(List<ProdSpecVOSubmit> specList, List<ProdSpecVOSubmit> colorList) {
        List<String> specTags = new ArrayList<>();
        List<String> colorTags = new ArrayList<>();
        for (ProdSpecVOSubmit spec : specList) {
            specTags.add(spec.getLocalTag());
        }
        for (ProdSpecVOSubmit color : colorList) {
            colorTags.add(color.getLocalTag());
        }
        // entries are "specTag;;;colorTag"; drop those whose spec or color no longer exists
        Iterator<String> iterator = filterSpecColors.iterator();
        while (iterator.hasNext()) {
            String[] tags = iterator.next().split(";;;");
            if (tags.length >= 2) {
                String specTag = tags[0];
                String colorTag = tags[1];
                if (!specTags.contains(specTag)) {
                    iterator.remove();
                    continue;
                }
                if (!colorTags.contains(colorTag)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Builds the single keyboard popup that every numeric field shares. The callback decodes which
     * row, unit and field the typed value belongs to from the position string and dialog id the
     * handlers passed to show.
     */
    public void initInputPanel() {
        InputCallback listener = new InputCallback() {
            @Override
            public void onInput(String dou, String pos, int dialogId) {
                // Empty input or an empty position string returns before dismiss, so the keyboard
                // stays open and nothing changes.
                if (TextUtils.isEmpty(dou) || TextUtils.isEmpty(pos)) {
                    return;
                }
                try {
                    int position = 0;
                    int bindingAdapterPosition = -1;
                    // Unit handlers pass row:unit, such as 3:1 for row 3 and unit 1. Box handlers
                    // pass only the row, which leaves bindingAdapterPosition at -1.
                    if (pos.contains(":")) {
                        position = Integer.valueOf(pos.split(":")[0]);
                        bindingAdapterPosition = Integer.valueOf(pos.split(":")[1]);
                    } else {
                        position = Integer.valueOf(pos);
                    }
                    // A non-numeric string makes BigDecimal throw. The catch below swallows it, no
                    // field changes, and the panel is still dismissed afterwards.
                    BigDecimal bigDecimal=new BigDecimal(dou);
                    ProdDimVOSubmit vo = dimList.get(position);
                    // Ids 3, 4, 5, 6, 31 and 7 are the box fields: length, width, height, volume,
                    // weight and each carton. They go to the row's box object whether or not
                    // parallel units are on.
                    if (dialogId == 3) {
                        vo.getProdDimBox().setLength(bigDecimal);
                    } else if (dialogId == 4) {
                        vo.getProdDimBox().setWidth(bigDecimal);
                    } else if (dialogId == 5) {
                        vo.getProdDimBox().setHeight(bigDecimal);
                    } else if (dialogId == 6) {
                        vo.getProdDimBox().setVolume(bigDecimal);
                    } else if (dialogId == 31) {
                        vo.getProdDimBox().setWeight(bigDecimal);
                    } else if (dialogId == 7) {
                        vo.getProdDimBox().setEachCarton(bigDecimal);
                    } else {
                        // Only unit-level ids reach this branch. With parallel units, the unit
                        // index taken from the row:unit string picks which unit's warehouse object
                        // receives the value.
                        if (parallelUnitFlag) {
                            ProdWarehouseVO unitVO = vo.getProdDimUnitList().get(bindingAdapterPosition).getWarehouseVO();
                            if (dialogId == 2) {
                                unitVO.setWarnMinQty(bigDecimal);
                            } else if (dialogId == 1) {
                                unitVO.setInitQty(bigDecimal);
                            } else if (dialogId == 8) {
                                // Piece quantity is shared, so id 8 writes it to every unit of the
                                // row and also to the row itself. Long.parseLong throws on a
                                // decimal string such as 2.5; in that case the catch is reached
                                // after the unit loop has already run.
                                for (ProdDimensionUnitVOSubmit submit : vo.getProdDimUnitList()) {
                                    submit.getWarehouseVO().setInitPieceQty(bigDecimal);
                                }
                                vo.setInitPieceQty(Long.parseLong(dou));
                            } else if (dialogId == 9) {
                                unitVO.setWarnMaxQty(bigDecimal);
                            } else if (dialogId == 10) {
                                unitVO.setWarnMinQty(bigDecimal);
                            }
                        } else {
                            // Without parallel units the values live on the row itself, and the
                            // unit index is ignored.
                            if (dialogId == 2) {
                                vo.setWarnMinQty(bigDecimal);
                            } else if (dialogId == 1) {
                                vo.setInitQty(bigDecimal);
                            } else if (dialogId == 8) {
                                vo.setInitPieceQty(Long.parseLong(dou));
                            } else if (dialogId == 9) {
                                vo.setWarnMaxQty(bigDecimal);
                            } else if (dialogId == 10) {
                                vo.setWarnMinQty(bigDecimal);
                            }
                        }
                    }
                    // Batch sync runs only after the value is stored, because syncDimFields copies
                    // from the edited row. notifyDataSetChanged then redraws the changed rows.
                    applyBatchValue(position, dialogId, bindingAdapterPosition);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                inputPanel.dismiss();
            }

            @Override
            public void cancel() {
                inputPanel.dismiss();
            }
        };
        inputPanel = new NumberKeyboardPopup(this, listener, 1);
    }


    @Override
    public void onUnitEdit(int bindingAdapterPosition, int unitPos) {
        ProdDimVOSubmit vo = dimList.get(bindingAdapterPosition);
        // A zero value becomes an empty string in formatQty, and getHintText then shows the
        // field's prompt text instead of a number.
        double initQty = vo.getWarnMinQty().doubleValue() == 0 ? 0 : vo.getWarnMinQty().doubleValue();
        inputPanel.setKeyboardType(1);
        // The position string and dialog id given here come back unchanged as pos and dialogId in
        // onInput; the hint is the current value or a prompt.
        inputPanel.show(bindingAdapterPosition + ":" + unitPos, 2, "", getHintText(formatQty(initQty), 2), 1);
    }

    @Override
    public void onUnitRemove(int position, int unitPos) {
        ProdDimVOSubmit vo = dimList.get(position);
        double initQty = vo.getWarnMaxQty().doubleValue() == 0 ? 0 : vo.getWarnMaxQty().doubleValue();
        inputPanel.setKeyboardType(1);
        inputPanel.show(position + ":" + unitPos, 9, "", getHintText(formatQty(initQty), 9), 1);
    }

    @Override
    public void onUnitPriceEdit(int position, int unitPos, int mode) {
        boolean isYards = false;
        if (mode == 21 || mode == 41) {
            Intent targetIntent = new Intent(activity, ProductFineCodeActivity.class);
            targetIntent.putExtra("dimPosition", position);
            // The row travels to the child screen through TransferStore, and onActivityResult
            // reads the possibly edited row back by the same route.
            TransferStore.getInstance(true).putData(dimList.get(position));
            if (mode == 21) {
                isYards = true;
            }
            targetIntent.putExtra("isYards", isYards);
            ProdDimVOSubmit dimVOSubmit = prodSubmit.getProdDimList().get(position);
            // Builds the screen title from spec and color: spec L and color Red give L-Red, while
            // a row with only one of them gets no dash.
            String tempSpec = TextUtils.isEmpty(dimVOSubmit.getSpec()) ? "" : dimVOSubmit.getSpec();
            String tempColor = TextUtils.isEmpty(dimVOSubmit.getColor()) ? "" : dimVOSubmit.getColor();
            if (!TextUtils.isEmpty(tempSpec) && !TextUtils.isEmpty(tempColor)) {
                tempSpec += "-";
            }
            targetIntent.putExtra("titleName", tempSpec + tempColor);
            startActivityForResult(targetIntent, fineCodeRequestCode);
        } else if (mode == 31) {
            // The serial-code result comes back under snCodeRequestCode and replaces the row in
            // the same way as a fine-code result.
            ProductSNCodeActivity.startForResult(activity, snCodeRequestCode, prodSubmit.getProdDimList().get(position), position, 0);
        } else {
            ProdDimVOSubmit vo = dimList.get(position);
            double initQty = vo.getInitQty().doubleValue() == 0 ? 0 : vo.getInitQty().doubleValue();
            inputPanel.setKeyboardType(2);
            inputPanel.show(position + ":" + unitPos, 1, "", getHintText(formatQty(initQty), 1), 1);
        }
    }

    @Override
    public void onUnitInventoryEdit(int position, int unitPos, int mode) {
        if (mode == 21) {
            Intent targetIntent = new Intent(activity, ProductFineCodeActivity.class);
            targetIntent.putExtra("dimPosition", position);
            TransferStore.getInstance(true).putData(dimList.get(position));
            ProdDimVOSubmit dimVOSubmit = prodSubmit.getProdDimList().get(position);
            String tempSpec = TextUtils.isEmpty(dimVOSubmit.getSpec()) ? "" : dimVOSubmit.getSpec();
            String tempColor = TextUtils.isEmpty(dimVOSubmit.getColor()) ? "" : dimVOSubmit.getColor();
            if (!TextUtils.isEmpty(tempSpec) && !TextUtils.isEmpty(tempColor)) {
                tempSpec += "-";
            }
            targetIntent.putExtra("titleName", tempSpec + tempColor);
            startActivityForResult(targetIntent, fineCodeRequestCode);
        } else {
            ProdDimVOSubmit vo = dimList.get(position);
            // Piece quantity is a whole number, so it is read with longValue and only widened to
            // double for formatQty.
            double initQty = vo.getInitPieceQty().longValue() == 0 ? 0 : vo.getInitPieceQty().longValue();
            inputPanel.setKeyboardType(3);
            inputPanel.show(position + ":" + unitPos, 8, "", getHintText(formatQty(initQty), 8), 1);
        }
    }

    @Override
    public void onUnitSelect(int position, int unitPos) {
        ProdDimVOSubmit vo = dimList.get(position);
        double initQty = vo.getWarnMinQty().doubleValue() == 0 ? 0 : vo.getWarnMinQty().doubleValue();
        inputPanel.setKeyboardType(1);
        inputPanel.show(position + ":" + unitPos, 10, "", getHintText(formatQty(initQty), 10), 1);
    }


    @Override
    public void onVolumeClick(int position) {
        ProdDimVOSubmit vo = dimList.get(position);
        double initQty = vo.getProdDimBox().getVolume() != null ? BigDecimalUtils.normalize(vo.getProdDimBox().getVolume()).doubleValue() :0;
        inputPanel.setKeyboardType(1);
        inputPanel.show(String.valueOf(position), 6, "", getHintText(formatQty(initQty), 6), 1);

    }

    @Override
    public void onLengthClick(int position) {
        ProdDimVOSubmit vo = dimList.get(position);
        double initQty = vo.getProdDimBox().getLength() != null ? BigDecimalUtils.normalize(vo.getProdDimBox().getLength()).doubleValue() :0;
        inputPanel.setKeyboardType(1);
        inputPanel.show(String.valueOf(position), 3, "", getHintText(formatQty(initQty), 3), 1);
    }

    @Override
    public void onWidthClick(int position) {
        ProdDimVOSubmit vo = dimList.get(position);
        double initQty = vo.getProdDimBox().getWidth() != null ? BigDecimalUtils.normalize(vo.getProdDimBox().getWidth()).doubleValue() :0;
        inputPanel.setKeyboardType(1);
        inputPanel.show(String.valueOf(position), 4, "", getHintText(formatQty(initQty), 4), 1);
    }

    @Override
    public void onHeightClick(int position) {
        ProdDimVOSubmit vo = dimList.get(position);
        double initQty = vo.getProdDimBox().getHeight() != null ? BigDecimalUtils.normalize(vo.getProdDimBox().getHeight()).doubleValue() :0;
        inputPanel.setKeyboardType(1);
        inputPanel.show(String.valueOf(position), 5, "", getHintText(formatQty(initQty), 5), 1);
    }

    @Override
    public void onWeightClick(int position) {
        ProdDimVOSubmit vo = dimList.get(position);
        // Unlike the other box fields, weight is read without a null check before its value
        // becomes the hint.
        double initQty = vo.getProdDimBox().getWeight().doubleValue() == 0 ? 0 : vo.getProdDimBox().getWeight().doubleValue();
        inputPanel.setKeyboardType(1);
        inputPanel.show(String.valueOf(position), 31, "", getHintText(formatQty(initQty), 31), 1);
    }

    @Override
    public void onEveryBoxClick(int position) {
        ProdDimVOSubmit vo = dimList.get(position);
        double initQty = vo.getProdDimBox().getEachCarton() != null ? BigDecimalUtils.normalize(vo.getProdDimBox().getEachCarton()).doubleValue() :0;
        inputPanel.setKeyboardType(1);
        inputPanel.show(String.valueOf(position), 7, "", getHintText(formatQty(initQty), 7), 1);
    }

    @Override
    public void onDimDelete(int position) {
        final ProdDimVOSubmit vo = dimList.get(position);
        String spec = vo.getSpec();
        String color = vo.getColor();
        if (TextUtils.isEmpty(spec) && TextUtils.isEmpty(color)) {
            return;
        }
        int specColorCount = 0;
        int specInUsed = 0;
        int colorInUsed = 0;
        for (int i = 0; i < dimList.size(); i++) {
            ProdDimVOSubmit temp = dimList.get(i);
            if (null != temp) {
                if (!TextUtils.isEmpty(temp.getColor()) && temp.getColor().equals(color)) {
                    colorInUsed++;
                }
                if (!TextUtils.isEmpty(temp.getSpec()) && temp.getSpec().equals(spec)) {
                    specInUsed++;
                }
            }
        }
        ProdCheckBizStatusVO prodCheckBizVO = new ProdCheckBizStatusVO();
        // Only a spec or color with an id above 0 is sent to the server check. When the row has no
        // such id, specColorCount stays 0 and the delete goes straight to confirmation.
        if (!TextUtils.isEmpty(spec)) {
            if (vo.getSpecId() > 0) {
                specColorCount++;
                prodCheckBizVO.setSpecId(vo.getSpecId());
            }
        }
        if (!TextUtils.isEmpty(color)) {
            if (vo.getColorId() > 0) {
                specColorCount++;
                prodCheckBizVO.setColorId(vo.getColorId());
            }
        }
        if (specColorCount == 0) {
            confirmDelete(position, spec, color, specInUsed, colorInUsed);
        } else {
            showLoading();
            // Final copies are needed because the lambda cannot capture the loop counters, which
            // are reassigned.
            final int specCount = specInUsed;
            final int colorCount = colorInUsed;
            // The result is observed with this activity's lifecycle. A null result only hides the
            // loading indicator and shows no dialog. True leads to the risk dialog, and false to
            // the plain confirmation.
            ServiceLocator.getInstance().getService(IProdSpecColorUnitRepositoryService.class).checkBizStatus(prodCheckBizVO).observe(ProductPropertyActivity.this, (Boolean inUsed) -> {
                hideLoading();
                if (inUsed != null) {
                    if (inUsed) {
                        showUnavailableDialog(position, spec, color, specCount, colorCount);
                    } else {
                        confirmDelete(position, spec, color, specCount, colorCount);
                    }
                }
            });
        }
    }

    /**
     * Returns the given text unchanged when it is not empty; otherwise returns the prompt for the
     * field that flag names. An unknown flag yields an empty string.
     */
    private String getHintText(String initQty, int flag) {
        if (TextUtils.isEmpty(initQty)) {
            if (flag == 1) {
                initQty = getString(R.string.init_stock_hint);
            } else if (flag == 2) {
                initQty = activity.getResources().getString(R.string.stock_warn);
            } else if (flag == 3) {
                initQty = getString(R.string.product_tip_input_long);
            } else if (flag == 4) {
                initQty = getString(R.string.product_input_width);
            } else if (flag == 5) {
                initQty = getString(R.string.product_input_height);
            } else if (flag == 7) {
                initQty = getString(R.string.every_boxsum_hint);
            } else if (flag == 6) {
                initQty = getString(R.string.allot_volume_hint);
            } else if (flag == 8) {
                initQty = getString(R.string.product_tip_input_batch);
            } else if (flag == 9) {
                initQty = getString(R.string.hint_stock_limit_high);
            } else if (flag == 10) {
                initQty = getString(R.string.hint_stock_limit_low);
            } else if (flag == 31) {
                initQty = getString(R.string.prod_input_weight_hint);
            } else {
                initQty = "";
            }
        }
        return initQty;
    }

    /**
     * Positive values are formatted with six decimals by DecimalFormatUtil. Zero and negative
     * values give an empty string, which makes getHintText use the prompt.
     */
    private String formatQty(double qty) {
        return qty > 0 ? DecimalFormatUtil.formatSixDecimals(qty) : "";
    }

    /**
     * Decides whether an edit to the row at position is copied to other rows. Mode 13 copies from
     * any row, while modes 10 and 14 copy only from row 0. Mode 11 or 12 falls back to mode 10
     * (row 0 only) when the product lacks the colors or specs to group by. With both lists
     * present, color mode copies from the first colorCount rows, so with 3 colors only positions 0
     * to 2 do. Spec mode copies from the first row of each specId run.
     */
    private void applyBatchValue(int position, int fieldType, int unitIndex) {
        // modes 10, 13 (all) and 14 (unit) sync without spec/color grouping
        if (batchMode == 10 || batchMode == 13 || batchMode == 14) {
            if (batchMode == 13) {
                // syncDimFields returns the list to use from then on, and it is stored back into
                // dimList.
                dimList = ProdDimSyncUtil.syncDimFields(batchMode, dimList, position, unitIndex, fieldType);
            } else {
                if (position == 0) {
                    dimList = ProdDimSyncUtil.syncDimFields(batchMode, dimList, position, unitIndex, fieldType);
                }
            }
        } else {
            List<ProdSpecVOSubmit> colorSubmits = prodSubmit.getColorList();
            List<ProdSpecVOSubmit> specSubmits = prodSubmit.getSpecList();
            boolean noneSpec = specSubmits == null || specSubmits.isEmpty();
            boolean noneColor = colorSubmits == null || colorSubmits.isEmpty();
            // With only one of the two lists present, the other grouping mode falls through both
            // conditions and nothing is copied.
            if ((batchMode == 11 && noneColor) || (batchMode == 12 && noneSpec)) {
                if (position == 0) {
                    dimList = ProdDimSyncUtil.syncDimFields(10, dimList, position, unitIndex, fieldType);
                }
            } else if (!noneColor && !noneSpec) {
                int optionalSize = colorSubmits.size();
                if (batchMode != 0 && optionalSize != 0) {
                    boolean mod = false;
                    if (batchMode == 11) {
                        mod = (position / optionalSize) == 0;
                    } else if (batchMode == 12) {
                        // A row starts a spec group at position 0 or when its specId differs from
                        // the row before it, so this assumes rows of one spec are next to each
                        // other.
                        mod = position == 0 || (dimList.get(position).getSpecId() != dimList.get(position - 1).getSpecId());
                    }
                    if (mod) {
                        dimList = ProdDimSyncUtil.syncDimFields(batchMode, dimList, position, unitIndex, fieldType);
                    }
                }
            }
        }
    }

    /**
     * Reads the owner's color and spec flags, treating a missing owner as neither. Spec and color
     * switches are shown only when both are used, and the unit switch only with parallel units.
     * Opening any switch turns the others off and sets its mode; closing any switch resets
     * batchMode to 0.
     */
    private void initSwitches() {
        boolean hasColor = false;
        boolean hasSpec = false;
        if (OwnerVO.getOwnerVO() != null) {
            hasColor = OwnerVO.getOwnerVO().getOwnerItemVO().isColorFlag();
            hasSpec = OwnerVO.getOwnerVO().getOwnerItemVO().isSpecFlag();
        }
        if (hasColor || hasSpec) {
            hasColorOrSpec = true;
        }

        if (parallelUnitFlag) {
            rlUnitType.setVisibility(View.VISIBLE);
            view_div_unit.setVisibility(View.VISIBLE);
        } else {
            rlUnitType.setVisibility(View.GONE);
            view_div_unit.setVisibility(View.GONE);
        }
        if (!hasColor || !hasSpec) {
            rlSpeType.setVisibility(View.GONE);
            view_div_spec.setVisibility(View.GONE);
            rlColorType.setVisibility(View.GONE);
            view_div_color.setVisibility(View.GONE);
        }

        // The all-rows switch starts off. restoreBatchMode runs before the listeners are attached,
        // so it sets batchMode itself rather than relying on a listener.
        batchAllSwitch.setState(false);
        restoreBatchMode(hasColor, hasSpec);
        specTypeSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch switchView) {
                ToastUtils.showShortToast(activity, getString(R.string.product_batch_sync));
                colorSwitch.setState(false);
                unitSwitch.setState(false);
                batchAllSwitch.setState(false);
                batchMode = 12;
            }

            @Override
            public void onClose(SlideSwitch switchView) {
                batchMode = 0;
            }
        });
        colorSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch switchView) {
                ToastUtils.showShortToast(activity, getString(R.string.product_batch_sync));
                specTypeSwitch.setState(false);
                batchAllSwitch.setState(false);
                unitSwitch.setState(false);
                batchMode = 11;
            }

            @Override
            public void onClose(SlideSwitch switchView) {
                batchMode = 0;
            }
        });
        unitSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch switchView) {
                ToastUtils.showShortToast(activity, getString(R.string.product_batch_sync));
                specTypeSwitch.setState(false);
                colorSwitch.setState(false);
                batchAllSwitch.setState(false);
                batchMode = 14;
            }

            @Override
            public void onClose(SlideSwitch switchView) {
                batchMode = 0;
            }
        });
        batchAllSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch switchView) {
                ToastUtils.showShortToast(activity, getString(R.string.prod_batch_all_hint));
                specTypeSwitch.setState(false);
                colorSwitch.setState(false);
                unitSwitch.setState(false);
                batchMode = 13;
            }

            @Override
            public void onClose(SlideSwitch switchView) {
                batchMode = 0;
            }
        });
    }

    /**
     * Applies the saved batch preference when batch operation is enabled. Color or spec
     * preferences are used only when both are present; when the preferred one is missing, it falls
     * back to all rows. The unit preference uses unit mode with parallel units, or all rows when
     * the owner has no unit flag. Any other case leaves batchMode at 0.
     */
    private void restoreBatchMode(boolean hasColor, boolean hasSpec) {
        if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().isBatchOperationFlag()) {
            String batchType = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesProdVO().getBatchOperationType();
            if (!TextUtils.isEmpty(batchType)) {
                switch (batchType) {
                    case "all": {
                        batchAllSwitch.setState(true);
                        batchMode = 13;
                    }
                    break;
                    case "color":
                        if (hasSpec && hasColor) {
                            batchMode = 11;
                            colorSwitch.setState(true);
                        } else if (!hasColor) {
                            batchMode = 13;
                            batchAllSwitch.setState(true);
                        }
                        break;
                    case "spec":
                        if (hasSpec && hasColor) {
                            batchMode = 12;
                            specTypeSwitch.setState(true);
                        } else if (!hasSpec) {
                            batchMode = 13;
                            batchAllSwitch.setState(true);
                        }
                        break;
                    case "unit":
                        if (parallelUnitFlag) {
                            batchMode = 14;
                            unitSwitch.setState(true);
                        } else if (!OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()) {
                            batchMode = 13;
                            batchAllSwitch.setState(true);
                        }
                }
            }
        }
    }

    /**
     * Builds a message naming each spec or color that would vanish from the product, meaning a use
     * count of exactly 1. It picks the tip that matches which of the two parts are present, then
     * shows a non-cancelable risk dialog.
     */
    public void showUnavailableDialog(final int position, final String spec, final String color, int specInUsed, int colorInUsed) {
        String specDelete = "";
        String colorDelete = "";
        if (colorInUsed == 1) {
            colorDelete = getString(R.string.relate) + color + getString(R.string.color_group_has_been_deleted) + color + getString(R.string.color_in_order_to_be_forbidden);
        }
        if (specInUsed == 1) {
            specDelete = getString(R.string.relate) +
                    spec + getString(R.string.spec_group_has_been_deleted) + spec + getString(R.string.spec_in_order_to_be_forbidden);
        }
        String msg;
        if (!TextUtils.isEmpty(colorDelete) && !TextUtils.isEmpty(specDelete)) {
            msg = getString(R.string.hello) + specDelete + colorDelete + getString(R.string.prod_color_and_spec_unavailable_tip);
        } else if (!TextUtils.isEmpty(colorDelete) && TextUtils.isEmpty(specDelete)) {
            msg = getString(R.string.hello) + colorDelete + getString(R.string.prod_color_unavailable_tip);
        } else if (TextUtils.isEmpty(colorDelete) && !TextUtils.isEmpty(specDelete)) {
            msg = getString(R.string.hello) + specDelete + getString(R.string.prod_spec_unavailable_tip);
        } else {
            msg = getString(R.string.prod_common_unavailable_tip);
        }
        showRiskDialog(msg, false, position, colorDelete, specDelete, color, spec);
    }

    /**
     * Starts from the generic confirm text and swaps it for lines naming each spec or color that
     * would also be deleted. For example, when only the color is last, the message is a newline
     * followed by the color line.
     */
    public void confirmDelete(final int position, final String spec, final String color, int specRealDeleteCount, int colorRealDeleteCount) {
        String specDelete = "";
        String colorDelete = "";
        String msg = getString(R.string.prod_confirm_delete);
        if (colorRealDeleteCount == 1) {
            colorDelete = getString(R.string.prod_delete_relate_to_color, color, color);
            msg = "";
        }
        if (specRealDeleteCount == 1) {
            specDelete = getString(R.string.prod_delete_relate_to_spec, spec, spec);
            msg = "";
        }
        String message = msg;
        if (!TextUtils.isEmpty(specDelete)) {
            message += "\n" + specDelete;
        }
        if (!TextUtils.isEmpty(colorDelete)) {
            message += "\n" + colorDelete;
        }
        showConfirmDialog(message, position, colorDelete, specDelete, color, spec);
    }

    /**
     * Records the row's tag key in filterSpecColors before removing the row. It then removes the
     * first spec or color whose name matches, but only when the matching delete text is not empty.
     * The tags must be read before remove shifts the list.
     */
    private void removeDimAt(int position, String colorDelete, String specDelete, String color, String spec) {
        String spec11 = dimList.get(position).getLocalSpecTag();
        String color11 = dimList.get(position).getLocalColorTag();
        filterSpecColors.add(ProdSubmitUtil.joinTagKey(spec11, color11));
        dimList.remove(position);
        if (!TextUtils.isEmpty(specDelete) && !SerializeUtils.isEmpty(prodSubmit.getSpecList())) {
            Iterator<ProdSpecVOSubmit> vos = prodSubmit.getSpecList().iterator();
            while (vos.hasNext()) {
                if (vos.next().getName().equals(spec)) {
                    vos.remove();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(colorDelete) && !SerializeUtils.isEmpty(prodSubmit.getColorList())) {
            Iterator<ProdSpecVOSubmit> vos = prodSubmit.getColorList().iterator();
            while (vos.hasNext()) {
                if (vos.next().getName().equals(color)) {
                    vos.remove();
                    break;
                }
            }
        }
        // keep at least one dimension row
        if (dimList.isEmpty()) {
            dimList.add(ProdSubmitUtil.createDefaultDim(prodSubmit));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the positive button performs removeDimAt; dismissing the alert leaves the rows as they
     * were.
     */
    public void showConfirmDialog(String message, final int position, final String colorDelete, final String specDelete, final String color, final String spec) {
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDimAt(position, colorDelete, specDelete, color, spec);
            }
        }, message).show();
    }

    private void showRiskDialog(String tip, boolean canceled, int position, String colorDelete, String specDelete
            , String color, String spec) {
        // The positive button removes the row; either button closes the dialog.
        // setCancelable(false) means the user must pick one of the two buttons.
        MultiTipDialog multiTipDialog = new MultiTipDialog(activity).setPositiveText(getString(R.string.continues)).setNegativeText(getString(R.string.think))
                .setListener(new MultiTipDialog.OnTipClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, boolean isPositive, String input, boolean isAllRead, boolean isAllUnRead) {
                        if (isPositive) {
                            removeDimAt(position, colorDelete, specDelete, color, spec);
                        }
                        dialog.dismiss();
                    }
                });
        multiTipDialog.setCancelable(false);
        if (!multiTipDialog.isShowing()) {
            multiTipDialog.show();
            multiTipDialog.setContent(tip);
            // The extra packs the canceled flag and the position, such as false/3. Content, extra
            // and title are set after show.
            multiTipDialog.setExtra(String.valueOf(canceled) + "/" + position);
            multiTipDialog.setTitle(getString(R.string.risk_tip));
        }
    }

}
