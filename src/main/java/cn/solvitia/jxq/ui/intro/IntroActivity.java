/*
 * Shows the app's intro pages in a ParallaxViewPager. initViews builds the page models from the
 * user host id: four feature pages, then one logo page. It hands them to IntroAdapter and listens
 * for page changes. The intro ends through onIntroFinish either 500 ms after the last page is
 * selected or when the adapter's click page is tapped. Finishing stores a versioned "shown" flag,
 * sets RESULT_OK and closes the activity. The back key is swallowed, so these are the only ways
 * out.
 */
package cn.solvitia.jxq.ui.intro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.jxq.ui.base.AppBaseActivity;
import cn.solvitia.library.util.HostIdUtil;
import cn.yangbingqiang.android.parallaxviewpager.ParallaxViewPager;

import com.solvitia.jxlxandroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class IntroActivity extends AppBaseActivity implements IntroAdapter.IntroListener {

    /**
     * 引导页版本号，与已保存的版本不同时会再次显示引导页
     */
    public static final String SHOW_VERSION_INTRO_VERSION = "10_2_0";

    /**
     * 引导页图片，按顺序排列
     */
    private List<Integer> resourceIds = Arrays.asList(R.drawable.intro_one, R.drawable.intro_two, R.drawable.intro_three, R.drawable.intro_four);
    /**
     * 引导页图片（zxjy）
     */
    private List<Integer> zxjyResourceIds = Arrays.asList(R.drawable.intro_one, R.drawable.intro_two, R.drawable.intro_three, R.drawable.intro_four);
    /**
     * 引导页图片（szjx）
     */
    private List<Integer> szjxResourceIds = Arrays.asList(R.drawable.intro_one_szjx, R.drawable.intro_two_szjx, R.drawable.intro_three_szjx, R.drawable.intro_four_szjx);

    /**
     * Set to the activity itself in onCreate, before initViews reads host ids and strings through
     * it.
     */
    private Context context;
    /**
     * Ordered page models shared by the adapter and the page listener; the last entry is always
     * the logo page.
     */
    private List<IntroResModel> resModelList = new ArrayList<>();

    @BindView(R.id.pvp_intro)
    ParallaxViewPager pvpIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind can find pvpIntro, and initViews runs
        // after binding because it uses pvpIntro.
        setContentView(R.layout.activity_intro);
        this.context = this;
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The image lists from Arrays.asList are fixed-size, so they are copied into an ArrayList
     * before add is called; add on the originals would throw UnsupportedOperationException.
     */
    private void initViews() {
        List<Integer> resourceIds = new ArrayList<>(this.resourceIds);
        // The app host id picks which base image list is copied; any id not matched here keeps the
        // default list.
        if (12 == HostIdUtil.getAppHostId(context)) {
            resourceIds = new ArrayList<>(zxjyResourceIds);
        } else if (12 == HostIdUtil.getAppHostId(context)) {
            resourceIds = new ArrayList<>(zxjyResourceIds);
        } else if (28 == HostIdUtil.getAppHostId(context)) {
            resourceIds = new ArrayList<>(szjxResourceIds);
        }
        // The user host id, not the app host id, chooses the background drawable appended after
        // the base images and also drives both page-model switches below.
        int userHostId = HostIdUtil.getUserHostId(context);
        switch (userHostId) {
            case 2:
                resourceIds.add(R.drawable.bg_load_zxq);
                break;

            case 7:
                resourceIds.add(R.drawable.bg_load_zxjx);
                break;

            case 12:
            case 10:
                resourceIds.add(R.drawable.bg_load_zxjy);
                break;

            case 28:
                resourceIds.add(R.drawable.bg_load_szjx);
                break;

            case 9:
                resourceIds.add(R.drawable.bg_load_jxt);
                break;

            default:
                resourceIds.add(R.drawable.bg_load_hnxxt);
                break;
        }

        // For user host 28 the campus page comes first and there is no study page; other ids start
        // with the jxlx page and end with the study page. In both cases indicators 1 to 4 follow
        // page order.
        if (userHostId == 28) {
            resModelList.addAll(Arrays.asList(
                    new IntroResModel(R.drawable.img_intro_top_campus, R.drawable.img_intro_title_campus, getString(R.string.str_intro_detail_campus), R.drawable.img_intro_bottom_indicator_1),
                    new IntroResModel(R.drawable.img_intro_top_jxlx, R.drawable.img_intro_title_jxlx, getString(R.string.str_intro_detail_jxlx), R.drawable.img_intro_bottom_indicator_2),
                    new IntroResModel(R.drawable.img_intro_top_circle, R.drawable.img_intro_title_circle, getString(R.string.str_intro_detail_circle), R.drawable.img_intro_bottom_indicator_3),
                    new IntroResModel(R.drawable.img_intro_top_teach, R.drawable.img_intro_title_teach, getString(R.string.str_intro_detail_teach), R.drawable.img_intro_bottom_indicator_4)));
        } else {
            resModelList.addAll(Arrays.asList(
                    new IntroResModel(R.drawable.img_intro_top_jxlx, R.drawable.img_intro_title_jxlx, getString(R.string.str_intro_detail_jxlx), R.drawable.img_intro_bottom_indicator_1),
                    new IntroResModel(R.drawable.img_intro_top_circle, R.drawable.img_intro_title_circle, getString(R.string.str_intro_detail_circle), R.drawable.img_intro_bottom_indicator_2),
                    new IntroResModel(R.drawable.img_intro_top_teach, R.drawable.img_intro_title_teach, getString(R.string.str_intro_detail_teach), R.drawable.img_intro_bottom_indicator_3),
                    new IntroResModel(R.drawable.img_intro_top_study, R.drawable.img_intro_title_study, getString(R.string.str_intro_detail_study), R.drawable.img_intro_bottom_indicator_4)));
        }
        // 最后一页为启动页 logo
        switch (userHostId) {
            // The logo model uses the one-argument constructor, so only splashImg is set. Ids 12
            // and 10 share one logo, ids 7, 28 and 9 share the szjx logo, and any other id gets
            // the hnxxt logo.
            case 2:
                resModelList.add(new IntroResModel(R.drawable.splash_top_logo_zxq));
                break;

            case 12:
            case 10:
                resModelList.add(new IntroResModel(R.drawable.splash_top_logo_zxjy));
                break;

            case 7:
            case 28:
            case 9:
                resModelList.add(new IntroResModel(R.drawable.splash_top_logo_szjx));
                break;

            default:
                resModelList.add(new IntroResModel(R.drawable.splash_top_logo_hnxxt));
                break;
        }

        // The offscreen limit equals the page count, 5 here, so every page stays built while the
        // user swipes.
        pvpIntro.setOffscreenPageLimit(resModelList.size());
        //获取手机屏幕高度
        DisplayMetrics dm = getResources().getDisplayMetrics();

        int screenHeight = Math.round(dm.heightPixels / dm.density);//换成dp高度
        //高度小于660dp时使用小屏布局
        IntroAdapter introAdapter = new IntroAdapter(context, resModelList, resModelList.size() - 2);
        // Example: 1920 px at density 3.0 gives 640 dp, which is below 660, so the adapter
        // inflates the 720 layout.
        if (screenHeight < 660) {
            introAdapter.setSmallScreenFlag(true);
        }
        // clickPos is size minus 2, which is index 3 of 5, the last feature page before the logo;
        // tapping that page calls this activity's onIntroFinish.
        introAdapter.setIntroListener(this);
        pvpIntro.setAdapter(introAdapter);
        pvpIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting index size minus 1 (the logo page) schedules onIntroFinish on the main
                // thread after 500 ms, so the logo shows briefly before the activity closes.
                if (position >= resModelList.size() - 1) {
                    Observable.just(1)
                            .delay(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Integer>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Integer integer) {
                                    onIntroFinish();
                                }
                            });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onIntroFinish() {
        // The key is the resource string followed by the version, so each intro version gets its
        // own flag, set to true here.
        ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.commons_sp_key_has_show_intro_with_version_) + SHOW_VERSION_INTRO_VERSION, true);
        // A caller that started this activity for a result sees RESULT_OK once the intro is
        // finished.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key's up event keeps it from the activity's normal back handling;
        // other keys, and the back key's down event, still reach super.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected String getActivityName() {
        return "app引导页";
    }
    @Override
    protected boolean shouldInjectARouter() {
        return false;
    }

}
