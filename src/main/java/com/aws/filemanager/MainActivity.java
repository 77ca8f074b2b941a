package com.aws.filemanager;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.aws.filemanager.ads.AdManager;
import com.aws.filemanager.ads.AdUtils;
import com.bumptech.glide.Glide;
import com.w.file.manager.android.R;

/**
 * The launcher: sets the image loader up (with AppGlideModule and AppRequestManager, through
 * GeneratedAppGlideModuleImpl), starts the ad cache and shows the banner.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Glide.get(this);
        AdManager.getInstance().init(this, false, true);
        AdUtils.showBanner(this, findViewById(R.id.banner_container));
    }
}
