/*
 * Callback for a tapped name, receiving the model and its index within the tab's list.
 */
package cn.solvitia.commons.widget.personsortnew;

public interface PersonItemClickListener {
    void onPersonItemClick(PersonItemModel personItemModel, int position);
}
