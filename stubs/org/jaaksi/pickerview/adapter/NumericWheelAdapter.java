// Stand-in for the pickerview library (org.jaaksi.pickerview): the whole numbers from min to max as wheel items.
package org.jaaksi.pickerview.adapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemSize() {
        return Math.max(0, max - min + 1);
    }

    @Override
    public Integer getItem(int index) {
        return min + index;
    }
}
