/*
 * Screen that promotes four hardware products, each shown in its own copy of the same included
 * card layout. initViews looks up each card's background, tip texts, play button and store button
 * inside that card, fills in its image and texts, and tags the play and store buttons with a
 * card-specific string. Because all cards reuse the same child ids, onClick first splits by id
 * into play or store and then picks the product by tag. It then opens either an in-app video
 * screen or a product page in the browser, and the toolbar only shows a title menu.
 */
package com.dorbelia.mobile.module.user.hardware;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.HelpVideoActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.utils.BrowserUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class HardwareMatchActivity extends BaseSupportActivity implements Tag, View.OnClickListener {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Container of each card; the child lookups below are scoped to these so the shared ids
     * resolve per card.
     */
    private View needleLayout;
    private View ymLayout;
    private View wsylLayout;
    private View scanLayout;

    private RelativeLayout needleBg;
    private RelativeLayout ymBg;
    private RelativeLayout wsylBg;
    private RelativeLayout scanBg;

    private TextView needleTip1;
    private TextView ymTip1;
    private TextView wsylTip1;
    private TextView scanTip1;

    private TextView needleTip2;
    private TextView ymTip2;
    private TextView wsylTip2;
    private TextView scanTip2;

    private ImageView needlePlay;
    private ImageView ymPlay;
    private ImageView wsylPlay;
    private ImageView scanPlay;

    private TextView needleStore;
    private TextView ymStore;
    private TextView wsylStore;
    private TextView scanStore;

    /**
     * Video shown by each card's play button, matched by tag in onClick.
     */
    private final String needleVideoUrl = "https://media.demo-host.example/pc/xinsida.mp4";
    private final String ymVideoUrl = "http://media.demo-host.example/product/cloudprint_yingmei.mp4";
    private final String wsylVideoUrl = "http://media.demo-host.example/product/cloudprint_weiyisilian.mp4";
    private final String scanVideoUrl = "http://media.demo-host.example/product/zjsmpapijiang.mp4";

    /**
     * Product pages opened by the store buttons in card order needle, ym, wsyl, scan; shopUrl is
     * the fallback for a store button with an unknown or missing tag.
     */
    private final String firstItemUrl = "https://item.taobao.com/item.htm?spm=a1z10.1-c-s.w4004-22727284929.7.246c2b206CmUc2&id=617186389902";
    private final String secondItemUrl = "https://item.taobao.com/item.htm?spm=a1z10.1-c.w4004-1059008522.5.66f84342joMDVJ&id=617382094935";
    private final String thirdItemUrl = "https://item.taobao.com/item.htm?spm=a1z10.1-c.w4004-1059008522.7.66f84342joMDVJ&id=617129109819";
    private final String fourthItemUrl = "https://item.taobao.com/item.htm?spm=a1z10.1-c.w4004-1059008522.3.66f84342joMDVJ&id=617640559472";
    private final String shopUrl = "https://vendor-shop.example/?spm=2013.1.1000126.d21.5a88404aGvNPCX";

    @Override
    public int getLayoutId() {
        return R.layout.activity_hardware_match;
    }

    /**
     * The toolbar is set up first, then the cards; the toolbar comes from the view binding while
     * the card views are looked up by hand.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        setupToolbar();
        initViews();
    }

    private void initViews() {
        needleLayout = findViewById(R.id.layout_needle_printer);
        ymLayout = findViewById(R.id.layout_ym);
        wsylLayout = findViewById(R.id.layout_wsyl);
        scanLayout = findViewById(R.id.layout_scan);

        // Each lookup runs inside one card container, because a plain findViewById on the activity
        // would return only the first matching child.
        needleBg = needleLayout.findViewById(R.id.rl_hardware_bg);
        ymBg = ymLayout.findViewById(R.id.rl_hardware_bg);
        wsylBg = wsylLayout.findViewById(R.id.rl_hardware_bg);
        scanBg = scanLayout.findViewById(R.id.rl_hardware_bg);

        needlePlay = needleLayout.findViewById(R.id.iv_hardware_play);
        ymPlay = ymLayout.findViewById(R.id.iv_hardware_play);
        wsylPlay = wsylLayout.findViewById(R.id.iv_hardware_play);
        scanPlay = scanLayout.findViewById(R.id.iv_hardware_play);

        needleTip1 = needleLayout.findViewById(R.id.tv_hardware_tip1);
        ymTip1 = ymLayout.findViewById(R.id.tv_hardware_tip1);
        wsylTip1 = wsylLayout.findViewById(R.id.tv_hardware_tip1);
        scanTip1 = scanLayout.findViewById(R.id.tv_hardware_tip1);

        needleTip2 = needleLayout.findViewById(R.id.tv_hardware_tip2);
        ymTip2 = ymLayout.findViewById(R.id.tv_hardware_tip2);
        wsylTip2 = wsylLayout.findViewById(R.id.tv_hardware_tip2);
        scanTip2 = scanLayout.findViewById(R.id.tv_hardware_tip2);

        needleStore = needleLayout.findViewById(R.id.tv_hardware_into_store);
        ymStore = ymLayout.findViewById(R.id.tv_hardware_into_store);
        wsylStore = wsylLayout.findViewById(R.id.tv_hardware_into_store);
        scanStore = scanLayout.findViewById(R.id.tv_hardware_into_store);

        // Banner images are not in card order: the needle card uses banner 4 and the others use
        // banners 1 to 3.
        needleBg.setBackgroundResource(R.mipmap.bg_hardware_match_banner4);
        ymBg.setBackgroundResource(R.mipmap.bg_hardware_match_banner1);
        wsylBg.setBackgroundResource(R.mipmap.bg_hardware_match_banner2);
        scanBg.setBackgroundResource(R.mipmap.bg_hardware_match_banner3);

        needleTip1.setText(R.string.hardware_needle_tip1);
        needleTip2.setText(R.string.hardware_needle_tip2);

        ymTip1.setText(R.string.hardware_ym_tip1);
        ymTip2.setText(R.string.hardware_ym_tip2);

        wsylTip1.setText(R.string.hardware_wsyl_tip1);
        wsylTip2.setText(R.string.hardware_wsyl_tip2);

        scanTip1.setText(R.string.hardware_scan_tip1);
        scanTip2.setText(R.string.hardware_scan_tip2);

        // Tags are the only way onClick can tell the four identical play buttons apart, so each
        // tag must match a string checked there.
        needlePlay.setTag("needle_play");
        needlePlay.setOnClickListener(this);
        ymPlay.setTag("ym_play");
        ymPlay.setOnClickListener(this);
        wsylPlay.setTag("wsyl_play");
        wsylPlay.setOnClickListener(this);
        scanPlay.setTag("scan_play");
        scanPlay.setOnClickListener(this);

        // Store buttons follow the same tagging scheme with a _store suffix.
        needleStore.setTag("needle_store");
        needleStore.setOnClickListener(this);
        ymStore.setTag("ym_store");
        ymStore.setOnClickListener(this);
        wsylStore.setTag("wsyl_store");
        wsylStore.setOnClickListener(this);
        scanStore.setTag("scan_store");
        scanStore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Example: tapping the ym card's play button gives id iv_hardware_play and tag ym_play, so
        // ymVideoUrl is opened.
        if (view.getId() == R.id.iv_hardware_play) {
            // A play button with an unknown or missing tag does nothing, unlike the store branch.
            String tag = (String) view.getTag();
            if ("needle_play".equals(tag)) {
                openVideo(needleVideoUrl);
            } else if ("ym_play".equals(tag)) {
                openVideo(ymVideoUrl);
            } else if ("wsyl_play".equals(tag)) {
                openVideo(wsylVideoUrl);
            } else if ("scan_play".equals(tag)) {
                openVideo(scanVideoUrl);
            }
        } else if (view.getId() == R.id.tv_hardware_into_store) {
            String tag = (String) view.getTag();
            if ("needle_store".equals(tag)) {
                BrowserUtils.openInBrowser(activity, firstItemUrl);
            } else if ("ym_store".equals(tag)) {
                BrowserUtils.openInBrowser(activity, secondItemUrl);
            } else if ("wsyl_store".equals(tag)) {
                BrowserUtils.openInBrowser(activity, thirdItemUrl);
            } else if ("scan_store".equals(tag)) {
                BrowserUtils.openInBrowser(activity, fourthItemUrl);
            } else {
                BrowserUtils.openInBrowser(activity, shopUrl);
            }
        }
    }

    /**
     * Starts the in-app video screen and passes the URL both as the intent data and as the
     * videoUrl extra, with empty module name and doc URL extras.
     */
    private void openVideo(String videoUrl) {
        Intent intent = new Intent(activity, HelpVideoActivity.class);
        intent.setData(Uri.parse(videoUrl));
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        intent.putExtra("moduleName", "");
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("docUrl", "");
        startActivityForResult(intent, 0);
    }

    /**
     * Configures the toolbar with a single menu titled with the hardware matching string; menu
     * clicks are consumed without any action.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar t) {
                t.addMenu(ToolbarMenu.build(1)
                        .setTitle(getString(R.string.hardware_matching)));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                return true;
            }
        });
        // Called after setConfigToolbar, so the new configuration is in place when the toolbar is
        // rebuilt.
        toolbar.rebuild();
    }
}
