/*
 * Drives a home tab screen. It reads a cached function list from preferences to decide which tool
 * entries, cards and sections appear. It builds a header (background image, banner, notice
 * marquee, tool grid and card list) on top of a two-column grid of hot items, and the presenter
 * then fills those parts through the ITabMainView callbacks. Every tool tap first passes a
 * per-user permission check that is cached for a while, then navigates by ARouter route or opens a
 * web view. On first use a guide overlay highlights the notice and welfare cards one after another
 * before handing on to an OnNextListener. The call order in initView matters because later steps
 * read the lists and flags that getMainAppFunction fills.
 */
package com.pingan.project.pingan.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.lib_comm.ICheckBiz;
import com.pingan.project.lib_comm.OnNextListener;
import com.pingan.project.lib_comm.SkipListener;
import com.pingan.project.lib_comm.base.BaseMvpFragment;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.AppFunctionBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.component.GuideComponent;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.ACache;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.DensityUtil;
import com.pingan.project.lib_comm.utils.L;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.utils.ScreenUtils;
import com.pingan.project.lib_comm.view.marquee.MarqueeView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.HotActListBean;
import com.pingan.project.pingan.bean.MainBannerBean;
import com.pingan.project.pingan.bean.MainTipsBean;
import com.pingan.project.pingan.bean.ModulePermissionBean;
import com.pingan.project.pingan.bean.NoticeBoardBean;
import com.pingan.project.pingan.bean.SiteBean;
import com.pingan.project.pingan.bean.WelfareActInfoBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The presenter behind mPresenter is cast to TabMainPresenter in getHttpData, which holds only
 * because initPresenter returns whatever createPresenter builds.
 */
public class TabMainFragment extends BaseMvpFragment implements ITabMainView {

    /** Request code of MoreAct, which answers RESULT_OK with the picked tool's "af_code". */
    public static final int REQUEST_MORE = 300;
    private static final int SHOW_A = 0;
    private static final int SHOW_B = 1;

    private TextView mTvTitle;
    private SwipeRefreshLayout mSrlRefresh;
    private RecyclerView mListHot;

    /*头部*/
    private ConvenientBanner mBanner;
    private ImageView mIvHeadBg;
    private TextView mTvMainHot;
    private MarqueeView mNvNotice;
    private RecyclerView mListToolsMainHorizontal;
    private RecyclerView mListToolsMainVertical;


    /*状态栏*/
    private View mViewStatusBar;
    /**
     * Built over the same mDataList instance, so clearing and refilling that list followed by a
     * notify is how new hot items reach the screen.
     */
    private MainHotListAdapter mAdapter;
    private List<HotActListBean> mDataList = new ArrayList<>();
    /*滚动总高度*/
    private int totalY;
    /**
     * Set by getMainAppFunction from codes F24 and F28; both stay false when the stored function
     * list is missing, which hides the board and skips the board and hot requests.
     */
    private boolean isShowBoard;
    private boolean isShowHot;
    private RelativeLayout relaInfoA;
    private RelativeLayout relaInfoB;
    /**
     * Positions in mToolNextDataList of the F03 and F21 cards, filled by initPosition; -1 means
     * that card is not in the list, which changes the guide sequence in showWelfareActInfo.
     */
    private int firstIndex = -1;
    private int secondIndex = -1;
    /**
     * Stays -1 until the F10 card is tapped; onResume then uses it to refresh that card's unread
     * badge after returning from the homework screen.
     */
    private int hwPos = -1;
    private LinearLayoutManager layoutManager;
    /**
     * Full list of grid tools in stored order; mToolHorizontalDataListMore is the trimmed copy
     * actually shown, with a synthetic More entry when there are too many.
     */
    private ArrayList<AppFunctionBean> mToolHorizontalDataList = new ArrayList<>();
    private ArrayList<AppFunctionBean> mToolHorizontalDataListMore = new ArrayList<>();
    /**
     * Card rows for the vertical list; onResume, showWelfareActInfo and the click handler edit
     * entries in place and then notify the adapter.
     */
    private List<AppFunctionBean> mToolNextDataList = new ArrayList<>();
    private MainToolNextAdapter adapter;
    private GuideBuilder builder;
    /**
     * Never assigned here, so it stays 0, and 0 makes the scroll handler fall back to white for
     * the title text.
     */
    private int titleTextColor;

    @Override
    protected BasePresenter initPresenter() {
        // Delegates to createPresenter so the concrete type can be swapped in one place; it must
        // remain a TabMainPresenter because of the casts in getHttpData.
        return createPresenter();
    }

    /**
     * The listener is called with 1 when there is no guide to show or the last guide step is
     * dismissed normally; it is not called after the skip button, because skip clears the
     * first-run flag before dismissing.
     */
    public void setListener(OnNextListener listener) {
        this.listener = listener;
    }

