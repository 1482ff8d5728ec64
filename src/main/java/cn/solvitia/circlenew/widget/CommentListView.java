/*
 * Lays out comment rows without an adapter. setDatas stores the list, and notifyDataSetChanged
 * removes every child and inflates one row per DynamicComment. Each row's TextView shows the
 * commenter's name, an optional " 回复 " and replier name, then ": " and the content. Numeric HTML
 * entities in the content go through HtmlUtil and all other text goes through UrlUtils. A fresh
 * CircleMovementMethod per row decides, through isPassToTv, whether clicks and long presses reach
 * the item listeners. The view also remembers the last long-pressed row and clears its background
 * when another row is touched.
 */
package cn.solvitia.circlenew.widget;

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
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.bean.DynamicComment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类似listView的自定义view
 */
public class CommentListView extends LinearLayout {
    /**
     * Held by reference from setDatas and may become null; notifyDataSetChanged treats null like
     * an empty list.
     */
    private List<DynamicComment> datas = new ArrayList<>();
    private LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private TextView lastLongPressedTv; // 上次长按的文本view

    private int itemColor;
    /**
     * Passed as both colors to each row's CircleMovementMethod. It stays 0 with the one-argument
     * constructor, because initAttrs is not called there.
     */
    private int itemSelectorColor;


    /**
     * Matches a numeric character reference of one to six digits, such as "&#12;"; each such piece
     * is rendered as an emoji.
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");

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
        // Reads the PraiseListView styleable set. Absent attributes fall back to the stress_text
        // and praise_item_selector_default colors.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = a.getColor(R.styleable.PraiseListView_item_color, ContextCompat.getColor(getContext(), R.color.stress_text));
            itemSelectorColor = a.getColor(R.styleable.PraiseListView_item_selector_color, getResources().getColor(R.color.praise_item_selector_default));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // recycle runs even when reading fails; after a failure the colors keep whatever
            // values they already held.
            a.recycle();
        }
    }

    public void setDatas(List<DynamicComment> commentLiks) {
        this.datas = commentLiks;
        // Rebuilds at once, so calling setDatas again with the same list still refreshes the rows.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Every child is dropped first, so repeated calls replace rows rather than append them; a
        // null or empty list leaves no rows.
        removeAllViews();
        if(null == datas || datas.size() == 0)  return;

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < datas.size(); i++) {
            View itemView = getView(i);
            if (null == itemView)
                throw new NullPointerException("listview item layout is null, please check getView()...");

            // Rows are added in list order with full width and wrap-content height.
            addView(itemView, i, params);
        }
    }

    private View getView(final int position) {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(getContext());

        // Inflating with a null root drops the row layout's own root params; the ones given in
        // addView apply instead.
        View item_view = layoutInflater.inflate(R.layout.item_comment_new_system, null, false);

        // Any exception while binding is printed, and the partly bound row is still returned and
        // added.
        try {
            final TextView tvComment = item_view.findViewById(R.id.tv_comment);

            // Each row gets its own movement method, so isPassToTv reflects only touches on this
            // row's text.
            final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor, itemSelectorColor);

            final DynamicComment commentLi = datas.get(position);
            final String fromReply = commentLi.commenterName;
            final String toReply = commentLi.replierName;

            tvComment.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // When isPassToTv holds, the press is consumed even without a listener, but
                    // lastLongPressedTv is recorded only when a listener exists.
                    if (circleMovementMethod.isPassToTv()) {
                        if (onItemLongClickListener != null) {
                            onItemLongClickListener.onItemLongClick(tvComment, position);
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
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A press on a different row clears the background of the previously
                        // long-pressed row; pressing that same row leaves it unchanged.
                        if (lastLongPressedTv != null && tvComment != lastLongPressedTv) {
                            lastLongPressedTv.setBackgroundResource(R.color.transparent);
                        }
                    }
                    // Returning false lets the touch go on to the movement method and the click
                    // handlers.
                    return false;
                }
            });

            final SpannableStringBuilder builder = new SpannableStringBuilder();
            // Only the commenter name is always present; for example, names A and B give "A 回复 B:
            // " before the content.
            builder.append(setClickableSpan(fromReply, String.valueOf(commentLi.commenterWid)));
            // 有的评论没有人回复
            if(!TextUtils.isEmpty(toReply)) {
                builder.append(" 回复 ");
                builder.append(setClickableSpan(toReply, String.valueOf(commentLi.replierWid)));
            }
            builder.append(": ");

            String commentContent = StringUtil.trim(commentLi.commentContent);
            // Splits the content into plain text and numeric HTML entities, in order.
            // appendReplacement with "" leaves only the text before each match in sb, which is
            // then cleared. Example: "a&#12;b" gives ["a", "&#12;", "b"].
            Matcher matcher = EMOJI_PATTERN.matcher(commentContent);
            List<String> list = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                matcher.appendReplacement(sb, "");

                if (!TextUtils.isEmpty(sb.toString()))
                    list.add(sb.toString());

                list.add(matcher.group());
                sb.setLength(0);
            }
            // appendTail adds the text after the last entity, such as "b" in "a&#12;b". With no
            // match, it holds the whole content.
            matcher.appendTail(sb);
            if (!TextUtils.isEmpty(sb.toString()))
                list.add(sb.toString());

            // An empty comment adds nothing after ": ", and empty pieces are also skipped inside
            // the loop.
            if (list.size() > 0) {
                for (String tmp : list) {
                    if (!TextUtils.isEmpty(tmp)) {
                        // 匹配表情
                        if (EMOJI_PATTERN.matcher(tmp).matches()) {
                            builder.append(HtmlUtil.htmlFromWithLineFeed(tmp));
                        }
                        // 其余文本按链接格式化
                        else {
                            builder.append(UrlUtils.formatUrlString(tmp, getContext()));
                        }
                    }
                }
            }

            tvComment.setText(builder);
            tvComment.setMovementMethod(circleMovementMethod);

            tvComment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks reach onItemClickListener only when the movement method passes them
                    // on, and the listener gets the row's index in datas.
                    if (circleMovementMethod.isPassToTv()) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(tvComment, position);
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

        return item_view;
    }

    /**
     * 给名字设置字体颜色
     */
    private SpannableString setClickableSpan(String clickStr, final String wid){
        // Applies one fixed foreground color over the whole name and returns the result. A color
        // span alone does not make the name react to taps.
        SpannableString spannableString = new SpannableString(clickStr);

        // 设置前景色，即字体的颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4e2700")),
                0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Receives the row's TextView and its index in the current datas list.
     */
    public interface OnItemClickListener{
        void onItemClick(TextView text, int pos);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
