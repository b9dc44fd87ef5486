package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.utils;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour filters for the effect list. Each matrix is 4x5 in ColorMatrix row order (R, G, B, A,
 * each followed by an offset in 0..255 units) and is set on the ImageView as a colour filter,
 * so the bitmap itself is never changed.
 */
public class PhotoEffect {

    private static void apply(ImageView imageView, float[] matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Original: removes any filter. */
    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /** Greyscale: luminance weights in every row, so R, G and B come out equal. */
    public static void applyEffectGreyscale(ImageView imageView) {
        apply(imageView, new float[]{
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Sepia: warm brown monochrome. */
    public static void applyEffectSepia(ImageView imageView) {
        apply(imageView, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Bloom: brighter, lifted and slightly washed out. */
    public static void applyEffectBloom(ImageView imageView) {
        apply(imageView, new float[]{
                1.1f, 0, 0, 0, 40,
                0, 1.1f, 0, 0, 40,
                0, 0, 1.1f, 0, 40,
                0, 0, 0, 1, 0});
    }

    /** Kakao: warm cocoa tint with reduced blue. */
    public static void applyEffectKakao(ImageView imageView) {
        apply(imageView, new float[]{
                1.1f, 0, 0, 0, 20,
                0.1f, 0.9f, 0, 0, 5,
                0, 0, 0.7f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Old: faded, low-contrast vintage print. */
    public static void applyEffectOld(ImageView imageView) {
        apply(imageView, new float[]{
                0.6f, 0.3f, 0.1f, 0, 30,
                0.2f, 0.6f, 0.1f, 0, 20,
                0.2f, 0.2f, 0.4f, 0, 10,
                0, 0, 0, 1, 0});
    }

    /** Moon: cool monochrome with a blue cast. */
    public static void applyEffectMoon(ImageView imageView) {
        apply(imageView, new float[]{
                0.27f, 0.53f, 0.1f, 0, 0,
                0.28f, 0.56f, 0.11f, 0, 10,
                0.3f, 0.6f, 0.12f, 0, 40,
                0, 0, 0, 1, 0});
    }

    /** Night: darkened reds and greens, blue kept. */
    public static void applyEffectNight(ImageView imageView) {
        apply(imageView, new float[]{
                0.5f, 0, 0, 0, 0,
                0, 0.6f, 0, 0, 0,
                0, 0, 1, 0, 30,
                0, 0, 0, 1, 0});
    }

    /** Gold: strong yellow-orange glow. */
    public static void applyEffectGold(ImageView imageView) {
        apply(imageView, new float[]{
                1.3f, 0.1f, 0, 0, 20,
                0.1f, 1.1f, 0, 0, 10,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Blue: boosted blue, cooled reds. */
    public static void applyEffectBlue(ImageView imageView) {
        apply(imageView, new float[]{
                0.7f, 0, 0, 0, 0,
                0, 0.9f, 0, 0, 0,
                0, 0, 1.3f, 0, 20,
                0, 0, 0, 1, 0});
    }

    /** Charm: soft rosy tint. */
    public static void applyEffectCharm(ImageView imageView) {
        apply(imageView, new float[]{
                1.1f, 0, 0, 0, 30,
                0, 0.9f, 0, 0, 10,
                0, 0, 1, 0, 20,
                0, 0, 0, 1, 0});
    }

    /** Happy: bright and strongly saturated. */
    public static void applyEffectHappy(ImageView imageView) {
        apply(imageView, new float[]{
                1.47f, -0.43f, -0.04f, 0, 15,
                -0.13f, 1.17f, -0.04f, 0, 15,
                -0.13f, -0.43f, 1.56f, 0, 15,
                0, 0, 0, 1, 0});
    }

    /** Candy: pastel pink and purple. */
    public static void applyEffectCandy(ImageView imageView) {
        apply(imageView, new float[]{
                1, 0.1f, 0.1f, 0, 40,
                0, 0.8f, 0.1f, 0, 10,
                0.1f, 0.1f, 1, 0, 50,
                0, 0, 0, 1, 0});
    }

    /** Smoky: mostly desaturated, dimmed and hazy. */
    public static void applyEffectSmoky(ImageView imageView) {
        apply(imageView, new float[]{
                0.36f, 0.4f, 0.04f, 0, 25,
                0.12f, 0.64f, 0.04f, 0, 25,
                0.12f, 0.4f, 0.28f, 0, 25,
                0, 0, 0, 1, 0});
    }

    /** Green: boosted green, muted red and blue. */
    public static void applyEffectGreen(ImageView imageView) {
        apply(imageView, new float[]{
                0.8f, 0, 0, 0, 0,
                0, 1.2f, 0, 0, 20,
                0, 0, 0.8f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Toon: very high contrast, flat bold colours. */
    public static void applyEffectToon(ImageView imageView) {
        apply(imageView, new float[]{
                1.8f, 0, 0, 0, -100,
                0, 1.8f, 0, 0, -100,
                0, 0, 1.8f, 0, -100,
                0, 0, 0, 1, 0});
    }

    /** Moonrise: muted, with a lavender lift in the shadows. */
    public static void applyEffectMoonrise(ImageView imageView) {
        apply(imageView, new float[]{
                0.8f, 0.1f, 0.1f, 0, 20,
                0.1f, 0.7f, 0.1f, 0, 10,
                0.2f, 0.2f, 0.8f, 0, 40,
                0, 0, 0, 1, 0});
    }

    /** Midnight: very dark with a deep blue tone. */
    public static void applyEffectMidnight(ImageView imageView) {
        apply(imageView, new float[]{
                0.3f, 0.1f, 0.1f, 0, 0,
                0.1f, 0.4f, 0.1f, 0, 0,
                0.1f, 0.2f, 0.8f, 0, 20,
                0, 0, 0, 1, 0});
    }

    /** Punch: vivid colours with deeper shadows. */
    public static void applyEffectPunch(ImageView imageView) {
        apply(imageView, new float[]{
                1.6f, -0.3f, -0.1f, 0, -30,
                -0.1f, 1.5f, -0.2f, 0, -30,
                -0.1f, -0.3f, 1.6f, 0, -30,
                0, 0, 0, 1, 0});
    }
}
