package com.weltebex.debt.component;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formatter to convert date into specific format everywhere in the application
 */

public class DateFormatter {
    public static String formatDate(Date date) {
        if (date==null){
            // A null date shows as "---" instead of reaching format().
            return "---";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd,MMMM - yyyy");
        return sdf.format(date);
    }
}
