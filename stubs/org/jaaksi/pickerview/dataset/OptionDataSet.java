// Stand-in for the pickerview library (org.jaaksi.pickerview): one option of an OptionPicker: its text, its value and
// the options under it (for the next wheel).
package org.jaaksi.pickerview.dataset;

import java.util.List;

public interface OptionDataSet {
    CharSequence getCharSequence();

    String getValue();

    List<? extends OptionDataSet> getSubs();
}
