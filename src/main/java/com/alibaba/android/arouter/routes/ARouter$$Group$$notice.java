/*
 * Registers the notice group's four routes, three fragments and one activity, into the path table
 * passed in. None declares parameters, so each passes null for the parameter map, with -1 and
 * Integer.MIN_VALUE throughout.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.notice.ui.news.newslist.LazyNewSystemNewsFragment;
import cn.solvitia.notice.ui.news.newssend.NewsSendActivity;
import cn.solvitia.notice.ui.news.noticelist.NoticeListFragment;
import cn.solvitia.notice.ui.news.noticelist.TimerNoticeListFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$notice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Navigating a FRAGMENT route returns a fragment instance instead of starting a screen, so the
    // caller must attach it to a host.
    atlas.put("/notice/LazyNewSystemNewsFragment", RouteMeta.build(RouteType.FRAGMENT, LazyNewSystemNewsFragment.class, "/notice/lazynewsystemnewsfragment", "notice", null, -1, -2147483648));
    atlas.put("/notice/NewsSendActivity", RouteMeta.build(RouteType.ACTIVITY, NewsSendActivity.class, "/notice/newssendactivity", "notice", null, -1, -2147483648));
    atlas.put("/notice/NoticeListFragment", RouteMeta.build(RouteType.FRAGMENT, NoticeListFragment.class, "/notice/noticelistfragment", "notice", null, -1, -2147483648));
    atlas.put("/notice/TimerNoticeListFragment", RouteMeta.build(RouteType.FRAGMENT, TimerNoticeListFragment.class, "/notice/timernoticelistfragment", "notice", null, -1, -2147483648));
  }
}
