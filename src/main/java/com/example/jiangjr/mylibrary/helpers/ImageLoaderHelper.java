/*
 * Offers a lazily created shared helper whose two methods empty the memory cache and the disk
 * cache of Universal Image Loader's global ImageLoader.
 */
package com.example.jiangjr.mylibrary.helpers;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Clears the image loader's caches.
 */
public class ImageLoaderHelper {
    private static ImageLoaderHelper instance;

    public static ImageLoaderHelper getInstance(Context context) {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    public void onClearMemoryClick() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    public void onClearDiskClick() {
        ImageLoader.getInstance().clearDiskCache();
    }
}
