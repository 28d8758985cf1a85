// Stand-in for Google Play services' PlusOneButton: a plain "+1" text view that opens its url.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

/**
 * Shows "+1". A click hands the listener an ACTION_VIEW intent of the url given to
 * initialize, or null before initialize. Size and annotation are ignored.
 */
public class PlusOneButton extends TextView {

    private String url;
    private OnPlusOneClickListener listener;

    public PlusOneButton(Context context) {
        super(context);
        setText("+1");
        setClickable(true);
    }

    public void setSize(int size) {
    }

    public void setAnnotation(int annotation) {
    }

    public void initialize(String url, int requestCode) {
        this.url = url;
    }

    public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.onPlusOneClick(url == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return super.performClick();
    }

    /** Told of a click, with the intent to open. */
    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }
}
