/*
 * Callback contract that passes a clicked view and an integer code to a listener.
 */
package videodownloader.hd.alldownloader.Interfaces;

import android.view.View;

public interface onItemClickListner {

    void onClick(View view,int code);
}
