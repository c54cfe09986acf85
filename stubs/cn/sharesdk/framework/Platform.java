// Stand-in for ShareSDK (cn.sharesdk), not the library: a share target by name, and what a share sends to it.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private int shareType;
        private int wxMiniProgramType;
        private String wxUserName;
        private String wxPath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }
    }
}
