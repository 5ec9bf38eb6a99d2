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
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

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

    public static JZKTVideoDesFragment newInstance(String param1, String param2, String param3) {
        JZKTVideoDesFragment fragment = new JZKTVideoDesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoName = getArguments().getString(ARG_PARAM1);
            videoSubtitle = getArguments().getString(ARG_PARAM2);
            descriptionHtml = getArguments().getString(ARG_PARAM3);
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
        descView.setText(Html.fromHtml(descriptionHtml));
        descView.setText(Html.fromHtml(descView.getText().toString()));

        return view;
    }
}
