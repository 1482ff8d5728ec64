/*
 * Binds circle notification rows into a RecyclerView list, picking a layout from each item's
 * dynamic type and then filling either a praise block or a comment block according to its message
 * type. The constructor registers a delegate that maps dynamic types 1, 2 and 3 to layouts, and
 * convert later switches on the resulting view type. Text rows show the summary text of the post
 * the message refers to, while media rows show that post's first thumbnail. Avatar and thumbnail
 * images are loaded with Picasso, with a default head drawable as placeholder, error image and
 * fallback.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.bean.CircleMessage;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The list type is CircleMessage and holders are the library's BaseViewHolder; the data list may
 * be null.
 */
public class CircleMessageAdapter extends BaseDelegateMultiAdapter<CircleMessage, BaseViewHolder> {

    private Context mContext;

    public CircleMessageAdapter(Context context, @Nullable List<CircleMessage> data) {
        super(data);
        mContext = context;
        // The view type of each row is read straight from the item's dynamic type, so the same
        // number drives both layout choice and the switch in convert.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<CircleMessage>() {
            @Override
            public int getItemType(List<? extends CircleMessage> list, int position) {
                return list.get(position).getDynamicType();
            }
        });
        // Only 1, 2 and 3 have layouts here; types 2 and 3 share item_media_msg, which is why
        // convert handles them in one branch.
        getMultiTypeDelegate()
                .addItemType(1, R.layout.item_text_msg)
                .addItemType(2, R.layout.item_media_msg)
                .addItemType(3, R.layout.item_media_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleMessage item) {
        // The holder's view type equals the item's dynamic type through the delegate registered in
        // the constructor.
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                // msgType 1 fills the praise block and msgType 2 the comment block; each branch
                // shows its own block and hides the other, since a recycled holder may still have
                // the other block visible. Any other msgType leaves the holder as it was.
                if (1 == item.getMsgType()) {
                    helper.getView(R.id.rl_praise).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_comment).setVisibility(View.GONE);

                    helper.setText(R.id.tv_creator_name_praise, item.getCreatorName());
                    // The praise row shows an icon-font string in place of message text.
                    helper.setText(R.id.iftv_msg_content_praise, R.string.iconfont_praise);
                    // The summary text falls back to null when the item has no dynamic content
                    // summary, so the row does not keep an earlier row's text.
                    helper.setText(R.id.tv_msg_date_praise, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())))
                            .setText(R.id.tv_dynamic_text_praise, item.getDynamicContentSummary() != null
                                    ? item.getDynamicContentSummary().getText() : null);

                    // With a photo path, the path is converted by urlStr2HttpUrlStr and loaded
                    // with the default head drawable as placeholder and error image. With none,
                    // that drawable is loaded directly so a recycled ImageView shows no earlier
                    // avatar.
                    if (!StringUtil.isEmpty(item.getCreatorPhoto())) {
                        String url = StringUtil.urlStr2HttpUrlStr(item.getCreatorPhoto());
                        Picasso.get()
                                .load(url)
                                .placeholder(R.drawable.icon_head_bg)
                                .error(R.drawable.icon_head_bg)
                                .into((ImageView) helper.getView(R.id.iv_creator_head_praise));
                    } else {
                        Picasso.get().load(R.drawable.icon_head_bg).into((ImageView) helper.getView(R.id.iv_creator_head_praise));
                    }


                } else if (2 == item.getMsgType()) {
                    helper.getView(R.id.rl_comment).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_praise).setVisibility(View.GONE);

                    helper.setText(R.id.tv_creator_name_comment, item.getCreatorName());
                    // Comment text goes through HtmlUtil.htmlFromWithLineFeed instead of being set
                    // as plain text.
                    helper.setText(R.id.tv_msg_content_comment, HtmlUtil.htmlFromWithLineFeed(item.getCommentContent()));
                    helper.setText(R.id.tv_msg_date_comment, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())))
                            .setText(R.id.tv_dynamic_text_comment, item.getDynamicContentSummary() != null
                                    ? item.getDynamicContentSummary().getText() : null);

                    if (!StringUtil.isEmpty(item.getCreatorPhoto())) {
                        String url = StringUtil.urlStr2HttpUrlStr(item.getCreatorPhoto());
                        Picasso.get()
                                .load(url)
                                .placeholder(R.drawable.icon_head_bg)
                                .error(R.drawable.icon_head_bg)
                                .into((ImageView) helper.getView(R.id.iv_creator_head_comment));
                    } else {
                        Picasso.get().load(R.drawable.icon_head_bg).into((ImageView) helper.getView(R.id.iv_creator_head_comment));
                    }
                }
                break;
            // Media rows bind the same name, content and date fields as text rows but no summary
            // text; the first media file's thumbnail takes its place.
            case 2:
            case 3:
                if (1 == item.getMsgType()) {
                    helper.getView(R.id.rl_praise).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_comment).setVisibility(View.GONE);

                    helper.setText(R.id.tv_creator_name_praise, item.getCreatorName());
                    helper.setText(R.id.iftv_msg_content_praise, R.string.iconfont_praise);
                    helper.setText(R.id.tv_msg_date_praise, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));

                    if (!StringUtil.isEmpty(item.getCreatorPhoto())) {
                        String url = StringUtil.urlStr2HttpUrlStr(item.getCreatorPhoto());
                        Picasso.get()
                                .load(url)
                                .placeholder(R.drawable.icon_head_bg)
                                .error(R.drawable.icon_head_bg)
                                .into((ImageView) helper.getView(R.id.iv_creator_head_praise));
                    } else {
                        Picasso.get().load(R.drawable.icon_head_bg).into((ImageView) helper.getView(R.id.iv_creator_head_praise));
                    }

                    // Every link from summary to media data to first file must be non-null and the
                    // thumb URL non-empty before a load is attempted. Example: a praise on a post
                    // whose summary has no media data shows icon_head_bg in iv_first_thumb_praise.
                    if (item.getDynamicContentSummary() != null
                            && item.getDynamicContentSummary().getMediaData() != null
                            && item.getDynamicContentSummary().getMediaData().getFirstFile() != null
                            && !StringUtil.isEmpty(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl())) {
                        String url = StringUtil.urlStr2HttpUrlStr(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl());
                        Picasso.get()
                                .load(url)
                                .placeholder(R.drawable.icon_head_bg)
                                .error(R.drawable.icon_head_bg)
                                .into((ImageView) helper.getView(R.id.iv_first_thumb_praise));

                    } else {
                        Picasso.get().load(R.drawable.icon_head_bg).into((ImageView) helper.getView(R.id.iv_first_thumb_praise));
                    }
                } else if (2 == item.getMsgType()) {
                    // Example: dynamic type 3 with msgType 2 inflates item_media_msg, shows
                    // rl_comment and fills tv_msg_content_comment and iv_first_thumb_comment.
                    helper.getView(R.id.rl_comment).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_praise).setVisibility(View.GONE);

                    helper.setText(R.id.tv_creator_name_comment, item.getCreatorName());
                    helper.setText(R.id.tv_msg_content_comment, HtmlUtil.htmlFromWithLineFeed(item.getCommentContent()));
                    helper.setText(R.id.tv_msg_date_comment, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));

                    if (!StringUtil.isEmpty(item.getCreatorPhoto())) {
                        String url = StringUtil.urlStr2HttpUrlStr(item.getCreatorPhoto());
                        Picasso.get()
                                .load(url)
                                .placeholder(R.drawable.icon_head_bg)
                                .error(R.drawable.icon_head_bg)
                                .into((ImageView) helper.getView(R.id.iv_creator_head_comment));
                    } else {
                        Picasso.get().load(R.drawable.icon_head_bg).into((ImageView) helper.getView(R.id.iv_creator_head_comment));
                    }

                    if (item.getDynamicContentSummary() != null
                            && item.getDynamicContentSummary().getMediaData() != null
                            && item.getDynamicContentSummary().getMediaData().getFirstFile() != null
                            && !StringUtil.isEmpty(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl())) {
                        String url = StringUtil.urlStr2HttpUrlStr(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl());
                        Picasso.get()
                                .load(url)
                                .placeholder(R.drawable.icon_head_bg)
                                .error(R.drawable.icon_head_bg)
                                .into((ImageView) helper.getView(R.id.iv_first_thumb_comment));
                    } else {
                        Picasso.get().load(R.drawable.icon_head_bg).into((ImageView) helper.getView(R.id.iv_first_thumb_comment));
                    }
                }
                break;
            // Dynamic types with no registered layout bind nothing.
            default:
                break;
        }
    }

}
