/*
 * Binds a list of SettingModel rows into a RecyclerView, choosing per row by its setting type
 * between an editable text field and a tappable value label, and between a switch glyph, a cross
 * or an arrow on the right. Type 3 rows subscribe to text changes on their EditText: each change
 * goes through dealInputContent, which cuts it to MAX_INPUT_WORD characters and writes it into the
 * model, and is then reported through afterTextInput. Taps on the row, the value label or the
 * right icon go to clickSettingItem, except that the cross of a type 3 row clears the value. The
 * adapter updates the caller's models in place.
 */
package cn.solvitia.gradenew.ui.settinggrade;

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
import cn.solvitia.gradenew.R;
import cn.solvitia.gradenew.internal.domain.SettingModel;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <p>每个设置项的列表
 */

public class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.ViewHolder> {

    /**
     * Character limit for typed values; longer input is cut to this length with a toast in
     * dealInputContent.
     */
    private static final int MAX_INPUT_WORD = 40;

    private Context context;

    /**
     * Held by reference, not copied; a null list shows as zero rows and null entries bind nothing.
     */
    private List<SettingModel> settingModelList;
    /**
     * Optional; every callback checks it for null, so with none set, edits and crosses still
     * change the models but nothing is notified.
     */
    private SettingListAdapterListener settingListAdapterListener;

    /**
     * Callbacks to the screen hosting the list: a row tap, and a finished edit in a text row.
     */
    public interface SettingListAdapterListener {

        void clickSettingItem(SettingModel settingModel);

        /**
         * Called after each text change of a type 3 row, once the model already holds the new,
         * length-limited value.
         */
        void afterTextInput();

    }

    public SettingListAdapter(Context context, List<SettingModel> settingModelList) {
        this.context = context;
        this.settingModelList = settingModelList;
    }

    public void setSettingListAdapterListener(SettingListAdapterListener settingListAdapterListener) {
        this.settingListAdapterListener = settingListAdapterListener;
    }

