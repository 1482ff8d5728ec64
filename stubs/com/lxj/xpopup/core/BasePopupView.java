// Stand-in for the XPopup library (com.lxj.xpopup): the base of every popup. A popup is a full-window overlay laid over the
// activity's window: show() adds it (creating its content on first use), dismiss() removes it. The overlay dims the
// window when the popup has a shadow, and a tap on it or Back dismisses when the settings allow.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.lxj.xpopup.impl.PartShadowPopupView;

public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();

    /** Holds the inflated content; the subclasses place it (centre, bottom, beside a view). */
    final ContentFrame contentFrame;
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        contentFrame = new ContentFrame(context);
        contentFrame.setClickable(true);
        addView(contentFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && showing) {
                if (popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
                return true;
            }
            return false;
        });
    }

    /** The layout of the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates the content layout into the popup, once. */
    protected void addInnerContent() {
        if (implView != null) {
            return;
        }
        int layoutId = getImplLayoutId();
        if (layoutId == 0) {
            return;
        }
        implView = LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, false);
        contentFrame.addView(implView);
    }

    public View getPopupImplView() {
        return implView;
    }

    /** The most height the content may take, in pixels; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void applyDarkTheme() {
    }

    protected void applyLightTheme() {
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // callers show it from their network threads too: the window changes on the main thread
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            addInnerContent();
            created = true;
            onCreate();
        }
        contentFrame.maxHeight = getMaxHeight();
        contentFrame.fixedHeight = popupInfo.popupHeight;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        detach(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        placeIn(decor, params);
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : 0);
        decor.addView(this, params);
        showing = true;
        requestFocus();
        post(() -> {
            if (showing) {
                onShow();
            }
        });
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        detach(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            contentFrame.removeAllViews();
            implView = null;
            created = false;
        }
    }

    /** Sets where the overlay and its content go inside the window's decor view, by the kind of popup. */
    private void placeIn(ViewGroup decor, FrameLayout.LayoutParams overlayParams) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.leftMargin = 0;
        lp.topMargin = 0;
        contentFrame.maxWidth = popupInfo.maxWidth;
        View atView = popupInfo.atView;
        if (this instanceof BottomPopupView) {
            lp.gravity = Gravity.BOTTOM;
            lp.width = LayoutParams.MATCH_PARENT;
        } else if (this instanceof PartShadowPopupView && atView != null) {
            // the overlay starts under atView: only the part below it is dimmed, and taps above reach the window
            overlayParams.topMargin = bottomOf(decor, atView);
            lp.gravity = Gravity.TOP;
            lp.width = LayoutParams.MATCH_PARENT;
        } else if (this instanceof AttachPopupView && atView != null) {
            placeBeside(decor, atView, lp);
        } else {
            lp.gravity = Gravity.CENTER;
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            contentFrame.maxWidth = popupInfo.maxWidth > 0 ? Math.min(width, popupInfo.maxWidth) : width;
        }
        contentFrame.setLayoutParams(lp);
    }

    private static int bottomOf(ViewGroup decor, View atView) {
        int[] decorLoc = new int[2];
        int[] atLoc = new int[2];
        decor.getLocationOnScreen(decorLoc);
        atView.getLocationOnScreen(atLoc);
        return atLoc[1] - decorLoc[1] + atView.getHeight();
    }

    /** Drops the content down from atView; once measured it is kept inside the window, opening upwards if needed. */
    private void placeBeside(ViewGroup decor, View atView, FrameLayout.LayoutParams lp) {
        int[] decorLoc = new int[2];
        int[] atLoc = new int[2];
        decor.getLocationOnScreen(decorLoc);
        atView.getLocationOnScreen(atLoc);
        final int top = atLoc[1] - decorLoc[1];
        final int bottom = top + atView.getHeight();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = Math.max(0, atLoc[0] - decorLoc[0]);
        lp.topMargin = bottom;
        contentFrame.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                contentFrame.removeOnLayoutChangeListener(this);
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
                int width = contentFrame.getWidth();
                int height = contentFrame.getHeight();
                boolean changed = false;
                if (p.leftMargin + width > getWidth()) {
                    p.leftMargin = Math.max(0, getWidth() - width);
                    changed = true;
                }
                if (bottom + height > getHeight() && top - height >= 0) {
                    p.topMargin = top - height;
                    changed = true;
                }
                if (changed) {
                    contentFrame.setLayoutParams(p);
                }
            }
        });
    }

    static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A frame that keeps its content within a maximum width and height, or at a fixed height. */
    static class ContentFrame extends FrameLayout {
        int maxWidth;
        int maxHeight;
        int fixedHeight;

        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxWidth > 0) {
                int size = MeasureSpec.getSize(widthMeasureSpec);
                int mode = MeasureSpec.getMode(widthMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? maxWidth : Math.min(size, maxWidth),
                        mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            if (fixedHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
            } else if (maxHeight > 0) {
                int size = MeasureSpec.getSize(heightMeasureSpec);
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight),
                        MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
