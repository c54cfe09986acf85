// Stand-in for ShareSDK (cn.sharesdk), not the library: an app-extension payload of a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
