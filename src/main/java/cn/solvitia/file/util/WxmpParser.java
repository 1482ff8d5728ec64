package cn.solvitia.file.util;

public class WxmpParser {

    public static class WxmpLinkInfo {
        public String linkUrl; // wxmp://xxx:yyy
        public String userName;
        public String path;

        public WxmpLinkInfo(String linkUrl, String userName, String path) {
            this.linkUrl = linkUrl;
            this.userName = userName;
            this.path = path;
        }

        @Override
        public String toString() {
            return "WxmpLinkInfo{" +
                    "linkUrl='" + linkUrl + '\'' +
                    ", userName='" + userName + '\'' +
                    ", path='" + path + '\'' +
                    '}';
        }
    }

    public static WxmpLinkInfo parseLink(String link) {
        String[] parts = link.split("://", 2);
        if (parts.length != 2) {
            throw new IllegalArgumentException("Invalid link format");
        }

        String[] nameAndPath = parts[1].split(":", 2);
        String userName = nameAndPath[0];
        String path = nameAndPath.length > 1 ? nameAndPath[1] : "";

        return new WxmpLinkInfo(link, userName, path);
    }


}
