/*
 * Builds a vertical layout of a content TextView and a toggle TextView. setText sets the text and
 * calls updateState twice: at once, and again from a one-shot pre-draw listener, because
 * getLineCount is only accurate after the text has been laid out. updateState shows the toggle
 * only when the text runs past six lines, and caps it at six lines unless expanded. Tapping the
 * toggle flips isExpand, reapplies the state and then notifies the listener.
 */
package cn.solvitia.circle.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.circle.R;

/**
 * 可展开的文本：超过最大行数时折叠，下方"全文/收起"切换展开状态并回调
 */
public class ExpandTextView extends LinearLayout {

    private static final int MAX_LINES = 6;

    private final TextView contentText;
    private final TextView textPlus;
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextColor(ContextCompat.getColor(context, R.color.normal_text));
        // LinkMovementMethod lets links inside the content respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textPlus = new TextView(context);
        textPlus.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        textPlus.setVisibility(GONE);
        textPlus.setOnClickListener(v -> {
            setExpand(!isExpand);
            if (expandStatusListener != null) {
                expandStatusListener.statusChange(isExpand);
            }
        });
        addView(textPlus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(final CharSequence content) {
        contentText.setText(content);
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it runs before a single draw only, not on
                // every frame.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                updateState();
                return true;
            }
        });
        updateState();
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        updateState();
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    private void updateState() {
        if (contentText.getLineCount() > MAX_LINES) {
            textPlus.setVisibility(VISIBLE);
            // Example: ten lines of text collapsed show six lines and the full-text label, while
            // expanded they show all ten lines and the collapse label.
            contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
            textPlus.setText(isExpand ? "收起" : "全文");
        } else {
            textPlus.setVisibility(GONE);
            // Text of six lines or fewer fits under either cap, so only the toggle's visibility
            // differs from the long-text branch.
            contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        }
    }
}
