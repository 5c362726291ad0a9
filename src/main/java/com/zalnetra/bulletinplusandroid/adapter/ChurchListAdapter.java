/*
 * Church list with a case-insensitive name search. SearchFilter searches the full list from the
 * constructor, and only the matches, held in a separate list, are shown; getView, getCount and
 * getItem all read that shown list. Because the shown list starts empty, no rows appear until a
 * filter publishes results.
 */
package com.zalnetra.bulletinplusandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.model.Church;
import com.zalnetra.bulletinplusandroid.util.FontUtils;

import java.util.ArrayList;

public class ChurchListAdapter extends ArrayAdapter<Church> {

    /**
     * Full list, read only by the filter.
     */
    private  ArrayList<Church> allChurchList;
    /**
     * Rows on screen; publishResults replaces the whole list rather than changing it in place.
     */
    private  ArrayList<Church> churchArrayList = new ArrayList<>();
    private static int layoutID = R.layout.church_list_item;

    public ChurchListAdapter(Context context, ArrayList<Church>  items){
        super(context, layoutID);
        this.allChurchList = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        LayoutInflater churchListInflater = LayoutInflater.from(getContext());
        View customView = churchListInflater.inflate(layoutID, parent, false);

        TextView churchNameTextView = (TextView) customView.findViewById(R.id.church_name_textview);
        churchNameTextView.setTypeface(FontUtils.getLightTypeface(getContext()));

        churchNameTextView.setText(churchArrayList.get(position).name);

        return customView;
    }


    @Override
    public int getCount(){
        return churchArrayList.size();
    }

    @Override
    public Church getItem(int position) {
        return churchArrayList.get(position);
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on each call; it keeps no state of its own, so every instance gives
        // the same results.
        return new SearchFilter();
    }

    private class SearchFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            Filter.FilterResults filterResults = new FilterResults();
            // search always runs against the full list; this runs on a background thread, so the
            // list on screen stays as it is until publishResults
            ArrayList<Church> searchList = allChurchList;

            ArrayList<Church> filterList = new ArrayList<>();
            // A null or empty query skips the loop and yields an empty list, which clears the
            // screen instead of showing all churches.
            if (constraint != null && constraint.length() > 0){
                for (int i = 0; i <  searchList.size(); i++) {
                    // Both sides are lowercased, so "gr" matches "Grace Chapel" and also
                    // "Evergreen", because it contains "gr" inside the word.
                    if(searchList.get(i).name.toLowerCase().contains(constraint.toString().toLowerCase())){
                        // Each match is copied with the Church copy constructor before it is
                        // added.
                        filterList.add(new Church(searchList.get(i)));
                    }
                }
            }

            filterResults.count = filterList.size();
            filterResults.values = filterList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread: it swaps in the new list, then notifyDataSetChanged redraws
            // the rows from it.
            churchArrayList = (ArrayList<Church>) results.values;
            notifyDataSetChanged();
        }
    }

}
