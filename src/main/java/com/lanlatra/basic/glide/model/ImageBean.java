package com.lanlatra.basic.glide.model;

/**
 * An image to load by its url; AppGlideModuleImpl registers its loader.
 */
public class ImageBean {
    /**
     * Null until setUrl is called; a null or empty url loads nothing.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
