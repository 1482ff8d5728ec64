/*
 * AppCompatEditText subclass that adds no behavior: its three constructors only pass their
 * arguments through, so any emoji is simply text held by the base editor.
 */
package cn.solvitia.base.commons.widget.emojiedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 可输入表情的输入框（表情以 Unicode 字符保存在文本中）
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
