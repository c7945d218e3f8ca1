/*
 * Replacement of io.techery's ProperRatingBar listener, which no registry serves: told when the
 * user picks a rating.
 */
package io.techery.properratingbar;

public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
