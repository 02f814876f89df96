package com.lanlatra.repository.bean;

import com.lanlatra.basic.app.App;

import java.io.InputStreamReader;
import java.io.Reader;

import app.util.GsonProvider;

/**
 * The app's settings: the reader's reward switches, read-time reward, coins, the ad platform and
 * the ad config. Read on first use from the config that ships with the app (assets/app_config.json).
 */
public class AppConfig {
    private static final String ASSET = "app_config.json";

    /** The config in force; null until first read. */
    public static AppConfig sInstance;

    private boolean popularizeEnabled;
    private boolean rewardVideoEnabled;
    private int readTimeReward;
    private int rewardCoins;
    private String adPlatform;
    private AllAdConfig allAdConfig;

    public static AppConfig getAppConfig() {
        if (sInstance == null) {
            // Read as UTF-8; try-with-resources closes the reader even when parsing throws.
            try (Reader reader = new InputStreamReader(App.getInstance().getAssets().open(ASSET), "UTF-8")) {
                sInstance = GsonProvider.INSTANCE.getGson().fromJson(reader, AppConfig.class);
            } catch (Exception e) {
                // Any failure, such as a missing asset or bad JSON, falls back to all defaults:
                // switches off, numbers zero, the rest null.
                sInstance = new AppConfig();
            }
        }
        return sInstance;
    }

    public boolean isPopularizeEnabled() {
        return popularizeEnabled;
    }

    public boolean isRewardVideoEnabled() {
        return rewardVideoEnabled;
    }

    public int getReadTimeReward() {
        return readTimeReward;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public AllAdConfig getAllAdConfig() {
        return allAdConfig;
    }
}
