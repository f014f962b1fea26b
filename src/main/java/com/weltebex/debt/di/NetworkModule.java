package com.weltebex.debt.di;

import com.weltebex.debt.component.DialogHelper;

/**
 * Has no state. The builder creates one when none is supplied.
 */
public class NetworkModule {

    public DialogHelper provideNetworkClient() {
        return new DialogHelper();
    }
}
