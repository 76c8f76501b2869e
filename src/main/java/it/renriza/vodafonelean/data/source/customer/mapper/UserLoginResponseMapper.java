/*
 * Builds an AccountInfo from a login response. It picks an email, copies ids, names and status,
 * and derives the new-account flag from the status. It maps the phone list through a
 * PhoneNumberMapper that the constructor creates once and every call reuses.
 */
package it.renriza.vodafonelean.data.source.customer.mapper;

import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.AccountStatusEnum;
import it.renriza.vodafonelean.data.account.EmailModel;
import it.renriza.vodafonelean.data.source.DtoMapper;
import it.renriza.vodafonelean.data.source.account.dto.response.PhoneNumberResponseDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.UserLoginResponseDTO;

import java.util.List;

/**
 * Maps UserLoginResponseDTO to AccountInfo for login responses.
 */

public class UserLoginResponseMapper extends DtoMapper<UserLoginResponseDTO, AccountInfo> {
    private PhoneNumberMapper phoneNumberMapper;

    public UserLoginResponseMapper() {
        phoneNumberMapper = new PhoneNumberMapper();
    }

    @Override
    public AccountInfo dto2Model(UserLoginResponseDTO dto) {
        // currentEmail takes precedence over email. When both are null, the account gets a null
        // EmailModel rather than an empty one.
        EmailModel email = null;
        if (dto.getCurrentEmail() != null) {
            email = new EmailModel(dto.getCurrentEmail());
        } else if (dto.getEmail() != null) {
            email = new EmailModel(dto.getEmail());
        }

        AccountInfo.AccountInfoBuilder builder = new AccountInfo.AccountInfoBuilder();
        builder.withEmail(email);
        builder.withCustomerId(dto.getCustomerId());
        builder.withAccountId(dto.getAccountId());
        builder.withAccountStatus(AccountStatusEnum.getEnum(dto.getAccountStatus()));
        builder.withName(dto.getName());
        builder.withSurname(dto.getSurname());
        // permanentToken is stored as the secret answer, which UserLoginRequestMapper sends back
        // as permanentToken on the next login request.
        builder.withSecretAnswer(dto.getPermanentToken());
        // getEnum runs a second time on the same status here. newAccount is true only when the
        // status maps to LOCKED, and any other result gives false.
        builder.withNewAccount(AccountStatusEnum.getEnum(dto.getAccountStatus()) == AccountStatusEnum.LOCKED);
        builder.withPendingActivation(dto.getPendingActivation());

        List<PhoneNumberResponseDTO> phoneNumberResponseList = dto.getCustomerPhoneNumbers();
        builder.withPhoneNumbers(phoneNumberMapper.mapDtoList2ModelList(phoneNumberResponseList));

        return builder.build();
    }
}
