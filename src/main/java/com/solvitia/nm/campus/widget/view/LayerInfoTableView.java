/*
 * Shows a table of leave records, with one header row and one row per record. setHeadList inflates
 * layout_layer_info when it is missing and fills its table_head with a single row. setData copies
 * the records and rebuilds table_content with five cells per record. Both setters size each cell
 * by the view's current width, so they give the right widths only after layout. dispatchDraw draws
 * the children and then a grid over them, taking columns from the header list, rows from the
 * copied data and row heights from the styled attributes.
 */
package com.solvitia.nm.campus.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.solvitia.campus.ui.attendance.entity.AttendLeaveDetail;
import com.solvitia.nm.campus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假明细表格：表头一行，每条请假一行（班级/部门、姓名、请假事由、请假时长、请假状态）
 */
public class LayerInfoTableView extends RelativeLayout {

	private static final String TAG = "LayerInfoTableView";
	private final int WRAP_CONTENT = LayoutParams.WRAP_CONTENT;
	private final int FILL_PARENT = LayoutParams.MATCH_PARENT;
	private Context mContext;

	private int head_bg;
	private int headHeight;
	private int contentHeight;
	private int borderWidth;

	private List<String> headList = new ArrayList<>();
	private List<AttendLeaveDetail> data;

	public LayerInfoTableView(Context context) {
		super(context);
		this.mContext = context;
		init(context, null);
	}

