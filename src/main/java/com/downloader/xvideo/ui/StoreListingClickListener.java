/*
 * Click handler that asks the system to view this app's own store page, using the package name of
 * the activity it was built with.
 */
package com.downloader.xvideo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens this app's store listing. */
public final class StoreListingClickListener implements View.OnClickListener {
    private final Activity activity;

    public StoreListingClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The market URI carries the package name as the id query parameter.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
