package com.weltebex.debt.component;

import com.weltebex.debt.AppApplication;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formatter to convert number into locale specific currency everywhere in the application
 */

public class CurrencyFormatter {
    public static String formatCurrency(Double nominal){
        Locale currentLocale = AppApplication.getInstance().getResources().getConfiguration().locale;
        // Only the device's country picks the currency; its code is passed as both the language
        // and the country of the formatting locale.
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(new Locale(currentLocale.getCountry(),currentLocale.getCountry()));
        return currencyFormatter.format(nominal);
    }
}
