/*
 * Shows comments in a RecyclerView, each as the commenter's name plus "：" followed by the comment
 * text, with links formatted by UrlUtils. CommentListRecyclerView creates the adapter with a
 * context, the list and a teacher flag. For teachers, a long press on a row reports the comment id
 * through OnCommentListAdapterListener. For everyone else, rows get a gray background and no
 * long-press handler. The list is held by reference and read at bind time.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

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
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.domain.CommentModel;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, resolve colors and drawables, and format links.
     */
    private Context context;
    private List<CommentModel> commentModelList;
    /**
     * Fixed for the adapter's life; it decides whether rows react to long presses and which
     * background they get.
     */
    private boolean isTeacher;
    private CommentListAdapter.OnCommentListAdapterListener onCommentListAdapterListener;

    public CommentListAdapter() {

    }

    public CommentListAdapter(Context context, List<CommentModel> commentModelList, boolean isTeacher) {
        this.context = context;
        this.commentModelList = commentModelList;
        this.isTeacher = isTeacher;
    }

    public void setOnCommentListAdapterListener(CommentListAdapter.OnCommentListAdapterListener onCommentListAdapterListener) {
        this.onCommentListAdapterListener = onCommentListAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_list_new_system, parent, false);
        CommentViewHolder holder = new CommentViewHolder(view);
        return holder;
    }


    /**
     * The bounds check skips positions outside the list. Any exception while binding is printed,
     * and the row keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (commentModelList != null && commentModelList.size() > 0) {
                if (position < 0 || position >= commentModelList.size()) {
                    return;
                }
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                final CommentModel commentModel = commentModelList.get(position);
                // For a user named "Li" the prefix is "Li：", three characters long, and the color
                // span below covers exactly [0, 3). The appended comment keeps its own link
                // styling.
                String zyxm = commentModel.getUserName() + "：";
                String commentString = commentModel.getCommentContent();
                SpannableStringBuilder zyxmSb = new SpannableStringBuilder(zyxm);
                if(!TextUtils.isEmpty(commentString)){
                    commentViewHolder.tvCommentContent.setVisibility(View.VISIBLE);
                    // formatUrlString turns URLs in the text into clickable spans before they are
                    // appended.
                    zyxmSb.append(UrlUtils.formatUrlString(commentString, context));
                    ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.normal_divider_block_text));
                    // INCLUSIVE_EXCLUSIVE means text inserted at the start of the name would take
                    // the color, but text after the "：" would not.
                    zyxmSb.setSpan(blackSpan, 0, zyxm.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    commentViewHolder.tvCommentContent.setText(zyxmSb);
                    // MyLinkMovementMethod as a touch listener lets the formatted links respond to
                    // taps inside the TextView.
                    commentViewHolder.tvCommentContent.setOnTouchListener(MyLinkMovementMethod.getInstance());
                    if (isTeacher) {
                        // Returning true consumes the long press even when no listener is set, so
                        // nothing else handles it.
                        commentViewHolder.llCommentRoot.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if(onCommentListAdapterListener != null){
                                    onCommentListAdapterListener.clickCommentItem(commentModel.getCommentId(), v);
                                }
                                return true;
                            }
                        });
                        // The touchable background gives teachers visual feedback for the long
                        // press.
                        commentViewHolder.llCommentRoot.setBackground(ContextCompat.getDrawable(context,R.drawable.touchable_background_white));
                    } else {
                        commentViewHolder.llCommentRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.color_homework_gray_bg));
                    }
                }else{
                    // Empty comments hide the text and clear the long-press handler. Holders are
                    // reused, so a handler left from an earlier row would otherwise stay active.
                    commentViewHolder.tvCommentContent.setVisibility(View.GONE);
                    commentViewHolder.llCommentRoot.setOnLongClickListener(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return commentModelList == null ? 0 : commentModelList.size();
    }

    /**
     * Looks up the row's root layout and its text view once, when the holder is created.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llCommentRoot;
        private TextView tvCommentContent;

        public CommentViewHolder(View view) {
            super(view);
            llCommentRoot = view.findViewById(R.id.ll_comment_root);
            tvCommentContent = view.findViewById(R.id.tv_comment_content);
        }
    }

    /**
     * Receives the id of the long-pressed comment and the row view that was pressed.
     */
    public interface OnCommentListAdapterListener{
        void clickCommentItem(long commentId, View view);
    }
}
