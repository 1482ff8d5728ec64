/*
 * Lays out up to nine CirclePhotoInfo images as rows of equal-width image views inside a vertical
 * LinearLayout. Each call to setList rebuilds all children. It picks the column count and row
 * height from the image count, starts a new horizontal row every columns items, and pads the last
 * row with empty views. createImageView loads the thumbnail url, or the full url when the
 * thumbnail is empty. It reports taps with the image's index in the list.
 */
package cn.solvitia.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.bean.CirclePhotoInfo;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 九宫格图片：每行3张(4张时每行2张，1张时单独大图)，点击图片回调其下标
 */
public class MultiImageView extends LinearLayout {

    private static final int MAX_COUNT = 9;

    private List<CirclePhotoInfo> imagesList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setList(List<CirclePhotoInfo> lists) {
        this.imagesList = lists;
        removeAllViews();
        if (imagesList == null || imagesList.isEmpty()) {
            return;
        }
        // Images beyond the ninth are not shown, and the indices passed to the listener are those
        // of the first nine.
        int count = Math.min(imagesList.size(), MAX_COUNT);
        // One image gets a single column, four images get a 2x2 grid, and any other count gets
        // three columns.
        int columns = count == 1 ? 1 : count == 4 ? 2 : 3;
        float density = getResources().getDisplayMetrics().density;
        int gap = (int) (4 * density);
        // Heights are given in dp and scaled by density; for example, 120 dp at density 2 gives
        // 240 px.
        int height = (int) ((count == 1 ? 180 : columns == 2 ? 120 : 96) * density);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            // The first cell in each row has no left margin and later cells get the gap, so gaps
            // fall only between cells.
            row.addView(createImageView(i), createItemParams(i % columns == 0 ? 0 : gap, height));
        }
        // 最后一行补足占位，保证每张图宽度一致
        int rest = count % columns == 0 ? 0 : columns - count % columns;
        // Example: five images in three columns leave 5 % 3 = 2 in the last row, so rest = 1
        // spacer keeps those two at one-third width.
        for (int i = 0; i < rest; i++) {
            View space = new View(getContext());
            row.addView(space, createItemParams(gap, height));
        }
    }

    private LayoutParams createItemParams(int leftMargin, int height) {
        // Zero width with weight 1 splits the row width equally among the image cells and spacers.
        LayoutParams params = new LayoutParams(0, height, 1f);
        params.leftMargin = leftMargin;
        return params;
    }

    private ImageView createImageView(final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CirclePhotoInfo photoInfo = imagesList.get(position);
        String url = !StringUtil.isEmpty(photoInfo.getThumbUrl()) ? photoInfo.getThumbUrl() : photoInfo.getUrl();
        if (!StringUtil.isEmpty(url)) {
            Picasso.get().load(StringUtil.urlStr2HttpUrlStr(url)).placeholder(R.drawable.bg_placeholder_loading)
                    .error(R.drawable.bg_placeholder_load_fail).tag("photoTag").into(imageView);
        } else {
            imageView.setImageResource(R.drawable.bg_placeholder_load_fail);
        }
        imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return imageView;
    }
}
