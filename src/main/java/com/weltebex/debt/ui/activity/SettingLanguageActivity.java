/*
 * Lets the user pick and save the app language through SettingLanguageViewModel. Whether a
 * language was already stored is recorded at creation, and that flag decides what saving does. On
 * a first setup it opens MainActivity and closes itself. On a later change it returns RESULT_OK,
 * which MainActivity answers by recreating itself, and on API 24 and later it also replaces the
 * running MainActivity directly.
 */
package com.weltebex.debt.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.databinding.ActivityLanguageBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.viewmodel.SettingLanguageViewModel;

public class SettingLanguageActivity extends BaseActivity {

    private ActivityLanguageBinding binding;

    private SettingLanguageViewModel viewModel;

    /**
     * Fixed in onCreate, before any save, so it still reflects whether a language existed when the
     * screen opened.
     */
    private boolean isFirstInstall = false;

    private boolean isLanguageUnset(){
        return !viewModel.hasLanguage();
    }

    @Override
    public void onBackPressed(){
        // With no language stored, back just closes this screen instead of running the default
        // back handling.
        if(isLanguageUnset())
            finish();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_language);
        viewModel = ViewModelProviders.of(this).get(SettingLanguageViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLanguage(viewModel.getLanguage());

        // Read after the view model is obtained, since isLanguageUnset asks the view model.
        isFirstInstall = isLanguageUnset();
    }

    public void saveLanguage(View view) {
        viewModel.applyLanguage();


        // If applyLanguage leaves no language stored, neither branch runs and the screen stays
        // open.
        if(isFirstInstall && viewModel.hasLanguage()){
            Log.d("===================", "saveLanguage: first install" );
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if(viewModel.hasLanguage()){
            Log.d("===================", "saveLanguage: update" );
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // getInstance can be null when no MainActivity is alive, hence the check before
                // finishing it.
                if (MainActivity.getInstance() != null)
                    MainActivity.getInstance().finish();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }

            setResult(RESULT_OK);
            finish();
        }
    }
}
