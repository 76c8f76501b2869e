package it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO;

/**
 * The type Operation status dto.
 */
public class OperationStatusDTO {
}
