package cn.solvitia.grade.ui.gradeinput;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid adapter that addresses cells by row and column instead of a single list position.
 */
public abstract class PanelAdapter {

  public abstract int getColumnCount();

  public abstract int getRowCount();

  public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

  public abstract void onBindViewHolder(
      RecyclerView.ViewHolder holder, int row, int column
  );

  /**
   * All cells share view type 0 unless a subclass overrides this.
   */
  public int getItemViewType(int row, int column) {
    return 0;
  }

}
