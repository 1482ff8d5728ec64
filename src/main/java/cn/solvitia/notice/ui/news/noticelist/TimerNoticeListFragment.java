package cn.solvitia.notice.ui.news.noticelist;

/**
 * The notices the teacher published with a send time still to come.
 */
public class TimerNoticeListFragment extends NoticeListBaseFragment {

    @Override
    protected int getTimerFlag() {
        return 1;
    }

    @Override
    protected String getFragmentName() {
        return "待发布通知列表页面";
    }
}
