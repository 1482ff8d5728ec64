/*
 * Wraps a group-list HTTP reply. The constructor passes the raw reply fields to HttpResultBase,
 * parses content with Gson into Group_list_Struct, then shortens the name of each group whose
 * qunType is 1. A name is split on 、 (or, if it has no 、, on spaces), its first three non-blank
 * parts are rejoined with 、 and cut to ten characters, and …… is added when memberCount is above
 * three. Any exception during parsing or shortening replaces the whole result with a fresh
 * Group_list_Struct whose resultCode is -1 and whose qunDatas is null.
 */
package com.solvitia.nm.campus.entity.user;

import com.google.gson.Gson;
import com.solvitia.nm.campus.base.HttpResultBase;

import java.util.List;

public class YBT_GetUserGroupResult extends HttpResultBase {

    public Group_list_Struct qunlist;

    /**
     * content is the JSON body and is parsed here, so callers read qunlist. qunlist is never null once
     * construction finishes.
     */
    public YBT_GetUserGroupResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);

        try {
            // When content is null, Gson returns null. When the reply has no qunDatas, that list
            // stays null. In either case the loop below throws and the catch block takes over.
            qunlist = new Gson().fromJson(content, YBT_GetUserGroupResult.Group_list_Struct.class);
            for (Qun_Struct qun : qunlist.qunDatas) {
                // This is parsed for every group before the type check. A non-numeric or missing
                // memberCount counts as 0, so no "……" is appended for that group.
                int member_count;
                try {
                    member_count = Integer.parseInt(qun.memberCount);
                } catch (NumberFormatException nfe) {
                    member_count = 0;
                }
                int qunType = qun.qunType;
                if (qunType == 1) {
                    String qunName = qun.qunName;
                    String[] arrays = null;
                    // The 、 check wins, so a name with both separators is split only on 、. A name
                    // with neither separator is left unchanged. A null name throws here and sends
                    // the whole result to the fallback, discarding every group.
                    if (qunName.contains("、")) {
                        arrays = qunName.split("、");
                    } else if (qunName.contains(" ")) {
                        arrays = qunName.split(" ");
                    }

                    if (arrays != null) {
                        int limit = 3;
                        StringBuilder builder = new StringBuilder();
                        int index = 0;
                        for (int i = 0; i < arrays.length; i++) {
                            String string = arrays[i].trim();
                            if (string.length() == 0) {
                                continue;
                            }
                            // This check runs after blank parts are skipped, so empty pieces from
                            // doubled separators don't use up the three slots.
                            if (index == limit) {
                                break;
                            }
                            builder.append(string).append("、");
                            index++;
                        }
                        String string = builder.toString();
                        if (string.endsWith("、")) { // 去掉最后的顿号
                            string = string.substring(0, string.length() - 1);
                        }
                        // Example: "Ann Bob Cat Dan" with memberCount 4 joins to "Ann、Bob、Cat" (11
                        // characters), is cut to "Ann、Bob、Ca" and becomes "Ann、Bob、Ca……".
                        // "A、B、C、D" with the same count stays within ten characters and becomes
                        // "A、B、C……".
                        if (string.length() > 10) {
                            string = string.substring(0, 10);
                            if (string.endsWith("、")) { // 去掉最后的顿号
                                string = string.substring(0, string.length() - 1);
                            }
                            if (member_count > limit) {
                                string += "……";
                            }
                        } else if (member_count > limit) {
                            string += "……";
                        }
                        qun.qunName = string;
                    }
                }
            }
        } catch (Exception e) {
            // qunDatas stays null in this fallback, so callers must null-check it before
            // iterating.
            qunlist = new YBT_GetUserGroupResult.Group_list_Struct();
            qunlist.resultCode = -1;
            qunlist.resultMsg = "JSON解析失败";
        }
    }

    /**
     * The field names match the JSON keys that Gson fills. memberCount arrives as a string and is
     * converted to an int only inside the constructor.
     */
    public class Qun_Struct {
        public String qunId;
        public int version;
        public String qunName;
        public String qunImageUrl;
        public String memberCount;
        public int qunType;
        public String qunManagerId;

        @Override
        public String toString() {
            return "Qun_Struct{" +
                    "qunId='" + qunId + '\'' +
                    ", version=" + version +
                    ", qunName='" + qunName + '\'' +
                    ", qunImageUrl='" + qunImageUrl + '\'' +
                    ", memberCount='" + memberCount + '\'' +
                    ", qunType=" + qunType +
                    ", qunManagerId='" + qunManagerId + '\'' +
                    '}';
        }
    }

    public class Group_list_Struct {
        public int resultCode;
        public String resultMsg;
        public List<Qun_Struct> qunDatas;
    }
}
