/*
 * Shows one class album post: the author's avatar, name and time, the comment and like counts, the
 * description, its images, and a paged list of comments. photoId comes from the "photoId" intent
 * extra. initViews creates the presenter with this activity as context and view, then requests
 * both the detail and the comments. The presenter reads getPhotoId, getPage and setPage, and
 * answers through showDetail, showComments and increaseLikeCount. A successful like bumps the
 * shown count and switches the like button to its pressed icon.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.three.data.bean.CommentBean;
import com.pingan.project.pingan.three.data.bean.PhotoAlbumDetailBean;
import com.pingan.project.pingan.three.ui.adapter.CommentAdapter;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.ImageLoader;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ClassPhotoAlbumDetailAct extends BaseTitleActivity implements ClassPhotoAlbumDetailView {

    ClassPhotoAlbumDetailPresenter presenter;

    private NoScrollListView imgList;
    private ImageView onePhoto;
    private ImageView avatar;
    private TextView nameView;
    private TextView timeView;
    private TextView commentView;
    private TextView likeView;
    private TextView desView;

    private ListView commentList;
    private TextView commentBottomView;
    private TextView likeButton;
    private CommentAdapter commentAdapter;

    /**
     * Read once in initViews and handed to the presenter through getPhotoId.
     */
    private String photoId;
    /**
     * Starts at 1; the presenter changes it through setPage, and showComments replaces the
     * comments on page 1 and appends on any other page.
     */
    private int page = 1;

    /**
     * Set to true by markLiked; nothing shown here sets it back to false.
     */
    boolean liked = false;

    /**
     * All four listeners are built when the fields are initialised, each with a reference to this
     * activity.
     */
    View.OnClickListener commentClickListener = new CommentClickListener(this);
    View.OnClickListener likeClickListener = new LikeClickListener(this);

    AdapterView.OnItemClickListener commentItemClickListener =
            new CommentItemClickListener(this);
    AdapterView.OnItemLongClickListener commentItemLongClickListener =
            new CommentItemLongClickListener(this);

    @Override
    public String getPageName() {
        return "ClassPhotoAlbumDetailAct";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_photo_album_detail;
    }

    @Override
    protected void initViews() {
        photoId = getIntent().getStringExtra("photoId");
        presenter = new ClassPhotoAlbumDetailPresenter(this,this);
        imgList = (NoScrollListView) findViewById(R.id.lv_photo_album_imgs);
        onePhoto = (ImageView) findViewById(R.id.iv_photo_one);
        avatar = (ImageView) findViewById(R.id.iv_photo_album_detail_avatar);
        nameView = (TextView) findViewById(R.id.tv_photo_album_detail_name);
        timeView = (TextView) findViewById(R.id.iv_photo_album_detail_time);
        commentView = (TextView) findViewById(R.id.tv_photo_album_detail_comment);
        likeView = (TextView) findViewById(R.id.tv_photo_album_detail_like);
        desView = (TextView) findViewById(R.id.tv_photo_album_detail_des);
        commentList = (ListView) findViewById(R.id.lv_photo_album_detail_comment);
        commentBottomView = (TextView) findViewById(R.id.tv_photo_album_detail_comment_bottom);
        likeButton = (TextView) findViewById(R.id.tv_photo_album_detail_like2);
        commentBottomView.setOnClickListener(commentClickListener);
        likeButton.setOnClickListener(likeClickListener);
        commentList.setOnItemClickListener(commentItemClickListener);
        commentList.setOnItemLongClickListener(commentItemLongClickListener);
        // Both requests start here one after the other; nothing here fixes which reply arrives
        // first.
        presenter.loadDetail();
        presenter.loadComments();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public String getPhotoId() {
        return photoId;
    }

    private void markLiked() {
        liked = true;
        // This local Drawable shadows the liked field; the field was already set on the line
        // above.
        Drawable liked = getResources().getDrawable(R.drawable.btn_like_press);
        // Bounds must be set by hand because setCompoundDrawables draws with the bounds the
        // drawable already has.
        liked.setBounds(0, 0, liked.getMinimumWidth(), liked.getMinimumHeight());
        likeButton.setCompoundDrawables(null, liked, null, null);
    }

    @Override
    public void showDetail(PhotoAlbumDetailBean.ItemDetailBean bean) {
        ImageLoader.load(bean.getAvatar_url(), avatar, R.mipmap.comment_headimg);
        nameView.setText(bean.getNick_name());
        timeView.setText(DateUtil.formatTime(bean.getCreate_time()));
        commentView.setText(bean.getComment_num());
        likeView.setText(bean.getPraise_num());
        desView.setText(bean.getPhotos_desc());
        // One image is shown in the single ImageView; any other count, including zero, uses the
        // list with PhotoGridAdapter. getPic() must not be null.
        if (bean.getPic().size() == 1) {
            onePhoto.setVisibility(View.VISIBLE);
            ImageLoader.load(bean.getPic().get(0), onePhoto, R.drawable.default_title);
        } else {
            imgList.setVisibility(View.VISIBLE);
            imgList.setAdapter(new PhotoGridAdapter(this, bean.getPic()));
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Holds every comment page loaded so far; on page 1 it is cleared first.
     */
    List<CommentBean.CommentItemBean> commentItems = new ArrayList<>();

    @Override
    public void showComments(List<CommentBean.CommentItemBean> list) {
        if (page == 1) {
            commentItems.clear();
        }
        commentItems.addAll(list);
        // A new CommentAdapter is set on each call, so the list is rebuilt rather than notified.
        commentList.setAdapter(commentAdapter = new CommentAdapter(this, commentItems));
    }

    @Override
    public void increaseLikeCount() {
        // The new count comes from the text on screen, e.g. "12" becomes "13"; text that is not an
        // integer throws NumberFormatException.
        int num = Integer.parseInt(likeView.getText().toString()) + 1;
        likeView.setText(String.valueOf(num));
        markLiked();
    }
}
