package it.renriza.vodafonelean.data.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON model.
 */
public class OfferModelListItem {
}
