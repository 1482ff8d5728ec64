// Stand-in for the pickerview library (org.jaaksi.pickerview): a picker of options in up to hierarchy levels, one
// wheel per level, each wheel listing the options under the one picked in the wheel before it.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.adapter.WheelAdapter;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionPicker extends BasePicker {

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedIndex, OptionDataSet[] selectedOption);
    }

    private final int hierarchy;
    private final OnOptionSelectListener listener;
    private final List<PickerView<OptionDataSet>> wheels = new ArrayList<>();
    private List<? extends OptionDataSet> data = Collections.emptyList();

    @SuppressWarnings("unchecked")
    private OptionPicker(Builder builder) {
        super(builder.context);
        this.hierarchy = Math.max(1, builder.hierarchy);
        this.listener = builder.listener;
        for (int i = 0; i < hierarchy; i++) {
            wheels.add((PickerView<OptionDataSet>) addPickerView());
        }
    }

    public void setData(List<? extends OptionDataSet> data) {
        this.data = data == null ? Collections.<OptionDataSet>emptyList() : data;
        fill(0, this.data);
    }

    private void fill(int level, final List<? extends OptionDataSet> items) {
        if (level >= hierarchy) {
            return;
        }
        final List<? extends OptionDataSet> list = items == null ? Collections.<OptionDataSet>emptyList() : items;
        PickerView<OptionDataSet> wheel = wheels.get(level);
        wheel.setAdapter(new WheelAdapter<OptionDataSet>() {
            @Override
            public int getItemSize() {
                return list.size();
            }

            @Override
            public OptionDataSet getItem(int index) {
                return list.get(index);
            }
        });
        wheel.setSelectedPosition(0, false);
        // Only the first option's subs fill the next wheel, and only when data is set. Scrolling
        // an upper wheel here never refills the wheels below it, unlike the library, where the
        // lower wheels follow each change of selection.
        fill(level + 1, list.isEmpty() ? null : list.get(0).getSubs());
    }

    @Override
    void onConfirm() {
        int[] indexes = new int[hierarchy];
        OptionDataSet[] options = new OptionDataSet[hierarchy];
        for (int i = 0; i < hierarchy; i++) {
            PickerView<OptionDataSet> wheel = wheels.get(i);
            WheelAdapter<OptionDataSet> adapter = wheel.getAdapter();
            if (adapter != null && adapter.getItemSize() > 0) {
                indexes[i] = wheel.getSelectedPosition();
                options[i] = adapter.getItem(indexes[i]);
            } else {
                indexes[i] = -1;
            }
        }
        if (listener != null) {
            listener.onOptionSelect(this, indexes, options);
        }
    }

    public static class Builder {
        private final Context context;
        private final int hierarchy;
        private final OnOptionSelectListener listener;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.hierarchy = hierarchy;
            this.listener = listener;
        }

        public OptionPicker create() {
            return new OptionPicker(this);
        }
    }
}
