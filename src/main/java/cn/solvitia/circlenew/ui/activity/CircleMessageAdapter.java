/*
 * Binds circle messages (likes and comments) into list rows. The layout is chosen by the item's
 * dynamic type: type 1 uses a text-only layout, while types 2 and 3 share a media layout with a
 * thumbnail. Within each layout, the message type picks which section is shown: 1 shows the like
 * section and 2 shows the comment section. The other section is hidden so that recycled rows do
 * not keep stale content. Thumbnails are loaded with Picasso, with a loading placeholder shown
 * when the item has no thumbnail URL.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.bean.CircleMessage;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.annotation.Nullable;

public class CircleMessageAdapter extends BaseDelegateMultiAdapter<CircleMessage, BaseViewHolder> {

    private Context context;

    public CircleMessageAdapter(Context context, @Nullable List<CircleMessage> data) {
        super(data);
        this.context = context;

        // The view type is the item's dynamic type; a type with no registered layout would have
        // nothing to inflate.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<CircleMessage>() {
            @Override
            public int getItemType(List<? extends CircleMessage> list, int position) {
                return list.get(position).getDynamicType();
            }
        });

        // 动态类型1使用文字布局，2和3使用媒体布局
        getMultiTypeDelegate()
                .addItemType(1, R.layout.item_text_msg_new_system)
                .addItemType(2, R.layout.item_media_msg_new_system)
                .addItemType(3, R.layout.item_media_msg_new_system);

    }

    /**
     * Cases 2 and 3 bind identically because both use the media layout; only case 1 skips the
     * thumbnail.
     */
    @Override
    protected void convert(BaseViewHolder helper, CircleMessage item) {
        // 消息类型：1为点赞，2为评论
        switch (helper.getItemViewType()) {
            case 1: {
                // Each branch shows its own section and hides the other, because a recycled holder
                // may last have shown the opposite message type.
                if (1 == item.getMsgType()) {
                    helper.getView(R.id.rl_praise).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_comment).setVisibility(View.GONE);

                    helper
                            .setText(R.id.tv_creator_name_praise, item.getCreatorName());
                    helper.setText(R.id.iftv_msg_content_praise, R.string.iconfont_good_gululu);
                    // The create date is turned into a string and formatted by
                    // DateUtil.dealCreateDate.
                    helper.setText(R.id.tv_msg_date_praise, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));
                    helper
                            .setText(R.id.tv_dynamic_text_praise, item.getDynamicContentSummary() != null ? item.getDynamicContentSummary().getText() : "");

                } else if (2 == item.getMsgType()) {


                    helper.getView(R.id.rl_comment).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_praise).setVisibility(View.GONE);

                    helper
                            .setText(R.id.tv_creator_name_comment, item.getCreatorName());
                    helper
                            .setText(R.id.tv_msg_content_comment, HtmlUtil.htmlFromWithLineFeed(item.getCommentContent()));
                    helper
                            .setText(R.id.tv_msg_date_comment, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));


                    helper
                            .setText(R.id.tv_dynamic_text_comment, item.getDynamicContentSummary() != null ? item.getDynamicContentSummary().getText() : "");


                }
                break;
            }

            case 2: {

                // Like rows in the media layout also show the first file's thumbnail.
                if (1 == item.getMsgType()) {
                    helper.getView(R.id.rl_praise).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_comment).setVisibility(View.GONE);

                    helper
                            .setText(R.id.tv_creator_name_praise, item.getCreatorName());
                    helper.setText(R.id.iftv_msg_content_praise, R.string.iconfont_good_gululu);
                    helper.setText(R.id.tv_msg_date_praise, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));

                    // 需要展示缩略图
                    if (item.getDynamicContentSummary() != null && item.getDynamicContentSummary().getMediaData() != null && item.getDynamicContentSummary().getMediaData().getFirstFile() != null && !StringUtil.isEmpty(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl())) {

                        // Reached only when the whole chain (summary, media data, first file) is
                        // non-null and the thumb URL is not empty; the URL is then passed through
                        // urlStr2HttpUrlStr before loading.
                        String thumbUrl = StringUtil.urlStr2HttpUrlStr(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl());
                        Picasso
                                .get()
                                .load(thumbUrl)
                                .placeholder(R.drawable.bg_placeholder_loading)
                                .error(R.drawable.bg_placeholder_load_fail)
                                .into((ImageView) helper.getView(R.id.iv_first_thumb_praise));
                    } else {
                        // When there is no thumbnail URL, the loading placeholder is loaded into
                        // the view so that a recycled row does not keep another item's image.
                        Picasso
                                .get()
                                .load(R.drawable.bg_placeholder_loading)
                                .into((ImageView) helper.getView(R.id.iv_first_thumb_praise));
                    }


                } else if (2 == item.getMsgType()) {

                    helper.getView(R.id.rl_comment).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_praise).setVisibility(View.GONE);

                    helper
                            .setText(R.id.tv_creator_name_comment, item.getCreatorName());
                    helper
                            .setText(R.id.tv_msg_content_comment, HtmlUtil.htmlFromWithLineFeed(item.getCommentContent()));
                    helper
                            .setText(R.id.tv_msg_date_comment, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));

                    // 需要展示缩略图
                    if (item.getDynamicContentSummary() != null && item.getDynamicContentSummary().getMediaData() != null && item.getDynamicContentSummary().getMediaData().getFirstFile() != null && !StringUtil.isEmpty(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl())) {
                        // The comment section has its own thumbnail view, iv_first_thumb_comment,
                        // separate from the one in the like section.
                        String thumbUrl = StringUtil.urlStr2HttpUrlStr(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl());
                        Picasso
                                .get()
                                .load(thumbUrl)
                                .placeholder(R.drawable.bg_placeholder_loading)
                                .error(R.drawable.bg_placeholder_load_fail)
                                .into((ImageView) helper.getView(R.id.iv_first_thumb_comment));
                    } else {
                        Picasso
                                .get()
                                .load(R.drawable.bg_placeholder_loading)
                                .into((ImageView) helper.getView(R.id.iv_first_thumb_comment));
                    }
                }

                break;
            }

            // Binds exactly like case 2, because both types share the same layout and view ids.
            case 3: {

                if (1 == item.getMsgType()) {
                    helper.getView(R.id.rl_praise).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_comment).setVisibility(View.GONE);

                    helper
                            .setText(R.id.tv_creator_name_praise, item.getCreatorName());
                    helper.setText(R.id.iftv_msg_content_praise, R.string.iconfont_good_gululu);
                    helper.setText(R.id.tv_msg_date_praise, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));

                    // 需要展示缩略图
                    if (item.getDynamicContentSummary() != null && item.getDynamicContentSummary().getMediaData() != null && item.getDynamicContentSummary().getMediaData().getFirstFile() != null && !StringUtil.isEmpty(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl())) {

                        String thumbUrl = StringUtil.urlStr2HttpUrlStr(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl());

                        Picasso
                                .get()
                                .load(thumbUrl)
                                .placeholder(R.drawable.bg_placeholder_loading)
                                .error(R.drawable.bg_placeholder_load_fail)
                                .into((ImageView) helper.getView(R.id.iv_first_thumb_praise));
                    } else {
                        Picasso
                                .get()
                                .load(R.drawable.bg_placeholder_loading)
                                .into((ImageView) helper.getView(R.id.iv_first_thumb_praise));
                    }


                } else if (2 == item.getMsgType()) {

                    helper.getView(R.id.rl_comment).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_praise).setVisibility(View.GONE);

                    helper
                            .setText(R.id.tv_creator_name_comment, item.getCreatorName());
                    helper
                            .setText(R.id.tv_msg_content_comment, HtmlUtil.htmlFromWithLineFeed(item.getCommentContent()));
                    helper
                            .setText(R.id.tv_msg_date_comment, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));

                    // 需要展示缩略图
                    if (item.getDynamicContentSummary() != null && item.getDynamicContentSummary().getMediaData() != null && item.getDynamicContentSummary().getMediaData().getFirstFile() != null && !StringUtil.isEmpty(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl())) {

                        String thumbUrl = StringUtil.urlStr2HttpUrlStr(item.getDynamicContentSummary().getMediaData().getFirstFile().getThumbUrl());

                        Picasso
                                .get()
                                .load(thumbUrl)
                                .placeholder(R.drawable.bg_placeholder_loading)
                                .error(R.drawable.bg_placeholder_load_fail)
                                .into((ImageView) helper.getView(R.id.iv_first_thumb_comment));
                    } else {
                        Picasso
                                .get()
                                .load(R.drawable.bg_placeholder_loading)
                                .into((ImageView) helper.getView(R.id.iv_first_thumb_comment));
                    }
                }
                break;
            }
            // Unknown dynamic types are left unbound.
            default: {

                break;
            }
        }


    }
}
