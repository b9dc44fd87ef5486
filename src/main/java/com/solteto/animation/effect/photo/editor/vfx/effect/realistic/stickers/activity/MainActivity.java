package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.R;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.adpter.AdapterMyCreation;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Start screen: picks a photo from the gallery for the editor and shows the images the editor has
 * saved.
 */
public class MainActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;

    /**
     * The picked photo, decoded once here; ImageEditingActivity shows it.
     */
    public static Bitmap bitmap;
    private ArrayList<String> creationList = new ArrayList<>();
    private AdapterMyCreation adapterMyCreation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
            }
        });
        GridView creationGrid = (GridView) findViewById(R.id.gv_creation);
        adapterMyCreation = new AdapterMyCreation(this, creationList);
        creationGrid.setAdapter(adapterMyCreation);
        creationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same "file://" form that the editor hands over after a save.
                Intent intent = new Intent(MainActivity.this, ImageShareActivity.class);
                intent.putExtra("image_path", "file://" + creationList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Lists the files in the folder the editor saves to, so a new save shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        creationList.clear();
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            for (File file : files) {
                creationList.add(file.getAbsolutePath());
            }
        }
        adapterMyCreation.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick brings no data and leaves the user here.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                startActivity(new Intent(this, ImageEditingActivity.class));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
