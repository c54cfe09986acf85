package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.utils.BrowserUtils;

/**
 * 帮助视频页。The app has no video renderer (ExoPlayer's player is not on the class path), so this
 * plain stand-in shows the module name and the video's address and hands the video and its
 * document (its page on the help site) to the system's viewer.
 * Extras: moduleName, videoUrl (also the intent data), docUrl.
 */
public class HelpVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_video);
        final String videoUrl = getIntent().getData() != null ? getIntent().getData().toString() : getIntent().getStringExtra("videoUrl");
        // a document is named by its path on the help site, whose page TutorialFragment.loadPage opens the same way
        final String docPath = getIntent().getStringExtra("docUrl");
        final String docUrl = TextUtils.isEmpty(docPath) ? null : "https://www.app-web.example/" + docPath;
        ((TextView) findViewById(R.id.tv_help_video_title)).setText(getIntent().getStringExtra("moduleName"));
        ((TextView) findViewById(R.id.tv_help_video_url)).setText(videoUrl);
        View play = findViewById(R.id.btn_help_video_play);
        play.setVisibility(TextUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
        play.setOnClickListener(v -> BrowserUtils.openInBrowser(this, videoUrl));
        View doc = findViewById(R.id.btn_help_video_doc);
        doc.setVisibility(TextUtils.isEmpty(docUrl) ? View.GONE : View.VISIBLE);
        doc.setOnClickListener(v -> BrowserUtils.openInBrowser(this, docUrl));
    }
}
