/*
 * Builds the login request body from an AccountInfo through the request DTO's builder.
 */
package it.renriza.vodafonelean.data.source.customer.mapper;

import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.source.ModelDtoMapper;
import it.renriza.vodafonelean.data.source.account.dto.request.UserLoginRequestDTO;

/**
 * Maps AccountInfo to UserLoginRequestDTO for login requests.
 */

public class UserLoginRequestMapper extends ModelDtoMapper<AccountInfo, UserLoginRequestDTO> {
    public UserLoginRequestMapper() {
    }

    @Override
    public UserLoginRequestDTO model2Dto(AccountInfo model) {
        // Email and phone number sit in nested objects, so each is null-guarded and sent as null
        // when absent, while a null model itself throws. The secret answer goes out as
        // permanentToken, the field UserLoginResponseMapper reads back into the secret answer.
        return (new it.renriza.vodafonelean.data.source.account.dto.request.UserLoginRequestDTO.Builder()).accountId(model.getAccountId()).customerId(model.getCustomerId()).password(model.getPassword()).email(model.getEmail() != null ? model.getEmail().getEmail() : null).phoneNumber(model.getSelectedPhoneNumber() != null ? model.getSelectedPhoneNumber().getPhoneNumber() : null).isRememberMe(model.getRememberMe()).permanentToken(model.getSecretAnswer()).build();
    }
}
