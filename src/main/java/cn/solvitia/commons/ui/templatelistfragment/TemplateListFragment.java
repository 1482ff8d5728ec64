/*
 * Shows a two-column grid of TemplateModel items passed in through ARouter arguments and forwards
 * item clicks to a listener set by the parent. Injection, list defaulting and adapter setup all
 * happen in onCreateView, in that order, because the adapter needs the injected list and template
 * type.
 */
package cn.solvitia.commons.ui.templatelistfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.commons.R;
import cn.solvitia.commons.R2;
import cn.solvitia.commons.domain.TemplateModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class TemplateListFragment extends Fragment implements TemplateListAdapter.TemplateListAdapterListener {
    Context context;

    private TemplateListFragmentListener templateListFragmentListener;

    @Autowired(name = "PARAM_COMMONS_TEMPLATE_LIST_FRAGMENT_TEMPLATE_MODEL_ARRAYLIST")
    ArrayList<TemplateModel> templateModelList;
    /**
     * Passed to the adapter unchanged; its meaning is decided there.
     */
    @Autowired(name = "PARAM_COMMONS_TEMPLATE_LIST_FRAGMENT_TEMPLATE_TYPE_INT")
    int templateType;
    @BindView(R2.id.rlv_template_list)
    RecyclerView rlvTemplateList;

    private TemplateListAdapter templateListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_list, container, false);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife binding and before initData, which depends on the injected
        // fields.
        ARouter.getInstance().inject(this);

        // initData must come before initView so the adapter never receives a null list.
        initData();
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //----------------------------------点击事件--------------------------------

    @Override
    public void clickItem(TemplateModel templateModel) {
        // Clicks that arrive while no listener is set are dropped.
        if (templateListFragmentListener != null) {
            templateListFragmentListener.clickTemplate(templateModel);
        }
    }

    public void setTemplateListFragmentListener(TemplateListFragmentListener templateListFragmentListener) {
        this.templateListFragmentListener = templateListFragmentListener;
    }

    //----------------------------------内部辅助--------------------------------

    private void initData() {
        if (templateModelList == null) {
            // Without the list argument the grid is shown empty instead of failing.
            templateModelList = new ArrayList<>();
        }
    }

    private void initView() {
        //rlvTemplateList
        templateListAdapter = new TemplateListAdapter(context, templateModelList, 2, templateType);
        templateListAdapter.setTemplateListAdapterListener(this);
        // Span count 2 matches the column count given to the adapter.
        rlvTemplateList.setLayoutManager(new GridLayoutManager(context, 2));
        rlvTemplateList.setAdapter(templateListAdapter);
    }

    public interface TemplateListFragmentListener {
        void clickTemplate(TemplateModel templateModel);
    }
}
