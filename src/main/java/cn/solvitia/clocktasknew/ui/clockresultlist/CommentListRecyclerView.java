/*
 * RecyclerView that shows a comment list through CommentListAdapter, using a layout manager that
 * refuses vertical scrolling. setCommentList is how it is filled. Each call with a non-empty list
 * creates a new adapter and layout manager. A null or empty list leaves whatever adapter was set
 * before untouched.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.content.Context;
import android.util.AttributeSet;

import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.clocktasknew.internal.domain.CommentModel;

import java.util.List;

public class CommentListRecyclerView extends XXTRecyclerView {
    /**
     * Kept from construction and passed to the adapter and layout manager built in setCommentList.
     */
    private Context context;

    public CommentListRecyclerView(Context context) {
        this(context, null);
    }

    public CommentListRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setCommentList(List<CommentModel> commentModelList, boolean isTeacher, CommentListAdapter.OnCommentListAdapterListener onCommentListAdapterListener){
        if(commentModelList != null && commentModelList.size() > 0){
            CommentListAdapter commentListAdapter = new CommentListAdapter(context, commentModelList, isTeacher);
            // canScrollVertically returns false, so the list itself never scrolls vertically.
            XxtLinearLayoutManager xxtLinearLayoutManager = new XxtLinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            this.setLayoutManager(xxtLinearLayoutManager);
            this.setAdapter(commentListAdapter);
            // The listener is attached only when one is given. Without it, long presses are still
            // consumed by teacher rows but report nothing.
            if(onCommentListAdapterListener != null ){
                commentListAdapter.setOnCommentListAdapterListener(onCommentListAdapterListener);
            }
            commentListAdapter.notifyDataSetChanged();
        }
    }

}
