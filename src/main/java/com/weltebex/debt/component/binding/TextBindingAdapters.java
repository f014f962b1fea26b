/*
 * Adapters that let data binding show numbers and dates in text fields and read numbers back. For
 * the numberInt and moneyDouble attributes, each edit fires the matching watcher, which tells data
 * binding to read the field back through parseInteger or parseDouble. The new value then returns
 * through setIntegerText or setDoubleText, which skip setText when the text already matches, and
 * that stops the cycle. The remaining adapters are one-way formatters for display.
 */
package com.weltebex.debt.component.binding;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.lite.R;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Custom binding adapter for two way data binding in direction (text)
 *
 */

public class TextBindingAdapters{
    private static final String logTag = TextBindingAdapters.class.getCanonicalName();

    /**
     * Blank text or the literal "null" gives null, while unparsable text is logged and gives 0;
     * for example "12a" yields 0 but "" yields null.
     */
    @Nullable
    @InverseBindingAdapter(attribute = "numberInt")
    public static Integer parseInteger(EditText view) {
        String content = view.getText().toString();
        if ( content == null || content.length() <= 0 || content.equalsIgnoreCase("null") ) {
            return null;
        }
        try {
            return Integer.parseInt(content);
        } catch ( NumberFormatException e ) {
            Log.e(logTag, "getConsumeInteger: ", e);
        }
        return 0;
    }

    @Nullable
    @InverseBindingAdapter(attribute = "moneyDouble")
    public static Double parseDouble(EditText view) {
        String content = view.getText().toString();
        // Only the locale's grouping separator is dropped, so "1,500" reads as 1500 and "12.5" as
        // 12.5 in an English locale.
        content = content.replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
        // As in parseInteger, blank or "null" text maps to null rather than 0, and the moneyDouble
        // setter turns null back into an empty field.
        if ( content == null || content.length() <= 0 || content.equalsIgnoreCase("null") ) {
            return null;
        }
        try {
            // NumberFormat parses from the start of the text and stops at the first character it
            // cannot use, so "12abc" gives 12. Text that does not start with a number, such as
            // "abc", throws, and the method then returns 0.
            return NumberFormat.getNumberInstance().parse(content).doubleValue();
        } catch ( ParseException e ) {
            e.printStackTrace();
        }
        return 0d;
    }

