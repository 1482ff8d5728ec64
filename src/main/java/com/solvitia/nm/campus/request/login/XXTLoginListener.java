/*
 * Callbacks a login flow reports through: login start, a preliminary step's start and finish, then
 * a parsed result or an error.
 */
package com.solvitia.nm.campus.request.login;

import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.result.login.XXT_NewLoginResult;

public interface XXTLoginListener {

    public void onStartLogin();

    public void onStartPre();

    public void onFinishPre();

    public void onFinishLogin(XXT_NewLoginResult result);

    public void onErrorLogin(HttpResultBase result);
}
