/*
 * Binds FrameItem drawables to RecyclerView cells and, on a tap, writes the position to shared
 * static state before it starts Edit_Photo_Activity. The Intent carries no extras, so the chosen
 * frame travels only through AppConstants.selectedFrameIndex.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Image cells of the frame grid. A tap records the tapped position in
 * AppConstants.selectedFrameIndex and opens the editor with that frame.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    private final Context context;
    private final List<FrameItem> items;

    public FrameAdapter(Context context, List<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the cell itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.image.setImageResource(items.get(position).getImageResource());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time; a cell that is detaching gives NO_POSITION (-1), and that
                // value is stored as it is.
                AppConstants.selectedFrameIndex = holder.getAdapterPosition();
                // No new-task flag is set, so the context must be an Activity.
                context.startActivity(new Intent(context, Edit_Photo_Activity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.frame_image);
        }
    }
}
