/*
 * Shows one lesson as a 16:9 video area above a fragment with the lesson's details, related
 * lessons and comments. onCreate reads the series id, lesson id and cover image from the intent,
 * sets up the player, then getDetail fetches the lesson and swaps in a new TcVideoFragment.
 * Playback starts only from the preview button, which asks for confirmation off Wi-Fi, then plays
 * les_src and posts a study log. Picking a related lesson calls back onStart, which repeats
 * getDetail with the new ids. The controller's full-screen and back buttons request orientations,
 * and onConfigurationChanged resizes the layout to match.
 */
package com.pingan.project.lib_teacher_class.video;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.L;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.pingan.project.lib_comm.utils.ScreenUtils;
import com.pingan.project.lib_teacher_class.R;
import com.pingan.project.lib_teacher_class.bean.LessonDetailBean;

import java.util.LinkedHashMap;

public class TcVideoAct extends BaseAct implements TcVideoFragment.OnStartVideoListener {
    private static final String TAG = TcVideoAct.class.getSimpleName();
    private PLVideoView mVideoView;
    private MediaController mMediaController;
    private FrameLayout mFlContent;
    private FrameLayout mFlVideo;
    private View mGradientView;
    private FrameLayout mFlPreStart;
    private ImageView mImgPreStart;
    private ImageView img_pre_bg;
    private ImageView mIvVideoBackH;
    private TextView tvLessonTitle;
    /**
     * Series and lesson ids start as the intent extras "SeriesId" and "LessonId" and are replaced
     * by onStart when a related lesson is picked; both go with each detail and study-log request.
     */
    String seriesId;
    private String lessonId;
    String imageUrl;
    /**
     * Null until a getDetail call succeeds; preStart and the completion listener read its les_src,
     * so playback cannot start before then.
     */
    LessonDetailBean lessonDetail;
    /**
     * Height of fl_content taken at its first layout and handed to the MediaController
     * constructor.
     */
    int contentHeight;
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Portrait height of the video frame, set once in initVideo from the screen width.
     */
    private int mTopHeight;
    /**
     * Title shown on the controller's back bar in landscape; set from the detail response or from
     * the picked related lesson.
     */
    private String lessonTitle;

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_tc_video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏ActionBar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above has to run before super.onCreate, because a window feature
        // must be requested before any content view is set.
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // 设置状态栏颜色 为黑色
            window.setStatusBarColor(Color.BLACK);
        }

        seriesId = getIntent().getStringExtra("SeriesId");
        lessonId = getIntent().getStringExtra("LessonId");
        imageUrl = getIntent().getStringExtra("img");
        mGradientView = findViewById(R.id.view_top_gradient);
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        mIvVideoBackH = (ImageView) findViewById(R.id.iv_video_back_h);
        mIvVideoBackH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initVideo must run before getDetail: the success callback makes mImgPreStart visible,
        // and that field is assigned only in initVideo.
        initVideo();
        getDetail(seriesId);
    }


    /**
     * Sends the current lessonId field with the given series id. On success it replaces whatever
     * fragment is in fl_content with a fresh TcVideoFragment built from the new detail, so each
     * call, including those from onStart, rebuilds the lower pane. Any exception while parsing or
     * committing is caught and printed, and the preview button is then left as it was.
     */
    private void getDetail(final String seriesId) {
        LinkedHashMap<String,String> map=new LinkedHashMap<>();
        map.put("les_id",lessonId);
        map.put("series_id",seriesId);
        String url ="TeaLesson/get_lesson_detail";
        HttpUtil.getInstance().getRemoteData(url, map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onFailure(int code, String message, String data) {
                // For a 401 the user is sent to log in again, and the message is still shown as a
                // toast afterwards.
                if(code==401){
                    ReLogin(message);
                }
                T(message);
            }

            @Override
            public void onSuccess(String code, String data) {
                try {
                    lessonDetail = new Gson().fromJson(data, LessonDetailBean.class);
                    lessonTitle = lessonDetail.getLes_title();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_content,
                                    TcVideoFragment.newInstance(seriesId,lessonDetail)).commit();
                    mImgPreStart.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 保存学习记录*/
    private void saveStudyHistory(final String seriesId) {
        // Uses the same parameters as getDetail; the response is ignored and failures are silent
        // apart from the loading indicator.
        LinkedHashMap<String,String> map=new LinkedHashMap<>();
        map.put("les_id",lessonId);
        map.put("series_id",seriesId);
        String url ="TeaLesson/save_study_log";
        HttpUtil.getInstance().getRemoteData(url, map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onFailure(int code, String message, String data) {
            }

            @Override
            public void onSuccess(String code, String data) {
            }
        });
    }


    // 播放错误回调
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // Listed player error codes map to fixed toast texts, and any other code falls to the
            // generic message.
            switch (errorCode) {
                case -2:
                    T("无效链接");
                    break;
                case -875574520:
                    T("资源不存在");
                    break;
                case -111:
                    T("连接被拒绝  !");
                    break;
                case -110:
                    T("连接超时 !");
                    break;
                case -541478725:
                    T("播放列表为空 !");
                    break;
                case -11:
                    T("断开连接 !");
                    break;
                case -5:
                    T("网络错误 !");
                    break;
                case -825242872:
                    T("未经授权的错误 !");
                    break;
                case PLMediaPlayer.ERROR_CODE_PREPARE_TIMEOUT:
                    T("准备超时 !");
                    break;
                case -2002:
                    T("阅读框架超时 !");
                    break;
                default:
                    T("未知错误 !");
                    break;
            }
            // 返回 true 表示已处理该错误
            return true;
        }
    };

    /**
     * Hides the preview overlay and its button, starts les_src and logs the view under the current
     * seriesId; it dereferences lessonDetail, so getDetail must have succeeded first.
     */
    private void preStart() {
        mFlPreStart.setVisibility(View.GONE);
        mImgPreStart.setVisibility(View.GONE);
        // 初始化视频数据
        startVideo(lessonDetail.getLes_src());
        // 记录学习记录
        saveStudyHistory(seriesId);
    }

    private void initVideo() {
        // Integer 16:9 height, e.g. a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.
        mTopHeight = ScreenUtils.getScreenWidth() * 9 / 16;

        mFlPreStart = (FrameLayout) findViewById(R.id.fl_pre_start);
        mImgPreStart = (ImageView) findViewById(R.id.img_pre_start);
        img_pre_bg = (ImageView) findViewById(R.id.img_pre_bg);
        BaseImageUtils.setImage(this, imageUrl, img_pre_bg);
        mFlVideo = (FrameLayout) findViewById(R.id.fl_video);
        // Fixes fl_video to mTopHeight; onConfigurationChanged sets fresh params on each rotation.
        mFlVideo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTopHeight));
        mVideoView = (PLVideoView) findViewById(R.id.plvv_video);
        mVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        View view=findViewById(R.id.LoadingView);
        mVideoView.setBufferingIndicator(view);
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);

        // 1 -> hw codec enable, 0 -> disable
        options.setInteger("mediacodec", 0);

        options.setInteger("start-on-prepared", 0);
        mVideoView.setAVOptions(options);
        mVideoView.setOnErrorListener(mOnErrorListener);
        // Besides looping, the completion listener loads and starts the same les_src again.
        mVideoView.setLooping(true);
        mVideoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer plMediaPlayer) {
                startVideo(lessonDetail.getLes_src());
            }
        });

        // The controller is built after fl_content's first layout because its measured height is a
        // constructor argument. The listener removes itself, so this runs once, and
        // mMediaController stays null until then.
        mFlContent.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentHeight = mFlContent.getHeight();
                // removeOnGlobalLayoutListener exists from API 16; older devices use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mFlContent.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                } else {
                    mFlContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                mMediaController = new MediaController(mContext, false, false,contentHeight);
                initMediaController();
                mVideoView.setMediaController(mMediaController);
            }
        });

        //预览图
        mImgPreStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否是wifi
                if (NetworkUtils.isConnected() && NetworkUtils.isWifiConnected()) {
                    // 播放
                    preStart();
                } else {
                    // 不是wifi 提醒
                    AlertDialog.Builder builder = new AlertDialog.Builder(TcVideoAct.this);

                    // With no connection or a non-Wi-Fi connection the user must confirm: 继续
                    // plays, 取消 only closes the dialog.
                    builder.setMessage("当前使用流量，是否继续观看？");
                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            preStart();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Full-screen toggles the requested orientation, and back leaves the activity unless landscape
     * was requested, in which case it returns to portrait. Controller show and hide events drive
     * the full-screen window flags, but those helpers act only in their matching requested
     * orientation.
     */
    private void initMediaController() {

        mMediaController.setOnFullListener(new MediaController.OnFullListener() {
            @Override
            public void OnFull() {
                onFull();
            }

            @Override
            public void OnBack() {
                if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    finish();
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        mMediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                showNavigation();
            }
        });
        mMediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
            @Override
            public void onHidden() {
                hideNavigation();
            }
        });
    }

    /**
     * Sets the source and starts playback at once; called from preStart and after each completion.
     */
    private void startVideo(String lables_src) {
        mVideoView.setVideoPath(lables_src);
        mVideoView.start();
    }

    /**
     * Any requested value other than landscape switches to landscape; landscape switches back to
     * portrait.
     */
    public void onFull() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.d("newConfig.orientation:::" + newConfig.orientation);
        // Landscape hides the lesson pane, lets the video fill the screen and moves title and back
        // onto the controller; portrait restores the mTopHeight frame and the separate back icon.
        // Both branches use mMediaController, which exists only after fl_content's first layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            mFlContent.setVisibility(View.GONE);
            mMediaController.setPadding(false);
            mMediaController.showBack(lessonTitle);
            mIvVideoBackH.setVisibility(View.GONE);
            // showNavigation checks the requested orientation, not newConfig, so a landscape
            // rotation that onFull did not request leaves the window flags unchanged.
            showNavigation();
            mFlVideo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mFlContent.setVisibility(View.VISIBLE);
            mFlVideo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTopHeight));
            mMediaController.setPadding(true);
            mMediaController.hideBack();
            mIvVideoBackH.setVisibility(View.VISIBLE);
            hideNavigation();
        }
    }

    // 横屏时全屏显示，隐藏状态栏和虚拟键
    private void showNavigation() {
        // Applies only after setRequestedOrientation(LANDSCAPE), so showing the controller in
        // portrait changes nothing.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return;
        }
        mGradientView.setVisibility(View.VISIBLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_FULLSCREEN hides the status bar and HIDE_NAVIGATION the navigation bar, with
        // LAYOUT_STABLE keeping the layout from shifting.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    // 竖屏时退出全屏，恢复状态栏和虚拟键
    private void hideNavigation() {
        // Portrait must have been requested explicitly; with any other requested value, including
        // landscape, it returns early, so hiding the controller in landscape keeps full-screen.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }
        mGradientView.setVisibility(View.GONE);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Passing SYSTEM_UI_FLAG_VISIBLE clears all system UI flags that showNavigation set.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置状态栏颜色 为黑色
            window.setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player as the activity is destroyed.
        mVideoView.pause();
        mVideoView.stopPlayback();
    }
    @Override
    public void onStart(LessonDetailBean.RelatedListBean bean) {
        lessonId = bean.getLes_id();
        lessonTitle = bean.getLes_title();
        seriesId = bean.getSeries_id();
        getDetail(seriesId);
    }
}
