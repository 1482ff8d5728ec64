/*
 * Binds a list of SettingModel items into item_setting_list rows, each with a title on the left, a
 * value area in the middle and an icon on the right, and picks the row's look from the model's
 * setting type. Type 3 rows get an editable field: its changes are cut to 40 characters and
 * written straight back into the model. Other types show read-only text. Taps on the row, the
 * value text or the right icon go out through SettingListAdapterListener, set with
 * setSettingListAdapterListener. The adapter reads and writes the same list it was given, so edits
 * land in the caller's models.
 */
package cn.solvitia.grade.ui.settinggrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.grade.R;
import cn.solvitia.grade.internal.domain.SettingModel;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.ViewHolder> {

    /**
     * Used to inflate rows, read strings and colors, and show the length toast.
     */
    private Context context;
    private List<SettingModel> settingModelList;
    private SettingListAdapterListener settingListAdapterListener;
    /**
     * Limit applied to the trimmed text of a type 3 field; longer input is cut back to this many
     * characters.
     */
    private final static int MAX_INPUT_WORD = 40;

    /**
     * The list is kept by reference, not copied. If the caller changes it, the caller must notify
     * the adapter.
     */
    public SettingListAdapter(Context context, List<SettingModel> settingModelList) {
        this.context = context;
        this.settingModelList = settingModelList;
    }

    /**
     * Callbacks to the owner. Both are optional, because every call site checks for a null
     * listener first.
     */
    public interface SettingListAdapterListener {

        /**
         * 点击list Item
         * @param settingModel
         */
        void clickSettingItem(SettingModel settingModel);

        /**
         * 输入完成后的回调
         */
        void afterTextInput();
    }

    public void setSettingListAdapterListener(SettingListAdapterListener settingListAdapterListener) {
        this.settingListAdapterListener = settingListAdapterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_setting_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            if (null != settingModelList && position >= 0 && position < settingModelList.size()) {
                final SettingModel settingModel = settingModelList.get(position);

                if (null == settingModel) {
                    return;
                }

                //设置左边题目内容
                if (!TextUtils.isEmpty(settingModel.getSettingTitle())) {
                    holder.tvTitle.setText(settingModel.getSettingTitle());
                } else {
                    holder.tvTitle.setText("");
                }

                //设置中间区域显示
                if (null != holder.textSubscription) {
                    // A recycled holder still carries the watcher from its previous row.
                    // Cancelling it before the setText calls below stops the new row's text from
                    // being written into the old row's model.
                    holder.textSubscription.unsubscribe();
                    holder.textSubscription = null;
                }
                // Type 3 shows the editable field and hides the plain text. All other types do the
                // reverse.
                if (3 == settingModel.getSettingType()) {

                    //展示EditText，隐藏TextView
                    holder.etValue.setVisibility(View.VISIBLE);
                    holder.tvValue.setVisibility(View.GONE);

                    //如果评级项目已添加值了，则显示出来
                    if (!TextUtils.isEmpty(settingModel.getSettingValue())) {
                        holder.etValue.setText(settingModel.getSettingValue());
                    } else {
                        holder.etValue.setText("");
                    }

                    // The subscription is stored on the holder so that the next bind of this
                    // holder can cancel it. On each change the model is updated first, then the
                    // owner is told.
                    holder.textSubscription = RxTextView.afterTextChangeEvents(holder.etValue)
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
                                    dealInputContent(settingModel, holder.etValue);
                                    if (null != settingListAdapterListener) {
                                        settingListAdapterListener.afterTextInput();
                                    }
                                }
                            });

                } else {

                    //隐藏EditText，显示TextView
                    holder.etValue.setVisibility(View.GONE);
                    holder.tvValue.setVisibility(View.VISIBLE);

                    //如果评级项目已添加值了，则显示出来
                    if (!TextUtils.isEmpty(settingModel.getSettingValue())) {
                        holder.tvValue.setText(settingModel.getSettingValue());
                    } else {
                        holder.tvValue.setText("");
                    }
                }

                //类型7时输入框文字颜色为normal_minor_text
                if (7 == settingModel.getSettingType()) {
                    holder.etValue.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                } else {
                    holder.etValue.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
                }

                // Type 6 shows a switch icon at size 44, colored by isSelected. The other types
                // show a size-12 icon: a cross for type 3, an arrow for the rest.
                if (6 == settingModel.getSettingType()) {

                    //设置右边开关按钮
                    holder.iftvRight.setTextSize(44);

                    //设置开关按钮
                    if (settingModel.isSelected()) {
                        holder.iftvRight.setText(context.getResources().getText(R.string.iconfont_switch_on));
                        holder.iftvRight.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    } else {
                        holder.iftvRight.setText(context.getResources().getText(R.string.iconfont_switch_off));
                        holder.iftvRight.setTextColor(ContextCompat.getColor(context, R.color.im_social_dig_name_bg));
                    }

                } else {

                    //设置右边箭头
                    holder.iftvRight.setTextSize(12);
                    if (3 == settingModel.getSettingType()) {
                        holder.iftvRight.setText(context.getResources().getText(R.string.new_cross));
                    } else {
                        holder.iftvRight.setText(context.getResources().getText(R.string.iconfont_arrow_right));
                    }
                    holder.iftvRight.setTextColor(ContextCompat.getColor(context, R.color.im_social_dig_name_bg));
                }


                // Listeners are reattached on every bind so they capture this position's model
                // rather than one from an earlier use of the holder.
                holder.iftvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For type 3 the cross only clears the stored value. The refresh below
                        // rebinds the row with an empty field. Other types hand the model to the
                        // owner instead.
                        if (3 == settingModel.getSettingType()) {
                            settingModel.setSettingValue("");
                        } else {
                            if (null != settingListAdapterListener) {
                                settingListAdapterListener.clickSettingItem(settingModel);
                            }
                        }
                        // Rebinds every row, not just this one, so any change the listener made
                        // elsewhere in the list also shows.
                        notifyDataSetChanged();
                    }
                });

                // A tap on the row always reaches clickSettingItem, including for type 3 rows.
                holder.clRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != settingListAdapterListener) {
                            settingListAdapterListener.clickSettingItem(settingModel);
                        }
                    }
                });

                //点击TextView跟点击整个item的效果一样
                holder.tvValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != settingListAdapterListener) {
                            settingListAdapterListener.clickSettingItem(settingModel);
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
        // A null list gives zero rows, which matches the null guard in onBindViewHolder.
        return null != settingModelList ? settingModelList.size() : 0;
    }

    /**
     * Looks up the row's views once per holder. textSubscription belongs to the holder and is
     * replaced on each type 3 bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout clRoot;
        public TextView tvTitle;
        public EditText etValue;
        public TextView tvValue;
        public IconFontTextView iftvRight;
        public Subscription textSubscription;

        public ViewHolder(View itemView) {
            super(itemView);

            clRoot = (ConstraintLayout) itemView.findViewById(R.id.cl_root);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            etValue = (EditText) itemView.findViewById(R.id.et_value);
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
            iftvRight = (IconFontTextView) itemView.findViewById(R.id.iftv_right);
        }
    }

    /**
     * 限制只能输入40字，超过40字的时候，提示
     *
     * @param settingModel
     * @param editText
     */
    private void dealInputContent(final SettingModel settingModel, EditText editText){
        // Example: 45 characters after trimming makes the field show the first 40, puts the cursor
        // at the end and shows a toast. That setText fires another change event, which now finds
        // 40 characters and makes no further cut.
        String text = StringUtil.trim(editText.getText().toString());
        if (text.length() > MAX_INPUT_WORD) {
            //设置输入框的内容和光标定位置
            editText.setText(text.substring(0, MAX_INPUT_WORD));
            editText.setSelection(editText.getText().length(), editText.getText().length());
            // Builds the toast text from the fixed prefix, the limit and the suffix, so changing
            // MAX_INPUT_WORD also updates the message.
            String string = StringUtil.connectStrings("您最多可以输入", String.valueOf(MAX_INPUT_WORD), "个字!");
            ToastUtil.displayToastShort(context, string);
        }
        // Stores what the field shows now: the raw, untrimmed input when nothing was cut, or the
        // trimmed first 40 characters when a cut happened.
        settingModel.setSettingValue(editText.getText().toString());
    }
}
