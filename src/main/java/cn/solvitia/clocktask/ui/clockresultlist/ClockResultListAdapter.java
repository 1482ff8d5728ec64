/*
 * Shows clock results as RecyclerView rows. Each row is built from one ClockResultModel into a
 * MultiMediaMessageView, plus an excellent mark, teacher buttons and a comment list. The isTeacher
 * flag given at construction decides which controls appear and which taps are passed on. Taps go
 * to an OnClockResultListAdapterListener set through its setter and are ignored while it is null.
 * The list is held by reference, so changes made to it elsewhere show up in getItemCount and
 * binding.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.FileInfo;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.domain.ClockResultModel;
import cn.solvitia.commons.widget.MultiMediaMessageView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ClockResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   private Context context;
   private List<ClockResultModel> clockResultModelList;
   private boolean isTeacher; //true:老师，false:学生，家长
   /**
    * Null until set. Every tap handler checks it before calling.
    */
   private OnClockResultListAdapterListener onClockResultListAdapterListener;

   /**
    * Leaves every field unset. getItemCount then returns 0 for the null list.
    */
   public ClockResultListAdapter() {

   }

   public ClockResultListAdapter(Context context
           , List<ClockResultModel> clockResultModelList
           , boolean isTeacher) {
       this.context = context;
       this.clockResultModelList = clockResultModelList;
       this.isTeacher = isTeacher;
   }

   public void setOnClockResultListAdapterListener(OnClockResultListAdapterListener onClockResultListAdapterListener) {
       this.onClockResultListAdapterListener = onClockResultListAdapterListener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
       // passed so the row's layout params come from it.
       View clockResultView = LayoutInflater.from(context).inflate(R.layout.item_clock_result_list, parent, false);
       ClockResultViewHolder clockResultViewHolder = new ClockResultViewHolder(clockResultView);
       return clockResultViewHolder;

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // Any exception while binding is caught and printed. A bad item then leaves its row partly
       // filled instead of ending the app.
       try {
           // A null list or a position outside it leaves the row untouched.
           if (null != clockResultModelList
                   && position >= 0
                   && position < clockResultModelList.size()) {

               // This cast holds because onCreateViewHolder makes only ClockResultViewHolder
               // instances, whatever the viewType.
               ClockResultViewHolder clockResultViewHolder = (ClockResultViewHolder)holder;

               final ClockResultModel clockResultModel = clockResultModelList.get(position);

               //设置打卡结果公共布局内容
               clockResultViewHolder.clockResultView.setHeadSculptureUrl(clockResultModel.getUserPhoto());
               clockResultViewHolder.clockResultView.setTitle(clockResultModel.getUserName());
               // A createDate of 0 gives an empty subtitle. The empty text is set rather than
               // skipped, so a reused row drops the previous item's time. Otherwise the value is
               // formatted twice: as yyyy-MM-dd, passed on to DateUtil.getDayFormatText, and as
               // HH:mm. The two are joined by a space.
               if(0 != clockResultModel.getCreateDate()){
                   String createDateText = DateUtil.getDayFormatText(
                           DateUtil.getDateStrBytime(String.valueOf(clockResultModel.getCreateDate()), "yyyy-MM-dd")
                           ,"yyyy-MM-dd")
                           + " " + DateUtil.getDateStrBytime(String.valueOf(clockResultModel.getCreateDate()), "HH:mm") ;
                   clockResultViewHolder.clockResultView.setSubTitle(createDateText);
               }else{
                   clockResultViewHolder.clockResultView.setSubTitle("");
               }
               clockResultViewHolder.clockResultView.setContent(clockResultModel.getResultContent());

               // Files are split by type. Images and videos go into plain URL lists, audio into an
               // AudioModel with its duration from fileParam, and documents into a FileModel with
               // their name. Other type codes are dropped.
               List<FileInfo> fileInfoList = null;
               List<String> imageUrlList = new ArrayList<>();
               List<String> videoUrlList = new ArrayList<>();
               List<MediaModel> mediaModelList = new ArrayList<>();
               if(null != clockResultModel.getFileList()
                       && clockResultModel.getFileList().size() > 0) {
                   fileInfoList = clockResultModel.getFileList();
                   if(null != fileInfoList && fileInfoList.size() > 0){
                       for (FileInfo fileInfo: fileInfoList) {
                           FileTypeEnum fileTypeEnum = FileTypeEnum.getFileTypeEnumByCode(fileInfo.getFileType());
                           switch (fileTypeEnum){
                               case FILE_TYPE_IMAGE:
                                   imageUrlList.add(fileInfo.getFilePath());
                                   break;
                               case FILE_TYPE_VIDEO:
                                   videoUrlList.add(fileInfo.getFilePath());
                                   break;
                               case FILE_TYPE_AUDIO:
                                   AudioModel audioModel = new AudioModel();
                                   audioModel.setAudioUrl(fileInfo.getFilePath());
                                   audioModel.setAudioDuration(fileInfo.getFileParam());
                                   mediaModelList.add(audioModel);
                                   break;
                               case FILE_TYPE_FILE:
                                   FileModel fileModel = new FileModel();
                                   fileModel.setFileUrl(fileInfo.getFilePath());
                                   fileModel.setFileName(fileInfo.getFileName());
                                   mediaModelList.add(fileModel);
                                   break;
                               default:
                                   break;
                           }
                       }

                       // The large-image list is derived from the image list in the same order, so
                       // index i in one matches index i in the other.
                       clockResultViewHolder.clockResultView.setImageUrlList(imageUrlList).setBigImageUrlList(getBigImageUrlList(imageUrlList)).setVideoUrlList(videoUrlList).setMediaModelList(mediaModelList);
                   }
               }else{
                   // With no files, empty lists are still set so that a reused row does not keep
                   // the previous item's media.
                   clockResultViewHolder.clockResultView.setImageUrlList(imageUrlList).setMediaModelList(mediaModelList).setBigImageUrlList(getBigImageUrlList(imageUrlList)).setVideoUrlList(videoUrlList);
               }
               // Called after every setter above, so the view is built from this item's values.
               clockResultViewHolder.clockResultView.build();

               //动态设置右上角或者下方按钮
               clockResultViewHolder.iftvMore.setVisibility(View.VISIBLE);
               // The teacher row follows excellentFlag. With 1 it shows the mark and the revert
               // text and hides the set button. With 2 it hides all three. Any other value, such
               // as 0, shows only the set button.
               if(isTeacher){ //老师

                   if(1 == clockResultModel.getExcellentFlag()){
                       clockResultViewHolder.iftvExcellent.setVisibility(View.VISIBLE); //优秀标记，字体
                       clockResultViewHolder.tvRevert.setVisibility(View.VISIBLE); //撤回
                       clockResultViewHolder.btnSetExcellent.setVisibility(View.GONE); //设置优秀按钮
                   }else if(2 == clockResultModel.getExcellentFlag()){
                       clockResultViewHolder.iftvExcellent.setVisibility(View.GONE); //优秀标记，字体
                       clockResultViewHolder.tvRevert.setVisibility(View.GONE); //撤回
                       clockResultViewHolder.btnSetExcellent.setVisibility(View.GONE); //设置优秀按钮
                   }else{
                       clockResultViewHolder.iftvExcellent.setVisibility(View.GONE); //优秀标记，字体
                       clockResultViewHolder.tvRevert.setVisibility(View.GONE); //撤回
                       clockResultViewHolder.btnSetExcellent.setVisibility(View.VISIBLE); //设置优秀按钮
                   }

                   //老师显示评论布局
                   clockResultViewHolder.clComment.setVisibility(View.VISIBLE);
               } else {

                   // Non-teachers never get the revert or set controls. Only the mark follows flag
                   // 1, and the comment area is hidden.
                   clockResultViewHolder.tvRevert.setVisibility(View.GONE);
                   clockResultViewHolder.btnSetExcellent.setVisibility(View.GONE);

                   if(1 == clockResultModel.getExcellentFlag()){
                       clockResultViewHolder.iftvExcellent.setVisibility(View.VISIBLE); //优秀标记，字体
                   }else{
                       clockResultViewHolder.iftvExcellent.setVisibility(View.GONE); //优秀标记，字体
                   }
                   clockResultViewHolder.clComment.setVisibility(View.GONE);
               }

               // The list is hidden when null or empty, but the next line still passes it on,
               // possibly null, together with the role.
               if(null != clockResultModel.getCommentList() && clockResultModel.getCommentList().size() >0){
                   clockResultViewHolder.rlvCommentList.setVisibility(View.VISIBLE);
               }else{
                   clockResultViewHolder.rlvCommentList.setVisibility(View.GONE);
               }
               // The adapter's context must be a ClockResultListActivity here, since it is cast to
               // one.
               clockResultViewHolder.rlvCommentList.setCommentList(clockResultModel.getCommentList(), isTeacher, (ClockResultListActivity)context);

               //老师确认是否优秀，撤回优秀标记
               RxView.clicks(clockResultViewHolder.llExcellentRevert).throttleFirst(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {
                       Logger.saveException(context, e);
                   }

                   @Override
                   public void onNext(Void aVoid) {
                       if(isTeacher && null != onClockResultListAdapterListener){
                           // The revert area and the set button both reach this same listener
                           // method with the result id. Whether to set or revert is left to the
                           // listener.
                           onClockResultListAdapterListener.setOrRevertExcellent(clockResultModel.getResultId()) ;
                       }
                   }
               });

               //老师确认是否优秀，设置优秀标记
               RxView.clicks(clockResultViewHolder.btnSetExcellent).throttleFirst(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {
                       Logger.saveException(context, e);
                   }

                   @Override
                   public void onNext(Void aVoid) {
                       if(isTeacher && null != onClockResultListAdapterListener){
                           onClockResultListAdapterListener.setOrRevertExcellent(clockResultModel.getResultId()) ;
                       }
                   }
               });

               //老师评价
               RxView.clicks(clockResultViewHolder.clComment).throttleFirst(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {
                       Logger.saveException(context, e);
                   }

                   @Override
                   public void onNext(Void aVoid) {
                       // Only teachers can send a comment request, matching the comment area being
                       // shown only to them.
                       if(isTeacher &&  null != onClockResultListAdapterListener){
                           onClockResultListAdapterListener.commentClockResult(clockResultModel.getResultId());
                       }
                   }
               });

               //右上角更多
               RxView.clicks(clockResultViewHolder.iftvMore).throttleFirst(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {
                       Logger.saveException(context, e);
                   }

                   @Override
                   public void onNext(Void aVoid) {
                       // The more icon is active for every role. The listener gets the whole model
                       // and the icon view it was tapped on.
                       if(null != onClockResultListAdapterListener){
                           onClockResultListAdapterListener.clickMore(clockResultModel, clockResultViewHolder.iftvMore);
                       }
                   }
               });
           }
       }catch (Exception e){
           e.printStackTrace();
       }
   }

   @Override
   public int getItemCount() {
       // A null list counts as empty.
       if(null != clockResultModelList){
           return clockResultModelList.size();
       }

       return 0;
   }

   /**
    * Looks up each row view once, at creation, so binding does not search the tree again. The ids
    * must exist in item_clock_result_list with these classes, or the casts fail.
    */
   static class ClockResultViewHolder extends RecyclerView.ViewHolder {

       public MultiMediaMessageView clockResultView;
       public Button btnSetExcellent;
       public LinearLayout llExcellentRevert;
       public IconFontTextView iftvExcellent;
       public TextView tvRevert;
       public ConstraintLayout clComment;
       public IconFontTextView iftvMore;
       public CommentListRecyclerView rlvCommentList;

       public ClockResultViewHolder(View itemView) {
           super(itemView);

           clockResultView = (MultiMediaMessageView)itemView.findViewById(R.id.view_clock_result);
           btnSetExcellent = (Button)itemView.findViewById(R.id.btn_set_excellent);
           llExcellentRevert = (LinearLayout)itemView.findViewById(R.id.ll_excellent_revert);
           iftvExcellent = (IconFontTextView)itemView.findViewById(R.id.iftv_excellent);
           tvRevert = (TextView)itemView.findViewById(R.id.tv_revert);
           clComment = (ConstraintLayout)itemView.findViewById(R.id.cl_comment);
           iftvMore = (IconFontTextView)itemView.findViewById(R.id.iftv_more);
           rlvCommentList = (CommentListRecyclerView)itemView.findViewById(R.id.rlv_comment_list);
       }
   }

   /**
    * 获取大图url集合（去掉小图url中的"_s"后缀）
    *
    * @param imageUrlList 大图或者小图url集合
    * @return 大图url集合
    */
   private List<String> getBigImageUrlList(List<String> imageUrlList){

       List<String> bigImageUrlList = new ArrayList<>();
       // A null or empty input gives an empty list, never null.
       if(null != imageUrlList && imageUrlList.size() > 0){
           for (String imageUrl: imageUrlList) {
               // replace changes every "_s." in the string, not only the last. For example,
               // "photo_s.jpg" becomes "photo.jpg", and a URL without "_s." is kept as is.
               bigImageUrlList.add(imageUrl.replace("_s.",".")) ;
           }
       }

       return bigImageUrlList;
   }

   /**
    * The adapter calls these on the main thread, after throttling, with either the result id or
    * the whole model.
    */
   public interface OnClockResultListAdapterListener {

       void setOrRevertExcellent(long resultId); //设置，撤销优秀
       void commentClockResult(long resultId); //老师点评
       void clickMore(ClockResultModel clockResultModel, View view); //点击更多
   }
}
