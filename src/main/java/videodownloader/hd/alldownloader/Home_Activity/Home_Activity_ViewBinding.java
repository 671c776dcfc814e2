/*
 * Fills Home_Activity's drawer field with the DrawerLayout whose id is hometown_drawer, looked up
 * under the given root or the window's decor view. A missing or wrongly typed view makes
 * findRequiredViewAsType throw.
 */
package videodownloader.hd.alldownloader.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import videodownloader.hd.alldownloader.R;

public class Home_Activity_ViewBinding implements Unbinder {
  private Home_Activity target;

  @UiThread
  public Home_Activity_ViewBinding(Home_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Activity_ViewBinding(Home_Activity target, View source) {
    this.target = target;

    target.drawer = Utils.findRequiredViewAsType(source, R.id.hometown_drawer, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
  }
}
