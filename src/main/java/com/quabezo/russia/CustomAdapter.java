package com.quabezo.russia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabezo.russia.interfaces.OnItemSelection;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows one row per "$"-separated string and forwards clicks through OnItemSelection with the tag
 * "Listing".
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

    private ArrayList<String> dataSet;
    Context mContext;
    OnItemSelection onItemSelection;

    // Type [OnItemSelection]: used to report the selected row to the caller
    public CustomAdapter(ArrayList<String> data, Context context, OnItemSelection onItemSelection) {
        this.dataSet = data;
        this.mContext = context;
        this.onItemSelection = onItemSelection;//Type [OnItemSelection]:This line to  Initialize Interface Object
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Each row string is split on literal "$"; at least three parts are required, or data[2]
        // throws ArrayIndexOutOfBoundsException. The limit -1 keeps an empty logo as data[2].
        String data[] = dataSet.get(position).split("\\$", -1);
        viewHolder.txtName.setText(data[0]);

        // The marker "WalkClient" in the third part selects the bundled drawable; any other value
        // is loaded as an image URL, and an empty one shows the placeholder.
        if(data[2].equals("WalkClient")){
            Picasso.with(mContext).load(R.drawable.client).error(R.mipmap.tvitalyrussia).placeholder(R.mipmap.tvitalyrussia).into(viewHolder.item_flagh);
        }else{
            Picasso.with(mContext).load(data[2].isEmpty() ? null : data[2]).error(R.mipmap.tvitalyrussia).placeholder(R.mipmap.tvitalyrussia).into(viewHolder.item_flagh);
        }

        //This method call when user click perticular row
        // Type [OnItemSelection]:This line Call [onItemSelection] Interface with the clicked position
        viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is reported, so it can be stale if rows are
                // inserted or removed without rebinding.
                onItemSelection.onItemSelected("Listing",position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

      TextView txtName;
        ImageView item_flagh;
        RelativeLayout rlParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rlParent);
            txtName = itemView.findViewById(R.id.name);
            item_flagh = itemView.findViewById(R.id.item_flagh);
        }

    }

}
