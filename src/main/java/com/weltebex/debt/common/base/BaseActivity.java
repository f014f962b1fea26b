/*
 * Base activity that applies the saved locale to every activity context and offers toolbar setups.
 * attachBaseContext injects the LocaleHelper and wraps the incoming context before any other
 * lifecycle step. The setup methods install a support action bar and point the navigation icon at
 * a handler that calls onBackPressed.
 */
package com.weltebex.debt.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.design.bottomappbar.BottomAppBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.common.LocaleHelper;
import com.weltebex.debt.lite.R;

import javax.inject.Inject;

public class BaseActivity extends AppCompatActivity {

    @Inject
    LocaleHelper localeHelper;

    /**
     * The three click handlers all just call onBackPressed; each toolbar setup attaches its own
     * one as a method reference.
     */
    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    private void onUpButtonClicked(View view) {
        onBackPressed();
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the field must be injected here; otherwise
        // localeHelper would still be null on the next line.
        AppApplication.getAppComponent().inject(this);
        super.attachBaseContext(localeHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so getSupportActionBar returns that toolbar's action
        // bar.
        getSupportActionBar().setTitle("");
    }

    protected void setupToolbarWithEmptyTitle(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        toolbar.setNavigationOnClickListener(this::onCloseClicked);
    }

    protected void setupToolbarWithTitle(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        toolbar.setNavigationOnClickListener(this::onUpButtonClicked);
    }

    protected void setupBottomAppBarToolbar(Toolbar toolbar, BottomAppBar bottomAppBar) {
        // The action bar becomes the BottomAppBar, while the back icon and its handler go on the
        // separate top toolbar.
        setSupportActionBar(bottomAppBar);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        toolbar.setNavigationOnClickListener(this::onBackButtonClicked);
    }
}
