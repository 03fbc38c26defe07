/*
 * Keeps a static handle to the running application, set in onCreate, and initializes the shared
 * image loader once per process with its default configuration.
 */
package com.daltavia.haoyiyong;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class HaoYiYongApplication extends Application {
    private static HaoYiYongApplication instance;

    /**
     * The running application.
     */
    public static HaoYiYongApplication getInstance() {
        // Null until onCreate has run, so callers made earlier get null.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
