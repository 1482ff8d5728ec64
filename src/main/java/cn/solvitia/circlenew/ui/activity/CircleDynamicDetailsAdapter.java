/*
 * Binds each DynamicComment to a list row showing the commenter name, the creation date passed
 * through DateUtil.dealCreateDate, and the content as a spannable. convert uses EMOJI_PATTERN to
 * split the content into plain-text runs and numeric HTML entities, keeping their order. Entities
 * go through HtmlUtil.htmlFromWithLineFeed and text runs through UrlUtils.formatUrlString, and
 * each result is appended in turn. If the comment has a replier name, the content is prefixed with
 * "回复", the name and a colon, with the name bold and colored. Finally the content view gets
 * MyLinkMovementMethod as its touch listener.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.urlutil.UrlUtils;
import cn.solvitia.base.commons.widget.MyLinkMovementMethod;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.bean.DynamicComment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CircleDynamicDetailsAdapter extends BaseQuickAdapter<DynamicComment, BaseViewHolder> {

    /**
     * Matches one numeric HTML entity of 1 to 6 digits, such as &#12345;.
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");
    /**
     * Used to look up the name color and passed to UrlUtils.formatUrlString for every text run.
     */
    private Context context;

    public CircleDynamicDetailsAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DynamicComment> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Runs for every row that is bound. The two branches share the same split-and-append steps and
     * differ only in the reply prefix.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicComment item) {
        helper.setText(R.id.tv_dynamic_detail_comment_creator_name, item.getCommenterName())
                .setText(R.id.tv_dynamic_detail_create_date, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));
        if (!TextUtils.isEmpty(item.getReplierName())) {

            SpannableStringBuilder spanString = new SpannableStringBuilder("回复" + item.getReplierName() + ":");

            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_circle_name));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

            // The name starts at index 2 because "回复" is two characters. For a replier "Li", both
            // spans cover [2,4) and the colon at 4 stays plain. Content is appended after the
            // colon, not at the span end, so it does not pick up the style.
            spanString.setSpan(span, 2, item.getReplierName().length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(styleSpan, 2, item.getReplierName().length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // The content must not be null, since Pattern.matcher throws NullPointerException on
            // null input.
            Matcher matcher = EMOJI_PATTERN.matcher(item.getCommentContent());
            List<String> array = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                // The buffer is cleared after each match, so it holds only the text between the
                // previous entity and this one. For "hi&#12345;yo" the list becomes "hi",
                // "&#12345;", "yo".
                matcher.appendReplacement(sb, ""); // 追加的是本次匹配之前的普通文本
                if (!TextUtils.isEmpty(sb.toString()))
                    array.add(sb.toString());
                array.add(matcher.group());
                // Without this reset the next run would be added after the earlier ones and repeat
                // text already in the list.
                sb.setLength(0);
            }
            // Adds the text after the last entity, or the whole content when there is no entity at
            // all.
            matcher.appendTail(sb);
            if (!TextUtils.isEmpty(sb.toString()))
                array.add(sb.toString());
            // Empty content leaves the list empty, so only the "回复" prefix is shown.
            if (array.size() > 0) {
                for (String s : array) {
                    if (!TextUtils.isEmpty(s)) {
                        // A text run cannot contain a whole entity, because find would have split
                        // it out, so matches() tells the two kinds of piece apart exactly.
                        if (EMOJI_PATTERN.matcher(s).matches()) {
                            spanString.append(HtmlUtil.htmlFromWithLineFeed(s));
                        } else {
                            spanString.append(UrlUtils.formatUrlString(s, context));
                        }
                    }
                }
            }
            helper.setText(R.id.tv_dynamic_detail_comment_content, spanString);
        } else {
            // Same splitting as the reply branch, without a prefix. Empty content gives an empty
            // spannable.
            SpannableStringBuilder spanString = new SpannableStringBuilder();
            Matcher matcher = EMOJI_PATTERN.matcher(item.getCommentContent());
            List<String> array = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                matcher.appendReplacement(sb, ""); // 追加的是本次匹配之前的普通文本
                if (!TextUtils.isEmpty(sb.toString()))
                    array.add(sb.toString());
                array.add(matcher.group());
                sb.setLength(0);
            }
            matcher.appendTail(sb);
            if (!TextUtils.isEmpty(sb.toString()))
                array.add(sb.toString());
            if (array.size() > 0) {
                for (String s : array) {
                    if (!TextUtils.isEmpty(s)) {
                        if (EMOJI_PATTERN.matcher(s).matches()) {
                            spanString.append(HtmlUtil.htmlFromWithLineFeed(s));
                        } else {
                            spanString.append(UrlUtils.formatUrlString(s, context));
                        }
                    }
                }
            }
            helper.setText(R.id.tv_dynamic_detail_comment_content, spanString);

        }
        TextView textView = helper.getView(R.id.tv_dynamic_detail_comment_content);
        // Set again on every bind, so a reused row view always has the listener.
        textView.setOnTouchListener(MyLinkMovementMethod.getInstance());
    }
}
