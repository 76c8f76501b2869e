/*
 * Wraps the mbb config block, a single routerDiscount string that Gson reads from JSON and that is
 * exposed read-only.
 */
package it.renriza.vodafonelean.data.source.base.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MbbConfigDTO {
    @Expose
    @SerializedName("routerDiscount")
    private String routerDiscount;

    public String getRouterDiscount() {
        return routerDiscount;
    }
}