    @Override
    public SettingListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingListAdapter.ViewHolder viewHolder, int i) {
        try {
            // Guards against a null list or a stale position; such a holder keeps whatever it
            // showed last.
            if (settingModelList != null && i >= 0 && i < settingModelList.size()) {
                SettingModel settingModel = settingModelList.get(i);
                if (settingModel != null) {//给标题和值赋值
                    if (!TextUtils.isEmpty(settingModel.getSettingTitle())) {
                        viewHolder.tvTitle.setText(settingModel.getSettingTitle());
                    } else {
                        viewHolder.tvTitle.setText("");
                    }
                    // Holders are recycled, so the subscription of the previous row is dropped
                    // first; otherwise its edits, and the setText below, would be written into
                    // that row's model.
                    if (viewHolder.textSubscription != null) {
                        viewHolder.textSubscription.unsubscribe();
                        viewHolder.textSubscription = null;
                    }
                    // For type 3 the field is filled before the new text watcher is attached, so
                    // filling it is not reported as input.
                    if (3 == settingModel.getSettingType()) {
                        viewHolder.etValue.setVisibility(View.VISIBLE);
                        viewHolder.tvValue.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(settingModel.getSettingValue())) {
                            viewHolder.etValue.setText(settingModel.getSettingValue());
                        } else {
                            viewHolder.etValue.setText("");
                        }
                        //EditText监听
                        viewHolder.textSubscription = RxTextView.afterTextChangeEvents(viewHolder.etValue)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    // Runs on the main thread for each text change;
                                    // dealInputContent may call setText, which fires this again,
                                    // but that second pass finds at most 40 characters and only
                                    // stores them.
                                    @Override
                                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                                        //处理输入的内容
                                        dealInputContent(settingModel, viewHolder.etValue);
                                        // 获得正确的输入内容
                                        if (settingListAdapterListener != null) {
                                            settingListAdapterListener.afterTextInput();
                                        }
                                    }
                                });
                    } else {// 点击进入的
                        // All other types show the value as a read-only label that reports the
                        // item through clickSettingItem when tapped.
                        viewHolder.etValue.setVisibility(View.GONE);
                        viewHolder.tvValue.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(settingModel.getSettingValue())) {
                            viewHolder.tvValue.setText(settingModel.getSettingValue());
                        } else {
                            viewHolder.tvValue.setText("");
                        }
                    }

                    // 设置文字颜色
                    if (7 == settingModel.getSettingType()) {
                        // Type 7 gets the minor text color on the EditText, every other type the
                        // divider-block color.
                        viewHolder.etValue.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                    } else {
                        viewHolder.etValue.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
                    }

                    // 右部分
                    if (6 == settingModel.getSettingType()// 开关
                            || 8 == settingModel.getSettingType()) {
                        // Types 6 and 8 draw a large switch glyph: the on glyph in the stress
                        // color when isSelected is true, otherwise the off glyph.
                        viewHolder.iftvRight.setTextSize(44);
                        if (settingModel.isSelected()) {// 开
                            viewHolder.iftvRight.setText(context.getResources().getText(
                                    R.string.iconfont_switch_on));
                            viewHolder.iftvRight.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                        } else {// 关
                            viewHolder.iftvRight.setText(context.getResources().getText(
                                    R.string.iconfont_switch_off));
                            viewHolder.iftvRight.setTextColor(ContextCompat.getColor(context, R.color.im_social_dig_name_bg));
                        }
                    } else {// 箭头或叉子
                        // Other types draw a small glyph: the cross for type 3 and a right arrow
                        // for the rest, both in the same color.
                        viewHolder.iftvRight.setTextSize(12);
                        if (3 == settingModel.getSettingType()) {// 叉子
                            viewHolder.iftvRight.setText(context.getResources().getText(
                                    R.string.new_cross));
                        } else {// 箭头
                            viewHolder.iftvRight.setText(context.getResources().getText(
                                    R.string.iconfont_arrow_right));
                        }
                        viewHolder.iftvRight.setTextColor(ContextCompat.getColor(context, R.color.im_social_dig_name_bg));
                    }

                    // 给各个点击事件
                    viewHolder.iftvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 自定义的输入，点叉子时无任何回调，只清空内容
                            if (3 == settingModel.getSettingType()) {
                                // A type 3 cross only empties the model value, with no callback;
                                // the rebind below then shows an empty field.
                                settingModel.setSettingValue("");
                            } else {
                                if (settingListAdapterListener != null) {
                                    settingListAdapterListener.clickSettingItem(settingModel);
                                }
                            }
                            // Rebinds every row, so the cleared value, or any model change made by
                            // clickSettingItem, becomes visible.
                            notifyDataSetChanged();
                        }
                    });
                    // Row and value-label taps report the same item the right icon reports for
                    // non-type 3 rows.
                    viewHolder.clRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (settingListAdapterListener != null) {
                                settingListAdapterListener.clickSettingItem(settingModel);
                            }
                        }
                    });
                    viewHolder.tvValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (settingListAdapterListener != null) {
                                settingListAdapterListener.clickSettingItem(settingModel);
                            }
                        }
                    });
                }
            }
        } catch (Exception exception) {
            // Any exception while binding is printed and swallowed, leaving that row partly bound
            // instead of crashing the list.
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return settingModelList != null ? settingModelList.size() : 0;
    }

    /**
     * Caches the row views found by id in item_setting_list, plus the current text subscription of
     * the row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout clRoot;
        public TextView tvTitle;
        public EditText etValue;
        public TextView tvValue;
        public IconFontTextView iftvRight;
        /**
         * Non-null only while the holder shows a type 3 row; released at the start of each rebind.
         */
        public Subscription textSubscription;

        public ViewHolder(View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            etValue = itemView.findViewById(R.id.et_value);
            tvValue = itemView.findViewById(R.id.tv_value);
            iftvRight = itemView.findViewById(R.id.iftv_right);
        }
    }

    // region 处理输入的内容 -------------------------------------------------------------------------------

    // 获得正确、格式化之后的输入内容
    private void dealInputContent(SettingModel settingModel, EditText editText) {
        // The trimmed copy is used only to measure and cut; e.g. 45 trimmed characters become
        // their first 40.
        String inputContent = StringUtil.trim(editText.getText().toString());
        // Under the limit nothing is rewritten, and the model gets the field's text as typed
        // rather than the trimmed copy.
        if (inputContent.length() > MAX_INPUT_WORD) {
            // 处理过多的输入字，发Toast提示
            inputContent = inputContent.substring(0, MAX_INPUT_WORD);
            editText.setText(inputContent);
            // Puts the caret after the last character so typing continues at the end of the cut
            // text.
            editText.setSelection(editText.getText().length(), editText.getText().length());
            // Message says at most MAX_INPUT_WORD characters may be entered.
            String message = StringUtil.connectStrings("您最多可以输入", String.valueOf(MAX_INPUT_WORD), "个字!");
            ToastUtil.displayToastShort(context, message);
        }
        // 设置Model
        settingModel.setSettingValue(editText.getText().toString());
    }

    // endregion 处理输入的内容 ----------------------------------------------------------------------------


}
