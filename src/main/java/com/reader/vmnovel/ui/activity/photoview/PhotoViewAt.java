/*
 * Full-screen picture viewer built in code, with no layout. start() puts the URL into the intent
 * under EXTRA_URL, and onCreate reads it back into a black, fit-centre ImageView that finishes on
 * tap.
 */
package com.reader.vmnovel.ui.activity.photoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import core.app.util.ImageLoader;

/**
 * One picture full screen; a tap closes it.
 */
public class PhotoViewAt extends Activity {
    public static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, PhotoViewAt.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        // The URL is read from the launching intent, so an activity opened without start() passes
        // null to the loader.
        ImageLoader.load(imageView, getIntent().getStringExtra(EXTRA_URL));
    }
}
