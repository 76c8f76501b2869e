/*
 * Turns one phone-number response into a PhoneAccount through its builder. It converts the status
 * and customer-type values with each enum's getEnum and copies the number unchanged.
 * UserLoginResponseMapper passes the login response's phone list to this mapper's
 * mapDtoList2ModelList.
 */
package it.renriza.vodafonelean.data.source.customer.mapper;

import it.renriza.vodafonelean.data.account.CustomerTypeEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.account.PhoneNumberStatusEnum;
import it.renriza.vodafonelean.data.source.DtoMapper;
import it.renriza.vodafonelean.data.source.account.dto.response.PhoneNumberResponseDTO;

public class PhoneNumberMapper extends DtoMapper<PhoneNumberResponseDTO, PhoneAccount> {
    public PhoneNumberMapper() {
    }

    @Override
    public PhoneAccount dto2Model(PhoneNumberResponseDTO dto) {
        PhoneAccount.PhoneAccountBuilder builder = new PhoneAccount.PhoneAccountBuilder();
        builder.withPhoneNumberStatus(PhoneNumberStatusEnum.getEnum(dto.getPhoneNumberStatus()));
        builder.withCustomerType(CustomerTypeEnum.getEnum(dto.getCustomerType()));
        builder.withPhoneNumber(dto.getPhoneNumber());
        return builder.build();
    }
}
