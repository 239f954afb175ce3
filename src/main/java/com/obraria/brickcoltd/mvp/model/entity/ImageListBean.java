package com.obraria.brickcoltd.mvp.model.entity;

/**
 * One tile of an after-sales image grid: an image URL, or a video preview when video is true;
 * built by the after-sales detail screens and adapters. Not a server reply.
 */
public class ImageListBean {

    private String imageUrl;
    private String videoUrl;
    private boolean video;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
