package com.weltebex.debt.component.binding;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.weltebex.debt.lite.R;

/**
 * Custom binding to switch checked changes
 */

public class Switch extends SwitchCompat {
    // TypedArray for passing attributes from xml
    private TypedArray attributes;
    // flag to suppress notifying the listener on programmatic changes
    private boolean ignoreChanges;

    public Switch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context,AttributeSet attrs){
        if ( attributes== null ) {
            // The attributes are read only once. Index 0 is the first entry of
            // R.styleable.Switch.
            attributes = context.obtainStyledAttributes(attrs, R.styleable.Switch);
        }
        final boolean defaultVal = false;
        boolean checked = attributes.getBoolean(R.styleable.Switch_checked,defaultVal);
        // The flag is raised around setChecked so applying the XML value never reaches a listener.
        ignoreChanges = true;
        //set the checked
        this.setChecked(checked);
        ignoreChanges = false;
    }

    /**
     * For updates from code or data. The listener then only hears toggles made by the user.
     */
    public void setCheckedWithoutNotif(boolean isChecked){
        ignoreChanges = true;
        this.setChecked(isChecked);
        ignoreChanges = false;
    }

    /**
     * Change default setOnCheckedListener to enable or disable listener onCheckedChange callback
     */

    @Override
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        //wrap the given listener before handing it to the base class
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            //our overridden callback
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //if we should ignore changes or no listener is set, do so
                if (ignoreChanges || listener == null) {
                    //don't notify the listener
                    return;
                }

                //otherwise pass the callback to their listener
                listener.onCheckedChanged(buttonView, isChecked);
            }
        });
    }
}
