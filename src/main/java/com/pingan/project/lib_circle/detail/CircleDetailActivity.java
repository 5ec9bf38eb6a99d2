/*
 * Shows one circle post with its comments. addHeadView builds the post header, getHttpData asks
 * the presenter for the post and the comment page, and the presenter callbacks (setDetail,
 * operSuccess, commentSuccess, deleteSuccess, deleteFinish) fill or update the screen. One shared
 * map carries the parameters of every request and is cleared before each use. pid and userName
 * decide whether the bottom input posts a top-level comment (pid "0") or a reply to a chosen
 * comment. After a praise, comment or delete change, the new state is posted over EventBus so
 * other screens can update.
 */
package com.pingan.project.lib_circle.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.adapter.CircleDetailAdapter;
import com.pingan.project.lib_circle.bean.DetailBean;
import com.pingan.project.lib_circle.list.bean.ActionItem;
import com.pingan.project.lib_circle.list.bean.CircleItem;
import com.pingan.project.lib_circle.list.bean.CommentItem;
import com.pingan.project.lib_circle.list.listener.OnPopOperListener;
import com.pingan.project.lib_circle.list.view.MultiImageView;
import com.pingan.project.lib_circle.list.view.spannable.CircleMovementMethod;
import com.pingan.project.lib_circle.list.widget.CommentDialog;
import com.pingan.project.lib_circle.list.widget.SnsPopupWindow;
import com.pingan.project.lib_circle.report.ReportActivity;
import com.pingan.project.lib_circle.utils.SpannableUtils;
import com.pingan.project.lib_comm.base.BaseRecyclerAct;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.FastClickUtils;
import com.pingan.project.lib_comm.utils.KeyBoardUtil;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.view.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleDetailActivity extends BaseRecyclerAct<CommentItem, CircleDetailPresenter, ICircleDetailView> implements ICircleDetailView {

    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvDelete;
    private ImageView ivOper;
    private TextView tvPraise;
    private TextView tvComment;
    private ImageView ivSign;
    private EditText circleEt;
    private TextView sendTv;
    private ViewStub viewStub;
    private ViewStub baseViewStub;
    private CircleDetailAdapter adapter;

    /**
     * Request parameters reused by every call. Each request method clears it first, so entries
     * from an earlier request never carry into the next one.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    private DetailBean circleDetail;
    private String tid;
    /**
     * Parent comment id sent with a new comment. "0" posts a top-level comment and any other value
     * replies to that comment. It is set from the intent and changed by comment taps, the popup
     * and commentSuccess.
     */
    private String pid = "0";
    private String type = "";
    private String status;
    /**
     * Nickname shown in the "回复：" hint. Null or empty means the input shows the plain "评论" hint.
     */
    private String userName = "";
    /**
     * Position of the comment whose delete was requested. deleteSuccess reads it back to remove
     * that row.
     */
    private int deletePos;
    /**
     * Praise/comment popup, rebuilt on each refreshInfo. It stays null until the first detail
     * arrives, so the operate button does nothing before then.
     */
    private SnsPopupWindow snsPopupWindow;

    @Override
    protected CircleDetailPresenter initPresenter() {
        return new CircleDetailPresenter();
    }

    @Override
    protected BaseAdapter<CommentItem> getRecyclerAdapter() {
        // Keeps the adapter in a field because addViewBottom registers the comment click listener
        // on it.
        return adapter = new CircleDetailAdapter(mContext, mDataList);
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_circle_detail);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads the post id and reply target from the launching intent. getStringExtra returns
        // null for a missing extra, so pid, type and userName can be null after this; initView
        // checks type and userName for that.
        tid = getIntent().getStringExtra("tid");
        pid = getIntent().getStringExtra("pid");
        type = getIntent().getStringExtra("type");
        userName = getIntent().getStringExtra("username");
    }

    @Override
    protected View addHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_detail_head, mRvList, false);
        ivHead = (CircleImageView) view.findViewById(R.id.ivHead);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        ivOper = (ImageView) view.findViewById(R.id.ivOper);
        tvPraise = (TextView) view.findViewById(R.id.tvPraise);
        tvComment = (TextView) view.findViewById(R.id.tvComment);
        ivSign = (ImageView) view.findViewById(R.id.ivSign);
        viewStub = (ViewStub) view.findViewById(R.id.videoOrImgViewStub);

        ivOper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (snsPopupWindow != null) {
                    snsPopupWindow.showPopupWindow(view);
                }
            }
        });
        view.findViewById(R.id.tvReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reporting needs the loaded post, so taps before setDetail has run are ignored.
                if (circleDetail == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", circleDetail);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("详情页");
        // addViewBottom must run first so that circleEt exists before its hint and focus are set
        // below.
        addViewBottom();
        if (userName == null || "".equals(userName)) {
            circleEt.setHint("评论");
        } else {
            circleEt.setHint("回复：" + userName);
        }
        // A non-empty type extra opens the screen ready to type by focusing the input; otherwise
        // the keyboard is closed.
        if (type == null || "".equals(type)) {
            KeyBoardUtil.closeSoftKeyboard(circleEt, mContext);
        } else {
            circleEt.requestFocus();
        }
    }

    private void addViewBottom() {
        circleEt = (EditText) findViewById(R.id.etCircle);
        sendTv = (TextView) findViewById(R.id.tvSend);

        // Tapping a comment written by the logged-in user opens a CommentDialog with a copy of its
        // id, text and author, so it can be deleted through mPopListener. Tapping any other
        // comment switches the input into reply mode for that comment.
        adapter.setCommentClickListener(new CircleDetailAdapter.ICommentItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The logged-in uid comes from the stored user JSON. When nothing is stored, uid
                // stays "", so a tap only counts as the user's own comment if that comment's
                // from_uid is also "".
                String mainUserString = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER");
                String uid = "";
                if (!TextUtils.isEmpty(mainUserString)) {
                    Gson gson = new Gson();
                    UserBean userBean = gson.fromJson(mainUserString, UserBean.class);
                    uid = userBean.getUser_info().getUid();
                }

                if (uid.equals(mDataList.get(pos).getFrom_uid())) {
                    CommentItem commentItem = mDataList.get(pos);
                    CommentItem item = new CommentItem();
                    item.setId(commentItem.getId());
                    item.setComment(commentItem.getComment());
                    item.setFrom_uid(commentItem.getFrom_uid());
                    CommentDialog dialog = new CommentDialog(mContext, item, pos, mPopListener);
                    dialog.show();
                } else {
                    // For example, tapping another user's comment with id "17" sets pid to "17",
                    // so the next send replies to it, and puts that author's nickname in the hint.
                    pid = mDataList.get(pos).getId();
                    userName = mDataList.get(pos).getFrom_nickname();
                    changeShow();
                }
            }
        });

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FastClickUtils drops rapid repeated taps so that one press sends the comment
                // only once.
                if(!FastClickUtils.isFastClick()){
                    addComment();
                }

            }
        });
    }

    private void addComment() {
        // Blank or whitespace-only text is rejected with a toast. Otherwise the trimmed text is
        // posted under tid with the current pid.
        if (!TextUtils.isEmpty(circleEt.getText().toString().trim())) {
            map.clear();
            map.put("tid", tid);
            map.put("comment", circleEt.getText().toString().trim());
            map.put("pid", pid);
            UserRoleBean userRoleBean = getUserRoleBean();
            // scl_id is added only when the current role has one.
            if (null != userRoleBean && null != userRoleBean.getScl_id()) {
                map.put("scl_id", userRoleBean.getScl_id());
            }
            mPresenter.addComment(map);
        } else {
            T("评论内容不能为空");
        }
    }

    //隐藏或者显示软键盘
    private void changeShow() {
        // Toggles the keyboard. If the window's soft input mode equals SOFT_INPUT_STATE_VISIBLE it
        // closes the keyboard; otherwise it focuses the input, refreshes the hint from userName
        // and opens the keyboard.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            KeyBoardUtil.closeSoftKeyboard(circleEt, mContext);
        } else {
            //显示软键盘
            circleEt.requestFocus();
            if (userName == null || "".equals(userName)) {
                circleEt.setHint("评论");
            } else {
                circleEt.setHint("回复：" + userName);
            }
            KeyBoardUtil.showSoftKeyboard(circleEt, mContext);
        }
    }

    @Override
    protected void getHttpData() {
        // Loads the post and then the current comment page as two separate presenter requests.
        getDetail();
        getCommentList();
    }

    private void getCommentList() {
        map.clear();
        map.put("tid", tid);
        // page comes from the base list screen and is sent as text.
        map.put("page", page + "");
        mPresenter.getCommentList(map);
    }

    private void getDetail() {
        map.clear();
        map.put("tid", tid);
        mPresenter.getDetail(map);
    }

    @Override
    public void setDetail(DetailBean detailBean) {
        // Stores the post so the click handlers, the report screen and later counter updates can
        // read it, then draws the header.
        circleDetail = detailBean;
        refreshInfo();
    }

    private void refreshInfo() {

        // All header setup sits in one try block, so an exception from any field stops the rest of
        // the setup and is only printed.
        try {
            if (circleDetail.getAvatar_url() != null && !"".equals(circleDetail.getAvatar_url())) {
                BaseImageUtils.setAvatarImage(mContext, circleDetail.getAvatar_url(), ivHead);
            } else {
                ivHead.setImageResource(R.drawable.default_avatar);
            }
            // Maps user_type_tag "1", "2" and "6" to the iv_jiazhang, iv_teacher and iv_qiye
            // badges. Any other value, or no value, hides the badge.
            if (!TextUtils.isEmpty(circleDetail.getUser_type_tag())) {
                ivSign.setVisibility(View.VISIBLE);
                if ("1".equals(circleDetail.getUser_type_tag())) {
                    ivSign.setImageResource(R.drawable.iv_jiazhang);
                } else if ("2".equals(circleDetail.getUser_type_tag())) {
                    ivSign.setImageResource(R.drawable.iv_teacher);
                } else if ("6".equals(circleDetail.getUser_type_tag())) {
                    ivSign.setImageResource(R.drawable.iv_qiye);
                } else {
                    ivSign.setVisibility(View.GONE);
                }
            } else {
                ivSign.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(circleDetail.getNick_name())) {
                tvName.setText(circleDetail.getNick_name());
            } else {
                tvName.setText("");
            }

            // Each tag becomes a clickable "#tag#" span followed by a space, and the content is
            // appended after the tags. For tags ["a","b"] and content "hi" the text is "#a# #b#
            // hi". If the content is empty, the whole text is cleared, tags included.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (circleDetail.getTags() != null && circleDetail.getTags().size() > 0) {
                for (int i = 0; i < circleDetail.getTags().size(); i++) {
                    builder.append(SpannableUtils.setClickableSpan(mContext, "#" + circleDetail.getTags().get(i) + "#", i));
                    builder.append(" ");
                }
            }

            if (!TextUtils.isEmpty(circleDetail.getContent())) {
                builder.append(circleDetail.getContent());
                tvContent.setText(builder);
            } else {
                tvContent.setText("");
            }

            // CircleMovementMethod makes the clickable tag spans respond to touches.
            CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.white, R.color.white);
            tvContent.setMovementMethod(circleMovementMethod);

            if (!TextUtils.isEmpty(circleDetail.getCreate_time())) {
                tvTime.setText(DateUtils.getCircleTime(circleDetail.getCreate_time()));
            } else {
                tvTime.setText("");
            }

            if (!TextUtils.isEmpty(circleDetail.getSupport_num())) {
                tvPraise.setText(circleDetail.getSupport_num());
            } else {
                tvPraise.setText("");
            }

            refreshCommentNum();
            //判断身份
            try {
                UserRoleBean userRoleBean = getUserRoleBean();
                UserInfoBean userInfoBean = getUserInfoBean();
                // A user whose pajx_user_type is "3" sees delete on any post; other users see it
                // only when the post's uid matches their own. With no role or no user type, the
                // delete button keeps its current visibility.
                if (null != userRoleBean && null != userRoleBean.getPajx_user_type()) {
                    if ("3".equals(userRoleBean.getPajx_user_type())) {
                        tvDelete.setVisibility(View.VISIBLE);
                    } else if (circleDetail.getUid().equals(userInfoBean.getUid())) {
                        tvDelete.setVisibility(View.VISIBLE);
                    } else {
                        tvDelete.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog();
                }
            });

            // A new popup is built on each call. Its first action reads "赞" when support_status is
            // "0" and "取消" otherwise, so it offers either to praise or to undo the praise.
            snsPopupWindow = new SnsPopupWindow(mContext);
            if (!TextUtils.isEmpty(circleDetail.getSupport_status())) {
                if ("0".equals(circleDetail.getSupport_status())) {
                    snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
                    snsPopupWindow.getmActionItems().get(0).mDrawable = mContext.getResources().getDrawable(R.drawable.iv_oper_praise);
                } else {
                    snsPopupWindow.getmActionItems().get(0).mTitle = "取消";
                    snsPopupWindow.getmActionItems().get(0).mDrawable = mContext.getResources().getDrawable(R.drawable.iv_oper_praise);
                }
            }
            snsPopupWindow.update();
            snsPopupWindow.setmItemClickListener(new SnsPopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(ActionItem actionitem, int pos) {
                    switch (pos) {
                        case 0: //赞
                            // A praise tap within 700 ms of the last accepted one is dropped. The
                            // request toggles the praise, and operSuccess mirrors the change
                            // locally.
                            if (System.currentTimeMillis() - mLasttime < 700) {
                                return;
                            }
                            mLasttime = System.currentTimeMillis();
                            map.clear();
                            map.put("tid", circleDetail.getId());
                            mPresenter.addOrCancelFavort(map);
                            break;
                        case 1://评论
                            // The comment action clears any reply target, so the next send is a
                            // top-level comment.
                            pid = "0";
                            userName = "";
                            changeShow();
                            break;
                    }
                }
            });

            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/circle/Person").withString("uid", circleDetail.getUid()).navigation();
                }
            });

            // A single picture inflates the single-image layout and opens the gallery at index 0.
            // Two or more pictures inflate the grid and open the gallery at the tapped index. The
            // casts require getPic_list to hold an ArrayList.
            if (circleDetail.getPic_list() != null && circleDetail.getPic_list().size() > 0) {
                if (circleDetail.getPic_list().size() == 1) {
                    viewStub.setLayoutResource(R.layout.viewstub_singleimagebody);
                    View view = viewStub.inflate();
                    ImageView imageView = view.findViewById(R.id.singleImage);
                    BaseImageUtils.setImage(mContext, circleDetail.getPic_list().get(0), 100, R.drawable.bg_default_logo, imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/hw/HomeworkGallery").withInt("position", 0)
                                    .withStringArrayList("IMG_LIST", (ArrayList<String>) circleDetail.getPic_list()).navigation();
                        }
                    });
                } else {
                    viewStub.setLayoutResource(R.layout.viewstub_imagebody);
                    View view = viewStub.inflate();
                    MultiImageView multiImagView = view.findViewById(R.id.multiImagView);
                    List<String> picList = circleDetail.getPic_list();
                    if (picList != null && picList.size() > 0) {
                        multiImagView.setVisibility(View.VISIBLE);
                        multiImagView.setList(picList);
                        multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                ARouter.getInstance().build("/hw/HomeworkGallery")
                                        .withInt("position", position)
                                        .withStringArrayList("IMG_LIST", (ArrayList<String>) picList).navigation();
                            }
                        });
                    } else {
                        multiImagView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void refreshCommentNum() {
        // Copies the comment count to its label, or clears the label when the count is empty.
        if (!TextUtils.isEmpty(circleDetail.getComment_num())) {
            tvComment.setText(circleDetail.getComment_num());
        } else {
            tvComment.setText("");
        }
    }

    private void showDeleteDialog() {
        // Deleting the whole post is confirmed first. Only the positive button sends toDelete, and
        // deleteFinish handles the result.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("是否删除？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        map.clear();
                        map.put("tid", circleDetail.getId());
                        mPresenter.toDelete(map);
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void operSuccess() {
        // Flips the praise state locally to match the server. Status "0" with count "5" becomes
        // "1" and "6", and the next toggle turns it back. The count must be an integer string, or
        // parseInt throws.
        if (circleDetail != null) {
            if ("0".equals(circleDetail.getSupport_status())) {
                circleDetail.setSupport_status("1");
                circleDetail.setSupport_num(Integer.parseInt(circleDetail.getSupport_num()) + 1 + "");
            } else {
                circleDetail.setSupport_status("0");
                circleDetail.setSupport_num(Integer.parseInt(circleDetail.getSupport_num()) - 1 + "");
            }
            refreshInfo();
        }

        // Posts the post object so list screens can refresh it.
        EventBus.getDefault().post(circleDetail);
    }

    @Override
    public void commentSuccess(String data) {
        // Resets the input to a top-level comment before handling the result.
        pid = "0";
        circleEt.setText("");
        circleEt.setHint("评论");
        KeyBoardUtil.closeSoftKeyboard(circleEt, mContext);
        if (data != null && !"".equals(data)) {
            Gson gson = new Gson();
            // The response data is a JSON list of comments. They are inserted at the top, the
            // empty-state view is removed, and the count rises by one however many items arrived.
            List<CommentItem> itemList = gson.fromJson(data, new TypeToken<List<CommentItem>>() {
            }.getType());
            if (itemList != null && itemList.size() > 0) {
                mDataList.addAll(0, itemList);
                adapter.removeStatusView();
                adapter.notifyDataSetChanged();

                eventPost();

                circleDetail.setComment_num(Integer.parseInt(circleDetail.getComment_num()) + 1 + "");
                refreshCommentNum();
            }
        }
    }

    @Override
    public void deleteSuccess() {
        // Removes the row recorded by deleteComment and lowers the count by one.
        mDataList.remove(deletePos);
        adapter.notifyDataSetChanged();

        eventPost();

        circleDetail.setComment_num(Integer.parseInt(circleDetail.getComment_num()) - 1 + "");
        refreshCommentNum();
    }

    private void eventPost() {
        // Posts a preview of the comments. With more than three comments it posts a new list
        // holding the first three; otherwise it posts mDataList itself. Either way the first
        // item's num is set to the total, so five comments give three items and the first one
        // carries num 5.
        List<CommentItem> eventList = new ArrayList<>();
        if (mDataList.size() > 3) {
            eventList.add(mDataList.get(0));
            eventList.add(mDataList.get(1));
            eventList.add(mDataList.get(2));
            eventList.get(0).setNum(mDataList.size());
            EventBus.getDefault().post(eventList);
        } else {
            if (mDataList.size() > 0) {
                mDataList.get(0).setNum(mDataList.size());
            }
            EventBus.getDefault().post(mDataList);
        }
    }

    /**
     * Only deleteComment does anything here; the other callbacks are empty.
     */
    private OnPopOperListener mPopListener = new OnPopOperListener() {
        @Override
        public void toPersonHome(CircleItem item, int position) {

        }

        @Override
        public void toDelete(CircleItem item, int position) {

        }

        @Override
        public void toDetail(CircleItem item, int position) {
        }

        //评论里面的删除
        @Override
        public void deleteComment(int pos, String cid) {
            // Remembers the row so that deleteSuccess can remove it once the server confirms.
            deletePos = pos;
            map.clear();
            map.put("tid", tid);
            map.put("id", cid);
            mPresenter.deleteComment(map);
        }

        @Override
        public void onOper(CircleItem item, int position, int type) {

        }

        @Override
        public void onCommentListener(int position, int type) {

        }
    };

    /**
     * Time of the last accepted praise tap, used for the 700 ms throttle.
     */
    private long mLasttime;

    @Override
    public void deleteFinish() {
        // Announces the deletion with the string "delete", then closes the screen.
        EventBus.getDefault().post("delete");
        finish();
    }
}
