/*
 * Shows a dynamic's comments as a vertical stack of inflated rows, with no view recycling.
 * setDatas stores the list and calls notifyDataSetChanged, which removes every row and builds one
 * per comment through getView. Each row's TextView shows "commenter 回复 replier: content" with
 * colored names, and the content is split into HTML-entity pieces and plain-text pieces that are
 * formatted separately. Click and long-click callbacks fire only when CircleMovementMethod
 * reports, through isPassToTv, that a span did not take the touch. lastLongPressedTv is shared by
 * all rows so that only one long-pressed row keeps its background.
 */
package cn.solvitia.circle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.urlutil.UrlUtils;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.bean.DynamicComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论列表
 */
public class CommentListView extends LinearLayout {
    //正则表达式，表【&#】并且后边接1到6个数字，然后以【;】结束
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");
    /**
     * Created on first use in getView and then reused for every row.
     */
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list; setDatas may replace it with null, which notifyDataSetChanged
     * treats as empty.
     */
    private List<DynamicComment> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    //评论列表 item 长按
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Both colors are set only by initAttrs, so a view built with the single-argument constructor
     * keeps 0 for both.
     */
    private int itemColor;
    private int itemSelectorColor;
    /**
     * activity 中只能选中一个tv长按后出现背景，当按下其他tv时取消这一个tv的背景
     */
    private TextView lastLongPressedTv;

    /**
     * initAttrs is not called here, so itemColor and itemSelectorColor stay 0.
     */
    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    protected void initAttrs(AttributeSet attrs) {
        // Reads the PraiseListView styleable; each color falls back to its resource default when
        // the attribute is absent.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = a.getColor(R.styleable.PraiseListView_item_color, ContextCompat.getColor(getContext(), R.color.stress_text));
            itemSelectorColor = a.getColor(R.styleable.PraiseListView_item_selector_color, getResources().getColor(R.color.praise_item_selector_default));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // recycle sits in finally, so the TypedArray is released even if a color lookup
            // throws.
            a.recycle();
        }
    }

    /**
     * The list is kept by reference; later changes to it appear only after notifyDataSetChanged
     * runs again.
     */
    public void setDatas(List<DynamicComment> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Every existing row is removed first, so a null or empty list leaves the view blank.
        removeAllViews();
        if (datas == null || datas.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < datas.size(); i++) {
            View itemView = getView(i);
            Objects.requireNonNull(itemView, "listview item layout is null, please check getView()...");
            // Adding at index i with MATCH_PARENT width keeps rows in list order and as wide as
            // this view.
            addView(itemView, i, params);
        }
    }

    private View getView(final int position) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        // Inflated with a null parent, so the XML root's layout params are dropped;
        // notifyDataSetChanged supplies params when it adds the row.
        View itemLayout = layoutInflater.inflate(R.layout.item_comment, null, false);
        // Any exception while binding is printed, and the partly bound row is still returned and
        // shown.
        try {
            //显示评论的组件
            final TextView tvComment = itemLayout.findViewById(R.id.tv_comment);
            //做评论的人与评论的人可点击的文字
            final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor, itemSelectorColor);
            final DynamicComment comment = datas.get(position);
            final String commenterName = comment.commenterName;
            final String replierName = comment.replierName;
            //事件监听:长按
            tvComment.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is consumed (true) whenever the span did not take the touch,
                    // even with no listener set.
                    if (circleMovementMethod.isPassToTv()) {
                        if (onItemLongClickListener != null) {
                            onItemLongClickListener.onItemLongClick(tvComment, position);
                            //记录长按的tv，按下其他tv时取消它的背景
                            lastLongPressedTv = tvComment;
                        }
                        return true;
                    }
                    return false;
                }
            });
            tvComment.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On ACTION_DOWN in a different row, the previous long-pressed row loses its
                    // background; returning false lets the click and long-click handling continue.
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        //当按下其他tv时取消上一个长按tv的背景
                        if(lastLongPressedTv != null && tvComment != lastLongPressedTv){
                            lastLongPressedTv.setBackgroundResource(R.color.transparent);
                        }
                    }
                    return false;
                }
            });
            //在textView中加入2个可点击的文字
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            //做评论的人
            spannableStringBuilder.append(setClickableSpan(commenterName, String.valueOf(comment.commenterWid)));
            // The reply part is added only when there is a replier, e.g. "A 回复 B: hi" versus "A:
            // hi".
            if(!TextUtils.isEmpty(replierName)){
                spannableStringBuilder.append(" 回复 ");
                spannableStringBuilder.append(setClickableSpan(replierName, String.valueOf(comment.replierWid)));
            }
            spannableStringBuilder.append(": ");
            //现在textView中加好了2个文字下面在加入评论内容
            String commentContent = StringUtil.trim(comment.commentContent);
            //正则匹配表情
            Matcher m = EMOJI_PATTERN.matcher(commentContent);//判断输出是否是表情
            // The loop splits the content into text and entity pieces; "hi&#1234;yo" gives ["hi",
            // "&#1234;", "yo"].
            List<String> temp = new ArrayList<>();
            StringBuffer buffer = new StringBuffer();//能追加,插入,删除的字符串
            while (m.find()) {
                // An empty replacement makes appendReplacement add only the text between the
                // previous match and this one.
                m.appendReplacement(buffer, "");
                if (!TextUtils.isEmpty(buffer.toString())) {
                    temp.add(buffer.toString());//表情前面的文字
                }
                temp.add(m.group());//这里再添加表情的文字
                // Clearing the buffer makes each text piece hold only the text since the last
                // match.
                buffer.setLength(0);// 每次循环的时候 先把之前的清空，不然 不是表情的文字会越来越多
            }
            // appendTail adds the text after the last match; with no match at all, the whole
            // content becomes one piece.
            m.appendTail(buffer);
            if (!TextUtils.isEmpty(buffer.toString())) {
                temp.add(buffer.toString());
            }
            if (temp.size() > 0) {
                for (String t : temp) {
                    if (!TextUtils.isEmpty(t)) {
                        Matcher matcher = EMOJI_PATTERN.matcher(t);
                        // matches() needs the whole piece to be one entity, so entity pieces go
                        // through HtmlUtil and all other text goes through UrlUtils.
                        if (matcher.matches()) {
                            spannableStringBuilder.append(HtmlUtil.htmlFromWithLineFeed(t));
                        } else {
                            spannableStringBuilder.append(UrlUtils.formatUrlString(t,getContext()));
                        }
                    }
                }
            }
            tvComment.setText(spannableStringBuilder);
            // This movement method tracks span touches and supplies isPassToTv, which both row
            // listeners check.
            tvComment.setMovementMethod(circleMovementMethod);
            //事件监听:单击
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a name span does not reach the row click listener.
                    if (circleMovementMethod.isPassToTv()) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(tvComment, position);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemLayout;
    }

    /**
     * 功   能：设置带字体颜色的SpannableString
     */
    private SpannableString setClickableSpan(final String fontStr, final String userId) {
        // The color span covers the whole name and is exclusive at both ends, so " 回复 " and ": "
        // appended after it keep the default color.
        SpannableString spannableString = new SpannableString(fontStr);
        //设置字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4e2700")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Rows read this field when an event happens, so replacing the listener also affects rows
     * already built.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * position is the comment's index in the list given to setDatas.
     */
    public interface OnItemClickListener {
        void onItemClick(TextView view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
