package cn.solvitia.login;

/**
 * Outcome of a sign-in, sent on the "TAG_LOGIN" bus under KEY_LOGIN_RESULT_FLAG (with
 * KEY_LOGIN_RESULT_TIP for RESULT_FAIL_WITH_TIP).
 */
public enum LoginResultEnum {
    RESULT_SUCCESS,
    RESULT_CANCEL,
    RESULT_NO_NEED_AUTO_LOGIN,
    RESULT_FAIL_WITH_TIP,
    RESULT_ACCOUNT_PWD_IS_INVALID,
    RESULT_LOGIN_OUT
}
