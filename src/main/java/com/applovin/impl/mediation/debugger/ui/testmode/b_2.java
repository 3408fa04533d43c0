package com.applovin.impl.mediation.debugger.ui.testmode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The app's own click listener; action 2 opens this app's store listing. */
public final class b_2 implements View.OnClickListener {
    private final Activity a;

    public b_2(Activity activity, int action) {
        this.a = activity;
    }

    @Override
    public void onClick(View view) {
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName())));
    }
}
