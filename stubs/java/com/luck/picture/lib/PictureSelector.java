// Stands in for the PictureSelector library (com.luck.picture.lib, 2.x), written for this project
// from its callers. Pictures are picked in the system picker (Intent.ACTION_GET_CONTENT, image/*)
// instead of the library's own gallery screen; obtainMultipleResult hands back each picked
// picture's own path, as the media store holds it (its _data column), so LocalMedia.getPath() is
// the picture's real file path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity mActivity;

    /**
     * What the last forResult asked for, read back by obtainMultipleResult when the picker
     * returns.
     */
    private static Context sContext;
    private static int sSelectionMode = PictureConfig.MULTIPLE;
    private static int sMaxSelectNum = PictureSelectionModel.DEFAULT_MAX_SELECT_NUM;
    private static List<LocalMedia> sSelected = new ArrayList<>();

    private PictureSelector(Activity activity) {
        this.mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Only pictures are offered (PictureMimeType.ofImage).
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    static void remember(Context context, int selectionMode, int maxSelectNum, List<LocalMedia> selected) {
        sContext = context.getApplicationContext();
        sSelectionMode = selectionMode;
        sMaxSelectNum = maxSelectNum;
        sSelected = selected == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selected);
    }

    /**
     * The selection from the picker's result. In MULTIPLE mode the pictures handed to
     * selectionMedia come first, then the newly picked ones, at most maxSelectNum in all; a
     * picture picked twice appears once. In SINGLE mode it is the one picked picture. Pictures
     * that cannot be read are left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        boolean multiple = sSelectionMode == PictureConfig.MULTIPLE;
        if (multiple) {
            result.addAll(sSelected);
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            if (!multiple && !result.isEmpty() || result.size() >= sMaxSelectNum) {
                break;
            }
            String path = toFilePath(uri);
            if (path == null || containsPath(result, path)) {
                continue;
            }
            result.add(new LocalMedia(path));
        }
        return result;
    }

    private static boolean containsPath(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (path.equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A file uri is used as it is; any other uri gives the path the media store holds for it, or
     * null when it holds none.
     */
    private static String toFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (sContext == null) {
            return null;
        }
        try (Cursor cursor = sContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
