package it.renriza.vodafonelean.data.source.infocert.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the ContactDetails.
 */
public class ContactDetailsDTO {
}
