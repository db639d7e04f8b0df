/*
 * Feeds a grid of local images, drawing each cell from a BucketEntry's image path and showing a
 * tick layout over it when that entry is marked selected. getView reuses cells through a
 * ViewHolder stored as the view's tag, loads the image with Glide from a file URI, and then sets
 * the tick overlay from the entry's selected flag. Selection is read from the entries on each
 * draw, so a caller changes it on the entry and then refreshes the grid.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.BucketEntry;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends BaseAdapter {

    private ArrayList<BucketEntry> galleryItemsList = new ArrayList<BucketEntry>();
    static ViewHolder holder;
    LayoutInflater inflater;

    private Context context;
    /**
     * The list is cast to ArrayList and kept by reference, so the caller must pass an ArrayList,
     * and later changes to it are seen by getCount and getView.
     */
    public ImagesAdapter(Context context,List<BucketEntry>list) {
        inflater = LayoutInflater.from(context);
        this.context =context;
        galleryItemsList = (ArrayList<BucketEntry>) list;
    }

    @Override
    public int getCount() {

        return galleryItemsList.size();
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a fresh cell does the view lookups; a recycled cell gets its holder back from the
        // tag set below.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.grid_gallery_more_images_items,
                    parent, false);

            holder = new ViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.image);
            holder.selectedImage = (ImageView) convertView
                    .findViewById(R.id.selected_image);
            holder.tickLayout = (RelativeLayout) convertView.findViewById(R.id.tick_mark_layout);

            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        BucketEntry item = galleryItemsList.get(position);

        Glide.with(context)
                .load("file://" + Uri.parse(item.getImagePath()))
                .into(holder.icon);


        // Both branches set visibility and padding because a recycled cell keeps the state of the
        // entry it showed before; when the tick layout is shown, padding of 80 insets it by 80
        // pixels on every side.
        if(item.isSelected())
        {
            holder.tickLayout.setVisibility(View.VISIBLE);
            holder.tickLayout.setPadding(80,80,80,80);


        }
        else
        {

            holder.tickLayout.setVisibility(View.GONE);
            holder.tickLayout.setPadding(0,0,0,0);
        }


        return convertView;
    }

    static class ViewHolder {
        public ImageView icon;
        public ImageView selectedImage;
        public RelativeLayout tickLayout;
    }
}
