package com.weltebex.debt.di;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.model.DebtSchema;

import io.objectbox.BoxStore;

public class ModelModule {

    /**
     * Runs at most once per component, through the DoubleCheck wrapper in DaggerAppComponent.
     */
    public BoxStore provideBoxStore(AppApplication application) {
        // Builds the ObjectBox store from the generated model and the application.
        return DebtSchema.buildModel().androidContext(application).build();
    }
}
