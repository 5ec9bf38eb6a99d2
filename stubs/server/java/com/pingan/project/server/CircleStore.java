/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The circle's data (lib_circle): posts, comments, likes, follows and reports, seeded from the
 * "circle" section of campus-seed.json.
 */
package com.pingan.project.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of CampusStore (CampusStore.circle()); the server's handlers hold CampusStore's lock while
 * they use it. Lists come newest first.
 */
public class CircleStore {

    public List<Post> posts = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    /** who follows whom */
    public List<Follow> follows = new ArrayList<>();
    public List<ReportType> report_types = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    /** the suggested tags (Weibo/get_recd_tag_list) */
    public List<String> recd_tags = new ArrayList<>();

    public Post post(String id) {
        for (Post post : posts) {
            if (post.id.equals(id)) {
                return post;
            }
        }
        return null;
    }

    /** A new post with the next id, written now. */
    public Post addPost(Post post) {
        post.id = String.valueOf(nextId(posts.stream().map(p -> p.id).toArray(String[]::new)));
        post.create_time = LocalDateTime.now().format(CampusStore.TIME);
        posts.add(post);
        return post;
    }

    /** The posts, newest first. */
    public List<Post> posts() {
        List<Post> list = new ArrayList<>(posts);
        list.sort(Comparator.comparing((Post post) -> post.create_time).thenComparing(post -> Integer.parseInt(post.id)).reversed());
        return list;
    }

    public Comment comment(String id) {
        for (Comment comment : comments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        return null;
    }

    /** A post's comments (tid null: all), newest first. */
    public List<Comment> comments(String tid) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (tid == null || comment.tid.equals(tid)) {
                list.add(comment);
            }
        }
        list.sort(Comparator.comparing((Comment comment) -> comment.comment_time).thenComparing(comment -> Integer.parseInt(comment.id)).reversed());
        return list;
    }

    /** A new comment with the next id, written now. */
    public Comment addComment(Comment comment) {
        comment.id = String.valueOf(nextId(comments.stream().map(c -> c.id).toArray(String[]::new)));
        comment.comment_time = LocalDateTime.now().format(CampusStore.TIME);
        comments.add(comment);
        return comment;
    }

    /** Deletes a post with its comments. */
    public void deletePost(Post post) {
        posts.remove(post);
        comments.removeIf(comment -> comment.tid.equals(post.id));
    }

    public boolean follows(String uid, String someoneUid) {
        for (Follow follow : follows) {
            if (follow.uid.equals(uid) && follow.follow_uid.equals(someoneUid)) {
                return true;
            }
        }
        return false;
    }

    /** Follows or, when already following, unfollows; true when uid follows afterwards. */
    public boolean toggleFollow(String uid, String someoneUid) {
        if (follows.removeIf(follow -> follow.uid.equals(uid) && follow.follow_uid.equals(someoneUid))) {
            return false;
        }
        Follow follow = new Follow();
        follow.uid = uid;
        follow.follow_uid = someoneUid;
        follows.add(follow);
        return true;
    }

    /** The uids uid follows, in the order followed. */
    public List<String> following(String uid) {
        List<String> list = new ArrayList<>();
        for (Follow follow : follows) {
            if (follow.uid.equals(uid)) {
                list.add(follow.follow_uid);
            }
        }
        return list;
    }

    public int fans(String uid) {
        int count = 0;
        for (Follow follow : follows) {
            if (follow.follow_uid.equals(uid)) {
                count++;
            }
        }
        return count;
    }

    private static int nextId(String[] ids) {
        int last = 0;
        for (String id : ids) {
            last = Math.max(last, Integer.parseInt(id));
        }
        return last + 1;
    }

    /**
     * A post in the circles cids ("3" class, "2" school, "4" city) of a class, school and area;
     * pic_list holds the pictures' addresses, supporters the uids that like it.
     */
    public static class Post {
        public String id;
        public String uid;
        public List<String> cids = new ArrayList<>();
        public String cls_id = "";
        public String scl_id = "";
        public String area_code = "";
        public String content;
        public List<String> tags = new ArrayList<>();
        public List<String> pic_list = new ArrayList<>();
        public String create_time;
        public List<String> supporters = new ArrayList<>();
    }

    /** A comment on post tid; pid is the comment it answers ("0" for the post itself). */
    public static class Comment {
        public String id;
        public String tid;
        public String uid;
        public String pid = "0";
        public String comment;
        public String comment_time;
    }

    public static class Follow {
        public String uid;
        public String follow_uid;
    }

    public static class ReportType {
        public String type;
        public String show;
    }

    /** A report of post tid by uid, of a report type. */
    public static class Report {
        public String tid;
        public String uid;
        public String type;
    }
}
