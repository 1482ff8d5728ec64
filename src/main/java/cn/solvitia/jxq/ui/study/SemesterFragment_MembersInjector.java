/*
 * Sets the semesterPresenter field of a SemesterFragment. On each call, injectMembers takes one
 * presenter from the provider and hands it to the static injectSemesterPresenter, which assigns
 * the field directly, so that field must stay accessible from this package.
 */
package cn.solvitia.jxq.ui.study;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SemesterFragment_MembersInjector implements MembersInjector<SemesterFragment> {
    private final Provider<SemesterPresenter> semesterPresenterProvider;

    public SemesterFragment_MembersInjector(Provider<SemesterPresenter> semesterPresenterProvider) {
        this.semesterPresenterProvider = semesterPresenterProvider;
    }

    public static MembersInjector<SemesterFragment> create(Provider<SemesterPresenter> semesterPresenterProvider) {
        return new SemesterFragment_MembersInjector(semesterPresenterProvider);
    }

    @Override
    public void injectMembers(SemesterFragment instance) {
        injectSemesterPresenter(instance, semesterPresenterProvider.get());
    }

    public static void injectSemesterPresenter(SemesterFragment instance, SemesterPresenter semesterPresenter) {
        instance.semesterPresenter = semesterPresenter;
    }
}
