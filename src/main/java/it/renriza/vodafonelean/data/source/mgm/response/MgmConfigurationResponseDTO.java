/*
 * Gson fills the two entries from the JSON keys charity and invitationLink, each into a nested
 * MgmObj with a title and a description. A missing entry leaves its getter returning null, so
 * calling getTitle on it needs a null check first.
 */
package it.renriza.vodafonelean.data.source.mgm.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * The invite-friends texts of it/config/mgm.json: the charity entry and the invitation-link entry.
 */
public class MgmConfigurationResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("charity")
    private MgmObj charity;

    @Expose
    @SerializedName("invitationLink")
    private MgmObj invitationLink;

    public MgmObj getCharity() {
        return charity;
    }

    public MgmObj getInvitationLink() {
        return invitationLink;
    }

    /**
     * One entry: a title and a description.
     */
    public static class MgmObj {
        /**
         * Both strings are null when the entry omits them.
         */
        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("description")
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
