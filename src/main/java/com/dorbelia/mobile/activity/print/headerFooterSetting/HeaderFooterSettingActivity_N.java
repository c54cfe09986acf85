/*
 * Edits the header/footer templates carried in an OwnerPrintParamVO, one ViewPager page per
 * template, and returns them as the activity result. Templates live in dataList as JSON copies of
 * the incoming ones, each stamped with paramVO, printType, its index and the total count. Pages
 * report delete, favourite and name checks back through HeaderFooterCallback. The activity then
 * changes dataList and calls refreshPages, which rebuilds every fragment and sets a new adapter.
 * On leaving, dataList is copied again into paramVO and set as the result.
 */
package com.dorbelia.mobile.activity.print.headerFooterSetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseTabViewPagerActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each template is edited as a PrintHeaderFooterVO; all fragments are rebuilt from dataList
 * whenever it changes.
 */
public class HeaderFooterSettingActivity_N extends BaseTabViewPagerActivity implements HeaderFooterCallback {

    @BindView(R.id.title_txt)
    TextView tv_title_txt;

    private String printType;//单据打印类型

    private OwnerPrintParamVO paramVO;

    /**
     * Holds the templates being edited. fragmentList is rebuilt from it, one fragment per entry in
     * the same order.
     */
    private List<PrintHeaderFooterVO> dataList = new ArrayList<>();

    private List<HeaderFooterSettingFragment2> fragmentList = new ArrayList<>();

    private HeaderFooterSettingNPagerAdapter pagerAdapter;


    /**
     * Serves the fragments in fragmentList by index. refreshPages sets a new instance of this
     * adapter each time it runs.
     */
    class HeaderFooterSettingNPagerAdapter extends FragmentStatePagerAdapter {

        HeaderFooterSettingNPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return ResourceUtils.getAppString(R.string.Template) + (position + 1);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reloads the newly selected page from its arguments and updates the add button.
            onPageChanged(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void refreshPages() {
        fragmentList.clear();
        for (PrintHeaderFooterVO data : dataList) {
            fragmentList.add(createFragment(data));
        }
        //需要在创建所有页面后, 再更新每个数据中的PageCount
        int index = 0;
        // Renumbers every template after a change. For example, deleting the middle one of 3
        // leaves indexes 0 and 1, each with pageCount 2.
        for (PrintHeaderFooterVO data : dataList) {
            data.pageCount = dataList.size();
            data.pageIndex = index;
            index++;
        }
        initPagerAdapter();
    }

    private boolean hasCommonFlag() {
        for (int i = 0; i < dataList.size(); i++) {
            PrintHeaderFooterVO vo = dataList.get(i);
            if (null != vo && vo.isCommonFlag()) {
                return true;
            }
        }
        return false;
    }

    /**
     * pageIndex is the list size before the add, which is the position the new template will take.
     * With 2 templates it gets index 2, and billClick passes pageCount 3.
     */
    private PrintHeaderFooterVO createDataVo(int pageCount) {
        PrintHeaderFooterVO dataVO = new PrintHeaderFooterVO();
        dataVO.printParamVO = paramVO;
        dataVO.printType = printType;
        dataVO.pageIndex = dataList.size();
        dataVO.pageCount = pageCount;
        return dataVO;
    }

    private PrintHeaderFooterVO createDataVo(PrintHeaderFooterVO headerFooterVO, int pageCount) {
        //使用 Json 拷贝的方式，创建模板对象
        String json = GsonUtils.toJson2(headerFooterVO);
        PrintHeaderFooterVO dataVO = GsonUtils.fromJson2(json, PrintHeaderFooterVO.class);
        // The copy is re-stamped with this screen's parameters. pageIndex follows dataList's size,
        // so readIntent gives 0, 1, 2 and so on in list order.
        dataVO.printParamVO = paramVO;
        dataVO.printType = printType;
        dataVO.pageIndex = dataList.size();
        dataVO.pageCount = pageCount;
        return dataVO;
    }

    private HeaderFooterSettingFragment2 createFragment(PrintHeaderFooterVO dataVO) {
        HeaderFooterSettingFragment2 fragment = new HeaderFooterSettingFragment2();
        // The activity is set as callback on each new fragment, and onPageChanged sets it again
        // when a page is shown.
        fragment.setCallback(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataVO", dataVO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        setupTabLayout();
        refreshPages();
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    private void readIntent(Intent intent) {
        printType = intent.getStringExtra("printType");
        paramVO = (OwnerPrintParamVO) intent.getSerializableExtra("ownerPrintParamVO");
        List<PrintHeaderFooterVO> headerFooterList = new ArrayList<>();
        // With no paramVO or a null list, dataList stays empty. Otherwise every incoming template
        // is copied, each with the full count as pageCount.
        if (null != paramVO && null != paramVO.getHeaderFooterList()) {
            headerFooterList = new ArrayList<>(paramVO.getHeaderFooterList());
        }
        for (PrintHeaderFooterVO vo : headerFooterList) {
            dataList.add(createDataVo(vo, headerFooterList.size()));
        }
    }


    @Override
    public void delete(PrintHeaderFooterVO data) {
        // Removal uses equals. If the removed template was the only common one, the first
        // remaining template becomes common; then all pages are rebuilt and the last page is
        // shown.
        dataList.remove(data);
        if (!hasCommonFlag()) {
            if (!dataList.isEmpty()) {
                dataList.get(0).setCommonFlag(true);
            }
        }
        refreshPages();
        mViewPager.setCurrentItem(dataList.size() - 1);
    }

    @Override
    public void favorite(PrintHeaderFooterVO data) {
        for (PrintHeaderFooterVO vo : dataList) {
            // Compares by identity: only the very object passed in keeps the flag, and every other
            // template is cleared.
            vo.setCommonFlag(vo == data);
        }
        // Only the visible page is reloaded to show the change.
        refreshCurrentPage();
    }

    private void refreshCurrentPage() {
        onPageChanged(mViewPager.getCurrentItem());
    }

    private void onPageChanged(int position) {
        // Positions outside fragmentList are ignored, but the add button is still updated.
        if (position >= 0 && position < fragmentList.size()) {
            HeaderFooterSettingFragment2 fragment = fragmentList.get(position);
            if (null != fragment) {
                fragment.setCallback(this);
                fragment.loadArguments();
            }
        }
        updateAddButton();
    }


    private void saveAndSetResult() {
        List<PrintHeaderFooterVO> list = new ArrayList<>();
        for (PrintHeaderFooterVO dataVO : dataList) {
            // Each template is copied through JSON, so the returned list does not share objects
            // with dataList.
            list.add(GsonUtils.fromJson2(GsonUtils.toJson2(dataVO), PrintHeaderFooterVO.class));
        }
        if (null == paramVO) {
            paramVO = new OwnerPrintParamVO();
        }
        paramVO.setHeaderFooterList(list);
        Intent intent = new Intent();
        intent.putExtra("ownerPrintParamVO", paramVO);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void setupTabLayout() {
        super.setupTabLayout();
        tv_title_txt.setText(ResourceUtils.getAppString(R.string.header_footer_model));
        updateAddButton();
    }

    private void initPagerAdapter() {
        pagerAdapter = new HeaderFooterSettingNPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(11);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void updateAddButton() {
        boolean permission = PermissionManager.getFactory(UserPermissionManager.class).hasCreatePermission(printType);
        // Shown only while there are fewer than 10 templates and the user may create for this
        // printType. At 10 templates it is hidden even with permission.
        ib_add.setVisibility(dataList.size() < 10 && permission ? View.VISIBLE : View.GONE);
    }


    @Override
    public boolean isNameUsed(String name) {

        for (PrintHeaderFooterVO dataVO : dataList) {
            // An empty name is never reported as used, because every iteration is skipped and
            // false is returned. Any other name must match exactly.
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (name.equals(dataVO.getHeaderFooterName())) {
                return true;
            }
        }

        return false;
    }

    @OnClick({R.id.title_back_img, R.id.ib_add})
    protected void billClick(View view) {
        if (throttler.isFastClick(view.getId())) {
            return;
        }

        int id = view.getId();
        if (id == R.id.ib_add) {
            // At 10 templates a toast is shown and nothing is added.
            if (dataList.size() >= 10) {
                ToastUtils.showShortToastWithFallback(activity, ResourceUtils.getAppString(R.string.max_10));
                return;
            }
            PrintHeaderFooterVO dataVO = createDataVo(dataList.size() + 1);
            dataList.add(dataVO);
            refreshPages();
            // The new template's page is selected after the rebuild.
            mViewPager.setCurrentItem(dataList.size() - 1);
        } else if (id == R.id.title_back_img) {
            saveAndSetResult();
            finish();
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the page currently shown, but only if its index is within
        // fragmentList.
        int index = mViewPager.getCurrentItem();
        if (index >= 0 && index < fragmentList.size()) {
            HeaderFooterSettingFragment2 fragment = fragmentList.get(index);
            if (null != fragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, matching the title back button.
        saveAndSetResult();
        super.onBackPressed();
    }
}
