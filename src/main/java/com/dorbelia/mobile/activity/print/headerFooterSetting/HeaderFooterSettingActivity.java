/*
 * Lets the user edit the print header/footer templates carried in an OwnerPrintParamVO, one
 * ViewPager page per template, and hands the edited list back as the activity result. readIntent
 * must run before setupTabLayout, because initPager builds the adapter from headerFooterList. Each
 * page fragment holds its own template's edits, and saveFragments copies them back into
 * headerFooterList by position. For that to work, the list and the adapter's fragments must stay
 * in the same order. currentPage, kept by the page listener, picks the template that delete,
 * favourite and activity results act on.
 */
package com.dorbelia.mobile.activity.print.headerFooterSetting;

import android.app.Activity;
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
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印页眉页脚模板页面
 */
public class HeaderFooterSettingActivity extends BaseTabViewPagerActivity {

    @BindView(R.id.title_txt)
    TextView tv_title_txt;

    private String printType;//单据打印类型

    /**
     * Parameters received from the caller. If the Intent carried none, a new one is created on
     * save and returned with the edited list.
     */
    private OwnerPrintParamVO paramVO;

    private List<PrintHeaderFooterVO> headerFooterList;

    private HeaderFooterSettingPagerAdapter pagerAdapter;

    /**
     * Index of the page that deleteCurrentPage, updateCommonFlag and onActivityResult act on. It
     * starts at 0 and is updated by pageChangeListener.
     */
    private int currentPage;

