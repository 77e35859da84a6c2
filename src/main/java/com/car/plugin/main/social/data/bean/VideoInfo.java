package com.car.plugin.main.social.data.bean;

/**
 * What the server parsed from a video link: its title, playable video URL and picture.
 */
public class VideoInfo {
    private String title;
    private String video;
    private String picture;

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getPicture() {
        return picture;
    }
}
