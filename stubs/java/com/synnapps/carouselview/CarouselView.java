/* Stand-in for the carousel library (not served by any registry): its pages side by side, no paging. */
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Rebuilds pageCount equal-width image pages, side by side, on each setter call and shows none
 * until a listener is set.
 */
public class CarouselView extends LinearLayout {
    private int pageCount;
    private ImageListener imageListener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        fillPages();
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        fillPages();
    }

    private void fillPages() {
        removeAllViews();
        if (imageListener == null) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageListener.setImageForPosition(i, page);
            addView(page, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
