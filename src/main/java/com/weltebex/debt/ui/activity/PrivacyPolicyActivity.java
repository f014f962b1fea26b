/*
 * Shows the privacy policy string resource as formatted HTML text under a titled toolbar.
 */
package com.weltebex.debt.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.databinding.ActivityPrivacyPolicyBinding;
import com.weltebex.debt.lite.R;

public class PrivacyPolicyActivity extends BaseActivity {
    private ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);

        setupToolbarWithTitle(binding.toolbar,
                getString(R.string.debt_privacy_policy_common_label_toolbar));

        final String privacyText = getString(R.string.privacy_policy);
        final Spanned text;
        // API 24 and later use the overload that takes flags, with compact mode, which separates
        // block elements with single line breaks. Older versions only have the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            text = Html.fromHtml(privacyText, Html.FROM_HTML_MODE_COMPACT);
        else
            text = Html.fromHtml(privacyText);
        binding.textContent.setText(text);
    }
}
