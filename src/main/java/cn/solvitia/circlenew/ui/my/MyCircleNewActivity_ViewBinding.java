/*
 * Looks up the views of MyCircleNewActivity by resource id and stores them in its fields, then
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, so setContentView must already have run; the two-argument form searches any given root.
 */
package cn.solvitia.circlenew.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.emojiedittext.EmojiEditText;
import cn.solvitia.circlenew.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class MyCircleNewActivity_ViewBinding implements Unbinder {
  private MyCircleNewActivity target;

  @UiThread
  public MyCircleNewActivity_ViewBinding(MyCircleNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCircleNewActivity_ViewBinding(MyCircleNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // named class, and the quoted field name appears in that error message.
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.amtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'amtvTitle'", AlwaysMarqueeTextView.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.cl_body, "field 'clBody'", ConstraintLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pcfl_load_more, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xxt_dynamic_rv, "field 'recyclerView'", RecyclerView.class);
    target.rlBottomEdit = Utils.findRequiredViewAsType(source, R.id.rl_bottom_edit, "field 'rlBottomEdit'", RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EmojiEditText.class);
    target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleNewActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of quietly nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any later unbind hit the check above.
    this.target = null;

    target.iftvBack = null;
    target.amtvTitle = null;
    target.clBody = null;
    target.ptrFrameLayout = null;
    target.recyclerView = null;
    target.rlBottomEdit = null;
    target.etInput = null;
    target.btnSendComment = null;
  }
}
