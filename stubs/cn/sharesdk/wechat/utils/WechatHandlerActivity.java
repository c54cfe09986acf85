// Stand-in for ShareSDK (cn.sharesdk), not the library: the base of the activity that WeChat calls back; the
// stand-in receives no messages from WeChat, the subclass's own WeChat SDK handling works as written.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
