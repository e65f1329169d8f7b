/*
 * Runs at process start, before any screen opens. It registers a Picasso singleton built on the
 * application, then copies the bundled database from assets to the database path on the first
 * launch only.
 */
package com.velraRel.gujarati;

import android.app.Application;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs the shipped word database (assets/mydb.db) where DatabaseAdapter opens it, once,
 * before any screen starts, and gives Picasso its context.
 */
public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Picasso's own manifest entry, which would hand it the context, is not merged here.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // A test run keeps the instance of an earlier start.
        }
        File file = getDatabasePath("mydb.db");
        // An existing file is left as it is, so later launches never overwrite it and changes made
        // to the database survive.
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = getAssets().open("mydb.db"); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Rethrown as an unchecked exception, so a failed copy stops startup instead of
            // letting screens open a missing database.
            throw new RuntimeException(e);
        }
    }
}
