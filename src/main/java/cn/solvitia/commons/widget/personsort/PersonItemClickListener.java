/*
 * Receives one tapped name with its index within its own section.
 */
package cn.solvitia.commons.widget.personsort;

public interface PersonItemClickListener {
    void onPersonItemClick(PersonItemModel personItemModel, int position);
}
