/*
 * Scoring screen for answer-card crops: requests go out through ScorePresenter, and the answers
 * come back through the IScoreView result methods, which fill the image pages and the sub-question
 * rows. In normal mode the pager holds three pages with the card on page 1, and settling on page 0
 * or page 2 fetches the previous or next task and snaps back to the middle. In history mode there
 * is one page per ReadBlock from the intent. Scores reach scoreMap from the on-screen keypad, the
 * score list or mark-score taps on the image, all through one shared TextWatcher and the shared
 * position index. createJudgment then sends those scores with the marks read from PhotoImageView.
 * The isPaperExpanded flag, together with the coordinate and is_paper_expanded preferences, ties a
 * widened crop request to a later redraw of the saved marks and to offsetting them on submit.
 */
package cn.solvitia.scoring;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.scoring.adapter.ExamPagerAdapter;
import cn.solvitia.scoring.adapter.MediaBrowseAdapter;
import cn.solvitia.scoring.adapter.ScoreScoreAdapter;
import cn.solvitia.scoring.base.BaseActivity;
import cn.solvitia.scoring.bean.BlockTask;
import cn.solvitia.scoring.bean.DoubtBlockInfo;
import cn.solvitia.scoring.bean.Exam;
import cn.solvitia.scoring.bean.ImageUrl;
import cn.solvitia.scoring.bean.MarkBlockInfo;
import cn.solvitia.scoring.bean.MarkErrType;
import cn.solvitia.scoring.bean.QuesBlock;
import cn.solvitia.scoring.bean.QuesBlockInfo;
import cn.solvitia.scoring.bean.QuesDoubtBlockInfo;
import cn.solvitia.scoring.bean.ReadBlock;
import cn.solvitia.scoring.bean.ReadBlockInfo;
import cn.solvitia.scoring.bean.ResourceInfo;
import cn.solvitia.scoring.bean.Score;
import cn.solvitia.scoring.bean.Subjective;
import cn.solvitia.scoring.framework.mvp.CreatePresenter;
import cn.solvitia.scoring.framework.mvp.PresenterVariable;
import cn.solvitia.scoring.framework.util.ProgressUtils;
import cn.solvitia.scoring.mvp.IScoreView;
import cn.solvitia.scoring.mvp.ScorePresenter;
import cn.solvitia.scoring.utils.DensityUtil;
import cn.solvitia.scoring.utils.GsonUtil;
import cn.solvitia.scoring.utils.SharePrefUtil;
import cn.solvitia.scoring.view.MarkScoreSettingDialog;
import cn.solvitia.scoring.view.PhotoImageView;
import cn.solvitia.scoring.view.ScoreNormalDialog;
import cn.solvitia.scoring.view.ScorePagerView;
import cn.solvitia.scoring.view.ViewPagerFixed;
import cn.solvitia.scoring.view.VirtualKeyboardView;
import cn.solvitia.scoring.view.photodraweeview.ScoreContinueDialog;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every server call goes through presenter, and each reply returns through one of the result
 * methods below, several of which do nothing here.
 */
@CreatePresenter(presenter = {ScorePresenter.class})
public class ScoreReviewActivity extends BaseActivity implements IScoreView {
    @PresenterVariable
    private ScorePresenter presenter;
    private ViewPagerFixed viewPager;
    private long examId;
    private long examSubjectId;
    private long quesBlockId;
    // Task id of the card on screen; it starts at 0, is the point getBlockTask moves from, and is
    // the task id sent with a judgment.
    private long curTaskId;
    // Task id saved when a swipe fetch starts or a judgment reply arrives; the expand button
    // fetches from it with the same direction, so the same card comes back with a wider crop.
    private long expandCurTaskId;
    private List<Subjective> subjectiveList = new ArrayList<>();
    private List<ImageUrl> urlList = new ArrayList<>();
    private ExamPagerAdapter pagerAdapter;
    private VirtualKeyboardView keyboardView;
    private GridView gridView;
    // Index of the sub-question being scored, used alike for subjectiveList, the rows of
    // questionLlContent and the text watcher's scoreMap key.
    private int position;
    // Full score of the current sub-question; keypad input above it is rejected and handler
    // message 1 shows the limit.
    private float subScore;

    // Entered text per sub-question id; createJudgment turns each entry into a Score, and the
    // watcher compares its size with subjectiveList to decide on committing.
    private Map<Integer, String> scoreMap = new HashMap<>();
    // Marks stored with a history read block; they are drawn on the image once it has loaded.
    private List<ResourceInfo> historyMarkContent = new ArrayList<>();
    // Judgment mark sent with createJudgement: commit sets 1 for good or 2 for bad, markDifficult
    // sets 3, initBlockTask resets it to 0, and initHistoryReviewData shows an icon for 1, 2 or 3.
    private int markType;
    // -1 means no error type chosen; the difficult dialog refuses to submit while it is -1.
    private int markErrType = -1;
    private View keyBoardGradientView;
    private EditText editText;
    private RelativeLayout scoreRl;
    private RelativeLayout difficultRl;
    // Review kind from the intent; 1 and 2 choose different block-info requests, and 2 also turns
    // on the difficult-info views and popup.
    private int type;
    private ScrollView scrollView;
    private CheckBox cbAutoCommit;
    private LinearLayout autoCommitLy;
    private RelativeLayout scoreToolRl;
    private boolean isExpanded;
    // 0 until the continue dialog is confirmed, then 1; with 1, an empty task reply only shows the
    // no-task toast.
    private int forceAchieve;
    /** 上一题 */
    private int preDirection = 2;
    /** 下一题 */
    private int postDirection = 1;
    // Direction of the last fetch, 1 forward or 2 back; an empty reply after 2 shows the
    // first-card toast, and the expand button repeats it.
    private int direction = 1;
    private TextWatcher textWatcher;
    private TextView checkPaperTv;
    private TextView backBtnPaper;
    private String markErrDescribe;
    private String markReason;
    private CheckBox cbRight;
    private CheckBox cbError;
    private CheckBox cbSemiRight;
    private ImageView backIv;
    private ImageView expandIv;
    private ImageView cancelIv;
    private ImageView deleteIv;
    private ImageView difficultIv, difficultInfoIv;
    private ImageView markIv;
    private ImageView markTypeIv;
    private ImageView markScoreIv;
    private TextView markScoreTv;
    private ImageView paperExpandIv;
    private RecyclerView recyclerViewScore;
    // Backing list of scoreScoreAdapter; showScoreList clears and refills it in place so the
    // adapter keeps seeing the same list.
    private List<String> tempList = new ArrayList<>();
    // Snapshot of tempList taken when a score is tapped; the tapped entry is read from it.
    private List<String> lastTempList = new ArrayList<>();
    private ScoreScoreAdapter scoreScoreAdapter;
    private LinearLayout questionLlContent;
    private RelativeLayout paperImageRl;
    private TextView commitTv;
    // Good and bad flags set in the mark popup; commit turns them into markType and initBlockTask
    // clears them for each new card.
    private boolean isGood, isBad;
    // True while the card is shown with the widened crop; it selects URL rewriting, keeps rows and
    // scores across the reload, and offsets marks on submit. It is mirrored to the
    // is_paper_expanded preference.
    private boolean isPaperExpanded;
    private List<ScorePagerView> pagerViewList;
    private boolean isHistoryReview;
    private List<ReadBlock> readBlockList = new ArrayList<>();
    // Read-block index that history mode opened on.
    private int historyReviewPosition;
    // Read-block index last loaded; a settled swipe loads a block only when the page index differs
    // from it.
    private int historyPosition;
    // Three pages in normal mode, where page 1 holds the card and pages 0 and 2 are swipe targets;
    // history mode sets it to the read-block count.
    private int pageViewListSize = 3;
    private ArrayList<String> paperList = new ArrayList<>();
    private ViewPagerFixed viewPagerPaper;
    private MediaBrowseAdapter adapter;
    // Page the paper viewer opens on.
    private int paperPosition = 0;
    private long stuCardId;
    // Score per mark in mark-score mode, kept as text from the settings dialog and parsed with
    // Float.parseFloat at each use.
    private String subStep = "1";
    // True adds subStep for each type 0 mark, starting from 0; false deducts from the full score
    // for each type 1 mark.
    private boolean isAddMode = true;
    // Mark-score mode: taps on the image change the score, and the watcher shows the commit button
    // instead of sending automatically.
    private boolean isMarkScore;
    // Running score in mark-score mode; it is reset with minusScore for each card and whenever the
    // mode is set up.
    private float score = 0;
    // Number of deductions made so far in minus mode.
    private int minusScore;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_score_review;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Errors that reach RxJava's global error hook are printed instead of being rethrown on
        // the thread.
        RxJavaPlugins.setErrorHandler(throwable -> {
            throwable.printStackTrace();
        });
        // Fresco is set up here and all of its memory and disk caches are cleared, so card images
        // are fetched anew each time the screen is created.
        Fresco.initialize(this);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
        imagePipeline.clearDiskCaches();
        imagePipeline.clearCaches();
        // The order matters: initEvent binds listeners to the views and adapter made in initView,
        // and initData starts the first request and builds the text watcher that later input
        // depends on.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        questionLlContent = findViewById(R.id.question_ll_content);
        recyclerViewScore = findViewById(R.id.recycler_view_score);
        keyboardView = findViewById(R.id.keyboard);
        backIv = findViewById(R.id.back_iv);
        expandIv = findViewById(R.id.expand_iv);
        scoreToolRl = findViewById(R.id.score_tool_rl);
        cbRight = findViewById(R.id.right_cb);
        cbError = findViewById(R.id.error_cb);
        cbSemiRight = findViewById(R.id.semi_right_cb);
        cancelIv = findViewById(R.id.cancel_iv);
        deleteIv = findViewById(R.id.delete_iv);
        difficultIv = findViewById(R.id.difficult_iv);
        keyBoardGradientView = findViewById(R.id.keyboard_gradient_view);
        markIv = findViewById(R.id.mark_iv);
        markTypeIv = findViewById(R.id.mark_type_iv);
        commitTv = findViewById(R.id.commit_tv);
        scrollView = findViewById(R.id.scroll_view);
        cbAutoCommit = findViewById(R.id.auto_commit_cb);
        autoCommitLy = findViewById(R.id.auto_commit_ly);
        checkPaperTv = findViewById(R.id.check_paper_tv);
        difficultInfoIv = findViewById(R.id.difficult_info_iv);
        difficultRl = findViewById(R.id.difficult_rl);
        paperExpandIv = findViewById(R.id.paper_expand_iv);
        paperImageRl = findViewById(R.id.paper_image_rl);
        markScoreIv = findViewById(R.id.mark_score_iv);
        markScoreTv = findViewById(R.id.mark_score_tv);

