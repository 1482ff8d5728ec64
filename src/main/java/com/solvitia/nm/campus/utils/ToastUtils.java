/*
 * Shows a short, centred toast inflated from the toast_success layout, with its image hidden so
 * only the text appears.
 */
package com.solvitia.nm.campus.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitia.nm.campus.R;

/**
 * 自定义的通知提示
 */
public class ToastUtils {
	
    public static void toastContent(Context context, String content){
    	// Text longer than 150 characters is replaced by a fixed server-error message; null is
    	// passed straight to setText.
    	if(content != null && content.length() > 150){
    		content = "服务端异常，请稍候重试";
    	}
        View layout = View.inflate(context, R.layout.toast_success, null);
        ImageView img = (ImageView) layout.findViewById(R.id.tvImageToast);
        img.setVisibility(View.GONE);
        TextView text = (TextView) layout.findViewById(R.id.tvTextToast);
        text.setText(content);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
    
}
