/*
 * Builds a template picker screen: a colored top bar with back button, title and tip, then either
 * tabbed pages of templates or a single template list. Its inputs are injected by ARouter. For
 * each TemplateParentModel it prepends a type-1 TemplateModel to that parent's templates and
 * creates a TemplateListFragment over the list, with the hosting activity as click listener. A
 * non-empty parent list becomes ViewPager pages with custom tab views whose styling follows
 * selection; an empty or missing list instead places one fragment holding only the type-1 entry in
 * fl_root. The back button finishes the activity.
 */
package cn.solvitia.commons.ui.templatelistfragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.CommonFragment;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.commons.R;
import cn.solvitia.commons.R2;
import cn.solvitia.commons.domain.TemplateModel;
import cn.solvitia.commons.domain.TemplateParentModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class TemplateListParentFragment extends CommonFragment {
    private Context context;

    /**
     * Parallel to fragmentList: index i holds the tab label of page i.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private TemplateListFragmentAdapter templateListFragmentAdapter;

    @BindView(R2.id.rl_top)
    LinearLayout rlTop;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.tab)
    TabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.fl_root)
    FrameLayout flRoot;

    @Autowired(name = "PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TITLE_STRING")
    String title;
    @Autowired(name = "PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TIP_STRING")
    String tip;
    @Autowired(name = "PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TEMPLATE_PARENT_MODEL_ARRAYLIST")
    ArrayList<TemplateParentModel> templateParentModelList;
    @Autowired(name = "PARAM_COMMONS_TEMPLATE_LIST_PARENT_FRAGMENT_TEMPLATE_TYPE_INT")
    int templateType;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status bar takes the same stress_clickable color that initView gives the top bar,
        // with dark text on it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体是深色
                .statusBarColor(R.color.stress_clickable)//状态栏颜色
                .init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_list_parent, container, false);
        ButterKnife.bind(this, view);
        // Injection happens before initView, which reads title, tip, templateParentModelList and
        // templateType.
        ARouter.getInstance().inject(this);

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

    /*********内部辅助*********/

    private void initView() {
        //rl_top
        rlTop.setBackgroundColor(ContextCompat.getColor(context, R.color.stress_clickable));
        //iftv_top_left
        iftvTopLeft.setVisibility(View.VISIBLE);
        iftvTopLeft.setTextSize(14);
        iftvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.white));
        //tv_top_title
        tvTopTitle.setVisibility(View.VISIBLE);
        // Without a title, the layout's own text stays.
        if (!TextUtils.isEmpty(title)) {
            tvTopTitle.setText(title);
        }
        tvTopTitle.setTextSize(16);
        tvTopTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvTopTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //tv_tip
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }
        //viewPager
        if (templateParentModelList != null && templateParentModelList.size() > 0) {
            // Tabs and pager are shown and fl_root is hidden; the else branch reverses this.
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            flRoot.setVisibility(View.GONE);

            for (int i = 0; i < (templateParentModelList.size()); i++) {
                TemplateParentModel templateParentModel = templateParentModelList.get(i);

                ArrayList<TemplateModel> templateModelList = templateParentModel.getTemplates();
                // A parent without templates gets a new list stored back on it, so the inserted
                // item also reaches the parent model.
                if (templateModelList == null) {
                    templateModelList = new ArrayList<>();
                    templateParentModel.setTemplates(templateModelList);
                }
                TemplateModel templateModel = new TemplateModel();
                templateModel.setType(1);
                // Index 0 puts the type-1 entry first on every page; a parent with 3 templates
                // yields a page of 4 items.
                templateModelList.add(0, templateModel);

                // The list goes in as the serialized argument that TemplateListFragment later
                // injects.
                TemplateListFragment templateListFragment = (TemplateListFragment) ARouter.getInstance().build("/commons/TemplateListFragment")
                        .withInt("PARAM_COMMONS_TEMPLATE_LIST_FRAGMENT_TEMPLATE_TYPE_INT", templateType)
                        .withSerializable("PARAM_COMMONS_TEMPLATE_LIST_FRAGMENT_TEMPLATE_MODEL_ARRAYLIST", templateModelList).navigation();
                // The cast requires the hosting activity to implement
                // TemplateListFragmentListener; otherwise a ClassCastException is thrown here.
                templateListFragment.setTemplateListFragmentListener((TemplateListFragment.TemplateListFragmentListener) getActivity());

                fragmentList.add(templateListFragment);
                titleList.add(templateParentModel.getLabelName());
            }
            templateListFragmentAdapter = new TemplateListFragmentAdapter(getChildFragmentManager(), titleList, fragmentList);
            // A limit of 100 keeps up to 100 pages on each side of the current one, so with up to
            // 101 pages none is destroyed while swiping.
            viewPager.setOffscreenPageLimit(100);
            viewPager.setAdapter(templateListFragmentAdapter);
            viewPager.setCurrentItem(0);//设置显示哪个页面

            //设置title
            tabLayout.setupWithViewPager(viewPager);
            // A transparent ripple removes the touch highlight on tabs.
            tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.transparent)));
            int dp16 = DensityUtil.dip2px(context, 16);
            int dp4 = DensityUtil.dip2px(context, 4);
            // setupWithViewPager has already made one tab per page from the adapter, so
            // titleList.get(i) lines up with tab i.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                //循环设置所有的tab
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabItemView = View.inflate(context, R.layout.template_custom_tab_view, null);
                    TextView tv_tab_title = tabItemView.findViewById(R.id.tab_title);
                    tv_tab_title.setTextSize(14);
                    tv_tab_title.setText(titleList.get(i));
                    tab.setCustomView(tabItemView);
                    //设置第一个tab和最后一个tab padding
                    if (i == 0) {
                        // Only the outer edges get 16dp; inner tabs keep the layout's padding.
                        // With a single tab only this first branch runs, giving it 16dp on the
                        // left and 4dp on the right.
                        tabItemView.setPadding(dp16, 0, dp4, 0);
                    } else if (i == (tabLayout.getTabCount() - 1)) {
                        tabItemView.setPadding(dp4, 0, dp16, 0);
                    }
                }
            }

            //设置第一个tab的TextView是被选择的效果
            TextView tabFirstTitle = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_title);
            // Styled by hand because the listener below is added after the first tab is already
            // selected, so it never fires for that initial selection.
            tabFirstTitle.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));// 第一个tab被选中
            tabFirstTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Relies on every tab having a custom view, which the loop above gave to each
                    // non-null tab.
                    TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_title);
                    tabTitle.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));// 选中状态
                    tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_title);
                    // Unselected tabs return to normal_divider_block_text at normal weight,
                    // undoing what onTabSelected set.
                    tabTitle.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));// 未选中状态
                    tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            flRoot.setVisibility(View.VISIBLE);

            // The same single type-1 entry as in the tabbed case, here forming the whole list.
            ArrayList<TemplateModel> templateModelList = new ArrayList<>();
            TemplateModel templateModel = new TemplateModel();
            templateModel.setType(1);
            templateModelList.add(0, templateModel);

            TemplateListFragment templateListFragment = (TemplateListFragment) ARouter.getInstance().build("/commons/TemplateListFragment")
                    .withInt("PARAM_COMMONS_TEMPLATE_LIST_FRAGMENT_TEMPLATE_TYPE_INT", templateType)
                    .withSerializable("PARAM_COMMONS_TEMPLATE_LIST_FRAGMENT_TEMPLATE_MODEL_ARRAYLIST", templateModelList).navigation();
            templateListFragment.setTemplateListFragmentListener((TemplateListFragment.TemplateListFragmentListener) getActivity());

            //获取FragmentManager
            FragmentManager fragmentManager = getChildFragmentManager();
            //获取FragmentTransaction
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            //调用FragmentTransaction的 replace()，替换重建时恢复的列表
            fragmentTransaction.replace(R.id.fl_root, templateListFragment, "TemplateListFragment");
            //调用FragmentTransaction的 commitAllowingStateLoss()
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Runs in both branches.
        setOnClickListener();
    }

    private void setOnClickListener() {
        //iftv_top_left
        iftvTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the screen finishes the whole hosting activity rather than popping this
                // fragment.
                getActivity().finish();

                //写日志
                Logger.getInstance(context).writeClickLog("点击返回", "TemplateListParentFragment", "TemplateListParentFragment", "");
            }
        });
    }

    @Override
    protected String getFragmentName() {
        // Name this screen supplies to CommonFragment.
        return "模板列表页面";
    }
}
