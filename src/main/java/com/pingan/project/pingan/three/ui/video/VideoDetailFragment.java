/*
 * Shows one video with its title, time, counters and description, taken from either a teacher
 * lesson item or a content bean, and plays it in a Vitamio VideoView. newInstance stores both
 * beans as serialized arguments, onCreate reads them back, and initViews binds whichever one is
 * present, which decides the video URL and which counters are visible. Playback begins only from
 * the play-button click, which hides the cover and attaches the custom media controller. The
 * controller's play-all presses pause or resume through the shared playing flag, and its
 * full-screen press goes to the host through OnDetailInteractionListener. The public
 * switchToSmallScreen and switchToFullScreen methods resize the player and show or hide the text
 * overlay.
 */
package com.pingan.project.pingan.three.ui.video;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.JZKTContentBean;
import com.pingan.project.pingan.three.data.bean.TeacherClassBean;
import com.pingan.project.pingan.util.MyMediaControl;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.DensityUtil;

import io.vov.vitamio.widget.VideoView;

/**
 * A Fragment that shows the detail of a video.
 *
 * Use the {@link VideoDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VideoDetailFragment extends Fragment {

    /**
     * Bundle keys for the two serialized beans; newInstance and onCreate must use the same keys or
     * the beans come back null.
     */
    private static final String TEACHER_ITEM_KEY = "TeacherClassItemBean";
    private static final String CONTENT_KEY = "JZKTContentBean";

    /**
     * When this is non-null it takes priority over contentBean in initViews, even if both were
     * passed.
     */
    TeacherClassBean.TeacherClassItemBean lessonItem;
    JZKTContentBean contentBean;

    VideoView videoView;
    FrameLayout videoContainer;
    /**
     * Filled in initViews from whichever bean is used; playVideo refuses to play when it is null
     * or empty.
     */
    String videoUrl;
    /**
     * Only the content-bean branch sets this; for a lesson item it stays null.
     */
    String videoTitle;

    private RelativeLayout centerLayout;
    private LinearLayout bottomBar;
    private TextView titleView;
    private TextView timeView;
    private TextView seeView;
    private TextView likeView;
    private TextView commentView;

    private TextView contentView;

    private ImageView playButton;
    private ImageView playBackground;

    ProgressBar progressBar;
    MyMediaControl mediaControl;

    /**
     * Set from the host context in onAttach and cleared in onDetach, so requestBack does nothing
     * once the fragment is detached.
     */
    private OnDetailInteractionListener listener;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param item TeacherClassItemBean
     * @param content JZKTContentBean
     *
     * @return a new instance of VideoDetailFragment.
     */
    public static VideoDetailFragment newInstance(TeacherClassBean.TeacherClassItemBean item, JZKTContentBean content) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        // Both keys are written even when one bean is null; Bundle accepts null values, so
        // onCreate then reads null back.
        args.putSerializable(TEACHER_ITEM_KEY, item);
        args.putSerializable(CONTENT_KEY, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the callback interface, otherwise attaching throws and
        // the fragment never starts.
        if (context instanceof OnDetailInteractionListener) {
            listener = (OnDetailInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both beans stay null.
        if (getArguments() != null) {
            lessonItem = (TeacherClassBean.TeacherClassItemBean) getArguments().getSerializable(TEACHER_ITEM_KEY);
            contentBean = (JZKTContentBean) getArguments().getSerializable(CONTENT_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_video_detail, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        centerLayout = (RelativeLayout) view.findViewById(R.id.rl_center);
        titleView = (TextView) view.findViewById(R.id.tv_video_detail_title);
        timeView = (TextView) view.findViewById(R.id.tv_video_detail_time);
        seeView = (TextView) view.findViewById(R.id.tv_video_detail_see);
        likeView = (TextView) view.findViewById(R.id.tv_video_detail_like);
        commentView = (TextView) view.findViewById(R.id.tv_video_detail_comment);

        videoContainer = (FrameLayout) view.findViewById(R.id.fl_jzktvideo_all);
        videoView = (VideoView) view.findViewById(R.id.surface_view);

        playBackground = (ImageView) view.findViewById(R.id.iv_jzktvideo_playbg);
        playButton = (ImageView) view.findViewById(R.id.iv_jzktvideo_play);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_jzktvideo);

        bottomBar = (LinearLayout) view.findViewById(R.id.ll_video_detail_bottom);
        contentView = (TextView) view.findViewById(R.id.tv_video_detail_content);

        // Lesson items show only the view count; the other branch hides it and shows likes and
        // comments instead.
        if (lessonItem != null) {
            seeView.setVisibility(View.VISIBLE);
            likeView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);

            videoUrl = lessonItem.getLesson_src();

            titleView.setText(lessonItem.getLesson_title());
            timeView.setText(DateUtil.formatTime(lessonItem.getCreate_time()));
            seeView.setText(lessonItem.getRead_num());

            contentView.setText(lessonItem.getLesson_desc());
        } else {
            seeView.setVisibility(View.GONE);
            likeView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.VISIBLE);

            // This branch dereferences contentBean, so at least one of the two beans must be
            // non-null or view creation fails.
            videoUrl = contentBean.getVideo_url();
            videoTitle = contentBean.getTitle();

            titleView.setText(contentBean.getTitle());
            timeView.setText(DateUtil.formatTime(contentBean.getTime()));
            likeView.setText(contentBean.getSupport_num());
            commentView.setText(contentBean.getComment_num());

            contentView.setText(contentBean.getAbstractX());
        }

        // Must run after the lookups above; it builds the controller and wires the play button's
        // click.
        initMediaControl(view);
    }

    private void initMediaControl(View view) {
        // getActivity is non-null here because onCreateView only runs while the fragment is
        // attached.
        mediaControl = new MyMediaControl(getActivity());
        // Play-all and full-screen presses inside the controller all arrive in
        // mediaControlListener.
        mediaControl.setOnPlayClickListener(mediaControlListener);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_jzktvideo);
        videoContainer = (FrameLayout) view.findViewById(R.id.fl_jzktvideo_all);
        playButton = (ImageView) view.findViewById(R.id.iv_jzktvideo_play);
        playBackground = (ImageView) view.findViewById(R.id.iv_jzktvideo_playbg);
        // This click listener is the only shown path that starts playback.
        playButton.setOnClickListener(playClickListener);
        videoView = (VideoView) view.findViewById(R.id.surface_view);
    }

    View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            // Cover image and play button go away first; only showPlayControls brings them back.
            hidePlayControls();
            playVideo();
        }
    };

    final void hidePlayControls() {
        playButton.setVisibility(View.GONE);
        playBackground.setVisibility(View.GONE);
    }

    private void showPlayControls() {
        playButton.setVisibility(View.VISIBLE);
        playBackground.setVisibility(View.VISIBLE);
    }

    @Override public void onResume() {
        super.onResume();
        if (videoView == null) {
            showPlayControls();
        }
    }

    final void playVideo() {
        // With a null or empty URL only a toast appears, and the cover stays hidden because
        // hidePlayControls already ran.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.show(getActivity(), "视频地址为空");
        } else {
            videoView.setVideoPath(videoUrl);
            LogUtil.debug(videoView.getWidth() + "==" + videoView.getHeight());
            videoView.setMediaController(mediaControl);
            videoView.requestFocus();
            // The prepared listener receives this fragment, so it can act on the fragment once the
            // stream is ready.
            videoView.setOnPreparedListener(new VideoPreparedListener(VideoDetailFragment.this));

        }
    }

    private MyMediaControl.OnPlayClickListener mediaControlListener = new MyMediaControl.OnPlayClickListener() {
        @Override public void onPlayClicked(View view) {
            // Buttons are told apart by identity against the controller's own fields;
            // getControlView returns the controller's full-screen button.
            if (view == mediaControl.playAllButton) {
                // playing flips only when videoView exists. The resume branch calls start so
                // playback continues from the paused position.
                if (playing) {
                    if (videoView != null) {
                        videoView.pause();
                        playing = false;
                    }
                } else {
                    if (videoView != null) {
                        videoView.start();
                        playing = true;
                    }
                }
            } else if (view == mediaControl.getControlView()) {
                // the full-screen button: the host switches between full and small screen
                requestBack();
            }
        }
    };

    /**
     * Starts false and turns true once the video is prepared; a play-all press before that starts, not pauses.
     */
    boolean playing = false;

    /**
     * The title area and bottom bar are toggled together: small screen shows them, full screen
     * hides them.
     */
    private void showOverlay() {
        centerLayout.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    private void hideOverlay() {
        centerLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * The null check covers presses that arrive after onDetach has cleared the listener.
     */
    final void requestBack() {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    /**
     * Small screen: the container fills the width and is 203 dp tall, converted to pixels so the
     * height matches on any screen density.
     */
    public void switchToSmallScreen() {
        showOverlay();
        LinearLayout.LayoutParams videoContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                DensityUtil.dip2px(getContext(), 203));
        videoContainerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        videoContainer.setLayoutParams(videoContainerParams);
        FrameLayout.LayoutParams videoViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(videoViewParams);
        // The small layout scales the video, while switchToFullScreen stretches it.
        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);

        // The view passed in here is the controller's full-screen button, so that button gets a
        // 160 dp height.
        mediaControl.getControlView().setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getContext(), 160)));
        // Both switch methods end by hiding the controller after the resize.
        mediaControl.hide();
    }

    /**
     * Full screen: overlay hidden, and both the container and the video view fill their parents.
     */
    public void switchToFullScreen() {
        hideOverlay();
        LinearLayout.LayoutParams videoContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoContainer.setLayoutParams(videoContainerParams);
        FrameLayout.LayoutParams videoViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(videoViewParams);
        videoView.setVideoLayout(VideoView.VIDEO_LAYOUT_STRETCH, 0);
        // The full-screen button is set to fill its parent with a layout weight of 1.
        mediaControl.getControlView().setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
        mediaControl.hide();

    }

    /**
     * Single callback that the host activity must implement; requestBack fires it when the
     * controller's full-screen button is pressed.
     */
    public interface OnDetailInteractionListener {
        void onBackRequested();
    }
}
