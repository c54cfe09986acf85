/*
 * Hosts a salesman picker screen that returns its choice to whoever started it for a result. Each
 * static starter packs the order type and the currently chosen salesman into an Intent, and some
 * also add a branch id or a client parameter object. onCreate lays out a single fragment
 * container, binds the toolbar and, on first creation only, adds the picker fragment, giving it
 * every extra of the launching Intent as its arguments. The fragment is tracked by a tag equal to
 * this class's simple name.
 */
package com.dorbelia.mobile.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.client.SalesmanPickerFragment;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class SelectSalesManActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Created lazily by showSalesManFragment; after the activity is recreated this stays null
     * because onCreate skips that method and the fragment manager restores the fragment itself.
     */
    SalesmanPickerFragment salesmanFragment;
    /**
     * Set in onCreate before showSalesManFragment runs, because that method looks the fragment up
     * by this tag.
     */
    private String fragmentTag;

    /**
     * Basic launcher with only orderType and employUserVO extras; a null caller makes it return
     * without starting anything.
     */
    public static void startForResult(BaseActivity baseActivity, String orderType, EmployUserVO orderSelectSaler, int requestCode) {
        if (baseActivity == null) {
            return;
        }
        Intent intent = new Intent(baseActivity, SelectSalesManActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("employUserVO", orderSelectSaler);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startForResult plus a branchId extra; a Long argument binds to the Serializable
     * putExtra overload, so a null branchId is stored as null rather than unboxed.
     */
    public static void startForResultWithBranch(BaseActivity baseActivity, String orderType, EmployUserVO orderSelectSaler, Long branchId, int requestCode) {
        if (baseActivity == null) {
            return;
        }
        Intent intent = new Intent(baseActivity, SelectSalesManActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("employUserVO", orderSelectSaler);
        intent.putExtra("branchId", branchId);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting through the fragment, not its activity, delivers the result to that fragment; the
     * Intent's context comes from the fragment's getContext.
     */
    public static void startForResultFromFragment(BaseUserFragment baseActivity, String orderType, EmployUserVO orderSelectSaler, Long branchId, int requestCode) {
        if (baseActivity == null) {
            return;
        }
        Intent intent = new Intent(baseActivity.getContext(), SelectSalesManActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("employUserVO", orderSelectSaler);
        intent.putExtra("branchId", branchId);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Every extra of the given Intent becomes the fragment's arguments, so the picker reads
     * orderType, employUserVO, branchId or paramVO under the same keys the starters used.
     */
    private void showSalesManFragment(Intent intent) {
        if (salesmanFragment == null) {
            salesmanFragment = SalesmanPickerFragment.newInstance();
        }

        salesmanFragment.setArguments(intent.getExtras());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment fragment = fm.findFragmentByTag(fragmentTag);
        // A fragment already added under this tag is not added a second time.
        if (fragment != null && fragment.isAdded()) {
            if (fragment.isDetached()) {
                ft.attach(salesmanFragment);
            }
        } else {
            // Only this branch commits a transaction, placing the fragment in the layout's
            // container under fragmentTag.
            ft.add(R.id.ll_fragment_containner, salesmanFragment, fragmentTag).commit();
        }
    }

    /**
     * Adds one menu entry, id 1, titled with the please_salesman string; clicks on it are consumed
     * by returning true and trigger nothing else, and rebuild applies the configuration.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.please_salesman));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Accepts any Activity rather than BaseActivity and adds a paramVO extra instead of branchId.
     */
    public static void startForResultWithParam(Activity baseActivity, ClientInParamVO clientInParamVO, String orderType, EmployUserVO orderSelectSaler, int requestCode) {
        if (baseActivity == null) {
            return;
        }
        Intent intent = new Intent(baseActivity, SelectSalesManActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("employUserVO", orderSelectSaler);
        intent.putExtra("paramVO", clientInParamVO);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentTag = SelectSalesManActivity.class.getSimpleName();
        setContentView(R.layout.activity_include_fragment);
        // Must run before setupToolbar, which uses the injected toolbar field.
        ButterKnife.bind(this);
        setupToolbar();
        // With saved state the fragment manager re-creates the fragment, so adding it again here
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            showSalesManFragment(getIntent());
        }
    }
}
