/*
 * Binds HomeworkCommentModel rows into item_homework_comment_new views for a RecyclerView. The
 * list is held by reference, so its owner changes it in place and then calls notifyDataSetChanged,
 * as HomeworkNewListDetailActivity does. Each row shows the author, the creation time formatted as
 * yyyy-MM-dd HH:mm and the text. The rating bar appears only for a teacher and a level above zero.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.domain.HomeworkCommentModel;

import java.util.List;

/**
 * Comments on a submission: author, time, rating and text. Teachers also see the rating stars of
 * their own comments; other readers see the text only.
 */
public class HomeworkCommentListAdapter extends RecyclerView.Adapter<HomeworkCommentListAdapter.ViewHolder> {
    private Context context;
    private List<HomeworkCommentModel> commentList;
    /**
     * Set once at construction; it decides the rating bar's visibility for every row.
     */
    private boolean isTeacher;

    public HomeworkCommentListAdapter(Context context, List<HomeworkCommentModel> commentList, boolean isTeacher) {
        this.context = context;
        this.commentList = commentList;
        this.isTeacher = isTeacher;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homework_comment_new, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeworkCommentModel comment = commentList.get(position);
        holder.tvCommentName.setText(comment.getUserName());
        // The long timestamp is turned into a string before DateUtil formats it.
        holder.tvCommentDate.setText(DateUtil.getDateStrBytime(String.valueOf(comment.getCreateDate()), "yyyy-MM-dd HH:mm"));
        holder.tvCommentContent.setText(comment.getContent());
        // Example: a teacher viewing a comment with level 0 sees no stars, while level 3 shows
        // three.
        holder.rbCommentLevel.setVisibility(isTeacher && comment.getLevel() > 0 ? View.VISIBLE : View.GONE);
        // The rating is set even when the bar is hidden, so a recycled holder never keeps an
        // earlier row's value.
        holder.rbCommentLevel.setRating(comment.getLevel());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return commentList == null ? 0 : commentList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCommentName;
        TextView tvCommentDate;
        TextView tvCommentContent;
        RatingBar rbCommentLevel;

        ViewHolder(View itemView) {
            super(itemView);
            tvCommentName = itemView.findViewById(R.id.tv_comment_name);
            tvCommentDate = itemView.findViewById(R.id.tv_comment_date);
            tvCommentContent = itemView.findViewById(R.id.tv_comment_content);
            rbCommentLevel = itemView.findViewById(R.id.rb_comment_level);
        }
    }
}
