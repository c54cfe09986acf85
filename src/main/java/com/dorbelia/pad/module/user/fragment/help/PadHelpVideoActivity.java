package com.dorbelia.pad.module.user.fragment.help;

import com.dorbelia.mobile.activity.me.HelpVideoActivity;

/**
 * 帮助中心-视频播放
 */

public class PadHelpVideoActivity extends HelpVideoActivity {

}
