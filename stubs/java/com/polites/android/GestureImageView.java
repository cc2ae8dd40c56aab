// Stand-in for the outside GestureImageView (a zoomable image view that can't be had here): a
// plain ImageView that layouts can inflate, without the pinch and drag gestures.
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
