/*
 * Keeps an EditText within maxLen characters by cutting off the overflow and restoring the cursor.
 * After each change it shows a "len/max" counter in the optional TextView and passes the capped
 * length to the optional listener. afterTextChanged logs an event code through AppLogger only for
 * the type passed to the six-argument constructor.
 */
package com.solvitia.nm.campus.widget.xiaoyuankaoqin;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.solvitia.nm.campus.utils.AppLogger;

public class MaxLengthWatcher implements TextWatcher {

	private int maxLen = 0;
	private EditText editText;
	private TextView textView;
	private ChanceTextViewListener listener;
	private String _fromType;
    private Context context;
	
	public MaxLengthWatcher(int maxLen, EditText editText,TextView textView,MaxLengthWatcher.ChanceTextViewListener listener) {
		this.maxLen = maxLen;
		this.textView = textView;
		this.editText=editText;
		this.listener=listener;
	}

	public MaxLengthWatcher(int maxLen, EditText editText,TextView textView,ChanceTextViewListener listener,String type,Context coxt) {
		this.maxLen = maxLen;
		this.textView = textView;
		this.editText=editText;
		this.listener=listener;
		_fromType=type;
        this.context = coxt;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			// With the four-argument constructor, _fromType stays null, so equals throws and the
			// catch below turns that into doing nothing.
			if (_fromType.equals("_recieveBoxLong")){
				new AppLogger(context).log("0201140");
			}
		} catch (NullPointerException e) {
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		Editable editable = editText.getText();
		int len = editable.length();
		// 如果字符串长度大于规定长度
		EmojiFilter.filterEmoji2(editable.toString());
		if (len > maxLen) {
		   // The cursor end is read before setText replaces the text, then clamped. For example,
		   // with maxLen 20 and the cursor at 25 after a paste, the text is cut to 20 and the
		   // cursor set to 20.
		   int selEndIndex = Selection.getSelectionEnd(editable);
		   String newString = editable.toString().substring(0, maxLen);
		   // setText re-enters this watcher with the shortened text, so the nested call updates
		   // the counter before this outer call finishes.
		   editText.setText(newString);
		   editable = editText.getText();
		   //新字符串的长度
		   int newLen = editable.length();
		   //旧光标位置超过字符串长度
		   if (selEndIndex > newLen)
		   {
			  selEndIndex = editable.length();
		   }
		   //设置新光标所在的位置
		   Selection.setSelection(editable, selEndIndex);
		}
		if (textView != null) {
			// len is the length before truncation, capped for display, so a 25-character paste
			// shows "20/20".
			textView.setText(String.format("%d/%d", len<maxLen?len:maxLen,maxLen));
		}
		if (listener != null) {
			// After a truncation the nested call reports maxLen first, then this outer call
			// reports the length capped at maxLen: a 25-character paste with maxLen 20 ends with 20.
			listener.chanceTextViewInputStatus(len<maxLen?len:maxLen);
		}
	}
	
	/**
	 * Callback that receives the capped length after every text change.
	 */
	public interface ChanceTextViewListener {
		public void chanceTextViewInputStatus(int len);
	}
	
}
