/*
 * Shows one type of homework as a paged list and opens a homework when it is tapped. onCreateView
 * injects dependencies, attaches the presenter, reads the type from the arguments, builds the
 * RecyclerView and asks for page 1. The presenter answers through onGetHomeworkListSuccess or
 * onGetHomeworkListError. The scroll listener and those two callbacks share currentPage, totalPage
 * and loading, so the next page is requested only after the previous answer has arrived.
 * onDestroyView detaches the presenter, which cancels any request still running.
 */
package cn.solvitia.homeworknew.ui.mainlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One kind of homework, newest first, loaded a page at a time as the list reaches its end. A
 * teacher opens the report of a homework, a guardian or student opens their own homework.
 */
public class HomeworkListFragment extends XxtBaseFragment implements HomeworkListMvpView {
    /**
     * Number of rows asked for per page; the same value is sent with every request, whatever the
     * page.
     */
    private static final int PAGE_SIZE = 20;

    @Inject
    HomeworkListPresenter homeworkListPresenter;
    @Inject
    @ActivityContext
    Context context;

    /**
     * Type sent to the server with each request; it stays 0 unless the arguments carry a type.
     */
    int homeworkType;

    /**
     * The adapter shares this list by reference, so it is changed in place and the adapter is then
     * notified; the list is never replaced.
     */
    private final List<HomeworkModel> homeworkList = new ArrayList<>();
    private BaseQuickAdapter<HomeworkModel, BaseViewHolder> adapter;
    private View llNoContent;
    /**
     * Last page received and the page count the server reported. Both start at 1, so the scroll
     * listener asks for nothing until the first answer raises totalPage.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    /**
     * True while a request is out, so a burst of scroll events sends only one request for the next
     * page.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_list_new, container, false);
        ((HomeworkNewBaseActivity) getActivity()).getHomeworkNewActivityComponent().inject(this);
        homeworkListPresenter.attachView(this);
        if (getArguments() != null) {
            // When the key is absent this falls back to the current value of homeworkType, which
            // is 0.
            homeworkType = getArguments().getInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_FRAGMENT_HOMEWORK_TYPE_INT", homeworkType);
        }
        llNoContent = view.findViewById(R.id.ll_no_content);
        RecyclerView rlvHomeworkList = view.findViewById(R.id.rlv_homework_list);
        rlvHomeworkList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<HomeworkModel, BaseViewHolder>(R.layout.item_homework_list_new, homeworkList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeworkModel item) {
                helper.setText(R.id.tv_homework_name, item.getName());
                // A missing subject name is shown as empty text rather than passing null.
                helper.setText(R.id.tv_homework_subject, item.getSubjectName() == null ? "" : item.getSubjectName());
                // The send date is turned into a string and formatted by DateUtil with a
                // minute-precision pattern.
                helper.setText(R.id.tv_homework_date, DateUtil.getDateStrBytime(String.valueOf(item.getSendDate()), "yyyy-MM-dd HH:mm"));
            }
        };
        // position indexes homeworkList directly, because the adapter was built on that same list.
        adapter.setOnItemClickListener((a, v, position) -> openHomework(homeworkList.get(position)));
        rlvHomeworkList.setAdapter(adapter);
        rlvHomeworkList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A next page is requested only when no request is out, more pages remain and the
                // list can't scroll further down. Example: after page 1 with totalPage 3, reaching
                // the bottom calls load(2). Further scroll events are then ignored until the
                // answer clears loading.
                if (!loading && currentPage < totalPage && !recyclerView.canScrollVertically(1)) {
                    load(currentPage + 1);
                }
            }
        });
        load(1);
        return view;
    }

    private void load(int page) {
        // The flag is set before the request goes out, so the scroll listener is blocked from the
        // start.
        loading = true;
        homeworkListPresenter.getHomeworkList(homeworkType, page, PAGE_SIZE);
    }

    private void openHomework(HomeworkModel homework) {
        // A teacher goes to the report with the wid as a string. Every other user goes to their
        // own homework with the wid, wbaType and feedback flag as ints.
        if (getUserType() == UserTypeEnum.TEACHER.getId()) {
            ARouter.getInstance().build("/homeworknew/ReportActivity")
                    .withString("PARAM_HOMEWORK_NEW_REPORT_ACTIVITY_WID_STRING", String.valueOf(homework.getWid()))
                    .navigation();
        } else {
            ARouter.getInstance().build("/homeworknew/MyHomeworkActivity")
                    .withInt("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WID_INT", homework.getWid())
                    .withInt("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_WBA_TYPE_INT", homework.getWbaType())
                    .withInt("PARAM_HOMEWORK_NEW_MY_HOMEWORK_ACTIVITY_FEEDBACK_TYPE_INT", homework.getIsFeedback())
                    .navigation();
        }
    }

    @Override
    public void onGetHomeworkListSuccess(int page, int totalPage, List<HomeworkModel> list) {
        loading = false;
        // The page echoed back by the presenter becomes the current one. After an error
        // currentPage stays where it was, so the next scroll to the bottom retries that same page.
        this.currentPage = page;
        this.totalPage = totalPage;
        // Page 1 replaces the rows and later pages append. For example, page 1 with 20 items
        // followed by page 2 with 5 gives 25 rows.
        if (page == 1) {
            homeworkList.clear();
        }
        homeworkList.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty view shows only when the merged list is empty, for example when page 1 came
        // back with nothing.
        llNoContent.setVisibility(homeworkList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetHomeworkListError() {
        // Clears the flag without touching the pages, so the rows already shown stay and scrolling
        // to the bottom retries.
        loading = false;
        ToastUtil.displayToastShort(context, "获取作业列表失败，请检查网络后重试");
    }

    @Override
    public void onDestroyView() {
        // Detaching before super cancels the running request before the views are released.
        homeworkListPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected String getFragmentName() {
        return "作业列表页面";
    }
}
