/*
 * Edits the parallel units of an OwnerBizVO passed in under the "parallelBizVO" extra.
 * loadUnitData fills in defaults so at least one more unit row exists and shows the list through
 * ProdUnitAdapter. The submit button validates the available units and returns the updated object
 * under the same key with RESULT_OK. Back returns RESULT_CANCELED. No network requests are
 * accepted.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.ProdUnitAdapter;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MuchUnitSettingActivity extends BaseHttpActivity {


    // ---- head view
    @BindView(7391)
    TextView titleTxt;
    @BindView(7386)
    LinearLayout titleBackImg;
    @BindView(5300)
    ImageView ivSubmit;
    @BindView(5999)
    LinearLayout llSubmit;


    @BindView(8971)
    RecyclerView unitList;

    /**
     * In both branches of loadUnitData this is the same list object that bizVO holds as its
     * parallel unit list.
     */
    private List<ProdUnitExtVO> prodUnits;
    private ProdUnitAdapter unitAdapter;
    private OwnerBizVO bizVO;


    private void initTitleBar() {
        llSubmit.setVisibility(View.VISIBLE);
        ivSubmit.setImageResource(R.drawable.v26_icon_order_goods_save);
        titleTxt.setText(R.string.parallel_unit_setting);
    }

    @OnClick({7386, 5999})
    public void onViewClicked(View view) {
        // The intent only carries result extras back to the caller.
        Intent intent = new Intent(activity, MuchUnitSettingActivity.class);
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.title_back_img) {
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            // On failure validateUnits has already shown a toast, and the screen stays open.
            if (!validateUnits()) {
                return;
            } else {
                // Adapter data is written back before bizVO is serialized into the result.
                bizVO.setParallUnitList(unitAdapter.getData());
                ToastUtils.showShortToast(this, getString(R.string.save_ok));
            }
            bundle.putSerializable("parallelBizVO", bizVO);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();

    }

    private boolean validateUnits() {
        // Units that are not available are skipped. The first failing unit stops the loop with a
        // toast naming it. Example: an available unit with alias "  " fails the alias check after
        // trim.
        for (ProdUnitExtVO unit : bizVO.getParallUnitList()) {
            if (!unit.isAvailable()) continue;
            // A bind quantity is only required when the yards flag is set; an empty string counts
            // as missing.
            if (bizVO.isYardsFlag() && (unit.getBindQty() == null || unit.getBindQty().equals(""))) {
                ToastUtils.showShortToast(activity, getString(R.string.please_choose_bind_amount_tip, unit.getUnitName()));
                return false;
            }
            if (unit.isLocked() && (unit.getLockedName() == null || unit.getLockedName().trim().equals(""))) {
                ToastUtils.showShortToast(activity, getString(R.string.please_input_table_header_tip, unit.getUnitName()));
                return false;
            }
            if (unit.getAliasName() == null || unit.getAliasName().trim().equals("")) {
                ToastUtils.showShortToast(activity, getString(R.string.please_input_unit_alias_name_tip, unit.getUnitName()));
                return false;
            }
            if (StringUtils.hasSpecialCharTrimmed(unit.getAliasName())) {
                ToastUtils.showShortToast(activity, getString(R.string.str_input_not_support_emoji));
                return false;
            }
            if (StringUtils.hasSpecialCharTrimmed(unit.getLockedName())) {
                ToastUtils.showShortToast(activity, getString(R.string.str_input_not_support_emoji));
                return false;
            }
        }
        return true;
    }

    private void loadUnitData() {
        // Without the extra, the screen finishes at once; the method returns normally and the
        // adapter is never set.
        bizVO = (OwnerBizVO) getIntent().getSerializableExtra("parallelBizVO");
        if (bizVO == null) {
            finish();
            return;
        }

        if (bizVO.getParallUnitList() != null && bizVO.getParallUnitList().size() > 0) {
            prodUnits = bizVO.getParallUnitList();
        } else {
            prodUnits = new ArrayList<>();
            // Default list: three units named unit_title plus 1, 2, 3 with seq 1 to 3. Only the
            // first two are marked available; the third leaves available and lockedName unset.
            ProdUnitExtVO one = new ProdUnitExtVO();
            one.setUnitName(getString(R.string.unit_title) + "1");
            one.setAliasName("");
            one.setAvailable(true);
            one.setLockedName("");
            one.setSeq(1);

            ProdUnitExtVO two = new ProdUnitExtVO();
            two.setAvailable(true);
            two.setUnitName(getString(R.string.unit_title) + "2");
            two.setAliasName("");
            two.setLockedName("");
            two.setSeq(2);

            ProdUnitExtVO three = new ProdUnitExtVO();
            three.setUnitName(getString(R.string.unit_title) + "3");
            three.setAliasName("");
            three.setSeq(3);

            prodUnits.add(one);
            prodUnits.add(two);
            prodUnits.add(three);

            // 给予默认的值
            bizVO.setParallUnitList(prodUnits);
        }

        // Only one unit is appended, so a stored list of one grows to two, not three.
        if (prodUnits.size() < 3) {
            ProdUnitExtVO three = new ProdUnitExtVO();
            three.setUnitName(getString(R.string.unit_title) + "3");
            three.setAliasName("");
            three.setSeq(3);
            prodUnits.add(three);
        }

        // Without the yards flag, every unit is locked. If no available unit is a sales or
        // purchase unit, the first unit takes that role. get(0) is safe because the list is
        // non-empty by this point.
        if (!bizVO.isYardsFlag()) {
            boolean hasSalesUnit = false, hasPurchaseUnit = false;
            for (ProdUnitExtVO unitVo : prodUnits) {
                unitVo.setLocked(true);
                if (unitVo.isAvailable() && unitVo.isSalesUnit()) {
                    hasSalesUnit = true;
                }
                if (unitVo.isAvailable() && unitVo.isPurchaseUnit()) {
                    hasPurchaseUnit = true;
                }
            }
            if (!hasSalesUnit) {
                prodUnits.get(0).setSalesUnit(true);
            }
            if (!hasPurchaseUnit) {
                prodUnits.get(0).setPurchaseUnit(true);
            }
        }


        // The adapter gets the same list and bizVO, so its edits land on the object returned by
        // submit.
        unitAdapter = new ProdUnitAdapter(prodUnits, this, bizVO);
        unitList.setLayoutManager(new LinearLayoutManager(this));
        unitList.setAdapter(unitAdapter);
    }


    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // No event codes are accepted, so onResult is never expected to do work.
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_much_unit_setting);


        // Views must be bound before initTitleBar and loadUnitData use them.
        ButterKnife.bind(this);
        initTitleBar();
        loadUnitData();
    }

}
