package it.renriza.vodafonelean.data.source;

/**
 * Description : ModelDTOMapper Class converts a model into its DTO
 */
public abstract class ModelDtoMapper<Model, DTO> {


    /**
     * Unlike DtoMapper, this class has no list helper; subclasses convert one model at a time.
     */
    public abstract DTO model2Dto(Model model);
}
