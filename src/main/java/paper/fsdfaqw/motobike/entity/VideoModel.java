/*
 * Describes the video lessons and lists the four that ship with the app. Each entry stores its
 * title and thumbnail id and builds a playable URI from the raw video id, which SimplePlayer
 * plays.
 */
package paper.fsdfaqw.motobike.entity;

import java.util.ArrayList;
import java.util.List;

import paper.fsdfaqw.motobike.R;

/**
 * One video lesson: img is the thumbnail resource id, url what the player plays.
 */
public class VideoModel {

    public String title;

    public int img;

    public String url;

    public VideoModel(String title, int img, int video) {
        this.title = title;
        this.img = img;
        this.url = "android.resource://paper.fsdfaqw.motobike/" + video;
    }

    public static List<VideoModel> getData() {
        List<VideoModel> list = new ArrayList<>();
        list.add(new VideoModel("上车与起步", R.mipmap.video_1, R.raw.lesson_1));
        list.add(new VideoModel("换挡与加速", R.mipmap.video_2, R.raw.lesson_2));
        list.add(new VideoModel("转弯与变道", R.mipmap.video_3, R.raw.lesson_3));
        list.add(new VideoModel("减速与停车", R.mipmap.video_4, R.raw.lesson_4));
        return list;
    }
}
