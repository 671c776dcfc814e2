/*
 * Feeds the saved video files into the list. Each row shows the file name with its video extension
 * removed, plus one fixed icon loaded through Glide. Every holder shares the adapter's context and
 * the same list object. A row click starts Play_Video_Activity with the file's URI, its position
 * and the whole list as extras.
 */
package videodownloader.hd.alldownloader.Save_Videos_Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import videodownloader.hd.alldownloader.Play_Videos_Activity.Play_Video_Activity;
import videodownloader.hd.alldownloader.R;

public class Save_Video_Adapter extends RecyclerView.Adapter<Save_Video_Adapter.SaveVideoHolder>{

    private Context context;
    private ArrayList<File> fileArrayList;
    private LayoutInflater inflator;

    public Save_Video_Adapter(Context context,ArrayList<File> fileArrayList)
    {
        this.context=context;
        this.fileArrayList=fileArrayList;
        inflator = LayoutInflater.from(context);
    }

    @Override
    public SaveVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder gets the very list the adapter binds from, so positions from
        // getAdapterPosition index the same files.
        return new SaveVideoHolder(inflator.inflate(R.layout.save_video_adapter,parent,false),context,fileArrayList);
    }

    @Override
    public void onBindViewHolder(SaveVideoHolder holder, int position) {

        // Removes only lowercase extensions, wherever they occur in the name, in this order.
        // ".mpeg-4" is removed before ".mpeg", so "a.mpeg-4" becomes "a"; the other order would
        // leave "a-4". "clip.MP4" keeps its extension.
        holder.save_phone_title
                .setText(fileArrayList.get(position).getName()
                        .replace(".mp4","")
                        .replace(".avi","")
                        .replace(".flv","")
                        .replace(".mov","")
                        .replace(".wmv","")
                        .replace(".webm","")
                        .replace(".mkv","")
                        .replace(".asf","")
                        .replace(".mpg","")
                        .replace(".mpeg-4","")
                        .replace(".h.264","")
                        .replace(".mpeg",""));
        // Every row gets the same drawable, not a frame from the file.
        Glide.with(context).load(R.drawable.vv_ic).into(holder.save_phone_image);
    }
    @Override
    public int getItemCount() {
      return fileArrayList.size();
    }

    class SaveVideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        private ImageView save_phone_image;
        private TextView save_phone_title;
        private Context context;
        private ArrayList<File> fileArrayList = new ArrayList<>();



        public SaveVideoHolder(View itemView,Context context,ArrayList<File> fileArrayList) {

            super(itemView);
            // Replaces the empty list created by the field initialiser.
            this.fileArrayList = fileArrayList;
            this.context=context;
            try {
                itemView.setOnClickListener(this);
                save_phone_title = itemView.findViewById(R.id.save_image_title);
                save_phone_image = itemView.findViewById(R.id.save_image_icon);
            }catch (Exception e){Toast.makeText(context,"Server Error. Try again. Thanks!",Toast.LENGTH_SHORT).show();}

        }

        @Override
        public void onClick(View view) {

            try {
            // getAdapterPosition can be -1 while the row is being removed or laid out. The get
            // below then throws, and the catch swallows it.
            int now_position = getAdapterPosition();
            Intent intent = new Intent(context, Play_Video_Activity.class);
            intent.putExtra("sav_location", now_position);
            intent.putExtra("save_total_list", fileArrayList);
            // Play_Video_Activity parses this string back with Uri.parse and plays it.
            intent.putExtra("video", Uri.fromFile(fileArrayList.get(now_position)).toString());
            context.startActivity(intent);}
            catch (Exception e){e.printStackTrace();}

        }

    }
}
