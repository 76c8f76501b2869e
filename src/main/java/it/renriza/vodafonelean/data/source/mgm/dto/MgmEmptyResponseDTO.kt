/*
 * Response type adding no fields of its own to BaseResponseDTO.
 */
package it.renriza.vodafonelean.data.source.mgm.dto

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO

class MgmEmptyResponseDTO: BaseResponseDTO()
