/*
 * Lets adapters reach row views without knowing the binding class: each getter takes a row's
 * binding and returns one of its views.
 */
package com.mivorio.dev694692.app789559;

import android.databinding.ViewDataBinding;
import android.view.View;

/** Finds the views of an item binding that the list fills. */
public interface ItemBindingUtils {
    View getFirstView(ViewDataBinding itemHolder);

    View getSecondView(ViewDataBinding itemHolder);

    View getThirdView(ViewDataBinding itemHolder);

    View getFourthView(ViewDataBinding itemHolder);

    View getEmptyView(ViewDataBinding itemHolder);
}
