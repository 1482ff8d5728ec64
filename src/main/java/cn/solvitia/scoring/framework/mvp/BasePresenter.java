/*
 * Base presenter that holds a view and a context only between attachView and detachView. After
 * detachView, both getView and getContext return null, so work that finishes late must check for
 * null first. The two lifecycle hooks do nothing unless a subclass overrides them.
 */
package cn.solvitia.scoring.framework.mvp;

import android.content.Context;
import android.os.Bundle;

/**
 * A presenter holds its view and context from attachView until detachView.
 */
public class BasePresenter<V extends BaseMvpView> {

    private V mView;

    private Context mContext;

    public void attachView(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
        this.mContext = null;
    }

    public void onCreatePresenter(Bundle savedState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public V getView() {
        return mView;
    }

    public Context getContext() {
        return mContext;
    }
}
