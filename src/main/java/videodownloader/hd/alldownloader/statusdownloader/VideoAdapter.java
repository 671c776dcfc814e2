/*
 * Shows files from a list as a grid of video thumbnails and opens VideoViewActivity for a tapped
 * cell, passing the File under the "picture" extra. It reads the list reference given to its
 * constructor, so the count and each bind follow that list's current contents.
 */
package videodownloader.hd.alldownloader.statusdownloader;

import android.content.Context;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;

import videodownloader.hd.alldownloader.R;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    Context context;
    ArrayList<File> fileArrayListVideo;

    public VideoAdapter(
            Context context,
            ArrayList<File> fileArrayListVideo
    ) {
        this.context = context;
        this.fileArrayListVideo = fileArrayListVideo;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_row, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.setIsRecyclable(false);

        // Decodes a mini-sized thumbnail synchronously during bind, on the UI thread, so each
        // newly shown cell costs a frame grab from its file. When no thumbnail can be made the
        // bitmap is null and the image stays empty.
        holder.videoViewVideoMedia.setImageBitmap(ThumbnailUtils.createVideoThumbnail(fileArrayListVideo.get(position).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND));
        holder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Uses the position captured at bind time. Failures such as an out-of-range
                    // index are printed and the tap does nothing.
                    File videoFile = fileArrayListVideo.get(position);

                    Intent intent = new Intent(context, VideoViewActivity.class);
                    intent.putExtra("picture", videoFile);
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return fileArrayListVideo.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView videoViewVideoMedia;
        RelativeLayout ll_top;

        public MyViewHolder(View view) {
            super(view);
            videoViewVideoMedia = view.findViewById(R.id.videoViewVideoMedia);
            ll_top = view.findViewById(R.id.ll_top);
        }
    }
}
