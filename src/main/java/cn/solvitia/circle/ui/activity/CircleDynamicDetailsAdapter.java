/*
 * Binds one DynamicComment to a list row: commenter name, a formatted creation date, a spannable
 * comment body and an avatar loaded with Picasso. The body text is split into numeric character
 * references and the plain text around them, and the pieces are appended in their original order.
 * References go through HtmlUtil.htmlFromWithLineFeed and plain text goes through
 * UrlUtils.formatUrlString. When the comment names a replier, the body is prefixed with that name
 * in a colored span; otherwise it starts empty.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.urlutil.UrlUtils;
import cn.solvitia.base.commons.widget.MyLinkMovementMethod;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.bean.DynamicComment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CircleDynamicDetailsAdapter extends BaseQuickAdapter<DynamicComment, BaseViewHolder> {

    /**
     * Kept only for UrlUtils.formatUrlString, which receives it for every plain-text segment of
     * every bound row.
     */
    private Context context;
    /**
     * This matches a numeric character reference of one to six decimal digits, such as
     * "&#128512;". A run of seven digits before the semicolon does not match.
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");

    public CircleDynamicDetailsAdapter(Context context, int layoutResId, List<DynamicComment> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * BaseQuickAdapter calls this for each row it binds, and rows are reused, so every view
     * touched here is set on every call, including the avatar reset in the else branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicComment item) {
        helper.setText(R.id.tv_dynamic_detail_comment_creator_name, item.getCommenterName())
                .setText(R.id.tv_dynamic_detail_create_date, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));
        if (!TextUtils.isEmpty(item.getReplierName())) {
            SpannableStringBuilder content = new SpannableStringBuilder("回复" + item.getReplierName() + ":");
            // The span covers only the name, between the two-character prefix and the colon: for
            // replier "Ann" the text is "回复Ann:" (length 6) and the span is 2..5. The colon and
            // the later appended body stay uncolored, because appending at index 6 does not touch
            // the span's end at 5.
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#546693")), 2, item.getReplierName().length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            //分割字符串为emoji和普通文字
            Matcher matcher = EMOJI_PATTERN.matcher(item.getCommentContent());
            List<String> words = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            // appendReplacement with "" copies the text since the previous match into sb and drops
            // the match. That text is added first, then the match itself, and sb is cleared so
            // runs never merge. For example, "hi&#128512;yo" gives ["hi", "&#128512;", "yo"].
            while (matcher.find()) {
                matcher.appendReplacement(sb, "");
                if (!TextUtils.isEmpty(sb.toString())) {
                    words.add(sb.toString());
                }
                words.add(matcher.group());
                sb.setLength(0);
            }
            //匹配最后一行
            matcher.appendTail(sb);
            // appendTail copies whatever follows the last match, or the whole content when nothing
            // matched, so "plain" yields ["plain"]. Empty content yields no words, and the row
            // shows only the reply prefix.
            if (!TextUtils.isEmpty(sb.toString())) {
                words.add(sb.toString());
            }
            if (words.size() > 0) {
                for (String word : words) {
                    if (!TextUtils.isEmpty(word)) {
                        // A plain segment can never fully match the pattern, because find() would
                        // already have taken it as a match, so this test sorts each word the same
                        // way the loop above produced it.
                        boolean emoji = EMOJI_PATTERN.matcher(word).matches();
                        if (emoji) {
                            //将emoji转换为文字
                            content.append(HtmlUtil.htmlFromWithLineFeed(word));
                        } else {
                            content.append(UrlUtils.formatUrlString(word, context));
                        }
                    }
                }
            }
            helper.setText(R.id.tv_dynamic_detail_comment_content, content);
        } else {
            // Without a replier the body has no prefix, so the row shows only the split and
            // converted comment pieces.
            SpannableStringBuilder content = new SpannableStringBuilder();
            //分割字符串为emoji和普通文字
            Matcher matcher = EMOJI_PATTERN.matcher(item.getCommentContent());
            List<String> words = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            // Same split as the reply branch: text between references, then the reference, with sb
            // cleared after each match so segments never merge.
            while (matcher.find()) {
                matcher.appendReplacement(sb, "");
                if (!TextUtils.isEmpty(sb.toString())) {
                    words.add(sb.toString());
                }
                words.add(matcher.group());
                sb.setLength(0);
            }
            //匹配最后一行
            matcher.appendTail(sb);
            if (!TextUtils.isEmpty(sb.toString())) {
                words.add(sb.toString());
            }
            if (words.size() > 0) {
                for (String word : words) {
                    if (!TextUtils.isEmpty(word)) {
                        boolean emoji = EMOJI_PATTERN.matcher(word).matches();
                        if (emoji) {
                            //将emoji转换为文字
                            content.append(HtmlUtil.htmlFromWithLineFeed(word));
                        } else {
                            content.append(UrlUtils.formatUrlString(word, context));
                        }
                    }
                }
            }
            helper.setText(R.id.tv_dynamic_detail_comment_content, content);
        }
        //链接可点击
        TextView textView = helper.getView(R.id.tv_dynamic_detail_comment_content);
        // Set on every bind, after the text, so a reused row always has the listener together with
        // its current content.
        textView.setOnTouchListener(MyLinkMovementMethod.getInstance());
        /**
         * 设置头像
         */
        if (!StringUtil.isEmpty(item.getCommenterPhoto())) {
            String photo = StringUtil.urlStr2HttpUrlStr(item.getCommenterPhoto());
            Picasso.get()
                    .load(photo)
                    .placeholder(R.drawable.bg_placeholder_loading)
                    .error(R.drawable.bg_placeholder_load_fail)
                    .into((ImageView) helper.getView(R.id.iv_dynamic_detail_comment_head));
        } else {
            ImageView head = helper.getView(R.id.iv_dynamic_detail_comment_head);
            // Cancelling first matters for reused rows: a load still pending for the previous item
            // would otherwise finish later and replace the default head shown for this one.
            Picasso.get().cancelRequest(head);
            head.setImageResource(R.drawable.icon_head_bg);
        }
    }
}
