package com.lorrovia.reddit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.DatabaseInfoatom_reddit_db_Database;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The application (named in the manifest): gives the app context to code that has none, and sets
 * up at start what the rest of the app reads.
 */
public class LApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // The local database atom_reddit_db (accounts, recent posts and searches, subreddit tabs):
        // its definition registers the four tables; the file is opened on the first query.
        DatabaseHolder databaseHolder = new DatabaseHolder();
        new DatabaseInfoatom_reddit_db_Database(databaseHolder);
        FlowManager.init(this, databaseHolder);

        // Firebase (analytics, messaging; the remote config stand-in reads its defaults through its
        // context), from res/values/google_services.xml
        FirebaseApp.initializeApp(this);
    }

    /**
     * Returns true when the permission behind requestCode is held or not needed on this Android
     * version (101: saving images and videos, 102: notifications). Otherwise asks for it and
     * returns false; the answer comes to the activity's onRequestPermissionsResult.
     */
    public static boolean checkAndRequestPermission(Activity activity, int requestCode) {
        String permission;
        if (requestCode == 102) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return true;
            }
            permission = Manifest.permission.POST_NOTIFICATIONS;
        } else {
            // Downloads to shared storage need no permission from Android 10 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return true;
            }
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
