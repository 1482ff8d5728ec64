/*
 * Binds a list of grade-level models to editable rows: each row shows a title, an input field
 * filled with the stored value or else a hint, and a delete icon only for models flagged as
 * extra-added. Every text change is passed through StringUtil.clearSpace, cut to seven characters
 * if longer, written back into the model, and then reported to the listener. Deletion goes through
 * a confirmation dialog that removes the model from the list, renumbers every remaining title and
 * rebinds all rows. The list is the caller's own object held by reference, so edits and removals
 * show up in it directly.
 */
package cn.solvitia.gradenew.ui.settinggrade.bottomdialogfragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.gradenew.R;
import cn.solvitia.gradenew.internal.domain.GradeLevelModel;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GradeLevelListAdapter
        extends RecyclerView.Adapter<GradeLevelListAdapter.ViewHolder> {
    /**
     * Cap on input length, used both for truncating the field and for the number shown in the
     * toast.
     */
    private static final int MAX_INPUT_WORD = 7;
    private Context context;
    /**
     * The caller's list, not a copy: the delete dialog removes entries from it and rewrites titles
     * in place.
     */
    private List<GradeLevelModel> gradeLevelModelList;
    private GradeLevelListAdapterListener listener;

    public interface GradeLevelListAdapterListener {
        /**
         * Called after the edited model has already been updated, so the listener sees the current
         * value.
         */
        void afterTextChanged(EditText edtInput);
    }

    public GradeLevelListAdapter(Context context, List<GradeLevelModel> levelList, GradeLevelListAdapterListener listener) {
        this.context = context;
        this.gradeLevelModelList = levelList;
        this.listener = listener;
    }

    @Override
    public GradeLevelListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grade_level_list, parent, false);
        return new GradeLevelListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GradeLevelListAdapter.ViewHolder holder, int position) {
        try {
            // Keeps this holder from being handed to another position, because the text
            // subscription added below stays tied to this row's model for as long as the view
            // lives.
            holder.setIsRecyclable(false);
            // Null list or out-of-range position leaves the row unbound rather than throwing.
            if (gradeLevelModelList != null && position >= 0 && position < gradeLevelModelList.size()) {
                final GradeLevelModel gradeLevelModel = gradeLevelModelList.get(position);
                if (gradeLevelModel != null) {
                    if (!TextUtils.isEmpty(gradeLevelModel.getLevelTitle())) {
                        holder.tvLevelTitle.setText(gradeLevelModel.getLevelTitle());
                    } else {
                        holder.tvLevelTitle.setText("");
                    }
                    if (!TextUtils.isEmpty(gradeLevelModel.getLevelValue())) {
                        holder.etInput.setText(gradeLevelModel.getLevelValue());
                    } else {
                        // A hint is applied only when there is no stored value; a stored value
                        // fills the field instead.
                        if (!TextUtils.isEmpty(gradeLevelModel.getLevelHint())) {
                            holder.etInput.setHint(gradeLevelModel.getLevelHint());
                        } else {
                            holder.etInput.setHint("");
                        }
                    }
                    if (gradeLevelModel.isExtraAdded()) { //显示右侧的删除按钮
                        holder.iftvRight.setVisibility(View.VISIBLE);
                        // The listener captures the model object rather than the position, so the
                        // right entry is removed even after earlier rows have been deleted and
                        // positions have shifted.
                        holder.iftvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //弹框提示用户，是否确认删除项
                                showDeleteTipDialog(gradeLevelModel);
                            }
                        });
                    } else {
                        holder.iftvRight.setVisibility(View.GONE);
                    }
                    //RxAndroid处理输入框的变化
                    RxTextView.afterTextChangeEvents(holder.etInput)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                                @Override public void onCompleted() {
                                }

                                @Override public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                                    // The model is updated before the listener runs; if the field
                                    // was truncated, the shortening setText raises a further
                                    // change event, which passes through here again.
                                    dealInputContent(gradeLevelModel, holder.etInput);
                                    if (listener != null) {
                                        listener.afterTextChanged(holder.etInput);
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return gradeLevelModelList != null ? gradeLevelModelList.size() : 0;
    }

    /**
     * Looks up the three child views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLevelTitle;
        public EditText etInput;
        public IconFontTextView iftvRight;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLevelTitle = itemView.findViewById(R.id.tv_level_title);
            etInput = itemView.findViewById(R.id.et_input);
            iftvRight = itemView.findViewById(R.id.iftv_right);
        }
    }

    /**
     * Reads the field, cleans it, and if it is longer than MAX_INPUT_WORD, e.g. 9 characters,
     * rewrites the field with the first 7 and shows a short toast; the model's value is then set
     * on every call.
     */
    private void dealInputContent(final GradeLevelModel gradeLevelModel, EditText editText) {
        String inputContent = StringUtil.clearSpace(editText.getText().toString());
        if (inputContent.length() > MAX_INPUT_WORD) {
            editText.setText(inputContent.substring(0, MAX_INPUT_WORD));
            // setText resets the cursor, so it is moved back to the end of the shortened text to
            // let typing continue naturally.
            editText.setSelection(editText.getText().length(), editText.getText().length());
            String tip = StringUtil.connectStrings("您最多可以输入", String.valueOf(MAX_INPUT_WORD), "个字!");
            ToastUtil.displayToastShort(context, tip);
        }
        gradeLevelModel.setLevelValue(inputContent);
    }

    /**
     * Asks for confirmation; cancelling does nothing, and confirming removes the model and
     * rebuilds the whole list display.
     */
    private void showDeleteTipDialog(final GradeLevelModel gradeLevelModel) {
        new XXTNewTwoButtonDialog(context)
                .setTitle("是否删除此等级？")
                .setConfirmText("删除")
                .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        // remove(Object) deletes the first entry equal to this model.
                        gradeLevelModelList.remove(gradeLevelModel);
                        if (gradeLevelModelList.size() > 0) {
                            // Every remaining title is rewritten by position; deleting the second
                            // of three rows leaves titles 等级1 and 等级2, replacing any previous
                            // titles.
                            for (int i = 0; i< gradeLevelModelList.size(); i++) {
                                gradeLevelModelList.get(i).setLevelTitle("等级" + (i + 1));
                            }
                        }
                        // A full refresh is used because both the row count and every title may
                        // have changed.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onBtnCancelClick() {
                    }
                }).build().show();
    }
}
