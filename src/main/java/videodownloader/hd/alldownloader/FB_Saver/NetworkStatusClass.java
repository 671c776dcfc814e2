/*
 * Reports whether the system connectivity service, reached through the context given at
 * construction, has an active network at all; any non-null entry counts, even one that is not yet
 * connected.
 */
package videodownloader.hd.alldownloader.FB_Saver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatusClass {
    Context mContext;

    public NetworkStatusClass(Context context){
        mContext=context;
    }


    public boolean Check_Network_Status(){
        ConnectivityManager connectivityManager=(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo= connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null;

    }
}
