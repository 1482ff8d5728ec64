/*
 * Adapts one string to the picker's data set: the same text is shown and returned as the value,
 * and getSubs gives null, so the item carries no child options.
 */
package com.solvitia.campus.util.optionpicker;

import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

public class OptionItem implements OptionDataSet {
    public String item;
    @Override
    public CharSequence getCharSequence() {
        return item;
    }

    @Override
    public String getValue() {
        return item;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        return null;
    }
}
