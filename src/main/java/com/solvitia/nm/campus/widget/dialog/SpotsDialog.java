/*
 * Modal loading dialog that shows an optional title and a row of dots that animate one after
 * another. onCreate inflates the layout and builds one AnimatedView for each spot the
 * ProgressLayout reports, adding each to that layout. onStart wraps a fresh set of staggered
 * animators in an AnimatorPlayer and plays it, and onStop stops it. createAnimations reads the
 * spots and size fields that onCreate builds, so onCreate has to run before onStart, which the
 * dialog lifecycle provides.
 */
package com.solvitia.nm.campus.widget.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.AnimatedView;
import com.solvitia.nm.campus.widget.view.AnimatorPlayer;
import com.solvitia.nm.campus.widget.view.HesitateInterpolator;
import com.solvitia.nm.campus.widget.view.ProgressLayout;

public class SpotsDialog extends AlertDialog {

    private AnimatorPlayer animator;
    private int size;
    private AnimatedView[] spots;
    private String mTitleName;

    public SpotsDialog(@NonNull Context context) {
        this(context, R.style.SpotsDialogDefault);
    }

    public SpotsDialog(@NonNull Context context,String titleName) {
        this(context, R.style.SpotsDialogDefault);
        mTitleName=titleName;
    }

    public SpotsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        TextView  txtTile = findViewById(R.id.title);
        // A null or empty title keeps whatever text the layout already holds for the title view.
        if (!TextUtils.isEmpty(mTitleName)) {
            txtTile.setText(mTitleName);
        }
        setCanceledOnTouchOutside(false);
        initProgress();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new player is created on every start, so a dialog shown again after being stopped
        // starts its animators from their first delay again.
        animator = new AnimatorPlayer(createAnimations());
        animator.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        animator.stop();
    }

    private void initProgress() {
        ProgressLayout layout = findViewById(R.id.progress);//获取progress布局，目的是获取点的个数
        size = layout.getSpotsCount();//获取默认点的个数
        spots = new AnimatedView[size];//创建每个点

        final int spotSize = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);//R.dimen.spot_size是progress点的大小
        final int width = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);
        for (int i = 0; i < spots.length; i++) {
            AnimatedView v = new AnimatedView(getContext());//创建进度的点
            v.setBackgroundResource(R.drawable.spot);
            v.setTarget(width);

            // Each spot starts at xFactor -1, outside the 0 to 1 range the animators later drive.
            v.setXFactor(-1);
            layout.addView(v, spotSize, spotSize);
            spots[i] = v;
        }
    }

    /**
     * Builds one animator per spot, each moving xFactor from 0 to 1 over 1500 ms. The start delay
     * grows by 150 ms per index, so with 5 spots they begin at 0, 150, 300, 450 and 600 ms.
     */
    private Animator[] createAnimations() {
        Animator[] animators = new Animator[size];
        for (int i = 0; i < spots.length; i++) {
            //动画到end距离
            Animator b = ObjectAnimator.ofFloat(spots[i], "xFactor", new float[] { 0, 1 });
            //动画时间
            b.setDuration(1500);
            //差值器
            b.setInterpolator(new HesitateInterpolator());
            //每个点渐进延迟
            b.setStartDelay(i * 150);
            animators[i] = b;
        }
        return animators;
    }
}
