/*
 * Shows a school or class home page, picked by the "PARAM_TYPE" argument ("1" means school mode,
 * any other value means class mode), with a header (banner, tool grid or list, forum title and
 * post count) above a pull-to-refresh forum list. SchoolPresenter does the loading and calls back
 * through the SchoolView methods here. Those callbacks fill the banner, the tools and the shared
 * forumItems list that ForumAdapter draws. The page field is shared between the two:
 * pull-to-refresh resets it to 1, load-more raises it, the presenter reads it through
 * getPageNumber, and showForumItems clears the list only for page 1. Rows open detail, image-zoom
 * and like requests, and detail results come back through onActivityResult to edit or remove that
 * row.
 */
package com.pingan.project.pingan.three.ui.school;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.ImageZoomActivity;
import com.pingan.project.pingan.activity.main.HomeWorkListActivity;
import com.pingan.project.pingan.activity.main.NoticeListActivity;
import com.pingan.project.pingan.adapter.MainToolAdapter;
import com.pingan.project.pingan.base.BaseFragment;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.bean.MainToolBean;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.listener.OnBannerClickListener;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.ForumBean;
import com.pingan.project.pingan.three.data.bean.OtherToolBean;
import com.pingan.project.pingan.three.data.bean.ReplyBean;
import com.pingan.project.pingan.three.data.bean.SchoolBannerBean;
import com.pingan.project.pingan.three.ui.adapter.ClassToolAdapter;
import com.pingan.project.pingan.three.ui.classes.class_photos.ClassPhotosAct;
import com.pingan.project.pingan.three.ui.forum.ForumDetailAct;
import com.pingan.project.pingan.three.ui.forum.ForumRequest;
import com.pingan.project.pingan.three.ui.school.school_news_fc_show.SchoolNewsAct;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ScreenUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.view.LunboView;
import com.pingan.project.pingan.view.NoScrollGridView;
import com.pingan.project.pingan.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolFragment extends BaseFragment implements SchoolView {
	SchoolPresenter schoolPresenter;
	ForumAdapter forumAdapter;
	/**
	 * Raw mode value read from the arguments in onCreate; isSchoolMode and updateTitle compare it
	 * with "1".
	 */
	String paramType;
	private ProgressDialog progressDialog;
	private LunboView bannerView;
	private MainToolAdapter mainToolAdapter;
	private NoScrollGridView toolGrid;
	private NoScrollListView classToolList;
	private ViewStub toolsStub;
	private TextView moreButton;
	private TextView forumTitleView;
	private ListView listView;

	private static final String PARAM_TYPE_KEY = "PARAM_TYPE";
	public static final String IMAGE_LIST_KEY = "image_list";
	public static final String CURRENT_POSITION_KEY = "current_img_position";

	/**
	 * Request code whose result with resultCode 1 makes onActivityResult re-run the
	 * pull-to-refresh.
	 */
	static int REFRESH_REQUEST_CODE = 111;

	/**
	 * The mode string goes into the fragment arguments rather than a field, so onCreate reads it
	 * back through getArguments.
	 */
	public static SchoolFragment newInstance(String PARAM_TYPE) {
		SchoolFragment fragment = new SchoolFragment();
		Bundle args = new Bundle();
		args.putString(PARAM_TYPE_KEY, PARAM_TYPE);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			paramType = getArguments().getString(PARAM_TYPE_KEY);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_school;
	}


	@SuppressLint("InflateParams")
	@Override
	protected void initViews(View mainView) {
		// The order below matters: refreshLayout and schoolPresenter must be assigned before
		// setupRefresh, setupBanner and setupTools, because those use both of them.
		progressDialog = AppUtil.createProgressDialog(getActivity());
		View headView = LayoutInflater.from(getContext()).inflate(
				R.layout.school_list_headview, null);
		initTitle(headView);
		refreshLayout = (PtrClassicFrameLayout) mainView
				.findViewById(R.id.sv_school_refresh);
		listView = (ListView) mainView.findViewById(R.id.lv_form_list);
		listView.addHeaderView(headView);

		// forumItems is the same list that showForumItems and onActivityResult change in place
		// before calling notifyDataSetChanged.
		forumAdapter = new ForumAdapter(getContext(), this, forumItems);
		listView.setAdapter(forumAdapter);

		updateTitle();
		schoolPresenter = new SchoolPresenter(this, paramType);

		setupRefresh();
		setupBanner();

		setupTools(mainView);

		// 论坛条目项点评监听
		forumAdapter.setReplyListener(forumReplyListener);
		// 论坛条目项点赞监听
		forumAdapter.setLikeListener(forumLikeListener);
		forumAdapter.setItemCallback(itemCallback);

		// The first forum page loads in both modes, but the class data loads only in class mode.
		schoolPresenter.loadForumList(getActivity());
		if (!isSchoolMode()) {
			schoolPresenter.loadClassData(getActivity());
		}
	}

	private void initTitle(View headView) {
		toolsStub = (ViewStub) headView.findViewById(R.id.vs_tools);
		bannerView = (LunboView) headView.findViewById(R.id.view_school_banner);
		moreButton = (TextView) headView.findViewById(R.id.tv_main_school_more);
		forumTitleView = (TextView) headView.findViewById(R.id.tv_forum);

		moreButton.setOnClickListener(moreClickListener);

		if (isSchoolMode()) {
			forumTitleView.setText("本校论坛");
		} else {
			forumTitleView.setText("班级圈");
		}
	}

	/**
	 * Sets the page title from the stored user role: the school name in school mode, otherwise the
	 * class display name. In class mode an empty name becomes "未知", and a name without "班" gets it
	 * appended, so "三年级二" becomes "三年级二班".
	 */
	private void updateTitle() {
		UserMessageBean userBean = UserManager.getInstance(getContext()).getUserMessage();
		if (userBean != null) {
			UserRoleMessage roleMessage = userBean.getUserRoleMessage();
			if (roleMessage != null) {
				String title = "";
				if (TextUtils.equals("1", paramType)) {
					title = roleMessage.getScl_name();
					setTitle(title);
				} else {
					title = roleMessage.getCls_show_name();
					if (TextUtils.isEmpty(title)) {
						title = "未知";
					} else if (!title.contains("班")) {
						title = title + "班";
					}
					setTitle(title);
					// Only for user type "3" does the title get a dropdown icon on its right and a
					// click that asks the host to pick a class.
					if (TextUtils.equals("3", UserManager.getInstance(getActivity())
                            .getUserMessage().getUserRoleMessage().getPajx_user_type())) {
						Drawable drawable = getResources()
								.getDrawable(R.mipmap.ic_select);
						if (drawable != null) {
							// The bounds must be set by hand because setCompoundDrawables, unlike
							// the intrinsic-bounds variant, draws nothing without them.
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
						}
						titleView.setCompoundDrawables(null, null, drawable,
								null);
						titleView.setOnClickListener(selectClickListener);
					}
				}
			}
		}

	}

	private boolean isSchoolMode() {
		return TextUtils.equals("1", paramType);
	}

	private void setupRefresh() {
		setupPtrHandler();

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				// Load-more asks for the next page, and showForumItems then appends it instead of
				// clearing the list.
				page++;
				schoolPresenter.loadForumList(getActivity());
			}
		});
	}

	private void setupPtrHandler() {
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				// A pull resets to page 1, so the reply replaces the list; the banners are
				// reloaded as well.
				page = 1;
				schoolPresenter.loadForumList(getActivity());

				schoolPresenter.loadBanners(getActivity());
			}

			@Override
			public boolean checkCanDoRefresh(final PtrFrameLayout frame,
					final View content, final View header) {
				// Refresh is allowed from any scroll position.
				return true;
			}
		});

		// This starts one automatic refresh when the views are set up, which reloads page 1 and
		// the banners.
		postRefresh();
	}

	/**
	 * Delayed by 100 ms so autoRefresh runs after the layout has been posted and measured.
	 */
	private void postRefresh() {
		refreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshLayout.autoRefresh();
			}
		}, 100);
	}

	private void setupBanner() {
		setBannerSize();
		bannerView.setOnImgClickListener(bannerClickListener);

		schoolPresenter.loadBanners(getContext());
	}

	private void setBannerSize() {
		// The banner keeps a 360:158 ratio to the screen width, so a 1080 px wide screen gives a
		// 474 px high banner.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(getContext()) * 158 / 360);
		bannerView.setLayoutParams(layoutParams);
	}

	@SuppressLint("InflateParams")
	private void setupTools(View mainView) {
		// The ViewStub is inflated once, with the layout for the current mode. Only one of
		// toolGrid and classToolList is ever created, so the matching show method must only run in
		// that mode.
		if (isSchoolMode()) {
			toolsStub.setLayoutResource(R.layout.layout_school_tool);
			toolGrid = (NoScrollGridView) toolsStub.inflate();
			toolGrid.setOnItemClickListener(toolItemClickListener);

			schoolPresenter.loadSchoolTools(getContext());
		} else {
			toolsStub.setLayoutResource(R.layout.layout_class_tool);
			classToolList = (NoScrollListView) toolsStub.inflate();
			classToolList.setOnItemClickListener(classToolItemClickListener);

			schoolPresenter.loadClassTools(getContext());
		}
	}

	final void showLoading() {
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	final void hideLoading() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles three results: a refresh request, and two replies (101 updated, 102 deleted)
		// from ForumDetailAct, which itemCallback starts with request code 0 and the row position.
		super.onActivityResult(requestCode, resultCode, data);
		// 论坛数据回调刷新
		if (resultCode == 1 && requestCode == REFRESH_REQUEST_CODE) {
			LogUtil.debug("刷新论坛列表=====onActivityResult========");
			postRefresh();
		} else if (resultCode == 101 && requestCode == 0) {
			// A missing "position" extra defaults to -1, and that value skips the update.
			if (data != null) {
				ForumBean.ForumItemBean bean = (ForumBean.ForumItemBean) data
						.getSerializableExtra("mBean");
				int position = data.getIntExtra("position",
						-1);
				if (position != -1 && forumItems != null
						&& forumItems.size() > 0 && forumAdapter != null) {
					forumItems.set(position, bean);
					forumAdapter.notifyDataSetChanged();
				}
			}
		} else if (resultCode == 102 && requestCode == 0) {
			// A delete result removes the row at the returned position, so the later rows each
			// move up one index.
			if (data != null) {
				int position = data.getIntExtra("position",
						-1);
				if (position != -1 && forumItems != null
						&& forumItems.size() > 0 && forumAdapter != null) {
					forumItems.remove(position);
					forumAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	private boolean schoolMode = false;

	// 点击标题选择班级
	View.OnClickListener selectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onFragmentInteraction();
			}
		}
	};

	View.OnClickListener moreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// schoolMode stays false until this runs. showMainTools reads isSchoolMode() directly
			// for MainToolAdapter.
			schoolMode = isSchoolMode();
			// The flag passed to List_Activity tells it which mode the page is in.
			Intent intent = new Intent(getContext(), List_Activity.class);
			intent.putExtra("schoolMode", schoolMode);
			startActivity(intent);
		}
	};

	OnBannerClickListener bannerClickListener = new OnBannerClickListener() {
		@Override
		public void onImgClick(int position) {
		}
	};

	/**
	 * newsType becomes the "NEWS_TYPE" extra of SchoolNewsAct; toolItemClickListener passes 0, 1
	 * or 2.
	 */
	private void openNews(int newsType) {
		Intent intent = new Intent(getContext(), SchoolNewsAct.class);
		intent.putExtra("NEWS_TYPE", newsType);
		startActivity(intent);
	}

	@Override
	public void showMessage(String type) {
		setTitle(type);
	}

	@Override
	public void showBanners(List<SchoolBannerBean.BannerBean> bannerBeans) {
		bannerView.go(bannerBeans);
	}

	List<MainToolBean> mainTools = new ArrayList<>();

	@Override
	public void showMainTools(List<MainToolBean> tools) {
		// The incoming tools are copied into the field list, and a new adapter is built on each
		// call. toolGrid exists only in school mode.
		mainTools.clear();
		mainTools.addAll(tools);
		mainToolAdapter = new MainToolAdapter(getContext(), mainTools, isSchoolMode());
		toolGrid.setAdapter(mainToolAdapter);
	}

	List<OtherToolBean> classTools = new ArrayList<>();

	@Override
	public void showClassTools(List<OtherToolBean> tools) {
		classTools.clear();
		classTools.addAll(tools);
		ClassToolAdapter classToolAdapter = new ClassToolAdapter(getContext(),
				classTools);
		classToolList.setAdapter(classToolAdapter);
	}

	List<ForumBean.ForumItemBean> forumItems = new ArrayList<>();

	@Override
	public void showForumItems(List<ForumBean.ForumItemBean> items) {
		// Page 1 means a refresh, so old rows are dropped; later pages are appended.
		if (page == 1) {
			forumItems.clear();
		}

		forumItems.addAll(items);
		forumAdapter.notifyDataSetChanged();
		// Load-more is turned on once the list holds more than 9 rows, so a first page of 10 turns
		// it on and one of 9 does not. Nothing here turns it off again.
		if (forumItems.size() > 9) {
			refreshLayout.setLoadMoreEnable(true);

		}
	}

	@Override
	public void stopRefresh() {
		if (refreshLayout != null) {
			refreshLayout.refreshComplete();
		}
	}

	@Override
	public void finishLoadMore() {
		if (refreshLayout != null) {
			refreshLayout.loadMoreComplete(true);
		}
	}

	@Override
	public void showToast(String text) {
		ToastUtil.show(getContext(), text);
	}

	@Override
	public String getPageNumber() {
		// The presenter reads the current page as a string when it builds the forum request.
		return "" + page;
	}

	@Override
	public void setForumCount(String formCount) {
		// The count is shown with the suffix "篇帖子", so "12" shows as "12篇帖子".
		moreButton.setText(formCount + "篇帖子");
	}

	AdapterView.OnItemClickListener toolItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Each tool opens its news list: 0 学校新闻, 1 教师风采, 2 校园show.
			switch (position) {
			// 学校通知
			case 0:
				openNews(0);
				break;
			// 教师风采
			case 1:
				openNews(1);
				break;
			// 校园show
			case 2:
				openNews(2);
				break;
			default:
				break;
			}
		}
	};

	AdapterView.OnItemClickListener classToolItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			switch (position) {
			// 班级通知
			case 0:
				// The notice list opens with Type "2"; the homework and album screens get no
				// extras.
				startActivity(new Intent(getContext(), NoticeListActivity.class).putExtra("Type", "2"));
				break;
			// 班级作业
			case 1:
				startActivity(new Intent(getContext(), HomeWorkListActivity.class));
				break;
			// 班级相册
			case 2:
				startActivity(new Intent(getContext(), ClassPhotosAct.class));
				break;
			default:
				break;
			}
		}
	};

	ForumAdapter.ForumItemCallback itemCallback = new ForumAdapter.ForumItemCallback() {
		@Override
		public void onItemClick(View v, int position) {
			if (forumItems != null && forumItems.size() > 0) {
				// The row's bean and position go to ForumDetailAct, and its 101/102 result later
				// uses the same position to edit this list.
				ForumBean.ForumItemBean bean = forumItems.get(position);
				Intent intent = new Intent(getContext(), ForumDetailAct.class);
				intent.putExtra("ForumItemBean", bean);
				intent.putExtra("position", position);
				startActivityForResult(intent, 0);
			}
		}

		@Override
		public void openImage(View v, int position, int clickPosition) {
			if (forumItems != null && forumItems.size() > 0) {
				ForumBean.ForumItemBean bean = forumItems.get(position);
				List<ImageItem> itemList = new ArrayList<>();
				// Each image URL becomes an ImageItem source path. A post without images still
				// opens the zoom screen, with an empty list.
				if (bean != null) {
					// 组织ImageZoomActivity数据
					if (bean.imgs != null && bean.imgs.size() > 0) {
						List<String> imgs = bean.imgs;
						for (String img : imgs) {
							ImageItem item = new ImageItem();
							item.sourcePath = img;
							itemList.add(item);
						}
					}

					//打开图片放大的页面
					openImageZoom(clickPosition, itemList);
				}
			}
		}
	};

	private void openImageZoom(int position, List<ImageItem> imageList) {
		Intent intent = new Intent(getContext(), ImageZoomActivity.class);
		intent.putExtra(IMAGE_LIST_KEY, (Serializable) imageList);
		intent.putExtra(CURRENT_POSITION_KEY, position);
		// The zoom screen gets the list, the clicked index and an "isShowDelete" value of 1.
		intent.putExtra("isShowDelete", 1);
		startActivity(intent);
	}

	ForumAdapter.ForumLikeListener forumLikeListener = new ForumAdapter.ForumLikeListener() {
		@Override
		public void onLike(int position, int type) {
			// The type argument is not used; only the row and the direction (+1 or -1) reach
			// support.
			support(forumItems.get(position), 1);
		}

		@Override
		public void onUnlike(int position, int type) {
			support(forumItems.get(position), -1);
		}
	};

	/**
	 * The forum detail's like call for a row's post; on success the row shows the count changed
	 * by change (1 like, -1 unlike).
	 */
	private void support(final ForumBean.ForumItemBean item, final int change) {
		ForumRequest.support(getContext(), item.getId(), new BaseCC<ResponseBean>() {
			@Override
			public void onFinish(ResponseBean result) {
				showToast(result.getMessage());
				// The server message is shown as a toast in every case, but the count changes only
				// on status 200.
				if (result.getStatus() != 200) {
					return;
				}
				// The count string is trimmed and parsed, then shifted by change, so "5" with a
				// like becomes "6" and is_supported becomes "1". A non-numeric count makes
				// parseInt throw here.
				item.setSupport_num(String.valueOf(Integer.parseInt(item.getSupport_num().trim()) + change));
				item.setIs_supported(change > 0 ? "1" : "0");
				forumAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(String message) {
				showToast(message);
			}
		});
	}

	ForumAdapter.ForumReplyListener forumReplyListener = new ForumAdapter.ForumReplyListener() {
		@Override
		public void onReply(int position, ForumBean.ForumItemBean itemBean,
				ReplyBean.ReplyItemBean reply) {
		}
	};

	int page = 1;

	PtrClassicFrameLayout refreshLayout;

	@Override
	public void updateLastToolImage(String url) {
		// The list must hold at least one class tool, because an empty one gives index -1. The
		// last tool's image URL is replaced and a new adapter is set so the list redraws.
		int newPosition = classTools.size() - 1;
		OtherToolBean oldItem = classTools.get(newPosition);
		oldItem.imgUrl = url;
		classTools.set(newPosition, oldItem);
		ClassToolAdapter classToolAdapter = new ClassToolAdapter(getContext(),
				classTools);
		classToolList.setAdapter(classToolAdapter);
	}

	OnFragmentInteractionListener listener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement OnFragmentInteractionListener or attaching fails.
		// onDetach clears the reference, so the title click does nothing after detach.
		if (context instanceof OnFragmentInteractionListener) {
			listener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction();
	}

}
