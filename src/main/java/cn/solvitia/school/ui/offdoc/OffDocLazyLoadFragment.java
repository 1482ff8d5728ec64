/*
 * Base for fragments in the document list that inflate their layout once and run initView only the
 * first time the fragment is both created and visible to the user. Visibility can arrive through
 * setUserVisibleHint, as from a pager, or already be true when onActivityCreated runs. Both paths
 * share the isLoadDataCompleted flag, so initView fires once per instance. The inflated root view
 * is kept when the view is destroyed and handed back by the next onCreateView.
 */
package cn.solvitia.school.ui.offdoc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.solvitia.library.ui.base.XxtBaseFragment;

/**
 * 校务公文列表-懒加载
 */
public abstract class OffDocLazyLoadFragment extends XxtBaseFragment {


    public int currentPage = 1;
    protected View rootView;
    private boolean isViewCreated; // 界面是否已创建完成
    private boolean isLoadDataCompleted; // 数据是否被加载过

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Reusing the cached root skips a second inflate and bind, so the views and any state
            // set by initView survive when the fragment's view is recreated.
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutResource(), container, false);
                ButterKnife.bind(this, rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isViewCreated = true;
        return rootView;
    }

    /*
     * 设置当前Fragment是否是对用户可见的
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before onCreateView, when no views exist yet; in that case nothing
        // loads here and onActivityCreated loads instead.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            loadData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The cached root still sits in its old container, and a view that has a parent cannot
            // be added to another one, so it is detached here for reuse.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadData() {
        initView();
    }

    /**
     * 返回布局文件id
     */
    abstract public int getLayoutResource();

    /**
     * 页面首次对用户可见时调用,用于初始化界面和加载数据
     */
    public abstract void initView();

    @Override
    protected String getFragmentName() {
        return "校务公文列表懒加载页面";
    }
}
