/*
 * Backs a RecyclerView with an in-memory list of Item objects that YouTubeActivityBase fills
 * through setItem before it attaches the adapter. Each row is a ViewHolder binding whose four
 * views the activity's ItemBindingUtils locates. The first view gets the aspect ratio and the
 * Glide thumbnail, and the others get the title, description and date.
 */
package com.mivorio.dev694692.app789559;

import android.content.ActivityNotFoundException;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivorio.dev694692.app789559.databinding.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows feed items with their thumbnail kept at the given aspect ratio; a tap opens the item's
 * link.
 */
public class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.BindingHolder> implements ItemStore {
    private final YouTubeActivityBase activity;
    private final String ratio;
    private final List<Item> items = new ArrayList<Item>();

    public AspectRatioAdapter(YouTubeActivityBase activity, String ratio) {
        this.activity = activity;
        this.ratio = ratio;
    }

    @Override
    public Item getItem(int index) {
        return items.get(index);
    }

    @Override
    public void setItem(int index, Item item) {
        // Only appending at the end or replacing an existing slot works: an index equal to the
        // size adds, and any larger index makes set throw IndexOutOfBoundsException.
        if (index == items.size()) {
            items.add(item);
        } else {
            items.set(index, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder binding = ViewHolder.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The ratio is applied once per created view, not on each bind, since every row shares it.
        ViewUtils.setDimensionRatio(activity.getItemBindingUtils().getFirstView(binding), ratio);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        final Item item = items.get(position);
        ItemBindingUtils bindingUtils = activity.getItemBindingUtils();
        // Glide ties the load to the activity's lifecycle; the first view must be an ImageView or
        // the cast throws.
        Glide.with(activity).load(item.getImageUrl()).into((ImageView) bindingUtils.getFirstView(holder.binding));
        ((TextView) bindingUtils.getSecondView(holder.binding)).setText(item.getTitle());
        ((TextView) bindingUtils.getThirdView(holder.binding)).setText(item.getDescription());
        ((TextView) bindingUtils.getFourthView(holder.binding)).setText(item.getDate());
        // item is final so the listener captures the item bound at this position; a rebind of the
        // holder replaces the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    IntentUtils.openInBrowser(activity, item.getLink());
                } catch (ActivityNotFoundException e) {
                    // When no app handles the link's URI, a short toast is shown instead of
                    // letting the exception escape.
                    Toast.makeText(activity, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Keeps the binding beside its root view so that each bind reaches the row's views without
     * lookups.
     */
    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewHolder binding;

        BindingHolder(ViewHolder binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
