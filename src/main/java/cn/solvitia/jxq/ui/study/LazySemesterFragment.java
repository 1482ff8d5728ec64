/*
 * Holds a semester (stage) page as a lazily built child. onCreate has ARouter fill stage and
 * stageName from the fragment's arguments. onLazyInitView then passes the same two values, under
 * the same keys, to a SemesterFragment fetched from /app/SemesterFragment and loads it into
 * cl_container. The values therefore reach the child unchanged from this fragment's own arguments.
 */
package cn.solvitia.jxq.ui.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvishew.xlog.XLog;
import com.solvitia.jxlxandroid.R;

public class LazySemesterFragment extends XxtBaseFragment {
    /**
     * These fields are package-visible so the argument injector can assign them, and they stay 0
     * and null when the arguments carry no matching keys.
     */
    int stage;
    String stageName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onLazyInitView reads stage and stageName, otherwise the child would
        // receive the default values.
        ARouter.getInstance().inject(this);
        setDoNotWriteAccessLog(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_lazy_semester, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        XLog.d(getFragmentName() + " " + stageName);
        if (isAdded()) {
            if (findChildFragment(SemesterFragment.class) == null) {
                SemesterFragment fragment = (SemesterFragment) ARouter.getInstance().build("/app/SemesterFragment")
                        .withInt("PARAM_APP_SEMESTER_FRAGMENT_STAGE_INT", stage)
                        .withString("PARAM_APP_SEMESTER_FRAGMENT_STAGE_NAME_STRING", stageName)
                        .navigation();
                loadRootFragment(R.id.cl_container, fragment);
            }
        }
    }

    @Override
    protected String getFragmentName() {
        return "学段懒加载页面";
    }

}
