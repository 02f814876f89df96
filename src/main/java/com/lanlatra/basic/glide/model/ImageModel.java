package com.lanlatra.basic.glide.model;

/**
 * A cover image to load by its url; AppGlideModuleImpl registers its loader.
 */
public class ImageModel {
    /**
     * Fixed at construction; null or empty means Glide has nothing to load.
     */
    private final String url;

    public ImageModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
