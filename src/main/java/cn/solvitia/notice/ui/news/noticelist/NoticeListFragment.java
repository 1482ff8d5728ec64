/*
 * Gives the shared notice list the timer flag 0 and the page name used in its logs.
 */
package cn.solvitia.notice.ui.news.noticelist;

/**
 * The notices the teacher published.
 */
public class NoticeListFragment extends NoticeListBaseFragment {

    @Override
    protected int getTimerFlag() {
        return 0;
    }

    @Override
    protected String getFragmentName() {
        return "已发布通知列表页面";
    }
}
