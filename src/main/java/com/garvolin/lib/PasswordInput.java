/*
 * Both constructors funnel into the two-argument one, so code and XML inflation get the same input
 * type.
 */
package com.garvolin.lib;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Pay-password field: digits, shown masked.
 */
public class PasswordInput extends AppCompatEditText {

    public PasswordInput(Context context) {
        this(context, null);
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super applies the XML attributes, so it overrides any inputType given there.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
