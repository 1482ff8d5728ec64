/*
 * Binds a list of GradeModel items to RecyclerView rows. Each row is a card showing the exam name,
 * an optional date divider, a sender or recipient line, the subjects, the send time and an action
 * label. The viewer's role, read from the hosting XxtBaseActivity, picks the recipient-or-sender
 * line and the action label's text and colors. Taps on a card go to the GradeListAdapterListener
 * set through setGradeListAdapterListener. The adapter keeps the caller's list object itself
 * rather than a copy.
 */
package cn.solvitia.gradenew.ui.gradehome;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.ImageSpanUtil.ImageSpanUtil;
import cn.solvitia.gradenew.R;
import cn.solvitia.gradenew.internal.domain.ClassModel;
import cn.solvitia.gradenew.internal.domain.GradeModel;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.List;

public class GradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an XxtBaseActivity, because isTeacher casts it without checking.
     */
    private Context context;
    private List<GradeModel> gradeModelList;

    /**
     * May stay null, in which case card taps do nothing.
     */
    private GradeListAdapterListener gradeListAdapterListener;

    public GradeListAdapter(Context context, List<GradeModel> gradeModelList) {

        this.context = context;
        this.gradeModelList = gradeModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates the same row layout; attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new GradeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grade_list, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception while binding is caught and printed. A failing model then leaves the row
        // partly filled, possibly with values from the item the view showed before recycling.
        try {
            // A null list or an out-of-range position returns early and leaves the holder
            // untouched.
            if (gradeModelList == null || position < 0 || position >= gradeModelList.size()) {
                return;
            }

            GradeModel gradeModel = gradeModelList.get(position);
            GradeViewHolder gradeViewHolder = (GradeViewHolder) holder;

            Drawable drawableGradeTip = ContextCompat.getDrawable(context, R.drawable.bg_gll_grade);
            ImageSpanUtil.setImageSpan(context, gradeViewHolder.tvGradeTip, gradeModel.getExamName(), drawableGradeTip);

            // Only a flag of exactly 1 shows the divider; the text is cleared when hidden so a
            // recycled row keeps no old date.
            if (1 == gradeModel.getShowDateFlag()) {
                gradeViewHolder.tvGradeDivideDate.setVisibility(View.VISIBLE);
                gradeViewHolder.tvGradeDivideDate.setText(gradeModel.getShowDate());
            } else {
                gradeViewHolder.tvGradeDivideDate.setVisibility(View.GONE);
                gradeViewHolder.tvGradeDivideDate.setText("");
            }

            String senderOrReceiver = "";
            // Teachers, and any user who created this grade, see the recipient classes. Others see
            // the creator's name, or an empty line when that name is null.
            if (isTeacher() || gradeModel.isCreatorFlag()) {

                senderOrReceiver = "发送给：" + sendClassTip(gradeModel);

            } else {

                if (gradeModel.getCreatorName() != null) {
                    senderOrReceiver = StringUtil.connectStrings("来自：", gradeModel.getCreatorName());
                }
            }
            gradeViewHolder.tvGradeSenderOrReceiver.setText(senderOrReceiver);

            // Subjects are joined with 、 after the prefix, e.g. [Math, English] gives
            // 科目：Math、English. The span 0..3 colors exactly the three characters of 科目：.
            if (gradeModel.getSubjects() != null && gradeModel.getSubjects().size() > 0) {
                gradeViewHolder.tvSubject.setVisibility(View.VISIBLE);
                String str = "科目：";
                for (int i = 0; i < gradeModel.getSubjects().size(); i++) {
                    str = StringUtil.connectStrings(str, gradeModel.getSubjects().get(i));
                    if (i < gradeModel.getSubjects().size() - 1) {
                        str = StringUtil.connectStrings(str, "、");
                    }
                }

                SpannableStringBuilder textBuilder = new SpannableStringBuilder(str);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stress_text));
                textBuilder.setSpan(foregroundColorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gradeViewHolder.tvSubject.setText(textBuilder);

            } else {

                gradeViewHolder.tvSubject.setVisibility(View.GONE);
            }

            String strDateTime;

            // A positive sendDate is used, otherwise createDate. The value is formatted once as
            // yyyy-MM-dd, passed through getDayFormatText, and once as HH:mm, then the two parts
            // are joined with a space.
            if (gradeModel.getSendDate() > 0) {
                strDateTime = String.valueOf(gradeModel.getSendDate());
            } else {

                strDateTime = String.valueOf(gradeModel.getCreateDate());
            }
            String strDate = DateUtil.getDateStrBytime(strDateTime, "yyyy-MM-dd");
            strDate = DateUtil.getDayFormatText(strDate, "yyyy-MM-dd");
            String strTime = DateUtil.getDateStrBytime(strDateTime, "HH:mm");
            String strDateTimeResult = StringUtil.connectStrings(strDate, " ", strTime);

            if (!TextUtils.isEmpty(strDateTimeResult)) {

                // Status 5 puts the time inside a sentence. 将于 plus its space is three characters,
                // so the span 3..length+3 colors just the date-time; a 16-character result is
                // colored from 3 to 19.
                if (5 == gradeModel.getExamStatus()) {
                    String str = "将于 " + strDateTimeResult + " 发送";
                    SpannableStringBuilder textBuilder = new SpannableStringBuilder(str);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hompage_badge_bg_color));
                    textBuilder.setSpan(foregroundColorSpan, 3, strDateTimeResult.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    gradeViewHolder.tvGradeSendTime.setText(textBuilder);

                } else {

                    gradeViewHolder.tvGradeSendTime.setText(strDateTimeResult);
                }
            } else {

                gradeViewHolder.tvGradeSendTime.setText("");
            }

            // A new round drawable is built on every bind. Its colors and the label depend on the
            // role and on whether sendDate is positive.
            gradeViewHolder.tvFeedbackTip.setVisibility(View.VISIBLE);
            QMUIRoundButtonDrawable mQMUIRoundButtonDrawable = new QMUIRoundButtonDrawable();

            if (isTeacher()) {
                // For teachers a positive sendDate selects the outlined light-green style with the
                // analysis label. Zero or below selects the filled style with the publish label.
                if (gradeModel.getSendDate() > 0) {

                    mQMUIRoundButtonDrawable.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_homework_light_green_bg)));
                    mQMUIRoundButtonDrawable.setStroke(DensityUtil.dip2px(context, 0.5f), ContextCompat.getColor(context, R.color.stress_clickable));

                    gradeViewHolder.tvFeedbackTip.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    gradeViewHolder.tvFeedbackTip.setText("查看分析");

                } else {

                    mQMUIRoundButtonDrawable.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.stress_clickable)));
                    mQMUIRoundButtonDrawable.setStroke(0, ContextCompat.getColor(context, R.color.stress_clickable));

                    gradeViewHolder.tvFeedbackTip.setTextColor(ContextCompat.getColor(context, R.color.white));
                    gradeViewHolder.tvFeedbackTip.setText("去发布");
                }

            } else {

                mQMUIRoundButtonDrawable.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.stress_clickable)));
                mQMUIRoundButtonDrawable.setStroke(0, ContextCompat.getColor(context, R.color.stress_clickable));

                gradeViewHolder.tvFeedbackTip.setTextColor(ContextCompat.getColor(context, R.color.white));
                gradeViewHolder.tvFeedbackTip.setText("查看成绩");
            }

            gradeViewHolder.tvFeedbackTip.setBackground(mQMUIRoundButtonDrawable);

            // A fresh handler is set on every bind and captures this row's gradeModel, so a tap
            // reports the model most recently bound to the card.
            gradeViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != gradeListAdapterListener) {
                        gradeListAdapterListener.clickGradeItem(gradeModel);
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return gradeModelList != null ? gradeModelList.size() : 0;
    }

    /**
     * True only when the host activity has user info and its user type equals the teacher id. If
     * context is not an XxtBaseActivity the cast throws, and inside onBindViewHolder that
     * exception is caught.
     */
    private boolean isTeacher() {

        return ((XxtBaseActivity) context).getUserInfo() != null
                && ((XxtBaseActivity) context).getUserType() == UserTypeEnum.TEACHER.getId();
    }

    /**
     * 发送对象文案提示
     */
    private String sendClassTip(GradeModel gradeModel) {

        // More than three classes collapse to a count, e.g. 5 classes give 5个班级. Three or fewer
        // list each class name followed by a space, so the text ends in a space and an empty list
        // yields an empty string. A null class list throws NullPointerException.
        StringBuilder stringBuilder = new StringBuilder();
        List<ClassModel> classModelList = gradeModel.getClassList();

        if (classModelList.size() > 3) {
            stringBuilder = new StringBuilder(classModelList.size() + "个班级");
        } else {

            for (ClassModel classModel : classModelList) {
                stringBuilder.append(classModel.getClassName()).append(" ");
            }
        }

        return stringBuilder.toString();

    }

    /**
     * Looks up the row's views once per inflated row so that binding does not repeat findViewById.
     */
    static class GradeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGradeDivideDate, tvGradeTip, tvGradeSenderOrReceiver, tvSubject, tvGradeSendTime, tvFeedbackTip;
        private TextView tvBadgeView;
        private CardView cardView;

        public GradeViewHolder(View itemView) {
            super(itemView);

            tvGradeDivideDate = itemView.findViewById(R.id.tv_grade_divide_date);
            cardView = itemView.findViewById(R.id.card_view);
            tvGradeTip = itemView.findViewById(R.id.tv_grade_tip);
            tvGradeSenderOrReceiver = itemView.findViewById(R.id.tv_grade_sender_or_receiver);
            tvSubject = itemView.findViewById(R.id.tv_subject);
            tvGradeSendTime = itemView.findViewById(R.id.tv_grade_send_time);
            tvFeedbackTip = itemView.findViewById(R.id.tv_feedback_tip);
            tvBadgeView = itemView.findViewById(R.id.tv_badge_view);
        }
    }

    /**
     * Replaces any earlier listener, and rows already bound use it too, because their handlers
     * read this field at tap time.
     */
    public void setGradeListAdapterListener(GradeListAdapterListener gradeListAdapterListener) {
        this.gradeListAdapterListener = gradeListAdapterListener;
    }

    public interface GradeListAdapterListener {

        /**
         * Receives the model of the tapped card.
         */
        void clickGradeItem(GradeModel gradeModel);
    }
}
