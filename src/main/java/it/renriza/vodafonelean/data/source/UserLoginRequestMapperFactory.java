/*
 * Supplies the ModelDtoMapper that converts an AccountInfo into a UserLoginRequestDTO, obtained
 * from NetworkModule.provideLoginRequestConverter on each get call. It needs only the module and
 * no providers.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.source.account.dto.request.UserLoginRequestDTO;

public final class UserLoginRequestMapperFactory implements javax.inject.Provider {

    private final NetworkModule module;

    public UserLoginRequestMapperFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public ModelDtoMapper<AccountInfo, UserLoginRequestDTO> get() {
        return provideUserLoginRequestMapper(module);
    }

    public static UserLoginRequestMapperFactory create(NetworkModule module) {
        return new UserLoginRequestMapperFactory(module);
    }

    /**
     * Static so the mapper can be obtained without a factory instance; a null from the module
     * raises NullPointerException.
     */
    public static ModelDtoMapper<AccountInfo, UserLoginRequestDTO> provideUserLoginRequestMapper(NetworkModule instance) {
        ModelDtoMapper<AccountInfo, UserLoginRequestDTO> mapper = instance.provideLoginRequestConverter();
        dagger.internal.Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }
}
