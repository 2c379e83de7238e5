/*
 * Holds a Play review manager and starts a review-flow request as soon as it is constructed,
 * keeping the pending task in reviewTask.
 */
package app.launcher;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewRequester {
    public Activity activity;
    public ReviewManager manager;
    public Task<ReviewInfo> reviewTask;
    public ReviewRequester(Activity activity) {
        this.activity = activity;
        this.manager = ReviewManagerFactory.create(activity);
        // The request runs asynchronously; reviewTask must complete successfully before its
        // ReviewInfo can be read.
        this.reviewTask = this.manager.requestReviewFlow();

    }
}
