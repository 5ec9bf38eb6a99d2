/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The older version's class albums: posts of pictures with a description, their likes and
 * comments, seeded from the "class_photos" section of campus-seed.json.
 */
package com.pingan.project.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of CampusStore (CampusStore.classPhotos()); the server's handlers hold CampusStore's lock
 * while they use it. Lists come newest first.
 */
public class ClassPhotoStore {

    public List<Album> albums = new ArrayList<>();

    /** A class's posts, newest first. */
    public List<Album> albums(String clsId) {
        List<Album> list = new ArrayList<>();
        for (Album album : albums) {
            if (album.cls_id.equals(clsId)) {
                list.add(album);
            }
        }
        list.sort(Comparator.comparing((Album album) -> album.create_time).thenComparing(album -> Integer.parseInt(album.id)).reversed());
        return list;
    }

    public Album album(String id) {
        for (Album album : albums) {
            if (album.id.equals(id)) {
                return album;
            }
        }
        return null;
    }

    /** A new post with the next id, written now. */
    public Album add(Album album) {
        int last = 0;
        for (Album other : albums) {
            last = Math.max(last, Integer.parseInt(other.id));
        }
        album.id = String.valueOf(last + 1);
        album.create_time = LocalDateTime.now().format(CampusStore.TIME);
        albums.add(album);
        return album;
    }

    /** A new comment on the post, written now; the post's comments newest first. */
    public Comment comment(Album album, String uid, String text) {
        Comment comment = new Comment();
        comment.id = String.valueOf(albums.stream().mapToInt(a -> a.comments.size()).sum() + 1);
        comment.uid = uid;
        comment.comment = text;
        comment.create_time = LocalDateTime.now().format(CampusStore.TIME);
        album.comments.add(0, comment);
        return comment;
    }

    /** A class's post: uid wrote it with pictures (addresses) and a description; praisers liked it. */
    public static class Album {
        public String id;
        public String cls_id;
        public String uid;
        public String photos_desc;
        public List<String> pic = new ArrayList<>();
        public String create_time;
        public List<String> praisers = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public String id;
        public String uid;
        public String comment;
        public String create_time;
    }
}
