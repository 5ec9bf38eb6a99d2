/*
 * Shows a video's name, subtitle and HTML description, all passed as String arguments through
 * newInstance and read back in onCreate. The views are looked up and filled once, in onCreateView.
 * headImage is looked up, but nothing is loaded into it here.
 */
package com.pingan.project.pingan.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.project.pingan.R;

/**
 * 视频详情
 */
public class JZKTVideoDesFragment extends Fragment {
    /**
     * Bundle keys; newInstance and onCreate must use the same constants for the values to come
     * back.
     */
    private static final String ARG_VIDEO_NAME = "param1";
    private static final String ARG_VIDEO_SUBTITLE = "param2";
    private static final String ARG_DESCRIPTION_HTML = "param3";

    private String videoName;
    private String videoSubtitle;
    private String descriptionHtml;
    private ImageView headImage;
    private TextView nameView;
    private TextView subtitleView;
    private TextView descView;


    public JZKTVideoDesFragment() {
        // Required empty public constructor
    }

    public static JZKTVideoDesFragment newInstance(String videoName, String videoSubtitle, String descriptionHtml) {
        JZKTVideoDesFragment fragment = new JZKTVideoDesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_NAME, videoName);
        args.putString(ARG_VIDEO_SUBTITLE, videoSubtitle);
        args.putString(ARG_DESCRIPTION_HTML, descriptionHtml);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, the three fields stay null.
        if (getArguments() != null) {
            videoName = getArguments().getString(ARG_VIDEO_NAME);
            videoSubtitle = getArguments().getString(ARG_VIDEO_SUBTITLE);
            descriptionHtml = getArguments().getString(ARG_DESCRIPTION_HTML);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jzktvideo_des, container, false);
        headImage = (ImageView) view.findViewById(R.id.iv_jzktvideo_headimg);
        nameView = (TextView) view.findViewById(R.id.tv_jzktvideo_name);
        descView = (TextView) view.findViewById(R.id.tv_jzktvideo_des_content);
        subtitleView = (TextView) view.findViewById(R.id.tv_jzktvideo_subtitle);
        nameView.setText(videoName);
        subtitleView.setText(videoSubtitle);
        // Html.fromHtml turns the markup into styled text.
        descView.setText(Html.fromHtml(descriptionHtml));
        // Parses again from the plain characters of the first result. Markup that arrived escaped,
        // such as &lt;b&gt;, becomes real tags after the first pass and is rendered on the second.
        // Styling from the first pass is lost, because toString keeps only the characters.
        descView.setText(Html.fromHtml(descView.getText().toString()));

        return view;
    }
}
