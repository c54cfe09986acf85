/*
 * Shows a product's details per branch as pager tabs, one page per branch. start passes the
 * product id, product name and minimum unit name as extras; onCreate reads them, sets up the tab
 * layout and title, then requests the branches through ProdRepository. When the LiveData delivers
 * a non-empty list, a BranchPagerAdapter is built with one ProdBranchStoreInfoFragment per branch,
 * each given its branch and the minimum unit name; an empty list shows the no-data view instead.
 */
package com.dorbelia.biz.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import butterknife.OnClick;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.api.ProdRepository;
import com.dorbelia.biz.product.bean.ProdBranchVO;
import com.dorbelia.biz.product.fragment.ProdBranchStoreInfoFragment;
import com.zalvania.base.activity.BaseTabViewPagerActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ProdBranchStoreInfoActivity extends BaseTabViewPagerActivity {

    protected TextView titleText;
    protected View noDataView;

    private String prodId;
    private String prodName;
    private String minUnitName;

    ProdBranchStoreInfoActivity.BranchPagerAdapter branchPagerAdapter;

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    @Override
    protected void setupTabLayout() {
        super.setupTabLayout();
        titleText = (TextView) findViewById(R.id.title_txt);
        // The title is the product name followed by a fixed suffix string, so prodName must be
        // read from the intent before this runs.
        titleText.setText(prodName + getString(R.string.prod_branch_info_title));
        noDataView = findViewById(R.id.rl_no_data);
    }

    @OnClick({R.id.title_back_img})
    protected void onClick(View view) {
        if (view.getId() == R.id.title_back_img) {
            finish();
        }
    }

    /**
     * 加载分店
     */
    private void loadBranches() {
        onBackPressed2();
        // The observer is bound to this activity's lifecycle; onFinishRequested runs on each
        // delivery before the list is checked.
        ProdRepository.getInstance().getBranches(prodId).observe(this, new Observer<List<ProdBranchVO>>() {
            @Override
            public void onChanged(List<ProdBranchVO> data) {
                onFinishRequested();
                if (!ParseUtils.isEmptyList(data)) {
                    branchPagerAdapter = new BranchPagerAdapter(getSupportFragmentManager(), data, minUnitName);
                    mViewPager.setAdapter(branchPagerAdapter);
                    // Keeps up to four pages on each side of the current one alive, so moving
                    // among nearby branches does not recreate them.
                    mViewPager.setOffscreenPageLimit(4);

                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prodId = getIntent().getStringExtra("key_prod_id");
        prodName = getIntent().getStringExtra("key_prod_name");
        minUnitName = getIntent().getStringExtra("key_min_unit_name");
        // Extras are read first because setupTabLayout builds the title from prodName and
        // loadBranches needs prodId.
        setupTabLayout();
        loadBranches();
    }

    /**
     * Names and fragments are filled in the same loop, so index i in both lists belongs to the
     * same branch and getCount agrees with getItem.
     */
    class BranchPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> branchNames = new ArrayList<>();
        private ArrayList<Fragment> branchFragments = new ArrayList<>();

        @Override
        public Fragment getItem(int position) {
            return branchFragments.get(position);
        }

        @Override
        public int getCount() {
            return branchNames.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return branchNames.get(position);
        }

        private BranchPagerAdapter(FragmentManager fm, List<ProdBranchVO> branchVOS, String minUnitName) {
            super(fm);
            for (ProdBranchVO branch : branchVOS) {
                branchNames.add(branch.getBranchName());

                Fragment fragment = new ProdBranchStoreInfoFragment();
                Bundle bundle = new Bundle();
                // Each fragment receives its branch under key_branch_info and the shared minimum
                // unit name under key_min_unit_name.
                bundle.putSerializable("key_branch_info", branch);
                bundle.putSerializable("key_min_unit_name", minUnitName);
                fragment.setArguments(bundle);
                branchFragments.add(fragment);
            }
        }
    }

    /**
     * Callers pass the three values that onCreate reads, under the same keys.
     */
    public static void start(Context context, String prodId, String prodName, String minUnitName) {
        Intent intent = new Intent(context, ProdBranchStoreInfoActivity.class);
        intent.putExtra("key_prod_id", prodId);
        intent.putExtra("key_prod_name", prodName);
        intent.putExtra("key_min_unit_name", minUnitName);
        context.startActivity(intent);
    }
}