    private OnNextListener listener;

    /**
     * Protected so a subclass can supply its own presenter instance.
     */
    protected TabMainPresenter createPresenter() {
        return new TabMainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected void initView(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mSrlRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        mListHot = (RecyclerView) view.findViewById(R.id.list_hot);
        // Two columns of hot items; the header is not a separate view but the adapter's head view,
        // so it scrolls with the grid.
        mListHot.setLayoutManager(new GridLayoutManager(mContext, 2));
        mListHot.addItemDecoration(new GridItemDecoration(mContext));
        mTvTitle.setText(getTitleName());
        // Must run before initHeadView and getHttpData, because it fills the tool lists and the
        // isShowBoard and isShowHot flags those steps read; moving it later would leave the grid
        // and cards empty and skip board and hot requests.
        getMainAppFunction();

        // Inflated against mListHot without attaching (false), so the root's layout params are
        // resolved for the list while the adapter decides where the header goes.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_main,
                mListHot, false);
        initHeadView(headView);
        initHotList(headView);
        initStatusBar(view);
        // Shows the spinner for the first load; completeRefresh, called from the presenter side,
        // turns it off again.
        firstRefresh();
        getHttpData();
        // Pull-to-refresh repeats exactly the same request set as the first load.
        mSrlRefresh.setOnRefreshListener(this::getHttpData);
        mListHot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalY is the running sum of vertical deltas, so it approximates how far the
                // list has scrolled from the top; scrolling back up subtracts again.
                totalY = totalY + dy;
                // Past 255 pixels the title and status bar backgrounds are fully opaque; for
                // example at totalY 300 the alpha is clamped to 255 instead of following the
                // offset.
                if (totalY >= 255) {
                    mTvTitle.setTextColor(getResources().getColor(R.color.white));
                    // mutate() gives this view its own drawable state, so changing the alpha does
                    // not also fade other views that share the same background drawable.
                    mTvTitle.getBackground().mutate().setAlpha(255);
                    mViewStatusBar.getBackground().mutate().setAlpha(255);
                } else {
                    // Between 121 and 254 the title text is forced to white; at 120 or less it
                    // uses titleTextColor when one is set.
                    if (totalY > 120) {
                        mTvTitle.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        if (titleTextColor == 0) {
                            mTvTitle.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            mTvTitle.setTextColor(titleTextColor);
                        }
                    }
                    // Below 255 the alpha tracks the offset directly, e.g. totalY 100 gives a
                    // background about 100/255 opaque.
                    mTvTitle.getBackground().mutate().setAlpha(totalY);
                    mViewStatusBar.getBackground().mutate().setAlpha(totalY);
                }
            }
        });
        // Limits the login-credit call to once per calendar day by comparing today's date string
        // with the one stored after the last successful call.
        String currentYMD = DateUtils.getCurrentYMD();
        String savedDate = PreferencesUtils.getString(mContext, "PREFERENCES_IS_SAVE", "");
        if (!currentYMD.equals(savedDate)) {
            getUserCredits();
        }
    }

    /**
     * Reports the day's login to the server and shows the server message only when credits were
     * awarded; failures are silent.
     */
    private void getUserCredits() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        HttpUtil.getInstance().getRemoteData("Com/save_user_login", params, new NetCallBack() {

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
            }

            @Override
            public void onSuccess(String msg, String data) {
                // The date is stored only on success, so a failed call is retried the next time
                // initView runs on the same day.
                PreferencesUtils.putString(mContext, "PREFERENCES_IS_SAVE", DateUtils.getCurrentYMD());
                try {
                    JSONObject result = new JSONObject(data);
                    // A credits value of 0 means nothing was awarded and no toast is shown; a
                    // missing credits field throws and is only logged.
                    if (result.getInt("credits") != 0) {
                        T(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }

    /**
     * Falls back to a fixed default title when no user role is stored or its school name is empty;
     * showNoticeBoard also uses this text for its welcome line.
     */
    private String getTitleName() {
        UserRoleBean userInfo = getUserRoleBean();
        if (userInfo == null) {
            return "智慧校园";
        } else {
            String sclName = userInfo.getScl_name();
            return TextUtils.isEmpty(sclName) ? "智慧校园" : sclName;
        }
    }

    private void initStatusBar(View view) {
        int statusBarHeight = getStatusBarHeight();
        mViewStatusBar = view.findViewById(R.id.view_status_bar);
        // The strip gets the exact status bar height so the title bar below it lines up under the
        // system bar, and its background alpha is faded together with the title's in the scroll
        // handler.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        mViewStatusBar.setLayoutParams(params);
    }

    /**
     * 初始化热门活动列表
     */
    private void initHotList(View headView) {
        mAdapter = new MainHotListAdapter(mContext, mDataList);
        mAdapter.addHeadView(headView);
        mListHot.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((position) -> {
            // CORE_TYPE selects which web container route opens the item: 1 and 0 pick specific
            // routes, and any other stored value uses the agent-based route.
            int coreType = PreferencesUtils.getInt(mContext, "CORE_TYPE");
            String router = "";
            if (coreType == 1){
                router = "/ps/ParentLearnX5WebActivity";
            }else if (coreType == 0){
                router = "/ps/ParentLearnWebActivity";
            }else {
                router = "/ps/ParentLearnAgentWebActivity";
            }
            // Opened for a result with request code 200, passing the tapped item plus its position
            // as PrePos and DetailType 1.
            ARouter.getInstance().build(router)
                    .withParcelable("ParentLearnListBean", mDataList.get(position))
                    .withInt("DetailType", 1)
                    .withInt("PrePos", position)
                    .navigation(getActivity(), 200);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing to refresh until the homework card has been opened at least once.
        if (hwPos == -1)
            return;
        // Reads the stored user role again so the badge reflects whatever unread count was saved
        // while the homework screen was open.
        AppFunctionBean bean = mToolNextDataList.get(hwPos);
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean != null) {
            int messageNum = userRoleBean.getHw_unread_num();
            // Negative counts are shown as 0, matching the clamp applied when the card is first
            // built.
            if (messageNum < 0) {
                messageNum = 0;
            }
            bean.setMsgCount(messageNum);
            mToolNextDataList.set(hwPos, bean);
            adapter.notifyDataSetChanged();
        }

    }

    private void getHttpData() {
        ((TabMainPresenter) mPresenter).getTips();
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean != null) {
            ((TabMainPresenter) mPresenter).getBanner(userRoleBean.getScl_id());
            // Board and hot requests follow the module flags from getMainAppFunction, so a school
            // without F24 or F28 never fetches them.
            if (isShowBoard) {
                ((TabMainPresenter) mPresenter).getNoticeBoard(userRoleBean.getScl_id());
            }
            if (isShowHot) {
                ((TabMainPresenter) mPresenter).getHotActList();
            }
            ((TabMainPresenter) mPresenter).getWelfareActInfo();
        }
    }

    private void initHeadView(View headView) {
        CardView cardBanner = (CardView) headView.findViewById(R.id.card_banner);
        mIvHeadBg = (ImageView) headView.findViewById(R.id.iv_head_bg);
        mTvMainHot = (TextView) headView.findViewById(R.id.tv_main_hot);
        mBanner = (ConvenientBanner) headView.findViewById(R.id.banner);
        mNvNotice = (MarqueeView) headView.findViewById(R.id.nv_notice);

        LinearLayout llBoard = (LinearLayout) headView.findViewById(R.id.ll_board);
        // The board row is visible by default in the layout and hidden here; the hot label starts
        // hidden and is shown up front when the hot module is enabled.
        if (!isShowBoard) {
            llBoard.setVisibility(View.GONE);
        }
        if (isShowHot) {
            mTvMainHot.setVisibility(View.VISIBLE);
        }

        mListToolsMainHorizontal = (RecyclerView) headView.findViewById(R.id.list_tools_main_horizontal);
        mListToolsMainVertical = (RecyclerView) headView.findViewById(R.id.list_tools_main_vertical);

        // Background height keeps a 375:156 ratio with the screen width; for example a 1080 px
        // wide screen gives 1080 * 156 / 375 = 449 px.
        FrameLayout.LayoutParams paramsBg = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth() * 156 / 375);
        mIvHeadBg.setLayoutParams(paramsBg);


        int margin = DensityUtil.dip2px(mContext, 11);
        // Banner height keeps a 352:160 ratio with the card width after an 11 dp margin on each
        // side; at density 3 the margin is 33 px, so 1080 px gives (1080 - 66) * 160 / 352 = 460
        // px.
        FrameLayout.LayoutParams paramsBanner = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenWidth() - 2 * margin) * 160 / 352);
        // The top margin leaves room for the 45 dp title bar plus the status bar strip, which
        // overlay the header.
        int marginTop = DensityUtil.dip2px(mContext, 45) + getStatusBarHeight();
        paramsBanner.setMargins(margin, marginTop, margin, 0);
        cardBanner.setLayoutParams(paramsBanner);
        UserRoleBean userRoleBean = getUserRoleBean();
        // Loaded into the target field rather than the ImageView, so the bitmap handler can set it
        // on the background once decoded.
        if (userRoleBean != null && !TextUtils.isEmpty(userRoleBean.getBg_pic_url()))
            Picasso.get().load(getUserRoleBean().getBg_pic_url()).into(target);
        initHorizontalData();
        initVerticalData();
    }

    private void initHorizontalData() {
        // The 5-column grid shows at most five cells: with five or fewer tools all are shown, and
        // with six or more the first four are shown followed by a More cell, e.g. seven tools
        // become four plus More.
        if (mToolHorizontalDataList.size() > 5) {
            for (int i = 0; i < 4; i++) {
                mToolHorizontalDataListMore.add(mToolHorizontalDataList.get(i));
            }
            AppFunctionBean appFunctionBean = new AppFunctionBean("More", "更多", "",
                    R.drawable.ic_main_more);
            mToolHorizontalDataListMore.add(appFunctionBean);
        } else {
            mToolHorizontalDataListMore.addAll(mToolHorizontalDataList);
        }
        // Five columns, so the trimmed list always fits in one row.
        mListToolsMainHorizontal.setLayoutManager(new GridLayoutManager(mContext, 5));
        MainToolFirstAdapter adapter = new MainToolFirstAdapter(mContext, mToolHorizontalDataListMore);
        mListToolsMainHorizontal.setAdapter(adapter);
        adapter.setOnItemClickListener(int_position -> {
            String af_code = mToolHorizontalDataListMore.get(int_position).getAf_code();
            // The More cell has no permission check; it opens the full list, and the chosen code
            // comes back through onActivityResult handling outside this class.
            if (TextUtils.equals(af_code, "More")) {
                // MoreAct hands the tool picked there back (MainActivity calls openTool)
                ARouter.getInstance().build("/main/MoreAct")
                        .withParcelableArrayList("AppFunctionList", mToolHorizontalDataList)
                        .navigation(getActivity(), REQUEST_MORE);
            } else {
                openTool(af_code);
            }
        });
    }

    public void openTool(String af_code) {
        // Every code goes through the permission check first; on denial the check message is shown
        // instead of navigating.
        httpCheckBiz(af_code, (isSuccess, msg) -> {
            if (isSuccess) {
                // Codes without a case here are accepted by the check but do nothing.
                switch (af_code) {
                    case "F01":
                        getSclWebsite();
                        break;
                    case "F08":
                        ARouter.getInstance().build("/main/CheckAttendance").navigation();
                        break;
                    case "F07":
                        ARouter.getInstance().build("/xst/CameraActivity").navigation();
                        break;
                    case "F27":
                        ARouter.getInstance().build("/main/ScoreListActivity").navigation();
                        break;
                    case "F33":
                        ARouter.getInstance().build("/main/ConsumerDetailAct").navigation();
                        break;
                    case "F32":
                        ARouter.getInstance().build("/main/FamilyPhoneActivity").navigation();
                        break;
                    case "F35":
                        ARouter.getInstance().build("/main/SchoolBusActivity").navigation();
                        break;
                    case "F36":
                        loadCardWebView();
                        break;
                    case "F38":
                        ARouter.getInstance().build("/main/StudentLeaveActivity").navigation();
                        break;
                    default:
                        break;
                }
            } else {
                T(msg);
            }
        });
    }


    private void initVerticalData() {
        // Kept in a field because showWelfareActInfo later looks up the laid-out row views through
        // it.
        layoutManager = new LinearLayoutManager(mContext);
        mListToolsMainVertical.setLayoutManager(layoutManager);
        mListToolsMainVertical.addItemDecoration(new ItemDecoration(mContext));
        adapter = new MainToolNextAdapter(mContext, mToolNextDataList);
        mListToolsMainVertical.setAdapter(adapter);
        // Indexes are taken from the same list the adapter shows, so they match adapter positions.
        initPosition(mToolNextDataList);
        adapter.setOnItemClickListener(int_position -> {
            String af_code = mToolNextDataList.get(int_position).getAf_code();
            // Read before the check so the F03 branch updates the same role object it later
            // serialises.
            UserRoleBean userRoleBean = getUserRoleBean();
            httpCheckBiz(af_code, (isSuccess, msg) -> {
                if (isSuccess) {
                    switch (af_code) {
                        case "F03":
                            // Clears the notice badge locally, then writes the role back with
                            // notice_unread_num 0, so a later rebuild from stored data also shows
                            // no badge.
                            AppFunctionBean bean = mToolNextDataList.get(int_position);
                            bean.setMsgCount(0);
                            mToolNextDataList.set(int_position, bean);
                            adapter.notifyDataSetChanged();
                            if (userRoleBean != null) {
                                userRoleBean.setNotice_unread_num(0);
                                boolean saved = PreferencesUtils.putString(mContext, "PREFERENCES_MAIN_USER_ROLE",
                                        new Gson().toJson(userRoleBean));
                                // The notice screen opens only if the preference write succeeded,
                                // and not at all when no role is stored.
                                if (saved) {
                                    ARouter.getInstance().build("/main/notice").navigation();
                                }
                            }

                            break;
                        case "F10":
                            // Remembered so onResume can refresh this card's badge when the
                            // homework screen returns.
                            hwPos = int_position;
                            ARouter.getInstance().build("/hw/HomeworkActivity").navigation();
                            break;
                        case "F21":
                            // The host comes from the campus.server system property with a fixed
                            // fallback, and CommUtil.getMapToTokenStr appends the token query
                            // string built from an empty parameter map.
                            String rewardUrl = System.getProperty("campus.server", "https://app.example") + "/app_api_v4/index.php/V4/Com/coin_login?"
                                    + CommUtil.getMapToTokenStr(new LinkedHashMap<>(), "1");
                            skip2WebView("福利社", rewardUrl, "", "", "");
                            break;
                    }
                } else {
                    T(msg);
                }

            });
        });
    }


    private void initPosition(List<AppFunctionBean> mActiveFunctionList) {
        // Scans the whole list, so if a code appears twice its last position wins.
        for (int i = 0; i < mActiveFunctionList.size(); i++) {
            String af_code = mActiveFunctionList.get(i).getAf_code();
            if ("F03".equals(af_code)) {
                firstIndex = i;
            } else if ("F21".equals(af_code)) {
                secondIndex = i;
            }
        }
    }


    private void firstRefresh() {
        // Posted to the view's queue so the spinner is switched on after the view is attached and
        // laid out.
        mSrlRefresh.post(() -> mSrlRefresh.setRefreshing(true));
    }

    @Override
    public void showErrorView(String msg) {
    }

    @Override
    public void completeRefresh() {
        // Called from the presenter side after the requests finish, whatever their outcome.
        mSrlRefresh.setRefreshing(false);
    }

    @Override
    protected String setTag() {
        return "TabMainFragment";
    }

    @Override
    public void showBanner(List<MainBannerBean> data) {
        // A new holder is created per page through the constructor reference; each holder keeps
        // its own image view.
        CBViewHolderCreator creator = BannerHolderView::new;
        mBanner.setPages(creator, data).setOnItemClickListener(int_position -> {
            MainBannerBean mainBannerBean = data.get(int_position);
            String url = mainBannerBean.getRedirect_url();
            // Empty links and the "#" placeholder are treated as no link, so tapping such a banner
            // does nothing.
            if (!TextUtils.isEmpty(url) && !TextUtils.equals("#", url)) {
                skip2WebView(mainBannerBean.getTitle(), url, "", "", "");
            }
        });
        // Looping starts disabled and is enabled with page dots only when more than one banner
        // exists, so a single banner does not cycle to itself.
        mBanner.setCanLoop(false);
        if (data != null && data.size() > 1) {
            mBanner.setCanLoop(true);
            mBanner.setPageIndicator(new int[]{R.drawable.main_shape_dot_normal, R.drawable.main_shape_dot_select});
        }
        // Pages turn every 3000 ms.
        mBanner.startTurning(3000);
        mBanner.requestFocus();
    }

    private static class BannerHolderView implements Holder<MainBannerBean> {
        /**
         * Created in createView and reused by UpdateUI for every page bound to this holder.
         */
        private UpRoundImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new UpRoundImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, MainBannerBean data) {
            // Falls back to a default banner drawable while loading or when no image is available.
            BaseImageUtils.setImage(context, data.getPic_url(), imageView, R.drawable.bg_default_banner);
        }
    }

    /**
     * 显示公共看板列表
     */
    @Override
    public void showNoticeBoard(List<NoticeBoardBean> list) {
        // A null or empty board list shows one welcome line built from the title name instead of
        // leaving the marquee blank.
        if (list == null || list.size() == 0) {
            mNvNotice.startWithText(getTitleName() + "欢迎你");
        } else {
            List<String> dataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String title = list.get(i).getTitle();
                dataList.add(title);
            }
            mNvNotice.startWithList(dataList);
        }

        // Any marquee line, including the welcome line, opens the full board list; the tapped
        // position is not used.
        mNvNotice.setOnItemClickListener((position, textView) -> {
            ARouter.getInstance().build("/main/BoardListActivity").navigation();
        });
    }

    @Override
    public void showHotActList(List<HotActListBean> body) {
        // An empty or null result hides the hot label but leaves any previous items in mDataList
        // untouched.
        if (body != null && body.size() > 0) {
            mTvMainHot.setVisibility(View.VISIBLE);
            mDataList.clear();
            mDataList.addAll(body);
            mAdapter.notifyDataSetChanged();
            // The grid background turns white only once real hot items exist.
            mListHot.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mTvMainHot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWelfareActInfo(WelfareActInfoBean info) {
        // Only the first F21 card gets the welfare title as its description, and only when the
        // title is non-empty; otherwise the default text from getMainAppFunction stays.
        for (int i = 0; i < mToolNextDataList.size(); i++) {
            AppFunctionBean bean = mToolNextDataList.get(i);
            if (TextUtils.equals(bean.getAf_code(), "F21")) {
                String title = info.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    bean.setDes(title);
                    mToolNextDataList.set(i, bean);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
        // The guide targets are looked up from rows the layout manager has already laid out, using
        // the indexes from initPosition.
        if (firstIndex != -1) {
            View inflate = Objects.requireNonNull(layoutManager.findViewByPosition(firstIndex)).findViewById(R.id.relaInfo);
            relaInfoA = (RelativeLayout) inflate;
        }
        if (secondIndex != -1) {
            View findViewById = Objects.requireNonNull(layoutManager.findViewByPosition(secondIndex)).findViewById(R.id.relaInfo);
            relaInfoB = (RelativeLayout) findViewById;
        }
        // The first-run flag defaults to true, so the guide shows until the skip button stores
        // false.
        boolean firstComeIn = PreferencesUtils.getBoolean(mContext, "500PERFERENCES_FIRST_FLOAT_GUIDE", true);
        if (firstComeIn) {
            // Sequence: the notice card guide first, then the welfare card guide if that card
            // exists; when neither card exists the listener is told to move on at once.
            if (firstIndex != -1) {
                showGuide(0, relaInfoA);
            } else {
                if (secondIndex != -1) {
                    showGuide(1, relaInfoB);
                } else {
                    listener.OnNextListener(1);
                }
            }
        }
    }

    private void showGuide(int index, RelativeLayout view) {
        // Stored in a field so the skip listener can dismiss the guide that is currently shown.
        builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(180)
                .setHighTargetGraphStyle(0)
                .setOverlayTarget(false)
                .setExitAnimationId(android.R.anim.fade_out)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Rechecks the flag on dismiss, so after a skip it is already false and the chain
                // stops without calling the listener.
                boolean firstComeIn = PreferencesUtils.getBoolean(mContext, "500PERFERENCES_FIRST_FLOAT_GUIDE", true);
                if (firstComeIn) {
                    // Dismissing the notice guide moves on to the welfare guide when that card
                    // exists; dismissing the last guide calls the listener with 1.
                    if (index == 0) {
                        if (secondIndex != -1) {
                            showGuide(1, relaInfoB);
                        } else {
                            listener.OnNextListener(1);
                        }
                    } else {
                        listener.OnNextListener(1);
                    }
                }
            }
        });
        // Index 0 shows the notice illustration and index 1 the welfare illustration; both share
        // the same skip listener.
        if (index == 0) {
            builder.addComponent(new GuideComponent(getResources().getDrawable(R.drawable.iv_notice), skipListener));
        } else {
            builder.addComponent(new GuideComponent(getResources().getDrawable(R.drawable.iv_fulishe), skipListener));
        }
        Guide createGuide = builder.createGuide();
        createGuide.setShouldCheckLocInWindow(false);
        createGuide.show(getActivity());
    }


    /*跳过*/
    private SkipListener skipListener = new SkipListener() {
        @Override
        public void skip() {
            // Persists the first-run flag as false before dismissing, and dismisses only if that
            // write succeeded.
            boolean b = PreferencesUtils.putBoolean(mContext, "500PERFERENCES_FIRST_FLOAT_GUIDE", false);
            if (b) {
                builder.dismiss();
            }
        }
    };

    @Override
    public void saveTipsNum(MainTipsBean tips) {
        // Null tips are ignored; otherwise the count is stored for other screens to read under
        // PREFERENCES_UNKNOWN_CIRCLE.
        if (tips == null || "".equals(tips.getWb_respond_num()))
            return;
        PreferencesUtils.putInt(mContext, "PREFERENCES_UNKNOWN_CIRCLE", tips.getWb_respond_num());
    }

    /**
     * 获取本地所有模块权限
     */
    private void getMainAppFunction() {
        UserRoleBean userRoleBean = getUserRoleBean();
        // The invite and found-tab flags are cleared first, so each is true only when the current
        // list contains its function (N04/F26, N03/F18, N03/F19).
        PreferencesUtils.putBoolean(mContext, "PERFERENCES_INVITE", false);
        PreferencesUtils.putBoolean(mContext, "PREFERENCES_ONLINE_ANSWER", false);
        PreferencesUtils.putBoolean(mContext, "PREFERENCES_LEARN_LIVING", false);
        // The list is stored as JSON; a missing entry parses to null and the method returns with
        // all lists empty and both module flags false.
        String jsonStr = PreferencesUtils.getString(mContext, "AppFunctionList");
        List<AppFunctionBean> mAppFunctionList = new Gson().fromJson(jsonStr, new TypeToken<List<AppFunctionBean>>() {
        }.getType());
        if (mAppFunctionList == null) {
            return;
        }
        for (int i = 0; i < mAppFunctionList.size(); i++) {
            AppFunctionBean bean = mAppFunctionList.get(i);
            // Only the N01 group builds this tab: some codes become grid tools with an icon, F03,
            // F10 and F21 become cards, and F24 and F28 only switch on the board and hot sections.
            if (TextUtils.equals(bean.getAf_pcode(), "N01")) {
                switch (bean.getAf_code()) {
                    case "F01":
                        bean.setIcon(R.drawable.ic_main_small_site);
                        mToolHorizontalDataList.add(bean);
                        break;
                    case "F08":
                        bean.setIcon(R.drawable.ic_main_attendance);
                        mToolHorizontalDataList.add(bean);
                        break;
                    case "F07":
                        bean.setIcon(R.drawable.ic_main_xst);
                        mToolHorizontalDataList.add(bean);
                        break;
                    case "F27":
                        bean.setIcon(R.drawable.ic_main_achievement);
                        mToolHorizontalDataList.add(bean);
                        break;
                    case "F03":
                        bean.setIcon(R.drawable.bg_shape_rect_blue);
                        bean.setDes("来自学校的未读通知");
                        // The notice and homework cards need the user role for their time and
                        // unread count, so without a role they are left out.
                        if (userRoleBean != null) {
                            bean.setTime(DateUtils.getMainLastTime(userRoleBean.getNotice_last_time()));
                            bean.setMsgCount(userRoleBean.getNotice_unread_num());
                            bean.setCountBg(R.drawable.bg_shape_circle_blue);
                            mToolNextDataList.add(bean);
                        }
                        break;
                    case "F10":
                        bean.setIcon(R.drawable.bg_shape_rect_orange);
                        bean.setDes("老师布置了新的作业");
                        if (userRoleBean != null) {
                            bean.setTime(DateUtils.getMainLastTime(userRoleBean.getHw_last_time()));
                            int hw_unread_num = userRoleBean.getHw_unread_num();
                            // Negative homework counts are clamped to 0, the same rule onResume
                            // applies.
                            if (hw_unread_num < 0) {
                                hw_unread_num = 0;
                            }
                            bean.setMsgCount(hw_unread_num);
                            bean.setCountBg(R.drawable.bg_shape_circle_orange);
                            mToolNextDataList.add(bean);
                        }
                        break;
                    // The welfare card does not depend on the role; its description may later be
                    // replaced by showWelfareActInfo.
                    case "F21":
                        bean.setIcon(R.drawable.bg_shape_rect_red);
                        bean.setDes("您参与的活动进度有更新，去领礼品。");
                        bean.setCountBg(R.drawable.bg_shape_circle_red);
                        mToolNextDataList.add(bean);
                        break;
                    case "F32":
                        bean.setIcon(R.drawable.ic_main_family_phone);
                        mToolHorizontalDataList.add(bean);
                        break;
                    case "F33":
                        bean.setIcon(R.drawable.ic_main_consume);
                        mToolHorizontalDataList.add(bean);
                        break;
                    case "F24":
                        isShowBoard = true;
                        break;
                    case "F28":
                        isShowHot = true;
                        break;
                    case "F36":
                        bean.setIcon(R.drawable.ic_main_elect_card);
                        mToolHorizontalDataList.add(bean);
                        break;
                    case "F35":
                        bean.setIcon(R.drawable.ic_main_bus);
                        mToolHorizontalDataList.add(bean);
                        break;
                    case "F38":
                        bean.setIcon(R.drawable.icon_func_leave);
                        mToolHorizontalDataList.add(bean);

                        break;
                    default:
                        break;
                }
            } else if (TextUtils.equals(bean.getAf_pcode(), "N04")) {
                if ("F26".equals(bean.getAf_code())) {
                    PreferencesUtils.putBoolean(mContext, "PERFERENCES_INVITE", true);
                }
            } else if (TextUtils.equals(bean.getAf_pcode(), "N03")) {
                switch (bean.getAf_code()) {
                    case "F18":
                        PreferencesUtils.putBoolean(mContext, "PREFERENCES_ONLINE_ANSWER", true);
                        break;
                    case "F19":
                        PreferencesUtils.putBoolean(mContext, "PREFERENCES_LEARN_LIVING", true);
                        break;
                }
            }
        }
    }

    /**
     * 模块权限检测
     */
    private void httpCheckBiz(String appFunction, ICheckBiz checkBiz) {
        // Without a role the check fails at once with a fixed message and no request is made.
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean == null) {
            checkBiz.check(false, "无权限使用该功能");
            return;
        }
        ACache aCache = ACache.get(mContext);
        // The cache key joins the user id with the function code, so results are per user and per
        // function.
        String cacheData = aCache.getAsString(userRoleBean.getPajx_uuid() + appFunction);
        if (!TextUtils.isEmpty(cacheData)) {
            try {
                ModulePermissionBean modulePermissionBean = new Gson().fromJson(cacheData, ModulePermissionBean.class);
                // A cached code of 1 means allowed and any other code denied; both replay the
                // stored message without a network call.
                if (modulePermissionBean.getCode() == 1) {
                    checkBiz.check(true, modulePermissionBean.getMsg());
                } else {
                    checkBiz.check(false, modulePermissionBean.getMsg());
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("app_function", appFunction);
        params.put("pajx_uuid", userRoleBean.getPajx_uuid());
        params.put("pajx_user_type", userRoleBean.getPajx_user_type());
        HttpUtil.getInstance().getRemoteData("Pajx/check_user_biz", params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                // On 401 ReLogin is called and the callback is never invoked, so the caller
                // neither navigates nor shows a message.
                if (errCode == 401) {
                    ReLogin(msg);
                } else {
                    checkBiz.check(false, msg);
                    // Other failures are cached as denied, so the same function keeps failing from
                    // cache until the entry expires.
                    saveModulePermission(aCache, appFunction, 0, msg);
                }
            }

            @Override
            public void onSuccess(String msg, String data) {
                // Success is cached as allowed with the server message.
                checkBiz.check(true, msg);
                saveModulePermission(aCache, appFunction, 1, msg);

            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }


    /**
     * Stores the check result as JSON under the same user-plus-code key that httpCheckBiz reads;
     * nothing is stored when no role exists.
     */
    private void saveModulePermission(ACache aCache, String appFunction, int code, String msg) {
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean == null) {
            return;
        }
        ModulePermissionBean modulePermissionBean = new ModulePermissionBean(code, msg);
        String json = new Gson().toJson(modulePermissionBean);
        // The lifetime passed is 1 * 60 * 60 = 3600.
        aCache.put(userRoleBean.getPajx_uuid() + appFunction, json, 1 * 60 * 60);
    }


    private void getSclWebsite() {
        UserRoleBean userRoleBean = getUserRoleBean();
        // Without a role the scl_id parameter is null.
        String sclId = userRoleBean != null ? userRoleBean.getScl_id() : null;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("scl_id", sclId);
        HttpUtil.getInstance().getRemoteData("School/get_scl_website", params, new NetCallBack() {

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                if (errCode == 401) {
                    ReLogin(msg);
                } else {
                    T(msg);
                }
            }

            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // The response gives the page title, address, image and description, passed on
                    // to the web view with a fixed label; a parse error is only logged.
                    SiteBean siteBean = new Gson().fromJson(data, SiteBean.class);
                    skip2WebView(siteBean.getTitle(), siteBean.getSite(), "微官网", siteBean.getPic(), siteBean.getDesc());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }


    private void loadCardWebView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        HttpUtil.getInstance().getRemoteData("EcardThird/third_login", params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                if (errCode == 401) {
                    ReLogin(msg);
                } else {
                    T(msg);
                }
            }

            @Override
            public void onSuccess(String msg, String data) {
                // The response must contain a url field; a missing field throws and is logged, and
                // an empty url opens nothing.
                try {
                    JSONObject result = new JSONObject(data);
                    String url = result.getString("url");
                    L.e("url=" + url);
                    if (!TextUtils.isEmpty(url)) {
                        skip2WebView("电子学生卡", url, "电子学生卡", "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }

    /**
     * 刷新 热门活动列表数据
     */
    public void refreshHotData(int position, int is_supported, int is_favoured) {
        // Positions at or past the end of the list are ignored; the item's flags are changed in
        // place on the bean.
        if (mDataList != null && position < mDataList.size()) {
            HotActListBean bean = mDataList.get(position);
            bean.setIs_favored(is_favoured);
            bean.setIs_supported(is_supported);
            mDataList.set(position, bean);
        }
    }


    /**
     * Held in a field because Picasso keeps only a weak reference to targets, and a local target
     * could be collected before the image arrives.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The decoded bitmap becomes the header background.
            mIvHeadBg.setImageBitmap(bitmap);
            Palette.from(bitmap).generate(palette -> {
            });
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };
}