    /**
     * Starts HeaderFooterSettingActivity_N with request code 1020, passing the parameters and the
     * print type as extras.
     */
    public static void launch(Activity activity, OwnerPrintParamVO paramVO, String printType) {
        Intent intent = new Intent(activity, HeaderFooterSettingActivity_N.class);
        intent.putExtra("ownerPrintParamVO", paramVO);
        intent.putExtra("printType", printType);
        activity.startActivityForResult(intent, 1020);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        setupTabLayout();
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    private void initTitle() {
        tv_title_txt.setText(ResourceUtils.getAppString(R.string.header_footer_model));
    }

    @Override
    protected void setupTabLayout() {
        super.setupTabLayout();
        // The add button is always shown here. billClick enforces the limit of 10 templates with a
        // toast instead of hiding the button.
        ib_add.setVisibility(View.VISIBLE);
        initTitle();
        initPager();
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe this is the leftmost visible page, so currentPage can briefly differ
            // from the selected page until onPageSelected fires.
            currentPage = position;
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initPager() {
        pagerAdapter = new HeaderFooterSettingPagerAdapter(getSupportFragmentManager(), headerFooterList);
        mViewPager.setAdapter(pagerAdapter);
        // There are at most 10 templates, so a limit of 11 keeps every page and its views created
        // while another page is shown.
        mViewPager.setOffscreenPageLimit(11);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Keeps its own list of fragment instances and returns them from getItem instead of creating
     * new ones, so the activity can reach any page's fragment by index.
     */
    class HeaderFooterSettingPagerAdapter extends FragmentStatePagerAdapter {
        private List<com.dorbelia.mobile.activity.print.headerFooterSetting.HeaderFooterSettingFragment> fragments = new ArrayList<>();

        public void addFragment(PrintHeaderFooterVO headerFooterVO) {
            if (null != headerFooterVO) {
                HeaderFooterSettingFragment fragment = new HeaderFooterSettingFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("PrintHeaderFooterVO", headerFooterVO);
                // currentNum is 1-based and totalNum is the list size when the fragment is made.
                // For example, adding a third template gives currentNum 3 and totalNum 3, while
                // earlier pages keep the totalNum they were created with.
                bundle.putInt("currentNum", fragments.size() + 1);
                bundle.putString("printType", printType);
                bundle.putInt("totalNum", headerFooterList.size());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        public void addFragments(List<PrintHeaderFooterVO> headerFooterVOList) {
            for (int i = 0, size = headerFooterVOList.size(); i < size; i++) {
                addFragment(headerFooterVOList.get(i));
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and re-place all pages rather
            // than keep them by position.
            return POSITION_NONE;
        }

        private HeaderFooterSettingPagerAdapter(FragmentManager fm, List<PrintHeaderFooterVO> headerFooterVOList) {
            super(fm);
            addFragments(headerFooterVOList);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based: position 0 shows the Template string followed by 1.
            return ResourceUtils.getAppString(R.string.Template) + (position + 1);
        }
    }

    private void readIntent(Intent intent) {
        printType = intent.getStringExtra("printType");
        paramVO = (OwnerPrintParamVO) intent.getSerializableExtra("ownerPrintParamVO");

        if (null != paramVO) {
            headerFooterList = paramVO.getHeaderFooterList();
        }
        // When ParseUtils.isEmptyList reports the list empty, a new ArrayList takes its place, so
        // later adds have a list to work on.
        if (ParseUtils.isEmptyList(headerFooterList)) {
            headerFooterList = new ArrayList<>();
        }
    }

    private void saveFragments() {
        // Relies on index i of headerFooterList matching fragment i in the adapter. Each page's
        // current template replaces the stored entry at that index.
        for (int i = 0; i < headerFooterList.size(); i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof HeaderFooterSettingFragment) {
                PrintHeaderFooterVO fragmentHeaderFooterVO = ((HeaderFooterSettingFragment) fragment).getHeaderFooter();
                headerFooterList.set(i, fragmentHeaderFooterVO);
            }
        }
    }

    private void saveAndSetResult() {
        saveFragments();
        if (null == paramVO) {
            paramVO = new OwnerPrintParamVO();
        }
        paramVO.setHeaderFooterList(headerFooterList);
        Intent intent = new Intent();
        intent.putExtra("ownerPrintParamVO", paramVO);
        setResult(RESULT_OK, intent);
    }

    @OnClick({R.id.title_back_img, R.id.ib_add})
    protected void billClick(View view) {
        if (throttler.isFastClick(view.getId())) {
            return;
        }

        int id = view.getId();
        if (id == R.id.ib_add) {
            // Caps the number of templates at 10.
            if (headerFooterList.size() >= 10) {
                ToastUtils.showShortToastWithFallback(activity, ResourceUtils.getAppString(R.string.max_10));
            } else {
                PrintHeaderFooterVO headerFooterVO = new PrintHeaderFooterVO();
                // The template goes into the list before its fragment is made, so the new
                // fragment's totalNum counts it. The new page is then shown.
                headerFooterList.add(headerFooterVO);
                pagerAdapter.addFragment(headerFooterVO);
                pagerAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(headerFooterList.size() - 1);
            }
        } else if (id == R.id.title_back_img) {
            saveAndSetResult();
            finish();
        }
    }

    public void updateDeleteVisibility() {
        Fragment fragment;
        // Only the first page is updated: its delete control is hidden when it is the sole page
        // and shown otherwise.
        if (pagerAdapter.getCount() >= 1) {
            fragment = pagerAdapter.getItem(0);
            if (fragment instanceof HeaderFooterSettingFragment) {
                ((HeaderFooterSettingFragment) fragment).setDeleteVisibility(pagerAdapter.getCount() <= 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void deleteCurrentPage() {
        // Edits are pulled from the old fragments first, because the adapter and all fragments are
        // replaced below and the new ones are built from headerFooterList.
        saveFragments();
        headerFooterList.remove(currentPage);
        pagerAdapter = new HeaderFooterSettingPagerAdapter(getSupportFragmentManager(), headerFooterList);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps the selection in range. Deleting index 2 of 3 pages leaves 2 pages, so page 1 is
        // shown; deleting index 0 shows the new page 0.
        if (currentPage >= headerFooterList.size()) {
            mViewPager.setCurrentItem(headerFooterList.size() - 1);
        } else {
            mViewPager.setCurrentItem(currentPage);
        }
        updateDeleteVisibility();

        // 如果删除后没有了selected，则自动选中第一个
        if (!hasCommonFlag()) {
            Fragment fragment = pagerAdapter.getItem(0);
            if (fragment instanceof HeaderFooterSettingFragment) {
                ((HeaderFooterSettingFragment) fragment).setFavorite(true);
            }
        }
    }

    /**
     * 是否有commonFlag=true，代表该页眉页脚常用
     */
    private boolean hasCommonFlag() {
        // Stops at the first non-null template with commonFlag set. Null entries are skipped.
        boolean hasCommonFlag = false;
        //判断列表是否有常用的模板
        for (int i = 0; i < headerFooterList.size(); i++) {
            PrintHeaderFooterVO footerVO = headerFooterList.get(i);
            if (null != footerVO && footerVO.isCommonFlag()) {
                hasCommonFlag = true;
                break;
            }
        }
        return hasCommonFlag;
    }

    public boolean hasDuplicateName(String name) {
        // An empty name or an empty list never counts as a duplicate. Otherwise the match is exact
        // and case-sensitive against every non-null template name.
        if (TextUtils.isEmpty(name) || ParseUtils.isEmptyList(headerFooterList)) {
            return false;
        }

        for (PrintHeaderFooterVO footerVO : headerFooterList) {
            if (footerVO != null && name.equals(footerVO.getHeaderFooterName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Moves the common mark to the current page, but only when some template is already common and
     * it is not the current one. For example, with the common template at 0 and current page 2,
     * pages 0 and 1 are cleared and page 2 is set. With no common template, nothing changes.
     */
    public void updateCommonFlag() {
        boolean hasCommonFlag = false;
        int commonIndex = 0;
        //判断列表是否有常用的模板
        for (int i = 0; i < headerFooterList.size(); i++) {
            PrintHeaderFooterVO footerVO = headerFooterList.get(i);
            if (null != footerVO && footerVO.isCommonFlag()) {
                hasCommonFlag = true;
                commonIndex = i;
                break;
            }
        }
        if (hasCommonFlag && currentPage != commonIndex) {
            for (int i = 0; i < headerFooterList.size(); i++) {
                Fragment fragment = pagerAdapter.getItem(i);
                if (fragment instanceof HeaderFooterSettingFragment) {
                    ((HeaderFooterSettingFragment) fragment).setFavorite(i == currentPage);
                }
            }
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the fragment at currentPage.
        Fragment fragment = pagerAdapter.getItem(currentPage);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the system back key returns the
        // same data as the title back button.
        saveAndSetResult();
        super.onBackPressed();
    }
}
