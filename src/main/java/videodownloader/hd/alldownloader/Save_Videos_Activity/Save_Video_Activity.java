/*
 * Shows the video files found under a folder of the public Download directory in a RecyclerView,
 * with a progress bar until loading ends. onCreate calls findModule, which binds the progress bar
 * and toolbar and then calls setModule. setModule sets up the list, then either loads at once or
 * asks for storage permissions; a granted result triggers the load. getStorageData walks the
 * folder with returnedData and hands the files to Save_Video_Adapter. It hides the progress bar
 * whether loading worked or failed.
 */
package videodownloader.hd.alldownloader.Save_Videos_Activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import videodownloader.hd.alldownloader.R;

/**
 * Lists video files under the All_HD_Video_Downloader folder of the public Download directory,
 * where the details screen downloads them, once storage permissions are held.
 */
public class Save_Video_Activity extends AppCompatActivity {

    private RecyclerView recSave;
    private Toolbar save_toolbar;
    private ArrayList<File> arrayFile;
    private ProgressBar ppbr;
    private File file;
    /**
     * Request code that onRequestPermissionsResult matches to recognise this permission request.
     */
    private static final int STORAGE_PERMISSION_REQUEST=100;
    private Save_Video_Adapter save_instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_video);
        findModule();

    }

    public void setModule()
    {
        recSave = findViewById(R.id.save_r_view);
        recSave.setHasFixedSize(true);
        recSave.setLayoutManager(new LinearLayoutManager(this));
        // Loads the list at once only when both permissions are held; otherwise it asks for them
        // and loads it once they are granted.
        if(checkPerm())
            getStorageData();
        else
            callReadper();
    }

    /**
     * Returns false at the first permission not granted, so it returns true only when both are
     * held.
     */
    public boolean checkPerm()
    {
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        for (String permission : permissions) {
            if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void getStorageData()
    {

        try {
            arrayFile = new ArrayList<>();
            // If the folder is missing or unreadable, listFiles gives null, the loop in
            // returnedData throws, and the catch below shows the toast.
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All_HD_Video_Downloader");
            arrayFile = returnedData(file);
            save_instance = new Save_Video_Adapter(Save_Video_Activity.this, arrayFile);
            recSave.setAdapter(save_instance);
            // The progress bar is hidden on both the success path and the catch path.
            ppbr.setVisibility(View.GONE);
        } catch (Exception e) {
            Toast.makeText(this, "Download Folder Empty", Toast.LENGTH_SHORT).show();
            ppbr.setVisibility(View.GONE);
        }
    }

    private void callReadper(){
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Below API 23 nothing is requested, since runtime permission requests exist only from
        // that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(permissions, STORAGE_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions are checked again rather than reading grantResults. If either is still
        // denied, nothing loads and the progress bar stays visible.
        if (requestCode == STORAGE_PERMISSION_REQUEST && checkPerm())
            getStorageData();
    }

    public void findModule()
    {
        // ppbr must be bound before setModule runs, because getStorageData hides it.
        ppbr = findViewById(R.id.p_bar);
        ppbr.setVisibility(View.VISIBLE);
        save_toolbar = findViewById(R.id.save_toolbar);
        setSupportActionBar(save_toolbar);
        setModule();
    }

    // Recursively collects video files from visible directories
    private ArrayList<File> returnedData(File file) {
        ArrayList<File> videoFiles = new ArrayList<>();

        // Each subfolder's results are added where that folder appears in the listing, so the
        // order follows listFiles.
        for(File singleFile : file.listFiles())
        {
            // Hidden directories are skipped entirely. Files, hidden or not, fall to the extension
            // test.
            if(singleFile.isDirectory() && !singleFile.isHidden()) {
                videoFiles.addAll(returnedData(singleFile));
            }
            else
            {
                    // Each replace lowers only the all-uppercase extension. "clip.MP4" becomes
                    // "clip.mp4" and matches, while a mixed-case name such as "clip.Mp4" matches
                    // nothing and is left out.
                    if(singleFile.getName().replace(".MP4",".mp4").endsWith(".mp4") ||
                    singleFile.getName().replace(".AVI",".avi").endsWith(".avi") ||
                    singleFile.getName().replace(".FLV",".flv").endsWith(".flv") ||
                    singleFile.getName().replace(".MOV",".mov").endsWith(".mov") ||
                    singleFile.getName().replace(".WMV",".wmv").endsWith(".wmv")  ||
                    singleFile.getName().replace(".WEBM",".webm").endsWith(".webm") ||
                    singleFile.getName().replace(".MKV",".mkv").endsWith(".mkv") ||
                    singleFile.getName().replace(".ASF",".asf").endsWith(".asf") ||
                    singleFile.getName().replace(".MPG",".mpg").endsWith(".mpg") ||
                    singleFile.getName().replace(".MPEG-4",".mpeg-4").endsWith(".mpeg-4")||
                    singleFile.getName().replace(".H.264",".h.264").endsWith(".h.264") ||
                    singleFile.getName().replace(".MPEG",".mpeg").endsWith(".mpeg"))
                    {
                        videoFiles.add(singleFile);
                    }
            }
        }
        return videoFiles;
    }
}
