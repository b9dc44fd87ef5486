/*
 * Displays a stored image and lets the user send it to another app. The string extra "image_path"
 * is parsed into one Uri in onCreate. Its path is decoded into the ImageView, and the same final
 * Uri is handed unchanged to the share button's listener.
 */
package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.R;

/**
 * Shows a saved image, named by the "file://..." extra "image_path", and shares it.
 */
public class ImageShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        final Uri imageUri = Uri.parse(getIntent().getStringExtra("image_path"));
        ((ImageView) findViewById(R.id.iv_share_image)).setImageBitmap(BitmapFactory.decodeFile(imageUri.getPath()));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The share carries the file Uri rather than the decoded bitmap, so the receiving
                // app reads the file itself.
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });
    }
}
