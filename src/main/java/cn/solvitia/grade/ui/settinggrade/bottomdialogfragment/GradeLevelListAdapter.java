/*
 * Shows an editable list of grade levels in item_grade_level_list rows. Each row has a title, an
 * input field and, for levels the user added, a delete icon. Every text change in a row has its
 * spaces removed, is cut to 7 characters, is stored in that row's GradeLevelModel and is then
 * reported to the GradeLevelListAdapterListener given to the constructor. Deleting goes through a
 * confirm dialog. On confirm, the model is removed from the shared list, the remaining levels are
 * renamed in order and every row is refreshed.
 */
package cn.solvitia.grade.ui.settinggrade.bottomdialogfragment;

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
import cn.solvitia.grade.R;
import cn.solvitia.grade.internal.domain.GradeLevelModel;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GradeLevelListAdapter extends RecyclerView.Adapter<GradeLevelListAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller and changed in place by the delete dialog, so the caller sees
     * removals and renamed titles.
     */
    private List<GradeLevelModel> gradeLevelModelList;
    private GradeLevelListAdapterListener listener;

    /**
     * Limit applied after all spaces are removed from the input.
     */
    private final static int MAX_INPUT_WORD = 7;

    /**
     * The listener may be null. Each call site checks it before use.
     */
    public GradeLevelListAdapter(Context context, List<GradeLevelModel> gradeLevelModelList, GradeLevelListAdapterListener listener) {
        this.context = context;
        this.gradeLevelModelList = gradeLevelModelList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_grade_level_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // The text-change subscription below is not stored, so it can never be cancelled.
            // Keeping the holder out of recycling stops its field from being rebound to another
            // level while the old watcher still writes into the first model.
            holder.setIsRecyclable(false);
            if (null != gradeLevelModelList && position >= 0 && position < gradeLevelModelList.size()) {
                final GradeLevelModel gradeLevelModel = gradeLevelModelList.get(position);

                if (null == gradeLevelModel) {
                    return;
                }

                if (!TextUtils.isEmpty(gradeLevelModel.getLevelTitle())) {
                    holder.tvLevelTitle.setText(gradeLevelModel.getLevelTitle());
                } else {
                    holder.tvLevelTitle.setText("");
                }

                //如果内容有值，则设置内容，如果没值则设置hint
                if (!TextUtils.isEmpty(gradeLevelModel.getLevelValue())) {
                    holder.etInput.setText(gradeLevelModel.getLevelValue());
                } else if (!TextUtils.isEmpty(gradeLevelModel.getLevelHint())) {
                    holder.etInput.setHint(gradeLevelModel.getLevelHint());
                } else {
                    holder.etInput.setHint("");
                }

                // Only levels flagged isExtraAdded can be deleted. Built-in levels have the icon
                // hidden.
                if (gradeLevelModel.isExtraAdded()) {
                    holder.iftvRight.setVisibility(View.VISIBLE);
                    holder.iftvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteTipDialog(gradeLevelModel);
                        }
                    });
                } else {
                    holder.iftvRight.setVisibility(View.GONE);
                }

                // On each text change the model is updated first, then the listener receives the
                // field that changed.
                RxTextView.afterTextChangeEvents(holder.etInput)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                                dealInputContent(gradeLevelModel, holder.etInput);
                                if (null != listener) {
                                    listener.afterTextChanged(holder.etInput);
                                }
                            }
                        });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return null != gradeLevelModelList ? gradeLevelModelList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLevelTitle;
        public EditText etInput;
        public IconFontTextView iftvRight;

        public ViewHolder(View itemView) {
            super(itemView);

            tvLevelTitle = (TextView) itemView.findViewById(R.id.tv_level_title);
            etInput = (EditText) itemView.findViewById(R.id.et_input);
            iftvRight = (IconFontTextView) itemView.findViewById(R.id.iftv_right);
        }
    }

    public interface GradeLevelListAdapterListener {
        void afterTextChanged(EditText editText);
    }

    /**
     * 限制只能输入7字，超过7字的时候，提示
     *
     * @param gradeLevelModel
     * @param editText
     */
    private void dealInputContent(final GradeLevelModel gradeLevelModel, EditText editText) {
        // Example: "A B C D E F G H" becomes "ABCDEFGH", which is 8 characters. The field is then
        // set to "ABCDEFG", the cursor moves to the end and a toast gives the limit. The model is
        // set from content, the space-free text computed at the start.
        String content = StringUtil.clearSpace(editText.getText().toString());
        if (content.length() > MAX_INPUT_WORD) {
            //设置输入框的内容和光标定位置
            editText.setText(content.substring(0, MAX_INPUT_WORD));
            editText.setSelection(editText.getText().length(), editText.getText().length());
            String string = StringUtil.connectStrings("您最多可以输入", String.valueOf(MAX_INPUT_WORD), "个字!");
            ToastUtil.displayToastShort(context, string);
        }
        gradeLevelModel.setLevelValue(content);
    }

    /**
     * 显示确认Dialog
     */
    private void showDeleteTipDialog(final GradeLevelModel gradeLevelModel) {
        // Cancel closes the dialog without changing anything. Only the confirm button removes the
        // level.
        final XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context);
        dialog.setTitle("是否删除此等级？")
                .setConfirmText("删除")
                .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnCancelClick() {

                    }

                    @Override
                    public void onBtnConfirmClick() {
                        // Removes the first element equal to this model, so it depends on
                        // GradeLevelModel's equals if that is overridden.
                        gradeLevelModelList.remove(gradeLevelModel);
                        //删除了后，需要重新刷新好title
                        if (gradeLevelModelList.size() > 0) {
                            // Titles are rebuilt from list order. Example: removing the second of
                            // three levels leaves two, now titled 等级1 and 等级2. An empty list skips
                            // the loop.
                            for (int i = 0; i < gradeLevelModelList.size(); i++) {
                                GradeLevelModel newGradeLevelModel = gradeLevelModelList.get(i);
                                newGradeLevelModel.setLevelTitle("等级" + (i + 1));
                            }
                        }
                        // Every row is rebound because the titles of all later rows may have
                        // changed, not just the removed position.
                        notifyDataSetChanged();
                    }
                }).build().show();
    }
}
