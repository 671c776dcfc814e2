/*
 * Fills Favorite_Videos_Acivity's toolbar field with the view whose id is favor_toolbar, searching
 * the window's decor view when no root is given. findRequiredViewAsType throws if that view is
 * absent or is not a Toolbar.
 */
package videodownloader.hd.alldownloader.Favorite_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import videodownloader.hd.alldownloader.R;

public class Favorite_Videos_Acivity_ViewBinding implements Unbinder {
  private Favorite_Videos_Acivity target;

  @UiThread
  public Favorite_Videos_Acivity_ViewBinding(Favorite_Videos_Acivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Favorite_Videos_Acivity_ViewBinding(Favorite_Videos_Acivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.favor_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Favorite_Videos_Acivity target = this.target;
    // unbind may run only once: it clears the target and the toolbar field, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
