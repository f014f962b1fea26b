/*
 * Shows the about screen: the toolbar title joins a label and the app name with a space, and the
 * version line adds a fixed version string to its label. A separate public method opens the
 * privacy policy screen.
 */
package com.weltebex.debt.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.databinding.ActivityAboutBinding;
import com.weltebex.debt.lite.R;

/**
 * Shows the app name and version, and links to the privacy policy screen.
 */
public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding binding;

    /**
     * The View parameter gives this method the signature of a layout click handler.
     */
    public void navigateToPrivacyPolicy(View view) {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the next lines, which read the toolbar and version views from the
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);

        String appName = getString(R.string.app_name);
        setupToolbarWithTitle(binding.toolbar, getString(R.string.debt_about_common_label_toolbar) + " " + appName);
        // The label and the fixed version string are joined with no separator, unlike the title
        // above.
        binding.textVersion.setText(getString(R.string.debt_about_common_label_version) + "3.0.0.2-lite");
    }
}
