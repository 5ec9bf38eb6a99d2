/*
 * initViews decodes the picture named by the launching Intent's data, cuts it to its centred
 * square when asked, and shows it. A click on the save button writes it as PNG to the Intent's
 * output Uri. Success returns RESULT_OK with that Uri. Any IOException or RuntimeException while
 * loading or saving returns Crop.RESULT_ERROR with the exception and finishes the screen.
 */
package com.pingan.project.pingan.view.cropview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.MonitoredActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片: shows the picture cut to its centre square (the whole picture without asSquare);
 * 保存 writes it to the output Uri as PNG.
 */
public class CropImageActivity extends MonitoredActivity {

    /**
     * Set in initViews only when loading succeeds. onClick depends on it, and the click listener
     * is attached only after it has been set.
     */
    private Bitmap cropped;

    @Override
    public String getPageName() {
        return "CropImageActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected String getTitleText() {
        return "裁剪图片";
    }

    @Override
    protected void initViews() {
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap source = BitmapFactory.decodeStream(in);
            if (source == null) {
                // decodeStream returns null for data it cannot decode. Turning that into an
                // IOException sends it through the same fail path.
                throw new IOException("无法读取图片");
            }
            cropped = source;
            if (getIntent().getBooleanExtra(Crop.EXTRA_ASPECT_SQUARE, false)) {
                // The side is the shorter edge and the offsets centre the square, e.g. 800×600
                // gives side 600, x offset 100 and y offset 0.
                int side = Math.min(source.getWidth(), source.getHeight());
                cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            }
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop_image)).setImageBitmap(cropped);
        findViewById(R.id.btn_crop_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        finish();
    }

    private void fail(Exception e) {
        setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, e));
        finish();
    }
}
