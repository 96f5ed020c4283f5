/*
 * Static view helpers: a background setter that picks the API available, a ConstraintLayout
 * dimension-ratio setter, and bottom padding that puts a TextView's baseline a set distance above
 * its bottom.
 */
package com.mivorio.dev694692.app789559;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

public final class ViewUtils {

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable background) {
        // View.setBackground exists from API 16; older versions need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackground(background);
        else
            view.setBackgroundDrawable(background);
    }

    public static void setDimensionRatio(View view, String ratio) {
        if (ratio == null) return;

        // Views outside a ConstraintLayout are left unchanged; the ratio is keyed by this view's
        // id.
        ViewParent parent = view.getParent();
        if (parent instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) parent;
            ConstraintSet constraintSet = new ConstraintSet();
            // Every child must carry ConstraintLayout.LayoutParams, or clone throws.
            constraintSet.clone(layout);
            constraintSet.setDimensionRatio(view.getId(), ratio);
            constraintSet.applyTo(layout);
        }
    }

    /** Set the bottom padding to that necessary so that baseline of the text is at baselinePadding origin from bottom.
     */
    public static void setBaselinePadding(TextView textView, int baseLinePadding) {
        textView.setIncludeFontPadding(false);
        Paint.FontMetricsInt metrics = textView.getPaint().getFontMetricsInt();
        // With font padding off the baseline sits descent above the text bottom, so padding =
        // target - descent; e.g. target 20, descent 5 gives 15, and a result below metrics.bottom
        // is raised to it.
        int paddingBottom = baseLinePadding - metrics.descent;
        if (paddingBottom < metrics.bottom) paddingBottom = metrics.bottom;
        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), paddingBottom);
    }
}
