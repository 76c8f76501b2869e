/*
 * Per-location roaming result that Gson fills from JSON. Its getters convert the raw parsed items
 * into generic offer types: cost items become OfferProduct, the location becomes an
 * OfferDescriptor and EU country names become OfferLabel. Each getter builds new objects on every
 * call and caches nothing, so repeated calls return equal but distinct instances.
 */
package it.renriza.vodafonelean.data.source.location.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.offer.OfferDescriptor;
import it.renriza.vodafonelean.data.offer.OfferLabel;
import it.renriza.vodafonelean.data.offer.OfferProduct;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.LinkedList;
import java.util.List;

public class RoamingResultDTO extends BaseResponseDTO {

    @SerializedName("location")
    @Expose
    private LocationInfo location;
    @SerializedName("costList")
    @Expose
    private List<CostItem> costList = null;
    @SerializedName("ueCountryList")
    @Expose
    private List<CountryName> ueCountryList = null;

    /**
     * Returns null, not an empty list, when the parsed list is empty. Otherwise it returns one
     * OfferProduct per cost item, in input order; for example, three cost items give a
     * three-element LinkedList.
     */
    public List<OfferProduct> getCostList() {
        List<OfferProduct> list = null;
        if (costList.isEmpty()) {
            // No costs
        }
        else {
            list = new LinkedList<>();
            for (CostItem item : costList) {
                OfferProduct.OfferProductBuilder builder = new OfferProduct.OfferProductBuilder();
                builder.setProductId(item.getAmount());
                builder.setProductName(item.getProductName());
                builder.setCategory(item.getCategory());
                builder.setType(item.getType());
                builder.setReserved(item.getReserved());
                builder.setStatus(item.getStatus());
                builder.setCode(item.getCode());
                builder.setExtra(item.getExtra());

                list.add(builder.build());
            }
        }
        return list;
    }

    /**
     * Stores location data in OfferDescriptor's slots: type goes to footer, country code to title,
     * GPS code to category, id to id, name to note and info to detail. It returns null when no
     * location object was parsed.
     */
    public OfferDescriptor getLocation() {
        OfferDescriptor descriptor = null;
        if (location != null) {
            OfferDescriptor.OfferDescriptorBuilder builder = new OfferDescriptor.OfferDescriptorBuilder();
            builder.setFooter(location.getType());
            builder.setTitle(location.getCountryCode());
            builder.setCategory(location.getGpsCode());
            builder.setId(location.getLocationId());
            builder.setNote(location.getName());
            builder.setDetail(location.getInfo());

            descriptor = builder.build();
        }

        return descriptor;
    }

    /**
     * Returns null for an empty list. Otherwise it returns one label per country name, with the
     * name as its text, in input order; for example, two names give two labels.
     */
    public List<OfferLabel> getUeCountryList() {
        List<OfferLabel> list = null;
        if (ueCountryList.isEmpty()) {
            // Not euEea location
        } else {
            list = new LinkedList<>();
            for (CountryName countryName : ueCountryList) {
                OfferLabel.OfferLabelBuilder builder = new OfferLabel.OfferLabelBuilder();
                builder.setText(countryName.getCountryName());

                list.add(builder.build());
            }
        }

        return list;
    }

}
