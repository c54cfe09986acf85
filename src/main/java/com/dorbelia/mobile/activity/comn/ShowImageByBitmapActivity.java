/*
 * Shows the image whose content Uri arrives under the "data" extra, loaded as a full Bitmap
 * through MediaStore; tapping the image closes the screen.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorbelia.mobile.R;

public class ShowImageByBitmapActivity extends AppCompatActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_by_bitmap);
        Intent intent;
        intent = getIntent();
        // Any failure here, such as missing extras, a null Uri or an unreadable image, finishes
        // the activity instead of leaving an empty screen.
        try {
            Bundle bd = intent.getExtras();
            Uri uri = (Uri) bd.get("data");
            imageView = (ImageView) findViewById(R.id.showImage);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            imageView.setImageBitmap(bitmap);//使用Bitmap设置影像
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            finish();
        }

    }
}
