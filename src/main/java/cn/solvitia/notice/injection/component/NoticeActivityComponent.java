/*
 * Activity-scoped graph that injects NoticeListParentActivity and NewsListFragment, combining the
 * Activity bindings of NoticeActivityModule with the four objects NoticeApplicationComponent
 * exposes; building it needs both an application component and a module instance.
 */
package cn.solvitia.notice.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.notice.injection.module.NoticeActivityModule;
import cn.solvitia.notice.ui.news.noticelist.NoticeListParentActivity;
import cn.solvitia.notice.ui.news.newslist.NewsListFragment;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = NoticeApplicationComponent.class, modules = NoticeActivityModule.class)
public interface NoticeActivityComponent extends BaseActivityComponent {

    void inject(NoticeListParentActivity noticeListParentActivity);
    void inject(NewsListFragment newsListFragment);

}
