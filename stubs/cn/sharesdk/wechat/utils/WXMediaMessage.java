// Stand-in for ShareSDK (cn.sharesdk), not the library: a message that WeChat hands to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
