/*
 * Presents the study home page to its MvpView. Attaching and detaching are passed straight to
 * BasePresenter, and a helper cancels an Rx subscription.
 */
package cn.solvitia.jxq.ui.study;

import cn.solvitia.base.commons.data.remote.WService;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.login.internal.data.remote.Service;

import javax.inject.Inject;

import rx.Subscription;

public class StudyHomePagePresenter extends BasePresenter<StudyHomePageMvpView> {

    @Inject
    public StudyHomePagePresenter(WService service, Service mService) {
    }


    @Override
    public void attachView(StudyHomePageMvpView mvpView) {
        super.attachView(mvpView);

    }

    @Override
    public void detachView() {
        super.detachView();

    }

    /**
     * A null subscription is ignored, so a caller can pass a field that was never assigned.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
