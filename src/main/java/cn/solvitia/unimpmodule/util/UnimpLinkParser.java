package cn.solvitia.unimpmodule.util;

public class UnimpLinkParser {

    /**
     * 解析link字符串
     *
     * @param link 格式如: "unimp://hostId:appId:redirectPath"
     * @return 解析结果，包含通道ID、应用ID、后面的参数(可能为空)
     * @throws IllegalArgumentException 当link格式不正确时抛出异常
     */
    public static UnimpLinkInfo parseLink(String link) {
        if (link == null) {
            throw new IllegalArgumentException("Invalid link format");
        }

        // 首先尝试按 "://" 分割
        String[] parts = link.split("://", 2);
        if (parts.length != 2) {
            throw new IllegalArgumentException("Invalid link format");
        }

        // 取"://"之后的部分
        String relevantPart = parts[1];

        // 使用":"分割，最多分割成3部分（hostId、appId、其余参数）
        String[] subParts = relevantPart.split(":", 3);
        if (subParts.length < 2) {
            throw new IllegalArgumentException("Invalid link format");
        }

        String hostId = subParts[0];
        String appId = subParts[1];
        // With no third part the redirect path is an empty string, never null.
        String redirectPath = subParts.length > 2 ? subParts[2] : "";

        return new UnimpLinkInfo(link, hostId, appId, redirectPath);
    }

    public static class UnimpLinkInfo {
        public String linkUrl;
        public String hostId;
        public String appId;
        public String redirectPath;
        /**
         * Neither the constructor nor parseLink sets params, so it stays null unless a caller
         * assigns it.
         */
        public String params;

        public UnimpLinkInfo(String linkUrl, String hostId, String appId, String redirectPath) {
            this.linkUrl = linkUrl;
            this.hostId = hostId;
            this.appId = appId;
            this.redirectPath = redirectPath;
        }

        @Override
        public String toString() {
            return "UnimpLinkInfo{" +
                    "linkUrl='" + linkUrl + '\'' +
                    ", hostId='" + hostId + '\'' +
                    ", appId='" + appId + '\'' +
                    ", redirectPath='" + redirectPath + '\'' +
                    ", params='" + params + '\'' +
                    '}';
        }
    }
}
