/*
 * Shows one help entry as two tabs, a picture tutorial and a video tutorial, paged by a ViewPager.
 * onCreate runs setupToolbar, readIntentExtras, setupFragments and setupViewPager in that order,
 * because each step uses fields set by the ones before it. The title comes from the "moduleName"
 * extra, which is read inside the toolbar's apply callback, and the URLs come from the "docUrl"
 * and "videoUrl" extras. The picture page is index 0 and the video page is index 1, both in the
 * tab listeners and in the page change switch. Selecting the video page starts the video player
 * and finishes this activity.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.FragmentListPagerAdapter;
import com.dorbelia.mobile.fragment.me.tutorial.PictureTutorialFragment;
import com.dorbelia.mobile.fragment.me.tutorial.VideoTutorialFragment;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;

public class HelpDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tv_picture)
    TextView tv_picture;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.vPager)
    ViewPager viewPager;

    private FragmentListPagerAdapter pagerAdapter;
    private PictureTutorialFragment pictureFragment = new PictureTutorialFragment();
    private VideoTutorialFragment videoFragment = new VideoTutorialFragment();

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    private String moduleName, videoUrl, docUrl;
    private int currentPage = 0;

    /**
     * Applies the selected style to the picture tab and the unselected style to the video tab,
     * matching page 0, the page shown first.
     */
    private void updateTabStyles() {
        tv_picture.setTextColor(this.getResources().getColor(R.color.military_exploits_name));
        tv_video.setTextColor(this.getResources().getColor(R.color.color_00A6F5));
        tv_video.setBackground(null);
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // moduleName is assigned only inside this callback, and setupFragments later
                // passes it on to both fragments.
                moduleName = getIntent().getExtras().getString("moduleName");
                toolbar.addMenu(ToolbarMenu.build(1).setTitle(moduleName));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu toolbarMenu) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    public void setupFragments() {
        // docUrl and videoUrl must already have been read by readIntentExtras, otherwise both
        // fragments would get null values.
        videoFragment.setHelpData(moduleName, videoUrl, docUrl);
        pictureFragment.setHelpData(moduleName, videoUrl, docUrl);
        pictureFragment.setDocUrl(docUrl);

        // The order of this list sets the page indices: picture is 0 and video is 1, matching
        // TabClickListener indices and the onPageSelected cases.
        fragments.add(pictureFragment);
        fragments.add(videoFragment);

        fragmentManager = getSupportFragmentManager();
    }

    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        docUrl = bundle.getString("docUrl");
        videoUrl = bundle.getString("videoUrl");

        // The tab indices passed here are the page positions the tabs switch to when tapped.
        tv_picture.setOnClickListener(new TabClickListener(0));
        tv_video.setOnClickListener(new TabClickListener(1));
    }

    public void setupViewPager() {
        pagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        // Page 0 is selected before the page change listener is installed, so no onPageSelected
        // call fires at start; updateTabStyles sets the initial tab look in its place.
        viewPager.setCurrentItem(0);
        updateTabStyles();

        // setOnPageChangeListener replaces any earlier listener, so reinstalling it in
        // onActivityResult does not add a second one.
        viewPager.setOnPageChangeListener(new DetailPageChangeListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 returns the pager to the picture page; other codes are ignored.
        if (requestCode == 0) {
            currentPage = 0;
            viewPager.setCurrentItem(currentPage);
            viewPager.setOnPageChangeListener(new DetailPageChangeListener());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        ButterKnife.bind(this);

        activity = this;
        setupToolbar();
        readIntentExtras();
        setupFragments();
        setupViewPager();
    }

    public class TabClickListener implements View.OnClickListener {
        /**
         * tabIndex is the page position this tab moves the pager to; 0 is the picture page and 1
         * is the video page.
         */
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            // Moving to page 1 triggers onPageSelected(1), which opens the video player and
            // finishes this activity.
            viewPager.setCurrentItem(tabIndex);

            // Help data is sent again to the fragment behind the tapped tab, even though
            // setupFragments has already set it.
            if (tabIndex == 0)
                pictureFragment.setHelpData(moduleName, videoUrl, docUrl);
            else
                videoFragment.setHelpData(moduleName, videoUrl, docUrl);
        }
    }

    public class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    tv_picture.setTextColor(getResources().getColor(R.color.military_exploits_name));
                    // Case 0 styles the picture tab as selected and the video tab as unselected,
                    // mirroring updateTabStyles and also setting the picture tab's background.
                    tv_picture.setBackgroundResource(R.drawable.left_button_click_shape);
                    tv_video.setTextColor(getResources().getColor(R.color.color_00A6F5));
                    tv_video.setBackground(null);
                    break;
                case 1:
                    // Selecting the video tab opens the player and closes this screen.
                    tv_picture.setTextColor(getResources().getColor(R.color.color_00A6F5));
                    tv_picture.setBackground(null);
                    tv_video.setTextColor(getResources().getColor(R.color.military_exploits_name));
                    tv_video.setBackgroundResource(R.drawable.right_button_click_shape);
                    videoFragment.openVideoPlayer();
                    finish();
                    break;
            }

            // currentPage is updated after the switch, so on page 1 it is stored while the
            // activity is already finishing.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
