package app.launcher;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import j.d.b.b.n.j_2;
import j.d.b.c.a.d.b_2;
import j.d.b.c.a.d.c_2;

public class ReviewRequester {
    public Activity activity;
    public b_2 manager;
    public j_2<ReviewInfo> reviewTask;
    public ReviewRequester(Activity activity) {
        this.activity = activity;
        this.manager = c_2.a(activity);
        // The ReviewInfo task starts at construction and is held in reviewTask.
        this.reviewTask = this.manager.a();

    }
}
