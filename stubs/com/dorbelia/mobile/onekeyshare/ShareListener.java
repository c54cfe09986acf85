// Stand-in for ShareSDK's one-key-share module (kept in the app's package), not the library: lets the caller adjust
// what is sent to one platform.
package com.dorbelia.mobile.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareListener {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