        // The adapter wraps this activity's tempList, which showScoreList refills in place.
        scoreScoreAdapter = new ScoreScoreAdapter(tempList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewScore.setLayoutManager(layoutManager);

        recyclerViewScore.setAdapter(scoreScoreAdapter);
        // The checkbox reflects the isAutoCommit preference, where 1 means on; the text watcher
        // reads the same key when every field is filled.
        if (SharePrefUtil.getInt(getApplicationContext(), "isAutoCommit", 0) == 1) {
            cbAutoCommit.setChecked(true);
        } else {
            cbAutoCommit.setChecked(false);
        }

        // Fades from opaque to clear while moving up 94 dp over one second; showMarkScore plays it
        // on markScoreTv for each step change.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0 , 0, -(DensityUtil.dp2px(ScoreReviewActivity.this, 94)));
        set = new AnimationSet(false);
        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        set.setDuration(1000);
    }

    private void initPagerView() {
        // The pages are created first because ExamPagerAdapter receives this same list.
        initPagerViewList();
        pagerAdapter = new ExamPagerAdapter(this, pagerViewList, urlList, isHistoryReview);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initPagerViewList() {
        pagerViewList = new ArrayList<>();
        for (int i = 0; i < pageViewListSize; i++) {
            ScorePagerView scorePagerView = new ScorePagerView(this);
            pagerViewList.add(scorePagerView);
        }
    }

    private void initEvent() {
        backIv.setOnClickListener(v -> onBackPressed());

        // Cancel hides the keypad and moves focus to the row's container, so the field no longer
        // holds focus.
        keyboardView.getTvCancel().setOnClickListener(v -> {
            editText.clearFocus();
            keyboardView.setVisibility(View.GONE);
            keyBoardGradientView.setVisibility(View.GONE);
            scoreRl.requestFocus();
        });
        keyboardView.getTvSure().setOnClickListener(v -> {
            // Sure advances to the next sub-question, wrapping from the last one to the first.
            nextInput();
        });
        gridView = keyboardView.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);

        // A tapped score is written into the focused field, which fires the text watcher and
        // records it in scoreMap; clicking Sure then moves to the next sub-question before the
        // keypad is hidden again.
        scoreScoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            lastTempList.clear();
            lastTempList.addAll(tempList);
            editText.requestFocus();
            editText.setText(lastTempList.get(position));
            editText.setSelection(lastTempList.get(position).length());
            keyboardView.getTvSure().performClick();
            initEditTextListener();
            keyboardView.setVisibility(View.GONE);
            keyBoardGradientView.setVisibility(View.GONE);
        });
        expandIv.setOnClickListener(v -> {
            showScoringTool();
        });

        paperExpandIv.setOnClickListener(v -> {
            // Does nothing while already expanded. Otherwise the current marks and sub-questions
            // are saved to preferences as JSON, the flag is set and the same card is requested
            // again; that reply widens the crop URLs, and after the image loads, handler message 2
            // redraws the saved marks shifted by 50.
            if (!isPaperExpanded) {
                List<ResourceInfo> result = new ArrayList<>();
                PhotoImageView photoImageView = ((ScorePagerView) pagerAdapter.getView()).getPhotoImageView();
                List<ResourceInfo> temp = photoImageView.getResourceInfos();
                Log.d("分坐标", temp.toString());
                result.addAll(temp);
                Log.d("总坐标", result.toString());

                SharePrefUtil.saveString(this, "coordinate", GsonUtil.getInstance().toJson(result));
                SharePrefUtil.saveString(this, "subjectiveList", GsonUtil.getInstance().toJson(subjectiveList));
                isPaperExpanded = true;
                if (isHistoryReview) {
                    // History mode reloads the read block of the page on screen.
                    presenter.getReadBlock(examId, examSubjectId, readBlockList.get(historyPosition).getTaskId(), type,
                            readBlockList.get(historyPosition).getBlockId(), readBlockList.get(historyPosition).getStuCardId());
                } else {
                    // The expanded fetch repeats the direction of the fetch that brought the card,
                    // starting from expandCurTaskId, which is the task that was current when the
                    // last page swipe started a fetch or the last judgment was answered.
                    presenter.getBlockTask(examId, examSubjectId, quesBlockId, type, direction, expandCurTaskId, forceAchieve);
                }
            }
        });

        initScoringToolEvent();

        markIv.setOnClickListener(v -> {
            showMarkInfo();
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Nothing happens until the swipe has settled.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int pagerIdx = getCurrentPagerIdx();
                    if (isHistoryReview) {
                        // In history mode each page is one read block, and a new index reloads
                        // that block with its task, block and card ids.
                        if (pagerIdx != historyPosition) {
                            historyPosition = pagerIdx;
                            curTaskId = readBlockList.get(pagerIdx).getTaskId();
                            quesBlockId = readBlockList.get(pagerIdx).getBlockId();
                            stuCardId = readBlockList.get(pagerIdx).getStuCardId();
                            presenter.getReadBlock(examId, examSubjectId, curTaskId, type, quesBlockId, stuCardId);
                        }
                    } else {
                        // In normal mode, page 0 asks for the previous card. After an 80 ms pause
                        // the pager snaps back to page 1 without animation, the current task
                        // becomes the expand starting point, and any widened state is dropped
                        // before fetching with preDirection.
                        if (pagerIdx == 0) {
                            direction = 2;
                            try {
                                Thread.sleep(80);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            viewPager.setCurrentItem(1, false);
                            expandCurTaskId = curTaskId;
                            isPaperExpanded = false;
                            SharePrefUtil.saveBoolean(ScoreReviewActivity.this, "is_paper_expanded", isPaperExpanded);
                            presenter.getBlockTask(examId, examSubjectId, quesBlockId, type, preDirection, curTaskId, forceAchieve);
                        }
                        // The last page, index 2 with three pages, asks for the next card in the
                        // same way, using postDirection.
                        if (pagerIdx == pagerViewList.size() - 1) {
                            direction = 1;
                            try {
                                Thread.sleep(80);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            viewPager.setCurrentItem(1, false);
                            expandCurTaskId = curTaskId;
                            isPaperExpanded = false;
                            SharePrefUtil.saveBoolean(ScoreReviewActivity.this, "is_paper_expanded", isPaperExpanded);
                            presenter.getBlockTask(examId, examSubjectId, quesBlockId, type, postDirection, curTaskId, forceAchieve);
                        }
                    }
                }
            }
        });
        commitTv.setOnClickListener(v -> {
            commit();
        });

        cbAutoCommit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Stored as 1 or 0 under isAutoCommit, the key the text watcher reads.
                SharePrefUtil.saveInt(ScoreReviewActivity.this, "isAutoCommit", 1);
            } else {
                SharePrefUtil.saveInt(ScoreReviewActivity.this, "isAutoCommit", 0);
            }
        });

        checkPaperTv.setOnClickListener(v -> {
            // Fetches the paper images for the card on screen by stuCardId.
            presenter.getPaper(examId, examSubjectId, stuCardId);
        });

        markScoreIv.setOnClickListener(v -> {
            // A second tap leaves mark-score mode, clears the step label and brings back the
            // auto-commit box; otherwise the settings dialog decides whether the mode starts.
            if (isMarkScore) {
                markScoreIv.setImageResource(R.mipmap.mark_score_icon);
                isMarkScore = false;
                markScoreTv.setText("");
                cbAutoCommit.setVisibility(View.VISIBLE);
            } else {
                showMarkScoreSetting();
            }
        });
    }

    private void initData() {
        // Missing extras read as false, 0 or 0; a type of 0 takes none of the type branches.
        isHistoryReview = getIntent().getBooleanExtra("isHistoryReview", false);
        examId = getIntent().getLongExtra("examId", 0);
        examSubjectId = getIntent().getLongExtra("examSubjectId", 0);
        type = getIntent().getIntExtra("type", 0);
        // Type 2 shows the difficult-info icon, the paper button and a difficult mark icon, and
        // opens the scoring tool panel at once.
        if (type == 2) {
            difficultInfoIv.setVisibility(View.VISIBLE);
            checkPaperTv.setVisibility(View.VISIBLE);
            markTypeIv.setVisibility(View.VISIBLE);
            markTypeIv.setImageResource(R.mipmap.mark_difficult_icon);
            showScoringTool();
        }

        // History mode shows every read block as a page, keeps all of them alive through the
        // offscreen limit, and loads the selected one; auto-commit is hidden because the watcher
        // never commits in this mode.
        if (isHistoryReview) {
            autoCommitLy.setVisibility(View.GONE);
            historyReviewPosition = getIntent().getIntExtra("historyReviewPosition", 0);
            historyPosition = historyReviewPosition;
            // The extra must hold an ArrayList of ReadBlock, and the next line indexes it at
            // historyReviewPosition.
            readBlockList = (ArrayList<ReadBlock>) getIntent().getSerializableExtra("readBlockList");
            stuCardId = readBlockList.get(historyReviewPosition).getStuCardId();
            curTaskId = readBlockList.get(historyReviewPosition).getTaskId();
            pageViewListSize = readBlockList.size();
            initPagerView();
            viewPager.setCurrentItem(historyReviewPosition, false);
            viewPager.setOffscreenPageLimit(pageViewListSize);
            initHistoryReview();
        } else {
            // Normal mode starts on the middle page and asks for the next task, moving forward
            // from curTaskId 0.
            quesBlockId = getIntent().getLongExtra("quesBlockId", 0);
            initPagerView();
            viewPager.setCurrentItem(1, false);
            initReview();
        }

        // Key labels of the keypad; each entry's "name" is the text a key appends or the value it
        // adds.
        valueList = keyboardView.getValueList();

        // Resets the preferences shared with the image view: no mark tool, page 0 and not
        // expanded.
        SharePrefUtil.saveInt(this, "resource_type", -1);
        SharePrefUtil.saveInt(getBaseContext(), "page_no", 0);
        SharePrefUtil.saveBoolean(ScoreReviewActivity.this, "is_paper_expanded", isPaperExpanded);

        // One watcher is shared by every score field and writes to the entry of the sub-question
        // at position, so position must match the field being edited.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text removes the entry, so scoreMap holds only filled fields.
                if (s.toString().length() > 0) {
                    scoreMap.put(subjectiveList.get(position).getSubId(), s.toString());
                } else {
                    scoreMap.remove(subjectiveList.get(position).getSubId());
                }

                if (!isHistoryReview) {
                    // When every sub-question has text, auto-commit submits at once unless
                    // mark-score mode is on; in that mode, or without auto-commit, the commit
                    // button appears. Example: three sub-questions with two filled keep the button
                    // hidden.
                    if (scoreMap.size() > 0 && scoreMap.size() == subjectiveList.size()) {
                        if (SharePrefUtil.getInt(getApplicationContext(), "isAutoCommit", 0) == 1) {
                            if (!isMarkScore) {
                                commit();
                            } else {
                                commitTv.setVisibility(View.VISIBLE);
                            }

                        } else {
                            commitTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        commitTv.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * 判题考卷历史记录
     */
    private void initHistoryReview() {
        // Loads the block chosen in the history list, using its task, block and card ids.
        presenter.getReadBlock(examId, examSubjectId, readBlockList.get(historyReviewPosition).getTaskId(), type, readBlockList.get(historyReviewPosition).getBlockId(), readBlockList.get(historyReviewPosition).getStuCardId());
    }

    /**
     * 无历史记录判卷
     */
    private void initReview() {
        // Clears any leftover rows, then fetches forward from curTaskId.
        questionLlContent.removeAllViews();
        presenter.getBlockTask(examId, examSubjectId, quesBlockId, type, postDirection, curTaskId, forceAchieve);
    }

    private void commit() {
        // A bad flag wins if both were set; with neither set, markType keeps its current value.
        if (isGood) {
            markType = 1;
        }
        if (isBad) {
            markType = 2;
        }
        createJudgment();
    }

    // Every submission resets the expanded flag once the marks are offset, so the next task loads
    // with the normal crop.
    private void createJudgment() {
        // Marks are read from the page that the adapter reports as current.
        List<ResourceInfo> result = new ArrayList<>();
        PhotoImageView photoImageView = ((ScorePagerView) pagerAdapter.getView()).getPhotoImageView();
        List<ResourceInfo> temp = photoImageView.getResourceInfos();
        Log.d("分坐标", temp.toString());
        result.addAll(temp);
        Log.d("总坐标", result.toString());

        // 扩展面板
        for (int i = 0; i < result.size(); i++) {
            ResourceInfo info = result.get(i);
            // A widened card is drawn 50 further along each axis, so marks are moved back by 50 to
            // match the normal crop; drawExpandedContent applies the matching +50. Example: a mark
            // at left 180 and top 90 is sent as 130 and 40.
            if (isPaperExpanded) {
                info.left = info.left - 50.0f;
                info.top = info.top - 50.0f;
            }
        }
        isPaperExpanded = false;
        SharePrefUtil.saveBoolean(ScoreReviewActivity.this, "is_paper_expanded", isPaperExpanded);

        List<Score> scoreList = new ArrayList<>();
        // Each entry becomes a Score; Float.parseFloat turns "7.5" into 7.5 and throws
        // NumberFormatException on text that is not a number.
        for (Map.Entry<Integer, String> next : scoreMap.entrySet()) {
            Score score = new Score();
            score.setSubId(next.getKey());
            score.setSubScore(Float.parseFloat(next.getValue()));
            scoreList.add(score);
        }
        // Marks go along as JSON, together with the scores, markType, error type and description,
        // and the type.
        presenter.createJudgement(examId, examSubjectId, quesBlockId, curTaskId, stuCardId, scoreList, markType, markErrType, markErrDescribe, GsonUtil.getInstance().toJson(result), type);

    }

    // Lists whole scores from the full score down to 0; the cast truncates, so 7.5 gives 7, 6 and
    // so on down to 0, and 0 gives just 0.
    private void showScoreList(float score) {
        List<String> tempList = new ArrayList<>();
        for (int i = (int) score; i >= 0; i--) {
            tempList.add(String.valueOf(i));
        }

        this.tempList.clear();
        this.tempList.addAll(tempList);
        scoreScoreAdapter.notifyDataSetChanged();
    }

    // Called from each row's focus listener, it records the row as the target of keypad and list
    // input. Gaining focus re-attaches the watcher, moves position and shows the keypad; losing
    // focus hides the keypad.
    public void onFocusListener(EditText editText, boolean hasFocus, int position, RelativeLayout rlInput) {
        this.editText = editText;
        this.scoreRl = rlInput;
        if (hasFocus) {
            this.initEditTextListener();
            this.position = position;
            keyboardView.setVisibility(View.VISIBLE);
            keyBoardGradientView.setVisibility(View.VISIBLE);
        } else {
            keyboardView.setVisibility(View.GONE);
            keyBoardGradientView.setVisibility(View.GONE);
        }
    }

    // Removing before adding keeps a single copy of the watcher on a field that gains focus more
    // than once.
    private void initEditTextListener() {
        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    // Toggles the tool panel and swaps the expand and collapse icons to match isExpanded.
    private void showScoringTool() {
        if (isExpanded) {
            isExpanded = false;
            scoreToolRl.setVisibility(View.GONE);
            expandIv.setImageResource(R.mipmap.expand_icon);
        } else {
            isExpanded = true;
            scoreToolRl.setVisibility(View.VISIBLE);
            expandIv.setImageResource(R.mipmap.collapse_icon);
        }
    }

    /**
     * 判题工具
     */
    private void initScoringToolEvent() {
        // The three tool boxes form a single choice stored in resource_type: 0, 1 or 2 when
        // checked and -1 when cleared. Unchecking the others fires their listeners, which write -1
        // first, so this listener's write comes last and holds.
        cbRight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbSemiRight.setChecked(false);
                cbError.setChecked(false);
                SharePrefUtil.saveInt(ScoreReviewActivity.this, "resource_type", 0);
            } else {
                SharePrefUtil.saveInt(ScoreReviewActivity.this, "resource_type", -1);
            }
        });

        cbError.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbSemiRight.setChecked(false);
                cbRight.setChecked(false);
                SharePrefUtil.saveInt(ScoreReviewActivity.this, "resource_type", 1);
            } else {
                SharePrefUtil.saveInt(ScoreReviewActivity.this, "resource_type", -1);
            }
        });

        cbSemiRight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbRight.setChecked(false);
                cbError.setChecked(false);
                SharePrefUtil.saveInt(ScoreReviewActivity.this, "resource_type", 2);
            } else {
                SharePrefUtil.saveInt(ScoreReviewActivity.this, "resource_type", -1);
            }
        });

        cancelIv.setOnClickListener(v -> {
            // Sets the cancel preference and redraws the image from a short worker thread; the
            // loop invalidates, sleeps 100 ms and interrupts itself, so it makes one pass.
            SharePrefUtil.saveInt(ScoreReviewActivity.this, "cancel", 1);
            PhotoImageView photoImageView = pagerAdapter.getView().findViewById(R.id.photo_iv);
            new Thread(() -> {
                while ( !Thread.currentThread().isInterrupted()) {
                    photoImageView.invalidateView();
                    try {
                        Thread.sleep(100);
                        Thread.currentThread().interrupt();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }).start();

            // 取消判分
            if (isMarkScore) {
                // In mark-score mode the score change of the newest mark still in the list is
                // undone.
                if (photoImageView.getResourceInfos().size() > 0) {
                    cancelMarkScore(photoImageView.getResourceInfos());
                }
            }
        });

        deleteIv.setOnClickListener(v -> {
            // Same single redraw as cancel but with the delete preference; in mark-score mode the
            // running score, deduction count and field are cleared.
            SharePrefUtil.saveInt(ScoreReviewActivity.this, "delete", 1);
            PhotoImageView photoImageView = pagerAdapter.getView().findViewById(R.id.photo_iv);
            new Thread(() -> {
                while ( !Thread.currentThread().isInterrupted()) {
                    photoImageView.invalidateView();
                    try {
                        Thread.sleep(100);
                        Thread.currentThread().interrupt();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }).start();

            // 清空判分
            if (isMarkScore) {
                deleteMarkScore();
            }
        });

        difficultIv.setOnClickListener(v -> {
            // The error types are fetched first; resultGetMarkErrType then opens the dialog or the
            // info popup according to type.
            presenter.getMarkErrType();
        });
    }

    private void showDifficultInfo() {
        // Popup above difficultRl showing markReason; the description row is hidden when
        // markErrDescribe is null or empty.
        View diffView = LayoutInflater.from(this).inflate(R.layout.popup_difficult_info, null);
        //设置宽高
        PopupWindow pop = new PopupWindow(diffView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and outside touches allowed, a tap outside closes the popup; since
        // it is not focusable, key input stays with the activity.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(false);

        TextView tvDiffType = diffView.findViewById(R.id.difficult_type_tv);
        LinearLayout liDifficultDes = diffView.findViewById(R.id.difficult_des_ll);
        TextView tvDiffDes = diffView.findViewById(R.id.difficult_des_tv);
        tvDiffType.setText(markReason);
        liDifficultDes.setVisibility(TextUtils.isEmpty(markErrDescribe) ? View.GONE : View.VISIBLE);
        tvDiffDes.setText(TextUtils.isEmpty(markErrDescribe) ? "" : markErrDescribe);

        showDifficultUp(diffView, difficultRl, pop);
        pop.update();
    }

    private void showMarkScoreSetting() {
        // The dialog receives the first sub-question's full score. Confirming resets the running
        // score and deduction count, clears the drawn marks and the field, reads step and mode
        // from the dialog, and re-attaches the watcher.
        MarkScoreSettingDialog dialog = new MarkScoreSettingDialog(subjectiveList.get(0).getSubScore());
        dialog.setOnClickListener(v -> {
            score = 0;
            minusScore = 0;
            isMarkScore = true;
            markScoreIv.setImageResource(R.mipmap.mark_score_cancel_icon);
            PhotoImageView photoImageView = ((ScorePagerView) pagerAdapter.getView()).getPhotoImageView();
            photoImageView.getResourceInfos().clear();
            photoImageView.invalidateView();
            editText.setText("");
            subStep = dialog.getMarkStep();
            isAddMode = dialog.getMarkMode();
            // The auto-commit box is hidden because the watcher does not send automatically in
            // this mode.
            cbAutoCommit.setVisibility(View.INVISIBLE);
            initEditTextListener();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "difficult_commit");

    }

    private void showMarkInfo() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_mark, null);

        //设置宽高
        PopupWindow pop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(false);

        showUp(contentView, markIv, pop);
        pop.update();

        TextView tvMarkGood = contentView.findViewById(R.id.mark_good_tv);
        TextView tvMarkBad = contentView.findViewById(R.id.mark_bad_tv);
        
        tvMarkGood.setOnClickListener(v -> {
            if (isGood) {
                tvMarkGood.setText("标记优");
                tvMarkBad.setTextColor(getResources().getColor(R.color.green_26c674));
                tvMarkBad.setClickable(true);
                markTypeIv.setVisibility(View.GONE);
            } else {
                tvMarkGood.setText("取消优");
                tvMarkGood.setTextColor(getResources().getColor(R.color.green_26c674));
                tvMarkBad.setTextColor(getResources().getColor(R.color.black_999999));
                tvMarkBad.setClickable(false);
                markTypeIv.setVisibility(View.VISIBLE);
                markTypeIv.setImageResource(R.mipmap.mark_good_icon);
            }
            isGood = !isGood;
        });

        tvMarkBad.setOnClickListener(v -> {
            if (isBad) {
                tvMarkBad.setText("标记差");
                tvMarkGood.setTextColor(getResources().getColor(R.color.green_26c674));
                tvMarkGood.setClickable(true);
                markTypeIv.setVisibility(View.GONE);
            } else {
                tvMarkBad.setText("取消差");
                tvMarkBad.setTextColor(getResources().getColor(R.color.green_26c674));
                tvMarkGood.setTextColor(getResources().getColor(R.color.black_999999));
                tvMarkGood.setClickable(false);
                markTypeIv.setVisibility(View.VISIBLE);
                markTypeIv.setImageResource(R.mipmap.mark_bad_icon);
            }
            isBad = !isBad;
        });

        // The popup is built anew each time, so its labels are set from the current flags.
        initMarkView(tvMarkGood, tvMarkBad);
    }

    private void initMarkView(TextView tvMarkGood, TextView tvMarkBad) {
        // Only the active flag's label stays clickable; with neither flag set, both labels are
        // green and clickable.
        if (isGood) {
            tvMarkGood.setText("取消优");
            tvMarkGood.setTextColor(getResources().getColor(R.color.green_26c674));
            tvMarkGood.setClickable(true);
            tvMarkBad.setText("标记差");
            tvMarkBad.setTextColor(getResources().getColor(R.color.black_999999));
            tvMarkBad.setClickable(false);
        } else if (isBad) {
            tvMarkBad.setText("取消差");
            tvMarkBad.setTextColor(getResources().getColor(R.color.green_26c674));
            tvMarkBad.setClickable(true);
            tvMarkGood.setText("标记优");
            tvMarkGood.setTextColor(getResources().getColor(R.color.black_999999));
            tvMarkGood.setClickable(false);
        } else {
            tvMarkGood.setText("标记优");
            tvMarkGood.setTextColor(getResources().getColor(R.color.green_26c674));
            tvMarkGood.setClickable(true);
            tvMarkBad.setText("标记差");
            tvMarkBad.setTextColor(getResources().getColor(R.color.green_26c674));
            tvMarkBad.setClickable(true);
        }
    }

    /**
     * 在锚点上方弹出
     */
    private void showUp(View popupView, ImageView anchor, PopupWindow pop) {
        // An unspecified measure gives the popup's natural size before it is shown. The popup's
        // right edge goes at the anchor's horizontal centre and its bottom 8 px above the anchor.
        // Example: an anchor at x 500 and y 300 that is 40 wide, with a popup 200 wide and 60
        // high, puts the popup at x 320, y 232.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int popupHeight = popupView.getMeasuredHeight();
        //获取需要显示的view的高度和宽度
        int width = popupView.getMeasuredWidth();
        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标,注意这个值是要从屏幕顶端算起,它包括了状态栏,标题栏,和通知栏的高度
        anchor.getLocationOnScreen(location);

        pop.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width + anchor.getWidth() / 2, location[1] - popupHeight - 8);
    }

    /**
     * 在锚点上方弹出疑难信息
     */
    private void showDifficultUp(View popupView, RelativeLayout anchor, PopupWindow pop) {
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int popupHeight = popupView.getMeasuredHeight();
        //获取需要显示的view的高度和宽度
        int width = popupView.getMeasuredWidth();
        difficultIv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int ivWidth = difficultIv.getMeasuredWidth();
        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标,注意这个值是要从屏幕顶端算起,它包括了状态栏,标题栏,和通知栏的高度
        anchor.getLocationOnScreen(location);

        // x is the anchor's left edge minus half the popup width minus the icon width plus 1.
        // Example: an anchor at 600, a popup 200 wide and an icon 30 wide give x 471.
        pop.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width / 2 - ivWidth + 1, location[1] - popupHeight - 8);
    }

    private void markDifficult() {
        // Submits the current card with mark 3; when showToastMsg runs while markType is 3, the
        // screen is closed.
        markType = 3;
        createJudgment();
    }

    @Override
    public void resultGetScoreList(List<Exam> result) {

    }

    @Override
    public void resultGetBlockList(List<QuesBlock> result) {

    }

    @Override
    public void resultGetListMarkBlockInfo(List<MarkBlockInfo> result) {
        
    }

    @Override
    public void resultGetListDoubtBlock(List<DoubtBlockInfo> result) {

    }

    @Override
    public void resultGetBlockTask(BlockTask result) {
        // When expanded, the four x-separated numbers after "cut/" become first plus 100, second
        // plus 100, third minus 50 and fourth minus 50, written as doubles. Example:
        // cut/300x200x40x60 becomes cut/400.0x300.0x-10.0x10.0. A URL without "cut/" makes
        // substring(0, -1) throw.
        if (isPaperExpanded) {
            List<ImageUrl> imgUrlList = result.getStuCardImgUrl();
            for (int i = 0; i < imgUrlList.size(); i++) {
                ImageUrl imageUrl = imgUrlList.get(i);
                int index = imageUrl.getImgUrl().indexOf("cut/");
                String x = imageUrl.getImgUrl().substring(index + 4);
                String xUrl = imageUrl.getImgUrl().substring(0, index);
                String[] xArray = x.split("x");
                String url = xUrl + "cut/" + (Double.parseDouble(xArray[0]) + 100.0) + "x" + (Double.parseDouble(xArray[1]) + 100.0) + "x" + (Double.parseDouble(xArray[2]) - 50.0) + "x" + (Double.parseDouble(xArray[3]) - 50.0);
                imageUrl.setImgUrl(url);
            }
        }

        initBlockTask(result);
    }

    private void drawExpandedContent() {
        // Runs from handler message 2 after a widened image has loaded. The saved marks are
        // shifted +50 on each axis to fit the wider crop, set on the view and redrawn once.
        PhotoImageView photoImageView = ((ScorePagerView) pagerAdapter.getView()).getPhotoImageView();
        String coordinate = SharePrefUtil.getString(ScoreReviewActivity.this, "coordinate", "");
        if (isPaperExpanded) {
            if (!TextUtils.isEmpty(coordinate)) {
                List<ResourceInfo> coordinateList = GsonUtil.getInstance().toListObject(SharePrefUtil.getString(ScoreReviewActivity.this, "coordinate", ""), ResourceInfo.class);
                for (int i = 0; i < coordinateList.size(); i++) {
                    ResourceInfo info = coordinateList.get(i);
                    info.left = info.left + 50.f;
                    info.top = info.top + 50.f;
                }
                photoImageView.setResourceInfos(coordinateList);
                new Thread(() -> {
                    while ( !Thread.currentThread().isInterrupted()) {
                        photoImageView.invalidateView();
                        try {
                            Thread.sleep(100);
                            Thread.currentThread().interrupt();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }).start();
                // Clearing the saved coordinates keeps a later load from drawing them again.
                SharePrefUtil.saveString(ScoreReviewActivity.this, "coordinate", "");
            }
        }
    }

    @Override
    public void resultGetReadBlockList(List<ReadBlock> result) {

    }

    @Override
    public void resultGetReadBlock(ReadBlockInfo readBlockInfo) {
        // Same URL widening as resultGetBlockTask.
        if (isPaperExpanded) {
            List<ImageUrl> stuCardImgUrl = readBlockInfo.getStuCardImgUrl();
            for (int i = 0; i < stuCardImgUrl.size(); i++) {
                ImageUrl imageUrl  = stuCardImgUrl.get(i);
                int index = imageUrl.getImgUrl().indexOf("cut/");
                String x = imageUrl.getImgUrl().substring(index + 4);
                String xUrl = imageUrl.getImgUrl().substring(0, index);
                String[] xArray = x.split("x");
                String url = xUrl + "cut/" + (Double.parseDouble(xArray[0]) + 100.0) + "x" + (100.0 + Double.parseDouble(xArray[1])) + "x" + (Double.parseDouble(xArray[2]) - 50.0) + "x" + (Double.parseDouble(xArray[3]) - 50.0);
                imageUrl.setImgUrl(url);
            }
        }
        // The commit button is shown for every loaded read block, since history input does not
        // wait for all fields.
        commitTv.setVisibility(View.VISIBLE);
        if (readBlockInfo.getSubjectiveList() != null && readBlockInfo.getSubjectiveList().size() > 0) {
            // While expanded, the existing rows and entered scores are kept; otherwise they are
            // rebuilt from the reply, which also refills scoreMap from the stored scores.
            if (!isPaperExpanded) {
                subjectiveList.clear();
                subjectiveList.addAll(readBlockInfo.getSubjectiveList());
                initQuestionListUI(subjectiveList);
            }

            if (subjectiveList.size() == 1) {
                markScoreIv.setVisibility(View.VISIBLE);
            }
            subScore = subjectiveList.get(0).getSubScore();
            showScoreList(subScore);
        }
        urlList.clear();
        List<ImageUrl> imgUrlList = readBlockInfo.getStuCardImgUrl();
        urlList.addAll(imgUrlList);
        quesBlockId = readBlockInfo.getQuesBlockId();

        // The stored marks, mark type and error type of this judgment become the current state, so
        // a resubmission sends them unless they are changed.
        historyMarkContent = readBlockInfo.getMarkContent();
        markType = readBlockInfo.getMarkType();
        markErrType = readBlockInfo.getMarkErrType();
        if (type == 2) {
            markErrDescribe = readBlockInfo.getSubDescribe();
            markReason = readBlockInfo.getSubReason();
            showDifficultInfo();
        }

        initHistoryReviewData();

        // The current pager index picks the page, which in history mode is the read block's own
        // index.
        PhotoImageView photoImageView = pagerViewList.get(viewPager.getCurrentItem()).getPhotoImageView();
        photoImageView.getResourceInfos().clear();
        photoImageView.setImageUrl(imgUrlList);
        photoImageView.setMarkScoreListener(info -> {
            if (isMarkScore) {
                showMarkScore(info);
            }
        });

        // After the image loads, message 2 draws the saved widened marks, or message 0 draws the
        // stored marks of this judgment.
        photoImageView.setLoadCompleteListener(() -> {
            if (isPaperExpanded) {
                // 接收寫坐標
                handler.sendEmptyMessage(2);
            } else {
                if (historyMarkContent != null && historyMarkContent.size() > 0) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    public void resultGetMarkBlockInfo(QuesBlockInfo quesBlockInfo) {
        // Replaces the sub-questions when the reply has any, builds their rows and the score list,
        // and re-attaches the watcher.
        ProgressUtils.dismiss();
        if (quesBlockInfo.getSubjectiveList() != null && quesBlockInfo.getSubjectiveList().size() > 0) {
            subjectiveList.clear();
            subjectiveList.addAll(quesBlockInfo.getSubjectiveList());
        }
        initQuestionListUI(subjectiveList);
        if (subjectiveList.size() == 1) {
            markScoreIv.setVisibility(View.VISIBLE);
        }
        subScore = subjectiveList.get(0).getSubScore();
        showScoreList(subScore);
        initEditTextListener();
        // 当前没有答题卡时，按未领取数量决定是否提示继续领取
        if (urlList == null || urlList.size() == 0) {
            if (quesBlockInfo.getQuesBlockUnGetNum() > 0) {
                showScoreContinueDialog();
            } else {
                Toast.makeText(this, "暂时没有新的阅卷任务，请稍后再试！", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void resultGetDoubtBlockInfo(QuesDoubtBlockInfo quesDoubtBlockInfo) {
        // Same handling as resultGetMarkBlockInfo for type 2, without the continue prompt.
        ProgressUtils.dismiss();
        if (quesDoubtBlockInfo.getSubjectiveList() != null && quesDoubtBlockInfo.getSubjectiveList().size() > 0) {
            subjectiveList.clear();
            subjectiveList.addAll(quesDoubtBlockInfo.getSubjectiveList());
        }
        initQuestionListUI(subjectiveList);
        if (subjectiveList.size() == 1) {
            markScoreIv.setVisibility(View.VISIBLE);
        }
        subScore = subjectiveList.get(0).getSubScore();
        showScoreList(subScore);
        initEditTextListener();
    }

    @Override
    public void resultCreateJudgment(BlockTask result) {
        // The answer is the card after the judged one, so an expanded fetch asks again from there.
        direction = postDirection;
        expandCurTaskId = curTaskId;
        // initBlockTask replaces curTaskId with the returned card, so expandCurTaskId still names
        // the judged task.
        initBlockTask(result);
    }

    private void initBlockTask(BlockTask result) {
        // Every new card starts with a fresh mark-score count; history mode ignores the rest of
        // this method.
        score = 0;
        minusScore = 0;
        if (!isHistoryReview) {
            // An expanded reload is the same card, so the entered scores and the commit button
            // stay.
            if (!isPaperExpanded) {
                scoreMap.clear();
                commitTv.setVisibility(View.GONE);
            }
            if (type == 1) {
                markTypeIv.setVisibility(View.GONE);
            }
            isGood = false;
            isBad = false;
            markType = 0;
            urlList.clear();
            List<ImageUrl> imgUrlList = result.getStuCardImgUrl();
            if (imgUrlList != null && imgUrlList.size() > 0) {
                urlList.addAll(imgUrlList);
                curTaskId = result.getTaskId();
                stuCardId = result.getStuCardId();
                // The card goes on the middle page, the one normal mode keeps on screen.
                PhotoImageView photoImageView = pagerViewList.get(1).getPhotoImageView();
                photoImageView.setImageUrl(imgUrlList);
                photoImageView.setMarkScoreListener(info -> {
                    if (isMarkScore) {
                        showMarkScore(info);
                    }
                });

                photoImageView.setLoadCompleteListener(() -> {
                    if (isPaperExpanded) {
                        // 接收寫坐標
                        handler.sendEmptyMessage(2);
                    }
                });

                photoImageView.getResourceInfos().clear();
                // Sub-questions are reused once known; until then they are requested by type, and
                // that reply builds the rows.
                if (subjectiveList != null && (subjectiveList.size() != 0)) {
                    initQuestionListUI(subjectiveList);
                    if (subjectiveList.size() == 1) {
                        markScoreIv.setVisibility(View.VISIBLE);
                    }
                    subScore = subjectiveList.get(0).getSubScore();
                    showScoreList(subScore);
                    initEditTextListener();
                } else {
                    if (type == 1) {
                        // The ids are narrowed through Integer.parseInt, which throws
                        // NumberFormatException for a value above Integer.MAX_VALUE.
                        presenter.getMarkBlockInfo(Integer.parseInt(String.valueOf(examId)), Integer.parseInt(String.valueOf(examSubjectId)), Integer.parseInt(String.valueOf(quesBlockId)));
                    } else if (type == 2) {
                        presenter.getDoubtBlockInfo(Integer.parseInt(String.valueOf(examId)), Integer.parseInt(String.valueOf(examSubjectId)), Integer.parseInt(String.valueOf(quesBlockId)));
                    }
                }

                if (type == 2) {
                    markErrDescribe = result.getSubDescribe();
                    markReason = result.getSubReason();
                    showDifficultInfo();
                }
            } else {
                // No card came back. After the continue dialog the queue is reported as empty;
                // otherwise the reply depends on direction and type.
                if (forceAchieve == 1) {
                    ProgressUtils.dismiss();
                    Toast.makeText(this, "暂时没有新的阅卷任务，请稍后再试！", Toast.LENGTH_LONG).show();
                } else if (forceAchieve == 0) {
                    if (direction == 2) {
                        Toast.makeText(this, "已是第一个。", Toast.LENGTH_LONG).show();
                        ProgressUtils.dismiss();
                    } else {
                        // Type 1 asks for block info; with urlList empty, that reply offers the
                        // continue dialog or shows the no-task toast.
                        if (type == 1) {
                            presenter.getMarkBlockInfo(Integer.parseInt(String.valueOf(examId)), Integer.parseInt(String.valueOf(examSubjectId)), Integer.parseInt(String.valueOf(quesBlockId)));
                        } else if (type == 2) {
                            ProgressUtils.dismiss();
                        }
                    }
                }
            }
        } else {
            // History replies only close the progress indicator.
            ProgressUtils.dismiss();
        }
    }

    private void showScoreContinueDialog() {
        // Confirming sets forceAchieve to 1 and asks for the next task again from curTaskId.
        ScoreContinueDialog dialog = new ScoreContinueDialog();
        dialog.setOnClickListener(v -> {
            forceAchieve = 1;
            presenter.getBlockTask(examId, examSubjectId, quesBlockId, type, postDirection, curTaskId, forceAchieve);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "difficult_commit");
    }

    @Override
    public void resultGetPaper(ImageUrl imageUrl) {
        // The reply holds comma-separated URLs, each becoming a page of the paper viewer.
        String[] strUrlList = imageUrl.getImgUrl().split(",");
        List<String> urlList = new ArrayList<>();

        for (String str : strUrlList) {
            urlList.add(str);
        }

        ProgressUtils.dismiss();
        if (urlList.size() > 0) {
            paperImageRl.setVisibility(View.VISIBLE);
            initPaperImageView();
            initPaperEvent();
            initPaperData(urlList);
        } else {
            showToastMsg("缺少原卷");
        }
    }

    @Override
    public void resultGetMarkErrType(List<MarkErrType> markErrTypeList) {
        ProgressUtils.dismiss();

        // Type 1 opens the error-type dialog, which submits as difficult once a type is chosen;
        // type 2 shows the stored difficult info.
        if (type == 1) {
            ScoreNormalDialog dialog = new ScoreNormalDialog(markErrTypeList);
            dialog.setOnClickListener((v) -> {
                        markErrType = dialog.getMarkErrType();
                        markErrDescribe = dialog.getMarkErrDescribe();
                        if (markErrType == -1) {
                            ToastUtil.displayToastShort(this, "请选择类型和描述");
                            return;
                        }
                        markDifficult();
                        dialog.dismiss();
                    });
            dialog.show(getSupportFragmentManager(), "difficult_commit");
        } else if (type == 2) {
            showDifficultInfo();
        }
    }


    /**
     * 判分动画
      */
    private AnimationSet set;
    // Called for each new mark in mark-score mode. Add mode counts type 0 marks up by subStep from
    // 0 and stops at the full score. Example: full score 10 and step "2" give 2, 4, 6, 8, 10, and
    // a sixth mark toasts and leaves the field at 10.
    private void showMarkScore(ResourceInfo info) {
        float quesPoint = subjectiveList.get(0).getSubScore();
        if (isAddMode) {
            if (info.type == 0) {
                score = score + Float.parseFloat(subStep);
                if (score > quesPoint) {
                    score = quesPoint;
                    Toast.makeText(ScoreReviewActivity.this, String.format("本题目最大分值是%s分！", quesPoint), Toast.LENGTH_SHORT).show();
                } else {
                    // DecimalFormat "#.#" keeps at most one decimal and drops a trailing .0, so
                    // 8.0 shows as 8 and 7.5 as 7.5.
                    markScoreTv.setText(String.format("+%s", new DecimalFormat("#.#").format(Float.parseFloat(subStep))));
                    editText.setText(new DecimalFormat("#.#").format(score));
                    editText.setSelection(new DecimalFormat("#.#").format(score).length());

                    // 分数动画
                    markScoreTv.setVisibility(View.INVISIBLE);
                    markScoreTv.startAnimation(set);
                }
            }
        } else {
            // In minus mode only type 1 marks count. The score is the full score minus subStep
            // times the deductions counted in minusScore. Example: full score 10, step "2": 8, 6, 4.
            if (info.type == 1) {
                if (score < quesPoint) {
                    minusScore = minusScore + 1;
                    // Once the deductions would pass the full score, the score becomes 0 with a
                    // toast, and the field and animation are left as they were. Example: full
                    // score 10 and step 3 give 7, 4, 1; the fourth gives 12 > 10 and a score of 0.
                    if (minusScore * Float.parseFloat(subStep) > quesPoint) {
                        score = 0;
                        Toast.makeText(ScoreReviewActivity.this, String.format("本题目最小分值是%s分！", 0), Toast.LENGTH_SHORT).show();
                    } else {
                        score = (subjectiveList.get(0).getSubScore()) - minusScore * Float.parseFloat(subStep);
                        markScoreTv.setText(String.format("-%s", new DecimalFormat("#.#").format(Float.parseFloat(subStep))));
                        editText.setText(new DecimalFormat("#.#").format(score));
                        editText.setSelection(new DecimalFormat("#.#").format(score).length());

                        // 分数动画
                        markScoreTv.setVisibility(View.INVISIBLE);
                        markScoreTv.startAnimation(set);
                    }
                }
            }
        }
    }

    /**
     * 判分模式下撤销最后一次标记
     */
    private void cancelMarkScore(List<ResourceInfo> imageInfoList) {
        // Undoes the step of the newest mark in the list when its type counts in the current mode,
        // clamps to 0 or to subScore, and rewrites the field. A mark of the other type leaves
        // score unchanged.
        if (isAddMode) {
            int cancelPosition = imageInfoList.size() - 1;
            if (imageInfoList.get(cancelPosition).type == 0) {
                score = score - Float.parseFloat(subStep);
                if (score < 0) {
                    score = 0;
                    Toast.makeText(ScoreReviewActivity.this, String.format("本题目最小分值：%s分", 0), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            int cancelPosition = imageInfoList.size() - 1;
            if (imageInfoList.get(cancelPosition).type == 1) {
                score = score + Float.parseFloat(subStep);
                if (score > subScore) {
                    score = subScore;
                    Toast.makeText(ScoreReviewActivity.this, String.format("本题目最大分值：%s分", subScore), Toast.LENGTH_SHORT).show();
                }
            }
        }

        editText.setText(new DecimalFormat("#.#").format(score));
        editText.setSelection(new DecimalFormat("#.#").format(score).length());
    }

    private void deleteMarkScore() {
        // Clears the running score, the deduction count and the field, which the watcher turns
        // into removing the entry.
        score = 0;
        minusScore = 0;
        editText.setText("");
    }

    private void initHistoryReviewData() {
        // Shows the icon for mark types 1, 2 or 3 and hides it for 0.
        if (markType != 0) {
            markTypeIv.setVisibility(View.VISIBLE);
            if (markType == 1) {
                markTypeIv.setImageResource(R.mipmap.mark_good_icon);
            } else if (markType == 2) {
                markTypeIv.setImageResource(R.mipmap.mark_bad_icon);
            } else if (markType == 3) {
                markTypeIv.setImageResource(R.mipmap.mark_difficult_icon);
            }
        } else {
            markTypeIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The orientation is forced to landscape before super.onResume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    public int getCurrentPagerIdx() {
        return viewPager.getCurrentItem();
    }

    private void nextInput() {
        // Falls back to the getters when a field or row is unset, then moves position on, wrapping
        // from the last row to 0 and scrolling to the top.
        if (editText == null || scoreRl == null) {
            editText = getEditText();
            scoreRl = getScoreRl();
        }

        if (position == subjectiveList.size() - 1) {
            position = 0;
            scrollView.post(() -> {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            });
        } else {
            position++;
        }
        // Rows were added in subjectiveList order, so the child at position is that sub-question's
        // row.
        View nextView = questionLlContent.getChildAt(position);
        EditText etInput = nextView.findViewById(R.id.sub_score_edt);
        RelativeLayout rlInput = nextView.findViewById(R.id.score_rl);
        ImageView ivSerial = nextView.findViewById(R.id.arrow_question_iv);
        TextView tvId = nextView.findViewById(R.id.sub_id_tv);
        etInput.requestFocus();
        etInput.setSelection(etInput.getText().toString().length());
        final int focusPosition = position;
        // The listeners are replaced with ones capturing the new index, so later focus changes
        // report this row's position.
        etInput.setOnFocusChangeListener((v, hasFocus) -> {
            onFocusListener((EditText) v, hasFocus, focusPosition, rlInput);
            if (hasFocus) {
                rlInput.setBackground(getDrawable(R.drawable.layerlist_score_iput_selected_bg));
                ivSerial.setImageResource(R.mipmap.arrow_down_question_selected_icon);
                tvId.setTextColor(getResources().getColor(R.color.white));
            } else {
                rlInput.setBackground(getDrawable(R.drawable.layerlist_score_input_unselect_bg));
                ivSerial.setImageResource(R.mipmap.arrow_down_question_unselect_icon);
                tvId.setTextColor(getResources().getColor(R.color.black_333333));
            }
        });
        rlInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                rlInput.setBackground(getDrawable(R.drawable.layerlist_score_iput_selected_bg));
                ivSerial.setImageResource(R.mipmap.arrow_down_question_selected_icon);
                tvId.setTextColor(getResources().getColor(R.color.white));
            } else {
                rlInput.setBackground(getDrawable(R.drawable.layerlist_score_input_unselect_bg));
                ivSerial.setImageResource(R.mipmap.arrow_down_question_unselect_icon);
                tvId.setTextColor(getResources().getColor(R.color.black_333333));
            }
        });
        // The score list is rebuilt for the new sub-question's full score.
        showScoreList(subjectiveList.get(position).getSubScore());
    }

    private void drawHistoryMarkContent() {
        // Sets the stored marks on the current page and redraws once from a short worker thread,
        // the same single-pass loop as cancel.
        PhotoImageView photoImageView = ((ScorePagerView) pagerAdapter.getView()).getPhotoImageView();
        if (historyMarkContent != null && historyMarkContent.size() > 0) {
            photoImageView.setResourceInfos(historyMarkContent);
            new Thread(() -> {
                while ( !Thread.currentThread().isInterrupted()) {
                    photoImageView.invalidateView();
                    try {
                        Thread.sleep(100);
                        Thread.currentThread().interrupt();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ProgressUtils.dismiss();
    }

    // Created without a Looper argument, it binds to the creating thread's Looper. Message 0 draws
    // stored marks, 1 shows the maximum-score toast and 2 draws the saved widened marks.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                drawHistoryMarkContent();
            } else if (msg.what == 1) {
                Toast.makeText(ScoreReviewActivity.this, String.format("本题目最大分值是%s分！", subScore), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 2) {
                drawExpandedContent();
            }
        }
    };

    @Override
    public void showToastMsg(String msg) {
        // A toast arriving while markType is 3 also closes the screen.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (markType == 3) {
            onBackPressed();
        }
    }

    /**
     * 初始化题目列表
     */
    private void initQuestionListUI(List<Subjective> subjectiveList) {
        // Builds one row per sub-question with the label "number、serial" and focus styling. The
        // first row takes focus and becomes the editText and scoreRl target for input.
        questionLlContent.removeAllViews();

        for (int i = 0; i < subjectiveList.size(); i++) {
            //绑定UI
            View itemView = View.inflate(this, R.layout.question_item, null);
            TextView subId = itemView.findViewById(R.id.sub_id_tv);
            RelativeLayout rlInput = itemView.findViewById(R.id.score_rl);
            ImageView ivSerial = itemView.findViewById(R.id.arrow_question_iv);
            EditText etInput = itemView.findViewById(R.id.sub_score_edt);

            //绑定数据
            Subjective subjective = subjectiveList.get(i);
            subId.setText(String.format("%s、%s", subjective.getSubQuestionNumber(), subjective.getSubQuestionSerial()));
            if (isHistoryReview) {
                // History rows are prefilled: the field shows "8" through DecimalFormat, while
                // scoreMap stores String.valueOf's "8.0".
                etInput.setText(new DecimalFormat("#.#").format(subjective.getScore()));
                scoreMap.put(subjectiveList.get(i).getSubId(), String.valueOf(subjective.getScore()));
            }
            setNoInvokeSystemInput(etInput);

            final int index = i;
            etInput.setOnFocusChangeListener((v, hasFocus) -> {
                onFocusListener((EditText) v, hasFocus, index, rlInput);
                if (hasFocus) {
                    rlInput.setBackground(getDrawable(R.drawable.layerlist_score_iput_selected_bg));
                    ivSerial.setImageResource(R.mipmap.arrow_down_question_selected_icon);
                    subId.setTextColor(getResources().getColor(R.color.white));
                } else {
                    rlInput.setBackground(getDrawable(R.drawable.layerlist_score_input_unselect_bg));
                    ivSerial.setImageResource(R.mipmap.arrow_down_question_unselect_icon);
                    subId.setTextColor(getResources().getColor(R.color.black_333333));
                }
            });
            rlInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    rlInput.setBackground(getDrawable(R.drawable.layerlist_score_iput_selected_bg));
                    ivSerial.setImageResource(R.mipmap.arrow_down_question_selected_icon);
                    subId.setTextColor(getResources().getColor(R.color.white));
                } else {
                    rlInput.setBackground(getDrawable(R.drawable.layerlist_score_input_unselect_bg));
                    ivSerial.setImageResource(R.mipmap.arrow_down_question_unselect_icon);
                    subId.setTextColor(getResources().getColor(R.color.black_333333));
                }
            });

            if (i == 0) {
                rlInput.requestFocus();
                setEditText(etInput);

                setScoreRl(rlInput);
            } else {
                rlInput.clearFocus();
            }
            etInput.setOnClickListener(v -> {
                // A click shows the keypad and the score list for the sub-question at the shared
                // position, the last index that gained focus.
                subScore = subjectiveList.get(position).getSubScore();
                showScoreList(subScore);
                keyboardView.setVisibility(View.VISIBLE);
                keyBoardGradientView.setVisibility(View.VISIBLE);
            });

            questionLlContent.addView(itemView);
        }
    }

    private void setNoInvokeSystemInput(EditText et) {
        // Keeps the system keyboard away so the keypad view supplies the input: old releases get
        // TYPE_NULL, newer ones hide the soft input and call setShowSoftInputOnFocus(false) by
        // reflection, printing any failure.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method method = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(et, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Filled from keyboardView in initData; every key handler reads it.
    private ArrayList<Map<String, String>> valueList ;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position < 11 && position != 9) { // 点击0~9按钮
                // Digit keys append their label while the text has no decimal point. Once the text
                // holds a point, they change nothing.
                String amount = editText.getText().toString().trim();
                if (!amount.contains(".")) {
                    amount = amount + valueList.get(position).get("name");
                    Float sco = TextUtils.isEmpty(amount) ? 0f : Float.parseFloat(amount);
                    subjectiveList.get(ScoreReviewActivity.this.position).setScore(sco);
                    // A result above the full score triggers the toast through handler message 1
                    // and leaves the field unchanged. Example: full score 10, text "1" and key "5"
                    // give 15, so the field stays "1".
                    if (Float.parseFloat(amount) > subScore) {
                        handler.sendEmptyMessage(1);
                    } else {
                        editText.setText(amount);
                        Editable ea = editText.getText();
                        editText.setSelection(ea.length());
                        // When judgeInputEnd decides that no more digits can follow, focus moves
                        // to the next sub-question.
                        if (judgeInputEnd(editText.getText().toString(), String.valueOf(subStep), String.valueOf(subScore))) {
                            nextInput();
                        }
                    }
                }
            }

            if (position == 9) {      // 在当前分数上累加该按钮的分值
                Float amount;
                if (editText.getText().toString().trim().equals("") || editText.getText().toString().trim() == null) {
                    amount = Float.parseFloat(valueList.get(position).get("name"));
                } else {
                    // Adds the key's value to the current number. String.valueOf on a Float always
                    // gives a decimal part, for example 3 + 2 gives "5.0".
                    amount = Float.parseFloat(editText.getText().toString().trim()) + Float.parseFloat(valueList.get(position).get("name"));
                }

                if (amount > subScore) {
                    handler.sendEmptyMessage(1);
                } else {
                    editText.setText(String.valueOf(amount));
                    Editable ea = editText.getText();
                    editText.setSelection(ea.length());
                    if (judgeInputEnd(editText.getText().toString(), String.valueOf(subStep), String.valueOf(subScore))) {
                        nextInput();
                    }
                }
            }


            if (position == 11) {      // 点击退格键
                String amount = editText.getText().toString().trim();
                // Backspace drops the last character, and does nothing on empty text.
                if (amount.length() > 0) {
                    amount = amount.substring(0, amount.length() - 1);
                    editText.setText(amount);
                    Editable ea = editText.getText();
                    editText.setSelection(ea.length());
                }
            }
        }
    };

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public RelativeLayout getScoreRl() {
        return scoreRl;
    }

    public void setScoreRl(RelativeLayout scoreRl) {
        this.scoreRl = scoreRl;
    }

    @Override
    public void onBackPressed() {
        // Every exit reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private void initPaperData(List<String> paperList) {
        // The list is refilled in place because the adapter holds this same list.
        this.paperList.clear();
        this.paperList.addAll(paperList);
        adapter.notifyDataSetChanged();
        // The paper pager opens at paperPosition.
        initTitleText(paperPosition);
        this.viewPagerPaper.setCurrentItem(paperPosition, false);
    }

    private void initPaperImageView() {
        this.viewPagerPaper = findViewById(R.id.view_pager_paper);
        this.backBtnPaper = findViewById(R.id.back_btn);
    }

    private void initPaperEvent() {

        this.backBtnPaper.setOnClickListener(v -> {
            paperImageRl.setVisibility(View.GONE);
        });

        // A new adapter and page listener are attached each time a paper is opened; the adapter
        // receives handlerPaper for its messages.
        adapter = new MediaBrowseAdapter(activity, paperList, handlerPaper);
        viewPagerPaper.setAdapter(adapter);

        viewPagerPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                initTitleText(index);
            }

        });
    }

    private Handler handlerPaper = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 closes the screen unless it is already finishing.
            if (msg.what == 0) {
                if (!isFinishing()) {
                    onBackPressed();
                }
            }
        }
    };

    private void initTitleText(int position) {
        // Shows the 1-based page over the total, for example index 1 of 5 shows "2/5".
        this.backBtnPaper.setText(position + 1 + "/" + paperList.size());
    }

    // Decides whether a typed score is complete. Text with a point is complete after one decimal,
    // as in "3.5". Without a point, a step or maximum containing a point makes the text complete
    // only when it equals the maximum. The keypad passes String.valueOf(subScore), which always
    // has a point: with a maximum of 10, "1" is not complete and "10" is.
    private boolean judgeInputEnd(String inputText, String markStep, String markMaxScore) {
        int index = inputText.indexOf(".");
        if (index >= 0) {
            return index == inputText.length() - 2;
        } else {
            int stepPointIndex = markStep.indexOf(".");
            int maxScorePointIndex = markMaxScore.indexOf(".");
            if (stepPointIndex >= 0 || maxScorePointIndex >= 0) {

                return Float.parseFloat(inputText) == Float.parseFloat(markMaxScore);
            } else {
                // Whole-number maximum, for example "12": text as long as the maximum, or "0", is
                // complete; otherwise a first digit above the maximum's leading digit ends it, so
                // "5" is complete and "1" waits for another digit.
                if (inputText.length() == markMaxScore.trim().length()) {
                    return true;
                } else {
                    if (Integer.parseInt(inputText) == 0) {
                        return true;
                    } else {
                        return Integer.parseInt(inputText) > Integer.parseInt(markMaxScore.trim().substring(0, 1));
                    }
                }
            }
        }
    }
}
