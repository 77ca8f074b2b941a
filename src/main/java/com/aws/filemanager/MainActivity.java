package com.aws.filemanager;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.aws.filemanager.ads.AdManager;
import com.aws.filemanager.ads.AdUtils;
import com.w.file.manager.android.R;

/**
 * The launcher: sets the image loader up, starts the ad cache and shows the banner.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        com.bumptech.glide.e_2.init(this, new AppGlideModule(), AppRequestManager::new);
        AdManager.getInstance().init(this, false, true);
        AdUtils.showBanner(this, (ViewGroup) findViewById(R.id.banner_container));
    }
}
