/*
 * RecyclerView adapter that shows each CommentModel as one row, "userName：content". The name
 * prefix is colored, and the content is passed through UrlUtils.formatUrlString. When isTeacher is
 * true, long-pressing a row sends the comment id and the pressed view to
 * OnCommentListAdapterListener. The list is the one passed to the constructor, and getItemCount
 * reads its size on each call.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.urlutil.UrlUtils;
import cn.solvitia.base.commons.widget.MyLinkMovementMethod;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.domain.CommentModel;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;

    private List<CommentModel> commentModelList;

    /**
     * Decides, per bound row, whether the row root gets a long-press listener and a touchable
     * background or just a plain white one.
     */
    private boolean isTeacher;
    private OnCommentListAdapterListener onCommentListAdapterListener;

    /**
     * Receives the id of the long-pressed comment and the row root view that was pressed.
     */
    public interface OnCommentListAdapterListener {
        void clickCommentItem(long commentId, View clickView);
    }

    public void setOnCommentListAdapterListener(OnCommentListAdapterListener onCommentListAdapterListener) {
        this.onCommentListAdapterListener = onCommentListAdapterListener;
    }

    /**
     * Leaves the context and list null. getItemCount then returns 0, so no rows are bound.
     */
    public CommentListAdapter() {
    }

    public CommentListAdapter(Context context, List<CommentModel> commentModelList, boolean isTeacher) {
        this.context = context;
        this.commentModelList = commentModelList;
        this.isTeacher = isTeacher;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Bounds check, so a stale position or an empty list leaves the holder untouched
            // instead of throwing.
            if (commentModelList != null && commentModelList.size() > 0
                    && position >= 0 && position < commentModelList.size()) {
                CommentViewHolder commentHolder = (CommentViewHolder) holder;

                final CommentModel commentModel = commentModelList.get(position);

                // The name prefix ends with a full-width colon. For the name "ab", the prefix
                // "ab：" is 3 characters long, and the color span below covers characters 0 to 3,
                // leaving the content uncolored.
                String soureComment = commentModel.getUserName() + "：";
                String commentContent = commentModel.getCommentContent();

                SpannableStringBuilder spannableString = new SpannableStringBuilder(soureComment);
                // An empty or null content hides the text view and skips the text, listener and
                // background setup for that row.
                if (!TextUtils.isEmpty(commentContent)) {
                    commentHolder.tvCommentContent.setVisibility(View.VISIBLE);
                    spannableString.append(UrlUtils.formatUrlString(commentContent, context));
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.normal_divider_block_text)), 0, soureComment.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    commentHolder.tvCommentContent.setText(spannableString);
                    // Touches on the text go through the shared MyLinkMovementMethod instance.
                    commentHolder.tvCommentContent.setOnTouchListener(MyLinkMovementMethod.getInstance());

                    if (isTeacher) {
                        commentHolder.llCommentRoot.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // With no listener set, the long press still returns true and so
                                // is consumed.
                                if (onCommentListAdapterListener != null) {
                                    onCommentListAdapterListener.clickCommentItem(commentModel.getCommentId(), v);
                                }
                                return true;
                            }
                        });
                        // Teachers get a touchable background to show that the row reacts to a
                        // long press. Other users get plain white.
                        commentHolder.llCommentRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.touchable_background_white));
                    } else {
                        commentHolder.llCommentRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    }
                } else {
                    commentHolder.tvCommentContent.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while binding is printed, and the row keeps whatever was set before the
            // failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return commentModelList == null ? 0 : commentModelList.size();
    }


    /**
     * Caches the row root and content text view, so binding does not look them up again.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llCommentRoot;
        private TextView tvCommentContent;

        public CommentViewHolder(View itemView) {
            super(itemView);
            llCommentRoot = itemView.findViewById(R.id.ll_comment_root);
            tvCommentContent = itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
