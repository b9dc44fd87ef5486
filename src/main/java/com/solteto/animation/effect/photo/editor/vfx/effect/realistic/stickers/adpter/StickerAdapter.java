/*
 * Shows drawable resource ids from an Integer list as images, one per row, through Glide. Rows are
 * inflated from sticker_item when none is recycled, and the image view is looked up on each bind
 * because nothing is cached in the row tag. The imageView field only ever refers to the row bound
 * most recently.
 */
package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    Context context;
    ImageView imageView;
    ArrayList<Integer> integerArrayList;
    private LayoutInflater inflater;
    private ViewHolder viewholder;

    public class ViewHolder
    {

        public ViewHolder( ) { }



    }


    public StickerAdapter(Context context, ArrayList<Integer> integerArrayList)
    {
        this.context = context;
        this.integerArrayList = integerArrayList;

        // The inflater comes from the constructor's context, and every row is later inflated
        // through it.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }



    public int getCount()
    {
        return this.integerArrayList.size();
    }

    public Object getItem(int position)
    {
        // Returns the drawable id itself, so click handlers can pass it straight on as a resource
        // id.
        return this.integerArrayList.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflating with a null root means the layout_* attributes on sticker_item's root view
            // are ignored.
            convertView = this.inflater.inflate(R.layout.sticker_item, null);
        }
        // Run on every bind, new or recycled, since no holder is stored in the row tag.
        imageView = (ImageView)convertView.findViewById(R.id.img_editing);
        // The id stays an Integer so Glide treats it as a drawable resource id.
        Glide.with(context).load(this.integerArrayList.get(position)).into(imageView);

        System.gc();
        return convertView;
    }
}
