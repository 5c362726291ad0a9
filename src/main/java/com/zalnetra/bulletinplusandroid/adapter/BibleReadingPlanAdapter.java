/*
 * Shows a list of reading-plan entries, one row per item, with each row titled by its day name,
 * month and date number. The list given to the constructor is kept and read directly by getView,
 * getItem and getCount, so the super class's own item storage stays empty. Changes to that list
 * show on screen once notifyDataSetChanged runs.
 */
package com.zalnetra.bulletinplusandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.model.BibleReadingPlanItem;
import com.zalnetra.bulletinplusandroid.util.DateUtils;
import com.zalnetra.bulletinplusandroid.util.FontUtils;

import java.util.ArrayList;

public class BibleReadingPlanAdapter extends ArrayAdapter<BibleReadingPlanItem> {

    private ArrayList<BibleReadingPlanItem> items;
    /**
     * Row layout passed to the super constructor; getView inflates the same layout by its id.
     */
    private static final int RESOURCE_ID = R.layout.bible_reading_plan_list_item;


    public BibleReadingPlanAdapter(Context context, ArrayList<BibleReadingPlanItem> items){
        super(context, RESOURCE_ID);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A new row is inflated on every call and convertView is not used, so nothing set on an
        // earlier row carries over.
        View customView = inflater.inflate(R.layout.bible_reading_plan_list_item, parent, false);

        BibleReadingPlanItem item = items.get(position);

        // DateUtils turns the stored month and day values into names; if they come back as
        // "Sunday" and "March" and the date number is 5, the title reads "Sunday, March 5".
        String  month  = DateUtils.getMonth(getContext(), item.getMonth());
        String dateNo = String.valueOf(item.getDateNumber());
        String  day  = DateUtils.getDayName(getContext(), item.getDay());

        TextView planTitleTextView = (TextView) customView.findViewById(R.id.plan_title_textview);
        planTitleTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
        planTitleTextView.setText(day + ", " + month + " " + dateNo);

        // The read view only gets the light font here; its text comes from the layout.
        TextView readTextView = (TextView) customView.findViewById(R.id.read_textview);
        readTextView.setTypeface(FontUtils.getLightTypeface(getContext()));

        return customView;
    }


    @Override
    public BibleReadingPlanItem getItem(int position){
        return items.get(position);
    }



    @Override
    public int getCount(){
        return items.size();
    }

}
