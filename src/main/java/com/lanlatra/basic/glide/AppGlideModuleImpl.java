/*
 * Lets Glide load ImageBean and ImageModel by turning each model into its url string. The actual
 * fetch goes to whatever loader Glide already has for String to InputStream. registerComponents
 * prepends one UrlLoaderFactory per model class. Each factory's build asks the
 * MultiModelLoaderFactory for that string loader and wraps it, so urlOf is the only per-model
 * piece.
 */
package com.lanlatra.basic.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.lanlatra.basic.glide.model.ImageBean;
import com.lanlatra.basic.glide.model.ImageModel;

import java.io.InputStream;

/**
 * The app's Glide module (it makes GlideApp): ImageBean and ImageModel load the url they hold.
 */
@GlideModule
public class AppGlideModuleImpl extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend puts this loader ahead of any already registered for the same model and data
        // classes, so it is tried first.
        registry.prepend(ImageBean.class, InputStream.class, new UrlLoaderFactory<ImageBean>() {
            @Override
            String urlOf(ImageBean model) {
                return model.getUrl();
            }
        });
        registry.prepend(ImageModel.class, InputStream.class, new UrlLoaderFactory<ImageModel>() {
            @Override
            String urlOf(ImageModel model) {
                return model.getUrl();
            }
        });
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False keeps Glide from scanning the manifest for older module declarations; this
        // annotated module is the whole configuration.
        return false;
    }

    /** Hands the model's url to the loaders Glide has for strings. */
    abstract static class UrlLoaderFactory<T> implements ModelLoaderFactory<T, InputStream> {

        abstract String urlOf(T model);

        @NonNull
        @Override
        public ModelLoader<T, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            ModelLoader<String, InputStream> strings = multiFactory.build(String.class, InputStream.class);
            return new ModelLoader<T, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull T model, int width, int height, @NonNull Options options) {
                    String url = urlOf(model);
                    // A null or empty url gives no load data for the model. Otherwise the string
                    // loader builds the request with the same size and options.
                    return url == null || url.isEmpty() ? null : strings.buildLoadData(url, width, height, options);
                }

                @Override
                public boolean handles(@NonNull T model) {
                    // Accepts every model; the empty-url case is settled in buildLoadData instead.
                    return true;
                }
            };
        }

        /**
         * Nothing to release: the factory holds no resources of its own.
         */
        @Override
        public void teardown() {
        }
    }
}
