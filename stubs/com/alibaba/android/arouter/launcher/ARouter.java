/*
 * Stand-in for ARouter (its route table needs a Gradle plugin or dex scanning): finds the activity
 * of the manifest whose @Route path matches and starts it with the postcard's extras; an unknown
 * path is logged.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();

    /**
     * Unlike ARouter, whose getInstance throws until init(application) has run, this stub needs no
     * init.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Object navigation(Context context, Postcard postcard) {
        Class<?> target = find(context, postcard.getPath());
        // ARouter would also report a lost route to a navigation callback or degrade service; this
        // stub only logs it.
        if (target == null) {
            Log.w("ARouter", "There is no route matched the path [" + postcard.getPath() + "]");
            return null;
        }
        Intent intent = new Intent(context, target).putExtras(postcard.getExtras());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }

    private static Class<?> find(Context context, String path) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Class<?> type = Class.forName(info.name);
                Route route = type.getAnnotation(Route.class);
                if (route != null && route.path().equals(path)) {
                    return type;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Log.w("ARouter", e);
        }
        return null;
    }
}
