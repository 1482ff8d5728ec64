/*
 * Forwards each lifecycle call from a screen to every presenter held by its PresenterProviders, in
 * creation order. It keeps no list of its own and reads the providers' list on each call. A
 * presenter added to that list later therefore also receives later calls.
 */
package cn.solvitia.scoring.framework.mvp;

import android.content.Context;
import android.os.Bundle;

/**
 * Passes the screen's lifecycle calls on to every presenter it provides.
 */
public class PresenterDispatch {

    private final PresenterProviders providers;

    public PresenterDispatch(PresenterProviders providers) {
        this.providers = providers;
    }

    /**
     * The raw BasePresenter type skips the compile-time check that the view fits each presenter's
     * view type.
     */
    @SuppressWarnings("unchecked")
    public <V extends BaseMvpView> void attachView(Context context, V view) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.attachView(context, view);
        }
    }

    public void detachView() {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.detachView();
        }
    }

    public void onCreatePresenter(Bundle savedState) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.onCreatePresenter(savedState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (BasePresenter presenter : providers.getPresenters()) {
            presenter.onSaveInstanceState(outState);
        }
    }
}
