/*
 * Lists the media store's videos newest first in a three-column grid, and returns the tapped one
 * to the calling activity before finishing it. paths and durations are filled in the same order as
 * the grid labels, so a grid position indexes both lists.
 */
package com.pingan.project.pingan.util.huanxiniImgUtil;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频: the device's videos in a grid (name and length); the one tapped goes back to the
 * caller as the extras path and dur (milliseconds).
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    private final List<String> paths = new ArrayList<>();
    private final List<Integer> durations = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        // The cursor is read by index, so this order matters: 0 is the path, 1 the name and 2 the
        // duration.
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves all three lists empty, and the grid shows nothing.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                durations.add(cursor.getInt(2));
                // The duration is in milliseconds and is shown as whole seconds, so 65400 becomes
                // 65″.
                names.add(cursor.getString(1) + "\n" + cursor.getInt(2) / 1000 + "″");
            }
        }
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The path and the duration go back as extras with RESULT_OK before the activity is
        // finished.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", paths.get(position)).putExtra("dur", durations.get(position)));
        getActivity().finish();
    }
}
