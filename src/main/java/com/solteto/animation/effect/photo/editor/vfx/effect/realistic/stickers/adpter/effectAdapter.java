package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.R;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.utils.PhotoEffect;

import java.util.ArrayList;

/**
 * Shows one thumbnail per effect, with the filter for that position applied directly to its
 * ImageView.
 */
public class effectAdapter extends BaseAdapter {
    private ArrayList<Integer> effectList = new ArrayList();
    private Context mContext;
    /**
     * Names line up with the positions handled in getView. The 19 entries cover positions 0 to 18,
     * and index 0, Original, gets applyEffectNone.
     */
    public String[] name = { "Original", "Greyscale", "Sepia", "Bloom", "Kakao", "Old", "Moon", "Night", "Gold", "Blue", "Charm", "Happy", "Candy", "Smoky", "Green", "Toon", "Moonrise", "Midnight", "Punch" };

    public effectAdapter(Context context, ArrayList<Integer> effectList)
    {
        this.mContext = context;
        this.effectList = effectList;
    }

    static class Viewholder
    {
        ImageView imageView;
    }

    public int getCount()
    {
        return this.effectList.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        Viewholder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.effect,parent,false);
            viewHolder = new Viewholder();

               viewHolder.imageView = ((ImageView)convertView.findViewById(R.id.img));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Viewholder)convertView.getTag();
        }
           // Each position from 0 to 18 calls exactly one PhotoEffect method after the image is
           // set. Positions past 18 show the image with no PhotoEffect call.
           viewHolder.imageView.setImageResource(this.effectList.get(position));

        if (position == 0) {
            PhotoEffect.applyEffectNone(viewHolder.imageView);
        }
        if (position == 1) {
            PhotoEffect.applyEffect1(viewHolder.imageView);
        }

        if (position == 2) {
            PhotoEffect.applyEffect2(viewHolder.imageView);
        }

        if (position == 3) {
            // From here on the PhotoEffect method numbers skip values, so position and method
            // number differ. For example, position 3 calls applyEffect4 and position 18 calls
            // applyEffect22.
            PhotoEffect.applyEffect4(viewHolder.imageView);
        }

        if (position == 4) {
            PhotoEffect.applyEffect5(viewHolder.imageView);
        }

        if (position == 5) {
            PhotoEffect.applyEffect6(viewHolder.imageView);
        }

        if (position == 6) {
            PhotoEffect.applyEffect7(viewHolder.imageView);
        }


        if (position == 7) {
            PhotoEffect.applyEffect9(viewHolder.imageView);
        }

        if (position == 8) {
            PhotoEffect.applyEffect11(viewHolder.imageView);
        }

        if (position == 9) {
            PhotoEffect.applyEffect12(viewHolder.imageView);
        }

        if (position == 10) {
            PhotoEffect.applyEffect14(viewHolder.imageView);
        }

        if (position == 11) {
            PhotoEffect.applyEffect15(viewHolder.imageView);
        }

        if (position == 12) {
            PhotoEffect.applyEffect16(viewHolder.imageView);
        }

        if (position == 13) {
            PhotoEffect.applyEffect17(viewHolder.imageView);
        }

        if (position == 14) {
            PhotoEffect.applyEffect18(viewHolder.imageView);
        }
        if (position == 15) {
            PhotoEffect.applyEffect19(viewHolder.imageView);
        }
        if (position == 16) {
            PhotoEffect.applyEffect20(viewHolder.imageView);
        }
        if (position == 17) {
            PhotoEffect.applyEffect21(viewHolder.imageView);
        }
        if (position == 18) {
            PhotoEffect.applyEffect22(viewHolder.imageView);
        }

        return convertView;
    }

    /**
     * getItem and getItemId carry no per-row data, so callers work from the position alone.
     */
    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return 0L;
    }
}
