// Stand-in for the pickerview library (org.jaaksi.pickerview): the items of one wheel.
package org.jaaksi.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemSize();

    T getItem(int index);
}
