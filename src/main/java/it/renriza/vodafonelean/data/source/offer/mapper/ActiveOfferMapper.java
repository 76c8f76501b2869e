/*
 * Converts a catalog activation response into an OfferGroup. Products in the active offer become
 * Offer objects, and these choose the group's charge and its operation list. Other products are
 * split into term entries and addon summaries. dto2Model starts from an empty group and fills only
 * the parts whose product lists are non-null and non-empty. The three private helpers each turn a
 * ProductListDTO, or a list of operations, into a model object.
 */
package it.renriza.vodafonelean.data.source.offer.mapper;

import it.renriza.vodafonelean.data.mnp_after.OperationModel;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.offer.ProductInfo;
import it.renriza.vodafonelean.data.offer.ProductStatusEnum;
import it.renriza.vodafonelean.data.source.DtoMapper;
import it.renriza.vodafonelean.data.source.active_offer.dto.request.ChangeOfferOperationListDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.CatalogInfoActivationResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.ProductListDTO;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ActiveOfferMapper extends DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup> {

    /**
     * Builds the addon summary for a category-1 product: the id comes from the product id, the
     * rate from the change-offer cost, and the renewal cost fills both priority and discount.
     */
    private OfferSummary toOfferProduct(ProductListDTO response){
        OfferSummary.Builder builder = new OfferSummary.Builder();
        builder.withOfferId(response.getProductId());
        builder.withRate(response.getChangeOfferCost());
        builder.withPriority(response.getRenewalCost());
        builder.withDiscount(response.getRenewalCost());
        builder.withLegalText(response.getType());
        return builder.build();
    }

    private ProductInfo toProductInfo(ProductListDTO response){
        ProductInfo.Builder builder = new ProductInfo.Builder();
        builder.setOfferId(response.getProductId());
        builder.setProductName(response.getName());
        builder.setDescription(response.getDescription());
        // The raw status is resolved through ProductStatusEnum.getEnum, the same conversion
        // dto2Model uses for the active offers.
        builder.setStatus(ProductStatusEnum.getEnum(response.getStatus()));
        builder.setParentId(response.getFatherProductId());
        ProductInfo productInfo = builder.build();
        // The operation list must be non-null, since isEmpty is called on it directly. A product
        // with no change-offer operations is marked not enabled; otherwise enabled keeps whatever
        // the builder produced.
        if(response.getChangeOfferOperationListDTOList().isEmpty()){
            productInfo.setEnabled(false);
        }
        return productInfo;
    }

    /**
     * Keeps input order, resolving each operation id through Operation.getOperationById and
     * storing the operation name as the tag; an empty input gives an empty list.
     */
    private List<OperationModel> toOperationModels(List<ChangeOfferOperationListDTO> responseList){
        List<OperationModel> operationModels = new ArrayList<>();
        for(ChangeOfferOperationListDTO response : responseList) {
            OperationModel.Builder builder = new OperationModel.Builder();
            builder.setOperation(OperationModel.Operation.getOperationById(response.getOperationId()));
            builder.setTag(response.getOperationName());
            operationModels.add(builder.build());
        }
        return operationModels;
    }

    @Override
    public OfferGroup dto2Model(CatalogInfoActivationResponseDTO response) {
        // The group starts empty, so a response with neither list still yields a non-null
        // OfferGroup with no charge, addons or terms set.
        OfferGroup offerGroup = new OfferGroup.OfferGroupBuilder().build();
        if(response.getActiveOffer() != null && response.getActiveOffer().getProductList() != null && !response.getActiveOffer().getProductList().isEmpty()) {
            // Every offer built in the loop is appended to this one list, and that same list
            // instance is handed to each offer that becomes the charge.
            List<Offer> childOffers = new LinkedList<>();
            List<ProductListDTO> activeOfferList = response.getActiveOffer().getProductList();
            for (ProductListDTO single : activeOfferList) {
                Offer.Builder builder = new Offer.Builder();
                builder.withOfferId(single.getProductId());
                builder.withExpiryDate(single.getNextRenewalDate());
                builder.withStartDate(single.getActivationDate());
                builder.withExtra(single.getRenewalFrequency());
                builder.withCurrentQuantity(single.getExecutedRenewals());
                builder.withMinQuantity(single.getDiscountRenewalNumber());
                builder.withAmount(single.getDiscountRenewalCost());
                builder.withStatus(ProductStatusEnum.getEnum(single.getStatus()));
                builder.withPriority(single.getRenewalCost());
                builder.withActivationCode(single.getName());
                builder.withPromoCode(single.getType());
                builder.withChannel(single.getProductOloId());
                builder.withRate(single.getDiscountActivationCost());
                builder.withBtlModRenewalDate(single.getBtlModRenewalDate());
                builder.withLegalText(single.getChannelSimRequestId());
                builder.withSortOrder(single.getProductTryCost());
                builder.withBaseRate(single.getRenewalCost());
                builder.withUnitRate(single.getRoamingThreshold());
                builder.withCurrency(single.getRoamingThresholdUnit());
                builder.withServiceType(single.getBundleId());
                Offer offer = builder.build();
                childOffers.add(offer);
                // With several products, only a non-disabled one becomes the active charge
                if (activeOfferList.size() > 1) {
                    // When several offers are non-disabled, each overwrites the previous one, so
                    // the last wins. For example, with statuses [disabled, enabled, enabled] the
                    // third product becomes the charge. If all are disabled, the charge and
                    // operations stay unset.
                    if (!offer.getStatus().isDisabledState()) {
                        offer.setChildOffers(childOffers);
                        offerGroup.setCharge(offer);
                        offerGroup.setOperations(toOperationModels(single.getChangeOfferOperationListDTOList()));
                    }
                } else {
                    // A lone product becomes the charge whatever its status, with its own
                    // operations.
                    offer.setChildOffers(childOffers);
                    offerGroup.setCharge(offer);
                    offerGroup.setOperations(toOperationModels(single.getChangeOfferOperationListDTOList()));
                }
            }
        }
        if(response.getOtherProducts() != null && response.getOtherProducts().getProductList() != null && !response.getOtherProducts().getProductList().isEmpty()) {
            List<ProductInfo> terms = new LinkedList<>();
            List<OfferSummary> addons = new LinkedList<>();
            for (ProductListDTO otherProduct : response.getOtherProducts().getProductList()) {
                // Any category other than 1 becomes a term. Category 1 is turned into an addon
                // only through its operations with id "a".
                if(otherProduct.getCategoryId() != 1){
                    terms.add(toProductInfo(otherProduct));
                } else {
                    // One summary is added per matching operation, compared case-insensitively. A
                    // product with two "a" (or "A") operations therefore appears twice in addons,
                    // and one with none is skipped.
                    for(ChangeOfferOperationListDTO changeDTO : new ArrayList<>(otherProduct.getChangeOfferOperationListDTOList())){
                        if(changeDTO.getOperationId().equalsIgnoreCase("a")){
                            addons.add(toOfferProduct(otherProduct));
                        }
                    }
                }
            }
            // Both lists are set only when other products exist; they may be empty, for example
            // when every product is category 1 without an "a" operation.
            offerGroup.setAddons(addons);
            offerGroup.setTerms(terms);
        }
        return offerGroup;
    }

}
