/*
 * Builds a list in which each row shows text drawn in a font loaded from an asset path. The
 * context must be an Activity, because getView casts it to get a layout inflater. Rows are
 * recycled through a RecordHolder kept in the view tag, and the typeface is loaded again each time
 * a row is bound. getItem and getItemId return no per-row data, so callers identify a choice only
 * by position.
 */
package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.R;

public class FontStyleAdapter extends BaseAdapter {

    private Context context;
    private final String[] fontPaths;
    public FontStyleAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }


    public int getCount()
    {
        return this.fontPaths.length;
    }

    public Object getItem(int position)
    {
        // With null items and every id equal to 0, click handling has to map the position back
        // into fontPaths.
        return null;
    }

    public long getItemId(int position)
    {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        RecordHolder localRecordHolder;
        if (convertView == null)
        {
            // A Context that is not an Activity fails here with a ClassCastException the first
            // time a row is inflated.
            convertView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.listitem_fontstyle, parent, false);
            localRecordHolder = new RecordHolder();
            localRecordHolder.textView = ((TextView)convertView.findViewById(R.id.img_grid_item));

            convertView.setTag(localRecordHolder);
        }
        else
        {
            localRecordHolder = (RecordHolder)convertView.getTag();
        }
        // Each bind reads the font file from assets again rather than caching it, and a path that
        // is not in assets makes createFromAsset throw.
        localRecordHolder.typeface = Typeface.createFromAsset(this.context.getAssets(), this.fontPaths[position]);
        localRecordHolder.textView.setTypeface(localRecordHolder.typeface);



        return convertView;
    }

    static class RecordHolder
    {
        TextView textView;
        Typeface typeface;
    }
}
