/*
 * Shows stored favorite videos as rows with a thumbnail and a title. Tapping a row opens the
 * details screen with that video's id, title and image, and the delete icon asks for confirmation
 * before removing the video. A removal edits the list passed in, rewrites the stored favorites
 * string from what remains, redraws the rows and drops the same index from Global.arrayList. The
 * stored format joins records with "@@", and each record holds title, image URL and id joined by
 * "_#".
 */
package videodownloader.hd.alldownloader.Favorite_Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import videodownloader.hd.alldownloader.Details_Activity.Details_Video_Acivity;
import videodownloader.hd.alldownloader.Global;
import videodownloader.hd.alldownloader.Model_View_Classes.Favorite_Class;
import videodownloader.hd.alldownloader.R;

public class Favorite_Video_Class_Adapter extends RecyclerView.Adapter<Favorite_Video_Class_Adapter.MyViewHolder> {

    private SharedPreferences sharedPreferences;
    private Context context;
    /**
     * The caller's list is kept as given, so removals made here change it for the caller too.
     */
    private List<Favorite_Class> favoriteList;

    public Favorite_Video_Class_Adapter(List<Favorite_Class> favoriteList, Context context) {

        this.favoriteList = favoriteList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_class, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // If the image fails to load, the launcher foreground drawable is shown instead.
        Glide.with(context).load(favoriteList.get(position).getImgage_url()).error(R.drawable.ic_launcher_foreground).into(holder.imageView);

        holder.textView.setText(favoriteList.get(position).getTitle());


        holder.delicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the row was bound is the index the dialog later
                // removes.
                showConfirm(v, position);
            }


            private void showConfirm(View view, int position) {


                AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
                builder.setTitle("Removing Favorite");
                builder.setMessage("Are you sure to remove this video from favorite ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!favoriteList.isEmpty()) {
                            try {
                                // Order matters: the item leaves favoriteList before update runs,
                                // so the rebuilt string excludes it, and notifyDataSetChanged then
                                // redraws every row with the shifted indexes. An exception, such
                                // as an index past the end, is printed and skips the remaining
                                // steps.
                                favoriteList.remove(position);
                                update(position);
                                notifyDataSetChanged();
                                // Home_Activity.split fills Global.arrayList from the same stored
                                // string in record order, so the same index names the same
                                // favorite there.
                                Global.arrayList.remove(position);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

            }
        });
    }

    private void update(int position) {


        try {
            String s = "";
            for (int i = 0; i < favoriteList.size(); i++) {


                try {

                    // An empty s marks the first record, which gets no leading "@@".
                    if (s.equals("")) {
                        s = favoriteList.get(i).getTitle() + "_#" + favoriteList.get(i).getImgage_url() + "_#" + favoriteList.get(i).getId();
                    } else
                        s = s + "@@" + favoriteList.get(i).getTitle() + "_#" + favoriteList.get(i).getImgage_url() + "_#" + favoriteList.get(i).getId();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            sharedPreferences = context.getSharedPreferences("fav", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Removes the key "fav", then stores the rebuilt string under "f" in a second commit;
            // "f" is the key both favorites readers load.
            editor.remove("fav").commit();

            SharedPreferences.Editor editor2 = sharedPreferences.edit();
            editor2.putString("f", s).commit();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return favoriteList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textView, videoid;
        ImageView delicon;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The whole row handles taps, while the delete icon has its own listener set in
            // onBindViewHolder.
            itemView.setOnClickListener(this);

            imageView = itemView.findViewById(R.id.img);
            delicon = itemView.findViewById(R.id.delicon);
            textView = itemView.findViewById(R.id.title);
            videoid = itemView.findViewById(R.id.videoid);

        }

        @Override
        public void onClick(View view) {

            try {

                int position = getAdapterPosition();

                Intent intent = new Intent(context, Details_Video_Acivity.class);
                // These extras use the same keys as Home_Activity.openDetails, so the details
                // screen reads either source the same way.
                intent.putExtra("app_video_id", favoriteList.get(position).getId());
                intent.putExtra("app_video_title", favoriteList.get(position).getTitle());
                intent.putExtra("app_video_image", favoriteList.get(position).getImgage_url());
                // NEW_TASK is needed because an application context cannot start an activity
                // without it, and Favorite_Videos_Acivity passes an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
