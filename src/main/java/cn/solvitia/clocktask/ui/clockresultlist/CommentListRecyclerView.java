/*
 * XXTRecyclerView that shows a comment list. Each setCommentList call builds a new
 * CommentListAdapter and a linear layout manager with vertical scrolling turned off.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.content.Context;
import android.util.AttributeSet;

import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.clocktask.internal.domain.CommentModel;

import java.util.List;

public class CommentListRecyclerView extends XXTRecyclerView {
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

    /**
     * Replaces any earlier adapter and layout manager on each call. canScrollVertically returning
     * false stops this view from scrolling its rows itself. A null listener is skipped, so long
     * presses then reach no one.
     */
    public void setCommentList(List<CommentModel> commentModelList, boolean isTeacher, CommentListAdapter.OnCommentListAdapterListener onCommentListAdapterListener) {
        final CommentListAdapter commentListAdapter = new CommentListAdapter(context, commentModelList, isTeacher);

        setLayoutManager(new XxtLinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        setAdapter(commentListAdapter);

        if (onCommentListAdapterListener != null) {
            commentListAdapter.setOnCommentListAdapterListener(onCommentListAdapterListener);
        }

        // Asks the new adapter to redraw all rows from the list that was passed in.
        commentListAdapter.notifyDataSetChanged();
    }
}
