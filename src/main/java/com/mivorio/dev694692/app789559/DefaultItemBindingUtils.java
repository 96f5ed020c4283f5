/*
 * Finds the four row views of a ViewHolder binding by reading its public fields, for adapters that
 * fill rows through ItemBindingUtils. The views come from ViewHolder's constructor, which maps
 * them by id when the layout is inflated, so each call returns the same View instances for that
 * binding.
 */
package com.mivorio.dev694692.app789559;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.mivorio.dev694692.app789559.databinding.ViewHolder;

public final class DefaultItemBindingUtils implements ItemBindingUtils {

    @Override
    public final View getFirstView(ViewDataBinding itemHolder) {
        // Every getter casts to the ViewHolder binding; any other binding type throws
        // ClassCastException.
        return ((ViewHolder) itemHolder).firstView;
    }

    @Override
    public final View getSecondView(ViewDataBinding itemHolder) {
        return ((ViewHolder) itemHolder).secondView;
    }

    @Override
    public final View getThirdView(ViewDataBinding itemHolder) {
        return ((ViewHolder) itemHolder).thirdView;
    }

    @Override
    public final View getFourthView(ViewDataBinding itemHolder) {
        return ((ViewHolder) itemHolder).fourthView;
    }

    @Override
    public final View getEmptyView(ViewDataBinding itemHolder) {
        // No empty view is provided, so this always returns null.
        return null;
    }
}
