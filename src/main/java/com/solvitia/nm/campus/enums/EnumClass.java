/*
 * Groups three enums. Two of them pair a display label with a numeric flag, for login methods and
 * for user identities. The third is a plain enum of four media kinds.
 */
package com.solvitia.nm.campus.enums;

public class EnumClass {

    public enum LoginType {
        /**
         * 1：河南xxt鉴权【旧】  /  2：内蒙登录中心【旧】  /   3：账号密码登录   / 4：快捷登录   /   5：验证码登录     /  6：微信登录
         */
        HNXXXT("河南XXT鉴权(旧)", 1), NM("内蒙登录中心(旧)", 2), PHONE("账号密码登录", 3), QUICK("快捷登录", 4), VERIFICATIONCODE("验证码登录", 5), WEIXIN("微信登录", 6);

        /**
         * These fields are public and not final, so the label and flag can be reassigned at
         * runtime, and the change is seen everywhere the constant is used.
         */
        public String name;
        public Integer flag;

        LoginType(String name, Integer flag) {
            this.name = name;
            this.flag = flag;
        }
    }


    /**
     * 身份标记：0-老师、2-家长、10-其他
     */
    public enum TeacheFlagEnum {

        /**
         * The flags are not consecutive (0, 2, 10), so they cannot be derived from ordinal().
         */
        TEACHER("老师", 0), USER("家长", 2), OTHER("其他", 10);

        public String name;
        public Integer flag;

        TeacheFlagEnum(String name, Integer flag) {
            this.name = name;
            this.flag = flag;
        }
    }

    public enum GonggaoSendTypeEnum {
        PHOTO, VIDEO, VOICE, FILE
    }
}
