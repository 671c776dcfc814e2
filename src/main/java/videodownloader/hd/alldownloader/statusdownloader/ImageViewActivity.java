/*
 * Builds its screen in code as a single ImageView with no layout file, filled once in onCreate.
 */
package videodownloader.hd.alldownloader.statusdownloader;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the status picture that ImageAdapter hands over under "picture".
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File picture = (File) getIntent().getSerializableExtra("picture");
        ImageView imageView = new ImageView(this);
        // Needs the "picture" extra, since without it getAbsolutePath throws; an unreadable file
        // decodes to null and the view stays empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(picture.getAbsolutePath()));
        setContentView(imageView);
    }
}
