/*
 * Shows a one-column option picker for a list of strings and reports the choice to a caller
 * callback. showSinglePicker wraps each string in an OptionItem, stores the callback in an
 * instance field, builds the picker around the shared listener, styles it through ui and shows it.
 * When the user confirms, the listener forwards the first column's index and value.
 */
package com.solvitia.campus.util.optionpicker;

import android.content.Context;
import android.graphics.Color;

import com.solvitia.campus.util.ToastUtil;
import com.solvitia.campus.util.timepicker.TimeTitleBar;
import com.solvitia.nm.campus.R;

import java.util.ArrayList;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class OptionPickerUtil {


    private static OptionPickerUtil instance = null;


    public static OptionPickerUtil getInstance() {
        return instance == null ? new OptionPickerUtil() : instance;
    }

    private OptionPickerUtil() {

    }

    /**
     * Overwritten by each showSinglePicker call, so a selection goes to the callback of the most
     * recent call on this object.
     */
    private OptionPickerUtil.IOptionPickerViewCallback callback;

    OptionPicker.OnOptionSelectListener listener = new OptionPicker.OnOptionSelectListener() {
        @Override
        public void onOptionSelect(OptionPicker picker, int[] selectedIndex, OptionDataSet[] selectedOption) {
            if (callback != null) {
                // Only column 0 is read because the picker has one column; with ["A","B","C"] and
                // "B" chosen, the callback gets 1 and "B".
                callback.selectOptionPicker(selectedIndex[0], selectedOption[0].getValue());
            }
        }
    };

    public void showSinglePicker(Context context, List<String> list, IOptionPickerViewCallback iOptionPickerViewCallback) {
        // A null or empty list shows a toast and returns without opening a picker or changing the
        // callback.
        if (list == null || list.size() == 0) {
            ToastUtil.show("参数不能为null");
            return;
        }
        callback = iOptionPickerViewCallback;
        // Declared with a wildcard to match setData, so adding items needs the cast to
        // List<OptionItem> below.
        List<? extends OptionDataSet> source = new ArrayList<>();
        // single column picker
        OptionPicker picker = new OptionPicker.Builder(context, 1, listener)
                .create();
        for (String value :
                list) {
            OptionItem item = new OptionItem();
            item.item = value;
            ((List<OptionItem>) source).add(item);
        }
        picker.setData((source));
        ui(context, picker);
        picker.show();
    }


    private void ui(Context context, OptionPicker optionPicker) {
        // Installs the custom title bar, then gives every column the same centre decoration, with
        // zero-width transparent lines and a solid fill behind the centre row, plus shared text
        // colours and sizes.
        TimeTitleBar topBar = new TimeTitleBar(optionPicker.getRootLayout());
        optionPicker.setTopBar(topBar);
        int xml_padding = Util.dip2px(context, 0);
        DefaultCenterDecoration centerDecoration = new DefaultCenterDecoration(context)
                .setLineColor(context.getResources().getColor(R.color.transparent))
                .setMargin(xml_padding, -xml_padding, xml_padding, -xml_padding)
                .setLineWidth(0)
                .setDrawable(Color.parseColor("#f8f8f8"));
        for (PickerView pickerView : optionPicker.getPickerViews()) {
            pickerView.setColor(context.getResources().getColor(R.color.black_333333),
                    context.getResources().getColor(R.color.color_999999));
            pickerView.setTextSize(14, 16);
            pickerView.setCenterDecoration(centerDecoration);
        }
    }

    public interface IOptionPickerViewCallback {
        void selectOptionPicker(int selectedIndex, String selectedOption);
    }


}
