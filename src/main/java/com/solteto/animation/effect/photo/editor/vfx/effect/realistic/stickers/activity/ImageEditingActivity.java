/*
 * Runs the photo editing screen. It shows the picture from MainActivity.bitmap, applies color
 * effects through PhotoEffect, and lets the user paint on a DrawingView and add stickers and text
 * images as movable views inside main_framlayout. Sticker and text views are tracked in mViews and
 * mTextViews, while mCurrentView and mCurrentTextView hold the one of each kind in edit mode; taps
 * on the frame or the drawing clear edit mode. Saving runs the saveImage task, which captures and
 * crops the frame on the UI thread and writes a JPEG in the background. Leaving by save or back
 * first shows an interstitial if one is loaded, and the field id tells onAdClosed where to go once
 * it closes.
 */
package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.R;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.adpter.FontStyleAdapter;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.adpter.StickerAdapter;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.adpter.effectAdapter;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.CustomText;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.DrawingView;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.HorizontalList;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.Sticker;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.StrokeSelectorDialog;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.utils.FileManager;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.utils.PhotoEffect;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageEditingActivity extends AppCompatActivity {

    ImageView selected_image, back_image, save_image, effect_image, text_image, done, key_board, font_style, color_image;
    LinearLayout effect_image_layout, sticker_image_layout, paint_image_layout, paint_layout, stroke_image_layout, undo_image_layout, redo_image_layout, effect_horizontal_layout, paint_horizontal_layout;
    FrameLayout main_framlayout;
    /**
     * Static, so the value outlives this instance and other classes can reach it;
     * loadBitmapFromView replaces it with the canvas of each new bitmap it draws.
     */
    public static Canvas canvas;
    private Dialog dialog;
    /**
     * Grids inside the text dialog for fonts and swatch colors; they are looked up again each time
     * showTextDialog builds a dialog.
     */
    GridView font_list_grid, color_list_grid;
    InputMethodManager inputMethodManager;
    private EditText edittext;
    /**
     * Created in saveImage.onPreExecute. It is null until the first save, and null again after
     * onBackPressed or onDestroy dismisses it.
     */
    ProgressDialog progressdialog;
    /**
     * Static shared bitmaps. bitmap holds the cropped frame captured by the last save,
     * finalEditedImage the same frame before cropping, textBitmap the last text turned into an
     * image, and bitmap1 the last result of loadBitmapFromView. Each new capture replaces the old
     * reference.
     */
    public static Bitmap bitmap, finalEditedImage, textBitmap, bitmap1;
    public static String urlForShareImage;
    /**
     * Records which action, back or save, is waiting behind the interstitial, so onAdClosed can
     * finish it by matching on the R.id value.
     */
    private int id;
    /**
     * Text color for the text dialog. It starts as white until a swatch is tapped and, being a
     * field, carries over to later text dialogs.
     */
    private int mPickedColor = Color.WHITE;
    private LinearLayout lyfontlist, lycolorlist;
    private ImageView iv_gravity;
    /**
     * Callback handed to DrawingView through setListener; the implementation below only clears
     * edit mode on the current sticker and text view.
     */
    public interface OnClickTouch {
        void OnTouch();
    }

    DrawingView drawingView;
    ImageView paint;
    /**
     * Either current view is still null until something of that kind has been added, hence the two
     * checks.
     */
    OnClickTouch clickTouch = new OnClickTouch() {
        @Override
        public void OnTouch() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentTextView != null) {
                mCurrentTextView.setInEdit(false);
            }
        }
    };
    /**
     * Drawing settings mirrored from DrawingView. initDrawingView starts paint color and
     * background as transparent and stroke at 10; the color and stroke dialogs update color and
     * stroke, and mCurrentBackgroundColor is set only once.
     */
    private int mCurrentColor, mCurrentBackgroundColor, mCurrentStroke;
    /**
     * Font asset names, indexed by the font grid position in showTextDialog. Each name must match
     * an asset file exactly, including the upper-case extensions, since Typeface.createFromAsset
     * looks it up by this string.
     */
    String[] font_array = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.TTF",
            "font6.TTF", "font9.ttf",
            "font11.ttf", "font12.ttf", "font14.TTF",
            "font16.TTF", "font17.ttf", "font20.ttf"
    };
    /**
     * Typeface picked in the font grid; null until a font is chosen, and reused for every later
     * text because it is a field.
     */
    private Typeface type;


    /**
     * Interstitial created and loaded in loadAd and reloaded after each close; every exit checks
     * isLoaded before showing it.
     */
    private InterstitialAd interstitial;

    /**
     * Draws a view into a new ARGB_8888 bitmap and returns it, also keeping it in bitmap1 and
     * canvas. A view with an already measured height is drawn at its current width and height;
     * otherwise it is measured first, laid out at the origin with its measured size and then
     * drawn.
     */
    public static Bitmap loadBitmapFromView(View v) {
        // A measured height of 0 or less means the view has not been through a measure pass, as
        // with the unattached ImageView built by the text dialog's done button.
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bitmap.createBitmap throws when a width or height is 0, so the measured view needs
            // content with a size.
            bitmap1 = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap1);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(canvas);
            return bitmap1;
        }
        bitmap1 = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap1);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(canvas);
        return bitmap1;

    }

    /**
     * Captures main_framlayout with all its children through the drawing cache, copies the result,
     * and crops the copy to the smallest rectangle that holds every pixel whose ARGB value is not
     * 0. finalEditedImage keeps the uncropped copy.
     */
    private Bitmap getMainFrameBitmap() {
        main_framlayout.setDrawingCacheEnabled(true);
        // The copy is taken because turning the drawing cache off two lines below destroys the
        // cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(main_framlayout.getDrawingCache());
        // Bitmap.setConfig exists only from API 19, hence the version check; on older versions the
        // copy keeps the drawing cache config.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        main_framlayout.setDrawingCacheEnabled(false);
        // finalEditedImage keeps the full frame, while the method returns the cropped copy.
        finalEditedImage = bitmap;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Margins of the non-transparent area, used to crop the frame
        int top = height;
        int bottom = top;
        int left = width;
        int right = left;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    if (x < left) {
                        left = x;
                    }
                    // right and bottom are margins counted from the far edge, not coordinates.
                    // Example: width 10 with content only in columns 3 to 6 gives left 3 and right
                    // 10 - 6 - 1 = 3.
                    if (width - x - 1 < right) {
                        right = width - x - 1;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (height - y - 1 < bottom) {
                        bottom = height - y - 1;
                    }
                }
            }
        }
        // The crop starts at (left, top), and its size subtracts both margins from the full size.
        // Continuing the example, width 10 - 3 - 3 = 4 keeps columns 3 to 6.
        return Bitmap.createBitmap(bitmap, left, top, (width - left) - right, (height - top) - bottom);
    }

    private String store_image_path;

    /**
     * Side of each color swatch in the text dialog; the value goes straight into
     * GridView.LayoutParams, which take pixels.
     */
    private static int columnWidth = 80;

    /**
     * Builds a color from a hue in degrees plus saturation and value from 0 to 1; alpha 255 makes
     * it fully opaque.
     */
    public static int HSVColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[]{h, s, v});
    }

    /**
     * Builds the swatch list for the text color grid in four groups. Each hue loop runs h = 0, 20,
     * ..., 360, which is 19 steps, so it yields 19 full colors, then 57 pastel tints at
     * saturations 0.25, 0.5 and 0.75, then 38 darker shades at value 0.5 and 0.75, then grays. Hue
     * 360 gives the same color as hue 0, so each hue group ends on the color it began with.
     */
    public static ArrayList HSVColors() {
        ArrayList<Integer> colorIntegerList = new ArrayList<Integer>();
        for (int h = 0; h <= 360; h += 20) {
            colorIntegerList.add(HSVColor(h, 1f, 1f));
        }
        for (int h = 0; h <= 360; h += 20) {
            colorIntegerList.add(HSVColor(h, 0.25f, 1f));
            colorIntegerList.add(HSVColor(h, 0.5f, 1f));
            colorIntegerList.add(HSVColor(h, 0.75f, 1f));
        }
        for (int h = 0; h <= 360; h += 20) {
            colorIntegerList.add(HSVColor(h, 1f, 0.5f));
            colorIntegerList.add(HSVColor(h, 1f, 0.75f));
        }
        // Saturation 0 drops the hue, so this loop yields grays from black at value 0 toward
        // white.
        for (float v = 0.0f; v <= 1.0f; v += 0.1f) {
            colorIntegerList.add(HSVColor(0f, 0f, v));
        }
        return colorIntegerList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before effectselection and every findViewById below, since they
        // all look up views in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        effectselection();
        // The lists are created here, before any sticker or text can be added to them.
        mViews = new ArrayList<>();
        mTextViews = new ArrayList<>();
        // The interstitial starts loading now so it may be ready when the user leaves.
        loadAd();
        selected_image = (ImageView) findViewById(R.id.selectedimage);
        effect_image = (ImageView) findViewById(R.id.effect);
        // MainActivity.bitmap is the photo being edited; the effect list later changes
        // selected_image through PhotoEffect.
        selected_image.setImageBitmap(MainActivity.bitmap);
        save_image = (ImageView) findViewById(R.id.iv_save);
        back_image = (ImageView) findViewById(R.id.iv_back);
        text_image = (ImageView) findViewById(R.id.text);
        effect_image_layout = (LinearLayout) findViewById(R.id.ll_effect);
        sticker_image_layout = (LinearLayout) findViewById(R.id.ll_sticker);
        main_framlayout = (FrameLayout) findViewById(R.id.framelayout);
        effect_horizontal_layout = (LinearLayout) findViewById(R.id.linerlayout);
        paint_horizontal_layout = (LinearLayout) findViewById(R.id.linearlayout1);
        paint_layout = (LinearLayout) findViewById(R.id.ll_paint);
        paint = (ImageView) findViewById(R.id.paint);
        drawingView = (DrawingView) findViewById(R.id.main_drawing_view);
        // clickTouch lets the drawing view clear edit mode, as the click listeners below do.
        drawingView.setListener(clickTouch);
        // Sets transparent paint and a stroke of 10 before any painting; the paint color stays
        // transparent until a color is picked.
        initDrawingView();
        paint_image_layout = (LinearLayout) findViewById(R.id.main_fill_iv);
        stroke_image_layout = (LinearLayout) findViewById(R.id.main_stroke_iv);
        undo_image_layout = (LinearLayout) findViewById(R.id.main_undo_iv);
        redo_image_layout = (LinearLayout) findViewById(R.id.main_redo_iv);
        // Tapping the frame or the drawing takes the current sticker and text out of edit mode.
        main_framlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentTextView != null) {
                    mCurrentTextView.setInEdit(false);
                }
            }
        });
        drawingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentTextView != null) {
                    mCurrentTextView.setInEdit(false);
                }
            }
        });
        // Edit mode is cleared before execute, so onPreExecute captures the frame with no view in
        // edit mode.
        save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                if (mCurrentTextView != null) {
                    mCurrentTextView.setInEdit(false);
                }
                new saveImage().execute();
            }
        });
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id must be set before show, since onAdClosed reads it to pick the destination.
                id = R.id.iv_back;
                // With no loaded ad the user goes back at once; otherwise onAdClosed does the
                // navigation.
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    startActivity(new Intent(ImageEditingActivity.this,
                            MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    ImageEditingActivity.this.finish();
                }
            }
        });
        text_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog();
            }
        });
        effect_image_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true flag means the next tap on that button opens its panel. Opening the
                // effect list sets the other two flags true and hides the paint bar.
                if (flagforeffect) {
                    lvEffects.setVisibility(View.VISIBLE);
                    paint_horizontal_layout.setVisibility(View.GONE);
                    flagforeffect = false;
                    flagforsticker = true;
                    flagforpaint = true;
                } else {
                    lvEffects.setVisibility(View.GONE);
                    paint_horizontal_layout.setVisibility(View.GONE);
                    flagforeffect = true;
                    flagforsticker = false;
                    flagforpaint = false;
                }
            }
        });
        sticker_image_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticker dialog opens on every tap whichever branch runs; both branches hide
                // the effect list and the paint bar, since stickers have no panel of their own.
                showStickerDialog();
                if (flagforsticker) {
                    lvEffects.setVisibility(View.GONE);
                    paint_horizontal_layout.setVisibility(View.GONE);
                    flagforsticker = false;
                    flagforeffect = true;
                    flagforpaint = true;
                } else {
                    lvEffects.setVisibility(View.GONE);
                    paint_horizontal_layout.setVisibility(View.GONE);
                    flagforsticker = true;
                    flagforeffect = false;
                    flagforpaint = false;
                }
            }
        });
        paint_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the paint bar hides the effect list and sets the other two flags true.
                if (flagforpaint) {
                    lvEffects.setVisibility(View.GONE);
                    paint_horizontal_layout.setVisibility(View.VISIBLE);
                    flagforsticker = true;
                    flagforeffect = true;
                    flagforpaint = false;
                } else {
                    lvEffects.setVisibility(View.GONE);
                    paint_horizontal_layout.setVisibility(View.GONE);
                    flagforpaint = true;
                    flagforeffect = false;
                    flagforsticker = false;
                }
            }
        });
        paint_image_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startColorPickerDialog();
            }
        });
        stroke_image_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStrokeSelectorDialog();
            }
        });

        // Undo and redo are handled inside DrawingView; this activity keeps no drawing history of
        // its own.
        redo_image_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.redo();
            }
        });

        // Same as redo above: the drawing view keeps the history.
        undo_image_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.undo();
            }
        });

    }

    /**
     * Stickers now in main_framlayout, in the order onTop works on; a deleted sticker leaves both
     * the list and the layout.
     */
    private ArrayList<View> mViews;

    /**
     * Creates a Sticker for a drawable resource, wires its delete, edit and to-top callbacks, adds
     * it over the whole frame and makes it the sticker in edit mode.
     */
    private void addStickerView(final int drawable) {
        final Sticker currentEdit = new Sticker(this);
        currentEdit.setImageResource(drawable);
        currentEdit.setOperationListener(new Sticker.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removing from both the list and the layout keeps them in step.
                mViews.remove(currentEdit);
                main_framlayout.removeView(currentEdit);
            }

            @Override
            public void onEdit(Sticker sticker) {
                // mCurrentView is not null here: setCurrentEdit sets it when the first sticker is
                // added, and nothing in this file sets it back to null.
                mCurrentView.setInEdit(false);
                mCurrentView = sticker;
                mCurrentView.setInEdit(true);

            }

            @Override
            public void onTop(Sticker sticker) {
                // Moves the sticker to the end of mViews unless it is already last. Example: with
                // three stickers, onTop on index 0 leaves the order 1, 2, 0. The child order in
                // main_framlayout does not change.
                int position = mViews.indexOf(sticker);
                if (position == mViews.size() - 1) {
                    return;
                }
                Sticker stk = (Sticker) mViews.remove(position);

                // Adding at index size() appends to the end.
                mViews.add(mViews.size(), stk);

            }
        });
        main_framlayout.addView(currentEdit, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.add(currentEdit);
        setCurrentEdit(currentEdit);
    }

    /**
     * At most one sticker is in edit mode: the previous one is turned off before the new one is
     * turned on.
     */
    private void setCurrentEdit(Sticker sticker) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = sticker;
        mCurrentView.setInEdit(true);
    }

    private Sticker mCurrentView;
    /**
     * One list shared by the grid adapter and the item click handler; showStickerDialog replaces
     * it, and each setStickerList method clears and refills it.
     */
    private StickerAdapter stickerAdapter;
    private ArrayList<Integer> stickerlist = new ArrayList<>();

    /**
     * Each setStickerList method clears the shared stickerlist and refills it with one category,
     * so only the category chosen last remains; this one, for the third button, has 20 stickers.
     */
    private void setStickerList3() {
        stickerlist.clear();

        stickerlist.add(R.drawable.b1);
        stickerlist.add(R.drawable.b2);
        stickerlist.add(R.drawable.b3);
        stickerlist.add(R.drawable.b4);
        stickerlist.add(R.drawable.b5);
        stickerlist.add(R.drawable.b6);
        stickerlist.add(R.drawable.b7);
        stickerlist.add(R.drawable.b8);
        stickerlist.add(R.drawable.b9);
        stickerlist.add(R.drawable.b10);
        stickerlist.add(R.drawable.b11);
        stickerlist.add(R.drawable.b12);
        stickerlist.add(R.drawable.b13);
        stickerlist.add(R.drawable.b14);
        stickerlist.add(R.drawable.b15);
        stickerlist.add(R.drawable.b16);
        stickerlist.add(R.drawable.b17);
        stickerlist.add(R.drawable.b18);
        stickerlist.add(R.drawable.b19);
        stickerlist.add(R.drawable.b20);
    }

    /**
     * Category for the fourth button, 20 stickers.
     */
    private void setStickerList4() {
        stickerlist.clear();
        stickerlist.add(R.drawable.a1);
        stickerlist.add(R.drawable.a2);
        stickerlist.add(R.drawable.a3);
        stickerlist.add(R.drawable.a4);
        stickerlist.add(R.drawable.a5);
        stickerlist.add(R.drawable.a6);
        stickerlist.add(R.drawable.a7);
        stickerlist.add(R.drawable.a8);
        stickerlist.add(R.drawable.a9);
        stickerlist.add(R.drawable.a10);
        stickerlist.add(R.drawable.a11);
        stickerlist.add(R.drawable.a12);
        stickerlist.add(R.drawable.a13);
        stickerlist.add(R.drawable.a14);
        stickerlist.add(R.drawable.a15);
        stickerlist.add(R.drawable.a16);
        stickerlist.add(R.drawable.a17);
        stickerlist.add(R.drawable.a18);
        stickerlist.add(R.drawable.a19);
        stickerlist.add(R.drawable.a20);
    }

    /**
     * Category for the fifth button, 20 stickers.
     */
    private void setStickerList5() {
        stickerlist.clear();
        stickerlist.add(R.drawable.l1);
        stickerlist.add(R.drawable.l2);
        stickerlist.add(R.drawable.l3);
        stickerlist.add(R.drawable.l4);
        stickerlist.add(R.drawable.l5);
        stickerlist.add(R.drawable.l6);
        stickerlist.add(R.drawable.l7);
        stickerlist.add(R.drawable.l8);
        stickerlist.add(R.drawable.l9);
        stickerlist.add(R.drawable.l10);
        stickerlist.add(R.drawable.l11);
        stickerlist.add(R.drawable.l12);
        stickerlist.add(R.drawable.l13);
        stickerlist.add(R.drawable.l14);
        stickerlist.add(R.drawable.l15);
        stickerlist.add(R.drawable.l16);
        stickerlist.add(R.drawable.l17);
        stickerlist.add(R.drawable.l18);
        stickerlist.add(R.drawable.l19);
        stickerlist.add(R.drawable.l20);
    }

    /**
     * Category shown when the dialog opens and for the first button, 36 stickers.
     */
    private void setStickerList1() {
        stickerlist.clear();
        stickerlist.add(R.drawable.stick1);
        stickerlist.add(R.drawable.stick2);
        stickerlist.add(R.drawable.stick3);
        stickerlist.add(R.drawable.stick4);
        stickerlist.add(R.drawable.stick5);
        stickerlist.add(R.drawable.stick6);
        stickerlist.add(R.drawable.stick7);
        stickerlist.add(R.drawable.stick8);
        stickerlist.add(R.drawable.stick9);
        stickerlist.add(R.drawable.stick10);
        stickerlist.add(R.drawable.stick11);
        stickerlist.add(R.drawable.stick12);
        stickerlist.add(R.drawable.stick13);
        stickerlist.add(R.drawable.stick14);
        stickerlist.add(R.drawable.stick15);
        stickerlist.add(R.drawable.stick16);
        stickerlist.add(R.drawable.stick17);
        stickerlist.add(R.drawable.stick18);
        stickerlist.add(R.drawable.stick19);
        stickerlist.add(R.drawable.stick20);
        stickerlist.add(R.drawable.stick21);
        stickerlist.add(R.drawable.stick22);
        stickerlist.add(R.drawable.stick23);
        stickerlist.add(R.drawable.stick24);
        stickerlist.add(R.drawable.stick25);
        stickerlist.add(R.drawable.stick26);
        stickerlist.add(R.drawable.stick27);
        stickerlist.add(R.drawable.stick28);
        stickerlist.add(R.drawable.stick29);
        stickerlist.add(R.drawable.stick30);
        stickerlist.add(R.drawable.stick31);
        stickerlist.add(R.drawable.stick32);
        stickerlist.add(R.drawable.stick33);
        stickerlist.add(R.drawable.stick34);
        stickerlist.add(R.drawable.stick35);
        stickerlist.add(R.drawable.stick36);
    }

    /**
     * Category for the second button, 20 stickers.
     */
    private void setStickerList2() {
        stickerlist.clear();
        stickerlist.add(R.drawable.h1);
        stickerlist.add(R.drawable.h2);
        stickerlist.add(R.drawable.h3);
        stickerlist.add(R.drawable.h4);
        stickerlist.add(R.drawable.h5);
        stickerlist.add(R.drawable.h6);
        stickerlist.add(R.drawable.h7);
        stickerlist.add(R.drawable.h8);
        stickerlist.add(R.drawable.h9);
        stickerlist.add(R.drawable.h10);
        stickerlist.add(R.drawable.h11);
        stickerlist.add(R.drawable.h12);
        stickerlist.add(R.drawable.h13);
        stickerlist.add(R.drawable.h14);
        stickerlist.add(R.drawable.h15);
        stickerlist.add(R.drawable.h16);
        stickerlist.add(R.drawable.h17);
        stickerlist.add(R.drawable.h18);
        stickerlist.add(R.drawable.h19);
        stickerlist.add(R.drawable.h20);
    }

    /**
     * Opens the color wheel with white preselected, whatever the current paint color. Only the ok
     * button applies a color; choosing on the wheel and then cancelling changes nothing.
     */
    private void startColorPickerDialog() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(Color.WHITE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        mCurrentColor = selectedColor;
                        drawingView.setPaintColor(mCurrentColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Offers the saved image URI to a share chooser; a null URI only shows a toast and opens
     * nothing.
     */
    private void startShareDialog(Uri imageUri) {
        if (imageUri == null) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * Opens the stroke dialog with the current width; the width picked there is stored in
     * mCurrentStroke and applied to the drawing view.
     */
    private void startStrokeSelectorDialog() {
        StrokeSelectorDialog dialog = StrokeSelectorDialog.newInstance(mCurrentStroke, 50);
        dialog.setOnStrokeSelectedListener(new StrokeSelectorDialog.OnStrokeSelectedListener() {
            @Override
            public void onStrokeSelected(int stroke) {
                mCurrentStroke = stroke;
                drawingView.setPaintStrokeWidth(mCurrentStroke);
            }
        });
        dialog.show(getSupportFragmentManager(), "StrokeSelectorDialog");
    }

    /**
     * Starting state of the drawing layer: transparent background, transparent paint and stroke
     * width 10.
     */
    private void initDrawingView() {
        mCurrentBackgroundColor = ContextCompat.getColor(this, android.R.color.transparent);
        mCurrentColor = ContextCompat.getColor(this, android.R.color.transparent);
        mCurrentStroke = 10;
        drawingView.setBackgroundColor(mCurrentBackgroundColor);
        drawingView.setPaintColor(mCurrentColor);
        drawingView.setPaintStrokeWidth(mCurrentStroke);
    }

    /**
     * Trims fully transparent rows and columns, judged only by the alpha byte. Example: in a 4 by
     * 3 bitmap with visible pixels only at (1, 1) and (2, 1), minX is 1, maxX 2 and minY = maxY =
     * 1, so the result is the 2 by 1 region starting at (1, 1). With no visible pixel it returns
     * null.
     */
    Bitmap cropToContent(Bitmap bitmap) {


        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // maxX and maxY start at -1, so they stay below minX and minY when no pixel is found, and
        // the check below then returns null.
        int minX = width, maxX = -1;
        int minY = height, maxY = -1;
        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                int p = bitmap.getPixel(j, i);
                // Shifting by 24 and masking with 0xff keeps the alpha byte; the mask removes the
                // sign bits the shift copies in.
                int a = (p >> 24) & 0xff;
                if (a > 0) {
                    if (j < minX) {
                        minX = j;
                    }
                    if (j > maxX) {
                        maxX = j;
                    }
                    if (i < minY) {
                        minY = i;
                    }
                    if (i > maxY) {
                        maxY = i;
                    }
                }
            }
        }
        if ((maxX >= minX) && (maxY >= minY)) {
            // The +1 turns inclusive max coordinates into a size, so one visible pixel gives a 1
            // by 1 bitmap.
            return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
        }


        return null;
    }

    // 0: centered, 1: right, 2: left
    private int gravityState = 0;

    /**
     * Opens a full-screen dialog for typing text with a chosen font, color and alignment; done
     * turns the text into a bitmap and adds it to the frame as a CustomText in edit mode. Each
     * call builds a new dialog and stores it in the dialog field, which done dismisses.
     */
    protected void showTextDialog() {
        this.dialog = new Dialog(this);
        // Window features must be requested before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.activity_text);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard opens together with the dialog.
        this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // This view is not attached to any layout; it only mirrors the typeface, color and gravity
        // chosen below.
        final TextView textView = new TextView(this);
        this.edittext = (EditText) this.dialog.findViewById(R.id.edittext);
        // Focus goes to the text field so typed keys land there once the keyboard is up.
        edittext.requestFocus();
        this.lyfontlist = (LinearLayout) this.dialog.findViewById(R.id.lyfontlist);
        // Both picker grids start hidden; the font and color buttons reveal them.
        this.lyfontlist.setVisibility(View.GONE);
        this.font_list_grid = (GridView) this.dialog.findViewById(R.id.gvfontlist);
        // The font grid gets the same font_array, so a grid position indexes straight into it.
        this.font_list_grid.setAdapter(new FontStyleAdapter(this, this.font_array));
        this.font_list_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The typeface is loaded from assets on every tap and kept in type for the text
                // that done creates.
                ImageEditingActivity.this.type = Typeface.createFromAsset(ImageEditingActivity.this.getAssets(), ImageEditingActivity.this.font_array[i]);
                ImageEditingActivity.this.edittext.setTypeface(ImageEditingActivity.this.type);
                textView.setTypeface(ImageEditingActivity.this.type);
            }
        });
        this.lycolorlist = (LinearLayout) this.dialog.findViewById(R.id.lycolorlist);
        this.lycolorlist.setVisibility(View.GONE);
        this.color_list_grid = (GridView) this.dialog.findViewById(R.id.gvcolorlist);
        // Kept final so the adapter below can read swatch colors by position.
        final ArrayList hsvColors = HSVColors();
        // Reuses a plain list row for each swatch: the text is cleared, the background set to the
        // swatch color and the cell sized to columnWidth on each side.
        this.color_list_grid.setAdapter(new ArrayAdapter<Integer>(getApplicationContext(), android.R.layout.simple_list_item_1,hsvColors) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setBackgroundColor((Integer) hsvColors.get(position));
                tv.setText("");
                // Setting GridView params first makes getLayoutParams return that type for the
                // cast below.
                tv.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.MATCH_PARENT));
                GridView.LayoutParams params = (GridView.LayoutParams) tv.getLayoutParams();
                params.width = columnWidth;
                params.height = columnWidth;
                tv.setLayoutParams(params);
                tv.requestLayout();
                return tv;
            }
        });
        this.color_list_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes back from the adapter, which holds the Integer colors of
                // hsvColors.
                ImageEditingActivity.this.mPickedColor = (Integer) adapterView.getItemAtPosition(i);
                ImageEditingActivity.this.edittext.setTextColor(ImageEditingActivity.this.mPickedColor);
                textView.setTextColor(ImageEditingActivity.this.mPickedColor);
            }
        });
        // The keyboard, font and color buttons switch between three inputs: the soft keyboard, the
        // font grid and the color grid, and showing one hides the other two.
        this.key_board = (ImageView) this.dialog.findViewById(R.id.iv_keyboard);
        this.key_board.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((InputMethodManager) ImageEditingActivity.this.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(ImageEditingActivity.this.edittext, InputMethodManager.SHOW_FORCED);
                ImageEditingActivity.this.lyfontlist.setVisibility(View.GONE);
                ImageEditingActivity.this.lycolorlist.setVisibility(View.GONE);
            }
        });
        this.font_style = (ImageView) this.dialog.findViewById(R.id.iv_fontstyle);
        this.font_style.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageEditingActivity.this.lyfontlist.setVisibility(View.VISIBLE);
                ImageEditingActivity.this.lycolorlist.setVisibility(View.GONE);
                ((InputMethodManager) ImageEditingActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ImageEditingActivity.this.edittext.getWindowToken(), 0);
            }
        });
        this.color_image = (ImageView) this.dialog.findViewById(R.id.iv_color);
        this.color_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((InputMethodManager) ImageEditingActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ImageEditingActivity.this.edittext.getWindowToken(), 0);
                ImageEditingActivity.this.lycolorlist.setVisibility(View.VISIBLE);
                ImageEditingActivity.this.lyfontlist.setVisibility(View.GONE);
            }
        });
        this.iv_gravity = (ImageView) this.dialog.findViewById(R.id.iv_gravity);
        this.iv_gravity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ImageEditingActivity.this.gravityState == 0) {
                    ImageEditingActivity.this.gravityState = 1;
                    ImageEditingActivity.this.iv_gravity.setImageDrawable(ImageEditingActivity.this.getResources().getDrawable( R.drawable.alignright));
                    // Each tap steps from center to right, then left, then back to center.
                    ImageEditingActivity.this.edittext.setGravity(Gravity.RIGHT);
                    textView.setGravity(Gravity.RIGHT);
                } else if (ImageEditingActivity.this.gravityState == 1) {
                    ImageEditingActivity.this.iv_gravity.setImageDrawable(ImageEditingActivity.this.getResources().getDrawable( R.drawable.alignleft));
                    ImageEditingActivity.this.edittext.setGravity(Gravity.LEFT);
                    textView.setGravity(Gravity.LEFT);
                    ImageEditingActivity.this.gravityState = 2;
                } else if (ImageEditingActivity.this.gravityState == 2) {
                    ImageEditingActivity.this.gravityState = 0;
                    ImageEditingActivity.this.iv_gravity.setImageDrawable(ImageEditingActivity.this.getResources().getDrawable( R.drawable.aligncenter));
                    ImageEditingActivity.this.edittext.setGravity(Gravity.CENTER);
                    textView.setGravity(Gravity.CENTER);
                }
            }
        });
        this.done = (ImageView) this.dialog.findViewById(R.id.iv_done);
        // textView2 is the view in the dialog layout that is captured as the text image; its
        // drawing cache is enabled here so buildDrawingCache in done fills it.
        final TextView textView2 = (TextView) this.dialog.findViewById(R.id.txtEnteredText);
        textView2.setDrawingCacheEnabled(true);
        this.done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Hides the keyboard, then rejects empty text with a toast and leaves the dialog
                // open.
                ImageEditingActivity.this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                String text = ImageEditingActivity.this.edittext.getText().toString();
                if (text.isEmpty()) {
                    Toast.makeText(ImageEditingActivity.this, "text empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                // textView2 is styled with the current text, font and color before it is captured.
                textView2.setText(text);
                textView2.setTypeface(ImageEditingActivity.this.type);
                textView2.setTextColor(ImageEditingActivity.this.mPickedColor);
                textView2.setGravity(Gravity.CENTER);
                ImageView imageView = new ImageView(ImageEditingActivity.this);
                // The text becomes an image in three steps. The drawing cache of textView2 goes
                // into an unattached ImageView. loadBitmapFromView then measures and draws that
                // view. Finally cropToContent trims the transparent margin.
                textView2.buildDrawingCache();
                imageView.setImageBitmap(textView2.getDrawingCache());
                ImageEditingActivity.textBitmap = ImageEditingActivity.loadBitmapFromView(imageView);
                ImageEditingActivity.textBitmap = ImageEditingActivity.this.cropToContent(ImageEditingActivity.textBitmap);
                textView2.setDrawingCacheEnabled(false);
                ((InputMethodManager) ImageEditingActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ImageEditingActivity.this.edittext.getWindowToken(), 0);
                final CustomText customTextView = new CustomText(ImageEditingActivity.this);
                customTextView.setBitmap(ImageEditingActivity.textBitmap);
                // The text image fills the frame and is centered; mTextViews tracks it for delete
                // and to-top.
                ImageEditingActivity.this.main_framlayout.addView(customTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                ImageEditingActivity.this.mTextViews.add(customTextView);
                customTextView.setInEdit(true);
                ImageEditingActivity.this.setCurrentEditForText(customTextView);
                customTextView.setOperationListener(new CustomText.OperationListener() {
                    public void onDeleteClick() {
                        // Removing from both the list and the layout keeps them in step, as for
                        // stickers.
                        ImageEditingActivity.this.mTextViews.remove(customTextView);
                        ImageEditingActivity.this.main_framlayout.removeView(customTextView);
                    }

                    public void onEdit(CustomText customText) {
                        // mCurrentTextView is not null here, because setCurrentEditForText set it
                        // before this listener was attached.
                        ImageEditingActivity.this.mCurrentTextView.setInEdit(false);
                        ImageEditingActivity.this.mCurrentTextView = customText;
                        ImageEditingActivity.this.mCurrentTextView.setInEdit(true);
                    }

                    public void onTop(CustomText customText) {
                        int indexOf = ImageEditingActivity.this.mTextViews.indexOf(customText);
                        if (indexOf != ImageEditingActivity.this.mTextViews.size() - 1) {
                            // Moves the text to the end of mTextViews; the child order in
                            // main_framlayout is unchanged.
                            ImageEditingActivity.this.mTextViews.add(ImageEditingActivity.this.mTextViews.size(), ImageEditingActivity.this.mTextViews.remove(indexOf));
                        }
                    }
                });
                // Closing ends this dialog; the next text starts from a new dialog built by
                // showTextDialog.
                ImageEditingActivity.this.dialog.dismiss();
            }
        });
        this.dialog.show();

        // Stretches the dialog window to full width and height, copying the other attributes first
        // so only the size changes.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = this.dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private CustomText mCurrentTextView;

    /**
     * Works like setCurrentEdit for text views, keeping at most one text view in edit mode.
     */
    private void setCurrentEditForText(CustomText customText) {
        if (this.mCurrentTextView != null) {
            this.mCurrentTextView.setInEdit(false);
        }
        this.mCurrentTextView = customText;
        this.mCurrentTextView.setInEdit(true);
    }

    /**
     * Text images now in the frame, in the order onTop works on.
     */
    private ArrayList<View> mTextViews;
    /**
     * All three start true, so the first tap on the effect or paint button opens its panel.
     */
    private boolean flagforeffect = true, flagforsticker = true, flagforpaint = true;

    /**
     * Horizontal effect list, shown and hidden by the effect and paint buttons.
     */
    private HorizontalList lvEffects;

    /**
     * Fills the effect list with 19 entries and maps each position to one PhotoEffect call on
     * selected_image. It looks up views in the content layout, so it must run after
     * setContentView, as onCreate does.
     */
    public void effectselection() {
        lvEffects = (HorizontalList) findViewById(R.id.effectlist);
        ArrayList<Integer> list = new ArrayList<>();
        // Every entry uses the same drawable; the position alone picks the effect, so the list
        // length must match the branches below.
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        list.add(R.drawable.flower);
        effectAdapter effectAdapter = new effectAdapter(this, list);
        lvEffects.setAdapter(effectAdapter);
        lvEffects.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Positions past 18 do nothing.
                if (position == 0) {
                    PhotoEffect.applyEffectNone(selected_image);
                }
                if (position == 1) {
                    PhotoEffect.applyEffectGreyscale(selected_image);
                }
                if (position == 2) {
                    PhotoEffect.applyEffectSepia(selected_image);
                }
                if (position == 3) {
                    PhotoEffect.applyEffectBloom(selected_image);
                }
                if (position == 4) {
                    PhotoEffect.applyEffectKakao(selected_image);
                }
                if (position == 5) {
                    PhotoEffect.applyEffectOld(selected_image);
                }
                if (position == 6) {
                    PhotoEffect.applyEffectMoon(selected_image);
                }
                if (position == 7) {
                    PhotoEffect.applyEffectNight(selected_image);
                }
                if (position == 8) {
                    PhotoEffect.applyEffectGold(selected_image);
                }
                if (position == 9) {
                    PhotoEffect.applyEffectBlue(selected_image);
                }

                if (position == 10) {
                    PhotoEffect.applyEffectCharm(selected_image);
                }
                if (position == 11) {
                    PhotoEffect.applyEffectHappy(selected_image);
                }
                if (position == 12) {
                    PhotoEffect.applyEffectCandy(selected_image);
                }
                if (position == 13) {
                    PhotoEffect.applyEffectSmoky(selected_image);
                }
                if (position == 14) {
                    PhotoEffect.applyEffectGreen(selected_image);
                }
                if (position == 15) {
                    PhotoEffect.applyEffectToon(selected_image);
                }
                if (position == 16) {
                    PhotoEffect.applyEffectMoonrise(selected_image);
                }
                if (position == 17) {
                    PhotoEffect.applyEffectMidnight(selected_image);
                }
                if (position == 18) {
                    PhotoEffect.applyEffectPunch(selected_image);
                }


            }
        });
    }

    /**
     * Saves the edited frame. onPreExecute captures it on the UI thread, doInBackground writes it
     * as a JPEG, and onPostExecute opens ImageShareActivity, after the interstitial if one is
     * loaded. As an inner class it reads and writes the activity's fields directly.
     */
    class saveImage extends AsyncTask<Void, Void, Bitmap> {
        protected void onPreExecute() {
            // A new progress dialog for each save; setCancelable(false) stops the back key from
            // closing it, and onBackPressed and onDestroy dismiss it.
            progressdialog = new ProgressDialog(ImageEditingActivity.this);
            progressdialog.setMessage("Please Wait....");
            progressdialog.setCancelable(false);
            if (progressdialog != null && !progressdialog.isShowing()) {
                progressdialog.show();
            }
            // The frame is drawn here, on the UI thread, as it is at the tap.
            bitmap = getMainFrameBitmap();
        }

        protected Bitmap doInBackground(Void... args) {
            // runOnUiThread from a background thread only posts the runnable, which runs after the
            // capture in onPreExecute. The save click has already turned edit mode off before
            // execute().
            runOnUiThread(new Runnable() {
                public void run() {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    if (mCurrentTextView != null) {
                        mCurrentTextView.setInEdit(false);
                    }
                }
            });
            // Folder named after the app under the external storage root; mkdirs also creates
            // missing parent folders and leaves an existing folder alone.
            File storage_dir = Environment.getExternalStorageDirectory();
            File dir = new File(storage_dir.getAbsolutePath() + "/"+ImageEditingActivity.this.getResources().getString(R.string.app_name));
            dir.mkdirs();
            // The name is year, month and day, then hour, minute and second, so names sort by
            // time. Two saves within the same second get the same name, and FileOutputStream
            // replaces the earlier file.
            String image_name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
            File file = new File(dir, image_name);
            store_image_path = "file://" + storage_dir.getAbsolutePath() + "/"+ImageEditingActivity.this.getResources().getString(R.string.app_name)+"/" + image_name;
            urlForShareImage = storage_dir.getAbsolutePath() + "/"+ImageEditingActivity.this.getResources().getString(R.string.app_name)+"/" + image_name;
            Bitmap saved = null;
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Asks the media scanner to index the new file so gallery apps can list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                // Set only after the write and close succeed; an exception leaves it null.
                saved = bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (progressdialog != null && progressdialog.isShowing()) {
                progressdialog.dismiss();
            }
            // The result is null when the image was not written; the captured image also stays in
            // the static bitmap field.
            return saved;
        }

        /**
         * A null result means the file was not written: a toast shows and the user stays in the
         * editor.
         */
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                Toast.makeText(ImageEditingActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // As with back, id records the save so onAdClosed opens ImageShareActivity once the ad
            // closes.
            id = R.id.iv_save;
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else {
                Intent intent = new Intent(getApplicationContext(), ImageShareActivity.class);
                intent.putExtra("image_path", store_image_path);
                startActivity(intent);
                ImageEditingActivity.this.finish();
            }
        }
    }

    /**
     * Replaces the default back behavior without calling super: any progress dialog is dismissed,
     * then the user goes to MainActivity the same way as with the back button.
     */
    @Override
    public void onBackPressed() {
        if (progressdialog != null) {
            progressdialog.dismiss();
            progressdialog = null;
        }
        id = R.id.iv_back;
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            startActivity(new Intent(ImageEditingActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            this.finish();
        }

    }

    /**
     * Dismissing here keeps a progress dialog from outliving the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressdialog != null) {
            progressdialog.dismiss();
            progressdialog = null;
        }
    }

    /**
     * On grant, the drawing view's bitmap is saved through FileManager and offered for sharing.
     * Only the first result is checked, so the request should ask for a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startShareDialog(FileManager.saveBitmap(drawingView.getBitmap()));
        } else {
            Toast.makeText(this, "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Identity color matrix in the 4 by 5 row-major layout of android.graphics.ColorMatrix: each
     * output channel equals its input channel, and the fifth column, the offset, is zero.
     */
    public float[] mainMatrix = new float[]{
            +1.0f, +0.0f, +0.0f, +0.0f, +0.0f,
            +0.0f, +1.0f, +0.0f, +0.0f, +0.0f,
            +0.0f, +0.0f, +1.0f, +0.0f, +0.0f,
            +0.0f, +0.0f, +0.0f, +1.0f, +0.0f};

    /**
     * Builds a translucent dialog with a sticker grid and five category buttons; tapping a sticker
     * adds it to the frame and closes the dialog. Each call starts a new stickerlist showing the
     * first category.
     */
    public void showStickerDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sticker);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Touching outside the dialog or tapping the back icon closes it without adding a sticker.
        dialog.setCanceledOnTouchOutside(true);

        ImageView back_dialog = (ImageView) dialog.findViewById(R.id.back_dialog);

        back_dialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView c1 = (ImageView) dialog.findViewById(R.id.c1);
        ImageView c2 = (ImageView) dialog.findViewById(R.id.c2);
        ImageView c3 = (ImageView) dialog.findViewById(R.id.c3);
        ImageView c4 = (ImageView) dialog.findViewById(R.id.c4);
        ImageView c5 = (ImageView) dialog.findViewById(R.id.c5);

        // A new list object is made for each dialog, and every adapter built below shares it; the
        // category buttons refill it in place.
        stickerlist = new ArrayList<>();
        setStickerList1();

        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerlist);
        final GridView gridView = (GridView) dialog.findViewById(R.id.gridStickerList);
        gridView.setAdapter(stickerAdapter);

        // Each category button refills stickerlist and gives the grid a new adapter so it redraws
        // with that category.
        c1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setStickerList1();
                stickerAdapter = new StickerAdapter(getApplicationContext(), stickerlist);
                gridView.setAdapter(stickerAdapter);
            }
        });
        c2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setStickerList2();
                stickerAdapter = new StickerAdapter(getApplicationContext(), stickerlist);
                gridView.setAdapter(stickerAdapter);

            }
        });
        c3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setStickerList3();
                stickerAdapter = new StickerAdapter(getApplicationContext(), stickerlist);
                gridView.setAdapter(stickerAdapter);
            }
        });
        c4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setStickerList4();
                stickerAdapter = new StickerAdapter(getApplicationContext(), stickerlist);
                gridView.setAdapter(stickerAdapter);

            }
        });
        c5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setStickerList5();
                stickerAdapter = new StickerAdapter(getApplicationContext(), stickerlist);
                gridView.setAdapter(stickerAdapter);
            }
        });

        // Sets the same adapter again; the grid already shows the first category.
        gridView.setAdapter(stickerAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // stickerlist holds the category shown in the grid, so the position maps to the
                // tapped drawable.
                addStickerView(stickerlist.get(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Creates the interstitial with the ad unit from resources and starts the first load. After
     * each close the listener runs the action recorded in id and then loads the next ad; any other
     * id value only triggers the reload.
     */
    private void loadAd() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_inter));
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                switch (id) {
                    case R.id.iv_back:
                        startActivity(new Intent(ImageEditingActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        ImageEditingActivity.this.finish();
                        break;
                    case R.id.iv_save:
                        Intent intent = new Intent(getApplicationContext(), ImageShareActivity.class);
                        intent.putExtra("image_path", store_image_path);
                        startActivity(intent);
                        ImageEditingActivity.this.finish();
                        break;
                }
                // Loads the next ad so a later exit can show one.
                requestNewInterstitial();
            }
        });
    }

    /**
     * Reuses the same InterstitialAd object with a fresh request.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

}
