/*
 * Answers the data binding runtime's layout lookups by finding nothing: both getDataBinder
 * overloads return null, getLayoutId returns 0 and convertBrIdToString returns null, so bindings
 * exist only where code constructs them directly.
 */
package android.databinding;

import android.view.View;

/**
 * Written by hand as the data binding compiler generates it; ViewDataBinding reads TARGET_MIN_SDK.
 * The app's one binding, ViewHolder, is created through its own inflate method.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
