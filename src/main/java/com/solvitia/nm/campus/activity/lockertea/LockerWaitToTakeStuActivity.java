/*
 * Searches a unit's locker usage records by the text typed into the search box. Nothing loads when
 * the screen opens: initData only reads the unitId extra. Each Enter press sends a request with
 * the current text and then hides the soft keyboard. Responses reach onGetLockerUsing, which
 * replaces the list contents on the main thread, and failures show their message as a toast.
 */
package com.solvitia.nm.campus.activity.lockertea;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitia.campus.util.ToastUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.lockertea.LockerWaitToTakeAdapter;
import com.solvitia.nm.campus.entity.lockertea.LockerUsingInfo;
import com.solvitia.nm.campus.request.lockertea.LockerTeaPresenter;
import com.solvitia.nm.campus.request.lockertea.LockerTeaService;
import com.solvitia.nm.campus.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LockerWaitToTakeStuActivity extends LockerTeaBaseActivity {

    private View rootView;
    private EditText stuNameEdt;
    private RecyclerView recyclerView;
    private LockerWaitToTakeAdapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place, so the adapter always sees
     * the current results.
     */
    private List<LockerUsingInfo> list = new ArrayList<>();
    private LinearLayout llFinishActivity;
    private LockerTeaPresenter presenter;
    private long unitId;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_wait_to_take_stu,null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        presenter = new LockerTeaPresenter(LockerTeaService.Creator.newService(this));
        presenter.attachView(this);
        initView();
        initData();
        // initData only stores unitId, which the key listener set up by initEvent reads later, so
        // both only need to run before the first Enter.
        initEvent();
    }

    private void initView() {
        stuNameEdt = (EditText) rootView.findViewById(R.id.xxt_et_search);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        llFinishActivity = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);
        adapter = new LockerWaitToTakeAdapter(list);
        adapter.setEmptyView(View.inflate(this,R.layout.attend_item_empty_view,null));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // Unlike the non-search screen, a zero unitId is not checked here; it is passed along with
        // every search.
        unitId = getIntent().getLongExtra("unitId", 0);
    }

    private void initEvent() {
        stuNameEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // An Enter press produces both a down and an up event, and checking ACTION_DOWN
                // sends one request per press. The text is sent even when it is empty, as an empty
                // string rather than null.
                if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER
                        && event.getAction()==KeyEvent.ACTION_DOWN){
                    presenter.getLockerUsing(LockerWaitToTakeStuActivity.this,1,unitId,stuNameEdt.getText().toString());
                    //隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus can return null when no view in the window has focus, and
                    // hiding the keyboard needs that view's window token.
                    if(inputMethodManager.isActive()){
                        View view1 = getCurrentFocus();
                        if (view1 != null) {
                            inputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                    }
                }
                // Returning false leaves the key unconsumed, so the EditText still gets its
                // default Enter handling.
                return false;
            }
        });

        llFinishActivity.setOnClickListener(v -> finish());
        // Clearing the text sends no new request, so the previous results stay on screen until the
        // next Enter.
        rootView.findViewById(R.id.search_edit_del).setOnClickListener(v -> stuNameEdt.setText(""));
    }

    @Override
    public void onGetLockerUsing(final List<LockerUsingInfo> lockerUsingInfos) {
        Observable.just(lockerUsingInfos).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LockerUsingInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<LockerUsingInfo> list) {
                // Each search's results replace those of the previous search rather than adding to
                // them.
                LockerWaitToTakeStuActivity.this.list.clear();
                LockerWaitToTakeStuActivity.this.list.addAll(lockerUsingInfos);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onGetLockerUsingFailed(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                ToastUtil.show(s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public String getActivityName() {
        return "学生待取柜子";
    }
}
