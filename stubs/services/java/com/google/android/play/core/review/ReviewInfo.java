/*
 * A plain stand-in for the Google Play in-app review service, under its real name: a review flow
 * request is answered at once, with nothing shown.
 */
package com.google.android.play.core.review;

public class ReviewInfo {
}
