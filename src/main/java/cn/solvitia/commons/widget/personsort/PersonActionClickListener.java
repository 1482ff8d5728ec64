/*
 * Receives a section's entire person list when its action text is tapped.
 */
package cn.solvitia.commons.widget.personsort;

import java.util.List;

public interface PersonActionClickListener {
    void onPersonActionClick(List<PersonItemModel> personItems);
}
