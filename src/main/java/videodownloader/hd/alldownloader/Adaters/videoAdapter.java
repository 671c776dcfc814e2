/*
 * Binds a list of App_users_class items to RecyclerView rows, each showing a title and a 360
 * thumbnail loaded by Glide, and routes row clicks. When Global.count is zero, a click goes to the
 * registered onItemClickListner. Otherwise a loaded interstitial is shown first and details open
 * once it closes, or details open at once if no ad is loaded. Opening details needs a network,
 * launches Details_Video_Acivity with the item's data and finishes the host Activity.
 * pendingPosition carries the clicked row across the ad.
 */
package videodownloader.hd.alldownloader.Adaters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import videodownloader.hd.alldownloader.App_users_class;
import videodownloader.hd.alldownloader.Details_Activity.Details_Video_Acivity;
import videodownloader.hd.alldownloader.Global;
import videodownloader.hd.alldownloader.Interfaces.onItemClickListner;
import videodownloader.hd.alldownloader.R;

public class videoAdapter extends RecyclerView.Adapter<videoAdapter.MyViewHolder> {

    Context context;
    LayoutInflater inflator;
    ArrayList<App_users_class> arrayList;
    private onItemClickListner onItemClickListner;
/**
 * Row whose details open when the interstitial closes; set on each click and also on each bind.
 */
private  int pendingPosition;
    /*Ad init.*/
    private InterstitialAd interstitialAd;
    private int lastPosition = -1;
    private static int adCount = 1;
    private String value = "";
    private boolean isfavo = false;

    public void setOnItemClickListner(onItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Holds one row's views and handles its click.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView search_id, search_title;
        KenBurnsView search_image;
        Context context;
        ArrayList<App_users_class> arrayList = new ArrayList<>();

        public MyViewHolder(View itemView, Context context, ArrayList<App_users_class> arrayList) {
            super(itemView);
            /*InterAdd*/
            loadInterstitialAd(itemView);
            this.context = context;
            this.arrayList = arrayList;
            itemView.setOnClickListener(this);

            search_id = itemView.findViewById(R.id.itemModule_id);
            // The id view is filled on bind but never shown.
            search_id.setVisibility(View.GONE);
            search_image = itemView.findViewById(R.id.itemModule_img_category);
            search_title = itemView.findViewById(R.id.itemModule_txt_name);
        }

        @Override

        public void onClick(View view) {
            // Saved before the ad is shown, because onAdClosed runs later and has no position of
            // its own.
            pendingPosition = getAdapterPosition();
            if (Global.count == 0) {
                // In this branch the listener must already be set through setOnItemClickListner,
                // or the click throws.
                onItemClickListner.onClick(view, getAdapterPosition());
            } else {
                // If the ad has not finished loading, the click skips it and goes straight to
                // details.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else
                    openDetails(getAdapterPosition());
            }

        }
    }

    public videoAdapter(Context context, ArrayList<App_users_class> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflator = LayoutInflater.from(context);
    }

    /*InterAdd*/
    private void loadInterstitialAd(View root) {
        // Built from the row's root view context and loaded at once, so it can be ready before the
        // first click.
        interstitialAd = new InterstitialAd(root.getRootView().getContext());
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.app_bann_in_1));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After the ad closes, details open for the saved row, then a fresh ad is
                // requested so the next click can show one.
                if (interstitialAd != null) {
                    openDetails(pendingPosition);
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }

            }
        });
    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network the info is null, so the result is false.
     */
    public boolean isAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens details for position, then finishes the host; context must be an Activity. A bad
     * position is only logged and leaves the host open.
     */
    private void openDetails(int position) {
try {
    if (isAvailable()) {
        try {
            Intent intent = new Intent(context, Details_Video_Acivity.class);
            // A bad position throws here and is only logged; the host is then not finished.
            intent.putExtra("app_video_id", arrayList.get(position).getId());
            intent.putExtra("app_video_image", arrayList.get(position).getThumbnail_360_url());
            intent.putExtra("app_video_title", arrayList.get(position).getTitle());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ((Activity) context).finish();

        } catch (Exception e) {
            e.printStackTrace();
        }


    } else {
        // Offline, only a toast is shown and the host Activity stays open.
        Toast.makeText(context, "Internet Connection not coneected", Toast.LENGTH_SHORT).show();
    }
}catch (Exception e){

}
        }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = inflator.inflate(R.layout.search_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view, context, arrayList);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
pendingPosition=position;
        holder.search_id.setText(arrayList.get(position).getId());
        holder.search_title.setText(arrayList.get(position).getTitle());
        // Glide loads the thumbnail URL asynchronously into the KenBurnsView.
        Glide.with(context).load(arrayList.get(position).getThumbnail_360_url()).into(holder.search_image);

    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, so that list must not be null.
        return arrayList.size();
    }
}
