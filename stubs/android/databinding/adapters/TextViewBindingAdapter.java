// Stand-in for the data binding adapters' TextViewBindingAdapter: sets text only when it differs
// and reports each edit to the inverse-binding listener.
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class TextViewBindingAdapter {
    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    /** The watcher each view got from setTextWatcher, so that the next call replaces it. */
    private static final Map<TextView, WeakReference<TextWatcher>> WATCHERS = new WeakHashMap<>();

    public static void setText(TextView view, CharSequence text) {
        String now = view.getText() == null ? "" : view.getText().toString();
        // The comparison is made on the plain characters only, so a styled text with the same
        // characters as the current one is not set. The adapters library compares Spanned text
        // with equals, so changed spans are applied.
        if (!now.equals(text == null ? "" : text.toString())) {
            view.setText(text);
        }
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, InverseBindingListener textAttrChanged) {
        WeakReference<TextWatcher> old = WATCHERS.remove(view);
        if (old != null && old.get() != null) {
            view.removeTextChangedListener(old.get());
        }
        if (before == null && on == null && after == null && textAttrChanged == null) {
            return;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                if (before != null) {
                    before.beforeTextChanged(s, start, count, afterCount);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                if (on != null) {
                    on.onTextChanged(s, start, beforeCount, count);
                }
                if (textAttrChanged != null) {
                    textAttrChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (after != null) {
                    after.afterTextChanged(s);
                }
            }
        };
        WATCHERS.put(view, new WeakReference<>(watcher));
        view.addTextChangedListener(watcher);
    }
}