	public LayerInfoTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init(context, attrs);
	}

	public LayerInfoTableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init(context, attrs);
	}

	/**
	 * Without attrs, the colour, both heights and the border stay 0. With attrs, a missing height
	 * falls back to 100 px and a missing border to 1 px, since getDimension returns pixels.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LayerInfoTableView);
			head_bg = ta.getColor(R.styleable.LayerInfoTableView_head_bg, getResources().getColor(R.color.gray_eaeaea));
			headHeight = (int) ta.getDimension(R.styleable.LayerInfoTableView_head_height, 100f);
			contentHeight = (int) ta.getDimension(R.styleable.LayerInfoTableView_content_height, 100f);
			borderWidth = (int) ta.getDimension(R.styleable.LayerInfoTableView_border, 1f);
			ta.recycle();
		}

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int mWidth = dm.widthPixels;
		int mHeight = dm.heightPixels;

	}

	/**
	 * 将table View的 Row 数据清除 全部重新执行函数
	 *
	 */
	public void setData(List<AttendLeaveDetail> list) {
		// dispatchDraw counts grid rows from this copy, so later changes to the caller's list do
		// not move the lines. The list must not be null.
		data = parseTableContent(list);
		initTableContent(data);
	}

	private List<AttendLeaveDetail> parseTableContent(List<AttendLeaveDetail> data) {
		List<AttendLeaveDetail> list = new ArrayList<AttendLeaveDetail>();
		for (int i = 0; i < data.size(); i++) {
			list.add(data.get(i));
		}
		return list;
	}

	/**
	 * 设置 表格 表头的内容
	 *
	 */
	public List<String> getHeadList() {
		return headList;
	}

	public void setHeadList(List<String> list) {
		headList = list;
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		// One inflate of this layout serves both setters, because initTableContent looks for
		// table_content in the same layout. The check keeps a second call from adding a second
		// copy.
		if (this.findViewById(R.id.table_head) == null) {
			layoutInflater.inflate(R.layout.layout_layer_info, this);
		}
		TableRow headRow = makeTableRows(true, list);
		TableLayout tableHead = (TableLayout) this.findViewById(R.id.table_head);
		tableHead.setBackgroundColor(head_bg);
		tableHead.setStretchAllColumns(true);
		// Clearing first makes a repeated call replace the header row instead of stacking another
		// one under it.
		tableHead.removeAllViews();
		tableHead.addView(headRow, new TableLayout.LayoutParams(WRAP_CONTENT, FILL_PARENT));
	}

	/**
	 * 设置 表格表体的内容
	 *
	 */
	private void initTableContent(List<AttendLeaveDetail> data) {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		if (this.findViewById(R.id.table_content) == null) {
			layoutInflater.inflate(R.layout.layout_layer_info, this);
		}
		TableLayout tableContent = (TableLayout) this.findViewById(R.id.table_content);
		tableContent.setStretchAllColumns(true);
		tableContent.removeAllViews();
		for (int i = 0; i < data.size(); i++) {
			AttendLeaveDetail item = data.get(i);
			List<String> list = new ArrayList<>();
			list.add(item.getClassName());
			list.add(item.getUserName());
			list.add(item.getLeaveTypeName());
			// The length is written as its plain String.valueOf text, with no unit added.
			list.add(String.valueOf(item.getLenghTime()));
			list.add(stateText(item.getEndFlag()));
			TableRow tableRow = makeTableRows(false, list);
			tableContent.addView(tableRow, new TableLayout.LayoutParams(WRAP_CONTENT, FILL_PARENT));
		}
	}

	/**
	 * 请假状态 0=未开始；1=请假中；2=已结束；3=超时未归
	 */
	private String stateText(int endFlag) {
		// Any flag other than 0, 1 or 3 shows 已结束, so both 2 and an unknown 5 do.
		switch (endFlag) {
			case 0:
				return "未开始";
			case 1:
				return "请假中";
			case 3:
				return "超时未归";
			default:
				return "已结束";
		}
	}

	private TableRow makeTableRows(boolean head, List<String> list) {
		TableRow tableRow = null;
		// 求 table 的宽度 按比例分
		int cellWidth = getWidth() / list.size();
		tableRow = new TableRow(mContext);
		for (int i = 0; i < list.size(); i++) {
			tableRow.addView(makeCellView(head, cellWidth, list.get(i)), i);
		}
		return tableRow;
	}

	private TextView makeCellView(boolean head, int width, String str) {
		TextView view;
		view = new TextView(mContext);
		view.setSingleLine(true);
		// A single-line TextView only runs its MARQUEE scroll while it is selected, so this makes
		// long text scroll without focus.
		view.setSelected(true);
		view.setText(str);
		view.setWidth(width);
		view.setTextColor(getResources().getColor(R.color.black_333333));
		view.setGravity(Gravity.CENTER);
		view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		int height = head ? headHeight : contentHeight;
		view.setHeight(height);
		if (head) {
			view.setBackgroundColor(head_bg);
		}
		if (head) {
			view.setTextSize(14f);
		} else {
			view.setTextSize(10f);
		}
		return view;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// This return comes before super.dispatchDraw, so with no data even the header row is not
		// drawn.
		if (data == null || data.size() == 0) {
			return;
		}
		int lineNum = headList.size();
		int rowNum = data.size();
		int cellWidth = getWidth() / lineNum;
		Paint p = new Paint();
		p.setStrokeWidth(borderWidth);
		p.setColor(getResources().getColor(R.color.black_333333));
		p.setStyle(Paint.Style.STROKE);
		// Children first, then the grid, so the header backgrounds do not cover the lines.
		super.dispatchDraw(canvas);

		// 画表头和竖线
		canvas.drawRect(0, 0, getWidth(), headHeight, p);
		// Lines sit at whole multiples of cellWidth. Integer division can leave the last one short
		// of the edge, so the right border is drawn on its own at getWidth().
		for (int i = 0; i < lineNum; i++) {
			canvas.drawLine(cellWidth * i, 0, cellWidth * i, getHeight(), p);
		}
		canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), p);

		// 画每行底部的横线
		for (int j = 1; j < rowNum + 1; j++) {
			// This assumes every body row is exactly contentHeight tall. With both heights at 100,
			// the bottoms of row 1 and row 2 fall at y=200 and y=300.
			canvas.drawLine(0, contentHeight * j + headHeight, getWidth(), contentHeight * j + headHeight, p);
		}
	}

}
