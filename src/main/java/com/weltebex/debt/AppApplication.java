package com.weltebex.debt;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.weltebex.debt.di.AppComponent;
import com.weltebex.debt.di.AppModule;
import com.weltebex.debt.di.DaggerAppComponent;

/**
 * Application-level singleton holding the app-wide {@link AppComponent}.
 */
public class AppApplication extends Application {
    private static AppApplication instance;
    private static AppComponent appComponent;

    /**
     * Returns null until onCreate has run for this process.
     */
    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * Null until onCreate has built it; instance is set first, so both are non-null together once
     * onCreate has returned.
     */
    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Build the app component with its module bound to this application.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        AudienceNetworkAds.initialize(this);
    }
}
