/*
 * Shows a bottom dialog for one locker grid where the user types a note, and hands that note to a
 * caller-supplied listener when the button is tapped. The two-argument constructor stores the grid
 * in the fragment arguments. initView reads the grid back from there, labels it, limits the note
 * field with the emoji filter and an 80-character cap, and wires the button.
 */
package com.solvitia.campus.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitia.campus.base.BaseDialogFragment;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.LockerUsingInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LockerTeaOpenLockerFragment extends BaseDialogFragment {


    private IDialogItemClickListener itemClickListener;
    private LockerUsingInfo lockerUsingInfo;



    /**
     * Set only by the two-argument constructor, so it stays null when the system recreates the
     * dialog through the empty constructor.
     */
    private Context context;

    /**
     * The system recreates the dialog with this constructor; the grid comes back from the
     * arguments kept below.
     */
    public LockerTeaOpenLockerFragment(){
    }

    public LockerTeaOpenLockerFragment(LockerUsingInfo lockerUsingInfo, Context context){
        this.lockerUsingInfo = lockerUsingInfo;
        this.context = context;
        Bundle arguments = new Bundle();
        arguments.putSerializable("lockerUsingInfo", lockerUsingInfo);
        setArguments(arguments);
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_locker_tea_open_locker;
    }


    @Override
    public void initView(View dialogView) {
        setShowBottomEnable(true);
        // The grid is read from the arguments rather than the field, so it is also available after
        // recreation; requireArguments throws if no arguments were ever set.
        lockerUsingInfo = (LockerUsingInfo) requireArguments().getSerializable("lockerUsingInfo");
        TextView grid_no_tv = dialogView.findViewById(R.id.grid_no_tv);
        // The label is the device name, then the grid number, then the suffix; device "A" with
        // grid 12 gives "A12号".
        grid_no_tv.setText(String.format("%s%s号",lockerUsingInfo.getDeviceName(),lockerUsingInfo.getGridNo()));
        EditText xxt_note_edt = dialogView.findViewById(R.id.xxt_note_edt);
        xxt_note_edt.setFilters(new InputFilter[]{emojiFilter,new InputFilter.LengthFilter(80)});
        TextView button = dialogView.findViewById(R.id.button);
        button.setOnClickListener(v->{
            // Without a listener the click does nothing and the dialog stays open.
            if (itemClickListener != null){
                itemClickListener.dialogItemClick(xxt_note_edt.getText().toString());
                dismiss();
            }
        });
    }

    public void setItemClickListener(IDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface IDialogItemClickListener{
        void dialogItemClick(String content);
    }

    public InputFilter emojiFilter = new InputFilter() {
        // 最后一次
        long toastT = 0;
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher emojiMatcher = emoji.matcher(source);
            // 定义在输入框输入表情的时候,现实一个toast来提示用户..
            if (emojiMatcher.find()) {
                long t = System.currentTimeMillis();
                // Limits the toast to one per 3000 ms: a match at 10000 ms shows it, one at 11500
                // ms is rejected silently, and one at 13001 ms shows it again.
                if (t - toastT > 3000) {
                    toastT = t;
                    Toast.makeText(getContext(),"不支持输入自定义表情",Toast.LENGTH_SHORT).show();
                }// if t
                return "";
            }// if find
            return null;
        }
    };
}
