/*
 * Holds the application instance and builds the shared preferences, locale helper and notification
 * scheduler that the component's factories ask for.
 */
package com.weltebex.debt.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.common.LocaleHelper;
import com.weltebex.debt.component.NotificationScheduler;

public class AppModule {
    private AppApplication application;

    public AppModule(AppApplication application) {
        this.application = application;
    }

    /**
     * Opens the app's private preferences file by its fixed name; the context comes from the
     * argument, not from the stored field.
     */
    public SharedPreferences providePreferences(AppApplication application) {
        return application.getSharedPreferences("utangan_app_key", Context.MODE_PRIVATE);
    }

    public AppApplication getApplication() {
        return application;
    }

    public LocaleHelper provideLocaleHelper(SharedPreferences preferences) {
        return new LocaleHelper(preferences);
    }

    public NotificationScheduler provideNotificationScheduler() {
        return new NotificationScheduler();
    }
}
