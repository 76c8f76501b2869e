/*
 * Subclasses define dto2Model, and the list method applies it to each element in order.
 */
package it.renriza.vodafonelean.data.source;

import java.util.LinkedList;
import java.util.List;

/**
 * Description : DTOMapper Class converts DTOs into models
 */
public abstract class DtoMapper<DTO, Model> {



    /**
     * Null or empty input yields a new empty list rather than null.
     */
    public List<Model> mapDtoList2ModelList(List<DTO> dtoList) {
        List<Model> modelList = new LinkedList<>();
        if (dtoList != null && !dtoList.isEmpty()) {
            for (DTO dto : dtoList) {
                modelList.add(dto2Model(dto));
            }
        }
        return modelList;
    }

    public abstract Model dto2Model(DTO dto);
}
