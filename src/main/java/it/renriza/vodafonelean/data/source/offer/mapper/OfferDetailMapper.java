/*
 * Turns an offer-detail response into a single Offer. First each foreign-zone entry becomes a
 * ProductDetails component. Then the detail's fields are copied one by one into Offer builder
 * slots, with the components attached. The response must carry a non-null offer detail, while its
 * foreign-zone list may be null.
 */
package it.renriza.vodafonelean.data.source.offer.mapper;

import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.ProductDetails;
import it.renriza.vodafonelean.data.source.DtoMapper;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.ForeignZoneDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailResponseDTO;

import java.util.LinkedList;
import java.util.List;

public class OfferDetailMapper extends DtoMapper<OfferDetailResponseDTO, Offer> {

    @Override
    public Offer dto2Model(OfferDetailResponseDTO response) {
        OfferDetailDTO offerDetailDTO = response.getOfferDetail();
        // The offer detail is dereferenced without a check, so a response without one fails here.
        List<ForeignZoneDTO> foreignZoneDTOList = offerDetailDTO.getForeignZone();
        List<ProductDetails> productDetails = new LinkedList<>();
        // A null zone list leaves productDetails empty, so withComponents always receives a list,
        // never null.
        if (foreignZoneDTOList != null){
            for(ForeignZoneDTO foreignZoneDTO : foreignZoneDTOList){
                // Each zone field goes into a slot with an unrelated name: zone name into title,
                // data into subtitle, SMS in and out into color and icon, minutes in and out into
                // label and note, countries into tags, and bottom text into link.
                ProductDetails.ProductDetailsBuilder builder = new ProductDetails.ProductDetailsBuilder();
                builder.setTitle(foreignZoneDTO.getZoneName());
                builder.setSubtitle(foreignZoneDTO.getData());
                builder.setColor(foreignZoneDTO.getSmsIn());
                builder.setIcon(foreignZoneDTO.getSmsOut());
                builder.setLabel(foreignZoneDTO.getMinutesIn());
                builder.setNote(foreignZoneDTO.getMinutesOut());
                builder.setTags(foreignZoneDTO.getCountries());
                builder.setLink(foreignZoneDTO.getBottomText());

                productDetails.add(builder.build());
            }
        }
        // Readers of the resulting Offer must follow this mapping rather than the slot names: for
        // example, cost is read back from priority, currency from imageUrl, and minutes from name.
        Offer.Builder builder = new Offer.Builder();
        builder.withOfferId(offerDetailDTO.getIdOffer());
        builder.withShortDescription(offerDetailDTO.getDurationOffer());
        builder.withPriority(offerDetailDTO.getCost());
        builder.withImageUrl(offerDetailDTO.getCurrency());
        builder.withCategory(offerDetailDTO.getData());
        builder.withLabel(offerDetailDTO.getDataUnit());
        builder.withProductCode(offerDetailDTO.getSms());
        builder.withName(offerDetailDTO.getMinutes());
        // Components keep the order of the zones in the response.
        builder.withComponents(productDetails);
        builder.withSummary(offerDetailDTO.getStartGradient());
        builder.withNote(offerDetailDTO.getEndGradient());
        builder.withDescription(offerDetailDTO.getExtraCostText());
        builder.withFee(offerDetailDTO.getExtraThresholdCosts());
        builder.withTag(offerDetailDTO.getForeignZoneUrl());
        builder.withRegion(offerDetailDTO.getDataUE());
        builder.withMinRate(offerDetailDTO.getSimCost());
        builder.withMaxRate(offerDetailDTO.getExtraCost());
        builder.withProductCategory(offerDetailDTO.getDataCap());
        builder.withBaseRate(offerDetailDTO.getRenewalCost());
        builder.withUnitRate(offerDetailDTO.getRoamingThreshold());
        builder.withCurrency(offerDetailDTO.getRoamingThresholdUnit());
        builder.withPriceRanges(offerDetailDTO.getPriceRanges());
        builder.withExternalRef(offerDetailDTO.getInternationalMinutes());
        builder.withDisplayOrder(offerDetailDTO.getTypeGroupId());
        builder.withServiceType(offerDetailDTO.getBundleId());
        return builder.build();
    }

}
