/*
 * Holds one process-wide instance, created when the class loads, that carries a Facebook video id
 * and source URL and a YouTube page URL between screens through plain getters and setters.
 */
package videodownloader.hd.alldownloader.FB_Saver;

public class SingletonClass {

    private static final SingletonClass instance=new SingletonClass();

    private SingletonClass(){}

    public static SingletonClass getInstance(){
        return instance;
    }


    //facebook
    String videoID = "193766537709747";
    /**
     * videoSrc stays empty until setVideoScr is called, and videoID keeps its fixed numeric
     * default until setVideoID replaces it.
     */
    String videoSrc = "";


    //youtube
    String youtube_url_from_main_screen = "https://www.youtube.com/feed/trending";

    public void setYoutubeURL(String mainYoutubeURL){
        this.youtube_url_from_main_screen = mainYoutubeURL;
    }

    public String getYoutubeURL(){
        return youtube_url_from_main_screen;
    }



    //facebook
    public void setVideoID(String videoIDURL){
        this.videoID = videoIDURL;

    }
    public String getVideoID(){
        return videoID;
    }

    public void setVideoScr(String videoSourceURL){
        this.videoSrc = videoSourceURL ;
    }
    public String getVideoSrc(){
        return videoSrc;
    }

}
