/*
 * LinearLayout that, on its first draw, reads the canvas's maximum bitmap size into the shared
 * TextureLimits fields when the canvas is hardware accelerated, then marks itself as not drawing.
 */
package com.mivorio.dev694692.app789559;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, 
                                    int defStyle) {
      super(context, attrs, defStyle);
      // Drawing has to be enabled, because a LinearLayout normally skips onDraw.
      setWillNotDraw(false);
  }

  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      setWillNotDraw(false);
  }


  @Override
  public void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
    		  && canvas.isHardwareAccelerated()) {
    	  TextureLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth();
    	  TextureLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();
      }

      // Later draws skip onDraw, so the limits are sampled at most once per view; if that first
      // canvas was not hardware accelerated, they are never recorded by this view.
      setWillNotDraw(true);
  }
}
