/*
 * Shows one NoticeModel in a dialog with no title bar that does not close on an outside tap. The
 * static bindNotice fills the layout's title, text and two buttons and is used by other code too.
 * Callers set the notice and listener with the chained setters before the dialog is first shown,
 * because onCreate reads them. Both buttons dismiss, and the dismiss listener marks the notice
 * read through NoticeTask before telling the listener, so every way of closing marks it.
 */
package cn.solvitia.notice.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.solvitia.notice.R;
import cn.solvitia.notice.internal.data.remote.NoticeTask;

import java.io.Serializable;

/**
 * Popup for a notice sent to the user: title, text and a "view details" button. The notice is
 * marked read once the user looks at it or closes it.
 */
public class XXTNoticeDialog extends Dialog {

    /**
     * Read in onCreate and in the dismiss listener; a null model leaves the texts as the layout
     * has them and hides the details button.
     */
    private NoticeModel noticeModel;
    private OnXxtNoticeDialogBtnClickListener listener;

    public XXTNoticeDialog(Context context) {
        super(context);
    }

    public interface OnXxtNoticeDialogBtnClickListener {
        void onLookDetail(NoticeModel detailModel);

        void onDlgDismiss();
    }

    /**
     * Must be set before the first show, since onCreate binds the views only once.
     */
    public XXTNoticeDialog setNoticeInfo(NoticeModel noticeModel) {
        this.noticeModel = noticeModel;
        return this;
    }

    public XXTNoticeDialog setOnXxtNoticeDialogBtnClickListener(OnXxtNoticeDialogBtnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_xxt_notice);
        if (getWindow() != null) {
            // The window's own background is made transparent so only the layout's drawing shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        bindNotice(findViewById(R.id.ll_notice_root), noticeModel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also runs the dismiss listener, so a notice opened for details
                // is marked read too.
                dismiss();
                if (listener != null) {
                    listener.onLookDetail(noticeModel);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Set in onCreate so that closing by either button or by the back key marks the notice
        // read.
        setOnDismissListener(dialog -> {
            if (noticeModel != null) {
                new NoticeTask(getContext()).setNoticeRead(noticeModel.getNoticeId());
            }
            if (listener != null) {
                listener.onDlgDismiss();
            }
        });
    }

    /**
     * Fills the notice views of dialog_xxt_notice; shared with XXTNoticeDialogActivity.
     */
    static void bindNotice(View root, NoticeModel model, View.OnClickListener onLookDetail, View.OnClickListener onClose) {
        TextView tvTitle = root.findViewById(R.id.tv_notice_title);
        TextView tvContent = root.findViewById(R.id.tv_notice_content);
        TextView tvLookDetail = root.findViewById(R.id.tv_notice_look_detail);
        TextView tvClose = root.findViewById(R.id.tv_notice_close);
        if (model != null) {
            tvTitle.setText(model.getTitle());
            tvContent.setText(model.getContent());
        }
        // Details is shown only with a model and a non-empty pageUrl; e.g. a notice whose pageUrl
        // is empty shows just Close.
        tvLookDetail.setVisibility(model == null || TextUtils.isEmpty(model.getPageUrl()) ? View.GONE : View.VISIBLE);
        tvLookDetail.setOnClickListener(onLookDetail);
        tvClose.setOnClickListener(onClose);
    }

    /**
     * One notice. noticeType 1 opens pageUrl in the web view, 3 as a uni mini program.
     */
    public static class NoticeModel implements Serializable {
        private int noticeId;
        private int noticeType;
        private String title;
        private String content;
        private String pageUrl;

        public int getNoticeId() {
            return noticeId;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        @Override
        public String toString() {
            return "NoticeModel{" +
                    "noticeId=" + noticeId +
                    ", noticeType=" + noticeType +
                    ", title='" + title + '\'' +
                    ", pageUrl='" + pageUrl + '\'' +
                    '}';
        }
    }
}
