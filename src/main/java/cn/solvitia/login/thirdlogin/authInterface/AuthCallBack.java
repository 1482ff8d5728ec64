package cn.solvitia.login.thirdlogin.authInterface;

/**
 * Outcome of a third-party authorisation: its code, or why there is none.
 */
public interface AuthCallBack {
    void onSuccess(String code);

    void onFailed(String desc);
}
