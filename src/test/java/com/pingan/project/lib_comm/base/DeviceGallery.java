package com.pingan.project.lib_comm.base;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.pingan.project.server.PictureApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The device's gallery, which Robolectric's device lacks: the media store's pictures
 * (content://media/external/images/media/&lt;id&gt;), a few placeholder pictures in the device's
 * Pictures folder, found by id or by their path (_data). It adds no rows, as the platform refuses
 * rows with a _data path.
 */
public class DeviceGallery extends ContentProvider {

    /**
     * Picture ids run from 1 to this count in onCreate and query.
     */
    static final int PICTURES = 3;

    private File picture(long id) {
        // For example, id 2 maps to IMG_0002.png, since the prefix already ends in zeros.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IMG_000" + id + ".png");
    }

    @Override
    public boolean onCreate() {
        try {
            for (long id = 1; id <= PICTURES; id++) {
                // The Pictures folder may not exist yet, and Files.write would fail without its
                // parent directory.
                picture(id).getParentFile().mkdirs();
                Files.write(picture(id).toPath(), PictureApi.placeholder(picture(id).getName()));
            }
        } catch (IOException e) {
            // A picture that cannot be written stops the provider from starting, rather than
            // leaving query to list a file that is not there.
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (long id = 1; id <= PICTURES; id++) {
            String path = picture(id).getAbsolutePath();
            // With a selection, only selectionArgs[0] is compared with each path and the selection
            // text itself is ignored. Without one, .../media/2 keeps only id 2, while .../media
            // keeps all three.
            boolean wanted = selection != null ? path.equals(selectionArgs[0])
                    : !uri.getLastPathSegment().matches("\\d+") || ContentUris.parseId(uri) == id;
            if (wanted) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(MediaStore.MediaColumns._ID, id);
                row.add(MediaStore.MediaColumns.DATA, path);
                row.add(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // MatrixCursor only sets columns that the cursor has, so this value is dropped
                // unless the projection asks for it.
                row.add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Pictures");
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored, so files always open read-only, and a URI that does not
        // end in an id fails in parseId.
        return ParcelFileDescriptor.open(picture(ContentUris.parseId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** Robolectric's image decoder reads pictures from streams only, so ImageDecoder is sent to openFile's stream. */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
