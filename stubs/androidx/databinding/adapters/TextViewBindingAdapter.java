// Stand-in for androidx.databinding:databinding-adapters (TextViewBindingAdapter), written from
// this project's callers: the generated bindings set texts, length limits and text listeners
// through it.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.Arrays;

public class TextViewBindingAdapter {

    /** Sets the text unless the view shows the same characters already (null counts as empty). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Compares characters only, unlike the library, which compares a Spanned text with equals,
        // so a change of spans alone is skipped here.
        if (TextUtils.equals(text == null ? "" : text, oldText == null ? "" : oldText)) {
            return;
        }
        view.setText(text);
    }

    /** Replaces the view's length filter, or adds one, keeping its other filters. */
    public static void setMaxLength(TextView view, int maxLength) {
        InputFilter[] filters = view.getFilters();
        for (int i = 0; i < filters.length; i++) {
            if (filters[i] instanceof InputFilter.LengthFilter) {
                filters[i] = new InputFilter.LengthFilter(maxLength);
                view.setFilters(filters);
                return;
            }
        }
        filters = Arrays.copyOf(filters, filters.length + 1);
        filters[filters.length - 1] = new InputFilter.LengthFilter(maxLength);
        view.setFilters(filters);
    }

    /** android:onTextChanged: moves the text listener from the old handler to the new one. */
    public static void setTextWatcher(TextView view, OnTextChanged oldValue, OnTextChanged newValue) {
        if (oldValue != null) {
            // Watchers are equal when they call the same handler, so this finds the old one.
            view.removeTextChangedListener(new Watcher(oldValue));
        }
        if (newValue != null) {
            view.addTextChangedListener(new Watcher(newValue));
        }
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private static final class Watcher implements TextWatcher {
        private final OnTextChanged handler;

        Watcher(OnTextChanged handler) {
            this.handler = handler;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            handler.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Watcher && ((Watcher) o).handler == handler;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(handler);
        }
    }
}
