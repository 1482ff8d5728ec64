/*
 * Binds the activity's four view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup requires the view to exist with the stated type and names the field in its failure
 * message.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class AllGroupMemberActivity_ViewBinding implements Unbinder {
  private AllGroupMemberActivity target;

  public AllGroupMemberActivity_ViewBinding(AllGroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllGroupMemberActivity_ViewBinding(AllGroupMemberActivity target, View source) {
    this.target = target;

    target.iftvBackArrow = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBackArrow'", IconFontTextView.class);
    target.amtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'amtvTitle'", AlwaysMarqueeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_chat_member1, "field 'recyclerView'", RecyclerView.class);
    target.pcflAllMember = Utils.findRequiredViewAsType(source, R.id.pcfl_all_chat_members, "field 'pcflAllMember'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    AllGroupMemberActivity target = this.target;
    // A second unbind throws, because the first call nulls target and this check runs before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvBackArrow = null;
    target.amtvTitle = null;
    target.recyclerView = null;
    target.pcflAllMember = null;
  }
}
