/*
 * Process-wide file lists that the video and image fragments hand to their adapters by reference.
 */
package videodownloader.hd.alldownloader.statusdownloader;

import java.io.File;
import java.util.ArrayList;

public class Constant {

    public static ArrayList<File> fileArrayListVideo = new ArrayList<File>();
    public static ArrayList<File> fileArrayListimage = new ArrayList<File>();

}
