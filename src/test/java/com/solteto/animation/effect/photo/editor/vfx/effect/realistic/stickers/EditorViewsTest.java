/*
 * Robolectric tests that drive ImageEditingActivity through its own buttons and dialogs, then
 * inspect the views, bitmaps and dialog state that result. Each test gets its activity from
 * Editor.open and clicks views by id. After actions whose effects are posted, it idles the main
 * looper so the assertions that follow see them. The children helper filters a container's direct
 * children by type, which is how the sticker and text tests count what was added to the frame
 * layout. addSticker runs the sticker dialog's steps in the order it needs: open it, pick a
 * category, then tap a grid item.
 */
package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity.ImageEditingActivity;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.CustomText;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.DrawingView;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.HorizontalList;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.Sticker;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.StrokeSelectorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's stickers, text, paint and effect strip, driven through its own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorViewsTest {

    /**
     * Returns the direct children of group that are instances of type, in child order. Nested
     * descendants are not searched, so a view wrapped in another layout is not counted. An empty
     * group gives an empty list.
     */
    private static <T extends View> List<T> children(ViewGroup group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                found.add(type.cast(group.getChildAt(i)));
            }
        }
        return found;
    }

    /** Opens the sticker dialog, switches to the category button's set and taps its first sticker. */
    private static void addSticker(ImageEditingActivity editor, int category, int expectedCount) {
        editor.findViewById(R.id.ll_sticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(category).performClick();
        GridView grid = (GridView) dialog.findViewById(R.id.gridStickerList);
        // Checking the count first shows the category click really swapped the grid's adapter
        // before a sticker is taken from position 0.
        assertEquals(expectedCount, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // The item tap must dismiss the dialog. The idle afterwards runs any work the tap posted,
        // so the caller's child count sees the new sticker.
        assertFalse(dialog.isShowing());
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Adds one sticker from each of two categories, then taps the shared centre point three times:
     * once to delete, once to move edit, once to delete again.
     */
    @Test
    public void stickersAreAddedEditedAndDeleted() throws Exception {
        ImageEditingActivity editor = Editor.open();
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.framelayout);
        addSticker(editor, R.id.c1, 36);
        addSticker(editor, R.id.c2, 20);
        Sticker first = children(frame, Sticker.class).get(0);
        assertEquals(2, children(frame, Sticker.class).size());

        // Both stickers are centred; the delete handle sits on the top-left corner.
        Bitmap art = BitmapFactory.decodeResource(editor.getResources(), R.drawable.h1);
        // Top-left corner of the h1 bitmap centred in the frame. For a 1080-wide frame and a
        // 200-wide bitmap, x = (1080 - 200) / 2 = 440.
        float x = (frame.getWidth() - art.getWidth()) / 2f, y = (frame.getHeight() - art.getHeight()) / 2f;
        // This tap hits the delete handle of the sticker in edit, which is the second one added,
        // since the first stays.
        Editor.drag(frame, x, y, x, y);
        assertEquals(1, children(frame, Sticker.class).size());
        // The first sticker is no longer in edit: the touch hands edit to it, the next deletes it.
        Editor.drag(frame, x, y, x, y);
        // Checking contains rather than size shows the remaining sticker is the first one added
        // and that this tap removed nothing.
        assertTrue(children(frame, Sticker.class).contains(first));
        Editor.drag(frame, x, y, x, y);
        assertTrue(children(frame, Sticker.class).isEmpty());
    }

    /**
     * Checks the empty-text guard, the font, colour and alignment controls, and the bitmap the
     * text is rendered into.
     */
    @Test
    public void textDialogStylesTheTextAndAddsItRendered() throws Exception {
        ImageEditingActivity editor = Editor.open();
        editor.findViewById(R.id.text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(getMainLooper()).idle();
        EditText edit = (EditText) dialog.findViewById(R.id.edittext);

        // With the edit text still empty, Done shows a toast and keeps the dialog open, so nothing
        // is added.
        dialog.findViewById(R.id.iv_done).performClick();
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        GridView fonts = (GridView) dialog.findViewById(R.id.gvfontlist);
        // Twelve fonts are expected. Tapping position 3 only has to change the typeface object; no
        // particular font is checked.
        assertEquals(12, fonts.getAdapter().getCount());
        Typeface before = edit.getTypeface();
        fonts.performItemClick(null, 3, 0);
        assertNotSame(before, edit.getTypeface());
        GridView colors = (GridView) dialog.findViewById(R.id.gvcolorlist);
        // Colour position 0 is expected to be red.
        colors.performItemClick(null, 0, 0);
        assertEquals(Color.RED, edit.getCurrentTextColor());
        // Each press of the gravity button moves the alignment one step: from the dialog's
        // starting state the order is right, left, then centre. The mask drops the vertical bits
        // so only the horizontal part is compared.
        int[] cycle = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        for (int gravity : cycle) {
            dialog.findViewById(R.id.iv_gravity).performClick();
            assertEquals(gravity, edit.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        edit.setText("Hello");
        dialog.findViewById(R.id.iv_done).performClick();

        assertFalse(dialog.isShowing());
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.framelayout);
        assertEquals(1, children(frame, CustomText.class).size());
        // The rendered text is read from the static field ImageEditingActivity.textBitmap, not
        // from the CustomText view in the frame.
        Bitmap text = ImageEditingActivity.textBitmap;
        View entered = dialog.findViewById(R.id.txtEnteredText);
        // The bitmap must be narrower than the entered-text view and no taller, so it is cropped
        // rather than a full copy of that view.
        assertTrue(text.getWidth() < entered.getWidth() && text.getHeight() <= entered.getHeight());
        // Scans the middle row for exactly red pixels; one is enough to show the chosen colour
        // reached the rendering.
        int red = 0;
        for (int px = 0; px < text.getWidth(); px++) {
            red += text.getPixel(px, text.getHeight() / 2) == Color.RED ? 1 : 0;
        }
        assertTrue(red > 0);
    }

    @Test
    public void paintTakesThePickedColourAndWidthAndUndoes() throws Exception {
        ImageEditingActivity editor = Editor.open();
        editor.findViewById(R.id.ll_paint).performClick();
        // The paint button must make the panel with id linearlayout1 visible.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linearlayout1).getVisibility());

        editor.findViewById(R.id.main_fill_iv).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(getMainLooper()).idle();
        ViewGroup colors = (ViewGroup) picker.findViewById(android.R.id.custom);
        // Clicks the first swatch of the first ColorPickerView in the dialog's custom view, then
        // confirms. The pixel checks below require that swatch to be red.
        children(colors, ColorPickerView.class).get(0).getChildAt(0).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        editor.findViewById(R.id.main_stroke_iv).performClick();
        shadowOf(getMainLooper()).idle();
        // The stroke dialog is a fragment found by its tag, so the idle just before is needed for
        // its transaction to have run.
        StrokeSelectorDialog strokes = (StrokeSelectorDialog) editor.getSupportFragmentManager().findFragmentByTag("StrokeSelectorDialog");
        AlertDialog strokeDialog = (AlertDialog) strokes.getDialog();
        SeekBar width = children((ViewGroup) strokeDialog.findViewById(android.R.id.custom), SeekBar.class).get(0);
        // The width starts at 10 before being set to 30.
        assertEquals(10, width.getProgress());
        width.setProgress(30);
        strokeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        DrawingView drawing = (DrawingView) editor.findViewById(R.id.main_drawing_view);
        // A horizontal stroke at y = 50 from x = 20 through 60 to 100.
        Editor.drag(drawing, 20, 50, 60, 50, 100, 50);
        // A width of 30 paints 12 pixels off the line; the first width of 10 would not.
        assertEquals(Color.RED, drawing.getBitmap().getPixel(60, 62));
        // Undo clears the stroke, leaving (60, 50) transparent; redo restores it red.
        editor.findViewById(R.id.main_undo_iv).performClick();
        assertEquals(Color.TRANSPARENT, drawing.getBitmap().getPixel(60, 50));
        editor.findViewById(R.id.main_redo_iv).performClick();
        assertEquals(Color.RED, drawing.getBitmap().getPixel(60, 50));

        // A new stroke empties the redo list.
        editor.findViewById(R.id.main_undo_iv).performClick();
        // A new stroke at y = 150 after the undo. Redo then has nothing to restore, so (60, 50)
        // stays transparent.
        Editor.drag(drawing, 20, 150, 100, 150);
        editor.findViewById(R.id.main_redo_iv).performClick();
        assertEquals(Color.TRANSPARENT, drawing.getBitmap().getPixel(60, 50));
    }

    /**
     * Checks that the effect button shows the strip and that a tap filters the photo. Also checks
     * the panel switching shared with the paint button.
     */
    @Test
    public void effectStripOpensClosesAndReportsTheTappedItem() throws Exception {
        ImageEditingActivity editor = Editor.open();
        HorizontalList strip = (HorizontalList) editor.findViewById(R.id.effectlist);
        View effects = editor.findViewById(R.id.ll_effect);
        effects.performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        shadowOf(getMainLooper()).idle();
        // Nineteen effects are expected once the looper has run the list's layout.
        assertEquals(19, strip.getCount());

        // Tapping position 1 must give the shown photo a colour filter.
        strip.performItemClick(strip.getChildAt(0), 1, 0);
        assertNotNull(((android.widget.ImageView) editor.findViewById(R.id.selectedimage)).getColorFilter());

        // Another panel's button switches panels; the same button closes its panel.
        editor.findViewById(R.id.ll_paint).performClick();
        assertEquals(View.GONE, strip.getVisibility());
        effects.performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.linearlayout1).getVisibility());
        effects.performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }
}
