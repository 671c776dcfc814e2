/*
 * Shows files from a list as a grid of image cells and opens ImageViewActivity for a tapped cell.
 * The adapter keeps the list reference it was given, so getItemCount and each bind read that
 * list's current contents. Each tap passes the chosen File to the activity under the "picture"
 * extra.
 */
package videodownloader.hd.alldownloader.statusdownloader;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import videodownloader.hd.alldownloader.R;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    Context context;
    ArrayList<File> fileArrayListimage;

    public ImageAdapter(
            Context context,
            ArrayList<File> fileArrayListimage
    ) {
        this.context = context;
        this.fileArrayListimage = fileArrayListimage;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_row, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so it is not put back in the pool for reuse at
        // another position, and its image and click listener stay with this item.
        holder.setIsRecyclable(false);


        final File image_file = fileArrayListimage.get(position);
        // Paths ending in .mp4 are skipped, leaving that cell's image unset.
        if (!image_file.getAbsolutePath().endsWith(".mp4")) {
            // Glide decodes the file off the UI thread, scaled down to the cell's size. An
            // undecodable file leaves the image empty.
            Glide.with(context).load(image_file).into(holder.image);
        }
        holder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Reads the file again using the position captured at bind time. Any
                    // exception, such as an out-of-range index, is printed and the tap is ignored.
                    File image_view = fileArrayListimage.get(position);
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("picture", image_view);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileArrayListimage.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        RelativeLayout ll_top;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            ll_top = view.findViewById(R.id.ll_top);
        }
    }
}
