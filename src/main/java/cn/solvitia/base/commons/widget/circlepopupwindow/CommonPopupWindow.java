/*
 * Builds a focusable PopupWindow from a layout resource. Builder setters record the layout id,
 * size, animation, outside-touch flag and a child-view callback, and must all be called before
 * create(). create() inflates a new view on each call and hands it to the callback. It then
 * measures any WRAP_CONTENT dimension into a real pixel size, and only after that builds the popup
 * with a transparent background.
 */
package cn.solvitia.base.commons.widget.circlepopupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 由布局资源生成的 PopupWindow。内容为 WRAP_CONTENT 时 create() 会先测量，
 * 使 getWidth()/getHeight() 返回实际尺寸，便于调用方计算弹出位置。
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(View contentView, int width, int height) {
        // The final true makes the popup focusable, so it takes key and touch focus from the
        // window underneath.
        super(contentView, width, height, true);
    }

    public interface ViewInterface {
        /**
         * Receives the freshly inflated root and the layout id it came from, so one callback can
         * serve several layouts and look up children or attach listeners.
         */
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * WRAP_CONTENT is a negative sentinel, not a size; create() replaces it with the measured
         * size before constructing the popup.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Zero means no animation was chosen, and create() then leaves the platform default in
         * place.
         */
        private int animationStyle;
        private boolean outsideTouchable = true;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            // layoutResId is only set by setView, so setView must come before create(); inflating
            // with a null root discards the root's own layout params.
            View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            if (viewInterface != null) {
                // The callback runs before measuring, so any text or visibility it changes is
                // reflected in the computed size.
                viewInterface.getChildView(contentView, layoutResId);
            }
            int w = width;
            int h = height;
            // Example: width 300 with height WRAP_CONTENT measures once, keeps 300 as the width
            // and takes the height from the measurement.
            if (w == ViewGroup.LayoutParams.WRAP_CONTENT || h == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Both axes are unconstrained, even when one dimension was given explicitly, so
                // the measured height is the height at the view's natural width.
                contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                if (w == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    w = contentView.getMeasuredWidth();
                }
                if (h == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    h = contentView.getMeasuredHeight();
                }
            }
            CommonPopupWindow popupWindow = new CommonPopupWindow(contentView, w, h);
            // The transparent drawable means only the inflated layout's own background is visible
            // around the content.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (animationStyle != 0) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            return popupWindow;
        }
    }
}
