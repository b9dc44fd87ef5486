/*
 * Builds effect previews: each row shows the drawable id at its position from effectList, then
 * runs the PhotoEffect method chosen by that position on the row's ImageView. The name array holds
 * labels in the same order as that chain, from "Original" at 0 to "Punch" at 18. Rows are recycled
 * with a Viewholder kept in the tag. getItem and getItemId carry no data, so selection works by
 * position alone.
 */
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

public class effectAdapter extends BaseAdapter {
    private ArrayList<Integer> effectList = new ArrayList();
    private Context mContext;
    /**
     * The index into this array matches the position test in getView, for example index 2,
     * "Sepia", goes with applyEffectSepia, so adding an effect means extending both in the same
     * order.
     */
    public String[] name = { "Original", "Greyscale", "Sepia", "Bloom", "Kakao", "Old", "Moon", "Night", "Gold", "Blue", "Charm", "Happy", "Candy", "Smoky", "Green", "Toon", "Moonrise", "Midnight", "Punch" };

    public effectAdapter(Context context, ArrayList<Integer> effectList)
    {
        this.mContext = context;
        // effectList only decides which picture each row shows, while the effect depends only on
        // the position, so reordering this list changes the pictures but not the effects.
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
           // The image is set before the effect so the PhotoEffect call below acts on the picture
           // for this position.
           viewHolder.imageView.setImageResource(this.effectList.get(position));

        // Exactly one branch matches each position from 0 to 18, and positions 19 and up match
        // none, so no PhotoEffect call is made for them.
        if (position == 0) {
            PhotoEffect.applyEffectNone(viewHolder.imageView);
        }
        if (position == 1) {
            PhotoEffect.applyEffectGreyscale(viewHolder.imageView);
        }

        if (position == 2) {
            PhotoEffect.applyEffectSepia(viewHolder.imageView);
        }

        if (position == 3) {
            PhotoEffect.applyEffectBloom(viewHolder.imageView);
        }

        if (position == 4) {
            PhotoEffect.applyEffectKakao(viewHolder.imageView);
        }

        if (position == 5) {
            PhotoEffect.applyEffectOld(viewHolder.imageView);
        }

        if (position == 6) {
            PhotoEffect.applyEffectMoon(viewHolder.imageView);
        }


        if (position == 7) {
            PhotoEffect.applyEffectNight(viewHolder.imageView);
        }

        if (position == 8) {
            PhotoEffect.applyEffectGold(viewHolder.imageView);
        }

        if (position == 9) {
            PhotoEffect.applyEffectBlue(viewHolder.imageView);
        }

        if (position == 10) {
            PhotoEffect.applyEffectCharm(viewHolder.imageView);
        }

        if (position == 11) {
            PhotoEffect.applyEffectHappy(viewHolder.imageView);
        }

        if (position == 12) {
            PhotoEffect.applyEffectCandy(viewHolder.imageView);
        }

        if (position == 13) {
            PhotoEffect.applyEffectSmoky(viewHolder.imageView);
        }

        if (position == 14) {
            PhotoEffect.applyEffectGreen(viewHolder.imageView);
        }
        if (position == 15) {
            PhotoEffect.applyEffectToon(viewHolder.imageView);
        }
        if (position == 16) {
            PhotoEffect.applyEffectMoonrise(viewHolder.imageView);
        }
        if (position == 17) {
            PhotoEffect.applyEffectMidnight(viewHolder.imageView);
        }
        if (position == 18) {
            PhotoEffect.applyEffectPunch(viewHolder.imageView);
        }

        return convertView;
    }

    public Object getItem(int position)
    {
        // With null items and every id equal to 0, callers must use the position to look up name
        // and effectList.
        return null;
    }

    public long getItemId(int position)
    {
        return 0L;
    }
}
