/*
 * Shows a centered dialog listing the given strings and reports the user's choice back through the
 * Handler. showDialog builds the dialog, inflates the layout, hides the title row when no title
 * text is set, and wires the list to the item listener. A tap sends message what=1 with the chosen
 * string, its position, attr and the title, then dismisses. Cancelling sends what=1010 with an
 * empty bundle. Each showDialog call replaces the stored dialog with a new one.
 */
package com.solvitia.nm.campus.widget.xiaoyuankaoqin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.presence.AlertDialogForItemsListAdapter;

public class AlertDialogForItems{
	private String TAG="AlertDialogForItems";
	private Dialog searchDialog;
	private ListView alertlistview;
	private TextView title;
	private String[] array;//用来接受arrayshuju
	private Handler handler;
	private  String titleNoticle;  //标题
	private  String attr;

	public AlertDialogForItems(Handler handler, String[] array){
		super();
		this.handler=handler;
		this.array= array;
	}

	public AlertDialogForItems(Handler handler, String[] array,String titleNoticle){
		super();
		this.handler=handler;
		this.array= array;
		this.titleNoticle=titleNoticle;
	}


	public AlertDialogForItems(Handler handler, String[] array,String titleNoticle,String attr){
		super();
		this.handler=handler;
		this.array= array;
		this.titleNoticle=titleNoticle;
		this.attr=attr;
	}
	
	//是否cancele
	public void setCanel(boolean isCanel){
		 
		// Before showDialog has run, the dialog is still null, so the call does nothing and the
		// flag is not remembered for later.
		if(searchDialog!=null){
			searchDialog.setCancelable(isCanel);
		}
	}
	
	/**
	 * Shared by every dialog built by showDialog; it reads array, attr and titleNoticle at tap
	 * time.
	 */
	private AdapterView.OnItemClickListener oicl=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				Message msg=new Message();
				Bundle bundle=new Bundle();
				// The adapter is built from this same array, so the tapped position indexes
				// straight into it.
				bundle.putString("dataj",array[position]);
				bundle.putInt("pos",position);
				bundle.putString("attr", attr);
				bundle.putString("titleNoticle", titleNoticle);
				msg.setData(bundle);
				msg.what=1;
				handler.sendMessage(msg);
				// Dismiss comes after the message is queued, so the handler gets the choice even
				// though the dialog closes.
				searchDialog.dismiss();
		}
	};

	public void showDialog(Activity activity){
		searchDialog = new Dialog(activity, R.style.MyDialog2);
		searchDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Message msg = new Message();
				Bundle bundle=new Bundle();
				msg.setData(bundle);
				msg.what=1010;
				handler.sendMessage(msg);
				searchDialog.dismiss();
			}
		});
		Window dialogWindow = searchDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
		View view = activity.getLayoutInflater().inflate(R.layout.alertdialog_main, null);
		title=(TextView)view.findViewById(R.id.title);
		title.setTextColor(Color.parseColor("#8fc31f"));
		title.setText(titleNoticle);
		// A null or empty title hides the whole title row instead of leaving a blank header.
		if (titleNoticle==null || titleNoticle.length()==0)
			view.findViewById(R.id.ll_title).setVisibility(View.GONE);
		alertlistview=(ListView)view.findViewById(R.id.alertlistview);
		AlertDialogForItemsListAdapter adapter = new AlertDialogForItemsListAdapter(array,activity);
		alertlistview.setAdapter(adapter);
		alertlistview.setOnItemClickListener(oicl);
		searchDialog.setContentView(view);
		searchDialog.setCanceledOnTouchOutside(true);
		searchDialog.show();
		// Once the dialog is shown, the window width is changed to wrap its content; the other
		// window attributes keep their current values.
		WindowManager.LayoutParams  wl = dialogWindow.getAttributes();
		wl.width = (ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogWindow.setAttributes(wl);
	}
	
}
