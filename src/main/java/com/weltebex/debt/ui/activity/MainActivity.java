/*
 * Home screen that fills a list of recent debt info entries, summary bindings and notice flags
 * from MainViewModel, and reloads all of them on every resume. On creation it sends the user to
 * the language screen when no language is stored. It also loads a banner ad whose outcome sets the
 * binding's adLoaded flag. A static reference to the latest instance lets the language screen
 * finish this activity from outside. A language change started from the menu returns with request
 * code 100, and the activity then recreates itself.
 */
package com.weltebex.debt.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.databinding.ActivityMainBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.ui.adapter.DebtInfoAdapter;
import com.weltebex.debt.ui.handler.MainMenuNavigator;
import com.weltebex.debt.viewmodel.DebtInfoViewModel;
import com.weltebex.debt.viewmodel.MainViewModel;

import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Set on every onCreate and cleared when that instance is destroyed, so it points to the most
     * recently created instance. It can still refer to one that has finished but is not destroyed.
     */
    private static MainActivity instance;

    protected ActivityMainBinding binding;

    protected MainViewModel viewModel;

    protected DebtInfoViewModel debtInfoViewModel;

    protected DebtInfoAdapter debtInfoAdapter;

    protected FirebaseAnalytics analytics;

    /**
     * Shows at most 3 entries, for example 3 of 10. The recent section is only ever switched on
     * here: an empty list does not hide it again.
     */
    private void showDebtInfo(List<DebtInfo> list){
        if(list.size() > 0) binding.setShowRecentSection(true);
        debtInfoAdapter.clearItems();
        debtInfoAdapter.addLimitedItems(list, 3);
    }

    /**
     * Returns null before any instance is created and after the latest one is destroyed, so
     * callers must check for null.
     */
    public static MainActivity getInstance(){
        return instance;
    }

    // AdMob
    private void setupAds(){
        final AdRequest adRequest = new AdRequest.Builder().build();

        // The listener only flips the binding flag. A failed load sets it back to false even after
        // an earlier success.
        binding.adsViewBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                binding.setAdLoaded(true);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                binding.setAdLoaded(false);
            }
        });

        binding.adsViewBanner.loadAd(adRequest);
    }

    // Navigation
    public void navigateToSearch(View view) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code used for the language screen in onOptionsItemSelected. The
        // activity is rebuilt only when that screen reports RESULT_OK, which it does after saving
        // a changed language.
        if(requestCode == 100 && resultCode == RESULT_OK)
            recreate();
    }

    // Activity Handler

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Assigned right after the layout is set, so getInstance sees this instance even if it
        // finishes itself further down.
        instance = this;
        analytics = FirebaseAnalytics.getInstance(this);
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        debtInfoViewModel = ViewModelProviders.of(this).get(DebtInfoViewModel.class);

        binding.setActionHandler(new MainMenuNavigator(this));

        setupToolbar(binding.toolbar);
        debtInfoAdapter = new DebtInfoAdapter(debtInfoViewModel);

        binding.listActivity.setLayoutManager(new LinearLayoutManager(this));
        binding.listActivity.setItemAnimator(new DefaultItemAnimator());
        binding.listActivity.setAdapter(debtInfoAdapter);

        // The observers are attached once here; the loads that feed them are triggered in
        // onResume.
        viewModel.getDebtInfoList().observe(this, this::showDebtInfo);
        viewModel.getHasMoreDebtInfo().observe(this, binding::setHasMoreDebtInfo);
        viewModel.getDebtSummary().observe(this, binding::setDebt);
        viewModel.getDebtorDebtSummary().observe(this, binding::setDebtorDebtSummary);
        viewModel.getHasDebt().observe(this, binding::setShowNotice);

        // When no language is stored, the language screen is started and this instance finishes.
        // finish does not leave onCreate, so the ad setup below still runs.
        if(!viewModel.isLanguageSet()) {
            startActivity(new Intent(this, SettingLanguageActivity.class));
            finish();
        }

        // setup ad stuff
        MobileAds.initialize(this, getString(R.string.ads_id));
        setupAds();
    }

    @Override
    protected void onResume(){
        super.onResume();
        
        // Runs on every resume, the first one after onCreate included, so each observed value is
        // reloaded whenever the screen comes back to the front.
        viewModel.loadRecentDebtInfo();
        viewModel.checkHasMoreDebtInfo();
        viewModel.loadDebtSummary();
        viewModel.loadDebtorDebtSummary();
        viewModel.checkHasDebt();
    }

    @Override
    protected void onDestroy() {
        // Clears the field only while it still points here, so a newer instance created in the
        // meantime keeps its reference.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    // Menu Handler

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.menu_item_language:
                // Started for a result with code 100, which onActivityResult checks.
                startActivityForResult(new Intent(this, SettingLanguageActivity.class), 100);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
