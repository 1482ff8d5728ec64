/*
 * Shows one card per GradeModel in a RecyclerView, filling each inflated item_grade_list row with
 * a tag, an optional date divider, a sender or receiver line, the subjects, the send time and an
 * action button. The list is kept by reference, so getItemCount and binding read whatever it holds
 * at that moment. isTeacher casts the context to XxtBaseActivity and decides both the wording of
 * the sender line and the style and text of the button. A click on the card goes to the listener
 * set through setGradeListAdapterListener, which is looked up at click time, so it may be set
 * after the adapter is built.
 */
package cn.solvitia.grade.ui.gradehome;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.ImageSpanUtil.ImageSpanUtil;
import cn.solvitia.grade.R;
import cn.solvitia.grade.internal.domain.GradeModel;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.List;

public class GradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for inflation, resources and the cast in isTeacher, so it must be an XxtBaseActivity;
     * otherwise the ClassCastException lands in the bind's catch and the row is cleared.
     */
    private Context context;

    /**
     * A null list gives zero items and makes onBindViewHolder return at once.
     */
    private List<GradeModel> gradeModelList;

    /**
     * May stay null; card clicks then do nothing.
     */
    private GradeListAdapterListener gradeListAdapterListener;

    public interface GradeListAdapterListener {
        public void clickGradeItem(GradeModel gradeModel);
    }

    public GradeListAdapter(Context context,List<GradeModel> gradeModelList){
        this.context = context;
        this.gradeModelList = gradeModelList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent is passed so the row gets layout params from it, while attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grade_list, viewGroup, false);
        return new GradeViewHolder(view);
    }

    /**
     * Views are reset in both branches because holders are recycled and would otherwise keep
     * another row's text or visibility. The whole bind runs inside one try, so an exception is
     * printed and the row is cleared and its click handler removed.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        try {
            if(gradeModelList == null) {
                return;
            }
            // An out-of-range position returns without touching the holder, so it keeps whatever
            // the previous bind left in it.
            if(position < 0 || position >= gradeModelList.size()){
                return;
            }
            final GradeModel currentGradeModel = gradeModelList.get(position);
            // The cast holds because onCreateViewHolder only ever creates GradeViewHolder.
            final GradeViewHolder gradeViewHolder = (GradeViewHolder) viewholder;

            //配置tag
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_gll_grade);
            ImageSpanUtil.setImageSpan(context, gradeViewHolder.tvGradeTip, currentGradeModel.getTemplateName(), drawable);

            // Only a flag of exactly 1 shows the divider; 0, 2 or any other value hides it and
            // blanks its text.
            if(1 == currentGradeModel.getShowDateFlag()){
                gradeViewHolder.tvGradeDivideDate.setVisibility(View.VISIBLE);
                gradeViewHolder.tvGradeDivideDate.setText(currentGradeModel.getShowDate());
            }else{
                gradeViewHolder.tvGradeDivideDate.setVisibility(View.GONE);
                gradeViewHolder.tvGradeDivideDate.setText("");
            }

            //配置来自/发送给
            String senderOrReceiverInfo = "";
            // Teachers see the prefix "发送给：" plus the unit name, everyone else "来自：" plus the
            // teacher name; a null name leaves the text empty, and the empty text is still set so
            // a recycled row loses its old line.
            if(isTeacher()){
                if(currentGradeModel.getUnitName() != null) {
                    senderOrReceiverInfo = StringUtil.connectStrings("发送给：", currentGradeModel.getUnitName());
                }
            }else{
                if(currentGradeModel.getTeacherName() != null) {
                    senderOrReceiverInfo = StringUtil.connectStrings("来自：", currentGradeModel.getTeacherName());
                }
            }
            gradeViewHolder.tvGradeSenderOrReceiver.setText(senderOrReceiverInfo);

            //配置科目
            if(currentGradeModel.getSubjects() != null && currentGradeModel.getSubjects().size() > 0){
                gradeViewHolder.tvSubject.setVisibility(View.VISIBLE);

                String subjectInfo = "科目：";
                // The separator is appended after every item except the last, so ["数学", "语文"]
                // becomes "科目：数学、语文".
                for(int i = 0; i < currentGradeModel.getSubjects().size(); i++) {
                    subjectInfo = StringUtil.connectStrings(subjectInfo, currentGradeModel.getSubjects().get(i));
                    if (i < currentGradeModel.getSubjects().size() - 1) {
                        subjectInfo = StringUtil.connectStrings(subjectInfo, "、");
                    }
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(subjectInfo);
                // The span from 0 to 3 covers exactly the three characters of the "科目：" prefix, so
                // only the label is coloured and the subject names keep the default colour.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stress_text)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gradeViewHolder.tvSubject.setText(builder);
            }else{
                gradeViewHolder.tvSubject.setVisibility(View.GONE);
            }

            //配置时间
            String sendTime = "";

            String timeStr = "";

            // A positive sendDate wins; otherwise createDate is used. Either way the number is
            // turned into a string because DateUtil takes the time as text.
            if(currentGradeModel.getSendDate() > 0){
                timeStr = String.valueOf(currentGradeModel.getSendDate());
            }else{
                timeStr = String.valueOf(currentGradeModel.getCreateDate());
            }
            String dateStr = DateUtil.getDateStrBytime(timeStr, "yyyy-MM-dd");
            String timeShow = DateUtil.getDateStrBytime(timeStr, "HH:mm");

            // The day text from getDayFormatText and the HH:mm time are joined with a space to
            // form the shown send time.
            sendTime = DateUtil.getDayFormatText(dateStr,"yyyy-MM-dd");
            sendTime = StringUtil.connectStrings(sendTime," ",timeShow);

            if(!TextUtils.isEmpty(sendTime)){
                // For type 2 the time is wrapped in "将于 … 发送". The span starts at 3, the length of
                // "将于 " including its space, and ends at 3 + sendTime.length(), so only the time
                // is coloured; a 16-character time gives the range 3 to 19.
                if(2 == currentGradeModel.getType()){
                    String hint = "将于 " + sendTime + " 发送";
                    SpannableStringBuilder builder = new SpannableStringBuilder(hint);
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hompage_badge_bg_color)), 3,
                            3 + sendTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    gradeViewHolder.tvGradeSendTime.setText(builder);
                }else{
                    gradeViewHolder.tvGradeSendTime.setText(sendTime);
                }
            }else{
                gradeViewHolder.tvGradeSendTime.setText("");
            }

            //配置 反馈按钮
            gradeViewHolder.tvFeedbackTip.setVisibility(View.VISIBLE);
            QMUIRoundButtonDrawable drawableRound = new QMUIRoundButtonDrawable();
            if(isTeacher()){
                // A teacher's row that already has a send date gets a light green fill with a 0.5
                // dp stroke and "查看分析"; without a send date it gets a solid fill, no stroke, white
                // text and "去发布". Non-teachers always get the solid style with "查看成绩".
                if(currentGradeModel.getSendDate() > 0){
                    drawableRound.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_homework_light_green_bg)));
                    drawableRound.setStroke(DensityUtil.dip2px(context, 0.5f), ContextCompat.getColor(context, R.color.stress_clickable));
                    gradeViewHolder.tvFeedbackTip.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    gradeViewHolder.tvFeedbackTip.setText("查看分析");
                }else{
                    drawableRound.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.stress_clickable)));
                    drawableRound.setStroke(0, ContextCompat.getColor(context, R.color.stress_clickable));
                    gradeViewHolder.tvFeedbackTip.setTextColor(ContextCompat.getColor(context, R.color.white));
                    gradeViewHolder.tvFeedbackTip.setText("去发布");
                }
            }else{
                drawableRound.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.stress_clickable)));
                drawableRound.setStroke(0, ContextCompat.getColor(context, R.color.stress_clickable));
                gradeViewHolder.tvFeedbackTip.setTextColor(ContextCompat.getColor(context, R.color.white));
                gradeViewHolder.tvFeedbackTip.setText("查看成绩");
            }
            gradeViewHolder.tvFeedbackTip.setBackground(drawableRound);

            // The listener is replaced on every bind and captures the final currentGradeModel, so
            // a click reports the model this row was last bound to.
            gradeViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(gradeListAdapterListener != null){
                        gradeListAdapterListener.clickGradeItem(currentGradeModel);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // Checked with instanceof because the exception may come from the cast itself.
            if(viewholder instanceof GradeViewHolder){
                GradeViewHolder gradeViewHolder = (GradeViewHolder) viewholder;
                gradeViewHolder.cardView.setOnClickListener(null);
                gradeViewHolder.tvGradeTip.setText("");
                gradeViewHolder.tvGradeDivideDate.setVisibility(View.GONE);
                gradeViewHolder.tvGradeSenderOrReceiver.setText("");
                gradeViewHolder.tvSubject.setVisibility(View.GONE);
                gradeViewHolder.tvGradeSendTime.setText("");
                gradeViewHolder.tvFeedbackTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return gradeModelList != null ? gradeModelList.size() : 0;
    }

    /**
     * Returns false when there is no user info, so the user-type comparison is only made for a
     * logged-in user.
     */
    private boolean isTeacher() {
        XxtBaseActivity xxtBaseActivity = (XxtBaseActivity)context;
        return xxtBaseActivity.getUserInfo() != null && xxtBaseActivity.getUserType() == UserTypeEnum.TEACHER.getId();
    }

    public void setGradeListAdapterListener(GradeListAdapterListener gradeListAdapterListener) {
        this.gradeListAdapterListener = gradeListAdapterListener;
    }

    /**
     * Looks each view up once, when its row is inflated, so binding does no further view lookups.
     */
    static class GradeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGradeDivideDate;
        private CardView cardView;
        private TextView tvGradeTip;
        private TextView tvGradeSenderOrReceiver;
        private TextView tvSubject;
        private TextView tvGradeSendTime;
        private TextView tvFeedbackTip;
        private TextView tvBadgeView;

        public GradeViewHolder(@NonNull View itemView) {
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
}
