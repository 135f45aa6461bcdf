/*
 * Binds a list of FilterItem values to RecyclerView cells showing a thumbnail and a name, and
 * reports each tap to the creating context as a position. That context must implement
 * OnFilterSelectedListener, or the cast in the click handler throws ClassCastException on the
 * first tap. ImageUtils.createFilter turns the same positions into filters, so the list's order
 * must match that method's switch.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Cells of the filter strip. The context that creates it is its listener: a tap hands the tapped
 * position to onFilterSelected.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int filterIndex);
    }

    private final Context context;
    /**
     * Held by reference, not copied, so a later change to the list only shows once the adapter is
     * notified.
     */
    private final ArrayList<FilterItem> items;

    public FilterAdapter(Context context, ArrayList<FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the cell itself while the parent still supplies
        // its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        FilterItem item = items.get(position);
        holder.thumbnail.setImageResource(item.getThumbnail());
        holder.name.setText(item.getName());
        // A new listener is set on every bind because cells are recycled across positions.
        // getAdapterPosition is read at tap time, not when binding, so it follows items that have
        // moved; it is NO_POSITION (-1) for a cell that is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnFilterSelectedListener) context).onFilterSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.filter_thumb);
            name = itemView.findViewById(R.id.filter_name);
        }
    }
}
