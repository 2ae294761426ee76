/*
 * Shows one clickable text row per Categories item, coloured by its selected flag, and reports
 * each tap to the OnItemSelection it was given. The adapter only reads the selection state; it
 * never changes it. The receiver must update the items and refresh the adapter for the colours to
 * change.
 */
package com.quabezo.russia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabezo.russia.interfaces.OnItemSelection;
import com.quabezo.russia.model.Categories;

import java.util.ArrayList;

/**
 * The category tabs: one per item, the selected one in its own colours. Clicks are forwarded
 * through OnItemSelection with the tag "Categories".
 */
public class AdapterRvCategories extends RecyclerView.Adapter<AdapterRvCategories.ViewHolder> {

    /**
     * The list is held by reference, not copied, so changes the caller makes to it or to its items
     * show on the next bind.
     */
    private ArrayList<Categories> dataSet;
    Context mContext;
    OnItemSelection onItemSelection;

    public AdapterRvCategories(ArrayList<Categories> data, Context context, OnItemSelection onItemSelection) {
        this.dataSet = data;
        this.mContext = context;
        this.onItemSelection = onItemSelection;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_categories, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        Categories categories = dataSet.get(position);
        viewHolder.tvCategory.setText(categories.getName());
        // Background and text colour are both set in either branch, because a recycled row would
        // otherwise keep the previous row's colours.
        boolean selected = categories.getSelectedItem();
        viewHolder.tvCategory.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.tab_selected : R.color.tab_unselected));
        viewHolder.tvCategory.setTextColor(mContext.getResources().getColor(selected ? R.color.tab_text_selected : R.color.tab_text_unselected));

        viewHolder.tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time. The receiver gets only the tag and
                // this index and must look the item up itself.
                onItemSelection.onItemSelected("Categories", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // R.id.tvCategory must exist in row_categories, or tvCategory is null and
            // onBindViewHolder throws.
            tvCategory = itemView.findViewById(R.id.tvCategory);
        }

    }

}
