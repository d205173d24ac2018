/*
 * An ImageView that adds no behaviour; its two-argument constructor lets layout XML inflate it
 * with its attributes.
 */
package com.weldeno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The customer-service avatar, declared in the VIP contact layout. */
public class NiceImageView extends ImageView {

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
