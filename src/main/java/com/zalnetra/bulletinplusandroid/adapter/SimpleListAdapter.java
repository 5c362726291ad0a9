package com.zalnetra.bulletinplusandroid.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.util.FontUtils;

import java.util.List;

/**
 * One line of text per string, in the light font. The list is used as given, not copied.
 */
public class SimpleListAdapter extends ArrayAdapter<String> {
    private Typeface mTypeface;

    public SimpleListAdapter(@NonNull Context context, @NonNull List<String> items) {
        super(context, R.layout.simple_list_item, R.id.simple_list_item_textview, items);
        // Created once here, since FontUtils builds a new Typeface on every call.
        mTypeface = FontUtils.getLightTypeface(context);
    }

    @Override
    public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and puts the string in the text view.
        View rowView = super.getView(position, convertView, parent);
        TextView textView = (TextView) rowView.findViewById(R.id.simple_list_item_textview);
        textView.setTypeface(mTypeface);
        return rowView;
    }
}
