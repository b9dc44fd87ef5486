/*
 * Shows saved creations in a list or grid by loading each string in the list passed to the
 * constructor into an image cell with Glide. The constructor keeps the Activity and the list.
 * getView inflates the gallary_list layout only when no recycled row is given, caches its frame
 * and image views in a ViewHolder stored as the row's tag, then loads the string at that position.
 * getCount follows the size of the caller's list.
 */
package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.adpter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.R;

import java.util.ArrayList;

public class AdapterMyCreation extends BaseAdapter {


    public int getCount()
    {
        // The caller's list is kept by reference, so items the caller adds or removes change this
        // count once the list widget is refreshed.
        return this.stringArrayList.size();
    }

    public Object getItem(int position)
    {
        // Returns the boxed position rather than the path, so code reacting to a click must read
        // stringArrayList itself to get the path.
        return Integer.valueOf(position);
    }

    View view;
    private static LayoutInflater layoutInflater;
    private int imageSize;
    SparseBooleanArray sparseBooleanArray;
    ArrayList<String> stringArrayList = new ArrayList();

    private Activity activity;

    public AdapterMyCreation(Activity activity, ArrayList<String> arrayList)
    {
        this.activity = activity;
        // Replaces the empty list from the field initializer, so a null argument makes getCount
        // and the next line throw.
        this.stringArrayList = arrayList;

        layoutInflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sparseBooleanArray = new SparseBooleanArray(this.stringArrayList.size());
    }

    static class ViewHolder
    {
        public FrameLayout frameLayout;
        ImageView imgIcon;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        // A fresh row is inflated against parent with attachToRoot false, so its layout params fit
        // the parent but the list widget still does the attaching.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.gallary_list,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.frameLayout = (FrameLayout)convertView.findViewById(R.id.framelayout);
            viewHolder.imgIcon =(ImageView)convertView.findViewById(R.id.ivCreationItem);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows reuse the holder set as the tag above, which avoids repeating
            // findViewById for every bind.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Glide clears any earlier request on this ImageView before starting the new one, so a
        // recycled row does not end up showing the previous item's image.
        Glide.with(activity).load(this.stringArrayList.get(position)).into(viewHolder.imgIcon);
        System.gc();
        return convertView;
    }
}
