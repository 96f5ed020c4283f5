/*
 * Data binding class for the view_holder layout with no variables: it only maps the four views
 * that have ids to final fields. The static table gives each id a slot in the bindings array, and
 * the constructor reads slots 1 to 4. The dirty flag marks the binding as pending until
 * executeBindings clears it.
 */
package com.mivorio.dev694692.app789559.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivorio.dev694692.app789559.R;

/** Written by hand as the data binding compiler generates it for res/layout/view_holder.xml. */
public class ViewHolder extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 4; mapBindings is given size 5 so that slot 4 fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first_view, 1);
        sViewsWithIds.put(R.id.second_view, 2);
        sViewsWithIds.put(R.id.third_view, 3);
        sViewsWithIds.put(R.id.fourth_view, 4);
    }

    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    /**
     * Starts as -1, all bits set; invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    public ViewHolder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.firstView = (View) bindings[1];
        this.secondView = (View) bindings[2];
        this.thirdView = (View) bindings[3];
        this.fourthView = (View) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which here only clears the flag.
        invalidateAll();
    }

    public static ViewHolder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null component is passed, as the layout uses no binding adapters.
        return new ViewHolder(null, inflater.inflate(R.layout.view_holder, root, attachToRoot));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
