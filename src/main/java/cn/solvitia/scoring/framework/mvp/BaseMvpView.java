package cn.solvitia.scoring.framework.mvp;

import io.reactivex.ObservableTransformer;

/**
 * What a presenter may ask of its screen: lifecycle binding, toasts, loading state, error state
 * and closing.
 */
public interface BaseMvpView {

    <T> ObservableTransformer<T, T> bindLifecycle();

    void showToastMsg(String msg);

    void showLoading(String msg);

    void showLoading();

    void hideLoading();

    void onErrorView(int errorCode, String msg);

    void onLoadState();

    void killMyself();
}