    @BindingAdapter("numberIntAttrChanged")
    public static void addInverseIntegerListener(EditText view, final InverseBindingListener listener){
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only signals a change; the value itself is read afterwards through
                // parseInteger.
                listener.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @BindingAdapter("moneyDoubleAttrChanged")
    public static void addInverseDoubleListener(EditText view, final InverseBindingListener listener){
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A read-back through parseDouble is triggered on every keystroke, including
                // keystrokes that leave the text unparsable.
                listener.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @BindingAdapter(value = "moneyMaxValue",requireAll = false)
    public static void limitMaxValue(EditText view, Double limit) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with limit 500: typing "750" parses to 750, which is over the limit, so
                // the text becomes "500". That setText runs this watcher again, but 500 is not
                // over 500, so it stops there.
                String content = view.getText().toString();
                content = content.replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
        if (content == null || content.length() <= 0 || content.equalsIgnoreCase("null") ) {
            return;
        }
        try {
            Double value = NumberFormat.getNumberInstance().parse(content).doubleValue();
            if (value > limit){
                String newContent = NumberFormat.getNumberInstance().format(limit);
                if (!view.getText().toString().equalsIgnoreCase(newContent)) {
                    view.setText(newContent);
                    // Puts the cursor at the end so typing continues after the replaced text.
                    view.setSelection(view.getText().toString().length());
                }
            }
        } catch ( ParseException e ) {
            e.printStackTrace();
        }

            }
        });
    }

    /**
     * Binds double/currency type data to text. Only replaces the text when the formatted value differs.
     * @param view the text field
     * @param value the value to be displayed
     */

    @BindingAdapter("moneyDouble")
    public static void setDoubleText(EditText view,Double value){
        // Null clears the field, which matches what parseDouble returns for blank text, so an
        // empty field round-trips as null.
        if (value==null) {
            view.getText().clear();
            return;
        }
        // Formats with the default locale's grouping, for example 1500.0 as "1,500" in an English
        // locale; parseDouble strips that separator again.
        String dataText = NumberFormat.getNumberInstance().format(value);
        // Skipping equal text avoids re-firing the text watchers, which would read the value back
        // and call this setter again in a loop. It also keeps the cursor from jumping while the
        // user types.
        if (!view.getText().toString().equalsIgnoreCase(dataText)){
            view.setText(dataText);
            view.setSelection(view.getText().toString().length());
        }
    }

    // bind Integer number type data to text

    @BindingAdapter({"numberInt"})
    public static void setIntegerText(EditText view,Integer value){
        if (value!=null){
            String dataText = value.toString();
            // Unlike the double setter, this one does not move the cursor when it replaces the
            // text.
            if (!view.getText().toString().equalsIgnoreCase(dataText)){
                view.setText(dataText);
            }
        } else {
            view.getText().clear();
        }
    }

    // bind currency formatter from double data type
    @BindingAdapter("moneyDouble")
    public static void setCurrencyText(TextView view, Double value){
        // if no value found show the not available text
        if (value==null){
            view.setText(R.string.common_not_available);
        } else {
            // The currency format is built from the configured locale's country. Null shows the
            // not-available string instead of a zero amount.
            Locale currentLocale = AppApplication.getInstance().getResources().getConfiguration().locale;
            NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(new Locale(currentLocale.getCountry(),currentLocale.getCountry()));
            String currencyText = currencyFormatter.format(value);
            view.setText(currencyText);
        }
    }

    // show the initial of the text

    @BindingAdapter(value="textInitial",requireAll = false)
    public static void setInitialLetter(TextView view,String content){
        String firstLetter;
        firstLetter = "?";
        if ( content!=null && !content.isEmpty() ) {
            // Null or empty content shows "?". Otherwise the first character is shown as is, with its case
            // unchanged.
            firstLetter = content.substring(0,1);
        }
        view.setText(firstLetter);
    }

    // Bind Date data type to textview
    @BindingAdapter("moneyDate")
    public static void setDateText(TextView view, Date value){
        if (value==null){
            view.setText(R.string.common_not_available);
        } else {
            // The month is spelled out in full in the default locale's language, followed by a
            // dash and the four-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("dd,MMMM - yyyy");
            view.setText(sdf.format(value));
        }
    }

    @BindingAdapter(value="textDateDmy")
    public static void setDateDmyText(TextView textView,Date date){
        // Null shows "---" here, while the ISO and time adapters below show an empty string and
        // the date-time adapter shows a fixed fallback text.
        String text = "---";
        if (date!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            text = sdf.format(date);
        }
        textView.setText(text);
    }

    @BindingAdapter(value="textDateIso")
    public static void setIsoDateText(TextView tv,Date date) {
        String text = "";
        if (date!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            text = sdf.format(date);
        }
        tv.setText(text);
    }

    // dateTime format
    @BindingAdapter(value="textDateTime")
    public static void setDateTimeText(TextView tv,Date date){
        String text = "Tidak tersedia";
        if (date!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            text = sdf.format(date);
        }
        tv.setText(text);
    }

    @BindingAdapter(value="textTime")
    public static void setTimeText(TextView tv,Date date) {
        String text = "";
        if (date!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            text = sdf.format(date);
        }
        tv.setText(text);
    }

    @BindingAdapter("day")
    public static void setDayText(TextView tv,Date date) {
        if (date==null){
            tv.setText(R.string.common_not_available);
            return;
        }
        // Only the two-digit day of the month is shown, so the ninth shows as "09".
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        tv.setText(sdf.format(date));
    }
}
